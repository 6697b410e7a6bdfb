/*
 * Runs the main page for one home device. It loads that device's record into cd from
 * NewHomeMainPageViewModel, settles its video password (prompting when needed), starts a firmware
 * upgrade helper when the parser allows one, and syncs push settings once a network check answers.
 * Device, room and scene tab clicks set newPage and loadingData, start a spinner and ask the view
 * model for data; the getZwaveInfo observers then show the matching fragment through gotoFragment,
 * which records it in oldPage, or they call closeFragments and report an error. The live button,
 * onActivityResult and EventBus messages keep cd, the ZwaveShareData singleton and the screen in
 * step.
 */
package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.jakewharton.rxbinding2.view.RxView;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.HDFragments.SelectForPlaybackFunction;
import com.cydenex.mCamView2.databinding.IngelecMainPageLayoutBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser;
import com.cydenex.utility.AutoFirmwareUpgarde.SFTPFirmwareUpgradeHelper;
import com.cydenex.utility.CameraTask.SendChangeCameraNameToPushServer;
import com.cydenex.utility.CameraTask.SetHouseModePushAsyncTask;
import com.cydenex.utility.CameraTask.SetIncomingCallPushAsyncTask;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing OnHouseModeChangeListener lets onChange receive house mode updates, but only
 * between onStart, which registers this activity, and onStop, which removes it.
 */
public class IngelecMainActivity extends SVBaseActivity implements C2DMMessageReceiver.OnHouseModeChangeListener{

    /**
     * Duration in milliseconds of the alpha animators built in setCircularAnim.
     */
    private final int fateInTime = 100;
    /**
     * One full 0 to 360 degree turn of a tab spinner takes 900 ms and repeats until doCircleAnim
     * or stopCircular cancels it.
     */
    private final int rotateTime = 900;
    private String TAG = "IngelecMainActivity";
    /**
     * Record this page works on. It is reloaded from the view model for request codes 1 and 61 and
     * on RefreshCameraData events, and replaced by returned data after request 2 for non-gateway
     * models.
     */
    private CameraData cd;
    /**
     * Set by the radio button listener in selectChangeCameraDialog to the sub-camera whose button
     * is checked; its camId becomes the default camera for live view.
     */
    private CameraData select_d4_cd;
    /**
     * Process-wide shared data: this activity reads the Z-wave totals, nodeID_map,
     * camDataArrayList and home_info_image_path_map from it and hands it the four count TextViews.
     */
    private ZwaveShareData shareData = ZwaveShareData.instance();
    private NewHomeMainPageViewModel viewModel;

    private IngelecMainPageLayoutBinding binding;
    private FirmwareUpgradeParser firmwareUpgradeParser = FirmwareUpgradeParser.getInstance();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Page shown in fragmentLayout: 1 device, 2 room, 3 scene, 5 camera, and -1 for none.
     * gotoFragment sets it, closeFragments resets it, and a value of at least 1 makes back press
     * close the page instead of leaving.
     */
    private int oldPage = -1;//初始
    /**
     * Page asked for by the last tab click. Value 4 opens the house mode hotkey panel in
     * rightFrameLayout and is never copied to oldPage; stopCircular and doCircleAnim also use this
     * value to pick which spinner to act on.
     */
    private int newPage = -1;
    /**
     * Each tag is given when a fragment is added or replaced, so closeFragments can find the same
     * fragment again with findFragmentByTag.
     */
    private String DEVICE_FRAGMENT_TAG = "device_fragment";
    private String ROOM_FRAGMENT_TAG = "room_fragment";
    private String SCENE_FRAGMENT_TAG = "scene_fragment";
    private String CAMERA_FRAGMENT_TAG = "camera_fragment";
    /**
     * Counts copied from viewModel.deviceSize, roomSize and sceneSize in gotoFragment, right
     * before they are written into the count labels.
     */
    private int node_size;
    private int room_size;
    private int scene_size;
    /**
     * True from the moment a tab click starts a data fetch until getZwaveInfoDoneEvent arrives or
     * closeFragments runs; while it is true every tab handler returns at once, so a second fetch
     * cannot overlap the first.
     */
    private boolean loadingData = false;
    /**
     * Kept in a field so the radio button listeners created before the dialog exists can dismiss
     * it after a choice.
     */
    private AlertDialog selectCameraDialog;
    /**
     * Each tab has a spinner ring image with a fade animator and an endless rotation animator; all
     * are created in setCircularAnim.
     */
    private ObjectAnimator fadeInOutDevice;
    private ObjectAnimator deviceRotate;
    private ImageView devicecircul;
    private ObjectAnimator fadeInOutRoom;
    private ObjectAnimator roomRotate;
    private ImageView roomcircul;
    private ObjectAnimator fadeInOutScene;
    private ObjectAnimator sceneRotate;
    private ImageView scenecircul;
    /**
     * Chooses the fragmentTopLayout height used by the full page animation: 560 dp on tablets, 362
     * dp otherwise. It is set at the end of onCreate.
     */
    private boolean isTabletDevice = false;

    /**
     * Setup order matters: cd must be loaded first, because the password, firmware, push and image
     * steps below all read its fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as content; every view reference in this class goes
        // through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.ingelec_main_page_layout);

        viewModel = new ViewModelProvider(this).get(NewHomeMainPageViewModel.class);
        // Gateway models take their video password from save_password before any other check reads
        // cd.password.
        cd = viewModel.getCurrentCameraDataFromRealm();
        if (CameraUtils.isSupportGateway(cd.model_id)){
            cd.password = cd.save_password;
        }

        // The firmware version number is compared as a string. When an update is allowed, the
        // helper is started with a callback that stores the parser's new version for this camId
        // through updateFwVer.
        if (firmwareUpgradeParser.canUpdateFW(cd.clientModelID,String.valueOf(cd.firmware_version))){
            new SFTPFirmwareUpgradeHelper(this, cd.camId, () -> {
                Log.e("Eric", "call upgrade finish callBack");
                viewModel.updateFwVer(cd.camId, firmwareUpgradeParser.getNewFWVersion(cd.clientModelID));
            });
        }
        // With no video password, admins under user management and models without user management
        // get the prompt; non-admins fall back to save_password. A gateway that already has a
        // password gets save_password copied again and stored.
        if (cd.password == null) {
            if (CameraUtils.isSupportUserManagement(cd)) {
                int authority = viewModel.getUserAuthority();
                boolean isAdmin = AuthorityUtils.hasAdminAuthority(authority);
                if (isAdmin) {
                    //請輸入密碼
                    showInputPwDialog();
                } else {
                    if (cd.password == null) {
                        cd.password = cd.save_password;
                    }
                }
            } else {
                showInputPwDialog();
            }
        } else if (CameraUtils.isSupportGateway(cd.model_id)){
            // Stores the copied password so later checks of the stored record's password find it
            // set.
            cd.password = cd.save_password;
            viewModel.updateVideoPasswordByCamId(cd.camId,cd.password);
        }

        // Publishes cd through a static field so other pages read the same object; onMessageEvent
        // sets it again whenever cd is reloaded.
        NewHomeMainPage.cd = cd;
        binding.homeTxt.setText(cd.name);

        // initDeviceRoomSceneCount also hands the count TextViews to shareData, and
        // setCircularAnim has to run before any tab click reaches doCircleAnim or stopCircular,
        // which use the animators it creates.
        initDeviceRoomSceneCount();
        initClickListeners();
        initObserverEvents();

        checkToSetHouseModePush();

        reflashLiveImage();
        setCircularAnim();
        isTabletDevice = CameraUtils.isTabletDevice(this);
    }

    /**
     * Maps house mode 1, 2 and 4 to their selector drawable and label; 0 and any other value leave
     * the icon and text as they were.
     */
    private void setHouseModeUI(int house_mode){
        switch (house_mode){
            case 0:
                break;
            case 1://Home mode
                binding.houseModeImg.setBackgroundResource(R.drawable.abus_home_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_home);
                break;
            case 2://Sleep mode
                binding.houseModeImg.setBackgroundResource(R.drawable.abus_sleep_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_sleep);
                break;
            case 4://Away mode
                binding.houseModeImg.setBackgroundResource(R.drawable.abus_away_mode_selector);
                binding.houseModeText.setText(R.string.show_house_mode_away);
                break;
        }
    }

    /**
     * Shows the stored house mode, then lets the network check decide which push setup to send:
     * house mode push first when its flag in push_event's high byte is clear, incoming call push
     * for doorbell models when push_event bit 1 is clear, and setPushEventToServer otherwise.
     */
    private void checkToSetHouseModePush(){
        int house_mode = viewModel.getCurrentHouseMode();
        setHouseModeUI(house_mode);
        NetworkManager networdManager = new NetworkManager(isNetworkOnLine -> {
            // Tests the flag that Utility.byteToBit reports at index 0 for push_event shifted
            // right by 8 bits, so only the second byte of push_event decides this branch.
            if (isNetworkOnLine && cd != null && !Utility.byteToBit((byte) (cd.push_event >> 8)).get((0))) {
                SetHouseModePushAsyncTask task = new SetHouseModePushAsyncTask();
                task.setCallBack(isSetHouseModePushSuccess -> {
                        // Runs after the house mode task reports back, whatever success flag it
                        // passes. Example: push_event 5 gives 5 & 2 == 0, so a doorbell model gets
                        // the incoming call push; push_event 6 does not.
                        if (isNetworkOnLine && cd != null && (cd.push_event & 2) == 0
                                && CameraUtils.isSupportDoorBell(cd.model_id)) {
                            new SetIncomingCallPushAsyncTask().execute(cd);
                        }
                    }
                );

                task.execute(cd);
            } else if (isNetworkOnLine && cd != null && (cd.push_event & 2) == 0
                    && CameraUtils.isSupportDoorBell(cd.model_id)) {

                // Reached when house mode push is already set but the incoming call flag (value 2)
                // is clear on a doorbell model.
                new SetIncomingCallPushAsyncTask().execute(cd);
            }else {
                // Taken when offline, or when online with nothing left for the two push tasks to
                // set.
                viewModel.setPushEventToServer(cd);
            }
        });
        // The callback above runs only after this check answers, so the push setup happens after
        // onCreate returns.
        networdManager.checkNetwork();
    }

    /**
     * Fills the four count labels. Camera count comes from the view model, the others from
     * shareData totals, where a negative total means unknown: -1 shows "?", 0 shows "0".
     */
    private void initDeviceRoomSceneCount() {
        int cameraCount = viewModel.getSubCamerasFromHome().size();
        int deviceCount = shareData.totalNodeCount;
        int roomCount = shareData.totalRoomCount;
        int sceneCount = shareData.totalSceneCount;
        binding.cameraCount.setText("" + cameraCount);
        if (deviceCount > -1) {
            binding.deviceCount.setText("" + deviceCount);
        } else {
            binding.deviceCount.setText("?");
        }
        if (roomCount > -1) {
            binding.roomCount.setText("" + roomCount);
        } else {
            binding.roomCount.setText("?");
        }
        if (sceneCount > -1) {
            binding.sceneCount.setText("" + sceneCount);
        } else {
            binding.sceneCount.setText("?");
        }

        // The TextViews are handed to shareData so code holding shareData can write new counts
        // into them.
        shareData.camera_txt = binding.cameraCount;
        shareData.device_txt = binding.deviceCount;
        shareData.room_txt = binding.roomCount;
        shareData.scene_txt = binding.sceneCount;
    }

    /**
     * Wires every button. RxView click streams use throttleFirst, so only the first click in each
     * window is handled; handlers run on the main thread; each subscription is added to
     * mCompositeDisposable for clearing in onDestroy.
     */
    private void initClickListeners() {
        // Returns RESULT_OK with an empty intent to the caller before finishing.
        binding.backBtn.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        });

        // Example of throttleFirst: two taps 300 ms apart call doClickPushEvent once; a third tap
        // 600 ms after the first calls it again.
        mCompositeDisposable.add(RxView.clicks(binding.pushBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doClickPushEvent()));

        mCompositeDisposable.add(RxView.clicks(binding.playbackBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doPlaybackEvent()));

        mCompositeDisposable.add(RxView.clicks(binding.gatewaySettingBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doClickSettingEvent()));

        mCompositeDisposable.add(RxView.clicks(binding.cameraLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doClickCameraEvent()));

        mCompositeDisposable.add(RxView.clicks(binding.deviceLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doClickDeviceEvent()));

        mCompositeDisposable.add(RxView.clicks(binding.roomLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doClickRoomEvent()));

        mCompositeDisposable.add(RxView.clicks(binding.sceneLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doClickSceneEvent()));

        // The live button uses a one second window, twice the other buttons, so one tap cannot
        // open two live pages.
        mCompositeDisposable.add(RxView.clicks(binding.homeBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Under user management the live right is checked first; when hasLiveAuthority
                    // fails the click ends here without opening anything.
                    if (CameraUtils.isSupportUserManagement(cd)) {
                        if (!AuthorityUtils.hasLiveAuthority(IngelecMainActivity.this, viewModel.getUserAuthority())) {
                            return;
                        }
                    }

                    // Stores cd.password again when the stored record has none, so the live page
                    // opened below finds a password.
                    if (viewModel.getCurrentCameraDataFromRealm().password == null) {
                        viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
                    }

                    // For a gateway, live view needs a sub-camera. With no sub-camera, the
                    // add-camera flow opens (request 0). With sub-cameras but no default, the
                    // selection dialog is shown.
                    if (CameraUtils.isSupportGateway(cd.model_id)) {
                        if (viewModel.checkHasSubCamera()) {
                            if (!viewModel.hasDefaultCamera()) {
                                // Removes the gray tint that the touch listener put on the button
                                // at ACTION_DOWN.
                                binding.homeBtn.clearColorFilter();
                                // selectChangeCameraDialog builds the dialog and shows it.
                                selectChangeCameraDialog();
                            } else {
                                // With no connectivity the click ends here and opens nothing; the
                                // tint is then cleared by the ACTION_UP branch of the touch
                                // listener.
                                if (NetworkUtil.getConnectivityStatus(IngelecMainActivity.this) != NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
                                    binding.homeBtn.clearColorFilter();
                                    CameraData subCameraInfo = viewModel.getSelectToPlayCameraInfo();
                                    // Marks the sub-camera as selected; onActivityResult calls
                                    // deselectSubCameraInfo when request 2 returns.
                                    viewModel.selectSubCameraInfo(subCameraInfo.camId);
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CameraData", subCameraInfo);
                                    intent.putExtras(bundle);
                                    intent.setClass(IngelecMainActivity.this, LiveVideoActivityZ.class);
                                    // Request code 2: onActivityResult updates the camera only
                                    // when the result code is 1.
                                    startActivityForResult(intent, 2, ActivityOptionsCompat.makeCustomAnimation(IngelecMainActivity.this, R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage).toBundle());
                                }
                            }
                        } else {
                            // Clears the static addControll flag before opening the add flow; the
                            // "Home" extra 0 goes with it, and the result comes back as request 0.
                            NewHomeNamePage.addControll = false;
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            bundle.putInt("Home", 0);
                            intent.putExtras(bundle);
                            intent.setClass(IngelecMainActivity.this, NewUseForItemlAddCamera.class);
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        if (NetworkUtil.getConnectivityStatus(IngelecMainActivity.this) != NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
                            binding.homeBtn.clearColorFilter();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CameraData", viewModel.getCurrentCameraDataFromRealm());
                            intent.putExtras(bundle);
                            // Doorbell models open the incoming call page, other models the live
                            // page; both use request code 2 and the same slide animation.
                            if (CameraUtils.isSupportDoorBell(cd.model_id)) {
                                intent.setClass(IngelecMainActivity.this, IncomingCallPage.class);

                            } else {
                                intent.setClass(IngelecMainActivity.this, LiveVideoActivityZ.class);
                            }
                            startActivityForResult(intent, 2, ActivityOptionsCompat.makeCustomAnimation(IngelecMainActivity.this, R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage).toBundle());
                        }
                    }
                }));


        // Gives press feedback and detects the long press. Returning false lets the view go on
        // handling the touch, so the RxView click stream still sees the tap.
        binding.homeBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // All press handling is skipped while MessageReceivedActivity.goPushViedo is true.
                if (MessageReceivedActivity.goPushViedo == false) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        binding.homeBtn.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        if (CameraUtils.isSupportGateway(cd.model_id)) {
                            // Only gateway models get a long press: if the finger stays down 750
                            // ms, mLongPressed runs on longHandler.
                            longHandler.postDelayed(mLongPressed, 750);
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Removing the pending runnable at ACTION_UP means a press shorter than
                        // 750 ms never opens the camera choice dialog.
                        longHandler.removeCallbacks(mLongPressed);
                        // Both branches clear the tint; the flag is reset so the next press starts
                        // with no long press recorded.
                        if (isLongPressHandlerActivated == true) {
                            isLongPressHandlerActivated = false;
                            binding.homeBtn.clearColorFilter();
                        } else {
                            binding.homeBtn.clearColorFilter();
                        }
                    }
                }
                return false;
            }
        });

        // The house mode area opens the hotkey panel, guarded by the same loadingData flag as the
        // tabs.
        mCompositeDisposable.add(RxView.clicks(binding.houseModeRelayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> doClickHotkeyEvent()));

    }

    /**
     * Connects view model events to the screen; every observer is bound to this activity's
     * lifecycle, so no callback runs after it is destroyed.
     */
    private void initObserverEvents() {
        // A failed push toggle closes the loading dialog opened by doClickPushEvent and shows
        // settings_updated_failed.
        viewModel.setPushStatusFail.observe(this, v -> {
            dismissLoadingDialog();
            String messageStr = getResources().getString(R.string.settings_updated_failed);
            new MessageDialog(IngelecMainActivity.this, "", messageStr).show();
        });

        // failReason 0 means the toggle went through: the button drawable and the message then
        // follow getHome_alarm_status(), where 1 means on. Any other failReason shows the disabled
        // message and leaves the button drawable unchanged.
        viewModel.setPushStatusEvent.observe(this, data -> {
            dismissLoadingDialog();
            String str;
            if (0 == data.failReason) {
                if (1 == viewModel.getSelectedCameraInfo().getHome_alarm_status()) {
                    binding.pushBtn.setBackgroundResource(R.drawable.abus_alarm_push_on);
                    str = getResources().getString(R.string.alarm_notification_enabled);
                    new AlertCustomDialog(this)
                            .setMessage(str)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create()
                            .show();
                } else {
                    binding.pushBtn.setBackgroundResource(R.drawable.abus_alarm_push_on_b);
                    str = getResources().getString(R.string.alarm_notification_disabled);
                    new AlertCustomDialog(this)
                            .setMessage(str)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create()
                            .show();
                }
            } else {
                str = getResources().getString(R.string.alarm_notification_disabled);
                new AlertCustomDialog(this)
                        .setMessage(str)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelButtonGone()
                        .create()
                        .show();
            }
        });

        // Data fetch finished: cancels the visible loading dialog if its 1500 ms delay has not
        // passed, then opens the page newPage asks for. Page 4 goes to rightFrameLayout; pages 1
        // to 3 go through gotoFragment.
        viewModel.getZwaveInfoDoneEvent.observe(this, v -> {
            dismissInVisibleLoadingDialog();
            dialogHandler.removeCallbacks(dialogRunnable);
            // dismissLoadingDialog covers the case where dialogRunnable already showed the visible
            // dialog before the data arrived.
            if (newPage == 4) {
                dismissLoadingDialog();
                Fragment fragment = new HouseModeWithHotkeyFragment();
                startFragment(R.id.rightFrameLayout,fragment);
            } else {
                gotoFragment(newPage);
            }
            // Clearing the flag re-enables the tabs, and stopCircular hides the spinner of the
            // page just opened.
            loadingData = false;
            stopCircular();
        });

        // Fetch error: closeFragments also clears loadingData and oldPage, so the tabs work again
        // after the timeout dialog.
        viewModel.getZwaveInfoOnErrorEvent.observe(this, e -> {
            closeFragments();
            stopCircular();
            showTimeOutDialog();
        });

        // Fetch answered with a failure: with a fail code, FailCodeConverter gives the message;
        // without one, selete_error_dialog picks the dialog from the raw value.
        viewModel.getZwaveInfoFailEvent.observe(this, data -> {
            closeFragments();
            stopCircular();
            if (data.hasFailCode) {
                String title1 = getResources().getText(R.string.warning).toString();
                String messageStr = FailCodeConverter.toString(getResources(),data.failReason);
                new MessageDialog(IngelecMainActivity.this, title1, messageStr)
                        .setCallback((di) -> {
                            // Codes 12 to 17 (above 11 and below 18) clear the saved account and
                            // password in cd and the view model, then ask for them again. Example:
                            // 12 clears them, 18 only shows the message.
                            if (data.failReason >11 && data.failReason < 18) {
                                //AccountError - reset user name and password
                                cd.save_account = "";
                                cd.save_password = "";
                                viewModel.updateSelectCameraInfo(cd.camId, cd.save_account, cd.save_password);
                                showAccountErrorDialog();
                            }
                        })
                        .show();

            } else {
                // Example: failReason 23 with no fail code leads to a network check, then the
                // gateway offline or no internet dialog.
                selete_error_dialog(data.failReason);
            }
        });
    }

    /**
     * Chooses an error dialog by code: 0 shows nothing, 3 no internet, 23 depends on a fresh
     * network check, 26 account error, and any other code the generic Z-wave failure dialog.
     */
    public void selete_error_dialog(int fail_code) {
        if (fail_code == 0) {
            return;
        }
        Log.i(TAG, String.format("show error msg -> fail code = %d", fail_code));
        switch (fail_code) {
            case 3:
                showNotInternetDialog();
                break;
            case 23:
                // Code 23 is split by connectivity: online means the gateway is offline, offline
                // means the phone has no internet.
                NetworkManager networkManager = new NetworkManager(isNetworkOnLine -> {
                    if (isNetworkOnLine) {
                        // Posted to the main looper so the dialog is built on the UI thread
                        // whichever thread the network callback uses.
                        new Handler(getMainLooper()).post(() -> {
                            showGatewayOfflineDialog();
                        });
                    } else {
                        new Handler(getMainLooper()).post(() -> {
                            showNotInternetDialog();
                        });
                    }
                });
                networkManager.checkNetwork();
                break;
            case 26:
                showAccountErrorDialog();
                break;
                default:
                    showGetZwaveInformationFailDialog();
                    break;
        }
    }

    /*
    *Records
    * */
    private void doPlaybackEvent() {
        // Stores cd.password when the stored record has none before the playback fragment opens in
        // rightFrameLayout.
        if (viewModel.getCurrentCameraDataFromRealm().password == null) {
            Log.e("Eric", "password is null, set it again");
            viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
        }
        Fragment fragment = new SelectForPlaybackFunction();
        startFragment(R.id.rightFrameLayout,fragment);
    }

    /*
     * PUSH事件
     *
     */

    private void doClickPushEvent() {
        // Asks for the opposite of the current state: status 1 sends false (turn off), any other
        // status sends true. The loading dialog is closed by setPushStatusEvent or
        // setPushStatusFail.
        showLoadingDialog();
        viewModel.setSetPushNotificationOnOff(viewModel.getSelectedCameraInfo().getHome_alarm_status() != 1);
    }

    /*
     * 設定事件
     *
     */

    private void doClickSettingEvent() {
        // Stores cd.password when the stored record has none, so the settings pages find it.
        if (viewModel.getCurrentCameraDataFromRealm().password == null) {
            viewModel.updateVideoPasswordByCamId(cd.camId,cd.password);
        }
        // Missing function bits trigger a new online status request for this camId; the settings
        // fragment opens anyway without waiting for the answer.
        if (CameraUtils.isFunctionBitNull(cd.function_bits)) {
            LogUtils.e(TAG, cd.camId + " is no function_bits --> Reget");
            viewModel.sendCheckSingleCamIDsOnlineStatusRequst(cd.camId);
        }
        // Gateway models get OtherSettingsFragment and the rest NewHomeControlInfoFragment; both
        // receive cd under the "CameraData" key.
        if (CameraUtils.isSupportGateway(cd.model_id)){
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData",cd);
            Fragment fragment = OtherSettingsFragment.newInstance(bundle);
            startFragment(R.id.rightFrameLayout,fragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData",cd);
            Fragment fragment = NewHomeControlInfoFragment.newInstance(bundle);
            startFragment(R.id.rightFrameLayout, fragment);
        }

    }

    /**
     * Opens the house mode hotkey panel after a fetch. The invisible dialog blocks input at once,
     * and the visible one appears only if the fetch is still running after 1500 ms. No spinner is
     * started for this page.
     */
    private void doClickHotkeyEvent() {
        if (loadingData)
            return;
        if (!loadingData) {
            newPage = 4;
            loadingData = true;
            showInvisibleLoadingDialog();
            dialogHandler.postDelayed(dialogRunnable, 1500);
            viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), true, true, true);
        }
    }

    /**
     * 相機事件
     *
     */
    private void doClickCameraEvent() {
        // Second click on the open camera tab closes it. The camera list needs no fetch, so it
        // opens at once; doCircleAnim with newPage 5 only cancels running spinners and starts
        // none.
        if (loadingData)
            return;
        if (oldPage == 5) {
            closeFragments();
        } else {
            if (!loadingData) {
                newPage = 5;
                gotoFragment(5);
                doCircleAnim();
            }
        }
    }

    /**
     * 開關事件
     *
     */
    private void doClickDeviceEvent() {
        // Second click on the open device tab closes it and saves shareData.nodeID_map,
        // serialized, to SharedPreferences under ZWAVE_PUSH_SETTING_INFO, the same write that
        // writeSettingsToFile does.
        if (loadingData)
            return;
        if (oldPage == 1) {
            closeFragments();
            //記錄開關推送訊息
            SharedPreferences data = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
            SharedPreferences.Editor editor = data.edit();
            try {
                editor.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
            } catch (IOException ex) {
                Log.i("Qoo", ex.getMessage());
            }
            editor.commit();
        } else {
            // First click starts the fetch with all three flags false; getZwaveInfoDoneEvent later
            // opens the list through gotoFragment(1).
            if (!loadingData) {
                newPage = 1;
                loadingData = true;
                showInvisibleLoadingDialog();
                dialogHandler.postDelayed(dialogRunnable, 1500);
                viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, false, false);
                doCircleAnim();
            }
        }
    }

    /**
     * 房間事件
     *
     */
    private void doClickRoomEvent() {
        // Same toggle pattern as the device tab: close when already open, otherwise fetch with
        // flags false, true, true and open page 2 when the data arrives.
        if (loadingData)
            return;
        if (oldPage == 2) {
            closeFragments();
        } else {
            if (!loadingData) {
                newPage = 2;
                loadingData = true;
                showInvisibleLoadingDialog();
                dialogHandler.postDelayed(dialogRunnable, 1500);
                viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), false, true, true);
                doCircleAnim();

            }
        }
    }

    /**
     * 場景事件
     *
     */
    private void doClickSceneEvent() {
        // Same toggle pattern for scenes, fetching with all three flags true and opening page 3
        // when the data arrives.
        if (loadingData)
            return;
        if (oldPage == 3) {
            closeFragments();
        } else {
            if (!loadingData) {
                newPage = 3;
                loadingData = true;
                showInvisibleLoadingDialog();
                dialogHandler.postDelayed(dialogRunnable, 1500);
                viewModel.getFirstDevices(viewModel.getCurrentCameraDataFromRealm(), true, true, true);
                doCircleAnim();
            }
        }
    }

    /**
     * Asks for the video password in a dialog that cannot be cancelled and has no cancel button,
     * so it stays until a valid entry is given.
     */
    private void showInputPwDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.video_pw_dialog, null);
        final EditText pwEdit = view.findViewById(R.id.password_edit);
        final AlertCustomDialog alertDialogialog = new AlertCustomDialog(this)
                .setTitle(R.string.please_input_video_pw)
                .setView(view)
                .setCancelable(false)
                .setCancelButtonGone()
                .setPositiveButton(R.string.ok, (di, i) -> {
                })
                .create();
        alertDialogialog.show();
        // The click listener is replaced after show(), because the button exists only after show()
        // and the default handler would close the dialog even on bad input.
        alertDialogialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean go;
                String password = pwEdit.getText().toString();
                // Empty input shows a hint and keeps the dialog open; input longer than 18
                // characters does the same with the length hint.
                if (password == null || password.isEmpty()) {
                    pwEdit.setHint(R.string.video_password_cant_empty);
                    go = false;
                } else {
                    // 密碼最長為18個字元
                    if (password.length() <= 18) {
                        go = true;
                    } else {
                        pwEdit.setHint(R.string.Max_password_length_is_18);
                        go = false;
                    }
                }
                if (go) {
                    // Example: a 12 character entry passes, goes through
                    // AESUtils.encryptDecryptString into cd.password, is stored by camId, and
                    // closes the dialog; a 19 character entry leaves it open.
                    cd.password = AESUtils.encryptDecryptString(password);
                    viewModel.updateVideoPasswordByCamId(cd.camId, cd.password);
                    alertDialogialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows page 5, 1, 2 or 3 in fragmentLayout. With no page open (oldPage < 0) the fragment is
     * added with the slide up animation; otherwise it replaces the open one without animation. It
     * then marks the tab and records the page in oldPage.
     */
    private void gotoFragment(final int fragmentName) {
        dismissLoadingDialog();
        switch (fragmentName) {
            case 5:
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // state is saved, where commit would throw.
                if (oldPage < 0) {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
                            R.anim.slide_up, R.anim.fragment_slide_down).add(R.id.fragmentLayout,
                            CameraListFragment.instantiate(IngelecMainActivity.this, CameraListFragment.class.getName()),
                            CAMERA_FRAGMENT_TAG).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout,
                            CameraListFragment.instantiate(IngelecMainActivity.this, CameraListFragment.class.getName()),
                            CAMERA_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                // Runs the pending transaction at once, so the fragment is attached under its tag
                // before oldPage is updated and before closeFragments can look for it.
                getSupportFragmentManager().executePendingTransactions();
                break;
            case 1:
                // Device and room pages refresh the device and room count labels from the view
                // model after the fragment is in place.
                node_size = viewModel.deviceSize.get();
                room_size = viewModel.roomSize.get();
                if (oldPage < 0) {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
                            R.anim.slide_up, R.anim.fragment_slide_down).add(R.id.fragmentLayout,
                            ZwaveNewInfoList.instantiate(IngelecMainActivity.this, ZwaveNewInfoList.class.getName()),
                            DEVICE_FRAGMENT_TAG).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout,
                            ZwaveNewInfoList.instantiate(IngelecMainActivity.this, ZwaveNewInfoList.class.getName()),
                            DEVICE_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                getSupportFragmentManager().executePendingTransactions();
                binding.deviceCount.setText("" + node_size);
                binding.roomCount.setText("" + room_size);
                break;
            case 2:
                node_size = viewModel.deviceSize.get();
                room_size = viewModel.roomSize.get();
                if (oldPage < 0) {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
                            R.anim.slide_up, R.anim.fragment_slide_down).add(R.id.fragmentLayout,
                            ZwaveNewRoomPage.instantiate(IngelecMainActivity.this, ZwaveNewRoomPage.class.getName()),
                            ROOM_FRAGMENT_TAG).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout,
                            ZwaveNewRoomPage.instantiate(IngelecMainActivity.this, ZwaveNewRoomPage.class.getName()),
                            ROOM_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                getSupportFragmentManager().executePendingTransactions();
                binding.deviceCount.setText("" + node_size);
                binding.roomCount.setText("" + room_size);
                break;
            case 3:
                // Tells the view model the scene page is opened from the tab, not from the hotkey
                // panel, before the scene page is created.
                viewModel.setSceneThenPageSouse2Hotkey(false);
                node_size = viewModel.deviceSize.get();
                room_size = viewModel.roomSize.get();
                scene_size = viewModel.sceneSize.get();
                if (oldPage < 0) {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down,
                            R.anim.slide_up, R.anim.fragment_slide_down).add(R.id.fragmentLayout,
                            ZwaveNewScenePage.instantiate(IngelecMainActivity.this, ZwaveNewScenePage.class.getName()),
                            SCENE_FRAGMENT_TAG).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout,
                            ZwaveNewScenePage.instantiate(IngelecMainActivity.this, ZwaveNewScenePage.class.getName()),
                            SCENE_FRAGMENT_TAG).commitAllowingStateLoss();
                }
                getSupportFragmentManager().executePendingTransactions();
                binding.deviceCount.setText("" + node_size);
                binding.roomCount.setText("" + room_size);
                binding.sceneCount.setText("" + scene_size);
                break;
        }
        // Also runs for a page number outside 1, 2, 3 and 5, which then changes no tab but still
        // becomes oldPage.
        setupSelectPageUI(fragmentName);
        oldPage = fragmentName;
    }

    /**
     * Marks the chosen tab with the active drawable and white text and its count badge as active;
     * the other tabs get the normal drawable and blue text. Values other than 1, 2, 3 and 5 change
     * nothing.
     */
    private void setupSelectPageUI(int fragmentName){
        switch (fragmentName) {
            case 5:
                binding.deviceLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.deviceText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.roomLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.roomText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.sceneLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.sceneText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.cameraLayout.setBackgroundResource(R.drawable.ingelec_main_active_icon);
                binding.cameraText.setTextColor(getResources().getColor(R.color.white));

                binding.cameraCountLayout.setBackgroundResource(R.drawable.ingelec_count_active_icon);
                binding.deviceCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.roomCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.sceneCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

                break;
            case 1:
                binding.deviceLayout.setBackgroundResource(R.drawable.ingelec_main_active_icon);
                binding.deviceText.setTextColor(getResources().getColor(R.color.white));
                binding.deviceCountLayout.setBackgroundResource(R.drawable.ingelec_count_active_icon);

                binding.roomLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.roomText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.sceneLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.sceneText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.cameraLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.cameraText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.cameraCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.roomCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.sceneCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

                break;
            case 2:
                binding.deviceLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.deviceText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.roomLayout.setBackgroundResource(R.drawable.ingelec_main_active_icon);
                binding.roomText.setTextColor(getResources().getColor(R.color.white));
                binding.roomCountLayout.setBackgroundResource(R.drawable.ingelec_count_active_icon);

                binding.sceneLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.sceneText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.cameraLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.cameraText.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.cameraCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.deviceCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.sceneCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

                break;
            case 3:
                binding.deviceLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.deviceText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.roomLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.roomText.setTextColor(getResources().getColor(R.color.abus_blue));

                binding.sceneLayout.setBackgroundResource(R.drawable.ingelec_main_active_icon);
                binding.sceneText.setTextColor(getResources().getColor(R.color.white));
                binding.sceneCountLayout.setBackgroundResource(R.drawable.ingelec_count_active_icon);

                binding.cameraLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
                binding.cameraText.setTextColor(getResources().getColor(R.color.abus_blue));
                binding.cameraCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.deviceCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
                binding.roomCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

                break;
        }
    }

    /**
     * Closes whatever page is open and resets the tabs. It first cancels the delayed loading
     * dialog and closes every loading dialog, then clears oldPage and loadingData so new clicks
     * are accepted.
     */
    public void closeFragments() {
        dialogHandler.removeCallbacks(dialogRunnable);
        dismissAllLoadingDialog();

        try {
            // Nothing is removed when no page is open; the tab reset below still runs.
            if (1 <= oldPage) {
                FragmentManager fm = getSupportFragmentManager();
                int count = fm.getBackStackEntryCount();
                // The entry count is read once before the loop, so each entry present at the start
                // is popped exactly once.
                for (int i = 0; i < count; ++i) {
                    fm.popBackStack();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = null;
                switch (oldPage) {
                    case 1:
                        fragment = getSupportFragmentManager().findFragmentByTag(DEVICE_FRAGMENT_TAG);
                        break;
                    case 2:
                        fragment = getSupportFragmentManager().findFragmentByTag(ROOM_FRAGMENT_TAG);
                        break;
                    case 3:
                        fragment = getSupportFragmentManager().findFragmentByTag(SCENE_FRAGMENT_TAG);
                        break;
                    case 5:
                        fragment = getSupportFragmentManager().findFragmentByTag(CAMERA_FRAGMENT_TAG);
                        break;
                }
                // The fragment is removed with the slide animation only when it is found under the
                // tag of the open page.
                if (fragment != null) {
                    transaction.setCustomAnimations(R.anim.slide_up, R.anim.fragment_slide_down);
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the fragment manager is caught and logged, so the tab
            // reset and flag reset below still run.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT);
            Log.e("Eric", e.toString());
        }
        binding.deviceLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
        binding.deviceText.setTextColor(getResources().getColor(R.color.abus_blue));

        binding.roomLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
        binding.roomText.setTextColor(getResources().getColor(R.color.abus_blue));

        binding.sceneLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
        binding.sceneText.setTextColor(getResources().getColor(R.color.abus_blue));

        binding.cameraLayout.setBackgroundResource(R.drawable.ingelec_main_normal_icon);
        binding.cameraText.setTextColor(getResources().getColor(R.color.abus_blue));

        binding.cameraCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
        binding.deviceCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
        binding.roomCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);
        binding.sceneCountLayout.setBackgroundResource(R.drawable.ingelec_count_normal_icon);

        // Resetting oldPage to -1 makes the next gotoFragment add its fragment with the slide up
        // animation instead of replacing one.
        oldPage = -1;
        loadingData = false;
    }

    /**
     * Shows the user name error, and once it is acknowledged forces the soft keyboard up and opens
     * the account dialog for the selected camera.
     */
    private void showAccountErrorDialog() {
        String title = getResources().getString(R.string.error);
        String messageStr = getResources().getString(R.string.usernameerror);
        new MessageDialog(IngelecMainActivity.this, title, messageStr)
                .setCallback((di) -> {
                    // The keyboard is shown before the account dialog so its fields can be typed
                    // into right away.
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(IngelecMainActivity.this.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                    // 登入密碼輸入錯誤 - 重新設定帳號密碼
                    showAuthenticationDialog(viewModel.getSelectedCameraInfo());
                })
                .show();
    }

    /**
     * Shown after getZwaveInfoOnErrorEvent; it has only an OK button and does nothing more when
     * closed.
     */
    private void showTimeOutDialog() {
        String str = getResources().getString(R.string.zwave_time_out);
        new AlertCustomDialog(this)
                .setMessage(str)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create()
                .show();
    }

    /**
     * Used for fail code 3, and for code 23 when the network check finds no connection.
     */
    private void showNotInternetDialog() {
        String str = getResources().getString(R.string.not_connected_to_internet);
        new AlertCustomDialog(this)
                .setMessage(str)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Used for fail code 23 when the network check finds the phone online.
     */
    private void showGatewayOfflineDialog() {
        String str = getResources().getString(R.string.gatewayoffline);
        new AlertCustomDialog(this)
                .setMessage(str)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Fallback dialog for any fail code that selete_error_dialog does not list.
     */
    private void showGetZwaveInformationFailDialog() {
        String str = getResources().getString(R.string.get_zwave_info_failed);
        new AlertCustomDialog(this)
                .setMessage(str)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Collects account and password. An empty account shows an error and reopens this dialog.
     * Values are saved only when getSave_admin() is 1: gateways also get the encrypted password as
     * video password, cd.save_password gets the text as typed, and the view model gets both values
     * encrypted.
     */
    private void showAuthenticationDialog(CameraInfo cameraInfo){

        AccountDialog dialog = new AccountDialog(IngelecMainActivity.this, new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String account, String pw) {
                if(account.equals("")||account==null){
                    new MsgDialog(IngelecMainActivity.this,R.string.error,R.string.authnotnull,false,R.string.ok,(dialog1,id)->{
                        showAuthenticationDialog(cameraInfo);
                    }).Show();
                }else {
                    // 如果當前的登入狀態為 管理者
                    if (1 == cameraInfo.getSave_admin()) {
                        // 如果選到的 cam id 為 Gateway
                        if (CameraUtils.isSupportGateway(cameraInfo.getModel_id())) {
                            // 更新影像密碼
                            cd.password = AESUtils.encryptDecryptString(pw);
                            viewModel.updateVideoPasswordByCamId(cameraInfo.getCamId(), AESUtils.encryptDecryptString(pw));
                        }
                        // 更新save_password資訊
                        cd.save_password = pw;
                        viewModel.updateSelectCameraInfo(cameraInfo.getCamId(), AESUtils.encryptDecryptString(account), AESUtils.encryptDecryptString(pw));
                    }
                }
            }

            // Cancelling the account dialog closes any open page and resets the tabs.
            @Override
            public void onNegativeButton() {
                closeFragments();
            }
        });

        dialog.createDialog().show();
    }

    /**
     * Lists the sub-cameras of the home whose id is cd.camId as radio buttons; tapping one makes
     * it the default live camera and refreshes the live image. With no sub-cameras the dialog
     * shows only its title and cancel button.
     */
    public void selectChangeCameraDialog() {
        ArrayList<CameraData> cds = viewModel.getSubCameraListByHomeId(cd.camId);
        final int camera_count = cds.size();
        final ArrayList<CameraData> subCameraList = cds;

        // One RadioButton per sub-camera, kept in an array with the same index as subCameraList so
        // a checked button maps back to its camera.
        final RadioButton[] choose_d4_camera = new RadioButton[camera_count];

        View view = LayoutInflater.from(this).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout ll = view.findViewById(R.id.scroll_layout);
        // The buttons sit in a plain LinearLayout rather than a RadioGroup, but the dialog closes
        // on the first tap, so the loop below finds just the tapped button checked.
        for (int i = 0; i < camera_count; i++) {
            choose_d4_camera[i] = new RadioButton(this);
            choose_d4_camera[i].setText(subCameraList.get(i).name);
            choose_d4_camera[i].setTextColor(Color.BLACK);
            ll.addView(choose_d4_camera[i]);
            choose_d4_camera[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The loop ends with select_d4_cd set to the last checked button's camera.
                    for (int i = 0; i < camera_count; i++) {
                        if (choose_d4_camera[i].isChecked()) {
                            select_d4_cd = subCameraList.get(i);
                            Log.i(TAG, "select_d4_cd = "+select_d4_cd.camId);
                        }
                    }
                    selectCameraDialog.dismiss();
                    // After the default is set, updating camName and calling reflashLiveImage make
                    // the page show the chosen camera's name and snapshot.
                    viewModel.setDefaultCameraforLive(select_d4_cd.camId);
                    // Update Home data
                    viewModel.camName.set(select_d4_cd.name);
                    reflashLiveImage();
                }
            });
        }

        // The dialog is created and shown here.
        selectCameraDialog = new AlertDialogiOSLike(this)
                .setTitle(getResources().getString(R.string.choose_camera))
                .setView(view)
                .setPositiveButton(R.string.cancel, (di, i) -> { })
                .create();
        // The positive button is labelled cancel and has an empty listener, so it only closes the
        // dialog.
        selectCameraDialog.show();
    }


    /**
     * Loads the live snapshot into the home button with Glide. is_use_gallery 0 reads camIcon.jpg
     * from the camera's folder; otherwise the path comes from shareData.home_info_image_path_map.
     * Gateways with sub-cameras use the sub-camera chosen for live view.
     */
    public void reflashLiveImage() {

        // Example: cd.path "/data/x" gives "/data/x/camIcon.jpg"; for a gateway with sub-cameras,
        // the chosen sub-camera's path is used instead.
        if (cd.is_use_gallery == 0) {
            String path = cd.path + "/camIcon.jpg";
            String getPath = path;
            if (CameraUtils.isSupportGateway(cd.model_id)) {
                if(viewModel.checkHasSubCamera()) {
                    CameraData subCameraInfo = viewModel.getSelectToPlayCameraInfo();
                    getPath = subCameraInfo.path + "/camIcon.jpg";

                }
            }

            // A signature from the current time gives each load a new cache key, so a new file
            // written to the same path is shown instead of a cached copy.
            Glide.with(binding.homeBtn)
                    .load(new File(getPath))
                    .placeholder(R.drawable.ingelec_new_main_default_live)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .into(binding.homeBtn);

        } else {
            // The gallery branch checks the gateway model with the record from
            // getCurrentCameraDataFromRealm, not with cd.
            String getPath = null;
            if (shareData.home_info_image_path_map != null) {
                try {
                    if (CameraUtils.isSupportGateway(viewModel.getCurrentCameraDataFromRealm().model_id)
                            && viewModel.checkHasSubCamera()) {
                        CameraData subCameraInfo = viewModel.getSelectToPlayCameraInfo();
                        getPath = shareData.home_info_image_path_map.get(subCameraInfo.camId);
                    } else {
                        getPath = shareData.home_info_image_path_map.get(cd.camId);
                    }
                } catch (NullPointerException e) {

                }
            }
            // A missing path, including one left null after the swallowed NullPointerException,
            // loads nothing, and the button keeps its current image.
            if (getPath != null) {
                Glide.with(binding.homeBtn)
                        .load(new File(getPath))
                        .placeholder(R.drawable.ingelec_new_main_default_live)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(binding.homeBtn);
            }
        }
    }

    /**
     * Folds results back into the page by request code: 0 add camera, 2 live view, 27 edit
     * sub-camera, 28 sub-camera live, 1 and 61 reload cd, 16 house mode. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // A new camera is stored only on RESULT_OK with CameraData present; the house mode
            // label is refreshed after any result of this request.
            case 0:
                if (Activity.RESULT_OK == resultCode) {
                    Bundle bundle;
                    bundle = intent.getExtras();
                    CameraData camData = (CameraData) bundle.getSerializable("CameraData");
                    if (NewHomeListPage.Debug_remote_logger) Log2Remote.Send(this.TAG + "Enumerations.ADD_CAMERA result "+bundle);
                    // The new camera is linked to the current home, gets support_zwave -1, and
                    // gets 7 zeroed function bytes before it is stored.
                    if (camData != null) {
                        camData.homeId = viewModel.getCurrentCameraDataFromRealm().camId;
                        camData.support_zwave = -1;
                        // When addSubCameraInfoInRealm returns false the camId already exists, and
                        // only the duplicate message is shown.
                        camData.function_bits = new byte[7];
                        boolean isAdded = viewModel.addSubCameraInfoInRealm(camData);
                        if (isAdded) {
                            shareData.camDataArrayList.add(camData);
                            reflashLiveImage();
                            binding.cameraCount.setText("" + viewModel.getSubCamerasFromHome().size());
                            NewHomeListPage.sendCheckOneCamIDsOnlineStatusRequst(camData.camId);
                        } else {
                            new MsgDialog(this, R.string.addcam_camid_already_exists).Show();
                        }
                    }
                }
                // House mode can change while the add flow is open, so it is read again whatever
                // the result was.
                int mode = viewModel.getCurrentHouseMode();
                setHouseModeUI(mode);
                break;
            // Request 2 checks for result code 1; Activity.RESULT_OK is -1, so an OK result does
            // not take this branch.
            case 2:
                // camColor 1 is set before the update. On success the file path is rebuilt from
                // camId, and the matching shareData entry is replaced by the returned object.
                if (1 == resultCode) {
                    Bundle bundle = intent.getExtras();
                    CameraData camData = (CameraData) bundle.getSerializable("CameraData");
                    camData.camColor = 1;
                    if (viewModel.updateCameraInfo(camData)) {
                        camData.path = getFileStreamPath(camData.camId).toString();
                        for (int i = 0; i < shareData.camDataArrayList.size(); i++) {
                            if (shareData.camDataArrayList.get(i).camId.equals(camData.camId)) {
                                shareData.camDataArrayList.set(i, camData);
                                // Only non-gateway models replace cd, since for a gateway the
                                // returned data belongs to a sub-camera.
                                if (!CameraUtils.isSupportGateway(cd.model_id)) {
                                    cd = camData;
                                }
                            }
                        }
                    }
                    // updateIcon 1 writes nodeID_map to SharedPreferences; any other value only
                    // logs.
                    if (1 == camData.updateIcon) {
                        writeSettingsToFile();
                    } else {
                        Log.e(TAG, "rgb565_pic_size < 0 !");
                    }
                    reflashLiveImage();
                    viewModel.notifySubCameraList.call();
                    viewModel.deselectSubCameraInfo();
                } else if (CameraUtils.isSupportGateway(cd.model_id)) {
                    // For gateways, any other result still clears the sub-camera selection made
                    // before live view opened.
                    viewModel.deselectSubCameraInfo();
                }
                break;
            // On RESULT_OK the edited sub-camera is stored and copied into the shared list, and
            // its new name is sent to the push server when push is in use. Selection is cleared
            // whatever the result.
            case 27:
                if (Activity.RESULT_OK == resultCode) {
                    Log.e("Eric", "Enumerations.EDIT_SUBCAMERA");
                    Bundle bundle;
                    bundle = intent.getExtras();
                    //get data from camera edit
                    CameraData camData = (CameraData) bundle.getSerializable("CameraData");
                    if (camData != null) {
                        viewModel.updateCameraInfoForSubCamera(camData);
                        updateCdToMemory(camData);
                    } else {
                        Log.e(TAG, "onActivityResult - EDIT_CAMERA, CameraData is NULL!");
                        Toast.makeText(IngelecMainActivity.this, "onActivityResult - EDIT_CAMERA, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }

                    if (camData != null) {
                        // send_push is true when any non-null value in this camera's nodeID_map
                        // entry is a non-empty LinkedList. Example: {"a": [], "b": [n]} gives
                        // true.
                        boolean send_push = false;
                        //判断该相机是否有设备开推送
                        Map options;
                        // nodeID_map is looked up with camId as a string key, so a camera with no
                        // entry leaves send_push false.
                        options = shareData.nodeID_map.get(""+camData.camId);
                        if(null != options){
                            for (String key : (Set<String>) options.keySet()) {
                                if(null != options.get(key)) if(0<((LinkedList) options.get(key)).size()) send_push = true;
                            }
                        }
                        //有开推送或推送总开关有开，那么都要传送并設定相关信息
                        if(send_push==true||camData.push_event>0) {
                            //同时更新push server中的相机名称
                            SendChangeCameraNameToPushServer changeDeviceNametoPush = new SendChangeCameraNameToPushServer();
                            changeDeviceNametoPush.execute(camData);
                        }
                    }
                    viewModel.notifySubCameraList.call();
                }
                // Runs for every result code of request 27, including a cancelled edit.
                viewModel.deselectSubCameraInfo();
                break;
            // Result code 1 stores the camera with camColor 1 and refreshes the image; the list
            // refresh and deselect run whatever the result.
            case 28:
                if (1 == resultCode) {
                    Bundle bundle = intent.getExtras();
                    CameraData subCdLive = (CameraData) bundle.getSerializable("CameraData");
                    Log.e("Eric", "PLAY_SUBCAMERA_LIVE camera id:" + subCdLive.camId);
                    subCdLive.camColor = 1;
                    viewModel.updateCameraInfoForSubCamera(subCdLive);
                    reflashLiveImage();
                }
                viewModel.notifySubCameraList.call();
                viewModel.deselectSubCameraInfo();
                break;
            // Both codes reload cd from the view model and update the title, camName and snapshot,
            // so edits made in the started page show up here.
            case 1:
            case 61:
                cd = viewModel.getCurrentCameraDataFromRealm();
                binding.homeTxt.setText(cd.name);
                viewModel.camName.set(cd.name);
                reflashLiveImage();
                break;
            // Only the house mode icon and label are refreshed.
            case 16:
                setHouseModeUI(viewModel.getCurrentHouseMode());
                break;
            default:
                break;
        }
    }

    /**
     * Copies name, password and streamingType onto the first shared entry with the same camId,
     * keeping that object and its other fields; no match changes nothing.
     */
    private void updateCdToMemory(CameraData camData){
        for (CameraData cameraData : shareData.camDataArrayList) {
            if (cameraData.camId.equals(camData.camId)) {
                cameraData.name = camData.name;
                // camId is assigned the value it was just matched on, so it stays the same.
                cameraData.camId = camData.camId;
                cameraData.password = camData.password;
                cameraData.streamingType = camData.streamingType;
                break;
            }
        }
    }

    /**
     * Serializes shareData.nodeID_map to a string in SharedPreferences under
     * ZWAVE_PUSH_SETTING_INFO; commit writes it before returning.
     */
    public void writeSettingsToFile() {
        SharedPreferences data = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        try {
            editor.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
        } catch (IOException ex) {
            Log.i("Qoo", ex.getMessage());
        }
        // When serialization throws, the editor holds no change, so commit leaves the stored value
        // as it was.
        editor.commit();
    }

    /**
     * EventBus delivers events on the main thread, and only between registration in onStart and
     * unregistration in onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Handles only events addressed to GatewayMainPageActivity or to this class by class name.
        if (event.getReciveClass().equals(GatewayMainPageActivity.class.getName()) || event.getReciveClass().equals(IngelecMainActivity.class.getName())) {
            // A RefreshCameraData flag that is false or missing falls through to the fullPage
            // check below.
            if (event.getBoolean("RefreshCameraData") != null && event.getBoolean("RefreshCameraData")) {
                cd = viewModel.getCurrentCameraDataFromRealm();
                NewHomeMainPage.cd = cd;
                binding.homeTxt.setText(cd.name);
                viewModel.camName.set(cd.name);
                reflashLiveImage();
            } else if (event.getBoolean("fullPage") != null) {
                //full pager
                if (event.getBoolean("fullPage")) {
                    // fullPage true shrinks fragmentTopLayout from its full height to 0 over 400
                    // ms, so the fragment gets the whole screen.
                    float dpHeight = isTabletDevice ? 560 : 362;
                    int height = AppUtils.convertDpToPixel(dpHeight, this);
                    // Each animation frame writes the animated value into the layout height and
                    // calls requestLayout so the new height takes effect.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
                    valueAnimator.setDuration(400);
                    valueAnimator.addUpdateListener(animation -> {
                        Integer value = (Integer) animation.getAnimatedValue();
                        binding.fragmentTopLayout.getLayoutParams().height = value.intValue();
                        binding.fragmentTopLayout.requestLayout();
                    });
                    valueAnimator.start();
                } else {
                    //back page
                    float dpHeight = isTabletDevice ? 560 : 362;
                    int height = AppUtils.convertDpToPixel(dpHeight, this);
                    // fullPage false grows the top layout from 0 back to 362 dp on phones or 560
                    // dp on tablets over the same 400 ms.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
                    valueAnimator.setDuration(400);
                    valueAnimator.addUpdateListener(animation -> {
                        Integer value = (Integer) animation.getAnimatedValue();
                        binding.fragmentTopLayout.getLayoutParams().height = value.intValue();
                        binding.fragmentTopLayout.requestLayout();
                    });
                    valueAnimator.start();
                }
            }
        }
    }

    /**
     * Registers for EventBus events and house mode changes before super.onStart; onStop undoes
     * both.
     */
    @Override
    protected void onStart() {
        EventBus.getDefault().register(this);
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Only when the activity is finishing are automatic Z-wave updates stopped and the
        // connection for cd closed; a plain stop keeps both running.
        if(this.isFinishing()) {
            ZwaveDeviceUpdateListener.instance().stopAutoUpdate();
            StopCameraConnecttion stopCameraConnecttion = new StopCameraConnecttion();
            stopCameraConnecttion.execute(cd);
        }
        // Unregistering here pairs with register in onStart, so every start and stop cycle
        // registers exactly once.
        EventBus.getDefault().unregister(this);
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
        super.onStop();
    }

    /**
     * Updates the house mode icon only for this page's camId and only while the activity is not
     * finishing.
     */
    @Override
    public void onChange(String camId, int mode) {
        Log.w(TAG,"house mode change:"+camId+",mode:"+mode);
        if(camId.equals(cd.camId) && !isFinishing()){
            setHouseModeUI(mode);
        }
    }

    /**
     * Back press order: registered back handlers first, then closing an open page, and only then
     * leaving with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        // getBackPressRegisterCounts comes from SVBaseActivity; a positive count leaves the back
        // press to the default handling.
        if (getBackPressRegisterCounts() > 0) {
            super.onBackPressed();
        } else {
            // An open page is closed instead of leaving. After 550 ms the top layout is set to 362
            // dp, the phone height, on tablets as well.
            if (1 <= oldPage) {
                closeFragments();
                if (!this.isFinishing()) {
                    // The delayed reset brings back a top area that a fullPage event may have
                    // collapsed to 0.
                    new Handler().postDelayed(() -> {
                        float dpHeight = 362;
                        int height = AppUtils.convertDpToPixel(dpHeight, this);
                        binding.fragmentTopLayout.getLayoutParams().height = height;
                        binding.fragmentTopLayout.requestLayout();
                    }, 550);
                    return;
                }
            } else {
                // With no page open the caller gets RESULT_OK with an empty intent, as with the
                // back button.
                setResult(Activity.RESULT_OK, new Intent());
                super.onBackPressed();
            }
        }
    }

    /**
     * Builds each tab's spinner animators once; the views come from binding, so this must run
     * after setContentView.
     */
    private void setCircularAnim() {
        devicecircul = binding.deviceCircul;
        roomcircul = binding.roomCircul;
        scenecircul = binding.sceneCircul;

        // Fade animators go from alpha 1 to 0 in 100 ms with a linear curve.
        fadeInOutDevice = ObjectAnimator.ofFloat(devicecircul, "alpha", 1, 0);
        fadeInOutDevice.setInterpolator(new LinearInterpolator());
        fadeInOutDevice.setDuration(fateInTime);

        // Rotations restart at 0 after each 360 degree turn and repeat without end; the linear
        // curve keeps the speed steady at one turn per 900 ms.
        deviceRotate = ObjectAnimator.ofFloat(devicecircul, "rotation", 0, 360);
        deviceRotate.setRepeatCount(ValueAnimator.INFINITE);
        deviceRotate.setRepeatMode(ValueAnimator.RESTART);
        deviceRotate.setInterpolator(new LinearInterpolator());
        deviceRotate.setDuration(rotateTime);

        fadeInOutRoom = ObjectAnimator.ofFloat(roomcircul, "alpha", 1, 0);
        fadeInOutRoom.setInterpolator(new LinearInterpolator());
        fadeInOutRoom.setDuration(fateInTime);

        roomRotate = ObjectAnimator.ofFloat(roomcircul, "rotation", 0, 360);
        roomRotate.setRepeatCount(ValueAnimator.INFINITE);
        roomRotate.setRepeatMode(ValueAnimator.RESTART);
        roomRotate.setInterpolator(new LinearInterpolator());
        roomRotate.setDuration(rotateTime);

        fadeInOutScene = ObjectAnimator.ofFloat(scenecircul, "alpha", 1, 0);
        fadeInOutScene.setInterpolator(new LinearInterpolator());
        fadeInOutScene.setDuration(fateInTime);

        sceneRotate = ObjectAnimator.ofFloat(scenecircul, "rotation", 0, 360);
        sceneRotate.setRepeatCount(ValueAnimator.INFINITE);
        sceneRotate.setRepeatMode(ValueAnimator.RESTART);
        sceneRotate.setInterpolator(new LinearInterpolator());
        sceneRotate.setDuration(rotateTime);
    }

    /**
     * Hides and stops only the spinner of newPage; values 4 and 5 have no spinner and change
     * nothing.
     */
    private void stopCircular(){
        switch (newPage){
            case 1: //Device
                devicecircul.setVisibility(View.GONE);
                // Drops the hardware layer that doCircleAnim set for the rotation.
                devicecircul.setLayerType(View.LAYER_TYPE_NONE,null);
                if(deviceRotate.isRunning()){
                    deviceRotate.cancel();
                }
                break;
            case 2: //Room
                roomcircul.setVisibility(View.GONE);
                roomcircul.setLayerType(View.LAYER_TYPE_NONE,null);
                if(roomRotate.isRunning()){
                    roomRotate.cancel();
                }
                break;
            case 3: //Scene
                scenecircul.setVisibility(View.GONE);
                scenecircul.setLayerType(View.LAYER_TYPE_NONE,null);
                if(sceneRotate.isRunning()){
                    sceneRotate.cancel();
                }
                break;
        }
    }

    /**
     * Starts the spinner for newPage 1, 2 or 3 on the UI thread, first cancelling all three
     * rotations so only one spins.
     */
    private void doCircleAnim(){
        // The work is queued with runOnUiThread, so the spinner starts after the click handler
        // that called this has returned.
        runOnUiThread(()->{ //Stop roate animation
            deviceRotate.cancel();
            roomRotate.cancel();
            sceneRotate.cancel();

            if(newPage == 1){ //Device
                devicecircul.setAlpha(1);
                devicecircul.setVisibility(View.VISIBLE);
                // A hardware layer lets each rotation frame redraw the cached image instead of the
                // view; setAlpha(1) first undoes any earlier fade.
                devicecircul.setLayerType(View.LAYER_TYPE_HARDWARE,null);
                deviceRotate.start();
            } else if (newPage == 2){ //Room
                roomcircul.setAlpha(1);
                roomcircul.setVisibility(View.VISIBLE);
                roomcircul.setLayerType(View.LAYER_TYPE_HARDWARE,null);
                roomRotate.start();
            } else if (newPage == 3){ //Scene
                scenecircul.setAlpha(1);
                scenecircul.setVisibility(View.VISIBLE);
                scenecircul.setLayerType(View.LAYER_TYPE_HARDWARE,null);
                sceneRotate.start();
            }
        });

    }

    /**
     * Long press on the gateway live button: the flag tells ACTION_UP that the long press already
     * ran. The dialog is shown, and the phone vibrates for 200 ms.
     */
    Runnable mLongPressed = new Runnable() {
        // Runs on longHandler 750 ms after ACTION_DOWN unless ACTION_UP removed it first.
        public void run() {
            // Set before the dialog opens, so the ACTION_UP that ends this press sees the long
            // press already done.
            isLongPressHandlerActivated = true;
            selectChangeCameraDialog();
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(200);
        }
    };
    /**
     * Read and reset by the ACTION_UP branch of the home button touch listener.
     */
    private boolean isLongPressHandlerActivated = false;
    /**
     * Created while the activity is built on the main thread, so posted runnables run on the main
     * thread.
     */
    private Handler dialogHandler = new Handler();
    /**
     * Posted with a 1500 ms delay by each tab click that starts a fetch, and removed by
     * getZwaveInfoDoneEvent and closeFragments, so the visible dialog appears only for slow
     * fetches.
     */
    private Runnable dialogRunnable = () -> showLoadingDialog();
    /**
     * Holds the pending long press runnable; the touch listener posts and removes mLongPressed
     * here.
     */
    final Handler longHandler = new Handler();

    /**
     * Clears the RxView click subscriptions so their handlers no longer run.
     */
    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
