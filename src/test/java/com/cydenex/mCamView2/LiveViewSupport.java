package com.cydenex.mCamView2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.cydenex.utility.AESUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the live-video and doorbell tests. */
final class LiveViewSupport {

    private LiveViewSupport() {
    }

    /** A camera the user added before (video password 123456, admin login), stored as the app stores it. */
    static void storeCamera(String camId, String name, String homeId, int modelId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                CameraInfo info = r.createObject(CameraInfo.class, camId);
                info.setHomeId(homeId);
                info.setName(name);
                info.setModel_id(modelId);
                info.setPassword(AESUtils.encryptDecryptString("123456"));
                info.setSave_account(AESUtils.encryptDecryptString("admin"));
                info.setSave_password(AESUtils.encryptDecryptString("admin1234"));
                info.setPath(AppStart.app().getFileStreamPath(camId).toString());
                info.setIndexPosition(r.where(CameraInfo.class).findAll().size() + 1000);
            });
        }
    }

    /**
     * What the system's renderer does once a TextureView is drawn (never under Robolectric): it
     * gives the view its SurfaceTexture and tells the view's listener.
     */
    static void showSurface(TextureView view) {
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
    }

    /** Lets the main looper and the engine stand-in run until the condition holds. */
    static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
