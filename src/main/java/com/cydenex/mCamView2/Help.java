/*
 * Runs a four-page picture guide. A DirctionsMyViewFlipper holds the pages, and this activity,
 * registered as its listener, supplies each new page from getNextView or getPreviousView. Each
 * callback moves the shared currentNumber index and builds a fresh image layout in createView. The
 * Next button advances the flipper until the last page, where it closes the activity. A text view
 * opens a web page, but only while the last page is shown. currentNumber starts at 0 in onCreate
 * and is the one index that both click handlers and both flipper callbacks read.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.TextView;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;

public class Help extends Activity implements DirctionsMyViewFlipper.OnViewFlipperListener {

    private DirctionsMyViewFlipper myViewFlipper;
    ZwaveShareData shareData = ZwaveShareData.instance();
    private int currentNumber;
    int image_size;
    int screenWidth, screenHeight;
    Button next;

    ImageView skip;
    boolean isFirstInstall = true;
    /**
     * Pages in display order; the page shown when currentNumber is i uses ids[i].
     */
    private static final int[] ids = {
            R.drawable.howtouse_1,
            R.drawable.howtouse_2,
            R.drawable.howtouse_3,
            R.drawable.howtouse_4,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen size in pixels is read into fields before super.onCreate runs.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dirctions_ui);
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, isFirstInstall keeps its default of true.
        if (bundle != null) {
            isFirstInstall = bundle.getBoolean("isFirst");
        }
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup viewgroup = findViewById(R.id.relayout);
        ZwaveShareData.instance().setFont(viewgroup, AppUtils.getTypefaceByCustom(getAssets()));
        currentNumber = 0;
        myViewFlipper = this.findViewById(R.id.dirctions_flipper);
        myViewFlipper.setOnViewFlipperListener(this);
        // Highest valid page index, 3 for the four images; getNextView never moves currentNumber
        // past it.
        image_size = ids.length - 1;
        myViewFlipper.addView(createView(currentNumber));

        next = findViewById(R.id.next_btn);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("jordan", "currentNumber" + currentNumber);
                // On the last page (index 3) the activity closes; on any earlier page the flipper
                // is asked to move on.
                if (currentNumber == ids.length - 1) {
                    if (isFirstInstall) {
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    myViewFlipper.showNext();
                }
            }
        });

        TextView next = findViewById(R.id.qa_url);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the last page is showing.
                if (currentNumber == ids.length - 1) {
                    Intent CamPage = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/sp/"));
                    startActivity(CamPage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void finishHelpPage(View view) {
        if (isFirstInstall) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public View getNextView() {
        // Advances while below the last index. At index 3 it calls finishHelpPage instead, and
        // since currentNumber stays 3 it still returns a new view of page 3.
        if (currentNumber < image_size) {
            currentNumber++;
        } else {
            finishHelpPage(null);
        }
        Log.i("casey ", "next currentNumber = " + currentNumber);
        return createView(currentNumber);
    }

    @Override
    public View getPreviousView() {
        Log.i("casey ", "pre currentNumber = " + currentNumber);
        // Stops at 0, so going back from the first page rebuilds page 0.
        if (currentNumber > 0) {
            currentNumber--;
        }
        return createView(currentNumber);
    }

    /**
     * Inflates a new page layout on each call and sets the image as its background; i must be 0 to
     * 3 or ids[i] throws.
     */
    private View createView(int i) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dirctions_flipper_view, null);
        ImageView imgView = layout.findViewById(R.id.imgView);
        TypedValue typedValue = new TypedValue();
        imgView.setBackgroundResource(ids[i]);
        return layout;
    }
}
