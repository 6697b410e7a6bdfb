package com.cydenex.utility;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Byte helpers for the packet parsers, and a storage check.
 */
public class Utility {

    /**
     * A byte as 0..255, e.g. (byte) 0xFF gives 255.
     */
    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    /**
     * The eight bits of a byte, index 0 being the lowest bit: byteToBit((byte) 0x05) is
     * true, false, true, false, false, false, false, false.
     */
    public static List<Boolean> byteToBit(byte b) {
        List<Boolean> bits = new ArrayList<>(8);
        for (int i = 0; i < 8; i++) {
            bits.add(((b >> i) & 0x01) == 1);
        }
        return bits;
    }

    /**
     * Two uppercase hex digits, e.g. (byte) -1 gives "FF".
     */
    public static String toHex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /**
     * True when the shared external storage is mounted for reading and writing.
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
