/*
 * Edits SMTP settings passed in the arguments: server, port, user, password and a use-user mode.
 * It hands the edited values back as the activity result. A toggle switches between the default
 * server (mode 0, which hides the user-defined fields) and a user-defined server (mode 1). Mode -1
 * hides the toggle row. The OK button is hidden, so the cancel button and back both go through
 * backEvent. backEvent reads the edit fields and returns them.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveShareData;

public class EmailSMTPSettingFragment extends SVFragment {
	private static final String _TAG = "E-Mail_SMTP_Setting";
	String server, user, pw;
	CameraData cd;
	Bundle bundle, bundle_return;
	ZwaveShareData shareData = ZwaveShareData.instance();
	TextView server_ui, port_ui, username_ui, password_ui, default_server_ui;
	EditText smtp_server, smtp_port, smtp_user, smtp_pw;
	int port;
	/**
	 * smtpUseUser is the mode from the arguments. smtpUseUser_return is the mode sent back: it
	 * starts equal to smtpUseUser and changes only when the toggle is flipped.
	 */
	int smtpUseUser, smtpUseUser_return;

	public static EmailSMTPSettingFragment newInstance(Bundle bundle) {
		EmailSMTPSettingFragment fragment = new EmailSMTPSettingFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onBackPressed() {
		backEvent();
		super.onBackPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.other_settings_schedule_smtp, container, false);
		setSVFragmentView(mView);
		setupCustomTextFont((ViewGroup) mView.findViewById(R.id.relayout));

		this.bundle = getArguments();
		cd = (CameraData) this.bundle.getSerializable("CameraData");

		final LinearLayout smtp_user_user_relLayout = findViewById(R.id.defined_smtp);
		final RelativeLayout smtp_server_relLayout = findViewById(R.id.auto_serverrelativeLayout);
		final ToggleButton smtp_server_TGBT =findViewById(R.id.smtp_serverTGBT);

		default_server_ui = findViewById(R.id.use_default_ui);
		default_server_ui.setSelected(true);
		server_ui = findViewById(R.id.other_admin_upgrade_FtP);
		server_ui.setSelected(true);
		port_ui = findViewById(R.id.other_admin_upgrade_uname);
		port_ui.setSelected(true);
		username_ui = findViewById(R.id.other_admin_upgrade_pw);
		username_ui.setSelected(true);
		password_ui = findViewById(R.id.other_admin_upgrade_filenname);
		password_ui.setSelected(true);

		// The port and the mode are cast to Integer and unboxed into ints, so both keys must be
		// present in the arguments.
		server = (String) this.bundle.getSerializable("smtpServer");
		user = (String) this.bundle.getSerializable("smtpUser");
		pw = (String) this.bundle.getSerializable("smtpPw");
		port = (Integer) this.bundle.getSerializable("smtpPort");
		smtpUseUser = (Integer) this.bundle.getSerializable("smtp_use_user");
		smtpUseUser_return = smtpUseUser;

		if (this.bundle != null) {

			if (cd != null) {
				smtp_server = findViewById(R.id.other_schedule_smtp_server_editText);
				smtp_port= findViewById(R.id.other_schedule_smtp_port_editText);
				smtp_user = findViewById(R.id.other_schedule_smtp_user_editText);
				smtp_pw = findViewById(R.id.other_schedule_smtp_pw_editText);

				smtp_server.setText(server);
				smtp_port.setText(String.valueOf(port));
				smtp_user.setText(user);
				smtp_pw.setText(pw);

				// Mode 0 hides the user-defined fields and checks the toggle. Mode -1 hides the
				// toggle row but leaves the fields visible. Any other mode unchecks the toggle.
				if (smtpUseUser == 0) {
					smtp_user_user_relLayout.setVisibility(View.GONE);
					smtp_server_TGBT.setChecked(true);
				} else if (smtpUseUser == -1) {
					smtp_server_relLayout.setVisibility(View.GONE);
				} else {
					smtp_server_TGBT.setChecked(false);
				}

				// The listener is attached after the initial setChecked, so setting up the toggle
				// does not change the mode that is returned.
				smtp_server_TGBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							smtp_user_user_relLayout.setVisibility(View.GONE);
							smtpUseUser_return = 0;
							Log.i(_TAG,"use defined ");
						} else {
							smtp_user_user_relLayout.setVisibility(View.VISIBLE);
							smtpUseUser_return = 1;
						}
					}
				});

				Button cencel_btn = findViewById(R.id.cancel);
				cencel_btn.setSelected(true);
				cencel_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backEvent();
					}
				});

				Button ok_btn = findViewById(R.id.smtp_ok);
				ok_btn.setVisibility(View.INVISIBLE);

			}
		} else {
			Log.e(_TAG, "Error - CameraData is NULL");
			finish();
		}

		return mView;
	}

	/**
	 * settings() runs first, so the result carries what is currently typed. The result keys
	 * (smtp_server, smtp_port and so on) differ from the argument keys (smtpServer, smtpPort), and
	 * the caller must read these.
	 */
	private void backEvent() {
		settings();
		Bundle bundle1 = new Bundle();
		bundle1.putString("smtp_server", server);
		bundle1.putInt("smtp_port", port);
		bundle1.putInt("smtpUseUser_return", smtpUseUser_return);
		bundle1.putString("smtp_user", user);
		bundle1.putString("smtp_pw", pw);
		Intent intent = new Intent();
		intent.putExtras(bundle1);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * When the port field is empty or not a number, the previous port value is kept.
	 */
	public void settings(){
		// The edit fields are only assigned in onCreateView, and only when a camera record was
		// passed. Server, user and password are copied as typed, empty text included.
		server = smtp_server.getText().toString();
		try {
			port = Integer.parseInt(smtp_port.getText().toString());
		} catch (NumberFormatException e) {
			Log.w(_TAG, "Invalid SMTP port, keeping " + port);
		}
		user = smtp_user.getText().toString();
		pw = smtp_pw.getText().toString();
	}
}
