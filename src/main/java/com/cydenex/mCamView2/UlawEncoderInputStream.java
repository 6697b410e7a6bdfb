package com.cydenex.mCamView2;

/**
 * G.711 u-law encoder for the two-way audio and speaker files sent to cameras (the cameras play
 * u-law, see G711UCodec for the way back).
 */
public class UlawEncoderInputStream {

    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    /**
     * Encodes length bytes of 16-bit little-endian PCM from pcmBuf into length / 2 u-law bytes in
     * ulawBuf. max is the PCM amplitude that becomes full scale: a larger max gives a quieter
     * result (the callers' volume steps), and 32768 leaves the level as recorded.
     */
    public static void encode(byte[] pcmBuf, int pcmOffset, byte[] ulawBuf, int ulawOffset, int length, int max) {
        if (max <= 0) {
            max = 32768;
        }
        for (int i = 0; i + 1 < length; i += 2) {
            int pcm = (pcmBuf[pcmOffset + i] & 0xFF) | (pcmBuf[pcmOffset + i + 1] << 8);
            int scaled = (int) ((long) pcm * 32768 / max);
            ulawBuf[ulawOffset + i / 2] = linearToUlaw(scaled);
        }
    }

    private static byte linearToUlaw(int sample) {
        int sign = (sample >> 8) & 0x80;
        if (sign != 0) {
            sample = -sample;
        }
        if (sample > CLIP) {
            sample = CLIP;
        }
        sample += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (sample >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }
}
