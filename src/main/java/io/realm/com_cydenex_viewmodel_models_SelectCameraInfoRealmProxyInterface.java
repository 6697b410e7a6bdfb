package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;

public interface com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface {
    public CameraInfo realmGet$cameraInfo();
    public void realmSet$cameraInfo(CameraInfo value);
}
