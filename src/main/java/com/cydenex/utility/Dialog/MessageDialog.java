/*
 * Wraps AlertCustomDialog into a title-and-message dialog with an OK button and, after
 * setNegativeVisble, a Cancel button. It reports the pressed button to an optional Callback.
 * Configure it with the chained setters before show(), which picks the one-button or two-button
 * layout.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.cydenex.mCamView2.R;

public class MessageDialog {

    /**
     * Receives the DialogInterface button constant: BUTTON_POSITIVE for OK, BUTTON_NEGATIVE for
     * Cancel or the custom cancel action.
     */
    public interface Callback {
        void onDialogClick(int dialogVal);
    }

    private Context mContext;
    private Callback mCallback;
    private AlertCustomDialog dialog;
    private String mTitleTxt;
    private String mMsgTxt;
    /**
     * Read only in show(), so setNegativeVisble has an effect only when called before it.
     */
    private boolean hasNegativeBtn = false;

    public MessageDialog(Context context, String title, String message) {
        mContext = context;
        mTitleTxt = title;
        mMsgTxt = message;
    }

    public MessageDialog setNegativeVisble() {
        hasNegativeBtn = true;
        return this;
    }

    public MessageDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Forwards whatever button value it gets, including negative ones; with no callback, clicks
     * are ignored.
     */
    private void notifyPositiveCallback(int which) {
        if (mCallback != null)
            mCallback.onDialogClick(which);
    }

    public void dismiss() {
        // dialog stays null until show() runs, so dismissing before that does nothing.
        if( dialog != null ) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    public void show() {
        if(hasNegativeBtn==false) {
            showDialogWithoutNegative();
        } else {
            showDialogWithNegative();
        }
    }

    private void showDialogWithoutNegative() {
        dialog = new AlertCustomDialog(mContext)
                .setTitle(mTitleTxt)
                .setMessage(mMsgTxt)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    notifyPositiveCallback(which);
                })
                .overrideCustomCancelListener((dialog) -> {
                    // Even in the one-button layout, the custom cancel action reports
                    // BUTTON_NEGATIVE, so a callback can receive it without any Cancel button on
                    // screen.
                    notifyPositiveCallback(DialogInterface.BUTTON_NEGATIVE);

                    if ((dialog != null) && (dialog.isShowing())) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }

    private void showDialogWithNegative() {
        dialog = new AlertCustomDialog(mContext)
                .setTitle(mTitleTxt)
                .setMessage(mMsgTxt)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    notifyPositiveCallback(which);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    notifyPositiveCallback(which);
                })
                .overrideCustomCancelListener((dialog) -> {
                    notifyPositiveCallback(DialogInterface.BUTTON_NEGATIVE);

                    if ((dialog != null) && (dialog.isShowing())) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }



}
