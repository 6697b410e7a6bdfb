/*
 * Lists the home camera and its sub-cameras so the user can pick one whose local recordings to
 * browse. onCreate opens the shared LocalPlaybackGetter database, and onDestroy closes it. Tapping
 * a camera shows a loading dialog and starts the getter's background load. On success,
 * CalendarLocalPlayback is opened with that camera, and it reads the lists the getter has just
 * filled. When there are no recordings, a message is shown instead. When there are no cameras at
 * all, a dialog closes the screen.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.LocalPlaybackListViewModel;

import java.util.ArrayList;

//lists the cameras whose local playback files can be browsed

public class LocalPlaybackList extends SVBaseActivity {
    private static final String _TAG = "LocalPlaybackList";
    private ArrayList<CameraData> camDataArrayList;
    private LocalPlaybackListViewModel viewModel;
    private ListAdapter listAdapter = new ListAdapter();
    private ZwaveShareData shareData = ZwaveShareData.instance();
    private LocalPlaybackGetter playbackGetter = LocalPlaybackGetter.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_info_view);

        viewModel = new ViewModelProvider(this).get(LocalPlaybackListViewModel.class);
        ViewGroup viewGroup = findViewById(R.id.relayout);
        shareData.setFont(viewGroup, AppUtils.getTypefaceByCustom(getAssets()));
        camDataArrayList = viewModel.getHomeCameraAndSubCamera();

        TextView titleTV = findViewById(R.id.title_txt);
        titleTV.setText(R.string.local_playback_lable);

        Button backBtn = findViewById(R.id.back_btn);
        backBtn.setSelected(true);
        backBtn.setOnClickListener(v -> {
            this.finish();
        });

        //read Sqlite
        playbackGetter.initDbHelper(this);

        // No cameras to list: the only way out of the dialog finishes this screen.
        if(camDataArrayList.size() == 0){
            new AlertCustomDialog(this)
                    .setMessage(R.string.localplayback_no_files)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        this.finish();
                    })
                    .setCancelButtonGone()
                    .create().show();
        }else {
            // The row count is fixed here from the camera list taken in onCreate.
            listAdapter.count = camDataArrayList.size();
            ListView list = findViewById(R.id.list);
            list.setAdapter(listAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(_TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        // Closing the shared helper also clears the getter's lists and makes any load still in
        // flight skip its callback.
        playbackGetter.closeDbHelper();
        super.onDestroy();

        Log.d(_TAG, "onDestroy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Log.d(_TAG, "onBackPressed");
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(LocalPlaybackList.this)
                    .inflate(R.layout.sd_card_info_item_ui, null);
            ViewGroup viewGroup = view.findViewById(R.id.relayout);
            shareData.setFont(viewGroup, AppUtils.getTypefaceByCustom(getAssets()));
            TextView cameraName = view.findViewById(R.id.camera_name);
            TextView cameraId = view.findViewById(R.id.camera_id);
            cameraName.setText(camDataArrayList.get(position).name);
            cameraId.setText(camDataArrayList.get(position).camId);
            view.setOnClickListener(v -> {
                showLoadingDialog();
                // The position captured here indexes camDataArrayList again when the result
                // arrives.
                playbackGetter.getLocalPlaybackFileByCamId(camDataArrayList.get(position).camId, new LocalPlaybackGetter.Callback() {
                    @Override
                    public void loadSuccess() {
                        // The dialog and activity work is posted to the main looper before it
                        // touches the UI.
                        new Handler(Looper.getMainLooper()).post(()-> {
                            dismissLoadingDialog();
                            Intent regPlaybackViewIt = new Intent();
                            Bundle regPlaybackViewBundle = new Bundle();
                            // The selected camera is passed to CalendarLocalPlayback under the
                            // "CameraData" key.
                            regPlaybackViewBundle.putSerializable("CameraData", camDataArrayList.get(position));
                            regPlaybackViewIt.putExtras(regPlaybackViewBundle);
                            regPlaybackViewIt.setClass(LocalPlaybackList.this, CalendarLocalPlayback.class);
                            startActivity(regPlaybackViewIt);
                        });
                    }
                    @Override
                    public void noFile() {
                        new Handler(Looper.getMainLooper()).post(()-> {
                            dismissLoadingDialog();
                            new AlertCustomDialog(LocalPlaybackList.this)
                                    .setMessage(R.string.no_recorded_files)
                                    .setPositiveButton(R.string.ok, null)
                                    .setCancelButtonGone()
                                    .create().show();
                        });
                    }
                });
            });
            return view;
        }
    }
}
