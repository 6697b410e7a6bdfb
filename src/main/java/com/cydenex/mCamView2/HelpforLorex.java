/*
 * Shows a short walkthrough of full-screen images from ids, one at a time, in a
 * DirctionsMyViewFlipper. The flipper gets each page from getNextView and getPreviousView, which
 * move currentNumber within the array bounds and build the page with createView. The "isFirst"
 * extra hides the back button and stops the last-page step from closing the screen.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;

public class HelpforLorex extends Activity implements DirctionsMyViewFlipper.OnViewFlipperListener {

	ZwaveShareData	shareData	= ZwaveShareData.instance();
	/**
	 * Index into ids of the page shown, kept between 0 and image_size by the flipper callbacks.
	 */
	private int currentNumber;
	
	private DirctionsMyViewFlipper myViewFlipper;
	Button next;
	
	private static final int[] ids ={
		R.drawable.how_to_use_lorex1,
		R.drawable.how_to_use_lorex2,
	};
	
	boolean isFirstInstall;
	
	int image_size;
	
	ImageView skip;
	
	int screenWidth;
	
	int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Read before super.onCreate, so the launching intent must carry extras; a missing
		// "isFirst" key reads as false.
		isFirstInstall=this.getIntent().getExtras().getBoolean("isFirst");
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight= dm.heightPixels;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dirctions_lorex);

		Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = findViewById(R.id.relayout);
		shareData.setFont(relayout, AppUtils.getTypefaceByCustom(getAssets()));
		
		currentNumber=0;
        myViewFlipper=findViewById(R.id.dirctions_flipper);
        myViewFlipper.setOnViewFlipperListener(this);
        // Last valid index into ids; with two images this is 1.
        image_size=ids.length-1;
        myViewFlipper.addView(createView(currentNumber));
        next=findViewById( R.id.next_btn);
        
        next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(currentNumber==ids.length)
				{
					if(!isFirstInstall)
					{
						finish();
					}
				}else{
					myViewFlipper.showNext();
				}
			}
		});
        
		Button back = findViewById(R.id.help_back);
		// On first install there is no way back, so the walkthrough cannot be dismissed from here.
		if (isFirstInstall) {
			back.setVisibility(View.GONE);
		}

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public View getNextView() {
        // Below the last page it moves forward one; at the last page it finishes unless this is
        // the first install, and still returns the last image.
        if(currentNumber<image_size)
        {
        	currentNumber++;
        	// With two images, going from 0 to 1 reaches ids.length - 1 = 1, so the button is
        	// relabelled "Continue".
        	if(currentNumber==ids.length-1)
        	{
        		next.setText("Continue");
        	}
        }else{
        	if(!isFirstInstall)
			{
				finish();
			}
        }
        Log.i("robin ", "next currentNumber = "+currentNumber);
		return createView(currentNumber);
	}

	@Override
	public View getPreviousView() {
        Log.i("robin ", "pre currentNumber = "+currentNumber);
        // Stops at page 0, so going back from the first page rebuilds the same image.
        if(currentNumber>0)
        {
        	currentNumber--;
        }
		return createView(currentNumber);
	}
	private View createView(int index) {
		
		ViewGroup relativeLayout = (ViewGroup)((LayoutInflater) this.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE ) ).
				inflate(R.layout.dirctions_flipper_view, null);
		ImageView img=relativeLayout.findViewById(R.id.imgView);
	    TypedValue tv = new TypedValue();
	    // If the theme defines an action bar size, half of it is taken off the height; for
	    // example, screen height 1920 with abSize 168 gives 1920 - 84 = 1836.
	    if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
	    {
		    int abSize = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
	    	img.getLayoutParams().height=screenHeight-abSize/2;
	    	img.getLayoutParams().width=screenWidth;
	    	img.setImageResource(ids[index]);
	    }
	    else
	    {
	    	img.getLayoutParams().height=screenHeight;
	    	img.getLayoutParams().width=screenWidth;
	    	img.setImageResource(ids[index]);
	    }

		return relativeLayout;
	}

}
