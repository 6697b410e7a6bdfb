/*
 * Declares the realmGet$/realmSet$ accessor pairs that Realm's proxy uses for a list of
 * CameraWithTuyaInfo and a file name string.
 */
package io.realm;

import com.cydenex.viewmodel.models.CameraWithTuyaInfo;

public interface com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface {
    public RealmList<CameraWithTuyaInfo> realmGet$cameraWithTuyaList();
    public void realmSet$cameraWithTuyaList(RealmList<CameraWithTuyaInfo> value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
}
