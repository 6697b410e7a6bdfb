package com.cydenex.mCamView2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.utility.OtherSettingsscheduleingData;

import java.text.DateFormatSymbols;

/**
 * One schedule of the list ("position" in OtherSettingsscheduleingData.schedule_list): its name
 * and the days of the week it runs on. OK keeps the chosen days in the schedule; a new schedule
 * ("isFrist") that is cancelled is taken off the list again.
 */
public class ScheduleingEventSelete extends SVFragment {
    private int position;
    private boolean isFirst;

    public static ScheduleingEventSelete newInstance(Bundle args) {
        ScheduleingEventSelete fragment = new ScheduleingEventSelete();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        position = args.getInt("position", 0);
        isFirst = args.getBoolean("isFrist", false);
        OtherSettingsscheduleingData.schedule_event event = OtherSettingsscheduleingData.schedule_list.get(position);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        layout.setClickable(true);
        TextView name = new TextView(getActivity());
        name.setText(event.schedule_name);
        layout.addView(name);

        // Bit i of weekday_flag is day i, Sunday first.
        String[] days = new DateFormatSymbols().getWeekdays();
        CheckBox[] boxes = new CheckBox[7];
        for (int i = 0; i < 7; i++) {
            boxes[i] = new CheckBox(getActivity());
            boxes[i].setText(days[i + 1]);
            boxes[i].setChecked((event.weekday_flag & (1 << i)) != 0);
            layout.addView(boxes[i]);
        }

        Button ok = new Button(getActivity());
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> {
            int flag = 0;
            for (int i = 0; i < 7; i++) {
                if (boxes[i].isChecked()) flag |= 1 << i;
            }
            event.weekday_flag = flag;
            setResult(Activity.RESULT_OK);
            finish();
        });
        layout.addView(ok);

        Button cancel = new Button(getActivity());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> onBackPressed());
        layout.addView(cancel);

        setSVFragmentView(layout);
        return layout;
    }

    @Override
    public void onBackPressed() {
        if (isFirst && position < OtherSettingsscheduleingData.schedule_list.size()) {
            OtherSettingsscheduleingData.schedule_list.remove(position);
        }
        finish();
    }
}
