/*
 * Builds serialized set requests that share one header: tag 1 with value 1, the camera id, the
 * account, the password and an empty tag 248. Every public method except createConnectTypeCData
 * builds this same header and differs only in the single action TLV nested under tag 249. That TLV
 * is tag 265 with an empty value, tag 265 with the two-byte getValue prefix, tag 268 with that
 * prefix, or tag 266 with the 52-byte record from createConnectTypeCData. Tag 254 closes the list,
 * and GSScMessage type -3 serializes it.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ZwaveDaikinAirConRequestFactory {

    private static byte[] req_get_type = {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = {};

    /**
     * A fresh array is returned on each call, so a caller that writes into its copy cannot change
     * what the other requests send.
     */
    private static byte[] getValue() {
        return new byte[]{0x04, 0x00};
    }

    /**
     * This method sends tag 265 with an empty value, producing byte for byte the same message as
     * getSearchDaikinNewReqData.
     */
    public static byte[] getSearchDaikinTypeCReqData(String camId, String account, String password){
        TLVArray daikinArray = new TLVArray();
        daikinArray.add(new TLV(1, 1, TLV.VERSION.TWO));
        daikinArray.add(new TLV(2, camId, TLV.VERSION.TWO));
        daikinArray.add(new TLV(14, account, TLV.VERSION.TWO));
        daikinArray.add(new TLV(15, password, TLV.VERSION.TWO));
        daikinArray.add(new TLV(248, req_set_type, TLV.VERSION.TWO)); // 設定

        TLVArray daikinActionArray = new TLVArray();
        daikinActionArray.add(new TLV(265, new byte[]{}, TLV.VERSION.TWO));
        daikinArray.add(new TLV(249, daikinActionArray.toByteArray(), TLV.VERSION.TWO));
        daikinArray.add(new TLV(254, 0, TLV.VERSION.TWO));

        return new GSScMessage((byte) -3, daikinArray).toByteArray();
    }

    public static byte[] getSearchDaikinNewReqData(String camId, String account, String password){
        TLVArray daikinArray = new TLVArray();
        daikinArray.add(new TLV(1, 1, TLV.VERSION.TWO));
        daikinArray.add(new TLV(2, camId, TLV.VERSION.TWO));
        daikinArray.add(new TLV(14, account, TLV.VERSION.TWO));
        daikinArray.add(new TLV(15, password, TLV.VERSION.TWO));
        daikinArray.add(new TLV(248, req_set_type, TLV.VERSION.TWO)); // 設定

        TLVArray daikinActionArray = new TLVArray();
        daikinActionArray.add(new TLV(265, new byte[]{}, TLV.VERSION.TWO));
        daikinArray.add(new TLV(249, daikinActionArray.toByteArray(), TLV.VERSION.TWO));
        daikinArray.add(new TLV(254, 0, TLV.VERSION.TWO));

        return new GSScMessage((byte) -3, daikinArray).toByteArray();
    }

    /**
     * Unlike the two empty-value searches, this one puts the 04 00 prefix under tag 265.
     */
    public static byte[] getSearchDaikinReqData(String camId, String account, String password){
        TLVArray daikinArray = new TLVArray();
        daikinArray.add(new TLV(1, 1, TLV.VERSION.TWO));
        daikinArray.add(new TLV(2, camId, TLV.VERSION.TWO));
        daikinArray.add(new TLV(14, account, TLV.VERSION.TWO));
        daikinArray.add(new TLV(15, password, TLV.VERSION.TWO));
        daikinArray.add(new TLV(248, req_set_type, TLV.VERSION.TWO)); // 設定

        TLVArray daikinActionArray = new TLVArray();
        daikinActionArray.add(new TLV(265, getValue(), TLV.VERSION.TWO));
        daikinArray.add(new TLV(249, daikinActionArray.toByteArray(), TLV.VERSION.TWO));
        daikinArray.add(new TLV(254, 0, TLV.VERSION.TWO));

        return new GSScMessage((byte) -3, daikinArray).toByteArray();
    }

    public static byte[] getRemoveDeviceData(String camId, String account, String password){
        TLVArray daikinArray = new TLVArray();
        daikinArray.add(new TLV(1, 1, TLV.VERSION.TWO));
        daikinArray.add(new TLV(2, camId, TLV.VERSION.TWO));
        daikinArray.add(new TLV(14, account, TLV.VERSION.TWO));
        daikinArray.add(new TLV(15, password, TLV.VERSION.TWO));
        daikinArray.add(new TLV(248, req_set_type, TLV.VERSION.TWO)); // 設定

        TLVArray daikinActionArray = new TLVArray();
        // This uses the same two-byte prefix as getSearchDaikinReqData, but under tag 268.
        daikinActionArray.add(new TLV(268, getValue(), TLV.VERSION.TWO));
        daikinArray.add(new TLV(249, daikinActionArray.toByteArray(), TLV.VERSION.TWO));
        daikinArray.add(new TLV(254, 0, TLV.VERSION.TWO));

        return new GSScMessage((byte) -3, daikinArray).toByteArray();
    }

    /**
     * password goes only into header tag 15, while password1 goes only into the tag 266 payload.
     */
    public static byte[] setConnectTypeCData(String camId, String account, String password, String deviceId, String password1){
        TLVArray daikinArray = new TLVArray();
        daikinArray.add(new TLV(1, 1, TLV.VERSION.TWO));
        daikinArray.add(new TLV(2, camId, TLV.VERSION.TWO));
        daikinArray.add(new TLV(14, account, TLV.VERSION.TWO));
        daikinArray.add(new TLV(15, password, TLV.VERSION.TWO));
        daikinArray.add(new TLV(248, req_set_type, TLV.VERSION.TWO)); // 設定

        TLVArray daikinActionArray = new TLVArray();
        daikinActionArray.add(new TLV(266, createConnectTypeCData(deviceId, password1), TLV.VERSION.TWO));
        daikinArray.add(new TLV(249, daikinActionArray.toByteArray(), TLV.VERSION.TWO));
        daikinArray.add(new TLV(254, 0, TLV.VERSION.TWO));

        return new GSScMessage((byte) -3, daikinArray).toByteArray();
    }

    /**
     * Lays out 52 bytes: the 04 00 prefix in bytes 0–1, deviceId in bytes 2–31 and password in
     * bytes 32–51. deviceId and password must be non-null, because getBytes is called on both.
     */
    public static byte[] createConnectTypeCData(String deviceId, String password) {
        ByteBuffer pb_byte_size = ByteBuffer.allocate(52);
        pb_byte_size.put(getValue());
        // copyOf pads with zeros or truncates to exactly 30 bytes, so "AB" becomes 41 42 followed
        // by 28 zero bytes; getBytes here uses the platform default charset. The deviceId field
        // ends at offset 32, so the position(32) call below changes nothing unless the prefix
        // length changes.
        pb_byte_size.put(Arrays.copyOf(deviceId.getBytes(), 30));
        // password field starts at a fixed offset
        pb_byte_size.position(32);
        // The password is likewise padded or cut to exactly 20 bytes, which fills the buffer
        // through its last byte at offset 51.
        pb_byte_size.put(Arrays.copyOf(password.getBytes(), 20));
        return pb_byte_size.array();
    }
}
