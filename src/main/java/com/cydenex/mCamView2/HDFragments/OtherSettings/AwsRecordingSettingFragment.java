/*
 * Shows and edits one on/off AWS recording setting for a camera. The value read from the camera is
 * kept in getAwsStatus and the switch's value in setAwsStatus; when they differ the form is dirty,
 * which reveals update and makes back or cancel ask about saving. Saving sends setAwsStatus,
 * success closes the screen, and get or set failures show dialogs. If the bundle or its CameraData
 * is missing, the fragment logs the error and finishes without wiring any controls or observers.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.OtherSettingsAwsSettingBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.OtherSettingsAwsSettingViewModel;

public class AwsRecordingSettingFragment extends SVFragment {
    public OtherSettingsAwsSettingBinding binding;
    public OtherSettingsAwsSettingViewModel viewModel;
    ZwaveShareData shareData = ZwaveShareData.instance();
    String _TAG = "AwsRecordingSetting";

    Bundle bundle;


    CameraData cd;
    /**
     * Both flags start false, so until the load completes they compare equal and nothing counts as
     * changed.
     */
    boolean setAwsStatus, getAwsStatus;

    public static AwsRecordingSettingFragment newInstance(Bundle bundle) {
        AwsRecordingSettingFragment fragment = new AwsRecordingSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes prompt a save dialog; otherwise the screen closes directly.
        if (setAwsStatus != getAwsStatus)
            doAskSaveDialog();
        else
            finish();

        // The base back handling runs after the prompt or finish above.
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OtherSettingsAwsSettingBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(OtherSettingsAwsSettingViewModel.class);//viewmodel取得
        setupCustomTextFont(binding.relayout);
        bundle = this.getArguments();
        if(bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");
            if(cd != null) {

                showLoadingDialog();
                viewModel.getCameraAwsRecordStatus(cd.camId, cd.save_account, cd.save_password);
                viewModel.getCameraAwsRecordDone.observe(getViewLifecycleOwner(), b->{
                    // getAwsStatus is set before setChecked, so the change listener compares
                    // against the loaded value. Example: the camera returns true, the switch goes
                    // from false to true, setAwsStatus becomes true, the values match and update
                    // stays hidden.
                    getAwsStatus = b;
                    if (b) {
                        binding.tbAws.setChecked(true);
                    }
                    else {
                        binding.tbAws.setChecked(false);
                    }
                    dismissAllLoadingDialog();
                });
                viewModel.setCameraAwsRecordDone.observe(getViewLifecycleOwner(), b->{
                    dismissAllLoadingDialog();
                    finish();
                });

                viewModel.getCameraAwsRecordFailReason.observe(getViewLifecycleOwner(), cameraFailReasonParseData -> {
                    dismissAllLoadingDialog();
                    // A camera-reported code is turned into text by FailCodeConverter under a
                    // warning title; a failure with no code shows the generic get-failed dialog
                    // and closes the screen.
                    if (cameraFailReasonParseData.hasFailCode) {
                        String show_title = getResources().getText(R.string.warning).toString();
                        String show_message = FailCodeConverter.toString(getResources(),cameraFailReasonParseData.failReason);
                        new MessageDialog(getActivity(), show_title, show_message)
                                .setCallback(response -> {
                                    if (cameraFailReasonParseData.failReason > 11) {

                                    }
                                }).show();
                    }
                    else {
                        showGetSettingFailDialog(()->finish());
                    }
                });
                viewModel.getCameraAwsRecordFail.observe(getViewLifecycleOwner(), b->{
                    dismissAllLoadingDialog();
                    showGetSettingFailDialog(()->finish());
                });
                viewModel.setCameraAwsRecordFail.observe(getViewLifecycleOwner(), b->{
                    dismissAllLoadingDialog();
                    // showDialogByString comes from the base fragment and runs finish once the
                    // dialog is answered.
                    showDialogByString(R.string.settings_updated_failed,()->finish());
                });



                binding.tbAws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setAwsStatus = isChecked;
                        // Example: the loaded value is true and the user switches it off, so false
                        // differs from true and update appears; switching it back on hides it
                        // again. INVISIBLE keeps update's layout space.
                        if (setAwsStatus != getAwsStatus) {
                            binding.update.setVisibility(View.VISIBLE);
                        } else {
                            binding.update.setVisibility(View.INVISIBLE);
                        }
                    }
                });


                binding.update.setOnClickListener(v-> {
                    // A value is sent only when it differs from the loaded one; otherwise update
                    // just closes the screen.
                    if (setAwsStatus != getAwsStatus) {
                        viewModel.setCameraAwsRecordStatus(cd.camId, cd.save_account, cd.save_password, setAwsStatus);
                    }
                    else
                        finish();
                });

                binding.cancel.setOnClickListener(v->{
                    if (setAwsStatus != getAwsStatus)
                        doAskSaveDialog();
                    else
                        finish();
                });


            }
            else {
                // The inflated view is still returned, with no listeners attached, while finish
                // closes the screen.
                Log.e(_TAG, "Error - CameraData is NULL");
                finish();
            }
        }
        else
        {
            Log.e(_TAG, "Error - bundle is NULL");
            finish();
        }
        return binding.getRoot();
    }



    private void doAskSaveDialog() {

        new AlertCustomDialog(getActivity())
                .setMessage(R.string.do_you_want_save)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The outcome is handled by the setCameraAwsRecordDone observer, which closes
                    // the screen, or by setCameraAwsRecordFail.
                    viewModel.setCameraAwsRecordStatus(cd.camId, cd.save_account, cd.save_password, setAwsStatus);
                }).setNegativeButton(R.string.no, (dialog, which) -> {
            finish();
        }).setCancelable(false).create().show();
    }

}
