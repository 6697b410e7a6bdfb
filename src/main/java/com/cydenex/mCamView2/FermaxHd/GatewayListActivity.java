/*
 * Shows the user's gateways as a horizontal list, pages between home entries with buttons, and
 * lets the user add, log out of or delete a home, or open a selected home's main or hotkey page.
 * Clicking a home checks the network and model, selects it, then either asks for credentials or
 * requests gateway info. View-model LiveData events then drive login success, authority routing,
 * errors and admin password changes. mainHandler runs the last step: message 1 does the
 * default-admin check and message 0 opens the main page. Push settings live in the shared
 * ZwaveShareData map, persisted as one serialized SharedPreferences string.
 */
package com.cydenex.mCamView2.FermaxHd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.Fragments.EventMessage;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.HDMainPageActivity;
import com.cydenex.mCamView2.HouseModeWithHotkey;
import com.cydenex.mCamView2.INetworkAvailableObserver;
import com.cydenex.mCamView2.Information;
import com.cydenex.mCamView2.IngelecCameraListAdapter;
import com.cydenex.mCamView2.NetworkManager;
import com.cydenex.mCamView2.NewUseForItemlAddCameraCustomSelect;
import com.cydenex.mCamView2.ObjectSerializer;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.FermaxHdGatewayListBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraTask.UnregisterPushSettingTask;
import com.cydenex.utility.CameraTask.UpdateNetworkInterfaceCard;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.RegisterHouseModeClass;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GatewayListActivity extends SVBaseActivity implements INetworkAvailableObserver {

    /**
     * Three request codes share the value 17, so returns from the home main page and the hotkey
     * page are all handled by the GATEWAY_MAIN_PAGE_ACTIVITY_REQ_CODE case in onActivityResult.
     */
    private static final int GATEWAY_MAIN_PAGE_ACTIVITY_REQ_CODE = 17;
    private static final int NEW_HOME_MAIN_PAGE_ACTIVITY_REQ_CODE = 17;
    private static final int HOTKEY_MAIN_PAGE_ACTIVITY_REQ_CODE = 17;
    private static final int ADD_CAMERA_REQ_CODE = 16;


    FermaxHdGatewayListBinding binding;
    NewHomeListPageViewModel viewModel;
    /**
     * Process-wide singleton; the maps and lists changed here are seen by other screens that use
     * the same instance.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();
    String _TAG = "FermaxGatewayListActivity";
    /**
     * When true, a successful login waits 200 ms (message 1) before onLoginSuccess; when false,
     * onLoginSuccess runs at once. Nothing in the code shown sets it to true.
     */
    private boolean isCheckLocalSearch = false;
    /**
     * Key under which the per-home image path map is nested inside nodeID_map, so it is saved and
     * loaded together with the push settings.
     */
    String home_info_image_key = "home_info_iamge_path";
    /**
     * Runs on the looper of the thread that builds the activity, so both steps below touch views
     * and start activities on the UI thread.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Log.i(_TAG, "handleMessage: msg.what = " + msg.what);
            switch (msg.what) {
                // Message 0 is sent once login is fully done (directly, after the default-admin
                // notice, or after an admin change succeeds).
                case 0:
                    dismissAllLoadingDialog();
                    gotoNewHomeMainPage();
                    break;
                // Message 1 comes from startLocalSearchTimer after its 200 ms delay.
                case 1:
                    onLoginSuccess();
                    break;
                default:
                    break;
            }
        }
    };

    private LinearLayoutManager manager;
    /**
     * camId of the home last opened. onActivityResult uses it to scroll back to that home; empty
     * means no home was selected.
     */
    private String gotoCamId = "";

    @Override
    protected void onResume() {
        // Redraws rows on return so status changes made while another page was in front become
        // visible.
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SplashScreen.isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.fermax_hd_gateway_list);

        // Loads the serialized settings map. The default value is a serialized empty map, so a
        // first run deserializes to an empty map instead of failing on a missing key.
        SharedPreferences setting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
        try {
            shareData.nodeID_map = (Map) ObjectSerializer.deserialize(setting.getString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize(new HashMap<String, String>())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Covers a failed or null deserialization so later get/put calls have a map to work on.
        if (shareData.nodeID_map == null) {
            shareData.nodeID_map = new HashMap<>();
        }
        shareData.home_info_image_path_map = shareData.nodeID_map.get(home_info_image_key);

        // On first run the image path map is created, nested under its key, and saved at once so
        // it exists in storage from then on.
        if (shareData.home_info_image_path_map == null) {
            shareData.home_info_image_path_map = new HashMap<>();
            shareData.nodeID_map.put(home_info_image_key, shareData.home_info_image_path_map);
            writeSettingsToFile();
        }
        binding.logoImg.setVisibility(View.INVISIBLE);
        viewModel = new ViewModelProvider(this).get(NewHomeListPageViewModel.class);
        manager = new LinearLayoutManager(this);
        // Horizontal layout; together with the blocked touch listener, items are changed only by
        // the next/previous buttons and programmatic scrolls.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(new IngelecCameraListAdapter(viewModel));
        // Returning true consumes every touch, so the user cannot swipe the list.
        // smoothScrollToPosition and scrollToPosition still move it.
        binding.recyclerView.setOnTouchListener((v, event) -> {
            return true;
        });
        viewModel.getUnSortCameraList();
        viewModel.startAutoRefreshCameraStatus();
        // With no cameras, only the first-add button is visible. The refresh observer restores the
        // normal layout once the list has entries.
        if (viewModel.getUnSortCameraList().size() == 0) {
            binding.recyclerViewLayout.setVisibility(View.INVISIBLE);
            binding.addCameraBtn.setVisibility(View.INVISIBLE);
            binding.functionLayout.setVisibility(View.INVISIBLE);
            binding.gatewayNameText.setVisibility(View.INVISIBLE);
            binding.camlistFirstAdd.setVisibility(View.VISIBLE);
        }
        initClickListeners();
        initObserveListeners();
        initSharedPreferences();
        // A launch from a push notification carries extras; gotoPushEvent ignores bundles without
        // isHdPush set.
        if (getIntent() != null && getIntent().getExtras() != null) {
            gotoPushEvent(getIntent().getExtras());
        }
    }

    /**
     * Opens the home tied to a pushed camera. A home entry is one whose camId equals its homeId,
     * ignoring case. If the pushed camera is a sub-camera, its home is found by homeId and
     * selected. The main page opens whenever the pushed camera itself was found, even if its home
     * lookup returns null.
     */
    private void gotoPushEvent(Bundle bundle) {
        boolean isHdPush = bundle.getBoolean("isHdPush", false);
        if (isHdPush) {
            CameraData cameraData = (CameraData) bundle.getSerializable("CameraData");
            if (cameraData != null) {
                CameraInfo cameraInfo = viewModel.getCameraList().where().equalTo("camId", cameraData.camId).findFirst();
                if (cameraInfo != null) {
                    if (cameraInfo.getCamId().equalsIgnoreCase(cameraInfo.getHomeId())) {
                        viewModel.selectCameraInfo(cameraInfo);
                    } else {
                        cameraInfo = viewModel.getCameraList().where().equalTo("camId", cameraInfo.getHomeId()).findFirst();
                        if (cameraInfo != null) {
                            viewModel.selectCameraInfo(cameraInfo);
                        }
                    }
                    gotoNewHomeMainPageWithBundle(bundle);
                }
            }
        }
    }

    private void initObserveListeners() {
        // Each list refresh redraws the adapter and toggles between the empty-state layout and the
        // normal layout.
        viewModel.refreshCameraListEvent.observe(this, unused -> {
            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (viewModel.getUnSortCameraList().size() == 0) {
                binding.recyclerViewLayout.setVisibility(View.INVISIBLE);
                binding.addCameraBtn.setVisibility(View.INVISIBLE);
                binding.functionLayout.setVisibility(View.INVISIBLE);
                binding.gatewayNameText.setVisibility(View.INVISIBLE);
                binding.camlistFirstAdd.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerViewLayout.setVisibility(View.VISIBLE);
                binding.addCameraBtn.setVisibility(View.VISIBLE);
                binding.functionLayout.setVisibility(View.VISIBLE);
                binding.gatewayNameText.setVisibility(View.VISIBLE);
                binding.camlistFirstAdd.setVisibility(View.GONE);
            }
        });
        // Admin, setting or operation authority opens the full main page after a 350 ms delay. Any
        // other authority goes to the hotkey page instead.
        viewModel.getGetUserAuthoritySuccessEvent().observe(this, authority -> {
            dismissAllLoadingDialog();
            if (AuthorityUtils.hasAdminAuthority(authority) || AuthorityUtils.hasSettingAuthority(authority) || AuthorityUtils.hasOperationAuthority(authority)) {
                new Handler().postDelayed(() -> gotoNewHomeMainPage(), 350);

            } else {
                gotoHotkeyMainPage();
            }
        });
        viewModel.getHotkeyDataSuccessEvent.observe(this, unused -> {
            dismissAllLoadingDialog();
            gotoHotkeyMainPage();
        });
        // Login succeeded: either wait for the local search delay or go straight to the
        // default-admin check.
        viewModel.getSuccessEvent.observe(this, unused -> {
                    if (isCheckLocalSearch) {
                        startLocalSearchTimer();
                    } else {
                        onLoginSuccess();
                    }
                }

        );
        viewModel.getTimeOutEvent.observe(this, unused -> {
            dismissAllLoadingDialog();
            showGatewayOfflineDialog();
        });
        // Failures with a fail code show a converted message. For reasons 12 through 17 (over 11
        // and under 18), OK reopens the credential dialog. Failures without one go to
        // selete_show_dialog_type.
        viewModel.getFailEvent.observe(this, failData -> {
            dismissAllLoadingDialog();
            if (failData.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String message = FailCodeConverter.toString(getResources(), failData.failReason);
                new AlertCustomDialog(this).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (failData.failReason > 11 && failData.failReason < 18) {
                        showAuthenticationDialog(viewModel.getSelectCameraInfo().getCameraInfo());
                    }
                }).setCancelButtonGone().create().show();
            } else
                selete_show_dialog_type(failData.failReason);
        });

        // Going through mainHandler message 0 closes the loading dialog and opens the main page,
        // the same way a normal login ends.
        viewModel.setChangeAdminFinish.observe(this, unused -> mainHandler.sendEmptyMessage(0));

        viewModel.setChangeAdminFail.observe(this, failCode -> {
            dismissAllLoadingDialog();
            int stringId;
            // Fail code 5 reports that reading settings failed. Code 4 and every other code report
            // that updating them failed.
            switch (failCode) {
                case 4:
                    stringId = R.string.settings_updated_failed;
                    break;
                case 5:
                    stringId = R.string.get_settings_failed;
                    break;
                default:
                    stringId = R.string.settings_updated_failed;
                    break;
            }
            String message = getResources().getString(stringId);
            new AlertCustomDialog(this).setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> {

            }).setCancelButtonGone().create().show();
        });

        // Raised by the view model when a row is tapped, because the adapter only holds the view
        // model and not this activity.
        viewModel.doClickHomeEvent.observe(this, cInfo -> doClickHomeEvent(cInfo));
    }


    private void initClickListeners() {
        // Result comes back as ADD_CAMERA_REQ_CODE with a serialized CameraData extra.
        binding.addCameraBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtras(new Bundle());
            intent.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            startActivityForResult(intent, ADD_CAMERA_REQ_CODE);
        });
        binding.informationBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, Information.class);
            startActivity(intent);
        });
        binding.nextCamBtn.setOnClickListener(view -> {
            doNextCam();
        });
        binding.previousCamBtn.setOnClickListener(view -> {
            doPreviousCam();
        });

        // Updates the gateway name under the list as it scrolls, using the first visible item.
        // Both branches refresh the name whenever the list is not empty.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int nScrollPos = binding.recyclerView.computeHorizontalScrollOffset();
                if (binding.recyclerView.getChildCount() > 0
                        && binding.recyclerView.getChildAt(0) != null
                        && binding.recyclerView.getChildAt(0).getMeasuredWidth() != 0
                        && (nScrollPos % binding.recyclerView.getChildAt(0).getMeasuredWidth() == 0)) {
                    if (viewModel.getUnSortCameraList().size() > 0)
                        doReflashCameraName(getCurrentCameraInfo());
                } else {
                    if (viewModel.getUnSortCameraList().size() > 0)
                        doReflashCameraName(getCurrentCameraInfo());
                }
            }
        });

        binding.logoutBt.setOnClickListener(view -> {
            doLogoutEvent(getCurrentCameraInfo());
        });
        binding.homeTrashBt.setOnClickListener(view -> {
            doRemoveEvent(getCurrentCameraInfo());
        });
        binding.camlistFirstAdd.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            startActivityForResult(intent, ADD_CAMERA_REQ_CODE);
        });
    }

    /**
     * findFirstVisibleItemPosition returns -1 when nothing is laid out, so the range check turns
     * that, or a stale position past the list end, into null.
     */
    private CameraInfo getCurrentCameraInfo() {
        int currentPos = manager.findFirstVisibleItemPosition();
        if (currentPos < viewModel.getUnSortCameraList().size() && currentPos >= 0) {
            return viewModel.getUnSortCameraList().get(manager.findFirstVisibleItemPosition());
        }
        return null;
    }

    /**
     * Jumps to the next home entry and skips its sub-cameras. Example: list [H1, c1 of H1, H2]
     * with position 0 visible gives next = 1; c1 is not a home, so the loop moves to 2 and stops
     * at H2. If no later home exists, the loop ends at the list size and nothing scrolls.
     */
    private void doNextCam() {
        if (viewModel.getUnSortCameraList().size() <= 1) {
            return;
        }
        int nextPosition = manager.findFirstVisibleItemPosition() + 1;
        if (nextPosition < viewModel.getUnSortCameraList().size()) {
            // Skip sub-cameras until the next home entry
            for (; nextPosition < viewModel.getUnSortCameraList().size(); nextPosition++) {
                CameraInfo cameraInfo = viewModel.getUnSortCameraList().get(nextPosition);
                // A null item also ends the search, so the scroll stops on that position.
                if (cameraInfo == null || cameraInfo.getCamId().equalsIgnoreCase(cameraInfo.getHomeId())) {
                    break;
                }
            }
        }
        if (nextPosition >= viewModel.getUnSortCameraList().size()) {
            return;
        }
        Log.d("EricTest", "doNextCam position:" + nextPosition);
        binding.recyclerView.smoothScrollToPosition(nextPosition);
    }

    /**
     * Mirror of doNextCam. From [H1, c1, H2] with position 2 visible, previous = 1 (c1) is skipped
     * and the loop stops at H1 (0). If no earlier home exists, the loop ends at -1 and the scroll
     * is clamped to 0.
     */
    private void doPreviousCam() {
        if (viewModel.getUnSortCameraList().size() <= 1) {
            return;
        }
        int previousPosition = manager.findFirstVisibleItemPosition() - 1;
        if (previousPosition >= 0 && previousPosition < viewModel.getUnSortCameraList().size()) {
            // Skip sub-cameras until the previous home entry
            for (; previousPosition >= 0; previousPosition--) {
                CameraInfo cameraInfo = viewModel.getUnSortCameraList().get(previousPosition);
                if (cameraInfo == null || cameraInfo.getCamId().equalsIgnoreCase(cameraInfo.getHomeId())) {
                    break;
                }
            }
        }
        Log.d("EricTest", "doPreviousCam position:" + previousPosition);
        binding.recyclerView.smoothScrollToPosition(previousPosition < 0 ? 0 : previousPosition);
    }

    private void doReflashCameraName(CameraInfo cInfo) {
        if (cInfo != null) {
            binding.gatewayNameText.setText(cInfo.getName());
        }
    }

    /**
     * A home with no saved account counts as already logged out and only shows a toast. Otherwise,
     * after confirmation, its controller management is removed and the list refreshed.
     */
    private void doLogoutEvent(CameraInfo cInfo) {
        String message = getResources().getString(R.string.do_you_wanna_logout_this_home) + ": " + cInfo.getName() + " ?";
        if (cInfo.getSave_account() == null) {
            ToastUtil.getInstance().showToast(this, getResources().getString(R.string.this_gateway_is_logged_out));
        } else {

            new AlertCustomDialog(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        viewModel.delectControllorManagement(cInfo.getCamId());
                        viewModel.refreshCameraListEvent.call();
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> {

                    })
                    .setCancelable(false).create().show();
        }
    }

    /**
     * After confirmation, deleteHome removes the home and its data, then the list refreshes and
     * the name label shows whatever is now first visible.
     */
    private void doRemoveEvent(CameraInfo cInfo) {
        new AlertCustomDialog(this).setMessage(R.string.do_you_wanna_delete_this_home)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    deleteHome(viewModel, cInfo.getCamId());
                    viewModel.refreshCameraListEvent.call();
                    if (viewModel.getUnSortCameraList().size() > 0) {
                        doReflashCameraName(getCurrentCameraInfo());
                    }
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {

                })
                .setCancelable(false).create().show();
    }

    /**
     * Connectivity status 0 means no network; the tap is then ignored without any message.
     */
    private void doClickHomeEvent(CameraInfo cInfo) {
        if (NetworkUtil.getConnectivityStatus(this) == 0) {//取得網路狀態是否開啟
            return;
        } else if (!CameraUtils.checkCameraIsVaild(cInfo.getClientModelID())) {
            new AlertCustomDialog(this)
                    .setTitle(R.string.error)
                    .setMessage(R.string.authority_not_allowed)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelButtonGone()
                    .create()
                    .show();
            return;
        }
        // The home must be selected before the login step, because the view model's gateway
        // requests and the later checks all read the selected camera.
        viewModel.selectCameraInfo(cInfo);
        checkAdministratorAndStartGetCameraInfoTask(cInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ADD_CAMERA_REQ_CODE:
                // Stamps the push registration id before the camera is stored. The list refreshes
                // whether or not a camera was added.
                if (resultCode == RESULT_OK) {
                    CameraData cData = (CameraData) data.getExtras().getSerializable("CameraData");
                    if (cData != null) {
                        cData.registerId = SplashScreen.registrationId;
                        viewModel.addCameraInfo(cData);
                        cData.support_zwave = 1;
                    } else {
                        Log.e(_TAG, "onActivityResult, CameraData is NULL!");
                        Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
                viewModel.refreshCameraListEvent.call();
                break;
            // Also reached when the main page or hotkey page finishes, since all three use code
            // 17. The list is scrolled back to the home that was opened, and the name label is
            // updated.
            case GATEWAY_MAIN_PAGE_ACTIVITY_REQ_CODE:
                viewModel.refreshCameraListEvent.call();
                if (gotoCamId != null && !gotoCamId.equals("")) {
                    for (int index = 0; index < viewModel.getUnSortCameraList().size(); index++) {
                        CameraInfo cameraInfo = viewModel.getUnSortCameraList().get(index);
                        if (cameraInfo.getCamId().equalsIgnoreCase(gotoCamId)) {
                            binding.recyclerView.scrollToPosition(index);
                            break;
                        }
                    }
                }
                if (viewModel.getUnSortCameraList().size() > 0) {
                    doReflashCameraName(getCurrentCameraInfo());
                }
                break;
        }
    }

    /**
     * Order matters. The camera data used to unregister push settings is looked up by camId before
     * deleteCameraInfo removes it. The settings map is saved right after the home's entries are
     * dropped from it. The home is then taken off the pending registration list, which is saved
     * again.
     */
    public void deleteHome(NewHomeListPageViewModel viewModel, String camId) {
        shareData.home_info_map.remove(camId);
        shareData.home_info_image_path_map.remove(camId);
        UnregisterPushSettingTask unregisterZwavePushSettingTask = new UnregisterPushSettingTask();
        unregisterZwavePushSettingTask.execute(viewModel.getCameraDataByCamId(camId));
        writeSettingsToFile();
        this.deleteCameraAndSubCamera(camId);
        viewModel.deleteCameraInfo(camId);
        if (shareData.needToRegisterCamIdList.size() > 0) {
            shareData.needToRegisterCamIdList.remove(camId);
            RegisterHouseModeClass.saveArrayListToSharedPreferences(this, shareData.needToRegisterCamIdList);
        }
    }

    /**
     * Iterates over a copy so entries can be removed from the shared list without a
     * ConcurrentModificationException. Every camera whose homeId matches camId is removed.
     */
    private void deleteCameraAndSubCamera(String camId) {
        ArrayList<CameraData> tmpList = new ArrayList<>(shareData.camDataArrayList);
        for (CameraData c : tmpList) {
            if (c.homeId != null) {
                if (c.homeId.equals(camId)) {
                    shareData.camDataArrayList.remove(c);
                }
            }
        }
    }

    /**
     * Serializes the whole nodeID_map, nested image map included, under one key. commit writes
     * synchronously. If serialization fails, only a log line is written and the stored value stays
     * unchanged.
     */
    public void writeSettingsToFile() {
        SharedPreferences setting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
        SharedPreferences.Editor PE = setting.edit();

        try {
            PE.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
        } catch (IOException e) {
            Log.i("Qoo", e.getMessage());
        }
        PE.commit();
    }

    /**
     * A home with no saved account needs credentials first, so the keyboard is forced open and the
     * credential dialog is shown. Otherwise gateway info is requested at once, and the result
     * comes back through the view-model events.
     */
    private void checkAdministratorAndStartGetCameraInfoTask(CameraInfo cameraInfo) {
        if (cameraInfo.getSave_account() == null || cameraInfo.getSave_account().equals("")) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            showAuthenticationDialog(cameraInfo);
        } else {
            showLoadingDialog();
            viewModel.getGatewayDeviceInfo();
        }
    }

    /**
     * A non-empty account is stored encrypted only when the home has save_admin set to 1; the
     * gateway request then runs either way. An empty account shows an error whose OK reopens this
     * dialog. Cancel removes the controller management for the selected home and clears the
     * selection.
     */
    private void showAuthenticationDialog(CameraInfo cameraInfo) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        new AccountDialog(GatewayListActivity.this, new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String account, String password) {
                if (account != null && !account.equals("")) {
                    if (1 == cameraInfo.getSave_admin()) {
                        viewModel.updateSelectCameraInfo(cameraInfo.getCamId(), AESUtils.encryptDecryptString(account), AESUtils.encryptDecryptString(password));
                    }
                    showLoadingDialog();
                    viewModel.getGatewayDeviceInfo();
                } else {
                    new MsgDialog(GatewayListActivity.this, R.string.error, R.string.authnotnull, false, R.string.ok, ((dialog, which) -> {
                        showAuthenticationDialog(cameraInfo);
                    })).Show();
                }
            }

            @Override
            public void onNegativeButton() {
                try {
                    String camId = viewModel.getSelectCameraInfo().getCameraInfo().getCamId();
                    if (camId != null) {
                        viewModel.delectControllorManagement(camId);
                        viewModel.deselectCameraInfo();
                    }
                } catch (IndexOutOfBoundsException ie) {
                    Log.e(_TAG, "showAuthenticationDialog - onNegativeButton error:", ie);
                    ie.printStackTrace();
                }
            }
        }).createDialog().show();
    }

    /**
     * failCode -1 selects the forced-change message; any other value is used directly as a string
     * resource id.
     */
    private void showChangeAdminDialog(int failCode) {
        new AccountDialog(GatewayListActivity.this, "",
                (failCode == -1 ? getResources().getString(R.string.admin_forced_to_change_password) : getResources().getString(failCode)),
                new AccountDialog.Callback() {
                    @Override
                    public void onPositiveButton(String newAccount, String newPassword) {

                        // Because && binds tighter than ||, this accepts any non-empty account, or
                        // an account equal to the encrypted "admin" with a non-empty password.
                        // Otherwise an error dialog is shown, and its callback reopens this dialog
                        // with the same failCode.
                        if (!newAccount.equals("") || newAccount.equals(AESUtils.encryptDecryptString("admin")) && !newPassword.equals("")) {
                            showLoadingDialog();

                            // The result comes back as setChangeAdminFinish or setChangeAdminFail.
                            viewModel.setOtherSettingsAdminlogTask(viewModel.getSelectCameraInfo().getCameraInfo().getCamId(),
                                    AESUtils.encryptDecryptString(newAccount),
                                    AESUtils.encryptDecryptString(newPassword));
                        } else {
                            MessageDialog dialog = new MessageDialog(GatewayListActivity.this,
                                    getResources().getString(R.string.error), getResources().getString(R.string.authnotnull));
                            dialog.setCallback(result -> {
                                showChangeAdminDialog(failCode);
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onNegativeButton() {
                        String camId = viewModel.getSelectCameraInfo().getCameraInfo().getCamId();
                        if (camId != null) {
                            viewModel.delectControllorManagement(camId);
                            viewModel.deselectCameraInfo();
                        }
                    }
                }).createDialog().show();
    }

    /**
     * Default admin on LAN: the password change is forced before entering. Default admin reached
     * remotely: the user is only notified, then enters. Anyone else enters at once through message
     * 0.
     */
    private void onLoginSuccess() {
        boolean bool = isOnLanByCamId();
        Log.e(_TAG, bool ? "我是Lan端Cam" : "我不是Lan端Cam");
        if (bool && isDefaultAdmin()) {
            dismissAllLoadingDialog();
            showChangeAdminDialog(-1);
        } else if (!bool && isDefaultAdmin()) {
            dismissAllLoadingDialog();
            new AlertCustomDialog(this)
                    .setMessage(R.string.admin_notified_to_change_password)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        mainHandler.sendEmptyMessage(0);
                    })
                    .setCancelButtonGone()
                    .create()
                    .show();
        } else {
            mainHandler.sendEmptyMessage(0);
        }
    }

    private void startLocalSearchTimer() {
        mainHandler.sendEmptyMessageDelayed(1, 200); //ex: 毫秒
    }

    /**
     * Default admin means the saved account equals the encrypted "admin" and the saved password is
     * empty. With no selection, the result is false.
     */
    private boolean isDefaultAdmin() {
        SelectCameraInfo selectCameraInfo = viewModel.getSelectCameraInfo();
        if (selectCameraInfo == null) return false;

        String cameraUserName = selectCameraInfo.getCameraInfo().getSave_account(); // 在本地/遠端端儲存的帳號
        String cameraPassword = selectCameraInfo.getCameraInfo().getSave_password();// 在本地/遠端端儲存的密碼
        return cameraUserName.equals(AESUtils.encryptDecryptString("admin")) && cameraPassword.equals("");
    }

    /**
     * Asks the native layer whether the selected camera is reachable on the local network; with no
     * selection, the result is false.
     */
    private boolean isOnLanByCamId() {
        SelectCameraInfo selectCameraInfo = viewModel.getSelectCameraInfo();
        if (selectCameraInfo == null) return false;

        return NativeGSSc.native_checkCameraIsInLan(selectCameraInfo.getCameraInfo().getCamId());
    }

    /**
     * Records the opened home's camId so onActivityResult can scroll back to it when the main page
     * returns.
     */
    private void gotoNewHomeMainPage() {
        gotoCamId = "";
        SelectCameraInfo selectCameraInfo = viewModel.getSelectCameraInfo();
        if (selectCameraInfo != null && selectCameraInfo.getCameraInfo() != null) {
            gotoCamId = selectCameraInfo.getCameraInfo().getCamId();
        }
        Intent intent = new Intent();
        intent.setClass(this, HDMainPageActivity.class);
        startActivityForResult(intent, NEW_HOME_MAIN_PAGE_ACTIVITY_REQ_CODE);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Same as gotoNewHomeMainPage, but passes the push bundle on to the main page.
     */
    private void gotoNewHomeMainPageWithBundle(Bundle bundle) {
        gotoCamId = "";
        SelectCameraInfo selectCameraInfo = viewModel.getSelectCameraInfo();
        if (selectCameraInfo != null && selectCameraInfo.getCameraInfo() != null) {
            gotoCamId = selectCameraInfo.getCameraInfo().getCamId();
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, HDMainPageActivity.class);
        startActivityForResult(intent, NEW_HOME_MAIN_PAGE_ACTIVITY_REQ_CODE);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    private void gotoHotkeyMainPage() {
        Intent intent = new Intent();
        intent.putExtras(new Bundle());
        intent.setClass(this, HouseModeWithHotkey.class);
        startActivityForResult(intent, HOTKEY_MAIN_PAGE_ACTIVITY_REQ_CODE);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Maps bare fail codes to dialogs: 0 is ignored, 26 shows a username error whose OK reopens
     * the credential dialog, 3 shows gateway offline, and 5 shows the Z-Wave info failure. Code 23
     * first checks connectivity to choose between offline and no-internet. Any other code only
     * logs.
     */
    public void selete_show_dialog_type(int fail_code) {
        if (fail_code == 0) {
            return;
        }

        String error_msg = String.format("show error msg -> fail code = %d", fail_code);
        Log.i(_TAG, error_msg);


        if (fail_code == 26) {
            String TITLE = getResources().getString(R.string.error);
            String content = getResources().getString(R.string.usernameerror);
            new AlertCustomDialog(this).setTitle(TITLE).setMessage(content).setPositiveButton(R.string.ok, (dialog, which) -> {
                showAuthenticationDialog(viewModel.getSelectCameraInfo().getCameraInfo());
            }).setCancelButtonGone().create().show();
        } else if (fail_code == 3) {
            showGatewayOfflineDialog();
        } else if (fail_code == 5) {
            showGetZwaveInformationFailDialog();
        } else if (fail_code == 23) {
            // Each outcome is posted to the main looper, so the dialog is built on the UI thread
            // whatever thread reports the result.
            NetworkManager manager = new NetworkManager(active -> {
                if (active) {
                    new Handler(getMainLooper()).post(() -> {
                        showGatewayOfflineDialog();
                    });
                } else {
                    new Handler(getMainLooper()).post(() -> {
                        showNotInternetDialog();
                    });
                }
            });
            manager.checkNetwork();
        }
    }

    private void showNotInternetDialog() {
        String notConnectedToInternet = getResources().getString(R.string.not_connected_to_internet);
        new AlertCustomDialog(this).setMessage(notConnectedToInternet).setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    private void showGatewayOfflineDialog() {
        String notConnectedToInternet = getResources().getString(R.string.gatewayoffline);
        new AlertCustomDialog(this).setMessage(notConnectedToInternet).setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    private void showGetZwaveInformationFailDialog() {
        String notGetZwaveInformationFail = getResources().getString(R.string.get_zwave_info_failed);
        new AlertCustomDialog(this)
                .setMessage(notGetZwaveInformationFail)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    @Override
    public void onNetworkAvailable() {
        // 網路恢復成功
        Log.e(_TAG, "onNetworkAvailable");
        // Runs on the thread pool executor, so it does not queue behind other AsyncTasks on the
        // default serial executor.
        UpdateNetworkInterfaceCard activeTask = new UpdateNetworkInterfaceCard();
        activeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CameraData[0]);

    }

    @Override
    public void onNetworkUnavailable() {
        // 網路斷開
    }

    /**
     * Reloads nodeID_map from storage, with the same empty-map default and null fallback as
     * onCreate.
     */
    private void initSharedPreferences() {
        SharedPreferences setting = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
        try {
            shareData.nodeID_map = (Map) ObjectSerializer.deserialize(setting.getString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize(new HashMap<String, String>())));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (shareData.nodeID_map == null) {
            shareData.nodeID_map = new HashMap<>();
        }
    }

    /**
     * Delivered on the main thread. Only events addressed to GatewayMainPageActivity's class name
     * that carry a pushBundle are handled, and they go through the same path as a push launch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getReciveClass().equals(GatewayMainPageActivity.class.getName())) {
            if (event.getBundle("pushBundle") != null) {
                Log.d("EricTest", "onMessageEvent: pushBundle...");
                gotoPushEvent(event.getBundle("pushBundle"));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so push events posted while the page is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
