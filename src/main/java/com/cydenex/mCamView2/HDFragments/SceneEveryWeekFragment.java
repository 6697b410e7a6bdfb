/*
 * Presents a weekly schedule editor: a start and end time set with three wheels (hour 1–12, AM/PM,
 * minutes in 5-minute steps) plus one checkbox per weekday, and hands them back to the caller as a
 * result. onCreateView reads the arguments and fills the time labels and the 24-hour int fields,
 * either from a passed-in schedule string or from the current time. It then ticks the days from a
 * 7-bit mask and wires the wheels. The two radio buttons choose whether the wheels edit the start
 * or the end, and each wheel listener updates both the int fields and the labels. backEvent,
 * reached from back or the cancel button, rebuilds the day mask, checks the times read back from
 * the labels, and sets the result before finishing.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.cydenex.viewmodel.ZwaveSceneEveryWeekViewModel;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class SceneEveryWeekFragment extends SVFragment {

	private static final String _TAG = "SceneEveryWeek";
	private ZwaveSceneEveryWeekViewModel viewModel;
	/**
	 * Camera record loaded through the view model; backEvent reads its function_bits to decide
	 * whether an end earlier than the start is allowed.
	 */
	CameraData cd;

	CheckBox sun,mon,tue,wen,thu,fri,sat;

	TextView  start_hour_time, end_hour_time, start_min_time,end_min_time;

	RadioButton start, end;

	char digit, ss;

	String schedule_info = null;

	Bundle bundle;

	int curYear;

	/**
	 * Hours are kept in 24-hour form and minutes as plain values, written by the wheel listeners
	 * and read when a radio button repositions the wheels.
	 */
	int start_min, end_min, start_hour, end_hour;

	/**
	 * info collects the digits of schedule_info; it starts empty for each new fragment, so the
	 * substring offsets below count from the first digit found.
	 */
	String minutes_s, hours_s, end_minutes_s, info = "";
	String start_time1, start_time2, end_time1, end_time2;

	/**
	 * weekday_flag_state_value is the incoming day mask, weekday_flag_return_v the outgoing one,
	 * and schedule_method_value is passed back unchanged.
	 */
	int weekday_flag_return_v, weekday_flag_state_value, schedule_method_value;

	ZwaveShareData shareData = ZwaveShareData.instance();

	public static SceneEveryWeekFragment newInstance(Bundle bu) {
		SceneEveryWeekFragment fragment = new SceneEveryWeekFragment();
		fragment.setArguments(bu);
		return fragment;
	}

	@Override
	public void onBackPressed(){
		backEvent();
		super.onBackPressed();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating through a themed clone of the inflater gives every view in this layout the
		// OldThemeForSelectTime style.
		inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.OldThemeForSelectTime));
        View v = inflater.inflate(R.layout.zwave_scene_every_week, container, false);
		setSVFragmentView(v);
		bundle = getArguments();
		viewModel = new ViewModelProvider(this).get(ZwaveSceneEveryWeekViewModel.class);
		cd = viewModel.getCurrentCameraDataFromRealm();

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

		ViewGroup root = findViewById(R.id.relayout);

		Typeface t = AppUtils.getTypefaceByCustom(getActivity().getAssets());
		shareData.setFont(root, t);

		Button title_bt = findViewById(R.id.title_bt);
		title_bt.setTypeface(tf, Typeface.BOLD);

		// A title shorter than 5 characters is drawn at 38sp and a longer one at 24sp, so that it
		// fits the bar.
		if (5 > title_bt.getText().length())
			title_bt.setTextSize(38f);
		else
			title_bt.setTextSize(24f);

		if(bundle.getBoolean("fromUserManagement")){
			title_bt.setVisibility(View.GONE);
		}

		Calendar c2 = Calendar.getInstance();
		start_hour_time = findViewById(R.id.start_time_hour_tx);
		end_hour_time = findViewById(R.id.end_time_hour_tx);
		start_min_time = findViewById(R.id.start_time_min_tx);
		end_min_time = findViewById(R.id.end_time_min_tx);

		start = findViewById(R.id.schedule_start_time_rb);
		end = findViewById(R.id.schedule_end_time_rb);

		sun = findViewById(R.id.scheduling_7);
		// setSelected only sets the selected drawable state; the checked state that backEvent
		// reads is set later from the day mask.
		sun.setSelected(true);
		mon = findViewById(R.id.scheduling_1);
		mon.setSelected(true);
		tue = findViewById(R.id.scheduling_2);
		tue.setSelected(true);
		wen = findViewById(R.id.scheduling_3);
		wen.setSelected(true);
		thu = findViewById(R.id.scheduling_4);
		thu.setSelected(true);
		fri = findViewById(R.id.scheduling_5);
		fri.setSelected(true);
		sat = findViewById(R.id.scheduling_6);
		sat.setSelected(true);

		curYear = c2.get(Calendar.YEAR);

		if(bundle != null){
			schedule_info = (String) bundle.getSerializable("schedule_info");
			schedule_method_value = bundle.getInt("schedule_method_value");
			Log.i("DevLog", "傳入值 schedule_method_value = " + schedule_method_value);
			if(schedule_info!= null){
				weekday_flag_state_value = bundle.getInt("weekday_flag_state_value");
				// Only the characters '0' to '9' are kept, so "08:30-17:30" becomes "08301730".
				for (int i2 = 0; i2< schedule_info.length(); i2++) {
					char ch = schedule_info.charAt(i2);
					if (ch >= '0' && ch <= '9') {
						System.out.println(schedule_info.charAt(i2));
						digit = schedule_info.charAt(i2);
						info = info+String.valueOf(digit);
					}
				}

				// With 10 or more digits the times sit at offsets 8 and 20; otherwise they are the
				// first eight digits, so "08301730" gives a start of 08:30 and an end of 17:30.
				if(9 < info.length()){
					start_time1 = info.substring( 8, 10);
					start_time2 = info.substring( 10, 12);
					end_time1 = info.substring( 20, 22);
					end_time2 = info.substring( 22, 24);
				}
				else{
					start_time1 = info.substring( 0, 2);
					start_time2 = info.substring( 2, 4);
					end_time1 = info.substring( 4, 6);
					end_time2 = info.substring( 6, 8);
				}
				// Integer.valueOf accepts leading zeros, so "08" becomes 8 while the label keeps
				// "08".
				start_hour = Integer.valueOf(start_time1);
				start_min = Integer.valueOf(start_time2);
				end_hour = Integer.valueOf(end_time1);
				end_min = Integer.valueOf(end_time2);

				start_hour_time.setText(start_time1);
				start_min_time.setText(start_time2);
				end_hour_time.setText(end_time1);
				end_min_time.setText(end_time2);
			}
			else{
				hours_s = String.valueOf(c2.getTime().getHours());
				// The current minute is rounded down to a multiple of 5 and the end is set 5
				// minutes later, so 10:47 gives 10:45 to 10:50.
				minutes_s = String.valueOf(c2.getTime().getMinutes()-c2.getTime().getMinutes()%5);
				end_minutes_s = String.valueOf(c2.getTime().getMinutes() - c2.getTime().getMinutes()%5 + 5);
				// At minute 55 the end becomes 60, which is shown as 00 of the next hour, so 10:55
				// gives an end of 11:00.
				if(end_minutes_s.equals("60")){
					end_minutes_s = "0";
				}
				start_hour = Integer.valueOf(hours_s);
				start_min = Integer.valueOf(minutes_s);
				// The end hour moves on only when the end minute wrapped to 0, and % 24 turns
				// 23:55 into an end of 00:00.
				end_hour = end_minutes_s.equals("0") ? (start_hour + 1) % 24 : start_hour;
				end_min = Integer.valueOf(end_minutes_s);

				// getHours returns an unpadded value, so hours up to 9 get a leading zero here,
				// e.g. "9" is shown as "09".
				if(start_hour <= 9)
					start_hour_time.setText("0"+hours_s);
				else
					start_hour_time.setText(hours_s);
				if(start_min <= 9)
					start_min_time.setText("0"+minutes_s);
				else
					start_min_time.setText(minutes_s);

				if(end_hour <= 9)
					end_hour_time.setText("0"+end_hour);
				else
					end_hour_time.setText(""+end_hour);
				if(end_min <= 9)
					end_min_time.setText("0"+end_minutes_s);
				else
					end_min_time.setText(end_minutes_s);
			}

			// Bit 0 is Sunday and bits 1 to 6 are Monday to Saturday, the same weights backEvent
			// uses. With no schedule_info the mask stays 0, so every box starts unchecked.
			if((weekday_flag_state_value&(0x01 << 0)) > 0)
				sun.setChecked(true);
			else
				sun.setChecked(false);
			if(((weekday_flag_state_value&(0x01<<1)) > 0))
				mon.setChecked(true);
			else
				mon.setChecked(false);
			if(((weekday_flag_state_value&(0x01<<2)) > 0))
				tue.setChecked(true);
			else
				tue.setChecked(false);
			if(((weekday_flag_state_value&(0x01<<3)) > 0))
				wen.setChecked(true);
			else
				wen.setChecked(false);
			if(((weekday_flag_state_value&(0x01<<4)) > 0))
				thu.setChecked(true);
			else
				thu.setChecked(false);
			if(((weekday_flag_state_value&(0x01<<5)) > 0))
				fri.setChecked(true);
			else
				fri.setChecked(false);
			if(((weekday_flag_state_value&(0x01<<6)) > 0))
				sat.setChecked(true);
			else
				sat.setChecked(false);

			// Cancel runs the same backEvent as the back key, so it also returns the edited times
			// and days.
			Button every_day_cencel = findViewById(R.id.every_day_cencel);
			every_day_cencel.setSelected(true);
			every_day_cencel.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					backEvent();
				}
			});
			Button every_day_ok = findViewById(R.id.every_day_ok);
			every_day_ok.setVisibility(View.INVISIBLE);

			// The minute wheel is cyclic and shows 12 entries; item i stands for i*5 minutes.
			final WheelView every_day_min = findViewById(R.id.every_day_min);
	        every_day_min.setCyclic(true);
	        CountryAdapter countriesAdapter = new CountryAdapter(getActivity());
			every_day_min.setViewAdapter(countriesAdapter);
			every_day_min.addScrollingListener(new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {

				}
				// The value goes to whichever of start or end is selected by its radio button, and
				// its label is padded to two digits.
				public void onScrollingFinished(WheelView wheel) {
					if(start.isChecked())
						start_min = wheel.getCurrentItem()*5;
					else
						end_min = wheel.getCurrentItem()*5;

					if(start.isChecked()){
						if(9 >= start_min)
							start_min_time.setText("0" + String.valueOf(start_min));
						else
							start_min_time.setText(String.valueOf(start_min));
					}
					else if(end.isChecked()){
						if(9 >= end_min)
							end_min_time.setText("0" + String.valueOf(end_min));
						else
							end_min_time.setText(String.valueOf(end_min));
					}
				}

			});
			every_day_min.setCurrentItem(start_min * 5);

			final WheelView every_day_hour = findViewById(R.id.every_day_hour);
			final WheelView every_day_ampm = findViewById(R.id.every_day_am_pm);

			// Item 0 is AM and item 1 is PM. Its listener combines that choice with the current
			// hour-wheel item.
			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), new String[] { getResources().getString(R.string.schedule_schedule_am), getResources().getString(R.string.schedule_schedule_pm)});
			adapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
			adapter.setItemTextResource(R.id.text);
			every_day_ampm.setViewAdapter(adapter);
			every_day_ampm.addScrollingListener(new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}
				public void onScrollingFinished(WheelView wheel) {
					int index = wheel.getCurrentItem();
					if(1 == index){
						if(start.isChecked()){
							// In PM the hour is 12 plus the wheel label: label "3" (item 2) gives
							// 15. Label "12" gives 24, which is shown as "12" while the field
							// keeps 24.
							start_hour = index * 12 + every_day_hour.getCurrentItem()+1;
							start_hour_time.setText(String.valueOf(start_hour));
							if(start_hour_time.getText().equals("24"))
								start_hour_time.setText("12");
						}
						if(end.isChecked()){
							end_hour = index * 12 + every_day_hour.getCurrentItem()+1;
							end_hour_time.setText(String.valueOf(end_hour));
							if(end_hour_time.getText().equals("24"))
								end_hour_time.setText("12");
						}
					}
					else{
						if(start.isChecked()){
							// In AM the hour equals the wheel label, and label "12" is saved as 0
							// and shown as "00", so 12 AM maps to midnight.
							start_hour = every_day_hour.getCurrentItem()+1;
							if(start_hour <= 9) //<=9 -> 0~9
								start_hour_time.setText("0" + String.valueOf(start_hour));
							else{
								start_hour_time.setText(String.valueOf(start_hour));
								if(start_hour == 12){
									start_hour = 0;	//save for 24 hour format
									start_hour_time.setText("00");
								}
							}
						}
						if(end.isChecked()){
							end_hour = every_day_hour.getCurrentItem()+1;
							if(end_hour <= 9) //<=9 -> 0~9
								end_hour_time.setText("0" + String.valueOf(end_hour));
							else{
								end_hour_time.setText(String.valueOf(end_hour));
								if(end_hour == 12){
									end_hour = 0;	//save for 24 hour format
									end_hour_time.setText("00");
								}
							}
						}
					}
				}
			});

			// The AM/PM wheel starts on PM when the start hour is 12 or later.
			every_day_ampm.setCurrentItem(start_hour >= 12 ? 1 : 0);

			every_day_hour.setCyclic(true);
			// The hour wheel lists 1 to 12, so item index plus 1 is the 12-hour label.
			String hour_num1[] = new String[] {"1","2","3","4","5","6","7","8","9","10","11","12"};
			ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(getActivity(), hour_num1);
			adapter2.setTextSize(18);
			adapter2.setItemResource(R.layout.zwave_scene_wheel_text_item);
			adapter2.setItemTextResource(R.id.text);
			every_day_hour.setViewAdapter(adapter2);
			every_day_hour.addScrollingListener(new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}
				public void onScrollingFinished(WheelView wheel) {
					// The hour listener reads the AM/PM wheel for the half of the day and applies
					// the same mapping as the AM/PM listener, so either wheel can be moved last.
					int index = every_day_ampm.getCurrentItem();
					if(1 == index){
						if(start.isChecked()){
							start_hour = index*12+wheel.getCurrentItem()+1;
							start_hour_time.setText(String.valueOf(start_hour));
							if(start_hour_time.getText().equals("24"))
								start_hour_time.setText("12");
						}
						if(end.isChecked()){
							end_hour = index*12+wheel.getCurrentItem()+1;
							end_hour_time.setText(String.valueOf(end_hour));
							if(end_hour_time.getText().equals("24"))
								end_hour_time.setText("12");
						}
					}
					else{
						if(start.isChecked()){
							start_hour = wheel.getCurrentItem()+1;
							if(start_hour == 12)
								start_hour = 0; //save for 24 hour format
							//<=9 -> 0~9
							if(start_hour <= 9)
								start_hour_time.setText("0" + String.valueOf(start_hour));
							else{
								start_hour_time.setText(String.valueOf(start_hour));
								if(start_hour_time.getText().equals("12"))
									start_hour_time.setText("00"); 
							}
						}
						if(end.isChecked()){
							end_hour = wheel.getCurrentItem()+1;
							if(end_hour == 12)
								end_hour = 0; //save for 24 hour format
							//<=9 -> 0~9
							if(end_hour <= 9)
								end_hour_time.setText("0" + String.valueOf(end_hour));
							else{
								end_hour_time.setText(String.valueOf(end_hour));
								if(end_hour_time.getText().equals("12"))
									end_hour_time.setText("00");
							}
						}
					}
				}
			});
			// Converts the 24-hour start to the 12-hour wheel position: 15 becomes 3, which is
			// item 2.
			int is_pm = start_hour >= 12 ? 1 : 0;
			int set_current_hour = start_hour; 
			if( is_pm == 1 ) //24 hour value to 12 hour wheel position
					set_current_hour = start_hour - 12;
			every_day_hour.setCurrentItem(set_current_hour-1);


			// Choosing the start radio button moves all three wheels to the stored start values,
			// so later scrolling edits the start.
			start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				every_day_min.setCurrentItem(start_min*5);
				int is_pm = start_hour >= 12 ? 1 : 0;
				every_day_ampm.setCurrentItem(is_pm);
				every_day_hour.setCurrentItem(start_hour-1);
				// For a schedule that was passed in, the labels keep the values edited on the
				// wheels.
				if(schedule_info==null){
					// Hours up to 9 get a leading zero, so 9 is displayed as "09". Minutes are
					// multiples of 5, so the < 9 check below pads 0 and 5.
					if(start_hour <= 9)
						start_hour_time.setText("0" + start_hour);
					else{
						start_hour_time.setText("" + start_hour);
						if(start_hour_time.getText().equals("24"))
							start_hour_time.setText("12");
					}

					if(start_min < 9)
						start_min_time.setText("0" + start_min);
					else
						start_min_time.setText("" + start_min);
				}
			}
			});
			
			end.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				every_day_min.setCurrentItem(end_min*5);
				int is_pm = end_hour >= 12 ? 1 : 0;
				every_day_ampm.setCurrentItem(is_pm);
				every_day_hour.setCurrentItem(end_hour-1);
				// Mirrors the start handler for the end time: the wheels are repositioned, and the
				// labels keep their edited values when editing an existing schedule.
				if(schedule_info==null){
					if(end_hour <= 9)
						end_hour_time.setText("0" + end_hour);
					else{
						end_hour_time.setText("" + end_hour);
						if(end_hour_time.getText().equals("24"))
							end_hour_time.setText("12");
					}

					if(end_min < 9)
						end_min_time.setText("0" + end_min);
					else
						end_min_time.setText("" + end_min);
				}
			}
			});
			return v;
		}
		// Without arguments the fragment logs the error, closes, and still returns the inflated
		// view.
		Log.e(_TAG, "Error - bundle is NULL");
		finish();
		return v;
	}
    
    /**
     * Wheel adapter that shows the twelve minute labels, drawing each one with the
     * zwave_scene_wheel_text_item layout and its text view.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {

        /**
         * Entry i is i*5 padded to two digits, which is what the listener's getCurrentItem()*5
         * depends on.
         */
        private String countries[] = new String[]
        {
        		"00",
        		"05",
        		"10",
        		"15",
        		"20",
        		"25",
        		"30",
        		"35",
        		"40",
        		"45",
        		"50",
        		"55",
        };

        /**
         * The item layout passed to the superclass is replaced straight away by the
         * setItemResource and setItemTextResource calls.
         */
        protected CountryAdapter(Context context) {
            super(context, R.layout.country_layout, 0);
    		setItemResource(R.layout.zwave_scene_wheel_text_item);
    		setItemTextResource(R.id.text);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // Returns 12, one entry per 5-minute step of an hour.
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }
    }

    /**
     * Collects the edited schedule and, if it passes its checks, returns it to the caller as
     * RESULT_OK and finishes. When a check fails it shows a dialog and leaves the screen open.
     */
    private void backEvent(){

			// summed afresh on each call (a retry after a time error adds nothing twice)
			weekday_flag_return_v = 0;
			// Each day adds its bit weight, so Monday, Wednesday and Friday give 2 + 8 + 32 = 42.
			if (sun.isChecked()) {
				weekday_flag_return_v++;
			}
			if (mon.isChecked()) {
				weekday_flag_return_v += 2;
			}
			if (tue.isChecked()) {
				weekday_flag_return_v += 4;
			}
			if (wen.isChecked()) {
				weekday_flag_return_v += 8;
			}
			if (thu.isChecked()) {
				weekday_flag_return_v += 16;
			}
			if (fri.isChecked()) {
				weekday_flag_return_v += 32;
			}
			if (sat.isChecked()) {
				weekday_flag_return_v += 64;
			}

			// With no day ticked, the error dialog below is shown and no result is set.
			if(weekday_flag_return_v != 0){
				// Times are compared as HHMM numbers parsed from the labels: "08" and "30" give
				// 830, "17" and "30" give 1730. A PM 24 shown as "12" therefore counts as 1200.
				int start_time = Integer.valueOf((String) start_hour_time.getText()) * 100 + Integer.valueOf((String) start_min_time.getText());
				int end_time = Integer.valueOf((String) end_hour_time.getText()) * 100 + Integer.valueOf((String) end_min_time.getText());
				Log.i(_TAG, String.format("start = %d , end = %d ", start_time,end_time));
				// An end earlier than the start, such as 2200 to 0600, is rejected when
				// Utility.byteToBit(cd.function_bits[3]).get(3) is false. When it is true, such a
				// range is accepted.
				if(!Utility.byteToBit(cd.function_bits[3]).get(3) && start_time > end_time){
					MsgDialog time_error = new MsgDialog(getActivity(), R.string.schedule_schedule_time_error);
					time_error.Show();
					return;
				}
				
				// The caller gets the label text as "HH:MM-HH:MM", the new day mask, and the
				// schedule_method_value it passed in.
				Bundle every_week_bundle_return = new Bundle();
				String every_week_time_show = start_hour_time.getText().toString()+":"+start_min_time.getText().toString()+"-"+end_hour_time.getText().toString()+":"+end_min_time.getText().toString();
				every_week_bundle_return.putString("every_week_time_show", every_week_time_show);
				every_week_bundle_return.putInt("weekday_flag_return_v", weekday_flag_return_v);
				every_week_bundle_return.putInt("schedule_method_value", schedule_method_value);
				Intent intent_return = new Intent();
				intent_return.putExtras(every_week_bundle_return);
				Log.i("DevLog", "裡面的 every_week_bundle_return = " + every_week_time_show);
				setResult(Activity.RESULT_OK , intent_return);


				finish();
			}
			else{
				// This dialog's OK handler does nothing, so the user stays here to tick a day.
				new MsgDialog(getActivity(), R.string.error,R.string.schedule_schedule_select_day_error_info, false, R.string.ok, new com.cydenex.utility.Dialog.AlertCustomDialog.positiveClick() 	{
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}}
				).Show();
			}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	};
}
