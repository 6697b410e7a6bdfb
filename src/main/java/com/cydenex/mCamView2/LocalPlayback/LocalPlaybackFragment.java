/*
 * Plays a list of locally stored recordings one at a time, starting from the item the shared view
 * model reports as clicked, and keeps a portrait control set and a "lap" control set in step.
 * Next, previous and end-of-file moves all use the same chain: set mode, show the loading image,
 * and load the target's still image with Glide, whose listener stops the player. The player's
 * stop-finished callback then moves index and calls playFile. The start-play callback hides the
 * loading image, fades the still out and returns mode to NORMAL. onStop sets mode to STOP, so no
 * queued move runs after the fragment stops.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.LocalPlaybackFragmentBinding;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Registers itself as the player's gesture listener, so single taps toggle the controls and double
 * taps switch layouts in portrait.
 */
public class LocalPlaybackFragment extends Fragment implements SVLocalPlaybackPlayer.SimpleOnGestureListener {
    private String TAG = LocalPlaybackFragment.class.getSimpleName();

    private CalendarLocalPlaybackViewModel viewModel;
    private ArrayList<LocalPlaybackGetter.PlaybackData> playFileList;
    private LocalPlaybackFragmentBinding binding;
    /**
     * Shared instance that supplies both the recording list and the folder holding each recording
     * and its still image.
     */
    private LocalPlaybackGetter localPlaybackGetter = LocalPlaybackGetter.getInstance();
    /**
     * Built once in initDialog and shown when a move runs past either end of the list; its only
     * button hides the loading image.
     */
    private AlertCustomDialog noFileDialog;

    /**
     * NORMAL lets a finished file auto-advance; NEXT and PREVIOUS mark a pending move that the
     * stop-finished callback carries out; STOP makes both callbacks do nothing.
     */
    public enum PlayerMode {
        NORMAL,
        NEXT,
        PREVIOUS,
        STOP
    }

    /**
     * True while playback is meant to run, when the buttons show the pause icon; the seek bars and
     * doPlayEvents flip it.
     */
    private boolean isPlay = true;
    /**
     * Set only while a finger drags a seek bar, so the progress updates the player pushes into the
     * bars are not turned back into seeks.
     */
    private boolean isTouching = false;
    /**
     * In portrait, true means a double tap has switched the screen to the lap control set.
     */
    private boolean isDoubleTap = false;
    /**
     * Set by playFile and cleared by the start-play callback or a failed load, so double taps are
     * ignored while a file is being opened.
     */
    private boolean lockDoubleClick = false;
    /**
     * Position in playFileList of the current file; -1 when the clicked item was not found or
     * after onStop, and next, previous and auto-advance then do nothing.
     */
    private int index = -1;
    /**
     * Starts as 1, the value of Configuration.ORIENTATION_PORTRAIT, and is overwritten in
     * onCreateView and onConfigurationChanged.
     */
    private int currentOrientation = 1;
    private PlayerMode mode = PlayerMode.NORMAL;

    public static LocalPlaybackFragment newInstance(Bundle args) {
        LocalPlaybackFragment fragment = new LocalPlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns a clone of the arguments and clears the originals, so a second call gets an empty
     * Bundle.
     */
    public Bundle getFragmentBundle() {
        if(getArguments() != null) {
            Bundle bundle = (Bundle) getArguments().clone();
            getArguments().clear();
            return bundle;
        }
        return new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = DataBindingUtil.inflate(inflater, R.layout.local_playback_fragment, container, false);
        // The view model is scoped to the parent fragment (or the host activity), so the clicked item and the back event
        // are shared with it.
        viewModel = new ViewModelProvider(getParentFragment() != null ? getParentFragment() : requireActivity()).get(CalendarLocalPlaybackViewModel.class);
        // A copy taken once here, so later changes to the getter's own list cannot shift index.
        playFileList = new ArrayList<>(localPlaybackGetter.getAllPlayFileList());
        // indexOf compares with equals and gives -1 if the clicked item is not in the list.
        index = playFileList.indexOf(viewModel.onItemClick.getValue());
        currentOrientation =  getResources().getConfiguration().orientation;

        LogUtils.i(TAG, "found index:" + index);

        initAnimatorAndGetVideoViewSize();
        initPlayer();
        initSeekBar();
        initButtons();
        initDialog();
        // Passes false so the still image's load listener does not stop the player before the
        // first file starts.
        createTempImage(viewModel.onItemClick.getValue(), false);

        // The first file is played straight away after 400 ms, without the stop-chain and without
        // showing the loading image.
        new Handler().postDelayed(() -> {
            playFile(viewModel.onItemClick.getValue());
        }, 400);

        setScreenOrientation();

        // A clickable root consumes touches on empty areas, so they do not reach views beneath
        // this fragment.
        binding.getRoot().setClickable(true);

        return binding.getRoot();
    }

    private void initDialog(){
        noFileDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.no_files_can_be_play)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    binding.loadingImage.setVisibility(View.GONE);
                })
                .setCancelButtonGone()
                .create();
    }

    /**
     * Phones follow the device sensor while this screen is open; tablets keep their current
     * setting.
     */
    private void setScreenOrientation(){
        if(!SplashScreen.isTablet) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Called from onStop to put phones back to portrait.
     */
    private void restoreScreenOrientation(){
        if(!SplashScreen.isTablet) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Each bar maps its 0 to 100 progress to a fraction of the file's length, seeks there and
     * shows the new time in its own label.
     */
    private void initSeekBar(){
        binding.playerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(isTouching) {
                    // Example: progress 25 on a 200000 ms file seeks to 0.25, nowPosition 50000,
                    // playSec 50, shown as "00:50".
                    float percent = progress / 100f;
                    binding.localPlayer.seekTo(percent);
                    int nowPosition = (int) (binding.localPlayer.getDurationMs() * percent);
                    int playSec = nowPosition / 1000;

                    binding.playTime.setText(String.format("%02d:%02d", playSec / 60, playSec % 60));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging pauses playback; it stays paused after release until the play button is
                // pressed.
                isPlay = false;
                binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                binding.localPlayer.pause();
                isTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Once cleared, progress changes made by the update listener no longer seek.
                isTouching = false;
            }
        });

        // Same handling for the landscape bar, except that it writes lapPlayTime.
        binding.lapPlayerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(isTouching) {
                    float percent = progress / 100f;
                    binding.localPlayer.seekTo(percent);
                    int nowPosition = (int) (binding.localPlayer.getDurationMs() * percent);
                    int playSec = nowPosition / 1000;

                    binding.lapPlayTime.setText(String.format("%02d:%02d", playSec / 60, playSec % 60));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isPlay = false;
                binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
                binding.localPlayer.pause();
                isTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouching = false;
            }
        });
    }

    /**
     * Fades the still image from opaque to clear over 1000 ms; dismissLoadingView starts it, and
     * the view is hidden when the fade ends or is cancelled.
     */
    private void initAnimatorAndGetVideoViewSize() {
        animator = ObjectAnimator.ofFloat(binding.snapImage, "alpha", 1f, 0f);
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

    /**
     * Each control exists in both layouts, and both copies call the same handler.
     */
    private void initButtons(){
        binding.playerPrev.setOnClickListener(v -> {
            doPlayPrevious();
        });

        binding.lapPlayerPrev.setOnClickListener(v -> {
            doPlayPrevious();
        });

        binding.playerNext.setOnClickListener(v -> {
            doPlayNext();
        });

        binding.lapPlayerNext.setOnClickListener(v -> {
            doPlayNext();
        });

        binding.playerPlay.setOnClickListener(v -> {
            doPlayEvents();
        });

        binding.lapPlayerPlay.setOnClickListener(v -> {
            doPlayEvents();
        });

        binding.playerSnapshot.setOnClickListener(v -> {
            // Only runs when external storage is available; otherwise a toast asks for an SD card.
            if(Utility.isExternalStorageAvailable()){
                Context context = binding.playerSnapshot.getContext().getApplicationContext();

                StringBuilder snapshotFolderPath = new StringBuilder();
                snapshotFolderPath.append(Environment.getExternalStorageDirectory().getPath());
                snapshotFolderPath.append("/DCIM/");
                snapshotFolderPath.append(AppUtils.getAppLable(context));
                snapshotFolderPath.append("/");
                // Builds "<external storage>/DCIM/<app label>/<camera name>/local/" and creates
                // any missing folders.
                snapshotFolderPath.append(viewModel.getCameraInfo().getName());
                snapshotFolderPath.append("/local/");

                File sdCard = new File(snapshotFolderPath.toString());
                if (!sdCard.exists()) {
                    sdCard.mkdirs();
                }

                // The name has one-second resolution, so two snapshots taken within the same
                // second share a path.
                CharSequence currentTime = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime());
                String snapshotFilePath = snapshotFolderPath.toString() + currentTime + ".png";
                binding.localPlayer.snapshot(snapshotFilePath);
                // The media scanner is told about the new file 1500 ms after the snapshot call,
                // not at once.
                new Handler().postDelayed(() -> { new MediaScannerNotifier(context, snapshotFilePath, null); }, 1500);

            } else {
                Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            }
        });

        // mode is set to STOP before stopping, so the stop-finished callback starts nothing; the
        // view model then carries the back event to its owner.
        binding.disconnect.setOnClickListener(v -> {
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            viewModel.callBackEvent();
        });

        binding.lapDisconnect.setOnClickListener(v -> {
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            viewModel.callBackEvent();
        });

        // Each touch listener returns false, so the event still reaches the view's other handlers.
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
     * Ignored while the loading image is up, because a file is still being opened.
     */
    private void doPlayEvents(){
        if( binding.loadingImage.getVisibility() == View.VISIBLE) {
            ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
            return;
        }

        // When a video is loaded, the icon is changed before isPlay flips, then the player pauses
        // or resumes.
        if(binding.localPlayer.isPlayingVideo()) {
            changePlayerPlayIcon();
            if (isPlay) {
                binding.localPlayer.pause();
            } else {
                binding.localPlayer.resume();
            }
            isPlay = !isPlay;
        } else {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));

            showLoadingView();
            // Looks up the clicked item again after onStop reset index; if it is still absent,
            // that item is played without a list position.
            if(index < 0) index = playFileList.indexOf(viewModel.onItemClick.getValue());
            playFile(index >= 0 ? playFileList.get(index) : viewModel.onItemClick.getValue());
        }
    }

    private void doPlayNext(){
        // mode is set before the guard, so it stays NEXT even when the guard returns; a finished
        // file then does not auto-advance.
        mode = PlayerMode.NEXT;
        if(playFileList == null || playFileList.size() <= 0 || index < 0) {
            return;
        }
        int nextIndex = index + 1;
        if(nextIndex < playFileList.size()){
            showLoadingView();
            // index does not change here: the still-image load stops the player, and the
            // stop-finished callback advances index and plays the new file.
            createTempImage(playFileList.get(nextIndex), true);
            resetPlayButton();
        }else{
            // Already at the last file: stop and show the end-of-list dialog instead.
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            onFilesCouldBePlay();
        }
    }

    private void doPlayPrevious(){
        // Mirrors doPlayNext one position back; at index 0 it stops and shows the dialog.
        mode = PlayerMode.PREVIOUS;
        if(playFileList == null || playFileList.size() <= 0 || index < 0) {
            return;
        }
        int nextIndex = index - 1;
        if(nextIndex < playFileList.size() && nextIndex >= 0){
            showLoadingView();
            createTempImage(playFileList.get(nextIndex), true);
            resetPlayButton();
        }else{
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            onFilesCouldBePlay();
        }
    }

    /**
     * Puts the buttons in the playing state ahead of the file that is about to start.
     */
    private void resetPlayButton(){
        isPlay = true;
        binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
    }

    /**
     * Reads isPlay before the caller flips it: true, meaning about to pause, shows the play icon.
     */
    private void changePlayerPlayIcon(){
        if(isPlay) {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
        } else {
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
        }
    }

    private void initPlayer(){
        binding.localPlayer.setGestureListener(this);
        // Runs when the player actually starts: unlocks double tap, hides the loading image,
        // starts the still's fade and settles mode back to NORMAL.
        binding.localPlayer.setStartPlayListener(() -> {
            LogUtils.i(TAG, "Player start play called, mode type:" + mode.toString());

            lockDoubleClick = false;
            binding.localPlayer.setLockDoubleClick(lockDoubleClick);

            dismissLoadingView(); // dismiss Loading .....

            if(mode != PlayerMode.NORMAL) {
                mode = PlayerMode.NORMAL;
                LogUtils.i(TAG, "Player start play change mode type to:" + mode.toString());
            }

        });

        // Only NORMAL advances on its own; in NEXT or PREVIOUS a move is already pending and the
        // stop-finished callback handles it.
        binding.localPlayer.setFileFinishListener(() -> {
            Log.i(TAG, "Player file finish called, mode type:" + mode.toString());
            switch(mode){
                case NORMAL:
                    if(playFileList == null || playFileList.size() <= 0 || index < 0) {
                        break;
                    }
                    int nextIndex = index + 1;
                    if(nextIndex < playFileList.size()){
                        // Goes through the same chain as doPlayNext: NEXT, loading image, still
                        // image, stopPlay, then the stop-finished callback.
                        mode = PlayerMode.NEXT;
                        showLoadingView();
                        createTempImage(playFileList.get(nextIndex), true);
                    }else{
                        mode = PlayerMode.STOP;
                        binding.localPlayer.stopPlay();
                        onFilesCouldBePlay();
                    }
                    break;
                case NEXT:
                    break;
                case PREVIOUS:
                    break;
            }
        });

        // This is where index moves; in STOP or NORMAL a stop leaves everything as it is.
        binding.localPlayer.setFinishStopListener(() -> {
            Log.i(TAG, "Player stop play finish called, mode type:" + mode.toString());
            switch (mode) {
                case NEXT:
                    if (playFileList != null && playFileList.size() > 0 && index >= 0) {
                        // Example: index 2 in a 3-item list becomes 3, which is out of range, so
                        // it goes back to 2, switches to STOP and shows the dialog.
                        index += 1;
                        if (index < playFileList.size()) {
                            playFile(playFileList.get(index));
                        } else {
                            index -= 1;
                            mode = PlayerMode.STOP;
                            dismissLoadingView(); // dismiss Loading .....
                            onFilesCouldBePlay();
                        }

                    }
                    break;
                case PREVIOUS:
                    if (playFileList != null && playFileList.size() > 0 && index >= 0) {
                        // Mirror of the NEXT branch: stepping below 0 restores index and ends
                        // playback with the dialog.
                        index -= 1;
                        if ((index < playFileList.size()) && (index >= 0)) {
                            playFile(playFileList.get(index));
                        } else {
                            index += 1;
                            mode = PlayerMode.STOP;
                            dismissLoadingView(); // dismiss Loading .....
                            onFilesCouldBePlay();
                        }

                    }
                    break;
                default:
                    break;
            }

        });

        binding.localPlayer.setOnSeekBarProgressUpdateListener((currentTime, maxTime)  ->
            new Handler(Looper.getMainLooper()).post(() -> {
            // Example: currentTime 30000 and maxTime 120000 give 25; both bars move only when this
            // is at least the lower bar's value, so they do not step backwards.
            int nowProgress = Math.min(binding.playerProgressBar.getProgress(), binding.lapPlayerProgressBar.getProgress());
            int percent = (int)((currentTime * 100)  / maxTime);
            if((percent >= 0) && (percent >= nowProgress )){
                binding.playerProgressBar.setProgress(percent);
                binding.lapPlayerProgressBar.setProgress(percent);
            }

            // The right-hand label shows the full length, e.g. 120000 ms as "02:00", not the time
            // left.
            long fullSec = maxTime / 1000;
            binding.remainTime.setText(String.format("%02d:%02d", fullSec / 60, fullSec % 60));
            binding.lapRemainTime.setText(String.format("%02d:%02d", fullSec / 60, fullSec % 60));

            long playSec = currentTime / 1000;
            binding.playTime.setText(String.format("%02d:%02d", playSec / 60, playSec % 60));
            binding.lapPlayTime.setText(String.format("%02d:%02d", playSec / 60, playSec % 60));

        }));
    }

    /**
     * On a landscape phone, and after a portrait double tap, taps toggle the lap controls;
     * otherwise they toggle the portrait ones. INVISIBLE keeps each layout's space.
     */
    private void doOnViewTouchEvents(){
        if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE && !SplashScreen.isTablet) {
            if (binding.lapMainControlLayout.getVisibility() == View.VISIBLE) {
                binding.lapMainControlLayout.setVisibility(View.INVISIBLE);
                binding.lapFilenameLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.lapMainControlLayout.setVisibility(View.VISIBLE);
                binding.lapFilenameLayout.setVisibility(View.VISIBLE);
            }
        }else {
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
    public void onViewTap(View view, float x, float y) {
        doOnViewTouchEvents();
    }

    /**
     * Returns true when a guard rejects the tap (landscape, loading, no video size yet, locked)
     * and false after switching layouts.
     */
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

        if (!binding.localPlayer.hasVideoResolution()) {
            LogUtils.e(TAG, "onDoubleTap: cannot get video resolution return...");
            return true;
        }

        if (lockDoubleClick) {
            LogUtils.e(TAG, "onDoubleTap: is locked return...");
            return true;
        }

        // The flag is flipped first; the branches below then show the control set that matches the
        // new state.
        isDoubleTap = !isDoubleTap;

        if (isDoubleTap) {
            // Visible controls move to the lap set; hidden ones stay hidden.
            if (binding.filenameLayout.getVisibility() == View.VISIBLE) {
                binding.filenameLayout.setVisibility(View.GONE);
                binding.mainControlLayout.setVisibility(View.GONE);
                binding.lapFilenameLayout.setVisibility(View.VISIBLE);
                binding.lapMainControlLayout.setVisibility(View.VISIBLE);
            } else{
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
            // Leaving double-tap mode also puts the video view back to its normal size.
            binding.localPlayer.resetVideoView();
        }
        return false;
    }

    /**
     * Runs on the main looper: shows the current file's still again, resets times, bars and icons
     * to stopped, then shows the dialog once.
     */
    private void onFilesCouldBePlay(){
        new Handler(Looper.getMainLooper()).post(() -> {
            // Every caller sets mode to STOP first, so the stopPlay this still-image load triggers
            // falls into the callback's default branch.
            createTempImage(playFileList.get(index), true);

            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));//播放到結束當切換至下一首時
            binding.lapPlayerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.playTime.setText(String.format("%02d:%02d", 0, 0));
            binding.lapPlayTime.setText(String.format("%02d:%02d", 0, 0));
            binding.playerProgressBar.setProgress(0);
            binding.lapPlayerProgressBar.setProgress(0);

            if(noFileDialog != null && !noFileDialog.isShowing()) {
                noFileDialog.show();
            }
        });
    }

    /**
     * Created in initAnimatorAndGetVideoViewSize during onCreateView, before dismissLoadingView
     * can use it.
     */
    private ObjectAnimator animator;

    /**
     * Posted, so the loading image appears after the work the caller is doing on the main thread.
     */
    private void showLoadingView(){
        new Handler(Looper.getMainLooper()).post(() -> {
            binding.loadingImage.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Starts the still's fade only if it is visible, not yet clear and not already fading, so
     * repeated calls do not restart it.
     */
    private void dismissLoadingView(){
        new Handler(Looper.getMainLooper()).post(() -> {
            binding.loadingImage.setVisibility(View.GONE);

            if(binding.snapImage.getVisibility() == View.VISIBLE &&
                    binding.snapImage.getAlpha() != 0 &&
                    !animator.isRunning()) {

                animator.start();
            }
        });

    }

    private void playFile(LocalPlaybackGetter.PlaybackData fileData){
        LogUtils.d(TAG, "playFile select file time:" + fileData.time);

        // Locked before the post, so double taps are rejected while the file is waiting to be
        // opened.
        lockDoubleClick = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Example: a time value T opens "<playback folder>/T_Recording.db"; its still
                // image is "T.png" in the same folder.
                binding.localPlayer.setPlaybackFile(new File(localPlaybackGetter.getPlaybackfilePath() + "/" + fileData.time + "_Recording.db"));
                // Only the portrait label is set here; the progress callback fills both labels
                // once playback reports times.
                long total = binding.localPlayer.getDurationMs() / 1000;
                binding.remainTime.setText(String.format("%02d:%02d", total / 60, total % 60));
                binding.playTime.setText(String.format("%02d:%02d", 0, 0));
                binding.playerProgressBar.setProgress(0);
                binding.lapPlayerProgressBar.setProgress(0);
                binding.localPlayer.startPlay();
                binding.localPlayer.setLockDoubleClick(lockDoubleClick); // lock here
            }catch (Exception e){
                e.printStackTrace();
                lockDoubleClick = false;
                binding.localPlayer.setLockDoubleClick(lockDoubleClick);
                dismissLoadingView();
            }
        });


    }

    /**
     * Shows the target file's title and its still image at full opacity; with isNextOrPrevious
     * true, the load result stops the player and so triggers the stop-finished callback.
     */
    private void createTempImage(LocalPlaybackGetter.PlaybackData fileData, boolean isNextOrPrevious){
        LogUtils.d(TAG, "createTempImage select file time:" + fileData.time);

        showPlaybackTime(fileData);
        File stillImage = new File(localPlaybackGetter.getPlaybackfilePath() + "/" + fileData.time + ".png");

        binding.snapImage.setAlpha(1f);
        binding.snapImage.setVisibility(View.VISIBLE);
        Glide.with(binding.snapImage).load(stillImage)
                .placeholder(R.drawable.empty_icon)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The stop happens whether the still loads or fails, so a missing image
                        // does not halt a pending move.
                        if(isNextOrPrevious) {
                            binding.localPlayer.stopPlay();
                        }
                        // Returning false lets Glide finish its own handling, putting the image or
                        // placeholder into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(isNextOrPrevious) {
                            binding.localPlayer.stopPlay();
                        }
                        return false;
                    }
                }).into(binding.snapImage);
    }

    /**
     * Label text is the record date, a space, then the file title, written to both layouts.
     */
    private void showPlaybackTime(LocalPlaybackGetter.PlaybackData fileData){

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(fileData.recordDateData.getDateDataDate()).append(" ").
                        append(fileData.recordFileTitle);

        binding.filenameText.setText(stringBuilder);
        binding.lapFilenameText.setText(stringBuilder);

    }

    /**
     * Rotation cancels double-tap mode and moves visible controls to the set for the new
     * orientation; hidden controls stay hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        currentOrientation = getResources().getConfiguration().orientation;
        isDoubleTap = false;
        binding.localPlayer.resetVideoView();

        if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(binding.filenameLayout.getVisibility() == View.VISIBLE){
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
        }else{
            if(binding.lapFilenameLayout.getVisibility() == View.VISIBLE){
                binding.lapFilenameLayout.setVisibility(View.GONE);
                binding.lapMainControlLayout.setVisibility(View.GONE);
                binding.filenameLayout.setVisibility(View.VISIBLE);
                binding.mainControlLayout.setVisibility(View.VISIBLE);
            }else{
                binding.filenameLayout.setVisibility(View.INVISIBLE);
                binding.mainControlLayout.setVisibility(View.INVISIBLE);

            }
            binding.topView.setVisibility(View.VISIBLE);
            binding.bottomView.setVisibility(View.VISIBLE);

            LogUtils.v(TAG, "Portrait !!!");
        }

    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        super.onResume();
    }

    /**
     * Puts phones back to portrait, clears index and sets STOP before stopping, so the
     * stop-finished callback cannot start another file.
     */
    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        restoreScreenOrientation();
        index = -1;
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
}
