/*
 * Offers two ways to add a gateway: setting up a new one through the NewUseForItemlAddCameraCustom
 * page flow, or adding an installed one with IdPasswordSettingsCustom. Both choices pass on the
 * caller's CameraData with Home set to 1 and use request code 0. onActivityResult forwards
 * CameraData from either screen to this activity's caller under RESULT_OK or 881. It also closes
 * on a cancelled result, so leaving the page flow from its first page returns past this chooser as
 * well.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;

public class NewUseForItemlAddCameraCustomSelect extends Activity {
	
	static final String _TAG = "mCamView-NewUseForItemlAddCameraCustom";
	
	Bundle bundle;
	/**
	 * Caller's camera record, null when started without extras; forwarded to whichever setup
	 * screen is chosen.
	 */
	CameraData cd;
	int from_home = 0;
	Intent intent;
	
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_add_select_custom_select);

		ViewGroup group = findViewById(R.id.relayout);
		shareData.setFont(group, AppUtils.getTypefaceByCustom(getAssets()));

		NewHomeListPage.skip_check_network = true;
		
		Bundle extras = getIntent().getExtras();
		bundle=extras;
		if(bundle!=null){
			cd = (CameraData)extras.getSerializable("CameraData");	
			from_home = bundle.getInt("Home");

		}
		
		((TextView)findViewById(R.id.title_text)).setText(R.string.addagateway);
		((TextView)findViewById(R.id.setup_camera_text)).setText(R.string.setup_a_new_gateway);
		((TextView)findViewById(R.id.already_has_camera_text)).setText(R.string.add_an_already_installed_gateway);
		
		Button cancel = findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener(){		
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		RelativeLayout layout_select1 = findViewById(R.id.layout_select1);
		RelativeLayout layout_select2 = findViewById(R.id.layout_select2);
		// Both options start with request code 0, which onActivityResult requires for the
		// RESULT_OK relay.
		layout_select1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				from_home = 1;
				Intent intent = new Intent();
				bundle = new Bundle();
	    		bundle.putSerializable("CameraData",cd);
	    		bundle.putInt("Home",from_home);
	    		intent.putExtras(bundle);
	    		intent.setClass(NewUseForItemlAddCameraCustomSelect.this, NewUseForItemlAddCameraCustom.class);
	    		startActivityForResult(intent,0);
			}
		});
		layout_select2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				from_home = 1;
				Intent intent = new Intent();
				bundle = new Bundle();
	    		bundle.putSerializable("CameraData",cd);
	    		bundle.putInt("Home",from_home);
	    		intent.putExtras(bundle);
	    		intent.setClass(NewUseForItemlAddCameraCustomSelect.this, IdPasswordSettingsCustom.class);
	    		startActivityForResult(intent,0);				
			}
		});
	}
	
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    }
    
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		Log.e("william", "resultCode = " + resultCode);
		if(RESULT_OK == resultCode){ 
			if(requestCode == 0){
				if(data != null){
					Bundle extras = data.getExtras();
					if(extras != null){
						CameraData cd = (CameraData)extras.getSerializable("CameraData");
						bundle=new Bundle();
						intent=new Intent();
						bundle.putSerializable("CameraData",cd);
						intent.putExtras(bundle);
						setResult(RESULT_OK,intent);
					}
				}
	    		finish();
			}  		
    	}else if(0 == resultCode){ 
    		// Result code 0 is RESULT_CANCELED, which a child returns when it finishes without
    		// setting a result; this chooser then closes too.
    		finish();
        }           
		// 881 is relayed whatever the request code, and the activity closes even when the data has
		// no extras.
		if(881 == resultCode){ 
			if(data != null){
		           Bundle extras = data.getExtras();
		           if(extras != null){
		        	   CameraData cd = (CameraData)extras.getSerializable("CameraData");
		        	   bundle=new Bundle();
		        	   intent=new Intent();
		        	   bundle.putSerializable("CameraData",cd);
		        	   intent.putExtras(bundle);
		        	   setResult(881,intent);
		           }
                    
	    	}
	    	
            finish();          
		}
	}
	
}
