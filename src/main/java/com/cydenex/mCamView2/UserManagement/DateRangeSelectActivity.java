/*
 * Lets the user pick one of four schedule method codes, 1, 2, 4 or 8, and hands the choice back to
 * the caller as a RESULT_OK intent carrying "schedule_method_value". Code 8 (the zwaveAlways
 * button) returns at once. Codes 1, 2 and 4 open the ZwaveSceneEveryDay, ZwaveSceneEveryWeek or
 * ZwaveSceneFixedTime screen with request code 11, and onActivityResult copies that screen's reply
 * into a new result before finishing. The caller's current code, weekday flags and schedule_info
 * arrive as intent extras and are read once in onCreate.
 */
package com.cydenex.mCamView2.UserManagement;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveSceneEveryDay;
import com.cydenex.mCamView2.ZwaveSceneEveryWeek;
import com.cydenex.mCamView2.ZwaveSceneFixedTime;
import com.cydenex.mCamView2.databinding.ActivityDateRangeSelectBinding;

public class DateRangeSelectActivity extends FragmentActivity {
    private ActivityDateRangeSelectBinding dateRangeSelectBinding;

    /**
     * Method code the caller already has. It defaults to 8 when the extra is absent, so the
     * zwaveAlways button is highlighted.
     */
    private int selectFunction = 0;
    /**
     * Weekday flags from the caller, passed unchanged only to the weekly screen.
     */
    private int weekday_flag_state_value = 0;
    private String schedule_info="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_range_select);
        dateRangeSelectBinding = DataBindingUtil.setContentView(this, R.layout.activity_date_range_select);

        selectFunction = getIntent().getIntExtra("selectFunction",8);
        weekday_flag_state_value = getIntent().getIntExtra("weekday_flag_state_value",0);
        // getStringExtra returns null when the caller sends no "schedule_info", so every later use
        // checks for null first.
        schedule_info = getIntent().getStringExtra("schedule_info");

        dateRangeSelectBinding.zwaveAlways.setOnClickListener(view -> gotoAlwaysPage());
        dateRangeSelectBinding.zwaveWeekButton.setOnClickListener(view -> gotoEveryWeekPage());
        dateRangeSelectBinding.zwaveDayButton.setOnClickListener(view -> gotoEveryDayPage());
        dateRangeSelectBinding.zwaveFixedButton.setOnClickListener(view -> gotoFixedTimePage());

        // Highlights the button for the current code; any value other than 1, 2, 4 or 8 leaves all
        // four buttons on their default background.
        switch (selectFunction){
            case 1:{
                dateRangeSelectBinding.zwaveDayButton.setBackgroundResource(R.drawable.zwave_scene_when_day_seleted);
                break;
            }
            case 2:{
                dateRangeSelectBinding.zwaveWeekButton.setBackgroundResource(R.drawable.zwave_scene_when_week_seleted);
                break;
            }
            case 4:{
                dateRangeSelectBinding.zwaveFixedButton.setBackgroundResource(R.drawable.zwave_scene_when_fixed_seleted);
                break;
            }
            case 8:{
                dateRangeSelectBinding.zwaveAlways.setBackgroundResource(R.drawable.zwave_scene_when_always_seleted);
                break;
            }
        }

        dateRangeSelectBinding.zwaveBack.setOnClickListener(view -> finish());
    }


    private void gotoAlwaysPage() {
        Bundle  bundle = new Bundle();

        Intent intent = new Intent();
        // Code 8 needs no detail screen, so the result carries only the code and this screen
        // closes at once.
        bundle.putInt("schedule_method_value",8);
        // add data to the bundle
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void gotoEveryWeekPage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putBoolean("fromUserManagement",true);
        bundle.putInt("schedule_method_value", 2);
        bundle.putInt("weekday_flag_state_value",weekday_flag_state_value);

        // Earlier schedule text goes to the weekly screen only when the caller's current code is
        // also 2, so text stored for another method never reaches it.
        if(schedule_info != null && selectFunction == 2){
            bundle.putString("schedule_info",schedule_info);
        }

        // add data to the bundle
        intent.putExtras(bundle);
        intent.setClass(this, ZwaveSceneEveryWeek.class);

        // Request code 11 is the only one onActivityResult acts on; the reply is relayed from
        // there.
        startActivityForResult(intent,11);
    }

    private void gotoEveryDayPage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putInt("schedule_method_value", 1);
        bundle.putBoolean("fromUserManagement",true);

        // Same rule as the weekly case: schedule_info is forwarded only when the current code is
        // 1.
        if(schedule_info != null && selectFunction == 1){
            bundle.putString("schedule_info",schedule_info);
        }

        // add data to the bundle
        intent.putExtras(bundle);
        intent.setClass(this, ZwaveSceneEveryDay.class);

        startActivityForResult(intent,11);
    }

    private void gotoFixedTimePage() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putInt("schedule_method_value", 4);
        bundle.putBoolean("fromUserManagement",true);

        // Same rule again: schedule_info is forwarded only when the current code is 4.
        if(schedule_info != null && selectFunction == 4){
            bundle.putString("schedule_info",schedule_info);
        }

        // add data to the bundle
        intent.putExtras(bundle);
        intent.setClass(this, ZwaveSceneFixedTime.class);

        startActivityForResult(intent,11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled detail screen, or any other request code, leaves this screen open so the
        // user can pick again.
        if(requestCode == 11 && RESULT_OK == resultCode) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // A reply with no method code is treated as code 4. For example, a reply holding only
            // "fixed_time_show" produces code 4 plus that string.
            int schedule_method_value = data.getIntExtra("schedule_method_value",0);
            if(schedule_method_value == 0) {
                schedule_method_value = 4;
            }
            if(1 == schedule_method_value){
                String every_day_time_show = data.getStringExtra("every_day_time_show");
                bundle.putString("every_day_time_show",every_day_time_show);
            }else if(2 == schedule_method_value) {
                String every_week_time_show_result = data.getStringExtra("every_week_time_show");
                // -1 marks a weekly reply that carried no weekday flags.
                int weekday_flag_return_v = data.getIntExtra("weekday_flag_return_v", -1);

                bundle.putString("every_week_time_show", every_week_time_show_result);
                bundle.putInt("weekday_flag_return_v", weekday_flag_return_v);
            }else if(4 == schedule_method_value){
                String fixed_time_show = data.getStringExtra("fixed_time_show");
                bundle.putString("fixed_time_show",fixed_time_show);
            }

            // The code is always written, including the fallback 4, so the caller knows which
            // display string to read.
            bundle.putInt("schedule_method_value",schedule_method_value);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);

            finish();
        }
    }
}
