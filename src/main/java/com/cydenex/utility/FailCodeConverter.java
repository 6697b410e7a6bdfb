package com.cydenex.utility;

import android.content.res.Resources;

import com.cydenex.mCamView2.R;

/**
 * Text for a fail code that a camera or gateway put in its reply (the replies' hasFailCode case).
 * Codes with a message of their own get it; any other code gets the generic "operation failed"
 * text followed by the code, so the user can still report which failure happened.
 */
public class FailCodeConverter {

    /** Remote access password error. */
    private static final int FAIL_REMOTE_PASS_ERROR = 20;
    /** The device still answers, so it cannot be removed by an exclusion. */
    private static final int FAIL_DEVICE_ALIVE_REMOVE = 21;

    public static String toString(Resources resources, int failCode) {
        switch (failCode) {
            case FAIL_REMOTE_PASS_ERROR:
                return resources.getString(R.string.fail_code_remote_pass_error);
            case FAIL_DEVICE_ALIVE_REMOVE:
                return resources.getString(R.string.fail_code_device_alive_remove);
            default:
                return resources.getString(R.string.fail_code_operation_failed) + " (" + failCode + ")";
        }
    }
}
