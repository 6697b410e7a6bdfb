/*
 * Decodes and plays video and audio frames that a caller pushes in through addVideoFrame and
 * addAudioFrame, which wait in two queues. A video thread feeds each queued frame into a
 * MediaCodec decoder that renders onto the TextureView's surface. Once the first decoded frame is
 * shown, that thread starts an audio thread that writes PCM into an AudioTrack. The worker threads
 * and the control calls (pause, resume, stop, reset) hand off through two TASK_STATUS fields, each
 * set under its own lock and polled with short sleeps. Audio is paced against playingTimestamp,
 * the pts of the last rendered video frame, using wait and drop thresholds derived from frameAvg.
 * setupVideoDecoder needs the SurfaceTexture to exist already, and setupPCM must run before the
 * first frame is rendered, because the audio thread calls play on the track as soon as it starts.
 */
package com.cydenex.svplayer.CorePlayer;

import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.cydenex.svplayer.PlaybackMode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class CorePlayer implements IPlayer, TextureView.SurfaceTextureListener {
    private static final String TAG = "CorePlayer";

    private static int MAX_BUFFER_SIZE_MS_FOR_PLAYBACK = 500;
    /**
     * Age limit for audio frames in isBufferFull, used only in fast-forward mode.
     */
    private static int MAX_AUDIO_SIZE_MS_FOR_PLAYBACK = 500;
    /**
     * Age limit for video frames in fast-forward mode, and for both kinds of frame in every other
     * mode.
     */
    private static int MAX_BUFFER_SIZE_MS = 50;
    /**
     * Sleep interval used by every polling and waiting loop in this class.
     */
    private static final long SHORT_SLEEP_TME_IN_MS = 10;
    private static final long DROP_FRAME_MINIMAL_TIME_MS = -500;


    /**
     * Created in initCodec and reused by every dequeueOutputBuffer call; notRenderView checks it
     * for null to tell whether a decoder was set up.
     */
    private MediaCodec.BufferInfo bufferInfo = null;
    private AudioTrack audioTrack = null;

    /**
     * Both queues start unbounded, so offer always succeeds; setPlaybackMode swaps videoQueue for
     * a bounded queue, and offer then returns false when it is full.
     */
    private Queue<CacheFrame> audioQueue = new LinkedBlockingQueue<>();
    private Queue<CacheFrame> videoQueue = new LinkedBlockingQueue<>();
    private TextureView textureView;
    private MediaCodec decoder = null;
    /**
     * Status writes from the worker threads and from control calls go through these locks via the
     * *SynchronizedSet helpers.
     */
    private Object videoLock=new Object();
    private Object audioLock=new Object();

    /**
     * Set by finishAddAVFrame; once it is set, an empty queue makes the worker threads end instead
     * of waiting for more frames.
     */
    private boolean avFrameFinished = false;
    private boolean isPlayRemotePlayback = false;
    /**
     * Ensures the audio thread is started only once, from the first rendered video frame.
     */
    private boolean startAudioTask = false;
    /**
     * Lifecycle: STOPPED, then RUNNING (set by the thread itself), then PAUSING (pause) and PAUSED
     * (the thread's acknowledgement), then back to RUNNING (resume); RUNNING or PAUSED go to
     * STOPPING, and the thread sets STOPPED when it exits.
     */
    private TASK_STATUS videoTaskStatus = TASK_STATUS.TASK_STOPPED;
    private TASK_STATUS audioTaskStatus = TASK_STATUS.TASK_STOPPED;
    private long videoHeight;
    private long videoWidth;
    private float volume= 1.0f;
    /**
     * Dequeue timeout in microseconds, which is 10 ms.
     */
    private static final int timeoutUs = 10000;
    /**
     * A Thread can be started only once; startVideoTask checks for the NEW state, so any call
     * after the thread has ended does nothing.
     */
    private Thread videoTaskTreahd = new Thread(new Runnable() {
        @Override
        public void run() {
            videoTask();
        }
    });

    private Thread audioTaskTreahd = new Thread(new Runnable() {
        @Override
        public void run() {
            audioTask();
        }
    });
    
    /**
     * Wall-clock ms minus the pts of the first rendered frame, e.g. 10000 - 400 = 9600; 0 means
     * unset, and reset or resume clear it so the next render sets it again and fires onDidPlay.
     */
    private long videoStartTime;

    /**
     * Stays -1 until the first frame is rendered; until then, enQueueToDecoderInputBuffer counts
     * inputs and records the last input pts.
     */
    private long videoStartTime2 = -1;
    private long inputCounter = 0;

    private long inputPts = -1;
    /**
     * Pts in ms of the last video frame handed to the surface; the audio thread measures how far
     * ahead or behind it is from this value.
     */
    private long playingTimestamp = 0; // video

    private SpeedManager speedManager = new SpeedManager();
    /**
     * Set through setFrameAvg; it drives the audio wait and drop thresholds in getCalPts and
     * getFasterPts and the fast-forward wait in audioTask.
     */
    private float frameAvg = 0;
    private int speedUp = 0;
    
    /**
     * -1 until the first output buffer is seen; the audio thread holds its first frame until this
     * becomes non-negative.
     */
    private long videoReleasePts = -1;
    /**
     * Counts consecutive empty audio polls; the count is cleared whenever a frame is taken.
     */
    private int nullAudioDataCounts = 0;
    private long audioReleasePts = -1;
    private int audioCounts = 0;
    /**
     * Non-zero while the audio thread waits for video to pass a later audio timestamp; during that
     * time, cleanAVFrameQueue keeps the audio queue and getPlayerBuffSize counts only video.
     */
    private long hasSetFlushFlagPts = 0;
    /**
     * Set once the end marker (a one-byte non-key video frame) has been queued.
     */
    private boolean hasReceiveEndFlag = false;

    private PlaybackMode mode = PlaybackMode.NORMAL; // can set live mode / local playback / fast forward

    /**
     * Without a listener, all playback callbacks are skipped.
     */
    public CorePlayer(TextureView view) {
        setupTextureView(view);
    }

    private OnDecodePlayerPlaybackListener onDecodePlayerPlaybackListener;
    public CorePlayer(TextureView view, OnDecodePlayerPlaybackListener onDecodePlayerPlaybackListener) {
        this.onDecodePlayerPlaybackListener = onDecodePlayerPlaybackListener;
        setupTextureView(view);
    }

    /**
     * Registering as listener means that destroying the surface calls stop.
     */
    private void setupTextureView(TextureView textureView) {
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * Reports whether a frame is older than the mode's limit relative to NOWMS; for example, in
     * fast forward with NOWMS 1000, a video frame at 940 is 60 > 50 old and counts as full, while
     * audio would need more than 500. A null frame always gives false.
     */
    private boolean isBufferFull(CacheFrame cacheFrame, long NOWMS, boolean isVideo) {
        boolean isBufferFull = false;
        if (cacheFrame != null) {
            if (mode == PlaybackMode.FAST_FORWARD) {
                if (isVideo) {
                    isBufferFull = (NOWMS - cacheFrame.timestampMS) > MAX_BUFFER_SIZE_MS ;
                } else {
                    isBufferFull = (NOWMS - cacheFrame.timestampMS) > MAX_AUDIO_SIZE_MS_FOR_PLAYBACK;
                }
            } else if ((NOWMS - cacheFrame.timestampMS) > MAX_BUFFER_SIZE_MS) {
                isBufferFull = true;
            }
        }
        return isBufferFull;
    }

    private void audioSynchronizedSet(TASK_STATUS status){
        synchronized (audioLock){
            audioTaskStatus = status;
        }
    }
    
    private void videoSynchronizedSet(TASK_STATUS status){
        synchronized (videoLock){
            videoTaskStatus = status;
        }
    }

    /**
     * Runs on the video thread: it acknowledges a pause request by setting PAUSED, then spins
     * until resume sets RUNNING or stopVideoTask sets STOPPING.
     */
    private void videoWaitForPause(){
        if(videoTaskStatus==TASK_STATUS.TASK_PAUSING){
            videoSynchronizedSet(TASK_STATUS.TASK_PAUSED);
            while (videoTaskStatus==TASK_STATUS.TASK_PAUSED){
                SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
            }
        }
    }

    private void audioWaitForPause(){
        if(audioTaskStatus==TASK_STATUS.TASK_PAUSING){
            audioSynchronizedSet(TASK_STATUS.TASK_PAUSED);
            while (audioTaskStatus==TASK_STATUS.TASK_PAUSED){
                SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
            }
        }
    }

    /**
     * Reads the frame size, creates a decoder by mime type and configures it to render into a new
     * Surface wrapping the TextureView's SurfaceTexture, with no crypto and flags 0 (decode mode).
     * Creation failures throw IOException; configure and start errors reach setupVideoDecoder's
     * catch blocks.
     */
    private void initCodec(String mime, MediaFormat format) throws IOException {
        bufferInfo = new MediaCodec.BufferInfo();
        videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        decoder = MediaCodec.createDecoderByType(mime); // for video
        decoder.configure(format, new Surface(textureView.getSurfaceTexture()), null, 0 /* Decoder */);
        decoder.start();
    }

    /**
     * Walks the regular codec list and returns the first codec whose capabilities support the
     * format and which can be created and configured on the surface; codecs that fail to configure
     * are released before moving on. Returns null when the format or surface is null, or when no
     * codec fits.
     */
    private MediaCodec configDecoder(MediaFormat format, Surface surface){
        if(format == null || surface == null){
            return null;
        }
        MediaCodec codec = null;
        String mime = format.getString(MediaFormat.KEY_MIME);
        MediaCodecList list = new MediaCodecList(0);
        MediaCodecInfo[] codecs = list.getCodecInfos();
        for (int i = 0; i < codecs.length; i++) {
            MediaCodecInfo info = codecs[i];
            Log.d("DevTest", "configDecoder info:" + info.getName());
            // Codecs whose name contains this substring are never tried.
            if(info.getName().contains("Exynos")) {
                continue;
            }

            try{
                // getCapabilitiesForType throws IllegalArgumentException for codecs that do not
                // handle this mime type, so the catch below skips them.
                MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mime);
                if(!capabilities.isFormatSupported(format)) {
                    continue;
                }
            }
            catch (IllegalArgumentException e) {
                continue;
            }

            try {
                codec = MediaCodec.createByCodecName(info.getName());
            } catch (IOException e) {
                continue;
            }

            try {
                codec.configure(format, surface, null, 0);
            } catch (IllegalArgumentException e) {
                codec.release();
                continue;
            } catch (IllegalStateException e) {
                codec.release();
                continue;
            }
            Log.d("DevTest", "configDecoder successful:" + info.getName());
            return codec;
        }
        return null;
    }

    /**
     * Before API 23, uses the legacy constructor with the given stream type and mode. From API 23,
     * with sessionId -1, it builds a media/music track without passing streamType or mode; with a
     * session id, it uses the legacy constructor with STREAM_MUSIC. Every path sizes the buffer
     * with getMinBufferSize.
     */
    private void initAudioTrack(int streamType, int sampleRateInHz, int channelConfig,
                                int audioFormat, int mode, int sessionId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (sessionId == -1) {
                audioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat,
                        AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat), mode);
            } else {
                audioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat,
                        AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat), mode, sessionId);
            }
        } else {
            AudioTrack.Builder builder = new AudioTrack.Builder();
            if(sessionId == -1) {
                builder = builder.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                        .setAudioFormat(new AudioFormat.Builder().setEncoding(audioFormat).setSampleRate(sampleRateInHz).setChannelMask(channelConfig).build())
                        .setBufferSizeInBytes(AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat));

                audioTrack = builder.build();
            } else {
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat,
                        AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat), mode, sessionId);
            }
        }

        // Applies the current volume, so a setAudioVolume made before setupPCM takes effect.
        audioTrack.setVolume(volume);
    }

    /**
     * If stop or release throws, the error is logged and decoder keeps its reference.
     */
    private void releaseCodec() {
        if (decoder == null) {
            return;
        }
        try {
            decoder.stop();
            decoder.release();
            decoder = null;
        } catch (Exception e) {
            Log.e(TAG, "MediaCodec release error:",e);
        }
    }

    private void releaseAudio() {
        if (audioTrack == null) {
            return;
        }
        try {
            audioTrack.flush();
            audioTrack.stop(); 
            audioTrack.release();
            audioTrack = null;
        } catch (Exception e) {
            Log.e(TAG, "AudioTrack release error:",e);
        }
    }

    /**
     * Video frames are always dropped; audio is kept while the audio thread is parked on a
     * look-ahead frame, which has been peeked but is still in audioQueue.
     */
    private void cleanAVFrameQueue() {
        if (hasSetFlushFlagPts == 0) {
            audioQueue.clear();
        }
        videoQueue.clear();
    }

    private void startVideoTask(){
        if (videoTaskTreahd.isAlive() == false && videoTaskTreahd.getState() == Thread.State.NEW) {
            videoTaskTreahd.start();
        }
    }

    private void startAudioTask(){
        if (audioTaskTreahd.isAlive() == false && audioTaskTreahd.getState() == Thread.State.NEW) {
            audioTaskTreahd.start();
        }
    }

    /**
     * Runs the callback on a new thread, so the worker that triggers it does not wait on listener
     * code; listeners must not assume any particular thread.
     */
    private void startOnDidFinishTask() {
        if (onDecodePlayerPlaybackListener == null) {
            return ;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                onDecodePlayerPlaybackListener.onDidFinishPlay();
            }
        }).start();
    }

    private void startOnDidPlay() {
        if (onDecodePlayerPlaybackListener == null) {
            return ;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                onDecodePlayerPlaybackListener.onDidPlay();
            }
        }).start();
    }

    /**
     * Only RUNNING or PAUSED are moved to STOPPING, then the method waits for the thread to set
     * STOPPED. If the thread never started, the status is already STOPPED and the method returns
     * at once.
     */
    private void stopAudioTask(){
        if (audioTaskStatus == TASK_STATUS.TASK_RUNNING || audioTaskStatus == TASK_STATUS.TASK_PAUSED) {
            audioSynchronizedSet(TASK_STATUS.TASK_STOPPING);
        }
        while (audioTaskStatus != TASK_STATUS.TASK_STOPPED) {
            SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
        }
    }

    private void stopVideoTask(){
        if (videoTaskStatus == TASK_STATUS.TASK_RUNNING || videoTaskStatus == TASK_STATUS.TASK_PAUSED) {
            videoSynchronizedSet(TASK_STATUS.TASK_STOPPING);
        }
        while (videoTaskStatus != TASK_STATUS.TASK_STOPPED) {
            SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
        }
    }

    /**
     * Video is stopped first, then audio; stop waits for both before releasing the codec or track.
     */
    private void stopPlayTask() {
        stopVideoTask();
        stopAudioTask();
    }

    /**
     * Spins on dequeueInputBuffer 10 ms at a time while the status is RUNNING, so a pause or stop
     * request ends the wait and this frame is not queued. A null frame (empty queue) returns
     * immediately. The end marker, a one-byte non-key frame, is sent as an empty buffer with
     * END_OF_STREAM. Pts goes from ms to µs, e.g. 1234 ms becomes 1234000 µs.
     */
    private void enQueueToDecoderInputBuffer(CacheFrame cacheFrame){
        if(cacheFrame == null) {
            return;
        }
        int index = -1;
        try {
            while (index < 0 && videoTaskStatus == TASK_STATUS.TASK_RUNNING) {
                index = decoder.dequeueInputBuffer(timeoutUs);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (index >= 0) {
            if (videoStartTime2 == -1) {
                inputCounter++;
                inputPts = cacheFrame.timestampMS;
            }
            // For Android SDK < 21
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below API 21, input buffers come from the array API.
                ByteBuffer[] inputBuffers = decoder.getInputBuffers();
                if (cacheFrame.data.length == 1 && cacheFrame.isKeyFrame == false) {
                    decoder.queueInputBuffer(index, 0, 0, cacheFrame.timestampMS * 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    inputBuffers[index].put(cacheFrame.data);
                    decoder.queueInputBuffer(index, 0, cacheFrame.data.length, cacheFrame.timestampMS * 1000, 0);
                }
            }

            // For Android SDK >= 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ByteBuffer buf = decoder.getInputBuffer(index);

                if (buf != null) {
                    // clear resets the position, so put writes the frame from offset 0; key frames
                    // are flagged for the codec.
                    buf.clear();
                    if (cacheFrame.data.length == 1 && !cacheFrame.isKeyFrame ) {
                        decoder.queueInputBuffer(index, 0, 0, cacheFrame.timestampMS * 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        buf.put(cacheFrame.data);
                        decoder.queueInputBuffer(index, 0, cacheFrame.data.length, cacheFrame.timestampMS * 1000, cacheFrame.isKeyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    }
                }
            }
        } else {
            Log.e(TAG, "Can't input to decoder,may cause ");
        }
    }

    /**
     * Drains every output buffer that is ready while the status is RUNNING: each one is paced
     * through SpeedManager and then rendered with releaseOutputBuffer(index, true). A negative
     * index (no output yet, or a format or buffer change) ends the loop.
     */
    private void tryDequeueAndRenderImage() {
        int index = -1;
        try {
            index = decoder.dequeueOutputBuffer(bufferInfo, timeoutUs);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        while (index >= 0 && videoTaskStatus == TASK_STATUS.TASK_RUNNING) {
            // end of stream: record the last pts and stop rendering.
            if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                videoReleasePts = bufferInfo.presentationTimeUs / 1000;
                playingTimestamp = videoReleasePts;
                break;
            }

            // True for the first rendered frame after start, resume, reset or a flush; it fires
            // onDidPlay, rebases the start time on this frame's pts and resets the pacing state.
            if (videoStartTime == 0) {
                if (videoStartTime2 == -1 && inputCounter != 0 && inputPts != -1) {
                    Log.w("DevTest", "tryDequeueAndRenderImage show video inputCounter:" + inputCounter + ", inputPts:" + inputPts);
                }
                startOnDidPlay();
                videoStartTime = System.currentTimeMillis() - bufferInfo.presentationTimeUs / 1000;
                speedManager.reset();
            }
            videoStartTime2 = videoStartTime;

            if (mode == PlaybackMode.LIVE) {
                // SpeedManager gets the pts in ms, a fixed 30 fps and a factor of 0.95 when
                // speedUp is non-zero; in local playback the factor is always 1.0.
                speedManager.preRender(bufferInfo.presentationTimeUs / 1000, 30 /* fps */, speedUp != 0 ? 0.95f : 1.0f);
            } else if (mode == PlaybackMode.LOCAL_PLAYBACK){
                speedManager.preRender(bufferInfo.presentationTimeUs / 1000, 30 /* fps */, 1.0f);
            } else {
                speedManager.preRenderForFastForward(bufferInfo.presentationTimeUs / 1000, speedUp == 0);
            }

            videoReleasePts = bufferInfo.presentationTimeUs / 1000;
            playingTimestamp = bufferInfo.presentationTimeUs / 1000;

            // start audio play task.
            if (startAudioTask == false) {
                startAudioTask = true;
                startAudioTask();
            }

            // The status is checked again because a pause or stop may have been requested during
            // pacing; in that case the buffer is not rendered and the loop ends.
            if (videoTaskStatus == TASK_STATUS.TASK_RUNNING) {
                decoder.releaseOutputBuffer(index, true);
            }
            if (videoTaskStatus == TASK_STATUS.TASK_RUNNING) {
                index = decoder.dequeueOutputBuffer(bufferInfo, timeoutUs);
            } else {
                index = -1;
            }
        }
    }

    /**
     * To Video Renderer.
     */
    private void videoTask(){
        // Loops while RUNNING or PAUSING, handling pause at the top of each pass. The loop ends
        // when the queue is empty after finishAddAVFrame, or on STOPPING, then reports STOPPED and
        // fires onDidFinishPlay.
        videoSynchronizedSet(TASK_STATUS.TASK_RUNNING);
        while (videoTaskStatus == TASK_STATUS.TASK_RUNNING || videoTaskStatus == TASK_STATUS.TASK_PAUSING) {
            videoWaitForPause();
            CacheFrame cacheFrame = videoQueue.poll();

            if (cacheFrame == null && avFrameFinished) {
                // Waits for the audio thread to stop, so that onDidFinishPlay fires only after
                // both threads are done.
                stopAudioTask();
                break;
            }

            if (decoder != null) {
                enQueueToDecoderInputBuffer(cacheFrame);
                // Rendering is skipped if a pause or stop was requested while the input was being
                // queued.
                if(videoTaskStatus == TASK_STATUS.TASK_RUNNING){
                    tryDequeueAndRenderImage();
                }
            }
        }
        videoSynchronizedSet(TASK_STATUS.TASK_STOPPED);
        startOnDidFinishTask();
    }

    /**
     * Each pass peeks the head frame and may wait for video to catch up; otherwise it polls the
     * frame, writes it and looks ahead to decide whether to wait or drop.
     */
    private void audioTask() {
        audioTrack.play();
        audioSynchronizedSet(TASK_STATUS.TASK_RUNNING);
        float volume_to_set = 0;
        while (audioTaskStatus == TASK_STATUS.TASK_RUNNING || audioTaskStatus == TASK_STATUS.TASK_PAUSING) {
            audioWaitForPause();

            CacheFrame cacheFrame = audioQueue.peek();

            // When SpeedManager is in fast forward, waits while the head frame minus frameAvg is
            // ahead of video; e.g. with frameAvg 40, a head at 1100 and playing at 1000 give 1060
            // > 1000, so it waits.
            if (speedManager.getPlayMode() == SpeedManager.PlayMode.FAST_FORWARD && cacheFrame != null && (cacheFrame.timestampMS - (int) frameAvg) > playingTimestamp) {
                SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
                continue;
            }
            if (mode == PlaybackMode.FAST_FORWARD) {
                // For example, with frameAvg 200 getCalPts is 300; a head at 1400 against playing
                // 1000 is 400 ahead, so it waits, unless input has already finished.
                if (cacheFrame != null && (cacheFrame.timestampMS - playingTimestamp) > getCalPts() && !avFrameFinished) {
                    SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
                    continue;
                }
            }

            cacheFrame = audioQueue.poll();

            if (cacheFrame != null) {
                // wait until the first video frame has been released
                while(true) {
                    // Holds the first audio frame until video has produced output, still honouring
                    // pause; on STOPPING the wait ends and the frame is still written.
                    if(videoReleasePts < 0 && (audioTaskStatus == TASK_STATUS.TASK_RUNNING || audioTaskStatus == TASK_STATUS.TASK_PAUSING)) {
                        audioWaitForPause();
                        SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
                    } else {
                        break;
                    }
                }

                nullAudioDataCounts = 0;
                audioReleasePts = cacheFrame.timestampMS;

                if (audioTrack != null) {
                    // volume_to_set starts at 0, so the first write applies any non-zero volume;
                    // after that, the volume is only set again when it changes.
                    if (volume_to_set != volume) {
                        audioTrack.setVolume(volume);
                        volume_to_set = volume;
                    }

                    hasSetFlushFlagPts = 0;
                    // In streaming mode this call blocks until the data is queued, which paces the
                    // loop against the audio clock.
                    audioTrack.write(cacheFrame.data, 0, cacheFrame.data.length);

                    audioCounts ++;

                    CacheFrame cacheFrame_oneMore = audioQueue.peek();
                    if (cacheFrame_oneMore != null) {
                        // How far the next audio frame is ahead of the shown video, in ms;
                        // positive means audio is ahead.
                        long posi = cacheFrame_oneMore.timestampMS - playingTimestamp;
                        if (posi > getCalPts()) {
                            if (mode != PlaybackMode.LOCAL_PLAYBACK) {
                                // Outside local playback, with no video queued, parks until video
                                // passes that timestamp or the status leaves RUNNING. For example,
                                // with frameAvg 400 the limit is 600; a next frame at 2000 against
                                // playing 1300 is 700 ahead, so it waits until playingTimestamp
                                // exceeds 2000.
                                if (hasSetFlushFlagPts < cacheFrame_oneMore.timestampMS && videoQueue.size() == 0) {
                                    hasSetFlushFlagPts = cacheFrame_oneMore.timestampMS;
                                    Log.d("DevTest", "audioTask hasSetFlushFlagPts:" + hasSetFlushFlagPts);
                                    while (cacheFrame_oneMore.timestampMS - playingTimestamp >= 0 && audioTaskStatus == TASK_STATUS.TASK_RUNNING) {
                                        SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
                                    }
                                    Log.d("DevTest", "audioTask hasSetFlushFlagPts finish......");
                                }
                            }
                        } else {
                            // Audio is behind: every sixth write, one extra frame is dropped. For
                            // example, in live mode with frameAvg 50 the limit is -200; a next
                            // frame at 1000 against playing 1300 gives -300 < -200, so one frame
                            // is dropped.
                            if (posi < getFasterPts() && audioCounts % 6 == 0) {
                                CacheFrame dropped = audioQueue.poll();
                                if (dropped != null) {
                                    audioReleasePts = dropped.timestampMS;
                                    Log.e("DevTest", "audioTask: drop one audio frame:" + dropped.timestampMS);
                                }
                            }
                        }
                    }
                }

            } else {
                if (avFrameFinished) {
                    videoSynchronizedSet(TASK_STATUS.TASK_STOPPING); // this is fence for video stop.
                    break;
                }
                // After more than 1000 empty polls in a row (at least about 10 s of 10 ms sleeps)
                // the track is muted, except in fast forward.
                nullAudioDataCounts += 1 ;
                if (nullAudioDataCounts > 1000) {
                    if (audioTrack != null && mode != PlaybackMode.FAST_FORWARD) {
                        audioTrack.setVolume(0.0f);
                    }
                }
                SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
            }
        }
        audioSynchronizedSet(TASK_STATUS.TASK_STOPPED);
    }

    /**
     * Negative lag in ms below which audio frames are dropped. In fast forward and local playback:
     * 0 up to frameAvg 100, -200 from 900, otherwise -frameAvg. In other modes: -200 below 100,
     * -800 from 900, otherwise -frameAvg. For example, frameAvg 300 gives -300 in every mode.
     */
    private long getFasterPts() {
        if (mode == PlaybackMode.FAST_FORWARD) {
            if (frameAvg <= 100) {
                return 0;
            }
            if (frameAvg >= 900) {
                return -1 * 200;
            }
            return -1 * (long) frameAvg;
        } else if (mode == PlaybackMode.LOCAL_PLAYBACK) {
            if (frameAvg <= 100) {
                return 0;
            }
            if (frameAvg >= 900) {
                return -1 * 200;
            }
            return -1 * (long) frameAvg;
        } else {
            if (frameAvg < 100) {
                return -1 * 200;
            }
            if (frameAvg >= 900) {
                return -1 * 800;
            }
            return -1 * (long) frameAvg;
        }
    }
    /**
     * Lead in ms above which audio waits for video: 300 below frameAvg 120, 1200 from 900,
     * otherwise 1.5 × frameAvg, e.g. 400 gives 600.
     */
    private long getCalPts() {
        if (frameAvg < 120) {
            return 300;
        }
        if (frameAvg >= 900) {
            return 1200;
        }
        return (long) (frameAvg * 1.5);
    }

    @Override
    public boolean addVideoFrame(byte[] buf, long timestampMS, boolean isKeyFrame) {
        boolean result = videoQueue.offer(new CacheFrame(buf, timestampMS, isKeyFrame));
        if (hasReceiveEndFlag) {
            return true;
        }
        if (result) {
            if (buf.length == 1 && isKeyFrame == false) {
                hasReceiveEndFlag = true;
            }
        }
        return result;
    }

    @Override
    public boolean addAudioFrame(byte[] buf, long timestampMS) {
        return audioQueue.offer(new CacheFrame(buf, timestampMS));
    }

    @Override
    public long getPlayerBuffSize() { // this is for decode buffer status.
        if (hasSetFlushFlagPts > 0) {
            return videoQueue.size();
        }
        return videoQueue.size() + audioQueue.size();
    }

    @Override
    public void finishAddAVFrame() {
        avFrameFinished = true;
    }

    @Override
    public void resetFinishAddAVFrame() {
        if (avFrameFinished) {
            avFrameFinished = false;
        }
    }

    @Override
    public void setupVideoDecoder(String mimeType, MediaFormat mediaFormat) throws IOException {
        if (textureView.getSurfaceTexture() == null) {
            throw new IOException("SurfaceTexture not ready yet");
        }
        try {
            initCodec(mimeType, mediaFormat);
            //start play task.
            startVideoTask();
        } catch (IllegalArgumentException e) {
            if (onDecodePlayerPlaybackListener != null) {
                onDecodePlayerPlaybackListener.onInitCodecError(e.toString());
            }
        } catch (IllegalStateException e) {
            if (onDecodePlayerPlaybackListener != null) {
                onDecodePlayerPlaybackListener.onInitCodecError(e.toString());
            }
        }
    }

    @Override
    public void setupPCM(int streamType, int sampleRateInHz, int channelConfig,
                         int audioFormat, int mode, int sessionId) {
        initAudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, mode, sessionId);
    }

    @Override
    public void resume() {
        if(videoTaskStatus ==TASK_STATUS.TASK_PAUSED){
            videoStartTime =0;
            videoSynchronizedSet(TASK_STATUS.TASK_RUNNING);
        }
        if(audioTaskStatus ==TASK_STATUS.TASK_PAUSED){
            audioSynchronizedSet(TASK_STATUS.TASK_RUNNING);
            if(audioTrack!=null){
                audioTrack.play();
            }
        }
    }

    @Override
    public void pause() {
        if(videoTaskStatus==TASK_STATUS.TASK_RUNNING){
            videoSynchronizedSet(TASK_STATUS.TASK_PAUSING);
            while (videoTaskStatus !=TASK_STATUS.TASK_PAUSED){
                SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
            }
        }
        if(audioTaskStatus==TASK_STATUS.TASK_RUNNING){
            audioSynchronizedSet(TASK_STATUS.TASK_PAUSING);
            while (audioTaskStatus !=TASK_STATUS.TASK_PAUSED){
                SystemClock.sleep(SHORT_SLEEP_TME_IN_MS);
            }
            audioTrack.pause();
        }
    }

    @Override
    public void stop() {
        stopPlayTask();
        releaseCodec();
        releaseAudio();
        cleanAVFrameQueue();
        speedManager.destroyManager();
        // must reset flag bit.
        avFrameFinished = false;
    }

    @Override
    public void reset() {
        android.util.Log.i(TAG, "reset: called...");
        pause();
        cleanAVFrameQueue();
        audioReleasePts = 0;
        videoReleasePts = -1;
        videoStartTime = 0;
        hasReceiveEndFlag = false;
        speedManager.reset();
        resume();
    }

    @Override
    public void resetForLocalPlayback() {
        android.util.Log.i(TAG, "resetForLocalPlayback: ");
        pause();
        cleanAVFrameQueue();
        if (decoder != null) {
            decoder.flush();
        }
        if (audioTrack != null) {
            audioTrack.flush();
        }
        hasReceiveEndFlag = false;
        audioReleasePts = 0;
        videoReleasePts = 0;
        videoStartTime = 0;
        resume();
    }

    @Override
    public void renderView() {
        CacheFrame cacheFrame = videoQueue.poll();
        if (cacheFrame == null) {
            return;
        }
        boolean done = false;
        boolean queued = false;
        while (!done) {
            // try to input the frame, then try to render one output buffer
            int index = queued ? -1 : decoder.dequeueInputBuffer(timeoutUs);
            if (index >= 0) {
                ByteBuffer[] inputBuffers = decoder.getInputBuffers();
                inputBuffers[index].put(cacheFrame.data);
                decoder.queueInputBuffer(index, 0, cacheFrame.data.length, cacheFrame.timestampMS * 1000, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                queued = true;
            }
            index = decoder.dequeueOutputBuffer(bufferInfo, timeoutUs);
            if (index >= 0) {
                playingTimestamp = cacheFrame.timestampMS;
                decoder.releaseOutputBuffer(index, true);
                done = true;
            }
        }
    }

    @Override
    public void notRenderView() {
        if (decoder != null && bufferInfo != null) {
            int index = decoder.dequeueOutputBuffer(bufferInfo, timeoutUs);
            if (index >= 0) {
                decoder.releaseOutputBuffer(index, false);
            }
            cleanAVFrameQueue();
            decoder.flush();
            audioTrack.flush();
            hasReceiveEndFlag = false;
            videoStartTime = 0;
        }
    }

    @Override
    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public void setIsPlayLive() {
        mode = PlaybackMode.LIVE;
    }

    @Override
    public void setPlaybackMode(PlaybackMode mode) {
        this.mode = mode;
        if (mode == PlaybackMode.FAST_FORWARD) {
            this.videoQueue = new LinkedBlockingQueue<>(25);
        } else if (mode == PlaybackMode.LOCAL_PLAYBACK) {
            this.videoQueue = new LinkedBlockingQueue<>(20);
        }
        Log.d("DevTest", "setPlaybackMode: " + mode.toString());
    }

    @Override
    public void setIsPlayRemotePlayback() {
        isPlayRemotePlayback = true;
    }

    @Override
    public void setAudioVolume(float currentVolume) {
        this.volume=currentVolume;
        if(audioTrack!=null){
            audioTrack.setVolume(volume);
        }
    }

    @Override
    public void bufferFullException(int failCounts) {
        if (onDecodePlayerPlaybackListener != null) {
            onDecodePlayerPlaybackListener.onDiskFull(failCounts);
        }
    }

    @Override
    public long getVideoBuffSize() {
        return videoQueue.size();
    }

    @Override
    public long getAudioBuffSize() {
        return audioQueue.size();
    }

    @Override
    public long getVideoReleasePts() {
        return playingTimestamp;
    }

    @Override
    public long getAudioReleasePts() {
        return audioReleasePts;
    }

    @Override
    public long getDecoderBufferPts() {
        if (inputPts < 1000) {
            return 1500;
        }
        return inputPts;
    }

    @Override
    public float setFrameAvg(float avg) {
        this.frameAvg =(int)avg;
        return this.frameAvg;
    }

    @Override
    public void speedUp(int speedUp) {
        this.speedUp = speedUp;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Worker threads set RUNNING, PAUSED and STOPPED; control calls set PAUSING, STOPPING and
     * RUNNING on resume.
     */
    enum TASK_STATUS{
        TASK_RUNNING,
        TASK_STOPPING,
        TASK_STOPPED,
        TASK_PAUSING,
        TASK_PAUSED
    }

    /**
     * onDidPlay and onDidFinishPlay run on new threads; onInitCodecError runs on the thread that
     * called setupVideoDecoder, and onDiskFull on the thread that called bufferFullException.
     */
    public interface OnDecodePlayerPlaybackListener {
        void onDidPlay();
        void onDidFinishPlay();
        void onInitCodecError(String errorMessage);
        void onDiskFull(int failCounts);
    }
}
