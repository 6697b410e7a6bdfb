/*
 * Adapts the view model's filtered clip list to a RecyclerView. It inflates one data-bound row per
 * holder and hands each holder its clip together with the view model, which rows use to request
 * playback.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.DoorbellPlaybackListLayoutBinding;
import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

public class DoorBellPlaybackListAdapter extends RecyclerView.Adapter<DoorBellPlaybackItemHolder>{

    DoorBellPlaybackListViewModel viewModel;

    public DoorBellPlaybackListAdapter(DoorBellPlaybackListViewModel viewModel) {
        this.viewModel = viewModel;
        // Without stable ids, items are known only by position. Positions index straight into
        // getFilterTimePlayback, which is re-read on every count and bind, so changes there show
        // only after the adapter is notified.
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public DoorBellPlaybackItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DoorbellPlaybackListLayoutBinding binding =
                DoorbellPlaybackListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DoorBellPlaybackItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DoorBellPlaybackItemHolder holder, int position) {
        holder.bind(viewModel.getFilterTimePlayback().get(position),viewModel);
    }

    @Override
    public int getItemCount() {
        return viewModel.getFilterTimePlayback().size();
    }
}
