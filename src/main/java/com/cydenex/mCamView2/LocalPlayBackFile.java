/*
 * Shows one camera's local recordings for a single day, using the shared
 * CalendarLocalPlayback.list, and lets the user play or delete them. When the launching intent
 * asks for it, a background thread decodes each recording's PNG thumbnail into
 * CalendarLocalPlayback.cam_bitmap_map. EfficientAdapter reads both structures to draw rows, and a
 * delayed refresh redraws rows once thumbnails may be ready. A row tap opens
 * LocalPlayVideoActivity, or, in edit mode, asks for confirmation and removes the recording's
 * database row, list entries and files. onPause raises the end flag that stops decoding.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syrerix.CalendarAdapter;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;

import java.io.File;
import java.util.ArrayList;

public class LocalPlayBackFile extends FragmentActivity implements View.OnClickListener {
	private static final String _TAG = "mCamView-LocalPlayBackFile";

	/**
	 * Created in onCreate only when NewHomeListPage.support_dropbox is set; deleteAllFromDB
	 * deletes through it.
	 */
	public static PlaybackSQLiteOpenHelper PdbHelper;
	static final String PDATABASE_FILE_NAME = "Recording_all_info.db";
	/**
	 * Schema version passed to PlaybackSQLiteOpenHelper; the v1 and v2 name arrays list the older
	 * 5- and 6-column layouts of the same table.
	 */
	private final int version = 3;// This version is for LocalPlaybackFile
	/**
	 * Types pair with playbackfieldNames by index, so ID is the INTEGER PRIMARY KEY, CamId and
	 * CameraName are TEXT and the rest INTEGER; both arrays must keep the same length and order.
	 */
	private final String[][] playbackfieldTypes = {
			{ "INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER",
					"INTEGER", "TEXT", "INTEGER" } };
	private final String[][] playbackfieldNames = { { "ID", "CamId",
			"StartTime", "EndTime", "FileLen", "CameraName", "IsH264" } };
	public static final String[][] v1_playback_fieldNames = { { "ID", "CamId",
			"StartTime", "EndTime", "FileLen" } };

	public static final String[][] v2_playback_fieldNames = { { "ID", "CamId",
			"StartTime", "EndTime", "FileLen", "CameraName" } };

	/**
	 * One table name, used both to create the schema and as the target of the first delete
	 * attempt.
	 */
	public static String[] Ptables = { "Recording_info_db" };

	public static ArrayList<String> LocalPlaybackRemoveItems;


	/**
	 * Set by onPause and polled by the decode thread before each file, so decoding stops between
	 * thumbnails, not mid-file.
	 */
	boolean end = false;
	/**
	 * Edit mode: rows show their delete button and a row tap deletes instead of playing.
	 */
	boolean edit_status = false;
	Handler mHandler = null;
	Context mContext;
	int file_end = -1;

	EfficientAdapter mAdapter;
	ListView listView;

	int ymd_size = 0;
	int c_size = 0;
	int selete_position;
	int click_imageBT = -1;
	String file_root;
	int G_count;
	String[] G_text;

	int[] roid;


	Intent intent;
	Bundle bundle;
	playbackData pd;
	String pd_date_str;
	String pd_date_ymd;
	int ymd_sd_size;
	Bundle bundle_return;
	int run_g_size;
	String[][] play_back_data;

	String check_time;

	String selete_camid;
	String selete_name;


	Thread decodeThread;


	Button remove;


	int playback_array_count;
	Bitmap bm;

	int file;
	File s_srcFile;
	File s_decFile;

	long play_time_epoch = 0;

	long total_time = 0;

	long total_time_epoch = 0;


	/**
	 * Temporary file names under external storage that onResume deletes every time the screen
	 * resumes.
	 */
	String drop_box_path = "dropbox_temp.crf";
	String drop_box_db_path = "dropbox_temp.db";
	String drop_box_db_path_journal = "dropbox_temp.db-journal";

	/**
	 * After onCreate this is the same list object as CalendarLocalPlayback.list, not a copy, so
	 * removing from one changes the other.
	 */
	public ArrayList<playbackData> dataArray = null;
	public static ArrayList<playbackData> playbackDataArray;


	ZwaveShareData shareData = ZwaveShareData.instance();

	boolean testMem = true;

	/**
	 * Camera picked in the camera list; its path holds the thumbnails, and its camId and name
	 * identify the recordings.
	 */
	CameraData cd = null;

	/**
	 * Date part taken from the first recording's p_start, appended to the delete confirmation
	 * message.
	 */
	String titleString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_back_list);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup layout = findViewById(R.id.relayout);
		shareData.setFont(layout, font);
		dataArray = CalendarLocalPlayback.list;
		playback_array_count = dataArray.size();
		LocalPlaybackRemoveItems = new ArrayList<String>();

		cd = shareData.cd_for_camList_item;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;

		// getByte returns 0 when the "decode" key is absent, so thumbnails are decoded only when
		// the caller passes 1.
		if (getIntent().getExtras().getByte("decode") == (byte) 1) {
			// The thread walks a snapshot so rows removed on the UI thread during decoding do not
			// shift its indexes.
			final ArrayList<playbackData> decodeList = new ArrayList<playbackData>(dataArray);
			decodeThread = new Thread() {
				public void run() {
					for (int i = 0; i < decodeList.size(); i++) {
						if (end)
							break;
						pd = decodeList.get(i);
						// Thumbnails are named by start time, e.g. cd.path "/p" and startTime 1500
						// give "/p/1500.png"; a missing file decodes to null, which is stored and
						// later skipped by getView.
						String path = cd.path + "/" + pd.startTime + ".png";
						bm = BitmapFactory.decodeFile(path, options);
						CalendarLocalPlayback.cam_bitmap_map.put(pd.startTime, bm);
					}
				}
			};
			decodeThread.start();
		}
		if (!SplashScreen.disable_chash_handle) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}


		file_root = getFilesDir().toString();


		// Without dropbox support the static helper keeps whatever value it already had, possibly
		// null.
		if (NewHomeListPage.support_dropbox) {
			PdbHelper = new PlaybackSQLiteOpenHelper(this, PDATABASE_FILE_NAME,
					null, version, Ptables, playbackfieldNames,
					playbackfieldTypes);
		}



		this.selete_camid = this.cd.camId;
		this.selete_name = this.cd.name;
		Button back = findViewById(R.id.back);
		Button remove_bt = findViewById(R.id.remove_bt);
		// Toggles edit mode; swapping to an empty list and back, notifying each time, makes the
		// adapter rebuild every row so delete buttons appear or hide.
		remove_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dataArray = new ArrayList<playbackData>();
				mAdapter.notifyDataSetChanged();

				if (edit_status == false) {
					edit_status = true;
				} else {
					edit_status = false;
				}
				dataArray = CalendarLocalPlayback.list;
				mAdapter.notifyDataSetChanged();

			}
		});

		listView = findViewById(R.id.list);
		mAdapter = new EfficientAdapter(this);
		listView.setAdapter(mAdapter);

		TextView date = findViewById(R.id.date);
		// Needs at least one recording; the first three "/"-separated fields of p_start's first 14
		// characters form the date, and the fourth is shown in parentheses.
		if (dataArray != null) {
			String tempString = dataArray.get(0).p_start.substring(0, 14);
			String[] splitArray = tempString.split("/");
			date.setText(splitArray[0] + "/" + splitArray[1] + "/"
					+ splitArray[2] + "\t (" + splitArray[3] + ")");
			titleString = splitArray[0] + "/"
					+ splitArray[1] + "/"
					+ splitArray[2];
		}
		back.setSelected(true);
		back.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}

		});

		// Clearing the image on recycling drops the row's reference to the shared bitmap.
		listView.setRecyclerListener(new ListView.RecyclerListener() {
			// called when a row view is moved to the scrap heap
			public void onMovedToScrapHeap(View view) {
				ImageView imageView = view
						.findViewById(R.id.filePic);
				imageView.setImageBitmap(null);
			}
		});

		// Rows drawn before decoding finished have no picture; redrawing after 1200 ms shows
		// thumbnails decoded meanwhile.
		int refeash = 1200;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		}, refeash);

	}

	@Override
	protected void onPause() {
		Log.i(_TAG, "onPause");
		Log.e("asaCatchLog", "LocalPlaybackFile.onPause");
		// Stops the decode thread at its next check; testMem is only cleared here.
		end = true;
		testMem = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Removes the dropbox temporary file, database and journal; delete just returns false when
		// a file does not exist.
		File tempFile = new File(
				Environment.getExternalStorageDirectory(),
				drop_box_path);
		tempFile.delete();
		tempFile = new File(
				Environment.getExternalStorageDirectory(),
				drop_box_db_path);
		tempFile.delete();

		tempFile = new File(
				Environment.getExternalStorageDirectory(),
				drop_box_db_path_journal);
		tempFile.delete();
		super.onResume();
		Log.d(_TAG, "onResume");
	}

	@Override
	protected void onStop() {
		// Requests finalization and garbage collection before stopping, to release thumbnail
		// memory sooner.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(_TAG, "onDestroy");
	}

	/**
	 * Returns true only when a row was deleted; camId must be a decimal integer string, because
	 * Integer.valueOf throws on anything else.
	 */
	private boolean deleteAllFromDB(String camId, long startTime) {
		int rep = -1;
		String[] arr = {camId, String.valueOf(startTime)};
		// The first attempt matches CamId in normalized integer form, e.g. "007" becomes "7"; the
		// second matches the raw string.
		String[] aar = {String.valueOf(Integer.valueOf(camId).intValue()), String.valueOf(startTime)};

		try {
			if (NewHomeListPage.support_dropbox) {
				rep = LocalPlayBackFile.PdbHelper.delete(LocalPlayBackFile.Ptables[0],
						"CamId = ? AND StartTime = ?", aar);
			}
		} catch (SQLException e) {
			Log.e(_TAG, e.toString());
		}

		// rep stays -1 when dropbox support is off or the delete threw, so false is returned
		// without a second attempt; only a result of 0 falls through.
		if (1 <= rep) {
			return (true);
		} else if (rep < 0) {
			return (false);
		}

		try {
			// Second attempt against SeleteForePlaybackFunction's table using the unnormalized
			// camId.
			rep = LocalPlayBackFile.PdbHelper.delete(SeleteForePlaybackFunction.Ptables[0],
					"CamId = ? AND StartTime = ?", arr);
		} catch (NullPointerException e) {
			Log.i(_TAG, e.toString());
		}

		if (1 <= rep) {
			return (true);
		} else {
			Log.e(_TAG, "What? No row has been deleted!");
			return (false);
		}

	}

	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Bitmap mIcon1;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true;

			mIcon1 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_cam_img, options);

		}

		/**
		 * An absent list shows no rows rather than failing.
		 */
		public int getCount() {
			if (dataArray == null) {
				return 0;
			}
			return dataArray.size();
		}

		/**
		 * Returns the position, not the playbackData; rows get their data through ViewHolder.pd
		 * instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * One instance per row, holding that row's ViewHolder so any tapped child acts on the same
		 * recording.
		 */
		private class OnItemClickListener implements View.OnClickListener,
				View.OnLongClickListener {
			ViewHolder holder;

			OnItemClickListener(ViewHolder h) {
				holder = h;

			}

			@Override
			public void onClick(View v) {

				int viewId = v.getId();
				Log.i(_TAG, "id = " + viewId);
				CameraListLayout cameraListLayout;
				// Taps on the time, picture or delete button are mapped to their parent row
				// layout, so every tap reaches the one case below.
				if (R.id.cameraListLayout == viewId) {
					Log.i(_TAG, "Rx CameraListLayout onClick");
					cameraListLayout = (CameraListLayout) v;
				} else {
					cameraListLayout = (CameraListLayout) v.getParent();
					viewId = R.id.cameraListLayout;
				}

				switch (viewId) {
					case R.id.cameraListLayout:
						if (edit_status == true) {
							AlertCustomDialog deleteCameraDialog = new AlertCustomDialog(
									LocalPlayBackFile.this);
							String mMessage = getResources().getString(
									R.string.schedule_sd_card_delete_msg)
									.toString();
							String time = holder.time.getText().toString();
							mMessage = mMessage + "\n" + titleString + " " + time;
							deleteCameraDialog.setMessage(mMessage);
							final int position = holder.position;
							deleteCameraDialog.setNegativeButton(R.string.cancel, null);
							deleteCameraDialog.setPositiveButton(R.string.ok,
									(dialog, which) -> {

										// Only after the database row is gone are the list
										// entries, the thumbnail PNG and the per-camera
										// "<startTime>_Recording.db" and journal under
										// getFileStreamPath(camId) removed.
										if( deleteAllFromDB(holder.pd.camId, holder.pd.startTime) ) {
											try {
												// holder.position is the index at bind time; if the
												// list shrank meanwhile, the index error is logged
												// and the other removals still run.
												dataArray.remove(holder.position);
											} catch (IndexOutOfBoundsException e) {
												Log.i(_TAG, e.toString());
											}
											mAdapter.notifyDataSetChanged();
											CalendarAdapter.playbackDataArray.remove(holder.pd);
											CalendarLocalPlayback.list.remove(holder.pd);
											String path = cd.path + "/"
													+ holder.pd.startTime + ".png";
											File tfile = new File(path);
											if (tfile.exists()) {
												tfile.delete();
											}
											path = getFileStreamPath(holder.pd.camId).getPath()
													+ "/" + holder.pd.startTime + "_Recording.db";
											tfile = new File(path);
											if (tfile.exists()) {
												tfile.delete();
											}
											path = getFileStreamPath(holder.pd.camId).getPath()
													+ "/" + holder.pd.startTime
													+ "_Recording.db-journal";
											tfile = new File(path);
											if (tfile.exists()) {
												tfile.delete();
											}
										}
									});
							deleteCameraDialog.create().show();
						} else {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							// Passes the start time and the total length as epoch values, plus
							// camera id and name, to the player.
							long time_2_sec = holder.pd.startTime;
							bundle.putLong("play_time_epoch", time_2_sec);
							Log.e("asaCatchLog", "time = " + time_2_sec);
							time_2_sec = holder.pd.total_time_len;
							bundle.putLong("total_time_epoch", time_2_sec);
							Log.e("asaCatchLog", "total_time = " + time_2_sec);
							bundle.putString("selete_camid", holder.pd.camId);
							bundle.putString("selete_camname", holder.pd.camName);
							intent.putExtras(bundle);
							intent.setClass(LocalPlayBackFile.this,
									LocalPlayVideoActivity.class);
							startActivity(intent);
						}
						break;
				}// end switch

				if (NewHomeListPage.Debug_only) {
				}

			}

			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves long presses unconsumed.
				return false;
			}
		}

		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so each row also
			// gets fresh listeners and a freshly loaded font.
			convertView = mInflater.inflate(R.layout.local_playback_list_layout,
					null);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup layout = convertView
					.findViewById(R.id.cameraListLayout);
			shareData.setFont(layout, font);
			convertView.setClickable(true);

			final ViewHolder holder = new ViewHolder();
			holder.time = convertView.findViewById(R.id.time);
			holder.time.setSelected(true);
			holder.filePic = convertView.findViewById(R.id.filePic);
			holder.filePic.setBackgroundResource(R.color.transparent);
			holder.delete_bt = convertView.findViewById(R.id.re_btn);
			OnItemClickListener clickListener = new OnItemClickListener(holder);
			holder.delete_bt.setOnClickListener(clickListener);
			if (edit_status == true) {
				holder.delete_bt.setVisibility(View.VISIBLE);
			} else {
				holder.delete_bt.setVisibility(View.INVISIBLE);
			}
			holder.position = position;
			holder.time.setOnClickListener(clickListener);
			holder.position = position;
			holder.filePic.setOnClickListener(clickListener);
			holder.filePic.setOnLongClickListener(clickListener);
			convertView.setOnClickListener(clickListener);
			convertView.setOnLongClickListener(clickListener);
			convertView.setTag(holder);

			// p_start fields 4 to 6 give the row time, e.g. fields "10", "20", "30" display as
			// "10:20:30".
			playbackData pd = dataArray.get(position);
			String tempString = pd.p_start;
			String[] splitArray = tempString.split("/");
			holder.time.setText(splitArray[4] + ":" + splitArray[5] + ":"
					+ splitArray[6]);
			holder.time.setTextColor(getResources().getColor(R.color.white));

			holder.pd = pd;
			// A thumbnail is set only when decoding stored a non-null bitmap; otherwise the
			// picture stays on its transparent background.
			if (CalendarLocalPlayback.cam_bitmap_map.get(holder.pd.startTime) != null) {
				holder.filePic.setImageBitmap(
						CalendarLocalPlayback.cam_bitmap_map.get(holder.pd.startTime));
			}
			return convertView;
		}
	}

	/**
	 * Per-row views plus the recording and index captured when the row was bound, read later by
	 * the click listener.
	 */
	static class ViewHolder {
		TextView time;
		ImageView filePic;
		Button delete_bt;
		playbackData pd;
		int position;
	}

	/**
	 * Empty; every button and row registers its own listener instead.
	 */
	@Override
	public void onClick(View v) {
	}

}
