/*
 * Static helpers that fill packet headers and encode packets: a random key byte, a rolling
 * sequence number, and a reversible encoding. The encoding shifts the payload right by 1 to 7
 * bits, XORs it with the key byte and closes it with an 8-bit checksum. encryptPkt and decryptPkt
 * modify the array passed in and return it, so callers pass copies.
 */
package com.cydenex.NewRequest;

public class PacketTool {
    /**
     * Shared by every request in the process; the first createSeqNo call returns 2.
     */
    private static int seqNo = 1;

    public static byte getRandomByte() {
        // Produces 0 to 254, never 255, before the cast to byte.
        return (byte) ((int) (Math.random() * ((double) 255) + 0));
    }

    public static byte createSeqNo() {
        int next = seqNo + 1;
        seqNo = next;
        // The cast keeps the low 8 bits, so the number wraps from 255 back to 0.
        return (byte) next;
    }

    public static byte[] encryptPkt(byte[] packet) {
        // The low three bits of the key byte give the shift, with 0 replaced by 1, so the shift is
        // 1 to 7; e.g. key 0x2D gives 5 and key 0x08 gives 1.
        byte shift = (byte) (packet[0] & 7);
        if (shift == 0) {
            shift = 1;
        }
        int length = packet.length;
        if (length < 4) {
            return null;
        }
        int secondLast = length - 2;
        int last = length - 1;
        packet[secondLast] = 0;
        packet[last] = 0;
        // Working from the end backwards moves the low shift bits of each byte into the top of the
        // next byte, which has already been shifted and so has free top bits. Bytes 1 to length-3
        // thus become one bit string shifted right into bytes 1 to length-2; with shift 4, 0xAB
        // 0xCD becomes 0x0A 0xBC 0xD0.
        for (int pos = length - 3; pos >= 1; pos--) {
            int current = packet[pos] & 255;
            int lowMask = (1 << shift) - 1;
            packet[pos + 1] = (byte) ((lowMask & current) << (8 - shift) | packet[pos + 1]);
            packet[pos] = (byte) ((packet[pos] & 255) >> shift);
        }
        // Byte 0 is left plain so the receiver can recover the key.
        for (int pos = 1; pos < length; pos++) {
            packet[pos] = (byte) (packet[pos] ^ packet[0]);
        }
        // The last byte carries the sum of all preceding bytes
        packet[last] = 0;
        // The sum wraps at 8 bits.
        for (int pos = 0; pos < last; pos++) {
            packet[last] = (byte) (((byte) (packet[pos] & 255)) + packet[last]);
        }
        return packet;
    }

    public static byte[] decryptPkt(byte[] packet) {
        int length = packet.length;
        if (length < 4) {
            return null;
        }
        // Removes the XOR first, including from the checksum byte, which is not checked.
        for (int index = 1; index < length; index++) {
            packet[index] = (byte) (packet[index] ^ packet[0]);
        }
        int key = packet[0] & 7;
        byte shift = key == 0 ? (byte) 1 : (byte) key;
        int end = length - 2;
        int pos = 1;
        // Working forwards, each byte is shifted left and takes the top shift bits of the
        // following, not yet changed, byte. With shift 4, 0x0A 0xBC 0xD0 becomes 0xAB 0xCD, and
        // byte length-2 is then cleared.
        while (pos < end) {
            packet[pos] = (byte) ((packet[pos] & 255) << (shift & 255));
            int next = pos + 1;
            packet[pos] = (byte) ((((byte) (255 << (8 - shift))) & (packet[next] & 255)) >> (8 - shift) | packet[pos]);
            pos = next;
        }
        packet[end] = 0;
        return packet;
    }

    /**
     * Same decoding, but bounded by the given length instead of the array length, so bytes from
     * that length onwards stay as received; returns null when the length is below 4.
     */
    public static byte[] decryptPkt(byte[] packet, int length) {
        int size = length;
        if (size < 4) {
            return null;
        }
        for (int index = 1; index < size; index++) {
            packet[index] = (byte) (packet[index] ^ packet[0]);
        }
        int key = packet[0] & 7;
        byte shift = key == 0 ? (byte) 1 : (byte) key;
        int end = size - 2;
        int pos = 1;
        while (pos < end) {
            packet[pos] = (byte) ((packet[pos] & 255) << (shift & 255));
            int next = pos + 1;
            packet[pos] = (byte) ((((byte) (255 << (8 - shift))) & (packet[next] & 255)) >> (8 - shift) | packet[pos]);
            pos = next;
        }
        packet[end] = 0;
        return packet;
    }
}
