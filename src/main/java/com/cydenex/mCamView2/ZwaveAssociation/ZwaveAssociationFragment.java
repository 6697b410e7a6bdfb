/*
 * Shows and edits the association groups of the device selected in a view model shared with the
 * target fragment. A row's edit tap arrives through selectAssociationEvent. When the device allows
 * multi-association, the observer first offers a choice between plain and multi-channel
 * association; otherwise it opens the plain node dialog directly. Each dialog clears and then
 * fills the shared selection fields, and its OK button shows a loading dialog and sends the picks
 * through the view model. The loading dialog is closed when the view model fires its refresh-done
 * or error event.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.AbusUtils.LinearDecoration;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZwaveAssociationLayoutBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LinearLayoutManagerWrapper;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.ZwaveEventListViewModel;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

public class ZwaveAssociationFragment extends SVFragment
{
    private ZwaveAssociationLayoutBinding binding;
    private ZwaveEventListViewModel viewModel;

    /**
     * Holds the picks of the open dialog: node ids in the plain dialog, or one device's end point
     * ids in the multi-channel dialog.
     */
    private ArrayList<Integer> selectedNodeIds = new ArrayList<Integer>();
    /**
     * Holds node and end point pairs for the whole multi-channel group, rebuilt when the
     * multi-channel dialog's OK is pressed.
     */
    private ArrayList<GroupMultiAssociation.GroupNode> selectedMultiChannelIds = new ArrayList<GroupMultiAssociation.GroupNode>();

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.binding = ZwaveAssociationLayoutBinding.inflate(inflater);
        //get the viewModel shared with the target fragment
        this.viewModel = new ViewModelProvider(this.getTargetFragment()).get(ZwaveEventListViewModel.class);
        this.binding.backBtn.setOnClickListener(view -> this.finish());

        this.binding.deviceNameText.setText(this.viewModel.getSelectDeviceInfoFromRealm().node_name);
        // Security data can be absent, in which case the real id text is left as inflated.
        if(this.viewModel.getSecurityData() != null){
            this.binding.deviceRealIdText.setText(String.valueOf(this.viewModel.getSecurityData().getTrueNodeId()));
        }

        initAssociationInfoList();

        initObservers();

        // A clickable root consumes touch events, so taps on empty areas do not fall through to
        // views behind this layout.
        binding.getRoot().setClickable(true);

        return binding.getRoot();
    }

    private void initObservers(){
        // The observer is bound to the view lifecycle, so it goes away with the view.
        // Multi-association data with a non-zero allow flag adds the choice step; otherwise,
        // including when that data is null, the plain node dialog opens.
        this.viewModel.selectAssociationEvent.observe(getViewLifecycleOwner(), groupAssociation -> {
            if(this.viewModel.getMultiAssociationData() != null && this.viewModel.getMultiAssociationData().getAllowMultiAssociation() > 0)
                createChooseEvent(groupAssociation);
            else
                createSelectDialog(groupAssociation);
        });

        // Any failed set closes the loading dialog opened by an OK handler and shows a
        // single-button alert.
        this.viewModel.setAssociationErrorEvent.observe(getViewLifecycleOwner(), aBoolean -> {
            dismissLoadingDialog();
            new AlertCustomDialog(getActivity())
                    .setTitle(R.string.set_zwave_failed)
                    .setPositiveButton(R.string.ok, ((dialogInterface, i) -> {}))
                    .setCancelButtonGone()
                    .create().show();
        });

        // Redraws every row from the view model's current association data, which the adapter
        // reads on each bind.
        this.viewModel.refreshAssociationDoneEvent.observe(getViewLifecycleOwner(), aBoolean -> {
            dismissLoadingDialog();
            if(this.binding.recyclerView.getAdapter() != null)
                this.binding.recyclerView.getAdapter().notifyDataSetChanged();
        });

    }

    /**
     * Reuses the room edit layout: its add and remove buttons become the two association choices,
     * and the third button is hidden. The positive button is labeled cancel and has no listener,
     * so it only closes the dialog.
     */
    private void createChooseEvent(GroupAssociation associationData){
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.device_association)
                .setMessage(R.string.select_device_association_way)
                .setPositiveButton(R.string.cancel, null);

        View containerView = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit, null);
        Button deviceAssociationBtn = containerView.findViewById(R.id.room_add_bt);
        Button multiAssociationBtn = containerView.findViewById(R.id.room_remove_bt);
        View buttonDisable = containerView.findViewById(R.id.room_move_bt);
        buttonDisable.setVisibility(View.GONE);

        deviceAssociationBtn.setText(getResources().getString(R.string.set_device_association_text));
        multiAssociationBtn.setText(getResources().getString(R.string.set_multi_channel_association_text));

        // Each choice dismisses this dialog before opening the next one, so only one dialog is up
        // at a time.
        deviceAssociationBtn.setOnClickListener(view -> {
            alertCustomDialog.dismiss();
            createSelectDialog(associationData);
        });

        multiAssociationBtn.setOnClickListener(view -> {
            alertCustomDialog.dismiss();
            createSelectMultichannelDevice(associationData);
        });

        alertCustomDialog.setView(containerView);
        alertCustomDialog.create();
        alertCustomDialog.show();
    }

    /**
     * Turning off change animations and setting the change duration to 0 keeps rows from
     * cross-fading when they are rebound. The cast assumes the RecyclerView still uses a
     * DefaultItemAnimator.
     */
    private void initAssociationInfoList(){
        ((DefaultItemAnimator) this.binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.binding.recyclerView.getItemAnimator().setChangeDuration(0);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        this.binding.recyclerView.addItemDecoration(new LinearDecoration(AppUtils.convertDpToPixel(10 , getActivity())));
        this.binding.recyclerView.setAdapter(new ZwaveAssociationAdapter(this.viewModel, this.viewModel.getCurrentCameraDataFromRealm().camId));

    }


    /**
     * Builds the plain association dialog: one checkbox per node id from the security data,
     * pre-checked for nodes already in the group, plus a fixed, checked gateway box. It needs
     * non-null security data. End points already held by the matching multi-channel group count
     * against the same maxNodes limit.
     */
    private void createSelectDialog(GroupAssociation groupAssociation){
        selectedNodeIds.clear();

        int maxNodes = groupAssociation.getMaxNodes();
        int multiEndCount = 0;

        // multiEndCount stays 0 unless multi-association is allowed and a multi-channel group with
        // this group id exists.
        if(this.viewModel.getMultiAssociationData() != null && this.viewModel.getMultiAssociationData().getAllowMultiAssociation() > 0){
            GroupMultiAssociation groupMultiAssociation = this.viewModel.getMultiAssociationData().getGroupMultiAssociationByGroupId(groupAssociation.getGroupId());
            if(groupMultiAssociation != null)
                multiEndCount = groupMultiAssociation.getEndCounts();
        }

        View containerView = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.zwave_association_settings_page, null);
        LinearLayout scrollLayout = containerView.findViewById(R.id.scroll_layout);
        TextView detailText = containerView.findViewById(R.id.detailText);
        TextView maxNodesText = containerView.findViewById(R.id.maxNodesText);

        String detailTextString = getActivity().getString(R.string.device_set_association_detail);
        // The placeholder xxxxx in the detail string is replaced with the name of the node given
        // by the security data's first field.
        detailText.setText(detailTextString.replace("xxxxx", this.viewModel.getNodeNameFromNodeId(this.viewModel.getSecurityData().getGetNodeId())));
        maxNodesText.setText("(" + getActivity().getString(R.string.device_max_nodes) + groupAssociation.getMaxNodes() + ")");

        // the gateway (node 1) is always part of the group
        CheckBox gatewayCheckBox = new CheckBox(binding.getRoot().getContext());
        gatewayCheckBox.setText(R.string.gateway);
        gatewayCheckBox.setChecked(true);
        gatewayCheckBox.setEnabled(false);
        gatewayCheckBox.setTextColor(getActivity().getResources().getColor(R.color.black));
        // Node 1 goes into the picks first and its box is disabled, so it is always sent and
        // counts toward the limit.
        selectedNodeIds.add(1);
        scrollLayout.addView(gatewayCheckBox);

        for(final Integer nodeId : this.viewModel.getSecurityData().getArrayNodeId()){
            final CheckBox checkBox = new CheckBox(binding.getRoot().getContext());
            checkBox.setText(this.viewModel.getNodeNameFromNodeId(nodeId));
            for(Integer grBoxNodeId : groupAssociation.getNodeIds()){
                if(grBoxNodeId.equals(nodeId)) {
                    // The box is checked before its listener is set, so pre-checking skips the
                    // limit check and the id is added only once, here.
                    checkBox.setChecked(true);
                    selectedNodeIds.add(nodeId);
                    break;
                }
            }

            // A final copy lets the listener lambda capture the count.
            final int endcounts = multiEndCount;

            checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if(b){
                    // The gateway and the end point entries both count toward the limit. With
                    // maxNodes 5 and multiEndCount 1, the gateway plus two nodes gives 3 + 1 < 5,
                    // so a fourth pick is added; then 4 + 1 is not below 5 and the next pick is
                    // refused.
                    if(selectedNodeIds.size() + endcounts < maxNodes) {
                        selectedNodeIds.add(nodeId);
                    }else{
                        // Unchecking re-enters this listener with b false, and removing the id,
                        // which was never added, leaves the list unchanged.
                        compoundButton.setChecked(false);
                        new AlertCustomDialog(binding.getRoot().getContext())
                                .setTitle(R.string.warning)
                                .setMessage(R.string.device_group_select_max)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone()
                                .create()
                                .show();
                    }
                }else{
                    // nodeId is an Integer, so this removes that value rather than an index.
                    selectedNodeIds.remove(nodeId);
                }
            });

            scrollLayout.addView(checkBox);
        }

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(binding.getRoot().getContext())
                .setView(containerView)
                .setPositiveButton(R.string.ok, ((dialogInterface, i) -> {
                    showLoadingDialog();
                    // Sends every pick, gateway included, for the current camera; the loading
                    // dialog stays up until an observed event closes it.
                    this.viewModel.sendSelectedNodeIds(this.viewModel.getCurrentCameraDataFromRealm(), selectedNodeIds, groupAssociation);

                }))
                .setNegativeButton(R.string.cancel, null);

        alertCustomDialog.create().show();

    }


    /**
     * Lists the view model's same-security multi-channel devices as radio buttons; tapping one
     * opens that device's end point dialog and closes this one. With no such devices, the dialog
     * shows only its message and cancel button.
     */
    private void createSelectMultichannelDevice(GroupAssociation groupAssociation){
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(binding.getRoot().getContext())
                .setTitle(R.string.set_multi_channel_association_text)
                .setMessage(R.string.select_a_device_to_multichannel_association)
                .setNegativeButton(R.string.cancel, null);

        View containerView = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.zwave_association_settings_page, null);
        LinearLayout scrollLayout = containerView.findViewById(R.id.scroll_layout);
        TextView bigTitleText = containerView.findViewById(R.id.bigTitle);
        TextView detailText = containerView.findViewById(R.id.detailText);
        TextView maxNodesText = containerView.findViewById(R.id.maxNodesText);
        bigTitleText.setVisibility(View.GONE);
        detailText.setVisibility(View.GONE);
        maxNodesText.setVisibility(View.GONE);


        ArrayList<DeviceInfo> deviceList = this.viewModel.getSameSecurityMultiChannelDevices();

        if(deviceList.size() > 0) {
            this.viewModel.getMultiAssociationData().getGroupMultiAssociationByGroupId(groupAssociation.getGroupId());
            for (final DeviceInfo deviceInfo : deviceList) {
                final RadioButton radioButton = new RadioButton(binding.getRoot().getContext());
                radioButton.setText(this.viewModel.getNodeNameFromNodeId(deviceInfo.getNode_id()));
                radioButton.setOnClickListener(view -> {
                    createSetMultiChannelDialog(groupAssociation, deviceInfo);
                    alertCustomDialog.dismiss();
                });
                scrollLayout.addView(radioButton);
            }
        }

        alertCustomDialog.setView(containerView);
        alertCustomDialog.create().show();
    }

    /**
     * Builds the end point dialog for one device. Here selectedNodeIds holds that device's end
     * point ids, and selectedMultiChannelIds starts as every pair of the matching multi-channel
     * group. Nothing is shown when no multi-channel group has this group id.
     */
    private void createSetMultiChannelDialog(GroupAssociation groupAssociation, DeviceInfo deviceInfo){
        selectedNodeIds.clear();
        selectedMultiChannelIds.clear();

        int maxEndPoints = groupAssociation.getMaxNodes();
        // Plain nodes already in the group share the limit with the end points picked here.
        int currentEndPoints = groupAssociation.getNodeCounts();

        GroupMultiAssociation groupMultiAssociation = this.viewModel.getMultiAssociationData().getGroupMultiAssociationByGroupId(groupAssociation.getGroupId());

        if(groupMultiAssociation != null){
            selectedMultiChannelIds.addAll(groupMultiAssociation.getGroupNodes());
            for(GroupMultiAssociation.GroupNode groupNode : groupMultiAssociation.getGroupNodes()){
                // Only this device's pairs pre-select end points; other devices' pairs stay in
                // selectedMultiChannelIds unchanged.
                if(groupNode.getNodeId() == deviceInfo.getNode_id()){
                    selectedNodeIds.add(groupNode.getEndPointId());
                }
            }

            View containerView = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.zwave_association_settings_page, null);
            LinearLayout scrollLayout = containerView.findViewById(R.id.scroll_layout);
            TextView bigTitleText = containerView.findViewById(R.id.bigTitle);
            TextView detailText = containerView.findViewById(R.id.detailText);
            TextView maxNodesText = containerView.findViewById(R.id.maxNodesText);

            bigTitleText.setVisibility(View.GONE);

            ZwaveAllInfoData zwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            ArrayList<Integer> endPointIds = new ArrayList<Integer>();

            // command class 96 entries carry the end point id in their first parameter byte
            RealmResults<CmdClassInfo> multiChannelList = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 96).findAll();


            // Several command class 96 entries can carry the same end point, so endPointIds keeps
            // it to one checkbox per end point.
            for(CmdClassInfo cmdClassInfo : multiChannelList){
                int endPointId = cmdClassInfo.getParameters()[0] & 0xFF;

                if(! endPointIds.contains(endPointId)){

                    endPointIds.add(endPointId);
                    final CheckBox checkBox = new CheckBox(binding.getRoot().getContext());
                    String endPointText = "#" + endPointId;
                    // The channel name is appended only when it is present and is not just the
                    // number, so end point 2 named "Light" reads "#2 (Light)" while one named "2"
                    // reads "#2".
                    if(zwaveAllInfoData.multi_channel_name.get(endPointId) != null && ! zwaveAllInfoData.multi_channel_name.get(endPointId).equals(String.valueOf(endPointId)))
                        endPointText += " (" + zwaveAllInfoData.multi_channel_name.get(endPointId) + ")";

                    checkBox.setText(endPointText);
                    // The box is checked before its listener is set, so restoring saved picks
                    // skips the limit check.
                    if(selectedNodeIds.contains(endPointId)){
                        checkBox.setChecked(true);
                    }

                    checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                        if(b){
                            // With maxEndPoints 4 and 2 nodes already in the group, one pick gives
                            // 1 + 2 < 4, so a second is added; with two picks, 2 + 2 is not below
                            // 4 and a third is refused.
                            if(selectedNodeIds.size() + currentEndPoints < maxEndPoints) {
                                selectedNodeIds.add(endPointId);
                            }else{
                                compoundButton.setChecked(false);
                                new AlertCustomDialog(binding.getRoot().getContext())
                                        .setTitle(R.string.warning)
                                        .setMessage(R.string.device_group_select_max)
                                        .setPositiveButton(R.string.ok, null)
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                            }
                        }else{
                            // Integer.valueOf selects List.remove(Object); a plain int would call
                            // remove(int) and remove by index.
                            selectedNodeIds.remove(Integer.valueOf(endPointId));
                        }
                    });
                    scrollLayout.addView(checkBox);
                }
            }



            bigTitleText.setText(R.string.set_multi_channel_association_title);
            detailText.setText(R.string.set_multi_channel_association_detail);
            maxNodesText.setText("(" + getActivity().getString(R.string.multi_channel_group_select_max) + groupAssociation.getMaxNodes() + ")");

            AlertCustomDialog alertCustomDialog = new AlertCustomDialog(binding.getRoot().getContext())
                    .setView(containerView)
                    .setPositiveButton(R.string.ok, ((dialogInterface, i) -> {
                        showLoadingDialog();
                        CameraData nowCameraData = this.viewModel.getCurrentCameraDataFromRealm();


                        // Iterates over a copy because removing from the list being iterated would
                        // throw ConcurrentModificationException. This device's old pairs are
                        // dropped, to be replaced by the current picks. Pairs whose node
                        // checkHasDeviceInfo does not find under the current camera are dropped
                        // too.
                        for(GroupMultiAssociation.GroupNode groupNode : new ArrayList<GroupMultiAssociation.GroupNode>(selectedMultiChannelIds)){
                            if(groupNode.getNodeId() == deviceInfo.getNode_id()){
                                selectedMultiChannelIds.remove(groupNode);
                            }else{
                                //if not at the current cam, remove from list
                                if(! this.viewModel.checkHasDeviceInfo(nowCameraData.camId, groupNode.getNodeId())){
                                    selectedMultiChannelIds.remove(groupNode);
                                }
                            }
                        }

                        // Sorting puts this device's pairs in ascending end point order, so picks
                        // 3 and 1 become pairs (node, 1) and (node, 3), appended after the kept
                        // pairs of other devices.
                        Collections.sort(selectedNodeIds);

                        for(Integer endPoint : selectedNodeIds){
                            selectedMultiChannelIds.add(new GroupMultiAssociation.GroupNode(deviceInfo.getNode_id(), endPoint));
                        }
                        this.viewModel.sendSelectedMultiChannelEndPoints(nowCameraData, selectedMultiChannelIds, groupAssociation);

                    }))
                    .setNegativeButton(R.string.cancel, null);

            alertCustomDialog.create().show();


        }
    }

}
