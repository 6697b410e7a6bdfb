package com.cydenex.mCamView2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.databinding.OtherSettingsAwsSettingBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.OtherSettingsAwsSettingViewModel;

/**
 * Activity version of AwsRecordingSettingFragment: the doorbell's cloud recording switch. The
 * camera comes as "CameraData"; the loaded state and the user's choice differ only while there is
 * an unsaved change, which Update sends and back asks about.
 */
public class OtherSettingsAwsSetting extends FragmentActivity {
	private OtherSettingsAwsSettingBinding binding;
	private OtherSettingsAwsSettingViewModel viewModel;
	private CameraData cd;
	private boolean setAwsStatus, getAwsStatus;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		cd = bundle == null ? null : (CameraData) bundle.getSerializable("CameraData");
		if (cd == null) {
			finish();
			return;
		}
		binding = DataBindingUtil.setContentView(this, R.layout.other_settings_aws_setting);
		ZwaveShareData.instance().setFont(binding.relayout, AppUtils.getTypefaceByCustom(getAssets()));
		viewModel = new ViewModelProvider(this).get(OtherSettingsAwsSettingViewModel.class);
		loadingDialog = new LoadingDialog(this, Gravity.CENTER);
		loadingDialog.show();

		viewModel.getCameraAwsRecordDone.observe(this, on -> {
			// The loaded state is kept before setChecked, so the listener keeps Update hidden.
			getAwsStatus = on;
			setAwsStatus = on;
			binding.tbAws.setChecked(on);
			loadingDialog.dismiss();
		});
		viewModel.setCameraAwsRecordDone.observe(this, v -> {
			loadingDialog.dismiss();
			finish();
		});
		viewModel.getCameraAwsRecordFailReason.observe(this, parsed -> {
			loadingDialog.dismiss();
			showMessage(parsed.hasFailCode ? FailCodeConverter.toString(getResources(), parsed.failReason)
					: getResources().getString(R.string.get_settings_failed), !parsed.hasFailCode);
		});
		viewModel.getCameraAwsRecordFail.observe(this, v -> {
			loadingDialog.dismiss();
			showMessage(getResources().getString(R.string.get_settings_failed), true);
		});
		viewModel.setCameraAwsRecordFail.observe(this, v -> {
			loadingDialog.dismiss();
			showMessage(getResources().getString(R.string.settings_updated_failed), true);
		});

		binding.tbAws.setOnCheckedChangeListener((buttonView, isChecked) -> {
			setAwsStatus = isChecked;
			binding.update.setVisibility(setAwsStatus != getAwsStatus ? View.VISIBLE : View.INVISIBLE);
		});
		binding.update.setOnClickListener(v -> {
			if (setAwsStatus != getAwsStatus) {
				loadingDialog.show();
				viewModel.setCameraAwsRecordStatus(cd.camId, cd.save_account, cd.save_password, setAwsStatus);
			} else {
				finish();
			}
		});
		binding.cancel.setOnClickListener(v -> onBackPressed());
		viewModel.getCameraAwsRecordStatus(cd.camId, cd.save_account, cd.save_password);
	}

	private void showMessage(String message, boolean finishAfter) {
		new AlertCustomDialog(this)
				.setTitle(R.string.warning)
				.setMessage(message)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					if (finishAfter) finish();
				})
				.setCancelButtonGone()
				.create().show();
	}

	@Override
	public void onBackPressed() {
		if (binding != null && setAwsStatus != getAwsStatus) {
			new AlertCustomDialog(this)
					.setMessage(R.string.do_you_want_save)
					.setPositiveButton(R.string.yes, (dialog, which) -> {
						loadingDialog.show();
						viewModel.setCameraAwsRecordStatus(cd.camId, cd.save_account, cd.save_password, setAwsStatus);
					})
					.setNegativeButton(R.string.no, (dialog, which) -> finish())
					.setCancelable(false).create().show();
		} else {
			super.onBackPressed();
		}
	}
}
