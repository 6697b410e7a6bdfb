package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.BackupRestore.BackupRestoreFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The resources as the program shows them: placeholder art and the format strings filled in. */
@RunWith(AppTestRunner.class)
public class ResourcesShownTest {

    @Test
    public void theFirstRunGuideShowsItsPicture() {
        AppStart.grantStorage();
        Activity guide = AppStart.runSplashOut(AppStart.launchSplash());
        ImageView picture = guide.findViewById(R.id.imgView);
        assertEquals(R.drawable.howtouse_1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertTrue(picture.getDrawable().getIntrinsicWidth() > 0 && picture.getDrawable().getIntrinsicHeight() > 0);
    }

    @Test
    public void theRestoreDialogNamesTheHome() {
        FragmentActivity main = (FragmentActivity) AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        main.findViewById(R.id.menu_btn).performClick();
        shown(main, OtherSettingsFragment.class).getView().findViewById(R.id.settings_hub_backup).performClick();
        shown(main, BackupRestoreFragment.class).getView().findViewById(R.id.restore_btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog restore = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(restore).contains("Enter the camera ID and administrator account of the camera"
                + " whose settings you want to restore to Gateway."));
    }

    /** The fragment of that class once its view is there (screens are tagged with their class name). */
    private static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (int i = 0; i < 200; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
            if (fragment != null && fragment.getView() != null) {
                return fragment;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
