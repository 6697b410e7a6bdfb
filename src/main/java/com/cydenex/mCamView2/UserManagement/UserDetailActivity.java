/*
 * Shows one user account of the current camera for adding or editing, as the view model's detail
 * status says. The activity reads the user's authority bits, access schedule and controlled
 * devices from UserDetailActivityViewModel and draws them into the bound layout. Dialogs and a
 * schedule-picking activity write changes back into the view model. Schedule times are kept there
 * as epoch seconds and are converted to and from text in UTC. The update button also marks unsaved
 * changes: while it is visible, leaving asks whether to save, and the view model's finish event
 * either closes the screen or names why saving failed.
 */
package com.cydenex.mCamView2.UserManagement;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityUserDetailBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.UserDetailActivityViewModel;
import com.cydenex.viewmodel.UserDetailActivityViewModel.DEVICESTATUS;
import com.cydenex.viewmodel.UserDetailActivityViewModel.UPDATE;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Holds no user data itself; each value is read from and written to the view model, so redrawing
 * after a change means calling the matching change or init method again.
 */
public class UserDetailActivity extends FragmentActivity {
    /**
     * Schedule method codes, each a single power of two. They are compared with the view model's
     * schedule method and with the method value that the schedule page returns.
     */
    private static final int DAY = 1;
    private static final int WEEK = 2;
    private static final int FIXED = 4;
    private static final int ALWAYS = 8;
    /**
     * The update button's visibility in this binding is the only record of unsaved edits that the
     * screen keeps.
     */
    ActivityUserDetailBinding binding;
    UserDetailActivityViewModel viewModel;
    /**
     * Set when the device dialog is built and read again in that dialog's OK handler, so both
     * loops cover the same device list.
     */
    int device_count;
    /**
     * Pairs the two display strings made by convertEpochDate; they are formatted text, not epoch
     * values.
     */
    private class DateRange{
        String startTime;
        String endTime;
        public DateRange(String startTime,String endTime){
            this.startTime = startTime;
            this.endTime=endTime;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must be bound before the title check below, because the detail status and
        // camera info come from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);
        viewModel = new ViewModelProvider(this).get(UserDetailActivityViewModel.class);
        binding.setViewModel(viewModel);
        ZwaveShareData.instance().setFont(binding.relayout, AppUtils.getTypefaceByCustom(getAssets()));
        // Check is Add or Edit page and set page title.
        if(viewModel.getDetailstatus()== UserDetailActivityViewModel.STATUS.ADD){
            binding.textView1.setText(R.string.user_management_add_user);
        }else{
            binding.textView1.setText(R.string.user_management_edit_user);
        }

        // The user code index row is shown only when editing and only when the camera's function
        // bits report support for it; in add mode it keeps its layout visibility.
        if( CameraUtils.isSupportUserCodeIndex(viewModel.getCurrentCameraInfo().getFunction_bits()) && viewModel.getDetailstatus()== UserDetailActivityViewModel.STATUS.EDIT ){
            binding.userCodeIndexLayout.setVisibility(View.VISIBLE);
        }

        // Tapping authority opens a read-only dialog for an admin (255), so an admin's authority
        // is never edited here; any other value opens the editable dialog.
        viewModel.setAuthorityEvent.observe(this, stringIntentValue -> {
            if(viewModel.getUserAuthority()==255){
                showAdminDialog();
            }else {
                showAuthorityDialog();
            }
        });
        binding.scheduleLayout.setOnClickListener(v -> {
            gotoDateRangeSettingPage();
        });
        binding.controlDeviceLayout.setOnClickListener(v -> {
            selectDeviceDialog().show();
        });
        // The view model fires this when a field changes, which marks the screen as having unsaved
        // edits for the back handlers.
        viewModel.setShowUpdateEvent.observe(this, aVoid -> {
            binding.detailUpdate.setVisibility(View.VISIBLE);
        });
        // Save results come back here asynchronously. Only SUCCESS closes the screen; every other
        // result keeps it open and shows a message, so the user can correct the input and press
        // update again.
        viewModel.setUserDataFinishEvent.observe(this, aBoolean -> {
            if(aBoolean == UPDATE.SUCCESS){
                setResult(RESULT_OK);
                finish();
            }else{
                showUpdateFailDialog(aBoolean);
            }
        });
        // These run after the observers are registered and each draws one section from the current
        // view-model state, so the screen matches that state before any user input.
        initUpdateButton();
        initBackButton();
        initSchedule();
        changeAuthorityLayout();
        changeControlDeviceLayout();
        // Set textview size smaller if text is long than 15
        String temp = (String) binding.textView1.getText();
        // The check runs only after the title has been chosen above, so it measures the add or
        // edit title actually shown.
        if(temp.length()>15){
            binding.textView1.setTextSize(14);
            binding.detailUpdate.setTextSize(12);
        }
    }

    private void changeAuthorityLayout(){
        String selected_function_show = "";

        // Authority is a bit set: 1 is video, 2 is settings, 4 is control device and 8 is hotkey.
        // Dividing by 2 drops the video bit, so only a single value of 2, 4 or 8 matches a case.
        // The authority dialog never sets more than one of them. 255 is admin and matches no case
        // here; it is labelled as admin below.
        switch (viewModel.getUserAuthority()/2){
            case 4:
                //Hotkey
                selected_function_show+=getResources().getString(R.string.hotkey);
                break;
            case 2:
                //Control device
                selected_function_show+=getResources().getString(R.string.user_management_control);
                break;
            case 1:
                //Settings
                selected_function_show+=getResources().getString(R.string.action_settings);
                break;
        }

        // The admin label replaces anything the switch added. Worked cases: 5 gives 5/2 = 2, the
        // control label, then " / " and the video label; 1 gives no switch match and the video
        // label alone; 9 gives the hotkey label plus " / video".
        if(viewModel.getUserAuthority() == 255){
            selected_function_show = getResources().getString(R.string.user_management_authority_admin);
        }else if(viewModel.getUserAuthority()%2 == 1){
            if(viewModel.getUserAuthority() == 1){
                selected_function_show+= getResources().getString(R.string.vsettings_video);
            }else {
                selected_function_show+= " / " + getResources().getString(R.string.vsettings_video);
            }
        }

        // Zero means no function is granted. The arrow invites a tap, and it is hidden once some
        // authority text is shown in its place.
        if(viewModel.getUserAuthority()>0){
            binding.userAuthArrow.setVisibility(View.INVISIBLE);
            binding.authorityDetailText.setText(selected_function_show);
            // Selecting the text view lets a long label marquee if the layout allows it.
            binding.authorityDetailText.setSelected(true);
        }else {
            binding.userAuthArrow.setVisibility(View.VISIBLE);
            binding.authorityDetailText.setText("");
        }
    }
    private void changeControlDeviceLayout(){
        boolean send = false;
        // Only the low byte of each stored node id is tested, so the device list is drawn when at
        // least one entry has a nonzero low byte; otherwise the empty-state arrow is shown.
        for (int key: viewModel.getUserCodeNodeId()){
            if((key & 0xff)>0){
                send = true;
                break;
            }
        }
        // Old rows are cleared first because this method runs again after every device selection
        // and would otherwise add duplicate rows.
        binding.deviceNameList.removeAllViews();
        if(send){
            binding.deviceItemArrow.setVisibility(View.INVISIBLE);

            int divider = 0;
            ArrayList<String> deviceName = viewModel.getSelectedDeviceName();
            LayoutInflater inflater = LayoutInflater.from(this);
            View userDeviceItme;
            // Rows follow the order of getSelectedDeviceName. The first row uses one layout and
            // every later row uses the "two" variant, which the divider counter picks.
            for (int i=0;i<deviceName.size();i++) {
                if (divider > 0) {
                    userDeviceItme = inflater.inflate(R.layout.user_controlled_device_itme_two, null);
                } else {
                    userDeviceItme = inflater.inflate(R.layout.user_controlled_device_itme, null);
                }
                final TextView name = userDeviceItme.findViewById(R.id.device_name);

                name.setText(deviceName.get(i));
                // A new user has no device status yet, so the indicator is hidden. In edit mode it
                // is shown as active or inactive; any other status leaves it at the layout's
                // default visibility.
                if(isAddMode()){
                    userDeviceItme.findViewById(R.id.device_status).setVisibility(View.INVISIBLE);
                }else {
                    if(viewModel.findDeviceStatusByName(deviceName.get(i))== DEVICESTATUS.ENABLE){
                        userDeviceItme.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                        userDeviceItme.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active);
                    }else if(viewModel.findDeviceStatusByName(deviceName.get(i))== DEVICESTATUS.DISABLE){
                        userDeviceItme.findViewById(R.id.device_status).setVisibility(View.VISIBLE);
                        userDeviceItme.findViewById(R.id.device_status).setBackgroundResource(R.drawable.btn_active_non);
                    }
                }
                binding.deviceNameList.addView(userDeviceItme);
                divider++;
            }
        }else {
            binding.deviceItemArrow.setVisibility(View.VISIBLE);
        }
    }
    private boolean isAddMode(){
        return viewModel.getDetailstatus()== UserDetailActivityViewModel.STATUS.ADD;
    }

    private void initSchedule() {

        // Values other than the four method codes match no case and leave the date text as it is
        // in the layout.
        switch (viewModel.getScheduleMethod()){
            case FIXED:
            case DAY:
            case WEEK:
                initTimeText(viewModel.getScheduleMethod(), viewModel.getStartTime(), viewModel.getEndTime());
                break;
            case ALWAYS:
                binding.dateText.setText(R.string.scene_when_always);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible update button means unsaved edits, so leaving asks first; otherwise the screen
        // closes with RESULT_OK.
        if(binding.detailUpdate.getVisibility()==View.VISIBLE){
            showAskForUpdateDialog();
        }else{
            setResult(RESULT_OK);
            finish();
        }
    }

    private void initUpdateButton() {
        binding.detailUpdate.setOnClickListener(v -> {
            createOrUpdateUser();
        });
    }

    private void createOrUpdateUser() {
        if(viewModel.getDetailstatus() == UserDetailActivityViewModel.STATUS.ADD){
            // In add mode the new name is run through AESUtils and compared with the camera's
            // stored account, and a match fails locally with SAMENAME without calling the view
            // model. Editing skips this check.
            if(viewModel.getCurrentCameraInfo().getSave_account().equals(AESUtils.encryptDecryptString(viewModel.getUserName()))){
                showUpdateFailDialog(UPDATE.SAMENAME);
            }else{
                viewModel.addUserAccount();
            }
        }else{
            // The result of either call comes back through setUserDataFinishEvent, not as a return
            // value.
            viewModel.updataUserAccount();
        }
    }

    private void initBackButton() {
        // Does the same as onBackPressed so that the on-screen back button and the system back key
        // behave alike.
        binding.zwaveBack.setOnClickListener(v -> {
            if(binding.detailUpdate.getVisibility()==View.VISIBLE){
                showAskForUpdateDialog();
            }else{
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Show dialog for ask user if update or add user account.
     */
    private void showAskForUpdateDialog() {
        // The add wording is the default and the edit wording replaces it only in EDIT status.
        String title = getResources().getString(R.string.ask_add_user_account);
        if(viewModel.getDetailstatus()== UserDetailActivityViewModel.STATUS.EDIT){
            title = getResources().getString(R.string.ask_update_user_account);
        }
        new AlertCustomDialog(this)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Saving does not close the screen here; the finish observer closes it on
                    // success or shows a failure dialog and leaves the user on this page.
                    createOrUpdateUser();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Cancel drops the unsaved edits and still returns RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    /**
     * Show dialog telling why adding or updating the user account failed.
     *
     * @param aBoolean Result of the add or update request.
     */
    private void showUpdateFailDialog(UPDATE aBoolean) {
        // The checks are ordered, and the first matching validation result picks the message. A
        // result that matches none falls back to the general add-failed text, or to update-failed
        // when editing.
        String failMsg = getResources().getString(R.string.add_user_account_failed);
        if(aBoolean == UPDATE.NULLNAME){
            failMsg = getResources().getString(R.string.user_name_null);
        }else if (aBoolean == UPDATE.LONGNAME){
            failMsg = getResources().getString(R.string.user_name_too_long);
        }else if (aBoolean == UPDATE.NULLPW){
            failMsg = getResources().getString(R.string.user_password_null);
        }else if (aBoolean == UPDATE.LONGPW){
            failMsg = getResources().getString(R.string.user_password_too_long);
        }else if (aBoolean == UPDATE.NULLUSERCODE){
            failMsg = getResources().getString(R.string.user_code_null);
        }else if (aBoolean == UPDATE.LESSUSERCODE){
            failMsg = getResources().getString(R.string.user_code_less);
        }else if (aBoolean == UPDATE.SAMENAME){
            failMsg = getResources().getString(R.string.username_cannot_be_the_same);
        }else if(viewModel.getDetailstatus()== UserDetailActivityViewModel.STATUS.EDIT){
            failMsg = getResources().getString(R.string.update_user_account_failed);
        }
        new AlertCustomDialog(this)
                .setTitle(R.string.error)
                .setMessage(failMsg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    private void showAdminDialog() {
        new AlertCustomDialog(this)
                .setTitle(R.string.user_management_authority_admin)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create()
                .show();
    }

    /**
     * Show dialog for set user function authority.
     */
    private void showAuthorityDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.user_authority_dialog_layout, null);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        final CheckBox checkVideo = view.findViewById(R.id.checkVideo);

        // The dialog opens showing the current authority: an odd value checks video, and the value
        // divided by two picks the radio button, using the same bit layout that
        // changeAuthorityLayout reads.
        if((viewModel.getUserAuthority()%2)==1){
            checkVideo.setChecked(true);
        }
        switch (viewModel.getUserAuthority()/2) {
            case 0:
                break;
            case 1:
                RadioButton radioButton2 = view.findViewById(R.id.radioSettings);
                radioButton2.setChecked(true);
                break;
            case 2:
                RadioButton radioButton3 = view.findViewById(R.id.radioControl);
                radioButton3.setChecked(true);
                break;
            // Hotkey cannot be combined with video, so the video box is cleared and disabled when
            // hotkey is preselected.
            case 4:
                RadioButton radioButton4 = view.findViewById(R.id.radioHotkey);
                radioButton4.setChecked(true);
                checkVideo.setEnabled(false);
                checkVideo.setChecked(false);
                break;
        }

        ((RadioButton) view.findViewById(R.id.radioHotkey)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                checkVideo.setEnabled(false);
                checkVideo.setChecked(false);
            }else{
                checkVideo.setEnabled(true);
                checkVideo.setChecked(false);
            }
        });
        new AlertCustomDialog(this)
                .setTitle(R.string.user_management_authority)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Builds the new value from video (1) plus at most one radio bit, checked in
                    // the order hotkey 8, control 4, settings 2. For example, video plus control
                    // gives 5 and settings alone gives 2.
                    int selected_function_value = 0;
                    if (checkVideo.isChecked()) {
                        selected_function_value += 1;
                    }
                    if (((RadioButton) view.findViewById(R.id.radioHotkey)).isChecked()) {
                        //Hotkey
                        selected_function_value += 8;
                    }else if (((RadioButton) view.findViewById(R.id.radioControl)).isChecked()){
                        //Control device
                        selected_function_value += 4;
                    } else if (((RadioButton) view.findViewById(R.id.radioSettings)).isChecked()) {
                        //Settings
                        selected_function_value += 2;
                    }
                    viewModel.setUserAuthority(selected_function_value);
                    // The label is redrawn at once. Unlike a schedule change, this path does not
                    // itself show the update button.
                    changeAuthorityLayout();
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .create()
                .show();
    }

    private void gotoDateRangeSettingPage() {
        Intent gotoIntent = new Intent();
        // The current method and weekday flag are passed so the schedule page opens on the
        // existing choice.
        gotoIntent.putExtra("selectFunction", viewModel.getScheduleMethod());
        gotoIntent.putExtra("weekday_flag_state_value", viewModel.getWeekdayFlag());

        // For a timed method the stored epoch seconds are turned back into text and sent as
        // "start-end", the same dash-separated form that date_convert_epoch_time splits when the
        // page returns.
        if(viewModel.getScheduleMethod() == DAY || viewModel.getScheduleMethod() == WEEK || viewModel.getScheduleMethod() == FIXED){
            DateRange dateRange = convertEpochDate(viewModel.getScheduleMethod(),viewModel.getStartTime(),viewModel.getEndTime());
            gotoIntent.putExtra("schedule_info", dateRange.startTime + "-" +dateRange.endTime);
        }

        gotoIntent.setClass(this, DateRangeSelectActivity.class);
        // Request code 11 must match the check in onActivityResult, which ignores any other code.
        startActivityForResult(gotoIntent, 11);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                String date_show;
                int weekday_flag_return_booean = 0;
                // A missing or zero method is treated as FIXED. Only WEEK reads a weekday flag,
                // defaulting to -1 if absent; every other method stores 0.
                int schedule_method_value = data.getIntExtra("schedule_method_value",0);
                if(schedule_method_value == 0) schedule_method_value = FIXED;

                if (DAY == schedule_method_value) {
                    date_show = data.getStringExtra("every_day_time_show");
                } else if (WEEK == schedule_method_value) {
                    date_show = data.getStringExtra("every_week_time_show");
                    weekday_flag_return_booean = data.getIntExtra("weekday_flag_return_v",-1);

                } else if (FIXED == schedule_method_value) {
                    date_show = data.getStringExtra("fixed_time_show");
                } else {
                    date_show = "0-0";
                }
                viewModel.setScheduleMethod(schedule_method_value);
                viewModel.setWeekdayFlag(weekday_flag_return_booean);
                // Any confirmed schedule counts as an edit, so the update button is shown and
                // leaving will ask to save.
                binding.detailUpdate.setVisibility(View.VISIBLE);
                // ALWAYS has no times, so the stored start and end seconds are left as they were.
                if (ALWAYS != schedule_method_value) {

                    date_convert_epoch_time(date_show, schedule_method_value, weekday_flag_return_booean);

                }
                // Redraws the date text from the values just stored in the view model.
                initSchedule();
            }
        }
    }

    /**
     * Turns the page's "start-end" text into epoch seconds and stores both in the view model. For
     * DAY and WEEK each part is a time of day and is placed on one fixed day; for FIXED each part
     * must already be a full yyyy/MM/dd kk:mm date.
     */
    public void date_convert_epoch_time(String date_Input, int method, int weekday) {
        String dateStart = null, dateStop = null;
        Date d = null,d2 = null;
        switch (method) {
            case WEEK:
                String[] time2 = date_Input.split("-");
                for(int i = 0; i < time2.length; i++){
                    // Only the time of day matters for DAY and WEEK. convertEpochDate later prints
                    // just HH:mm, so the fixed day drops out again.
                    dateStart = "2008/02/01 " + time2[0];
                    dateStop = "2008/02/01 " + time2[1];
                }
                break;
            case DAY:
                String[] time = date_Input.split("-");
                for(int i = 0; i < time.length; i++){
                    dateStart = "2008/02/01 " + time[0];
                    dateStop = "2008/02/01 " + time[1];
                }
                break;
            case FIXED:
                String[] time3 = date_Input.split("-");
                for(int i = 0; i < time3.length; i++){
                    dateStart = time3[0];
                    dateStop = time3[1];
                }
                break;
        }

        // Parsing in UTC matches the GMT formatting in convertEpochDate, so a time makes the round
        // trip unchanged whatever the device's time zone. For example, 08:30 on the fixed day
        // parses to 1201854600 seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd kk:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            d = format.parse(dateStart);
            d2 = format.parse(dateStop);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Date.getTime is in milliseconds, and dividing by 1000 gives the whole seconds that the
        // view model stores.
        long s2 = d.getTime()/1000;
        long s3 = d2.getTime()/1000;

        TimeUnit.MILLISECONDS.toMicros(s2);
        TimeUnit.MILLISECONDS.toMicros(s3);
        String epoch_time_sart = String.valueOf(s2);
        String epoch_time_stop = String.valueOf(s3);

        // The seconds must fit in an int, because Integer.valueOf throws NumberFormatException for
        // larger values.
        int int_epoch_time_sart = Integer.valueOf(epoch_time_sart);
        int int_epoch_time_stop = Integer.valueOf(epoch_time_stop);

        viewModel.setStartTime(int_epoch_time_sart);
        viewModel.setEndTime(int_epoch_time_stop);
    }

    /**
     * Builds the label as the method name and a line break, then the start and end joined by "~"
     * for daily and weekly schedules, or on separate lines for a fixed range, where each end
     * carries a full date.
     */
    private void initTimeText(int method, long start_time, long stop_time) {
        Resources rs = binding.getRoot().getContext().getResources();
        if(method==ALWAYS){
            binding.dateText.setText(rs.getString(R.string.scene_when_always));
        }else if(method ==DAY){
            DateRange dateRange = convertEpochDate(method,start_time,stop_time);
            binding.dateText.setText(rs.getString(R.string.schedule_schedule_every_day) + "\n" +
                    dateRange.startTime + "~"  +
                    dateRange.endTime);
        }else if(method ==WEEK){
            DateRange dateRange = convertEpochDate(method,start_time,stop_time);
            binding.dateText.setText(rs.getString(R.string.schedule_schedule_every_week) + "\n" +
            dateRange.startTime + "~"  +
                    dateRange.endTime);
        }else if(method ==FIXED){
            DateRange dateRange = convertEpochDate(method,start_time,stop_time);
            binding.dateText.setText(rs.getString(R.string.schedule_schedule_fixed_time) + "\n" +
                    dateRange.startTime + "\n"  +
                    dateRange.endTime);
        }
    }

    /**
     * Takes epoch seconds, multiplies them by 1000 for Date, and formats them in GMT. DAY and WEEK
     * give only HH:mm and FIXED gives yyyy/MM/dd HH:mm; any other method returns a DateRange with
     * both fields null.
     */
    public DateRange convertEpochDate(int method, long start_time_set, long stop_time_set) {
        String dateStart = null;
        String dateStop = null;
        long start_time_get = start_time_set * 1000;
        long stop_time_get = stop_time_set * 1000;
        Log.i("UserDetailDebug", "convertEpochDate: start_time_set = " + start_time_get + ", end_time_set = " + stop_time_get);
        switch (method) {
            case DAY:
                DateFormat formatter3 = new SimpleDateFormat("HH:mm");
                formatter3.setTimeZone(TimeZone.getTimeZone("GMT"));
                dateStop = formatter3.format(new Date(stop_time_get));
                dateStart = formatter3.format(new Date(start_time_get));
                break;
            case WEEK:
                DateFormat formatter4 = new SimpleDateFormat("HH:mm");
                formatter4.setTimeZone(TimeZone.getTimeZone("GMT"));
                dateStop = formatter4.format(new Date(stop_time_get));
                dateStart = formatter4.format(new Date(start_time_get));
                break;
            case FIXED:
                DateFormat formatter5 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                formatter5.setTimeZone(TimeZone.getTimeZone("GMT"));
                dateStop = formatter5.format(new Date(stop_time_get));
                dateStart = formatter5.format(new Date(start_time_get));
                break;
        }
        return new DateRange(dateStart,dateStop);
    }

    public AlertCustomDialog selectDeviceDialog() {
        // The dialog is rebuilt on every tap, so its check boxes always start from the view
        // model's current selection.
        ArrayList<DeviceInfo> allDevice = new ArrayList(viewModel.getControlDeviceformDevicInfoRealm());
        device_count = allDevice.size();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.zwave_room_edit_settings_page, null);

        LinearLayout scrollView_layout = view.findViewById(R.id.scroll_layout);
        // Check boxes are kept by index so that, when OK is pressed, box i maps back to
        // allDevice.get(i) and its node id.
        final CheckBox[] checkBoxs = new CheckBox[device_count];

        for (int i=0;i<device_count;i++){
            checkBoxs[i] = new CheckBox(this);
            String nodeName = allDevice.get(i).getNode_name();
            checkBoxs[i].setText(nodeName);
            checkBoxs[i].setTextColor(Color.BLACK);

            // A device already selected is pre-checked. When editing, its label also shows whether
            // it is enabled; any other status leaves the plain name.
            if (viewModel.checkSelectDevice(allDevice.get(i).getNode_id())) {
                checkBoxs[i].setChecked(true);
                if(viewModel.getDetailstatus()== UserDetailActivityViewModel.STATUS.EDIT){
                    DEVICESTATUS status = viewModel.getDeviceEnableStatus(allDevice.get(i).getNode_id());
                    if(status==DEVICESTATUS.ENABLE){
                        checkBoxs[i].setText(nodeName +" ("+getResources().getString(R.string.user_device_status_enabled)+")");
                    }else if(status==DEVICESTATUS.DISABLE){
                        checkBoxs[i].setText(nodeName +" ("+getResources().getString(R.string.user_device_status_not_enabled)+")");
                    }
                }
            }
            scrollView_layout.addView(checkBoxs[i]);
        }

        // With no controllable devices, only an information dialog is returned and the selection
        // cannot change.
        if(device_count == 0 ){
            return new AlertCustomDialog(this).setTitle(getResources().getString(R.string.user_management_no_device_can_control)).setCancelButtonGone().setPositiveButton(R.string.ok, (dialog, which) -> {
            }).create();
        }else {
            return new AlertCustomDialog(this)
                    .setTitle(getResources().getString(R.string.select_control_device_title))
                    .setView(view)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // The new list holds the checked devices in device-list order. Unchecking
                        // all of them stores an empty list, and the redraw then shows the
                        // empty-state arrow.
                        ArrayList<Integer> selectedNodeId = new ArrayList<>();
                        for(int i =0;i<device_count;i++){
                            if(checkBoxs[i].isChecked()) selectedNodeId.add(allDevice.get(i).getNode_id());
                        }
                        // The same list is written to both view-model fields before the redraw,
                        // because changeControlDeviceLayout reads the user code node ids.
                        viewModel.setTotalUserCodeNode(selectedNodeId);
                        viewModel.setUserCodeNodeId(selectedNodeId);
                        changeControlDeviceLayout();
                    }).create();
        }

    }


}
