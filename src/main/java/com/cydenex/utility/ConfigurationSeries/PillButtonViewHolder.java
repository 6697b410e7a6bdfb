/*
 * Binds one configuration row as a pair of toggle buttons, each standing for one preset value of a
 * parameter. Pressing a button wraps its preset in a ConfigurationDataSet and hands it to the view
 * model to send. With a single preset, only the first button is shown and it is checked. The help
 * icon and the parameter title both resolve string resources at run time, using keys built from
 * the model name, the parameter number and the title string.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ConfigurationPillButtonItemBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

public class PillButtonViewHolder extends RecyclerView.ViewHolder {
    private ConfigurationPillButtonItemBinding binding;
    String TAG = "PillButtonViewHolder";
    /**
     * Lower-cased when the help key is built, so one model name selects the help strings for every
     * parameter row. It must not be null by the time the help icon is clicked.
     */
    private String modelName = "";

    public PillButtonViewHolder(ConfigurationPillButtonItemBinding binding, String modelName) {
        super(binding.getRoot());
        this.binding = binding;
        this.modelName = modelName;
    }

    public void bind(ConfigurationData data, ZwaveEventListViewModel viewModel) {
        LogUtils.e("jdoe", "Parameter = " + data.getParameter() + " hasHelp = " + data.getHasHelp());

        // The on and off labels are the same, so the text does not change with the checked state.
        // The label array needs one entry, and a second one when there are two preset values.
        binding.button1.setTextOff(data.getPreFixString()[0]);
        binding.button1.setTextOn(data.getPreFixString()[0]);

        if (data.getHasHelp() == 0)
            binding.question.setVisibility(View.INVISIBLE);
        else {
            binding.question.setVisibility(View.VISIBLE);
            binding.question.setOnClickListener((View view) -> {
                // For model name "AB" and parameter 7, the key is "abus_help_ab_7". getIdentifier
                // returns 0 when no string resource has that name.
                int id = getValueStringByKeyString(binding.getRoot().getContext(), "abus_help_" + modelName.toLowerCase() + "_" + data.getParameter());
                AlertCustomDialog dialog = new AlertCustomDialog(binding.getRoot().getContext());
                dialog.setMessage(id);
                dialog.setCancelable(true);
                dialog.setCancelButtonGone();
                dialog.setPositiveButton(R.string.ok, (d, w) -> {
                });
                dialog.create();
                // The dialog is always built, but it is shown only when a help string was found;
                // an id of 0 means none.
                if (id>0)
                    dialog.show();
            });
        }

        // With a single preset value the row has only one state. The second button is hidden and
        // the first is forced on, without looking at the current value.
        if (data.getPreFixValue().length == 1) {
            binding.button2.setVisibility(View.GONE);
            binding.button1.setChecked(true);
        } else {
            binding.button2.setVisibility(View.VISIBLE);
            binding.button2.setTextOff(data.getPreFixString()[1]);
            binding.button2.setTextOn(data.getPreFixString()[1]);

            // Clicking sends the second preset value. This listener does not itself change which
            // button is checked.
            binding.button2.setOnClickListener((View v) -> {
                ConfigurationDataSet set = new ConfigurationDataSet(data, data.getPreFixValue()[1]);
                viewModel.doSendConfigurationDataSet(set);
            });

            // The current value is compared with the two preset values; any other value falls
            // back to the default value, where the first preset checks button1 and anything else
            // checks button2.
            if (data.getCurrentValue() == data.getPreFixValue()[0]) {
                binding.button1.setChecked(true);
                binding.button2.setChecked(false);
            } else if (data.getCurrentValue() == data.getPreFixValue()[1]) {
                binding.button1.setChecked(false);
                binding.button2.setChecked(true);
            } else {
                if (data.getDefaultValue() == data.getPreFixValue()[0]) {
                    binding.button1.setChecked(true);
                    binding.button2.setChecked(false);
                } else {
                    binding.button1.setChecked(false);
                    binding.button2.setChecked(true);
                }
            }

        }

        // Set after the branch, so it applies in both the one-preset and the two-preset case.
        binding.button1.setOnClickListener((View v) -> {
            ConfigurationDataSet set = new ConfigurationDataSet(data, data.getPreFixValue()[0]);
            viewModel.doSendConfigurationDataSet(set);
        });

        // The title key is "abus_config_" plus the title string. It is resolved the same way as
        // the help key.
        binding.parameterName.setText(getValueStringByKeyString(binding.getRoot().getContext(), "abus_config_" + data.getTitleString()));

    }

    /**
     * Looks up a string resource id by name in the app's own package. Returns 0 when that name is
     * not defined.
     */
    private int getValueStringByKeyString(Context context, String key) {
        LogUtils.d(TAG, "getValueStringByKeyString = " + key);
        return context.getResources().getIdentifier(key, "string", context.getPackageName());
    }
}
