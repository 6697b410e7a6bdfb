package io.realm;

public interface com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxyInterface {
    public boolean realmGet$status();
    public void realmSet$status(boolean value);
    public int realmGet$switchNo();
    public void realmSet$switchNo(int value);
}
