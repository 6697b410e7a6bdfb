/*
 * Plays one recorded local video file for review, using one of two control sets: the default
 * top/bottom set, or the "lap" set, which replaces it when the view model reports a doorbell.
 * onCreateView reads the file path, start and end ids and an epoch time from the fragment bundle,
 * wires the player listeners, seek bars and buttons, then playFile hands the file to
 * SVLocalPlaybackPlayer after a one-second delay. The player reports progress through a listener
 * that moves both seek bars and time labels on the main thread. isPlay and isTouching are shared
 * by the buttons and seek bars to keep pause/resume and user seeking in step. onStop stops the
 * player and sets mode to STOP, and onResume restarts playback from zero when it finds that mode.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.LocalPlaybackFragmentBinding;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.ToastUtil;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LocalPlaybackForReviewFragment extends SVFragment implements SVLocalPlaybackPlayer.SimpleOnGestureListener {
    private String TAG = "LocalPlaybackForReviewFragment";

    private CalendarLocalPlaybackViewModel viewModel;
    private LocalPlaybackFragmentBinding binding;

    public enum PlayerMode {
        NORMAL, NEXT, PREVIOUS, STOP
    }

    /**
     * The bundle becomes the fragment arguments; onCreateView reads play_time_epoch, file_path,
     * startId and endId from getFragmentBundle().
     */
    public static LocalPlaybackForReviewFragment newInstance(Bundle fragmentBundle) {
        LocalPlaybackForReviewFragment fragment = new LocalPlaybackForReviewFragment();
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    /**
     * onStop and the disconnect buttons set STOP; onResume restarts playback when it sees STOP and
     * sets NORMAL again.
     */
    private PlayerMode mode = PlayerMode.NORMAL;

    private ObjectAnimator animator;
    /**
     * isPlay is true while playback is meant to run, so a play-button tap pauses; isTouching is
     * true only while a seek bar is being dragged, so only user drags make the player seek.
     */
    private boolean isPlay = true, isTouching = false;

    private String PlayBack_FILE_NAME = "";
    /**
     * startId and endId default to -1 when the bundle lacks them and are passed to the player
     * before the file is set.
     */
    private int startId = -1;
    private int endId = -1;
    /**
     * Epoch time in seconds; showPlaybackTime multiplies it by 1000 for Date.
     */
    private long play_time_epoch;

    @Override
    public void onBackPressed() {
        // finish() removes this fragment through a transaction before the superclass handles the
        // back press.
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.local_playback_fragment, container, false);
        // The view model is taken from the target fragment (or, without one, the host activity). It
        // then shares state such as isDoorBell with that screen.
        viewModel = new ViewModelProvider(getTargetFragment() != null ? getTargetFragment() : requireActivity()).get(CalendarLocalPlaybackViewModel.class);
        Bundle fragmentBundle = getFragmentBundle();
        // A missing file_path gives an empty path, which playFile still wraps in a File.
        play_time_epoch = fragmentBundle.getLong("play_time_epoch");
        PlayBack_FILE_NAME = fragmentBundle.getString("file_path", "");
        startId = fragmentBundle.getInt("startId", -1);
        endId = fragmentBundle.getInt("endId", -1);

        // The doorbell layout is switched before the other setup, so later visibility toggles act
        // on the lap controls.
        if(viewModel.isDoorBell()){
            initDoorBellUI();
        }

        // Player listeners are registered before playFile, so start, finish and progress callbacks
        // exist when playback begins.
        initAnimatorAndGetVideoViewSize();
        initPlayer();
        initSeekBar();
        initButtons();
        showPlaybackTime();
        playFile();

        // A clickable root consumes touches on empty areas instead of letting them reach views
        // behind this fragment.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    /**
     * Hides every default-set layout and shows the lap filename and control layouts over a
     * translucent black background.
     */
    private void initDoorBellUI() {
        binding.topFilenameLayout.setVisibility(View.GONE);
        binding.topView.setVisibility(View.GONE);
        binding.bottomView.setVisibility(View.GONE);
        binding.bottomControlLayout.setVisibility(View.GONE);
        binding.lapFilenameLayout.setVisibility(View.VISIBLE);
        binding.lapMainControlLayout.setVisibility(View.VISIBLE);
        binding.lapFilenameLayout.setBackgroundColor(Color.parseColor("#30000000"));
        binding.lapMainControlLayout.setBackgroundColor(Color.parseColor("#30000000"));
    }

    /**
     * On phones the sensor chooses the orientation; tablets are left as they are.
     */
    private void setScreenOrientation() {
        if (!SplashScreen.isTablet){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Locks phones back to portrait; onStop calls this.
     */
    private void restoreScreenOrientation() {
        if (!SplashScreen.isTablet){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Seek-bar progress is treated as a percentage: progress 25 on a 200000 ms file gives f =
     * 0.25, a seek to a quarter of the way in, and 50000 ms, shown as "00:50".
     */
    private void initSeekBar() {
        binding.playerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The isTouching check keeps the setProgress calls from the progress listener from
                // triggering seeks.
                if (isTouching) {
                    float f = progress / 100.0f;
                    binding.localPlayer.seekTo(f);
                    int duration = (int) (f * binding.localPlayer.getDurationMs()) / 1000;
                    binding.playTime.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag pauses playback and shows the play icon; isPlay false means the
                // next play tap resumes.
                isPlay = false;
                binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                binding.localPlayer.pause();
                isTouching = true;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar does not resume playback; the user presses play.
                isTouching = false;
            }
        });

        // Same behavior as the default bar, but writes the lap time label.
        binding.lapPlayerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouching) {
                    float f = progress / 100.0f;
                    binding.localPlayer.seekTo(f);
                    int duration = (int) (f * binding.localPlayer.getDurationMs()) / 1000;
                    binding.lapPlayTime.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isPlay = false;
                binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                binding.localPlayer.pause();
                isTouching = true;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouching = false;
            }
        });
    }

    private void initAnimatorAndGetVideoViewSize() {
        // Fades snapImage from opaque to transparent over 1000 ms at a linear rate;
        // dismissLoadingView starts it.
        animator = ObjectAnimator.ofFloat(binding.snapImage, "alpha", 1.0f, 0.0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }
            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                binding.snapImage.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                binding.snapImage.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }
        });
        // snapImage starts hidden, so the fade runs only if something else makes it visible.
        binding.snapImage.setVisibility(View.GONE);
    }

    private void initButtons() {
        // The prev and next buttons of both sets and the default snapshot button are hidden on
        // this screen.
        binding.playerPrev.setVisibility(View.GONE);
        binding.playerNext.setVisibility(View.GONE);
        binding.playerSnapshot.setVisibility(View.GONE);

        binding.lapPlayerPrev.setVisibility(View.GONE);
        binding.lapPlayerNext.setVisibility(View.GONE);

        binding.playerPlay.setOnClickListener((View view) -> {
            // While the loading image is visible, the tap only shows a toast, so no pause or
            // resume reaches a player that has not started.
            if (binding.loadingImage.getVisibility() == View.VISIBLE) {
                ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
                return;
            }
            // The icon is changed before isPlay flips because changePlayerPlayIcon reads the
            // current value: while playing it shows the play icon, then pauses, then isPlay
            // becomes false.
            changePlayerPlayIcon();
            if (isPlay)
                binding.localPlayer.pause();
            else
                binding.localPlayer.resume();
            isPlay = !isPlay;
        });
        binding.lapPlayerPlay.setOnClickListener((View view) -> {
            if (binding.loadingImage.getVisibility() == View.VISIBLE) {
                ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
                return;
            }
            changePlayerPlayIcon();
            if (isPlay)
                binding.localPlayer.pause();
            else
                binding.localPlayer.resume();
            isPlay = !isPlay;
        });

        binding.disconnect.setOnClickListener((View view) -> {
            // mode is set to STOP before stopping, matching the state onStop leaves behind.
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            finish();
        });
        binding.lapDisconnect.setOnClickListener((View view) -> {
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            finish();
        });

        // Returning false lets the touch continue to the views beneath; only ACTION_DOWN toggles
        // the controls.
        binding.mainlayout.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                doOnViewTouchEvents();
            }
            return false;
        });
    }

    /**
     * The icon shows the action the next tap performs: while isPlay is true it shows play, because
     * the caller is about to pause.
     */
    private void changePlayerPlayIcon() {
        if (isPlay) {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
        } else {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        }
    }

    private void initPlayer() {
        binding.localPlayer.setGestureListener(this);
        // The start callback hides the loading view, which also re-enables the play buttons.
        binding.localPlayer.setStartPlayListener(() -> {
            LogUtils.i(TAG, "Player start play called, mode type:" + mode.toString());
            dismissLoadingView();
        });
        binding.localPlayer.setFileFinishListener(() -> {
            Log.i(TAG, "Player file finish called, mode type:" + mode.toString());
            showFileFinishDialog();
        });
        binding.localPlayer.setFinishStopListener(() -> Log.i(TAG,"Player stop play finish called, mode type:" + mode.toString()));
        // Progress updates are posted to the main looper so views are changed on the UI thread
        // whatever thread the player calls from.
        binding.localPlayer.setOnSeekBarProgressUpdateListener((playTimeMs, playDurationMs) -> {
            new Handler(Looper.getMainLooper()).post(()->{
                int progress = binding.playerProgressBar.getProgress();
                // pos is a percentage: 30000 ms played of 120000 ms gives 25.
                long pos = playTimeMs * 100 / playDurationMs;
                // The progress bar only moves forward during playback
                if ( pos >= 0 && pos >= progress ) {
                    binding.playerProgressBar.setProgress((int) pos);
                    binding.lapPlayerProgressBar.setProgress((int) pos);
                }
                // Reaching 100 pauses playback and shows the play icon with isPlay false; the time
                // labels keep their last values.
                if ((progress == 100) || (pos >= 100)) {
                    binding.localPlayer.pause();
                    binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                    binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                    isPlay = false;
                } else {
                    // The remain-time labels show the total duration: 125000 ms gives 125 s, shown
                    // as "02:05".
                    int targetDuration = (int) (playDurationMs / 1000);
                    binding.remainTime.setText(String.format("%02d:%02d", targetDuration / 60, targetDuration % 60));
                    binding.lapRemainTime.setText(String.format("%02d:%02d", targetDuration / 60, targetDuration % 60));
                    int targetPos = (int) (playTimeMs / 1000);
                    // The play-time label changes only while the position in seconds does not
                    // exceed the duration.
                    if ( targetPos <= targetDuration ) {
                        binding.playTime.setText(String.format("%02d:%02d", targetPos / 60, targetPos % 60));
                        binding.lapPlayTime.setText(String.format("%02d:%02d", targetPos / 60, targetPos % 60));
                    }
                }
            });
            Log.e("PlaybackTest", "playTimeMs: " + playTimeMs);
            Log.e("PlaybackTest", "playDurationMs: " + playDurationMs);
        });
    }

    private void showFileFinishDialog() {
        // Built on the main thread because the finish callback may arrive from the player; OK
        // closes the screen and there is no cancel button.
        new Handler(Looper.getMainLooper()).post(() ->{
            AlertCustomDialog dialog = new AlertCustomDialog(getActivity());
            dialog.setTitle(R.string.warning).
                    setMessage(R.string.file_end).
                    setPositiveButton(R.string.ok, (dialog1, which) -> {
                        finish();
                    }).
                    setCancelButtonGone().
                    create().show();
        });
    }

    private void doOnViewTouchEvents() {
        // Tapping shows or hides the control set in use: the lap layouts for a doorbell, otherwise
        // mainControlLayout and filenameLayout.
        if (viewModel.isDoorBell()) {
            if (binding.lapMainControlLayout.getVisibility() == View.VISIBLE) {
                binding.lapMainControlLayout.setVisibility(View.GONE);
                binding.lapFilenameLayout.setVisibility(View.GONE);
            } else {
                binding.lapMainControlLayout.setVisibility(View.VISIBLE);
                binding.lapFilenameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.mainControlLayout.getVisibility() == View.VISIBLE) {
                binding.mainControlLayout.setVisibility(View.GONE);
                binding.filenameLayout.setVisibility(View.GONE);
            } else {
                binding.mainControlLayout.setVisibility(View.VISIBLE);
                binding.filenameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        doOnViewTouchEvents();
    }

    private void showLoadingView() {
        // Posted through the player view's queue so the change runs on the UI thread.
        binding.localPlayer.post(() -> binding.loadingImage.setVisibility(View.VISIBLE));
    }

    private void dismissLoadingView() {
        new Handler(Looper.getMainLooper()).post(()-> {
            binding.loadingImage.setVisibility(View.GONE);
            // The fade starts only when the snapshot is showing, not yet transparent and not
            // already fading, so repeated start callbacks do not restart it.
            if (binding.snapImage.getVisibility() == View.VISIBLE && binding.snapImage.getAlpha() != 0.0f && !animator.isRunning()) {
                animator.start();
            }
        });
    }

    private void playFile(){
        LogUtils.d(TAG, "playFile select file path" + PlayBack_FILE_NAME);
        // After a one-second delay, the start and end ids are set before the file, and the
        // duration is read only after setPlaybackFile so it belongs to this file.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                binding.localPlayer.setStartId(startId);
                binding.localPlayer.setEndId(endId);
                binding.localPlayer.setPlaybackFile(new File(PlayBack_FILE_NAME));
                int duration = (int) (binding.localPlayer.getDurationMs() / 1000);
                binding.remainTime.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                binding.lapRemainTime.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                // Play-time labels reset to 00:00 for a fresh start, including replays from
                // onResume.
                binding.playTime.setText(String.format("%02d:%02d", 0, 0));
                binding.lapPlayTime.setText(String.format("%02d:%02d", 0, 0));
                binding.localPlayer.startPlay();
            } catch (Exception e) {
                // Any failure is only printed.
                e.printStackTrace();
            }
        }, 1000);
    }

    private void showPlaybackTime() {
        // "hh" is a 12-hour field with no AM/PM marker, so 13:05 shows as 01:05.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        formatter.setTimeZone(tz);
        String formattedDate = formatter.format(new Date(play_time_epoch*1000));
        binding.filenameText.setText(formattedDate);
        binding.lapFilenameText.setText(formattedDate);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        super.onResume();
        // On the first resume mode is NORMAL and nothing happens, because onCreateView has already
        // scheduled playFile.
        if (mode == PlayerMode.STOP) {
            // The player was stopped in onStop, so playback is set up again from the start.
            mode = PlayerMode.NORMAL;
            isPlay = true;
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.playerProgressBar.setProgress(0);
            binding.lapPlayerProgressBar.setProgress(0);
            // The loading view blocks the play buttons until the player's start callback hides it.
            showLoadingView();
            playFile();
        }
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        restoreScreenOrientation();
        // STOP is set before stopping the player so the next onResume rebuilds playback from the
        // start.
        mode = PlayerMode.STOP;
        binding.localPlayer.stopPlay();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogUtils.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Removes this fragment with slide-out animations; commitAllowingStateLoss lets removal
        // proceed even after state is saved, as from the finish dialog or after onStop.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_out_right_newpage, R.anim.slide_out_right_outpage)
                .remove(this)
                .commitAllowingStateLoss();
    }
}
