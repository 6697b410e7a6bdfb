package com.cydenex.mCamView2.HDFragments;

import android.os.Bundle;

/**
 * Smart Wi-Fi setup of a gateway model chosen on the add page ("Model"): the same steps as
 * SmartWifiSetupFirstFragment.
 */
public class NewSmartWifiSetup extends SmartWifiSetupFirstFragment {

    public static NewSmartWifiSetup newInstance(Bundle args) {
        NewSmartWifiSetup fragment = new NewSmartWifiSetup();
        fragment.setArguments(args);
        return fragment;
    }
}
