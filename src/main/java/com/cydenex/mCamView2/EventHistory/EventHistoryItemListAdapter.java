/*
 * Feeds the middleware's event list to a RecyclerView, asking it for the size and each item on
 * every call instead of keeping a copy. Rows are built from EventLogItemBinding and filled by
 * EventItemViewHolder.
 */
package com.cydenex.mCamView2.EventHistory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.EventLogItemBinding;

public class EventHistoryItemListAdapter extends RecyclerView.Adapter<EventItemViewHolder> {
    private EventDataMiddleware middleware;


    public EventHistoryItemListAdapter(EventDataMiddleware middleware) {
        this.middleware = middleware;
        // Without stable ids, rows are matched by position only.
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public EventItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        EventLogItemBinding binding = EventLogItemBinding.inflate(layoutInflater, parent, false);
        return new EventItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EventItemViewHolder holder, int position) {
        holder.bind(middleware.getEventHistoryItems().get(position));
    }

    @Override
    public int getItemCount() {
        // A null middleware shows an empty list, so onBindViewHolder is never reached with it.
        if( null == middleware) return 0;
        return middleware.getEventHistoryItems().size();
    }
}
