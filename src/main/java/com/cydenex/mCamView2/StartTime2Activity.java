/*
 * Lets the user pick a start rule as month, week ordinal and weekday on three wheels, and returns
 * the picks as an activity result. The osadtd extra's dst_rung string is parsed into the *_show
 * fields, which set the wheel positions. Scroll-finished listeners copy each wheel into the *_v
 * fields. Both the admin_cencel button and the back key put the three *_v ints into the result
 * with RESULT_OK. Without extras the activity finishes at once.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.OtherSettingsAdminDateTimeData;
import com.cydenex.utility.ZwaveShareData;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class StartTime2Activity extends Activity {
	private static final String _TAG = "mCamView-Time2Activity";
	/**
	 * Shared singleton, used here only to apply the custom typeface to the whole layout.
	 */
	ZwaveShareData shareData = ZwaveShareData.instance();

	void showToast(CharSequence show) {
		Toast.makeText(this, show, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Read from the CameraData extra; the cast requires that type, and the field stays null when
	 * there are no extras.
	 */
	CameraData cd;
	Bundle bundle;

	/**
	 * Wheel adapter over R.array.days; a wheel index maps straight to an array position, so index
	 * 0 shows days[0] and is also the value returned.
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {

		// Day names
		private String countries[] = getResources().getStringArray(R.array.days);

		/**
		 * Constructor
		 */
		protected CountryAdapter(Context context) {
			// NO_RESOURCE is passed for the text view because setItemTextResource assigns it right
			// after.
			super(context, R.layout.country_layout, NO_RESOURCE);

			setItemResource(R.layout.wheel_text_item);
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewHomeListPage.skip_check_network = true;
		bundle = getIntent().getExtras();
		if (bundle != null) {
			cd = (CameraData) bundle.getSerializable("CameraData");
		}

		setContentView(R.layout.star_time_layout);
		Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup vew = findViewById(R.id.relayout);
		shareData.setFont(vew, AppUtils.getTypefaceByCustom(getAssets()));
		if (!SplashScreen.disable_chash_handle) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		TextView show_time = findViewById(R.id.time_select);
		show_time.setText(R.string.admin_date_startime);
		if (bundle != null) {
			// When extras exist, osadtd must be present, with dst_rung holding at least three
			// integers in month-week-weekday order. For example, "3-2-0" gives month index 3, week
			// 2 and weekday index 0; fewer parts or non-numeric parts throw.
			osadtd = (OtherSettingsAdminDateTimeData) bundle.getSerializable("osadtd");
			String start_st = osadtd.dst_rung;
			String temp[] = start_st.split("-");

			for (int i = 0; i < temp.length; i++) {
				dstStartMon_show = Integer.parseInt(temp[0]);
				dstStartWeek_show = Integer.parseInt(temp[1]);
				dstStartWDay_show = Integer.parseInt(temp[2]);
			}

			// admin_ok is hidden, so this button is the only on-screen exit; it returns the same
			// RESULT_OK bundle as onBackPressed.
			Button btn_back = findViewById(R.id.admin_cencel);
			((Button) findViewById(R.id.admin_ok)).setVisibility(View.INVISIBLE);
			btn_back.setSelected(true);
			btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Bundle mbundle = new Bundle();
					mbundle.putInt("dstStartWDay_v", dstStartWDay_v);
					mbundle.putInt("dstStartWeek_v", dstStartWeek_v);
					mbundle.putInt("dstStartMon_v", dstStartMon_v);
					Intent mIntent = new Intent();
					mIntent.putExtras(mbundle);
					setResult(RESULT_OK, mIntent);
					finish();

				}
			});

			@SuppressWarnings("deprecation")
			final WheelView dstStartWDay = findViewById(R.id.week);
			dstStartWDay.setVisibleItems(3);
			dstStartWDay.setViewAdapter(new CountryAdapter(this));
			// _v is read again after setCurrentItem below, so it holds the stored value until the
			// user scrolls.
			dstStartWDay_v = dstStartWDay.getCurrentItem();
			dstStartWDay.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {

				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					dstStartWDay_v = dstStartWDay.getCurrentItem();
				}
			});
			dstStartWDay.setCurrentItem(dstStartWDay_show);
			dstStartWDay_v = dstStartWDay.getCurrentItem();

			@SuppressWarnings("unchecked")
			final WheelView dstStartMon = findViewById(R.id.mons);
			// The month wheel position is stored as is, so the month value indexes R.array.month
			// directly.
			ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(this, getResources().getStringArray(R.array.month));
			adapter1.setItemResource(R.layout.wheel_text_item);
			adapter1.setItemTextResource(R.id.text);
			dstStartMon.setViewAdapter(adapter1);
			dstStartMon_v = dstStartMon.getCurrentItem();
			dstStartMon.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {

				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					dstStartMon_v = dstStartMon.getCurrentItem();
				}
			});
			dstStartMon.setCurrentItem(dstStartMon_show);
			dstStartMon_v = dstStartMon.getCurrentItem();

			@SuppressWarnings("deprecation")
			final WheelView dstStartWeek = findViewById(R.id.time_week);
			// Wheel index 0..3 stands for ordinal 1..4, so each read adds 1; for example, stored
			// week 2 selects index 1 ("2nd") and is returned as 2.
			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, new String[] { "1st", "2nd", "3rd", "4th" });
			adapter.setTextSize(18);
			adapter.setItemResource(R.layout.wheel_text_item);
			adapter.setItemTextResource(R.id.text);
			dstStartWeek.setViewAdapter(adapter);
			dstStartWeek_v = dstStartWeek.getCurrentItem() + 1;
			dstStartWeek.addScrollingListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {

				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					dstStartWeek_v = dstStartWeek.getCurrentItem() + 1;
				}
			});
			// Subtracting 1 turns the stored 1-based ordinal into the 0-based wheel index.
			dstStartWeek.setCurrentItem(dstStartWeek_show - 1);
			dstStartWeek_v = dstStartWeek.getCurrentItem() + 1;

			return;

		}

		// No setResult is made on this path, so the caller gets RESULT_CANCELED with no data.
		Log.e(_TAG, "Error - bundle is NULL");
		finish();
		return;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * The *_show fields hold the parsed input, and the *_v fields hold the values returned; both
	 * default to 0 before onCreate fills them.
	 */
	int dstStartMon_show, dstStartWeek_show, dstStartWDay_show;
	int dstStartMon_v, dstStartWeek_v, dstStartWDay_v;

	OtherSettingsAdminDateTimeData osadtd;

	/**
	 * setResult must come before super.onBackPressed(), which finishes the activity and delivers
	 * the result.
	 */
	@Override
	public void onBackPressed() {
		Bundle mbundle = new Bundle();
		mbundle.putInt("dstStartWDay_v", dstStartWDay_v);
		mbundle.putInt("dstStartWeek_v", dstStartWeek_v);
		mbundle.putInt("dstStartMon_v", dstStartMon_v);
		Intent mIntent = new Intent();
		mIntent.putExtras(mbundle);
		setResult(RESULT_OK, mIntent);
		super.onBackPressed();
	}

}
