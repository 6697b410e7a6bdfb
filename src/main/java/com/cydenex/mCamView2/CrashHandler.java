/*
 * Handles uncaught exceptions by building a text report, logging it, sending the exception text to
 * the Firebase Crashlytics log, and then shutting the app down. The report holds the locale,
 * package version, build fields and internal storage totals appended by addInformation.
 * sendErrorMail stops background update work, sets the splash screen's thread stop flag, ends
 * native work, finishes every app task and kills the process.
 */
package com.cydenex.mCamView2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    /**
     * Static copy of the context given to the most recently constructed handler.
     */
    private static Context sharedContext;

    public CrashHandler(Context context)
    {
        this.context = context;
        sharedContext= context;
    }
    /**
     * StatFs for the data partition, used by both size methods.
     */
    private StatFs getStatFs() {
        File path = Environment.getDataDirectory();
        return new StatFs(path.getPath());
    }
    /**
     * Byte counts are block count times block size in long arithmetic; 1,000,000 blocks of 4096
     * bytes give 4,096,000,000, which is too large for an int.
     */
    @SuppressWarnings("deprecation")
    private long getAvailableInternalMemorySize(StatFs stat) {
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    @SuppressWarnings("deprecation")
    private long getTotalInternalMemorySize(StatFs stat) {
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    private void addInformation(StringBuilder message) {

        message.append("Locale: ").append(Locale.getDefault()).append('\n');
        // Package lookup failures are logged and replaced with a fallback line, so the rest of the
        // report is still built.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(context.getPackageName(),0);
            message.append("Version: ").append(pi.versionName).append('\n');
            message.append("Package: ").append(pi.packageName).append('\n');
        }
        catch (Exception e) {
            Log.e("CustomExceptionHandler", "Error", e);
            message.append("Could not get Version information for ").append(context.getPackageName());
        }
        message.append("Phone Model: ").append(android.os.Build.MODEL).append('\n');
        message.append("Android Version: ").append(android.os.Build.VERSION.RELEASE).append('\n');
        message.append("Board: ").append(android.os.Build.BOARD).append('\n');
        message.append("Brand: ").append(android.os.Build.BRAND).append('\n');
        message.append("Device: ").append(android.os.Build.DEVICE).append('\n');
        message.append("Host: ").append(android.os.Build.HOST).append('\n');
        message.append("ID: ").append(android.os.Build.ID).append('\n');
        message.append("Model: ").append(android.os.Build.MODEL).append('\n');
        message.append("Product: ").append(android.os.Build.PRODUCT).append('\n');
        message.append("Type: ").append(android.os.Build.TYPE).append('\n');
        StatFs stat = getStatFs();
        message.append("Total Internal memory: ").append(getTotalInternalMemorySize(stat)).append('\n');
        message.append("Available Internal memory: ").append(getAvailableInternalMemorySize(stat)).append('\n');
    }



    /**
     * Runs on the crashing thread; any failure while reporting is caught and logged, so the
     * handler itself does not throw.
     */
    public void uncaughtException(Thread t, Throwable e) {
        try {
            final StringBuilder errorReport = new StringBuilder();
            Date curDate = new Date();
            errorReport.append("Error Report collected on : ").append(curDate.toString()).append('\n').append('\n');
            errorReport.append("Informations :").append('\n');
            addInformation(errorReport);
            errorReport.append('\n').append('\n');
            errorReport.append("Stack:\n");
            errorReport.append('\n');
            errorReport.append("**** End of current Report ***");
            Log.e(CrashHandler.class.getName(), "Error while sendErrorMail" + errorReport);

            // Only e.toString() reaches Crashlytics, as a log line rather than as a recorded
            // exception.
            FirebaseCrashlytics.getInstance().log(e.toString());
            sendErrorMail(errorReport );
        }
        catch (Throwable ne) {
            Log.e(CrashHandler.class.getName(), "Error while sending error e-mail", ne);
        }

    }

    /**
     * Stops background work, finishes the app tasks and kills the process after a crash.
     */
    public void sendErrorMail( StringBuilder ErrorContent         )
    {
        // Order: stop the update listener, set the 6039 thread flag, end native work, then finish
        // the tasks and kill the process.
        ZwaveDeviceUpdateListener.instance().stopAutoUpdate();
        SplashScreen.end_6039_thread = true;

        NativeGSSc.native_end();
        NativeGSSc.endThread(1);

        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            // The loop walks a copy of the task list, so finishing tasks inside it does not act on
            // the list being walked.
            ArrayList<ActivityManager.AppTask> copiedTasks = new ArrayList<>(appTasks);

            for (ActivityManager.AppTask task : copiedTasks) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                Log.i("CrashHandler", "ActivityManager found task:" + taskInfo.baseActivity);
                task.finishAndRemoveTask();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Kills this process as soon as the tasks have been finished.
        android.os.Process.killProcess(android.os.Process.myPid());

        new Thread(){

            public void run()   {
                AlertDialogiOSLike alertD  = new AlertDialogiOSLike(context);
                // Looper.prepare and Looper.loop give this non-main thread a message loop, so the
                // dialog can be shown from it.
                Looper.prepare();
                alertD.setTitle("Sorry...!");
                alertD.create();
                alertD.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertD.setPositiveButton("Report",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertD.setMessage("Oops,Your application has crashed");
                alertD.show();
                Looper.loop();
            }
        }.start();

    }
}
