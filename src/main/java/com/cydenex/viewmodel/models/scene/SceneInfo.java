/*
 * Decodes a scene record from a byte array into a Realm model object holding the scene's header
 * fields and its lists of 40-byte event and 32-byte action entries, and encodes it again with
 * toByteArray. Both byte constructors read the same header, ending at offset 48. The boolean one
 * either fills the two command-status lists with SceneCmdClass entries or, when false, fills the
 * same SceneEventInfo and SceneActionInfo lists as the one-argument constructor. Every public
 * getter and setter goes through a realmGet$ or realmSet$ accessor, which here reads or writes the
 * field directly. The remaining fields are not taken from the bytes: the constructors give most of
 * them defaults, and setters change them.
 */
package com.cydenex.viewmodel.models.scene;

import com.cydenex.utility.StringUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The four RealmList fields are public, so callers may use them directly as well as through the
 * accessors. After the no-argument constructor all four are null. After the one-argument
 * constructor the two command-status lists are still null.
 */
public class SceneInfo extends RealmObject implements com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {
    /**
     * Set from input bytes 4 to 27; the two-argument constructor first cuts those 24 bytes at
     * their first zero byte.
     */
    private String sceneName;
    /**
     * Input byte 28, read unsigned, so 0 to 255; toByteArray writes it back as a four-byte int at
     * the very start of its output.
     */
    private int sceneID;
    /**
     * Event count from input byte 29. It sets how many 40-byte entries the constructors read, but
     * toByteArray writes the list size instead, so changing this field alone does not change the
     * encoded output.
     */
    private int num_event;
    /**
     * Action count from input byte 30, used like num_event but for 32-byte entries.
     */
    private int num_action;
    private int disable;
    private int scene_status;
    /**
     * Input byte 36, written back at offset 11 of the toByteArray output.
     */
    private int time_weekday_flag;
    private long start_time;
    private long end_time;
    /**
     * Input byte 37. Only the value 0x10 makes the next byte count as houseMode, both when reading
     * and in toByteArray.
     */
    private int schedule_method;
    /**
     * Stays 0 unless schedule_method was 0x10 when a byte constructor ran, or a setter assigns it.
     */
    private int houseMode;
    /**
     * No constructor assigns this, so it is 0 until setNum_cmds is called.
     */
    private int num_cmds;

    /**
     * Every constructor sets these four to -1, the boolean flags to false and the multi fields to
     * 0.
     */
    private int support_notification_type;
    private int support_switch_type;
    private int support_sensor_type;
    private int support_other_type;
    private boolean alarm_switch;
    private boolean curtain_support;
    private boolean switch_support;
    private int isMulti;
    private int isMultiLevel;
    /**
     * The three colour ints also start at -1 in every constructor.
     */
    private int is_Red;
    private int is_Green;
    private int is_Blue;
    private boolean color_increase;
    /**
     * Left null by every constructor; only setSupport_sensor or its realmSet$ accessor changes it.
     */
    private String support_sensor;
    /**
     * Filled only by the two-argument constructor with isUi true: one SceneCmdClass per 40-byte
     * event entry, built with the flag true. toByteArray never writes this list.
     */
    public RealmList<SceneCmdClass> event_cmd_Status_list;
    /**
     * Filled the same way from the 32-byte action entries, built with the flag false.
     */
    public RealmList<SceneCmdClass> action_cmd_Status_list;
    private int colorful_power_on_off_status;
    /**
     * Filled by the one-argument constructor and by the two-argument one with isUi false. Its
     * size, not num_event, is the event count that toByteArray writes.
     */
    public RealmList<SceneEventInfo> events_list;
    public RealmList<SceneActionInfo> actions_list;

    /**
     * These sensor and thermostat strings start null in every constructor and are never read from
     * the bytes.
     */
    private String temperature_str;
    private String temperature_scale;
    private String humidity_str;
    private String humidity_scale;
    private String luminance_str;
    private String luminance_scale;
    private String ch4_str;
    private String ch4_scale;
    private String temperature_str_Thermostat;
    private String temperature_scale_Thermostat;

    /**
     * fanPower and airStatus are set by no constructor, so they start at 0.
     */
    private int fanPower;
    private int airStatus;

    /**
     * Reads a record laid out as: bytes 0 to 3 unused, a 24-byte name at 4, one-byte fields from
     * 28, times at 40 and 44, then num_event 40-byte event entries and num_action 32-byte action
     * entries from 48. The array must hold at least 48 + 40*num_event + 32*num_action bytes, or a
     * BufferUnderflowException stops parsing. For example, 2 events and 1 action need 48 + 80 + 32
     * = 160 bytes.
     */
    public SceneInfo(byte[] data){
        // Runs only for a Realm proxy subclass. It injects the object context before the defaults
        // below, so the realmSet$ calls already have it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults for fields the bytes do not carry. The same block opens all three constructors,
        // so a new default must be added to each one.
        realmSet$support_notification_type(-1);
        realmSet$support_switch_type(-1);
        realmSet$support_sensor_type(-1);
        realmSet$support_other_type(-1);
        realmSet$alarm_switch(false);
        realmSet$curtain_support(false);
        realmSet$switch_support(false);
        realmSet$isMulti(0);
        realmSet$isMultiLevel(0);
        realmSet$is_Red(-1);
        realmSet$is_Green(-1);
        realmSet$is_Blue(-1);
        realmSet$color_increase(false);
        realmSet$colorful_power_on_off_status(0);
        realmSet$temperature_str(null);
        realmSet$temperature_scale(null);
        realmSet$humidity_str(null);
        realmSet$humidity_scale(null);
        realmSet$luminance_str(null);
        realmSet$luminance_scale(null);
        realmSet$ch4_str(null);
        realmSet$ch4_scale(null);
        realmSet$temperature_str_Thermostat(null);
        realmSet$temperature_scale_Thermostat(null);
        ByteBuffer buf = ByteBuffer.wrap(data);
        // Bytes 4 to 27 are copied straight from the backing array, regardless of the buffer
        // position, and all 24 go to nameFormat, trailing zero bytes included.
        realmSet$sceneName(StringUtils.nameFormat(Arrays.copyOfRange(buf.array(), 4, 28)));
        // Bytes 0 to 3 are never read by either byte constructor.
        buf.position(28);
        // Each one-byte field is masked with 0xFF, so a byte of 0xC8 gives 200 rather than -56.
        realmSet$sceneID(buf.get()&0xFF);
        realmSet$num_event(buf.get()&0xFF);

        realmSet$num_action(buf.get()&0xFF);
        realmSet$disable(buf.get()&0xFF);
        realmSet$scene_status(buf.get()&0xFF);
        // Byte 33 and the short at 34 to 35 are read and discarded only to move the position to
        // byte 36.
        buf.get();
        buf.getShort();
        realmSet$time_weekday_flag(buf.get()&0xFF);
        realmSet$schedule_method(buf.get()&0xFF);

        // Byte 38 is consumed in both branches, so later offsets stay fixed. It becomes houseMode
        // only when schedule_method is 0x10; otherwise houseMode keeps its earlier value, 0 for a
        // new object.
        if(getSchedule_method()==0x10){
            realmSet$houseMode(buf.get()&0xFF);
        }else {
            buf.get();
        }

        // Skipping byte 39 puts the times at bytes 40 and 44.
        buf.get();
        // Only the two time fields are read little-endian here, as in the UI constructor. The int
        // is sign-extended into the long, so values at 0x80000000 and above come out negative.
        buf.order(ByteOrder.LITTLE_ENDIAN);
        realmSet$start_time(buf.getInt());
        realmSet$end_time(buf.getInt());
        // Back to big-endian for what follows. The entries are taken as raw byte copies, so this
        // order matters only if further multi-byte reads are added here.
        buf.order(ByteOrder.BIG_ENDIAN);
        // New empty lists replace any earlier ones before filling. The command-status lists are
        // not created here and stay null.
        realmSet$events_list(new RealmList<>());
        realmSet$actions_list(new RealmList<>());


        // Each pass copies the next 40 bytes into a new array for SceneEventInfo. A count of zero
        // skips the loop and leaves the list empty.
        for(int i=0; i<getNum_event(); i++){
            byte[] temp = new byte[40];
            buf.get(temp,0,temp.length);
            realmGet$events_list().add(new SceneEventInfo(temp));
        }
        // Actions start right after the last event entry, 32 bytes each.
        for(int i=0; i<getNum_action(); i++){
            byte[] temp = new byte[32];
            buf.get(temp,0,temp.length);
            realmGet$actions_list().add(new SceneActionInfo(temp));
        }
    }

    /**
     * Reads the same header as the one-argument constructor, but cuts the name at its first zero
     * byte and creates all four lists, so none is null afterwards. With isUi true the entries
     * become SceneCmdClass objects in the two command-status lists, and events_list and
     * actions_list stay empty. With isUi false it fills events_list and actions_list and leaves
     * the status lists empty.
     */
    public SceneInfo(byte[] data, boolean isUi){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$support_notification_type(-1);
        realmSet$support_switch_type(-1);
        realmSet$support_sensor_type(-1);
        realmSet$support_other_type(-1);
        realmSet$alarm_switch(false);
        realmSet$curtain_support(false);
        realmSet$switch_support(false);
        realmSet$isMulti(0);
        realmSet$isMultiLevel(0);
        realmSet$is_Red(-1);
        realmSet$is_Green(-1);
        realmSet$is_Blue(-1);
        realmSet$color_increase(false);
        realmSet$colorful_power_on_off_status(0);
        realmSet$temperature_str(null);
        realmSet$temperature_scale(null);
        realmSet$humidity_str(null);
        realmSet$humidity_scale(null);
        realmSet$luminance_str(null);
        realmSet$luminance_scale(null);
        realmSet$ch4_str(null);
        realmSet$ch4_scale(null);
        realmSet$temperature_str_Thermostat(null);
        realmSet$temperature_scale_Thermostat(null);
        ByteBuffer buf = ByteBuffer.wrap(data);
        // For name bytes 0x41 0x42 0x00 and so on, checkZero gives 2 and only the first two bytes
        // reach nameFormat. With no zero byte, all 24 are passed.
        byte[] temp1 = Arrays.copyOfRange(buf.array(), 4, 28);
        String temp = StringUtils.nameFormat(Arrays.copyOfRange(temp1, 0, checkZero(temp1)));
        realmSet$sceneName(temp);
        buf.position(28);
        realmSet$sceneID(buf.get()&0xFF);
        realmSet$num_event(buf.get()&0xFF);
        realmSet$num_action(buf.get()&0xFF);

        realmSet$disable(buf.get()&0xFF);
        realmSet$scene_status(buf.get()&0xFF);
        // Bytes 33 to 35 are skipped, as in the one-argument constructor.
        buf.get();
        buf.getShort();

        realmSet$time_weekday_flag(buf.get()&0xFF);

        realmSet$schedule_method(buf.get()&0xFF);

        // Byte 38 is consumed in both branches so that byte 39 and the times keep their offsets.
        if(getSchedule_method()==0x10){
            realmSet$houseMode(buf.get()&0xFF);
        }else {
            buf.get();
        }

        buf.get();
        // The times are little-endian four-byte ints at bytes 40 and 44, sign-extended into the
        // long fields.
        buf.order(ByteOrder.LITTLE_ENDIAN);
        realmSet$start_time(buf.getInt());
        realmSet$end_time(buf.getInt());

        buf.order(ByteOrder.BIG_ENDIAN);

        // All four lists are created before the branch, so the pair the branch does not fill is
        // empty rather than null. After a parse with isUi true, toByteArray therefore sees an
        // empty events_list and writes zero entries.
        realmSet$event_cmd_Status_list(new RealmList<>());
        realmSet$action_cmd_Status_list(new RealmList<>());
        realmSet$events_list(new RealmList<>());
        realmSet$actions_list(new RealmList<>());
        if(isUi){

         // Each 40-byte event entry, in order from byte 48, is wrapped in a SceneCmdClass built
         // with the flag true.
         for(int i=0; i<getNum_event();i++){
             byte[] temp2 = new byte[40];
             buf.get(temp2, 0, temp2.length);

             if(i<getNum_event()){
                 realmGet$event_cmd_Status_list().add(new SceneCmdClass(temp2,true));
             }
         }

         // Action entries follow the events, 32 bytes each, and are built with the flag false.
         for(int i=0; i<getNum_action();i++){
             byte[] temp3 = new byte[32];
             buf.get(temp3, 0, temp3.length);
             if(i<getNum_action()){

                 realmGet$action_cmd_Status_list().add(new SceneCmdClass(temp3,false));
             }
         }

        }else {
            // Same entry parsing as the one-argument constructor.
            for(int i=0; i<getNum_event(); i++){
                byte[] temp2 = new byte[40];
                buf.get(temp2,0,temp2.length);
                realmGet$events_list().add(new SceneEventInfo(temp2));
            }
            for(int i=0; i<getNum_action(); i++){
                byte[] temp3 = new byte[32];
                buf.get(temp3,0,temp3.length);
                realmGet$actions_list().add(new SceneActionInfo(temp3));
            }
        }
    }


    // Length of the name up to its first zero byte
    private int checkZero(byte[] bytes){
        // Returns the index of the first zero byte, or the array length when there is none. An
        // empty array gives 0.
        int len = 0;
        for (byte b: bytes){
            if(b==0x00){
                return len;
            }
           len++;
        }
        return len;
    }

    /**
     * Leaves every list null and the parsed scene fields at 0. Realm needs a public no-argument
     * constructor to create model instances.
     */
    public SceneInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$support_notification_type(-1);
        realmSet$support_switch_type(-1);
        realmSet$support_sensor_type(-1);
        realmSet$support_other_type(-1);
        realmSet$alarm_switch(false);
        realmSet$curtain_support(false);
        realmSet$switch_support(false);
        realmSet$isMulti(0);
        realmSet$isMultiLevel(0);
        realmSet$is_Red(-1);
        realmSet$is_Green(-1);
        realmSet$is_Blue(-1);
        realmSet$color_increase(false);
        realmSet$colorful_power_on_off_status(0);
        realmSet$temperature_str(null);
        realmSet$temperature_scale(null);
        realmSet$humidity_str(null);
        realmSet$humidity_scale(null);
        realmSet$luminance_str(null);
        realmSet$luminance_scale(null);
        realmSet$ch4_str(null);
        realmSet$ch4_scale(null);
        realmSet$temperature_str_Thermostat(null);
        realmSet$temperature_scale_Thermostat(null);
    }

    /**
     * Encodes a 23-byte header followed by each event's and then each action's own toByteArray
     * output, in list order. The header is sceneID as a big-endian int at 0 to 3, the list sizes
     * at 4 and 5, disable at 6, zeros at 7 to 10, the weekday flag at 11, the schedule method at
     * 12, houseMode or zero at 13, zero at 14, and the start and end times as big-endian ints at
     * 15 and 19. Unlike the constructors' input, it carries no name.
     */
    public byte[] toByteArray(){
        // Size is 23 bytes plus 40 per event and 32 per action, so 2 events and 1 action give 23 +
        // 80 + 32 = 135 bytes. An entry longer than its slot raises BufferOverflowException, and a
        // shorter one leaves zero bytes at the end. A null list, as after the no-argument
        // constructor, throws NullPointerException here.
        ByteBuffer buffer = ByteBuffer.allocate(23+40*realmGet$events_list().size()+32*realmGet$actions_list().size());
        buffer.putInt(getSceneID());
        // The counts are list sizes cast to byte, so only the low eight bits survive: 300 entries
        // would be written as 44.
        buffer.put((byte) realmGet$events_list().size());
        buffer.put((byte) realmGet$actions_list().size());
        buffer.put((byte) getDisable());
        buffer.put((byte) 0x00); //state
        buffer.put((byte) 0x00); //unused
        buffer.put(new byte[2]);
        buffer.put((byte) getTime_weekday_flag());
        buffer.put((byte) getSchedule_method());
        // houseMode is written only for schedule method 0x10, matching the read path; otherwise
        // this byte is zero.
        if(getSchedule_method()==0x10){
            buffer.put((byte) getHouseMode());
        }else {
            buffer.put((byte) 0x00);
        }
        buffer.put((byte) 0x00);
        // The long times are cast to int, keeping the low 32 bits, so a value read as -1 goes out
        // as 0xFFFFFFFF.
        buffer.putInt((int) getStart_time());
        buffer.putInt((int) getEnd_time());
        for(SceneEventInfo event: realmGet$events_list()){
            buffer.put(event.toByteArray());
        }
        for(SceneActionInfo action: realmGet$actions_list()){
            buffer.put(action.toByteArray());
        }
        // The whole backing array is returned, its length exactly the allocated size.
        return buffer.array();
    }

    public String getSceneName() {
        return realmGet$sceneName();
    }

    public void setSceneName(String sceneName) {
        realmSet$sceneName(sceneName);
    }

    public int getSceneID() {
        return realmGet$sceneID();
    }

    public void setSceneID(int sceneID) {
        realmSet$sceneID(sceneID);
    }

    /**
     * Returns the stored header count, which can differ from events_list size after setters or
     * list edits.
     */
    public int getNum_event() {
        return realmGet$num_event();
    }

    /**
     * Changes only the stored count. It does not resize any list, and toByteArray ignores it.
     */
    public void setNum_event(int num_event) {
        realmSet$num_event(num_event);
    }

    public int getNum_action() {
        return realmGet$num_action();
    }

    public void setNum_action(int num_action) {
        realmSet$num_action(num_action);
    }

    public int getDisable() {
        return realmGet$disable();
    }

    public void setDisable(int disable) {
        realmSet$disable(disable);
    }

    public int getScene_status() {
        return realmGet$scene_status();
    }

    public void setScene_status(int scene_status) {
        realmSet$scene_status(scene_status);
    }

    public int getTime_weekday_flag() {
        return realmGet$time_weekday_flag();
    }

    public void setTime_weekday_flag(int time_weekday_flag) {
        realmSet$time_weekday_flag(time_weekday_flag);
    }

    public int getSchedule_method() {
        return realmGet$schedule_method();
    }

    public void setSchedule_method(int schedule_method) {
        realmSet$schedule_method(schedule_method);
    }

    public long getStart_time() {
        return realmGet$start_time();
    }

    /**
     * Any long is accepted, but only its low 32 bits survive toByteArray.
     */
    public void setStart_time(long start_time) {
        realmSet$start_time(start_time);
    }

    public long getEnd_time() {
        return realmGet$end_time();
    }

    public void setEnd_time(long end_time) {
        realmSet$end_time(end_time);
    }

    /**
     * 0 unless set through setNum_cmds, since no constructor assigns it.
     */
    public int getNum_cmds() {
        return realmGet$num_cmds();
    }

    public void setNum_cmds(int num_cmds) {
        realmSet$num_cmds(num_cmds);
    }

    public int getSupport_notification_type() {
        return realmGet$support_notification_type();
    }

    public void setSupport_notification_type(int support_notification_type) {
        realmSet$support_notification_type(support_notification_type);
    }

    public int getSupport_switch_type() {
        return realmGet$support_switch_type();
    }

    public void setSupport_switch_type(int support_switch_type) {
        realmSet$support_switch_type(support_switch_type);
    }

    public int getSupport_sensor_type() {
        return realmGet$support_sensor_type();
    }

    public void setSupport_sensor_type(int support_sensor_type) {
        realmSet$support_sensor_type(support_sensor_type);
    }

    public int getSupport_other_type() {
        return realmGet$support_other_type();
    }

    public void setSupport_other_type(int support_other_type) {
        realmSet$support_other_type(support_other_type);
    }

    public boolean isAlarm_switch() {
        return realmGet$alarm_switch();
    }

    public void setAlarm_switch(boolean alarm_switch) {
        realmSet$alarm_switch(alarm_switch);
    }

    /**
     * Reads the same accessor as isAlarm_switch, so the two always agree.
     */
    public boolean getAlarm_switch() {
        return realmGet$alarm_switch();
    }

    public boolean isCurtain_support() {
        return realmGet$curtain_support();
    }

    public void setCurtain_support(boolean curtain_support) {
        realmSet$curtain_support(curtain_support);
    }

    public boolean isSwitch_support() {
        return realmGet$switch_support();
    }

    public void setSwitch_support(boolean switch_support) {
        realmSet$switch_support(switch_support);
    }

    public int getIsMulti() {
        return realmGet$isMulti();
    }

    public void setIsMulti(int isMulti) {
        realmSet$isMulti(isMulti);
    }

    public int getIsMultiLevel() {
        return realmGet$isMultiLevel();
    }

    public void setIsMultiLevel(int isMultiLevel) {
        realmSet$isMultiLevel(isMultiLevel);
    }

    public int getIs_Red() {
        return realmGet$is_Red();
    }

    public void setIs_Red(int is_Red) {
        realmSet$is_Red(is_Red);
    }

    public int getIs_Green() {
        return realmGet$is_Green();
    }

    public void setIs_Green(int is_Green) {
        realmSet$is_Green(is_Green);
    }

    public int getIs_Blue() {
        return realmGet$is_Blue();
    }

    public void setIs_Blue(int is_Blue) {
        realmSet$is_Blue(is_Blue);
    }

    public boolean isColor_increase() {
        return realmGet$color_increase();
    }

    public void setColor_increase(boolean color_increase) {
        realmSet$color_increase(color_increase);
    }

    public String getSupport_sensor() {
        return realmGet$support_sensor();
    }

    public void setSupport_sensor(String support_sensor) {
        realmSet$support_sensor(support_sensor);
    }

    /**
     * Null after the one-argument or no-argument constructor, so a caller must check before
     * iterating.
     */
    public RealmList<SceneCmdClass> getEvent_cmd_Status_list() {
        return realmGet$event_cmd_Status_list();
    }

    public void setEvent_cmd_Status_list(RealmList<SceneCmdClass> event_cmd_Status_list) {
        realmSet$event_cmd_Status_list(event_cmd_Status_list);
    }

    public RealmList<SceneCmdClass> getAction_cmd_Status_list() {
        return realmGet$action_cmd_Status_list();
    }

    public void setAction_cmd_Status_list(RealmList<SceneCmdClass> action_cmd_Status_list) {
        realmSet$action_cmd_Status_list(action_cmd_Status_list);
    }

    public int getColorful_power_on_off_status() {
        return realmGet$colorful_power_on_off_status();
    }

    public void setColorful_power_on_off_status(int colorful_power_on_off_status) {
        realmSet$colorful_power_on_off_status(colorful_power_on_off_status);
    }

    public String getTemperature_str() {
        return realmGet$temperature_str();
    }

    public void setTemperature_str(String temperature_str) {
        realmSet$temperature_str(temperature_str);
    }

    public String getTemperature_scale() {
        return realmGet$temperature_scale();
    }

    public void setTemperature_scale(String temperature_scale) {
        realmSet$temperature_scale(temperature_scale);
    }

    public String getHumidity_str() {
        return realmGet$humidity_str();
    }

    public void setHumidity_str(String humidity_str) {
        realmSet$humidity_str(humidity_str);
    }

    public String getHumidity_scale() {
        return realmGet$humidity_scale();
    }

    public void setHumidity_scale(String humidity_scale) {
        realmSet$humidity_scale(humidity_scale);
    }

    public String getLuminance_str() {
        return realmGet$luminance_str();
    }

    public void setLuminance_str(String luminance_str) {
        realmSet$luminance_str(luminance_str);
    }

    public String getLuminance_scale() {
        return realmGet$luminance_scale();
    }

    public void setLuminance_scale(String luminance_scale) {
        realmSet$luminance_scale(luminance_scale);
    }

    public String getCh4_str() {
        return realmGet$ch4_str();
    }

    public void setCh4_str(String ch4_str) {
        realmSet$ch4_str(ch4_str);
    }

    public String getCh4_scale() {
        return realmGet$ch4_scale();
    }

    public void setCh4_scale(String ch4_scale) {
        realmSet$ch4_scale(ch4_scale);
    }

    public String getTemperature_str_Thermostat() {
        return realmGet$temperature_str_Thermostat();
    }

    public void setTemperature_str_Thermostat(String temperature_str_Thermostat) {
        realmSet$temperature_str_Thermostat(temperature_str_Thermostat);
    }

    public String getTemperature_scale_Thermostat() {
        return realmGet$temperature_scale_Thermostat();
    }

    public void setTemperature_scale_Thermostat(String temperature_scale_Thermostat) {
        realmSet$temperature_scale_Thermostat(temperature_scale_Thermostat);
    }

    public int getFanPower() {
        return realmGet$fanPower();
    }

    public void setFanPower(int fanPower) {
        realmSet$fanPower(fanPower);
    }

    public int getAirStatus() {
        return realmGet$airStatus();
    }

    public void setAirStatus(int airStatus) {
        realmSet$airStatus(airStatus);
    }

    /**
     * 0 unless a byte constructor saw schedule method 0x10 or setHouseMode was called.
     */
    public int getHouseMode() {
        return realmGet$houseMode();
    }

    /**
     * A value set here reaches toByteArray only while schedule_method is 0x10.
     */
    public void setHouseMode(int houseMode) {
        realmSet$houseMode(houseMode);
    }

    /**
     * Each realmGet$ accessor below returns its field as it is; the public getters above all read
     * through them.
     */
    @Override
    public RealmList<SceneCmdClass> realmGet$action_cmd_Status_list() {
        return action_cmd_Status_list;
    }

    @Override
    public RealmList<SceneActionInfo> realmGet$actions_list() {
        return actions_list;
    }

    @Override
    public int realmGet$airStatus() {
        return airStatus;
    }

    @Override
    public boolean realmGet$alarm_switch() {
        return alarm_switch;
    }

    @Override
    public String realmGet$ch4_scale() {
        return ch4_scale;
    }

    @Override
    public String realmGet$ch4_str() {
        return ch4_str;
    }

    @Override
    public boolean realmGet$color_increase() {
        return color_increase;
    }

    @Override
    public int realmGet$colorful_power_on_off_status() {
        return colorful_power_on_off_status;
    }

    @Override
    public boolean realmGet$curtain_support() {
        return curtain_support;
    }

    @Override
    public int realmGet$disable() {
        return disable;
    }

    @Override
    public long realmGet$end_time() {
        return end_time;
    }

    @Override
    public RealmList<SceneCmdClass> realmGet$event_cmd_Status_list() {
        return event_cmd_Status_list;
    }

    @Override
    public RealmList<SceneEventInfo> realmGet$events_list() {
        return events_list;
    }

    @Override
    public int realmGet$fanPower() {
        return fanPower;
    }

    @Override
    public int realmGet$houseMode() {
        return houseMode;
    }

    @Override
    public String realmGet$humidity_scale() {
        return humidity_scale;
    }

    @Override
    public String realmGet$humidity_str() {
        return humidity_str;
    }

    @Override
    public int realmGet$isMulti() {
        return isMulti;
    }

    @Override
    public int realmGet$isMultiLevel() {
        return isMultiLevel;
    }

    @Override
    public int realmGet$is_Blue() {
        return is_Blue;
    }

    @Override
    public int realmGet$is_Green() {
        return is_Green;
    }

    @Override
    public int realmGet$is_Red() {
        return is_Red;
    }

    @Override
    public String realmGet$luminance_scale() {
        return luminance_scale;
    }

    @Override
    public String realmGet$luminance_str() {
        return luminance_str;
    }

    @Override
    public int realmGet$num_action() {
        return num_action;
    }

    @Override
    public int realmGet$num_cmds() {
        return num_cmds;
    }

    @Override
    public int realmGet$num_event() {
        return num_event;
    }

    @Override
    public int realmGet$sceneID() {
        return sceneID;
    }

    @Override
    public String realmGet$sceneName() {
        return sceneName;
    }

    @Override
    public int realmGet$scene_status() {
        return scene_status;
    }

    @Override
    public int realmGet$schedule_method() {
        return schedule_method;
    }

    @Override
    public long realmGet$start_time() {
        return start_time;
    }

    @Override
    public int realmGet$support_notification_type() {
        return support_notification_type;
    }

    @Override
    public int realmGet$support_other_type() {
        return support_other_type;
    }

    @Override
    public String realmGet$support_sensor() {
        return support_sensor;
    }

    @Override
    public int realmGet$support_sensor_type() {
        return support_sensor_type;
    }

    @Override
    public int realmGet$support_switch_type() {
        return support_switch_type;
    }

    @Override
    public boolean realmGet$switch_support() {
        return switch_support;
    }

    @Override
    public String realmGet$temperature_scale() {
        return temperature_scale;
    }

    @Override
    public String realmGet$temperature_scale_Thermostat() {
        return temperature_scale_Thermostat;
    }

    @Override
    public String realmGet$temperature_str() {
        return temperature_str;
    }

    @Override
    public String realmGet$temperature_str_Thermostat() {
        return temperature_str_Thermostat;
    }

    @Override
    public int realmGet$time_weekday_flag() {
        return time_weekday_flag;
    }

    /**
     * Takes a raw RealmList, so no element type is checked when it is stored;
     * getAction_cmd_Status_list later returns it as a list of SceneCmdClass.
     */
    @Override
    public void realmSet$action_cmd_Status_list(RealmList action_cmd_Status_list) {
        this.action_cmd_Status_list = action_cmd_Status_list;
    }

    @Override
    public void realmSet$actions_list(RealmList actions_list) {
        this.actions_list = actions_list;
    }

    @Override
    public void realmSet$airStatus(int airStatus) {
        this.airStatus = airStatus;
    }

    @Override
    public void realmSet$alarm_switch(boolean alarm_switch) {
        this.alarm_switch = alarm_switch;
    }

    @Override
    public void realmSet$ch4_scale(String ch4_scale) {
        this.ch4_scale = ch4_scale;
    }

    @Override
    public void realmSet$ch4_str(String ch4_str) {
        this.ch4_str = ch4_str;
    }

    @Override
    public void realmSet$color_increase(boolean color_increase) {
        this.color_increase = color_increase;
    }

    @Override
    public void realmSet$colorful_power_on_off_status(int colorful_power_on_off_status) {
        this.colorful_power_on_off_status = colorful_power_on_off_status;
    }

    @Override
    public void realmSet$curtain_support(boolean curtain_support) {
        this.curtain_support = curtain_support;
    }

    @Override
    public void realmSet$disable(int disable) {
        this.disable = disable;
    }

    @Override
    public void realmSet$end_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Replacing a list swaps only the reference; entries of the old list are not carried over.
     */
    @Override
    public void realmSet$event_cmd_Status_list(RealmList event_cmd_Status_list) {
        this.event_cmd_Status_list = event_cmd_Status_list;
    }

    /**
     * toByteArray iterates the list stored here for the event entries.
     */
    @Override
    public void realmSet$events_list(RealmList events_list) {
        this.events_list = events_list;
    }

    @Override
    public void realmSet$fanPower(int fanPower) {
        this.fanPower = fanPower;
    }

    @Override
    public void realmSet$houseMode(int houseMode) {
        this.houseMode = houseMode;
    }

    @Override
    public void realmSet$humidity_scale(String humidity_scale) {
        this.humidity_scale = humidity_scale;
    }

    @Override
    public void realmSet$humidity_str(String humidity_str) {
        this.humidity_str = humidity_str;
    }

    @Override
    public void realmSet$isMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    @Override
    public void realmSet$isMultiLevel(int isMultiLevel) {
        this.isMultiLevel = isMultiLevel;
    }

    @Override
    public void realmSet$is_Blue(int is_Blue) {
        this.is_Blue = is_Blue;
    }

    @Override
    public void realmSet$is_Green(int is_Green) {
        this.is_Green = is_Green;
    }

    @Override
    public void realmSet$is_Red(int is_Red) {
        this.is_Red = is_Red;
    }

    @Override
    public void realmSet$luminance_scale(String luminance_scale) {
        this.luminance_scale = luminance_scale;
    }

    @Override
    public void realmSet$luminance_str(String luminance_str) {
        this.luminance_str = luminance_str;
    }

    @Override
    public void realmSet$num_action(int num_action) {
        this.num_action = num_action;
    }

    @Override
    public void realmSet$num_cmds(int num_cmds) {
        this.num_cmds = num_cmds;
    }

    /**
     * Stores the count alone; events_list is unchanged.
     */
    @Override
    public void realmSet$num_event(int num_event) {
        this.num_event = num_event;
    }

    @Override
    public void realmSet$sceneID(int sceneID) {
        this.sceneID = sceneID;
    }

    @Override
    public void realmSet$sceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public void realmSet$scene_status(int scene_status) {
        this.scene_status = scene_status;
    }

    @Override
    public void realmSet$schedule_method(int schedule_method) {
        this.schedule_method = schedule_method;
    }

    /**
     * Accepts any long, but toByteArray keeps only its low 32 bits.
     */
    @Override
    public void realmSet$start_time(long start_time) {
        this.start_time = start_time;
    }

    @Override
    public void realmSet$support_notification_type(int support_notification_type) {
        this.support_notification_type = support_notification_type;
    }

    @Override
    public void realmSet$support_other_type(int support_other_type) {
        this.support_other_type = support_other_type;
    }

    @Override
    public void realmSet$support_sensor(String support_sensor) {
        this.support_sensor = support_sensor;
    }

    @Override
    public void realmSet$support_sensor_type(int support_sensor_type) {
        this.support_sensor_type = support_sensor_type;
    }

    @Override
    public void realmSet$support_switch_type(int support_switch_type) {
        this.support_switch_type = support_switch_type;
    }

    @Override
    public void realmSet$switch_support(boolean switch_support) {
        this.switch_support = switch_support;
    }

    @Override
    public void realmSet$temperature_scale(String temperature_scale) {
        this.temperature_scale = temperature_scale;
    }

    @Override
    public void realmSet$temperature_scale_Thermostat(String temperature_scale_Thermostat) {
        this.temperature_scale_Thermostat = temperature_scale_Thermostat;
    }

    @Override
    public void realmSet$temperature_str(String temperature_str) {
        this.temperature_str = temperature_str;
    }

    @Override
    public void realmSet$temperature_str_Thermostat(String temperature_str_Thermostat) {
        this.temperature_str_Thermostat = temperature_str_Thermostat;
    }

    /**
     * Like the other realmSet$ accessors, it checks no range. toByteArray casts this one to a
     * byte, so 256 would be written as 0.
     */
    @Override
    public void realmSet$time_weekday_flag(int time_weekday_flag) {
        this.time_weekday_flag = time_weekday_flag;
    }
}
