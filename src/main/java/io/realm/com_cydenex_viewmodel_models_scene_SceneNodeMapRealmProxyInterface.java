package io.realm;

public interface com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface {
    public int realmGet$node_id();
    public void realmSet$node_id(int value);
    public String realmGet$node_name();
    public void realmSet$node_name(String value);
    public int realmGet$support_notification_type();
    public void realmSet$support_notification_type(int value);
    public int realmGet$support_routing_sensor_binary();
    public void realmSet$support_routing_sensor_binary(int value);
    public int realmGet$generic();
    public void realmSet$generic(int value);
    public int realmGet$specific();
    public void realmSet$specific(int value);
    public int realmGet$support_other_type();
    public void realmSet$support_other_type(int value);
}
