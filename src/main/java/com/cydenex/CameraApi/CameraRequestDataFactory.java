package com.cydenex.CameraApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.qrcode.QRCodeLTEDataSet;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds the camera requests the app sends to the local GSSc service (UDP 6037).
 *
 * Two packet forms are used, as in the rest of the tree:
 * - property requests: message 0xFD (transparent) with tags 1 (channel), 2 (camera id),
 *   14/15 (admin account and password), 248 (request type, first byte 0 = get, 1 = set), the
 *   properties as version-two TLVs inside tag 249, then tag 254. A get lists the wanted property
 *   types with zero values; the reply (0xFE) carries them with their values inside tag 249.
 * - session requests: version-one packets (0xAB 0xCD, length, version 1, command), then the
 *   one-byte-tag elements 1 (channel), 2 (camera id), 14, 15, the command's own elements and 0xFE.
 */
public class CameraRequestDataFactory {

    private static final byte[] req_get_type = {0x00, 0x00, 0x00, 0x00, 0x00};
    private static final byte[] req_set_type = {0x01, 0x00, 0x00, 0x00, 0x00};

    // session commands (version-one packets); the reply to a command is the command + 1
    /** open a connection to a camera (live video, or the SD/NAS/time-lapse file list); reply 0x04 */
    public static final int GSS_MSG_PLAY_REQ = 0x03;
    /** close the connection of a channel; no reply */
    public static final int GSS_MSG_STOP_REQ = 0x05;
    /** turn the talk-back audio of a live channel on or off; no reply */
    public static final int GSS_MSG_TWO_WAY_AUDIO_REQ = 0x07;
    /** start or stop GSSc recording the live channel to a local file; no reply */
    public static final int GSS_MSG_LOCAL_RECORDING_REQ = 0x09;
    /** video (normal stream) settings; reply 0x0C (VideoSettingsData) */
    public static final int GSS_MSG_GET_VIDEO_SETTINGS_REQ = 0x0B;
    /** mobile stream settings; reply 0x12 (MobileSettingsData) */
    public static final int GSS_MSG_GET_MOBILE_SETTINGS_REQ = 0x11;
    /** supported command list; reply 0x59 (SupportModelData) */
    public static final int GSS_MSG_GET_ALL_SUPPORTED_TYPES_REQ = 0x58;
    /** reboot; reply 0x85 */
    public static final int GSS_MSG_REBOOT_DEVICE_REQ = 0x84;
    /** push registration of this phone with a camera; reply 0x88 */
    public static final int GSS_MSG_REGISTER_TOKEN_WITH_CAMID = 0x88;

    // elements of the session commands
    public static final int TT_CHANNEL = 0x01;
    public static final int TT_CAMERA_ID = 0x02;
    /** what the connection is for: 0 SD card, 1 NAS, 2 time lapse file list, 9 live video */
    public static final int TT_PLAY_MODE = 0x06;
    /** directory where GSSc keeps the files of this connection */
    public static final int TT_FILE_PATH = 0x07;
    /** 1 on, 0 off */
    public static final int TT_SWITCH = 0x08;
    public static final int TT_REBOOT = 0x6F;
    /** 1 when the password is the camera's video password, 0 when it is a user account's */
    public static final int TT_LOGIN_BY_VIDEO_PASSWORD = 0xCB;
    public static final int TT_CAMERA_NAME = 0xB0;
    public static final int TT_PUSH_TOKEN = 0xA5;
    public static final int TT_PUSH_EVENT = 0xA6;
    public static final int TT_DEVICE_ID = 0xD2;
    public static final int TT_VIDEO_PARAMS = 0xE4;
    public static final int TT_GOP = 0xE5;

    // properties (tag 249)
    public static final int TAG_DEVICE_ALL_INFO_SECOND = 0xF0;
    public static final int TAG_EVENT_LOG = 106;
    public static final int TAG_EVENT_MASK = 108;
    public static final int TAG_PATROL_INFO = 123;
    public static final int TAG_CONFIG_VERSION = 0x0141;
    public static final int TAG_UBOOT_VERSION = 0x0142;
    public static final int TAG_DAILY_REPORT = 0x0144;
    public static final int TAG_DAILY_SD_TIME = 0x0145;
    public static final int TAG_DAILY_LTE_TIME = 0x0146;
    public static final int TAG_WIRELESS_PIN = 0x126;
    public static final int TAG_WIRELESS_APN = 0x127;
    public static final int TAG_WIRELESS_USER = 0x128;
    public static final int TAG_WIRELESS_PASSWORD = 0x129;
    public static final int TAG_WIRELESS_LTE_SIGNAL = 0x12F;
    public static final int TAG_WIRELESS_LTE_STATUS = 0x130;
    /** stop the ringing of a doorbell (value: channel) */
    public static final int TAG_DOORBELL_RING_STOP = 0x0160;
    /** thumbnail of a recorded file: record type, file name and the directory to save it in */
    public static final int TAG_PLAYBACK_ICON = 0x0161;

    /** Connection to cd on channel for live video; the password is the camera's video password. */
    public static byte[] SetupLiveConnection(CameraData cd, String filePath, int channel) {
        return SetupLiveConnection(cd, filePath, channel, true);
    }

    /**
     * Connection to cd on channel for live video. byVideoPassword picks the camera's video
     * password (cd.password) or the user account (cd.save_account / cd.save_password). filePath is
     * the directory where GSSc keeps the files of this connection (snapshots, recordings).
     */
    public static byte[] SetupLiveConnection(CameraData cd, String filePath, int channel, boolean byVideoPassword) {
        TLVArray elements = new TLVArray();
        elements.add(new TLV(TT_LOGIN_BY_VIDEO_PASSWORD, new byte[]{(byte) (byVideoPassword ? 1 : 0)}, TLV.VERSION.ONE));
        elements.add(new TLV(TT_PLAY_MODE, new byte[]{9}, TLV.VERSION.ONE));
        elements.add(new TLV(TT_FILE_PATH, nn(filePath), TLV.VERSION.ONE));
        return legacy(GSS_MSG_PLAY_REQ, channel, cd.camId, cd.save_account,
                byVideoPassword ? cd.password : cd.save_password, elements);
    }

    /** Closes the connection to camId on channel. */
    public static byte[] stopCameraConnection(String camId, int channel) {
        return legacy(GSS_MSG_STOP_REQ, channel, camId, null, null, new TLVArray());
    }

    /** Talk-back audio of the live channel on or off. */
    public static byte[] setTwoWayStatus(int channel, boolean isOn) {
        TLVArray elements = new TLVArray();
        elements.add(new TLV(TT_SWITCH, new byte[]{(byte) (isOn ? 1 : 0)}, TLV.VERSION.ONE));
        return legacy(GSS_MSG_TWO_WAY_AUDIO_REQ, channel, null, null, null, elements);
    }

    /** Has GSSc record the live video of camId (name is the camera name) to a local file, or stop. */
    public static byte[] setLocalRecording(String camId, String name, String videoParams, int gop, boolean recording) {
        TLVArray elements = new TLVArray();
        elements.add(new TLV(TT_CAMERA_NAME, nn(name), TLV.VERSION.ONE));
        elements.add(new TLV(TT_VIDEO_PARAMS, nn(videoParams), TLV.VERSION.ONE));
        elements.add(new TLV(TT_GOP, ByteBuffer.allocate(4).putInt(gop).array(), TLV.VERSION.ONE));
        elements.add(new TLV(TT_SWITCH, new byte[]{(byte) (recording ? 1 : 0)}, TLV.VERSION.ONE));
        return legacy(GSS_MSG_LOCAL_RECORDING_REQ, 0, camId, null, null, elements);
    }

    /** Stops the ringing of the doorbell camId on channel. */
    public static byte[] stopDoorbellRing(int channel, String camId, String account, String password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_DOORBELL_RING_STOP, channel, TLV.VERSION.TWO));
        return transparent(channel, camId, account, password, req_set_type, prop);
    }

    /** Video settings of the connected camera on channel 0. */
    public static byte[] getVideoSettingsRequest(String camId) {
        return getVideoSettingsRequest(camId, 0);
    }

    public static byte[] getVideoSettingsRequest(String camId, int channel) {
        return legacy(GSS_MSG_GET_VIDEO_SETTINGS_REQ, channel, camId, null, null, new TLVArray());
    }

    /** Normal stream settings of the camera on channel (answered like the video settings). */
    public static byte[] getCameraNormalSetting(String camId, int channel) {
        return legacy(GSS_MSG_GET_VIDEO_SETTINGS_REQ, channel, camId, null, null, new TLVArray());
    }

    /** Mobile stream settings of the camera on channel. */
    public static byte[] getCameraMobileSetting(String camId, int channel) {
        return legacy(GSS_MSG_GET_MOBILE_SETTINGS_REQ, channel, camId, null, null, new TLVArray());
    }

    /** The commands the camera supports; also checks the admin account and password. */
    public static byte[] getOtherSettingsSupportinfo(String camId, String account, String password) {
        return legacy(GSS_MSG_GET_ALL_SUPPORTED_TYPES_REQ, 1, camId, account, password, new TLVArray());
    }

    public static byte[] doCameraRebootAction(String camId, String account, String password) {
        TLVArray elements = new TLVArray();
        elements.add(new TLV(TT_REBOOT, 0, TLV.VERSION.ONE));
        return legacy(GSS_MSG_REBOOT_DEVICE_REQ, 1, camId, account, password, elements);
    }

    /** Camera information: registration, address, network type, MAC addresses, config and boot versions. */
    public static byte[] getCameraAnySetgins(String camId, String account, String password) {
        TLVArray prop = new TLVArray();
        for (int deviceType = 155; deviceType <= 159; deviceType++) {
            prop.add(new TLV(ByteArrayList.TlvGss2TlvType(deviceType), 0, TLV.VERSION.TWO));
        }
        prop.add(new TLV(TAG_CONFIG_VERSION, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_UBOOT_VERSION, 0, TLV.VERSION.TWO));
        return transparent(0, camId, account, password, req_get_type, prop);
    }

    public static byte[] getCameraDailyStatus(String camId, String account, String password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_DAILY_REPORT, new byte[20], TLV.VERSION.TWO));
        prop.add(new TLV(TAG_DAILY_SD_TIME, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_DAILY_LTE_TIME, 0, TLV.VERSION.TWO));
        return transparent(0, camId, account, password, req_get_type, prop);
    }

    /** time1 and time2 are {hour, minute}; the daily report is five ints as the get reads them. */
    public static byte[] setCameraDailyStatus(String camId, String account, String password, int reportOption,
                                              int[] time1, int[] time2, int sdTime, int lteTime) {
        ByteBuffer report = ByteBuffer.allocate(20);
        report.putInt(reportOption).putInt(time1[0]).putInt(time1[1]).putInt(time2[0]).putInt(time2[1]);
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_DAILY_REPORT, report.array(), TLV.VERSION.TWO));
        prop.add(new TLV(TAG_DAILY_SD_TIME, sdTime, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_DAILY_LTE_TIME, lteTime, TLV.VERSION.TWO));
        return transparent(0, camId, account, password, req_set_type, prop);
    }

    public static byte[] getLTERequestData(String camId, String account, String password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_WIRELESS_PIN, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_APN, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_USER, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_PASSWORD, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_LTE_SIGNAL, 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_LTE_STATUS, 0, TLV.VERSION.TWO));
        return transparent(0, camId, account, password, req_get_type, prop);
    }

    /** Sets the SIM PIN, APN and APN login of an LTE camera. */
    public static byte[] getLTESettingData(String camId, String account, String password, QRCodeLTEDataSet dataSet) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_WIRELESS_PIN, nn(dataSet.getPin()), TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_APN, nn(dataSet.getApn()), TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_USER, nn(dataSet.getUserName()), TLV.VERSION.TWO));
        prop.add(new TLV(TAG_WIRELESS_PASSWORD, nn(dataSet.getPassword()), TLV.VERSION.TWO));
        return transparent(0, camId, account, password, req_set_type, prop);
    }

    /** The Z-Wave devices beyond the first reply's 30 (records 0xF0). */
    public static byte[] getSecondPackageDeviceAllInfo(String camId, String account, String password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_DEVICE_ALL_INFO_SECOND, 0, TLV.VERSION.TWO));
        return transparent(0, camId, account, password, req_get_type, prop);
    }

    /** The event log (records 106) and event mask (108), all entries at once. */
    public static byte[] getAllEventHistory(String camId, String account, String password) {
        return getEventHistoryByRange(camId, account, password, 0, Integer.MAX_VALUE);
    }

    /** The event log entries from position begin up to (not including) end, and the event mask. */
    public static byte[] getEventHistoryByRange(String camId, String account, String password, int begin, int end) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_EVENT_LOG, ByteBuffer.allocate(8).putInt(begin).putInt(end).array(), TLV.VERSION.TWO));
        prop.add(new TLV(TAG_EVENT_MASK, 0, TLV.VERSION.TWO));
        return transparent(0, camId, account, password, req_get_type, prop);
    }

    /** Names of the PTZ patrol points (records 123) of a single-channel camera. */
    public static byte[] getPatrolNameRequest(String camId) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_PATROL_INFO, 0, TLV.VERSION.TWO));
        return transparent(0, camId, null, null, req_get_type, prop);
    }

    /** Names of the PTZ patrol points of the live channel. */
    public static byte[] getNewPatrolNameRequest(String camId, int channel) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_PATROL_INFO, channel, TLV.VERSION.TWO));
        return transparent(channel, camId, null, null, req_get_type, prop);
    }

    /** Registers this phone's push token with camId for the events in pushEvent. */
    public static byte[] setHouseModePush(String camId, String account, String password, String name, int pushEvent) {
        return registerToken(camId, account, password, SplashScreen.registrationId, name, pushEvent);
    }

    public static byte[] setHouseModePushData(String camId, String name, String account, String password,
                                              String pushRegisterId, int pushEvent) {
        return registerToken(camId, account, password, pushRegisterId, name, pushEvent);
    }

    /** Gateway push on (1) or off (0). */
    public static byte[] setGatewayPush(String camId, String account, String password, String name, int enable) {
        return registerToken(camId, account, password, SplashScreen.registrationId, name, enable);
    }

    /** Removes this phone's push registration from the camera (no events). */
    public static byte[] cleanCameraPush(String camId, String account, String password, String name) {
        return registerToken(camId, account, password, SplashScreen.registrationId, name, 0);
    }

    /**
     * Has GSSc fetch the thumbnail of the recorded file fileName (record type 0 SD, 1 NAS, 2 time
     * lapse) and save it as iconPath; the reply tells whether it was saved.
     */
    public static byte[] getPlaybackIconRequest(String camId, String password, String fileName, int recordType, String iconPath) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        value.write(recordType);
        writeCString(value, fileName);
        writeCString(value, iconPath);
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_PLAYBACK_ICON, value.toByteArray(), TLV.VERSION.TWO));
        return transparent(0, camId, "", password, req_get_type, prop);
    }

    private static byte[] registerToken(String camId, String account, String password, String token, String name, int pushEvent) {
        TLVArray sts = new TLVArray();
        sts.add(new TLV(TT_CAMERA_ID, nn(camId), TLV.VERSION.TWO));
        sts.add(new TLV(14, nn(account), TLV.VERSION.TWO));
        sts.add(new TLV(15, nn(password), TLV.VERSION.TWO));
        sts.add(new TLV(TT_PUSH_TOKEN, nn(token), TLV.VERSION.TWO));
        sts.add(new TLV(TT_DEVICE_ID, nn(SplashScreen.deviceId), TLV.VERSION.TWO));
        sts.add(new TLV(TT_PUSH_EVENT, pushEvent, TLV.VERSION.TWO));
        sts.add(new TLV(TT_CAMERA_NAME, nn(name), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) GSS_MSG_REGISTER_TOKEN_WITH_CAMID, sts).toByteArray();
    }

    private static byte[] transparent(int channel, String camId, String account, String password, byte[] reqType, TLVArray prop) {
        TLVArray sts = new TLVArray();
        sts.add(new TLV(TT_CHANNEL, channel, TLV.VERSION.TWO));
        sts.add(new TLV(TT_CAMERA_ID, nn(camId), TLV.VERSION.TWO));
        sts.add(new TLV(14, nn(account), TLV.VERSION.TWO));
        sts.add(new TLV(15, nn(password), TLV.VERSION.TWO));
        sts.add(new TLV(248, reqType, TLV.VERSION.TWO));
        sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) 0xFD, sts).toByteArray();
    }

    /** Version-one packet; a null camId, account or password leaves that element out. */
    private static byte[] legacy(int command, int channel, String camId, String account, String password, TLVArray elements) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);
        out.write(0);
        out.write(0x01);
        out.write(command);
        out.write(TT_CHANNEL);
        out.write(1);
        out.write(channel);
        if (camId != null) writeString(out, TT_CAMERA_ID, camId);
        if (account != null) writeString(out, 0x0E, account);
        if (password != null) writeString(out, 0x0F, password);
        byte[] body = elements.toByteArray();
        out.write(body, 0, body.length);
        out.write(0xFE);
        byte[] packet = out.toByteArray();
        int length = packet.length - 4;
        packet[2] = (byte) (length >> 8);
        packet[3] = (byte) length;
        return packet;
    }

    private static void writeString(ByteArrayOutputStream out, int type, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.write(type);
        out.write(bytes.length + 1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    private static void writeCString(ByteArrayOutputStream out, String value) {
        byte[] bytes = nn(value).getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    private static String nn(String value) {
        return value == null ? "" : value;
    }
}
