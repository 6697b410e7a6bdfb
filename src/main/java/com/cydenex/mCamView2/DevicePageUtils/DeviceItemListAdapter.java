/*
 * Feeds a draggable RecyclerView with the device list of one camera, optionally preceded by a
 * fixed ring row. When the camera's ring flag is 1, adapter position 0 is the ring row and every
 * other position maps to device index position-1. Otherwise positions map straight to device
 * indexes. Drag callbacks keep rows from starting at or dropping onto the ring row, and pass moves
 * to the view model with the same offset.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.ZwaveNewInfoItemUiBinding;
import com.cydenex.viewmodel.NewDevicePageViewModel;
import com.cydenex.viewmodel.models.device.DeviceInfo;

public class DeviceItemListAdapter extends RecyclerView.Adapter<DeviceItemViewHolder> implements DraggableItemAdapter<DeviceItemViewHolder> {
    private NewDevicePageViewModel deviceViewModel;
    private String camId = "";

    public DeviceItemListAdapter(NewDevicePageViewModel viewModel ,String camId) {
        this.deviceViewModel = viewModel;
        this.camId = camId;
        // Stable ids let the RecyclerView follow rows by getItemId across reorders instead of by
        // position.
        setHasStableIds(true);
    }

    @Override
    public DeviceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZwaveNewInfoItemUiBinding binding = ZwaveNewInfoItemUiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DeviceItemViewHolder holder, int position) {
        if(deviceViewModel.getSelectedCameraInfo(camId).getIsRingEnable() == 1){
            if(position == 0){
                holder.bindRing(deviceViewModel,camId);
            }else {
                holder.bind(deviceViewModel.getAllDeviceList(camId).get(position-1),deviceViewModel,camId);
            }
        }else {
            holder.bind(deviceViewModel.getAllDeviceList(camId).get(position),deviceViewModel,camId);
        }
    }

    @Override
    public int getItemCount() {
        if(deviceViewModel.getAllDeviceList(camId) == null){
            // With no device list the count is just the ring flag, so 1 shows only the ring row
            // and 0 shows nothing.
            return deviceViewModel.getSelectedCameraInfo(camId).getIsRingEnable();
        }else {
            // The ring flag is added as a row count, e.g. 5 devices with flag 1 give 6 rows.
            return deviceViewModel.getAllDeviceList(camId).size() + deviceViewModel.getSelectedCameraInfo(camId).getIsRingEnable();
        }
    }

    @Override
    public long getItemId(int position) {
        if(deviceViewModel.getSelectedCameraInfo(camId).getIsRingEnable() > 0){
            if(position == 0){
                // 256 is the ring row's fixed id; device rows use their node ids.
                return 256;
            }
            return deviceViewModel.getAllDeviceList(camId).get(position-1).getNode_id();
        }
        return deviceViewModel.getAllDeviceList(camId).get(position).getNode_id();
    }

    //判斷是否可以拖動的方法
    @Override
    public boolean onCheckCanStartDrag(DeviceItemViewHolder holder, int position, int x, int y) {
        // Only the ring row at position 0, with the ring flag at 1, refuses to start a drag.
        return deviceViewModel.getSelectedCameraInfo(camId).getIsRingEnable() != 1 || position != 0;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if(deviceViewModel.getSelectedCameraInfo(camId).getIsRingEnable() == 1){
            // A move onto position 0 is ignored while the ring row holds it; otherwise both
            // positions drop by one, so moving row 3 to row 1 moves device 2 to device 0.
            if(toPosition > 0){
                deviceViewModel.moveDeviceList(fromPosition-1,toPosition-1,camId);
            }
        }else {
            deviceViewModel.moveDeviceList(fromPosition,toPosition,camId);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Mirrors onCheckCanStartDrag so no row can be dropped in the ring row's place.
        return deviceViewModel.getSelectedCameraInfo(camId).getIsRingEnable() != 1 || dropPosition != 0;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(DeviceItemViewHolder holder, int position) {
        // No draggable range is given, so limits come only from the start and drop checks.
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
        // A full refresh at drag start and finish rebinds every row, so bind can repaint
        // backgrounds from the current drag state flags.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
}
