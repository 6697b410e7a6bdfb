/*
 * Adapts the view model's camera list to a RecyclerView that supports drag reordering. The item
 * count, binding and ids all read the list live from the view model, and a move calls back into
 * the model to reorder it, so the adapter keeps no copy of its own. Holders are built from the
 * camera list row layout. Each holder gets both its camera and the view model, so its buttons can
 * post events straight to the model.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.AbusCameraListItemBinding;
import com.cydenex.viewmodel.NewHomeListPageViewModel;

public class AbusCameraListDragAdapter extends RecyclerView.Adapter<AbusCameraItemVIewHolder>
        implements DraggableItemAdapter<AbusCameraItemVIewHolder> {
    private NewHomeListPageViewModel viewModel;

    public AbusCameraListDragAdapter(NewHomeListPageViewModel newHomeListPageViewModel) {
        this.viewModel = newHomeListPageViewModel;
        // Stable ids let RecyclerView keep a row's identity while it moves. They come from
        // getItemId below.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public AbusCameraItemVIewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AbusCameraListItemBinding abusCameraListItemBinding = AbusCameraListItemBinding.inflate(layoutInflater, parent, false);
        return new AbusCameraItemVIewHolder(abusCameraListItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AbusCameraItemVIewHolder holder, int position) {
        holder.bind(viewModel.getCameraList().get(position), viewModel);
    }

    @Override
    public int getItemCount() {
        return viewModel.getCameraList().size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the camera id parsed as an integer, so "12" gives 12. A non-numeric or null
        // camera id throws NumberFormatException here.
        return Integer.valueOf(viewModel.getCameraList().get(position).getCamId());
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The reorder happens in the view model, so getCameraList returns the new order at the
        // next bind and count.
        viewModel.moveCameraList(fromPosition,toPosition);
    }

    @Override
    public boolean onCheckCanStartDrag(AbusCameraItemVIewHolder holder, int position, int x, int y) {
        // Any row may start a drag from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AbusCameraItemVIewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop position is accepted, so an item can be moved anywhere in the list.
        return true;
    }
}
