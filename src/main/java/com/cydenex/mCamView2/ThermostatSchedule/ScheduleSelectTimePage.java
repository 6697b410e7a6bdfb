/*
 * Screen for adding or editing one schedule time slot: a start and end time, one of five
 * thermostat modes, and, for the manual mode, a custom temperature. All state lives in a
 * RoomScheduleSelectTimeViewModel obtained in onCreateView. Click handlers write the user's
 * choices into it, and the init and select methods redraw the views from it. In add mode the start
 * and end are first seeded from the current clock time, snapped to quarter-hours, before any text
 * is drawn. Pressing update runs the view model's checks in order and then calls
 * updateSetInfoData; the finish event from that call sets an OK result and closes the page.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ScheduleSelectTimeLayoutBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.viewmodel.RoomScheduleSelectTimeViewModel;

import java.util.Date;

public class ScheduleSelectTimePage extends SVFragment {

    /**
     * Mode codes are handed to the view model and compared with its selected mode; the four preset
     * codes also choose indices 0 to 3 of the schedule's house-mode byte array in
     * parseTemperature.
     */
    private static final int THERMOSTAT_HOME = 1;
    private static final int THERMOSTAT_SLEEP = 2;
    private static final int THERMOSTAT_AWAY = 4;
    private static final int THERMOSTAT_WAKE = 8;
    private static final int THERMOSTAT_CUSTOM = 255;

    /**
     * Both fields are set in onCreateView, and most helpers and listeners read them, so none of
     * those may run before it.
     */
    private RoomScheduleSelectTimeViewModel viewModel;
    private ScheduleSelectTimeLayoutBinding binding;


    /**
     * Arguments are attached through setArguments rather than a constructor, so the framework can
     * rebuild the fragment with the same bundle.
     */
    public static ScheduleSelectTimePage newInstance(Bundle b) {
        ScheduleSelectTimePage scheduleSelectTimePage = new ScheduleSelectTimePage();
        scheduleSelectTimePage.setArguments(b);
        return scheduleSelectTimePage;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ScheduleSelectTimeLayoutBinding.inflate(inflater);

        viewModel = new ViewModelProvider(this).get(RoomScheduleSelectTimeViewModel.class);

        // Edit mode keeps the start and end already held by the view model and only changes the
        // title; add mode seeds them from the present time.
        if (viewModel.getMode() == RoomScheduleSelectTimeViewModel.MODE.EDITMODE) {
            binding.titleTextView.setText(R.string.edit_time_slot);
        } else {
            //init data
            Date startAndEndDate = new Date();
            // Date.getHours and getMinutes read local clock time, so the proposed slot starts near
            // the moment the page opens.
            viewModel.setStartHour(startAndEndDate.getHours());

            viewModel.setStartMin(startAndEndDate.getMinutes());

            // Snaps the minute to a quarter: 1 to 15 becomes 15, 16 to 30 becomes 30, 31 to 59
            // becomes 45, and exactly 0 stays 0. For example, 10:07 becomes 10:15 and 10:50
            // becomes 10:45.
            if (viewModel.getStartMin() > 0 && viewModel.getStartMin() <= 15) {
                viewModel.setStartMin(15);
            } else if (viewModel.getStartMin() > 15 && viewModel.getStartMin() <= 30) {
                viewModel.setStartMin(30);
            } else if (viewModel.getStartMin() > 30 && viewModel.getStartMin() <= 45) {
                viewModel.setStartMin(45);
            } else if (viewModel.getStartMin() > 45 && viewModel.getStartMin() <= 59) {
                viewModel.setStartMin(45);
            } else {
                viewModel.setStartMin(0);
            }

            // The end defaults to the next quarter after the snapped start, in the same hour
            // unless the start is :45, which rolls the end to minute 0 of the following hour;
            // 10:15 gives 10:30 and 10:45 gives 11:00.
            viewModel.setEndHour(viewModel.getStartHour());

            if (viewModel.getStartMin() >= 0 && viewModel.getStartMin() < 15) {
                viewModel.setEndMin(15);
            } else if (viewModel.getStartMin() >= 15 && viewModel.getStartMin() < 30) {
                viewModel.setEndMin(30);
            } else if (viewModel.getStartMin() >= 30 && viewModel.getStartMin() < 45) {
                viewModel.setEndMin(45);
            } else if (viewModel.getStartMin() >= 45 && viewModel.getStartMin() <= 59) {
                viewModel.setEndHour(viewModel.getStartHour() + 1);
                viewModel.setEndMin(0);
            } else {
                viewModel.setEndMin(0);
            }

        }

        // initTimesText must run after the seeding above so the labels show the snapped times
        // rather than whatever the view model held before.
        initClickListener();
        initTimesText();
        initModesTemperatureValues();
        selectModesUI();
        initManualSettingTemperature(); //Initial manual temperature
        initObserverEvents();
        // A clickable root consumes taps on empty areas of the page, so they are not delivered to
        // views behind it.
        binding.getRoot().setClickable(true);

        return binding.getRoot();
    }

    /**
     * Redraws the manual temperature label from the view model, first lifting a value below the
     * scale's floor to a default: under 10 becomes 24 for scale 0 (Celsius), and under 50 becomes
     * 75 for any other scale. It also runs after each plus or minus tap, so the same floor check
     * applies on every change.
     */
    private void initManualSettingTemperature() {
        if (viewModel.getThermostatScheduleInfo().getTemperatureScale() == 0) {
            if(viewModel.getSetTemperature() < 10){
                viewModel.setSetTemperature(24);
            }
            binding.manualTemperatureValue.setText(String.valueOf(viewModel.getSetTemperature()) + "°C");
        } else {
            if(viewModel.getSetTemperature() < 50){
                viewModel.setSetTemperature(75);
            }
            binding.manualTemperatureValue.setText(String.valueOf(viewModel.getSetTemperature()) + "°F");
        }
    }

    private void initObserverEvents() {
        // The refresh event redraws the mode check marks and reveals the update button, so a mode
        // change reported by the view model is both shown and ready to submit.
        viewModel.getDoRefreshUIEvent().observe(getViewLifecycleOwner(), event -> {
            binding.updateBtn.setVisibility(View.VISIBLE);
            selectModesUI();
        });

        // Fires after updateSetInfoData completes; only here does the page call setResult with
        // RESULT_OK before closing, while backBt closes without calling setResult.
        viewModel.getUpdateDataInfoFinishEvent().observe(getViewLifecycleOwner(), event -> {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        });
    }

    private void initClickListener() {
        binding.backBt.setOnClickListener(v -> {
            finish();
        });

        // The checks run in a fixed order and stop at the first failure, each with its own dialog:
        // checkTimesLogic, then checkSelectedMode, then canSetData. Only when all three pass is
        // updateSetInfoData called.
        binding.updateBtn.setOnClickListener(v -> {
            if (viewModel.checkTimesLogic()) {
                if (viewModel.checkSelectedMode()) {
                    if (viewModel.canSetData()) {
                        viewModel.updateSetInfoData();
                    } else {
                        showAddTooMuchDialog();
                    }
                } else {
                    showNotSelectThermostatModeDialog();
                }
            } else {
                showTimeErrorDialog();
            }
        });


        // Each picker opens on the value the view model currently holds, and the boolean tells the
        // confirm listener which pair of fields to write.
        binding.startTimeLayout.setOnClickListener(v -> {
            createSelectTimeDialog(true, viewModel.getStartHour(), viewModel.getStartMin());
        });

        binding.endTimeLayout.setOnClickListener(v -> {
            createSelectTimeDialog(false, viewModel.getEndHour(), viewModel.getEndMin());
        });

        // These listeners only pass the code to the view model and redraw nothing themselves; the
        // check marks change only when selectModesUI runs, as the refresh event observer does.
        binding.homeLayouts.setOnClickListener(v -> {
            viewModel.changeHouseModeValue(THERMOSTAT_HOME);
        });

        binding.sleepLayouts.setOnClickListener(v -> {
            viewModel.changeHouseModeValue(THERMOSTAT_SLEEP);
        });

        binding.awayLayouts.setOnClickListener(v -> {
            viewModel.changeHouseModeValue(THERMOSTAT_AWAY);
        });

        binding.wakeLayouts.setOnClickListener(v -> {
            viewModel.changeHouseModeValue(THERMOSTAT_WAKE);
        });

        binding.manualLayouts.setOnClickListener(v -> {
            viewModel.changeHouseModeValue(THERMOSTAT_CUSTOM);
        });

        // After the view model changes the custom temperature, the label is redrawn through
        // initManualSettingTemperature, and the update button appears only if manual mode is
        // selected.
        binding.temperatureAdd.setOnClickListener(view -> {
            viewModel.addCustomTemperature();
            initManualSettingTemperature();
            showUpdateButton();
        });

        binding.temperatureLess.setOnClickListener(view -> {
            viewModel.lessCustomTemperature();
            initManualSettingTemperature();
            showUpdateButton();
        });
    }


    private void showUpdateButton() {
        //Manual mode display update button
        if (viewModel.getSelectedMode() == THERMOSTAT_CUSTOM) {
            binding.updateBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown when canSetData refuses. The dialog cannot be cancelled, and its single OK button only
     * dismisses it.
     */
    private void showAddTooMuchDialog(){
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity());
        dialog.setTitle(R.string.schedule_data_out_of_range_title)
                .setMessage(R.string.schedule_data_out_of_range)
                .setCancelable(false)
                .setCancelButtonGone()
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                })
                .create()
                .show();

    }

    /**
     * Shown when checkSelectedMode fails; the user stays on the page to pick a mode.
     */
    private void showNotSelectThermostatModeDialog() {
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity());
        dialog.setTitle(R.string.error)
                .setMessage(R.string.not_select_thermostat_mode)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    /**
     * Shown when checkTimesLogic fails. Like the other two error dialogs, it has no cancel button,
     * and OK only closes it.
     */
    private void showTimeErrorDialog() {
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity());
        dialog.setTitle(R.string.error)
                .setMessage(R.string.schedule_schedule_time_error)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    /**
     * Shows exactly one of the five check marks for a known mode code, and any other code hides
     * all five. INVISIBLE rather than GONE keeps each row's layout from shifting as the mark
     * moves.
     */
    private void selectModesUI() {

        switch (viewModel.getSelectedMode()) {
            case THERMOSTAT_HOME:
                binding.homeChecked.setVisibility(View.VISIBLE);
                binding.sleepChecked.setVisibility(View.INVISIBLE);
                binding.awayChecked.setVisibility(View.INVISIBLE);
                binding.wakeChecked.setVisibility(View.INVISIBLE);
                binding.manualChecked.setVisibility(View.INVISIBLE);
                break;
            case THERMOSTAT_SLEEP:
                binding.homeChecked.setVisibility(View.INVISIBLE);
                binding.sleepChecked.setVisibility(View.VISIBLE);
                binding.awayChecked.setVisibility(View.INVISIBLE);
                binding.wakeChecked.setVisibility(View.INVISIBLE);
                binding.manualChecked.setVisibility(View.INVISIBLE);
                break;
            case THERMOSTAT_AWAY:
                binding.homeChecked.setVisibility(View.INVISIBLE);
                binding.sleepChecked.setVisibility(View.INVISIBLE);
                binding.awayChecked.setVisibility(View.VISIBLE);
                binding.wakeChecked.setVisibility(View.INVISIBLE);
                binding.manualChecked.setVisibility(View.INVISIBLE);
                break;
            case THERMOSTAT_WAKE:
                binding.homeChecked.setVisibility(View.INVISIBLE);
                binding.sleepChecked.setVisibility(View.INVISIBLE);
                binding.awayChecked.setVisibility(View.INVISIBLE);
                binding.wakeChecked.setVisibility(View.VISIBLE);
                binding.manualChecked.setVisibility(View.INVISIBLE);
                break;
            case THERMOSTAT_CUSTOM:
                binding.homeChecked.setVisibility(View.INVISIBLE);
                binding.sleepChecked.setVisibility(View.INVISIBLE);
                binding.awayChecked.setVisibility(View.INVISIBLE);
                binding.wakeChecked.setVisibility(View.INVISIBLE);
                binding.manualChecked.setVisibility(View.VISIBLE);
                break;
            default:
                binding.homeChecked.setVisibility(View.INVISIBLE);
                binding.sleepChecked.setVisibility(View.INVISIBLE);
                binding.awayChecked.setVisibility(View.INVISIBLE);
                binding.wakeChecked.setVisibility(View.INVISIBLE);
                binding.manualChecked.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Formats start and end as zero-padded HH:mm: hour 9 and minute 5 give 09:05, while 14 and 30
     * give 14:30. The same string variable is reset and reused for the end text.
     */
    private void initTimesText() {
        String startHour = "";
        if (viewModel.getStartHour() < 10) {
            startHour += "0" + String.valueOf(viewModel.getStartHour()) + ":";
        } else {
            startHour += String.valueOf(viewModel.getStartHour()) + ":";
        }
        if (viewModel.getStartMin() < 10) {
            startHour += "0" + String.valueOf(viewModel.getStartMin());
        } else {
            startHour += String.valueOf(viewModel.getStartMin());
        }
        binding.startTimeText.setText(startHour);
        startHour = "";
        if (viewModel.getEndHour() < 10) {
            startHour += "0" + String.valueOf(viewModel.getEndHour()) + ":";
        } else {
            startHour += String.valueOf(viewModel.getEndHour()) + ":";
        }
        if (viewModel.getEndMin() < 10) {
            startHour += "0" + String.valueOf(viewModel.getEndMin());
        } else {
            startHour += String.valueOf(viewModel.getEndMin());
        }
        binding.endTimeText.setText(startHour);
    }

    /**
     * Only the four preset modes get a fixed label here; the manual label is drawn by
     * initManualSettingTemperature.
     */
    private void initModesTemperatureValues() {
        binding.homeTemperatureValue.setText(parseTemperature(THERMOSTAT_HOME));
        binding.sleepTemperatureValue.setText(parseTemperature(THERMOSTAT_SLEEP));
        binding.awayTemperatureValue.setText(parseTemperature(THERMOSTAT_AWAY));
        binding.wakeTemperatureValue.setText(parseTemperature(THERMOSTAT_WAKE));
    }

    /**
     * Builds a label such as [24°C] for a preset mode from its byte in the schedule's house-mode
     * array, and for the manual code a label without brackets, such as 10°C.
     */
    private String parseTemperature(int type) {
        byte[] temperatureArray = viewModel.getThermostatScheduleInfo().getHouseMode();
        String temperatureString = (type == THERMOSTAT_CUSTOM) ? "" : "[";
        //get temperature value
        switch (type) {
            case THERMOSTAT_HOME:
                // Masking with 0xff reads the byte as unsigned, so a stored byte of -56 prints as
                // 200 rather than a negative number.
                temperatureString += String.valueOf(temperatureArray[0] & 0xff);
                break;
            case THERMOSTAT_SLEEP:
                temperatureString += String.valueOf(temperatureArray[1] & 0xff);
                break;
            case THERMOSTAT_AWAY:
                temperatureString += String.valueOf(temperatureArray[2] & 0xff);
                break;
            case THERMOSTAT_WAKE:
                temperatureString += String.valueOf(temperatureArray[3] & 0xff);
                break;
            case THERMOSTAT_CUSTOM:
                // In add mode, building the label also resets the view model's manual value to 10
                // for Celsius or 50 otherwise; in edit mode the held value is shown unchanged.
                if (viewModel.getMode() == RoomScheduleSelectTimeViewModel.MODE.ADDMODE) {
                    if (viewModel.getThermostatScheduleInfo().getTemperatureScale() == 0) {
                        viewModel.setSetTemperature(10);   //Celsius parameter
                        temperatureString += "10";
                    } else {
                        viewModel.setSetTemperature(50);   //Fahrenheit parameter
                        temperatureString += "50";
                    }
                }else{
                    temperatureString += String.valueOf(viewModel.getSetTemperature());
                }
                break;
            // An unknown type adds no number, leaving only the bracketed unit, for example [°C].
            default:
        }
        //get temperature scale
        if (viewModel.getThermostatScheduleInfo().getTemperatureScale() == 0) {
            temperatureString += "°C";
        } else {
            temperatureString += "°F";
        }
        //append ] for every mode except manual setting
        temperatureString = (type != THERMOSTAT_CUSTOM) ? temperatureString + "]" : temperatureString;
        return temperatureString;
    }

    /**
     * Opens an hour-and-minute picker titled for start or end. The calendar part of the Date given
     * to it is fixed, and only its hours and minutes are read back.
     */
    private void createSelectTimeDialog(boolean isStartTime, int hours, int mins) {

        String type = "";
        if (isStartTime) {
            type = getResources().getString(R.string.select_start_time);
        } else {
            type = getResources().getString(R.string.select_end_time);
        }

        DatePickDialog dialog = new DatePickDialog(getActivity());
        dialog.setStartDate(new Date(2018, 3, 20, hours, mins));
        dialog.setTitle(type);
        dialog.setSureText(getResources().getString(R.string.ok));
        dialog.setCancelText(getResources().getString(R.string.cancel));

        dialog.setType(DateType.TYPE_HM);
        dialog.setMessageFormat("HH:mm");
        dialog.setOnChangeLisener(null);

        // On confirm, each field that differs is written to the view model and reveals the update
        // button, so picking the same time leaves the button as it was; the time labels are
        // redrawn either way.
        dialog.setOnSureLisener(date -> {
            if (isStartTime) {
                if (viewModel.getStartHour() != date.getHours()) {
                    viewModel.setStartHour(date.getHours());
                    binding.updateBtn.setVisibility(View.VISIBLE);
                }

                if (viewModel.getStartMin() != date.getMinutes()) {
                    viewModel.setStartMin(date.getMinutes());
                    binding.updateBtn.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewModel.getEndHour() != date.getHours()) {
                    viewModel.setEndHour(date.getHours());
                    binding.updateBtn.setVisibility(View.VISIBLE);
                }

                if (viewModel.getEndMin() != date.getMinutes()) {
                    viewModel.setEndMin(date.getMinutes());
                    binding.updateBtn.setVisibility(View.VISIBLE);
                }
            }
            initTimesText();
        });
        dialog.show();
    }
}
