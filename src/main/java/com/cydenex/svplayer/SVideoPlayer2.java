package com.cydenex.svplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;

import com.cydenex.svplayer.CorePlayer.CorePlayer;
import com.cydenex.svplayer.CorePlayer.IPlayer;
import com.cydenex.svplayer.Zoom.TextureViewScaler;
import com.cydenex.svplayer.decorator.DatabaseLoader;
import com.cydenex.svplayer.decorator.G711UCodec;
import com.cydenex.svplayer.decorator.PlaybackBufferDecorator;
import com.cydenex.svplayer.decorator.RemotePlaybackDecorator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows one video stream on a TextureView. As a VideoObserver it takes the frames GSSc delivers
 * for its channel (VideoCenter) and hands them through a chain of decorators to a CorePlayer,
 * which decodes with MediaCodec onto the view: G711UCodec turns the camera's u-law audio into PCM,
 * and one of PlaybackBufferDecorator (live, enablePlaybackBuffer), RemotePlaybackDecorator (remote
 * playback with a seek bar, enablePlaybackSeekBar) or DatabaseLoader (a local recording,
 * setLocalPlaybackPath) sits on top. TextureViewScaler handles zoom and the taps.
 */
public class SVideoPlayer2 implements VideoObserver, CorePlayer.OnDecodePlayerPlaybackListener {
    private static final String TAG = "SVideoPlayer2";
    private static final String MIME_H264 = "video/avc";
    /** Without video for this long after set-up (or since the last frame) the stream has timed out. */
    private static final long TIMEOUT_MS = 30000;
    /** A playing stream without video for this long is waiting for data. */
    private static final long WAIT_DATA_MS = 3000;
    private static final long WATCH_INTERVAL_MS = 1000;
    private static final int ICON_WIDTH = 320;

    public enum Status {
        NONE,
        CONNECTING,
        PLAYING,
        FAIL
    }

    /** Taps, double taps and flings on the video (see TextureViewScaler). */
    public interface SimpleOnGestureListener extends TextureViewScaler.SimpleOnGestureListener {
    }

    public interface OnStateChangeListener {
        void onDrawStart();

        void onWaitData();

        void onFileFinish();

        void onTimeout();

        void onInitCodecError();
    }

    public interface OnDownloadFinishedListener {
        void onDownloadFinished();
    }

    public interface OnPlayToFileEndListener {
        void onPlayToFileEnd();
    }

    public interface OnWriteSQLiteFailListener {
        void onWriteSQLiteFail(int writeIndex);
    }

    private final Context context;
    private final TextureView textureView;
    private final CorePlayer corePlayer;
    private final TextureViewScaler scaler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayer player;
    private RemotePlaybackDecorator remoteDecorator;
    private DatabaseLoader databaseLoader;

    private int channel = 0;
    private volatile Status status = Status.NONE;
    private volatile VideoResolution videoResolution;
    private String pendingMime;
    private MediaFormat pendingFormat;
    private boolean decoderReady = false;
    private boolean audioReady = false;
    private int audioSessionId = -1;
    private boolean originalScale = false;
    private volatile boolean stopped = false;
    private volatile long lastVideoTime;
    private boolean waitingData = false;
    private boolean timedOut = false;

    private OnStateChangeListener stateChangeListener;
    private OnWriteSQLiteFailListener writeSQLiteFailListener;
    private OnDownloadFinishedListener downloadFinishedListener;
    private OnPlayToFileEndListener playToFileEndListener;

    private final Runnable watchdog = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            long idle = System.currentTimeMillis() - lastVideoTime;
            if (status == Status.PLAYING && idle >= WAIT_DATA_MS && !waitingData) {
                waitingData = true;
                if (stateChangeListener != null) {
                    stateChangeListener.onWaitData();
                }
            }
            if (idle >= TIMEOUT_MS && !timedOut) {
                timedOut = true;
                if (stateChangeListener != null) {
                    stateChangeListener.onTimeout();
                }
            }
            mainHandler.postDelayed(this, WATCH_INTERVAL_MS);
        }
    };

    public SVideoPlayer2(Context context, TextureView textureView, boolean isPlayLive) {
        this.context = context;
        this.textureView = textureView;
        corePlayer = new CorePlayer(textureView, this);
        scaler = new TextureViewScaler(context, textureView, isPlayLive);
        player = new G711UCodec(corePlayer);
        // CorePlayer and the scaler both follow the surface; the decoder waits for it.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                corePlayer.onSurfaceTextureAvailable(surface, width, height);
                scaler.onSurfaceTextureAvailable(surface, width, height);
                setupPendingDecoder();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                corePlayer.onSurfaceTextureSizeChanged(surface, width, height);
                scaler.onSurfaceTextureSizeChanged(surface, width, height);
                applyScale();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                scaler.onSurfaceTextureDestroyed(surface);
                decoderReady = false;
                return corePlayer.onSurfaceTextureDestroyed(surface);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                corePlayer.onSurfaceTextureUpdated(surface);
            }
        });
    }

    /** A stream from GSSc is watched for data; a local recording is not. */
    private void startWatchdog() {
        lastVideoTime = System.currentTimeMillis();
        mainHandler.removeCallbacks(watchdog);
        mainHandler.postDelayed(watchdog, WATCH_INTERVAL_MS);
    }

    /* ---------------- set-up ---------------- */

    /**
     * Live video of the given channel, buffered against network jitter (PlaybackBufferDecorator).
     * Call before registering with VideoCenter, which files the player under this channel.
     */
    public void enablePlaybackBuffer(int channel) {
        this.channel = channel;
        player = new PlaybackBufferDecorator(context, new G711UCodec(corePlayer), channel);
        startWatchdog();
    }

    /** Remote playback with a seek bar over the part downloaded (RemotePlaybackDecorator). */
    public void enablePlaybackSeekBar() {
        remoteDecorator = new RemotePlaybackDecorator(context, new G711UCodec(corePlayer));
        remoteDecorator.setOnDownloadFinishedListener(() -> mainHandler.post(() -> {
            if (downloadFinishedListener != null) {
                downloadFinishedListener.onDownloadFinished();
            }
        }));
        remoteDecorator.setOnPlayToFileEndListener(() -> mainHandler.post(() -> {
            if (playToFileEndListener != null) {
                playToFileEndListener.onPlayToFileEnd();
            }
        }));
        player = remoteDecorator;
        startWatchdog();
    }

    /**
     * Plays a local recording (an SQLite file of frames), all of it when startId is negative, else
     * the rows from startId to endId.
     */
    public void setLocalPlaybackPath(String path, int startId, int endId) {
        if (startId < 0) {
            databaseLoader = new DatabaseLoader(context, path, new G711UCodec(corePlayer));
        } else {
            databaseLoader = new DatabaseLoader(context, path, new G711UCodec(corePlayer), startId, endId);
        }
        player = databaseLoader;
        if (databaseLoader.getVideoWidth() > 0 && databaseLoader.getVideoHeight() > 0) {
            setVideoResolution(databaseLoader.getVideoWidth(), databaseLoader.getVideoHeight());
        }
    }

    public void setPlaybackMode(PlaybackMode playbackMode) {
        player.setPlaybackMode(playbackMode);
    }

    public void setIsPlayRemotePlayback() {
        player.setIsPlayRemotePlayback();
    }

    /** Sets up the decoder for a recording whose format is known; waits for the surface if needed. */
    public void setup(String mime, MediaFormat format) throws IOException {
        if (videoResolution == null && format.containsKey(MediaFormat.KEY_WIDTH)) {
            setVideoResolution(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
        }
        synchronized (this) {
            pendingMime = mime;
            pendingFormat = format;
        }
        if (textureView.getSurfaceTexture() != null) {
            setupPendingDecoder();
        }
    }

    /** 16-bit PCM output of sampleRate and channelCnt channels, as the recordings store it. */
    public void setupPCM(int codecTag, int sampleRate, int sampleBit, int csdLength, int channelCnt) {
        int channelConfig = channelCnt == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        player.setupPCM(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.MODE_STREAM, audioSessionId);
        audioReady = true;
    }

    /** Plays the audio in this session, so an echo canceler on the recorder can use it. */
    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    private synchronized void setupPendingDecoder() {
        if (decoderReady || pendingFormat == null || stopped) {
            return;
        }
        try {
            player.setupVideoDecoder(pendingMime, pendingFormat);
            decoderReady = true;
        } catch (IOException e) {
            // no surface yet: onSurfaceTextureAvailable tries again
            Log.i(TAG, "setupPendingDecoder: " + e.getMessage());
        }
    }

    private void setVideoResolution(int width, int height) {
        videoResolution = new VideoResolution(width, height);
        scaler.setVideoResolution(videoResolution);
        mainHandler.post(this::applyScale);
    }

    /* ---------------- VideoObserver ---------------- */

    @Override
    public void onVideoResolution(int width, int height, int sarWidth, int sarHeight) {
        Log.i(TAG, "onVideoResolution: " + width + "x" + height + ", channel " + channel);
        VideoResolution current = videoResolution;
        if (current != null && current.width == width && current.height == height && decoderReady) {
            return;
        }
        setVideoResolution(width, height);
        if (player instanceof PlaybackBufferDecorator && sarWidth == 1) {
            ((PlaybackBufferDecorator) player).setIsLan();
        }
        if (!audioReady) {
            player.setupPCM(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    AudioTrack.MODE_STREAM, audioSessionId);
            audioReady = true;
        }
        synchronized (this) {
            pendingMime = MIME_H264;
            pendingFormat = MediaFormat.createVideoFormat(MIME_H264, width, height);
        }
        setupPendingDecoder();
    }

    /** size carries the frame's time stamp in ms, mediaDataGroupId 1 for a key frame. */
    @Override
    public void onVideoRawData(byte[] data, int size, int mediaDataGroupId) {
        if (stopped) {
            return;
        }
        lastVideoTime = System.currentTimeMillis();
        waitingData = false;
        timedOut = false;
        player.addVideoFrame(data, size, mediaDataGroupId == 1);
    }

    @Override
    public void onAudioRawData(byte[] data, int size) {
        if (stopped) {
            return;
        }
        player.addAudioFrame(data, size);
    }

    /** GSSc has sent the whole file (remote playback): nothing more will come. */
    @Override
    public void onFileFinish(int channel) {
        player.finishAddAVFrame();
    }

    @Override
    public int getChannel() {
        return channel;
    }

    /* ---------------- CorePlayer.OnDecodePlayerPlaybackListener ---------------- */

    @Override
    public void onDidPlay() {
        status = Status.PLAYING;
        mainHandler.post(() -> {
            if (!stopped && stateChangeListener != null) {
                stateChangeListener.onDrawStart();
            }
        });
    }

    @Override
    public void onDidFinishPlay() {
        mainHandler.post(() -> {
            if (!stopped && stateChangeListener != null) {
                stateChangeListener.onFileFinish();
            }
        });
    }

    @Override
    public void onInitCodecError(String errorMessage) {
        Log.e(TAG, "onInitCodecError: " + errorMessage);
        status = Status.FAIL;
        mainHandler.post(() -> {
            if (stateChangeListener != null) {
                stateChangeListener.onInitCodecError();
            }
        });
    }

    @Override
    public void onDiskFull(int failCounts) {
        mainHandler.post(() -> {
            if (writeSQLiteFailListener != null) {
                writeSQLiteFailListener.onWriteSQLiteFail(failCounts);
            }
        });
    }

    /* ---------------- control ---------------- */

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        stopped = true;
        mainHandler.removeCallbacks(watchdog);
        player.stop();
        status = Status.NONE;
    }

    public void resetForLocalPlayback() {
        player.resetForLocalPlayback();
    }

    public void setAudioVolume(float volume) {
        player.setAudioVolume(volume);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public VideoResolution getVideoResolution() {
        return videoResolution;
    }

    /* ---------------- local playback ---------------- */

    public long getDuration() {
        return databaseLoader != null ? databaseLoader.getDurationMs() : 0;
    }

    public void seekTo(float progress) {
        if (databaseLoader != null) {
            databaseLoader.seekTo(progress);
        }
    }

    public void setOnSeekBarProgressUpdateListener(DatabaseLoader.OnSeekBarProgressUpdateListener listener) {
        if (databaseLoader != null) {
            databaseLoader.setOnSeekBarProgressUpdateListener(listener);
        }
    }

    /* ---------------- remote playback ---------------- */

    public void setRemotePlaybackSeekbarUpdateListrner(RemotePlaybackDecorator.OnSeekBarProgressUpdateListener listener) {
        if (remoteDecorator != null) {
            remoteDecorator.setOnSeekBarProgressUpdateListener(listener);
        }
    }

    public void remoteSeekTo(float percent, Long endPts) {
        if (remoteDecorator != null) {
            remoteDecorator.seekTo(percent, endPts);
        }
    }

    public void seekToLastKeyFrame(boolean needPause) {
        if (remoteDecorator != null) {
            remoteDecorator.seekToLastKeyFrame(needPause);
        }
    }

    public void setIsFastForwardMode(boolean fastForward) {
        if (remoteDecorator != null) {
            remoteDecorator.setIsFastForwardMode(fastForward);
        }
    }

    public void needShowFileFinish() {
        if (remoteDecorator != null) {
            remoteDecorator.needShowFileFinish();
        }
    }

    public Long getStartPts() {
        return remoteDecorator != null ? remoteDecorator.getStartPts() : 0L;
    }

    public Long getEndPts() {
        return remoteDecorator != null ? remoteDecorator.getEndPts() : 0L;
    }

    public Long getWriteAndReadIndexRange() {
        return remoteDecorator != null ? remoteDecorator.getWriteAndReadIndexRange() : 0L;
    }

    public long getMediaCodecTimeMs() {
        return remoteDecorator != null ? remoteDecorator.getMediaCodecTimeMs() : 0L;
    }

    /* ---------------- listeners ---------------- */

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setSimpleOnGestureListener(SimpleOnGestureListener listener) {
        scaler.setSimpleOnGestureListener(listener);
    }

    public void setDownloadFinishedListener(OnDownloadFinishedListener listener) {
        this.downloadFinishedListener = listener;
    }

    public void setOnPlayToFileEndListener(OnPlayToFileEndListener listener) {
        this.playToFileEndListener = listener;
    }

    public void setOnWriteSQLiteFailListener(OnWriteSQLiteFailListener listener) {
        this.writeSQLiteFailListener = listener;
    }

    /* ---------------- view ---------------- */

    public void lockDoubleClick() {
        scaler.lockDoubleClick(true);
    }

    public void unlockDoubleClick() {
        scaler.lockDoubleClick(false);
    }

    public void resetFrameWhenDeviceRotated() {
        scaler.resetWhenDeviceRoated();
        applyScale();
    }

    /** true: the whole picture at its own aspect ratio; false: the picture fills the view. */
    public void changeViewScale(boolean originalScale) {
        this.originalScale = originalScale;
        applyScale();
    }

    public void setOriginalVideoScale(boolean originalScale) {
        changeViewScale(originalScale);
    }

    private void applyScale() {
        VideoResolution resolution = videoResolution;
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        Matrix matrix = new Matrix();
        if (originalScale && resolution != null && resolution.height > 0 && viewWidth > 0 && viewHeight > 0) {
            float videoRatio = (float) resolution.width / resolution.height;
            float viewRatio = (float) viewWidth / viewHeight;
            float sx = 1f;
            float sy = 1f;
            if (videoRatio > viewRatio) {
                sy = viewRatio / videoRatio;
            } else {
                sx = videoRatio / viewRatio;
            }
            matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
        }
        textureView.setTransform(matrix);
    }

    /* ---------------- pictures ---------------- */

    /** Saves the frame on the view at the video's size; PNG or JPEG by the file's extension. */
    public void takePhoto(String path) {
        saveFrame(path, 0);
    }

    /** A small JPEG of the frame, the camera's picture in the lists. */
    public void takeIconPhoto(String path) {
        saveFrame(path, ICON_WIDTH);
    }

    /** A small picture of the frame kept with a local recording. */
    public void takeLocalIcon(String path) {
        saveFrame(path, ICON_WIDTH);
    }

    private void saveFrame(String path, int maxWidth) {
        VideoResolution resolution = videoResolution;
        int width = resolution != null ? resolution.width : textureView.getWidth();
        int height = resolution != null ? resolution.height : textureView.getHeight();
        if (width <= 0 || height <= 0) {
            Log.e(TAG, "saveFrame: nothing shown yet");
            return;
        }
        if (maxWidth > 0 && width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        Bitmap bitmap = textureView.getBitmap(width, height);
        if (bitmap == null) {
            Log.e(TAG, "saveFrame: no frame");
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "saveFrame: " + e);
        }
    }
}
