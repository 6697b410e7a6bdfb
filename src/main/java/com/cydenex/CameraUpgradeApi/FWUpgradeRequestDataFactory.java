package com.cydenex.CameraUpgradeApi;

import androidx.annotation.NonNull;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

/**
 * Builds the firmware upgrade requests: every request carries tags 1, 2, 14, 15 and 248, the
 * properties in tag 249, then tag 254, in a message of type 0xfd. Upgrade progress comes back on
 * port 6038; the recording status reply carries the SD (0x33) and NAS (0x5A) values.
 */
public class FWUpgradeRequestDataFactory {

    private static byte[] req_get_type = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = new byte[] {0x01, 0x00, 0x00, 0x00, 0x00};

    public static final int TAG_SD_RECORDING_STATUS = 0x33;
    public static final int TAG_NAS_RECORDING_STATUS = 0x5A;
    public static final int TAG_FW_URL = 0x120;
    public static final int TAG_SFTP_SERVER = 0x121;
    public static final int TAG_SFTP_USER = 0x122;
    public static final int TAG_SFTP_PASSWORD = 0x123;
    public static final int TAG_SFTP_FILE_NAME = 0x12A;
    public static final int TAG_ZWAVE_FW_UPGRADE = 0x125;

    /** The camera downloads the firmware (or config) file from url over HTTP and installs it. */
    public static byte[] generateUpgradeFWRequest(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, @NonNull String url) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_FW_URL, url, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    /** The camera fetches fileName from an SFTP server with the given login and installs it. */
    public static byte[] generateSFTPUpgradeFWRequest(@NonNull String camId, @NonNull String save_account, @NonNull String save_password,
                                                      @NonNull String server, @NonNull String user, @NonNull String password, @NonNull String fileName) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_SFTP_SERVER, server, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_SFTP_USER, user, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_SFTP_PASSWORD, password, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_SFTP_FILE_NAME, fileName, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    /** Starts the gateway's Z-Wave module firmware upgrade from the image the gateway holds. */
    public static byte[] generateZwaveFirmwareUpgradeRequest(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_ZWAVE_FW_UPGRADE, 1, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    /** Asks for the SD card and NAS recording status. */
    public static byte[] getRecordingStatus(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_SD_RECORDING_STATUS, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_NAS_RECORDING_STATUS, 0, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_get_type, prop);
    }

    /** Sets the SD card and NAS recording status; -1 leaves that one as it is. */
    public static byte[] setRecordingStatus(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int sdStatus, int nasStatus) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_SD_RECORDING_STATUS, sdStatus, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_NAS_RECORDING_STATUS, nasStatus, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    private static byte[] build(String camId, String save_account, String save_password, byte[] reqType, TLVArray prop) {
        TLVArray sts = new TLVArray();
        sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
        sts.add(new TLV(2, camId, TLV.VERSION.TWO));
        sts.add(new TLV(14, save_account, TLV.VERSION.TWO));
        sts.add(new TLV(15, save_password, TLV.VERSION.TWO));
        sts.add(new TLV(248, reqType, TLV.VERSION.TWO));
        sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) 0xfd, sts).toByteArray();
    }
}
