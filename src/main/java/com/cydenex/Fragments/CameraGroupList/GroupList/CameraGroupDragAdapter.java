/*
 * Drives the outer list of camera groups, reading each row from the view model's group list and
 * letting the user reorder groups by dragging. Moves are handed to the view model, which owns the
 * order. Drag start and drag finish rebind the affected row so its holder can collapse or restore
 * its nested list. When a row expands, the click listener finds its index and asks the registered
 * OnScrollListener to scroll there.
 */
package com.cydenex.Fragments.CameraGroupList.GroupList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.FragmentCameraGroupListBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

public class CameraGroupDragAdapter extends RecyclerView.Adapter<CameraGroupItemViewHolder> implements DraggableItemAdapter<CameraGroupItemViewHolder> {
    NewCameraListPageViewModel viewModel;
    private OnScrollListener mOnScrollListener;
    /**
     * The group is looked up in the current group list with indexOf, so the index reflects any
     * reordering already done by dragging; with no scroll listener set, expanding does nothing
     * more.
     */
    private CameraGroupItemViewHolder.ItemClickListener itemClickListener = info -> {
        if (mOnScrollListener != null) {
            mOnScrollListener.scrollTo(viewModel.getGroupList().indexOf(info));
        }
    };

    public CameraGroupDragAdapter(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        setHasStableIds(true);
    }

    @Override
    public CameraGroupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentCameraGroupListBinding binding = FragmentCameraGroupListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CameraGroupItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CameraGroupItemViewHolder holder, int position) {
        holder.bind(viewModel.getGroupList().get(position), viewModel, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return viewModel.getGroupList().size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the group itself rather than its position, so it stays with a row as the
        // row is dragged to a new place.
        return viewModel.getGroupList().get(position).getCameraGroupId();
    }

    @Override
    public boolean onCheckCanStartDrag(CameraGroupItemViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(CameraGroupItemViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The view model reorders its list; count, ids and binding all read that same list, so
        // they see the new order right afterwards.
        viewModel.moveGroupItem(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinding lets the holder see its active drag flag and collapse its camera list.
        notifyItemChanged(position);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Only a completed drop rebinds the row at its new position, restoring its open or closed
        // look; a cancelled drag is not rebound here.
        if (result) {
            notifyItemChanged(toPosition);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void scrollTo(int pos);
    }
}
