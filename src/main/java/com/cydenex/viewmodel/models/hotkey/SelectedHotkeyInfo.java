/*
 * Realm-persisted holder that keeps one reference to a HotkeyInfo object; the public getter and
 * setter go through the realmGet$/realmSet$ pair, so when Realm supplies a managed proxy subclass,
 * its overrides of that pair do the storage instead of the plain field.
 */
package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SelectedHotkeyInfo extends RealmObject
        implements com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxyInterface {
    private HotkeyInfo selectedHotkeyInfo;

    public SelectedHotkeyInfo() {
        // Only a managed proxy needs its object context set up before use; a plain instance skips
        // this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public HotkeyInfo getSelectedHotkeyInfo() {
        return realmGet$selectedHotkeyInfo();
    }

    public void setSelectedHotkeyInfo(HotkeyInfo _hotkeyInfo) {
        realmSet$selectedHotkeyInfo(_hotkeyInfo);
    }

    @Override
    public HotkeyInfo realmGet$selectedHotkeyInfo() {
        return selectedHotkeyInfo;
    }

    @Override
    public void realmSet$selectedHotkeyInfo(HotkeyInfo selectedHotkeyInfo) {
        this.selectedHotkeyInfo = selectedHotkeyInfo;
    }
}
