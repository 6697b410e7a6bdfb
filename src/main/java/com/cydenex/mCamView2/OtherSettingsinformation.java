/*
 * Shows read-only device information for one camera, loaded in two steps before anything is
 * displayed. onCreate requires a CameraData extra, hides the scroll view and starts
 * OtherSettingInfoTask with msgHandler as its callback. When that task reports its data, the
 * handler keeps it and starts OtherSettingVideoInfoTask. When the second task reports,
 * showSettings fills the labels from both results. A failure in either step closes the progress
 * dialog and shows an error dialog whose OK button finishes the activity. The handler's stored
 * fields carry the first result over to the second step, so the two tasks must run in this order.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraTask.OtherSettingInfoTask;
import com.cydenex.utility.CameraTask.OtherSettingVideoInfoTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsData;
import com.cydenex.utility.SupportModelData;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.utility.ZwaveShareData;

public class OtherSettingsinformation  extends Activity {
	
	private static final String _TAG = "Information";
	
	/**
	 * Camera from the launching intent; onCreate finishes early when it is missing, so later code
	 * can use it without checking.
	 */
	CameraData cd;
	Bundle		bundle,bundle_return;
	ScrollView parnentLayout;
	
	CustomProgressDialog dialog;
	
	TextView	registration, currentIpAddr, network_type, macAddr, wifiAddr, modelIndex_tv, connectedUser_tv, nasRecording_tv, sdCardRecording_tv, timelapseRecording_tv, fwVersion_tv
			, connection_ui, current_ui, network_ui, macaddr_ui,registration_ui,wifiaddr_ui
			, model_ui, nas_ui, sd_card_ui, time_lapse_ui, firmware_ui;
	RelativeLayout RelativeLayout_nas_recording, RelativeLayout_sd_card_recording, RelativeLayout_time_lapse_recording;
	RelativeLayout mac_addr_layout,wifi_addr_layout, RelativeLayout_connected_user;
	ZwaveShareData shareData = ZwaveShareData.instance();
	/**
	 * Optional model capabilities from the "modleData" extra; while it stays null, showSettings
	 * hides the Wi-Fi MAC row.
	 */
	SupportModelData smd=null;
	
	String admin_account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Check for CameraData before inflating activity resource
		bundle = getIntent().getExtras();
		// Both early exits return before setContentView would run, so they must stop here: none of
		// the later findViewById calls would find a view.
		if (bundle != null) {
			cd = (CameraData)bundle.getSerializable("CameraData");
			if (cd != null) {
				setContentView(R.layout.other_settings_information);
				Typeface helveticaneueltpro_th = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
				ViewGroup rl = findViewById(R.id.relayout);
				shareData.setFont(rl, AppUtils.getTypefaceByCustom(getAssets()));
				// Installs the app crash handler for every thread unless the splash screen's flag
				// turns it off.
				if(SplashScreen.disable_chash_handle == false){
					Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
				}
				if(bundle.getSerializable("modleData")!=null){
					smd = (SupportModelData)bundle.getSerializable("modleData");
				}
			} else {
				Log.e(_TAG, "Error - CameraData is NULL");
				finish();
				return ;
			}		
		} else {
			Log.e(_TAG, "Error - bundle is NULL");
			finish();
			return ;
		}
		
		// The content stays invisible until showSettings has data, so the user never sees empty
		// labels while the tasks run.
		parnentLayout = findViewById(R.id.scrollView1);
		parnentLayout.setVisibility(View.INVISIBLE);
		
		dialog = CustomProgressDialog.createDialog(this);
		// Step one of the two-step load; its PARSE_START and PARSE_DONE messages drive msgHandler,
		// which starts step two.
		OtherSettingInfoTask task=new OtherSettingInfoTask();
		task.setHandler(msgHandler);
		task.execute(cd);
		
		
	}// END OF onCreate()	

	@Override
	protected void onDestroy() { 
		super.onDestroy(); 
		
	}
	
	
	/**
	 * Binds every label and row, then fills them from the two results. osd is required: when it is
	 * null the activity logs and finishes. vsd is optional: when it is null, the model, user,
	 * recording and firmware rows keep their layout text. Gateway models then hide the recording,
	 * MAC, Wi-Fi and connected-user rows, whatever was written to them.
	 */
	public void showSettings(OtherSettingsData osd, VideoSettingsData vsd) {
		parnentLayout.setVisibility(View.VISIBLE);
		registration = findViewById(R.id.registration_tv);
		currentIpAddr = findViewById(R.id.currentIP_tv); 
		network_type = findViewById(R.id.networkType_tv); 
		macAddr = findViewById(R.id.macAdd_tv); 
		
		registration_ui = findViewById(R.id.regis_lable); 
		// setSelected(true) on each label is set before any text, so every caption gets it whether
		// or not its value is filled.
		registration_ui.setSelected(true);
		current_ui = findViewById(R.id.current_ip_lable); 
		current_ui.setSelected(true);
		network_ui= findViewById(R.id.network_type_lable); 
		network_ui.setSelected(true);
		macaddr_ui= findViewById(R.id.mac_addr_lable); 
		macaddr_ui.setSelected(true);
		wifiaddr_ui= findViewById(R.id.wifi_addr_lable); 
		wifiaddr_ui.setSelected(true);
		wifiAddr = findViewById(R.id.wifimacAdd_tv);
		
		model_ui= findViewById(R.id.modelindex_label_videoSettingsCameraInfo); 
		model_ui.setSelected(true);
		connection_ui= findViewById(R.id.connected_user_label_videoSettingsCameraInfo); 
		connection_ui.setSelected(true);
		nas_ui= findViewById(R.id.nas_recording_label_videoSettingsCameraInfo); 
		nas_ui.setSelected(true);
		sd_card_ui= findViewById(R.id.sd_card_recording_label_videoSettingsCameraInfo); 
		sd_card_ui.setSelected(true);
		time_lapse_ui= findViewById(R.id.time_lapse_recording_videoSettingsCameraInfo); 
		time_lapse_ui.setSelected(true);
		firmware_ui= findViewById(R.id.firmwareversion_label_videoSettingsCameraInfo); 
		firmware_ui.setSelected(true);
		
		modelIndex_tv = findViewById(R.id.modelindex_videoSettingsCameraInfo); 
		connectedUser_tv = findViewById(R.id.connected_user_videoSettingsCameraInfo); 
		nasRecording_tv = findViewById(R.id.nas_recording_videoSettingsCameraInfo); 
		sdCardRecording_tv = findViewById(R.id.sd_card_recording_videoSettingsCameraInfo); 
		timelapseRecording_tv = findViewById(R.id.time_lapse_recording_videoSettingsCameraInfo); 
		fwVersion_tv = findViewById(R.id.firmwareversion_videoSettingsCameraInfo); 
		RelativeLayout_nas_recording=findViewById(R.id.RelativeLayout_nas_recording);
		RelativeLayout_sd_card_recording=findViewById(R.id.RelativeLayout_sd_card_recording);
		RelativeLayout_time_lapse_recording=findViewById(R.id.RelativeLayout_time_lapse_recording);
		wifi_addr_layout=findViewById(R.id.wifi_addr_layout);
		mac_addr_layout=findViewById(R.id.mac_addr_layout);
		RelativeLayout_connected_user=findViewById(R.id.RelativeLayout_connected_user);
		
		
		
		
		//back btn
		Button back = findViewById(R.id.other_settings_back);
		back.setSelected(true);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				finish();
		}});
		
		if (osd != null) {
			// A status of 1 counts as registered; every other value, including 0 and negatives,
			// shows the not-registered text.
			if(1 == osd.registrationStatus) {
				registration.setText(R.string.info_regis); // Registered
			} else {
				registration.setText(R.string.info_regis_no); // No registered
			}	
			currentIpAddr.setText(osd.currentIpAddr);
			Log.i(_TAG, "NETWORK Type = " + osd.currentNetworkType);
			// networkTypeStringParse throws when the value has no "(" part, and the catch then
			// shows the fixed "Wird(DHCP)" text instead.
			try{
				network_type.setText(networkTypeStringParse(osd.currentNetworkType));
			}catch(Exception e){
				network_type.setText("Wird(DHCP)");
			}
			macAddr.setText(osd.macAddr);
			//add wifi mac address
			if(smd!=null&&smd.support_WIFI==1){
				wifiAddr.setText(osd.wifiMacAddr);
			}else{
				findViewById(R.id.wifi_addr_layout).setVisibility(View.GONE);
			}
			if (vsd != null) {
				modelIndex_tv.setText(String.valueOf(vsd.modelId));
				connectedUser_tv.setText(String.valueOf(vsd.connected_user));
				
				// Any non-zero NAS value shows the same schedule text; only 0 gets the
				// not-recording text.
				if (vsd.nas_recording == 0) { // no recording  
					nasRecording_tv.setText(R.string.not_recording);
				} else {  // disable/enable recording
					nasRecording_tv.setText(R.string.schedule_disable_record);
				}
				
				if (vsd.sd_card_recording == 0) { // no recording
					
					sdCardRecording_tv.setText(R.string.not_recording);
					
					// for lvideo, use "record(LViedo not supported)"
				} else if(2==vsd.sd_card_recording){
					sdCardRecording_tv.setText(R.string.lvideo_not_supported);
				}
				else {  // disable/enable recording
					sdCardRecording_tv.setText(R.string.schedule_disable_record);
				}
				// A value of 2 leaves the time-lapse row as the layout has it; 0 and any other
				// value make it visible, with the text chosen by getTimeLapseText.
				if(vsd.timeLapseRecording!=2){
					findViewById(R.id.RelativeLayout_time_lapse_recording).setVisibility(View.VISIBLE);
					time_lapse_ui.setText(getTimeLapseText(vsd));
				}
				
				fwVersion_tv.setText(vsd.firmwareVersion);
			}
			
			
			// This runs after the rows are filled, so for gateway models it overrides both the
			// Wi-Fi row choice and the time-lapse visibility set above.
			if(CameraUtils.isSupportGateway(cd.model_id)){
				
				RelativeLayout_nas_recording.setVisibility (View.GONE);				
				RelativeLayout_sd_card_recording.setVisibility (View.GONE);				
				RelativeLayout_time_lapse_recording.setVisibility (View.GONE);				
				wifi_addr_layout.setVisibility (View.GONE);	
				mac_addr_layout.setVisibility (View.GONE);
				RelativeLayout_connected_user.setVisibility (View.GONE);	
			}
		} else {
			Log.e(_TAG, "Error - osd is NULL");	
			finish();	
			return ;	
		}
		
	}


	/**
	 * Maps the time-lapse value to a string resource: 0 gives not-recording, and every other value
	 * gives the schedule text.
	 */
	private int getTimeLapseText(VideoSettingsData vsd) {
		int resId=R.string.schedule_disable_record;
		
		if(vsd.timeLapseRecording==0){
			resId=R.string.not_recording;
		}
		
		return resId;
	}

	/**
	 * Splits on the first "(" and builds a localized label. The text after it must be exactly
	 * "DHCP)" to count as DHCP; anything else counts as static. The part before it is classed by
	 * length. For example, "abcdefghij(DHCP)" has a 10-character prefix, so it gives the wireless
	 * label plus "(" plus the DHCP text plus ")". "Wired(Static)" has a 5-character prefix, so it
	 * gives the wired label with the static text. A prefix of exactly 8 characters returns the
	 * input unchanged. Input without "(" throws on tmp[1].
	 */
	private String networkTypeStringParse(String networkType){
		Log.i(_TAG, "NETWORK Type = " + networkType);
		String[] tmp;
		String networkOut="";
		String networkDHCP_String="";
		tmp = networkType.split("\\(");
		if(tmp[1].equals("DHCP)")){
			networkDHCP_String=getResources().getString(R.string.network_DHCP);
		networkOut=networkDHCP_String;
		}else networkOut=getResources().getString(R.string.network_Static);
		
		if(tmp[0].length()>8){
			return getResources().getString(R.string.network_wireless)+"("+networkOut+")";
			
		}else if(tmp[0].length()<8){
			return getResources().getString(R.string.network_wired)+"("+networkOut+")";	
		}else{
			return networkType;
			
		}
		
		
	}
	/**
	 * The dialog is made non-cancelable so the user cannot dismiss it while a task runs. The
	 * listed exceptions are only logged, so show() failing, for example with a window token that
	 * is no longer valid, does not crash the screen.
	 */
	private void showDialog() {
		try{
			if (dialog != null) {
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				if(!dialog.isShowing()) {
					dialog.show();
				}				
			}
		}catch(NullPointerException e){
			Log.i(_TAG,e.toString());
		}catch(IllegalArgumentException e){
			Log.i(_TAG, e.toString());
		}catch(WindowManager.BadTokenException e){
			Log.i(_TAG, e.toString());
		}
		
	}

	/**
	 * Returns quietly when the dialog is not showing, so every failure path can call it whether or
	 * not PARSE_START arrived first.
	 */
	private void dimissDialog() {
		try{
			if (dialog != null) {
				if(!dialog.isShowing()) {
					return;
				}
				dialog.dismiss();
			}
		}catch(NullPointerException e){
			Log.i(_TAG,e.toString());
		}catch(IllegalArgumentException e){
			Log.i(_TAG, e.toString());
		}catch(WindowManager.BadTokenException e){
			Log.i(_TAG, e.toString());
		}
		
	}

	
	/**
	 * Runs on the thread whose looper it was created on, the UI thread here, so the task callbacks
	 * can touch views. Both task classes post to it, and a switch needs distinct case labels, so
	 * each PARSE_DONE and PARSE_FAIL constant is different.
	 */
	private Handler msgHandler = new Handler() {
		// These fields outlive a single message: osd_get is set by step one and read again when
		// step two finishes.
		OtherSettingsData osd_get = new OtherSettingsData();
		VideoSettingsData vsd_get = new VideoSettingsData();
		
		 public void handleMessage(Message msg) {
		 	super.handleMessage(msg);
    	 	
		 	switch (msg.what) {
		 		case OtherSettingInfoTask.PARSE_START: // show progress
		 			showDialog();
		 			break;
    	 		case OtherSettingInfoTask.PARSE_DONE: // other settings received
    	 			osd_get = (OtherSettingsData) msg.getData()
							.getSerializable("osd_get");
    	 			// A parse that reports done but carries no data is treated as error code 5
    	 			// instead of starting step two.
    	 			if(osd_get!=null){
    	 				OtherSettingVideoInfoTask task=new OtherSettingVideoInfoTask();
    					task.setHandler(msgHandler);
    					task.execute(cd);
    	 			}else{
    	 				// The dialog is not dismissed on this path.
    	 				getOtherSettingError(5);
    	 			}
    	 			break;
    	 		case OtherSettingVideoInfoTask.PARSE_DONE: // video settings received
    	 			dimissDialog();
    	 			vsd_get = (VideoSettingsData) msg.getData()
							.getSerializable("vsd_get");
    	 			// Passes the osd_get kept from step one together with the new video data; both
    	 			// must be present for the full screen.
    	 			showSettings(osd_get, vsd_get);
    	 			break;
    	 		case OtherSettingInfoTask.PARSE_FAIL: // other settings failed
    	 			dimissDialog();
    	 			getOtherSettingError(msg.arg1);
    	 			break;
    	 		case OtherSettingVideoInfoTask.PARSE_FAIL: // video settings failed
    	 			dimissDialog();
    	 			getVideoSettingError(msg.arg1);
    	 			break;
		 	}
    	 	
		 }
	};
	
	/**
	 * Code 5 means the settings could not be read and code 4 means the update failed; any other
	 * code, such as a task's own reason in arg1, gets the generic other-settings text. The error
	 * dialog's OK button finishes the activity.
	 */
	private void getOtherSettingError(int what) {
		int errId = 0;
		
		switch( what ) {
			case 5:
				errId = R.string.get_settings_failed;
				break;
			case 4:
				errId = R.string.settings_updated_failed;
				break;
			default:
				errId = R.string.getsettings_get_Other_settings_failed;
				break;
		}

		Log.e(_TAG, "Faield reason = "+ what + ". errId = "+errId);
		MsgDialog dialogSentSetting=new MsgDialog (this ,R.string.error,errId,false,R.string.ok,new AlertCustomDialog.positiveClick() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialogSentSetting.Show();
	}

	/**
	 * Code 4 selects the set-video text and every other code the get-video text, but errId only
	 * reaches the log. The dialog always shows get_settings_failed, and OK finishes the activity.
	 */
	private void getVideoSettingError(int what) {
		int errId = 0;
		
		switch( what ) {
			case 4:
				errId = R.string.setsettings_set_video_settings_failed;
				break;
			case 5:
			default:	
				errId = R.string.getsettings_get_video_settings_failed;
				
				break;
		}

		Log.e(_TAG, "Faield reason = "+ what + ". errId = "+errId);
		MsgDialog dialogSentSetting=new MsgDialog (this ,R.string.error,R.string.get_settings_failed,false,R.string.ok,new AlertCustomDialog.positiveClick() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialogSentSetting.Show();
	}
	

}
