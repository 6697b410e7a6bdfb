/*
 * Represents a hotkey as a Realm object built from, and turned back into, a binary record. The
 * byte-array constructor reads the name and a fixed header starting at offset 28, skips the event
 * blocks, and parses each 32-byte action block into a HotkeyActionInfo in actionList. toByteArray
 * writes a different layout with no name: a 23-byte header followed by each action's 32-byte
 * encoding. backgroundColor and order belong to neither layout and change only through their
 * setters.
 */
package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class HotkeyInfo extends RealmObject {
    private int hotkeyID;
    private int backgroundColor;
    private String hotkeyName;
    private int event_count;    //event가 몇개있는지
    private int action_count;   //action이 몇개 있는지
    public RealmList<HotkeyActionInfo> actionList;
    private int disabled;
    private int triggerStatus;
    private byte added_function;
    private int time_weekday_flag;      //1byte
    private int schedule_method;        //1byte
    private int houseMode;      //1byte
    private int reserved;       //1byte
    private int start_time;     //4byte
    private int end_time;       //4byte
    private int order;      //Hotkey의 순서를 담당

    public HotkeyInfo() {}

    /**
     * Returns the index of the first zero byte; if none is found it returns the array length, so
     * an unterminated name keeps all its bytes.
     */
    private int checkZero(byte[] bytes) {
        int o = bytes.length, cntr = 0;
        for (byte b : bytes) {
            // Wrapping the single byte and reading it back returns b itself, so this tests b == 0.
            if (ByteBuffer.wrap(new byte[]{b}).get() == 0) {
                o = cntr;
                break;
            } else {
                cntr++;
            }
        }
        return o;
    }

    /**
     * Expects 48 header bytes plus 40 per event and 32 per action, e.g. 1 event and 2 actions need
     * 152 bytes; shorter input makes the reads throw. Bytes 0-3 are never read.
     */
    public HotkeyInfo(byte[] barray) {
        ByteBuffer bb = ByteBuffer.wrap(barray);
        try {
            byte[] name_array = Arrays.copyOfRange(bb.array(), 4, 28);
            setHotkeyName(new String(Arrays.copyOfRange(name_array, 0, checkZero(name_array)), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int bytePosition = 28;
        bb.position(bytePosition);
        // Only the single byte at offset 28 is taken as the id.
        hotkeyID = bb.get()&0xFF;       //4byte + 이름 24byte 건너뛰고
        setEvent_count(bb.get()&0xFF);
        setAction_count(bb.get()&0xFF);
        setDisabled(bb.get()&0xFF);
        setTriggerStatus(bb.get()&0xFF);
        bb.get();                       //미사용
        // added_function keeps the raw signed byte, so 0x77 reads as 119 but 0x80 would read as
        // -128.
        setAdded_function(bb.get());
        bb.get();                       //미사용
        setTime_weekday_flag(bb.get()&0xFF);
        setSchedule_method(bb.get()&0xFF);
        // The house-mode byte is used only when schedule_method is 16; otherwise it is still
        // consumed, which keeps the later offsets fixed.
        if(16 == getSchedule_method())
            setHouseMode(bb.get()&0xFF);
        else
            bb.get();
        // reserved is stored without masking, so 0xFF becomes -1.
        setReserved(bb.get());
        setStart_time(bb.getInt());
        setEnd_time(bb.getInt());

        // Event blocks are read into a discarded array only to move past them.
        for(int i=0;i<getEvent_count();i++) {//Event 하나당 40 바이트 건너뜀
            byte[] check = new byte[40];
            bb.get(check, 0, 40);
        }

        actionList = new RealmList<>();
        // Each action block is exactly 32 bytes and is handed to HotkeyActionInfo, which keeps 25
        // of them as parameters.
        for(int i=0;i<getAction_count();i++) {
            byte[] check = new byte[32];
            bb.get(check, 0, 32);
            actionList.add(new HotkeyActionInfo(check));
        }
    }

    /**
     * Callers read this public list field through Realm's accessor name.
     */
    public RealmList<HotkeyActionInfo> realmGet$actionList() {
        return actionList;
    }

    public byte[] toByteArray() {
        // Size is 23 header bytes plus 32 per action, e.g. 2 actions make 87 bytes. It needs a
        // non-null actionList, which the byte-array constructor creates.
        ByteBuffer bb = ByteBuffer.allocate(23+(actionList.size()*32));
        // The id goes out as a 4-byte int, not the single byte the parser reads, and no name is
        // written.
        bb.putInt(getHotkeyID());
        // Zero sits where the parser reads the event count, so no event blocks follow; the action
        // count is actionList.size() rather than action_count.
        bb.put((byte)0);
        bb.put((byte)actionList.size());
        bb.put((byte)getDisabled());
        // triggerStatus and added_function go out as the constants 0 and 0x77, not as the stored
        // values.
        bb.put((byte)0);//triggerStatus
        bb.put((byte)0x77); //added_function
        bb.put(new byte[2]);
        bb.put((byte)getTime_weekday_flag());
        bb.put((byte)getSchedule_method());
        if(16 == getSchedule_method())
            bb.put((byte)getHouseMode());
        else
            bb.put((byte)0);
        bb.put((byte)0); //reserved
        bb.putInt(getStart_time());
        bb.putInt(getEnd_time());

        // Each action adds exactly 32 bytes, matching the space allocated above.
        for(HotkeyActionInfo actionInfo : actionList) {
            bb.put(actionInfo.toByteArray());
        }

        return bb.array();
    }

    public int getHotkeyID() {
        return hotkeyID;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getHotkeyName() {
        return hotkeyName;
    }

    public void setHotkeyName(String hotkeyName) {
        this.hotkeyName = hotkeyName;
    }

    public int getEvent_count() {
        return event_count;
    }

    public void setEvent_count(int event_count) {
        this.event_count = event_count;
    }

    public int getAction_count() {
        return action_count;
    }

    public void setAction_count(int action_count) {
        this.action_count = action_count;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getTriggerStatus() {
        return triggerStatus;
    }

    public void setTriggerStatus(int triggerStatus) {
        this.triggerStatus = triggerStatus;
    }

    public byte getAdded_function() {
        return added_function;
    }

    public void setAdded_function(byte added_function) {
        this.added_function = added_function;
    }

    public int getTime_weekday_flag() {
        return time_weekday_flag;
    }

    public void setTime_weekday_flag(int time_weekday_flag) {
        this.time_weekday_flag = time_weekday_flag;
    }

    public int getSchedule_method() {
        return schedule_method;
    }

    public void setSchedule_method(int schedule_method) {
        this.schedule_method = schedule_method;
    }

    public int getHouseMode() {
        return houseMode;
    }

    public void setHouseMode(int houseMode) {
        this.houseMode = houseMode;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
