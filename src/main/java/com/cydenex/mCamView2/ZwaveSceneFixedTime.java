/*
 * Lets the user pick a fixed start and end date-time for a schedule on one shared set of wheels
 * (year, month, day, hour, AM/PM, minute) and returns the range as text to the calling activity.
 * onCreate reads the first range from the launching intent's schedule_info string, or from the
 * current time when none is given. It fills ten text views with that range and puts the wheels on
 * the start values. The start and end radio buttons swap which side the wheels edit: the positions
 * of the side being left are saved into startWheelData or endWheelData, and the other side's saved
 * positions are put back. Each wheel's scroll-finished listener writes its value into the texts of
 * whichever radio is checked. The every_day_cencel button and the back key both compare those
 * texts before setting the result.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneFixedTimeViewModel;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class ZwaveSceneFixedTime extends FragmentActivity 	{
	
	
	private static final String _TAG = "FixedTime";
	/**
	 * Each field is zero-padded to a fixed width (four-digit year, two digits otherwise), so
	 * joining the five texts of one side in order gives a twelve-digit number that sorts by time.
	 */
	TextView start_year_time, start_mon_time, start_date_time, start_hour_time, start_min_time;
	/**
	 * String forms parsed out of schedule_info in onCreate; they are read only while building the
	 * first texts and the start and end values below.
	 */
	String start_year_time_v, start_mon_time_v, start_date_time_v, start_hour_time_v, start_min_time_v;
	TextView end_year_time, end_mon_time, end_date_time, end_hour_time, end_min_time;
	String end_year_time_v, end_mon_time_v, end_date_time_v, end_hour_time_v, end_min_time_v;
	/**
	 * Start values in wheel terms: start1_v is the year wheel index (0 for the current year, 1 for
	 * the next), start2_v the month 1–12, start3_v the day of month, start4_v the hour 0–23 and
	 * start5_v the minute.
	 */
	int start1_v, start2_v, start3_v, start4_v , start5_v ;
	/**
	 * End values, with the same meaning as the start values; initStartAndEndWheelData turns them
	 * into end wheel positions.
	 */
	int end1_v, end2_v, end3_v , end4_v , end5_v  ;
	/**
	 * Parts of the current time, used only when no schedule_info is passed.
	 */
	String year_s, month_s, date_s, hours_s, minutes_s , end_minutes_s;
	WheelView date, month,  year, every_day_ampm,every_day_hour,every_day_min;
	int fixed_time_am_pm_v ;
	int fixed_time_hour_v  ;
	int fixed_time_min_v  ;
	int fixed_time_mon_v ;
	int fixed_time_year_v;
	int fixed_time_date_v;
	RadioButton start, end;
	/**
	 * Positions the wheels take when first shown; onCreate copies the start values into them.
	 */
	int fixed_time_show, fixed_time_hour_show, fixed_time_am_pm_show, fixed_time_date_show, fixed_time_year_show, fixed_time_mon_show;
	char scheduleChar, currentDigit;
	/**
	 * Collects the digits of schedule_info in order; every non-digit character is dropped.
	 */
	String info = "";
	/**
	 * True while the wheels edit the end time; the radio handlers flip it with compareAndSet, so a
	 * tap on the side already shown changes nothing.
	 */
	AtomicBoolean isEndTimeSelect = new AtomicBoolean(false);
	Bundle bundle;
	int schedule_method_value, weekday_flag_state_value;
	String schedule_info;
	ZwaveShareData shareData = ZwaveShareData.instance();
	private ZwaveSceneFixedTimeViewModel viewModel;
	/**
	 * Saved wheel indexes for the side not currently shown; startWheelData is filled from the
	 * wheels at the end of onCreate, endWheelData from the end values.
	 */
	private ZwaveScheduleFixedTimeData startWheelData = new ZwaveScheduleFixedTimeData();
	private ZwaveScheduleFixedTimeData endWheelData = new ZwaveScheduleFixedTimeData();

	// Get System DateTime
	int curDate, curMon, curYear;
	CameraData cd;

	/**
	 * Shows the text as a short toast on this activity.
	 */
	void showToast(CharSequence text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewHomeListPage.skip_check_network = true;
		// Everything below depends on these extras; with none, the final else branch logs an error
		// and finishes without setting a result.
		bundle = getIntent().getExtras();
		setContentView(R.layout.zwave_scene_fixed_time);
		viewModel = new ViewModelProvider(this).get(ZwaveSceneFixedTimeViewModel.class);
		cd = viewModel.getCurrentCameraDataFromRealm();

		// Installs CrashHandler as the handler for uncaught exceptions unless
		// SplashScreen.disable_chash_handle is set.
		if (!SplashScreen.disable_chash_handle)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		// The title button uses a bundled thin font in bold, while the rest of the layout gets the
		// custom typeface through ZwaveShareData.
		Typeface torso_font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup layout = findViewById(R.id.relayout);
		shareData.setFont(layout, AppUtils.getTypefaceByCustom(getAssets()));

		Button button = findViewById(R.id.title_bt);
		button.setTypeface(torso_font, Typeface.BOLD);
		// Titles shorter than five characters get the larger size 38, longer ones 24.
		if (5 > button.getText().length()) {
			button.setTextSize(38);
		}else {
			button.setTextSize(24);
		}
		// When launched with fromUserManagement set, the title button is hidden.
		if (bundle != null && bundle.getBoolean("fromUserManagement")) {
			button.setVisibility(View.GONE);
		}		
		Calendar cal = Calendar.getInstance();
		start_year_time = findViewById(R.id.start_time_year_tx);
		start_mon_time = findViewById(R.id.start_time_mon_tx);
		start_date_time = findViewById(R.id.start_time_date_tx);
		start_hour_time = findViewById(R.id.start_time_hour_tx);
		start_min_time = findViewById(R.id.start_time_min_tx);
		
		end_year_time = findViewById(R.id.end_time_year_tx);
		end_mon_time = findViewById(R.id.end_time_mon_tx);
		end_date_time = findViewById(R.id.end_time_date_tx);
		end_hour_time = findViewById(R.id.end_time_hour_tx);
		end_min_time = findViewById(R.id.end_time_min_tx);
		
		start = findViewById(R.id.schedule_start_time_rb);	
		end = findViewById(R.id.schedule_end_time_rb);
		
		// Get System DateTime
		curYear = cal.get(Calendar.YEAR);
		// Calendar months are zero-based, so one is added to get 1–12.
		curMon = cal.get(Calendar.MONTH) + 1;
		curDate = cal.get(Calendar.DATE);
		
		if (bundle != null) {
			schedule_info = (String) bundle.getSerializable("schedule_info");
			schedule_method_value = bundle.getInt("schedule_method_value");
			Log.i("MaTT", "傳入值 schedule_method_value = " + schedule_method_value);
			if (schedule_info != null) {
				weekday_flag_state_value = bundle.getInt("weekday_flag_state_value");
				char tmp = ' ';
				// Keeps only the characters '0' to '9' (codes 48 to 57), in order; for a time-only
				// string such as 08:30-17:45 the result is 08301745.
				for (int i = 0; i < schedule_info.length(); i++) {
					tmp = schedule_info.charAt(i);
					if (tmp >= 48 && tmp <= 57) {
					   System.out.println(schedule_info.charAt(i));
					   currentDigit = schedule_info.charAt(i);
					   info = info + String.valueOf(currentDigit);
					}
				}
				// More than nine digits means full date-times: digits 0–11 are the start as
				// yyyyMMddHHmm and digits 12–23 the end in the same layout.
				if (9 < info.length()) {
					 start_year_time_v = info.substring(0, 4);
					 start_mon_time_v = info.substring(4, 6);
					 start_date_time_v = info.substring(6, 8);
					 start_hour_time_v = info.substring(8, 10);
					 start_min_time_v = info.substring(10, 12);
					 
					 start_year_time.setText(start_year_time_v);
					 start_mon_time.setText(start_mon_time_v);
					 start_date_time.setText(start_date_time_v);
					 start_hour_time.setText(start_hour_time_v);
					 start_min_time.setText(start_min_time_v);
					 
					 end_year_time_v = info.substring(12, 16);
					 end_mon_time_v = info.substring(16, 18);
					 end_date_time_v = info.substring(18, 20);
					 end_hour_time_v = info.substring(20, 22);
					 end_min_time_v = info.substring(22, 24);
					 
					 end_year_time.setText(end_year_time_v);
					 end_mon_time.setText(end_mon_time_v);
					 end_date_time.setText(end_date_time_v);
					 end_hour_time.setText(end_hour_time_v);
					 end_min_time.setText(end_min_time_v);
					
				}else  {
					// Otherwise only times are present, so both dates are today's, zero-padded to
					// two digits: 08301745 gives start 08:30 and end 17:45 on the current date.
					start_year_time_v = String.valueOf(curYear);
					start_mon_time_v = (curMon <= 9 ? "0" : "") + curMon;
					start_date_time_v = (curDate <= 9 ? "0" : "") + curDate;
					start_hour_time_v =  info.substring(0, 2);
					start_min_time_v =  info.substring(2, 4);
					
					start_year_time.setText(start_year_time_v);
					start_mon_time.setText(start_mon_time_v);
					start_date_time.setText(start_date_time_v);
					start_hour_time.setText(start_hour_time_v);
					start_min_time.setText(start_min_time_v);
					 
					end_year_time_v = String.valueOf(curYear);
					end_mon_time_v = (curMon <= 9 ? "0" : "") + curMon;
					end_date_time_v = (curDate <= 9 ? "0" : "") + curDate;
					end_hour_time_v = info.substring(4, 6);
					end_min_time_v = info.substring(6, 8);
					end_year_time.setText(end_year_time_v);
					end_mon_time.setText(end_mon_time_v);
					end_date_time.setText(end_date_time_v);
					end_hour_time.setText(end_hour_time_v);
					end_min_time.setText(end_min_time_v);
			   }
				// Converts the strings to wheel terms; a year other than the current one maps to
				// index 1, the next-year item of the year wheel.
				int start1_v_tmp = Integer.valueOf(start_year_time_v);
				if (curYear == start1_v_tmp) {
					start1_v = 0;
				}else {
					start1_v = 1;
				}
				start2_v = Integer.valueOf(start_mon_time_v);
				start3_v = Integer.valueOf(start_date_time_v);
				start4_v = Integer.valueOf(start_hour_time_v);
				start5_v = Integer.valueOf(start_min_time_v);
				
				end1_v = curYear == Integer.valueOf(end_year_time_v) ? 0 : 1;
				end2_v = Integer.valueOf(end_mon_time_v);
				end3_v = Integer.valueOf(end_date_time_v);
				end4_v = Integer.valueOf(end_hour_time_v);
				end5_v = Integer.valueOf(end_min_time_v);
	
			}else {
				// Without schedule_info the range starts now and ends at the next five-minute
				// step; the Date getters give the same fields as the Calendar, with the year
				// offset by 1900 and the month zero-based.
				year_s = String.valueOf(cal.getTime().getYear() + 1900);
				month_s = String.valueOf(cal.getTime().getMonth() + 1);
				date_s = String.valueOf(cal.getTime().getDate());
				hours_s = String.valueOf(cal.getTime().getHours());
				// Rounds the current minute down to a multiple of 5 to match the minute wheel. At
				// minute 37 the start is 35 and the end is 40; at 55 to 59 the end is 00 of the next
				// hour (of the next day at 23:55).
				minutes_s = String.valueOf(cal.getTime().getMinutes() - cal.getTime().getMinutes() % 5);
				end_minutes_s = String.valueOf(cal.getTime().getMinutes() - cal.getTime().getMinutes() % 5+ 5);
				// endCal moves forward to the next multiple of five minutes and carries into the
				// hour, day, month and year as Calendar does, so the end date fields come from it
				// and not from the start; at 23:57 on the last day of a year the end lands in the
				// next year and end1_v becomes 1.
				Calendar endCal = (Calendar) cal.clone();
				endCal.add(Calendar.MINUTE, 5 - cal.get(Calendar.MINUTE) % 5);
				if ("60".equals(end_minutes_s)) {
					end_minutes_s = "0";
				}
				if ("60".equals(minutes_s)) {
					minutes_s = "0";
				}
				// Both years come from the same Calendar, so start1_v is 0 on this path.
				if (curYear == cal.getTime().getYear() + 1900) {
					start1_v = 0;
				}else {
					start1_v = 1;
				}
				start2_v = Integer.valueOf(month_s);
				start3_v = Integer.valueOf(date_s);
				start4_v = Integer.valueOf(hours_s);
				start5_v = Integer.valueOf(minutes_s);
				end1_v = curYear == endCal.get(Calendar.YEAR) ? 0 : 1;
				end2_v = endCal.get(Calendar.MONTH) + 1;
				end3_v = endCal.get(Calendar.DAY_OF_MONTH);
				end4_v = endCal.get(Calendar.HOUR_OF_DAY);
				end5_v =  Integer.valueOf(end_minutes_s);
				start_year_time.setText(year_s);  
				end_year_time.setText(String.valueOf(endCal.get(Calendar.YEAR)));
				// Single-digit values get a leading zero so each field stays two characters wide.
				if (start2_v <= 9) {
					start_mon_time.setText("0" + month_s);
				}else {
					start_mon_time.setText(month_s);
				}
				if (start3_v <= 9) {
					start_date_time.setText("0" + date_s);
				}else {
					start_date_time.setText(date_s);
				}
				if (start4_v <= 9) {
					start_hour_time.setText("0" + hours_s);
				}else {
					start_hour_time.setText(hours_s);
				}
				if (start5_v <= 9) {
					start_min_time.setText("0" +  minutes_s);
				}else {
					start_min_time.setText( minutes_s);
				}
				if (end2_v <= 9) {
					end_mon_time.setText("0" + end2_v);
				}else {
					end_mon_time.setText(String.valueOf(end2_v));
				}
				if (end3_v <= 9) {
						end_date_time.setText("0" + end3_v);
				}else {
					end_date_time.setText(String.valueOf(end3_v));
				}
				if (end4_v <= 9) {
					end_hour_time.setText("0" + end4_v);
				}else {
					end_hour_time.setText(String.valueOf(end4_v));
				}
				if (end5_v <= 9) {
					end_min_time.setText("0" +  end_minutes_s);
				}else {
					end_min_time.setText(end_minutes_s);
				}
				
			}
				
			// AM_PM
			if (start4_v >= 12) {
				fixed_time_am_pm_show = 1	;
			}else {
				fixed_time_am_pm_show = 0	;
			}
			// The wheels open on the start values.
			fixed_time_year_show = start1_v	;
			fixed_time_mon_show = start2_v ;
			fixed_time_date_show = start3_v ;
			fixed_time_hour_show = start4_v ;
			fixed_time_show = start5_v	;
			// Confirm button: checks the range shown in the texts and returns it to the caller.
			final Button cencel = findViewById(R.id.every_day_cencel) ; 
			cencel.setSelected(true);			
			cencel.setOnClickListener(new View.OnClickListener()  {
				
				@Override
				public void onClick(View v) 
				{
					// Joins the texts into yyyyMMddHHmm numbers; since every field has a fixed
					// width, numeric order is time order, so on the same day a start ending in
					// 0830 is below an end ending in 1745. An end equal to the start is accepted.
					long start = Long.valueOf(start_year_time.getText().toString() + start_mon_time.getText().toString() + start_date_time.getText().toString()
											+ start_hour_time.getText().toString() + start_min_time.getText().toString()); 
					long end = Long.valueOf(end_year_time.getText().toString() + end_mon_time.getText().toString() + end_date_time.getText().toString()
									   		+ end_hour_time.getText().toString() + end_min_time.getText().toString());
					
					Log.i(_TAG, String.format("start = %d , end = %d ", start, end) ) ;
					// 檢查結束時間是否大於開始時間
					if (start > end) {
						MsgDialog dlg = new MsgDialog(ZwaveSceneFixedTime.this,R.string.schedule_schedule_time_error);
						dlg.Show();
						return;
					}	
					// The result holds the range as yyyy/MM/dd HH:mm-yyyy/MM/dd HH:mm under
					// fixed_time_show, plus the schedule_method_value received at launch.
					Bundle data = new Bundle();
					String fixed_time_show = start_year_time.getText().toString()
											 + "/" 
											 + start_mon_time.getText().toString()
											 + "/" 
											 + start_date_time.getText().toString()
											 + " "
											 + start_hour_time.getText().toString()
											 + ":"
											 + start_min_time.getText().toString()
											 + "-"
											 + end_year_time.getText().toString()
											 + "/" 
											 + end_mon_time.getText().toString()
											 + "/" 
											 + end_date_time.getText().toString()
											 + " "
											 + end_hour_time.getText().toString()
											 + ":"
											 + end_min_time.getText().toString();
					data.putString("fixed_time_show", fixed_time_show);
					data.putString("fixed_time_show", fixed_time_show);
					data.putInt("schedule_method_value", schedule_method_value);
					Intent intent = new Intent();
					intent.putExtras(data);
					Log.i("MaTT","裡面的 fixed schedule_info = " + fixed_time_show);
					setResult(RESULT_OK, intent);
					finish();
			}
			});
			final Button ok= findViewById(R.id.every_day_ok);			
			// The separate OK button stays hidden; the button above is the one that confirms.
			ok.setVisibility(View.INVISIBLE);
			
			month = findViewById(R.id.scheduling_mon);
			year = findViewById(R.id.scheduling_year);
			date = findViewById(R.id.scheduling_date);

			// Any change on the year or month wheel rebuilds the day wheel so its length matches
			// that month.
			OnWheelChangedListener listener = new OnWheelChangedListener() {
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					updateDays(year, month, date);
				}
			};

			// month
			int curMonth = cal.get(Calendar.MONTH);
			String mon_name[] = new String[]{getResources().getString(R.string.schedule_schedule_jan),
					getResources().getString(R.string.schedule_schedule_feb),
					getResources().getString(R.string.schedule_schedule_mar),
					getResources().getString(R.string.schedule_schedule_apr),
					getResources().getString(R.string.schedule_schedule_may),
					getResources().getString(R.string.schedule_schedule_jun),
					getResources().getString(R.string.schedule_schedule_jul),
					getResources().getString(R.string.schedule_schedule_aug),
					getResources().getString(R.string.schedule_schedule_sep),
					getResources().getString(R.string.schedule_schedule_oct),
					getResources().getString(R.string.schedule_schedule_nov),
					getResources().getString(R.string.schedule_schedule_dec)};

			// The month adapter highlights the current month; the wheel opens on the start month
			// at index month minus one.
			month.setViewAdapter(new DateArrayAdapter(this, mon_name, curMonth));
			month.setCurrentItem(fixed_time_mon_show - 1);
			month.setCyclic(true);
			month.addChangingListener(listener);

			OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}

				public void onScrollingFinished(WheelView wheel) {

					// Month index 0–11 is written as month 1–12 into the checked side's text;
					// indexes below 9 (January to September) get a leading zero.
					fixed_time_mon_v = month.getCurrentItem();

					if (start.isChecked()) {
						if(9 > fixed_time_mon_v ){
							start_mon_time.setText("0" + String.valueOf(fixed_time_mon_v+1));
						}else{
							start_mon_time.setText(String.valueOf(fixed_time_mon_v+1));
						}

					}else if(end.isChecked()){
						if(9 > fixed_time_mon_v ){
							end_mon_time.setText("0" + String.valueOf(fixed_time_mon_v+1));
						}else{
							end_mon_time.setText(String.valueOf(fixed_time_mon_v+1));
						}
					}
				}
			};
			month.addScrollingListener(scrollListener);

			// Only two years are offered: index 0 is the current year and index 1 the next.
			year.setViewAdapter(new DateNumericAdapter(this, curYear, curYear+1, 0));
			year.setCurrentItem(fixed_time_year_show);
			year.addChangingListener(listener);

			OnWheelScrollListener year_scrollListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}

				// Index 0 writes the current year into the checked side's text, any other index
				// the next year.
				public void onScrollingFinished(WheelView wheel) {
					fixed_time_year_v = year.getCurrentItem();

					if (start.isChecked()) {
						if(0 == fixed_time_year_v ){
							start_year_time.setText(String.valueOf(curYear));
						}else{
							start_year_time.setText(String.valueOf(curYear+1));
						}

					}else if(end.isChecked()){
						if(0 == fixed_time_year_v ){
							end_year_time.setText(String.valueOf(curYear));	
						}else {
							end_year_time.setText(String.valueOf(curYear+1));
						}
					}
				}
			};
			year.addScrollingListener(year_scrollListener);

			// The day wheel is built only after year and month are placed, so its length fits the
			// start month before the start day is selected.
			updateDays(year, month, date);
			date.setCurrentItem(fixed_time_date_show - 1);
			
			OnWheelScrollListener date_scrollListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}

				public void onScrollingFinished(WheelView wheel) {
					// Day index plus one is the day of month, zero-padded below 10.
					fixed_time_date_v = date.getCurrentItem();
					
					if (start.isChecked()) {
						if(9 > fixed_time_date_v ){
							start_date_time.setText("0" + String.valueOf(fixed_time_date_v+1));
						}else{
							start_date_time.setText(String.valueOf(fixed_time_date_v+1));
						}
					}else if(end.isChecked()){
						if(9 > fixed_time_date_v ){
							end_date_time.setText("0" + String.valueOf(fixed_time_date_v+1));
						}else{
							end_date_time.setText(String.valueOf(fixed_time_date_v+1));
						}
						
					}
				}
			};
			date.addScrollingListener(date_scrollListener);
			
			//min	
			every_day_min = findViewById(R.id.every_day_min);
			// Twelve cyclic items in five-minute steps; index times five is the minute, so index 7
			// gives 35.
			every_day_min.setCyclic(true);		
			CountryAdapter adapter03 = new CountryAdapter(ZwaveSceneFixedTime.this);
			every_day_min.setViewAdapter(adapter03);
			fixed_time_min_v = every_day_min.getCurrentItem();	
			OnWheelScrollListener min_scrollListener = new OnWheelScrollListener() 
			{
				
				public void onScrollingStarted(WheelView wheel) 
				{
				}

				@Override
				public void onScrollingFinished(WheelView wheel) 
				{
					Log.i("ClementDebug", "onScrollingFinished: every_day_min.getCurrentItem() = " + every_day_min.getCurrentItem());
					fixed_time_min_v = every_day_min.getCurrentItem() * 5;
					if (start.isChecked()) {
						// The text always gets two digits: 0 and 5 become 00 and 05.
						if(9 >= fixed_time_min_v ){
							start_min_time.setText("0" + String.valueOf(fixed_time_min_v));
						}else{
							start_min_time.setText(String.valueOf(fixed_time_min_v));
						}

					}else if(end.isChecked()){
						if(9 >= fixed_time_min_v ){
							end_min_time.setText("0" + String.valueOf(fixed_time_min_v));
						}else{
							end_min_time.setText(String.valueOf(fixed_time_min_v));
						}
					}


				}
			};
			every_day_min.addScrollingListener(min_scrollListener);
			every_day_min.setCurrentItem(fixed_time_show*5);


			// am/pm
			every_day_ampm = findViewById(R.id.every_day_am_pm);
			// Item 0 is AM and item 1 is PM. The hour text is rebuilt from the current hour wheel
			// value, stored in fixed_time_hour_v.
			String am_pm[] = new String[]{getResources().getString(R.string.schedule_schedule_am),
										  getResources().getString(R.string.schedule_schedule_pm)};
			ArrayWheelAdapter <String> adapter04 = new ArrayWheelAdapter <String>(ZwaveSceneFixedTime.this, am_pm);
			adapter04.setItemResource(R.layout.zwave_scene_wheel_text_item);
			adapter04.setItemTextResource(R.id.text);
			every_day_ampm.setViewAdapter(adapter04);
			fixed_time_am_pm_v = every_day_ampm.getCurrentItem();
			OnWheelScrollListener am_pm_scrollListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					Log.i("ClementDebug", "onScrollingFinished: every_day_ampm.getCurrentItem() = " + every_day_ampm.getCurrentItem());
					fixed_time_am_pm_v =  every_day_ampm.getCurrentItem();
					// Hour item i means hour i+1 on a 12-hour clock; this listener and the hour
					// listener both rebuild the 24-hour text from the two wheels.
					fixed_time_hour_v = every_day_hour.getCurrentItem() + 1;
					// PM adds 12, with 12 PM kept at 12 for noon, so item 2 gives 15; AM keeps the
					// hour, zero-padded, with 12 AM written as 00 for midnight.
					if (1 == fixed_time_am_pm_v) {
						if (start.isChecked()) {

							start_hour_time.setText(String.valueOf(fixed_time_hour_v+12));
							if (start_hour_time.getText().equals("24")) {
								start_hour_time.setText("12");
							}
						}
						if (end.isChecked()) {
							end_hour_time.setText(String.valueOf(fixed_time_hour_v+12));
							if (end_hour_time.getText().equals("24")) {
								end_hour_time.setText("12");
							}

						}

					} else {
						if (start.isChecked()) {
							if(9 >= fixed_time_hour_v){
								start_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
							}else{
								start_hour_time.setText(String.valueOf(fixed_time_hour_v));
								if(12 == fixed_time_hour_v){
									start_hour_time.setText("00");
								}
							}
						}
						if (end.isChecked()) {
							if(9 >= fixed_time_hour_v){
								end_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
							}else{
								end_hour_time.setText(String.valueOf(fixed_time_hour_v));
								if(12 == fixed_time_hour_v){
									end_hour_time.setText("00");
								}
							}
						}

					}
					
				}
			};
			every_day_ampm.addScrollingListener(am_pm_scrollListener);
			every_day_ampm.setCurrentItem(fixed_time_am_pm_show);

			//hour
			every_day_hour = findViewById(R.id.every_day_hour);	
			every_day_hour.setCyclic(true);	
			// Labels 1 to 12; the 24-hour value is derived together with the AM/PM wheel.
			ArrayWheelAdapter <String> hourAdapter = new ArrayWheelAdapter <String>(ZwaveSceneFixedTime.this,
					new String[]{"1","2","3","4","5","6","7","8","9","10","11","12"});
			hourAdapter.setTextSize(18);
			hourAdapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
			hourAdapter.setItemTextResource(R.id.text);
			every_day_hour.setViewAdapter(hourAdapter);			
			fixed_time_hour_v = every_day_hour.getCurrentItem()+1;
			
			OnWheelScrollListener hour_scrollListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					Log.i("ClementDebug", "onScrollingFinished: every_day_hour.getCurrentItem() = " + every_day_hour.getCurrentItem());
					// Same conversion as the AM/PM listener, so the text agrees whichever of the
					// two wheels moved last.
					fixed_time_am_pm_v = every_day_ampm.getCurrentItem();
					fixed_time_hour_v = every_day_hour.getCurrentItem()+ 1;
					
					if (1 == fixed_time_am_pm_v) {
						if (start.isChecked()) {
							start_hour_time.setText(String.valueOf(fixed_time_hour_v+12));
							if (start_hour_time.getText().equals("24")) {
								start_hour_time.setText("12");
							}
						}
						if (end.isChecked()) {
							end_hour_time.setText(String.valueOf(fixed_time_hour_v+12));
							if (end_hour_time.getText().equals("24")) {
								end_hour_time.setText("12");
							}
						}
						
					} else {
						if (start.isChecked()) {
							start_hour_time.setText(String.valueOf(fixed_time_hour_v));
							if(9 >= fixed_time_hour_v){
								start_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
							}else{
								start_hour_time.setText(String.valueOf(fixed_time_hour_v));
								if(start_hour_time.getText().equals("12")){
									start_hour_time.setText("00");
								}
							}

						}
						if (end.isChecked()) {
							end_hour_time.setText(String.valueOf(fixed_time_hour_v));
							if(9 >= fixed_time_hour_v){
								end_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
							}else{
								end_hour_time.setText(String.valueOf(fixed_time_hour_v));
								if(end_hour_time.getText().equals("12")){
									end_hour_time.setText("00");
								}
							}
						}

					}

				}
			};
			every_day_hour.addScrollingListener(hour_scrollListener);					     
			every_day_hour.setCurrentItem(fixed_time_hour_show-1);
			// Switching to start saves the wheel positions as the end side, puts the saved start
			// positions back on the wheels and rewrites the start texts from them.
			start.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// compareAndSet(true, false) only succeeds when the end side was shown, so
					// repeated taps on start do nothing.
					if (isEndTimeSelect.compareAndSet(true, false)) {
						updateEndWheelData();
						if(start4_v >= 12) {
							fixed_time_am_pm_show = 1;
						} else {
							fixed_time_am_pm_show = 0;
						}
						fixed_time_year_show = start1_v;
						fixed_time_mon_show = start2_v;
						fixed_time_date_show = start3_v;
						fixed_time_hour_show = start4_v;
						fixed_time_show = start5_v;

						restoreStartWheelData();
						updateStartTimeText();

					}
				}
			});
			
			// Mirror of the start handler: saves the wheels as the start side, then restores and
			// shows the end side.
			end.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isEndTimeSelect.compareAndSet(false, true)) {
						updateStartWheelData();

						if(end4_v >= 12) {
							fixed_time_am_pm_show = 1;
						} else {
							fixed_time_am_pm_show = 0;
						}
						fixed_time_year_show = end1_v;
						fixed_time_mon_show = end2_v;
						fixed_time_date_show = end3_v;
						fixed_time_hour_show = end4_v;
						fixed_time_show = end5_v;

						restoreEndWheelData();
						updateEndTimeText();
					}
				}
			});
			// Runs last, while the wheels still show the start values, so startWheelData captures
			// them; endWheelData is computed from the end values.
			initStartAndEndWheelData();
		}else{
			Log.e(_TAG, "Error - bundle is NULL");
			finish();
			return;
		}
		
	}

	/**
	 * Rebuilds the five start texts from startWheelData's wheel indexes, with the same mapping the
	 * listeners use.
	 */
	private void updateStartTimeText() {
		int year = startWheelData.getYear() == 0 ? curYear : curYear+1;
		start_year_time.setText(String.valueOf(year));

		int month = startWheelData.getMonth()+1;
		if (9 >= month) {
			start_mon_time.setText("0" + month) ;
		} else {
			start_mon_time.setText(String.valueOf(month)) ;
		}

		int day = startWheelData.getDay()+1;
		if (9 >= day) {
			start_date_time.setText("0" + day) ;
		} else {
			start_date_time.setText(String.valueOf(day)) ;
		}

		// Hour item 11 (label 12) gives 0 by the modulo, so 12 AM becomes 00 and 12 PM becomes 12;
		// item 2 with PM gives 3 + 12 = 15.
		int hour = (startWheelData.getHour()+1) % 12;
		hour = startWheelData.getAmPm() == 1 ? hour + 12 : hour;

		if (9 >= hour) {
			start_hour_time.setText("0" + hour) ;
		} else {
			start_hour_time.setText(String.valueOf(hour)) ;
		}

		int min = startWheelData.getMin()*5;
		if (9 >= min) {
			start_min_time.setText("0" + min) ;
		} else {
			start_min_time.setText(String.valueOf(min)) ;
		}
	}

	/**
	 * Same conversion for the end side, from endWheelData.
	 */
	private void updateEndTimeText() {
		int year = endWheelData.getYear() == 0 ? curYear : curYear+1;
		end_year_time.setText(String.valueOf(year));

		int month = endWheelData.getMonth()+1;
		if (9 >= month) {
			end_mon_time.setText("0" + month) ;
		} else {
			end_mon_time.setText(String.valueOf(month)) ;
		}

		int day = endWheelData.getDay()+1;
		if (9 >= day) {
			end_date_time.setText("0" + day) ;
		} else {
			end_date_time.setText(String.valueOf(day)) ;
		}

		int hour = (endWheelData.getHour()+1) % 12;
		hour = endWheelData.getAmPm() == 1 ? hour + 12 : hour;

		if (9 >= hour) {
			end_hour_time.setText("0" + (hour)) ;
		} else {
			end_hour_time.setText(String.valueOf(hour)) ;
		}

		int min = endWheelData.getMin()*5;
		if (9 >= min) {
			end_min_time.setText("0" + min) ;
		} else {
			end_min_time.setText(String.valueOf(min)) ;
		}
	}

	/**
	 * Moves every wheel to the saved start indexes; year and month come before the day because the
	 * day's valid range depends on them.
	 */
	private void restoreStartWheelData() {
		year.setCurrentItem(startWheelData.getYear());
		month.setCurrentItem(startWheelData.getMonth());
		date.setCurrentItem(startWheelData.getDay());
		every_day_min.setCurrentItem(startWheelData.getMin());
		every_day_ampm.setCurrentItem(startWheelData.getAmPm());
		every_day_hour.setCurrentItem(startWheelData.getHour());
	}

	/**
	 * Same as restoreStartWheelData, for the end side.
	 */
	private void restoreEndWheelData() {
		year.setCurrentItem(endWheelData.getYear());
		month.setCurrentItem(endWheelData.getMonth());
		date.setCurrentItem(endWheelData.getDay());
		every_day_min.setCurrentItem(endWheelData.getMin());
		every_day_ampm.setCurrentItem(endWheelData.getAmPm());
		every_day_hour.setCurrentItem(endWheelData.getHour());
	}

	/**
	 * Fills startWheelData from the wheels, and endWheelData from the end values by turning
	 * calendar numbers into wheel indexes.
	 */
	private void initStartAndEndWheelData() {
		updateStartWheelData();

		endWheelData.setYear(end1_v ); // 0 : current year, 1: current year+1
		// Month and day are one-based values, while the wheels are zero-based.
		endWheelData.setMonth(end2_v-1);
		endWheelData.setDay(end3_v-1);

		// Hours of 12 and above become PM, and hours above 12 drop by 12. For example, 15 gives
		// PM with wheel index 2.
		int endAmPm = end4_v  >= 12 ? 1 : 0;
		endWheelData.setAmPm(endAmPm);

		int endHour = end4_v  > 12 ? end4_v  - 12 : end4_v ;
		endWheelData.setHour(endHour -1);

		// Minute to five-minute index: 45 gives 9.
		endWheelData.setMin(end5_v /5);
	}

	/**
	 * Copies the current index of each wheel into startWheelData; called when leaving the start
	 * side and at setup.
	 */
	private void updateStartWheelData() {
		startWheelData.setYear(year.getCurrentItem());
		startWheelData.setMonth(month.getCurrentItem());
		startWheelData.setDay(date.getCurrentItem());
		startWheelData.setAmPm(every_day_ampm.getCurrentItem());
		startWheelData.setHour(every_day_hour.getCurrentItem());
		startWheelData.setMin(every_day_min.getCurrentItem());
	}

	/**
	 * Copies the current index of each wheel into endWheelData; called when leaving the end side.
	 */
	private void updateEndWheelData() {
		endWheelData.setYear(year.getCurrentItem());
		endWheelData.setMonth(month.getCurrentItem());
		endWheelData.setDay(date.getCurrentItem());
		endWheelData.setAmPm(every_day_ampm.getCurrentItem());
		endWheelData.setHour(every_day_hour.getCurrentItem());
		endWheelData.setMin(every_day_min.getCurrentItem());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}
	/**
	 * Numeric adapter that styles each item and colours the one whose index equals current.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		int currentItem;
		int currentValue;

		public DateNumericAdapter(Context context,int minValue, int maxValue, int current) 
		{
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
			setItemResource(R.layout.zwave_scene_wheel_text_item);
		}

		/**
		 * Applies the base styling, the highlight colour for the current item and a sans-serif
		 * face.
		 */
		@Override
		protected void configureTextView(TextView view)
		{
			super.configureTextView(view);
			if (currentItem == currentValue)
			{
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) 
		{
			// Records the index before the super call builds the view, so configureTextView can
			// tell which item it is styling.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	/**
	 * Adapter for the minute wheel with twelve fixed labels, 00 to 55 in steps of five.
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {

		private String countries[] = {"00", "05", "10", "15", "20","25","30",
				"35", "40", "45", "50", "55"} ;

		protected CountryAdapter(Context context) {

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
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}
	}
	
	/**
	 * Rebuilds the day wheel for the selected year and month and keeps the selected day inside
	 * that month.
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Log.i("ClementDebug", "updateDays: year = " + year.getCurrentItem());
		Log.i("ClementDebug", "updateDays: month = " + month.getCurrentItem());
		Log.i("ClementDebug", "updateDays: date = " + day.getCurrentItem());

		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Day is set to 1 before year and month so that a current day such as 31 cannot roll the
		// date into the following month when the month becomes a shorter one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Year index 0 or 1 is added to the current year.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// Days in that month, for example 29 for February in a leap year or 30 for April.
		int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// today - 1 is the index of today's day in the one-based list, so that item is coloured.
		DateNumericAdapter dateAdapter = new DateNumericAdapter(this, 1,
				maxDate,
				today - 1);
		day.setViewAdapter(dateAdapter);
		// Clamps the selection: with day 31 selected and a switch to a 30-day month, min(30, 31)
		// gives 30, which is index 29.
		int curDay = Math.min(maxDate, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}
	
	/**
	 * Text adapter for the month names that colours the item at index current.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter <String> {

		int currentItem ;
		int currentValue ;
		public DateArrayAdapter(Context context, String[] items,  int current) {

			super(context, items);
			this.currentValue = current;
			setTextSize(16);
			setItemResource(R.layout.zwave_scene_wheel_text_item);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

    /**
     * Back applies the same check as the confirm button; when the start is later than the end the
     * dialog is shown and the method returns before calling super, so the activity stays open.
     */
    @Override
    public void onBackPressed() {
		long start = Long.valueOf(start_year_time.getText().toString() + start_mon_time.getText().toString() + start_date_time.getText().toString()
								  + start_hour_time.getText().toString() + start_min_time.getText().toString());
		long end = Long.valueOf(end_year_time.getText().toString() + end_mon_time.getText().toString() + end_date_time.getText().toString()
				+ end_hour_time.getText().toString() + end_min_time.getText().toString());

		Log.i(_TAG, String.format("start = %d , end = %d ", start, end) ) ;
		// 檢查結束時間是否大於開始時間
		if (start > end) {
			MsgDialog dlg = new MsgDialog(ZwaveSceneFixedTime.this,R.string.schedule_schedule_time_error);
			dlg.Show();
			return;
		}
		Bundle data = new Bundle();
		String fixed_time_show = start_year_time.getText().toString()
				+ "/"
				+ start_mon_time.getText().toString()
				+ "/"
				+ start_date_time.getText().toString()
				+ " "
				+ start_hour_time.getText().toString()
				+ ":"
				+ start_min_time.getText().toString()
				+ "-"
				+ end_year_time.getText().toString()
				+ "/"
				+ end_mon_time.getText().toString()
				+ "/"
				+ end_date_time.getText().toString()
				+ " "
				+ end_hour_time.getText().toString()
				+ ":"
				+ end_min_time.getText().toString();
		data.putString("fixed_time_show", fixed_time_show);
		data.putString("fixed_time_show", fixed_time_show);
		data.putInt("schedule_method_value", schedule_method_value);
		Intent intent = new Intent();
		intent.putExtras(data);
		Log.i("MaTT","裡面的 fixed schedule_info = " + fixed_time_show);
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		setResult(RESULT_OK, intent);
        super.onBackPressed();
    }


}
