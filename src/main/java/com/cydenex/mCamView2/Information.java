package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydenex.utility.SVBaseActivity;

/**
 * The app's information page, opened by the info button of the home and camera lists: the app's
 * version and the help pages (getting started, the help walkthrough, Alexa, Google Home, IFTTT).
 */
public class Information extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        Button back = new Button(this);
        back.setText(R.string.cancel);
        back.setOnClickListener(v -> finish());
        layout.addView(back);

        TextView title = new TextView(this);
        title.setText(R.string.home_info_title);
        layout.addView(title);
        TextView version = new TextView(this);
        version.setText(getString(R.string.home_info_version, BuildConfig.VERSION_NAME));
        layout.addView(version);

        addRow(layout, R.string.home_info_getting_started, HelpforGen.class);
        addRow(layout, R.string.home_info_help, Help.class);
        addRow(layout, R.string.home_info_alexa, HelpforAlexa.class);
        addRow(layout, R.string.home_info_google_home, HelpforGoogleHome.class);
        addRow(layout, R.string.home_info_ifttt, HelpforIFTTT.class);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    private void addRow(LinearLayout layout, int label, Class<?> page) {
        Button row = new Button(this);
        row.setText(label);
        // The help pages read "isFirst" (false: opened from here, not at first start).
        row.setOnClickListener(v -> startActivity(new Intent(this, page).putExtra("isFirst", false)));
        layout.addView(row);
    }
}
