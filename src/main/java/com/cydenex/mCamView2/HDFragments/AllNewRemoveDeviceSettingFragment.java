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
import com.cydenex.viewmodel.AllNewRemoveDeviceSettingViewModel;

/**
 * The tablet form of AllNewRemoveDeviceSetting, started by BrandAndModelFragment with the same
 * arguments ("selectBrand", "modelName"). Reports Activity.RESULT_OK to the starting
 * fragment once the device has left the network.
 */
public class AllNewRemoveDeviceSettingFragment extends SVFragment {

    private AllNewRemoveDeviceSettingViewModel viewModel;

    public static AllNewRemoveDeviceSettingFragment newInstance(Bundle bundle) {
        AllNewRemoveDeviceSettingFragment fragment = new AllNewRemoveDeviceSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(AllNewRemoveDeviceSettingViewModel.class);
        if (savedInstanceState == null) {
            Bundle bundle = getFragmentBundle();
            new ZwaveAddRemoveDeviceDialog(getActivity(), viewModel, bundle.getString("selectBrand", ""),
                    bundle.getString("modelName", ""), new ZwaveAddRemoveDeviceDialog.Callback() {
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
