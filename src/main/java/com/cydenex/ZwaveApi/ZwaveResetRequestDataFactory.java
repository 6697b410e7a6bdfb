/*
 * Builds the serialized request bytes for a reset command. An outer TLV array holds header
 * entries: tag 0x01 with value 0x00, the serial number, source, destination and the 0xF8
 * request-type bytes. Next comes an 0xF9 entry that wraps a nested TLV array, then a trailing 0xFE
 * entry. The whole array is wrapped in a GSScMessage with code 0xFD and returned as bytes.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

public class ZwaveResetRequestDataFactory {
    private static byte[] req_get_type = {0x00 , 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = {0x01 , 0x00, 0x00, 0x00, 0x00};

    public static byte[] getResetReqData(String sn, String source, String destination){
        TLVArray tlvArray_arg0 = new TLVArray();
        tlvArray_arg0.add(new TLV(0x01, 0x00, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x02, sn, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0E, source, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0F, destination, TLV.VERSION.TWO));
        // Reset uses the set variant, whose first byte is 0x01; the get variant starts with 0x00.
        tlvArray_arg0.add(new TLV(0xF8, req_set_type, TLV.VERSION.TWO));

        TLVArray tlvArray_arg1 = new TLVArray();
        // The 0xD0 payload is the single byte 0x01.
        tlvArray_arg1.add(new TLV(0xD0, new byte[]{(byte)0x01} , TLV.VERSION.TWO));

        // The inner array must be filled before this line, because its bytes are copied into the
        // 0xF9 payload here.
        tlvArray_arg0.add(new TLV(0xF9, tlvArray_arg1.toByteArray(), TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0xFE, 0x00, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte)0xFD, tlvArray_arg0);
        return msg.toByteArray();
    }
}
