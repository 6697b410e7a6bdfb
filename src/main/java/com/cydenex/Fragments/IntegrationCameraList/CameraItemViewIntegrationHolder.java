/*
 * Binds one camera entry of the integration list to its data-bound row. It sets the binding
 * variables, wires the push toggle and the preview tap to the view model, and picks status
 * backgrounds from the camera's flags. The preview picture is read from the camera's folder on
 * disk and scaled to the size of the drawable already in the image view, falling back to a default
 * image. A per-holder flag stops one tap from opening live video twice.
 */
package com.cydenex.Fragments.IntegrationCameraList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CameraListItemForPciBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import java.io.File;

public class CameraItemViewIntegrationHolder extends AbstractDraggableItemViewHolder {
    /**
     * Set on finger-up and cleared 300 ms later, so touches in between are swallowed; it lives on
     * the holder, so it survives rebinding.
     */
    boolean returnLiveClick;

    private CameraListItemForPciBinding binding;

    public CameraItemViewIntegrationHolder(@NonNull CameraListItemForPciBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CameraIntegrationInfo cameraIntegrationInfo, NewCameraListPageViewModel viewModel) {

        CameraInfo cameraInfo = cameraIntegrationInfo.getCameraInfo();

        binding.setCameraInfo(cameraInfo);
        binding.setViewModel(viewModel);
        binding.setCameraIntegrationInfo(cameraIntegrationInfo);
        binding.cameraPush.setOnClickListener(v -> viewModel.changeCameraPushStatus(cameraInfo));
        binding.cameraImage.setOnTouchListener(new View.OnTouchListener() {//点击预览图时短暂变暗并直接播放实时画面
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the flag is set, every event is consumed and ignored.
                if (returnLiveClick) return true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A gray multiply tint darkens the thumbnail as press feedback; the 500 ms
                    // clear also removes it when the gesture never reaches ACTION_UP.
                    binding.cameraImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    binding.cameraImage.postDelayed(() -> {
                        binding.cameraImage.clearColorFilter();
                    }, 500);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    returnLiveClick = true;
                    viewModel.setGotoPlayLiveVideoEvent(cameraInfo);
                    // For a normal tap the tint is removed about 10 ms after lifting, well before
                    // the 500 ms timer from the press.
                    binding.cameraImage.postDelayed(() -> {
                        binding.cameraImage.clearColorFilter();
                    }, 10);
                    binding.cameraImage.postDelayed(() -> {
                        returnLiveClick = false;
                    }, 300);
                }
                // Returning true on ACTION_DOWN is what lets this listener receive the later
                // ACTION_UP of the same gesture.
                return true;
            }
        });

        // Visibility follows the view model's delete-mode value as it stands when this row is
        // bound.
        if (viewModel.getIsDeleteMode().get()) {
            binding.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            binding.deleteBtn.setVisibility(View.GONE);
        }
        // Green only when the camera is valid and its color code is exactly 1; any other code, or
        // an invalid camera, shows red.
        if (cameraInfo.isValid() && cameraInfo.getCamColor() == 1) {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_online_green);
        } else {
            binding.cameraOnlineStatus.setBackgroundResource(R.drawable.camera_offline_red);
        }
        // Push icon shows on only for a valid camera whose home alarm status is 1.
        if (cameraInfo.isValid() && cameraInfo.getHome_alarm_status() == 1) {
            binding.cameraPush.setBackgroundResource(R.drawable.camera_list_playback_status_push_on);
        } else {
            binding.cameraPush.setBackgroundResource(R.drawable.camera_list_playback_status_push_off);
        }
        drawImage(cameraInfo);

    }

    private void drawImage(CameraInfo cameraInfo) {
        // Invalid cameras return early, leaving whatever image the view already shows.
        if (!cameraInfo.isValid()) return;
        String image_path = cameraInfo.getPath() + "/" + "camIcon.jpg";
        // A gallery flag of 1 switches the source to cropIcon.png in the same folder; otherwise
        // camIcon.jpg is used.
        if (cameraInfo.getIs_use_gallery() == 1) {
            image_path = cameraInfo.getPath() + "/" + "cropIcon.png";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        // With scaling off the file is decoded at its own pixel size, and the explicit resize
        // below sets the final size.
        options.inScaled = false;

        if (new File(image_path).exists()) {
            //判断是否存在摄像机图片
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(image_path, options);
                // The target size comes from the drawable currently in the view, such as the
                // default image or an earlier bitmap; if the view holds none, getDrawable returns
                // null and the catch applies.
                int drawableWidth = binding.cameraImage.getDrawable().getIntrinsicWidth();
                int drawableHeigh = binding.cameraImage.getDrawable().getIntrinsicHeight();
                bitmap = Bitmap.createScaledBitmap(bitmap, drawableWidth, drawableHeigh, true);
                binding.cameraImage.setImageBitmap(bitmap);//摄像机的海报
            } catch (OutOfMemoryError | NullPointerException e) {
                binding.cameraImage.setImageResource(R.drawable.default_cam_img);
            }
        } else {
            binding.cameraImage.setImageResource(R.drawable.default_cam_img);
        }
    }
}
