/*
 * Binds one recorded clip to a list row: its name, an icon picked by what triggered the recording,
 * and a thumbnail fetched from the image server. Tapping the row, or releasing a touch on the
 * thumbnail, posts the clip to the view model's gotoPlaybackFrament for whatever observes it.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.DoorbellPlaybackListLayoutBinding;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

/**
 * The holder keeps its row binding so that each bind call can refill the same views when the row
 * is recycled.
 */
public class DoorBellPlaybackItemHolder extends RecyclerView.ViewHolder {
    private DoorbellPlaybackListLayoutBinding binding;

    public DoorBellPlaybackItemHolder(DoorbellPlaybackListLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(playbackData playbackData, DoorBellPlaybackListViewModel viewModel) {
        binding.time.setText(playbackData.file_name);
        binding.cameraListLayout.setOnClickListener(v->{
            viewModel.gotoPlaybackFrament.setValue(playbackData);
        });

        // Trigger values other than the four listed set no icon, so a recycled row keeps the icon
        // from the clip it showed before.
        if (playbackData.triggerType.equals("pir"))
            binding.doorbellTriggerType.setBackgroundResource(R.drawable.doorbell_pir);
        else if (playbackData.triggerType.equals("live"))
            binding.doorbellTriggerType.setBackgroundResource(R.drawable.doorbell_live);
        else if (playbackData.triggerType.equals("ring") || playbackData.triggerType.equals("answercall"))
            binding.doorbellTriggerType.setBackgroundResource(R.drawable.doorbell_ring);



        // Always the first thumbnail of the clip, taken from a separate image base that the system
        // property can override.
        String url = System.getProperty("doorbell.images.url", "https://images.example/doorbell")+playbackData.file_name_for_play +"/images/1.jpg";

        Log.e("PlaybackItem","url = "+url);

        binding.filePic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing tints the picture gray as feedback, and the tint is removed after 500
                // ms even if the finger is still down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.filePic.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

                    binding.filePic.postDelayed(() -> {
                        binding.filePic.clearColorFilter();
                    }, 500);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing posts the clip for playback and clears the tint almost at once.
                    viewModel.gotoPlaybackFrament.setValue(playbackData);
                    binding.filePic.postDelayed(() -> {
                        binding.filePic.clearColorFilter();
                    }, 10);
                }
                // Returning true consumes every touch event, so the picture's own click handling
                // never runs and navigation from it comes only from ACTION_UP here.
                return true;
            }
        });



        // Loaded at 300 by 300 and center-cropped, which limits the decoded size for list rows.
        Glide.with(binding.filePic).load(url).override(300,300).centerCrop().into(binding.filePic);


    }
}
