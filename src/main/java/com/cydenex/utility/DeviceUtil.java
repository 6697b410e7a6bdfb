package com.cydenex.utility;

import android.content.res.Resources;

import com.cydenex.viewmodel.models.device.CmdClassInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Recognises Z-Wave products and device capabilities, mostly from the six manufacturer-specific
 * bytes a node reports (manufacturer id, product type id, product id, two bytes each), and
 * converts a few reported values for display.
 * <p>
 * Products under manufacturer 0x0265 with product type 0xAA03 are told apart by the fifth byte
 * (the family) and the sixth (the product): 01-00 ABUS gateway, 02-xx ABUS devices (02-30 the
 * Z-Uno based ABUS module, 02-21 the Daikin air conditioner adapter), 05-01..03 Ness devices of
 * which 05-02 is a zone, 06-02 and 06-04 Confio two- and four-channel modules (06-25 is the Confio
 * Zmote IR controller), 09-21 the Fermax Daikin adapter, 0A-04 the four-channel contact module and
 * 0A-14 the four-channel sensor module. Other brands are recognised by their Z-Wave manufacturer
 * id: Yale 0x0129, POPP 0x0154, NodOn 0x0165 (graphic scene remotes), Goodway 0x0068, Philio
 * 0x013C, Remotec 0x5254 (ZXT-310 AV IR extender xx-83-71, ZXT-600 IR air conditioner 0101-8377).
 */
public class DeviceUtil {

    private static final int CMD_SWITCH_BINARY = 0x25;
    private static final int CMD_SWITCH_MULTILEVEL = 0x26;
    private static final int CMD_COLOR = 0x33;
    private static final int CMD_MULTI_CHANNEL = 0x60;
    private static final int CMD_BARRIER = 0x66;
    private static final int CMD_BATTERY = 0x80;

    private static boolean matches(byte[] id, int... prefix) {
        if (id == null || id.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((id[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static boolean isOwnProduct(byte[] id, int family, int product) {
        return matches(id, 0x02, 0x65, 0xAA, 0x03, family, product);
    }

    // ---- product checks by manufacturer-specific bytes ----

    public static boolean isABUSGateway(byte[] manufacturerId) {
        return isOwnProduct(manufacturerId, 0x01, 0x00);
    }

    public static boolean isABUSGatewayOrDevices(byte[] manufacturerId) {
        return isABUSGateway(manufacturerId) || matches(manufacturerId, 0x02, 0x65, 0xAA, 0x03, 0x02);
    }

    public static boolean isABUSZuno(byte[] manufacturerId) {
        return isOwnProduct(manufacturerId, 0x02, 0x30);
    }

    public static boolean isNessDevice(byte[] manufacturerId) {
        return matches(manufacturerId, 0x02, 0x65, 0xAA, 0x03, 0x05)
                && (manufacturerId[5] >= 1 && manufacturerId[5] <= 3);
    }

    public static boolean isNessZone(byte[] manufacturerId) {
        return isOwnProduct(manufacturerId, 0x05, 0x02);
    }

    public static boolean is4ChannelContactDevice(byte[] manufacturerId) {
        return isOwnProduct(manufacturerId, 0x0A, 0x04);
    }

    public static boolean is4MultiChannelSensorDevice(byte[] manufacturerId) {
        return isOwnProduct(manufacturerId, 0x0A, 0x14);
    }

    public static boolean isAirconPAC03(byte[] manufacturerId) {
        return isOwnProduct(manufacturerId, 0x02, 0x21);
    }

    /**
     * The Daikin adapters take the setpoint as two bytes (tenths of a degree).
     */
    public static boolean isTwoByteAirCon(byte[] manufacturerId) {
        return isOwnProduct(manufacturerId, 0x02, 0x21) || isOwnProduct(manufacturerId, 0x09, 0x21);
    }

    public static boolean isZXT310(byte[] manufacturerId) {
        return matches(manufacturerId, 0x52, 0x54, 0x01)
                && (manufacturerId[4] & 0xFF) == 0x83 && manufacturerId[5] == 0x71;
    }

    public static boolean isZXT600(byte[] manufacturerId) {
        return matches(manufacturerId, 0x52, 0x54, 0x01, 0x01, 0x83, 0x77);
    }

    public static boolean isYaleDevice(byte[] manufacturerId) {
        return matches(manufacturerId, 0x01, 0x29);
    }

    public static boolean checkIsPOPPHomeDoorWindowSensorWithTilt(byte[] manufacturerId) {
        return matches(manufacturerId, 0x01, 0x54, 0x00, 0x04);
    }

    public static boolean isPSK01(byte[] manufacturerId) {
        return matches(manufacturerId, 0x01, 0x3C, 0x00, 0x09, 0x00, 0x22);
    }

    public static boolean isGraphicSceneCOntrol(byte[] manufacturerId) {
        return matches(manufacturerId, 0x01, 0x65);
    }

    public static boolean isSupportSpecialStrip(byte[] manufacturerId) {
        return matches(manufacturerId, 0x00, 0x68, 0x00, 0x03);
    }

    /**
     * The thermostats that report fan mode, mode and setpoint and can also be switched off.
     */
    public static boolean checkIsSetpointThermostatAndSupportOnOff(byte[] manufacturerId) {
        return matches(manufacturerId, 0x00, 0x60, 0x00, 0x15, 0x00, 0x01)
                || matches(manufacturerId, 0x01, 0x9B, 0x00, 0x03, 0x02, 0x02);
    }

    public static boolean checkIsSetpointThermostatAndSupportOnOff(ZwaveAllInfoData data) {
        return data != null && data.thermostatHasOnOff;
    }

    public static boolean isIRController(AnotherGatewayType deviceType) {
        return deviceType == AnotherGatewayType.CONFIO_ZMOTE || deviceType == AnotherGatewayType.ZWAVE_IR_REPEATER;
    }

    // ---- capability checks on a parsed device ----

    private static boolean hasCmdClass(ZwaveAllInfoData data, int cmdClass) {
        if (data == null) {
            return false;
        }
        for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {
            if (status.cmd_class == cmdClass) {
                return true;
            }
        }
        return false;
    }

    public static boolean isConfio2Channel(ZwaveAllInfoData data) {
        return data != null && isOwnProduct(data.manufacturerId, 0x06, 0x02);
    }

    public static boolean isConfio4Channel(ZwaveAllInfoData data) {
        return data != null && isOwnProduct(data.manufacturerId, 0x06, 0x04);
    }

    public static boolean isConfioMultiChannel(ZwaveAllInfoData data) {
        return isConfio2Channel(data) || isConfio4Channel(data);
    }

    public static boolean hasMultiChannel(ZwaveAllInfoData data) {
        return hasCmdClass(data, CMD_MULTI_CHANNEL);
    }

    public static boolean hasBatteryCmd(ZwaveAllInfoData data) {
        return hasCmdClass(data, CMD_BATTERY);
    }

    /**
     * What the endpoints of a multi channel device switch: dimmers when any endpoint is a
     * multilevel switch, otherwise on/off when any is a binary switch.
     */
    public static MULTICHANNEL_TYPE checkMultiChannelType(ZwaveAllInfoData data) {
        boolean binary = false;
        if (data != null) {
            for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {
                if (status.cmd_class != CMD_MULTI_CHANNEL || status.parameters == null || status.parameters.length < 3) {
                    continue;
                }
                int endpointClass = status.parameters[2] & 0xFF;
                if (endpointClass == CMD_SWITCH_MULTILEVEL) {
                    return MULTICHANNEL_TYPE.SWITCH_MULTILEVEL;
                } else if (endpointClass == CMD_SWITCH_BINARY || endpointClass == 0x20) {
                    binary = true;
                }
            }
        }
        return binary ? MULTICHANNEL_TYPE.SWITCH_BINARY : MULTICHANNEL_TYPE.NONE;
    }

    /**
     * On a multi channel device the root switch entry (binary or multilevel switch outside the
     * channels) is the master button that switches every channel.
     */
    public static boolean isMasterBtn(ZwaveAllInfoData data, int index) {
        if (data == null || index < 0 || index >= data.cmd_Status_list.size() || !hasMultiChannel(data)) {
            return false;
        }
        int cmdClass = data.cmd_Status_list.get(index).cmd_class;
        return cmdClass == CMD_SWITCH_BINARY || cmdClass == CMD_SWITCH_MULTILEVEL;
    }

    public static boolean isGarageSwitch(ArrayList<ZwaveAllInfoData.CmdStatus> statusList) {
        if (statusList == null) {
            return false;
        }
        for (ZwaveAllInfoData.CmdStatus status : statusList) {
            if (status.cmd_class == CMD_BARRIER || status.support_garage == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * A multi channel entry (0x60) is valid when its channel (first parameter byte) is one of the
     * device's channels, 1 up to its channel count; a device that did not report a count takes
     * any channel from 1. Other entries are always valid.
     */
    private static boolean isChannelValid(ZwaveAllInfoData data, int cmdClass, byte[] parameters) {
        if (cmdClass != CMD_MULTI_CHANNEL) {
            return true;
        }
        if (data == null || parameters == null || parameters.length == 0) {
            return false;
        }
        int channel = parameters[0] & 0xFF;
        return channel >= 1 && (data.totalChannel <= 0 || channel <= data.totalChannel);
    }

    public static boolean checkChannelIsValid(ZwaveAllInfoData data, CmdClassInfo info) {
        return info != null && isChannelValid(data, info.getCmd_class(), info.getParameters());
    }

    public static boolean checkChannelIsValid(ZwaveAllInfoData data, ZwaveAllInfoData.CmdStatus status) {
        return status != null && isChannelValid(data, status.cmd_class, status.parameters);
    }

    public static boolean checkChannelIsValid(ZwaveAllInfoData data, ZwaveSceneAllInfoData.CmdStatus status) {
        return status != null && isChannelValid(data, status.cmd_class, status.parameters);
    }

    /**
     * A notification of the home security type (4th parameter 7) with the event "product moved"
     * (9) or "impact detected" (10).
     */
    public static boolean isVibration(byte[] parameters) {
        return parameters != null && parameters.length > 5 && parameters[4] == 7
                && (parameters[5] == 9 || parameters[5] == 10);
    }

    // ---- devices found through the parsed device list ----

    private static ZwaveAllInfoData findDevice(int nodeId, ZwaveParseData devices) {
        if (devices == null || devices.ZwaveAllInfoDataArray == null) {
            return null;
        }
        for (ZwaveAllInfoData data : devices.ZwaveAllInfoDataArray) {
            if (data.node_id == nodeId) {
                return data;
            }
        }
        return null;
    }

    public static boolean isColorBlub(int nodeId, ZwaveParseData devices) {
        return hasCmdClass(findDevice(nodeId, devices), CMD_COLOR);
    }

    public static boolean isGoodwayColorStrip(int nodeId, ZwaveParseData devices) {
        ZwaveAllInfoData data = findDevice(nodeId, devices);
        return data != null && isSupportSpecialStrip(data.manufacturerId) && hasCmdClass(data, CMD_COLOR);
    }

    private static int[] roomNodes(int roomId, ZwaveRoomInfoData rooms) {
        if (rooms == null || rooms.ZwaveRoomAllInfoDataArray == null) {
            return new int[0];
        }
        for (ZwaveRoomInfoData room : rooms.ZwaveRoomAllInfoDataArray) {
            if (room.room_id == roomId && room.room_node_id != null) {
                return room.room_node_id;
            }
        }
        return new int[0];
    }

    public static boolean hasColorBlubForSceneRoom(int roomId, ZwaveRoomInfoData rooms, ZwaveParseData devices) {
        for (int nodeId : roomNodes(roomId, rooms)) {
            if (isColorBlub(nodeId, devices)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSupportColorBlubWithWarm(int roomId, ZwaveRoomInfoData rooms, ZwaveParseData devices) {
        for (int nodeId : roomNodes(roomId, rooms)) {
            ZwaveAllInfoData data = findDevice(nodeId, devices);
            if (data != null && hasCmdClass(data, CMD_COLOR) && data.is_WarmWhite > -1) {
                return true;
            }
        }
        return false;
    }

    // ---- values for display ----

    /**
     * A meter reading with at most two decimals and no trailing zeros, e.g. 12.50 gives "12.5".
     */
    public static String convertDoubleValueforPowerMeter(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * The symbol printed on button value of a graphic scene remote (1 circle, 2 plus, 3 minus,
     * 4 star); other values are shown as numbers.
     */
    public static String convertSceneValueToGraphic(int value, Resources resources) {
        switch (value) {
            case 1:
                return "\u25CB";
            case 2:
                return "+";
            case 3:
                return "\u2212";
            case 4:
                return "\u2731";
            default:
                return String.valueOf(value);
        }
    }

    /**
     * Illuminance as a percentage, 1000 lux and above being 100%.
     */
    public static int parseLuxToPercentage(int lux) {
        if (lux <= 0) {
            return 0;
        }
        return Math.min(100, lux / 10);
    }

    /**
     * The lock event of a Yale door lock notification, from its alarm type (first parameter byte)
     * and level (second), the pairs YaleDoorLockSceneDialog writes.
     */
    public static YaleDoorLockEventType parseYaleEventTypes(byte[] parameters) {
        if (parameters == null || parameters.length < 2) {
            return YaleDoorLockEventType.Unknown;
        }
        int type = parameters[0] & 0xFF;
        int level = parameters[1] & 0xFF;
        switch (type) {
            case 0x16:
                return level == 2 ? YaleDoorLockEventType.Unlocked_by_button : YaleDoorLockEventType.Unlocked_manually;
            case 0x15:
                return level == 3 ? YaleDoorLockEventType.Locked_by_button : YaleDoorLockEventType.Locked_manually;
            case 0x18:
                return YaleDoorLockEventType.Locked_by_app;
            case 0x19:
                return YaleDoorLockEventType.Unlocked_by_app;
            case 0x13:
                return level == 251 ? YaleDoorLockEventType.Unlocked_by_master : YaleDoorLockEventType.Unlocked_by_user;
            case 0x90:
                return YaleDoorLockEventType.Unlocked_by_card;
            case 0x91:
                return YaleDoorLockEventType.Unlocked_by_fingerprint;
            case 0x1B:
                return YaleDoorLockEventType.Relocked_automatically;
            case 0xA7:
                return YaleDoorLockEventType.Low_battery;
            case 0xA1:
                return YaleDoorLockEventType.Break_in_alarm;
            default:
                return YaleDoorLockEventType.Unknown;
        }
    }
}
