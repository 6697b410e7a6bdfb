/*
 * Builds the edit screen for one gateway entry: onCreateView loads the entry's CameraData through
 * the view model, fills the name, password, icon choice and toggles, hides rows the model's
 * function bits rule out, and wires buttons that open sub-setting fragments (request codes 4 to 7)
 * or the geofence activity. Any edit reveals the update button, and saving goes through either
 * that button or the Yes branch of the back dialog; both validate the name, check it against the
 * shared camera list, write the record through the view model, swap icon bitmaps held in static
 * fields of the main pages, then post EventBus events and finish after a delay. Sub-screens hand
 * back a changed CameraData through onActivityResult, which replaces cd and persists it. State is
 * shared with the rest of the app through the ZwaveShareData singleton's lists and maps and
 * through static fields on other screens.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.Geofenceing.GeofenceingActivity;
import com.cydenex.mCamView2.BlurStack;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CameraListActivity;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.NewCameraMainPage;
import com.cydenex.mCamView2.NewHomeCropImage;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.ObjectSerializer;
import com.cydenex.mCamView2.PermissionDialogFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.NewHomeControlInfoBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.TransGatewayDataDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeControlInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Depends on base-class helpers (startFragmentForResult, finish, setResult, the loading dialogs,
 * getFragmentBundle) for navigation and results between fragments, so its request codes are
 * matched in onActivityResult rather than by activities.
 */
public class NewHomeControlInfoFragment extends SVFragment {

    /**
     * Log tag shared by the instance methods and the static UDP helper, which is why it is static.
     */
    static final String _TAG = "NewHomeControlInfo";

    /**
     * Inflated in onCreateView; every view field below is read from it there, so none of them is
     * usable before that method runs.
     */
    private NewHomeControlInfoBinding newHomeControlInfoBinding;
    CircleImageView change_icon_bt;
    RadioButton choose_gallery_radio_btn, dynamicIconUpdate_radio_btn;
    RelativeLayout push_layout;
    ClearableEditText home_name_et,
        password_et;
    ToggleButton save_account_tb;
    Button update_bt;
    /**
     * The entry being edited. Listeners read this field, not a captured copy, so after
     * onActivityResult replaces it they act on the newest object.
     */
    CameraData cd;
    InputMethodManager imm;
    /**
     * bitmap_for_video_Image starts as null in onCreateView and is only assigned in the update
     * handler when no camIcon.jpg exists; it is then copied into the main page's pending crop
     * bitmap.
     */
    Bitmap bitmap_for_video_Image, fixedIconImage;
    /**
     * Never reassigned in this class, so the duplicate-name loops always walk
     * shareData.camDataArrayList and the branches testing from_home == 0 are not taken.
     */
    int from_home = 1;
    /**
     * tmp_str and cursorPos hold the text and cursor end captured just before an edit; the name
     * watchers use them to roll back a rejected insertion.
     */
    String tmp_str;
    /**
     * Set just before a watcher calls setText to roll back, so the onTextChanged fired by that
     * setText is skipped once and clears the flag instead of checking again.
     */
    boolean resetText;
    Bundle bundle;
    Intent intent;
    private String currentVideoPassword;
    /**
     * Pattern that an inserted run of two or more characters must match as a whole, through
     * Matcher.matches, or the name field is restored.
     */
    String reg = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    Pattern pattern_for_camName = Pattern.compile(reg);
    /**
     * Selection end captured in beforeTextChanged; the checked insertion is taken from this index
     * to the end of the new text.
     */
    int cursorPos = 0;
    /**
     * Process-wide singleton holding the camera list, the per-home info map, image paths and the
     * node-ID map that writeSettingsToFile saves.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();
    TextView home_id;
    View view;

    /**
     * The only request code onRequestPermissionsResult acts on; the geofence permission flow in
     * this class goes through request code 999 instead.
     */
    private final int MY_PERMISSIONS_REQUEST_ID = 1;

    /**
     * Stores the given bundle as the fragment arguments, so the caller's values are read back
     * later through the base class rather than through fields.
     */
    public static NewHomeControlInfoFragment newInstance(Bundle input){
        NewHomeControlInfoFragment fragment = new NewHomeControlInfoFragment();
        fragment.setArguments(input);
        return fragment;
    }

    /**
     * Posts the restore event first, then backEvent either shows the save dialog or finishes, and
     * only then does the base class handle the press.
     */
    @Override
    public void onBackPressed() {
        sendBackEventByEventBus();
        backEvent();
        super.onBackPressed();
    }

    /**
     * Event addressed from this class to the gateway main page activity with restoreStatus true;
     * it is sent through the base class's sendMessageByEventBus, while sendToRefreshCameraData
     * posts to the default bus directly.
     */
    private void sendBackEventByEventBus() {
        EventMessage event = new EventMessage(this.getClass().getName(), GatewayMainPageActivity.class.getName());
        event.putBoolean("restoreStatus", true);
        sendMessageByEventBus(event);
    }

    private NewHomeControlInfoViewModel viewModel;
    PermissionDialogFragment permissionDialogFragment;
    /**
     * Radius passed to BlurStack.fastblur when the back dialog blurs the camera page's icon.
     */
    int blur_value = 25;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to this fragment, so the same view model instance is returned on every lookup
        // while the fragment lives.
        viewModel =
                new ViewModelProvider(this).get(NewHomeControlInfoViewModel.class);
        newHomeControlInfoBinding = NewHomeControlInfoBinding.inflate(inflater);
        newHomeControlInfoBinding.setViewmodel(viewModel);
        setupCustomTextFont(newHomeControlInfoBinding.relayout);//set family
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        NewHomeListPage.skip_check_network = true;
        bitmap_for_video_Image = null;

        // Every step below reads cd, so the view model must return a record here; a null would
        // fail at the first field access.
        cd = viewModel.getCurrentCameraDataFromRealm();

        // On models with user management the video password row is hidden unless the stored
        // authority is admin; other models always show it.
        if(CameraUtils.isSupportUserManagement(cd)){
            if(!AuthorityUtils.hasAdminAuthority(viewModel.getUserAuthority())){
                newHomeControlInfoBinding.videoPwLayout.setVisibility(View.GONE);
            }
        }
        int support_zwave = cd.support_zwave;

        // A title longer than 16 characters shrinks the title to 14 and the update button text to
        // 12.
        if(newHomeControlInfoBinding.textView1.getText().length() > 16){
            newHomeControlInfoBinding.textView1.setTextSize(14);
            newHomeControlInfoBinding.updateBtn.setTextSize(12);
        }

        home_id = newHomeControlInfoBinding.homeCamId;
        // Shows the label resource, " : " and the camId, for example "<label> : " followed by the
        // nine-character id.
        home_id.setText(getResources().getString(R.string.camId_label)+" : "+cd.camId);

        change_icon_bt = newHomeControlInfoBinding.controlIconImageView;
        // is_use_gallery 1 loads <path>/<camId>homeImage.png and 0 loads <path>/camIcon.jpg; any
        // other value leaves the view's layout image. The time-based signature gives each load a
        // new cache key, so a rewritten file is read again instead of served from cache.
        if(1 == cd.is_use_gallery){
            String filePath = cd.path+"/"+cd.camId+"homeImage.png";
            File imgFile = new File(filePath);

            Glide.with(change_icon_bt).load(imgFile)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .placeholder(R.drawable.new_homeedit_change_pic_area)
                    .error(R.drawable.new_homeedit_change_pic_area)
                    .into(change_icon_bt);
        } else if(0 ==cd.is_use_gallery){
            String filePath = cd.path+"/camIcon.jpg";
            File imgFile = new File(filePath);

            Glide.with(change_icon_bt).load(imgFile)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .placeholder(R.drawable.default_cam_img)
                    .error(R.drawable.default_cam_img)
                    .into(change_icon_bt);
        }
            // Change Camera Icon
            change_icon_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reveals the update button, opens the crop activity with request code 20
                    // (onActivityResult then shows NewHomeMainPage.cropBitmap_new), and saves the
                    // node-ID map to preferences.
                    update_bt.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewHomeCropImage.class);
                    startActivityForResult(intent, 20);
                    writeSettingsToFile();
                }
            });

        choose_gallery_radio_btn = newHomeControlInfoBinding.chooseGallery;
        dynamicIconUpdate_radio_btn = newHomeControlInfoBinding.dynamicIconUpdate;
        // Control Camera Icon
        if(1 == cd.updateIcon){
            change_icon_bt.setEnabled(false);
            dynamicIconUpdate_radio_btn.setChecked(true);
        } else{
            bitmap_for_video_Image = null;
            choose_gallery_radio_btn.setChecked(true);
        }

        if(cd.is_use_gallery == 1){
            fixedIconImage = NewHomeMainPage.cropBitmap_new;
            change_icon_bt.setEnabled(true);
            dynamicIconUpdate_radio_btn.setChecked(false);
            choose_gallery_radio_btn.setChecked(true);
        } else{
            change_icon_bt.setEnabled(false);
            dynamicIconUpdate_radio_btn.setChecked(true);
            choose_gallery_radio_btn.setChecked(false);
        }

        // Choosing a gallery icon re-enables tapping the icon and reloads the saved gallery image,
        // falling back to the change-picture drawable if the file is missing.
        choose_gallery_radio_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_bt.setVisibility(View.VISIBLE);
                change_icon_bt.setEnabled(true);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPurgeable = true;
                {
                    String filePath = cd.path+"/"+cd.camId+"homeImage.png";
                    File imgFile = new File(filePath);

                    Glide.with(change_icon_bt).load(imgFile)
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .error(R.drawable.new_homeedit_change_pic_area)
                            .into(change_icon_bt);
                }
            }
        });

        // Choosing a dynamic icon disables tapping the icon and shows camIcon.jpg, or the default
        // camera drawable when that file is absent.
        dynamicIconUpdate_radio_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_bt.setVisibility(View.VISIBLE);
                change_icon_bt.setEnabled(false);
                String filePath = cd.path + "/camIcon.jpg";
                File imgFile = new File(filePath);

                Glide.with(change_icon_bt).load(imgFile)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .error(R.drawable.default_cam_img)
                        .into(change_icon_bt);
            }
        });

        save_account_tb = newHomeControlInfoBinding.saveAdminTb;
        // save_admin 1 checks the toggle; any other value leaves it unchecked.
        if(1 == cd.save_admin){
            save_account_tb.setChecked(true);
        } else{
            save_account_tb.setChecked(false);
        }

        // Only reveals the update button; the toggle's state is read when saving.
        save_account_tb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_bt.setVisibility(View.VISIBLE);
            }
        });

        RelativeLayout syncSpeakerLayout = newHomeControlInfoBinding.syncSpeakerLayout;
        RelativeLayout saveAdminLayout = newHomeControlInfoBinding.saveAdminLayout;

        // Constructing TransGatewayDataDialog with the current cd is the whole action; the false
        // flag is passed as given.
        newHomeControlInfoBinding.exportQrcodeLayout.setOnClickListener(view ->{
            new TransGatewayDataDialog(getActivity(), cd, false);
        });
        // Both rows are hidden unconditionally, but their toggles are still read at save time: the
        // speaker toggle sets mute_status and the admin toggle sets save_admin.
        saveAdminLayout.setVisibility(View.GONE);
        syncSpeakerLayout.setVisibility(View.GONE);

        ToggleButton syncSpeakerBtn = newHomeControlInfoBinding.syncSpeakerBtn;
        // Inverted mapping: mute_status 0 shows as checked, and saving writes 0 when checked and 1
        // otherwise.
        if(0 == cd.mute_status){
            syncSpeakerBtn.setChecked(true);
        } else{
            syncSpeakerBtn.setChecked(false);
        }

        syncSpeakerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_bt.setVisibility(View.VISIBLE);
            }
        });

        push_layout = newHomeControlInfoBinding.pushLayout;
        Button push_bt = newHomeControlInfoBinding.pushBt;
        // Any isPrivacy other than 0 or -1 shows a toast and stops; with no connectivity (status
        // 0) it returns silently; otherwise it opens push settings with request code 7.
        push_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e(_TAG, "cd.isPrivacy =" + cd.isPrivacy);
                if(0 != cd.isPrivacy && -1 != cd.isPrivacy){
                    Toast.makeText(getActivity(), R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                    return;
                }

                if(NetworkUtil.getConnectivityStatus(getActivity()) == 0)
                    return;
                Bundle data = new Bundle();
                data.putSerializable("CameraData", cd);
                startFragmentForResult(R.id.rightFrameLayout, PushNotificationFragment.newInstance(data), 7);
            }
        });

        // Geofencing button
        setGeofenceingBtn();

        // Opens mobile stream settings with request code 6 unless the device is offline; cases 5
        // and 6 share one result handler.
        newHomeControlInfoBinding.streamBt.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(NetworkUtil.getConnectivityStatus(getActivity()) == 0)
                            return;
                        Bundle data = new Bundle();
                        data.putSerializable("CameraData", cd);
                        startFragmentForResult(R.id.rightFrameLayout, MobileSettingsFragment.newInstance(data), 6);
                    }
                });

        // Opens video settings with request code 5 unless offline.
        Button video_bt = newHomeControlInfoBinding.videoBt;
        video_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(NetworkUtil.getConnectivityStatus(getActivity()) == 0)
                    return;
                Bundle data = new Bundle();
                data.putSerializable("CameraData", cd);
                startFragmentForResult(R.id.rightFrameLayout, VideoSettingsSelectionFragment.newInstance(data), 5);
            }
        });

        // The label is replaced with the gateway-settings string; the button opens other settings
        // with request code 4, whose result also reloads the password field.
        Button cameraSettingBT = newHomeControlInfoBinding.cameraBt;
        cameraSettingBT.setText(R.string.gatewaysettings);
        int support_zwave1 = cd.support_zwave;

        cameraSettingBT.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(NetworkUtil.getConnectivityStatus(getActivity()) == 0)
                            return;
                        Bundle data = new Bundle();
                        data.putSerializable("CameraData", cd);

                        startFragmentForResult(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(data), 4);
                    }
                });

        // Hidden here before the function-bit checks, which can only hide it again, so the
        // temperature row stays hidden on every path.
        newHomeControlInfoBinding.temperatureLayout.setVisibility(View.GONE);
        View line = newHomeControlInfoBinding.line;

        // START -----Detect model support functionality
        if(null != cd.function_bits){
            // Reads indexes 0 to 6, so function_bits must hold at least seven entries whenever it
            // is non-null.
            Log.d(_TAG, String.format("cd function bits = [%s] [%s] [%s] [%s] [%s] [%s] [%s]",
                    cd.function_bits[0],
                    cd.function_bits[1],
                    cd.function_bits[2],
                    cd.function_bits[3],
                    cd.function_bits[4],
                    cd.function_bits[5],
                    cd.function_bits[6]));
            // Any value whose low four bits are 15 already has its low three bits at 7, so the
            // first test decides both. Example: 0x0B gives 3 for the low three bits and 11 for the
            // low four, so it falls to the next branch.
            if(7 == (cd.function_bits[0] & 7) || 15 == (cd.function_bits[0] & 0xf))
            {
                if(null != NewHomeListPage.device_push_status) {
                    push_layout.setVisibility(View.GONE);
                }
            }
            else
            if(3 == (cd.function_bits[0] & 3))
            {
                // Low two bits both set: the push row is hidden only while the list page holds a
                // push-status value.
                if(null != NewHomeListPage.device_push_status && null != push_layout) {
                    push_layout.setVisibility(View.GONE);
                }
            }
            // no alarm notification support
            else
            if(1 == (cd.function_bits[0] & 1))
            {
                // Reached when bit 0 is set but bit 1 is not, for example 0x09 (low three bits 1);
                // the push row is then hidden whatever the list page holds.
                if(null != push_layout) {
                    push_layout.setVisibility(View.GONE);
                }
                Log.i(_TAG, "not support Alarm notification");
            }

            // Only logs; nothing on this screen changes for SD card playback.
            if(1 == cd.support_sdCard
                    && 1 == (cd.function_bits[0] & 1)) {
                Log.i(_TAG, "support SD Card playback!!");
            }

            // The temperature row stays only when the list page enables charts and bit 0 of
            // function_bits[1] is set; otherwise it and the separator line are hidden.
            if(NewHomeListPage.support_temperatur_chart && 1 == (cd.function_bits[1] & 1)) {
                Log.i(_TAG, "support Temperature chart!!");
            }else{
                newHomeControlInfoBinding.temperatureLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }


            // Sets the flag only on the in-memory cd; it reaches storage only if a later save
            // writes cd.
            if(15 == (cd.function_bits[0] & 0xf))
            {
                cd.support_sd_card_delete = 1;
            }

            // When the list page enables it and the bit Utility.byteToBit reports at index 1 of
            // function_bits[1] is set, the flag is written to storage at once through
            // updateSupportDropBox.
            if(NewHomeListPage.support_dropbox == true)
            {
                if(Utility.byteToBit(cd.function_bits[1]).get(1)) {
                    // support DropBox !
                    Log.e(_TAG, "support dropbox = 1 ");
                    cd.support_DropBox = 1;
                    viewModel.updateSupportDropBox(cd, cd.support_DropBox);
                }
            }

            // Bit value 4 of function_bits[1] (for example 0x05) sets support_1280_800 in memory
            // only.
            if(4 == (cd.function_bits[1] & 4)) {
                cd.support_1280_800 = 1;
            }
        }
        // END-----Detect model support functionality

        home_name_et = newHomeControlInfoBinding.homeNameEt;
        // Name edits are reported to the view model's watcher.
        home_name_et.addTextChangedListener(viewModel.nameWatcher);

        password_et = newHomeControlInfoBinding.passwordEt;
        // Masks the typed password; the field is the inner editText of the custom clearable view.
        password_et.editText.setTransformationMethod(new PasswordTransformationMethod());
        password_et.addTextChangedListener(viewModel.pwWatcher);
        // Snapshot of the stored password string, the same encryptDecryptString form that saving
        // produces, so the save handler compares like with like to detect a change.
        currentVideoPassword = cd.password;

        update_bt = newHomeControlInfoBinding.updateBtn;
        // INVISIBLE keeps its space in the layout. Its visibility doubles as the unsaved-changes
        // flag that backEvent checks.
        update_bt.setVisibility(View.INVISIBLE);
        update_bt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Written to cd before any validation, so it is set even when a check below
                // returns early.
                cd.mute_status = syncSpeakerBtn.isChecked() ? 0:1;
                boolean has = false;
                // The name must have a non-space character and at most 20 characters; "   " fails
                // the trim test and reaches the cameraName_cannot_be_null message at the end.
                if((home_name_et.getText().length() > 0) && (home_name_et.getText().trim().length() != 0))
                {
                    if(home_name_et.getText().length() > 20){
                        new MsgDialog(getActivity(), R.string.home_name_max).Show();
                        return;
                    }
                    // Rolls back an insertion of two or more characters whose text from the old
                    // cursor to the end fails the pattern. Example: "Cam" with cursor 3, paste
                    // "!!": the new length 5 minus 3 is 2, "!!" fails to match, so resetText is
                    // set and the text returns to "Cam".
                    TextWatcher textWatcher = (new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (!resetText) {
                                cursorPos = home_name_et.getSelectionEnd();
                                tmp_str = s.toString();
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (!resetText) {
                                int temp = s.toString().length();
                                if ((temp - tmp_str.length()) >= 2) {
                                    CharSequence str = s.toString().substring(cursorPos, temp);
                                    Matcher m = pattern_for_camName.matcher(str);
                                    if (!m.matches()) {
                                        resetText = true;
                                        home_name_et.setText(tmp_str);
                                        home_name_et.invalidate();
                                    }
                                }
                            } else {
                                // The callback caused by the rollback's own setText lands here, so
                                // the restored text is not checked again.
                                resetText = false;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    // The password must be 1 to 18 characters; an empty or longer entry stops the
                    // save with a dialog.
                    if(password_et.getText().length() <= 0){
                        new MsgDialog(getActivity(), R.string.password_cannot_be_null).Show();
                        return;
                    }else if(password_et.getText().length() > 18) {
                        new MsgDialog(getActivity(), R.string.Max_password_length_is_18).Show();
                        return;
                    }
                    // Attached only after the password checks pass, and another watcher is added
                    // on each such press.
                    home_name_et.addTextChangedListener(textWatcher);
                    // The name and encrypted password go into cd before the duplicate check, so a
                    // rejected save still leaves them in the in-memory record.
                    cd.name = home_name_et.getText().toString();
                    cd.password = AESUtils.encryptDecryptString(password_et.getText().getBytes());
                    // A changed stored password sets the main page's flag and runs
                    // StopCameraConnecttion on cd.
                    if(!cd.password.equals(currentVideoPassword)){
                        NewHomeMainPage.isCurrentVideoPWCorrect = true;
                        new StopCameraConnecttion().execute(cd);
                    }
                    ArrayList<CameraData> cameraList;
                    if(from_home == 0){
                        cameraList = shareData.getCameraListForHome(cd.camId);
                    } else{
                        cameraList = shareData.camDataArrayList;
                    }

                    // With from_home at 1 both choices resolve to shareData.camDataArrayList, so
                    // size and list always agree.
                    int size = (1 == from_home) ? shareData.camDataArrayList.size(): cameraList.size();
                    for(int i = 0; i< size;i++){
                        CameraData cd1;
                        if(1 == from_home){
                            cd1 = shareData.camDataArrayList.get(i);
                        } else{
                            cd1 = cameraList.get(i);

                        }
                        //2。相同panel下， 名字不能一样
                        if((from_home == 0) && (home_name_et.getText().toString().equalsIgnoreCase(cd1.name)))
                        {
                            new MsgDialog(getActivity(), R.string.camera_name_can_not_be_the_same).Show();
                            home_name_et.setText("");
                            has = true;
                            break;
                        }//3。不同panel下， 名字不能一样
                        else if(!(home_name_et.getText().toString().equalsIgnoreCase(cd.name)))
                        {
                            // When this branch is reached, a case-insensitive match with any
                            // listed entry's name shows the dialog, clears the field, marks has
                            // and stops the loop.
                            if(home_name_et.getText().toString().equalsIgnoreCase(cd1.name)){
                                new MsgDialog(getActivity(), R.string.home_name_can_not_be_the_same).Show();
                                home_name_et.setText("");
                                has = true;
                                break;
                            }
                        }
                    }

                    // Only a name with no conflict reaches the write below; otherwise the dialog
                    // is the only result.
                    if(!has){
                        cd.save_admin = (save_account_tb.isChecked()) ? 1 : 0;
                        cd.updateIcon = (dynamicIconUpdate_radio_btn.isChecked()) ? 1 : 0;

                        // Turning off saving the admin account clears both the stored account and
                        // the password, using one chained assignment.
                        if(cd.save_admin == 0){
                            cd.save_account = cd.save_password = "";
                        }

                        // Copies the radio choice into is_use_gallery, so 1 means gallery and 0
                        // means dynamic icon.
                        if(cd.is_use_gallery != ((choose_gallery_radio_btn.isChecked())?1:0)){
                            cd.is_use_gallery = (choose_gallery_radio_btn.isChecked())?1:0;
                        }

                        // In dynamic mode, if camIcon.jpg exists the main page's pending bitmap
                        // becomes bitmap_for_video_Image (null unless set on an earlier save);
                        // otherwise the bundled info drawable is decoded and stored in both.
                        if(cd.is_use_gallery == 0){
                            String filePath = cd.path+"/camIcon.jpg";
                            File imgFile = new File(filePath);
                            if (imgFile.exists()){
                                NewHomeMainPage.cropBitmap_new = bitmap_for_video_Image;
                            }else{
                                final BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inDither = false;
                                options.inPurgeable = true;
                                NewHomeMainPage.cropBitmap_new = bitmap_for_video_Image
                                        = BitmapFactory.decodeResource(
                                        getResources(), R.drawable.new_home2_info, options);
                            }
                        }

                        // Points path at the app-private file named by camId and creates it as a
                        // directory; mkdir's result is not checked, so an existing directory is
                        // simply kept.
                        File file = getActivity().getFileStreamPath(cd.camId);
                        cd.path = file.toString();
                        file.mkdir();

                        // On success the record is cached in home_info_map under the camId string
                        // and becomes the main page's cd; a failure is only logged and the flow
                        // continues.
                        if(viewModel.updateCameraInfo(cd))
                        {
                            String _camId = ""+cd.camId;
                            shareData.home_info_map.put(_camId, cd);
                            NewHomeMainPage.cd = cd;
                            Log.i(_TAG, " update success");
                        }
                        else Log.i(_TAG, " update failed");

                        // Compared by reference: a new pending bitmap is promoted to cropBitmap,
                        // and in gallery mode its path is recorded, the node-ID map saved and
                        // shareData.saveBitmap run on a background thread so the screen is not
                        // blocked by file writing.
                        if((NewHomeMainPage.cropBitmap_new != null)
                                && (NewHomeMainPage.cropBitmap != NewHomeMainPage.cropBitmap_new))
                        {
                            final String image_path = cd.path+"/"+cd.camId+"homeImage.png";
                            NewHomeMainPage.cropBitmap = NewHomeMainPage.cropBitmap_new;
                            if(1 == cd.is_use_gallery){
                                shareData.home_info_image_path_map.put(cd.camId, image_path);
                                writeSettingsToFile();
                                new Thread(){
                                    public void run() {
                                        shareData.saveBitmap(image_path);
                                    };
                                }.start();
                            }
                        } else if((1 == cd.is_use_gallery) && (NewHomeMainPage.cropBitmap_new != null))
                        {
                            // Same bitmap already promoted in gallery mode: if the image file is
                            // missing, cropBitmap falls back to the bundled drawable cut to a
                            // circle by getCircleBitmap.
                            String filePath = cd.path+"/"+cd.camId+"homeImage.png";
                            File imgFile = new File(filePath);

                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inDither = false;
                            options.inPurgeable = true;

                            if (!imgFile.exists()){
                                NewHomeMainPage.cropBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_home_info1, options);
                                NewHomeMainPage.cropBitmap = shareData.getCircleBitmap(NewHomeMainPage.cropBitmap);
                            }
                        }
                        // The refresh and back events and finish run 2000 ms later on this
                        // thread's looper, after viewModel.update has been called.
                        showLoadingDialog();
                        viewModel.update(cd);
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendToRefreshCameraData();
                                sendBackEventByEventBus();
                                dismissAllLoadingDialog();
                                finish();
                            }
                        }, 2000);

                        // Drops the list page's cached blurred image for this camId, so it no
                        // longer shows the old icon.
                        CameraListActivity.blur_bitmap_map.remove(cd.camId);
                    }
                } else {
                    new MsgDialog(getActivity(), R.string.cameraName_cannot_be_null).Show();
                }
            }
        });

        // On tablets the back button is hidden; system back still reaches backEvent through
        // onBackPressed.
        if(SplashScreen.isTablet)
        {
            newHomeControlInfoBinding.backBtn.setVisibility(View.GONE);
        }

        newHomeControlInfoBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backEvent();
            }
        });

        // When the opener sets needFocusVideoPWEdit, focus moves from the name field to the
        // password field and the keyboard is forced open.
        Bundle bundle2 = getFragmentBundle();
        if(bundle2.getBoolean("needFocusVideoPWEdit", false)){
            home_name_et.editText.clearFocus();
            password_et.editText.requestFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // Tied to the view's lifecycle, so each callUpdateShow value posted while the view exists
        // reveals the update button.
        viewModel.callUpdateShow.observe(getViewLifecycleOwner(), b -> {
            Log.e("william", "callUpdateShow Call");
            update_bt.setVisibility(View.VISIBLE);
        });


        return newHomeControlInfoBinding.getRoot();
    }

    /**
     * Unsaved edits are detected only by the update button being visible; with none it sends the
     * refresh and back events and finishes with RESULT_OK, passing the intent field as the result
     * data.
     */
    private void backEvent(){
        if(update_bt.getVisibility() == View.VISIBLE){
            new AlertCustomDialog(getActivity())
                    .setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // Same name rules as the update button. This path does not check password
                        // length, reconnect on a password change or clear saved admin credentials,
                        // and it updates NewCameraMainPage's bitmaps instead of NewHomeMainPage's.
                        if((home_name_et.getText().length() > 0) && (home_name_et.getText().trim().length() != 0))
                        {
                            if(home_name_et.getText().length() > 20){
                                new MsgDialog(getActivity(), R.string.home_name_max).Show();
                                return;
                            }
                            TextWatcher textWatcher = (new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    if (!resetText) {
                                        cursorPos = home_name_et.getSelectionEnd();
                                        tmp_str = s.toString();
                                    }
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (!resetText) {
                                        int temp = s.toString().length();
                                        if ((temp - tmp_str.length()) >= 2) {
                                            CharSequence str = s.toString().substring(cursorPos, temp);
                                            Matcher m = pattern_for_camName.matcher(str);
                                            if (!m.matches()) {
                                                resetText = true;
                                                home_name_et.setText(tmp_str);
                                                home_name_et.invalidate();
                                            }
                                        }
                                    } else {
                                        resetText = false;
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            // Attached on every confirmed save, the same way as in the update
                            // handler.
                            home_name_et.addTextChangedListener(textWatcher);
                            cd.name = home_name_et.getText().toString();
                            cd.password = AESUtils.encryptDecryptString(password_et.getText().getBytes());
                            boolean has = false;
                            ArrayList<CameraData> cameraList;
                            if(from_home == 0){
                                cameraList = shareData.getCameraListForHome(cd.camId);
                            } else{
                                cameraList = shareData.camDataArrayList;
                            }
                            //2。相同panel下， 名字不能一样
                            int size = (1 == from_home) ? shareData.camDataArrayList.size():cameraList.size();
                            for(int i = 0; i< size;i++){
                                CameraData cd1;
                                if(1 == from_home){
                                    cd1 = shareData.camDataArrayList.get(i);
                                } else{
                                    cd1 = cameraList.get(i);
                                }

                                if((from_home == 0) && (home_name_et.getText().toString().equalsIgnoreCase(cd1.name))){
                                    new MsgDialog(getActivity(), R.string.camera_name_can_not_be_the_same).Show();
                                    home_name_et.setText("");
                                    has = true;
                                    break;
                                }//3。不同panel下， 名字不能一样
                                else if(!(home_name_et.getText().toString().equalsIgnoreCase(cd.name)))
                                {
                                    if(home_name_et.getText().toString().equalsIgnoreCase(cd1.name)){
                                        new MsgDialog(getActivity(), R.string.home_name_can_not_be_the_same).Show();
                                        home_name_et.setText("");
                                        has = true;
                                        break;
                                    }
                                }
                            }

                            // Only with no name conflict is cd written, cached and the screen
                            // closed; otherwise the field is cleared and the dialog stays
                            // dismissed.
                            if(!has){
                                cd.save_admin = (save_account_tb.isChecked()) ? 1 : 0;
                                cd.updateIcon = (dynamicIconUpdate_radio_btn.isChecked()) ? 1 : 0;

                                if(cd.is_use_gallery != ((choose_gallery_radio_btn.isChecked())?1:0)){
                                    cd.is_use_gallery = (choose_gallery_radio_btn.isChecked())?1:0;
                                }

                                if(cd.is_use_gallery == 0){
                                    // In dynamic mode the camera page's pending bitmap takes
                                    // bitmap_for_video_Image, which may still be null.
                                    NewCameraMainPage.cropBitmap_new = bitmap_for_video_Image;
                                }
                                File file = getActivity().getFileStreamPath(cd.camId);
                                cd.path = file.toString();
                                file.mkdir();
                                // Same success and failure handling as the update button, except
                                // that the main page's cd is not replaced here.
                                if(viewModel.updateCameraInfo(cd))
                                {
                                    String _camId = ""+cd.camId;
                                    shareData.home_info_map.put(_camId, cd);
                                    Log.i(_TAG, " update success");
                                }
                                else Log.i(_TAG, " update failed");

                                // A new pending bitmap is promoted and, in gallery mode, saved to
                                // <path>/cropIcon.png on a background thread; the blur is applied
                                // after that thread is started, to the field the thread also
                                // reads.
                                if((NewCameraMainPage.cropBitmap_new != null) && (NewCameraMainPage.cropBitmap != NewCameraMainPage.cropBitmap_new)){
                                    final String image_path = cd.path+"/cropIcon.png";
                                    NewCameraMainPage.cropBitmap = NewCameraMainPage.cropBitmap_new;
                                    if(1 == cd.is_use_gallery){
                                        new Thread(){
                                            public void run() {
                                                shareData.saveBitmap(image_path,NewCameraMainPage.cropBitmap);
                                            };
                                        }.start();
                                    }
                                    // Blurs the camera page's icon with blur_value only when
                                    // isPrivacy is 153 and schedule v2 is supported.
                                    if((153 == cd.isPrivacy) && (1 == cd.support_schedule_v2)){
                                        NewCameraMainPage.cropBitmap = BlurStack.fastblur(change_icon_bt.getContext(), NewCameraMainPage.cropBitmap, blur_value);
                                    }
                                }else if(1 == cd.is_use_gallery)
                                {
                                    String filePath = cd.path+"/cropIcon.png";
                                    File imgFile = new File(filePath);

                                    final BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inDither = false;
                                    options.inPurgeable = true;

                                    // Blurs only when cropIcon.png is absent and the same privacy
                                    // and schedule conditions hold.
                                    if (!imgFile.exists() && 153 == cd.isPrivacy && 1 == cd.support_schedule_v2){
                                        NewCameraMainPage.cropBitmap = BlurStack.fastblur(change_icon_bt.getContext(), NewCameraMainPage.cropBitmap, blur_value);
                                    }
                                }
                                showLoadingDialog();
                                viewModel.update(cd);
                                // Unlike the update button, the events are sent before the delay,
                                // and finishing waits 1000 ms instead of 2000.
                                sendToRefreshCameraData();
                                sendBackEventByEventBus();
                                new Handler().postDelayed(() -> {
                                    dismissAllLoadingDialog();
                                    finish();
                                }, 1000);
                            }
                        } else {
                            new MsgDialog(getActivity(), R.string.cameraName_cannot_be_null).Show();
                        }
                    }).setNegativeButton(R.string.no, (dialog, which) -> {
                        // No discards all edits and finishes; the dialog cannot be cancelled, so
                        // one of the two buttons must be chosen.
                        finish();
                    }).setCancelable(false)
                    .create()
                    .show();
        } else{
            sendToRefreshCameraData();
            sendBackEventByEventBus();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    // Geofencing button
    private void setGeofenceingBtn() {
        // The row is hidden on every device, with the tablet check repeating it, but the button
        // listener is still attached.
        newHomeControlInfoBinding.geofenceLayout.setVisibility(View.GONE);
        if (SplashScreen.isTablet) {
            newHomeControlInfoBinding.geofenceLayout.setVisibility(View.GONE);
        }

        newHomeControlInfoBinding.geofenceBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoGeofenceSetting();
            }
        });
    }

    private void gotoGeofenceSetting(){
        // Missing fine location, or on Android 10 and later missing background location, opens the
        // permission fragment with code 999; the rationale calls' results are not used.
        if(ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
            startFragmentForResult(R.id.rightFrameLayout, PermissionDialogFragment.newInstance(new Bundle()), 999);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                &&
                ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            startFragmentForResult(R.id.rightFrameLayout, PermissionDialogFragment.newInstance(new Bundle()), 999);
        } else {
            // With permissions granted, a permission fragment still attached under its class-name
            // tag is removed before the geofence activity starts; commitAllowingStateLoss lets
            // this run after state is saved.
            if(getActivity().getSupportFragmentManager().findFragmentByTag(PermissionDialogFragment.class.getName())!=null){
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(PermissionDialogFragment.class.getName());
                getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            Intent info = new Intent();
            Bundle mBundle = new Bundle();
            // The geofence activity reads the entry from the "bundleData" extra, not from a
            // top-level extra.
            mBundle.putSerializable("CameraData", cd);
            info.putExtra("bundleData", mBundle);
            info.setClass(getActivity(), GeofenceingActivity.class);
            startActivity(info);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 is handled; an empty result array, as on a cancelled request, counts
        // as a refusal and does nothing.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ID: {
                // If request is cancelled, the result arrays are empty.
                Log.e("william", "onRequestPermissionsResult GGG");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoGeofenceSetting();
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This local shadows the bundle field; case 4 writes the field through this.bundle while
        // case 7 uses the local.
        Bundle bundle;
        switch(requestCode)
        {
            case 4:
                // resultCode is not checked; a null data or missing extras raises
                // NullPointerException, which is caught and printed, leaving cd as it was.
                try{
                    this.bundle = data.getExtras();
                    cd = NewHomeMainPage.cd = (CameraData) this.bundle.getSerializable("CameraData");
                    viewModel.update(cd);
                    sendToRefreshCameraData();
                    // Reloads the password field from the returned cd, since other settings may
                    // change it.
                    setPassworxText();
                } catch(NullPointerException ne){
                    ne.printStackTrace();
                }
                break;
            case 16:
                // newly added camera: keep it only if its model reports the required function bit
                if(Activity.RESULT_OK == resultCode)
                {
                    // On RESULT_OK the returned entry uses its camId as homeId, is appended to the
                    // shared list and stored, and an online-status request is sent for it.
                    final Bundle mBundle2 = data.getExtras();
                    cd = (CameraData) mBundle2.getSerializable("CameraData");
                    if(null != cd){
                        cd.homeId = cd.camId;
                        showLoadingDialog();
                        shareData.camDataArrayList.add(cd);
                        if(shareData.addCamera2DB(getActivity(), cd)){
                            sendCheckOneCamIDsOnlineStatusRequst(cd.camId);
                            // After 2000 ms the entry is looked up again by camId in the shared
                            // list, the last match winning, so values changed since insertion are
                            // seen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissAllLoadingDialog();
                                    for(int i = 0; i < shareData.camDataArrayList.size(); i++){
                                        if(shareData.camDataArrayList.get(i).camId.equals(cd.camId)){
                                            cd = new CameraData();
                                            cd = shareData.camDataArrayList.get(i);
                                            Log.i(_TAG, String.format("model id = %d", cd.model_id));
                                        }
                                    }
                                    // Kept only if model_id is above 0 and bit value 8 of
                                    // function_bits[1] is set; otherwise it is deleted from
                                    // storage and from the list and an error dialog is shown.
                                    if(cd.model_id > 0 && 8 == (cd.function_bits[1] & 8)){
                                        mBundle2.putSerializable("CameraData", cd);
                                        intent.putExtras(mBundle2);
                                        setResult(Activity.RESULT_OK, intent);
                                        sendToRefreshCameraData();
                                        sendBackEventByEventBus();
                                        finish();
                                    } else{
                                        shareData.deleteCameraFromDB(cd.camId);
                                        shareData.camDataArrayList.remove(cd);
                                        new MsgDialog(getActivity(), R.string.this_control_have_problem).Show();
                                    }
                                }
                            }, 2000);
                        }
                    } else{
                        Log.e(_TAG, "onActivityResult, CameraData is NULL!");
                        Toast.makeText(getActivity(), "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 20:
                // resultCode is ignored; the icon shows the crop page's bitmap whenever one is
                // pending.
                if(NewHomeMainPage.cropBitmap_new != null){
                    change_icon_bt.setImageBitmap(NewHomeMainPage.cropBitmap_new);
                }
                break;
            case 7: // push notification settings
                if(Activity.RESULT_OK == resultCode) {
                    bundle = data.getExtras();
                    cd = (CameraData) bundle.getSerializable("CameraData");
                    int set_gmail_account = bundle.getInt("set_gmail_account");
                    // A missing set_gmail_account reads as 0, so the record is persisted unless
                    // the sub-screen set it to exactly 1.
                    if(1 != set_gmail_account ){
                        if(null != cd) {
                            String path = getActivity().getFileStreamPath(cd.camId).toString();
                            cd.path = path;
                            // The path is rebuilt from camId before saving, the same way the save
                            // flow builds it.
                            viewModel.updateCameraInfo(cd);
                            sendToRefreshCameraData();
                            NewHomeMainPage.cd = cd;
                        } else{
                            Log.e(_TAG, "onActivityResult - EDIT_CAMERA, CameraData is NULL!" );
                        }
                    }
                }
                break;
            case 999:
                Log.e("william", "999 in here");
                // Opens the geofence activity whatever the permission screen returned, since
                // resultCode is not checked.
                Intent info = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("CameraData", cd);
                info.putExtra("bundleData", mBundle);
                info.setClass(getActivity(), GeofenceingActivity.class);
                startActivity(info);
                break;
            case 5: // video settings
            case 6: // stream settings
                // Video and stream settings share this branch: on RESULT_OK the returned entry
                // replaces cd, is stored and a refresh is posted.
                if(Activity.RESULT_OK == resultCode) {
                    cd = (CameraData) data.getExtras().getSerializable("CameraData");
                    viewModel.updateCameraInfo(cd);
                    sendToRefreshCameraData();
                }
                break;
        }
    }

    /**
     * Posts directly to the default EventBus, addressed to the gateway main page activity with
     * RefreshCameraData true.
     */
    private void sendToRefreshCameraData() {
        EventMessage event = new EventMessage(NewHomeControlInfoFragment.class.getName()
                , GatewayMainPageActivity.class.getName());

        event.putBoolean("RefreshCameraData", true);
        EventBus.getDefault().post(event);
    }

    /**
     * Returns 0 at once, before the background thread sends anything, so the return value says
     * nothing about delivery.
     */
    public static int sendCheckOneCamIDsOnlineStatusRequst(final String camid)
    {
        new Thread(){
            public void run() {
                // The id must be exactly 9 characters; otherwise the thread logs and sends
                // nothing.
                if((null == camid) || (9 != camid.length())){
                    Log.e(_TAG, "sendCheckOneCamIDsOnlineStatusRequst - camid is either null or len isn't 9");
                    return;
                }
                DatagramSocket ds = null;
                try
                {
                    ds = new DatagramSocket();
                    // Layout of the 22 bytes: 11 fixed header bytes, 9 id bytes at offset 11, then
                    // 0x00 at index 20 and 0xfe at index 21 (11 + 9 + 2 = 22).
                    byte[] buffer = new byte[22];
                    final int DATA_HEADER_LEN = 11;
                    buffer[0] = (byte) 171;
                    buffer[1] = (byte) 205;
                    buffer[2] = 0;
                    buffer[3] = 18;
                    buffer[4] = 1;
                    buffer[5] = 19;
                    buffer[6] = 1;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 2;
                    buffer[10] = 10;
                    final int CAMID_OFFSET_IN_UDP_DATA = DATA_HEADER_LEN;
                    // Copies the first 9 bytes of camid.getBytes(); with a 9-character id that
                    // byte array holds at least 9 bytes, so the copy stays in range.
                    System.arraycopy(camid.getBytes(), 0, buffer, CAMID_OFFSET_IN_UDP_DATA, 9);
                    buffer[CAMID_OFFSET_IN_UDP_DATA+9] = 0x00;
                    buffer[CAMID_OFFSET_IN_UDP_DATA + 10] = (byte) 0xfe;

                    try
                    {
                        // Sent to the loopback address on UDP port 6037, so a receiver must be
                        // listening on this device.
                        InetAddress servAddr = InetAddress.getByName("127.0.0.1");
                        DatagramPacket dp = new DatagramPacket(buffer, buffer.length, servAddr, 6037);
                        try
                        {
                            // Failures at each stage are only logged; no retry is made and the
                            // caller is never told.
                            ds.send(dp);
                            if(NewHomeListPage.Debug_only)
                            {
                                Log.i(_TAG, String.format("Get CamID %s online status request sent!", camid));
                            }
                        } catch (IOException ie)
                        {
                            Log.e(_TAG, "IOException, ie = "+ ie.toString() );
                        }
                    } catch (UnknownHostException uhe) {
                        Log.e(_TAG, "UnknownHostException, uhe = "+uhe.toString());
                    }

                } catch (SocketException se) {
                    Log.e(_TAG, "SocketException = "+se.toString());
                } finally{
                    // Closed in finally so the socket is released whether the send succeeded or
                    // threw.
                    if(ds != null)
                        ds.close();
                }
            };
        }.start();
        return 0;
    }

    /**
     * Serializes the node-ID map into one string stored under a key equal to the preferences name,
     * in private mode 0; commit writes synchronously.
     */
    public void writeSettingsToFile() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "ZWAVE_PUSH_SETTING_INFO", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            // If serialization throws, putString is skipped, so commit leaves the previous stored
            // value in place.
            editor.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
        } catch (IOException e) {
            Log.i("Qoo", e.getMessage());
        }
        editor.commit();
    }

    private void setPassworxText(){
        // Runs the stored password through the same encryptDecryptString call the save flow uses,
        // which fills the field with the value typed before saving.
        password_et.setText(AESUtils.encryptDecryptString(cd.password.getBytes()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
