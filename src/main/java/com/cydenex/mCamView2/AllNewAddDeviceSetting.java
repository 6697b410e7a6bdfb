package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.BrandAndModel.ZwaveAddRemoveDeviceDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.AllNewAddDeviceSettingViewModel;

/**
 * Adds a Z-Wave device of the brand and model chosen in BrandAndModelActivity (extras
 * "selectBrand", "modelName", and "s2Code" for an S2 device). Returns RESULT_OK once the device
 * is included and named; a cancelled or failed inclusion just closes the screen.
 */
public class AllNewAddDeviceSetting extends SVBaseActivity {

    private AllNewAddDeviceSettingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AllNewAddDeviceSettingViewModel.class);

        Bundle extra = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        new ZwaveAddRemoveDeviceDialog(this, viewModel, extra.getString("selectBrand", ""),
                extra.getString("modelName", ""), extra.getString("s2Code", ""),
                new ZwaveAddRemoveDeviceDialog.Callback() {
                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail() {
                        finish();
                    }
                });
    }
}
