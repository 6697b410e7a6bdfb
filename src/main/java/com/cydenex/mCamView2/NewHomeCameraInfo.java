/*
 * Edits one stored camera's name, ID, password and two toggles, then returns the edited CameraData
 * to the caller as the activity result. onCreate loads the record from the view model, fills the
 * fields, and hides or flags features from the record's function_bits. It also wires buttons that
 * open sub-settings screens, and onActivityResult replaces the cd field with the copies those
 * screens send back. The update button, the on-screen back button and the system back key share
 * one validate-and-save sequence. The two back paths ask to save only when update_bt is visible,
 * and touching any field or toggle makes it visible. Saving also removes the camera's private
 * files directory when its ID changed and creates the one named after the current ID.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.TransGatewayDataDialog;
import com.cydenex.utility.Directory;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeCameraInfoViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the record being edited in cd and the ID it had on entry in old_camid, so a save can tell
 * whether the ID changed. The visibility of update_bt doubles as the unsaved-changes flag that
 * both back paths read.
 */
public class NewHomeCameraInfo extends FragmentActivity {
    static final String _TAG = "NewHomeControlInfo";
    /**
     * Shared singleton that supplies the camera lists scanned for duplicate names and the database
     * add, update and delete calls used in onActivityResult.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();

    String reg = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|" +
            "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|" +
            "[wap.]{4}|" +
            "[www.]{4}|" +
            "[blog.]{5}|" +
            "[bbs.]{4}|" +
            "[.com]{4}|" +
            "[.cn]{3}|" +
            "[.net]{4}|" +
            "[.org]{4}|" +
            "[http://]{7}|" +
            "[ftp://]{6}$";
    /**
     * Compiled once per activity instance and used only by the name-field watchers built in the
     * save paths.
     */
    Pattern pattern_for_camName = Pattern.compile(reg);

    RelativeLayout temp_layout;
    ClearableEditText camName_et;
    ClearableEditText camID_et;
    ClearableEditText camPW_et;
    ToggleButton dynamicIconUpdate_btn, save_account_tb;
    Button update_bt;

    CameraData cd;
    /**
     * tmp_str and cursorPos hold the name text and caret end captured in beforeTextChanged, so
     * onTextChanged can restore the old text. resetText marks a restore in progress, so the change
     * event it causes is not checked again.
     */
    String tmp_str;
    int cursorPos = 0;
    boolean resetText;
    /**
     * ID of the record as loaded. Each save path compares it with cd.camId to decide whether the
     * files directory named after the old ID must be removed.
     */
    String old_camid = null;
    boolean edit_entry = false;
    InputMethodManager imm;
    /**
     * Saved account and password copied from the record on load. A save writes them back only when
     * the save-account toggle is on, and otherwise clears both to null.
     */
    String cam_save_account, cam_save_pw;

    Intent intent;
    Bundle bundle;
    boolean is_save_change_finish = false;

    /**
     * Progress dialog shown while a control added through request code 16 is checked. The delayed
     * task in onActivityResult dismisses it.
     */
    CustomProgressDialog get_support_dialog;
    RelativeLayout push_layout;
    View line;
    /**
     * Chooses the list scanned by the update-button and back-button save paths: 0 uses the current
     * home's list from getCameraListForHome, and 1 uses shareData.camDataArrayList. The
     * duplicate-name check runs only for 0.
     */
    int from_home = 0;


    /**
     * Source of the record being edited and of the camera-ID existence check that every save path
     * runs.
     */
    private NewHomeCameraInfoViewModel viewModel;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_camera_info);
        // Load Helvetica typeface
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        // apply the custom font to the layout
        ViewGroup _relayout = findViewById(R.id.relayout);
        shareData.setFont(_relayout, AppUtils.getTypefaceByCustom(getAssets()));
        // Created before the extras check below, which reads the current record from it.
        viewModel = new ViewModelProvider(this).get(NewHomeCameraInfoViewModel.class);
        NewHomeListPage.skip_check_network = true;
        temp_layout = findViewById(R.id.temperature_layout);
        line = findViewById(R.id.line);
        camName_et = findViewById(R.id.cameraName_editText);
        camID_et = findViewById(R.id.camId_editText);
        camPW_et = findViewById(R.id.password_editText);
        camPW_et.setTransformationMethod(new PasswordTransformationMethod());
        // Each of the three field touch listeners shows update_bt and returns false. Returning
        // false leaves the touch unconsumed, so the EditText still takes focus and places the
        // caret normally.
        camName_et.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                update_bt.setVisibility(View.VISIBLE);
                return false;
            }
        });
        camID_et.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                update_bt.setVisibility(View.VISIBLE);
                return false;
            }
        });
        camPW_et.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                update_bt.setVisibility(View.VISIBLE);
                return false;
            }
        });


        save_account_tb = findViewById(R.id.sava_admin_account_tb);
        dynamicIconUpdate_btn = findViewById(R.id.dynamicIconUpdateBtn_idPasswd);
        // Flipping either toggle also reveals update_bt, which marks the form as changed for the
        // back paths.
        save_account_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_bt.setVisibility(View.VISIBLE);
            }
        });

        dynamicIconUpdate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_bt.setVisibility(View.VISIBLE);
            }
        });


        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up on entry. When an existing record is loaded below, the
        // keyboard is hidden again through the name field's window token.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        RelativeLayout streamingTypeLayoutForIdPW = findViewById(R.id.streamingType_idPasswd_layout);
        View view04 = findViewById(R.id.View04);


        // The extras only signal that an existing camera is being edited; the record itself comes
        // from the view model. Everything after this block dereferences cd, so the activity relies
        // on being started with extras.
        if (this.getIntent().getExtras() != null) {
            cd = viewModel.getCurrentSubCameraDataFromRealm();
            old_camid = cd.camId;

            imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);
            old_camid = cd.camId;
            camName_et.setText(cd.name);
            camID_et.setText(cd.camId);
            // The ID field accepts numeric input only. The save paths then require at least 9
            // characters.
            camID_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            camID_et.setFilters(9);
            // The stored password goes through encryptDecryptString before display. Each save path
            // passes the typed text through the same call before storing it back in cd.password.
            camPW_et.setText(AESUtils.encryptDecryptString(cd.password));
            cam_save_account = cd.save_account;
            cam_save_pw = cd.save_password;


            // The stored flags use 1 for on and treat any other value as off, both here and for
            // save_admin below.
            if (1 == cd.updateIcon) {
                dynamicIconUpdate_btn.setChecked(true);
            } else {
                dynamicIconUpdate_btn.setChecked(false);
            }
            if (1 == cd.save_admin) {
                save_account_tb.setChecked(true);
            } else {
                save_account_tb.setChecked(false);
            }
            edit_entry = true;
        }
        // Opens TransGatewayDataDialog for the current record. The lambda reads cd at click time,
        // so it sees any copy that onActivityResult has put in its place.
        findViewById(R.id.export_qrcode_layout).setOnClickListener(v -> {
            new TransGatewayDataDialog(this,cd,true);
        });
        Button back_btn = findViewById(R.id.back_btn);
        // With no pending changes, the unchanged cd is returned as RESULT_OK. With changes, a
        // non-cancelable dialog asks whether to save. Yes runs the full validate-and-save sequence
        // and leaves the screen open after any failed check, while No finishes without setting a
        // result.
        back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (update_bt.getVisibility() == View.VISIBLE) {
                    new AlertDialogiOSLike(NewHomeCameraInfo.this)
                            .setMessage(R.string.do_you_want_save)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // An ID already used by another camera is rejected. Keeping
                                    // the record's own ID skips the lookup entirely.
                                    if (!cd.camId.equals(camID_et.getText())) {
                                        if (viewModel.isCameraIdExisted(camID_et.getText())) {
                                            new MsgDialog(NewHomeCameraInfo.this, R.string.addcam_camid_already_exists).Show();
                                            return;
                                        }
                                    }

                                    // Any length of 9 or more also passes the first test, so this
                                    // accepts IDs of at least 9 characters. For example "12345678"
                                    // (8 characters) shows the message and "123456789" passes.
                                    if (!(camID_et.getText().length() > 0 && 9 <= camID_et.getText().length())) {
                                        new MsgDialog(NewHomeCameraInfo.this, R.string.camId_must_be_9_digits_long_numeric_value).Show();
                                        return;
                                    }

                                    // Names must be 1 to 20 characters long. For example an empty
                                    // name shows cameraName_cannot_be_null and a 21-character name
                                    // shows cameraNameExceedsMaxLength.
                                    if (!(camName_et.getText().length() > 0)) {
                                        new MsgDialog(NewHomeCameraInfo.this, R.string.cameraName_cannot_be_null).Show();
                                        return;
                                    } else if (!(camName_et.getText().length() <= 20)) {
                                        new MsgDialog(NewHomeCameraInfo.this, R.string.cameraNameExceedsMaxLength).Show();
                                        return;
                                    } else {
                                        // The watcher is built here but attached only after the
                                        // password checks pass. It compares each change with the
                                        // snapshot from beforeTextChanged. When the text grows by
                                        // two or more characters at once, as with a paste, the
                                        // text from the old caret to the end must match
                                        // pattern_for_camName, or the old text is put back. For
                                        // example, with "Cam" and the caret at 3, pasting "ab"
                                        // gives "Camab". substring(3, 5) is "ab", which fails, so
                                        // "Cam" is restored.
                                        TextWatcher tw = new TextWatcher() {
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                if (resetText != true) {
                                                    int len = s.toString().length();
                                                    if (len - tmp_str.length() >= 2) {
                                                        Matcher m = pattern_for_camName.matcher(s.toString().substring(cursorPos, len));
                                                        if (m.matches() == false) {
                                                            // Set before setText, so the change event caused by
                                                            // the restore only clears this flag instead of being
                                                            // checked again.
                                                            resetText = true;
                                                            camName_et.setText(tmp_str);
                                                            camName_et.invalidate();
                                                        }
                                                    }
                                                } else {
                                                    resetText = false;
                                                }
                                            }

                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                if (resetText != true) {
                                                    // Skipped during a restore, so the snapshot keeps
                                                    // the text that was valid before the rejected
                                                    // change.
                                                    cursorPos = camName_et.getSelectionEnd();
                                                    tmp_str = s.toString();
                                                }
                                            }

                                            public void afterTextChanged(Editable s) {
                                            }
                                        };

                                        // Passwords must be 1 to 18 characters long; a
                                        // 19-character password shows Max_password_length_is_18.
                                        if (!(camPW_et.getText().length() > 0)) {
                                            new MsgDialog(NewHomeCameraInfo.this, R.string.password_cannot_be_null).Show();
                                            return;
                                        } else if (!(camPW_et.getText().length() <= 18)) {
                                            new MsgDialog(NewHomeCameraInfo.this, R.string.Max_password_length_is_18).Show();
                                            return;
                                        }

                                        camName_et.addTextChangedListener(tw);
                                        imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);


                                        // The list is picked by from_home: the home's own list for
                                        // 0 or the global list for 1.
                                        ArrayList<CameraData> mList = null;
                                        if (0 == from_home)
                                            mList = shareData.getCameraListForHome(NewHomeMainPage.cd.camId);
                                        else
                                            mList = shareData.camDataArrayList;

                                        int nSize;
                                        // nSize comes from the same list that get(i) reads below,
                                        // so the index stays in range for both from_home values.
                                        if (1 == from_home) {
                                            nSize = shareData.camDataArrayList.size();
                                        } else {
                                            nSize = mList.size();
                                        }

                                        for (int i = 0; i < nSize; i++) {
                                            CameraData layoutCD;
                                            if (1 == from_home)
                                                layoutCD = shareData.camDataArrayList.get(i);
                                            else
                                                layoutCD = mList.get(i);
                                            if (from_home == 0) {
                                                // Rejects a name equal, ignoring case, to any camera
                                                // in the list unless it also equals the record's
                                                // current name. Renaming "Garage" to "GARAGE"
                                                // therefore passes, while "door" is refused when
                                                // "Door" exists. On refusal the field is cleared.
                                                if (camName_et.getText().toString().equalsIgnoreCase(layoutCD.name)
                                                        && !camName_et.getText().toString().equalsIgnoreCase(cd.name)) {
                                                    new MsgDialog(NewHomeCameraInfo.this, R.string.camera_name_can_not_be_the_same).Show();
                                                    camName_et.setText("");
                                                    return;
                                                }
                                            }
                                        }

                                        // cd is changed only after every check has passed, so a
                                        // failed check above leaves the record untouched.
                                        cd.camId = camID_et.getText();
                                        cd.name = camName_et.getText();
                                        cd.password = AESUtils.encryptDecryptString(camPW_et.getText());
                                        // The registration ID is copied only when SplashScreen
                                        // holds one. Otherwise the record keeps whatever
                                        // registerId it already had.
                                        if (SplashScreen.registrationId != null) {
                                            cd.registerId = SplashScreen.registrationId;
                                            Log.i(_TAG, "id add_ c2dm_registerid set");
                                        } else {
                                            Log.i(_TAG, "registerid is null");
                                        }

                                        if (dynamicIconUpdate_btn.isChecked() == true) {
                                            cd.updateIcon = 1;
                                        } else {
                                            cd.updateIcon = 0;
                                        }
                                        // Set to 1 on every save, whatever the toggles say.
                                        cd.support_sdCard = 1;

                                        if (save_account_tb.isChecked() == true) {
                                            cd.save_admin = 1;
                                        } else {
                                            cd.save_admin = 0;
                                        }

                                        // With the toggle on, the account and password captured at
                                        // load are kept. With it off, both are cleared, so turning
                                        // the toggle off and saving discards them.
                                        if (cd.save_admin == 1) {
                                            cd.save_account = cam_save_account;
                                            cd.save_password = cam_save_pw;

                                        } else {
                                            cd.save_admin = 0;
                                            cd.save_account = cd.save_password = null;
                                        }

                                        // When the ID changed, the files directory named after the
                                        // old ID is removed before the one for the new ID is
                                        // created. With an unchanged ID, mkdir just finds the
                                        // existing directory and cd.path keeps the same value.
                                        if (!old_camid.equals(cd.camId)) {
                                            File oldhome = getFileStreamPath(old_camid);
                                            Directory.remove(oldhome);
                                        }
                                        File homePath = getFileStreamPath(cd.camId);
                                        cd.path = homePath.toString();
                                        homePath.mkdir();
                                        // The edited record goes back under the key CameraData,
                                        // the same key the sub-settings screens use for the
                                        // results read in onActivityResult.
                                        Intent i = new Intent();
                                        bundle = new Bundle();
                                        bundle.putSerializable("CameraData", cd);
                                        i.putExtras(bundle);

                                        setResult(RESULT_OK, i);
                                        finish();

                                    }
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                // Declining discards the edits and finishes without calling
                                // setResult.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            })
                                    .setCancelable(false)
                                    .create()
                                    .show();


                } else {
                    // Even without pending changes, the current cd is returned as RESULT_OK,
                    // including any copy received from a sub-settings screen.
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cd);
                    i.putExtras(bundle);

                    setResult(RESULT_OK, i);
                    finish();
                        }
            }
        });

        push_layout = findViewById(R.id.push_layout);
        Button push_bt = findViewById(R.id.push_bt);
        // Each settings button sends the current cd under CameraData with its own request code: 7
        // for push, 6 for mobile, 5 for video and 4 for other settings. onActivityResult uses the
        // code to decide how to take the returned record.
        push_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                i.putExtras(bundle);
                i.setClass(NewHomeCameraInfo.this, PushNotification.class);
                Log.i(_TAG, "push event  ===" + cd.push_event);
                startActivityForResult(i, 7);
            }
        });
        Button stream_bt = findViewById(R.id.stream_bt);
        stream_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                i.putExtras(bundle);
                Log.i(_TAG, "selectedCD.streamingType" + cd.streamingType);
                // The second put writes the same key with the same record, so the bundle still
                // holds one entry.
                bundle.putSerializable("CameraData", cd);
                i.setClass(NewHomeCameraInfo.this, MobileSettings.class);
                Log.e("alice", "MobileSettings");
                i.putExtras(bundle);
                if (NewHomeListPage.Debug_only) {
                    Log.i(_TAG, "other save account ===" + cd.save_account);
                }
                startActivityForResult(i, 6);
            }
        });

        Button video_bt = findViewById(R.id.video_bt);
        video_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                i.putExtras(bundle);
                i.setClass(NewHomeCameraInfo.this, VideoSettings.class);
                if (NewHomeListPage.Debug_only) {
                    Log.i(_TAG, "other save account ===" + cd.save_account);
                }
                startActivityForResult(i, 5);
            }
        });

        Button camera_bt = findViewById(R.id.camera_bt);
        camera_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                i.putExtras(bundle);
                i.setClass(NewHomeCameraInfo.this, OtherSettings.class);
                if (NewHomeListPage.Debug_only) {
                    Log.i(_TAG, "other save account ===" + cd.save_account);
                }
                startActivityForResult(i, 4);
            }
        });

        Button temperature_bt = findViewById(R.id.temperature_bt);
        // temperature_bt starts GONE. The chart screen is opened with startActivity, so nothing
        // comes back from it.
        temperature_bt.setVisibility(View.GONE);
        temperature_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                i.putExtras(bundle);
                i.setClass(NewHomeCameraInfo.this, TemperatureChart.class);
                startActivity(i);
            }
        });
        // function_bits is read only when present. The log reads indices 0 to 6, so an array that
        // is present needs at least seven entries.
        if (cd.function_bits != null) {
            Log.d(_TAG, String.format("cd function bits = [%s] [%s] [%s] [%s] [%s] [%s] [%s]",
                    cd.function_bits[0], cd.function_bits[1],
                    cd.function_bits[2], cd.function_bits[3],
                    cd.function_bits[4], cd.function_bits[5],
                    cd.function_bits[6]));

            // hide the push settings depending on the push type bits
            if (7 == (cd.function_bits[0] & 7) ||
                    15 == (cd.function_bits[0] & 0xf)) {
                // Reached when the three low bits of function_bits[0] are set (or all four). This
                // branch and the next, taken for the two low bits, hide the push layout only when
                // NewHomeListPage.device_push_status is non-null. Any other value with bit 0 set
                // hides it outright. For example 0x05 fails the 7 and 3 tests but has bit 0, so it
                // lands in the third branch.
                if (NewHomeListPage.device_push_status != null) {
                    if (push_layout != null) {
                        push_layout.setVisibility(View.GONE);
                    }
                }
            } else if (3 == (cd.function_bits[0] & 3)) {
                if (NewHomeListPage.device_push_status != null) {
                    if (push_layout != null) {
                        push_layout.setVisibility(View.GONE);
                    }
                }
            } else if (1 == (cd.function_bits[0] & 1)) {
                if (push_layout != null) {
                    push_layout.setVisibility(View.GONE);
                }
                Log.i(_TAG, "not support Alarm notification");
            }
            // Only logs. The save paths are what set support_sdCard to 1.
            if (1 == cd.support_sdCard) {
                if (1 == (cd.function_bits[0] & 1)) {
                    Log.i(_TAG, "support SD Card playback!!");
                }
            }
            // The temperature row and its divider stay visible only when the app-wide
            // support_temperatur_chart flag is on and bit 0 of function_bits[1] is set. In every
            // other case both are hidden.
            if (true == NewHomeListPage.support_temperatur_chart) {
                if (1 == (cd.function_bits[1] & 1)) {
                    Log.i(_TAG, "support Temperature chart!!");
                } else {
                    temp_layout.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            } else {
                temp_layout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            // All four low bits of function_bits[0] set, for example 0x0F, marks SD-card deletion
            // as supported on the in-memory record.
            if (15 == (cd.function_bits[0] & 0xf)) {
                cd.support_sd_card_delete = 1;
            }

            // Needs the app-wide support_dropbox flag plus either bit 1 of function_bits[1] or a
            // value whose right shift by two equals 1, which for a non-negative value means 4 to
            // 7. For example 2 qualifies through the bit and 5 through the shift, while 8 fails
            // both.
            if (NewHomeListPage.support_dropbox) {
                if ((2 == (cd.function_bits[1] & 2)) ||
                        (1 == (cd.function_bits[1] >> 2))) {
                    cd.support_DropBox = 1;
                }
            }

            // Bit 2 (value 4) of function_bits[1] sets support_1280_800. These support flags are
            // only raised here and not cleared, so an earlier 1 survives.
            if (4 == (cd.function_bits[1] & 4)) {
                cd.support_1280_800 = 1;
            }
        }

        // update_bt is looked up after the listeners above are attached. Those listeners only run
        // on later user events, by which time it is set. It starts INVISIBLE, meaning no unsaved
        // changes.
        update_bt = findViewById(R.id.update_btn);
        update_bt.setVisibility(View.INVISIBLE);
        // Runs the same checks as the back-button dialog, without asking first: ID collision, ID
        // length, name length, password length, duplicate name. It then applies the form to cd,
        // rebuilds the files directory and finishes with RESULT_OK.
        update_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!cd.camId.equals(camID_et.getText())) {
                    if (viewModel.isCameraIdExisted(camID_et.getText())) {
                        new MsgDialog(NewHomeCameraInfo.this, R.string.addcam_camid_already_exists).Show();
                        return;
                    }
                }

                // Same rule as the back path: "12345678" is refused and "123456789" passes.
                if (!(camID_et.getText().length() > 0 && 9 <= camID_et.getText().length())) {
                    new MsgDialog(NewHomeCameraInfo.this, R.string.camId_must_be_9_digits_long_numeric_value).Show();
                    return;
                }

                if (!(camName_et.getText().length() > 0)) {
                    new MsgDialog(NewHomeCameraInfo.this, R.string.cameraName_cannot_be_null).Show();
                    return;
                } else if (!(camName_et.getText().length() <= 20)) {
                    new MsgDialog(NewHomeCameraInfo.this, R.string.cameraNameExceedsMaxLength).Show();
                    return;
                } else {
                    TextWatcher tw = new TextWatcher() {
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (resetText != true) {
                                int len = s.toString().length();
                                if (len - tmp_str.length() >= 2) {
                                    Matcher m = pattern_for_camName.matcher(s.toString().substring(cursorPos, len));
                                    if (m.matches() == false) {
                                        resetText = true;
                                        camName_et.setText(tmp_str);
                                        camName_et.invalidate();
                                    }
                                }
                            } else {
                                resetText = false;
                            }
                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (resetText != true) {
                                cursorPos = camName_et.getSelectionEnd();
                                tmp_str = s.toString();
                            }
                        }

                        public void afterTextChanged(Editable s) {
                        }
                    };

                    if (!(camPW_et.getText().length() > 0)) {
                        new MsgDialog(NewHomeCameraInfo.this, R.string.password_cannot_be_null).Show();
                        return;
                    } else if (!(camPW_et.getText().length() <= 18)) {
                        new MsgDialog(NewHomeCameraInfo.this, R.string.Max_password_length_is_18).Show();
                        return;
                    }

                    camName_et.addTextChangedListener(tw);
                    imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);


                    // from_home selects the list exactly as in the back-button path.
                    ArrayList<CameraData> mList = null;
                    if (0 == from_home)
                        mList = shareData.getCameraListForHome(NewHomeMainPage.cd.camId);
                    else
                        mList = shareData.camDataArrayList;

                    int nSize;
                    if (1 == from_home) {
                        nSize = shareData.camDataArrayList.size();
                    } else {
                        nSize = mList.size();
                    }

                    for (int i = 0; i < nSize; i++) {
                        CameraData layoutCD;
                        if (1 == from_home)
                            layoutCD = shareData.camDataArrayList.get(i);
                        else
                            layoutCD = mList.get(i);
                        // The duplicate-name test only runs for from_home 0; with 1 the loop reads
                        // entries but refuses nothing.
                        if (from_home == 0) {
                            if (camName_et.getText().toString().equalsIgnoreCase(layoutCD.name)
                                    && !camName_et.getText().toString().equalsIgnoreCase(cd.name)) {
                                new MsgDialog(NewHomeCameraInfo.this, R.string.camera_name_can_not_be_the_same).Show();
                                camName_et.setText("");
                                return;
                            }
                        }
                    }

                    // This path stores the field text through toString.
                    cd.camId = camID_et.getText().toString();
                    cd.name = camName_et.getText().toString();
                    cd.password = AESUtils.encryptDecryptString(camPW_et.getText());
                    if (SplashScreen.registrationId != null) {
                        cd.registerId = SplashScreen.registrationId;
                        Log.i(_TAG, "id add_ c2dm_registerid set");
                    } else {
                        Log.i(_TAG, "registerid is null");
                    }

                    if (dynamicIconUpdate_btn.isChecked() == true) {
                        cd.updateIcon = 1;
                    } else {
                        cd.updateIcon = 0;
                    }

                    cd.support_sdCard = 1;

                    if (save_account_tb.isChecked() == true) {
                        cd.save_admin = 1;
                    } else {
                        cd.save_admin = 0;
                    }

                    if (cd.save_admin == 1) {
                        cd.save_account = cam_save_account;
                        cd.save_password = cam_save_pw;

                    } else {
                        cd.save_admin = 0;
                        cd.save_account = cd.save_password = null;
                    }

                    // For example, an ID changed from 123456789 to 987654321 removes the directory
                    // for 123456789 and then creates the one for 987654321, whose path is stored
                    // in cd.path.
                    if (!old_camid.equals(cd.camId)) {
                        File oldhome = getFileStreamPath(old_camid);
                        Directory.remove(oldhome);
                    }
                    File homePath = getFileStreamPath(cd.camId);
                    cd.path = homePath.toString();
                    homePath.mkdir();
                    Intent i = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("CameraData", cd);
                    i.putExtras(bundle);

                    setResult(RESULT_OK, i);
                    finish();

                }
            }
        });

    }

    /**
     * Called once camera settings activity has been finished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 4, 5 and 6 come from the other, video and mobile settings buttons. A
        // RESULT_OK replaces cd with the returned copy, so later saves start from it, while any
        // other result code keeps the current cd.
        if ((6 == requestCode) ||
                (5 == requestCode) ||
                (4 == requestCode)) {
            if (RESULT_OK == resultCode) {
                Bundle b = data.getExtras();
                cd = (CameraData) b.getSerializable("CameraData");
            }
        } else if (7 == requestCode) {
            // For the push screen, the returned record replaces cd. Unless the result carries
            // set_gmail_account equal to 1, it is also written to the database at once. getInt
            // yields 0 when the key is absent, so a missing flag also leads to the write.
            if (RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                cd = (CameraData) bundle.getSerializable("CameraData");
                int set_gmail_acc = bundle.getInt("set_gmail_account");
                if (1 != set_gmail_acc) {
                    if (NewHomeListPage.Debug_only)
                        Log.i(_TAG, "set_gmail_acc = " + set_gmail_acc);
                    if (cd != null) {
                        // cd.path is refreshed from the camId only when the database update
                        // reports success.
                        if (shareData.updateCamera2DB(cd.camId, cd)) {
                            cd.path = getFileStreamPath(cd.camId).toString();
                        }
                        Log.i(_TAG, "selectedCD.PUSH_EVENT ===" + cd.push_event + "selectedCD.PUSH status =" + cd.push_resend_status);
                    } else {
                        Log.e(_TAG, "onActivityResult - EDIT_CAMERA, CameraData is NULL!");
                    }
                }
            }
        } else if (16 == requestCode) {
            // Handles a newly added control. cd's homeId is set to its own camId, and the record
            // is appended to the shared list and to the database. The status request and the
            // delayed check run only when addCamera2DB returns true.
            if (RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                cd = (CameraData) bundle.getSerializable("CameraData");

                if (cd != null) {
                    cd.homeId = cd.camId;
                    get_support_dialog = CustomProgressDialog.createDialog(NewHomeCameraInfo.this);
                    get_support_dialog.show();

                    shareData.camDataArrayList.add(cd);
                    if (shareData.addCamera2DB(this, cd)) {
                        sendCheckOneCamIDsOnlineStatusRequst(cd.camId);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_support_dialog.dismiss();
                                // reload cd from the shared list to pick up its model_id
                                for (int i = 0; i < shareData.camDataArrayList.size(); ++i) {
                                    // If several entries share the camId, the last one wins
                                    // because the loop does not stop at a match.
                                    if (shareData.camDataArrayList.get(i).camId.equals(cd.camId)) {
                                        cd = new CameraData();
                                        cd = shareData.camDataArrayList.get(i);
                                        Log.i(_TAG, String.format("model id = %d", cd.model_id));
                                    }
                                }

                                // The control is accepted only with model_id above 0 and bit 3
                                // (value 8) of function_bits[1] set, and is then returned through
                                // the intent field. Otherwise it is deleted from the database and
                                // removed from the shared list, and the screen stays open with an
                                // error message. For example model_id 3 with function_bits[1] =
                                // 0x0C passes, since 0x0C & 8 is 8.
                                if (cd.model_id > 0 && 8 == (cd.function_bits[1] & 8)) {
                                    bundle.putSerializable("CameraData", cd);
                                    intent.putExtras(bundle);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    shareData.deleteCameraFromDB(cd.camId);
                                    shareData.camDataArrayList.remove(cd);
                                    new MsgDialog(NewHomeCameraInfo.this, R.string.this_control_have_problem).Show();

                                }
                            }
                        }, 2000);
                    }
                } else {
                    Log.e(_TAG, "onActivityResult, CameraData is NULL!");
                    Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sends an online status request for one camera ID to the local service on the loopback address.
     */
    public static int sendCheckOneCamIDsOnlineStatusRequst(String camid) {
        // Returns -1 only for a null ID or one whose length is not exactly 9. Otherwise it returns
        // 0 even if sending fails, since socket and send errors are only logged.
        if (null == camid || 9 != camid.length()) {
            Log.e(_TAG, "sendCheckOneCamIDsOnlineStatusRequst - camid is either null or len isn't 9");
            return -1;
        }

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // The 22-byte datagram is a fixed header in bytes 0 to 10, the ID's first nine bytes
            // in 11 to 19, and fixed bytes at 20 and 21.
            byte cmd[] = new byte[22];

            cmd[0] = (byte) 0xAB;
            cmd[1] = (byte) 0xCD;
            cmd[2] = 0;
            cmd[3] = (byte) 0x012;
            cmd[4] = (byte) 0x01;
            cmd[5] = (byte) 0x13;
            cmd[6] = (byte) 0x01;
            cmd[7] = (byte) 0x01;
            cmd[8] = (byte) 0x01;
            cmd[9] = (byte) 0x02;
            cmd[10] = 0x0A;
            // getBytes uses the platform default charset. Nine single-byte characters fill bytes
            // 11 to 19 exactly; for a longer encoding only its first nine bytes are copied.
            System.arraycopy(camid.getBytes(), 0, cmd, 11, 9);
            cmd[20] = (byte) 0x00;
            cmd[21] = (byte) 0xFE;

            // One datagram goes to port 6037 on the local host and no reply is read here. The
            // request-code 16 path instead waits 2000 ms before rereading the shared list.
            InetAddress addr = InetAddress.getByName("127.0.0.1");
            DatagramPacket pack = new DatagramPacket(cmd, cmd.length, addr, 6037);
            try {
                socket.send(pack);
                if (NewHomeListPage.Debug_only) {
                    Log.i(_TAG, String.format("Get CamID %s online status request sent!", camid));
                }
            } catch (IOException ie) {
                Log.e(_TAG, "IOException, ie = " + ie.toString());
            }
        } catch (SocketException se) {
            Log.e(_TAG, "SocketException = " + se.toString());
        } catch (UnknownHostException uhe) {
            Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
        } finally {
            // The socket is closed on every path, including after a failed send.
            if (null != socket) {
                socket.close();
            }
        }
        return 0;
    }


    /**
     * Writes the static NewCameraMainPage.cropBitmap_new to the given path as PNG, creating or
     * overwriting the file. PNG is lossless, so the quality value 100 has no effect. Any failure,
     * including a null bitmap, is caught and only printed.
     */
    void saveBitmap(String path) {
        File file = new File(path);
        OutputStream opt;
        try {
            opt = new FileOutputStream(file);
            NewCameraMainPage.cropBitmap_new.compress(Bitmap.CompressFormat.PNG, 100, opt);
            opt.flush();
            opt.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serializes shareData.nodeID_map with ObjectSerializer and stores the text under the key
     * ZWAVE_PUSH_SETTING_INFO in the private preferences file of the same name. The cast requires
     * the map to be Serializable. commit writes synchronously; if serialization throws, nothing
     * new is put and the stored value stays as it was.
     */
    public void writeSettingsToFile() {
        SharedPreferences sharedPreferences = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPreferences.edit();

        try {
            ed.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
        } catch (IOException e) {
            Log.i("Qoo", e.getMessage());
        }
        ed.commit();
    }


    @Override
    public void onBackPressed() {
        // Mirrors the back button. A visible update_bt signals unsaved changes and brings up the
        // same non-cancelable save dialog; update_bt is null-checked before its visibility is
        // read.
        if (update_bt != null && update_bt.getVisibility() == View.VISIBLE) {
            new AlertDialogiOSLike(NewHomeCameraInfo.this)
                    .setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // Like the back-button path and the update-button path, this path
                            // checks for an ID collision and a duplicate name, then validates
                            // lengths before saving.
                            if (!cd.camId.equals(camID_et.getText())) {
                                if (viewModel.isCameraIdExisted(camID_et.getText())) {
                                    new MsgDialog(NewHomeCameraInfo.this, R.string.addcam_camid_already_exists).Show();
                                    return;
                                }
                            }
                            // This path always scans the current home's list from
                            // getCameraListForHome, whatever from_home holds.
                            for (CameraData layoutCD : shareData.getCameraListForHome(NewHomeMainPage.cd.camId)) {
                                if (camName_et.getText().toString().equalsIgnoreCase(layoutCD.name)
                                        && !camName_et.getText().toString().equalsIgnoreCase(cd.name)) {
                                    new MsgDialog(NewHomeCameraInfo.this, R.string.camera_name_can_not_be_the_same).Show();
                                    camName_et.setText("");
                                    return;
                                }
                            }
                            if (!(camID_et.getText().length() > 0 && 9 <= camID_et.getText().length())) {
                                new MsgDialog(NewHomeCameraInfo.this, R.string.camId_must_be_9_digits_long_numeric_value).Show();
                                return;
                            }

                            // All length checks form one chain here, so the first failing field is
                            // the only one reported.
                            if (!(camName_et.getText().length() > 0)) {
                                new MsgDialog(NewHomeCameraInfo.this, R.string.cameraName_cannot_be_null).Show();
                                return;
                            } else if (!(camName_et.getText().length() <= 20)) {
                                new MsgDialog(NewHomeCameraInfo.this, R.string.cameraNameExceedsMaxLength).Show();
                                return;
                            } else if (!(camPW_et.getText().length() > 0)) {
                                new MsgDialog(NewHomeCameraInfo.this, R.string.password_cannot_be_null).Show();
                                return;
                            } else if (!(camPW_et.getText().length() <= 18)) {
                                new MsgDialog(NewHomeCameraInfo.this, R.string.Max_password_length_is_18).Show();
                                return;
                            } else {
                                TextWatcher tw = new TextWatcher() {
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        if (resetText != true) {
                                            int len = s.toString().length();
                                            if (len - tmp_str.length() >= 2) {
                                                Matcher m = pattern_for_camName.matcher(s.toString().substring(cursorPos, len));
                                                if (m.matches() == false) {
                                                    resetText = true;
                                                    camName_et.setText(tmp_str);
                                                    camName_et.invalidate();
                                                }
                                            }
                                        } else {
                                            resetText = false;
                                        }
                                    }

                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        if (resetText != true) {
                                            cursorPos = camName_et.getSelectionEnd();
                                            tmp_str = s.toString();

                                        }
                                    }

                                    public void afterTextChanged(Editable s) {
                                    }
                                };

                                camName_et.addTextChangedListener(tw);
                                imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);

                                // From here on the steps match the other save paths: apply the
                                // form to cd, rebuild the files directory when the ID changed,
                                // return the record.
                                cd.camId = camID_et.getText().toString();
                                cd.name = camName_et.getText().toString();
                                cd.password = AESUtils.encryptDecryptString(camPW_et.getText());
                                if (SplashScreen.registrationId != null) {
                                    cd.registerId = SplashScreen.registrationId;
                                    Log.i(_TAG, "id add_ c2dm_registerid set");
                                } else {
                                    Log.i(_TAG, "registerid is null");
                                }

                                if (dynamicIconUpdate_btn.isChecked() == true) {
                                    cd.updateIcon = 1;
                                } else {
                                    cd.updateIcon = 0;
                                }

                                cd.support_sdCard = 1;

                                if (save_account_tb.isChecked() == true) {
                                    cd.save_admin = 1;
                                } else {
                                    cd.save_admin = 0;
                                }

                                if (cd.save_admin == 1) {
                                    cd.save_account = cam_save_account;
                                    cd.save_password = cam_save_pw;

                                } else {
                                    cd.save_admin = 0;
                                    cd.save_account = cd.save_password = null;
                                }

                                if (!old_camid.equals(cd.camId)) {
                                    File oldhome = getFileStreamPath(old_camid);
                                    Directory.remove(oldhome);
                                }
                                File homePath = getFileStreamPath(cd.camId);
                                cd.path = homePath.toString();
                                homePath.mkdir();
                                Intent i = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("CameraData", cd);
                                i.putExtras(bundle);

                                setResult(RESULT_OK, i);
                                finish();
                            }
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // Declining finishes without a result, so the caller receives no
                            // edited record.
                            finish();
                        }
                    }).setCancelable(false)
                    .create()
                    .show();


        } else {
            // Without changes, the current cd is set as RESULT_OK before super.onBackPressed
            // finishes the activity, so the caller still receives any sub-settings edits.
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cd);
            i.putExtras(bundle);

            setResult(RESULT_OK, i);

            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.e(_TAG, "onPause");
        super.onPause();
    }

    private void checkCameraId() {

    }


}
