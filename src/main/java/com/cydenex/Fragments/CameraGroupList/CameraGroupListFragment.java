/*
 * Shows the camera groups in a list whose rows can be reordered by long-press drag. It turns
 * events from an activity-scoped view model into dialogs for renaming a group and for adding or
 * removing cameras. Each dialog reports its result through a view-model call, and the view model's
 * refresh events bring control back to notifyList or notifyMainList. Those redraw either the outer
 * group list or the camera lists nested in its rows. Both camera dialogs share one list of checked
 * positions, filled by a single checkbox listener, and they keep a group at four cameras or fewer.
 */
package com.cydenex.Fragments.CameraGroupList;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.cydenex.Fragments.CameraGroupList.GroupList.CameraGroupDragAdapter;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CameraListFragmentLayoutBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.StringUtils;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.RealmList;

import java.util.ArrayList;

public class CameraGroupListFragment extends Fragment {

    private static final String TAG = CameraGroupListFragment.class.getName();
    CameraListFragmentLayoutBinding binding;
    NewCameraListPageViewModel viewModel;
    /**
     * Positions of the checked boxes in whichever add/remove dialog is open, shared by both
     * dialogs. Each dialog clears it when it opens so picks do not carry over.
     */
    private ArrayList<Integer> selectedCameraIndex = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model comes from the activity, so it is the same instance that other parts of
        // that activity use; it must exist before initGroupList hands it to the adapter.
        viewModel = new ViewModelProvider(getActivity()).get(NewCameraListPageViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.camera_list_fragment_layout, container, false);
        initSwipeRefresh();
        initGroupList();
        Log.i(TAG, "onCreateView: init");
        return binding.getRoot();
    }

    private void initSwipeRefresh() {
        // Pull-to-refresh is switched off and any spinner is cleared, so the list refreshes only
        // through view-model events.
        binding.swipeRefreshLayout.setEnabled(false);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void initGroupList() {
        TransitionManager.beginDelayedTransition(binding.relayout);
        RecyclerView groupRecycler = binding.recyclerView;
        RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        // Drags start only after a long press on a row, never from a plain move gesture.
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        CameraGroupDragAdapter groupAdapter = new CameraGroupDragAdapter(viewModel);
        groupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The recycler holds the drag manager's wrapper, not groupAdapter itself, so getAdapter in
        // notifyMainList returns the wrapper.
        groupRecycler.setAdapter(dragMgr.createWrappedAdapter(groupAdapter));          // wrap for dragging

        // The adapter passes back a row position, and the recycler scrolls so that row comes into
        // view.
        groupAdapter.setOnScrollListener(position -> groupRecycler.scrollToPosition(position));
        dragMgr.attachRecyclerView(groupRecycler);

        // The observers use the fragment's view as their lifecycle owner, so they stop when the
        // view is destroyed.
        viewModel.getRefreshCameraGroupEvent().observe(getViewLifecycleOwner(), result -> {
            notifyList();
        });

        viewModel.getRenameGroupEvent().observe(getViewLifecycleOwner(), result -> {
            showRenameGroupDialog(result);
        });

        viewModel.getSelectCameraToGroupEvent().observe(getViewLifecycleOwner(), result -> {
            //規定group 內camera 最多4張
            if (result.getCameraInfos() == null || result.getCameraInfos().size()>=4){
                    showMaxgroupMsg();
            }else{
                selectCameraToGroupDialog(result);
            }
        });

        viewModel.getRemoveCameraFromGroupEvent().observe(getViewLifecycleOwner(), result -> {
            removeCameraToGroupDialog(result);
        });

        viewModel.getRefreshMainGroupEvent().observe(getViewLifecycleOwner(),result ->{
            notifyMainList();
        });

    }

    /**
     * Opens an edit box prefilled with the group's current name. A duplicate or too-long name
     * closes this dialog and shows an error whose OK reopens it from the group's stored name, so
     * the rejected text is not kept.
     */
    private void showRenameGroupDialog(CameraGroupInfo cameraGroupInfo) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_camera_group_create, null);
        EditText mgroupName = mView.findViewById(R.id.groupName);
        mgroupName.setText(cameraGroupInfo.getName());
        AlertCustomDialog newGroupDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.rename_node)
                .setMessage(R.string.please_name_the_group)
                .setView(mView)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .create();
        newGroupDialog.show();
        //使用getButton要在dialog show之後
        Button button_Positive_ok = newGroupDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // This listener is set on the button after show and replaces the one passed to
        // setPositiveButton, so the dialog closes only where dismiss is called; an empty name
        // leaves it open and shows a hint.
        button_Positive_ok.setOnClickListener(v -> {
            String newGroupName = mgroupName.getText().toString();
            if (newGroupName.isEmpty()) {
                mgroupName.setHint(R.string.video_password_cant_empty);
            } else {
                if (viewModel.checkGroupNameSame(newGroupName)) {
                    newGroupDialog.dismiss();
                    AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(R.string.group_name_can_not_be_the_same)
                            .setPositiveButton(R.string.ok, (dialogInterface3, i) -> showRenameGroupDialog(cameraGroupInfo)).create();
                    dialog.show();
                } else {
                    // Length is measured on the encoded form returned by StringUtils, not on the
                    // Java string, and anything longer than 31 elements is rejected.
                    if (StringUtils.encodeNamebyGSSc(newGroupName).length > 31) {
                        newGroupDialog.dismiss();
                        AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(R.string.group_name_exceeds_max_length)
                                .setPositiveButton(R.string.ok, (dialogInterface1, i) -> showRenameGroupDialog(cameraGroupInfo)).create();
                        dialog.show();
                    } else {
                        viewModel.setGroupName(cameraGroupInfo, mgroupName.getText().toString());
                        // After the rename the whole outer list is redrawn, so the row shows the
                        // new name.
                        notifyMainList();
                        newGroupDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Lists the cameras the view model offers for this group as checkboxes whose ids are their
     * positions in that list; setSelectedCameraToGroup receives those positions, not camera
     * objects.
     */
    private void selectCameraToGroupDialog(CameraGroupInfo mCamera_group_Info) {
        RealmList<CameraInfo> avaiableCameraList = viewModel.getAvailableCameraList(mCamera_group_Info);
        // With nothing available, only the error dialog is shown and no selection dialog opens.
        if (avaiableCameraList.size() == 0) {
            showCameraEmptyMsg();
        } else {
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);

            LinearLayout layout = mView.findViewById(R.id.scroll_layout);
            ViewGroup.LayoutParams scrollViewLayoutParams = mView.findViewById(R.id.scrollView1).getLayoutParams();
            scrollViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            scrollViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mView.findViewById(R.id.scrollView1).setLayoutParams(scrollViewLayoutParams);

            // Clearing here drops picks left over from the other dialog, since both dialogs share
            // the field.
            selectedCameraIndex.clear();
            CheckBox[] layout_array = new CheckBox[avaiableCameraList.size()];
            for (int j = 0; j < avaiableCameraList.size(); j++) {
                layout_array[j] = new CheckBox(getActivity());
                layout_array[j].setId(j);
                layout_array[j].setOnCheckedChangeListener(selectCameraListener);
                layout_array[j].setText(avaiableCameraList.get(j).getName());
                layout.addView(layout_array[j]);
            }
            AlertCustomDialog alertDialog = new AlertCustomDialog(getActivity())
                    .setTitle(R.string.select_camera)
                    .setView(mView)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    })
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                        //clear list action dismiss
                        selectedCameraIndex.clear();
                    }).create();

            alertDialog.show();
            //使用getButton要在dialog show之後
            Button button_Positive_ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button_Positive_ok.setOnClickListener(v -> {
                // Group size plus picks must stay at four or fewer: with three cameras already in
                // the group, two picks give 5, so the warning is shown, and its OK reopens this
                // dialog with fresh checkboxes.
                if (mCamera_group_Info.getCameraInfos().size() + selectedCameraIndex.size() > 4) {
                    AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(R.string.over_the_maximum_in_group)
                            .setPositiveButton(R.string.ok, (dialogInterface, i) -> selectCameraToGroupDialog(mCamera_group_Info)).create();
                    dialog.show();
                    alertDialog.dismiss();
                    selectedCameraIndex.clear();
                } else {
                    // Pressing OK with nothing checked only closes the dialog.
                    if (selectedCameraIndex.size() != 0) {
                        viewModel.setSelectedCameraToGroup(mCamera_group_Info, selectedCameraIndex);
                    }
                    alertDialog.dismiss();
                    selectedCameraIndex.clear();
                }
            });
        }

    }

    /**
     * Uses the same layout and checkbox scheme as the add dialog, but the checkboxes list the
     * group's own cameras, so the ids are positions in getCameraInfos and
     * removeSelectedCameraFromGroup receives those positions.
     */
    private void removeCameraToGroupDialog(CameraGroupInfo mCamera_group_Info) {
        RealmList<CameraInfo> cameraGroupList = mCamera_group_Info.getCameraInfos();
        if (cameraGroupList == null || cameraGroupList.size()==0){
            showCameraEmptyMsg();
        } else {
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);

            LinearLayout layout = mView.findViewById(R.id.scroll_layout);
            ViewGroup.LayoutParams scrollViewLayoutParams = mView.findViewById(R.id.scrollView1).getLayoutParams();
            scrollViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            scrollViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mView.findViewById(R.id.scrollView1).setLayoutParams(scrollViewLayoutParams);

            selectedCameraIndex.clear();
            CheckBox[] layout_array = new CheckBox[cameraGroupList.size()];
            for (int j = 0; j < cameraGroupList.size(); j++) {
                layout_array[j] = new CheckBox(getActivity());
                layout_array[j].setId(j);
                layout_array[j].setOnCheckedChangeListener(selectCameraListener);
                layout_array[j].setText(cameraGroupList.get(j).getName());
                layout_array[j].setTextColor(Color.BLACK);
                layout.addView(layout_array[j]);
            }
            AlertCustomDialog alertDialog =  new AlertCustomDialog(getActivity())
                    .setTitle(R.string.camera_group_menu_remove_camera)
                    .setView(mView)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    })
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                        //clear list action dismiss
                        selectedCameraIndex.clear();
                    }).create();

            alertDialog.show();
            //使用getButton要在dialog show之後
            Button button_Positive_ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

            button_Positive_ok.setOnClickListener(v -> {
                if (selectedCameraIndex.size() != 0) {
                    viewModel.removeSelectedCameraFromGroup(mCamera_group_Info, selectedCameraIndex);
                }
                selectedCameraIndex.clear();
                alertDialog.dismiss();
            });
        }

    }

    /**
     * Keeps selectedCameraIndex in step with the checkboxes by their ids. Checking a fifth box is
     * refused with a toast in both dialogs, since this limit counts picks only and not cameras
     * already in the group.
     */
    private CompoundButton.OnCheckedChangeListener selectCameraListener = (buttonView, isChecked) -> {
        Log.i("ClementDebug", "id: " + buttonView.getId() + ", boolean = " + isChecked);
        if (!isChecked) {
            for (int i = 0; i < selectedCameraIndex.size(); i++) {
                if (selectedCameraIndex.get(i) == buttonView.getId()) {
                    // remove(i) is the int-index overload, so it drops the entry at position i,
                    // and only the first matching id is removed.
                    selectedCameraIndex.remove(i);
                    return;
                }
            }
        } else {
            if (selectedCameraIndex.size() >= 4) {
                Toast.makeText(getActivity(), R.string.over_the_maximum_in_group, Toast.LENGTH_SHORT).show();
                // Unchecking here runs this listener again with isChecked false; the id was never
                // added, so the loop finds nothing and the list is unchanged.
                buttonView.setChecked(false);
            } else {
                selectedCameraIndex.add(buttonView.getId());
            }
        }
    };

    private void showCameraEmptyMsg() {
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(R.string.error)
                .setMessage(R.string.camera_list_is_empty)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                }).create();
        dialog.show();
    }

    /**
     * Refreshes the camera lists nested in each group row that is currently a child of the outer
     * recycler, finding each one by the same view id inside the row.
     */
    private void notifyList() {
        RecyclerView recyclerView = binding.recyclerView;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            try {
                // instanceof is false when the row has no such view, since findViewById then
                // returns null.
                if (recyclerView.getChildAt(i).findViewById(R.id.recyclerView) instanceof RecyclerView) {
                    RecyclerView recyclerView_inner = recyclerView.getChildAt(i)
                            .findViewById(R.id.recyclerView);
                    recyclerView_inner.getAdapter().notifyDataSetChanged();
                }
            } catch (NullPointerException e) {
                // A row whose inner list has no adapter throws here; the catch logs it and the
                // loop moves on to the next row.
                e.printStackTrace();
            }
        }
    }

    private void notifyMainList(){
        RecyclerView recyclerView = binding.recyclerView;
        // Notifies the drag wrapper set in initGroupList, which rebinds every group row.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void showMaxgroupMsg() {
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(R.string.over_the_maximum_in_group)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                }).create();
        dialog.show();
    }
}
