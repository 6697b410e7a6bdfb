/*
 * Plays one recorded file from a camera's SD card, starting at the time passed in the fragment
 * arguments, with play/pause, seek, snapshot and disconnect controls repeated in a portrait set
 * and a "lap" set of views. onCreateView builds the views, reads the CameraData and start time,
 * arms a 20-second timeout, configures the player and calls playFile, which posts the start
 * request to the player. When the player reports that playback started, the loading view is
 * dismissed (cancelling the timeout) and double-tap is unlocked 500 ms later. Progress callbacks
 * drive both seek bars. The timeout, a player disconnect and network loss all lead to
 * showDisconnectDialog, which stops the player and the camera connection.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.mCamView2.INetworkAvailableObserver;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.RemotePlaybackFragmentBinding;
import com.cydenex.svplayer.SVRemotePlaybackPlayer;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.Utility;

import java.io.File;
import java.util.Calendar;

/**
 * Receives single and double taps from the player view, and network availability changes from the
 * CheckInternet observer list.
 */
public class PushRemotePlaybackFragment extends SVFragment implements SVRemotePlaybackPlayer.SimpleOnGestureListener, INetworkAvailableObserver {

    private String TAG = "PushRemotePlayback";

    /**
     * The file-finish listener reads mode: NORMAL and NEXT show the end-of-file dialog, while
     * PREVIOUS and STOP do nothing. Disconnecting and onStop set STOP, and a player start resets
     * mode to NORMAL.
     */
    public enum PlayerMode {
        NORMAL, NEXT, PREVIOUS, STOP
    }

    private PlayerMode mode = PlayerMode.NORMAL;

    private ObjectAnimator animator;

    private CameraData push_cd;

    private Handler handler;
    /**
     * Timeout in milliseconds (20 seconds). It is armed in onCreateView and by each
     * showLoadingView, and cancelled by dismissLoadingView.
     */
    private final int TIME_OUT = 20000;

    /**
     * playerHandler holds the delayed start used when playFile resumes. lockDoubleHandler holds
     * the 500 ms double-tap unlock. playFile and onStop clear both.
     */
    private Handler playerHandler;
    private Handler lockDoubleHandler;

    /**
     * True while the user has not paused. Only doPlayEvents flips it, and the seek bars read it to
     * decide whether to capture a fresh end point.
     */
    private boolean isPlay = true;
    /**
     * End PTS captured when the user pauses or starts a drag while playing. It is passed to seekTo
     * as the upper bound of the seek range.
     */
    private Long stopPts = 0L;
    private boolean isTouching = false;
    /**
     * Fires only if no start or dismiss has cleared the handler within TIME_OUT, and then treats
     * the session as disconnected.
     */
    private Runnable timeOutRunnable = () -> {
        LogUtils.e(TAG, "Time out runnable called...");
        dismissLoadingView();
        showDisconnectDialog();
    };

    private AlertCustomDialog disconnectDialog;
    /**
     * isDoubleTap selects the lap layout in portrait. lockDoubleClick blocks double taps from
     * playFile until 500 ms after the player reports a start.
     */
    private boolean isDoubleTap = false;
    private boolean lockDoubleClick = false;

    private RemotePlaybackFragmentBinding binding;

    /**
     * Cached orientation, refreshed in onCreateView and onConfigurationChanged.
     * doOnViewTouchEvents and resetLayouts read it instead of querying the configuration.
     */
    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Callers pass a serializable "CameraData" and a "get_playback_time" string holding a long.
     * Without CameraData nothing plays.
     */
    public static PushRemotePlaybackFragment newInstance(Bundle args) {
        PushRemotePlaybackFragment fragment = new PushRemotePlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // finish runs before the superclass handles back.
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.remote_playback_fragment, container, false);

        // Registered here and again in onResume, and removed in onStop. Losing the network while
        // registered opens the disconnect dialog.
        CheckInternet.getInstance().addNetworkAvailablesObserver(this);

        // Each Handler binds to the looper of the thread running onCreateView. All three are
        // emptied with removeCallbacksAndMessages(null), so each must hold only its own kind of
        // work.
        handler = new Handler();
        playerHandler = new Handler();
        lockDoubleHandler = new Handler();

        currentOrientation = getResources().getConfiguration().orientation;
        initAnimatorAndGetVideoViewSize();
        initSeekBar();
        initButtons();
        initDialogs();


        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("CameraData") != null) {
            push_cd  = (CameraData)bundle.getSerializable("CameraData");
            // The timeout is armed before any parsing. If the time string is empty, nothing
            // starts, and the disconnect dialog still appears after 20 seconds.
            handler.postDelayed(timeOutRunnable, TIME_OUT);

            String pushPlaybackTime = bundle.getString("get_playback_time",  "");
            if(!pushPlaybackTime.equals("")){
                try{
                    // Long.valueOf throws NumberFormatException for a non-numeric string such as
                    // "abc". The catch below then shows the file-access failure dialog, whose OK
                    // button finishes.
                    long time = Long.valueOf(pushPlaybackTime);
                    // Phones unlock rotation only once a valid time is parsed; onStop puts
                    // portrait back.
                    setScreenOrientation();

                    binding.localPlayer.setDoNotBlackWhenFileFinish(true);
                    binding.getRoot().setClickable(true);

                    initPlayer();
                    // resume is false here, so the start request is posted to the main looper at
                    // once, not after 500 ms.
                    playFile(new RemotePlaybackGetter.PlaybackData(time),false);
                }catch(Exception e){
                    new AlertCustomDialog(getActivity())
                            .setTitle(R.string.failed)
                            .setMessage(R.string.file_access_fail)
                            .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                            .create()
                            .show();
                }
            }

        }
        return binding.getRoot();
    }

    private void initAnimatorAndGetVideoViewSize() {
        //animator init
        animator = ObjectAnimator.ofFloat(binding.snapImage, "alpha", 1.0f, 0.0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.snapImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                binding.snapImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void initPlayer() {
        // The camera id and password come from the CameraData in the arguments, so push_cd must be
        // set before this runs.
        binding.localPlayer.setPlayGatewayInformation(push_cd.camId, "", push_cd.password , true);

        binding.localPlayer.setStartPlayListener(() -> {
            LogUtils.i(TAG, "Player start play called, mode type:" + mode.toString());
            // Double tap stays locked for 500 ms after the start callback, then the unlock is
            // pushed to the player view as well.
            lockDoubleHandler.postDelayed(() -> {
                lockDoubleClick = false;
                binding.localPlayer.setLockDoubleClick(lockDoubleClick);
            }, 500);
            dismissLoadingView();
            // Returning to NORMAL means a later file finish shows the end dialog.
            if (mode != PlayerMode.NORMAL) {
                mode = PlayerMode.NORMAL;
                LogUtils.i(TAG,"Player start play change mode type to:" + mode.toString());
            }
        });

        binding.localPlayer.setDisconnectListener(this::showDisconnectDialog);

        binding.localPlayer.setFileFinishListener(() -> {
            Log.i(TAG, "Player file finish called, mode type:" + mode.toString());
            // Only NORMAL and NEXT react. They show a single-button dialog whose OK finishes the
            // fragment; STOP falls through the switch untouched, so a user disconnect never raises
            // it.
            switch (mode) {
                case NORMAL:
                case NEXT:
                    new AlertCustomDialog(getActivity())
                            .setTitle(R.string.file_end)
                            .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                            .setCancelButtonGone()
                            .create()
                            .show();
                    break;
                case PREVIOUS:
                    break;
            }
        });

        binding.localPlayer.setFinishStopListener(() -> {
            Log.i(TAG, "Player stop play finish called, mode type:" + mode.toString());
        });

        binding.localPlayer.setGestureListener(this);

        // The update is posted to the main looper because the views below may only be touched
        // there. For example, current 45000 and duration 120000 give progress 37, a duration text
        // of "02:00" and a play time of "00:45".
        binding.localPlayer.setSeekBarProgressUpdateListener((current, duration) ->
                new Handler(Looper.getMainLooper()).post(() -> {
                    int progress = (int) ((current * 100) / duration);
                    // A negative ratio leaves both bars where they are, while the time texts still
                    // update.
                    if (progress >= 0) {
                        binding.playerProgressBar.setProgress(progress);
                        binding.lapPlayerProgressBar.setProgress(progress);
                    }
                    long divideValue = ((Long) (duration / 1000));
                    binding.remainTime.setText(String.format("%02d:%02d", divideValue / 60, divideValue % 60));
                    binding.lapRemainTime.setText(String.format("%02d:%02d", divideValue / 60, divideValue % 60));

                    divideValue = ((Long) (current / 1000));
                    binding.playTime.setText(String.format("%02d:%02d", divideValue / 60, divideValue % 60));
                    binding.lapPlayTime.setText(String.format("%02d:%02d", divideValue / 60, divideValue % 60));
                }));

        binding.localPlayer.setPlaybackFileEndListener(new SVRemotePlaybackPlayer.PlaybackFileEndListener() {
            @Override
            public void onDiskFull(int i) {

            }

            @Override
            public void onPlayToEnd() {

            }
        });
    }

    private void initSeekBar() {
        binding.playerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouching) {
                    // The seek only runs while a finger is on the bar, so setProgress calls from
                    // the playback listener do not trigger seeks. stopPts is the end point that
                    // was captured when the user paused or started the drag.
                    binding.localPlayer.seekTo((progress / 100f), stopPts);
                    // The cast applies to the product before the integer division. For example,
                    // progress 50 over a 60000 ms span gives 30000 / 1000 = 30, shown as "00:30".
                    float percent = (float) progress / 100;
                    int timeSeek = (int) (percent * (stopPts - binding.localPlayer.getStartPts())) / 1000;
                    binding.playTime.setText(String.format("%02d:%02d", timeSeek / 60, timeSeek % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While paused, stopPts keeps the value captured at pause time instead of reading
                // a new end point.
                if (isPlay) {
                    stopPts = binding.localPlayer.getEndPts();
                }
                // The player is paused before any seekTo from onProgressChanged, and isTouching
                // enables those seeks only after the pause.
                binding.localPlayer.pausePlay();
                isTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing isTouching on release stops later setProgress calls from the progress
                // listener from seeking.
                binding.localPlayer.resetVideoView();
                isTouching = false;
            }
        });

        // Same drag handling as the portrait bar, but it writes the lap play time. Both bars share
        // isTouching and stopPts.
        binding.lapPlayerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouching) {
                    binding.localPlayer.seekTo((progress / 100f), stopPts);
                    float percent = (float) progress / 100;
                    int timeSeek = (int) (percent * (stopPts - binding.localPlayer.getStartPts())) / 1000;
                    binding.lapPlayTime.setText(String.format("%02d:%02d", timeSeek / 60, timeSeek % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (isPlay) {
                    stopPts = binding.localPlayer.getEndPts();
                }
                binding.localPlayer.pausePlay();
                isTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.localPlayer.resetVideoView();
                isTouching = false;
            }
        });
    }

    /**
     * Built once and reused. onStop sets it to null and onResume rebuilds it, and
     * showDisconnectDialog checks for null before showing it.
     */
    private void initDialogs() {
        disconnectDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.error)
                .setMessage(R.string.disconnect)
                .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                .setCancelButtonGone()
                .create();
    }

    private void initButtons() {
        // Each action is wired to both the portrait and lap versions of the button, so both
        // layouts behave the same.
        binding.playerPlay.setOnClickListener(v -> doPlayEvents());
        binding.lapPlayerPlay.setOnClickListener(v -> doPlayEvents());
        binding.disconnect.setOnClickListener(v -> {
            // STOP is set before finishing, so a file-finish callback during teardown does not
            // open the end dialog.
            mode = PlayerMode.STOP;
            finish();
        });
        binding.lapDisconnect.setOnClickListener(v -> {
            mode = PlayerMode.STOP;
            finish();
        });
        binding.playerSnapshot.setOnClickListener(v -> doSnapshotEvent());
        binding.lapPlayerSnapshot.setOnClickListener(v -> doSnapshotEvent());

        // Only ACTION_DOWN toggles the controls. Returning false leaves the event unconsumed, so
        // the rest of the gesture continues to other handlers.
        binding.topView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                doOnViewTouchEvents();
            }
            return false;
        });

        binding.bottomView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                doOnViewTouchEvents();
            }
            return false;
        });

        binding.topFilenameLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                doOnViewTouchEvents();
            }
            return false;
        });

        binding.bottomControlLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                doOnViewTouchEvents();
            }
            return false;
        });

        // The fast, previous and next buttons are hidden in both layouts, so only play, snapshot
        // and disconnect stay available.
        binding.playerFast.setVisibility(View.GONE);
        binding.lapPlayerFast.setVisibility(View.GONE);
        binding.playerPrev.setVisibility(View.GONE);
        binding.lapPlayerPrev.setVisibility(View.GONE);
        binding.playerNext.setVisibility(View.GONE);
        binding.lapPlayerNext.setVisibility(View.GONE);
    }


    private void doSnapshotEvent() {
        if (Utility.isExternalStorageAvailable()) {
            // Target folder: external storage /DCIM/<app label>/<camera name>/remote/, created if
            // missing. The file is named yyyyMMdd_HHmmss.png from the current clock, so two
            // snapshots in the same second share a name.
            StringBuilder path = new StringBuilder();
            path.append(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
            path.append(AppUtils.getAppLable(getActivity()) + "/");
            path.append(push_cd.name + "/");
            path.append("remote" + "/");

            File folder = new File(path.toString());
            if (!folder.exists()) {
                folder.mkdirs();
            }

            CharSequence sdf = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime());
            String filename = path.toString() + sdf + ".png";
            binding.localPlayer.snapshot(filename);

            // The media scanner is told about the file 1.5 seconds after the snapshot request, not
            // immediately.
            new Handler().postDelayed(
                    (Runnable) () -> new MediaScannerNotifier(getActivity(), filename, null), 1500);
        } else {
            Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
        }
    }

    private void doPlayEvents() {
        // Presses while loading only show a toast, so play/pause cannot change state before
        // playback starts.
        if (binding.loadingImage.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
            return;
        }
        // The icon is switched before isPlay flips, so it reflects the state being left. Pausing
        // captures stopPts first so a later drag has an end point.
        if (binding.localPlayer.isPlayingVideo()) {
            changePlayerPlayIcon();
            if (isPlay) {
                stopPts = binding.localPlayer.getEndPts();
                binding.localPlayer.pausePlay();
            } else {
                binding.localPlayer.resumePlay();
            }
            isPlay = !isPlay;
        } else {
            // When no video is playing, the press only shows the pause icon and the loading view,
            // which re-arms the 20-second timeout; no start request is issued here.
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            showLoadingView();
        }
    }

    private void changePlayerPlayIcon() {
        // Called before the flip, so isPlay true means the video is about to pause: show the play
        // icon and the time row. Otherwise show the pause icon and hide the time row.
        if (isPlay) {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.playerTimeLayout.setVisibility(View.VISIBLE);
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.lapPlayerTimeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.playerTimeLayout.setVisibility(View.INVISIBLE);
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerTimeLayout.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onViewTap(View view, float x, float y) {
        // A single tap on the video toggles the controls, the same as touching the top and bottom
        // bars.
        doOnViewTouchEvents();
    }

    private void doOnViewTouchEvents() {
        // Phones in landscape always toggle the lap controls. In portrait, or on tablets, the lap
        // set is toggled only while double-tap mode is on, and the portrait set otherwise.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && !SplashScreen.isTablet) {
            if (binding.lapMainControlLayout.getVisibility() == View.VISIBLE) {
                binding.lapMainControlLayout.setVisibility(View.INVISIBLE);
                binding.lapFilenameLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.lapMainControlLayout.setVisibility(View.VISIBLE);
                binding.lapFilenameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isDoubleTap) {
                if (binding.lapMainControlLayout.getVisibility() == View.VISIBLE) {
                    binding.lapMainControlLayout.setVisibility(View.INVISIBLE);
                    binding.lapFilenameLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.lapMainControlLayout.setVisibility(View.VISIBLE);
                    binding.lapFilenameLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (binding.mainControlLayout.getVisibility() == View.VISIBLE) {
                    binding.mainControlLayout.setVisibility(View.INVISIBLE);
                    binding.filenameLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.mainControlLayout.setVisibility(View.VISIBLE);
                    binding.filenameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent e) {
        // Double taps are swallowed by returning true in landscape, while loading, and while
        // locked after playFile.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.e(TAG, "onDoubleTap: ORIENTATION_LANDSCAPE return...");
            return true;
        }
        if (binding.loadingImage.getVisibility() == View.VISIBLE) {
            LogUtils.e(TAG, "onDoubleTap: is loading return...");
            return true;
        }
        if (lockDoubleClick) {
            LogUtils.e(TAG, "onDoubleTap: is locked return...");
            return true;
        }

        // In portrait, double tap switches between the portrait controls with the top and bottom
        // bars and the lap controls without them. Visible controls stay visible in the new set,
        // and hidden ones stay hidden.
        isDoubleTap = !isDoubleTap;
        if (isDoubleTap) {
            if (binding.filenameLayout.getVisibility() == View.VISIBLE) {
                // Show only lap filename and lap control layout
                binding.filenameLayout.setVisibility(View.GONE);
                binding.mainControlLayout.setVisibility(View.GONE);
                binding.lapFilenameLayout.setVisibility(View.VISIBLE);
                binding.lapMainControlLayout.setVisibility(View.VISIBLE);
            } else {
                binding.filenameLayout.setVisibility(View.GONE);
                binding.mainControlLayout.setVisibility(View.GONE);
            }
            binding.topView.setVisibility(View.GONE);
            binding.bottomView.setVisibility(View.GONE);
        } else {
            if (binding.lapFilenameLayout.getVisibility() == View.VISIBLE) {
                // Show only filename and control layout
                binding.lapFilenameLayout.setVisibility(View.GONE);
                binding.lapMainControlLayout.setVisibility(View.GONE);
                binding.filenameLayout.setVisibility(View.VISIBLE);
                binding.mainControlLayout.setVisibility(View.VISIBLE);
            } else {
                binding.filenameLayout.setVisibility(View.INVISIBLE);
                binding.mainControlLayout.setVisibility(View.INVISIBLE);
                binding.lapFilenameLayout.setVisibility(View.GONE);
                binding.lapMainControlLayout.setVisibility(View.GONE);
            }
            binding.topView.setVisibility(View.VISIBLE);
            binding.bottomView.setVisibility(View.VISIBLE);
            // Going back to portrait controls also resets the video view.
            binding.localPlayer.resetVideoView();
        }

        return false;
    }

    private void showDisconnectDialog() {
        // Every disconnect path sets STOP and stops the player, and asks the camera to stop
        // channel 0 when CameraData is known. The dialog opens only while the fragment is visible,
        // the dialog exists and it is not already showing, so the timeout, player and network
        // triggers do not stack dialogs.
        mode = PlayerMode.STOP;
        binding.localPlayer.stopPlay();
        if (push_cd != null) {
            new StopCameraConnecttion().setStopChannelNum(0).execute(push_cd);
        }
        if (this.isVisible() && disconnectDialog != null && !disconnectDialog.isShowing()) {
            disconnectDialog.show();
        }
    }

    private void showLoadingView() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Each call arms another timeout. dismissLoadingView clears all of them at once.
            handler.postDelayed(timeOutRunnable, TIME_OUT);
            binding.loadingImage.setVisibility(View.VISIBLE);
        });
    }

    private void dismissLoadingView() {
        new Handler(Looper.getMainLooper()).post(()-> {
            // Removes every pending item on handler, which holds only timeout runnables.
            handler.removeCallbacksAndMessages(null);
            binding.loadingImage.setVisibility(View.GONE);
            // The fade starts only if the snapshot image is visible, not yet transparent, and no
            // fade is running.
            if (binding.snapImage.getVisibility() == View.VISIBLE && binding.snapImage.getAlpha() != 0
                    && !animator.isRunning()) {
                animator.start();
            }
        });
    }

    private void playFile(RemotePlaybackGetter.PlaybackData data, boolean resume) {
        LogUtils.d(TAG, "playFile select file time:" + data.time);

        // Locks double tap and cancels any pending start or unlock from an earlier call, so only
        // the newest file's start runs and the start callback is the only path that unlocks.
        lockDoubleClick = true;
        playerHandler.removeCallbacksAndMessages(null);
        lockDoubleHandler.removeCallbacksAndMessages(null);
        showPlaybackTime(data);
        try {
            // With resume the start is delayed 500 ms on playerHandler, so a later playFile can
            // cancel it. Otherwise it is posted to the main looper, where playFile cannot cancel
            // it.
            if (resume) {
                playerHandler.postDelayed(() -> {
                    binding.localPlayer.setPlayTime(data.time);
                    binding.localPlayer.setPlaybackType(SVRemotePlaybackPlayer.PlayType.SD_CARD);
                    binding.localPlayer.startPlay();
                    binding.localPlayer.setLockDoubleClick(lockDoubleClick);
                }, 500);
            } else {
                new Handler(Looper.getMainLooper()).post(()-> {
                            binding.localPlayer.setPlayTime(data.time);
                            binding.localPlayer.setPlaybackType(SVRemotePlaybackPlayer.PlayType.SD_CARD);
                            binding.localPlayer.startPlay();
                            binding.localPlayer.setLockDoubleClick(lockDoubleClick);
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetLayouts() {
        // Acts only when double-tap mode is on and the cached orientation is portrait. It clears
        // the mode and restores the portrait controls with the same visibility rules as
        // onDoubleTap.
        if (isDoubleTap) {
            isDoubleTap = false;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                new Handler(Looper.getMainLooper()).post(()-> {
                    if (binding.lapFilenameLayout.getVisibility() == View.VISIBLE) {
                        // Show only filename and control layout
                        binding.lapFilenameLayout.setVisibility(View.GONE);
                        binding.lapMainControlLayout.setVisibility(View.GONE);
                        binding.filenameLayout.setVisibility(View.VISIBLE);
                        binding.mainControlLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.filenameLayout.setVisibility(View.INVISIBLE);
                        binding.mainControlLayout.setVisibility(View.INVISIBLE);
                        binding.lapFilenameLayout.setVisibility(View.GONE);
                        binding.lapMainControlLayout.setVisibility(View.GONE);
                    }
                    binding.topView.setVisibility(View.VISIBLE);
                    binding.bottomView.setVisibility(View.VISIBLE);
                });
            }
        }
    }

    private void showPlaybackTime(RemotePlaybackGetter.PlaybackData inputValue) {
        // Both title texts show the record date and file title, separated by a space.
        String nowDate = inputValue.recordDateData.getDateDataDate();
        binding.filenameText.setText(nowDate + " " + inputValue.recordFileTitle);
        binding.lapFilenameText.setText(nowDate + " " + inputValue.recordFileTitle);
    }

    private void setScreenOrientation() {
        // Phones follow the sensor during playback and are forced back to portrait in onStop.
        // Tablets keep whatever orientation the activity had.
        if (!SplashScreen.isTablet) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    private void restoreScreenOrientation() {
        if (!SplashScreen.isTablet) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newOrientation) {
        super.onConfigurationChanged(newOrientation);
        // Rotation always leaves double-tap mode. Landscape moves visible controls to the lap set
        // and hides the top and bottom bars. Portrait moves them back and shows the bars.
        currentOrientation = getResources().getConfiguration().orientation;
        isDoubleTap = false;
        binding.localPlayer.resetVideoView();

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.filenameLayout.getVisibility() == View.VISIBLE) {
                // Show only lap filename and lap control layout
                binding.filenameLayout.setVisibility(View.GONE);
                binding.mainControlLayout.setVisibility(View.GONE);
                binding.lapFilenameLayout.setVisibility(View.VISIBLE);
                binding.lapMainControlLayout.setVisibility(View.VISIBLE);
            } else {
                binding.filenameLayout.setVisibility(View.GONE);
                binding.mainControlLayout.setVisibility(View.GONE);
            }
            binding.topView.setVisibility(View.GONE);
            binding.bottomView.setVisibility(View.GONE);
            LogUtils.v(TAG, "Landscape !!!");
        } else {
            if (binding.lapFilenameLayout.getVisibility() == View.VISIBLE) {
                // Show only filename and control layout
                binding.lapFilenameLayout.setVisibility(View.GONE);
                binding.lapMainControlLayout.setVisibility(View.GONE);
                binding.filenameLayout.setVisibility(View.VISIBLE);
                binding.mainControlLayout.setVisibility(View.VISIBLE);
            } else {
                binding.filenameLayout.setVisibility(View.INVISIBLE);
                binding.mainControlLayout.setVisibility(View.INVISIBLE);
            }
            binding.topView.setVisibility(View.VISIBLE);
            binding.bottomView.setVisibility(View.VISIBLE);
            LogUtils.v(TAG, "Portrait !!!");
        }
    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkUnavailable() {
        // Losing the network takes the same path as a player disconnect or timeout.
        showDisconnectDialog();
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        super.onResume();
        // onStop sets the dialog to null, so returning to the fragment needs a new one.
        if (disconnectDialog == null) {
            initDialogs();
        }
        // Removing before adding keeps the add in onCreateView and this add from stacking, as long
        // as removal drops an observer already in the list.
        CheckInternet.getInstance().removeNetworkAvailableObserver(this);
        CheckInternet.getInstance().addNetworkAvailablesObserver(this);
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        // The dialog is dismissed only while visible, but the reference is dropped either way.
        if (this.isVisible() && disconnectDialog != null && disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
        disconnectDialog = null;

        // Clearing all three handlers keeps the timeout, a delayed start and the double-tap unlock
        // from running after the fragment stops.
        handler.removeCallbacksAndMessages(null);
        playerHandler.removeCallbacksAndMessages(null);
        lockDoubleHandler.removeCallbacksAndMessages(null);

        // STOP here, together with removing the observer, keeps a late file finish or network
        // change from opening dialogs after stop.
        mode = PlayerMode.STOP;
        CheckInternet.getInstance().removeNetworkAvailableObserver(this);
        restoreScreenOrientation();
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

    /**
     * Each constant carries an integer (0, 1, 2, 4 or 8) returned by getValue.
     */
    public enum FastForwardMode {
        NORMAL(0), FAST1(1), FAST2(2), FAST4(4), FAST8(8);

        int value;

        FastForwardMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
