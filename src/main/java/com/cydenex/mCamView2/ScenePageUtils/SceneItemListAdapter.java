/*
 * Feeds a RecyclerView with the scene list that the view model holds for one camera id, and lets
 * the advrecyclerview library drag rows to reorder them. Every lookup goes back to the view model
 * by camId, so the adapter keeps no list of its own. Moves are passed to moveSceneList, and the
 * whole list is redrawn when a drag starts or ends.
 */
package com.cydenex.mCamView2.ScenePageUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.cydenex.mCamView2.databinding.ZwaveNewSceneItemUiBinding;
import com.cydenex.viewmodel.NewScenePageViewModel;

public class SceneItemListAdapter extends RecyclerView.Adapter<SceneItemViewHolder>
        implements DraggableItemAdapter<SceneItemViewHolder> {
    private NewScenePageViewModel sceneViewModel;
    private String camId = "";

    public SceneItemListAdapter(NewScenePageViewModel viewmodel, String camID) {
        sceneViewModel = viewmodel;
        camId = camID;
        // Stable ids come from getItemId, which returns each scene's id, so scene ids should be
        // distinct within one camera's list.
        setHasStableIds(true);
    }

    @Override
    public SceneItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        ZwaveNewSceneItemUiBinding binding = ZwaveNewSceneItemUiBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new SceneItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SceneItemViewHolder holder, int position){
        holder.bind(sceneViewModel.getSceneInfo(camId).get(position), sceneViewModel, camId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder and getItemId do not check for null and
        // rely on this zero count.
        if(sceneViewModel.getSceneInfo(camId) == null) return 0;

        return sceneViewModel.getSceneInfo(camId).size();
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(SceneItemViewHolder holder, int position) {
        // Returning null sets no range, so any row can be dragged anywhere; onCheckCanDrop and
        // onCheckCanStartDrag also allow every case.
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(SceneItemViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return sceneViewModel.getSceneInfo(camId).get(position).getSceneID();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The reorder happens only in the view model, and later binds read the new order from it.
        sceneViewModel.moveSceneList(fromPosition, toPosition, camId);
    }
}
