/*
 * Fragment that lists the Z-Wave configuration parameters for one model and reacts to the results
 * of configuration requests. It shares a ZwaveEventListViewModel with its target fragment, so the
 * target must be set before the view is created. LiveData observers on that view model drive a
 * loading dialog, refresh the list, and show warnings for parse and socket failures. A separate
 * button opens a ConfigurationPanel for the selected device.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ConfigurationSettingListBinding;
import com.cydenex.utility.ConfigurationPanel;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LinearLayoutManagerWrapper;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

public class ConfigurationSettingListPage extends SVFragment {
    ConfigurationSettingListBinding binding;
    ZwaveEventListViewModel viewModel;
    String modelName;
    @Override
    public void onBackPressed() {
        // finish runs before the base class handles the back press.
        finish();
        super.onBackPressed();
    }

    public ConfigurationSettingListPage(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.configuration_setting_list, container, false);
        // This must happen before initConfigurationList, because the adapter is built with this
        // view model.
        viewModel = new ViewModelProvider(getTargetFragment()).get(ZwaveEventListViewModel.class);

        initConfigurationList();

        binding.cancel.setOnClickListener((view)  -> {
            finish();
        });

        binding.configurationBtn.setOnClickListener((view)  -> {
            InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is toggled before the configuration dialog is created.
            inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            ConfigurationPanel mPanel = new ConfigurationPanel(binding.getRoot().getContext(), R.style.CustomProgressDialog, viewModel.getSelectDeviceInfoFromRealm());
            mPanel.createConfigurationDialog();
        });

        // The list is refreshed only when loading ends, so rows show the values that have just
        // been loaded.
        viewModel.getShowLoadingDialog().observe(getViewLifecycleOwner(),bool->{
            if (bool) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });

        viewModel.getSetConfigurationParseFailEvent().observe(getViewLifecycleOwner(),(failData)->{
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            // Setting loading to false also runs the loading observer, which dismisses the dialog
            // and refreshes the list again.
            viewModel.getShowLoadingDialog().setValue(false);
            String mTitle = binding.recyclerView.getContext().getResources().getText(R.string.warning).toString();
            // The failure code from the event is turned into a localized message for the warning
            // dialog.
            String mMessage = FailCodeConverter.toString(binding.recyclerView.getContext().getResources(), failData.failReason);
            new AlertCustomDialog(binding.recyclerView.getContext())
                    .setTitle(mTitle)
                    .setMessage(mMessage)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                    })
                    .setCancelButtonGone().create().show();
        });

        // Unlike the parse-failure path, this path does not reset the loading flag.
        viewModel.getSetConfigurationScoketFailEvent().observe(getViewLifecycleOwner(),(bool)->{
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            String mTitle = binding.recyclerView.getContext().getResources().getText(R.string.warning).toString();
            new AlertCustomDialog(binding.recyclerView.getContext())
                    .setTitle(mTitle)
                    .setMessage(R.string.get_settings_failed)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                    })
                    .setCancelButtonGone().create().show();
        });

        viewModel.getSetConfigurationDoneEvent().observe(getViewLifecycleOwner(), (bool) -> {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });

        // A clickable root consumes taps on its empty areas, so they do not reach views beneath
        // this fragment.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    private void initConfigurationList() {
        ((DefaultItemAnimator)binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        binding.recyclerView.setAdapter(new ConfigurationSettingListAdapter(viewModel, modelName));
    }
}
