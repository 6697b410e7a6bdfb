/*
 * Declares a static hook that receives a button and a style string.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.widget.Button;

public class AbusButtonBinding {
    public static void setUpdateStyle(Button button,String styleString) {
    }
}
