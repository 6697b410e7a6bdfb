/*
 * Shows a horizontally paged list of gateway homes from NewHomeListPageViewModel and opens a
 * chosen home after authenticating it. On start it loads the serialized settings map from shared
 * preferences into the ZwaveShareData singleton, binds the list and subscribes to view model
 * events. Tapping a home selects it in the view model and either fetches gateway info with saved
 * credentials or asks for them; the success, timeout and failure events then lead to the main
 * page, the hotkey page or an error dialog. Deleting a home updates the shared maps and lists,
 * persists them and unregisters push settings.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.databinding.ActivityIngelecCameraListBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraTask.UnregisterPushSettingTask;
import com.cydenex.utility.CameraTask.UpdateNetworkInterfaceCard;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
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

public class IngelecCameraListActivity extends SVBaseActivity {

    /**
     * Data-binding object for the layout; every view access in this class goes through it, so it
     * must be set in onCreate before anything else touches views.
     */
    ActivityIngelecCameraListBinding binding;
    NewHomeListPageViewModel viewModel;
    /**
     * Process-wide shared state; this activity reads and replaces its maps and lists, so other
     * screens see the changes.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();

    String _TAG = "IngelecCameraListActivity";

    /**
     * Chooses between handling login at once and deferring it through message 1 of mainHandler
     * when the success event arrives.
     */
    private boolean isCheckLocalSearch = false;
    /**
     * Loading indicator shown while gateway requests run; each success, failure and timeout path
     * dismisses it.
     */
    private LoadingDialog camListDialog;

    /**
     * Key, spelled as it stands, under which the home image path map is kept inside nodeID_map.
     */
    String home_info_image_key = "home_info_iamge_path";
    /**
     * Horizontal layout manager; its first visible position is treated as the current home by the
     * navigation, logout and delete actions.
     */
    LinearLayoutManager manager;

    @Override
    protected void onResume() {
        // Rebinds all rows when returning to this screen, so changes made on other screens show
        // up.
        if (binding.recyclerView.getAdapter()!=null) binding.recyclerView.getAdapter().notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Handler created with the looper of the constructing thread; message 0 closes the loading
     * dialog and opens the main page, message 1 runs the login checks after a delay.
     */
    private Handler mainHandler = new Handler() {
        public void handleMessage(Message msg) {

            Log.i(_TAG, "handleMessage: msg.what = " + msg.what);
            switch (msg.what) {
                case 0:
                    camListDialog.dismiss();
                    gotoNewHomeMainPage();
                    break;

                case 1:
                    onLoginSuccess();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because every later step reads views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ingelec_camera_list);

        SharedPreferences pref = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);

        try {
            // Reads the settings map stored as a serialized string; when nothing is stored, the
            // default is a serialized empty HashMap, so the result is an empty map and not null.
            shareData.nodeID_map = (Map) ObjectSerializer.deserialize(pref.getString(
                    "ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize(new HashMap<>())));
        } catch (IOException e) {

        }
        // Covers a stored value that deserializes to null, so later get and put calls on the map
        // never see null.
        if (shareData.nodeID_map == null) {
            shareData.nodeID_map = new HashMap<>();
        }

        // The image path map lives inside nodeID_map; when it is missing, a new one is put there
        // and the whole map is written back at once, so the key is persisted.
        shareData.home_info_image_path_map = shareData.nodeID_map.get(home_info_image_key);
        if (shareData.home_info_image_path_map == null) {
            shareData.home_info_image_path_map = new HashMap<>();
            shareData.nodeID_map.put(home_info_image_key, shareData.home_info_image_path_map);
            writeSettingsToFile();
        }

        viewModel = new ViewModelProvider(this).get(NewHomeListPageViewModel.class);

        camListDialog = new LoadingDialog(this, Gravity.CENTER);
        // Loading dialog dismiss time is set to 60000 ms.
        camListDialog.setDismissTime(60000);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(new IngelecCameraListAdapter(viewModel));
        // Returning true consumes every touch, so the list can't be swiped; it moves only through
        // the next and previous buttons and programmatic scrolls.
        binding.recyclerView.setOnTouchListener((view, motionEvent) -> true);

        viewModel.getUnSortCameraList();
        // Starts periodic status refresh in the view model; results come back through
        // refreshCameraListEvent.
        viewModel.startAutoRefreshCameraStatus();

        // With no homes, only the first-add view is shown; the refresh observer later switches
        // between this state and the normal one.
        if (viewModel.getUnSortCameraList().size()==0){
            binding.recyclerViewLayout.setVisibility(View.INVISIBLE);
            binding.addCameraBtn.setVisibility(View.INVISIBLE);
            binding.functionLayout.setVisibility(View.INVISIBLE);
            binding.gatewayNameText.setVisibility(View.INVISIBLE);
            binding.camlistFirstAdd.setVisibility(View.VISIBLE);
        }
        // Clears the shared setup lists each time this screen is created, so stale entries from
        // earlier flows are dropped.
        shareData.wifiEasySetupCamIdList.clear();
        shareData.firstLocoalCamList.clear();
        initClickListeners();
        initObserveListeners();
        // Reads nodeID_map from preferences again and replaces the in-memory map with the copy
        // just stored.
        initSharedPreferences();
    }

    private void initObserveListeners() {
        // Each refresh rebinds the list and toggles the empty state: with zero homes, the list,
        // add button, function bar and name are hidden and the first-add view is shown; otherwise
        // the reverse, with the first-add view set to GONE.
        viewModel.refreshCameraListEvent.observe(this, v -> {

            if (binding.recyclerView.getAdapter()!=null){
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (viewModel.getUnSortCameraList().size()==0){
                binding.recyclerViewLayout.setVisibility(View.INVISIBLE);
                binding.addCameraBtn.setVisibility(View.INVISIBLE);
                binding.functionLayout.setVisibility(View.INVISIBLE);
                binding.gatewayNameText.setVisibility(View.INVISIBLE);
                binding.camlistFirstAdd.setVisibility(View.VISIBLE);
            }else{
                binding.recyclerViewLayout.setVisibility(View.VISIBLE);
                binding.addCameraBtn.setVisibility(View.VISIBLE);
                binding.functionLayout.setVisibility(View.VISIBLE);
                binding.gatewayNameText.setVisibility(View.VISIBLE);
                binding.camlistFirstAdd.setVisibility(View.GONE);
            }
        });
        // Users with admin, setting or operation authority go to the main page after a 350 ms
        // delay; all others go to the hotkey page.
        viewModel.getGetUserAuthoritySuccessEvent().observe(this, cameraInfo -> {

            camListDialog.dismiss();
            if (AuthorityUtils.hasAdminAuthority(cameraInfo) || AuthorityUtils.hasSettingAuthority(cameraInfo) ||
                    AuthorityUtils.hasOperationAuthority(cameraInfo)){
                new Handler().postDelayed(() -> gotoNewHomeMainPage(),350);
            }else {
                gotoHotkeyMainPage();
            }
        });
        viewModel.getHotkeyDataSuccessEvent.observe(this, v -> {

            camListDialog.dismiss();
            gotoHotkeyMainPage();
        });
        // Gateway info fetched successfully: the login checks run either after the 200 ms delay or
        // at once, depending on isCheckLocalSearch.
        viewModel.getSuccessEvent.observe(this, v -> {

            if (isCheckLocalSearch) {
                startLocalSearchTimer();
            }else {
                onLoginSuccess();
            }
        });
        viewModel.getTimeOutEvent.observe(this, v -> {
            camListDialog.dismiss();
            showGatewayOfflineDialog();
        });
        // Failures with a fail code show a converted message; codes 12 through 17 reopen the
        // credential prompt for the selected home when OK is pressed. Failures without a code go
        // to selete_show_dialog_type.
        viewModel.getFailEvent.observe(this, data -> {
            camListDialog.dismiss();
            if (data.hasFailCode){
                String title = getResources().getText(R.string.warning).toString();
                String message = FailCodeConverter.toString(getResources(), data.failReason);
                new AlertCustomDialog(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, (dialog, which) ->{
                            if (data.failReason > 11 && data.failReason < 18)
                                showAuthenticationDialog(viewModel.getSelectCameraInfo().getCameraInfo());
                        })
                        .setCancelButtonGone()
                        .create().show();
            }else {
                selete_show_dialog_type(data.failReason);

            }
        });
        // A finished admin change goes through message 0, which closes the loading dialog and
        // opens the main page.
        viewModel.setChangeAdminFinish.observe(this, v -> {
            mainHandler.sendEmptyMessage(0);
        });
        viewModel.setChangeAdminFail.observe(this, failCode -> {
            camListDialog.dismiss();

            // Code 5 shows the get-settings message; code 4 and every other code keep the default
            // update-failed message.
            int msg_id = R.string.settings_updated_failed;
            if (failCode == 4) {
                msg_id = R.string.settings_updated_failed;
            } else if (failCode == 5) {
                msg_id = R.string.get_settings_failed;
            }

            String mesage = getResources().getString(msg_id);
            new AlertCustomDialog(this)
                    .setMessage(mesage)
                    .setPositiveButton(R.string.ok, (dialog, which) ->{

                     })
                    .setCancelButtonGone()
                    .create().show();
        });
        // Raised by the list adapter when a home row is clicked.
        viewModel.doClickHomeEvent.observe(this,cameraInfo -> {

            doClickHomeEvent(cameraInfo);
        });
    }

    private void initClickListeners() {
        binding.addCameraBtn.setOnClickListener(view -> {
            Intent intent_add_camera = new Intent();
            Bundle data = new Bundle();
            intent_add_camera.putExtras(data);
            intent_add_camera.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            // Request code 16 marks an add-camera result in onActivityResult.
            startActivityForResult(intent_add_camera, 16);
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
        // On every scroll event with a non-empty list, the name label is updated to the first
        // visible home's name; all branches of the width check do the same thing.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollWidth = binding.recyclerView.computeHorizontalScrollOffset();

                if(binding.recyclerView.getChildCount() > 0 && binding.recyclerView.getChildAt(0) != null && binding.recyclerView.getChildAt(0).getMeasuredWidth() != 0){
                    if(scrollWidth % binding.recyclerView.getChildAt(0).getMeasuredWidth() == 0)
                    {
                        if (viewModel.getUnSortCameraList().size()>0)
                            doReflashCameraName(getCurrentCameraInfo());
                    }else {
                        if (viewModel.getUnSortCameraList().size()>0)
                            doReflashCameraName(getCurrentCameraInfo());
                    }
                }else {
                    if (viewModel.getUnSortCameraList().size()>0)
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
            Intent intent_add_camera = new Intent();
            intent_add_camera.setClass(this, NewUseForItemlAddCameraCustomSelect.class);
            startActivityForResult(intent_add_camera, 16);
        });
    }
    /**
     * Returns the home at the layout manager's first visible position, or null when that position
     * is not below the list size.
     */
    private CameraInfo getCurrentCameraInfo(){
        if (manager.findFirstVisibleItemPosition()<viewModel.getUnSortCameraList().size()){
            return viewModel.getUnSortCameraList().get(manager.findFirstVisibleItemPosition());
        }else {
            return null;
        }
    }

    /**
     * Looks forward from the current position for the next entry that is null or whose camera id
     * equals its home id, ignoring case, so entries of other kinds are skipped. Example: list [H0,
     * a, b, H1] with first visible 0 gives candidate 1, then skips a and b and scrolls to 3. If
     * nothing matches, the loop reaches the size and no scroll happens.
     */
    private void doNextCam(){
        if (viewModel.getUnSortCameraList().size()<=1) return;
        int candidate = manager.findFirstVisibleItemPosition() + 1;
        if (candidate < viewModel.getUnSortCameraList().size()) {
            for (; candidate < viewModel.getUnSortCameraList().size(); candidate++) {
                CameraInfo cameraInfo = viewModel.getUnSortCameraList().get(candidate);
                if (cameraInfo == null || cameraInfo.getCamId().equalsIgnoreCase(cameraInfo.getHomeId())) {
                    break;
                }
            }
        }
        if (candidate >= viewModel.getUnSortCameraList().size()) {
            return;
        }
        Log.d("EricTest", "doNextCam position:"+ candidate);
        binding.recyclerView.smoothScrollToPosition(candidate);
    }

    /**
     * Looks backward the same way, stopping at a null entry or one whose camera id equals its home
     * id. Example: list [H0, a, b, H1] with first visible 3 checks 2 and 1, then stops at 0. If
     * nothing matches, the loop ends at -1, which is clamped to 0, so the list scrolls to the
     * first entry.
     */
    private void doPreviousCam(){
        if (viewModel.getUnSortCameraList().size()<=1) return;
        int candidate = manager.findFirstVisibleItemPosition() - 1;
        if (candidate >= 0 && candidate < viewModel.getUnSortCameraList().size()) {
            for (; candidate >= 0 ; candidate--) {
                CameraInfo cameraInfo = viewModel.getUnSortCameraList().get(candidate);
                if (cameraInfo == null || cameraInfo.getCamId().equalsIgnoreCase(cameraInfo.getHomeId())) {
                    break;
                }
            }
        }
        Log.d("EricTest", "doPreviousCam position:"+ candidate);
        if (candidate < 0) candidate = 0;
        binding.recyclerView.smoothScrollToPosition(candidate);
    }

    private void doReflashCameraName(CameraInfo scrollHome){
        if (scrollHome!=null)
            binding.gatewayNameText.setText(scrollHome.getName());
    }

    /**
     * A null saved account means the home is already logged out, so only a toast is shown;
     * otherwise after confirmation the view model's delectControllorManagement runs for the home
     * and the list is refreshed.
     */
    private void doLogoutEvent(CameraInfo info){
        String name = getResources().getString(R.string.do_you_wanna_logout_this_home)+": "+
                info.getName()+" ?";
        if (info.getSave_account()==null) {
            ToastUtil.getInstance().showToast(this,getResources().getString(R.string.this_gateway_is_logged_out));
        } else {
            new AlertCustomDialog(this)
                    .setMessage(name)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        viewModel.delectControllorManagement(info.getCamId());
                        viewModel.refreshCameraListEvent.call();
                    })
                    .setNegativeButton(R.string.no,(dialog, which) -> {

                    })
                    .setCancelable(false)
                    .create().show();
        }
    }

    /**
     * After confirmation the home is deleted, the list is refreshed and the name label is updated
     * to whichever home is now first visible.
     */
    private void doRemoveEvent(CameraInfo info){
        new AlertCustomDialog(this)
                .setMessage(R.string.do_you_wanna_delete_this_home)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    deleteHome(this.viewModel, info.getCamId());
                    viewModel.refreshCameraListEvent.call();
                    if (viewModel.getUnSortCameraList().size()>0)
                        doReflashCameraName(getCurrentCameraInfo());
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {

                })
                .setCancelable(false)
                .create().show();
    }

    private void doClickHomeEvent(CameraInfo cameraInfo) {

        // 0: no network connection
        if (NetworkUtil.getConnectivityStatus(this) == 0) {
            return;
        }
        // Selects the home first, because the later callbacks and dialogs read it back through
        // getSelectCameraInfo.
        viewModel.selectCameraInfo(cameraInfo);
        checkAdministratorAndStartGetCameraInfoTask(cameraInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
                if (resultCode == Activity.RESULT_OK) {

                    // A result from the add screen carries the new camera under the extra key
                    // "CameraData"; it gets the registration id before the view model adds it.
                    CameraData cameraData = (CameraData) data.getExtras().getSerializable("CameraData");
                    if (cameraData != null) {
                        cameraData.registerId = SplashScreen.registrationId;
                        viewModel.addCameraInfo(cameraData);
                        cameraData.support_zwave = 1;
                    } else {
                        Log.e(_TAG, "onActivityResult, CameraData is NULL!");
                        Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Refreshes on any result code, including a cancel.
                viewModel.refreshCameraListEvent.call();
                break;
            // Request code 17 marks a return from the main or hotkey page; the list is refreshed
            // and scrolled back to the home that was opened, as stored in gotoCamId.
            case 17:
                viewModel.refreshCameraListEvent.call();
                if (gotoCamId!=null&&!gotoCamId.equals("")){
                    for (int i = 0 ;i<viewModel.getUnSortCameraList().size();i=i+2){
                        CameraInfo info = viewModel.getUnSortCameraList().get(i);
                        if (info.getCamId().equalsIgnoreCase(gotoCamId)){
                            binding.recyclerView.scrollToPosition(i);
                            break;
                        }
                    }
                }
                if (viewModel.getUnSortCameraList().size()>0){
                    doReflashCameraName(getCurrentCameraInfo());
                }
                break;
        }
    }

    /**
     * Removes the home from the shared info and image maps, starts a push-unregister task with
     * camera data looked up before the view model deletes the entry, persists the settings, then
     * drops the home's sub-cameras and the view model record. The id is removed from the pending
     * registration list, which is saved again, only when that list is non-empty.
     */
    public void deleteHome(NewHomeListPageViewModel model, String cameraId){
        shareData.home_info_map.remove(cameraId);
        shareData.home_info_image_path_map.remove(cameraId);

        new UnregisterPushSettingTask().execute((model.getCameraDataByCamId(cameraId)));
        writeSettingsToFile();
        deleteCameraAndSubCamera(cameraId);
        model.deleteCameraInfo(cameraId);
        if (shareData.needToRegisterCamIdList.size() > 0) {
            shareData.needToRegisterCamIdList.remove(cameraId);
            RegisterHouseModeClass.saveArrayListToSharedPreferences(this, shareData.needToRegisterCamIdList);
        }

    }

    /**
     * Iterates over a copy, so removing from the shared list while looping doesn't throw
     * ConcurrentModificationException; every camera whose home id equals the given id is removed.
     */
    private void deleteCameraAndSubCamera(String cameraId) {
        ArrayList<CameraData> camDataList = new ArrayList<CameraData>(shareData.camDataArrayList);
        for (CameraData camData : camDataList) {
            if (camData.homeId != null && camData.homeId.equals(cameraId)) {
                shareData.camDataArrayList.remove(camData);
            }
        }
    }

    /**
     * Stores the whole nodeID_map as one serialized string; commit writes synchronously, so the
     * data is on disk before the method returns. A serialization error is only logged, and commit
     * still runs.
     */
    public void writeSettingsToFile() {
        SharedPreferences pref = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        try {
            editor.putString("ZWAVE_PUSH_SETTING_INFO",
                    ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
        } catch (IOException e) {
            Log.i("Qoo", e.getMessage());
        }
        editor.commit();
    }

    private void checkAdministratorAndStartGetCameraInfoTask(CameraInfo cameraInfo) {
        // A non-empty saved account means credentials exist, so gateway info is fetched directly;
        // otherwise the soft keyboard is toggled and the credential prompt is shown.
        if ((cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals(""))) {
            camListDialog.show();
            viewModel.getGatewayDeviceInfo();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            showAuthenticationDialog(cameraInfo);
        }
    }

    private void showAuthenticationDialog(CameraInfo cameraInfo) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        // On OK with a non-empty account, the encrypted credentials are stored on the selection
        // only when the home's save-admin flag is 1, then gateway info is fetched. An empty
        // account shows an error whose OK reopens this prompt. Cancel clears the home's management
        // entry and the selection; an IndexOutOfBoundsException from reading the selection is
        // logged.
        new AccountDialog(this, new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String account, String password) {
                if (account != null && !account.equals("")) {
                    if (1 == cameraInfo.getSave_admin())
                        viewModel.updateSelectCameraInfo(cameraInfo.getCamId(), AESUtils.encryptDecryptString(account), AESUtils.encryptDecryptString(password));
                    camListDialog.show();
                    viewModel.getGatewayDeviceInfo();
                } else {
                    new MsgDialog(
                            IngelecCameraListActivity.this, R.string.error,
                            R.string.authnotnull, false, R.string.ok, (dialog, which) -> showAuthenticationDialog(cameraInfo))
                            .Show();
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
                } catch (IndexOutOfBoundsException e) {
                    Log.e(_TAG, "showAuthenticationDialog - onNegativeButton error:", e);
                    e.printStackTrace();
                }
            }
        }).createDialog().show();
    }

    /**
     * Prompts for new admin credentials; a resId of -1 selects the forced-change message. Rejected
     * input shows an error, then reopens the dialog with the same resId. Accepted input is
     * encrypted and sent with the selected camera id, and the result comes back as
     * setChangeAdminFinish or setChangeAdminFail.
     */
    private void showChangeAdminDialog(int resId) {
        new AccountDialog(
                this,
                "",
                resId == -1 ? getResources().getString(R.string.admin_forced_to_change_password) : getResources().getString(resId),
                new AccountDialog.Callback() {
                    @Override
                    public void onPositiveButton(String account, String password) {
                        if (account.equals("") && (!account.equals(AESUtils.encryptDecryptString("admin")) || password.equals(""))) {
                            new MessageDialog(
                                    IngelecCameraListActivity.this,
                                    getResources().getString(R.string.error),
                                    getResources().getString(R.string.authnotnull))
                                    .setCallback(dialog -> {
                                        showChangeAdminDialog(resId);
                                    })
                                    .show();
                        } else {
                            camListDialog.show();
                            viewModel.setOtherSettingsAdminlogTask(viewModel.getSelectCameraInfo().getCameraInfo().getCamId(), AESUtils.encryptDecryptString(account), AESUtils.encryptDecryptString(password));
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
                }
        ).createDialog().show();
    }

    /**
     * A default admin login on the LAN must change the password before going on; a default admin
     * login off the LAN is only told to change it, and OK continues to the main page. Any other
     * login goes straight to the main page through message 0.
     */
    private void onLoginSuccess() {
        boolean isOnLanByCampId = isOnLanByCamId();

        Log.e(_TAG, isOnLanByCampId ? "\u6211\u662fLan\u7aefCam" : "\u6211\u4e0d\u662fLan\u7aefCam");
        if (isOnLanByCampId && isDefaultAdmin()) {
            camListDialog.dismiss();
            showChangeAdminDialog(-1);
        } else if (!isOnLanByCampId && isDefaultAdmin()) {
            camListDialog.dismiss();
            new AlertCustomDialog(this)
                    .setMessage(R.string.admin_notified_to_change_password)
                    .setPositiveButton(R.string.ok, (dialog, which) -> mainHandler.sendEmptyMessage(0))
                    .setCancelButtonGone()
                    .create().show();
        } else {
            mainHandler.sendEmptyMessage(0);
        }
    }

    private void startLocalSearchTimer() {
        mainHandler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Default admin means a saved account equal to the encrypted "admin" and an empty saved
     * password; with no selection it returns false.
     */
    private boolean isDefaultAdmin() {
        SelectCameraInfo selectCameraInfo = viewModel.getSelectCameraInfo();
        if (selectCameraInfo == null) return false;

        String username = selectCameraInfo.getCameraInfo().getSave_account();
        String password = selectCameraInfo.getCameraInfo().getSave_password();

        return username.equals(AESUtils.encryptDecryptString("admin")) && password.equals("");
    }

    /**
     * Asks the native library whether the selected camera id is reachable on the local network;
     * false when nothing is selected.
     */
    private boolean isOnLanByCamId() {
        SelectCameraInfo selectCameraInfo = viewModel.getSelectCameraInfo();
        if (selectCameraInfo == null) return false;
        return NativeGSSc.native_checkCameraIsInLan(selectCameraInfo.getCameraInfo().getCamId());
    }

    /**
     * Id of the home last opened, set before the main page starts, so the code-17 result can
     * scroll back to it; an empty string means none.
     */
    private String gotoCamId="";
    private void gotoNewHomeMainPage() {
        gotoCamId = "";
        SelectCameraInfo selectCameraInfo = viewModel.getSelectCameraInfo();
        if (selectCameraInfo != null){
            if (selectCameraInfo.getCameraInfo()!=null){
                gotoCamId = selectCameraInfo.getCameraInfo().getCamId();
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, IngelecMainActivity.class);
        // Uses code 17, so onActivityResult refreshes the list when the user comes back.
        startActivityForResult(intent, 17);
        super.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    private void gotoHotkeyMainPage() {

        Intent intent = new Intent();
        Bundle data = new Bundle();
        intent.putExtras(data);
        intent.setClass(this, HouseModeWithHotkey.class);
        startActivityForResult(intent, 17);
        super.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Code 0 does nothing; codes 26, 3, 5 and 23 each have a dialog; any other code is only
     * logged. Code 26 shows an error whose OK reopens the credential prompt.
     */
    public void selete_show_dialog_type(int fail_code_type) {
        if (fail_code_type == 0) {
            return;
        }
        Log.i(_TAG, String.format("show error msg -> fail code = %d", fail_code_type));


        if (fail_code_type == 26) { // username error
            String title = getResources().getString(R.string.error);
            String message = getResources().getString(R.string.usernameerror);
            new AlertCustomDialog(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> showAuthenticationDialog(viewModel.getSelectCameraInfo().getCameraInfo()))
                    .setCancelButtonGone()
                    .create().show();
        } else if (fail_code_type == 3) { // gateway offline
            showGatewayOfflineDialog();
        } else if (fail_code_type == 5) { // get zwave info fail
            showGetZwaveInformationFailDialog();
        } else if (fail_code_type == 23) { // not connected to the Internet
            // The network check decides which dialog to show: connected means the gateway is
            // offline, not connected means no Internet. Both are posted to the main looper, so
            // each dialog is built on the UI thread whatever thread the callback runs on.
            NetworkManager networkManager = new NetworkManager((boolean isConnected) -> {
                if (isConnected) {
                    new Handler(getMainLooper()).post(() -> showGatewayOfflineDialog());

                } else {
                    new Handler(getMainLooper()).post(() -> showNotInternetDialog());
                }
            });
            networkManager.checkNetwork();
        }
    }

    private void showNotInternetDialog() {
        String message = getResources().getString(R.string.not_connected_to_internet);
        new AlertCustomDialog(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) ->{

                })
                .setCancelButtonGone()
                .create().show();
    }

    private void showGatewayOfflineDialog() {
        String message = getResources().getString(R.string.gatewayoffline);
        new AlertCustomDialog(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) ->{

                })
                .setCancelButtonGone()
                .create().show();
    }

    private void showGetZwaveInformationFailDialog() {
        String message = getResources().getString(R.string.get_zwave_info_failed);
        new AlertCustomDialog(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) ->{

                })
                .setCancelButtonGone()
                .create().show();
    }

    @Override
    public void onNetworkAvailable() {
        Log.e(_TAG, "onNetworkAvailable");
        // Runs on the thread pool executor, so the task is not queued behind other AsyncTasks on
        // the default serial executor.
        new UpdateNetworkInterfaceCard().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        super.onNetworkAvailable();
    }

    /**
     * Reloads nodeID_map the same way onCreate does, including the fallback to an empty map when
     * the stored value deserializes to null.
     */
    private void initSharedPreferences(){
        SharedPreferences pref = getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", MODE_PRIVATE);
        try {
            shareData.nodeID_map = (Map) ObjectSerializer.deserialize(pref.getString(
                    "ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize(new HashMap<>())));
        } catch (IOException e) { }
        if (shareData.nodeID_map == null) {
            shareData.nodeID_map = new HashMap<>();
        }
    }

}
