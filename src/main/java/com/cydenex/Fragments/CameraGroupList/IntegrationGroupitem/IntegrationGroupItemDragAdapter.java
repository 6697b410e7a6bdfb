/*
 * Supplies the rows of one group's nested camera list, reading every row from the camera list of
 * the group passed in at construction. Each holder gets that same group so it can style the last
 * row, and bind receives the position for that check. The draggable callbacks refuse every drag
 * and drop, so the drag manager wrapping this adapter never moves a row.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.CameraGroupDetailItemForPciBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

public class IntegrationGroupItemDragAdapter extends RecyclerView.Adapter<IntegrationGroupDetailItemViewHolder> implements DraggableItemAdapter<IntegrationGroupDetailItemViewHolder> {
    NewCameraListPageViewModel viewModel;
    CameraGroupInfo cameraGroupInfo;

    public IntegrationGroupItemDragAdapter(CameraGroupInfo item, NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        cameraGroupInfo = item;
        // Stable ids are declared; each row uses its position, since rows are never reordered.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public IntegrationGroupDetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CameraGroupDetailItemForPciBinding itemBinding = CameraGroupDetailItemForPciBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new IntegrationGroupDetailItemViewHolder(cameraGroupInfo, itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull IntegrationGroupDetailItemViewHolder holder, int position) {
        // Reads the group's camera list at bind time; position must stay below getItemCount, which
        // reads the same list.
        holder.bind(cameraGroupInfo.getCameraInfos().get(position), viewModel, position);
    }

    @Override
    public int getItemCount() {
        return cameraGroupInfo.getCameraInfos().size();
    }

    @Override
    public long getItemId(int position) {
        // For example, the third camera row always has id 2, whichever camera it shows.
        return position;
    }

    @Override
    public boolean onCheckCanStartDrag(IntegrationGroupDetailItemViewHolder iHolder, int i, int i1, int i2) {
        // Returning false stops any drag from starting in this list, even after the long press the
        // drag manager waits for.
        return false;
    }

    @Nullable
    @Override
    public ItemDraggableRange onGetItemDraggableRange(IntegrationGroupDetailItemViewHolder iHolder, int i) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int i, int i1) {
        return false;
    }

    @Override
    public void onMoveItem(int i, int i1) {

    }

    @Override
    public void onItemDragStarted(int i) {

    }

    @Override
    public void onItemDragFinished(int i, int i1, boolean b) {

    }
}
