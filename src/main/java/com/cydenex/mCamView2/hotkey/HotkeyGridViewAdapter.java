/*
 * Backs a grid of hotkey cells with a BaseAdapter over its own hotkeys list. Recycled cell views
 * are reused through the data binding attached to them, and each cell is bound to its HotkeyInfo
 * and the view model.
 */
package com.cydenex.mCamView2.hotkey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cydenex.mCamView2.databinding.HotkeyItemBinding;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import java.util.ArrayList;

public class HotkeyGridViewAdapter extends BaseAdapter {
    private static final int MAX_HOTKEY_DISPLAY = 8;
    Context mContext;
    /**
     * The list starts empty, and getCount, getItem and getView all read from it, so cells appear
     * only once items are added here.
     */
    ArrayList<HotkeyInfo> hotkeys = new ArrayList<>();
    private HouseModeWithHotkeyViewModel viewModel;
    private int page;

    public HotkeyGridViewAdapter(@NonNull Context context, int page, HouseModeWithHotkeyViewModel viewModel) {
        mContext = context;
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public int getCount() {
        return hotkeys.size();
    }

    @Override
    public Object getItem(int position) {
        return hotkeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotkeyItemBinding binding;
        // A new cell is inflated only when there is no view to recycle.
        if (convertView == null) {
            binding = HotkeyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            // A recycled view already carries the binding attached when it was first inflated, so
            // it is looked up instead of inflating the layout again.
            binding = (HotkeyItemBinding) DataBindingUtil.getBinding(convertView);
        }

        final HotkeyInfo data = hotkeys.get(position);
        binding.setItem(data);
        binding.setViewmodel(viewModel);
        return binding.getRoot();
    }
}
