package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydenex.utility.SVBaseActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * Opened from a push notification (C2DMMessageReceiver): shows which camera sent which event and
 * when. For cameras with video ("showVideo" 1) the user can go on to the app to watch it;
 * goPushViedo is true while that push is being handled, which keeps the home button of the
 * main page from starting a second live view.
 */
public class MessageReceivedActivity extends SVBaseActivity {

    public static boolean goPushViedo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_received);
        showMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showMessage(intent);
    }

    private void showMessage(Intent intent) {
        String camId = intent.getStringExtra("pushCamID");
        String camName = intent.getStringExtra("camName");
        String msg = intent.getStringExtra("msg");
        String timestamp = intent.getStringExtra("timestamp");
        int showVideo = intent.getIntExtra("showVideo", 0);

        ((TextView) findViewById(R.id.push_cam_name)).setText(camName != null ? camName + " (" + camId + ")" : String.valueOf(camId));
        ((TextView) findViewById(R.id.push_msg)).setText(msg == null ? "" : msg.replace("_", " "));
        ((TextView) findViewById(R.id.push_time)).setText(formatTime(timestamp));

        Button watch = findViewById(R.id.push_watch_btn);
        watch.setVisibility(showVideo == 1 ? View.VISIBLE : View.GONE);
        watch.setOnClickListener(v -> {
            goPushViedo = true;
            Intent start = new Intent(this, SplashScreen.class);
            start.putExtra("pushCamID", camId);
            start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(start);
            finish();
        });
        findViewById(R.id.push_ok_btn).setOnClickListener(v -> finish());
    }

    /** The timestamp is in seconds since 1970; anything else is shown as it came. */
    private String formatTime(String timestamp) {
        if (timestamp == null)
            return "";
        try {
            return DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(timestamp.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        goPushViedo = false;
    }
}
