/*
 * Fills one association-group row with the group id, member names, group name and supported
 * commands, taking the names and command text from the shared view model. Tapping the row's edit
 * image publishes the group through the view model's selection event, which the list's fragment
 * observes to open its editing dialogs.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.databinding.ZwaveAssociationItemLayoutBinding;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

public class AssociationItemViewHolder extends RecyclerView.ViewHolder {
    private String _TAG = "AssociationItemViewHolder";
    private ZwaveAssociationItemLayoutBinding binding;

    public AssociationItemViewHolder(ZwaveAssociationItemLayoutBinding zwaveAssociationItemLayoutBinding) {
        super(zwaveAssociationItemLayoutBinding.getRoot());
        this.binding = zwaveAssociationItemLayoutBinding;
    }

    public void bind(GroupAssociation groupAssociation, ZwaveEventListViewModel zwaveEventListViewModel){
        this.binding.groupIdText.setText(String.valueOf(groupAssociation.getGroupId()));
        this.binding.groupNodeIdText.setText(zwaveEventListViewModel.getNodeNamesFromNodeIds(groupAssociation));
        this.binding.groupNameText.setText(groupAssociation.getGroupName());
        // SPANNABLE keeps the returned command text spannable, so styling spans can be attached
        // after it is set.
        this.binding.supportCommandText.setText(zwaveEventListViewModel.getSupportCommands(groupAssociation.getCommands()), TextView.BufferType.SPANNABLE);

        this.binding.editImg.setOnClickListener(view ->
                zwaveEventListViewModel.selectAssociationEvent.setValue(groupAssociation));


    }
}
