/*
 * Realm-persisted scene event that converts to and from a fixed byte layout. The layout holds
 * node, room, and/or, camera event, a big-endian two-byte remain time, compare, five filler bytes,
 * then command length, class, id and parameters. The constructor reads this layout and toByteArray
 * writes it back, putting zeros in the filler bytes.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SceneEventInfo extends RealmObject {

    private int room_id;
    private int node_id;
    private int and_or;
    private int camera_event;
    private int remain_sec;
    private int compare;
    private int reserved;
    private int cmdLen;     // only apply for command class command
    private int cmd_class;    // only apply for command class command
    private int cmd;    // only apply for command class command
    private byte[] parameters;  // only apply for command class command

    /**
     * Expects at least 15 header bytes; fewer throw BufferUnderflowException. getShort reads
     * big-endian and signed, so 0xFF 0xFF gives remain_sec -1.
     */
    public SceneEventInfo(byte[] bCmd) {
        ByteBuffer byteBuffer_cmd = ByteBuffer.wrap(bCmd);
        node_id = byteBuffer_cmd.get() & 0xff;
        room_id = byteBuffer_cmd.get() & 0xff;
        // and_or, camera_event and compare are read signed, so a byte 0x80 becomes -128; the byte
        // casts in toByteArray turn such values back into the same byte.
        and_or = byteBuffer_cmd.get();
        camera_event = byteBuffer_cmd.get();
        remain_sec = byteBuffer_cmd.getShort();
        compare = byteBuffer_cmd.get();
        // The sum only serves to consume the five bytes before cmdLen; the separate values cannot
        // be recovered from it.
        reserved = byteBuffer_cmd.getInt() + byteBuffer_cmd.get();
        cmdLen = byteBuffer_cmd.get() & 0xff;
        cmd_class = byteBuffer_cmd.get() & 0xff;
        cmd = byteBuffer_cmd.get() & 0xff;
        // parameters holds every byte after cmd regardless of cmdLen, and is empty when the input
        // is exactly 15 bytes long.
        parameters = new byte[byteBuffer_cmd.remaining()];
        byteBuffer_cmd.get(parameters, 0, parameters.length);
    }

    /**
     * Realm needs this no-argument constructor; all fields stay 0 and parameters null until they
     * are set.
     */
    public SceneEventInfo() {
    }

    /**
     * Always returns a 40-byte array in which unwritten bytes stay zero. The casts keep only the
     * low 8 bits of each field, so a room id of 300 is sent as 44.
     */
    public byte[] toByteArray() {
        ByteBuffer buf = ByteBuffer.allocate(40);
        // A positive room id wins: room 3 gives first bytes 0, 3, otherwise node 5 gives 5, 0.
        if (getRoom_id() > 0) {
            //recipient is room id
            buf.put((byte) 0);
            buf.put((byte) getRoom_id());
        } else {
            //recipient is node id
            buf.put((byte) getNode_id());
            buf.put((byte) 0);
        }
        buf.put((byte) getAnd_or());
        buf.put((byte) getCamera_event());
        // Big-endian, matching getShort in the constructor, so a remain_sec of 300 is written as
        // 0x01 0x2C.
        buf.putShort((short) getRemain_sec());
        buf.put((byte) getCompare());
        // When node_id is above 1, the body fills offsets 7 to 38 (five zeros, three command
        // bytes, 24 parameter bytes) and leaves the last byte zero. parameters must be non-null
        // here; copyOf pads shorter arrays with zeros and cuts longer ones to 24.
        if (getNode_id() > 1) {
            buf.put(new byte[5]);
            buf.put((byte) getCmdLen());
            buf.put((byte) getCmd_class());
            buf.put((byte) getCmd());
            buf.put(Arrays.copyOf(getParameters(), 24));
        }
        return buf.array();
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getAnd_or() {
        return and_or;
    }

    public void setAnd_or(int and_or) {
        this.and_or = and_or;
    }

    public int getCamera_event() {
        return camera_event;
    }

    public void setCamera_event(int camera_event) {
        this.camera_event = camera_event;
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

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getCmdLen() {
        return cmdLen;
    }

    public void setCmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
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
}
