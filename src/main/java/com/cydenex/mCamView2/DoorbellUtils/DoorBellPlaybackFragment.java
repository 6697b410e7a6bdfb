/*
 * Plays one recorded doorbell clip, streamed over HLS, in an ExoPlayer view and shows scrub-bar
 * thumbnails while the user drags. onCreateView reads the clip record from the fragment arguments,
 * builds the stream address from a base URL and the clip's play name, then builds, wires and
 * starts the player before returning the view. Player state callbacks drive the loading spinner
 * and the close button, errors raise a dialog, and taps relayed by the texture scaler toggle the
 * overlays. The player is paused in onPause and released only in onDestroy, so it survives pause
 * and resume.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.DoorbellPlaybackFragmentBinding;
import com.cydenex.svplayer.Zoom.TextureViewScaler;
import com.cydenex.utility.playbackData;

/**
 * The fragment is its own player listener, thumbnail loader for the time bar and gesture listener
 * for the zoom scaler, so all of these callbacks share the fields set up in onCreateView.
 */
public class DoorBellPlaybackFragment extends SVFragment implements Player.Listener, PreviewLoader, TextureViewScaler.SimpleOnGestureListener {

    DoorbellPlaybackFragmentBinding binding;
    private SimpleExoPlayer player;
    private PlayerView simpleExoPlayerView;
    private PreviewTimeBar previewTimeBar;

    playbackData playbackData;
    /**
     * Base address for both the stream and the thumbnails; the system property overrides the
     * built-in default. The clip's play name is appended with no separator added.
     */
    private String hlsVideoUri = System.getProperty("doorbell.media.url", "https://cdn.example/doorbell");
    String currentHLSUrl = "";
    private SpinKitView progressBar;
    TextureViewScaler scaler;

    /**
     * The bundle is expected to carry a serializable playbackData under the key "playbackData",
     * which onCreateView reads.
     */
    public static DoorBellPlaybackFragment newInstance(Bundle bundle) {
        DoorBellPlaybackFragment doorBellPlaybackFragment = new DoorBellPlaybackFragment();
        doorBellPlaybackFragment.setArguments(bundle);
        return doorBellPlaybackFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (DoorbellPlaybackFragmentBinding)
                DataBindingUtil.inflate(inflater, R.layout.doorbell_playback_fragment, container, false);

        // getFragmentBundle empties the arguments after copying them, so the record can be read
        // from them only once; a later call gets an empty bundle and a null record.
        playbackData = (playbackData) getFragmentBundle().getSerializable("playbackData");

        unregisterBackPressedEvent();
        unregisterKeyDownEvent();

        // For a play name such as clipA, the stream address is the base followed by
        // clipA/index.m3u8.
        currentHLSUrl = hlsVideoUri + playbackData.file_name_for_play + "/index.m3u8";
        binding.filenameText.setText(playbackData.date+" "+playbackData.file_name);

        progressBar = binding.progressBar;

        // 1. Create a default TrackSelector
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getActivity(),
                videoTrackSelectionFactory);

        // 2. Create the SimpleExoPlayer
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getActivity());
        DefaultBandwidthMeter bandwidthMeter =  new DefaultBandwidthMeter.Builder(getActivity()).build();

        // The player is built on the current thread's looper, or the main looper if there is none.
        // Its callbacks arrive on that thread, and the callbacks below touch views.
        player = new SimpleExoPlayer.Builder(
                getActivity(),renderersFactory).setTrackSelector(
                trackSelector).setMediaSourceFactory(
                        new DefaultMediaSourceFactory(getActivity()))
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .setAnalyticsCollector(new AnalyticsCollector(Clock.DEFAULT))
                .setUseLazyPreparation(true)
                .setLooper(Util.getCurrentOrMainLooper()).build();
        // Bind the player to the view.
        simpleExoPlayerView = binding.playerView;

        // The time bar inside the player layout calls loadPreview with the scrub position while it
        // is dragged.
        previewTimeBar = simpleExoPlayerView.findViewById(R.id.exo_progress);
        previewTimeBar.setPreviewLoader(this);

        simpleExoPlayerView.setPlayer(player);

        // On tablets the resize mode is forced to 0 instead of the layout's setting.
        if(SplashScreen.isTablet) {
            simpleExoPlayerView.setResizeMode(0);
        }

        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "Exo2"),bandwidthMeter);

        // This is the MediaSource representing the media to be played.
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(currentHLSUrl));

        // Prepare the player with the source.
        player.addListener(this);
        // The HLS source is set directly, so the media source factory given to the builder does
        // not build it. The listener is added before prepare so that state changes from preparing
        // reach onPlaybackStateChanged.
        player.setMediaSource(hlsMediaSource);
        player.prepare();
        simpleExoPlayerView.requestFocus();
        // Playback starts as soon as enough is buffered; the buffering and ready states then drive
        // the spinner.
        player.setPlayWhenReady(true);
        View next_button = simpleExoPlayerView.findViewById(R.id.exo_next);
        // The player only ever holds this one source, so there is no next item to skip to.
        next_button.setVisibility(View.GONE);

        binding.disconnect.setOnClickListener(v -> {
            // Closing removes this fragment with a slide animation. Allowing state loss lets the
            // removal commit even after the activity has saved its state, instead of throwing.
            getFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.slide_out_right_newpage, R.anim.slide_out_right_outpage)
                    .remove(DoorBellPlaybackFragment.this).commitAllowingStateLoss();
        });

        // The cast holds only if the player view renders to a TextureView. The scaler attaches
        // zoom and gesture handling to that view and reports taps back to this fragment.
        TextureView view = (TextureView) simpleExoPlayerView.getVideoSurfaceView();
        scaler = new TextureViewScaler(binding.getRoot().getContext(), view, true);
        scaler.setSimpleOnGestureListener(this);

        return binding.getRoot();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Only buffering and ready change the UI; ended and idle leave the spinner and close
        // button as they were. The close button first appears at the first ready state.
        switch (playbackState) {
            case SimpleExoPlayer.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case SimpleExoPlayer.STATE_ENDED:
                break;
            case SimpleExoPlayer.STATE_IDLE:
                break;
            case SimpleExoPlayer.STATE_READY:
                progressBar.setVisibility(View.GONE);
                binding.disconnect.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Any playback error shows the same dialog. The player is not retried, and OK only
        // dismisses the dialog, leaving the fragment open.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Could not able to stream video");
        builder.setMessage("It seems that something is going wrong.\nPlease try again.");
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Pausing keeps the player and its position so playback can resume; the player's
            // resources are freed only in onDestroy.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having built the player.
        player.release();
    }

    @Override
    public Bundle getFragmentBundle() {
        if (getArguments() != null) {
            // Hands out a copy and empties the arguments, so the data is delivered once; later
            // calls copy the now-empty arguments. With no arguments at all, a new empty bundle is
            // returned.
            Bundle bundle = (Bundle) getArguments().clone();
            getArguments().clear();
            return bundle;
        }
        return new Bundle();
    }

    @Override
    public void loadPreview(long currentPosition, long max) {
        ImageView thumbnailView = simpleExoPlayerView.findViewById(R.id.imageView);
        // The position is in milliseconds, truncated to whole seconds, and only even seconds load
        // a thumbnail. For example, 8400 ms gives second 8 and image 4.jpg, and 7300 ms gives 7,
        // so nothing loads. 0 to 999 ms gives 0, which is raised to 2 so image 1.jpg shows,
        // because image numbering starts at 1.
        int frame = (int) (currentPosition / 1000.0);
        if (frame%2 == 0) {
            // A thumbnail exists for every two seconds of video
            frame = (frame / 2 == 0)? 2 : frame;
            String url = hlsVideoUri + playbackData.file_name_for_play + "/images/"+frame / 2 +".jpg";
            // Playback is paused while a thumbnail is loaded for the scrub position.
            player.setPlayWhenReady(false);
            Glide.with(thumbnailView).load(url).into(thumbnailView);
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // The close button's visibility stands for the whole overlay, so the close button, file
        // name bar and player controls are hidden or shown together on each tap.
        if (binding.disconnect.getVisibility() == View.VISIBLE) {
            binding.disconnect.setVisibility(View.GONE);
            binding.filenameLayout.setVisibility(View.GONE);
            simpleExoPlayerView.hideController();
        } else {
            binding.disconnect.setVisibility(View.VISIBLE);
            binding.filenameLayout.setVisibility(View.VISIBLE);
            simpleExoPlayerView.showController();
        }
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent event) {
        return true;
    }

    @Override
    public boolean onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
