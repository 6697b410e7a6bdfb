/*
 * Shows the home camera and its sub cameras as a list. Tapping a row asks the shared
 * LocalPlaybackGetter for that camera's local recordings, then opens CalendarLocalPlaybackFragment
 * or shows a no-files dialog. The getter's database helper is opened in onCreateView and closed in
 * onDestroy, so every lookup made from the list falls between those two calls. With no cameras, a
 * dialog appears instead of the list and closes the screen.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.SdCardInfoViewBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.viewmodel.LocalPlaybackListViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class LocalPlaybackListFragment extends SVFragment {
    private static final String _TAG = "LocalPlaybackListFragment";
    private SdCardInfoViewBinding binding;
    private LocalPlaybackListViewModel viewModel;
    private ArrayList<CameraData> camDataArrayList;
    /**
     * The row count starts at 0 and is set only once the camera list is known to be non-empty.
     */
    private ListAdapter listAdapter = new ListAdapter();
    /**
     * Process-wide singleton whose database helper this fragment opens and closes.
     */
    private LocalPlaybackGetter playbackGetter = LocalPlaybackGetter.getInstance();

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SdCardInfoViewBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(LocalPlaybackListViewModel.class);
        setupCustomTextFont(binding.relayout);

        camDataArrayList = viewModel.getHomeCameraAndSubCamera();
        binding.titleTxt.setText(R.string.local_playback_lable);
        binding.backBtn.setOnClickListener(v -> {
            finish();
        });

        playbackGetter.initDbHelper(getActivity());

        // With zero cameras no adapter is attached, and pressing OK finishes the screen.
        if (camDataArrayList.size() == 0) {
            new AlertCustomDialog(getActivity()).setMessage(R.string.localplayback_no_files)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    finish();
                }).setCancelButtonGone().create().show();
        }
        else {
            // The adapter reads rows straight from camDataArrayList, so its count must equal that
            // list's size.
            listAdapter.count = camDataArrayList.size();
            binding.list.setAdapter(listAdapter);
        }

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(_TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy so the helper opened in onCreateView does not outlive the
        // fragment.
        playbackGetter.closeDbHelper();
        super.onDestroy();
        Log.d(_TAG, "onDestroy");
    }

    /**
     * Rows are keyed only by position, which indexes into camDataArrayList.
     */
    class ListAdapter extends BaseAdapter {
        int count = 0;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than a CameraData, so callers must index
            // camDataArrayList themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sd_card_info_item_ui, null);
            final TextView cameraNameTV = convertView.findViewById(R.id.camera_name);
            final TextView cameraIdTV = convertView.findViewById(R.id.camera_id);

            cameraNameTV.setText(camDataArrayList.get(position).name);
            cameraIdTV.setText(camDataArrayList.get(position).camId);

            convertView.setOnClickListener(v -> {
                // The loading dialog stays up until one of the two callbacks dismisses it.
                showLoadingDialog();
                playbackGetter.getLocalPlaybackFileByCamId(camDataArrayList.get(position).camId, new LocalPlaybackGetter.Callback() {
                    @Override
                    public void loadSuccess() {
                        // Both callbacks post to the main looper, so the dialog and fragment
                        // changes run on the UI thread whichever thread reports the result.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            dismissLoadingDialog();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The cast needs CameraData to implement Serializable; otherwise it
                            // throws at run time.
                            bundle.putSerializable("CameraData", (Serializable) camDataArrayList.get(position));
                            startFragment(R.id.rightFrameLayout, CalendarLocalPlaybackFragment.newInstance(bundle));
                        });
                    }

                    @Override
                    public void noFile() {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            dismissLoadingDialog();
                            new AlertCustomDialog(getActivity()).setMessage(R.string.no_recorded_files)
                                .setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
                        });
                    }
                });
            });

            return convertView;
        }
    }
}
