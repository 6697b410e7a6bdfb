/*
 * Runs the home screen for one gateway camera: it loads the current camera record, settles which
 * video password to use (asking the user when needed), and shows push-alarm and house-mode state
 * plus device, room and scene counts. Tapping the device, room, scene or house-mode tile starts a
 * view-model load; the getZwaveInfoDoneEvent observer then opens the page stored in newPage. The
 * fields oldPage, newPage and loadingData, together with the two progress dialogs, tie those steps
 * together, and closeFragments puts them back to their idle values. EventBus and house-mode
 * listeners are active only from onStart to onStop.
 */
package com.cydenex.mCamView2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding2.view.RxView;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryFragment;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.databinding.AbusHomePageLayoutBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser;
import com.cydenex.utility.AutoFirmwareUpgarde.SFTPFirmwareUpgradeHelper;
import com.cydenex.utility.CameraTask.SetHouseModePushAsyncTask;
import com.cydenex.utility.CameraTask.SetIncomingCallPushAsyncTask;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnHouseModeChangeListener so that onChange receives house-mode updates for any
 * camera. The listener is registered in onStart and removed in onStop.
 */
public class AbusHomePageActivity extends SVBaseActivity implements C2DMMessageReceiver.OnHouseModeChangeListener{
    private String TAG = "AbusHomePageActivity";
    private AbusHomePageLayoutBinding binding;
    private NewHomeMainPageViewModel viewModel;
    private ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * oldPage is the tile page now open (1 device, 2 room, 3 scene) or -1 when none is open.
     * newPage is the page waiting for its load to finish, with 4 meaning the house-mode fragment.
     * The three sizes cache the counts read from the view model in gotoFragment.
     */
    private int oldPage = -1, newPage = -1, room_size, node_size, scene_size;
    /**
     * transparentBlackDialog is shown at once when a load starts, to block input. loadingDialog is
     * the visible spinner, shown either after a delay or while a push toggle is pending.
     */
    private CustomProgressDialog loadingDialog, transparentBlackDialog;
    private String DEVICE_FRAGMENT_TAG = "device_fragment", ROOM_FRAGMENT_TAG = "room_fragment", SCENE_FRAGMENT_TAG = "scene_fragment";
    /**
     * The current camera record. It is mirrored into NewHomeMainPage.cd so that other screens use
     * the same object.
     */
    private CameraData cd;
    private FirmwareUpgradeParser firmwareUpgradeParser = FirmwareUpgradeParser.getInstance();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True while a tile load is pending, so further tile taps are ignored. It is cleared by the
     * done observer or by closeFragments, which the error and fail observers both call.
     */
    private boolean loadingData = false;
    private Handler dialogHandler = new Handler();
    /**
     * Posted 1500 ms after a load starts and removed when the load ends. A load that finishes
     * sooner therefore never shows the spinner, only the transparent dialog.
     */
    private Runnable dialogRunnable = () -> {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and view model must exist before any helper below reads the camera or
        // touches views.
        binding = DataBindingUtil.setContentView(this, R.layout.abus_home_page_layout);
        viewModel = new ViewModelProvider(this).get(NewHomeMainPageViewModel.class);
        loadingDialog = CustomProgressDialog.createDialog(this);
        transparentBlackDialog = CustomProgressDialog.transparentBlackDialog(this);
        viewModel.checkPushNotificationStatus(this);

        // For gateway models the saved account password also serves as the video password. It
        // overwrites whatever the record held.
        cd = viewModel.getCurrentCameraDataFromRealm();
        if (CameraUtils.isSupportGateway(cd.model_id)){
            cd.password = cd.save_password;
        }
        // When the parser reports newer firmware for this model and version, the helper starts the
        // upgrade. Its callback writes the parser's new version number back into the stored
        // record.
        if (firmwareUpgradeParser.canUpdateFW(cd.clientModelID, String.valueOf(cd.firmware_version))) {
            new SFTPFirmwareUpgradeHelper(AbusHomePageActivity.this, cd.camId, () -> {
                Log.e("Eric", "call upgrade finish callBack");
                viewModel.updateFwVer(cd.camId, firmwareUpgradeParser.getNewFWVersion(cd.clientModelID));
            });
        }
        // With no video password, cameras that support user management prompt only users with
        // admin authority. Other users fall back to save_password. Cameras without user management
        // always prompt.
        if (cd.password == null){
            if (CameraUtils.isSupportUserManagement(cd)){
                if (AuthorityUtils.hasAdminAuthority(viewModel.getUserAuthority())){
                    showInputPwDialog();
                }else {
                    cd.password = cd.save_password;
                }
            }else {
                showInputPwDialog();
            }
        }else {
            // A gateway that already has a password still takes save_password, and the result is
            // persisted so the stored copy matches.
            if (CameraUtils.isSupportGateway(cd.model_id)){
                cd.password = cd.save_password;
                viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
            }
        }
        // cd is published before the init calls, and initDeviceRoomSceneCount hands the count
        // views to shareData for later updates.
        NewHomeMainPage.cd = cd;
        initPushButtonStatus();
        initDeviceRoomSceneCount();
        initClickListeners();
        initObserverEvents();
        checkToSetHouseModePush();
    }

    private void initPushButtonStatus() {
        // A home_alarm_status of 1 means alarm pushes are on. Any other value shows the off
        // drawable.
        if (1 == viewModel.getSelectedCameraInfo().getHome_alarm_status()) {
            binding.pushBtn.setBackgroundResource(R.drawable.abus_alarm_push_on_selector);
        } else {
            binding.pushBtn.setBackgroundResource(R.drawable.abus_alarm_push_off_selector);
        }
    }

    private void checkToSetHouseModePush() {
        // The UI first shows the stored house mode. The network check then decides whether push
        // registrations have to be sent.
        setHouseModeUI(viewModel.getCurrentHouseMode());
        new NetworkManager(isConnected -> {
            if (isConnected) {
                // The house-mode push task runs only when the first entry Utility.byteToBit
                // returns for the upper byte of push_event is false. The incoming-call push is
                // then chained in the task's callback.
                if (cd != null && !Utility.byteToBit((byte) (cd.push_event >> 8)).get(0)) {
                    SetHouseModePushAsyncTask task = new SetHouseModePushAsyncTask();
                    task.setCallBack(success -> {
                        if (isConnected) {
                            // If mask 0x0002 is clear, doorbell models register incoming-call
                            // pushes. For example, push_event 0x0001 gives 0 and registers, while
                            // 0x0003 gives 2 and skips.
                            if (cd != null && ((cd.push_event & 0x0002)== 0)) {//DoorBellCall
                                if (CameraUtils.isSupportDoorBell(cd.model_id)){
                                    new SetIncomingCallPushAsyncTask().execute(cd);
                                }
                            }
                        }
                    });
                    task.execute(cd);
                    // This return stops the incoming-call check below from running a second time,
                    // because the callback above already covers it.
                    return;
                }
            }
            // Reached when house-mode push is already set, or when there is no connection, in
            // which case nothing runs.
            if (isConnected) {
                if (cd != null && (cd.push_event & 0x0002) == 0) {//DoorBellCall
                    if (CameraUtils.isSupportDoorBell(cd.model_id)){
                        new SetIncomingCallPushAsyncTask().execute(cd);
                    }
                }
            }
        }).checkNetwork();
    }

    private void initObserverEvents() {
        // Failure to toggle push: the spinner started in doClickPushEvent is closed before the
        // message appears.
        viewModel.setPushStatusFail.observe(this, aVoid -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            String message = getResources().getString(R.string.settings_updated_failed);
            MessageDialog dialog = new MessageDialog(AbusHomePageActivity.this, "", message);
            dialog.show();
        });

        viewModel.setPushStatusEvent.observe(this, isSuccess -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A failReason of 0 counts as success. The drawable and message then follow the status
            // that getSelectedCameraInfo holds at this moment.
            if (0 == isSuccess.failReason) {
                if (1 == viewModel.getSelectedCameraInfo().getHome_alarm_status()) {
                    binding.pushBtn.setBackgroundResource(R.drawable.abus_alarm_push_on_selector);
                    String message = getResources().getString(R.string.alarm_notification_enabled);
                    new AlertCustomDialog(AbusHomePageActivity.this).setMessage(message).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
                } else {
                    binding.pushBtn.setBackgroundResource(R.drawable.abus_alarm_push_off_selector);
                    String message = getResources().getString(R.string.alarm_notification_disabled);
                    new AlertCustomDialog(AbusHomePageActivity.this).setMessage(message).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
                }
            } else {
                String message = getResources().getString(R.string.settings_updated_failed);
                new AlertCustomDialog(AbusHomePageActivity.this).setMessage(message).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
            }
        });

        // The load started by a tile tap has finished. Both dialogs are closed and the delayed
        // spinner is cancelled before the target page opens.
        viewModel.getZwaveInfoDoneEvent.observe(this, aVoid -> {
            if (transparentBlackDialog != null && transparentBlackDialog.isShowing())
                transparentBlackDialog.dismiss();
            dialogHandler.removeCallbacks(dialogRunnable);
            // Page 4 opens in the right frame rather than the tile area, so oldPage and the tile
            // colours stay as they were.
            if (newPage == 4) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                startFragment(R.id.rightFrameLayout, new HouseModeWithHotkeyFragment());
            } else {
                gotoFragment(newPage);
            }
            // This is cleared only after the page is opened, so a tap in between cannot start a
            // second load.
            loadingData = false;
        });

        viewModel.getZwaveInfoOnErrorEvent.observe(this, error -> {
            // closeFragments resets the dialogs, the pages and loadingData before the timeout
            // message appears.
            closeFragments();
            showTimeOutDialog();
        });


        viewModel.getZwaveInfoFailEvent.observe(this, data -> {
            closeFragments();
            if (data.hasFailCode) {
                String tilte = getResources().getText(R.string.warning).toString();
                String msg = FailCodeConverter.toString(getResources(), data.failReason);
                new MessageDialog(AbusHomePageActivity.this, tilte, msg).setCallback(which -> {
                    int camFailCode = data.failReason;
                    // Only fail codes 12 through 17 clear the saved credentials and ask again, and
                    // only once the warning is dismissed. For example, 13 clears them, while 18
                    // only shows the warning.
                    if ((camFailCode > 11) && (camFailCode < 18)) {
                        // credential failure: clear the saved account and ask again
                        cd.save_account = "";
                        cd.save_password = "";
                        viewModel.updateSelectCameraInfo(cd.camId, cd.save_account, cd.save_password);
                        showAccountErrorDialog();
                    }
                }).show();
            } else {
                // Fail data that carries no fail code goes through the numeric error mapping
                // instead.
                selete_error_dialog(data.failReason);
            }
        });
    }

    /**
     * Every tile and button except Back goes through throttleFirst(500 ms): the first tap in each
     * 500 ms window passes and later taps are dropped. All subscriptions are kept in
     * mCompositeDisposable, which onDestroy clears.
     */
    private void initClickListeners() {
        binding.backBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Back returns RESULT_OK with an empty intent before finishing.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        //Push Notification Button
        mCompositeDisposable.add(RxView.clicks(binding.pushBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> doClickPushEvent())
        );

        mCompositeDisposable.add(RxView.clicks(binding.historyBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> doClickHistoryEvent())
        );

        mCompositeDisposable.add(RxView.clicks(binding.gatewaySettingBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> doClickSettingEvent())
        );

        mCompositeDisposable.add(RxView.clicks(binding.deviceLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> doClickDeviceEvent())
        );

        mCompositeDisposable.add(RxView.clicks(binding.roomLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> doClickRoomEvent())
        );

        mCompositeDisposable.add(RxView.clicks(binding.sceneLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> doClickSceneEvent())
        );
        mCompositeDisposable.add(RxView.clicks(binding.houseModeRelayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> doClickHotkeyEvent())
        );
    }

    //Used RxView to prevent double click
    private void doClickPushEvent() {
        // The spinner stays up until setPushStatusEvent or setPushStatusFail dismisses it.
        if ((loadingDialog != null) && (!loadingDialog.isShowing())) {
            loadingDialog.show();
        }
        // The request always asks for the opposite of the current status. A status of 1 turns
        // pushes off, and any other value turns them on.
        if (1 == viewModel.getSelectedCameraInfo().getHome_alarm_status()) {
            viewModel.setSetPushNotificationOnOff(false);
        } else {
            viewModel.setSetPushNotificationOnOff(true);
        }
    }

    private void doClickHistoryEvent() {
        // Before the history fragment opens, local play mode is turned off and shareData gets a
        // fresh copy of the camera record.
        ZwaveShareData.isLocalPlayMode = false;
        shareData.cd_for_camList_item = viewModel.getCurrentCameraDataFromRealm();
        startFragment(R.id.rightFrameLayout, new GatewayEventHistoryFragment());
    }

    private void doClickSettingEvent() {
        Bundle bundle = new Bundle();
        // The current record travels to the settings fragment as a Serializable under the key
        // "CameraData".
        bundle.putSerializable("CameraData", cd);
        startFragment(R.id.rightFrameLayout, OtherSettingsFragment.newInstance(bundle));
    }

    private void doClickHotkeyEvent() {
        // House mode has no open/close toggle. Every tap not blocked by a pending load reloads
        // with all three flags true and ends in the right frame.
        if (loadingData) return;
        if (!loadingData) {
            newPage = 4;
            loadingData = true;
            transparentBlackDialog.show();
            // The spinner appears only if the load takes longer than 1500 ms.
            dialogHandler.postDelayed(dialogRunnable, 1500);
            viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(),
                    true, true, true);
        }
    }

    private void doClickDeviceEvent() {
        if (loadingData) return;
        // Tapping the device tile while the device page is open closes it and saves
        // shareData.nodeID_map, serialized, into the ZWAVE_PUSH_SETTING_INFO preferences.
        if (oldPage == 1) {
            closeFragments();
            SharedPreferences pref = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            try {
                // If serialization throws, the error is only logged and commit still runs, so the
                // key keeps its previous value.
                editor.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
            } catch (IOException e) {
                Log.i("Qoo", e.getMessage());
            }
            // commit writes synchronously, so the value is on disk before the next step.
            editor.commit();
        } else {
            if (!loadingData) {
                newPage = 1;
                loadingData = true;
                transparentBlackDialog.show();
                dialogHandler.postDelayed(dialogRunnable, 1500);
                // The device page loads with all three flags false. The room and scene loads below
                // differ only in these flags.
                viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, false, false);
            }
        }
    }

    private void doClickRoomEvent() {
        if (loadingData) return;
        // A second tap on an open room page closes it instead of reloading.
        if (oldPage == 2) {
            closeFragments();
        } else {
            if (!loadingData) {
                newPage = 2;
                loadingData = true;
                transparentBlackDialog.show();
                dialogHandler.postDelayed(dialogRunnable, 1500);
                viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, true, true);
            }
        }
    }

    private void doClickSceneEvent() {
        if (loadingData) return;
        // A second tap on an open scene page closes it. Otherwise the load uses the same flags as
        // the house-mode tap.
        if (oldPage == 3) {
            closeFragments();
        } else {
            if (!loadingData) {
                newPage = 3;
                loadingData = true;
                transparentBlackDialog.show();
                dialogHandler.postDelayed(dialogRunnable, 1500);
                viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(),
                        true, true, true);
            }
        }
    }

    private void initDeviceRoomSceneCount() {
        int nodeSize = shareData.totalNodeCount;
        int roomSize = shareData.totalRoomCount;
        int sceneSize = shareData.totalSceneCount;

        // A negative count means the count is unknown and shows "?". For example, -1 gives "?" and
        // 0 gives "0".
        if (nodeSize > -1) {
            binding.deviceCount.setText(nodeSize + "");
        } else {
            binding.deviceCount.setText("?");
        }

        if (roomSize > -1) {
            binding.roomCount.setText(roomSize + "");
        } else {
            binding.roomCount.setText("?");
        }

        if (sceneSize > -1) {
            binding.sceneCount.setText(sceneSize + "");
        } else {
            binding.sceneCount.setText("?");
        }
        // shareData keeps these views so that other code can update the counts; onDestroy sets
        // them back to null.
        shareData.device_txt = binding.deviceCount;
        shareData.room_txt = binding.roomCount;
        shareData.scene_txt = binding.sceneCount;
    }

    private void gotoFragment(int nextPage) {
        // The delayed spinner may already be showing if the load took over 1500 ms.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (nextPage) {
            case 1:
                node_size = viewModel.deviceSize.get();
                room_size = viewModel.roomSize.get();
                // With no page open, the fragment is added with a slide-up animation. Switching
                // from another page replaces it without animation.
                if (oldPage < 0) {
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
                                    R.anim.slide_up, R.anim.fragment_slide_down)
                            .add(R.id.fragmentLayout,
                                    ZwaveNewInfoList.instantiate(this, ZwaveNewInfoList.class.getName()),
                                    DEVICE_FRAGMENT_TAG).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentLayout,
                                    ZwaveNewInfoList.instantiate(this, ZwaveNewInfoList.class.getName()),
                                    DEVICE_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                // This runs the queued commit at once, before the counts and tile colours change.
                getSupportFragmentManager().executePendingTransactions();
                binding.deviceCount.setText(node_size + "");
                binding.roomCount.setText(room_size + "");
                break;
            case 2:
                node_size = viewModel.deviceSize.get();
                room_size = viewModel.roomSize.get();
                if(oldPage < 0){
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
                                    R.anim.slide_up, R.anim.fragment_slide_down)
                            .add(R.id.fragmentLayout,
                                    ZwaveNewRoomPage.instantiate(this, ZwaveNewRoomPage.class.getName()),
                                    ROOM_FRAGMENT_TAG).commitAllowingStateLoss();
                }else{
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentLayout,
                                    ZwaveNewRoomPage.instantiate(this, ZwaveNewRoomPage.class.getName()),
                                    ROOM_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                getSupportFragmentManager().executePendingTransactions();
                binding.deviceCount.setText(node_size + "");
                binding.roomCount.setText(room_size + "");
                break;
            case 3:
                // Only the scene page refreshes the scene count as well.
                viewModel.setSceneThenPageSouse2Hotkey(false);
                node_size = viewModel.deviceSize.get();
                room_size = viewModel.roomSize.get();
                scene_size = viewModel.sceneSize.get();
                if(oldPage < 0){
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
                                    R.anim.slide_up, R.anim.fragment_slide_down)
                            .add(R.id.fragmentLayout,
                                    ZwaveNewScenePage.instantiate(this, ZwaveNewScenePage.class.getName()),
                                    SCENE_FRAGMENT_TAG).commitAllowingStateLoss();
                }else{
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragmentLayout,
                                    ZwaveNewScenePage.instantiate(this, ZwaveNewScenePage.class.getName()),
                                    SCENE_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                getSupportFragmentManager().executePendingTransactions();
                binding.deviceCount.setText(node_size + "");
                binding.roomCount.setText(room_size + "");
                binding.sceneCount.setText(scene_size + "");
                break;
        }
        // A nextPage outside 1 to 3 opens no fragment and changes no colours, but it still becomes
        // oldPage.
        setupSelectPageUI(nextPage);
        oldPage = nextPage;
    }

    /**
     * The selected tile gets the active blue background with grey text, and the other two get
     * white with blue text. Values other than 1 to 3 change nothing.
     */
    private void setupSelectPageUI(int selectPage) {
        switch (selectPage) {
            case 1:
                binding.deviceLayout.setBackgroundColor(getResources().getColor(R.color.abus_active_blue));
                binding.deviceCount.setTextColor(getResources().getColor(R.color.abus_background_grey));
                binding.deviceText.setTextColor(getResources().getColor(R.color.abus_background_grey));

                binding.roomLayout.setBackgroundColor(getResources().getColor(R.color.white));
                binding.roomCount.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.roomText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.sceneLayout.setBackgroundColor(getResources().getColor(R.color.white));
                binding.sceneCount.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.sceneText.setTextColor(getResources().getColor(R.color.abus_blue));
                break;
            case 2:
                binding.deviceLayout.setBackgroundColor(getResources().getColor(R.color.white));
                binding.deviceCount.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.deviceText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.roomLayout.setBackgroundColor(getResources().getColor(R.color.abus_active_blue));
                binding.roomCount.setTextColor(getResources().getColor(R.color.abus_background_grey));
                binding.roomText.setTextColor(getResources().getColor(R.color.abus_background_grey));

                binding.sceneLayout.setBackgroundColor(getResources().getColor(R.color.white));
                binding.sceneCount.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.sceneText.setTextColor(getResources().getColor(R.color.abus_blue));
                break;
            case 3:
                binding.deviceLayout.setBackgroundColor(getResources().getColor(R.color.white));
                binding.deviceCount.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.deviceText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.roomLayout.setBackgroundColor(getResources().getColor(R.color.white));
                binding.roomCount.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.roomText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.sceneLayout.setBackgroundColor(getResources().getColor(R.color.abus_active_blue));
                binding.sceneCount.setTextColor(getResources().getColor(R.color.abus_background_grey));
                binding.sceneText.setTextColor(getResources().getColor(R.color.abus_background_grey));
                break;
        }
    }

    /**
     * Undoes any pending load as well as the open page. It closes both dialogs, cancels the
     * delayed spinner and clears loadingData, so a new tap can start a load right away.
     */
    public void closeFragments() {
        if (transparentBlackDialog != null && transparentBlackDialog.isShowing())
            transparentBlackDialog.dismiss();
        dialogHandler.removeCallbacks(dialogRunnable);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        try {
            if (1 <= oldPage) {
                FragmentManager fm = getSupportFragmentManager();
                // Each popBackStack call queues one pop, so the loop asks for as many pops as
                // there are entries counted now.
                int count = fm.getBackStackEntryCount();
                for (int i = 0; i < count; ++i) {
                    fm.popBackStack();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragmentFrag = null;
                // The fragment is looked up by the tag gotoFragment used for that page. If it is
                // not found, no removal is committed.
                switch (oldPage) {
                    case 1:
                        fragmentFrag = getSupportFragmentManager().findFragmentByTag(DEVICE_FRAGMENT_TAG);
                        break;
                    case 2:
                        fragmentFrag = getSupportFragmentManager().findFragmentByTag(ROOM_FRAGMENT_TAG);
                        break;
                    case 3:
                        fragmentFrag = getSupportFragmentManager().findFragmentByTag(SCENE_FRAGMENT_TAG);
                        break;
                }
                if (fragmentFrag != null) {
                    fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down);
                    fragmentTransaction.remove(fragmentFrag);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (IllegalStateException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT);
            Log.e("Eric", e.toString());
        }
        binding.deviceLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.deviceCount.setTextColor(getResources().getColor(R.color.abus_blue));
        binding.deviceText.setTextColor(getResources().getColor(R.color.abus_blue));

        binding.roomLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.roomCount.setTextColor(getResources().getColor(R.color.abus_blue));
        binding.roomText.setTextColor(getResources().getColor(R.color.abus_blue));

        binding.sceneLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.sceneCount.setTextColor(getResources().getColor(R.color.abus_blue));
        binding.sceneText.setTextColor(getResources().getColor(R.color.abus_blue));

        oldPage = -1;
        loadingData = false;
    }

    private void showInputPwDialog(){
        View customView = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);
        final EditText pwEdit = customView.findViewById(R.id.password_edit);
        // The OK handler passed here does nothing. After show, the button's click listener is
        // replaced, so the dialog stays open while the input is invalid. It cannot be cancelled.
        final AlertCustomDialog alertDialogialog = new AlertCustomDialog(this)
                .setTitle(R.string.please_input_video_pw)
                .setView(customView)
                .setCancelable(false)
                .setCancelButtonGone()
                .setPositiveButton(R.string.ok,(AlertCustomDialog.positiveClick) (dialog, which) -> {})
                .create();
        alertDialogialog.show();

        alertDialogialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String apw = pwEdit.getText().toString();
                boolean check = true;
                if (apw == null || apw.isEmpty()) {
                    pwEdit.setHint(R.string.video_password_cant_empty);
                    check = false;
                } else if (apw.length() > 18) {
                    pwEdit.setHint(R.string.Max_password_length_is_18);
                    check = false;
                }
                if (check) {
                    // The typed password is passed through AESUtils.encryptDecryptString before it
                    // is stored on cd and persisted.
                    cd.password = AESUtils.encryptDecryptString(apw);
                    viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
                    alertDialogialog.dismiss();
                }
            }
        });
    }

    public void selete_error_dialog(int err_code) {
        // Code 0 shows nothing. Codes 26, 3 and 23 get their own dialogs, and every other code
        // gets the generic failure dialog.
        if (err_code == 0){
            return;
        }
        Log.i(TAG, String.format("show error msg -> fail code = %d", err_code));
        switch (err_code) {
            case 26:
                showAccountErrorDialog();
                break;

            case 3:
                showNotInternetDialog();
                break;

            case 23:
                // Code 23 checks the network first. The dialog is posted to the main looper so it
                // is built on the UI thread, whichever thread NetworkManager calls back on.
                new NetworkManager(isConnected -> {
                    if (isConnected) {
                        //"internet is OK but gateway offline";
                        new Handler(getMainLooper()).post(() -> showGatewayOfflineDialog());
                    } else {
                        //"no internet";
                        new Handler(getMainLooper()).post(() -> showNotInternetDialog());
                    }
                }).checkNetwork();
                break;

            default:
                showGetZwaveInformationFailDialog();
                break;
        }
    }

    private void showAccountErrorDialog() {
        String message1 = getResources().getString(R.string.error);
        String message2 = getResources().getString(R.string.usernameerror);
        // Once the error is dismissed, the soft keyboard is forced open and the account dialog is
        // shown for the selected camera.
        new MessageDialog(AbusHomePageActivity.this, message1, message2).setCallback(which -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            showAuthenticationDialog(viewModel.getSelectedCameraInfo()); }).show();
    }

    private void showTimeOutDialog() {
        String message = getResources().getString(R.string.zwave_time_out);
        new AlertCustomDialog(AbusHomePageActivity.this).setMessage(message).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
    }

    private void showNotInternetDialog() {
        String message = getResources().getString(R.string.not_connected_to_internet);
        new AlertCustomDialog(AbusHomePageActivity.this).setMessage(message).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
    }

    private void showGatewayOfflineDialog() {
        String message = getResources().getString(R.string.gatewayoffline);
        new AlertCustomDialog(AbusHomePageActivity.this).setMessage(message).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
    }

    private void showGetZwaveInformationFailDialog() {
        String message = getResources().getString(R.string.get_zwave_info_failed);
        new AlertCustomDialog(AbusHomePageActivity.this).setMessage(message).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
    }

    private void showAuthenticationDialog(CameraInfo cameraInfo) {
        AccountDialog dialog = new AccountDialog(this, new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String username, String password) {
                // A non-empty username is stored only when save_admin is 1. Gateway models also
                // get the encrypted password as their video password.
                if (!username.equals("") && username != null) {
                    if (1 == cameraInfo.getSave_admin()) {
                        if (CameraUtils.isSupportGateway(cameraInfo.getModel_id())){
                            cd.password = AESUtils.encryptDecryptString(password);
                            viewModel.updateVideoPasswordByCamId(cameraInfo.getCamId(), AESUtils.encryptDecryptString(password));
                        }
                        // cd.save_password holds the password as typed, while the stored account
                        // gets both fields passed through AESUtils.encryptDecryptString.
                        cd.save_password = password;
                        viewModel.updateSelectCameraInfo(cameraInfo.getCamId(), AESUtils.encryptDecryptString(username), AESUtils.encryptDecryptString(password));
                    }
                } else {
                    // An empty username shows an error whose OK reopens this same dialog, so the
                    // prompt repeats until valid input or cancel.
                    MsgDialog mdlg = new MsgDialog(AbusHomePageActivity.this, R.string.error,R.string.authnotnull,
                            false, R.string.ok,(AlertCustomDialog.positiveClick) (dialog1, which) -> showAuthenticationDialog(cameraInfo));
                    mdlg.Show();
                }
            }

            @Override
            public void onNegativeButton() {
                // Cancelling the account prompt resets pages, dialogs and loadingData.
                closeFragments();
            }
        });
        dialog.createDialog().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 16 re-reads the stored house mode on return. All results still reach the
        // superclass.
        if(requestCode == 16){
            setHouseModeUI(viewModel.getCurrentHouseMode());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back-press handlers registered with the base activity take precedence. Next comes
        // closing an open tile page, and only then is the activity left with RESULT_OK.
        if (getBackPressRegisterCounts() > 0){
            super.onBackPressed();
        }else if (1 <= oldPage) {
            closeFragments();
            if (!isFinishing()) {
                // After 550 ms the top layout is restored to 342 dp, undoing a collapse made by a
                // fullPage event.
                new Handler().postDelayed(() -> {
                    binding.fragmentTopLayout.getLayoutParams().height =  AppUtils.convertDpToPixel(342, this);
                    binding.fragmentTopLayout.requestLayout();
                }, 550);
            }
        } else {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        // Registration happens here and removal in onStop, so events and house-mode changes are
        // only received while the activity is visible.
        EventBus.getDefault().register(AbusHomePageActivity.this);
        C2DMMessageReceiver.setOnHouseModeChangeListener(AbusHomePageActivity.this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Automatic device updates start 500 ms after each resume. They are stopped in onStop only
        // when the activity is finishing.
        new Handler().postDelayed(() -> ZwaveDeviceUpdateListener.instance().startAutoUpdate(),500);
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Only a finishing activity stops updates and the camera connection. Going to the
        // background leaves both running.
        if (isFinishing()) {
            ZwaveDeviceUpdateListener.instance().stopAutoUpdate();
            new StopCameraConnecttion().execute(cd);
        }

        EventBus.getDefault().unregister(AbusHomePageActivity.this);
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // This also drops the throttled click subscriptions set up in initClickListeners.
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
        // The fragments' static scroll positions are reset to -1, so the next visit starts from
        // the top.
        ZwaveNewRoomPage.scrollPosision = -1;
        ZwaveNewRoomPage.groupScrollPosision = -1;
        ZwaveNewInfoList.scrollPosision = -1;
        ZwaveNewScenePage.scrollPosision = -1;
        // The shared count views are released, along with both references to the camera record.
        shareData.device_txt = null;
        shareData.room_txt = null;
        shareData.scene_txt = null;
        cd = null;
        NewHomeMainPage.cd = null;
        super.onDestroy();
    }

    @Override
    public void onChange(String camId, int status) {
        Log.w(TAG,"house mode change:"+camId+",mode:"+status);
        // Updates for other cameras are ignored, as are any that arrive while the activity is
        // finishing.
        if (camId.equals(cd.camId) && !isFinishing()){
            setHouseModeUI(status);
        }
    }

    private void setHouseModeUI(int home_alarm_status){
        // Any status other than 1, 2 or 4 leaves the icon and text unchanged.
        switch (home_alarm_status){
            case 1: // HOME
                binding.houseModeImg.setBackgroundResource(R.drawable.abus_home_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_home);
                break;
            case 2: // SLEEP
                binding.houseModeImg.setBackgroundResource(R.drawable.abus_sleep_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_sleep);
                break;
            case 4: // AWAY
                binding.houseModeImg.setBackgroundResource(R.drawable.abus_away_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_away);
                break;
        }
    }



    /**
     * Runs on the main thread. It accepts events addressed to either GatewayMainPageActivity or
     * this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage data) {
        if (data.getReciveClass().equals(GatewayMainPageActivity.class.getName())
                || data.getReciveClass().equals(AbusHomePageActivity.class.getName())) {
            // Checks run in order: a true RefreshCameraData reloads the record, then any houseMode
            // other than -999 updates the UI, then a non-null fullPage animates the layout. A
            // RefreshCameraData of false falls through to the houseMode check.
            if (data.getBoolean("RefreshCameraData") != null
                    && data.getBoolean("RefreshCameraData")) {
                cd = viewModel.getCurrentCameraDataFromRealm();
                NewHomeMainPage.cd = cd;
            }else if (data.getInt("houseMode") != -999){
                setHouseModeUI(data.getInt("houseMode"));
            }else if (data.getBoolean("fullPage") != null ){
                Log.e("Eric", "call status " + data.getBoolean("fullPage"));
                if (data.getBoolean("fullPage")){
                    // When fullPage is true, the top layout shrinks over 400 ms from 342 dp to 0.
                    // When it is false, the layout grows from 0 back to 342 dp.
                    ValueAnimator va = ValueAnimator.ofInt(AppUtils.convertDpToPixel(342, AbusHomePageActivity.this), 0);
                    va.setDuration(400);

                    va.addUpdateListener( animation -> {
                        // ofInt produces Integer values. Each frame sets the height and asks for a
                        // new layout pass so the change appears.
                        Integer value = (Integer) animation.getAnimatedValue();
                        binding.fragmentTopLayout.getLayoutParams().height = value;
                        binding.fragmentTopLayout.requestLayout();
                    });
                    va.start();
                }else {
                    ValueAnimator va = ValueAnimator.ofInt(0, AppUtils.convertDpToPixel(342, AbusHomePageActivity.this));
                    va.setDuration(400);

                    va.addUpdateListener( animation -> {
                        Integer value = (Integer) animation.getAnimatedValue();
                        binding.fragmentTopLayout.getLayoutParams().height = value;
                        binding.fragmentTopLayout.requestLayout();
                    });
                    va.start();
                }

            }
        }
    }
}
