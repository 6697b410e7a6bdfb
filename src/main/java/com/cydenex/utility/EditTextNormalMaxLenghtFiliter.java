/*
 * An input filter that caps the field at maxLength UTF-16 characters and rejects input that
 * matches an emoji-range pattern. When the text would go over, it shows a toast and drops the
 * input.
 */
package com.cydenex.utility;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.cydenex.mCamView2.R;

import java.util.regex.Pattern;

/**
 * 描述:普通设置输入框最大长度 但不可输入emoji表情
 */
public class EditTextNormalMaxLenghtFiliter implements InputFilter {
    String reg = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
    Pattern pattern = Pattern.compile(reg);

    private int maxLength;
    private Context mContext;

    /**
     * 描述:预设输入框可以输入的最大长度不可输入特殊符号.
     *
     * @param maxLength the max length
     * @param context the context
     */
    public EditTextNormalMaxLenghtFiliter(int maxLength, Context context) {
        this.maxLength = maxLength;
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Plain char counts, unlike the GSSc filter's byte counts.
        int sourceLength = source.toString().length();
        int destLength = dest.toString().length();

        // A rejected input is dropped, whether it is inserted at position zero or anywhere
        // else.
        if(dstart==0){
            // Subtracts dend, which equals the replaced length when dstart is 0. For example,
            // maxLength 5 on "abcd", replacing 0..2 with "xy", gives 2+4-2 = 4, which is allowed.
            if (sourceLength + destLength - dend > maxLength) {
                ToastUtil.getInstance().showToast(mContext, R.string.name_exceeds_max_length);
                return "";
            }else
            {
                if(pattern.matcher(source.toString()).find())
                {
                    return "";
                }else
                {
                    return source.toString();
                }

            }
        }else
        {
            // Away from the start, replaced characters are not subtracted, so replacing a
            // selection is checked as if it were inserted.
            if (sourceLength + destLength > maxLength) {
                ToastUtil.getInstance().showToast(mContext, R.string.name_exceeds_max_length);
                return "";
            }else
            {
                // Rejects the whole input if any part of it matches, even when the rest is
                // ordinary text.
                if(pattern.matcher(source.toString()).find())
                {
                    return "";
                }else
                {
                    return source.toString();
                }

            }
        }
    }
}
