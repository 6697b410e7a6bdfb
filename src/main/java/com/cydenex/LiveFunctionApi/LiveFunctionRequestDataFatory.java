/*
 * Builds the 0xFD GSScMessage that asks about two-way support. It holds the caller's type under
 * tag 1, nick, uid, llength under 0xB1, and a nested list with 0xff set to 0. Unlike the
 * house-mode messages, these TLVs use version ONE and carry no MAC, though the closing 0xfe tag
 * uses version TWO.
 */
package com.cydenex.LiveFunctionApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

public class LiveFunctionRequestDataFatory {
    public static byte[] getTwoWaySupportPackage(String vc_macaddress, String vc_nick, String vc_uid, int type, int llength) {
        TLVArray tlvArray = new TLVArray();
        tlvArray.add(new TLV(0x01,type, TLV.VERSION.ONE));
        tlvArray.add(new TLV(0x0E,vc_nick, TLV.VERSION.ONE));
        tlvArray.add(new TLV(0x0F,vc_uid, TLV.VERSION.ONE));
        tlvArray.add(new TLV(0xB1,llength, TLV.VERSION.ONE));
        TLVArray sub =  new TLVArray();
        sub.add(new TLV(0xff,0, TLV.VERSION.ONE));
        tlvArray.add(new TLV(0xf9, sub.toByteArray(), TLV.VERSION.ONE));
        tlvArray.add(new TLV(0xfe,0, TLV.VERSION.TWO));
        GSScMessage gsScMessage = new GSScMessage((byte)0xFD, tlvArray);
        return gsScMessage.toByteArray();
    }
}
