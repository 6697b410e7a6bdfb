/*
 * Row holder for the model item with a picture. bind shows the model name, looks up an image
 * resource for that name through the view model and makes the image visible. A click anywhere on
 * the row reports the name as the selected model.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.DeviceModelBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.FontUtils;
import com.cydenex.viewmodel.BrandAndModelViewModel;

public class ModelItemViewHolder extends RecyclerView.ViewHolder {

    private DeviceModelBinding binding;

    private String TAG = ModelItemViewHolder.class.getSimpleName();

    public ModelItemViewHolder(DeviceModelBinding view) {
        super(view.getRoot());
        binding = view;

        FontUtils.setTextFont(binding.deviceModelLayout, AppUtils.getTypefaceByCustom(view.getRoot().getResources().getAssets()));
    }

    public void bind(final BrandAndModelViewModel mViewModel, final String text)
    {
        binding.name.setText(text);
        final int resId = mViewModel.getModleImageResource(binding.deviceModel.getContext(), text);
        binding.deviceModel.setImageResource(resId);

        // The selected brand value is dereferenced here, so a brand must be selected before any
        // picture row is bound.
        final boolean isDexcel = mViewModel.getSelectBrandEvent().getValue().equals("DEXEL");
        binding.deviceModel.setVisibility(View.VISIBLE);

        binding.deviceModelLayout.setOnClickListener(view -> mViewModel.setSelectModelName(text));
    }
}
