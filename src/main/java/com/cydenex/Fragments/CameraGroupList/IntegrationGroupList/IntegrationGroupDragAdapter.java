/*
 * Feeds a RecyclerView with one row per camera group, using a NewCameraListPageViewModel that the
 * adapter keeps for its whole life. The row count and stable ids come from the view model's group
 * list, and each row is bound from the integration camera list at the same position. Every bound
 * row gets the same click listener. On expand it looks up the group's index in the group list and
 * passes it to the OnScrollListener set through setOnScrollListener; if none is set, nothing
 * happens. The drag callbacks accept every drag and drop but move nothing.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.Fragments.CameraGroupList.GroupList.CameraGroupItemViewHolder;
import com.cydenex.mCamView2.databinding.FragmentCameraGroupListForPciBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;

public class IntegrationGroupDragAdapter extends RecyclerView.Adapter<IntegrationGroupItemViewHolder> implements DraggableItemAdapter<CameraGroupItemViewHolder> {
    NewCameraListPageViewModel viewModel;
    /**
     * mOnScrollListener is read when the row fires, not when the adapter is built, so a listener
     * set later still takes effect. A group missing from the group list gives indexOf -1, and that
     * -1 is passed on unchanged.
     */
    private IntegrationGroupItemViewHolder.ItemClickListener itemClickListener = cameraGroupInfo -> {
        if (this.mOnScrollListener != null) {
            this.mOnScrollListener.scrollTo(viewModel.getGroupList().indexOf(cameraGroupInfo));
        }
    };

    public IntegrationGroupDragAdapter(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        // RecyclerView rejects this call once the adapter has observers, so it must stay in the
        // constructor, before the adapter is attached.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public IntegrationGroupItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        FragmentCameraGroupListForPciBinding itemBinding = FragmentCameraGroupListForPciBinding.
                inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new IntegrationGroupItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull IntegrationGroupItemViewHolder integrationGroupItemViewHolder, int position) {
        integrationGroupItemViewHolder.bind(viewModel.getIntegrationCameraList().get(position), viewModel, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return viewModel.getGroupList().size();
    }

    @Override
    public long getItemId(int position) {
        // The group id serves as the stable id, so it must be unique across the list for
        // RecyclerView to match rows across changes.
        return viewModel.getGroupList().get(position).getCameraGroupId();
    }

    @Override
    public boolean onCheckCanStartDrag(CameraGroupItemViewHolder iHolder, int i, int i1, int i2) {
        return true;
    }

    @Nullable
    @Override
    public ItemDraggableRange onGetItemDraggableRange(CameraGroupItemViewHolder iHolder, int i) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int from, int to) {
        return true;
    }

    @Override
    public void onMoveItem(int from, int to) {
    }

    @Override
    public void onItemDragStarted(int i) {
    }

    @Override
    public void onItemDragFinished(int from, int to, boolean result) {
    }

    private OnScrollListener mOnScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void scrollTo(int pos);
    }
}
