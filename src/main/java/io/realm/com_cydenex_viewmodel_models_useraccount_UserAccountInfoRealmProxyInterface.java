package io.realm;

public interface com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface {
    public int realmGet$index();
    public void realmSet$index(int value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userPassword();
    public void realmSet$userPassword(String value);
    public String realmGet$userCode();
    public void realmSet$userCode(String value);
    public int realmGet$authority();
    public void realmSet$authority(int value);
    public byte realmGet$reserved1();
    public void realmSet$reserved1(byte value);
    public byte realmGet$totalUserCodeNodes();
    public void realmSet$totalUserCodeNodes(byte value);
    public byte[] realmGet$userCodeNodeId();
    public void realmSet$userCodeNodeId(byte[] value);
    public int realmGet$userAccountId();
    public void realmSet$userAccountId(int value);
    public byte realmGet$reserved2();
    public void realmSet$reserved2(byte value);
    public byte realmGet$weekdayFlag();
    public void realmSet$weekdayFlag(byte value);
    public byte realmGet$scheduleMethod();
    public void realmSet$scheduleMethod(byte value);
    public int realmGet$startTime();
    public void realmSet$startTime(int value);
    public int realmGet$endTime();
    public void realmSet$endTime(int value);
    public byte[] realmGet$userCodeEnable();
    public void realmSet$userCodeEnable(byte[] value);
    public byte realmGet$user_code_index();
    public void realmSet$user_code_index(byte value);
    public byte realmGet$reserved4();
    public void realmSet$reserved4(byte value);
}
