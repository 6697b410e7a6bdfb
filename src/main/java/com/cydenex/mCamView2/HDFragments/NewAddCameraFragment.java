/*
 * Runs a four-page add-gateway wizard in a ViewPagerListen whose pages are inflated here: page 0
 * picks a model, page 1 chooses Wi-Fi or wired, page 2 shows wired steps and page 3 shows Wi-Fi
 * power-up steps. Click handlers move between pages with setCurrentItem, and onPageSelected
 * rewrites the shared title views for the page now shown. selectAnimationWithCamera stores the
 * chosen model code in selectModel and sets the page 2 and 3 images; onPageSelected reads
 * selectModel again when page 3 appears. The cancel button and the back key share one backward
 * rule driven by droppage and isAddDoorbell. Results arriving in onActivityResult are either
 * passed upward, which closes the wizard, or reset it to page 0.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.IdPasswordSettingsCustom;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ScreenPagerAdapter;
import com.cydenex.mCamView2.ViewPagerListen;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Here we decide to select the model
 */
public class NewAddCameraFragment extends SVFragment implements ViewPager.OnPageChangeListener
{
	
	static final String _TAG = "AddCameraCustom";

	/**
	 * Arguments read in onCreateView are "CameraData", "Home" and "isAddDoorbell"; a missing int
	 * falls back to 0.
	 */
	public static NewAddCameraFragment newInstance(Bundle args) {
		NewAddCameraFragment fragment = new NewAddCameraFragment();
		fragment.setArguments(args);
		return fragment;
	}

	//view
	TextView top_title,text_title;
	RelativeLayout layout_title;
	ViewPagerListen mViewPager;

	CameraData cd ;

	ZwaveShareData shareData = ZwaveShareData.instance();

	/**
	 * Set when a page was reached straight from page 0, as with the doorbell tile, the fourth tile
	 * or doorbell mode, so that cancel returns to page 0 instead of stepping back one page. That
	 * cancel clears it.
	 */
	boolean droppage;

	View v1,v2,v3,v4;
	List<View> viewList ;
	View view1,view2,view3,view4;
	Button cancel;
	/**
	 * Model code last passed to selectAnimationWithCamera (201, 151, 61 or 209 here), briefly 3 in
	 * doorbell mode, and 0 before any pick; sent onward as "Model".
	 */
	int selectModel ;

	int from_home = 0;
	/**
	 * A value of 1 opens the wizard on page 3, and cancel then closes it from any page.
	 */
	int isAddDoorbell = 0;

	Intent intent;
	Bundle bundle;

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.new_add_cam, container, false);
		setSVFragmentView(rootView);
		top_title = findViewById(R.id.top_title);
		layout_title = findViewById(R.id.layout_title);
		text_title = findViewById(R.id.text_title);
		// Page 0's titles are set here because selecting page 0, which is already current, does
		// not dispatch onPageSelected.
		top_title.setText(R.string.select_a_gateway);
		text_title.setText(getResources().getString(R.string.select_the_gateway_youd_like_to_set_up));
		NewHomeListPage.skip_check_network = true;
		bundle = getArguments();
        if(bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");
            from_home = bundle.getInt("Home", 0);
			isAddDoorbell = bundle.getInt("isAddDoorbell", 0);
        }

		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(getActivity());
		// The pages are inflated with no parent. Their list order is the page index used by every
		// setCurrentItem call and by the switch in onPageSelected.
		v1 = lf.inflate(R.layout.new_add_select_model, null);
		v2 = lf.inflate(R.layout.new_add_select_wifiorwired, null);
		v3 = lf.inflate(R.layout.new_add_select_wired, null);
		v4 = lf.inflate(R.layout.new_add_select_wifi, null);
		viewList =new ArrayList<View>();
		viewList.add(v1);viewList.add(v2);viewList.add(v3);viewList.add(v4);
		view1 = viewList.get(0);view2 = viewList.get(1);view3 = viewList.get(2);view4 = viewList.get(3);
		mViewPager = findViewById(R.id.viewpager);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setAdapter(new ScreenPagerAdapter(viewList));
		mViewPager.setCurrentItem(0);
		mViewPager.setScrollble(false);
		cancel = findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(isAddDoorbell == 1){
					finish();
					return;
				}
				// A page reached directly from page 0 goes straight back to page 0. For example,
				// the doorbell tile opens page 2, and cancel then shows page 0 rather than page 1.
				if(droppage)
				{
					droppage = false;
					if(mViewPager.getCurrentItem() == 2)
					{
						mViewPager.setCurrentItem(0);
					}
					if(selectModel == 209 && mViewPager.getCurrentItem() == 3)
					{
						mViewPager.setCurrentItem(0);
					}
				}else
				{
					// Normal back-stepping: page 0 closes the wizard, and page 3 returns to page
					// 1, where Wi-Fi was chosen, instead of to wired page 2. Pages 1 and 2 step
					// back by one.
					if(mViewPager.getCurrentItem() == 0)
					{
						finish();
					}else if(mViewPager.getCurrentItem() == 3)
					{
						mViewPager.setCurrentItem(1);
					}
					else
					{
						mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
					}
				}
			}
		});

		RelativeLayout gateway_wifi_layout =(RelativeLayout) view1.findViewById(R.id.layout_model1);
		RelativeLayout gateway_press_layout=(RelativeLayout) view1.findViewById(R.id.layout_model2);
		RelativeLayout doorbell_layout=(RelativeLayout) view1.findViewById(R.id.layout_model3);
		RelativeLayout layout_model4=(RelativeLayout) view1.findViewById(R.id.layout_model4);
		ImageView coming_soon = view1.findViewById(R.id.img_gateway_l);

		// The first two tiles both lead to the Wi-Fi/wired choice and differ only in the model
		// code, which decides the images and animation shown later.
		gateway_wifi_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mViewPager.setCurrentItem(1);
				selectAnimationWithCamera(201);
			}
		});

		gateway_press_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mViewPager.setCurrentItem(1);
				selectAnimationWithCamera(151);

			}
		});

		// Skips page 1 and opens the wired page directly, so droppage is raised for cancel.
		doorbell_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mViewPager.setCurrentItem(2);
				droppage = true;
				selectAnimationWithCamera(61);
			}
		});

		// The fourth tile is hidden. Its handler matches doorbell mode: model 209, droppage, and
		// page 3 once the dialog is confirmed.
		layout_model4.setVisibility(View.GONE);
		layout_model4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {					
				AlertCustomDialog alertDialog = new AlertCustomDialog(getActivity());
				alertDialog.setTitle(getResources().getString(R.string.new_add_wifi_dialog_title));
				alertDialog.setMessage(R.string.new_add_wifi_dialog_msg);
				alertDialog.setCancelable(false);
				// The page change happens in the OK callback, while the droppage and model lines
				// below run as soon as the tile click is handled.
				alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
					mViewPager.setCurrentItem(3);
				}).create().show();

				droppage = true;
				selectAnimationWithCamera(209);
			}
		});
		((TextView)v1.findViewById(R.id.tv_model1)).setText(R.string.fixed_camera_gateway);
		((TextView)v1.findViewById(R.id.tv_model2)).setText(R.string.pan_tilt_camera_gateway);
		((TextView)v1.findViewById(R.id.tv_model1)).setTextSize(16);
		((TextView)v1.findViewById(R.id.tv_model2)).setTextSize(14);

		///////////////////view2//////////////////////////////////////////
		RelativeLayout wifi_layout = (RelativeLayout) view2.findViewById(R.id.wifi_layout);
		RelativeLayout wired_layout= (RelativeLayout) view2.findViewById(R.id.wired_layout);

		wifi_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView tvTitle = new TextView(getActivity());
				tvTitle.setText(getResources().getString(R.string.new_add_wifi_dialog_title));
				tvTitle.setBackgroundColor(R.color.white);
				tvTitle.setPadding(10, 10, 10, 10);
				tvTitle.setGravity(Gravity.CENTER);
				tvTitle.setTextColor(Color.WHITE);
				tvTitle.setTextSize(25);

				// Wi-Fi choice: the non-cancelable dialog must be confirmed before page 3 opens.
				AlertCustomDialog alertDialog = new AlertCustomDialog(getActivity());
				alertDialog.setTitle(getResources().getString(R.string.new_add_wifi_dialog_title));
				alertDialog.setMessage(R.string.new_add_wifi_dialog_msg);
				alertDialog.setCancelable(false);
				alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
					mViewPager.setCurrentItem(3);
				}).create().show();

			}
		});
		// The wired choice leaves droppage unset, so cancel on page 2 steps back to page 1.
		wired_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mViewPager.setCurrentItem(2);
			}
		});

		// Starts the password activity with request code 0. Its RESULT_OK reply is handled in
		// onActivityResult, which forwards the camera data and closes the wizard. The shared
		// bundle field is overwritten here.
		Button wired_connect = v3.findViewById(R.id.wired_connect);		
		wired_connect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {					
				Intent intent = new Intent() ;
				bundle = new Bundle();
				bundle.putSerializable("CameraData", cd);
				bundle.putInt("Home", from_home);
				intent.putExtras(bundle);

				intent.setClass(getActivity(), IdPasswordSettingsCustom.class);
				startActivityForResult(intent,0);
			}
		});
		
		
		// Hands off to Wi-Fi setup, passing the chosen model code as "Model" along with the camera
		// data and the home flag.
		Button wifi_connect = v4.findViewById(R.id.wifi_connect);
		wifi_connect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {		
				Bundle b = new Bundle();
				b.putSerializable("CameraData", cd);
				b.putInt("Home", from_home);
				b.putInt("Model", selectModel);
				startFragmentForResult(R.id.rightFrameLayout, NewSmartWifiSetup.newInstance(b), 0);
			}
		});

		// Doorbell mode starts on page 3. selectModel is set to 3 first, but
		// selectAnimationWithCamera(209) then changes it to 209 before page 3 is selected, so page
		// 3 shows the 209 text and animation.
		if(isAddDoorbell == 1){
			selectModel = 3;
			selectAnimationWithCamera(209);
			mViewPager.setCurrentItem(3);
			AlertCustomDialog alertDialog = new AlertCustomDialog(getActivity());
			alertDialog.setTitle(R.string.new_add_wifi_dialog_title);
			alertDialog.setMessage(R.string.new_add_wifi_dialog_msg);
			alertDialog.setCancelable(false);
			alertDialog.setPositiveButton(R.string.ok, null).create().show();
			droppage = true;
		}

		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		Log.i(_TAG,"onPageScrollStateChanged");
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		Log.i(_TAG,"onPageScrollStateChanged");
	}

	/**
	 * Fires for every setCurrentItem that changes the page, including those in the cancel handler,
	 * so it is the single place where titles change. Pages 2 and 3 hide layout_title.
	 */
	@Override
	public void onPageSelected(int arg) {
		Log.i("william","onPageSelected = "+arg);
		switch(arg)
		{
		case 0 :
			top_title.setText(R.string.select_a_gateway);
			text_title.setText(getResources().getString(R.string.select_the_gateway_youd_like_to_set_up));
			layout_title.setVisibility(View.VISIBLE);
			break;
		case 1:
			top_title.setText(getResources().getString(R.string.new_select_wifiorwired_title));
			layout_title.setVisibility(View.VISIBLE);
			text_title.setText(getResources().getString(R.string.select_the_way_to_connect_the_gateway));
			((TextView)v2.findViewById(R.id.textView1)).setText(R.string.connect_your_gateway_to_the_wifi_network);
			((TextView)v2.findViewById(R.id.TextView01)).setText(R.string.connect_your_gateway_to_the_wired_network);
			break;
		case 2 :
			top_title.setText(getResources().getString(R.string.new_wired_connection_title));				
			((TextView)v3.findViewById(R.id.connect_to_internet_text)).setText(R.string.This_means_that_the_gateway_is_connected_to_the_internet);
			layout_title.setVisibility(View.GONE);
			break;
		case 3:
			top_title.setText(getResources().getString(R.string.new_add_wifi_powerup_title));
			((TextView)v4.findViewById(R.id.powerup_text1)).setText(R.string.new_add_gateway_wifi_powerup_msg1);
			// For model 209, the generic power-up text set just above is replaced by two
			// model-specific lines. The still image placed by selectAnimationWithCamera is then
			// replaced by the d1w animation.
			if (selectModel==209) {
				((TextView)v4.findViewById(R.id.powerup_text1)).setText(R.string.new_add_gateway_wifi_powerup_d1w_msg1);
				((TextView)v4.findViewById(R.id.powerup_text2)).setText(R.string.new_add_gateway_wifi_powerup_d1w_msg2);
			}
			layout_title.setVisibility(View.GONE);
			if (selectModel==209) {
				animStart((ImageView) view4.findViewById(R.id.wifi_img),R.drawable.anim_powerup_d1w);

			}
			break;
		}
	}
	
	/**
	 * Prepares the page images before they are shown. Code 61 sets the wired picture, and 209 sets
	 * a still Wi-Fi picture that onPageSelected animates later. Codes 201 and 151 set a wired
	 * picture and start their Wi-Fi animation immediately, even though page 3 is not visible yet.
	 * Any other code only updates selectModel.
	 */
	private void selectAnimationWithCamera(int model)
	{
		ImageView wired_img = (ImageView) view3.findViewById(R.id.wired_img);
		ImageView wifi_img = (ImageView) view4.findViewById(R.id.wifi_img);	
		selectModel = model;
		switch(model)
		{
			case 61:
				wired_img.setImageResource(R.drawable.new_add_wifi_g1_a);
				break;
			case 209:
				wifi_img.setImageResource(R.drawable.new_add_wifi_d1w_a);
				break;
			case 201:
				wired_img.setImageResource(R.drawable.new_add_wired_722);
				animStart(wifi_img,R.drawable.anim_powerup_722);
				break;
			case 151:
				wired_img.setImageResource(R.drawable.new_add_wired_731);
				animStart(wifi_img,R.drawable.anim_powerup_731);
				break;
		}
	}

	
	/**
	 * Three separate checks on resultCode. RESULT_OK for request 0 forwards the returned
	 * CameraData as RESULT_OK and closes the wizard. 881 forwards it under the same code, whatever
	 * the request, and closes. 666 returns the wizard to page 0.
	 */
	@Override
	public void onActivityResult(int request, int resultCode, Intent data){ 
		Log.e("william","resultCode = "+resultCode);
		if(Activity.RESULT_OK == resultCode)
		{
			if(request == 0 )
			{
				// The wizard closes even without data; a result is set only when extras are
				// present.
				if(data != null)
				{
					Bundle bundle = data.getExtras();
					if(bundle != null)
					{
						CameraData cameraData = (CameraData) bundle.getSerializable("CameraData");
						this.bundle = new Bundle();
						intent = new Intent();
						this.bundle.putSerializable("CameraData", cameraData);
						intent.putExtras(this.bundle);
						
						setResult(Activity.RESULT_OK, intent);
					}
				}
				finish();
			}
			
		}
		if(881 == resultCode )
		{
			if(data != null)
			{
				Bundle bundle = data.getExtras();
				if(bundle != null)
				{
					CameraData cameraData = (CameraData) bundle.getSerializable("CameraData");
					this.bundle = new Bundle();
					intent = new Intent();
					this.bundle.putSerializable("CameraData", cameraData);
					intent.putExtras(this.bundle);
					
					setResult(881, intent);
				}
			}
			finish();
		}
		// 666 keeps the wizard open, and the page change reruns onPageSelected to restore page 0's
		// titles.
		if(666 == resultCode)
		{
			mViewPager.setCurrentItem(0);
		}
		
	}
	

	/**
	 * Applies the same rules as the cancel button, then also lets the base class handle the back
	 * key.
	 */
	@Override
	public void onBackPressed() {

		cancel.performClick();

		super.onBackPressed();
	}

	/**
	 * resource_id must be an animation-list drawable, because the cast to AnimationDrawable throws
	 * ClassCastException for any other kind. The animation starts whether or not its page is
	 * visible.
	 */
	public void animStart(ImageView view, int resource_id)
	{
		AnimationDrawable anim;
		view.setImageResource(resource_id);
		anim =  (AnimationDrawable) view.getDrawable();
		anim.start();
	}

}
