package io.realm;

public interface com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface {
    public int realmGet$camera_value();
    public void realmSet$camera_value(int value);
    public int realmGet$cmd();
    public void realmSet$cmd(int value);
    public int realmGet$cmdLen();
    public void realmSet$cmdLen(int value);
    public int realmGet$cmd_class();
    public void realmSet$cmd_class(int value);
    public int realmGet$node_id();
    public void realmSet$node_id(int value);
    public byte[] realmGet$parameters();
    public void realmSet$parameters(byte[] value);
    public int realmGet$remain_sec();
    public void realmSet$remain_sec(int value);
    public int realmGet$room_id();
    public void realmSet$room_id(int value);
}
