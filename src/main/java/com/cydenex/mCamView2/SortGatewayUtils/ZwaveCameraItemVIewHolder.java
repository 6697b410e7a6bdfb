/*
 * Binds one camera row in the draggable sort list: name, settings buttons, tap handlers and a home
 * icon read from a file on disk. bind() first hides rows whose camId differs from their homeId,
 * then picks the icon path and wires clicks that push the CameraInfo into view-model events. It
 * ends with loadImage(), which compares against the last loaded camera and file size so a rebind
 * with an unchanged file skips Glide. A tap on the icon starts an endless rotation of a loading
 * icon, which the next bind cancels.
 */
package com.cydenex.mCamView2.SortGatewayUtils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.SortCameraListItemBinding;
import com.cydenex.utility.CameraUtils;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;

public class ZwaveCameraItemVIewHolder extends AbstractDraggableItemViewHolder {
    /**
     * Spins homeLoadingIcon 0→360° every 900 ms, forever, at constant speed. It is started on an
     * icon tap, handed to the host through the callback, and cancelled on rebind.
     */
    private ObjectAnimator circularRotate;
    private SortCameraListItemBinding binding;
    /**
     * iconPath, camId and fileSize record what the last loadImage() used, so a rebind can tell
     * whether the image needs reloading.
     */
    private String iconPath = "";
    private String camId = "";
    private long fileSize = 0;

    public ZwaveCameraItemVIewHolder(SortCameraListItemBinding binding){
        super(binding.getRoot());
        this.binding = binding;
        circularRotate = ObjectAnimator.ofFloat( binding.homeLoadingIcon, "rotation", 0f, 360f );
        circularRotate.setDuration( 900 ); // 900ms for one full rotation
        circularRotate.setRepeatCount( ValueAnimator.INFINITE );
        circularRotate.setRepeatMode( ValueAnimator.RESTART );
        circularRotate.setInterpolator( new LinearInterpolator() ); // constant linear rotation
    }

    public void bind(CameraInfo camInfo, NewHomeListPageViewModel viewModel, ZwaveCameraListDragAdapter.ViewCallback callback){
        SortGatewayViewCreater.setFiliter(binding.getRoot(), camInfo);
        // A value of 0 uses the shared camIcon.jpg; any other value uses a per-camera
        // "<camId>homeImage.png" in the same folder.
        if(camInfo.getIs_use_gallery() == 0){
            iconPath = camInfo.getPath() + "/camIcon.jpg";
        }else{
            iconPath = camInfo.getPath() + "/" + camInfo.getCamId() + "homeImage.png";
        }
        // For gateway-capable models with a non-empty default camera path, that camera's
        // camIcon.jpg replaces the path chosen above.
        if(CameraUtils.isSupportGateway(camInfo.getModel_id()) && !viewModel.getDefaultCameraPathFromInputCamId(camInfo.getCamId()).equals("")){
            iconPath = viewModel.getDefaultCameraPathFromInputCamId(camInfo.getCamId()) + "/camIcon.jpg";
        }

        // Holders are recycled, so a spinner left running from a previous row's tap is stopped
        // before this row is shown.
        if(circularRotate.isRunning()){
            circularRotate.cancel();
        }
        binding.camlistHomeName.setText(camInfo.getName());
        if(viewModel.getShowSettingStatus()){
            binding.camlistLogout.setVisibility(View.VISIBLE);
            binding.camlistRemove.setVisibility(View.VISIBLE);
        }else{
            binding.camlistLogout.setVisibility(View.INVISIBLE);
            binding.camlistRemove.setVisibility(View.INVISIBLE);
        }
        // Listeners are replaced on every bind, so each one captures the camInfo of the row
        // currently shown, not a stale one.
        binding.camlistLogout.setOnClickListener(view -> viewModel.doLogoutEvent.setValue(camInfo));
        binding.camlistRemove.setOnClickListener(view -> viewModel.doRemoveEvent.setValue(camInfo));
        binding.homeIcon.setOnClickListener(view -> {
            // The callback gets the animator and icon before start(), then the tap is forwarded to
            // the view model.
            callback.onViewClick(circularRotate, binding.homeLoadingIcon);
            circularRotate.start();
            viewModel.doClickHomeEvent.setValue(camInfo);
        });
        loadImage(camInfo.getCamId());
    }

    private void loadImage(String tempCamId) {
        File tempFile = new File(iconPath);
        Log.d("DebugTest", "loadImage: fileSize:" + fileSize + ", file.length:" + tempFile.length() + ", camId:" + camId + ", tempCamId:" + tempCamId + ", path:" + iconPath);
        // Check if the file is exist.
        if (tempFile.exists()) {
            // The reload is skipped only when both the camera and the file length match the last
            // load. A different camera, or a file whose size changed, reloads.
            if (fileSize == tempFile.length() && camId.equals(tempCamId)) return;
            fileSize = tempFile.length();
            camId = tempCamId;
            // The time-based signature and the skipped memory cache stop Glide from reusing an
            // older image cached for the same file path.
            Glide.with(binding.homeIcon).load(Uri.fromFile(tempFile))
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .skipMemoryCache(true)
                    .error(R.drawable.new_home_info2n).into(binding.homeIcon);
        } else {
            // fileSize is reset to 0, so if the file appears later with any non-zero length the
            // exists-branch will load it.
            fileSize = 0;
            camId = tempCamId;
            binding.homeIcon.setImageResource(R.drawable.new_home_info2n);
        }
    }

}
