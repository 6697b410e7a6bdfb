/*
 * Lists the groups of one camera, as supplied by the room page view model, in a RecyclerView whose
 * rows can be dragged to reorder them. Every call reads getGroupInfo(camId) again, so count,
 * binding and IDs all follow the view model's current list. A drag move is passed to the view
 * model to reorder its data. Drag start and drag finish refresh every row so the holders can
 * redraw their drag highlight.
 */
package com.cydenex.mCamView2.RoomPageUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.ZwaveNewGroupItemUiBinding;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;

public class GroupItemListAdapter extends RecyclerView.Adapter<GroupItemViewHolder>
        implements DraggableItemAdapter<GroupItemViewHolder> {

    private NewRoomPageViewModel roomViewModel;

    /**
     * Camera whose groups are shown; it is passed to every view model lookup.
     */
    private String camId = "";


    public GroupItemListAdapter(NewRoomPageViewModel roomViewModel, String camId) {
        this.roomViewModel = roomViewModel;
        this.camId = camId;
        // Stable IDs come from group_id, so RecyclerView tracks rows by group rather than by
        // position, and distinct groups need distinct IDs.
        setHasStableIds(true);
    }

    @Override
    public GroupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZwaveNewGroupItemUiBinding dataBinding = ZwaveNewGroupItemUiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupItemViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(GroupItemViewHolder holder, int position) {

        holder.bind(roomViewModel.getGroupInfo(camId).get(position), roomViewModel, camId);

    }


    @Override
    public int getItemCount() {
        if(roomViewModel.getGroupInfo(camId) == null){
            // A camera with no group list shows no rows instead of failing.
            return 0;
        }
        return roomViewModel.getGroupInfo(camId).size();
    }

    @Override
    public long getItemId(int position) {
        return roomViewModel.getGroupInfo(camId).get(position).getGroup_id();
    }


    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Only the view model's list is reordered here; rows pick up the new order when they are
        // next bound.
        roomViewModel.moveGroupInfoList(fromPosition, toPosition, camId);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinding all rows lets GroupItemViewHolder.bind read the new drag state flags and set
        // the gray or transparent background.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }


    @Override
    public boolean onCheckCanStartDrag(GroupItemViewHolder holder, int position, int x, int y) {
        // Any row can be dragged from any touch point, and dropped at any position per
        // onCheckCanDrop.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(GroupItemViewHolder holder, int position) {
        // No range is given, so dragging is not limited to a sub-range of the list.
        return null;
    }

}
