/*
 * RecyclerView adapter over the shared getter's currentPlayFileListArray. It reads that list on
 * every count and bind, so after updateCurrentPlayFileListArray refills it, the owner must notify
 * the adapter for the rows to match.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.RemotePlaybackListLayoutBinding;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

public class DropboxPlaybackListAdapter extends RecyclerView.Adapter<DropboxPlaybackItemHolder> {
    private DropBoxFileListViewModel viewModel;
    private DropboxPlaybackGetter dropboxPlaybackGetter = DropboxPlaybackGetter.getInstance();
    public DropboxPlaybackListAdapter( DropBoxFileListViewModel viewModel ) {
        this.viewModel = viewModel;
        // Ids are not stable, because rows are known only by their position in a list that is
        // refilled in place.
        setHasStableIds(false);
    }
    @Override
    public DropboxPlaybackItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RemotePlaybackListLayoutBinding binding = RemotePlaybackListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DropboxPlaybackItemHolder(binding);

    }

    @Override
    public void onBindViewHolder(DropboxPlaybackItemHolder holder, int position) {
        // The view model is passed to each holder so taps and edit-mode checks go to the screen's
        // shared state.
        holder.bind(dropboxPlaybackGetter.getCurrentPlayFileListArray().get(position), viewModel, position);
    }

    @Override
    public int getItemCount() {
        return dropboxPlaybackGetter.getCurrentPlayFileListArray().size();
    }

}
