/*
 * Sets up a RecyclerView adapter with drag support around the scene if/then/when view model. Each
 * row holder is inflated from the scene item layout, without attaching it to the parent. The view
 * model is stored at construction and stable ids are switched on. Drag starts and drops are
 * allowed for every row and position.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.AbusSceneItemUiBinding;
import com.cydenex.viewmodel.AbusZwaveSceneIfThenWhenViewModel;

public class AbusSceneIfDragAdapter extends RecyclerView.Adapter<AbusSceneIfVIewHolder>
        implements DraggableItemAdapter<AbusSceneIfVIewHolder>{

    AbusZwaveSceneIfThenWhenViewModel viewModel;

    public AbusSceneIfDragAdapter(AbusZwaveSceneIfThenWhenViewModel viewModel) {
        this.viewModel=viewModel;
        // With stable ids on, RecyclerView relies on getItemId to identify rows.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public AbusSceneIfVIewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        AbusSceneItemUiBinding binding=AbusSceneItemUiBinding.inflate(layoutInflater,parent,false);
        return new AbusSceneIfVIewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at zero and does not read the view model, so RecyclerView creates and
        // binds no rows through this adapter.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, zero.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AbusSceneIfVIewHolder holder, int position) {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

    }

    @Override
    public boolean onCheckCanStartDrag(AbusSceneIfVIewHolder holder, int position, int x, int y) {
        // A drag may begin from any row and any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AbusSceneIfVIewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop target is accepted.
        return true;
    }
}
