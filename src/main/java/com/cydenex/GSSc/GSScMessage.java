/*
 * Builds and parses a framed message. The frame is a big-endian header followed by a sequence of
 * TLV records. The header holds a two-byte magic value, a two-byte length, a version byte (plus
 * one zero pad byte in version two) and a message-type byte. The constructors that take a TLVArray
 * add up each record's encoded size in messageLength, which lets toByteArray size its buffer
 * exactly. The byte-array constructor reads the header and passes the remaining bytes to TLVArray,
 * which parses them record by record. The chosen TLV version decides both the header layout and
 * how each record is encoded.
 */
package com.cydenex.GSSc;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class GSScMessage {
    /**
     * Header bytes written before the records: magic 2 + length 2 + version 1 + type 1; version
     * two adds a pad byte, giving 7.
     */
    private final int messageV1HeaherLen = 6;
    private final int messageV2HeaherLen = 7;
    private short magicID;
    private int messageLength;
    private TLV.VERSION version;
    private byte msgType;
    private ArrayList<TLV> tlvs;

    /**
     * Uses version two without checking each record's own version; a null list fails on size()
     * with a NullPointerException and an empty one is rejected.
     */
    public GSScMessage(byte msgType, TLVArray tlvs){
        if (msgType == 0)
            throw new RuntimeException("msgType cannot == 0");
        this.msgType = msgType;

        if (tlvs.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        this.tlvs = tlvs;
        version = TLV.VERSION.TWO;
        magicID = (short)0xABCD;
        for (TLV tmp: tlvs){
            // Here messageLength counts only record bytes, e.g. two version-two records with 3-
            // and 5-byte values give 7 + 9 = 16.
            messageLength += tmp.getTotalTLVLength();
        }
    }
    public GSScMessage(byte msgType, TLVArray tlvs, TLV.VERSION version){
        if (msgType == 0)
            throw new RuntimeException("msgType cannot == 0");
        this.msgType = msgType;

        if (tlvs.size() <= 0)
            throw new RuntimeException("TLV ArrayList cannot be null");
        this.tlvs = tlvs;

        if (version == null)
            throw new RuntimeException("TlvVersion cannot be null");
        this.version = version;
        magicID = (short)0xABCD;
        for (TLV tmp: tlvs){
            // Every record must match the message version: getVersion() is ordinal+1, so ONE needs
            // 1 and TWO needs 2.
            if (tmp.getVersion() != this.version.ordinal()+1)
                throw new RuntimeException("TLV version is not current in TLVArray");
            messageLength += tmp.getTotalTLVLength();
        }
    }

    public GSScMessage(byte[] byteData){
        ByteBuffer tmpData = ByteBuffer.wrap(byteData);
        magicID = tmpData.getShort();
        // Masked so the field reads unsigned, 0 to 65535; it counts the bytes that follow it.
        messageLength = tmpData.getShort() & 0xFFFF;
        int tmpV = tmpData.get();
        // Any version byte other than 1 is taken as version two, which then skips its pad byte.
        if (tmpV == 1){
            version = TLV.VERSION.ONE;
        }else{
            version = TLV.VERSION.TWO;
            tmpData.get();
        }
        msgType = tmpData.get();
        // Records end at offset field+4; e.g. a field of 12 in version two leaves 12 - 3 = 9
        // record bytes after the 7-byte header. Input shorter than that makes limit throw.
        tmpData.limit(messageLength + 4);
        byte[] tlvArrayData = new byte[tmpData.remaining()];
        tmpData.get(tlvArrayData, 0, tlvArrayData.length);
        tlvs = new TLVArray(tlvArrayData, version);
    }

    public byte[] toByteArray(){
        ByteBuffer tmp;
        if (version == TLV.VERSION.ONE){
            tmp = ByteBuffer.allocate(messageLength + messageV1HeaherLen);
        }else{
            tmp = ByteBuffer.allocate(messageLength + messageV2HeaherLen);
        }

        tmp.putShort(magicID);
        if (version == TLV.VERSION.ONE){
            // The length written covers the version and type bytes plus the records, e.g. 16
            // record bytes give 18 in version one and 19 in version two.
            tmp.putShort((short)(messageLength+2));
            tmp.put((byte)0x1);
            tmp.put(msgType);
        }else{
            tmp.putShort((short)(messageLength+3));
            tmp.put((byte)0x2);
            tmp.put((byte)0);
            tmp.put(msgType);
        }
        for (TLV tmpTLV: tlvs){
            tmp.put(tmpTLV.toByteArray());
        }
        return tmp.array();
    }

    public int getMagicID(){
        // magicID is a short, so it is sign-extended and a magic with the high bit set comes back
        // negative.
        return magicID;
    }

    public int getMessageLength(){
        return messageLength;
    }

    public int getVersion(){
        return version.ordinal()+1;
    }

    public ArrayList<TLV> getTlvs(){
        return tlvs;
    }

    public int getMsgType(){
        // Masked so the type reads unsigned, 0 to 255.
        return msgType & 0xFF;
    }

}
