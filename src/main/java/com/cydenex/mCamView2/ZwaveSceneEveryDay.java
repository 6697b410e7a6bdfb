/*
 * Lets the user pick a daily start and end time with three wheels and return it to the calling
 * activity. The wheels are hour 1 to 12, AM/PM, and minutes in 5-minute steps. onCreate reads the
 * caller's extras and seeds both times, either from the current time or from the digits of a
 * passed schedule string, then wires the wheels. Two radio buttons choose which time the wheels
 * edit, and each wheel's scroll-finished listener writes both an int field and the matching label.
 * The cancel button and the back key read the labels back, check start against end, and return the
 * times as one result string.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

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
 * Must be started with extras; without them onCreate logs an error and finishes before any wheel
 * is set up.
 */
public class ZwaveSceneEveryDay extends FragmentActivity
{
	private final static String _TAG = "mCamView-Time2Activity";

	/**
	 * Start and end times in 24-hour form, kept alongside the four labels. On exit the labels are
	 * what gets read back, not these fields.
	 */
	int start_hour = 00 ;		 //设定start 小时初始值
	int start_min  = 00 ;        //设定start 分钟初始值
	int end_hour   = 00 ;    //设定end 小时初始值
	int end_min    = 00 ;      //设定end 分钟初始值
	/**
	 * String forms of the current hour, the rounded-down minute and the minute five later. They
	 * are filled only when no schedule string is passed.
	 */
	String hours_s ;		 //获得当前时间小时
	String minutes_s ;              //获得当前时间分钟
	String end_minutes_s ;              //获得当前时间的end分钟
	int weekday_flag_state_value ;
	
	/**
	 * Labels for the two-digit hour and minute of each time. Their text is parsed back to numbers
	 * on exit, so each must hold only digits.
	 */
	TextView start_hour_time ;
	TextView end_hour_time ;
	TextView start_min_time ;
	TextView end_min_time ;
	/**
	 * Two-digit slices of the extracted digit string: start hour, start minute, end hour and end
	 * minute.
	 */
	String start_time1 ;
	String start_time2 ;
	String end_time1 ;
	String end_time2 ;

	/**
	 * Whichever of these is checked decides whether a wheel scroll changes the start or the end
	 * time.
	 */
	RadioButton start ;
	RadioButton end ;
	CameraData cameraData; 
	char pendingChar; // 暫存一個字元
	char digit; //暂存
	/**
	 * Collects the digits of schedule_info one character at a time, starting from empty.
	 */
	String info = "";
	//schedule_info
	String schedule_info ;
	/**
	 * Read from the extras and handed back unchanged in the result bundle.
	 */
	int schedule_method_value ;
	Bundle bundle;
	
	/**
	 * Shared singleton, used here only to apply the custom typeface to every view under the root
	 * layout.
	 */
	ZwaveShareData shareData = ZwaveShareData.instance();
	private ZwaveSceneEveryDayViewModel viewModel;
	
	void showToast(CharSequence msg) {
		Toast toast = Toast.makeText(ZwaveSceneEveryDay.this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	
    /* Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewHomeListPage.skip_check_network = true ;
        
        // Null extras are handled after the views are looked up: the activity then logs and
        // finishes.
        bundle = getIntent().getExtras();
		
		//設定程式顯示畫面
		setContentView(R.layout.zwave_scene_every_day);
		
		//use RealmData
		viewModel = new ViewModelProvider(this).get(ZwaveSceneEveryDayViewModel.class);
		// Of this data only function_bits is used later, to decide whether an end earlier than the
		// start is allowed.
		cameraData = viewModel.getCurrentCameraDataFromRealm();
        
		// Setup the handler for uncaught exceptions.
		if (!SplashScreen.disable_chash_handle)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		
		// 設字型using custom font for whole APP
		//初始化 font
		Typeface  custom_font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

		//先抓裡面全部的物件
		ViewGroup root_layer = findViewById(R.id.relayout);
		//丟進去剛剛的font改字型與style
		shareData.setFont(root_layer, AppUtils.getTypefaceByCustom(getAssets()));

		//===參數中的Typeface.BOLD代表粗體
		Button title = findViewById(R.id.title_bt);
		title.setTypeface(custom_font, Typeface.BOLD);

		int leng=title.getText().length();
		// A title shorter than 5 characters gets size 38. For example, a 4-character title gets 38
		// and a 5-character one gets 24.
		if(5>leng)
		{
			title.setTextSize(38); // txet_title_size
		}
		else
		{
			title.setTextSize(24);
		}
		//===

		//===主畫面Title $ Button隱藏不顯示=
		boolean fromUserManagement = bundle != null && bundle.getBoolean("fromUserManagement");
		// When the caller sets fromUserManagement, the title button is removed from the layout
		// entirely rather than just hidden.
		if(fromUserManagement) {
			title.setVisibility(View.GONE);
		}
		//===

        // 獲得當前時間
        Calendar c = Calendar.getInstance();
        
        //set the time dialog 
		start_hour_time = findViewById(R.id.start_time_hour_tx);
		end_hour_time = findViewById(R.id.end_time_hour_tx);
		start_min_time = findViewById(R.id.start_time_min_tx);
		end_min_time = findViewById(R.id.end_time_min_tx);
		
		start = findViewById(R.id.schedule_start_time_rb);
		end = findViewById(R.id.schedule_end_time_rb);
		
		
		   /* 解析 Bundle 資料 */
       if(null!=bundle)
       {
    	    // A missing schedule_info key yields null, which selects the current-time defaults
    	    // below.
    	    schedule_info =(String)bundle.getSerializable("schedule_info") ;
    	    schedule_method_value = bundle.getInt("schedule_method_value") ;
    	    Log.i("TimeDebug" , "傳入值 schedule_method_value = " + schedule_method_value ) ;
    	    
    	    //判斷 schedule info 是否為預設
    	    if(null == schedule_info)//沒有見schedule
    	    {
    	        hours_s = String.valueOf(c.getTime().getHours());
    	    	// Rounds the minute down to a multiple of 5 so it matches a minute wheel entry:
    	    	// 10:57 gives 55 and 10:03 gives 0.
    	    	minutes_s = String.valueOf(c.getTime().getMinutes()-c.getTime().getMinutes()%5) ;
    	    	//end 得時間預設start + 5 分鐘
    	    	end_minutes_s = String.valueOf(c.getTime().getMinutes()-c.getTime().getMinutes()%5+5) ;
    	    	// A start minute of 55 plus 5 gives 60, which is not a wheel entry, so it is
    	    	// turned into 0.
    	    	if(end_minutes_s.equals("60"))
    	    	{
    	    		end_minutes_s = "0" ;
    	    	}
            	
    	    	start_hour = Integer.valueOf(hours_s) ;
    	    	start_min = Integer.valueOf(minutes_s) ;
    	    	// At minutes 55-59 the end wraps to 0 of the next hour, so 10:57 gives 10:55-11:00.
    	    	end_hour = end_minutes_s.equals("0") ? (start_hour + 1) % 24 : start_hour ;
             	end_min = Integer.valueOf(end_minutes_s) ;
            	
             	// Values of 9 or less get a leading zero so every label has two digits; an hour of
             	// 7 shows as 07.
             	if(start_hour <= 9)
             	{
             		start_hour_time.setText("0" + hours_s);
             	}
             	else
             	{
             		start_hour_time.setText(hours_s);
             	}
             	
             	if(start_min <= 9)
             	{
             		start_min_time.setText("0" + minutes_s);
             	}
             	else
             	{
             		start_min_time.setText(minutes_s);
             	}
             	
             	if(end_hour <= 9)
             	{
             		end_hour_time.setText("0"+end_hour);
             	}
             	else
             	{
             		end_hour_time.setText(""+end_hour);
             	}
             	
             	if(end_min <= 9 )
             	{
             		end_min_time.setText("0"+end_minutes_s);
             	}
             	else
             	{
             		end_min_time.setText(end_minutes_s);
             	}
    	    }
    	    else
    	    {
    	    	weekday_flag_state_value = bundle.getInt("weekday_flag_state_value") ;
             	// Keeps only the characters 0 to 9, in order. For example, "08:30-17:45" becomes
             	// "08301745", which the short branch below splits into 08, 30, 17 and 45.
             	for(int i = 0 ; i < schedule_info.length() ; i++)
    	    	{
    	    		char a =  schedule_info.charAt(i);
    	    		if( a >= '0' && a <='9')
    	    		{
    	    			System.out.println(schedule_info.charAt(i)) ;
    	    			digit = schedule_info.charAt(i) ;
    	    			info = info+String.valueOf(digit) ;
             		}
     	    	}
             	
             	// Ten or more digits take the slices at 8-12 and 20-24, which needs at least 24
             	// digits. Fewer than ten take the first eight, which needs at least eight. Other
             	// counts make substring throw.
             	if(9 < info.length())
             	{
             		start_time1 = info.substring(8,10);
             		start_time2 = info.substring(10,12);
             		end_time1 = info.substring(20,22);
             		end_time2 = info.substring(22,24);
             	}
             	else
             	{
             		start_time1 = info.substring(0,2);
             		start_time2 = info.substring(2,4);
             		end_time1 = info.substring(4,6);
             		end_time2 = info.substring(6,8);
             	}
             	
            	// Integer.valueOf accepts the leading zeros, so "08" becomes 8, while the labels
            	// keep the two-digit text as sliced.
            	start_hour = Integer.valueOf(start_time1) ;
            	start_min = Integer.valueOf(start_time2) ;
            	end_hour = Integer.valueOf(end_time1) ;
            	end_min = Integer.valueOf(end_time2) ;
            	
            	start_hour_time.setText(start_time1);
            	start_min_time.setText(start_time2);
            	end_hour_time.setText(end_time1);
            	end_min_time.setText(end_time2);
        	}

       }
       else
       {
           //設定錯誤訊息
           Log.e(_TAG, "Error - bundle is NULL");
           // The return skips all the listener and wheel setup below, which relies on the fields
           // filled above.
           finish(); //執行到這裡就結束了。
           return;
       }		

       
       //取消鈕
		Button every_day_cencel = findViewById(R.id.every_day_cencel);
		every_day_cencel.setSelected(true);
		every_day_cencel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				// Each time becomes an HHMM integer from the label text, so a plain comparison
				// orders them. For example, 09:30 gives 930 and 17:45 gives 1745.
				int start_time  = Integer.valueOf((String) start_hour_time.getText())*100+Integer.valueOf((String) start_min_time.getText());
				int end_time  = Integer.valueOf((String) end_hour_time.getText())*100+Integer.valueOf((String) end_min_time.getText());
				
				Log.i(_TAG ,String.format("start = %d , end = %d ", start_time , end_time)) ;
				
				// Only when bit 3 of function_bits[3], as returned by Utility.byteToBit, is false
				// is an end before the start rejected. Otherwise a range like 22:00-06:00 (2200 >
				// 600) is accepted.
				if(Utility.byteToBit(cameraData.function_bits[3]).get((3)) == false) {
					if(start_time > end_time) {
						MsgDialog msgDialog = new MsgDialog(ZwaveSceneEveryDay.this, R.string.schedule_schedule_time_error);
						msgDialog.Show();
						return;
					}
				}

				Bundle bundle = new Bundle();
				// Built from the labels, so a PM twelve goes out as 12 and an AM twelve as 00,
				// even when the matching hour field holds 24.
				String every_day_info = start_hour_time.getText().toString()+":"+start_min_time.getText().toString()+"-"+end_hour_time.getText().toString()+":"+end_min_time.getText().toString();
				bundle.putString("every_day_time_show" , every_day_info);
				bundle.putInt("schedule_method_value", schedule_method_value) ;
				Intent data = new Intent();
				data.putExtras(bundle);
				Log.i("TimeDebug" , "裡面的 every_day_bundle_return = " + every_day_info ) ;
				// This is the only visible button that returns a result, since every_day_ok is
				// hidden below.
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
		//ok鈕
		Button every_day_ok = findViewById(R.id.every_day_ok);
		every_day_ok.setVisibility(View.INVISIBLE); //不顯示ok鈕
		
        final WheelView min = findViewById(R.id.every_day_min);
        min.setCyclic(true);
        min.setViewAdapter(new CountryAdapter(this));
        min.addScrollingListener(new OnWheelScrollListener() 
        {
			@Override
			public void onScrollingStarted(WheelView wheel) 
			{
			
			}
			@Override
			public void onScrollingFinished(WheelView wheel) 
			{
				if(start.isChecked())
		 	 	{
		 	 		// The item index times 5 is the minute, because CountryAdapter lists 00 to 55
		 	 		// in steps of 5: index 7 gives 35.
		 	 		start_min = (wheel.getCurrentItem()*5) ;
		 	 	}
		 	 	else
		 	 	{
		 	 		end_min = (wheel.getCurrentItem()*5) ;
		 	 	}
				
				// The label is padded the same way as in the default branch, so a minute of 5
				// shows as 05.
				if(start.isChecked())
                {
                    if(9 >= start_min)
                    {
                    	start_min_time.setText("0"+ String.valueOf(start_min) ) ;
                    }
                    else
                    {
                    	start_min_time.setText( String.valueOf(start_min) ) ;
                    }
                }
                else if(end.isChecked())
                {
                    if(9 >= end_min)
                    {
                    	end_min_time.setText("0"+ String.valueOf(end_min) ) ;
                    }
                    else
                    {
                    	end_min_time.setText( String.valueOf(end_min) ) ;
                    }
                }
			}
		});
        min.setCurrentItem(start_min*5) ;
		
		
        final WheelView every_day_hour = findViewById(R.id.every_day_hour);
        final WheelView every_day_am_pm = findViewById(R.id.every_day_am_pm);
        
		// Index 0 holds the am string and index 1 the pm string; both listeners multiply this
		// index by 12.
		ArrayWheelAdapter session_day = new ArrayWheelAdapter<String>(this, new String[]{getResources().getString(R.string.schedule_schedule_am), getResources().getString(R.string.schedule_schedule_pm)});	
		session_day.setItemResource(R.layout.zwave_scene_wheel_text_item);
		session_day.setItemTextResource(R.id.text);
		every_day_am_pm.setViewAdapter(session_day); 
		
		every_day_am_pm.addScrollingListener(new OnWheelScrollListener() 
	    {
			@Override
			public void onScrollingStarted(WheelView wheel) 
			{
			
			}
			@Override
			public void onScrollingFinished(WheelView wheel) 
			{
				// Reapplies the current hour wheel under the new half of the day to whichever
				// time's radio button is checked.
				int AM_PM = wheel.getCurrentItem();
				
				if(1== AM_PM)
			 	 {
			 		 if(start.isChecked())
					 {
			 			 // Hour wheel index 2 (showing 3) gives 15. Index 11 (showing 12) gives
			 			 // 24, whose label is replaced by 12, so PM 12 shows as 12.
			 			 start_hour = every_day_hour.getCurrentItem() + 1 + (AM_PM*12) ;
						 start_hour_time.setText(String.valueOf(start_hour)) ;
		                 if(start_hour_time.getText().equals("24"))
		                 {
		                	 start_hour_time.setText("12");
		                 }
			 		 }
			 		 
			 		 if(end.isChecked())
					 {
			 			 end_hour = every_day_hour.getCurrentItem() + 1 + (AM_PM*12) ;
						 end_hour_time.setText(String.valueOf(end_hour)) ;
		                 if(end_hour_time.getText().equals("24"))
		                 {
		                	 end_hour_time.setText("12");
		                 }
			 		 }
			 	 }
				 else
				 {
					 if(start.isChecked())
					 {
						 // In the AM half, index 0 to 8 gives hours 1 to 9, which are padded to 01
						 // to 09.
						 start_hour = every_day_hour.getCurrentItem() + 1 ;
						 if(start_hour <= 9)
						 {
							 start_hour_time.setText("0" + String.valueOf(start_hour)) ; 
						 }
						 else
						 {
							 start_hour_time.setText(String.valueOf(start_hour)) ;
			                 // AM 12 is stored as hour 0 and shown as 00.
			                 if(start_hour == 12)
			                 {
			                	 start_hour=0;
			                	 start_hour_time.setText("00");
			                 }
						 }
					 }
					 
					 if(end.isChecked())
					 {
						 end_hour = every_day_hour.getCurrentItem() + 1 ;
						 if(end_hour <= 9)
						 {
							 end_hour_time.setText("0" + String.valueOf(end_hour)) ; 
						 }
						 else
						 {
							 end_hour_time.setText(String.valueOf(end_hour)) ;
			                 if(end_hour == 12)
			                 {
			                	 end_hour=0;
			                	 end_hour_time.setText("00");
			                 }
						 }
					 }
					 
				 }
			}
	    });
		
		int the_time = 0;
		
		// Starts the AM/PM wheel on PM when the seeded start hour is 12 or more.
		if(start_hour >= 12)
		{
			the_time =1;
		}
		every_day_am_pm.setCurrentItem(the_time);
        
		every_day_hour.setCyclic(true);
		
		// Index i stands for hour i+1, so every listener adds 1 to the wheel's current item.
		ArrayWheelAdapter session_day2 = new ArrayWheelAdapter<String>(this, new String[]{"1","2","3","4","5","6","7","8","9","10","11","12"});
		session_day2.setTextSize(18);
		session_day2.setItemResource(R.layout.zwave_scene_wheel_text_item);
		session_day2.setItemTextResource(R.id.text);
		every_day_hour.setViewAdapter(session_day2); 
		
		every_day_hour.addScrollingListener(new OnWheelScrollListener() 
	    {
			@Override
			public void onScrollingStarted(WheelView wheel) 
			{
		    	
			}
			@Override
			public void onScrollingFinished(WheelView wheel) 
			{
				
				// Reads the AM/PM wheel with the same mapping as its own listener, so scrolling
				// either wheel last yields the same hour and label.
				int AM_PM = every_day_am_pm.getCurrentItem();
				if(1== AM_PM)
				{
					if(start.isChecked())
                    {
						start_hour = wheel.getCurrentItem() + 1 + (AM_PM*12) ;
						start_hour_time.setText(String.valueOf(start_hour)) ;
                        if(start_hour_time.getText().equals("24"))
                        {
                       	 start_hour_time.setText("12");
                        }
                    }
                    
                    if(end.isChecked())
                    {
						end_hour = wheel.getCurrentItem() + 1 + (AM_PM*12) ;
						end_hour_time.setText(String.valueOf(end_hour)) ;
                        if(end_hour_time.getText().equals("24"))
                        {
                       	 end_hour_time.setText("12");
                        }
                    }
				}
				else
				{
					if(start.isChecked())
                    {
						start_hour = wheel.getCurrentItem() + 1 ;
	                    // AM 12 is zeroed before padding, so the padding branch writes 00.
	                    if(start_hour == 12)
	                    {
	                    	start_hour=0;
	                    }
	                    if(start_hour <= 9)
                        {
                            start_hour_time.setText("0" + String.valueOf(start_hour)) ; 
                        }
                        else
                        {
                            start_hour_time.setText(String.valueOf(start_hour)) ;
                            if(start_hour_time.getText().equals("12"))
            				{
                            	 start_hour_time.setText("00");
            				}
                        }
                    }
                    
                    if(end.isChecked())
                    {
						end_hour = wheel.getCurrentItem() + 1 ;
	                    if(end_hour == 12)
	                    {
	                    	end_hour=0;
	                    }
	                    if(end_hour <= 9)
                        {
                            end_hour_time.setText("0" + String.valueOf(end_hour)) ; 
                        }
                        else
                        {
                            end_hour_time.setText(String.valueOf(end_hour)) ;
                            if(end_hour_time.getText().equals("12"))
            				{
                            	 end_hour_time.setText("00");
            				}
                        }
                    }
				}
				
	    	}
	    });
		
		// Converts the 24-hour start to the 12-hour wheel's index: 15 becomes 3, which is index 2.
		int start_hour_amp = start_hour;
		if(start_hour >=12)
	 	 {
	 		start_hour_amp =start_hour -12 ;
	 	 }
		every_day_hour.setCurrentItem(start_hour_amp-1) ;
		
		
		start.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Moves the wheels to the start time so further scrolls continue from it rather
				// than from the end time.
				min.setCurrentItem(start_min*5) ;
				every_day_am_pm.setCurrentItem(start_hour>=12?1:0) ;
				every_day_hour.setCurrentItem(start_hour-1) ;
				// A schedule that was passed in keeps the values edited on the wheels.
				if(schedule_info == null)
				{
					// Pads hours of 9 or less; minutes pad only below 9, so a minute of exactly 9
					// shows as "9".
					if(start_hour <= 9)
					{
						start_hour_time.setText("0"+ start_hour);
					}
					else 
					{
						start_hour_time.setText(""+start_hour);
						if(start_hour_time.getText().equals("24"))
	                    {
	                   	 start_hour_time.setText("12");
	                    }
					}
					
					if(start_min < 9)
					{
						start_min_time.setText("0"+ start_min);
					}
					else 
					{
						start_min_time.setText(""+start_min);
					}
				}
			}
		});
		 
		 end.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					min.setCurrentItem(end_min*5) ;
					// Selects PM for end hours of 12 or more, matching how the AM/PM wheel was
					// seeded for the start time.
					every_day_am_pm.setCurrentItem(end_hour>=12?1:0) ;
					every_day_hour.setCurrentItem(end_hour-1) ;
					
					// A schedule that was passed in keeps the values edited on the wheels.
					if(schedule_info == null)
					{
						if(end_hour <= 9)
						{
							end_hour_time.setText("0"+ end_hour);
						}
						else 
						{
							end_hour_time.setText(""+end_hour);
							if(end_hour_time.getText().equals("24"))
		                    {
		                   	 end_hour_time.setText("12");
		                    }
						}
						// As on the start side, only minutes below 9 get a leading zero.
						if(end_min < 9)
						{
							end_min_time.setText("0"+ end_min);
						}
						else 
						{
							end_min_time.setText(""+end_min);
						}
					}
				}
			});	
    }
    
    @Override
    protected void onDestroy()
    {
    	// Nothing beyond the framework's own teardown is done here.
    	super.onDestroy();
    }
    
    @Override
	public void onBackPressed(){	
			// Same check and result as the cancel button. On a rejected range it returns before
			// super.onBackPressed, so the screen stays open with the dialog.
			int start_time  = Integer.valueOf((String) start_hour_time.getText())*100+Integer.valueOf((String) start_min_time.getText());
			int end_time  = Integer.valueOf((String) end_hour_time.getText())*100+Integer.valueOf((String) end_min_time.getText());
			
			Log.i(_TAG ,String.format("start = %d , end = %d ", start_time , end_time)) ;
			
			if(Utility.byteToBit(cameraData.function_bits[3]).get((3)) == false) {
				if(start_time > end_time) {
					MsgDialog msgDialog = new MsgDialog(ZwaveSceneEveryDay.this, R.string.schedule_schedule_time_error);
					msgDialog.Show();
					return;
				}
			}

			Bundle bundle = new Bundle();
			// The result uses the same "every_day_time_show" key and format as the cancel button,
			// so the caller handles both exits alike.
			String every_week_info = start_hour_time.getText().toString()+":"+start_min_time.getText().toString()+"-"+end_hour_time.getText().toString()+":"+end_min_time.getText().toString();
			bundle.putString("every_day_time_show" , every_week_info);
			bundle.putInt("schedule_method_value", schedule_method_value) ;
			Intent data = new Intent();
			data.putExtras(bundle);
			Log.i("TimeDebug" , "裡面的 every_day_bundle_return = " + every_week_info ) ;
			// The result is set before super.onBackPressed finishes the activity, so the caller
			// receives it.
			setResult(Activity.RESULT_OK, data);

        super.onBackPressed();
	}

        
    
    /**
     * Minute wheel adapter whose item at index i shows the minute i times 5.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter 
    {
        /**
         * Constructor
         */
        protected CountryAdapter(Context context) 
        {
            // Starts from country_layout, then switches the item layout and text view id to the
            // ones the hour and AM/PM adapters use, so all three wheels draw their items alike.
            super(context, R.layout.country_layout, NO_RESOURCE);
			setItemResource(R.layout.zwave_scene_wheel_text_item);
			setItemTextResource(R.id.text);
        }
        
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) 
        {
            return super.getItem(index, cachedView, parent);
        }
        
        @Override
        public int getItemsCount() 
        {
            // Twelve entries make the cyclic minute wheel wrap from 55 back to 00.
            return countries.length;
        }
        
        @Override
        protected CharSequence getItemText(int index) 
        {
            return countries[index];
        }
        
        /**
         * The two-digit strings are shown as they are, so no padding is needed on the wheel
         * itself.
         */
        private String countries[] = new String[] 
        {
            "00","05", "10", "15", "20", "25", "30", "35" ,"40","45","50","55"
        };
    }
}
