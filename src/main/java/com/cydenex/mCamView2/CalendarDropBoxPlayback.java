/*
 * Shows a calendar of playback entries for one camera, built from the drop_box_file_data table,
 * and opens a file list for a tapped date. onCreate reads the camera ID, a row index, a
 * folder-name array, a per-row table of entry names and a per-row entry count from the launching
 * Intent. It turns the first roid[position] names into playbackData dates in the shared static
 * CalendarAdapter.playbackDataArray, then asks the calendar view to mark them. Tapping a marked
 * date calls goPlaybackList, which maps the date back to an entry name and starts DropBoxFileList.
 * networkAvailable and networkUnavailable show and time out a progress dialog, steered by three
 * boolean flags.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.syrerix.CalendarAdapter;
import com.syrerix.MFCalendarView;
import com.syrerix.onMFCalendarViewListener;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;

import java.util.Arrays;

public class CalendarDropBoxPlayback extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener
{
	/**
	 * Launch extras; every value read from it in onCreate is required.
	 */
	Bundle bundle;
	/**
	 * Only ever null-checked and cleared of pending callbacks before the dialog is shown or
	 * dismissed.
	 */
	Handler dismissDialogHandler ;
	/**
	 * Row index used with G_text, drop_box_file_data and roid alike.
	 */
	int position;
	
	
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	
	/**
	 * G_text[position] is the folder prefix of the path built in goPlaybackList.
	 */
	public String[] G_text;
	/**
	 * Row drop_box_file_data[position] holds entry names, each starting with eight date digits.
	 */
	public String[][] drop_box_file_data;
	/**
	 * roid[position] is how many entries of that row onCreate loads, so it must not exceed the row
	 * length.
	 */
	public int[] roid;
    
	MFCalendarView cv;
    String camID ;
    
    //network
    private NetworkStateReceiver networkStateReceiver;
    CustomProgressDialog custom_dialog;
	/**
	 * Cleared at the start of every networkAvailable call and when the networkUnavailable timer
	 * ends, and set once the second networkAvailable branch shows the dialog.
	 */
	boolean change_network_show_disconnect = false ;
	boolean network_is_connected = false;
	String _TAG = "CalendarDropBoxPlayback";
	/**
	 * Gates the first branch of both network callbacks; every assignment in this class sets it to
	 * true.
	 */
	boolean show_check_network_dialog = true ;
	/**
	 * Lifetime in ms of the dialog shown by the second networkAvailable branch; once raised to
	 * 12000 it is never lowered again.
	 */
	long change_network_delay_time = 8000;
    
    /**
     * Scans playbackDataArray for the first entry whose date matches. Because onCreate adds
     * entries in the same order as drop_box_file_data[position], that index is also the column of
     * the entry name. When nothing matches, column 0 is used.
     */
    public void goPlaybackList(String date) 
	{
		int new_item = 0 ;
		for(int i = 0 ; i < CalendarAdapter.playbackDataArray.size() ;i++)
		{
			if(CalendarAdapter.playbackDataArray.get(i).date.equals(date))
			{
				new_item = i ;
				break ;
			}
			
		}
		
		// Path passed on is folder + "/" + entry name, for example "camA/" followed by the whole
		// entry name.
		String name = G_text[position] + "/"+ drop_box_file_data[position][new_item].toString();
		
		
		Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	bundle.putString("get_file_list_play", name);
		intent.putExtras(bundle);
		intent.setClass(CalendarDropBoxPlayback.this, DropBoxFileList.class);
		CalendarDropBoxPlayback.this.startActivity(intent);
    }
	

	/**
	 * Loads the launch data into the shared calendar list, then refreshes the view after a short
	 * delay.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_activity);
		ViewGroup vg = findViewById(R.id.relayout);
		shareData.setFont(vg, AppUtils.getTypefaceByCustom(getAssets()));
		
		
		// A crash handler is installed unless SplashScreen switches it off.
		if(!SplashScreen.disable_chash_handle)
		{
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(CalendarDropBoxPlayback.this));
		}
		// The dialog is created but not shown here; the delayed runnable below and the network
		// callbacks show or dismiss it.
		custom_dialog = CustomProgressDialog.createDialog(this);
		
		
		bundle = getIntent().getExtras();
        camID = bundle.getString("CameraID");
		position = bundle.getInt("position");
		G_text = bundle.getStringArray("G_text");
		// getSerializable returns the two-dimensional array as a plain Object[], so Arrays.copyOf
		// re-types it as String[][]; each element must be a String[] or the copy throws
		// ArrayStoreException.
		drop_box_file_data = Arrays.copyOf(((Object[]) bundle.getSerializable("drop_box_file_data")),((Object[]) bundle.getSerializable("drop_box_file_data")).length,String[][].class);
		roid = bundle.getIntArray("roid");

        TextView title_txt = findViewById(R.id.title_txt);
        title_txt.setText(camID);
        
		Button back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				if(networkStateReceiver != null )
				{
					unregisterReceiver(networkStateReceiver);
				}
				CalendarDropBoxPlayback.this.onBackPressed();
			}
			
		});
        
		// The list is static and shared, so it is emptied before refilling to drop entries of any
		// earlier camera.
		CalendarAdapter.playbackDataArray.clear();
        cv = findViewById(R.id.calenderview);
        cv.setOnCalendarViewListener(new onMFCalendarViewListener() {

			public void onDateChanged(String date) {
				// Only dates the adapter has marked in dbStringList open a file list; other taps
				// do nothing.
				if(cv.calendaradapter.dbStringList.contains(date)) {
					goPlaybackList(date);
				}
			}

			public void onDisplayedMonthChanged(int year, int month, String date) {
				
			}
        	
		});
        
          
      // Each name must be at least eight characters long or substring throws.
      for(int i = 0 ; i<roid[position];i++)
       {
    	   playbackData data = new playbackData();
    	   // entries start with a yyyyMMdd date
    	   String get_text = drop_box_file_data[position][i] ;
    	   // Dashes go after characters 4 and 6, giving the yyyy-MM-dd key that goPlaybackList
    	   // later compares against the tapped date.
    	   data.date = get_text.substring(0,4)+"-"+get_text.substring(4,6)+"-"+get_text.substring(6,8);
    	   
    	   // If the digits do not parse, year, month and day keep their defaults and only a log
    	   // line is written; the date string is still set.
    	   try {
				data.year = Integer.parseInt(get_text.substring(0,4)); 
				data.month = Integer.parseInt(get_text.substring(4,6));
				data.day = Integer.parseInt(get_text.substring(6,8));
			} catch (NumberFormatException e) {
				Log.i(_TAG, e.toString());
			}
    	   
    	   
    	   CalendarAdapter.playbackDataArray.add(data);
       }

  // Runs only after the list is complete, so the adapter sees every entry.
  cv.updatePlaybackFile();
  
  Handler dismiss_handler = new Handler();
  // After 600 ms the calendar is redrawn and any showing dialog is closed; dismiss exceptions from
  // a detached window are only logged.
  dismiss_handler.postDelayed(new Runnable() {
		
		@Override
		public void run() 
		{
			cv.refreshUI() ;
			try {
				if(custom_dialog.isShowing()){
					custom_dialog.dismiss();	
				}
			} catch (IllegalArgumentException e) {
				Log.i(_TAG, e.toString());
			}catch( NullPointerException e)
			{
				Log.i(_TAG, e.toString());
			}catch (WindowManager.BadTokenException e) {
				Log.i(_TAG, e.toString());
			}
			
			if(dismissDialogHandler != null)
			{
				dismissDialogHandler.removeCallbacksAndMessages(null);
			}
			

		}
	}, 600);
	}

	/**
	 * Marks the network as connected, then either restarts a showing dialog with a 5 s timeout or,
	 * if none is showing and the activity is not finishing, shows one with the
	 * change_network_delay_time timeout.
	 */
	@Override
	public void networkAvailable() 
	{
		
		change_network_show_disconnect = false;
		network_is_connected = true;
		
				// First branch: the dialog is dismissed and shown again, so its 5 s timer starts
				// from now.
				if(custom_dialog != null && custom_dialog.isShowing() && show_check_network_dialog )
				{
					try {
						if(custom_dialog.isShowing()){
							custom_dialog.dismiss();
						}
					} catch (IllegalArgumentException e) {
						Log.i(_TAG, e.toString());
					}catch( NullPointerException e)
					{
						Log.i(_TAG, e.toString());
					}catch (WindowManager.BadTokenException e) {
						Log.i(_TAG, e.toString());
					}
					
					if(dismissDialogHandler != null)
					{
						dismissDialogHandler.removeCallbacksAndMessages(null);
					}
					
					try {
						custom_dialog.show();
					} catch (IllegalArgumentException e) {
						Log.i(_TAG, e.toString());
					}catch( NullPointerException e)
					{
						Log.i(_TAG, e.toString());
					}catch (WindowManager.BadTokenException e) {
						Log.i(_TAG, e.toString());
					}
					
					 new CountDownTimer(5000, 1000) {
							public void onTick(long millisUntilFinished) {
							}

							public void onFinish() {
								try {
									if(custom_dialog.isShowing()){
										custom_dialog.dismiss();
										show_check_network_dialog = true ;
									}
								} catch (IllegalArgumentException e) {
									Log.i(_TAG, e.toString());
								}catch( NullPointerException e)
								{
									Log.i(_TAG, e.toString());
								}catch( WindowManager.BadTokenException e)
								{
									Log.i(_TAG, e.toString());
								}
							}
					 }.start();
					 
					
					 // These calls only ask the runtime to finalize and collect; nothing waits for
					 // them.
					 System.runFinalization();
				        Runtime.getRuntime().gc();
				        System.gc();
				        
					Log.d(_TAG,"Check network again!!  "+NetworkStateReceiver.connetced_name);

				}
				else
				{
		
					if(!change_network_show_disconnect)
					{	
						if(custom_dialog != null && !custom_dialog.isShowing())
						{ 
							try {
								if(!isFinishing())
								{
									if(!custom_dialog.isShowing()){
										
										custom_dialog.show();
									}
									
								}
							} catch (IllegalArgumentException e) {
								Log.i(_TAG, e.toString());
							}catch( NullPointerException e)
							{
								Log.i(_TAG, e.toString());
							}catch( WindowManager.BadTokenException e)
							{
								Log.i(_TAG, e.toString());
							}
							if(dismissDialogHandler != null)
							{
								dismissDialogHandler.removeCallbacksAndMessages(null);
							}
							
							change_network_show_disconnect = true;
							// A connection named "internet" gets 12 s instead of 8 s before the
							// dialog closes.
							if(NetworkStateReceiver.connetced_name.equalsIgnoreCase("internet"))
							{
								change_network_delay_time = 12000;
							}
							new CountDownTimer(change_network_delay_time, 1000) {
								public void onTick(long millisUntilFinished) {
								}

								public void onFinish() {
									try {
										if(custom_dialog.isShowing()){
											custom_dialog.dismiss();
											show_check_network_dialog = true ;
										}
									} catch (IllegalArgumentException e) {
										Log.i(_TAG, e.toString());
									}catch( NullPointerException e)
									{
										Log.i(_TAG, e.toString());
									}
									catch ( WindowManager.BadTokenException e) {
										Log.i(_TAG, e.toString());
									}
								}
								}.start();
								
								 System.runFinalization();
							        Runtime.getRuntime().gc();
							        System.gc();
							        
								Log.d(_TAG,"Check network 2again!!  "+NetworkStateReceiver.connetced_name);
							}
						}

				   }
				
	
	}

	/**
	 * Starts a 10 s timer that resets both flags and dismisses the dialog only if networkAvailable
	 * has not set network_is_connected in the meantime.
	 */
	@Override
	public void networkUnavailable() 
	{
		network_is_connected = false;
		if(show_check_network_dialog)
		{
			if(dismissDialogHandler != null)
			{
				dismissDialogHandler.removeCallbacksAndMessages(null);
			}
			
			new CountDownTimer(10000, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					change_network_show_disconnect = false;
					show_check_network_dialog = true ;
					try {
						if(!network_is_connected)
						{
							if(custom_dialog.isShowing()){
								custom_dialog.dismiss();
							}
						}
						
					} catch (IllegalArgumentException e) {
						Log.i(_TAG, e.toString());
					}catch( NullPointerException e)
					{
						Log.i(_TAG, e.toString());
					}catch (WindowManager.BadTokenException e) {
						Log.i(_TAG, e.toString());
					}
				}

				}.start();
				
				 System.runFinalization();
			     Runtime.getRuntime().gc();
			     System.gc();
			        
		}
		else
		{

	
		// Second branch: only requests garbage collection, and only when no dialog is showing.
		if(!change_network_show_disconnect)
		{
			if(!custom_dialog.isShowing()){
				
				 System.runFinalization();
			     Runtime.getRuntime().gc();
			     System.gc();
			      
			}
		
		}
		}
		Log.d(_TAG,"network is disconnected");
		
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	/**
	 * The receiver is unregistered, when set, before the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		
		if(networkStateReceiver != null )
		{
			unregisterReceiver(networkStateReceiver);
		}
			super.onBackPressed();
	}
	
	
}
