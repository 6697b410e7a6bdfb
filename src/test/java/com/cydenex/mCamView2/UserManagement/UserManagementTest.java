package com.cydenex.mCamView2.UserManagement;

import static com.cydenex.mCamView2.SettingsScreens.fragment;
import static com.cydenex.mCamView2.SettingsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SettingsScreens;

import gsscstub.GsscState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The gateway's admin adds a user account and removes it again. */
@RunWith(AppTestRunner.class)
public class UserManagementTest {
    @Before
    public void gatewayWithUserManagement() {
        GsscState state = GsscState.get();
        synchronized (state) {
            state.camera("100000001").functionBits[3] |= 1 << 5;
        }
    }

    private static List<String> accounts() {
        GsscState state = GsscState.get();
        synchronized (state) {
            List<String> names = new ArrayList<>();
            state.camera("100000001").users.values().forEach(user -> names.add(user.account));
            return names;
        }
    }

    @Test
    public void theAdminAddsAUserAndRemovesIt() {
        FragmentActivity main = SettingsScreens.openGatewayHub();
        View row = fragment(main, OtherSettingsFragment.class).getView().findViewById(R.id.settings_hub_users);
        waitFor(row::isShown, "the admin's authority was not read");
        row.performClick();
        UserManagementFragment users = fragment(main, UserManagementFragment.class);
        View add = users.getView().findViewById(R.id.emptyAddLayout);
        waitFor(add::isShown, "the gateway's (empty) user list is not shown");

        add.performClick();
        UserDetailFragment detail = fragment(main, UserDetailFragment.class);
        ((EditText) detail.getView().findViewById(R.id.nameEditText)).setText("guest");
        ((EditText) detail.getView().findViewById(R.id.pwEditText)).setText("guest123");
        detail.getView().findViewById(R.id.detailUpdate).performClick();
        waitFor(() -> !SettingsScreens.isShown(main, UserDetailFragment.class), "the user was not added");
        waitFor(() -> AppStart.visibleTexts(main).contains("guest"), "the new user is not listed");
        assertEquals(List.of("guest"), accounts());

        users.getView().findViewById(R.id.zwave_remove).performClick();
        RecyclerView list = users.getView().findViewById(R.id.recyclerView);
        SettingsScreens.idle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(main).contains("guest") && list.getChildAt(i).findViewById(R.id.userName) != null
                    && "guest".contentEquals(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.userName)).getText())) {
                list.getChildAt(i).findViewById(R.id.deleteBtn).performClick();
            }
        }
        assertTrue(SettingsScreens.dialogText().contains("guest"));
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !AppStart.visibleTexts(main).contains("guest"), "the user is still listed");
        assertEquals(List.of(), accounts());
        assertFalse(AppStart.visibleTexts(main).contains("guest"));
    }
}
