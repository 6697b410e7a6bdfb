/*
 * Scans a QR code with the back camera and turns it into a CameraData record that is returned to
 * the caller as the activity result. onCreate reads the caller's extras (CameraData and the "Home"
 * flag), attaches the decoder listener and configures the reader. onResume and onPause start and
 * stop the camera preview. The listener first tries the text as JSON for QRCodeTransGateway, then
 * falls back to a bare nine-digit ID or to a multi-line key=value layout. A valid ID builds a new
 * CameraData, makes a per-camera folder in the app's files area and finishes with RESULT_OK, while
 * invalid input shows an error dialog and lets scanning resume.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.qrcode.QRCodeTransGateway;

import java.io.File;
import java.util.regex.Pattern;

public class CameraTestActivity extends SVBaseActivity {

    static final String _TAG = "CameraTestActivity";
    /**
     * Set as soon as a code is decoded so the decoder's repeated callbacks are ignored while one
     * result is handled; only the error dialogs clear it, which lets the user scan again.
     */
    private boolean barcodeScanned = false;
    private boolean previewing = true;

    CameraData cd;
    Intent intent;
    Bundle bundle;
    Button cancelButton;
    Message msg;
    Handler mHandler;
    boolean alwayCheckCameraStatus = true;
    int checkCameraCount = 10;
    /**
     * Copied from the "Home" extra and passed back unchanged in the result; in the plain-text path
     * it also decides whether the camera name is taken from the ID.
     */
    int from_home=0;

    CustomProgressDialog custom_dialog;

    ZwaveShareData shareData =  ZwaveShareData.instance();
    private QRCodeReaderView qrCodeReaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SplashScreen.isTablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.lorex_scan_qr_code);

        // 捕獲Crash
        if(!SplashScreen.disable_chash_handle)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup layout = findViewById(R.id.relayout);
        shareData.setFont(layout, face);

        // get Bundle
        intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // The extras are kept in the bundle field; cd stays null when the activity is started
        // without extras.
        this.bundle = extras;
        if (extras != null) {
            cd = (CameraData) extras.getSerializable("CameraData");
            from_home = extras.getInt("Home");//0: new camera 1:open from home
        }


        custom_dialog = CustomProgressDialog.createDialog(CameraTestActivity.this);

        qrCodeReaderView = findViewById(R.id.qrdecoderview);

        qrCodeReaderView.setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
            @Override
            public void onQRCodeRead(String text, PointF[] points) {
                // Drops callbacks that arrive while an earlier scan is still being handled or its
                // error dialog is still open.
                if(barcodeScanned) {
                    return;
                }
                barcodeScanned = true;
                Log.e("william", "QRcode = " + text);

                QRCodeTransGateway qrCodeTransGateway = null;

                // Text that is not valid JSON throws JsonSyntaxException here, which is only
                // printed, so qrCodeTransGateway stays null and the plain-text branches below
                // handle the raw text.
                try {
                    Gson gson = new Gson();
                    qrCodeTransGateway = gson.fromJson(text, QRCodeTransGateway.class);
                }catch(JsonSyntaxException e)
                {
                    e.printStackTrace();
                }

                // The JSON form is used only when it has an ID of at least 9 characters; a null
                // object or a missing or shorter ID falls through to the plain-text checks.
                if(qrCodeTransGateway != null &&
                        qrCodeTransGateway.getID() != null &&
                        qrCodeTransGateway.getID().length() >= 9) {
                    Pattern pattern = Pattern.compile("[0-9]{9}");
                    // matches() needs the whole ID to be exactly nine digits, so "123456789"
                    // passes, while "1234567890" or "12345678A" shows the error dialog.
                    if(pattern.matcher(qrCodeTransGateway.getID()).matches() == false)
                    {
                        new AlertCustomDialog(CameraTestActivity.this)
                                .setTitle(R.string.error)
                                .setMessage(R.string.qr_code_error)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    // Closing the dialog with OK or by cancelling clears the
                                    // guard, so the next decoded frame is processed again.
                                    barcodeScanned = false;
                                }).overrideCustomCancelListener(dialog -> {
                                    dialog.dismiss();
                                    barcodeScanned = false;
                        })
                        .create().show();
                    }else{
                        barcodeScanned = true;
                        cd = new CameraData();
                        cd.name = qrCodeTransGateway.getName();
                        cd.camId = qrCodeTransGateway.getID().trim();
                        // Each credential present in the JSON is passed through
                        // AESUtils.encryptDecryptString before it is stored; a missing one becomes
                        // an empty string, so this path never stores null credentials.
                        if (qrCodeTransGateway.getVideoPassword() != null) {
                            cd.password = AESUtils.encryptDecryptString(qrCodeTransGateway.getVideoPassword());
                        }
                        else {
                            cd.password = "";
                        }

                        if (qrCodeTransGateway.getAdminAccount() != null) {
                            cd.save_account = AESUtils.encryptDecryptString(qrCodeTransGateway.getAdminAccount());
                        }
                        else
                        {
                            cd.save_account = "";
                        }
                        if (qrCodeTransGateway.getAdminPassword() != null) {
                            cd.save_password = AESUtils.encryptDecryptString(qrCodeTransGateway.getAdminPassword());
                        }else
                        {
                            cd.save_password = "";
                        }

                        // save_admin, streamingType and updateIcon get the same fixed values for
                        // every camera added from a scan.
                        cd.save_admin = 1;//default admin
                        cd.streamingType = 0;//Relay
                        cd.updateIcon = 1;

                        // getFileStreamPath resolves a name inside the app's private files
                        // directory, so each camera gets a folder named after its ID, created only
                        // when it is absent.
                        File path = getFileStreamPath(cd.camId);
                        if(!path.exists())
                            path.mkdir();

                        cd.path = path.toString();

                        // New intent and bundle objects replace the fields and carry the new
                        // CameraData and the unchanged Home flag back to the caller.
                        bundle = new Bundle();
                        intent = new Intent();
                        bundle.putSerializable("CameraData", cd);
                        bundle.putInt("Home",from_home);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }else if (text.length() > 8) {


                    // Non-JSON text, or JSON without a usable ID, reaches here when it has at
                    // least 9 characters; shorter text goes to the nine-digit message at the end.
                    int length=text.length();
                    String camerId="";
                    String account="";
                    String password="";
                    String vedioPassword="";

                    String QRcode=text.toString();
                    // Text under 20 characters is read as an ID in its first nine characters, so
                    // "123456789 abc" gives camerId "123456789". Text of 20 or more characters
                    // with a newline is parsed line by line, and any other long text leaves
                    // camerId empty and fails the check below.
                    if(length<20)
                    {
                        camerId=QRcode.substring(0,9);
                    }else if(text.contains("\n")){
                        // Each line is matched by the key it contains, and its value is the text
                        // after the first '='. A line "ID=123456789" gives camerId "123456789",
                        // and "(empty)" as the admin password stands for an empty password.
                        String[] line=QRcode.split("\r\n");
                        for (String temp:line)
                        {


                            if(temp.contains("ID="))
                            {//ID=
                                String[] subStr=temp.split("=");

                                camerId=subStr[1].trim();
                            }else if(temp.contains("admin="))
                            {//admin=
                                String[] subStr=temp.split("=");

                               account=subStr[1].trim();
                            }else if(temp.contains("admin password="))
                            {//admin password=
                                String[] subStr=temp.split("=");
                                password=subStr[1].trim();
                                if(password.equals("(empty)"))
                                    password="";
                            }else if(temp.contains("vedio")||temp.contains("video"))
                            {
                                String[] subStr=temp.split("=");
                                vedioPassword=subStr[1].trim();
                            }
                        }
                    }


                    // The ID taken from the text must meet the same exact nine-digit rule as the
                    // JSON path.
                    Pattern pattern = Pattern.compile("[0-9]{9}");

                    if(pattern.matcher(camerId).matches() == false)
                    {
                        new AlertCustomDialog(CameraTestActivity.this)
                                .setTitle(R.string.error)
                                .setMessage(R.string.qr_code_error)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    barcodeScanned = false;
                                }).overrideCustomCancelListener(dialog -> {
                            dialog.dismiss();
                            barcodeScanned = false;
                        })
                                .create().show();
                    }else {


                        cd = new CameraData();
                        String camIdPassword = null;
                        // For text longer than 10 characters, everything from index 10 onward is
                        // taken as the ID password, which skips the character at index 9 after the
                        // ID; "123456789 abc" gives "abc".
                        if (10 < length) {
                            camIdPassword = text.substring(10, length);
                        }


                        barcodeScanned = true;

                        // A camera opened from home (1) gets no name from this scan, while a new
                        // camera (0) is named after its ID.
                        if (from_home == 0)//  0:new camera 1:open from home
                            cd.name = camerId;

                        cd.camId = camerId;
                        //ID_password
                        if (10 < length) {
                            cd.password = AESUtils.encryptDecryptString(camIdPassword);
                        }

                        // When the multi-line layout supplied an admin account, the password is
                        // replaced by that layout's video password, and both admin fields are set;
                        // each value goes through AESUtils.encryptDecryptString.
                        if(!account.equals(""))
                        {
                            cd.password =  AESUtils.encryptDecryptString(vedioPassword);
                            cd.save_account = AESUtils.encryptDecryptString(account);
                            cd.save_password = AESUtils.encryptDecryptString(password);
                        }
                        cd.save_admin = 1;//default admin
                        cd.streamingType = 0;//Relay
                        cd.updateIcon = 1;

                        // Here mkdir is called without an existence check; it simply returns false
                        // when the folder is already there.
                        File path = getFileStreamPath(cd.camId);
                        cd.path = path.toString();

                        path.mkdir();


                        bundle = new Bundle();
                        intent = new Intent();
                        bundle.putSerializable("CameraData", cd);
                        bundle.putInt("Home", from_home);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }


                }else
                {
                    // Text of 8 characters or fewer cannot hold a nine-digit ID, so this message
                    // is shown, and OK lets scanning resume.
                    new MsgDialog(CameraTestActivity.this, R.string.error, R.string.camId_must_be_9_digits_long_numeric_value, false, R.string.ok, new AlertCustomDialog.positiveClick() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            barcodeScanned = false;
                        }
                    }).Show();
                }
            }
        });

        initQRcam();


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


    }//onCreate

    /**
     * Turns decoding on, sets autofocus to run every 2000 ms and selects the back camera; onCreate
     * calls it once, after the listener is attached.
     */
    public void initQRcam()
    {
        // Use this function to enable/disable decoding
        qrCodeReaderView.setQRDecodingEnabled(true);
        // Use this function to change the autofocus interval
        qrCodeReaderView.setAutofocusInterval(2000L);
        // Use this function to set back camera preview
        qrCodeReaderView.setBackCamera();
    }
    @Override
    protected void onResume() {
        // The preview starts on every resume and stops on every pause, so the camera is released
        // whenever the activity leaves the foreground.
        qrCodeReaderView.startCamera();
        super.onResume();
    }

    @Override
    public void onPause() {
        qrCodeReaderView.stopCamera();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for request code 0 are passed on. The CameraData returned by the child activity
        // becomes this activity's RESULT_OK result, sent on the intent field, and a cancel also
        // closes this screen. Other request codes are ignored.
        if (requestCode == 0) {
            if (RESULT_OK == resultCode) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                bundle = data.getExtras();
                cd = (CameraData) bundle.getSerializable("CameraData");
                bundle.putSerializable("CameraData", cd);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(_TAG, "onBackPressed");
    }

}
