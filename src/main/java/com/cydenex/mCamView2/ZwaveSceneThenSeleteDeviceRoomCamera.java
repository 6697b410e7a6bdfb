package com.cydenex.mCamView2;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.mCamView2.HDFragments.SceneThenSelectionFragment;
import com.cydenex.utility.SVBaseActivity;

/**
 * The "then" selection as a page of its own, for a scene (opened by ZwaveSceneIfThenWhen) or a
 * hotkey (HotkeyMainPage): hosts SceneThenSelectionFragment, which adds the chosen action to the
 * selected scene or hotkey. The page ends with it, with RESULT_OK.
 */
public class ZwaveSceneThenSeleteDeviceRoomCamera extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.rightFrameLayout);
        setContentView(frame);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof SceneThenSelectionFragment && !isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            SceneThenSelectionFragment selection = new SceneThenSelectionFragment();
            selection.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rightFrameLayout, selection, SceneThenSelectionFragment.class.getName())
                    .commit();
        }
    }
}
