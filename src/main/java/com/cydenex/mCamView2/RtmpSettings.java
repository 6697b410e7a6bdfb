/*
 * Activity that reads and writes a camera's RTMP streaming on/off state, URL and key. It first
 * gets admin credentials, taken from the passed CameraData when saved or else from an account
 * dialog, and asks the view model for the current settings. View model LiveData drives the rest: a
 * successful read fills the form, a read that fails with a reason is retried once after five
 * seconds, and a successful write closes the screen after five seconds. The update button appears
 * only once the user clicks the toggle or touches either text field.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.databinding.RtmpSettingsLayoutBinding;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.RtmpSettingsViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

public class RtmpSettings extends SVBaseActivity {
    RtmpSettingsLayoutBinding binding;
    RtmpSettingsViewModel viewModel;
    CameraInfo cameraInfo;
    /**
     * Allows one automatic retry per activity. The first fail-reason event clears it.
     */
    boolean tryAgain = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.rtmp_settings_layout);
        viewModel = new ViewModelProvider(this).get(RtmpSettingsViewModel.class);

        Bundle bundle = getIntent().getExtras();
        // The intent must carry CameraData under this key. Credentials typed into the dialog are
        // written into this object, which may later be returned as the result.
        CameraData cd = (CameraData) bundle.getSerializable("CameraData");
        // Saved credentials are used only when the account is non-empty and save_admin is nonzero.
        if (cd.save_account != null && !cd.save_account.equals("") && cd.save_admin != 0) {
            // use the saved account and password to get the rtmp info.
            showLoadingDialog();
            viewModel.getCameraRTMPStatus(cd.camId, cd.save_account, cd.save_password);
        } else {
            // open the account dialog
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard up for the dialog's text fields.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            new AccountDialog(binding.getRoot().getContext(), new AccountDialog.Callback() {
                @Override
                public void onPositiveButton(String account, String password) {
                    cd.save_account = account;
                    cd.save_password = password;
                    showLoadingDialog();
                    viewModel.getCameraRTMPStatus(cd.camId, cd.save_account, cd.save_password);
                }

                @Override
                public void onNegativeButton() {
                    finish();
                }
            }).createDialog().show();
        }

        binding.tbRtmp.setOnClickListener(view -> binding.update.setVisibility(View.VISIBLE));

        // Returning false leaves the touch unconsumed, so the field still takes focus and edits
        // normally.
        binding.urledit.editText.setOnTouchListener((view, motionEvent) -> {
            binding.update.setVisibility(View.VISIBLE);
            return false;
        });

        binding.keyedit.editText.setOnTouchListener((view, motionEvent) -> {
            binding.update.setVisibility(View.VISIBLE);
            return false;
        });

        binding.cancel.setOnClickListener(view -> finish());

        // INVISIBLE rather than GONE keeps the fields' space in the layout when streaming is off.
        binding.tbRtmp.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.keyLayout.setVisibility(View.VISIBLE);
                binding.urlLayout.setVisibility(View.VISIBLE);
            } else {
                binding.keyLayout.setVisibility(View.INVISIBLE);
                binding.urlLayout.setVisibility(View.INVISIBLE);
            }
        });

        binding.update.setOnClickListener(view -> {
            // A URL over 68 characters or a key over 32 is rejected with a message, and nothing is
            // sent. The URL is checked first, so a 69-character URL with a 40-character key shows
            // only the URL error.
            if (binding.urledit.getText().length() > 68) {
                String msg = getResources().getString(R.string.rtmp_url_size_error);
                MessageDialog messageDialog = new MessageDialog(RtmpSettings.this,"", msg);
                messageDialog.setCallback(result -> {

                });
                messageDialog.show();
            } else if (binding.keyedit.getText().length() > 32) {
                String msg = getResources().getString(R.string.rtmp_key_size_error);
                MessageDialog messageDialog = new MessageDialog(RtmpSettings.this,"", msg);
                messageDialog.setCallback(result -> {

                });
                messageDialog.show();
            } else {
                // Form values are copied into the view model before the write, which uses the same
                // credentials as the read.
                showLoadingDialog();
                viewModel.setStatus(binding.tbRtmp.isChecked());
                viewModel.setUrl(binding.urledit.getText());
                viewModel.setKey(binding.keyedit.getText());
                viewModel.setCameraRtmpStatus(cd.camId, cd.save_account, cd.save_password);
            }
        });

        // The fields are always refreshed from the view model. This handler only shows the layouts
        // when status is on; the off case relies on the toggle's own listener.
        viewModel.getCameraRtmpDone.observe(this, binded -> {
            dismissAllLoadingDialog();
            binding.tbRtmp.setChecked(viewModel.isStatus());
            binding.urledit.setText(viewModel.getUrl());
            binding.keyedit.setText(viewModel.getKey());
            if (viewModel.isStatus()) {
                binding.keyLayout.setVisibility(View.VISIBLE);
                binding.urlLayout.setVisibility(View.VISIBLE);
            }

            // Only when save_admin equals 1 are the credentials stored and the CameraData returned
            // with RESULT_OK.
            if (cd.save_admin == 1) {
                viewModel.updateAdminDataByCamId(cd.camId, cd.save_account, cd.save_password);

                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("CameraData", cd);
                Intent intent1 = new Intent();
                intent1.putExtras(bundle1);
                setResult(Activity.RESULT_OK, intent1);
            }

        });

        viewModel.getCameraRtmpFail.observe(this, binded -> {
            dismissAllLoadingDialog();
            // A plain read failure passes finish as the follow-up action of the failure dialog.
            showGetSettingFailDialog(this::finish);
        });

        viewModel.getCameraRtmpFailReason.observe(this, cameraFailReasonParseData -> {
            // On the first failure the read is sent again after 5000 ms with the same credentials,
            // and the loading dialog stays up. Later failures show the mapped fail code, or the
            // generic failure dialog when no code is given.
            if (tryAgain) {
                tryAgain = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.getCameraRTMPStatus(cd.camId, cd.save_account, cd.save_password);
                    }
                }, 5000);
            } else {
                dismissAllLoadingDialog();
                if (cameraFailReasonParseData.hasFailCode) {
                    String title = getResources().getText(R.string.warning).toString();
                    String msg = FailCodeConverter.toString(getResources(), cameraFailReasonParseData.failReason);
                    MessageDialog messageDialog = new MessageDialog(RtmpSettings.this, title, msg);
                    messageDialog.setCallback(result -> {
                        if (cameraFailReasonParseData.failReason <= 11) {
                            return;
                        }

                        switch (cameraFailReasonParseData.failReason) {

                        }
                    });
                    messageDialog.show();
                } else {
                    showGetSettingFailDialog(this::finish);
                }
            }
        });

        viewModel.setCameraRtmpDone.observe(this, binded -> {
            // After a successful write it waits five seconds before closing, and the loading
            // dialog stays visible until then.
            new Handler().postDelayed(() -> {
                dismissAllLoadingDialog();
                finish();
            }, 5000);
        });
    }
}
