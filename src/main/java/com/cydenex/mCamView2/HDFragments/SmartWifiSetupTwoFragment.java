/*
 * Shows a QR code built from the Wi-Fi string passed in the arguments, then starts a TCPThread and
 * waits for it to post a message (what == 155) that carries a QRCodePackage. got_camera_password
 * then either returns a filled CameraData as the result straight away (when the "Home" argument is
 * 1) or checks Realm for that camera id and, if it is new, opens the naming dialog from
 * createDialog, which returns the result after the name passes checks. A delayed runnable on
 * handler shows a timeout dialog after 100 seconds unless add_cam_show was already set by a
 * received camera. The back button, onBackPressed, a result and the dialog buttons clear that
 * runnable, and onDestroy closes the listening thread.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.QRCodePackage;
import com.cydenex.utility.TCPThread;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;

public class SmartWifiSetupTwoFragment extends SVFragment {

    /**
     * Set to true on the back, timeout, result and dialog-exit paths.
     */
    boolean wifi_get_camera_end = false;
    /**
     * Set once camera details arrive in got_camera_password.
     */
    boolean get_first_info = false;
    static final String _TAG = "mCamView-QRCode";
    public int firmware_version = 0;
    public int config_version = 0;
    public String clientModelID = null;
    static String versionNumber;
    static final int FUNCTION_BITS_SIZE = 7;
    /**
     * Only dialog id that createDialog builds; any other id makes it return null.
     */
    private static final int wifi_set_camera_name_dialog = 0;

    /**
     * Created with the no-argument Handler constructor in onCreateView, so it is bound to that
     * thread's Looper and handleMessage runs there rather than on the TCP thread.
     */
    Handler mHandler = null;
    /**
     * Text encoded into the QR image; its first character is also handed to TCPThread.
     */
    String ssid_pw;
    String first_char;

    Intent intent;
    TCPThread tcpThread;
    Bundle bundle;

    Handler handler;
    int time_out = 150000;  // 2.5minutes 設定值 Total camera setting period
    /**
     * Set to true when camera details arrive; the 100-second runnable reads it to decide whether
     * to show the timeout dialog.
     */
    boolean add_cam_show = false;
    CameraData cd;
    QRCodePackage qrCodePackage;
    ZwaveShareData shareData = ZwaveShareData.instance();

    /**
     * Value of the "Home" argument; 1 selects the path in got_camera_password that skips the Realm
     * check and the naming dialog.
     */
    int from_home =0;


    public static SmartWifiSetupTwoFragment newInstance(Bundle args) {
        SmartWifiSetupTwoFragment fragment = new SmartWifiSetupTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wifi_easy_setup_3, container, false);
        setSVFragmentView(v);

        ViewGroup group = findViewById(R.id.relayout);
        setupCustomTextFont(group);

        // With no arguments nothing is encoded, cd stays null and first_char stays null when it is
        // passed to TCPThread.
        bundle = getArguments();
        if (bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");

            from_home = bundle.getInt("Home");


            // A missing CameraData is replaced by a fresh one so the "Home" path has an object to
            // fill.
            if (cd == null) {
                cd = new CameraData();
            }
            ssid_pw = bundle.getString("SSID_wifi");

            // read first character.
            first_char = ssid_pw.substring(0, 1);

            // Initial QRCode image
            if (NewHomeListPage.Debug_only) {
                Log.i(_TAG, "text length = " + ssid_pw.length());
            }


            // Must run after setSVFragmentView, because encode looks up R.id.QRImage in that view.
            encode(ssid_pw);
        }

        Button back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wifi_get_camera_end = true;

                finish();
                // Removes the pending timeout runnable so its dialog cannot appear after the
                // screen is gone.
                handler.removeCallbacksAndMessages(null);
            }
        });

        handler = new Handler();
        // The runnable fires once, 100000 ms (100 s) after the view is created, unless some exit
        // path clears it first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A camera that has already been received suppresses the timeout dialog.
                if (add_cam_show == false) {
                    boolean isDebug = NewHomeListPage.Debug_only;
                    new MsgDialog(getActivity(),
                            R.string.error,
                            R.string.wifi_easy_set_up_timeout,
                            false,
                            R.string.ok,
                            (dialogInterface, i) -> {
                                wifi_get_camera_end = true;

                                // This code will always run on the UI thread, therefore is safe to modify UI elements.
                                finish();
                                Log.i(_TAG, "Thread listen on 6038 ended!");
                            }
                    ).Show();
                }
            }
        }, 100000);   //100 seconds 設定值 Show If camera found within the period


        // We need to handle messages from another thread
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // Only message code 155 is handled; every message, handled or not, is then passed
                // to the base Handler.
                if (msg.what == 155) {
                    // The package is kept in a field because createDialog reads it later instead
                    // of taking a parameter.
                    qrCodePackage = (QRCodePackage) msg.getData().getSerializable("qrCodeRead");
                    Log.e(_TAG, "get qr code string = " + msg.getData().getString("qrCodeRead"));
                    got_camera_password(qrCodePackage);
                }
                super.handleMessage(msg);
            }
        };
        // Create a new TCP listening thread.
        tcpThread = new TCPThread(mHandler, first_char);
        tcpThread.start();

        return v;
    }

    private void showKeyboard() {
        // Workaround to show keyboard on dialog creation
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        /** Forces the keyboard to open */
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }



    /**
     * Runs on the thread bound to mHandler; it sets add_cam_show first so the timeout runnable, if
     * it fires later, shows nothing.
     */
    public void got_camera_password(QRCodePackage qrcp) {
        get_first_info = true;
        add_cam_show = true;
        // "Home" path: copies id, encoded password, function bits and model id from the package
        // into the passed-in CameraData and returns it without asking for a name.
        if (1 == from_home){
            cd.camId = qrcp.getCamID();
            cd.password = AESUtils.encryptDecryptString(qrcp.getCamPassword());
            cd.save_admin = 1;
            cd.streamingType = 0;
            cd.updateIcon = 1;
            cd.function_bits = qrcp.getFunctionBit();
            cd.model_id = qrcp.getModelID();

            wifi_get_camera_end = true;



            // getFileStreamPath gives a File named after the camera id in the app's private files
            // directory; mkdir creates it as a directory, and its path is stored in cd.path.
            File imgFile = getActivity().getFileStreamPath(cd.camId);

            cd.path = imgFile.toString();
            imgFile.mkdir();

            Bundle bundle1 = new Bundle();
            Intent intent1 = new Intent();
            bundle1.putSerializable("CameraData", cd);
            intent1.putExtras(bundle1);
            // The CameraData is put back into an Intent under the same "CameraData" key it arrived
            // with.
            setResult(Activity.RESULT_OK, intent1);
            handler.removeCallbacksAndMessages(null);
            finish();
        }
        else {
            //check if camera id is already in the realm. if so just give them error message that it is already added
            Realm mainRealm = Realm.getDefaultInstance();
            // Looks up an existing camera with the same camId; findFirst returns null when none is
            // stored.
            CameraInfo info = mainRealm.where(CameraInfo.class).equalTo("camId", qrcp.getCamID()).findFirst();

            // A new id opens the naming dialog with the keyboard forced open.
            if (info == null) {
                // We need to show keyboard
                showKeyboard();
                createDialog(wifi_set_camera_name_dialog).show();
            } else {

                // The message appends the stored camera name in parentheses on a new line.
                String message = (getString(R.string.thisidhasalreadybeenadded)) + "\n (" + info.getName() + ")";
                new MsgDialog(
                        getActivity(),
                        R.string.error,
                        message,
                        false,
                        R.string.ok,
                        (dialogInterface, i) -> {  // This code will always run on the UI thread, therefore is safe to modify UI elements.
                            finish();
                        }
                ).Show();
            }
            mainRealm.close();   // Now we close the Realm
        }
    }

    /**
     * Builds, but does not show, the naming dialog; each call inflates a new view, so a reopened
     * dialog starts with an empty name field.
     */
    private AlertCustomDialog createDialog(int id) {
        // Prepare dialog window
        View setNameView;
        String camID;
        String camPassword;
        int camID_len;

        if(id != wifi_set_camera_name_dialog){
            return null;
        }
        // Setup alert dialog views
        // Inflate the view as a dialog.
        setNameView = LayoutInflater.from(getActivity()).inflate(R.layout.wifi_info_add_camera_dialog, null);


        // Setup viewerID
        TextView id_txt;
        TextView pw_txt;
        EditText camera_name_edit;
        id_txt = setNameView.findViewById(R.id.id_txt);
        pw_txt = setNameView.findViewById(R.id.pw_txt);

        camera_name_edit = setNameView.findViewById(R.id.camera_name_edit);

        if (1 == from_home){
            camera_name_edit.setText(cd.name);
        }
        // Reads the qrCodePackage field, so this must only be called after message 155 has set it.
        camID = qrCodePackage.getCamID();
        camPassword = qrCodePackage.getCamPassword();

        id_txt.setText(camID);
        pw_txt.setText(camPassword);
        camID_len = camPassword.length();
        if (NewHomeListPage.Debug_only) {
            Log.i(_TAG, String.format("camID = %s, camlen = %d", camID, camID_len));
        }

        return new AlertCustomDialog(getActivity())
                .setTitle(R.string.camera_found)
                .setView(setNameView)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    // Get text of camera name EditText
                    String devicename = camera_name_edit.getText().toString();

                    // If name is empty, ask for it again
                    if (devicename.length() <= 0 || devicename.trim().length() == 0) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.cameraName_cannot_be_null)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    showKeyboard();
                                    createDialog(wifi_set_camera_name_dialog).show();
                                })
                                .create()
                                .show();
                        return;
                    }
                    // The limit is checked on the untrimmed text, so a name of 18 letters plus 3
                    // trailing spaces (21 characters) is rejected.
                    if (camera_name_edit.getText().length() > 20) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.cameraNameExceedsMaxLength)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    showKeyboard();
                                    createDialog(wifi_set_camera_name_dialog).show();
                                })
                                .create()
                                .show();
                        return;
                    }

                    {
                        InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(camera_name_edit.getWindowToken(), 0);
                        // A local CameraData that hides the cd field; unlike the "Home" path it
                        // does not set model_id.
                        CameraData cd = new CameraData();

                        String passwd;   // EditText of password does not need to trim space

                        // Password comes from the TextView, which was filled from the package's
                        // camera password above.
                        passwd = pw_txt.getText().toString();

                        cd.name = devicename;
                        cd.camId = camID;
                        cd.password = AESUtils.encryptDecryptString(passwd);
                        cd.save_admin = 1;
                        cd.streamingType = 0;
                        cd.updateIcon = 1;
                        cd.function_bits = qrCodePackage.getFunctionBit();
                        wifi_get_camera_end = true;

                        File imgFile = getActivity().getFileStreamPath(cd.camId);

                        cd.path = imgFile.toString();
                        imgFile.mkdir();

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        bundle.putSerializable("CameraData", cd);
                        intent.putExtras(bundle);
                        // Same result hand-off as the "Home" path: Intent with "CameraData",
                        // timeout cleared, screen finished.
                        setResult(Activity.RESULT_OK, intent);
                        handler.removeCallbacksAndMessages(null);
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    // Cancel hides the keyboard, clears the timeout and finishes without setting a
                    // result.
                    InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(camera_name_edit.getWindowToken(), 0);
                    wifi_get_camera_end = true;
                    handler.removeCallbacksAndMessages(null);
                    Log.i(_TAG, "Thread listen on 6038 ended!");

                    finish();
                })
                // Cancelling the dialog hides the keyboard and stops the pending timeout
                .overrideCustomCancelListener(dialogInterface -> {
                    // This code will always run on the UI thread, therefore is safe to modify UI elements.

                    {
                        // Dismissing the dialog without a button clears the timeout but does not
                        // finish, so the QR screen stays open with no timeout pending.
                        InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(camera_name_edit.getWindowToken(), 0);
                        wifi_get_camera_end = true;

                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }

                    }
                    dialogInterface.dismiss();
                })
                .create();
    }

    /**
     * Renders text as a 500x500 QR BitMatrix with a UTF-8 character-set hint and shows it in
     * R.id.QRImage.
     */
    private void encode(String text) {
        {
            BarcodeFormat codeFormat = BarcodeFormat.QR_CODE;

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            final String CHARACTER_SET = "utf-8";
            try {
                EnumMap<EncodeHintType, String> hintMap = new EnumMap<>(EncodeHintType.class);

                hintMap.put(EncodeHintType.CHARACTER_SET, CHARACTER_SET);
                BitMatrix bitMatrix = qrCodeWriter.encode(text, codeFormat, 500, 500, hintMap);

                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    // Pixels are stored row by row, so the pixel at (x, y) sits at index y * width
                    // + x; for example (3, 2) with width 500 is index 1003.
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        // Set modules become opaque black (ARGB 0xFF000000), all others opaque
                        // white.
                        pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                ((ImageView) this.findViewById(R.id.QRImage)).setImageBitmap(bitmap);

            } catch (WriterException e) {
                // If encoding fails the stack trace is printed and the ImageView keeps its
                // previous content.
                e.printStackTrace();
            }
        }
    }

    // executes when activity back button pressed
    @Override
    public void onBackPressed() {
        // Clears the timeout and finishes before the base class handles the back press.
        wifi_get_camera_end = true;
        handler.removeCallbacksAndMessages(null);
        finish();
        Log.i(_TAG, "onback");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        try {
            // Closing the listener ends the TCPThread's wait; an IOException is only printed so
            // super.onDestroy still runs.
            tcpThread.closeListening();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
