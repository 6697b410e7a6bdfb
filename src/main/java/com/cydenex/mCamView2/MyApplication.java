package com.cydenex.mCamView2;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cydenex.GSSc.GSScNativeManager;
import com.cydenex.utility.AppUtils;

import io.realm.Realm;

/**
 * Sets up at start what the classes expect: the application context for AppUtils, Realm, the
 * engine's (GSSc's) context (SplashScreen starts the engine), and the network watcher CheckInternet.
 */
public class MyApplication extends Application {
    public static boolean isInPictureInPictureMode = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.mContext1 = getApplicationContext();
        Realm.init(this);
        GSScNativeManager.getInstance().setApplicationContext(this);
        // CheckInternet tells its observers when the network comes and goes.
        registerReceiver(CheckInternet.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
