/*
 * Runs the camera list screen for integrated cameras. It hosts one list fragment and keeps a view
 * model whose camera-status auto-refresh is paused while a child page is open, the activity is
 * stopped or the network changes, and is resumed in onResume. A JSON "intentData" launch extra can
 * jump straight to one camera's live or main page. Buttons open an info/import page, an add dialog
 * (camera or group) and a delete-mode toggle. Child pages report back through onActivityResult by
 * request code, which stores cameras and refreshes the list. Selected-camera data is handed to the
 * next page through the ZwaveShareData singleton.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.IntegrationCameraList.CameraListIntegrationFragment;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.databinding.NewCameraListPageBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraTask.UpdateNetworkInterfaceCard;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.CheckAdminInfoDialog;
import com.cydenex.utility.IntentData;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCameraListIntegrationPage extends SVBaseActivity {
    private NewCameraListPageViewModel viewModel;
    private CameraListIntegrationFragment cameraListIntegrationFragment;
    /**
     * True between onStop and the next onResume; read by the delayed task in onNetworkAvailable so
     * it does not restart refreshing after the page has stopped.
     */
    private boolean isOnStop = false;
    private NewCameraListPageBinding binding;
    /**
     * Non-null only while an admin-info dialog exists; its close callback nulls it, so repeated
     * events never stack dialogs.
     */
    private CheckAdminInfoDialog checkAdminInfoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, and refreshing starts before the layout is
        // bound; later calls only pause or resume it through setStopRefreshCameraStatus.
        viewModel = new ViewModelProvider(this).get(NewCameraListPageViewModel.class);
        viewModel.startAutoRefreshCameraStatus();
        binding = DataBindingUtil.setContentView(this, R.layout.new_camera_list_page);
        binding.selectFunction.setVisibility(View.GONE);
        binding.cameraListTitle.setVisibility(View.VISIBLE);
        binding.space.setVisibility(View.VISIBLE);

        binding.infoBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(NewCameraListIntegrationPage.this, Information.class);
            // Request code 25 is matched in onActivityResult, which imports cameras only when the
            // page returns result code 26 with a "CameraList" extra.
            startActivityForResult(intent, 25);
        });
        binding.addCameraBtn.setOnClickListener(v -> {
            createIntegrationDialog();
        });
        binding.removeCameraBtn.setOnClickListener(v -> {
            // Each tap flips the delete-mode flag, for example false to true and then back to
            // false, after asking for a list refresh.
            viewModel.doRefreshCameraListEvent();
            viewModel.getIsDeleteMode().set(!viewModel.getIsDeleteMode().get());
        });
        // After recreation the fragment manager may restore the old list fragment, so every
        // attached fragment is removed before a fresh one is added; otherwise two lists would
        // share the container.
        cleanAllAddedFragment();
        cameraListIntegrationFragment = new CameraListIntegrationFragment();
        gotoCameraList();
        initObserveListener();
        // Deep-link handling: the "intentData" JSON is parsed with Gson and its camId is looked
        // up. Event "livePage" opens the live or doorbell page, "mainPage" opens the camera main
        // page, and any other event does nothing. An unknown id shows a warning with the id
        // appended, e.g. "(cam01)".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("intentData") != null) {
                String getExtraIntent = getIntent().getExtras().getString("intentData");
                IntentData intentData = new Gson().fromJson(getExtraIntent, IntentData.class);
                String id = intentData.getCamId();
                String event = intentData.getEvent();
                Log.e("jdoe", "NewCameraListIntegrationPage -> " + id + "-> " + event);
                CameraInfo cameraInfo = viewModel.getCameraInfoByCamId(id);
                if (cameraInfo != null) {
                    if (event.equals("livePage")) {
                        ZwaveShareData zdata = ZwaveShareData.instance();
                        zdata.cd_for_camList_item = CameraInfoConverter.convertToCameraData(cameraInfo);
                        // Status refreshing is paused while the live page is in front; onResume
                        // turns it back on when this page returns.
                        viewModel.setStopRefreshCameraStatus(true);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CameraData", CameraInfoConverter.convertToCameraData(cameraInfo));
                        bundle.putInt("from_camera_list", 1);
                        intent.putExtras(bundle);
                        //check is door bell
                        if (CameraUtils.isSupportDoorBell(zdata.cd_for_camList_item.model_id)) {
                            intent.setClass(NewCameraListIntegrationPage.this, IncomingCallPage.class);
                        } else {
                            zdata.playingLiveCamId = cameraInfo.getCamId();
                            intent.setClass(NewCameraListIntegrationPage.this, CameraLivePage.class);
                        }
                        // Request code 2 routes the result to the live-page branch of
                        // onActivityResult.
                        startActivityForResult(intent, 2, ActivityOptionsCompat.makeCustomAnimation(NewCameraListIntegrationPage.this, R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage).toBundle());
                    } else if (event.equals("mainPage")) {
                        // Same steps as the main-page observer in initObserveListener, including
                        // request code 17 so the selection is cleared on return.
                        ZwaveShareData.instance().cd_for_camList_item = CameraInfoConverter.convertToCameraData(cameraInfo);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("camIsPrivacy", cameraInfo.getIsPrivacy());
                        intent.putExtras(bundle);
                        intent.setClass(NewCameraListIntegrationPage.this, NewCameraMainPage.class);
                        viewModel.selectCameraInfo(cameraInfo.getCamId());
                        startActivityForResult(intent, 17);
                        this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
                } else {
                    String title = getResources().getString(R.string.intent_this_camera_id_does_not_exist);
                    title = title + "(" + id + ")";
                    new AlertCustomDialog(NewCameraListIntegrationPage.this)
                            .setTitle(R.string.warning)
                            .setMessage(title)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {

                            })
                            .setCancelButtonGone()
                            .create().show();
                }
            }
        }
    }

    /**
     * A copy of the fragment list is walked so the removals cannot change the list mid-loop; each
     * removal is committed immediately, so all are done before gotoCameraList adds the new
     * fragment.
     */
    private void cleanAllAddedFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList.size() > 0) {
            List<Fragment> getBackFragments = new ArrayList<>();
            getBackFragments.addAll(fragmentList);
            for (Fragment fragment : getBackFragments) {
                getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Shows a group-name dialog. Empty input only sets a hint. A duplicate name, checked first, or
     * a name longer than 24 characters (25 fails, 24 passes) closes the dialog, shows an error,
     * and reopens a fresh dialog when OK is pressed. Any other name creates the group.
     */
    private void createGroupItem() {
        View v = LayoutInflater.from(NewCameraListIntegrationPage.this).inflate(R.layout.dialog_camera_group_create, null);
        EditText groupNameEditText = v.findViewById(R.id.groupName);
        AlertDialog dialog = new AlertDialogiOSLike(NewCameraListIntegrationPage.this)
                .setCancelable(false)
                .setTitle(R.string.add_a_camera_group)
                .setMessage(R.string.please_name_the_group)
                .setView(v)
                .setPositiveButton(R.string.ok, (dialog12, which) -> {

                })
                .setNegativeButton(R.string.cancel, (dialog1, which) -> {

                })
                .create();
        dialog.show();
        // The button exists only after show(); replacing its click listener stops the dialog from
        // closing by itself, so invalid input can leave it open.
        Button button_OK = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button_OK.setOnClickListener(view -> {
            String nameGroup = groupNameEditText.getText().toString();
            if (nameGroup.isEmpty()) {
                groupNameEditText.setHint(R.string.cannot_be_empty);
            } else {
                if (viewModel.checkGroupNameSame(nameGroup)) {
                    dialog.dismiss();
                    AlertDialog alertDialog = new AlertDialogiOSLike(NewCameraListIntegrationPage.this)
                            .setTitle(R.string.group_name_can_not_be_the_same)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    createGroupItem();
                                }
                            })
                            .create();
                    alertDialog.show();
                } else if (nameGroup.length() > 24) {
                    dialog.dismiss();
                    AlertDialog alertDialog = new AlertDialogiOSLike(NewCameraListIntegrationPage.this)
                            .setTitle(R.string.group_name_exceeds_max_length)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    createGroupItem();
                                }
                            })
                            .create();
                    alertDialog.show();
                } else {
                    viewModel.createCameraGroupIntegration(nameGroup);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Three-way choice: the positive button adds a camera, the negative button creates a group,
     * and the neutral button just closes the dialog.
     */
    private void createIntegrationDialog() {
        new AlertDialogiOSLike(NewCameraListIntegrationPage.this)
                .setTitle(R.string.add_new)
                .setCancelable(false)
                .setNeutralButton(R.string.cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.zwave_room_for_name, (dialog, which) -> {
                    gotoAddCameraPage();
                })
                .setNegativeButton(R.string.group, (dialog, which) -> {
                    createGroupItem();
                })
                .create().show();
    }

    private void gotoAddCameraPage() {
        // The add page receives every current camera through the singleton's camDataArrayList,
        // converted from the view model's list at the moment of the tap.
        ZwaveShareData data = ZwaveShareData.instance();
        ArrayList<CameraData> cameraDataArrayList = new ArrayList<>();
        for (CameraInfo cameraInfo : viewModel.getCameraList()) {
            cameraDataArrayList.add(CameraInfoConverter.convertToCameraData(cameraInfo));
        }
        data.camDataArrayList = cameraDataArrayList;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt("Home", 0);
        intent.putExtras(bundle);
        intent.setClass(NewCameraListIntegrationPage.this, NewUseForItemlAddCamera.class);
        // Request code 0 leads to the branch that stores the newly added camera.
        startActivityForResult(intent, 0);

    }

    private void gotoCameraList() {
        // Uses an asynchronous commit, unlike the immediate commits in cleanAllAddedFragment, into
        // the fargment_page container.
        getSupportFragmentManager().beginTransaction().add(R.id.fargment_page, cameraListIntegrationFragment).commit();
    }

    /**
     * Receives bus events only between onStart and onStop. It acts only on messages addressed to
     * GatewayMainPageActivity's class name whose LIVE_REFRESH_KEY is true; those resume status
     * refreshing and reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {

        if (eventMessage.getReciveClass().equals(GatewayMainPageActivity.class.getName())) {
            if (eventMessage.getBoolean("LIVE_REFRESH_KEY")) {
                viewModel.setStopRefreshCameraStatus(false);
                viewModel.doRefreshCameraListEvent();
            }
        }
    }

    @Override
    protected void onResume() {
        isOnStop = false;
        viewModel.setStopRefreshCameraStatus(false);
        // Both NewHomeListPage static flags are set to true each time this page resumes.
        NewHomeListPage.upgrade_config_status = true;
        NewHomeListPage.upgrade_fm_status = true;
        super.onResume();
    }

    @Override
    protected void onStart() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        isOnStop = true;
        // Matches the registration in onStart, so no events reach a stopped page.
        EventBus.getDefault().unregister(this);
        viewModel.setStopRefreshCameraStatus(true);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        AppUtils.stopApplication(this);
        super.onBackPressed();
    }

    private void initObserveListener() {
        // Observers follow this activity's lifecycle. Opening a camera's main page stores the
        // converted camera in the singleton, passes its privacy flag and marks it selected; case
        // 17 in onActivityResult deselects it.
        viewModel.getGotoCameraMainPageEvent().observe(this, cameraInfo -> {
            ZwaveShareData.instance().cd_for_camList_item = CameraInfoConverter.convertToCameraData(cameraInfo);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("camIsPrivacy", cameraInfo.getIsPrivacy());
            intent.putExtras(bundle);
            intent.setClass(NewCameraListIntegrationPage.this, NewCameraMainPage.class);
            viewModel.selectCameraInfo(cameraInfo.getCamId());
            startActivityForResult(intent, 17);
            this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        });
        viewModel.getGotoPlayLiveVideoEvent().observe(this, cameraInfo -> {
            ZwaveShareData zdata = ZwaveShareData.instance();
            zdata.cd_for_camList_item = CameraInfoConverter.convertToCameraData(cameraInfo);
            viewModel.setStopRefreshCameraStatus(true);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", CameraInfoConverter.convertToCameraData(cameraInfo));
            bundle.putInt("from_camera_list", 1);
            intent.putExtras(bundle);
            //check is door bell
            if (CameraUtils.isSupportDoorBell(zdata.cd_for_camList_item.model_id)) {
                intent.setClass(NewCameraListIntegrationPage.this, IncomingCallPage.class);
            } else {
                zdata.playingLiveCamId = cameraInfo.getCamId();
                intent.setClass(NewCameraListIntegrationPage.this, CameraLivePage.class);
            }
            startActivityForResult(intent, 2, ActivityOptionsCompat.makeCustomAnimation(NewCameraListIntegrationPage.this, R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage).toBundle());
        });

        // Creates an admin-info dialog only when none is held; the callback releases the reference
        // so a later event can create another.
        viewModel.getInputAdminInfoEvent().observe(this, adminInfo -> {
            if (checkAdminInfoDialog == null) {
                checkAdminInfoDialog = new CheckAdminInfoDialog(NewCameraListIntegrationPage.this, adminInfo, ()-> {
                    checkAdminInfoDialog = null;
                });
            }
        });
    }

    /**
     * On network change, refreshing is paused while UpdateNetworkInterfaceCard runs on the thread
     * pool with an empty array. After 1000 ms refreshing resumes, but isOnStop is checked both
     * before posting and inside the task, because onStop may run during the delay.
     */
    @Override
    public void onNetworkAvailable() {
        viewModel.setStopRefreshCameraStatus(true);
        new UpdateNetworkInterfaceCard().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CameraData[]{});

        if (!isOnStop) {
            // Handler() binds to the calling thread's Looper, so the delayed resume runs on that
            // same thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (!isOnStop) {
                    viewModel.setStopRefreshCameraStatus(false);
                }
            }, 1000);
        }
        Log.e("CameraListIntegration", "onNetworkAvailable");
        super.onNetworkAvailable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 0: // Returned from NewUseForItemlAddCamera
                if (RESULT_OK == resultCode) {
                    // A newly added camera gets homeId equal to its camId, support_zwave -1, a
                    // file path named by its camId and, if one exists, the SplashScreen
                    // registration id. It is saved to the camera store before being added to the
                    // integration list, then only this camera's online status is requested.
                    CameraData cd = (CameraData) data.getExtras().getSerializable("CameraData");
                    if (cd != null) {
                        cd.homeId = cd.camId;
                        cd.support_zwave = -1;
                        cd.path = getFileStreamPath(cd.camId).toString();
                        if (SplashScreen.registrationId != null) {
                            cd.registerId = SplashScreen.registrationId;
                        }
                        //save CameraData firstly
                        viewModel.addCameraDataIntoRealm(cd);

                        // Add camera into IntegrationList
                        viewModel.addCameraDataIntoIntegrationRealm(cd);

                        viewModel.doResetNotifyEvent();
                        viewModel.sendCheckSingleCamIDsOnlineStatusRequest(cd.camId);
                    }
                }
                break;
            // Result code 1 updates the camera and checks every camera's status. The case then
            // falls into 17, whose block runs only for RESULT_OK (-1), so a result of 1 never
            // deselects the camera, while a RESULT_OK from the live page only deselects and
            // refreshes.
            case 2: // Returned from CameraLivePage or IncomingCallPage
                if (1 == resultCode) {
                    CameraData cd = (CameraData) data.getExtras().getSerializable("CameraData");
                    viewModel.updateCameraInfo(cd);
                    viewModel.sendCheckAllCamIDsOnlineStatusRequest();
                }
                // fall through
            case 17: // Returned from NewCameraMainPage
                if (RESULT_OK == resultCode) {
                    viewModel.deselectCameraInfo();
                    viewModel.doRefreshCameraListEvent();
                }
                break;
            case 25: // Returned from Information
                if (resultCode == 26) {
                    // Without result data there is nothing to import, so the method returns early.
                    if (data == null) {
                        return;
                    }
                    ArrayList<CameraData> cameraDataArrayList = (ArrayList<CameraData>) data.getExtras().getSerializable("CameraList");

                    // Imported cameras get the same homeId, support_zwave and path setup as added
                    // cameras, but no registration id. Each is stored in both places, and the list
                    // refreshes once after the loop.
                    for (CameraData cd : cameraDataArrayList) {
                        cd.homeId = cd.camId;
                        cd.support_zwave = -1;

                        cd.path = getFileStreamPath(cd.camId).toString();
                        viewModel.addCameraDataIntoRealm(cd);
                        // Add camera into IntegrationList
                        viewModel.addCameraDataIntoIntegrationRealm(cd);
                    }
                    viewModel.doRefreshCameraListEvent();
                    Toast.makeText(NewCameraListIntegrationPage.this, R.string.camera_list_import_success, Toast.LENGTH_SHORT).show();
                }
                break;
            case 31:
                // On OK, refreshing resumes, the selected group is cleared and the group list
                // reloads.
                if (RESULT_OK == resultCode) {
                    viewModel.setStopRefreshCameraStatus(false);
                    viewModel.deselectCameraGroupInfo();
                    viewModel.doRefreshGroupListEvent();
                }
                break;
        }
    }
}
