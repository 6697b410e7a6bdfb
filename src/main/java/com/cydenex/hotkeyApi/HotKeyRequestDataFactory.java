/*
 * Builds the byte requests that read and change the hot keys of one node. Each public method
 * builds a header TLVArray in a fixed order. The header holds tag 1 with value 1, then the site,
 * gateway and node ids, then tag 248 with either the get or the set type array. A nested TLVArray
 * holds one TLV specific to the operation and goes into tag 249, and a final tag 254 of 0 closes
 * the header. The header is wrapped in a GSScMessage of type 0xFD and returned as bytes. The
 * methods are static and keep no state of their own apart from the two shared type arrays, so they
 * can be called in any order.
 */
package com.cydenex.hotkeyApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * There are no instances; each method builds and returns a new message byte array.
 */
public class HotKeyRequestDataFactory {
    /**
     * Only getHotKeyAllInfo sends this array as its tag 248 value. The same array instance is used
     * on every call, so changing its contents would change all later get requests.
     */
    private static byte[] reqGetType = {0, 0, 0, 0, 0};          // Command else than 0x00(for get command) are set commands.
    /**
     * This is the tag 248 value for every method except getHotKeyAllInfo, and it is shared across
     * calls in the same way as reqGetType.
     */
    private static byte[] reqSetType = {0x01, 0, 0, 0, 0};

    // Get all of hot keys for a node.
    public static byte[] getHotKeyAllInfo(String siteId, String gatewayId, String nodeId){
        // Site, gateway and node ids are added after tag 1 and before tag 248, in the same order
        // in every method.
        TLVArray allCmdHBlock = new TLVArray();
        allCmdHBlock.add(new TLV(1, 1, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(2, siteId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(14, gatewayId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(15, nodeId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(248, reqGetType, TLV.VERSION.TWO));

        TLVArray subCmd = new TLVArray();
        // The get request carries a single sub-command, tag 247, with value 0.
        subCmd.add(new TLV(247, 0, TLV.VERSION.TWO));
        // The sub-command TLVs are serialized first and then sent as the byte value of tag 249, so
        // the operation sits nested inside the header block.
        allCmdHBlock.add(new TLV(249, subCmd.toByteArray(), TLV.VERSION.TWO));
        // Each request ends with tag 254 set to 0, placed after the nested sub-commands.
        allCmdHBlock.add(new TLV(254, 0, TLV.VERSION.TWO));
        // The finished header block becomes the body of a message of type 0xFD, the same type in
        // every method.
        GSScMessage message = new GSScMessage((byte)0xFD, allCmdHBlock);
        return message.toByteArray();
    }

    // Add hot key.
    public static byte[] addHotKey(String siteId, String gatewayId, String nodeId, String temperature){
        TLVArray allCmdHBlock = new TLVArray();
        allCmdHBlock.add(new TLV(1, 1, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(2, siteId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(14, gatewayId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(15, nodeId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(248, reqSetType, TLV.VERSION.TWO));

        TLVArray subCmd = new TLVArray();
        // The temperature string is sent as given under sub-tag 246. No slot id is included, and
        // nothing here checks the string's format.
        subCmd.add(new TLV(246, temperature, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(249, subCmd.toByteArray(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(254, 0, TLV.VERSION.TWO));
        GSScMessage message = new GSScMessage((byte)0xFD, allCmdHBlock);
        return message.toByteArray();
    }

    // Edit hot key name
    public static byte[] editHotKeyName(String siteId, String gatewayId, String nodeId, int slotId, String name){
        TLVArray allCmdHBlock = new TLVArray();
        allCmdHBlock.add(new TLV(1, 1, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(2, siteId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(14, gatewayId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(15, nodeId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(248, reqSetType, TLV.VERSION.TWO));

        TLVArray subCmd = new TLVArray();
        // Null-terminated name, preceded by the slot id in the fourth byte.
        byte nameBytes[]  = Arrays.copyOf(name.getBytes(), name.getBytes().length+1);
        // getBytes uses the platform default charset, and copyOf adds one zero byte. For name "Hi"
        // and slotId 2, nameBytes is {'H','i',0} and data is {0,0,0,2,'H','i',0}.
        byte[] data = new byte[nameBytes.length + 4];
        // The cast keeps only the low 8 bits, so slotId 258 is sent as 2.
        data[3] = (byte)slotId;
        int i = 0;
        for (byte  byt : nameBytes) {
            data[4 +(i++)] = byt;
        }
        subCmd.add(new TLV(224, data, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(249, subCmd.toByteArray(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(254, 0, TLV.VERSION.TWO));
        GSScMessage message = new GSScMessage((byte)0xFD, allCmdHBlock);
        return message.toByteArray();
    }

    // Remove hotkey, only support remove one of them at a time.
    public static byte[] removeHotKey(String siteId, String gatewayId, String nodeId, int slotId){
        TLVArray allCmdHBlock = new TLVArray();
        allCmdHBlock.add(new TLV(1, 1, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(2, siteId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(14, gatewayId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(15, nodeId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(248, reqSetType, TLV.VERSION.TWO));

        TLVArray subCmd = new TLVArray();
        // One sub-tag 223 entry holds a single slot id, so each request removes only one slot.
        subCmd.add(new TLV(223, slotId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(249, subCmd.toByteArray(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(254, 0, TLV.VERSION.TWO));
        GSScMessage message = new GSScMessage((byte)0xFD, allCmdHBlock);
        return message.toByteArray();
    }

    // Run a hot key.
    public static byte[] actionHotKey(String siteId, String gatewayId, String nodeId, int slotId){
        TLVArray allCmdHBlock = new TLVArray();
        allCmdHBlock.add(new TLV(1, 1, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(2, siteId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(14, gatewayId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(15, nodeId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(248, reqSetType, TLV.VERSION.TWO));

        TLVArray subCmd = new TLVArray();
        // Running a slot sends its id as an int value under sub-tag 229.
        subCmd.add(new TLV(229, slotId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(249, subCmd.toByteArray(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(254, 0, TLV.VERSION.TWO));
        GSScMessage message = new GSScMessage((byte)0xFD, allCmdHBlock);
        return message.toByteArray();
    }

    // Stop doing a hot key.
    public static byte[] stopDoingHotKey(String siteId, String gatewayId, String nodeId, int slotId){
        TLVArray allCmdHBlock = new TLVArray();
        allCmdHBlock.add(new TLV(1, 1, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(2, siteId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(14, gatewayId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(15, nodeId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(248, reqSetType, TLV.VERSION.TWO));

        TLVArray subCmd = new TLVArray();

        // ByteBuffer is big-endian by default, so slotId 3 becomes {0,0,0,3,0,0,0,0}. This puts
        // the slot's low byte at index 3, the same position as in editHotKeyName.
        ByteBuffer buff = ByteBuffer.allocate(8);
        buff.putInt(slotId);
        buff.putInt(0);
        subCmd.add(new TLV(231, buff.array(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(249, subCmd.toByteArray(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(254, 0, TLV.VERSION.TWO));
        GSScMessage message = new GSScMessage((byte)0xFD, allCmdHBlock);
        return message.toByteArray();
    }

    public static byte[] updataHotKey(String siteId, String gatewayId, String nodeId, HotkeyInfo infomation) {
        TLVArray allCmdHBlock = new TLVArray();
        allCmdHBlock.add(new TLV(1, 1, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(2, siteId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(14, gatewayId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(15, nodeId, TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(248, reqSetType, TLV.VERSION.TWO));

        TLVArray subCmd = new TLVArray();

        // The whole hot key record comes from infomation.toByteArray and is sent under sub-tag
        // 225. A null infomation throws NullPointerException here.
        subCmd.add(new TLV(225, infomation.toByteArray(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(249, subCmd.toByteArray(), TLV.VERSION.TWO));
        allCmdHBlock.add(new TLV(254, 0, TLV.VERSION.TWO));
        GSScMessage message = new GSScMessage((byte)0xFD, allCmdHBlock);
        return message.toByteArray();
    }
}
