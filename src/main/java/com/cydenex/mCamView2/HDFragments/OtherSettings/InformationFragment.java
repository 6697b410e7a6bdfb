/*
 * Shows a camera's network and video information without editing. onCreateView takes CameraData
 * and optional model data from the arguments, hides the scroll view, and starts a first background
 * fetch whose progress and results come back as messages to msgHandler. That handler keeps the
 * first result and then starts a second fetch for video details. When the second fetch finishes,
 * showSettings fills the views from both results and makes the layout visible. A failure in either
 * fetch dismisses the loading dialog and shows an error whose OK closes the fragment; which rows
 * stay visible depends on Wi-Fi support and on the camera's model category.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraTask.OtherSettingInfoTask;
import com.cydenex.utility.CameraTask.OtherSettingVideoInfoTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsData;
import com.cydenex.utility.SupportModelData;
import com.cydenex.utility.VideoSettingsData;

public class InformationFragment extends SVFragment{
	private static final String	_TAG	= "Information";
	/**
	 * Camera taken from the "CameraData" argument; passed to both fetch tasks and checked by model
	 * in showSettings.
	 */
	CameraData	cd;
	Bundle bundle;
	ScrollView parnentLayout;
	RelativeLayout wifi_addr_layout,mac_addr_layout,RelativeLayout_connected_user;
	TextView registration,currentIpAddr,network_type,wifiAddr,macAddr,registration_ui,current_ui,
			wifiaddr_ui,network_ui,macaddr_ui,model_ui,connection_ui,nas_ui,sd_card_ui,time_lapse_ui,firmware_ui,
			modelIndex_tv,connectedUser_tv,nasRecording_tv,sdCardRecording_tv,timelapseRecording_tv,fwVersion_tv;
	/**
	 * Stays null unless the "modleData" argument is present; while it is null, the Wi-Fi MAC row
	 * is hidden.
	 */
	SupportModelData	smd	= null;
	String	admin_account;
	RelativeLayout RelativeLayout_nas_recording;
	RelativeLayout RelativeLayout_sd_card_recording;
	RelativeLayout RelativeLayout_time_lapse_recording;


	/**
	 * Creates an InformationFragment with the given arguments.
	 * @param bundle fragment arguments
	 * @return the new fragment
	 */
	public static InformationFragment newInstance(Bundle bundle)
	{
		InformationFragment fragment = new InformationFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public void onBackPressed()
	{
		// Closes the fragment before the base class handles the back press.
		finish();
		super.onBackPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.other_settings_information, container, false);
		setSVFragmentView(v);
		setupCustomTextFont((ViewGroup) v.findViewById(R.id.relayout));

		// Missing arguments or missing CameraData log an error and finish, but the inflated view
		// is still returned.
		bundle = getArguments();
		if(bundle != null) {
			cd = (CameraData)bundle.getSerializable("CameraData");
			if(cd != null) {
				if(bundle.getSerializable("modleData") != null)
					smd = (SupportModelData)bundle.getSerializable("modleData");

				parnentLayout = findViewById(R.id.scrollView1);
				// Kept invisible until showSettings has data to fill it with.
				parnentLayout.setVisibility(View.INVISIBLE);

				OtherSettingInfoTask task = new OtherSettingInfoTask();
				// Results arrive through msgHandler; the second fetch is started from there, not
				// here.
				task.setHandler(msgHandler);
				task.execute(cd);
			}
			else {
				Log.e(_TAG, "Error - CameraData is NULL");
				finish();
			}
		}
		else
		{
			Log.e(_TAG, "Error - bundle is NULL");
			finish();
		}

		return v;
	}

	private Handler msgHandler = new Handler(){
		// Holds the first fetch's result until the second fetch finishes, so both can be passed to
		// showSettings together.
		OtherSettingsData osd_get = new OtherSettingsData();
		VideoSettingsData vsd_get = new VideoSettingsData();

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// 55: info loaded, 88: video info loaded, 44: loading, 99: video info error, 66: info error
			switch(msg.what){
				case OtherSettingInfoTask.PARSE_DONE:
					osd_get = (OtherSettingsData)msg.getData().getSerializable("osd_get");
					// A null payload counts as failure reason 5, which maps to
					// get_settings_failed, and the video fetch is never started.
					if(osd_get == null)
						getOtherSettingError(5);
					else {
						// The video fetch runs only after the first fetch succeeds, so the two
						// requests never overlap.
						OtherSettingVideoInfoTask task = new OtherSettingVideoInfoTask();
						task.setHandler(msgHandler);
						task.execute(cd);
					}
					break;
				case OtherSettingVideoInfoTask.PARSE_DONE:
					dimissDialog();
					// May be null; showSettings then leaves the video rows untouched.
					vsd_get = (VideoSettingsData)msg.getData().getSerializable("vsd_get");
					showSettings(osd_get,vsd_get);
					break;
				case OtherSettingInfoTask.PARSE_START:
					showDialog();
					break;
				case OtherSettingVideoInfoTask.PARSE_FAIL:
					dimissDialog();
					getVideoSettingError(msg.arg1);
					break;
				case OtherSettingInfoTask.PARSE_FAIL:
					dimissDialog();
					getOtherSettingError(msg.arg1);
					break;
			}
		}

	};

	/**
	 * Relies on parnentLayout having been set in onCreateView; every view is looked up again on
	 * each call.
	 */
	public void showSettings(OtherSettingsData osd,VideoSettingsData vsd){
		parnentLayout.setVisibility(View.VISIBLE);
		//information
		registration = findViewById(R.id.registration_tv);
		currentIpAddr = findViewById(R.id.currentIP_tv);
		network_type = findViewById(R.id.networkType_tv);
		macAddr = findViewById(R.id.macAdd_tv);

		registration_ui = findViewById(R.id.regis_lable);
		registration_ui.setSelected(true);
		current_ui = findViewById(R.id.current_ip_lable);
		current_ui.setSelected(true);
		network_ui = findViewById(R.id.network_type_lable);
		network_ui.setSelected(true);
		macaddr_ui = findViewById(R.id.mac_addr_lable);
		macaddr_ui.setSelected(true);
		wifiaddr_ui = findViewById(R.id.wifi_addr_lable);
		wifiaddr_ui.setSelected(true);
		wifiAddr = findViewById(R.id.wifimacAdd_tv);

		//video settings
		model_ui = findViewById(R.id.modelindex_label_videoSettingsCameraInfo);
		model_ui.setSelected(true);
		connection_ui = findViewById(R.id.connected_user_label_videoSettingsCameraInfo);
		connection_ui.setSelected(true);
		nas_ui = findViewById(R.id.nas_recording_label_videoSettingsCameraInfo);
		nas_ui.setSelected(true);
		sd_card_ui = findViewById(R.id.sd_card_recording_label_videoSettingsCameraInfo);
		sd_card_ui.setSelected(true);
		time_lapse_ui = findViewById(R.id.time_lapse_recording_videoSettingsCameraInfo);
		time_lapse_ui.setSelected(true);
		firmware_ui = findViewById(R.id.firmwareversion_label_videoSettingsCameraInfo);
		firmware_ui.setSelected(true);
		modelIndex_tv = findViewById(R.id.modelindex_videoSettingsCameraInfo);
		connectedUser_tv = findViewById(R.id.connected_user_videoSettingsCameraInfo);
		nasRecording_tv = findViewById(R.id.nas_recording_videoSettingsCameraInfo);
		sdCardRecording_tv = findViewById(R.id.sd_card_recording_videoSettingsCameraInfo);
		timelapseRecording_tv = findViewById(R.id.time_lapse_recording_videoSettingsCameraInfo);
		fwVersion_tv = findViewById(R.id.firmwareversion_videoSettingsCameraInfo);
		
		RelativeLayout_nas_recording = findViewById(R.id.RelativeLayout_nas_recording);
		RelativeLayout_sd_card_recording = findViewById(R.id.RelativeLayout_sd_card_recording);
		RelativeLayout_time_lapse_recording = findViewById(R.id.RelativeLayout_time_lapse_recording);
		wifi_addr_layout = findViewById(R.id.wifi_addr_layout);
		mac_addr_layout = findViewById(R.id.mac_addr_layout);
		RelativeLayout_connected_user = findViewById(R.id.RelativeLayout_connected_user);

		Button back = findViewById(R.id.other_settings_back);
		back.setSelected(true);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		if(osd != null) {
			if( osd.configVer.trim().equals("") == false ) {
			}
			if( osd.ubootVer.trim().equals("") == false ) {
			}

			// Only status 1 counts as registered; 0 or any other value shows the not-registered
			// text.
			if(1 == osd.registrationStatus) {
				registration.setText(R.string.info_regis);
			}
			else {
				registration.setText(R.string.info_regis_no);
			}
			currentIpAddr.setText(osd.currentIpAddr);

			Log.i(_TAG, "NETWORK Type = " + osd.currentNetworkType);

			// The parser throws when the string has no "(" or is null, and the fallback text is
			// shown instead.
			try{
				network_type.setText(networkTypeStringParse(osd.currentNetworkType));
			}catch(Exception e){
				network_type.setText("Wird(DHCP)");
			}
			macAddr.setText(osd.macAddr);
			// The Wi-Fi MAC is shown only when model data exists and support_WIFI is 1; otherwise
			// its row is removed with GONE.
			if((smd != null) && (smd.support_WIFI == 1)) {
				wifiAddr.setText(osd.wifiMacAddr);
			}
			else
				findViewById(R.id.wifi_addr_layout).setVisibility(View.GONE);

			if(vsd != null){
				modelIndex_tv.setText(String.valueOf(vsd.modelId));
				connectedUser_tv.setText(String.valueOf(vsd.connected_user));
				// 0 means not recording; any other value shows the recording text.
				if( vsd.nas_recording == 0 )
					nasRecording_tv.setText(R.string.not_recording);
				else
					nasRecording_tv.setText(R.string.schedule_disable_record);

				// Three cases: 0 is not recording, 2 is not supported, and anything else is
				// recording.
				if( vsd.sd_card_recording == 0 )
					sdCardRecording_tv.setText(R.string.not_recording);
				else if( 2 == vsd.sd_card_recording )
					sdCardRecording_tv.setText(R.string.lvideo_not_supported);
				else sdCardRecording_tv.setText(R.string.schedule_disable_record);
				if(vsd.timeLapseRecording != 2) {  // 2 = timelapse not supported
					// Only this branch makes the row visible; otherwise it keeps its layout
					// visibility.
					findViewById(R.id.RelativeLayout_time_lapse_recording).setVisibility(View.VISIBLE);
					time_lapse_ui.setText(getTimeLapseText(vsd));
				}
				fwVersion_tv.setText(vsd.firmwareVersion);
			}

			// Hide different items for different cameras
			if ( CameraUtils.isSupportGateway(cd.model_id) ) { //gateway --
				RelativeLayout_nas_recording.setVisibility(View.GONE);
				RelativeLayout_sd_card_recording.setVisibility(View.GONE);
				RelativeLayout_time_lapse_recording.setVisibility(View.GONE);
				wifi_addr_layout.setVisibility(View.GONE);
				mac_addr_layout.setVisibility(View.GONE);
				RelativeLayout_connected_user.setVisibility(View.GONE);
			}
			else if ( CameraUtils.isDoorBellWithOutCloud(cd.model_id) ) { //-- door bell
				RelativeLayout_nas_recording.setVisibility(View.GONE);
				RelativeLayout_time_lapse_recording.setVisibility(View.GONE);
				mac_addr_layout.setVisibility(View.GONE);
			}
			else if (CameraUtils.isSupportDoorBell(cd.model_id)){ //-- door bell
				RelativeLayout_nas_recording.setVisibility(View.GONE);
				RelativeLayout_sd_card_recording.setVisibility(View.GONE);
				RelativeLayout_time_lapse_recording.setVisibility(View.GONE);
				mac_addr_layout.setVisibility(View.GONE);
			}
		}
		else {
			// Without the first result nothing is filled in, and the fragment closes.
			Log.e(_TAG, "Error - osd is NULL");
			finish();
		}
	}

	/**
	 * Returns a string resource id: 0 gives not_recording and any other value gives the recording
	 * text. It is called only when the value is not 2.
	 */
	private int getTimeLapseText(VideoSettingsData vsd) {
		if(vsd.timeLapseRecording==0)
			return R.string.not_recording;
		else return R.string.schedule_disable_record;
	}

	/**
	 * Expects "Type(Mode)". For example, "Wireless(DHCP)" splits on "(" into "Wireless" and
	 * "DHCP)". The second part equals "DHCP)", so the DHCP string is chosen, and "Wireless"
	 * selects the wireless string, giving the localized wireless(DHCP). Any suffix other than
	 * exactly "DHCP)" counts as static. A type naming neither Wireless nor Wired comes back
	 * unchanged, and a missing "(" throws, which the caller catches.
	 */
	private String networkTypeStringParse(String dataStr){
		String network = "";//DHCP or Static
		String netTpye;
		Log.i(_TAG, "NETWORK Type = " + dataStr);

		String str = dataStr.split("\\(")[1];

		if(str.equals("DHCP)")){
			network = getResources().getString(R.string.network_DHCP);
		}else {
			network = getResources().getString(R.string.network_Static);
		}

		if(dataStr.contains("Wireless")){
			netTpye = getResources().getString(R.string.network_wireless);
			dataStr = netTpye+"("+network+")";
		}else if(dataStr.contains("Wired")){
			netTpye = getResources().getString(R.string.network_wired);
			dataStr = netTpye+"("+network+")";
		}
		return dataStr;
	}

	private void showDialog() {
		showLoadingDialog();
	}

	private void dimissDialog() {
		dismissLoadingDialog();
	}

	/**
	 * Get other setting failed
	 */
	private void getOtherSettingError(int failedReason) {
		// Reason 3 and any unlisted reason keep this default text.
		int errId = R.string.getsettings_get_Other_settings_failed;

		switch(failedReason)
		{
			case 3:
				errId = R.string.getsettings_get_Other_settings_failed;
				break;
			case 4:
				errId = R.string.settings_updated_failed;
				break;
			case 5:
				errId = R.string.get_settings_failed;
				break;
		}

		Log.e(_TAG, "Faield reason = " + failedReason + ". errId = " + errId);

		// OK closes the fragment, so a failed fetch always leaves the screen.
		new MsgDialog(getActivity(), R.string.error, errId, false, R.string.ok,
				(dialog, id) -> finish())
				.Show();
	}

	/**
	 * Get video setting failed
	 */
	private void getVideoSettingError(int failedReason) {
		// Reason 4 and all other reasons choose the id written to the log; OK on the dialog closes
		// the fragment.
		int errId;
		if(failedReason == 4)
			errId = R.string.setsettings_set_video_settings_failed;
		else
			errId = R.string.getsettings_get_video_settings_failed;
		Log.e(_TAG, "Faield reason = " + failedReason + ". errId = " + errId);

		new MsgDialog(getActivity(), R.string.error, R.string.get_settings_failed, false, R.string.ok,
				(dialog, id) -> finish())
				.Show();
	}
}
