/*
 * Decodes an SD-card settings reply from a byte array into public fields. Parse checks a fixed
 * header, then walks one-byte-tag, one-byte-length entries from index 6 and copies each recognised
 * value into its field. Unknown tags are skipped by their length byte. A field is assigned only
 * when its tag appears, so a reused object keeps earlier values for tags the packet lacks.
 */
package com.cydenex.utility;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class OtherSettingsScheduleSdCardData  implements Serializable
{
    private static final long serialVersionUID = 1L;
    final static String _TAG = "ScheduleSdCardData";

    public int sd_recording=0;
    public int sd_full_option=0;
    public int sd_status=0;
    public int sd_capacity;
    public int sd_size_capacity;
    public int sd_size_avaialble=0;
    public String camId="";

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
     * Returns 0 after decoding, -1 for a packet under 6 bytes or one without the 0xab 0xcd marker,
     * -2 when byte 4 is not 1, and -3 when byte 5 is not 0x75.
     */
    public int Parse(byte[] pkt)
    {
        if (pkt.length < 6)
        {
            return -1;
        }

        if ((pkt[0] == (byte)0xab) && (pkt[1] == (byte)0xcd))
        {

        }
        else
        {
            return -1;
        }

        if (0x01 != pkt[4])
        {
            return -2;
        }

        if (0x75 != pkt[5])
        {
            return -3;
        }

        int i = 6;

        //从第6个字节到end，为有效的TLV数据
        int end = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 3;

        // Entries run up to, but not including, end, which is the big-endian count in bytes 2 and
        // 3 plus 3; bytes 0x00 0x10 give end 19.
        while (i < end)
        {
            // Stops when the two header bytes, or the value length they announce, would run past
            // the array, so a truncated packet yields only the entries before it.
            if (i + 2 > pkt.length || i + 2 + Utility.toUnsigned(pkt[i + 1]) > pkt.length)
            {
                break;
            }

            switch (pkt[i])
            {
                // Case labels are cast to byte because pkt[i] is signed, so tags at or above 0x80
                // compare as negative values.
                case (byte)0x97:
                    if (fits(pkt, i + 2, 4))
                        sd_status=GetInt(pkt, i + 2);
                    break;

                case (byte)0x95:
                    if (fits(pkt, i + 2, 4))
                        sd_recording=GetInt(pkt, i + 2);
                    break;

                case (byte)0x96:
                    if (fits(pkt, i + 2, 4))
                        sd_full_option = GetInt(pkt, i + 2);
                    break;
                case (byte)0x99:
                    // Each byte goes through toUnsigned before shifting, so the four bytes combine
                    // big-endian; 0x00 0x01 0x00 0x00 gives 65536.
                    if (fits(pkt, i + 2, 4))
                        sd_size_avaialble  = (toUnsigned(pkt[i+2])<<24)|(toUnsigned(pkt[i+3])<<16)|(toUnsigned(pkt[i+4])<<8)|toUnsigned(pkt[i+5]);
                    break;
                case (byte)0x98:
                    if (fits(pkt, i + 2, 4))
                        sd_capacity = (toUnsigned(pkt[i+2])<<24)|(toUnsigned(pkt[i+3])<<16)|(toUnsigned(pkt[i+4])<<8)|toUnsigned(pkt[i+5]);

                    break;
                case (byte)0x02:
                    try {
                        // Takes nine bytes after the header whatever the length byte says;
                        // Arrays.copyOfRange pads with zero bytes when the range runs past the
                        // array, and these become NUL characters in camId.
                        camId = new String(Arrays.copyOfRange(pkt, i + 2, i + 11), "UTF-8");


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

            i += 2 + Utility.toUnsigned(pkt[i + 1]);
        }

        return 0;
    }

    private static boolean fits(byte[] pkt, int offset, int count)
    {
        return offset >= 0 && count >= 0 && offset + count <= pkt.length;
    }

    /**
     * Masks the low seven bits and the sign bit separately and adds them, giving 0 to 255; byte
     * 0xF0 yields 112 + 128 = 240.
     */
    int toUnsigned(byte v)
    {
        int ret = 0;

        ret = (v & 0x7F) + (v & 0x80);

        return ret;
    }

}
