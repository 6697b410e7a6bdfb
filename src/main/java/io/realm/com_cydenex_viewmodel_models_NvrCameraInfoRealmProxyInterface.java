package io.realm;

public interface com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface {
    public String realmGet$camId();
    public void realmSet$camId(String value);
    public String realmGet$devSn();
    public void realmSet$devSn(String value);
    public String realmGet$devMac();
    public void realmSet$devMac(String value);
    public String realmGet$devName();
    public void realmSet$devName(String value);
    public String realmGet$devIp();
    public void realmSet$devIp(String value);
    public String realmGet$loginName();
    public void realmSet$loginName(String value);
    public String realmGet$loginPsw();
    public void realmSet$loginPsw(String value);
    public int realmGet$tcpPort();
    public void realmSet$tcpPort(int value);
    public int realmGet$CurrChannel();
    public void realmSet$CurrChannel(int value);
    public boolean realmGet$isRemote();
    public void realmSet$isRemote(boolean value);
    public int realmGet$devStatusValue();
    public void realmSet$devStatusValue(int value);
    public int realmGet$nNetConnnectType();
    public void realmSet$nNetConnnectType(int value);
    public boolean realmGet$mHasLogin();
    public void realmSet$mHasLogin(boolean value);
    public boolean realmGet$servicepsd();
    public void realmSet$servicepsd(boolean value);
    public boolean realmGet$mHasConnected();
    public void realmSet$mHasConnected(boolean value);
    public int realmGet$currMultiChannel();
    public void realmSet$currMultiChannel(int value);
    public int realmGet$channelStatus();
    public void realmSet$channelStatus(int value);
}
