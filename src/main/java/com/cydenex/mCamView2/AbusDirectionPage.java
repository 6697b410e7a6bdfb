package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

/**
 * The Abus first-run guide: six pages that show the app's screens with hints; a tap shows the
 * next page, and after the last one the Abus home list opens.
 */
public class AbusDirectionPage extends FragmentActivity {
    private static final int[] pages = {
            R.layout.abus_direction_page1,
            R.layout.abus_direction_page2,
            R.layout.abus_direction_page3,
            R.layout.abus_direction_page4,
            R.layout.abus_direction_page5,
            R.layout.abus_direction_page6,
    };
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage();
    }

    private void showPage() {
        DataBindingUtil.setContentView(this, pages[currentPage]).getRoot().setOnClickListener(v -> {
            if (currentPage < pages.length - 1) {
                currentPage++;
                showPage();
            } else {
                startActivity(new Intent(this, AbusCameraListActivity.class));
                finish();
            }
        });
    }
}
