/*
 * Runs the main page for one camera or gateway record: a button bar switches the rightFrameLayout
 * container between camera list, device, room and group, scene, house-mode hotkey, playback and
 * settings fragments. Pages that need Z-Wave data go through readyToLoadingPage, which records
 * currentPage, shows a loading dialog and asks the view model to fetch; LiveData observers then
 * call gotoPage to open the fragment or show an error dialog. onCreate loads cd from Realm,
 * settles its video password, offers a firmware upgrade and configures push on the camera. Push
 * extras and EventBus messages can jump straight to live video or playback. House-mode changes
 * arrive from C2DMMessageReceiver and EventBus, both registered only between onStart and onStop,
 * and static state shared with fragments is cleared in onDestroy.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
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
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.HDFragments.SelectForPlaybackFunction;
import com.cydenex.mCamView2.RemotePlayback.PushRemotePlaybackFragment;
import com.cydenex.mCamView2.databinding.GenHdMainPageBinding;
import com.cydenex.utility.AESUtils;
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

public class HDMainPageActivity extends SVBaseActivity implements C2DMMessageReceiver.OnHouseModeChangeListener {
    /**
     * Page identifiers used by readyToLoadingPage and gotoPage. None is the starting value, and it
     * is set again after a push opens live video or playback, so that no button counts as already
     * selected.
     */
    private enum PAGES {None, Home, Camera, Device, Room, Group, Scene, Playback, gatewaySetting}

    private GenHdMainPageBinding binding;
    private NewHomeMainPageViewModel viewModel;
    private NewRoomPageViewModel roomViewModel;

    /**
     * The camera or gateway record this page works on, loaded from Realm in initNeededData and
     * reloaded on a RefreshCameraData event. Many methods dereference it without a null check, so
     * it must be loaded before any click or event handler runs.
     */
    private CameraData cd;

    /**
     * Tags let gotoPage and gotoSettingPage find a fragment that is already attached. Room and
     * Group share ROOM_FRAGMENT_TAG, so both pages reuse one ZwaveNewRoomPage.
     */
    private String CAMERA_FRAGMENT_TAG = "camera_fragment";
    private String DEVICE_FRAGMENT_TAG = "device_fragment";
    private String ROOM_FRAGMENT_TAG = "room_fragment";
    private String SCENE_FRAGMENT_TAG = "scene_fragment";
    private String HOTKEY_FRAGMENT_TAG = "hotkey_fragment";
    private String PLAYBACK_FRAGMENT_TAG = "playback_fragment";
    private String GATEWAY_SETTING_FRAGMENT_TAG = "gw_setting_fragment";

    private final String _TAG = "HDMainPageActivity";
    /**
     * Last page requested. readyToLoadingPage ignores a request equal to it, and gotoPage reads it
     * when the fetch finishes, so it must be set before the fetch starts.
     */
    private PAGES currentPage = PAGES.None;
    private FirmwareUpgradeParser firmwareUpgradeParser = FirmwareUpgradeParser.getInstance();
    /**
     * House mode shown on the house-mode button; setHouseModeUI understands 1, 2 and 4. Every path
     * that resets the button highlights redraws the mode from this value.
     */
    private int currentHouseMode = 1;

    /**
     * The order of steps matters: binding and view models exist before initNeededData reads cd,
     * and checkToSetHouseModePush needs cd for its push flags. A launch extra with isHdPush set
     * opens live video or playback at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(NewHomeMainPageViewModel.class);
        roomViewModel = new ViewModelProvider(this).get(NewRoomPageViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.gen_hd_main_page);
        binding.setViewmodel(viewModel);
        // Seeds the field from the view model; later changes arrive only through onChange and the
        // houseMode event.
        currentHouseMode = viewModel.getCurrentHouseMode();
        initNeededData();
        initClickListeners();
        checkToSetHouseModePush();
        initObservers();

        //由推播進來
        Bundle data = getIntent().getExtras();
        if (data != null) {
            if (data.getBoolean("isHdPush", false)) {
                gotoPlaybackOrLive(data);
            }
        }
    }

    /**
     * Chooses playback when the bundle carries a non-empty get_playback_time, and live video
     * otherwise; the whole bundle goes to the fragment's newInstance. If a fragment of that kind
     * is already attached, it is removed at once, a loading dialog covers the gap, and a fresh
     * instance is added 300 ms later through a Handler on the calling thread's looper. Its callers
     * are onCreate and the main-thread EventBus handler.
     */
    private void gotoPlaybackOrLive(Bundle data) {
        if (!data.getString("get_playback_time", "").equals("")) {
            Fragment fr = getSupportFragmentManager().findFragmentByTag(PushRemotePlaybackFragment.class.getName());
            if (fr == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, PushRemotePlaybackFragment.newInstance(data), PushRemotePlaybackFragment.class.getName()).commitNowAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().remove(fr).commitNowAllowingStateLoss();
                showLoadingDialog();
                new Handler().postDelayed(() -> {
                    dismissLoadingDialog();
                    getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, PushRemotePlaybackFragment.newInstance(data), PushRemotePlaybackFragment.class.getName()).commitNowAllowingStateLoss();
                }, 300);
            }
        } else {
            // The live branch requires a CameraData extra. Its camId is recorded in ZwaveShareData
            // as the camera now playing live, before the fragment is added.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(LiveVideoFragment.class.getName());
            CameraData pushCd = (CameraData) data.getSerializable("CameraData");
            ZwaveShareData.instance().playingLiveCamId = pushCd.camId;
            if (fr == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, LiveVideoFragment.newInstance(data), LiveVideoFragment.class.getName()).commitNowAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().remove(fr).commitNowAllowingStateLoss();
                showLoadingDialog();
                new Handler().postDelayed(() -> {
                    dismissLoadingDialog();
                    getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, LiveVideoFragment.newInstance(data), LiveVideoFragment.class.getName()).commitNowAllowingStateLoss();
                }, 300);
            }
        }
        // Resets currentPage to None and clears all button highlights, so the next tap on any
        // button loads again instead of being ignored as unchanged; this includes the page shown
        // before the push. If currentPage is already None, as on a fresh launch, this call does
        // nothing.
        readyToLoadingPage(PAGES.None);
    }

    /**
     * Loads cd from Realm and prepares it before the page is usable. It dereferences cd without a
     * null check, so a current camera record must exist.
     */
    private void initNeededData() {
        viewModel.checkPushNotificationStatus(HDMainPageActivity.this);
        cd = viewModel.getCurrentCameraDataFromRealm();

        // 更新閘道器密碼
        if (CameraUtils.isSupportGateway(cd.model_id)) {
            // For gateway models the saved password overwrites the video password and is written
            // back by camId. For those models, password is therefore null below only when
            // save_password is null.
            cd.password = cd.save_password;
            viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
        }

        // 相機固件升級
        if (firmwareUpgradeParser.canUpdateFW(cd.clientModelID, String.valueOf(cd.firmware_version))) {
            // When the parser reports newer firmware for this client model, the helper runs the
            // upgrade prompt. Finishing stores the new version from the parser, and cancelling
            // disables the reminder for this camera.
            new FirmwareUpgradeHelper(HDMainPageActivity.this, cd.camId, new FirmwareUpgradeHelper.onCallBack() {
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

        // 處理相機密碼
        if (cd.password == null) {
            // With no video password, admins of models with user management are asked to enter
            // one, while other users fall back to the saved password. Models without user
            // management always prompt.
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

        //要把 camera 資料與文字元件讓 fragment 用
        NewHomeMainPage.cd = cd;
        // Fragments reach these text views through ZwaveShareData; onDestroy sets all four back to
        // null.
        ZwaveShareData.instance().camera_txt = binding.cameraTxt;
        ZwaveShareData.instance().device_txt = binding.deviceTxt;
        ZwaveShareData.instance().room_txt = binding.roomTxt;
        ZwaveShareData.instance().scene_txt = binding.sceneTxt;
    }

    /**
     * Modal password prompt: it can't be cancelled and its cancel button is hidden, so it closes
     * only when the positive-button handler below calls dismiss().
     */
    private void showInputPwDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);
        EditText pw = dialogView.findViewById(R.id.password_edit);

        AlertCustomDialog dialog = new AlertCustomDialog(this).setTitle(R.string.please_input_video_pw).setView(dialogView).setCancelable(false).setCancelButtonGone().setPositiveButton(R.string.ok, (dialog1, which) -> {
        }).create();
        dialog.show();

        // The click handler is attached to the shown dialog's button, not passed to
        // setPositiveButton, whose listener is empty, so that invalid input leaves the dialog open
        // with a hint. Empty input or more than 18 characters is rejected; for example, 18
        // characters pass and 19 fail.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String pw_str = pw.getText().toString();
            boolean canDismiss = true;
            if (pw_str == null || pw_str.isEmpty()) {
                canDismiss = false;
                pw.setHint(R.string.video_password_cant_empty);
            } else if (pw_str.length() > 18) {
                canDismiss = false;
                pw.setHint(R.string.Max_password_length_is_18);
            }

            if (canDismiss) {
                // The typed text is run through AESUtils.encryptDecryptString, then kept in cd and
                // stored by camId.
                cd.password = AESUtils.encryptDecryptString(pw_str);
                viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the stored house mode, then asks NetworkManager whether the network is up and
     * configures push on the camera from the callback. When connected and the house-mode push flag
     * is not set, the house-mode push task runs first, and the doorbell push is set up in its
     * completion callback whatever isSuccess says. Otherwise the doorbell push or
     * setPushEventToServer runs directly.
     */
    private void checkToSetHouseModePush() {

        setHouseModeUI(viewModel.getCurrentHouseMode());

        NetworkManager networkManager2 = new NetworkManager(isConnected -> {
            // The house-mode flag is index 0 of Utility.byteToBit applied to push_event shifted
            // right by 8, that is, it is taken from the second-lowest byte.
            if (isConnected && cd != null && !Utility.byteToBit((byte) (cd.push_event >> 8)).get(0)) {
                SetHouseModePushAsyncTask setHouseModePushAsyncTask = new SetHouseModePushAsyncTask();
                setHouseModePushAsyncTask.setCallBack(isSuccess -> {
                    // A clear bit 1 in push_event means the doorbell push is not yet set. For
                    // example, push_event 5 (binary 101) has bit 1 clear, so a doorbell model gets
                    // SetIncomingCallPushAsyncTask.
                    if (isConnected && cd != null && (cd.push_event & (1 << 1)) == 0) {//設定門鈴推播
                        if (CameraUtils.isSupportDoorBell(cd.model_id)) {
                            new SetIncomingCallPushAsyncTask().execute(cd);
                        }
                    }
                });
                setHouseModePushAsyncTask.execute(cd);
            } else {
                // Reached when offline, when cd is null, or when the house-mode flag is already
                // set. setPushEventToServer runs unless a connected doorbell model still needs its
                // doorbell push.
                if (isConnected && cd != null && (cd.push_event & (1 << 1)) == 0) {//設定門鈴推播
                    if (CameraUtils.isSupportDoorBell(cd.model_id)) {
                        new SetIncomingCallPushAsyncTask().execute(cd);
                    } else {
                        viewModel.setPushEventToServer(cd);
                    }
                } else {
                    viewModel.setPushEventToServer(cd);
                }
            }
        });
        networkManager2.checkNetwork();
    }

    /**
     * Each page button only calls readyToLoadingPage, which decides whether to fetch data first;
     * the back button returns RESULT_OK to the caller.
     */
    private void initClickListeners() {
        binding.backBtn.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        binding.deviceBtn.setOnClickListener(v -> {
            readyToLoadingPage(PAGES.Device);
        });
        binding.sceneBtn.setOnClickListener(v -> {
            readyToLoadingPage(PAGES.Scene);
        });
        binding.roomBtn.setOnClickListener(v -> {
            readyToLoadingPage(PAGES.Room);
        });
        binding.cameraBtn.setOnClickListener(v -> {
            readyToLoadingPage(PAGES.Camera);
        });
        binding.houseModeBtn.setOnClickListener(v -> {
            readyToLoadingPage(PAGES.Home);
        });
        binding.menuBtn.setOnClickListener(v -> {
            readyToLoadingPage(PAGES.gatewaySetting);
        });
        binding.playbackBt.setOnClickListener(v -> {
            readyToLoadingPage(PAGES.Playback);
        });
    }

    /**
     * Modes 1, 2 and 4 pick the home, sleep and away icon and label; any other value leaves the
     * button as it was.
     */
    private void setHouseModeUI(int houseMode) {
        switch (houseMode) {
            case 1:
                binding.houseModeBtn.setBackgroundResource(R.drawable.modehome);
                binding.houseModeText.setText(R.string.show_house_mode_home);
                break;
            case 2:
                binding.houseModeBtn.setBackgroundResource(R.drawable.modesleep);
                binding.houseModeText.setText(R.string.show_house_mode_sleep);
                break;
            case 4:
                binding.houseModeBtn.setBackgroundResource(R.drawable.modeaway);
                binding.houseModeText.setText(R.string.show_house_mode_away);
                break;
        }
    }

    /**
     * The three events come from the device fetch started in readyToLoadingPage, and each first
     * closes the loading dialog that call opened. Success opens the page held in currentPage.
     */
    private void initObservers() {
        viewModel.getZwaveInfoDoneEvent.observe(this, value -> {
            dismissLoadingDialog();
            gotoPage();
        });
        viewModel.getZwaveInfoOnErrorEvent.observe(this, value -> {
            dismissLoadingDialog();
            showGetSettingFailDialog();
        });
        viewModel.getZwaveInfoFailEvent.observe(this, failMsgData -> {
            dismissLoadingDialog();
            // With a fail code, FailCodeConverter turns failReason into text for a warning dialog.
            // Without one, failReason selects the reaction: 23 rechecks the network and shows
            // either the fetch-failed or the no-internet dialog, 3 shows no-internet, and any
            // other value shows fetch-failed.
            if (failMsgData.hasFailCode) {
                String warning = getResources().getText(R.string.warning).toString();
                String failReason = FailCodeConverter.toString(getResources(), failMsgData.failReason);
                new MessageDialog(HDMainPageActivity.this, warning, failReason).setCallback(param -> {
                }).show();
            } else {
                switch (failMsgData.failReason) {
                    case 23:
                        new NetworkManager(isConnected -> {
                            if (isConnected) {
                                // The dialogs are posted to the main looper, so they are shown on
                                // the UI thread whatever thread NetworkManager calls back on.
                                new Handler(getMainLooper()).post(() -> {
                                    showGetSettingFailDialog();
                                });
                            } else {
                                new Handler(getMainLooper()).post(() -> {
                                    showNotInternet();
                                });
                            }
                        }).checkNetwork();
                        break;
                    case 3:
                        showNotInternet();
                        break;
                    default:
                        showGetSettingFailDialog();
                        break;
                }
            }
        });
    }

    /**
     * Swaps the right-hand frame to the fragment for currentPage. It is called directly for
     * Camera, Playback and gatewaySetting, and from the fetch-done observer for the rest; None has
     * no case and changes nothing. Most cases use commitAllowingStateLoss, which applies later,
     * while Playback and gatewaySetting commit immediately.
     */
    private void gotoPage() {
        switch (currentPage) {
            case Camera:
                getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, CameraListFragment.instantiate(HDMainPageActivity.this, CameraListFragment.class.getName()), CAMERA_FRAGMENT_TAG).commitAllowingStateLoss();
                break;
            case Device:
                setHouseModeUI(currentHouseMode);
                binding.cameraBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.deviceBtn.setBackgroundResource(R.drawable.new_home_select_s);
                binding.roomBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.sceneBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, ZwaveNewInfoList.instantiate(HDMainPageActivity.this, ZwaveNewInfoList.class.getName()), DEVICE_FRAGMENT_TAG).commitAllowingStateLoss();
                break;
            case Room:
                setHouseModeUI(currentHouseMode);
                binding.cameraBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.deviceBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.roomBtn.setBackgroundResource(R.drawable.new_home_select_s);
                binding.sceneBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                // Room and Group differ only in the page status set on roomViewModel. The fragment
                // is added only if none carries the room tag, so switching between them keeps the
                // existing fragment.
                roomViewModel.changePageStatus(NewRoomPageViewModel.SelectPage.ROOMPAGE);
                if (getSupportFragmentManager().findFragmentByTag(ROOM_FRAGMENT_TAG) == null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, ZwaveNewRoomPage.instantiate(HDMainPageActivity.this, ZwaveNewRoomPage.class.getName()), ROOM_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                break;
            case Group:
                setHouseModeUI(currentHouseMode);
                binding.cameraBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.deviceBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.roomBtn.setBackgroundResource(R.drawable.new_home_select_s);
                binding.sceneBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                roomViewModel.changePageStatus(NewRoomPageViewModel.SelectPage.GROUPPAGE);
                if (getSupportFragmentManager().findFragmentByTag(ROOM_FRAGMENT_TAG) == null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, ZwaveNewRoomPage.instantiate(HDMainPageActivity.this, ZwaveNewRoomPage.class.getName()), ROOM_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                break;
            case Scene:
                setHouseModeUI(currentHouseMode);
                binding.cameraBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.deviceBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.roomBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.sceneBtn.setBackgroundResource(R.drawable.new_home_select_s);
                getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, ZwaveNewScenePage.instantiate(HDMainPageActivity.this, ZwaveNewScenePage.class.getName()), SCENE_FRAGMENT_TAG).commitAllowingStateLoss();
                break;
            case Playback:
                getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, SelectForPlaybackFunction.instantiate(HDMainPageActivity.this, SelectForPlaybackFunction.class.getName()), PLAYBACK_FRAGMENT_TAG).commitNowAllowingStateLoss();
                break;
            case gatewaySetting:
                // A record with no function bits triggers a single-camera online-status request by
                // camId. The page still opens with the current cd.
                if (CameraUtils.isFunctionBitNull(cd.function_bits)) {
                    LogUtils.e(_TAG, cd.camId + " is no function_bits --> Reget");
                    viewModel.sendCheckSingleCamIDsOnlineStatusRequst(cd.camId);
                }

                // Gateway models get OtherSettingsFragment built from a bundle carrying cd; other
                // models get a new NewHomeControlInfoFragment. Both are added under the
                // gateway-setting tag.
                if (CameraUtils.isSupportGateway(cd.model_id)) {
                    Bundle sendBundle = new Bundle();
                    sendBundle.putSerializable("CameraData", cd);
                    getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(sendBundle), GATEWAY_SETTING_FRAGMENT_TAG).commitNowAllowingStateLoss();
                } else {
                    Bundle sendBundle = new Bundle();
                    sendBundle.putSerializable("CameraData", cd);
                    NewHomeControlInfoFragment newFragment = new NewHomeControlInfoFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, newFragment, GATEWAY_SETTING_FRAGMENT_TAG).commitNowAllowingStateLoss();
                }

                break;
            case Home:
                setHouseModeUI(currentHouseMode);
                binding.cameraBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.deviceBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.roomBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                binding.sceneBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                getSupportFragmentManager().beginTransaction().replace(R.id.rightFrameLayout, HouseModeWithHotkeyFragment.instantiate(HDMainPageActivity.this, HouseModeWithHotkeyFragment.class.getName()), HOTKEY_FRAGMENT_TAG).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Entry point for every page change. A request equal to currentPage is ignored; otherwise
     * currentPage is updated first. Home, Device, Room, Group and Scene show a loading dialog and
     * start getFirstDevices, and their page appears later through gotoPage from the observer.
     * Camera, Playback and gatewaySetting update the buttons and open at once, and None only
     * clears the highlights.
     */
    private void readyToLoadingPage(PAGES page) {
        if (currentPage != page) {
            currentPage = page;

            // Cleared on every change and set back to true only for Home below.
            viewModel.setSceneThenPageSouse2Hotkey(false);
            // The excluded pages are those below that call gotoPage directly or open nothing, so
            // the dialog opens only for pages whose fetch result reaches an observer that
            // dismisses it.
            if (page != PAGES.Camera && page != PAGES.Playback && page != PAGES.gatewaySetting && page != PAGES.None) {
                showLoadingDialog();
            }

            switch (page) {
                case Camera:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.new_home_select_s);
                    binding.deviceBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.roomBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.sceneBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    gotoPage();
                    break;
                case Playback:
                case gatewaySetting:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.deviceBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.roomBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.sceneBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    gotoPage();
                    break;
                case Home:
                    viewModel.setSceneThenPageSouse2Hotkey(true);
                    // Home, like Scene, passes true, true, true; Device passes all false, and Room
                    // and Group pass false, true, true. Each fetch re-reads the current camera
                    // from Realm rather than using cd.
                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), true, true, true);
                    break;
                case Device:
                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, false, false);
                    break;
                case Room:
                case Group:
                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, true, true);
                    break;
                case Scene:
                    viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), true, true, true);
                    break;
                default:
                    setHouseModeUI(currentHouseMode);
                    binding.cameraBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.deviceBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.roomBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    binding.sceneBtn.setBackgroundResource(R.drawable.new_home_fore_icon_event);
                    break;
            }
        }
    }

    /**
     * Non-cancellable notice whose OK button only closes it; shown for fail reason 3 and when the
     * network check finds no connection.
     */
    private void showNotInternet() {
        new AlertCustomDialog(HDMainPageActivity.this).setMessage(R.string.not_connected_to_internet).setPositiveButton(R.string.ok, (dialog, which) -> {
        }).setCancelable(false).create().show();
    }

    /**
     * Same form, shown for the error event and for any other fetch failure.
     */
    private void showGetSettingFailDialog() {
        new AlertCustomDialog(HDMainPageActivity.this).setMessage(R.string.get_zwave_info_failed).setPositiveButton(R.string.ok, (dialog, which) -> {
        }).setCancelable(false).create().show();
    }

    /**
     * Called by C2DMMessageReceiver while this activity is registered, between onStart and onStop.
     * A change for another camId, or one arriving while finishing, is ignored.
     */
    @Override
    public void onChange(String camId, int houseMode) {
        if (camId.equals(cd.camId) && !isFinishing()) {
            currentHouseMode = houseMode;
            setHouseModeUI(currentHouseMode);
        }
    }

    /**
     * Handles EventBus messages on the main thread, but only those whose receiver class is
     * GatewayMainPageActivity's name. Keys are tested in a fixed order and the first one present
     * wins, so a message carrying both pushBundle and gotoRoom only routes the push. Any houseMode
     * other than -999 replaces currentHouseMode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getReciveClass().equals(GatewayMainPageActivity.class.getName())) {
            if (event.getBundle("pushBundle") != null) {
                gotoPlaybackOrLive(event.getBundle("pushBundle"));
            } else if (event.getBoolean("gotoRoom") != null) {
                readyToLoadingPage(PAGES.Room);
            } else if (event.getBoolean("gotoGroup") != null) {
                readyToLoadingPage(PAGES.Group);
            } else if (event.getBoolean("gotoSettings") != null) {
                readyToLoadingPage(PAGES.gatewaySetting);
            } else if (event.getBoolean("closeLiveVideoPages") != null) {
                closeAllLiveVideoPages();
            } else if (event.getInt("houseMode") != -999) {
                currentHouseMode = event.getInt("houseMode");
                setHouseModeUI(currentHouseMode);
            } else if (event.getBoolean("RefreshCameraData") != null) {
                // Reloading cd also refreshes the static copy in NewHomeMainPage that
                // initNeededData set.
                cd = viewModel.getCurrentCameraDataFromRealm();
                NewHomeMainPage.cd = cd;
            }
        }
    }

    /**
     * Unlike gotoPage's gatewaySetting case, this uses add() rather than replace, and does nothing
     * if a fragment with the gateway-setting tag already exists. Non-gateway models get
     * NewHomeControlInfoFragment built from a bundle carrying cd.
     */
    private void gotoSettingPage() {
        if (CameraUtils.isFunctionBitNull(cd.function_bits)) {
            LogUtils.e(_TAG, cd.camId + " is no function_bits --> Reget");
            viewModel.sendCheckSingleCamIDsOnlineStatusRequst(cd.camId);
        }

        if (getSupportFragmentManager().findFragmentByTag(GATEWAY_SETTING_FRAGMENT_TAG) == null) {
            if (CameraUtils.isSupportGateway(cd.model_id)) {
                Bundle sendBundle = new Bundle();
                sendBundle.putSerializable("CameraData", cd);
                getSupportFragmentManager().beginTransaction().add(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(sendBundle), GATEWAY_SETTING_FRAGMENT_TAG).commitNowAllowingStateLoss();
            } else {
                Bundle sendBundle = new Bundle();
                sendBundle.putSerializable("CameraData", cd);
                getSupportFragmentManager().beginTransaction().add(R.id.rightFrameLayout, NewHomeControlInfoFragment.newInstance(sendBundle), GATEWAY_SETTING_FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Removes the live video and incoming-call fragments, found by their class-name tags, each in
     * its own immediate commit; either may be absent.
     */
    private void closeAllLiveVideoPages() {
        Fragment frag1 = getSupportFragmentManager().findFragmentByTag(LiveVideoFragment.class.getName());
        if (frag1 != null) {
            getSupportFragmentManager().beginTransaction().remove(frag1).commitNowAllowingStateLoss();
        }
        Fragment frag2 = getSupportFragmentManager().findFragmentByTag(IncomingCallFragment.class.getName());
        if (frag2 != null) {
            getSupportFragmentManager().beginTransaction().remove(frag2).commitNowAllowingStateLoss();
        }
    }

    /**
     * Resets the static scroll positions of the room, group, device and scene lists to -1, drops
     * the shared text-view references, and runs StopCameraConnecttion with cd.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZwaveNewRoomPage.scrollPosision = -1;
        ZwaveNewRoomPage.groupScrollPosision = -1;
        ZwaveNewInfoList.scrollPosision = -1;

        ZwaveNewScenePage.scrollPosision = -1;
        ZwaveShareData.instance().camera_txt = null;
        ZwaveShareData.instance().device_txt = null;
        ZwaveShareData.instance().room_txt = null;
        ZwaveShareData.instance().scene_txt = null;
        StopCameraConnecttion stopCameraConnecttion = new StopCameraConnecttion();
        stopCameraConnecttion.execute(cd);
    }

    /**
     * Starts the device auto update on each resume unless finishing. onStop stops it only when
     * finishing, so it stays on while the activity is merely in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!HDMainPageActivity.this.isFinishing()) {
            ZwaveDeviceUpdateListener.instance().startAutoUpdate();
        }
    }

    /**
     * Registration here pairs with removal in onStop, so EventBus events and house-mode callbacks
     * are routed to this activity only while it is started.
     */
    @Override
    protected void onStart() {
        super.onStart();

        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);

        if (HDMainPageActivity.this.isFinishing()) {
            ZwaveDeviceUpdateListener.instance().stopAutoUpdate();
        }
    }
}
