/*
 * Decodes a 3G dongle settings reply into public fields. Parse() checks the same six-byte header
 * as the other reply parsers, then walks type-length-value entries. Two types carry four-byte
 * integers, three carry one status byte and seven carry zero-terminated strings. Each ISP name
 * entry is also appended to mArrayList, so the list grows across entries and across calls.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class OtherSettings3GData implements Serializable{
	private static final long serialVersionUID = 1L;
	static final String _TAG = "mCamView-OtherSettings3GData";
	private static final String UTF8 = "UTF-8";

	
	public int O3g_manual_configure = 0;
	public String O3gUser;
	public String O3gPW;
	public String O3gInfo;
	/**
	 * responseCode and failedReason start at 1 and keep that value if the reply has no entry for
	 * them.
	 */
	public byte responseCode = 1;
	public byte failedReason = 1;
	public byte modelID = 0;
	public int O3g_isp_select = 0; 
	public String O3gISPName;
	public String O3gApn;
	public String O3gPIN;
	public String O3gATD;
	
	/**
	 * Receives each decoded ISP name in packet order; Parse() never clears it.
	 */
	public ArrayList<String> mArrayList = new ArrayList<String>();
	
	public int  GetInt(byte pkt[], int idx)
	{
		int val;

		val =   pkt[idx] << 24
		|pkt[idx+1] << 16
		|pkt[idx+2] << 8
		|pkt[idx+3];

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

		// The type byte goes through Utility.toUnsigned before the comparison because 151 lies
		// outside a signed byte's range, so a raw comparison could never match.
		if (151 != Utility.toUnsigned(pkt[5]))
		{

			Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_3G_DONGLE_SETTINGS_REP(%d)", pkt[5], 
					151));

			return -3;
		}
		
		// Payload length from bytes 2-3 plus the four leading header bytes, clamped to the array
		// length.
		int tlv_len = (Utility.toUnsigned(pkt[2])<<8)  + Utility.toUnsigned(pkt[3]) + 4;
		if (tlv_len > pkt.length)
			tlv_len = pkt.length;
		
		
		for (int i =6 ; i < tlv_len; )
		{
			int j;
			int tmpInt1, tmpInt2;

			// The type and length bytes must both be in range before they are read.
			if (i + 1 >= tlv_len)
				break;

			Log.d(_TAG, String.format("Type = 0x%x, Len = %d", pkt[i], pkt[i+1]));
			
			// String values are null-terminated; those entries skip past the terminator
			switch (pkt[i])
			{
			case -72:
				// A four-byte integer needs bytes i+2 to i+5. If they run past the end, the field
				// is left as it was and the walk advances by the length byte.
				if (i + 5 >= tlv_len)
					break;
				O3g_manual_configure = GetInt( pkt, i+2);
				Log.d(_TAG, "3g_manual_configure = " + O3g_manual_configure);
				break;
			
			case -71:
				if (i + 5 >= tlv_len)
					break;
				O3g_isp_select = GetInt( pkt, i+2);
				Log.d(_TAG, "3g_isp_select = " + O3g_isp_select);
				break;
				
			// Copies the bytes before the zero terminator, or before the end, and decodes them as
			// UTF-8. The other string types instead turn each byte into one char.
			case -65:
			{	
				j = 0;
				byte tmpByte[] = null;
				tmpInt1 = tmpInt2 = i+2;
				
				while (tmpInt1 < tlv_len && pkt[tmpInt1] != 0)
				{
					j++;			
					tmpInt1 = tmpInt1+1;
				}
				
				tmpByte = new byte[j];
				
				for(int k = 0; k < j; k++)
					tmpByte[k] = pkt[k+tmpInt2];
				
				try
				{
					O3gISPName = new String(tmpByte, UTF8);
					mArrayList.add(O3gISPName);
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				Log.i(_TAG, "O3gISPName = " + O3gISPName);			

				// Skips the type byte, the length byte, the j text bytes and the terminator, and
				// ignores the length byte; for example, an entry at 10 holding "abc" then 0 moves
				// i to 16.
				i = i + j + 2 + 1;
				Log.i(_TAG, "j = " + j);
				Log.i(_TAG, "tmpInt1 = " + tmpInt1);
			}	
				// continue bypasses the length-based advance at the bottom of the loop.
				continue;			
			case -70:
				j = 0;
				tmpInt1 = tmpInt2 = i+2;
				Log.d(_TAG, String.format("i+2 = %d", tmpInt1));
				while (tmpInt1 < tlv_len && pkt[tmpInt1] != 0)
				{
					// The first byte replaces any earlier value through %c. If formatting throws,
					// the field restarts as an empty string and later bytes are still appended.
					if (j == 0)
					{
						try {
							O3gApn = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							O3gApn="";
						}
						
					} else {
						O3gApn += (char)pkt[tmpInt1];
					}
					j++;			
					tmpInt1 = tmpInt2 + j;	
					Log.d(_TAG, String.format("O3gApn = %s",O3gApn));
				}

				// Same advance as the ISP name: j characters plus type, length and terminator. If
				// there are no characters, the field keeps its earlier value and i moves by 3.
				i = i + j+3;
				continue;
			
			case -68:
				j = 0;
				tmpInt1 = tmpInt2 = i+2;
				while (tmpInt1 < tlv_len && pkt[tmpInt1] != 0)
				{
					if (j == 0)
					{
						try {
							O3gPIN = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							O3gPIN ="";
						}
					} else {
						O3gPIN += (char)pkt[tmpInt1];	
					}
					j++;			
					tmpInt1 = tmpInt2 + j;	
					// The log masks the PIN instead of printing it.
					Log.d(_TAG, "O3gPIN = ****");
				}
				i = i + j+3;
				continue;
			
			case -69:
				j = 0;
				tmpInt1 = tmpInt2 = i+2;
				while (tmpInt1 < tlv_len && pkt[tmpInt1] != 0)
				{
					if (j == 0)
					{
						try {
							O3gATD = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							O3gATD ="";
						}
					} else {
						O3gATD += (char)pkt[tmpInt1];		
					}
					j++;			
					tmpInt1 = tmpInt2 + j;	
					Log.d(_TAG, String.format("O3gATD = %s",O3gATD));
				}
				i = i + j+3;
				continue;
			
				
			case -67:
				j = 0;
				tmpInt1 = tmpInt2 = i+2;
				while (tmpInt1 < tlv_len && pkt[tmpInt1] != 0)
				{
					if (j == 0)
					{
						try {
							O3gUser = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							O3gUser ="";
						}
					} else {
						O3gUser += (char)pkt[tmpInt1];	
					}
					j++;			
					tmpInt1 = tmpInt2 + j;	
					Log.d(_TAG, String.format("O3gUser = %s",O3gUser));
				}
				i = i + j+3;
				continue;
			case -66:
				j = 0;
				tmpInt1 = tmpInt2 = i+2;
				while (tmpInt1 < tlv_len && pkt[tmpInt1] != 0)
				{
					if (j == 0)
					{
						try {
							O3gPW = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							O3gPW ="";
						}
					} else {
						O3gPW += (char)pkt[tmpInt1];	
					}
					j++;			
					tmpInt1 = tmpInt2 + j;	
					Log.d(_TAG, "O3gPW = ****");
				}
				i = i + j+3;
				continue;
			case -64:
				j = 0;
				tmpInt1 = tmpInt2 = i+2;
				while (tmpInt1 < tlv_len && pkt[tmpInt1] != 0)
				{
					if (j == 0)
					{
						try {
							O3gInfo = String.format("%c", pkt[tmpInt1]);
						} catch (Exception e) {
							O3gInfo ="";
						}
					} else {
						O3gInfo += (char)pkt[tmpInt1];	
					}
					j++;			
					tmpInt1 = tmpInt2 + j;	
					Log.d(_TAG, String.format("O3gInfo = %s",O3gInfo));
				}
				i = i + j+3;
				continue;
				
			case 9:
				// Each single-byte entry stores the signed byte only when it lies inside the
				// packet.
				if (i + 2 < tlv_len)
					responseCode = pkt[i+2];
				break;
				
			case 10:
				if (i + 2 < tlv_len)
					failedReason = pkt[i+2];
				break;
			case 40:
				if (i + 2 < tlv_len)
					modelID = pkt[i+2];
				break;
			

			}
			// Advances past the type byte, the length byte and that many value bytes; unknown
			// types are skipped only by this step.
			i = i + Utility.toUnsigned( pkt[i+1]) + 2;
			
		}
		Log.d(_TAG, "Parse done!");

		return 0;

	}

	int toUnsigned(byte b){
		return (b & 0x7f)+(b & 0x80);
	}

}
