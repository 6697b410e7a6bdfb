/*
 * Gson model for the JSON text that QRCodeGenarater.createByTransGateway places in a QR code. Each
 * @SerializedName matches a key written there, so renaming a key on only one side leaves the
 * matching field null after parsing.
 */
package com.cydenex.utility.qrcode;

import com.google.gson.annotations.SerializedName;

public class QRCodeTransGateway
{
    @SerializedName("ID")
    private String ID;
    public String getID() { return ID; }
    public void setID(String value) { this.ID = value; }

    @SerializedName("Name")
    private String Name;
    public String getName() { return Name; }
    public void setName(String value) { this.Name = value; }

    @SerializedName("AdminPassword")
    private String AdminPassword;
    public String getAdminPassword() { return AdminPassword; }
    public void setAdminPassword(String value) { this.AdminPassword = value; }

    @SerializedName("AdminAccount")
    private String AdminAccount;
    public String getAdminAccount() { return AdminAccount; }
    public void setAdminAccount(String value) { this.AdminAccount = value; }

    @SerializedName("VideoPassword")
    private String VideoPassword;
    public String getVideoPassword() { return VideoPassword; }
    public void setVideoPassword(String value) { this.VideoPassword = value; }
}
