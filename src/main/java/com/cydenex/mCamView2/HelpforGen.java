/*
 * Runs a six-page picture guide in the same way as Help: the flipper's callbacks move a shared
 * currentNumber, and createView sizes each image to the screen. onCreate needs extras on its
 * intent to read isFirstInstall. On a first install the back control is hidden and finishHelpPage
 * does nothing. Reaching the last page swaps the skip/next controls for a layout whose end button
 * reads Continue.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;

public class HelpforGen extends Activity implements
		DirctionsMyViewFlipper.OnViewFlipperListener {

	private DirctionsMyViewFlipper myViewFlipper;
	ZwaveShareData shareData = ZwaveShareData.instance();
	private int currentNumber;
	int image_size;
	int screenWidth, screenHeight;
	Button next;
	boolean isFirstInstall = false;

	private static int[] ids = { R.drawable.howtouse_gen1,
			R.drawable.howtouse_gen2, R.drawable.howtouse_gen3,
			R.drawable.howtouse_gen4,
			R.drawable.howtouse_gen5,
			R.drawable.howtouse_gen6};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dirctions_gen);

		// getExtras() is dereferenced without a null check, so the launching intent must carry
		// extras; a missing isFirst key gives false.
		isFirstInstall = getIntent().getExtras().getBoolean("isFirst", false);

		Typeface.createFromAsset(this.getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup viewgroup = findViewById(R.id.relayout);
		ZwaveShareData.instance().setFont(viewgroup,
				AppUtils.getTypefaceByCustom(getAssets()));
		currentNumber = 0;
		myViewFlipper = this.findViewById(R.id.dirctions_flipper);
		myViewFlipper.setOnViewFlipperListener(this);
		// Last valid page index, 5 for the six images.
		image_size = ids.length - 1;

		myViewFlipper.addView(createView(currentNumber));

		findViewById(R.id.skip_next_layout).setVisibility(View.VISIBLE);
		if (isFirstInstall) {
			findViewById(R.id.help_back).setVisibility(View.GONE);
		}
		next = findViewById(R.id.next_btn);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishes only when currentNumber equals ids.length (6); any other value advances
				// the flipper.
				if (currentNumber == ids.length) {
					finish();
				} else {
					myViewFlipper.showNext();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void finishHelpPage(View view) {
		// Closes only when this is not a first install; on a first install the call has no effect.
		if (!isFirstInstall) {
			finish();
		}
	}

	public void go2HomePage() {
		// Launches by action string, so the activity that declares that action receives it.
		startActivity(new Intent("com.cydenex.mCamView2.NewHomeListPage"));
	}

	@Override
	public View getNextView() {
		if (currentNumber < image_size) {
			currentNumber++;
			// Entering index 5 hides skip_next_layout and shows next_layout with the end button
			// relabelled.
			if (currentNumber == ids.length - 1) {
				findViewById(R.id.skip_next_layout).setVisibility(View.GONE);
				findViewById(R.id.next_layout).setVisibility(View.VISIBLE);
				Button end = findViewById(R.id.end_btn);
				end.setText("Continue");
			}
		} else {
			finishHelpPage(null);
		}
		Log.i("casey ", "next currentNumber = " + currentNumber);
		return createView(currentNumber);
	}

	@Override
	public View getPreviousView() {
		Log.i("casey ", "pre currentNumber = " + currentNumber);
		if (currentNumber > 0) {
			currentNumber--;
		}
		return createView(currentNumber);
	}

	private View createView(int i) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.dirctions_flipper_view, null);
		ImageView imgView = layout.findViewById(R.id.imgView);
		TypedValue tv = new TypedValue();
		// When the theme defines an action bar height, half of it is taken off the image height.
		// For example, a 1920 px screen with a 168 px bar gives 1920 - 84 = 1836 px. Otherwise the
		// image uses the full screen height.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
		    int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		    imgView.getLayoutParams().height = screenHeight - actionBarHeight/2;
			imgView.getLayoutParams().width = screenWidth;
			imgView.setBackgroundResource(ids[i]); 
		}else{
			imgView.getLayoutParams().height = screenHeight ;
			imgView.getLayoutParams().width = screenWidth;
			imgView.setBackgroundResource(ids[i]);
		}
		return layout;
	}
}
