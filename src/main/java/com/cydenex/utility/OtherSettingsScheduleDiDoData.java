/*
 * Decodes a reply with message type 113 into six integer fields. Parse checks the magic bytes,
 * version and type, then walks type-length records from byte 6, reading a big-endian four-byte
 * value for each known type byte.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class OtherSettingsScheduleDiDoData implements Serializable {

	private static final long serialVersionUID = 1L;

	static final String _TAG = "mCamView-OtherSettingsScheduleEmailAlarmData";

    /**
     * All six values start at 0 and keep their previous values when a reply omits their record.
     */
    public int di_current = 0;
    public int di_normal = 0;
    public int do_alarm_trigger = 0;
    public int do_current = 0;
    public int do_normal = 0;
    public int do_alarm_duration = 0;

    /**
     * Each byte is masked before shifting, so the result is an exact big-endian two's-complement
     * value; e.g. 00 00 01 2C gives 300 and FF FF FF FF gives -1.
     */
    public int GetInt(byte[] value, int location) {
		int int_value = ((value[location] & 0xFF) << 24) |
		                ((value[location+1] & 0xFF) << 16) |
		                ((value[location+2] & 0xFF) << 8) |
		                (value[location+3] & 0xFF);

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
     * Returns 0 on success, -1 for a short packet or wrong magic bytes, -2 for a version other
     * than 1 and -3 for a message type other than 113.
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
			if(113 != message_type)
			{
				Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_DI_DO_INFO_REP(%d)", payload[5], 113));
				return -3;
			}
			int RepLength = ((payload[2] & 0xff) << 8) + (payload[3] & 0xff) + 4;
			
			RepLength = Math.min(RepLength, payload.length);
			for(int i = 6; i + 1 < RepLength; )
			{
				Log.d(_TAG, String.format("Type = 0x%x, Len = %d", payload[i],payload[i+1]));
				// A record without four value bytes before the array end stops the walk.
				if (i + 6 > payload.length) break;
				switch(payload[i])
				{
					// Type bytes 0x8F to 0x94 are signed here, hence labels -113 to -108, and each
					// one maps to a single field.
					case -112:
						di_current = GetInt(payload, i+2);
						break;
					case -113:
						di_normal = GetInt(payload, i+2);
						break;
					case -111:
						do_normal = GetInt(payload, i+2);
						break;
					case -110:
						do_current = GetInt(payload, i+2);
						break;
					case -109:
						do_alarm_trigger = GetInt(payload, i+2);
						break;
					case -108:
						do_alarm_duration = GetInt(payload, i+2);
						break;
					default:
						break;
				}
				// Records of unknown type are skipped the same way, by the two header bytes plus
				// the unsigned length byte.
				i = i +  2 + Utility.toUnsigned(payload[i+1]);   
			}
		}

		Log.d(_TAG, "Parse done!");
        
		return 0;
    }

}
