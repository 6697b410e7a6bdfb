/*
 * Lets the user choose where the camera is placed (outdoor, indoor, or indoor with sunlight) and,
 * for the indoor choices, a light frequency, then returns both as a two-element int array.
 * onCreateView seeds the array and the check marks from the VideoSettingsData in the arguments and
 * shows the frequency rows only for the indoor modes. onClick keeps one mode and one frequency
 * checked, toggles the frequency rows through setLightFrequencyVisibility, and rebuilds both array
 * slots from the button states. backEvent, reached from the cancel button or a back press, puts
 * the array under "Place" and finishes.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.utility.ZwaveShareData;

public class SetPlaceFragment extends SVFragment implements View.OnClickListener {
	/**
	 * Slot 0 holds the mode (0 outdoor, 1 indoor, 2 indoor sunlight) and slot 1 the frequency (0
	 * for the 60 Hz button, 1 for 50 Hz). It is {0, 0} until onCreateView copies the stored values
	 * into it.
	 */
	int returned_place[] = new int[2];
	Bundle bundle;
	RadioButton button_outdoor, button_indoor, button_indoorSunlight, button_60hz, button_50hz;
	RelativeLayout relative_outdoor, relative_indoor, relative_indoorSunlight, relative_60hz, relative_50hz;                                      
	VideoSettingsData vsd;
	View view_indoorSunlight, view_60hz;
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	public static SetPlaceFragment newInstance(Bundle saveInstance) {
		SetPlaceFragment fragment = new SetPlaceFragment();
		fragment.setArguments(saveInstance);
		return fragment;
	}
	
	@Override
	public void onBackPressed() {
		backEvent();
		super.onBackPressed();
	}	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(R.layout.set_place, container, false);
		setSVFragmentView(view);

		//typeface
		ViewGroup vGroup=view.findViewById(R.id.relayout);
		setupCustomTextFont(vGroup);
		
		bundle = getArguments();
		
		button_outdoor = findViewById(R.id.RadioButton_outdoor);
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
		
		
		Button button = findViewById(R.id.cancel_videoSettings);
		button.setSelected(true);
		// The cancel button returns the array as it stands, the same as a back press.
		button.setOnClickListener(v -> backEvent());
		
		if (bundle != null) {
			vsd = (VideoSettingsData)bundle.getSerializable("VideoSettingsData");
			if (vsd != null) {
				// Both values are copied as stored, so a stored frequency such as 2 is returned
				// unchanged unless a click rewrites slot 1 as 0 or 1, while the buttons treat
				// every nonzero value as 50 Hz.
				returned_place[0] = vsd.indoorMode;
				returned_place[1] = vsd.lightFrequency;
				
				// An indoorMode outside 0 to 2 checks no mode button and no frequency button, and
				// leaves the rows' visibility as the layout set it.
				switch (vsd.indoorMode) {
				// In outdoor mode the frequency buttons are still checked from the stored value, so a
				// later switch to an indoor mode keeps that frequency.
				case 0: 
					button_outdoor.setChecked(true); 
					button_60hz.setChecked(vsd.lightFrequency == 0);
					button_50hz.setChecked(vsd.lightFrequency != 0);
					// Outdoor hides the frequency rows, while the two indoor modes show them.
					setLightFrequencyVisibility(false);
					break;
				case 1: 
					button_indoor.setChecked(true); 
					if (vsd.lightFrequency == 0) {
						button_60hz.setChecked(true);
						button_50hz.setChecked(false);
					} else {
						button_60hz.setChecked(false);
						button_50hz.setChecked(true);
					}
					setLightFrequencyVisibility(true);
					break;
				case 2: 				
					button_indoorSunlight.setChecked(true); 
					if (vsd.lightFrequency == 0) {
						button_60hz.setChecked(true);
						button_50hz.setChecked(false);
					} else {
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
		
		return view;
	}
	
	/**
	 * Sends the array as the "Place" extra with RESULT_OK and then finishes.
	 */
	private void backEvent() {
		Bundle bundle = new Bundle();
		bundle.putIntArray("Place", returned_place); 
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(Activity.RESULT_OK, mIntent);
		finish();					
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RadioButton_outdoor:
		case R.id.RelativeLayout_outdoor:
			button_outdoor.setChecked(true);
			button_indoor.setChecked(false);
			button_indoorSunlight.setChecked(false);
			setLightFrequencyVisibility(false);
			returned_place[0] = 0;
			// The frequency is read from the 60 Hz check mark even while its row is hidden; for
			// example, a stored indoor mode at 50 Hz followed by a tap on outdoor yields {0, 1}.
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
			// The mode slot is rebuilt from the check marks, and if no mode button is checked the
			// final else reports 2.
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
		}		
		
	
	}
	
	/**
	 * Hiding uses GONE, so the hidden rows take no layout space; showing makes
	 * View_indoorSunlight, both frequency rows and View_60hz visible together. Check states are
	 * left untouched either way.
	 */
	private void setLightFrequencyVisibility(boolean isVisible) {
		if (!isVisible) {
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
