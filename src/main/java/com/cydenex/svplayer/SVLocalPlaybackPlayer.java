/*
 * Plays back a recording stored as a database file inside a layout that hosts a TextureView.
 * setPlaybackFile reads the start and end timestamps and the frame size from the file. startPlay
 * builds an SVideoPlayer2 on the texture, wires its progress, state and gesture callbacks back to
 * the caller's listeners, and configures the video and audio decoders. The isPlayingVideo flag
 * gates every control call (pause, resume, seek, snapshot) until stopPlay or detaching from the
 * window clears it. The start and end ids must be set before the file, because the file is parsed
 * as soon as it is set.
 */
package com.cydenex.svplayer;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydenex.mCamView2.PlaybackFileSQLiteOpenHelper;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the gesture listener of its own SVideoPlayer2 so that taps can be re-sent with this
 * layout as the view.
 */
public class SVLocalPlaybackPlayer extends RelativeLayout implements SVideoPlayer2.SimpleOnGestureListener {
    private final String TAG = "SVLocalPlaybackPlayer";

    private LayoutInflater inflater;
    private View playerView;
    private TextureView textureView;
    private SVideoPlayer2 playbackPlayer;
    /**
     * Set only after startPlay has configured the player, and cleared by stopPlay; most public
     * methods do nothing but log while it is false.
     */
    private boolean isPlayingVideo = false;

    private boolean isPause = false;
    /**
     * Set on detach so that the stopPlay done there does not fire finishStopListener.
     */
    private boolean isDestory = false;
    /**
     * Kept even when no player exists, so onDrawStart can apply it once frames start drawing.
     */
    private boolean lockDoubleClick = false;

    private File playbackFile;

    /**
     * A value of -1 means no bound: the range is then taken from the earliest video key frame and
     * the last row by timestamp.
     */
    private int startId = -1;
    private int endId = -1;
    private long startPtsMs;
    private long endPtsMs;

    private int videoWidth = -1;
    private int videoHeight = -1;

    private long playPts;
    private long durationPts;

    private PLAYBACK_MODEL_TYPE playbackType = PLAYBACK_MODEL_TYPE.Normal;

    private OnSeekBarProgressUpdateListener listener;

    private SimpleOnGestureListener gestureListener;

    private StartPlayListener startPlayListener;
    public PlaybackFileSQLiteOpenHelper pbFileHelper;

    private FileFinishListener fileFinishListener;
    private FinishStopListener finishStopListener;

    /**
     * Index 0 holds the frame rows that are read for timestamps and codec detection; index 1 is
     * read for the frame size.
     */
    private final String[] PBTables = {"Recording", "ESFrame"};
    private static final String ID = "ID";
    private static final String IsVideo = "IsVideo";
    private static final String PtsTimeMs = "PtsTimeMs";
    private static final String Data = "Data";
    private static final String isKeyFrame = "isKeyFrame";
    private static final String DataLen = "DataLen";
    private static final String FrameNo = "FrameNo";
    private final int version = 1;
    private static final String[][] playBackfieldNames = new String[][]{{ID, IsVideo, PtsTimeMs, Data, isKeyFrame, DataLen, FrameNo}};
    private static final String[][] playBackfieldTypes = new String[][]{{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};

    /**
     * Parses the file at once, so setStartId and setEndId must be called before this for the
     * bounds to count.
     */
    public void setPlaybackFile(File playbackFile) throws Exception {
        this.playbackFile = playbackFile;
        parseStartAndEndTime(playbackFile);
    }

    public void setOnSeekBarProgressUpdateListener(OnSeekBarProgressUpdateListener listener) {
        this.listener = listener;
    }

    public void setGestureListener(SimpleOnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Opens the file with its own helper, reads the start and end timestamps, then the frame size,
     * and closes the helper only after both. A missing file leaves every value unchanged.
     */
    private void parseStartAndEndTime(File file) {
        if (!file.exists()) {
            return;
        }

        pbFileHelper = new PlaybackFileSQLiteOpenHelper(getContext(),
                        file.getAbsolutePath(), null, version, PBTables, playBackfieldNames, playBackfieldTypes);

        Cursor cursor;
        if (startId >= 0) {
            cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"},
                    "ID=" + startId, null, null, "1");
        } else {
            // With no start id, sorting by PtsTimeMs with limit 1 picks the earliest video key
            // frame, so playback starts where decoding can begin.
            cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"}, IsVideo+"=1 AND isKeyFrame=1",
                    null, "PtsTimeMs", "1");
        }

        if (cursor.moveToNext()) {
            // Column 2 is PtsTimeMs by the field order in playBackfieldNames; if no row matches,
            // startPtsMs keeps its old value (0 at first).
            this.startPtsMs = cursor.getLong(2);
        }

        cursor.close();

        if (endId >= 0) {
            cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"},
                    "ID="+endId, null, null, "1");

        } else {
            // With no end id, the latest row of any kind ends the range, audio included.
            cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"},
                    null, null, "PtsTimeMs DESC", "1");
        }

        if (cursor.moveToNext()) {
            this.endPtsMs = cursor.getLong(2);
        }

        cursor.close();

        // Must run before pbFileHelper.close because it queries the same helper.
        loadingFrameInformation();

        pbFileHelper.close();
    }

    /**
     * Reads only the first row of the second table; on a query error both sizes return to -1, so
     * playLocalPlayback falls back to its preset sizes.
     */
    private void loadingFrameInformation(){
        try {
            Cursor cursor = pbFileHelper.select2(PBTables[1], new String[]{"*"}, null,
                    null, null, null);

            if (cursor.moveToNext()) {
                // Column 1 is read as the height and column 2 as the width.
                videoHeight = cursor.getInt(1);
                videoWidth = cursor.getInt(2);
            }

            cursor.close();
            LogUtils.i(TAG, "loadingFrameInformation success, videoHeight:" + videoHeight + ", videoWidth:" + videoWidth);
        } catch (SQLException e){
            videoHeight = -1;
            videoWidth = -1;
            Log.e(TAG,"loadingFrameInformation: failed:", e);
        }
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public void setEndId(int endId) {
        this.endId = endId;
    }

    public void setIsPlayDoorbell() {
        playbackType = PLAYBACK_MODEL_TYPE.Doorbell;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before stopPlay so that stopping because the view left the window does not notify
        // finishStopListener.
        isDestory = true;
        stopPlay();
        super.onDetachedFromWindow();
    }

    public enum PLAYBACK_MODEL_TYPE {
        Normal,
        Doorbell
    }

    public interface StartPlayListener {
        void onStartPlay();
    }

    public void setStartPlayListener(StartPlayListener startPlayListener) {
        this.startPlayListener = startPlayListener;
    }


    public interface FileFinishListener {
        void onFileFinish();
    }

    public void setFileFinishListener(FileFinishListener fileFinishListener) {
        this.fileFinishListener = fileFinishListener;
    }

    public interface FinishStopListener {
        void onFinishStop();
    }

    public void setFinishStopListener(FinishStopListener finishStopListener) {
        this.finishStopListener = finishStopListener;
    }

    public SVLocalPlaybackPlayer(Context context) {
        super(context);
        initPlayerLayout();
    }

    public SVLocalPlaybackPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerLayout();
    }

    public SVLocalPlaybackPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayerLayout();
    }

    private void initPlayerLayout() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        playerView = inflater.inflate(R.layout.svplayer_layout, this, true);
        textureView = playerView.findViewById(R.id.svTextureView);
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public long getStartPtsMs() {
        return this.startPtsMs;
    }

    public long getEndPtsMs() {
        return this.endPtsMs;
    }

    /**
     * For example, a start of 1000 ms and an end of 61000 ms give 60000 ms; it is 0 if parsing
     * never found rows.
     */
    public long getDurationMs() {
        return getEndPtsMs() - getStartPtsMs();
    }

    public boolean hasVideoResolution() {
        return isPlayingVideo && playbackPlayer != null && playbackPlayer.getVideoResolution() != null;
    }

    /**
     * Each call creates a new SVideoPlayer2; a second call while playing only logs, so stopPlay
     * must come first.
     */
    public void startPlay() throws RuntimeException{
        if(!isPlayingVideo){
            if (this.playbackFile == null) {
                throw new RuntimeException("playbackFile cannot be null.");
            }

            if (!this.playbackFile.exists()) {
                throw new RuntimeException("playbackFile not exists.");
            }

            // Starts each session unlocked; setLockDoubleClick can lock it again afterwards.
            lockDoubleClick = false;

            playbackPlayer = new SVideoPlayer2(getContext(), textureView, false);
            playbackPlayer.setLocalPlaybackPath(playbackFile.getAbsolutePath(), startId, endId);
            playbackPlayer.setPlaybackMode(PlaybackMode.LOCAL_PLAYBACK);
            playbackPlayer.setSimpleOnGestureListener(this);
            // Reset so that the first progress callback of the new session always differs and gets
            // forwarded.
            playPts = 0;
            durationPts = 0;
            playbackPlayer.setOnSeekBarProgressUpdateListener((playPts, durationMs) -> {
                // Drops reports from before the duration is known, so the listener never divides
                // by a zero duration.
                if(durationMs <= 0){
                    LogUtils.e(TAG, "durationMs <= 0 so filter it");
                    return;
                }
                // only forward progress that actually changed
                if (SVLocalPlaybackPlayer.this.playPts != playPts || SVLocalPlaybackPlayer.this.durationPts != durationMs) {
                    SVLocalPlaybackPlayer.this.playPts = playPts;
                    SVLocalPlaybackPlayer.this.durationPts = durationMs;
                    if (listener != null) {
                        listener.onPlayTime(playPts, durationMs);
                    }
                }
            });
            playbackPlayer.setOnStateChangeListener(new SVideoPlayer2.OnStateChangeListener() {
                @Override
                public void onFileFinish() {
                    // Only reported while playing, so the end of a file after stopPlay is not
                    // passed on.
                    if (fileFinishListener != null && SVLocalPlaybackPlayer.this.isPlayingVideo) {
                        fileFinishListener.onFileFinish();
                    }
                }

                @Override
                public void onInitCodecError() {

                }

                @Override
                public void onWaitData() {

                }

                @Override
                public void onTimeout() {

                }

                @Override
                public void onDrawStart() {
                    // Applies the lock state that was stored while no frame had been drawn.
                    if(lockDoubleClick){
                        playbackPlayer.lockDoubleClick();
                    }else{
                        playbackPlayer.unlockDoubleClick();
                    }
                    // Posted to the main looper so that the view reset runs on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> playbackPlayer.resetFrameWhenDeviceRotated());
                    if (startPlayListener != null) {
                        startPlayListener.onStartPlay();
                    }
                }
            });

            playLocalPlayback();

            // Set even when setup threw an IOException, because playLocalPlayback catches it.
            isPlayingVideo = true;
        }else{
            LogUtils.e(TAG,"startPlay: video is playing, need call stopPlay first...");
        }
    }

    /**
     * Builds the decoder format from the stored frame size, then sets up video and PCM audio on
     * the player.
     */
    private void playLocalPlayback() {
        String videoType = getVideoFormatType(playbackFile.getAbsolutePath());
        MediaFormat vMf = null;

        // On the tablet flagged in SplashScreen, a portrait size is swapped: 720x1280 becomes a
        // 1280x720 format.
        if(videoHeight>0 && videoWidth>0){
            if(SplashScreen.isFermaxCustomTablet){
                if(videoWidth<videoHeight){
                    vMf = MediaFormat.createVideoFormat(videoType, videoHeight, videoWidth); //reverse the height and width
                }else {
                    vMf = MediaFormat.createVideoFormat(videoType, videoWidth, videoHeight); //common case.
                }
            }else {
                vMf = MediaFormat.createVideoFormat(videoType, videoWidth, videoHeight); //common case.
            }
        } else {
            // Used only when no frame size was read; the doorbell mode uses a portrait size.
            switch (playbackType) {
                case Normal:
                    vMf = MediaFormat.createVideoFormat(videoType, 1280, 800);
                    break;
                case Doorbell:
                    vMf = MediaFormat.createVideoFormat(videoType, 1080, 1920);
                    break;
            }
        }

        // Tells the decoder to output to a surface, the texture, and not to buffers.
        vMf.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        try {
            playbackPlayer.setup(videoType, vMf);
            final int SAMPLE_RATE = 8000;// 8k/s
            final int SAMPLE_BIT = 4;// 采样位数 0100 = 4
            final int CHANNEL_CNT = 1;// 声道数
            final int CSD_LENGTH = 2;// csd0 length
            final int CODEC_TAG = 3;// Unuse
            playbackPlayer.setupPCM(CODEC_TAG, SAMPLE_RATE, SAMPLE_BIT, CSD_LENGTH, CHANNEL_CNT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Detects the codec from the start code of the first video key frame in the recording
    private String getVideoFormatType(String videoSourse) {
        // Returns null when the file is missing or has no video key frame.
        String videoType = null;

        // Local copies of the class constants, so this method can open its own helper without the
        // shared one.
        String[][] playBackfieldNames = new String[][]{{ID, IsVideo, PtsTimeMs, Data, isKeyFrame, DataLen, FrameNo}};
        String[][] playBackfieldTypes = new String[][]{{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
        final String[] PBTables = new String[]{"Recording", "ESFrame"};

        if (new File(videoSourse).exists()) {
            PlaybackFileSQLiteOpenHelper helper = new PlaybackFileSQLiteOpenHelper(getContext(),
                    videoSourse, null, version, PBTables, playBackfieldNames, playBackfieldTypes);
            Cursor cursor = helper.select(PBTables[0], new String[]{"*"},
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(3);
                // Uses the first row with IsVideo=1 and isKeyFrame=1; column 3 is Data.
                if (cursor.getInt(1) == 1 && cursor.getInt(4) == 1) {
                    // A key frame that begins with the four-byte start code 00 00 00 01 is treated
                    // as AVC; any other start is treated as MPEG-4.
                    if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x00 && data[3] == 0x01) {
                        videoType = MediaFormat.MIMETYPE_VIDEO_AVC;
                    } else {
                        videoType = MediaFormat.MIMETYPE_VIDEO_MPEG4;
                    }
                    break;
                }
            }

            helper.close();
        }

        return videoType;
    }

    /**
     * Always clears isPlayingVideo, and notifies finishStopListener unless the view is being
     * detached, even when nothing was playing.
     */
    public void stopPlay() {
        if(isPlayingVideo){
            if (playbackPlayer != null) {
                playbackPlayer.stop();
            }
        }else{
            LogUtils.e(TAG,"stopPlay: video is not playing...");
        }
        isPlayingVideo = false;
        if (finishStopListener != null && !isDestory) {
            finishStopListener.onFinishStop();
        }
    }

    /**
     * Stores the value for later sessions; it reaches the player at once only while playing.
     */
    public void setLockDoubleClick(boolean lock){
        lockDoubleClick = lock;
        if(playbackPlayer != null && isPlayingVideo){
            Log.d(TAG, "setLockDoubleClick: " + lock);
            if(lock){
                playbackPlayer.lockDoubleClick();
            }else {
               playbackPlayer.unlockDoubleClick();
            }
        }
    }

    /**
     * The capture is only passed to the player while playing; otherwise this only logs.
     */
    public void snapshot(String filePath){
        if (playbackPlayer != null && isPlayingVideo) {
            playbackPlayer.takePhoto(filePath);
        } else {
            LogUtils.e(TAG,"snapshot: video is not playing, need call play live first...");
        }
    }

    public void resetVideoView(){
        if (playbackPlayer != null && isPlayingVideo) {
            playbackPlayer.resetFrameWhenDeviceRotated();
        } else {
            LogUtils.e(TAG,"resetVideoView: video is not playing, need call play live first...");
        }
    }

    public void resume() {
        if (playbackPlayer != null && isPlayingVideo) {
            playbackPlayer.resume();
            isPause = false;
        } else {
            LogUtils.e(TAG,"resume: video is not playing, need call play live first...");
        }
    }

    public void pause() {
        if (playbackPlayer != null && isPlayingVideo) {
            playbackPlayer.pause();
            isPause = true;
        } else {
            LogUtils.e(TAG,"pause: video is not playing, need call play live first...");
        }
    }

    /**
     * Forwards the progress value to the player unchanged.
     */
    public void seekTo(float sectionProgress) {
        if (playbackPlayer != null && isPlayingVideo) {
            playbackPlayer.seekTo(sectionProgress);
        } else {
            LogUtils.e(TAG,"seekTo: video is not playing, need call play live first...");
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (gestureListener != null) {
            // Passes this layout, not the player's view, so listeners see the public component.
            gestureListener.onViewTap(this, x, y);
        }
    }

    @Override
    public boolean onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false leaves flings unhandled.
        return false;
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent e) {
        if (gestureListener != null) {
            // Returns the listener's result; with no listener the tap is not consumed.
            return gestureListener.onDoubleTap(this, e);
        }
        return false;
    }

    public interface SimpleOnGestureListener {
        void onViewTap(View view, float x, float y);

        boolean onDoubleTap(View view, MotionEvent event);
    }

    public interface OnSeekBarProgressUpdateListener {
        void onPlayTime(long currentPlayTime, long durationTime);
    }
}
