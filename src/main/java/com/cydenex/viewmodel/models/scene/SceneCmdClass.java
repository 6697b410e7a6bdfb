/*
 * Realm-persisted record of one scene entry that is filled either through setters or by decoding a
 * raw byte command in the two-argument constructor. The boolean flag picks one of two layouts: a
 * longer one with and/or, compare and a two-byte remain time, and a shorter one with a single-byte
 * camera value and remain time. In both layouts the bytes after the command id become the
 * parameter array. Node and room names are not in the bytes and must be set separately.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;

import java.nio.ByteBuffer;

public class SceneCmdClass extends RealmObject {

    private int room_id;
    private int node_id;
    private int and_or;
    private int camera_value;
    private int remain_sec;
    private int compare;
    private int trigger_sec;
    private String node_name;
    private String room_name;
    private int device_support_type;
    private int routing_sensor_binary;

    /**
     * Realm needs this no-argument constructor to create instances; room_id -1 marks that no room
     * has been assigned, since a decoded room id is always 0 to 255.
     */
    public SceneCmdClass(){
        this.room_id = -1;
        this.device_support_type = 0;
        this.routing_sensor_binary = 0;
    }


    private int cmdLen;     // only apply for command class command
    private int cmdLen_sensor;     // for sensor binary command
    private int cmd_class;    // only apply for command class command
    private int cmd;    // only apply for command class command
    private int generic;
    private int specific;
    private byte[] parameters;  // only apply for command class command

    /**
     * Reads bCmd from its start in order. The true layout needs at least 15 bytes and the false
     * layout at least 7, otherwise ByteBuffer throws BufferUnderflowException; fields outside the
     * chosen layout keep their defaults.
     */
    public SceneCmdClass(byte[] bCmd, boolean type_command){
        room_id = -1;
        device_support_type = 0;
        routing_sensor_binary = 0;
        if (type_command) {
            ByteBuffer byteBuffer_cmd = ByteBuffer.wrap(bCmd);
            node_id = byteBuffer_cmd.get() & 0xff;
            room_id = byteBuffer_cmd.get() & 0xff;
            // and_or and camera_value stay signed here, so a byte 0x80 gives -128. In the
            // remain_sec sum below, Java's left-to-right evaluation reads the low byte first, and
            // only the high byte is signed: bytes 0x2C 0x01 give 44 + 256 = 300, while 0x00 0xFF
            // give -256.
            and_or = byteBuffer_cmd.get();
            camera_value = byteBuffer_cmd.get();
            // low byte first, then high byte
            remain_sec = ((byteBuffer_cmd.get() & 0xff) + (byteBuffer_cmd.get() << 8));
            compare = byteBuffer_cmd.get();
            // The single byte at offset 7 and the int at offsets 8 to 11 are consumed only to
            // reach cmdLen at offset 12; their values are discarded.
            byteBuffer_cmd.get();
            byteBuffer_cmd.getInt();
            cmdLen = byteBuffer_cmd.get() & 0xff;
            cmd_class = byteBuffer_cmd.get() & 0xff;
            cmd = byteBuffer_cmd.get() & 0xff;
            // parameters takes every byte left after cmd rather than cmdLen bytes, and is an empty
            // array when the input ends right after cmd.
            parameters = new byte[byteBuffer_cmd.remaining()];
            byteBuffer_cmd.get(parameters, 0, parameters.length);
        } else {
            ByteBuffer byteBuffer_cmd = ByteBuffer.wrap(bCmd);
            node_id = byteBuffer_cmd.get() & 0xff;
            room_id = byteBuffer_cmd.get() & 0xff;
            // In this shorter layout camera_value and remain_sec are single unsigned bytes (0 to
            // 255) and cmdLen sits at offset 4; and_or and compare are absent and keep their
            // default 0.
            camera_value = byteBuffer_cmd.get() & 0xff;
            remain_sec = byteBuffer_cmd.get() & 0xff;
            cmdLen = byteBuffer_cmd.get() & 0xff;
            cmd_class = byteBuffer_cmd.get() & 0xff;
            cmd = byteBuffer_cmd.get() & 0xff;
            parameters = new byte[byteBuffer_cmd.remaining()];
            byteBuffer_cmd.get(parameters, 0, parameters.length);

        }
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public int getAnd_or() {
        return and_or;
    }

    public void setAnd_or(int and_or) {
        this.and_or = and_or;
    }

    public int getCamera_value() {
        return camera_value;
    }

    public void setCamera_value(int camera_value) {
        this.camera_value = camera_value;
    }

    public int getRemain_sec() {
        return remain_sec;
    }

    public void setRemain_sec(int remain_sec) {
        this.remain_sec = remain_sec;
    }

    public int getCompare() {
        return compare;
    }

    public void setCompare(int compare) {
        this.compare = compare;
    }

    public int getTrigger_sec() {
        return trigger_sec;
    }

    public void setTrigger_sec(int trigger_sec) {
        this.trigger_sec = trigger_sec;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getCmdLen() {
        return cmdLen;
    }

    public void setCmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
    }

    public int getCmdLen_sensor() {
        return cmdLen_sensor;
    }

    public void setCmdLen_sensor(int cmdLen_sensor) {
        this.cmdLen_sensor = cmdLen_sensor;
    }

    public int getCmd_class() {
        return cmd_class;
    }

    public void setCmd_class(int cmd_class) {
        this.cmd_class = cmd_class;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public byte[] getParameters() {
        return parameters;
    }

    public void setParameters(byte[] parameters) {
        this.parameters = parameters;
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

    public int getDevice_support_type() {
        return device_support_type;
    }

    public void setDevice_support_type(int device_support_type) {
        this.device_support_type = device_support_type;
    }

    public int getRouting_sensor_binary() {
        return routing_sensor_binary;
    }

    public void setRouting_sensor_binary(int routing_sensor_binary) {
        this.routing_sensor_binary = routing_sensor_binary;
    }
}
