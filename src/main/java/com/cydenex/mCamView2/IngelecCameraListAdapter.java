/*
 * Binds each camera in the view model's unsorted camera list to a list row. onCreateViewHolder
 * inflates the item binding, onBindViewHolder hands the camera at that position plus the view
 * model to the holder, and getItemCount reads the size of the same list. The list is fetched from
 * the view model on every call, so a change to it appears only after the adapter is notified.
 */
package com.cydenex.mCamView2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.IngelecCameraListItemUiBinding;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

public class IngelecCameraListAdapter extends RecyclerView.Adapter<IngelecCameraListHolder> {

    NewHomeListPageViewModel viewModel;
    public IngelecCameraListAdapter(NewHomeListPageViewModel mViewModel) {
        viewModel = mViewModel;
        setHasStableIds(false);

    }

    @Override
    public IngelecCameraListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IngelecCameraListItemUiBinding binding = IngelecCameraListItemUiBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new IngelecCameraListHolder(binding);
    }

    @Override
    public void onBindViewHolder(IngelecCameraListHolder holder, int position) {
        holder.bind(viewModel.getUnSortCameraList().get(position),viewModel);
    }




    @Override
    public int getItemCount() {
        return viewModel.getUnSortCameraList().size();
    }


    /**
     * Passes the camera id at this position through Integer.valueOf and widens it to long, so the
     * row id equals the camera id; for example, camera id 12 gives 12L.
     */
    @Override
    public long getItemId(int position) {
        Integer id = Integer.valueOf(viewModel.getUnSortCameraList().get(position).getCamId());
        return id.intValue();
    }

}
