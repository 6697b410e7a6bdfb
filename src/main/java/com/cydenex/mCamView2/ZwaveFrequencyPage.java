package com.cydenex.mCamView2;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.databinding.ZwaveFrequencyPageBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.ZwaveFrequencyViewModel;
import com.cydenex.viewmodel.ZwaveFrequencyViewModel.FrequencyCode;

/**
 * The Z-Wave RF frequency (region) of the selected gateway: reads it when opened, lists every
 * region with its frequencies, and sets the one the user picks.
 */
public class ZwaveFrequencyPage extends SVBaseActivity {

    private ZwaveFrequencyPageBinding binding;
    private ZwaveFrequencyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.zwave_frequency_page);
        viewModel = new ViewModelProvider(this).get(ZwaveFrequencyViewModel.class);

        binding.textView1.setText(R.string.frequency);
        binding.updateBtn.setText(R.string.ok);
        for (FrequencyCode code : FrequencyCode.values()) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(View.generateViewId());
            radioButton.setText(code.name() + code.getFrequency());
            radioButton.setTag(code);
            binding.frequencyGroup.addView(radioButton);
        }
        binding.frequencyGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            if (checked != null) {
                viewModel.setSetupCountryCode((FrequencyCode) checked.getTag());
            }
        });
        binding.otherSettingsBack.setOnClickListener(v -> finish());
        binding.updateBtn.setOnClickListener(v -> viewModel.setFrequencySettings());

        viewModel.stateChangeEvent.observe(this, state -> {
            switch (state) {
                case GETTING:
                case SETTING:
                    showLoadingDialog();
                    break;
                case GET_SUCCESS:
                    dismissLoadingDialog();
                    binding.frequencyGroup.findViewWithTag(viewModel.getCountryCode()).performClick();
                    break;
                case GET_FAIL:
                    dismissLoadingDialog();
                    showMessage(R.string.get_zwave_info_failed);
                    break;
                case SET_SUCCESS:
                    dismissLoadingDialog();
                    showMessage(R.string.success);
                    break;
                case SET_FAIL:
                    dismissLoadingDialog();
                    showMessage(R.string.set_zwave_failed);
                    break;
                default:
                    break;
            }
        });
        viewModel.getFrequencySettings();
    }

    private void showMessage(int message) {
        new AlertCustomDialog(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }
}
