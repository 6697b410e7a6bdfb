/*
 * Asks the user to confirm deleting one sub camera. On OK it removes the camera through the view
 * model and may unregister its push setting. The constructor fixes the camera, context and view
 * model for the listener's lifetime, and the dialog is built from them on each tap.
 */
package com.cydenex.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraTask.UnregisterPushSettingTask;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

public class SubCameraDeleteListener implements View.OnClickListener {
    private CameraData cameraData;
    private Context context;
    private NewHomeMainPageViewModel viewModel;
    private static final String TAG = "SubCameraDeleteListener";

    public SubCameraDeleteListener(CameraData cameraData, Context context, NewHomeMainPageViewModel viewModel) {
        this.cameraData = cameraData;
        this.context = context;
        this.viewModel = viewModel;
    }
    @Override
    public void onClick(View view) {
        AlertDialogiOSLike dialog = new AlertDialogiOSLike(context);
        dialog.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);

        // Set before create so that cancelling cannot dismiss the built dialog, and the user has
        // to answer with one of its buttons.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The record is deleted first, and the push unregister below still works from
                    // the fields of the held cameraData, not from the deleted record.
                    viewModel.deleteSubCameraInfoFromRealm(cameraData.camId);
                    // unregister subCam push setting
                    if(NewHomeListPage.device_push_status == null) {
                    }else if(cameraData.registerId == null){
                    }else{
                        // Reached only when both the global push status and this camera's
                        // registerId are non-null; otherwise the deletion ends here.
                        UnregisterPushSettingTask mUnregisterPushSettingTask = new UnregisterPushSettingTask();
                        mUnregisterPushSettingTask.execute(cameraData);
                    }
                } catch (Exception e) {
                }
            }
        });
        dialog.setNegativeButton(R.string.no, null);
        final AlertDialog mAlertDialog = dialog.create();
        // The title is set on the created dialog and joins name and id, e.g. a camera named Hall
        // with id X1 gives "Hall / X1".
        mAlertDialog.setTitle(cameraData.name+" / " +cameraData.camId);

        mAlertDialog.show();
    }
}
