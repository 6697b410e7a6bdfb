package com.cydenex.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES the app uses for what it stores and sends.
 * <p>
 * encryptDecryptString and encryptDecryptStringForStart are their own inverse: the same call
 * turns plain text into its stored form and the stored form back into plain text, and the result
 * is as long as the input (the Wi-Fi setup packet is sized from the plain lengths). Each char is
 * XORed with the low 7 bits of an AES/CTR key stream, which keeps every char in its own
 * 128-char block, so ASCII stays ASCII and the UTF-8 length does not change; a char equal to
 * that byte is kept, so the stored form holds no NUL (strings are sent NUL-terminated).
 * The ForStart form (Wi-Fi setup packets, the Z-Wave OTA index) uses its own key.
 * <p>
 * encryptAndBase64Encode / decryptBase64EncodeData are AES/CBC/PKCS5Padding with a fixed key and
 * IV, Base64 encoded without line breaks: the format of the backup file and of the data moved
 * between phones.
 */
public class AESUtils {

    private static final byte[] STRING_KEY = "cdx-mCamView2-pw".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] START_KEY = "cdx-mCamView2-st".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] DATA_KEY = "cdx-mCamView2-bk".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "mCamView2-iv-001".getBytes(StandardCharsets.US_ASCII);

    public static String encryptDecryptString(byte[] input) {
        return encryptDecryptString(new String(input, StandardCharsets.UTF_8));
    }

    public static String encryptDecryptString(CharSequence input) {
        return xorWithKeyStream(input, STRING_KEY);
    }

    public static String encryptDecryptStringForStart(byte[] input) {
        return xorWithKeyStream(new String(input, StandardCharsets.UTF_8), START_KEY);
    }

    public static byte[] encryptAndBase64Encode(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DATA_KEY, "AES"), new IvParameterSpec(IV));
        return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
    }

    public static byte[] decryptBase64EncodeData(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DATA_KEY, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
    }

    private static String xorWithKeyStream(CharSequence input, byte[] key) {
        if (input == null) {
            return null;
        }
        int length = input.length();
        byte[] stream;
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
            stream = cipher.doFinal(new byte[length]);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            int k = stream[i] & 0x7F;
            // the char equal to the key stream's byte (and NUL) stays as it is: no NUL in the stored form
            out[i] = (char) (c == k || c == 0 ? c : c ^ k);
        }
        return new String(out);
    }
}
