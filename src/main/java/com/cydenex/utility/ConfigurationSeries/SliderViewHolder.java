/*
 * Binds one configuration row as a tick slider whose ticks are the parameter's preset labels. The
 * thumb is placed on the tick of the current value. Releasing the thumb sends the preset value at
 * the last reported tick through the view model. The thumb index lives in a field that bind and
 * the seek listener share. The help dialog and the title resolve string resources by key, and fall
 * back to a placeholder string when a key is not defined.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ConfigurationSilderItemBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.viewmodel.ZwaveEventListViewModel;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class SliderViewHolder extends RecyclerView.ViewHolder {
    private ConfigurationSilderItemBinding binding;
    String TAG = "SliderViewHolder";
    String modelName = "";
    /**
     * Tick index of the thumb. bind sets it and each seek event updates it. On release it is used
     * as the index into the preset values.
     */
    int thumbPosition = 0;

    public SliderViewHolder(ConfigurationSilderItemBinding binding, String modelName) {
        super(binding.getRoot());
        this.binding = binding;
        this.modelName = modelName;
    }

    public void bind(ConfigurationData configurationData, ZwaveEventListViewModel viewModel) {

        if (configurationData.getHasHelp() == 0)
            binding.question.setVisibility(View.INVISIBLE);
        else {
            binding.question.setVisibility(View.VISIBLE);
            binding.question.setOnClickListener((View view) -> {
                LogUtils.e("jdoe", "question click");
                int id = getValueStringByKeyString(binding.getRoot().getContext(), "abus_help_" + modelName.toLowerCase() + "_" + configurationData.getParameter());
                AlertCustomDialog dialog = new AlertCustomDialog(binding.getRoot().getContext());
                dialog.setMessage(id);
                dialog.setCancelable(true);
                dialog.setCancelButtonGone();
                dialog.setPositiveButton(R.string.ok, (d, w) -> {
                });
                dialog.create();
                if (id > 0)
                    dialog.show();
            });
        }

        // Tick labels and tick count come from the same array, so there is one tick per label. The
        // values array is indexed by the same tick position when a value is sent.
        binding.indicatorSeekBar.customTickTexts(configurationData.getPreFixString());
        binding.indicatorSeekBar.setTickCount(configurationData.getPreFixString().length);
        // The thumb indicator shows the label of the current tick instead of a number.
        binding.indicatorSeekBar.setIndicatorTextFormat("${TICK_TEXT}");

        // -1 when the current value is not among the presets.
        int positionValue = findIndex(configurationData.getPreFixValue(), configurationData.getCurrentValue());
        int countOfPreFixValue = Math.max(1, configurationData.getPreFixValue().length - 1);
        // Maps the index onto 0..100, e.g. index 2 of 5 values gives 2 * 100 / 4 = 50. With one
        // preset value the divisor is kept at 1 so the single tick maps to 0.
        binding.indicatorSeekBar.setProgress(positionValue * 100 / countOfPreFixValue);
        // Clamped to 0, so when the current value is missing from the presets, a release without
        // any seek sends the first preset.
        thumbPosition = Math.max(0, positionValue);

        binding.parameterName.setText(getValueStringByKeyString(binding.getRoot().getContext(), "abus_config_" + configurationData.getTitleString()));

        LogUtils.e("jdoe", "Parameter = " + configurationData.getParameter() + " Value position = " + positionValue + " Value count = " + countOfPreFixValue + " seekbar setProgres = " + positionValue * 100 / countOfPreFixValue + " hasHelp = " + configurationData.getHasHelp());

        binding.indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only the last reported tick is kept; stopping the touch without any seek event
                // sends the value at the previously stored position, starting from the bound value's tick.
                thumbPosition = seekParams.thumbPosition;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtils.e("jdoe", "thumbPosition: " + thumbPosition);
                // Tick positions run from 0 to tick count minus 1, so this lines up with the
                // preset values when that array has as many entries as there are labels.
                int value = configurationData.getPreFixValue()[thumbPosition];
                ConfigurationDataSet set = new ConfigurationDataSet(configurationData, value);
                viewModel.doSendConfigurationDataSet(set);

            }
        });
    }

    /**
     * Linear search that returns the first index whose element equals t. Returns -1 for a null
     * array or no match. With duplicates, the earliest position wins.
     */
    private int findIndex(int[] arr, int t) {
        if (arr == null) {
            return -1;
        }
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            if (arr[i] == t) {
                return i;
            }
        }
        return -1;
    }

    private int getValueStringByKeyString(Context context, String key) {
        LogUtils.d(TAG, "getValueStringByKeyString = " + key);
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // Missing keys map to the null_string resource, so callers such as setText and setMessage
        // always get a resource id, never 0.
        return (id == 0) ? R.string.null_string : id;
    }
}
