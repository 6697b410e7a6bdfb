/*
 * Collects the Wi-Fi name and password for setting up a camera and passes them to
 * WifiEasyEasySetup3. Above API 26 the Next button first makes sure location permission is held.
 * It then calls get_wifi_ssid, which reads the current SSID and one byte of the IP address. If
 * both are usable, createDialog asks for the password, and its OK button packs a random character,
 * that byte in hex, the SSID and the password into one string. When WifiEasyEasySetup3 returns
 * CameraData, onActivityResult requests the camera's online status and hands the camera back to
 * this page's caller.
 */
package com.cydenex.mCamView2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveShareData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class WifiEasyEasySetup1 extends FragmentActivity {

    /**
     * Kept from onCreate and reused in onActivityResult to carry the result back, together with
     * the original extras.
     */
    Intent intent;
    Bundle bundle;
    Handler mHandler;
    Message msg;
    TextView SSID;
    /**
     * Two uppercase hex digits of the IP byte, set by get_wifi_ssid. They become the second and
     * third characters of the setup string.
     */
    String wifi_addr;
    /**
     * Null until get_wifi_ssid finds the connected network's name. Next only opens the password
     * dialog when it is non-null.
     */
    String SSID_wifi;
    char[] random_char;
    static final String _TAG = "WifiEasyEasySetup1";
    CameraData cd;
    CustomProgressDialog custom_dialog;
    boolean dialog_show = false;
    public static Activity wifi_page;

    /**
     * Starts at -1 and becomes the top byte of the Wi-Fi IP address in get_wifi_ssid. A value of 0
     * is treated as not connected.
     */
    int ip_addr = -1;

    private static final int wifi_set_dialog = 0;

    ZwaveShareData shareData = ZwaveShareData.instance();


    boolean alwayCheckCameraStatus = true;
    int checkCameraCount = 10;

    /**
     * Request code for the location permission request, checked in onRequestPermissionsResult.
     */
    private static final int WIFI_EASY_SELECT_RESULT = 17;

    /**
     * Read from the "Home" extra (0 when absent) and passed on unchanged to the next setup page.
     */
    int from_home = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_easy_setup_all);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup container = findViewById(R.id.relayout);
        shareData.setFont(container, AppUtils.getTypefaceByCustom(getAssets()));
        if (!SplashScreen.disable_chash_handle) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");
            from_home = bundle.getInt("Home");
        }

        wifi_page = this;


        NewHomeListPage.skip_check_network = true;

        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        custom_dialog = CustomProgressDialog.createDialog(this);

        Button next_btn = findViewById(R.id.next);
        next_btn.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Above API 26, reading the SSID needs a location permission. A request is
                // made when either fine or coarse location is missing.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    if (ActivityCompat.checkSelfPermission(WifiEasyEasySetup1.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(WifiEasyEasySetup1.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                WifiEasyEasySetup1.this
                                , new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                        , Manifest.permission.ACCESS_COARSE_LOCATION
                                }, WIFI_EASY_SELECT_RESULT);
                    } else {
                        // With permission already held, this runs the same path as older releases:
                        // read the SSID, then either open the password dialog or show the
                        // not-connected error.
                        get_wifi_ssid();
                        if (SSID_wifi != null && ip_addr != 0) {
                            dialog_show = true;
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Forces the soft keyboard open ahead of the password field. Each way
                            // out of the dialog hides it again.
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            createDialog(wifi_set_dialog).show();
                        } else {
                            // Shown when no SSID was found or the IP byte is 0, meaning no
                            // readable Wi-Fi connection.
                            new MsgDialog(WifiEasyEasySetup1.this, R.string.error, R.string.device_need_to_connect_wifi, false, R.string.ok, (dialog, which) -> {
                            }).Show();
                        }
                    }
                } else {
                    get_wifi_ssid();
                    if (SSID_wifi != null && ip_addr != 0) {
                        dialog_show = true;
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        createDialog(wifi_set_dialog).show();
                    } else {
                        new MsgDialog(WifiEasyEasySetup1.this, R.string.error, R.string.device_need_to_connect_wifi, false, R.string.ok, (dialog, which) -> {
                        }).Show();
                    }
                }
            }
        });

        Button back_btn = findViewById(R.id.Btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds the dialog for the given id. Only wifi_set_dialog is handled; any other id returns
     * null.
     */
    private AlertCustomDialog createDialog(int id) {
        AlertCustomDialog dialog = null;
        switch (id) {
        /*
         * WIFI info enter
         */
            case wifi_set_dialog:
                String title = getResources().getString(R.string.key_in_wifi_password);

                LayoutInflater factory = LayoutInflater.from(this);
                final View textEntryView = factory.inflate(R.layout.wifi_info_dialog, null);

                // Stored in the SSID field so that a later get_wifi_ssid call also updates the
                // name shown in this dialog.
                SSID = textEntryView.findViewById(R.id.SSID);
                final EditText wifi_pw = textEntryView.findViewById(R.id.password_edit);
                final CheckBox show_pw = textEntryView.findViewById(R.id.show_pw_checkBox);

                SSID.setText(SSID_wifi);

                show_pw.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // Clearing the transformation shows the password as
                                                   // plain text. Setting a PasswordTransformationMethod
                                                   // masks it again.
                                                   if (show_pw.isChecked()) {
                                                       if (wifi_pw.getText().toString() != null) {
                                                           wifi_pw.setTransformationMethod(null);
                                                       }
                                                   } else {
                                                       if (wifi_pw.getText().toString() != null) {
                                                           wifi_pw.setTransformationMethod(new PasswordTransformationMethod());
                                                       }
                                                   }
                                               }
                                           }
                );


                // The OK handler builds the setup string and launches WifiEasyEasySetup3 with
                // request code 0, the code onActivityResult waits for. Cancel and the custom
                // cancel listener only hide the keyboard and clear dialog_show.
                dialog = new AlertCustomDialog(this)
                        .setCancelable(false)
                        .setTitle(title)
                        .setView(textEntryView)
                        .setPositiveButton(R.string.ok, (AlertCustomDialog.positiveClick) (dialog1, whichButton) -> {
                            // Random printable prefix character for the setup string
                            int tmp = new Random().nextInt(93) + 33;
                            // nextInt(93) + 33 lies in 33..125, so the modulo and the check below
                            // keep the value as is. Character.toChars returns a single char for
                            // every value in that range.
                            tmp = tmp % 127;
                            if (tmp < 33)
                                tmp += 33;
                            random_char = Character.toChars(tmp);

                            // wifi_addr always has two characters, because get_wifi_ssid pads it,
                            // so indexes 0 and 1 exist.
                            char[] addrArray = wifi_addr.toCharArray();

                            Log.i(_TAG, String.format("random_char[0] = %c", random_char[0]));
                            String pw_tmp = wifi_pw.getText().toString();

                            // Layout: random char, two hex digits of the IP byte, the SSID, the
                            // literal &!^~, then the password. Example: '#', byte 5, SSID "lab"
                            // and password "pw" give "#05lab&!^~pw".
                            String msg = String.format("%c%c%c%s&!^~%s", random_char[0], addrArray[0], addrArray[1], SSID_wifi, pw_tmp);
                            // The debug log writes **** in place of the password.
                            if (NewHomeListPage.Debug_only)
                                Log.i(_TAG, String.format("ssid and pw = %c%c%c%s&!^~%s", random_char[0], addrArray[0], addrArray[1], SSID_wifi, "****"));

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("SSID_wifi", msg);
                            bundle.putSerializable("CameraData", cd);
                            bundle.putInt("Home", from_home);
                            intent.putExtras(bundle);
                            // Marks the switch to the next page as not user-initiated, so
                            // onUserLeaveHint is not called on this activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.setClass(WifiEasyEasySetup1.this, WifiEasyEasySetup3.class);
                            startActivityForResult(intent, 0);
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(wifi_pw.getWindowToken(), 0);
                        })
                        .setNegativeButton(R.string.cancel, (dialog12, whichButton) -> {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(wifi_pw.getWindowToken(), 0);
                            dialog_show = false;
                        })
                        .overrideCustomCancelListener(new AlertCustomDialog.customCancelClick() {
                                                          @Override
                                                          public void customCancelClick(androidx.appcompat.app.AlertDialog dialog) {
                                                              ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(wifi_pw.getWindowToken(), 0);
                                                              dialog_show = false;
                                                              dialog.dismiss();
                                                          }
                                                      }
                        )
                        .create();
                break;
        }
        return dialog;
    }

    /**
     * Fills SSID_wifi, ip_addr and wifi_addr from the current Wi-Fi connection, then refreshes the
     * dialog's SSID view if it exists. On Q and later the name comes from getConnectionInfo; on
     * earlier releases it is looked up among the configured networks by network id.
     */
    public void get_wifi_ssid() {
        WifiManager wifi_mgr = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectInfo;
        int netId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getSSID returns the name in double quotes, which are stripped here. "<unknown ssid>"
            // is what it returns when the name can't be read, and it is mapped to null so Next
            // shows the error.
            SSID_wifi = wifi_mgr.getConnectionInfo().getSSID().replace("\"", "");
            if ("<unknown ssid>".equals(SSID_wifi)) {
                SSID_wifi = null;
            }
            ip_addr = (wifi_mgr.getConnectionInfo().getIpAddress() >> 24) & 0xFF;
            if (ip_addr >= 16)
                wifi_addr = Integer.toHexString(ip_addr).toUpperCase();
            else
                wifi_addr = "0" + Integer.toHexString(ip_addr).toUpperCase();
        } else {
            connectInfo = wifi_mgr.getConnectionInfo();

            // Finds getWifiApConfiguration by name and calls it through reflection. The result is
            // only logged and does not feed SSID_wifi.
            Method[] method = wifi_mgr.getClass().getDeclaredMethods();
            for (int j = 0; j < method.length; j++) {
                if (method[j].getName().equals("getWifiApConfiguration")) {
                    try {
                        WifiConfiguration config = (WifiConfiguration) method[j].invoke(wifi_mgr);
                        Log.i(_TAG, "get ssid = " + config.SSID);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            ip_addr = (connectInfo.getIpAddress() >> 24) & 0xFF;

            if (ip_addr >= 16)
                wifi_addr = Integer.toHexString(ip_addr).toUpperCase();
            else
                wifi_addr = "0" + Integer.toHexString(ip_addr).toUpperCase();

            // The configured networks are searched only when an address is present. If no entry
            // matches netId, SSID_wifi keeps whatever value it had before.
            if (ip_addr != 0) {
                netId = connectInfo.getNetworkId();
                getDevice:
                for (WifiConfiguration config : wifi_mgr.getConfiguredNetworks()) {
                    if (config.networkId == netId) {
                        SSID_wifi = config.SSID.replace("\"", "");
                        break getDevice;
                    }
                }
            }
        }

        // SSID is set only after createDialog has run, so this updates an open dialog's name after
        // a later call.
        if (SSID != null)
            SSID.setText(SSID_wifi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes only from the OK button's launch of WifiEasyEasySetup3. Null data
        // leaves this page open.
        if (requestCode == 0) {
            switch (requestCode) {
                case 0:
                    if (data == null)
                        break;
                    CameraData tmp_cd = (CameraData) data.getExtras().getSerializable("CameraData");
                    // Requests the returned camera's online status, sets camColor to 1 and sends
                    // the camera back with RESULT_OK. The launching intent is reused for this, so
                    // its other extras are kept.
                    NewHomeListPage.sendCheckOneCamIDsOnlineStatusRequst(tmp_cd.camId);

                    tmp_cd.camColor = 1;
                    bundle = new Bundle();
                    bundle.putSerializable("CameraData", tmp_cd);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;


            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Proceeds only when every requested permission was granted. The re-request below
        // asks for fine location alone, so it gives a single result.
        if (requestCode == WIFI_EASY_SELECT_RESULT && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (grantResults.length == 1 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            // Once permission is held, this follows the same path as the Next button.
            get_wifi_ssid();
            if (SSID_wifi != null && ip_addr != 0) {
                dialog_show = true;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                createDialog(wifi_set_dialog).show();
            } else {
                new MsgDialog(WifiEasyEasySetup1.this, R.string.error, R.string.device_need_to_connect_wifi, false, R.string.ok, (dialog, which) -> {
                }).Show();
            }
        } else {
            LogUtils.e(_TAG, "onRequestPermissionsResult  WRITE_EXTERNAL_STORAGE = 不同意");
            // A denial shows a warning. OK asks again or leads to the settings page, while Cancel
            // or the custom cancel closes this activity.
            new AlertCustomDialog(WifiEasyEasySetup1.this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.permission_msg)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                                // True when the user denied earlier but did not block further
                                // requests, so the system prompt can still appear. This time only
                                // fine location is requested.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(WifiEasyEasySetup1.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    ActivityCompat.requestPermissions(WifiEasyEasySetup1.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, WIFI_EASY_SELECT_RESULT);
                                } else {
                                    //不再询问  就引导用户授权
                                    new AlertCustomDialog(WifiEasyEasySetup1.this)
                                            .setTitle(R.string.warning)
                                            .setMessage(R.string.permission_intent_msg_location)
                                            .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                                // Opens this app's details screen in system settings
                                                // and then finishes this page.
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", BuildConfig.APPLICATION_ID, null));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                finish();
                                            })
                                            .setCancelButtonGone()
                                            .create().show();
                                }
                            }
                    )
                    .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                    .overrideCustomCancelListener(new AlertCustomDialog.customCancelClick() {
                        @Override
                        public void customCancelClick(androidx.appcompat.app.AlertDialog dialog) {
                            finish();
                        }
                    })
                    .create().show();
        }
    }


    @Override
    protected void onPause() {
        Log.e(_TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.e(_TAG, "onBackPressed, get BACK key!!!");
        super.onBackPressed();
    }


}
