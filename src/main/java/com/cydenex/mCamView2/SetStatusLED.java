package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.VideoSettingsData;

/**
 * Picks the status LED mode: 0 normal, 1 always off, 2 off after the network is connected. The
 * current mode comes from "VideoSettingsData"; the chosen one goes back as the int extra
 * "StatusLED" with RESULT_OK. Cancel returns nothing, which leaves the mode as it was.
 */
public class SetStatusLED extends SVBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_choice_list);
        ((TextView) findViewById(R.id.titleView)).setText(R.string.status_led_control);

        String[] modes = new String[]{getString(R.string.normal), getString(R.string.alway_turn_off),
                getString(R.string.turn_off_after_network_connected)};
        ListView list = findViewById(R.id.choice_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, modes));
        Bundle bundle = getIntent().getExtras();
        VideoSettingsData vsd = bundle == null ? null : (VideoSettingsData) bundle.getSerializable("VideoSettingsData");
        if (vsd != null && vsd.ledMode >= 0 && vsd.ledMode < modes.length)
            list.setItemChecked(vsd.ledMode, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("StatusLED", position);
            setResult(RESULT_OK, intent);
            finish();
        });
        findViewById(R.id.cancel_btn).setOnClickListener(v -> finish());
    }
}
