package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrerix.CalendarAdapter;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackDeleteUtility;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackFragment;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackListAdapter;
import com.cydenex.mCamView2.databinding.DoorbellPlaybackListBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MultiPlaybackDownloader;
import com.cydenex.utility.Dialog.PlaybackPopupWindow;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;

import java.util.ArrayList;
import java.util.Collections;

import sun.bob.mcalendarview.vo.DateData;

/**
 * One day's recorded files of a camera (SD card, NAS or time lapse), opened from
 * CalendarSdPlaybackZ with "playbackDate" (yyyy-MM-dd), "CameraData" and "playback_status". The
 * calendar's files (CalendarAdapter.playbackDataArray) become RemotePlaybackGetter's list; a tap
 * plays one in RemotePlaybackFragment, and in edit mode the checked ones are downloaded or
 * deleted. The deleted entries go back to the calendar as "takeBackArray".
 */
public class SdCardPlayBack extends FragmentActivity {
	private DoorbellPlaybackListBinding binding;
	private CalendarRemotePlaybackZViewModel viewModel;
	private final RemotePlaybackGetter remotePlaybackGetter = RemotePlaybackGetter.getInstance();
	private CameraData cd;
	private Bundle bundle;
	private RemotePlaybackGetter.RECORD_TYPE type;
	private RemotePlaybackFragment playbackFragment;
	private PlaybackPopupWindow mPopupWindow;
	private MultiPlaybackDownloader multiPlaybackDownloader;
	private RemotePlaybackDeleteUtility remotePlaybackDeleteUtility;
	private final ArrayList<playbackData> takeBackArray = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = getIntent().getExtras();
		if (bundle == null || bundle.getSerializable("CameraData") == null) {
			finish();
			return;
		}
		cd = (CameraData) bundle.getSerializable("CameraData");
		int status = bundle.getInt("playback_status");
		type = RemotePlaybackGetter.RECORD_TYPE.values()[status >= 0 && status <= 2 ? status : 0];
		String date = bundle.getString("playbackDate", "");

		viewModel = new ViewModelProvider(this).get(CalendarRemotePlaybackZViewModel.class);
		viewModel.setGatewayId(cd.camId);
		binding = DataBindingUtil.setContentView(this, R.layout.doorbell_playback_list);
		binding.date.setText(date.replace("-", "/"));
		binding.back.setOnClickListener(v -> finish());
		binding.removeBt.setOnClickListener(v -> viewModel.onEditModeClick());

		// The getter's lists are the ones RemotePlaybackFragment steps through.
		ArrayList<Long> times = new ArrayList<>();
		for (playbackData pd : CalendarAdapter.playbackDataArray) {
			times.add(pd.file_date_time);
		}
		Collections.sort(times);
		remotePlaybackGetter.getAllPlayFileList().clear();
		for (Long time : times) {
			remotePlaybackGetter.getAllPlayFileList().add(new RemotePlaybackGetter.PlaybackData(time));
		}
		String[] ymd = date.split("-");
		if (ymd.length == 3) {
			remotePlaybackGetter.updateCurrentPlayFileListArray(
					new DateData(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
		}

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(new RemotePlaybackListAdapter(viewModel));
		initObservers();
		initPopUp();
	}

	private void initObservers() {
		viewModel.onItemClick.observe(this, data -> {
			if (playbackFragment == null) {
				playbackFragment = RemotePlaybackFragment.newInstance(bundle);
				getSupportFragmentManager().beginTransaction()
						.add(R.id.doorbellPlaybackFrame, playbackFragment, RemotePlaybackFragment.class.getName()).commit();
			}
		});
		viewModel.onBackClickEvent.observe(this, v -> removeFragment());
		viewModel.isEditMode.observe(this, isEditMode -> {
			binding.removeBt.setText(isEditMode ? R.string.done : R.string.playback_edit);
			binding.recyclerView.getAdapter().notifyDataSetChanged();
		});
		viewModel.needShowPopUp.observe(this, show -> {
			if (show) {
				mPopupWindow.setRootLayout(binding.relayout).withGravity(Gravity.BOTTOM, 0, 0).show();
			} else {
				new Handler(getMainLooper()).post(() -> mPopupWindow.dismiss());
			}
		});
	}

	private void initPopUp() {
		mPopupWindow = new PlaybackPopupWindow(this, new PlaybackPopupWindow.Callback() {
			@Override
			public void onDownloadClick() {
				multiPlaybackDownloader = new MultiPlaybackDownloader(SdCardPlayBack.this, cd,
						viewModel.getCheckedItemsFileNameForDownload(remotePlaybackGetter.getCurrentPlayFileListArray()),
						type.ordinal());
				multiPlaybackDownloader.setCallback(() -> {
					viewModel.clearCheckedItems();
					viewModel.checkNeedToShowPopup();
					binding.recyclerView.getAdapter().notifyDataSetChanged();
				});
				multiPlaybackDownloader.startDownload();
			}

			@Override
			public void onDeleteClick() {
				new AlertCustomDialog(SdCardPlayBack.this)
						.setTitle(R.string.schedule_sd_card_delete_title)
						.setMessage(viewModel.getCheckedItemsFileName(remotePlaybackGetter.getCurrentPlayFileListArray()))
						.setPositiveButton(R.string.yes, (dialog, which) -> deleteCheckedFiles())
						.setNegativeButton(R.string.no, null)
						.setCancelable(false).create().show();
			}
		});
	}

	private void deleteCheckedFiles() {
		remotePlaybackDeleteUtility = new RemotePlaybackDeleteUtility(cd,
				viewModel.getCheckedItemsFileList(remotePlaybackGetter.getCurrentPlayFileListArray()), type,
				new RemotePlaybackDeleteUtility.Callback() {
					@Override
					public void onComplete() {
						binding.recyclerView.post(() -> {
							viewModel.checkNeedToShowPopup();
							binding.recyclerView.getAdapter().notifyDataSetChanged();
						});
					}

					@Override
					public void itemDeleteSuccess(RemotePlaybackGetter.PlaybackData pd) {
						remotePlaybackGetter.removePlaybackFile(pd);
						binding.recyclerView.post(() -> {
							// The calendar stops marking the file's day once its last file is gone.
							for (playbackData data : new ArrayList<>(CalendarAdapter.playbackDataArray)) {
								if (data.file_date_time == pd.time) {
									CalendarAdapter.playbackDataArray.remove(data);
									takeBackArray.add(data);
								}
							}
							viewModel.removeCheckedItem(pd.time);
							binding.recyclerView.getAdapter().notifyDataSetChanged();
						});
					}

					@Override
					public void onFail(int status) {
						binding.recyclerView.post(() -> new AlertCustomDialog(SdCardPlayBack.this)
								.setTitle(R.string.error)
								.setMessage(R.string.multi_files_delete_failed)
								.setPositiveButton(R.string.yes, null).create().show());
					}
				});
	}

	private void removeFragment() {
		if (playbackFragment != null && playbackFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
		}
		playbackFragment = null;
	}

	@Override
	public void onBackPressed() {
		if (playbackFragment != null) {
			removeFragment();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		removeFragment();
		if (isFinishing()) {
			if (multiPlaybackDownloader != null)
				multiPlaybackDownloader.stopHandlerCallback();
			if (remotePlaybackDeleteUtility != null)
				remotePlaybackDeleteUtility.cancelAllTask();
		}
		super.onStop();
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("data_array_list_size", CalendarAdapter.playbackDataArray.size());
		data.putExtra("takeBackArray", takeBackArray);
		setResult(RESULT_OK, data);
		super.finish();
	}
}
