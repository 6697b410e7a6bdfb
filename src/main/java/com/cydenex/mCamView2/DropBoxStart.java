package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.dropbox.AccountData;
import com.cydenex.dropbox.NameTask;
import com.cydenex.dropbox.SizeTask;
import com.cydenex.dropbox.TokenTask;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackCamList;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.DropBoxStartViewModel;

import java.util.ArrayList;

/**
 * Dropbox entry of the playback chooser: lists the Dropbox accounts saved in Realm. Tapping one
 * selects it and opens its camera folders; a long tap removes it. The last row signs in another
 * account through DropBoxLogin, whose authorization code is exchanged for a token (TokenTask),
 * then the account's name (NameTask) and space (SizeTask) are read and the account is saved.
 */
public class DropBoxStart extends FragmentActivity {
	private static final String _TAG = "DropBoxStart";
	private static final int REQUEST_LOGIN = 1;

	ZwaveShareData shareData = ZwaveShareData.instance();
	private DropBoxStartViewModel viewModel;
	private ArrayList<DropBoxData> accounts = new ArrayList<>();
	private ListAdapter listAdapter = new ListAdapter();
	private LoadingDialog custom_dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_card_info_view);
		shareData.setFont((ViewGroup) findViewById(R.id.relayout), AppUtils.getTypefaceByCustom(getAssets()));
		if (!SplashScreen.disable_chash_handle) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		viewModel = new ViewModelProvider(this).get(DropBoxStartViewModel.class);
		custom_dialog = new LoadingDialog(this, Gravity.CENTER);

		((TextView) findViewById(R.id.title_txt)).setText(R.string.drop_box);
		Button back_btn = findViewById(R.id.back_btn);
		back_btn.setSelected(true);
		back_btn.setOnClickListener(v -> finish());

		ListView list = findViewById(R.id.list);
		list.setAdapter(listAdapter);
		loadAccounts();
	}

	private void loadAccounts() {
		accounts = viewModel.loadDropboxInfoList();
		listAdapter.notifyDataSetChanged();
	}

	private void openAccount(DropBoxData account) {
		viewModel.selectDropBoxInfo(account);
		Intent intent = new Intent();
		intent.setClass(this, CameraUtils.isUseNewPlayback() ? DropboxPlaybackCamList.class : DropBoxFolderList.class);
		startActivity(intent);
	}

	private void removeAccount(DropBoxData account) {
		new AlertCustomDialog(this)
				.setMessage(getResources().getString(R.string.ask_remove_user_account) + "\n" + account.user_name)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					viewModel.deleteDropBoxInfo(account.user_name);
					loadAccounts();
				})
				.setNegativeButton(R.string.cancel, null)
				.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_LOGIN || resultCode != RESULT_OK || data == null) {
			return;
		}
		String code = data.getStringExtra("tempKey");
		custom_dialog.show();
		new TokenTask(code, new TokenTask.Callback() {
			@Override
			public void onComplete(AccountData token) {
				if (token.getAccessToken() == null) {
					onError(new IllegalStateException("no access token"));
					return;
				}
				DropBoxData account = new DropBoxData();
				account.key = code;
				account.access_token = token.getAccessToken();
				account.account_id = token.getAccountId();
				readAccount(account);
			}

			@Override
			public void onError(Exception e) {
				loginFailed();
			}
		}).excute();
	}

	/** Reads the display name, then the space, then saves the account on the main thread. */
	private void readAccount(DropBoxData account) {
		new NameTask(account.access_token, account.account_id, new NameTask.Callback() {
			@Override
			public void onComplete(AccountData name) {
				account.user_name = name.getDisplayName() != null ? name.getDisplayName() : account.account_id;
				new SizeTask(account.access_token, new SizeTask.Callback() {
					@Override
					public void onComplete(AccountData size) {
						account.quota = String.valueOf(size.getQuota());
						account.quota_normal = String.valueOf(size.getQuota_normal());
						new Handler(Looper.getMainLooper()).post(() -> {
							custom_dialog.dismiss();
							if (viewModel.AddDropBoxInfo(account)) {
								loadAccounts();
							} else {
								ToastUtil.getInstance().showToast(DropBoxStart.this, R.string.add_user_account_failed);
							}
						});
					}

					@Override
					public void onError(Exception e) {
						loginFailed();
					}
				}).excute();
			}

			@Override
			public void onError(Exception e) {
				loginFailed();
			}
		}).excute();
	}

	private void loginFailed() {
		new Handler(Looper.getMainLooper()).post(() -> {
			custom_dialog.dismiss();
			ToastUtil.getInstance().showToast(DropBoxStart.this, R.string.add_user_account_failed);
		});
	}

	/** One row per saved account, then the row that adds an account. */
	class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return accounts.size() + 1;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = LayoutInflater.from(DropBoxStart.this).inflate(R.layout.sd_card_info_item_ui, null);
			shareData.setFont((ViewGroup) row.findViewById(R.id.relayout), AppUtils.getTypefaceByCustom(getAssets()));
			TextView camera_name = row.findViewById(R.id.camera_name);
			TextView camera_id = row.findViewById(R.id.camera_id);
			if (position == accounts.size()) {
				camera_name.setText(R.string.dropbox_add_account);
				camera_id.setText("");
				row.setOnClickListener(v -> startActivityForResult(new Intent(DropBoxStart.this, DropBoxLogin.class), REQUEST_LOGIN));
				return row;
			}
			DropBoxData account = accounts.get(position);
			camera_name.setText(account.user_name);
			camera_id.setText(account.account_id);
			row.setOnClickListener(v -> openAccount(account));
			row.setOnLongClickListener(v -> {
				removeAccount(account);
				return true;
			});
			return row;
		}
	}
}
