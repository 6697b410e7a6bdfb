/*
 * Shows an incoming-call page for a camera that rings and/or vibrates according to the phone's
 * ringer mode, and answers with an EventMessage carrying the Boolean "callStatus". Pressing accept
 * posts true, while pressing cancel or letting 45 seconds pass unanswered posts false, each
 * addressed to the class named by callPageName. setCameraName must be called before the view is
 * created for the name to appear. onDestroyView cancels the timer and stops vibration and sound,
 * so leaving the page ends the ringing.
 */
package com.cydenex.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cydenex.mCamView2.IncomingCallPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.IncomingCallRingingBinding;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class IncomingCallRinging extends Fragment {
    private IncomingCallRingingBinding binding;
    private String cameraName = "";
    /**
     * 1000 × 45 = 45000 ms before an unanswered call is posted as declined.
     */
    private final int comingCallMillis = 1000 * 45;
    private Timer countDownTimer;
    private Vibrator vibrator;

    public void setCameraName(String name) {
        cameraName = name;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.incoming_call_ringing, container, false);
        // Normal mode plays the looping doorbell sound and vibrates, vibrate mode only vibrates,
        // and silent mode does neither; any other value also does neither.
        int mode = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        switch (mode) {
            case AudioManager.RINGER_MODE_NORMAL:
                startAlarm();
                startVibrate();
                break;
            case AudioManager.RINGER_MODE_SILENT:
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibrate();
                break;
        }
        // The countdown starts as soon as the view is built, whatever the ringer mode.
        setupTimer();
        // Touch handling rather than click handling gives press feedback: ACTION_DOWN greys the
        // button, and ACTION_UP restores it and posts the answer.
        binding.accept.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.accept.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY); //add filter
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.accept.getBackground().clearColorFilter(); //remove filter
                EventMessage eventMessage = new EventMessage(IncomingCallRinging.class.getName(), callPageName());
                // true means the call is accepted.
                eventMessage.putBoolean("callStatus", true);
                EventBus.getDefault().post(eventMessage);
            }
            // Returning true consumes the gesture, so this view goes on receiving events up to
            // ACTION_UP.
            return true;
        });
        binding.cancel.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.cancel.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY); //add filter
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.cancel.getBackground().clearColorFilter(); //remove filter
                EventMessage eventMessage = new EventMessage(IncomingCallRinging.class.getName(), callPageName());
                // false means declined, the same value the timeout posts.
                eventMessage.putBoolean("callStatus", false);
                EventBus.getDefault().post(eventMessage);
            }
            return true;
        });
        binding.camNameText.setText(cameraName);
        binding.appNameText.setText(getApplicationName(getActivity()));
        return binding.getRoot();
    }

    private void setupTimer() {
        // Passing false makes the timer thread non-daemon; the task runs once, on that thread
        // rather than the main thread, after comingCallMillis.
        countDownTimer = new Timer(false);
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventMessage eventMessage = new EventMessage(IncomingCallRinging.class.getName(), callPageName());
                eventMessage.putBoolean("callStatus", false);
                EventBus.getDefault().post(eventMessage);
            }
        }, comingCallMillis);
    }

    /**
     * The answer goes to the call fragment that started this page (IncomingCallFragment, the
     * target its startChildFragment sets), else to IncomingCallPage.
     */
    private String callPageName() {
        return getTargetFragment() != null ? getTargetFragment().getClass().getName() : IncomingCallPage.class.getName();
    }

    /*****************************************
     * Activity lifecycle manager
     *****************************************/

    @Override
    public void onDestroyView() {
        Log.e("IncomingCallRinging", "onDestroyView!!!");
        // The timer is cancelled first so a timeout that has not yet fired will not post a decline
        // after the page is gone; vibration and sound stop before the superclass tears down the
        // view.
        stopTimer();
        stopViberate();
        stopAlarm();
        super.onDestroyView();
    }

    /*****************************************
     * timer manager
     *****************************************/
    private void stopTimer() {
        countDownTimer.cancel();
    }

    /*****************************************
     * viberate manager
     *****************************************/
    private void startVibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Off for 1000 ms, then on for 1400 ms; repeat index 0 loops the whole pattern until
        // cancel is called.
        long[] pattern = {1000, 1400};
        if (vibrator != null) {
            vibrator.vibrate(pattern, 0);
        }
    }

    private void stopViberate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }


    /*****************************************
     * system ringing manager
     *****************************************/
    private MediaPlayer mMediaPlayer;

    private void startAlarm() {
        // MediaPlayer.create prepares the bundled doorbell sound, and setLooping keeps it ringing
        // until stopAlarm runs.
        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.doorbell);
        try {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAlarm() {
        // The player is stopped, released and cleared only while it is playing; otherwise it is
        // left as it is.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE);
    }

    /*****************************************
     * application name
     *****************************************/
    public String getApplicationName(Context context) {
        // Loads the application's label through the PackageManager, resolving it from resources if
        // it is defined there.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
