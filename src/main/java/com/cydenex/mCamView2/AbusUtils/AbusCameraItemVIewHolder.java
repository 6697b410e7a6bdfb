/*
 * Binds one camera row of a draggable list to the home-list view model. It shows the camera name
 * and shows or hides the logout, remove and auto-login controls according to the model's settings
 * flag. Clicks are passed on as values posted to the model's event fields. The holder keeps the
 * row binding and its context from construction. bind runs again whenever RecyclerView reuses the
 * row, and each setOnClickListener call replaces the previous listener, so listeners never pile
 * up.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.content.Context;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.databinding.AbusCameraListItemBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

public class AbusCameraItemVIewHolder extends AbstractDraggableItemViewHolder {
    AbusCameraListItemBinding binding;
    Context context;
    public AbusCameraItemVIewHolder(AbusCameraListItemBinding abusCameraListItemBinding) {
       super(abusCameraListItemBinding.getRoot());
        context=abusCameraListItemBinding.getRoot().getContext();
        this.binding = abusCameraListItemBinding;
    }


    /**
     * The camera and view model are captured by the click lambdas, so every click reports the
     * camera bound most recently, not the one first shown in this row.
     */
    public void bind(CameraInfo cameraInfo, NewHomeListPageViewModel newHomeListPageViewModel) {
        binding.camlistHomeName.setText(cameraInfo.getName());

        if (newHomeListPageViewModel.getShowSettingStatus()){
            binding.camlistLogout.setVisibility(View.VISIBLE);
            binding.camlistRemove.setVisibility(View.VISIBLE);
            binding.autoLoginCheckBox.setVisibility(View.VISIBLE);
            // The box is ticked only when the stored fast-login flag equals this camera's id,
            // ignoring case. Otherwise it is cleared explicitly, because a reused row may still
            // hold the previous camera's check state.
            if (AppUtils.getFastLoginFlag(binding.getRoot().getContext()).equalsIgnoreCase(cameraInfo.getCamId())){
                binding.autoLoginCheckBox.setChecked(true);
            }else {
                binding.autoLoginCheckBox.setChecked(false);
            }
        }else {
            // INVISIBLE rather than GONE keeps the controls' space, so the row keeps the same
            // layout in both modes.
            binding.camlistLogout.setVisibility(View.INVISIBLE);
            binding.camlistRemove.setVisibility(View.INVISIBLE);
            binding.autoLoginCheckBox.setVisibility(View.INVISIBLE);
        }
        binding.camlistLogout.setOnClickListener((View view)->{
            newHomeListPageViewModel.doLogoutEvent.setValue(cameraInfo);
        });

        binding.camlistRemove.setOnClickListener((View view)->{
            newHomeListPageViewModel.doRemoveEvent.setValue(cameraInfo);
        });
        binding.camlistHomeLayout.setOnClickListener((View view)->{
            newHomeListPageViewModel.doClickHomeEvent.setValue(cameraInfo);
        });

        // The listener reads the state after the click has already toggled it. Checking posts this
        // camera and unchecking posts null to the same event.
        binding.autoLoginCheckBox.setOnClickListener((View view)->{
            if (binding.autoLoginCheckBox.isChecked()){
                newHomeListPageViewModel.autoLoginEvent.setValue(cameraInfo);
            }else {
                newHomeListPageViewModel.autoLoginEvent.setValue(null);
            }

        });

    }
}
