package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.utility.SVBaseActivity;

/**
 * Full-screen page showing the settings hub (OtherSettingsFragment) for the camera in "CameraData"; the hub returns the camera with RESULT_OK when left.
 */
public class OtherSettings extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_fragment_host);
        // the page ends when its settings screen closes itself
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof OtherSettingsFragment && f.isRemoving() && !isFinishing())
                    finish();
            }
        }, false);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(args), OtherSettingsFragment.class.getName())
                    .commit();
        }
    }
}
