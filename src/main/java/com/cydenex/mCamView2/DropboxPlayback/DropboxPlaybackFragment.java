/*
 * Plays a list of Dropbox recordings full screen. It copies the file list from the
 * DropboxPlaybackGetter singleton, finds the item clicked in the shared DropBoxFileListViewModel,
 * and passes each file with the stored Dropbox account data to the SVDropboxPlaybackPlayer view.
 * Navigation runs through the player's callbacks and the mode field: next, previous and
 * end-of-file change index, set the mode and call stopPlay, and the stop listener then loads the
 * file at the new index. STOP mode halts that chain. A 30 second timeout, posted whenever loading
 * starts, is cancelled when the player reports it has started; otherwise it shows a disconnect
 * dialog, as a lost network also does. Portrait controls and lap-prefixed controls are swapped by
 * rotation and by double-tap, and both sets get the same progress, time and play-icon updates.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.mCamView2.INetworkAvailableObserver;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackFragment;
import com.cydenex.mCamView2.databinding.DropboxPlaybackFragmentBinding;
import com.cydenex.svplayer.SVDropboxPlaybackPlayer;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class DropboxPlaybackFragment extends Fragment implements SVDropboxPlaybackPlayer.SimpleOnGestureListener, INetworkAvailableObserver {
    private String TAG = DropboxPlaybackFragment.class.getSimpleName();
    /**
     * Source of the file list and of the camera id used in snapshot paths.
     */
    private DropboxPlaybackGetter dropboxPlaybackGetter = DropboxPlaybackGetter.getInstance();
    /**
     * Decides what the player's finish and stop callbacks do next. It holds
     * RemotePlaybackFragment.PlayerMode values, not this class's own enum. In STOP mode neither
     * callback loads another file.
     */
    private RemotePlaybackFragment.PlayerMode mode = RemotePlaybackFragment.PlayerMode.NORMAL;
    /**
     * Carries only the loading timeout, and dismissLoadingView clears everything queued on it.
     */
    private Handler handler;
    /**
     * Position of the current file in playFileList. It is -1 when the clicked item was not found
     * or after onStop, and then navigation and replay do nothing.
     */
    private int index = -1;
    private final int TIME_OUT = 30*1000;
    /**
     * A new list built from the getter's array in onCreateView, so adding or removing files in the
     * getter afterwards does not change it.
     */
    private ArrayList<DropboxPlaybackGetter.DropboxPlaybackData> playFileList;
    /**
     * True while playback is meant to run. The play button flips it, and a file change or the end
     * of the list resets it to true.
     */
    private boolean isPlay = true;
    /**
     * Holds the 500 ms delayed load posted by playFile; each playFile call cancels any earlier one
     * still waiting.
     */
    private Handler playerHandler;
    private Handler imageHandler;
    private DropboxPlaybackFragmentBinding binding;
    private DropBoxFileListViewModel viewModel;
    /**
     * End PTS saved just before pausing. Seeking maps the seek bar percentage onto the span from
     * the player's start PTS to this value. It is zero after a file change.
     */
    private Long stopPts = 0L;
    /**
     * True only while a seek bar is being dragged, so the setProgress calls made by the progress
     * listener never trigger a seek.
     */
    private boolean isTouching = false;
    private ObjectAnimator animator;
    private AlertCustomDialog disconnectDialog;
    /**
     * Posts the 500 ms delayed clearing of lockDoubleClick after a file starts.
     */
    private Handler lockDoubleHandler;
    /**
     * In portrait, true while the double-tap view is active; that view uses the lap-prefixed
     * controls instead of the portrait ones.
     */
    private boolean isDoubleTap = false;
    /**
     * Set by playFile and cleared 500 ms after the player reports start. While it is set,
     * double-taps are ignored here, and the value is also passed to the player.
     */
    private boolean lockDoubleClick = false;
    /**
     * Updated in onCreateView and onConfigurationChanged, and chooses which control set a tap
     * toggles.
     */
    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Only the ordinal of NORMAL is read, in the start-play listener; the mode field itself uses
     * RemotePlaybackFragment.PlayerMode.
     */
    public enum PlayerMode {
        NORMAL, NEXT, PREVIOUS, STOP
    }

    public static DropboxPlaybackFragment newInstance(Bundle bundle) {
        DropboxPlaybackFragment fragment = new DropboxPlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DropboxPlaybackFragment() {
        
    }

    /**
     * Returns a shallow copy of the arguments and then empties the originals, so a second call
     * returns an empty bundle. Without arguments it returns a fresh empty bundle.
     */
    public Bundle getFragmentBundle() {
        if (getArguments() != null) {
            Bundle temp = (Bundle) getArguments().clone();
            getArguments().clear();
            return temp;
        }
        return new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dropbox_playback_fragment, container, false);
        // Scoped to the activity, so it is the same instance the file list screen used, and
        // onItemClick holds the item picked there.
        viewModel = new ViewModelProvider(getActivity()).get(DropBoxFileListViewModel.class);
        // Registered on every view creation and removed again in onStop.
        CheckInternet.getInstance().addNetworkAvailablesObserver(this);
        handler = new Handler();
        playerHandler = new Handler();
        imageHandler = new Handler();
        lockDoubleHandler = new Handler();
        playFileList = new ArrayList<>(dropboxPlaybackGetter.getAllFileListArray());
        // Matched with equals against the copied list; -1 if the clicked item is not in it.
        index = playFileList.indexOf(viewModel.onItemClick.getValue());
        LogUtils.i(TAG, "found index:" + index);
        currentOrientation = getResources().getConfiguration().orientation;
        // The animator must exist before dismissLoadingView can run, and the player listeners must
        // be set before the first file is requested so its start callback is handled.
        initAnimatorAndGetVideoViewSize();
        initPlayer();
        initSeekBar();
        initButtons();
        initDialogs();
        // Starts the first loading timeout. The loading view is not shown here, but the start
        // callback still cancels this timeout.
        handler.postDelayed(timeOutRunnable, TIME_OUT);
        // Plays the clicked item directly, without delay, even when index is -1.
        playFile(viewModel.onItemClick.getValue(), false);
        setScreenOrientation();
        // A clickable root consumes touches, so they do not reach views behind this fragment.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    /**
     * A single dialog is built once and reused by showDisconnectDialog. Its only button leaves the
     * screen through the view model's callback.
     */
    private void initDialogs() {
        disconnectDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.error)
                .setMessage(R.string.disconnect)
                .setPositiveButton(R.string.ok, (dialog, which) -> viewModel.callBackEvent())
                .setCancelButtonGone()
                .create();
    }

    /**
     * Both seek bars behave the same; they differ only in which play-time text they update.
     */
    private void initSeekBar() {
        binding.playerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouching) {
                    // Progress is read as a percentage, matching the 0 to 100 values the progress
                    // listener sets. Example: stopPts 90000, start PTS 0 and progress 50 give
                    // percent 0.5, currentMs 45000, current 45, and "00:45".
                    float percent = (float) progress / (float) 100;
                    // stopPts is the end PTS saved at pause or when the drag started.
                    binding.localPlayer.seekTo(percent, stopPts);
                    long duration = stopPts - binding.localPlayer.getStartPts();
                    long currentMs = (int) (duration * percent);
                    long current = currentMs / 1000;
                    long min = current / 60;
                    long sec = current % 60;
                    binding.playTime.setText(String.format("%02d:%02d", min, sec));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Captures the end PTS only when playing; when already paused, stopPts still holds
                // the value saved at pause.
                if (isPlay) {
                    stopPts = binding.localPlayer.getEndPts();
                }
                binding.localPlayer.pausePlay();
                isTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar only calls resetVideoView. resumePlay is not called, so isPlay
                // and the play icon keep the paused state set on touch.
                binding.localPlayer.resetVideoView();
                isTouching = false;
            }
        });

        binding.lapPlayerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouching) {
                    float percent = (float) progress / (float) 100;
                    binding.localPlayer.seekTo(percent, stopPts);
                    long duration = stopPts - binding.localPlayer.getStartPts();
                    long currentMs = (int) (duration * percent);
                    long current = currentMs / 1000;
                    long min = current / 60;
                    long sec = current % 60;
                    binding.lapPlayTime.setText(String.format("%02d:%02d", min, sec));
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

    private void initAnimatorAndGetVideoViewSize() {
        // Fades the snapshot image from opaque to transparent over one second at a steady rate. It
        // is started from dismissLoadingView, and the view is set to GONE on end or cancel so it
        // does not block later touches.
        animator = ObjectAnimator.ofFloat(binding.snapImage, "alpha", 1, 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
     * Portrait and lap-prefixed buttons are wired to the same actions, so either control set
     * drives one shared state.
     */
    private void initButtons() {
        binding.playerPrev.setOnClickListener(v -> doPlayPrevious());
        binding.lapPlayerPrev.setOnClickListener(v -> doPlayPrevious());
        binding.playerNext.setOnClickListener(v -> doPlayNext());
        binding.lapPlayerNext.setOnClickListener(v -> doPlayNext());
        binding.playerPlay.setOnClickListener(v -> doPlayEvents());
        binding.lapPlayerPlay.setOnClickListener(v -> doPlayEvents());
        binding.disconnect.setOnClickListener(view -> {
            // STOP is set before stopPlay so the stop listener does not load another file while
            // the screen is being left.
            mode = RemotePlaybackFragment.PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            viewModel.callBackEvent();
        });
        binding.lapDisconnect.setOnClickListener(view -> {
            mode = RemotePlaybackFragment.PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            viewModel.callBackEvent();
        });
        binding.playerSnapshot.setOnClickListener(view -> {
            if (Utility.isExternalStorageAvailable()) {
                StringBuilder filePath = new StringBuilder();
                // Example path: the external storage root, then /DCIM/<app label>/<camera
                // id>/dropbox/20240101_120000.png. Names have one-second resolution, so two
                // snapshots in the same second share a path.
                filePath.append(Environment.getExternalStorageDirectory().getPath());
                filePath.append("/DCIM/");
                filePath.append(AppUtils.getAppLable(getActivity()));
                filePath.append("/");
                filePath.append(dropboxPlaybackGetter.getCurrentSelectCamId());
                filePath.append("/dropbox/");
                File dirFile = new File(filePath.toString());
                if (!dirFile.exists()) {
                    // Creates any missing parent folders before the player writes the image.
                    dirFile.mkdirs();
                }
                filePath.append(DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime()));
                filePath.append(".png");
                String path = filePath.toString();
                binding.localPlayer.snapshot(path);
                // The media scanner is told about the file 1500 ms after the snapshot was
                // requested, from the snapshot button's message queue.
                binding.playerSnapshot.postDelayed(() -> new MediaScannerNotifier(getActivity(), path, null), 3 * 500);
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            }
        });
        // Each of the four touch listeners reacts only on ACTION_DOWN and returns false, so the
        // event still goes on to the view's other handling.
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
    }

    /**
     * Handles play/pause for both play buttons. It does nothing but show a toast while the loading
     * image is visible.
     */
    private void doPlayEvents() {
        if (binding.loadingImage.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
            return;
        }
        if (binding.localPlayer.isPlayingVideo()) {
            // Called before isPlay is flipped, because the icon choice reads the old value.
            changePlayerPlayIcon();
            if (isPlay) {
                // Saves the end PTS before pausing, because seeking while paused uses it as the
                // end of the range.
                stopPts = binding.localPlayer.getEndPts();
                binding.localPlayer.pausePlay();
            } else {
                binding.localPlayer.resumePlay();
            }
            isPlay = !isPlay;
        } else if (index >= 0) {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            showLoadingView();
            playFile(playFileList.get(index), false);
        }
    }

    /**
     * Moves one file back. The stopPlay call hands over to the stop listener, which in PREVIOUS
     * mode loads playFileList at the new index after a 500 ms delay.
     */
    private void doPlayPrevious() {
        mode = RemotePlaybackFragment.PlayerMode.PREVIOUS;
        if (playFileList != null && playFileList.size() > 0) {
            if (index >= 0) {
                index--;
                // After the decrement only the lower bound can fail. Example: index 0 becomes -1,
                // is restored to 0, the mode becomes STOP, and the no-files dialog appears.
                if (index < playFileList.size() && index >= 0) {
                    if (binding.localPlayer.isPlayingVideo()) {
                        binding.localPlayer.pausePlay();
                    }
                    showLoadingView();
                    resetPlayButton();
                    // Called even when the player was not playing, because the next file is loaded
                    // only from the stop callback.
                    binding.localPlayer.stopPlay();
                } else {
                    index++;
                    mode = RemotePlaybackFragment.PlayerMode.STOP;
                    binding.localPlayer.stopPlay();
                    onFilesCouldBePlay();
                }
            }
        }
    }

    /**
     * Moves one file forward in the same way as doPlayPrevious, with the stop listener loading the
     * new index in NEXT mode.
     */
    private void doPlayNext() {
        mode = RemotePlaybackFragment.PlayerMode.NEXT;
        if (playFileList != null && playFileList.size() > 0) {
            if (index >= 0) {
                index++;
                if (index < playFileList.size()) {
                    if (binding.localPlayer.isPlayingVideo()) {
                        binding.localPlayer.pausePlay();
                    }
                    showLoadingView();
                    resetPlayButton();
                    binding.localPlayer.stopPlay();
                } else {
                    index--;
                    mode = RemotePlaybackFragment.PlayerMode.STOP;
                    binding.localPlayer.stopPlay();
                    onFilesCouldBePlay();
                }
            }
        }
    }

    /**
     * Puts both control sets into the playing state before a new file loads; stopPts is cleared so
     * a seek before the next pause has no stale end PTS.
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
     * Shows the play icon and the time row when pausing, and the pause icon without the time row
     * when resuming. It must be called before isPlay changes.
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

    /**
     * Set the listener to know when the video file is finished playing or stopped VideoView.
     */
    private void initPlayer() {
        // Fires when a file plays to its end, and also on stopPlay in NEXT mode. In NORMAL mode
        // it moves to the next index and calls stopPlay. The stop listener then loads that index.
        // At the last file the index is restored and mode becomes STOP, so the stop listener does
        // nothing.
        binding.localPlayer.setFileFinishListener(() -> {
            Log.i(TAG, "Player file finish called, mode type:" + mode.toString());
            switch (mode) {
                case NORMAL: {
                    if (playFileList != null && playFileList.size() > 0) {
                        if (index >= 0) {
                            index++;
                            if (index < playFileList.size()) {
                                mode = RemotePlaybackFragment.PlayerMode.NEXT;
                                showLoadingView();
                            } else {
                                index--;
                                mode = RemotePlaybackFragment.PlayerMode.STOP;
                                onFilesCouldBePlay();
                            }
                            binding.localPlayer.stopPlay();
                        }
                    }
                    break;
                }
                // Next and previous navigation have already changed the index, so a file-finish
                // here must not advance it again.
                case NEXT:
                case PREVIOUS: {
                    break;
                }
            }
        });

        // Loads the file at the current index after a 500 ms delay when the stop came from next,
        // previous or an automatic advance. In NORMAL or STOP mode nothing is loaded.
        binding.localPlayer.setFinishStopListener(() -> {
            Log.i(TAG, "Player stop play finish called, mode type:" + mode.toString());
            switch (mode) {
                case NEXT: {
                    if (playFileList != null && playFileList.size() > 0) {
                        if (index >= 0) {
                            playFile(playFileList.get(index), true);
                        }
                    }
                    break;
                }
                case PREVIOUS: {
                    if (playFileList != null && playFileList.size() > 0) {
                        if (index >= 0) {
                            playFile(playFileList.get(index), true);
                        }
                    }
                    break;
                }
            }
        });

        binding.localPlayer.setGestureListener(this);
        // Updates both control sets from the player's current and end PTS, divided by 1000 and
        // shown as minutes and seconds.
        binding.localPlayer.setSeekBarProgressUpdateListener((currentPts, endPts) -> {
            // The listener may be called off the UI thread, so the view updates are posted to the
            // player view.
            binding.localPlayer.post(() -> {
                // Example: currentPts 30000 and endPts 120000 give 25 percent, a remaining-time
                // text of "02:00" from endPts, and a play time of "00:30". Negative percentages
                // are not applied.
                int percent = (int) ((100 * currentPts) / endPts);
                if (percent >= 0) {
                    binding.playerProgressBar.setProgress(percent);
                    binding.lapPlayerProgressBar.setProgress(percent);
                }
                long remain = endPts / 1000;
                long min = remain / 60;
                long sec = remain % 60;
                binding.remainTime.setText(String.format("%02d:%02d", min, sec));
                binding.lapRemainTime.setText(String.format("%02d:%02d", min, sec));
                long current = currentPts / 1000;
                min = current / 60;
                sec = current % 60;
                binding.playTime.setText(String.format("%02d:%02d", min, sec));
                binding.lapPlayTime.setText(String.format("%02d:%02d", min, sec));
            });
        });

        // Runs once the player has started a file. It cancels the loading timeout, hides the
        // loading view, and unlocks double-tap 500 ms later.
        binding.localPlayer.setStartPlayListener(() -> {
            LogUtils.i(TAG, "Player start play called, mode type:" + mode.toString());
            lockDoubleHandler.postDelayed(() -> {
                lockDoubleClick = false;
                binding.localPlayer.setLockDoubleClick(lockDoubleClick);
            }, 500);
            dismissLoadingView();
            // Compares the mode's ordinal with the ordinal of this class's NORMAL constant; any
            // other mode is set back to NORMAL so a later end-of-file advances again.
            if (mode.ordinal() != PlayerMode.NORMAL.ordinal()) {
                mode = RemotePlaybackFragment.PlayerMode.NORMAL;
                LogUtils.i(TAG, "Player start play change mode type to:" + mode.toString());
            }
        });
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        doOnViewTouchEvents();
    }

    /**
     * In landscape, and in portrait while the double-tap view is active, this toggles the
     * lap-prefixed controls; otherwise it toggles the portrait controls.
     */
    private void doOnViewTouchEvents() {
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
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

    /**
     * Ignored in landscape, while loading, and while the double-tap lock is set; in these cases it
     * returns true, and after a toggle it returns false.
     */
    @Override
    public boolean onDoubleTap(View view, MotionEvent event) {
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
        // Entering the double-tap view moves visible portrait controls onto the lap-prefixed set
        // and hides the top and bottom views; leaving it does the reverse.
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
            // Done only when leaving the double-tap view, after the top and bottom views are shown
            // again.
            binding.localPlayer.resetVideoView();
        }
        return false;
    }

    /**
     * Runs on the player view's thread. It puts both control sets into a stopped state with the
     * play icon, then shows a warning whose OK button hides the loading image.
     */
    private void onFilesCouldBePlay() {
        binding.localPlayer.post(() -> {
            isPlay = true;
            stopPts = 0L;
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.playerTimeLayout.setVisibility(View.INVISIBLE);
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.lapPlayerTimeLayout.setVisibility(View.INVISIBLE);
            new AlertCustomDialog(getActivity())
                    .setTitle(R.string.warning)
                    .setMessage(R.string.no_files_can_be_play)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        binding.loadingImage.setVisibility(View.GONE);
                    })
                    .setCancelButtonGone()
                    .create()
                    .show();
        });
    }

    /**
     * STOP mode makes the stopPlay that follows a dead end for both player callbacks. The dialog
     * is shown only if it is not already showing.
     */
    private void showDisconnectDialog() {
        mode = RemotePlaybackFragment.PlayerMode.STOP;
        binding.localPlayer.stopPlay();
        if (disconnectDialog != null && !disconnectDialog.isShowing()) {
            disconnectDialog.show();
        }
    }

    /**
     * Each call queues a new 30 second timeout. dismissLoadingView clears all of them at once,
     * because it removes everything on the handler.
     */
    private void showLoadingView() {
        binding.localPlayer.post(() -> {
            handler.postDelayed(timeOutRunnable, TIME_OUT);
            binding.loadingImage.setVisibility(View.VISIBLE);
        });
    }

    private void dismissLoadingView() {
        binding.localPlayer.post(() -> {
            handler.removeCallbacksAndMessages(null);
            binding.loadingImage.setVisibility(View.GONE);
            // The fade runs only when the snapshot image is shown and not yet transparent, and it
            // is not restarted while already running.
            if (binding.snapImage.getVisibility() == View.VISIBLE && binding.snapImage.getAlpha() != 0) {
                if (!animator.isRunning()) {
                    animator.start();
                }
            }
        });
    }

    /**
     * Requests a file from the player. It locks double-tap, cancels any pending delayed load and
     * pending unlock, and shows the file's date and title at once.
     */
    private void playFile(DropboxPlaybackGetter.DropboxPlaybackData data, boolean delay) {
        LogUtils.d(TAG, "playFile select filePath:" + data.filePath);
        lockDoubleClick = true;
        playerHandler.removeCallbacksAndMessages(null);
        lockDoubleHandler.removeCallbacksAndMessages(null);
        // The stored Dropbox account data is read on each call and passed with the file entry to
        // the player.
        DropBoxData dropBoxData = viewModel.getSelectDropBoxInfoFromRealm();
        showPlaybackTime(data);
        try {
            // The stop listener passes true, which waits 500 ms after the stop. The first file and
            // the replay button pass false, which posts to the player view without a delay.
            if (delay) {
                playerHandler.postDelayed(() -> binding.localPlayer.doGetDropboxVideoData(dropBoxData, data), 500);
            } else {
                binding.localPlayer.post(() -> binding.localPlayer.doGetDropboxVideoData(dropBoxData, data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires when a load has not reported start within TIME_OUT. It hides the loading view, stops
     * the player in STOP mode and shows the disconnect dialog.
     */
    private Runnable timeOutRunnable = () -> {
        LogUtils.e(TAG, "Time out runnable called...");
        dismissLoadingView();
        showDisconnectDialog();
    };

    /**
     * Leaves the double-tap view without a double-tap. In portrait it restores the layouts as
     * onDoubleTap does when leaving that view, but it does not call resetVideoView.
     */
    private void resetLayouts() {
        if (isDoubleTap) {
            isDoubleTap = false;
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.localPlayer.post(() -> {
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
     * Both filename texts show the recording date followed by the file title.
     */
    private void showPlaybackTime(DropboxPlaybackGetter.DropboxPlaybackData data) {
        binding.filenameText.setText(data.recordDateData.getDateDataDate() + " " + data.recordFileTitle);
        binding.lapFilenameText.setText(data.recordDateData.getDateDataDate() + " " + data.recordFileTitle);
    }

    /**
     * Allows rotation by the sensor while this screen is shown; onStop locks the activity back to
     * portrait.
     */
    private void setScreenOrientation() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    private void restoreScreenOrientation() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Every rotation ends the double-tap view. Controls that were visible move to the set for the
     * new orientation, and hidden ones stay hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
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

    /**
     * Losing the network stops playback the same way a loading timeout does.
     */
    @Override
    public void onNetworkUnavailable() {
        showDisconnectDialog();
    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        super.onResume();
    }

    /**
     * Clears every handler so no pending timeout, delayed load or unlock runs after the screen
     * stops, then unregisters the network observer and locks the screen to portrait.
     */
    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        handler.removeCallbacksAndMessages(null);
        playerHandler.removeCallbacksAndMessages(null);
        imageHandler.removeCallbacksAndMessages(null);
        lockDoubleHandler.removeCallbacksAndMessages(null);
        CheckInternet.getInstance().removeNetworkAvailableObserver(this);
        restoreScreenOrientation();
        // Index -1 and STOP mode make the player callbacks raised by the final stopPlay load
        // nothing.
        index = -1;
        mode = RemotePlaybackFragment.PlayerMode.STOP;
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
}
