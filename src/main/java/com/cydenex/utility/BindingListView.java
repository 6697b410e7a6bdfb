/*
 * Refreshes a ListView whose adapter is a SubCameraListAdapter by notifying it that its data
 * changed; a list with no adapter is left alone.
 */
package com.cydenex.utility;

import android.widget.ListView;

import com.cydenex.mCamView2.CameraData;

import java.util.List;

public class BindingListView {
    public static void setItems(ListView listView, List<CameraData> items) {
        SubCameraListAdapter adapter = (SubCameraListAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
