/*
 * Holds one device record as a Realm-persisted object. It has a three-byte header and a 25-byte
 * parameter block that parseData decodes from raw bytes, plus many integer capability flags,
 * sensor values and status numbers that other code fills through setters. Each public getter and
 * setter forwards to the realmGet$/realmSet$ accessor for the same field. In this class those
 * accessors read and write the plain fields; Realm's proxy subclass overrides them when the object
 * is managed, so callers must go through the accessors. The constructor seeds defaults, and
 * parseData can run any time afterwards to overwrite the header fields and the parameters.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.nio.ByteBuffer;

/**
 * Extending RealmObject makes each non-static field below a persisted column, and implementing the
 * proxy interface gives every field a realmGet$/realmSet$ pair. A persisted field that is added
 * needs both the pair and a public accessor routed through it, as the existing fields have.
 */
public class CmdClassInfo extends RealmObject
        implements com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxyInterface {
    /**
     * Set by parseData from the first input byte, masked into 0..255. It is stored as read and
     * does not limit how many parameter bytes parseData consumes.
     */
    private int cmdLen;//number
    /**
     * Neither the constructor nor parseData touches this, so it stays 0 until setCmdLen_sensor is
     * called.
     */
    private int cmdLen_sensor;//number
    /**
     * Set by parseData from the second input byte, masked into 0..255.
     */
    private int cmd_class;//number
    /**
     * Set by parseData from the third input byte, masked into 0..255.
     */
    private int cmd;//number
    /**
     * Null on a fresh object. parseData replaces it with a new 25-byte array, while setParameters
     * stores whatever array it is given, of any length, or null.
     */
    private byte[] parameters;//Unit8Array
    /**
     * generic and specific are written only through their setters and start at Java's default 0.
     */
    private int generic;//number
    private int specific;//number
    /**
     * The constructor seeds this with an empty string, so a fresh object returns "" here rather
     * than null.
     */
    private String parse_str;//string

    /**
     * Held as a double despite the _str suffix; it starts at 0.0 because the constructor does not
     * set it.
     */
    private double live_str;//传感器实际的值
    /**
     * Seeded to an empty string by the constructor, like parse_str.
     */
    private String scale_str;//传感器单位
    /**
     * Unlike the support flags, this keeps Java's default 0, because the constructor does not seed
     * it to -1.
     */
    private int isControllble;//是否可控
    /**
     * The constructor seeds every field from here through support_intrusion to -1, and the same
     * holds for the later block ending at support_multilevel_sensor. A flag that no setter has
     * touched therefore reads -1 and can be told apart from one explicitly set to 0.
     */
    private int support_temperature;//是否支持温度
    private int support_luminance;//是否支持光感
    private int support_curtain;//是否支持窗帘
    private int support_switch;//是否支持开关
    private int support_multichannal_switch;//是否支持多通道开关
    private int support_multilevel_switch;//是否支持多通道调光
    private int support_wall_controller;//是否支持墙壁多通道开关
    private int support_smoke;//是否支持烟雾感应器
    private int support_motion;//是否支持运动
    private int support_window_door;//是否支持窗户门
    private int support_alarm;//是否支持警报
    private int support_color_switch;//是否支持多颜色开关
    private int support_co;//是否支持一氧化碳传感器
    private int support_co2;//是否支持二氧化碳传感器
    private int support_heat;//是否支持热传感器
    private int support_water;
    private int support_freeze;
    private int support_tamper;
    private int support_aux;
    private int support_tilt;
    private int support_glass_break;//是否支持玻璃断裂传感器
    private int support_humidity;//是否支持湿度传感器
    private int support_ch4;//是否支持易燃汽体传感器
    private int support_colorful;//是否支持RGB控制
    private int support_colorful_switch;//是否支持RGB组合控制
    private int support_battery;//是否支持电量传感器
    /**
     * Seeded to -1 with its neighbours. Its getter, setter and Realm accessors all use this exact
     * spelling, so a search for the support_ prefix misses it.
     */
    private int suppor_wired_door_window_detector;//是否支持探测器传感器
    private int support_access_control;//是否支持门禁控制
    private int support_home_security;//是否支持家庭安全
    private int support_power_management;//是否支持电源管理
    private int support_system;//是否支持系统
    private int support_emergency;//是否支持紧急情况
    private int support_clock;//是否支持时钟
    private int support_appiance;
    private int support_home_health;//是否支持居家保健
    /**
     * Also seeded to -1, though its name starts with is_support_ rather than support_.
     */
    private int is_support_input;//是否支持输入传感器
    private int support_power_meter;//是否支持电量计量器
    private int support_door_lock;//是否支持门锁
    private int support_intrusion;//是否支持安全入侵
    /**
     * Not named as a support flag, yet the constructor seeds it to -1 in the same way.
     */
    private int routing_sensor_binary;
    /**
     * Has no constructor default, so it stays null on a fresh object, unlike parse_str and
     * scale_str.
     */
    private String sensor_compare_string;//传感器对比字符串
    /**
     * cmd_on_off_status, cmd_multi_status and device_support_type get no constructor default and
     * start at 0.
     */
    private int cmd_on_off_status;
    private int cmd_multi_status;
    private int device_support_type;//设备支持的类型
    /**
     * Seeded to 0 rather than -1, so an unset value cannot be told apart from an explicit 0.
     */
    private int sensor_type_value;
    /**
     * Also seeded to 0 rather than -1, which makes an untouched object report zero entries.
     */
    private int power_meter_value_size;//电量计量器具支持的功能数
    /**
     * Start of the second block of flags, which runs through support_multilevel_sensor; the
     * constructor seeds each one to -1.
     */
    private int support_wall_switch;//是否支持墙壁开关
    private int support_buzzer;//是否支持蜂鸣器
    private int support_meter;//是否支持计量控制
    private int support_thermostat;//是否支持空调模式
    private int support_setpoint_thermostat;//是否支持设定控制
    private int support_panic;//是否支持紧急控制
    private int support_garage;//是否支持车库控制
    private int support_remote_control;
    private int support_scene_control;//是否支持场景控制
    private int support_multilevel_sensor;//是否支持多传感器

    /**
     * Public no-argument constructor, which Realm needs in order to instantiate this class and its
     * proxy subclass. It sets defaults only through realmSet$ calls, never by direct field writes.
     */
    public CmdClassInfo() {
        // When this instance is a Realm proxy, its object context is injected before any realmSet$
        // call below, because the proxy overrides those calls and works through that context. For
        // a plain instance the branch is skipped and the calls write the fields directly.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both strings default to "" so a fresh object's text getters need no null check.
        // sensor_compare_string is left out and stays null.
        realmSet$parse_str("");
        realmSet$scale_str("");
        // Every flag below starts at -1. For example, new CmdClassInfo().getSupport_smoke()
        // returns -1, while getIsControllble() returns 0 because isControllble is not in this
        // list.
        realmSet$support_temperature(-1);
        realmSet$support_luminance(-1);
        realmSet$support_curtain(-1);
        realmSet$support_switch(-1);
        realmSet$support_multichannal_switch(-1);
        realmSet$support_multilevel_switch(-1);
        realmSet$support_wall_controller(-1);
        realmSet$support_smoke(-1);
        realmSet$support_motion(-1);
        realmSet$support_window_door(-1);
        realmSet$support_alarm(-1);
        realmSet$support_color_switch(-1);
        realmSet$support_co(-1);
        realmSet$support_co2(-1);
        realmSet$support_heat(-1);
        realmSet$support_water(-1);
        realmSet$support_freeze(-1);
        realmSet$support_tamper(-1);
        realmSet$support_aux(-1);
        realmSet$support_tilt(-1);
        realmSet$support_glass_break(-1);
        realmSet$support_humidity(-1);
        realmSet$support_ch4(-1);
        realmSet$support_colorful(-1);
        realmSet$support_colorful_switch(-1);
        realmSet$support_battery(-1);
        realmSet$suppor_wired_door_window_detector(-1);
        realmSet$support_access_control(-1);
        realmSet$support_home_security(-1);
        realmSet$support_power_management(-1);
        realmSet$support_system(-1);
        realmSet$support_emergency(-1);
        realmSet$support_clock(-1);
        realmSet$support_appiance(-1);
        realmSet$support_home_health(-1);
        realmSet$is_support_input(-1);
        realmSet$support_power_meter(-1);
        realmSet$support_door_lock(-1);
        realmSet$support_intrusion(-1);
        // routing_sensor_binary is seeded like the flags although its name does not start with
        // support_.
        realmSet$routing_sensor_binary(-1);
        // These two counters start at 0, unlike the surrounding -1 flags.
        realmSet$sensor_type_value(0);
        realmSet$power_meter_value_size(0);
        // The second block of flags is also seeded to -1, through support_multilevel_sensor.
        realmSet$support_wall_switch(-1);
        realmSet$support_buzzer(-1);
        realmSet$support_meter(-1);
        realmSet$support_thermostat(-1);
        realmSet$support_setpoint_thermostat(-1);
        realmSet$support_panic(-1);
        realmSet$support_garage(-1);
        realmSet$support_remote_control(-1);
        realmSet$support_scene_control(-1);
        realmSet$support_multilevel_sensor(-1);
    }

    /**
     * Decodes a raw record made of three header bytes followed by 25 parameter bytes, 28 bytes in
     * all. Only cmdLen, cmd_class, cmd and parameters change; every other field keeps its value.
     */
    public void parseData(byte[] bData) {
        // Wrapping shares bData without copying it, and reading starts at position 0. A null bData
        // throws NullPointerException here, before any field changes.
        ByteBuffer buffer = ByteBuffer.wrap(bData);
        // Java bytes are signed, so the mask lifts each one into 0..255. For example, byte 0xC8 is
        // -56 as a Java byte, and -56 & 0xFF gives 200. An empty array throws
        // BufferUnderflowException at this first read.
        realmSet$cmdLen(buffer.get() & 0xFF);
        // The second and third bytes, at positions 1 and 2, are masked the same way, so the reads
        // must stay in this order.
        realmSet$cmd_class(buffer.get() & 0xFF);
        realmSet$cmd(buffer.get() & 0xFF);
        // A new zeroed 25-byte array replaces any earlier parameters. In an unmanaged object, an
        // array obtained earlier from getParameters keeps its old contents and no longer belongs
        // to this object.
        realmSet$parameters(new byte[25]);
        // The bulk read fills the array returned by realmGet$parameters, starting at position 3.
        // With fewer than 28 input bytes it throws BufferUnderflowException after the three header
        // fields and the zeroed array have already been stored. Bytes past index 27 are ignored; a
        // 30-byte input, for example, leaves bytes 28 and 29 unread.
        buffer.get(realmGet$parameters(), 0, realmGet$parameters().length);
    }

    /**
     * Each public getter and setter from here on forwards to the realmGet$/realmSet$ pair of the
     * same field and adds no checks. Any int is stored as given, including negative values other
     * than the -1 default.
     */
    public int getCmdLen() {
        return realmGet$cmdLen();
    }

    /**
     * parseData writes this field as well, so a later parseData call overwrites a value set here.
     */
    public void setCmdLen(int cmdLen) {
        realmSet$cmdLen(cmdLen);
    }

    /**
     * Kept separate from cmdLen; parseData never writes it.
     */
    public int getCmdLen_sensor() {
        return realmGet$cmdLen_sensor();
    }

    public void setCmdLen_sensor(int cmdLen_sensor) {
        realmSet$cmdLen_sensor(cmdLen_sensor);
    }

    public int getCmd_class() {
        return realmGet$cmd_class();
    }

    /**
     * Overwritten by the next parseData call, as is cmd.
     */
    public void setCmd_class(int cmd_class) {
        realmSet$cmd_class(cmd_class);
    }

    public int getCmd() {
        return realmGet$cmd();
    }

    public void setCmd(int cmd) {
        realmSet$cmd(cmd);
    }

    /**
     * In an unmanaged object this returns the stored array itself, so writing into it changes this
     * object's parameters. It returns null until parseData or setParameters runs.
     */
    public byte[] getParameters() {
        return realmGet$parameters();
    }

    /**
     * Has no length check. parseData always produces 25 bytes, but this setter accepts an array of
     * any length, or null.
     */
    public void setParameters(byte[] parameters) {
        this.realmSet$parameters(parameters);
    }

    public int getGeneric() {
        return realmGet$generic();
    }

    /**
     * generic and specific are written only here and by their realmSet$ accessors; parseData does
     * not touch them.
     */
    public void setGeneric(int generic) {
        realmSet$generic(generic);
    }

    public int getSpecific() {
        return realmGet$specific();
    }

    public void setSpecific(int specific) {
        realmSet$specific(specific);
    }

    /**
     * Returns "" on a fresh object because the constructor seeds it.
     */
    public String getParse_str() {
        return realmGet$parse_str();
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setParse_str(String parse_str) {
        realmSet$parse_str(parse_str);
    }

    /**
     * Returns 0.0 until a value is stored.
     */
    public double getLive_str() {
        return realmGet$live_str();
    }

    public void setLive_str(double live_str) {
        realmSet$live_str(live_str);
    }

    public String getScale_str() {
        return realmGet$scale_str();
    }

    public void setScale_str(String scale_str) {
        realmSet$scale_str(scale_str);
    }

    /**
     * Returns 0 on a fresh object, unlike the support flags, which return -1.
     */
    public int getIsControllble() {
        return realmGet$isControllble();
    }

    public void setIsControllble(int isControllble) {
        realmSet$isControllble(isControllble);
    }

    /**
     * Each support flag getter returns -1 until its setter is called.
     */
    public int getSupport_temperature() {
        return realmGet$support_temperature();
    }

    /**
     * Passing -1 returns a flag to its constructor default; any other int is stored unchanged.
     */
    public void setSupport_temperature(int support_temperature) {
        realmSet$support_temperature(support_temperature);
    }

    public int getSupport_luminance() {
        return realmGet$support_luminance();
    }

    public void setSupport_luminance(int support_luminance) {
        realmSet$support_luminance(support_luminance);
    }

    public int getSupport_curtain() {
        return realmGet$support_curtain();
    }

    public void setSupport_curtain(int support_curtain) {
        realmSet$support_curtain(support_curtain);
    }

    public int getSupport_switch() {
        return realmGet$support_switch();
    }

    public void setSupport_switch(int support_switch) {
        realmSet$support_switch(support_switch);
    }

    public int getSupport_multichannal_switch() {
        return realmGet$support_multichannal_switch();
    }

    public void setSupport_multichannal_switch(int support_multichannal_switch) {
        realmSet$support_multichannal_switch(support_multichannal_switch);
    }

    public int getSupport_multilevel_switch() {
        return realmGet$support_multilevel_switch();
    }

    public void setSupport_multilevel_switch(int support_multilevel_switch) {
        realmSet$support_multilevel_switch(support_multilevel_switch);
    }

    public int getSupport_wall_controller() {
        return realmGet$support_wall_controller();
    }

    public void setSupport_wall_controller(int support_wall_controller) {
        realmSet$support_wall_controller(support_wall_controller);
    }

    public int getSupport_smoke() {
        return realmGet$support_smoke();
    }

    public void setSupport_smoke(int support_smoke) {
        realmSet$support_smoke(support_smoke);
    }

    public int getSupport_motion() {
        return realmGet$support_motion();
    }

    public void setSupport_motion(int support_motion) {
        realmSet$support_motion(support_motion);
    }

    public int getSupport_window_door() {
        return realmGet$support_window_door();
    }

    public void setSupport_window_door(int support_window_door) {
        realmSet$support_window_door(support_window_door);
    }

    public int getSupport_alarm() {
        return realmGet$support_alarm();
    }

    public void setSupport_alarm(int support_alarm) {
        realmSet$support_alarm(support_alarm);
    }

    public int getSupport_color_switch() {
        return realmGet$support_color_switch();
    }

    public void setSupport_color_switch(int support_color_switch) {
        realmSet$support_color_switch(support_color_switch);
    }

    public int getSupport_co() {
        return realmGet$support_co();
    }

    public void setSupport_co(int support_co) {
        realmSet$support_co(support_co);
    }

    public int getSupport_co2() {
        return realmGet$support_co2();
    }

    public void setSupport_co2(int support_co2) {
        realmSet$support_co2(support_co2);
    }

    public int getSupport_heat() {
        return realmGet$support_heat();
    }

    public void setSupport_heat(int support_heat) {
        realmSet$support_heat(support_heat);
    }

    public int getSupport_water() {
        return realmGet$support_water();
    }

    public void setSupport_water(int support_water) {
        realmSet$support_water(support_water);
    }

    public int getSupport_freeze() {
        return realmGet$support_freeze();
    }

    public void setSupport_freeze(int support_freeze) {
        realmSet$support_freeze(support_freeze);
    }

    public int getSupport_tamper() {
        return realmGet$support_tamper();
    }

    public void setSupport_tamper(int support_tamper) {
        realmSet$support_tamper(support_tamper);
    }

    public int getSupport_aux() {
        return realmGet$support_aux();
    }

    public void setSupport_aux(int support_aux) {
        realmSet$support_aux(support_aux);
    }

    public int getSupport_tilt() {
        return realmGet$support_tilt();
    }

    public void setSupport_tilt(int support_tilt) {
        realmSet$support_tilt(support_tilt);
    }

    public int getSupport_glass_break() {
        return realmGet$support_glass_break();
    }

    public void setSupport_glass_break(int support_glass_break) {
        realmSet$support_glass_break(support_glass_break);
    }

    public int getSupport_humidity() {
        return realmGet$support_humidity();
    }

    public void setSupport_humidity(int support_humidity) {
        realmSet$support_humidity(support_humidity);
    }

    public int getSupport_ch4() {
        return realmGet$support_ch4();
    }

    public void setSupport_ch4(int support_ch4) {
        realmSet$support_ch4(support_ch4);
    }

    public int getSupport_colorful() {
        return realmGet$support_colorful();
    }

    public void setSupport_colorful(int support_colorful) {
        realmSet$support_colorful(support_colorful);
    }

    public int getSupport_colorful_switch() {
        return realmGet$support_colorful_switch();
    }

    public void setSupport_colorful_switch(int support_colorful_switch) {
        realmSet$support_colorful_switch(support_colorful_switch);
    }

    public int getSupport_battery() {
        return realmGet$support_battery();
    }

    public void setSupport_battery(int support_battery) {
        realmSet$support_battery(support_battery);
    }

    /**
     * The getter and setter keep the suppor_ spelling of the field.
     */
    public int getSuppor_wired_door_window_detector() {
        return realmGet$suppor_wired_door_window_detector();
    }

    public void setSuppor_wired_door_window_detector(int suppor_wired_door_window_detector) {
        realmSet$suppor_wired_door_window_detector(suppor_wired_door_window_detector);
    }

    public int getSupport_access_control() {
        return realmGet$support_access_control();
    }

    public void setSupport_access_control(int support_access_control) {
        realmSet$support_access_control(support_access_control);
    }

    public int getSupport_home_security() {
        return realmGet$support_home_security();
    }

    public void setSupport_home_security(int support_home_security) {
        realmSet$support_home_security(support_home_security);
    }

    public int getSupport_power_management() {
        return realmGet$support_power_management();
    }

    public void setSupport_power_management(int support_power_management) {
        realmSet$support_power_management(support_power_management);
    }

    public int getSupport_system() {
        return realmGet$support_system();
    }

    public void setSupport_system(int support_system) {
        realmSet$support_system(support_system);
    }

    public int getSupport_emergency() {
        return realmGet$support_emergency();
    }

    public void setSupport_emergency(int support_emergency) {
        realmSet$support_emergency(support_emergency);
    }

    public int getSupport_clock() {
        return realmGet$support_clock();
    }

    public void setSupport_clock(int support_clock) {
        realmSet$support_clock(support_clock);
    }

    public int getSupport_appiance() {
        return realmGet$support_appiance();
    }

    public void setSupport_appiance(int support_appiance) {
        realmSet$support_appiance(support_appiance);
    }

    public int getSupport_home_health() {
        return realmGet$support_home_health();
    }

    public void setSupport_home_health(int support_home_health) {
        realmSet$support_home_health(support_home_health);
    }

    /**
     * Because the field is named is_support_input, its getter is getIs_support_input rather than a
     * getSupport_ form.
     */
    public int getIs_support_input() {
        return realmGet$is_support_input();
    }

    public void setIs_support_input(int is_support_input) {
        realmSet$is_support_input(is_support_input);
    }

    public int getSupport_power_meter() {
        return realmGet$support_power_meter();
    }

    public void setSupport_power_meter(int support_power_meter) {
        realmSet$support_power_meter(support_power_meter);
    }

    public int getSupport_door_lock() {
        return realmGet$support_door_lock();
    }

    public void setSupport_door_lock(int support_door_lock) {
        realmSet$support_door_lock(support_door_lock);
    }

    public int getSupport_intrusion() {
        return realmGet$support_intrusion();
    }

    public void setSupport_intrusion(int support_intrusion) {
        realmSet$support_intrusion(support_intrusion);
    }

    /**
     * Returns -1 on a fresh object, the same as the support flags.
     */
    public int getRouting_sensor_binary() {
        return realmGet$routing_sensor_binary();
    }

    public void setRouting_sensor_binary(int routing_sensor_binary) {
        realmSet$routing_sensor_binary(routing_sensor_binary);
    }

    /**
     * Can return null on a fresh object, since this string has no constructor default.
     */
    public String getSensor_compare_string() {
        return realmGet$sensor_compare_string();
    }

    public void setSensor_compare_string(String sensor_compare_string) {
        realmSet$sensor_compare_string(sensor_compare_string);
    }

    /**
     * Starts at 0, because the constructor does not set it.
     */
    public int getCmd_on_off_status() {
        return realmGet$cmd_on_off_status();
    }

    public void setCmd_on_off_status(int cmd_on_off_status) {
        realmSet$cmd_on_off_status(cmd_on_off_status);
    }

    public int getCmd_multi_status() {
        return realmGet$cmd_multi_status();
    }

    public void setCmd_multi_status(int cmd_multi_status) {
        realmSet$cmd_multi_status(cmd_multi_status);
    }

    /**
     * Starts at 0, because the constructor does not set it.
     */
    public int getDevice_support_type() {
        return realmGet$device_support_type();
    }

    public void setDevice_support_type(int device_support_type) {
        realmSet$device_support_type(device_support_type);
    }

    /**
     * Returns 0 on a fresh object, as seeded by the constructor.
     */
    public int getSensor_type_value() {
        return realmGet$sensor_type_value();
    }

    public void setSensor_type_value(int sensor_type_value) {
        realmSet$sensor_type_value(sensor_type_value);
    }

    /**
     * Returns 0 on a fresh object, as seeded by the constructor.
     */
    public int getPower_meter_value_size() {
        return realmGet$power_meter_value_size();
    }

    public void setPower_meter_value_size(int power_meter_value_size) {
        realmSet$power_meter_value_size(power_meter_value_size);
    }

    /**
     * The second block of flag accessors runs from here through support_multilevel_sensor; each
     * getter returns -1 until its setter is called.
     */
    public int getSupport_wall_switch() {
        return realmGet$support_wall_switch();
    }

    public void setSupport_wall_switch(int support_wall_switch) {
        realmSet$support_wall_switch(support_wall_switch);
    }

    public int getSupport_buzzer() {
        return realmGet$support_buzzer();
    }

    public void setSupport_buzzer(int support_buzzer) {
        realmSet$support_buzzer(support_buzzer);
    }

    public int getSupport_meter() {
        return realmGet$support_meter();
    }

    public void setSupport_meter(int support_meter) {
        realmSet$support_meter(support_meter);
    }

    public int getSupport_thermostat() {
        return realmGet$support_thermostat();
    }

    public void setSupport_thermostat(int support_thermostat) {
        realmSet$support_thermostat(support_thermostat);
    }

    public int getSupport_setpoint_thermostat() {
        return realmGet$support_setpoint_thermostat();
    }

    public void setSupport_setpoint_thermostat(int support_setpoint_thermostat) {
        realmSet$support_setpoint_thermostat(support_setpoint_thermostat);
    }

    public int getSupport_panic() {
        return realmGet$support_panic();
    }

    public void setSupport_panic(int support_panic) {
        realmSet$support_panic(support_panic);
    }

    public int getSupport_garage() {
        return realmGet$support_garage();
    }

    public void setSupport_garage(int support_garage) {
        realmSet$support_garage(support_garage);
    }

    public int getSupport_remote_control() {
        return realmGet$support_remote_control();
    }

    public void setSupport_remote_control(int support_remote_control) {
        realmSet$support_remote_control(support_remote_control);
    }

    public int getSupport_scene_control() {
        return realmGet$support_scene_control();
    }

    public void setSupport_scene_control(int support_scene_control) {
        realmSet$support_scene_control(support_scene_control);
    }

    public int getSupport_multilevel_sensor() {
        return realmGet$support_multilevel_sensor();
    }

    public void setSupport_multilevel_sensor(int support_multilevel_sensor) {
        realmSet$support_multilevel_sensor(support_multilevel_sensor);
    }

    /**
     * From here to the end of the class, each realmGet$/realmSet$ pair reads or writes its plain
     * field. For an unmanaged instance these pairs are the storage path. When the object is
     * managed, Realm's proxy subclass overrides them to reach the database, which is why the
     * constructor, parseData and every public accessor use them instead of touching the fields.
     */
    public int realmGet$cmdLen() {
        return this.cmdLen;
    }

    public void realmSet$cmdLen(int value) {
        this.cmdLen = value;
    }

    public int realmGet$cmdLen_sensor() {
        return this.cmdLen_sensor;
    }

    public void realmSet$cmdLen_sensor(int value) {
        this.cmdLen_sensor = value;
    }

    public int realmGet$cmd_class() {
        return this.cmd_class;
    }

    public void realmSet$cmd_class(int value) {
        this.cmd_class = value;
    }

    public int realmGet$cmd() {
        return this.cmd;
    }

    public void realmSet$cmd(int value) {
        this.cmd = value;
    }

    /**
     * Returns the field reference itself; this method makes no copy.
     */
    public byte[] realmGet$parameters() {
        return this.parameters;
    }

    /**
     * Stores the given array by reference. Later writes the caller makes into it show up through
     * getParameters on an unmanaged object.
     */
    public void realmSet$parameters(byte[] value) {
        this.parameters = value;
    }

    public int realmGet$generic() {
        return this.generic;
    }

    public void realmSet$generic(int value) {
        this.generic = value;
    }

    public int realmGet$specific() {
        return this.specific;
    }

    public void realmSet$specific(int value) {
        this.specific = value;
    }

    /**
     * Returns "" on a fresh object and null only after a null was stored.
     */
    public String realmGet$parse_str() {
        return this.parse_str;
    }

    public void realmSet$parse_str(String value) {
        this.parse_str = value;
    }

    /**
     * A plain double read that returns 0.0 until something stores a value.
     */
    public double realmGet$live_str() {
        return this.live_str;
    }

    public void realmSet$live_str(double value) {
        this.live_str = value;
    }

    public String realmGet$scale_str() {
        return this.scale_str;
    }

    public void realmSet$scale_str(String value) {
        this.scale_str = value;
    }

    /**
     * Reads 0 on a fresh object, because the constructor never calls the matching setter.
     */
    public int realmGet$isControllble() {
        return this.isControllble;
    }

    public void realmSet$isControllble(int value) {
        this.isControllble = value;
    }

    /**
     * Like every support flag accessor below, this reads -1 on a fresh object.
     */
    public int realmGet$support_temperature() {
        return this.support_temperature;
    }

    public void realmSet$support_temperature(int value) {
        this.support_temperature = value;
    }

    public int realmGet$support_luminance() {
        return this.support_luminance;
    }

    public void realmSet$support_luminance(int value) {
        this.support_luminance = value;
    }

    public int realmGet$support_curtain() {
        return this.support_curtain;
    }

    public void realmSet$support_curtain(int value) {
        this.support_curtain = value;
    }

    public int realmGet$support_switch() {
        return this.support_switch;
    }

    public void realmSet$support_switch(int value) {
        this.support_switch = value;
    }

    public int realmGet$support_multichannal_switch() {
        return this.support_multichannal_switch;
    }

    public void realmSet$support_multichannal_switch(int value) {
        this.support_multichannal_switch = value;
    }

    public int realmGet$support_multilevel_switch() {
        return this.support_multilevel_switch;
    }

    public void realmSet$support_multilevel_switch(int value) {
        this.support_multilevel_switch = value;
    }

    public int realmGet$support_wall_controller() {
        return this.support_wall_controller;
    }

    public void realmSet$support_wall_controller(int value) {
        this.support_wall_controller = value;
    }

    public int realmGet$support_smoke() {
        return this.support_smoke;
    }

    public void realmSet$support_smoke(int value) {
        this.support_smoke = value;
    }

    public int realmGet$support_motion() {
        return this.support_motion;
    }

    public void realmSet$support_motion(int value) {
        this.support_motion = value;
    }

    public int realmGet$support_window_door() {
        return this.support_window_door;
    }

    public void realmSet$support_window_door(int value) {
        this.support_window_door = value;
    }

    public int realmGet$support_alarm() {
        return this.support_alarm;
    }

    public void realmSet$support_alarm(int value) {
        this.support_alarm = value;
    }

    public int realmGet$support_color_switch() {
        return this.support_color_switch;
    }

    public void realmSet$support_color_switch(int value) {
        this.support_color_switch = value;
    }

    public int realmGet$support_co() {
        return this.support_co;
    }

    public void realmSet$support_co(int value) {
        this.support_co = value;
    }

    public int realmGet$support_co2() {
        return this.support_co2;
    }

    public void realmSet$support_co2(int value) {
        this.support_co2 = value;
    }

    public int realmGet$support_heat() {
        return this.support_heat;
    }

    public void realmSet$support_heat(int value) {
        this.support_heat = value;
    }

    public int realmGet$support_water() {
        return this.support_water;
    }

    public void realmSet$support_water(int value) {
        this.support_water = value;
    }

    public int realmGet$support_freeze() {
        return this.support_freeze;
    }

    public void realmSet$support_freeze(int value) {
        this.support_freeze = value;
    }

    public int realmGet$support_tamper() {
        return this.support_tamper;
    }

    public void realmSet$support_tamper(int value) {
        this.support_tamper = value;
    }

    public int realmGet$support_aux() {
        return this.support_aux;
    }

    public void realmSet$support_aux(int value) {
        this.support_aux = value;
    }

    public int realmGet$support_tilt() {
        return this.support_tilt;
    }

    public void realmSet$support_tilt(int value) {
        this.support_tilt = value;
    }

    public int realmGet$support_glass_break() {
        return this.support_glass_break;
    }

    public void realmSet$support_glass_break(int value) {
        this.support_glass_break = value;
    }

    public int realmGet$support_humidity() {
        return this.support_humidity;
    }

    public void realmSet$support_humidity(int value) {
        this.support_humidity = value;
    }

    public int realmGet$support_ch4() {
        return this.support_ch4;
    }

    public void realmSet$support_ch4(int value) {
        this.support_ch4 = value;
    }

    public int realmGet$support_colorful() {
        return this.support_colorful;
    }

    public void realmSet$support_colorful(int value) {
        this.support_colorful = value;
    }

    public int realmGet$support_colorful_switch() {
        return this.support_colorful_switch;
    }

    public void realmSet$support_colorful_switch(int value) {
        this.support_colorful_switch = value;
    }

    public int realmGet$support_battery() {
        return this.support_battery;
    }

    public void realmSet$support_battery(int value) {
        this.support_battery = value;
    }

    public int realmGet$suppor_wired_door_window_detector() {
        return this.suppor_wired_door_window_detector;
    }

    public void realmSet$suppor_wired_door_window_detector(int value) {
        this.suppor_wired_door_window_detector = value;
    }

    public int realmGet$support_access_control() {
        return this.support_access_control;
    }

    public void realmSet$support_access_control(int value) {
        this.support_access_control = value;
    }

    public int realmGet$support_home_security() {
        return this.support_home_security;
    }

    public void realmSet$support_home_security(int value) {
        this.support_home_security = value;
    }

    public int realmGet$support_power_management() {
        return this.support_power_management;
    }

    public void realmSet$support_power_management(int value) {
        this.support_power_management = value;
    }

    public int realmGet$support_system() {
        return this.support_system;
    }

    public void realmSet$support_system(int value) {
        this.support_system = value;
    }

    public int realmGet$support_emergency() {
        return this.support_emergency;
    }

    public void realmSet$support_emergency(int value) {
        this.support_emergency = value;
    }

    public int realmGet$support_clock() {
        return this.support_clock;
    }

    public void realmSet$support_clock(int value) {
        this.support_clock = value;
    }

    public int realmGet$support_appiance() {
        return this.support_appiance;
    }

    public void realmSet$support_appiance(int value) {
        this.support_appiance = value;
    }

    public int realmGet$support_home_health() {
        return this.support_home_health;
    }

    public void realmSet$support_home_health(int value) {
        this.support_home_health = value;
    }

    public int realmGet$is_support_input() {
        return this.is_support_input;
    }

    public void realmSet$is_support_input(int value) {
        this.is_support_input = value;
    }

    public int realmGet$support_power_meter() {
        return this.support_power_meter;
    }

    public void realmSet$support_power_meter(int value) {
        this.support_power_meter = value;
    }

    public int realmGet$support_door_lock() {
        return this.support_door_lock;
    }

    public void realmSet$support_door_lock(int value) {
        this.support_door_lock = value;
    }

    public int realmGet$support_intrusion() {
        return this.support_intrusion;
    }

    public void realmSet$support_intrusion(int value) {
        this.support_intrusion = value;
    }

    public int realmGet$routing_sensor_binary() {
        return this.routing_sensor_binary;
    }

    public void realmSet$routing_sensor_binary(int value) {
        this.routing_sensor_binary = value;
    }

    /**
     * Returns null until set, since the constructor skips this field.
     */
    public String realmGet$sensor_compare_string() {
        return this.sensor_compare_string;
    }

    public void realmSet$sensor_compare_string(String value) {
        this.sensor_compare_string = value;
    }

    public int realmGet$cmd_on_off_status() {
        return this.cmd_on_off_status;
    }

    public void realmSet$cmd_on_off_status(int value) {
        this.cmd_on_off_status = value;
    }

    public int realmGet$cmd_multi_status() {
        return this.cmd_multi_status;
    }

    public void realmSet$cmd_multi_status(int value) {
        this.cmd_multi_status = value;
    }

    public int realmGet$device_support_type() {
        return this.device_support_type;
    }

    public void realmSet$device_support_type(int value) {
        this.device_support_type = value;
    }

    /**
     * Holds 0 from the constructor until a setter runs.
     */
    public int realmGet$sensor_type_value() {
        return this.sensor_type_value;
    }

    public void realmSet$sensor_type_value(int value) {
        this.sensor_type_value = value;
    }

    /**
     * Holds 0 from the constructor until a setter runs.
     */
    public int realmGet$power_meter_value_size() {
        return this.power_meter_value_size;
    }

    public void realmSet$power_meter_value_size(int value) {
        this.power_meter_value_size = value;
    }

    public int realmGet$support_wall_switch() {
        return this.support_wall_switch;
    }

    public void realmSet$support_wall_switch(int value) {
        this.support_wall_switch = value;
    }

    public int realmGet$support_buzzer() {
        return this.support_buzzer;
    }

    public void realmSet$support_buzzer(int value) {
        this.support_buzzer = value;
    }

    public int realmGet$support_meter() {
        return this.support_meter;
    }

    public void realmSet$support_meter(int value) {
        this.support_meter = value;
    }

    public int realmGet$support_thermostat() {
        return this.support_thermostat;
    }

    public void realmSet$support_thermostat(int value) {
        this.support_thermostat = value;
    }

    public int realmGet$support_setpoint_thermostat() {
        return this.support_setpoint_thermostat;
    }

    public void realmSet$support_setpoint_thermostat(int value) {
        this.support_setpoint_thermostat = value;
    }

    public int realmGet$support_panic() {
        return this.support_panic;
    }

    public void realmSet$support_panic(int value) {
        this.support_panic = value;
    }

    public int realmGet$support_garage() {
        return this.support_garage;
    }

    public void realmSet$support_garage(int value) {
        this.support_garage = value;
    }

    public int realmGet$support_remote_control() {
        return this.support_remote_control;
    }

    public void realmSet$support_remote_control(int value) {
        this.support_remote_control = value;
    }

    public int realmGet$support_scene_control() {
        return this.support_scene_control;
    }

    public void realmSet$support_scene_control(int value) {
        this.support_scene_control = value;
    }

    /**
     * Last accessor pair in the class; this flag reads -1 on a fresh object, as seeded by the
     * constructor.
     */
    public int realmGet$support_multilevel_sensor() {
        return this.support_multilevel_sensor;
    }

    public void realmSet$support_multilevel_sensor(int value) {
        this.support_multilevel_sensor = value;
    }
}
