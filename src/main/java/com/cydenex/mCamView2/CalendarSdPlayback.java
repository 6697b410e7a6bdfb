package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrerix.CalendarAdapter;
import com.syrerix.MFCalendarView;
import com.syrerix.onMFCalendarViewListener;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Fragment version of CalendarSdPlaybackZ inside PlaybackList: the calendar of the selected
 * camera's (shareData.cd_for_camList_item) files of PlaybackList.playbackType (0 SD card, 1 NAS,
 * 2 time lapse), asked from the camera through RemotePlaybackGetter. Tapping a day with files
 * opens SdCardPlayBack for that date.
 */
public class CalendarSdPlayback extends SVFragment {
	private static final int REQUEST_PLAYBACK = 1;
	ZwaveShareData shareData = ZwaveShareData.instance();
	MFCalendarView cv;
	CameraData cd;
	int playback_status;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vRet = inflater.inflate(R.layout.calendar, container, false);
		setSVFragmentView(vRet);
		shareData.setFont((ViewGroup) vRet.findViewById(R.id.relayout), AppUtils.getTypefaceByCustom(getActivity().getAssets()));
		cd = shareData.cd_for_camList_item;
		playback_status = PlaybackList.playbackType;

		cv = vRet.findViewById(R.id.calenderview);
		cv.setBackvisibility(false);
		cv.setOnCalendarViewListener(new onMFCalendarViewListener() {
			@Override
			public void onDateChanged(String date) {
				if (cv.calendaradapter.dbStringList.contains(date)) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("playbackDate", date);
					bundle.putSerializable("CameraData", cd);
					bundle.putInt("playback_status", playback_status);
					intent.putExtras(bundle);
					intent.setClass(getActivity(), SdCardPlayBack.class);
					startActivityForResult(intent, REQUEST_PLAYBACK);
				}
			}

			@Override
			public void onDisplayedMonthChanged(int month, int year, String monthName) {
			}
		});
		loadFiles();
		return vRet;
	}

	/** Asks the camera for its file list; the calendar shows it once it has arrived. */
	private void loadFiles() {
		showLoadingDialog();
		RemotePlaybackGetter.RECORD_TYPE type = RemotePlaybackGetter.RECORD_TYPE.values()[playback_status >= 0 && playback_status <= 2 ? playback_status : 0];
		RemotePlaybackGetter.getInstance().sendGetFileDataToGateway(cd, type, new RemotePlaybackGetter.Callback() {
			@Override
			public void onComplete() {
				if (getActivity() != null) getActivity().runOnUiThread(() -> showFiles());
			}

			@Override
			public void noSDCardOrNasNotMount() {
				showFailure(R.string.playback_unavailable);
			}

			@Override
			public void noFile() {
				showFailure(R.string.no_recorded_files);
			}

			@Override
			public void onPasswordError() {
				showFailure(R.string.lvideo_password_error);
			}

			@Override
			public void onFail(int reason) {
				showFailure(R.string.playback_unavailable);
			}
		});
	}

	/** The files become the calendar's entries: date yyyy-MM-dd and file yyyyMMdd/HHmmss.crf, in GMT. */
	private void showFiles() {
		dismissLoadingDialog();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat file = new SimpleDateFormat("yyyyMMdd/HHmmss");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
		day.setTimeZone(TimeZone.getTimeZone("GMT"));
		file.setTimeZone(TimeZone.getTimeZone("GMT"));
		time.setTimeZone(TimeZone.getTimeZone("GMT"));
		CalendarAdapter.playbackDataArray.clear();
		for (RemotePlaybackGetter.PlaybackData data : RemotePlaybackGetter.getInstance().getAllPlayFileList()) {
			Date when = new Date(data.time * 1000);
			playbackData pd = new playbackData();
			pd.date = day.format(when);
			pd.file_name = " " + time.format(when);
			pd.file_name_for_play = file.format(when) + ".crf";
			pd.file_date_time = data.time;
			String[] ymd = pd.date.split("-");
			pd.year = Integer.parseInt(ymd[0]);
			pd.month = Integer.parseInt(ymd[1]);
			pd.day = Integer.parseInt(ymd[2]);
			CalendarAdapter.playbackDataArray.add(pd);
		}
		cv.updatePlaybackFile();
		cv.refreshUI();
	}

	private void showFailure(int message) {
		if (getActivity() == null) return;
		getActivity().runOnUiThread(() -> {
			dismissLoadingDialog();
			new AlertCustomDialog(getActivity())
					.setTitle(R.string.warning)
					.setMessage(message)
					.setPositiveButton(R.string.ok, null)
					.setCancelButtonGone()
					.create().show();
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PLAYBACK && resultCode == android.app.Activity.RESULT_OK) {
			cv.calendaradapter.updatePlaybackFile();
			cv.calendaradapter.notifyDataSetChanged();
		}
	}
}
