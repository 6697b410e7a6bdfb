package com.cydenex.OtherSettingApi;

import androidx.annotation.NonNull;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.MobileSettingsData;
import com.cydenex.utility.PushSettingsInfo;
import com.cydenex.utility.VideoSettingsData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds the requests of the camera settings screens.
 * Property requests use message type 0xfd with tags 1, 2, 14, 15, 248, the properties in 249
 * (tags are the Gss2Type values of the device types, ByteArrayList.TlvGss2TlvType), then 254.
 * The video and mobile stream settings use the version-one packets of the video settings request
 * (0xAB 0xCD, length, version 1, command, channel, camera id, admin name and password, the
 * elements, 0xFE).
 */
public class OtherSettingRequestFactory {

    private static byte[] req_get_type = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = new byte[] {0x01, 0x00, 0x00, 0x00, 0x00};

    /** command of the set video settings request; the reply is a plain result message */
    public static final int GSS_MSG_SET_VIDEO_SETTINGS = 0x0D;
    /** command of the set mobile stream settings request */
    public static final int GSS_MSG_SET_MOBILE_SETTINGS = 0x15;

    /** command of the date and time request; the reply (129) is parsed by OtherSettingsAdminDateTimeData */
    public static final int GSS_MSG_GET_DATE_TIME_INFO_REQ = 0x80;

    /** commands of the alarm push settings; the get reply is GSS_MSG_GET_PUSH_ALARM_SETTINGS_REP (139) */
    public static final int GSS_MSG_GET_PUSH_ALARM_SETTINGS_REQ = 138;
    public static final int GSS_MSG_SET_PUSH_ALARM_SETTINGS_REQ = 140;
    // elements of the alarm push settings, as PushSettingsInfo reads them
    public static final int TYPE_PUSH_MOTION_ALARM = 0x86;
    public static final int TYPE_PUSH_SOUND_ALARM = 0xA8;
    public static final int TYPE_PUSH_PIR_STATUS = 0xA9;
    public static final int TYPE_PUSH_TEMPERATURE_ALARM = 0xAE;

    // device types of the properties below
    public static final int TYPE_VIDEO_PLAY_PASSWORD = 3;
    public static final int TYPE_WIFI_ENABLE = 90;
    public static final int TYPE_WIFI_SSID = 91;
    public static final int TYPE_WIFI_SECURITY_MODE = 92;
    public static final int TYPE_SMTP_SERVER = 139;
    public static final int TYPE_SMTP_SERVER_PORT = 140;
    public static final int TYPE_SMTP_USERNAME = 141;
    public static final int TYPE_SMTP_PASSWORD = 142;
    public static final int TYPE_SMTP_USE_USER_ACCOUNT = 162;
    public static final int TYPE_CURRENT_TEMPERATURE = 170;
    public static final int TYPE_HIGH_TEMPERATURE = 171;
    public static final int TYPE_LOW_TEMPERATURE = 172;
    public static final int TYPE_TEMPERATURE_TYPE = 173;

    /** Changes the password that viewers need to watch the video (already encrypted by the caller). */
    public static byte[] getChangePasswordPackage(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, @NonNull String newVideoPassword) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_VIDEO_PLAY_PASSWORD), newVideoPassword, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    public static byte[] getSmtpSettings(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_SERVER), 0, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_SERVER_PORT), 0, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_USERNAME), 0, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_PASSWORD), 0, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_USE_USER_ACCOUNT), 0, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_get_type, prop);
    }

    public static byte[] setSmtpSettings(@NonNull String camId, @NonNull String save_account, @NonNull String save_password,
                                         @NonNull String server, int port, int useUserAccount, @NonNull String user, @NonNull String password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_SERVER), server, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_SERVER_PORT), port, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_USERNAME), user, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_PASSWORD), password, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_SMTP_USE_USER_ACCOUNT), useUserAccount, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    /** Adds a Wi-Fi access point to the camera and turns its Wi-Fi on. */
    public static byte[] setWifiAP(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, @NonNull String ssid, int security) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_WIFI_ENABLE), 1, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_WIFI_SSID), ssid, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_WIFI_SECURITY_MODE), security, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_set_type, prop);
    }

    public static byte[] getTemperature(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_CURRENT_TEMPERATURE), 0, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_HIGH_TEMPERATURE), 0, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_LOW_TEMPERATURE), 0, TLV.VERSION.TWO));
        prop.add(new TLV(ByteArrayList.TlvGss2TlvType(TYPE_TEMPERATURE_TYPE), 0, TLV.VERSION.TWO));
        return build(camId, save_account, save_password, req_get_type, prop);
    }

    public static byte[] setVideoSettings(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int channel, @NonNull VideoSettingsData data) {
        return legacy(GSS_MSG_SET_VIDEO_SETTINGS, channel, camId, save_account, save_password, data.toTLVArray());
    }

    public static byte[] setMobileSettings(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, int channel, @NonNull MobileSettingsData data) {
        return legacy(GSS_MSG_SET_MOBILE_SETTINGS, channel, camId, save_account, save_password, data.toTLVArray());
    }

    /** Reads the time zone, daylight saving and its rule, up time and current time of the camera. */
    public static byte[] getDateTimeSettings(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        return legacy(GSS_MSG_GET_DATE_TIME_INFO_REQ, 1, camId, save_account, save_password, new TLVArray());
    }

    /** Reads the alarm push settings; the reply (139) is parsed by PushSettingsInfo. */
    public static byte[] getPushAlarmSettings(@NonNull String camId, @NonNull String save_account, @NonNull String save_password) {
        return legacy(GSS_MSG_GET_PUSH_ALARM_SETTINGS_REQ, 1, camId, save_account, save_password, new TLVArray());
    }

    /** Writes the alarm push settings; PIR and temperature alarm are sent only when the camera has them (not -1). */
    public static byte[] setPushAlarmSettings(@NonNull String camId, @NonNull String save_account, @NonNull String save_password, @NonNull PushSettingsInfo info) {
        TLVArray elements = new TLVArray();
        elements.add(new TLV(TYPE_PUSH_MOTION_ALARM, ByteBuffer.allocate(4).putInt(info.motion_alarm).array(), TLV.VERSION.ONE));
        elements.add(new TLV(TYPE_PUSH_SOUND_ALARM, ByteBuffer.allocate(4).putInt(info.sound_alarm).array(), TLV.VERSION.ONE));
        if (info.pir_startus != -1)
            elements.add(new TLV(TYPE_PUSH_PIR_STATUS, ByteBuffer.allocate(4).putInt(info.pir_startus).array(), TLV.VERSION.ONE));
        if (info.temperature_alarm != -1) {
            elements.add(new TLV(TYPE_PUSH_TEMPERATURE_ALARM, ByteBuffer.allocate(4).putInt(info.temperature_alarm).array(), TLV.VERSION.ONE));
            elements.add(new TLV(TYPE_HIGH_TEMPERATURE, ByteBuffer.allocate(4).putInt(info.high_temperature).array(), TLV.VERSION.ONE));
            elements.add(new TLV(TYPE_LOW_TEMPERATURE, ByteBuffer.allocate(4).putInt(info.low_temperature).array(), TLV.VERSION.ONE));
        }
        return legacy(GSS_MSG_SET_PUSH_ALARM_SETTINGS_REQ, 1, camId, save_account, save_password, elements);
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

    private static byte[] legacy(int command, int channel, String camId, String save_account, String save_password, TLVArray elements) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);                   // length, filled in below
        out.write(0);
        out.write(0x01);                // message format version
        out.write(command);
        out.write(0x01);                // channel
        out.write(0x01);
        out.write(channel);
        writeString(out, 0x02, camId);
        writeString(out, 0x0e, save_account);
        writeString(out, 0x0f, save_password);
        byte[] body = elements.toByteArray();
        out.write(body, 0, body.length);
        out.write(0xFE);                // end block
        byte[] packet = out.toByteArray();
        int length = packet.length - 4;
        packet[2] = (byte) (length >> 8);
        packet[3] = (byte) length;
        return packet;
    }

    private static void writeString(ByteArrayOutputStream out, int type, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        out.write(type);
        out.write(bytes.length + 1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }
}
