/*
 * Fragment that shows a calendar of local playback recordings for the camera held in
 * shareData.cd_for_camList_item. Tapping a marked date copies that day's entries for this camera
 * from the adapter's monthData into the static list. goPlaybackList then starts LocalPlayBackFileZ
 * with a "decode" flag. On return, onResume unmarks the last tapped cell when the list is empty,
 * and onCreateView hides two buttons of NewCameraMainPage after one second.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrerix.CalendarAdapter;
import com.syrerix.MFCalendarView;
import com.syrerix.onMFCalendarViewListener;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarLocalPlayback extends SVFragment
{
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	Calendar day ;
    MFCalendarView cv ;
	int minSwipeDistance = 10;
	int isFirstTimeToNotifyData = 0;
	
	ImageView ivBackward ;
	ImageView ivForward ;
	
	/**
	 * Static, so it is shared by all instances and replaced with a new list each time onCreateView
	 * runs.
	 */
	static ArrayList<playbackData> list ;
	GestureDetector mGestureDetector;
	RelativeLayout faceLayout;
	
    final int GOPLAYBACKLIST = 1 ;
    
    /**
     * Static cache keyed by integer, replaced with an empty map each time a different date is
     * opened.
     */
    static HashMap<Integer, Bitmap> cam_bitmap_map = null ;
    /**
     * Date string of the last opened day.
     */
    String curReview = null ;
	public void goPlaybackList(String date) 
	{
		// With no entries for this camera on that day, nothing is started.
		if(list.size() >0 )
		{
			// a new date resets the bitmap cache and asks the player to decode again
			int clear_cam_bitmap = 0;
			if(curReview != date)
			{
				Log.e("dev_trace", "in");
				if(cam_bitmap_map != null)
				{
					cam_bitmap_map.clear();
				}
				cam_bitmap_map = new HashMap<Integer, Bitmap>();
				curReview = date;
				clear_cam_bitmap = 1;
			}			
			Intent intent = new Intent();
			Bundle b = new Bundle();
			// The flag is 1 when the bitmap cache was just reset and 0 when the same day is
			// reopened.
			b.putByte("decode", (byte)clear_cam_bitmap);
			intent.putExtras(b);
			intent.setClass(CalendarLocalPlayback.this.getActivity(), LocalPlayBackFileZ.class);
			CalendarLocalPlayback.this.startActivity(intent) ;
		}
		
    }
	
	/**
	 * previousView is the last tapped calendar cell. If the day's list is now empty, the date is
	 * dropped from dbStringList and the cell gets white text and the plain cell background.
	 */
	public void onResume() {
		View currView = cv.calendaradapter.previousView;
		
		if(currView!=null) {
			cv.calendaradapter.updatePlaybackFile();
			CalendarAdapter.AsaHolder dataHolder = (CalendarAdapter.AsaHolder)currView.getTag() ;
			if(list.size() == 0) {
				cv.calendaradapter.dbStringList.remove(dataHolder.dateString);
				dataHolder.dayView.setTextColor(getResources().getColor(R.color.white));
				currView.setBackgroundResource(R.drawable.calendar_cell);
			}
		}
		super.onResume();
	}
        
	@Override
	public View onCreateView(LayoutInflater li, ViewGroup vgContainer, Bundle b)
	{
		View vRet = li.inflate(R.layout.calendar, vgContainer, false);
		
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup vg = vRet.findViewById(R.id.relayout);
		
		shareData.setFont(vg, AppUtils.getTypefaceByCustom(getActivity().getAssets()));
		
		day= Calendar.getInstance();
		list = new ArrayList<playbackData>();
		cv = vRet.findViewById(R.id.calenderview);
		cv.setBackvisibility(false);
		cv.setOnCalendarViewListener(new onMFCalendarViewListener() {

			public void onDateChanged(String date) 
			{
				if(cv.calendaradapter.dbStringList.contains(date)) 
				{
					list.clear();
					// Each date in dbStringList must have an entry here, or the loop below throws
					// on null.
					ArrayList<playbackData> arrayTemp = cv.calendaradapter.monthData.get(date);
    				for(playbackData eachData : arrayTemp)
    				{
    					if(eachData.camId.equals(shareData.cd_for_camList_item.camId))
    					{
    						list.add(eachData);
    					}
    				}
    				
					goPlaybackList(date);
				}
			}

			public void onDisplayedMonthChanged(int year, int month, String date) {
				
				
				
			}
			
		});
		
        // After 1 s the static tip and schedule buttons of NewCameraMainPage are hidden, so they
        // must already exist.
        new Handler().postDelayed(new Runnable()
		 {

				@Override
				public void run()
				{
					
					NewCameraMainPage.tip_button.setVisibility(View.GONE);
					NewCameraMainPage.add_schedule_button.setVisibility(View.GONE);
				}
		 },1000);
		return vRet;
	}
}
