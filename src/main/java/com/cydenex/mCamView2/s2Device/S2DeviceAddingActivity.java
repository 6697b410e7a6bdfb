package com.cydenex.mCamView2.s2Device;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.AllNewAddDeviceSetting;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityS2DeviceAddingBinding;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.S2DeviceAddingViewModel;

/**
 * Adding an S2 device: the user keys in the PIN of the device key or scans its QR code, then the
 * device is added by AllNewAddDeviceSetting with that code ("s2Code"). Returns RESULT_OK to
 * BrandAndModelActivity when the device was added.
 */
public class S2DeviceAddingActivity extends SVBaseActivity {
    private static final int ADD_DEVICE_REQUEST_CODE = 35;

    private ActivityS2DeviceAddingBinding binding;
    private S2DeviceAddingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s2_device_adding);
        viewModel = new ViewModelProvider(this).get(S2DeviceAddingViewModel.class);
        Bundle extra = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        new S2KeyInPage(this, binding, viewModel, this);
        binding.cancel.setOnClickListener(v -> finish());
        viewModel.getStartS2AddingEvent().observe(this, s2Code -> {
            Intent intent = new Intent(this, AllNewAddDeviceSetting.class);
            intent.putExtra("selectBrand", extra.getString("selectBrand", ""));
            intent.putExtra("modelName", extra.getString("modelName", ""));
            intent.putExtra("s2Code", s2Code);
            startActivityForResult(intent, ADD_DEVICE_REQUEST_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_DEVICE_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
