package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;

/**
 * The first-run guide: the how-to-use pictures one after another (next button or fling); after
 * the last one it opens the home list. It can't be left otherwise, as it is the first install.
 */
public class New_directions extends Activity implements DirctionsMyViewFlipper.OnViewFlipperListener {

	private static final int[] ids = {
		R.drawable.howtouse_1,
		R.drawable.howtouse_2,
		R.drawable.howtouse_3,
		R.drawable.howtouse_4,
	};

	private int currentNumber;
	private DirctionsMyViewFlipper myViewFlipper;
	private Button next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dirctions_lorex);
		ZwaveShareData.instance().setFont((ViewGroup) findViewById(R.id.relayout), AppUtils.getTypefaceByCustom(getAssets()));

		currentNumber = 0;
		myViewFlipper = findViewById(R.id.dirctions_flipper);
		myViewFlipper.setOnViewFlipperListener(this);
		myViewFlipper.addView(createView(currentNumber));

		findViewById(R.id.help_back).setVisibility(View.GONE);
		next = findViewById(R.id.next_btn);
		next.setOnClickListener(v -> {
			if (currentNumber == ids.length - 1) {
				gotoHomeList();
			} else {
				myViewFlipper.flingToNext();
			}
		});
	}

	private void gotoHomeList() {
		startActivity(new Intent(this, NewHomeListPage.class));
		finish();
	}

	@Override
	public View getNextView() {
		if (currentNumber < ids.length - 1) {
			currentNumber++;
			if (currentNumber == ids.length - 1) {
				next.setText(R.string.continues);
			}
		}
		return createView(currentNumber);
	}

	@Override
	public View getPreviousView() {
		if (currentNumber > 0) {
			currentNumber--;
		}
		return createView(currentNumber);
	}

	private View createView(int index) {
		ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dirctions_flipper_view, null);
		ImageView img = layout.findViewById(R.id.imgView);
		img.setImageResource(ids[index]);
		return layout;
	}
}
