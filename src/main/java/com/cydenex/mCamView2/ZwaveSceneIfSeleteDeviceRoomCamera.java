package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.mCamView2.HDFragments.SceneIfSelectionFragment;
import com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

/**
 * The "if" selection of a scene as a page of its own (opened by ZwaveSceneIfThenWhen): hosts
 * SceneIfSelectionFragment, which adds the chosen event to the selected scene. The page ends with
 * it, with RESULT_OK.
 */
public class ZwaveSceneIfSeleteDeviceRoomCamera extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.rightFrameLayout);
        setContentView(frame);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof SceneIfSelectionFragment && !isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rightFrameLayout, SceneIfSelectionFragment.newInstance(args), SceneIfSelectionFragment.class.getName())
                    .commit();
        }
    }

    /** OK of the room sensor dialog: the room's sensor value the scene waits for. */
    public void sensorSettingConfirm(View dialogView,
            EditText inputEdit, EditText triggerAfterEdit, RadioButton temperatureButton, ZwaveSceneAllInfoData.CmdStatus cmdStatus,
            ZwaveRoomInfoData roomData, RadioButton humidityButton, RadioButton luminanceButton, Button triggerButton,
            DialogInterface dialog, int which) {
        SceneIfSelectionFragment selection = (SceneIfSelectionFragment) getSupportFragmentManager().findFragmentByTag(SceneIfSelectionFragment.class.getName());
        selection.sensorSettingConfirm(dialogView, inputEdit, triggerAfterEdit, temperatureButton, cmdStatus, roomData,
                humidityButton, luminanceButton, triggerButton, dialog, which);
    }

    /** A shape button of a graphic scene controller. */
    public static void onSceneShapeButtonClick(int[] selection, Button square, Button circle, Button cross,
            Button triangle, Button minus, Button plus, View clicked) {
        SceneIfThenWhenFragment.onSceneShapeButtonClick(selection, square, circle, cross, triangle, minus, plus, clicked);
    }

    /** A swipe button of a swipe controller. */
    public static void onSceneSwipeButtonClick(int[] selection, Button up, Button down, Button left,
            Button right, Button circleRight, Button circleLeft, View clicked) {
        SceneIfThenWhenFragment.onSceneSwipeButtonClick(selection, up, down, left, right, circleRight, circleLeft, clicked);
    }
}
