/*
 * Runs the screen that shows the current camera's house mode (home, away, sleep) and its hotkeys,
 * and lets permitted users add, edit, delete, open and drag hotkeys. onCreate sets up the view
 * model and binding, starts loading hotkey data, then attaches the LiveData observers in
 * observeLiveData; those observers rebuild the draggable grid, open dialogs and swap house mode
 * images as the view model reports events. Dialog buttons call back into the view model, whose
 * status LiveData then refreshes the grid and the empty-state layout. Outside events arrive
 * through onChange (house mode pushes) and deviceUpdateStatus (device updates), and pressing back
 * returns the current house mode to the caller.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.cydenex.mCamView2.databinding.ActivityHouseModeWithHotkeyBinding;
import com.cydenex.mCamView2.databinding.HotkeyInitDialogBinding;
import com.cydenex.mCamView2.hotkey.HotkeyDragAdapter;
import com.cydenex.mCamView2.hotkey.HotkeyGridViewAdapter;
import com.cydenex.mCamView2.hotkey.HotkeyViewPagerAdapter;
import com.cydenex.mCamView2.hotkey.HouseMode;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.utility.CameraTask.CamreaConnecttionTask;
import com.cydenex.utility.CameraTask.SetHouseModePushAsyncTask;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.EditTextLimitWatcher;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import java.util.ArrayList;
import java.util.List;

public class HouseModeWithHotkey extends FragmentActivity implements C2DMMessageReceiver.OnHouseModeChangeListener, ZwaveDeviceUpdateListener.UpdateListener {
    /**
     * Request code for HotkeyMainPage. onActivityResult reloads hotkey data whenever this code
     * comes back, whatever the result code is.
     */
    private static final int HOTKEY_DETAIL = 188;
    /**
     * Limit in bytes, not characters. A name is rejected once its byte length reaches this value,
     * so at most 23 bytes are accepted; for example, 8 characters that each take 3 bytes make 24
     * bytes and are refused.
     */
    private final int MAX_HOTKEY_LEN = 24;
    private ActivityHouseModeWithHotkeyBinding databinding;
    private HouseModeWithHotkeyViewModel viewModel;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    /**
     * Adapter produced by the drag manager. This is the one the RecyclerView must hold, and
     * onDestroy releases it.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    /**
     * Inner adapter that reads hotkeys from the view model. It is replaced each time
     * initDraggableHotkeyView runs.
     */
    private HotkeyDragAdapter adatper;
    /**
     * Same list instance given to the view pager adapter in onCreate, so views appended here are
     * what the pager shows after it is notified.
     */
    private List<View> mViewList = new ArrayList<View>();
    /**
     * Camera record read once in onCreate; its function_bits decide whether sequencer-only
     * behaviour applies. Some methods read a fresh copy from the view model instead.
     */
    private CameraData cd;
    private CustomProgressDialog loadingDialog;
    private CustomProgressDialog transparentBlackDialog;
    /**
     * Main-thread handler used only to delay and cancel dialogRunnable.
     */
    private Handler dialogHandler = new Handler();
    /**
     * Shows the loading dialog only if it is not already up, so a late or repeated post cannot
     * stack it.
     */
    private Runnable dialogRunnable  = () -> {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: cd must be set before any observer or lifecycle callback reads
        // cd.function_bits.
        super.onCreate(savedInstanceState);
        // Tablets get sensor-driven landscape; phones are locked to portrait.
        if (SplashScreen.isTablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewModel = new ViewModelProvider(this).get(HouseModeWithHotkeyViewModel.class);
        databinding = DataBindingUtil.setContentView(this, R.layout.activity_house_mode_with_hotkey);
        // The pager adapter is given mViewList itself, so later additions to the list reach the
        // pager.
        databinding.hotkeyViewpager.setAdapter(new HotkeyViewPagerAdapter(mViewList));
        databinding.setViewModel(viewModel);
        cd = viewModel.getCurrentCameraDataFromRealm();
        // Static registration. It is removed only in onStop when the activity is finishing.
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
        initLoadingDialog();
        // Starts the hotkey load; the getHotkeyFinish observer later builds the grid from the
        // result.
        viewModel.initHotkeyData();
        initBackBtn();
        checkUserAuth();
        observeLiveData();
    }

    /**
     * Runs on every onResume. It opens a camera connection with the current authority and
     * registers for device update callbacks, but only when the camera supports the hotkey
     * sequencer; otherwise it does nothing.
     */
    private void initUpdateStatusListener() {
        if (CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
            CamreaConnecttionTask cct = new CamreaConnecttionTask();
            cct.setAuthority(viewModel.getCurrentAuthority());
            cct.execute(viewModel.getCurrentCameraDataFromRealm());
            ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        }
    }

    /**
     * Mirror of initUpdateStatusListener, with the same sequencer check: it stops the camera
     * connection and unregisters from device updates.
     */
    private void unRegisterUpdateStatusListener() {
        if (CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
            new StopCameraConnecttion().execute(cd);
            ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        }
    }

    /**
     * Creates two dialogs: a transparent dimming dialog that appears at once and a loading dialog
     * that appears after a delay.
     */
    private void initLoadingDialog() {
        loadingDialog = CustomProgressDialog.customProgressDialog.createDialog(this);
        transparentBlackDialog = CustomProgressDialog.customProgressDialog.transparentBlackDialog(this);
    }

    /**
     * Shows the big add placeholder when there are no hotkeys and the grid otherwise. Users who
     * cannot manage hotkeys skip this, so both views keep their layout visibility.
     */
    private void checkHasNullHotkey() {
        if (viewModel.checkSupportManagementAndCanSet()) {
            if (viewModel.getTotalHotkey().size() > 0) {
                databinding.bigAddLayout.setVisibility(View.GONE);
                databinding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                databinding.bigAddLayout.setVisibility(View.VISIBLE);
                databinding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void observeLiveData() {
        //check is needing to set house mode push event
        viewModel.getHotkeyFinish.observe(this, isSuccess -> {
            CameraData cd = viewModel.getCurrentCameraDataFromRealm();
            // push_event >> 8 keeps the second-lowest byte; for example, 0x0100 gives 0x01. When
            // Utility.byteToBit reports index 0 of that byte as unset, the house mode push event
            // is registered before the grid is built.
            if (!Utility.byteToBit((byte) (cd.push_event >> 8)).get(0)) {
                setHousePushEvent();
            }
            // Rebuilt on every load completion, including reloads from reGetHotkeyData after the
            // detail page returns.
            initDraggableHotkeyView();
            checkHasNullHotkey();
        });
        viewModel.getHouseModeAnimationStartEvent().observe(this, this::startCircularProgress);
        viewModel.getHouseModeAnimationStopEvent().observe(this, this::setupHouseModeImage);
        viewModel.controlHouseModeFailEvent.observe(this, callbackData -> {
            Log.i(HouseModeWithHotkey.class.getSimpleName(), "controlHouseModeFailEvent responseCode:" + callbackData.responseCode + ",reason:" + callbackData.failReason);
            // 20: remote pass error
            if (callbackData.hasFailCode && callbackData.failReason == 20) {
                new AlertCustomDialog(this)
                        .setTitle(R.string.error)
                        .setMessage(R.string.fail_code_remote_pass_error)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelButtonGone()
                        .create().show();
            }
        });
        viewModel.getActionHotkeyEvent().observe(this, clickHotkey -> {
            String operation;
            // On sequencer cameras, bit 0 of added_function picks the wording; for example,
            // added_function 3 gives 3 & 1 = 1, so the toast reads "Stop Hotkey". On other cameras
            // it always reads "Do Hotkey".
            if (CameraUtils.isSupportHotkeySequencer(cd.function_bits) && ((clickHotkey.getAdded_function() & 1) == 1)) {
                operation = "Stop Hotkey";
            } else {
                operation = "Do Hotkey";
            }
            Toast.makeText(this, operation+": "+clickHotkey.getHotkeyName(), Toast.LENGTH_SHORT).show();
            // Only sequencer cameras redraw the grid after a hotkey action.
            if (CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                adatper.notifyDataSetChanged();
            }
        });
        viewModel.getAddHotkeyEvent().observe(this, isSuccess -> {
            // at most 60 hotkeys and scenes together
            if (viewModel.getTotalHotkeyAndSceneNum()<60) {
                showAddHotkeyDialog();
            } else {
                new AlertCustomDialog(this)
                        .setTitle(R.string.exceeded_the_maximum_number_of_scene_hotkey)
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                            // do nothing
                        })
                        .create().show();
            }

            checkHasNullHotkey();
        });
        viewModel.getEditHotkeyEvent().observe(this, this::showHotkeyEditDialog);
        viewModel.getEditHotkeyDetailEvent().observe(this, this::goHotkeyDetailPage);
        viewModel.getDeleteHotkeyEvent().observe(this, hotkeyInfo -> {
            showHotkeyDeleteDialog(hotkeyInfo);
        });
        // SUCCESS shows nothing, and each failure kind gets its own message. The grid and
        // empty-state layout refresh in every case.
        viewModel.addHotkeyStatus.observe(this, addState -> {
            if (addState != HouseModeWithHotkeyViewModel.ADDSTATE.SUCCESS) {
                if(addState == HouseModeWithHotkeyViewModel.ADDSTATE.SAMEHOTKEY){
                    showHotkeyAddFailedDialog(getResources().getString(R.string.hotkeynamecannotbethesame));
                }else if (addState == HouseModeWithHotkeyViewModel.ADDSTATE.SAMESCENE){
                    showHotkeyAddFailedDialog(getResources().getString(R.string.scenenamecannotbethesame));
                }else if (addState== HouseModeWithHotkeyViewModel.ADDSTATE.FAIL) {
                    showHotkeyAddFailedDialog(getResources().getString(R.string.add_hotkey_failed));
                }
            }
            notifyOnDataSetChange();
            checkHasNullHotkey();
        });
        // States other than SUCCESS and FAIL only re-check the empty-state layout.
        viewModel.deleteHotkeyStatus.observe(this, state -> {
            if (state == HouseModeWithHotkeyViewModel.STATE.SUCCESS) {
                notifyOnDataSetChange();
            } else if (state == HouseModeWithHotkeyViewModel.STATE.FAIL){
                Toast.makeText(this, "Delete hotkey fail", Toast.LENGTH_SHORT).show();
            }
            checkHasNullHotkey();
        });
        viewModel.editHotkeyFinish.observe(this, isSuccess -> {
            notifyOnDataSetChange();
        });
        // Only FAIL is acted on; any other state is ignored here.
        viewModel.getChangeHouseModeStatus().observe(this, state -> {
            switch (state) {
                case FAIL:
                    Toast.makeText(this, getString(R.string.zwave_operation_failed), Toast.LENGTH_SHORT).show();
                    break;
            }
        });

    }

    /**
     * Reads a fresh camera record and checks the network first. The push task runs only when
     * online, and the view model records the push event only if the task reports success; when
     * offline, nothing is retried.
     */
    private void setHousePushEvent() {
        //set house mode push event
        CameraData cd = viewModel.getCurrentCameraDataFromRealm();
        SetHouseModePushAsyncTask setHousePushModeAsyncTask = new SetHouseModePushAsyncTask();
        setHousePushModeAsyncTask.setCallBack(isSuccess -> {
            if (isSuccess) {
                viewModel.updateHouseModePushEvent();
            }
        });

        NetworkManager nwm = new NetworkManager(isOnline -> {
            if (isOnline) {
                setHousePushModeAsyncTask.execute(cd);
            }
        });
        nwm.checkNetwork();
    }

    /**
     * Runs once in onCreate: users without management rights never see the add and edit buttons.
     */
    private void checkUserAuth() {
        if (!viewModel.checkSupportManagementAndCanSet()) {
            databinding.addhotkey.setVisibility(View.GONE);
            databinding.edithotkey.setVisibility(View.GONE);
        }
    }

    /**
     * Clears any previous selection, then selects this hotkey by ID and sets the source flag in
     * the view model before opening HotkeyMainPage. The return is handled in onActivityResult
     * under HOTKEY_DETAIL.
     */
    private void goHotkeyDetailPage(HotkeyInfo hotkeyInfo) {
        viewModel.deSelectHotkeyInfo();
        viewModel.selectHotkeyInfo(hotkeyInfo.getHotkeyID());
        viewModel.setSceneThenPageSouse2Hotkey(true);
        Intent intent = new Intent();
        intent.setClass(this, HotkeyMainPage.class);
        startActivityForResult(intent, HOTKEY_DETAIL);
    }

    private void initBackBtn() {
        databinding.exit.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Hands the current house mode back in the "houseMode" extra with RESULT_OK. setResult has to
     * come before finish for the caller to receive it.
     */
    @Override
    public void onBackPressed() {
        viewModel.deSelectHotkeyInfo();

        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        int houseMode = viewModel.getCurrentHouseModeValue();
        bundle.putInt("houseMode", houseMode);
        returnIntent.putExtras(bundle);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.push_up_out, R.anim.push_down_out);
        super.onBackPressed();
    }

    /**
     * Deletion starts only on "yes"; the outcome arrives later through deleteHotkeyStatus.
     */
    private void showHotkeyDeleteDialog(HotkeyInfo hotkeyInfo) {
        new AlertCustomDialog(this)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.do_you_want_delete_hotkey) + hotkeyInfo.getHotkeyName() + " ?")
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    viewModel.deleteHotKeyItem(hotkeyInfo.getHotkeyID());
                })
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    //do nothing
                })
                .create().show();
    }

    /**
     * Builds the add dialog from the shared hotkey_init_dialog layout, with a random starting
     * colour that the preview swatch mirrors.
     */
    private void showAddHotkeyDialog() {
        LayoutInflater inflater = LayoutInflater.from(HouseModeWithHotkey.this);
        final View dialogLayout = inflater.inflate(R.layout.hotkey_init_dialog, null);

        HotkeyInitDialogBinding dialogBinding = DataBindingUtil.bind(dialogLayout);
        dialogBinding.setViewModel(viewModel);
        // French locales get a smaller, fixed "choose colour" label size.
        if (getResources().getConfiguration().locale.getLanguage().contains("fr")) {
            dialogBinding.chooseColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        dialogBinding.hotkeyNameEditText.addTextChangedListener(new EditTextLimitWatcher(this, dialogBinding.hotkeyNameEditText));
        dialogBinding.colorPicker.setOnColorChangeListener((color) -> {
            dialogBinding.colorDisplay.setBackgroundColor(color);
        });
        int randColor = viewModel.getRandomColor();
        dialogBinding.colorPicker.setColor(randColor);
        dialogBinding.colorDisplay.setBackgroundColor(randColor);
        // The button listeners here are empty placeholders; the real positive handler is attached
        // after show().
        AlertCustomDialog dialog = new AlertCustomDialog(this)
                .setView(dialogLayout)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                    // do nothing
                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
                    // do nothing
                })
                .create();
        dialog.show();
        // The positive button is fetched after show() and given its own click listener, so failed
        // checks leave the dialog open. It is dismissed only after a successful create.
        Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveBtn.setOnClickListener(l -> {
            // An empty name only swaps the hint text; the dialog stays open.
            if (dialogBinding.hotkeyNameEditText.getText().toString().isEmpty()) {
                dialogBinding.hotkeyNameEditText.setHint(getResources().getString(R.string.video_password_cant_empty));
            } else {
                String hotkeyName = dialogBinding.hotkeyNameEditText.getText().toString();
                int origNameLen = hotkeyName.getBytes().length;
                if(MAX_HOTKEY_LEN <= origNameLen ) {
                    showHotkeyAddFailedDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));

                } else {
                    // A hotkey is created only when checkSceneHotkeyName returns false. When it
                    // returns true, nothing is created here and the dialog stays open.
                    if (!viewModel.checkSceneHotkeyName(hotkeyName)){
                        int color = dialogBinding.colorPicker.getColor();
                        viewModel.createHotkey(hotkeyName, color);
                        // Refreshes the grid at once; the add outcome also comes back through
                        // addHotkeyStatus.
                        notifyOnDataSetChange();
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    private void showHotkeyAddFailedDialog(String errorMsg) {
        new AlertCustomDialog(this)
                .setTitle(getResources().getString(R.string.add_hotkey_failed))
                .setMessage(errorMsg)
                .setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                    // do nothing
                })
                .create().show();
    }

    /**
     * Reuses the add layout, retitled, with the subtitle hidden but still taking space, and
     * pre-filled with the hotkey's current name and colour.
     */
    private void showHotkeyEditDialog(HotkeyInfo hotkeyInfo) {
        LayoutInflater inflater = LayoutInflater.from(HouseModeWithHotkey.this);
        final View dialogLayout = inflater.inflate(R.layout.hotkey_init_dialog, null);

        HotkeyInitDialogBinding dialogBinding = DataBindingUtil.bind(dialogLayout);
        dialogBinding.setViewModel(viewModel);
        dialogBinding.hotkeyDialogTitle.setText(getResources().getString(R.string.edit_hotkey));
        dialogBinding.hotkeyDialogSubtitle.setVisibility(View.INVISIBLE);
        dialogBinding.hotkeyNameEditText.setText(hotkeyInfo.getHotkeyName());
        if (getResources().getConfiguration().locale.getLanguage().contains("fr")) {
            dialogBinding.chooseColor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        dialogBinding.hotkeyNameEditText.addTextChangedListener(new EditTextLimitWatcher(this, dialogBinding.hotkeyNameEditText));
        dialogBinding.colorPicker.setColor(hotkeyInfo.getBackgroundColor());
        dialogBinding.colorDisplay.setBackgroundColor(hotkeyInfo.getBackgroundColor());
        dialogBinding.colorPicker.setOnColorChangeListener((color) -> {
            dialogBinding.colorDisplay.setBackgroundColor(color);
        });
        AlertCustomDialog dialog = new AlertCustomDialog(this)
                .setView(dialogLayout)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                    // do nothing
                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
                    // do nothing
                })
                .create();
        dialog.show();
        Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveBtn.setOnClickListener(l -> {
            if (dialogBinding.hotkeyNameEditText.getText().toString().isEmpty()) {
                dialogBinding.hotkeyNameEditText.setHint(getResources().getString(R.string.video_password_cant_empty));
            } else {
                String hotkeyName = dialogBinding.hotkeyNameEditText.getText().toString();
                int origNameLen = hotkeyName.getBytes().length;
                if(MAX_HOTKEY_LEN <= origNameLen ) {
                    showHotkeyAddFailedDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));

                } else {
                    // Both the old and new names are passed, so the name check can tell a rename
                    // apart from keeping the same name.
                    if (!viewModel.checkSceneHotkeyNameForEdit(hotkeyInfo.getHotkeyName(), hotkeyName)){
                        int color = dialogBinding.colorPicker.getColor();
                        viewModel.editHotkey(hotkeyInfo.getHotkeyID(), hotkeyName, color);
                        notifyOnDataSetChange();
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    private void initHotkeyView() {
        // Eight hotkeys per page, rounded up: 17 hotkeys give 17 / 8 = 2 with remainder 1, so 3
        // pages; 16 give 2 pages; 0 give none.
        int pages = viewModel.getTotalHotkey().size() % 8 == 0 ? viewModel.getTotalHotkey().size() / 8 : viewModel.getTotalHotkey().size() / 8 + 1;
        for (int i = 0; i < pages; i++) {
            GridView gv = new GridView(this);
            // Each page is a two-column GridView whose adapter receives its page index. Pages are
            // appended to mViewList without clearing it first.
            HotkeyGridViewAdapter hgva = new HotkeyGridViewAdapter(this, i, viewModel);
            gv.setAdapter(hgva);
            gv.setClickable(true);
            gv.setFocusable(true);
            gv.setNumColumns(2);
            hgva.notifyDataSetChanged();
            mViewList.add(gv);
        }
        databinding.hotkeyViewpager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Releases any previous drag manager before making a new one, so rebuilding after a reload
     * does not leave the old one attached.
     */
    private void initDraggableHotkeyView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
            mRecyclerViewDragDropManager.release();
        }
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only after a 750 ms long press, never on a plain move.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(750);

        // setup dragging item effects (NOTE: DraggableItemAnimator is required)
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(1.3f);
        mRecyclerViewDragDropManager.setDraggingItemRotation(0f);

        // Wrap adapter
        adatper = new HotkeyDragAdapter(viewModel);
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(adatper);
        final DraggableItemAnimator animator = new DraggableItemAnimator();

        databinding.recyclerView.setLayoutManager(layoutManager);
        databinding.recyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        databinding.recyclerView.setItemAnimator(animator);
        // Attached only after the wrapped adapter and animator are set on the RecyclerView.
        mRecyclerViewDragDropManager.attachRecyclerView(databinding.recyclerView);

        adatper.notifyDataSetChanged();
    }

    /**
     * Both adapters are null until the first grid build, for example when a device update arrives
     * before the data has loaded; hence the checks.
     */
    private void notifyOnDataSetChange() {
        if (mWrappedAdapter != null) {
            mWrappedAdapter.notifyDataSetChanged();
        }
        if (adatper != null) {
            adatper.notifyDataSetChanged();
        }
    }

    /**
     * Dims all three mode buttons, then shows a half-filled progress ring on the chosen mode. Any
     * other mode, such as NORMAL, only dims.
     */
    private void startCircularProgress(HouseMode choose) {
        turnAllHouseModeBtnOff();
        switch (choose) {
            case HOME:
                databinding.homeModeProgress.setVisibility(View.VISIBLE);
                databinding.homeModeProgress.setProgress(50);
                break;
            case AWAY:
                databinding.awayModeProgress.setVisibility(View.VISIBLE);
                databinding.awayModeProgress.setProgress(50);
                break;
            case SLEEP:
                databinding.sleepModeProgress.setVisibility(View.VISIBLE);
                databinding.sleepModeProgress.setProgress(50);
                break;
        }
    }

    /**
     * Dims the screen at once but delays the loading dialog by 1.5 s. dismissLoadingDialog cancels
     * that pending show.
     */
    private void startLoadingDialog() {
        if (transparentBlackDialog != null && !transparentBlackDialog.isShowing()){
            transparentBlackDialog.show();
        }
        // show the loading dialog only after a delay
        dialogHandler.postDelayed(dialogRunnable, 1500);
    }

    /**
     * Hides all three rings and resets them to 0, so the next start begins from an empty state.
     */
    private void closeCircularProgress() {
        databinding.homeModeProgress.setVisibility(View.INVISIBLE);
        databinding.homeModeProgress.setProgress(0);
        databinding.awayModeProgress.setVisibility(View.INVISIBLE);
        databinding.awayModeProgress.setProgress(0);
        databinding.sleepModeProgress.setVisibility(View.INVISIBLE);
        databinding.sleepModeProgress.setProgress(0);
    }

    private void turnAllHouseModeBtnOff() {
        databinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
        databinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
        databinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
    }

    /**
     * Lights only the chosen mode, while NORMAL leaves all three off. Every case ends by clearing
     * the progress rings.
     */
    private void setupHouseModeImage(HouseMode houseMode) {
        switch (houseMode) {
            case HOME:
                databinding.houseModeHome.setBackgroundResource(R.drawable.modehome);
                databinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
                databinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case AWAY:
                databinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
                databinding.houseModeAway.setBackgroundResource(R.drawable.modeaway);
                databinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case SLEEP:
                databinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
                databinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
                databinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep);
                break;
            case NORMAL:
                databinding.houseModeHome.setBackgroundResource(R.drawable.modehome_n);
                databinding.houseModeAway.setBackgroundResource(R.drawable.modeaway_n);
                databinding.houseModeSleep.setBackgroundResource(R.drawable.modesleep_n);
                break;
        }
        closeCircularProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == HOTKEY_DETAIL) {
            // Reloading fires getHotkeyFinish again, which rebuilds the grid with any changes made
            // on the detail page.
            viewModel.reGetHotkeyData();
        }
    }

    @Override
    protected void onResume() {
        // Called before super.onResume on each resume, so the camera connection is reopened each
        // time the screen returns.
        initUpdateStatusListener();
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Listeners are released only when the activity is really finishing; a plain stop keeps
        // them registered. Dialogs are dismissed on every stop.
        if (isFinishing()) {
            C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
            unRegisterUpdateStatusListener();
        }
        dismissLoadingDialog();
        super.onStop();
    }

    private void dismissLoadingDialog() {
        if (transparentBlackDialog != null && transparentBlackDialog.isShowing()){
            transparentBlackDialog.dismiss();
        }
        // Removes a pending delayed show, so the loading dialog cannot appear after the screen has
        // stopped.
        dialogHandler.removeCallbacks(dialogRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any drag in progress and frees the drag manager, then releases the whole adapter
        // wrapper chain.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
            mRecyclerViewDragDropManager.release();
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
        }

        super.onDestroy();
    }

    @Override
    public void onChange(String cId, int houseMode) {
        Log.e("devuser", "onChange");
        // Pushes for other cameras are ignored. Only a matching camId updates the images and the
        // view model's mode status.
        if (cId.equals(viewModel.getCurrentCameraDataFromRealm().camId)) {
            Log.e("devuser", "inin onChange");
            setupHouseModeImage(viewModel.convertHouseModeToValue(houseMode));
            viewModel.changeHouseModeStatus(houseMode);
        }
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState updateState, byte[] eventbytes, ZwaveDeviceUpdateListener.DeviceType deviceType) {
        // HOTKEY_UPDATE refreshes the grid 100 ms later. Posting through a view runs the work on
        // the main thread.
        if(deviceType == ZwaveDeviceUpdateListener.DeviceType.HOTKEY_UPDATE) {
            databinding.addhotkey.postDelayed(this::notifyOnDataSetChange, 100);
        }
        // RECONNECT opens a new camera connection on the main thread with the current authority.
        if(updateState == ZwaveDeviceUpdateListener.UpdateState.RECONNECT) {
            databinding.houseModeHome.post(() -> {
                CamreaConnecttionTask cct = new CamreaConnecttionTask();
                cct.setAuthority(viewModel.getCurrentAuthority());
                cct.execute(viewModel.getCurrentCameraDataFromRealm());
            });
        }
    }
}
