/*
 * Holds one Z-Wave event's fields and packs them into a fixed 32-slot Character array in
 * getEventArray. Slots 0 and 1 take node_id and compare, slots 4 to 6 the length, command class
 * and command, and parameter bytes follow from slot 7; slots never written stay null. For command
 * class 113 (0x71), slot 10 is forced to 0xff and slots 7, 11 and 12 are adjusted from the value
 * in slot 11. In delete mode, any other class is rewritten to a fixed 0x71 header.
 */
package com.cydenex.mCamView2;

import java.io.Serializable;

public class ZwaveEventObject implements Serializable {
    public int is_Celsius = 0;
    public int cmdLen;
    public int cmd_class;
    public int cmd;
    public int node_id;
    public int compare;
    public int input_value;
    public String sensor_compare_string;
    /**
     * getEventArray copies cmdLen - 2 of these bytes, so the array must hold at least that many,
     * and cmdLen - 2 must not exceed 25 to stay within the 32 slots.
     */
    public byte parameters[];
    public String parse_str;


    /**
     * is_Delete == 1 selects the delete layout; any other value selects the normal one. Casting a
     * byte to char sign-extends it, so a byte of -1 becomes char 0xFFFF, not 0xFF.
     */
    public Character[] getEventArray(int is_Delete) {
        Character event_string[] = new Character[32];
        event_string[0] = (char) node_id;
        event_string[1] = (char) compare;
        event_string[4] = (char) cmdLen;
        event_string[5] = (char) cmd_class;
        event_string[6] = (char) cmd;
        int offset = 7, i = 0, j = 0;
        if (1 == is_Delete) {
            if (113 == cmd_class) {
                for (i = 0, j = cmdLen - 2; i < j; i++, offset++)
                    event_string[offset] = (char) parameters[i];

                event_string[10] = (char) 0xff;
                // Slot 11 is the fifth parameter byte (parameters[4]); it can be null if cmdLen -
                // 2 is below 5, and it is then left null.
                switch (event_string[11] == null ? (char) 0 : event_string[11]) {
                    case 1:
                        event_string[11] = 1;
                        break;

                    case 2:
                        event_string[11] = 2;
                        break;

                    case 3:
                        event_string[11] = 3;
                        break;

                    case 4:
                        event_string[11] = 4;
                        break;

                    // Only values 5 to 7 change other slots: slot 7 takes the same value and slot
                    // 12 is set, so 5 gives slot 12 = 2.
                    case 5:
                        event_string[7] = 5;
                        event_string[11] = 5;
                        event_string[12] = 2;
                        break;

                    case 6:
                        event_string[7] = 6;
                        event_string[11] = 6;
                        event_string[12] = 0x16;
                        break;

                    case 7:
                        event_string[7] = 7;
                        event_string[11] = 7;
                        // Slot 12 becomes 3 if it already held 2 or 3; otherwise, including null,
                        // it becomes 8.
                        if (event_string[12] == null || (2 != event_string[12]) && (3 != event_string[12]))
                            event_string[12] = 8;
                        else
                            event_string[12] = 3;
                        break;

                    default:
                        break;
                }
            } else {
                // Delete for any other class copies no parameters. Slots 4 to 10 get a fixed
                // header of length 9, and parameters[1] (so at least two bytes are needed) picks
                // slots 11 and 12; for example, 8 gives 7 and 3, and 12 gives 7 and 8. Unlisted
                // values leave both null.
                event_string[4] = 9;
                event_string[5] = 0x71;
                event_string[6] = 5;
                event_string[7] = (char) 0;
                event_string[8] = (char) 0;
                event_string[9] = (char) 0;
                event_string[10] = (char) 0xff;
                switch (parameters[1]) {
                    case 2:
                        event_string[11] = 1;
                        break;
                    case 3:
                        event_string[11] = 2;
                        break;
                    case 4:
                        event_string[11] = 3;
                        break;
                    case 5:
                        event_string[11] = 4;
                        break;
                    case 6:
                        event_string[11] = 5;
                        event_string[12] = 2;
                        break;
                    case 8:
                        event_string[11] = 7;
                        event_string[12] = 3;
                        break;
                    case 10:
                        event_string[11] = 6;
                        event_string[12] = 0x16;
                        break;
                    case 12:
                        event_string[11] = 7;
                        event_string[12] = 8;
                        break;
                }
            }
        } else {
            // Normal mode copies the parameters for every class; only class 113 is then adjusted.
            for (i = 0, j = cmdLen - 2; i < j; i++, offset++)
                event_string[offset] = (char) parameters[i];

            if (113 == cmd_class) {
                event_string[10] = (char) 0xff;
                // Unlike delete mode, values 1 to 4 here also copy into slot 7, and value 7 leaves
                // slot 12 as copied; fewer than five parameters leave slot 11 null, which reaches
                // default.
                switch (event_string[11] == null ? (char) 0 : event_string[11]) {
                    case 1:
                        event_string[7] = 1;
                        event_string[11] = 1;
                        break;

                    case 2:
                        event_string[7] = 2;
                        event_string[11] = 2;
                        break;

                    case 3:
                        event_string[7] = 3;
                        event_string[11] = 3;
                        break;

                    case 4:
                        event_string[7] = 4;
                        event_string[11] = 4;
                        break;

                    case 5:
                        event_string[7] = 5;
                        event_string[11] = 5;
                        event_string[12] = 2;
                        break;

                    case 6:
                        event_string[7] = 6;
                        event_string[11] = 6;
                        event_string[12] = 0x16;
                        break;

                    case 7:
                        event_string[7] = 7;
                        event_string[11] = 7;
                        break;

                    default:
                        break;
                }
            }
        }
        return event_string;
    }

}
