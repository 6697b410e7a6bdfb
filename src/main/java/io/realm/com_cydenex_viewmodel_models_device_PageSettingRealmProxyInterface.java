package io.realm;

public interface com_cydenex_viewmodel_models_device_PageSettingRealmProxyInterface {
    public String realmGet$sceneThenPageSouseisHotkey();
    public void realmSet$sceneThenPageSouseisHotkey(String value);
}
