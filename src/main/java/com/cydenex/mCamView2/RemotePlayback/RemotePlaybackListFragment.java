/*
 * Shows a list of cameras to pick a remote playback source from, in one of three modes chosen by
 * the "playback_status" argument: 0 for SD card, 1 for NAS and 2 for time lapse. In time lapse
 * mode the camera list is first filtered by a function bit. Tapping a row checks the network,
 * shows a loading dialog and asks the playback getter for that camera's file data of the matching
 * record type. Each getter callback posts back to the main thread to dismiss the loading dialog,
 * then either opens the calendar playback fragment or shows a warning or toast. The getter's live
 * update registration is removed in onDestroy.
 */
package com.cydenex.mCamView2.RemotePlayback;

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

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.SdCardInfoViewBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.SdCardInfoListViewModel;

import java.util.ArrayList;

public class RemotePlaybackListFragment extends SVFragment {
    private final static String _TAG = "RemotePlaybackListFragment";
    private SdCardInfoViewBinding binding;
    SdCardInfoListViewModel viewModel;
    /**
     * Cameras shown as rows, in row order; the position of a row indexes this list.
     */
    ArrayList<CameraData> camDataArrayList;
    /**
     * IDs already seen by infolist_camID, filled as rows are drawn.
     */
    ArrayList camList = null;
    ListAdapter listAdapter = new ListAdapter();
    /**
     * Camera of the last tapped row; the getter callbacks read this field when they run.
     */
    CameraData cd = null;
    ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * 0 = SD card, 1 = NAS, 2 = time lapse, as mapped to record types in the click handler.
     */
    int playback_status = 0;
    Bundle bundle;
    RemotePlaybackGetter romotePlaybackGetter = RemotePlaybackGetter.getInstance();

    public static RemotePlaybackListFragment newInstance(Bundle args) {
        RemotePlaybackListFragment fragment = new RemotePlaybackListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onBackPressed() {
        // The fragment's own finish runs before the base back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SdCardInfoViewBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(SdCardInfoListViewModel.class);

        setupCustomTextFont(binding.relayout);
        setSVFragmentView(binding.getRoot());

        camList = new ArrayList();
        camDataArrayList = viewModel.getHomeCameraAndSubCamera();

        bundle = getArguments();
        // A missing key yields 0, so the list defaults to SD card mode.
        playback_status = bundle.getInt("playback_status");

        TextView titleText = findViewById(R.id.title_txt);
        if (playback_status == 1) {
            titleText.setText(getResources().getString(R.string.nas_playback));
        } else if (playback_status == 2) {
            titleText.setText(getResources().getString(R.string.time_lapse_title));

            // keep only cameras that support time lapse
            ArrayList<CameraData> arrayList = new ArrayList<>(camDataArrayList);
            for (CameraData cd : arrayList) {
                if (cd.function_bits!=null) {
                    // A camera stays only when bit 5 of function_bits[2], as returned by
                    // byteToBit, is set. A camera with no function_bits is dropped as well.
                    if (!Utility.byteToBit(cd.function_bits[2]).get(5)) {
                        camDataArrayList.remove(cd);
                    }
                } else {
                    camDataArrayList.remove(cd);
                }
            }
        }


        Button backBtn = findViewById(R.id.back_btn);
        backBtn.setSelected(true);
        backBtn.setOnClickListener((view) -> {
            finish();
        });

        // The row count is fixed here from the filtered list; the adapter does not read the list
        // size again, so later changes to camDataArrayList are not reflected.
        listAdapter.count = camDataArrayList.size();
        ListView rtListView = findViewById(R.id.list);
        rtListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        return binding.getRoot();
    }

    /**
     * Minimal list adapter. Both item and ID are simply the position, and every row's content and
     * click behaviour come from the outer camDataArrayList.
     */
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and the passed-in convertView is never reused.
            // Each row therefore gets its own click listener, which captures its position.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sd_card_info_item_ui, null);
            TextView textCamName = convertView.findViewById(R.id.camera_name);
            TextView textCamID = convertView.findViewById(R.id.camera_id);
            infolist_camID(position, textCamID);
            infolist_CamName(position, textCamName);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int networkStatus = NetworkUtil.getConnectivityStatus(getActivity());
                    // no network connection
                    if (networkStatus == 0) {
                        // Returns before the loading dialog is shown, so a tap without a
                        // connection does nothing visible.
                        return;
                    }

                    showLoadingDialog();
                    cd = camDataArrayList.get(position);

                    // SD card is the default; a playback_status outside 0–2 leaves it unchanged.
                    RemotePlaybackGetter.RECORD_TYPE recordType = RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD;
                    switch (playback_status) {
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

                    // Every callback does its UI work inside a Handler post on the main Looper, so
                    // dialogs and the fragment transaction run on the main thread whichever thread
                    // calls back. Each path first dismisses the loading dialog shown above.
                    romotePlaybackGetter.sendGetFileDataToGateway(cd, recordType, new RemotePlaybackGetter.Callback() {
                        @Override
                        public void onComplete() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> {
                                dismissAllLoadingDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("CameraData", cd);
                                bundle.putInt("playback_status", playback_status);
                                // The next fragment receives the chosen camera and the same mode,
                                // and it replaces the content of rightFrameLayout.
                                startFragment(R.id.rightFrameLayout, CalendarRemotePlaybackZFragment.newInstance(bundle));
                            });
                        }

                        @Override
                        public void noSDCardOrNasNotMount() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> {
                                dismissAllLoadingDialog();
                                new AlertCustomDialog(getActivity())
                                        .setTitle(R.string.warning)
                                        .setMessage(getResources().getString(playback_status==1? R.string.nas : R.string.sd_caard) +" "+ getResources().getString(R.string.playback_unavailable))
                                        .setPositiveButton(R.string.ok, null)
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                            });
                        }

                        @Override
                        public void noFile() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> {
                                dismissAllLoadingDialog();
                                new AlertCustomDialog(getActivity())
                                        .setTitle(R.string.warning)
                                        .setMessage(R.string.no_recorded_files)
                                        .setPositiveButton(R.string.ok, null)
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                            });
                        }

                        @Override
                        public void onPasswordError() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> {
                                dismissAllLoadingDialog();
                                new AlertCustomDialog(getActivity())
                                        .setTitle(R.string.warning)
                                        .setMessage(R.string.lvideo_password_error)
                                        .setPositiveButton(R.string.ok, null)
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                            });
                        }

                        @Override
                        public void onFail(int reason) {
                            Log.i("EricTest", "onFail reason:"+reason);
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> {
                                dismissAllLoadingDialog();
                                // 23: gateway offline
                                if(reason == 23) {
                                    new AlertCustomDialog(getActivity())
                                            .setTitle(R.string.warning)
                                            .setMessage(R.string.gatewayoffline)
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelButtonGone()
                                            .create()
                                            .show();
                                }else {
                                    // Any reason other than 23 only gets a short toast instead of
                                    // a dialog.
                                    ToastUtil.getInstance().showToast(getActivity(), R.string.failed_to_get_playback_file);
                                }
                            });
                        }
                    });

                }

            });
            return convertView;
        }
    }

    /**
     * Always sets the ID text. It returns null when the ID was already recorded in camList, and
     * otherwise records it and returns the view. getView ignores the return value, and camList is
     * never cleared here, so an ID counts as seen from the first time its row is drawn.
     */
    public TextView infolist_camID(int position, TextView tv) {
        String camID = camDataArrayList.get(position).camId;

        if (camList.contains(camID)) {
            tv.setText(camID);
            return null;
        } else {
            camList.add(camID);
            tv.setText(camID);
        }
        return tv;
    }

    /**
     * Writes the camera's name into the given view and returns that same view.
     */
    public TextView infolist_CamName(int position, TextView tv) {
        String camName = camDataArrayList.get(position).name;

        tv.setText(camName);
        return tv;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(_TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the getter's live updates when the fragment is destroyed.
        romotePlaybackGetter.unRegisterLiveUpdateState();
        Log.d(_TAG, "onDestroy");
        super.onDestroy();
    }
}
