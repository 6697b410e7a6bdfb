package com.cydenex.mCamView2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * Test support: starts the program under Robolectric as the launcher does. Robolectric creates
 * MyApplication from the manifest; SplashScreen is launched, its timer is run out, and the screen
 * it opens is started with the Intent it sent.
 */
public final class AppStart {
    /** SplashScreen's timer (_splashTime). */
    public static final Duration SPLASH_TIME = Duration.ofMillis(3200);

    private AppStart() {
    }

    /**
     * Creates the content providers the manifest declares (Firebase's init provider), as a
     * phone does when the app's process starts; Robolectric creates none by itself.
     */
    static void startProviders() {
        org.robolectric.Robolectric.buildContentProvider(com.google.firebase.provider.FirebaseInitProvider.class).create();
    }

    /**
     * Lists the H.264 decoder every phone has (Robolectric's MediaCodecList is empty, and ExoPlayer
     * plays no track the phone cannot decode); Robolectric's codec passes the frames through.
     */
    static void listDecoders() {
        String name = "c2.android.avc.decoder";
        MediaCodecInfo.CodecProfileLevel baseline = new MediaCodecInfo.CodecProfileLevel();
        baseline.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsSoftwareOnly(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{baseline})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build()).build());
        ShadowMediaCodec.addDecoder(name,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** As on a launch after the first: the guide of this version was seen. */
    public static void markInstalled() {
        AppUtils.saveFirstInstall(app());
        AppUtils.saveAppVison(app());
    }

    /** The user has allowed storage access (SplashScreen asks for it otherwise). */
    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Stores a home (a camera that is its own home) in Realm, at the end of the list. */
    public static void storeHome(String camId, String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo info = r.createObject(CameraInfo.class, camId);
            info.setHomeId(camId);
            info.setName(name);
            info.setPath(app().getFileStreamPath(camId).toString());
            info.setIndexPosition(r.where(CameraInfo.class).findAll().size() - 1);
        });
        realm.close();
    }

    /**
     * Starts the program on a later launch with the home stored (its owner account as the login
     * dialog stores it), taps the home in the home list and returns the main page it opens
     * once the engine stand-in has answered the login.
     */
    public static Activity openHome(String camId, String name, String account, String password) {
        markInstalled();
        grantStorage();
        storeHome(camId, name);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo info = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            info.setSave_account(AESUtils.encryptDecryptString(account));
            info.setSave_password(AESUtils.encryptDecryptString(password));
        });
        realm.close();
        Activity list = runSplashOut(launchSplash());
        tapHome(list, name);
        return startScreen(waitForStartedActivity(list, 10_000));
    }

    /** Taps the icon of the home list's row that shows the name. */
    public static void tapHome(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(rows.getChildAt(i), texts);
            if (texts.contains(name)) {
                rows.getChildAt(i).findViewById(R.id.homeIcon).performClick();
                return;
            }
        }
        throw new AssertionError("the home list shows no " + name);
    }

    /** Lets the main looper run until the activity starts another one (or the time is up). */
    public static Intent waitForStartedActivity(Activity activity, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (next == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
        }
        return next;
    }

    public static Activity launchSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashScreen.class);
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    /** A later launch from the launcher, waited for until the GSSc engine's thread runs. */
    public static void launchUntilGsscRuns() throws InterruptedException {
        markInstalled();
        grantStorage();
        launchSplash();
        long end = System.currentTimeMillis() + 10_000;
        while (NativeGSSc.native_get_thread_status() != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        if (NativeGSSc.native_get_thread_status() != 1) {
            throw new AssertionError("GSSc does not run after the start");
        }
    }

    /** Runs the splash timer out and starts the screen SplashScreen opened (null: none). */
    public static Activity runSplashOut(Activity splash) {
        ShadowLooper.idleMainLooper(SPLASH_TIME.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : startScreen(next);
    }

    /** Starts the activity an Intent names, as the system would, and lets its first frame run. */
    @SuppressWarnings("unchecked")
    public static Activity startScreen(Intent intent) {
        try {
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Swipes across the guide's pages with touch events through the window: right to left
     * (toNext), or left to right. Returns the resource of the picture then shown.
     */
    public static int swipeGuide(Activity guide, boolean toNext) {
        ViewFlipper pages = guide.findViewById(R.id.dirctions_flipper);
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        float y = at[1] + pages.getHeight() / 2f;
        float from = at[0] + pages.getWidth() * (toNext ? 0.8f : 0.2f);
        float to = at[0] + pages.getWidth() * (toNext ? 0.2f : 0.8f);
        long down = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 5; step++) {
            guide.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    from + (to - from) * step / 5, y, 0));
        }
        guide.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper();
        ImageView picture = pages.getCurrentView().findViewById(R.id.imgView);
        return shadowOf(picture.getDrawable() != null ? picture.getDrawable() : picture.getBackground()).getCreatedFromResId();
    }

    /** The texts the screen shows: every shown TextView (buttons included) with text. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts a dialog shows. */
    public static List<String> visibleTexts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
