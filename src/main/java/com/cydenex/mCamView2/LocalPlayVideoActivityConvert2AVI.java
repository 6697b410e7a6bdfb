/*
 * Plays back one recorded session stored as a SQLite database of frames. It hands the database
 * path to a player over UDP on the loopback address, port 7000, and draws frames through native
 * OpenGL calls on a GLSurfaceView. onCreate loads the frame metadata and builds per-frame elapsed
 * and remaining time labels with timer_counter, which also sets the seek bar length. Each rendered
 * frame moves the seek bar by one step, and that step updates the time labels. Releasing the bar
 * sends the frame number of a nearby key frame. Pause, back, disconnect and destroy share flags
 * with the render callback and with an audio thread that receives PCM on UDP port 8888.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.apache.http.util.EncodingUtils;

public class LocalPlayVideoActivityConvert2AVI extends Activity{
	Button disconnect;
	ImageView play_pause;
	String selete_camid;
	String selete_name;
	String title;
	Intent intent;
	Bundle bundle;
	// Debug Tag
	final static String _TAG = "Conver2Avi";
	int rendered_pics = 0, current_width = 0, current_height = 0, current_sessionID = 0, prev_rendered_pics = 0, titleBarHeight = 0;
	int src_width = 0, src_height = 0, isVideo_count = 0, isKeyFrame = 0, keyframeNO = 0, first = 0, bar_size;
	/**
	 * Static, so it counts every instance created in the process; each onCreate takes the next
	 * value into current_sessionID.
	 */
	static int sessionID = 0;
	float rendered_width = 0, rendered_height = 0, x_shift = 0, y_shift = 0, swipe_x_min_distance = 0, swipe_y_min_distance = 0;
	/**
	 * start_rendering gates onDrawFrame, thread_8888_end ends the audio receive loop,
	 * play_pause_status is true while paused, and audio_end stops writes to the AudioTrack once
	 * the bar reaches the end.
	 */
	boolean start_rendering = false, thread_8888_end = false, landscape = false, play_pause_status = false,audio_end = false;

	GLSurfaceView mGLView = null;
	VideoRenderer mRenderer = null;
	
	SeekBar ProgressBar;
	String file_root;
	String time;
	/**
	 * Both epochs come from the intent extras in seconds; first_pts is the timestamp of the first
	 * kept key frame, in seconds.
	 */
	long total_time_epoch,play_time_epoch,first_pts=0;
	int minBufferSize = 0;
	 
	AudioTrack audioPlayback = null;
	boolean audioPlaybackStarted = false;
	
	public static ArrayList<playbackfileData> playbackfileDataArray;
	boolean first_one = true;
	//Playback File .db	
	public static PlaybackFileSQLiteOpenHelper pbFileHelper;
	static String PlayBack_FILE_NAME;
	/**
	 * The column order matches the cursor indexes read in loadPlayBackFromDB2Array: 0 ID, 1
	 * IsVideo, 2 PtsTimeMs, 3 data, 4 isKeyFrame, 5 DataLen, 6 FrameNo; the data blob is never
	 * read there.
	 */
	public static final String[][] PlayBack_FieldNames = {{"ID", "IsVideo", "PtsTimeMs", "data", "isKeyFrame", "DataLen", "FrameNo"}};
	private final int version = 1;
	private final String [] PBtables = {"Recording"};
	private final String [][] PlayBackfieldNames = {{"ID", "IsVideo", "PtsTimeMs", "data", "isKeyFrame", "DataLen", "FrameNo"}};
	private final String [][] PlayBackfieldTypes = {{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
    String date_time;
	TextView date_txt = null;
	TextView now_time_txt = null;
	TextView start_time_txt = null;
	TextView end_time_txt = null;
	String [] start_time_show ;
	String [] end_time_show ;
	
	boolean volumeSeekBarBeingAdjusted = false;
	
	int lastAudioSupportedState = -1;
	
	ZwaveShareData shareData = ZwaveShareData.instance();
	
	 /**
	  * Rebuilds the static frame list from the open helper. Each list index later doubles as a
	  * seek bar position and as an index into the time label arrays, so the list order must stay
	  * the cursor order.
	  */
	 private void loadPlayBackFromDB2Array() {
			if (pbFileHelper != null) {
				playbackfileDataArray = new ArrayList<playbackfileData>();
				String[] key = {"*"};
				// Query the recorded frames from DB
				Cursor cursor = pbFileHelper.select(PBtables[0], key, null, null, null, null, null);
				Log.i(_TAG,"sibo-initCamList db count ="+cursor.getCount());
				while (cursor.moveToNext()) {  

					playbackfileData pData = new playbackfileData();
					pData.ID = (Integer.valueOf(cursor.getInt(0)));
					pData.isVideo = (Integer.valueOf(cursor.getInt(1)));
					pData.PtsTimeMs = (cursor.getLong(2));
					pData.isKeyFrame = (Integer.valueOf(cursor.getInt(4)));
					pData.DataLen = (Integer.valueOf(cursor.getInt(5)));
					pData.FrameNo = (Integer.valueOf(cursor.getInt(6)));
					// Skip everything before the first key frame, then keep only video frames
					if((pData.isKeyFrame)==1&&first_one){
						// Converts milliseconds to whole seconds: PtsTimeMs 12345 gives first_pts
						// 12. That first key frame is kept whatever its IsVideo value.
						first_pts = pData.PtsTimeMs/1000;
						playbackfileDataArray.add(pData);
						first_one = false;						
					}else if(!first_one&&pData.isVideo==1){
						playbackfileDataArray.add(pData);
					}
				}

			} else {
				Log.e(_TAG,"initCamList, error. either dbHelper or camDataArray is null");
			}
			// This count sizes the label arrays in timer_counter and bounds its loop.
			isVideo_count = playbackfileDataArray.size();
			
		}

	@Override
	public void onBackPressed(){
		// The flag is raised before the stop message so the audio thread leaves its loop within
		// one 20 ms receive timeout.
		thread_8888_end = true;
		Send_playback_stop();
		SeleteForePlaybackFunction.PdbHelper.close();
		super.onBackPressed();
		Log.i(_TAG,"onBackPressed");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		file_root = getFilesDir().toString();
		titleBarHeight = CameraListActivity.statusBarHeight;
			//session_counter
			current_sessionID = ++sessionID;		
		    intent = getIntent();
	        // Get object that has data
	        bundle = intent.getExtras();
	        
	        if( bundle != null ){ 
	        	selete_camid = bundle.getString("selete_camid");
	        	selete_name = bundle.getString("selete_name");
	        	play_time_epoch = bundle.getLong("play_time_epoch");
	        	total_time_epoch = bundle.getLong("total_time_epoch");
	        	// The extra second makes the remaining time reach 00:00 on the same frame whose
	        	// elapsed label equals the passed total (see timer_counter).
	        	total_time_epoch += 1;
	          	Log.i(_TAG,"selete_camid ="+selete_camid);
	        	Log.i(_TAG,"play_time_epoch ="+play_time_epoch);
	        	Log.i(_TAG,"total_time_epoch ="+total_time_epoch);
	        }
	        // The path is relative to getFilesDir(); Send_playback_Data rebuilds the same absolute
	        // path for the player.
	        PlayBack_FILE_NAME = "/" + selete_camid + "/"+String.valueOf(play_time_epoch)+"_Recording.db";
	        
	    	pbFileHelper = new PlaybackFileSQLiteOpenHelper(this,file_root+PlayBack_FILE_NAME,null,version,PBtables,PlayBackfieldNames,PlayBackfieldTypes);    		
	
	    	// The order matters: timer_counter needs the loaded list and isVideo_count, and
	    	// bar_size from it is used by ProgressBar.setMax further down.
	    	loadPlayBackFromDB2Array();
	    	Log.i(_TAG,"isVideo_count = "+isVideo_count);
	    	timer_counter();
		    pbFileHelper.close();
		    
		    
			// These are only starting values; onSurfaceChanged replaces them with the real surface
			// size.
			Display display = getWindowManager().getDefaultDisplay(); 
			current_width = display.getWidth();
			current_height = display.getHeight();
		setContentView(R.layout.local_playback_convert_to_avi);
			final Typeface titleFont = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
			final ViewGroup myRoot = findViewById(R.id.relayout);
			shareData.setFont(myRoot, AppUtils.getTypefaceByCustom(getAssets()));
           //Catch Exception Handler
			if(!SplashScreen.disable_chash_handle){			
				Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
			
			}
					
		   //Progress Bar;  
			ProgressBar = findViewById(R.id.songProgressBar);
	
			// Create a renderer for drawing the playback frames
			mRenderer = new VideoRenderer();
			
			mGLView = findViewById(R.id.myCustomSurface);
			// setRenderer starts the GL render thread, so onDrawFrame can run from now on, but it
			// draws nothing until start_rendering is set.
			mGLView.setRenderer(mRenderer);
			date_txt = findViewById(R.id.play_date);
			start_time_txt = findViewById(R.id.star_time);
			end_time_txt = findViewById(R.id.end_time);
			// Set Title

			setTitle(title);
			super.onCreate(savedInstanceState);
			DateFormat sdf =new SimpleDateFormat("yyyy/MM/dd");    
			sdf.setTimeZone(TimeZone.getDefault());
			// The epoch is in seconds and Date takes milliseconds, hence the factor of 1000.
			date_time = sdf.format(new Date(play_time_epoch*1000));
			date_txt.setText(date_time);
			TextView CameraName = this.findViewById(R.id.camname);
			CameraName.setText(selete_camid);
			//Send the playback file path to the local player
			Send_playback_Data();
			
			disconnect = findViewById(R.id.disconnect);
			disconnect.setSelected(true);
			disconnect.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			    	// Uses the same shutdown order as onBackPressed, then finishes the activity.
			    	disconnect.setPressed(true);
			    	thread_8888_end = true;
			    	Send_playback_stop();
			    	SeleteForePlaybackFunction.PdbHelper.close();
			    	finish();
			    }
			});
			play_pause =  findViewById(R.id.play_pause_imageview);
			play_pause.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			    	// While playing, a click pauses: it shows the play icon, stops frame rendering
			    	// and pauses audio. While paused, a click reverses all three.
			    	if(play_pause_status==false){

			    		play_pause.setImageDrawable(getResources().getDrawable(R.drawable.icon_play));
			    		start_rendering = false;
			    		play_pause_status = true;
			    		if(audioPlayback != null)
			    			audioPlayback.pause();
					} 
			    	else if (play_pause_status==true){

						play_pause.setImageDrawable(getResources().getDrawable(R.drawable.icon_pause));
						start_rendering = true;
				    	play_pause_status = false;
						if(audioPlayback != null){
							audioPlayback.play();

				    	}
					}
				}
			});
			
			// One bar step per rendered frame (onDrawFrame increments by 1), so a progress value
			// is an index into playbackfileDataArray and the label arrays.
			ProgressBar.setMax(bar_size);
			
			ProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				int progressing;
				boolean progress_touch = false;
				String start_time,end_time;
				int run_num = 0,bar_position = 0;
				// Only seeks by key frame: keyframeNO keeps its previous value if no key frame is
				// found or if the bar ends where the touch began, and that value is still sent.
				// The bar itself stays where it was released.
				public void onStopTrackingTouch(SeekBar seekBar){
					int stopping=seekBar.getProgress();

					run_num = 0;
					if(progressing != stopping){
						if(stopping<progressing){
							// Search backwards for the nearest key frame
							boolean found = false;
							// Starts at the release point, capped to the last list index, and
							// walks down; found keeps the first hit, which is the closest key
							// frame at or before the release point. Example: key frames at indexes
							// 0, 30, 60, drag from 50 back to 45, gives the FrameNo of index 30.
							for(int t=Math.min(stopping, playbackfileDataArray.size()-1);t>=0;t--){
								isKeyFrame = playbackfileDataArray.get(t).isKeyFrame;
								if(isKeyFrame==1&&!found){
									keyframeNO = playbackfileDataArray.get(t).FrameNo;
									Log.i(_TAG,"-----keyframeNO = "+keyframeNO);
									bar_position = t;
									found = true;
								}
							}
						}else{
							// Search forwards for the nearest key frame
							boolean found = false;
							// Each bar position o reads element o-1, so the search starts one
							// entry before the release point. o-1 is never negative because
							// stopping is greater than progressing here. Example: release at 40
							// checks 39, 40 and so on, up to bar_size-2.
							for(int o = stopping;o<bar_size;o++){
								isKeyFrame = playbackfileDataArray.get(o-1).isKeyFrame;
								if(isKeyFrame==1&&!found){
									keyframeNO = playbackfileDataArray.get(o-1).FrameNo;
									bar_position = o;
									found = true;
								}
							}
						}
					}
		          volumeSeekBarBeingAdjusted = false;
		          
		          Send_playback_play_position();
				}
	            @Override
	            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

	            // An entry of "no" marks a frame in the same second as the one before, so the
	            // labels shown last are kept. On the first use, with none cached, the current text
	            // is copied. A null entry lies past the last labelled frame and is treated as the
	            // end.
	            if(progress<bar_size){
	            	  audio_end = false;
	            	if(start_time_show[progress] != null){
	            	   if(!start_time_show[progress].equals("no")){
		                    start_time = start_time_show[progress];
		                    end_time = end_time_show[progress];
	            	   	   }else if(start_time==null){
			                   start_time = start_time_txt.getText().toString();
			                   end_time = end_time_txt.getText().toString();
			               }
				           	start_time_txt.setText(start_time);
				           	end_time_txt.setText("-"+end_time);
				      }else{
				           start_time_txt.setText(end_time_show[0]);
				           end_time_txt.setText("-00:00");
				           audio_end = true;
				      }
	              }
	            
	            // At the last position the start label shows the remaining time computed at the
	            // first frame and the end label shows -00:00. audio_end is raised so the audio
	            // thread drops further packets until the bar moves back.
	            if(progress == bar_size){
	            	   start_time_txt.setText(end_time_show[0]);
			           end_time_txt.setText("-00:00");
				           audio_end = true;
				   }
	        
	     
		   }

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					// Records where the drag began; onStopTrackingTouch compares against it to
					// pick the search direction.
					progressing=seekBar.getProgress();
					volumeSeekBarBeingAdjusted = true;
					progress_touch = true;
				}
		});
        	      
	}
	 
	/**
	 * The AudioTrack is built lazily from the first datagram, so audioPlayback stays null until a
	 * packet arrives. The click handler and onDrawFrame check for null before using it.
	 */
	private void startAudioPlay(){
		new Thread() { 
			public void run() { 
			DatagramSocket aduio_sock = null;
			try{
				Log.i(_TAG,"Thread listen on 8888 start!");
				byte[] buf2 = new byte[2400];
				DatagramPacket recv2 = new DatagramPacket(buf2, buf2.length);
				aduio_sock =  new DatagramSocket(8888);
				// With a 20 ms timeout, receive keeps throwing SocketTimeoutException, an
				// InterruptedIOException that the inner catch swallows, so thread_8888_end is
				// rechecked at least every 20 ms.
				aduio_sock.setSoTimeout(20);
				int accu_size = 0;	
				while(!thread_8888_end)	{
					 try{
						 aduio_sock.receive(recv2);
						 int recvLength = recv2.getLength();
						 if(NewHomeListPage.Debug_only)
							 Log.i(_TAG,String.format("recv %d Bytes of audio data",recvLength));
						 // Packet size decides the sample rate of the track
						if(recvLength == 1600 && first == 0){
							 minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);  
					    	 audioPlayback = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize<<2, AudioTrack.MODE_STREAM);
					    	 first++;
						 } else if(recvLength != 1600 && first == 0){
							 minBufferSize = AudioTrack.getMinBufferSize(32000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);    	 
					    	 audioPlayback = new AudioTrack(AudioManager.STREAM_MUSIC, 32000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize<<2, AudioTrack.MODE_STREAM);
					    	 first++;
						 }						
						 // Playback starts only after at least minBufferSize bytes are queued.
						 // Packets arriving while audio_end is set are dropped, not queued.
						 if(recvLength > 0 && !audio_end){
							 audioPlayback.write(buf2,0,recvLength);
							 if(!audioPlaybackStarted){
								 accu_size+=recvLength;
								 if(accu_size >= minBufferSize){
									 audioPlaybackStarted = true;
									 audioPlayback.play();
									 Log.i(_TAG, "play");
								 }
							 }
						 }
					 }catch(InterruptedIOException iioe){
					 }
				}
				// Normal exit releases the track and closes the socket. The catch below repeats
				// this with null checks for a failure partway through.
				audioPlayback.flush();
				audioPlayback.stop();
				audioPlayback.release();
				audioPlayback = null;
				aduio_sock.close();
				Log.i(_TAG,"Thread listen on 8888 ended!");
			} catch(Exception e){
				Log.e(_TAG,"S audio: Error: " + e);
				if(audioPlayback != null){
					audioPlayback.flush();
					audioPlayback.stop();
					audioPlayback.release();
					audioPlayback = null;
				}
				if(aduio_sock != null)
					aduio_sock.close();
				Log.i(_TAG,"Thread listen on 8888 ended!");
			} 
		} 
	}.start();

	}
	
	
    class VideoRenderer implements GLSurfaceView.Renderer {
    	final static String _TAG = "mCamView-VideoRenderer";
    	long current_time =0 , pass_time =0,block_time =0; boolean render_first_image = true;boolean time_sleep = false;
    	 /**
    	  * GLSurfaceView calls these callbacks on its own render thread, not the UI thread.
    	  * Creating a surface resets native GL state and the rendered picture count.
    	  */
    	 public void onSurfaceCreated(GL10 gl, EGLConfig config) {

			NativeGSSc.native_gl_create();
			NativeGSSc.native_gl_reInit();
			rendered_pics = 0;
		}
		
		/**
		 * The native x shift is the total horizontal margin and only half is stored as x_shift.
		 * Example: w 1080 and a shift of 120 give x_shift 60, rendered_width 960 and a swipe
		 * threshold of 192. y_shift is used whole.
		 */
		private void updateLiveVideoVariables(int w, int h){
			current_width = w;
			current_height = h;
			float tmp_x = NativeGSSc.native_get_x_shift();
			//let x-center be the shift value 
			x_shift = tmp_x/2;
			y_shift = NativeGSSc.native_get_y_shift();

			rendered_width =(float)w - tmp_x;
			rendered_height =(float)h - y_shift;
			
			swipe_x_min_distance = rendered_width / 5.0f;
			swipe_y_min_distance = rendered_height / 5.0f;
			if(NewHomeListPage.Debug_only)
				Log.i(_TAG,String.format("shift x = %f, y = %f, rendered w = %f, h = %f",x_shift, y_shift, rendered_width,rendered_height));
		}

		public void onSurfaceChanged(GL10 gl, int w, int h) {
			
			// Local playback mode is set before the resize on every surface change.
			NativeGSSc.native_gl_set_local_playback(1);

			NativeGSSc.native_gl_resize(w, h);
			updateLiveVideoVariables(w,h);
			
		}

		public void onDrawFrame(GL10 gl) {
			
			if(start_rendering==true){
			
				// The native call returns how many pictures it drew. Only a positive count resumes
				// paused audio and advances the seek bar, and that advance drives the label
				// updates in onProgressChanged.
				int pics = NativeGSSc.native_gl_local_playback_render();
				
				if(pics > 0){
				if(audioPlayback != null && audioPlayback.getPlayState() == AudioTrack.PLAYSTATE_PAUSED)
					audioPlayback.play();
				ProgressBar.incrementProgressBy(1);
				// After the first drawn frame the native shifts are read again with the same
				// surface size.
				if(render_first_image){	
					render_first_image = false;
					updateLiveVideoVariables(current_width, current_height);
					Log.i(_TAG,"first render ~~~~~~~"); 
					}
				}
	       }	
		}
    }

    	/**
    	 * Builds one elapsed and one remaining label per frame and sets bar_size. Each frame's
    	 * wall-clock second is pts/1000 + play_time_epoch - first_pts. Example: epoch 1000,
    	 * first_pts 12 and pts 14500 give second 1002. Only the first frame of each new second
    	 * gets real labels. The others get "no".
    	 */
    	public void timer_counter(){
    		
    		start_time_show = new String [isVideo_count+1];
    		end_time_show = new String [isVideo_count+1];
    		
            DateFormat sdf =new SimpleDateFormat("HH:mm:ss");    
    		sdf.setTimeZone(TimeZone.getDefault());
    		String play_time = "";
    		// Starts at 1, so the first frame reads 00:01. With a passed total of 60 (61 after
    		// onCreate), it shows 00:01 / 00:59, and the 60th new second shows 01:00 / 00:00.
    		long time = 1;
    		
    		for(int i = 0;i<isVideo_count;i++){
    			long second = (playbackfileDataArray.get(i).PtsTimeMs/1000);
    			second = second + play_time_epoch-first_pts;
    			String now_time = sdf.format(new Date(second*1000));
    			// A new second starts: record the elapsed and remaining time for this frame
    			if(!play_time.equals(now_time)){
        			String start,end;
        			
        			start = formatMinSec(time);
        			time++;
            		end = formatMinSec(total_time_epoch-time);
            		start_time_show[i] = start;
            		end_time_show[i] = end;
            		
            		 // bar_size stops at the frame where the remaining time hits zero, and later
            		 // entries stay null. If that never happens, the length isVideo_count+1 is
            		 // used, and the one extra slot is null.
            		 if(end.equals("00:00")){
         				 bar_size = i;
         				 return;
         			 }
            		play_time = now_time;
    			}else{
    				start_time_show[i] = "no";
    				end_time_show[i] = "no";
    			}
    			 Log.i(_TAG,"progress start time -----"+start_time_show[i]);
    			 Log.i(_TAG,"progress start time -----"+end_time_show[i]);
    			 Log.i(_TAG,"progress i time -----"+i);
    		}
    		if(bar_size==0)
    			bar_size = start_time_show.length;
    	}

    	/**
    	 * Minutes are not wrapped into hours: 125 gives "02:05" and 3700 gives "61:40".
    	 */
    	private static String formatMinSec(long totalSeconds){
    		return String.format(Locale.US, "%02d:%02d", totalSeconds/60, totalSeconds%60);
    	}
    	
    	
	/**
	 * Holds one database row's metadata without the frame data. PtsTimeMs is boxed and unboxed
	 * wherever it is divided.
	 */
	public class playbackfileData implements Serializable {

		private static final long serialVersionUID = 1L;
		public int ID;
		public int isVideo;
		public Long PtsTimeMs;
		public int isKeyFrame;
		public int DataLen;
		public int FrameNo;
	}
    
    public void onConfigurationChanged(Configuration newConfig) {
    	Log.i(_TAG,"onConfigurationChanged");
    	super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onDestroy(){
   	 // Runs the same sequence as back and disconnect, so after either of those the stop message is
   	 // sent and the helper closed a second time.
   	 thread_8888_end = true;
		Send_playback_stop();
		SeleteForePlaybackFunction.PdbHelper.close();
    	Log.i(_TAG,"onDestroy");
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	Log.i(_TAG,"onPause");
    	// GLSurfaceView needs the activity's pause and resume passed on to stop and restart its
    	// render thread.
    	mGLView.onPause();
        super.onPause();
    }
	
    @Override
    protected void onResume() {
    	Log.i(_TAG,"onResume");
    	mGLView.onResume();
		super.onResume();
    	   	
    }	
	
	// Messages to the local player are null-terminated ASCII strings sent over UDP to port 7000
	
	private void Send_playback_Data() {
		String file_path2;
		file_path2 = file_root + "/" + selete_camid +"/"+String.valueOf(play_time_epoch)+"_Recording.db";
		byte[] file_path_bytes = EncodingUtils.getAsciiBytes(file_path2);
		byte[] msg = new byte[file_path_bytes.length+1];
		int j=0;
		for(int i=0; i< file_path_bytes.length; i++)
		{
			msg[j] = file_path_bytes[i];
			Log.i(_TAG, String.format("j = %d , [%c ]",j,msg[j]));
			j++;
		}
		msg[j++] = 0x00;
		
		DatagramSocket sock=null;
		try
		{
			sock = new DatagramSocket();
		}
		catch(SocketException se)
		{
			Log.e(_TAG, "SocketException = "+se.toString());
		}
		// Without a socket nothing is sent and rendering is not enabled. A failed send is only
		// logged, and start_rendering is still set below.
		if(sock == null)
		{
			Log.e(_TAG, "send_audio_sock error");
			return;
		}
		
		InetAddress addr=null;
		try
		{
			addr = InetAddress.getByName("127.0.0.1");
		}
		catch (UnknownHostException uhe)
		{
			Log.e(_TAG, "UnknownHostException, uhe = "+uhe.toString());
		}
		
		DatagramPacket dp = new DatagramPacket(msg, j, addr, 7000);
		try
		{
			sock.send(dp);
		}
		catch (IOException ie)
		{
			Log.e(_TAG, "IOException, ie = "+ie.toString());
		}
		start_rendering = true;

	}
	
	private void Send_playback_stop() {
		
		// Rendering is cleared before the message is built, so onDrawFrame stops pulling frames
		// even if the send fails.
		start_rendering = false;
		String file_path2;
		file_path2 = "convert2avi";
		
		byte[] file_path_bytes = EncodingUtils.getAsciiBytes(file_path2);
		byte[] msg = new byte[file_path_bytes.length+1];
		int j=0;
		for(int i=0; i< file_path_bytes.length; i++)
		{
			msg[j] = file_path_bytes[i];
			Log.i(_TAG, String.format("j = %d , [%c ]",j,msg[j]));
			j++;
		}
		msg[j++] = 0x00;
		
		DatagramSocket sock=null;
		try
		{
			sock = new DatagramSocket();
		}
		catch(SocketException se)
		{
			Log.e(_TAG, "SocketException = "+se.toString());
		}
		if(sock == null)
		{
			Log.e(_TAG, "send_stop_sock error");
			return;
		}
		
		InetAddress addr=null;
		try
		{
			addr = InetAddress.getByName("127.0.0.1");
		}
		catch (UnknownHostException uhe)
		{
			Log.e(_TAG, "UnknownHostException, uhe = "+uhe.toString());
		}
		
		DatagramPacket dp = new DatagramPacket(msg, j, addr, 7000);
		try
		{
			sock.send(dp);
		}
		catch (IOException ie)
		{
			Log.e(_TAG, "IOException, ie = "+ie.toString());
		}
	}
	/**
	 * Sends keyframeNO as decimal text: 120 becomes '1','2','0' and a zero byte, 4 bytes.
	 * Rendering is then re-enabled even if the user had paused, and play_pause_status is left as
	 * it was.
	 */
	private void Send_playback_play_position() {
		String file_path2;
		file_path2 = String.valueOf(keyframeNO);
		
		byte[] file_path_bytes = EncodingUtils.getAsciiBytes(file_path2);
		byte[] msg = new byte[file_path_bytes.length+1];
		int j=0;
		for(int i=0; i< file_path_bytes.length; i++)
		{
			msg[j] = file_path_bytes[i];
			Log.i(_TAG, String.format("msg[%d] = key_array[%d] = %d ", j, i, msg[j]));
			j++;
		}
		msg[j++] = 0x00;
		
		DatagramSocket sock=null;
		try
		{
			sock = new DatagramSocket();
		}
		catch(SocketException se)
		{
			Log.e(_TAG, "SocketException = "+se.toString());
		}
		if(sock == null)
		{
			Log.e(_TAG, "send_stop_sock error");
			return;
		}
		
		InetAddress addr=null;
		try
		{
			addr = InetAddress.getByName("127.0.0.1");
		}
		catch (UnknownHostException uhe)
		{
			Log.e(_TAG, "UnknownHostException, uhe = "+uhe.toString());
		}
		
		DatagramPacket dp = new DatagramPacket(msg, j, addr, 7000);
		try
		{
			sock.send(dp);
		}
		catch (IOException ie)
		{
			Log.e(_TAG, "IOException, ie = "+ie.toString());
		}
		start_rendering = true;
	}
	
	/**
	 * Big-endian: the lowest byte goes into b[3] and each shift moves the next byte down. 258
	 * gives {0,0,1,2}, and 0x01020304 gives {1,2,3,4}.
	 */
	public byte[] toByteArray(int n){
		byte[] b = new byte[4];
		for(int i=3;i>-1;i--){
			b[i] = new Integer(n & 0xff).byteValue();
		    n >>= 8;
		}
		return b;
	}
	
}
