package com.cydenex.mCamView2.AbusUtils;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.databinding.AbusSceneItemUiBinding;

/**
 * One entry of a scene's if, then or when list: an icon button with the name of the device, room
 * or schedule under it. It extends the draggable holder so the drag adapter can move entries.
 */
public class AbusSceneIfVIewHolder extends AbstractDraggableItemViewHolder {
    AbusSceneItemUiBinding binding;

    public AbusSceneIfVIewHolder(AbusSceneItemUiBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sets every view on each call, since a recycled holder keeps what the previous entry showed.
     * An icon of 0 leaves the button without background.
     */
    public void bind(int iconResId, String name, View.OnClickListener listener) {
        if (iconResId != 0) {
            binding.sceneThenButton.setBackgroundResource(iconResId);
        } else {
            binding.sceneThenButton.setBackground(null);
        }
        binding.sceneThenNodeName.setText(name == null ? "" : name);
        binding.sceneThenButton.setOnClickListener(listener);
        binding.getRoot().setOnClickListener(listener);
    }
}
