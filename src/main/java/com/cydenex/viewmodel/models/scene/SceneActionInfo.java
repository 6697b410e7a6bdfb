/*
 * Scene action step stored through Realm, with a decoder and an encoder for its byte form. The
 * byte-array constructor reads seven one-byte fields in order and keeps the rest as parameters.
 * toByteArray writes a 32-byte frame whose layout depends on whether node_id is 1 and, in that
 * case, on whether camera_value is 64. Byte positions differ between the two directions: index 6
 * holds cmd when decoding, but holds the parameter length when encoding a non-camera action.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.nio.ByteBuffer;

public class SceneActionInfo extends RealmObject
        implements com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface {
    private int node_id;
    private int room_id;
    private int camera_value;
    private int remain_sec;
    private int cmdLen;
    private int cmd_class;
    private int cmd;
    private byte[] parameters;


    public SceneActionInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Needs at least 7 bytes or get() throws BufferUnderflowException; each field is read
     * unsigned, 0 to 255.
     */
    public SceneActionInfo(byte[] data) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);

        realmSet$node_id(Byte.toUnsignedInt(byteBuffer.get())); // RS1
        realmSet$room_id(Byte.toUnsignedInt(byteBuffer.get())); // RS1
        realmSet$camera_value(Byte.toUnsignedInt(byteBuffer.get())); // RS1
        realmSet$remain_sec(Byte.toUnsignedInt(byteBuffer.get())); // RS1
        realmSet$cmdLen(Byte.toUnsignedInt(byteBuffer.get())); // RS1
        realmSet$cmd_class(Byte.toUnsignedInt(byteBuffer.get())); // RS1
        realmSet$cmd(Byte.toUnsignedInt(byteBuffer.get())); // RS1

        // Everything after index 6 becomes parameters, so a 7-byte input leaves an empty array,
        // not null.
        realmSet$parameters(new byte[byteBuffer.remaining()]);
        byteBuffer.get(realmGet$parameters(), 0, realmGet$parameters().length);
    }

    /**
     * The frame is always 32 bytes and unused tail bytes stay zero. Each int field is cast to
     * byte, so only its low 8 bits are sent; 300 goes out as 44.
     */
    public byte[] toByteArray() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(32);

        byteBuffer.put((byte)realmGet$node_id());

        // Index 1 carries room_id only when node_id is 0; for node_id 1 and for any other value it
        // is zero.
        if(realmGet$node_id() != 0x01){
            if(realmGet$node_id() == 0) {
                byteBuffer.put((byte)realmGet$room_id());
            }else{
                byteBuffer.put((byte)0x00);
            }
        }else{
            byteBuffer.put((byte)0x00);
        }

        if(realmGet$node_id() == 0x01){
            // Camera action: camera_value 64 writes seven bytes (node, 0, 64, remain_sec, cmdLen,
            // cmd_class, cmd); any other camera_value stops after cmdLen at five bytes. Parameters
            // are not written in either case.
            if(realmGet$camera_value() == 64){
                byteBuffer.put((byte)realmGet$camera_value());
                byteBuffer.put((byte)realmGet$remain_sec());
                byteBuffer.put((byte)realmGet$cmdLen());
                byteBuffer.put((byte)realmGet$cmd_class());
                byteBuffer.put((byte)realmGet$cmd());
            }else{
                byteBuffer.put((byte)realmGet$camera_value());
                byteBuffer.put((byte)realmGet$remain_sec());
                byteBuffer.put((byte)realmGet$cmdLen());
            }
        }else{
            // Non-camera action: index 2 is zero, camera_value is ignored, and cmd is not written.
            byte param_len = 1;

            byteBuffer.put((byte)0x00);
            byteBuffer.put((byte)realmGet$remain_sec());
            byteBuffer.put((byte)realmGet$cmdLen());
            byteBuffer.put((byte)realmGet$cmd_class());

            // The length byte depends on cmd_class alone, not on the parameters array: 0x60 gives
            // 13, 0x71 gives 5, anything else 1. Example: node_id 5 with cmd_class 0x71 gives 5,
            // 0, 0, remain_sec, cmdLen, 0x71, 5, then the parameters from index 7.
            if(realmGet$cmd_class() == 0x60)param_len = 13;
            else if (realmGet$cmd_class() == 0x71)param_len = 5;
            else param_len = 1;

            byteBuffer.put(param_len);
            // Up to 25 parameter bytes fit after the 7-byte header; more throws
            // BufferOverflowException, and a null array, as the no-argument constructor leaves on
            // a plain instance, throws NullPointerException.
            byteBuffer.put(realmGet$parameters());
        }

        // Returns the whole backing array, zero padding included, not just the bytes written.
        return byteBuffer.array();
    }

    public int getNode_id() {
        return realmGet$node_id();
    }

    public void setNode_id(int node_id) {
        realmSet$node_id(node_id);
    }

    public int getRoom_id() {
        return realmGet$room_id();
    }

    public void setRoom_id(int room_id) {
        realmSet$room_id(room_id);
    }

    public int getCamera_value() {
        return realmGet$camera_value();
    }

    public void setCamera_value(int camera_value) {
        realmSet$camera_value(camera_value);
    }

    public int getRemain_sec() {
        return realmGet$remain_sec();
    }

    public void setRemain_sec(int remain_sec) {
        realmSet$remain_sec(remain_sec);
    }

    public int getCmdLen() {
        return realmGet$cmdLen();
    }

    public void setCmdLen(int cmdLen) {
        realmSet$cmdLen(cmdLen);
    }

    public int getCmd_class() {
        return realmGet$cmd_class();
    }

    public void setCmd_class(int cmd_class) {
        realmSet$cmd_class(cmd_class);
    }

    public int getCmd() {
        return realmGet$cmd();
    }

    public void setCmd(int cmd) {
        realmSet$cmd(cmd);
    }

    public byte[] getParameters() {
        return realmGet$parameters();
    }

    public void setParameters(byte[] parameters) {
        realmSet$parameters(parameters);
    }

    @Override
    public int realmGet$camera_value() {
        return this.camera_value;
    }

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
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public byte[] realmGet$parameters() {
        return this.parameters;
    }

    @Override
    public int realmGet$remain_sec() {
        return this.remain_sec;
    }

    @Override
    public int realmGet$room_id() {
        return this.room_id;
    }

    @Override
    public void realmSet$camera_value(int camera_value) {
        this.camera_value = camera_value;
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
    public void realmSet$node_id(int node_id) {
        this.node_id = node_id;
    }

    @Override
    public void realmSet$parameters(byte[] parameters) {
        this.parameters = parameters;
    }

    @Override
    public void realmSet$remain_sec(int remain_sec) {
        this.remain_sec = remain_sec;
    }

    @Override
    public void realmSet$room_id(int room_id) {
        this.room_id = room_id;
    }
}
