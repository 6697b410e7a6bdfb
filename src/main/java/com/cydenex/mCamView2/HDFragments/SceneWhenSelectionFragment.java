/*
 * Screen for choosing when a scene runs. The home, sleep and away buttons and the always button
 * set a result and finish at once. The day, week and fixed-time buttons open a child fragment with
 * request code 11, and onActivityResult copies that child's answer into a fresh result before
 * finishing. On creation the screen loads the scene through the view model and highlights the
 * button that matches its stored schedule_method, and for method 16 its houseMode.
 * date_convert_epoch_time turns the returned time-range strings into UTC epoch seconds, and
 * checkHouseModeOverTwo counts house-mode bits.
 */
package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneWhenSeletetimeViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SceneWhenSelectionFragment extends SVFragment {
    private static final String _TAG = "SceneWhenSelection";
    Bundle bundle;
    ZwaveShareData shareData;
    private ZwaveSceneWhenSeletetimeViewModel viewModel;
    CameraData cd;
    TextView choose_one, textView1, textView2, textView3, textView4;
    ZwaveSceneAllInfoData scene_single_data;
    Typeface font;
    String every_day_time_return , every_week_time_return , fixed_time_return;
    String start_epoch_string, end_epoch_string;
    /**
     * every_week_flag_return starts at 0 and becomes -1 when the week child returns no weekday
     * flag.
     */
    int start_time_epoch, end_time_epoch, every_week_flag_return = 0 , selectHouseModeFromIfThenWhen;
    long start_epoch, end_epoch;
    /**
     * Codes used here: 1 every day, 2 every week, 4 fixed time, 8 always, 16 house mode; each
     * button sets this value before returning or opening a child.
     */
    int schedule_method_value = 0;
    Intent intent;
    LinearLayout test_slide;

    public SceneWhenSelectionFragment() {
        // Takes the shared ZwaveShareData instance at construction time, before any view exists.
        shareData = ZwaveShareData.instance();
    }

    public static SceneWhenSelectionFragment newInstance(Bundle args) {

        SceneWhenSelectionFragment fragment = new SceneWhenSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Ends this fragment without setting a result of its own, then lets the base class handle
        // the back press.
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.zwave_scene_when, container, false);
        setSVFragmentView(root);

        font = AppUtils.getTypefaceByCustom(getActivity().getAssets());
        viewModel = new ViewModelProvider(this).get(ZwaveSceneWhenSeletetimeViewModel.class);
        scene_single_data = viewModel.getSelectSceneInfoFromRealm();

        TextView title_txt = findViewById(R.id.title_txt);
        // Titles of five or more characters get 24sp and shorter ones 38sp; a four-letter title,
        // for example, is drawn at 38sp.
        if (5 <= title_txt.getText().length()) {
            title_txt.setTextSize(24);
        } else {
            title_txt.setTextSize(38);
        }
        title_txt.setTypeface(font, Typeface.BOLD);

        choose_one = findViewById(R.id.choose_one);
        choose_one.setTypeface(font);

        TextView textView = findViewById(R.id.title_textView);
        textView.setTypeface(font);
        textView.setText(scene_single_data.sceneName);

        setupCustomTextFont((ViewGroup) findViewById(R.id.relayout));

        test_slide = findViewById(R.id.time_LinearLayout);

        bundle = getArguments();
        // The fragment must be created with an arguments Bundle; "selectHouseMode" falls back to 0
        // when the key is absent.
        selectHouseModeFromIfThenWhen = bundle.getInt("selectHouseMode" , 0);
        cd = viewModel.getCurrentCameraDataFromRealm();

        textView1 = findViewById(R.id.textView1);
        textView1.setTypeface(font);

        textView3 = findViewById(R.id.textView3);
        textView3.setTypeface(font);

        textView2 = findViewById(R.id.textView2);
        textView2.setTypeface(font);

        textView4 = findViewById(R.id.textView4);
        textView4.setTypeface(font);

        Button zwave_back = findViewById(R.id.zwave_back);
        zwave_back.setSelected(true);
        // Back leaves without calling setResult.
        zwave_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button when_home = findViewById(R.id.when_home);
        when_home.setSelected(true);
        when_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 16 marks a house-mode trigger; the mode itself travels separately under
                // "houseMode", where home is 1, matching bit 1 in checkHouseModeOverTwo.
                schedule_method_value = 16;
                Bundle value_bundle = new Bundle();
                Intent intent = new Intent();

                value_bundle.putInt("schedule_method_value", schedule_method_value);

                // house mode: home
                value_bundle.putInt("houseMode" , 1);

                intent.putExtras(value_bundle);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });

        Button when_away = findViewById(R.id.when_away);
        when_away.setSelected(true);
        when_away.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same house-mode result as home, but "houseMode" is 4 (away).
                schedule_method_value = 16;
                Bundle value_bundle = new Bundle();
                Intent intent = new Intent();

                value_bundle.putInt("schedule_method_value", schedule_method_value);

                // house mode: away
                value_bundle.putInt("houseMode" , 4);

                intent.putExtras(value_bundle);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });

        Button when_sleep = findViewById(R.id.when_sleep);
        when_sleep.setSelected(true);
        when_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same house-mode result as home, but "houseMode" is 2 (sleep).
                schedule_method_value = 16;
                Bundle value_bundle = new Bundle();
                Intent intent = new Intent();

                value_bundle.putInt("schedule_method_value", schedule_method_value);

                // house mode: sleep
                value_bundle.putInt("houseMode" , 2);

                intent.putExtras(value_bundle);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });

        Button zwave_always = findViewById(R.id.zwave_always);
        zwave_always.setSelected(true);
        zwave_always.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always (8) returns only the method code, with no "houseMode" and no time
                // strings.
                schedule_method_value = 8;
                Bundle value_bundle = new Bundle();
                Intent intent = new Intent();

                value_bundle.putInt("schedule_method_value", schedule_method_value);

                intent.putExtras(value_bundle);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });

        Button zwave_week_button = findViewById(R.id.zwave_week_button);
        zwave_week_button.setSelected(true);
        zwave_week_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the mode buttons, week does not finish here: the child gets the camera
                // data and method 2, and its answer comes back through onActivityResult with
                // request code 11.
                schedule_method_value = 2;
                Bundle value_bundle = new Bundle();
                value_bundle.putSerializable("CameraData", cd);
                value_bundle.putInt("schedule_method_value", schedule_method_value);
                startFragmentForResult(R.id.rightFrameLayout, SceneEveryWeekFragment.newInstance(value_bundle), 11);
            }
        });

        Button zwave_day_button = findViewById(R.id.zwave_day_button);
        zwave_day_button.setSelected(true);
        zwave_day_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every-day schedules use the same request code 11 as week and fixed, so
                // onActivityResult tells them apart by the returned "schedule_method_value".
                schedule_method_value = 1;
                Bundle value_bundle = new Bundle();
                value_bundle.putSerializable("CameraData", cd);
                value_bundle.putInt("schedule_method_value", schedule_method_value);

                startFragmentForResult(R.id.rightFrameLayout, SceneEveryDayFragment.newInstance(value_bundle), 11);
            }
        });

        Button zwave_fixed_button = findViewById(R.id.zwave_fixed_button);
        zwave_fixed_button.setSelected(true);
        zwave_fixed_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed time uses request code 11 as well; 4 is also the fallback onActivityResult
                // assumes when a child returns no method code.
                schedule_method_value = 4;
                Bundle value_bundle = new Bundle();
                value_bundle.putSerializable("CameraData", cd);
                value_bundle.putInt("schedule_method_value", schedule_method_value);
                startFragmentForResult(R.id.rightFrameLayout, SceneFixedTimeFragment.newInstance(value_bundle), 11);
            }
        });

        // Highlights only the button for the stored method; any other value leaves every button
        // with its default background.
        switch (scene_single_data.schedule_method) {
            case 1:
                zwave_day_button.setBackgroundResource(R.drawable.zwave_scene_when_day_seleted);
                break;
            case 2:
                zwave_week_button.setBackgroundResource(R.drawable.zwave_scene_when_week_seleted);
                break;
            case 4:
                zwave_fixed_button.setBackgroundResource(R.drawable.zwave_scene_when_fixed_seleted);
                break;
            case 8:
                zwave_always.setBackgroundResource(R.drawable.zwave_scene_when_always_seleted);
                break;
            case 16:

                // Within method 16, for example, houseMode 4 highlights away; a houseMode other
                // than 1, 2 or 4 highlights nothing.
                switch (scene_single_data.houseMode)
                {
                    case 2:
                        when_sleep.setBackgroundResource(R.drawable.when_modesleep_s);
                        break;
                    case 1:
                        when_home.setBackgroundResource(R.drawable.when_modehome_s);
                        break;
                    case 4:
                        when_away.setBackgroundResource(R.drawable.when_modeaway_s);
                        break;
                }

                break;
        }

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the three schedule children use request code 11, and a cancelled child leaves this
        // screen open.
        if (requestCode == 11 && Activity.RESULT_OK == resultCode) {
            Bundle bundle = new Bundle();
            Intent value_bundle = new Intent();
            // A missing or zero code becomes 4, so a child returning nothing is treated as fixed
            // time and "fixed_time_show" is read.
            int temp = data.getIntExtra("schedule_method_value", 0);
            if (temp != 0)
                schedule_method_value = temp;
            else
                schedule_method_value = 4;

            if (1 == schedule_method_value) {
                every_day_time_return = data.getStringExtra("every_day_time_show");
                bundle.putString("every_day_time_show", every_day_time_return);
            } else if (2 == schedule_method_value) {
                every_week_time_return = data.getStringExtra("every_week_time_show");
                // A week answer without "weekday_flag_return_v" is stored and forwarded as -1.
                every_week_flag_return = data.getIntExtra("weekday_flag_return_v", -1);
                bundle.putString("every_week_time_show", every_week_time_return);
                bundle.putInt("weekday_flag_return_v", every_week_flag_return);
            } else if (4 == schedule_method_value) {
                fixed_time_return = data.getStringExtra("fixed_time_show");
                bundle.putString("fixed_time_show", fixed_time_return);
            }
            // Because the bundle is new, the parent receives only the method code and the keys of
            // the chosen method.
            bundle.putInt("schedule_method_value", schedule_method_value);
            value_bundle.putExtras(bundle);
            setResult(Activity.RESULT_OK, value_bundle);

            finish();
        }
    }

    /**
     * Relies on the strings saved by onActivityResult, and only methods 1, 2 and 4 set s_time and
     * e_time. Each string is split at "-" into start and end. Day and week strings hold times
     * only, so they are prefixed with the fixed date 2008/02/01 to make them parseable, while
     * fixed-time strings already carry their own dates.
     */
    public void date_convert_epoch_time() {
        String s_time = null, e_time = null;
        String temp[];

        switch (schedule_method_value) {
            case 1:
                temp = every_day_time_return.split("-");
                s_time = "2008/02/01 " + temp[0];
                e_time = "2008/02/01 " + temp[1];
                break;
            case 2:
                temp = every_week_time_return.split("-");
                s_time = "2008/02/01 " + temp[0];
                e_time = "2008/02/01 " + temp[1];
                break;
            case 4:
                temp = fixed_time_return.split("-");
                s_time = temp[0];
                e_time = temp[1];
                break;
        }

        // The "kk" pattern reads hours as 1–24, and UTC makes the result independent of the device
        // time zone. For example, an every-day "08:00-17:30" parses "2008/02/01 08:00" to
        // 1201852800 seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd kk:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date ss = null, ee = null;
        try {
            ss = sdf.parse(s_time);
            ee = sdf.parse(e_time);

        } catch (ParseException error) {
            error.printStackTrace();
        }

        // Dividing by 1000 turns Date's milliseconds into whole epoch seconds.
        start_epoch = ss.getTime() / 1000;
        end_epoch = ee.getTime() / 1000;
        TimeUnit.MILLISECONDS.toMicros(start_epoch);
        TimeUnit.MILLISECONDS.toMicros(end_epoch);

        start_epoch_string = String.valueOf(start_epoch);
        end_epoch_string = String.valueOf(end_epoch);

        // Round-trips the seconds through their decimal strings to fill the int fields; a value
        // beyond the int range would throw NumberFormatException here.
        start_time_epoch = Integer.valueOf(start_epoch_string);
        end_time_epoch = Integer.valueOf(end_epoch_string);

        Log.i(_TAG , "ss time == " + start_epoch_string);
        Log.i(_TAG , "ee time == " + end_epoch_string);
    }

    /**
     * Tests bits 1, 2 and 4 separately and returns true when at least two are set. For example, 5
     * (home and away) gives a count of 2 and returns true, while 4 returns false. Higher bits are
     * ignored, so 8 also returns false.
     */
    public boolean checkHouseModeOverTwo(int value)
    {
        int count = 0;

        // bit 1: home, bit 2: sleep, bit 4: away
        if ((value & 1) == 1)
            count++;

        if ((value & 2) == 2)
            count++;

        if ((value & 4) == 4)
            count++;

        return (count >= 2 ) ? true : false;
    }
}
