/*
 * Lets the user view and edit one camera's name, ID, password and option toggles, then hands the
 * edited CameraData back to the caller as the fragment result. onCreateView loads the selected
 * camera from the view model, fills the fields, shows or hides rows according to the camera's
 * function bits, and wires buttons that open push, streaming, video and other settings fragments
 * with request codes 7, 6, 5 and 4. onActivityResult replaces the shared cd field with whatever
 * those child fragments return, so a later save or back press carries their changes. Any touch or
 * toggle reveals the update button, and its visibility then decides whether leaving asks to save.
 * Saving validates input, writes the fields into cd, moves the camera's file directory and
 * finishes with RESULT_OK.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.ObjectSerializer;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.TransGatewayDataDialog;
import com.cydenex.utility.Directory;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeCameraInfoViewModel;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class NewHomeCameraInfoFragment extends SVFragment {
    private NewHomeCameraInfoViewModel viewModel;
    /**
     * Snapshot of the camera name before each change. The name TextWatcher takes it in
     * beforeTextChanged and restores it when a multi-character insertion fails the name pattern.
     */
    String tmp_str;
    Button update_bt;

    ClearableEditText camName_et;
    ClearableEditText camID_et;
    ClearableEditText camPW_et;

    CameraData cd;
    Bundle bundle;

    ToggleButton save_account_tb;
    ToggleButton dynamicIconUpdate_btn;

    /**
     * Admin credentials as loaded from the camera record. Save writes them back while the
     * save-account toggle is on and clears them otherwise; typed input never replaces them.
     */
    String cam_save_account;
    String cam_save_pw;
    /**
     * Raised just before the watcher restores tmp_str, so the change caused by that restore is not
     * checked again. onTextChanged clears it on that next call, and beforeTextChanged skips its
     * snapshot while it is set.
     */
    boolean resetText;

    View line;
    RelativeLayout temp_layout;
    RelativeLayout push_layout;

    InputMethodManager imm;

    final static String _TAG = "NewHomeControlInfo";
    String reg = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?" +
            "|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    /**
     * The name watcher uses this with matches(), so the whole inserted text must fit one
     * alternative, such as three or more letters, digits or characters from the given range. An
     * insertion such as "!!" fits none and is reverted.
     */
    Pattern pattern_for_camName = Pattern.compile("^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?" +
            "|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$");

    /**
     * Selection end recorded before a change. The watcher treats the text from here to the end as
     * the inserted part.
     */
    int cursorPos = 0;

    /**
     * Shared singleton that holds the camera lists for the duplicate-name check, the database
     * update in onActivityResult and the node map that writeSettingsToFile stores.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();

    /**
     * Camera ID as loaded, kept after cd is edited or replaced. When the ID changes, save uses it
     * to remove the directory named after the old ID.
     */
    String old_camid = null;
    boolean edit_entry = false;

    Intent intent;
    boolean is_save_change_finish = false;

    /**
     * Chooses the list for the duplicate-name check. With 0 it uses the cameras for the current
     * home camera, and any other value uses the full camDataArrayList. The names are compared only
     * when this is 0.
     */
    int from_home = 0;

    /**
     * The arguments only have to be non-null, because onCreateView reads the camera from the view
     * model's current selection, not from this bundle.
     */
    public static NewHomeCameraInfoFragment newInstance(Bundle args) {
        NewHomeCameraInfoFragment fragment = new NewHomeCameraInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_home_camera_info, container, false);
        setSVFragmentView(view);
        setupCustomTextFont((ViewGroup) view.findViewById(R.id.relayout));
        viewModel = new ViewModelProvider(this).get(NewHomeCameraInfoViewModel.class);

        // Sets the list page's static skip_check_network flag whenever this screen is built;
        // nothing in this class clears it.
        NewHomeListPage.skip_check_network = true;

        temp_layout = findViewById(R.id.temperature_layout);
        line = findViewById(R.id.line);
        camName_et = findViewById(R.id.cameraName_editText);
        camID_et = findViewById(R.id.camId_editText);
        camPW_et = findViewById(R.id.password_editText);
        camPW_et.setTransformationMethod(new PasswordTransformationMethod());
        // Each field's touch listener only reveals the update button and returns false, so the
        // EditText still handles the touch itself. update_bt is assigned further down in this
        // method, which works because touches can only arrive after the view is shown.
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
        // Flipping either toggle also reveals the update button, which marks the screen as changed
        // for backEvent and onBackPressed.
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


        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Arguments act only as an edit-mode switch here. The CameraData itself comes from the
        // view model.
        Bundle cd_bundle = getArguments();
        if(cd_bundle != null){
            cd = viewModel.getCurrentSubCameraDataFromRealm();
            old_camid = cd.camId;

            imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);
            old_camid = cd.camId;
            camName_et.setText(cd.name);
            camName_et.editText.setSelection(camName_et.editText.getText().length());
            camID_et.setText(cd.camId);
            camID_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            camID_et.setFilters(9);
            // The stored password goes through AESUtils.encryptDecryptString before it is shown,
            // and the save path runs the typed text through the same call before storing it.
            camPW_et.setText(AESUtils.encryptDecryptString(cd.password));

            // Kept aside so that a save with the save-account toggle on writes these exact values
            // back into cd.
            cam_save_account = cd.save_account;
            cam_save_pw = cd.save_password;

            // updateIcon and save_admin count as on only when they equal 1; any other stored value
            // shows the toggle off.
            if (1 == cd.updateIcon) {
                dynamicIconUpdate_btn.setChecked(true);
            } else {
                dynamicIconUpdate_btn.setChecked(false);
            }
            if (1 == cd.save_admin)
                save_account_tb.setChecked(true);
            else
                save_account_tb.setChecked(false);

            edit_entry = true;
        }

        // The export row reads the cd field when it is clicked, so it reflects any settings
        // already returned by child fragments.
        findViewById(R.id.export_qrcode_layout).setOnClickListener( __ -> new TransGatewayDataDialog(getActivity(), cd, true));

        ((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent();
            }
        });

        push_layout = findViewById(R.id.push_layout);
        ((Button) findViewById(R.id.push_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each settings button passes cd under "CameraData" to its child fragment with a
                // request code (7 push, 6 streaming, 5 video, 4 other). onActivityResult switches
                // on that code.
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                startFragmentForResult(R.id.rightFrameLayout, PushNotificationFragment.newInstance(bundle), 7);
            }
        });

        ((Button) findViewById(R.id.stream_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                Log.i(_TAG, "selectedCD.streamingType" + cd.streamingType);
                startFragmentForResult(R.id.rightFrameLayout, MobileSettingsFragment.newInstance(bundle), 6);
            }
        });

        ((Button) findViewById(R.id.video_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                startFragmentForResult(R.id.rightFrameLayout, VideoSettingsSelectionFragment.newInstance(bundle), 5);
            }
        });

        ((Button) findViewById(R.id.camera_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                startFragmentForResult(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(bundle), 4);
            }
        });

        // The temperature button is hidden and its click does nothing. Whether temp_layout shows
        // is decided by the function bits below.
        Button temp_bt = findViewById(R.id.temperature_bt);
        temp_bt.setVisibility(View.GONE);
        temp_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        if (cd.function_bits != null) {

            // Logs indices 0 to 6, so a non-null function_bits array must hold at least seven
            // entries.
            Log.d(_TAG, String.format("cd function bits = [%s] [%s] [%s] [%s] [%s] [%s] [%s]",
                cd.function_bits[0],
                cd.function_bits[1],
                cd.function_bits[2],
                cd.function_bits[3],
                cd.function_bits[4],
                cd.function_bits[5],
                cd.function_bits[6]
            ));

            // Byte 0 decides whether the push row shows. If bits 0 to 2 are all set (7, which 15
            // also includes) or bits 0 and 1 are set, the row is hidden only when
            // NewHomeListPage.device_push_status is non-null. With bit 0 set and bit 1 clear it is
            // always hidden, and with bit 0 clear it stays visible. Example: 0x0B gives 0x0B & 7 =
            // 3 and 0x0B & 15 = 11, so the first test fails and 0x0B & 3 = 3 takes the second
            // branch.
            if(7 == (cd.function_bits[0] & 7) ||
                    15 == (cd.function_bits[0] & 15)){
                if (NewHomeListPage.device_push_status != null && push_layout != null)
                    push_layout.setVisibility(View.GONE);
            }else if(3 == (cd.function_bits[0] & 3)){
                if (NewHomeListPage.device_push_status != null && push_layout != null)
                    push_layout.setVisibility(View.GONE);
            }else if(1 == (cd.function_bits[0] & 1)) {

                if (push_layout != null)
                    push_layout.setVisibility(View.GONE);

                Log.i(_TAG, "not support Alarm notification");
            }

            // This only logs. support_sdCard itself is set to 1 on every save, whatever these bits
            // say.
            if(1 == cd.support_sdCard && 1 == (cd.function_bits[0] & 1)) {
                Log.i(_TAG, "support SD Card playback!!");
            }

            // The temperature row and its divider line show only when the global
            // support_temperatur_chart flag is on and bit 0 of byte 1 is set.
            if(!NewHomeListPage.support_temperatur_chart || 1 != (cd.function_bits[1] & 1)){
                temp_layout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else{
                Log.i(_TAG, "support Temperature chart!!");
            }
            // All four low bits of byte 0 set mark SD-card delete support. The flag is only raised
            // here and never cleared.
            if(15 == (cd.function_bits[0] & 15)) /*support_delete_video*/
                cd.support_sd_card_delete = 1;

            // Dropbox needs the global flag plus either bit 1 of byte 1 or byte 1 shifted right by
            // two equal to 1, which holds for values 4 to 7. Example: 5 gives 5 & 2 = 0 but 5 >> 2
            // = 1, so the flag is set; 12 gives 0 and 3, so it is not.
            if(NewHomeListPage.support_dropbox && (2 == (cd.function_bits[1] & 2) || ((1 == cd.function_bits[1] >> 2)))) /*support_dropbox*/
                cd.support_DropBox = 1;

            // Bit 2 of byte 1 (value 4) marks 1280x800 support.
            if(4 == ((cd.function_bits[1] & 4))) /*support 1280x800 resolution*/
                cd.support_1280_800 = 1;
        }

        // Starts hidden until a field or toggle is touched. Its visibility is the dirty flag that
        // backEvent and onBackPressed read.
        update_bt = findViewById(R.id.update_btn);
        update_bt.setVisibility(View.INVISIBLE);
        // Save path; the yes button in backEvent repeats the same steps. Each check shows a
        // message and returns before cd is touched, so nothing is saved until every check passes.
        update_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the camera id is already existed
                if (!cd.camId.equals(camID_et.getText()) &&
                    viewModel.isCameraIdExisted(camID_et.getText())) {
                    // The existence lookup runs only when the typed ID differs from cd's current
                    // ID, so keeping the camera's own ID never counts as a duplicate.
                    new MsgDialog(getActivity(), R.string.addcam_camid_already_exists).Show();
                    return;
                }

                // Camera ID must be at least 9 characters long
                if( camID_et.getText().length() <= 0 ||
                    camID_et.getText().length() < 9 ){
                    // IDs need at least 9 characters, so an empty or an 8-digit ID is rejected
                    // here.
                    new MsgDialog(getActivity(), R.string.camId_must_be_9_digits_long_numeric_value).Show();
                    return;
                }

                // The name must be 1 to 20 characters long, and the password below 1 to 18.
                if (camName_et.getText().length() <= 0) {
                    new MsgDialog(getActivity(), R.string.cameraName_cannot_be_null).Show();
                    return;
                }else if(camName_et.getText().length() > 20){
                    new MsgDialog(getActivity(), R.string.cameraNameExceedsMaxLength).Show();
                    return;
                }

                // Reverts multi-character insertions into the camera name that don't match the name pattern.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(resetText){
                            resetText = false;
                            return;
                        }
                        // Example: with tmp_str "cam" and cursorPos 3, a paste that makes "cam!!"
                        // gives diff_size 2 and check "!!". That fails the pattern, so the field
                        // goes back to "cam". Single-character edits and deletions give diff_size
                        // below 2 and are never checked.
                        int size = s.toString().length();
                        int diff_size = size - tmp_str.length();
                        if(diff_size >= 2){
                            String check = s.toString().substring(cursorPos, size);

                            if(!pattern_for_camName.matcher(check).matches()){
                                // resetText is raised before setText, so the onTextChanged call
                                // fired by this restore returns early instead of checking again.
                                resetText = true;
                                camName_et.setText(tmp_str);
                                camName_et.invalidate();
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if(!resetText) {
                            // The snapshot is skipped during a restore, so the text and cursor
                            // from before the paste are kept.
                            cursorPos = camName_et.getSelectionEnd();
                            tmp_str = s.toString();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };


                if (camPW_et.getText().length() <= 0) {
                    new MsgDialog(getActivity(), R.string.password_cannot_be_null).Show();
                    return;
                }else if(camPW_et.getText().length() > 18){
                    new MsgDialog(getActivity(), R.string.Max_password_length_is_18).Show();
                    return;
                }

                // The watcher is attached only after all field checks pass. From then on it guards
                // the name field against edits.
                camName_et.addTextChangedListener(watcher);

                imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);

                ArrayList<CameraData> temp_array = null;

                // With from_home 0 the list comes from the home camera, keyed by
                // NewHomeMainPage.cd.camId; otherwise the global list is used.
                if(0 == from_home)
                    temp_array = shareData.getCameraListForHome(NewHomeMainPage.cd.camId);
                else
                    temp_array = shareData.camDataArrayList;

                // Check if the new name already exists in the camera list
                int count = 1 == from_home ? shareData.camDataArrayList.size() : temp_array.size();
                // Names are compared ignoring case only when from_home is 0, and a match equal to
                // cd's current name is allowed. Example: with "Door" and "Garage" listed and cd
                // named "Door", "DOOR" is accepted, while "garage" shows the message and clears
                // the name field.
                for (int i = 0; i < count; i++){

                    CameraData temp_cd = 1 == from_home ? shareData.camDataArrayList.get(i) : temp_array.get(i);
                    if (0 == from_home && camName_et.getText().toString().equalsIgnoreCase(temp_cd.name)  && !camName_et.getText().toString().equalsIgnoreCase(cd.name)) {
                        new MsgDialog(getActivity(), R.string.camera_name_can_not_be_the_same).Show();
                        camName_et.setText("");
                        return;
                    }
                }

                // The fields are written into cd in place, after every check has passed.
                cd.camId = camID_et.getText().toString();
                cd.name = camName_et.getText().toString();
                cd.password = AESUtils.encryptDecryptString(camPW_et.getText());

                // A null registration ID leaves cd.registerId as it was.
                String reg_id = SplashScreen.registrationId;
                if(null != reg_id){
                    cd.registerId = reg_id;
                    Log.i(_TAG, "id add_ c2dm_registerid ==" + reg_id);
                }else{
                    Log.i(_TAG, "registerid is null");
                }
                cd.updateIcon = dynamicIconUpdate_btn.isChecked() ? 1 : 0;
                // SD-card support is set to 1 on every save, whatever the function bits say.
                cd.support_sdCard = 1;
                cd.save_admin = save_account_tb.isChecked() ? 1 : 0;
                // With the toggle off, the stored admin credentials are dropped. With it on, the
                // ones captured at load are restored.
                if (1 == cd.save_admin) {
                    cd.save_account = cam_save_account;
                    cd.save_password = cam_save_pw;
                }
                else {
                    cd.save_admin = 0;
                    cd.save_account = null;
                    cd.save_password = null;
                }

                // When the ID changed, the app-private entry named after the old ID is removed
                // before the new directory is made. old_camid still holds the ID from load.
                if (!old_camid.equals(cd.camId)) {
                    Directory.remove(getActivity().getFileStreamPath(old_camid));
                }

                // getFileStreamPath resolves the ID to a path in the app's private files
                // directory. The result of mkdir is not checked, so an existing directory is
                // simply reused.
                File path = getActivity().getFileStreamPath(cd.camId);
                cd.path = path.toString();
                path.mkdir();

                // The edited cd goes back under "CameraData" with RESULT_OK, and the bundle field
                // is reused to carry it.
                Intent result = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                result.putExtras(bundle);
                setResult(Activity.RESULT_OK, result);

                finish();
            }
        });

        return view;
    }

    /**
     * Decides how the screen is left. If the update button is visible it asks whether to save;
     * otherwise it returns cd unchanged with RESULT_OK.
     */
    private void backEvent() {
        if (update_bt.getVisibility() == View.VISIBLE) {

            // The dialog cannot be cancelled and has no cancel button, so the user has to answer
            // yes or no.
            new AlertCustomDialog(getActivity())
                    .setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, (dialog1, which) -> {

                        // Yes runs the update button's checks and save steps. A failing check
                        // shows its message and returns from this listener before cd is changed.
                        if (!cd.camId.equals(camID_et.getText()) &&
                            viewModel.isCameraIdExisted(camID_et.getText())) {
                            new MsgDialog(getActivity(), R.string.addcam_camid_already_exists).Show();
                            return;
                        }

                        // Camera ID must be at least 9 characters long
                        if( camID_et.getText().length() <= 0 ||
                            camID_et.getText().length() < 9 ){
                            new MsgDialog(getActivity(), R.string.camId_must_be_9_digits_long_numeric_value).Show();
                            return;
                        }

                        if (camName_et.getText().length() <= 0) {
                            new MsgDialog(getActivity(), R.string.cameraName_cannot_be_null).Show();
                            return;
                        }else if(camName_et.getText().length() > 20){
                            new MsgDialog(getActivity(), R.string.cameraNameExceedsMaxLength).Show();
                            return;
                        }

                        // Reverts multi-character insertions into the camera name that don't match the name pattern.
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if(resetText){
                                    resetText = false;
                                    return;
                                }
                                int size = s.toString().length();
                                int diff_size = size - tmp_str.length();
                                if(diff_size >= 2){
                                    String check = s.toString().substring(cursorPos, size);

                                    if(!pattern_for_camName.matcher(check).matches()){
                                        resetText = true;
                                        camName_et.setText(tmp_str);
                                        camName_et.invalidate();
                                    }
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                if(!resetText) {
                                    cursorPos = camName_et.getSelectionEnd();
                                    tmp_str = s.toString();
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        };


                        if (camPW_et.getText().length() <= 0) {
                            new MsgDialog(getActivity(), R.string.password_cannot_be_null).Show();
                            return;
                        }else if(camPW_et.getText().length() > 18){
                            new MsgDialog(getActivity(), R.string.Max_password_length_is_18).Show();
                            return;
                        }

                        camName_et.addTextChangedListener(watcher);

                        imm.hideSoftInputFromWindow(camName_et.getWindowToken(), 0);

                        ArrayList<CameraData> temp_array = null;

                        if(0 == from_home)
                            temp_array = shareData.getCameraListForHome(NewHomeMainPage.cd.camId);
                        else
                            temp_array = shareData.camDataArrayList;

                        // Check if the new name already exists in the camera list
                        int count = 1 == from_home ? shareData.camDataArrayList.size() : temp_array.size();
                        for (int i = 0; i < count; i++){

                            CameraData temp_cd = 1 == from_home ? shareData.camDataArrayList.get(i) : temp_array.get(i);
                            // This is the same duplicate-name rule as the update handler: it
                            // applies only when from_home is 0, ignores case and exempts cd's
                            // current name.
                            if (0 == from_home && camName_et.getText().toString().equalsIgnoreCase(temp_cd.name)  && !camName_et.getText().toString().equalsIgnoreCase(cd.name)) {
                                new MsgDialog(getActivity(), R.string.camera_name_can_not_be_the_same).Show();
                                camName_et.setText("");
                                return;
                            }
                        }

                        cd.camId = camID_et.getText();
                        cd.name = camName_et.getText();
                        cd.password = AESUtils.encryptDecryptString(camPW_et.getText());

                        String reg_id = SplashScreen.registrationId;
                        if(null != reg_id){
                            cd.registerId = reg_id;
                            Log.i(_TAG, "id add_ c2dm_registerid ==" + reg_id);
                        }else{
                            Log.i(_TAG, "registerid is null");
                        }
                        cd.updateIcon = dynamicIconUpdate_btn.isChecked() ? 1 : 0;
                        cd.support_sdCard = 1;
                        cd.save_admin = save_account_tb.isChecked() ? 1 : 0;
                        if (1 == cd.save_admin) {
                            cd.save_account = cam_save_account;
                            cd.save_password = cam_save_pw;
                        }
                        else {
                            cd.save_admin = 0;
                            cd.save_account = null;
                            cd.save_password = null;
                        }

                        // As in the update handler, the old ID's entry is removed only when the ID
                        // actually changed.
                        if (!old_camid.equals(cd.camId)) {
                            Directory.remove(getActivity().getFileStreamPath(old_camid));
                        }

                        File path = getActivity().getFileStreamPath(cd.camId);
                        cd.path = path.toString();
                        path.mkdir();

                        Intent result = new Intent();
                        bundle = new Bundle();
                        bundle.putSerializable("CameraData", cd);
                        result.putExtras(bundle);
                        setResult(Activity.RESULT_OK, result);

                        finish();

                    })
                    .setNegativeButton(R.string.no, (dialog1, which) -> {
                        // No discards the edits: it finishes without setting a result here.
                        finish();
                    })
                    .setCancelButtonGone()
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            // Nothing was touched, so cd goes back with RESULT_OK, including any settings returned
            // by child fragments.
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cd);
            result.putExtras(bundle);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        switch(requestCode) {
            case 7:
                // Push settings result: cd is replaced by the returned object and written to the
                // database through updateCamera2DB, unless set_gmail_account is 1. A missing key
                // reads as 0 from getInt, so in that case the write still happens.
                if(Activity.RESULT_OK == resultCode) {
                    Bundle bundle = data.getExtras();
                    cd = (CameraData)bundle.getSerializable("CameraData");
                    int set_gmail_acc = bundle.getInt("set_gmail_account");
                    if(1 != set_gmail_acc){
                        if(NewHomeListPage.Debug_only)
                            Log.i(_TAG,"set_gmail_acc = "+set_gmail_acc);
                        if (cd != null) {
                            // cd.path is refreshed only when updateCamera2DB reports success.
                            if(shareData.updateCamera2DB(cd.camId, cd)){
                                cd.path = getActivity().getFileStreamPath(cd.camId).toString();
                            }
                            Log.i(_TAG, "selectedCD.PUSH_EVENT ===" + cd.push_event + "selectedCD.PUSH status ="+cd.push_resend_status);
                        } else {
                            Log.e(_TAG, "onActivityResult - EDIT_CAMERA, CameraData is NULL!");
                        }
                    }
                }
                break;

            // Streaming, video and other settings results only replace cd. They are not written to
            // the database here; the caller receives them with this fragment's result.
            case 6:
            case 5:
            case 4:
                if(Activity.RESULT_OK == resultCode) {
                    Bundle bundle = data.getExtras();
                    cd = (CameraData)bundle.getSerializable("CameraData"); //Get setting data and modify selected CameraData.
                }
                break;
        }

    }

    /**
     * Sends one UDP query about a camera ID to port 6037 on the loopback address and does not wait
     * for a reply. It returns -1 when the ID is null or not exactly 9 characters, and 0 otherwise,
     * including when the socket cannot be created or the send fails; those errors are only logged.
     */
    public static int sendCheckOneCamIDsOnlineStatusRequst(final String device_id){

        if((null == device_id) || (9 != device_id.length())){
            Log.e(_TAG, "sendCheckOneCamIDsOnlineStatusRequst - camid is either null or len isn't 9");
            return -1;
        }

        DatagramSocket c;
        try {
            c = new DatagramSocket();
        } catch (SocketException e) {
            Log.e(_TAG, "SocketException = "+e.toString());
            return 0;
        }
        // The packet is 22 bytes. A 4-byte header is followed by the 18 bytes counted in its
        // length field: version, type, node pairs, reserved byte, the 9 ID bytes at offsets 11 to
        // 19, and a fixed two-byte CRC at 20 and 21.
        byte[] sendbuf = new byte[22];
        /**socketType*/
        sendbuf[0] = (byte) 0xAB; sendbuf[1] = (byte) 0xCD;
        /**length 16+2 = 18*/
        sendbuf[2] = 0x00; sendbuf[3] = (byte) (16 + 2);

        sendbuf[4] = 1; /**protocol version 1*/
        sendbuf[5] = (byte) 19; /**protocol type 0x13 Query device online*/

        /**src node pair*/
        sendbuf[6] = 1; sendbuf[7] = 1;
        /**des node pair*/
        sendbuf[8] = 1; sendbuf[9] = 2;

        sendbuf[10] = 10; /**Reserved*/

        /**Camera ID*/
        System.arraycopy(device_id.getBytes(), 0, sendbuf, 11, 9);

        /**CRCMSB*/ sendbuf[20] = 0x00;
        /**CRCLSB*/ sendbuf[21] = (byte) 0xFE;

        try {
            InetAddress addr = InetAddress.getByName("127.0.0.1");

            DatagramPacket p = new DatagramPacket(sendbuf,
                    sendbuf.length,
                    addr,
                    6037);
            c.send(p);
            c.close();
            if(NewHomeListPage.Debug_only)
                Log.i(_TAG, String.format("Get CamID %s online status request sent!", device_id));
        } catch (UnknownHostException uhe) {
            Log.e(_TAG, "UnknownHostException, uhe = "+uhe.toString());
        } catch (IOException ie) {
            Log.e(_TAG, "IOException, ie = "+ie.toString());
        } finally {
            if(c != null) c.close();
        }

        return 0;
    }

    /**
     * Serializes shareData.nodeID_map with ObjectSerializer into the private preferences file
     * ZWAVE_PUSH_SETTING_INFO, under a key of the same name. commit writes synchronously. On a
     * serialization error the code only logs, and commit still runs with nothing put.
     */
    public void writeSettingsToFile() {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE).edit(); // 0 - for private mode
        try {
            editor.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
        } catch (IOException e) {
            Log.i("Qoo", e.getMessage());
        }
        editor.commit();
    }

    /**
     * Clears the view model's sub-camera selection that onCreateView read through
     * getCurrentSubCameraDataFromRealm, then runs the base teardown.
     */
    @Override
    public void onDestroy() {
        viewModel.deselectSubCameraInfo();
        super.onDestroy();
    }

    /**
     * Makes the same choice as backEvent, with a null check because the button may not exist yet.
     * The untouched path also calls the base onBackPressed after finish.
     */
    @Override
    public void onBackPressed(){
        if(null != update_bt && update_bt.getVisibility() == View.VISIBLE)
            backEvent();
        else {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cd);
            result.putExtras(bundle);
            setResult(Activity.RESULT_OK, result);
            finish();
            super.onBackPressed();
        }
    }

}
