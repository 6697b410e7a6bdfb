/*
 * Shows and edits a camera's auto-reboot switch, reboot hour and keep-alive switch. onCreateView
 * reads CameraData from the arguments, wires the controls, registers the result observers, then
 * asks the view model for the current settings after a 300 ms delay. The get observers either fill
 * the controls or show a dialog that closes the screen. Touching a toggle or the hour spinner
 * reveals the update button, and backEvent treats that visibility as the unsaved-changes flag.
 * Saving sends both switches and the spinner position, and a successful save closes the screen.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.AutoRebootFragmentBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.viewmodel.AutoRebootViewModel;

public class AutoRebootFragment extends SVFragment {
    AutoRebootFragmentBinding binding;
    AutoRebootViewModel viewModel;
    /**
     * Holds the camera id and saved credentials, which every get and set call passes to the view
     * model.
     */
    CameraData cd;

    public static AutoRebootFragment newInstance(Bundle bundle) {
        AutoRebootFragment fragment = new AutoRebootFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AutoRebootFragmentBinding.inflate(inflater);
        setupCustomTextFont(binding.relayout);

        viewModel = new ViewModelProvider(this).get(AutoRebootViewModel.class);
        // The bundle must hold CameraData under the key "CameraData"; newInstance is how callers
        // attach that bundle.
        cd = (CameraData) getArguments().getSerializable("CameraData");

        // This dialog stays up until one of the get observers dismisses it.
        showLoadingDialog();

        // Any tap marks the form dirty, and nothing here hides update again, so switching back to
        // the loaded value still counts as a change.
        binding.tbAutoReboot.setOnClickListener(v -> binding.update.setVisibility(View.VISIBLE));

        // The hour picker shows only while auto-reboot is on; this also runs when the observer
        // sets the loaded value.
        binding.tbAutoReboot.setOnCheckedChangeListener((b,i) -> {
            if(i)
                binding.timeLayout.setVisibility(View.VISIBLE);
            else
                binding.timeLayout.setVisibility(View.GONE);
        });

        binding.tbKeepAlive.setOnClickListener(v -> binding.update.setVisibility(View.VISIBLE));

        final ArrayAdapter<CharSequence> time24 = ArrayAdapter.createFromResource(getActivity(),
                R.array.time_hour, R.layout.room_spinner_item);
        time24.setDropDownViewResource(R.layout.spinner_layout);
        binding.timeSp.setAdapter(time24);
        // Returning false lets the spinner open as usual; the touch only marks the form dirty,
        // even if the same hour is picked again.
        binding.timeSp.setOnTouchListener((View v, MotionEvent m) -> {
            binding.update.setVisibility(View.VISIBLE);
            return false;
        });

        binding.update.setOnClickListener(v -> {
            showLoadingDialog();
            // The spinner position is sent as the time, which matches the observer restoring it
            // with setSelection(viewModel.getTime()).
            viewModel.setCameraAutoRebootStatus(cd.camId, cd.save_account, cd.save_password, binding.tbAutoReboot.isChecked(), binding.timeSp.getSelectedItemPosition(), binding.tbKeepAlive.isChecked());
        });

        binding.cancel.setOnClickListener(v->{
            backEvent();
        });

        // Observers are attached before the delayed request so its result has somewhere to land.
        initObserverEvent();
        // new Handler() binds to the calling thread's looper, here the main thread, so the request
        // runs 300 ms after the view is built.
        new Handler().postDelayed(()-> viewModel.getCameraAutoRebootStatus(cd.camId, cd.save_account, cd.save_password),300);

        // A clickable root consumes touches so they do not fall through to views underneath the
        // fragment.
        binding.getRoot().setClickable(true);

        return binding.getRoot();
    }

    private void initObserverEvent(){
        viewModel.getCameraAutoRebootDone.observe(getViewLifecycleOwner(), b -> {
            dismissAllLoadingDialog();
            // setChecked fires the checked-change listener, which sets timeLayout visibility, but
            // not the click listener, so loading never reveals update.
            binding.tbAutoReboot.setChecked(viewModel.isAutoStatus());
            binding.timeSp.setSelection(viewModel.getTime());
            binding.tbKeepAlive.setChecked(viewModel.isKeepStatus());
        });
        viewModel.getCameraAutoRebootFail.observe(getViewLifecycleOwner(), b -> {
            dismissAllLoadingDialog();
            String show_message = getResources().getString(R.string.get_settings_failed);
            new MessageDialog(getActivity(), "", show_message)
                    .setCallback((response) -> {
                        finish();
                    }).show();
        });
        // Inside this lambda cd is the emitted failure data carrying failReason, not the
        // CameraData field it shadows.
        viewModel.getCameraAutoRebootFailReason.observe(getViewLifecycleOwner(), cd -> {
            dismissAllLoadingDialog();
            String show_title = getActivity().getResources().getText(R.string.warning).toString();
            String show_message = FailCodeConverter.toString(getResources(), cd.failReason);
            new MessageDialog(getActivity(), show_title, show_message)
                    .setCallback((response) -> {
                        finish();
                    }).show();
        });

        viewModel.setCameraAutoRebootDone.observe(getViewLifecycleOwner(), b -> {
            dismissAllLoadingDialog();
            finish();
        });

        viewModel.setCameraAutoRebootFail.observe(getViewLifecycleOwner(), b -> {
            dismissAllLoadingDialog();
            String show_message = getResources().getString(R.string.settings_updated_failed);
            new MessageDialog(getActivity(), "", show_message)
                    .setCallback((response) -> {
                        finish();
                    }).show();
        });
    }

    private void backEvent() {
        // The visible update button is the only record that something was edited.
        if (binding.update.getVisibility() == View.VISIBLE) {
            new AlertCustomDialog(getActivity())
                    .setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        showLoadingDialog();
                        // The save result arrives at setCameraAutoRebootDone, which closes the
                        // screen, or at setCameraAutoRebootFail.
                        viewModel.setCameraAutoRebootStatus(cd.camId, cd.save_account, cd.save_password, binding.tbAutoReboot.isChecked(), binding.timeSp.getSelectedItemPosition(), binding.tbKeepAlive.isChecked());
                    }).setNegativeButton(R.string.no, (dialog, which) -> {
                finish();
            }).setCancelable(false).create().show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        backEvent();
        // backEvent runs before the base class handles the back press, so any save prompt is shown
        // first.
        super.onBackPressed();
    }
}
