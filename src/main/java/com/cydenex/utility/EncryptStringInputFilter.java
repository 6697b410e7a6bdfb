package com.cydenex.utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Limits a field by the length its text takes once encrypted for sending: an edit is refused
 * when the encrypted UTF-8 form of the result would be longer than maxLength bytes.
 * isForStart picks the Wi-Fi setup form (AESUtils.encryptDecryptStringForStart) over the stored
 * form (AESUtils.encryptDecryptString).
 */
public class EncryptStringInputFilter implements InputFilter {

    private final int maxLength;
    private final boolean isForStart;

    public EncryptStringInputFilter(int maxLength, boolean isForStart) {
        this.maxLength = maxLength;
        this.isForStart = isForStart;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        byte[] plain = result.getBytes(StandardCharsets.UTF_8);
        String encrypted = isForStart ? AESUtils.encryptDecryptStringForStart(plain) : AESUtils.encryptDecryptString(plain);
        if (encrypted.getBytes(StandardCharsets.UTF_8).length <= maxLength) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
