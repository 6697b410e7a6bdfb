package com.cydenex.utility;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows a password as one '*' per character, at once and without revealing the last typed char.
 */
public class SVPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AsteriskSequence(source);
    }

    private static class AsteriskSequence implements CharSequence {
        private final CharSequence source;

        AsteriskSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new AsteriskSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, '*');
            return new String(chars);
        }
    }
}
