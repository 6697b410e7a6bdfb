/*
 * Fills one camera row's thumbnail and click action. bind uses either the camera's own camIcon.jpg
 * under its folder path or a path looked up in the shared ZwaveShareData map. For gateway models
 * with a selected sub-camera, it uses that sub-camera's folder or id instead. A file that exists
 * is loaded with Glide; otherwise the default custom_new_home_info drawable is shown. A tap posts
 * the bound camera to the view model's doClickHomeEvent.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.SortGatewayUtils.SortGatewayViewCreater;
import com.cydenex.mCamView2.databinding.IngelecCameraListItemUiBinding;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;

public class IngelecCameraListHolder extends AbstractDraggableItemViewHolder {
    Context context;
    /**
     * Shared singleton; only its home_info_image_path_map is read here, and only when the camera
     * uses a gallery image.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();
    IngelecCameraListItemUiBinding binding;
    public IngelecCameraListHolder(IngelecCameraListItemUiBinding mBinding) {
        super(mBinding.getRoot());
        context = mBinding.getRoot().getContext();
        binding=mBinding;

    }

    public void bind(CameraInfo mInfo,NewHomeListPageViewModel viewModel) {
        SortGatewayViewCreater.setLandFiliter(binding.getRoot(), mInfo);
        if (mInfo.getIs_use_gallery() == 0) {
            String mPath =  mInfo.getPath() + "/camIcon.jpg";
            // For a gateway model that reports sub-cameras, the thumbnail comes from the selected
            // sub-camera's folder ("<selected sub-camera path>/camIcon.jpg"), not from the
            // gateway's own folder.
            if(CameraUtils.isSupportGateway(mInfo.getModel_id())&&viewModel.checkHasSubCamera(mInfo.getCamId())){
                mPath =viewModel.getSelectSubCameraPath(mInfo.getCamId())+ "/camIcon.jpg";
            }
            File file = new File(mPath);
            if (file.exists()) {
                // Using the current time as the signature gives every bind a new cache key, so an
                // overwritten camIcon.jpg at the same path is loaded again instead of being served
                // from Glide's cache; the placeholder shows until the load finishes.
                Glide.with(binding.camlistHome)
                        .load(file)
                        .placeholder(R.drawable.custom_new_home_info)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(binding.camlistHome);
            }else{
                binding.camlistHome.setImageResource(R.drawable.custom_new_home_info);
            }
        } else {
            String path = null;
            if (shareData.home_info_image_path_map != null) {
                // A NullPointerException thrown during this lookup is swallowed and leaves path
                // null, which falls through to the default drawable below.
                try {
                    if(CameraUtils.isSupportGateway(mInfo.getModel_id())&&viewModel.checkHasSubCamera(mInfo.getCamId())){
                        path = shareData.home_info_image_path_map.get(viewModel.getSelectSubCameraId(mInfo.getCamId()));
                    }else{
                        path = shareData.home_info_image_path_map.get(mInfo.getCamId());
                    }

                } catch (NullPointerException e) {
                }
            }
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    Glide.with(binding.camlistHome).load(file).placeholder(R.drawable.custom_new_home_info)
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .into(binding.camlistHome);
                } else {
                    binding.camlistHome.setImageResource(R.drawable.custom_new_home_info);
                }

            } else {
                binding.camlistHome.setImageResource(R.drawable.custom_new_home_info);
            }
        }
        // The listener is replaced on every bind, so a recycled row reports the camera it
        // currently shows and not one it showed before.
        binding.camlistHome.setOnClickListener(v -> {
            Log.d("DevTest", "IngelecCameraListHolder click id:" +mInfo.getCamId());
            viewModel.doClickHomeEvent.setValue(mInfo);
        });
    }

}
