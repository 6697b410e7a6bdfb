/*
 * Lets the user enter an SSID and choose a security type, then returns them to the caller as a
 * result. Tapping the SSID field or any security option makes the update button visible. On
 * update, setap reads the form. If the SSID is not blank, the activity returns RESULT_OK with
 * "wifiaddAP_ssid" and "wifiaddAP_security" and closes; if it is blank, a dialog asks for an SSID
 * and the screen stays open. Each exit path hides the soft keyboard first.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.ZwaveShareData;

public class OtherSettingsnetworkWifiAddAP  extends Activity {
	
	private static final String _TAG = "mCamView-OtherSettingsnetworkWifiAddAP";
	
	CameraData cd;
	Bundle		bundle,bundle_return;
	
	ClearableEditText ssid_set;
	RadioButton none, wep, wpa;
	
	
	String ssid_value;
	/**
	 * Security code written by setap: 0 none, 1 WEP, 2 WPA. It keeps its previous value, 0 at
	 * first, when no option is checked.
	 */
	int wifi_security;
	Button update_bt;	
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_settings_network_add_wifi);
		Typeface helveticaneueltpro_th = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup rl = findViewById(R.id.relayout);
		shareData.setFont(rl, AppUtils.getTypefaceByCustom(getAssets()));
		if(SplashScreen.disable_chash_handle == false){
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		// No null check here: the activity expects extras with a CameraData entry.
		bundle = getIntent().getExtras();
		cd = (CameraData)bundle.getSerializable("CameraData");
		ssid_set = findViewById(R.id.network_wifi_ssid_et);
		
		// The listeners registered here use update_bt, which is assigned further down; this works
		// because they only run on a later tap, after onCreate has finished.
		ssid_set.editText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				update_bt.setVisibility(View.VISIBLE);
			}
		});
		// Keeps the keyboard from covering the form when the screen opens.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ssid_set.editText.getWindowToken(), 0);
		
		none = findViewById(R.id.network_wifi_none_rb);
		none.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				update_bt.setVisibility(View.VISIBLE);
			}
		});
		wep = findViewById(R.id.network_wifi_wep_rb);
		wep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				update_bt.setVisibility(View.VISIBLE);
			}
		});
		wpa = findViewById(R.id.network_wifi_wpa_rb);
		wpa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				update_bt.setVisibility(View.VISIBLE);
			}
		});
		
	
		//back btn
		Button back = findViewById(R.id.other_settings_back);
		back.setSelected(true);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(ssid_set.editText.getWindowToken(), 0);
				finish();
		}});
		
		
		update_bt = findViewById(R.id.network_wifi_add_bt);
		update_bt.setSelected(true);
		update_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setap also stores ssid_value and wifi_security, which the result bundle below
				// reads.
				if (setap()==true) {
					
					// Without a camera the activity still finishes but sets no result, so the
					// caller gets the default canceled result.
					if (cd!=null) {
						bundle_return= new Bundle();
						bundle_return.putString("wifiaddAP_ssid", ssid_value);
			             bundle_return.putInt("wifiaddAP_security", wifi_security);
			             Intent return_it = new Intent();
			             return_it.putExtras(bundle_return);
			             setResult(RESULT_OK, return_it);
					} else {
						Log.e(_TAG,"Error - CameraData is NULL");
					}
					finish();
				}else{
					new AlertDialogiOSLike(OtherSettingsnetworkWifiAddAP.this)
					.setTitle(R.string.ssid_cannot_empty)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(ssid_set.editText.getWindowToken(), 0);
						}
					}).show();
					
				}
					
		}});
		
		
	}// END OF onCreate()	

	
	/**
	 * Reads the form into ssid_value and wifi_security and reports whether the SSID is usable.
	 * Checks run none, then WEP, then WPA, so if more than one were checked the later one would
	 * win. Returns false for "" and for whitespace-only input such as "   ", and true for anything
	 * with a visible character.
	 */
	public boolean setap() {
		ssid_value =  ssid_set.editText.getText().toString();
		if (none.isChecked()) {
			wifi_security=0;
		}
		if (wep.isChecked()) {
			wifi_security=1;
		}
		if (wpa.isChecked()) {
			wifi_security=2;
		}
		// reject an empty or blank SSID
		if(ssid_value.equalsIgnoreCase("")||ssid_value==null||ssid_value.trim().length()==0){
			return false;
		}
		else{
			return true;
		}
	}
	
	
	@Override
	protected void onDestroy() { 
		super.onDestroy(); 
		
	}
	@Override
	public void onBackPressed() {
		// Hides the keyboard before the default back handling closes the activity.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ssid_set.editText.getWindowToken(), 0);
		super.onBackPressed();
	}
	
}
