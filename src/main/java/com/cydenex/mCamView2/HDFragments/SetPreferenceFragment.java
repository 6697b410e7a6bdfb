/*
 * Lets the user pick one of four video preference options, from video motion to best quality, and
 * returns the chosen index as an activity result. onCreateView checks the button matching the
 * VideoSettingsData in the arguments and, only when that data is present, routes clicks on the
 * radio buttons and their rows to onClick. onClick keeps one of the four checked and records its
 * index. backEvent, reached from the cancel button or a back press, returns that index under
 * "PreferenceIndex" and finishes.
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

public class SetPreferenceFragment extends SVFragment implements View.OnClickListener {
	/**
	 * Stays -1 until a row is clicked, since the stored preference only sets the check mark;
	 * leaving at once returns -1.
	 */
	int returned_preference_index = -1;
	Bundle bundle;
	RadioButton button_VideoMotion, button_ImageQuality, button_Betterquality, button_Bestquality;
	RelativeLayout relative_VideoMotion, relative_ImageQuality, relative_Betterquality, relative_Bestquality;                                      
	VideoSettingsData vsd;
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	public static SetPreferenceFragment newInstance(Bundle saveInstance) {
		SetPreferenceFragment fragment = new SetPreferenceFragment();
		fragment.setArguments(saveInstance);
		return fragment;
	}
	
	@Override
	public void onBackPressed() {
		backEvent();
		// backEvent sets the result and calls finish before the base class handling runs.
		super.onBackPressed();
	}	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(R.layout.set_preference, container, false);
		setSVFragmentView(view);

		//typeface
		ViewGroup vGroup=view.findViewById(R.id.relayout);
		setupCustomTextFont(vGroup);
		
		bundle = getArguments();
		
		button_VideoMotion = findViewById(R.id.RadioButton_VideoMotion);
		button_VideoMotion.setSelected(true);

		button_ImageQuality = findViewById(R.id.RadioButton_ImageQuality);
		button_ImageQuality.setSelected(true);
		
		// The radio and row IDs for the third option are spelled differently (BetterQuility and
		// BetteryQuality), and onClick must use these exact IDs.
		button_Betterquality = findViewById(R.id.RadioButton_BetterQuility);
		button_Betterquality.setSelected(true);

		button_Bestquality = findViewById(R.id.RadioButton_BestQuality);
		button_Bestquality.setSelected(true);
		
		relative_VideoMotion = findViewById(R.id.RelativeLayout_VideoMotion);
		relative_ImageQuality = findViewById(R.id.RelativeLayout_ImageQuality);
		relative_Betterquality = findViewById(R.id.RelativeLayout_BetteryQuality);
		relative_Bestquality = findViewById(R.id.RelativeLayout_BestQuality);
		
		Button button = findViewById(R.id.cancel_videoSettings);
		button.setSelected(true);
		button.setOnClickListener(v -> backEvent());
					
		
		if (bundle != null) {
			vsd = (VideoSettingsData)bundle.getSerializable("VideoSettingsData");
			if (vsd != null) {
				// Values 0 to 3 map to video motion, image quality, better quality and best
				// quality in that order; any other value leaves all four unchecked.
				switch (vsd.preference) {
				case 0: button_VideoMotion.setChecked(true); break;
				case 1: button_ImageQuality.setChecked(true); break;
				case 2: button_Betterquality.setChecked(true); break;	
				case 3: button_Bestquality.setChecked(true); break;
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
		
		return view;
	}
	
	/**
	 * The index is the only extra, and it goes out with RESULT_OK whether this is reached from
	 * cancel or from back.
	 */
	private void backEvent() {
		Bundle bundle = new Bundle();
		bundle.putInt("PreferenceIndex", returned_preference_index); 
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(Activity.RESULT_OK, mIntent);
		finish();					
	}
	

	@Override
	public void onClick(View v) {
		// An option's radio button and its surrounding row share one branch, so tapping either
		// checks that button, unchecks the other three and sets the index; tapping the best
		// quality row, for instance, gives 3.
		switch (v.getId()) {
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
