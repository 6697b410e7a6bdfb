package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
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

/**
 * Activity version of LocalPlayBackFile for CalendarLocalPlaybackZ: lists the chosen day's local
 * recordings of LocalPlayBack.requestCamId from the shared CalendarLocalPlaybackZ.list. Tapping a
 * row plays it in LocalPlayVideoActivity; in edit mode tapping asks to delete the recording.
 */
public class LocalPlayBackFileZ extends FragmentActivity {
	private static final String _TAG = "mCamView-LocalPlayBackFileZ";

	ZwaveShareData shareData = ZwaveShareData.instance();
	ArrayList<playbackData> dataArray;
	boolean edit_status = false;
	EfficientAdapter mAdapter;
	String titleString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_back_list);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		shareData.setFont((ViewGroup) findViewById(R.id.relayout), font);
		if (!SplashScreen.disable_chash_handle) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		// The same list object as the calendar's, so deletions here show there on resume.
		dataArray = CalendarLocalPlaybackZ.list;

		Button back = findViewById(R.id.back);
		back.setOnClickListener(v -> finish());
		Button remove_bt = findViewById(R.id.remove_bt);
		remove_bt.setOnClickListener(v -> {
			edit_status = !edit_status;
			mAdapter.notifyDataSetChanged();
		});

		ListView listView = findViewById(R.id.list);
		mAdapter = new EfficientAdapter(this);
		listView.setAdapter(mAdapter);

		// p_start is "yyyy/MM/dd/EEE/HH/mm/ss": the title shows the date and the week day.
		TextView date = findViewById(R.id.date);
		if (dataArray != null && dataArray.size() > 0) {
			String[] splitArray = dataArray.get(0).p_start.split("/");
			titleString = splitArray[0] + "/" + splitArray[1] + "/" + splitArray[2];
			date.setText(titleString + "\t (" + splitArray[3] + ")");
		}
	}

	/**
	 * Deletes the recording's row (stored with or without the id's leading zeros), its thumbnail
	 * and its frame database; true when a row was deleted.
	 */
	private boolean deleteFromDB(playbackData pd) {
		int rep = 0;
		try {
			rep = SeleteForePlaybackFunction.PdbHelper.delete(SeleteForePlaybackFunction.Ptables[0],
					"CamId = ? AND StartTime = ?", new String[]{pd.camId, String.valueOf(pd.startTime)});
			if (rep < 1) {
				rep = SeleteForePlaybackFunction.PdbHelper.delete(SeleteForePlaybackFunction.Ptables[0],
						"CamId = ? AND StartTime = ?", new String[]{pd.camId.replaceFirst("^0+", ""), String.valueOf(pd.startTime)});
			}
		} catch (SQLException | NullPointerException e) {
			Log.e(_TAG, e.toString());
		}
		if (rep < 1) {
			return false;
		}
		String dir = getFileStreamPath(pd.camId).getPath() + "/" + pd.startTime;
		for (String suffix : new String[]{".png", "_Recording.db", "_Recording.db-journal"}) {
			File f = new File(dir + suffix);
			if (f.exists()) {
				f.delete();
			}
		}
		return true;
	}

	private class EfficientAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;

		EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return dataArray == null ? 0 : dataArray.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			convertView = mInflater.inflate(R.layout.local_playback_list_layout, null);
			final playbackData pd = dataArray.get(position);
			TextView time = convertView.findViewById(R.id.time);
			String[] splitArray = pd.p_start.split("/");
			time.setText(splitArray[4] + ":" + splitArray[5] + ":" + splitArray[6]);
			time.setTextColor(getResources().getColor(R.color.white));
			ImageView filePic = convertView.findViewById(R.id.filePic);
			File png = new File(getFileStreamPath(pd.camId).getPath() + "/" + pd.startTime + ".png");
			if (png.exists()) {
				filePic.setImageBitmap(BitmapFactory.decodeFile(png.getPath()));
			}
			Button delete_bt = convertView.findViewById(R.id.re_btn);
			delete_bt.setVisibility(edit_status ? View.VISIBLE : View.INVISIBLE);

			View.OnClickListener click = v -> {
				if (edit_status) {
					new AlertCustomDialog(LocalPlayBackFileZ.this)
							.setMessage(getResources().getString(R.string.schedule_sd_card_delete_msg)
									+ "\n" + titleString + " " + time.getText())
							.setNegativeButton(R.string.cancel, null)
							.setPositiveButton(R.string.ok, (dialog, which) -> {
								if (deleteFromDB(pd)) {
									dataArray.remove(pd);
									CalendarAdapter.playbackDataArray.remove(pd);
									notifyDataSetChanged();
								}
							}).create().show();
				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putLong("play_time_epoch", pd.startTime);
					bundle.putLong("total_time_epoch", pd.total_time_len);
					bundle.putString("selete_camid", pd.camId);
					bundle.putString("selete_camname", pd.camName);
					intent.putExtras(bundle);
					intent.setClass(LocalPlayBackFileZ.this, LocalPlayVideoActivity.class);
					startActivity(intent);
				}
			};
			convertView.setOnClickListener(click);
			delete_bt.setOnClickListener(click);
			return convertView;
		}
	}
}
