package com.cydenex.mCamView2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's plain alert builder: an AppCompat AlertDialog.Builder in the light alert-dialog
 * theme (rounded, centered buttons on the phone layouts), used where the code builds its own
 * title/message/buttons dialog.
 */
public class AlertDialogiOSLike extends AlertDialog.Builder {

    public AlertDialogiOSLike(Context context) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }
}
