package io.realm;

import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

public interface com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxyInterface {
    public HotkeyInfo realmGet$selectedHotkeyInfo();
    public void realmSet$selectedHotkeyInfo(HotkeyInfo value);
}
