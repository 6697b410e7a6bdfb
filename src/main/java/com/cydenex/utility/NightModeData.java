/*
 * Holds infrared night-mode settings decoded from a device reply packet. Parse() validates a
 * six-byte header of two magic bytes, a big-endian length, a version byte and a message type. It
 * then walks type-length-value entries and copies one value byte for each known type into the
 * public fields. Fields keep their earlier values for types the packet lacks.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class NightModeData implements Serializable {
	private static final long serialVersionUID = 1L;
	static final String _TAG = "mCamView-NightModeData";

	public int forceIROff ;
	public int ir_mode ;
	public int ir_start_hour_time ;
	public int ir_start_min_time ;
	public int ir_end_hour_time ;
	public int ir_end_min_time ;
	public int ir_manual_status ;
	public int ir_current_status ;
	public int ir_numbers ;
	public int ir_numbers_supported ;
	
	public int  GetInt(byte pkt[], int idx)
	{
		int val;

		val =   pkt[idx] << 24
				|pkt[idx+1] << 16
				|pkt[idx+2] << 8
				|pkt[idx+3];

		return val;
	}
	/**
	 * Builds a 48-bit big-endian value from six bytes. Each byte is masked to 0..255 so none is
	 * sign-extended, and idx+5 must lie within the array.
	 */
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


	/**
	 * Returns 0 on success, -1 for a short packet or wrong magic, -2 for a wrong version and -3
	 * for a wrong message type.
	 */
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

		if (40 != pkt[5])
		{

			Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_IR_SETTINGS_REP(%d)", pkt[5], 
					40));

			return -3;
		}
		
		// Bytes 2 and 3 give a big-endian count of the bytes after the first four, so the end
		// offset adds 4; for example 0x00 0x10 gives 20. The offset is clamped to the array length
		// so reads stay inside the packet.
		int tlv_len = ( (pkt[2] & 0xff)<<8)  + (pkt[3] & 0xff) + 4;
		if (tlv_len > pkt.length)
			tlv_len = pkt.length;
		
		// Walk the TLV entries: type byte, length byte, value
		for (int i =6 ; i < tlv_len; )
		{
			// Stops unless the entry's type byte, length byte and first value byte all lie before
			// the end.
			if (i + 2 >= tlv_len)
				break;

			switch (pkt[i])
			{
			case 84:
				// Each value is the single signed byte at i+2, whatever the length byte says.
				ir_numbers_supported = pkt[i+2];
				Log.d(_TAG, String.format("ir_numbers_supported = %d", ir_numbers_supported));
				break;

			case 85:
				ir_numbers =  pkt[i+2];
				Log.d(_TAG, String.format("ir_numbers = %d", ir_numbers));
				break;

			case 54:
				ir_mode =  pkt[i+2];
				Log.d(_TAG, String.format("ir_mode = %d", ir_mode));
				break;

			case 55:
				ir_start_hour_time =  pkt[i+2];
				Log.d(_TAG, String.format("ir_start_hour_time = %d", ir_start_hour_time));
				break;

			case 56:
				ir_start_min_time =  pkt[i+2];
				Log.d(_TAG, String.format("ir_start_min_time = %d", ir_start_min_time));
				break;

			case 57:
				ir_end_hour_time =  pkt[i+2];
				Log.d(_TAG, String.format("ir_end_hour_time = %d", ir_end_hour_time));
				break;

			case 58:
				ir_end_min_time =  pkt[i+2];
				Log.d(_TAG, String.format("ir_end_min_time = %d", ir_end_min_time));
				break;

			case 59:
				ir_manual_status =  pkt[i+2];
				Log.d(_TAG, String.format("ir_manual_status = %d", ir_manual_status));
				break;

			case 60:
				ir_current_status =  pkt[i+2];
				Log.d(_TAG, String.format("ir_current_status = %d", ir_current_status));
				break;

			case -33:
				forceIROff =  pkt[i+2];
				Log.d(_TAG, String.format("forceIROff = %d", forceIROff));
			}

			// The left-hand i is read before ++i increments it, so the new i is old i + length +
			// 2; for example i = 6 with length 1 at pkt[7] moves to 9.
			i = i + toUnsigned( pkt[++i]) + 2;


		}
		Log.d(_TAG, "Parse done!");

		return 0;

	}

	/**
	 * Yields the byte as 0..255: the low seven bits plus 128 when the sign bit is set, so -1 gives
	 * 127 + 128 = 255.
	 */
	int toUnsigned(byte b){
		return (b & 0x7f)+(b & 0x80);
	}


}
