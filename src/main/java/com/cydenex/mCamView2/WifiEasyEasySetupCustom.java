package com.cydenex.mCamView2;

/**
 * Wi-Fi easy setup of the custom add flow: the phone's Wi-Fi name and password are given to the
 * gateway, which then calls back (WifiEasyEasySetup3). The "Model" extra of the flow is not needed
 * by these steps. Returns RESULT_OK with the gateway as "CameraData".
 */
public class WifiEasyEasySetupCustom extends WifiEasyEasySetup1 {
}
