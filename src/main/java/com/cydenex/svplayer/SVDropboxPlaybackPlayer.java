/*
 * A RelativeLayout view that downloads a recording over HTTP into the app cache and plays it with
 * an SVideoPlayer2 on an inflated TextureView before the download completes. doGetDropboxVideoData
 * enqueues the request. Its response callback streams the body to the cache file and, once more
 * than a fortieth of the content length has been read on the ninth or a later read, posts
 * startPlay to the main thread. startPlay registers the player with VideoCenter, wires its
 * callbacks and hands the file plus an external-storage temp database path to NativeGSSc. stopPlay
 * cancels the download and tears everything down, and detaching from the window calls it.
 */
package com.cydenex.svplayer;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackGetter;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SVDropboxPlaybackPlayer extends RelativeLayout implements SVideoPlayer2.SimpleOnGestureListener {

    private final String TAG = "SVDropboxPlaybackPlayer";

    private LayoutInflater inflater;
    private View playerView;
    private TextureView textureView;
    private SVideoPlayer2 livePlayer;
    /**
     * Gate for every player-facing call: set by startPlay, cleared by stopPlay, and while true a
     * second startPlay only logs.
     */
    private boolean isPlayingVideo = false;
    /**
     * Set only on detach so stopPlay skips touching the TextureView while the view is being torn
     * down.
     */
    private boolean isDestory = false;

    private boolean originScale = false;
    private SimpleOnGestureListener gestureListener;
    /**
     * Lets the first-frame setup in onDrawStart run once per startPlay.
     */
    private boolean startReceivedData = false;
    /**
     * Remembered so onDrawStart can apply it at the first frame; startPlay and
     * doGetDropboxVideoData reset it to false.
     */
    private boolean lockDoubleClick = false;
    private long playTime = 0;
    private OnSeekBarProgressUpdateListener seekBarProgressUpdateListener;
    /**
     * Temp database and its journal live in the external storage root and are deleted on detach.
     */
    private String dropbox_db_path = "dropbox_temp.db";
    private String dropbox_db_journal_path = "dropbox_temp.db-journal";
    private String dropboxFilePath = "";
    /**
     * Full temp database path, built once at construction and passed to
     * NativeGSSc.dropbox_temp_path.
     */
    private String path;

    private FileFinishListener fileFinishListener;

    private FinishStopListener finishStopListener;
    private StartPlayListener startPlayListener;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public SVDropboxPlaybackPlayer(Context context) {
        super(context);
        initPlayerLayout();
    }

    public SVDropboxPlaybackPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerLayout();
    }

    public SVDropboxPlaybackPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayerLayout();
    }

    private void initPlayerLayout() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this layout itself, so the lookup below searches
        // the freshly added children.
        playerView = inflater.inflate(R.layout.svplayer_layout, this, true);
        textureView = playerView.findViewById(R.id.svTextureView);
        path = Environment.getExternalStorageDirectory().getPath() + "/" + dropbox_db_path;
    }

    public void setDropboxFilePath(String dropboxFilePath) {
        this.dropboxFilePath = dropboxFilePath;
    }

    /**
     * Applied to the player at once only while playing; otherwise the value is just stored.
     */
    public void setOriginScale(boolean originScale) {
        this.originScale = originScale;
        if (livePlayer != null && isPlayingVideo) {
            livePlayer.changeViewScale(originScale);
        }
    }

    /**
     * While playing the lock is applied at once; otherwise onDrawStart applies the stored value at
     * the first frame, unless startPlay has reset it first.
     */
    public void setLockDoubleClick(boolean lockDoubleClick) {
        this.lockDoubleClick = lockDoubleClick;
        if (livePlayer != null && isPlayingVideo) {
            Log.d(TAG, "setLockDoubleClick: " + lockDoubleClick);
            if (lockDoubleClick) {
                livePlayer.lockDoubleClick();
            }else {
                livePlayer.unlockDoubleClick();
            }
        }
    }

    public void setFileFinishListener(FileFinishListener fileFinishListener) {
        this.fileFinishListener = fileFinishListener;
    }

    public void setFinishStopListener(FinishStopListener finishStopListener) {
        this.finishStopListener = finishStopListener;
    }

    public void setStartPlayListener(StartPlayListener startPlayListener) {
        this.startPlayListener = startPlayListener;
    }

    public void setGestureListener(SimpleOnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setSeekBarProgressUpdateListener(OnSeekBarProgressUpdateListener seekBarProgressUpdateListener) {
        this.seekBarProgressUpdateListener = seekBarProgressUpdateListener;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public void resetVideoView() {
        if (livePlayer != null && isPlayingVideo) {
            livePlayer.resetFrameWhenDeviceRotated();
        } else {
            LogUtils.e(TAG, "resetVideoView: player is not ready or is not playing video.");
        }
    }

    public void changeViewScale(boolean originScale) {
        if (livePlayer != null && isPlayingVideo) {
            livePlayer.changeViewScale(originScale);
        }
    }

    /**
     * Throws when the file is missing or the VideoCenter registration fails; fileSize goes to the
     * native start command.
     */
    public void startPlay(String filePath, int fileSize) throws RuntimeException{
        if (!isPlayingVideo) {
            File dropboxFile = new File(filePath);
            if (!dropboxFile.exists()) {
                throw new RuntimeException("Dropbox file is not exist at the path:" + filePath);
            }
            dropboxFile.length();
            isPlayingVideo = true;
            lockDoubleClick = false;
            startReceivedData = false;

            livePlayer = new SVideoPlayer2(getContext(), textureView, false);
            livePlayer.enablePlaybackSeekBar();
            // Per the message, registration fails when another player already holds channel 0, and
            // then nothing native has been started yet.
            if (!VideoCenter.getInstance().register(livePlayer)) {
                throw new RuntimeException("your channel: 0 has been used, please check where you use the channel:0 !!!");
            }
            livePlayer.resetFrameWhenDeviceRotated();
            livePlayer.setSimpleOnGestureListener(this);
            livePlayer.setRemotePlaybackSeekbarUpdateListrner((newTime, allTime) -> {
                // Progress with no known duration (zero or negative total) is dropped, so the
                // listener never divides by zero.
                if (allTime <= 0) {
                    return;
                }
                if (seekBarProgressUpdateListener != null) {
                    seekBarProgressUpdateListener.onPlayTime(newTime, allTime);
                }
            });
            livePlayer.setOnStateChangeListener(new SVideoPlayer2.OnStateChangeListener() {
                @Override
                public void onDrawStart() {
                    Log.d(TAG, "onDrawStart: called..." + lockDoubleClick);
                    // Only the first drawn frame applies the double-click lock, resets the frame
                    // layout and fires startPlayListener.
                    if (!startReceivedData) {
                        startReceivedData = true;
                        if (lockDoubleClick) {
                            livePlayer.lockDoubleClick();
                        }else {
                            livePlayer.unlockDoubleClick();
                        }
                        livePlayer.resetFrameWhenDeviceRotated();
                        if (startPlayListener != null) {
                            startPlayListener.onStartPlay();
                        }
                    }
                }

                @Override
                public void onFileFinish() {
                    // After stopPlay has cleared isPlayingVideo, a late finish event is swallowed.
                    if (fileFinishListener != null && isPlayingVideo) {
                        fileFinishListener.onFileFinish();
                    }
                }

                @Override
                public void onTimeout() {

                }

                @Override
                public void onInitCodecError() {

                }

                @Override
                public void onWaitData() {

                }
            });
            // Native setup runs in this order: GL reinit, callback start, source and temp database
            // paths, the start command with the size, then the file path handed to the native
            // thread.
            NativeGSSc.native_gl_reInit();
            NativeGSSc.native_start_callback();
            NativeGSSc.dropbox_temp_path(filePath, path);
            NativeGSSc.native_playback_command(2, 1, fileSize); // 1:start
            NativeGSSc.native_to_gssc_playback_command_for_thread(3, filePath);
            // Made visible only now; stopPlay hides it again unless the view is detaching.
            textureView.setVisibility(View.VISIBLE);
        }else {
            LogUtils.e(TAG, "startPlay: video is playing, need call disconnect first...");
        }
    }

    /**
     * Safe to call when idle: the native stop calls run unconditionally and finishStopListener
     * fires every time.
     */
    public void stopPlay() {
        // The download is cancelled first so its read loop sees the cleared flag and cannot post
        // another startPlay.
        stopGetDropboxVideoData();
        NativeGSSc.native_set_local_finish_status(1);
        NativeGSSc.native_playback_command(2, 2, 0); // 2:stop
        NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
        NativeGSSc.native_end();
        if (livePlayer != null) {
            livePlayer.stop();
            VideoCenter.getInstance().unregister(livePlayer);
            livePlayer = null;
        }
        if (!isDestory) {
            textureView.setVisibility(View.INVISIBLE);
        }
        isPlayingVideo = false;
        if (finishStopListener != null) {
            finishStopListener.onFinishStop();
        }
    }

    /**
     * The parameter shadows the temp database field; it is where the player writes the photo.
     */
    public void snapshot(String path) {
        if (livePlayer != null && isPlayingVideo) {
            livePlayer.takePhoto(path);
        }else {
            LogUtils.e(TAG, "playVideo: video is not playing, need call play live first...");
        }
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
    protected void onDetachedFromWindow() {
        // Set before stopPlay so it leaves the TextureView alone during teardown.
        isDestory = true;
        stopPlay();
        mCompositeDisposable.clear();
        // Same files that path and dropbox_db_journal_path name under external storage; the cached
        // download in getCacheDir is left in place.
        new File(Environment.getExternalStorageDirectory(), dropbox_db_path).delete();
        new File(Environment.getExternalStorageDirectory(), dropbox_db_journal_path).delete();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onViewTap(View v, float xRatio, float yRatio) {
        if (gestureListener != null) {
            gestureListener.onViewTap(this, xRatio, yRatio);
        }
    }

    @Override
    public boolean onFling(View v, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(View v, MotionEvent e) {
        if (gestureListener != null) {
            return gestureListener.onDoubleTap(this, e);
        }
        return false;
    }

    public void seekTo(float sliderValue, Long sliderPostValue) {
        // Arguments pass straight to the player's remote seek; ignored with a log when not
        // playing.
        if (isPlayingVideo && livePlayer != null) {
            livePlayer.remoteSeekTo(sliderValue, sliderPostValue);
        }else {
            LogUtils.e(TAG, "seekTo: player is not ready or is not playing video.");
        }
    }

    public void pausePlay() {
        if (isPlayingVideo && livePlayer != null) {
            livePlayer.pause();
        }else {
            LogUtils.e(TAG, "pausePlay: video is not playing, need call startPlay() first...");
        }
    }

    public void resumePlay() {
        if (isPlayingVideo && livePlayer != null) {
            livePlayer.resume();
        }else {
            LogUtils.e(TAG, "resumePlay: video is not playing, need call startPlay() first...");
        }
    }

    public Long getStartPts() {
        // Both PTS getters return 0L when idle instead of null.
        if (isPlayingVideo && livePlayer != null)
            return livePlayer.getStartPts();

        return 0L;
    }

    public Long getEndPts() {
        if (isPlayingVideo && livePlayer != null)
            return livePlayer.getEndPts();

        return 0L;
    }

    public interface DisconnectListener {
        void onDisconnect();
    }

    public interface SimpleOnGestureListener {
        void onViewTap(View view, float xRatio, float yRatio);
        boolean onDoubleTap(View view, MotionEvent event);
    }

    public interface OnSeekBarProgressUpdateListener {
        /**
         * Only called with allTime greater than zero; values are as reported by the player.
         */
        void onPlayTime(long newTime, long allTime);
    }

    public interface FileFinishListener {
        void onFileFinish();
    }

    public interface FinishStopListener {
        void onFinishStop();
    }

    public interface StartPlayListener {
        void onStartPlay();
    }

    /**
     * True while the download should continue; cleared by stopGetDropboxVideoData and checked by
     * the read loop and the failure handler.
     */
    boolean donwloadThread;
    OkHttpClient client;
    String drop_box_path = "dropbox_temp.crf";
    /**
     * Deletes any earlier cache file, builds an authorised download request whose path argument
     * rides in a header, and enqueues it without blocking.
     */
    public  void doGetDropboxVideoData(DropBoxData dropBox ,  DropboxPlaybackGetter.DropboxPlaybackData playbackData){

        donwloadThread = true;
        lockDoubleClick = false;
        final File file = new File(getContext().getCacheDir(), drop_box_path);
        if (file.exists())
            file.delete();


        MediaType type = MediaType.parse("application/json; charset=utf-8");

        // escape the path so it stays a valid JSON string value
        String escapedPath = escapeNonAscii(String.valueOf(playbackData.filePath).replace("\\", "\\\\").replace("\"", "\\\""));
        String jsonOBJ = "{\"path\": \"" + escapedPath + "\"}";
        RequestBody.create(type, jsonOBJ);
        client = new OkHttpClient();
        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + dropBox.access_token)
                .addHeader("Dropbox-API-Arg", jsonOBJ)
                .url(System.getProperty("dropbox.content.url", "https://content.dropboxapi.com") + "/2/files/download")
                .build();

        // Both callbacks run on an OkHttp background thread, so player work is posted to the main
        // looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "download failure = " + e);
                // A failure caused by cancellation from stopPlay is ignored, so stopPlay is not
                // re-entered.
                if (!call.isCanceled() && donwloadThread) {
                    new Handler(Looper.getMainLooper()).post(() -> stopPlay());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int bufferSize = 1024 * 1024;
                InputStream in = null;
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    if (!file.exists())
                        file.createNewFile();
                    in = response.body().byteStream();
                    // contentLength is -1 when unknown, which makes the threshold below zero and
                    // starts playback after the ninth read.
                    int fileLen = (int) response.body().contentLength();
                    bis = new BufferedInputStream(in);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    byte buffer[] = new byte[bufferSize];
                    int totalRead = 0;
                    // Decremented only on reads that returned data, so the start check first
                    // passes on the ninth such read.
                    int count = 10;
                    // Ensures startPlay is posted at most once per download.
                    boolean isPlay_1080P = false;

                    // start playback once enough of the file has been downloaded
                    while (donwloadThread) {
                        int readNum = bis.read(buffer);
                        totalRead += readNum;
                        if (readNum > 0) {


                            if (--count <= 1 && !isPlay_1080P && donwloadThread) {
                                // E.g. with fileLen 40,000,000 playback is posted once more than
                                // 1,000,000 bytes have been read and at least nine reads have
                                // returned data.
                                if (totalRead > fileLen / 40) {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        LogUtils.i(TAG, "play" );

                                        // Runs on the main thread while this thread keeps
                                        // appending to the same file.
                                        startPlay(file.getPath() , fileLen);


                                    });
                                    isPlay_1080P = true;
                                }

                            }
                        } else {
                            // read returned -1 at the end of the body, so the loop exits before
                            // writing.
                            LogUtils.i(TAG, "end  = true" );

                            break;
                        }
                        bos.write(buffer, 0, readNum);
                    }
                } catch (Exception e) {
                    // Read or write errors are only logged; playback is not stopped from here.
                    LogUtils.i(TAG, "download exception = " );
                    e.printStackTrace();
                } finally {
                    LogUtils.i(TAG, " block ");
                    // Flushing pushes the last buffered chunk to the file before closing.
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                }

            }


        });

    }
    /**
     * Cancels every call on this client, which triggers onFailure with isCanceled true, and clears
     * the flag so the read loop exits on its next pass.
     */
    private void stopGetDropboxVideoData(){
        if(client!=null){
            client.dispatcher().cancelAll();
        }
        donwloadThread = false;
    }

    public static String escapeNonAscii(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x7f) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
