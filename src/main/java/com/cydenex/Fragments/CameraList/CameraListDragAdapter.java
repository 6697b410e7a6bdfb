/*
 * Connects the view model's camera list to a draggable RecyclerView. Item count, rows and ids all
 * read viewModel.getCameraList() on every call, and binding is delegated to CameraItemViewHolder.
 * Any item may start a drag and drop at any position, and moves reorder the list through
 * moveCameraList. When a drag ends, the view model fires its refresh event, which the fragment
 * answers with a full rebind.
 */
package com.cydenex.Fragments.CameraList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.CameraListItemBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;

public class CameraListDragAdapter extends RecyclerView.Adapter<CameraItemViewHolder> implements DraggableItemAdapter<CameraItemViewHolder> {
    NewCameraListPageViewModel viewModel;
    public CameraListDragAdapter( NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        setHasStableIds(true); // this is required for move.
    }

    @NonNull
    @Override
    public CameraItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CameraListItemBinding binding = CameraListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CameraItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CameraItemViewHolder holder, final int position) {
        holder.bind(viewModel.getCameraList().get(position),viewModel);
    }

    @Override
    public int getItemCount() {
        return viewModel.getCameraList().size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the camera id string parsed as an integer, so each camId needs to be
        // numeric and unique. For example, "1005" gives id 1005, while a non-numeric id throws
        // NumberFormatException.
        return Integer.valueOf(viewModel.getCameraList().get(position).getCamId());
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull CameraItemViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Nullable
    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull CameraItemViewHolder holder, int position) {
        // Returning null places no range limit on where the dragged item may move.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The backing list is reordered here, so later getItemId and onBindViewHolder calls
        // already see the new order.
        viewModel.moveCameraList(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // This runs regardless of result, so rows are rebound even when the drop is cancelled.
        viewModel.doRefreshCameraListEvent();
    }
}
