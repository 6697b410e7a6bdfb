/*
 * Feeds the schedule's time slots from a RoomScheduleDetailViewModel into a RecyclerView. The row
 * count is the size of getUsefulScheduleTime, and drawing each row is left to
 * ScheduleTimesViewHolder.bind with the view model and position.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.ScheduleTimeItemBinding;
import com.cydenex.viewmodel.RoomScheduleDetailViewModel;

public class ScheduleTimesAdapter extends RecyclerView.Adapter<ScheduleTimesViewHolder> {
    private RoomScheduleDetailViewModel viewModel;

    public ScheduleTimesAdapter(RoomScheduleDetailViewModel vm) {
        this.viewModel = vm;
    }

    @NonNull
    @Override
    public ScheduleTimesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ScheduleTimeItemBinding itemBinding =
                ScheduleTimeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ScheduleTimesViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleTimesViewHolder holder, int position) {
        holder.bind(viewModel, position);
    }

    @Override
    public int getItemCount() {
        // The list is read on every call, but the RecyclerView still needs a notify call after the
        // list changes before it redraws.
        return viewModel.getUsefulScheduleTime().size();
    }
}
