/*
 * Builds the per-camera playback menu and sends each row to the screen that lists that source's
 * recordings. The camera comes from the ZwaveShareData singleton. onCreateView hides the rows the
 * camera cannot use and wires the click listeners. Doorbell models fetch a cloud list through
 * DoorBellGetPlaybackTask, while the SD card, NAS and time-lapse rows go through
 * getCameraPlaybackFiles and RemotePlaybackGetter. Each result comes back on a callback and is
 * moved to the main thread, where it opens a calendar fragment or a warning dialog for that
 * failure kind. An account error leads to showAuthenticationDialog, which stores new credentials
 * and calls getCameraPlaybackFiles again, so that pair can repeat until the login is accepted or
 * the user cancels.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.DoorbellUtils.CalendarDoorBellFragment;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellGetPlaybackTask;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellInfoList;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellInfoListFragment;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellPlaybackData;
import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.AwsRecordingSettingFragment;
import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZFragment;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.ArrayList;

public class PlaybackList extends SVFragment{

    public static int playbackType;
    boolean justSelectOneforSdandTl;
    View view;
    /**
     * Camera whose playback is shown; read from shareData when the view is built and again at each
     * getCameraPlaybackFiles call, and read by the click handlers and callbacks below.
     */
    CameraData cd = null;
    String _TAG="PlaybackList";
    /**
     * Singleton whose cd_for_camList_item is the camera this page works on; new credentials from
     * the account dialog are written back into it.
     */
    ZwaveShareData shareData;
    String SDCARD_TAG = "sd_playback_fragment";
    /**
     * Set once RemotePlaybackGetter reports success, so that a later onFail for the same request
     * shows no error over the calendar; cleared at the start of each getCameraPlaybackFiles call.
     */
    private boolean isGoToCalender = false;


    public PlaybackList(){
        super();
        shareData = ZwaveShareData.instance();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.playback_list, container, false);

        // Visibility of the title bar depends on a static flag of NewCameraMainPage, so the
        // hosting page decides it, not this camera.
        if (!NewCameraMainPage.show_sd_playback_title) {
            RelativeLayout playbacklist_title_layout = view.findViewById(R.id.playbacklist_title_layout);
            playbacklist_title_layout.setVisibility(View.GONE);
        }

        unregisterBackPressedEvent();
        unregisterKeyDownEvent();
        // cd is taken from the shared singleton before any listener is set, and every listener
        // below reads this field.
        cd = shareData.cd_for_camList_item;

        //-- 沒有 cd 時直接結束 --//
        if(cd == null || cd.camId.isEmpty()) {
            // Finishing here returns the inflated view with no listeners attached, so none of the
            // handlers below can run against a missing camera.
            finish();
            return view;
        }
        RelativeLayout sdcard_dropbox_layout = view.findViewById(R.id.sd_card_layout);
        RelativeLayout time_lapse = view.findViewById(R.id.time_lapse);
        RelativeLayout dropbox = view.findViewById(R.id.dropbox_layout);
        RelativeLayout nas = view.findViewById(R.id.nas_layout);
        RelativeLayout event = view.findViewById(R.id.event_layout);
        RelativeLayout door_layout = view.findViewById(R.id.door_layout);
        // Rows start visible and are hidden by capability: the NAS row stays only when bit 1 of
        // the third function byte is set, and the time-lapse row only when bit 5 is set.
        if (!Utility.byteToBit(cd.function_bits[2]).get(1)) {
            nas.setVisibility(View.GONE);
        }

        if (!Utility.byteToBit(cd.function_bits[2]).get(5)) {
            time_lapse.setVisibility(View.GONE);
        }
        // A doorbell model replaces all the local-storage rows with the single doorbell row; the
        // later isDoorBellWithOutCloud check runs after this and can bring the SD card row back.
        if (CameraUtils.isSupportDoorBell(cd.model_id)) {
            door_layout.setVisibility(View.VISIBLE);
            dropbox.setVisibility(View.GONE);
            nas.setVisibility(View.GONE);
            time_lapse.setVisibility(View.GONE);
            sdcard_dropbox_layout.setVisibility(View.GONE);

            door_layout.setOnClickListener(v -> {
                // With no network the click does nothing, not even a toast, and no loading dialog
                // is opened.
                if(NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
                    return;
                }
                showLoadingDialog();

                // The task reports through onComplete or onError; both post their UI work to the
                // main looper, since view, dialog and fragment calls must run on the main thread.
                new DoorBellGetPlaybackTask(cd.camId, getActivity().getApplicationContext(), new DoorBellGetPlaybackTask.Callback() {
                    @Override
                    public void onComplete(ArrayList<DoorBellPlaybackData> list) {
                        if(list.size() > 0) {
                            // Only a non-empty result replaces the shared doorbell list, so an
                            // empty result leaves the previous contents of
                            // DoorBellInfoList.pbDataArray in place. This runs before the post and
                            // before the isFinishing check, so the list is refreshed even if the
                            // page has been left.
                            saveToPdArray(list);
                        }
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // The user may have left the page while the list was fetched; a
                            // stopped or detached page opens nothing.
                            if (isFinishing()) return;
                            if(list.size() > 0) {
                                Log.e(_TAG, "get DoorBellGetPlaybackTask 成功 有 "+list.size()+" 筆資料");

                                Bundle bundle = new Bundle();
                                bundle.putString("cameraName", cd.name);
                                // The calendar gets only the camera name in its bundle; the
                                // records themselves were stored in the static list by
                                // saveToPdArray.
                                startFragment(R.id.rightFrameLayout, CalendarDoorBellFragment.newInstance(bundle));
                            } else {
                                Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 沒資料");
                                // With no cloud records, the dialog offers to open the recording
                                // settings. Yes passes the camera and its stored account and
                                // password; No just closes the dialog.
                                new AlertCustomDialog(getActivity())
                                        .setMessage(R.string.aws_no_data)
                                        .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                                            Bundle bundle12 = new Bundle();
                                            bundle12.putSerializable("CameraData", cd);
                                            bundle12.putSerializable("admin_account", cd.save_account);
                                            bundle12.putSerializable("admin_pw", cd.save_password);

                                            startFragmentForResultWithCustomAnim(R.id.rightFrameLayout, AwsRecordingSettingFragment.newInstance(bundle12), 65535, R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage);
                                        })
                                        .setNegativeButton(R.string.no, null)
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                            }

                            // Runs in both branches after the fragment or dialog has been started,
                            // closing every loading dialog.
                            dismissAllLoadingDialog();
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (isFinishing()) return;
                            Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 ");
                            // The error path closes the loader first, then shows a single-button
                            // failure dialog.
                            dismissLoadingDialog();
                            new AlertCustomDialog(getActivity())
                                    .setMessage(getResources().getString(R.string.aws_get_list_fail))
                                    .setCancelButtonGone()
                                    .setPositiveButton(R.string.yes, null)
                                    .create()
                                    .show();
                        });
                    }
                }).excute();
            });
        }

        // Cloudless doorbells keep the SD card row and lose the doorbell row. When both doorbell
        // checks hold for a model, this later one decides these two rows.
        if (CameraUtils.isDoorBellWithOutCloud(cd.model_id)) {
            sdcard_dropbox_layout.setVisibility(View.VISIBLE);
            door_layout.setVisibility(View.GONE);
        }

        sdcard_dropbox_layout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View v){
                Log.e(_TAG, "push sd playback");
                try {
                    // Privacy mode blocks the SD card, NAS and time-lapse rows with a toast before
                    // any request is sent.
                    if (isPrivacyMode()) {
                        Toast.makeText(getActivity(), R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (useNewGUI()) {
                        // The argument selects the storage type in getCameraPlaybackFiles: 0 SD
                        // card, 1 NAS, 2 time lapse.
                        getCameraPlaybackFiles(0);
                    } else {
                        if (justSelectOneforSdandTl)
                            return;
                        else
                            justSelectOneforSdandTl = true;
                        playbackType = 0;
                        CalendarSdPlayback newFragment = new CalendarSdPlayback();

                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up,R.anim.slide_down );

                        transaction.replace(R.id.frag_container, newFragment);
                        transaction.addToBackStack(null);

                    /* Commit the transaction */
                        transaction.commitAllowingStateLoss();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                justSelectOneforSdandTl = false;
                            }
                        }, 1000);
                    }
                }catch (Exception e){}
            }
        });

        time_lapse.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View v){
                if (isPrivacyMode()) {
                    Toast.makeText(getActivity(), R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (useNewGUI()) {
                    // 2 selects time-lapse recordings; warning dialogs for this type name the SD
                    // card, since only 1 is named NAS there.
                    getCameraPlaybackFiles(2);
                } else {
                    if (justSelectOneforSdandTl)
                        return;
                    else
                        justSelectOneforSdandTl = true;
                    Log.e(_TAG, "push time lapse playback");
                    playbackType = 2;
                    CalendarSdPlayback newFragment = new CalendarSdPlayback();

                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);

                    transaction.replace(R.id.frag_container, newFragment);
                    transaction.addToBackStack(null);

                    /* Commit the transaction */
                    transaction.commitAllowingStateLoss();

                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run () {
                            justSelectOneforSdandTl = false;
                        }
                    }, 1000);
                }
            }
        });

        dropbox.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View v){
                Log.e(_TAG, "push dropbox playback");
                // Dropbox playback runs in its own activity rather than a fragment, so it is
                // started with an explicit Intent, and this row skips the privacy check.
                Intent intent = new Intent();
                intent.setClass(getActivity(), DropBoxStart.class);
                startActivity(intent);
            }
        });

        nas.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View v){
                if (isPrivacyMode()) {
                    Toast.makeText(getActivity(), R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (useNewGUI()) {
                    // 1 selects NAS recordings, whose mount and no-file warnings name the NAS
                    // instead of the SD card.
                    getCameraPlaybackFiles(1);
                    return;
                }
                Log.e(_TAG, "push nas playback");
                playbackType = 1;
                CalendarSdPlayback newFragment = new CalendarSdPlayback();

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);

                transaction.replace(R.id.frag_container, newFragment);
                transaction.addToBackStack(null);

                /* Commit the transaction */
                transaction.commitAllowingStateLoss();
            }
        });

        event.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick (View v){
                Log.e(_TAG, "push event log");
                // The event log needs neither a network check nor a privacy check; it opens
                // directly in the right-hand frame.
                startFragment(R.id.rightFrameLayout, new GatewayEventHistoryFragment());
            }
        });

        // One second after the view is built, two static buttons of NewCameraMainPage are hidden.
        // Nothing cancels this, so it also runs if the page is left within that second.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run () {
                NewCameraMainPage.tip_button.setVisibility(View.GONE);
                NewCameraMainPage.add_schedule_button.setVisibility(View.GONE);
            }
        }, 1000);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 判斷是否是隱私模式
     */
    private boolean isPrivacyMode(){
        // Privacy mode needs both conditions: isPrivacy equal to one of the two listed codes, and
        // support_schedule_v2 equal to 1. Any other isPrivacy value, or a camera without that
        // flag, counts as not private.
        if( (153 == cd.isPrivacy || -103  == cd.isPrivacy)
                &&
                1== cd.support_schedule_v2)
            return true;

        return false;
    }

    /**
     * Sends one file-list request and turns its outcome into a screen: success opens
     * CalendarRemotePlaybackZFragment, and each failure kind gets its own warning.
     * shareData.cd_for_camList_item must be set, since cd is refreshed from it here. Example:
     * playback_status 1 maps to TYPE_NAS, and a mount failure then shows the NAS name followed by
     * the unavailable text.
     */
    public void getCameraPlaybackFiles(int playback_status) {
        // Cleared before the request, so a success flag from an earlier request cannot hide this
        // request's failure.
        isGoToCalender = false;

        // An offline call returns before the loading dialog is shown, so the user gets no
        // feedback.
        if(NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
            return;
        }
        showLoadingDialog();
        cd = shareData.cd_for_camList_item;

        RemotePlaybackGetter.RECORD_TYPE type = RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD;
        // Any value other than 0, 1 or 2 keeps the TYPE_SDCARD default set above.
        switch (playback_status) {
            case 0:
                type = RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD;
                break;
            case 1:
                type = RemotePlaybackGetter.RECORD_TYPE.TYPE_NAS;
                break;
            case 2:
                type = RemotePlaybackGetter.RECORD_TYPE.TYPE_TIME_LAPSE;
                break;
        }
        RemotePlaybackGetter.getInstance().sendGetFileDataToGateway(cd, type, new RemotePlaybackGetter.Callback() {

            @Override
            public void onComplete() {
                // The callback can arrive after the fragment has been detached; without an
                // activity there is nothing to show, so the result is dropped, as it is when the
                // page has stopped or been left by the time the posted part runs.
                if (getActivity() != null) {
                    // Set before the post, on the callback's thread, so an onFail arriving
                    // afterwards returns early even if the calendar has not opened yet.
                    isGoToCalender = true; // 已經跳轉到日曆了

                    getActivity().runOnUiThread(() -> {
                        if (isFinishing()) return;
                        dismissLoadingDialog();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CameraData", cd);
                        // The calendar receives the same camera and storage code that were used
                        // for the request.
                        bundle.putInt("playback_status", playback_status);
                        startFragment(R.id.rightFrameLayout, CalendarRemotePlaybackZFragment.newInstance(bundle));
                    });
                }
            }

            @Override
            public void noSDCardOrNasNotMount() {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                    builder.setTitle(R.string.warning);
                    // Only status 1 is named NAS; both 0 and 2 name the SD card.
                    builder.setMessage((playback_status == 1 ? getResources().getString(R.string.nas) : getResources().getString(R.string.sd_caard))
                            + " " + getResources().getString(R.string.playback_unavailable));

                    builder.setPositiveButton(R.string.ok, null);
                    builder.setCancelButtonGone();
                    builder.create().show();
                });
            }

            @Override
            public void noFile() {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                    builder.setTitle(R.string.warning);
                    // Unlike reason 21 in onFail, this message does not name the storage that was
                    // searched.
                    builder.setMessage(R.string.no_recorded_files);

                    builder.setPositiveButton(R.string.ok, null);
                    builder.setCancelButtonGone();
                    builder.create().show();
                });
            }

            @Override
            public void onPasswordError() {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();
                    AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                    builder.setTitle(R.string.warning);
                    // A password error only informs the user; unlike reason 26 below, it offers no
                    // way to enter new credentials.
                    builder.setMessage(R.string.lvideo_password_error);

                    builder.setPositiveButton(R.string.ok, null);
                    builder.setCancelButtonGone();
                    builder.create().show();
                });
            }

            @Override
            public void onFail(int reason) {
                Log.i("DevTest", "onFail reason:" + reason);
                // Once onComplete has set isGoToCalender, any later failure report is dropped, so
                // no warning appears on top of the calendar.
                if (isGoToCalender) return;

                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    dismissLoadingDialog();

                    if (reason == 3) { // Not Connected To Internet
                        AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                        builder.setTitle(R.string.warning);
                        builder.setMessage(R.string.not_connected_to_internet);

                        builder.setPositiveButton(R.string.ok, null);
                        builder.setCancelButtonGone();
                        builder.create().show();

                        //-- Camera offline --//
                    } else if (reason == 23) {
                        AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                        builder.setTitle(R.string.warning);
                        builder.setMessage(R.string.lvideo_camera_offline);

                        builder.setPositiveButton(R.string.ok, null);
                        builder.setCancelButtonGone();
                        builder.create().show();

                        // 26: 帳號權限錯誤, 要求使用者重新輸入帳號密碼
                    } else if (reason == 26) {
                        AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                        builder.setTitle(R.string.warning);
                        builder.setMessage(R.string.usernameerror);

                        // OK opens the account dialog for the same storage type, and that dialog
                        // repeats the request once new credentials are entered.
                        builder.setPositiveButton(R.string.ok, (dialog, which) -> showAuthenticationDialog(playback_status));
                        builder.setCancelButtonGone();
                        builder.create().show();

                        // 沒有檔案
                    } else if (reason == 21) {
                        AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                        builder.setTitle(R.string.warning);

                        builder.setMessage((playback_status == 1 ?
                                getResources().getString(R.string.nas)
                                : getResources().getString(R.string.sd_caard))
                                + " " +
                                getResources().getString(R.string.no_recorded_files));

                        builder.setPositiveButton(R.string.ok, null);
                        builder.setCancelButtonGone();
                        builder.create().show();

                    } else {
                        // Any other reason, including unknown codes, falls back to the generic
                        // unavailable message for the selected storage.
                        AlertCustomDialog builder = new AlertCustomDialog(getActivity());
                        builder.setTitle(R.string.warning);
                        builder.setMessage((playback_status == 1 ?
                                getResources().getString(R.string.nas)
                                : getResources().getString(R.string.sd_caard))
                                + " " +
                                getResources().getString(R.string.playback_unavailable));
                        builder.setPositiveButton(R.string.ok, null);
                        builder.setCancelButtonGone();
                        builder.create().show();
                    }
                });
            }
        });
    }

    /**
     * Asks for an account and password, stores them on the shared camera and, for saved admin
     * cameras, in Realm, then repeats the file-list request. An empty account reopens this dialog
     * after an error message; cancelling ends the flow with nothing stored.
     */
    public void showAuthenticationDialog(int playback_status){
        AccountDialog accountDialog = new AccountDialog(getActivity(), new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String account, String password) {
                // Only the account is checked; an empty password is accepted and stored.
                if(account != null && !account.equals("")){
                    //-- 存入 shareData 以便後續使用 --//
                    shareData.cd_for_camList_item.save_account = AESUtils.encryptDecryptString(account);
                    shareData.cd_for_camList_item.save_password = AESUtils.encryptDecryptString(password);
                    // If this camera is "admin", keep the account/password information into DB.
                    if( 1== cd.save_admin){
                        //-- 更新 Realm --//
                        Realm realm = Realm.getDefaultInstance();
                        // executeTransaction runs the block synchronously, so close is reached
                        // after the write has completed. A camera with no row matching camId
                        // leaves the database unchanged.
                        realm.executeTransaction( (realmBG) -> {

                            CameraInfo camInfoInDB = realmBG.where(CameraInfo.class)
                                    .equalTo("camId", cd.camId)
                                    .findFirst();

                            if( camInfoInDB != null){
                                camInfoInDB.setSave_account(AESUtils.encryptDecryptString(account));
                                camInfoInDB.setSave_password(AESUtils.encryptDecryptString(password));
                            }
                        });
                        realm.close();

                    }
                    // The file list is asked again with the account just entered.
                    getCameraPlaybackFiles(playback_status);

                } else {
                    // OK on the error reopens the account dialog with the same storage type, so
                    // the user stays in this loop until an account is entered or the account
                    // dialog is cancelled.
                    MsgDialog msgDialog = new MsgDialog(getActivity(), R.string.error, R.string.authnotnull, false, R.string.ok, (dialog, which) -> showAuthenticationDialog(playback_status));
                    msgDialog.Show();
                }
            }
            @Override
            public void onNegativeButton() {
                // Do nothing.
            }
        });
        accountDialog.createDialog().show();
    }


    /*
     * 存到陣列 DoorBellInfoList.pbDataArray
     */
    private void saveToPdArray(ArrayList<DoorBellPlaybackData> list) {
        // The shared list is cleared first, so afterwards it holds only entries from this
        // response. DoorBellInfoListFragment.pbDataArray is then pointed at the same list object,
        // not a copy.
        DoorBellInfoList.pbDataArray.clear();
        for(int i=0;i<list.size();i++) {
            playbackData data = new playbackData();
            try {
                // Records without a date are logged and skipped, so the stored list can be shorter
                // than the response.
                if (list.get(i).getDate() == null) {
                    Log.d(_TAG, "saveToPdArray: getData is null, data:" + list.get(i).toString());
                } else {
                    String dateAndfileName = list.get(i).getDate();
                    // The date string is cut apart by position: every "T" becomes "@", the part
                    // before the first dot is kept, and that part is split on "@". A value shaped
                    // like date, T, time, dot, fraction gives the date in element 0 and the time,
                    // used as the file name, in element 1. A value with no "T" makes
                    // dataFileDate[1] throw, and the outer catch skips that record.
                    dateAndfileName = dateAndfileName.replaceAll("T", "@");
                    String[] doublePart = dateAndfileName.split("\\.");
                    String[] dataFileDate = doublePart[0].split("@");

                    data.date = dataFileDate[0];
                    data.file_name = dataFileDate[1];
                    // The playable name comes from the record field, not from the time derived
                    // above.
                    data.file_name_for_play = list.get(i).getRecord();
                    data.triggerType = list.get(i).getType();

                    // The date part is split on "-" into year, month and day, parsed in that
                    // order. If one part is not numeric, it and the fields after it keep their
                    // default values, and the entry is still added.
                    String[] d = dataFileDate[0].split("-");
                    try {
                        data.year = Integer.parseInt(d[0]);
                        data.month = Integer.parseInt(d[1]);
                        data.day = Integer.parseInt(d[2]);
                    } catch (NumberFormatException e) {
                        Log.i(_TAG, e.toString());
                    }
                    DoorBellInfoList.pbDataArray.add(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //將其儲存起來
        DoorBellInfoListFragment.pbDataArray = DoorBellInfoList.pbDataArray;
    }

    @Override
    public void onBackPressed() {
        // finish is called before the superclass handling of the back press.
        finish();
        super.onBackPressed();
    }

    private boolean useNewGUI() {
        return true;
    }
}
