package com.cydenex.mCamView2;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The README's start command: `mvn -q test -Dtest=StartProgram` starts the program under
 * Robolectric (MyApplication, then SplashScreen), runs the splash timer out and prints the
 * visible texts of SplashScreen and of the screen it opens. By default it is a later launch with
 * one home stored before the start; -Dstart.firstInstall=true starts as after a first install.
 * Not named *Test, so the default test run leaves it out (the tests cover the same path).
 */
@RunWith(AppTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        if (!Boolean.getBoolean("start.firstInstall")) {
            AppStart.markInstalled();
            AppStart.storeHome("000000001", "Home");
        }
        AppStart.grantStorage();
        Activity splash = AppStart.launchSplash();
        print(splash);
        Activity next = AppStart.runSplashOut(splash);
        if (next == null) {
            System.out.println("SplashScreen opened no screen");
        } else {
            print(next);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : AppStart.visibleTexts(activity)) {
            System.out.println("   " + text);
        }
    }
}
