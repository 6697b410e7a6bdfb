/*
 * Binds one camera to a list row: tapping the name, the picture or the delete button sets the
 * matching event value on CameraListViewModel, passing that camera. The delete button is shown
 * only in remove mode and never for the home camera. The thumbnail loads through Glide and is
 * reloaded only when the file size or the bound camera changes.
 */
package com.cydenex.mCamView2.CameraPageUtils;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CustomCameraItemBinding;
import com.cydenex.viewmodel.CameraListViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;

public class CameraItemViewHolder extends RecyclerView.ViewHolder {

    private String TAG = "CameraItemViewHolder";
    private CustomCameraItemBinding binding;

    /**
     * fileSize and camId record what this holder last loaded; holders are recycled across cameras,
     * so the camId check forces a reload when the row shows a different camera.
     */
    private long fileSize  = 0;
    private String camId = "";

    public CameraItemViewHolder(CustomCameraItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    public void bind(CameraListViewModel viewModel, CameraInfo cameraInfo) {
        binding.camName.setText(cameraInfo.getName());
        binding.camName.setOnClickListener((View view) -> {
            viewModel.gotoSettingEvent.setValue(cameraInfo);
        });

        binding.cameraImg.setOnClickListener((View view) -> {
            viewModel.gotoLiveEvent.setValue(cameraInfo);
        });

        binding.deleteBtn.setOnClickListener((View view) -> {
            viewModel.gotoRemoveEvent.setValue(cameraInfo);
        });

        // A null removeEvent counts as off; in remove mode, a camera whose id equals its home id,
        // ignoring case, still gets no delete button.
        if(viewModel.removeEvent.getValue() == null || !viewModel.removeEvent.getValue()){
            binding.deleteBtn.setVisibility(View.GONE);
        }else{
            if(cameraInfo.getCamId().equalsIgnoreCase(cameraInfo.getHomeId())){
                binding.deleteBtn.setVisibility(View.GONE);
            }else {
                binding.deleteBtn.setVisibility(View.VISIBLE);
            }
        }


        drawImage(cameraInfo);
    }
    private void drawImage(CameraInfo camera) {
        //load camera fixed thumbnail photo
        String thumbPath = camera.getPath() + "/camIcon.jpg";

        //if select camera photo use thumb crop photo
        int useGallery = camera.getIs_use_gallery();
        // When is_use_gallery is 1, the cropped gallery picture replaces the fixed camIcon.jpg.
        if(useGallery == 1) {
            thumbPath = camera.getPath() + "/cropIcon.png";
        }
        File file = new File(thumbPath);
        boolean isExist = file.exists();
        if(isExist){
            // For example, the same camera with an unchanged 20480-byte file skips Glide entirely,
            // while a new size or another camera triggers a load.
            if((fileSize !=  file.length()) || !camId.equals(camera.getCamId())){
                fileSize = file.length();
                camId = camera.getCamId();
                Log.d("SamTest", "drawImage: reload image, iconPath:" + thumbPath);
                // A time-based signature together with skipMemoryCache keeps Glide from reusing a
                // cached decode, so an overwritten file shows its new contents.
                Glide.with(binding.cameraImg)
                        .load(Uri.fromFile(file))
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .skipMemoryCache(true)
                        .error(R.drawable.default_cam_img)
                        .into(binding.cameraImg);
            }
        }else{
            // Clearing cancels any load still pending for this view before the default image is
            // set; the zero size makes the next existing file count as changed.
            fileSize = 0;
            camId = camera.getCamId();
            Glide.with(binding.cameraImg).clear(binding.cameraImg);
            binding.cameraImg.setImageResource(R.drawable.default_cam_img);
        }
    }
}
