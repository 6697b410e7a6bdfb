/*
 * Shows a camera's house-mode buttons and a draggable two-column grid of hotkeys, and turns
 * view-model events into dialogs, toasts and EventBus messages. onCreateView reads the current
 * camera, registers for house-mode pushes, wires every observer and then asks the view model to
 * load hotkeys, at once on tablets or after 300 ms otherwise. The load-finished event builds the
 * drag-and-drop grid, which later add, edit, delete and update handlers refresh through
 * notifyOnDataSetChange. A house-mode change runs from the view model's start event (progress
 * ring) to its stop event or a push through onChange (button images plus an EventBus message to
 * GatewayMainPageActivity). onResume and onStop pair up the push listener and, for cameras that
 * support the hotkey sequencer, a camera connection and Z-Wave update listener.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.databinding.ActivityHouseModeWithHotkeyBinding;
import com.cydenex.mCamView2.databinding.HotkeyInitDialogBinding;
import com.cydenex.mCamView2.hotkey.HotkeyDragAdapter;
import com.cydenex.mCamView2.hotkey.HotkeyMainPageFragment;
import com.cydenex.mCamView2.hotkey.HotkeyViewPagerAdapter;
import com.cydenex.mCamView2.hotkey.HouseMode;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.utility.CameraTask.CamreaConnecttionTask;
import com.cydenex.utility.CameraTask.SetHouseModePushAsyncTask;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.EditTextLimitWatcher;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the push receiver's house-mode callback (onChange) and the Z-Wave update callback
 * (deviceUpdateStatus), so it is called back from outside the view-model observers as well.
 */
public class HouseModeWithHotkeyFragment extends SVFragment implements C2DMMessageReceiver.OnHouseModeChangeListener, ZwaveDeviceUpdateListener.UpdateListener {

    /**
     * Request code for the hotkey detail page opened by goHotkeyDetailPage; onActivityResult
     * matches it to reload hotkey data when that page returns.
     */
    private static final int HOTKEY_DETAIL = 188;
    /**
     * Limit on the UTF-8 byte length of a hotkey name, checked in both dialogs; a name is rejected
     * when its length reaches this value, so at most 23 bytes are accepted.
     */
    private final int MAX_HOTKEY_LEN = 24;
    /**
     * Scoped to this fragment, so its hotkey state lives only as long as the fragment;
     * mainPageViewModel below is taken from the activity and is shared with the rest of the main
     * page.
     */
    private HouseModeWithHotkeyViewModel viewModel;
    private NewHomeMainPageViewModel mainPageViewModel;
    /**
     * loadingDialog is shown only by dialogRunnable after a delay, while transparentBlackDialog is
     * shown immediately; both are created in initLoadingDialog and closed together in
     * dismissLoadingDialog.
     */
    private CustomProgressDialog loadingDialog, transparentBlackDialog;
    private ActivityHouseModeWithHotkeyBinding dataBinding;
    /**
     * Camera read from Realm in onCreateView; its function_bits decide sequencer support and its
     * camId filters house-mode pushes in onChange.
     */
    private CameraData cd;
    /**
     * Recreated on each hotkey load and released before replacement and in onDestroy, so only one
     * manager is ever attached to the recycler view.
     */
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    /**
     * The adapter the RecyclerView actually holds; it wraps adatper for drag support, and
     * notifyOnDataSetChange notifies both.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    /**
     * List handed to the view pager adapter in onCreateView.
     */
    private List<View> mViewList = new ArrayList<>();
    private HotkeyDragAdapter adatper;
    private boolean fullPage = false;

    /**
     * Delays the heavier loading dialog; dismissLoadingDialog removes the pending runnable, so
     * replies within the delay never show it.
     */
    private Handler dialogHandler = new Handler();
    /**
     * Shows the loading dialog only if it exists and is not already showing, so running it late
     * after a manual show does not stack a second window.
     */
    private Runnable dialogRunnable = () -> {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    };

    @Override
    public void onBackPressed() {
        // Same steps as the exit button: tells the gateway page to restore its status and clears
        // the hotkey selection before closing.
        sendBackEventByEventBus();
        viewModel.deSelectHotkeyInfo();
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before initObservers, which observes setPushStatusFail and setPushStatusEvent
        // on this activity-scoped model.
        mainPageViewModel = new ViewModelProvider(getActivity()).get(NewHomeMainPageViewModel.class);
        viewModel = new ViewModelProvider(this).get(HouseModeWithHotkeyViewModel.class);
        dataBinding = ActivityHouseModeWithHotkeyBinding.inflate(inflater);
        dataBinding.hotkeyViewpager.setAdapter(new HotkeyViewPagerAdapter(this.mViewList));
        dataBinding.setViewModel(viewModel);

        // cd has to be set here, before initObservers and onResume, because the hotkey-event
        // observer and initUpdateStatusListener read cd.function_bits.
        cd = viewModel.getCurrentCameraDataFromRealm();
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        // Dialogs are created before any observer can call dismissLoadingDialog.
        initLoadingDialog();

        initButtonsListener();
        checkUserAuth();
        initObservers();

        // Observers are attached above before initHotkeyData runs, so the getHotkeyFinish event it
        // leads to is seen in either branch.
        if (SplashScreen.isTablet) {
            dataBinding.exitLayout.setVisibility(View.INVISIBLE);
            unregisterBackPressedEvent();
            unregisterKeyDownEvent();

            viewModel.initHotkeyData();
        } else {
            // On phones the load is posted 300 ms later on the main thread rather than run during
            // view creation.
            new Handler().postDelayed(() -> viewModel.initHotkeyData(), 300);
        }


        // Making the root clickable keeps touches on empty areas from reaching views underneath
        // this fragment.
        dataBinding.getRoot().setClickable(true);
        return dataBinding.getRoot();
    }

    private void initObservers() {
        // Runs after each hotkey load: checks a push setting on the camera, rebuilds the grid and
        // updates the empty-state layout.
        viewModel.getHotkeyFinish.observe(getViewLifecycleOwner(), isFinish -> {
            // Shifts push_event right by 8 and casts to byte, keeping bits 8 to 15, then tests the
            // first entry of the list Utility.byteToBit returns; when that entry is false, the
            // house-mode push is set on the camera.
            if (!Utility.byteToBit((byte) (viewModel.getCurrentCameraDataFromRealm().push_event >> 8)).get(0)) {
                setHousePushEvent();
            }

            initDraggableHotkeyView();
            checkHasNullHotkey();
        });
        // The start event logs the new mode and shows that mode's progress ring; the stop event on
        // the next observer swaps the button images and hides the rings.
        viewModel.getHouseModeAnimationStartEvent().observe(getViewLifecycleOwner(), houseMode -> {
            Bundle logData = new Bundle();
            logData.putString("house_mode", houseMode.toString());
            logEventToFirebase("change_house_mode", logData);

            startCircularProgress(houseMode);
        });
        viewModel.getHouseModeAnimationStopEvent().observe(getViewLifecycleOwner(), houseMode -> setupHouseModeImage(houseMode));
        // Every failure is logged, but only one with hasFailCode set and failReason 20 opens a
        // dialog, which shows the remote-pass error message.
        viewModel.controlHouseModeFailEvent.observe(getViewLifecycleOwner(), data -> {
            Log.i("HouseModeWithHotkey",
                    "controlHouseModeFailEvent responseCode:" + data.responseCode + ",reason:" + data.failReason);
            if (data.hasFailCode && data.failReason == 20) {
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.error)
                        .setMessage(R.string.fail_code_remote_pass_error)
                        .setPositiveButton(R.string.ok, null).setCancelButtonGone()
                        .create().show();
            }
        });
        viewModel.getActionHotkeyEvent().observe(getViewLifecycleOwner(), hotkeyInfo -> {
            logEventToFirebase("control_hotkey_event", new Bundle());


            // With sequencer support, bit 0 of added_function picks the wording: 0x03 & 0x01 = 1
            // gives "Stop Hotkey", 0x02 & 0x01 = 0 gives "Do Hotkey"; without support the text is
            // always "Do Hotkey".
            if (CameraUtils.isSupportHotkeySequencer(cd.function_bits) && (hotkeyInfo.getAdded_function()& 0x01) == 1){
                Toast.makeText(getActivity(), "Stop Hotkey: " + hotkeyInfo.getHotkeyName(), Toast.LENGTH_SHORT).show();
            }else
                Toast.makeText(getActivity(), "Do Hotkey: " + hotkeyInfo.getHotkeyName(), Toast.LENGTH_SHORT).show();

            // Only sequencer cameras refresh the grid here, so an item's running state can be
            // redrawn after it is triggered.
            if(CameraUtils.isSupportHotkeySequencer(cd.function_bits))
                adatper.notifyDataSetChanged();
        });
        viewModel.getAddHotkeyEvent().observe(getViewLifecycleOwner(), empty -> {
            // Hotkeys and scenes share one limit: with 59 in total the add dialog opens, with 60
            // or more an alert says the maximum is reached.
            if (viewModel.getTotalHotkeyAndSceneNum() < 60) {
                showAddHotkeyDialog();
            } else {
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.exceeded_the_maximum_number_of_scene_hotkey)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        })
                        .create().show();
            }
            checkHasNullHotkey();
        });
        viewModel.getEditHotkeyEvent().observe(getViewLifecycleOwner(), hotkeyInfo -> {
            showHotkeyEditDialog(hotkeyInfo);
        });
        viewModel.getEditHotkeyDetailEvent().observe(getViewLifecycleOwner(), hotkeyInfo -> {
            goHotkeyDetailPage(hotkeyInfo);
        });
        viewModel.getAddHotkeyFinishThenEditEvent().observe(getViewLifecycleOwner(), hotkeyInfo -> {
            goHotkeyDetailPage(hotkeyInfo);
        });
        viewModel.getDeleteHotkeyEvent().observe(getViewLifecycleOwner(), hotkeyInfo -> {
            showHotkeyDeleteDialog(hotkeyInfo);
        });
        // SUCCESS shows no dialog; each failure state maps to its own message, and the grid and
        // empty state are refreshed in every case.
        viewModel.addHotkeyStatus.observe(getViewLifecycleOwner(), addstate -> {
            if (addstate != HouseModeWithHotkeyViewModel.ADDSTATE.SUCCESS) {
                if (addstate == HouseModeWithHotkeyViewModel.ADDSTATE.SAMEHOTKEY)
                    showHotkeyAddFailedDialog(getResources().getString(R.string.hotkeynamecannotbethesame));
                else if (addstate == HouseModeWithHotkeyViewModel.ADDSTATE.SAMESCENE)
                    showHotkeyAddFailedDialog(getResources().getString(R.string.scenenamecannotbethesame));
                else if (addstate == HouseModeWithHotkeyViewModel.ADDSTATE.FAIL)
                    showHotkeyAddFailedDialog(getResources().getString(R.string.add_hotkey_failed));
            }
            notifyOnDataSetChange();
            checkHasNullHotkey();
        });
        // Only SUCCESS refreshes the grid and only FAIL shows a toast; the empty-state check runs
        // for any state so that deleting the last hotkey shows the big add layout.
        viewModel.deleteHotkeyStatus.observe(getViewLifecycleOwner(), state -> {
            if (state == HouseModeWithHotkeyViewModel.STATE.SUCCESS) {
                notifyOnDataSetChange();
            } else if (state == HouseModeWithHotkeyViewModel.STATE.FAIL) {
                Toast.makeText(getActivity(), "Delete hotkey fail", Toast.LENGTH_SHORT).show();
            }
            checkHasNullHotkey();
        });
        viewModel.editHotkeyFinish.observe(getViewLifecycleOwner(), finish -> {
            notifyOnDataSetChange();
        });
        // Only FAIL is handled; any other state is ignored.
        viewModel.getChangeHouseModeStatus().observe(getViewLifecycleOwner(),state->{
            switch (state){
                case FAIL:
                    Toast.makeText(getActivity(), getString(R.string.zwave_operation_failed), Toast.LENGTH_SHORT).show();
                    break;
            }
        });

        // A reorder in the grid is passed on to HotkeyFragment so that it reloads its hotkeys.
        viewModel.onChangePositionEvent.observe(getViewLifecycleOwner(),empty->{
            sendDataChangeNotification();
        });

        // Both push-status observers close the dialogs opened by setPushNotificationToggle before
        // showing their result.
        mainPageViewModel.setPushStatusFail.observe(getViewLifecycleOwner(), failCode -> {
            dismissLoadingDialog();
            final String message = getResources().getString(R.string.settings_updated_failed);
            new MessageDialog(getActivity(), "", message).show();
        });

        mainPageViewModel.setPushStatusEvent.observe(getViewLifecycleOwner(), data -> {
            dismissLoadingDialog();
            // failReason 0 counts as success; the camera's home_alarm_status is then read, and a
            // value of 1 selects the alarm-on button image and message, any other value the off
            // ones.
            if (data.failReason == 0) {//成功
                int whatToSet = mainPageViewModel.getSelectedCameraInfo().getHome_alarm_status();
                if (1 == whatToSet) {
                    dataBinding.pushBtn.setBackgroundResource(R.drawable.new_home_btn_alarm_on);
                    new AlertCustomDialog(getActivity())
                            .setMessage(R.string.alarm_notification_enabled)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create().show();
                } else {
                    dataBinding.pushBtn.setBackgroundResource(R.drawable.new_home_btn_alarm_off);
                    new AlertCustomDialog(getActivity())
                            .setMessage(R.string.alarm_notification_disabled)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create().show();
                }
            } else {
                new AlertCustomDialog(getActivity())
                        .setMessage(R.string.alarm_notification_disabled)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelButtonGone()
                        .create().show();
            }
        });
    }

    /**
     * Posts an EventBus message from this fragment to HotkeyFragment carrying RefreshHotkey =
     * true.
     */
    private void sendDataChangeNotification(){
        EventMessage eventMessage = new EventMessage(HouseModeWithHotkeyFragment.class.getName(),
                HotkeyFragment.class.getName());
        eventMessage.putBoolean("RefreshHotkey",true);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Only cameras that support the hotkey sequencer open a connection with the current authority
     * and subscribe to Z-Wave update callbacks; unRegisterUpdateStatusListener applies the same
     * check so the two calls stay paired.
     */
    private void initUpdateStatusListener(){
        if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
            CamreaConnecttionTask task = new CamreaConnecttionTask();
            task.setAuthority(viewModel.getCurrentAuthority());
            task.execute(viewModel.getCurrentCameraDataFromRealm());

            ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        }
    }
    private void unRegisterUpdateStatusListener(){
        if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
            // Stops the connection opened in initUpdateStatusListener before the update callbacks
            // are dropped.
            new StopCameraConnecttion().execute(cd);

            ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = com.cydenex.utility.CustomProgressDialog.createDialog(getActivity());
        transparentBlackDialog = CustomProgressDialog.transparentBlackDialog(getActivity());
    }

    /**
     * Always notifies HotkeyFragment first; the layout toggle only runs when the user can manage
     * hotkeys, showing the big add layout for zero hotkeys and the grid for one or more.
     */
    private void checkHasNullHotkey() {
        sendDataChangeNotification();
        if (viewModel.checkSupportManagementAndCanSet()) {
            if (viewModel.getTotalHotkey().size() > 0) {
                dataBinding.bigAddLayout.setVisibility(View.GONE);
                dataBinding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                dataBinding.bigAddLayout.setVisibility(View.VISIBLE);
                dataBinding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This local cd shadows the field and is read fresh from Realm.
     */
    private void setHousePushEvent() {
        CameraData cd = viewModel.getCurrentCameraDataFromRealm();
        SetHouseModePushAsyncTask asyncTask = new SetHouseModePushAsyncTask();
        // Only a successful send updates the view model's stored push event; a failed send leaves
        // it unchanged.
        asyncTask.setCallBack(success -> {
            if (success) {
                viewModel.updateHouseModePushEvent();
            }
        });
        // The task runs only after the network check reports a connection; with no connection
        // nothing is sent and the callback never fires.
        NetworkManager manager = new NetworkManager(isConnected -> {
            if (isConnected) {
                asyncTask.execute(cd);
            }
        });
        manager.checkNetwork();
    }

    /**
     * Users without management rights lose the add and edit buttons; checkHasNullHotkey uses the
     * same check before changing layouts.
     */
    private void checkUserAuth() {
        if(!viewModel.checkSupportManagementAndCanSet()){
            dataBinding.addhotkey.setVisibility(View.GONE);
            dataBinding.edithotkey.setVisibility(View.GONE);
        }
    }

    /**
     * Clears any previous selection before selecting this hotkey by ID, so the detail page sees
     * exactly one selected hotkey.
     */
    private void goHotkeyDetailPage(HotkeyInfo hotkeyInfo) {
        viewModel.deSelectHotkeyInfo();
        viewModel.selectHotkeyInfo(hotkeyInfo.getHotkeyID());
        viewModel.setSceneThenPageSouse2Hotkey(true);
        // Opened in the right frame with HOTKEY_DETAIL, so its result reaches onActivityResult and
        // triggers a reload.
        startFragmentForResult(R.id.rightFrameLayout,
                HotkeyMainPageFragment.newInstance(new Bundle()), HOTKEY_DETAIL);
    }

    /**
     * Requests the opposite of the current alarm status: status 1 asks to turn pushes off, any
     * other value asks to turn them on; the result arrives through the push-status observers.
     */
    private void setPushNotificationToggle(View v) {
        startLoadingDialog();

        mainPageViewModel.setSetPushNotificationOnOff(
                mainPageViewModel.getSelectedCameraInfo().getHome_alarm_status() == 1 ? false : true);
    }

    private void initButtonsListener() {
        dataBinding.exit.setOnClickListener(view -> {
            sendBackEventByEventBus();
            viewModel.deSelectHotkeyInfo();
            finish();
        });
    }

    /**
     * Posts restoreStatus = true to GatewayMainPageActivity through the base class's EventBus
     * helper.
     */
    private void sendBackEventByEventBus(){
        EventMessage eventMessage = new EventMessage(getClass().getName(),
                GatewayMainPageActivity.class.getName());
        eventMessage.putBoolean("restoreStatus", true);
        sendMessageByEventBus(eventMessage);
    }

    /**
     * Deletion happens only on Yes; the result comes back through deleteHotkeyStatus, which
     * refreshes the grid.
     */
    private void showHotkeyDeleteDialog(HotkeyInfo hotkeyInfo) {
        new AlertCustomDialog(getActivity())
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.do_you_want_delete_hotkey) +
                        hotkeyInfo.getHotkeyName() + " ?")
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    viewModel.deleteHotKeyItem(hotkeyInfo.getHotkeyID());
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                })
                .create().show();
    }

    private void showAddHotkeyDialog() {
        // The dialog layout is bound to the same view model so that its views can use view-model
        // data.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.hotkey_init_dialog, null);
        HotkeyInitDialogBinding dialogBinding = DataBindingUtil.bind(layout);
        dialogBinding.setViewModel(viewModel);
        dialogBinding.hotkeyNameEditText.addTextChangedListener(new EditTextLimitWatcher(getActivity(), dialogBinding.hotkeyNameEditText));
        dialogBinding.colorPicker.setOnColorChangeListener(backgroundColor -> {
            dialogBinding.colorDisplay.setBackgroundColor(backgroundColor);
        });
        // A new hotkey starts with a random colour, set on both the picker and the preview so that
        // they match before the user picks.
        int color = viewModel.getRandomColor();
        dialogBinding.colorPicker.setColor(color);
        dialogBinding.colorDisplay.setBackgroundColor(color);


        // The button lambdas are empty because the positive button's listener is replaced after
        // show; getButton only returns the button once the dialog has been shown.
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity())
                .setView(layout).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {

                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {

                })
                .create();
        alertCustomDialog.show();
        // Replace the default click handling so the dialog stays open on invalid input
        alertCustomDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            // An empty name puts the error text in the hint and keeps the dialog open.
            if (dialogBinding.hotkeyNameEditText.getText().toString().isEmpty()) {
                dialogBinding.hotkeyNameEditText.setHint(getResources().getString(R.string.video_password_cant_empty));
            } else {
                String hotkeyName = dialogBinding.hotkeyNameEditText.getText().toString();
                // Length is measured in bytes with Android's default UTF-8 charset: "Garage" is 6
                // bytes and passes, while eight three-byte characters make 24 bytes and are
                // rejected.
                if (MAX_HOTKEY_LEN <= hotkeyName.getBytes().length) {
                    showHotkeyAddFailedDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));
                } else if (viewModel.checkSceneHotkeyName(hotkeyName)) {
                } else {
                    // Only this branch creates the hotkey and closes the dialog; the outcome is
                    // reported through addHotkeyStatus.
                    viewModel.createHotkey(hotkeyName, dialogBinding.colorPicker.getColor());
                    notifyOnDataSetChange();
                    alertCustomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shared by both dialogs and the add-status observer, so edit failures also carry the
     * add-failed title.
     */
    private void showHotkeyAddFailedDialog(String message) {
        new AlertCustomDialog(getActivity())
                .setTitle(getResources().getString(R.string.add_hotkey_failed))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                })
                .create().show();
    }

    /**
     * Same flow as showAddHotkeyDialog, but the fields start from the hotkey's current name and
     * colour.
     */
    private void showHotkeyEditDialog(HotkeyInfo editHotkeyInfo) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.hotkey_init_dialog, null);
        HotkeyInitDialogBinding dialogBinding = DataBindingUtil.bind(layout);
        dialogBinding.setViewModel(viewModel);
        dialogBinding.hotkeyDialogTitle.setText(getResources().getString(R.string.edit_hotkey));
        dialogBinding.hotkeyDialogSubtitle.setVisibility(View.INVISIBLE);
        // The name is filled in before the limit watcher is attached, so the watcher only sees the
        // user's changes.
        dialogBinding.hotkeyNameEditText.setText(editHotkeyInfo.getHotkeyName());
        dialogBinding.hotkeyNameEditText.addTextChangedListener(new EditTextLimitWatcher(getActivity(), dialogBinding.hotkeyNameEditText));
        dialogBinding.colorPicker.setColor(editHotkeyInfo.getBackgroundColor());
        dialogBinding.colorDisplay.setBackgroundColor(editHotkeyInfo.getBackgroundColor());
        dialogBinding.colorPicker.setOnColorChangeListener(backgroundColor -> {
            dialogBinding.colorDisplay.setBackgroundColor(backgroundColor);
        });


        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity())
                .setView(layout).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                })
                .create();
        alertCustomDialog.show();
        // Replace the default click handling so the dialog stays open on invalid input
        alertCustomDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (dialogBinding.hotkeyNameEditText.getText().toString().isEmpty()) {
                dialogBinding.hotkeyNameEditText.setHint(getResources().getString(R.string.video_password_cant_empty));
            } else {
                String hotkeyName = dialogBinding.hotkeyNameEditText.getText().toString();
                if (MAX_HOTKEY_LEN <= hotkeyName.getBytes().length) {
                    showHotkeyAddFailedDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));
                } else if (viewModel.checkSceneHotkeyNameForEdit(editHotkeyInfo.getHotkeyName(), hotkeyName)) {
                } else {
                    int selectColor = dialogBinding.colorPicker.getColor();
                    // The hotkey is edited by ID, so renaming does not change which hotkey is
                    // updated; editHotkeyFinish refreshes the grid afterwards.
                    viewModel.editHotkey(editHotkeyInfo.getHotkeyID(), hotkeyName, selectColor);
                    notifyOnDataSetChange();
                    alertCustomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the two-column vertical grid each time hotkeys finish loading; any previous manager's
     * drag is cancelled and the manager released before a new one is made.
     */
    private void initDraggableHotkeyView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
            mRecyclerViewDragDropManager.release();
        }
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();


        // drag & drop manager configuration
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(750);
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(1.3f);
        mRecyclerViewDragDropManager.setDraggingItemRotation(0.0f);

        adatper = new HotkeyDragAdapter(viewModel);
        // The inner adapter is wrapped by the manager, and the wrapper is what the RecyclerView
        // receives.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(adatper);

        final DraggableItemAnimator animator = new DraggableItemAnimator();

        dataBinding.recyclerView.setLayoutManager(layoutManager);
        dataBinding.recyclerView.setAdapter(mWrappedAdapter);
        dataBinding.recyclerView.setItemAnimator(animator);

        // Attached after the adapter and animator are set on the recycler view.
        mRecyclerViewDragDropManager.attachRecyclerView(dataBinding.recyclerView);
        adatper.notifyDataSetChanged();
    }

    /**
     * Both fields are set by initDraggableHotkeyView, so this must only run after the first hotkey
     * load has built the grid.
     */
    private void notifyOnDataSetChange() {
        mWrappedAdapter.notifyDataSetChanged();
        adatper.notifyDataSetChanged();
    }

    /**
     * All three buttons are switched to their off images first; HOME, AWAY and SLEEP then show
     * their own ring at 50, while NORMAL shows none.
     */
    private void startCircularProgress(HouseMode mode) {
        turnAllHouseModeBtnOff();
        switch (mode) {
            case HOME:
                dataBinding.homeModeProgress.setVisibility(View.VISIBLE);
                dataBinding.homeModeProgress.setProgress(50);
                break;
            case AWAY:
                dataBinding.awayModeProgress.setVisibility(View.VISIBLE);
                dataBinding.awayModeProgress.setProgress(50);
                break;
            case SLEEP:
                dataBinding.sleepModeProgress.setVisibility(View.VISIBLE);
                dataBinding.sleepModeProgress.setProgress(50);
                break;
            case NORMAL:
                break;
        }
    }

    /**
     * The transparent dialog appears at once and the loading dialog 1500 ms later, unless
     * dismissLoadingDialog runs before then.
     */
    private void startLoadingDialog() {
        if (transparentBlackDialog != null && !transparentBlackDialog.isShowing()) {
            transparentBlackDialog.show();
        }
        dialogHandler.postDelayed(dialogRunnable, 1500);
    }

    /**
     * Hides and resets all three rings whatever the current mode is.
     */
    private void closeCircularProgress() {
        dataBinding.homeModeProgress.setVisibility(View.INVISIBLE);
        dataBinding.homeModeProgress.setProgress(0);
        dataBinding.awayModeProgress.setVisibility(View.INVISIBLE);
        dataBinding.awayModeProgress.setProgress(0);
        dataBinding.sleepModeProgress.setVisibility(View.INVISIBLE);
        dataBinding.sleepModeProgress.setProgress(0);
    }

    private void turnAllHouseModeBtnOff() {
        dataBinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
        dataBinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
        dataBinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
    }

    /**
     * Sets the images for the given mode and posts a code to GatewayMainPageActivity: HOME 0x01,
     * SLEEP 0x02, AWAY 0x04, and NORMAL keeps 0.
     */
    private void setupHouseModeImage(HouseMode houseMode) {

        int houseModeValue = 0;

        switch (houseMode) {
            case HOME:
                dataBinding.houseModeHome.setBackgroundResource(R.drawable.modehome);
                dataBinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
                dataBinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
                houseModeValue = 0x01;
                break;
            case AWAY:
                dataBinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
                dataBinding.houseModeAway.setBackgroundResource(R.drawable.modeaway);
                dataBinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
                houseModeValue = 0x04;
                break;
            case SLEEP:
                dataBinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
                dataBinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
                dataBinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep);
                houseModeValue = 0x02;
                break;
            case NORMAL:
                dataBinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
                dataBinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
                dataBinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
                break;
        }

        EventMessage message = new EventMessage(HouseModeWithHotkeyFragment.class.getName(),
                GatewayMainPageActivity.class.getName());
        message.putInt("houseMode", houseModeValue);
        EventBus.getDefault().post(message);

        // Called both from the stop event and from pushes, so any ring left by
        // startCircularProgress is cleared either way.
        closeCircularProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HOTKEY_DETAIL) {
            // Reloads hotkeys on return from the detail page, whatever the result code; the finish
            // event then rebuilds the grid.
            viewModel.reGetHotkeyData();
        }
    }

    @Override
    public void onResume() {
        // Removing before setting keeps the fragment registered once, since onCreateView has
        // already set it before the first resume.
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        initUpdateStatusListener();
        super.onResume();
    }

    @Override
    public void onStop() {
        // The house-mode listener is removed here and set again in onResume, so house-mode pushes
        // are received again after a stop and resume without recreating the view.
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
        unRegisterUpdateStatusListener();
        // Closes any dialog still open and drops a pending delayed show, so no dialog appears
        // after the fragment stops.
        dismissLoadingDialog();
        super.onStop();
    }

    @Override
    public void dismissLoadingDialog() {
        // The pending runnable is removed between the two dismissals, so a loading dialog not yet
        // shown will not appear later.
        if (transparentBlackDialog != null && transparentBlackDialog.isShowing()) {
            transparentBlackDialog.dismiss();
        }
        dialogHandler.removeCallbacks(dialogRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The view-lifecycle observers end with the view; this removes any observers owned by the
        // fragment itself on the activity-scoped model.
        mainPageViewModel.setPushStatusFail.removeObservers(this);
        mainPageViewModel.setPushStatusEvent.removeObservers(this);

        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
            mRecyclerViewDragDropManager.release();
        }

        // Releases the whole wrapper chain built by createWrappedAdapter.
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
        }

        super.onDestroy();
    }

    @Override
    public void onChange(String registration_id, int houseMode) {
        // Pushes for other cameras are ignored; a match updates the images, posts the mode to the
        // gateway page and stores the new status in the view model.
        if (registration_id.equals(cd.camId)) {
            setupHouseModeImage(viewModel.convertHouseModeToValue(houseMode));
            viewModel.changeHouseModeStatus(houseMode);
        }
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] data, ZwaveDeviceUpdateListener.DeviceType type) {
        // Types and states are compared by ordinal; the two checks are separate, so one callback
        // can both refresh the grid and reconnect.
        if(type.ordinal() == ZwaveDeviceUpdateListener.DeviceType.HOTKEY_UPDATE.ordinal()){
            // The refresh is posted 100 ms later through a view, so it runs on the main thread
            // even if the callback came from another thread.
            dataBinding.addhotkey.postDelayed(()->{
                notifyOnDataSetChange();
            }, 100);
        }

        if(state.ordinal() == ZwaveDeviceUpdateListener.UpdateState.RECONNECT.ordinal()){
            // On RECONNECT a new connection task with the current authority is started on the main
            // thread, the same way initUpdateStatusListener opens one.
            dataBinding.houseModeHome.post(()->{
                CamreaConnecttionTask task = new CamreaConnecttionTask();
                task.setAuthority(viewModel.getCurrentAuthority());
                task.execute(viewModel.getCurrentCameraDataFromRealm());
            });
        }
    }
}
