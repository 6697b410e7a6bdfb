/*
 * Shows a form for a camera's name, nine-digit ID and password, filled from a CameraData passed in
 * the arguments or left blank for a new entry, and returns the edited CameraData to the caller.
 * onCreateView reads the "CameraData" and "Home" arguments, sets the toggles and titles, and wires
 * OK and Cancel. OK runs the field checks, then checkCameraDataIsValid against the Realm
 * CameraInfo records, then writes the fields into cd, removes and makes per-camera directories as
 * needed and finishes with RESULT_OK. onActivityResult fills the name and ID fields from a "camID"
 * string returned for request code 0. Fields such as cd, old_camid, edit_entry and from_home are
 * set while the view is built and read later by the click handlers and the validity check.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.IdPasswordSettingsBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Directory;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsAdminLogData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdPasswordSettings extends SVFragment {

    private final static String _TAG = "IdPasswordSettings";
    /**
     * True only when an existing, named camera is being edited (opened with Home other than 1 and
     * a non-empty cd.name). It lets the duplicate checks skip the entry's own name and ID, and it
     * decides whether the storage directory is remade.
     */
    boolean edit_entry = false;
    ClearableEditText camName_et;
    ClearableEditText camID_et;
    ClearableEditText password_et;
    ToggleButton streamingType_btn;
    ToggleButton dynamicIconUpdate_btn;
    View v_id, v_name, v_pw, v_stream, v_updateIcon, v_saveAdmin;
    /**
     * The ID the entry had when the form opened. On save it is compared with the typed ID to tell
     * whether the ID changed; if so, the directory named by it is removed.
     */
    String old_camid = null;
    RelativeLayout camNameLayout, camIdLayout, pwLayout, updateIcon_layout, streamLayout, saveAdminLayout;


    public static IdPasswordSettings newInstance(Bundle args) {
        IdPasswordSettings fragment = new IdPasswordSettings();
        fragment.setArguments(args);
        return fragment;
    }

    private InputMethodManager imm;
    Bundle bundle;
    CameraData cd;
    /**
     * Copied from cd.support_sdCard on load and written back unchanged on save, since the form has
     * no control for it. It stays -1 when no CameraData was passed.
     */
    int suport_SD = -1;
    boolean support_qr_code = false;
    /**
     * Applied by the name TextWatcher to the text inserted at the cursor. matches() must cover the
     * whole inserted piece, so a three-character run of ASCII letters or digits such as "XYZ" is
     * accepted, while a two-character piece such as "XY" is not.
     */
    String reg = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    Pattern pattern_for_camName = Pattern.compile(reg);
    /**
     * Shared state of the name TextWatcher. beforeTextChanged stores the cursor end and the old
     * text here, and onTextChanged uses them to undo a rejected insert. resetText marks the text
     * change caused by that undo so it is not checked again.
     */
    int cursorPos = 0;
    String tmp_str;
    boolean resetText;
    String c2dm_registerid;
    /**
     * Stored admin account and password read from the passed CameraData. They are written back on
     * save only when save_admin is still 1.
     */
    String cam_save_account, cam_save_pw;
    ZwaveShareData shareData = ZwaveShareData.instance();

    OtherSettingsAdminLogData osald;

    /**
     * The "Home" argument. A value of 1 means manual input: it hides the icon-update row and never
     * treats the form as an edit. Any value other than 0 skips the duplicate-name check.
     */
    int from_home = 0;

    private IdPasswordSettingsBinding binding;

    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes through backEvent before the base class handles the back
        // press.
        backEvent();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IdPasswordSettingsBinding.inflate(inflater);
        setSVFragmentView(binding.getRoot());

        ViewGroup v = binding.relayout;
        setupCustomTextFont(v);


        camName_et = findViewById(R.id.cameraName_editText);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        camName_et.requestFocus();
        bundle = getArguments();
        // These toggles are local variables captured by the OK handler, which reads their checked
        // states when saving.
        ToggleButton save_account_tb = findViewById(R.id.sava_admin_account_tb);
        ToggleButton streamingType_btn = findViewById(R.id.streamingTypeBtn_idPasswd);
        ToggleButton dynamicIconUpdate_btn = findViewById(R.id.dynamicIconUpdateBtn_idPasswd);

        camNameLayout = findViewById(R.id.cameraName_layout);
        camIdLayout = findViewById(R.id.camId_idPasswd_layout);
        pwLayout = findViewById(R.id.password_idPasswd_layout);
        updateIcon_layout = findViewById(R.id.dynamicIconUpdate_idPasswd_layout);
        streamLayout = findViewById(R.id.streamingType_idPasswd_layout);
        saveAdminLayout = findViewById(R.id.sava_admin_account_layout);

        TextView camID_title = findViewById(R.id.camId_idPasswd);
        TextView password_title = findViewById(R.id.password_idPasswd);

        v_name = findViewById(R.id.View00);
        v_id = findViewById(R.id.View01);
        v_pw = findViewById(R.id.View02);
        v_updateIcon = findViewById(R.id.View03);
        v_stream = findViewById(R.id.View04);
        v_saveAdmin = findViewById(R.id.View05);

        TextView streamingType_title = findViewById(R.id.streamingType_idPasswd);
        streamingType_title.setSelected(true);

        ((TextView) findViewById(R.id.sava_admin_account)).setSelected(true);
        ((TextView) findViewById(R.id.dynamicIconUpdate_idPasswd)).setSelected(true);


        camID_et = findViewById(R.id.camId_editText);
        TextView textView_addpage = findViewById(R.id.textView1);
        // The ID field gets a numeric input type and setFilters(9). The OK handler separately
        // requires exactly nine characters.
        camID_et.setFilters(9);
        camID_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        password_et = findViewById(R.id.password_editText);

        // The save-admin row is always hidden, so save_admin keeps whatever value cd carried in.
        saveAdminLayout.setVisibility(View.GONE);

        password_et.setTransformationMethod(new PasswordTransformationMethod());
        // Without arguments, or without a CameraData in them, the form starts from a new empty
        // CameraData titled as manual input.
        if (bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");
            from_home = bundle.getInt("Home");
            if (cd != null) {
                suport_SD = cd.support_sdCard;

                cam_save_account = cd.save_account;
                cam_save_pw = cd.save_password;

                camName_et.setText(cd.name);
                old_camid = cd.camId;
                camID_et.setText(cd.camId);
                // The stored password passes through AESUtils.encryptDecryptString before display.
                // The same call is applied to the typed text on save.
                password_et.setText(AESUtils.encryptDecryptString(cd.password));

                if (NewHomeListPage.Debug_only)
                    Log.d("ippassword == ", "ippassword ==%d " + cd.model_id);
                // For the model_id values listed here, the streaming-type control and its title
                // are hidden. The save handler uses the same set of values to force streamingType
                // to 0. For any other model, the toggle is checked when streamingType is 0.
                if (cd.model_id == 101 ||
                        cd.model_id == 102 ||
                        cd.model_id == 26 ||
                        cd.model_id == 25 ||
                        cd.model_id == 24 ||
                        cd.model_id == 23 ||
                        cd.model_id == 132 ||
                        cd.model_id == 113 ||
                        cd.model_id == 114 ||
                        cd.model_id == 131 ||
                        cd.model_id == 133 ||
                        cd.model_id == 134 ||
                        cd.model_id == 135 || cd.model_id == 136
                        || cd.model_id == 151 || cd.model_id == 152
                        || cd.model_id == 142 || cd.model_id == 141
                        || cd.model_id == 111 || cd.model_id == 112
                        || cd.model_id == 121 || cd.model_id == 110) {
                    streamingType_btn.setVisibility(View.GONE);
                    streamingType_title.setVisibility(View.GONE);
                } else {
                    if (cd.streamingType == 0)
                        streamingType_btn.setChecked(true);
                    else
                        streamingType_btn.setChecked(false);
                }

                // updateIcon and save_admin are 0/1 flags; any value other than 1 leaves the
                // toggle unchecked.
                if (1 == cd.updateIcon) {
                    dynamicIconUpdate_btn.setChecked(true);
                } else {
                    dynamicIconUpdate_btn.setChecked(false);
                }

                if (1 == cd.save_admin) {
                    save_account_tb.setChecked(true);
                } else
                    save_account_tb.setChecked(false);

                // With Home = 1 the page is manual input even if cd has a name. Otherwise a cd
                // with a name such as "Front" marks an edit, while an empty or null name does not.
                if (1 == from_home) {
                    textView_addpage.setText(R.string.manual_input);
                    updateIcon_layout.setVisibility(View.GONE);
                    v_updateIcon.setVisibility(View.GONE);
                    edit_entry = false;
                } else {
                    if (cd.name != null && !cd.name.equalsIgnoreCase("")) {
                        edit_entry = true;
                    } else
                        edit_entry = false;
                    textView_addpage.setText(R.string.conmenu_edit_camid_password);
                    textView_addpage.setTextSize(14);
                }
            } else {
                textView_addpage.setText(R.string.manual_input);
                cd = new CameraData();
            }
        } else {
            textView_addpage.setText(R.string.manual_input);
            cd = new CameraData();
        }

        Button ok_btn = findViewById(R.id.ok_idPasswd);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name must contain a non-blank character and be at most 20 characters long.
                // The length counts the raw text, so surrounding spaces count toward the 20.
                if ((camName_et.getText().length() <= 0) || (camName_et.getText().trim().length() == 0)) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.cameraName_cannot_be_null);
                    Msg.Show();
                    return;
                }
                if (camName_et.getText().length() > 20) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.home_name_max);
                    Msg.Show();
                    return;
                }

                // The watcher is registered on the name field each time OK gets past the name
                // checks. When an edit grows the text by two or more characters, the piece from
                // the saved cursor position to the end is matched against pattern_for_camName, and
                // on no match the old text is restored. Example: old text "Cam" with the cursor at
                // 3, then pasting "XY" gives "CamXY"; "XY" fails the pattern, so the field goes
                // back to "Cam".
                TextWatcher theTextWatcher = new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                        if (!resetText) {
                            int sl = s.toString().length();
                            String temp_str;
                            // A growth of fewer than two characters, including single keystrokes
                            // and deletions, is never checked.
                            if ((sl - tmp_str.length()) >= 2) {

                                temp_str = s.toString();
                                temp_str = temp_str.substring(cursorPos, sl);
                                Matcher match = pattern_for_camName.matcher(temp_str);
                                if (!match.matches()) {
                                    // resetText is set before setText because setText fires this
                                    // watcher again. On that pass beforeTextChanged skips storing
                                    // state and onTextChanged only clears the flag.
                                    resetText = true;
                                    camName_et.setText(tmp_str);
                                    camName_et.invalidate();
                                }
                            }
                        } else
                            resetText = false;
                    }


                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                        if (!resetText) {
                            cursorPos = camName_et.getSelectionEnd();
                            tmp_str = s.toString();
                        }
                    }


                    public void afterTextChanged(Editable s) {

                    }

                };

                Log.i(_TAG, "cam name = " + camName_et.getText().toString());

                camName_et.addTextChangedListener(theTextWatcher);
                imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);

                camID_et = findViewById(R.id.camId_editText);
                camID_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                camID_et.setFilters(9);

                // The IDs "000000000" and "111111111" are rejected first. Next, any ID that is not
                // exactly nine characters is rejected, then any ID that
                // CameraUtils.checkCameraIdIsVaild refuses. Each failure shows a dialog and leaves
                // the form open.
                if (camID_et.getText().toString().equals("000000000")) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.this_camID_does_not_exist);
                    Msg.Show();
                    return;
                }


                if (camID_et.getText().toString().equals("111111111")) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.this_camID_does_not_exist);
                    Msg.Show();
                    return;
                }

                if (9 != camID_et.getText().length()) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.camId_must_be_9_digits_long_numeric_value);
                    Msg.Show();
                    return;
                }


                if (!CameraUtils.checkCameraIdIsVaild(camID_et.getText())) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.this_camID_does_not_exist);
                    Msg.Show();
                    return;
                }

                // checkCameraDataIsValid shows its own dialog for a duplicate name or ID, so a
                // false result here just stops the save.
                if (!checkCameraDataIsValid())
                    return;
                imm.hideSoftInputFromWindow(camID_et.getWindowToken(), 0);


                ClearableEditText password_et = findViewById(R.id.password_editText);
                if (password_et.getText().length() <= 0) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.password_cannot_be_null);
                    Msg.Show();
                    return;
                }

                imm.hideSoftInputFromWindow(password_et.getWindowToken(), 0);

                // cd is modified only after every check has passed, so a rejected save leaves the
                // passed-in data unchanged.
                cd.name = camName_et.getText();
                cd.camId = camID_et.getText();
                cd.password = AESUtils.encryptDecryptString(password_et.getText());

                // The registration ID from SplashScreen is copied only when present; a null leaves
                // cd.registerId as it was.
                c2dm_registerid = SplashScreen.registrationId;
                if (c2dm_registerid != null) {
                    cd.registerId = c2dm_registerid;
                    Log.i(_TAG, "id add_ c2dm_registerid ==" + c2dm_registerid);
                } else {
                    Log.i(_TAG, "registerid is null");
                }
                if (cd.model_id == 101 ||
                        cd.model_id == 102 ||
                        cd.model_id == 26 ||
                        cd.model_id == 25 ||
                        cd.model_id == 24 ||
                        cd.model_id == 23 ||
                        cd.model_id == 113 ||
                        cd.model_id == 114 ||
                        cd.model_id == 132 ||
                        cd.model_id == 131 ||
                        cd.model_id == 133 ||
                        cd.model_id == 134 ||
                        cd.model_id == 135 ||
                        cd.model_id == 136 ||
                        cd.model_id == 151 ||
                        cd.model_id == 152 ||
                        cd.model_id == 142 ||
                        cd.model_id == 141 ||
                        cd.model_id == 111 ||
                        cd.model_id == 112 ||
                        cd.model_id == 121 ||
                        cd.model_id == 110) {
                    cd.streamingType = 0;
                } else
                    cd.streamingType = (streamingType_btn.isChecked()) ? 0 : 1;

                cd.updateIcon = (dynamicIconUpdate_btn.isChecked()) ? 1 : 0;
                cd.support_sdCard = suport_SD;
                // save_admin comes from the hidden toggle, which was set from cd.save_admin on
                // load. When it is 0, the stored account and password are cleared below.
                cd.save_admin = (save_account_tb.isChecked()) ? 1 : 0;

                if (cd.save_admin == 1) {
                    cd.save_account = cam_save_account;
                    cd.save_password = cam_save_pw;
                } else {
                    cd.save_admin = 0;
                    cd.save_account = null;
                    cd.save_password = null;
                }
                boolean b = false;

                // A directory named after the camera ID, in the app's files area from
                // getFileStreamPath, is made for new entries and for edits that change the ID. An
                // edit that changes the ID also removes the directory named by old_camid. Example:
                // editing 123456789 to 987654321 removes the old directory and makes one for
                // 987654321. Keeping 123456789 touches neither directory and leaves cd.path as
                // loaded.
                if (edit_entry) {
                    if (!old_camid.equalsIgnoreCase(cd.camId)) {
                        b = true;
                        File file = getActivity().getFileStreamPath(old_camid);
                        Directory.remove(file);
                    }
                } else
                    b = true;

                if (b) {
                    File file = getActivity().getFileStreamPath(cd.camId);
                    cd.path = file.toString();
                    file.mkdir();
                }


                // The updated CameraData goes back to the caller under the same "CameraData" key
                // it was read from, with RESULT_OK.
                bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                Log.e(_TAG, "cd.model_id = " + cd.model_id);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }

        });

        Button cancel_btn = findViewById(R.id.cancel_idPasswd);
        cancel_btn.setSelected(true);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves through backEvent without setting a result.
                backEvent();
            }

        });


        return binding.getRoot();
    }


    /**
     * Looks up the three text fields again, hides the soft keyboard for each field's window token,
     * then finishes. Used by both Cancel and the back press.
     */
    private void backEvent() {
        camName_et = findViewById(R.id.cameraName_editText);
        imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);
        camID_et = findViewById(R.id.camId_editText);
        imm.hideSoftInputFromWindow(camID_et.getWindowToken(), 0);
        ClearableEditText password_et = findViewById(R.id.password_editText);
        imm.hideSoftInputFromWindow(password_et.getWindowToken(), 0);
        finish();
    }


    /**
     * Returns true when the entered name and ID pass the uniqueness checks. The Realm instance is
     * opened for each call and closed by try-with-resources. Any exception during the queries
     * returns false without showing a dialog.
     */
    private boolean checkCameraDataIsValid() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The name must be unique only for entries not opened from home. The camera ID must
            // be absent from the database. An edited entry that keeps its own name or ID is not
            // counted against itself.
            if (from_home == 0 && !(edit_entry && camName_et.getText().equals(cd.name))) {
                if (realm.where(CameraInfo.class).equalTo("name", camName_et.getText()).findAll().size() > 0) {
                    MsgDialog Msg = new MsgDialog(getActivity(), R.string.camera_name_can_not_be_the_same);
                    Msg.Show();
                    return false;
                }
            }
            if (!(edit_entry && camID_et.getText().equals(old_camid))
                    && realm.where(CameraInfo.class).equalTo("camId", camID_et.getText()).findAll().size() > 0) {
                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camID_et.getText()).findFirst();
                // The name of the existing record that already holds this ID is appended in
                // parentheses after the message.
                String msg = getString(R.string.thisidhasalreadybeenadded) + "\n (" + cameraInfo.getName() + ")";
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.error)
                        .setMessage(msg)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .create().show();
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 delivers a "camID" extra. A nine-character value fills the ID field, and
        // also the name field when the name is empty; any other length shows a toast and changes
        // nothing. Example: "123456789" with an empty name sets both fields to it.
        switch (requestCode) {
            case (0):
                if ((data != null)) {
                    String camIDg = null;
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {

                        camIDg = bundle.getString("camID");

                        int g = camIDg.length();

                        camName_et = findViewById(R.id.cameraName_editText);
                        camID_et = findViewById(R.id.camId_editText);
                        camID_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        camID_et.setFilters(9);
                        if (g == 9) {
                            if (camName_et.getText().length() <= 0)
                                camName_et.setText(camIDg);
                            camID_et.setText(camIDg);
                        } else
                            Toast.makeText(getActivity(), R.string.camId_must_be_9_digits_long_numeric_value, Toast.LENGTH_SHORT).show();
                    }

                }

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Copies src to dst by transferring from position 0 for inChannel.size() bytes into the output
     * channel. FileOutputStream creates dst or truncates it first.
     */
    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

}
