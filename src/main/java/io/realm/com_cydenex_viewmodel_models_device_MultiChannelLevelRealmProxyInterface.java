package io.realm;

public interface com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxyInterface {
    public int realmGet$level();
    public void realmSet$level(int value);
    public int realmGet$switchNo();
    public void realmSet$switchNo(int value);
}
