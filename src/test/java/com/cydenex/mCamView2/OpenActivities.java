package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cydenex.utility.SVCameraOnlineStatusListener;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The test host's record of the activities a test leaves open. The whole suite runs in one
 * process, where a phone would have ended the app: AppTestRunner closes what a test left open
 * (finish, pause, stop, destroy and remove its window, as when the user leaves the app), so
 * that its listeners and threads end with it.
 */
final class OpenActivities implements Application.ActivityLifecycleCallbacks {
    private static final int CREATED = 1, STARTED = 2, RESUMED = 3;
    private final Map<Activity, Integer> states = new LinkedHashMap<>();

    private static OpenActivities current;

    /** Called by AppTestRunner in the test's sandbox once the application is set up. */
    static void track() {
        current = new OpenActivities();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(current);
    }

    /** Called by AppTestRunner in the test's sandbox after the test. */
    static void closeAll() {
        if (current == null) return;
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        List<Activity> open = new ArrayList<>(current.states.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            Integer state = current.states.get(activity);
            if (state == null) continue;
            try {
                activity.finish();
                if (state >= RESUMED) instrumentation.callActivityOnPause(activity);
                if (state >= STARTED) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
                // then its window goes, as the system removes it after onDestroy, so that no
                // later frame lays out (and binds) the views of a destroyed activity
                View decor = activity.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(decor);
                }
            } catch (RuntimeException e) {
                System.err.println("closing " + activity + ": " + e);
            }
        }
        ShadowLooper.idleMainLooper();
        // The players start the device-update listener of port 6038, and only the brand main pages
        // stop it; the home list starts the camera-status listener of port 6039, and nothing stops
        // it: both end here with the app, as with the app's process on a phone. (A test in another
        // sandbox, such as one with native graphics, would otherwise keep port 6039's datagrams.)
        ZwaveDeviceUpdateListener.instance().stopAutoUpdate();
        SVCameraOnlineStatusListener.instance().stopListener();
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(current);
        current = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        states.put(activity, CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        states.put(activity, STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        states.put(activity, RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        states.put(activity, STARTED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        states.put(activity, CREATED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        states.remove(activity);
    }
}
