/*
 * Decodes one binary group record into a Realm object that holds the group's name, index, group
 * id, camera id, temperature, humidity and lux sensor node ids, node count and the node id bytes
 * that follow. The byte-array constructor does all the parsing in one pass over a ByteBuffer, and
 * every other member is plain field access. The parser leaves device_on, reserved and room_count
 * at their defaults and gives devices a new empty list.
 */
package com.cydenex.viewmodel.models.group;

import android.util.Log;

import com.cydenex.utility.StringUtils;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class GroupInfo extends RealmObject {
    private static final String TAG = "GroupInfo";
    private int index;
    private boolean device_on;
    private String room_name;
    private String cam_id;
    private int temp_node_id;
    private int humi_node_id;
    private int lux_node_id;
    private int reserved;
    private int room_count;
    private int num_nodes;      //Node 개수

    private int group_id;

    public RealmList<DeviceInfo> devices;
    private byte[] node_id;

    public GroupInfo() {}

    /**
     * Expects a fixed layout: bytes 0-3 index, 4-27 name, 28 group id, 29-31 camera, 32-34 sensor
     * node ids, 35-38 skipped, 39 node count, then node ids. An input shorter than 40 bytes makes
     * the buffer reads throw.
     */
    public GroupInfo(byte[] barray) {
        ByteBuffer bb = ByteBuffer.wrap(barray);

        //group name : 24Byte
        byte[] name_array = Arrays.copyOfRange(bb.array(), 4, 28);
        // Counts the bytes before the first zero; with no zero, the whole 24-byte field becomes
        // the name.
        int name_nll_index = 0;
        for (byte item : name_array) {
            if (item==0) {
                break;
            }
            name_nll_index += 1;
        }
        setRoom_name(StringUtils.nameFormat(Arrays.copyOfRange(name_array, 0, name_nll_index)));
        Log.e(TAG, "name:" + getRoom_name());

        // Reads bytes 0-3 as a big-endian int. The name copy works on the backing array and does
        // not move the buffer, so its position is still 0 here.
        setIndex(bb.getInt());          //현재 그룹의 Index

        int bytePosition = 28;
        // Jumps past the name field, since the preceding getInt left the position at 4.
        bb.position(bytePosition);
        // Masking with 0xFF keeps the byte unsigned (0..255). group_id has no setter, so in this
        // class only this constructor assigns it.
        group_id = bb.get() & 0xFF;

        //camera id : 3Byte
        int cam0 = bb.get() & 0xFF;
        int cam1 = bb.get() & 0xFF;
        int cam2 = bb.get() & 0xFF;

        // Any non-zero byte makes each of the three bytes go up by one before zero-padding to
        // three digits, e.g. 0, 4, 9 gives "001005010"; all zeros give "000000000".
        if (cam0 != 0 || cam1 != 0 || cam2 != 0) {
            setCam_id(String.format("%03d", cam0 + 1) + String.format("%03d", cam1 + 1) + String.format("%03d", cam2 + 1));
        } else {
            setCam_id(String.format("%03d", cam0) + String.format("%03d", cam1) + String.format("%03d", cam2));
        }

        setTemp_node_id(bb.get() & 0xFF);   //온도 센서 Node ID
        setHumi_node_id(bb.get() & 0xFF);   //습도 센서 Node ID
        setLux_node_id(bb.get() & 0xFF);    //lux 센서 Node ID

        //4Byte 건너뜀
        bb.get();
        bb.get();
        bb.getShort();
        setNum_nodes(bb.get() & 0xFF);

        devices = new RealmList<>();
        // Node ids take every byte after offset 39, however many there are; num_nodes is stored
        // but does not size this array.
        setNode_id(new byte[bb.remaining()]);
        bb.get(getNode_id(), 0, getNode_id().length);
    }

    public byte[] getNode_id() {
        return node_id;
    }

    public void setNode_id(byte[] node_id) {
        this.node_id = node_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getDevice_on() {
        return device_on;
    }

    public void setDevice_on(boolean device_on) {
        this.device_on = device_on;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getCam_id() {
        return cam_id;
    }

    public void setCam_id(String cam_id) {
        this.cam_id = cam_id;
    }

    public int getTemp_node_id() {
        return temp_node_id;
    }

    public void setTemp_node_id(int temp_node_id) {
        this.temp_node_id = temp_node_id;
    }

    public int getHumi_node_id() {
        return humi_node_id;
    }

    public void setHumi_node_id(int humi_node_id) {
        this.humi_node_id = humi_node_id;
    }

    public int getLux_node_id() {
        return lux_node_id;
    }

    public void setLux_node_id(int lux_node_id) {
        this.lux_node_id = lux_node_id;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getNum_nodes() {
        return num_nodes;
    }

    public void setNum_nodes(int num_nodes) {
        this.num_nodes = num_nodes;
    }

    /**
     * Callers reach this public list field through Realm's accessor names.
     */
    public RealmList<DeviceInfo> realmGet$devices() {
        return devices;
    }

    public void realmSet$devices(RealmList<DeviceInfo> devices) {
        this.devices = devices;
    }

    public RealmList<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(RealmList<DeviceInfo> devices) {
        this.devices = devices;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public int getGroup_id() {
        return group_id;
    }

}
