/*
 * Builds the serialized thermostat on/off request. An outer GSSc TLV array holds the header tags
 * and the set-type bytes. The nested 0xF9 array holds one 0xCA entry whose payload is made by
 * convertThermostatDataToByte. The result is wrapped in a 0xFD GSScMessage and returned as bytes.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class ZwaveThermostatRequestDataFactory {

    private static byte[] req_get_type = {0x00 , 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = {0x01 , 0x00, 0x00, 0x00, 0x00};

    /**
     * the interface for other projects to call to get byte data to control thermal of devices
     * @param sn
     * @param source
     * @param destination
     * @param onoff
     * @return
     */
    public static byte[] getThermostatCloseReq(String sn, String source, String destination, int onoff){
        TLVArray tlvArray_arg0 = new TLVArray();
        // Tag 0x01 carries 0x06 for this request.
        tlvArray_arg0.add(new TLV(0x01, 0x06, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x02, sn, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0E, source, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0x0F, destination, TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0xF8, req_set_type, TLV.VERSION.TWO));

        TLVArray tlvArray_arg1 = new TLVArray();
        tlvArray_arg1.add(new TLV(0xCA, convertThermostatDataToByte(onoff), TLV.VERSION.TWO));

        tlvArray_arg0.add(new TLV(0xF9, tlvArray_arg1.toByteArray(), TLV.VERSION.TWO));
        tlvArray_arg0.add(new TLV(0xFE, 0x00, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte)0xFD, tlvArray_arg0);
        return msg.toByteArray();
    }


    /**
     * convert the thermal data to byte array
     * @param on
     * @return
     */
    private static byte[] convertThermostatDataToByte(int on){
        // Seven-int template: slot 0 is replaced by the caller's value and slot 6 is forced to 0,
        // so only slots 1 to 5 keep their literal values.
        int[] int_array = {101, 0x05, 0x70, 0x04, 0x1B, 0x01, 0x01};
        int_array[0]=on;
        int_array[6]=0;
        // 28 bytes is seven ints of four bytes each, written big-endian by the view buffer. For
        // example, on=1 makes the first four bytes 00 00 00 01 and the last four 00 00 00 00.
        ByteBuffer byteBuffer = ByteBuffer.allocate(28);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.put(int_array);
        return byteBuffer.array();
    }
}
