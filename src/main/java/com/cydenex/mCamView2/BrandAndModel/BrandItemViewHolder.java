/*
 * Row holder for the text-only list item, used for brands and for models without pictures. It
 * applies the custom typeface once on construction and shows the given text on bind. On click it
 * reports that text to the view model as a brand or a model selection, depending on which page the
 * view model says is showing.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.DeviceBrandBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.FontUtils;
import com.cydenex.viewmodel.BrandAndModelViewModel;

public class BrandItemViewHolder extends RecyclerView.ViewHolder {

    private DeviceBrandBinding binding;

    private String TAG = BrandItemViewHolder.class.getSimpleName();

    public BrandItemViewHolder(DeviceBrandBinding view) {
        super(view.getRoot());
        this.binding = view;
        FontUtils.setTextFont(binding.RelativeLayout1, AppUtils.getTypefaceByCustom(view.getRoot().getResources().getAssets()));
    }

    /**
     * Walks the view tree recursively; EditText and Button are TextView subclasses, so the cast
     * holds for all three checks.
     */
    private void setTextFont(ViewGroup root, Typeface tf)
    {
        for(int i = 0; i < root.getChildCount(); i++)
        {
            View v = root.getChildAt(i);
            if(v instanceof TextView || v instanceof EditText || v instanceof Button) {
                ((TextView) v).setTypeface(tf);
            } else if(v instanceof ViewGroup) {
                setTextFont((ViewGroup) v, tf);
            }
        }
    }

    public void bind(final BrandAndModelViewModel mViewModel, final String text)
    {
        binding.name.setText(text);
        // The page type is read at click time, not at bind time; on the picture model page a click
        // here does nothing.
        binding.name.setOnClickListener(view -> {
            if( mViewModel.getSelectPageEvent().getValue() == BandModelSelectType.BRAND )
            {
                mViewModel.setSelectBrandName(text);
            }
            else if( mViewModel.getSelectPageEvent().getValue() == BandModelSelectType.NO_PICTURE_MODEL )
            {
                mViewModel.setSelectModelName(text);
            }
        });
    }
}
