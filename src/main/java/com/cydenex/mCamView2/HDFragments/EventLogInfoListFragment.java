/*
 * Shows the cameras that share a home with the current camera, and tapping a row opens that
 * camera's event history. onCreateView gets the current camera from the view model, then gets the
 * camera list for that camera's home. It sets the adapter's row count to the size of that list.
 * Each row shows the camera's name and ID by position. On click, the row stores the chosen camera
 * on the ZwaveShareData instance and starts GatewayEventHistoryFragment in rightFrameLayout.
 */
package com.cydenex.mCamView2.HDFragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.SdCardInfoViewBinding;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.EventLogInfoListViewModel;

import java.util.ArrayList;

public class EventLogInfoListFragment extends SVFragment implements AbsListView.OnScrollListener {
    private static final String UTF8 = "UTF-8";

    private static final String _TAG = "mCamView-SdCardInfoList";

    /**
     * Reports zero rows until onCreateView sets its count from camDataArrayList.
     */
    ListAdapter listAdapter = new ListAdapter();
    ListView list;

    /**
     * Threshold checked against the adapter's count in onScroll; at three or more rows,
     * removeFooterView is called.
     */
    int total_count = 3;
    ArrayList<CameraData> camDataArrayList;

    ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * Index of the last visible row: with firstVisibleItem 2 and 4 visible rows it is 2 + 4 - 1 =
     * 5.
     */
    int lastItem;
    int visibleItemCount;    // Number of visible elements

    int scrollState;
    private SdCardInfoViewBinding binding;
    private EventLogInfoListViewModel viewModel;
    private CameraData cd;
    @Override
    public void onBackPressed() {
        finish();

        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SdCardInfoViewBinding.inflate(inflater);
        setupCustomTextFont(binding.relayout);
        viewModel = new ViewModelProvider(this).get(EventLogInfoListViewModel.class);
        cd = this.viewModel.getCurrentCameraDataFromRealm();
        // The list must be loaded before the adapter count is taken from its size below.
        camDataArrayList = this.viewModel.getCameraListByHomeId(cd);

        binding.titleTxt.setText(R.string.event_history);
        binding.backBtn.setOnClickListener((View v) -> {
            finish();
        });

        list = binding.list;
        list.setAdapter(listAdapter);
        list.setOnScrollListener(this);

        list.setDivider(new ColorDrawable(Color.WHITE));       // Set dividing line color
        list.setDividerHeight(1);                       // Set the height of the dividing line
        // Count is set only here, so rows added to or removed from camDataArrayList later are not
        // reflected until this runs again.
        listAdapter.count = camDataArrayList.size();
        listAdapter.notifyDataSetChanged();
        return binding.getRoot();
    }

    class ListAdapter extends BaseAdapter {
        int count = 0;

        public int getCount() {
            return count;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());             // Loading layout file
            // Each call inflates a fresh row instead of reusing convertView, so nothing from a
            // recycled row carries over.
            convertView = inflater.inflate(R.layout.sd_card_info_item_ui, null);      // Inflate a new row view, insert data
            TextView name = convertView.findViewById(R.id.camera_name);
            TextView mac = convertView.findViewById(R.id.camera_id);

            name = infolist_CamName(position, name);
            mac = infolist_camID(position, mac);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured position selects the camera at click time; it is stored on the
                    // shared object before the fragment is started.
                    shareData.cd_for_camList_item = camDataArrayList.get(position);
                    startFragment(R.id.rightFrameLayout, new GatewayEventHistoryFragment());
                }
            });
            return convertView;      // Return the row view
        }

    }

    /**
     * Position comes from the adapter and stays below the list size, because getCount returns that
     * size.
     */
    public TextView infolist_CamName(int position, TextView name) {
        name.setText(camDataArrayList.get(position).name);
        return name;
    }

    public TextView infolist_camID(int position, TextView mac) {
        mac.setText(camDataArrayList.get(position).camId);
        return mac;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        lastItem = firstVisibleItem + visibleItemCount - 1;
        // With three or more rows, the scrolled view is passed to removeFooterView on every scroll
        // callback; with fewer, only the counters above change.
        if (listAdapter.count >= total_count) {
            list.removeFooterView(view);
            return;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(_TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(_TAG, "onDestroy");
    }

}
