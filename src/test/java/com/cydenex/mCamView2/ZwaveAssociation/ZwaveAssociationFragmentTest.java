package com.cydenex.mCamView2.ZwaveAssociation;

import static com.cydenex.mCamView2.SceneScreens.findText;
import static com.cydenex.mCamView2.ZwaveNewInfoListTest.click;
import static com.cydenex.mCamView2.ZwaveNewInfoListTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveNewInfoListTest;

import gsscstub.GsscState;
import gsscstub.handlers.ZwaveDeviceHandler;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The association groups of a device, edited from the device's page. */
@RunWith(AppTestRunner.class)
public class ZwaveAssociationFragmentTest {
    private FragmentActivity main;
    private RecyclerView groups;

    @Before
    public void openAssociationPage() {
        main = (FragmentActivity) AppStart.openHome(ZwaveNewInfoListTest.GATEWAY, "Gateway", "admin", "admin1234");
        main.findViewById(R.id.device_btn).performClick();
        waitUntil(() -> AppStart.visibleTexts(main).contains("Dimmer"), 15_000);
        Fragment device = ZwaveNewInfoListTest.openDevice(main, "Switch");
        click(device.getView(), main.getString(R.string.device_association));
        String tag = ZwaveAssociationFragment.class.getName();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null, 10_000);
        groups = main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> groupRow("On/Off control") != null, 5_000);
    }


    @Test
    public void addsADeviceToAGroup() {
        AlertDialog dialog = editGroup("On/Off control");
        ((CheckBox) findText(dialog.getWindow().getDecorView(), "Dimmer")).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> ((TextView) groupRow("On/Off control").findViewById(R.id.groupNodeIdText)).getText().toString().contains("Dimmer"), 10_000);
        assertEquals(List.of(1, 3), groupNodes(2));
    }

    /** The group takes two nodes, the gateway being one: a second device is refused. */
    @Test
    public void refusesMoreNodesThanTheGroupTakes() {
        AlertDialog dialog = editGroup("On/Off control");
        View choices = dialog.getWindow().getDecorView();
        ((CheckBox) findText(choices, "Dimmer")).setChecked(true);
        CheckBox bulb = (CheckBox) findText(choices, "Color Bulb");
        bulb.setChecked(true);

        assertFalse(bulb.isChecked());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(findText(warning.getWindow().getDecorView(), main.getString(R.string.device_group_select_max)));
        warning.dismiss();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> groupNodes(2).size() == 2, 10_000);
        assertEquals(List.of(1, 3), groupNodes(2));
    }

    /** A set the device refuses (here the group is gone from it) shows the failure alert. */
    @Test
    public void aRefusedSetShowsTheFailure() {
        AlertDialog dialog = editGroup("On/Off control");
        ((CheckBox) findText(dialog.getWindow().getDecorView(), "Dimmer")).setChecked(true);
        synchronized (GsscState.get()) {
            ZwaveDeviceHandler.groups(GsscState.get().camera(ZwaveNewInfoListTest.GATEWAY), 2).removeIf(group -> group.id == 2);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String failed = main.getString(R.string.set_zwave_failed);
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failed) != null, 10_000);
    }

    private AlertDialog editGroup(String name) {
        groupRow(name).findViewById(R.id.editImg).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private View groupRow(String name) {
        for (int i = 0; i < groups.getChildCount(); i++) {
            View row = groups.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.groupNameText)).getText())) {
                return row;
            }
        }
        return null;
    }

    private static List<Integer> groupNodes(int group) {
        synchronized (GsscState.get()) {
            return List.copyOf(ZwaveDeviceHandler.groups(GsscState.get().camera(ZwaveNewInfoListTest.GATEWAY), 2).get(group - 1).nodes);
        }
    }
}
