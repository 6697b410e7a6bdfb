package com.cydenex.utility;

import java.io.Serializable;

/**
 * Cloud (Dropbox / NAS) recording settings of a camera, read from its version-one settings reply
 * (0xAB 0xCD, length, version 1, type, then one-byte-tag TLVs). cloud_status is device TLV 234
 * (TYPE_CLOUD_STATUS): 0 or 1 means the cloud storage can't be played back, 2 to 4 that it can.
 */
public class OtherSettingsScheduleDropBoxAndNasData implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final int TLV_CLOUD_STATUS = 234;

    public int cloud_status = 0;

    /**
     * Returns 0 when parsed, -1 for a short or foreign packet, -2 for another format version. The
     * value is read big-endian over its own length.
     */
    public int Parse(byte[] pkt)
    {
        if (pkt == null || pkt.length < 6 || pkt[0] != (byte) 0xab || pkt[1] != (byte) 0xcd)
        {
            return -1;
        }
        if (0x01 != pkt[4])
        {
            return -2;
        }

        int end = Math.min((Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]) + 4, pkt.length);
        int i = 6;
        while (i + 2 <= end)
        {
            int type = Utility.toUnsigned(pkt[i]);
            int len = Utility.toUnsigned(pkt[i + 1]);
            if (i + 2 + len > end)
            {
                break;
            }
            if (type == TLV_CLOUD_STATUS)
            {
                int value = 0;
                for (int j = 0; j < len && j < 4; j++)
                {
                    value = (value << 8) | Utility.toUnsigned(pkt[i + 2 + j]);
                }
                cloud_status = value;
            }
            i += 2 + len;
        }
        return 0;
    }
}
