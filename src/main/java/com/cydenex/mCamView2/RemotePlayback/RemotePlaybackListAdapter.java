/*
 * Binds remote playback file entries to RecyclerView rows. The row count and the item bound at
 * each position both come from the same getter's current file list, read again on every call, so
 * the rows follow whatever that list holds when RecyclerView asks.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.RemotePlaybackListLayoutBinding;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;

public class RemotePlaybackListAdapter extends RecyclerView.Adapter<RemotePlaybackItemHolder> {
    /**
     * Source of the file list; it is obtained through getInstance rather than passed in.
     */
    private RemotePlaybackGetter romotePlaybackGetter = RemotePlaybackGetter.getInstance();
    private CalendarRemotePlaybackZViewModel viewModel;

    public RemotePlaybackListAdapter(CalendarRemotePlaybackZViewModel viewModel) {
        // Rows are tracked by position, not by ID, because no getItemId is supplied.
        setHasStableIds(false);
        this.viewModel = viewModel;
    }
    @Override
    public RemotePlaybackItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RemotePlaybackListLayoutBinding dataBinding = RemotePlaybackListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RemotePlaybackItemHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(RemotePlaybackItemHolder holder, int position) {
        // The position passed in is used as an index into the same list whose size getItemCount
        // reports, and it is also handed to the holder along with the view model.
        holder.bind(romotePlaybackGetter.getCurrentPlayFileListArray().get(position), viewModel , position);
    }

    @Override
    public int getItemCount() {
        return romotePlaybackGetter.getCurrentPlayFileListArray().size();
    }
}
