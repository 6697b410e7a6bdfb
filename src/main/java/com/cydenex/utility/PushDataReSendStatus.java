/*
 * Parses one reply packet. It checks the 0xAB 0xCD marker, format version 1 and message type 252,
 * then walks type-length-value entries from offset 6 and keeps the value of entry 0xF4 in
 * push_resent_status.
 */
package com.cydenex.utility;

import android.util.Log;

public class PushDataReSendStatus {
    static final String _TAG = "mCamView-PushDataReSendStatus";

    public int push_resent_status;

    public PushDataReSendStatus() {
        push_resent_status = 0;
    }

    /**
     * Returns -1 for a null, short or wrongly marked packet, -2 for another version, -3 for
     * another message type and 0 otherwise. Unknown entries are logged and skipped.
     */
    public int Parse(byte[] pkt)
    {
        if (pkt == null || pkt.length < 6)
        {
            Log.e(_TAG, "packet too short");
            return -1;
        }

        if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD)
        {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            return -1;
        }

        if (1 != pkt[4]) {
            Log.e(_TAG, String.format("message format version %d incorrect",
                    pkt[4]));
            return -2;
        }

        if (252 != Utility.toUnsigned(pkt[5])) {
            Log.e(_TAG, String.format("message type 0x%x isn't expectedEnumerations.GSS_MSG_LOCATE_P2PD_REPLY",
                    pkt[5]));
            return -3;
        }

        // The length bytes are read unsigned; capping at pkt.length keeps the loop inside the
        // buffer.
        int msg_len = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 3, pkt.length);

        // Each entry is a type byte, a length byte and that many value bytes, so i moves by length
        // + 2; an entry of length 1 at offset 6 puts the next entry at 9. The i + 1 check keeps
        // the length byte readable.
        int i = 6;
        while (i < msg_len && i + 1 < pkt.length) {
            switch (pkt[i]) {
                case (byte) 0xF4: {
                    if (i + 3 > pkt.length) {
                        Log.e(_TAG, "variable 0xF4 exceeds packet");
                        break;
                    }
                    // The status is the first value byte read as signed, so 0xFF gives -1.
                    push_resent_status = pkt[i + 2]; // push resend status

                    break;
                }
                default:
                    Log.e(_TAG, String.format("unknown variable 0x%x", pkt[i]));
                    break;
            }
            i += Utility.toUnsigned(pkt[i + 1]) + 2;
        }

        int result = 0;
        Log.d(_TAG, "Parse done!");

        return result;
    }

    public int GetInt(byte[] buf, int index) {
        int val;
        val = buf[index] << 24;
        val |= buf[index + 1] << 16;
        val |= buf[index + 2] << 8;
        val |= buf[index + 3];

        return val;
    }

}
