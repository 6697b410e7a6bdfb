/*
 * Lets the user pick a video resolution for a camera and hands the chosen width and height back to
 * the calling activity. onCreate reads a VideoSettingsData or a MobileSettingsData, plus a
 * CameraData, from the intent extras. It relabels some buttons by model, checks the button that
 * matches the stored width and fills returned_resolution, then setResolutionItemVisibility hides
 * or shows rows by model and by which settings object arrived. onClick keeps one of twelve radio
 * buttons checked and rewrites returned_resolution on every tap on a button or its row. The cancel
 * button is the only place that sets a result, returning the pair under "Resolution" with
 * RESULT_OK.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.MobileSettingsData;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.utility.ZwaveShareData;

public class SetResolution extends Activity implements View.OnClickListener {

	/**
	 * One radio button per listed size. onClick sets their checked states by hand, so any new size
	 * needs a line in every onClick case.
	 */
	RadioButton button_176x120;
	RadioButton button_352x240;
	RadioButton button_720x480;
	RadioButton button_160x120;
	RadioButton button_320x240;
	RadioButton button_640x480;
	RadioButton button_480x320;
	RadioButton button_1024x768;
	RadioButton button_1280x800;
	RadioButton button_1280x720;
	RadioButton button_640x360;
	RadioButton button_1920x1080;
	
	/**
	 * The row around each radio button. A tap on a row is handled exactly like a tap on its
	 * button, and setResolutionItemVisibility shows or hides whole rows.
	 */
	RelativeLayout relative_176x120;
	RelativeLayout relative_352x240;	
	RelativeLayout relative_720x480;
	RelativeLayout relative_160x120;
	RelativeLayout relative_320x240;
	RelativeLayout relative_640x480;
	RelativeLayout relative_480x320;
	RelativeLayout relative_1024x768;
	RelativeLayout relative_1280x800;
	RelativeLayout relative_1280x720;
	RelativeLayout relative_640x360;
	RelativeLayout relative_1920x1080;
	
	/**
	 * True when the screen was opened with video settings and false when opened with mobile
	 * settings. It picks the branch in setResolutionItemVisibility and keeps its default false
	 * when neither onCreate branch runs.
	 */
	boolean not3gppSettings;
	
	/**
	 * Holds {width, height} of the current choice. It starts as {0, 0} and stays so if no stored
	 * width matches and the user taps nothing.
	 */
	int[] returned_resolution = new int[2];
	
	//Data
	VideoSettingsData vsd;
	/**
	 * At most one of vsd and msd is expected to be set: onCreate runs a branch only when exactly
	 * one of them is non-null.
	 */
	MobileSettingsData msd;
	/**
	 * Its model_id drives nearly every label, selection and visibility decision below, and its
	 * support_1280_800 gates the 1280 x 800 row.
	 */
	CameraData cd;
	
	Bundle bundle;
	
	/**
	 * Shared singleton, used here only to apply the custom typeface.
	 */
	ZwaveShareData shareData = ZwaveShareData.instance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_resolution);
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup parentView = findViewById(R.id.relayout);
		// Applies the custom typeface to the views under the relayout root, so it must run after
		// setContentView.
		shareData.setFont(parentView, AppUtils.getTypefaceByCustom(getAssets()));
		// Thread.setDefaultUncaughtExceptionHandler affects every thread of the process, not only
		// this activity, unless the splash screen flag turns it off.
		if (SplashScreen.disable_chash_handle == false) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SetResolution.this));
		}
		
		bundle = this.getIntent().getExtras();
				
		button_176x120 = findViewById(R.id.RadioButton176x120);
		button_352x240 = findViewById(R.id.RadioButton_352_240);
		button_720x480 = findViewById(R.id.RadioButton_720x480);
		button_160x120 = findViewById(R.id.RadioButton_160x120);
		button_320x240 = findViewById(R.id.RadioButton_320x240);
		button_640x480 = findViewById(R.id.RadioButton_640x480);
		button_480x320 = findViewById(R.id.RadioButton_480x320);
		button_1024x768 = findViewById(R.id.RadioButton_1024x768);
		button_1280x800	= findViewById(R.id.RadioButton_1280x800);
		button_1280x720	= findViewById(R.id.RadioButton_1280x720);
		button_640x360 = findViewById(R.id.RadioButton_640x360);
		button_1920x1080 = findViewById(R.id.RadioButton_1920x1080);
		
		relative_176x120 = findViewById(R.id.RelativeLayout_176x120);
		relative_352x240 = findViewById(R.id.RelativeLayout_352x240);	
		relative_720x480 = findViewById(R.id.RelativeLayout_720x480);
		relative_160x120 =findViewById(R.id.RelativeLayout_160x120);
		relative_320x240 = findViewById(R.id.RelativeLayout_320x240);
		relative_640x480 = findViewById(R.id.RelativeLayout_640x480);
		relative_480x320 = findViewById(R.id.RelativeLayout_480x320);
		relative_1024x768 = findViewById(R.id.RelativeLayout_1024x768);
		relative_1280x800 = findViewById(R.id.RelativeLayout_1280x800);
		relative_1280x720 = findViewById(R.id.RelativeLayout_1280x720);
		relative_640x360 = findViewById(R.id.RelativeLayout_640x360);
		relative_1920x1080 = findViewById(R.id.RelativeLayout_1920x1080);
		
		
		Button cancel_button = findViewById(R.id.cancel_videoSettings);
		cancel_button.setSelected(true);
		cancel_button.setOnClickListener(new View.OnClickListener() {
			
			// Sends back the pair as it stands at the moment of the tap: the preselected pair, the
			// last tapped one, or {0, 0} if neither happened.
			public void onClick(View v) {
				Bundle aBundle = new Bundle();
				aBundle.putIntArray("Resolution", returned_resolution);
				Intent aIntent = new Intent();
				aIntent.putExtras(aBundle);
				
				setResult(RESULT_OK, aIntent);
				finish();
			}
		});
		
		// Without extras nothing is preselected and no size listener is registered, so only this
		// screen's cancel button reacts, returning {0, 0}.
		if (null != bundle) {
			vsd = (VideoSettingsData) bundle.getSerializable("VideoSettingsData");
			msd = (MobileSettingsData) bundle.getSerializable("MobileSettingsData");
			cd = (CameraData) bundle.getSerializable("CameraData");

			// Only the button text changes here; the heights returned for these models are set in
			// the 480 and 640 cases below and in onClick.
			if (hasRelabelledSizes()) {
				button_480x320.setText("480 x 360 (HVGA)");
				button_640x480.setText("640 x 400 (VGA)");
			} if(CameraUtils.isSupportDoorBell(cd.model_id)){
				button_640x360.setText("360 x 640");
				button_1280x720.setText("720 x 1280");
				button_1920x1080.setText("1080 x 1920");
			}
				
			// Video-settings mode. Only the stored width is read; each height comes from the cases
			// below, so a width with no case leaves no button checked and the pair at {0, 0}.
			if(vsd != null && msd == null){
				
				switch (vsd.resolutionX) {
				case 160:{
					button_160x120.setChecked(true);
					returned_resolution[0] = 160;
					returned_resolution[1] = 120;
					break;
				}
				case 176:{
					button_176x120.setChecked(true);
					returned_resolution[0] = 176;
					returned_resolution[1] = 120;
					break;
				}
				case 320:{
					button_320x240.setChecked(true);
					returned_resolution[0] = 320;
					returned_resolution[1] = 240;
					break;
				}
				case 352:{
					button_352x240.setChecked(true);
					returned_resolution[0] = 352;
					returned_resolution[1] = 240;
					break;
				}
				case 720:{
					button_720x480.setChecked(true);
					returned_resolution[0] = 720;
					returned_resolution[1] = 480;
					break;
				}
				case 640:{
					button_640x480.setChecked(true);
					returned_resolution[0] = 640;
					if (cd.model_id == 132 || cd.model_id == 131
							|| cd.model_id == 135
							|| cd.model_id == 151
							|| cd.model_id == 142 || cd.model_id == 141
							|| cd.model_id == 111 || cd.model_id == 112
							|| cd.model_id == 121 || cd.model_id == 110){
						returned_resolution[1] = 400;
					} else {
						returned_resolution[1] = 480;
					}
					// This test runs after the one above and writes both values again, so it
					// decides the returned pair: for example model 201 ends with 640 x 360 and
					// model 132 ends with 640 x 480.
					if (cd.model_id == 201 || cd.model_id == 212
							|| cd.model_id == 213 || cd.model_id == 152
							|| cd.model_id == 113 || cd.model_id == 133
							|| cd.model_id == 136 || cd.model_id == 122
							|| cd.model_id == 202 || cd.model_id == 210
							|| cd.model_id == 211){
						button_640x360.setChecked(true);
						returned_resolution[0] = 640;
						returned_resolution[1] = 360;
					} else {
						button_640x480.setChecked(true);
						returned_resolution[0] = 640;
						returned_resolution[1] = 480;
					}
					break;
				}
				case 1024:{
					button_1024x768.setChecked(true);
					returned_resolution[0] = 1024;
					returned_resolution[1] = 768;
					break;
				}
				case 1280:{
					// The 1280 x 800 button is checked first and the test below then checks the
					// matching one; for model 210 the pair becomes 1280 x 720.
					button_1280x800.setChecked(true);
					if (cd.model_id == 201 || cd.model_id == 212
							|| cd.model_id == 213 || cd.model_id == 152
							|| cd.model_id == 133 || cd.model_id == 113
							|| cd.model_id == 136 || cd.model_id == 122
							|| cd.model_id == 202 || cd.model_id == 210
							|| cd.model_id == 211){
						button_1280x720.setChecked(true);
						returned_resolution[0] = 1280;
						returned_resolution[1] = 720;
					} else {
						button_1280x800.setChecked(true);
						returned_resolution[0] = 1280;
						returned_resolution[1] = 800;
					}
					break;
				}
				case 1920:{
					button_1920x1080.setChecked(true);
					returned_resolution[0] = 1920;
					returned_resolution[1] = 1080;
					break;
				}

				default:
					break;
				}
				// Shows the 1920 x 1080 row for any camera whose stream type is not MOBILE;
				// setResolutionItemVisibility may change this again afterwards.
				if(CameraUtils.getStreamType(cd.model_id) !=  CameraUtils.streamType.MOBILE){
					relative_1920x1080.setVisibility(View.VISIBLE);
				}
				
				not3gppSettings = true;
			}
            // Mobile-settings mode, where the stored width is read from MobileSettingsData
            // instead.
            if (vsd == null && msd != null) {
            	
            	switch (msd.resolutionX) {
				case 176:{
					button_176x120.setChecked(true);
					returned_resolution[0] = 176;
					returned_resolution[1] = 120;
					break;
				}
				case 160:{
					// For models 23 to 26 a stored width of 160 is shown and returned as 320 x
					// 240; other models keep 160 x 120.
					if (cd.model_id == 26 || cd.model_id == 26
							|| cd.model_id == 25 || cd.model_id == 24
							|| cd.model_id == 23){
						button_320x240.setChecked(true);
						returned_resolution[0] = 320;
						returned_resolution[1] = 240;
					} else {
						button_160x120.setChecked(true);
						returned_resolution[0] = 160;
						returned_resolution[1] = 120;
					}
					break;
				}
				case 640:{
					if (cd.model_id == 201 || cd.model_id == 212
							|| cd.model_id == 213 || cd.model_id == 152
							|| cd.model_id == 133 || cd.model_id == 113
							|| cd.model_id == 136 || cd.model_id == 122
							|| cd.model_id == 202 || cd.model_id == 210
							|| cd.model_id == 211){
						button_640x360.setChecked(true);
						returned_resolution[0] = 640;
						returned_resolution[1] = 360;
					} else {
						button_640x480.setChecked(true);
						returned_resolution[0] = 640;
						returned_resolution[1] = 480;
					}
					break;
				}
				// For the models with relabelled sizes, a stored width of 480 returns 480 x 360,
				// matching the "480 x 360" text set above; others return 480 x 320.
				case 480:{
					button_480x320.setChecked(true);
					returned_resolution[0] = 480;
					if (hasRelabelledSizes()){
						returned_resolution[1] = 360;
					} else {
						returned_resolution[1] = 320;
					}
					break;
				}
				case 320: {
					button_320x240.setChecked(true);
					returned_resolution[0] = 320;
					returned_resolution[1] = 240;
					break;
				}
				case 352:{
					button_352x240.setChecked(true);
					returned_resolution[0] = 352;
					returned_resolution[1] = 240;
					break;
				}
				case 1024:{
					button_1024x768.setChecked(true);
					returned_resolution[0] = 1024;
					returned_resolution[1] = 768;
					break;
				}
				case 1280:{
					if (cd.model_id == 201 || cd.model_id == 212
							|| cd.model_id == 213 || cd.model_id == 152
							|| cd.model_id == 113 || cd.model_id == 133
							|| cd.model_id == 136 || cd.model_id == 122
							|| cd.model_id == 202 || cd.model_id == 210
							|| cd.model_id == 211){
						button_1280x720.setChecked(true);
						returned_resolution[0] = 1280;
						returned_resolution[1] = 720;
					} else {
						button_1280x800.setChecked(true);
						returned_resolution[0] = 1280;
						returned_resolution[1] = 800;
					}
					break;
				}

				default:
					break;
				}
            	not3gppSettings = false;
            }   
            
            // Runs after the initial selection, so a preselected button can end up in a hidden
            // row.
            setResolutionItemVisibility(not3gppSettings);
            
            // Every button and every row shares this activity as listener, and onClick gives a
            // button and its row the same case.
            button_176x120.setOnClickListener(this);
    		button_352x240.setOnClickListener(this);
    		button_720x480.setOnClickListener(this);
    		button_160x120.setOnClickListener(this);
    		button_320x240.setOnClickListener(this);
    		button_640x480.setOnClickListener(this);
    		button_480x320.setOnClickListener(this);
    		button_1024x768.setOnClickListener(this);
    		button_1280x800.setOnClickListener(this);
    		button_1280x720.setOnClickListener(this);
    		button_640x360.setOnClickListener(this);
    		button_1920x1080.setOnClickListener(this);
    		
    		relative_176x120.setOnClickListener(this);
    		relative_352x240.setOnClickListener(this);
    		relative_720x480.setOnClickListener(this);
    		relative_160x120.setOnClickListener(this);
    		relative_320x240.setOnClickListener(this);
    		relative_640x480.setOnClickListener(this);
    		relative_480x320.setOnClickListener(this);
    		relative_1024x768.setOnClickListener(this);
    		relative_1280x800.setOnClickListener(this);
    		relative_1280x720.setOnClickListener(this);
    		relative_640x360.setOnClickListener(this);
    		relative_1920x1080.setOnClickListener(this);
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Sets row visibility in three stages: a branch for mobile settings or for video settings,
	 * then a last test on model_id that overrides both. The views View01 to View10 are shown and
	 * hidden alongside the rows, each with its group of sizes.
	 */
	private void setResolutionItemVisibility(boolean not3gpp) {
		View v01 = findViewById(R.id.View01);
		View v02 = findViewById(R.id.View02);
		View v03 = findViewById(R.id.View03);
		View v04 = findViewById(R.id.View04);
		View v05 = findViewById(R.id.View05);
		View v06 = findViewById(R.id.View06);
		View v07 = findViewById(R.id.View07);
		View v08 = findViewById(R.id.View08);
		View v09 = findViewById(R.id.View09);
		View v10 = findViewById(R.id.View10);
		View v11 = findViewById(R.id.View11);
		
		
		// Mobile-settings branch; it reads msd and cd.model_id.
		if (!not3gpp) {
			// Models 101 and 102 are tested before the model_id > 100 branch, which they would
			// otherwise also match.
			if (cd.model_id == 102 || cd.model_id == 101) {
				
				// The 480 x 320 row and View02 are made visible only when specialFeature is 1;
				// otherwise they keep the visibility set in the layout.
				if (msd.specialFeature == 1) {
					v02.setVisibility(View.VISIBLE);
					relative_480x320.setVisibility(View.VISIBLE);
				}				
				v04.setVisibility(View.GONE);
				v05.setVisibility(View.GONE);
				v06.setVisibility(View.GONE);
				v07.setVisibility(View.GONE);
				v08.setVisibility(View.GONE);
				
				relative_1024x768.setVisibility(View.GONE);
				relative_1280x800.setVisibility(View.GONE);
				
				relative_176x120.setVisibility(View.GONE);
				relative_352x240.setVisibility(View.GONE);
				relative_720x480.setVisibility(View.GONE);
				
			} else if (cd.model_id == 26 || cd.model_id == 26
					|| cd.model_id == 25 || cd.model_id == 24 || cd.model_id == 23) {
				v01.setVisibility(View.GONE);
				v03.setVisibility(View.GONE);
				v04.setVisibility(View.GONE);
				v05.setVisibility(View.GONE);
				v06.setVisibility(View.GONE);
				v07.setVisibility(View.GONE);
				v08.setVisibility(View.GONE);
				relative_160x120.setVisibility(View.GONE);
				relative_480x320.setVisibility(View.GONE);	
				relative_1024x768.setVisibility(View.GONE);
				relative_1280x800.setVisibility(View.GONE);	
				relative_176x120.setVisibility(View.GONE);
				relative_352x240.setVisibility(View.GONE);
				relative_720x480.setVisibility(View.GONE);
				
			} else if (cd.model_id > 100) {		
				v01.setVisibility(View.GONE);
				v06.setVisibility(View.GONE);
				v07.setVisibility(View.GONE);
				relative_160x120.setVisibility(View.GONE);

				// The 1280 x 800 row stays only when the camera reports support_1280_800 equal to
				// 1.
				if (1 != cd.support_1280_800) {
					v08.setVisibility(View.GONE);
					relative_1280x800.setVisibility(View.GONE);
				}
				
				relative_176x120.setVisibility(View.GONE);
				relative_352x240.setVisibility(View.GONE);
				relative_720x480.setVisibility(View.GONE);
				
			} else if (cd.model_id == 7
					|| cd.model_id == 10 || cd.model_id == 11 || cd.model_id == 12) {
				v01.setVisibility(View.GONE);
				v02.setVisibility(View.GONE);
				v03.setVisibility(View.GONE);
				v04.setVisibility(View.GONE);
				v05.setVisibility(View.GONE);
				v08.setVisibility(View.GONE);
				
				relative_720x480.setVisibility(View.GONE);
				relative_160x120.setVisibility(View.GONE);
				relative_320x240.setVisibility(View.GONE);
				relative_640x480.setVisibility(View.GONE);
				relative_480x320.setVisibility(View.GONE);
				relative_1024x768.setVisibility(View.GONE);
				relative_1280x800.setVisibility(View.GONE);
			} else {
				v02.setVisibility(View.GONE);
				v03.setVisibility(View.GONE);
				v04.setVisibility(View.GONE);
				v05.setVisibility(View.GONE);
				v06.setVisibility(View.GONE);
				v07.setVisibility(View.GONE);
				v08.setVisibility(View.GONE);
				
				relative_480x320.setVisibility(View.GONE);
				relative_640x480.setVisibility(View.GONE);
				relative_1024x768.setVisibility(View.GONE);
				relative_1280x800.setVisibility(View.GONE);	
				
				relative_176x120.setVisibility(View.GONE);
				relative_352x240.setVisibility(View.GONE);
				relative_720x480.setVisibility(View.GONE);
			}
			// Logs msd.specialFeature as an int for every model in the mobile branch.
			Log.i("aaaaaa", "sf = " + (int) msd.specialFeature);
		} else {
			// Video-settings branch; it starts from the 640 x 480 row shown and the 480 x 320 row
			// hidden, then tests vsd.modelId, while the stream type test below uses cd.model_id.
			v02.setVisibility(View.GONE);
			relative_480x320.setVisibility(View.GONE);
			
			v03.setVisibility(View.VISIBLE);
			relative_640x480.setVisibility(View.VISIBLE);
						
			// Models 7, 10, 11 and 12 keep only the 176, 352 and 720 wide rows from the earlier
			// sizes, while other models lose those three instead.
			if (vsd.modelId == 7
					|| vsd.modelId == 10 || vsd.modelId == 11 || vsd.modelId == 12) {
				v01.setVisibility(View.GONE);
				v02.setVisibility(View.GONE);
				v03.setVisibility(View.GONE);
				v04.setVisibility(View.GONE);
				v05.setVisibility(View.GONE);
				relative_160x120.setVisibility(View.GONE);
				relative_320x240.setVisibility(View.GONE);	
				relative_640x480.setVisibility(View.GONE);
				relative_480x320.setVisibility(View.GONE);	
				relative_1024x768.setVisibility(View.GONE);
				relative_1280x800.setVisibility(View.GONE);	
			} else {
				v06.setVisibility(View.GONE);
				v07.setVisibility(View.GONE);
				v08.setVisibility(View.GONE);
				relative_176x120.setVisibility(View.GONE);
				relative_352x240.setVisibility(View.GONE);	
				relative_720x480.setVisibility(View.GONE);
			}
			
			// Runs after the test above, so for models above 100 it shows 1024 x 768 and 1280 x
			// 800 again even if earlier steps hid them.
			if (vsd.modelId > 100) {
				v04.setVisibility(View.VISIBLE);
				v05.setVisibility(View.VISIBLE);
				relative_1024x768.setVisibility(View.VISIBLE);
				relative_1280x800.setVisibility(View.VISIBLE);
			} else {
				v04.setVisibility(View.GONE);
				v05.setVisibility(View.GONE);
				relative_1024x768.setVisibility(View.GONE);
				relative_1280x800.setVisibility(View.GONE);
			}

			// For any stream type other than MOBILE the earlier choices are replaced: every row is
			// hidden, then only 1920 x 1080, 1280 x 720 and 640 x 360 are shown, with View09 and
			// View10.
			if(CameraUtils.getStreamType(cd.model_id) !=  CameraUtils.streamType.MOBILE){
				relative_176x120.setVisibility(View.GONE);
				relative_352x240.setVisibility(View.GONE);	
				relative_720x480.setVisibility(View.GONE);
				
				relative_160x120.setVisibility(View.GONE);
				relative_320x240.setVisibility(View.GONE);
				relative_640x480.setVisibility(View.GONE);
				relative_480x320.setVisibility(View.GONE);
				relative_1024x768.setVisibility(View.GONE);
				relative_1280x800.setVisibility(View.GONE);
				relative_1280x720.setVisibility(View.GONE);
				relative_640x360.setVisibility(View.GONE);
				relative_1920x1080.setVisibility(View.GONE);
				
				v01.setVisibility(View.GONE);
				v02.setVisibility(View.GONE);
				v03.setVisibility(View.GONE);
				v04.setVisibility(View.GONE);
				v05.setVisibility(View.GONE);
				v06.setVisibility(View.GONE);
				v07.setVisibility(View.GONE);
				v08.setVisibility(View.GONE);
				v09.setVisibility(View.VISIBLE);
				v10.setVisibility(View.VISIBLE);
				

				relative_1920x1080.setVisibility(View.VISIBLE);
				relative_1280x720.setVisibility(View.VISIBLE);
				relative_640x360.setVisibility(View.VISIBLE);
			}				
		}
		// Runs last for both branches and overrides them. This list also holds 209 and 214, which
		// the selection lists in onCreate do not. For example, a model outside the list whose
		// stream type is not MOBILE ends with 1920 x 1080 as the only row this method leaves
		// visible.
		if (cd.model_id != 201
				&& cd.model_id != 152
				&& cd.model_id != 113
				&& cd.model_id != 133
				&& cd.model_id != 136
				&& cd.model_id != 122
				&& cd.model_id != 202 && cd.model_id != 213
				&& cd.model_id != 209 && cd.model_id != 214
				&& cd.model_id != 212
				&& cd.model_id != 210 && cd.model_id != 211) {
			relative_1280x720.setVisibility(View.GONE);
			relative_640x360.setVisibility(View.GONE);
			v09.setVisibility(View.GONE);
			v10.setVisibility(View.GONE);
		} else {
			// For the listed models all 4:3 and older sizes and View01 to View08 are hidden,
			// leaving 1280 x 720, 640 x 360 and whatever state the 1920 x 1080 row already had.
			relative_176x120.setVisibility(View.GONE);
			relative_352x240.setVisibility(View.GONE);	
			relative_720x480.setVisibility(View.GONE);
			
			relative_160x120.setVisibility(View.GONE);
			relative_320x240.setVisibility(View.GONE);
			relative_640x480.setVisibility(View.GONE);
			relative_480x320.setVisibility(View.GONE);
			relative_1024x768.setVisibility(View.GONE);
			relative_1280x800.setVisibility(View.GONE);
			
			v01.setVisibility(View.GONE);
			v02.setVisibility(View.GONE);
			v03.setVisibility(View.GONE);
			v04.setVisibility(View.GONE);
			v05.setVisibility(View.GONE);
			v06.setVisibility(View.GONE);
			v07.setVisibility(View.GONE);
			v08.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// A button and its row share each case. An id with no case, such as the cancel button's
		// own listener, changes nothing.
		switch (v.getId()) {
		case R.id.RadioButton176x120:
		case R.id.RelativeLayout_176x120:{
			// Each case checks its own button and unchecks the other eleven, so one checked button
			// always matches the pair written below.
			button_176x120.setChecked(true);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 176;
			returned_resolution[1] = 120;
			break;
		}
		case R.id.RadioButton_352_240:
		case R.id.RelativeLayout_352x240: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(true);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 352;
			returned_resolution[1] = 240;
			break;
		}
		case R.id.RadioButton_720x480:
		case R.id.RelativeLayout_720x480: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(true);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 720;
			returned_resolution[1] = 480;
			break;
		}
		case R.id.RadioButton_160x120:
		case R.id.RelativeLayout_160x120: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(true);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 160;
			returned_resolution[1] = 120;
			break;
		}
		case R.id.RadioButton_320x240:
		case R.id.RelativeLayout_320x240: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(true);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 320;
			returned_resolution[1] = 240;
			break;
		}
		case R.id.RadioButton_1920x1080:
		case R.id.RelativeLayout_1920x1080: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(true);
			
			returned_resolution[0] = 1920;
			returned_resolution[1] = 1080;
			break;
		}
		case R.id.RadioButton_1280x720:
		case R.id.RelativeLayout_1280x720: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(true);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 1280;
			returned_resolution[1] = 720;
			break;
		}		
		case R.id.RadioButton_640x360:
		case R.id.RelativeLayout_640x360: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(true);
			button_1920x1080.setChecked(false);
			
			// Doorbell models show this button as "360 x 640", but the pair returned is still
			// width 640, height 360.
			returned_resolution[0] = 640;
			returned_resolution[1] = 360;
			break;
		}
		case R.id.RadioButton_480x320:
		case R.id.RelativeLayout_480x320: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(true);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 480;
			// Uses the same model test as the label change in onCreate, so the height returned
			// matches the "480 x 360" text for those models.
			if (hasRelabelledSizes()){
				returned_resolution[1] = 360;
			} else {
				returned_resolution[1] = 320;
			}
			break;
		}
		case R.id.RadioButton_640x480:
		case R.id.RelativeLayout_640x480:
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(true);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 640;
			// Returns 640 x 400 for the models whose button reads "640 x 400", even though the
			// button id names 640 x 480. The list also holds 133, 136, 152 and 113, which the
			// initial selection above treats as 640 x 360 models.
			if (hasRelabelledSizes()){
				returned_resolution[1] = 400;
			} else {
				returned_resolution[1] = 480;
			}

			break;
		case R.id.RadioButton_1024x768:
		case R.id.RelativeLayout_1024x768: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(true);
			button_1280x800.setChecked(false);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 1024;
			returned_resolution[1] = 768;
			break;
		}
		case R.id.RadioButton_1280x800:
		case R.id.RelativeLayout_1280x800: {
			button_176x120.setChecked(false);
			button_352x240.setChecked(false);
			button_720x480.setChecked(false);
			button_160x120.setChecked(false);
			button_320x240.setChecked(false);
			button_480x320.setChecked(false);
			button_640x480.setChecked(false);
			button_1024x768.setChecked(false);
			button_1280x800.setChecked(true);
			button_1280x720.setChecked(false);
			button_640x360.setChecked(false);
			button_1920x1080.setChecked(false);
			
			returned_resolution[0] = 1280;
			returned_resolution[1] = 800;
			break;
		}
		
		}
		
	}

	/** The models whose 480 and 640 buttons read "480 x 360" and "640 x 400". */
	private boolean hasRelabelledSizes() {
		// The same test drives the label changes in onCreate, the 480 case of the mobile branch
		// and the 480 and 640 cases of onClick, so a model added here changes all of them
		// together.
		return cd.model_id == 132 || cd.model_id == 131
				|| cd.model_id == 133 || cd.model_id == 135
				|| cd.model_id == 136 || cd.model_id == 151
				|| cd.model_id == 152 || cd.model_id == 113
				|| cd.model_id == 142 || cd.model_id == 141
				|| cd.model_id == 111 || cd.model_id == 112
				|| cd.model_id == 121 || cd.model_id == 110;
	}
}
