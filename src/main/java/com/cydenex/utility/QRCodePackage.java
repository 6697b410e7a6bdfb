/*
 * Splits a QR code string of the form qrCodeID-CamID-camPassword-modelID-functionBits into its
 * parts and records in parseSucess whether that worked. Callers check isParseSucess before they
 * use the getters.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class QRCodePackage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _TAG = "QRCodePackage";
    private final int FUNCTION_BITS_SIZE = 7;

    private boolean parseSucess;
    private String qrCodeID;
    private String CamID;
    private String camPassword;
    private int modelID;
    private byte[] functionBit = new byte[FUNCTION_BITS_SIZE];

    // 格式: qrCodeID-CamID-camPassword-modelID-functionBits
    public QRCodePackage(String inCameData) {
        parseSucess = false;
        parseQRCode(inCameData);
    }

    /**
     * Exactly five parts are needed, so an ID or password that contains '-' fails. Fields set
     * before an exception keep their values even though parseSucess ends false.
     */
    private void parseQRCode(String inCameData) {
        String recentParse[] = inCameData.split("-");
        if (recentParse.length != 5) {
            parseSucess = false;
            return;
        }
        try {

            qrCodeID = recentParse[0];
            CamID = recentParse[1];
            camPassword = recentParse[2];

            modelID = Integer.parseInt(recentParse[3]);

            char[] tmpCharArr = recentParse[4].toCharArray();
            // Only the first seven characters count. A shorter fifth part throws
            // ArrayIndexOutOfBoundsException and the parse fails, while extra characters are
            // ignored.
            for (int i = 0; i < FUNCTION_BITS_SIZE; i++) {
                functionBit[i] = (byte) stringToHex(tmpCharArr[i]);
            }

            parseSucess = true;

        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            parseSucess = false;
            Log.e(_TAG, "parse fail.");
        }
    }

    public boolean isParseSucess() {
        return parseSucess;
    }

    public String getQrCodeID() {
        return qrCodeID;
    }

    public String getCamID() {
        return CamID;
    }

    public String getCamPassword() {
        return camPassword;
    }

    public int getModelID() {
        return modelID;
    }

    /**
     * Returns the internal array itself, so the caller's changes show up in this object.
     */
    public byte[] getFunctionBit() {
        return functionBit;
    }

    /**
     * Turns one lowercase hex digit into 0 to 15, so 'a' gives 10 and '7' gives 7. Uppercase
     * letters and any other character give 0.
     */
    public int stringToHex(char ele) {
        int returnValue = 0;
        if (ele >= '0' && ele <= '9') {
            returnValue = ele - '0';
        } else {
            if (ele >= 'a' && ele <= 'f') {
                returnValue = ele - 'a' + 10;
            }
        }
        return returnValue;
    }
}
