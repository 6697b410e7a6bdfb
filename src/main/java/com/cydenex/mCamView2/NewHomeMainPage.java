package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.EventMessage;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.HDFragments.SelectForPlaybackFunction;
import com.cydenex.mCamView2.databinding.NewHomeMainPageZwaveBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.HouseMode.HouseMode;
import com.cydenex.utility.HouseMode.HouseModeFactory;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home's main page. The other screens share its state through these static fields:
 * the home (camera or gateway) that is open, its icon, its house mode and the house-mode views
 * that a push updates while the page is shown.
 * <p>
 * The page shows the home's name and counts; its camera, device, room and scene tabs and its
 * custom-function button open the camera list, ZwaveNewInfoList, ZwaveNewRoomPage,
 * ZwaveNewScenePage and HouseModeWithHotkeyFragment in the page's lower part, the Z-Wave pages
 * once the gateway's information is loaded. The house-mode button opens HouseModeActivity. The live button plays the home's camera; playback, settings and the
 * alarm push have buttons of their own.
 */
public class NewHomeMainPage extends SVBaseActivity implements C2DMMessageReceiver.OnHouseModeChangeListener {
    /** The home that is open. */
    public static CameraData cd;
    /** The home's icon as shown, and the one just taken from the video or the gallery. */
    public static Bitmap cropBitmap;
    public static Bitmap cropBitmap_new;
    /** The home's house mode and the views that show it (null while the page is not shown). */
    public static HouseMode houseMode;
    public static RelativeLayout houseModeBackgroundRelativeLayout;
    public static Button houseModeInitialButton;
    public static TextView houseModeInitialTextView;
    /** Whether the camera list is shown full page with its title (the back button turns it off). */
    public static boolean show_camera_title;
    /** Set when the video password of the open home was accepted. */
    public static boolean isCurrentVideoPWCorrect;

    private enum PAGES {None, Camera, Device, Room, Scene, Home}

    private static final int ADD_CAMERA_REQ_CODE = 0;
    private static final int LIVE_VIDEO_REQ_CODE = 2;
    private static final int HOUSE_MODE_REQ_CODE = 16;
    private static final String PAGE_FRAGMENT_TAG = "home_page_fragment";

    private NewHomeMainPageZwaveBinding binding;
    private NewHomeMainPageViewModel viewModel;
    private PAGES currentPage = PAGES.None;
    private final ZwaveShareData shareData = ZwaveShareData.instance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NewHomeMainPageViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.new_home_main_page_zwave);
        binding.setViewmodel(viewModel);

        cd = viewModel.getCurrentCameraDataFromRealm();
        shareData.cd_for_camList_item = cd;
        show_camera_title = false;
        viewModel.checkPushNotificationStatus(this);

        houseModeBackgroundRelativeLayout = binding.houseModeRelativeLayout;
        houseModeInitialButton = binding.chooseHouseModeBtn;
        houseModeInitialTextView = binding.showHouseModeTextview;
        setHouseModeUI(viewModel.getCurrentHouseMode());
        viewModel.getHouseMode(cd);

        shareData.camera_txt = binding.cameraTxt;
        shareData.device_txt = binding.deviceTxt;
        shareData.room_txt = binding.roomTxt;
        shareData.scene_txt = binding.sceneTxt;

        showHomeIcon();
        initClickListeners();
        initObservers();

        // A gateway plays with its owner password; a camera needs its video password.
        if (CameraUtils.isSupportGateway(cd.model_id)) {
            cd.password = cd.save_password;
            viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
        }
        isCurrentVideoPWCorrect = cd.password != null;
        if (cd.password == null) {
            showInputPwDialog();
        }
    }

    private void showHomeIcon() {
        String path = cd.path + (1 == cd.is_use_gallery ? "/" + cd.camId + "homeImage.png" : "/camIcon.jpg");
        cropBitmap = BitmapFactory.decodeFile(path);
        cropBitmap_new = null;
        if (cropBitmap != null) {
            binding.homeBtn.setImageBitmap(cropBitmap);
        } else {
            binding.homeBtn.setImageResource(R.drawable.default_cam_img);
        }
    }

    private void initClickListeners() {
        binding.backBtn.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        binding.cameraBtn.setOnClickListener(v -> readyToLoadingPage(PAGES.Camera));
        binding.deviceBtn.setOnClickListener(v -> readyToLoadingPage(PAGES.Device));
        binding.roomBtn.setOnClickListener(v -> readyToLoadingPage(PAGES.Room));
        binding.sceneBtn.setOnClickListener(v -> readyToLoadingPage(PAGES.Scene));
        binding.chooseHouseModeBtn.setOnClickListener(v -> gotoHouseMode());
        binding.customfunctionBtn.setOnClickListener(v -> readyToLoadingPage(PAGES.Home));
        binding.homeBtn.setOnClickListener(v -> gotoLiveVideo());
        binding.playbackBt.setOnClickListener(v ->
                startFragment(R.id.rightFrameLayout, new SelectForPlaybackFunction()));
        binding.menuBtn.setOnClickListener(v -> gotoSettingPage());
        binding.alarmBtn.setOnClickListener(v -> {
            showLoadingDialog();
            viewModel.setSetPushNotificationOnOff(viewModel.getSelectedCameraInfo().getHome_alarm_status() != 1);
        });
    }

    private void initObservers() {
        viewModel.getZwaveInfoDoneEvent.observe(this, v -> {
            dismissLoadingDialog();
            gotoPage();
        });
        viewModel.getZwaveInfoOnErrorEvent.observe(this, e -> {
            dismissLoadingDialog();
            currentPage = PAGES.None;
            showDialogByString(R.string.get_zwave_info_failed, null);
        });
        viewModel.getZwaveInfoFailEvent.observe(this, failData -> {
            dismissLoadingDialog();
            currentPage = PAGES.None;
            if (failData.hasFailCode) {
                new MessageDialog(this, getResources().getString(R.string.warning),
                        FailCodeConverter.toString(getResources(), failData.failReason)).show();
            } else {
                showDialogByString(R.string.get_zwave_info_failed, null);
            }
        });
        viewModel.setPushStatusFail.observe(this, v -> {
            dismissLoadingDialog();
            new MessageDialog(this, "", getResources().getString(R.string.settings_updated_failed)).show();
        });
        viewModel.setPushStatusEvent.observe(this, data -> {
            dismissLoadingDialog();
            int message = data.failReason == 0 && viewModel.getSelectedCameraInfo().getHome_alarm_status() == 1
                    ? R.string.alarm_notification_enabled : R.string.alarm_notification_disabled;
            new AlertCustomDialog(this).setMessage(message).setPositiveButton(R.string.ok, null)
                    .setCancelButtonGone().create().show();
        });
        viewModel.houseModeEvent.observe(this, this::setHouseModeUI);
        // A page shown full screen goes back to the half page with the tabs.
        viewModel.changeToHalfEvent.observe(this, pageType -> binding.foreLayout.setVisibility(View.VISIBLE));
    }

    /** The Z-Wave pages first load the gateway's information; the done event shows them. */
    private void readyToLoadingPage(PAGES page) {
        if (currentPage == page) {
            return;
        }
        currentPage = page;
        viewModel.setSceneThenPageSouse2Hotkey(page == PAGES.Home);
        switch (page) {
            case Camera:
                gotoPage();
                break;
            case Device:
                showLoadingDialog();
                viewModel.getFirstDevices(cd, false, false, false);
                break;
            case Room:
                showLoadingDialog();
                viewModel.getFirstDevices(cd, false, true, true);
                break;
            case Scene:
            case Home:
                showLoadingDialog();
                viewModel.getFirstDevices(cd, true, true, true);
                break;
            default:
                break;
        }
    }

    private void gotoPage() {
        Fragment fragment;
        switch (currentPage) {
            case Camera:
                fragment = Fragment.instantiate(this, CameraListFragment.class.getName());
                break;
            case Device:
                fragment = Fragment.instantiate(this, ZwaveNewInfoList.class.getName());
                break;
            case Room:
                fragment = Fragment.instantiate(this, ZwaveNewRoomPage.class.getName());
                break;
            case Scene:
                fragment = Fragment.instantiate(this, ZwaveNewScenePage.class.getName());
                break;
            case Home:
                fragment = Fragment.instantiate(this, HouseModeWithHotkeyFragment.class.getName());
                break;
            default:
                return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_place, fragment, PAGE_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * A gateway plays its default camera (or asks for a camera first when it has none); a camera
     * home plays itself, a doorbell on its call page.
     */
    private void gotoLiveVideo() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (CameraUtils.isSupportGateway(cd.model_id)) {
            if (!viewModel.checkHasSubCamera()) {
                bundle.putInt("Home", 0);
                intent.putExtras(bundle);
                intent.setClass(this, NewUseForItemlAddCamera.class);
                startActivityForResult(intent, ADD_CAMERA_REQ_CODE);
                return;
            }
            CameraData subCamera = viewModel.getSelectToPlayCameraInfo();
            viewModel.selectSubCameraInfo(subCamera.camId);
            bundle.putSerializable("CameraData", subCamera);
            intent.setClass(this, LiveVideoActivityZ.class);
        } else {
            bundle.putSerializable("CameraData", viewModel.getCurrentCameraDataFromRealm());
            intent.setClass(this, CameraUtils.isSupportDoorBell(cd.model_id) ? IncomingCallPage.class : LiveVideoActivityZ.class);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, LIVE_VIDEO_REQ_CODE);
    }

    /** HouseModeActivity moves the mode's icon from this button to the one chosen of its three. */
    private void gotoHouseMode() {
        int[] location = new int[2];
        binding.chooseHouseModeBtn.getLocationInWindow(location);
        int[] home = new int[2], away = new int[2], sleep = new int[2];
        binding.chooseHomeModeBtn.getLocationInWindow(home);
        binding.chooseAwayModeBtn.getLocationInWindow(away);
        binding.chooseSleepModeBtn.getLocationInWindow(sleep);
        Bundle bundle = new Bundle();
        bundle.putString("Account", cd.save_account);
        bundle.putString("Password", cd.save_password);
        bundle.putString("CameraID", cd.camId);
        bundle.putInt("Mode", viewModel.getCurrentHouseMode());
        bundle.putInt("PositionX", location[0]);
        bundle.putInt("PositionY", location[1]);
        bundle.putInt("Width", binding.chooseHouseModeBtn.getWidth());
        bundle.putInt("Height", binding.chooseHouseModeBtn.getHeight());
        bundle.putInt("HomeY", home[1]);
        bundle.putInt("AwayY", away[1]);
        bundle.putInt("SleepY", sleep[1]);
        startActivityForResult(new Intent(this, HouseModeActivity.class).putExtras(bundle), HOUSE_MODE_REQ_CODE);
    }

    private void gotoSettingPage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cd);
        if (CameraUtils.isSupportGateway(cd.model_id)) {
            startFragment(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(bundle));
        } else {
            startFragment(R.id.rightFrameLayout, NewHomeControlInfoFragment.newInstance(bundle));
        }
    }

    /** Asks for the video password until one of 1 to 18 characters is given. */
    private void showInputPwDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);
        EditText pw = dialogView.findViewById(R.id.password_edit);
        AlertCustomDialog dialog = new AlertCustomDialog(this).setTitle(R.string.please_input_video_pw)
                .setView(dialogView).setCancelable(false).setCancelButtonGone()
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String pw_str = pw.getText().toString();
            if (pw_str.isEmpty()) {
                pw.setHint(R.string.video_password_cant_empty);
            } else if (pw_str.length() > 18) {
                pw.setHint(R.string.Max_password_length_is_18);
            } else {
                cd.password = AESUtils.encryptDecryptString(pw_str);
                viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
                isCurrentVideoPWCorrect = true;
                dialog.dismiss();
            }
        });
    }

    private void setHouseModeUI(int type) {
        try {
            houseMode = HouseModeFactory.createHouseMode(type);
        } catch (Exception e) {
            return;
        }
        binding.chooseHouseModeBtn.setBackgroundResource(houseMode.getIconResIDWithState(true));
        binding.showHouseModeTextview.setText(houseMode.getTextResID());
    }

    @Override
    public void onChange(String camId, int mode) {
        if (cd != null && camId.equals(cd.camId) && !isFinishing()) {
            setHouseModeUI(mode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getReciveClass().equals(GatewayMainPageActivity.class.getName())) {
            if (event.getBoolean("gotoSettings") != null) {
                gotoSettingPage();
            } else if (event.getInt("houseMode") != -999) {
                setHouseModeUI(event.getInt("houseMode"));
            } else if (event.getBoolean("RefreshCameraData") != null) {
                cd = viewModel.getCurrentCameraDataFromRealm();
                viewModel.camName.set(cd.name);
                showHomeIcon();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CAMERA_REQ_CODE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            CameraData camData = (CameraData) data.getExtras().getSerializable("CameraData");
            if (camData != null) {
                // A new camera belongs to this home; its functions come with its first status.
                camData.homeId = cd.camId;
                camData.support_zwave = -1;
                camData.function_bits = new byte[7];
                if (viewModel.addSubCameraInfoInRealm(camData)) {
                    NewHomeListPage.sendCheckOneCamIDsOnlineStatusRequst(camData.camId);
                } else {
                    new MsgDialog(this, R.string.addcam_camid_already_exists).Show();
                }
            }
        } else if (requestCode == HOUSE_MODE_REQ_CODE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            viewModel.setCurrentHouseMode(data.getExtras().getInt("houseMode"));
        } else if (requestCode == LIVE_VIDEO_REQ_CODE) {
            viewModel.deselectSubCameraInfo();
            viewModel.notifySubCameraList.call();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gateway's device updates (port 6038) reach the pages while the main page is open.
        if (!isFinishing()) {
            ZwaveDeviceUpdateListener.instance().startAutoUpdate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
        if (isFinishing()) {
            ZwaveDeviceUpdateListener.instance().stopAutoUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        houseModeBackgroundRelativeLayout = null;
        houseModeInitialButton = null;
        houseModeInitialTextView = null;
        // the pages start at the top on the next visit, as on the brand main pages
        ZwaveNewRoomPage.scrollPosision = -1;
        ZwaveNewRoomPage.groupScrollPosision = -1;
        ZwaveNewInfoList.scrollPosision = -1;
        ZwaveNewScenePage.scrollPosision = -1;
        shareData.camera_txt = null;
        shareData.device_txt = null;
        shareData.room_txt = null;
        shareData.scene_txt = null;
        new StopCameraConnecttion().execute(cd);
    }
}
