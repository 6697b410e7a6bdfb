/*
 * Stores one device as a Realm record: its identity (serial, MAC, name, IP), its login name,
 * password and TCP port, and runtime state such as the login and connection flags and the selected
 * channels. Because the class extends RealmObject, every field is a stored column, and on a
 * managed instance each setter must run inside a Realm write transaction. Callers use the
 * getter/setter pairs, though several fields are also public and can be read or written directly.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

public class NvrCameraInfo extends RealmObject {
    /**
     * The same camId field name appears in RoomGroupImagePath and TuyaCameraInfo, so those records
     * can be matched to this one by value. Nothing here enforces that the value is unique or
     * non-null.
     */
    private String camId; //camid
    public String devSn;
    public String devMac;
    public String devName;
    public String devIp;
    public String loginName;
    public String loginPsw;
    public int tcpPort;
    public int devStatusValue;
    /**
     * The public CurrChannel field and getCurrChannel/setCurrChannel read and write the same
     * storage, so either route sees the other's changes.
     */
    public int CurrChannel;
    public boolean isRemote;
    private int nNetConnnectType;
    private boolean mHasLogin;
    private boolean servicepsd;
    private boolean mHasConnected;
    private int currMultiChannel;
    private int channelStatus;

    /**
     * Realm needs this public no-argument constructor to build instances. nNetConnnectType starts
     * at -1 rather than the int default of 0, the three flags start false, and both channel fields
     * and channelStatus start at 0.
     */
    public NvrCameraInfo() {
        nNetConnnectType = -1;
        mHasLogin = false;
        servicepsd = false;
        mHasConnected = false;
        CurrChannel = 0;
        currMultiChannel = 0;
        channelStatus = 0;
    }

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevIp() {
        return devIp;
    }

    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPsw() {
        return loginPsw;
    }

    public void setLoginPsw(String loginPsw) {
        this.loginPsw = loginPsw;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public int getCurrChannel() {
        return CurrChannel;
    }

    public void setCurrChannel(int currChannel) {
        CurrChannel = currChannel;
    }

    public boolean isRemote() {
        return isRemote;
    }

    public void setRemote(boolean remote) {
        isRemote = remote;
    }

    public int getDevStatusValue() {
        return devStatusValue;
    }

    public void setDevStatusValue(int devStatusValue) {
        this.devStatusValue = devStatusValue;
    }

    public int getnNetConnnectType() {
        return nNetConnnectType;
    }

    public void setnNetConnnectType(int nNetConnnectType) {
        this.nNetConnnectType = nNetConnnectType;
    }

    /**
     * These accessor names keep the field's m prefix (ismHasLogin, setmHasLogin), so callers must
     * use these exact spellings.
     */
    public boolean ismHasLogin() {
        return mHasLogin;
    }

    public void setmHasLogin(boolean mHasLogin) {
        this.mHasLogin = mHasLogin;
    }

    public boolean isServicepsd() {
        return servicepsd;
    }

    public void setServicepsd(boolean servicepsd) {
        this.servicepsd = servicepsd;
    }

    public boolean ismHasConnected() {
        return mHasConnected;
    }

    public void setmHasConnected(boolean mHasConnected) {
        this.mHasConnected = mHasConnected;
    }

    public int getCurrMultiChannel() {
        return currMultiChannel;
    }

    public void setCurrMultiChannel(int currMultiChannel) {
        this.currMultiChannel = currMultiChannel;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }
}
