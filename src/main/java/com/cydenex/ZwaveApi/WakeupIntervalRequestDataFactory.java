/*
 * Builds serialized requests that read or write a node's wakeup interval. Both methods send the
 * same header TLVs and wrap an 8-byte node/interval payload as tag 261 inside tag 249, then close
 * with tag 254. The get variant puts 4 under tag 1 and five zero bytes under tag 248, while the
 * set variant sends 0 and an empty array.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.nio.ByteBuffer;

public class WakeupIntervalRequestDataFactory {
    private static byte[] req_get_type = {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = {};

    public static byte[] getWakeupIntervalReq(String camId, String account, String password, int nodeId){
        TLVArray array = new TLVArray();
        array.add(new TLV(1, 4, TLV.VERSION.TWO));
        array.add(new TLV(2, camId, TLV.VERSION.TWO));
        array.add(new TLV(14, account, TLV.VERSION.TWO));
        array.add(new TLV(15, password, TLV.VERSION.TWO));
        array.add(new TLV(248, req_get_type, TLV.VERSION.TWO)); // 取得

        TLVArray pb_array = new TLVArray();
        // The interval slot is filled with 0 so the payload keeps the same 8-byte layout as the
        // set request.
        pb_array.add(new TLV(261, createWakeupDataSet(nodeId, 0), TLV.VERSION.TWO));
        array.add(new TLV(249, pb_array.toByteArray(), TLV.VERSION.TWO));
        array.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) -3, array).toByteArray();
    }

    public static byte[] setWakeupIntervalReq(String camId, String account, String password, int nodeId, int wakeupInterval){
        TLVArray array = new TLVArray();
        array.add(new TLV(1, 0, TLV.VERSION.TWO));
        array.add(new TLV(2, camId, TLV.VERSION.TWO));
        array.add(new TLV(14, account, TLV.VERSION.TWO));
        array.add(new TLV(15, password, TLV.VERSION.TWO));
        array.add(new TLV(248, req_set_type, TLV.VERSION.TWO)); // 設定

        TLVArray pb_array = new TLVArray();
        pb_array.add(new TLV(261, createWakeupDataSet(nodeId, wakeupInterval), TLV.VERSION.TWO));
        array.add(new TLV(249, pb_array.toByteArray(), TLV.VERSION.TWO));
        array.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) -3, array).toByteArray();
    }

    /**
     * nodeId goes in bytes 0–3 and the interval in bytes 4–7, both big-endian; nodeId 5 with
     * interval 3600 gives 00 00 00 05 00 00 0E 10.
     */
    private static byte[] createWakeupDataSet(int nodeId, int wakeupInterval) {
        ByteBuffer pb_byte_size = ByteBuffer.allocate(8);
        pb_byte_size.putInt(nodeId);
        pb_byte_size.putInt(wakeupInterval);
        return pb_byte_size.array();
    }
}
