/*
 * Activity version of the local playback calendar. The title comes from the "put_name" extra, and
 * a tapped date's entries are filtered by the static LocalPlayBack.requestCamId into the static
 * list. goPlaybackList starts LocalPlayBackFileZ without extras when that list is not empty.
 * onResume redraws the calendar and unmarks the last tapped cell if its day now has no entries.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.CalendarAdapter;
import com.syrerix.MFCalendarView;
import com.syrerix.onMFCalendarViewListener;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarLocalPlaybackZ extends Activity 
{
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	Calendar day ;
    MFCalendarView cv ;
	int minSwipeDistance = 10;
	int isFirstTimeToNotifyData = 0;
	
	ImageView ivBackward ;
	ImageView ivForward ;
	/**
	 * Static, shared with every instance and replaced in onCreate.
	 */
	static ArrayList<playbackData> list ;
	GestureDetector mGestureDetector;
	RelativeLayout faceLayout;
	
    final int GOPLAYBACKLIST = 1 ;
    
	/**
	 * Opens the file player only when the tapped day has at least one entry for the requested
	 * camera.
	 */
	public void goPlaybackList(String date) 
	{
		if(list.size() >0 )
		{
	    	Intent intent = new Intent();
	    	Bundle bundle = new Bundle();
	        intent.setClass(CalendarLocalPlaybackZ.this, LocalPlayBackFileZ.class);
		    CalendarLocalPlaybackZ.this.startActivity(intent) ;
		}
    }
	
	String requestcam_name ;
	 @Override
	    public void onBackPressed() {
	    	super.onBackPressed();
	    }
	 /**
	  * Refreshes the adapter's playback data and redraws the grid before checking whether the last
	  * tapped day still has entries.
	  */
	 public void onResume() {
		View currView = cv.calendaradapter.previousView;
		if(currView!=null) 
		{
			cv.calendaradapter.updatePlaybackFile();
			CalendarAdapter.AsaHolder dataHolder = (CalendarAdapter.AsaHolder)currView.getTag() ;
			cv.calendaradapter.notifyDataSetChanged();
			
			
			// An empty list means the day has nothing left, so the date loses its marking and the
			// cell returns to white text and the plain background.
			if(list.size()==0) 
			{
				cv.calendaradapter.dbStringList.remove(dataHolder.dateString); 
				dataHolder.dayView.setTextColor(this.getResources().getColor(R.color.white));
				currView.setBackgroundResource(R.drawable.calendar_cell);
			}
		}
		super.onResume();
	}
        
	 @Override
	 public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			
	        setContentView(R.layout.calendarz);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup vg = findViewById(R.id.relayout);
			TextView txt = findViewById(R.id.title_txt);
			
			Button back = findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					CalendarLocalPlaybackZ.this.onBackPressed();
				}
				
			});
			
			shareData.setFont(vg, tf);
			
			Bundle data = this.getIntent().getExtras();
	    	// Without extras the title stays blank and no camera name is kept.
	    	if(data != null)
			{
	    		requestcam_name = data.getString("put_name");
	    		txt.setText(requestcam_name);
	    		if(NewHomeListPage.Debug_only)
			    	Log.i("asaCatchLog","selete_camid ="+LocalPlayBack.requestCamId);
	    		
			}
	    	
			day= Calendar.getInstance();
			list = new ArrayList<playbackData>();
	        cv = findViewById(R.id.calenderview);
	        Log.e("asaCatchLog", "cv.caledndaradapter.dbStringList size = "+cv.calendaradapter.dbStringList.size());
	        cv.setOnCalendarViewListener(new onMFCalendarViewListener() {

				public void onDateChanged(String date) 
				{
					if(cv.calendaradapter.dbStringList.contains(date)) 
					{
						list.clear();
						// A null result for a marked date would make the loop below throw.
						ArrayList<playbackData> arrayTemp = cv.calendaradapter.monthData.get(date);
						for(playbackData eachData : arrayTemp)
	    				{
	    					// Matches only LocalPlayBack.requestCamId, so that static value must
	    					// be set before a date is tapped.
	    					if(eachData.camId.equals(LocalPlayBack.requestCamId))
	    					{
	    						list.add(eachData);
	    					}
	    				}
	    				Log.e("asaCatchLog", "daily file list size = "+list.size());
						goPlaybackList(date);
					}
				}

				public void onDisplayedMonthChanged(int year, int month, String date) {
					
				}
				
			});

		}
	 	@Override
		protected void onDestroy() 
		{
			super.onDestroy();
		}
}
