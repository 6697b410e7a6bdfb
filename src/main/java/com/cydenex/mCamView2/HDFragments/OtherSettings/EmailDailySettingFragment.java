/*
 * Shows and edits a camera's daily report settings: an on/off switch, two times of day and two
 * interval spinners. It reads the camera record from the arguments and asks for an account and
 * password first when none is saved or the admin flag is 0. Then it asks the view model to load
 * the current status. Observers on the view model's live data fill the widgets, or show a failure
 * dialog and close. Any user change reveals the update button. Update turns each spinner position
 * into 1, 2, 4 or 8 and sends everything with the saved credentials. Leaving while the button is
 * visible asks whether to save first.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.OtherSettingsScheduleDailyBinding;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.viewmodel.DailySettingsViewModel;

import java.util.Date;

public class EmailDailySettingFragment extends SVFragment {
	private static final String _TAG = "EmailDailySettingFragment";
	Bundle bundle;
	CameraData cd;
	boolean is_init_option_sw = false;
	/**
	 * Holds both the loaded and the edited values (reportOption, the two hour/minute pairs,
	 * sdTime, lteTime), so the widgets, the load and the save all read and write the same fields.
	 */
	DailySettingsViewModel viewModel;
	OtherSettingsScheduleDailyBinding binding;

	public static EmailDailySettingFragment newInstance(Bundle bundle) {
		EmailDailySettingFragment fragment = new EmailDailySettingFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.other_settings_schedule_daily, container, false);
		setSVFragmentView(binding.getRoot());
		setupCustomTextFont(binding.relayout);

		this.bundle = getArguments();
		cd = (CameraData) this.bundle.getSerializable("CameraData");
		viewModel = new ViewModelProvider(this).get(DailySettingsViewModel.class);

		// The credential dialog appears when the account is null or empty or save_admin is 0. The
		// soft keyboard is toggled so the dialog's fields can be typed into. Cancelling closes the
		// screen without loading anything.
		if (cd.save_account == null || cd.save_account.equals("") || cd.save_admin == 0) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			new AccountDialog(binding.getRoot().getContext(), new AccountDialog.Callback() {
				@Override
				public void onPositiveButton(String account, String password) {
					// Entered credentials are kept on the camera record, so the later save in
					// doUpdateEvent sends the same account and password.
					cd.save_account = account;
					cd.save_password = password;
					showLoadingDialog();
					viewModel.getCameraDailyStatus(cd.camId, cd.save_account, cd.save_password);
				}

				@Override
				public void onNegativeButton() {
					finish();
				}
			}).createDialog().show();
		}
		else {
			showLoadingDialog();
			viewModel.getCameraDailyStatus(cd.camId, cd.save_account, cd.save_password);
		}

		// After a load succeeds the widgets are filled. When save_admin is 1, the credentials are
		// stored for this camera and the camera record is set as the activity result, so the
		// caller gets it back.
		viewModel.getCameraDailyDone.observe(getViewLifecycleOwner(), param -> {
			dismissAllLoadingDialog();
			showDailyUI();
			boolean isAdmin;
			if (cd.save_admin == 1) {
				isAdmin = true;
			}
			else {
				isAdmin = false;
			}
			if (isAdmin) {
				viewModel.updateAdminDataByCamId(cd.camId, cd.save_account, cd.save_password);
				Bundle bundle = new Bundle();
				bundle.putSerializable("CameraData", cd);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
			}
		});
		viewModel.getCameraDailyFail.observe(getViewLifecycleOwner(), param -> {
			dismissAllLoadingDialog();
			showGetSettingFailDialog(this::finish);
		});
		// A reply that carries a fail code shows that code's converted message under a warning
		// title. A reply without one shows the generic failure dialog. Either way the screen
		// closes once the dialog is dismissed.
		viewModel.getCameraDailyFailReason.observe(getViewLifecycleOwner(), parseData -> {
			dismissAllLoadingDialog();
			if (parseData.hasFailCode == true) {
				String dialogMessage, dialogTitle;
				dialogTitle = getResources().getText(R.string.warning).toString();
				dialogMessage = FailCodeConverter.toString(getResources(), parseData.failReason);
				MessageDialog dialog = new MessageDialog(getActivity(), dialogTitle, dialogMessage);
				dialog.setCallback(dialog1 -> {
					if (parseData.failReason > 11) {
						int gotFailCode = parseData.failReason;
					}
					finish();
				});
				dialog.show();
			} else {
				showGetSettingFailDialog(this::finish);
			}
		});
		// After a successful save, the loading dialog stays up for 1000 ms before the screen
		// closes.
		viewModel.setCameraDailyDone.observe(getViewLifecycleOwner(), param -> {
			new Handler().postDelayed(() -> {
				dismissAllLoadingDialog();
				finish();
			}, 1000);
		});
		viewModel.setCameraDailyFail.observe(getViewLifecycleOwner(), param -> {
			dismissAllLoadingDialog();
			showDialogByString(R.string.settings_updated_failed, this::finish);
		});

		binding.cancel.setOnClickListener(view -> backEvent());
		binding.update.setOnClickListener(view -> doUpdateEvent());

		// Any call made while showDailyUI sets the switch from loaded data is skipped by the flag,
		// so the update button appears only on a user change.
		binding.dailySwitch.setOnCheckedChangeListener((compoundButton, b) -> {
			if(is_init_option_sw)
				binding.update.setVisibility(View.VISIBLE);
			is_init_option_sw = true;

			// The switch maps to reportOption 1 for on and 0 for off. showDailyUI reads it back
			// and doUpdateEvent sends it.
			if (b) {
				viewModel.reportOption = 1;
			} else {
				viewModel.reportOption = 0;
			}
		});

		// Each picker starts at the current time pair in the view model. Confirming overwrites the
		// first pair or the second, chosen by the boolean.
		binding.time1Layout.setOnClickListener(view -> createSelectTimeDialog(true, viewModel.time1Hour, viewModel.time1Minute));
		binding.time2Layout.setOnClickListener(view -> createSelectTimeDialog(false, viewModel.time2Hour, viewModel.time2Minute));

		// Both spinners use the same daily_report array, so their positions match the 1, 2, 4, 8
		// mapping in doUpdateEvent and getDailySelection.
		ArrayAdapter adapterLocalSD = ArrayAdapter.createFromResource(getActivity(), R.array.daily_report, R.layout.room_spinner_item);
		adapterLocalSD.setDropDownViewResource(R.layout.spinner_layout);
		binding.sdcardSp.setAdapter(adapterLocalSD);
		ArrayAdapter adapterLTE = ArrayAdapter.createFromResource(getActivity(), R.array.daily_report, R.layout.room_spinner_item);
		adapterLTE.setDropDownViewResource(R.layout.spinner_layout);
		binding.lteSp.setAdapter(adapterLTE);

		// Any touch on a spinner shows the update button, even if the selection is left unchanged.
		// Returning false lets the spinner still handle the touch and open.
		binding.sdcardSp.setOnTouchListener((view, motionEvent) -> {
			binding.update.setVisibility(View.VISIBLE);
			return false;
		});

		binding.lteSp.setOnTouchListener((view, motionEvent) -> {
			binding.update.setVisibility(View.VISIBLE);
			return false;
		});

		return binding.getRoot();
	}

	/**
	 * Turns spinner positions into interval values, for example position 2 becomes 4. A position
	 * outside 0 to 3 leaves the previous value as it is. The result then comes back through the
	 * setCameraDaily observers.
	 */
	private void doUpdateEvent() {
		showLoadingDialog();

		switch (binding.sdcardSp.getSelectedItemPosition()) {
			case 0:
				viewModel.sdTime = 1;
				break;
			case 1:
				viewModel.sdTime = 2;
				break;
			case 2:
				viewModel.sdTime = 4;
				break;
			case 3:
				viewModel.sdTime = 8;
				break;
			default:
				break;
		}
		switch (binding.lteSp.getSelectedItemPosition()) {
			case 0:
				viewModel.lteTime = 1;
				break;
			case 1:
				viewModel.lteTime = 2;
				break;
			case 2:
				viewModel.lteTime = 4;
				break;
			case 3:
				viewModel.lteTime = 8;
				break;
			default:
				break;
		}

		viewModel.setCameraDailyStatus(cd.camId, cd.save_account, cd.save_password);
	}

	/**
	 * Copies the view model's values into the widgets. Times are zero-padded, so hour 7 and minute
	 * 5 show as "07:05".
	 */
	private void showDailyUI() {
		binding.dailySwitch.setChecked(viewModel.reportOption == 1);
		// setChecked calls the listener only when the state actually changes. Setting the flag
		// here covers a switch that stays off, so later user toggles still reveal the update
		// button.
		is_init_option_sw = true;
		binding.time1Text.setText(String.format("%02d:%02d", viewModel.time1Hour, viewModel.time1Minute));
		binding.time2Text.setText(String.format("%02d:%02d", viewModel.time2Hour, viewModel.time2Minute));
		binding.sdcardSp.setSelection(getDailySelection(viewModel.sdTime));
		binding.lteSp.setSelection(getDailySelection(viewModel.lteTime));
	}

	/**
	 * Only the hour and minute of the start date matter, because the picker type is hours and
	 * minutes. The date part is fixed. Confirming reads the hour and minute from the picked Date,
	 * refreshes the widgets and shows the update button.
	 */
	private void createSelectTimeDialog(boolean setTime1, int Hour, int Min) {
		DatePickDialog dateDialog = new DatePickDialog(getActivity(), 1);
		dateDialog.setStartDate(new Date(2018, 3, 20, Hour, Min));
		dateDialog.setTitle(getResources().getString(R.string.select_start_time));
		dateDialog.setSureText(getResources().getString(R.string.ok));
		dateDialog.setCancelText(getResources().getString(R.string.cancel));
		dateDialog.setType(DateType.TYPE_HM);
		dateDialog.setMessageFormat("HH:mm");

		dateDialog.setOnChangeLisener(null);
		dateDialog.setOnSureLisener(datePickedStr -> {
			if (setTime1) {
				viewModel.time1Hour = datePickedStr.getHours();
				viewModel.time1Minute = datePickedStr.getMinutes();
			}
			else {
				viewModel.time2Hour = datePickedStr.getHours();
				viewModel.time2Minute = datePickedStr.getMinutes();
			}
			showDailyUI();
			binding.update.setVisibility(View.VISIBLE);
		});
		dateDialog.show();
	}

	/**
	 * A visible update button means there are unsaved edits. "Yes" saves, and the screen then
	 * closes through the save observers. "No" closes at once. The dialog cannot be dismissed any
	 * other way.
	 */
	private void backEvent() {
		if(binding.update.getVisibility()==View.VISIBLE) {
			new AlertCustomDialog(getActivity())
					.setMessage(R.string.do_you_want_save)
					.setPositiveButton(R.string.yes,((dialog, which) -> doUpdateEvent()))
					.setNegativeButton(R.string.no,((dialog, which) -> finish()))
					.setCancelable(false)
					.create()
					.show();
		}
		else finish();
	}

	@Override
	public void onBackPressed() {
		backEvent();
		super.onBackPressed();
	}

	/**
	 * Inverse of the mapping in doUpdateEvent: 1, 2, 4 and 8 give positions 0 to 3. Any other
	 * value, such as 3, falls back to position 0.
	 */
	private int getDailySelection(int time) {
		switch (time) {
			case 1:
				return 0;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 3;
			default:
				return 0;
		}
	}
}
