/*
 * Loads a camera's privacy mode through a ViewModel and lets the user switch it. getAwsStatus
 * holds the value the camera reported, and setAwsStatus holds the switch's current state. The
 * update button appears, and a save is sent, only while the two differ. Observers on the
 * ViewModel's results update the switch, close the screen after a save, or show error dialogs that
 * close it. Back and cancel ask whether to save unsaved changes.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.OtherSettingsPrivacySettingBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.viewmodel.OtherSettingsPrivacyModeViewModel;

public class PrivacyModeSettingFragment extends SVFragment {
    private OtherSettingsPrivacySettingBinding binding;

    private String _TAG = "PrivacyModeSettingFragment";
    private CameraData	cd;
    private OtherSettingsPrivacyModeViewModel viewModel;
    private Bundle bundle;
    /**
     * Both start false, so before the load returns, an unchecked switch counts as unchanged.
     */
    boolean getAwsStatus, setAwsStatus;

    public static PrivacyModeSettingFragment newInstance(Bundle bundle) {
        PrivacyModeSettingFragment fragment = new PrivacyModeSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        backEvent();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = OtherSettingsPrivacySettingBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(OtherSettingsPrivacyModeViewModel.class);
        setupCustomTextFont(binding.relayout);

        bundle = getArguments();
        if(bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");
            if (cd != null) {
                showLoadingDialog();
                // Sent with the camera's stored account and password; the observers below handle
                // the outcome.
                viewModel.getCameraPrivacyModeStatus(cd.camId, cd.save_account, cd.save_password);
                viewModel.getCameraPrivactModeDone.observe(getViewLifecycleOwner(), getStatus -> {
                    // Recorded before setChecked, because setChecked fires the change listener
                    // when the state changes. With true, the listener then compares true against
                    // true and hides update. Assigning it afterwards would show update for an
                    // unchanged value.
                    getAwsStatus = getStatus;
                    if (getStatus) {
                        binding.btPrivacyMode.setChecked(true);
                    } else {
                        binding.btPrivacyMode.setChecked(false);
                    }
                    dismissLoadingDialog();
                });
                viewModel.setCameraPrivacyModeDone.observe(getViewLifecycleOwner(), call -> {
                    // A successful save closes the screen without a further prompt.
                    dismissLoadingDialog();
                    finish();
                });
                viewModel.getCameraPrivacyModeFail.observe(getViewLifecycleOwner(), call -> {
                    // A failed load offers only OK, which closes the screen.
                    dismissLoadingDialog();
                    new MsgDialog(getActivity(), R.string.error, R.string.get_settings_failed,
                            false, R.string.ok,
                            (dialog, id) -> finish())
                            .Show();
                });
                viewModel.setCameraPrivacyModeFail.observe(getViewLifecycleOwner(), call -> {
                    dismissLoadingDialog();
                    new MsgDialog(getActivity(), R.string.error, R.string.settings_updated_failed,
                            false, R.string.ok,
                            (dialog, id) -> finish())
                            .Show();
                });

                binding.btPrivacyMode.setOnCheckedChangeListener((compoundButton, state) -> {
                    // Tracks the switch and shows update only when it differs from the loaded
                    // value.
                    setAwsStatus = state;

                    if(setAwsStatus!=getAwsStatus){
                        binding.update.setVisibility(View.VISIBLE);
                    }else{
                        binding.update.setVisibility(View.INVISIBLE);
                    }

                });

                binding.update.setOnClickListener(view -> {
                    // An unchanged state just closes; otherwise the save result comes back through
                    // the observers.
                    if (setAwsStatus != getAwsStatus) {
                        viewModel.setCameraPrivacyModeStatus(cd.camId, cd.save_account, cd.save_password,setAwsStatus);
                    }else{
                        finish();
                    }

                });

                binding.cancel.setOnClickListener(view -> {
                    // Cancel follows the same path as back.
                    backEvent();
                });
            } else {
                Log.e(_TAG, "Error - CameraData is NULL");
                finish();
            }

        } else {
            Log.e(_TAG, "Error - bundle is NULL");
            finish();
        }
        return binding.getRoot();
    }

    private void backEvent(){
        // Finishes directly when nothing has changed.
        if(setAwsStatus!=getAwsStatus){
            doAskSaveDialog();
        }else{
            finish();
        }
    }

    private void doAskSaveDialog() {
        // Yes sends the switch value and waits for the save observers to close the screen or show
        // an error. No closes without saving.
        new AlertCustomDialog(getActivity())
                .setMessage(R.string.do_you_want_save)
                .setPositiveButton(R.string.yes,
                        (dialog, id) -> viewModel.setCameraPrivacyModeStatus(cd.camId, cd.save_account, cd.save_password,setAwsStatus))
                .setNegativeButton(R.string.no,
                        (dialog, id) -> {
                            finish();
                        }).setCancelable(false)
                .create().show();
    }
}
