/*
 * Decodes one TLV record whose value length is supplied by the caller, skipping the length stored
 * in its header; TLVArray uses it for the record after a type-102 record, filling fields through
 * TLV's setters.
 */
package com.cydenex.GSSc;

import java.nio.ByteBuffer;

public class TLVwithSpecific extends TLV {
    public TLVwithSpecific(byte[] byteData, int length, VERSION tlvVersion){
        setVersion(tlvVersion);
        ByteBuffer tmp = ByteBuffer.wrap(byteData);
        if (tlvVersion == VERSION.ONE) {
            setType(tmp.get() & 0xff);
            tmp.get();
        }else{
            setType(tmp.getShort());
            tmp.getShort();
        }
        setLength(length);
        tmp.limit(tmp.position()+getLength());
        byteData = new byte[tmp.remaining()];
        tmp.get(byteData, 0, byteData.length);
        setBuffer(byteData);
    }
}
