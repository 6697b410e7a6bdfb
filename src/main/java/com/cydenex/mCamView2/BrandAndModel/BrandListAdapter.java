/*
 * Adapter for one list that shows either brands or models, choosing row layout and data from the
 * view model's current page event. Every position gets the same view type, taken from that event:
 * the brand and no-picture model pages use the text-only row, and any other page uses the picture
 * row. Item count and bound text come from the brand list on the brand page and from the model
 * list otherwise, so the page event must hold a value before the list is laid out.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.DeviceBrandBinding;
import com.cydenex.mCamView2.databinding.DeviceModelBinding;
import com.cydenex.viewmodel.BrandAndModelViewModel;

public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BrandAndModelViewModel viewModel;

    public BrandListAdapter(BrandAndModelViewModel vm) {
        viewModel = vm;
        this.setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Both text-only page types share BrandItemViewHolder; only the data source chosen at bind
        // time differs.
        if( (viewType == BandModelSelectType.BRAND.ordinal()) || (viewType == BandModelSelectType.NO_PICTURE_MODEL.ordinal()) )
        {
            DeviceBrandBinding binding = DeviceBrandBinding.inflate(layoutInflater, parent, false);
            return new BrandItemViewHolder(binding);
        }
        else
        {
            DeviceModelBinding binding = DeviceModelBinding.inflate(layoutInflater, parent, false);
            return new ModelItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandItemViewHolder)
        {
            // The list read here must agree with getItemCount: the brand list on the brand page,
            // the model list otherwise.
            if( getItemViewType(position) == BandModelSelectType.BRAND.ordinal())
            {
                BrandItemViewHolder brandItemViewHolder = (BrandItemViewHolder)holder;
                brandItemViewHolder.bind(viewModel, viewModel.getCurrentBrandList().get(position));
            }
            else if( getItemViewType(position) == BandModelSelectType.NO_PICTURE_MODEL.ordinal() )
            {
                BrandItemViewHolder brandItemViewHolder = (BrandItemViewHolder)holder;
                brandItemViewHolder.bind(viewModel, viewModel.getCurrentModelList().get(position));
            }
        }
        else
        {
            ModelItemViewHolder modelItemViewHolder = (ModelItemViewHolder)holder;
            modelItemViewHolder.bind(viewModel, viewModel.getCurrentModelList().get(position));
        }
    }

    @Override
    public int getItemViewType(final int position)
    {
        // Position is ignored: the whole list has a single view type at any moment.
        if( BandModelSelectType.BRAND.ordinal() == viewModel.getSelectPageEvent().getValue().ordinal() ) {
            return BandModelSelectType.BRAND.ordinal();
        }
        else if( BandModelSelectType.NO_PICTURE_MODEL.ordinal() == viewModel.getSelectPageEvent().getValue().ordinal() ) {
            return BandModelSelectType.NO_PICTURE_MODEL.ordinal();
        }

        return BandModelSelectType.MODEL.ordinal();
    }

    @Override
    public int getItemCount() {
        if( (BandModelSelectType.BRAND.ordinal() == viewModel.getSelectPageEvent().getValue().ordinal()) ) {
            return viewModel.getCurrentBrandList().size();
        }
        else {
            return viewModel.getCurrentModelList().size();
        }
    }
}
