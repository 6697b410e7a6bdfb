/*
 * Shows or collapses a RecyclerView row depending on whether the camera's id equals its home id,
 * ignoring case. A matching row is made visible and sized. Any other row is hidden and shrunk to
 * 0×0 so it leaves no gap. The two methods differ only in the height given to a visible row.
 */
package com.cydenex.mCamView2.SortGatewayUtils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.viewmodel.models.CameraInfo;

public class SortGatewayViewCreater {

    public static void setFiliter(View rootView, CameraInfo info) {
        // The cast needs rootView to be a RecyclerView item, since any other parent's layout
        // params would throw ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if(info.getCamId().equalsIgnoreCase(info.getHomeId())){
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            rootView.setVisibility(View.VISIBLE);
        }else{
            // GONE alone does not help here, because the row's size is also set to zero so the
            // recycled slot takes no space.
            params.height = 0;
            params.width = 0;
            rootView.setVisibility(View.GONE);
        }
        // The fields were changed in place, so they are set back to make the view lay itself out
        // again with the new size.
        rootView.setLayoutParams(params);
    }

    public static void setLandFiliter(View rootView, CameraInfo info) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if(info.getCamId().equalsIgnoreCase(info.getHomeId())){
            params.height = RecyclerView.LayoutParams.MATCH_PARENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            rootView.setVisibility(View.VISIBLE);
        }else{
            params.height = 0;
            params.width = 0;
            rootView.setVisibility(View.GONE);
        }
        rootView.setLayoutParams(params);
    }

}
