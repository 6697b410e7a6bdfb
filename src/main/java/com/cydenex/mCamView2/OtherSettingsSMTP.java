/*
 * Shows the SMTP settings passed in by the caller for editing and hands the edited values back as
 * the activity result. onCreate reads server, port, user, password and a use-user mode from the
 * intent extras, fills the edit fields, and sets the toggle and layout visibility from that mode.
 * The toggle listener tracks the mode to return. The cancel button and the back key both call
 * settings() to copy the fields into the members, then return them with RESULT_OK. The OK button
 * is hidden, so those two paths are how values get back.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ZwaveShareData;

public class OtherSettingsSMTP extends Activity {
	
    private static final String _TAG = "mCamView-OtherSettingsSMTP";
    /**
     * smtpUseUser is the mode received; smtpUseUser_return starts equal to it and changes only
     * when the toggle is flipped.
     */
    int smtpUseUser,smtpUseUser_return,port;
    Bundle bundle,bundle_return;
    String server,user,pw;
	CameraData cd;
	TextView default_server_ui,server_ui,port_ui,username_ui,password_ui;
	EditText smtp_server,smtp_port,smtp_user,smtp_pw;
	ZwaveShareData shareData= ZwaveShareData.instance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		bundle = intent.getExtras();
		cd= (CameraData)bundle.getSerializable("CameraData");
		setContentView(R.layout.other_settings_schedule_smtp);
		Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup viewGroup= OtherSettingsSMTP.this.findViewById(R.id.relayout);
		shareData.setFont(viewGroup,AppUtils.getTypefaceByCustom(this.getAssets()));		
		if(SplashScreen.disable_chash_handle == false)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(OtherSettingsSMTP.this));
		final LinearLayout smtp_user_user_relLayout = findViewById(R.id.defined_smtp);
		final RelativeLayout autoServerLayout =findViewById(R.id.auto_serverrelativeLayout);
		final ToggleButton smtp_serverTGBT = findViewById(R.id.smtp_serverTGBT);
		default_server_ui =findViewById(R.id.use_default_ui);   	
		default_server_ui.setSelected(true);
	   	server_ui =findViewById(R.id.other_admin_upgrade_FtP);           	
		server_ui.setSelected(true);
	  	port_ui =findViewById(R.id.other_admin_upgrade_uname); 
		port_ui.setSelected(true);
		username_ui =findViewById(R.id.other_admin_upgrade_pw);
		username_ui.setSelected(true);
	    password_ui =findViewById(R.id.other_admin_upgrade_filenname);
		password_ui.setSelected(true);

		server = (String) bundle.getSerializable("smtpServer");
		user = (String)bundle.getSerializable("smtpUser");
		pw = (String)bundle.getSerializable("smtpPw");
		// Port and mode are unboxed from Integer extras, so both keys must be present as Integer
		// values.
		port = (Integer) bundle.getSerializable("smtpPort");
		smtpUseUser = (Integer) bundle.getSerializable("smtp_use_user"); 
		smtpUseUser_return = smtpUseUser;

		if(bundle!=null){

			if(cd != null){	
			   	smtp_server = findViewById(R.id.other_schedule_smtp_server_editText);           	
			   	smtp_port = findViewById(R.id.other_schedule_smtp_port_editText);
			   	smtp_user = findViewById(R.id.other_schedule_smtp_user_editText);
			   	smtp_pw = findViewById(R.id.other_schedule_smtp_pw_editText);				

			   	smtp_server.setText(server);
			   	smtp_port.setText(String.valueOf(port));
			   	smtp_user.setText(user);
			   	smtp_pw.setText(pw);

			   	// Mode 0 hides the user fields and checks the toggle; -1 hides the auto-server
			   	// row; any other value unchecks the toggle.
			   	if(smtpUseUser == 0){
				   	smtp_user_user_relLayout.setVisibility(View.GONE);
				   	smtp_serverTGBT.setChecked(true);
			   	} else if(smtpUseUser == -1) {
			   		autoServerLayout.setVisibility(View.GONE);
			   	} else {
				   	smtp_serverTGBT.setChecked(false);
					}
			    // Checked means mode 0 with the user fields hidden, unchecked means mode 1 with
			    // them shown; the listener is added after the initial setChecked, so setup does
			    // not change smtpUseUser_return.
			    smtp_serverTGBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						smtp_user_user_relLayout.setVisibility(View.GONE);
						smtpUseUser_return = 0;
						Log.i(_TAG, "use defined ");
					} else {
						smtp_user_user_relLayout.setVisibility(View.VISIBLE);	
						smtpUseUser_return = 1;
					}
				}
				});
				Button cancel = findViewById(R.id.cancel);
				cancel.setSelected(true);
				// The cancel button returns the edited values with RESULT_OK, building the same
				// result as onBackPressed.
				cancel.setOnClickListener(new Button.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						settings();
						bundle_return = new Bundle();
						// The result keys differ from the extras read in onCreate (smtp_server
						// versus smtpServer, smtpUseUser_return versus smtp_use_user), so the
						// caller must read these names.
						bundle_return.putString("smtp_server",server);	
						bundle_return.putInt("smtp_port",port);
						bundle_return.putInt("smtpUseUser_return",smtpUseUser_return);
						bundle_return.putString("smtp_user",user);	
						bundle_return.putString("smtp_pw",pw);		              	        

						Intent intent = new Intent();
						intent.putExtras(bundle_return);		
						setResult(RESULT_OK, intent);				  
						finish();			
						}});
				Button ok = findViewById(R.id.smtp_ok);
				// The OK button stays in the layout but is hidden.
				ok.setVisibility(View.INVISIBLE);
				}else{
					Log.e(_TAG, "Error - CameraData is NULL");
					OtherSettingsSMTP.this.finish();
				}
			}
		}
	
	/**
	 * Copies the fields back into the members. An empty or non-numeric port keeps the previous
	 * value.
	 */
	public void settings(){
			
		server = smtp_server.getText().toString();
		try {
			port = Integer.parseInt(smtp_port.getText().toString());
		} catch (NumberFormatException e) {
			Log.e(_TAG, "Invalid SMTP port");
		}
		user = smtp_user.getText().toString();
		pw = smtp_pw.getText().toString();

		}
	@Override
    protected void onDestroy(){
		super.onDestroy();
	}
    @Override
    public void onBackPressed(){
    	// The fields are copied before the bundle is built so the result carries what is on
    	// screen; settings() needs the edit fields that onCreate looks up.
    	settings();
		bundle_return = new Bundle();
		bundle_return.putString("smtp_server",server);	
		bundle_return.putInt("smtp_port",port);
		bundle_return.putInt("smtpUseUser_return",smtpUseUser_return);
		bundle_return.putString("smtp_user",user);	
		bundle_return.putString("smtp_pw",pw);		              	        

		Intent intent = new Intent();
		intent.putExtras(bundle_return);		
		setResult(RESULT_OK, intent);				  
		super.onBackPressed();
 }
}
