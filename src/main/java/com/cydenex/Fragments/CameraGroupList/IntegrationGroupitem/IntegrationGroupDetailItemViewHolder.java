/*
 * Binds one camera row inside an expanded group: the name, row border, online dot, push-alarm
 * toggle, and a thumbnail loaded from the camera's folder. Touching the thumbnail tints it grey;
 * on release, the holder asks the view model to open live video and then blocks further touches
 * for a short time. The holder keeps the group it was created for, so it can tell whether a row is
 * the last one in that group.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupitem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CameraGroupDetailItemForPciBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;

public class IntegrationGroupDetailItemViewHolder extends AbstractDraggableItemViewHolder {
    CameraGroupDetailItemForPciBinding binding;
    CameraGroupInfo cameraGroupInfo;
    int maxLen = 0;
    /**
     * Set after a release on the thumbnail and cleared 300 ms later. While it is set, every touch
     * on the image is swallowed, so one tap opens live video only once.
     */
    boolean returnLiveClick;

    public IntegrationGroupDetailItemViewHolder(CameraGroupInfo cameraGroupInfo, CameraGroupDetailItemForPciBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
        this.cameraGroupInfo = cameraGroupInfo;
        maxLen = cameraGroupInfo.getCameraInfos().size();
    }

    public void bind(CameraInfo cameraInfo, NewCameraListPageViewModel viewModel, int pos) {
        binding.setViewModel(viewModel);
        binding.setCameraInfo(cameraInfo);
        binding.cameraName.setText(cameraInfo.getName());
        // The last row of the group gets the closing border: with 4 cameras, position 3 uses the
        // end drawable and positions 0 to 2 use the plain one.
        if (pos == cameraGroupInfo.getCameraInfos().size() - 1) {
            binding.detailLayout.setBackgroundResource(R.drawable.camera_group_session_border_end);
        } else {
            binding.detailLayout.setBackgroundResource(R.drawable.camera_group_session_border);
        }

        // Only a color value of 1 counts as online; any other value shows the red dot.
        if (cameraInfo.getCamColor() == 1) {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_offline_red);
        }

        binding.cameraImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(returnLiveClick) return true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //Set the custom color to be drawn over the drawable
                    binding.cameraImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    // Clears the tint after 500 ms even if the finger is still down; a release
                    // clears it sooner, after 10 ms.
                    binding.cameraImage.postDelayed(()-> {
                        binding.cameraImage.clearColorFilter();
                    },500);
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    returnLiveClick = true;
                    viewModel.setGotoPlayLiveVideoEvent(cameraInfo);
                    binding.cameraImage.postDelayed(()-> {
                        binding.cameraImage.clearColorFilter();
                    },10);
                    binding.cameraImage.postDelayed(()-> returnLiveClick = false,300);
                }
                // Returning true for every event consumes the whole gesture, so the image gets no
                // click or long-click handling of its own.
                return true;
            }
        });

        binding.cameraPush.setOnClickListener(v ->{
            viewModel.changeCameraPushStatus(cameraInfo);
        });

        // Only a value of 1 shows the push-on icon; the toggle itself is left to the view model,
        // and the icon follows on the next bind.
        if(cameraInfo.getHome_alarm_status()==1){
            binding.cameraPush.setBackgroundResource(R.drawable.camera_list_playback_status_push_on);
        }else {
            binding.cameraPush.setBackgroundResource(R.drawable.camera_list_playback_status_push_off);
        }
        drawImage(cameraInfo);
    }

    private void drawImage(CameraInfo cameraInfo) {
        // Cameras with gallery flag 1 use the cropped PNG and all others use the JPG, both from
        // the camera's own folder.
        String path = cameraInfo.getPath() + "/camIcon.jpg";
        if(cameraInfo.getIs_use_gallery() == 1){
            path = cameraInfo.getPath() + "/cropIcon.png";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inScaled = false;
        File file = new File(path);
        if (file.exists()) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // The decoded bitmap is resized to the intrinsic size of whatever drawable the
                // view shows right now, so a 640x480 file shown over a 120x90 drawable becomes
                // 120x90. A failed decode returns null and lands in the NullPointerException
                // branch below.
                bitmap = Bitmap.createScaledBitmap(bitmap, binding.cameraImage.getDrawable().getIntrinsicWidth(), binding.cameraImage.getDrawable().getIntrinsicHeight(), true);
                binding.cameraImage.setImageBitmap(bitmap);
            } catch (OutOfMemoryError | NullPointerException e) {
                // Running out of memory, or a missing bitmap or drawable, falls back to the
                // default thumbnail, the same as a missing file.
                binding.cameraImage.setImageResource(R.drawable.default_cam_img);
            }
        } else {
            binding.cameraImage.setImageResource(R.drawable.default_cam_img);
        }
    }
}
