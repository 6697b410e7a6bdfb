package com.cydenex.mCamView2;

/**
 * Protocol enumerations shared by the request builders.
 */
public class Enumerations {

    /**
     * Setting types of the version-two (two-byte type) TLVs that carry camera settings inside a
     * transparent message. The ordinal is the type sent on the wire; the constants follow the
     * order of the one-byte device TLV codes they correspond to (ByteArrayList.TlvGss2TlvType
     * maps one to the other).
     */
    public enum Gss2Type {
        TYPE_VIDEO_PLAY_PASSWORD, // device TLV 3
        TYPE_WIFI_ENABLE, // device TLV 90
        TYPE_WIFI_SSID, // device TLV 91
        TYPE_WIFI_SECURITY_MODE, // device TLV 92
        TYPE_WIFI_WEP_ENCRYPT, // device TLV 93
        TYPE_WIFI_WEP_KEY, // device TLV 94
        TYPE_WIFI_WPA_ENCRYPT, // device TLV 95
        TYPE_WIFI_WPA_KEY, // device TLV 96
        TYPE_EMAIL_FTP_TRIGGER, // device TLV 108
        TYPE_LOGIN_USERNAME, // device TLV 109
        TYPE_LOGIN_PASSWORD, // device TLV 110
        TYPE_REBOOT, // device TLV 111
        TYPE_TIME_ZONE, // device TLV 112
        TYPE_DAYLIGHT_SAVING, // device TLV 113
        TYPE_DST_RANGE, // device TLV 114
        TYPE_SYSTEM_UP_TIME, // device TLV 115
        TYPE_CURRENT_TIME, // device TLV 116
        TYPE_WIRED_DHCP, // device TLV 117
        TYPE_WIRED_IP_ADDRESS, // device TLV 118
        TYPE_WIRED_NET_MASK, // device TLV 119
        TYPE_WIRED_GATEWAY_IP, // device TLV 120
        TYPE_WIRED_DNS_SERVER1, // device TLV 121
        TYPE_WIRED_DNS_SERVER2, // device TLV 122
        TYPE_WIFI_SCAN, // device TLV 123
        TYPE_WIFI_TEST, // device TLV 124
        TYPE_WIFI_DHCP, // device TLV 125
        TYPE_WIFI_IP_ADDRESS, // device TLV 126
        TYPE_WIFI_NET_MASK, // device TLV 127
        TYPE_WIFI_GATEWAY_IP, // device TLV 128
        TYPE_WIFI_DNS_SERVER1, // device TLV 129
        TYPE_WIFI_DNS_SERVER2, // device TLV 130
        TYPE_PPPOE_ENABLE, // device TLV 131
        TYPE_PPPOE_USERNAME, // device TLV 132
        TYPE_PPPOE_PASSWORD, // device TLV 133
        TYPE_MOTION_SENSITIVITY, // device TLV 134
        TYPE_EMAIL_ALARM, // device TLV 135
        TYPE_EMAIL_RECIPIENT1, // device TLV 136
        TYPE_EMAIL_RECIPIENT2, // device TLV 137
        TYPE_EMAIL_RECIPIENT3, // device TLV 138
        TYPE_SMTP_SERVER, // device TLV 139
        TYPE_SMTP_SERVER_PORT, // device TLV 140
        TYPE_SMTP_USERNAME, // device TLV 141
        TYPE_SMTP_PASSWORD, // device TLV 142
        TYPE_DI_NORMAL_STATUS, // device TLV 143
        TYPE_DI_CURRENT_STATUS, // device TLV 144
        TYPE_DO_NORMAL_STATUS, // device TLV 145
        TYPE_DO_CURRENT_STATUS, // device TLV 146
        TYPE_DO_ALARM_TRIGGER, // device TLV 147
        TYPE_DO_ALARM_DURATION, // device TLV 148
        TYPE_SD_RECORDING, // device TLV 149
        TYPE_SD_FULL_OPTION, // device TLV 150
        TYPE_SD_STATUS, // device TLV 151
        TYPE_SD_SIZE_CAPACITY, // device TLV 152
        TYPE_SD_SIZE_AVAILABLE, // device TLV 153
        TYPE_SCHEDULE_EVENTS, // device TLV 154
        TYPE_INFO_REGISTRATION_STATUS, // device TLV 155
        TYPE_INFO_CURRENT_IP, // device TLV 156
        TYPE_INFO_NETWORK_TYPE, // device TLV 157
        TYPE_INFO_MAC_ADDRESS, // device TLV 158
        TYPE_INFO_WIFI_MAC_ADDRESS, // device TLV 159
        TYPE_INFO_NAT_TYPE, // device TLV 160
        TYPE_SMTP_USE_USER_ACCOUNT, // device TLV 162
        TYPE_SUPPORTED_TYPES, // device TLV 163
        TYPE_SOUND_ALARM_STATUS, // device TLV 167
        TYPE_SOUND_ALARM_SENSITIVITY, // device TLV 168
        TYPE_PIR_STATUS, // device TLV 169
        TYPE_CURRENT_TEMPERATURE, // device TLV 170
        TYPE_HIGH_TEMPERATURE, // device TLV 171
        TYPE_LOW_TEMPERATURE, // device TLV 172
        TYPE_TEMPERATURE_TYPE, // device TLV 173
        TYPE_TEMPERATURE_ALARM, // device TLV 174
        TYPE_TEMPERATURE_ALARM_STATUS, // device TLV 175
        TYPE_CAMERA_NAME, // device TLV 176
        TYPE_SPEAKER_SUPPORT, // device TLV 179
        TYPE_NIGHT_MODE_SUPPORT, // device TLV 180
        TYPE_SPK_ALARM_TRIGGER, // device TLV 181
        TYPE_SPK_ALARM_LOOP_TIMES, // device TLV 182
        TYPE_SPK_ALARM_PLAY, // device TLV 183
        TYPE_3G_MANUAL_CONFIGURE, // device TLV 184
        TYPE_3G_ISP_SELECT, // device TLV 185
        TYPE_3G_APN, // device TLV 186
        TYPE_3G_ATD, // device TLV 187
        TYPE_3G_PIN, // device TLV 188
        TYPE_3G_USERNAME, // device TLV 189
        TYPE_3G_PASSWORD, // device TLV 190
        TYPE_3G_ISP_NAME, // device TLV 191
        TYPE_3G_DONGLE_INFO, // device TLV 192
        TYPE_PRIVACY_MODE, // device TLV 218
        TYPE_SDC_TIME_LAPSE_STATUS, // device TLV 220
        TYPE_TEMPERATURE_RECORDS, // device TLV 228
        TYPE_CLOUD_SELECT, // device TLV 229
        TYPE_CLOUD_RECORDING_OPTION, // device TLV 230
        TYPE_CLOUD_KEEP_DAYS, // device TLV 231
        TYPE_CLOUD_LEFT_FREE_SPACE, // device TLV 232
        TYPE_CLOUD_FULL_OPTION, // device TLV 233
        TYPE_CLOUD_STATUS, // device TLV 234
        TYPE_NAS_IP_ADDRESS, // device TLV 235
        TYPE_NAS_SERVER_NAME, // device TLV 236
        TYPE_NAS_SHARED_FOLDER, // device TLV 237
        TYPE_NAS_ACCESS_ACCOUNT, // device TLV 238
        TYPE_NAS_ACCESS_PASSWORD, // device TLV 239
        TYPE_DROPBOX_TOKEN, // device TLV 240
        TYPE_DROPBOX_TOKEN_SECRET, // device TLV 241
        TYPE_CLOUD_LOGOUT, // device TLV 242
        TYPE_DISABLE_ALL_EVENTS, // device TLV 243
        TYPE_SCHEDULE_EVENTS_V2; // device TLV 245
    }
}
