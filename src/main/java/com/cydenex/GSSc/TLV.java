/*
 * Models one type-length-value record in two big-endian wire layouts, each followed by the value
 * bytes. Version ONE uses a one-byte type and a one-byte length; version TWO uses a two-byte type
 * and a two-byte length. The value-building constructors fill buffer and length for encoding, and
 * the byte-array constructor decodes one record from the start of its input. getTotalTLVLength
 * gives the encoded size that GSScMessage and TLVArray use to size buffers and step through data.
 */
package com.cydenex.GSSc;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class TLV {
    public enum VERSION{
        ONE,
        TWO
    }
    private int type;
    /**
     * The length written to the header; after decoding it can differ from buffer.length, e.g. for
     * type 102.
     */
    private int length;
    private byte[] buffer;
    private VERSION version;

    public void setType(int type) {
        this.type = type;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }


    public void setVersion(VERSION version) {
        this.version = version;
    }

    /**
     * Leaves every field unset; TLVwithSpecific fills them through the setters.
     */
    public TLV(){

    }
    public TLV(int type, byte[] buffer, VERSION tlvVersion){
        if (type <= 0)
            throw new RuntimeException("TLV type cannot <= 0");
        this.type = type;
        if (buffer == null)
            throw new RuntimeException("TLV value cannot be null");
        this.buffer = buffer;
        this.length = buffer.length;
        this.version = tlvVersion;
    }

    /**
     * Encodes the string as UTF-8 and appends a zero terminator, so "abc" becomes 4 value bytes
     * with length 4.
     */
    public TLV(int type, String data, VERSION tlvVersion){
        if (type <= 0)
            throw new RuntimeException("TLV type cannot <= 0");
        this.type = type;
        if (data == null)
            throw new RuntimeException("TLV value cannot be null");
        try {
            this.buffer = data.getBytes("UTF-8");
            this.buffer = Arrays.copyOf(this.buffer, this.buffer.length+1);
            this.buffer[this.buffer.length-1] = (byte)0;
            this.length = this.buffer.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.version = tlvVersion;
    }

    public TLV(int type, int length, VERSION tlvVersion){
        if (type <= 0)
            throw new RuntimeException("TLV type cannot <= 0");
        this.type = type;
        // The int is stored as four big-endian bytes, e.g. 5 gives 00 00 00 05.
        ByteBuffer tmpByteBuffer = ByteBuffer.allocate(4).putInt(length);
        this.buffer = tmpByteBuffer.array();
        this.length = this.buffer.length;
        this.version = tlvVersion;
        checkNeedInputV1(type, length);
    }

    public TLV(byte[] byteData, VERSION currentVersion){
        version = currentVersion;
        ByteBuffer tmp = ByteBuffer.wrap(byteData);
        if (currentVersion == VERSION.ONE){
            // Version ONE reads the type unsigned; version TWO reads a signed short, so a type
            // above 32767 turns negative and is rejected below.
            type = tmp.get() & 0xff;
        }else{
            type = tmp.getShort();
        }

        if (type <= 0)
            throw new RuntimeException("TLV type value error!");

        if (currentVersion == VERSION.ONE){
            length = tmp.get() & 0xff;
        }else{
            length = tmp.getShort() & 0xffff;
        }
        if (length<=0)
            throw new RuntimeException("TLV length value error!");
        // For a version-one record declaring length 8 (other than type 249), the length is
        // recomputed from the first zero byte of the input. Bytes are counted up to and including
        // it, minus the two header bytes, so [05 08 'a' 'b' 'c' 00 ...] gives 6 - 2 = 4.
        if (currentVersion == VERSION.ONE && length == 8 && type != 249 ) {
            byte[] tmpBytes = tmp.array();
            int realLength = 0;
            for (byte tmpByte: tmpBytes){
                realLength++;
                if (tmpByte == 0)
                    break;
            }
            realLength -= 2;
            if (realLength > 0)
                length = realLength;
        }
        // Type 102 keeps exactly two value bytes whatever its header length says; TLVArray reads
        // them as the value length of the next record.
        if (type == 102) {
            tmp.limit(tmp.position() + 2);
            buffer = new byte[tmp.remaining()];
            tmp.get(buffer, 0, buffer.length);
        }else {
            // A length running past the end of the input makes limit throw
            // IllegalArgumentException.
            tmp.limit(tmp.position() + length);
            buffer = new byte[tmp.remaining()];
            tmp.get(buffer, 0, buffer.length);
        }
    }

    public byte[] toByteArray(){
        ByteBuffer tmp;
        if (version == VERSION.ONE){
            tmp = ByteBuffer.allocate(buffer.length+2);
            // Version ONE keeps only the low 8 bits of type and length, version TWO the low 16, so
            // a 300-byte value in version ONE is written with length 44.
            tmp.put((byte)(type&0xff));
            tmp.put((byte)(length&0xff));
        }else{
            tmp = ByteBuffer.allocate(buffer.length+4);
            tmp.putShort((short)type);
            tmp.putShort((short)length);
        }
        tmp.put(buffer);
        return tmp.array();
    }

    public int getTotalTLVLength(){
        if (version == VERSION.ONE){
            // Header plus value bytes: a 4-byte value gives 6 in version ONE and 8 in version TWO.
            return buffer.length+2;
        }else{
            return buffer.length+4;
        }
    }

    public int getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getVersion(){
        // Maps ONE to 1 and TWO to 2, the numbers used in the message header.
        return version.ordinal()+1;
    }

    private void checkNeedInputV1(int type, int value){
        if (type == 1){
            // The cast keeps only the low 8 bits, e.g. 300 becomes 44.
            buffer = new byte[]{(byte)value};
            length = buffer.length;
        }else if (type == 0xFE){
            // For type 0xFE the given value is discarded and a single zero byte is stored.
            buffer = new byte[]{0};
            length = buffer.length;
        }
    }
}
