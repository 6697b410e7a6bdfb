/*
 * Inspects Z-Wave scene command-status byte arrays, plus a few scene values, so callers can tell
 * what kind of device a scene entry targets and what state it holds. Every byte parser wraps the
 * array in a ByteBuffer and walks device records, each a length byte followed by that many bytes
 * whose first byte is the command class. Except checkIsColorBulb, they skip a leading total-length
 * byte first. The type checks before checkIsColorBulb catch any exception and answer false, while
 * checkIsColorBulb and the color readers have no try block, so a malformed array throws to the
 * caller. The remaining helpers patch a CmdStatus by manufacturer id, test button bit flags and
 * bound temperatures, and share no mutable state.
 */
package com.cydenex.utility;

import android.graphics.Color;
import android.util.Log;

import java.nio.ByteBuffer;

public class SceneUtil {

    /**
     * Inclusive bounds for isTemperatureOutOfRange; each Fahrenheit bound is its Celsius bound
     * times 9/5 plus 32, e.g. 115 °C gives 115 × 1.8 + 32 = 239 °F, and 0 °C gives 32 °F.
     */
    private static final int temperatureMinValueC = 0;
    private static final int temperatureMaxValueC = 115;
    private static final int temperatureMinValueF = 32;
    private static final int temperatureMaxValueF = 239;

    /*
     * return: is a sequencer button or not.
     */
    public static boolean isSequencer(ZwaveSceneAllInfoData.CmdStatus item) {
        // Only the exact pair room 255 and node 1 counts; room 255 with any other node is an
        // ordinary entry.
        if (255 == item.room_id && 1 == item.node_id) {
            return true;
        }
        return false;
    }

    /*
     * check the first device's command class (0x25, 0x26 or MultiChannelCommandClass 0x60).
     *  return: true when MultiChannelCommandClass or SwitchBinaryCmdClass.
     */
    public static boolean checkConfioMultiChannel(byte[] cmdStatus) {

        try {
            // Only the first device record decides the answer. A null or empty array throws inside
            // the try and so yields false.
            ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);
            // skip the total length
            buffer.get();

            // An array holding only the total-length byte yields false.
            if (buffer.hasRemaining()) {

                // Masking reads the length as 0 to 255, so a length byte of 0x80 means 128 rather
                // than -128.
                short deviceLen = (short) (buffer.get() & 0xFF);
                if (deviceLen > 0) {
                    byte[] device = new byte[deviceLen];
                    // A length larger than the bytes left throws BufferUnderflowException, which
                    // the catch turns into false.
                    buffer.get(device);

                    boolean isMultiCmd = false;
                    boolean isBinaryCmd = false;
                    // Get CmdClass
                    if ((device[0] & 0xFF) == 0x25 ||
                            (device[0] & 0xFF) == 0x26) {
                        isBinaryCmd = true;
                    } else if ((device[0] & 0xFF) == 0x60) {
                        isMultiCmd = true;
                    }

                    // Classes 0x25, 0x26 and 0x60 give true; any other class in the first record
                    // gives false even if a later record would match.
                    if (isMultiCmd || isBinaryCmd) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("checkConfioMultiChannel", "Error:" + e.getMessage());
            return false;
        }
        return false;
    }

    /*
     * check if one or more switches or multi channel commands are ON.
     *  return: true when one of them is ON.
     */
    public static boolean checkMultiChannelIsPowerOn(byte[] cmdStatus, ZwaveAllInfoData zD) {

        try {
            // Scans records in order and returns true on the first one found on. A record too
            // short for the indices read below throws, and the catch returns false even if a later
            // record is on.
            ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);
            // skip the total length
            buffer.get();

            while (buffer.hasRemaining()) {
                short device_len = (short) (buffer.get() & 0xFF);
                // A zero length byte ends the scan, so any records after it are ignored.
                if (device_len <= 0) {
                    break;
                }

                byte[] device = new byte[device_len];
                buffer.get(device);

                boolean isMultiCmd = false;
                boolean isBinaryCmd = false;
                // Get CmdClass
                if ((device[0] & 0xFF) == 0x25 ||
                        (device[0] & 0xFF) == 0x26) {
                    isBinaryCmd = true;
                } else if ((device[0] & 0xFF) == 0x60) {
                    isMultiCmd = true;
                }

                // A multi-channel record keeps its channel count in device[3] and the channel
                // values at device[5 + 2*i]. For example, a count of 2 checks device[5] and
                // device[7], and any non-zero value means on.
                if (isMultiCmd) {
                    // channels num
                    int channels_len = device[3];
                    if (channels_len > 0) {
                        for (int i = 0; i < (device[3] & 0xFF); i++) {
                            if (0 != device[(i * 2) + 5]) {
                                return true;
                            }
                        }
                    }
                } else if (isBinaryCmd) {
                    // For 0x25 and 0x26 records the level sits in device[2]; any non-zero value
                    // counts as on, so a dimmer at level 1 is on.
                    if (device[2] != 0) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            Log.e("checkMultiChannelIsPowerOn", "Error:" + e.getMessage());
            return false;
        }

        return false;
    }

    /*
     * check SwitchBinaryCmdClass for devices with one or more multi channel setting.
     *  return: switch_binary
     */
    public static boolean checkIsSwitchBinary(byte[] cmdStatus) {
        try {
            // True on the first record whose class is 0x25, or on a 0x60 record whose device[2] is
            // 0x25. A record of class 0x26 alone does not qualify, unlike in
            // checkConfioMultiChannel.
            ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);
            // skip the total length
            buffer.get();

            while (buffer.hasRemaining()) {
                short deviceLen = (short) (buffer.get() & 0xFF);
                if (deviceLen <= 0) {
                    break;
                }
                byte[] device = new byte[deviceLen];
                buffer.get(device);

                if ((device[0] & 0xFF) == 0x25) {
                    return true;
                } else if ((device[0] & 0xFF) == 0x60) {
                    // For a 0x60 record the class compared is device[2], not device[0].
                    if ((device[2] & 0xFF) == 0x25) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            Log.e("checkIsSwitchBinary", "Error:" + e.getMessage());
            return false;
        }
        return false;
    }

    /*
     * check command classes 0x70 (configuration) and 0x94 for ZXT310
     *  return: zxt310
     */
    public static boolean checkIsZXT310(byte[] cmdStatus) {
        // Both flags persist across records, so the two classes may come from different records in
        // either order.
        boolean isConfiguration = false;
        boolean isMeter = false;

        try {

            ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);
            // skip the total length
            buffer.get();

            while (buffer.hasRemaining()) {
                short deviceLen = (short) (buffer.get() & 0xFF);
                if (deviceLen <= 0) {
                    break;
                }
                byte[] device = new byte[deviceLen];
                buffer.get(device);

                if ((device[0] & 0xFF) == 0x70) {
                    isConfiguration = true;
                } else if ((device[0] & 0xFF) == 0x94) {
                    isMeter = true;
                }
            }

        } catch (Exception e) {
            Log.e("checkIsZXT310", "Error:" + e.getMessage());
            return false;
        }

        // Either class alone gives false; any parse exception also gives false, even after both
        // were seen.
        return (isConfiguration && isMeter);
    }

    /*
    * check cmd class 0x79 for sound switch
    *  return: sound switch
    */
    public static boolean checkIsSoundSwitch(byte[] cmdStatus) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);
            // skip the total length
            buffer.get();

            while (buffer.hasRemaining()) {
                short deviceLen = (short) (buffer.get() & 0xFF);
                if (deviceLen <= 0) {
                    break;
                }
                byte[] device = new byte[deviceLen];
                buffer.get(device);

                // The first 0x79 record answers true; later records are not read.
                if ((device[0] & 0xFF) == 0x79) {
                    return true;
                }
            }

        } catch (Exception e) {
            Log.e("checkIsSoundSwitch", "Error:" + e.getMessage());
            return false;
        }
        return false;
    }

    /* check COLOR_SWITCH cmd class (0x33) for color bulb
     * return: is Color Bulb.
    */
    public static boolean checkIsColorBulb(byte[] cmdStatus) {
        // Unlike the other parsers, the first byte is not skipped but used as the maximum number
        // of records to scan. For example, a first byte of 3 scans at most three records. An empty
        // array throws BufferUnderflowException to the caller.
        ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);

        short len = (short) (buffer.get() & 0xFF);

        for (int i = 0; i < len && buffer.hasRemaining(); ++i) {

            // The length is read as a signed byte here, so a length of 128 or more counts as
            // non-positive and stops the scan.
            byte deviceLen = buffer.get();
            if (deviceLen <= 0) {
                break;
            }

            byte[] device = new byte[deviceLen];
            buffer.get(device, 0, deviceLen);

            if (((short) device[0] & 0xFF) == 0x33) {
                return true;
            }

        }
        return false;
    }

    /*
     * get r g b
     */
    public static void convertRGBColorToHSV(byte[] cmdStatus, float[] hsvValue) {
        // The result is written into the caller's hsvValue, which Color.RGBToHSV fills as hue,
        // saturation and value, so it needs at least three elements. Only the first two records
        // are examined. If neither yields a full color, hsvValue keeps its prior contents unless
        // an empty record reset it.
        ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);

        // skip the total length
        buffer.get();

        for (int i = 0; i < 2 && buffer.hasRemaining(); ++i) {
            // process up to two devices
            byte deviceLen = buffer.get();

            // An empty record resets hsvValue to black and moves on to the second record.
            if (0 >= deviceLen) {
                //init h s v all to zero
                Color.RGBToHSV(0, 0, 0, hsvValue);
                continue;
            }

            // get the real data
            byte[] device = new byte[deviceLen];
            buffer.get(device, 0, deviceLen);

            // The first color record settles the outcome: the method returns whether or not all
            // three channels are found.
            if ((device[0] & 0xFF) == 0x33) {
                int r = -1, g = -1, b = -1;
                // Component pairs start at device[3], with device[j] the component id and
                // device[j+1] its value; ids 2, 3 and 4 are red, green and blue. For example,
                // {0x33, x, x, 2, 255, 3, 0, 4, 128} gives r=255, g=0, b=128. The pairs must fill
                // the record exactly, since device[j+1] is read for the last j.
                for (int j = 3; j < deviceLen; j = j + 2) {
                    if (0x02 == device[j]) {
                        r = device[j + 1] & 0xFF;
                    } else if (0x03 == device[j]) {
                        g = device[j + 1] & 0xFF;
                    } else if (0x04 == device[j]) {
                        b = device[j + 1] & 0xFF;
                    }
                }
                // A missing channel returns with hsvValue unchanged.
                if (-1 == r || -1 == g || -1 == b) {
                    return;
                }

                Color.RGBToHSV(r, g, b, hsvValue);
                return;
            }
        }
    }

    /*
     * get r g b
     */
    public static int checkRGBColorValue(byte[] cmdStatus) {
        // Uses the same two-record walk as convertRGBColorToHSV but packs the channels into an
        // opaque ARGB int. For example, r=255, g=0, b=128 gives 0xFFFF0080, and any failure gives
        // Color.BLACK.
        ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);

        // skip the total length
        buffer.get();

        for (int i = 0; i < 2 && buffer.hasRemaining(); ++i) {
            // process up to two devices
            byte deviceLen = buffer.get();

            // Unlike convertRGBColorToHSV, an empty record is simply skipped and leaves nothing
            // reset.
            if (0 >= deviceLen) {
                continue;
            }

            // get the real data
            byte[] device = new byte[deviceLen];
            buffer.get(device, 0, deviceLen);

            if ((device[0] & 0xFF) == 0x33) {

                int r = -1, g = -1, b = -1;
                for (int j = 3; j < deviceLen; j = j + 2) {
                    if (0x02 == device[j]) {
                        r = device[j + 1] & 0xFF;
                    } else if (0x03 == device[j]) {
                        g = device[j + 1] & 0xFF;
                    } else if (0x04 == device[j]) {
                        b = device[j + 1] & 0xFF;
                    }
                }
                if (-1 != r && -1 != g && -1 != b) {
                    return Color.rgb(r, g, b);
                } else {
                    // An incomplete first color record ends the search, so a second color record
                    // is never consulted.
                    break;
                }
            }
        }
        return Color.BLACK;
    }

    /*
      * get warm_white
      */
    public static int checkWarmColorValue(byte[] cmdStatus) {
        // Returns the value paired with component id 0 in the first color record, as 0 to 255. An
        // absent component also returns 0, so callers cannot tell it from a level of 0.
        ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);

        // skip the total length
        buffer.get();

        for (int i = 0; i < 2 && buffer.hasRemaining(); ++i) {
            // process up to two devices
            byte deviceLen = buffer.get();

            if (0 >= deviceLen) {
                continue;
            }

            // get the real data
            byte[] device = new byte[deviceLen];
            buffer.get(device, 0, deviceLen);

            if ((device[0] & 0xFF) == 0x33) {
                for (int j = 3; j < deviceLen; j = j + 2) {
                    if (0x00 == device[j]) {
                        return device[j + 1] & 0xFF;
                    }
                }

                // A first color record without id 0 stops the search here, so the second record is
                // not examined.
                break;
            }
        }
        return 0;
    }

    /*
      * get cool_white
      */
    public static int checkCoolColorValue(byte[] cmdStatus) {
        // Mirrors checkWarmColorValue but looks for component id 1; absence likewise returns 0.
        ByteBuffer buffer = ByteBuffer.wrap(cmdStatus);

        // skip the total length
        buffer.get();

        for (int i = 0; i < 2 && buffer.hasRemaining(); ++i) {
            // process up to two devices
            byte deviceLen = buffer.get();

            if (0 >= deviceLen) {
                continue;
            }

            // get the real data
            byte[] device = new byte[deviceLen];
            buffer.get(device, 0, deviceLen);

            if ((device[0] & 0xFF) == 0x33) {
                for (int j = 3; j < deviceLen; j = j + 2) {
                    if (0x01 == device[j]) {
                        return device[j + 1] & 0xFF;
                    }
                }
                break;
            }
        }
        return 0;
    }

    /**
     * adjust some information for special devices,
     * identified by their manufacturer id.
     */
    public static void adjustSpecialDeviceInfo(ZwaveSceneAllInfoData.CmdStatus cmdStatus, ZwaveAllInfoData zData) {

        if (null == cmdStatus || null == zData) {
            Log.e("SceneUtil", "adjustSpecialDeviceInfo: cmdStatus or zData is null.");
            return;
        }

        // A non-null manufacturerId must hold at least six bytes, since indices 0 to 5 are read
        // without a length check.
        byte[] manufacturerId = zData.manufacturerId;
        if (null != manufacturerId) {
            // Two exact six-byte ids receive identical changes, and only when the entry's
            // cmd_class is 0x26. Any other id or class leaves cmdStatus untouched.
            if (manufacturerId[0] == (byte) 0x01 &&
                    manufacturerId[1] == (byte) 0x59 &&
                    manufacturerId[2] == (byte) 0x00 &&
                    manufacturerId[3] == (byte) 0x01 &&
                    manufacturerId[4] == (byte) 0x00 &&
                    manufacturerId[5] == (byte) 0x53) {
                if (cmdStatus.cmd_class == 0x26) {
                    cmdStatus.support_buzzer = -1;
                    cmdStatus.support_alarm = -1;
                    cmdStatus.support_multilevel_switch = 1;
                    cmdStatus.support_switch = 1;
                    cmdStatus.sensor_type_value = 7;
                }
            } else if (manufacturerId[0] == (byte) 0x01 &&
                    manufacturerId[1] == (byte) 0x3C &&
                    manufacturerId[2] == (byte) 0x00 &&
                    manufacturerId[3] == (byte) 0x05 &&
                    manufacturerId[4] == (byte) 0x00 &&
                    manufacturerId[5] == (byte) 0x7E
                    ) {

                if (cmdStatus.cmd_class == 0x26) {
                    cmdStatus.support_buzzer = -1;
                    cmdStatus.support_alarm = -1;
                    cmdStatus.support_multilevel_switch = 1;
                    cmdStatus.support_switch = 1;
                    cmdStatus.sensor_type_value = 7;
                }
            }
        }
    }

    public static boolean isSupportHeldAndRelease(int btnValue) {
        // Bit value 2 or bit value 4 marks held and release support. For example, 2 and 6 give
        // true, while 1 and 8 give false.
        return (2 == (btnValue & 2))
                || (4 == (btnValue & 4));
    }

    public static boolean isTemperatureOutOfRange(int temperatureValue, boolean isCelsius) {
        // The bounds are inclusive: 115 in Celsius is in range and 116 is out; in Fahrenheit, 239
        // is in and 240 is out.
        if (isCelsius) {
            if (temperatureValue < temperatureMinValueC
                    || temperatureValue > temperatureMaxValueC) {
                return true;
            }
        } else {
            if (temperatureValue < temperatureMinValueF
                    || temperatureValue > temperatureMaxValueF) {
                return true;
            }
        }
        return false;
    }
}
