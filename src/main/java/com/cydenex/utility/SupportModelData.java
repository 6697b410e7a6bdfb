/*
 * Records which optional features a camera reports, filled by Parse from a binary reply. Parse
 * checks a fixed header: minimum length, two marker bytes, format version 1 and message type 89.
 * It then walks type-length-value fields. Type 2 carries the camera id, 0xe1 and 0xc8 each carry
 * an IPv4 address, and each 0xa4 field names one supported command that may turn one flag to 1.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.mCamView2.NewHomeListPage;

import java.io.Serializable;

public class SupportModelData implements Serializable {
	private static final long serialVersionUID = 1L;
    /**
     * A flag keeps its initial value unless Parse sees the matching command. That value is -1 for
     * most flags and 0 for support_SD and support_night_mode, and Parse writes only 1. Parse never
     * writes support_zwave_frequency, support_http_fw_upgrade_and_alarm or count.
     */
    public int support_speaker = -1;
    public int support_SD;
    public int support_night_mode;
    public int support_DI = -1;
    public int support_DO= -1;
    public int support_WIFI= -1;
    public int support_PIR= -1;
    public int support_3G= -1;
    public int support_temperature= -1;
    public int support_auto_reboot= -1;
    public int support_config_version = -1;
    public int support_uboot_version = -1;
    public int support_daily_version = -1;
    public int support_sendFTP = -1;
    public int support_periodicTrigger = -1;
    public int support_zwave_frequency = -1;
    public int support_http_fw_upgrade_and_alarm = -1;
    public String support_camID;
    public String self_wan_ip;
    public String ip_cam_wan_ip;
    public int count;
    public boolean camera_on_lan = false;

	final static String _TAG = "SupportModelData";
	
    
	/**
	 * Reads a big-endian 32-bit value; each byte is masked to 0-255 before it is shifted.
	 */
	public int GetInt(byte[] buf, int offset)
	{
		return (((buf[offset] & 0xFF)<<24 | (buf[offset+ 1] & 0xFF)<<16 | (buf[offset + 2] & 0xFF)<<8 | (buf[offset+3] & 0xFF)));
	}
	
	/**
	 * Reads a big-endian 48-bit value into a long; each byte is masked to 0-255 before it is shifted.
	 */
	public long Get6Int(byte[] buf, int offset){
		// The top three bytes use long masks so that shifts of 24 to 40 bits do not overflow int;
		// the lower three fit in an int before widening.
		return (((buf[offset] & 0xFFL)<<40 | (buf[offset+ 1] & 0xFFL)<<32 | (buf[offset + 2] & 0xFFL)<<24 | (buf[offset+3] & 0xFF)<<16 | (buf[offset+4] & 0xFF)<<8 | (buf[offset+5] & 0xFF)));
	}
	
    /**
     * Returns 0 on success, -1 for a null, short or wrongly marked packet, -2 for a wrong format
     * version and -3 for a wrong message type. No field is written until all header checks pass.
     */
    public int Parse(byte[] pkt) 
    {
        int len;
        int i;
        int temp=0;
        
        if (pkt == null || pkt.length < 6)
        {
            Log.e(_TAG, "packet too short");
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

        if (89 != pkt[5]) 
        {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", pkt[5], 89));
            return -3;
        }

        // The declared length is big-endian in bytes 2-3 and counts the bytes after the 4-byte
        // header, which are added; it is capped at the real array size, e.g. 0x01,0x00 gives 260.
        len = Utility.toUnsigned(pkt[2]) * 256 + Utility.toUnsigned(pkt[3]) + 4;
        if (len > pkt.length)
            len = pkt.length;
        // Each field is a type byte, a length byte, then content. The test i + 1 < len keeps the
        // length byte readable. After the switch, i moves by 2 plus that length, e.g. a 0xa4 field
        // of length 2 at offset 6 moves i to 10. Unknown types are skipped the same way.
        for (i = 6; i + 1 < len;) 
        {
        	switch(pkt[i]) {
        		case 2 : {
        			int j = 0;
        			int index = i + 2;	// type(1byte), lenth of content(1byte) and then content
        			// The id needs the 2 header bytes plus 9 content bytes in range; otherwise
        			// parsing stops by moving i to the end.
        			if (index + 9 > len) {
        				i = len;
        				continue;
        			}

                    while(9!=j){
                    	
                        if(j==0){
                        	try{
                        		support_camID = String.format("%c", pkt[index+j]);
                        	}catch (Exception e) {
                        		support_camID = "";
							}
                            
                        }else{
                        	support_camID +=(char) pkt[index+j];
                        }
                            
                        j++;
                    }
                    Log.d(_TAG, String.format ("support_camID = %s", support_camID));

                    // Advances by a fixed 12 bytes, whatever the field's length byte says.
                    i+=1+1+9+1; //type:1byte,length of content:1byte,Camid:9byte
                    // the generic length step below is skipped for this field
                    continue;
        			}
        		
        		case (byte)0xe1 : {
        				if (i + 6 > len)
        					break;

                        // Content bytes are printed unsigned, e.g. 0xC0 0xA8 0x01 0x02 gives
                        // 192.168.1.2. A field that is too short breaks out before this line and
                        // leaves the value unchanged.
                        self_wan_ip = String.format("%d" + "." + "%d" + "." + "%d" + "." + "%d", 
        				                            toUnsigned(pkt[i + 2]), toUnsigned(pkt[i + 3]), toUnsigned(pkt[i + 4]), toUnsigned(pkt[i + 5]));
        				if(NewHomeListPage.Debug_only)
        					Log.i(_TAG, "self_wan_ip =" +  self_wan_ip);
 
        			break;
        			}
        			
        		case (byte)0xc8 : {
                    if (i + 6 > len)
                        break;

                    ip_cam_wan_ip = String.format("%d" + "." + "%d" + "." + "%d" + "." + "%d", 
				                              toUnsigned(pkt[i + 2]), toUnsigned(pkt[i + 3]), toUnsigned(pkt[i + 4]), toUnsigned(pkt[i + 5]));
                    
		            if(ip_cam_wan_ip.equals("0.0.0.1")) {
		                camera_on_lan = true;
				Log.i(_TAG, "camera_on_lan true");
			    }
					if(NewHomeListPage.Debug_only)
                    		Log.i(_TAG, "ip_cam_wan_ip =" +  ip_cam_wan_ip);
 
        			break;
        		}
        		
        		case (byte)0xa4 : {
                    int command = 0;
                    // A length byte of 2 needs two content bytes; any other value needs one.
                    if (i + (pkt[i+1] == 2 ? 4 : 3) > len)
                        break;
                    // A two-byte command is a big-endian short, e.g. 0x01 0x3D gives 256 + 61 =
                    // 317, which sets support_auto_reboot. A one-byte command is read signed, so a
                    // byte above 0x7F gives a negative value that matches no flag.
                    if(pkt[i+1] == 2)   //field content is in short
                    	command = (Utility.toUnsigned(pkt[i + 2])<<8) + Utility.toUnsigned(pkt[i+3]);
                    else                 // field content is in byte	
                    	command = pkt[i+2];
		    
                    
                    if(command == 66)
                   		support_PIR = 1;
                    if(command == 50||command == 51||command == 52)
                    	support_SD = 1;
                    if(command ==74)
                    	support_speaker = 1;
                    if(command ==75)
                    	support_night_mode = 1;
                    
                    if(command ==45||command ==46)
                    	support_DI = 1;
                    if(command == 49)
                    	support_DO = 1;
                    
                    if(command ==18||command == 19)
                    	support_WIFI = 1;
                    if(command ==79)
                    	support_3G = 1;
                    
                    if(command == 72)
                    	support_temperature = 1;
                    if(command == 317)
                    	support_auto_reboot = 1;
                    if(command == 321)
                    	support_config_version = 1;
                    if(command == 322)
                    	support_uboot_version = 1;
                    if(command == 324)
                    	support_daily_version = 1;
                    if(command == 327)
                    	support_sendFTP = 1;
                    if(command == 332)
                    	support_periodicTrigger = 1;
                    Log.i(_TAG, "support types parse == " + command);
                    
        			break;
        		}
        	}

			temp = Utility.toUnsigned(pkt[i + 1]);
			i += 2 + temp;
        }

        Log.d(_TAG, "Parse done!");

        return 0;
    }


    int toUnsigned(byte i)
    {
        // Sums the sign bit and the low seven bits, which equals i & 0xFF, e.g. (byte)0xC0 gives
        // 128 + 64 = 192.
        return (i & 0x80) + (i & 0x7F);
    }

}
