/*
 * Opens the camera info page for one sub camera when its name or forward arrow is tapped. It marks
 * the camera as selected in the view model, then sends the row's own CameraData object as the
 * serializable extra "CameraData" with request code 27, while the picture listener uses 28.
 */
package com.cydenex.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeCameraInfo;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class SubCameraNameClickListener implements View.OnClickListener {
    private CameraData cameraData;
    private Context context;
    private NewHomeMainPageViewModel viewModel;
    private static final String TAG = "SubCameraNameClickListener";

    public SubCameraNameClickListener(CameraData cameraData, Context context, NewHomeMainPageViewModel viewModel) {
        this.cameraData = cameraData;
        this.context = context;
        this.viewModel = viewModel;
    }
    @Override
    public void onClick(View view) {
        Log.e(TAG, "camera id:" + cameraData.camId);

        viewModel.selectSubCameraInfo(cameraData.camId);

        Intent intent = new Intent();
        Bundle myBundle = new Bundle();
        myBundle.putSerializable("CameraData", cameraData);
        intent.putExtras(myBundle);

        // The context has to be a FragmentActivity, since it is cast to start the page for a
        // result.
        intent.setClass(context, NewHomeCameraInfo.class);
        ((FragmentActivity)context).startActivityForResult(intent, 27);
    }
}
