package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Adds (or edits) a camera by its ID and password; returns RESULT_OK with it as "CameraData".
 */
public class IdPasswordSettings extends FragmentPageActivity {
    @Override
    protected Fragment createPage(Bundle args) {
        return com.cydenex.mCamView2.HDFragments.IdPasswordSettings.newInstance(args);
    }
}
