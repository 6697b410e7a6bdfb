/*
 * Room description stored through Realm and filled either by setters or by decoding a binary
 * record. The byte-array constructor reads a 24-byte name, the room id, a three-byte camera id
 * rendered as a nine-digit string and three sensor node ids. It then skips four reserved bytes,
 * reads a node count and turns every byte after that into a RoomNodeIdArray entry. Public
 * accessors delegate to the realmGet$/realmSet$ pair so a Realm proxy subclass can take over
 * storage.
 */
package com.cydenex.viewmodel.models.room;

import com.cydenex.utility.StringUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class RoomInfo extends RealmObject implements com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface {
    static private final String TAG = "RoomInfo";

    private String room_name; // 24
    private int room_id; // 1
    private String cam_id; // 3
    private int temp_node_id; // 1
    private int humi_node_id; // 1
    private int lux_node_id; // 1
    /**
     * The byte-array constructor never sets this, so a decoded room keeps 0 here although its
     * reserved bytes are read and skipped.
     */
    private int reserved;
    private int num_nodes; // 1
    /**
     * One entry per trailing byte of a decoded record, in the order the bytes appear.
     */
    public RealmList<RoomNodeIdArray> room_node_id;

    /**
     * Not part of the binary record; it changes only through setRoom_count or realmSet$room_count.
     */
    private int room_count;

    public RoomInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The array must hold at least 40 bytes, since the fixed fields run up to index 39; shorter
     * input throws from ByteBuffer (IllegalArgumentException or BufferUnderflowException). Bytes 0
     * to 3 are not read.
     */
    public RoomInfo(byte[] data) {
         if (this instanceof RealmObjectProxy) {
             ((RealmObjectProxy) this).realm$injectObjectContext();
         }
         ByteBuffer byteBuffer = ByteBuffer.wrap(data);
         byte[] arr = Arrays.copyOfRange(byteBuffer.array(), 4, 28); //S1 (24)
         int count = 0;
         // Keeps the bytes before the first zero, so 'Den' followed by 21 zero bytes yields 3
         // bytes; with no zero byte all 24 are kept.
         for(byte b : arr){
             if(b == 0x00) {
                 break;
             }
             ++count;
         }
         arr = Arrays.copyOfRange(arr, 0, count);
         realmSet$room_name(StringUtils.nameFormat(arr));

         ((Buffer) byteBuffer).position(28);
         // The name was copied from the backing array without moving the buffer position, so the
         // position is set to 28 explicitly before the room id is read there.
         realmSet$room_id(Byte.toUnsignedInt(byteBuffer.get())); // RS1

         int cam1 = Byte.toUnsignedInt(byteBuffer.get());
         int cam2 = Byte.toUnsignedInt(byteBuffer.get());
         int cam3 = Byte.toUnsignedInt(byteBuffer.get());

         // All three bytes zero give "000000000"; otherwise each byte is raised by one and
         // zero-padded to three digits, so bytes 0, 4, 9 give "001005010". A single zero byte does
         // not select the first branch, and a byte of 255 becomes "256".
         if((cam1 == 0) && (cam2 == 0) && (cam3 == 0)) realmSet$cam_id(String.format("%03d", cam1) + String.format("%03d", cam2) + String.format("%03d", cam3));
         else realmSet$cam_id(String.format("%03d", ++cam1) + String.format("%03d", ++cam2) + String.format("%03d", ++cam3));

         realmSet$temp_node_id(Byte.toUnsignedInt(byteBuffer.get())); // RS1
         realmSet$humi_node_id(Byte.toUnsignedInt(byteBuffer.get())); // RS1
         realmSet$lux_node_id(Byte.toUnsignedInt(byteBuffer.get())); // RS1


         // Indexes 35 to 38 are read only to advance the position, which leaves num_nodes at index
         // 39.
         byteBuffer.get(); // RS1 Reserved
         byteBuffer.get(); // RS1 Reserved

         byteBuffer.getShort(); // RS2 Reserved

         realmSet$num_nodes(Byte.toUnsignedInt(byteBuffer.get())); // RS1

         // Every byte from index 40 to the end becomes a node entry; the list length follows the
         // array length, not num_nodes, and an array of exactly 40 bytes gives an empty list.
         int length = byteBuffer.remaining();
         byte[] room_id_array = new byte[length];
         byteBuffer.get(room_id_array, 0, length);

         realmSet$room_node_id(new RealmList<>());

         for(byte id : room_id_array){
             RoomNodeIdArray roomNodeIdArray = new RoomNodeIdArray();
             roomNodeIdArray.setNode_id(Byte.toUnsignedInt(id));
             realmGet$room_node_id().add(roomNodeIdArray);
         }
    }

    public String getRoom_name() {
        return realmGet$room_name();
    }

    public void setRoom_name(String room_name) {
        realmSet$room_name(room_name);
    }

    public int getRoom_id() {
        return realmGet$room_id();
    }

    public void setRoom_id(int room_id) {
        realmSet$room_id(room_id);
    }

    public String getCam_id() {
        return realmGet$cam_id();
    }

    public void setCam_id(String cam_id) {
        realmSet$cam_id(cam_id);
    }

    public int getTemp_node_id() {
        return realmGet$temp_node_id();
    }

    public void setTemp_node_id(int temp_node_id) {
        realmSet$temp_node_id(temp_node_id);
    }

    public int getHumi_node_id() {
        return realmGet$humi_node_id();
    }

    public void setHumi_node_id(int humi_node_id) {
        realmSet$humi_node_id(humi_node_id);
    }

    public int getLux_node_id() {
        return realmGet$lux_node_id();
    }

    public void setLux_node_id(int lux_node_id) {
        realmSet$lux_node_id(lux_node_id);
    }

    public int getReserved() {
        return realmGet$reserved();
    }

    public void setReserved(int reservated) {
        realmSet$reserved(reservated);
    }

    public int getNum_nodes() {
        return realmGet$num_nodes();
    }

    public void setNum_nodes(int num_nodes) {
        realmSet$num_nodes(num_nodes);
    }

    public RealmList<RoomNodeIdArray> getRoom_node_id() {
        return realmGet$room_node_id();
    }

    public void setRoom_node_id(RealmList<RoomNodeIdArray> room_node_id) {
        realmSet$room_node_id(room_node_id);
    }

    public int getRoom_count() {
        return realmGet$room_count();
    }

    public void setRoom_count(int _room_count) {
        realmSet$room_count(_room_count);
    }

    @Override
    public String realmGet$cam_id() {
        return this.cam_id;
    }

    @Override
    public int realmGet$humi_node_id() {
        return this.humi_node_id;
    }

    @Override
    public int realmGet$lux_node_id() {
        return this.lux_node_id;
    }

    @Override
    public int realmGet$num_nodes() {
        return this.num_nodes;
    }

    @Override
    public int realmGet$reserved() {
        return this.reserved;
    }

    @Override
    public int realmGet$room_count() {
        return this.room_count;
    }

    @Override
    public int realmGet$room_id() {
        return this.room_id;
    }

    @Override
    public String realmGet$room_name() {
        return this.room_name;
    }

    @Override
    public RealmList<RoomNodeIdArray> realmGet$room_node_id() {
        return this.room_node_id;
    }

    @Override
    public int realmGet$temp_node_id() {
        return this.temp_node_id;
    }

    @Override
    public void realmSet$cam_id(String tmp) {
        this.cam_id = tmp;
    }

    @Override
    public void realmSet$humi_node_id(int tmp) {
        this.humi_node_id = tmp;
    }

    @Override
    public void realmSet$lux_node_id(int tmp) {
        this.lux_node_id = tmp;
    }

    @Override
    public void realmSet$num_nodes(int num_nodes) {
        this.num_nodes = num_nodes;
    }

    @Override
    public void realmSet$reserved(int reservated) {
        this.reserved = reservated;
    }

    @Override
    public void realmSet$room_count(int room_count) {
        this.room_count = room_count;
    }

    @Override
    public void realmSet$room_id(int room_id) {
        this.room_id = room_id;
    }

    @Override
    public void realmSet$room_name(String room_name) {
        this.room_name = room_name;
    }

    @Override
    public void realmSet$room_node_id(RealmList room_node_id) {
        this.room_node_id = room_node_id;
    }

    @Override
    public void realmSet$temp_node_id(int temp_node_id) {
        this.temp_node_id = temp_node_id;
    }
}
