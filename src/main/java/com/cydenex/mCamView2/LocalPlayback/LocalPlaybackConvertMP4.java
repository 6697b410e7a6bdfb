/*
 * Lets the user pick a time range from a recording stored as an SQLite table of frames, then
 * converts that range to MP4 or plays it in an embedded review fragment. onCreate reads the first
 * and last frame times, checks whether the first video key frame uses 00 00 00 01 start codes, and
 * lists the key frames. The range seekbar keeps playTimeMs and playEndTimeMs as absolute frame
 * times. The convert and play buttons call seekTo, which either keeps the whole recording or
 * copies rows from the nearest key frame onward into temp.db on a worker thread, then posts the
 * button id to mHandler. On the main thread, mHandler starts ConvertToMp4 on PlayBack_Path or adds
 * the review fragment. When no PNG thumbnail exists yet, the first key frame is decoded onto the
 * texture view, captured, and saved.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cydenex.mCamView2.PlaybackFileSQLiteOpenHelper;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.LocalPlaybackConvertMp4Binding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ConvertToMp4;
import com.cydenex.utility.MsgDialog;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;

public class LocalPlaybackConvertMP4 extends FragmentActivity implements TextureView.SurfaceTextureListener {
    static String TAG = "LocalPlaybackConvertMP4";
    final String ID = "ID";
    final String IsVideo = "IsVideo";
    final String PtsTimeMs = "PtsTimeMs";
    final String Data = "Data";
    final String isKeyFrame = "isKeyFrame";
    final String DataLen = "DataLen";
    final String FrameNo = "FrameNo";
    /**
     * The column order here sets the indexes stored in dbColumnHashMap and matches the positional
     * reads elsewhere, such as getInt(2) for PtsTimeMs and getBlob(3) for Data; reordering it
     * breaks those reads.
     */
    final String[][] playBackfieldNames = { {ID, IsVideo, PtsTimeMs, Data, isKeyFrame, DataLen, FrameNo} };
    final String[][] playBackfieldTypes = { {"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"} };
    /**
     * Only index 0, "Recording", is queried, created and copied in this class.
     */
    final String[] PBTables = { "Recording", "ESFrame" };
    final int version = 1;

    /**
     * pbFileHelper reads the source recording; newPdFileHelper writes temp.db and exists only
     * while seekTo copies a partial range.
     */
    PlaybackFileSQLiteOpenHelper pbFileHelper = null, newPdFileHelper = null;
    /**
     * Holds (ID, PtsTimeMs) pairs of video key frames in ascending ID order, filled once in
     * onCreate and scanned by seekTo to find the copy start.
     */
    private ArrayList<Pair> keyFrameIdArray = new ArrayList<>();
    String selete_name, selete_camid, date_time;
    CrystalRangeSeekbar rangeSeekbar;
    DateFormat dateymd;
    TextView convertText, playText, fileText, durationText, startText, endText;
    private LocalPlaybackForReviewFragment playbackFragment;
    ImageView localImg;
    ProgressDialog progressDoalog;
    Intent intent ;
    Bundle bundle;
    String PlayBack_FILE_NAME = null;
    String PlayBack_Path = null;
    private HashMap<String, Integer> dbColumnHashMap = new HashMap<>();
    /**
     * startPtsMs and endPtsMs bound the whole recording; playTimeMs and playEndTimeMs are the
     * selected range in the same time base and stay 0 until the seekbar reports a change.
     */
    private long startPtsMs = 0, endPtsMs = 0, playTimeMs = 0, playEndTimeMs = 0;
    long play_time_epoch, total_time_epoch;
    /**
     * startId and endId are the first and last source row IDs copied by seekTo, or -1 when the
     * whole file is used; both are passed to the review fragment.
     */
    private int loadedId = 1, startId = -1, endId = -1;
    private boolean isSupportConvertFormat = true;
    Button backBtn;
    Calendar cal;
    private String local_icon_path = "";
    private LocalPlaybackConvertMp4Binding binding;
    /**
     * Blob of the earliest video key frame, decoded once to build the thumbnail.
     */
    byte[] data = null;
    private CalendarLocalPlaybackViewModel viewModel;
    /**
     * Message codes: a button id means the range is ready; 1 carries a progress percent in arg1;
     * -100 means a frame is on the texture view and can be captured; -200 means the thumbnail file
     * has been written and should be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case R.id.convert_text:
                    progressDoalog.setProgress(100);
                    // The date argument is the yyyy/MM/dd part of date_time with slashes turned
                    // into dashes, and the last argument is the start and end labels joined by a
                    // dash.
                    new ConvertToMp4(LocalPlaybackConvertMP4.this, progressDoalog, PlayBack_Path, selete_camid, date_time.substring(0, 10).replace("/", "-"), startText.getText().toString() + "-" + endText.getText().toString());
                    break;
                case R.id.play_text:
                    // The worker thread only shows the dialog for conversion, so for playback this
                    // just makes sure no dialog is left open before the fragment is added.
                    progressDoalog.setProgress(100);

                    if (null != progressDoalog && progressDoalog.isShowing()){
                        progressDoalog.dismiss();
                    }

                    gotoPlaybackReview();
                    break;
                case -200:
                    initVideoImage();
                    break;
                case 1:
                    progressDoalog.setProgress(msg.arg1);
                    break;
                case -100: {
                    // Save the decoded key frame shown on the texture view as the thumbnail
                    final Bitmap[] bitmap = {binding.textureView.getBitmap()};
                    if(null != bitmap[0]) {
                        new Thread() {
                            public void run() {
                                try {
                                    // Halves the capture size before saving; PNG is lossless, so
                                    // the quality argument of 75 has no effect.
                                    bitmap[0] = AppUtils.convertBitmapSmall(bitmap[0], 0.5f);
                                    FileOutputStream fos = new FileOutputStream(new File(local_icon_path));
                                    bitmap[0].compress(Bitmap.CompressFormat.PNG, 75, fos);
                                    fos.flush();
                                    fos.close();
                                    // Hands back to the main thread, which loads the saved file
                                    // into localImg and hides the texture view.
                                    mHandler.sendEmptyMessage(-200);
                                }catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }.start();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When the review fragment is open, back only closes it; otherwise any temp.db left by a
        // partial selection is deleted before the activity finishes.
        if (getSupportFragmentManager().findFragmentByTag(LocalPlaybackForReviewFragment.class.getName()) != null) {
            if (playbackFragment != null && playbackFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(playbackFragment)
                        .commitAllowingStateLoss();
            }
            playbackFragment = null;
        } else {
            File file = new File("/data/data/" + getApplicationContext().getPackageName() + "/files/" + selete_camid + "/temp.db");
            if (file.exists()){
                file.delete();
            }

            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.local_playback_convert_mp4);
        intent = getIntent();
        bundle = intent.getExtras();
        viewModel = new ViewModelProvider(this).get(CalendarLocalPlaybackViewModel.class);
        if (null != bundle) {
            selete_camid = bundle.getString("selete_camid");
            selete_name = bundle.getString("selete_name");
            play_time_epoch = bundle.getLong("play_time_epoch");
            total_time_epoch = bundle.getLong("total_time_epoch", 0L) + 1;

            // The gateway id is set only when a camera id was passed; the doorbell flag later
            // picks a 1080x1920 decoder format instead of 1280x800.
            if(null != selete_camid){
                viewModel.setGatewayId(selete_camid);
                if (CameraUtils.isSupportDoorBell(viewModel.getCameraInfo().getModel_id())) {
                    viewModel.setIsFromDoorbell();
                }
            }
        }

        // The recording database and its thumbnail share the start epoch as their name inside the
        // camera's folder.
        PlayBack_FILE_NAME = "/data/data/" + getApplicationContext().getPackageName() + "/files/" + selete_camid + "/" + play_time_epoch + "_" + "Recording.db";
        local_icon_path = "/data/data/" + getPackageName() + "/files/" + selete_camid + "/" + play_time_epoch +  ".png";
        // Starts as the full recording; seekTo may redirect it to temp.db before conversion.
        PlayBack_Path = PlayBack_FILE_NAME;

        convertText = findViewById(R.id.convert_text);
        playText = findViewById(R.id.play_text);
        fileText = findViewById(R.id.file_text);
        durationText = findViewById(R.id.duration_text);
        startText = findViewById(R.id.start_time_text);
        endText = findViewById(R.id.end_time_text);
        backBtn = findViewById(R.id.back);
        rangeSeekbar = findViewById(R.id.rangeSeekbar);

        // Decoding the thumbnail needs the surface, so it starts from onSurfaceTextureAvailable
        // rather than from onCreate.
        binding.textureView.setSurfaceTextureListener(this);

        // The order matters: the column map must exist before the duration query reads the
        // PtsTimeMs index, and that query opens pbFileHelper, which initKeyFrameIdArray then
        // reuses.
        initDbColumnHashMap();
        initDurationAndCheckVideoFormat();
        setSeekBarEndTimeString(startPtsMs, endPtsMs);
        initKeyFrameIdArray();

        // Example: startPtsMs 1000 and endPtsMs 126000 give 125 s, shown as 02:05.
        durationText.setText(String.format("Duration\n  %02d:%02d", (((endPtsMs - startPtsMs)/1000)/60), (((endPtsMs-startPtsMs)/1000)%60)));

        long epoch = play_time_epoch;
        dateymd = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        dateymd.setTimeZone(TimeZone.getDefault());
        // play_time_epoch is in seconds, so it is scaled to milliseconds for Date; cal supplies
        // the wall-clock base for the seekbar labels.
        date_time = dateymd.format(new Date(epoch * 1000));
        cal = Calendar.getInstance();
        cal.setTime(new Date(epoch * 1000));

        // The seekbar works in whole seconds of the span, truncated; a span of 125900 ms gives a
        // maximum of 125.
        rangeSeekbar.setMaxValue((endPtsMs - startPtsMs)/1000);
        rangeSeekbar.setMinValue(0);
        rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // The offsets are added in seconds to the recording's wall-clock start. Minutes
                // take the offset's minutes within its hour, so the carry below handles the one
                // overflow. Example: 14:59:50 plus 15 s gives second 65, which becomes 05 and
                // rolls the minute to 60, then the minute becomes 00 and the hour 15.
                int startHour = cal.get(Calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(minValue))/60/60;
                int startMinute = cal.get(Calendar.MINUTE) + Integer.valueOf(String.valueOf(minValue))/60%60;
                int startSecond = cal.get(Calendar.SECOND) + Integer.valueOf(String.valueOf(minValue))%60;
                int endHour = cal.get(Calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(maxValue))/60/60;
                int endMinute = cal.get(Calendar.MINUTE) + Integer.valueOf(String.valueOf(maxValue))/60%60;
                int endSecond = cal.get(Calendar.SECOND) + Integer.valueOf(String.valueOf(maxValue))%60;

                if (startSecond > 59) {
                    startMinute++;
                    startSecond = startSecond - 60;
                }
                if (startMinute > 59) {
                    startHour++;
                    startMinute = startMinute - 60;
                }
                if (startHour > 24) {
                    startHour = 0;
                }
                if (endSecond > 59) {
                    endMinute++;
                    endSecond = endSecond - 60;
                }
                if (endMinute > 59) {
                    endHour++;
                    endMinute = endMinute - 60;
                }
                if (endHour > 24) {
                    endHour = 0;
                }
                // Turns the second offsets into absolute frame times; with startPtsMs 1000 and a
                // minimum of 10, playTimeMs becomes 11000.
                playTimeMs = startPtsMs + Integer.valueOf(String.valueOf(minValue))*1000;
                playEndTimeMs = startPtsMs + Integer.valueOf(String.valueOf(maxValue))*1000;

                startText.setText(String.format("%02d:%02d:%02d", startHour, startMinute, startSecond));
                endText.setText(String.format("%02d:%02d:%02d", endHour, endMinute, endSecond));
                // The duration label shows the selected span as minutes and seconds, so a span of
                // 75 s shows 01:15.
                durationText.setText(String.format("%s\n%02d:%02d", getResources().getString(R.string.convert_duration_text), ((Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue)))/60), ((Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue)))%60)));
            }
        });

        // The final values are only logged; all state is updated by the change listener above.
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                Log.d(TAG, minValue + " : " + maxValue);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        convertText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only conversion is blocked for streams without start codes; playback is allowed
                // either way.
                if(isSupportConvertFormat) {
                    seekTo(playTimeMs, R.id.convert_text);
                }else{
                    showNotSupportConvertDialog();
                }
            }
        });
        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekTo(playTimeMs, R.id.play_text);
            }
        });

        localImg = findViewById(R.id.convertimg);
        initVideoImage();
        setupLayoutBackground();
        fileText.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Offers apps that can browse the camera's export folder under the app label on shared
            // storage.
            Uri uri = Uri.parse("/sdcard/" + AppUtils.getAppLable(LocalPlaybackConvertMP4.this) + "/" + selete_camid + "/");
            intent.setDataAndType(uri, "*/*");
            startActivity(Intent.createChooser(intent, "Open folder"));
        });

        initObservers();
    }

    /**
     * Reads the image bounds first, then increases the sample size once per halving while both
     * sides stay at least 1600. For example, 3840x2160 halves once to 1920x1080 and stops with
     * scale 2, while 1920x1080 keeps scale 1.
     */
    private void initVideoImage() {
            File img_file = new File(local_icon_path);
        if (img_file.exists()) {
            Log.i("DevTest", "onCreate: set image by file.");
                BitmapFactory.Options options1 = new BitmapFactory.Options();
                int scale = 1;
            options1.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(local_icon_path,options1);
            int width=options1.outWidth;
            int height=options1.outHeight;
            for(;width/2>=800&&height/2>=800;){
                width/=2; height/=2; scale++;
            }
             options1 = new BitmapFactory.Options();
            options1.inSampleSize=scale;
            Bitmap bitmap =  BitmapFactory.decodeFile(local_icon_path,options1);
            localImg.setImageBitmap(bitmap);
            // Once the saved image is shown, the texture view is no longer needed for display.
            binding.textureView.setVisibility(View.GONE);
        }
    }

    private void initObservers() {
        // The review fragment raises this event to close itself through the view model.
        viewModel.onBackClickEvent.observe(this, aVoid -> {
            removeFragment();
        });
    }

    private void removeFragment() {
        if (getSupportFragmentManager().findFragmentByTag(LocalPlaybackForReviewFragment.class.getName()) != null) {
            if (playbackFragment != null && playbackFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(playbackFragment)
                        .commitAllowingStateLoss();
            }
            playbackFragment = null;
        }
    }

    /**
     * In dark mode the background gets the black color resource and the bar and thumbs get the
     * highlight color; the local variable names are swapped relative to the resources they hold.
     */
    private void setupLayoutBackground()
    {
        if(AppUtils.checkIsInDarkMode(this)){

            int whiteColor = this.getResources().getColor(R.color.black);
            int black = this.getResources().getColor(R.color.white);
            int highlight = this.getResources().getColor(R.color.zwave_eu_scene_red);

            binding.relayout.setBackgroundColor(whiteColor);

            rangeSeekbar.setBarHighlightColor(highlight);
            rangeSeekbar.setLeftThumbColor(highlight);
            rangeSeekbar.setRightThumbColor(highlight);
            rangeSeekbar.setLeftThumbHighlightColor(highlight);
            rangeSeekbar.setRightThumbHighlightColor(highlight);
        }
    }

    private void showNotSupportConvertDialog(){
        // The OK button only closes the dialog and no state changes.
        MsgDialog msgDialog = new MsgDialog(this,R.string.error,R.string.convert_not_support,false,R.string.ok,(dialogInterface, i) -> {

        });
        msgDialog.Show();
        Log.e(TAG, "show not support format ConvertDialog");
    }

    /**
     * Maps each column name to its position in playBackfieldNames, for example PtsTimeMs to 2 and
     * Data to 3.
     */
    private void initDbColumnHashMap(){
        for (int i=0; i<playBackfieldNames[0].length; i++){
            dbColumnHashMap.put(playBackfieldNames[0][i], i);
        }
    }

    private void initDurationAndCheckVideoFormat(){
        pbFileHelper = new PlaybackFileSQLiteOpenHelper(LocalPlaybackConvertMP4.this, PlayBack_FILE_NAME, null, 1, PBTables, playBackfieldNames, playBackfieldTypes);
        // Descending order with limit 1 gives the last frame time, and the ascending query below
        // gives the first; on an empty table both stay 0.
        Cursor cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"}, null, null, PtsTimeMs+" DESC", "1");
        if (cursor.moveToNext()){
            endPtsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
        }
        cursor.close();
        cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"}, null, null, PtsTimeMs, "1");
        if (cursor.moveToNext()){
            startPtsMs = cursor.getLong(dbColumnHashMap.get(PtsTimeMs));
        }
        cursor.close();
        // Only Annex-B streams (start code 00 00 00 01) can be converted
        cursor = pbFileHelper.select(PBTables[0], new String[]{"*"}, null, null, null, null, null);
        // Scans rows in table order and decides from the first video key frame alone; if there is
        // none, the flag keeps its default of true.
        while (cursor.moveToNext()){
            if (cursor.getInt(1) == 1){
                if(cursor.getInt(4) == 1){
                    byte[] data = cursor.getBlob(3);
                    if ((data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1)){
                        isSupportConvertFormat = true;
                    }else{
                        isSupportConvertFormat = false;
                    }
                    break;
                }
            }
        }
        cursor.close();
    }

    private void initKeyFrameIdArray(){
        // Ordered by ID; seekTo's early exit assumes frame times rise with ID.
        Cursor cursor = pbFileHelper.select2(PBTables[0], new String[]{ID, PtsTimeMs}, "IsVideo=1 AND isKeyFrame=1", null, ID, null);
        while (cursor.moveToNext()){
            keyFrameIdArray.add(new Pair(cursor.getInt(0), cursor.getLong(1)));
        }
        cursor.close();

        // The earliest key frame by time is the one decoded for the thumbnail.
        cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"}, "IsVideo=1 AND isKeyFrame=1", null, PtsTimeMs, "1");
        if (cursor.moveToNext()) {
            data = cursor.getBlob(dbColumnHashMap.get(Data));
        }
        cursor.close();

        Log.e(TAG, "keyFrame size = "+keyFrameIdArray.size());
    }

    /**
     * Does nothing unless a key frame blob was loaded and starts with 00 00 00 01. The worker
     * feeds the whole frame as one input with a 10 ms dequeue timeout. When no output is ready it
     * clears inputDone, so the same frame is queued again into the next free buffer until the
     * decoder renders one. The loop also ends once onStop sets isStop; the decoder is released in
     * the finally block.
     */
    private void decodeKeyFrameToImage() {
        if (data == null) {
        } else {
            Log.i("DevTest", "decodeKeyFrameToImage: data size:" + data.length);
            if (data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1) {
                // Decode the first key frame onto the texture view so it can be captured as a thumbnail
                new Thread(()-> {
                    MediaCodec decoder = null;
                    MediaFormat decoderFormat;
                    MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
                    decoderFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                            viewModel.isDoorBell() ? 1080 : 1280,
                            viewModel.isDoorBell() ? 1920 : 800);
                    decoderFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                    try {
                        decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                        decoder.configure(decoderFormat, new Surface(binding.textureView.getSurfaceTexture()), null, 0);
                        decoder.start();
                        boolean outputDone = false;
                        boolean inputDone = false;
                        while (!outputDone && !isStop) {
                            if (!inputDone) {
                                int inputBufferId = decoder.dequeueInputBuffer(10000);
                                if (inputBufferId >= 0) {
                                    ByteBuffer inputBuffer = decoder.getInputBuffers()[inputBufferId];
                                    inputBuffer.put(data);
                                    // The presentation time is a fixed 10000 microseconds; only
                                    // one frame is rendered, so its value doesn't matter here.
                                    decoder.queueInputBuffer(inputBufferId, 0, data.length, 10000,  MediaCodec.BUFFER_FLAG_KEY_FRAME);
                                    inputDone = true;
                                }
                            }

                            int outputBufferId = decoder.dequeueOutputBuffer(mBufferInfo, 10000);
                            if (outputBufferId >= 0) {
                                // Passing true renders the frame to the texture view's surface,
                                // which is what the -100 message captures.
                                decoder.releaseOutputBuffer(outputBufferId, true);
                                outputDone = true;
                            } else {
                                inputDone = false;
                            }
                            Log.i("DevTest", "decodeKeyFrameToImage outputBufferId:" + outputBufferId);
                        }
                        decoder.stop();
                        // Posted after the decoder has rendered, so the capture on the main thread
                        // sees the decoded frame.
                        mHandler.sendEmptyMessage(-100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (decoder != null) {
                            decoder.stop();
                            decoder.release();
                        }
                        Log.i("DevTest", "decodeKeyFrameToImage: release decoder...");
                    }
                }).start();
            }
        }
    }

    /**
     * Seeds the labels before the seekbar first moves: the start is 00:00 and the end is the full
     * span, so 125 s shows 02:05.
     */
    private void setSeekBarEndTimeString(long mStartPtsMs, long mEndPtsMs)
    {
        long rangeTimeMitus = (mEndPtsMs - mStartPtsMs)/1000;

        startText.setText(String.format("%02d:%02d",0,0));
        endText.setText(String.format("%02d:%02d", (rangeTimeMitus/60), (rangeTimeMitus%60)));
    }

    /**
     * Goes through the handler because seekTo calls it from its worker thread and the dialog must
     * be updated on the main thread.
     */
    private void setProgressValue(int value) {
        this.mHandler.obtainMessage(1, value, 0).sendToTarget();
    }

    /**
     * Copies the file in 1 KB chunks into the app's external files directory, under the name given
     * by newPath.
     */
    private void copy(String oldPath, String newPath) throws IOException {
        int byteread = 0;
        File oldfile = new File(oldPath);
        InputStream inStream = new FileInputStream(oldfile);
        File file = new File(AppUtils.mContext1.getExternalFilesDir(null), newPath);
        OutputStream out = new FileOutputStream(file);

        byte[] buffer = new byte[1024];
        while ((byteread = inStream.read(buffer)) > 0) {
            out.write(buffer, 0, byteread);
        }
        inStream.close();
        out.close();
    }

    /**
     * Set in onStop and read by the thumbnail decode loop so that it ends when the activity stops.
     */
    private boolean isStop = false;
    /**
     * Does nothing when both thumbs sit on the same second. When the selection covers the whole
     * span in seconds, it skips copying and uses the full recording with IDs of -1. Otherwise a
     * worker thread builds temp.db and posts clickOn to mHandler when done. The progress argument
     * is the selection start time.
     */
    private void seekTo(long progress, int clickOn){
        if(Objects.equals(rangeSeekbar.getSelectedMaxValue(), rangeSeekbar.getSelectedMinValue())){
            return;
        }
        progressDoalog = new ProgressDialog(LocalPlaybackConvertMP4.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        progressDoalog.setMax(100);
        progressDoalog.setTitle(R.string.convert_to_share);
        progressDoalog.setMessage(getResources().getString(R.string.convert_cut_video));
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDoalog.setCancelable(false);
        Log.e("Dev", "range = "+ ((endPtsMs - startPtsMs)/1000)+" ,min = "+rangeSeekbar.getSelectedMinValue()+" ,max = "+rangeSeekbar.getSelectedMaxValue());

        // Compares whole seconds, so a selection covering the full 0 to max range is treated as
        // the entire recording.
        if((Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMaxValue()))-Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMinValue()))) == ((endPtsMs - startPtsMs)/1000) ){
            PlayBack_Path = PlayBack_FILE_NAME;

            startId = -1;
            endId = -1;
            mHandler.sendEmptyMessage(clickOn);
        } else {
            if(clickOn == R.id.convert_text) {
                progressDoalog.show();
            }
            // Copy the selected range, starting at the nearest key frame, into temp.db
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long seekTo = progress;
                    // Stays 0 if there are no key frames, and then no source row matches the start
                    // branch below.
                    loadedId = 0;
                    //calculate playback id
                    long temp = 0, timeDiff = Long.MAX_VALUE;
                    Iterator iter = keyFrameIdArray.iterator();
                    // Keeps the key frame closest to the seek time and stops when the distance
                    // starts growing. Key frames at 0, 2000 and 4000 with a seek of 2500 give
                    // distances 2500, 500 and then 1500, so the loop breaks and picks the frame at
                    // 2000.
                    while (iter.hasNext()) {
                        Pair pair = (Pair) iter.next();
                        long viewTime = Long.valueOf(pair.second.toString());
                        temp = Math.abs(seekTo - viewTime);
                        if (timeDiff > temp) {
                            timeDiff = temp;
                            loadedId = Integer.valueOf(pair.first.toString());
                        } else {
                            break;
                        }
                    }

                    // Each partial selection starts from a fresh temp.db, so rows from an earlier
                    // selection never mix in.
                    PlayBack_Path = "/data/data/" + getApplicationContext().getPackageName() + "/files/" + selete_camid + "/temp.db";
                    File file = new File(PlayBack_Path);
                    if (file.exists()) {
                        file.delete();
                    }
                    newPdFileHelper = new PlaybackFileSQLiteOpenHelper(LocalPlaybackConvertMP4.this, "/data/data/" + getApplicationContext().getPackageName() + "/files/" + selete_camid + "/" + "temp.db", null, 1, PBTables, playBackfieldNames, playBackfieldTypes);

                    try {
                        newPdFileHelper.execSQL("CREATE TABLE " + PBTables[0] + " (" + ID + " INTEGER PRIMARY KEY, " + IsVideo + " INTEGER, " + PtsTimeMs + " INTEGER, " + Data + " Blob, " + isKeyFrame + " INTEGER, " + DataLen + " INTEGER, " + FrameNo + " INTEGER);");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // The source is reopened here because this thread may run after earlier helper
                    // instances.
                    pbFileHelper = new PlaybackFileSQLiteOpenHelper(LocalPlaybackConvertMP4.this, PlayBack_FILE_NAME, null, 1, PBTables, playBackfieldNames, playBackfieldTypes);
                    Cursor cursor = pbFileHelper.select2(PBTables[0], new String[]{"*"}, null, null, null, null);
                    // Counts the rows written to temp.db; it only advances when converting, which
                    // keeps the start branch matchable in play mode.
                    int index = 1;
                    while (cursor.moveToNext()) {
                        int currentPtsMs = cursor.getInt(2);
                        // Percent of the selected range reached by this row. With a range of 10000
                        // to 20000, a row at 15000 gives 50; rows before the range come out
                        // negative and are not reported.
                        float progressing = ((float) currentPtsMs - playTimeMs) / (playEndTimeMs - playTimeMs) * 100;
                        if (progressing>0) {
                            if(clickOn == R.id.convert_text) {
                                setProgressValue((int) progressing);
                            }
                        }

                        // The chosen key frame row starts the copy so the cut begins on a
                        // decodable frame, which may be earlier than the selected start time.
                        if (loadedId == cursor.getInt(0) && index == 1) {
                            startId = cursor.getInt(0);
                            if(clickOn == R.id.convert_text) {
                                ContentValues values = new ContentValues();
                                values.put(IsVideo, cursor.getInt(1));
                                values.put(PtsTimeMs, cursor.getInt(2));
                                values.put(Data, cursor.getBlob(3));
                                values.put(isKeyFrame, cursor.getInt(4));
                                values.put(DataLen, cursor.getInt(5));
                                values.put(FrameNo, cursor.getInt(6));
                                newPdFileHelper.getWritableDatabase().insert(PBTables[0], ID + "=" + index, values);
                                index++;
                            }
                        } else if ((loadedId <= cursor.getInt(0)) && cursor.getInt(2) <= playEndTimeMs) {
                            endId = cursor.getInt(0);
                            if(clickOn == R.id.convert_text) {
                                ContentValues values = new ContentValues();
                                values.put(IsVideo, cursor.getInt(1));
                                values.put(PtsTimeMs, cursor.getInt(2));
                                values.put(Data, cursor.getBlob(3));
                                values.put(isKeyFrame, cursor.getInt(4));
                                values.put(DataLen, cursor.getInt(5));
                                values.put(FrameNo, cursor.getInt(6));
                                newPdFileHelper.getWritableDatabase().insert(PBTables[0], ID + "=" + index, values);
                                index++;
                            }
                        } else if (cursor.getInt(2) > playEndTimeMs) {
                            break;
                        }
                    }
                    cursor.close();

                    // Closed before the handler runs so the converter reads a complete temp.db.
                    newPdFileHelper.close();
                    mHandler.sendEmptyMessage(clickOn);
                }
            }).start();
        }
    }

    /**
     * Returns true if path matches any entry in the saved download list from AppUtils.
     */
    private boolean checkFileType(String path){
        boolean fileType = false;

        for (String channelStr : AppUtils.getSavedDownloadList()) {
            if (channelStr.equals(path)) {
                fileType = true;
            }
        }

        return fileType;
    }

    /**
     * The fragment always gets the full recording path and reads the selection through startId and
     * endId rather than from temp.db. Both IDs are -1 after a full-range selection.
     * total_time_epoch is filled with play_time_epoch, and the fragment is added to playbackFrame
     * only if it is not already present.
     */
    private void gotoPlaybackReview() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("play_time_epoch", play_time_epoch);
        bundle.putLong("total_time_epoch", play_time_epoch);
        bundle.putString("selete_camid", selete_camid);
        bundle.putString("selete_camname", selete_name);
        bundle.putInt("is_convert", 1);
        bundle.putString("file_path", PlayBack_FILE_NAME);
        bundle.putInt("startId", startId);
        bundle.putInt("endId", endId);
        intent.putExtras(bundle);

        if (getSupportFragmentManager().findFragmentByTag(LocalPlaybackForReviewFragment.class.getName()) == null) {
            playbackFragment = LocalPlaybackForReviewFragment.newInstance(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.playbackFrame, playbackFragment, LocalPlaybackForReviewFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onStop() {
        isStop = true;
        super.onStop();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A cached thumbnail was already shown by initVideoImage, so decoding runs only when the
        // PNG is missing.
        if (!((new File(local_icon_path)).exists()))
        decodeKeyFrameToImage();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself, and nothing
        // in this class releases it either.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
