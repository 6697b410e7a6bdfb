/*
 * Binds one camera-group row: it fills the data binding, opens and closes the group's nested
 * camera list, and builds that nested list with its own drag manager and adapter. Each bind first
 * sets the binding variables and resets the expanded state only if the holder now shows a
 * different group id. It then replaces the toggle and edit-menu listeners and rebuilds the nested
 * list, so all listeners act on the group from the latest bind. Expanding reports the group to the
 * caller's ItemClickListener; menu choices go to the view model.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupList;

import android.content.res.Resources;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupitem.IntegrationGroupItemDragAdapter;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.FragmentCameraGroupListForPciBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class IntegrationGroupItemViewHolder extends AbstractDraggableItemViewHolder {
    FragmentCameraGroupListForPciBinding binding;
    /**
     * Tracks the expanded state of this row; it lives on the holder and is reset to collapsed when
     * the holder is bound to another group.
     */
    private AtomicBoolean isScale = new AtomicBoolean(false);
    private Integer boundGroupId;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;

    public IntegrationGroupItemViewHolder(FragmentCameraGroupListForPciBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    public void bind(CameraIntegrationInfo cameraIntegrationInfo, NewCameraListPageViewModel viewModel, ItemClickListener itemClickListener) {
        CameraGroupInfo cameraGroupInfo = cameraIntegrationInfo.getCameraGroupInfo();
        binding.setCameraIntegrationInfo(cameraIntegrationInfo);
        binding.setItem(cameraGroupInfo);
        binding.setViewModel(viewModel);
        // A refresh of the same group keeps it open.
        if (boundGroupId == null || boundGroupId != cameraGroupInfo.getCameraGroupId()) {
            boundGroupId = cameraGroupInfo.getCameraGroupId();
            isScale.set(false);
            binding.recyclerView.setVisibility(View.GONE);
            binding.groupScale.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.camera_group_list_head_down_selector));
        }

        // click Expand / Collapse
        binding.groupScale.setOnClickListener(v -> {
            // group Item list = NULL should't do anything.
            if(cameraGroupInfo.getCameraInfos() == null || cameraGroupInfo.getCameraInfos().size() <= 0) return;

            // compareAndSet tests and flips the flag in one step, so a collapsed row becomes
            // expanded and any other state falls through to the collapse branch.
            if (isScale.compareAndSet(false, true)) {
                // Expand camera list
                TransitionManager.beginDelayedTransition(binding.recyclerView);
                binding.recyclerView.setVisibility(View.VISIBLE);
                Resources resources = binding.getRoot().getContext().getResources();
                binding.groupScale.setBackground(resources.getDrawable(R.drawable.camera_group_list_head_up_selector));

                // The listener is told only on expand, after the list is visible; collapsing
                // notifies no one.
                itemClickListener.onExpandChildren(cameraGroupInfo);
            } else {
                // Collapse camera list
                TransitionManager.beginDelayedTransition(binding.recyclerView);
                binding.recyclerView.setVisibility(View.GONE);
                Resources resources = binding.getRoot().getContext().getResources();
                binding.groupScale.setBackground(resources.getDrawable(R.drawable.camera_group_list_head_down_selector));
                isScale.set(false);
            }
        });
        initDetailList(cameraGroupInfo, viewModel);
        initEditBtn(cameraGroupInfo, viewModel);
    }

    private void initRemoveCheckBtn(CameraGroupInfo cameraGroupInfo, NewCameraListPageViewModel viewModel) {
        binding.removeBtn.setOnCheckedChangeListener((view, isChecked) -> {
            viewModel.selectGroupForDelete(cameraGroupInfo, isChecked);
        });
    }

    private void initEditBtn(CameraGroupInfo cameraGroupInfo, NewCameraListPageViewModel viewModel) {
        // Cleared on every bind, so a holder reused for another group does not show the previous
        // group's checked state.
        binding.removeBtn.setChecked(false);
        binding.editBtn.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(binding.getRoot().getContext(), view);
            popup.setOnMenuItemClickListener(item -> {
                // Menu ids not listed here are ignored, and true is returned for every item so the
                // popup treats the click as handled.
                switch (item.getItemId()){
                    case R.id.remove_camera:
                        viewModel.removeCameraFromGroup(cameraGroupInfo);
                        break;
                    case R.id.add_camera:
                        viewModel.selectCameraToGroup(cameraGroupInfo);
                        break;
                    case R.id.rename:
                        viewModel.renameGroup( cameraGroupInfo);
                        break;
                }
                return true;
            });

            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.camera_group_edit_menu, popup.getMenu());
            popup.show();
        });
    }

    private void initDetailList(CameraGroupInfo cameraGroupInfo, NewCameraListPageViewModel viewModel) {
        RecyclerView recyclerView = binding.recyclerView;
        ((DefaultItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.getItemAnimator().setChangeDuration(0);

        // Each bind makes a new drag manager, so the one from the previous bind is released first
        // to detach it from this RecyclerView.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
        }
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag would start only on long press, not on finger movement; the wrapped adapter still
        // decides whether a drag may begin.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        // The inner adapter must be wrapped by the drag manager before attachRecyclerView is
        // called.
        recyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(new IntegrationGroupItemDragAdapter(cameraGroupInfo, viewModel)));
        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    /**
     * Callback for a row being expanded; the row passes in its own group.
     */
    public interface ItemClickListener {

        void onExpandChildren(CameraGroupInfo item);
    }
}
