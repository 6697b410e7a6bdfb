/*
 * Adds a byte-to-16-bit sample step to the audio path: each incoming audio packet is expanded
 * through a lookup table and then handed to the wrapped player. The static block fills an
 * 8192-entry encode table and a 256-entry decode table once for all instances; only the decode
 * table is read by the methods shown.
 */
package com.cydenex.svplayer.decorator;

import com.cydenex.svplayer.CorePlayer.IPlayer;

public class G711UCodec extends PlayerDecorator {

    private static byte[] table13to8 = new byte[8192];
    private static short[] table8to16 = new short[256];

    private static final String TAG = "G711UCodec";

    static{
        int i, j, pos;

        pos = 0;
        int bse = 0;
        // Builds 8 segments of 16 steps each, the segment width doubling from 1 to 128 indexes;
        // each step writes one code from the low end and its mirror from index 8191 down.
        for (i = 1; i <= 128; i <<= 1) {
            for (j = 0; j < 16; j++,bse++) {
                byte bseB = (byte) ((bse ^ 0x7f)&0xFF); //0~7F : 00000000~01111111
                byte bseB2 = (byte) (((bse + 128) ^ 0x7f)&0xFF); //80~FF : 10000000~11111111
                for (int bit13data = 0+pos; bit13data < i + pos; bit13data++) {
                    table13to8[bit13data] = bseB;
                    table13to8[8191 - bit13data] = bseB2;
                }
                pos += i;
            }
        }

        for (i = 0; i <= 7; i++) {
            int seg = i << 4;
            for (j = 0; j < 16; j++) {
                // Step j of segment i maps to ((j+16)<<i - 16)<<3; for i=1, j=1 this is (34-16)*8
                // = 144. The upper 128 entries hold the same value negated.
                int seg16data = (((j + 16) << i) - 16) << 3;
                table8to16[(seg ^ 0x7f)] = (short) seg16data;
                table8to16[(seg ^ 0x7f) + 128] = (short)((65536 - seg16data)&0xFFFF);
                seg++;
            }
        }
    }



    public G711UCodec(IPlayer iPlayer) {
        super(iPlayer);
    }

    public static byte[] decode(byte[] data){
        // Every input byte becomes one two-byte sample, so the output is twice as long.
        byte[] result = new byte[data.length*2];

        for(int i = 0; i < data.length; ++i){
            short pcm16 = table8to16[data[i]&0xFF];
            // Little-endian 16-bit PCM sample
            result[i*2 + 0] = (byte)(pcm16 & 0xFF);
            result[i*2 + 1] = (byte)((pcm16 >> 8)&0xFF);
        }

        return result;
    }

    @Override
    public boolean addAudioFrame(byte[] audioPacketBuff, long audioPts) {
        // The packet is replaced by its decoded form, so the player below receives 16-bit samples
        // with the same timestamp.
        byte[] data20ms = decode(audioPacketBuff);
        return super.addAudioFrame(data20ms,audioPts);
    }

}
