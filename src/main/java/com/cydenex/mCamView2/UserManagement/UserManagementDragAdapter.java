/*
 * Feeds the user list to RecyclerView and the drag-drop wrapper straight from the ViewModel's
 * list. The count, rows and ids are read fresh on every call, and each move is forwarded to
 * moveUserAccountList, so the ViewModel owns the order. Every row may be dragged from any touch
 * point and dropped at any position.
 */
package com.cydenex.mCamView2.UserManagement;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.UserManagementItemBinding;
import com.cydenex.viewmodel.UserManagementActivityViewModel;

public class UserManagementDragAdapter extends RecyclerView.Adapter<UserItemViewwHolder> implements DraggableItemAdapter<UserItemViewwHolder> {

    UserManagementActivityViewModel viewModel;

    public UserManagementDragAdapter( UserManagementActivityViewModel viewModel) {
        this.viewModel = viewModel;
        // Stable ids let the wrapper follow a row as it moves. They come from getItemId, so
        // account ids must be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public UserItemViewwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserManagementItemBinding binding = UserManagementItemBinding.inflate( LayoutInflater.from( parent.getContext() ), parent, false );
        return new UserItemViewwHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserItemViewwHolder holder, final int position) {
        holder.bind( this.viewModel.getUserAccountInfoList().get(position), viewModel);
    }

    @Override
    public int getItemCount() {
        return this.viewModel.getUserAccountInfoList().size();
    }

    @Override
    public long getItemId(int position) {
        return this.viewModel.getUserAccountInfoList().get(position).getUserAccountId();
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    @Override
    public boolean onCheckCanStartDrag(UserItemViewwHolder holder, int position, int x, int y) {
        // Returning true lets a drag start on any row from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(UserItemViewwHolder holder, int position) {
        // Returning null places no range limit, so a row can move past any other row.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Only the ViewModel's list is reordered here; the wrapper performs the view-side move.
        viewModel.moveUserAccountList( fromPosition, toPosition );
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }
}
