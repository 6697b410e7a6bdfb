/*
 * Lets the user choose one of four video preference options, indexed 0 to 3 in the order video
 * motion, image quality, better quality, best quality. onCreate checks the button matching the
 * incoming VideoSettingsData.preference and makes this activity the click listener for each button
 * and its row. onClick keeps one option checked and records its index in
 * returned_preference_index, which the OK button returns under "PreferenceIndex" with RESULT_OK.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.utility.ZwaveShareData;

public class SetPreference extends Activity implements OnClickListener{

	Bundle bundle;
	VideoSettingsData vsd;
	
	RadioButton	button_VideoMotion, button_ImageQuality, button_Betterquality, button_Bestquality;
	RelativeLayout	relative_VideoMotion, relative_ImageQuality, relative_Betterquality, relative_Bestquality;
	
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	/**
	 * Stays -1 until a button or row is tapped; it is not seeded from vsd.preference, so
	 * confirming without a tap returns -1 even though a button shows as checked.
	 */
	int returned_preference_index = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_preference);
       
        Typeface mCustomTypeFace = Typeface.createFromAsset(
                SetPreference.this.getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup viewGroup = findViewById(R.id.relayout);
        shareData.setFont(viewGroup,
                AppUtils.getTypefaceByCustom(this.getAssets()));
        // Replaces the process-wide default uncaught-exception handler with one bound to this
        // activity unless SplashScreen's flag is set.
        if(!SplashScreen.disable_chash_handle)
        	Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SetPreference.this));
        // Null when started without extras; seeding and listener setup below are then skipped.
        bundle = getIntent().getExtras();
        
        button_VideoMotion = findViewById(R.id.RadioButton_VideoMotion);
        button_VideoMotion.setSelected(true);
        button_ImageQuality = findViewById(R.id.RadioButton_ImageQuality);
        button_ImageQuality.setSelected(true);
        button_Betterquality = findViewById(R.id.RadioButton_BetterQuility);
        button_Betterquality.setSelected(true);
        button_Bestquality = findViewById(R.id.RadioButton_BestQuality);
        button_Bestquality.setSelected(true);
        
        relative_VideoMotion = findViewById(R.id.RelativeLayout_VideoMotion);
        relative_ImageQuality = findViewById(R.id.RelativeLayout_ImageQuality);
        relative_Betterquality = findViewById(R.id.RelativeLayout_BetteryQuality);
        relative_Bestquality = findViewById(R.id.RelativeLayout_BestQuality);
        // Always finishes with RESULT_OK, returning the index chosen by the last tap, or -1.
        Button videoSetting_ok_button = this
				.findViewById(R.id.cancel_videoSettings);
        videoSetting_ok_button.setSelected(true);
        videoSetting_ok_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("PreferenceIndex", returned_preference_index);
	    
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				SetPreference.this.finish();
			}
		});
        
        // Listeners are attached only inside this block, so without extras or a VideoSettingsData
        // taps do nothing and OK returns -1.
        if(bundle != null)
        {
	        vsd = (VideoSettingsData) bundle.getSerializable("VideoSettingsData");
	        
	        if(vsd != null)
	        {
		        // Only the matching button is checked here and the rest keep their layout state; a
		        // preference outside 0 to 3 checks none.
		        switch (vsd.preference) {
		        	case 0:
		        		button_VideoMotion.setChecked(true);
					break;
		        	case 1:
		        		button_ImageQuality.setChecked(true);
					break;
		        	case 2:
		        		button_Betterquality.setChecked(true);
					break;
		        	case 3:
		        		button_Bestquality.setChecked(true);
		        	break;
		        	
		        }
		        button_VideoMotion.setOnClickListener(this);
		        button_ImageQuality.setOnClickListener(this);
		        button_Betterquality.setOnClickListener(this);
		        button_Bestquality.setOnClickListener(this);
		        relative_VideoMotion.setOnClickListener(this);
		        relative_ImageQuality.setOnClickListener(this);
		        relative_Betterquality.setOnClickListener(this);
		        relative_Bestquality.setOnClickListener(this);
	        }
	        
        }

    }
    
    /**
     * Only defers to the superclass; nothing needs releasing.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * A radio button and its row share a case. Each case sets all four buttons explicitly, so
	 * exactly one ends checked and the stored index matches it; for example, tapping the
	 * best-quality row yields 3.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		
		case R.id.RadioButton_VideoMotion:
		case R.id.RelativeLayout_VideoMotion:
			button_VideoMotion.setChecked(true);
			button_ImageQuality.setChecked(false);
			button_Betterquality.setChecked(false);
			button_Bestquality.setChecked(false);
			
			returned_preference_index = 0;
			break;

		case R.id.RadioButton_ImageQuality:
		case R.id.RelativeLayout_ImageQuality:
			button_VideoMotion.setChecked(false);
			button_ImageQuality.setChecked(true);
			button_Betterquality.setChecked(false);
			button_Bestquality.setChecked(false);
			
			returned_preference_index = 1;
			break;

		case R.id.RadioButton_BetterQuility:
		case R.id.RelativeLayout_BetteryQuality:
			button_VideoMotion.setChecked(false);
			button_ImageQuality.setChecked(false);
			button_Betterquality.setChecked(true);
			button_Bestquality.setChecked(false);
			
			returned_preference_index = 2;
			break;
			
		case R.id.RadioButton_BestQuality:
		case R.id.RelativeLayout_BestQuality:
			button_VideoMotion.setChecked(false);
			button_ImageQuality.setChecked(false);
			button_Betterquality.setChecked(false);
			button_Bestquality.setChecked(true);
			
			returned_preference_index = 3;
			break;

		}
	}

}
