/*
 * Decodes a time-lapse settings reply. Parse checks the header and hands the packet to GSScMessage
 * for its entry list. It then opens the first entry of type 249 as a nested TLVArray in format
 * version TWO and reads recording status, interval and fps from types 109, 110 and 111.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class OtherSettingsTimeLapseData  implements Serializable
{
    private static final long serialVersionUID = 1L;
    final static String _TAG = "TimeLapseData";

    int next_value_len = 0;

    public int recordingStatus;		// 录像状态
    /**
     * intervalTime and fps start at -1 and keep that value when the reply has no matching entry.
     */
    public int intervalTime = -1;		// 录像的间隔
    public int fps = -1;				// 回放的时候一秒回放多少张图片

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
     * Returns 0 on success, -1 for fewer than 7 bytes or no 0xab 0xcd marker, -2 when byte 4 is
     * not 1, and -3 when byte 5 is not 0xfe.
     */
    public int Parse(byte[] pkt)
    {
        if (pkt.length < 7)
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

        if (0xfe != Utility.toUnsigned(pkt[5]))
        {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 0xfe));
            return -3;
        }

        var gssMessage = new GSScMessage(pkt);

        var tlvs = gssMessage.getTlvs();

        for (TLV tlv : tlvs)
        {
            if (tlv.getType() != 249)
                continue;

            //payload 中间应该是 transparent ioctl data
            var tlvArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);

            for (TLV tlv2 : tlvArray)
            {
                // Entries shorter than four bytes are skipped, because ByteBuffer.getInt needs
                // four bytes and would throw otherwise.
                if (tlv2.getBuffer().length < 4)
                    continue;

                if (tlv2.getType() == 109)
                {
                    // ByteBuffer reads big-endian by default, so bytes 00 00 00 3C give 60.
                    recordingStatus = ByteBuffer.wrap(tlv2.getBuffer()).getInt();
                }
                else if (tlv2.getType() == 110)
                {
                    intervalTime = ByteBuffer.wrap(tlv2.getBuffer()).getInt();
                }
                else if (tlv2.getType() == 111)
                {
                    fps = ByteBuffer.wrap(tlv2.getBuffer()).getInt();
                }
            }

            // Only the first type-249 entry is read; any later ones are ignored.
            break;
        }

        return 0;
    }

    int toUnsigned(byte v)
    {
        int ret = 0;

        ret = (v & 0x7F) + (v & 0x80);

        return ret;
    }

}
