/*
 * Pulls three zero-terminated text values out of a GSScMessage's TLV items: the admin user name,
 * the admin password and IPCPW. It keeps them in public fields of a Serializable holder, and the
 * constructor starts each field as an empty string rather than null.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;

import java.io.Serializable;
import java.util.Arrays;

public class OtherSettingsAdminLogData implements Serializable
{
	static final String _TAG = "OtherSettingsAdminData";
	private static final long serialVersionUID = 1L;
	public String adminPw, IPCPW, admin_user;
	
	public OtherSettingsAdminLogData() {
        adminPw = "";
        IPCPW = "";
        admin_user = "";
    }
	
	/**
	 * Scans every TLV item. Types 0x6d, 0x6e and 0x03 fill admin_user, adminPw and IPCPW, and a
	 * later item of the same type overwrites an earlier one. Always returns 0.
	 */
	public int Parse(GSScMessage msg){
		for(TLV item:msg.getTlvs()){
            
            if(item.getType()== 0x6d){
                byte[] tmp = item.getBuffer();
                int i=0;
                int index = -1 ;
                // Stops at the first zero byte. For {'a','b',0,'x'}, index ends at 1 and the copy
                // takes bytes 0 to 1, giving "ab". A leading zero or an empty buffer leaves index
                // at -1, so the field keeps its old value.
                while (i<item.getBuffer().length && tmp[i]!=0){
                    index = i;
                    i++;
                }
                if(index >= 0)
                    admin_user = new String(Arrays.copyOfRange(tmp, 0, ++index));
             }
            else if(item.getType()== 0x6e){
                byte[] tmp = item.getBuffer();
                int i=0;
                int index = -1 ;
                while (i<item.getBuffer().length && tmp[i]!=0){
                    index = i;
                    i++;
                }
                if(index >= 0)
                    adminPw = new String(Arrays.copyOfRange(tmp, 0, ++index));
             }
            else if(item.getType()== 0x03){
                byte[] tmp = item.getBuffer();
                int i=0;
                int index = -1 ;
                while (i<item.getBuffer().length && tmp[i]!=0){
                    index = i;
                    i++;
                }
                if(index >= 0)
                    IPCPW = new String(Arrays.copyOfRange(tmp, 0, ++index));
             }
            
            
        }            
		Log.d(_TAG, "Parse done!");
		return 0;
	}
}
