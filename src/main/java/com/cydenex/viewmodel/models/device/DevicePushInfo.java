/*
 * Holds one event record persisted through Realm and turns it into a 32-slot Character array for
 * callers. Fields are filled one at a time through the realmSet$ accessors, or in one pass from a
 * ZwaveEventObject by the copying method. getEventArray then reads them back only through the
 * realmGet$ accessors. The result keeps header values in slots 0, 1 and 4 to 6 and payload bytes
 * from slot 7 on. Depending on the mode and the command class, it also rewrites slots 7 and 10 to
 * 12.
 */
package com.cydenex.viewmodel.models.device;

import com.cydenex.mCamView2.ZwaveEventObject;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DevicePushInfo extends RealmObject
        implements com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface {

    private int node_id;
    private int compare;
    private int cmdLen;
    private int cmd_class;
    private int cmd;
    /**
     * Raw payload. getEventArray reads its first cmdLen minus 2 entries, or only index 1 when mode
     * is 1 and cmd_class is not 0x71, so it must be non-null and at least that long when that
     * method runs.
     */
    private byte[] parameters;
    private String parse_str;
    private int input_value;
    private String sensor_compare_string;

    private int is_Celsius;
    /**
     * When the instance is a proxy, the Realm object context is injected first, so the realmSet$
     * call that follows has a context to write through. is_Celsius starts at 0 for every new
     * instance.
     */
    public DevicePushInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$is_Celsius(0);

    }

    /**
     * Despite its name this is an ordinary void method, not a constructor, so it must be called on
     * an instance that already exists. It copies all ten fields from the event object in turn. For
     * an unmanaged instance the parameters array reference itself is kept, not a copy.
     */
    public void DevicePushInfo(ZwaveEventObject zwaveEventObject) {
        realmSet$node_id(zwaveEventObject.node_id);
        realmSet$compare(zwaveEventObject.compare);
        realmSet$cmdLen(zwaveEventObject.cmdLen);
        realmSet$cmd_class(zwaveEventObject.cmd_class);
        realmSet$cmd(zwaveEventObject.cmd);
        realmSet$parameters(zwaveEventObject.parameters);
        realmSet$parse_str(zwaveEventObject.parse_str);
        realmSet$input_value(zwaveEventObject.input_value);
        realmSet$sensor_compare_string(zwaveEventObject.sensor_compare_string);
        realmSet$is_Celsius(zwaveEventObject.is_Celsius);

    }

    /**
     * Builds a fresh 32-element array on each call. Any slot not written stays null, including
     * slots 2 and 3, so callers must handle null entries. Each int is narrowed by a char cast, so
     * only its low 16 bits survive.
     */
    public  Character [] getEventArray(int mode) {
        Character[] EventArray = new Character[32];
        EventArray[0] = (char) realmGet$node_id();
        EventArray[1] = (char) realmGet$compare();
        EventArray[4] = (char) realmGet$cmdLen();
        EventArray[5] = (char) realmGet$cmd_class();
        EventArray[6] = (char) realmGet$cmd();

        // Mode 1 with command class 0x71 copies the payload and then normalises slots 7, 11 and
        // 12. Mode 1 with any other class drops the payload and builds a class 0x71 header from
        // parameters[1]. Every other mode value takes the else branch.
        if (1 == mode) {
            if (0x71 == realmGet$cmd_class()) {
                // Copies cmdLen minus 2 payload bytes into slot 7 onward. A cmdLen above 27
                // overruns the 32-slot array, a shorter parameters array throws, and a cmdLen of 2
                // or less copies nothing. A negative byte is sign-extended by the char cast, so -1
                // becomes 0xFFFF.
                for (int i = 0; i < (realmGet$cmdLen() - 2); i++) {
                    EventArray[7 + i] = (char) realmGet$parameters()[i];

                }
                // Slot 10 is forced to 0xff after the copy, overwriting the payload byte that
                // landed there when cmdLen is 6 or more.
                EventArray[10] = 0xff;
                // The switch reads the payload byte copied into slot 11, treating null as 0. Slot
                // 11 is only filled when cmdLen is at least 7; for example, cmdLen 7 copies
                // parameters[0..4] into slots 7 to 11. Values 1 to 4 leave the slots as they are,
                // 5 to 7 also rewrite slot 7 and set slot 12, and any other value falls to default
                // untouched.
                switch (EventArray[11] == null ? (char) 0 : EventArray[11]) {
                    case (char) 1:
                        EventArray[11] = (char) 1;
                        break;

                    case (char) 2:
                        EventArray[11] = (char) 2;
                        break;

                    case (char) 3:
                        EventArray[11] = (char) 3;
                        break;

                    case (char) 4:
                        EventArray[11] = (char) 4;
                        break;

                    case (char) 5:
                        EventArray[7] = (char) 5;
                        EventArray[11] = (char) 5;
                        EventArray[12] = (char) 2;
                        break;

                    case (char) 6:
                        EventArray[7] = (char) 6;
                        EventArray[11] = (char) 6;
                        EventArray[12] = (char) 0x16;
                        break;

                    case (char) 7:
                        EventArray[7] = (char) 7;
                        EventArray[11] = (char) 7;
                        // For value 7, a slot 12 byte of 2 or 3 becomes 3. Anything else becomes
                        // 8, including null, which is what slot 12 holds when cmdLen is below 8.
                        if (EventArray[12] != null && (EventArray[12] == (char) 2 || EventArray[12] == (char) 3)) {
                            EventArray[12] = (char) 3;
                        } else {
                            EventArray[12] = (char) 8;
                        }
                        break;

                    default:
                        break;
                }
            } else {//Other Channel Data

                // Rewrites the header to cmdLen 9, class 0x71 and cmd 5, zeroes slots 7 to 9 and
                // sets slot 10 to 0xff. The node id and compare values in slots 0 and 1 are kept,
                // and of the payload only parameters[1] is used.
                EventArray[4] = (char) 9;
                EventArray[5] = (char) 0x71;
                EventArray[6] = (char) 5;
                EventArray[7] = (char) 0;
                EventArray[8] = (char) 0;
                EventArray[9] = (char) 0;
                EventArray[10] = 0xff;
                // Maps parameters[1] to a slot 11 value and, in some cases, a slot 12 value. For
                // example, 6 gives 5 and 2, 8 gives 7 and 3, and 12 gives 7 and 8. Any unlisted
                // value, such as 7, 9, 11 or a negative byte, leaves slots 11 and 12 null.
                // parameters needs at least two entries here.
                switch (realmGet$parameters()[1]) {
                    case 2:
                        EventArray[11] = (char) 1;
                        break;

                    case 3:
                        EventArray[11] = (char) 2;
                        break;

                    case 4:
                        EventArray[11] = (char) 3;
                        break;

                    case 5:
                        EventArray[11] = (char) 4;
                        break;

                    case 6:
                        EventArray[11] = (char) 5;
                        EventArray[12] = (char) 2;
                        break;

                    case 8:
                        EventArray[11] = (char) 7;
                        EventArray[12] = (char) 3;
                        break;

                    case 10:
                        EventArray[11] = (char) 6;
                        EventArray[12] = (char) 0x16;
                        break;

                    case 12:
                        EventArray[11] = (char) 7;
                        EventArray[12] = (char) 8;
                        break;
                }
            }

        }// end mode1

        else { //Other modes
            // Outside mode 1 the payload is copied for every command class, with the same length
            // limits as in mode 1. Only class 0x71 is then post-processed.
            for (int i = 0; i < (realmGet$cmdLen() - 2); i++) {
                EventArray[7 + i] = (char) realmGet$parameters()[i];

            }
            if (0x71 == realmGet$cmd_class()) {
                EventArray[10] = 0xff;
                // Values 1 to 7 in slot 11 are mirrored into slot 7, and 5 and 6 also set slot 12
                // as in mode 1. Unlike mode 1, value 7 leaves slot 12 as copied.
                switch (EventArray[11] == null ? (char) 0 : EventArray[11]) {
                    case (char) 1:
                        EventArray[7] = (char) 1;
                        EventArray[11] = (char) 1;
                        break;

                    case (char) 2:
                        EventArray[7] = (char) 2;
                        EventArray[11] = (char) 2;
                        break;

                    case (char) 3:
                        EventArray[7] = (char) 3;
                        EventArray[11] = (char) 3;
                        break;

                    case (char) 4:
                        EventArray[7] = (char) 4;
                        EventArray[11] = (char) 4;
                        break;

                    case (char) 5:
                        EventArray[7] = (char) 5;
                        EventArray[11] = (char) 5;
                        EventArray[12] = (char) 2;
                        break;

                    case (char) 6:
                        EventArray[7] = (char) 6;
                        EventArray[11] = (char) 6;
                        EventArray[12] = (char) 0x16;
                        break;

                    case (char) 7:
                        EventArray[7] = (char) 7;
                        EventArray[11] = (char) 7;
                        break;

                    default:
                        break;
                }

            }
        }
        return EventArray;
    }

    public void DevicePushInfo() {}

    /**
     * These accessors read and write the plain fields on an unmanaged instance. getEventArray
     * reads through the realmGet$ methods rather than the fields, so a proxy subclass that
     * overrides them is read correctly.
     */
    @Override
    public int realmGet$cmd() {
        return this.cmd;
    }

    @Override
    public int realmGet$cmdLen() {
        return this.cmdLen;
    }

    @Override
    public int realmGet$cmd_class() {
        return this.cmd_class;
    }

    @Override
    public int realmGet$compare() {
        return this.compare;
    }

    @Override
    public int realmGet$input_value() {
        return this.input_value;
    }

    @Override
    public int realmGet$is_Celsius() {
        return this.is_Celsius;
    }

    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public byte[] realmGet$parameters() {
        return this.parameters;
    }

    @Override
    public String realmGet$parse_str() {
        return this.parse_str;
    }

    @Override
    public String realmGet$sensor_compare_string() {
        return this.sensor_compare_string;
    }

    @Override
    public void realmSet$cmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public void realmSet$cmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
    }

    @Override
    public void realmSet$cmd_class(int cmd_class) {
        this.cmd_class = cmd_class;
    }

    @Override
    public void realmSet$compare(int compare) {
        this.compare = compare;
    }

    @Override
    public void realmSet$input_value(int input_value) {
        this.input_value = input_value;
    }

    @Override
    public void realmSet$is_Celsius(int is_Celsius) {
        this.is_Celsius = is_Celsius;
    }

    @Override
    public void realmSet$node_id(int node_id) {
        this.node_id = node_id;
    }

    @Override
    public void realmSet$parameters(byte[] parameters) {
        this.parameters = parameters;
    }

    @Override
    public void realmSet$parse_str(String parse_str) {
        this.parse_str = parse_str;
    }

    @Override
    public void realmSet$sensor_compare_string(String sensor_compare_string) {
        this.sensor_compare_string = sensor_compare_string;
    }
}
