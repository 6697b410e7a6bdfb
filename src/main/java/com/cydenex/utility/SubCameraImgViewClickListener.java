/*
 * Opens the live view for a sub camera when its picture is tapped. It marks the camera as selected
 * in the view model and reloads its record by camId. It stores that record in the shared
 * ZwaveShareData singleton and passes it to the next page as the serializable extra "CameraData".
 * Doorbell-capable models go to the incoming-call page and all other models go to the live video
 * page. Both start with request code 28, and the context must be a FragmentActivity because it is
 * cast to start them.
 */
package com.cydenex.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.IncomingCallPage;
import com.cydenex.mCamView2.LiveVideoActivity;
import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class SubCameraImgViewClickListener implements View.OnClickListener {
    private CameraData cameraData;
    private Context context;
    ZwaveShareData shareData = ZwaveShareData.instance();
    private NewHomeMainPageViewModel viewModel;
    private static final String TAG = "SubCameraImgViewClickListener";

    public SubCameraImgViewClickListener(CameraData cameraData, Context context, NewHomeMainPageViewModel viewModel) {
        this.cameraData = cameraData;
        this.context = context;
        this.viewModel = viewModel;
    }
    @Override
    public void onClick(View view) {
        viewModel.selectSubCameraInfo(cameraData.camId);
        CameraData cameraDataFromRealm = viewModel.getCameraDataFromRealm(cameraData.camId);
        shareData.cd_for_camList_item = cameraDataFromRealm;

        Intent intent = new Intent();
        Bundle myBundle = new Bundle();
        myBundle.putSerializable("CameraData", cameraDataFromRealm);
        intent.putExtras(myBundle);
        // The model check reads the record just stored in the singleton, which was looked up by
        // camId, not the object the row was built from.
        if(CameraUtils.isSupportDoorBell(shareData.cd_for_camList_item.model_id)){
            intent.setClass(context, IncomingCallPage.class);

            ((FragmentActivity)context).startActivityForResult(intent, 28);
        }else{
            // Only this branch gets the slide-in animation; the doorbell page opens with the
            // default transition.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage);
            intent.setClass(context, LiveVideoActivity.class);

            ((FragmentActivity)context).startActivityForResult(intent, 28, options.toBundle());
        }
    }
}
