/*
 * Builds the byte messages that read or change a house mode. Both methods lay out the same
 * version-TWO TLV list: 1 under tag 1, the MAC, nick and uid strings, a five-byte request type
 * under tag 248, a nested list holding tag 0xf1, and a closing tag 0xfe set to 0. The whole list
 * is wrapped in a GSScMessage with code 0xFD.
 */
package com.cydenex.HouseModeApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

public class HouseModeRequestDataFactory {

    /**
     * The two request types differ only in their first byte, 0 for the read and 1 for the write.
     */
    private static byte[] req_get_type = { 0x00,0x00,0x00,0x00,0x00 };
    private static byte[] req_set_type = { 0x01,0x00,0x00,0x00,0x00 };

    /** Asks the gateway for its house mode (the reply holds 0xf1 as the set writes it). */
    public static byte[] getHouseMode(String vc_macaddress,String vc_nick,String vc_uid){
        TLVArray tlvArray = new TLVArray();
        tlvArray.add(new TLV(1, 1, TLV.VERSION.TWO));
        tlvArray.add(new TLV(2, vc_macaddress, TLV.VERSION.TWO));
        tlvArray.add(new TLV(14, vc_nick, TLV.VERSION.TWO));
        tlvArray.add(new TLV(15, vc_uid, TLV.VERSION.TWO));
        tlvArray.add(new TLV(248, req_get_type, TLV.VERSION.TWO));
        TLVArray sub =  new TLVArray();
        sub.add(new TLV(0xf1,0, TLV.VERSION.TWO));
        tlvArray.add(new TLV(0xf9, sub.toByteArray(), TLV.VERSION.TWO));
        tlvArray.add(new TLV(0xfe,0, TLV.VERSION.TWO));
        return new GSScMessage((byte)0xFD, tlvArray).toByteArray();
    }

    /**
     * Same layout as getHouseMode, except for the set request type and the caller's mode under
     * 0xf1, where the read sends 0.
     */
    public static byte[] setHouseMode(String vc_macaddress,String vc_nick,String vc_uid,int mode){
        TLVArray tlvArray = new TLVArray();
        tlvArray.add(new TLV(1, 1, TLV.VERSION.TWO));
        tlvArray.add(new TLV(2, vc_macaddress, TLV.VERSION.TWO));
        tlvArray.add(new TLV(14, vc_nick, TLV.VERSION.TWO));
        tlvArray.add(new TLV(15, vc_uid, TLV.VERSION.TWO));
        tlvArray.add(new TLV(248, req_set_type, TLV.VERSION.TWO));
        TLVArray sub =  new TLVArray();
        sub.add(new TLV(0xf1,mode, TLV.VERSION.TWO));
        tlvArray.add(new TLV(0xf9, sub.toByteArray(), TLV.VERSION.TWO));
        tlvArray.add(new TLV(0xfe,0, TLV.VERSION.TWO));
        GSScMessage gsScMessage = new GSScMessage((byte)0xFD, tlvArray);
        return gsScMessage.toByteArray();
    }

}
