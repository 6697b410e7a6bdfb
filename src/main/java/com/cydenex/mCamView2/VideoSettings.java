package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.mCamView2.HDFragments.VideoSettingsSelectionFragment;
import com.cydenex.utility.SVBaseActivity;

/**
 * Full-screen page showing the video settings (VideoSettingsSelectionFragment) of the camera in "CameraData", which then opens the activity variants of its editors.
 */
public class VideoSettings extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_fragment_host);
        // the page ends when its settings screen closes itself
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof VideoSettingsSelectionFragment && f.isRemoving() && !isFinishing())
                    finish();
            }
        }, false);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rightFrameLayout, VideoSettingsSelectionFragment.newInstance(args), VideoSettingsSelectionFragment.class.getName())
                    .commit();
        }
    }
}
