/*
 * Feeds the cameras of a single group to the nested list inside a group row, reading the count and
 * the items straight from that group's camera list on every call. It implements the drag-adapter
 * interface so CameraGroupItemViewHolder can wrap it in a drag manager, but its callbacks refuse
 * every drag, so the rows stay in list order.
 */
package com.cydenex.Fragments.CameraGroupList.GroupItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.CameraGroupDetailItemBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

public class CameraGroupItemDragAdapter extends RecyclerView.Adapter<CameraGroupDetailItemViewHolder> implements DraggableItemAdapter<CameraGroupDetailItemViewHolder> {
    NewCameraListPageViewModel viewModel;
    CameraGroupInfo cameraGroupInfo;

    public CameraGroupItemDragAdapter(CameraGroupInfo cameraGroupInfo, NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        this.cameraGroupInfo = cameraGroupInfo;
        // Stable ids are declared; each row uses its position, since rows are never reordered.
        setHasStableIds(true);
    }

    @Override
    public CameraGroupDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CameraGroupDetailItemBinding binding = CameraGroupDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each holder gets the same group object so it can tell which position is the last row.
        return new CameraGroupDetailItemViewHolder(cameraGroupInfo, binding);
    }

    @Override
    public void onBindViewHolder(CameraGroupDetailItemViewHolder holder, int position) {
        // Position indexes the live camera list, so it must stay below getItemCount for the same
        // group.
        holder.bind(cameraGroupInfo.getCameraInfos().get(position), viewModel, position) ;
    }

    @Override
    public int getItemCount() {
        return cameraGroupInfo.getCameraInfos().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean onCheckCanStartDrag(CameraGroupDetailItemViewHolder holder, int position, int x, int y) {
        return false;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(CameraGroupDetailItemViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return false;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }
}
