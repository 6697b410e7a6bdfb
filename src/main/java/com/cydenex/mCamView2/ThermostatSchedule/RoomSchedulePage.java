/*
 * Shows and edits one room's thermostat schedule, fetched and saved through a
 * RoomScheduleViewModel scoped to this fragment. A loading dialog stays up until the view model
 * reports the fetch result. A successful load fills the enable toggle, schedule mode, heat/cool
 * and scale icons, four house-mode temperatures and seven day timelines from the
 * ThermostatScheduleInfo. Edits call into the view model, and the page redraws when it signals a
 * refresh. A visible update button marks unsaved changes for the back prompt, tapping a day opens
 * a detail page for a result, and long-pressing a day copies it to others.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.selrivio.eric.TimelineDataManager;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.RoomSchedulePageViewBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.viewmodel.RoomScheduleViewModel;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import java.util.ArrayList;

/**
 * The four house-mode slots 0 to 3 are home, sleep, away and wake throughout this class: in the
 * text views, in the add/less buttons, and through the set-point codes 1, 2, 4 and 8.
 */
public class RoomSchedulePage extends SVFragment {

  /**
   * View binding inflated in onCreateView; every handler below reads views through it.
   */
  private RoomSchedulePageViewBinding binding;
  private RoomScheduleViewModel viewModel;
  /**
   * Null until the first load-complete event, so every handler that reads it is registered only
   * from that observer.
   */
  private ThermostatScheduleInfo scheduleInfo;
  private LoadingDialog loadingDialog;
  /**
   * Day indexes checked in the open copy dialog, in the order they were checked. It is shared by
   * selectCameraListener and showCopyDialog and is cleared each time the dialog opens.
   */
  private ArrayList<Integer> selectedCameraIndex = new ArrayList<>();
  /**
   * Passed as the second argument of each TimelineDataManager.
   */
  private final static int SEEKBAR_MAX = 100;
  /**
   * 24 × 60 = 1440, the number of minutes in a day, matching the hour/minute pairs fed into each
   * timeline.
   */
  private final static float totalSpan = 24 * 60;

  @Override
  public void onBackPressed() {
    // backEvent decides whether the page closes, either at once or after the save prompt; the
    // superclass only logs the press.
    backEvent();
    super.onBackPressed();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding is inflated without a parent; the returned root becomes this fragment's view.
    binding = RoomSchedulePageViewBinding.inflate(inflater);
    viewModel = new ViewModelProvider(this).get(RoomScheduleViewModel.class);
    // Each of the seven day timelines gets the same "not set" text to show when it has no data.
    binding
        .timeLayoutMon
        .setNullDataString(getResources().getString(R.string.not_set_data));
    binding
        .timeLayoutTues
        .setNullDataString(getResources().getString(R.string.not_set_data));
    binding
        .timeLayoutWed
        .setNullDataString(getResources().getString(R.string.not_set_data));
    binding
        .timeLayoutThur
        .setNullDataString(getResources().getString(R.string.not_set_data));
    binding
        .timeLayoutFri
        .setNullDataString(getResources().getString(R.string.not_set_data));
    binding
        .timeLayoutSat
        .setNullDataString(getResources().getString(R.string.not_set_data));
    binding
        .timeLayoutSun
        .setNullDataString(getResources().getString(R.string.not_set_data));
    binding.roomName.setText(viewModel.getSelectedRoomName());
    binding.backBt.setOnClickListener(
        v -> {
          backEvent();
        });
    // The loading dialog must be up before the observers are attached, because either result
    // observer dismisses it.
    initLoadingDialog();
    initEvents();
    // A clickable root consumes touches on empty areas of the page, so they do not reach views
    // underneath it.
    binding.getRoot().setClickable(true);
    return binding.getRoot();
  }

  /**
   * The update button's visibility serves as the unsaved-changes flag. "Yes" only starts a save,
   * and the page closes once getOnSetParametersFinish reports SUCCESS. "No" closes without saving.
   */
  private void backEvent() {
    if (binding.updateBt.getVisibility() == View.VISIBLE)
      new AlertCustomDialog(getActivity())
          .setMessage(R.string.do_you_want_save)
          .setPositiveButton(R.string.yes, (dialog, which) -> viewModel.updateRoomScheduleInfo())
          .setNegativeButton(R.string.no, (dialog, which) -> finish())
          .create()
          .show();
    else finish();
  }

  private void initLoadingDialog() {
    // Shown at once with no start delay, so it covers the page until the first result arrives.
    loadingDialog = new LoadingDialog(getActivity(), Gravity.CENTER);
    loadingDialog.setAnimatorStartDelay(0);
    loadingDialog.show();
  }

  private void initEvents() {
    viewModel
        .getOnGetThermostatScheduleComplete()
        .observe(
            getViewLifecycleOwner(),
            in -> {
              // The same dismiss guard appears in the error observer, so whichever result comes
              // first closes the dialog.
              if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
              }
              scheduleInfo = viewModel.getScheduleInfo();
              // The toggle is set before initClickListeners runs. On the first load its change
              // listener is not attached yet, so this does not write back through
              // setScheduleEnable.
              if (scheduleInfo.getEnabled() == 0) {
                binding.enableToggleButton.setChecked(false);
                binding.controlScheduleLayouts.setVisibility(View.GONE);

              } else {
                binding.enableToggleButton.setChecked(true);
                binding.controlScheduleLayouts.setVisibility(View.VISIBLE);
              }
              // no set point type yet: default to heating
              if (scheduleInfo.getSetpointType() == 0)
                viewModel.setTemperatureHotOrCool(1);
              // Listeners are attached only here, after scheduleInfo is set. The draw calls that
              // follow all read scheduleInfo, so they must come after the assignment above.
              initClickListeners();
              selectTemperatureScale();
              selectTemperatureIcon();
              initScheduleModeLayout();
              initTimelineLayout();
              refreshTemperatureText();
            });
    viewModel
        .getOnGetThermostatScheduleError()
        .observe(
            getViewLifecycleOwner(),
            in -> {
              if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
              }
              // The failure dialog's only button closes the page, since nothing can be shown
              // without a schedule.
              showGetFailedDialog();
            });

    viewModel
        .getOnSetParametersFinish()
        .observe(
            getViewLifecycleOwner(),
            status -> {
              // On failure the page stays open with the update button still visible, so the user
              // can retry or leave.
              if (status == RoomScheduleViewModel.UPDATESTATUS.SUCCESS) finish();
              else showUpdateFailedDialog();
            });
    // The view model emits here after a value change, for example after add/less. Texts and
    // timeline labels are redrawn, and the update button appears to mark the change.
    viewModel
        .getRefreshTemperatureValues()
        .observe(
            getViewLifecycleOwner(),
            in -> {
              refreshTemperatureText();
              initTimelineLayout();
              showUpdateButton();
            });
    binding.autoHouseModeText.setSelected(true);
  }

  private void initScheduleModeLayout() {
    // schedule type 0: follow the house mode, otherwise use the timeline schedule
    if (scheduleInfo.getScheduleType() == 0) {
      binding.scheduleSettingText.setText(R.string.thermostat_schedule_by_house_mode);
      // Labels longer than 25 characters are shrunk to 16 (scaled pixels, the default unit of
      // setTextSize(float)) to fit.
      if (((String) binding.scheduleSettingText.getText()).length() > 25) {
        binding.scheduleSettingText.setTextSize(16);
      }
      binding.checkAuto.setVisibility(View.VISIBLE);
      binding.checkSchedule.setVisibility(View.INVISIBLE);
      binding.timelineTotalLayout.setVisibility(View.GONE);
      binding.guideOfHouseMode.setVisibility(View.VISIBLE);
    } else {
      binding.scheduleSettingText.setText(R.string.thermostat_schedule_by_setting);
      if (((String) binding.scheduleSettingText.getText()).length() > 25) {
        binding.scheduleSettingText.setTextSize(16);
      }
      binding.checkAuto.setVisibility(View.INVISIBLE);
      binding.checkSchedule.setVisibility(View.VISIBLE);
      binding.timelineTotalLayout.setVisibility(View.VISIBLE);
      binding.guideOfHouseMode.setVisibility(View.GONE);
    }
  }

  private void initTimelineLayout() {
    // Each day entry's position in the list is its day index (0 = Sunday). Entries past index 6
    // fall through the switch in drawTimelineLayout and draw nothing. With a null schedule or an
    // empty list, no timeline is redrawn.
    if (scheduleInfo != null && scheduleInfo.getDayScheduleInfos().size() > 0) {
      int i = 0;
      for (DayScheduleInfo dayScheduleInfo : scheduleInfo.getDayScheduleInfos()) {
        drawTimelineLayout(i, dayScheduleInfo);
        i++;
      }
    }
  }

  private void drawTimelineLayout(int day, DayScheduleInfo dayScheduleInfo) {
    // A fresh manager per draw, so a redraw replaces the day's timeline rather than adding to it.
    TimelineDataManager setPointArray = new TimelineDataManager(totalSpan, SEEKBAR_MAX);
    // The count comes from getNumPoints, and each set point's color and label both derive from its
    // house-mode code. For example, a 6:30 point with code 2 gives timelinegrey and the sleep
    // slot's value, such as "18°C".
    for (int i = 0; i < dayScheduleInfo.getNumPoints(); i++) {
      setPointArray.addTimeData(
          dayScheduleInfo.getSetPoints().get(i).getHour(),
          dayScheduleInfo.getSetPoints().get(i).getMin(),
          parseColor(dayScheduleInfo.getSetPoints().get(i).getHouseMode()),
          parseTemperature(dayScheduleInfo.getSetPoints().get(i)));
    }
    // day index 0 is Sunday
    switch (day) {
      case 0:
        binding.timeLayoutSun.inputTimelineData(setPointArray.getItemArrayList());
        binding.timeLayoutSun.invalidate();
        break;
      case 1:
        binding.timeLayoutMon.inputTimelineData(setPointArray.getItemArrayList());
        binding.timeLayoutMon.invalidate();
        break;
      case 2:
        binding.timeLayoutTues.inputTimelineData(setPointArray.getItemArrayList());
        binding.timeLayoutTues.invalidate();
        break;
      case 3:
        binding.timeLayoutWed.inputTimelineData(setPointArray.getItemArrayList());
        binding.timeLayoutWed.invalidate();
        break;
      case 4:
        binding.timeLayoutThur.inputTimelineData(setPointArray.getItemArrayList());
        binding.timeLayoutThur.invalidate();
        break;
      case 5:
        binding.timeLayoutFri.inputTimelineData(setPointArray.getItemArrayList());
        binding.timeLayoutFri.invalidate();
        break;
      case 6:
        binding.timeLayoutSat.inputTimelineData(setPointArray.getItemArrayList());
        binding.timeLayoutSat.invalidate();
        break;
    }
  }

  private String parseTemperature(SetPointInfo setPointInfo) {
    String temp = "";
    // The set point's house-mode byte is read unsigned, so 255 is reachable; 1, 2, 4 and 8 map to
    // house-mode slots 0, 1, 2 and 3, and any other code shows "0".
    switch (setPointInfo.getHouseMode() & 0xFF) {
      case 1:
        temp += scheduleInfo.getHouseMode()[0] & 0xFF;
        break;
      case 2:
        temp += scheduleInfo.getHouseMode()[1] & 0xFF;
        break;
      case 4:
        temp += scheduleInfo.getHouseMode()[2] & 0xFF;
        break;
      case 8:
        temp += scheduleInfo.getHouseMode()[3] & 0xFF;
        break;
      case 255:
        // the set point carries its own temperature
        temp += setPointInfo.getTemperature() & 0xFF;
        break;
      default:
        temp += "0";
        break;
    }
    // Scale 0 means Celsius and anything else Fahrenheit. For example, code 4 with slot 2 at 22
    // and scale 0 gives "22°C".
    if (scheduleInfo.getTemperatureScale() == 0) {
      temp += "°C";
    } else temp += "°F";
    return temp;
  }

  /**
   * The page cannot show anything without a schedule, so OK here closes it.
   */
  private void showGetFailedDialog() {
    new AlertCustomDialog(getActivity())
        .setTitle(R.string.geteao_get_email_alarm_on_off_settings_failed)
        .setPositiveButton(R.string.ok, (dialog, which) -> finish())
        .setCancelButtonGone()
        .create()
        .show();
  }

  /**
   * OK only closes the dialog, leaving the page and its pending edits in place.
   */
  private void showUpdateFailedDialog() {
    new AlertCustomDialog(getActivity())
        .setTitle(R.string.setsettings_set_video_settings_failed)
        .setPositiveButton(R.string.ok, (dialog, which) -> {})
        .setCancelButtonGone()
        .create()
        .show();
  }

  /**
   * Once shown, the button is never hidden on this page, so the back prompt appears for any change
   * made during the visit.
   */
  private void showUpdateButton() {
    if (binding.updateBt.getVisibility() != View.VISIBLE)
      binding.updateBt.setVisibility(View.VISIBLE);
  }

  /**
   * Each byte is masked with 0xFF, so a stored -36 shows as 220 rather than a negative value.
   */
  private void refreshTemperatureText() {
    if (scheduleInfo.getTemperatureScale() == 0) {
      binding.homeTemperatureValue.setText((scheduleInfo.getHouseMode()[0] & 0xFF) + "°C");
      binding.sleepTemperatureValue.setText((scheduleInfo.getHouseMode()[1] & 0xFF) + "°C");
      binding.awayTemperatureValue.setText((scheduleInfo.getHouseMode()[2] & 0xFF) + "°C");
      binding.wakeTemperatureValue.setText((scheduleInfo.getHouseMode()[3] & 0xFF) + "°C");
    } else {
      binding.homeTemperatureValue.setText((scheduleInfo.getHouseMode()[0] & 0xFF) + "°F");
      binding.sleepTemperatureValue.setText((scheduleInfo.getHouseMode()[1] & 0xFF) + "°F");
      binding.awayTemperatureValue.setText((scheduleInfo.getHouseMode()[2] & 0xFF) + "°F");
      binding.wakeTemperatureValue.setText((scheduleInfo.getHouseMode()[3] & 0xFF) + "°F");
    }
  }

  /**
   * Listeners are re-set on every load-complete event; each setter replaces the earlier listener
   * instead of stacking one.
   */
  private void initClickListeners() {
    // Saves directly without the back prompt; the result comes back through
    // getOnSetParametersFinish.
    binding.updateBt.setOnClickListener(v -> viewModel.updateRoomScheduleInfo());
    // Toggles the panel that holds the two schedule-mode choices.
    binding.scheduleSetting.setOnClickListener(
        v -> {
          if (binding.switchModeLayout.getVisibility() != View.VISIBLE)
            binding.switchModeLayout.setVisibility(View.VISIBLE);
          else binding.switchModeLayout.setVisibility(View.GONE);
        });
    // Both mode choices close the panel and then redraw from scheduleInfo, so the new type must
    // already be stored by setScheduleType before the redraw.
    binding.autoHouseMode.setOnClickListener(
        v -> {
          binding.switchModeLayout.setVisibility(View.GONE);
          viewModel.setScheduleType(0);
          initScheduleModeLayout();
          initTimelineLayout();
        });
    binding.autoSchedule.setOnClickListener(
        v -> {
          binding.switchModeLayout.setVisibility(View.GONE);
          viewModel.setScheduleType(1);
          initScheduleModeLayout();
          initTimelineLayout();
        });
    // p is the new checked state; it is passed to the view model, and the controls below are shown
    // or hidden to match it.
    binding.enableToggleButton.setOnCheckedChangeListener(
        (view, p) -> {
          viewModel.setScheduleEnable(p);
          if (p) {
            binding.controlScheduleLayouts.setVisibility(View.VISIBLE);
          } else binding.controlScheduleLayouts.setVisibility(View.GONE);
        });
    // 1 is heating and 2 is cooling, the same codes selectTemperatureIcon checks after the view
    // model stores them.
    binding.temperatureHot.setOnClickListener(
        v -> {
          viewModel.setTemperatureHotOrCool(1);
          selectTemperatureIcon();
          showUpdateButton();
        });
    binding.temperatureCool.setOnClickListener(
        v -> {
          viewModel.setTemperatureHotOrCool(2);
          selectTemperatureIcon();
          showUpdateButton();
        });
    // Timeline labels embed the unit, so the timelines are redrawn after the scale changes.
    binding.temperatureScaleBt.setOnClickListener(
        clicking -> {
          viewModel.setTemperatureScale();
          selectTemperatureScale();
          showUpdateButton();
          initTimelineLayout();
        });
    // These handlers redraw nothing themselves; the new values appear when the view model emits on
    // getRefreshTemperatureValues.
    binding.homeAdd.setOnClickListener(v -> viewModel.addTemperature(0));
    binding.sleepAdd.setOnClickListener(v -> viewModel.addTemperature(1));
    binding.awayAdd.setOnClickListener(v -> viewModel.addTemperature(2));
    binding.wakeAdd.setOnClickListener(v -> viewModel.addTemperature(3));

    binding.homeLess.setOnClickListener(v -> viewModel.lessTemperature(0));
    binding.sleepLess.setOnClickListener(v -> viewModel.lessTemperature(1));
    binding.awayLess.setOnClickListener(v -> viewModel.lessTemperature(2));
    binding.wakeLess.setOnClickListener(v -> viewModel.lessTemperature(3));

    // Tapping a day opens its detail page; the index matches the day order used by
    // drawTimelineLayout.
    binding.timeLayoutSun.setOnClickListener(v -> gotoDetailPage(0));
    binding.timeLayoutMon.setOnClickListener(v -> gotoDetailPage(1));
    binding.timeLayoutTues.setOnClickListener(v -> gotoDetailPage(2));
    binding.timeLayoutWed.setOnClickListener(v -> gotoDetailPage(3));
    binding.timeLayoutThur.setOnClickListener(v -> gotoDetailPage(4));
    binding.timeLayoutFri.setOnClickListener(v -> gotoDetailPage(5));
    binding.timeLayoutSat.setOnClickListener(v -> gotoDetailPage(6));

    // Returning true consumes the long press, so the tap handler does not also open the detail
    // page.
    binding.timeLayoutSun.setOnLongClickListener(
        v -> {
          showCopyDialog(0);
          return true;
        });
    binding.timeLayoutMon.setOnLongClickListener(
        v -> {
          showCopyDialog(1);
          return true;
        });
    binding.timeLayoutTues.setOnLongClickListener(
        v -> {
          showCopyDialog(2);
          return true;
        });
    binding.timeLayoutWed.setOnLongClickListener(
        v -> {
          showCopyDialog(3);
          return true;
        });
    binding.timeLayoutThur.setOnLongClickListener(
        v -> {
          showCopyDialog(4);
          return true;
        });
    binding.timeLayoutFri.setOnLongClickListener(
        v -> {
          showCopyDialog(5);
          return true;
        });
    binding.timeLayoutSat.setOnLongClickListener(
        v -> {
          showCopyDialog(6);
          return true;
        });
  }

  private void gotoDetailPage(int what) {
    Bundle bundle = new Bundle();
    bundle.putInt("day", what);
    // Request code 32 is the one onActivityResult checks for when this page resumes.
    startFragmentForResult(R.id.rightFrameLayout, RoomScheduleDetailPage.newInstance(bundle), 32);
  }

  /**
   * Scale 0 shows the Celsius button image, anything else the Fahrenheit one.
   */
  private void selectTemperatureScale() {
    if (scheduleInfo.getTemperatureScale() == 0)
      binding.temperatureScaleBt.setBackgroundResource(R.drawable.temperature_scale_c);
    else binding.temperatureScaleBt.setBackgroundResource(R.drawable.temperature_scale_f);
  }

  /**
   * Set point type 1 (heating) highlights the hot icon; any other value highlights the cool icon.
   */
  private void selectTemperatureIcon() {
    if (scheduleInfo.getSetpointType() == 1) {
      binding.temperatureCool.setBackgroundResource(R.drawable.cool_disable);
      binding.temperatureHot.setBackgroundResource(R.drawable.hot_enable);
    } else {
      binding.temperatureCool.setBackgroundResource(R.drawable.cool_enable);
      binding.temperatureHot.setBackgroundResource(R.drawable.hot_disable);
    }
  }

  /**
   * For example, long-pressing Monday (1) lists Sunday and Tuesday to Saturday. Checking Wednesday
   * and then Friday leaves [3, 5] for copySchedule.
   */
  private void showCopyDialog(int from) {
    selectedCameraIndex.clear();
    // The layout is inflated only to borrow its scroll_layout container for the check boxes.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page,null);
    LinearLayout linearLayout = view.findViewById(R.id.scroll_layout);
    // Indexed by day, so the source day's slot stays null.
    CheckBox[] checkBoxes = new CheckBox[7];
    // one check box per target day, skipping the source day
    for (int i = 0; i < 7; i++) {
      if(from == i)continue;
      checkBoxes[i] = new CheckBox(getActivity());
      // The view id carries the day index, which selectCameraListener reads back.
      checkBoxes[i].setId(i);
      checkBoxes[i].setOnCheckedChangeListener(selectCameraListener);
      checkBoxes[i].setText(parseDaysString(i));
      linearLayout.addView(checkBoxes[i]);
    }
    String title = getResources().getString(R.string.schedule_data_copy) + " " +
            parseDaysString(from) + " " + getResources().getString(R.string.schedule_data_copy_select);
    new AlertCustomDialog(getActivity())
            .setTitle(title)
            .setView(view)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok, (dialog, which) -> {
                      // With nothing checked, an error is shown whose OK reopens the dialog for
                      // the same source day. Reopening clears the selection again.
                      if (selectedCameraIndex.size() > 0) {
                        viewModel.copySchedule(from, selectedCameraIndex);
                      } else {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.schedule_schedule_select_day_error_info)
                                .setPositiveButton(R.string.ok, (dialog1, which1) -> showCopyDialog(from))
                                .setCancelButtonGone()
                                .create()
                                .show();
                      }
                    })
            .create()
            .show();
  }

  /**
   * Index 0 to 6 map to Sunday to Saturday; any other value returns an empty string.
   */
  private String parseDaysString(int what) {
    String str = "";
    switch (what) {
      case 0:
        str = getResources().getString(R.string.schedule_schedule_sun);
        break;
      case 1:
        str = getResources().getString(R.string.schedule_schedule_mon);
        break;
      case 2:
        str = getResources().getString(R.string.schedule_schedule_tue);
        break;
      case 3:
        str = getResources().getString(R.string.schedule_schedule_wed);
        break;
      case 4:
        str = getResources().getString(R.string.schedule_schedule_thu);
        break;
      case 5:
        str = getResources().getString(R.string.schedule_schedule_fri);
        break;
      case 6:
        str = getResources().getString(R.string.schedule_schedule_sat);
        break;
    }
    return str;
  }

  /**
   * Keeps selectedCameraIndex in step with the check boxes. Checking appends the box's day id, and
   * unchecking removes the first matching entry, so a re-checked day appears once.
   */
  private CompoundButton.OnCheckedChangeListener selectCameraListener = ((buttonView, isChecked) -> {
    if (!isChecked) {
      for (int s = 0; s < selectedCameraIndex.size(); s++) {
        if (selectedCameraIndex.get(s) == buttonView.getId()) {
          selectedCameraIndex.remove(s);
          break;
        }
      }
    } else {
      selectedCameraIndex.add(buttonView.getId());
    }
  });

  /**
   * Handles the return from the detail page opened by gotoDetailPage.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 32) {
      // Result code 100 marks a change made on the detail page, so the update button appears for
      // the save and back prompt.
      if (resultCode == 100) {
        binding.updateBt.setVisibility(View.VISIBLE);
      }
      // Redrawn for any result code, since the detail page may have changed the day's set points.
      initTimelineLayout();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Returns a color resource id, not a color value, using the same house-mode codes as
   * parseTemperature. For example, 8 gives timelinegreen, 255 timelinedarkyellow, and any unknown
   * code timelinepink.
   */
  private int parseColor(byte color) {
    switch (color & 0xFF) {
      case 1:
        return com.cydenex.mCamView2.R.color.timelineblue;
      case 2:
        return com.cydenex.mCamView2.R.color.timelinegrey;
      case 4:
        return com.cydenex.mCamView2.R.color.timelinered;
      case 8:
        return com.cydenex.mCamView2.R.color.timelinegreen;
      case 255:
        return com.cydenex.mCamView2.R.color.timelinedarkyellow;
      default:
        return com.cydenex.mCamView2.R.color.timelinepink;
    }
  }
}
