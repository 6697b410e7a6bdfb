/*
 * Validates a binary reply packet and extracts a time string from it. The header check looks at
 * two magic bytes, a version byte and a message type, and returns -1, -2 or -3 on the first
 * mismatch. After the header, type-length items from byte 6 onward are walked, and the text of
 * items 102 to 104 is stored in sdCard_time.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class SdCardPlayBackTimeData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	static final String _TAG = "mCamView-OtherSettingsAdminDateTimeData";
	
    public String sdCard_time;

	/*
	 * SD Card PlayBack Time Data
	 */	
    public SdCardPlayBackTimeData() {
	}
	
	/**
	 * Reads four bytes at offset as a big-endian int.
	 */
	public int GetInt(byte[] buf, int offset)
	{
		return (buf[offset] << 24) |
			   (buf[offset + 1] << 16) |
			   (buf[offset + 2] << 8) |
			   (buf[offset + 3] << 0);
	}
	
	/**
	 * Reads six bytes at offset as a big-endian long; bytes 00 00 00 00 01 02 give 258.
	 */
	public long Get6Int(byte[] buf, int offset) {
		return ((buf[offset] & 0xFFL) << 40) |
			   ((buf[offset + 1] & 0xFFL) << 32) |
			   ((buf[offset + 2] & 0xFFL) << 24) |
			   ((buf[offset + 3] & 0xFF) << 16) |
			   ((buf[offset + 4] & 0xFF) << 8) |
			   ((buf[offset + 5] & 0xFF) << 0);
	}	
	
	public int Parse(byte[] pkt) {
		if(null == pkt || pkt.length < 6) {
			Log.e(_TAG,
				  "packet too short");
			return -1;
		}
		
		if(pkt[0] != (byte) 0xAB ||
		   pkt[1] != (byte) 0xCD) {
			Log.e(_TAG,
				  String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
						  		pkt[0], pkt[1]));
			return -1;
		}
		
		if(pkt[4] != 1) {
			Log.e(_TAG,
				  String.format("message format version %d incorrect", pkt[4]));
			return -2;
		}
		
		if(79 !=
				Utility.toUnsigned(pkt[5])) {
			Log.e(_TAG,
				  String.format("message type %d isn't GSS_MSG_RECORDED_FILE_LIST_REP(%d)",
						   		pkt[5],
						   		79));
			return -3;
		}
		
		// Bytes 2 and 3 form a big-endian length; 0x01, 0x10 gives 272.
		int msg_len = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff);
		/* every IE needs at least its type and length bytes inside the packet */
		int end = Math.min(msg_len + 3, pkt.length - 1);
		for(int i = 6; i < end;) {
			Log.d(_TAG,
				  String.format("Type = 0x%x, Len = %d",
						  		pkt[i], pkt[i + 1]));
			switch(pkt[i]) {
			/* IEs carrying a null-terminated time string */
			case 102:
			case 103:
			case 104: {
				// Text starts after the item's type and length bytes.
				int j = i + 2;
				int count = 0;
				while(j < pkt.length && pkt[j] != '\0') {
					if(0 == count) {
						try {
							// The first character replaces any value left from an earlier item, so
							// only the last time item parsed is kept.
							sdCard_time = String.format("%c", pkt[j]);
						} catch(Exception exception) {
							sdCard_time = "";
						}
					} else {
						sdCard_time += (char)pkt[j];
					}
					count++;
					j++;
					Log.d(_TAG,
						  String.format("sdCard_time = %s",
								  		sdCard_time));
					}
				/* skip type, length, string and its terminator */
				i += count + 3;
				// Jumps past the generic length-based skip below.
				continue;
				}
			}
			
			/* skip not focus IE */
			i += Utility.toUnsigned(pkt[i + 1]) + 2;
		}
		
		Log.d(_TAG,
			  "Parse done!");
		
		return 0;
	}

    /**
     * Maps a signed byte to 0..255; byte -1 gives 0x80 + 0x7F = 255.
     */
    int toUnsigned(byte signed) {
        return  ((signed & 0x80) + (signed & 0x7F));
    }
	
}
