/*
 * Holds one row of a hotkey's action list, shown either as an action tile or as the trailing add
 * button. bind fills the tile through the static helpers of HotkeyActionViewCreater and sends taps
 * to edit and long presses to delete through the view model. bindAddAction hides the tile parts
 * and shows the add button instead. It collapses the row to zero size once the view model holds 12
 * or more actions.
 */
package com.cydenex.mCamView2.hotkey;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.DevicePageUtils.DeviceCreater;
import com.cydenex.mCamView2.databinding.HotkeyListItemUiBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

public class HotkeyItemViewHolder extends AbstractDraggableItemViewHolder {
    private HotkeyListItemUiBinding binding;

    public HotkeyItemViewHolder(HotkeyListItemUiBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        //set typeface
        Typeface typeface = AppUtils.getTypefaceByCustom(binding.getRoot().getResources().getAssets());
        // The custom typeface is applied once, when the holder is created, so rebinding does not
        // repeat the walk over the view tree.
        setTextFont(binding.relayout, typeface);
    }

    /**
     * Walks the view tree depth first and searches nested layouts recursively. EditText and Button
     * are TextView subclasses, so the cast holds for every matched child.
     */
    private void setTextFont(ViewGroup viewGroup, Typeface typeface) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof TextView || v instanceof EditText || v instanceof Button) {
                ((TextView) v).setTypeface(typeface);
            } else if (v instanceof ViewGroup) {
                setTextFont((ViewGroup) v, typeface);
            }
        }
    }


    public void bind(HotkeyActionInfo info, ZwaveHotkeyMainPageModel viewModel, String camId) {
        binding.sceneThenButton.setVisibility(View.VISIBLE);
        binding.zwaveIconMask.setVisibility(View.GONE);
        // Filter, icon, colour mask, selection mask and name are all derived from the action info
        // and the view model.
        HotkeyActionViewCreater.setFiliter(binding.relayout, info, viewModel);
        HotkeyActionViewCreater.setIconView(binding.sceneThenButton, info, viewModel);
        HotkeyActionViewCreater.setColorMask(binding.zwaveColorImage, info);
        HotkeyActionViewCreater.checkNeedToShowMask(binding.zwaveSelectView, info);
        HotkeyActionViewCreater.setActionName(binding.sceneThenNodeName, info, viewModel);

        // A tap opens editing of this action.
        binding.sceneThenButton.setOnClickListener(view -> {
            viewModel.setClickHotkeyEdit(info);
        });

        // A long press asks to delete the action. Returning true consumes the long press, so no
        // click follows it.
        binding.sceneThenButton.setOnLongClickListener(view -> {
            viewModel.setDeleteHotkeyEvent(info);
            return true;
        });


        // Camera value 0x40 is the house-mode action, matching the fragment's edit handler. Every
        // other action gets the switch mask type.
        if (info.getCamera_value() != 0x40) {
            DeviceCreater.setMaskType(binding.zwaveIconMask, DeviceCreater.DeviceType.SWITCH);
        }
        // A recycled holder may still show the add button from an earlier bindAddAction, so it is
        // hidden here.
        binding.addBtn.setVisibility(View.GONE);
    }

    public void bindAddAction(ZwaveHotkeyMainPageModel viewModel) {
        // With 12 or more actions, the add row is hidden and also shrunk to 0×0. Hiding alone
        // would still leave its space in the list.
        if (viewModel.getAllAction().size() >= 12) {
            RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) binding.relayout.getLayoutParams();
            layoutParam.height = 0;
            layoutParam.width = 0;
            binding.relayout.setVisibility(View.GONE);
            binding.relayout.setLayoutParams(layoutParam);
            Log.d("HotkeyTest", "bindAddAction: is over to 12, so gone the UI");
            return;
        }


        // Resets the row because this holder may have shown an action or been collapsed before.
        // The tile parts are hidden and the name cleared.
        binding.relayout.setVisibility(View.VISIBLE);
        binding.sceneThenNodeName.setText("");
        binding.zwaveColorImage.setVisibility(View.GONE);
        binding.zwaveSelectView.setVisibility(View.GONE);
        binding.sceneThenButton.setVisibility(View.GONE);
        binding.zwaveIconMask.setVisibility(View.GONE);

        // Restores full width and content height after a possible earlier 0×0 collapse.
        RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) binding.relayout.getLayoutParams();
        layoutParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
        binding.relayout.setLayoutParams(layoutParam);

        // Adding goes through the view model, which raises the fragment's add-action event.
        binding.addBtn.setOnClickListener(view -> {
            viewModel.callAddActionEvent();
        });
        binding.addBtn.setVisibility(View.VISIBLE);
    }

}
