package com.cydenex.mCamView2;

import android.app.Application;

public class MyApplication extends Application {
    public static boolean isInPictureInPictureMode = false;
}
