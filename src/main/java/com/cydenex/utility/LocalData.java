package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The cameras found on the local network, parsed from the engine's reply to the local search
 * request (message type 15) sent to UDP 6037.
 * <p>
 * Reply: 0xAB 0xCD, two bytes giving the end offset of the entries, version 1 at byte 4, message
 * type 16 at byte 5, then type/length/value entries from byte 6. Tag 0x01 holds one camera's ID as
 * text and starts a new camera; tag 0x02 holds that camera's IPv4 address in four bytes. All
 * cameras are in l, in reply order, and count is their number; the first 40 are also in lo1..lo40.
 */
public class LocalData implements Serializable {
    private static final long serialVersionUID = 1L;
    static final String _TAG = "mCamView-LocalData";

    private static final int GSS_MSG_LOCAL_SEARCH_REP = 16;

    public class LocalCam implements Serializable {
        private static final long serialVersionUID = 1L;
        public String camID;
        public String ip;
    }

    public int count;
    public List<LocalCam> l = new ArrayList<>();
    public LocalCam
            lo1, lo2, lo3, lo4, lo5, lo6, lo7, lo8, lo9, lo10,
            lo11, lo12, lo13, lo14, lo15, lo16, lo17, lo18, lo19, lo20,
            lo21, lo22, lo23, lo24, lo25, lo26, lo27, lo28, lo29, lo30,
            lo31, lo32, lo33, lo34, lo35, lo36, lo37, lo38, lo39, lo40;

    /**
     * Returns 0 on success, -1 for a short packet or bad magic, -2 for a bad version and -3 for a
     * wrong message type.
     */
    public int Parse(byte[] pkt) {
        if (pkt == null || pkt.length < 6) {
            Log.e(_TAG, "packet too short");
            return -1;
        }
        if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            return -1;
        }
        if (1 != pkt[4]) {
            Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }
        if (GSS_MSG_LOCAL_SEARCH_REP != pkt[5]) {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_LOCAL_SEARCH_REP(%d)", pkt[5], GSS_MSG_LOCAL_SEARCH_REP));
            return -3;
        }

        int end = Math.min((Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]), pkt.length);
        LocalCam current = null;
        for (int i = 6; i + 1 < end; ) {
            int len = Utility.toUnsigned(pkt[i + 1]);
            if (i + 2 + len > end) {
                break;
            }
            switch (pkt[i]) {
                case 0x01:
                    current = new LocalCam();
                    current.camID = new String(pkt, i + 2, len, StandardCharsets.UTF_8).trim();
                    current.ip = "";
                    add(current);
                    break;
                case 0x02:
                    if (current != null && len == 4) {
                        current.ip = Utility.toUnsigned(pkt[i + 2]) + "." + Utility.toUnsigned(pkt[i + 3]) + "."
                                + Utility.toUnsigned(pkt[i + 4]) + "." + Utility.toUnsigned(pkt[i + 5]);
                    }
                    break;
                default:
                    break;
            }
            i += len + 2;
        }
        Log.d(_TAG, "Parse done, count = " + count);
        return 0;
    }

    private void add(LocalCam cam) {
        l.add(cam);
        switch (count) {
            case 0: lo1 = cam; break;
            case 1: lo2 = cam; break;
            case 2: lo3 = cam; break;
            case 3: lo4 = cam; break;
            case 4: lo5 = cam; break;
            case 5: lo6 = cam; break;
            case 6: lo7 = cam; break;
            case 7: lo8 = cam; break;
            case 8: lo9 = cam; break;
            case 9: lo10 = cam; break;
            case 10: lo11 = cam; break;
            case 11: lo12 = cam; break;
            case 12: lo13 = cam; break;
            case 13: lo14 = cam; break;
            case 14: lo15 = cam; break;
            case 15: lo16 = cam; break;
            case 16: lo17 = cam; break;
            case 17: lo18 = cam; break;
            case 18: lo19 = cam; break;
            case 19: lo20 = cam; break;
            case 20: lo21 = cam; break;
            case 21: lo22 = cam; break;
            case 22: lo23 = cam; break;
            case 23: lo24 = cam; break;
            case 24: lo25 = cam; break;
            case 25: lo26 = cam; break;
            case 26: lo27 = cam; break;
            case 27: lo28 = cam; break;
            case 28: lo29 = cam; break;
            case 29: lo30 = cam; break;
            case 30: lo31 = cam; break;
            case 31: lo32 = cam; break;
            case 32: lo33 = cam; break;
            case 33: lo34 = cam; break;
            case 34: lo35 = cam; break;
            case 35: lo36 = cam; break;
            case 36: lo37 = cam; break;
            case 37: lo38 = cam; break;
            case 38: lo39 = cam; break;
            case 39: lo40 = cam; break;
            default: break;
        }
        count++;
    }
}
