package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The camera list of the integration page: adding a camera, grouping it, opening the group. */
@RunWith(AppTestRunner.class)
public class NewCameraListIntegrationPageTest {

    @Test
    public void aCameraAddedToTheListGoesIntoAGroupThatOpensToShowIt() {
        AppStart.markInstalled();
        Activity checkPoint = AppStart.startScreen(new Intent(AppStart.app(), IntentCheckPointActivity.class));
        Activity list = AppStart.startScreen(AppStart.waitForStartedActivity(checkPoint, 5000));

        list.findViewById(R.id.add_camera_btn).performClick();
        choose(DialogInterface.BUTTON_POSITIVE);
        Intent toAdd = AppStart.waitForStartedActivity(list, 2000);
        Activity add = AppStart.startScreen(toAdd);
        add.findViewById(R.id.manual_button).performClick();
        ProgramSteps.run(300);
        ProgramSteps.enterCamera(add, "Porch", "100000201", "123456");
        ProgramSteps.returnResult(add, list, toAdd, 2000);
        assertShows(list, "Porch");

        list.findViewById(R.id.add_camera_btn).performClick();
        choose(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ProgramSteps.find(name.getWindow().getDecorView(), EditText.class).setText("Front");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertShows(list, "Front");

        list.findViewById(R.id.editBtn).performClick();
        PopupMenu edit = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(edit).getOnMenuItemClickListener().onMenuItemClick(edit.getMenu().findItem(R.id.add_camera));
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        CheckBox porch = ProgramSteps.find(pick.getWindow().getDecorView(), CheckBox.class);
        assertEquals("Porch", porch.getText().toString());
        porch.setChecked(true);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramSteps.run(1500);

        list.findViewById(R.id.groupScale).performClick();
        assertShows(list, "Porch");
    }

    @Test
    public void aPickLeftByBackIsNotAddedByTheNextPicker() {
        AppStart.markInstalled();
        Activity checkPoint = AppStart.startScreen(new Intent(AppStart.app(), IntentCheckPointActivity.class));
        Activity list = AppStart.startScreen(AppStart.waitForStartedActivity(checkPoint, 5000));
        list.findViewById(R.id.add_camera_btn).performClick();
        choose(DialogInterface.BUTTON_POSITIVE);
        Intent toAdd = AppStart.waitForStartedActivity(list, 2000);
        Activity add = AppStart.startScreen(toAdd);
        add.findViewById(R.id.manual_button).performClick();
        ProgramSteps.run(300);
        ProgramSteps.enterCamera(add, "Porch", "100000201", "123456");
        ProgramSteps.returnResult(add, list, toAdd, 2000);
        list.findViewById(R.id.add_camera_btn).performClick();
        choose(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ProgramSteps.find(name.getWindow().getDecorView(), EditText.class).setText("Front");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertShows(list, "Front");

        // Porch is checked, the picker left with Back; the next picker's OK has nothing checked
        for (int round = 0; round < 2; round++) {
            list.findViewById(R.id.editBtn).performClick();
            PopupMenu edit = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(edit).getOnMenuItemClickListener().onMenuItemClick(edit.getMenu().findItem(R.id.add_camera));
            AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
            if (round == 0) {
                ProgramSteps.find(pick.getWindow().getDecorView(), CheckBox.class).setChecked(true);
                pick.cancel();
            } else {
                pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            ProgramSteps.run(1500);
        }
        assertShows(list, "Porch");
    }

    /** Presses a button of the add dialog (positive: a camera, negative: a group). */
    private static void choose(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ProgramSteps.run(100);
    }

    private static void assertShows(Activity activity, String text) {
        ProgramSteps.runUntil(() -> AppStart.visibleTexts(activity).contains(text), 3000);
        assertTrue(AppStart.visibleTexts(activity).toString(), AppStart.visibleTexts(activity).contains(text));
    }
}
