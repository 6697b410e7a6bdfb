/*
 * Renders one camera row inside a group's expanded list. bind fills in the name, border and online
 * dot from a CameraInfo, then drawImage loads the camera's thumbnail from its folder on disk. The
 * holder keeps the group it was created for, and the border choice compares the row position
 * against that group's camera count.
 */
package com.cydenex.Fragments.CameraGroupList.GroupItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CameraGroupDetailItemBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;

public class CameraGroupDetailItemViewHolder extends AbstractDraggableItemViewHolder{
    CameraGroupDetailItemBinding binding;
    /**
     * Group the holder was created for; bind reads its current camera count to find the last row.
     */
    CameraGroupInfo cameraGroupInfo;
    int maxLen = 0;


    public CameraGroupDetailItemViewHolder(CameraGroupInfo cameraGroupInfo, CameraGroupDetailItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.cameraGroupInfo = cameraGroupInfo;
        maxLen =  cameraGroupInfo.getCameraInfos().size();
    }

    public void bind(CameraInfo cameraInfo, NewCameraListPageViewModel viewModel, int position){
        binding.setViewModel(viewModel);
        binding.cameraName.setText(cameraInfo.getName());
        // With three cameras, position 2 is last and gets the closing border; positions 0 and 1
        // get the plain one.
        if(position == cameraGroupInfo.getCameraInfos().size() - 1){
            binding.detailLayout.setBackgroundResource(R.drawable.camera_group_session_border_end);
        }else{
            binding.detailLayout.setBackgroundResource(R.drawable.camera_group_session_border);
        }

        // Only a colour code of exactly 1 shows green; every other value, including 0, shows red.
        if (cameraInfo.getCamColor() == 1) {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_offline_red);
        }

        binding.detailLayout.setOnClickListener(v->{

        });
        drawImage(cameraInfo);
    }

    private void drawImage(CameraInfo cameraInfo) {
        // Gallery-picked images are read from cropIcon.png instead of camIcon.jpg, in the same
        // camera folder.
        String path = cameraInfo.getPath() + "/camIcon.jpg";
        if(cameraInfo.getIs_use_gallery() == 1){
            path = cameraInfo.getPath()+"/cropIcon.png";
        }
        Bitmap bitmap;
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inScaled = false;
        File imgFile = new File(path);

        if (imgFile.exists()) {
            try {
                bitmap = BitmapFactory.decodeFile(path, opts);
                // The target size comes from whatever drawable the image view holds now, either
                // the layout's placeholder or an earlier bind's bitmap, so every thumbnail is
                // rescaled to that size.
                int width = binding.cameraImage.getDrawable().getIntrinsicWidth();
                int height = binding.cameraImage.getDrawable().getIntrinsicHeight();
                Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);

                binding.cameraImage.setImageBitmap(resized);
            } catch (OutOfMemoryError | NullPointerException e) {
                binding.cameraImage.setImageResource(R.drawable.default_cam_img);
            }
        } else {
            binding.cameraImage.setImageResource(R.drawable.default_cam_img);
        }
    }
}
