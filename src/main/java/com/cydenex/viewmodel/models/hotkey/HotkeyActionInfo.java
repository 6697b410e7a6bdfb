/*
 * Models one hotkey action as a fixed-width record. The constructor reads node id, room id, camera
 * value, remaining seconds, command length, command class and command as unsigned bytes, then
 * keeps the rest as parameters. toByteArray writes a 32-byte record in the same field order but
 * chooses which fields go out by node id, room id, camera value and command class.
 */
package com.cydenex.viewmodel.models.hotkey;

import io.realm.RealmObject;

import java.nio.ByteBuffer;

public class HotkeyActionInfo extends RealmObject {

    private int node_id;

    private int room_id;
    private int camera_value;
    private int cmdLen;
    private int cmd_class;
    private int cmd;
    private byte[] parameters;
    private int remain_sec;

    public HotkeyActionInfo() {}

    /**
     * Needs at least 7 bytes; everything after the seventh byte becomes parameters, so a 32-byte
     * record from HotkeyInfo yields 25 parameter bytes.
     */
    public HotkeyActionInfo(byte[] barray) {
        ByteBuffer bb = ByteBuffer.wrap(barray);
        setNode_id(bb.get()&0xFF);    //node_id
        setRoom_id(bb.get()&0xFF);    //room_id
        setCamera_value(bb.get()&0xFF);       //camera_value
        setRemain_sec(bb.get()&0xFF);
        setCmdLen(bb.get()&0xFF);
        setCmd_class(bb.get()&0xFF);
        setCmd(bb.get()&0xFF);
        setParameters(new byte[bb.remaining()]);
        bb.get(getParameters(), 0, getParameters().length);
    }

    public byte[] toByteArray() {
        // The buffer starts zero-filled, so every byte a branch skips goes out as 0 and the
        // returned array is 32 bytes long.
        ByteBuffer bb = ByteBuffer.allocate(32);
        bb.put((byte)getNode_id());
        // Node 1 with room 255 sends only the first five fields.
        if(1 == getNode_id() && 255 == getRoom_id()) {
            bb.put((byte)getRoom_id());
            bb.put((byte)getCamera_value());
            bb.put((byte)getRemain_sec());
            bb.put((byte)getCmdLen());
        }
        else {
            //room_id는 node_id가 0일 때만 전송
            if(1 != getNode_id() && 0 == getNode_id()) {
                bb.put((byte)getRoom_id());
            }
            else {
                bb.put((byte)0);
            }
            if(1 == getNode_id()) {
                // Camera value 64 adds command class and command; other camera values stop after
                // command length.
                if(64 == getCamera_value()) {
                    bb.put((byte)getCamera_value());
                    bb.put((byte)getRemain_sec());
                    bb.put((byte)getCmdLen());
                    bb.put((byte)getCmd_class());
                    bb.put((byte)getCmd());
                }
                else {
                    bb.put((byte)getCamera_value());
                    bb.put((byte)getRemain_sec());
                    bb.put((byte)getCmdLen());
                }
            }
            else {
                bb.put((byte)0);//camera_value 부분은 0
                bb.put((byte)getRemain_sec());
                //command class
                bb.put((byte)getCmdLen());
                // The command byte after the class is derived from the class: 0x60 sends 0x99 only
                // when cmd is 0x99 and 0x0D otherwise, 0x71 sends 5, 0xFF passes cmd through, and
                // any other class sends 1.
                bb.put((byte)getCmd_class());
                //command class가 0x60[COMMAND_CLASS_MULTI_CHANNEL]일 때
                if(0x60 == getCmd_class())
                    if(0x99 == getCmd())
                        bb.put((byte)0x99);
                    else
                        bb.put((byte)0x0D);
                else if(0x71 == getCmd_class())
                    bb.put((byte)5);
                else if(0xFF == getCmd_class())
                    bb.put((byte)getCmd());
                else
                    bb.put((byte)1);
                // Seven bytes come before the parameters, so at most 25 fit; a longer array throws
                // BufferOverflowException and a null one throws too.
                bb.put(getParameters());
            }
        }

        return bb.array();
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
