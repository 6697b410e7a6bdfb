/*
 * Feeds the camera rows of a RecyclerView from viewModel.getLiveVideoCameraInfoList(), re-reading
 * that list for the count, each bind and each id. Rows are created with CameraItemViewHolder, and
 * stable ids come from each camera's numeric camId.
 */
package com.cydenex.mCamView2.CameraPageUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.CustomCameraItemBinding;
import com.cydenex.viewmodel.CameraListViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

public class CameraListAdapter extends RecyclerView.Adapter<CameraItemViewHolder> {

    private CameraListViewModel viewModel;

    public CameraListAdapter(CameraListViewModel viewModel) {
        this.viewModel = viewModel;
        // Stable ids let RecyclerView match rows across updates, so getItemId must return the same
        // value for the same camera.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public CameraItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CustomCameraItemBinding binding = CustomCameraItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new CameraItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CameraItemViewHolder camViewHolder, int position) {
        camViewHolder.bind(viewModel, viewModel.getLiveVideoCameraInfoList().get(position));
    }

    @Override
    public int getItemCount() {
        return viewModel.getLiveVideoCameraInfoList().size();
    }

    @Override
    public long getItemId(int position) {
        // camId is parsed as a decimal int; for example, "1024" gives id 1024, and a non-numeric
        // camId throws NumberFormatException.
        return Integer.valueOf(viewModel.getLiveVideoCameraInfoList().get(position).getCamId()).intValue();
    }
}
