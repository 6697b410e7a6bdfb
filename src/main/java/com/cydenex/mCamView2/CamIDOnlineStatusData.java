/*
 * Decodes a binary status reply into camera identity fields held in public members. Parse resets
 * every field, checks the header (byte 4 must be 1 and byte 5 must be 20 or 23), reads a
 * big-endian length from bytes 2–3, and walks tag-length-value entries from offset 6. Entries
 * tagged 12 or 16 carry an ASCII string split on '-' into the camera ID, color, model, function
 * version and usage, a hex bit field, the firmware and config versions, and a client model ID. It
 * returns 0 on success, -2 for a short message or wrong version, and -3 for the wrong type.
 */
package com.cydenex.mCamView2;

import android.text.TextUtils;
import android.util.Log;

import com.cydenex.utility.Utility;

import org.apache.http.util.EncodingUtils;

public class CamIDOnlineStatusData
{
	public String camID = null;
	public byte cam_color = 0;
	public int Online_modelID = 0;
	public int function_version = 0;
	public int function_usage = 0;
	public byte[] function_bits = null;
	public int firmware_version = 0;

	public int config_version = 0;
	public String clientModelID = null;

	final static String _TAG = "CamIDOnlineStatusData";
	/**
	 * The field is 7 bytes long, read from 14 hex characters.
	 */
	final static int FUNCTION_BITS_SIZE = 7;


	/**
	 * Maps ASCII '0'–'9' to 0–9 and lowercase 'a'–'f' to 10–15; any other byte, including
	 * uppercase hex, gives 0.
	 */
	public int stringToHex(byte s) {
		int ret = 0;

		if(s >= 0x30 && s <= 0x39)
			ret = (s - 0x30);
		else if(s >= 0x61 && s <= 0x66)
			ret = (s - 0x61 + 10);


		return ret;
	}


	public int Parse(byte[] data)
	{
		// The reset comes first, so a failed or partial parse leaves default values rather than
		// values from an earlier message.
		camID = null;
		cam_color = 0;
		Online_modelID = 0;
		function_version = 0;
		function_usage = 0;
		function_bits = null;
		firmware_version = 0;
		config_version = 0;
		clientModelID = null;

		if(data == null || data.length < 6)
		{
			Log.e(_TAG, "message too short");
			return -2;
		}

		if( 1 != data[4])
		{
			Log.e(_TAG, String.format("message format version %d incorrect", data[4] ) );
			 return -2;
		}

		if(20 != data[5] && 23 != data[5])
		{
			Log.e(_TAG, String.format("message type 0x%x isn't expectedEnumerations.GSS_MSG_GET_CAMID_ONLINE_STATUS_REP", data[5] ) );
			return -3;
		}

		// Header bytes 0x01, 0x2C give 300; this is clamped to the array length so the loop cannot
		// read past the buffer.
		int length = ((data[2] & 0xff) << 8) + (data[3] & 0xff);
		length = Math.min(length, data.length);
		// Each entry is a tag byte, a length byte and then the value, so the step is len + 2;
		// unknown tags are still skipped by their length.
		for(int i = 6; i + 1 < length; i += Utility.toUnsigned(data[i+1]) + 2)
		{
			if(12 == data[i] || 16 == data[i])
			{
				int len = data[i+1] & 0xff;
				if(i + 2 + len > length)
				{
					Log.e(_TAG, "variable length exceeds message");
					break;
				}
				String sss = EncodingUtils.getAsciiString(data, i+2, len);
				Log.d(_TAG, "sss = " + sss);
				String[] ix = TextUtils.split(sss, "-");
				int size = ix.length;
				if(size > 0)
				{
					camID = ix[0];
					// For "X-3-7", camID is "X", cam_color is '3' minus '0', which is 3, and
					// Online_modelID is 7.
					if(1 < size && ix[1].length() > 0)
						this.cam_color = (byte)(ix[1].charAt(0) - 0x30);

					if(2 < size)
						Online_modelID = parseIntOrZero(ix[2]);

					if(3 < size)
						function_version = parseIntOrZero(ix[3]);

					if(4 < size)
						function_usage = parseIntOrZero(ix[4]);

					if(5 < size && ix[5].getBytes().length >= FUNCTION_BITS_SIZE * 2)
					{
						function_bits = new byte[FUNCTION_BITS_SIZE];
						byte[] byte_hex = ix[5].getBytes();
						for(int k = 0; k < FUNCTION_BITS_SIZE; k++)
						{
							// Each pair of hex characters becomes one byte: "1f" gives (1 << 4) +
							// 15, which is 31.
							int t = stringToHex(byte_hex[k*2]) <<4;
							t += stringToHex(byte_hex[k*2+1]);
							function_bits[k] = (byte)t;
						}

						byte support_reset_memory = function_bits[0];
					}

					if(6 < size)
					{
						firmware_version = parseIntOrZero(ix[6]);
						if(NewHomeListPage.Debug_only)
						Log.d(_TAG,"firmware_version =="+firmware_version);
					}

					if(7 < size){
						config_version = parseIntOrZero(ix[7]);
						if(NewHomeListPage.Debug_only)
							Log.d(_TAG,"config_version =="+config_version);
					}

					if(8 < size){
						String modelID = ix[8];
                        // A one-character value falls back to the numeric model ID; otherwise the
                        // ID keeps as many leading characters as there are nonzero bytes, so
                        // "AB\0\0" gives "AB".
                        if(ix[8].length() == 1) {
                            clientModelID = String.valueOf(Online_modelID);
                        }else {
                            byte[] tem = modelID.getBytes();
                            int num = 0;
                            for(byte s:tem)
                            {
                                if((s&0xff) != 0) num ++;
                            }


                            clientModelID = modelID.substring(0,num);
                        }


                        Log.d(_TAG,"clientModelID == "+clientModelID);

					}
				}
			}
			else
				Log.e(_TAG, String.format("unknown variable 0x%x", data[i]));
		}

		Log.d(_TAG, "Parse done!");
		return 0;

	}

	/**
	 * Gives 0 and logs the input when the text is not a valid integer.
	 */
	private static int parseIntOrZero(String s)
	{
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			Log.e(_TAG, "invalid number: " + s);
			return 0;
		}
	}

}
