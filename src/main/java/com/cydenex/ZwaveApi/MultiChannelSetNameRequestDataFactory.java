/*
 * Builds a serialized set request that carries a name for a given end and channel, addressed with
 * the camera id, saved account and saved password taken from CameraData. creatData packs the
 * 32-byte payload, which is wrapped as tag 242 in a nested TLVArray under tag 249, and GSScMessage
 * type -3 serializes the whole list.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class MultiChannelSetNameRequestDataFactory {

    private static byte[] req_get_type = {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type = {};

    public static byte[] getSetMultiChannelDataInfo(CameraData cameraData , int end, int channel, String name){
        String camId = cameraData.camId;
        String account = cameraData.save_account;
        String password = cameraData.save_password;

        TLVArray alarmArray = new TLVArray();
        alarmArray.add(new TLV(1, 0, TLV.VERSION.TWO));
        alarmArray.add(new TLV(2, camId, TLV.VERSION.TWO));
        alarmArray.add(new TLV(14, account, TLV.VERSION.TWO));
        alarmArray.add(new TLV(15, password, TLV.VERSION.TWO));
        alarmArray.add(new TLV(248, req_set_type, TLV.VERSION.TWO)); // 設定
        TLVArray array = new TLVArray();
        array.add(new TLV(242, creatData(end,channel,name), TLV.VERSION.TWO));

        alarmArray.add(new TLV(249, array.toByteArray(), TLV.VERSION.TWO));
        alarmArray.add(new TLV(254, 0, TLV.VERSION.TWO));

        return new GSScMessage((byte) -3, alarmArray).toByteArray();
    }

    public static byte[] creatData(int end, int channel, String name) {
        byte[] token = null;
        try {
            token = name.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray;
        // The buffer is a fixed 32 bytes and big-endian by default: end goes in bytes 0–3, channel
        // in 4–7, and the name starts at byte 8.
        ByteBuffer pb_byte_size = ByteBuffer.allocate(32);
        pb_byte_size.putInt(end);
        pb_byte_size.putInt(channel);
        if (token.length > 0){
            // The name is cut to the 24 bytes left after the two ints, so a 30-byte name keeps
            // only its first 24 bytes; any unused bytes stay zero.
            pb_byte_size.put(token, 0, Math.min(token.length, pb_byte_size.remaining()));
        }
        // array() returns the whole backing array, so the result is always 32 bytes however much
        // was written.
        byteArray = pb_byte_size.array();

        return byteArray;
    }
}
