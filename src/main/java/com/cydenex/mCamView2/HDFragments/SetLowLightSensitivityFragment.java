/*
 * Lets the user pick one of three low-light sensitivity levels for a video setting and hands the
 * choice back as an activity result. onCreateView inflates the layout, checks the button matching
 * the VideoSettingsData passed in the arguments, and wires the radio buttons and their rows to
 * onClick. onClick keeps one button checked and records its index. backEvent, reached from the
 * cancel button or a back press, puts that index under "LowLightSensitivity" and finishes.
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

public class SetLowLightSensitivityFragment extends SVFragment implements View.OnClickListener {
	/**
	 * Index sent back to the caller. It stays -1 until a row is clicked, because onCreateView
	 * checks the stored level but never copies it here, so leaving without a pick returns -1.
	 */
	int returned_lowLightSensitivityIndex = -1;
	Bundle bundle;
	RadioButton button_veryHigh, button_normal, button_high;
	RelativeLayout relative_veryHigh, relative_normal, relative_high;                                      
	VideoSettingsData vsd;
	ZwaveShareData shareData = ZwaveShareData.instance();

    public static SetLowLightSensitivityFragment newInstance(Bundle saveInstance) {
        SetLowLightSensitivityFragment fragment = new SetLowLightSensitivityFragment();
        fragment.setArguments(saveInstance);
        return fragment;
    }
	
	
	@Override
	public void onBackPressed() {
		// The result is set and finish is requested before the base class handles the back press.
		backEvent();
		super.onBackPressed();
	}	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(R.layout.set_lowlightsensitivity, container, false);
		setSVFragmentView(view);

		//typeface
		ViewGroup vGroup=view.findViewById(R.id.relayout);
		setupCustomTextFont(vGroup);
		
		bundle = getArguments();
		
		button_veryHigh = findViewById(R.id.RadioButton_veryHigh);
		button_veryHigh.setSelected(true);

		button_high = findViewById(R.id.RadioButton_high);
		button_high.setSelected(true);
		
		button_normal = findViewById(R.id.RadioButton_normal);
		button_normal.setSelected(true);

		relative_veryHigh = findViewById(R.id.RelativeLayout_veryHigh);
		relative_high = findViewById(R.id.RelativeLayout_high);
		relative_normal = findViewById(R.id.RelativeLayout_normal);
		
		Button button = findViewById(R.id.cancel_videoSettings);
		button.setSelected(true);
		button.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				backEvent();
			}
		});
		
		// Click listeners are attached only when a VideoSettingsData arrives, so without it
		// nothing is checked and taps on the rows do nothing.
		if (bundle != null) {
			vsd = (VideoSettingsData)bundle.getSerializable("VideoSettingsData");
			if (vsd != null) {
				// Stored values map to buttons as 0 high, 1 normal and 2 very high; any other
				// value leaves all three unchecked.
				switch (vsd.lowLightSensitivity) {
				case 0: button_high.setChecked(true); break;
				case 1: button_normal.setChecked(true); break;
				case 2: button_veryHigh.setChecked(true); break;						
				}
				
				button_veryHigh.setOnClickListener(this);
				button_high.setOnClickListener(this);
				button_normal.setOnClickListener(this);

				relative_veryHigh.setOnClickListener(this);
				relative_high.setOnClickListener(this);
				relative_normal.setOnClickListener(this);
			}
		}
		
		return view;
	}
	
	/**
	 * Builds an Intent whose only extra is the current index, reports it with RESULT_OK even when
	 * reached from the cancel button, then finishes.
	 */
	private void backEvent() {
		Bundle bundle = new Bundle();
		bundle.putInt("LowLightSensitivity", returned_lowLightSensitivityIndex); 
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(Activity.RESULT_OK, mIntent);
		finish();					
	}
	

	@Override
	public void onClick(View v) {
		// Each branch sets all three check states itself, so the last tapped button or row ends up
		// as the only one checked; for example, tapping the normal row unchecks the other two and
		// sets the index to 1.
		switch (v.getId()) {
		case R.id.RadioButton_veryHigh:
		case R.id.RelativeLayout_veryHigh:
			button_veryHigh.setChecked(true);
			button_high.setChecked(false);
			button_normal.setChecked(false);
			returned_lowLightSensitivityIndex = 2;
			break;
		case R.id.RadioButton_high:
		case R.id.RelativeLayout_high:
			button_veryHigh.setChecked(false);
			button_high.setChecked(true);
			button_normal.setChecked(false);
			returned_lowLightSensitivityIndex = 0;
			break;
		case R.id.RadioButton_normal:
		case R.id.RelativeLayout_normal:
			button_veryHigh.setChecked(false);
			button_high.setChecked(false);
			button_normal.setChecked(true);
			returned_lowLightSensitivityIndex = 1;
			break;	
			
		}
		
	
	}	

}
