package com.cydenex.mCamView2.s2Device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.HDFragments.AllNewAddDeviceSettingFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityS2DeviceAddingBinding;
import com.cydenex.viewmodel.S2DeviceAddingViewModel;

/**
 * The tablet form of S2DeviceAddingActivity, started by BrandAndModelFragment; the device is then
 * added by AllNewAddDeviceSettingFragment. Reports Activity.RESULT_OK to the starting fragment
 * when the device was added.
 */
public class S2DeviceAddingFragment extends SVFragment {
    private static final int ADD_DEVICE_REQUEST_CODE = 35;

    private ActivityS2DeviceAddingBinding binding;
    private S2DeviceAddingViewModel viewModel;

    public static S2DeviceAddingFragment newInstance(Bundle bundle) {
        S2DeviceAddingFragment fragment = new S2DeviceAddingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityS2DeviceAddingBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(S2DeviceAddingViewModel.class);
        Bundle arguments = getFragmentBundle();

        new S2KeyInPage(getActivity(), binding, viewModel, getViewLifecycleOwner());
        binding.cancel.setOnClickListener(v -> finish());
        viewModel.getStartS2AddingEvent().observe(getViewLifecycleOwner(), s2Code -> {
            Bundle bundle = new Bundle();
            bundle.putString("selectBrand", arguments.getString("selectBrand", ""));
            bundle.putString("modelName", arguments.getString("modelName", ""));
            bundle.putString("s2Code", s2Code);
            startFragmentForResult(R.id.rightFrameLayout, AllNewAddDeviceSettingFragment.newInstance(bundle), ADD_DEVICE_REQUEST_CODE);
        });
        return setSVFragmentView(binding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_DEVICE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
