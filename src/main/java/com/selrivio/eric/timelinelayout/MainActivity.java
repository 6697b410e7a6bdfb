/*
 * Demo screen that fills several timeline views with sample segments and lets the user build a
 * timeline by hand. A number picker chooses a duration, the add button appends it to the field
 * manager and passes that manager to the example layout, and the clear button empties it. Two
 * fixed sample sets are drawn once at startup, each built in its own manager.
 */
package com.selrivio.eric.timelinelayout;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;

import com.selrivio.eric.CustomColorfulBar;
import com.selrivio.eric.CustomTimelineLayout;
import com.selrivio.eric.TimelineDataManager;
import com.selrivio.eric.TimelineLayout;

public class MainActivity extends Activity {

    private TimelineDataManager dataManager;
    CustomTimelineLayout exampleLayout;
    CustomTimelineLayout customTimelineLayout;
    TimelineLayout timelineLayout;
    CustomColorfulBar colorfulBar;
    CustomColorfulBar colorfulBar1;
    NumberPicker numberPicker;
    Button clearBtn , addBtn;
    /**
     * This is the scale for every manager here and also the picker's upper bound, so a single
     * picked value can fill the whole bar at most.
     */
    private int totalSpan = 1440;
    private int redSpan = 60;
    private int blackSpan = 120;
    private int blueSpan = 395;
    private int greenSpan = 360;
    private int yellowSpan = 360;
    private int darkGreySpan = 0;
    private final int SEEKBAR_MAX = 100;
    private int[] colors = new int[]{
            R.color.timelinered ,
            R.color.timelinegreen ,
            R.color.timelineblue ,
            R.color.timelineyellow ,
            R.color.timelinepink
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        timelineLayout = findViewById(R.id.timeLayout);
        colorfulBar = findViewById(R.id.colorfulBar2);
        colorfulBar1 = findViewById(R.id.colorfulBar1);
        customTimelineLayout = findViewById(R.id.time);
        numberPicker = findViewById(R.id.numberPicker);
        addBtn = findViewById(R.id.add);
        clearBtn = findViewById(R.id.clear);
        exampleLayout = findViewById(R.id.timeExample);
        numberPicker.setMaxValue(totalSpan);
        numberPicker.setMinValue(0);
        // The buttons change only this manager; initData and setAnotherData each build separate
        // ones.
        dataManager = new TimelineDataManager(totalSpan ,SEEKBAR_MAX );

        addBtn.setOnClickListener(view -> {
                dataManager.addProgressData(numberPicker.getValue()
                        ,colors[dataManager.getItemArrayList().size() % 5] ,String.valueOf(numberPicker.getValue()));
                exampleLayout.inputTimelineData(dataManager);
        });

        clearBtn.setOnClickListener(view -> {
            dataManager.resetAllDatas();
            // Only a redraw is requested here; inputTimelineData is not called again after the
            // reset.
            exampleLayout.invalidate();
        });
        initData();
        setAnotherData();
    }

    private void initData(){
        // This local manager shadows the field, so these samples stay apart from the button-driven
        // data. The durations add up to 1185 of the 1440 scale, and the zero-length last item gets
        // a share of 0.
        TimelineDataManager dataManager = new TimelineDataManager(totalSpan ,SEEKBAR_MAX );
        dataManager.addProgressData(blackSpan , R.color.timelinegrey , "100°");
        dataManager.addProgressData(redSpan , R.color.timelinered ,"72°");
        dataManager.addProgressData(greenSpan , R.color.timelinegreen ,"100°");
        dataManager.addProgressData(blueSpan , R.color.timelineblue ,"50°");
        dataManager.addProgressData(120 , R.color.timelineyellow ,"5°");
        dataManager.addProgressData(130 , R.color.timelinegreen , "26°");
        dataManager.addProgressData(0 , R.color.timelinegrey ,"100°");
        timelineLayout.inputTimelineData(dataManager);
        customTimelineLayout.inputTimelineData(dataManager);
    }

    private void setAnotherData(){
        TimelineDataManager dataManager = new TimelineDataManager(totalSpan ,SEEKBAR_MAX );
        dataManager.addProgressData(blackSpan , R.color.timelinepink , "Pink");
        dataManager.addProgressData(redSpan , R.color.timelinered ,"Red");
        dataManager.addProgressData(greenSpan , R.color.timelinegreen ,"Green");
        dataManager.addProgressData(blueSpan , R.color.timelineblue ,"Blue");
        dataManager.addProgressData(50 , R.color.timelineyellow ,"Yellow");
        dataManager.addProgressData(350 , R.color.timelinegreen , "Green");
        // Both bars get the same list instance. The durations here add up to 1335 of 1440.
        colorfulBar.inputTimelineData(dataManager.getItemArrayList());
        colorfulBar.invalidate();
        colorfulBar1.inputTimelineData(dataManager.getItemArrayList());
        colorfulBar1.invalidate();
    }
}
