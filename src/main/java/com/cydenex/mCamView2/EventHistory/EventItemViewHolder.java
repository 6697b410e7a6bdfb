/*
 * Fills one event row from an EventHistoryItem; the custom typeface is applied once per holder,
 * not per bind. The layout swaps roles depending on whether a door lock text is present.
 */
package com.cydenex.mCamView2.EventHistory;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.EventLogItemBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.FontUtils;

public class EventItemViewHolder extends RecyclerView.ViewHolder {
    private String TAG = "EventItemViewHolder";
    private EventLogItemBinding binding;
    public EventItemViewHolder(@NonNull EventLogItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        FontUtils.setTextFont(binding.relayout, AppUtils.getTypefaceByCustom(binding.getRoot().getResources().getAssets()));
    }

    public void bind(EventHistoryItem item) {
        // Every field is set on each bind because holders are reused for other items.
        binding.eventImageView.setBackgroundResource(item.getImgResourcesId());
        binding.eventStatusTxt.setText(item.getEvent());
        binding.eventStatusTxt.setSelected(true);
        // Without door lock text: time in the time view, action in the trigger view, time shown
        // white. With it: action in the time view, time in the doorLockEvent view, door lock text
        // in the trigger view, and the doorLockEvent view takes the white colour.
        if( item.getDoorLockEvent().length()==0 ) {
            binding.eventTimeTxt.setText(item.getTime());
            binding.doorLockEvent.setText(item.getDoorLockEvent());
            binding.eventTriggerTxt.setText(item.getAction());
            binding.eventTimeTxt.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.white));
            binding.doorLockEvent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.event_log_text));
        } else {
            binding.eventTimeTxt.setText(item.getAction());
            binding.doorLockEvent.setText(item.getTime());
            binding.eventTriggerTxt.setText(item.getDoorLockEvent());
            binding.eventTimeTxt.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.event_log_text));
            binding.doorLockEvent.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.white));
        }
        binding.eventTriggerTxt.setSelected(true);
        // Hidden when there is no door lock text, so the empty view takes no space.
        binding.doorLockEvent.setVisibility(item.getDoorLockEvent().length() > 0 ? View.VISIBLE : View.GONE);
        binding.doorLockEvent.setSelected(true);
    }
}
