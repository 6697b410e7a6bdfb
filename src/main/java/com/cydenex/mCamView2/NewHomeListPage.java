package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.cydenex.mCamView2.SortGatewayUtils.ZwaveCameraListDragAdapter;
import com.cydenex.mCamView2.databinding.ActivitySortCameraListBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraInfoImportHelper;
import com.cydenex.utility.CheckNetwork;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

/**
 * The home list: the homes (cameras and gateways) stored in Realm; a tap logs in to the home and
 * opens its main page. Its static fields are the app's build switches and shared state.
 */
public class NewHomeListPage extends SVBaseActivity {
    /** Build switches. */
    public static final boolean Debug_only = false;
    public static final boolean Debug_remote_logger = false;
    public static final boolean support_dropbox = true;
    public static final boolean support_temperatur_chart = true;
    public static final boolean super_open = false;
    /** The Getui push path and its keys; this build pushes through FCM. */
    public static final boolean support_igetui = false;
    public static String app_key;
    public static String master_secret;
    public static String client_id;

    /** The app's name, the folder of its snapshots under DCIM. */
    public static String app_name;
    /** The push status of this device; null until push is set up. */
    public static String device_push_status;
    /** Set by screens that must not trigger the network check when the list comes back. */
    public static boolean skip_check_network;
    public static boolean last_network_check_success;
    public static String last_connection_name;
    /** Set when a list page resumes: the firmware and config upgrade checks may run again. */
    public static boolean upgrade_fm_status;
    public static boolean upgrade_config_status;

    private static final int ADD_HOME_REQ_CODE = 16;
    private static final int HOME_MAIN_PAGE_REQ_CODE = 17;

    protected NewHomeListPageViewModel viewModel;
    protected RecyclerView recyclerView;
    protected View addCameraBtn, camlistFirstAdd, camlistHomeIcon, settingBtn, informationBtn;
    /** The loading spinner of the home that was tapped. */
    private ObjectAnimator loadingAnimator;
    private ImageView loadingIcon;

    /** Asks the engine for one camera's online status (the reply comes as an update). */
    public static int sendCheckOneCamIDsOnlineStatusRequst(String camid) {
        return NewHomeCameraInfo.sendCheckOneCamIDsOnlineStatusRequst(camid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(SplashScreen.isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentAndViews();
        app_name = AppUtils.getAppLable(this);
        // The cameras of the older database come over to Realm once.
        new CameraInfoImportHelper(this);

        viewModel = new ViewModelProvider(this).get(NewHomeListPageViewModel.class);
        RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dragMgr.createWrappedAdapter(createAdapter()));
        dragMgr.attachRecyclerView(recyclerView);

        addCameraBtn.setOnClickListener(v -> gotoAddHome());
        camlistFirstAdd.setOnClickListener(v -> gotoAddHome());
        camlistHomeIcon.setOnClickListener(v -> gotoAddHome());
        settingBtn.setOnClickListener(v -> viewModel.setShowSettingStatus(!viewModel.getShowSettingStatus()));
        informationBtn.setOnClickListener(v -> startActivity(new Intent(this, Information.class)));

        initObservers();
        showListOrFirstAdd();
        viewModel.startAutoRefreshCameraStatus();
    }

    /** Sets the page's layout and takes its views. */
    protected void setContentAndViews() {
        ActivitySortCameraListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_sort_camera_list);
        recyclerView = binding.recyclerView;
        addCameraBtn = binding.addCameraBtn;
        camlistFirstAdd = binding.camlistFirstAdd;
        camlistHomeIcon = binding.camlistHomeIcon;
        settingBtn = binding.settingBtn;
        informationBtn = binding.informationBtn;
    }

    /** The rows of the homes; a tap on a home's icon starts its loading spinner. */
    protected RecyclerView.Adapter<?> createAdapter() {
        return new ZwaveCameraListDragAdapter(viewModel, (animator, icon) -> {
            loadingAnimator = animator;
            loadingIcon = icon;
            icon.setVisibility(View.VISIBLE);
        });
    }

    /** The page that shows the home once it is logged in to. */
    protected Class<?> homeMainPageClass() {
        return NewHomeMainPage.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
        if (skip_check_network) {
            skip_check_network = false;
        } else {
            new CheckNetwork(this).IsAvailable();
        }
    }

    private void initObservers() {
        viewModel.refreshCameraListEvent.observe(this, unused -> refreshList());
        viewModel.doClickHomeEvent.observe(this, this::doClickHomeEvent);
        viewModel.doLogoutEvent.observe(this, this::doLogoutEvent);
        viewModel.doRemoveEvent.observe(this, this::doRemoveEvent);
        viewModel.getSuccessEvent.observe(this, unused -> {
            stopLoading();
            gotoNewHomeMainPage();
        });
        viewModel.getTimeOutEvent.observe(this, unused -> {
            stopLoading();
            showGetTimeOutDialog(null);
        });
        viewModel.getFailEvent.observe(this, failData -> {
            stopLoading();
            String message = failData.hasFailCode ? FailCodeConverter.toString(getResources(), failData.failReason)
                    : getString(R.string.error);
            new AlertCustomDialog(this).setTitle(R.string.warning).setMessage(message)
                    .setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
        });
    }

    protected void refreshList() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        showListOrFirstAdd();
    }

    /** With no home only the first-add card shows. */
    private void showListOrFirstAdd() {
        boolean empty = viewModel.getCameraList().isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        camlistFirstAdd.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void stopLoading() {
        dismissAllLoadingDialog();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void gotoAddHome() {
        startActivityForResult(new Intent(this, NewHomeNamePage.class), ADD_HOME_REQ_CODE);
    }

    /** A home without an owner account asks for it first; then the home is logged in to. */
    protected void doClickHomeEvent(CameraInfo cameraInfo) {
        viewModel.selectCameraInfo(cameraInfo);
        if (cameraInfo.getSave_account() == null || cameraInfo.getSave_account().equals("")) {
            stopLoading();
            showAuthenticationDialog(cameraInfo);
        } else {
            showLoadingDialog();
            viewModel.getGatewayDeviceInfo();
        }
    }

    private void showAuthenticationDialog(CameraInfo cameraInfo) {
        new AccountDialog(this, new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String account, String password) {
                if (account == null || account.equals("")) {
                    new MsgDialog(NewHomeListPage.this, R.string.error, R.string.authnotnull, false, R.string.ok,
                            (dialog, which) -> showAuthenticationDialog(cameraInfo)).Show();
                    return;
                }
                viewModel.updateSelectCameraInfo(cameraInfo.getCamId(), AESUtils.encryptDecryptString(account),
                        AESUtils.encryptDecryptString(password));
                showLoadingDialog();
                viewModel.getGatewayDeviceInfo();
            }

            @Override
            public void onNegativeButton() {
                viewModel.deselectCameraInfo();
            }
        }).createDialog().show();
    }

    private void doLogoutEvent(CameraInfo cameraInfo) {
        new AlertCustomDialog(this)
                .setMessage(getString(R.string.do_you_wanna_logout_this_home) + ": " + cameraInfo.getName() + " ?")
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    viewModel.delectControllorManagement(cameraInfo.getCamId());
                    refreshList();
                })
                .setNegativeButton(R.string.no, null)
                .setCancelable(false).create().show();
    }

    private void doRemoveEvent(CameraInfo cameraInfo) {
        new AlertCustomDialog(this).setMessage(R.string.do_you_wanna_delete_this_home)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    viewModel.deleteCameraInfo(cameraInfo.getCamId());
                    refreshList();
                })
                .setNegativeButton(R.string.no, null)
                .setCancelable(false).create().show();
    }

    /** The selected home is in Realm (SelectCameraInfo) and in the extras as "CameraData". */
    private void gotoNewHomeMainPage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", CameraInfoConverter.convertToCameraData(viewModel.getSelectCameraInfo().getCameraInfo()));
        Intent intent = new Intent(this, homeMainPageClass());
        intent.putExtras(bundle);
        startActivityForResult(intent, HOME_MAIN_PAGE_REQ_CODE);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_HOME_REQ_CODE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            CameraData cd = (CameraData) data.getExtras().getSerializable("CameraData");
            if (cd != null) {
                cd.registerId = SplashScreen.registrationId;
                viewModel.addCameraInfo(cd);
            }
        }
        refreshList();
    }
}
