package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.databinding.ActivityZwaveResetBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.ZwaveResetActivityViewModel;

/**
 * Resets the Z-Wave network of the selected gateway after the user confirms (opened from the
 * gateway's settings hub). Returns RESULT_OK after a reset.
 */
public class ZwaveResetActivity extends SVBaseActivity {

    private ActivityZwaveResetBinding binding;
    private ZwaveResetActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zwave_reset);
        viewModel = new ViewModelProvider(this).get(ZwaveResetActivityViewModel.class);
        binding.setViewModel(viewModel);

        binding.textView1.setText(R.string.zwave_reset_title);
        binding.autoBackupTitle.setText(R.string.zwave_reset_title);
        binding.updateBtn.setText(R.string.ok);
        binding.otherSettingsBack.setOnClickListener(v -> finish());
        binding.resetItem.setOnClickListener(v -> askReset());
        binding.updateBtn.setOnClickListener(v -> askReset());

        viewModel.getStateChangeEvent().observe(this, state -> {
            switch (state) {
                case RESETTING:
                    showLoadingDialog();
                    break;
                case SUCESS:
                    dismissLoadingDialog();
                    new AlertCustomDialog(this)
                            .setMessage(R.string.zwave_reset_done)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                setResult(RESULT_OK);
                                finish();
                            })
                            .setCancelButtonGone()
                            .create().show();
                    break;
                case FAIL:
                    dismissLoadingDialog();
                    new AlertCustomDialog(this)
                            .setMessage(R.string.zwave_operation_failed)
                            .setPositiveButton(R.string.ok, null)
                            .setCancelButtonGone()
                            .create().show();
                    break;
                default:
                    dismissLoadingDialog();
                    break;
            }
        });
    }

    private void askReset() {
        new AlertCustomDialog(this)
                .setTitle(R.string.zwave_reset_title)
                .setMessage(R.string.zwave_reset_ask)
                .setPositiveButton(R.string.yes, (dialog, which) -> viewModel.doReset())
                .setNegativeButton(R.string.no, null)
                .create().show();
    }
}
