/*
 * Drives one step of Wi-Fi camera setup. It draws the SSID_wifi extra as a QR code, starts a
 * TCPThread keyed by that string's first character, and waits for the thread to post a message
 * with what == 155 carrying a QRCodePackage. got_camera_password then either returns a filled
 * CameraData to the caller at once (when the Home extra is 1) or, after checking Realm for a
 * duplicate camId, asks for a camera name through createDialog. A 100-second timer started in
 * onCreate shows a timeout dialog unless a package has arrived, and each path that finishes the
 * activity clears it.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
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
import java.util.Map;

public class WifiEasyEasySetup3 extends Activity {
    static String versionNumber;
    static final String _TAG = "mCamView-QRCode";
    static final int FUNCTION_BITS_SIZE = 7;

    boolean wifi_get_camera_end = false;
    boolean get_first_info = false;
    public int firmware_version = 0;
    public int config_version = 0;
    public String clientModelID = null;
    Handler mHandler = null;
    TCPThread tcpThread;
    Bundle bundle;
    Intent intent;
    String ssid_pw;
    String first_char;
    CameraData cd;
    int time_out = 150000;
    /**
     * Set by got_camera_password; the timeout runnable reads it and skips its dialog once a
     * package has arrived.
     */
    boolean add_cam_show = false;
    /**
     * Value of the Home extra: 1 selects the direct-return path in got_camera_password and
     * pre-fills the name field in createDialog.
     */
    int from_home = 0;
    Handler handler;
    ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * Last package posted by the TCP thread; createDialog reads the camera ID, password and
     * function bits from it, so it must be set before that dialog is built.
     */
    QRCodePackage qrCodePackage;
    /**
     * The only id createDialog handles; any other id yields null.
     */
    private static final int wifi_set_camera_name_dialog = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_easy_setup_3);
   
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup v = findViewById(R.id.relayout);
        shareData.setFont(v, AppUtils.getTypefaceByCustom(getAssets()));
   
   
        if (SplashScreen.disable_chash_handle == false) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        intent = this.getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            // A missing CameraData extra is replaced by an empty instance, so cd is non-null
            // whenever extras exist.
            cd = (CameraData) bundle.getSerializable("CameraData");
            from_home = bundle.getInt("Home");
            if (cd == null)
                cd = new CameraData();
            ssid_pw = bundle.getString("SSID_wifi");
            // SSID_wifi must be non-null and non-empty, since substring(0, 1) throws otherwise;
            // without any extras first_char stays null when it is handed to TCPThread below.
            first_char = ssid_pw.substring(0, 1);
            if (NewHomeListPage.Debug_only)
                Log.i(_TAG, "text length = " + ssid_pw.length());
            encode(ssid_pw);
        }
        Button buttonBack = findViewById(R.id.back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifi_get_camera_end = true;
                WifiEasyEasySetup3.this.finish();
                if (NewHomeListPage.Debug_only)
                    Log.i(_TAG, "Thread listen on 6038 ended!");
                // handler is only assigned further down in onCreate, but a click cannot arrive
                // before onCreate returns, so it is set by then.
                handler.removeCallbacksAndMessages(null);
            }
        });
        handler = new Handler();
        // Fires once after 100000 ms (100 s); if no package has arrived, the user gets a timeout
        // dialog whose OK button ends the activity.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!add_cam_show) {
                    new MsgDialog(WifiEasyEasySetup3.this, R.string.error, R.string.wifi_easy_set_up_timeout, false, R.string.ok,
                            (DialogInterface dialog, int which) -> {
                                wifi_get_camera_end = true;
                                WifiEasyEasySetup3.this.finish();
                                Log.i(_TAG, "Thread listen on 6038 ended!");
                            }).Show();
                }
            }
        }, 100000);
        // Created without a Looper argument, so it runs on the thread executing onCreate;
        // TCPThread posts here, and only what == 155 is acted on, with the package stored under
        // the key qrCodeRead.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 155) {
                    qrCodePackage = (QRCodePackage) msg.getData().getSerializable("qrCodeRead");
                    Log.e(_TAG, "get qr code string = " + msg.getData().getString("qrCodeRead"));
                    got_camera_password(qrCodePackage);
                }
                super.handleMessage(msg);
            }
        };
        // Started last, after mHandler exists, because the thread reports through it.
        tcpThread = new TCPThread(mHandler, first_char);
        tcpThread.start();
    }

    private void showKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED raises the soft keyboard ahead of the name dialog so the user can type at
        // once.
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void got_camera_password(QRCodePackage qrcp) {
        // Both flags are set first, so a timeout that fires after this point shows no dialog.
        get_first_info = true;
        add_cam_show = true;

        // Home == 1 path: copies ID, password, function bits and model ID into the cd passed in
        // and returns it with RESULT_OK without asking for a name.
        if (1 == from_home) {
            cd.camId = qrcp.getCamID();
            cd.password = AESUtils.encryptDecryptString(qrcp.getCamPassword());
            cd.save_admin = 1;
            cd.streamingType = 0;
            cd.updateIcon = 1;
            cd.function_bits = qrcp.getFunctionBit();
            cd.model_id = qrcp.getModelID();
            wifi_get_camera_end = true;
            // getFileStreamPath resolves the camera ID against the app's private files directory;
            // mkdir makes that a directory, and its path is stored in cd.path.
            File camera_create_path = getFileStreamPath(cd.camId);

            cd.path = camera_create_path.toString();
            camera_create_path.mkdir();

            Bundle bundle = new Bundle();
            Intent result_intent = new Intent();
            bundle.putSerializable("CameraData", cd);
            result_intent.putExtras(bundle);
            WifiEasyEasySetup3.this.setResult(Activity.RESULT_OK, result_intent);
            handler.removeCallbacksAndMessages(null);
            WifiEasyEasySetup3.this.finish();

        } else {
            // A camera ID not yet in Realm opens the name dialog; an existing one shows its stored
            // name in an error and finishes. cameraInfo is read only before the Realm instance is
            // closed.
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", qrcp.getCamID()).findFirst();
            if (cameraInfo == null) {
                showKeyboard();
                createDialog(wifi_set_camera_name_dialog).show();
            } else {
                String same_id = getResources().getString(R.string.thisidhasalreadybeenadded) + "\n (" + cameraInfo.getName() + ")";
                new MsgDialog(this, R.string.error, same_id, false, R.string.ok,
                        (DialogInterface dialog, int which) -> {
                            WifiEasyEasySetup3.this.finish();
                        }).Show();
            }
            realm.close();
        }
    }

    /**
     * Builds but does not show the name dialog; callers call show(). Each retry from an error
     * dialog builds a fresh dialog from a newly inflated layout.
     */
    private AlertCustomDialog createDialog(int id) {
        InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (id) {
            case wifi_set_camera_name_dialog:
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogviewl = inflater.inflate(R.layout.wifi_info_add_camera_dialog, null);
                TextView camera_id = dialogviewl.findViewById(R.id.id_txt);
                TextView camera_pw = dialogviewl.findViewById(R.id.pw_txt);
                final EditText textInput = dialogviewl.findViewById(R.id.camera_name_edit);
                if (1 == from_home) {
                    textInput.setText(cd.name);
                }
                // The ID and plain password from the package are shown in the dialog, and on OK
                // the password is read back from camera_pw.
                String camID = qrCodePackage.getCamID();
                String camPW = qrCodePackage.getCamPassword();
                camera_id.setText(camID);
                camera_pw.setText(camPW);

                if (NewHomeListPage.Debug_only)
                    Log.i(_TAG, String.format("camID = %s, camlen = %d", camID, camPW.length()));
                return new AlertCustomDialog(this)
                        .setTitle(R.string.camera_found)
                        .setView(dialogviewl)
                        .setPositiveButton(R.string.ok, (DialogInterface dialog, int which) -> {
                            String camera_name = textInput.getText().toString();
                            // A name must contain a non-space character and be at most 20
                            // characters; for example, "   " (length 3, trimmed length 0) goes to
                            // the cannot-be-empty dialog and a 21-character name to the too-long
                            // one, and both reopen this dialog from their OK button.
                            if (camera_name.length() > 0 && camera_name.trim().length() != 0) {
                                if (textInput.getText().length() > 20) {
                                    new AlertCustomDialog(this)
                                            .setTitle(R.string.cameraNameExceedsMaxLength)
                                            .setPositiveButton(R.string.ok, (DialogInterface dialog1, int which1) -> {
                                                showKeyboard();
                                                createDialog(wifi_set_camera_name_dialog).show();
                                            })
                                            .create()
                                            .show();
                                    return;
                                }
                                inputMgr.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                                // A new CameraData shadows the cd field here, so only the fields
                                // set below reach the caller.
                                CameraData cd = new CameraData();
                                String password = camera_pw.getText().toString();
                                cd.name = camera_name;
                                cd.camId = camID;
                                cd.password = AESUtils.encryptDecryptString(password);
                                cd.save_admin = 1;
                                cd.streamingType = 0;
                                cd.updateIcon = 1;
                                cd.function_bits = qrCodePackage.getFunctionBit();
                                wifi_get_camera_end = true;
                                File camera_create_path = getFileStreamPath(cd.camId);

                                cd.path = camera_create_path.toString();
                                camera_create_path.mkdir();

                                Bundle bundle = new Bundle();
                                Intent result_intent = new Intent();
                                bundle.putSerializable("CameraData", cd);
                                result_intent.putExtras(bundle);
                                WifiEasyEasySetup3.this.setResult(Activity.RESULT_OK, result_intent);
                                handler.removeCallbacksAndMessages(null);
                                WifiEasyEasySetup3.this.finish();
                            } else {
                                new AlertCustomDialog(this)
                                        .setTitle(R.string.cameraName_cannot_be_null)
                                        .setPositiveButton(R.string.ok, (DialogInterface dialog1, int which1) -> {
                                            showKeyboard();
                                            createDialog(wifi_set_camera_name_dialog).show();
                                        })
                                        .create()
                                        .show();
                            }
                        })
                        .setNegativeButton(R.string.cancel, (DialogInterface dialog, int which) -> {
                            inputMgr.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                            wifi_get_camera_end = true;
                            handler.removeCallbacksAndMessages(null);
                            Log.i(_TAG, "Thread listen on 6038 ended!");
                            WifiEasyEasySetup3.this.finish();
                        })
                        .overrideCustomCancelListener((dialog) -> {
                            inputMgr.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                            wifi_get_camera_end = true;
                            if (handler != null)
                                handler.removeCallbacksAndMessages(null);
                            dialog.dismiss();
                        })
                        .create();

        }
        return null;
    }

    /**
     * Encodes txt as a UTF-8 QR code at a requested 500 x 500 and shows it in QRImage. Pixels are
     * stored row by row, so module (x, y) lands at index y * width + x; with width 500, (3, 2) is
     * index 1003. Set modules become opaque black and the rest opaque white. A WriterException is
     * only printed, leaving the image view unchanged.
     */
    private void encode(String txt) {
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        QRCodeWriter qrWriter = new QRCodeWriter();
        try {
            Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = qrWriter.encode(txt, barcodeFormat, 500, 500, hintMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            ImageView imageView = findViewById(R.id.QRImage);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        wifi_get_camera_end = true;
        WifiEasyEasySetup3.this.finish();
        // Clearing the pending timeout here means no timeout dialog fires after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        Log.i(_TAG, "onback");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        try {
            // Stops the listener started in onCreate; a failure to close is only printed.
            tcpThread.closeListening();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
