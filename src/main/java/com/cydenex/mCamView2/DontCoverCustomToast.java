package com.cydenex.mCamView2;

import android.content.Context;
import android.widget.Toast;

public class DontCoverCustomToast {

    public  Toast mToast;

    // Reuses a single Toast so a new message replaces the shown one
    public void showToast(Context ctx,String msg, int t)
    {

        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(ctx, msg, t);
        }

        mToast.show();
    }

    public void cancelToast()
    {
        if (mToast != null) mToast.cancel();
    }
}
