/*
 * A text watcher that enforces a character limit on one EditText, 24 unless another value is
 * given. It keeps the last text that fit and, when an edit goes over, shows a toast and puts that
 * text back.
 */
package com.cydenex.utility;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cydenex.mCamView2.R;

import java.util.regex.Pattern;

public class EditTextLimitWatcher implements TextWatcher {
     private String reg = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
     private Pattern pattern = Pattern.compile(reg);

    private int maxLength;
    /**
     * The last text within the limit; it starts as the field's text when the watcher is built.
     */
    private String backupText;
    private EditText mEditText;
    private Context mContext;
    private final int FIXED_MAXLEN = 24;

    /**
     * 描述:预设输入框可以输入的最大长度.
     *
     * @param context the context
     * @param maxLength the max length
     * @param editText the edit text
     */
    public EditTextLimitWatcher(Context context, int maxLength, EditText editText) {
        mContext = context;
        this.maxLength = maxLength;
        mEditText = editText;
        // The EditText must not be null here; its current text becomes the first fallback.
        backupText = mEditText.getText().toString();
    }

    /**
     * 输入长度限制 最大长度为24
     *
     * @param context the context
     * @param editText the edit text
     */
    public EditTextLimitWatcher(Context context, EditText editText) {
        mContext = context;
        maxLength = FIXED_MAXLEN;
        mEditText = editText;
        backupText = mEditText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editText = s.toString();
        // Counts UTF-16 chars. Restoring the text with setText fires this method again with the
        // backup, which fits, so it is stored again and the loop ends.
        if (s.toString().length() > maxLength) {
            ToastUtil.getInstance().showToast(mContext, R.string.name_exceeds_max_length);
            mEditText.setText(backupText);
        } else {
            // Text within the limit, including exactly maxLength, becomes the new fallback.
            backupText = editText;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
