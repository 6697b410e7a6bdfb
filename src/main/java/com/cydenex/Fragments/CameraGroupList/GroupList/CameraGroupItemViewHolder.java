/*
 * Binds one group row in the outer list: the header name, a throttled header tap, an expand arrow,
 * an edit popup, a delete checkbox, and a nested RecyclerView of the group's cameras. Every bind
 * rebuilds the nested list with a fresh drag manager and a wrapped CameraGroupItemDragAdapter,
 * after releasing the ones from the previous bind. The view model holds the group's open status
 * and carries out the rename, add, remove and delete-selection actions; the holder only mirrors
 * that status through visibility and the arrow drawable. Drag flags from the outer drag manager
 * decide whether a rebind collapses the nested list or restores it.
 */
package com.cydenex.Fragments.CameraGroupList.GroupList;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.cydenex.Fragments.CameraGroupList.GroupItem.CameraGroupItemDragAdapter;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.FragmentCameraGroupListBinding;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CameraGroupItemViewHolder extends AbstractDraggableItemViewHolder {
    FragmentCameraGroupListBinding binding;
    /**
     * Drag manager and wrapped adapter of the nested camera list from the latest bind; they are
     * kept so the next bind can release them before building new ones.
     */
    private RecyclerViewDragDropManager mDragDropManager;
    private RecyclerView.Adapter mWrappedAdapter;

    public CameraGroupItemViewHolder(FragmentCameraGroupListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Called when the arrow opens a group that has cameras; the outer adapter uses it to scroll to
     * that group.
     */
    public interface ItemClickListener {
        void onExpandChildren(CameraGroupInfo info);
    }

    public void bind(CameraGroupInfo info, NewCameraListPageViewModel viewModel, ItemClickListener listener) {
        binding.setItem(info);
        binding.setViewModel(viewModel);
        binding.groupName.setText(info.getName());

        // Throttling passes the first tap and drops the others for one second: taps at 0, 400 and
        // 1200 ms fire twice, at 0 and at 1200.
        RxView.clicks(binding.groupBarLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    viewModel.setLive4ChEvent(info);
                });

        final int dragState = getDragStateFlags();
        // This block runs only when the drag manager has marked this row's flags as changed; the
        // outer adapter rebinds the row at drag start and after a successful drop.
        if (((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_UPDATED) != 0)) {
            Log.e("tester","12345group name : "+info.getName());
            // collapse the group while it is being dragged
            if (((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_ACTIVE) != 0)) {
                Log.e("tester","123456group name : "+info.getName());
                TransitionManager.beginDelayedTransition(binding.recyclerView);
                binding.recyclerView.setVisibility(View.GONE);
                Resources res = binding.getRoot().getContext().getResources();
                binding.groupScale.setBackground(res.getDrawable(R.drawable.camera_group_list_head_down_selector));
            } else if (info.getCameraInfos() != null) {
                if (info.getGorupOpenStatus()) {
                    TransitionManager.beginDelayedTransition(binding.recyclerView);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    Resources res = binding.getRoot().getContext().getResources();
                    binding.groupScale.setBackground(res.getDrawable(R.drawable.camera_group_list_head_up_selector));
                } else {
                    TransitionManager.beginDelayedTransition(binding.recyclerView);
                    binding.recyclerView.setVisibility(View.GONE);
                    Resources res = binding.getRoot().getContext().getResources();
                    binding.groupScale.setBackground(res.getDrawable(R.drawable.camera_group_list_head_down_selector));
                }
            }
        }
        binding.groupScale.setOnClickListener(v -> {
            // The view model changes the status first, so the read below sees the new value; for a
            // group with no cameras the status still changes but the views are left as they are.
            viewModel.changeGroupOpenStatus(info);
            if (info.getCameraInfos() != null && info.getCameraInfos().size() > 0) {
                if (info.getGorupOpenStatus()) {
                    TransitionManager.beginDelayedTransition(binding.recyclerView);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    Resources res = binding.getRoot().getContext().getResources();
                    binding.groupScale.setBackground(res.getDrawable(R.drawable.camera_group_list_head_up_selector));
                    // Only opening notifies the listener, which scrolls the outer list to this
                    // group.
                    listener.onExpandChildren(info);
                } else {
                    TransitionManager.beginDelayedTransition(binding.recyclerView);
                    binding.recyclerView.setVisibility(View.GONE);
                    Resources res = binding.getRoot().getContext().getResources();
                    binding.groupScale.setBackground(res.getDrawable(R.drawable.camera_group_list_head_down_selector));
                }
            }
        });

        // initEditBtn must run before initRemoveCheckBtn: it detaches the checkbox listener left
        // by the previous bind, so unchecking a recycled row does not deselect the group that row
        // showed before.
        initDetailList(info, viewModel);
        initEditBtn(info, viewModel);
        initRemoveCheckBtn(info, viewModel);
    }

    private void initRemoveCheckBtn(CameraGroupInfo info, NewCameraListPageViewModel viewModel) {
        CheckBox checkBox = binding.removeBtn;
        // The box is unchecked before the listener is attached, so resetting a recycled row
        // reports nothing; each later change selects or deselects this group for deletion.
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener((v, isChecked) -> {
            viewModel.selectGroupForDelete(info, isChecked);
        });
    }

    private void initEditBtn(CameraGroupInfo info, NewCameraListPageViewModel viewModel) {
        CheckBox checkBox = binding.removeBtn;
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(false);
        binding.editBtn.setOnClickListener(v -> {
            // A new popup is built on each tap, anchored to the edit button.
            PopupMenu menu = new PopupMenu(binding.getRoot().getContext(), v);
            menu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.rename:
                        viewModel.renameGroup(info);
                        break;
                    case R.id.add_camera:
                        viewModel.selectCameraToGroup(info);
                        break;
                    case R.id.remove_camera:
                        viewModel.removeCameraFromGroup(info);
                        break;
                }
                // Every item, including one whose id matches no case, is reported as handled.
                return true;
            });
            menu.getMenuInflater().inflate(R.menu.camera_group_edit_menu, menu.getMenu());
            menu.show();

        });
    }

    private void initDetailList(CameraGroupInfo info, NewCameraListPageViewModel viewModel) {
        RecyclerView recyclerView = binding.recyclerView;
        // A recycled row would otherwise keep the earlier manager and wrapper; they are released,
        // and the adapter is detached, before the new ones are made.
        if (mDragDropManager != null) {
            mDragDropManager.release();
        }
        if (mWrappedAdapter != null) {
            recyclerView.setAdapter(null);
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
        }
        RecyclerViewDragDropManager itemDragDropManager = new RecyclerViewDragDropManager();
        mDragDropManager = itemDragDropManager;
        // Drags may start only on a long press, not on touch movement; the wrapped camera adapter
        // still refuses every drag.
        itemDragDropManager.setInitiateOnMove(false);
        itemDragDropManager.setInitiateOnLongPress(true);
        LinearLayoutManager llm = new LinearLayoutManager(binding.getRoot().getContext());
        recyclerView.setLayoutManager(llm);
        // The list gets the wrapper, not the raw adapter, so the drag manager can see item events.
        mWrappedAdapter = itemDragDropManager.createWrappedAdapter(new CameraGroupItemDragAdapter(info, viewModel)); // wrap for dragging
        recyclerView.setAdapter(mWrappedAdapter);
        itemDragDropManager.attachRecyclerView(recyclerView);
    }
}
