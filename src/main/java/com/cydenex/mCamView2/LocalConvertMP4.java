/*
 * Lets the user choose a time range from a locally stored recording, a SQLite file whose Recording
 * table holds timestamped video and audio frames, and then play that range or convert it to MP4.
 * onCreate reads the first and last PtsTimeMs, checks the start-code prefix of a video key frame,
 * and collects key-frame ids. The range seek bar works in whole seconds from the first timestamp
 * and keeps playTimeMs and playEndTimeMs up to date. seekTo uses these on a worker thread to copy
 * the chosen rows into temp.db, then posts to mHandler, which starts ConvertToMp4 or
 * LocalPlayVideoActivity.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ConvertToMp4;
import com.cydenex.utility.MsgDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class LocalConvertMP4 extends Activity {

	static String TAG = "LocalConvertMP4";
	Intent intent;
	Bundle bundle;
	TextView camName, playText, convertText,fileText, startText, endText, durationText;
	Button backBtn;
	private Handler mHandler;
	CrystalRangeSeekbar rangeSeekbar;
	Calendar cal;
	/**
	 * Earliest and latest PtsTimeMs in the source file. They are filled by
	 * initDurationAndCheckVideoFormat and stay 0 when the table is empty.
	 */
	private long startPtsMs = 0;
	private long endPtsMs = 0;
	/**
	 * Absolute PtsTimeMs range picked on the seek bar. Both stay 0 until valueChanged first fires.
	 */
	private long playTimeMs = 0;
	private long playEndTimeMs = 0 ;
	
	/**
	 * Row ids of the first and last rows of the cut, set by seekTo. They are reset to -1 when the
	 * whole recording is selected, and passed to the player as is.
	 */
	private int startId = -1;
	private int endId = -1;
	DateFormat dateymd;
	String selete_camid;
	String selete_name;
	long play_time_epoch ;
	String date_time;
	ImageView localImg;	
	long total_time_epoch ;

    private boolean isSupportConvertFormat = true;

	final String ID = "ID";
	final String IsVideo = "IsVideo";
	final String PtsTimeMs = "PtsTimeMs";
	final String Data = "Data";
	final String isKeyFrame = "isKeyFrame";
	final String DataLen = "DataLen";
	final String FrameNo = "FrameNo";
	
	/**
	 * Column order of the Recording table. Several reads fetch columns by position (1 IsVideo, 2
	 * PtsTimeMs, 3 Data, 4 isKeyFrame), so these positions must match the schema.
	 */
	final String[][] playBackfieldNames = {{ID, IsVideo, PtsTimeMs, Data,isKeyFrame,DataLen,FrameNo}};		
	final String[][] playBackfieldTypes = {{"INTEGER PRIMARY KEY",  "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
	
	final String[] PBTables = {"Recording","ESFrame"};	
	final int version = 1;	
	
	PlaybackFileSQLiteOpenHelper pbFileHelper = null;
	PlaybackFileSQLiteOpenHelper newPdFileHelper = null;
	/**
	 * (ID, PtsTimeMs) pairs of video key frames, ordered by ID. seekTo's nearest-key-frame search
	 * relies on timestamps rising with ID.
	 */
	private ArrayList<Pair> keyFrameIdArray = new ArrayList<>();
	/**
	 * ID of the key frame chosen as the start of the cut.
	 */
	private int loadedId = 1;
	/**
	 * PlayBack_FILE_NAME is always the source recording. PlayBack_Path is what gets converted: the
	 * source file for a full-range selection, otherwise temp.db.
	 */
	String PlayBack_FILE_NAME = null;
	String PlayBack_Path = null;
    private HashMap<String, Integer> dbColumnHashMap = new HashMap<String,Integer>();

	ProgressDialog progressDoalog;
	@Override
	public void onBackPressed() {
		// Removes the temp.db that seekTo may have written, so a cut never outlives this screen.
		File dbFile = new File("/data/data/" + this.getApplicationContext().getPackageName() + "/files/" + selete_camid + "/" + "temp.db");
		if (dbFile.exists()) {
			dbFile.delete();
		}
		super.onBackPressed();
        Log.i(TAG, "onBackPressed");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.local_convert_mp4);
		intent = getIntent();
		bundle = intent.getExtras();
		if (bundle != null) {
			selete_camid = bundle.getString("selete_camid");
			selete_name = bundle.getString("selete_name");
			play_time_epoch = bundle.getLong("play_time_epoch");
			total_time_epoch = bundle.getLong("total_time_epoch", 0);
			total_time_epoch = total_time_epoch + 1;
		}

		// Source file name, built from the camera id and the start epoch; for example, epoch 1000
		// gives ".../files/<camid>/1000_Recording.db".
		PlayBack_FILE_NAME = "/data/data/" + this.getApplicationContext().getPackageName() + "/files/" + selete_camid + "/" + String.valueOf(play_time_epoch) + "_" + PBTables[0] + ".db";
		PlayBack_Path = PlayBack_FILE_NAME;

		
		camName = findViewById(R.id.camname);

		convertText = findViewById(R.id.convert_text);
		playText = findViewById(R.id.play_text);
		fileText = findViewById(R.id.file_text);
		durationText = findViewById(R.id.duration_text);
		startText = findViewById(R.id.start_time_text);
		endText = findViewById(R.id.end_time_text);

		backBtn = findViewById(R.id.back);
		rangeSeekbar = findViewById(R.id.rangeSeekbar);

        // Order matters: the column map must exist before the duration query reads through it, and
        // initKeyFrameIdArray uses the pbFileHelper created by initDurationAndCheckVideoFormat.
        initDbColumnHashMap();
		initDurationAndCheckVideoFormat();
        setSeekBarEndTimeString(startPtsMs, endPtsMs);
		initKeyFrameIdArray();
		// Shows the full length as mm:ss; for example, start 0 and end 125000 ms give 02:05.
		durationText.setText(String.format("Duration\n  %02d:%02d", ((endPtsMs - startPtsMs) / 1000 / 60), ((endPtsMs - startPtsMs) / 1000) % 60));

		long dateString = play_time_epoch;		
		dateymd = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		dateymd.setTimeZone(TimeZone.getDefault());
		// play_time_epoch is in seconds, so it is scaled to milliseconds for Date.
		date_time = dateymd.format(new Date(dateString * 1000L));

		cal = Calendar.getInstance();
		long milliSeconds = play_time_epoch * 1000;		
		cal.setTime(new Date(milliSeconds));

		// The seek bar range is the recording length in whole seconds, for example 125 for 125000
		// ms. Thumb values are offsets from startPtsMs.
		rangeSeekbar.setMaxValue((endPtsMs - startPtsMs)/1000);		
		rangeSeekbar.setMinValue(0);

		rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {			
			@Override
			public void valueChanged(Number minValue, Number maxValue) {
				// Adds the thumb offset to the recording's wall-clock start and carries once from
				// seconds to minutes and from minutes to hours. For example, 10:59:50 plus 15 s
				// gives sS 65, then 05 with sM 60, then 00 with sH 11. One carry each is enough
				// because each sum stays under 120.
				int sH = cal.get(Calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(minValue)) / 60 / 60;
				int sM = cal.get(Calendar.MINUTE) + Integer.valueOf(String.valueOf(minValue)) / 60 % 60;
				int sS = cal.get(Calendar.SECOND) + Integer.valueOf(String.valueOf(minValue)) % 60;
				int eH = cal.get(Calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(maxValue)) / 60 / 60;
				int eM = cal.get(Calendar.MINUTE) + Integer.valueOf(String.valueOf(maxValue)) / 60 % 60;
				int eS = cal.get(Calendar.SECOND) + Integer.valueOf(String.valueOf(maxValue)) % 60;

				if (sS > 59) {
					sM += 1;
					sS -= 60;
				}
				if (sM > 59) {
					sH += 1;
					sM -= 60;
				}
				if (sH > 24) {
					sH = 0;
				}
				if (eS > 59) {
					eM += 1;
					eS -= 60;
				}
				if (eM > 59) {
					eH += 1;
					eM -= 60;
				}
				if (eH > 24) {
					eH = 0;
				}
				// Turns thumb seconds into absolute timestamps; for example, startPtsMs 5000 with
				// minValue 15 gives playTimeMs 20000.
				playTimeMs = startPtsMs + (Integer.valueOf(String.valueOf(minValue)) * 1000);
				playEndTimeMs = startPtsMs + (Integer.valueOf(String.valueOf(maxValue)) * 1000);
				startText.setText(String.format("%02d:%02d:%02d", sH, sM, sS));
				endText.setText(String.format("%02d:%02d:%02d", eH, eM, eS));
				// Selected span as mm:ss; for example, thumbs 15 and 80 give 01:05.
				durationText.setText(String.format("%s\n%02d:%02d", getResources().getString(R.string.convert_duration_text),
						((Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue))) / 60),
						((Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue))) % 60)));
			}
		});
		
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
                // Conversion is offered only when the key-frame check in
                // initDurationAndCheckVideoFormat passed. Playing is always allowed.
                if (isSupportConvertFormat) {
                    seekTo(playTimeMs,R.id.convert_text);
                } else {
                    showUnsupportConvertDialog();
                }
			}
		});
		playText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				seekTo(playTimeMs,R.id.play_text);
			}
		});
		localImg = findViewById(R.id.convertimg);
        String thumbPath = "/data/data/" + this.getPackageName()+ "/files/"+selete_camid+"/"+String.valueOf(play_time_epoch)+".png";
        File checkFile = new File(thumbPath);
        if(checkFile.exists()){
            // The first decode only reads the image size. The loop then raises inSampleSize by one
            // each time both halved sizes stay at least 800. For example, 3200x1800 halves to
            // 1600x900, giving 2, then 800x450 stops, so the sample size is 2.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumbPath, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            int sampleSize = 1;
            while(true){
                imageWidth /= 2;
                if(imageWidth < 800)
                    break;
                imageHeight /= 2;
                if((imageHeight < 800))
                    break;
                sampleSize++;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            localImg.setImageBitmap(BitmapFactory.decodeFile(thumbPath, options2));
        }


        setupLayoutBackground();

		// Opens a chooser on this camera's folder on external storage, which is named after the
		// app label.
		fileText.setOnClickListener(view -> {
			String uriString = "/sdcard/" + AppUtils.getAppLable(this) + "/" + selete_camid+"/";

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(uriString), "*/*");
			startActivity(Intent.createChooser(intent, "Open folder"));
		});
		super.onCreate(savedInstanceState);
	}

    private void setupLayoutBackground() {
        // In dark mode only, recolors the backgrounds, labels and seek bar. Otherwise the layout
        // colors stay as they are.
        if (AppUtils.checkIsInDarkMode(this)) {
            int backgoundColor = getResources().getColor(R.color.black);
            int frontColor = getResources().getColor(R.color.white);
            int thumbColor = getResources().getColor(R.color.zwave_eu_scene_red);
            findViewById(R.id.relayout).setBackgroundColor(backgoundColor);
            findViewById(R.id.seekbarlayout).setBackgroundColor(backgoundColor);
            ((TextView)findViewById(R.id.camname)).setTextColor(frontColor);
            ((TextView)findViewById(R.id.duration_text)).setTextColor(frontColor);
            ((TextView)findViewById(R.id.start_time_text)).setTextColor(frontColor);
            ((TextView)findViewById(R.id.end_time_text)).setTextColor(frontColor);
            rangeSeekbar.setBarHighlightColor(thumbColor);
            rangeSeekbar.setLeftThumbColor(thumbColor);
            rangeSeekbar.setRightThumbColor(thumbColor);
            rangeSeekbar.setLeftThumbHighlightColor(thumbColor);
            rangeSeekbar.setRightThumbHighlightColor(thumbColor);
        }
    }

    private void showUnsupportConvertDialog() {
        MsgDialog rssiMsg = new MsgDialog(this, R.string.error, R.string.convert_not_support, false, R.string.ok, new com.cydenex.utility.Dialog.AlertCustomDialog.positiveClick() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        rssiMsg.Show();
        Log.e(TAG,"show Unsupport format ConvertDialog");
    }

    /**
     * Maps each column name to its index 0..6, so "PtsTimeMs" maps to 2.
     */
    private void initDbColumnHashMap() {
        for(int i=0;i< playBackfieldNames[0].length;i++) {
            dbColumnHashMap.put(playBackfieldNames[0][i], i);
        }
    }

    /**
     * The two single-row queries (DESC, then ascending, with limit "1") give the last and first
     * timestamps. The full scan then inspects the first video key-frame row the cursor returns:
     * its data must begin with the four bytes 00 00 00 01, or conversion is disabled. With no such
     * row the flag keeps its default of true.
     */
    private void initDurationAndCheckVideoFormat() {
        pbFileHelper = new PlaybackFileSQLiteOpenHelper(this,PlayBack_FILE_NAME, null, version , PBTables,playBackfieldNames,playBackfieldTypes);
        
        //get endPtsMS
        Cursor endCursor = pbFileHelper.select2(PBTables[0],new String[]{"*"}, null, null, "PtsTimeMs DESC", "1");
        while(endCursor.moveToNext()){
            endPtsMs = endCursor.getLong(dbColumnHashMap.get(PtsTimeMs));
        }
        endCursor.close();

        //get startPtsMS
        Cursor startCursor = pbFileHelper.select2(PBTables[0],new String[]{"*"}, null, null, "PtsTimeMs", "1");
        while (startCursor.moveToNext()) {
            startPtsMs = startCursor.getLong(dbColumnHashMap.get(PtsTimeMs));
        }
        startCursor.close();
        
        //check format
        Cursor formatCursor = pbFileHelper.select(PBTables[0], new String[]{"*"}, null, null, null, null,null);
        while (formatCursor.moveToNext()) {
            if (formatCursor.getInt(1) == 1 && formatCursor.getInt(4) == 1) {
                byte[] data = formatCursor.getBlob(3);
                if (data[0] != 0x00 || data[1] != 0x00 || data[2] != 0x00 || data[3] != 0x01) {
                    isSupportConvertFormat = false;
                } else {
                    isSupportConvertFormat = true;
                }
                break;
            }
        }
        formatCursor.close();
    }

	/**
	 * Only video rows flagged as key frames are kept, sorted by ID, because cuts must begin on a
	 * key frame.
	 */
	private void initKeyFrameIdArray(){
		Cursor keyFrameIdCursor= pbFileHelper.select2(PBTables[0],new String[]{ID,PtsTimeMs}, "IsVideo=1 AND isKeyFrame=1", null, ID, null);
		while(keyFrameIdCursor.moveToNext()){
			int id=keyFrameIdCursor.getInt(0);
			long pts=keyFrameIdCursor.getLong(1);
			keyFrameIdArray.add(new Pair(id,pts));
		}
		keyFrameIdCursor.close();
		Log.e(TAG,"keyFrame size = "+keyFrameIdArray.size());
	}

	/**
	 * Initial labels before any thumb moves: 00:00 on the left and the full length on the right.
	 */
	private void setSeekBarEndTimeString(long startMs, long endMs) {
        long durationSecond=(endMs - startMs) / 1000;
        startText.setText(String.format("%02d:%02d", 0, 0));
        endText.setText(String.format("%02d:%02d", durationSecond/ 60, durationSecond % 60));
	}

	/**
	 * Called from the worker thread in seekTo. It posts what=1 with the percentage in arg1, so the
	 * dialog is updated on the handler's thread.
	 */
	private void setProgressValue(final int progress) {
		mHandler.obtainMessage(1, progress, 0).sendToTarget();
	}

	/**
	 * Streams src in 1024-byte chunks into a file named dst under the app's external files
	 * directory.
	 */
	private void copy(String src, String dst) throws IOException {  
        FileInputStream in = new FileInputStream(new File(src));  
        File destFile = new File(AppUtils.mContext1.getExternalFilesDir(null), dst);  
        FileOutputStream out = new FileOutputStream(destFile);  
        byte[] buffer = new byte[1024];  
        int read = 0;  
   
        while ((read = in.read(buffer)) > 0) {  
            out.write(buffer, 0, read);  
        }  
        in.close();  
        out.close();  
      
    }

	/**
	 * Does nothing when both thumbs sit on the same second, since that range would hold no frames.
	 */
	private void seekTo(long progress, int id) {
		if(rangeSeekbar.getSelectedMaxValue().equals(rangeSeekbar.getSelectedMinValue()))
			return ;

		progressDoalog = new ProgressDialog(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
		progressDoalog.setMax(100);

		progressDoalog.setTitle(R.string.convert_to_share);
		progressDoalog.setMessage(getResources().getString(R.string.convert_cut_video));
		progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDoalog.setCancelable(false);

		Log.e("Jordan","range = " + (endPtsMs-startPtsMs)/1000 + " ,min = " + rangeSeekbar.getSelectedMinValue() + " ,max = " + rangeSeekbar.getSelectedMaxValue());
		// When the selected span in seconds equals the whole recording, no cut is made: the source
		// file is used directly, the ids are -1, and the handler is told at once.
		if((Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMaxValue())) - Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMinValue()))) == ((endPtsMs-startPtsMs)/1000)){
			PlayBack_Path = PlayBack_FILE_NAME;
			startId = -1;
			endId = -1;
			mHandler.sendEmptyMessage(id);
		}else{
			if(id == R.id.convert_text) {
				progressDoalog.show();
			}
			new Thread(new Runnable() {				
				public void run() {
					// Finds the key frame whose timestamp is nearest the start, stopping at the
					// first gap that grows. For example, with key frames at 0, 2000, 4000 and 6000
					// ms and a start of 3100, the gaps are 3100, 1100, 900, then 2900, so the key
					// frame at 4000 is chosen, which may lie after the start.
					long progressTime = progress;
					loadedId=0;
					long narrowestDiff=Long.MAX_VALUE;
					for(Pair pair: keyFrameIdArray){
						long pts=Long.valueOf(pair.second.toString());
						long diff=Math.abs(progressTime-pts);
						if(narrowestDiff>diff){
							narrowestDiff=diff;
							loadedId=Integer.valueOf(pair.first.toString());
						}else{
							break;
						}
					}
					
					// temp.db is deleted and rebuilt on each cut, so rows from an earlier
					// selection never mix in.
					PlayBack_Path = "/data/data/" + getApplicationContext().getPackageName()+ "/files/"+selete_camid+"/"+"temp.db";
					File newFilePathdb = new File(PlayBack_Path);
					if (newFilePathdb.exists()) {
						newFilePathdb.delete();
					}	
					newPdFileHelper = new PlaybackFileSQLiteOpenHelper(LocalConvertMP4.this, "/data/data/" + getApplicationContext().getPackageName()+ "/files/"+selete_camid+"/"+"temp.db", null, version , PBTables,playBackfieldNames,playBackfieldTypes);
					try {
						newPdFileHelper.execSQL("CREATE TABLE Recording ("+ID+" INTEGER PRIMARY KEY, "+IsVideo+" INTEGER, "+PtsTimeMs+" INTEGER, "+Data+" Blob, "+isKeyFrame+" INTEGER, "+DataLen+" INTEGER, "+FrameNo+" INTEGER);");
					} catch (SQLException e) {
						e.printStackTrace();
					}									
					// The source is reopened here and scanned in cursor order, with audio rows
					// included.
					pbFileHelper = new PlaybackFileSQLiteOpenHelper(LocalConvertMP4.this,PlayBack_FILE_NAME, null, version , PBTables,playBackfieldNames,playBackfieldTypes);
					Cursor cursor = pbFileHelper.select2(PBTables[0],new String[]{"*"}, null, null, null, null);
					int recordId=1;//started with index-1 id (not 0)
					while (cursor.moveToNext()) {
						// Progress is the share of the selected span reached by this row's
						// timestamp; for example, range 10000–40000 and a row at 25000 give 50.
						// Only positive values are posted, and only while converting.
						float allTime = (float)(playEndTimeMs - playTimeMs);
						float cutTime = (float)(cursor.getInt(2) - playTimeMs);
						float complete = (cutTime / allTime)*100;
						if(complete > 0) {
							if(id == R.id.convert_text) {
								setProgressValue((int) complete);
							}
						}
						// The chosen key frame starts the cut. Later rows from that id onward are
						// taken while their timestamp is at most playEndTimeMs, and endId follows
						// the last one taken. Rows before loadedId are skipped, and the first row
						// past the end stops the scan. When only playing, nothing is written; only
						// startId and endId are found.
						if(loadedId==cursor.getInt(0)&&recordId==1){//video
							startId=cursor.getInt(0);
							if(id == R.id.convert_text) {
								ContentValues values = new ContentValues();
								values.put(IsVideo, cursor.getInt(1));
								values.put(PtsTimeMs, cursor.getInt(2));
								values.put(Data, cursor.getBlob(3));
								values.put(isKeyFrame, cursor.getInt(4));
								values.put(DataLen, cursor.getInt(5));
								values.put(FrameNo, cursor.getInt(6));

								// ID is not in the values, so in the fresh table SQLite assigns
								// new consecutive row ids starting at 1.
								newPdFileHelper.getWritableDatabase().insert(PBTables[0], ID + "=" + recordId, values);
								recordId++;
							}
						}else if(loadedId<=cursor.getInt(0) && cursor.getInt(2) <=playEndTimeMs){
							endId=cursor.getInt(0);
							if(id == R.id.convert_text) {
								ContentValues values = new ContentValues();
								values.put(IsVideo, cursor.getInt(1));
								values.put(PtsTimeMs, cursor.getInt(2));
								values.put(Data, cursor.getBlob(3));
								values.put(isKeyFrame, cursor.getInt(4));
								values.put(DataLen, cursor.getInt(5));
								values.put(FrameNo, cursor.getInt(6));

								newPdFileHelper.getWritableDatabase().insert(PBTables[0], ID + "=" + recordId, values);
								recordId++;
							}
						}else if(cursor.getInt(2)>playEndTimeMs){
							break;
						}
					}
					cursor.close();
					newPdFileHelper.close();
					// The message code is the id of the tapped view, which tells the handler
					// whether to convert or play.
					mHandler.sendEmptyMessage(id);
				}
			}).start();
		}
	}
	
	/**
	 * Returns true when fileName equals any entry in the saved download list.
	 */
	private boolean checkFileType(String fileName){
		ArrayList<String> fileList = AppUtils.getSavedDownloadList();
		boolean checkState = false;
		for (String file : fileList){
			if(file.equals(fileName)){
				checkState = true;
			}
		}
		return checkState;
	}
	
	{
		// Created in an instance initializer, so the Handler binds to the looper of the thread
		// that builds the activity. Messages from the worker thread are therefore handled there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						progressDoalog.setProgress(msg.arg1);
						break ;
					case R.id.convert_text:{
						progressDoalog.setProgress(100);
						// Converts PlayBack_Path (source file or temp.db). The first ten
						// characters of date_time, "yyyy/MM/dd", become "yyyy-MM-dd", and the
						// start and end labels are joined with "-".
						new ConvertToMp4(LocalConvertMP4.this, progressDoalog, PlayBack_Path, selete_camid, date_time.substring(0,10).replace("/","-"),startText.getText().toString()+"-"+endText.getText().toString());
					}break;
					
					case R.id.play_text:{
						progressDoalog.setProgress(100);
						if (progressDoalog != null && progressDoalog.isShowing()) {
							progressDoalog.dismiss();
						}

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// The player gets the source file with startId and endId instead of
						// temp.db; ids of -1 stand for the full recording. total_time_epoch is
						// sent as play_time_epoch.
						bundle.putLong("play_time_epoch", play_time_epoch);
						bundle.putLong("total_time_epoch", play_time_epoch);
                        bundle.putString("selete_camid", selete_camid);						
						bundle.putString("selete_camname", selete_name);
						bundle.putInt("is_convert", 1);
						bundle.putString("file_path", PlayBack_FILE_NAME);
						bundle.putInt("startId", startId);
						bundle.putInt("endId", endId);
						intent.putExtras(bundle);						
						intent.setClass(LocalConvertMP4.this, LocalPlayVideoActivity.class);

						startActivity(intent);
					}
				}
			}
		};
	}

	
}
