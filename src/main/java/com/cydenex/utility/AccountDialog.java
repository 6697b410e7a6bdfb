package com.cydenex.utility;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.R;

/**
 * Asks for an administrator account and password. OK hands both texts, as typed, to
 * Callback.onPositiveButton; Cancel calls onNegativeButton. The dialog cannot be dismissed
 * otherwise. Without a title it is titled "Authentication" and asks for the administrator
 * username and password.
 */
public class AccountDialog {

    public interface Callback {
        void onPositiveButton(String account, String password);

        default void onNegativeButton() {
        }
    }

    private final Context mContext;
    private final String mTitle;
    private final String mMessage;
    private final Callback mCallback;

    public AccountDialog(Context context, Callback callback) {
        this(context, context.getResources().getString(R.string.authentication),
                context.getResources().getString(R.string.please_enter_your_administrator_username_and_pw), callback);
    }

    public AccountDialog(Context context, String title, String message, Callback callback) {
        mContext = context;
        mTitle = title;
        mMessage = message;
        mCallback = callback;
    }

    public AlertDialog createDialog() {
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, 0, padding, 0);

        EditText accountEdit = new EditText(mContext);
        accountEdit.setSingleLine(true);
        accountEdit.setHint(R.string.account_dialog_account_hint);
        accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        layout.addView(accountEdit);

        EditText passwordEdit = new EditText(mContext);
        passwordEdit.setSingleLine(true);
        passwordEdit.setHint(R.string.account_dialog_password_hint);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(passwordEdit);

        return new AlertDialogiOSLike(mContext)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.onPositiveButton(accountEdit.getText().toString(), passwordEdit.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.onNegativeButton();
                    }
                })
                .create();
    }
}
