/*
 * Holds one device node as a Realm object and fills it from a received byte frame. parseData reads
 * node fields at fixed offsets and a zero-terminated name, then cuts the rest of the frame into
 * 28-byte command class records that CmdClassInfo decodes; some of those records set
 * manufacturerId and support_other_type. It then derives the notification, routing-sensor, sensor
 * and switch flags from the generic and specific class bytes, the last two through
 * checkSupportType. The constructor seeds most integer flags and wakeup values with -1 and the
 * scale strings with null. The remaining state is plain data that callers set and read through
 * accessors or the public fields.
 */
package com.cydenex.viewmodel.models.device;

import com.cydenex.utility.StringUtils;
import com.cydenex.viewmodel.models.MultiChannelDataMap;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceInfo extends RealmObject {
    /**
     * Set by parseData to the parameter array of the last command class 114 record in the frame. A
     * frame with no such record leaves it untouched, so it keeps any earlier value, which is null
     * on a new object.
     */
    public byte[] manufacturerId;
    private int capability;//节点能力
    private int number_of_end_point;
    private int inactive_hours;//节点不活动小时数
    private int reserved;//保留字节
    private int basic;//该节点基本类型
    private int generic;//该节点基础类
    private int specific;//该节点专用类
    boolean color_increase;
    private int node_id;//节点ID
    private String node_name;//节点名称
    /**
     * After parseData this holds the number of records actually decoded: the count byte at offset
     * 31, clamped to how many whole 28-byte records remain in the frame.
     */
    private int num_cmds;//该值后面为节点支持命令数据
    private int support_notification_type;
    public int themostatSetpointTempValue;
    public int is_WarmWhite;
    public int is_CoolWhite;
    private int is_Red;
    private int is_Green;
    private int is_Blue;
    public int wakeupTime;
    boolean remove;
    /**
     * Neither the constructor nor parseData creates this list, nor multi_status or
     * multiChannelDataMaps, so each stays null until a setter or direct assignment provides it.
     */
    public RealmList<MultiChannelLevel> multiLevel_status;
    public RealmList<MultiChannelBinary> multi_status;
    private int colorful_power_on_off_status;
    private int support_routing_sensor_binary;//支持Routing Sensor Binary的设备
    private int support_switch_type;//是否支持Switch
    private int support_sensor_type;//是否支持Sensor
    /**
     * -1 from the constructor, 1 when a 114 record matches one of the parameter patterns in
     * parseData, and 2 when a 0x33 record is seen.
     */
    private int support_other_type;
    private boolean alarm_switch;
    private boolean curtain_support;
    private boolean switch_support;
    private int isMulti;
    private String luminance_scale;
    private int isMultiLevel;
    private String humidity_scale;// 湿度计量单位
    private int fanPower;
    private String support_sensor;

    private String ch4_scale;
    private String wallcontroller_str;

    private String wallcontroller_scale;

    private double temperature_str_Thermostat;
    /**
     * parseData replaces this with a new unmanaged list on each call. Records keep frame order,
     * except that command class 96 records are reordered among their own slots.
     */
    public RealmList<CmdClassInfo> cmdClassList;

    private String temperature_scale;
    private String temperature_scale_Thermostat;
    private int airStatus;
    private int support_irController;
    private int isSceneControllerSupportCH8;
    private double humidity_str;

    private double luminance_str;//光照强度
    public RealmList<MultiChannelDataMap> multiChannelDataMaps;

    private double ch4_str;
    private double temperature_str;

    /**
     * parseData never touches this flag or the min, max, default and step values below, so they
     * keep the constructor's false and -1 until they are set.
     */
    public boolean hasWakeupFunc;//是否有WakeupTime功能标志
    public int minWakeupTime;
    public int maxWakeupTime;
    public int defWakeupTime;
    public int stepWakeupTime;

    /**
     * -1 marks an integer flag or wakeup value that has not been set. parseData always overwrites
     * the notification and routing-sensor flags, but the sensor, switch and other-type flags
     * change only when a case matches.
     */
    public DeviceInfo() {

        this.support_notification_type = -1;
        this.support_routing_sensor_binary = -1;
        this.support_switch_type = -1;
        this.support_sensor_type = -1;
        this.support_other_type = -1;
        this.alarm_switch = false;
        this.curtain_support =false;
        this.switch_support = false;
        // isMulti and isMultiLevel start at 0 rather than the -1 that the other integer flags use.
        this.isMulti = 0;
        this.isMultiLevel = 0;
        this.is_WarmWhite = -1;
        this.is_CoolWhite = -1;
        this.is_Red = -1;
        this.is_Green = -1;
        this.is_Blue = -1;
        this.remove = false;
        this.color_increase = false;
        this.colorful_power_on_off_status = 0;
        this.temperature_scale = null;
        this.humidity_scale = null;
        this.luminance_scale = null;
        this.ch4_scale = null;
        this.wallcontroller_str = null;
        this.wallcontroller_scale = null;
        this.temperature_scale_Thermostat = null;
        this.support_irController =-1;
        this.isSceneControllerSupportCH8 =-1;
        this.hasWakeupFunc = false;
        this.wakeupTime = -1;
        this.minWakeupTime = -1;
        this.maxWakeupTime = -1;
        this.defWakeupTime = -1;
        this.stepWakeupTime = -1;
        this.themostatSetpointTempValue = -1;
    }

    /**
     * receive must hold at least 32 bytes: node fields at offsets 4 to 10, the name at 11 to 29,
     * and the record count at 31. A shorter array makes a get or position(31) throw before any
     * record is read. Fields are assigned as they are read, so a failure part-way leaves the
     * earlier fields already updated.
     */
    public void parseData(byte[] receive) {
        ByteBuffer buffer = ByteBuffer.wrap(receive);
        ((Buffer) buffer).position(4);
        // Each byte is masked with 0xff so the stored value is 0 to 255. Without the mask a byte
        // 0xa1 would read as -95 and miss the 0xa1 case in checkSupportType.
        this.capability = buffer.get() & 0xff;
        this.number_of_end_point = buffer.get() & 0xff;
        this.inactive_hours = buffer.get() & 0xff;
        this.basic = buffer.get() & 0xff;
        this.generic = buffer.get() & 0xff;
        this.specific = buffer.get() & 0xff;
        this.node_id = buffer.get() & 0xff;
        // The 19 name bytes are read by absolute index from the backing array, independent of the
        // buffer position. wrap uses offset zero, so index 11 is frame byte 11.
        byte[] nodeNameBytes = Arrays.copyOfRange(buffer.array(), 11, (11 + 19));
        // count is the length up to the first zero byte. For example 'K','T',0,'x' gives 2 and
        // drops the trailing 'x'. With no zero byte, all 19 bytes are kept.
        int count = 0;
        for (byte b : nodeNameBytes) {
            if (b != 0x00) {
                count++;
            } else
                break;
        }
        this.node_name = StringUtils.nameFormat(Arrays.copyOfRange(nodeNameBytes, 0, count));
        ((Buffer) buffer).position(31);
        // Arguments are evaluated left to right, so remaining() is taken after the count byte is
        // consumed. Example: a 126-byte frame leaves 94 bytes, and 94 / 28 = 3, so a count byte of
        // 5 yields 3 records and the 10 trailing bytes are ignored.
        this.num_cmds = Math.min(buffer.get() & 0xff, buffer.remaining() / 28);
        // Because a fresh list is built on each call, records from an earlier frame are dropped,
        // not merged.
        this.cmdClassList = new RealmList<>();
        //判断该节点是否有96的命令类
        boolean isGroupCmd = false;
        for (int i = 0; i < this.num_cmds; i++) {
            CmdClassInfo cmdClassInfo = new CmdClassInfo();
            byte[] cmdClassBytesData = new byte[28];
            // The clamp on num_cmds guarantees 28 bytes remain for each iteration, so this read
            // cannot underflow.
            buffer.get(cmdClassBytesData, 0, 28);
            cmdClassInfo.parseData(cmdClassBytesData);
            // A 114 record has parameters[0] to [5] read, so it needs at least six parameter
            // bytes. Each record can overwrite support_other_type, so the last matching 114 or
            // 0x33 record in the frame decides its value. A 114 record that matches neither
            // pattern leaves it as it was.
            if (cmdClassInfo.getCmd_class() == 114) {
                this.manufacturerId = cmdClassInfo.getParameters();
                // Parameters are signed Java bytes, so each literal is compared in the -128..127
                // range; -122 is the signed form of 0x86.
                if (1 == cmdClassInfo.getParameters()[0] && 60 == cmdClassInfo.getParameters()[1] && cmdClassInfo.getParameters()[2] == 0
                        && 1 == cmdClassInfo.getParameters()[3] && cmdClassInfo.getParameters()[4] == 0
                        && (6 == cmdClassInfo.getParameters()[5] || 21 == cmdClassInfo.getParameters()[5] ||
                        15 == cmdClassInfo.getParameters()[5] || 3 == cmdClassInfo.getParameters()[5] ||
                        18 == cmdClassInfo.getParameters()[5] || 19 == cmdClassInfo.getParameters()[5])) {
                    this.support_other_type = 1;
                } else if (cmdClassInfo.getParameters()[0] == 0 && -122 == cmdClassInfo.getParameters()[1] &&
                        1 == cmdClassInfo.getParameters()[2] && 3 == cmdClassInfo.getParameters()[3] &&
                        cmdClassInfo.getParameters()[4] == 0 && 96 == cmdClassInfo.getParameters()[5]) {
                    this.support_other_type = 1;
                }
            } else if (cmdClassInfo.getCmd_class() == 0x33) {
                this.support_other_type = 2;
            }
            // This check runs independently of the branches above, because 96 is neither 114 nor
            // 0x33.
            if (cmdClassInfo.getCmd_class() == 96) {
                isGroupCmd = true;
            }
            cmdClassList.add(cmdClassInfo);
        }
        if (isGroupCmd) {
            // Only the 96 records are ordered, by their first parameter compared as a signed byte,
            // and they are put back into the slots that 96 records held, so other records keep
            // their frame positions. Collections.sort is stable, so equal pairs keep their frame
            // order. Every 96 record needs at least one parameter.
            List<CmdClassInfo> groupCmds = new ArrayList<>();
            for (CmdClassInfo info : cmdClassList) {
                if (info.getCmd_class() == 96) {
                    groupCmds.add(info);
                }
            }
            Collections.sort(groupCmds, (cmdClassInfo1, cmdClassInfo2) ->
                    Byte.compare(cmdClassInfo1.getParameters()[0], cmdClassInfo2.getParameters()[0]));
            // Both passes select records with the same test, so next never runs past the end of
            // groupCmds. Example: [A(96, p0=3), X(0x25), B(96, p0=1)] sorts to [B, A], and the
            // list becomes [B, X, A]. A first parameter of 0x80 compares as -128 and sorts before
            // 0x01.
            int next = 0;
            for (int j = 0; j < cmdClassList.size(); j++) {
                if (cmdClassList.get(j).getCmd_class() == 96) {
                    cmdClassList.set(j, groupCmds.get(next++));
                }
            }
        }
        // This flag is always assigned, so a re-parse clears a notification flag left by an
        // earlier frame. checkSupportType sets it again for generic 0x07.
        if (this.generic == 7) {
            this.support_notification_type = 1;
        } else {
            this.support_notification_type = -1;
        }
        // The flag is set only for generic 0x20 with specific 1; any other pair resets it to -1.
        if (this.generic == 0x20 && this.specific == 1) {
            this.support_routing_sensor_binary = 1;
        } else {
            this.support_routing_sensor_binary = -1;
        }
        // This runs last so the sensor and switch flags use the generic and specific values just
        // read from this frame.
        checkSupportType(this.generic, this.specific);
    }

    /**
     * Only ever writes 1, never -1, so flags set by an earlier frame or a setter persist, and a
     * generic not listed changes nothing. Example: generic 0x40 with specific 0x0b matches no
     * inner case and leaves support_switch_type unchanged.
     */
    private void checkSupportType(int generic, int specific) {
        switch (generic) {
            case 0x01:
                this.support_sensor_type = 1;
                break;
            case 0x10:
            case 0x11:
            case 0x12:
            case 0x13:
                    this.support_switch_type = 1;
                break;
            case 0x31:
                this.support_sensor_type = 1;
                break;
            case 0x07:
                this.support_sensor_type = 1;
                this.support_notification_type = 1;
                break;
            // This case can match because generic was masked to 0..255; 0xa1 is 161.
            case 0xa1:
                this.support_sensor_type = 1;
                break;
            case 0x20:
            case 0x21:
                this.support_sensor_type = 1;
                break;
            case 0x0f:
                this.support_sensor_type = 1;
                break;
            case 0x09:
                this.support_switch_type = 1;
                break;
            case 0x40:
                // For generic 0x40, only specific values 0x01 through 0x0a count as a switch.
                switch (specific) {
                    case 0x01:
                    case 0x02:
                    case 0x03:
                    case 0x04:
                    case 0x05:
                    case 0x06:
                    case 0x07:
                    case 0x08:
                    case 0x09:
                    case 0x0a:
                    	this.support_switch_type = 1;
                        break;
                }
                break;
        }
    }

    /**
     * Returns two uppercase hex digits. The shift sign-extends a negative byte, so the & 0x0f
     * keeps only the high nibble. Example: for (byte) 0xA5, arg >> 4 is 0xFFFFFFFA, masked to 10,
     * giving 'A'; the low nibble 5 gives '5', so the result is "A5".
     */
    private String toHex(byte arg) {
        String target = "";
        String hex = "0123456789ABCDEF";
        int i = (arg >> 4) & 0x0f;
        target = target + hex.charAt(i);
        i = arg & 0x0f;
        target = target + hex.charAt(i);
        return target;
    }

    public int getWakeupTime() {
        return wakeupTime;
    }

    public void setWakeupTime(int wakeupTime) {
        this.wakeupTime = wakeupTime;
    }

    public int getThemostatSetpointTempValue() {
        return themostatSetpointTempValue;
    }

    public void setThemostatSetpointTempValue(int themostatSetpointTempValue) {
        this.themostatSetpointTempValue = themostatSetpointTempValue;
    }

    public byte[] getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(byte[] manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public int getNumber_of_end_point() {
        return number_of_end_point;
    }

    public void setNumber_of_end_point(int number_of_end_point) {
        this.number_of_end_point = number_of_end_point;
    }

    public int getInactive_hours() {
        return inactive_hours;
    }

    public void setInactive_hours(int inactive_hours) {
        this.inactive_hours = inactive_hours;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getBasic() {
        return basic;
    }

    public void setBasic(int basic) {
        this.basic = basic;
    }

    public int getGeneric() {
        return generic;
    }

    public void setGeneric(int generic) {
        this.generic = generic;
    }

    public int getSpecific() {
        return specific;
    }

    public void setSpecific(int specific) {
        this.specific = specific;
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public int getNum_cmds() {
        return num_cmds;
    }

    public void setNum_cmds(int num_cmds) {
        this.num_cmds = num_cmds;
    }

    public int getSupport_notification_type() {
        return support_notification_type;
    }

    public void setSupport_notification_type(int support_notification_type) {
        this.support_notification_type = support_notification_type;
    }

    /**
     * Callers reach these public list fields through Realm's accessor names.
     */
    public RealmList<MultiChannelLevel> realmGet$multiLevel_status() {
        // Returns the same list as getMultiLevel_status; the plain and Realm-named accessors share
        // one field.
        return multiLevel_status;
    }

    public RealmList<MultiChannelBinary> realmGet$multi_status() {
        return multi_status;
    }

    /**
     * Returns the list parseData builds, the same one getCmdClassList returns.
     */
    public RealmList<CmdClassInfo> realmGet$cmdClassList() {
        return cmdClassList;
    }

    public void realmSet$cmdClassList(RealmList<CmdClassInfo> cmdClassList) {
        this.cmdClassList = cmdClassList;
    }

    public RealmList<MultiChannelDataMap> realmGet$multiChannelDataMaps() {
        return multiChannelDataMaps;
    }

    public RealmList<MultiChannelLevel> getMultiLevel_status() {
        return multiLevel_status;
    }

    public void setMultiLevel_status(RealmList<MultiChannelLevel> multiLevel_status) {
        this.multiLevel_status = multiLevel_status;
    }

    public RealmList<MultiChannelBinary> getMulti_status() {
        return multi_status;
    }

    public void setMulti_status(RealmList<MultiChannelBinary> multi_status) {
        this.multi_status = multi_status;
    }

    public int getSupport_routing_sensor_binary() {
        return support_routing_sensor_binary;
    }

    public void setSupport_routing_sensor_binary(int support_routing_sensor_binary) {
        this.support_routing_sensor_binary = support_routing_sensor_binary;
    }

    public int getSupport_switch_type() {
        return support_switch_type;
    }

    public void setSupport_switch_type(int support_switch_type) {
        this.support_switch_type = support_switch_type;
    }

    public int getSupport_sensor_type() {
        return support_sensor_type;
    }

    public void setSupport_sensor_type(int support_sensor_type) {
        this.support_sensor_type = support_sensor_type;
    }

    public int getSupport_other_type() {
        return support_other_type;
    }

    public void setSupport_other_type(int support_other_type) {
        this.support_other_type = support_other_type;
    }

    public boolean getAlarm_switch() {
        return alarm_switch;
    }

    public void setAlarm_switch(boolean alarm_switch) {
        this.alarm_switch = alarm_switch;
    }
    public boolean getCurtain_support() {
        return curtain_support;
    }

    public void setCurtain_support(boolean curtain_support) {
        this.curtain_support = curtain_support;
    }

    public boolean getSwitch_support() {
        return switch_support;
    }

    public void setSwitch_support(boolean switch_support) {
        this.switch_support = switch_support;
    }

    public int getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }


    public int getIsMultiLevel() {
        return isMultiLevel;
    }

    public void setIsMultiLevel(int isMultiLevel) {
        this.isMultiLevel = isMultiLevel;
    }

    public RealmList<MultiChannelDataMap> getMultiChannelDataMaps() {
        return multiChannelDataMaps;
    }

    public void setMultiChannelDataMaps(RealmList<MultiChannelDataMap> multiChannelDataMaps) {
        this.multiChannelDataMaps = multiChannelDataMaps;
    }

    public int getIs_WarmWhite() {
        return is_WarmWhite;
    }

    public void setIs_WarmWhite(int is_WarmWhite) {
        this.is_WarmWhite = is_WarmWhite;
    }

    public int getIs_CoolWhite() {
        return is_CoolWhite;
    }

    public void setIs_CoolWhite(int is_CoolWhite) {
        this.is_CoolWhite = is_CoolWhite;
    }

    public int getIs_Red() {
        return is_Red;
    }

    public void setIs_Red(int is_Red) {
        this.is_Red = is_Red;
    }

    public int getIs_Green() {
        return is_Green;
    }

    public void setIs_Green(int is_Green) {
        this.is_Green = is_Green;
    }

    public int getIs_Blue() {
        return is_Blue;
    }

    public void setIs_Blue(int is_Blue) {
        this.is_Blue = is_Blue;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public boolean isColor_increase() {
        return color_increase;
    }

    public void setColor_increase(boolean color_increase) {
        this.color_increase = color_increase;
    }

    public String getSupport_sensor() {
        return support_sensor;
    }

    public void setSupport_sensor(String support_sensor) {
        this.support_sensor = support_sensor;
    }

    public RealmList<CmdClassInfo> getCmdClassList() {
        return cmdClassList;
    }

    public void setCmdClassList(RealmList<CmdClassInfo> cmdClassList) {
        this.cmdClassList = cmdClassList;
    }
    public int getColorful_power_on_off_status() {
        return colorful_power_on_off_status;
    }

    public void setColorful_power_on_off_status(int colorful_power_on_off_status) {
        this.colorful_power_on_off_status = colorful_power_on_off_status;
    }


    public String getTemperature_scale() {
        return temperature_scale;
    }

    public void setTemperature_scale(String temperature_scale) {
        this.temperature_scale = temperature_scale;
    }

    public String getHumidity_scale() {
        return humidity_scale;
    }

    public void setHumidity_scale(String humidity_scale) {
        this.humidity_scale = humidity_scale;
    }

    public String getLuminance_scale() {
        return luminance_scale;
    }

    public void setLuminance_scale(String luminance_scale) {
        this.luminance_scale = luminance_scale;
    }

    public String getCh4_scale() {
        return ch4_scale;
    }

    public void setCh4_scale(String ch4_scale) {
        this.ch4_scale = ch4_scale;
    }

    public String getWallcontroller_str() {
        return wallcontroller_str;
    }

    public void setWallcontroller_str(String wallcontroller_str) {
        this.wallcontroller_str = wallcontroller_str;
    }

    public String getWallcontroller_scale() {
        return wallcontroller_scale;
    }

    public void setWallcontroller_scale(String wallcontroller_scale) {
        this.wallcontroller_scale = wallcontroller_scale;
    }

    /**
     * temperature_str and the other double readings are assigned only by their setters, so they
     * read 0.0 until set.
     */
    public double getTemperature_str() {
        return temperature_str;
    }

    public void setTemperature_str(double temperature_str) {
        this.temperature_str = temperature_str;
    }

    public double getTemperature_str_Thermostat() {
        return temperature_str_Thermostat;
    }

    public void setTemperature_str_Thermostat(double temperature_str_Thermostat) {
        this.temperature_str_Thermostat = temperature_str_Thermostat;
    }

    public double getLuminance_str() {
        return luminance_str;
    }

    public void setLuminance_str(double luminance_str) {
        this.luminance_str = luminance_str;
    }

    public double getHumidity_str() {
        return humidity_str;
    }

    public void setHumidity_str(double humidity_str) {
        this.humidity_str = humidity_str;
    }

    public double getCh4_str() {
        return ch4_str;
    }

    public void setCh4_str(double ch4_str) {
        this.ch4_str = ch4_str;
    }

    /**
     * This scale starts as null from the constructor, like the other scale strings, and only its
     * setter changes it.
     */
    public String getTemperature_scale_Thermostat() {
        return temperature_scale_Thermostat;
    }

    public void setTemperature_scale_Thermostat(String temperature_scale_Thermostat) {
        this.temperature_scale_Thermostat = temperature_scale_Thermostat;
    }
    public int getFanPower() {
        return fanPower;
    }

    public void setFanPower(int fanPower) {
        this.fanPower = fanPower;
    }

    public int getAirStatus() {
        return airStatus;
    }

    public void setAirStatus(int airStatus) {
        this.airStatus = airStatus;
    }

    public int getSupport_irController() {
        return support_irController;
    }

    public void setSupport_irController(int support_irController) {
        this.support_irController = support_irController;
    }

    public int getIsSceneControllerSupportCH8() {
        return isSceneControllerSupportCH8;
    }

    public void setIsSceneControllerSupportCH8(int isSceneControllerSupportCH8) {
        this.isSceneControllerSupportCH8 = isSceneControllerSupportCH8;
    }

    public boolean isHasWakeupFunc() {
        return hasWakeupFunc;
    }

    public void setHasWakeupFunc(boolean hasWakeupFunc) {
        this.hasWakeupFunc = hasWakeupFunc;
    }

    public int getMinWakeupTime() {
        return minWakeupTime;
    }

    public void setMinWakeupTime(int minWakeupTime) {
        this.minWakeupTime = minWakeupTime;
    }

    public int getMaxWakeupTime() {
        return maxWakeupTime;
    }

    public void setMaxWakeupTime(int maxWakeupTime) {
        this.maxWakeupTime = maxWakeupTime;
    }

    public int getDefWakeupTime() {
        return defWakeupTime;
    }

    public void setDefWakeupTime(int defWakeupTime) {
        this.defWakeupTime = defWakeupTime;
    }

    /**
     * Like the other wakeup values, this reads -1 from the constructor until a caller sets it.
     */
    public int getStepWakeupTime() {
        return stepWakeupTime;
    }

    public void setStepWakeupTime(int stepWakeupTime) {
        this.stepWakeupTime = stepWakeupTime;
    }
}
