/*
 * Does the same job as DateRangeSelectActivity, but as an SVFragment. It reads the caller's method
 * code, weekday flags and schedule_info from its arguments and highlights the matching button. It
 * opens the SceneEveryDay, SceneEveryWeek or SceneFixedTime fragment in R.id.rightFrameLayout
 * through startFragmentForResult with request code 11. Choosing code 8 sets a RESULT_OK result
 * with only that code and finishes. A RESULT_OK reply to request 11 is repackaged in
 * onActivityResult into a result holding the method code, its display string and, for code 2, the
 * weekday flags, and then the fragment finishes.
 */
package com.cydenex.mCamView2.UserManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.HDFragments.SceneEveryDayFragment;
import com.cydenex.mCamView2.HDFragments.SceneEveryWeekFragment;
import com.cydenex.mCamView2.HDFragments.SceneFixedTimeFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityDateRangeSelectBinding;

public class DateRangeSelectFragment extends SVFragment {
    private ActivityDateRangeSelectBinding binding;

    private int selectFunction = 0;
    private int weekday_flag_state_value = 0;
    private String schedule_info="";

    /**
     * The bundle becomes the fragment's arguments. onCreateView reads them without a null check,
     * so a bundle must be given.
     */
    public static DateRangeSelectFragment newInstance(Bundle bundle) {
        DateRangeSelectFragment dateRangeSelectFragment = new DateRangeSelectFragment();
        dateRangeSelectFragment.setArguments(bundle);
        return dateRangeSelectFragment;
    }


    /**
     * Finishes through SVFragment first, then lets the superclass handle the back press.
     */
    @Override
    public void onBackPressed() {
        finish();

        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityDateRangeSelectBinding.inflate(inflater);

        // A missing key defaults to 8, which highlights the zwaveAlways button.
        selectFunction = getArguments().getInt("selectFunction",8);
        weekday_flag_state_value = getArguments().getInt("weekday_flag_state_value",0);
        // getString returns null when the key is absent; each goto method checks for null before
        // forwarding the value.
        schedule_info = getArguments().getString("schedule_info");

        binding.zwaveAlways.setOnClickListener(view -> gotoAlwaysPage());
        binding.zwaveWeekButton.setOnClickListener(view -> gotoEveryWeekPage());
        binding.zwaveDayButton.setOnClickListener(view -> gotoEveryDayPage());
        binding.zwaveFixedButton.setOnClickListener(view -> gotoFixedTimePage());

        // Only codes 1, 2, 4 and 8 change a background; any other value leaves all four buttons
        // unmarked.
        switch (selectFunction){
            case 1:{
                binding.zwaveDayButton.setBackgroundResource(R.drawable.zwave_scene_when_day_seleted);
                break;
            }
            case 2:{
                binding.zwaveWeekButton.setBackgroundResource(R.drawable.zwave_scene_when_week_seleted);
                break;
            }
            case 4:{
                binding.zwaveFixedButton.setBackgroundResource(R.drawable.zwave_scene_when_fixed_seleted);
                break;
            }
            case 8:{
                binding.zwaveAlways.setBackgroundResource(R.drawable.zwave_scene_when_always_seleted);
                break;
            }
        }

        setupSelectedUI(selectFunction);

        binding.zwaveBack.setOnClickListener(view -> finish());
        return binding.getRoot();
    }

    private void gotoAlwaysPage() {
        Bundle  bundle = new Bundle();

        Intent intent = new Intent();
        // Code 8 opens no detail fragment, so the result holds just the code.
        bundle.putInt("schedule_method_value",8);
        // add data to the bundle
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void gotoEveryWeekPage() {
        Bundle bundle = new Bundle();

        bundle.putBoolean("fromUserManagement",true);
        bundle.putInt("schedule_method_value", 2);
        bundle.putInt("weekday_flag_state_value",weekday_flag_state_value);

        // Earlier schedule text is forwarded only when the current code is 2, so a schedule of
        // another kind never reaches the weekly fragment.
        if(schedule_info != null && selectFunction == 2){
            bundle.putString("schedule_info",schedule_info);
        }

        // Only the weekly fragment also receives the weekday flags. Its reply comes back to
        // onActivityResult under request code 11.
        startFragmentForResult(R.id.rightFrameLayout, SceneEveryWeekFragment.newInstance(bundle),11);
    }

    private void gotoEveryDayPage() {
        Bundle bundle = new Bundle();

        bundle.putInt("schedule_method_value", 1);
        bundle.putBoolean("fromUserManagement",true);

        // schedule_info is forwarded only when the current code is 1.
        if(schedule_info != null && selectFunction == 1){
            bundle.putString("schedule_info",schedule_info);
        }

        startFragmentForResult(R.id.rightFrameLayout, SceneEveryDayFragment.newInstance(bundle),11);
    }

    private void gotoFixedTimePage() {
        Bundle bundle = new Bundle();

        bundle.putInt("schedule_method_value", 4);
        bundle.putBoolean("fromUserManagement",true);

        // schedule_info is forwarded only when the current code is 4.
        if(schedule_info != null && selectFunction == 4){
            bundle.putString("schedule_info",schedule_info);
        }

        startFragmentForResult(R.id.rightFrameLayout, SceneFixedTimeFragment.newInstance(bundle),11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply with any other request code or result code is ignored, and the fragment stays
        // shown.
        if(requestCode == 11 && Activity.RESULT_OK == resultCode) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // A reply with no method code falls back to 4. For example, a reply holding only
            // "fixed_time_show" becomes code 4 plus that string.
            int selectedFunction = data.getIntExtra("schedule_method_value",0);
            if(selectedFunction == 0) {
                selectedFunction = 4;
            }
            if(1 == selectedFunction){
                String every_day_time_show = data.getStringExtra("every_day_time_show");
                bundle.putString("every_day_time_show",every_day_time_show);
            }else if(2 == selectedFunction) {
                String every_week_time_show_result = data.getStringExtra("every_week_time_show");
                // -1 stands in the result when the weekly reply had no weekday flags.
                int weekday_flag_return_v = data.getIntExtra("weekday_flag_return_v", -1);
                bundle.putString("every_week_time_show", every_week_time_show_result);
                bundle.putInt("weekday_flag_return_v", weekday_flag_return_v);
            }else if(4 == selectedFunction){
                String fixed_time_show = data.getStringExtra("fixed_time_show");
                bundle.putString("fixed_time_show",fixed_time_show);
            }

            // The code is written for every branch, including the fallback 4, so the receiver can
            // tell which display string is present.
            bundle.putInt("schedule_method_value",selectedFunction);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    private void setupSelectedUI(int selectFunction){

    }
}
