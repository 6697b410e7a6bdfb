package io.realm;

import com.cydenex.viewmodel.models.device.DeviceInfo;

public interface com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxyInterface {
    public DeviceInfo realmGet$deviceInfo();
    public void realmSet$deviceInfo(DeviceInfo value);
}
