/*
 * Lists the cameras that have folders in the signed-in Dropbox account and opens a playback
 * calendar for the one tapped. onCreate shows a progress dialog, starts a 20-second timer and runs
 * CamIDTask with the stored access token from a worker thread. Its callback sizes the shared
 * arrays and calls getFileList once per camera, and each DataDateTask callback fills one row of
 * drop_box_file_data and roid. When excuteCount reaches g_size, the dialog is dismissed and
 * handler_button gets message 0, which cancels the timer. If the timer finishes first, it sends
 * message 1, which dismisses the dialog instead.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.dropbox.AccountData;
import com.cydenex.dropbox.CamIDTask;
import com.cydenex.dropbox.DataDateTask;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.DropBoxFolderListViewModel;

import java.util.ArrayList;

public class DropBoxFolderList extends FragmentActivity implements AbsListView.OnScrollListener {
	private static final String _TAG = "DropBoxFolderList";
	public DropBoxData db;
	CountDownTimer timeOut;
	/************** Customized Dialog ******************/
	CustomProgressDialog custom_dialog;

	/**
	 * Per camera, the number of dates in that camera's row of drop_box_file_data; sent to the
	 * playback screen with the other arrays.
	 */
	public int[] roid;
	/**
	 * Camera entries from CamIDTask in list order; each list row shows the second "-"-separated
	 * part of its entry.
	 */
	public String[] G_text;
	/**
	 * Row i holds the date strings fetched for G_text[i].
	 */
	public String[][] drop_box_file_data;
	/**
	 * Number of cameras; getFileList compares excuteCount against it to tell when every date task
	 * has reported success.
	 */
	int g_size = 0;
	Bundle bundle;
	private DropBoxFolderListViewModel viewModel;
	ZwaveShareData shareData = ZwaveShareData.instance();
	ListAdapter listAdapter = new ListAdapter();
	// app default data
	int total_count = 3;

	// touch list data
	int lastItem;
	int scrollState;
	int visibleItemCount;
	ArrayList<String> contactList = new ArrayList<>();
	ArrayList<String> contactList2 = new ArrayList<>();
	ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_card_info_view);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup viewGroup = findViewById(R.id.relayout);
		shareData.setFont(viewGroup, AppUtils.getTypefaceByCustom(getAssets()));
		// Sets the default crash handler for every thread in the process unless SplashScreen's
		// flag turns it off.
		if (!SplashScreen.disable_chash_handle) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		TextView title_txt = findViewById(R.id.title_txt);
		title_txt.setText(this.getResources().getString(R.string.drop_box));
		viewModel = new ViewModelProvider(this).get(DropBoxFolderListViewModel.class);

		/************** Customized Dialog ******************/
		custom_dialog = CustomProgressDialog.createDialog(this);
		// Failures to show the dialog are logged and swallowed, so the screen still loads without
		// it.
		try {
			custom_dialog.show();
		}catch (IllegalArgumentException e){
			Log.i(_TAG,e.toString());
		}catch (NullPointerException e){
			Log.i(_TAG,e.toString());
		}catch (WindowManager.BadTokenException e){
			Log.i(_TAG,e.toString());
		}

		bundle = this.getIntent().getExtras();
		// Both background tasks read the access token from db, so it must be loaded before the
		// thread below starts.
		this.db = viewModel.getSelectDropBoxInfoFromRealm();

		// If the date tasks have not all succeeded within 20 seconds, message 1 dismisses the
		// dialog and refreshes whatever rows exist; message 0 cancels this timer on success.
		timeOut = new CountDownTimer(20000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				handler_button.sendEmptyMessage(1);
			}

		}.start();

		// CamIDTask is started from a worker thread rather than from the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new CamIDTask(db.access_token, new CamIDTask.Callback() {

					@Override
					public void onComplete(AccountData data) {
						contactList = data.getCamIdList();
						g_size = contactList.size();
						// All arrays are allocated here, before any getFileList call, because each
						// date callback indexes them by position.
						G_text = new String[g_size];
						// Each row starts with 40 empty slots; getFileList replaces it with a row
						// the size of the camera's date list.
						drop_box_file_data = new String[g_size][40];
						roid = new int[g_size];
						for (int i = 0; i < g_size; i++) {
							G_text[i] = contactList.get(i).toString();

							// Each camera gets its own DataDateTask, and position, not arrival
							// order, picks the row its result lands in.
							getFileList(G_text[i], i);
							Log.i(_TAG, "G txt " + G_text[i]);
						}
						// The rows are handed to the adapter on the main thread together with the
						// notify, once G_text is filled, so no layout pass sees an unannounced count.
						runOnUiThread(() -> {
							listAdapter.count = g_size;
							listAdapter.notifyDataSetChanged();
						});
					}

					@Override
					public void onError(Exception error) {
						// On failure g_size stays 0 and the list stays empty; the dialog then
						// closes on the timer or on back press.
						Log.e(_TAG, "onError: camIdTask");
					}
				}).excute();
			}
		}).start();

		Button back_btn = findViewById(R.id.back_btn);
		back_btn.setSelected(true);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (custom_dialog != null && custom_dialog.isShowing()) {
						custom_dialog.dismiss();
					}
				}catch (NullPointerException e){
					Log.i(_TAG,e.toString());
				}catch (IllegalArgumentException e){
					Log.i(_TAG,e.toString());
				}catch (WindowManager.BadTokenException e){
					Log.i(_TAG,e.toString());
				}
				// Clears any pending callbacks and messages on SeleteForePlaybackFunction's shared
				// handler before leaving; onResume does the same.
				SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
				finish();
			}
		});

		list = findViewById(R.id.list);
		list.setAdapter(listAdapter);
		list.setOnScrollListener(this);

	}
	@Override
	protected void onResume() {
		SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
		Log.i(_TAG,"onResume");
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		try{
			if(custom_dialog != null && custom_dialog.isShowing()) {
				custom_dialog.dismiss();
				// The other screen's handler is cleared here only when the dialog was still up.
				SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
			}
		}catch (NullPointerException e){
			Log.i(_TAG,e.toString());
		}catch (IllegalArgumentException e){
			Log.i(_TAG,e.toString());
		}catch (WindowManager.BadTokenException e){
			Log.i(_TAG,e.toString());
		}
		Log.i(_TAG,"onBack");


		super.onBackPressed();
	}
	/**
	 * Counts finished date tasks. Only successes increment it, so one failed camera keeps it below
	 * g_size and leaves the dismissal to the timer.
	 */
	int excuteCount = 0;

	/**
	 * Fetches the date list for one camera and stores it at row position; the last success to
	 * arrive closes the dialog and refreshes the list.
	 */
	public void getFileList(String CameraID, int position) {
		new DataDateTask(db.access_token, CameraID, new DataDateTask.Callback() {

			@Override
			public void onComplete(AccountData data) {
				contactList2 = data.getDateList();

				int k = contactList2.size();
				// roid records how many slots of this row hold data; the row is sized to the list.
				roid[position] = k;
				// With 3 dates, roid[position] becomes 3 and the 40-slot placeholder row is
				// replaced by a 3-element array.
				drop_box_file_data[position] = new String[k];

				for (int i = 0; i < k; i++) {
					drop_box_file_data[position][i] = contactList2.get(i).toString();
				}
				excuteCount++;
				// Equality rather than >= makes the dismissal and message 0 happen once, on the
				// g_size-th success.
				if (excuteCount == g_size) {
					try {
						if (custom_dialog.isShowing()) {
							custom_dialog.dismiss();
						}
					}catch (IllegalArgumentException e){
						Log.i(_TAG,e.toString());
					}catch (NullPointerException e){
						Log.i(_TAG,e.toString());
					}catch (WindowManager.BadTokenException e){
						Log.i(_TAG,e.toString());
					}
					handler_button.sendEmptyMessage(0);
				}
			}

			@Override
			public void onError(Exception error) {
				Log.e(_TAG, "onError: dateDateTask");
			}
		}).excute();
	}

	/************* Called when the ListView scrolls *********/
	@Override
	public void onScroll(AbsListView view, int first, int count, int total) {
		visibleItemCount = count;
		// Index of the last visible row; for example, first 4 and count 6 give 9.
		lastItem = first + count - 1;
		// Once the adapter has at least total_count (3) rows, the scrolled view is passed to
		// removeFooterView.
		if (listAdapter.getCount() >= total_count) {
			list.removeFooterView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Save the current scroll state.
		scrollState = state;
	}

	/************** List adapter ****************/
	class ListAdapter extends BaseAdapter {
		int count = 0;

		@Override
		public int getCount() {
			// Stays 0 until the CamIDTask callback sets it on the main thread, so getView never
			// reads G_text before it is filled.
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Set the ListView of each item version
			View view = LayoutInflater.from(DropBoxFolderList.this).inflate(R.layout.sd_card_info_item_ui, null);
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup viewGroup = view.findViewById(R.id.relayout);
			shareData.setFont(viewGroup, AppUtils.getTypefaceByCustom(getAssets()));
			// camera name
			TextView camera_name = view.findViewById(R.id.camera_name);
			// camera id
			TextView camera_id = view.findViewById(R.id.camera_id);
			// The entry must contain a "-". For "x-Cam1-y", split gives ["x","Cam1","y"] and
			// "Cam1" is shown; without a "-", strs[1] throws.
			String text = G_text[position].toString();
			final String strs[] = text.split("-");
			camera_name.setText(strs[1]);
			camera_id.setText("");
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle b = new Bundle();
					// The whole arrays go to CalendarDropBoxPlayback, and position selects this
					// camera's row in them.
					b.putString("CameraID", strs[1]);
					b.putInt("position", position);
					b.putStringArray("G_text", G_text);
					b.putSerializable("drop_box_file_data", drop_box_file_data);
					b.putIntArray("roid", roid);

					intent.putExtras(b);
					intent.setClass(v.getContext(), CalendarDropBoxPlayback.class);
					DropBoxFolderList.this.startActivity(intent);
				}
			});
			return view;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/************** Dismisses the dialog and refreshes the list **************/
	private Handler handler_button = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // list Update data
				// On the success path, the timer is stopped so that message 1 does not follow.
				timeOut.cancel();
				listAdapter.notifyDataSetChanged();
				break;
			// On the timeout path, the success path never ran, so the dialog is dismissed here.
			case 1:
				try {
					if (custom_dialog.isShowing()) {
						custom_dialog.dismiss();
					}
				} catch (IllegalArgumentException e) {
					Log.i(_TAG, e.toString());
				} catch (NullPointerException e) {
					Log.i(_TAG, e.toString());
				} catch (WindowManager.BadTokenException e) {
					Log.i(_TAG, e.toString());
				}
				listAdapter.notifyDataSetChanged();
				break;
			default:
				break;

			}
		}
	};



	/**
	 * Exposes the log tag to other classes.
	 */
	public static String getTag() {
		return _TAG;
	}

}
