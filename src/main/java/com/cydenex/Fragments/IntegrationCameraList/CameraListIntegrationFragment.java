/*
 * Shows the integrated camera and camera-group list in a RecyclerView whose rows can be reordered
 * by long-press drag, and turns events from an activity-scoped view model into dialogs and row
 * refreshes. onCreateView binds the layout and then registers observers that live as long as the
 * fragment's view. Each observer opens a dialog, and the dialog's buttons call back into the view
 * model to delete entries, save credentials, rename groups or move cameras in and out of groups.
 * Refresh events are throttled through returnNotify and mHandler. The two camera-checkbox dialogs
 * share selectedCameraIndex, which is filled by one listener and read when OK is pressed.
 */
package com.cydenex.Fragments.IntegrationCameraList;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackGetter;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CameraListFragmentLayoutBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LinearLayoutManagerWrapper;
import com.cydenex.utility.MsgDialog;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import io.realm.RealmList;

import java.util.ArrayList;

public class CameraListIntegrationFragment extends Fragment {

    final String TAG = "CamListIntegrationFrag";   //class name string length must < 23

    /**
     * Created in initCameraList. Its only job is to clear returnNotify one second after a refresh;
     * resetNotifyEvent drops any pending clear.
     */
    private Handler mHandler;

    CameraListFragmentLayoutBinding binding;
    NewCameraListPageViewModel viewModel;
    /**
     * True during the one-second window after notifyList runs. While it is set, refresh events
     * skip notifyList.
     */
    boolean returnNotify;
    /**
     * Holds checkbox ids, which equal row positions in whichever select or remove dialog is open.
     * It is cleared before each of those dialogs shows and again on OK or Cancel, so selections
     * never leak from one dialog to the next.
     */
    private ArrayList<Integer> selectedCameraIndex = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Using the activity as owner means every fragment of the same activity gets the same view
        // model instance, so events posted there reach this fragment.
        viewModel = new ViewModelProvider(getActivity()).get(NewCameraListPageViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.camera_list_fragment_layout, container, false);

        // These calls need the binding inflated on the line above. Their observers use the view
        // lifecycle owner, so they are removed when the view is destroyed and registered again on
        // the next onCreateView.
        initCameraList();
        initSwipeRefreshLayout();
        initGroupList();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initCameraList() {
        mHandler = new Handler();
        RecyclerView recyclerView = binding.recyclerView;

        ((DefaultItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and a zero duration, the many notifyItemChanged calls from
        // notifyList rebind rows in place with no cross-fade. The cast above requires the default
        // item animator.
        binding.recyclerView.getItemAnimator().setChangeDuration(0);

        RecyclerViewDragDropManager recyclerViewDragDropManager;

        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only after a long press, never from a plain move.
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setInitiateOnLongPress(true);       // 長按拖曳

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // The drag manager wraps the camera adapter. That wrapped adapter is the one
        // binding.recyclerView.getAdapter() returns in notifyList and notifyMainList.
        recyclerView.setAdapter(recyclerViewDragDropManager.createWrappedAdapter(new CameraListIntegrationDragAdapter(viewModel)));

        // Attached after the wrapped adapter is set, so the manager handles touch on this list.
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);

        viewModel.getRefreshCameraListEvent().observe(getViewLifecycleOwner(),integrationCameras -> {
            //一秒內只重整(notifyList)一次
            if(!returnNotify){
                // Example: events at 0 ms, 300 ms and 900 ms lead to one notifyList at 0 ms. The
                // flag clears at 1000 ms, so an event at 1200 ms refreshes again. Events inside
                // the window are dropped, not queued.
                returnNotify = true;
                notifyList();
                mHandler.postDelayed(() -> {
                    returnNotify = false;
                },1000);
            }
            // Runs even when the throttle skipped the refresh, so a pull-to-refresh spinner always
            // stops once any refresh event arrives.
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        viewModel.getDeleteIntegrationEvent().observe(getViewLifecycleOwner(),cameraIntegrationInfo -> {
            deleteIntegrationDialog(cameraIntegrationInfo);
        });

        //顯示用戶密碼認證視窗
        viewModel.getShowAdminDialogEvent().observe(getViewLifecycleOwner(),cameraInfo -> {
            // The credential dialog opens only when the saved account or the saved password is
            // null. If both are stored, the event is ignored.
            if (cameraInfo.getSave_account() == null || cameraInfo.getSave_password() == null) {
                adminDialog(cameraInfo);
            }
        });

        viewModel.getShowPushErrorEvent().observe(getViewLifecycleOwner(),aVoid -> {
            pushErrorDialog();
        });

        viewModel.getPushToastEvent().observe(getViewLifecycleOwner(),isEnable -> {
            // The toast shows only while the fragment is visible, so a toggle event that arrives
            // while it is hidden shows nothing.
            if(isVisible()){
                Toast.makeText(getActivity(), isEnable ? getString(R.string.alarm_notification_enabled)
                        : getString(R.string.alarm_notification_disabled), Toast.LENGTH_SHORT).show();
            }
        });

        viewModel.resetNotifyEvent.observe(getViewLifecycleOwner(),aVoid -> {
            // A null token removes every pending callback on this handler, including the delayed
            // flag reset. Clearing the flag right away means the next refresh event is not
            // throttled.
            mHandler.removeCallbacksAndMessages(null);
            returnNotify = false;
        });

    }

    private void initSwipeRefreshLayout() {
        // The view model does the refresh. The spinner stops when its refresh event reaches the
        // observer in initCameraList.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.swipeToRefreshCameraList());
    }

    private void deleteIntegrationDialog(CameraIntegrationInfo cameraIntegrationInfo) {
        String title;
        // A camera gets the title "name / camId", for example "Front / A1". Any other type uses
        // the group's name.
        if(cameraIntegrationInfo.getType() == CameraInterationType.CAMERA) {
            title = cameraIntegrationInfo.getCameraInfo().getName() + " / " + cameraIntegrationInfo.getCameraInfo().getCamId();
        } else {
            title = cameraIntegrationInfo.getCameraGroupInfo().getName();
        }

        AlertCustomDialog customDialog = new AlertCustomDialog(getActivity());
        customDialog.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);
        customDialog.setCancelable(false);
        customDialog.setTitle(title);
        customDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            // On OK, local playback records are deleted first. Then, for cameras only, the stored
            // skip-firmware-version entry is removed. Last, the view model deletes the record from
            // Realm. The dialog is not cancelable, so the user must press OK or No, and No changes
            // nothing.
            deleteLocalPlaybackFiles(cameraIntegrationInfo);

            if (cameraIntegrationInfo.getType() == CameraInterationType.CAMERA) {
                AppUtils.removeCameraSkipFwVer(binding.getRoot().getContext(), cameraIntegrationInfo.getCameraInfo().getCamId());
            }

            viewModel.deleteIntegrationInfoFromRealm(cameraIntegrationInfo);
        });
        customDialog.setNegativeButton(R.string.no, null);

        customDialog.create().show();
    }

    //需刪除SQLite存的Items
    private void deleteLocalPlaybackFiles(CameraIntegrationInfo cameraIntegrationInfo) {
        // Groups get no playback cleanup here. A camera is cleaned up only when it has a non-null
        // CameraInfo.
        if (cameraIntegrationInfo.getType() == CameraInterationType.CAMERA) {
            CameraInfo cameraInfo = cameraIntegrationInfo.getCameraInfo();
            if (cameraInfo != null) {
                // The shared LocalPlaybackGetter helper is opened before the delete. Each of the
                // two callbacks closes it again.
                LocalPlaybackGetter.getInstance().initDbHelper(getActivity());
                LocalPlaybackGetter.getInstance().deleteLocalPlaybackFileByCamId(cameraInfo.getCamId(), new LocalPlaybackGetter.Callback() {
                    @Override
                    public void loadSuccess() {
                        Log.d(TAG, "deleteLocalPlaybackFiles loadSuccess called...");
                        LocalPlaybackGetter.getInstance().closeDbHelper();
                    }

                    @Override
                    public void noFile() {
                        LocalPlaybackGetter.getInstance().closeDbHelper();
                    }
                });
            }
        }
    }

    //CHK ADMIN PW
    private void adminDialog(CameraInfo cameraInfo) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View adminview = factory.inflate(R.layout.authentication_dialog, null);
        TextView dialogCaminfo = adminview.findViewById(R.id.caminfo_tv);
        // Shows the camera as "Name(camId)" so the user knows which device is asking for
        // credentials.
        dialogCaminfo.setText(cameraInfo.getName() + "(" + cameraInfo.getCamId() + ")");

        EditText username = adminview.findViewById(R.id.username_edit);
        EditText passwordEditText = adminview.findViewById(R.id.password_edit);

        AlertCustomDialog serverCheckPersonDialog = new AlertCustomDialog(getActivity());
        serverCheckPersonDialog.setTitle(R.string.authentication)
                .setView(adminview)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Both entries are run through AESUtils.encryptDecryptString as byte arrays.
                    // Index 0 holds the account and index 1 the password.
                    String passwordEncrypted[] = {AESUtils.encryptDecryptString(username.getText().toString().getBytes()),
                            AESUtils.encryptDecryptString(passwordEditText.getText().toString().getBytes())};

                    // Only the processed account string is checked. If it is non-empty, the view
                    // model stores both values for this camId. Otherwise an error dialog appears,
                    // and its OK button forces the soft keyboard up and reopens this dialog with
                    // empty fields.
                    if (!passwordEncrypted[0].equals("") && passwordEncrypted[0] != null) {
                        viewModel.updateCameraAdminPW(cameraInfo.getCamId(),passwordEncrypted[0],passwordEncrypted[1]);

                    } else {
                        MsgDialog msgDialog = new MsgDialog(getActivity(),
                                R.string.error
                                , R.string.authnotnull,
                                false,R.string.ok,
                                (dialogInterface, i) -> {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                                    adminDialog(cameraInfo);
                                });
                        // Showing the dialog can fail if the activity's window is gone. Those
                        // exceptions are swallowed, so the error dialog simply does not appear.
                        try {
                            msgDialog.Show();
                        } catch (WindowManager.BadTokenException | IllegalArgumentException | NullPointerException e) {
                        }
                    }
                    //收起虛擬鍵盤
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on both branches of OK, using the username field's
                    // window token.
                    imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    //收起虛擬鍵盤
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
                }).create().show();
    }

    private void initGroupList() {
        viewModel.getRenameGroupEvent().observe(getViewLifecycleOwner(),cameraGroupInfo -> {
            showRenameGroupDialog(cameraGroupInfo);
        });

        viewModel.getSelectCameraToGroupEvent().observe(getViewLifecycleOwner(),cameraGroupInfo -> {
            // The selection dialog opens only when the group's camera list is not null. Otherwise
            // the event is ignored.
            if(cameraGroupInfo.getCameraInfos() != null){
                selectCameraToGroupDialog(cameraGroupInfo);
            }
        });

        viewModel.getRemoveCameraFromGroupEvent().observe(getViewLifecycleOwner(),cameraGroupInfo -> {
            removeCameraToGroupDialog(cameraGroupInfo);
        });
    }


    private void showRenameGroupDialog(CameraGroupInfo cameraGroupInfo){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View renameView = inflater.inflate(R.layout.dialog_camera_group_create, null);
        EditText renameEditText = renameView.findViewById(R.id.groupName);
        renameEditText.setText(cameraGroupInfo.getName());

        // The positive listener here is a placeholder. The real one is set on the button after
        // show().
        AlertCustomDialog spinDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.rename_node)
                .setMessage(R.string.please_name_the_group)
                .setView(renameView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {})
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create();
        spinDialog.show();

        // Replacing the button's listener lets each branch decide when to dismiss. The empty-name
        // branch never dismisses, so the dialog stays open and shows a hint.
        spinDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String newCameraGroupName = renameEditText.getText().toString();
            // Checks run in order: empty, then duplicate through checkGroupNameSame, then longer
            // than 24 characters. A 25-character duplicate therefore reports the duplicate. Both
            // error dialogs reopen a fresh rename dialog prefilled with the group's current name,
            // so the typed text is lost.
            if (newCameraGroupName.isEmpty()) {//Group name can't be empty
                renameEditText.setHint(R.string.video_password_cant_empty);

            }else if(viewModel.checkGroupNameSame(newCameraGroupName)){
                spinDialog.dismiss();
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.group_name_can_not_be_the_same)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            showRenameGroupDialog(cameraGroupInfo);
                        })
                        .create()
                        .show();
            }else if ( newCameraGroupName.length() > 24){
                spinDialog.dismiss();
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.group_name_exceeds_max_length)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            showRenameGroupDialog(cameraGroupInfo);
                        })
                        .create()
                        .show();
            } else {
                // Saves the name and then rebinds the whole list, so the group row shows the new
                // name.
                viewModel.setGroupName(cameraGroupInfo,renameEditText.getText().toString());
                notifyMainList();
                spinDialog.dismiss();
            }
        });
    }


    /**
     * Each checkbox id is its row position. Checking adds that id; unchecking removes the first
     * entry equal to it. Example: check 0, check 2, uncheck 0 leaves [2]. The list keeps the order
     * in which boxes were checked.
     */
    private CompoundButton.OnCheckedChangeListener selectCameraListener = (cameraCheckbox, isChecked) -> {
        Log.i("MarcusDebug", "id: " + cameraCheckbox.getId() + ", boolean = " + isChecked);
        if(!isChecked){
            for(int i = 0; i < selectedCameraIndex.size(); i++) {
                if (selectedCameraIndex.get(i) == cameraCheckbox.getId()) {
                    selectedCameraIndex.remove(i);
                    break;
                }
            }
        } else {
            selectedCameraIndex.add(cameraCheckbox.getId());
        }
    };

    private void selectCameraToGroupDialog(CameraGroupInfo cameraGroupInfo){

        // The candidates come from the view model. An empty list shows the error dialog and opens
        // no selection.
        RealmList<CameraInfo> cameraList = viewModel.getIntegrationAvailableCameraList();
        CheckBox[] cameraCheckbox;

        if(cameraList.size() == 0){
            showCameraEmptyMsg();
            return;
        }

        View roomView = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout scrollLayout = roomView.findViewById(R.id.scroll_layout);

        // The reused layout's scroll view is forced to full width and content height so the
        // checkbox column fits inside the dialog.
        ViewGroup.LayoutParams viewLayoutParams = roomView.findViewById(R.id.scrollView1).getLayoutParams();
        viewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        roomView.findViewById(R.id.scrollView1).setLayoutParams(viewLayoutParams);

        cameraCheckbox = new CheckBox[cameraList.size()];

        for (int j = 0; j < cameraList.size(); j++) {
            cameraCheckbox[j] = new CheckBox(getActivity());
            // The id is the position j. These positions are what the view model later receives, so
            // they point into the list returned above.
            cameraCheckbox[j].setId(j);
            cameraCheckbox[j].setOnCheckedChangeListener(selectCameraListener);
            cameraCheckbox[j].setText(cameraList.get(j).getName());
            scrollLayout.addView(cameraCheckbox[j]);
        }

        // Cleared before showing. New checkboxes start unchecked, so their listener adds nothing
        // until the user taps one.
        selectedCameraIndex.clear();
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.select_camera)
                .setView(roomView)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {

                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    selectedCameraIndex.clear();
                })
                .create();
        dialog.show();

        // OK passes the selection to the view model only when at least one box is checked. It
        // always dismisses the dialog and clears the selection.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {

            if(selectedCameraIndex.size() != 0){
                viewModel.setSelectedCameraToGroupAndIntegration(cameraGroupInfo,selectedCameraIndex);
            }

            dialog.dismiss();
            selectedCameraIndex.clear();
        });
    }

    private void removeCameraToGroupDialog(CameraGroupInfo cameraGroupInfo){

        // Candidates here are the group's own cameras. A null or empty list shows the error
        // dialog.
        RealmList<CameraInfo> cameraList = cameraGroupInfo.getCameraInfos();
        CheckBox[] cameraCheckbox;

        if(cameraList == null || cameraList.size() == 0){
            showCameraEmptyMsg();
            return;
        }

        View roomView = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout scrollLayout = roomView.findViewById(R.id.scroll_layout);

        ViewGroup.LayoutParams viewLayoutParams = roomView.findViewById(R.id.scrollView1).getLayoutParams();
        viewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        roomView.findViewById(R.id.scrollView1).setLayoutParams(viewLayoutParams);

        cameraCheckbox = new CheckBox[cameraList.size()];
        for (int j = 0; j < cameraList.size(); j++) {
            cameraCheckbox[j] = new CheckBox(getActivity());
            cameraCheckbox[j].setId(j);
            cameraCheckbox[j].setOnCheckedChangeListener(selectCameraListener);
            cameraCheckbox[j].setText(cameraList.get(j).getName());
            // Text is forced black here. The add-camera dialog keeps the default color.
            cameraCheckbox[j].setTextColor(Color.BLACK);
            scrollLayout.addView(cameraCheckbox[j]);
        }

        selectedCameraIndex.clear();
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.camera_group_menu_remove_camera)
                .setView(roomView)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    selectedCameraIndex.clear();
                })
                .create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            if(selectedCameraIndex.size() != 0){
                // The indices are positions in this group's camera list, matching the checkbox ids
                // above.
                viewModel.removeSelectedCameraFromGroupAndIntegration(cameraGroupInfo, selectedCameraIndex);

            }
            selectedCameraIndex.clear();
            dialog.dismiss();
        });
    }

    private void showCameraEmptyMsg(){
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.error)
                .setMessage(R.string.camera_list_is_empty)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                })
                .create()
                .show();
    }
    /**
     * 逐項更新列表，不用全部更新（notifyDataSetChanged）
     */
    private void notifyList() {

        // An empty adapter triggers a full rebind first. The loop below then refreshes rows one by
        // one.
        if(binding.recyclerView.getAdapter().getItemCount() == 0){
            notifyMainList();
        }
        Log.e("oliver", "getItemCount = " + binding.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < binding.recyclerView.getAdapter().getItemCount(); i++) {
            // Camera rows are always refreshed. A group row is refreshed only while it is on
            // screen and its nested list view is visible, and a nested RecyclerView gets a full
            // rebind first. A single-item list is refreshed whatever its type. Example: [camera,
            // expanded group on screen, collapsed group] refreshes positions 0 and 1 and skips 2.
            if(binding.recyclerView.getAdapter().getItemViewType(i) == CameraInterationType.CAMERA.ordinal()){
                binding.recyclerView.getAdapter().notifyItemChanged(i);
            }else if(binding.recyclerView.getLayoutManager().findViewByPosition(i) != null
                    && binding.recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.recyclerView) != null
                    && binding.recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE){
                if(binding.recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.recyclerView) instanceof  RecyclerView){
                    ((RecyclerView) binding.recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
                    binding.recyclerView.getAdapter().notifyItemChanged(i);
                }else {
                    binding.recyclerView.getAdapter().notifyItemChanged(i);
                }
            }else if(binding.recyclerView.getAdapter().getItemCount() == 1){
                binding.recyclerView.getAdapter().notifyItemChanged(i);
            }
        }
    }

    private void notifyMainList() {
        Log.e(TAG, "notifyMainList 全整理 - recyclerView.getAdapter().notifyDataSetChanged()");
        // Rebinds every row. It is used when the list is empty and after a group rename.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void pushErrorDialog(){
        // Shown when the view model reports a push error. It has only OK and cannot be cancelled.
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.lvideo_camera_offline)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .create()
                .show();
    }
}
