/*
 * Plays recorded files from a remote camera one at a time and steps through the recording list
 * held by the RemotePlaybackGetter singleton. onCreateView copies that list, finds the item
 * clicked on the calendar screen, wires every player callback and starts the first file, with a
 * timeout that shows the disconnect dialog if the player never reports that playback started.
 * Moving to another file follows one path: set mode to NEXT or PREVIOUS, change index, let
 * createTempImage schedule a stop, and let the player's finish-stop callback call playFile for
 * playFileList.get(index). Fast forward cycles speeds through changePlaySpeed and
 * sendChangeSpeedCommandToCamera, while fastForwardIndex tracks the file being streamed and the
 * download-finish callback feeds the next file name. Portrait controls and their "lap" copies are
 * driven together, so each visual change is made on both sets.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.mCamView2.INetworkAvailableObserver;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.RemotePlaybackFragmentBinding;
import com.cydenex.svplayer.SVRemotePlaybackPlayer;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Receives taps and double taps from the player view through SimpleOnGestureListener, and
 * network-loss events through INetworkAvailableObserver, which lead to the disconnect dialog.
 */
public class RemotePlaybackFragment extends SVFragment
        implements SVRemotePlaybackPlayer.SimpleOnGestureListener, INetworkAvailableObserver {
    private String TAG = "RemotePlaybackFragment";
    private RemotePlaybackFragmentBinding binding;
    /**
     * Shared singleton that supplies the file list, the play type and the thumbnail folder; its
     * icon fetching is paused while this screen is open and resumed in onStop.
     */
    private RemotePlaybackGetter remotePlaybackGetter = RemotePlaybackGetter.getInstance();
    /**
     * Chooses what the player callbacks do next: with NEXT or PREVIOUS the finish-stop callback
     * starts playFileList.get(index), STOP and NORMAL make it do nothing, and the start-play
     * callback puts the mode back to NORMAL.
     */
    private PlayerMode mode = PlayerMode.NORMAL;
    /**
     * Current playback speed; NORMAL means regular playback, and getValue of the other constants
     * is what the player is sent as the speed.
     */
    private FastForwardMode fastForwardMode = FastForwardMode.NORMAL;
    /**
     * Copy of the getter's list taken in onCreateView, so index always refers to this fragment's
     * own list and not to the getter's live one.
     */
    private ArrayList<RemotePlaybackGetter.PlaybackData> playFileList;
    private CalendarRemotePlaybackZViewModel viewModel;
    private ObjectAnimator animator;
    /**
     * All four are created in onCreateView, which runs on the main thread, so their tasks run
     * there: handler carries only the timeout, playerHandler the delayed startPlay, imageHandler
     * the delayed stop calls, and lockDoubleHandler the release of the double-tap lock.
     */
    private android.os.Handler handler, playerHandler, imageHandler, lockDoubleHandler;
    /**
     * Position of the current file in playFileList. It is -1 when the clicked item is not in the
     * list, and it is reset to -1 in onStop and restored in onResume. Every step method requires
     * index >= 0, so at -1 they do nothing.
     */
    private int index = -1;
    /**
     * Index saved by onStop; onResume copies it back into index only when index is still -1.
     */
    private int stoppedIndex = -1;
    /**
     * 20000 ms; each showLoadingView arms the timeout again and dismissLoadingView removes it.
     */
    private final int TIME_OUT = 20 * 1000;
    /**
     * Playing state as the user sees it, flipped by the play button; while false, progress updates
     * are dropped and the fast-forward button does nothing.
     */
    private boolean isPlay = true;
    private boolean isDoorbell = false;
    /**
     * Last "duration-position" string shown and how many progress updates in a row repeated it; 50
     * identical updates in a row count as a stall.
     */
    private String playInfo = "";
    private int samePlayTime = 0;
    /**
     * End timestamp captured when the user pauses or starts a drag. Seeking scales the span from
     * the start timestamp up to this value.
     */
    private Long stopPts = 0L;
    /**
     * True only while a finger drags a seek bar, so the setProgress calls made by progress
     * updates, which also reach onProgressChanged, never trigger a seek.
     */
    private boolean isTouching = false;
    private AlertCustomDialog disconnectDialog;
    /**
     * Fires on the main thread TIME_OUT ms after a loading view was shown, unless
     * dismissLoadingView removed it first; it hides the spinner and stops playback through
     * showDisconnectDialog.
     */
    private Runnable timeOutRunnable = () -> {
        LogUtils.e(TAG, "Time out runnable called...");
        dismissLoadingView();
        showDisconnectDialog();
    };
    /**
     * Set once the last file or the fast-forward stream has run out; returning to normal speed
     * then jumps to the next file, and resuming does not show the fast button again.
     */
    private boolean isFileEnd = false;
    /**
     * -1 when fast forward is not in use; otherwise the list position of the file being
     * fast-forwarded, which can reach playFileList.size() to mean that the last file is past.
     */
    private int fastForwardIndex = -1;
    /**
     * isDoubleTap is the portrait full-screen state toggled by double tap; lockDoubleClick blocks
     * double taps while a file is starting and is cleared 500 ms after playback starts, except for
     * doorbells.
     */
    private boolean isDoubleTap = false, lockDoubleClick = false;
    /**
     * Overwritten from the current configuration in onCreateView and onConfigurationChanged before
     * doOnViewTouchEvents reads it.
     */
    private int currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static RemotePlaybackFragment newInstance(@Nullable Bundle bundle) {
        RemotePlaybackFragment fragment = new RemotePlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Bundle getFragmentBundle() {
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle = (Bundle) getArguments().clone();
            getArguments().clear();
        }
        return bundle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RemotePlaybackFragmentBinding.inflate(inflater);
        // The view model is scoped to the parent fragment (or the host activity), so the clicked item and the camera info
        // are shared with the calendar screen.
        viewModel = new ViewModelProvider(getParentFragment() != null ? getParentFragment() : requireActivity()).get(CalendarRemotePlaybackZViewModel.class);
        // onResume removes and re-adds this observer, so resuming after this first registration
        // leaves exactly one entry.
        CheckInternet.getInstance().addNetworkAvailablesObserver(this);
        // Paused here and resumed in onStop, so icon fetching runs only while this screen is not
        // in the foreground.
        remotePlaybackGetter.pauseGetIconProcess();
        handler = new Handler();
        playerHandler = new Handler();
        imageHandler = new Handler();
        lockDoubleHandler = new Handler();
        // The copy must exist before indexOf so that index is a position in playFileList; indexOf
        // compares with equals.
        playFileList = new ArrayList<>(remotePlaybackGetter.getAllPlayFileList());
        index = playFileList.indexOf(viewModel.onItemClick.getValue());
        LogUtils.i(TAG, "found index:" + index);

        // Read now because doOnViewTouchEvents picks the control set from it before any
        // configuration change arrives.
        currentOrientation = getResources().getConfiguration().orientation;
        isDoorbell = CameraUtils.isSupportDoorBell(viewModel.getCameraInfo().getModel_id());
        // changePageView must run before the init methods so a doorbell starts on the lap layout;
        // initPlayer must register its listeners before playFile posts startPlay.
        changePageView();
        initAnimatorAndGetVideoViewSize();
        initPlayer();
        initSeekBar();
        initButtons();
        initDialogs();
        // Armed before the first play request and cleared when the start-play listener calls
        // dismissLoadingView.
        handler.postDelayed(timeOutRunnable, TIME_OUT);
        // With false, createTempImage shows the stored thumbnail fully opaque over the player, and
        // playFile posts startPlay without the 500 ms delay used for next or previous.
        createTempImage(viewModel.onItemClick.getValue(), false);
        playFile(viewModel.onItemClick.getValue(), false);
        setScreenOrientation();
        binding.localPlayer.setDoNotBlackWhenFileFinish(true);
        // A clickable root consumes touches that no child handles, so they do not reach views
        // below this fragment.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    /**
     * A doorbell always uses the lap control set: the portrait layouts and the top and bottom
     * touch strips are removed, and onDoubleTap and setScreenOrientation both skip doorbells.
     */
    private void changePageView() {
        if (isDoorbell) {
            binding.filenameLayout.setVisibility(View.GONE);
            binding.mainControlLayout.setVisibility(View.GONE);
            binding.lapFilenameLayout.setVisibility(View.VISIBLE);
            binding.lapMainControlLayout.setVisibility(View.VISIBLE);
            binding.topView.setVisibility(View.GONE);
            binding.bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the one-second linear fade of snapImage from opaque to transparent;
     * dismissLoadingView starts it once the video is playing.
     */
    private void initAnimatorAndGetVideoViewSize() {
        animator = ObjectAnimator.ofFloat(binding.snapImage, "alpha", 1f, 0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden at the end and on cancel, so the image does not stay over the video as a
                // transparent or half-faded view.
                binding.snapImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.snapImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Sends the camera login to the player and registers every player callback; most of the
     * playback state machine lives in these listeners.
     */
    private void initPlayer() {
        CameraInfo cameraInfo = viewModel.getCameraInfo();
        // With user management, admin credentials apply when the current authority has admin
        // rights or is -1; without it they always apply; for example an authority without admin
        // rights on the home camera selects getSave_password instead of getPassword.
        boolean isGettingAdminAuthority = (CameraUtils.isSupportUserManagement(cameraInfo.getFunction_bits()))
                ? (AuthorityUtils.hasAdminAuthority(cameraInfo.getCurrentAuthority()) || cameraInfo.getCurrentAuthority() == -1)
                : true;
        // Only the home camera itself depends on the user's authority
        if (!cameraInfo.getCamId().equals(cameraInfo.getHomeId())) {
            isGettingAdminAuthority = true;
        }

        // A null saved account is sent as an empty string; the password chosen follows
        // isGettingAdminAuthority, which is also passed on.
        binding.localPlayer.setPlayGatewayInformation(cameraInfo.getCamId(),
                cameraInfo.getSave_account() != null ? cameraInfo.getSave_account() : "",
                isGettingAdminAuthority ? cameraInfo.getPassword() : cameraInfo.getSave_password(),
                isGettingAdminAuthority);

        // Runs when the player reports that playback started: it clears the end flag, removes the
        // timeout through dismissLoadingView, and returns mode to NORMAL so the next file end goes
        // through the NORMAL branch below.
        binding.localPlayer.setStartPlayListener(() -> {
            LogUtils.i(TAG, "Player start play called, mode type:" + mode.toString());
            if (!isDoorbell) {
                // The 500 ms delay keeps double tap blocked just after start; playFile set the
                // lock and removed any earlier pending unlock.
                lockDoubleHandler.postDelayed(() -> {
                    lockDoubleClick = false;
                    binding.localPlayer.setLockDoubleClick(lockDoubleClick);
                }, 500);
            }

            isFileEnd = false;
            dismissLoadingView();
            // Comparing ordinals is the same as mode != PlayerMode.NORMAL.
            if (mode.ordinal() != PlayerMode.NORMAL.ordinal()) {
                mode = PlayerMode.NORMAL;
                LogUtils.i(TAG, "Player start play change mode type to:" + mode.toString());
            }
        });
        binding.localPlayer.setDisconnectListener(() -> {
            showDisconnectDialog();
        });
        // Runs when the current file ends; the branch depends on how playback got here, and the
        // PREVIOUS and STOP cases do nothing.
        binding.localPlayer.setFileFinishListener(() -> {
            Log.i(TAG, "Player file finish called, mode type:" + mode.toString());
            switch (mode) {
                case NEXT:
                    // NEXT path: advance and let createTempImage schedule stopForPlayNextFile,
                    // after which the finish-stop callback plays the new index; for example with 3
                    // files and index 2, index becomes 3, goes back to 2, and the "no files"
                    // dialog appears.
                    if (playFileList != null && playFileList.size() > 0 && index >= 0) {
                        index++;
                        if (index < playFileList.size()) {
                            mode = PlayerMode.NEXT;
                            showLoadingView();
                            createTempImage(playFileList.get(index), true);
                        } else {
                            index--;
                            // no any play
                            mode = PlayerMode.STOP;
                            binding.localPlayer.stopPlay();
                            onFilesCouldBePlay();
                        }
                    }
                    break;
                case PREVIOUS:
                    break;
                case STOP:
                    break;
                case NORMAL:
                    // Automatic advance after a normal end: mode becomes NEXT and stopPlay is
                    // called directly, so the finish-stop callback starts playFileList.get(index)
                    // without a thumbnail step.
                    if (playFileList != null && playFileList.size() > 0 && index >= 0) {
                        index++;
                        if (index < playFileList.size()) {
                            mode = PlayerMode.NEXT;
                            // Removes any pending stop from an earlier createTempImage so it
                            // cannot stop the file that is about to start.
                            imageHandler.removeCallbacksAndMessages(null);
                            showPlaybackTime(playFileList.get(index));
                            resetLayouts();
                            resetFastForwardMode();
                            binding.localPlayer.stopPlay();
                            showLoadingView();
                        } else {
                            // End of the list: index goes back to the last file, isFileEnd is set
                            // so a later speed change to normal calls doPlayNext, and the controls
                            // are enabled again.
                            index--;
                            mode = PlayerMode.STOP;
                            imageHandler.removeCallbacksAndMessages(null);
                            isFileEnd = true;
                            binding.localPlayer.stopPlay();
                            fastForwardMode = FastForwardMode.NORMAL;
                            if (index >= playFileList.size()) {
                                index = playFileList.size() - 1;
                            }
                            resetFastForwardMode();
                            setEnableControlBtn(true);
                            onFilesCouldBePlay();
                        }
                    }
                    break;
            }
        });
        // Only NEXT and PREVIOUS restart playback here, so stops made by the disconnect path,
        // disk-full handling or onStop, which all set STOP, end playback for good.
        binding.localPlayer.setFinishStopListener(() -> {
            Log.i(TAG, "Player stop play finish called, mode type:" + mode.toString());
            switch (mode) {
                case NEXT:
                case PREVIOUS:
                    if (playFileList != null && playFileList.size() > 0 && index >= 0) {
                        playFile(playFileList.get(index), true);
                    }
                    break;
                case STOP:
                case NORMAL:
                    break;
            }
        });
        binding.localPlayer.setGestureListener(this);
        // Drops updates while paused, then posts to the main looper before touching views; percent
        // is position*100/duration, for example 30000 of 120000 gives 25 on both bars.
        binding.localPlayer.setSeekBarProgressUpdateListener((position, duration) -> {
            if (isPlay == false)
                return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if ((int) (position * 100 / duration) >= 0) {
                    binding.playerProgressBar.setProgress((int) (position * 100 / duration));
                    binding.lapPlayerProgressBar.setProgress((int) (position * 100 / duration));
                }

                // Both values are milliseconds turned into mm:ss; for example 125000 gives 125 s,
                // shown as 02:05; remainTime shows the duration, playTime the position.
                long seconds1 = duration / 1000;
                long mins1 = seconds1 / 60;
                long secs1 = (seconds1 % 60);
                binding.remainTime.setText(String.format("%02d:%02d", mins1, secs1));
                binding.lapRemainTime.setText(String.format("%02d:%02d", mins1, secs1));

                long seconds2 = position / 1000;
                long mins2 = seconds2 / 60;
                long secs2 = (seconds2 % 60);
                binding.playTime.setText(String.format("%02d:%02d", mins2, secs2));
                binding.lapPlayTime.setText(String.format("%02d:%02d", mins2, secs2));
                // Stall check: once the same string repeats, samePlayTime counts up, and from 50
                // on every further identical update calls showDisconnectDialog, which will not
                // show the dialog again while it is already open.
                String currentInfo = String.format("%02d:%02d-%02d:%02d", mins1, secs1, mins2, secs2);
                if (!currentInfo.equals(playInfo)) {
                    playInfo = currentInfo;
                    samePlayTime = 0;
                } else {
                    samePlayTime++;
                }
                if (samePlayTime >= 50) {
                    Log.d("DevTest", "initPlayer: samePlayTime >= 50");
                    showDisconnectDialog();
                }
            });
        });
        // Called when the camera finishes sending a stream; in fast forward this moves to the next
        // file, at normal speed it marks the end of the recording.
        binding.localPlayer.setDownloadFinishListener((stropPts) -> {
            if (fastForwardMode != FastForwardMode.NORMAL) {
                isFileEnd = true;
                // The valid range is 0 < fastForwardIndex + 1 <= size; for example with 5 files
                // and fastForwardIndex 4, 4 + 1 == 5 takes the last-file branch, while
                // fastForwardIndex 2 sends file 3.
                if (fastForwardIndex + 1 > 0 && fastForwardIndex + 1 <= playFileList.size()) {
                    if (fastForwardIndex + 1 >= playFileList.size()) {
                        // index = size marks that every file has been sent; sendNextFileName and
                        // sendChangeSpeedCommandToCamera use the same past-the-end value.
                        index = playFileList.size();
                        showPlaybackTime(playFileList.get(index - 1));
                        binding.localPlayer.sendLastFastForward(fastForwardMode.getValue(), false);
                        binding.localPlayer.fastForwardIsPlayLastFile();
                    } else {
                        // An empty player buffer means the next file can be requested at once;
                        // otherwise a worker thread first waits for the buffer to drain.
                        if (binding.localPlayer.getWriteAndReadIndexRange() == 0) {
                            showPlaybackTime(playFileList.get(fastForwardIndex));
                            fastForwardIndex++;
                            sendNextFileName();
                        } else {
                            // Polls the buffer every 100 ms while fast forward is still active,
                            // stopping when it reaches 0 or has not changed for more than 10 polls
                            // in a row; it sleeps on its own thread so the main thread is not
                            // blocked.
                            new Thread(() -> {
                                long writeAndReadIndexRange = binding.localPlayer.getWriteAndReadIndexRange();
                                long count = 0;
                                while (mode == PlayerMode.NORMAL && fastForwardMode != FastForwardMode.NORMAL && writeAndReadIndexRange > 0) {
                                    if (writeAndReadIndexRange == binding.localPlayer.getWriteAndReadIndexRange()) {
                                        ++count;
                                    } else {
                                        writeAndReadIndexRange = binding.localPlayer.getWriteAndReadIndexRange();
                                        count = 0;
                                    }
                                    // give up after about one second without buffer progress
                                    if (count > 10) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Posted back to the player view so the state is checked again on
                                // the main thread, since the user may have left fast forward
                                // during the wait; sendNextFileName does its own check as well.
                                binding.localPlayer.post(() -> {
                                    if (mode == PlayerMode.NORMAL && fastForwardMode != FastForwardMode.NORMAL) {
                                        ++fastForwardIndex;
                                    }
                                    sendNextFileName();
                                });
                            }).start();
                        }
                    }
                } else {
                    // fastForwardIndex is outside the valid range, for example -1 or already past
                    // the last file: fast forward is treated as finished and its buttons are
                    // removed.
                    index = playFileList.size();
                    resetFastForwardMode();
                    binding.localPlayer.sendLastFastForward(fastForwardMode.getValue(), false);
                    binding.playerRewind.setVisibility(View.GONE);
                    binding.lapPlayerRewind.setVisibility(View.GONE);
                    binding.playerFast.setVisibility(View.GONE);
                    binding.lapPlayerFast.setVisibility(View.GONE);
                    isFileEnd = true;
                }
            } else {
                // At normal speed this acts only when no fast forward is in progress; index is
                // then clamped into 0..size-1, for example 4 becomes 3 with 4 files.
                if (fastForwardIndex == -1) {
                    resetFastForwardMode();
                    binding.playerRewind.setVisibility(View.GONE);
                    binding.lapPlayerRewind.setVisibility(View.GONE);
                    binding.playerFast.setVisibility(View.GONE);
                    binding.lapPlayerFast.setVisibility(View.GONE);
                    isFileEnd = true;
                    if (index >= playFileList.size()) {
                        index = playFileList.size() - 1;
                    } else if (index < 0) {
                        index = 0;
                    }
                }
            }
        });
        // A disk-full report stops everything and shows a dialog that leaves the screen; reaching
        // the end is handled by the file-finish listener instead.
        binding.localPlayer.setPlaybackFileEndListener(new SVRemotePlaybackPlayer.PlaybackFileEndListener() {
            @Override
            public void onDiskFull(int channelNumber) {
                showDiskFullDialog();
            }

            @Override
            public void onPlayToEnd() {
            }
        });

        // Re-enables the controls that sendChangeSpeedCommandToCamera disabled, but only while the
        // fragment is visible and not paused.
        binding.localPlayer.setFastforwardStatusListener(() -> {
            if (this.isVisible() && isPlay) {
                setEnableControlBtn(true);
            }
        });

        // Answer to stopPlayforLeave from doDisconnectEvent: the screen is left only after the
        // player confirms the stop, and the disconnect buttons greyed out there are restored.
        binding.localPlayer.setStopforLeaveListener(() -> {
            viewModel.callBackEvent();
            binding.disconnect.setEnabled(true);
            binding.disconnect.clearColorFilter();
            binding.lapDisconnect.setEnabled(true);
            binding.lapDisconnect.clearColorFilter();
        });
    }

    /**
     * Reads the jitter buffer status of channel 0: above 10,000,000 the label says tunnel, above
     * 1,000,000 it says P2P, and otherwise the text is left as it was, though the label is still
     * made visible.
     */
    private void updateDebugText() {
        long debugBufferStatus = NativeGSSc.native_get_jitter_debug_buffer_status_WithChannel(0);
        if (debugBufferStatus > 10000000) {
            binding.debugText.setText("Tunnel connection");
        } else if (debugBufferStatus > 1000000) {
            binding.debugText.setText("P2P connection");
        }
        binding.debugText.setVisibility(View.VISIBLE);
    }

    /**
     * Applies to the portrait and lap copies of previous, next, play and fast; rewind is not
     * touched. Disabled buttons get a grey MULTIPLY tint and the speed label turns grey.
     */
    private void setEnableControlBtn(boolean enable) {
        binding.playerPrev.setEnabled(enable);
        binding.lapPlayerPrev.setEnabled(enable);
        binding.playerNext.setEnabled(enable);
        binding.lapPlayerNext.setEnabled(enable);
        binding.playerPlay.setEnabled(enable);
        binding.lapPlayerPlay.setEnabled(enable);
        binding.playerFast.setEnabled(enable);
        binding.lapPlayerFast.setEnabled(enable);

        if (!enable) {
            binding.playerPrev.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.lapPlayerPrev.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.playerNext.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.lapPlayerNext.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.playerPlay.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.lapPlayerPlay.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.playerFast.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.lapPlayerFast.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.fastModeText.setTextColor(getResources().getColor(R.color.gray));
            binding.lapFastModeText.setTextColor(getResources().getColor(R.color.gray));
        } else {
            binding.playerPrev.clearColorFilter();
            binding.lapPlayerPrev.clearColorFilter();
            binding.playerNext.clearColorFilter();
            binding.lapPlayerNext.clearColorFilter();
            binding.playerPlay.clearColorFilter();
            binding.lapPlayerPlay.clearColorFilter();
            binding.playerFast.clearColorFilter();
            binding.lapPlayerFast.clearColorFilter();
            binding.fastModeText.setTextColor(getResources().getColor(R.color.white));
            binding.lapFastModeText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Acts only in NORMAL mode with a fast speed: past the last file it sends the final
     * fast-forward command, otherwise it moves index to fastForwardIndex, sets that file's time
     * and asks for it at the current speed.
     */
    private void sendNextFileName() {
        if (mode == PlayerMode.NORMAL && fastForwardMode != FastForwardMode.NORMAL) {
            if (fastForwardIndex >= playFileList.size()) {
                index = playFileList.size();
                binding.localPlayer.sendLastFastForward(fastForwardMode.getValue(), false);
            } else {
                showPlaybackTime(playFileList.get(fastForwardIndex));
                index = fastForwardIndex;
                binding.localPlayer.setPlayTime(playFileList.get(fastForwardIndex).time);
                binding.localPlayer.sendFastForward(fastForwardMode.getValue());
                isFileEnd = false;
            }
        }
    }

    /**
     * Both bars behave the same and differ only in the time label they update; dragging pauses the
     * player and seeks on every change.
     */
    private void initSeekBar() {
        binding.playerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar vs) {
                // stopPts is captured only while playing, because pausing in doPlayEvents already
                // stored it and the player's end value may have changed since then.
                if (isPlay) {
                    stopPts = binding.localPlayer.getEndPts();
                }
                binding.localPlayer.pausePlay();
                isTouching = true;
            }

            public void onProgressChanged(SeekBar vs, int sp, boolean blFromUser) {
                if (isTouching) {
                    float sucent = (float) sp / 100;
                    // Progress 0..100 becomes a fraction; for example a start of 0, stopPts 90000
                    // and progress 50 give 45000, divided by 1000 into 45 s, shown as 00:45, the
                    // same millisecond scale as the progress callback.
                    binding.localPlayer.seekTo(sucent, stopPts);
                    long nb = ((int) ((stopPts - binding.localPlayer.getStartPts()) * sucent) / 1000);
                    long mins1 = (int) ((nb) / (60));
                    long secs1 = ((nb) % (60));
                    binding.playTime.setText(String.format("%02d:%02d", mins1, secs1));
                }
            }

            public void onStopTrackingTouch(SeekBar vs) {
                // Dragging ends here; resetVideoView is called and isTouching cleared so later
                // programmatic progress changes no longer seek.
                binding.localPlayer.resetVideoView();
                isTouching = false;
            }
        });
        binding.lapPlayerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar vs) {
                if (isPlay) {
                    stopPts = binding.localPlayer.getEndPts();
                }
                binding.localPlayer.pausePlay();
                isTouching = true;
            }

            public void onProgressChanged(SeekBar vs, int sp, boolean blFromUser) {
                if (isTouching) {
                    float sucent = (float) sp / 100;
                    binding.localPlayer.seekTo(sucent, stopPts);
                    long nb = ((int) ((stopPts - binding.localPlayer.getStartPts()) * sucent) / 1000);
                    long mins1 = (int) ((nb) / (60));
                    long secs1 = ((nb) % (60));
                    binding.lapPlayTime.setText(String.format("%02d:%02d", mins1, secs1));
                }
            }

            public void onStopTrackingTouch(SeekBar vs) {
                binding.localPlayer.resetVideoView();
                isTouching = false;
            }
        });
    }

    /**
     * The OK button leaves the screen through callBackEvent, and the cancel button is hidden so OK
     * is the only button.
     */
    private void initDialogs() {
        // Reused until onStop sets it to null; onResume builds it again.
        disconnectDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.error)
                .setMessage(R.string.disconnect)
                .setPositiveButton(R.string.ok,
                        (dialog, btnIndex) -> {
                            viewModel.callBackEvent();
                        })
                .setCancelButtonGone()
                .create();
    }

    /**
     * Wires every button; for models where isPlaybackDataNeedReverse is true, the previous and
     * next buttons swap their meaning in the list.
     */
    private void initButtons() {
        binding.playerPrev.setOnClickListener(view -> {
            if (CameraUtils.isPlaybackDataNeedReverse(viewModel.getCameraInfo().getModel_id())) {
                doPlayNext();
            } else {
                doPlayPrevious();
            }
        });
        binding.lapPlayerPrev.setOnClickListener(view -> {
            if (CameraUtils.isPlaybackDataNeedReverse(viewModel.getCameraInfo().getModel_id())) {
                doPlayNext();
            } else {
                doPlayPrevious();
            }
        });
        binding.playerNext.setOnClickListener(view -> {
            if (CameraUtils.isPlaybackDataNeedReverse(viewModel.getCameraInfo().getModel_id())) {
                doPlayPrevious();
            } else {
                doPlayNext();
            }
        });
        binding.lapPlayerNext.setOnClickListener(view -> {
            if (CameraUtils.isPlaybackDataNeedReverse(viewModel.getCameraInfo().getModel_id())) {
                doPlayPrevious();
            } else {
                doPlayNext();
            }
        });
        binding.playerPlay.setOnClickListener(view -> {
            doPlayEvents();
        });
        binding.lapPlayerPlay.setOnClickListener(view -> {
            doPlayEvents();
        });
        binding.disconnect.setOnClickListener(view -> {
            doDisconnectEvent();
        });
        binding.lapDisconnect.setOnClickListener(view -> {
            doDisconnectEvent();
        });
        binding.playerSnapshot.setOnClickListener(view -> {
            doSnapshotEvent();
        });
        binding.lapPlayerSnapshot.setOnClickListener(view -> {
            doSnapshotEvent();
        });
        // Each touch strip toggles the controls on ACTION_DOWN and returns false, so the event is
        // not consumed and still reaches anything else that handles it.
        binding.topView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    doOnViewTouchEvents();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        });
        binding.bottomView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    doOnViewTouchEvents();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        });
        binding.topFilenameLayout.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    doOnViewTouchEvents();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        });
        binding.bottomControlLayout.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    doOnViewTouchEvents();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        });

        // Fast forward is offered only when the camera's function bits allow it and the play type
        // is not TIME_LAPSE; the getter's play type is mapped to the player's enum by ordinal, so
        // both enums must keep the same order.
        if (CameraUtils.isSupportPlaybackFastForward(viewModel.getCameraInfo().getFunction_bits())) {
            if (SVRemotePlaybackPlayer.PlayType.values()[remotePlaybackGetter.getPlayType().ordinal()] != SVRemotePlaybackPlayer.PlayType.TIME_LAPSE) {
                binding.playerFast.setVisibility(View.VISIBLE);
                binding.lapPlayerFast.setVisibility(View.VISIBLE);
                binding.playerFast.setOnClickListener(view -> {
                    doFastForwardEvent();
                });
                binding.lapPlayerFast.setOnClickListener(view -> {
                    doFastForwardEvent();
                });
            } else {
                binding.playerRewind.setVisibility(View.GONE);
                binding.lapPlayerRewind.setVisibility(View.GONE);
                binding.playerFast.setVisibility(View.GONE);
                binding.lapPlayerFast.setVisibility(View.GONE);
            }
        } else {
            binding.playerRewind.setVisibility(View.GONE);
            binding.lapPlayerRewind.setVisibility(View.GONE);
            binding.playerFast.setVisibility(View.GONE);
            binding.lapPlayerFast.setVisibility(View.GONE);
        }
    }

    /**
     * Setting STOP first keeps the player callbacks from starting another file. During fast
     * forward the screen is left only when the stop-for-leave listener fires, and the greyed
     * disconnect buttons block a second press meanwhile.
     */
    private void doDisconnectEvent() {
        mode = PlayerMode.STOP;
        if (fastForwardMode != FastForwardMode.NORMAL) {
            binding.localPlayer.stopPlayforLeave();
            binding.disconnect.setEnabled(false);
            binding.disconnect.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            binding.lapDisconnect.setEnabled(false);
            binding.lapDisconnect.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            viewModel.callBackEvent();
        }
    }

    /**
     * Saves a PNG snapshot under external storage in DCIM/<app label>/<camera name>/remote/, named
     * by the current time as yyyyMMdd_HHmmss, or shows a toast when external storage is
     * unavailable.
     */
    private void doSnapshotEvent() {
        if (Utility.isExternalStorageAvailable()) {
            Context context = binding.playerSnapshot.getContext().getApplicationContext();
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory().getPath())
                    .append("/DCIM/").append(AppUtils.getAppLable(context)).append("/")
                    .append(viewModel.getCameraInfo().getName()).append("/")
                    .append("remote").append("/");
            File folder = new File(sb.toString());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            Calendar calendar = Calendar.getInstance();
            Date tempDate = calendar.getTime();
            CharSequence timeStr = DateFormat.format("yyyyMMdd_HHmmss", tempDate);
            sb.append(timeStr).append(".png");

            String filePath = sb.toString();
            binding.localPlayer.snapshot(filePath);
            // The media scanner is told about the file 1500 ms later rather than right after the
            // snapshot call.
            new Handler().postDelayed(() -> {
                new MediaScannerNotifier(context, filePath, null);
            }, 1500);
        } else {
            Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Refused with a toast while the loading image shows and ignored while paused; every current
     * speed makes changePlaySpeed return true, so the command is sent.
     */
    private void doFastForwardEvent() {
        if (binding.loadingImage.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
            return;
        }

        if (isPlay == false)
            return;

        if (changePlaySpeed()) {
            sendChangeSpeedCommandToCamera();
        }
    }

    /**
     * Greys out the controls until the fast-forward status listener enables them again, updates
     * the speed label, then sends the command for the new speed.
     */
    private void sendChangeSpeedCommandToCamera() {
        setEnableControlBtn(false);
        binding.playerRewind.setVisibility(View.INVISIBLE);
        binding.lapPlayerRewind.setVisibility(View.INVISIBLE);
        switch (fastForwardMode) {
            case NORMAL:
                // Back to normal speed: fastForwardIndex is cleared and the player is set back to
                // the start time of the current file, provided index lies in the list.
                fastForwardIndex = -1;
                if (playFileList.size() > index && index >= 0) {
                    binding.localPlayer.setPlayTime(playFileList.get(index).time);
                }
                binding.fastModeText.setText("");
                binding.lapFastModeText.setText("");
                binding.fastForwardLayout.setVisibility(View.GONE);
                binding.lapFastForwardLayout.setVisibility(View.GONE);
                break;
            case FAST1:
                binding.fastForwardLayout.setVisibility(View.VISIBLE);
                binding.lapFastForwardLayout.setVisibility(View.VISIBLE);
                // The labels 10X, 20X, 40X and 80X are display text only; the player receives
                // getValue, which is 1, 2, 4 or 8.
                binding.fastModeText.setText("10X");
                binding.lapFastModeText.setText("10X");
                break;
            case FAST2:
                binding.fastForwardLayout.setVisibility(View.VISIBLE);
                binding.lapFastForwardLayout.setVisibility(View.VISIBLE);
                binding.fastModeText.setText("20X");
                binding.lapFastModeText.setText("20X");
                break;
            case FAST4:
                binding.fastForwardLayout.setVisibility(View.VISIBLE);
                binding.lapFastForwardLayout.setVisibility(View.VISIBLE);
                binding.fastModeText.setText("40X");
                binding.lapFastModeText.setText("40X");
                break;
            case FAST8:
                binding.fastForwardLayout.setVisibility(View.VISIBLE);
                binding.lapFastForwardLayout.setVisibility(View.VISIBLE);
                binding.fastModeText.setText("80X");
                binding.lapFastModeText.setText("80X");
                break;
            default:
                break;
        }
        // Past the last file only the final fast-forward command is sent and audio muted; at
        // normal speed the player resets, and if the recording had ended, doPlayNext moves on.
        if (fastForwardIndex >= 0 && fastForwardIndex > playFileList.size() - 1) {
            binding.localPlayer.sendLastFastForward(fastForwardMode.getValue(), false);
            binding.localPlayer.setAudioValue((float) 0);
        } else {
            if (fastForwardMode == FastForwardMode.NORMAL) {
                binding.localPlayer.resetFastForwardToNormal(false);
                if (isFileEnd) {
                    doPlayNext();
                }
            } else {
                binding.localPlayer.sendLastFastForward(fastForwardMode.getValue(), true);
                binding.localPlayer.setAudioValue((float) 0);
            }
        }
    }

    /**
     * On leaving NORMAL with no fast forward running, streaming starts from the current index. The
     * cycle is NORMAL to FAST1 to FAST2 to NORMAL, or NORMAL to FAST1 to NORMAL for NAS; FAST4 and
     * FAST8 lead back to NORMAL and are not entered by this cycle.
     */
    private boolean changePlaySpeed() {
        if (fastForwardMode == FastForwardMode.NORMAL) {
            if (fastForwardIndex == -1) {
                fastForwardIndex = index;
                if (fastForwardIndex < playFileList.size()) {
                    Log.e(TAG, "changePlaySpeed: there is no playback file to be next111");
                } else {
                    Log.e(TAG, "changePlaySpeed: there is no playback file to be next222");
                }
            }
        }

        switch (fastForwardMode) {
            case NORMAL:
                fastForwardMode = FastForwardMode.FAST1;
                return true;
            case FAST1:
                if (SVRemotePlaybackPlayer.PlayType.values()[remotePlaybackGetter.getPlayType().ordinal()] == SVRemotePlaybackPlayer.PlayType.NAS)
                    fastForwardMode = FastForwardMode.NORMAL;
                else
                    fastForwardMode = FastForwardMode.FAST2;
                return true;
            case FAST2:
                fastForwardMode = FastForwardMode.NORMAL;
                return true;
            case FAST4:
                fastForwardMode = FastForwardMode.NORMAL;
                return true;
            case FAST8:
                fastForwardMode = FastForwardMode.NORMAL;
                return true;
        }
        return false;
    }

    /**
     * Three cases: while loading, a toast; while the player is playing a video, pause or resume;
     * otherwise the current file is started again, which needs index inside the list.
     */
    private void doPlayEvents() {
        if (binding.loadingImage.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
            return;
        }
        if (binding.localPlayer.isPlayingVideo()) {
            // changePlayerPlayIcon runs before isPlay flips, so it draws the icon for the state
            // being entered.
            changePlayerPlayIcon();
            if (isPlay) {
                stopPts = binding.localPlayer.getEndPts();
                // Pausing during fast forward returns to normal speed and hides the speed buttons,
                // calling resetFastForwardToNormal(true) instead of pausePlay.
                if (fastForwardMode != FastForwardMode.NORMAL) {
                    fastForwardMode = FastForwardMode.NORMAL;
                    fastForwardIndex = -1;
                    if (playFileList.size() > index && index >= 0) {
                        binding.localPlayer.setPlayTime(playFileList.get(index).time);
                    }
                    binding.fastModeText.setText("");
                    binding.lapFastModeText.setText("");
                    binding.fastForwardLayout.setVisibility(View.GONE);
                    binding.lapFastForwardLayout.setVisibility(View.GONE);
                    binding.playerRewind.setVisibility(View.GONE);
                    binding.lapPlayerRewind.setVisibility(View.GONE);
                    binding.playerFast.setVisibility(View.GONE);
                    binding.lapPlayerFast.setVisibility(View.GONE);

                    binding.localPlayer.resetFastForwardToNormal(true);
                } else {
                    binding.localPlayer.pausePlay();
                }
            } else {
                // On resume the fast button comes back only where fast forward is offered at all
                // and the recording has not ended.
                if (CameraUtils.isSupportPlaybackFastForward(viewModel.getCameraInfo().getFunction_bits())) {
                    if (SVRemotePlaybackPlayer.PlayType.values()[remotePlaybackGetter.getPlayType().ordinal()] != SVRemotePlaybackPlayer.PlayType.TIME_LAPSE) {
                        if (!isFileEnd) {
                            binding.playerFast.setVisibility(View.VISIBLE);
                            binding.lapPlayerFast.setVisibility(View.VISIBLE);
                        }
                    }
                }
                binding.localPlayer.resumePlay();
            }
            isPlay = !isPlay;
        } else {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            showLoadingView();
            playFile(playFileList.get(index), false);
        }
    }

    /**
     * mode is set to PREVIOUS even if nothing moves. For example index 0 becomes -1, is restored
     * to 0, and the "no files" dialog appears; otherwise the finish-stop callback plays the new
     * index after createTempImage schedules the stop.
     */
    private void doPlayPrevious() {
        mode = PlayerMode.PREVIOUS;
        if (playFileList != null && playFileList.size() > 0 && index >= 0) {
            index--;
            if (index < playFileList.size() && index >= 0) {
                if (binding.localPlayer.isPlayingVideo())
                    binding.localPlayer.pausePlay();
                // resetFastForwardMode changes fastForwardIndex only at NORMAL speed and this line
                // only above it, so their order here and in doPlayNext does not matter.
                if (fastForwardMode != FastForwardMode.NORMAL) {
                    fastForwardIndex = index;
                }
                // Shows the spinner and arms the timeout, so a file that never starts still ends
                // in the disconnect dialog.
                showLoadingView();
                resetFastForwardMode();
                createTempImage(playFileList.get(index), true);
                resetPlayButton();
            } else {
                index++;
                // no any play
                mode = PlayerMode.STOP;
                binding.localPlayer.stopPlay();
                onFilesCouldBePlay();
            }
        }

    }

    /**
     * Mirror of doPlayPrevious: one step forward, and at the last file index is restored and STOP
     * mode shows the "no files" dialog.
     */
    private void doPlayNext() {
        mode = PlayerMode.NEXT;
        if (playFileList != null && playFileList.size() > 0 && index >= 0) {
            index++;
            if (index < playFileList.size()) {
                if (binding.localPlayer.isPlayingVideo())
                    binding.localPlayer.pausePlay();
                showLoadingView();
                resetFastForwardMode();
                if (fastForwardMode != FastForwardMode.NORMAL) {
                    fastForwardIndex = index;
                }
                createTempImage(playFileList.get(index), true);
                resetPlayButton();
            } else {
                index--;
                mode = PlayerMode.STOP;
                binding.localPlayer.stopPlay();
                onFilesCouldBePlay();
            }
        }
    }

    /**
     * Acts only where fast forward is offered and the speed is NORMAL: fastForwardIndex is
     * cleared, the speed label hidden and the fast button shown; rewind stays INVISIBLE, keeping
     * its space.
     */
    private void resetFastForwardMode() {
        if (CameraUtils.isSupportPlaybackFastForward(viewModel.getCameraInfo().getFunction_bits())) {
            if (SVRemotePlaybackPlayer.PlayType.values()[remotePlaybackGetter.getPlayType().ordinal()] != SVRemotePlaybackPlayer.PlayType.TIME_LAPSE) {
                if (fastForwardMode == FastForwardMode.NORMAL) {
                    fastForwardIndex = -1;
                    binding.fastModeText.setText("");
                    binding.lapFastModeText.setText("");
                    binding.fastForwardLayout.setVisibility(View.GONE);
                    binding.lapFastForwardLayout.setVisibility(View.GONE);
                    binding.playerRewind.setVisibility(View.INVISIBLE);
                    binding.lapPlayerRewind.setVisibility(View.INVISIBLE);
                    binding.playerFast.setVisibility(View.VISIBLE);
                    binding.lapPlayerFast.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Puts the UI into playing state for a newly chosen file: pause icon, time panel hidden, and
     * stopPts cleared so the next drag or pause captures a fresh end value.
     */
    private void resetPlayButton() {
        isPlay = true;
        stopPts = 0L;
        binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.playerTimeLayout.setVisibility(View.INVISIBLE);
        binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.lapPlayerTimeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * With isPlay true, meaning about to pause, it shows the play icon and the time panel;
     * otherwise the pause icon and a hidden panel.
     */
    private void changePlayerPlayIcon() {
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
        doOnViewTouchEvents();
    }

    /**
     * Landscape on phones, portrait full-screen and doorbells toggle the lap control set; plain
     * portrait toggles the portrait set. INVISIBLE keeps each layout's space, so nothing below
     * shifts.
     */
    private void doOnViewTouchEvents() {
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && !SplashScreen.isTablet) {
            if (binding.lapMainControlLayout.getVisibility() == View.VISIBLE) {
                binding.lapMainControlLayout.setVisibility(View.INVISIBLE);
                binding.lapFilenameLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.lapMainControlLayout.setVisibility(View.VISIBLE);
                binding.lapFilenameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isDoubleTap || isDoorbell) {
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
        if (isDoorbell) {
            LogUtils.e(TAG, "onDoubleTap: is doorbell not need change to full screen return...");
            return true;
        }
        isDoubleTap = !isDoubleTap;
        if (isDoubleTap) {
            if (binding.filenameLayout.getVisibility() == View.VISIBLE) {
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
            // resetVideoView is called only when leaving full-screen.
            binding.localPlayer.resetVideoView();
        }
        return false;
    }

    /**
     * Posted to the main looper because the disk-full report comes from the player; it stops
     * playback and the camera connection on channel 0, then the dialog's OK leaves the screen.
     */
    private void showDiskFullDialog() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            if (viewModel.getCameraInfo() != null) {
                new StopCameraConnecttion().setStopChannelNum(0).execute(CameraInfoConverter.convertToCameraData(viewModel.getCameraInfo()));
            }

            new AlertCustomDialog(getActivity())
                    .setTitle(R.string.warning)
                    .setMessage(R.string.no_more_space_to_storage)
                    .setPositiveButton(R.string.ok,
                            (dialog, btnIndex) -> {
                                viewModel.callBackEvent();
                            })
                    .setCancelButtonGone()
                    .create().show();
        });
    }

    /**
     * Runs at either end of the list: marks the player paused, moves index from size back to the
     * last file, and calls createTempImage with true, which updates the title and schedules
     * stopForPlayNextFile. Mode is STOP by then, so the finish-stop callback starts nothing.
     */
    private void onFilesCouldBePlay() {
        new Handler(Looper.getMainLooper()).post(() -> {
            isPlay = false;
            stopPts = 0L;
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.playerTimeLayout.setVisibility(View.INVISIBLE);
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.lapPlayerTimeLayout.setVisibility(View.INVISIBLE);
            if (index == playFileList.size()) {
                index--;
            }

            createTempImage(playFileList.get(index), true);

            new AlertCustomDialog(getActivity())
                    .setTitle(R.string.warning)
                    .setMessage(R.string.no_files_can_be_play)
                    .setPositiveButton(R.string.ok,
                            (dialog, btnIndex) -> {
                                // Dismissing the warning restores the speed controls and hides any
                                // spinner left by the failed step.
                                resetFastForwardMode();
                                binding.loadingImage.setVisibility(View.GONE);
                            })
                    .setCancelButtonGone()
                    .create().show();
        });
    }

    /**
     * Called from player callbacks, the timeout, the stall check and network loss; it always stops
     * playback and the channel 0 connection, but shows the dialog only while visible and not
     * already showing, and never after onStop has cleared it.
     */
    private void showDisconnectDialog() {
        mode = PlayerMode.STOP;
        binding.localPlayer.stopPlay();
        if (viewModel.getCameraInfo() != null) {
            new StopCameraConnecttion().setStopChannelNum(0).execute(CameraInfoConverter.convertToCameraData(viewModel.getCameraInfo()));
        }
        if (this.isVisible() && disconnectDialog != null && !disconnectDialog.isShowing()) {
            disconnectDialog.show();
        }
    }

    /**
     * Every call arms another timeout; dismissLoadingView removes all of them at once.
     */
    private void showLoadingView() {
        new Handler(Looper.getMainLooper()).post(() -> {
            handler.postDelayed(timeOutRunnable, TIME_OUT);
            binding.loadingImage.setVisibility(View.VISIBLE);
        });
    }

    private void dismissLoadingView() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // handler only ever carries timeOutRunnable, so clearing it removes every pending
            // timeout. The fade starts only when the thumbnail is visible, not yet transparent and
            // not already fading.
            handler.removeCallbacksAndMessages(null);
            binding.loadingImage.setVisibility(View.GONE);
            if (binding.snapImage.getVisibility() == View.VISIBLE && binding.snapImage.getAlpha() != 0 && !animator.isRunning()) {
                animator.start();
            }
        });
    }

    /**
     * Sets the double-tap lock and removes any pending start or unlock, so only the latest request
     * starts a file. Next or previous waits 500 ms; the first file and a replay start on the next
     * main-looper pass.
     */
    private void playFile(RemotePlaybackGetter.PlaybackData data, boolean isNextOrPrevious) {
        LogUtils.d(TAG, "playFile select file time:" + data.time);
        lockDoubleClick = true;
        playerHandler.removeCallbacksAndMessages(null);
        lockDoubleHandler.removeCallbacksAndMessages(null);
        // The try block covers only the scheduling; the posted runnables run later, outside it.
        try {
            if (isNextOrPrevious) {
                playerHandler.postDelayed(() -> {
                    binding.localPlayer.setPlayTime(data.time);
                    binding.localPlayer.setPlaybackType(SVRemotePlaybackPlayer.PlayType.values()[remotePlaybackGetter.getPlayType().ordinal()]);
                    binding.localPlayer.startPlay();
                    isPlay = true;
                    binding.localPlayer.setLockDoubleClick(lockDoubleClick);
                }, 500);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    binding.localPlayer.setPlayTime(data.time);
                    binding.localPlayer.setPlaybackType(SVRemotePlaybackPlayer.PlayType.values()[remotePlaybackGetter.getPlayType().ordinal()]);
                    binding.localPlayer.startPlay();
                    isPlay = true;
                    binding.localPlayer.setLockDoubleClick(lockDoubleClick);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the title and leaves full-screen first. For next or previous it shows no thumbnail
     * but schedules stopForPlayNextFile after 300 ms, replacing any earlier pending stop;
     * otherwise it loads <thumbnail folder><time>.jpg into the opaque snapImage.
     */
    private void createTempImage(RemotePlaybackGetter.PlaybackData data, boolean isNextOrPrevious) {
        LogUtils.d(TAG, "createTempImage select file time:" + data.time);
        showPlaybackTime(data);
        resetLayouts();
        File file = new File(remotePlaybackGetter.getPlaybackfilePath() + data.time + ".jpg");
        if (isNextOrPrevious) {
            imageHandler.removeCallbacksAndMessages(null);
            imageHandler.postDelayed(() -> binding.localPlayer.stopForPlayNextFile(), 300);
        } else {
            binding.snapImage.setAlpha(1f);
            binding.snapImage.setVisibility(View.VISIBLE);

            imageHandler.removeCallbacksAndMessages(null);
            Glide.with(binding.snapImage).load(file)
                    .placeholder(R.drawable.empty_icon)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false from both callbacks lets Glide go on and set the
                            // drawable, or the error handling, on snapImage.
                            if (isNextOrPrevious)
                                imageHandler.postDelayed(() -> binding.localPlayer.stopPlay(), 300);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (isNextOrPrevious)
                                imageHandler.postDelayed(() -> binding.localPlayer.stopPlay(), 300);
                            return false;
                        }
                    })
                    .into(binding.snapImage);
        }
    }

    /**
     * Leaves portrait full-screen when a new file is chosen. The view changes are posted to the
     * main looper, and only in portrait are the portrait controls and touch strips restored.
     */
    private void resetLayouts() {
        if (isDoubleTap) {
            isDoubleTap = !isDoubleTap;
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (binding.lapFilenameLayout.getVisibility() == View.VISIBLE) {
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

    /**
     * Title is the record date, a space and the file title, written to both sets.
     */
    private void showPlaybackTime(RemotePlaybackGetter.PlaybackData data) {
        binding.filenameText.setText((data.recordDateData.getDateDataDate() + " " + data.recordFileTitle));
        binding.lapFilenameText.setText(data.recordDateData.getDateDataDate() + " " + data.recordFileTitle);
    }

    /**
     * Phones that are not doorbells follow the sensor while this screen is open;
     * restoreScreenOrientation sets portrait back in onStop on any phone.
     */
    private void setScreenOrientation() {
        if (!SplashScreen.isTablet && getActivity() != null && !isDoorbell) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    private void restoreScreenOrientation() {
        if (!SplashScreen.isTablet && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        currentOrientation = getResources().getConfiguration().orientation;
        isDoubleTap = false;
        binding.localPlayer.resetVideoView();

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.filenameLayout.getVisibility() == View.VISIBLE) {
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
        showDisconnectDialog();
    }


    /**
     * NORMAL is regular playback, NEXT and PREVIOUS mean a file change in progress that the
     * finish-stop callback completes, and STOP means the player callbacks must not start anything.
     */
    public enum PlayerMode {
        NORMAL,
        NEXT,
        PREVIOUS,
        STOP;
    }

    /**
     * value is the speed code passed to the player, not the multiplier shown on screen.
     */
    public enum FastForwardMode {
        NORMAL(0),
        FAST1(1),
        FAST2(2),
        FAST4(4),
        FAST8(8);

        int value;

        FastForwardMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        super.onResume();
        if (index == -1 && stoppedIndex >= 0) {
            index = stoppedIndex;
        }
        if (disconnectDialog == null) {
            initDialogs();
        }
        CheckInternet.getInstance().removeNetworkAvailableObserver(this);
        CheckInternet.getInstance().addNetworkAvailablesObserver(this);
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        if (this.isVisible() && disconnectDialog != null && disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
        disconnectDialog = null;
        remotePlaybackGetter.resumeGetIconProcess();
        handler.removeCallbacksAndMessages(null);
        playerHandler.removeCallbacksAndMessages(null);
        imageHandler.removeCallbacksAndMessages(null);
        lockDoubleHandler.removeCallbacksAndMessages(null);
        stoppedIndex = index;
        index = -1;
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

    @Override
    public void onBackPressed() {
        doDisconnectEvent();
        super.onBackPressed();
    }
}
