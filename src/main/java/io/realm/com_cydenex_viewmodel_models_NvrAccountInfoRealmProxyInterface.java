package io.realm;

import com.cydenex.viewmodel.models.NvrCameraInfo;

public interface com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface {
    public String realmGet$nvrAccount();
    public void realmSet$nvrAccount(String value);
    public String realmGet$nvrPassword();
    public void realmSet$nvrPassword(String value);
    public RealmList<NvrCameraInfo> realmGet$nvrCameraInfoList();
    public void realmSet$nvrCameraInfoList(RealmList<NvrCameraInfo> value);
}
