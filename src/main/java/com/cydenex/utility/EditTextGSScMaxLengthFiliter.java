/*
 * An input filter that limits text by the length of its GSSc-encoded bytes rather than its
 * characters, and rejects input that matches an emoji-range pattern. When the limit is exceeded it
 * shows a toast and drops the input; otherwise it keeps the input unless it contains a match.
 */
package com.cydenex.utility;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.cydenex.mCamView2.R;

import java.util.regex.Pattern;

/**
 * 描述：根据GSSC来计算字数 不可输入emoji表情
 */
public class EditTextGSScMaxLengthFiliter implements InputFilter {
     /**
      * Covers two surrogate-pair ranges and the BMP block from U+2600 to U+27FF.
      */
     String reg = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
     Pattern pattern = Pattern.compile(reg);

    private int maxLength;
    private Context mContext;

    /**
     * 描述:预设输入框可以输入的最大长度不可输入特殊符号.
     *
     * @param maxLength 最大长度
     * @param context the context
     */
    public EditTextGSScMaxLengthFiliter(int maxLength, Context context) {
        this.maxLength = maxLength;
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Lengths are byte counts of encodeNamebyGSSc's output, so one character may count as more
        // than one.
        int sourceLength = StringUtils.encodeNamebyGSSc(source.toString()).length;
        int destLength = StringUtils.encodeNamebyGSSc(dest.toString()).length;

        // When inserting at the start, an oversized or emoji input is dropped; the text after the
        // replaced range still counts toward the limit.
        if(dstart==0){
            // Counts only the text after the replaced range. For example, with maxLength 10, a
            // 3-byte source and an 8-byte tail, 3+8-1 = 10 is allowed, while a 9-byte tail makes
            // 11, which is rejected.
            if (sourceLength + StringUtils.encodeNamebyGSSc(dest.subSequence(dend, dest.length()).toString()).length - 1 > maxLength) {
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
            // Here the whole existing text counts, including any range being replaced, minus one.
            if (sourceLength + destLength-1 > maxLength) {
                ToastUtil.getInstance().showToast(mContext, R.string.name_exceeds_max_length);
                return "";
            }else
            {
                // The emoji check runs only once the length check has passed, so an emoji input
                // that is too long triggers the toast.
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
