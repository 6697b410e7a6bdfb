/*
 * Supplies the hotkey list to a RecyclerView whose rows can be dragged to reorder them. The
 * adapter keeps no copy of the data: count, bind and id lookups all read the view model's hotkey
 * list each time, so that list alone sets the order. A drag move asks the view model to reorder
 * the list, and the whole list is redrawn when the drag ends. The camera data is read once in the
 * constructor and handed to every row, which uses it to decide whether to show the running
 * indicator.
 */
package com.cydenex.mCamView2.hotkey;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.databinding.HotkeyItemBinding;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

public class HotkeyDragAdapter extends RecyclerView.Adapter<HotkeyViewHolder>
        implements DraggableItemAdapter<HotkeyViewHolder> {


    private HouseModeWithHotkeyViewModel viewModel;
    private CameraData cd;

    public HotkeyDragAdapter(HouseModeWithHotkeyViewModel viewModel) {
        this.viewModel = viewModel;
        // This must run before any count or bind, because getHotkeys() is read from then on.
        viewModel.initHotkeysForRecycleView();
        cd = viewModel.getCurrentCameraDataFromRealm();
        // Stable ids come from each hotkey's id, which lets the drag library follow a row while it
        // moves. Two hotkeys sharing an id would confuse that tracking.
        setHasStableIds(true);
    }

    private interface Draggable extends DraggableItemConstants {
    }


    @NonNull
    @Override
    public HotkeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HotkeyItemBinding binding = HotkeyItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new HotkeyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HotkeyViewHolder holder, int position) {
        HotkeyInfo data = viewModel.getHotkeys().get(position);
        holder.bind(data, viewModel, cd);
    }


    @Override
    public int getItemCount() {
        return viewModel.getHotkeys().size();
    }

    @Override
    public long getItemId(int position) {
        return viewModel.getHotkeys().get(position).getHotkeyID();
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull HotkeyViewHolder holder, int position, int x, int y) {
        // Any row can be picked up from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull HotkeyViewHolder holder, int position) {
        // Null means there is no limit on where a row may be dropped.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A move onto the same position leaves the list untouched and skips the view model call.
        if (fromPosition == toPosition) {
            return;
        }

        viewModel.moveHotkeyList(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        Log.i("HotkeyDebug", "onItemDragFinished: " + "fromPosition = " + fromPosition + ", toPosition = " + toPosition);
        // Every row is redrawn once the drag ends, whatever the result flag says.
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }
}
