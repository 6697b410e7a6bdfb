/*
 * Feeds the view model's configuration list into a RecyclerView, choosing a slider row or a
 * pill-button row from each entry's Style. Every call reads the view model's list afresh, so the
 * adapter keeps no copy of its own and reflects whatever the list currently holds.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.ConfigurationPillButtonItemBinding;
import com.cydenex.mCamView2.databinding.ConfigurationSilderItemBinding;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

public class ConfigurationSettingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ZwaveEventListViewModel viewModel;
    String modelName;
    public ConfigurationSettingListAdapter(ZwaveEventListViewModel viewModel, String modelName) {
        this.viewModel = viewModel;
        this.modelName = modelName;
        // Stable ids come from getItemId, so each parameter number in the list should be distinct.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types are enum ordinals, matching the values returned by getItemViewType.
        if (viewType == ConfigurationType.Slider.ordinal()) {
            ConfigurationSilderItemBinding binding = ConfigurationSilderItemBinding.inflate(inflater, parent, false);
            return new SliderViewHolder(binding, modelName);
        }else if (viewType == ConfigurationType.Pill_Button.ordinal()){
            ConfigurationPillButtonItemBinding binding = ConfigurationPillButtonItemBinding.inflate(inflater, parent, false);
            return new PillButtonViewHolder(binding, modelName);
        }
        // Any other view type, including the -1 that getItemViewType returns for an unknown style,
        // produces no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SliderViewHolder) {
            ((SliderViewHolder)holder).bind(viewModel.getConfigurationDataArray().get(position), viewModel);
        } else {
            ((PillButtonViewHolder)holder).bind(viewModel.getConfigurationDataArray().get(position), viewModel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case: "slider" gives 0 and "PILL BUTTON" gives 1, while any other
        // style, such as "Switch", gives -1.
        if (viewModel.getConfigurationDataArray().get(position).getStyle().equalsIgnoreCase("Slider")) {
            return ConfigurationType.Slider.ordinal();
        } else if (viewModel.getConfigurationDataArray().get(position).getStyle().equalsIgnoreCase("Pill Button")) {
            return ConfigurationType.Pill_Button.ordinal();
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // The int parameter number is widened to long to serve as the row's stable id.
        return Integer.valueOf(viewModel.getConfigurationDataArray().get(position).getParameter()).longValue();
    }

    @Override
    public int getItemCount() {
        return viewModel.getConfigurationDataArray().size();
    }

    /**
     * Slider has ordinal 0 and Pill_Button has ordinal 1, and these ordinals are the view-type
     * values.
     */
    enum ConfigurationType {
        Slider, Pill_Button
    }
}
