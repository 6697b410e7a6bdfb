/*
 * Lists the rooms of one camera, as supplied by the room page view model, in a RecyclerView whose
 * rows can be dragged to reorder them. Every call reads getRoomInfo(camId) again, so count,
 * binding and IDs follow the view model's current list. A drag move is handed to moveRoomList.
 * Drag start and drag finish refresh all rows so each RoomItemViewHolder can update its look.
 */
package com.cydenex.mCamView2.RoomPageUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.ZwaveNewRoomItemUiBinding;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.room.RoomInfo;

public class RoomItemListAdapter extends RecyclerView.Adapter<RoomItemViewHolder> implements DraggableItemAdapter<RoomItemViewHolder> {
    private NewRoomPageViewModel roomViewModel;
    /**
     * Camera whose rooms are listed; it is passed to every view model call.
     */
    private String camId = "";

    public RoomItemListAdapter(NewRoomPageViewModel roomViewModel, String camId) {
        this.roomViewModel = roomViewModel;
        this.camId = camId;
        // Rows are tracked by room_id, so distinct rooms need distinct IDs.
        setHasStableIds(true);
    }


    @Override
    public RoomItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZwaveNewRoomItemUiBinding dataBinding = ZwaveNewRoomItemUiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomItemViewHolder( dataBinding);
    }

    @Override
    public void onBindViewHolder(RoomItemViewHolder holder, int position) {
        holder.bind(roomViewModel.getRoomInfo(camId).get(position), roomViewModel, camId);

    }

    @Override
    public int getItemCount() {
        if(roomViewModel.getRoomInfo(camId) == null){
            // A camera with no room list shows an empty list.
            return 0;
        }
        return roomViewModel.getRoomInfo(camId).size();
    }

    @Override
    public long getItemId(int position) {
        return roomViewModel.getRoomInfo(camId).get(position).getRoom_id();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The view model reorders its room list; rows show the new order when they are next bound.
        roomViewModel.moveRoomList(fromPosition, toPosition, camId);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds every row at the start of a drag, and again at its end below.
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
    public boolean onCheckCanStartDrag(RoomItemViewHolder holder, int position, int x, int y) {
        // Any row can be dragged from any touch point and dropped at any position.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RoomItemViewHolder holder, int position) {
        // A null range puts no limit on where dragging may happen.
        return null;
    }

}
