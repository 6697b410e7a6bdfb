package io.realm;

public interface com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxyInterface {
    public int realmGet$node_id();
    public void realmSet$node_id(int value);
}
