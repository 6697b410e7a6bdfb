package com.cydenex.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;

/**
 * What a camera or gateway supports, read from its model id and from the seven function bytes
 * its online status reports (function_bits), plus a few small helpers the camera pages share.
 * <p>
 * Model ids: gateways 151, 152, 201; doorbells 209 to 214, of which 213 and 214 keep their
 * recordings on the SD card instead of the cloud; the PTZ series IC502 (101, 102), IC731 (131,
 * 132) and IC737 (135, 136); the LTE camera 727 (122); the 3GPP-only cameras 23 to 26.
 * <p>
 * Function bits (byte[index] bit n, bit 0 the lowest), besides those the pages test directly
 * (byte 0 bits 0-3 SD card, byte 1 bits 0-3 temperature chart / Dropbox / 1280x800 / Z-Wave
 * control, byte 2 bits 1 and 5 NAS and time lapse, byte 3 bits 0, 2, 3, 4):
 * byte 1 bit 3 Z-Wave functions; byte 0 bit 4 SD card format; byte 2 bit 2 playback fast forward,
 * bit 3 whole event history, bit 4 new encryption; byte 3 bit 1 scene toggle, bit 5 user
 * management, bit 6 hotkey sequencer, bit 7 scene sequencer; byte 4 bit 0 user code index,
 * bit 1 thermostat schedule, bit 2 S2 device adding, bit 3 SmartStart, bit 4 multi channel in
 * a single command, bit 5 extension gateway, bit 6 SmartVest status control, bit 7 hotkeys and
 * groups.
 */
public class CameraUtils {

    private static final String _TAG = "CameraUtils";

    public enum streamType {
        NORMAL,
        MOBILE,
        NORMAL_AND_MOBILE
    }

    private static final int[] GATEWAY_MODELS = {151, 152, 201};
    private static final int[] DOORBELL_MODELS = {209, 210, 211, 212, 213, 214};
    private static final int[] DOORBELL_WITHOUT_CLOUD_MODELS = {213, 214};
    private static final int[] IC502_MODELS = {101, 102};
    private static final int[] IC731_MODELS = {131, 132};
    private static final int[] IC737_MODELS = {135, 136};
    private static final int[] LTE_727_MODELS = {122};
    private static final int[] MOBILE_ONLY_MODELS = {23, 24, 25, 26};
    /** Models with a 720p main stream next to the mobile stream. */
    private static final int[] NORMAL_AND_MOBILE_MODELS = {113, 122, 133, 136, 152, 201, 202, 210, 211, 212, 213};
    /** Models that list their recordings newest first. */
    private static final int[] REVERSED_PLAYBACK_MODELS = {209, 210, 211, 212, 213, 214};
    /** The first gateway firmware that accepts Daikin type C air conditioners. */
    private static final int DAIKIN_TYPE_C_FIRMWARE = 2000;

    private static boolean isModelIn(int modelId, int[] models) {
        for (int m : models) {
            if (m == modelId) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBitSet(byte[] functionBits, int index, int bit) {
        return functionBits != null && functionBits.length > index && ((functionBits[index] >> bit) & 0x01) == 1;
    }

    public static boolean isSupportGateway(int modelId) {
        return isModelIn(modelId, GATEWAY_MODELS);
    }

    public static boolean isSupportDoorBell(int modelId) {
        return isModelIn(modelId, DOORBELL_MODELS);
    }

    public static boolean isDoorBellWithOutCloud(int modelId) {
        return isModelIn(modelId, DOORBELL_WITHOUT_CLOUD_MODELS);
    }

    public static boolean isIC502Series(int modelId) {
        return isModelIn(modelId, IC502_MODELS);
    }

    public static boolean isIC731Series(int modelId) {
        return isModelIn(modelId, IC731_MODELS);
    }

    public static boolean isIC737Series(int modelId) {
        return isModelIn(modelId, IC737_MODELS);
    }

    public static boolean isSupport727LTE(int modelId) {
        return isModelIn(modelId, LTE_727_MODELS);
    }

    public static boolean isPlaybackDataNeedReverse(int modelId) {
        return isModelIn(modelId, REVERSED_PLAYBACK_MODELS);
    }

    public static streamType getStreamType(int modelId) {
        if (isModelIn(modelId, MOBILE_ONLY_MODELS)) {
            return streamType.MOBILE;
        }
        if (isModelIn(modelId, NORMAL_AND_MOBILE_MODELS)) {
            return streamType.NORMAL_AND_MOBILE;
        }
        return streamType.NORMAL;
    }

    /**
     * True when the camera has not reported its function bits yet: none, or all zero.
     */
    public static boolean isFunctionBitNull(byte[] functionBits) {
        if (functionBits == null) {
            return true;
        }
        for (byte b : functionBits) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSupportZwaveFunction(byte[] functionBits) {
        return isBitSet(functionBits, 1, 3);
    }

    public static boolean isSupportSDCardFormat(byte[] functionBits) {
        return isBitSet(functionBits, 0, 4);
    }

    public static boolean isSupportPlaybackFastForward(byte[] functionBits) {
        return isBitSet(functionBits, 2, 2);
    }

    public static boolean isSupportGetAllEventHistory(byte[] functionBits) {
        return isBitSet(functionBits, 2, 3);
    }

    public static boolean isSupportNewEncrypt(byte[] functionBits) {
        return isBitSet(functionBits, 2, 4);
    }

    public static boolean isSupportSceneToggleFunction(byte[] functionBits) {
        return isBitSet(functionBits, 3, 1);
    }

    public static boolean isSupportUserManagement(byte[] functionBits) {
        return isBitSet(functionBits, 3, 5);
    }

    public static boolean isSupportUserManagement(CameraData cd) {
        return cd != null && isSupportUserManagement(cd.function_bits);
    }

    public static boolean isSupportHotkeySequencer(byte[] functionBits) {
        return isBitSet(functionBits, 3, 6);
    }

    public static boolean isSupportSceneSequencer(byte[] functionBits) {
        return isBitSet(functionBits, 3, 7);
    }

    public static boolean isSupportUserCodeIndex(byte[] functionBits) {
        return isBitSet(functionBits, 4, 0);
    }

    public static boolean isSupportThermostatSchedule(byte[] functionBits) {
        return isBitSet(functionBits, 4, 1);
    }

    public static boolean isSupportS2DeviceAddingProcess(byte[] functionBits) {
        return isBitSet(functionBits, 4, 2);
    }

    public static boolean isSupportSmartStart(byte[] functionBits) {
        return isBitSet(functionBits, 4, 3);
    }

    public static boolean isSupportMultiChannelInSignalCommand(byte[] functionBits) {
        return isBitSet(functionBits, 4, 4);
    }

    public static boolean isSupportExtensionSVGateway(byte[] functionBits) {
        return isBitSet(functionBits, 4, 5);
    }

    public static boolean isSupportControlSmartVestStatus(byte[] functionBits) {
        return isBitSet(functionBits, 4, 6);
    }

    public static boolean isSupportHotkeyAndGroup(CameraData cd) {
        return cd != null && isBitSet(cd.function_bits, 4, 7);
    }

    public static boolean isSupportDaikinTypeC(int firmwareVersion) {
        return firmwareVersion >= DAIKIN_TYPE_C_FIRMWARE;
    }

    /**
     * The room list lets the user rename the "unassigned" room.
     */
    public static boolean isSupportRenameUnassigned() {
        return true;
    }

    /**
     * Playback opens through the calendar of the recordings stored per camera.
     */
    public static boolean isUseNewPlayback() {
        return true;
    }

    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A camera id is nine digits.
     */
    public static boolean checkCameraIdIsVaild(CharSequence camId) {
        if (camId == null || camId.length() != 9) {
            return false;
        }
        for (int i = 0; i < camId.length(); i++) {
            if (!Character.isDigit(camId.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether this app may open a camera, from the client model its online status reported.
     * A camera made for a named client reports that client's code and is refused; a generic
     * camera reports its numeric model id, and a camera whose status has not come yet reports
     * nothing; both are accepted.
     */
    public static boolean checkCameraIsVaild(String clientModelID) {
        if (clientModelID == null || clientModelID.isEmpty()) {
            return true;
        }
        for (int i = 0; i < clientModelID.length(); i++) {
            if (!Character.isDigit(clientModelID.charAt(i))) {
                Log.w(_TAG, "camera made for client " + clientModelID + " is not allowed");
                return false;
            }
        }
        return true;
    }

    /**
     * Puts the app's name where a help text names the service (the "%1$s" placeholder).
     */
    public static String convertCustomServiceName(String text) {
        if (text == null || NewHomeListPage.app_name == null) {
            return text;
        }
        return text.replace("%1$s", NewHomeListPage.app_name);
    }

    /**
     * Four bytes, most significant first.
     */
    public static byte[] intToByteArray(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value};
    }

    /**
     * The fail reason of the SD schedule reply: tag 10 of its entries, 0 when the reply has
     * none, -1 for a packet that is not a version 1 reply.
     */
    public static int parseGetSettingScheduleSDReply(byte[] pkt) {
        if (pkt == null || pkt.length < 6 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD || pkt[4] != 1) {
            return -1;
        }
        int end = Math.min((Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]) + 4, pkt.length);
        for (int i = 6; i + 2 < end; i += Utility.toUnsigned(pkt[i + 1]) + 2) {
            if (pkt[i] == 10) {
                return Utility.toUnsigned(pkt[i + 2]);
            }
        }
        return 0;
    }
}
