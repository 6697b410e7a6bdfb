/*
 * Gson model of one OTA record: the manufacturer ID, the target version, and the SFTP server,
 * user, password and firmware file name. ZwaveFirmwareDownloader fills it from JSON,
 * ZwaveOTAUpdateHelper shows its version and passes it into the upgrade request, and the
 * downloader's cancal blanks its SFTP fields through the setters.
 */
package com.cydenex.utility.ZwaveOTAUpdate;

import com.google.gson.annotations.SerializedName;

public class ZwaveOTAUpdateData {

    /**
     * Gson matches each field to the JSON key named in its annotation; a key missing from the
     * input leaves the field null.
     */
    @SerializedName("manufacturerID")
    private String manufacturerID;

    @SerializedName("version")
    private String version;

    @SerializedName("sftpServer")
    private String sftpServer;

    @SerializedName("sftpUser")
    private String sftpUser;

    @SerializedName("sftpPassword")
    private String sftpPassword;

    @SerializedName("sftpFwFilename")
    private String sftpFwFilename;

    public String getManufacturerID() {
        return manufacturerID;
    }

    public void setManufacturerID(String manufacturerID) {
        this.manufacturerID = manufacturerID;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    @Override
    public String toString() {
        // Only version, sftpServer and sftpUser are wrapped in single quotes; null fields print as
        // the text null.
        return "ZwaveOTAUpdateData {" + "manufacturerID=" + manufacturerID + ", version='" + version + '\'' +
                ", sftpServer='" + sftpServer + '\'' + ", sftpUser='" + sftpUser + '\'' + ", sftpPassword=" + sftpPassword +
                ", sftpFwFilename=" + sftpFwFilename + " }";
    }
}
