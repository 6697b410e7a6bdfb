/*
 * Feeds a settings list with a header at position 0, bound by RoomSettingsHeaderViewHolder,
 * followed by one row per node, bound by RoomSettingsListHolder. The constructor picks group or
 * room mode once from viewModel.isFromGroup. In group mode the node ids come from the group's node
 * id array; otherwise they come from the room's room_node_id list.
 */
package com.cydenex.mCamView2.RoomSettingsUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.ZwaveNewInfoItemUiBinding;
import com.cydenex.mCamView2.databinding.ZwaveRoomSettingsViewFunctionBinding;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;

public class RoomSettingsListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW = 0;
    private static final int ITEM_VIEW = 1;
    ZwaveRoomSettingsPageViewModel viewModel;
    boolean isFromGroup;
    RoomInfo roomInfo;
    GroupInfo groupInfo;

    public RoomSettingsListAdapter(ZwaveRoomSettingsPageViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        // Items are not given stable ids, even though getItemId is overridden.
        setHasStableIds(false);
        isFromGroup = viewModel.isFromGroup();
        if(isFromGroup) groupInfo = viewModel.getSelectGroup();
        else roomInfo = viewModel.getSelectRoom();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER_VIEW) {
            ZwaveRoomSettingsViewFunctionBinding viewFunctionBinding = ZwaveRoomSettingsViewFunctionBinding.inflate(inflater, parent, false);
            viewHolder = new RoomSettingsHeaderViewHolder(viewFunctionBinding, viewModel);
        } else {
            ZwaveNewInfoItemUiBinding newInfoItemUiBinding = ZwaveNewInfoItemUiBinding.inflate(inflater, parent, false);
            viewHolder = new RoomSettingsListHolder(newInfoItemUiBinding, viewModel);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, so node items are offset by one
        if (holder instanceof RoomSettingsListHolder) {
            // Masking with 0xff keeps the low eight bits, so a stored value of -2 becomes node id
            // 254.
            if(isFromGroup) ((RoomSettingsListHolder) holder).bind(groupInfo.getNode_id()[position - 1] & 0xff, isFromGroup);
            else ((RoomSettingsListHolder) holder).bind(roomInfo.realmGet$room_node_id().get(position - 1).getNode_id(), isFromGroup);
        } else {
            if(isFromGroup) ((RoomSettingsHeaderViewHolder)holder).bind(groupInfo);
            else ((RoomSettingsHeaderViewHolder)holder).bind(roomInfo);
        }
    }

    @Override
    public int getItemCount() {
        int expandedListItemCount;
        if(isFromGroup)
            expandedListItemCount = groupInfo.getNode_id().length;
        else
            expandedListItemCount = roomInfo.realmGet$room_node_id().size();
        // Adds one row for the header; with no nodes the list shows only the header.
        return expandedListItemCount + 1;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            // The header gets 999 and other rows get position + 1; for example, position 1 gives
            // 2.
            return 999;
        } else {
            return position + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? HEADER_VIEW : ITEM_VIEW;
    }
}
