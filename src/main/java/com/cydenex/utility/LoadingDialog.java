package com.cydenex.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A modal "please wait" dialog that the user cannot cancel.
 * The second constructor argument is the window gravity of the spinner; -1 means centered, and 0
 * makes an invisible dialog: no spinner and no dimming, it only blocks touches while work runs.
 * The spinner fades in after the animator start delay (500 ms unless set), so short waits do not
 * flash it. With a dismiss time set, the dialog closes by itself that long after it was shown.
 */
public class LoadingDialog extends Dialog {

    private static final long DEFAULT_ANIMATOR_START_DELAY = 500;

    private final boolean invisible;
    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long animatorStartDelay = DEFAULT_ANIMATOR_START_DELAY;
    private long dismissTime = 0;

    private final Runnable dismissRunnable = () -> {
        if (isShowing()) {
            try {
                dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already removed with its activity
            }
        }
    };

    public LoadingDialog(Context context, int gravity) {
        super(context);
        invisible = gravity == 0;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        FrameLayout root = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity == -1 || invisible ? Gravity.CENTER : gravity);
            if (invisible) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void setAnimatorStartDelay(long delay) {
        animatorStartDelay = delay;
    }

    public void setDismissTime(long time) {
        dismissTime = time;
    }

    @Override
    public void show() {
        super.show();
        if (!invisible) {
            progressBar.setAlpha(0f);
            progressBar.animate().alpha(1f).setStartDelay(animatorStartDelay).setDuration(200).start();
        }
        handler.removeCallbacks(dismissRunnable);
        if (dismissTime > 0) {
            handler.postDelayed(dismissRunnable, dismissTime);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        super.dismiss();
    }
}
