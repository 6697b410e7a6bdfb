package com.cydenex.pushApi;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PushRequestDataFactory {

    private static byte[] req_get_type = {0x00, 0x00, 0x00, 0x00, 0x00};
    private static byte[] req_set_type ={0x01, 0x00, 0x00, 0x00, 0x00};

    /*
         ** get push open or close status
         */
    /*
         ** get push open or close status cmd :
         * name:          intent type:  len:    cmd:
         * ostype         0A                    A7(-89)
         * imei           0E       1
         * imsi           0F       1
         * pass word      A5(-91)  1
         * push type      D2(-46)  1
         * type           FA(-6)   1
         * open close     FC(-4)   1
         * ostype         FB(-5)   1
         * end            FE(-2)
         */
    public static byte[] getAllPushOpenCloseRequest(String ostype, String imei, String imsi,
                                                    String passWord, String push_type, int open_close) {
        byte[] btype;
        short stype;
        ByteBuffer bf = ByteBuffer.allocate(500);
        int postition;
        byte[] dateBuffer;
        byte len_type = 0;
        stype = (short)(0xABCD);
        bf.putShort(stype);
        bf.putShort((short)(0));//length

        btype = new byte[1];
        btype[0] = 0x01;
        bf.put(btype);
        bf.put((byte)0xA7);
        btype[0] = 0x02;
        bf.put(btype);

        bf.put((byte) 0x0A);// type
        // The ostype field here has no length byte, only a zero terminator, unlike the fields that
        // follow.
        bf.put(ostype.getBytes());
        bf.put((byte)0);

        bf.put((byte) 0x0E);// intent type
        // The length byte counts the string bytes plus the trailing zero. It wraps above 254
        // bytes, and the whole request must fit in the 500-byte buffer or put throws.
        btype[0] = (byte)(imei.getBytes().length+1);
        bf.put(btype);
        bf.put(imei.getBytes());
        bf.put((byte)0);

        bf.put((byte) 0x0F);// intent type
        btype[0] = (byte)(imsi.getBytes().length+1);
        bf.put(btype);
        bf.put(imsi.getBytes());
        bf.put((byte)0);

        bf.put((byte) 0xA5);// intent type
        // This length comes from the character count, not the encoded byte count, so it only
        // matches the written bytes when the text encodes at one byte per character.
        btype[0] = (byte)(passWord.length()+1);
        bf.put(btype);
        bf.put(passWord.getBytes());
        bf.put((byte)0);

        bf.put((byte) 0xD2);// intent type
        btype[0] = (byte)(push_type.length()+1);
        bf.put(btype);
        bf.put(push_type.getBytes());
        bf.put((byte)0);

        bf.put((byte)0xFA);
        btype[0] = 0x01;
        bf.put(btype);
        bf.put((byte)(0x01));

        bf.put((byte)0xFC);
        btype[0] = 0x01;
        bf.put(btype);
        // Only the low 8 bits of open_close are sent.
        bf.put((byte)(open_close));

        bf.put((byte)-5);
        bf.put((byte)(ostype.length()+1));
        bf.put(ostype.getBytes());
        bf.put((byte)0);

        bf.put((byte)(0xFE));
        // Everything up to the current position is copied out, so the returned array holds exactly
        // the bytes written and none of the 500-byte spare capacity.
        postition = bf.position();
        ((Buffer) bf).position(0);
        dateBuffer = new byte[postition];
        bf.get(dateBuffer,0,postition);
        // payload length excludes the 4-byte header
        postition -= 4;
        // The payload length is patched in low byte first, while the 0xABCD tag was written high
        // byte first by the buffer's default big-endian order. For 60 bytes written, bytes 2 and 3
        // become 56 and 0.
        dateBuffer[2] = (byte)(postition & 0xFF);
        dateBuffer[3] = (byte)(postition >> 8);
        return dateBuffer;

    }


}
