package com.cydenex.mCamView2;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackCalendar;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackFragment;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackGetter;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackListAdapter;
import com.cydenex.mCamView2.databinding.DoorbellPlaybackListBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.PlaybackPopupWindow;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ToastUtil;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

import java.util.ArrayList;

/**
 * One day's Dropbox recordings of a camera, opened from CalendarDropBoxPlayback with
 * "get_file_list_play" = <camera folder>/<yyyyMMdd>. The files are read into DropboxPlaybackGetter;
 * tapping one plays it in DropboxPlaybackFragment, and in edit mode the checked ones are deleted.
 */
public class DropBoxFileList extends FragmentActivity {
	private DoorbellPlaybackListBinding binding;
	private DropBoxFileListViewModel viewModel;
	private final DropboxPlaybackGetter dropboxPlaybackGetter = DropboxPlaybackGetter.getInstance();
	private DropboxPlaybackFragment playbackFragment;
	private PlaybackPopupWindow mPopupWindow;
	private LoadingDialog custom_dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null || bundle.getString("get_file_list_play") == null) {
			finish();
			return;
		}
		String path = bundle.getString("get_file_list_play");
		String camPath = path.substring(0, path.lastIndexOf('/'));
		String date = path.substring(path.lastIndexOf('/') + 1);

		viewModel = new ViewModelProvider(this).get(DropBoxFileListViewModel.class);
		binding = DataBindingUtil.setContentView(this, R.layout.doorbell_playback_list);
		binding.date.setText(date.length() >= 8 ? date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8) : date);
		binding.back.setOnClickListener(v -> finish());
		binding.removeBt.setOnClickListener(v -> viewModel.onEditModeClick());
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(new DropboxPlaybackListAdapter(viewModel));
		initObservers();
		initPopUp();

		custom_dialog = new LoadingDialog(this, Gravity.CENTER);
		custom_dialog.show();
		// The getter keeps the account for the thumbnails and the player; then the day's files
		// are read.
		dropboxPlaybackGetter.doGetCamIDTask(viewModel.getSelectDropBoxInfoFromRealm(), new DropboxPlaybackGetter.GetCamIdCallback() {
			@Override
			public void onComplete() {
				ArrayList<String> dateList = new ArrayList<>();
				dateList.add(date);
				dropboxPlaybackGetter.getFileList(camPath, dateList, new DropboxPlaybackGetter.GetDateListAndFileback() {
					@Override
					public void onComplete() {
						custom_dialog.dismiss();
						binding.recyclerView.getAdapter().notifyDataSetChanged();
					}

					@Override
					public void onNoData() {
						custom_dialog.dismiss();
					}

					@Override
					public void onFail() {
						failed();
					}
				});
			}

			@Override
			public void onFail() {
				failed();
			}
		});
	}

	private void failed() {
		custom_dialog.dismiss();
		ToastUtil.getInstance().showToast(this, R.string.get_settings_failed);
	}

	private void initObservers() {
		viewModel.onItemClick.observe(this, item -> {
			if (getSupportFragmentManager().findFragmentByTag(DropboxPlaybackFragment.class.getName()) == null) {
				playbackFragment = DropboxPlaybackFragment.newInstance(new Bundle());
				getSupportFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame,
						playbackFragment, DropboxPlaybackFragment.class.getName()).commit();
			}
		});
		viewModel.onBackClickEvent.observe(this, step -> removeFragment());
		viewModel.isEditMode.observe(this, enabled -> {
			binding.removeBt.setText(enabled ? R.string.done : R.string.playback_edit);
			binding.recyclerView.getAdapter().notifyDataSetChanged();
		});
		viewModel.needShowPopUp.observe(this, enabled -> {
			if (isFinishing()) return;
			if (enabled) {
				mPopupWindow.setRootLayout(binding.relayout).withGravity(Gravity.BOTTOM, 0, 0).show();
			} else {
				new Handler(getMainLooper()).post(() -> mPopupWindow.dismiss());
			}
		});
	}

	private void initPopUp() {
		mPopupWindow = new PlaybackPopupWindow(this, new PlaybackPopupWindow.Callback() {
			@Override
			public void onDeleteClick() {
				ArrayList<DropboxPlaybackGetter.DropboxPlaybackData> checked = viewModel.getCheckedItemsFileList();
				StringBuilder names = new StringBuilder();
				for (DropboxPlaybackGetter.DropboxPlaybackData data : checked) {
					names.append(data.recordFileTitle).append('\n');
				}
				new AlertCustomDialog(DropBoxFileList.this)
						.setTitle(R.string.schedule_sd_card_delete_title)
						.setMessage(names.toString().trim())
						.setPositiveButton(R.string.yes, (dialog, which) -> DropboxPlaybackCalendar.deleteFiles(DropBoxFileList.this, viewModel, checked,
								() -> binding.recyclerView.getAdapter().notifyDataSetChanged()))
						.setNegativeButton(R.string.no, null)
						.setCancelable(false)
						.create().show();
			}

			@Override
			public void onDownloadClick() {
			}
		});
		mPopupWindow.enableDownload(false);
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
		super.onStop();
	}
}
