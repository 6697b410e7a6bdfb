/*
 * Draws one schedule row from the detail view model's list of set points: its start time, mode
 * icon, mode name and temperature, and whether the delete icon or the forward arrow shows. Preset
 * modes take their temperature from the schedule-wide house-mode array, while the manual mode uses
 * the row's own value. Taps are passed to the view model, which owns the list and the delete-mode
 * flag.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ScheduleTimeItemBinding;
import com.cydenex.viewmodel.RoomScheduleDetailViewModel;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

public class ScheduleTimesViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are the same mode codes as on the select-time page; rows are matched against the set
     * point's house mode read as an unsigned byte.
     */
    private static final int THERMOSTAT_HOME = 1;
    private static final int THERMOSTAT_SLEEP = 2;
    private static final int THERMOSTAT_AWAY = 4;
    private static final int THERMOSTAT_WAKE = 8;
    private static final int THERMOSTAT_CUSTOM = 255;

    /**
     * Kept so that bind can reach the row's views each time the holder is recycled for another
     * position.
     */
    private ScheduleTimeItemBinding binding;

    public ScheduleTimesViewHolder(@NonNull ScheduleTimeItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }

    public void bind(RoomScheduleDetailViewModel viewModel, int position) {

        // Only the last row shows endTimeLayout; the else branch hides it again when a holder that
        // last showed the final row is reused higher up.
        if (position == (viewModel.getUsefulScheduleTime().size() - 1)) {
            binding.endTimeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.endTimeLayout.setVisibility(View.GONE);
        }

        binding.scheduleTime.setText(parseTimeString(viewModel, position));
        binding.modeTypeImage.setBackgroundResource(parseModeType(viewModel, position));
        binding.scheduleModeType.setText(parseModeTypeToString(viewModel, position));
        binding.scheduleTemperature.setText(parseTemperatureValue(viewModel, position));

        // In delete mode every row offers deletion, except when a single slot remains and it is
        // Home, which keeps its forward arrow. Outside delete mode no row shows the delete icon.
        // The arrow uses INVISIBLE to hold its space, while the delete icon uses GONE to leave the
        // layout.
        if (viewModel.isDeleteMode()) {
            if (viewModel.getUsefulScheduleTime().size() == 1) {
                SetPointInfo setPointInfo = viewModel.getUsefulScheduleTime().get(0);
                if (setPointInfo.getHouseMode() != THERMOSTAT_HOME) {
                    binding.deleteImage.setVisibility(View.VISIBLE);
                    binding.icForward.setVisibility(View.INVISIBLE);
                } else {
                    binding.deleteImage.setVisibility(View.GONE);
                    binding.icForward.setVisibility(View.VISIBLE);
                }
            } else {
                binding.deleteImage.setVisibility(View.VISIBLE);
                binding.icForward.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.deleteImage.setVisibility(View.GONE);
            binding.icForward.setVisibility(View.VISIBLE);
        }

        // Both listeners capture the position passed to this bind and are replaced on every bind,
        // so a recycled holder acts on the row it currently shows.
        binding.deleteImage.setOnClickListener(v -> viewModel.deleteSelectTime(position));
        binding.detailLayout.setOnClickListener(v -> viewModel.setSelectedSetPointInfoForEditMode(viewModel.getUsefulScheduleTime().get(position)));
    }

    /**
     * The first row always reads 00:00 whatever its stored time; later rows are zero-padded HH:mm,
     * and a position past the end of the list gives an empty string.
     */
    private String parseTimeString(RoomScheduleDetailViewModel viewModel, int position) {

        if (position == 0) {
            return "00:00";
        }

        if (position < viewModel.getUsefulScheduleTime().size()) {
            SetPointInfo info = viewModel.getUsefulScheduleTime().get(position);
            String startHour = "";
            // Hour 7 with minute 0 produces 07:00, while hour 18 with minute 30 produces 18:30.
            if (info.getHour() < 10) {
                startHour += "0" + String.valueOf((info.getHour() & 0xff)) + ":";
            } else {
                startHour += String.valueOf((info.getHour() & 0xff)) + ":";
            }
            if (info.getMin() < 10) {
                startHour += "0" + String.valueOf((info.getMin() & 0xff));
            } else {
                startHour += String.valueOf((info.getMin() & 0xff));
            }

            return startHour;
        }

        return "";
    }

    private int parseModeType(RoomScheduleDetailViewModel viewModel, int position) {
        int returnResource = R.drawable.empty_icon;  //If have any impossible execution, Show empty item
        //each type can use int drawable to display it's mode,
        // but for increasing readability, use reference constant
        SetPointInfo info = viewModel.getUsefulScheduleTime().get(position);
        // Masking makes the manual code match 255 even when the byte is stored as -1.
        switch (info.getHouseMode() & 0xff) {
            case THERMOSTAT_HOME:
                returnResource = R.drawable.thermostat_home;
                break;
            case THERMOSTAT_SLEEP:
                returnResource = R.drawable.thermostat_sleep;
                break;
            case THERMOSTAT_AWAY:
                returnResource = R.drawable.thermostat_away;
                break;
            case THERMOSTAT_WAKE:
                returnResource = R.drawable.thermostat_wake;
                break;
            case THERMOSTAT_CUSTOM:
                returnResource = R.drawable.thermostat_custom;
                break;
            default:
        }
        return returnResource;
    }

    /**
     * An unknown mode code yields an empty name, leaving the text view blank.
     */
    private String parseModeTypeToString(RoomScheduleDetailViewModel viewModel, int position) {
        String modeString = "";
        SetPointInfo info = viewModel.getUsefulScheduleTime().get(position);
        switch (info.getHouseMode() & 0xff) {
            case THERMOSTAT_HOME:
                modeString = binding.getRoot().getContext().getResources().getString(R.string.show_house_mode_history_home);
                break;
            case THERMOSTAT_SLEEP:
                modeString = binding.getRoot().getContext().getResources().getString(R.string.show_house_mode_history_sleep);
                break;
            case THERMOSTAT_AWAY:
                modeString = binding.getRoot().getContext().getResources().getString(R.string.show_house_mode_history_away);
                break;
            case THERMOSTAT_WAKE:
                modeString = binding.getRoot().getContext().getResources().getString(R.string.show_house_mode_history_wake);
                break;
            case THERMOSTAT_CUSTOM:
                modeString = binding.getRoot().getContext().getResources().getString(R.string.manual_setting);
                break;
            default:
        }
        return modeString;
    }

    /**
     * A Home row with houseMode[0] equal to 22 and scale 0 shows 22°C. A manual row shows its own
     * byte, for example 72°F for scale 1. An unknown code shows 0 followed by the unit.
     */
    private String parseTemperatureValue(RoomScheduleDetailViewModel viewModel, int position) {
        //data has all mode and scales information, use it to calculate temperature
        ThermostatScheduleInfo scheduleInfo = viewModel.getScheduleInfo();
        SetPointInfo info = viewModel.getUsefulScheduleTime().get(position);
        String temperatureValueString = "";
        switch (info.getHouseMode() & 0xff) {
            case THERMOSTAT_HOME:
                temperatureValueString += String.valueOf(scheduleInfo.getHouseMode()[0] & 0xff);
                break;
            case THERMOSTAT_SLEEP:
                temperatureValueString += String.valueOf(scheduleInfo.getHouseMode()[1] & 0xff);
                break;
            case THERMOSTAT_AWAY:
                temperatureValueString += String.valueOf(scheduleInfo.getHouseMode()[2] & 0xff);
                break;
            case THERMOSTAT_WAKE:
                temperatureValueString += String.valueOf(scheduleInfo.getHouseMode()[3] & 0xff);
                break;
            case THERMOSTAT_CUSTOM:
                temperatureValueString += String.valueOf(info.getTemperature() & 0xff);
                break;
            default:
                //unknown mode
                temperatureValueString += "0";
                break;
        }

        // Scale 0 means Celsius, and any other value is shown as Fahrenheit.
        if (scheduleInfo.getTemperatureScale() == 0) {
            temperatureValueString += "°C";
        } else {
            temperatureValueString += "°F";
        }
        return temperatureValueString;
    }

}
