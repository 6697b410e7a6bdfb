package com.cydenex.utility;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit field hold only whole numbers between min and max (inclusive). Typing or pasting
 * that would leave anything else is refused; deleting is always allowed, so a value can be
 * cleared and typed again.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return dest.subSequence(dstart, dend);
    }
}
