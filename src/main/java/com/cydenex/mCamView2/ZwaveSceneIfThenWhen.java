package com.cydenex.mCamView2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment;
import com.cydenex.utility.SVBaseActivity;
import com.triggertrap.seekarc.SeekArc;

/**
 * The scene editor as a page of its own, for screens without the main pages' right frame: it
 * hosts SceneIfThenWhenFragment, which from here opens the if, then and when selection as pages
 * (ZwaveSceneIfSeleteDeviceRoomCamera, ZwaveSceneThenSeleteDeviceRoomCamera,
 * ZwaveSceneWhenSeletetime). The page ends with the editor, with RESULT_OK once the scene was saved.
 */
public class ZwaveSceneIfThenWhen extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.rightFrameLayout);
        setContentView(frame);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof SceneIfThenWhenFragment && !isFinishing())
                    finish();
            }
        }, false);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rightFrameLayout, SceneIfThenWhenFragment.newInstance(args), SceneIfThenWhenFragment.class.getName())
                    .commit();
        }
    }

    private SceneIfThenWhenFragment editor() {
        return (SceneIfThenWhenFragment) getSupportFragmentManager().findFragmentByTag(SceneIfThenWhenFragment.class.getName());
    }

    /** The °F/°C switch of the thermostat dial. */
    public void onTemperatureScaleClick(SeekArc seekArc, TextView progressText,
            TextView leftDegree, TextView rightDegree, TextView switchDegree, View clicked) {
        editor().onTemperatureScaleClick(
                seekArc, progressText, leftDegree, rightDegree, switchDegree, clicked);
    }

    /** A shape button of a graphic scene controller's "if" entry. */
    public static void onSceneShapeButtonClick(int[] selection, Button square, Button circle, Button cross,
            Button triangle, Button minus, Button plus, View clicked) {
        SceneIfThenWhenFragment.onSceneShapeButtonClick(selection, square, circle, cross, triangle, minus, plus, clicked);
    }

    /** A swipe button of a swipe controller's "if" entry. */
    public static void onSceneSwipeButtonClick(int[] selection, Button up, Button down, Button left,
            Button right, Button circleRight, Button circleLeft, View clicked) {
        SceneIfThenWhenFragment.onSceneSwipeButtonClick(selection, up, down, left, right, circleRight, circleLeft, clicked);
    }
}
