/*
 * Adds or edits one user account on the current camera, covering its authority level, the devices
 * it may control and its access schedule, with all values kept in UserDetailActivityViewModel.
 * Dialogs and a schedule page started for result write their choices back into the view model, and
 * each change-layout or init method then redraws its part of the screen from it. The visible
 * update button marks that there are changes to save: back and the back button ask to save while
 * it shows. Saving calls addUserAccount or updataUserAccount, and the reply arrives on
 * setUserDataFinishEvent, which closes the screen on SUCCESS or shows an error dialog. Schedule
 * times are held as epoch seconds: they are parsed as UTC on the way in and formatted as GMT on
 * the way out, so a time shown comes back as the same text.
 */
package com.cydenex.mCamView2.UserManagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityUserDetailBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.viewmodel.UserDetailActivityViewModel;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class UserDetailFragment extends SVFragment {

    /**
     * Schedule method codes as returned by viewModel.getScheduleMethod(), sent to the schedule
     * page as "selectFunction" and read back as "schedule_method_value". The code compares them as
     * whole values, never as bit masks.
     */
    private static final int DAY = 1;
    private static final int WEEK = 2;
    private static final int FIXED = 4;
    private static final int ALWAYS = 8;

    /**
     * Set by selectDeviceDialog to the number of listed devices and read again by that dialog's OK
     * handler to walk its checkboxes.
     */
    int  device_count ;
    ActivityUserDetailBinding binding;
    UserDetailActivityViewModel viewModel;
    public static UserDetailFragment newInstance(Bundle bundle) {
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * While the update button is visible, this asks whether to save. Otherwise it returns
     * RESULT_OK and closes.
     */
    @Override
    public void onBackPressed() {
        if (binding.detailUpdate.getVisibility()== View.VISIBLE) {
            showAskForUpdateDialog();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }

        // Reached on both paths, after the save prompt has been shown as well as after finish().
        super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityUserDetailBinding.inflate(inflater);
        // The view model is scoped to this fragment, so its user fields belong to this screen
        // alone.
        viewModel = new ViewModelProvider(this).get(UserDetailActivityViewModel.class);
        binding.setViewModel(viewModel);
        // Any status other than ADD gets the edit title.
        if (viewModel.getDetailstatus() == UserDetailActivityViewModel.STATUS.ADD) {
            binding.textView1.setText(R.string.user_management_add_user);
        } else {
            binding.textView1.setText(R.string.user_management_edit_user);
        }
        // The user code index row appears only when the camera's function bits report support and
        // an existing user is being edited. Otherwise it keeps its layout visibility.
        if (CameraUtils.isSupportUserCodeIndex(viewModel.getCurrentCameraInfo().getFunction_bits()) &&
                viewModel.getDetailstatus() == UserDetailActivityViewModel.STATUS.EDIT) {
            binding.userCodeIndexLayout.setVisibility(View.VISIBLE);
        }
        // Authority 255 is admin and only gets an information dialog. Any other value opens the
        // editable authority dialog.
        viewModel.setAuthorityEvent.observe(getViewLifecycleOwner(), aVoid -> {
            if (viewModel.getUserAuthority() == 255) showAdminDialog();
            else showAuthorityDialog();
        });

        binding.scheduleLayout.setOnClickListener(view -> gotoDateRangeSettingPage());
        binding.controlDeviceLayout.setOnClickListener(view -> {
            AlertCustomDialog alertCustomDialog = selectDeviceDialog();
            alertCustomDialog.show();
        });

        // Showing the update button is what later makes back and the back button offer to save.
        viewModel.setShowUpdateEvent.observe(getViewLifecycleOwner(), aVoid -> {
            binding.detailUpdate.setVisibility(View.VISIBLE);
        });
        // Carries the outcome of addUserAccount or updataUserAccount. Every value other than
        // SUCCESS is turned into a message by showUpdateFailDialog, and the screen stays open.
        viewModel.setUserDataFinishEvent.observe(getViewLifecycleOwner(), update -> {
            if (update == UserDetailActivityViewModel.UPDATE.SUCCESS) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showUpdateFailDialog(update);
            }
        });
        // These fill the views from the view model's current values, after the observers are in
        // place.
        initUpdateButton();
        initBackButton();
        initSchedule();
        changeAuthorityLayout();
        changeControlDeviceLayout();

        // A title longer than 15 characters gets a 14sp title and 12sp update button text.
        String str = (String) binding.textView1.getText();
        if (str.length() > 15) {
            binding.textView1.setTextSize(14);
            binding.detailUpdate.setTextSize(12);
        }
        return binding.getRoot();
    }

    private void changeAuthorityLayout() {
        String str = "";
        // Authority packs its bits as follows: 1 is video, and 2, 4 and 8 are settings, control
        // and hotkey. Halving the value removes the video bit. For example, 5 halves to 2, which
        // means control, and 5 is odd, so it shows "control / video". The value 255 is admin and
        // matches no case here; it is labelled as admin below.
        switch (viewModel.getUserAuthority() / 2) {
            case 1:
                str += getResources().getString(R.string.action_settings);
                break;
            case 2:
                str += getResources().getString(R.string.user_management_control);
                break;
            case 4:
                str += getResources().getString(R.string.hotkey);
                break;
        }
        // Admin replaces whatever label the switch built. Any other odd value adds video: 3 halves
        // to 1, which is settings, so it reads "settings / video". A value of 1 alone gives just
        // "video" with no separator.
        if (viewModel.getUserAuthority() == 255) {
            str = getResources().getString(R.string.user_management_authority_admin);
        } else if (viewModel.getUserAuthority() % 2 == 1) {
            if (viewModel.getUserAuthority() == 1) {
                str += getResources().getString(R.string.vsettings_video);
            } else {
                str += " / " + getResources().getString(R.string.vsettings_video);
            }
        }
        // Zero means no authority is set, so the arrow prompt shows and the label is cleared.
        // setSelected(true) lets a marquee-ellipsized TextView scroll a long label.
        if (viewModel.getUserAuthority() > 0) {
            binding.userAuthArrow.setVisibility(View.INVISIBLE);
            binding.authorityDetailText.setText(str);
            binding.authorityDetailText.setSelected(true);
        } else {
            binding.userAuthArrow.setVisibility(View.VISIBLE);
            binding.authorityDetailText.setText("");
        }
    }

    /**
     * Rebuilds the list of controlled-device rows from the view model's node id bytes and selected
     * device names.
     */
    private void changeControlDeviceLayout() {
        boolean havedevice = false;
        for (byte b : viewModel.getUserCodeNodeId()) {
            // Masking reads the byte as unsigned, so an id such as (byte)0x80, which is -128 as a
            // signed byte, counts as 128 and marks a device as present.
            if ((b & 0xFF) > 0) {
                havedevice = true;
                break;
            }
        }
        // Cleared first, so repeated calls after each dialog OK do not stack duplicate rows.
        binding.deviceNameList.removeAllViews();
        int i = 0;
        if (havedevice) {
            binding.deviceItemArrow.setVisibility(View.INVISIBLE);
            ArrayList<String> strings = viewModel.getSelectedDeviceName();
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // The first name uses the user_controlled_device_itme row and later names use the _two
            // variant. In ADD mode the status dot is hidden. In edit mode it shows the active or
            // inactive drawable, and any other status leaves the row's layout default.
            for (String str : strings) {
                if (i > 0) {
                    View view = layoutInflater.inflate(R.layout.user_controlled_device_itme_two, null);
                    ((TextView) view.findViewById(R.id.device_name)).setText(str);
                    if (isAddMode()) {
                        view.findViewById(R.id.device_status).setVisibility(View.INVISIBLE);
                    } else {
                        if (viewModel.findDeviceStatusByName(str) == UserDetailActivityViewModel.DEVICESTATUS.ENABLE) {
                            view.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active);
                        } else if (viewModel.findDeviceStatusByName(str) == UserDetailActivityViewModel.DEVICESTATUS.DISABLE) {
                            view.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active_non);
                        }
                    }
                    binding.deviceNameList.addView(view);
                } else {
                    View view = layoutInflater.inflate(R.layout.user_controlled_device_itme, null);
                    ((TextView) view.findViewById(R.id.device_name)).setText(str);

                    if (isAddMode()) {
                        view.findViewById(R.id.device_status).setVisibility(View.INVISIBLE);
                    } else if (viewModel.findDeviceStatusByName(str) == UserDetailActivityViewModel.DEVICESTATUS.ENABLE) {
                        view.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active);
                    } else if (viewModel.findDeviceStatusByName(str) == UserDetailActivityViewModel.DEVICESTATUS.DISABLE) {
                        view.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active_non);
                    }

                    binding.deviceNameList.addView(view);
                }
                i++;
            }
        } else {
            binding.deviceItemArrow.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAddMode() {
        return viewModel.getDetailstatus() == UserDetailActivityViewModel.STATUS.ADD;
    }

    /**
     * DAY, WEEK and FIXED format the stored start and end times. ALWAYS shows fixed text. Any
     * other method value leaves dateText unchanged.
     */
    private void initSchedule() {
        switch (viewModel.getScheduleMethod()) {
            case DAY:
            case WEEK:
            case FIXED:
                initTimeText(viewModel.getScheduleMethod(), viewModel.getStartTime(), viewModel.getEndTime());
                break;
            case ALWAYS:
                binding.dateText.setText(R.string.scene_when_always);
                break;
        }
    }

    private void initUpdateButton() {
        binding.detailUpdate.setOnClickListener(view -> {
            createOrUpdateUser();
        });
    }

    private void createOrUpdateUser() {
        // The keyboard is hidden before any error dialog or save request.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(binding.nameEditText.getWindowToken(), 0);

        if (viewModel.getDetailstatus() == UserDetailActivityViewModel.STATUS.ADD) {
            // In ADD mode, the camera's saved account is compared with the new name passed through
            // AESUtils.encryptDecryptString. A match shows the SAMENAME error here and skips
            // addUserAccount entirely.
            if (viewModel.getCurrentCameraInfo().getSave_account().equals((AESUtils.encryptDecryptString(viewModel.getUserName())))) {
                showUpdateFailDialog(UserDetailActivityViewModel.UPDATE.SAMENAME);
            } else
                viewModel.addUserAccount();
        } else {
            // The result arrives asynchronously on setUserDataFinishEvent. This method never
            // closes the screen itself.
            viewModel.updataUserAccount();
        }
    }

    private void initBackButton() {
        // Does the same as onBackPressed but also hides the keyboard, and it does not call
        // super.onBackPressed().
        binding.zwaveBack.setOnClickListener(view -> {
            if (binding.detailUpdate.getVisibility() == View.VISIBLE) {
                showAskForUpdateDialog();
            } else {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.hideSoftInputFromWindow(binding.nameEditText.getWindowToken(), 0);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The dialog is not cancelable and its cancel button is hidden, so one of the two buttons must
     * be chosen. OK saves, and the screen closes only if the save reports SUCCESS. The negative
     * button drops the changes and closes with RESULT_OK.
     */
    private void showAskForUpdateDialog() {
        String title = getResources().getString(R.string.ask_add_user_account);
        if (viewModel.getDetailstatus() == UserDetailActivityViewModel.STATUS.EDIT) {
            title = getResources().getString(R.string.ask_update_user_account);
        }
        new AlertCustomDialog(getActivity()).setTitle(title).setCancelable(false).setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            createOrUpdateUser();
        }).setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            setResult(Activity.RESULT_OK);
            finish();
        }).setCancelButtonGone().create().show();
    }

    /**
     * Each specific UPDATE value maps to its own message. Any other failure gets the add-failed
     * text, or the update-failed text in edit mode.
     */
    private void showUpdateFailDialog(UserDetailActivityViewModel.UPDATE update) {
        String message = getResources().getString(R.string.add_user_account_failed);
        if (update == UserDetailActivityViewModel.UPDATE.NULLNAME) {
            message = getResources().getString(R.string.user_name_null);
        } else if (update == UserDetailActivityViewModel.UPDATE.LONGNAME) {
            message = getResources().getString(R.string.user_name_too_long);
        } else if (update == UserDetailActivityViewModel.UPDATE.NULLPW) {
            message = getResources().getString(R.string.user_password_null);
        } else if (update == UserDetailActivityViewModel.UPDATE.LONGPW) {
            message = getResources().getString(R.string.user_password_too_long);
        } else if (update == UserDetailActivityViewModel.UPDATE.NULLUSERCODE) {
            message = getResources().getString(R.string.user_code_null);
        } else if (update == UserDetailActivityViewModel.UPDATE.LESSUSERCODE) {
            message = getResources().getString(R.string.user_code_less);
        } else if (update == UserDetailActivityViewModel.UPDATE.SAMENAME) {
            message = getResources().getString(R.string.username_cannot_be_the_same);
        } else if (viewModel.getDetailstatus() == UserDetailActivityViewModel.STATUS.EDIT) {
            message = getResources().getString(R.string.update_user_account_failed);
        }
        new AlertCustomDialog(getActivity()).setTitle(R.string.error).setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, null).create().show();
    }

    private void showAdminDialog() {
        new AlertCustomDialog(getActivity()).setTitle(R.string.user_management_authority_admin).setCancelable(false).setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
    }

    /**
     * Builds the authority editor from the current value using the same bit layout as
     * changeAuthorityLayout. Nothing changes unless OK is pressed. Cancel leaves the authority as
     * it was.
     */
    private void showAuthorityDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_authority_dialog_layout, null);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        CheckBox checkVideo = view.findViewById(R.id.checkVideo);
        // An odd value means the video bit is set.
        if (viewModel.getUserAuthority() % 2 == 1) {
            checkVideo.setChecked(true);
        }
        // A radio is preselected only when the halved value is exactly 1, 2 or 4. Authority 0 or 1
        // leaves all radios unchecked. Hotkey (8) also disables and clears video.
        switch (viewModel.getUserAuthority() / 2) {
            case 1:
                ((RadioButton) view.findViewById(R.id.radioSettings)).setChecked(true);
                break;
            case 2:
                ((RadioButton) view.findViewById(R.id.radioControl)).setChecked(true);
                break;
            case 4:
                ((RadioButton) view.findViewById(R.id.radioHotkey)).setChecked(true);
                checkVideo.setEnabled(false);
                checkVideo.setChecked(false);
                break;
        }
        ((RadioButton) view.findViewById(R.id.radioHotkey)).setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkVideo.setEnabled(false);
                checkVideo.setChecked(false);
            } else {
                checkVideo.setEnabled(true);
                checkVideo.setChecked(false);
            }
        });
        new AlertCustomDialog(getActivity()).setTitle(R.string.user_management_authority).setView(view).setCancelable(false).setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            // bit 0 is video; settings, control and hotkey add 2, 4 and 8
            int authority = 0;
            // Example: video checked with control selected gives 1 + 4 = 5. With no radio
            // selected, the result is only 0 or 1.
            if (checkVideo.isChecked()) {
                authority = 1;
            }

            if (((RadioButton) view.findViewById(R.id.radioHotkey)).isChecked()) {
                authority = authority + 8;
            } else if (((RadioButton) view.findViewById(R.id.radioControl)).isChecked()) {
                authority = authority + 4;
            } else if (((RadioButton) view.findViewById(R.id.radioSettings)).isChecked()) {
                authority = authority + 2;
            }
            viewModel.setUserAuthority(authority);
            // Redraws the label straight away from the new value.
            changeAuthorityLayout();
        }).setNegativeButton(R.string.cancel, (dialogInterface, i) -> {

        }).create().show();
    }

    /**
     * Passes the current method and weekday flag to the schedule page. For timed methods it also
     * passes "start-end" in convertEpochDate's format, for example "08:00-17:30" for DAY. The
     * request code 11 must match the check in onActivityResult.
     */
    private void gotoDateRangeSettingPage() {
        Bundle bundle = new Bundle();
        int time_value = viewModel.getScheduleMethod();
        bundle.putInt("selectFunction", time_value);
        bundle.putInt("weekday_flag_state_value", viewModel.getWeekdayFlag());
        if (viewModel.getScheduleMethod() == DAY || viewModel.getScheduleMethod() == WEEK || viewModel.getScheduleMethod() == FIXED) {
            DateRange dr = convertEpochDate(viewModel.getScheduleMethod(), viewModel.getStartTime(), viewModel.getEndTime());
            String info = dr.startTime + "-" + dr.endTime;
            bundle.putString("schedule_info", info);
        }
        // The page's reply comes back through onActivityResult.
        startFragmentForResult(R.id.rightFrameLayout, DateRangeSelectFragment.newInstance(bundle), 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the schedule page's reply. Other request codes and a result other than
        // RESULT_OK are ignored.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            int schedule_method_value = data.getIntExtra("schedule_method_value", 0);

            String time_range = "0-0";
            // A missing or zero method is treated as FIXED.
            if (schedule_method_value == 0) schedule_method_value = FIXED;
            int weekday_flag = 0;
            // Each method reads its own time-string extra. Only WEEK carries a weekday flag,
            // defaulting to -1 if it is absent, and all other methods reset the flag to 0.
            if (DAY == schedule_method_value) {
                time_range = data.getStringExtra("every_day_time_show");
            } else if (WEEK == schedule_method_value) {
                time_range = data.getStringExtra("every_week_time_show");
                weekday_flag = data.getIntExtra("weekday_flag_return_v", -1);
            } else if (FIXED == schedule_method_value) {
                time_range = data.getStringExtra("fixed_time_show");
            }
            viewModel.setScheduleMethod(schedule_method_value);
            viewModel.setWeekdayFlag(weekday_flag);
            // Any accepted schedule reply counts as a change to save.
            binding.detailUpdate.setVisibility(View.VISIBLE);
            // ALWAYS has no time range, so the stored start and end times are left as they were.
            if (ALWAYS != schedule_method_value) {
                date_convert_epoch_time(time_range, schedule_method_value, weekday_flag);
            }

            // Redraws the schedule text from the values just stored.
            initSchedule();
        }
    }

    /**
     * Turns a "start-end" string from the schedule page into epoch seconds stored on the view
     * model. The string is split on '-'. DAY and WEEK times are prefixed with a fixed base date,
     * so only the time of day differs between them: "08:00-17:30" becomes "2008/02/01 08:00" and
     * "2008/02/01 17:30", which are 34200 seconds apart. FIXED strings already carry their full
     * date.
     */
    public void date_convert_epoch_time(String time_range, int tag, int weekday_flag) {
        String date1_str = null;
        String date2_str = null;

        String[] time_array;
        switch (tag) {
            case DAY:
                time_array = time_range.split("-");
                for (int i = 0; i < time_array.length; i++) {
                    date1_str = "2008/02/01 " + time_array[0];
                    date2_str = "2008/02/01 " + time_array[1];
                }
                break;
            case WEEK:

                time_array = time_range.split("-");
                for (int i = 0; i < time_array.length; i++) {
                    date1_str = "2008/02/01 " + time_array[0];
                    date2_str = "2008/02/01 " + time_array[1];
                }
                break;
            case FIXED:
                time_array = time_range.split("-");
                for (int i = 0; i < time_array.length; i++) {
                    date1_str = time_array[0];
                    date2_str = time_array[1];
                }
                break;
        }
        // Parsing in UTC pairs with convertEpochDate formatting in GMT, so a time like "08:00"
        // comes back as "08:00" whatever the device's time zone is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd kk:mm");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        df.setTimeZone(timeZone);
        Date date1 = null, date2 = null;
        try {
            date1 = df.parse(date1_str);
            date2 = df.parse(date2_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Dividing by 1000 turns milliseconds into epoch seconds, the unit the view model stores.
        long unixTime1 = date1.getTime() / 1000; // convert to unix time
        String start_time_set_str = String.valueOf(unixTime1);
        long unixTime2 = date2.getTime() / 1000; // convert to unix time
        String end_time_set_str = String.valueOf(unixTime2);
        TimeUnit.MILLISECONDS.toMicros(unixTime1);
        TimeUnit.MILLISECONDS.toMicros(unixTime2);
        int start_time_set = Integer.valueOf(start_time_set_str);
        int end_time_set = Integer.valueOf(end_time_set_str);
        // Start and end are stored as int seconds.
        viewModel.setStartTime(start_time_set);
        viewModel.setEndTime(end_time_set);
    }

    /**
     * DAY and WEEK show their title with "HH:mm~HH:mm" on the next line. FIXED puts the full start
     * and end date-times on separate lines.
     */
    private void initTimeText(int method, long startTime, long endTime) {
        Resources r = binding.getRoot().getContext().getResources();
        if (method == ALWAYS) {
            binding.dateText.setText(r.getString(R.string.scene_when_always));
        } else if (method == DAY) {
            DateRange dr = convertEpochDate(method, startTime, endTime);
            String title = r.getString(R.string.schedule_schedule_every_day) + "\n";
            String val = dr.startTime + "~" + dr.endTime;
            binding.dateText.setText(title + val);
        } else if (method == WEEK) {
            DateRange dr = convertEpochDate(method, startTime, endTime);
            String title = r.getString(R.string.schedule_schedule_every_week) + "\n";
            String val = dr.startTime + "~" + dr.endTime;
            binding.dateText.setText(title + val);
        } else if (method == FIXED) {
            DateRange dr = convertEpochDate(method, startTime, endTime);
            String title = r.getString(R.string.schedule_schedule_fixed_time) + "\n";
            String val = dr.startTime + "\n" + dr.endTime;
            binding.dateText.setText(title + val);
        }
    }

    /**
     * Takes epoch seconds and multiplies them by 1000 to get the milliseconds Date expects, then
     * formats in GMT. DAY and WEEK keep only HH:mm, dropping the base date added when the time was
     * stored. FIXED keeps "yyyy/MM/dd HH:mm". Any other method returns a DateRange with both
     * strings null.
     */
    public DateRange convertEpochDate(int method, long start_time, long end_time) {
        String start_time_str = null;
        String end_time_str = null;

        start_time = start_time * 1000;
        end_time = end_time * 1000;
        Log.i("DevDebug", "convertEpochDate: start_time_set = " + start_time + ", end_time_set = " + end_time);
        switch (method) {
            case DAY:
                DateFormat df_1 = new SimpleDateFormat("HH:mm");
                df_1.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time_str = df_1.format(new Date(end_time));
                start_time_str = df_1.format(new Date(start_time));

                break;
            case WEEK:
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time_str = simpleDateFormat1.format(new Date(end_time));
                start_time_str = simpleDateFormat1.format(new Date(start_time));
                break;
            case FIXED:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                end_time_str = simpleDateFormat.format(new Date(end_time));
                start_time_str = simpleDateFormat.format(new Date(start_time));
                break;

        }
        return new DateRange(start_time_str, end_time_str);
    }

    /**
     * Pair of formatted start and end strings, used both for display and for the "start-end"
     * string sent to the schedule page.
     */
    private class DateRange {
        String startTime;
        String endTime;

        public DateRange(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Builds the device-selection dialog but does not show it. The caller calls show().
     */
    public AlertCustomDialog selectDeviceDialog() {
        // Copied into a new list, so its indexes stay lined up with the checkbox array for as long
        // as the dialog is open.
        List<DeviceInfo> realm_list = new ArrayList<>(viewModel.getControlDeviceformDevicInfoRealm());
        device_count = realm_list.size();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout group_layout = view.findViewById(R.id.scroll_layout);
        CheckBox[] checkBoxes = new CheckBox[device_count];
        for (int i = 0; i < device_count; i++) {
            checkBoxes[i] = new CheckBox(getActivity());
            String device_name = realm_list.get(i).getNode_name();
            checkBoxes[i].setText(device_name);
            checkBoxes[i].setTextColor(Color.BLACK);
            // A device is prechecked when the view model already has its node id. In edit mode the
            // label then gets an enabled or not-enabled suffix, and any other status leaves the
            // plain name.
            if(viewModel.checkSelectDevice(realm_list.get(i).getNode_id())){
                checkBoxes[i].setChecked(true);
                if(viewModel.getDetailstatus()== UserDetailActivityViewModel.STATUS.EDIT){
                    UserDetailActivityViewModel.DEVICESTATUS status = viewModel.getDeviceEnableStatus(realm_list.get(i).getNode_id());
                    if(status==UserDetailActivityViewModel.DEVICESTATUS.ENABLE){
                        String str = device_name+" ("+getResources().getString(R.string.user_device_status_enabled)+")";
                        checkBoxes[i].setText(str);
                    }else if(status==UserDetailActivityViewModel.DEVICESTATUS.DISABLE){
                        String str = device_name+" ("+getResources().getString(R.string.user_device_status_not_enabled)+")";
                        checkBoxes[i].setText(str);
                    }
                }

            }
            group_layout.addView(checkBoxes[i]);
        }
        // With no devices there is only a message and an OK that does nothing. The selection view
        // is not attached.
        if (device_count == 0) {
            return new AlertCustomDialog(getActivity()).setTitle(getResources().getString(R.string.user_management_no_device_can_control)).setCancelButtonGone().setPositiveButton(R.string.ok, (dialog, which) -> {

            }).create();
        } else {
            return new AlertCustomDialog(getActivity()).setTitle(getResources().getString(R.string.select_control_device_title)).setView(view).setNegativeButton(R.string.cancel,(dialog, which) -> {
            }).setPositiveButton(R.string.ok, (dialog, which) -> {
                ArrayList<Integer> selectDeviceIdList = new ArrayList<>();
                for (int i = 0; i < device_count; i++) {
                    if (checkBoxes[i].isChecked()) {
                        selectDeviceIdList.add(realm_list.get(i).getNode_id());
                    }
                }
                viewModel.setTotalUserCodeNode(selectDeviceIdList);
                viewModel.setUserCodeNodeId(selectDeviceIdList);
                changeControlDeviceLayout();
            }).create();
        }
    }

}
