/*
 * Picks the start of daylight saving time as month, week of month and weekday on three wheels. It
 * parses the "month-week-weekday" string from the osadtd argument, turns the wheels to those
 * values, and updates each _v field when scrolling on its wheel ends. Back and cancel both return
 * the three values in a RESULT_OK result and close the screen. The OK button is hidden.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.OtherSettingsAdminDateTimeData;
import com.cydenex.utility.ZwaveShareData;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class StartTime2Fragment extends SVFragment {
	private static final String _TAG = "StartTime2Fragment";
	CameraData	cd;
	/**
	 * Values handed back: month and weekday as wheel indexes, and week as 1 to 4.
	 */
	int dstStartMon_v;
	int dstStartWeek_v;
	int dstStartWDay_v;
	/**
	 * Parsed from dst_rung and used to position the wheels.
	 */
	int dstStartWeek_show;
	int dstStartWDay_show;
	int dstStartMon_show;
	Bundle bundle;
	OtherSettingsAdminDateTimeData osadtd;
	ZwaveShareData shareData;

	public StartTime2Fragment() {
		shareData = ZwaveShareData.instance();
	}


	/**
	 * Creates a StartTime2Fragment with the given arguments.
	 * @param bundle fragment arguments
	 * @return the new fragment
	 */
	public static StartTime2Fragment newInstance(Bundle bundle)
	{
		StartTime2Fragment fragment = new StartTime2Fragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public void onBackPressed()
	{
		backEvent();
		super.onBackPressed();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.star_time_layout, container, false);
		setSVFragmentView(v);
		setupCustomTextFont((ViewGroup) v.findViewById(R.id.relayout));
		bundle = getArguments();
		if (bundle != null)
			cd = (CameraData) bundle.getSerializable("CameraData");

		TextView tv = findViewById(R.id.time_select);
		tv.setText(R.string.admin_date_startime);


		if ( bundle != null ) {
			// The "osadtd" entry must be present, and dst_rung needs at least three dash-separated
			// integers. For example, "3-2-0" gives month 3, week 2 and weekday 0. Fewer parts
			// throw an index error, and non-numbers throw a NumberFormatException.
			osadtd =(OtherSettingsAdminDateTimeData)bundle.getSerializable("osadtd");
			String[] split = osadtd.dst_rung.split("-");
			for(int i=0;i<split.length;i++){
				dstStartMon_show = Integer.parseInt(split[0]);// start month
				dstStartWeek_show = Integer.parseInt(split[1]); //start week
				dstStartWDay_show = Integer.parseInt(split[2]); // start week day
			}
		}
		else
		{
			Log.e(_TAG, "Error - bundle is NULL");
			finish();
		}

		Button close_admin = findViewById(R.id.admin_cencel);
		close_admin.setSelected(true);
		close_admin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backEvent();
			}
		});

		Button ok_admin = findViewById(R.id.admin_ok);
		// With no OK button, leaving the screen is the only way values are returned.
		ok_admin.setVisibility(View.INVISIBLE);

		WheelView dstStartWDay = findViewById(R.id.week);
		dstStartWDay.setVisibleItems(3);
		// Items come from R.array.days, so a weekday value is an index into that array.
		dstStartWDay.setViewAdapter(new CountryAdapter(getActivity()));
		// These _v reads happen before setCurrentItem and are set to the loaded values after it,
		// so if the user never scrolls a wheel, its value is the loaded value.
		dstStartWDay_v = dstStartWDay.getCurrentItem();

		dstStartWDay.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}
			public void onScrollingFinished(WheelView wheel) {
				dstStartWDay_v = dstStartWDay.getCurrentItem();
			}
		});

		dstStartWDay.setCurrentItem(dstStartWDay_show);
		dstStartWDay_v = dstStartWDay_show;

		WheelView dstStartMon = findViewById(R.id.mons);
		ArrayWheelAdapter<String> mons = new ArrayWheelAdapter<String>(getActivity(),
		getResources().getStringArray(R.array.month));
		mons.setItemResource(R.layout.wheel_text_item);
		mons.setItemTextResource(R.id.text);
		dstStartMon.setViewAdapter(mons);
		dstStartMon_v = dstStartMon.getCurrentItem();

		dstStartMon.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				dstStartMon_v = dstStartMon.getCurrentItem();
			}
		});

		// Month uses the parsed number directly as its index, so 0 selects the first entry of
		// R.array.month.
		dstStartMon.setCurrentItem(dstStartMon_show);
		dstStartMon_v = dstStartMon_show;

		WheelView dstStartWeek = findViewById(R.id.time_week);
		// Four entries; adding one to the index maps them to weeks 1 to 4.
		ArrayWheelAdapter<String> weeks = new ArrayWheelAdapter<String>(getActivity(), new String[]{"1st","2nd","3rd","4th"});
		weeks.setTextSize(18);
		weeks.setItemResource(R.layout.wheel_text_item);
		weeks.setItemTextResource(R.id.text);
		dstStartWeek.setViewAdapter(weeks);
		dstStartWeek_v = dstStartWeek.getCurrentItem()+1;

		dstStartWeek.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				dstStartWeek_v = dstStartWeek.getCurrentItem()+1;
			}
		});

		// The stored week is 1-based, so one is subtracted: week 2 selects "2nd" at index 1.
		dstStartWeek.setCurrentItem(dstStartWeek_show-1);
		dstStartWeek_v = dstStartWeek_show;

		return v;
	}

	private void backEvent()
	{
		// Keys match the field names. Cancel and back both report RESULT_OK, so any return
		// delivers the current wheel values.
		Bundle bundle = new Bundle();
		bundle.putInt("dstStartWDay_v",dstStartWDay_v);
		bundle.putInt("dstStartWeek_v",dstStartWeek_v);
		bundle.putInt("dstStartMon_v",dstStartMon_v);
		Intent result = new Intent();
		result.putExtras(bundle);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	/**
	 * Adapter for week day names
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
	
	    // Week day names
	    private String countries[] = getResources().getStringArray(R.array.days);
	
	    /**
	     * country_layout is replaced right away by wheel_text_item and its text id, so these items
	     * look like those on the other two wheels.
	     */
	    protected CountryAdapter(Context context) {
	        super(context, R.layout.country_layout, 0);
		    setItemResource(R.layout.wheel_text_item);
		    setItemTextResource(R.id.text);
	    }

	    @Override
	    public View getItem(int index, View cachedView, ViewGroup parent){
	    	return super.getItem(index, cachedView, parent);
	    	
	    }
	    
	    @Override
	    public int getItemsCount() {
	        // Count and text both come from the days array, in its order.
	        return countries.length;
	    }
	    
		@Override
		protected CharSequence getItemText(int index) {
	        return countries[index];
	    }
	}

}
