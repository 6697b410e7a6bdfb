/*
 * Plays recorded doorbell clips one after another from a local list, with play/pause, seeking,
 * previous/next, snapshot and exit controls. onCreateView copies the current file list from the
 * LocalPlaybackGetter singleton and finds the clicked clip's position through the shared
 * CalendarLocalPlaybackViewModel. Moving to another clip always takes the same path: a button or
 * the end of a clip sets mode, shows the clip's thumbnail, and the Glide callback stops the
 * player. The stop-finished listener then moves index and plays the new file, and the start
 * listener sets mode back to NORMAL and fades the thumbnail away. The fields mode, index and
 * isPlay are shared by all these callbacks, so the order of these steps matters.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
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
import com.cydenex.mCamView2.databinding.DoorbellLocalPlaybackFragmentBinding;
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

public class DoorbellLocalPlaybackFragment extends Fragment implements SVLocalPlaybackPlayer.SimpleOnGestureListener {

    private String TAG = "LocalPlaybackFragment";

    private DoorbellLocalPlaybackFragmentBinding binding;
    private CalendarLocalPlaybackViewModel viewModel;
    private LocalPlaybackGetter localPlaybackGetter = LocalPlaybackGetter.getInstance();
    private ArrayList<LocalPlaybackGetter.PlaybackData> playFileList;
    private ObjectAnimator animator;
    private AlertCustomDialog noFileDialog;

    /**
     * Tells the player listeners what to do when a clip ends or a stop completes: NEXT and
     * PREVIOUS move index once the stop finishes, NORMAL auto-advances at the end of a clip, and
     * STOP suppresses both.
     */
    public enum PlayerMode {
        NORMAL,
        NEXT,
        PREVIOUS,
        STOP
    }

    private PlayerMode mode = PlayerMode.NORMAL;
    /**
     * Position of the playing clip in playFileList. It is changed only by the stop-finished
     * listener and reset to -1 in onStop. While it is -1 the previous/next buttons do nothing and
     * the play button falls back to viewModel.onItemClick.
     */
    private int index = -1;
    /**
     * True when the user has not paused; the play icon and the pause/resume choice are derived
     * from it.
     */
    private boolean isPlay = true;
    /**
     * Set only while the user drags the seek bar, so onProgressChanged seeks only for user drags
     * and ignores progress set by the player's updates.
     */
    private boolean isTouching = false;

    public DoorbellLocalPlaybackFragment() {
    }

    public static DoorbellLocalPlaybackFragment newInstance(Bundle bundle) {
        DoorbellLocalPlaybackFragment frag = new DoorbellLocalPlaybackFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**获取fragment传递的bundle*/
    public Bundle getFragmentBundle(){
        Bundle bundle;

        if (this.getArguments()!=null){
            bundle = (Bundle)this.getArguments().clone();
            this.getArguments().clear();
        }else {
            bundle = new Bundle();
        }
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doorbell_local_playback_fragment, container, false);
        // Inflate the layout for this fragment
        viewModel = new ViewModelProvider(getParentFragment() != null ? getParentFragment() : requireActivity()).get(CalendarLocalPlaybackViewModel.class);
        playFileList = new ArrayList<>(localPlaybackGetter.getCurrentPlayFileListArray());
        // indexOf gives -1 when the clicked item is not in the copied list, and that disables
        // previous/next navigation.
        index = playFileList.indexOf(viewModel.onItemClick.getValue());
        LogUtils.i(TAG, "found index:" + index);
        initAnimatorAndGetVideoViewSize();
        initPlayer();
        initSeekBar();
        initButtons();
        initDialog();
        // Passing false shows the thumbnail without stopping the player, because nothing is
        // playing yet; playFile then starts the clip itself.
        createTempImage(viewModel.onItemClick.getValue(), false);
        playFile(viewModel.onItemClick.getValue());
        binding.getRoot().setClickable(true);

        return binding.getRoot();
    }

    private void initDialog() {
        noFileDialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.no_files_can_be_play)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Confirming the dialog hides the loading image that a failed navigation may
                    // have left visible.
                    binding.loadingImage.setVisibility(View.GONE);
                })
                .setCancelButtonGone()
                .create();
    }

    private void setScreenOrientation() {
        if (!SplashScreen.isTablet) { // on phones, follow the sensor
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * On non-tablets the activity is put back to portrait when playback stops; tablets keep their
     * orientation.
     */
    private void restoreScreenOrientation() {
        if (!SplashScreen.isTablet) { // on phones, go back to portrait
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void initSeekBar() {
        binding.playerProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Assumes a 0–100 bar range. For example, progress 25 on a 200000 ms clip gives
                // per 0.25 and playSec 50, which shows "00:50".
                if (isTouching){
                    float per = progress / 100f;
                    binding.localPlayer.seekTo(per);
                    int playSec = (int) (per * binding.localPlayer.getDurationMs()) / 1000;
                    binding.playTime.setText(String.format("%02d:%02d", playSec / 60, playSec % 60));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Grabbing the bar pauses playback and shows the play icon, so the user must tap
                // play to continue after seeking.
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

    private void initAnimatorAndGetVideoViewSize() {
        // Fades the thumbnail overlay from opaque to transparent over one second. Both end and
        // cancel hide it, so it never stays visible on top of the video.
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

    private void initButtons() {
        // The button does not change index itself. It checks that the previous slot exists, and
        // the stop-finished listener performs the move after the thumbnail callback stops the
        // player.
        binding.playerPrev.setOnClickListener(view -> {
            mode = PlayerMode.PREVIOUS;
            if (playFileList != null && playFileList.size() > 0) {
                // With index -1 (clip not found, or after onStop) the tap only sets mode and does
                // nothing else.
                if (index >= 0) {
                    int preIndex = index - 1;
                    if (preIndex < playFileList.size() && preIndex >= 0) {
                            showLoadingView();
                            createTempImage(playFileList.get(preIndex), true);
                        resetPlayButton();
                    } else {
                        // At the first clip there is no previous one: playback stops, and the
                        // current thumbnail and the "no files" dialog are shown.
                        mode = PlayerMode.STOP;
                        // Stop play
                        binding.localPlayer.stopPlay();
                        onFilesCouldBePlay();
                    }
                }
            }
        });
        binding.playerNext.setOnClickListener(view -> {
            mode = PlayerMode.NEXT;
            if (playFileList != null && playFileList.size() > 0) {
                if (index >= 0) {
                    int nextIndex = index + 1;
                    // At the last clip, for example with index 4 in a 5-item list, nextIndex 5
                    // falls out of range and playback stops with the "no files" dialog instead.
                    if (nextIndex < playFileList.size()) {
                            showLoadingView();
                            createTempImage(playFileList.get(nextIndex), true);
                        resetPlayButton();
                    } else {
                        mode = PlayerMode.STOP;
                        binding.localPlayer.stopPlay();
                        onFilesCouldBePlay();
                    }
                }
            }
        });
        binding.playerPlay.setOnClickListener(view -> {
            // While a clip is still loading, taps are refused so that a second load cannot start.
            if (binding.loadingImage.getVisibility() == View.VISIBLE) {
                ToastUtil.getInstance().showToast(getActivity(), R.string.Loading);
                return;
            }
            if (binding.localPlayer.isPlayingVideo()) {
                // The icon is switched before isPlay flips, so it shows the action the next tap
                // will perform.
                changePlayerPlayIcon();
                if (isPlay)
                    binding.localPlayer.pause();
                else
                    binding.localPlayer.resume();
                isPlay = !isPlay;
            } else {
                binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
                showLoadingView();
                // When nothing is playing, the current clip is reloaded from the start, or the
                // originally clicked item if index is -1.
                playFile(index >= 0 ? playFileList.get(index) : viewModel.onItemClick.getValue());
            }
        });
        binding.playerSnapshot.setOnClickListener(view -> {
            if (Utility.isExternalStorageAvailable()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Snapshots go to <external storage>/DCIM/<app label>/<camera name>/local/ and are
                // named by local time, for example 20240102_153045.png.
                stringBuilder.append(Environment.getExternalStorageDirectory().getPath())
                        .append("/DCIM/").append(AppUtils.getAppLable(getActivity()))
                        .append("/")
                        .append(viewModel.getCameraInfo().getName())
                        .append("/local/");

                File dir = new File(stringBuilder.toString());
                if (!dir.exists()) {
                    // directory is not exist, I will create it.
                    dir.mkdirs();
                }
                CharSequence timestamp = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime());
                String fileFullName = stringBuilder.toString() + timestamp + ".png"; // init file full name
                binding.localPlayer.snapshot(fileFullName);
                // To notify photo to MediaScanner
                new Handler().postDelayed(() -> {
                    new MediaScannerNotifier(getActivity(), fileFullName, null);
                }, 1500);
            } else
                Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
        });
        binding.disconnect.setOnClickListener(v -> {
            // STOP is set before stopPlay so that the stop-finished listener does not treat this
            // stop as navigation.
            mode = PlayerMode.STOP;
            binding.localPlayer.stopPlay();
            viewModel.callBackEvent();
        });
    }
    private void resetPlayButton(){
        // Any clip change resets to the playing state and the pause icon, even if the previous
        // clip was paused.
        isPlay = true;
        binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
    }

    private void changePlayerPlayIcon() {
        if (isPlay)
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
        else
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_pause));
    }

    private void initPlayer() {
        binding.localPlayer.setIsPlayDoorbell();
        //Player Gesture Listener 
        binding.localPlayer.setGestureListener(this);

        binding.localPlayer.setStartPlayListener(() -> {
            LogUtils.i(TAG, "Player start play called, mode type:" + mode.toString());

            // Once video is rendering, the loading view is dismissed, which also starts the
            // thumbnail fade, and a pending NEXT/PREVIOUS is done.
            binding.localPlayer.setLockDoubleClick(true);
            //The video is loaded, close the loading view
            dismissLoadingView();
            // Setting mode back to NORMAL here is what re-enables auto-advance when this clip
            // ends.
            if (mode != PlayerMode.NORMAL) {
                mode = PlayerMode.NORMAL;
                LogUtils.i(TAG, "Player start play change mode type to:" + mode.toString());
            }
        });

        binding.localPlayer.setFileFinishListener(() -> {
            Log.i(TAG, "Player file finish called, mode type:" + mode.toString());

            // Only NORMAL reacts to the end of a clip; the other modes mean a change is already in
            // progress or playback was stopped on purpose.
            switch (mode) {
                case NEXT:
                    break;
                case NORMAL:
                    if (playFileList != null && playFileList.size() > 0) {
                        if (index >= 0) {
                            int nextIndex = index + 1;
                            if (nextIndex < playFileList.size()) {
                                // Auto-advance follows the same path as the next button: mode
                                // NEXT, thumbnail, then the Glide callback stops the player.
                                mode = PlayerMode.NEXT;
                                showLoadingView();
                                createTempImage(playFileList.get(nextIndex), true);
                            } else {
                                mode = PlayerMode.STOP;
                                // Stop play
                                binding.localPlayer.stopPlay();
                                onFilesCouldBePlay();
                            }
                        }
                    }
                    break;
                case PREVIOUS:
                    break;
                case STOP:
                    break;
                default:
                    break;
            }
        });

        binding.localPlayer.setFinishStopListener(() -> {
            Log.i(TAG, "Player stop play finish called, mode type:" + mode.toString());

            switch (mode) {
                case NORMAL:
                    break;
                // index is moved first and moved back if out of range, so after a failed move it
                // still points at a valid clip for onFilesCouldBePlay.
                case NEXT:
                    if (playFileList != null && playFileList.size() > 0) {
                        if (index >= 0) {
                            index++;
                            if (index < playFileList.size()) {
                                playFile(playFileList.get(index));
                            } else {
                                index--;
                                mode = PlayerMode.STOP;
                                dismissLoadingView();
                                onFilesCouldBePlay();
                            }
                        }
                    }
                    break;
                case PREVIOUS:
                    if (playFileList != null && playFileList.size() > 0) {
                        if (index >= 0) {
                            index--;
                            if (index < playFileList.size() && index >= 0) {
                                playFile(playFileList.get(index));
                            } else {
                                index++;
                                mode = PlayerMode.STOP;
                                dismissLoadingView();
                                onFilesCouldBePlay();
                            }
                        }
                    }
                    break;
                case STOP:
                    break;
            }
        });
        // Progress callbacks are posted to the main looper before any view is touched.
        binding.localPlayer.setOnSeekBarProgressUpdateListener((pos, dur) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                int progress = binding.playerProgressBar.getProgress();

                // For example pos 30000 and dur 120000 give 25; the bar is updated only when the
                // value is not below the current progress. remainTime shows the full clip length,
                // taken from dur.
                int percentPoint = (int) (pos * 100 / dur);
                // progress only moves forward
                if (0 <= percentPoint && percentPoint >= progress) {
                    binding.playerProgressBar.setProgress(percentPoint);
                }

                int remainSecond = (int) (dur / 1000);
                binding.remainTime.setText(String.format("%02d:%02d", remainSecond / 60, remainSecond % 60));
                int playSecond = (int) (pos / 1000);
                binding.playTime.setText(String.format("%02d:%02d", playSecond / 60, playSecond % 60));
            });
        });
    }

    /**
     * The controls and the filename banner are always shown or hidden together, so a tap toggles
     * both.
     */
    private void doOnViewTouchEvents() {
        if (binding.mainControlLayout.getVisibility() == View.VISIBLE) {
            binding.mainControlLayout.setVisibility(View.GONE);
            binding.filenameLayout.setVisibility(View.GONE);
        } else {
            binding.mainControlLayout.setVisibility(View.VISIBLE);
            binding.filenameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        doOnViewTouchEvents();
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent event) {
        // Returning false leaves double taps unhandled here.
        return false;
    }

    /**
     * Called when playback cannot continue. It redraws the current clip's thumbnail; in STOP mode
     * the stop that the Glide callback triggers changes nothing. It then resets time and progress
     * to zero and shows the dialog at most once at a time.
     */
    private void onFilesCouldBePlay() {
        binding.localPlayer.post(() -> {
            // Relies on index still pointing at a valid clip, which the stop-finished listener
            // keeps by undoing its out-of-range moves.
            createTempImage(playFileList.get(index), true);
            binding.playerPlay.setImageDrawable(getResources().getDrawable(R.drawable.exo_controls_play));
            binding.playTime.setText(String.format("%02d:%02d", 0, 0));
            binding.playerProgressBar.setProgress(0);
            if (noFileDialog != null) {
                if (!noFileDialog.isShowing()) {
                    noFileDialog.show();
                }
            }
        });
    }

    private void showLoadingView() {
        binding.localPlayer.post(() -> binding.loadingImage.setVisibility(View.VISIBLE));
    }

    private void dismissLoadingView() {
        binding.localPlayer.post(() -> {
            binding.loadingImage.setVisibility(View.GONE);
            // The fade runs only if the thumbnail is still visible and opaque and not already
            // fading, so repeated dismiss calls do not restart it.
            if (binding.snapImage.getVisibility() == View.VISIBLE && binding.snapImage.getAlpha() != 0 && !animator.isRunning()) {
                animator.start();
            }
        });
    }

    /**
     * The recording path is <playback dir>/<time>_Recording.db. All work is posted to the player
     * view. If setPlaybackFile or startPlay throws, the exception is only printed and the loading
     * view stays visible.
     */
    private void playFile(LocalPlaybackGetter.PlaybackData playbackData) {
        LogUtils.d(TAG, "playFile select file time:" + playbackData.time);
        binding.localPlayer.post(() -> {
            try {
                binding.localPlayer.setPlaybackFile(new File(
                        localPlaybackGetter.getPlaybackfilePath() + "/" + playbackData.time + "_Recording.db"));

                // Duration is read after setPlaybackFile so the total time label matches the newly
                // loaded clip.
                int remainSecond = (int) (binding.localPlayer.getDurationMs() / 1000);
                binding.remainTime.setText(String.format("%02d:%02d", remainSecond / 60, remainSecond % 60));
                binding.playTime.setText(String.format("%02d:%02d", 0, 0));
                binding.playerProgressBar.setProgress(0);


                binding.localPlayer.startPlay();
                binding.localPlayer.setLockDoubleClick(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows the clip's <time>.png thumbnail over the player and updates the filename text. With
     * isNextOrPrevious true, the player is stopped on either Glide outcome, so navigation
     * continues even when the thumbnail is missing.
     */
    private void createTempImage(LocalPlaybackGetter.PlaybackData playbackData, boolean isNextOrPrevious) {
        LogUtils.d(TAG, "createTempImage select file time:" + playbackData.time);
        showPlaybackTime(playbackData);
        File file = new File(localPlaybackGetter.getPlaybackfilePath() + "/" + playbackData.time + ".png");
        // Alpha and visibility are restored on every call because an earlier fade leaves the view
        // transparent and GONE.
        binding.snapImage.setAlpha(1f);
        binding.snapImage.setVisibility(View.VISIBLE);
        Glide.with(binding.snapImage)
                .load(file)
                .placeholder(R.drawable.empty_icon)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (isNextOrPrevious)
                            binding.localPlayer.stopPlay();
                        // Returning false lets Glide go on to set the placeholder or resource on
                        // the view as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (isNextOrPrevious)
                            binding.localPlayer.stopPlay();
                        return false;
                    }
                })
                .into(binding.snapImage);
    }

    private void showPlaybackTime(LocalPlaybackGetter.PlaybackData playbackData) {
        // The banner shows the recording's date followed by its title, separated by a space.
        binding.filenameText.setText(playbackData.recordDateData.getDateDataDate() + " " + playbackData.recordFileTitle);
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        restoreScreenOrientation();
        // index -1 and STOP are set before stopPlay so that the stop-finished listener does not
        // start another clip once the fragment is no longer visible.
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
