/*
 * Builds serialized setpoint requests using the same GSSc layout as the other request factories.
 * The outer TLV array holds the 0x01 tag, serial, source, destination, 0xF8 type, a nested 0xF9
 * array and 0xFE. The nested array carries one 0x108 entry per temperature. The array method is
 * the variant that takes several temperatures in one message.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ZwaveSetpointValueRequestDataFactory {
    private static byte[] req_get_type = {0x00 , 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = {0x01 , 0x00, 0x00, 0x00, 0x00};
    public static byte[] getSetpointValueReq(String sn, String source, String destination, int temperature){
        TLVArray tlvArray_arg0 = new TLVArray();
        // The single-value request sets tag 0x01 to 0x05, while the array variant below sets it to
        // 0x00.
        tlvArray_arg0.add(new TLV(0x01, 0x05, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x02, sn, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0E, source, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0F, destination, TLV.VERSION.TWO));
        // Both methods here send the get-type bytes, whose first byte is 0x00.
        tlvArray_arg0.add(new TLV(0xF8, req_get_type, TLV.VERSION.TWO));

        TLVArray tlvArray_arg1 = new TLVArray();
        tlvArray_arg1.add(new TLV(0x108, convertSetpointDataToByte(temperature), TLV.VERSION.TWO));

        tlvArray_arg0.add(new TLV(0xF9, tlvArray_arg1.toByteArray(), TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0xFE, 0x00, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte)0xFD, tlvArray_arg0);
        return msg.toByteArray();
    }

    /**
     * the interface for other projects to call to get byte data to control temperature of devices
     * @param sn
     * @param source
     * @param destination
     * @param temperature
     * @return
     */
    public static byte[] getSetpointArrayReq(String sn, String source, String destination, ArrayList<Integer> temperature){
        TLVArray tlvArray_arg0 = new TLVArray();
        tlvArray_arg0.add(new TLV(0x01, 0x00, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x02, sn, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0E, source, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0F, destination, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0xF8, req_get_type, TLV.VERSION.TWO));

        TLVArray tlvArray_arg1 = new TLVArray();
        // One 0x108 entry is added per list element, in list order; an empty list adds none.
        // Auto-unboxing throws NullPointerException on a null element.
        for(int temp: temperature){
            tlvArray_arg1.add(new TLV(0x108, convertSetpointDataToByte(temp), TLV.VERSION.TWO));
        }

        tlvArray_arg0.add(new TLV(0xF9, tlvArray_arg1.toByteArray(), TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0xFE, 0x00, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte)0xFD, tlvArray_arg0);
        return msg.toByteArray();
    }

    /**
     * convert the temperature control data to byte array
     * @param temperature
     * @return
     */
    public static byte[] convertSetpointDataToByte(int temperature){

        // The buffer is five bytes, so the int fills bytes 0 to 3 in big-endian order and byte 4
        // stays zero. For example, 22 gives 00 00 00 16 00, and -1 gives FF FF FF FF 00.
        ByteBuffer byteBuffer = ByteBuffer.allocate(5);
        byteBuffer.putInt(temperature);
        return byteBuffer.array();
    }
}
