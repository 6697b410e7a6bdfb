/*
 * Decodes a date-and-time info reply into a time zone, a daylight value, the system up time and
 * two strings. Parse() checks the shared six-byte header, then walks type-length-value entries.
 * Integer types read four bytes at i+2. String types read up to a zero byte and skip by their own
 * count rather than by the length byte.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class OtherSettingsAdminDateTimeData implements Serializable{
	private static final long serialVersionUID = 1L;
	static final String _TAG = "mCamView-OtherSettingsAdminDateTimeData";

	public int time_zone;
	public int daylight;
	public String dst_rung;
	public int system_up_time;
	
	public String currrent_time;
	
	public int  GetInt(byte pkt[], int idx)
	{
		int val;

		// Each byte is masked before shifting, so the four bytes form a big-endian int without
		// sign spill; for example 00 00 01 2C gives 300.
		val =   (pkt[idx] & 0xff) << 24
				|(pkt[idx+1] & 0xff) << 16
				|(pkt[idx+2] & 0xff) << 8
				|(pkt[idx+3] & 0xff);

		return val;
	}
	
	public long  Get6Int(byte pkt[], int idx)
	{
		long val;

		val =   (pkt[idx] & 0xFFL) << 40
				|(pkt[idx+1] & 0xFFL) << 32
				|(pkt[idx+2] & 0xFFL) << 24
				|(pkt[idx+3] & 0xFF) << 16
				|(pkt[idx+4] & 0xFF) << 8
				|(pkt[idx+5] & 0xFF);

		return val;
	}


	public int Parse(byte pkt[])
	{

		if (pkt.length < 6)
		{
			Log.e(_TAG, String.format("packet too short, length = %d", pkt.length));
			return -1;
		}

		if (pkt[0] != (byte)0xAB || pkt[1] != (byte)0xCD)
		{
			Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
			return -1;
		}

		if (1 != pkt[4])
		{
			Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
			return -2;
		}

		// Converted before the comparison because a signed byte cannot hold 129.
		if (129 != Utility.toUnsigned(pkt[5]))
		{

			Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_DATE_TIME_INFO_REP(%d)", pkt[5], 
					129));

			return -3;
		}
		
		int tlv_len = ( (pkt[2] & 0xff)<<8)  + (pkt[3] & 0xff) + 4;
		if (tlv_len > pkt.length)
			tlv_len = pkt.length;
		
		for (int i =6 ; i < tlv_len; )
		{
			if (i + 1 >= tlv_len)
				break;

			Log.d(_TAG, String.format("Type = 0x%x, Len = %d", pkt[i], pkt[i+1]));
			
			int j;
			// String values are null-terminated; those entries skip past the terminator
			switch (pkt[i])
			{
			case 112:
				// Reads only when all four value bytes lie before the end; otherwise the field
				// keeps its value.
				if (i + 5 < tlv_len)
					time_zone =  GetInt( pkt, i+2);
				break;

			case 113:
				if (i + 5 < tlv_len)
					daylight = GetInt(pkt, i+2);
				break;

			case 114:
				j = 0;
				
				for(int tmpInt1 = i+2; tmpInt1 < tlv_len && pkt[tmpInt1] != 0; tmpInt1++)
				{
					if (j == 0)
					{
						try {
							dst_rung = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							dst_rung="";
						}
					} else {
						dst_rung += (char)pkt[tmpInt1];
					}
					j++;			
				}
				// Skips type, length, j characters and terminator, without using the length byte.
				// An empty string leaves dst_rung unchanged.
				i = i + j+3;
				continue;

			case 115:
				if (i + 5 >= tlv_len)
					break;
				// Same big-endian assembly as GetInt, written with toUnsigned; for example bytes
				// 00 01 00 00 give 65536.
				system_up_time = toUnsigned(pkt[i+2]) <<24
								|toUnsigned(pkt[i+3]) <<16
								|toUnsigned(pkt[i+4]) <<8
								|toUnsigned(pkt[i+5]);
				
				break;

			case 116:
				j = 0;
				
				for(int tmpInt1 = i+2; tmpInt1 < tlv_len && pkt[tmpInt1] != 0; tmpInt1++)
				{
					if (j == 0)
					{
						try {
							currrent_time = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							currrent_time="";
						}
					} else {
						currrent_time += (char)pkt[tmpInt1];
					}
					j++;			
				}
				i = i + j+3;
				continue;


			}

			// The left-hand i is read before ++i increments it, so this moves i to old i + length
			// + 2.
			i = i + toUnsigned( pkt[++i]) + 2;


		}
		Log.d(_TAG, "Parse done!");

		return 0;

	}

	int toUnsigned(byte b){
		return (b & 0x7f)+(b & 0x80);
	}

}
