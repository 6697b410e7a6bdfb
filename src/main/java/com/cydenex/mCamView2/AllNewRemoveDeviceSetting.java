package com.cydenex.mCamView2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.BrandAndModel.ZwaveAddRemoveDeviceDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.AllNewRemoveDeviceSettingViewModel;

/**
 * Removes a Z-Wave device of the brand and model chosen in BrandAndModelActivity (extras
 * "selectBrand", "modelName"). Returns RESULT_OK once the device has left the network; a cancelled
 * or failed exclusion just closes the screen.
 */
public class AllNewRemoveDeviceSetting extends SVBaseActivity {

    private AllNewRemoveDeviceSettingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AllNewRemoveDeviceSettingViewModel.class);

        Bundle extra = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        new ZwaveAddRemoveDeviceDialog(this, viewModel, extra.getString("selectBrand", ""),
                extra.getString("modelName", ""), new ZwaveAddRemoveDeviceDialog.Callback() {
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
