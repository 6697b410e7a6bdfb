package com.cydenex.utility;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts through one Toast at a time: a new message replaces the one still on screen
 * instead of queueing behind it.
 */
public class ToastUtil {

    private static ToastUtil instance;
    private Toast toast;

    private ToastUtil() {
    }

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }
}
