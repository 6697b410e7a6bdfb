/*
 * Lets the user pick where the camera sits (outdoor, indoor, or indoor with sunlight) and, for the
 * indoor choices, a light frequency of 60Hz or 50Hz. onCreate reads a VideoSettingsData from the
 * launching intent, seeds the shared returned_place array and the checked buttons from it, then
 * makes this activity the click listener for every radio button and its row. onClick keeps each
 * group's buttons mutually exclusive and rewrites returned_place, and the OK button sends that
 * array back under "Place" with RESULT_OK. setLightFrequencyVisibility hides the frequency rows
 * whenever outdoor is chosen.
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

public class SetPlace extends Activity implements OnClickListener{

	Bundle bundle;
	VideoSettingsData vsd;
	
	RadioButton	button_outdoor, button_indoor, button_indoorSunlight, button_60hz, button_50hz;
	RelativeLayout	relative_outdoor, relative_indoor, relative_indoorSunlight, relative_60hz, relative_50hz;
	View view_indoorSunlight, view_60hz;
	
	// [0] = indoor mode (0 outdoor, 1 indoor, 2 indoor with sunlight), [1] = light frequency (0 = 60Hz, 1 = 50Hz)
	int []returned_place = new int [2];
	
	ZwaveShareData shareData = ZwaveShareData.instance();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_place);
        Typeface mCustomTypeFace = Typeface.createFromAsset(
                SetPlace.this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup viewGroup = findViewById(R.id.relayout);
        shareData.setFont(viewGroup,
                AppUtils.getTypefaceByCustom(this.getAssets()));
        // Replaces the process-wide default uncaught-exception handler with one bound to this
        // activity unless SplashScreen's flag is set; SetPreference does the same, so the handler
        // installed last is tied to the screen created last.
        if(!SplashScreen.disable_chash_handle)
        	Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SetPlace.this));
        // Null when the activity is started without extras; the block further down then skips all
        // seeding and listener setup.
        bundle = getIntent().getExtras();
        
        button_outdoor = findViewById(R.id.RadioButton_outdoor);
        // setSelected sets the view's selected state, which is separate from checked and does not
        // choose an option.
        button_outdoor.setSelected(true);
        button_indoor = findViewById(R.id.RadioButton_indoor);
        button_indoor.setSelected(true);
        button_indoorSunlight = findViewById(R.id.RadioButton_indoorSunlight);
        button_indoorSunlight.setSelected(true);
        button_60hz = findViewById(R.id.RadioButton_60hz);
        button_60hz.setSelected(true);
        button_50hz = findViewById(R.id.RadioButton_50hz);
        button_50hz.setSelected(true);
        
        relative_outdoor = findViewById(R.id.RelativeLayout_outdoor);
        relative_indoor = findViewById(R.id.RelativeLayout_indoor);
        relative_indoorSunlight = findViewById(R.id.RelativeLayout_indoorSunlight);
        relative_60hz = findViewById(R.id.RelativeLayout_60hz);
        relative_50hz = findViewById(R.id.RelativeLayout_50hz);
        view_indoorSunlight = findViewById(R.id.View_indoorSunlight);
        view_60hz = findViewById(R.id.View_60hz);
        
        // Confirms the screen: it always returns RESULT_OK with the current returned_place,
        // whether or not anything was tapped.
        Button videoSetting_ok_button = this
				.findViewById(R.id.cancel_videoSettings);
        videoSetting_ok_button.setSelected(true);
        videoSetting_ok_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Holds whatever the last onClick wrote, or the values seeded from
				// VideoSettingsData if nothing was tapped.
				bundle.putIntArray("Place", returned_place);

				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				SetPlace.this.finish();
			}
		});
        
        // Listeners are attached only inside this block, so without extras or without a
        // VideoSettingsData the buttons and rows ignore taps and OK returns {0, 0}.
        if(bundle != null)
        {
	        vsd = (VideoSettingsData) bundle.getSerializable("VideoSettingsData");
	       
	        if(vsd != null)
	        {

	        	// Copied before the switch so confirming without a tap returns the incoming
	        	// settings; an indoorMode outside 0 to 2 is copied as is while no mode button gets
	        	// checked.
	        	returned_place[0] = vsd.indoorMode;
	        	returned_place[1] = vsd.lightFrequency;
	        	
	        // Outdoor hides the frequency rows but still checks the matching frequency button, so
	        // switching to an indoor mode later shows the stored frequency. Any lightFrequency
	        // other than 0 is treated as 50Hz.
	        switch (vsd.indoorMode) {
	        	case 0:
	        		button_outdoor.setChecked(true);
	        		button_60hz.setChecked(vsd.lightFrequency == 0);
	        		button_50hz.setChecked(vsd.lightFrequency != 0);
	        		setLightFrequencyVisibility(false);

				break;
	        	case 1:
	        		button_indoor.setChecked(true);
	        		if(vsd.lightFrequency == 0){
		        		button_60hz.setChecked(true);
		        		button_50hz.setChecked(false);
	        		}else{
		        		button_60hz.setChecked(false);
		        		button_50hz.setChecked(true);
	        		}
	        		setLightFrequencyVisibility(true);
				break;
	        	case 2:
	        		button_indoorSunlight.setChecked(true);
	        		if(vsd.lightFrequency == 0){
		        		button_60hz.setChecked(true);
		        		button_50hz.setChecked(false);
	        		}else{
		        		button_60hz.setChecked(false);
		        		button_50hz.setChecked(true);
	        		}
	        		setLightFrequencyVisibility(true);
	        	break;
	        	
	        }
	        button_outdoor.setOnClickListener(this);
	        button_indoor.setOnClickListener(this);
	        button_indoorSunlight.setOnClickListener(this);
	        button_60hz.setOnClickListener(this);
	        button_50hz.setOnClickListener(this);
	        relative_outdoor.setOnClickListener(this);
	        relative_indoor.setOnClickListener(this);
	        relative_indoorSunlight.setOnClickListener(this);
	        relative_60hz.setOnClickListener(this);
	        relative_50hz.setOnClickListener(this);
	        }
	        
        }

    }
    
    /**
     * Only defers to the superclass; the activity holds nothing that needs releasing.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * A radio button and its row share a case, so a tap anywhere on the row acts the same. Each
	 * case sets every button in its group explicitly and recomputes both returned_place entries
	 * from the checked states.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		
		case R.id.RadioButton_outdoor:
		case R.id.RelativeLayout_outdoor:
			button_outdoor.setChecked(true);
			button_indoor.setChecked(false);
			button_indoorSunlight.setChecked(false);

			// Frequency is still read from the hidden buttons, so the earlier choice stays in the
			// result; for example, with 50Hz checked, tapping outdoor gives {0, 1}.
			returned_place[0] = 0;
			setLightFrequencyVisibility(false);
			
			if (button_60hz.isChecked())
				returned_place[1] = 0;
			else
				returned_place[1] = 1;
			
			break;

		case R.id.RadioButton_indoor:
		case R.id.RelativeLayout_indoor:
			button_outdoor.setChecked(false);
			button_indoor.setChecked(true);
			button_indoorSunlight.setChecked(false);

			setLightFrequencyVisibility(true);
			
			returned_place[0] = 1;
			if (button_60hz.isChecked())
				returned_place[1] = 0;
			else
				returned_place[1] = 1;
			
			break;

		case R.id.RadioButton_indoorSunlight:
		case R.id.RelativeLayout_indoorSunlight:
			button_outdoor.setChecked(false);
			button_indoor.setChecked(false);
			button_indoorSunlight.setChecked(true);
			
			setLightFrequencyVisibility(true);
			
			returned_place[0] = 2;
			if (button_60hz.isChecked())
				returned_place[1] = 0;
			else
				returned_place[1] = 1;
			
			break;
			
		case R.id.RadioButton_60hz:
		case R.id.RelativeLayout_60hz:
			button_60hz.setChecked(true);
			button_50hz.setChecked(false);
			returned_place[1] = 0;
			
			// Mode is derived from the checked buttons; if none is checked, as after seeding an
			// indoorMode outside 0 to 2, it falls through to 2.
			if (button_outdoor.isChecked())
				returned_place[0] = 0;
			else if (button_indoor.isChecked())
				returned_place[0] = 1;
			else
				returned_place[0] = 2;

			break;

		case R.id.RadioButton_50hz:
		case R.id.RelativeLayout_50hz:
			button_60hz.setChecked(false);
			button_50hz.setChecked(true);
			returned_place[1] = 1;
			
			if (button_outdoor.isChecked())
				returned_place[0] = 0;
			else if (button_indoor.isChecked())
				returned_place[0] = 1;
			else
				returned_place[0] = 2;
			
			break;

		}
	}

	/**
	 * Shows or hides both frequency rows together with view_indoorSunlight and view_60hz; GONE
	 * removes them from layout, so they take no space while outdoor is chosen.
	 */
	private void setLightFrequencyVisibility(boolean visible)
	{
		if (!visible)
		{
			view_indoorSunlight.setVisibility(View.GONE);
			relative_60hz.setVisibility(View.GONE);
			view_60hz.setVisibility(View.GONE);
			relative_50hz.setVisibility(View.GONE);
		} else {
			view_indoorSunlight.setVisibility(View.VISIBLE);
			relative_60hz.setVisibility(View.VISIBLE);
			view_60hz.setVisibility(View.VISIBLE);
			relative_50hz.setVisibility(View.VISIBLE);
		}
	}    
}
