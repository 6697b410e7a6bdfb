/*
 * Declares the realmGet$/realmSet$ accessor pairs that Realm's proxy uses for a type string and
 * two linked objects, a CameraInfo and a TuyaCameraInfo.
 */
package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.TuyaCameraInfo;

public interface com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public CameraInfo realmGet$cameraInfo();
    public void realmSet$cameraInfo(CameraInfo value);
    public TuyaCameraInfo realmGet$tuyaCameraInfo();
    public void realmSet$tuyaCameraInfo(TuyaCameraInfo value);
}
