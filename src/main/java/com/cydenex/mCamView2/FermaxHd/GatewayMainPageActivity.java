/*
 * Hosts the main screen for one gateway or camera and switches the right-hand pane among
 * house-mode hotkeys, camera list, devices, rooms, groups, scenes, playback and settings. A tap
 * calls readyToLoadingPage, which records the page, updates the bottom buttons and either opens
 * the page at once or asks the view model for Z-Wave devices. The page itself opens only when
 * getZwaveInfoDoneEvent arrives. Push bundles from the launching intent or from EventBus open
 * remote playback or live video in the left pane. House-mode changes come from the push receiver
 * and from EventBus, and they only change the hotkey button's look.
 */
package com.cydenex.mCamView2.FermaxHd;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.PushLiveVideoFragment;
import com.cydenex.mCamView2.C2DMMessageReceiver;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CameraListFragment;
import com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.HDFragments.SelectForPlaybackFunction;
import com.cydenex.mCamView2.HouseModeWithHotkeyFragment;
import com.cydenex.mCamView2.IncomingCallFragment;
import com.cydenex.mCamView2.LiveVideoFragment;
import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlaybackFragment;
import com.cydenex.mCamView2.NetworkManager;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZFragment;
import com.cydenex.mCamView2.RemotePlayback.PushRemotePlaybackFragment;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.ZwaveNewInfoList;
import com.cydenex.mCamView2.ZwaveNewRoomPage;
import com.cydenex.mCamView2.ZwaveNewScenePage;
import com.cydenex.mCamView2.databinding.FermaxMainActivityBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeHelper;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser;
import com.cydenex.utility.CameraTask.SetHouseModePushAsyncTask;
import com.cydenex.utility.CameraTask.SetIncomingCallPushAsyncTask;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.NewRoomPageViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with C2DMMessageReceiver in onStart and removed in onStop, so house-mode pushes reach
 * onChange only while the activity is started.
 */
public class GatewayMainPageActivity extends SVBaseActivity implements C2DMMessageReceiver.OnHouseModeChangeListener {

    private final String _TAG = "GatewayMainPageActivity";
    private FermaxMainActivityBinding binding;
    private NewRoomPageViewModel roomViewModel;
    private NewHomeMainPageViewModel viewModel;
    /**
     * The page last requested. readyToLoadingPage ignores a request for this same page, and
     * gotoPage reads this value when the device fetch finishes. It starts at None, so the first
     * real request always goes through.
     */
    private PAGES currentPage = PAGES.None;
    /**
     * The camera or gateway record loaded in initNeededData. It is also copied into the static
     * NewHomeMainPage.cd, so the two must be replaced together, as the RefreshCameraData event
     * does.
     */
    private CameraData cd;
    private FirmwareUpgradeParser firmwareUpgradeParser = FirmwareUpgradeParser.getInstance();
    /**
     * The house mode that is shown, using the codes setHouseModeUI knows: 1, 2 and 4. The default
     * of 1 only holds until onCreate reads the view model.
     */
    private int currentHouseMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SplashScreen.isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        viewModel = new ViewModelProvider(this).get(NewHomeMainPageViewModel.class);
        roomViewModel = new ViewModelProvider(this).get(NewRoomPageViewModel.class);
        // The binding has to exist before initNeededData runs, because that method already sets
        // the alarm button's background.
        binding = DataBindingUtil.setContentView(this, R.layout.fermax_main_activity);
        currentHouseMode = viewModel.getCurrentHouseMode();

        // The order of these calls matters. initNeededData sets cd, which the push setup reads.
        // Observers must be attached before any page load, because only their callbacks dismiss
        // the loading dialog and open the page.
        initNeededData();
        initClickListeners();
        checkToSetHouseModePush();
        initObservers();

        Bundle bundle = getIntent().getExtras();
        // A launch from an HD push opens playback or live video first and skips the automatic home
        // page. Phones without such a push show only the bottom bar until the user taps a button.
        if (bundle != null && bundle.getBoolean("isHdPush", false)) {
            gotoPlaybackOrLive(bundle);
        } else {
            // On tablets, open the home page directly
            if (SplashScreen.isTablet) {
                readyToLoadingPage(PAGES.Home);
            }
        }

        AppUtils.updateHouseModeWidgets(this);
    }

    /**
     * Handle push notification: navigate to playback or live video
     */
    private void gotoPlaybackOrLive(Bundle push_bundle) {
        // A non-empty get_playback_time selects playback. Without it, the bundle must carry a
        // serializable CameraData to open live video.
        if (!push_bundle.getString("get_playback_time", "").equals("")) {
            // HD Playback
            Fragment pushPlayback_tmp = getSupportFragmentManager().findFragmentByTag(PushRemotePlaybackFragment.class.getName());
            if (pushPlayback_tmp == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.leftFrameLayout, PushRemotePlaybackFragment.newInstance(push_bundle),
                                PushRemotePlaybackFragment.class.getName())
                        .commitNowAllowingStateLoss();
            } else {
                // An open push playback fragment is removed at once. The new one is added 300 ms
                // later behind a loading dialog, so the old instance is gone before the new one
                // takes the pane.
                getSupportFragmentManager().beginTransaction().remove(pushPlayback_tmp).commitNowAllowingStateLoss();
                showLoadingDialog();
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    dismissLoadingDialog();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.leftFrameLayout, PushRemotePlaybackFragment.newInstance(push_bundle),
                                    PushRemotePlaybackFragment.class.getName())
                            .commitNowAllowingStateLoss();
                }, 300);
            }
        } else {
            // HD LiveVideo
            CameraData pushCd = (CameraData) push_bundle.getSerializable("CameraData");
            if (pushCd == null) {
                Log.d(_TAG, "gotoPlaybackOrLive: push_cd is null so do nothing...");
                return;
            }

            // Tablets show live video as a PushLiveVideoFragment dialog over the page. Phones put
            // a LiveVideoFragment into the left pane.
            if (SplashScreen.isTablet) {
                // The pushed camera id is stored before the dialog is found or created, so an open
                // dialog's changePlayList call can already see the new id.
                ZwaveShareData.instance().pushPlayLiveCamId = pushCd.camId;

                Fragment push_tmp = getSupportFragmentManager().findFragmentByTag(PushLiveVideoFragment.class.getName());
                if (push_tmp != null) {
                    ((PushLiveVideoFragment) push_tmp).changePlayList();
                } else {
                    PushLiveVideoFragment pushLiveVideoFrag = PushLiveVideoFragment.newInstance(push_bundle);
                    pushLiveVideoFrag.show(getSupportFragmentManager(), PushLiveVideoFragment.class.getName());
                }

            } else {
                Fragment forLive_tmp = getSupportFragmentManager().findFragmentByTag(LiveVideoFragment.class.getName());
                if (forLive_tmp == null) {
                    ZwaveShareData.instance().playingLiveCamId = pushCd.camId;
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.leftFrameLayout, LiveVideoFragment.newInstance(push_bundle),
                                    LiveVideoFragment.class.getName())
                            .commitNowAllowingStateLoss();
                } else {
                    // On phones an open live page only changes its playlist when the pushed camera
                    // differs from playingLiveCamId. A push for the same camera, compared without
                    // regard to case, does nothing.
                    if (!ZwaveShareData.instance().playingLiveCamId.equalsIgnoreCase(pushCd.camId)) {
                        ((LiveVideoFragment) forLive_tmp).changePlayList();
                    }
                }
            }
        }
    }

    /**
     * Initialize required data: camera info, password, firmware, push status
     */
    private void initNeededData() {
        //Check Push ON/OFF status
        viewModel.checkPushNotificationStatus(GatewayMainPageActivity.this);
        // Everything below reads or changes this record. A null return would fail on the next
        // line.
        this.cd = viewModel.getCurrentCameraDataFromRealm();

        // Gateway devices use the saved password as video password
        if (CameraUtils.isSupportGateway(cd.model_id)) {
            cd.password = cd.save_password;
            viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
        }

        // The firmware version is passed as a string. The helper is only constructed here. Its
        // callbacks store the parser's new version when the upgrade finishes, or turn off the
        // reminder for this camera if the user cancels.
        boolean canUpdateFw = firmwareUpgradeParser.canUpdateFW(cd.clientModelID, String.valueOf(cd.firmware_version));
        if (canUpdateFw) {
            FirmwareUpgradeHelper firmwareUpgradeHelper = new FirmwareUpgradeHelper(GatewayMainPageActivity.this, cd.camId, new FirmwareUpgradeHelper.onCallBack() {
                @Override
                public void upgradeFinish() {
                    Log.e("FirmwareUpgradeHelper", "call upgrade finish callBack");
                    viewModel.updateFwVer(cd.camId, firmwareUpgradeParser.getNewFWVersion(cd.clientModelID));
                }

                @Override
                public void pressCancel() {
                    viewModel.disableFwRemind(cd.camId);
                }
            });
        }

        // Video signal password initialization
        if (null == cd.password) {
            if (CameraUtils.isSupportUserManagement(cd)) {
                if (AuthorityUtils.hasAdminAuthority(viewModel.getUserAuthority())) {
                    showInputPwDialog();
                } else {
                    cd.password = cd.save_password;
                    viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
                }
            } else {
                showInputPwDialog();
            }
        } else {
            if (CameraUtils.isSupportGateway(cd.model_id)) {
                cd.password = cd.save_password;
                viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
            }
        }

        // Alarm push button status
        if (1 == viewModel.getSelectedCameraInfo().getHome_alarm_status()) {
            binding.alarmPushBtn.setBackgroundResource(R.drawable.abus_alarm_push_on_selector);
        } else {
            binding.alarmPushBtn.setBackgroundResource(R.drawable.abus_alarm_push_off_selector);
        }

        NewHomeMainPage.cd = cd;
    }

    private void showInputPwDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);
        final EditText et = v.findViewById(R.id.password_edit);
        AlertCustomDialog dialog = new AlertCustomDialog(this)
                .setTitle(R.string.please_input_video_pw)
                .setView(v)
                .setCancelable(false)
                .setCancelButtonGone()
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                })
                .create();
        dialog.show();

        // The positive button's listener is replaced after show(). The dialog is not cancelable
        // and has no cancel button, so it stays open until a password of 1 to 18 characters is
        // entered. An empty entry or one of 19 or more characters only changes the hint.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v1 -> {
            String password = et.getText().toString();
            boolean bPasswordlenOk = true;

            if (null == password || password.isEmpty()) {
                bPasswordlenOk = false;
                et.setHint(R.string.video_password_cant_empty);
            } else if (password.length() > 18) {
                bPasswordlenOk = false;
                et.setHint(R.string.Max_password_length_is_18);
            }

            if (bPasswordlenOk) {
                // The typed password goes through AESUtils.encryptDecryptString before it is kept
                // in cd and saved for this camera.
                cd.password = AESUtils.encryptDecryptString(password);
                viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
                dialog.dismiss();
            }
        });
    }

    // Set houseMode push notification, then incoming call push for doorbells
    private void checkToSetHouseModePush() {
        // The hotkey icon is drawn right away from the stored mode, before the network check
        // finishes.
        setHouseModeUI(viewModel.getCurrentHouseMode());
        // Nothing is registered without Google services. Otherwise, the cast to byte keeps bits 8
        // to 15 of push_event, and the first flag that byteToBit returns for that byte decides
        // whether house-mode push still needs setting.
        NetworkManager networkManager = new NetworkManager(isConnected -> {
            if (!SplashScreen.hasGoogleService) {
                return;
            }
            if (isConnected && null != cd && !Utility.byteToBit((byte) (cd.push_event >> 8)).get(0)) {
                SetHouseModePushAsyncTask task = new SetHouseModePushAsyncTask();
                // For doorbells with bit 1 of push_event clear, for example push_event 0, the
                // incoming-call push is set in this callback, after the house-mode task.
                // pushResult is not read, so that task runs whatever the result.
                task.setCallBack(pushResult -> {
                    if (isConnected && null != cd && (cd.push_event & 2) == 0
                            && CameraUtils.isSupportDoorBell(cd.model_id)) {
                        SetIncomingCallPushAsyncTask incomingTask = new SetIncomingCallPushAsyncTask();
                        incomingTask.execute(cd);
                    }
                });
                task.execute(cd);
            } else if (isConnected && null != cd && (cd.push_event & 2) == 0
                    && CameraUtils.isSupportDoorBell(cd.model_id)) {
                SetIncomingCallPushAsyncTask task = new SetIncomingCallPushAsyncTask();
                task.execute(cd);
            }
        });
        networkManager.checkNetwork();
    }

    /**
     * Initialize bottom navigation click listeners
     */
    private void initClickListeners() {
        binding.backBtn.setOnClickListener(view -> {
            // The back button returns RESULT_OK to the caller before closing.
            setResult(RESULT_OK);
            finish();
        });
        binding.deviceBtn.setOnClickListener(view -> readyToLoadingPage(PAGES.Device));
        binding.sceneBtn.setOnClickListener(view -> readyToLoadingPage(PAGES.Scene));
        binding.roomBtn.setOnClickListener(view -> readyToLoadingPage(PAGES.Room));
        binding.cameraBtn.setOnClickListener(view -> readyToLoadingPage(PAGES.Camera));
        binding.hotkeyBtn.setOnClickListener(view -> readyToLoadingPage(PAGES.Home));
        binding.menuBtn.setOnClickListener(view -> readyToLoadingPage(PAGES.gatewaySetting));
        binding.playbackBt.setOnClickListener(view -> readyToLoadingPage(PAGES.Playback));
        binding.alarmPushBtn.setOnClickListener(view -> doClickPushEvent());

        if (!SplashScreen.hasGoogleService) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
            // buttons do not move.
            binding.alarmPushBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void doClickPushEvent() {
        showLoadingDialog();
        // The request flips the current state: status 1 asks for off, anything else asks for on.
        // setPushStatusEvent dismisses the loading dialog and redraws the button.
        viewModel.setSetPushNotificationOnOff(viewModel.getSelectedCameraInfo().getHome_alarm_status() != 1);
    }

    private void setHouseModeUI(int mode) {
        // The blue icons mark the hotkey button as the selected page, and the other set marks it
        // as unselected. A mode other than 1, 2 or 4 leaves the background as it was.
        if (currentPage == PAGES.Home) {
            switch (mode) {
                case 1:
                    binding.hotkeyBtn.setBackgroundResource(R.drawable.blue_home_mode_selector);
                    break;
                case 2:
                    binding.hotkeyBtn.setBackgroundResource(R.drawable.blue_sleep_mode_selector);
                    break;
                case 4:
                    binding.hotkeyBtn.setBackgroundResource(R.drawable.blue_away_mode_selector);
                    break;
            }
        } else {
            switch (mode) {
                case 1:
                    binding.hotkeyBtn.setBackgroundResource(R.drawable.abus_home_mode_selector);
                    break;
                case 2:
                    binding.hotkeyBtn.setBackgroundResource(R.drawable.abus_sleep_mode_selector);
                    break;
                case 4:
                    binding.hotkeyBtn.setBackgroundResource(R.drawable.abus_away_mode_selector);
                    break;
            }
        }
    }

    private void initObservers() {
        // Each device fetch started by readyToLoadingPage ends in one of these three events. All
        // three dismiss the loading dialog, but only the done event opens currentPage.
        viewModel.getZwaveInfoDoneEvent.observe(this, b -> {
            dismissLoadingDialog();
            gotoPage();
        });
        viewModel.getZwaveInfoOnErrorEvent.observe(this, throwable -> {
            dismissLoadingDialog();
            showGetSettingFailDialog();
        });

        viewModel.getZwaveInfoFailEvent.observe(this, bundleData -> {
            dismissLoadingDialog();
            // A server fail code is turned into text with FailCodeConverter. Without one, reason 3
            // means no internet, reason 23 starts a new network check, and any other reason shows
            // the generic failure dialog.
            if (bundleData.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String errMsg = FailCodeConverter.toString(getResources(), bundleData.failReason);
                MessageDialog dialog = new MessageDialog(GatewayMainPageActivity.this, title, errMsg);
                dialog.setCallback(data -> {
                });
                dialog.show();
            } else {
                switch (bundleData.failReason) {
                    case 3:
                        showNotInternet();
                        break;
                    case 23:
                        NetworkManager networkManager = new NetworkManager(isConnected -> {
                            if (isConnected) {
                                // The result is posted to the main looper, so the dialog is built
                                // on the UI thread whichever thread the network callback runs on.
                                new Handler(getMainLooper()).post(this::showGetSettingFailDialog);
                            } else {
                                new Handler(getMainLooper()).post(this::showNotInternet);
                            }
                        });
                        networkManager.checkNetwork();
                        break;
                    default:
                        showGetSettingFailDialog();
                        break;
                }
            }
        });


        viewModel.setPushStatusEvent.observe(this, bundleData -> {
            dismissLoadingDialog();
            // failReason 0 is success. The new state is read back from the selected camera info
            // rather than from the event, so the icon and message follow what the view model
            // stored.
            if (bundleData.failReason == 0) {
                if (1 == viewModel.getSelectedCameraInfo().getHome_alarm_status()) {
                    binding.alarmPushBtn.setBackgroundResource(R.drawable.abus_alarm_push_on_selector);
                    AlertCustomDialog dialog = new AlertCustomDialog(GatewayMainPageActivity.this);
                    dialog.setMessage(R.string.alarm_notification_enabled)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create()
                            .show();

                } else {
                    binding.alarmPushBtn.setBackgroundResource(R.drawable.abus_alarm_push_off_selector);
                    AlertCustomDialog dialog = new AlertCustomDialog(GatewayMainPageActivity.this);
                    dialog.setMessage(R.string.alarm_notification_disabled)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create()
                            .show();

                }
            } else {
                AlertCustomDialog dialog = new AlertCustomDialog(GatewayMainPageActivity.this);
                dialog.setMessage(R.string.settings_updated_failed)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelButtonGone()
                        .create()
                        .show();
            }
        });

    }


    private void gotoPage() {
        // BI record page change
        Bundle bundle = new Bundle();
        // Each page change is logged to Firebase as "name:" plus the enum name, for example
        // "name:Room". A None page opens nothing.
        bundle.putString("gotoPage", "name:" + currentPage.toString());
        logEventToFirebase("vida_gotoPage", bundle);

        switch (currentPage) {
            case Home:
                if (SplashScreen.isTablet) {
                    // Tablets replace the right pane without animation, and phones use
                    // startFragment. Both put the page in rightFrameLayout.
                    startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new HouseModeWithHotkeyFragment());
                } else {
                    startFragment(R.id.rightFrameLayout, new HouseModeWithHotkeyFragment());
                }
                break;
            case Camera:
                if (SplashScreen.isTablet) {
                    startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new CameraListFragment());
                } else {
                    startFragment(R.id.rightFrameLayout, new CameraListFragment());
                }
                break;
            case Device:
                if (SplashScreen.isTablet) {
                    startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new ZwaveNewInfoList());
                } else {
                    startFragment(R.id.rightFrameLayout, new ZwaveNewInfoList());
                }
                break;
            case Room:
                // Room and Group open the same ZwaveNewRoomPage. The shared room view model has to
                // be switched to the right tab before the fragment is created.
                roomViewModel.changePageStatus(NewRoomPageViewModel.SelectPage.ROOMPAGE);
                if (SplashScreen.isTablet) {
                    startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new ZwaveNewRoomPage());
                } else {
                    startFragment(R.id.rightFrameLayout, new ZwaveNewRoomPage());
                }
                break;
            case Group:
                roomViewModel.changePageStatus(NewRoomPageViewModel.SelectPage.GROUPPAGE);
                if (SplashScreen.isTablet) {
                    startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new ZwaveNewRoomPage());
                } else {
                    startFragment(R.id.rightFrameLayout, new ZwaveNewRoomPage());
                }
                break;
            case Scene:
                if (SplashScreen.isTablet) {
                    startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new ZwaveNewScenePage());
                } else {
                    startFragment(R.id.rightFrameLayout, new ZwaveNewScenePage());
                }
                break;
            case Playback:
                if (SplashScreen.isTablet) {
                    startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new SelectForPlaybackFunction());
                } else {
                    startFragment(R.id.rightFrameLayout, new SelectForPlaybackFunction());
                }
                break;
            case gatewaySetting:
                // When the function bits are missing, a fresh online-status request is sent for
                // this camera, but the settings page still opens with the current record.
                if (CameraUtils.isFunctionBitNull(cd.function_bits)) {
                    LogUtils.e(_TAG, cd.camId + " is no function_bits --> Reget");
                    viewModel.sendCheckSingleCamIDsOnlineStatusRequst(cd.camId);
                }
                // Gateways get OtherSettingsFragment with cd in its arguments. Other devices get
                // NewHomeControlInfoFragment.
                if (CameraUtils.isSupportGateway(cd.model_id)) {
                    // Gateway settings page
                    Bundle settingsBundle = new Bundle();
                    settingsBundle.putSerializable("CameraData", cd);
                    if (SplashScreen.isTablet) {
                        startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(settingsBundle));
                    } else {
                        startFragment(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(settingsBundle));
                    }
                } else {
                    // Camera settings page
                    Bundle settingsBundle = new Bundle();
                    settingsBundle.putSerializable("CameraData", cd);
                    if (SplashScreen.isTablet) {
                        startAndReplaceFragmentWithoutAnimation(R.id.rightFrameLayout, new NewHomeControlInfoFragment());
                    } else {
                        startFragment(R.id.rightFrameLayout, new NewHomeControlInfoFragment());
                    }
                }
                break;
        }
    }

    /**
     * The pages the bottom bar can select. None means no page is selected and is used to reset the
     * buttons.
     */
    private enum PAGES {
        None, Home, Camera, Device, Room, Group, Scene, Playback, gatewaySetting
    }

    private void readyToLoadingPage(PAGES thisPage) {

        // A repeat tap on the current page does nothing. To reload it, currentPage must first be
        // set to something else, for example through the restoreStatus event, which selects None.
        if (!(currentPage == thisPage)) {

            currentPage = thisPage;

            // The hotkey source flag is cleared on every page change, and only the Home branch
            // sets it again before fetching.
            viewModel.setSceneThenPageSouse2Hotkey(false);

            // The loading dialog is shown only for pages that fetch devices first: Home, Device,
            // Room, Group and Scene. The other pages call gotoPage directly and would leave it
            // open.
            if (thisPage != PAGES.Camera
                    && thisPage != PAGES.Playback
                    && thisPage != PAGES.gatewaySetting
                    && thisPage != PAGES.None) {
                showLoadingDialog();
            }


            switch (thisPage) {
                case Device:
                    // currentPage is already updated, so setHouseModeUI draws the hotkey button as
                    // unselected for every page except Home.
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_unselect);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_select);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_unselect);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_unselect);

                    // Each fetching page passes its own flag set: Device false, false, false; Room
                    // and Group false, true, true; Scene and Home true, true, true. The done
                    // observer then opens the page.
                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, false, false);
                    break;
                case Scene:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_unselect);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_unselect);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_unselect);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_select);

                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), true, true, true);
                    break;
                case Room:
                case Group:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_unselect);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_unselect);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_select);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_unselect);

                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, true, true);
                    break;
                case Playback:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_unselect);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_unselect);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_unselect);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_unselect);
                    gotoPage();
                    break;
                case gatewaySetting:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_unselect);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_unselect);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_unselect);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_unselect);
                    gotoPage();
                    break;
                case Camera:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_select);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_unselect);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_unselect);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_unselect);

                    gotoPage();
                    break;
                case Home:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_unselect);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_unselect);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_unselect);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_unselect);

                    viewModel.setSceneThenPageSouse2Hotkey(true);
                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), true, true, true);

                    break;
                // Only None reaches this branch. It clears every highlight and opens nothing.
                default:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.confio_home_unselect);
                    binding.deviceBtn.setBackgroundResource(R.drawable.confio_device_unselect);
                    binding.roomBtn.setBackgroundResource(R.drawable.confio_room_unselect);
                    binding.sceneBtn.setBackgroundResource(R.drawable.confio_group_unselect);
                    break;
            }
        }
    }

    private void showNotInternet() {
        AlertCustomDialog dialog = new AlertCustomDialog(GatewayMainPageActivity.this);
        // Both alert helpers show a non-cancelable dialog whose OK button only closes it.
        dialog.setMessage(R.string.not_connected_to_internet)
                .setPositiveButton(R.string.ok, (dialog12, which) -> {
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void showGetSettingFailDialog() {
        AlertCustomDialog dialog = new AlertCustomDialog(GatewayMainPageActivity.this);
        dialog.setMessage(R.string.get_zwave_info_failed)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                })
                .setCancelable(false)
                .create()
                .show();
    }


    @Override
    public void onChange(String camId, int mode) {
        // Pushes for other camera ids are ignored, and so are pushes that arrive while the
        // activity is finishing. The stored mode is updated before the icon is redrawn.
        if (camId.equals(cd.camId)) {
            if (!isFinishing()) {
                this.currentHouseMode = mode;
                setHouseModeUI(mode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only events addressed to this class by name are handled. A push bundle takes priority
        // over all other keys.
        if (event.getReciveClass().equals(this.getClass().getName())) {
            if (event.getBundle("pushBundle") != null) {
                if (!event.getBundle("pushBundle").getString("get_playback_time", "").equals("")) {
                    // Before push playback opens, live, call and playback pages are closed. If any
                    // were open, the 300 ms delay lets them go before the playback fragment is
                    // added.
                    if (closeAllLiveVideoPages()) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> gotoPlaybackOrLive(event.getBundle("pushBundle")), 300);
                    } else {
                        gotoPlaybackOrLive(event.getBundle("pushBundle"));
                    }
                } else {
                    gotoPlaybackOrLive(event.getBundle("pushBundle"));
                }
            } else {
                // The keys are checked in this order and the first one present wins. houseMode
                // uses -999 to mean absent, and RefreshCameraData acts only when it is true.
                if (event.getBoolean("gotoRoom") != null) {
                    readyToLoadingPage(PAGES.Room);
                } else if (event.getBoolean("gotoGroup") != null) {
                    readyToLoadingPage(PAGES.Group);
                } else if (event.getBoolean("gotoSettings") != null) {
                    readyToLoadingPage(PAGES.gatewaySetting);
                } else if (event.getBoolean("closeLiveVideoPages") != null) {
                    closeAllLiveVideoPages();
                } else if (event.getBoolean("restoreStatus") != null) {
                    readyToLoadingPage(PAGES.None);
                } else if (event.getInt("houseMode") != -999) {
                    currentHouseMode = event.getInt("houseMode");
                    setHouseModeUI(currentHouseMode);
                } else if (event.getBoolean("RefreshCameraData") != null) {
                    if (event.getBoolean("RefreshCameraData")) {
                        // The reloaded record replaces both this activity's cd and the static
                        // copy, so later pages and settings read the same data.
                        cd = viewModel.getCurrentCameraDataFromRealm();
                        NewHomeMainPage.cd = cd;
                    }
                }
            }
        }
    }

    /**
     * Close all live video / playback / incoming call fragments
     * @return true if any fragment was closed
     */
    private boolean closeAllLiveVideoPages() {
        // Each of the four fragment types is looked up by its class-name tag and removed at once.
        // The result is true if at least one was removed. PushLiveVideoFragment and
        // PushRemotePlaybackFragment are not touched.
        boolean flag = false;
        Fragment tmp = getSupportFragmentManager().findFragmentByTag(LiveVideoFragment.class.getName());
        if (null != tmp) {
            getSupportFragmentManager().beginTransaction().remove(tmp).commitNowAllowingStateLoss();
            flag = true;
        }

        tmp = getSupportFragmentManager().findFragmentByTag(IncomingCallFragment.class.getName());
        if (null != tmp) {
            getSupportFragmentManager().beginTransaction().remove(tmp).commitNowAllowingStateLoss();
            flag = true;
        }

        tmp = getSupportFragmentManager().findFragmentByTag(CalendarRemotePlaybackZFragment.class.getName());
        if (null != tmp) {
            getSupportFragmentManager().beginTransaction().remove(tmp).commitNowAllowingStateLoss();
            flag = true;
        }

        tmp = getSupportFragmentManager().findFragmentByTag(CalendarLocalPlaybackFragment.class.getName());
        if (null != tmp) {
            getSupportFragmentManager().beginTransaction().remove(tmp).commitNowAllowingStateLoss();
            flag = true;
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The saved scroll positions are static, so they are set to -1 here. Otherwise a later
        // visit to these lists would reuse this activity's positions.
        ZwaveNewRoomPage.scrollPosision = -1;
        ZwaveNewRoomPage.groupScrollPosision = -1;
        ZwaveNewInfoList.scrollPosision = -1;
        ZwaveNewScenePage.scrollPosision = -1;


        // The camera connection for cd is stopped in a background task after the activity is
        // destroyed.
        StopCameraConnecttion scc = new StopCameraConnecttion();
        scc.execute(cd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto update starts on every resume that is not part of finishing. It is stopped only in
        // onStop when finishing, so it keeps running while the activity is just in the background.
        if (!isFinishing()) {
            ZwaveDeviceUpdateListener.instance().startAutoUpdate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        // EventBus and house-mode listeners are active only between onStart and onStop. Events
        // sent while the activity is stopped are not delivered here.
        EventBus.getDefault().register(this);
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
}
