/*
 * Binds one remote playback entry to a RecyclerView row: its title, an edit-mode check box and a
 * thumbnail loaded from the playback file directory. Taps on the row or the thumbnail go to the
 * view model, which toggles selection in edit mode and otherwise opens the item. While the
 * thumbnail file is absent, loadImage re-posts itself every second on a weak handler until the
 * file appears or the activity or the getter stops. bind cancels those retries when the holder is
 * reused for different data.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.badoo.mobile.util.WeakHandler;
import com.bumptech.glide.Glide;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter.PlaybackData;
import com.cydenex.mCamView2.databinding.RemotePlaybackListLayoutBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.LogUtils;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;

import java.io.File;

public class RemotePlaybackItemHolder extends RecyclerView.ViewHolder {
    private RemotePlaybackGetter remotePlaybackGetter = RemotePlaybackGetter.getInstance();
    private RemotePlaybackListLayoutBinding binding;
    /**
     * Holds the pending thumbnail retries; emptied whenever the holder is bound to other data.
     */
    private WeakHandler mHandler = new WeakHandler();
    private final int REFRESH_ICON_TIME_MS = 1000;
    /**
     * The item now shown; each retry of loadImage reads it again.
     */
    private PlaybackData currentData;
    public RemotePlaybackItemHolder(@NonNull RemotePlaybackListLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(PlaybackData data, CalendarRemotePlaybackZViewModel viewModel, int position) {
        // Cancelling here stops a retry for the old item from loading its file into a row that now
        // shows new data.
        if(currentData != data){
            mHandler.removeCallbacksAndMessages(null);
        }
        currentData = data;
        binding.time.setText(data.recordFileTitle);
        binding.checkBtn.setVisibility(viewModel.isEditMode.getValue() ? View.VISIBLE : View.GONE);
        binding.checkBtn.setChecked(viewModel.isItemChecked(data.time));
        // The check box ignores taps itself and only shows the state read back from the view model
        // after a row click.
        binding.checkBtn.setClickable(false);
        binding.convertBtn.setVisibility(View.GONE);
        binding.getRoot().setOnClickListener(v -> {
            if(viewModel.isEditMode.getValue()){
                viewModel.onItemClickWhenEditMode(data.time);
                binding.checkBtn.setChecked(viewModel.isItemChecked(data.time));
            }else{
                viewModel.onItemClick(data);
            }
        });
        loadImage();
        binding.filePic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the row listener never sees it; the image
                // darkens on press, acts on release, and the tint clears 10 ms after release or
                // 500 ms after press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.filePic.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    binding.filePic.postDelayed(() -> binding.filePic.clearColorFilter(), 500);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(viewModel.isEditMode.getValue()){
                        viewModel.onItemClickWhenEditMode(data.time);
                        binding.checkBtn.setChecked(viewModel.isItemChecked(data.time));
                    }else{
                        viewModel.onItemClick(data);
                    }
                    binding.filePic.postDelayed(() -> binding.filePic.clearColorFilter(), 10);
                }
                return true;
            }
        });
    }

    private void loadImage(){
        // The path is joined without a separator, so it must end with one; e.g. time 12345 looks
        // for 12345.jpg there.
        File image = new File(remotePlaybackGetter.getPlaybackfilePath()+currentData.time+".jpg");
        if(!image.exists()){
            // Thumbnail not downloaded yet, check again later
            mHandler.postDelayed(()->{
                // Retries stop once the activity is destroyed, the getter was destroyed or icon
                // fetching is paused; the cast requires the view's context to be an Activity.
                if(AppUtils.isActivityDestroy((Activity) binding.filePic.getContext()) || remotePlaybackGetter.isHasCallDestroy() || remotePlaybackGetter.isPauseGetIconProcess()){
                    LogUtils.e("RemotePlaybackItemHolder","Because the activity is destroy so will be nothing happened...");
                }else{
                    loadImage();
                }
            }, REFRESH_ICON_TIME_MS);
        }
        // Glide runs even when the file is missing and shows the error drawable until a later
        // retry finds it.
        Glide.with(binding.filePic).load(Uri.fromFile(image)).placeholder(R.drawable.sd_icon).error(R.drawable.sd_icon).into(binding.filePic);
    }
}
