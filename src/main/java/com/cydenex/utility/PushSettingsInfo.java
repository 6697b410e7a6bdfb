/*
 * Decodes the reply to a push alarm settings request into public fields. Parse checks the 0xAB
 * 0xCD marker, version 1 and message type 139, then walks type-length-value entries from offset 6.
 * Each known type copies its value into one field, mostly as a big-endian 4-byte int from GetInt,
 * and unknown types change nothing. Fields missing from the packet keep whatever value they had
 * before the call.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.mCamView2.NewHomeListPage;

import java.io.Serializable;

public class PushSettingsInfo implements Serializable {
    static final String _TAG = "mCamView-PushSettingsInfo";
    private static final long serialVersionUID = 1L;

    public int motion_alarm;
    public int sound_alarm;

    public String push_camera_name;
    public int di_current;
    public int pir_startus;

    //溫度資訊
    public int temperature_type;
    public int temperature_alarm;
    public int current_temperature;
    public int high_temperature;
    public int low_temperature;

    public PushSettingsInfo()
    {
        // These three start at -1, so a caller can tell that no parsed packet has set them; the
        // other int fields start at 0.
        di_current = -1;
        pir_startus = -1;
        temperature_alarm = -1;
    }

    /**
     * Reads big-endian: the first byte keeps its sign and the rest are masked, so 00 00 01 00
     * gives 256 and FF FF FF F6 gives -10.
     */
    public int GetInt(byte[] buf, int index) {
        int val;
        val = buf[index] << 24;
        val |= (buf[index + 1] & 0xFF) << 16;
        val |= (buf[index + 2] & 0xFF) << 8;
        val |= (buf[index + 3] & 0xFF);

        return val;
    }

    /**
     * Reads a big-endian 48-bit value into a long; each byte is masked to 0-255 before it is
     * shifted.
     */
    public long Get6Int(byte[] buf, int index) {

        long val;
        val = (buf[index] & 0xFFL) << 40;
        val |= (buf[index + 1] & 0xFFL) << 32;
        val |= (buf[index + 2] & 0xFFL) << 24;
        val |= (buf[index + 3] & 0xFF) << 16;
        val |= (buf[index + 4] & 0xFF) << 8;
        val |= (buf[index + 5] & 0xFF);

        return val;
    }

    /**
     * Returns -1 for a null, short or wrongly marked packet, -2 for another version, -3 for
     * another message type and 0 otherwise, even when the entry walk stops early.
     */
    public int Parse(byte[] pkt)
    {
        if (pkt == null || pkt.length < 6) {
            Log.e(_TAG, "packet too short");
            return -1;
        }

        if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            Log.e(_TAG, String.format(
                    "magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0],
                    pkt[1]));
            return -1;
        }

        if (1 != pkt[4]) {
            Log.e(_TAG, String.format(
                    "message format version %d incorrect", pkt[4]));
            return -2;
        }

        if (139 != Utility
                .toUnsigned(pkt[5])) {
            Log.e(_TAG,
                    String.format(
                            "message type %d isn't GSS_MSG_GET_PUSH_ALARM_SETTINGS_REP(%d)",
                            pkt[5], 139));
            return -3;
        }

        // The total length is the length field plus 3, capped at the array size; a length field of
        // 0x0010 gives 19.
        int msg_len = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 3, pkt.length);

        // pkt[4] version
        // pkt[5] command type
        int i = 6;
        // The i + 1 check keeps the length byte readable.
        while (i < msg_len && i + 1 < pkt.length) {
            // Debug_only controls only the extra log lines.
            if (NewHomeListPage.Debug_only)
            {
                Log.d(_TAG,
                        String.format("Type = 0x%x, Len = %d", pkt[i],
                                pkt[i + 1]));
            }
            // Every known value is read from the four bytes i + 2 to i + 5. An entry whose value
            // would run past the array ends the whole loop, not just the switch.
            if (i + 6 > pkt.length) {
                Log.e(_TAG, String.format("variable 0x%x exceeds packet", pkt[i]));
                break;
            }
            switch (pkt[i]) {

                case (byte)0x86: {
                    // Motion

                    motion_alarm = GetInt(pkt, i + 2);

                    if (NewHomeListPage.Debug_only)
                    {
                        Log.d(_TAG,"motion_alarm = " + motion_alarm);
                    }
                    break;
                }
                case (byte)0x90: {

                    //DI 開關訊息
                    di_current = GetInt(pkt, i + 2);
                    if (NewHomeListPage.Debug_only) Log.d(_TAG,"di_current = " + di_current);

                    break;
                }
                case (byte)0xA9: {
                    //PIR status
                    pir_startus = GetInt(pkt, i + 2);
                    if (NewHomeListPage.Debug_only)
                    {
                        Log.d(_TAG,"pir_startus = " + pir_startus);
                    }

                    break;
                }
                case (byte) 0xAA: {
                    //目前溫度
                    current_temperature = GetInt(pkt, i + 2);
                    if (NewHomeListPage.Debug_only)
                    {
                        Log.d(_TAG,"current_temperature = " + current_temperature);
                    }
                    break;
                }

                // In the negative case pkt[i + 5] is read as a signed byte, so the value bytes FF
                // FF FF F6 give -10.
                case (byte) 0xAB:
                //高溫警報
                    if (pkt[i + 2] < 0){
                        //負值時只取最後一個位元組
                        high_temperature = pkt[i + 5];
                    }else{
                        high_temperature = toUnsigned(pkt[i + 2]) +
                                toUnsigned(pkt[i + 3]) +
                                toUnsigned(pkt[i + 4]) +
                                toUnsigned(pkt[i + 5]);
                    }

                    if (NewHomeListPage.Debug_only) {
                        Log.d(_TAG, "high_temperature = " + high_temperature);
                    }
                    break;

                case (byte) 0xAC:
                    //低溫警報
                    if (pkt[i + 2] < 0){
                        //負值時只取最後一個位元組
                        low_temperature = pkt[i + 5];
                    }else{
                        low_temperature = toUnsigned(pkt[i + 2]) +
                                toUnsigned(pkt[i + 3]) +
                                toUnsigned(pkt[i + 4]) +
                                toUnsigned(pkt[i + 5]);

                    }
                    if (NewHomeListPage.Debug_only)
                    {
                        Log.d(_TAG,"low_temperature = " + low_temperature);
                    }

                    break;
                case (byte) 0xAD:
                    //溫度單位
                    temperature_type = GetInt(pkt, i + 2);

                    if (NewHomeListPage.Debug_only)
                    {
                        Log.d(_TAG,"temperature_type = " + temperature_type);
                    }
                    break;

                case (byte) 0xAE:
                    //通報條件
                    temperature_alarm = GetInt(pkt, i + 2);

                    if (NewHomeListPage.Debug_only)
                    {
                        Log.d(_TAG,"temperature_alarm = " + temperature_alarm);
                    }
                    break;

                case (byte)0xA8:
                {
                    // Sound

                    sound_alarm = GetInt(pkt, i + 2);

                    if (NewHomeListPage.Debug_only)
                    {
                        Log.d(_TAG,"sound_alarm = " + sound_alarm);
                    }

                    break;
                }

            }
            // Entries are laid out as type, length, value, so i skips length + 2 bytes; a length
            // of 4 at offset 6 moves i to 12.
            i = i + toUnsigned(pkt[i + 1]) + 2;
        }


        int result = 0;
        Log.d(_TAG, "Parse done!");

        return result;
    }

    /**
     * Gives the byte's value from 0 to 255, so -1 becomes 128 + 127 = 255.
     */
    int toUnsigned(byte b) {
        return (b & 0x80) + (b & 0x7F);
    }
}
