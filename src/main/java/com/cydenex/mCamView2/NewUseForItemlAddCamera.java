package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The page where the user chooses how to add a camera (ID and password, LAN search, QR code,
 * smart Wi-Fi, LTE, doorbell). It returns RESULT_OK with the added camera as "CameraData".
 */
public class NewUseForItemlAddCamera extends FragmentPageActivity {
    @Override
    protected Fragment createPage(Bundle args) {
        return com.cydenex.mCamView2.HDFragments.NewUseForItemlAddCamera.newInstance(args);
    }
}
