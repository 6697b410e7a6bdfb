/*
 * Lists the cameras that have local recordings stored in an SQLite table, one row per camera, and
 * lets the user open or delete a camera's recordings. loadPlayBackFromDB2Array reads every row,
 * pads short camera ids to nine characters, and keeps only cameras that belong to the current
 * home. It then collapses the rows into one entry per camera id in G_text and C_text and sets the
 * adapter count. NewHomeListPage.support_dropbox picks the database helper: this class's own
 * PdbHelper, or the one held by SeleteForePlaybackFunction. A tap hands the id on through the
 * static requestCamId, and a long press deletes the camera's rows and recording files, then
 * reloads.
 */
package com.cydenex.mCamView2;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Directory;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

//every row ,just display group one
public class LocalPlayBack extends ListActivity implements AbsListView.OnScrollListener {
	private static final String _TAG = "mCamView-LocalPlayBack";
	/**
	 * Static so that the static deleteAllFromDB can reach it. It is created in onCreate only when
	 * support_dropbox is false.
	 */
	public static PlaybackSQLiteOpenHelper PdbHelper;
	static final String PDATABASE_FILE_NAME = "Recording_all_info.db";

	playbackData pd;
	public static ArrayList<playbackData> playbackDataArray;
	ListAdapter listAdapter = new ListAdapter();
	View view ;
	LinearLayout footerProgressBarLayout;
	
	public static String requestCamId;
	
	
	String local_id,local_ip;
	TextView footerButton;
	ListView list;

	int count_list; // to know the count of array list

	private static final int YES_NO_MESSAGE = 5;
	
	public static String[] Ptables = {"Recording_info_db"};
	/**
	 * Column layouts of earlier schema versions. The live schema below adds IsH264 and goes with
	 * version 3.
	 */
	public static final String[][] v1_playback_fieldNames = { { "ID",
			"CamId", "StartTime", "EndTime", "FileLen" } };
	public static final String[][] v2_playback_fieldNames = { { "ID",
			"CamId", "StartTime", "EndTime", "FileLen", "CameraName" } };	
	/**
	 * Column order must match the cursor indexes read in loadPlayBackFromDB2Array: 1 CamId, 2
	 * StartTime, 3 EndTime, 4 FileLen, 5 CameraName, 6 IsH264.
	 */
	private final String playbackfieldNames[][] = { { "ID",
			"CamId", "StartTime", "EndTime", "FileLen", "CameraName","IsH264" } };
	private final String playbackfieldTypes[][] = { { "INTEGER PRIMARY KEY",
			"TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT","INTEGER" } };
	
	 private final int version = 3;	

		  void showToast(CharSequence message) {  
		   /* To show toast to user */  
		   Toast.makeText(this, message, Toast.LENGTH_SHORT).show();  
		  }  
		  
		  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_playback_view);
		Typeface.createFromAsset(this.getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		
		ViewGroup   ll_auto_talk = findViewById(R.id.relayout);
		this.shareData.setFont(ll_auto_talk,AppUtils.getTypefaceByCustom(  this.getAssets() ) );
		if(SplashScreen.disable_chash_handle == false)
	        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
				

		// With support_dropbox set, no helper is opened here, and every database call goes to
		// SeleteForePlaybackFunction.PdbHelper instead.
		if(NewHomeListPage.support_dropbox == false){			
			PdbHelper = new PlaybackSQLiteOpenHelper(this, PDATABASE_FILE_NAME,
					null, version, Ptables, playbackfieldNames,
					playbackfieldTypes);	
		}
		
		ImageView back_btn = findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		
		loadPlayBackFromDB2Array();
		// This runs after loading, so an empty filtered list shows the message, and pressing OK
		// closes the screen.
		if (playbackDataArray.size() == 0)
		{
			 
			MsgDialog msgDialog = new MsgDialog(this, getResources()
						.getString(R.string.localplayback_no_files), false, R.string.ok,
				        new AlertCustomDialog.positiveClick(){
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}});
			msgDialog.Show();									
		}
		
		// The footer progress layout starts hidden. onScroll removes the footer view once the
		// adapter holds at least count (40) rows.
		view = LayoutInflater.from(this).inflate(R.layout.local_playback_more, null);
		footerProgressBarLayout = view.findViewById(R.id.linearlayout);
		footerProgressBarLayout.setVisibility(View.GONE);
		
		list = getListView();
		list.addFooterView(view);
		list.setAdapter(listAdapter);
		list.setOnScrollListener(this);
		listAdapter.notifyDataSetChanged();
		// Only after this point does deleteAllFromDB touch the database. Before any LocalPlayBack
		// has been created, it returns true and does nothing.
		checkpage = true; 
	}
	static boolean checkpage = false;
	/**
	 * Returns true when at least one row was deleted. It returns false when an SQLException left
	 * fileCount at -1, or when the second delete matched nothing. It does nothing and returns true
	 * while checkpage is false.
	 */
	public static boolean deleteAllFromDB(String camId) {
        if( checkpage){
		  // The row is first deleted by the 7 characters at index 2 to 8, which is the unpadded
		  // form that the loader pads with "00", or, for an id that starts with "0", by the 8
		  // characters at index 1 to 8, which the loader pads with "0". The id must be at least 9
		  // characters long or substring throws.
		  String strCamid = camId.substring(2, 9);
		  String midCamid = camId.startsWith("0") ? camId.substring(1, 9) : strCamid;
		  String newCamid = camId;
		  String delCamid[] = {strCamid, midCamid};
		  String newDelCamid[] = {newCamid};
		  int fileCount = -1;
		  try{
			if (!NewHomeListPage.support_dropbox){
				fileCount = PdbHelper.delete(Ptables[0], "CamId =? OR CamId =?", delCamid);
			}
			else if(SeleteForePlaybackFunction.PdbHelper != null )
			{
				fileCount = SeleteForePlaybackFunction.PdbHelper.delete(SeleteForePlaybackFunction.Ptables[0], "CamId =? OR CamId =?", delCamid);
			}
		  }catch (SQLException e) {
		   Log.e(_TAG, e.toString());
		  } 
		  // fileCount is still -1 only if the delete threw, or if support_dropbox is set and the
		  // other helper is null. Either case returns false without retrying.
		  if (1 <= fileCount)
			  return true;
		  else if (fileCount < 0)
			  return false;

		  // nothing matched the short id, retry with the full id
		  if (!NewHomeListPage.support_dropbox)
			  fileCount = PdbHelper.delete(Ptables[0], "CamId =?", newDelCamid);
		  else
			  fileCount = SeleteForePlaybackFunction.PdbHelper.delete(SeleteForePlaybackFunction.Ptables[0], "CamId =?", newDelCamid);
		  return 1 <= fileCount;
        } else
       	   return true;
	}
	
	int g_count=0,c_count=0;
	String G_text[];  // camera id of each group
	String C_text[];  // camera name of each group
	int count = 40;
	ZwaveShareData shareData=ZwaveShareData.instance();
		
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		this.visibleItemCount = visibleItemCount;
		// Both lastItem and visibleItemCount are stored but not read anywhere else in this class.
		lastItem = firstVisibleItem + visibleItemCount - 1;
		System.out.println(listAdapter.count); 
		// The outer count (40) and listAdapter.count (the number of camera groups) are different
		// fields.
		if(listAdapter.count >= count){
			list.removeFooterView(this.view);	
		}
	} 

	int visibleItemCount;

	/**
	 * Index of the last visible item
	 */
	int lastItem;
	public void onScrollStateChanged(AbsListView view, int scrollState) {	
		this.scrollState = scrollState;
	}
	/**
	 * Current scroll state of the list
	 */
	int scrollState;
	
	/**
	 * Each row stands for one camera group. The number of rows comes from the count that
	 * loadPlayBackFromDB2Array writes, and the row text comes from G_text.
	 */
	class ListAdapter extends BaseAdapter{

		int count = 0;
		public Object getItem(int pos){
			return pos;
		}
		
		public long getItemId(int pos){
			return pos;
		}
		
		
		
		public int getCount(){
			return count;
		}
		
		/**
		 * Inflates a new row on every call, without reusing convertView. It also reloads the whole
		 * table first, so G_text matches the current database state.
		 */
		public View getView(final int position, View convertView, ViewGroup parent){
			 
			 
			
			View myView = LayoutInflater.from(LocalPlayBack.this).inflate(R.layout.local_playback_item, null);
			Typeface typeFace=Typeface.createFromAsset(LocalPlayBack.this.getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup   ll_auto_talk = myView.findViewById(R.id.relayout);
			shareData.setFont(ll_auto_talk,  typeFace  );
			
			loadPlayBackFromDB2Array();	
			
			final TextView listid  = myView.findViewById(R.id.local_id);
			final TextView listname  = myView.findViewById(R.id.local_name);					
			listid.setText(G_text[position]);
			listname.setText("Default");

			   // Builds the list of cameras that can be named: those returned for the main
			   // camera's id, with the main camera itself at index 0. The first camId match gives
			   // the name, and "Default" stays if there is none.
			   ArrayList<CameraData> tmp = shareData.getCameraListForHome( NewHomeMainPage.cd.camId );
		   	   tmp.add(0, NewHomeMainPage.cd);
        	   
      
               for( int i = 0 ; i < tmp.size() ; i++)
               {
            	   if( tmp.get(i).camId.equals(  listid.getText().toString() ) )
            	   {
            		   listname.setText( tmp.get(i).name );
            		   break;
            	   }
               }
			

			myView.setOnClickListener(new View.OnClickListener(){				
				
				public void onClick(View v){
					Intent intent = new Intent();
					intent.setClass(LocalPlayBack.this,CalendarLocalPlaybackZ.class);
					Bundle bd = new Bundle();
					// The target activity reads the camera id from this static field, while the
					// display name travels in the Bundle.
					LocalPlayBack.requestCamId = listid.getText().toString();
					bd.putString("put_name", listname.getText().toString());
					intent.putExtras(bd);
					startActivity(intent);
				}
			});
			
			myView.setOnLongClickListener( new View.OnLongClickListener() {
				public boolean onLongClick(View v){
					createDialog(YES_NO_MESSAGE).show();	
					// The dialog is only shown here, and its OK handler runs later when the user
					// taps. So the position recorded now is the one the delete uses.
					selete_position=position;
					Log.v("long clicked","pos " + position);					
					return true; 
				}
			});
	
			return myView;
		}
		
	}
	
	/**
	 * Rebuilds playbackDataArray from the table and groups it by camera. If neither helper exists,
	 * the previous array and groups are kept.
	 */
	private void loadPlayBackFromDB2Array(){	 
		ArrayList<String> camArray = new  ArrayList<String>();
		
		if( shareData.getCameraListForHome(NewHomeMainPage.cd.homeId)!= null)
        for(CameraData cd :shareData.getCameraListForHome(NewHomeMainPage.cd.homeId) )
        {
      	   camArray.add(cd.camId);                   	   
        }    	
		// The home's own id is added alongside the ids of its cameras, so recordings of the home
		// camera are also kept.
		camArray.add(NewHomeMainPage.cd.homeId);
		
			
	  if ( (PdbHelper!=null) || (SeleteForePlaybackFunction.PdbHelper!=null) )
	  {
		playbackDataArray = new ArrayList<playbackData>();
		    
		String[] columns = { "*"};		 
	    Cursor cursor = null;
		
		if (!NewHomeListPage.support_dropbox)
			cursor = PdbHelper.select(Ptables[0], columns, null, null, null,
					null, null);
		else {
			cursor = SeleteForePlaybackFunction.PdbHelper.select(
					SeleteForePlaybackFunction.Ptables[0], columns, null, null,
					null, null, null);
		}

		Log.i(_TAG, "sibo-initCamList db count =" + cursor.getCount());
		count_list = cursor.getCount();
		// Sized by the total row count, so there is always room even if every row forms its own
		// group.
		G_text = new String[cursor.getCount()];  //length is all of the camid quantity
		C_text = new String[cursor.getCount()];
		while(cursor.moveToNext()){
			playbackData pd = new playbackData();
			 
			// Stored ids may lack leading zeros. 7-character ids get "00" and 8-character ids get
			// "0", so all of them compare as 9 characters, for example 1234567 becomes 001234567.
			// deleteAllFromDB strips these again.
			if(7 == cursor.getString(1).length()){

					pd.camId = 
					                    "00" + cursor.getString(1);
			}else if(8 == cursor.getString(1).length()){

					pd.camId =    "0" + cursor.getString(1);
			}else{
					pd.camId = cursor.getString(1);
			}				
			
			pd.startTime = cursor.getInt(2);
			pd.endTime = cursor.getInt(3);
			pd.file_len = cursor.getInt(4);	
			
			 // A null camera name falls back to the padded id.
			 pd.camName = cursor.getString(5);
			 if(pd.camName == null){	 	
				 pd.camName  = pd.camId;
	    	}
			 pd.isH264 = cursor.getInt(6);
			
			// Times are in seconds since the epoch, as the *1000 below shows. For example,
			// startTime 60 becomes Date(60000), formatted in the device time zone.
			pd.total_time_len = pd.endTime - pd.startTime; 
			 
    		DateFormat df = new SimpleDateFormat("yyyy/MM/dd E HH:mm:ss");
    		df.setTimeZone(TimeZone.getDefault());
    		
    		long st = pd.startTime ;
    		long  et = pd.endTime ;
    		
			pd.p_start =  df.format(new Date(st*1000));
			pd.p_end =  df.format(new Date(et*1000));	
			
			Log.e("asaCatchLog", "camArray size = "+camArray.size());
			// Rows for cameras outside the current home are read but dropped.
			if( this.isStringIncluded(  pd.camId , camArray) == true )
			{
  			   playbackDataArray.add(pd);

			}
			else
			{
				Log.e("asaCatchLog", pd.camId+" file not be added");
			}
			
		 	if (NewHomeListPage.Debug_only)
				Log.i(_TAG, String.format("pd.isH264 = %d, pd.camName = %s ,pd.startTime %d , pd.endtime = %d , file = %d", pd.isH264, pd.camName ,  pd.startTime ,  pd.endTime , pd.file_len));
		} 
		cursor.close();
	  }
		 
			
		// Keeps the first occurrence of each camId, in order. camesame counts the existing groups
		// that differ, so it equals tmpgloup only for a new id. For example, ids A, B, A, C give
		// G_text A, B, C and a count of 3. The tmpgloup == 0 branch only runs when count is 0.
		int tmpgloup = 0 , count = 0;
		while(count < playbackDataArray.size()){
            if( tmpgloup == 0){
                G_text[tmpgloup]= playbackDataArray.get(0).camId ;
                C_text[tmpgloup]= playbackDataArray.get(0).camName ;
            }else{    
               int camesame=0;
            
              for( int path = 0 ;path < tmpgloup ; path ++){
                  	if(!G_text[path].equals(playbackDataArray.get(count).camId)){
                        camesame ++ ;
                    }
              }                    		
         
    		if( camesame==tmpgloup){
    			G_text[tmpgloup]= playbackDataArray.get(count).camId ;
    			C_text[tmpgloup]= playbackDataArray.get(count).camName ;
            }else{
            	count ++ ;
    			continue ;
            }
            }
			tmpgloup ++ ;
			count ++ ;
		}
			listAdapter.count=tmpgloup;

	}
	
	@Override
	protected void onResume(){
		// Reloads before refreshing, so the list reflects database changes made while another
		// activity was in front.
		loadPlayBackFromDB2Array();
		listAdapter.notifyDataSetChanged();
		super.onResume();
		Log.d(_TAG, "onResume");
	}
	

	
	/**
	 * Plain linear equals scan. An empty list gives false.
	 */
	public boolean isStringIncluded(String keyString ,  ArrayList<String> Strarray)
	{
		if( Strarray.size() > 0 )
		{
			for(String str : Strarray)
			{
				if (str.equals(keyString))
				 return true;				
			}
		}
		return false;
	}
	/**
	 * Closes whichever helper support_dropbox selects. It is called from both onBackPressed and
	 * onDestroy.
	 */
	private static void closeDB() {
		if (!NewHomeListPage.support_dropbox) 
			PdbHelper.close();
		else
			SeleteForePlaybackFunction.PdbHelper.close();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		closeDB();

	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		closeDB();
		Log.i(_TAG, "onBackPressed");
	}
		
	 int selete_position;

	 /**
	  * Only YES_NO_MESSAGE builds a dialog. Any other id returns null.
	  */
	 private AlertCustomDialog createDialog(int id) {
		 AlertCustomDialog dialog = null;
		 
		 switch (id) {
		 case YES_NO_MESSAGE:
			 dialog = new AlertCustomDialog(this)
			 .setTitle(R.string.conmenu_delete)
			 .setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// 資料庫作用
						
						Log.i(_TAG, "selete camid " + G_text[selete_position]);
						
						// G_text holds the padded id. That id is both the one handed to
						// deleteAllFromDB and the folder name under getFilesDir() for the
						// recording files.
						String tempCamid = G_text[selete_position];
						deleteAllFromDB(tempCamid);

						// Removes one file named startTime_Recording.db for every recording of the
						// camera. These still come from playbackDataArray, because the reload
						// happens only afterwards.
						for(int i=0;i<playbackDataArray.size();i++){
							if(playbackDataArray.get(i).camId.equals(G_text[selete_position])){
								Directory.remove(getFilesDir()+"/"
                                  + tempCamid + "/"	+ String.valueOf(playbackDataArray.get(i).startTime) + "_Recording.db");
						}}
						loadPlayBackFromDB2Array();
						listAdapter.notifyDataSetChanged();
					}
				})
				.setNegativeButton(R.string.cancel, new AlertCustomDialog.negativeClick() {
					public void onClick(DialogInterface dialog, int whichButton) {
						/* User clicked No, nothing to do */
					}
				})
				.create();
			 break;
		 default:
			 break;
		 }
		 return dialog;
	}
}
