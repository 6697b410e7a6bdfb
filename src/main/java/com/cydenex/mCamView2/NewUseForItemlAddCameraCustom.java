/*
 * Walks the user through choosing a gateway model and a connection type on a ViewPager. It then
 * starts IdPasswordSettingsCustom for the wired path or WifiEasyEasySetupCustom for the Wi-Fi
 * path. Clicks change pages with setCurrentItem, and onPageSelected rewrites the shared title
 * views for each page. selectModel and droppage are shared state: a model tap records its code and
 * whether page 1 was skipped, which later decides the page 3 texts and where cancel or back
 * returns. Results from the started screens arrive in onActivityResult, which forwards CameraData
 * to this activity's caller under RESULT_OK or 881 and finishes, or returns to page 0 on 666.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;

import java.util.ArrayList;
import java.util.List;

public class NewUseForItemlAddCameraCustom extends Activity implements ViewPager.OnPageChangeListener{
	
	static final String _TAG = "AddCameraCustom";

	/**
	 * Model code picked on page 0 (201, 151, 61 or 209); page 3 and the cancel handler test it for
	 * 209, and the Wi-Fi path sends it on as the Model extra.
	 */
	int selectModel;
	/**
	 * Read from the Home extra, then set to 1 before either setup screen is started.
	 */
	int from_home = 0;
	/**
	 * 1 when started for a doorbell; onCreate then jumps straight to page 3, and cancel finishes
	 * at once.
	 */
	int isAddDoorbell = 0;
	
	Bundle bundle;
	Intent intent;
	
	/**
	 * True when the current page was reached without passing page 1, so the next cancel can jump
	 * back to page 0 instead of stepping back one page.
	 */
	boolean droppage;
	/**
	 * Camera record from the caller's CameraData extra, passed on to the next setup screen; stays
	 * null if there are no extras.
	 */
	CameraData cd;

	TextView top_title,text_title;
    RelativeLayout layout_title;
	ViewPagerListen mViewPager;

	Button cancel;
	View modelView, wifiOrWiredView, wiredView, wifiView;
	View modelPage, wifiOrWiredPage, wiredPage, wifiPage;
	List<View> viewList;
	
	ZwaveShareData shareData = ZwaveShareData.instance();
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Tablets are held in landscape, either way round by sensor, and phones in portrait.
		if(SplashScreen.isTablet){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} 
		
		setContentView(R.layout.new_add_cam);
	
		
		top_title = findViewById(R.id.top_title);
		layout_title = findViewById(R.id.layout_title);
		text_title = findViewById(R.id.text_title);
		top_title.setText(R.string.select_a_gateway);
		text_title.setText(getResources().getString(R.string.select_the_gateway_youd_like_to_set_up));
		
		NewHomeListPage.skip_check_network = true;
		
		Bundle extras = getIntent().getExtras();
		bundle=extras;
		// Without extras, cd stays null, and from_home and isAddDoorbell keep their default 0.
		if(bundle!=null){
			cd = (CameraData)extras.getSerializable("CameraData");		
			from_home = bundle.getInt("Home");
			isAddDoorbell = bundle.getInt("isAddDoorbell",0);
		}
	
		LayoutInflater mInflater = getLayoutInflater();
		LayoutInflater mInflater2 = LayoutInflater.from(this);
		modelView = mInflater2.inflate(R.layout.new_add_select_model, null);
		wifiOrWiredView = mInflater2.inflate(R.layout.new_add_select_wifiorwired, null);
		wiredView = mInflater2.inflate(R.layout.new_add_select_wired, null);
		wifiView = mInflater2.inflate(R.layout.new_add_select_wifi, null);

		// The list order fixes the page indices used everywhere below: 0 model, 1 Wi-Fi or wired,
		// 2 wired, 3 Wi-Fi.
		viewList = new ArrayList<View>();
		viewList.add(modelView);
		viewList.add(wifiOrWiredView);
		viewList.add(wiredView);
		viewList.add(wifiView);
		modelPage = viewList.get(0);
		wifiOrWiredPage = viewList.get(1);
		wiredPage = viewList.get(2);
		wifiPage = viewList.get(3);
		
		mViewPager = findViewById(R.id.viewpager);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setAdapter(new ScreenPagerAdapter(viewList));
		mViewPager.setCurrentItem(0);
		// Turns off the custom pager's scrolling flag; the handlers below change pages with
		// setCurrentItem.
		mViewPager.setScrollble(false);
		
		cancel = findViewById(R.id.cancel);
		// A doorbell start finishes at once. After a skip, page 2, or page 3 with model 209,
		// returns to page 0, and the flag is cleared even when neither matches. Otherwise page 3
		// goes to page 1 because page 2 lies between them, other pages step back one, and page 0
		// finishes. Example: model 201 then Wi-Fi is page 3; cancel goes to page 1, then page 0,
		// then closes.
		cancel.setOnClickListener(new View.OnClickListener(){		
			@Override
			public void onClick(View v) {
				if(isAddDoorbell==1){
					finish();
				}else if(droppage){
					droppage = false;
					if(mViewPager.getCurrentItem() == 2){
						mViewPager.setCurrentItem(0);	
					}
					if((selectModel == 209) && (mViewPager.getCurrentItem() == 3)){
						mViewPager.setCurrentItem(0);	
					}
				}else if(mViewPager.getCurrentItem() != 0){
					if(mViewPager.getCurrentItem() == 3){
						mViewPager.setCurrentItem(1);
					}else{
						mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
					}
				}else
					finish();
			}
		});

		RelativeLayout layout_model1 = modelPage.findViewById(R.id.layout_model1);
		RelativeLayout layout_model2 = modelPage.findViewById(R.id.layout_model2);
		RelativeLayout layout_model3 = modelPage.findViewById(R.id.layout_model3);
		RelativeLayout layout_model4 = modelPage.findViewById(R.id.layout_model4);
		ImageView img_gateway_l = modelPage.findViewById(R.id.img_gateway_l);

		// Models 201 and 151 go through page 1 to choose Wi-Fi or wired; model 61 goes straight to
		// the wired page 2 and marks the skip.
		layout_model1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1);
				selectAnimationWithCamera(201);
			}
		});
		layout_model2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1);
				selectAnimationWithCamera(151);
			}
		});
		layout_model3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(2);
				droppage = true;
				selectAnimationWithCamera(61);
			}
		});
		// Hidden, so this model 209 handler runs only if the view is shown again; otherwise model
		// 209 is reached through the doorbell start.
		layout_model4.setVisibility(View.GONE);
		layout_model4.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AlertCustomDialog builder = new AlertCustomDialog(NewUseForItemlAddCameraCustom.this);
                
                builder.setTitle(getResources().getString(R.string.new_add_wifi_dialog_title));
		        builder.setMessage(R.string.new_add_wifi_dialog_msg);	
                builder.setCancelable(false);
     			// Page 3 opens only once the dialog is confirmed, after the lines below have
     			// already set droppage and selectModel to 209, so onPageSelected shows the 209
     			// texts and animation.
     			builder.setPositiveButton(R.string.ok,new AlertCustomDialog.positiveClick() {
     				public void onClick(DialogInterface dialog, int which) {
     					mViewPager.setCurrentItem(3);
     				}
     			}).create().show();
     			
     			droppage = true;
				selectAnimationWithCamera(209);
			}
		});
		
		((TextView)modelView.findViewById(R.id.tv_model1)).setText(R.string.fixed_camera_gateway);
		((TextView)modelView.findViewById(R.id.tv_model2)).setText(R.string.pan_tilt_camera_gateway);
		((TextView)modelView.findViewById(R.id.tv_model1)).setTextSize(16);
		((TextView)modelView.findViewById(R.id.tv_model2)).setTextSize(14);

		RelativeLayout layout_wifi = wifiOrWiredPage.findViewById(R.id.wifi_layout);	
		RelativeLayout layout_wired = wifiOrWiredPage.findViewById(R.id.wired_layout);
		// Wi-Fi moves to page 3 only after the non-cancellable dialog is confirmed; droppage stays
		// false, so cancel from page 3 then returns to page 1.
		layout_wifi.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                TextView top = new TextView(NewUseForItemlAddCameraCustom.this); 
                top.setText(getResources().getString(R.string.new_add_wifi_dialog_title));
                top.setBackgroundColor(R.color.white);
                top.setPadding(10, 10, 10, 10); 
                top.setGravity(Gravity.CENTER);
                top.setTextColor(0xffffffff); 
                top.setTextSize(25);
                
                AlertCustomDialog builder = new AlertCustomDialog(NewUseForItemlAddCameraCustom.this);
                
                builder.setTitle(getResources().getString(R.string.new_add_wifi_dialog_title));
		        builder.setMessage(R.string.new_add_wifi_dialog_msg);	
                builder.setCancelable(false);
     			builder.setPositiveButton(R.string.ok,new AlertCustomDialog.positiveClick() {
     				public void onClick(DialogInterface dialog, int which) {
     					mViewPager.setCurrentItem(3);
     				}
     			}).create().show();
			}
		});
		// Reached from page 1 with droppage false, so cancel steps back from page 2 to page 1.
		layout_wired.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(2);
			}
		});
		
		Button wired_connect = wiredPage.findViewById(R.id.wired_connect);
		// Both connect buttons use request code 0, which onActivityResult requires for the
		// RESULT_OK relay; the wired path sends no Model extra.
		wired_connect.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				from_home = 1;
				Intent intent = new Intent();
				bundle = new Bundle();
	    		bundle.putSerializable("CameraData",cd);
	    		bundle.putInt("Home",from_home);
	    		intent.putExtras(bundle);
	    		intent.setClass(NewUseForItemlAddCameraCustom.this, IdPasswordSettingsCustom.class);
	    		startActivityForResult(intent,0);
			}
		});
		Button wifi_connect = wifiPage.findViewById(R.id.wifi_connect);
		wifi_connect.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				from_home = 1;
				Intent intent = new Intent();
				bundle = new Bundle();
	    		bundle.putSerializable("CameraData",cd);
	    		bundle.putInt("Home",from_home);
	    		bundle.putInt("Model",selectModel);
	    		intent.putExtras(bundle);
	    		intent.setClass(NewUseForItemlAddCameraCustom.this, WifiEasyEasySetupCustom.class);
	    		startActivityForResult(intent,0);
			}
		});

		// The doorbell flow skips the model page and opens on page 3 with model 209. Setting
		// selectModel to 3 has no lasting effect, because selectAnimationWithCamera sets it to 209
		// before page 3 is selected, so the page shows the 209 texts and animation.
		if(isAddDoorbell==1){
			selectModel = 3;
			selectAnimationWithCamera(209);
			mViewPager.setCurrentItem(3);
			AlertCustomDialog builder = new AlertCustomDialog(NewUseForItemlAddCameraCustom.this);
			builder.setTitle(R.string.new_add_wifi_dialog_title);
			builder.setMessage(R.string.new_add_wifi_dialog_msg);
			builder.setCancelable(false);
			// OK only dismisses the dialog, since page 3 is already selected.
			builder.setPositiveButton(R.string.ok, null).create().show();

			// Cancel checks isAddDoorbell before droppage, so in this flow it finishes rather than
			// returning to page 0.
			droppage = true;
		}
	}

	/**
	 * Runs on each page change. Because the title views are shared by all pages, each case sets
	 * the heading and whether the subtitle block shows.
	 */
	@Override
	public void onPageSelected(int arg0) {
		Log.i("william", "onPageSelected = " + arg0);
		switch (arg0) {
		case 0:
			top_title.setText(R.string.select_a_gateway);
			text_title.setText(getResources().getString(R.string.select_the_gateway_youd_like_to_set_up));	
			layout_title.setVisibility(View.VISIBLE);
			break;		
		case 1:
			top_title.setText(getResources().getString(R.string.new_select_wifiorwired_title));
			layout_title.setVisibility(View.VISIBLE);
			text_title.setText(getResources().getString(R.string.select_the_way_to_connect_the_gateway));
			((TextView) wifiOrWiredView.findViewById(R.id.textView1)).setText(R.string.connect_your_gateway_to_the_wifi_network);
			((TextView) wifiOrWiredView.findViewById(R.id.TextView01)).setText(R.string.connect_your_gateway_to_the_wired_network);
			break;
		case 2:
			top_title.setText(getResources().getString(R.string.new_wired_connection_title));
			((TextView) wiredView.findViewById(R.id.connect_to_internet_text)).setText(R.string.This_means_that_the_gateway_is_connected_to_the_internet);
			layout_title.setVisibility(View.GONE);
			break;
		case 3:
			// The general power-up text is set first and replaced only for model 209.
			top_title.setText(getResources().getString(R.string.new_add_wifi_powerup_title));
			((TextView) wifiPage.findViewById(R.id.powerup_text1)).setText(R.string.new_add_gateway_wifi_powerup_msg1);
			if(selectModel == 209){
				((TextView) wifiPage.findViewById(R.id.powerup_text1)).setText(R.string.new_add_gateway_wifi_powerup_d1w_msg1);
				((TextView) wifiPage.findViewById(R.id.powerup_text2)).setText(R.string.new_add_gateway_wifi_powerup_d1w_msg2);
			}
			layout_title.setVisibility(View.GONE);

			// For 209, the still image set by selectAnimationWithCamera is replaced by the
			// power-up animation; models 201 and 151 already started theirs when chosen.
			if(selectModel == 209)
				animStart((ImageView)wifiPage.findViewById(R.id.wifi_img),R.drawable.anim_powerup_d1w);
			break;
		default:
			break;
		}
	}

    /**
     * Records the model and prepares the images of pages 2 and 3 before they are shown. 201 and
     * 151 get a wired picture and start the Wi-Fi power-up animation right away. 61 only changes
     * the wired picture, and 209 only sets a still Wi-Fi picture that page 3 later animates. Any
     * other code only updates selectModel.
     */
    private void selectAnimationWithCamera(int model){
    	ImageView wiredImg = wiredPage.findViewById(R.id.wired_img);
    	ImageView wifiImg = wifiPage.findViewById(R.id.wifi_img);

    	selectModel = model;

		switch(model){
			case	201:		
				wiredImg.setImageResource(R.drawable.new_add_wired_722);
				animStart(wifiImg,R.drawable.anim_powerup_722);
				break;
			case	151:
				wiredImg.setImageResource(R.drawable.new_add_wired_731);
				animStart(wifiImg,R.drawable.anim_powerup_731);
				break;
			case	61:
				wiredImg.setImageResource(R.drawable.new_add_wifi_g1_a);
				break;
			case	209:
				wifiImg.setImageResource(R.drawable.new_add_wifi_d1w_a);
				break;
			default:
				break;
		}
    }
    
	@Override
	public void onPageScrollStateChanged(int arg0) {
		Log.i(_TAG, "onPageScrollStateChanged");
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		Log.i(_TAG, "onPageScrollStateChanged");
	}

	/**
	 * Acts on RESULT_OK with request 0, on 881 and on 666; any other result, such as a cancelled
	 * setup screen, leaves the current page as it is.
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		Log.e("william", "resultCode = " + resultCode);
		if(RESULT_OK == resultCode){ 
			if(requestCode == 0){
				// With no data or extras, no result is set here, yet the activity still finishes.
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
    	}
		// Same relay as above, but it keeps code 881 for the caller and doesn't check the request
		// code.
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
		// Keeps this activity open and restarts from model selection; selectModel and droppage
		// keep their old values until the next model tap.
		if(666 == resultCode){
			mViewPager.setCurrentItem(0);
		}
	}

	/**
	 * Back follows the same page rules as the cancel button.
	 */
	@Override
	public void onBackPressed() {	
		cancel.performClick();	
	}
	
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    }

	/**
	 * The cast requires pic to be an animation drawable; setting it first makes the ImageView hold
	 * the drawable instance that is then started.
	 */
	public void animStart(ImageView img,int pic){
		img.setImageResource(pic);
		AnimationDrawable animationDrawable = (AnimationDrawable)img.getDrawable();
		animationDrawable.start();
	}
}
