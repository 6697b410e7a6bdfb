/*
 * Launch activity that prepares app-wide state and then forwards to the first real screen.
 * onCreate sets orientation from isTablet, starts network monitoring and the FCM token lookup,
 * updates camera flags and clears three tables in the default Realm, stores the screen size, and
 * restarts the native GSSc process. Navigation runs through defaultRun, posted on animationSplash
 * after _splashTime ms. It is posted straight from onCreate when both storage permissions are
 * already granted; otherwise it is posted only from onRequestPermissionsResult after a grant. The
 * public static fields are process-wide switches and values other classes can read;
 * StartTime2Activity reads disable_chash_handle.
 */
package com.cydenex.mCamView2;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.cydenex.GSSc.GSScNativeManager;
import com.cydenex.utility.AppErrorReporter;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

public class SplashScreen extends Activity {

    /**
     * Used as the postDelayed delay for defaultRun both in onCreate and after a permission grant,
     * so changing it moves both paths.
     */
    protected int _splashTime = 3200; // time to display the splash screen in ms
    RelativeLayout customLogo;
    ImageView customLogoImg;
    ImageView customization;
    RelativeLayout poppLogo;
    RelativeLayout mationLogo;
    private static final String _TAG = "mCamView-splash";

    /**
     * Read in onCreate before setContentView to choose sensor landscape or portrait; nothing in
     * this class assigns it, so it keeps whatever value was set earlier in the process.
     */
    public static boolean isTablet = false;
    public static boolean isFermaxCustomTablet = false;
    /**
     * Filled in onCreate from the default display metrics, in pixels; both stay 0 until a
     * SplashScreen has been created in this process.
     */
    public static int mobileWidth;
    public static int mobileHeight;

    /**
     * Compile-time switches. Several are defined as is_Gen, so changing is_Gen also changes
     * is_Haier, is_Eminent and is_Gen_Zplus together; is_AGCam and is_Solid feed the crash-handler
     * test in onCreate.
     */
    public static final boolean is_Gen = false;
    public static final boolean is_Zwave = false;
    public static final boolean is_AGCam = false;
    public static final boolean is_PCI = false;
    public static final boolean is_Solid = false;
    public static final boolean is_EzTech = false;
    public static final boolean is_Jensen = false;
    public static final boolean is_KaGa = false;
    public static final boolean is_Haier = is_Gen;
    public static final boolean is_Prolink = false;
    public static final boolean is_Lega = false;
    public static final boolean is_Monocam = false;
    public static final boolean is_LorexPing = false;
    public static final boolean is_Eminent = is_Gen;
    public static final boolean is_GTC = false;
    public static final boolean is_YesCamView = false;
    public static final boolean is_Gen_Zplus = is_Gen;
    public static final boolean is_EU_Zplus = false;
    public static final boolean is_use_HD = false;
    public static final boolean is_Pci_Zplus = true;
    public static final boolean is_JSS = false;
    public static final boolean is_iCare = false;
    public static final boolean is_POMview = false;
    public static final boolean is_Privacy = false;

    public static final boolean is_Custom_HomeMode = true;
    public static final boolean is_Custom_Add_Cam = true;
    public static final boolean is_YesView = false;
    public static final boolean is_Custom_Add_Device = true;

    /**
     * Starts true and is only set false by regitstrationId; onCreate reads it right after that
     * call to decide whether to start the FCM keep-alive timer.
     */
    public static boolean hasGoogleService = true;
    public static boolean isSamsungExynos = false;
    public static boolean pauseLocalSearch;
    public static boolean showBuildTimeString;

    /**
     * Written only by the FCM success listener, which runs after getToken completes, so it keeps
     * its initial value right after onCreate and if the token task fails.
     */
    public static String registrationId = "";
    /**
     * Set synchronously in regitstrationId from AppUtils.getAppMixDeviceUdid.
     */
    public static String deviceId = "";


    /**
     * While true, onCreate here and StartTime2Activity both skip installing CrashHandler as the
     * default uncaught-exception handler.
     */
    public static boolean disable_chash_handle = true;
    public static int enableTransData;
    /**
     * Replaced by a fresh AnimatorSet on each initAnimation call.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    private ObjectAnimator scaleYDevice;
    private ObjectAnimator scaleXDevice;
    /**
     * Makes animIcon visible and starts the zoom animation; navigation then happens in that
     * animation's end listener, not here.
     */
    private Runnable animationRun = () -> {
        ImageView animIcon = this.findViewById(R.id.animIcon);
        animIcon.setVisibility(View.VISIBLE);
        initAnimation(animIcon);
    };
    /**
     * Sends a first install or app update to New_directions after saving the install and version
     * markers, and any other launch to NewHomeListPage; finish() drops the splash from the back
     * stack either way.
     */
    private Runnable defaultRun = () -> {
        if (AppUtils.isFistInstall(SplashScreen.this) || AppUtils.isAppUpdate(SplashScreen.this)) {
            AppUtils.saveFirstInstall(SplashScreen.this);
            AppUtils.saveAppVison(SplashScreen.this);
            startActivity(new Intent(SplashScreen.this, New_directions.class));
        } else {
            startActivity(new Intent(SplashScreen.this, NewHomeListPage.class));
        }
        SplashScreen.this.finish();
    };

    /**
     * Request code 100, used by both the first request and the re-request after a denial, so both
     * results land in the same branch of onRequestPermissionsResult.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 100;
    /**
     * Set true in onCreate; nothing in this class sets it back.
     */
    public static boolean run_splash;
    public static volatile boolean NativeGSSc_is_running;

    /**
     * Gets a copy of the launch extras only when they carry isHdPush true; otherwise it stays an
     * empty Intent.
     */
    private Intent HdIntent;
    public static boolean end_6039_thread;
    /**
     * Static, so the instance built in loadGssc outlives this activity.
     */
    public static ProcessKiller psKiller;
    String language;
    String run_directions;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * defaultRun runs on the main thread.
     */
    private Handler animationSplash = new Handler();

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        // Orientation is requested before setContentView so the layout is inflated in the chosen
        // orientation.
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.splash);
        FirmwareUpgradeParser.getInstance().downloadChangeModelFormJson();
        run_splash = true;

        // With disable_chash_handle currently true, this block is skipped; it also requires both
        // is_AGCam and is_Solid to be false.
        if (!disable_chash_handle && !is_AGCam && !is_Solid) {

            CrashHandler crashHandler = new CrashHandler(this);
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
        // Clears any earlier FCM keep-alive timer first; a new one is set below only if
        // hasGoogleService is still true after regitstrationId.
        AppUtils.cancelTimerForKeepFCM(this);
        language = getResources().getConfiguration().locale.getLanguage();
        LogUtils.i(_TAG, "language " + language);

        customization = findViewById(R.id.customization_pic);
        poppLogo = findViewById(R.id.popp_home_logo);
        mationLogo = findViewById(R.id.mation_logo);

        customLogo = findViewById(R.id.customLogo);
        customLogoImg = findViewById(R.id.customLogoImg);

        // Must run before the hasGoogleService check below, because it sets that flag false when
        // Google services are missing.
        regitstrationId();
        if (hasGoogleService) {
            AppUtils.setTimerForKeepFCM(this);
        }
        checkConnectNetworkType();

        Bundle bundle = getIntent().getExtras();
        HdIntent = new Intent();
        if (bundle != null) {
            if (bundle.getBoolean("isHdPush", false)) {
                Log.e("EricTest", "bundle isHdPush");
                HdIntent.putExtras(bundle);
            }
        }

        //判断是否有需要修改的攝影機
        Realm realm = Realm.getDefaultInstance();
        // All three steps share one transaction, so their changes commit together.
        realm.executeTransaction(realm1 -> {
            // Every camera stored with isNeedToFWUpgrade 0 is switched to 1 on each launch;
            // cameras holding any other value are left alone.
            RealmResults<CameraInfo> aRealmResults = realm1.where(CameraInfo.class).equalTo("isNeedToFWUpgrade", 0).findAll();
            if (aRealmResults.size() > 0) {
                for (CameraInfo camera : aRealmResults) {
                    camera.setIsNeedToFWUpgrade(1);
                }
            }

            // One-time step guarded by a saved preference. Bit 0x02 of push_event turns on
            // doorbell push: push_event 3 (binary 11) sets it to 1, while push_event 1 leaves it
            // unchanged rather than setting it to 0.
            if (!AppUtils.isApplyDoorbellPush(SplashScreen.this)) {
                RealmResults<CameraInfo> allCameras = realm1.where(CameraInfo.class).findAll();
                if (allCameras.size() > 0) {
                    for (CameraInfo camera : allCameras) {
                        int push_event = camera.getPush_event();
                        if ((push_event & 0x02) == 0x02) {
                            camera.setIsEnableDoorbellPush(1);
                        }
                    }
                }
                AppUtils.saveApplyDoorbellPush(SplashScreen.this);
            }

            // 删除本地数据库相关表格
            realm1.where(CmdClassInfo.class).findAll().deleteAllFromRealm();
            realm1.where(SceneCmdClass.class).findAll().deleteAllFromRealm();
            realm1.where(SelectSubCameraInfo.class).findAll().deleteAllFromRealm();

        });
        // Each getDefaultInstance must be paired with close; executeTransaction has already
        // committed by this point.
        realm.close();

        // Stores the raw pixel size in the statics so other classes can read it without a Context.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mobileWidth = metrics.widthPixels;
        mobileHeight = metrics.heightPixels;

        handleSplashImage();

        AppUtils.saveAppFirstRunTime(this);
        AppUtils.saveRateAppLaterTime(this);
        // Runs before the permission check, so the native process restarts whether or not storage
        // access is granted; after a later grant onRequestPermissionsResult restarts it again if
        // it is running.
        loadGssc();

        // Both permissions must already be granted to skip the request; otherwise navigation waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            animationSplash.postDelayed(defaultRun, _splashTime);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
        }

        Log.d("EricTest", "SplashScreen checkIsInDarkMode: " + AppUtils.checkIsInDarkMode(this));
    }

    private void handleSplashImage() {
    }

    private void checkConnectNetworkType() {
        CheckInternet.getInstance().checkActiveNetType(this);
        // 啟動網路監聽
        CheckInternet.getInstance().startCheck(this);
    }

    /**
     * Scales the icon from 1x to 50x on both axes at a linear rate. It waits 2000 ms, then runs
     * for 2000 ms, so it ends about 4 s after start. The end listener chooses a first-run or
     * regular screen the same way defaultRun does, but with different target activities.
     */
    private void initAnimation(ImageView icon) {

        // 纵向动画
        this.scaleYDevice = ObjectAnimator.ofFloat(icon, "scaleY",
                1.0f, 50F);
        this.scaleYDevice.setInterpolator(new LinearInterpolator());
        // 横向动画
        this.scaleXDevice = ObjectAnimator.ofFloat(icon, "scaleX",
                1.0f, 50F);
        this.scaleXDevice.setInterpolator(new LinearInterpolator());

        // A new set on each call stops listeners from an earlier call from piling up on the same
        // object.
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(this.scaleXDevice,
                this.scaleYDevice);
        this.animatorSet.setStartDelay(2000);
        // A duration set on the AnimatorSet overrides the durations of both child animators.
        this.animatorSet.setDuration(2000);

        this.animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LogUtils.i("EricTest", "onAnimationCancel: call");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtils.i("EricTest", "onAnimationEnd: call");
                if (AppUtils.isFistInstall(SplashScreen.this) || AppUtils.isAppUpdate(SplashScreen.this)) {
                    AppUtils.saveFirstInstall(SplashScreen.this);
                    AppUtils.saveAppVison(SplashScreen.this);
                    startActivity(new Intent(SplashScreen.this, AbusDirectionPage.class));

                } else {
                    startActivity(new Intent(SplashScreen.this, AbusCameraListActivity.class));
                }
                SplashScreen.this.finish();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        this.animatorSet.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is WRITE_EXTERNAL_STORAGE in both request arrays.
        // An empty result array, as when the request is interrupted, is handled as a denial.
        if (requestCode == WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.e(_TAG, "onRequestPermissionsResult  WRITE_EXTERNAL_STORAGE = 同意");
                // If GSSc is already running, it is stopped and started again with a 1500 ms pause
                // on the calling thread in between; if it is not running, nothing is started here.
                if (GSScNativeManager.getInstance().isRunning()) {
                    GSScNativeManager.getInstance().stopGSSc();
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    GSScNativeManager.getInstance().startGSSc();
                }
                animationSplash.postDelayed(defaultRun, _splashTime);
            } else {
                LogUtils.e(_TAG, "onRequestPermissionsResult  WRITE_EXTERNAL_STORAGE = 不同意");
                // OK re-requests WRITE_EXTERNAL_STORAGE with the same code while the system still
                // allows asking; otherwise a second dialog sends the user to the app's settings
                // page. Cancel or dismiss finishes the activity without navigating.
                new AlertCustomDialog(this).setTitle(R.string.warning)
                        .setMessage(R.string.permission_msg)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // 用户选择了拒绝，但没有选择“永远拒绝”
                                ActivityCompat.requestPermissions(SplashScreen.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        WRITE_EXTERNAL_STORAGE);
                            } else {
                                // 用户选择了拒绝并选择“永远拒绝”，引导用户至设置页手动授权
                                new AlertCustomDialog(this).setTitle(R.string.warning)
                                        .setMessage(R.string.permission_intent_msg)
                                        .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                            // Uri.fromParts with the package scheme yields
                                            // package:<this app's package name>, which opens this
                                            // app's details page.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                            // The settings page starts in its own task, and the
                                            // splash finishes right after, so returning from
                                            // settings does not resume this activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        })
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                            }
                        }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                    finish();
                })
                        .overrideCustomCancelListener(dialog -> {
                            finish();
                        })
                        .create()
                        .show();
            }
        }

        // The superclass call comes after the app-specific handling for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets isSamsungExynos when the lowercased CPU info contains the substring checked; nothing
     * here sets it back to false. It then starts the asynchronous FCM token fetch or clears
     * hasGoogleService, and stores deviceId synchronously.
     */
    private void regitstrationId() {

        if (AppUtils.ReadCPUInfo().toLowerCase().contains("exynos")) {
            SplashScreen.isSamsungExynos = true;
            Log.d("EricTest", "getDeviceInformation: is Samsung EXYNOS CPU...");
        }

        if (AppUtils.checkHasGoogleService(this)) {
            AppErrorReporter.reportLog("Has found Google service...");
            // getToken returns a Task; only a success listener is attached, so a failed fetch
            // leaves registrationId unchanged.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(registrationId -> {
                        SplashScreen.registrationId = registrationId;
                        AppErrorReporter.reportLog("Get FCM push token:" + SplashScreen.registrationId);

                    });
        } else {
            hasGoogleService = false;
            AppErrorReporter.reportLog("Not found Google service...");
        }


        deviceId = AppUtils.getAppMixDeviceUdid(this);
        AppErrorReporter.reportLog("Get deviceId:" + deviceId);
    }

    /**
     * Builds a one-table schema for camList with 28 column names and 28 matching types, paired by
     * index: f_camId at index 1 pairs with the primary-key type. It opens mCamView.db at version 2
     * through MySQLiteOpenHelper and selects all columns.
     */
    private void upgradeDB2Realm() {
        String[] tabels;
        String[][] table_cols;
        String[][] table_cols_types;

        tabels = new String[]{"camList"};
        table_cols = new String[][]{{"f_HomeId", "f_camId", "f_camName",
                "f_password", "f_streamingType", "f_updateIcon",
                "f_saveAdmin", "f_savaAccount", "f_savaPassword",
                "f_registrationId", "f_push_trigger", "f_support_sdCard",
                "f_support_speaker", "f_speaker_volume", "f_function_bits_0",
                "f_function_bits_1", "f_function_bits_2", "f_function_bits_3",
                "f_function_bits_4", "f_function_bits_5", "f_function_bits_6",
                "f_temperature_scale", "f_lorex_mute_status", "f_jss_live_alarm_status",
                "f_modelId", "f_is_use_gallery", "f_home_alarm_status",
                "f_privacy_mode"}};
        table_cols_types = new String[][]{{"text", "text  PRIMARY KEY", "text",
                "text", "integer default 0", "integer default 1",
                "integer default 0", "text", "text",
                "text", "integer", "integer",
                "integer", "integer", "integer",
                "integer", "integer", "integer",
                "integer", "integer", "integer",
                "integer", "integer", "integer",
                "integer", "integer", "integer",
                "integer"}};
        MySQLiteOpenHelper sqOpenHelper = new MySQLiteOpenHelper(this, "mCamView.db", null,
                2, tabels, table_cols, table_cols_types);
        //設定欄位
        String[] col = {"*"};
        sqOpenHelper.select(tabels[0], col, null, null, null, null, null);
    }

    private void loadGssc() {

        LogUtils.i(_TAG, "loadGssc: start");
        psKiller = new ProcessKiller(this.getPackageName(), this.getApplicationContext());
        try {
            // GSSc starts only when killProcess returns true; a false return or either exception
            // is logged and the start is skipped.
            if (psKiller.killProcess(this.getApplicationContext(), 3)) {
                GSScNativeManager.getInstance().startGSSc();
            } else {
                LogUtils.e(_TAG, "failed kill");
            }
        } catch (IOException e) {
            LogUtils.e(_TAG, e.toString());
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


}
