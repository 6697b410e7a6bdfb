/*
 * Shows and edits one day of a thermostat schedule. A row of day buttons picks the day, while a
 * timeline bar and a list show that day's set points. The selected day (0 = Sunday through 6 =
 * Saturday) lives in RoomScheduleDetailViewModel, and every day change redraws the highlight,
 * rebuilds the timeline and refreshes the list. Adding or editing opens ScheduleSelectTimePage for
 * a result (33 add, 34 edit). An OK result or a confirmed delete sets needShowUpdate, so leaving
 * the page reports SHOW_UPDATE. View-model events drive redraws, the delete dialog and the edit
 * page.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivio.eric.TimelineDataManager;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.RoomScheduleDetailBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.viewmodel.RoomScheduleDetailViewModel;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

public class RoomScheduleDetailPage extends SVFragment {
    private RoomScheduleDetailBinding binding;
    private RoomScheduleDetailViewModel viewModel;
    private ThermostatScheduleInfo scheduleInfo;
    /**
     * SHOW_UPDATE is the result code handed back on leaving when needShowUpdate is set.
     */
    private final int SHOW_UPDATE = 100;
    private final int totalSpan = 1440;
    private final int SEEKBAR_MAX = 100;
    /**
     * needShowUpdate becomes true after a confirmed delete or an OK result from the time page, and
     * is never reset while the page lives.
     */
    private boolean needShowUpdate = false;

    public static RoomScheduleDetailPage newInstance(Bundle bundle) {
        RoomScheduleDetailPage fragment = new RoomScheduleDetailPage();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // The pending-change result is set before finish() so the caller sees it on return.
        if(needShowUpdate){
            setResult(SHOW_UPDATE);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RoomScheduleDetailBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(RoomScheduleDetailViewModel.class);
        // The view model and schedule must exist, and the day must be set from the arguments,
        // before the init calls below, since they all read the selected day. The default of 0
        // selects Sunday.
        scheduleInfo = viewModel.getScheduleInfo();
        viewModel.setSelectDays(getArguments().getInt("day", 0));
        initEvents();
        initClickListeners();
        initListView();
        selectDayLayout();
        drawTimelineLayout();
        // A clickable root consumes touches so they do not fall through to views beneath this
        // fragment.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    private void initEvents() {
        // Any view-model change notice rebuilds the timeline and refreshes the whole list.
        viewModel.getNotifyView().observe(getViewLifecycleOwner(), aVoid -> {
            drawTimelineLayout();
            notifyList();
        });
        viewModel.getOnDeleteSetPointInfoEvent().observe(getViewLifecycleOwner(),this::createDeletePointDialog);
        // Selecting a set point opens the time page with request code 34, which onActivityResult
        // treats as an edit.
        viewModel.getOnSelectSetPointInfoEvent().observe(getViewLifecycleOwner(), setPointInfo -> startFragmentForResult(R.id.rightFrameLayout, new ScheduleSelectTimePage(), 34));
    }

    private void initListView() {
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares this view model, so the list follows the selected day and delete
        // mode.
        binding.recyclerList.setAdapter(new ScheduleTimesAdapter(viewModel));
    }

    private void notifyList() {
        binding.recyclerList.getAdapter().notifyDataSetChanged();
    }

    private void initClickListeners() {
        binding.backBt.setOnClickListener(view -> {
            if(needShowUpdate){
                setResult(SHOW_UPDATE);
            }
            finish();
        });
        binding.addItem.setOnClickListener(view -> {
            gotoAddScheduleTime();
        });
        binding.removeItem.setOnClickListener(view -> {
            // The same button toggles delete mode on and off. The list is refreshed so rows can
            // show or hide their delete controls.
            viewModel.changeDeleteMode();
            notifyList();
        });
        binding.imageMon.setOnClickListener(view -> {
            // Each day button returns early if that day is already selected, to avoid needless
            // redraws. Otherwise the same three redraw steps run for the new day.
            if(viewModel.getSelectDays() == 1) return;
            viewModel.setSelectDays(1);
            selectDayLayout();
            drawTimelineLayout();
            notifyList();
        });
        binding.imageTues.setOnClickListener(view -> {
            if(viewModel.getSelectDays() == 2) return;
            viewModel.setSelectDays(2);
            selectDayLayout();
            drawTimelineLayout();
            notifyList();
        });
        binding.imageWed.setOnClickListener(view -> {
            if(viewModel.getSelectDays() == 3) return;
            viewModel.setSelectDays(3);
            selectDayLayout();
            drawTimelineLayout();
            notifyList();
        });
        binding.imageThur.setOnClickListener(view -> {
            if(viewModel.getSelectDays() == 4) return;
            viewModel.setSelectDays(4);
            selectDayLayout();
            drawTimelineLayout();
            notifyList();
        });
        binding.imageFri.setOnClickListener(view -> {
            if(viewModel.getSelectDays() == 5) return;
            viewModel.setSelectDays(5);
            selectDayLayout();
            drawTimelineLayout();
            notifyList();
        });
        binding.imageSat.setOnClickListener(view -> {
            if(viewModel.getSelectDays() == 6) return;
            viewModel.setSelectDays(6);
            selectDayLayout();
            drawTimelineLayout();
            notifyList();
        });
        binding.imageSun.setOnClickListener(view -> {
            if(viewModel.getSelectDays() == 0) return;
            viewModel.setSelectDays(0);
            selectDayLayout();
            drawTimelineLayout();
            notifyList();
        });
    }

    private void gotoAddScheduleTime(){
        // A day holds at most 8 set points. At 8 or more, the add page is not opened and the limit
        // dialog is shown instead.
        if(viewModel.getScheduleInfo().getDayScheduleInfos().get(viewModel.getSelectDays()).getNumPoints() < 8){
            // The view model is prepared for add mode before the time page opens. Its result comes
            // back with request code 33.
            viewModel.setSelectDayScheduleForAddMode();
            startFragmentForResult(R.id.rightFrameLayout, new ScheduleSelectTimePage(), 33);
        }else{
            showAddTooMuchDialog();
        }
    }

    private void selectDayLayout() {
        // Exactly one button gets its "select" drawable: case 0 highlights Sunday, and 1–6 run
        // Monday through Saturday. Any other value leaves all buttons plain.
        switch (viewModel.getSelectDays()) {
            case 0:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_select_s);
                break;
            case 1:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_select_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_s);
                break;
            case 2:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_select_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_s);
                break;
            case 3:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_select_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_s);
                break;
            case 4:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_select_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_s);
                break;
            case 5:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_select_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_s);
                break;
            case 6:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_select_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_s);
                break;
            default:
                binding.imageMon.setBackgroundResource(R.drawable.schedule_m);
                binding.imageTues.setBackgroundResource(R.drawable.schedule_t);
                binding.imageWed.setBackgroundResource(R.drawable.schedule_w);
                binding.imageThur.setBackgroundResource(R.drawable.schedule_t);
                binding.imageFri.setBackgroundResource(R.drawable.schedule_f);
                binding.imageSat.setBackgroundResource(R.drawable.schedule_s);
                binding.imageSun.setBackgroundResource(R.drawable.schedule_s);
                break;
        }
    }

    private void drawTimelineLayout() {
        // Uses the cached scheduleInfo, indexed by the selected day, so the day list must hold an
        // entry for indices 0–6.
        DayScheduleInfo dayScheduleInfo = scheduleInfo.getDayScheduleInfos().get(viewModel.getSelectDays());
        // The timeline spans 1440 minutes (24 × 60) and is mapped onto a 0–SEEKBAR_MAX scale.
        TimelineDataManager dataManager = new TimelineDataManager(1440f, SEEKBAR_MAX);
        // Only the first getNumPoints() entries of getSetPoints() are drawn.
        for(int i=0; i < dayScheduleInfo.getNumPoints(); i++){
            // Each point passes hour, minute, a color resource id and a temperature label. For
            // example, 06:30 in house mode 1 gives blue and the value in house-mode slot 0.
            dataManager.addTimeData(dayScheduleInfo.getSetPoints().get(i).getHour(), dayScheduleInfo.getSetPoints().get(i).getMin(), parseColor(dayScheduleInfo.getSetPoints().get(i).getHouseMode()), parseTemperature(dayScheduleInfo.getSetPoints().get(i)));
        }
        // Tapped positions index getUsefulScheduleTime(). A valid index edits that point, -1 opens
        // add mode, and other values do nothing.
        binding.timelineBar.setItemClickListener(position -> {
            if(position < viewModel.getUsefulScheduleTime().size() && position >= 0){
                viewModel.setSelectedSetPointInfoForEditMode(viewModel.getUsefulScheduleTime().get(position));
            }else if(position == -1){
                // entry add mode.
                gotoAddScheduleTime();
            }
        });
        // The null-data text is set before the data is handed to the bar.
        binding.timelineBar.setNullDataString(getResources().getString(R.string.not_set_data));
        binding.timelineBar.inputTimelineData(dataManager);
    }

    private String parseTemperature(SetPointInfo setPointInfo) {
        String tempString = "";
        // House mode values 1, 2, 4 and 8 pick entries 0, 1, 2 and 3 of the schedule's house mode
        // array as the temperature. 255 uses the set point's own temperature. Anything else shows
        // 0. The & 0xFF reads each byte as unsigned, so 255 is not read as -1.
        switch(setPointInfo.getHouseMode()&0xFF){
            case 1:
                tempString += String.valueOf(scheduleInfo.getHouseMode()[0]&0xFF);
                break;
            case 2:
                tempString += String.valueOf(scheduleInfo.getHouseMode()[1]&0xFF);
                break;
            case 4:
                tempString += String.valueOf(scheduleInfo.getHouseMode()[2]&0xFF);
                break;
            case 8:
                tempString += String.valueOf(scheduleInfo.getHouseMode()[3]&0xFF);
                break;
            case 255:
                // custom
                tempString += String.valueOf(setPointInfo.getTemperature()&0xFF);
                break;
            default:
                tempString += String.valueOf("0");
                break;
        }

        // A scale of 0 appends °C and any other value appends °F. For example, house mode 4 with
        // slot 2 holding 21 on scale 0 gives "21°C".
        if(scheduleInfo.getTemperatureScale() == 0){
            tempString += "°C";
        }else{
            tempString += "°F";
        }

        return tempString;
    }

    private void showAddTooMuchDialog(){
        // A non-cancelable notice whose OK button only dismisses it.
        new AlertCustomDialog(getActivity()).setTitle(R.string.schedule_data_out_of_range_title).setMessage(R.string.schedule_data_out_of_range).setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> {
        }).create().show();
    }

    /**
     * Builds "<label>\nHH:MM ~ HH:MM ?", where the end time is the start of the next useful set
     * point. For example, 7:05 followed by 9:30 gives "07:05 ~ 09:30 ?".
     */
    private void createDeletePointDialog(SetPointInfo setPointInfo) {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.delete_select_setpointinfo));
        sb.append("\n");

        // Single-digit hours and minutes get a leading zero to keep the HH:MM form.
        if(setPointInfo.getHour() < 10){
            sb.append("0");
        }
        sb.append(String.valueOf(setPointInfo.getHour()));
        sb.append(":");
        if(setPointInfo.getMin() < 10){
            sb.append("0");
        }
        sb.append(String.valueOf(setPointInfo.getMin()));
        sb.append(" ~ ");

        SetPointInfo nextSetPointInfo = null;
        for(int i=0; i<viewModel.getUsefulScheduleTime().size(); i++){
            // Points are matched by hour and minute. If none matches, no end time is appended, and
            // each match appends one.
            if(viewModel.getUsefulScheduleTime().get(i).getHour() == setPointInfo.getHour() && viewModel.getUsefulScheduleTime().get(i).getMin() == setPointInfo.getMin()){
                if(i+1 < viewModel.getUsefulScheduleTime().size()){
                    nextSetPointInfo = viewModel.getUsefulScheduleTime().get(i+1);
                    if(nextSetPointInfo.getHour() < 10){
                        sb.append("0");
                    }
                    sb.append(String.valueOf(nextSetPointInfo.getHour()));
                    sb.append(":");
                    if(nextSetPointInfo.getMin() < 10){
                        sb.append("0");
                    }
                    sb.append(String.valueOf(nextSetPointInfo.getMin()));
                }else{
                    // Last point runs until the end of the day
                    sb.append("24:00");
                }
            }
        }

        sb.append(" ?");

        new AlertCustomDialog(getActivity()).setTitle(R.string.d_delete).setMessage(sb.toString()).setCancelable(false).
                setPositiveButton(R.string.ok, (dialog, which) -> {
                    // On confirm, delete mode is left, the point is removed from storage, and the
                    // page is marked as changed for its result.
                    viewModel.changeDeleteMode();
                    viewModel.deleteSetPointFromRealm(setPointInfo);
                    needShowUpdate = true;
                }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Add (33) and edit (34) results are handled the same way: only RESULT_OK marks a change
        // and redraws the timeline and list.
        switch (requestCode){
            case 34:
                if (resultCode == Activity.RESULT_OK) {
                    needShowUpdate = true;
                    drawTimelineLayout();
                    notifyList();
                }
                break;
            case 33:
                if(resultCode == Activity.RESULT_OK){
                    needShowUpdate = true;
                    drawTimelineLayout();
                    notifyList();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a color resource id, not a color value.
     */
    private int parseColor(byte houseMode) {
        // Uses the same house mode codes as parseTemperature: 1 blue, 2 grey, 4 red, 8 green, 255
        // (custom) dark yellow, and pink for anything else.
        int result = 0;
        switch(houseMode&0xFF){
            case 1:
                result = R.color.timelineblue;
                break;
            case 2:
                result = R.color.timelinegrey;
                break;
            case 4:
                result = R.color.timelinered;
                break;
            case 8:
                result = R.color.timelinegreen;
                break;
            case 255:
                result = R.color.timelinedarkyellow;
                break;
            default:
                result = R.color.timelinepink;
                break;
        }
        return result;
    }
}
