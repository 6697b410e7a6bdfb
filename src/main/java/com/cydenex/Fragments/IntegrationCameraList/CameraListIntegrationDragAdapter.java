/*
 * Feeds a draggable RecyclerView from the view model's integration list, which holds both camera
 * and group entries. Each entry's type ordinal is its view type: camera entries get a camera row
 * holder and all others a group holder, and binding picks by holder class. Drag moves are written
 * straight into the view model's list, and each entry's id becomes the row's stable id. Clicking a
 * group row asks an optional scroll listener to scroll to that group's index in the view model's
 * group list.
 */
package com.cydenex.Fragments.IntegrationCameraList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupList.IntegrationGroupDragAdapter;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupList.IntegrationGroupItemViewHolder;
import com.cydenex.mCamView2.databinding.CameraListItemForPciBinding;
import com.cydenex.mCamView2.databinding.FragmentCameraGroupListForPciBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

public class CameraListIntegrationDragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<AbstractDraggableItemViewHolder> {
    private IntegrationGroupDragAdapter.OnScrollListener mOnScrollListener;
    /**
     * The index is looked up in getGroupList, not in the integration list; indexOf gives -1 for a
     * group not found, and that is passed on as is. Nothing happens until setOnScrollListener has
     * been called.
     */
    private IntegrationGroupItemViewHolder.ItemClickListener itemClickListener = info -> {
        if (mOnScrollListener != null)
            mOnScrollListener.scrollTo(this.viewModel.getGroupList().indexOf(info));
    };
    NewCameraListPageViewModel viewModel;

    public CameraListIntegrationDragAdapter(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        // Stable ids let rows be tracked across drag moves; they come from getItemId.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Must agree with getItemViewType: any value other than the CAMERA ordinal builds a group
        // row.
        if (viewType == CameraInterationType.CAMERA.ordinal()) {
            CameraListItemForPciBinding binding = CameraListItemForPciBinding.inflate(inflater, parent, false);

            return new CameraItemViewIntegrationHolder(binding);
        } else {
            FragmentCameraGroupListForPciBinding binding = FragmentCameraGroupListForPciBinding.inflate(inflater, parent, false);
            return new IntegrationGroupItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds read the same list at this position; only group rows also get the
        // scroll click listener.
        if (holder instanceof CameraItemViewIntegrationHolder) {
            ((CameraItemViewIntegrationHolder) holder).bind(viewModel.getIntegrationCameraList().get(position), viewModel);
        } else {
            ((IntegrationGroupItemViewHolder) holder).bind(viewModel.getIntegrationCameraList().get(position), viewModel, itemClickListener);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull AbstractDraggableItemViewHolder holder, int position, int x, int y) {
        // Any row can be dragged from any touch point, and the null range below sets no limit on
        // where it may go.
        return true;
    }

    @Nullable
    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull AbstractDraggableItemViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Called each time the dragged row passes another, so the backing list must be reordered
        // here to keep positions in step with what is shown.
        viewModel.moveIntegrationCameraList(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    /**
     * Nothing to do at drag start or end, since onMoveItem has already reordered the list.
     */
    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    @Override
    public int getItemViewType(int position) {
        if (CameraInterationType.CAMERA == viewModel.getIntegrationCameraList().get(position).getType()) {
            return CameraInterationType.CAMERA.ordinal();
        }
        return CameraInterationType.GROUP.ordinal();
    }

    @Override
    public int getItemCount() {
        return viewModel.getIntegrationCameraList().size();
    }


    public void setOnScrollListener(IntegrationGroupDragAdapter.OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    @Override
    public long getItemId(int position) {
        // The entry id becomes the row's stable id, so ids must be unique across camera and group
        // entries alike, and they stay within int range.
        return Integer.valueOf(viewModel.getIntegrationCameraList().get(position).getId());
    }
}
