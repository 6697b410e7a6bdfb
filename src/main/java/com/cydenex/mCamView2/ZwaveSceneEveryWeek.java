/*
 * Lets the user pick a weekly time window (start and end hour and minute) and a set of weekdays,
 * and hands them back to the calling screen as an activity result. onCreate fills the start and
 * end text views from a passed schedule string, or else from the current time. It ticks the day
 * boxes from an incoming bitmask, then wires three wheels (minute, hour 1–12, AM/PM) to edit
 * whichever of the start/end radio buttons is checked. The wheels update both the int fields and
 * the padded text views, and the text views are what gets returned. The save button and the back
 * key run the same checks: at least one day, and start not after end unless a camera capability
 * bit allows it. Both then put the time string, the day mask and the method value into the result.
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
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneEveryWeekViewModel;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ZwaveSceneEveryWeek extends FragmentActivity {
    private static final String _TAG = "ScneneEveryWeek";
    CameraData cameraData;
    Bundle bundle;
    TextView start_hour_time;
    TextView end_hour_time;
    TextView start_min_time;
    TextView end_min_time;
    RadioButton start;
    RadioButton end;
    /**
     * Day mask rebuilt from the check boxes each time the screen saves, with Sunday = 1 up to
     * Saturday = 64.
     */
    int weekday_flag_return_v;

    String schedule_info;
    /**
     * Incoming day mask, only read when a schedule string is passed in, so otherwise it stays 0
     * and every day box starts unchecked.
     */
    int weekday_flag_state_value;

    /**
     * Collects the digits of schedule_info by appending, so it must start empty for the substring
     * offsets below to line up.
     */
    String info = "";
    char currentDigit, currentDigitSaved;
    String start_time1;
    String start_time2;
    String end_time1;
    String end_time2;

    String hours_s;
    String minutes_s;
    String end_minutes_s;

    /**
     * Wheel positions are derived from these ints, while the returned result is read from the text
     * views, so each handler updates both.
     */
    int start_hour;
    int start_min;
    int end_hour;
    int end_min;

    CheckBox sun;
    CheckBox mon;
    CheckBox tue;
    CheckBox wen;
    CheckBox thu;
    CheckBox fri;
    CheckBox sat;
    private ZwaveSceneEveryWeekViewModel viewModel;
    int curYear;

    /**
     * Passed through from the incoming bundle to the result unchanged.
     */
    int schedule_method_value;

    ZwaveShareData shareData = ZwaveShareData.instance();

    void showToast(CharSequence msg) {
     Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       NewHomeListPage.skip_check_network = true;
        bundle = getIntent().getExtras();

        setContentView(R.layout.zwave_scene_every_week);

        viewModel = new ViewModelProvider(this).get(ZwaveSceneEveryWeekViewModel.class);
        // The camera record is needed later, because bit 3 of function_bits[3] decides whether a
        // start later than the end is accepted.
        cameraData = viewModel.getCurrentCameraDataFromRealm();

        // Installs the app crash handler unless SplashScreen's flag turns it off.
        if(!SplashScreen.disable_chash_handle) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        Typeface tfb = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        
        ViewGroup view = findViewById(R.id.relayout);

      
        shareData.setFont(view, AppUtils.getTypefaceByCustom(getAssets()));
        Button title_bt = findViewById(R.id.title_bt);
		title_bt.setTypeface(tfb,Typeface.BOLD);
		// Titles shorter than 5 characters get the large 38 size; longer ones drop to 24 so they
		// fit.
		if(5>title_bt.getText().length()){
    		title_bt.setTextSize(38);
    	}else{
    		title_bt.setTextSize(24);
    	}
		// The title button is hidden when the screen is opened from user management.
		if(bundle.getBoolean("fromUserManagement")){
            title_bt.setVisibility(View.GONE);
        }

        Calendar c = Calendar.getInstance();
       start_hour_time = findViewById(R.id.start_time_hour_tx);
       end_hour_time = findViewById(R.id.end_time_hour_tx);
       start_min_time = findViewById(R.id.start_time_min_tx);
       end_min_time = findViewById(R.id.end_time_min_tx);
       
       start = findViewById(R.id.schedule_start_time_rb);
       end = findViewById(R.id.schedule_end_time_rb);
       
       sun = findViewById(R.id.scheduling_7);
       // setSelected only changes the drawn state; the checked state that feeds the day mask is
       // set further down from the incoming mask.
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

        curYear = c.get(Calendar.YEAR);

        if(null != bundle) {
            // The schedule arrives as a Serializable extra and is cast to String.
            schedule_info = (String)bundle.getSerializable("schedule_info");
            schedule_method_value = bundle.getInt("schedule_method_value");
            Log.i("Tobin", "傳入值 schedule_method_value = " + schedule_method_value);

            if(null != schedule_info){
                weekday_flag_state_value = bundle.getInt("weekday_flag_state_value");

                String text = schedule_info;
                // Keeps every decimal digit in order and drops separators, so "08:30-17:45"
                // becomes "08301745".
                for(int i=0; i<text.length(); i++ ) {
                    if( text.charAt(i) >= '0' && text.charAt(i) <= '9' ) {
                        System.out.println(text.charAt(i));
                        currentDigit = text.charAt(i);

                        info = info + String.valueOf(currentDigit);
                    }
                }

                // More than 9 digits selects the long layout, with start at digits 8–11 and end at
                // 20–23, which needs at least 24 digits. Otherwise the first eight digits are read
                // as HHMMHHMM.
                if (9 < info.length()) {
                    start_time1 = info.substring(8, 10);
                    start_time2 = info.substring(10, 12);
                    end_time1 = info.substring(20, 22);
                    end_time2 = info.substring(22, 24);
                } else {
                    start_time1 = info.substring(0, 2);
                    start_time2 = info.substring(2, 4);
                    end_time1 = info.substring(4, 6);
                    end_time2 = info.substring(6, 8);
                }

                // Integer.valueOf turns "08" into 8, while the text views keep the two-digit
                // strings.
                start_hour = Integer.valueOf(start_time1);
                start_min = Integer.valueOf(start_time2);
                end_hour = Integer.valueOf(end_time1);
                end_min = Integer.valueOf(end_time2);

                start_hour_time.setText(start_time1);
                start_min_time.setText(start_time2);
                end_hour_time.setText(end_time1);
                end_min_time.setText(end_time2);

            } else {
                // Default window: the current hour, the minute rounded down to a multiple of 5,
                // and an end 5 minutes later, so 14:23 gives 14:20-14:25.
                hours_s = String.valueOf(c.getTime().getHours());
                minutes_s = String.valueOf(c.getTime().getMinutes()-c.getTime().getMinutes()%5);
                end_minutes_s = String.valueOf(c.getTime().getMinutes()-c.getTime().getMinutes()%5+5);

                // At minutes 55–59 the end minute would be 60, so it wraps to 0 of the next
                // hour, so 10:57 yields 10:55-11:00.
                if(end_minutes_s.equals("60"))
                    end_minutes_s = "0";

                start_hour = Integer.valueOf(hours_s);
                start_min = Integer.valueOf(minutes_s);
                // When the end minute wrapped to 0 the end hour moves forward, modulo 24, so 23:57
                // gives 23:55-00:00.
                end_hour = end_minutes_s.equals("0") ? (start_hour + 1) % 24 : start_hour;
                end_min = Integer.valueOf(end_minutes_s);

                // Values up to 9 get a leading zero so all four fields show two digits.
                if (9 >= start_hour){
                    start_hour_time.setText("0" + hours_s);
                } else {
                    start_hour_time.setText(hours_s);
                }

                if (9 >= start_min){
                    start_min_time.setText("0" + minutes_s);
                } else {
                    start_min_time.setText(minutes_s);
                }

                // The end hour is padded from the int because it may have rolled over, leaving
                // hours_s out of date.
                if (9 >= end_hour){
                    end_hour_time.setText("0" + end_hour);
                } else {
                    end_hour_time.setText("" + end_hour);
                }

                if (9 >= end_min){
                    end_min_time.setText("0" + end_minutes_s);
                } else {
                    end_min_time.setText(end_minutes_s);
                }
            }

            // Bit 0 is Sunday through bit 6 Saturday; a mask of 62 (0x3E) checks Monday to Friday
            // only.
            if(0 < (weekday_flag_state_value & 0x01)){
                sun.setChecked(true);
            } else {
                sun.setChecked(false);
            }

            if(0 < (weekday_flag_state_value & 0x02)){
                mon.setChecked(true);
            } else {
                mon.setChecked(false);
            }

            if(0 < (weekday_flag_state_value & 0x04)){
                tue.setChecked(true);
            } else {
                tue.setChecked(false);
            }

            if(0 < (weekday_flag_state_value & 0x08)){
                wen.setChecked(true);
            } else {
                wen.setChecked(false);
            }

            if(0 < (weekday_flag_state_value & 0x10)){
                thu.setChecked(true);
            } else {
                thu.setChecked(false);
            }

            if(0 < (weekday_flag_state_value & 0x20)){
                fri.setChecked(true);
            } else {
                fri.setChecked(false);
            }

            if(0 < (weekday_flag_state_value & 0x40)){
                sat.setChecked(true);
            } else {
                sat.setChecked(false);
            }
            
            // Despite its id, this button is the save path: it builds the mask, validates, returns
            // RESULT_OK and closes, just as onBackPressed does.
            Button cencel_bt = findViewById(R.id.every_day_cencel);
            cencel_bt.setSelected(true);
            cencel_bt.setOnClickListener(new View.OnClickListener() {					
    				public void onClick(View v) {
                            // The mask is reset before summing, so Monday, Wednesday and Friday
                            // give 2 + 8 + 32 = 42.
                            weekday_flag_return_v = 0;

                            if(sun.isChecked())
                                weekday_flag_return_v = weekday_flag_return_v + 1;

                            if(mon.isChecked())
                                weekday_flag_return_v = weekday_flag_return_v + 2;

                            if(tue.isChecked())
                                weekday_flag_return_v = weekday_flag_return_v + 4;

                            if(wen.isChecked())
                                weekday_flag_return_v = weekday_flag_return_v + 8;

                            if(thu.isChecked())
                                weekday_flag_return_v = weekday_flag_return_v + 16;

                            if(fri.isChecked())
                                weekday_flag_return_v = weekday_flag_return_v + 32;

                            if(sat.isChecked())
                                weekday_flag_return_v = weekday_flag_return_v + 64;

                        if(0 != weekday_flag_return_v){
                            // Times become HHMM integers, so "08:30" is 830, and a window crossing
                            // midnight such as 22:00-06:00 compares 2200 > 600.
                            int start_v = (Integer.valueOf((String) start_hour_time.getText()) * 100) + Integer.valueOf((String) start_min_time.getText());
                            int end_v = (Integer.valueOf((String) end_hour_time.getText()) * 100) + Integer.valueOf((String) end_min_time.getText());

                            Log.i(_TAG, String.format("start = %d , end = %d ", start_v, end_v));

                            // A start later than the end is refused only when bit 3 of
                            // function_bits[3] is clear; with it set, overnight windows pass.
                            if( (!Utility.byteToBit(cameraData.function_bits[3]).get(3)) && (start_v > end_v) ) {
                                new MsgDialog(ZwaveSceneEveryWeek.this , R.string.schedule_schedule_time_error).Show();
                                return;
                            }

                            Bundle every_week_bundle_write = new Bundle();
                            // The display string is rebuilt from the text views in the form
                            // "HH:MM-HH:MM", for example "08:30-17:45".
                            every_week_bundle_write.putString("every_week_time_show", start_hour_time.getText().toString() + ":" + start_min_time.getText().toString() + "-" + end_hour_time.getText().toString() + ":" + end_min_time.getText().toString());
                            every_week_bundle_write.putInt("weekday_flag_return_v", weekday_flag_return_v);
                            every_week_bundle_write.putInt("schedule_method_value", schedule_method_value);

                            Intent intent_every_week = new Intent();
                            intent_every_week.putExtras(every_week_bundle_write);

                            Log.i("Tobin", "裡面的 every_week_bundle_return = " + start_hour_time.getText().toString() + ":" + start_min_time.getText().toString() + "-" + end_hour_time.getText().toString() + ":" + end_min_time.getText().toString());
                            // setResult must come before finish for the caller to receive the
                            // extras.
                            setResult(Activity.RESULT_OK, intent_every_week);

                            ZwaveSceneEveryWeek.this.finish();
                        }else{
                            // The positive button adds no action of its own, and the screen stays
                            // open so days can be picked.
                            final AlertCustomDialog.positiveClick positiveLstn = (dialog, whichButton) -> {
                            };
                            new MsgDialog(ZwaveSceneEveryWeek.this , R.string.error , R.string.schedule_schedule_select_day_error_info , false , R.string.ok, positiveLstn).Show();
                        }
    				}
    		 });
            
            Button ok_bt = findViewById(R.id.every_day_ok);
            // Only the save button acts; the ok button is hidden.
            ok_bt.setVisibility(View.INVISIBLE);
            
            /* set every_day_min text - Min** */
            WheelView every_day_min = findViewById(R.id.every_day_min);
            // Cyclic minute wheel with twelve 5-minute entries supplied by CountryAdapter.
            every_day_min.setCyclic(true);
            every_day_min.setViewAdapter(new CountryAdapter(this));

            every_day_min.addScrollingListener(new OnWheelScrollListener() {
    			public void onScrollingStarted(WheelView wheel) {
                }
                public void onScrollingFinished(WheelView wheel) {

                    if(start.isChecked()) {
                        // Wheel index times 5 gives the minute, so index 7 is 35, stored for
                        // whichever of start or end is selected.
                        start_min = (wheel.getCurrentItem())*5;
                    } else {
                        end_min = (wheel.getCurrentItem())*5;
                    }

                    if(start.isChecked()){

                        if (9 >= start_min)
                            start_min_time.setText("0" + String.valueOf(start_min));
                        else
                            start_min_time.setText(String.valueOf(start_min));

                    } else if (end.isChecked()) {

                        if (9 >= end_min)
                            end_min_time.setText("0" + String.valueOf(end_min));
                        else
                            end_min_time.setText(String.valueOf(end_min));

                    }
                }
    		});
    		
            every_day_min.setCurrentItem(start_min*5);
            
            /* set every_day_hour text - 1 .. 12  */
           final WheelView every_day_hour = findViewById(R.id.every_day_hour);
           
           /* set every_day_am text - AM / PM  */
           final WheelView every_day_am_pm = findViewById(R.id.every_day_am_pm);
           
           // Index 0 is AM and index 1 is PM; the hour listeners rely on this order.
           ArrayWheelAdapter<String> every_day_am_pm_adapter = new ArrayWheelAdapter<String>(
   					this, new String[]{ getResources().getString(R.string.schedule_schedule_am) ,getResources().getString(R.string.schedule_schedule_pm)});

            every_day_am_pm_adapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
            every_day_am_pm_adapter.setItemTextResource(R.id.text);
            every_day_am_pm.setViewAdapter(every_day_am_pm_adapter);
            
            every_day_am_pm.addScrollingListener(new OnWheelScrollListener() {
    			public void onScrollingStarted(WheelView wheel) {
                }
                public void onScrollingFinished(WheelView wheel) {
                	// Changing AM/PM recomputes the selected hour from the current hour wheel
                	// item, so the hour label stays and only the half of the day changes.
                	int am_pm = every_day_am_pm.getCurrentItem();
                 
                 if(1 == am_pm){
  	    				
  	    				if(start.isChecked()){
  	    					// PM adds 12 to the 1-based label, so "3" gives 15. Label "12" gives
  	    					// 24, which is shown as "12" (noon) while the int field keeps 24.
  	    					start_hour = am_pm*12 + every_day_hour.getCurrentItem()+1;
  	    					start_hour_time.setText(String.valueOf(start_hour));
  	    					
  	    					if(start_hour_time.getText().equals("24")){
  	    						start_hour_time.setText("12");
  	  	    			}
                    }
                    if(end.isChecked()){
                        end_hour = am_pm*12 + every_day_hour.getCurrentItem()+1;
                        end_hour_time.setText(String.valueOf(end_hour));

                        if(end_hour_time.getText().equals("24")){
                            end_hour_time.setText("12");
                        }
                    }
                 }else{
                 	if(start.isChecked()){
                 		// AM uses the label as the hour and pads up to 9, so "7" shows "07". Label
                 		// "12" means midnight and becomes 0, shown "00".
                 		start_hour = every_day_hour.getCurrentItem()+1;
                 		if(9>=start_hour){
            				start_hour_time.setText("0"+String.valueOf(start_hour));
            			}else{
            				start_hour_time.setText(String.valueOf(start_hour));
            				
            				if(12 == start_hour){
              				    start_hour = 0;
            					start_hour_time.setText("00");
                          }
            			}
                    }
                    
                    if(end.isChecked()){
                           end_hour = every_day_hour.getCurrentItem()+1;
                           if(9>=end_hour){
                			end_hour_time.setText("0"+String.valueOf(end_hour));
                		   }else{
                			end_hour_time.setText(String.valueOf(end_hour));
                			
                            if(12 == end_hour){
                                end_hour = 0;
                                end_hour_time.setText("00");
                            }
                           }
                      }
                }
    		}
    		});
            
            // Starts the AM/PM wheel on the half of the day that holds the start hour.
            if(start_hour >= 12)
                every_day_am_pm.setCurrentItem(1);
            else
                every_day_am_pm.setCurrentItem(0);
            
            every_day_hour.setCyclic(true);
            // Twelve 1-based labels; index + 1 is the label value the listeners use.
            ArrayWheelAdapter<String> every_day_hour_adapter = new ArrayWheelAdapter<String>(
   					this, new String[]{ "1", "2", "3", "4", "5", "6" ,"7", "8", "9","10", "11", "12"});

            every_day_hour_adapter.setTextSize(18);
            every_day_hour_adapter.setItemResource(R.layout.zwave_scene_wheel_text_item);
            every_day_hour_adapter.setItemTextResource(R.id.text);
            every_day_hour.setViewAdapter(every_day_hour_adapter);

            every_day_hour.addScrollingListener(new OnWheelScrollListener() {
    			public void onScrollingStarted(WheelView wheel) {
                }
                // Same hour mapping as the AM/PM listener, driven by this wheel's index.
                public void onScrollingFinished(WheelView wheel) {
                	
                 int am_pm = every_day_am_pm.getCurrentItem();
                 
                 if(1 == am_pm){
    				
    				if(start.isChecked()){
    					start_hour = am_pm*12 + wheel.getCurrentItem()+1;
    					start_hour_time.setText(String.valueOf(start_hour));
    					
    					if(start_hour_time.getText().equals("24")){
    						start_hour_time.setText("12");
    	    			}
                    }
                    
                    if(end.isChecked()){
                        end_hour = am_pm*12 + wheel.getCurrentItem()+1;
                        end_hour_time.setText(String.valueOf(end_hour));

                        if(end_hour_time.getText().equals("24")){
                            end_hour_time.setText("12");
                        }
                    }
                 }else{
                 	if(start.isChecked()){
                 		start_hour = wheel.getCurrentItem()+1;
                 		
                 		// In AM, label 12 becomes 0 before padding, so midnight shows "00" through
                 		// the up-to-9 branch.
                 		if(12==start_hour)
                 			start_hour = 0;
                 		
                 		if(9>=start_hour){
            				start_hour_time.setText("0"+String.valueOf(start_hour));
            			}else{
            				start_hour_time.setText(String.valueOf(start_hour));
            				
            				if(start_hour_time.getText().equals("12"))
            					start_hour_time.setText("00");
            			}
                    }
                    
                    if(end.isChecked()){
                    	end_hour = wheel.getCurrentItem()+1;
                        if(12==end_hour)
                            end_hour = 0;

                        if(9>=end_hour){
            			end_hour_time.setText("0"+String.valueOf(end_hour));
            		   }else{
            			end_hour_time.setText(String.valueOf(end_hour));
            			
            			if(end_hour_time.getText().equals("12"))
            				end_hour_time.setText("00");
            		   }
                    }
                }
    		}
    		});
            
            // Maps a 24-hour start hour to a label index, so 15 selects index 2 ("3") and 9
            // selects index 8 ("9").
            every_day_hour.setCurrentItem(start_hour>=12?start_hour-12-1:start_hour-1);

            start.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // Moves all three wheels to the stored start values, so the next scroll edits
                    // the start time.
                    every_day_min.setCurrentItem(start_min * 5);
                    every_day_am_pm.setCurrentItem(start_hour >= 12 ? 1 : 0);
                    every_day_hour.setCurrentItem(start_hour -1);

                    // A schedule that was passed in keeps the values edited on the wheels.
                    // Otherwise the text is rebuilt from the int fields.
                    if (null == schedule_info) {
                        // Hours up to 9 get a leading zero, so 9 is shown as "09".
                        if (start_hour <= 9) {
                            start_hour_time.setText("0" + start_hour);
                        } else {
                            start_hour_time.setText("" + start_hour);

                            // An hour of 24 from the PM noon case is shown as "12", as on the
                            // wheels.
                            if (start_hour_time.getText().equals("24"))
                                start_hour_time.setText("12");
                        }

                        // Minutes below 9 are padded, so 5 shows "05".
                        if (start_min < 9) {
                            start_min_time.setText("0" + start_min);
                        } else {
                            start_min_time.setText("" + start_min);
                        }
                    }
                }
            });

            end.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // This mirrors the start handler for the end time, with the same padding
                    // rule.
                    every_day_min.setCurrentItem(end_min * 5);
                    // PM is chosen for end hours of 12 and above.
                    every_day_am_pm.setCurrentItem(end_hour >= 12 ? 1 : 0);
                    every_day_hour.setCurrentItem(end_hour -1);

                    if (null == schedule_info) {
                        if (end_hour <= 9) {
                            end_hour_time.setText("0" + end_hour);
                        } else {
                            end_hour_time.setText("" + end_hour);

                            if (end_hour_time.getText().equals("24"))
                                end_hour_time.setText("12");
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
            // Without extras there is nothing to edit, so the screen closes at once.
            Log.e(_TAG, "Error - bundle is NULL");

            finish();
            return;
     	}
    }
    
    /**
     * Supplies the minute wheel labels "00" to "55" in 5-minute steps; index i shows i × 5,
     * zero-padded.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
		 private String countries[] = new String[] {"00", "05", "10", "15",
		 "20", "25", "30", "35", "40", "45", "50", "55"};

		 protected CountryAdapter(Context context) {
		     // Rows come from zwave_scene_wheel_text_item with the label in R.id.text, the same
		     // item layout the hour and AM/PM wheels use.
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
		     // Twelve items, the range of the cyclic minute wheel.
		     return countries.length;
		 }

		 @Override
		 protected CharSequence getItemText(int index) {
		     return countries[index];
		 }
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * The back key saves rather than discards: it runs the same mask, validation and result steps
     * as the save button. super is not called, so on a validation error the screen stays open.
     */
    @Override
    public void onBackPressed() {
     weekday_flag_return_v = 0;

     // Same weights as the save button: Sunday 1, Monday 2, up to Saturday 64.
     if(sun.isChecked())
        weekday_flag_return_v = weekday_flag_return_v + 1;

     if(mon.isChecked())
        weekday_flag_return_v = weekday_flag_return_v + 2;

     if(tue.isChecked())
        weekday_flag_return_v = weekday_flag_return_v + 4;

     if(wen.isChecked())
        weekday_flag_return_v = weekday_flag_return_v + 8;

     if(thu.isChecked())
        weekday_flag_return_v = weekday_flag_return_v + 16;

     if(fri.isChecked())
        weekday_flag_return_v = weekday_flag_return_v + 32;

     if(sat.isChecked())
        weekday_flag_return_v = weekday_flag_return_v + 64;

     if(0 != weekday_flag_return_v) {
         // HHMM comparison, as in the save button, so 22:00 against 06:00 compares 2200 with 600.
         int start_v = (Integer.valueOf((String) start_hour_time.getText()) * 100) + Integer.valueOf((String) start_min_time.getText());
         int end_v = (Integer.valueOf((String) end_hour_time.getText()) * 100) + Integer.valueOf((String) end_min_time.getText());

         Log.i(_TAG, String.format("start = %d , end = %d ", start_v, end_v));

         // The same capability bit as the save button decides whether a start later than the end
         // is accepted.
         if ((!Utility.byteToBit(cameraData.function_bits[3]).get(3)) && (start_v > end_v)) {
             new MsgDialog(ZwaveSceneEveryWeek.this, R.string.schedule_schedule_time_error).Show();
             return;
         }

         Bundle every_week_bundle_write = new Bundle();
         every_week_bundle_write.putString("every_week_time_show", start_hour_time.getText().toString() + ":" + start_min_time.getText().toString() + "-" + end_hour_time.getText().toString() + ":" + end_min_time.getText().toString());
         every_week_bundle_write.putInt("weekday_flag_return_v", weekday_flag_return_v);
         every_week_bundle_write.putInt("schedule_method_value", schedule_method_value);

         Intent intent_every_week = new Intent();
         intent_every_week.putExtras(every_week_bundle_write);

         Log.i("Tobin", "裡面的 every_week_bundle_return = " + start_hour_time.getText().toString() + ":" + start_min_time.getText().toString() + "-" + end_hour_time.getText().toString() + ":" + end_min_time.getText().toString());
         // The result is set before finish so the caller receives the time string, mask and method
         // value.
         setResult(Activity.RESULT_OK, intent_every_week);

         finish();
     } else {
         final AlertCustomDialog.positiveClick positiveLstn = (dialog, whichButton) -> {
         };
         // With no day checked, an error dialog is shown and the activity stays open.
         new MsgDialog(ZwaveSceneEveryWeek.this, R.string.error, R.string.schedule_schedule_select_day_error_info, false, R.string.ok, positiveLstn).Show();
     }
    }
}
