package com.cydenex.BackupRestoreApi;

import androidx.annotation.NonNull;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

/**
 * Builds the gateway backup and restore requests (message type 0xfd, tags 1, 2, 14, 15, 248,
 * properties in 249, then 254). Replies carry the auto backup status in 0x101 and the progress of
 * a running backup or restore in 0x104.
 */
public class BackupRestoreRequestDataFactory {

    private static byte[] req_get_type = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = new byte[] {0x01, 0x00, 0x00, 0x00, 0x00};

    public static final int TAG_AUTO_BACKUP_STATUS = 0x101;
    public static final int TAG_BACKUP_NOW = 0x102;
    public static final int TAG_RESTORE = 0x103;
    public static final int TAG_PROGRESS = 0x104;
    public static final int TAG_RESTORE_FILE = 0x105;
    public static final int TAG_RESTORE_KEY = 0x106;
    public static final int TAG_RESTORE_OPTION = 0x107;

    public static byte[] getAutoBackupStatus(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_AUTO_BACKUP_STATUS, 0, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_get_type, prop);
    }

    /** value 1 turns the daily automatic backup on, 0 off */
    public static byte[] setAutoBackupStatus(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int value) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_AUTO_BACKUP_STATUS, value, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    public static byte[] getBackupNowReqData(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_BACKUP_NOW, 1, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    /** Restores the gateway from restoreFile, decrypted with encKey; restoreOption names what to restore. */
    public static byte[] getRestoreReqData(@NonNull String camId, @NonNull String save_account, @NonNull String save_password,
                                           @NonNull String restoreFile, @NonNull String encKey, @NonNull String restoreOption) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_RESTORE, 1, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_RESTORE_FILE, restoreFile, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_RESTORE_KEY, encKey, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_RESTORE_OPTION, restoreOption, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    public static byte[] getProgressReqData(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_PROGRESS, 0, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_get_type, prop);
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
