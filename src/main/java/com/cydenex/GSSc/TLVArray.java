/*
 * Holds an ordered list of TLV records, decoding them one after another from a byte array and
 * re-encoding them by concatenation. Decoding keeps a position in the original array and advances
 * it by each record's encoded size. TLV is handed a copy of the unread tail. A type-102 record
 * makes the next record's value length come from its two value bytes instead of that record's own
 * header.
 */
package com.cydenex.GSSc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class TLVArray extends ArrayList<TLV> {
    public TLVArray(){

    }
    public TLVArray(byte[] byteData, TLV.VERSION tlvVersion){
        int totalLength = byteData.length;
        TLV tmpTlv;
        ByteBuffer tmpBuffer = ByteBuffer.wrap(byteData);
        // mark/reset keeps the start of the current record so each advance is measured from there.
        tmpBuffer.mark();
        while(true){
            // Parses from the start of byteData, which after the first pass is a copy of the
            // unread tail; empty or truncated input throws from ByteBuffer.
            tmpTlv = new TLV(byteData, tlvVersion);
            add(tmpTlv);
            tmpBuffer.reset();
            tmpBuffer.position(tmpBuffer.position()+tmpTlv.getTotalTLVLength());
            if (!tmpBuffer.hasRemaining())
                break;
            tmpBuffer.mark();
            if (tmpBuffer.position() == totalLength){
                break;
            }
            byte[] needChange = new byte[tmpBuffer.remaining()];
            tmpBuffer.get(needChange, 0, needChange.length);
            byteData = needChange;
            // Version TWO example: [00 66 00 02 00 05][00 07 00 09 'h' 'e' 'l' 'l' 'o']. The
            // type-102 record takes 6 bytes, then type 7 takes 5 value bytes as the 102 value
            // says, though its header says 9, for 15 bytes in all.
            if (tmpTlv.getType() == 102){
                ByteBuffer lengthBuffer = ByteBuffer.wrap(tmpTlv.getBuffer());
                TLVwithSpecific tmp = new TLVwithSpecific(byteData, lengthBuffer.getShort() & 0xffff, tlvVersion);
                add(tmp);
                tmpBuffer.reset();
                tmpBuffer.position(tmpBuffer.position()+tmp.getTotalTLVLength());
                if (!tmpBuffer.hasRemaining())
                    break;
                tmpBuffer.mark();
                if (tmpBuffer.position() == totalLength){
                    break;
                }
                needChange = new byte[tmpBuffer.remaining()];
                tmpBuffer.get(needChange, 0, needChange.length);
                byteData = needChange;

            }
        }
    }

    public byte[] toByteArray(){
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Records are written in list order, each in its own version layout.
        for (TLV tmp:this){
            try {
                os.write(tmp.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return os.toByteArray();
    }
}
