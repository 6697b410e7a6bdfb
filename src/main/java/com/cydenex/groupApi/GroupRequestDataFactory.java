/*
 * Builds byte frames for group requests to a hub, each wrapped in a GSScMessage of type 0xfd.
 * Every method adds the same outer TLVs in the same order, all with TLV.VERSION.TWO. These are tag
 * 1 with 0, the hub id, passkey and session key under tags 2, 14 and 15, a request-type array
 * under tag 248, the method's own sub-TLV list serialized under tag 249, and tag 254 with 0.
 * Methods differ only in the type array and the sub-TLVs. The methods are static and share no
 * state other than the two type arrays.
 */
package com.cydenex.groupApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.utility.StringUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class GroupRequestDataFactory {
    /**
     * The get array starts with 0 and the set array with 1; the other four bytes are zero. Only
     * getGroupAllInfo and getTotalGroupCount use the get array. Both arrays are shared by every
     * call, so changing one alters every later frame.
     */
    private static byte[] req_get_type = new byte[] {0,0,0,0,0};
    private static byte[] req_set_type = new byte[] {1,0,0,0,0};

    /**
     * A get request whose only sub-TLV is tag 244 with value 0.
     */
    public static byte[] getGroupAllInfo(String hubID, String passkey, String session_key) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();
        int getNumOfRoom = 0;

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

        // The sub-list is serialized to bytes first and then nested as the value of tag 249.
        tlvSub.add(new TLV(244, getNumOfRoom, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }

    /**
     * The same frame as getGroupAllInfo, except that the single sub-TLV uses tag 245.
     */
    public static byte[] getTotalGroupCount(String hubID, String passkey, String session_key) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();
        int getNumberOfGroup = 0;

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_get_type, TLV.VERSION.TWO));

        tlvSub.add(new TLV(245, getNumberOfGroup, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }
    
    /**
     * A set request with one sub-TLV, tag 243. The name is encoded by
     * StringUtils.encodeNamebyGSSc, unlike editGroupName, which uses raw getBytes.
     */
    public static byte[] addGroup(String hubID, String passkey, String session_key, String groupName) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        tlvSub.add(new TLV(243, StringUtils.encodeNamebyGSSc(groupName), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }

    /**
     * A set request with one sub-TLV, tag 216, whose value packs the group id and the new name.
     */
    public static byte[] editGroupName(String hubID, String passkey, String session_key, int groupId, String newGroupName) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        // 4-byte id (only the low byte is set) followed by the null-terminated name
        byte[] addee = Arrays.copyOf (newGroupName.getBytes(), newGroupName.getBytes ().length + 1 );
        byte[] src = new byte[addee.length + 4];
        // The cast keeps only the low 8 bits. groupId 300 stores 44, so for "Hi" the value is
        // [0,0,0,44,'H','i',0].
        src[3] = (byte) groupId;
        for (int i = 0; i < addee.length; i++) {
            src[i+4] = addee[i];
        }

        tlvSub.add(new TLV(216, src, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }

    /**
     * A set request with one sub-TLV, tag 213. The full int groupId is passed, not just its low
     * byte as in editGroupName.
     */
    public static byte[] removeGroup(String hubID, String passkey, String session_key, int groupId) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        tlvSub.add(new TLV(213, groupId, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }
    
    /**
     * A set request with one tag-214 sub-TLV per device, each pairing sceneId with one device id.
     */
    public static byte[] addDeviceIntoGroup(String hubID, String passkey, String session_key, int sceneId, int[] deviceId) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        // An empty deviceId array adds no sub-TLVs, so tag 249 carries an empty list.
        for(int i = 0; i < deviceId.length; i++){
            // ByteBuffer writes big-endian by default. sceneId 2 with device 7 gives [0,0,0,2,7];
            // a device id above 255 keeps only its low byte.
            ByteBuffer buffer = ByteBuffer.allocate(5);
            buffer.putInt(sceneId);
            buffer.put((byte)deviceId[i]);

            tlvSub.add(new TLV(214, buffer.array(), TLV.VERSION.TWO));
        }

        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }

    /**
     * The same layout as addDeviceIntoGroup, one 5-byte value per device, but under tag 215.
     */
    public static byte[] removeDeviceIntoGroup(String hubID, String passkey, String session_key, int sceneId, int[] deviceId) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        for(int i = 0; i < deviceId.length; i++){
            ByteBuffer buffer = ByteBuffer.allocate(5);
            buffer.putInt(sceneId);
            buffer.put((byte)deviceId[i]);

            tlvSub.add(new TLV(215, buffer.array(), TLV.VERSION.TWO));
        }

        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }

    /**
     * A set request with a single tag-221 sub-TLV that lists all the nodes followed by four fixed
     * command bytes.
     */
    public static byte[] controlBinaryOnOff(String hubID, String passkey, String session_key, int[] deviceId, boolean turnOnOff) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        // One count byte, one byte per node and four trailing bytes. For {4,9} switched on, the
        // result is [2,4,9,0x03,0x25,0x01,0xff], seven bytes.
        ByteBuffer buffer = ByteBuffer.allocate(5 + deviceId.length);

        // The count is cast to a byte, so 256 devices would be written as 0.
        buffer.put((byte)deviceId.length);
        for (int nodeId : deviceId) {
            buffer.put((byte) nodeId);
        }
        buffer.put((byte)0x03);
        buffer.put((byte)0x25);
        buffer.put((byte)0x01);
        // On writes 0xff and off writes 0x00.
        if(turnOnOff)
            buffer.put((byte)0xff);
        else
            buffer.put((byte)0x00);

        tlvSub.add(new TLV(221, buffer.array(), TLV.VERSION.TWO));

        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }

    /**
     * Built like controlBinaryOnOff, except that the second fixed byte is 0x26 and the on value is
     * 0x63 (99).
     */
    public static byte[] controlMultiOnOff(String hubID, String passkey, String session_key, int[] deviceId, boolean turnOnOff) {
        TLVArray tlvSub = new TLVArray();
        TLVArray tlvArrayTagFF = new TLVArray();

        tlvArrayTagFF.add(new TLV(1, 0, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(2, hubID, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(14, passkey, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(15, session_key, TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(248, req_set_type, TLV.VERSION.TWO));

        ByteBuffer buffer = ByteBuffer.allocate(5 + deviceId.length);

        buffer.put((byte)deviceId.length);
        for (int nodeId : deviceId) {
            buffer.put((byte) nodeId);
        }
        buffer.put((byte)0x03);
        buffer.put((byte)0x26);
        buffer.put((byte)0x01);
        // On writes 0x63 and off writes 0x00, in the final byte of the buffer.
        if(turnOnOff)
            buffer.put((byte)0x63);
        else
            buffer.put((byte)0x00);

        tlvSub.add(new TLV(221, buffer.array(), TLV.VERSION.TWO));

        tlvArrayTagFF.add(new TLV(249, tlvSub.toByteArray(), TLV.VERSION.TWO));
        tlvArrayTagFF.add(new TLV(254, 0, TLV.VERSION.TWO));

        GSScMessage gsscMessageFF = new GSScMessage((byte)0xfd, tlvArrayTagFF);

        return gsscMessageFF.toByteArray();
    }
}
