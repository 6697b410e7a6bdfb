package com.cydenex.mCamView2.HDFragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;

import java.util.Random;

/**
 * First step of the smart Wi-Fi setup (the fragment form of WifiEasyEasySetup1): reads the
 * phone's Wi-Fi name, asks for its password and hands the setup string to
 * SmartWifiSetupTwoFragment, which shows it to the camera and waits for the camera's call. The
 * camera that called comes back to the caller as "CameraData" with RESULT_OK.
 */
public class SmartWifiSetupFirstFragment extends SVFragment {
    private static final int WIFI_EASY_SELECT_RESULT = 17;

    private CameraData cd;
    private int from_home = 0;
    private String SSID_wifi;
    private String wifi_addr;
    private int ip_addr = 0;

    public static SmartWifiSetupFirstFragment newInstance(Bundle args) {
        SmartWifiSetupFirstFragment fragment = new SmartWifiSetupFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wifi_easy_setup_all, container, false);
        setSVFragmentView(v);
        setupCustomTextFont((ViewGroup) findViewById(R.id.relayout));
        Bundle bundle = getArguments();
        if (bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");
            from_home = bundle.getInt("Home");
        }
        NewHomeListPage.skip_check_network = true;

        findViewById(R.id.next).setOnClickListener(view -> {
            // Reading the Wi-Fi name needs fine location; coarse alone gives no name.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, WIFI_EASY_SELECT_RESULT);
            } else {
                askWifiPassword();
            }
        });
        findViewById(R.id.Btn_back).setOnClickListener(view -> finish());
        v.setClickable(true);
        return v;
    }

    /** Fills SSID_wifi, ip_addr and wifi_addr (two hex digits of the last address byte). */
    private void getWifiSsid() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        SSID_wifi = info == null || info.getSSID() == null ? null : info.getSSID().replace("\"", "");
        if ("<unknown ssid>".equals(SSID_wifi)) {
            SSID_wifi = null;
        }
        ip_addr = info == null ? 0 : (info.getIpAddress() >> 24) & 0xFF;
        wifi_addr = (ip_addr >= 16 ? "" : "0") + Integer.toHexString(ip_addr).toUpperCase();
    }

    private void askWifiPassword() {
        getWifiSsid();
        if (SSID_wifi == null || ip_addr == 0) {
            new MsgDialog(getActivity(), R.string.error, R.string.device_need_to_connect_wifi, false, R.string.ok, (dialog, which) -> {
            }).Show();
            return;
        }
        View textEntryView = LayoutInflater.from(getActivity()).inflate(R.layout.wifi_info_dialog, null);
        ((TextView) textEntryView.findViewById(R.id.SSID)).setText(SSID_wifi);
        EditText wifi_pw = textEntryView.findViewById(R.id.password_edit);
        CheckBox show_pw = textEntryView.findViewById(R.id.show_pw_checkBox);
        show_pw.setOnClickListener(view -> wifi_pw.setTransformationMethod(show_pw.isChecked() ? null : new PasswordTransformationMethod()));

        new AlertCustomDialog(getActivity())
                .setCancelable(false)
                .setTitle(getResources().getString(R.string.key_in_wifi_password))
                .setView(textEntryView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // A random printable character, two hex digits, the SSID, "&!^~", the password.
                    int tmp = new Random().nextInt(93) + 33;
                    char[] random_char = Character.toChars(tmp);
                    String msg = String.format("%c%c%c%s&!^~%s", random_char[0], wifi_addr.charAt(0), wifi_addr.charAt(1), SSID_wifi, wifi_pw.getText().toString());
                    Bundle b = new Bundle();
                    b.putString("SSID_wifi", msg);
                    b.putSerializable("CameraData", cd);
                    b.putInt("Home", from_home);
                    startFragmentForResult(R.id.rightFrameLayout, SmartWifiSetupTwoFragment.newInstance(b), 0);
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WIFI_EASY_SELECT_RESULT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                askWifiPassword();
            } else {
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.warning)
                        .setMessage(R.string.permission_msg)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelButtonGone()
                        .create().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera that called back is asked for its status and returned upward as online.
        if (requestCode == 0 && data != null && data.getExtras() != null) {
            CameraData tmp_cd = (CameraData) data.getExtras().getSerializable("CameraData");
            if (tmp_cd != null) {
                NewHomeListPage.sendCheckOneCamIDsOnlineStatusRequst(tmp_cd.camId);
                tmp_cd.camColor = 1;
                Bundle b = new Bundle();
                b.putSerializable("CameraData", tmp_cd);
                Intent intent = new Intent();
                intent.putExtras(b);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
