/*
 * Shows a daily schedule time picker and returns the chosen start and end time to its caller. It
 * fills four hour/minute labels from the caller's bundle, either from the digits of an existing
 * schedule string or from the current clock rounded to five minutes. Three wheels (5-minute steps,
 * hours 1-12, AM/PM) write into whichever of the start or end radio buttons is checked, and each
 * wheel updates both the int fields and the label texts. Both Back and the cancel button run
 * backEvent, which reads the labels, checks the times and returns an "HH:MM-HH:MM" string.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneEveryDayViewModel;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Screen for picking a start and end time that repeat every day; its result is built only from the
 * text of the four time labels.
 */
public class SceneEveryDayFragment extends SVFragment {
    private static final String _TAG = "SceneEveryDay";

    /**
     * Created in onCreateView and used once to load the current CameraData, whose function bits
     * decide whether backEvent checks the time order.
     */
    private ZwaveSceneEveryDayViewModel viewModel;

    /**
     * Stores the bundle as the fragment arguments, so onCreateView can read it back with
     * getArguments().
     */
    public static SceneEveryDayFragment newInstance(Bundle b) {
        SceneEveryDayFragment fragment = new SceneEveryDayFragment();
        fragment.setArguments(b);
        return fragment;
    }


    Bundle bundle;
    CameraData cd;
    int weekday_flag_state_value;
    int schedule_method_value;
    /**
     * Raw schedule text passed in when an event is edited; it stays null for a new event, and the
     * start/end click handlers use that null check to pick how they rewrite the labels.
     */
    String schedule_info;
    String start_time1;
    String start_time2;
    String end_time1;
    String end_time2;
    /**
     * Times in 24-hour form that the wheels edit. PM hour 12 is stored as 24 while its label shows
     * "12", and AM hour 12 is stored as 0 with the label "00".
     */
    int start_hour;
    int start_min;
    int end_hour;
    int end_min;

    /**
     * The labels hold the zero-padded text that backEvent parses and returns, so they must always
     * hold plain digits.
     */
    TextView start_hour_time;
    TextView end_hour_time;
    TextView start_min_time;
    TextView end_min_time;

    /**
     * Whichever of these is checked decides whether a wheel change goes to the start fields or the
     * end fields.
     */
    RadioButton start;
    RadioButton end;

    /**
     * Shared singleton, used here only to apply the custom typeface to the layout's view group.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();

    /**
     * backEvent runs first so the result is set before the base class handles the back press; if
     * backEvent stops at the time-order error, the base back handling still runs.
     */
    @Override
    public void onBackPressed() {
        backEvent();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflating through a cloned inflater with this theme wrapper gives the layout the
        // time-picker style instead of the hosting activity's theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.OldThemeForSelectTime);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View mainView = localInflater.inflate(R.layout.zwave_scene_every_day, container, false);
        setSVFragmentView(mainView);

        // The whole picker set-up below depends on this bundle; when it is null the fragment logs
        // an error and finishes.
        bundle = getArguments();

        viewModel = new ViewModelProvider(this).get(ZwaveSceneEveryDayViewModel.class);
        cd = viewModel.getCurrentCameraDataFromRealm();

        // Typeface
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        // Applies the asset typeface from AppUtils to the whole layout, while the title alone gets
        // the thin font loaded above in bold.
        ViewGroup vg = findViewById(R.id.relayout);
        shareData.setFont(vg, AppUtils.getTypefaceByCustom(getActivity().getAssets()));

        // Title
        Button bt_title = findViewById(R.id.title_bt);
        bt_title.setTypeface(tf, Typeface.BOLD);

        // Titles shorter than five characters use the large 38 size, and longer ones drop to 24 so
        // they fit.
        if(5 > bt_title.getText().length()){
            bt_title.setTextSize(38);
        }else {
            bt_title.setTextSize(24);
        }
        // Callers coming from user management get no title button.
        if (bundle != null && bundle.getBoolean("fromUserManagement")) {
            bt_title.setVisibility(View.GONE);
        }

        Calendar cal = Calendar.getInstance();

        // 小時, 分鐘 顯示
        start_hour_time = findViewById(R.id.start_time_hour_tx);
        end_hour_time = findViewById(R.id.end_time_hour_tx);
        start_min_time = findViewById(R.id.start_time_min_tx);
        end_min_time = findViewById(R.id.end_time_min_tx);

        // 開始時間, 結束時間 radio button
        start = findViewById(R.id.schedule_start_time_rb);
        end = findViewById(R.id.schedule_end_time_rb);

        if (bundle != null) {
            // A non-null schedule_info means an existing event is being edited; null means a new
            // one.
            schedule_info = (String)bundle.getSerializable("schedule_info");
            schedule_method_value = bundle.getInt("schedule_method_value");
            Log.i("MaTT", "傳入值 schedule_method_value = " + schedule_method_value);

            if (schedule_info != null) {
                //點進去的是修改事件
                //取的是 起始時間與結束事件
                weekday_flag_state_value = bundle.getInt("weekday_flag_state_value");
                char strchar;

                // Keeps only the digits of schedule_info in order, appending them to the info
                // field, so separators and other text are dropped before the fixed-position
                // slicing below.
                for (int i = 0; i < schedule_info.length(); i++) {
                    char c = schedule_info.charAt(i);
                    if ((c >= '0' && c <= '9')) {
                        System.out.println(schedule_info.charAt(i));
                        strchar = schedule_info.charAt(i);
                        info += String.valueOf(strchar);
                    }
                }

                // With ten or more digits, the start time comes from digits 9-12 and the end time
                // from digits 21-24. Otherwise the first eight digits are read as HHMMHHMM, for
                // example "08301745" giving start 08:30 and end 17:45.
                if (9 < info.length()){
                    start_time1 = info.substring(8,10);
                    start_time2 = info.substring(10,12);
                    end_time1 = info.substring(20,22);
                    end_time2 = info.substring(22,24);
                }else {
                    start_time1 = info.substring(0,2);
                    start_time2 = info.substring(2,4);
                    end_time1 = info.substring(4,6);
                    end_time2 = info.substring(6,8);
                }

                // The substrings keep any leading zero for the labels, while Integer.valueOf turns
                // "08" into 8 for the hour and minute fields.
                start_hour = Integer.valueOf(start_time1);
                start_min = Integer.valueOf(start_time2);
                end_hour = Integer.valueOf(end_time1);
                end_min = Integer.valueOf(end_time2);

                start_hour_time.setText(start_time1);
                start_min_time.setText(start_time2);
                end_hour_time.setText(end_time1);
                end_min_time.setText(end_time2);
            }else {
                //點進去的是新增事件
                //取的是目前系統時間 + 5min
                hours_s = String.valueOf(cal.getTime().getHours());
                minutes_s = String.valueOf(cal.getTime().getMinutes() - cal.getTime().getMinutes() % 5);
                end_minutes_s = String.valueOf(cal.getTime().getMinutes() - cal.getTime().getMinutes() % 5 + 5);
                // At 14:57 the end minute comes out as 60, so it is reset to 0 and the end hour
                // moves to 15 on the next lines.
                if ("60".equals(end_minutes_s)) {
                    end_minutes_s = "0";
                }
                start_hour = Integer.valueOf(hours_s);
                start_min = Integer.valueOf(minutes_s);
                // A new event's end is 5 minutes after its start, moving to the next hour when the
                // minutes wrap to 0.
                end_hour = "0".equals(end_minutes_s) ? (start_hour + 1) % 24 : start_hour;
                end_min = Integer.valueOf(end_minutes_s);

                // Single-digit values get a leading zero so every label holds two digits, for
                // example hour 7 showing as "07".
                if (start_hour <= 9){
                    start_hour_time.setText("0"+hours_s);
                }else {
                    start_hour_time.setText(hours_s);
                }
                if (start_min <= 9){
                    start_min_time.setText("0"+minutes_s);
                }else {
                    start_min_time.setText(minutes_s);
                }
                if (end_hour <= 9){
                    end_hour_time.setText("0"+end_hour);
                }else {
                    end_hour_time.setText(String.valueOf(end_hour));
                }
                // After the wrap, end_minutes_s is "0", so this branch shows "00".
                if (end_min <= 9){
                    end_min_time.setText("0"+end_minutes_s);
                }else {
                    end_min_time.setText(end_minutes_s);
                }
            }

            // 取消按鈕
            final Button every_day_cencel_bt = findViewById(R.id.every_day_cencel);
            // The cancel button does not discard anything: it runs the same backEvent as Back, so
            // it also checks the times and returns them.
            every_day_cencel_bt.setSelected(true);
            every_day_cencel_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backEvent();
                }
            });

            // 確定按鈕
            final Button every_day_ok_bt = findViewById(R.id.every_day_ok);
            // The OK button is kept in the layout but hidden, so leaving the screen is the only
            // way to return the times.
            every_day_ok_bt.setVisibility(View.INVISIBLE);

            // 滾輪
            final WheelView every_day_min = findViewById(R.id.every_day_min);
            // Cyclic, so scrolling past "55" wraps round to "00".
            every_day_min.setCyclic(true);
            every_day_min.setViewAdapter(new CountryAdapter(this.getActivity()));
            every_day_min.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    int temp = 0;

                    // The minute label shows item times five, for example item 7 giving 35 and
                    // item 1 giving 5, which is padded to "05".
                    if (start.isChecked()) {
                        temp = wheel.getCurrentItem();
                        start_min = temp * 5;
                    } else {
                        temp = wheel.getCurrentItem();
                        end_min = temp * 5;
                    }

                    if (start.isChecked()) {
                        if (9 < start_min) {
                            start_min_time.setText(String.valueOf(start_min));
                        } else {
                            start_min_time.setText("0" + String.valueOf(start_min));
                        }
                    } else if (end.isChecked()) {
                        if (9 < end_min) {
                            end_min_time.setText(String.valueOf(end_min));
                        } else {
                            end_min_time.setText("0" + String.valueOf(end_min));
                        }
                    }
                }

            });
            every_day_min.setCurrentItem(start_min * 5);

            final WheelView every_day_hour = findViewById(R.id.every_day_hour);

            final WheelView every_day_ampm = findViewById(R.id.every_day_am_pm);

            // 建立字串型的ArrayWheelAdapter
            ArrayWheelAdapter<String> ampmadapter = new ArrayWheelAdapter<String>(getActivity(), new String[]{getResources().getString(R.string.schedule_schedule_am), getResources().getString(R.string.schedule_schedule_pm)});
            // Both AM/PM items use the same row layout and text view as the other wheels.
            ampmadapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
            ampmadapter.setItemTextResource(R.id.text);
            every_day_ampm.setViewAdapter(ampmadapter);
            every_day_ampm.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    int i = wheel.getCurrentItem();

                    // Item 1 is PM: the hour becomes 12 plus the hour wheel label, for example
                    // label "3" giving 15 and label "12" giving 24, which is shown as "12".
                    if (1 == i) {
                        // pm
                        if (start.isChecked()) {
                            start_hour = (i * 12) + (every_day_hour.getCurrentItem() + 1);
                            start_hour_time.setText(String.valueOf(start_hour));
                            if(start_hour_time.getText().equals ("24")){
                                start_hour_time.setText ("12");
                            }
                        }
                        if (end.isChecked()) {
                            end_hour = (i * 12) + (every_day_hour.getCurrentItem() + 1);
                            end_hour_time.setText(String.valueOf(end_hour));
                            if(end_hour_time.getText().equals ("24")){
                                end_hour_time.setText ("12");
                            }
                        }

                    } else {
                        // am
                        if (start.isChecked()) {
                            // In AM, label "12" falls past the single-digit check, so the check
                            // below stores it as 0 and shows "00".
                            start_hour = (every_day_hour.getCurrentItem()+1);
                            if (start_hour <=9 ){
                                start_hour_time.setText("0"+String.valueOf(start_hour));
                            }else {
                                start_hour_time.setText(String.valueOf(start_hour));
                                if(start_hour == 12){
                                    start_hour = 0;
                                    start_hour_time.setText("00");
                                }
                            }
                        }
                        if (end.isChecked()) {
                            end_hour = (every_day_hour.getCurrentItem()+1);
                            if (end_hour <=9 ){
                                end_hour_time.setText("0"+String.valueOf(end_hour));
                            }else {
                                end_hour_time.setText(String.valueOf(end_hour));
                                if(end_hour == 12){
                                    end_hour = 0;
                                    end_hour_time.setText("00");
                                }
                            }
                        }
                    }

                }

            });

            // The AM/PM wheel starts on PM for a start hour of 12 or more, so the initial wheels
            // show the start time.
            if (start_hour >= 12) {
                every_day_ampm.setCurrentItem(1);
            } else {
                every_day_ampm.setCurrentItem(0);
            }

            final int h;
            // Converts the start hour to a 12-hour label position, for example 15 giving h = 3.
            h = (start_hour >= 12) ? start_hour - 12 : start_hour;

            every_day_hour.setCyclic(true);
            // 建立字串型的ArrayWheelAdapter
            ArrayWheelAdapter<String> adapterhour;
            // The hour wheel is labelled 1-12, so item index plus one is the clock hour.
            String[] hour = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
            adapterhour = new ArrayWheelAdapter<String>(getActivity(), hour);
            adapterhour.setTextSize(18);
            adapterhour.setItemResource(R.layout.zwave_scene_wheel_text_item);
            adapterhour.setItemTextResource(R.id.text);
            every_day_hour.setViewAdapter(adapterhour);
            every_day_hour.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {


                    // Reads the AM/PM wheel each time the hour wheel stops, so the stored hour
                    // always combines both wheels.
                    int i = every_day_ampm.getCurrentItem();

                    if (1 == i) {
                        // pm
                        if (start.isChecked()) {
                            start_hour = (i * 12) + (wheel.getCurrentItem() + 1);
                            start_hour_time.setText(String.valueOf(start_hour));
                            if(start_hour_time.getText().equals ("24")){
                                start_hour_time.setText ("12");
                            }
                        }
                        if (end.isChecked()) {
                            end_hour = (i * 12) + (wheel.getCurrentItem() + 1);
                            end_hour_time.setText(String.valueOf(end_hour));
                            if(end_hour_time.getText().equals ("24")){
                                end_hour_time.setText ("12");
                            }
                        }

                    } else {
                        // am

                        if (start.isChecked()) {
                            // In AM, label "12" is stored as hour 0 before padding, so the label
                            // becomes "00" through the single-digit branch, and the "12" text
                            // check further down is only reached when a non-zero hour shows that
                            // text.
                            start_hour = (wheel.getCurrentItem() + 1);
                            if (start_hour == 12){
                                start_hour = 0;
                            }
                            if (start_hour <=9 ){
                                start_hour_time.setText("0"+String.valueOf(start_hour));
                            }else {
                                start_hour_time.setText(String.valueOf(start_hour));
                                if(start_hour_time.getText().equals("12")){
                                    start_hour_time.setText("00");
                                }
                            }
                        }
                        if (end.isChecked()) {
                            end_hour = (wheel.getCurrentItem() + 1);
                            if (end_hour == 12){
                                end_hour = 0;
                            }
                            if (end_hour <=9 ){
                                end_hour_time.setText("0"+String.valueOf(end_hour));
                            }else {
                                end_hour_time.setText(String.valueOf(end_hour));
                                if(end_hour_time.getText().equals("12")){
                                    end_hour_time.setText("00");
                                }
                            }
                        }
                    }

                }

            });
            // Item h - 1 selects the label equal to h, for example h = 3 selecting item 2,
            // labelled "3".
            every_day_hour.setCurrentItem(h - 1);

            // Checking the start button moves the three wheels to the stored start time and
            // redraws the start labels, so later wheel changes edit the start.
            start.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    every_day_min.setCurrentItem(start_min * 5);

                    if (start_hour >= 12) {
                        every_day_ampm.setCurrentItem(1);
                    } else {
                        every_day_ampm.setCurrentItem(0);
                    }

                    every_day_hour.setCurrentItem(start_hour - 1);

                    // When editing an existing event, the start text is rewritten from the current
                    // start values.
                    if (schedule_info != null) {
                        // A stored 24 (PM 12) is shown as "12"; any other value is zero-padded to
                        // two digits.
                        start_hour_time.setText(start_hour == 24 ? "12" : (start_hour <= 9 ? "0" : "") + start_hour);
                        start_min_time.setText((start_min <= 9 ? "0" : "") + start_min);
                    } else {
                        if (start_hour <= 9) {
                            start_hour_time.setText("0" + start_hour);
                        } else {
                            start_hour_time.setText("" + start_hour);
                            if (start_hour_time.getText().equals("24")){
                                start_hour_time.setText("12");
                            }
                        }
                        if (start_min < 9) {
                            start_min_time.setText("0" + start_min);
                        } else {
                            start_min_time.setText("" + start_min);
                        }
                    }
                }
            });

            // Works like the start button, but reads and writes the end fields and labels.
            end.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    every_day_min.setCurrentItem(end_min * 5);

                    if (end_hour >= 12) {
                        every_day_ampm.setCurrentItem(1);
                    } else {
                        every_day_ampm.setCurrentItem(0);
                    }

                    every_day_hour.setCurrentItem(end_hour - 1);
                    // When editing, the end text is rewritten from the current end values.
                    if (schedule_info != null) {
                        end_hour_time.setText(end_hour == 24 ? "12" : (end_hour <= 9 ? "0" : "") + end_hour);
                        end_min_time.setText((end_min <= 9 ? "0" : "") + end_min);
                    } else {
                        if (end_hour <= 9) {
                            end_hour_time.setText("0" + end_hour);
                        } else {
                            end_hour_time.setText("" + end_hour);
                            if(end_hour_time.getText().equals("24")){
                                end_hour_time.setText("12");
                            }
                        }
                        if (end_min < 9) {
                            end_min_time.setText("0" + end_min);
                        } else {
                            end_min_time.setText("" + end_min);
                        }
                    }
                }
            });
        } else {
            // Without a bundle there is no mode to choose, so the fragment closes itself; the
            // inflated view is still returned.
            Log.e(_TAG, "Error - bundle is NULL");
            this.finish();
        }

        return mainView;
    }

    private void backEvent() {
        // Packs each label pair into an HHMM number for comparison, for example "08" and "30"
        // giving 830 and "17" and "45" giving 1745.
        int start_time = Integer.valueOf((String) start_hour_time.getText()) * 100 + Integer.valueOf((String) start_min_time.getText());
        int end_time =
                Integer.valueOf((String) end_hour_time.getText()) * 100 + Integer.valueOf((String) end_min_time.getText());
        Log.i(_TAG, String.format("start = %d , end = %d ", start_time, end_time));
        // The order check runs only when entry 3 of Utility.byteToBit(cd.function_bits[3]) is
        // false; when it is true, an end earlier than the start is accepted.
        if (!(Utility.byteToBit(cd.function_bits[3]).get(3))){
            // For example a start of 1800 and an end of 0900 shows the error dialog and returns,
            // so the screen stays open and no result is set.
            if (start_time > end_time) {
                // 起始時間大於結束時間
                MsgDialog dialog = new MsgDialog(getActivity(), R.string.schedule_schedule_time_error);
                dialog.Show();
                return;
            }
        }

        Bundle every_day_bundle_return = new Bundle();
        // The returned text joins the four labels as shown, for example "08:30-17:45".
        String every_day_time_show = start_hour_time.getText() + ":" + start_min_time.getText() + "-" + end_hour_time.getText() + ":" + end_min_time.getText();
        every_day_bundle_return.putString("every_day_time_show", every_day_time_show);
        // The schedule_method_value received from the caller is sent back unchanged, so the caller
        // can tell which schedule method this result belongs to.
        every_day_bundle_return.putInt("schedule_method_value", schedule_method_value);
        Intent intent = new Intent();
        intent.putExtras(every_day_bundle_return);
        Log.i("MaTT", "裡面的 every_day_bundle_return = " + every_day_time_show);
        // The result has to be set before finish() so the caller receives RESULT_OK with the
        // bundle.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private class CountryAdapter extends AbstractWheelTextAdapter {
        /**
         * Twelve labels in five-minute steps, so a wheel index times five is the minute value.
         */
        private String[] countries = new String[]{"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};

        protected CountryAdapter(Context context) {
            // NO_RESOURCE is passed as the text-view id, and the row and text ids are then set to
            // the shared wheel item layout used by the other wheels.
            super(context, R.layout.country_layout, NO_RESOURCE);
            setItemResource(R.layout.zwave_scene_wheel_text_item);
            setItemTextResource(R.id.text);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // Fixed at 12, matching the labels and the times-five mapping in the minute listener.
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Index must be 0-11; the wheel asks only for indexes below getItemsCount.
            return countries[index];
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Digits taken from schedule_info; it starts empty and is filled once in onCreateView for an
     * existing event.
     */
    String info = "";
    /**
     * String forms of the current hour and rounded minutes, used only when a new event is being
     * added.
     */
    String hours_s;
    String minutes_s;
    String end_minutes_s;
}
