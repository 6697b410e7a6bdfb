package com.cydenex.utility;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities (SVBaseActivity adds each one in onCreate and removes it in
 * onDestroy) so they can be closed together: all of them before a restart, or the live-video
 * pages before an incoming call page opens.
 */
public class ActivityController {

    private static ActivityController instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityController() {
    }

    public static synchronized ActivityController getInstance() {
        if (instance == null) {
            instance = new ActivityController();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity whose class name contains "Live" (the live video pages).
     */
    public synchronized void finishLiveActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().contains("Live") && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity and forgets them.
     */
    public synchronized void deleteAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
