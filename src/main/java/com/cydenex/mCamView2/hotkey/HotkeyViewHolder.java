/*
 * Holds one draggable hotkey tile. bind sets the binding's item and view model and flushes the
 * pending bindings. For a valid, loaded record it then sets the name and colours directly. It
 * shows an animated running indicator when the camera supports the sequencer and the hotkey's
 * running bit is set.
 */
package com.cydenex.mCamView2.hotkey;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.databinding.HotkeyItemBinding;
import com.cydenex.utility.CameraUtils;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

public class HotkeyViewHolder extends AbstractDraggableItemViewHolder {
    HotkeyItemBinding binding;
    AnimationDrawable runningAnimation;

    public HotkeyViewHolder(HotkeyItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The indicator's background must be an AnimationDrawable for this cast to succeed. It is
        // kept so that bind can start and stop the same animation.
        runningAnimation = (AnimationDrawable) this.binding.hotkeyRunningStatus.getBackground();
    }

    /*
     * Bind the view with the data
     */
    public void bind(HotkeyInfo hotkeyInfo, HouseModeWithHotkeyViewModel viewModel, CameraData cd) {
        binding.setItem(hotkeyInfo);
        binding.setViewmodel(viewModel);
        // Runs the pending binding now, before the direct view updates below, rather than at the
        // next frame.
        binding.executePendingBindings();

        // A record that is no longer valid or not yet loaded is skipped, so its views keep
        // whatever they showed before.
        if (hotkeyInfo.isValid() && hotkeyInfo.isLoaded()) {
            binding.mainHotkeyName.setText(hotkeyInfo.getHotkeyName());
            binding.editHotkeyName.setText(hotkeyInfo.getHotkeyName());
            binding.mainItem.setBackgroundColor(hotkeyInfo.getBackgroundColor());
            binding.editRelayout.setBackgroundColor(hotkeyInfo.getBackgroundColor());

            // A null camera, or one without sequencer support, always hides the indicator.
            if (cd != null && CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                Log.i("HotkeyTest", "name:" + hotkeyInfo.getHotkeyName() + ",hotkeyInfo.getAdded_function():" + (int) hotkeyInfo.getAdded_function());
                // Bit 0 of added_function drives the indicator. For example, 3 & 1 = 1 shows it
                // and 2 & 1 = 0 hides it.
                if ((hotkeyInfo.getAdded_function() & 1) == 1) {
                    binding.hotkeyRunningStatus.setVisibility(View.VISIBLE);
                    // The animation is started or stopped only when its state changes, so
                    // rebinding does not restart it.
                    if (runningAnimation != null && !runningAnimation.isRunning()) {
                        runningAnimation.start();
                    }
                } else {
                    if (runningAnimation != null && runningAnimation.isRunning()) {
                        runningAnimation.stop();
                    }
                    binding.hotkeyRunningStatus.setVisibility(View.GONE);
                }
            } else {
                binding.hotkeyRunningStatus.setVisibility(View.GONE);
            }
        }
    }
}
