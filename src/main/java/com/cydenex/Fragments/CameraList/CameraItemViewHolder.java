/*
 * Renders one camera row. bind copies the CameraInfo and view model into the data binding and
 * wires the push button back to the view model. It then picks the SD, NAS, online and push
 * indicator styles by comparing status fields against 1, shows the delete button only in delete
 * mode, and finally draws the camera icon from disk with Glide. fileSize and camId survive between
 * binds of the same holder, so the icon is reloaded only when the file length or the bound camera
 * changes.
 */
package com.cydenex.Fragments.CameraList;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CameraListItemBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;

public class CameraItemViewHolder extends AbstractDraggableItemViewHolder {
    private CameraListItemBinding binding;
    /**
     * RecyclerView reuses holders, so these two fields describe the row this holder drew last, not
     * necessarily the row now being bound.
     */
    private long fileSize=0;
    private String camId="";

    public CameraItemViewHolder(@NonNull CameraListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Called from the adapter's onBindViewHolder for each position. Every indicator sets both its
     * on and its off style, because a recycled holder would otherwise keep the previous row's
     * look.
     */
    public void bind(CameraInfo cameraInfo, final NewCameraListPageViewModel viewModel) {
        binding.setCameraInfo(cameraInfo);
        binding.setViewModel(viewModel);
        byte camstatus = cameraInfo.getCamColor(); //0 offline 1 online
        int sdCardStatus = cameraInfo.getSdCardStatus(); //0 not recording 1 is recording
        int nasStatus = cameraInfo.getNasStatus(); //0 not recording 1 is recording
        int home_alarm_status = cameraInfo.getHome_alarm_status();

        // The listener is replaced on each bind and captures the current cameraInfo, so a recycled
        // row toggles the camera it now shows.
        binding.cameraPush.setOnClickListener(view -> {
            viewModel.changeCameraPushStatus(cameraInfo);
        });


        // Only the value 1 counts as on; any other value, including unexpected ones, gets the off
        // style.
        if (sdCardStatus == 1) {
            binding.cameraSdStatus.setBackgroundResource(R.drawable.camera_list_playback_status_on);
            binding.cameraSdStatus.setTextColor(binding.cameraSdStatus.getContext().getResources().getColor(R.color.black));
        } else {
            binding.cameraSdStatus.setBackgroundResource(R.drawable.camera_list_playback_status_off);
            binding.cameraSdStatus.setTextColor(binding.cameraSdStatus.getContext().getResources().getColor(R.color.camera_not_recording_color));
        }


        if (nasStatus == 1) {
            binding.cameraNasStatus.setBackgroundResource(R.drawable.camera_list_playback_status_on);
            binding.cameraNasStatus.setTextColor(binding.cameraSdStatus.getContext().getResources().getColor(R.color.black));
        } else {
            binding.cameraNasStatus.setBackgroundResource(R.drawable.camera_list_playback_status_off);
            binding.cameraNasStatus.setTextColor(binding.cameraSdStatus.getContext().getResources().getColor(R.color.camera_not_recording_color));
        }

        // Delete mode is read once per bind, so the button follows a mode change only when rows
        // are rebound.
        if(viewModel.getIsDeleteMode().get()){
            binding.deleteBtn.setVisibility(View.VISIBLE);
        }else {
            binding.deleteBtn.setVisibility(View.GONE);
        }

        if (camstatus == 1) {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_offline_red);
        }

        if (home_alarm_status == 1) {
            binding.cameraPush.setBackgroundResource(R.drawable.camera_list_playback_status_push_on);
        } else {
            binding.cameraPush.setBackgroundResource(R.drawable.camera_list_playback_status_push_off);
        }

        drawImage(cameraInfo);
    }

    /**
     * The icon lives under the camera's path: with getIs_use_gallery() equal to 1 it is
     * cropIcon.png, otherwise camIcon.jpg. For example, path "/data/cam" with gallery 0 gives
     * "/data/cam/camIcon.jpg".
     */
    private void drawImage(CameraInfo cameraInfo){
        String iconPath = cameraInfo.getPath() + "/camIcon.jpg";
        if (cameraInfo.getIs_use_gallery() == 1) {
            iconPath = cameraInfo.getPath() + "/cropIcon.png";
        }

        File file = new File(iconPath);

        if (file.exists()) {
            // Rebinding the same camera whose file is still 20480 bytes skips Glide and keeps the
            // current image. A rewritten icon of 20500 bytes, or a different camera, triggers a
            // reload.
            if(fileSize != file.length() || !camId.equals(cameraInfo.getCamId())) { //refresh image icon
                fileSize = file.length();
                camId=cameraInfo.getCamId();
                Log.d("DevTest", "drawImage: reload image, iconPath:" + iconPath);
                // The signature changes on every call, so a file rewritten at the same path is
                // never matched to an earlier decode.
                RequestBuilder<Drawable> image = Glide.with(binding.cameraImage)
                        .load(Uri.fromFile(file))
                        .signature(new ObjectKey(System.currentTimeMillis())) //不使用緩存圖
                        .skipMemoryCache(true);

                image.error(R.drawable.default_cam_img).into(binding.cameraImage);
            }
        } else {
            // Resetting fileSize forces a load once the file appears with nonzero length. clear
            // cancels any pending Glide request for this view, so a late load from a previous row
            // cannot replace the default image.
            fileSize=0;
            camId=cameraInfo.getCamId();
            Glide.with(binding.cameraImage).clear(binding.cameraImage);
            binding.cameraImage.setImageResource(R.drawable.default_cam_img);
        }
    }

}
