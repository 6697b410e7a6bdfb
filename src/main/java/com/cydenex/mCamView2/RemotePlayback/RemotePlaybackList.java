/*
 * Lists the home cameras and their sub-cameras so the user can pick one for SD card, NAS or
 * time-lapse playback, chosen by the playback_status extra. Tapping a row shows a loading dialog
 * and asks the shared RemotePlaybackGetter for that camera's file list. Its callbacks dismiss the
 * dialog on the main thread and either open CalendarRemotePlaybackZ with the camera and status or
 * show a warning dialog or toast. The adapter inflates a new row on every call and reads
 * camDataArrayList by position, so the list must stay as it was when count was set in onCreate.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CrashHandler;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter.RECORD_TYPE;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.SdCardInfoListViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RemotePlaybackList extends FragmentActivity {
    private static final String _TAG = "RemotePlaybackList";

    /**
     * Camera ids already shown, filled by infolist_camID.
     */
    ArrayList camList = null;
    CameraData cd = null;
    ArrayList<CameraData> camDataArrayList;
    /**
     * Its count is set once, in onCreate, after any filtering.
     */
    ListAdapter listAdapter = new ListAdapter();
    ZwaveShareData shareData = ZwaveShareData.instance();
    SdCardInfoListViewModel viewModel;
    Bundle bundle;
    LoadingDialog custom_dialog;
    /**
     * 1 selects NAS, 2 time lapse, and 0 or any other value SD card.
     */
    int playback_status = 0;

    /**
     * Shared getter; this screen unregisters it from live updates in onDestroy and onBackPressed.
     */
    RemotePlaybackGetter romotePlaybackGetter = RemotePlaybackGetter.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_info_view);
        viewModel = new ViewModelProvider(this).get(SdCardInfoListViewModel.class);
        Typeface.createFromAsset(this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup layout = findViewById(R.id.relayout);
        shareData.setFont(layout, AppUtils.getTypefaceByCustom(getAssets()));
        custom_dialog = new LoadingDialog(RemotePlaybackList.this, Gravity.CENTER);
        camList = new ArrayList();
        // Installs CrashHandler for all threads unless SplashScreen.disable_chash_handle is set.
        if(!SplashScreen.disable_chash_handle)
        {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        LayoutInflater.from(this);
        camDataArrayList = viewModel.getHomeCameraAndSubCamera();
        // The launching intent must carry extras; a missing playback_status key reads as 0, the SD
        // card mode.
        bundle = getIntent().getExtras();
        playback_status = bundle.getInt("playback_status");

        TextView title_txt = findViewById(R.id.title_txt);
        if (1 == playback_status) {
            title_txt.setText(getResources().getString(R.string.nas_playback));
        } else if (2 == playback_status) {
            title_txt.setText(getResources().getString(R.string.time_lapse_title));
            // Keep only cameras that support time lapse
            List<CameraData> data_remove_arr = new ArrayList<>(camDataArrayList);
            Iterator<CameraData> iterator = data_remove_arr.iterator();
            while (iterator.hasNext()) {
                CameraData cd = iterator.next();
                if (cd.function_bits != null) {
                    // A camera stays only if bit 5, as returned by Utility.byteToBit, of its third
                    // function_bits byte is set; cameras without function_bits are dropped too.
                    if (!Utility.byteToBit(cd.function_bits[2]).get(5)) {
                        camDataArrayList.remove(cd);
                    }
                } else {
                    camDataArrayList.remove(cd);
                }
            }
        }

        Button back_btn = findViewById(R.id.back_btn);
        back_btn.setSelected(true);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is filled once here and is not refreshed later.
        listAdapter.count = camDataArrayList.size();
        ListView video_list = findViewById(R.id.list);
        video_list.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    class ListAdapter extends BaseAdapter {
        int count = 0;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row each time without reusing convertView, applies the custom font, and
         * fills the camera id and name for position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = LayoutInflater.from(RemotePlaybackList.this)
                    .inflate(R.layout.sd_card_info_item_ui, null);
            Typeface.createFromAsset(RemotePlaybackList.this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
            ViewGroup layout = row.findViewById(R.id.relayout);
            shareData.setFont(layout, AppUtils.getTypefaceByCustom(getAssets()));
            TextView camera_name = row.findViewById(R.id.camera_name);
            TextView camera_id = row.findViewById(R.id.camera_id);
            infolist_camID(position, camera_id);
            infolist_CamName(position, camera_name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When NetworkUtil reports status 0 the tap does nothing, not even showing the
                    // dialog.
                    if(NetworkUtil.getConnectivityStatus(RemotePlaybackList.this) == 0)
                    {
                        return;
                    }
                    if (custom_dialog != null) {
                        if (!custom_dialog.isShowing()) {
                            custom_dialog.show();
                        }
                    }
                    // The callbacks read the field cd, so it holds the camera of the most recent
                    // tap.
                    cd = camDataArrayList.get(position);
                    // Case 0 and default both give SD card, so an unknown status behaves like 0.
                    RECORD_TYPE type = RECORD_TYPE.TYPE_SDCARD;
                    switch (playback_status) {
                        case 0:
                        default:
                            type = RECORD_TYPE.TYPE_SDCARD;
                            break;
                        case 1:
                            type = RECORD_TYPE.TYPE_NAS;
                            break;
                        case 2:
                            type = RECORD_TYPE.TYPE_TIME_LAPSE;
                            break;
                    }
                    // Each callback posts its UI work to the main looper so it runs on the UI
                    // thread from whatever thread the getter calls.
                    romotePlaybackGetter.sendGetFileDataToGateway(cd, type, new RemotePlaybackGetter.Callback() {
                        @Override
                        public void onComplete() {
                            new Handler(Looper.getMainLooper()).post(()->{
                                if (custom_dialog != null) {
                                    if (custom_dialog.isShowing()) {
                                        custom_dialog.dismiss();
                                    }
                                }
                            });
                            // The intent passes the camera as a Serializable together with the
                            // same playback_status, so the calendar screen uses the same record
                            // type.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CameraData", cd);
                            bundle.putInt("playback_status", playback_status);
                            intent.putExtras(bundle);
                            intent.setClass(RemotePlaybackList.this, CalendarRemotePlaybackZ.class);
                            startActivity(intent);
                        }
                        @Override
                        public void noSDCardOrNasNotMount() {
                            new Handler(Looper.getMainLooper()).post(()->{
                                if (custom_dialog != null) {
                                    if (custom_dialog.isShowing()) {
                                        custom_dialog.dismiss();
                                    }
                                }
                                AlertCustomDialog ad = new AlertCustomDialog(RemotePlaybackList.this).setTitle(R.string.warning);
                                String message;
                                // Only status 1 names the NAS; statuses 0 and 2 both name the SD
                                // card.
                                if (playback_status == 1) {
                                    message = getResources().getString(R.string.nas) + " "
                                            + getResources().getString(R.string.playback_unavailable);
                                } else {
                                    message = getResources().getString(R.string.sd_caard) + " "
                                            + getResources().getString(R.string.playback_unavailable);
                                }
                                ad.setMessage(message).setPositiveButton(R.string.ok,null).setCancelButtonGone().create().show();
                            });

                        }
                        @Override
                        public void noFile() {
                            new Handler(Looper.getMainLooper()).post(()->{
                                if (custom_dialog != null) {
                                    if (custom_dialog.isShowing()) {
                                        custom_dialog.dismiss();
                                    }
                                }
                                new AlertCustomDialog(RemotePlaybackList.this).setTitle(R.string.warning)
                                        .setMessage(R.string.no_recorded_files)
                                        .setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
                            });
                        }
                        @Override
                        public void onPasswordError() {
                            new Handler(Looper.getMainLooper()).post(()->{
                                if (custom_dialog != null) {
                                    if (custom_dialog.isShowing()) {
                                        custom_dialog.dismiss();
                                    }
                                }
                                new AlertCustomDialog(RemotePlaybackList.this).setTitle(R.string.warning)
                                        .setMessage(R.string.lvideo_password_error)
                                        .setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
                            });
                        }
                        @Override
                        public void onFail(int reason) {
                            Log.i("SamTest","onFail reason:"+reason);
                            new Handler(Looper.getMainLooper()).post(()->{
                                if (custom_dialog != null) {
                                    if (custom_dialog.isShowing()) {
                                        custom_dialog.dismiss();
                                    }
                                }
                                // Reason 23 shows the dialog with the gatewayoffline text; every
                                // other reason shows a toast.
                                if(reason == 23){
                                    new AlertCustomDialog(RemotePlaybackList.this).setTitle(R.string.warning)
                                            .setMessage(R.string.gatewayoffline)
                                            .setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
                                }else{
                                    ToastUtil.getInstance().showToast(RemotePlaybackList.this, R.string.failed_to_get_playback_file);
                                }
                            });
                        }
                    });
                }

            });

            return row;
        }

    }

    public TextView infolist_CamName(int position, TextView camera_name) {
        camera_name.setText(camDataArrayList.get(position).name);
        return camera_name;
    }

    /**
     * Adds each id to camList the first time it appears and returns the view; a repeated id still
     * gets its text but returns null. getView ignores the result, so both paths display the id,
     * e.g. two rows with the same id: the first returns the view, the second null.
     */
    public TextView infolist_camID(int position, TextView camera_id) {
        String id = camDataArrayList.get(position).camId;
        if (!camList.contains(id)) {
            camList.add(id);
        } else {
            camera_id.setText(id);
            return null;
        }
        camera_id.setText(id);

        return camera_id;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(_TAG,"onResume");
        super.onResume();
    }

    /**
     * Also unregisters in onBackPressed, so when back finishes the activity the call runs twice.
     */
    @Override
    protected void onDestroy() {
        romotePlaybackGetter.unRegisterLiveUpdateState();
        Log.d(_TAG,"onDestroy");
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        romotePlaybackGetter.unRegisterLiveUpdateState();
        Log.d(_TAG,"onBackPressed");
        super.onBackPressed();
    }
}
