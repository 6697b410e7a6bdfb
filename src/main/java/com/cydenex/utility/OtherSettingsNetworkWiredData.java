/*
 * Decodes a wired network information reply (message type 97) into a DHCP value and five dotted
 * IPv4 strings. Parse checks the magic bytes, version and type, then walks type-length records
 * from byte 6, reading a four-byte integer for record 117 and dotted quads for records 118 to 122.
 * copy transfers all six fields from another instance.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class OtherSettingsNetworkWiredData  implements Serializable {
    /**
     * Fields stay at their defaults (0 or null) until Parse meets the matching record, and they
     * keep their old values when a later reply lacks that record.
     */
    public int DHCP;
    public String IPaddr;
    public String netmask;
    public String gateway;
    public String DNS1;
    public String DNS2;


    private static final long serialVersionUID = 1L;

    static final String _TAG = "mCamView-OtherSettingsNetworkWiredData";

    /**
     * Assigns all six fields from other; the strings are shared references rather than new
     * objects, and a null other throws.
     */
    public void copy(OtherSettingsNetworkWiredData other) {
        this.IPaddr			= other.IPaddr;
        this.netmask		= other.netmask;
        this.gateway		= other.gateway;
        this.DNS1			= other.DNS1;
        this.DNS2			= other.DNS2;
        this.DHCP			= other.DHCP;
    }
    /**
     * Joins four bytes starting at location, most significant first, by shifting and OR-ing; e.g.
     * 00 00 00 01 yields 1.
     */
    public int GetInt(byte[] value, int location) {
        int int_value = (value[location]<<24) |
                (value[location+1] << 16) |
                (value[location+2] << 8) |
                (value[location+3]);

        return int_value;
    }
    public long Get6Int(byte[] value, int location) {
        long int_value = ((value[location] & 0xFFL) << 40) |
                ((value[location+1] & 0xFFL) << 32) |
                ((value[location+2] & 0xFFL) << 24) |
                ((value[location+3] & 0xFF) << 16) |
                ((value[location+4] & 0xFF) << 8) |
                (value[location+5] & 0xFF);

        return int_value;
    }
    int toUnsigned(byte Byte)
    {
        return (((int)Byte) & 0x7f) + (((int)Byte) & 0x80);
    }
    /**
     * Returns 0 on success; -1 for a packet under six bytes or with wrong magic bytes, -2 for a
     * version other than 1 and -3 for a message type other than 97.
     */
    public int Parse(byte[] payload) {

        if(payload.length < 6)
        {
            Log.e(_TAG, String.format("payload length %d too short", payload.length));
            return -1;
        }
        if(0xAB != (payload[0] & 0xFF) || 0xCD != (payload[1] & 0xFF))
        {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", payload[0], payload[1]));
            return -1;
        }
        else {
            int message_format_version = payload[4];
            if(0x01 != message_format_version)
            {
                Log.e(_TAG, String.format("message format version %d incorrect", message_format_version));
                return -2;
            }
            int message_type = (int) (payload[5]);
            if(97 != message_type)
            {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_WIRED_NETWORK_INFO_REP(%d)",
                        payload[5], 97));
                return -3;
            }
            // Combines header bytes 2 and 3 read unsigned, then caps the result at the array size.
            int RepLength = ((payload[2] & 0xff) << 8) + (payload[3] & 0xff) + 4;

            RepLength = Math.min(RepLength, payload.length);
            for(int i = 6; i + 1 < RepLength; )
            {
                Log.d(_TAG, String.format("Type = 0x%x, Len = %d", payload[i],payload[i+1]));
                // This check sits outside the switch, so a record without four value bytes before
                // the array end stops the whole walk instead of being skipped.
                if (i + 6 > payload.length) break;
                switch(payload[i])
                {
                    case 117:
                        DHCP = GetInt(payload, i+2);
                        Log.i(_TAG,"DHCP = "+ DHCP);
                        break;
                    case 118:
                        IPaddr = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case 119:
                        netmask = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case 120:
                        gateway = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case 121:
                        DNS1 = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;
                    case 122:
                        DNS2 = String.format(
                                "%d"+"."+"%d"+"."+"%d"+"."+"%d",
                                toUnsigned(payload[i+2]), toUnsigned(payload[i+3]), toUnsigned(payload[i+4]), toUnsigned(payload[i+5]));
                        break;

                    default:
                        break;
                }
                // Advance past the two header bytes and the unsigned length byte; e.g. a record of
                // length 4 at i = 6 moves i to 12.
                i = i +  2 + Utility.toUnsigned(payload[i+1]);
            }
        }

        Log.d(_TAG, "Parse done!");

        return 0;
    }

}
