/*
 * Feeds the RecyclerView of one day's recordings straight from LocalPlaybackGetter's
 * currentPlayFileListArray. It keeps no copy, so the count and each bound item reflect that list
 * as it is at the time the RecyclerView asks. Rows are built as LocalPlaybackItemHolder, which
 * receives the shared view model for edit mode and clicks.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.RemotePlaybackListLayoutBinding;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

public class LocalPlaybackListAdapter extends RecyclerView.Adapter<LocalPlaybackItemHolder> {
    private CalendarLocalPlaybackViewModel viewModel;
    private LocalPlaybackGetter localPlaybackGetter = LocalPlaybackGetter.getInstance();

    public LocalPlaybackListAdapter(CalendarLocalPlaybackViewModel viewModel) {
        setHasStableIds(false);
        this.viewModel = viewModel;
    }

    @Override
    public LocalPlaybackItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RemotePlaybackListLayoutBinding binding = RemotePlaybackListLayoutBinding.inflate(layoutInflater, parent, false);
        return new LocalPlaybackItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(LocalPlaybackItemHolder holder, int position) {
        // The position indexes the getter's current-day list directly, so that list must not
        // change without the RecyclerView being told.
        holder.bind(localPlaybackGetter.getCurrentPlayFileListArray().get(position), viewModel, position);
    }

    @Override
    public int getItemCount() {
        return localPlaybackGetter.getCurrentPlayFileListArray().size();
    }
}
