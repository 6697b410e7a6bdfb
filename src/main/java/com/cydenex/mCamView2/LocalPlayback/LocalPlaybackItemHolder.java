/*
 * Binds one recording of the selected day into a RecyclerView row. It shows the start time,
 * switches between a checkbox and a convert button according to the view model's edit mode, and
 * sends row and image taps to the view model. It loads the thumbnail "<folder>/<time>.png" from
 * the folder currently set in LocalPlaybackGetter, so a load for the camera must have set that
 * folder first.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.badoo.mobile.util.WeakHandler;
import com.bumptech.glide.Glide;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.RemotePlaybackListLayoutBinding;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;

public class LocalPlaybackItemHolder extends RecyclerView.ViewHolder {
    private RemotePlaybackListLayoutBinding binding;
    private LocalPlaybackGetter remotePlaybackGetter = LocalPlaybackGetter.getInstance();

    private WeakHandler mHandler = new WeakHandler();
    private LocalPlaybackGetter.PlaybackData currentData;
    private final int REFRESH_ICON_TIME_MS = 1000;

    public LocalPlaybackItemHolder(RemotePlaybackListLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Called again for each item a recycled holder shows, so all listeners are set anew and
     * capture the current playbackData; edit mode is read again at click time, not taken from
     * bind.
     */
    public void bind(LocalPlaybackGetter.PlaybackData playbackData, CalendarLocalPlaybackViewModel viewModel, int position) {
        if (currentData != playbackData) {
            //drop callbacks still pending for the previously bound item
            mHandler.removeCallbacksAndMessages(null);
        }
        currentData = playbackData;
        binding.time.setText(playbackData.recordFileTitle);
        boolean isEditMode = viewModel.isEditMode.getValue();
        binding.checkBtn.setVisibility(isEditMode ? View.VISIBLE:View.GONE);
        binding.checkBtn.setChecked(viewModel.isItemChecked(playbackData.time));
        // The checkbox does not take clicks; checking is done by the row and image handlers, which
        // toggle through the view model and then redraw the check state from it.
        binding.checkBtn.setClickable(false);
        binding.convertBtn.setVisibility(isEditMode ? View.GONE:View.VISIBLE);
        binding.convertBtn.setOnClickListener(view -> { viewModel.onConvertClick(playbackData);});
        if (SplashScreen.isFermaxCustomTablet) {
            binding.convertBtn.setVisibility(View.GONE);
        }
        binding.getRoot().setOnClickListener(view -> {
            boolean isEditMoodForClick = viewModel.isEditMode.getValue();
            if (isEditMoodForClick) {
                viewModel.onItemClickWhenEditMode(playbackData.time);
                binding.checkBtn.setChecked(viewModel.isItemChecked(playbackData.time));
            } else {
                viewModel.onItemClick(playbackData);
            }
        });
        // Pressing tints the image gray and clears it after 500 ms; releasing does what a row
        // click does and clears the tint after 10 ms.
        binding.filePic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    binding.filePic.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    binding.filePic.postDelayed(()->binding.filePic.clearColorFilter(), 500);
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    boolean isEditModeTouch = viewModel.isEditMode.getValue();
                    if (isEditModeTouch) {
                        viewModel.onItemClickWhenEditMode(playbackData.time);
                        binding.checkBtn.setChecked(viewModel.isItemChecked(playbackData.time));
                    } else {
                        viewModel.onItemClick(playbackData);
                    }
                    binding.filePic.postDelayed(()->binding.filePic.clearColorFilter(), 10);
                }
                // Consuming every event keeps the row's click listener from also firing for
                // touches on the image.
                return true;
            }
        });
        loadImage();
    }

    /**
     * Glide shows sd_icon while loading and also when the thumbnail file is missing or unreadable.
     */
    private void loadImage(){
        File imgFile = new File(remotePlaybackGetter.getPlaybackfilePath() + "/" + currentData.time +".png");
        Glide.with(binding.filePic)
                .load(Uri.fromFile(imgFile))
                .placeholder(R.drawable.sd_icon)
                .error(R.drawable.sd_icon)
                .into(binding.filePic);
    }
}
