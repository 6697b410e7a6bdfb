package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Adds a gateway of the custom add flow by its ID and password; returns RESULT_OK with it as
 * "CameraData".
 */
public class IdPasswordSettingsCustom extends FragmentPageActivity {
    @Override
    protected Fragment createPage(Bundle args) {
        return com.cydenex.mCamView2.HDFragments.IdPasswordSettings.newInstance(args);
    }
}
