/*
 * Fills a Serializable camera-information holder from one of two reply layouts. Parse reads a raw
 * frame: two magic bytes, a big-endian length, a version byte and a message type, followed by
 * type-length-value elements. v2Parse reads a GSScMessage and uses the nested TLV list inside its
 * 0xf9 item, where inner types 155 to 159 carry the same values as raw types 0x9b to 0x9f. Both
 * methods write only the fields their elements carry, so fields from earlier calls stay set.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class OtherSettingsData implements Serializable
{
	static final String _TAG = "OtherSettingsData";
	private static final long serialVersionUID = 1L;
	public String configVer, ubootVer;
	public String currentIpAddr, currentNetworkType, macAddr, wifiMacAddr;
	public byte channelNum;
	public byte adminAccount;
	public byte Ipcid;
	public int registrationStatus;
	public byte adminPw;
	
	public OtherSettingsData(){
		this.configVer = "";
		this.ubootVer = "";
	}
	
	public int GetInt(byte[] pkt, int offset){
		return pkt[offset]<<24 | pkt[offset+1]<<16 | pkt[offset+2]<<8 | pkt[offset+3];
	}



	/**
	 * Reads six bytes big-endian as an unsigned 48-bit value; bytes 00 00 00 00 01 02 give 258.
	 */
	public long Get6Int(byte[] pkt, int offset){
		return (pkt[offset] & 0xFFL) << 40 | (pkt[offset+1] & 0xFFL) << 32 | (pkt[offset+2] & 0xFFL) << 24 | (pkt[offset+3] & 0xFF) << 16 | (pkt[offset+4] & 0xFF) << 8 | (pkt[offset+5] & 0xFF);
	}

	/**
	 * Returns -1 for a short or wrongly tagged frame, -2 for a format version other than 1, -3 for
	 * a message type other than 95, and 0 otherwise.
	 */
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
		if (95 != pkt[5]){
			Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_CAM_INFO_REP(%d)", pkt[5], 95));
			return -3;
		}
		// The length field counts from byte 3, so 3 is added; a field of 0x0010 gives 19. The
		// result is capped at the array size.
		int msg_len = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 3, pkt.length);
		int index = 6;	
		while (index < msg_len){
			if (index + 1 >= pkt.length)
				break;
			Log.d(_TAG, String.format("Type = 0x%x, Len = %d", pkt[index], pkt[index + 1]));
			switch (pkt[index] & 0xff){
				case 0x9b:
					// A 4-byte value needs bytes index+2 to index+5. A truncated element ends the
					// loop by moving index to the end.
					if (index + 5 >= pkt.length){
						index = pkt.length;
						continue;
					}
					registrationStatus = GetInt(pkt, index + 2);
					Log.d(_TAG, 
						String.format("R-%d, %d, %d, %d, %d", 
						registrationStatus,
						pkt[index + 2],
						pkt[index + 3],
						pkt[index + 4],
						pkt[index + 5]));
							
					break;
				case 0x9c:
					if (index + 5 >= pkt.length){
						index = pkt.length;
						continue;
					}
					this.currentIpAddr = String.format(toUnsigned(pkt[index + 2]) + "." + toUnsigned(pkt[index + 3]) + "." + toUnsigned(pkt[index + 4]) + "." + toUnsigned(pkt[index + 5]));
					
					break;
				case 0x9d:
					int tmp = 0;
					index = index + 2;
					// Reads characters up to a zero byte, ignoring the element's length byte. A
					// "(" gets a space before it, so "LAN(x)" becomes "LAN (x)". A zero first byte
					// leaves the old value.
					while(index < pkt.length && pkt[index] != 0x00){
						if(tmp == 0){
							try {
								currentNetworkType = String.format("%c", pkt[index]);
                            }catch(Exception e){currentNetworkType="";}
						}
						else{
							if(String.format("%c", pkt[index]).equals("(")){
			                    try {
			                    	currentNetworkType= currentNetworkType + String.format(" %c", pkt[index]);
			                    }catch(Exception ex){currentNetworkType= currentNetworkType + " ";}
							}
							else
                            	currentNetworkType= currentNetworkType + (char)pkt[index];
						}
						tmp++;
						index++;
					}
					// index sits on the zero byte, so the net +1 lands on the next element's type
					// byte.
					index = index + 2;
									
					index--;
					
					// the string length already moved the index past this element
					continue;
				case 0x9e:
					if (index + 19 >= pkt.length){
						index = pkt.length;
						continue;
					}
					// Takes 17 fixed characters, the length of "xx:xx:xx:xx:xx:xx". It then skips
					// 20 bytes, meaning the 2 header bytes, the 17 characters and one more byte,
					// regardless of the length byte.
					macAddr = new String(pkt,index+2,17);
					Log.d(_TAG, "macStr = " + macAddr);
					index += 20;
					continue;
				case 0x9f:
					if (index + 19 >= pkt.length){
						index = pkt.length;
						continue;
					}
					wifiMacAddr = new String(pkt,index+2,17);
					Log.d(_TAG, "wifiMacStr = " + wifiMacAddr);
					index += 20;
					continue;
				default:
					break;
			}
			// Every other element, known or unknown, is skipped by its unsigned length byte plus
			// the 2 header bytes.
			index += (Utility.toUnsigned(pkt[index + 1]) + 2);
		}
		Log.d(_TAG, "Parse done!");
		return 0;
	}
	
	/**
	 * Only the first TLV of type 0xf9 is read, because the break after its inner loop stops the
	 * outer scan. Always returns 0.
	 */
	public int v2Parse(byte[] data){
		GSScMessage In_GSSMsg = new GSScMessage(data);

		for(TLV item:In_GSSMsg.getTlvs()){
            if(item.getType()== 0xf9){
            	TLVArray tlvB;
            	tlvB = new TLVArray(item.getBuffer(), TLV.VERSION.TWO);
            	
            	for(TLV item2:tlvB){
                    // ByteArrayList.TlvGss2TlvType maps the raw codes 155 to 159 (0x9b to 0x9f) to
                    // their version-two TLV types.
                    if(item2.getType()==ByteArrayList.TlvGss2TlvType(155)){
                        ByteBuffer buffer = ByteBuffer.wrap(item2.getBuffer());
                        // ByteBuffer reads big-endian by default, so this uses the first four
                        // bytes of the value.
                        registrationStatus = buffer.getInt();
                        continue;
                    }
                    if(item2.getType()==ByteArrayList.TlvGss2TlvType(156)){
                        ByteBuffer buffer = ByteBuffer.wrap(item2.getBuffer());
                        currentIpAddr = ((buffer.get()&0xff)+"."+(buffer.get()&0xff)+"."+(buffer.get()&0xff)+"."+(buffer.get()&0xff));
                        continue;
                    }

                    if(item2.getType()==ByteArrayList.TlvGss2TlvType(157)){
                        currentNetworkType = new String(item2.getBuffer()).trim();
                        continue;
                    }
                    
                    if(item2.getType()==ByteArrayList.TlvGss2TlvType(158)){
                    	ByteBuffer buffer = ByteBuffer.wrap(item2.getBuffer());
                    	StringBuilder text = new StringBuilder();
                    	// Each byte is rendered with ZwaveAllInfoData.toHex and followed by ':';
                    	// the substring then drops the final colon.
                    	while(buffer.hasRemaining()){
                    		text.append(ZwaveAllInfoData.toHex(buffer.get())+":");
                    	}
                    	
                        macAddr = text.toString().substring(0,text.toString().length()-1);
                        continue;
                    }
                    if(item2.getType()==ByteArrayList.TlvGss2TlvType(159)){
                    	ByteBuffer buffer = ByteBuffer.wrap(item2.getBuffer());
                    	StringBuilder text = new StringBuilder();
                    	while(buffer.hasRemaining()){
                    		text.append(ZwaveAllInfoData.toHex(buffer.get())+":");
                    	}
                    	
                    	wifiMacAddr = text.toString().substring(0,text.toString().length()-1);
                        continue;
                    }

                    if(item2.getType()==0x0141){
                        ByteBuffer buffer = ByteBuffer.wrap(item2.getBuffer());
                        int tmp = buffer.getInt();
                        // Zero-pads to three digits, so 7 becomes "v007" and 1234 stays "v1234".
                        configVer = "v"+String.format("%03d",tmp);
                        continue;
                    }
                    if(item2.getType()==0x0142){
                        ByteBuffer buffer = ByteBuffer.wrap(item2.getBuffer());
                        int tmp = buffer.getInt();
                    	ubootVer = "v"+String.format("%03d",tmp);
                        continue;
                    }

                }
                break;
			}
		}
		return 0;
		
	}
	int toUnsigned(byte num){
			// Rebuilds the unsigned value of a byte: -1 gives 127 + 128 = 255.
			return (num & 0x7F) + (num & 0x80);
	}
}
