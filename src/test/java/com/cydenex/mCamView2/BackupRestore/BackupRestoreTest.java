package com.cydenex.mCamView2.BackupRestore;

import static com.cydenex.mCamView2.SettingsScreens.fragment;
import static com.cydenex.mCamView2.SettingsScreens.openRow;
import static com.cydenex.mCamView2.SettingsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SettingsScreens;

import gsscstub.GsscState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * The gateway is backed up; after a change it is restored from that backup, which
 * the gateway refuses with a wrong password of the gateway backed up.
 */
@RunWith(AppTestRunner.class)
public class BackupRestoreTest {

    private static int users() {
        GsscState state = GsscState.get();
        synchronized (state) {
            return state.camera("100000001").users.size();
        }
    }

    private static void restore(FragmentActivity main, String password) {
        fragment(main, BackupRestoreFragment.class).getView().findViewById(R.id.restore_btn).performClick();
        AlertDialog dialog = SettingsScreens.dialog();
        ((EditText) dialog.findViewById(R.id.camId)).setText("100000001");
        ((EditText) dialog.findViewById(R.id.adminAccount)).setText("admin");
        ((EditText) dialog.findViewById(R.id.adminPw)).setText(password);
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void theGatewayIsBackedUpAndRestored() {
        FragmentActivity main = SettingsScreens.openGatewayHub();
        BackupRestoreFragment backup = openRow(main, R.id.settings_hub_backup, BackupRestoreFragment.class);
        String finished = main.getString(R.string.othersetting_backup) + " " + main.getString(R.string.admin_finished);
        backup.getView().findViewById(R.id.backupNowBtn).performClick();
        waitFor(() -> finished.equals(ShadowToast.getTextOfLatestToast()), "the backup did not finish");

        GsscState state = GsscState.get();
        synchronized (state) {
            state.camera("100000001").users.put(1, new GsscState.User(1, "guest", "guest123", 1));
        }
        restore(main, "wrong");
        waitFor(() -> SettingsScreens.dialogText().contains(main.getString(R.string.fail_code_remote_pass_error)),
                "a wrong password of the gateway backed up was not refused");
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, users());

        restore(main, "admin1234");
        waitFor(() -> users() == 0, "the backup was not restored");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.othersetting_restore)),
                "the restore did not finish");
        assertTrue(SettingsScreens.isShown(main, BackupRestoreFragment.class));
    }
}
