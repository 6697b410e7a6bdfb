package com.cydenex.PlaybackApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.nio.ByteBuffer;

/**
 * Builds the requests about a camera's recorded files (SD card, NAS, time lapse) that the app
 * sends to the local GSSc service (UDP 6037). They are version-one session packets like the
 * connection requests of CameraRequestDataFactory: elements 1 (channel, always 0 here), 2 (camera
 * id), 14/15 (account and password), the request's own elements, then 0xFE. The reply to each
 * command is the command + 1 (81 start, 83 stop, 234 fast forward, 157 delete).
 */
public class PlaybackRequestDataFactory {

    /** play one recorded file on channel 0; reply 81 */
    public static final int GSS_MSG_PLAYBACK_START_REQ = 0x50;
    /** stop the file being played; reply 83 */
    public static final int GSS_MSG_PLAYBACK_STOP_REQ = 0x52;
    /** delete one recorded file; reply 157 */
    public static final int GSS_MSG_SDCARD_DELETE_REQ = 0x9C;
    /** change the speed of the file being played; reply 234 */
    public static final int GSS_MSG_FAST_FORWARD_REQ = 0xE9;

    public static final int TT_CHANNEL = 0x01;
    public static final int TT_CAMERA_ID = 0x02;
    /** record type: 0 SD card, 1 NAS, 2 time lapse */
    public static final int TT_PLAY_MODE = 0x06;
    /** the recorded file, "yyyyMMdd/HHmmss.crf", or for a delete its start time in seconds */
    public static final int TT_FILE_PATH = 0x07;
    /** 1 when the password is the camera's video password (admin), 0 when it is a user account's */
    public static final int TT_LOGIN_BY_VIDEO_PASSWORD = 0xCB;
    /** fast-forward speed, 0 for normal speed (4 bytes, big-endian) */
    public static final int TT_PLAY_SPEED = 0xE6;

    public static byte[] generatePlaybackStartRequest(String camId, String account, String password, boolean isAdmin, String fileName, int playType) {
        TLVArray elements = header(camId, account, password);
        elements.add(new TLV(TT_LOGIN_BY_VIDEO_PASSWORD, new byte[]{(byte) (isAdmin ? 1 : 0)}, TLV.VERSION.ONE));
        elements.add(new TLV(TT_PLAY_MODE, new byte[]{(byte) playType}, TLV.VERSION.ONE));
        elements.add(new TLV(TT_FILE_PATH, nn(fileName), TLV.VERSION.ONE));
        return message(GSS_MSG_PLAYBACK_START_REQ, elements);
    }

    public static byte[] stopPlaybackConnection(String camId, String password, String fileName) {
        TLVArray elements = header(camId, null, password);
        elements.add(new TLV(TT_FILE_PATH, nn(fileName), TLV.VERSION.ONE));
        return message(GSS_MSG_PLAYBACK_STOP_REQ, elements);
    }

    /** speed 0 returns to normal play; an empty fileName means the file being played. */
    public static byte[] generatePlaybackFastForwardRequest(String camId, String account, String password, String fileName, boolean isAdmin, int speed) {
        TLVArray elements = header(camId, account, password);
        elements.add(new TLV(TT_LOGIN_BY_VIDEO_PASSWORD, new byte[]{(byte) (isAdmin ? 1 : 0)}, TLV.VERSION.ONE));
        elements.add(new TLV(TT_FILE_PATH, nn(fileName), TLV.VERSION.ONE));
        elements.add(new TLV(TT_PLAY_SPEED, ByteBuffer.allocate(4).putInt(speed).array(), TLV.VERSION.ONE));
        return message(GSS_MSG_FAST_FORWARD_REQ, elements);
    }

    /** fileName is the file's start time in seconds as decimal text. */
    public static byte[] generateDeleteFileRequest(String camId, String password, String fileName, int playType) {
        TLVArray elements = header(camId, null, password);
        elements.add(new TLV(TT_PLAY_MODE, new byte[]{(byte) playType}, TLV.VERSION.ONE));
        elements.add(new TLV(TT_FILE_PATH, nn(fileName), TLV.VERSION.ONE));
        return message(GSS_MSG_SDCARD_DELETE_REQ, elements);
    }

    /** channel 0, the camera id, and the account and password where given */
    private static TLVArray header(String camId, String account, String password) {
        TLVArray elements = new TLVArray();
        elements.add(new TLV(TT_CHANNEL, new byte[]{0}, TLV.VERSION.ONE));
        elements.add(new TLV(TT_CAMERA_ID, nn(camId), TLV.VERSION.ONE));
        if (account != null) {
            elements.add(new TLV(0x0E, account, TLV.VERSION.ONE));
        }
        if (password != null) {
            elements.add(new TLV(0x0F, password, TLV.VERSION.ONE));
        }
        return elements;
    }

    private static byte[] message(int command, TLVArray elements) {
        elements.add(new TLV(0xFE, new byte[]{0}, TLV.VERSION.ONE));
        return new GSScMessage((byte) command, elements, TLV.VERSION.ONE).toByteArray();
    }

    private static String nn(String value) {
        return value == null ? "" : value;
    }
}
