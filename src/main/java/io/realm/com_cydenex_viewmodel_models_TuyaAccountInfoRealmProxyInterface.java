package io.realm;

import com.cydenex.viewmodel.models.TuyaCameraInfo;

public interface com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface {
    public String realmGet$tuyaAccount();
    public void realmSet$tuyaAccount(String value);
    public String realmGet$tuyaPassword();
    public void realmSet$tuyaPassword(String value);
    public String realmGet$tuyaCountryCode();
    public void realmSet$tuyaCountryCode(String value);
    public RealmList<TuyaCameraInfo> realmGet$tuyaCameraInfoList();
    public void realmSet$tuyaCameraInfoList(RealmList<TuyaCameraInfo> value);
}
