package io.realm;

import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

public interface com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface {
    public String realmGet$cam_id();
    public void realmSet$cam_id(String value);
    public int realmGet$humi_node_id();
    public void realmSet$humi_node_id(int value);
    public int realmGet$lux_node_id();
    public void realmSet$lux_node_id(int value);
    public int realmGet$num_nodes();
    public void realmSet$num_nodes(int value);
    public int realmGet$reserved();
    public void realmSet$reserved(int value);
    public int realmGet$room_count();
    public void realmSet$room_count(int value);
    public int realmGet$room_id();
    public void realmSet$room_id(int value);
    public String realmGet$room_name();
    public void realmSet$room_name(String value);
    public RealmList<RoomNodeIdArray> realmGet$room_node_id();
    public void realmSet$room_node_id(RealmList<RoomNodeIdArray> value);
    public int realmGet$temp_node_id();
    public void realmSet$temp_node_id(int value);
}
