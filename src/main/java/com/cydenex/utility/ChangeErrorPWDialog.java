/*
 * Shows a modal password prompt whose OK, Cancel and optional Help buttons report back through two
 * callback interfaces. The dialog is built and shown in createDialog(), and only afterwards are
 * the button listeners replaced, so the dialog stays open until the entered text passes
 * validation. Callers must register a Callback2 through wantNeutralButton before createDialog for
 * the third button to exist. The dialog that was shown is kept so that dismiss() can close it
 * later.
 */
package com.cydenex.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;

public class ChangeErrorPWDialog {

    String _TAG = "ChangeErrorPWDialog";
    /**
     * Receives the password on a valid OK, and the Cancel event; set once by the constructor.
     */
    private Callback mCallBack;
    /**
     * Stays null unless wantNeutralButton was called, and that decides whether the neutral button
     * is created at all.
     */
    private Callback2 mCallBack2;
    Dialog accountDialog;
    private AlertCustomDialog mShownDialog;
    Context context;

    public ChangeErrorPWDialog(Context context, Callback callBack) {
        this.context = context;
        this.mCallBack=callBack;
    }

    public void wantNeutralButton(Callback2 callBack2) {
        this.mCallBack2= callBack2;
    }

    public ChangeErrorPWDialog createDialog() {
        View scanInfoLayout = LayoutInflater.from(context).inflate(R.layout.video_pw_dialog, null);
        EditText mEditText = scanInfoLayout.findViewById(R.id.password_edit);

        AlertCustomDialog alertDialog = new AlertCustomDialog(context);
        alertDialog.setTitle(R.string.lvideo_password_error)
                .setMessage(R.string.please_input_video_pw)
                .setView(scanInfoLayout)
                .setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> {

        })
        .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {

        });

        // The click handler here is only a placeholder: the button must exist before show() so
        // that getButton can find it afterwards.
        if (mCallBack2!=null){
            alertDialog.setNeutralButton(R.string.new_add_wifi_help_title, (dialogInterface, i) -> {

            });
        }
        // create() and show() must run before getButton, because the dialog's buttons are not
        // available until then.
        alertDialog.create();
        alertDialog.show();
        mShownDialog = alertDialog;

        // Button handlers are replaced after show() so the dialog only closes on valid input
        if (mCallBack2!=null){
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mEditText
                        .getWindowToken(), 0);
                alertDialog.dismiss();
                mCallBack2.setNeutralButton();
            });
        }


        // Validation order: empty text is rejected first, then text longer than 18 characters. For
        // example "abc" passes, while a 19-character entry leaves the dialog open and puts the
        // length message in the hint.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            boolean isVerify = true;

            String tempPassword = mEditText.getText().toString();
            if (tempPassword == null || tempPassword.isEmpty()) {
                isVerify = false;
                mEditText.setHint(R.string.video_password_cant_empty);
            }
            else if (tempPassword.length() > 18) {
                isVerify = false;
                mEditText.setHint(R.string.Max_password_length_is_18);
            }

            // The keyboard is hidden before dismissing, while the EditText still has a window
            // token.
            if (isVerify) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

                alertDialog.dismiss();
                mCallBack.onPositiveButton(tempPassword);
                return;
            }
        });
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            alertDialog.dismiss();
            mCallBack.onNegativeButton();
        });
        return this;
    }

    public void show(){
        try {
            accountDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If no dialog has been shown yet, the exception is caught and printed rather than thrown.
     */
    public void dismiss(){
        try {
            mShownDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface Callback {
        void onPositiveButton(String password);
        void onNegativeButton();
    }

    /**
     * The single method is called after the neutral button closes the dialog and hides the
     * keyboard.
     */
    public interface Callback2 {
        void setNeutralButton();
    }



}
