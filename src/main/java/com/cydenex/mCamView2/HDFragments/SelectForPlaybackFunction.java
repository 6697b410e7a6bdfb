/*
 * Shows a menu of playback sources for the selected camera and sends each tap to the matching
 * screen in the right frame layout. The sources are local, NAS, SD card, Dropbox, time lapse,
 * doorbell and event log, and rows the view model rules out are hidden. NAS, SD card and time
 * lapse open a list fragment, or, when the view model reports a fast pass, go through
 * singleCameraFastPass, which fetches file data with the shared RemotePlaybackGetter and then
 * opens the calendar. For a single camera, the doorbell row runs DoorBellGetPlaybackTask and
 * copies the results into a static pbDataArray through saveToPdArray. Handlers share the static
 * ZwaveShareData.isLocalPlayMode flag and the playback_status field, and singletons are released
 * in onStop and onDestroy.
 */
package com.cydenex.mCamView2.HDFragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DoorbellUtils.CalendarDoorBellFragment;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellGetPlaybackTask;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellInfoList;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellInfoListFragment;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellPlaybackData;
import com.cydenex.mCamView2.DropBoxStart;
import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryFragment;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.OtherSettings.AwsRecordingSettingFragment;
import com.cydenex.mCamView2.LocalPlayBack;
import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlaybackFragment;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackGetter;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackListFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZFragment;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackListFragment;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.SeleteForePlaybackFunctionBinding;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.SeleteForePlaybackFunctionViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.util.ArrayList;

/**
 * Every click handler except the local one returns early, with no message, when NetworkUtil
 * reports no connection.
 */
public class SelectForPlaybackFunction extends SVFragment {

    private static final String _TAG = "SelectForPlayback";
    public static Handler handler = new Handler();
    public static int playbackType;
    ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * Tap guard used only by the time-lapse handler; it stays true for one second after a tap.
     */
    boolean justSelectOneforSdandTl;
    /**
     * Code of the last remote source tapped: 0 for SD card, 1 for NAS, 2 for time lapse. It goes
     * into bundles under "playback_status" and matches the switch in singleCameraFastPass.
     */
    int playback_status = 0;
    private SeleteForePlaybackFunctionBinding binding;
    private SeleteForePlaybackFunctionViewModel viewModel;
    /**
     * Shared singleton used for fast-pass fetches; its live update registration is released in
     * onStop once the fragment is finishing.
     */
    RemotePlaybackGetter romotePlaybackGetter = RemotePlaybackGetter.getInstance();

    @Override
    public void onBackPressed() {
        // The gateway main page is told to restore its status before this fragment closes, then
        // the base class handles the back press.
        sendBackEventByEventBus();
        finish();
        super.onBackPressed();
    }

    private void sendBackEventByEventBus() {
        // The message is addressed from this class to GatewayMainPageActivity with restoreStatus
        // set to true; the back arrow and the system back both send it before calling finish.
        EventMessage message = new EventMessage(SelectForPlaybackFunction.this.getClass().getName(), GatewayMainPageActivity.class.getName());
        message.putBoolean("restoreStatus", true);
        sendMessageByEventBus(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a container; the same root is handed to SVFragment and returned at the
        // end of this method.
        this.binding = SeleteForePlaybackFunctionBinding.inflate(inflater);
        setSVFragmentView(this.binding.getRoot());

        // ViewModelProvider(this) scopes the view model to this fragment, so the capability checks
        // below read from one instance.
        viewModel = new ViewModelProvider(this).get(SeleteForePlaybackFunctionViewModel.class);

        setupCustomTextFont(binding.relayout);

        binding.ivBack.setOnClickListener((v) -> {
            sendBackEventByEventBus();
            finish();
        });
        // On tablets the page has no back arrow and drops its back-press and key-down
        // registrations.
        if(SplashScreen.isTablet) {
            binding.ivBack.setVisibility(View.INVISIBLE);
            unregisterBackPressedEvent();
            unregisterKeyDownEvent();
        }

        // Each row stands for one source; its visibility is settled below before the listeners are
        // attached.
        final RelativeLayout local_layout = findViewById(R.id.local_layout);
        final RelativeLayout nas_layout = findViewById(R.id.nas_layout);
        final RelativeLayout sd_card_layout = findViewById(R.id.sd_card_layout);
        final RelativeLayout dropbox_layout = findViewById(R.id.dropbox_layout);
        final RelativeLayout time_lapse_layout = findViewById(R.id.time_lapse);
        final RelativeLayout door_bell_layout = findViewById(R.id.door_layout);

        // Each check hides its row when it returns false; a GONE row cannot be tapped, so its
        // listener never runs.
        if (!viewModel.checkLocalPlaybackModelId()) {
            local_layout.setVisibility(View.GONE);
        }
        if (!viewModel.checkTimeLapseFunctionBit()) {
            time_lapse_layout.setVisibility(View.GONE);
        }
        if (!viewModel.checkSDCardPlaybackFunctionBit()) {
            sd_card_layout.setVisibility(View.GONE);
        }
        if (!viewModel.checkNASPlaybackFunctionBit()) {
            nas_layout.setVisibility(View.GONE);
        }

        // For a doorbell model on a single camera, the four remote rows are hidden even if their
        // own checks passed. For example, a single doorbell whose SD card bit is set still loses
        // the SD card row.
        if (!viewModel.checkDoorbellPlaybackModelId()) {
            door_bell_layout.setVisibility(View.GONE);
        } else {

            //如果是DoorBell 設備
            if (!viewModel.checkHasMultiCamera()) {//沒有多部相機時 時間縮時 SDCard NAS Dropbox 直接不顯示
                time_lapse_layout.setVisibility(View.GONE);
                sd_card_layout.setVisibility(View.GONE);
                nas_layout.setVisibility(View.GONE);
                dropbox_layout.setVisibility(View.GONE);
            }
        }

        // Runs after the doorbell logic, so tablets never show Dropbox, whatever the earlier
        // checks said.
        if (SplashScreen.isTablet) {
            dropbox_layout.setVisibility(View.GONE);
        }

        local_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A static flag shared app-wide: this handler sets it true and every other source
                // handler sets it false, so the source tapped last decides it.
                ZwaveShareData.isLocalPlayMode = true;
                Intent intent = new Intent();
                // The new playback path uses fragments, while the older path opens the
                // LocalPlayBack activity.
                if (CameraUtils.isUseNewPlayback()) {
                    if (viewModel.checkFastPassQualified()) {//單一冬箱直接進入免去提醒
                        // The database helper must be set up before the query; onDestroy closes
                        // it.
                        LocalPlaybackGetter.getInstance().initDbHelper(getActivity());
                        LocalPlaybackGetter.getInstance().getLocalPlaybackFileByCamId(viewModel.getSelectedCameraInfo().getCamId(), new LocalPlaybackGetter.Callback() {
                            @Override
                            public void loadSuccess() {
                                // The result is posted to the main looper, so the fragment
                                // transaction and the dialog run on the UI thread.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Bundle bundle = new Bundle();
                                    // The calendar gets the camera as serialised CameraData under
                                    // the key "CameraData".
                                    bundle.putSerializable("CameraData", CameraInfoConverter.convertToCameraData(viewModel.getSelectedCameraInfo()));
                                    startFragment(R.id.rightFrameLayout, CalendarLocalPlaybackFragment.newInstance(bundle));
                                });
                            }

                            @Override
                            public void noFile() {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    new AlertCustomDialog(getActivity())
                                            .setMessage(R.string.no_recorded_files)
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelButtonGone()
                                            .create().show();
                                });
                            }
                        });
                        // Returning here keeps the list fragment from also opening on top of the
                        // calendar.
                        return;
                    }
                    startFragment(R.id.rightFrameLayout, new LocalPlaybackListFragment());
                } else {
                    intent.setClass(getActivity(), LocalPlayBack.class);
                    startActivity(intent);
                }
            }
        });
        nas_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED)
                    return;
                ZwaveShareData.isLocalPlayMode = false;
                final Intent intent = new Intent();
                Bundle bdl = new Bundle();
                // NAS is code 1, which singleCameraFastPass maps to TYPE_NAS.
                playback_status = 1;
                bdl.putInt("playback_status", playback_status);
                intent.putExtras(bdl);

                // The fast pass goes straight to the calendar; otherwise
                // RemotePlaybackListFragment gets the same status bundle.
                if (viewModel.checkFastPassQualified()) {//單一冬箱直接進入免去提醒
                    singleCameraFastPass(viewModel.getSelectedCameraInfo(), playback_status);
                } else {
                    startFragment(R.id.rightFrameLayout, RemotePlaybackListFragment.newInstance(bdl));
                }
            }
        });

        sd_card_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED)
                    return;
                ZwaveShareData.isLocalPlayMode = false;
                Intent intent = new Intent();
                Bundle bdl = new Bundle();
                // SD card is code 0, which singleCameraFastPass maps to TYPE_SDCARD.
                playback_status = 0;
                bdl.putInt("playback_status", playback_status);
                intent.putExtras(bdl);

                if (viewModel.checkFastPassQualified()) {//單一冬箱直接進入免去提醒
                    singleCameraFastPass(viewModel.getSelectedCameraInfo(), playback_status);
                } else {
                    startFragment(R.id.rightFrameLayout, RemotePlaybackListFragment.newInstance(bdl));
                }
            }
        });

        dropbox_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED)
                    return;
                ZwaveShareData.isLocalPlayMode = false;
                final Intent intent = new Intent();
                // Dropbox opens its own activity and gets no playback status.
                intent.setClass(getActivity(), DropBoxStart.class);
                startActivity(intent);
            }
        });

        door_bell_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED)
                    return;

                // On the custom tablet build only a warning is shown, and isLocalPlayMode is left
                // unchanged.
                if (SplashScreen.isFermaxCustomTablet) {
                    new AlertCustomDialog(getActivity())
                            .setTitle(R.string.warning)
                            .setMessage("This function is not supported on the tablet.")
                            .setPositiveButton(R.string.ok, null)
                            .create().show();
                } else {
                    ZwaveShareData.isLocalPlayMode = false;
                    // With more than one doorbell or camera the info list opens; otherwise the
                    // selected camera's recordings are fetched here.
                    if (viewModel.hasMultipleDoorbell() || viewModel.checkHasMultiCamera()) {//有多台Camera時 進入  DoorBell InfoList
                        startFragment(R.id.rightFrameLayout, DoorBellInfoListFragment.newInstance(new Bundle()));
                    } else {
                        // The loading dialog shown here is dismissed in both callbacks, unless the
                        // fragment is finishing by then.
                        showLoadingDialog();
                        new DoorBellGetPlaybackTask(
                                viewModel.getSelectedCameraInfo().getCamId(),
                                getActivity().getApplicationContext(),
                                new DoorBellGetPlaybackTask.Callback() {
                                    @Override
                                    public void onComplete(ArrayList<DoorBellPlaybackData> list) {
                                        // saveToPdArray runs on the callback's thread before the
                                        // post, so the static array is filled before the calendar
                                        // fragment starts.
                                        if (list.size() > 0) {
                                            saveToPdArray(list);
                                        }
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            // Once the fragment is finishing, no fragment or
                                            // dialog is started.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            if (list.size() > 0) {
                                                Log.e(_TAG, "get DoorBellGetPlaybackTask 成功 有 " + list.size() + " 筆資料");

                                                Bundle bdl = new Bundle();
                                                // Only the camera name goes in the bundle; the
                                                // records were already copied into
                                                // DoorBellInfoListFragment.pbDataArray.
                                                bdl.putString("cameraName", viewModel.getSelectedCameraInfo().getName());
                                                startFragment(R.id.rightFrameLayout, CalendarDoorBellFragment.newInstance(bdl));
                                            } else {
                                                Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 沒資料");
                                                new AlertCustomDialog(getActivity())
                                                        .setMessage(R.string.aws_no_data)
                                                        .setPositiveButton(R.string.yes, (di, i) -> {
                                                            // Answering yes opens the recording settings with
                                                            // the CameraData and the admin account and password
                                                            // taken from its save_account and save_password
                                                            // fields.
                                                            CameraData data = CameraInfoConverter.convertToCameraData(viewModel.getSelectedCameraInfo());
                                                            Bundle bundle = new Bundle();
                                                            bundle.putSerializable("CameraData", data);
                                                            bundle.putSerializable("admin_account", data.save_account);
                                                            bundle.putSerializable("admin_pw", data.save_password);
                                                            startFragment(R.id.rightFrameLayout, AwsRecordingSettingFragment.newInstance(bundle));
                                                        })
                                                        .setNegativeButton(R.string.no, null)
                                                        .setCancelButtonGone()
                                                        .create().show();
                                            }
                                            dismissAllLoadingDialog();
                                        });
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 ");
                                            // On error the loading dialog is closed before the
                                            // failure message is shown.
                                            dismissAllLoadingDialog();
                                            new AlertCustomDialog(getActivity())
                                                    .setMessage(getResources().getString(R.string.aws_get_list_fail))
                                                    .setCancelButtonGone()
                                                    .setPositiveButton(R.string.yes, null)
                                                    .create().show();
                                        });
                                    }
                                }
                        ).excute();
                    }
                }
            }

        });

        time_lapse_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED)
                    return;

                // Taps inside the one-second window are ignored. For example, a tap at 0 ms goes
                // through, a tap at 400 ms returns here, and a tap at 1100 ms goes through again.
                // The network check comes first, so a tap while offline does not start the window.
                if (justSelectOneforSdandTl) return;
                justSelectOneforSdandTl = true;

                ZwaveShareData.isLocalPlayMode = false;
                final Intent intent = new Intent();

                Bundle bdl = new Bundle();
                // Time lapse is code 2, which singleCameraFastPass maps to TYPE_TIME_LAPSE.
                playback_status = 2;
                bdl.putInt("playback_status", playback_status);
                intent.putExtras(bdl);
                if (viewModel.checkFastPassQualified()) {//單一冬箱直接進入免去提醒
                    singleCameraFastPass(viewModel.getSelectedCameraInfo(), playback_status);
                } else {
                    startFragment(R.id.rightFrameLayout, RemotePlaybackListFragment.newInstance(bdl));
                }

                // new Handler() binds to the looper of the click thread, the main thread, and
                // clears the guard 1000 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        justSelectOneforSdandTl = false;
                    }
                }, 1000);
            }
        });


        // The event row has no capability check, so it stays visible.
        final RelativeLayout event_layout = findViewById(R.id.event_layout);
        event_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED)
                    return;
                ZwaveShareData.isLocalPlayMode = false;
                // Several cameras open the event list; with one camera, its converted CameraData
                // is put in the shared ZwaveShareData slot before the history fragment starts.
                if (viewModel.checkHasMultiCamera())
                    startFragment(R.id.rightFrameLayout, new EventLogInfoListFragment());
                else {
                    shareData.cd_for_camList_item = CameraInfoConverter.convertToCameraData(viewModel.getSelectedCameraInfo());
                    startFragment(R.id.rightFrameLayout, new GatewayEventHistoryFragment());
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Clears the static DoorBellInfoListFragment.pbDataArray and refills it with one playbackData
     * per usable record, in input order.
     */
    private void saveToPdArray(ArrayList<DoorBellPlaybackData> list) {
        DoorBellInfoListFragment.pbDataArray.clear();
        for (int i = 0; i < list.size(); i++) {
            playbackData pd = new playbackData();
            try {
                // A record with no date is logged and dropped.
                if (list.get(i).getDate() == null) {
                    Log.d(_TAG, "saveToPdArray: getData is null, data:" + list.get(i).toString());
                    continue;
                }

                // split the timestamp into its date part and time part
                String[] datetime = list.get(i).getDate().replaceAll("T", "@").split("\\.")[0].split("@");
                // Traced for "yyyy-MM-ddTHH:mm:ss.SSS": the T becomes @, everything from the first
                // dot on is removed, and the split on @ gives the date part "yyyy-MM-dd" for
                // pd.date and the time part "HH:mm:ss" for file_name.
                pd.date = datetime[0];
                pd.file_name = datetime[1];

                // The record value is the name used for playback, while file_name keeps the time
                // used for display.
                pd.file_name_for_play = list.get(i).getRecord();
                pd.triggerType = list.get(i).getType();

                // Year, month and day are parsed in that order. A bad field stops parsing, earlier
                // fields keep their values, and the record is still added.
                String[] date_arr = datetime[0].split("-");
                try {
                    pd.year = Integer.parseInt(date_arr[0]);
                    pd.month = Integer.parseInt(date_arr[1]);
                    pd.day = Integer.parseInt(date_arr[2]);
                } catch (NumberFormatException e) {
                    Log.i(_TAG, e.toString());
                }

                DoorBellInfoListFragment.pbDataArray.add(pd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        // The live update registration is released only when the fragment is finishing; a stop
        // without finishing keeps it.
        if (isFinishing()) romotePlaybackGetter.unRegisterLiveUpdateState();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears the shared doorbell records and closes the database helper opened by the local
        // playback handler.
        DoorBellInfoList.pbDataArray.clear();
        LocalPlaybackGetter.getInstance().closeDbHelper();
        super.onDestroy();
    }


    /**
     * Fetches the file list for one camera and the given source code, then opens the remote
     * playback calendar or shows a warning. It returns without any dialog when the connectivity
     * status is 0.
     */
    public void singleCameraFastPass(CameraInfo cameraInfo, int mplaybackType) {
        if (NetworkUtil.getConnectivityStatus(getActivity()) == 0)
            return;
        showLoadingDialog();
        CameraData sendCd = CameraInfoConverter.convertToCameraData(cameraInfo);

        // TYPE_SDCARD is the default, so any code other than 1 or 2 falls back to SD card; for
        // example, 5 gives TYPE_SDCARD.
        RemotePlaybackGetter.RECORD_TYPE recordType = RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD;
        switch (mplaybackType) {
            case 0:
                recordType = RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD;
                break;
            case 1:
                recordType = RemotePlaybackGetter.RECORD_TYPE.TYPE_NAS;
                break;
            case 2:
                recordType = RemotePlaybackGetter.RECORD_TYPE.TYPE_TIME_LAPSE;
                break;
        }
        // Each callback posts to the root view's queue, so the loading dialog is closed and the
        // result is shown on the UI thread.
        romotePlaybackGetter.sendGetFileDataToGateway(sendCd, recordType, new RemotePlaybackGetter.Callback() {
            @Override
            public void onComplete() {
                // The bundle is built on the callback's thread, and only the post touches the UI.
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", sendCd);
                bundle.putInt("playback_status", mplaybackType);

                binding.getRoot().post(() -> {
                    dismissAllLoadingDialog();
                    startFragment(R.id.rightFrameLayout, CalendarRemotePlaybackZFragment.newInstance(bundle));
                });
            }

            @Override
            public void noSDCardOrNasNotMount() {
                binding.getRoot().post(() -> {
                    dismissAllLoadingDialog();
                    // The prefix is "NAS" for code 1 and "SD card" for any other code, time lapse
                    // (2) included.
                    new AlertCustomDialog(getActivity())
                            .setTitle(R.string.warning)
                            .setMessage((mplaybackType == 1 ? getResources().getString(R.string.nas) : getResources().getString(R.string.sd_caard)) + " " + getResources().getString(R.string.playback_unavailable))
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create().show();
                });
            }

            @Override
            public void noFile() {
                binding.getRoot().post(() -> {
                    dismissAllLoadingDialog();
                    new AlertCustomDialog(getActivity())
                            .setTitle(R.string.warning)
                            .setMessage(R.string.no_recorded_files)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create().show();
                });
            }

            @Override
            public void onPasswordError() {
                binding.getRoot().post(() -> {
                    dismissAllLoadingDialog();
                    new AlertCustomDialog(getActivity())
                            .setTitle(R.string.warning)
                            .setMessage(R.string.lvideo_password_error)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create().show();
                });
            }

            @Override
            public void onFail(int errorCode) {
                Log.i("DevTest", "onFail reason:" + errorCode);
                binding.getRoot().post(() -> {
                    dismissAllLoadingDialog();
                    // Error code 3 shows the not-connected message, 23 shows gateway offline, and
                    // 21 shows the source name with "no recorded files". Any other code shows the
                    // source name with "playback unavailable".
                    if (errorCode == 3) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.warning)
                                .setMessage(R.string.not_connected_to_internet)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone()
                                .create().show();
                    } else if (errorCode == 23) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.warning)
                                .setMessage(R.string.gatewayoffline)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone()
                                .create().show();
                    } else if (errorCode == 21) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.warning)
                                .setMessage(((mplaybackType == 1 ? getResources().getString(R.string.nas) : getResources().getString(R.string.sd_caard))) + " " + getResources().getString(R.string.no_recorded_files))
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone()
                                .create().show();
                    } else {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.warning)
                                .setMessage((mplaybackType == 1 ? getResources().getString(R.string.nas) : getResources().getString(R.string.sd_caard)) + " " + getResources().getString(R.string.playback_unavailable))
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone()
                                .create().show();
                    }
                });
            }
        });
    }
}
