package com.cydenex.utility.AutoFirmwareUpgarde;

/**
 * One entry of the firmware list ("products"): a camera model, its newest firmware and config
 * versions with their addresses, and the SFTP place of the firmware file.
 */
public class FirmwareData {
    private String model;
    private String version;
    private String url;
    private String cfgVersion;
    private String cfgUrl;
    private String sftpServer;
    private String sftpUser;
    private String sftpPassword;
    private String sftpFwFilename;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCfgVersion() {
        return cfgVersion;
    }

    public void setCfgVersion(String cfgVersion) {
        this.cfgVersion = cfgVersion;
    }

    public String getCfgUrl() {
        return cfgUrl;
    }

    public void setCfgUrl(String cfgUrl) {
        this.cfgUrl = cfgUrl;
    }

    public String getSftpServer() {
        return sftpServer;
    }

    public void setSftpServer(String sftpServer) {
        this.sftpServer = sftpServer;
    }

    public String getSftpUser() {
        return sftpUser;
    }

    public void setSftpUser(String sftpUser) {
        this.sftpUser = sftpUser;
    }

    public String getSftpPassword() {
        return sftpPassword;
    }

    public void setSftpPassword(String sftpPassword) {
        this.sftpPassword = sftpPassword;
    }

    public String getSftpFwFilename() {
        return sftpFwFilename;
    }

    public void setSftpFwFilename(String sftpFwFilename) {
        this.sftpFwFilename = sftpFwFilename;
    }
}
