/*
 * Feeds the camera list held by NewHomeListPageViewModel into a RecyclerView that supports
 * drag-to-reorder. Counts, binding and ids all read viewModel.getCameraList() at call time. A
 * finished move calls viewModel.moveCameraList(), so the view model owns the order. Every row can
 * be dragged and dropped anywhere. Item taps are passed to the host through ViewCallback.
 */
package com.cydenex.mCamView2.SortGatewayUtils;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.SortCameraListItemBinding;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

public class ZwaveCameraListDragAdapter extends RecyclerView.Adapter<ZwaveCameraItemVIewHolder> implements DraggableItemAdapter<ZwaveCameraItemVIewHolder> {
    private NewHomeListPageViewModel viewModel;
    private ViewCallback callback;

    public ZwaveCameraListDragAdapter(NewHomeListPageViewModel viewModel, ViewCallback callback){
        this.viewModel = viewModel;
        this.callback = callback;
        // Stable ids let the drag library track rows while they move, so getItemId() must stay
        // unique and fixed for each camera.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ZwaveCameraItemVIewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SortCameraListItemBinding binding = SortCameraListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ZwaveCameraItemVIewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ZwaveCameraItemVIewHolder holder, int position) {
        // The list is read live for each bind, so after moveCameraList() the positions already
        // reflect the new order.
        CameraInfo camInfo = viewModel.getCameraList().get(position);
        holder.bind(camInfo, viewModel, callback);
    }

    @Override
    public int getItemCount() {
        return viewModel.getCameraList().size();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Only the view model's list is reordered here. Nothing is kept in the adapter.
        viewModel.moveCameraList(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull ZwaveCameraItemVIewHolder holder, int position, int x, int y) {
        // Returning true lets a drag start from any touch point on any row.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull ZwaveCameraItemVIewHolder holder, int position) {
        // A null range places no limit on where an item may be dragged.
        return null;
    }

    @Override
    public void onItemDragStarted(int position) { }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) { }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // camId is parsed as a decimal int. For example, "12" gives id 12. A non-numeric camId
        // throws NumberFormatException, and two cameras with the same number would share an id.
        return Integer.valueOf(viewModel.getCameraList().get(position).getCamId());
    }

    /**
     * Lets the host react to an icon tap with the row's spinner animator and loading icon, for
     * example to stop the spinner later.
     */
    public interface ViewCallback {
        void onViewClick(ObjectAnimator object, ImageView imageView);
    }
}
