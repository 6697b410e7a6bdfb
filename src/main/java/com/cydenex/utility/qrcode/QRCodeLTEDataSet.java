/*
 * Holds SIM settings (PIN, APN, user name, password) and, at construction, joins them into the
 * single string that QRCodeGenarater.createByLTE encodes.
 */
package com.cydenex.utility.qrcode;

public class QRCodeLTEDataSet
{
    private String qrCodeString;
    private String pin;
    private String apn;
    private String userName;
    private String password;

    private static final String PIN_TITLE = "PIN=";
    private static final String APN_TITLE = "&!^~APN=";
    private static final String USERNAME_TITLE = "%&$@USERNAME=";
    private static final String PASSWD_TITLE = "(*^#PASSWD=";

    public QRCodeLTEDataSet(String sim_pin, String sim_apn, String sim_username, String sim_password)
    {
        pin = sim_pin;
        apn = sim_apn;
        // Only the user name and password are trimmed, so these two must not be null; pin and apn
        // are kept exactly as given.
        userName = sim_username.trim();
        password = sim_password.trim();

        initQRCodeString();
    }

    private void initQRCodeString()
    {
        // The string is built once, and the fields have no setters, so it always matches what the
        // getters return; the sections appear in this fixed order, each preceded by its title
        // constant.
        qrCodeString = PIN_TITLE + pin + APN_TITLE + apn +
                USERNAME_TITLE + userName + PASSWD_TITLE + password;
     }

    public String getQRCodeInfo() {
        return qrCodeString;
    }

    public String getPin() {
        return pin;
    }

    public String getApn() {
        return apn;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
