package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ZwaveShareData;

/**
 * Live view of a gateway's sub camera (phones): shows LiveVideoFragment, which the tablet pages
 * show in a frame, for the camera under "CameraData", and closes when the fragment finishes.
 */
public class LiveVideoActivity extends SVBaseActivity {

    private LiveVideoFragment liveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        CameraData cameraData = (CameraData) extras.getSerializable("CameraData");
        if (cameraData != null) {
            ZwaveShareData.instance().playingLiveCamId = cameraData.camId;
        }
        setResult(RESULT_OK, new Intent().putExtras(extras));

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f == liveFragment && !isFinishing() && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);

        if (savedInstanceState == null) {
            liveFragment = LiveVideoFragment.newInstance(extras);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, liveFragment, LiveVideoFragment.class.getName())
                    .commit();
        } else {
            liveFragment = (LiveVideoFragment) getSupportFragmentManager().findFragmentByTag(LiveVideoFragment.class.getName());
        }
    }

    @Override
    protected void onDestroy() {
        ZwaveShareData.instance().playingLiveCamId = "";
        super.onDestroy();
    }
}
