package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.VideoSettingsData;

/**
 * Picks the motion sensitivity, level 1 (high) to 10 (low). The current level comes from
 * "VideoSettingsData" (stored with an offset of -128); the chosen level goes back as the int
 * extra "MotionSensitivity" with RESULT_OK. Cancel returns nothing, which leaves the level as it
 * was.
 */
public class SetMotionSensitivity extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_choice_list);
        ((TextView) findViewById(R.id.titleView)).setText(R.string.motion_sensitivity);

        String[] levels = new String[10];
        for (int i = 1; i <= 10; i++)
            levels[i - 1] = String.valueOf(i);
        levels[0] = "1 (" + getString(R.string.high) + ")";
        levels[4] = "5 (" + getString(R.string.medium) + ")";
        levels[9] = "10 (" + getString(R.string.low) + ")";

        ListView list = findViewById(R.id.choice_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, levels));
        Bundle bundle = getIntent().getExtras();
        VideoSettingsData vsd = bundle == null ? null : (VideoSettingsData) bundle.getSerializable("VideoSettingsData");
        if (vsd != null) {
            int level = vsd.motionSensitivity + 128;
            if (level >= 1 && level <= 10)
                list.setItemChecked(level - 1, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("MotionSensitivity", position + 1);
            setResult(RESULT_OK, intent);
            finish();
        });
        findViewById(R.id.cancel_btn).setOnClickListener(v -> finish());
    }
}
