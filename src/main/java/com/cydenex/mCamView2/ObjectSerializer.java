package com.cydenex.mCamView2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable into a string that fits in SharedPreferences and back. The Java
 * serialization bytes are written as letters, two per byte ('a' + high nibble, 'a' + low nibble).
 */
public class ObjectSerializer {

    public static String serialize(Serializable obj) throws IOException {
        if (obj == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        return encodeBytes(bytes.toByteArray());
    }

    /**
     * Returns null for a null or empty string.
     */
    public static Object deserialize(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(decodeBytes(str)));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("Deserialization error: " + e.getMessage(), e);
        } finally {
            in.close();
        }
    }

    private static String encodeBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append((char) (((b >> 4) & 0x0F) + 'a'));
            sb.append((char) ((b & 0x0F) + 'a'));
        }
        return sb.toString();
    }

    private static byte[] decodeBytes(String str) throws IOException {
        if (str.length() % 2 != 0) {
            throw new IOException("Deserialization error: odd length");
        }
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            int high = str.charAt(i) - 'a';
            int low = str.charAt(i + 1) - 'a';
            if (high < 0 || high > 15 || low < 0 || low > 15) {
                throw new IOException("Deserialization error: bad character");
            }
            bytes[i / 2] = (byte) ((high << 4) + low);
        }
        return bytes;
    }
}
