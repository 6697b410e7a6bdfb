/*
 * Decodes a camera upgrade-progress reply into status, failure reason, percentage and response
 * code. Parse checks only the length and the message type byte. It then walks one-byte-tag,
 * one-byte-length entries from index 6 and reads a four-byte value for each known tag.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class OtherSettingsUpgradeDate  implements Serializable
{
    private static final long serialVersionUID = 1L;
    static final String _TAG = "mCamView-OtherSettingsUpgrade";


    public int status;
    public int failedReason;
    public int percentage;
    public int responscode;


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
     * Returns -3 both for a packet under 6 bytes and for byte 5 other than 0x1a, and 0 otherwise;
     * bytes 0, 1 and 4 are not checked.
     */
    public int Parse(byte[] pkt)
    {

    if (pkt.length < 6)
    {
        Log.e(_TAG, String.format("message length %d too short", pkt.length));
        return -3;
    }

    if (0x1a != pkt[5])
    {
        Log.e(_TAG, String.format("message type %d isn't GSS_MSG_UPGRADE_IPCAM_REP(%d)", pkt[5], 0x1a));
        return -3;
    }

    int i = 6;

    //从第6个字节到end，为有效的TLV数据
    int end = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 3;

    while (i < end)
    {
        // Stops when the header or the announced value would run past the array, so a truncated
        // packet yields only the entries before it.
        if (i + 2 > pkt.length || i + 2 + Utility.toUnsigned(pkt[i + 1]) > pkt.length)
        {
            break;
        }

        Log.d(_TAG, String.format("Type = 0x%x, Len = %d", pkt[i], pkt[i + 1]));

        switch (pkt[i]) {
            case 0x1e:
                // A value is assigned only when four bytes fit after the header; otherwise the
                // field keeps its previous value.
                if (fits(pkt, i + 2, 4))
                    status = GetInt(pkt, i + 2);
                break;


            case 0x0A:
                if (fits(pkt, i + 2, 4))
                    failedReason = GetInt(pkt, i + 2);
                break;


            case 0x1f:
                if (fits(pkt, i + 2, 4))
                    percentage = GetInt(pkt, i + 2);
                break;

            case 0x09:
                if (fits(pkt, i + 2, 4))
                    responscode = GetInt(pkt, i + 2);
                break;
            default:
                break;
        }
        // A length byte of 4 advances i by 6, past the tag, the length and the value.
        i += 2 + Utility.toUnsigned(pkt[i + 1]);
    }

    Log.d(_TAG, "Parse done!");

    return 0;
}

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
