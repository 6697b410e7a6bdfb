package com.cydenex.mCamView2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryFragment;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment;
import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlaybackFragment;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackGetter;
import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZFragment;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeHelper;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraTask.SetIncomingCallPushAsyncTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.utility.OtherSettingsscheduleingData;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewCameraMainPageViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDoorbellMainPage extends SVBaseActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    private static final String _TAG = "NewCameraMainPage";
    private NewCameraMainPageViewModel viewModel;
    public static CameraData cd;
    ZwaveShareData shareData = ZwaveShareData.instance();
    String[] Admin_data = new String[2];
    static Button alarm_button, tip_button, add_schedule_button;
    Button back_button, sd_playback_btn, local_playback_btn, schedule_btn, settings_btn;
    de.hdodenhof.circleimageview.CircleImageView live_play_button;
    RelativeLayout title_layout,center_layout, fore_layout, fore_button_layout, face_layout, block_layout,home_layout, fragment_layout;
    FrameLayout frame_place;
    Animation animSlide_up;
    EditText schedule_name_edit;
    boolean resetText;
    TextView home_txt, sd_playback_txt, local_playback_txt, schedule_txt, settings_txt;
    Handler handler;
    LoadingDialog get_info_dialog;
    private static final int MODIFY_NODE_NAME_DIALOG = 2,Time_Out = 1,Authentication_dialog = 3, GETTING_FAILED_DIALOG = 4, NAME_SCHEDULE = 0, MODIFY_NODE_NAME_DIALOG_JP = 6;
    private static final int ADD_SCHEDULE_MAX_ERROR = 5;
    private static final String UTF8 = "UTF-8";
    public static Bitmap cropBitmap, cropBitmap_new;
    Bitmap mIcon = null;
    float scale;
    int fail_number = 0;
    String tmp_str, schedule_name;
    int old_click_button_type = -1, privacyModeStatus;
    public static int click_button_type = -1;
    public static boolean show_schedule_title, show_sd_playback_title, show_local_playback_title, show_settings_title;
    boolean onback_touch = false;
    int resend_count = 1, show_sd_playback = -1;
    int home_width, home_height;
    String reg = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    Pattern pattern_for_nodeName = Pattern.compile(reg);
    int cursorPos = 0;
    private NetworkStateReceiver networkStateReceiver;
    int blur_value = 25;
    boolean is_Schedule = false;
    int old_pixels,pixels,schedule_size;
    public static boolean isLocalPlayMode;

    private long fileSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NewCameraMainPageViewModel.class);

        setupCustomLayout();

        click_button_type = -1;
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup vg = findViewById(R.id.relayout);
        shareData.setFont(vg, AppUtils.getTypefaceByCustom(getAssets()));

        Bundle bundle = getIntent().getExtras();
        cd = viewModel.getCurrentCameraDataFromRealm();
        shareData.cd_for_camList_item = cd;
        checkCameraData();
        privacyModeStatus = bundle.getInt("camIsPrivacy",0);
        Log.e(_TAG, "privacy mode is " + privacyModeStatus);

        show_sd_playback = bundle.getInt("show_sd_playback",0);

        scale = getResources().getDisplayMetrics().density;

        Admin_data[0] = cd.save_account;
        Admin_data[1] = cd.save_password;

        cropBitmap_new = null;
        cropBitmap = null;

        home_txt = findViewById(R.id.home_txt);
        sd_playback_txt = findViewById(R.id.sd_playback_txt);
        local_playback_txt = findViewById(R.id.local_playback_txt);
        schedule_txt = findViewById(R.id.schedule_txt);
        settings_txt = findViewById(R.id.settings_txt);
        sd_playback_txt.setVisibility(View.INVISIBLE);
        local_playback_txt.setVisibility(View.INVISIBLE);
        schedule_txt.setVisibility(View.INVISIBLE);
        settings_txt.setVisibility(View.INVISIBLE);
        home_txt.setText(cd.name);
        sd_playback_btn = findViewById(R.id.sd_playback_btn);
        local_playback_btn = findViewById(R.id.local_playback_btn);
        schedule_btn = findViewById(R.id.schedule_btn);
        settings_btn = findViewById(R.id.settings_btn);
        alarm_button = findViewById(R.id.alarm_btn);
        sd_playback_btn.setBackgroundResource(R.drawable.tuya_sdcard_playback_icon);
        schedule_btn.setBackgroundResource(R.drawable.new_home_fore_icon_editcam_calendar);
        settings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropBitmap_new = cropBitmap;
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                startFragment(R.id.rightFrameLayout, NewHomeControlInfoFragment.newInstance(bundle));
            }
        });

        fragment_layout = findViewById(R.id.fragment_layout);
        face_layout = findViewById(R.id.relayout);
        frame_place = findViewById(R.id.fragment_place);
        alarm_button.setVisibility(View.INVISIBLE);
        tip_button = findViewById(R.id.tip_btn);
        add_schedule_button = findViewById(R.id.add_schedule_btn);
        fore_layout = findViewById(R.id.fore_layout);
        title_layout = findViewById(R.id.title_relative);

        home_layout = findViewById(R.id.home_layout);
        fore_button_layout = findViewById(R.id.fore_button_layout);
        center_layout = findViewById(R.id.home_center_layout);
        block_layout = findViewById(R.id.home_top_layout);

        back_button = findViewById(R.id.back_btn);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                NewDoorbellMainPage.this.setResult(RESULT_OK);
                NewDoorbellMainPage.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Button playback_bt = findViewById(R.id.playback_bt);
        playback_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(NewDoorbellMainPage.this, SeleteForePlaybackFunction.class);
                NewDoorbellMainPage.this.startActivity(intent);
            }
        });

        live_play_button = (de.hdodenhof.circleimageview.CircleImageView) findViewById(R.id.home_btn);
        Drawable drawable = live_play_button.getDrawable();
        home_width = drawable.getIntrinsicWidth();
        home_height = drawable.getIntrinsicHeight();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;                     //Disable Dithering mode
        opts.inPurgeable = true;
        this.mIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_cam_img, opts);

        String crop_path;
        crop_path = cd.path + "/camIcon.jpg";

        if (1 == cd.is_use_gallery) {
            crop_path = cd.path + "/cropIcon.png";
        }

        File pic = new File(crop_path);

        cropBitmap = BitmapFactory.decodeFile(crop_path, opts);

        Log.e(_TAG,"v2 is "+cd.support_schedule_v2);
        reflashLiveImage();

        live_play_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    live_play_button.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    live_play_button.clearColorFilter();
                    // a v2 schedule camera in status 153 or -103 cannot open live view
                    if ((153 == privacyModeStatus || -103 == privacyModeStatus) && 1 == cd.support_schedule_v2) {
                        Toast.makeText(NewDoorbellMainPage.this, R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                    } else {
                            live_play_button.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CameraData", cd);
                                    bundle.putInt("from_camera_list", 0);
                                    intent.putExtras(bundle);

                                    if (CameraUtils.isSupportDoorBell(cd.model_id)) {
                                        intent.setClass(NewDoorbellMainPage.this, IncomingCallPage.class);
                                    } else {
                                        shareData.playingLiveCamId = cd.camId;
                                        intent.setClass(NewDoorbellMainPage.this, CameraLivePage.class);
                                    }
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(NewDoorbellMainPage.this, R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage);
                                    NewDoorbellMainPage.this.startActivityForResult(intent, 2, options.toBundle());
                                    live_play_button.setEnabled(true);
                                }
                            }, 100);
                    }
                }
                return true;
            }
        });

        if (show_sd_playback > 0) {
            selectFrag(findViewById(R.id.sd_playback_btn));
        }

        get_info_dialog = new LoadingDialog(this, Gravity.CENTER);

        isLocalPlayMode = false;

        if (checkHasVideoPassword()) {
            checkFWUpgradeOrRegisterPush();
        } else { // need input password
            showInputPwDialog();
        }

        checkSpeakerPermission();

        findViewById(R.id.coofioHistory).setVisibility(View.VISIBLE);
    }

    private void checkSpeakerPermission() {
        // check Permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 153);
        }
    }

    private void checkFWUpgradeOrRegisterPush() { // check FW upgrade or RegisterDINCP
        if (CameraUtils.isSupportDoorBell(cd.model_id)) {
            if (viewModel.getFwRemind(cd.camId)) {
                if (
                        FirmwareUpgradeParser.getInstance()
                                .canUpdateFW(cd.clientModelID,String.valueOf(cd.firmware_version))) {
                    new FirmwareUpgradeHelper(
                            this,
                            cd.camId,
                            new FirmwareUpgradeHelper.onCallBack() {
                                @Override
                                public void upgradeFinish() {
                                    Log.e(FirmwareUpgradeHelper.class.getSimpleName(), "call upgrade finish callBack");
                                    viewModel.updateFwVer(cd.camId, FirmwareUpgradeParser.getInstance().getNewFWVersion(cd.clientModelID));
                                }

                                @Override
                                public void pressCancel() {
                                    viewModel.disableFwRemind(cd.camId);
                                    checkNeedToRegisterDIPush();
                                }
                            });
                } else {
                    checkNeedToRegisterDIPush();
                }
            } else {
                if (CameraUtils.isSupportDoorBell(cd.model_id)) {
                    checkNeedToRegisterDIPush();
                }
            }
        }
    }

    private boolean checkHasVideoPassword() {
        return null != cd
                && null != cd.password;
    }

    private void showInputPwDialog() {
        View builderView = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);

        EditText pwText = builderView.findViewById(R.id.password_edit);

        @SuppressLint("ResourceType") AlertCustomDialog inputDialog =
                new AlertCustomDialog(this)
                        .setTitle(R.string.please_input_video_pw)
                        .setView(builderView)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                            // Nothing to do.
                        })
                        .create();

        inputDialog.show();
        inputDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            boolean isVaildPw = false;
            String strPwFromDialog = pwText.getText().toString();
            if (strPwFromDialog.isEmpty()) {
                pwText.setHint(R.string.video_password_cant_empty);
            } else {
                if (strPwFromDialog.length() > 18) {
                    pwText.setHint(R.string.Max_password_length_is_18);
                } else {
                    isVaildPw = true;
                }
            }

            if (isVaildPw) {
                String encPw = AESUtils.encryptDecryptString(strPwFromDialog);
                cd.password = encPw;
                viewModel.updateCameraInfo(cd);
                checkFWUpgradeOrRegisterPush();
                inputDialog.dismiss();
            }
        });
    }

    private void checkNeedToRegisterDIPush() {
        NetworkManager networkManager = new NetworkManager((network) -> {
            if (0 == (cd.push_event & 2)) {
                back_button.post(() -> {
                    new SetIncomingCallPushAsyncTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            cd);
                });
            }
        });
        networkManager.checkNetwork();

    }

    public void reflashLiveImage() {

        Drawable drawable = live_play_button.getDrawable();
        if (null == drawable) {
            return;
        }
        home_width = drawable.getIntrinsicWidth();
        home_height = drawable.getIntrinsicHeight();

        try {
            if (cd.is_use_gallery == 0) {
                String iconPath = cd.path + "/camIcon.jpg";
                File imgFile = new File(iconPath);

                if (imgFile.exists()) {
                    if (fileSize != imgFile.length()) {
                        fileSize = imgFile.length();
                        Glide.with(live_play_button)
                                .load(Uri.fromFile(imgFile))
                                .placeholder(drawable)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                                .dontAnimate()
                                .skipMemoryCache(true)
                                .error(R.drawable.home_tolive)
                                .into(live_play_button);
                    }
                } else {
                    fileSize = 0;
                    live_play_button.setImageResource(R.drawable.home_tolive);
                }
            } else {
                String iconPath = cd.path + "/cropIcon.png";
                File imgFile = new File(iconPath);

                if (imgFile.exists()) {
                    if (fileSize != imgFile.length()) {
                        fileSize = imgFile.length();
                        Glide.with(live_play_button)
                                .load(Uri.fromFile(imgFile))
                                .placeholder(drawable)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                                .dontAnimate()
                                .skipMemoryCache(true)
                                .error(R.drawable.home_tolive)
                                .into(live_play_button);
                    }
                } else {
                    fileSize = 0;
                    live_play_button.setImageResource(R.drawable.home_tolive);
                }
            }
        } catch (OutOfMemoryError | NullPointerException e) {
            Log.i(_TAG, e.toString());
        }
    }

    private void checkCameraData() {
        if (null != cd) return;

        Log.e(_TAG, "CameraData is null.");
        cd = new CameraData();
        cd.camId = "";
        CameraListActivity.last_connection_name = cd.camId;
    }

    private void setupCustomLayout() {
            setContentView(R.layout.new_home_main_page);
    }

    private void setMoveAnimLinster(TranslateAnimation animation, final int xFromDelta, final int yFromDelta, final int xToDelta, final int yToDelta) {

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = xToDelta;
                layoutParams.topMargin = yToDelta;
                fore_button_layout.setLayoutParams(layoutParams);
                fore_button_layout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void selectFrag(View view) {
        if (view == findViewById(R.id.schedule_btn)) {
            shareData.cd_for_camList_item = cd;
            startFragment(R.id.rightFrameLayout, new ScheduleingListPage());
        } else if (view == findViewById(R.id.local_playback_btn)) { // gateway local playback function
            gotoGetLocalPlaybackFiles();
        } else if (view == findViewById(R.id.sd_playback_btn)) { // gateway sd card playback function
            gotoGetSDCardPlaybackFiles();
        } else if (view == findViewById(R.id.coofioHistory)) {
            shareData.cd_for_camList_item = cd;
            startFragment(R.id.rightFrameLayout, new GatewayEventHistoryFragment());
        }
    }

    private void gotoGetSDCardPlaybackFiles() {
        showLoadingDialog();
        RemotePlaybackGetter.getInstance()
                .sendGetFileDataToGateway(cd, RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD,
                        new RemotePlaybackGetter.Callback() {

                            @Override
                            public void onComplete() {
                                back_button.post(() -> {
                                    dismissLoadingDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CameraData", cd);
                                    bundle.putInt("playback_status", RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD.ordinal());
                                    startFragment(R.id.rightFrameLayout, CalendarRemotePlaybackZFragment.newInstance(bundle));
                                });
                            }

                            @Override
                            public void noSDCardOrNasNotMount() {
                                back_button.post(() -> {
                                    dismissLoadingDialog();
                                    new AlertCustomDialog(NewDoorbellMainPage.this)
                                            .setTitle(R.string.warning)
                                            .setMessage(
                                                    NewDoorbellMainPage.this.getResources().getString(R.string.sd_caard) +
                                                            " " +
                                                            NewDoorbellMainPage.this.getResources().getString(R.string.playback_unavailable))
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelButtonGone()
                                            .create().show();
                                });
                            }

                            @Override
                            public void noFile() {
                                back_button.post(() -> {
                                    dismissLoadingDialog();
                                    new AlertCustomDialog(NewDoorbellMainPage.this)
                                            .setTitle(R.string.warning)
                                            .setMessage(R.string.no_recorded_files)
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelButtonGone()
                                            .create().show();
                                });
                            }

                            @Override
                            public void onPasswordError() {
                                back_button.post(() -> {
                                    dismissLoadingDialog();
                                    new AlertCustomDialog(NewDoorbellMainPage.this)
                                            .setTitle(R.string.warning)
                                            .setMessage(R.string.lvideo_password_error)
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelButtonGone()
                                            .create().show();
                                });
                            }

                            @Override
                            public void onFail(int reason) {
                                Log.i("EricTest", "onFail reason:" + reason);
                                back_button.post(() -> {
                                    dismissLoadingDialog();
                                    // 23: gateway offline
                                    if(reason == 23){
                                        new AlertCustomDialog(NewDoorbellMainPage.this)
                                                .setTitle(R.string.warning)
                                                .setMessage(R.string.gatewayoffline)
                                                .setPositiveButton(R.string.ok, null)
                                                .setCancelButtonGone()
                                                .create().show();
                                    }else{
                                        ToastUtil
                                                .getInstance()
                                                .showToast(
                                                        NewDoorbellMainPage.this,
                                                        R.string.failed_to_get_playback_file);
                                    }
                                });
                            }
                        });
    }

    private void gotoGetLocalPlaybackFiles() {
        showLoadingDialog();
        LocalPlaybackGetter.getInstance().initDbHelper(this);
        LocalPlaybackGetter.getInstance().getLocalPlaybackFileByCamId(cd.camId, new LocalPlaybackGetter.Callback() {

            @Override
            public void loadSuccess() {
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.post(() -> {
                    dismissAllLoadingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cd);
                    startFragment(R.id.rightFrameLayout, CalendarLocalPlaybackFragment.newInstance(bundle));
                });
            }

            @Override
            public void noFile() {
                Handler handler1 = new Handler(Looper.getMainLooper());
                handler1.post(() -> {
                    dismissAllLoadingDialog();
                    new AlertCustomDialog(NewDoorbellMainPage.this)
                            .setMessage(R.string.no_recorded_files)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create().show();
                });
            }
        });
    }

    public void selete_show_dialog_type(int cmd, int fail_number) {
        Log.i(_TAG, String.format("show error msg -> cmd = %d, fail code = %d", cmd, fail_number));
        this.fail_number = fail_number;
        Log.e(_TAG, "show Err " + cmd);
        if (this.isFinishing()) return;
    }

    private AlertCustomDialog createDialog(int id) {
        AlertCustomDialog dialog = null;

        switch (id) {
            case Time_Out:
                dialog =  new AlertCustomDialog(this)
                        .setTitle(R.string.zwave_time_out )
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        })
                        .create();
                break;
            case NAME_SCHEDULE:

                LayoutInflater ngra = LayoutInflater.from(this);
                View layout = ngra.inflate(R.layout.zwave_change_node_name, null);

                schedule_name_edit = layout.findViewById(R.id.node_name);
                schedule_name_edit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                TextView support_txt = layout.findViewById(R.id.support_type_name_txt);
                support_txt.setVisibility(View.GONE);

                TextWatcher tmp_TextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        if (!resetText) {
                            cursorPos = schedule_name_edit.getSelectionEnd();
                            tmp_str = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (!resetText) {
                            int newLen = s.toString().length();

                            if ((newLen - tmp_str.length()) >= 2) {
                                String compare = s.toString().substring(cursorPos, newLen);

                                if (!pattern_for_nodeName.matcher(compare).matches()) {

                                    resetText = true;
                                    schedule_name_edit.setText(tmp_str);
                                    schedule_name_edit.invalidate();
                                }
                            }

                        } else {
                            resetText = false;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };

                schedule_name_edit.addTextChangedListener(tmp_TextWatcher);

                TextView helptxt = new TextView(this);
                helptxt.setText(getResources().getString(R.string.schedule_schedule_add_schedule));
                helptxt.setBackgroundColor(R.color.white);
                helptxt.setGravity(Gravity.CENTER);
                helptxt.setTextSize(25);

                dialog = new AlertCustomDialog(this)
                        .setView(helptxt)
                        .setMessage(getResources().getString(R.string.please_name_this_schedule))
                        .setView(layout)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            InputMethodManager imm = (InputMethodManager) (layout.getContext()).getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(schedule_name_edit.getWindowToken(), 0);

                            schedule_name = schedule_name_edit.getText().toString();
                            schedule_name = schedule_name.trim();
                            Log.i(_TAG, schedule_name.toString());
                            boolean duplicate = false;
                            if (ScheduleingListPage.ossd != null) {
                                for (int j = 0; j < OtherSettingsscheduleingData.schedule_list.size(); j++) {
                                    String compare_name = OtherSettingsscheduleingData.schedule_list.get(j).schedule_name.trim();
                                    Log.i("Qoo", "compare_name = " + compare_name + ", schedule_name = " + OtherSettingsscheduleingData.schedule_list.get(j).schedule_name);
                                    if (compare_name.equalsIgnoreCase(schedule_name)) {
                                        duplicate = true;
                                    }
                                }
                            }

                            int c = 0;
                            schedule_name += '\u0000';
                            try {
                                c = schedule_name.getBytes(UTF8).length;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.i(_TAG, "schedule_name = " + schedule_name + " len = " + c);

                            if (duplicate) {
                                new AlertCustomDialog(NewDoorbellMainPage.this)
                                        .setTitle(R.string.schedule_name_cannot_be_the_same)
                                        .setPositiveButton(R.string.ok, (dialog11, which1) -> {
                                            schedule_name_edit.setText("");
                                            createDialog(NAME_SCHEDULE).show();
                                        }).create().show();
                            } else {
                                if (1 == c || schedule_name.equalsIgnoreCase("") || schedule_name.trim().length() == 0) {
                                    new AlertCustomDialog(NewDoorbellMainPage.this)
                                            .setTitle(R.string.schedule_cannot_be_empty)
                                            .setPositiveButton(R.string.ok, (dialog12, which12) -> {
                                                schedule_name_edit.setText("");
                                                createDialog(NAME_SCHEDULE).show();
                                            }).create().show();
                                } else {
                                    if (16 < c && 16 >= schedule_name.length()) {
                                            schedule_name_edit.setText("");
                                            createDialog(MODIFY_NODE_NAME_DIALOG_JP).show();
                                    } else if (16 < c) {
                                        schedule_name_edit.setText("");
                                        createDialog(MODIFY_NODE_NAME_DIALOG).show();
                                    } else {
                                        onBackPressed();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                schedule_name_edit.setText("");
                                                OtherSettingsscheduleingData.add_schedule(cd.support_schedule_v2,schedule_name);
                                                int position = OtherSettingsscheduleingData.schedule_list.size() - 1;

                                                Bundle bundle = new Bundle();
                                                bundle.putInt("position", position);
                                                bundle.putSerializable("CameraData", cd);
                                                bundle.putSerializable("SupportModelData", ScheduleingListPage.smd);
                                                bundle.putBoolean("isFrist", true);
                                                startFragment(R.id.rightFrameLayout, ScheduleingEventSelete.newInstance(bundle));
                                            }
                                        }, 400);
                                    }
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, (dialog13, which) -> {
                            schedule_name_edit.setText("");
                            InputMethodManager imm = (InputMethodManager) (layout.getContext()).getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(schedule_name_edit.getWindowToken(), 0);

                            if (schedule_size > 0) {
                                tip_button.setVisibility(View.VISIBLE);
                                add_schedule_button.setVisibility(View.VISIBLE);
                            }
                        }).overrideCustomCancelListener(dialog14 -> {
                            schedule_name_edit.setText("");
                            InputMethodManager imm = (InputMethodManager) (layout.getContext()).getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(schedule_name_edit.getWindowToken(), 0);

                            if (schedule_size > 0) {
                                tip_button.setVisibility(View.VISIBLE);
                                add_schedule_button.setVisibility(View.VISIBLE);
                            }
                        })
                        .create();
                break;
            case MODIFY_NODE_NAME_DIALOG:
                dialog = new AlertCustomDialog(NewDoorbellMainPage.this)
                        .setTitle(R.string.schedule_name_exceeds_max_length)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            tip_button.setVisibility(View.VISIBLE);
                            add_schedule_button.setVisibility(View.VISIBLE);
                        })
                        .create();
                break;
            case Authentication_dialog:
                LayoutInflater authinfla = LayoutInflater.from(this);
                View authlayout = authinfla.inflate(R.layout.authentication_dialog, null);

                EditText auth_account_edit;
                auth_account_edit = authlayout.findViewById(R.id.username_edit);

                EditText auth_pwd_edit;
                auth_pwd_edit = authlayout.findViewById(R.id.password_edit);

                dialog = new AlertCustomDialog(this)
                        .setTitle(R.string.authentication)
                        .setView(authlayout)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog15, which) -> {
                            Admin_data[0] = AESUtils.encryptDecryptString(auth_account_edit.getText().toString().getBytes());
                            Admin_data[1] = AESUtils.encryptDecryptString(auth_pwd_edit.getText().toString().getBytes());

                            if (cd != null) {
                                if (Admin_data[0] == null || Admin_data[0].equals("")) {
                                    new MsgDialog(this, R.string.error,
                                            R.string.authnotnull, false, R.string.ok, (dialog16, which1) -> createDialog(Authentication_dialog).show()).Show();
                                } else {
                                    new GetOtherSettingsSupportinfoTask().execute(cd.camId);
                                }
                            } else {
                                Log.e(_TAG, "Error - CameraData is NULL");
                            }

                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(auth_account_edit.getWindowToken(), 0);
                        })
                        .setNegativeButton(R.string.cancel, (dialog17, which) -> {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(auth_account_edit.getWindowToken(), 0);
                            NewDoorbellMainPage.this.finish();
                        })
                        .overrideCustomCancelListener(dialog18 -> {
                            dialog18.dismiss();
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(auth_account_edit.getWindowToken(), 0);
                            NewDoorbellMainPage.this.finish();
                        })
                        .create();
                break;
            case GETTING_FAILED_DIALOG:
                dialog = new AlertCustomDialog(NewDoorbellMainPage.this)
                        .setTitle(R.string.getsettings_get_Other_settings_failed)
                        .setPositiveButton(R.string.ok, null)
                        .create();
                break;
            case ADD_SCHEDULE_MAX_ERROR:
                dialog = new AlertCustomDialog(NewDoorbellMainPage.this)
                        .setTitle(R.string.schedule_exceeded_the_maximum_number_of_list )
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            tip_button.setVisibility(View.VISIBLE);
                            add_schedule_button.setVisibility(View.VISIBLE);
                        })
                        .create();
                break;
            case MODIFY_NODE_NAME_DIALOG_JP:
                dialog = new AlertCustomDialog(NewDoorbellMainPage.this)
                        .setTitle(R.string.schedule_jp_name_exceeds_max_length)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            tip_button.setVisibility(View.VISIBLE);
                            add_schedule_button.setVisibility(View.VISIBLE);
                        })
                        .create();
                break;
            default:
        }
        return dialog;
    }

    public void reflashUI() {
        live_play_button.setClickable(true);
        center_layout = findViewById(R.id.home_center_layout);//中間圖像區塊
        frame_place = findViewById(R.id.fragment_place);
        tip_button = findViewById(R.id.tip_btn);
        fore_layout = findViewById(R.id.fore_layout);
        title_layout = findViewById(R.id.title_relative);//最上方名稱欄
        alarm_button = findViewById(R.id.alarm_btn);
        back_button = findViewById(R.id.back_btn);
        back_button.setVisibility(View.VISIBLE);

        frame_place.setVisibility(View.VISIBLE);
        tip_button.setVisibility(View.INVISIBLE);
        add_schedule_button.setVisibility(View.INVISIBLE);
        fore_layout.setVisibility(View.VISIBLE);
        alarm_button.setVisibility(View.GONE);//隱藏

        show_sd_playback_title = false;
        show_local_playback_title = false;
        show_schedule_title = false;
        show_settings_title = false;
    }

    @SuppressWarnings("all")
    @Override
    public void onBackPressed() {
        home_txt.setText(cd.name);

        NewDoorbellMainPage.this.setResult(RESULT_OK);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        click_button_type = -1;
        old_click_button_type = -1;
        onback_touch = true;

        super.onBackPressed();
    }

    @Override
    public void onResume(){
        Log.i(_TAG,"onresume");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        Log.i(_TAG, "onActivityResult");
        // request 2 is the live page; result 1 carries the updated camera data
        if (requestCode == 2) {
            if (1 == resultCode) {
                Bundle bundle = resultData.getExtras();
                CameraData tmp_cd = (CameraData) bundle.getSerializable("CameraData");
                show_sd_playback = bundle.getInt("show_sd_playback");
                Log.i(_TAG,"show_sd_playback = "+show_sd_playback);
                tmp_cd.camColor = 1;
                String name = bundle.getString("change_default");

                boolean ret = viewModel.updateCameraInfo(tmp_cd);
                if (ret) {
                    tmp_cd.path = getFileStreamPath(tmp_cd.camId).toString();

                    for (int i = 0 ;i<shareData.camDataArrayList.size();i++){
                        if (shareData.camDataArrayList.get(i).camId.equals(tmp_cd.camId)){
                            shareData.camDataArrayList.set(i,tmp_cd);
                        }
                    }
                    cd = tmp_cd;
                    shareData.cd_for_camList_item = tmp_cd;
                }

                int update = tmp_cd.updateIcon;
                final String fp = tmp_cd.path;

                if (1 == update) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reflashLiveImage();
                        }
                    }, 100);
                } else {
                    Log.e(_TAG, "rgb565_pic_size < 0 !");
                }
            }
        } else if (requestCode == 1) {
            CameraData tmp_cd = viewModel.getCurrentCameraDataFromRealm();
            cd = tmp_cd;
            shareData.cd_for_camList_item = tmp_cd;

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither = false;                     //Disable Dithering mode
            opts.inPurgeable = true;

            String picPath = cd.path + "/camIcon.jpg";
            if (1 == cd.is_use_gallery) {
                picPath = cd.path + "/cropIcon.png";
            }

            cropBitmap = BitmapFactory.decodeFile(picPath, opts);

            if (153 == cd.isPrivacy && 1 == cd.support_schedule_v2) {
                cropBitmap = BlurStack.fastblur(this, cropBitmap, blur_value);
            }

            if (null != cropBitmap) {
                cropBitmap = Bitmap.createScaledBitmap(cropBitmap, home_width, home_height, true);
                reflashLiveImage();
            }
            home_txt.setText(cd.name);
        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }

    private class GetOtherSettingsSupportinfoTask extends AsyncTask<String, Void, byte[]> {

        boolean cancelled = false;

        @Override
        protected void onPreExecute() {
            if (!get_info_dialog.isShowing()) {
                get_info_dialog.show();
            }
        }

        @Override
        protected byte[] doInBackground(String... params) {
            Byte ver = 0x01;

            String camId = params[0];
            DatagramSocket sock = null;
            String hostname = "127.0.0.1";

            try {
                try {
                    sock = new DatagramSocket();
                    sock.setSoTimeout(10 * 1000);
                } catch (SocketException se) {
                    Log.e(_TAG, "SocketException = " + se.toString());
                    return null;
                }

                ByteArrayList.list = new ArrayList<>();
                ByteArrayList.list.add((byte) 0xAB);
                ByteArrayList.list.add((byte) 0xCD);

                ByteArrayList.list.add((byte) 0x00);
                ByteArrayList.list.add((byte) 0x00);
                ByteArrayList.list.add(ver);             // msg format
                ByteArrayList.list.add((byte) 0x58);    // msg type
                ByteArrayList.list.add(ver);
                ByteArrayList.list.add(ver);
                ByteArrayList.list.add(ver);

                ByteArrayList.add(2, camId);            // camera id field

                ByteArrayList.add(14, Admin_data[0]);   // admin account field
                ByteArrayList.add(15, Admin_data[1]);   // admin password field

                ByteArrayList.list.add((byte) 0xFE);        // padding
                int pktSize = ByteArrayList.list.size();
                ByteArrayList.list.set(3, (byte) (pktSize - 4));

                byte[] send_msg_buf = ByteArrayList.getByteArray();

                InetAddress server = null;
                try {
                    server = InetAddress.getByName(hostname);
                } catch (UnknownHostException uhe) {
                    Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                    return null;
                }

                DatagramPacket packet = new DatagramPacket(send_msg_buf, pktSize, server, 6037);
                try {

                    sock.send(packet);
                    byte[] rcvBuf = new byte[1514];
                    packet = new DatagramPacket(rcvBuf, rcvBuf.length);
                    sock.receive(packet);
                    return rcvBuf;
                } catch (InterruptedIOException iioe) {
                    Log.i(_TAG, "sock.receive timeout!!!");
                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                }

            } finally {
                if (sock != null) sock.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(byte[] pkt) {
            if (pkt == null) {
                if (null != get_info_dialog
                        && get_info_dialog.isShowing()
                        && resend_count == 0) {
                    if (get_info_dialog.isShowing()) {
                        get_info_dialog.dismiss();
                        createDialog(GETTING_FAILED_DIALOG).show();
                    }
                } else {
                    resend_count -= 1;
                    new GetOtherSettingsSupportinfoTask().execute(cd.camId);
                }
                return;
            } else {
                int errId = 0, failedReason = parseReply(pkt);

                if (failedReason == 0) {
                    cd.save_account = Admin_data[0];
                    cd.save_password = Admin_data[1];
                    if (1 == cd.save_admin) {
                        viewModel.updateCameraInfo(cd);
                    }
                    if (null != get_info_dialog && get_info_dialog.isShowing()) {
                        get_info_dialog.dismiss();
                    }
                } else if (failedReason == 1) {
                    errId = R.string.getsettings_get_Other_settings_failed;
                } else if (failedReason == 2) {
                    errId = R.string.getsettings_get_Other_settings_failed;
                } else if (failedReason == 3) {
                    errId = R.string.getsettings_get_Other_settings_failed;
                } else if (failedReason == 4) {
                    errId = R.string.settings_updated_failed;
                } else if (failedReason == 5) {
                    errId = R.string.get_zwave_info_failed;
                } else if (failedReason == 26) {
                    errId = R.string.usernameerror;
                } else {
                    errId = R.string.getsettings_get_Other_settings_failed;
                }

                if (failedReason != 0) {
                    Log.e(_TAG, "Faield reason = " + failedReason + ". errId = " + errId);

                    if (null != get_info_dialog
                            && get_info_dialog.isShowing()) {
                        if (resend_count == 0) {
                            get_info_dialog.dismiss();
                            createDialog(GETTING_FAILED_DIALOG).show();
                        } else {
                            resend_count -= 1;
                            new GetOtherSettingsSupportinfoTask().execute(cd.camId);
                            return;
                        }
                    }

                    if (failedReason == 26) {
                        MsgDialog msgdialog = new MsgDialog(NewDoorbellMainPage.this, R.string.error, errId,
                                false, R.string.ok, (dialog, which) -> NewDoorbellMainPage.this.createDialog(Authentication_dialog).show());
                        try {
                            msgdialog.Show();
                        } catch (NullPointerException npe) {
                            Log.i(_TAG, npe.toString());
                        } catch (WindowManager.BadTokenException bte) {
                            Log.i(_TAG, bte.toString());
                        } catch (IllegalArgumentException ile) {
                            Log.i(_TAG, ile.toString());
                        }
                    } else if (null != get_info_dialog
                            && get_info_dialog.isShowing()
                            && resend_count == 0) {
                        if (get_info_dialog.isShowing()) {
                            get_info_dialog.dismiss();
                            createDialog(GETTING_FAILED_DIALOG).show();
                        } else {
                            resend_count -= 1;
                            new GetOtherSettingsSupportinfoTask().execute(cd.camId);
                        }
                    }
                }
            }
        }

        int parseReply(byte[] pkt) {
            int failedReason = 1;
            int responseCode = 1;

            if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
                return -1 /*magic id incorrect*/;
            }

            // get message format version
            if ((byte) 1 != pkt[4]) {
                Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
                return -2 /*version incorrect*/;
            }

            // get message type
            int msgType = Utility.toUnsigned(pkt[5]);
            if (89 != msgType) {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)",
                        pkt[5], 89));
                return -3 /*wrong message type*/;
            }

            // get message payload size
            int payload_len = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);

            int offset = 6;
            byte zwave_modelID = 0;

            while (offset < payload_len + 3) {
                int msgField = Utility.toUnsigned(pkt[offset]);
                int len_field = Utility.toUnsigned(pkt[offset + 1]);

                switch (msgField) {
                    case 9:     // result code
                        responseCode = pkt[offset + 2];
                        break;

                    case 10:    // fail reason
                        failedReason = pkt[offset + 2];
                        break;

                    case 40:    // zwave model id
                        zwave_modelID = pkt[offset + 2];
                        break;

                    default:
                        break;
                }

                offset += 2       // skip field id and field len
                        + len_field;
            }

            Log.d(_TAG, "Parse done!");
            if (responseCode == 0) {
                Log.i(_TAG, String.format("Play success! modelID = %d", zwave_modelID));
            } else {
                Log.e(_TAG, String.format("zwave responseCode = %d, failedReason = %d", responseCode, failedReason));

                return failedReason;                // zwave GSS return code
            }

            return 0;
        }
    }

    public void writeSettingsToFile() {

        SharedPreferences sharedPref = this.getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        try {

            editor.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));

        } catch (
                IOException e) {

            Log.i("Qoo", e.getMessage());
        }

        editor.commit();
    }

    @Override
    public void onDestroy() {
        LocalPlaybackGetter.getInstance().closeDbHelper();
        if (cd.save_admin == 0) {
            cd.save_account = null;
            cd.save_password = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            if (null != networkStateReceiver) {
                this.unregisterReceiver(networkStateReceiver);
            }
        } catch (Exception e) {
            Log.i(_TAG, e.toString());
        }
        super.onDestroy();
        Log.d("Qoo", "onDestroy");
    }

    @Override
    protected void onStart(){
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop(){
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getReciveClass().equals(GatewayMainPageActivity.class.getName())) {

             if (null != event.getBoolean("RefreshCameraData") && event.getBoolean("RefreshCameraData")) {
                CameraData cd = viewModel.getCurrentCameraDataFromRealm();
                CameraData tmp_cd = cd;
                NewDoorbellMainPage.cd = tmp_cd;
                shareData.cd_for_camList_item = tmp_cd;

                home_txt.setText(NewDoorbellMainPage.cd.name);
                reflashLiveImage();
            } else if (null != event.getBoolean("RefreshSchedule")) {
                event.getBoolean("RefreshSchedule").booleanValue();
             }
        }
    }

    @Override
    public void networkAvailable() {
        if (CameraListActivity.last_connection_name.equalsIgnoreCase(NetworkStateReceiver.connetced_name)) {
        } else {
            CameraListActivity.last_connection_name = NetworkStateReceiver.connetced_name;
            CameraListActivity.UpdateNic();
            Log.d(_TAG, "Check network again!!  " + NetworkStateReceiver.connetced_name);
        }
    }

    @Override
    public void networkUnavailable() {
        CameraListActivity.last_connection_name = "";
        Log.d(_TAG, "network is disconnected");
    }
}
