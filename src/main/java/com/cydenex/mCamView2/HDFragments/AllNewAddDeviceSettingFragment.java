package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.BrandAndModel.ZwaveAddRemoveDeviceDialog;
import com.cydenex.viewmodel.AllNewAddDeviceSettingViewModel;

/**
 * The tablet form of AllNewAddDeviceSetting, started by BrandAndModelFragment with the same
 * arguments ("selectBrand", "modelName", "s2Code"). Reports Activity.RESULT_OK to the starting
 * fragment once the device is included and named.
 */
public class AllNewAddDeviceSettingFragment extends SVFragment {

    private AllNewAddDeviceSettingViewModel viewModel;

    public static AllNewAddDeviceSettingFragment newInstance(Bundle bundle) {
        AllNewAddDeviceSettingFragment fragment = new AllNewAddDeviceSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(AllNewAddDeviceSettingViewModel.class);
        if (savedInstanceState == null) {
            Bundle bundle = getFragmentBundle();
            new ZwaveAddRemoveDeviceDialog(getActivity(), viewModel, bundle.getString("selectBrand", ""),
                    bundle.getString("modelName", ""), bundle.getString("s2Code", ""),
                    new ZwaveAddRemoveDeviceDialog.Callback() {
                        @Override
                        public void onSuccess() {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFail() {
                            finish();
                        }
                    });
        }
        return setSVFragmentView(new FrameLayout(getActivity()));
    }
}
