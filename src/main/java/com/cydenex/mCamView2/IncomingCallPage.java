package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.utility.SVBaseActivity;

/**
 * The doorbell page of phones: a doorbell's live view, or a call a push raised (extras under
 * "comingCallData", see C2DMMessageReceiver), shown by IncomingCallFragment, which the tablet
 * pages show in a frame. The page closes when the fragment finishes and returns the camera it was
 * started with.
 */
public class IncomingCallPage extends SVBaseActivity {

    private IncomingCallFragment callFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a call may come while the phone is locked
        setShowWhenLocked(true);
        setTurnScreenOn(true);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setResult(1, new Intent().putExtras(extras));

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f == callFragment && !isFinishing() && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);

        if (savedInstanceState == null) {
            callFragment = IncomingCallFragment.newInstance(extras);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, callFragment, IncomingCallFragment.class.getName())
                    .commit();
        } else {
            callFragment = (IncomingCallFragment) getSupportFragmentManager().findFragmentByTag(IncomingCallFragment.class.getName());
        }
    }
}
