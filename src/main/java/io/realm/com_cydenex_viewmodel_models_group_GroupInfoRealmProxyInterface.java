package io.realm;

import com.cydenex.viewmodel.models.device.DeviceInfo;

public interface com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface {
    public int realmGet$group_id();
    public void realmSet$group_id(int value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public String realmGet$room_name();
    public void realmSet$room_name(String value);
    public String realmGet$cam_id();
    public void realmSet$cam_id(String value);
    public int realmGet$temp_node_id();
    public void realmSet$temp_node_id(int value);
    public int realmGet$humi_node_id();
    public void realmSet$humi_node_id(int value);
    public int realmGet$lux_node_id();
    public void realmSet$lux_node_id(int value);
    public int realmGet$reserved();
    public void realmSet$reserved(int value);
    public int realmGet$num_nodes();
    public void realmSet$num_nodes(int value);
    public byte[] realmGet$node_id();
    public void realmSet$node_id(byte[] value);
    public int realmGet$room_count();
    public void realmSet$room_count(int value);
    public boolean realmGet$device_on();
    public void realmSet$device_on(boolean value);
    public RealmList<DeviceInfo> realmGet$devices();
    public void realmSet$devices(RealmList<DeviceInfo> value);
}
