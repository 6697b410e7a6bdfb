/*
 * Lets the user pick the start and end date and time of a fixed-time schedule on one shared set of
 * wheel pickers: year, month, day, a 1-to-12 hour, AM/PM and minutes in 5-minute steps.
 * onCreateView reads a stored schedule string from the arguments, or defaults to the current time,
 * writes both times into text fields and positions the wheels on the start time. The Start and End
 * radio buttons swap the wheels between the two times by saving the current wheel positions into
 * one ZwaveScheduleFixedTimeData and restoring the other. When a wheel stops scrolling, its value
 * is written into the text field of the checked side. backEvent reads those text fields back,
 * rejects a start after the end, and returns the range as the fragment result.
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
import com.cydenex.mCamView2.ZwaveScheduleFixedTimeData;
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

/**
 * Built through newInstance, whose bundle supplies schedule_info, schedule_method_value,
 * weekday_flag_state_value and fromUserManagement.
 */
public class SceneFixedTimeFragment extends SVFragment  {

	CameraData cd;
	private static final String _TAG = "SceneFixedTime";
	private ZwaveSceneFixedTimeViewModel viewModel;

	WheelView month;
	WheelView year;
	WheelView date;
	WheelView every_day_min;
	WheelView every_day_ampm;
	WheelView every_day_hour;
	TextView start_mon_time;
	TextView end_mon_time;
	TextView start_year_time;
	TextView end_year_time;
	TextView start_date_time;
	TextView end_date_time;
	TextView start_hour_time;
	TextView end_hour_time;
	TextView start_min_time;
	TextView end_min_time;
	Bundle bundle;
	RadioButton start;
	RadioButton end;
	/**
	 * Positions the wheels take when first built, copied from the start values because the start
	 * side is shown first; hour is 0-23 and minute is the raw minute, converted to wheel items
	 * where they are applied.
	 */
	int fixed_time_mon_show;
	int fixed_time_year_show;
	int fixed_time_date_show;
	int fixed_time_hour_show;
	int fixed_time_show;
	int fixed_time_am_pm_show;
	/**
	 * start1_v and end1_v hold a year-wheel index, 0 for the current year and 1 otherwise. The
	 * other start and end fields hold calendar values: month 1-12, day 1-31, hour 0-23 and minute
	 * 0-59.
	 */
	int start1_v;// 用來記錄所選擇的開始年
	int start2_v;// 用來記錄所選擇的開始月
	int start3_v;// 用來記錄所選擇的開始日
	int start4_v;// 用來記錄所選擇的開始時
	int start5_v;// 用來記錄所選擇的開始分
	int end1_v;// 用來記錄所選擇的結束年
	int end2_v;// 用來記錄所選擇的結束月
	int end3_v;// 用來記錄所選擇的結束日
	int end4_v;// 用來記錄所選擇的結束時
	int end5_v;// 用來記錄所選擇的結束分
	/**
	 * Set in the scroll listeners: month, year and day are wheel item indexes, minute is item
	 * times 5 and hour is item plus 1.
	 */
	int fixed_time_mon_v;// 用來記錄所選擇的月份
	int fixed_time_year_v;// 用來記錄所選擇的年份
	int fixed_time_date_v;//用來記錄所選擇的日
	int fixed_time_hour_v;// 用來記錄所選擇的時
	int fixed_time_min_v;// 用來記錄所選擇的分
	int fixed_time_am_pm_v;// 用來記錄所選擇的上下午
	String start_date_time_v;// 用來記錄所選擇的開始日
	String start_mon_time_v;// 用來記錄所選擇的開始月
	String start_year_time_v;// 用來記錄所選擇的開始年
	String end_year_time_v;// 用來記錄所選擇的結束年
	String end_date_time_v;// 用來記錄所選擇的結束日
	String end_mon_time_v;// 用來記錄所選擇的結束月

	String start_hour_time_v;// 用來記錄所選擇的開始時
	String start_min_time_v;// 用來記錄所選擇的開始分
	String end_hour_time_v;// 用來記錄所選擇的結束時
	String end_min_time_v;// 用來記錄所選擇的結束分

	String hours_s;
	String minutes_s;
	String end_minutes_s;

	int weekday_flag_state_value;
	int schedule_method_value;
	String schedule_info;// 儲存後台資料

	/**
	 * Receives the digits of schedule_info in order, with every other character dropped.
	 */
	String info = "";// 用來存取字串
	char digit;
	char spareChar;

	/**
	 * Captured once when the view is built; the year wheel offers only curYear and curYear + 1.
	 */
	int curYear;
	int curMon;
	int curDate;

	/**
	 * False while the shared wheels edit the start time, true while they edit the end time.
	 * compareAndSet in the radio listeners makes a click on the side already selected do nothing.
	 */
	AtomicBoolean isEndTimeSelect = new AtomicBoolean(false);

	ZwaveShareData shareData = ZwaveShareData.instance();

	// region  //////////////////////////  Zwave Data //////////////////////////
	private ZwaveScheduleFixedTimeData startWheelData = new ZwaveScheduleFixedTimeData();
	/**
	 * Saved wheel item indexes for each side, not calendar values: month and day are value minus
	 * 1, hour is an item 0-11 standing for 1-12, and minute is an item 0-11 standing for minute /
	 * 5.
	 */
	private ZwaveScheduleFixedTimeData endWheelData = new ZwaveScheduleFixedTimeData();


	/**
	 * Unpadded date parts of the current time, filled only when no stored schedule is passed.
	 */
	String year_s;
	String month_s;
	String date_s;

	// endregion


	public static SceneFixedTimeFragment newInstance(Bundle param) {
		SceneFixedTimeFragment fragment = new SceneFixedTimeFragment();
		fragment.setArguments(param);
		return fragment;
	}

	@Override
	public void onBackPressed() {
		// Validates the pick and sets the result before the default back handling runs.
		backEvent();

		super.onBackPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		// 將 Activity Theme 更換為 Component Theme
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity() , R.style.OldThemeForSelectTime) ;
		// 將 Theme 套用至 LayoutInflater
		LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper) ;
		View v = localInflater.inflate(R.layout.zwave_scene_fixed_time, container, false) ;

		setSVFragmentView(v);

		bundle = getArguments();


		viewModel = new ViewModelProvider(this).get(ZwaveSceneFixedTimeViewModel.class);
        cd = viewModel.getCurrentCameraDataFromRealm();

		// Used only for the title button; every other view gets the font set through
		// shareData.setFont.
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");

		ViewGroup rootLayout = findViewById(R.id.relayout);
		shareData.setFont(rootLayout, AppUtils.getTypefaceByCustom(getActivity().getAssets()));

		Button test = findViewById(R.id.title_bt);
		test.setTypeface(typeface, Typeface.BOLD);
		// Titles shorter than five characters get 38sp; titles of five or more characters get
		// 24sp.
		if (5 > test.getText().length())
			test.setTextSize(38.0f);
		else
			test.setTextSize(24.0f);

		// When opened from user management, the title button is hidden.
		if(bundle.getBoolean("fromUserManagement")){
			test.setVisibility(View.GONE);
		}

		Calendar c = Calendar.getInstance(); // 初始化 Calendar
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

		curYear = c.get(Calendar.YEAR);
		curMon = c.get(Calendar.MONTH) + 1; // java 月分 0~11，要 +1
		curDate = c.get(Calendar.DAY_OF_MONTH);

		if ((bundle) != null) {
			schedule_info = (String) bundle.getSerializable("schedule_info");// 儲存後台資料
			schedule_method_value = bundle.getInt("schedule_method_value");// 儲存後台資料
			Log.i("MaTT", "傳入值 schedule_method_value = " + schedule_method_value);
		} else {
			Log.e(_TAG, "Error - bundle is NULL");
			finish();
			return v;
		}

		// Only the digits of the stored string are kept, so separators drop out. For example,
		// "08:30-09:00" becomes "08300900".
		if (schedule_info != null) {
			weekday_flag_state_value = bundle.getInt("weekday_flag_state_value");// 儲存後台資料
			// region 讀取資料庫開始及結束時間
			for (int i = 0; i < schedule_info.length(); i++) {
				char c1 = schedule_info.charAt(i);
				if (c1 >= '0' && c1 <= '9') {
					System.out.println(schedule_info.charAt(i));//取得裡面數字
					digit = schedule_info.charAt(i);
					info += String.valueOf(digit);//把裡面數字存入字串變數
				}
			}
			// More than nine digits is read as two 12-digit yyyyMMddHHmm blocks, start then end.
			// substring throws StringIndexOutOfBoundsException if fewer than 24 digits are
			// present.
			if (9 < info.length()) {// 長度大於9表示含有年月日的開始及結束時間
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
			} else {// 否則只有開始及結束的時分，日期用今天
				// This branch expects HHmmHHmm: "08300900" gives a start of 08:30 and an end of
				// 09:00, both dated today. Fewer than eight digits makes substring throw.
				start_year_time_v = String.valueOf(curYear);
				start_mon_time_v = (9 >= curMon ? "0" : "") + curMon;
				start_date_time_v = (9 >= curDate ? "0" : "") + curDate;
				start_hour_time_v = info.substring(0, 2);
				start_min_time_v = info.substring(2, 4);
				start_year_time.setText(start_year_time_v);
				start_mon_time.setText(start_mon_time_v);
				start_date_time.setText(start_date_time_v);
				start_hour_time.setText(start_hour_time_v);
				start_min_time.setText(start_min_time_v);

				end_year_time_v = String.valueOf(curYear);
				end_mon_time_v = (9 >= curMon ? "0" : "") + curMon;
				end_date_time_v = (9 >= curDate ? "0" : "") + curDate;
				end_hour_time_v = info.substring(4, 6);
				end_min_time_v = info.substring(6, 8);
				end_year_time.setText(end_year_time_v);
				end_mon_time.setText(end_mon_time_v);
				end_date_time.setText(end_date_time_v);
				end_hour_time.setText(end_hour_time_v);
				end_min_time.setText(end_min_time_v);
			}

			// The year wheel has only two items, so any start year other than the current one maps
			// to item 1, the next year.
			int startYear = Integer.valueOf(start_year_time_v);
			if (curYear == startYear) {
				start1_v = 0;
			} else {
				start1_v = 1;
			}
			// Integer.valueOf accepts the leading zeros of the padded text, so "08" gives 8.
			start2_v = Integer.valueOf(start_mon_time_v);
			start3_v = Integer.valueOf(start_date_time_v);
			start4_v = Integer.valueOf(start_hour_time_v);
			start5_v = Integer.valueOf(start_min_time_v);

			// 年份轉為年份 Wheel 的位置（0 = 今年，1 = 明年）
			int endYear = Integer.valueOf(end_year_time_v);
			end1_v = curYear == endYear ? 0 : 1;
			end2_v = Integer.valueOf(end_mon_time_v);
			end3_v = Integer.valueOf(end_date_time_v);
			end4_v = Integer.valueOf(end_hour_time_v);
			end5_v = Integer.valueOf(end_min_time_v);

			// endregion
		} else {
			// With no stored schedule, the start defaults to the current time from the same
			// Calendar instant c, with the date parts left unpadded.
			year_s = String.valueOf(c.getTime().getYear() + 1900);
			month_s = String.valueOf(c.getTime().getMonth() + 1);
			date_s = String.valueOf(c.getTime().getDate());
			hours_s = String.valueOf(c.getTime().getHours());
			// The start minute is rounded down to a multiple of 5 to match the minute wheel's
			// 5-minute steps, and the end is 5 minutes later. For 14:37 this gives a start of 35
			// and an end of 40. At minutes 55 to 59 the end is 00 of the next hour (of the next
			// day at 23:55).
			minutes_s = String.valueOf(c.getTime().getMinutes() - c.getTime().getMinutes() % 5);
			end_minutes_s = String.valueOf(c.getTime().getMinutes() - c.getTime().getMinutes() % 5 + 5);
			// endCal advances to the next multiple of five so that the hour, day, month and year
			// roll over with the minute. 14:37 adds 3 and becomes 14:40; 23:57 on the last day of
			// a year becomes 00:00 of the next year, which makes end1_v 1.
			Calendar endCal = (Calendar) c.clone();
			endCal.add(Calendar.MINUTE, 5 - c.get(Calendar.MINUTE) % 5);
			
			// For minutes 55 to 59 the rounded end is "60". It is folded to 0 to agree with
			// endCal, whose hour has already advanced.
			if ("60".equals(end_minutes_s)) {
				end_minutes_s = "0";
			}
			
			if ("60".equals(minutes_s)) {
				minutes_s = "0";
			}


			if (curYear == c.getTime().getYear() + 1900) {
				start1_v = 0;
			} else {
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
			// The end hour, day and month come from endCal, so they stay consistent with the
			// folded minute.
			end5_v = Integer.valueOf(end_minutes_s);

			start_year_time.setText(year_s);
			end_year_time.setText(String.valueOf(endCal.get(Calendar.YEAR)));

			// Each field is zero-padded to two digits so that backEvent can join them into a
			// fixed-width number; month 5 shows as "05".
			if (9 >= start2_v) {
				start_mon_time.setText("0" + month_s);
			} else {
				start_mon_time.setText(month_s);
			}

			if (9 >= start3_v) {
				start_date_time.setText("0" + date_s);
			} else {
				start_date_time.setText(date_s);
			}

			if (9 >= start4_v) {
				start_hour_time.setText("0" + hours_s);
			} else {
				start_hour_time.setText(hours_s);
			}

			if (9 >= start5_v) {
				start_min_time.setText("0" + minutes_s);
			} else {
				start_min_time.setText(minutes_s);
			}

			if (9 >= end2_v) {
				end_mon_time.setText("0" + end2_v);
			} else {
				end_mon_time.setText(String.valueOf(end2_v));
			}

			if (9 >= end3_v) {
				end_date_time.setText("0" + end3_v);
			} else {
				end_date_time.setText(String.valueOf(end3_v));
			}

			if (9 >= end4_v) {
				end_hour_time.setText("0" + end4_v);
			} else {
				end_hour_time.setText(String.valueOf(end4_v));
			}

			if (9 >= end5_v) {
				end_min_time.setText("0" + end_minutes_s);
			} else {
				end_min_time.setText(end_minutes_s);
			}

		}
		// Hours 12 to 23 start the AM/PM wheel on PM and 0 to 11 on AM; 12 counts as PM.
		if (start4_v >= 12) {// 如果時為下午
			fixed_time_am_pm_show = 1;
		} else {
			fixed_time_am_pm_show = 0;
		}

		fixed_time_year_show = start1_v;
		fixed_time_mon_show = start2_v;
		fixed_time_date_show = start3_v;
		fixed_time_hour_show = start4_v;
		fixed_time_show = start5_v;

		// This button runs the same validate-and-close path as the back key, and the OK button
		// below is hidden.
		Button cencel = findViewById(R.id.every_day_cencel);
		cencel.setSelected(true);
		cencel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				backEvent();
			}
		});
		Button ok = findViewById(R.id.every_day_ok);
		ok.setVisibility(View.INVISIBLE);

		month = findViewById(R.id.scheduling_mon);
		year = findViewById(R.id.scheduling_year);
		date = findViewById(R.id.scheduling_date);

		// Shared by the year and month wheels, so changing either one rebuilds the day wheel with
		// that month's length.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, date);
			}
		};

		// Zero-based index of the current month, which DateArrayAdapter shows in the highlight
		// colour.
		int curMonth = c.get(Calendar.MONTH);

		String months[] = new String[]{getResources().getString(R.string.schedule_schedule_jan),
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
				getResources().getString(R.string.schedule_schedule_dec),};

		DateArrayAdapter mapAdapter = new DateArrayAdapter(getActivity(), months, curMonth);
		month.setViewAdapter(mapAdapter);
		// Converts month 1-12 to item 0-11: month 5 selects item 4.
		month.setCurrentItem(fixed_time_mon_show - 1); // 設定當前月份
		month.setCyclic(true);

		month.addChangingListener(listener);
		month.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

				fixed_time_mon_v = month.getCurrentItem();

				if (start.isChecked()) {
					// Index below 9 means months 1 to 9, which get a leading zero; index 8 shows
					// "09".
					if (9 > fixed_time_mon_v) {
						start_mon_time.setText("0" + String.valueOf((fixed_time_mon_v + 1)));

					} else {
						start_mon_time.setText(String.valueOf((fixed_time_mon_v + 1)));// 為了傳送正確數值必為1~12，認定取得值加1
					}
				} else if (end.isChecked()) {
					if (9 > fixed_time_mon_v) {
						end_mon_time.setText("0" + String.valueOf((fixed_time_mon_v + 1)));

					} else {
						end_mon_time.setText(String.valueOf((fixed_time_mon_v + 1)));// 為了傳送正確數值必為1~12，認定取得值加1
					}
				}
			}
		});

		// year
		DateNumericAdapter adapters = new DateNumericAdapter(getActivity(), curYear, curYear + 1, 0);
		// Two items: curYear at index 0 and curYear + 1 at index 1, with index 0 highlighted. This
		// index is the value start1_v and end1_v hold.
		year.setViewAdapter(adapters);
		year.setCurrentItem(fixed_time_year_show); // 設定當前年份
		year.addChangingListener(listener);
		year.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

				fixed_time_year_v = year.getCurrentItem();

				if (start.isChecked()) {
					if (0 == fixed_time_year_v) {
						start_year_time.setText(String.valueOf(curYear));

					} else {
						start_year_time.setText(String.valueOf(curYear + 1));
					}
				} else if (end.isChecked()) {
					if (0 == fixed_time_year_v) {
						end_year_time.setText(String.valueOf(curYear));

					} else {
						end_year_time.setText(String.valueOf(curYear + 1));
					}
				}
			}
		});

		// day
		updateDays(year, month, date);
		// updateDays has already run, so the day adapter covers the chosen month before day 1-31
		// is turned into index 0-30.
		date.setCurrentItem(fixed_time_date_show - 1);
		date.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

				fixed_time_date_v = date.getCurrentItem();

				if (start.isChecked()) {
					// Index below 9 covers days 1 to 9, which are padded; index 4 shows "05".
					if (9 > fixed_time_date_v) {
						start_date_time.setText("0" + String.valueOf((fixed_time_date_v + 1)));

					} else {
						start_date_time.setText(String.valueOf((fixed_time_date_v + 1)));
					}
				} else if (end.isChecked()) {
					if (9 > fixed_time_date_v) {
						end_date_time.setText("0" + String.valueOf((fixed_time_date_v + 1)));

					} else {
						end_date_time.setText(String.valueOf((fixed_time_date_v + 1)));
					}
				}
			}

		});

		// 選擇時間
		every_day_min = findViewById(R.id.every_day_min);
		// The wheel is cyclic, so scrolling past "55" comes back to "00".
		every_day_min.setCyclic(true);
		every_day_min.setViewAdapter(new CountryAdapter(getActivity()));
		fixed_time_min_v = every_day_min.getCurrentItem();

		/**
		 * 捲動結束時，依所選的 Start 或 End 更新分鐘的 TextView
		 * */
		every_day_min.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				Log.i("ClementDebug", "onScrollingFinished: every_day_min.getCurrentItem() = " + every_day_min.getCurrentItem());
				// Item index times 5 gives the minute: item 7 is 35.
				fixed_time_min_v = every_day_min.getCurrentItem() * 5;

					if (start.isChecked()) {
						// Only 0 and 5 are at or below 9, giving "00" and "05".
						if (9 >= fixed_time_min_v) {
							start_min_time.setText("0" + String.valueOf((fixed_time_min_v)));
						} else {
							start_min_time.setText(String.valueOf((fixed_time_min_v)));
						}
					} else if (end.isChecked()) {
						if (9 >= fixed_time_min_v) {
							end_min_time.setText("0" + String.valueOf((fixed_time_min_v)));
						} else {
							end_min_time.setText(String.valueOf((fixed_time_min_v)));
						}
					}
			}
		});
		// The cyclic wheel wraps the index modulo 12. Minute 35 gives 175, which wraps to item 7,
		// "35". Because 25 leaves 1 modulo 12, this equals minute / 5 for any multiple of five.
		every_day_min.setCurrentItem(fixed_time_show * 5);

		// 選擇上下午(0 or 1)
		everyDayAMPM();
		// The AM/PM wheel is built before the hour wheel. Both must exist before
		// initStartAndEndWheelData and any radio click, because those read every_day_ampm and
		// every_day_hour.
		everyDayHR();

		/**
		 * 初始化類型為 StartTime 和 EndTime 記錄 Wheel 位置
		 */
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs only when switching from End to Start. It saves the wheel positions as the
				// end data, then puts the saved start positions back on the wheels and rewrites
				// the start text from them.
				if (isEndTimeSelect.compareAndSet(true, false)) {
					updateEndWheelData();

					if (start4_v >= 12) {// 如果時為下午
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

		end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the Start listener: runs only when switching from Start to End, saving
				// the start positions and restoring the end ones.
				if (isEndTimeSelect.compareAndSet(false, true)) {
					updateStartWheelData();

					if (end4_v >= 12) {// 如果時為下午
						fixed_time_am_pm_show = 1;
					} else {
						fixed_time_am_pm_show = 0;
					} // 若傳入的end4_v位於12點到23:59這個時間範圍內，fixed_time_am_pm_show設為1，令時鐘從下午開始
					// 若-------------零點到11點59分這個時間範圍內，fixed_time_am_pm_show設為0，令時鐘從上午開始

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

		// Runs last, after every wheel is positioned. The start data is read back from the wheels,
		// and the end data is derived from end1_v to end5_v, since the wheels have never shown the
		// end time.
		initStartAndEndWheelData();

		return v;
	}

	/**
	 * Validates the chosen range, stores it as the fragment result and closes the screen.
	 */
	private void backEvent() {
		// Joined in year, month, day, hour, minute order, the padded texts form a 12-digit number
		// whose numeric order matches time order. Within one day, 08:30 ends in 0830, which is
		// below 0900 for 09:00. Non-digit text makes Long.valueOf throw NumberFormatException.
		long startValue = Long.valueOf(start_year_time.getText().toString() + start_mon_time.getText().toString()
				+ start_date_time.getText().toString() + start_hour_time.getText().toString()
				+ start_min_time.getText().toString());

		long endValue = Long.valueOf(end_year_time.getText().toString() + end_mon_time.getText().toString()
				+ end_date_time.getText().toString() + end_hour_time.getText().toString()
				+ end_min_time.getText().toString());

		Log.i(_TAG, String.format("start = %d , end = %d ", startValue, endValue));

		// Equal times are accepted. A start later than the end shows an error and leaves the
		// screen open.
		if (startValue > endValue) {
			new MsgDialog(getActivity(), R.string.schedule_schedule_time_error).Show();
			return;
		}

		Bundle get_time = new Bundle();
		// The result takes the form "yyyy/MM/dd HH:mm-yyyy/MM/dd HH:mm". The digit extraction in
		// onCreateView reduces this form to the 24-digit layout it parses.
		String fixed = start_year_time.getText().toString() + "/" + start_mon_time.getText().toString() + "/" + start_date_time.getText().toString() + " "
				+ start_hour_time.getText().toString() + ":" + start_min_time.getText().toString() + "-"
				+ end_year_time.getText().toString() + "/" + end_mon_time.getText().toString() + "/" + end_date_time.getText().toString() + " " + end_hour_time.getText().toString() + ":"
				+ end_min_time.getText().toString();
		get_time.putString("fixed_time_show", fixed);
		Intent intent = new Intent();
		intent.putExtras(get_time);

		get_time.putInt("schedule_method_value", schedule_method_value);
		Log.i("MaTT", "裡面的 fixed schedule_info = " + fixed);

		setResult(Activity.RESULT_OK, intent);
		finish();
	}


	/**
	 * Rebuilds the five start text fields from startWheelData rather than from the wheels
	 * themselves.
	 */
	private void updateStartTimeText() {
		int hour;
		int min;
		int day;
		int month;
		int year;

		// Item 0 is the current year and any other item the next one.
		year = startWheelData.getYear() == 0 ? curYear : curYear + 1;
		start_year_time.setText(String.valueOf(year));

		month = startWheelData.getMonth() + 1;
		if (9 >= month) {
			start_mon_time.setText("0" + month);
		} else {
			start_mon_time.setText(String.valueOf(month));
		}

		day = startWheelData.getDay() + 1;
		if (9 >= day) {
			start_date_time.setText("0" + day);
		} else {
			start_date_time.setText(String.valueOf(day));
		}

		// Hour items 0 to 11 stand for 1 to 12. On PM, item 11 becomes 12, and on AM, item 11
		// becomes 00, as in the listeners below.
		hour = (startWheelData.getHour() + 1) % 12;
		// Item 4 gives 5; with PM it becomes 17.
		if (1 == startWheelData.getAmPm()) {
			hour += 12;
		}

		if (9 >= hour) {
			start_hour_time.setText("0" + hour);
		} else {
			start_hour_time.setText(String.valueOf(hour));
		}

		// Minute item times 5: item 9 shows "45".
		min = startWheelData.getMin() * 5;
		if (9 >= min) {
			start_min_time.setText("0" + min);
		} else {
			start_min_time.setText(String.valueOf(min));
		}
	}

	/**
	 * Same conversion as updateStartTimeText, applied to endWheelData and the end text fields.
	 */
	private void updateEndTimeText() {
		int hour;
		int min;
		int day;
		int month;
		int year;

		year = endWheelData.getYear() == 0 ? curYear : curYear + 1;
		end_year_time.setText(String.valueOf(year));

		month = endWheelData.getMonth() + 1;
		if (9 >= month) {
			end_mon_time.setText("0" + month);
		} else {
			end_mon_time.setText(String.valueOf(month));
		}

		day = endWheelData.getDay() + 1;
		if (9 >= day) {
			end_date_time.setText("0" + day);
		} else {
			end_date_time.setText(String.valueOf(day));
		}

		hour = (endWheelData.getHour() + 1) % 12;
		if (1 == endWheelData.getAmPm()) {
			hour += 12;
		}

		if (9 >= hour) {
			end_hour_time.setText("0" + hour);
		} else {
			end_hour_time.setText(String.valueOf(hour));
		}

		min = endWheelData.getMin() * 5;
		if (9 >= min) {
			end_min_time.setText("0" + min);
		} else {
			end_min_time.setText(String.valueOf(min));
		}
	}

	/**
	 * Year and month are set before the day because their changing listener rebuilds the day wheel
	 * through updateDays. This puts the day into the target month's range.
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
	 * Same order as restoreStartWheelData, for the saved end positions.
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
	 * Hours from 12 count as PM here, so an end hour of 12 is stored as PM with hour item 11. An
	 * end hour of 0 gives hour item -1, which the cyclic wheel shows as 12 AM.
	 */
	private void initStartAndEndWheelData() {
		// The wheels still show the start time here, so their positions become the start data.
		updateStartWheelData();

		// Init End Wheel Data with end1_v ~ end5_v
		int hour;

		endWheelData.setYear(end1_v);

		// Stored as an item index: month 11 is item 10.
		endWheelData.setMonth(end2_v - 1);

		endWheelData.setDay(end3_v - 1);

		endWheelData.setAmPm(end4_v >= 12 ? 1 : 0);

		// End hour 17 becomes 5 and is stored as hour item 4 with PM.
		hour = end4_v > 12 ? end4_v - 12 : end4_v;

		endWheelData.setHour(hour - 1);

		// Stored as a minute-wheel item: 40 becomes item 8.
		endWheelData.setMin(end5_v / 5);
	}

	/**
	 * Copies raw item indexes, so the hour is item 0-11 and the minute is item 0-11, not clock
	 * values.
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
	 * Same copy as updateStartWheelData, into endWheelData.
	 */
	private void updateEndWheelData() {
		endWheelData.setYear(year.getCurrentItem());

		endWheelData.setMonth(month.getCurrentItem());

		endWheelData.setDay(date.getCurrentItem());

		endWheelData.setAmPm(every_day_ampm.getCurrentItem());

		endWheelData.setHour(every_day_hour.getCurrentItem());

		endWheelData.setMin(every_day_min.getCurrentItem());
	}

	/**
	 * Twelve minute labels in 5-minute steps, so item index times 5 is the minute shown.
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		// 分鐘選項（每 5 分鐘）
		private String countries[] = new String[]{"00", "05", "10", "15", "20", "25", "30",
				"35", "40", "45", "50", "55"};

		protected CountryAdapter(Context context) {
			// The country_layout item resource is replaced right away by the shared wheel item
			// layout, with its text view at R.id.text.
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
	 * Numeric wheel labels in which one item index is drawn in the highlight colour.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * current is an item index, not a value: the year wheel passes 0 and the day wheel passes
		 * today's day minus 1.
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
			super(context, minValue, maxValue);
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
			// Records the index before the item is built so that configureTextView can compare it
			// with the highlighted index.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Same highlighting as DateNumericAdapter, for string labels such as month names.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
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
	 * Builds the AM/PM wheel, item 0 AM and item 1 PM. Finishing a scroll rewrites the checked
	 * side's hour text by combining this wheel with the hour wheel.
	 */
	private void everyDayAMPM () {
		every_day_ampm = findViewById(R.id.every_day_am_pm);
		ArrayWheelAdapter<String> ampmAdapter = new ArrayWheelAdapter<String>(getActivity(), new String[]{getResources().getString(R.string.schedule_schedule_am),
				getResources().getString(R.string.schedule_schedule_pm)});
		ampmAdapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
		ampmAdapter.setItemTextResource(R.id.text);
		every_day_ampm.setViewAdapter(ampmAdapter);
		fixed_time_am_pm_v = every_day_ampm.getCurrentItem();

		every_day_ampm.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				Log.i("ClementDebug", "onScrollingFinished: every_day_ampm.getCurrentItem() = " + every_day_ampm.getCurrentItem());

				fixed_time_am_pm_v = every_day_ampm.getCurrentItem();
				// Hour item 0-11 becomes 1-12.
				fixed_time_hour_v = every_day_hour.getCurrentItem() + 1;

				// On PM, the wheel hours 1 to 12 become 13 to 24, and 24 is then changed to 12. On
				// AM, 12 is changed to 00. This listener reads the hour from the hour wheel.
				if (1 == fixed_time_am_pm_v) {// PM，代表想取得下午的值
					if (start.isChecked()) {
						start_hour_time.setText(String.valueOf(fixed_time_hour_v + 12));
						if (start_hour_time.getText().equals("24")) {
							start_hour_time.setText("12");
						}
					}
					if (end.isChecked()) {
						end_hour_time.setText(String.valueOf(fixed_time_hour_v + 12));
						if (end_hour_time.getText().equals("24")) {
							end_hour_time.setText("12");
						}
					}
				} else {// AM，代表想取得上午的值
					if (start.isChecked()) {
						// AM hours 1 to 9 are padded; hour 12 on AM means midnight and is written
						// as "00".
						if (9 >= fixed_time_hour_v) {
							start_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
						} else {
							start_hour_time.setText(String.valueOf(fixed_time_hour_v));
							if (12 == fixed_time_hour_v) {
								start_hour_time.setText("00");
							}
						}
					}
					if (end.isChecked()) {
						if (9 >= fixed_time_hour_v) {
							end_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
						} else {
							end_hour_time.setText(String.valueOf(fixed_time_hour_v));
							if (12 == fixed_time_hour_v) {
								end_hour_time.setText("00");
							}
						}
					}
				}
			}
		});
		// Starts on PM when the start hour is 12 or later.
		every_day_ampm.setCurrentItem(fixed_time_am_pm_show);
	}

	/**
	 * Builds the cyclic 1-to-12 hour wheel. Finishing a scroll writes the 24-hour value into the
	 * checked side's hour text, using the AM/PM wheel: "3" with PM gives "15".
	 */
	private void everyDayHR() {
		every_day_hour = findViewById(R.id.every_day_hour);
		every_day_hour.setCyclic(true);

		ArrayWheelAdapter<String> horAdapter = new ArrayWheelAdapter<String>(getActivity(),
				new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"});
		// The hour labels use 18sp, larger than the 16sp of the date wheels.
		horAdapter.setTextSize(18);
		horAdapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
		horAdapter.setItemTextResource(R.id.text);
		every_day_hour.setViewAdapter(horAdapter);
		fixed_time_hour_v = every_day_hour.getCurrentItem() + 1;

		every_day_hour.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				Log.i("ClementDebug", "onScrollingFinished: every_day_hour.getCurrentItem() = " + every_day_hour.getCurrentItem());

				fixed_time_am_pm_v = every_day_ampm.getCurrentItem();
				fixed_time_hour_v = every_day_hour.getCurrentItem() + 1;

				if (1 == fixed_time_am_pm_v) {
					// PM，要取得下午
					if (start.isChecked()) {
						start_hour_time.setText(String.valueOf(fixed_time_hour_v + 12));
						if (start_hour_time.getText().equals("24")) {
							start_hour_time.setText("12");
						}
					}
					if (end.isChecked()) {
						end_hour_time.setText(String.valueOf(fixed_time_hour_v + 12));
						if (end_hour_time.getText().equals("24")) {
							end_hour_time.setText("12");
						}
					}
				} else {
					// AM，要取得上午
					if (start.isChecked()) {
						start_hour_time.setText(String.valueOf(fixed_time_hour_v));// 轉換成時
						if (9 >= fixed_time_hour_v) {
							start_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
						} else {
							start_hour_time.setText(String.valueOf(fixed_time_hour_v));
							if (start_hour_time.getText().equals("12")) {
								start_hour_time.setText("00");
							}
						}
					}
					if (end.isChecked()) {
						end_hour_time.setText(String.valueOf(fixed_time_hour_v));
						if (9 >= fixed_time_hour_v) {
							end_hour_time.setText("0" + String.valueOf(fixed_time_hour_v));
						} else {
							end_hour_time.setText(String.valueOf(fixed_time_hour_v));
							if (end_hour_time.getText().equals("12")) {
								end_hour_time.setText("00");
							}
						}
					}
				}

			}
		});
		// The cyclic wheel wraps the index: hour 14 gives 13, which wraps to item 1, "2", shown
		// with PM. Hour 0 gives -1, which wraps to item 11, "12", shown with AM.
		every_day_hour.setCurrentItem(fixed_time_hour_show - 1);
	}

	/**
	 * Replaces the day wheel's adapter so it lists 1 to the number of days in the selected month,
	 * then keeps the selected day within that range.
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Log.i("ClementDebug", "updateDays: year = " + year.getCurrentItem());
		Log.i("ClementDebug", "updateDays: month = " + month.getCurrentItem());
		Log.i("ClementDebug", "updateDays: date = " + day.getCurrentItem());

		Calendar calendar = Calendar.getInstance();

		// The year item is an offset from the current year: 0 for this year, 1 for next.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
		// The day is set to 1 before the month is set, so a month with fewer days, for example
		// setting February from the 31st, does not roll the Calendar over into the next month
		// before the maximum is read.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// This accounts for leap years: February gives 29 in a leap year and 28 otherwise.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Today's day number is highlighted in every month, as index nowDay - 1.
		int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		DateNumericAdapter dateNumericAdapter = new DateNumericAdapter(getActivity(), 1, maxDays, nowDay - 1);

		day.setViewAdapter(dateNumericAdapter);

		// Clamps the selection: day 31 in a 30-day month moves to day 30, item 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}
}
