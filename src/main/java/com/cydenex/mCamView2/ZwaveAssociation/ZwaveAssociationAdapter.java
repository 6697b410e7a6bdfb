/*
 * Binds the association groups held by the shared view model to list rows, one row per
 * GroupAssociation in the current ZwaveAssociationData. The data is read afresh on each call, so
 * calling notifyDataSetChanged after the view model updates shows the new groups.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.ZwaveAssociationItemLayoutBinding;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

public class ZwaveAssociationAdapter extends RecyclerView.Adapter<AssociationItemViewHolder>
{
    private ZwaveEventListViewModel viewModel;
    private String camId = "";


    public ZwaveAssociationAdapter(ZwaveEventListViewModel viewModel, String camId){
        this.viewModel = viewModel;
        this.camId = camId;
        this.setHasStableIds(false);
    }


    @Override
    public AssociationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new AssociationItemViewHolder(ZwaveAssociationItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AssociationItemViewHolder holder, int position){

        // This is only called for positions below getItemCount, so the data is non-null here and
        // the index is within the group list.
        holder.bind(this.viewModel.getAssociationData().getGroupList().get(position), this.viewModel);

    }

    @Override
    public int getItemCount(){
        if(this.viewModel.getAssociationData() == null)
            return 0;
        else
            return this.viewModel.getAssociationData().getGroupList().size();
    }
}
