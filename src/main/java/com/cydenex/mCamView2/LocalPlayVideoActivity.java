/*
 * Plays back a recording stored on the device as an SQLite database of frames, located from the
 * camera id and start epoch in the intent extras or from a converted-file path. onCreate reads the
 * extras and picks the doorbell (portrait) or standard layout. If the file is missing, it shows a
 * dialog that removes the listing row and closes; otherwise it builds the player on the
 * TextureView and waits for the surface. Once the surface is available, a video key frame is
 * confirmed, the seek bar is wired up, and the decoder is chosen from the first key frame. The
 * seek bar, play/pause button and progress callback share the playerPaused and isFling flags.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.svplayer.SVideoPlayer2;
import com.cydenex.svplayer.decorator.DatabaseLoader;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LocalPlayVideoActivity extends FragmentActivity implements TextureView.SurfaceTextureListener, SVideoPlayer2.SimpleOnGestureListener {
    final static String _TAG = "LocalPlayVideoActivity";
    /**
     * Static, set in onCreate and read later by onSurfaceTextureAvailable, setPlayer and
     * playLocalPlayback.
     */
    static String PlayBack_FILE_NAME;
    SVideoPlayer2 localPlaybackPlayer;
    TextureView mGLView = null;
    String selete_camid, selete_name, title, date_time, time;
    long play_time_epoch, total_time_epoch;
    Bundle bundle;
    Intent intent;
    int isFromConvert = 0;
    /**
     * Stay -1 when the extras carry no range; both are passed unchanged to setLocalPlaybackPath.
     */
    int startId = -1, endId = -1;
    String isFromConvertPath = null;
    ViewPagerListen mViewPager;
    TextView date_txt = null, start_time_txt = null, end_time_txt = null;
    ImageView play_pause;
    Button disconnect;
    int is_pause = 0;
    SeekBar ProgressBar;
    private static short[] table8to16 = new short[256];
    int current_sessionID = 0;
    /**
     * Counts every onCreate in the process; current_sessionID keeps the number this instance got.
     */
    static int sessionID = 0;
    int titleBarHeight = 0;
    /**
     * Set by the play/pause button; releasing the seek bar clears it because that always resumes
     * playback.
     */
    boolean playerPaused = false;
    RelativeLayout buttonlayout, seekbarlayout;
    ZwaveShareData shareData = ZwaveShareData.instance();
    boolean isDoorbellCamera = false;
    long start_ptsms = 0, end_ptsms = 0;
    /**
     * True only while the user drags the seek bar. The progress callback also calls setProgress,
     * and this flag keeps those calls from seeking.
     */
    boolean isFling = false;

   @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(_TAG, "onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarHeight = CameraListActivity.statusBarHeight;
        // Pre-increment, so the first instance gets 1.
        current_sessionID = ++sessionID;
        intent = getIntent();
        bundle =  intent.getExtras();
        if(bundle != null) {
            selete_camid = bundle.getString("selete_camid");
            selete_name = bundle.getString("selete_name");
            play_time_epoch = bundle.getLong("play_time_epoch");
            total_time_epoch = bundle.getLong("total_time_epoch") + 1L;
            // Missing keys fall back to 0, "" and -1, so a plain launch reads the per-camera file.
            isFromConvert = bundle.getInt("is_convert", 0);
            isFromConvertPath = bundle.getString("file_path", "");
            startId = bundle.getInt("startId", -1);
            endId = bundle.getInt("endId", -1);
        }
        // Needs selete_camid from the extras. isSupportDoorBell treats an id with no stored
        // CameraInfo as not a doorbell.
        isDoorbellCamera = isSupportDoorBell(selete_camid);

        if (isDoorbellCamera) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.local_playback_live_video_doorbell);
        } else {
            setContentView(R.layout.local_playback_live_video);
        }
        mViewPager = findViewById(R.id.viewpager);
        // Applies the landscape layout at creation; onConfigurationChanged keeps it in step after
        // that.
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            buttonlayout =  findViewById(R.id.buttonlayout);
            buttonlayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
        seekbarlayout = findViewById(R.id.relativeLayout1);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup relayout = findViewById(R.id.relayout);
        shareData.setFont(relayout, AppUtils.getTypefaceByCustom(getAssets()));
        if (!SplashScreen.disable_chash_handle) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        ProgressBar = findViewById(R.id.songProgressBar);
        ProgressBar.setProgress(0);
        date_txt = findViewById(R.id.play_date);
        start_time_txt = findViewById(R.id.star_time);
        end_time_txt = findViewById(R.id.end_time);

        setTitle(this.title);
        super.onCreate(savedInstanceState);
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        format.setTimeZone(TimeZone.getDefault());
        // The extra is in seconds and Date takes milliseconds, hence the factor of 1000.
        date_time = format.format(new Date(this.play_time_epoch * 1000L));
        TextView camname = findViewById(R.id.camname);
        camname.setTextSize(14);
        camname.setText(this.date_time);

        // For play_time_epoch 1234 the path ends in files/<camid>/1234_Recording.db under the
        // app's data directory.
        PlayBack_FILE_NAME = "/data/data/"+getApplicationContext().getPackageName()+"/files/"+this.selete_camid+"/" + String.valueOf(this.play_time_epoch)+"_Recording.db";
        Log.i("DevDebug", "onCreate: PlayBack_FILE_NAME = " + PlayBack_FILE_NAME);
        // The converted path replaces the default only when is_convert is 1 and the path is
        // non-empty.
        if (isFromConvert == 1 && isFromConvertPath != null && !isFromConvertPath.equals("")) {
            PlayBack_FILE_NAME = isFromConvertPath;
        }

        // The dialog cannot be cancelled, so the user must confirm, which deletes the listing row
        // and finishes. The early return leaves mGLView and localPlaybackPlayer null, which is why
        // onStop checks for null.
        if (!new File(PlayBack_FILE_NAME).exists()) {
            new AlertDialogiOSLike(this)
                .setMessage(R.string.local_file_not_exist)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteAllFromDB(selete_camid, play_time_epoch);
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
            return;
        }
        mGLView = findViewById(R.id.myCustomSurface);
        localPlaybackPlayer = new SVideoPlayer2(this, mGLView, false);
        localPlaybackPlayer.setSimpleOnGestureListener(this);

        setDisconnectBtn();
        setPlayPauseBtn();

        setupLayoutBackground();

        // Registered last; playback only begins in onSurfaceTextureAvailable, once a surface
        // exists to draw on.
        mGLView.setSurfaceTextureListener(this);
    } // end of onCreate()

    private void setupLayoutBackground() {
        if (AppUtils.checkIsInDarkMode(this)) {
            int darkGray = getResources().getColor(R.color.black);
            int white = getResources().getColor(R.color.white);
            (findViewById(R.id.buttonlayout)).setBackgroundColor(darkGray);
            (findViewById(R.id.viewpager)).setBackgroundColor(darkGray);
            ((TextView) findViewById(R.id.camname)).setTextColor(white);
        }
    }

    /**
     * Deletes the listing row for this recording. It first tries the seven-character id (and, for an
     * id that starts with "0", the eight-character one) and then the full id. Returns true only
     * when at least one row was removed.
     */
    private boolean deleteAllFromDB(String selete_camid, long play_time_epoch) {
        int ret = -1;
        // Takes characters 2 to 8, and for an id that starts with "0" also characters 1 to 8, the
        // forms the loader pads with "00" and "0". The id must be at least 9 characters long or this
        // throws.
        String camId = selete_camid.substring(2, 9);
        String midCamId = selete_camid.startsWith("0") ? selete_camid.substring(1, 9) : camId;
        long StartTime = play_time_epoch;

        String whereClause = "CamId = ? AND StartTime = ?";
        // For id "00ABCDEFGH" these are "ABCDEFG", "0ABCDEFG" and the epoch, filling the three
        // placeholders of the OR query below.
        String[] whereArgs = {camId, midCamId, String.valueOf(StartTime)};
        try {
            ret = SeleteForePlaybackFunction.PdbHelper.delete(SeleteForePlaybackFunction.Ptables[0], "(CamId = ? OR CamId = ?) AND StartTime = ?", whereArgs);
        } catch (SQLException e) {
            Log.e(_TAG, e.toString());
        }

        // Any removed row ends the search.
        if (1 <= ret)
            return true;

        // ret is still -1 only when the first delete threw, so the full-id retry runs only after a
        // delete that matched zero rows.
        if (ret < 0)
            return false;

        String[] whereArgs2 = {selete_camid, String.valueOf(StartTime)};

        // try an second time
        try {
            ret = SeleteForePlaybackFunction.PdbHelper.delete(SeleteForePlaybackFunction.Ptables[0], whereClause, whereArgs2);
        } catch (NullPointerException e) {
            Log.i(_TAG, e.toString());
        }

        if (1 <= ret)
            return true;
        Log.e(_TAG, "What? No row has been deleted!");
        return false;
    }

    private void setPlayer() {
        // The source must be set before getDuration is read below.
        localPlaybackPlayer.setLocalPlaybackPath(PlayBack_FILE_NAME,startId,endId);

        setSeekBarEndTimeString(localPlaybackPlayer.getDuration());
        // Listening to progress updates
        ProgressBar.setMax(100);
        localPlaybackPlayer.setOnSeekBarProgressUpdateListener(new DatabaseLoader.OnSeekBarProgressUpdateListener() {
            @Override
            public void onPlayTime(long currentPositionMs, long totalDurationMS) {
                // Percent of the whole; 30000 ms of 120000 ms gives 25. A totalDurationMS of 0
                // makes this long division throw.
                final int progress = (int)(100 * currentPositionMs / totalDurationMS);

                // The views are updated through runOnUiThread because they may only be touched on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar.setProgress(progress);
                        // 75500 ms becomes 75 s, shown as "01:15".
                        long seconds = currentPositionMs/1000;
                        long min = seconds/60;
                        seconds = seconds % 60;
                        start_time_txt.setText(String.format("%02d:%02d", min, seconds));
                        // The end is detected when the mm:ss labels match, so playback pauses with
                        // the bar pinned at 100, to whole-second precision.
                        if (start_time_txt.getText().toString().equals(end_time_txt.getText().toString())) {
                            ProgressBar.setProgress(100);
                            localPlaybackPlayer.pause();
                        }
                    }
                });
            }
        });
        setSeekBar();
    }

    /**
     * Scans the Recording table in row order. The first row with IsVideo 1 and isKeyFrame 1
     * settles the type; it returns null when the file is missing or no such row exists. Column
     * indexes 1, 3 and 4 follow the tableitems order.
     */
    private String getVideoFormatType(String path) {
        String[][] tableitems = new String[][]{{
            "ID", "IsVideo",
            "PtsTimeMs", "Data",
            "isKeyFrame", "DataLen",
            "FrameNo"
        }};
        String[][] ptabletypeitems = new String[][]{
            {"INTEGER PRIMARY KEY", "INTEGER",
                "INTEGER", "Blob",
                "INTEGER", "INTEGER", "INTEGER"}
        };
        String[] ptable = {"Recording", "ESFrame"};

        File f = new File(path);
        boolean is_file_exist = f.exists();
        if(is_file_exist) {
            PlaybackFileSQLiteOpenHelper PdbHelper = new PlaybackFileSQLiteOpenHelper(this, path, null, 1, ptable, tableitems, ptabletypeitems);
            Cursor selectData = PdbHelper.select(ptable[0], new String[]{"*"}, null, null, null, null, null);
            String mimeType = null;
            while (true) {
                if (selectData.moveToNext()) {
                    byte[] data = selectData.getBlob(3);
                    if (selectData.getInt(1) == 1 && selectData.getInt(4) == 1) {
                        // Annex-B start code marks H.264, otherwise MPEG-4
                        if (data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1){
                            mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
                        }
                        else
                            mimeType = MediaFormat.MIMETYPE_VIDEO_MPEG4;
                        break;
                    }
                }
                else
                    break;
            }

            PdbHelper.close();
            return mimeType;
        }
        else
            return null;
    }

    private void playLocalPlayback() {
        // Reached only after checkFileHasKeyFarme found a video key-frame row, so this scan finds
        // one as well.
        String videoType = getVideoFormatType(PlayBack_FILE_NAME);
        // 1280x800 by default; the doorbell layout swaps in a 1080x1920 portrait size.
        MediaFormat format = MediaFormat.createVideoFormat(videoType, 1280, 800);
        if (isDoorbellCamera) {
            format = MediaFormat.createVideoFormat(videoType, 1080, 1920);
        }
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        try {
            localPlaybackPlayer.setup(videoType, format);
            localPlaybackPlayer.setupPCM(3,8000,4,2,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setSeekBar() {
        ProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // play LocalPlayback
                if (isFling) {
                    // The bar runs from 0 to 100, so progress 40 seeks to 0.4 of the recording.
                    localPlaybackPlayer.seekTo(progress / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing on touch keeps frames from advancing while the thumb is dragged.
                localPlaybackPlayer.pause();
                isFling = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Release always resumes, so a button left in the paused state is switched back to
                // match.
                if (playerPaused){
                    playerPaused = false;
                    play_pause.setImageDrawable(getResources().getDrawable(R.drawable.icon_pause));
                }
                localPlaybackPlayer.resetForLocalPlayback();
                localPlaybackPlayer.resume();
                isFling = false;
            }
        });
    }

    /**
     * Toggles between paused and playing. Resuming is refused, and the button reverts to paused,
     * when the position label already equals the end label.
     */
    private void setPlayPauseBtn() {
        play_pause = findViewById(R.id.play_pause_imageview);
        play_pause.setImageDrawable(getResources().getDrawable(R.drawable.icon_pause));
        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!playerPaused){
                    playerPaused = true;
                    play_pause.setImageDrawable(getResources().getDrawable(R.drawable.icon_play));
                    localPlaybackPlayer.pause();
                }else{
                    playerPaused = false;
                    play_pause.setImageDrawable(getResources().getDrawable(R.drawable.icon_pause));
                    // Equal labels mean playback already reached the end, where the progress
                    // callback paused it.
                    if (!start_time_txt.getText().toString().equals(end_time_txt.getText().toString()))
                        localPlaybackPlayer.resume();
                    else{

                        playerPaused = true;
                        play_pause.setImageDrawable(getResources().getDrawable(R.drawable.icon_play));

                    }
                }
            }

        });
    }

    private void setDisconnectBtn() {
        disconnect = findViewById(R.id.disconnect);
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Landscape hides the button bar, pager and seek bar; portrait shows all three again.
        if (Configuration.ORIENTATION_LANDSCAPE == config.orientation) {
            buttonlayout =  findViewById(R.id.buttonlayout);
            buttonlayout.setVisibility(View.GONE);
            mViewPager = findViewById(R.id.viewpager);
            mViewPager.setVisibility(View.GONE);
            seekbarlayout.setVisibility(View.GONE);
        } else {
            buttonlayout =  findViewById(R.id.buttonlayout);
            buttonlayout.setVisibility(View.VISIBLE);
            mViewPager = findViewById(R.id.viewpager);
            mViewPager.setVisibility(View.VISIBLE);
            seekbarlayout.setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (localPlaybackPlayer != null)
            localPlaybackPlayer.stop();
        // Finishing on stop ends the activity when it leaves the screen, so returning to it opens
        // a new instance with a new session number.
        finish();
        super.onStop();
    }

    @Override
    protected void onResume() {
        final float density = getResources().getDisplayMetrics().density;
        // 70 dp in pixels; a density of 2.0 gives 140.
        titleBarHeight = (int) (70 * density);
        super.onResume();
    }

    /**
     * Copies the file in 1 KB chunks into the app's external files directory under outputName. The
     * loop ends when read returns -1 at end of stream.
     */
    public void copy(String inputPath, String outputName) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        File inFile = new File(inputPath);
        in = new FileInputStream(inFile);
        File outFile = new File(AppUtils.mContext1.getExternalFilesDir(null), outputName);
        out = new FileOutputStream(outFile);
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) > 0){
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }

    /**
     * Converts milliseconds to mm:ss without capping minutes; 3725000 ms gives "62:05".
     */
    public void setSeekBarEndTimeString(long duration){
        long seconds = duration/1000;
        long min = seconds/60;
        seconds = seconds % 60;
        end_time_txt.setText(String.format("%02d:%02d", min, seconds));
    }

    /**
     * Returns true as soon as a Recording row has IsVideo 1 and isKeyFrame 1, closing the helper
     * on both exit paths. It returns false for a missing file or when no such row exists.
     */
    private boolean checkFileHasKeyFarme(String path) {
        String[][] tableitems = new String[][]{{
            "ID", "IsVideo",
            "PtsTimeMs", "Data",
            "isKeyFrame", "DataLen",
            "FrameNo"
        }};
        String[][] ptabletypeitems = new String[][]{
            {"INTEGER PRIMARY KEY", "INTEGER",
                "INTEGER", "Blob",
                "INTEGER", "INTEGER", "INTEGER"}
        };
        String[] ptable = {"Recording", "ESFrame"};

        File f = new File(path);
        boolean is_file_exist = f.exists();
        if(is_file_exist) {
            PlaybackFileSQLiteOpenHelper PdbHelper = new PlaybackFileSQLiteOpenHelper(this, path, null, 1, ptable, tableitems, ptabletypeitems);
            Cursor selectData = PdbHelper.select(ptable[0], new String[]{"*"}, null, null, null, null, null);

            while (true) {
                if (selectData.moveToNext()) {
                    if (selectData.getInt(1) == 1 && selectData.getInt(4) == 1) {
                        PdbHelper.close();
                        return true;
                    }
                }
                else
                    break;
            }

            PdbHelper.close();
            return false;
        }
        else
            return false;
    }

    private void showFileErrorDialog() {
        new AlertCustomDialog(this)
            .setTitle(R.string.error)
            .setMessage(R.string.file_is_damaged)
            .setPositiveButton(R.string.ok, (dialogFrom, which) -> {
                finish();
            })
            .create()
            .show();
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (seekbarlayout.getVisibility() == View.VISIBLE) {
                seekbarlayout.setVisibility(View.GONE);
            } else {
                seekbarlayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isDoorbellCamera) {
                if (seekbarlayout.getVisibility() == View.VISIBLE) {
                    seekbarlayout.setVisibility(View.GONE);
                    disconnect.setVisibility(View.GONE);
                } else {
                    seekbarlayout.setVisibility(View.VISIBLE);
                    disconnect.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent e) {
        // Returning true consumes the double tap.
        return true;
    }

    @Override
    public boolean onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Playback starts only when the file has a video key frame; otherwise the error dialog
        // closes the screen.
        if (new File(PlayBack_FILE_NAME).exists() && checkFileHasKeyFarme(PlayBack_FILE_NAME)) {
            setPlayer();
            playLocalPlayback();
        } else {
            showFileErrorDialog();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        localPlaybackPlayer.stop();
        return false;
    }

    private boolean isSupportDoorBell(String camId) {
        // The Realm instance is opened and closed within this call; findFirst yields null for an
        // unknown id, which counts as not a doorbell.
        Realm mRealm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        boolean result = cameraInfo != null && CameraUtils.isSupportDoorBell(cameraInfo.getModel_id());

        mRealm.close();
        return result;
    }
}
