/*
 * Decodes a speaker-alarm settings reply into public fields. Parse checks the header, then walks
 * one-byte-tag, one-byte-length entries from index 6. Most recognised entries carry a single byte,
 * while tag 0xf9 holds a nested block that readData walks with two-byte types and two-byte
 * lengths. Fields keep their previous values when their tag is absent.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;

public class OtherSettingsScheduleSpeakerAlarmData  implements Serializable
{
    private static final long serialVersionUID = 1L;
    static final String _TAG = "OtherSettingsScheduleEmailAlarmData";

    public int SpeakerTriggerType = 0;
    /**
     * responseCode and failedReason start at 1 and stay there unless the reply carries tags 0x09
     * and 0x0A.
     */
    public byte responseCode = 1;
    public byte failedReason = 1;


    public byte modelID = 0;

    public int SpeakerSensitivyit = 0;
    public int SpeakerAlarmMode = 0;


    public int doorbellVolume = 0;
    public int speaker_test = 0;


    public int GetInt(byte[] pkt, int offset)
    {
        int ret = 0;


        ret = (pkt[offset] << 24) | (pkt[offset + 1] << 16) | (pkt[offset + 2] << 8) | (pkt[offset + 3]);

        return ret;
    }

    public long Get6Int(byte[] pkt, int offset)
    {
        long ret = 0;


        ret = ((pkt[offset] & 0xFFL) << 40) | ((pkt[offset + 1] & 0xFFL) << 32) | ((pkt[offset + 2] & 0xFFL) << 24) | ((pkt[offset + 3] & 0xFF) << 16) | ((pkt[offset + 4] & 0xFF) << 8) | (pkt[offset + 5] & 0xFF);

        return ret;
    }


    /**
     * Returns 0 after decoding, -1 for fewer than 6 bytes or a missing 0xab 0xcd marker, and -2
     * when byte 4 is not 1.
     */
    public int Parse(byte[] pkt)
    {
        if (pkt.length < 6)
        {
            Log.e(_TAG, String.format("message length %d too short", pkt.length));
            return -1;
        }

        if ((pkt[0] == (byte)0xab) && (pkt[1] == (byte)0xcd))
        {
        }
        else
        {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            return -1;
        }

        if (0x01 != pkt[4])
        {
            Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }

        int messageType;
        messageType = Utility.toUnsigned(pkt[5]);

        int end = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 3;

        // Entries run from index 6 to the exclusive end, which is the big-endian count in bytes 2
        // and 3 plus 3; the update step skips the two header bytes plus the value length.
        for (int i = 6; i < end; i += 2 + Utility.toUnsigned(pkt[i + 1]))
        {
            // Breaks before reading when the header or the announced value would pass the array
            // end.
            if (i + 2 > pkt.length || i + 2 + Utility.toUnsigned(pkt[i + 1]) > pkt.length)
            {
                break;
            }
            Log.d(_TAG, String.format("Type = 0x%x, Len = %d", pkt[i], pkt[i+1]));
            switch (pkt[i]) {
                case 0x09:
                    if (fits(pkt, i + 2, 1))
                        responseCode = pkt[i + 2];
                    break;

                case 0x28:
                    if (fits(pkt, i + 2, 1))
                        modelID = pkt[i + 2];
                    break;

                case 0x0A:
                    if (fits(pkt, i + 2, 1))
                        failedReason = pkt[i + 2];
                    break;

                case (byte)0xf9:
                    // Copies exactly the announced value bytes, which the check above has already
                    // confirmed lie inside pkt.
                    readData(Arrays.copyOfRange(pkt, i+2, i+2+(pkt[i+1]&0xff)));
                    break;

                default:
                    break;
            }
        }

        Log.d(_TAG, "Parse done!");

        return 0;
    }

    /**
     * Each nested entry is two type bytes, two length bytes, then the value at offset + 4; the
     * loop runs while a whole four-byte header remains, and an int is read only when four value
     * bytes fit.
     */
    private void readData(byte[] tlvs) {
        for (int offset = 0; offset + 4 <= tlvs.length; ) {
            int type = (Utility.toUnsigned(tlvs[offset]) << 8) + (Utility.toUnsigned(tlvs[offset+1]));
            boolean hasInt = fits(tlvs, offset + 4, 4);
            if (hasInt && 0x7a == type) {
                SpeakerAlarmMode  = GetInt(tlvs, offset + 4);
                Log.d(_TAG, "SpeakerAlarmMode = "+SpeakerAlarmMode);
            }
            else if (hasInt && ByteArrayList.TlvGss2TlvType(0xb5) == type) {
                SpeakerTriggerType = GetInt(tlvs, offset + 4);
                Log.d(_TAG, "motionTriggerType = " + SpeakerTriggerType);
            }
            else if (hasInt && ByteArrayList.TlvGss2TlvType(0xb6) == type) {
                SpeakerSensitivyit = GetInt(tlvs, offset + 4);
                Log.d(_TAG, "SpeakerSensitivyit = "+SpeakerSensitivyit);
            }
            else if (hasInt && 0x133 == type) {

                doorbellVolume = GetInt(tlvs, offset + 4);
                // volume level 5 is kept as 99
                if(doorbellVolume==0x05)
                    doorbellVolume=0x63;

                Log.d(_TAG, "doorbellVolume = "+doorbellVolume);
            }

            // Skips the four header bytes plus the 16-bit length; header 00 7A 00 04 moves offset
            // on by 8.
            offset += 2 + 2 + (Utility.toUnsigned(tlvs[offset+2])<<8) + Utility.toUnsigned(tlvs[offset+3]);
        }
    }

    /**
     * True when count bytes starting at offset lie inside the array; every fixed-size read is
     * guarded by it, so a short value leaves its field unchanged instead of throwing.
     */
    private static boolean fits(byte[] pkt, int offset, int count)
    {
        return offset >= 0 && count >= 0 && offset + count <= pkt.length;
    }

    int toUnsigned(byte v)
    {
        int ret = 0;

        ret = (v & 0x7F) + (v & 0x80);

        return ret;
    }

}
