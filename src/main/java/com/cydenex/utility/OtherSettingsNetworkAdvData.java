/*
 * Parses an advanced network settings reply, message type 105, laid out as a framed raw packet of
 * type-length-value elements. It extracts the PPPoE enable flag, user name and password into
 * public fields of a Serializable holder. The frame checks, length cap and element walk match
 * OtherSettingsData.Parse. Returns -1, -2 or -3 for bad frames and 0 after walking the elements.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;

public class OtherSettingsNetworkAdvData implements Serializable
{
	static final String _TAG = "mCamView-OtherSettingsNetworkAdvData";
	private static final long serialVersionUID = 1L;
	
	
	public int pppoe_enable = 0;
	public String pppoe_user, pppoe_password;
	

	public OtherSettingsNetworkAdvData() {
	}
	
	public int GetInt(byte[] pkt, int offset){
		return pkt[offset]<<24 | pkt[offset+1]<<16 | pkt[offset+2]<<8 | pkt[offset+3];
	}

	public long Get6Int(byte[] pkt, int offset){
		return (pkt[offset] & 0xFFL) << 40 | (pkt[offset+1] & 0xFFL) << 32 | (pkt[offset+2] & 0xFFL) << 24 | (pkt[offset+3] & 0xFF) << 16 | (pkt[offset+4] & 0xFF) << 8 | (pkt[offset+5] & 0xFF);
	}

	public int Parse(byte[] pkt){
		if (pkt == null || pkt.length < 6){
			Log.e(_TAG, "packet too short");
			return -1;
		}
		if (pkt[0] != (byte)0xAB || pkt[1] != (byte)0xCD){
			Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
			return -1;
		}
		if (1 != pkt[4]){
			Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
			return -2;
		}
		if (105 != pkt[5]){
			Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_ADVANCED_NETWORK_INFO_REP(%d)", pkt[5], 105));
			return -3;
		}
		int msg_len = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 3, pkt.length);
		int index = 6;
		while (index < msg_len){
			if (index + 1 >= pkt.length)
				break;
			Log.d(_TAG, String.format("Type = 0x%x, Len = %d", pkt[index], pkt[index + 1]));
			switch (pkt[index] & 0xff){
				case 0x83:
					if (index + 5 >= pkt.length){
						index = pkt.length;
						continue;
					}
					// A 4-byte big-endian value at index+2. A truncated element stops the loop.
					pppoe_enable = GetInt(pkt, index + 2);
                    Log.d(_TAG, "pppoe_enable = "+pppoe_enable);
                    break;
				case 0x84:
					int tmp = 0;
					index = index + 2;
					// The user name runs to a zero byte or the end of the array, and the element's
					// length byte is not consulted. If the first byte is zero, pppoe_user keeps
					// its previous value, which is null on a fresh object.
					while(index < pkt.length && pkt[index] != 0){
						if(tmp == 0){
							try {
								pppoe_user = String.format("%c", pkt[index]);
	
                            }catch(Exception e){pppoe_user="";}
						}
						else{
                            pppoe_user = pppoe_user + (char)pkt[index];
						}
						tmp++;
						index++;
					}
					// index sits on the terminator, so the net +1 moves to the next element's type
					// byte.
					index = index + 2;
                                     
					index--;
                    // the string length already moved the index past this element
                    continue;
				case 0x85:
					index = index + 2;
                    // tmp's declaration in case 0x84 is in scope here, but its initializer is not
                    // run on this path, so the counter must be assigned before use.
                    tmp = 0;
                    
                    // Same zero-terminated read as the user name; a leading zero leaves
                    // pppoe_password unchanged.
                    while(index < pkt.length && pkt[index] != 0){
						if(tmp == 0){
							try {
								pppoe_password = String.format("%c", pkt[index]);
                            }catch(Exception e){pppoe_password="";}
						}
						else{
                            pppoe_password = pppoe_password + (char)pkt[index];
						}
                        tmp++;
						index++;
                    }
					index = index + 2;
                    
					index--;
                    
                    continue;
				default:
					break;
			}
			// Unknown types are skipped by their unsigned length byte plus the 2 header bytes.
			index += (Utility.toUnsigned(pkt[index + 1]) + 2);
		}
		Log.d(_TAG, "Parse done!");
		return 0;
	}
	/**
	 * Maps a signed byte to 0 to 255; byte 0x80 (-128) gives 0 + 128 = 128.
	 */
	int toUnsigned(byte num){
		return (num & 0x7F) + (num & 0x80);
	}
	
}
