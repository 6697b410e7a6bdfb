/*
 * Asks the user to rate the app and shows itself as soon as it is constructed. Choosing to rate
 * now or declining both record through AppUtils that the prompt was answered. The remind-later
 * button and the cancel listener record a later time instead.
 */
package com.cydenex.utility.Dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;

public class RateAppDialog {
    private Context mContext;
    private AlertCustomDialog dialog;

    public RateAppDialog(Context context) {
        mContext = context;
        dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.rate_this_app)
                .setMessage(R.string.rate_this_app_message)
                .setPositiveButton(R.string.rate_this_app_rate_now, (dialog, which) -> {
                    AppUtils.saveApplyRateApp(mContext);
                    // Tries the store app's market scheme first. If no activity handles it, the
                    // same package id is opened as a web store page.
                    String url = "market://details?id=" + context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + context.getPackageName())));
                    }

                })
                .setNegativeButton(R.string.rate_this_app_no_thanks, (dialog, which) -> {
                    AppUtils.saveApplyRateApp(mContext);
                })
                .setNeutralButton(R.string.remind_me_late, (dialog, which) -> {
                    AppUtils.saveRateAppLaterTime(mContext);
                })
                .overrideCustomCancelListener(dialog -> {
                    AppUtils.saveRateAppLaterTime(mContext);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }


}
