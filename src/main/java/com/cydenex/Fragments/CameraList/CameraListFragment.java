/*
 * Hosts the camera list screen. It shares NewCameraListPageViewModel with its activity and sets up
 * a RecyclerView whose rows are dragged after a long press. It also adds a swipe-to-refresh
 * gesture and turns the view model's events into UI. A refresh event rebinds every row and stops
 * the spinner. Other events open a delete confirmation, an admin credential prompt, a push error
 * dialog or a toast. Choices made in these dialogs are handed back to the view model.
 */
package com.cydenex.Fragments.CameraList;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CameraListFragmentLayoutBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.LinearLayoutManagerWrapper;
import com.cydenex.utility.MsgDialog;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

public class CameraListFragment extends Fragment {
    NewCameraListPageViewModel viewModel;
    CameraListFragmentLayoutBinding binding;

    public CameraListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping to the activity gives every fragment of that activity the same view model
        // instance and list state.
        viewModel = new ViewModelProvider(this.getActivity()).get(NewCameraListPageViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.camera_list_fragment_layout, container, false);
        // Both init methods use binding, so the inflate must come first.
        initCameraList();
        initSwipeRefreshLayout();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Log.e("CameraListFragment", "CameraListFragment onResume");
        super.onResume();
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    private void initCameraList(){
        RecyclerView recyclerView = binding.recyclerView;
        // Change animations are disabled and their duration set to zero, so notifyDataSetChanged
        // redraws rows in place without cross-fading. The cast expects the RecyclerView's animator
        // to be a DefaultItemAnimator.
        final DefaultItemAnimator animator = (DefaultItemAnimator)binding.recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        binding.recyclerView.getItemAnimator().setChangeDuration(0);

        final RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        // Drags start only on long press, not on finger movement, which leaves ordinary scrolling
        // and the swipe-refresh pull working.
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // The RecyclerView gets the drag manager's wrapped adapter rather than
        // CameraListDragAdapter itself; the wrapper is what routes drag moves to onMoveItem and
        // onItemDragFinished.
        recyclerView.setAdapter(dragMgr.createWrappedAdapter(new CameraListDragAdapter(viewModel)));
        dragMgr.attachRecyclerView(recyclerView);

        // Observers are bound to the fragment's view lifecycle, so they are removed when the view
        // is destroyed.
        viewModel.getRefreshCameraListEvent().observe(getViewLifecycleOwner(),v->{
            // This full rebind also ends the spinner started by a swipe, and it is what the
            // adapter triggers after each drag.
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        viewModel.getDeleteCameraEvent().observe(getViewLifecycleOwner(),cameraInfo -> deleteCameraDialog(cameraInfo));
        viewModel.getShowAdminDialogEvent().observe(getViewLifecycleOwner(),cameraInfo -> {
            // The prompt opens only when the saved account or the saved password is missing.
            if(cameraInfo.getSave_account()==null||cameraInfo.getSave_password()==null) {
                adminDialog(cameraInfo);
            }
        });

        viewModel.getShowPushErrorEvent().observe(getViewLifecycleOwner(),v->pushErrorDialog());

        viewModel.getPushToastEvent().observe(getViewLifecycleOwner(),isOpen->{
            // When the fragment is not visible, the toast is skipped even though the event is
            // consumed.
            if(isVisible()) {
                Toast.makeText(getActivity(), isOpen ? getString(R.string.alarm_notification_enabled) : getString(R.string.alarm_notification_disabled), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initSwipeRefreshLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner keeps turning until the refresh event arrives and the observer above
            // turns it off.
            viewModel.swipeToRefreshCameraList();
        });
    }

    /**
     * The dialog is titled "name / camId". On OK, any stored before-firmware-upgrade status for
     * the camera is removed before the camera is deleted through the view model. The negative
     * button only dismisses.
     */
    private void deleteCameraDialog(CameraInfo cameraInfo) {
        AlertDialogiOSLike m = new AlertDialogiOSLike(getActivity());
        m.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);
        m.setCancelable(false);
        m.setPositiveButton(R.string.ok, (dialog, which) -> {

            if (AppUtils.getBeforeFwUpgradeCameraStatus(binding.recyclerView.getContext(), cameraInfo.getCamId()) != null)
                AppUtils.removeBeforeFwUpgradeCameraStatus(binding.recyclerView.getContext(), cameraInfo.getCamId());

            viewModel.deleteCameraInfoFromRealm(cameraInfo.getCamId());
        });
        m.setNegativeButton(R.string.no, null);
        AlertDialog a = m.create();
        a.setTitle(cameraInfo.getName() + " / " + cameraInfo.getCamId());
        a.show();
    }

    /**
     * Asks for the camera's admin credentials and passes both fields through
     * AESUtils.encryptDecryptString before handing them to updateCameraAdminPW.
     */
    private void adminDialog(CameraInfo cameraInfo) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View authenticationView = li.inflate(R.layout.authentication_dialog, null);

        ((TextView) authenticationView.findViewById(R.id.caminfo_tv)).setText(cameraInfo.getName() + "(" + cameraInfo.getCamId() + ")");
        EditText usernameTV = authenticationView.findViewById(R.id.username_edit);
        EditText passwordTV = authenticationView.findViewById(R.id.password_edit);

        new AlertDialogiOSLike(getActivity()).setTitle(R.string.authentication).setView(authenticationView).setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> {
            String[] auth = new String[2];
            auth[0] = AESUtils.encryptDecryptString((usernameTV).getText().toString().getBytes());
            auth[1] = AESUtils.encryptDecryptString((passwordTV).getText().toString().getBytes());
            // When the username result is empty, an error is shown instead of saving. Its OK
            // button reopens the soft keyboard and this dialog for the same camera, so the user
            // can retry.
            if (auth[0].equals("") || auth[0] == null) {
                MsgDialog m = new MsgDialog(getActivity(), R.string.error, R.string.authnotnull, false, R.string.ok, (dialog1, which1) -> {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    adminDialog(cameraInfo);
                });
                // The error dialog may fail to show if the activity's window is gone; those
                // exceptions are swallowed rather than crashing.
                try {
                    m.Show();
                } catch (WindowManager.BadTokenException | IllegalArgumentException | NullPointerException e) {
                }
            }else{
                viewModel.updateCameraAdminPW(cameraInfo.getCamId(),auth[0], auth[1]);
            }

            // This runs after either branch, so the keyboard is hidden whether or not credentials
            // were saved.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow((usernameTV).getWindowToken(), 0);
        }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            // Cancel leaves the saved credentials unchanged and only hides the keyboard.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow((usernameTV).getWindowToken(), 0);
        }).create().show();
    }

    /**
     * The title uses the camera-offline text, and OK only dismisses the dialog.
     */
    private void pushErrorDialog() {
        new AlertDialogiOSLike(getActivity()).setTitle(R.string.lvideo_camera_offline).setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> {
            }).create().show();
    }

}
