/*
 * Decodes a Wi-Fi network information reply packet into public fields and up to fifty scan-result
 * slots. Parse checks the header (two magic bytes, a version byte and message type 101), then
 * walks type-length records from byte 6. Each record fills a settings field from a four-byte
 * integer, a dotted IPv4 quad or NUL-terminated text. Scan-result records are split into wifi_scan
 * entries and collected in a local list, which is copied into w1 to w50 in arrival order once the
 * walk ends, with count set to the list size. GetInt and toUnsigned are the decoding helpers Parse
 * relies on, and the results stay in the serializable object.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

public class OtherSettingsNetworkWiFiScanData implements Serializable {
    /**
     * Parse overwrites only the settings fields whose records appear in the reply; the others keep
     * their previous values or their initial 0 or empty string.
     */
    public int wifi_enabled;
    public String wifi_ssid = "";
    public int wifi_sercurity_mode;
    public int wifi_wep_encrypt;
    public String wifi_wep_key = "";
    public int wifi_wpa_encrypt;
    public String wifi_wpa_key = "";
    public int wifi_dhcp;
    public String wifi_ip_addr = "";
    public String wifi_netmask = "";
    public String wifi_getway = "";
    public String wifi_dns1 = "";
    public String wifi_dns2 = "";
    /**
     * Holds the text of the latest scan-result record, in the pipe-separated form
     * ssid|strength|mode|speed.
     */
    public String wifi_scan_info = "";
    /**
     * Number of scan entries accepted by the last successful Parse; it can exceed 50, while only
     * the first 50 are stored in w1 to w50.
     */
    public int count;
    public String wifi_list[] = new String[count];


    /**
     * Scan-result slots filled in order by Parse; a slot at or past count keeps whatever an
     * earlier Parse stored there, or null.
     */
    public wifi_scan w1,w2,w3,w4,w5,w6,w7,w8,w9,w10,w11,w12,w13,w14,w15,
            w16,w17,w18,w19,w20,w21,w22,w23,w24,w25,w26,w27,w28,w29,w30,
            w31,w32,w33,w34,w35,w36,w37,w38,w39,w40,w41,w42,w43,w44,w45,
            w46,w47,w48,w49,w50;

    /**
     * One scan result: an SSID plus three integers parsed from a record's text. As a non-static
     * inner class, each instance holds a reference to its enclosing object, which Java
     * serialization writes along with it.
     */
    public class wifi_scan implements Serializable
    {
        public String w_ssid;
        public int w_strength;
        public int w_mode;
        public int w_speed;
    }

    private static final long serialVersionUID = 1L;

    static final String _TAG = "mCamView-OtherSettingsNetworkWiFiScanData";

    /**
     * Joins four bytes starting at location, most significant first, by shifting and OR-ing; e.g.
     * 00 00 01 02 yields 258. Parse calls it only after checking that location+3 lies inside the
     * array.
     */
    public int GetInt(byte[] value, int location) {
        int int_value = (value[location]<<24) |
                (value[location+1] << 16) |
                (value[location+2] << 8) |
                (value[location+3]);

        return int_value;
    }
    /**
     * Joins six masked bytes into a long, most significant first; e.g. 00 00 00 00 01 00 yields
     * 256. The first three bytes use long masks so the 40- and 32-bit shifts happen in 64 bits
     * rather than wrapping within an int.
     */
    public long Get6Int(byte[] value, int location) {
        long int_value = ((value[location] & 0xFFL) << 40) |
                ((value[location+1] & 0xFFL) << 32) |
                ((value[location+2] & 0xFFL) << 24) |
                ((value[location+3] & 0xFF) << 16) |
                ((value[location+4] & 0xFF) << 8) |
                (value[location+5] & 0xFF);

        return int_value;
    }
    /**
     * Maps a signed byte to 0..255 by adding its low seven bits and its top bit; e.g. byte -1
     * gives 127 + 128 = 255, while 5 stays 5.
     */
    int toUnsigned(byte Byte)
    {
        return (((int)Byte) & 0x7f) + (((int)Byte) & 0x80);
    }
    /**
     * Returns 0 after a completed walk, -1 when the array is shorter than six bytes or the magic
     * bytes differ, -2 for a version other than 1 and -3 for a message type other than 101. On
     * these errors it returns before any field changes, and a null payload throws at the length
     * check.
     */
    public int Parse(byte[] payload) {

        // Accepted scan entries are gathered here first, so the w slots are assigned only after
        // the whole packet has been read.
        List<wifi_scan> m_wifi_list = new LinkedList<wifi_scan>();
        if(payload.length < 6)
        {
            Log.e(_TAG, String.format("payload length %d too short", payload.length));
            return -1;
        }
        // Bytes are masked with 0xFF before comparing, because 0xAB and 0xCD are above 127 and a
        // raw signed byte could never equal them.
        if(0xAB != (payload[0] & 0xFF) || 0xCD != (payload[1] & 0xFF))
        {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", payload[0], payload[1]));
            return -1;
        }
        else {
            // The version lives at byte 4 and the message type at byte 5; bytes 2 and 3 carry the
            // length used below.
            int message_format_version = payload[4];
            if(0x01 != message_format_version)
            {
                Log.e(_TAG, String.format("message format version %d incorrect", message_format_version));
                return -2;
            }
            int message_type = (int) (payload[5]);
            if(101 != message_type)
            {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_WIFI_NETWORK_INFO_REP(%d)",
                        payload[5], 101));
                return -3;
            }
            // Reply size is the big-endian 16-bit value in bytes 2 and 3 plus 4; e.g. 0x00 0x1C
            // gives 28 + 4 = 32. Capping it at the array length keeps the walk inside a truncated
            // packet.
            int RepLength = (Utility.toUnsigned(payload[2]) << 8) + Utility.toUnsigned(payload[3]) + 4;
            RepLength = Math.min(RepLength, payload.length);
            // The condition i + 1 < RepLength ensures both the type byte and the length byte of a
            // record exist before either is read.
            for(int i = 6; i + 1 < RepLength; )
            {
                Log.d(_TAG, String.format("Type = 0x%x, Len = %d", payload[i],payload[i+1]));
                // The type byte is signed, so types 0x80 and above match the negative labels; e.g.
                // -128 is 0x80 and -95 is 0xA1.
                switch(payload[i])
                {
                    case 90:
                        // Four-byte records need bytes i+2 to i+5; if those run past the array,
                        // break leaves only the switch, and the shared step at the bottom still
                        // skips the record by its length byte.
                        if (i + 6 > payload.length) break;
                        wifi_enabled = GetInt(payload, i+2);
                        break;

                    case 91:
                    {
                        int j = 0;
                        // Text records end at a NUL byte or at the array end, not at RepLength,
                        // and their length byte is never consulted.
                        for(int m = i+2; m < payload.length && (0x00 != payload[m]); m = m+1, j++)
                        {
                            try {
                                if (j == 0) {
                                    // The first byte starts a fresh string, so text from an
                                    // earlier Parse is replaced rather than extended; a formatting
                                    // exception resets the field to empty.
                                    wifi_ssid = String.format("%c", payload[m]);
                                } else {
                                    wifi_ssid = wifi_ssid + (char) payload[m];
                                }
                            }
                            catch(Exception e)
                            {
                                wifi_ssid="";
                            }
                            Log.d(_TAG, String.format("wifi_ssid = %s", wifi_ssid));

                        }
                        if (j > 0) {
                            // The byte-by-byte string is replaced by a UTF-8 decode of the same j
                            // bytes, so non-ASCII SSIDs decode correctly; with j of 0 the SSID
                            // keeps its earlier value.
                            wifi_ssid = new String(payload, i+2, j, Charset.forName("UTF-8"));
                        }
                        // text parameters are NUL-terminated: skip type, length, text and terminator
                        i = i + 2 + j + 1;
                        // continue bypasses the length-based step at the bottom of the loop, which
                        // would otherwise move i again; e.g. text AB followed by NUL at i = 10
                        // moves i to 15.
                        continue;
                    }

                    case 92:
                        if (i + 6 > payload.length) break;
                        wifi_sercurity_mode = GetInt(payload, i+2);
                        Log.i(_TAG,"wifi_sercurity_mode = "+ wifi_sercurity_mode);
                        break;

                    case 93:
                        if (i + 6 > payload.length) break;
                        wifi_wep_encrypt = GetInt(payload, i+2);
                        Log.i(_TAG,"wifi_wep_encrypt = "+ wifi_wep_encrypt);
                        break;

                    case 94:
                    {
                        Log.d(_TAG, String.format("i+2 = %d", i+2));
                        int j = 0;
                        for(int m = i+2; m < payload.length && (0x00 != payload[m]);m = m+1, j++)
                        {
                            try {
                                if (j == 0) {
                                    wifi_wep_key = String.format("%c", payload[m]);
                                } else {
                                    wifi_wep_key = wifi_wep_key + (char) payload[m];
                                }
                            }
                            catch(Exception e)
                            {
                                wifi_wep_key="";
                            }
                            Log.d(_TAG, String.format("wifi_wep_key length = %d", wifi_wep_key.length()));
                        }

                        // Unlike the SSID, the WEP key is never re-decoded as UTF-8, so it stays
                        // one char per byte; like the SSID, it keeps its earlier value when the
                        // text is empty.
                        i = i + 2 + j + 1;
                        continue;
                    }

                    case 95:
                        if (i + 6 > payload.length) break;
                        wifi_wpa_encrypt = GetInt(payload, i+2);
                        Log.i(_TAG,"wifi_wpa_encrypt = "+ wifi_wpa_encrypt);
                        break;

                    case 96:
                    {
                        Log.d(_TAG, String.format("i+2 = %d", i+2));
                        int j = 0;
                        for(int m = i+2; m < payload.length && (0x00 != payload[m]);m = m+1, j++)
                        {
                            try {
                                if (j == 0) {
                                    wifi_wpa_key = String.format("%c", payload[m]);
                                } else {
                                    wifi_wpa_key = wifi_wpa_key + (char) payload[m];
                                }
                            }
                            catch(Exception e)
                            {
                                wifi_wpa_key="";
                            }
                            Log.d(_TAG, String.format("wifi_wpa_key length = %d", wifi_wpa_key.length()));
                        }

                        // Steps past the WPA key exactly as for the WEP key, including its NUL
                        // terminator.
                        i = i + 2 + j + 1;
                        continue;
                    }

                    case -95:
                    {
                        int j = 0;
                        // Recomputing k from j on each pass produces the same walk as the other
                        // text cases, ending at a NUL or at the array end.
                        for(int k = i+2;k < payload.length && (0 != payload[k]); j++, k = i+2+j)
                        {
                            if(j == 0)
                            {
                                try {
                                    wifi_scan_info= String.format("%c", payload[k]);
                                }
                                catch(Exception e)
                                {
                                    wifi_scan_info="";
                                }

                            }
                            else
                            {
                                wifi_scan_info = wifi_scan_info + (char)payload[k];
                            }

                        }
                        if (j > 0) {
                            // Decoded as UTF-8 like the SSID; after the walk, wifi_scan_info holds
                            // only the last scan record's text.
                            wifi_scan_info = new String(payload, i+2, j, Charset.forName("UTF-8"));
                        }
                        // The pipe is escaped because split takes a regular expression, in which a
                        // bare | would split between every character.
                        String[] linestring = wifi_scan_info.split("\\|");
                        wifi_scan z = new wifi_scan();
                        // A record needs at least four fields; e.g. Home|80|2|54 gives w_ssid
                        // Home, w_strength 80, w_mode 2 and w_speed 54. Extra fields are ignored,
                        // and with fewer the entry keeps a null w_ssid.
                        if (linestring.length >= 4)
                        {
                            try {
                                for (int m = 0; m < linestring.length; m++)
                                {
                                    z.w_ssid = linestring[0];
                                    z.w_strength = Integer.parseInt(linestring[1]);
                                    z.w_mode = Integer.parseInt(linestring[2]);
                                    z.w_speed = Integer.parseInt(linestring[3]);
                                    Log.d(_TAG, String.format("wifi_scan_ssid = %s", z.w_ssid));
                                }
                            }
                            catch(NumberFormatException e)
                            {
                                // A non-numeric field clears the SSID, so the check below drops
                                // the entry.
                                z.w_ssid = null;
                            }
                        }

                        // Only entries with a non-empty SSID are kept, which also discards short
                        // or malformed records.
                        if(z.w_ssid != null && !z.w_ssid.equalsIgnoreCase(""))
                        {
                            m_wifi_list.add(z);
                        }
                        i = i + 2 + j + 1;
                        continue;
                    }

                    case 125:
                        if (i + 6 > payload.length) break;
                        wifi_dhcp = GetInt(payload, i+2);
                        break;
                    case 126:
                        if (i + 6 > payload.length) break;
                        // Four raw bytes become a dotted quad, each read unsigned; e.g. C0 A8 01
                        // 0A gives 192.168.1.10. The netmask, gateway and both DNS fields below
                        // are built the same way.
                        wifi_ip_addr = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case 127:
                        if (i + 6 > payload.length) break;
                        wifi_netmask = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case -128:
                        if (i + 6 > payload.length) break;
                        wifi_getway = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case -127:
                        if (i + 6 > payload.length) break;
                        wifi_dns1 = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case -126:
                        if (i + 6 > payload.length) break;
                        wifi_dns2 = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    default:
                        break;
                }
                // Shared step for fixed-size and unknown records: skip the two header bytes plus
                // the unsigned length byte; e.g. length 4 at i = 6 moves i to 12. Reading the
                // length unsigned means values above 127 still move i forward.
                i = i +  2 + Utility.toUnsigned(payload[i+1]);
            }
        }
        // count comes from the list even when it exceeds the 50 slots, so entries past the
        // fiftieth are counted but not stored.
        count = m_wifi_list.size();
        for (int a = 0; a < count; a++)
        {
            // Index a maps to slot w(a+1); there is no case above 49, so later indexes assign
            // nothing.
            switch (a)
            {
                case 0:
                    w1 = m_wifi_list.get(0);
                    break;
                case 1:
                    w2 = m_wifi_list.get(1);
                    break;
                case 2:
                    w3 = m_wifi_list.get(2);
                    break;
                case 3:
                    w4 = m_wifi_list.get(3);
                    break;
                case 4:
                    w5 = m_wifi_list.get(4);
                    break;
                case 5:
                    w6 = m_wifi_list.get(5);
                    break;
                case 6:
                    w7 = m_wifi_list.get(6);
                    break;
                case 7:
                    w8 = m_wifi_list.get(7);
                    break;
                case 8:
                    w9 = m_wifi_list.get(8);
                    break;
                case 9:
                    w10 = m_wifi_list.get(9);
                    break;
                case 10:
                    w11 = m_wifi_list.get(10);
                    break;
                case 11:
                    w12 = m_wifi_list.get(11);
                    break;
                case 12:
                    w13 = m_wifi_list.get(12);
                    break;
                case 13:
                    w14 = m_wifi_list.get(13);
                    break;
                case 14:
                    w15 = m_wifi_list.get(14);
                    break;
                case 15:
                    w16 = m_wifi_list.get(15);
                    break;
                case 16:
                    w17 = m_wifi_list.get(16);
                    break;
                case 17:
                    w18 = m_wifi_list.get(17);
                    break;
                case 18:
                    w19 = m_wifi_list.get(18);
                    break;
                case 19:
                    w20 = m_wifi_list.get(19);
                    break;
                case 20:
                    w21 = m_wifi_list.get(20);
                    break;
                case 21:
                    w22 = m_wifi_list.get(21);
                    break;
                case 22:
                    w23 = m_wifi_list.get(22);
                    break;
                case 23:
                    w24 = m_wifi_list.get(23);
                    break;
                case 24:
                    w25 = m_wifi_list.get(24);
                    break;
                case 25:
                    w26 = m_wifi_list.get(25);
                    break;
                case 26:
                    w27 = m_wifi_list.get(26);
                    break;
                case 27:
                    w28 = m_wifi_list.get(27);
                    break;
                case 28:
                    w29 = m_wifi_list.get(28);
                    break;
                case 29:
                    w30 = m_wifi_list.get(29);
                    break;
                case 30:
                    w31 = m_wifi_list.get(30);
                    break;
                case 31:
                    w32 = m_wifi_list.get(31);
                    break;
                case 32:
                    w33 = m_wifi_list.get(32);
                    break;
                case 33:
                    w34 = m_wifi_list.get(33);
                    break;
                case 34:
                    w35 = m_wifi_list.get(34);
                    break;
                case 35:
                    w36 = m_wifi_list.get(35);
                    break;
                case 36:
                    w37 = m_wifi_list.get(36);
                    break;
                case 37:
                    w38 = m_wifi_list.get(37);
                    break;
                case 38:
                    w39 = m_wifi_list.get(38);
                    break;
                case 39:
                    w40 = m_wifi_list.get(39);
                    break;
                case 40:
                    w41 = m_wifi_list.get(40);
                    break;
                case 41:
                    w42 = m_wifi_list.get(41);
                    break;
                case 42:
                    w43 = m_wifi_list.get(42);
                    break;
                case 43:
                    w44 = m_wifi_list.get(43);
                    break;
                case 44:
                    w45 = m_wifi_list.get(44);
                    break;
                case 45:
                    w46 = m_wifi_list.get(45);
                    break;
                case 46:
                    w47 = m_wifi_list.get(46);
                    break;
                case 47:
                    w48 = m_wifi_list.get(47);
                    break;
                case 48:
                    w49 = m_wifi_list.get(48);
                    break;
                case 49:
                    w50 = m_wifi_list.get(49);
                    break;
            }
        }

        Log.d(_TAG, "Parse done!");

        return 0;
    }

}
