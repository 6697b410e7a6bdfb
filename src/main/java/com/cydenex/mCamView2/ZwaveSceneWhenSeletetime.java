/*
 * Lets the user pick when a scene runs: a house mode (home, away, sleep), always, or a daily,
 * weekly or fixed time range. House mode and always finish at once with a result bundle. Daily,
 * weekly and fixed open a sub-screen under request code 11, and onActivityResult relays that
 * sub-screen's result up to this activity's caller in one step. schedule_method_value carries the
 * choice: 1 day, 2 week, 4 fixed, 8 always, 16 house mode, with houseMode 1 home, 2 sleep, 4 away.
 * On creation the selected scene and camera are read through the view model, and the button
 * matching the stored method is highlighted.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneWhenSeletetimeViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ZwaveSceneWhenSeletetime extends FragmentActivity {
   private static final String _TAG = "SceneWhenSelectTime";
   Bundle bundle;
   CameraData cd;
   TextView choose_one;
   long end_epoch;
   String end_epoch_string;
   int end_time_epoch;
   String every_day_time_return;
   String every_week_time_return;
   String fixed_time_return;
   Typeface font;
   Intent intent;
   ZwaveSceneAllInfoData scene_single_data;
   int selectHouseModeFromIfThenWhen;
   long start_epoch;
   String start_epoch_string;
   int start_time_epoch;
   LinearLayout test_slide;
   TextView textView1;
   TextView textView2;
   TextView textView3;
   TextView textView4;
   private ZwaveSceneWhenSeletetimeViewModel viewModel;
   /**
    * Holds the chosen method code (1, 2, 4, 8 or 16); starts at 0 until a button is pressed or a
    * sub-screen returns.
    */
   int schedule_method_value;
   /**
    * Weekday flags returned by the weekly screen; -1 when the result has no such extra.
    */
   int every_week_flag_return;
   ZwaveShareData shareData;

   public ZwaveSceneWhenSeletetime() {
      this.schedule_method_value = 0;
      this.every_week_flag_return = 0;
      // shareData comes from ZwaveShareData.instance() and is used in onCreate to apply the font
      // to the whole layout.
      this.shareData = ZwaveShareData.instance();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.font = AppUtils.getTypefaceByCustom(this.getAssets());
      super.onCreate(savedInstanceState);
      NewHomeListPage.skip_check_network = true;
      this.viewModel = new ViewModelProvider(this).get(ZwaveSceneWhenSeletetimeViewModel.class);
      // scene_single_data must be non-null, because its sceneName and schedule fields are read
      // below without a check.
      this.scene_single_data = this.viewModel.getSelectSceneInfoFromRealm();
      this.setContentView(R.layout.zwave_scene_when);
      TextView titleText = this.findViewById(R.id.title_txt);
      titleText.setTypeface(this.font, Typeface.BOLD);
      // Titles shorter than five characters get 38sp and longer ones 24sp; for example a
      // 4-character title is set to 38, while a 5-character title is set to 24.
      if (5 > titleText.getText().length()) {
         titleText.setTextSize(38.0F);
      } else {
         titleText.setTextSize(24.0F);
      }

      this.choose_one = this.findViewById(R.id.choose_one);
      this.choose_one.setTypeface(this.font);
      TextView sceneNameText = this.findViewById(R.id.title_textView);
      sceneNameText.setTypeface(this.font);
      sceneNameText.setText(this.scene_single_data.sceneName);
      ViewGroup rootLayout = this.findViewById(R.id.relayout);
      this.shareData.setFont(rootLayout, AppUtils.getTypefaceByCustom(this.getAssets()));
      this.test_slide = this.findViewById(R.id.time_LinearLayout);
      this.bundle = this.getIntent().getExtras();
      // getExtras() must return a bundle, so the caller has to start this activity with extras;
      // the house-mode value defaults to 0 when the key is absent.
      this.selectHouseModeFromIfThenWhen = this.bundle.getInt("selectHouseMode", 0);
      this.cd = this.viewModel.getCurrentCameraDataFromRealm();
      this.textView1 = this.findViewById(R.id.textView1);
      this.textView1.setTypeface(this.font);
      this.textView3 = this.findViewById(R.id.textView3);
      this.textView3.setTypeface(this.font);
      this.textView2 = this.findViewById(R.id.textView2);
      this.textView2.setTypeface(this.font);
      this.textView4 = this.findViewById(R.id.textView4);
      this.textView4.setTypeface(this.font);
      Button backButton = this.findViewById(R.id.zwave_back);
      backButton.setSelected(true);
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ZwaveSceneWhenSeletetime.this.finish();
         }
      });
      Button homeButton = this.findViewById(R.id.when_home);
      homeButton.setSelected(true);
      homeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // House-mode buttons return method 16 plus a houseMode code directly, with no
            // sub-screen; this one sends 1, away sends 4 and sleep sends 2.
            ZwaveSceneWhenSeletetime.this.schedule_method_value = 16;
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putInt("schedule_method_value", ZwaveSceneWhenSeletetime.this.schedule_method_value);
            bundle.putInt("houseMode", 1);
            intent.putExtras(bundle);
            ZwaveSceneWhenSeletetime.this.setResult(RESULT_OK, intent);
            ZwaveSceneWhenSeletetime.this.finish();
         }
      });
      Button awayButton = this.findViewById(R.id.when_away);
      awayButton.setSelected(true);
      awayButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ZwaveSceneWhenSeletetime.this.schedule_method_value = 16;
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putInt("schedule_method_value", ZwaveSceneWhenSeletetime.this.schedule_method_value);
            bundle.putInt("houseMode", 4);
            intent.putExtras(bundle);
            ZwaveSceneWhenSeletetime.this.setResult(RESULT_OK, intent);
            ZwaveSceneWhenSeletetime.this.finish();
         }
      });
      Button sleepButton = this.findViewById(R.id.when_sleep);
      sleepButton.setSelected(true);
      sleepButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ZwaveSceneWhenSeletetime.this.schedule_method_value = 16;
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putInt("schedule_method_value", ZwaveSceneWhenSeletetime.this.schedule_method_value);
            bundle.putInt("houseMode", 2);
            intent.putExtras(bundle);
            ZwaveSceneWhenSeletetime.this.setResult(RESULT_OK, intent);
            ZwaveSceneWhenSeletetime.this.finish();
         }
      });
      Button alwaysButton = this.findViewById(R.id.zwave_always);
      alwaysButton.setSelected(true);
      alwaysButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Always returns method 8 and, unlike the house-mode buttons, puts no houseMode in the
            // bundle.
            ZwaveSceneWhenSeletetime.this.schedule_method_value = 8;
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putInt("schedule_method_value", ZwaveSceneWhenSeletetime.this.schedule_method_value);
            intent.putExtras(bundle);
            ZwaveSceneWhenSeletetime.this.setResult(RESULT_OK, intent);
            ZwaveSceneWhenSeletetime.this.finish();
         }
      });
      Button weekButton = this.findViewById(R.id.zwave_week_button);
      weekButton.setSelected(true);
      weekButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The weekly, daily and fixed buttons share request code 11, so onActivityResult tells
            // them apart only by the schedule_method_value each sub-screen sends back. This
            // activity stays open until that result arrives.
            ZwaveSceneWhenSeletetime.this.schedule_method_value = 2;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", ZwaveSceneWhenSeletetime.this.cd);
            bundle.putInt("schedule_method_value", ZwaveSceneWhenSeletetime.this.schedule_method_value);
            intent.putExtras(bundle);
            intent.setClass(ZwaveSceneWhenSeletetime.this, ZwaveSceneEveryWeek.class);
            ZwaveSceneWhenSeletetime.this.startActivityForResult(intent, 11);
         }
      });
      Button dayButton = this.findViewById(R.id.zwave_day_button);
      dayButton.setSelected(true);
      dayButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ZwaveSceneWhenSeletetime.this.schedule_method_value = 1;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", ZwaveSceneWhenSeletetime.this.cd);
            bundle.putInt("schedule_method_value", ZwaveSceneWhenSeletetime.this.schedule_method_value);
            intent.putExtras(bundle);
            intent.setClass(ZwaveSceneWhenSeletetime.this, ZwaveSceneEveryDay.class);
            ZwaveSceneWhenSeletetime.this.startActivityForResult(intent, 11);
         }
      });
      Button fixedButton = this.findViewById(R.id.zwave_fixed_button);
      fixedButton.setSelected(true);
      fixedButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ZwaveSceneWhenSeletetime.this.schedule_method_value = 4;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", ZwaveSceneWhenSeletetime.this.cd);
            bundle.putInt("schedule_method_value", ZwaveSceneWhenSeletetime.this.schedule_method_value);
            intent.putExtras(bundle);
            intent.setClass(ZwaveSceneWhenSeletetime.this, ZwaveSceneFixedTime.class);
            ZwaveSceneWhenSeletetime.this.startActivityForResult(intent, 11);
         }
      });
      // Highlights the button of the scene's stored method. Codes 3, 5, 6, 7 and any other
      // unlisted value highlight nothing.
      switch(this.scene_single_data.schedule_method) {
      case 1:
         dayButton.setBackgroundResource(R.drawable.zwave_scene_when_day_seleted);
         break;
      case 2:
         weekButton.setBackgroundResource(R.drawable.zwave_scene_when_week_seleted);
         break;
      case 3:
      case 5:
      case 6:
      case 7:
      default:
         break;
      case 4:
         fixedButton.setBackgroundResource(R.drawable.zwave_scene_when_fixed_seleted);
         break;
      case 8:
         alwaysButton.setBackgroundResource(R.drawable.zwave_scene_when_always_seleted);
         break;
      case 16:
         // Only exact house-mode values 1, 2 or 4 highlight a button; combined flags such as 3
         // match no case.
         switch(this.scene_single_data.houseMode) {
         case 1:
            homeButton.setBackgroundResource(R.drawable.when_modehome_s);
            break;
         case 2:
            sleepButton.setBackgroundResource(R.drawable.when_modesleep_s);
            break;
         case 4:
            awayButton.setBackgroundResource(R.drawable.when_modeaway_s);
         }
      }

   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only a request-11 result with RESULT_OK is handled; a cancelled sub-screen leaves this
      // activity open so the user can pick again. data must be non-null here, since its extras are
      // read directly.
      if (11 == requestCode && RESULT_OK == resultCode) {
         Bundle resultBundle = new Bundle();
         Intent resultIntent = new Intent();
         int returnedMethod = data.getIntExtra("schedule_method_value", 0);
         // A child that sends no method, read as 0, is treated as fixed time (4).
         if (0 != returnedMethod) {
            this.schedule_method_value = returnedMethod;
         } else {
            this.schedule_method_value = 4;
         }

         // Only the time string for the returned method is copied into the result. For example,
         // method 2 copies the weekly string and the weekday flags, while any method other than 1,
         // 2 or 4 passes the method code alone.
         int method = this.schedule_method_value;
         if (1 == method) {
            this.every_day_time_return = data.getStringExtra("every_day_time_show");
            resultBundle.putString("every_day_time_show", this.every_day_time_return);
         } else if (2 == method) {
            this.every_week_time_return = data.getStringExtra("every_week_time_show");
            this.every_week_flag_return = data.getIntExtra("weekday_flag_return_v", -1);
            resultBundle.putString("every_week_time_show", this.every_week_time_return);
            resultBundle.putInt("weekday_flag_return_v", this.every_week_flag_return);
         } else if (4 == method) {
            this.fixed_time_return = data.getStringExtra("fixed_time_show");
            resultBundle.putString("fixed_time_show", this.fixed_time_return);
         }

         resultBundle.putInt("schedule_method_value", this.schedule_method_value);
         resultIntent.putExtras(resultBundle);
         this.setResult(RESULT_OK, resultIntent);
         // Finishing right after setResult chains the sub-screen's choice back to this activity's
         // caller without the user returning here.
         this.finish();
      }

   }

   /**
    * Converts the stored "start-end" range for the current method into epoch seconds, in both long
    * and int fields plus their string forms. It requires method 1, 2 or 4 with the matching return
    * string already set by onActivityResult.
    */
   public void date_convert_epoch_time() {
      int method = this.schedule_method_value;
      Date endDate = null;
      String endText;
      String startText;
      if (method == 1) {
         // Daily and weekly strings hold only times, so both halves get the same fixed date prefix
         // and only the time of day differs. For example, "08:00-17:30" gives an end 34200 seconds
         // after the start. A string without "-" throws at parts[1], and anything after a second
         // "-" is ignored.
         String[] parts = this.every_day_time_return.split("-");
         startText = "2008/02/01 " + parts[0];
         endText = "2008/02/01 " + parts[1];
      } else if (method == 2) {
         String[] parts = this.every_week_time_return.split("-");
         startText = "2008/02/01 " + parts[0];
         endText = "2008/02/01 " + parts[1];
      } else if (method == 4) {
         // Fixed-time halves must already contain a full date and time in the yyyy/MM/dd kk:mm
         // form, because no prefix is added.
         String[] parts = this.fixed_time_return.split("-");
         startText = parts[0];
         endText = parts[1];
      } else {
         endText = null;
         startText = null;
      }

      SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd kk:mm");
      // Parsing in UTC makes the result independent of the device time zone.
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date startDate = null;
      try {
         startDate = format.parse(startText);
         endDate = format.parse(endText);
      } catch (ParseException e) {
         // A parse failure is only printed here, and a date left null then throws at getTime
         // below.
         e.printStackTrace();
      }

      // Dividing the milliseconds by 1000 gives whole seconds, dropping any sub-second part.
      this.start_epoch = startDate.getTime() / 1000L;
      this.end_epoch = endDate.getTime() / 1000L;
      TimeUnit.MILLISECONDS.toMicros(this.start_epoch);
      TimeUnit.MILLISECONDS.toMicros(this.end_epoch);
      this.start_epoch_string = String.valueOf(this.start_epoch);
      this.end_epoch_string = String.valueOf(this.end_epoch);
      // Integer.valueOf throws NumberFormatException if the seconds value exceeds
      // Integer.MAX_VALUE.
      this.start_time_epoch = Integer.valueOf(this.start_epoch_string);
      this.end_time_epoch = Integer.valueOf(this.end_epoch_string);
      Log.i(_TAG, "ss time == " + this.start_epoch_string);
      Log.i(_TAG, "ee time == " + this.end_epoch_string);
   }

   // True when at least two of the house mode bits 1, 2 and 4 are set.
   public boolean checkHouseModeOverTwo(int houseModeFlags) {
      int count;
      if ((houseModeFlags & 1) == 1) {
         count = 1;
      } else {
         count = 0;
      }

      if ((houseModeFlags & 2) == 2) {
         count++;
      }

      if ((houseModeFlags & 4) == 4) {
         count++;
      }

      // Bits other than 1, 2 and 4 are ignored. For example, 5 (1 and 4) counts 2 and returns
      // true, 4 counts 1 and returns false, and 12 counts only the 4 bit and returns false.
      return count >= 2;
   }
}
