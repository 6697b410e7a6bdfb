package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.common.primitives.Ints;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsScheduleSdCardData;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class OtherSettingsscheduleSD extends Activity {

	private static final String _TAG = "OtherSettingsSDCard";
	Bundle bundle;
	Bundle bundle_return;
	CameraData cd;
	/**
	 * Target of setSettings; GetOtherSettingsSDTask replaces it with the parsed reply, so after a
	 * load it and ossscd are the same object.
	 */
	OtherSettingsScheduleSdCardData ossscd_set = new OtherSettingsScheduleSdCardData();
	/**
	 * Settings that showSettings displays and the set task sends. It stays null until a reply is
	 * parsed or msgHandler receives code 20, and showSettings finishes the activity if it is still
	 * null.
	 */
	OtherSettingsScheduleSdCardData ossscd;
	String admin_account;
	/**
	 * Account at index 0 and password at index 1, copied from cd in
	 * GetOtherSettingsSDTask.doInBackground. The set and format tasks send these too, so they
	 * depend on the get task having run first.
	 */
	String[] Admin_data = new String[2];
	CustomProgressDialog dialog;
	CustomProgressDialog formatDialog;
	ZwaveShareData shareData = ZwaveShareData.instance();
	/**
	 * False while showSettings restores the saved state, so the setChecked calls it makes do not
	 * count as user edits; the radio and toggle listeners reveal update_bt only once this is true.
	 */
	boolean is_init_finish=false;
	/**
	 * Made visible only by a user edit after loading. Its visibility is what the back button and
	 * onBackPressed test to decide whether to ask about saving.
	 */
	Button update_bt;
	TextView used_ui;
	TextView capacity_ui;
	Button format_sdcard;
	TextView space_full_ui;
	TextView status_ui;
	TextView sd_recording_ui;
	TextView sd_info_ui;
	TextView sd_record_ui;
	TextView recording_ui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without extras there is no CameraData to work on, so the activity closes at once, and
		// the return keeps the layout from being set.
		bundle = getIntent().getExtras();
		if (bundle == null) {
			Log.e(_TAG, "Error - bundle is NULL");
			finish();
			return;
		}
		cd = (CameraData) bundle.getSerializable("CameraData");
		setContentView(R.layout.other_settings_schedule_sd_card);

		Typeface custom_font = Typeface
				.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup layout = findViewById(R.id.relayout);
		shareData.setFont(layout, AppUtils.getTypefaceByCustom(getAssets()));
		// The default uncaught-exception handler is replaced with CrashHandler unless
		// SplashScreen.disable_chash_handle is set, in which case nothing changes.
		if(SplashScreen.disable_chash_handle)
		{
			
		}
		else
		{
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		
		// Shared progress dialog, shown and hidden only through showDialog and dimissDialog, which
		// msgHandler calls; each task creates and uses its own dialog instead.
		dialog = CustomProgressDialog.createDialog(this);
		int support_zwave = (cd != null) ? cd.support_zwave : 0;
		if (cd != null) {
			// The load runs off the UI thread. showSettings is reached only from its onPostExecute
			// or from msgHandler, so the views are not bound until a reply arrives.
			new GetOtherSettingsSDTask().execute(new String[] { cd.camId });
			// Created here only when cd exists. The format button and showRemindDialog show it
			// before starting SetOtherSdFormatTask, and that task dismisses it five seconds after
			// a successful reply.
			formatDialog = CustomProgressDialog.createDialog(this);
		} else {
			Log.e(_TAG, "Error - CameraData is NULL");
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Maps the toggle and radio buttons back to the codes showSettings understands, writes them
	 * into ossscd_set and points ossscd at it. For sd_recording, a camera with support_zwave 1
	 * gets 2 when the toggle is on and 1 when it is off, ignoring the radios. Other cameras get 0
	 * when off, 1 for the scheduled radio and 2 otherwise. So a support_zwave camera that reported
	 * 1 shows the toggle off and sends 1 back unchanged.
	 */
	public void setSettings() {
		ToggleButton record_tb = findViewById(R.id.recordingTB);
		RadioButton schedule_recording_rb = findViewById(R.id.sd_scheduel_recording);
		RadioButton circular_record_rb = findViewById(R.id.other_schedule_circular_record_radioButton);
		RadioButton schedule_recording_rb1 = findViewById(R.id.schedule_recording1);
		if (record_tb.isChecked()) {
			if (1 == cd.support_zwave) {
				this.ossscd_set.sd_recording = 2;
				this.ossscd = this.ossscd_set;
			} else if (schedule_recording_rb.isChecked()) {
				this.ossscd_set.sd_recording = 1;
				this.ossscd = this.ossscd_set;
			} else {
				this.ossscd_set.sd_recording = 2;
				this.ossscd = this.ossscd_set;
			}
		} else if (1 == cd.support_zwave) {
			this.ossscd_set.sd_recording = 1;
			this.ossscd = this.ossscd_set;
		} else {
			this.ossscd_set.sd_recording = 0;
			this.ossscd = this.ossscd_set;
		}

		// sd_full_option is 1 when the circular radio is checked and 0 otherwise, the same codes
		// showSettings reads.
		if (circular_record_rb.isChecked()) {
			this.ossscd_set.sd_full_option = 1;
			this.ossscd = this.ossscd_set;
		} else {
			this.ossscd_set.sd_full_option = 0;
			this.ossscd = this.ossscd_set;
		}
	}
	
	/**
	 * Applies the same mapping as setSettings but writes straight into whatever object ossscd
	 * currently refers to, leaving ossscd_set and the ossscd reference untouched.
	 */
	public void setSettings1() {
		ToggleButton record_tb = findViewById(R.id.recordingTB);
		RadioButton schedule_recording_rb = findViewById(R.id.sd_scheduel_recording);
		RadioButton circular_record_rb = findViewById(R.id.other_schedule_circular_record_radioButton);
		RadioButton schedule_recording_rb1 = findViewById(R.id.schedule_recording1);
		if (record_tb.isChecked()) {
			if (1 == cd.support_zwave) {
				this.ossscd.sd_recording = 2;
			} else if (schedule_recording_rb.isChecked()) {
				this.ossscd.sd_recording = 1;
			} else {
				this.ossscd.sd_recording = 2;
			}
		} else if (1 == cd.support_zwave) {
			this.ossscd.sd_recording = 1;
		} else {
			this.ossscd.sd_recording = 0;
		}

		if (circular_record_rb.isChecked()) {
			this.ossscd.sd_full_option = 1;
		} else {
			this.ossscd.sd_full_option = 0;
		}
	}

	/**
	 * Looks up the views, installs every listener, then restores the toggle, the radios and the
	 * SD-card status text from ossscd. update_bt is assigned before the setChecked calls near the
	 * end, which fire the change listeners. GetOtherSettingsSDTask sets is_init_finish only after
	 * this returns, so those calls do not reveal the update button. The scroll view becomes
	 * visible only when binding succeeds; a null ossscd finishes the activity instead.
	 */
	public void showSettings() {
		RadioButton schedule_recording_rb;
		RadioButton recording_rb;
		RadioButton circular_record_rb;
		RadioButton stop_record;
		TextView capacity;
		TextView used;
		TextView available;
		ToggleButton record_tb;
		TextView sd_status;
		TextView record_status;
		RelativeLayout control_setting_layout;
		RadioButton alwayse_recording_rb;
		RadioButton schedule_recording_rb1;
		Button back_btn;
		TextView sd_record;
		ScrollView scrollView1;
		scrollView1 = findViewById(R.id.scrollView1);
		record_tb = findViewById(R.id.recordingTB);
		sd_status = findViewById(R.id.sd_status);
		sd_status.setSelected(true);
		record_status=(TextView) findViewById(R.id.sd_recording_tx);
		record_status.setSelected(true);
		capacity = findViewById(R.id.sd_capacity);
		capacity.setSelected(true);
		used = findViewById(R.id.sd_used);
		used.setSelected(true);
		available = findViewById(R.id.sd_available);
		schedule_recording_rb = findViewById(R.id.sd_scheduel_recording);
		schedule_recording_rb.setSelected(true);
		recording_rb = findViewById(R.id.sd_recording);
		recording_rb.setSelected(true);
		circular_record_rb = findViewById(R.id.other_schedule_circular_record_radioButton);
		circular_record_rb.setSelected(true);
		stop_record = findViewById(R.id.other_schedule_stop_record_radioButton);
		stop_record.setSelected(true);
		control_setting_layout = findViewById(R.id.control_setting_layout);
		schedule_recording_rb1 = findViewById(R.id.schedule_recording1);
		schedule_recording_rb1.setSelected(true);
		alwayse_recording_rb = findViewById(R.id.always_recording1);
		alwayse_recording_rb.setSelected(true);
		format_sdcard = findViewById(R.id.format_sdcard);
		// Formatting asks for confirmation first. Only the yes button shows formatDialog and
		// starts SetOtherSdFormatTask; no does nothing.
		format_sdcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertCustomDialog(OtherSettingsscheduleSD.this)
						.setMessage(R.string.sdcard_format_req)
						.setPositiveButton(R.string.yes,(di, which)->{
							formatDialog.show();
							new SetOtherSdFormatTask().execute(new String[] { cd.camId });
						})
						.setNegativeButton(R.string.no,(di, which)->{})
						.setCancelable(false).create().show();
			}
		});
		
		// The six radio listeners below share one rule: any check change after loading marks the
		// settings as edited by showing update_bt.
		schedule_recording_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{   
		        public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
		        {
		        		 if(is_init_finish){
		                 	update_bt.setVisibility(View.VISIBLE);
		         	 	}
		        }
		    }
		);
		
		recording_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{   
		        public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
		        {
		        	if(is_init_finish){
		                update_bt.setVisibility(View.VISIBLE);
		            }
		        }
		    }
		);
		
		circular_record_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{   
		        public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
		        {
		        		if(is_init_finish){
		                	update_bt.setVisibility(View.VISIBLE);
		        		}
		        }
		    }
		);
		
		stop_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{   
		        public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
		        {
		        		if(is_init_finish){
		        			update_bt.setVisibility(View.VISIBLE);
		        		}
		        }
		    }
		);
		schedule_recording_rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{   
		        public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
		        {
		        		if(is_init_finish){
		            		update_bt.setVisibility(View.VISIBLE);
		        		}
		        }
		    }
		);
		alwayse_recording_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{   
		        public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
		        {
		        		if(is_init_finish){
		                	update_bt.setVisibility(View.VISIBLE);
		        		}
		        }
		    }
		);
		
		sd_record_ui=findViewById(R.id.other_shcedule_sd_record);
		sd_record_ui.setSelected(true);
		recording_ui=findViewById(R.id.sd_record);
		recording_ui.setSelected(true);
		space_full_ui=findViewById(R.id.other_scheudle_when_space_full);
		space_full_ui.setSelected(true);
		sd_info_ui=findViewById(R.id.other_schedule_sd_card_status);
		sd_info_ui.setSelected(true);
		status_ui=findViewById(R.id.status_txt);
		status_ui.setSelected(true);
		sd_recording_ui=findViewById(R.id.recording_txt);
		sd_recording_ui.setSelected(true);
		capacity_ui=findViewById(R.id.capacity_txt);
		capacity_ui.setSelected(true);
		used_ui=findViewById(R.id.used_txt);
		used_ui.setSelected(true);
		sd_record=(TextView) findViewById(R.id.sd_record);
		back_btn = findViewById(R.id.other_settings_back);
		back_btn.setSelected(true);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			
				// 0 is View.VISIBLE, so the prompt appears only when there are unsaved edits. Yes
				// saves and leaves the closing to the set task's onPostExecute; no discards the
				// edits and finishes.
				if (update_bt.getVisibility()==0) {
					
					new AlertCustomDialog(OtherSettingsscheduleSD.this)
							.setMessage(R.string.do_you_want_save)
							.setPositiveButton(R.string.yes,(di, which)->{
						     if (cd != null) {
									new SetOtherSettingsScheduleSDCardTask().execute(new String[] { cd.camId });
								} else
									Log.e(_TAG, "Error - CameraData is NULL");
				             }).setNegativeButton(R.string.no,(di, which)->{
				            	 finish();
				            		
				             }).setCancelable(false).create()
							.show();
					
				} else {
					finish();
				}
			}
		});
		
		// Hidden until an edit; pressing it saves directly, without a confirmation.
		update_bt=findViewById(R.id.sd_card_update_button);
		update_bt.setSelected(true);
		update_bt.setVisibility(View.INVISIBLE);
		update_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					     if (cd != null) {
								new SetOtherSettingsScheduleSDCardTask().execute(new String[] { cd.camId });
							} else
								Log.e(_TAG, "Error - CameraData is NULL");
			}
		});
		
		// A click listener rather than a change listener, so it runs for user taps on the toggle
		// and not for the setChecked calls in the restore code below.
		record_tb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(is_init_finish){
					update_bt.setVisibility(View.VISIBLE);
				}
				
				// Turning recording on shows the schedule and continuous radios for cameras
				// without support_zwave 1, while those with it keep control_setting_layout and
				// both radios hidden. Turning it off hides both radios in either case.
				if (record_tb.isChecked()) {
					if (1 == cd.support_zwave)
					{
						control_setting_layout.setVisibility(View.GONE);
						schedule_recording_rb.setVisibility(View.GONE);
						recording_rb.setVisibility(View.GONE);
					}
					else
					{
						schedule_recording_rb.setVisibility(View.VISIBLE);
						recording_rb.setVisibility(View.VISIBLE);
						// When the saved mode was 0, the restore code checked neither radio, so
						// the scheduled radio becomes the default for the new on state.
						if (0 == ossscd.sd_recording)
							{
								schedule_recording_rb.setChecked(true);
							}
						}
				} else {
					if (1 == cd.support_zwave)
						control_setting_layout.setVisibility(View.GONE);
					schedule_recording_rb.setVisibility(View.GONE);
					recording_rb.setVisibility(View.GONE);
				}
			}
		});
		
		if (null != this.ossscd) {
			// Reverses the setSettings mapping. Code 0 leaves the toggle off. Code 1 means toggle
			// off for support_zwave cameras, but toggle on with the scheduled radio for others.
			// Code 2 means toggle on, with the continuous radio for other cameras. support_zwave
			// cameras hide control_setting_layout and show the schedule_alway_record text for
			// codes 0 to 2, and any other code changes nothing.
			switch (this.ossscd.sd_recording) {
			case 0:
				if (1 == cd.support_zwave) {
					control_setting_layout.setVisibility(View.GONE);
					sd_record.setText(getResources().getString(
							R.string.schedule_alway_record));
				}
				record_tb.setChecked(false);
				break;
			case 1: {
				if (1 == cd.support_zwave) {
					record_tb.setChecked(false);
					control_setting_layout.setVisibility(View.GONE);
					sd_record.setText(getResources().getString(
							R.string.schedule_alway_record));
				} else {
					record_tb.setChecked(true);
					schedule_recording_rb.setChecked(true);
					schedule_recording_rb.setVisibility(View.VISIBLE);
					recording_rb.setVisibility(View.VISIBLE);
				}
			}
				break;
			case 2:
				record_tb.setChecked(true);
				if (1 == cd.support_zwave) {
					sd_record.setText(getResources().getString(
							R.string.schedule_alway_record));
					control_setting_layout.setVisibility(View.GONE);
				} else {
					recording_rb.setChecked(true);
					schedule_recording_rb.setVisibility(View.VISIBLE);
					recording_rb.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
			// 0 checks the stop radio and 1 the circular radio; other values leave both as the
			// layout set them.
			switch (this.ossscd.sd_full_option) {
			case 0:
				stop_record.setChecked(true);
				break;
			case 1:
				circular_record_rb.setChecked(true);
				break;
			default:
				break;
			}
			// Statuses 0 and 1 decide from the status alone. For 2, a nonzero available size is
			// taken as a present card. The format button is shown only when a card counts as
			// present, and the capability check below can hide it again.
			switch (this.ossscd.sd_status) {
			case 0:
				sd_status.setText(R.string.schedule_sd_card_removed);
				record_status.setText(R.string.not_recording);
				break;
			case 1:
				sd_status.setText(R.string.schedule_sd_card_inserted);
				record_status.setText(R.string.not_recording);
				format_sdcard.setVisibility(View.VISIBLE);
				break;
			case 2:{
				if(this.ossscd.sd_size_avaialble!=0){//means the sd-card is inserted
					sd_status.setText(R.string.schedule_sd_card_inserted);
					format_sdcard.setVisibility(View.VISIBLE);
			        // With a card present, a nonzero sd_recording picks the
			        // schedule_disable_record text and zero picks the not-recording text.
			        if(this.ossscd.sd_recording!=0){
			        	record_status.setText(R.string.schedule_disable_record);
			        }else{
			        	record_status.setText(R.string.schedule_sd_card_not_recording);
			        }
			       
				}else{//means the sd-card is removed
					sd_status.setText(R.string.schedule_sd_card_removed);
					record_status.setText(R.string.not_recording);
				}
				
			}
				break;
			default:
				break;
			}

			// Used space is derived as capacity minus available; e.g. capacity 30000 and available
			// 12000 give 18000MB.
			used.setText(String.valueOf(this.ossscd.sd_capacity - this.ossscd.sd_size_avaialble) + "MB");
			capacity.setText(String.valueOf(this.ossscd.sd_capacity)+"MB");
			available.setText((String.valueOf(this.ossscd.sd_size_avaialble + "MB")));
			
			// Runs after the status switch, so it overrides any VISIBLE set there when
			// cd.function_bits lacks the format capability.
			if (!CameraUtils.isSupportSDCardFormat(cd.function_bits)) {
				format_sdcard.setVisibility(View.GONE);
			}
		} else {
			Log.e(_TAG, "Error - osd is NULL");
			finish();
			return;
		}
		scrollView1.setVisibility(View.VISIBLE);
	}

	/**
	 * Fetches the current settings. It shows its own progress dialog and sends the request built
	 * in doInBackground. Back on the UI thread, it checks the reply with parseReply, parses it
	 * into a fresh data object and binds that with showSettings.
	 */
	private class GetOtherSettingsSDTask extends
			AsyncTask<String, Void, byte[]> {
		private final CustomProgressDialog dialog = CustomProgressDialog.createDialog(OtherSettingsscheduleSD.this);
		/**
		 * Set when the user backs out of the progress dialog; onPostExecute then ignores the
		 * result, since the activity is already finishing.
		 */
		boolean cancelled = false;

		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Only the first back-key event counts (repeat count 0), so a held key does
					// not call finish more than once; other keys fall through to the default
					// handling.
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
						cancelled = true;
						dialog.dismiss();
						finish();
						return true;
					} else {
						return false;
					}
				}
			});
			dialog.show();
		}

		@Override
		protected byte[] doInBackground(String... params) {// params[0] = camId
			// Filled here so the later set and format tasks, which only read Admin_data, send the
			// same credentials.
			Admin_data[0] = cd.save_account;
			Admin_data[1] = cd.save_password;
			String camId = params[0];
			DatagramSocket sock = null;
			try {
				
				sock = new DatagramSocket();
				// A reply not received within 10 seconds raises SocketTimeoutException, an
				// InterruptedIOException, so the task returns null and onPostExecute reports
				// failure.
				sock.setSoTimeout(10 * 1000);
				{
					byte[] recvBuf = new byte[1514];
					// The packet is built in a static list that all three tasks share, so it is
					// reset first. It starts with the two magic bytes parseReply also checks, then
					// a two-byte length filled in once the body is complete. Index 4 holds 1, the
					// value parseReply expects at the same place in replies.
					ByteArrayList.list = new ArrayList<Byte>();
					ByteArrayList.list.add((byte) 0xAB);
					ByteArrayList.list.add((byte) 0xCD);
					ByteArrayList.list.add((byte) 0x00);
					ByteArrayList.list.add((byte) 0x00);
					ByteArrayList.list.add((byte) 0x01);
					ByteArrayList.list.add((byte) 0x74);
					ByteArrayList.list.add((byte) 0x01);
					ByteArrayList.list.add((byte) 0x01);
					ByteArrayList.list.add((byte) 0x01);

					// Tagged fields carry the camera id, the account and the password; tags 149 to
					// 153 are sent as zero in this request.
					ByteArrayList.add(2, camId);
					ByteArrayList.add(14, Admin_data[0]);
					ByteArrayList.add(15, Admin_data[1]);
					ByteArrayList.add(149, 0);
					ByteArrayList.add(150, 0);
					ByteArrayList.add(151, 0);
					ByteArrayList.add(152, 0);
					ByteArrayList.add(153, 0);

					ByteArrayList.list.add((byte) 0xFE);
					int infoPktLen = ByteArrayList.list.size();
					// Only index 3 of the length is written, with the packet size minus the four
					// header bytes, and index 2 stays 0 from above. The value therefore fits only
					// while the whole packet is at most 259 bytes.
					ByteArrayList.list.set(3, (byte) ((infoPktLen - 4)));

					byte[] infoPktByte = ByteArrayList.getByteArray();
					Log.i(_TAG, "info pkt Len =" + infoPktLen);

					// The request goes to a service on the same device, over loopback, at UDP port
					// 6037.
					InetAddress bindAddr = InetAddress.getByName("127.0.0.1");
					DatagramPacket infoPkt = new DatagramPacket(infoPktByte,
							infoPktLen, bindAddr, 6037);
					
						sock.send(infoPkt);
					

					DatagramPacket replayPkt = new DatagramPacket(recvBuf,
							recvBuf.length);
					
						// Blocks until one datagram arrives or the timeout fires. A reply longer
						// than the 1514-byte buffer is truncated, and the whole buffer is
						// returned, so parseReply relies on the length in the header, not on the
						// datagram size.
						sock.receive(replayPkt);
						sock.close();
					return recvBuf;
				}

			
			} catch (InterruptedIOException iioe) {
				Log.i(_TAG, "sock.receive timeout!!!");
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				
			} catch (SocketException e) {
				Log.e(_TAG, "SocketException = " + e.toString());
				
			} catch (IOException ie) {
				Log.e(_TAG, "IOException, ie = " + ie.toString());
				
			} finally {
				// Runs on every exit path, so the socket is released after exceptions as well.
				if (sock != null)
					sock.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			if (cancelled) {
				return;
			}
			// Proceeds only while this task's progress dialog is still up. A null result means the
			// send or receive failed, and the message shown closes the activity when acknowledged.
			if (dialog.isShowing()) {
				dialog.dismiss();
				if (null == result) {
					new MsgDialog(OtherSettingsscheduleSD.this,
							R.string.error, R.string.get_settings_failed,
							false, R.string.ok, (di, which) -> {
								finish();
							}).Show();
				} else {
					// Nonzero reasons come from parseReply: negative values for a bad header,
					// positive failedReason codes from the reply. 5 maps to get_settings_failed, 4
					// to settings_updated_failed, and anything else to the generic other-settings
					// message.
					int reason = parseReply(result);
					if (reason != 0) {
						int errId = R.string.getsettings_get_Other_settings_failed;;
						switch(reason)
						{
							case 5:
								errId = R.string.get_settings_failed;
								break;
							case 4:
								errId = R.string.settings_updated_failed;
								break;
						}
						Log.e(_TAG, "Faield reason = " + reason + ". errId = "
								+ errId);
						new MsgDialog(OtherSettingsscheduleSD.this,
								R.string.error, errId, false, R.string.ok,
								(di, which) -> {
									finish();
								}).Show();
					}
					// The reply is parsed into a new object that replaces ossscd_set, and ossscd
					// is pointed at the same instance, so setSettings later edits the very object
					// on screen.
					ossscd_set = new OtherSettingsScheduleSdCardData();
					ossscd_set.Parse(result);
					ossscd = ossscd_set;
					showSettings();
					is_init_finish=true;
				}
			}
		}

		// return reason
		// 0 success
		// -1 error
		// more
		int parseReply(byte[] recv_buf) {
			// Returns -1 for a wrong magic, -2 for a version byte other than 1 and -3 for any
			// message type other than 117, all before looking at the body.
			if ((byte) 0xAB != recv_buf[0] || (byte) 0xCD != recv_buf[1]) {
				Log.e(_TAG, String.format(
						"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
						recv_buf[0], recv_buf[1]));
				return -1;
			}
			if (1 != recv_buf[4]) {
				Log.e(_TAG, String.format(
						"message format version %d incorrect", recv_buf[4]));
				return -2;
			}
			if (117 != recv_buf[5]) {
				Log.e(_TAG,
						String.format(
								"message type %d isn't GSS_MSG_GET_SDCARD_ALL_INFO_REP(%d)",
								recv_buf[5],
								117));
				return -3;
			}
			// Both bytes are read unsigned, so a low length byte of 0x80 or more keeps its full
			// value; e.g. 0x00 0x90 yields 144.
			int body_len = ((recv_buf[2] & 0xFF) << 8) + (recv_buf[3] & 0xFF);
			// Both start at 1, so a reply lacking tag 9 is treated as a failure, and one lacking
			// tag 10 reports reason 1.
			byte responseCode = 1;
			byte failedReason = 1;
			int i = 6;
			byte model_id = 0;
			// The walk starts right after the six header bytes and stops at body_len + 3, as
			// body_len excludes the first four bytes and a record takes at least two bytes.
			while (i < body_len + 3) {
				// Body records are tag, length, value. Tag 9 gives responseCode, 10 gives
				// failedReason and 40 gives model_id, each taken from the first value byte; other
				// tags are skipped.
				switch (recv_buf[i]) {
				case 9:
					responseCode = recv_buf[i + 2];
					break;
				case 10:
					failedReason = recv_buf[i + 2];
					break;
				case 40:
					model_id = recv_buf[i + 2];
					break;
				default:
					break;
				}
				// Advances past the record's two-byte head and its unsigned length; e.g. tag 9
				// with length 1 at index 6 moves i to 9.
				i += (Utility.toUnsigned(recv_buf[i + 1]) + 2);
			}
			Log.d(_TAG, "Parse done!");
			// A zero responseCode means success. Otherwise failedReason is returned, which
			// onPostExecute maps to a message.
			if (0 == responseCode) {
				Log.i(_TAG,
						String.format("Play success! modelID = %d", model_id));
				return 0;
			} else {
				Log.e(_TAG,
						String.format(
								"responseCode = %d, failedReason = %d",
								responseCode, failedReason));
				return failedReason;
			}
		}
	}

	
	@Override
	public void onBackPressed() {
		
		// update_bt is null until showSettings runs, so a back press while loading skips the save
		// prompt.
		if (update_bt!=null&&(update_bt.getVisibility()==View.VISIBLE)) {
		
			new AlertCustomDialog(this)
					.setMessage(R.string.do_you_want_save)
					.setPositiveButton(R.string.yes,(di, which)->{
				     if (cd != null) {
							new SetOtherSettingsScheduleSDCardTask().execute(new String[] { cd.camId });
						} else
							Log.e(_TAG, "Error - CameraData is NULL");
	             }).setNegativeButton(R.string.no,(di, which)->{
	            	 finish();
	            		
	             }).setCancelable(false).create()
					.show();
			
		} else {
			super.onBackPressed();
			finish();
		}

	}

	/**
	 * Saves the settings. It copies the view state into ossscd with setSettings, sends a request
	 * carrying sd_recording and sd_full_option, and finishes the activity if the reply reports
	 * success.
	 */
	private class SetOtherSettingsScheduleSDCardTask extends AsyncTask<String, Void, byte[]> {
		private final CustomProgressDialog dialog = CustomProgressDialog.createDialog(OtherSettingsscheduleSD.this);
		boolean cancelled = false;

		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
						Log.d("xxxx", "recvd keycode_back, ignore it!");
						cancelled = true;
						dialog.dismiss();
						finish();
						return true;
					} else {
						return false;
					}
				}
			});
			dialog.show();
		}

		@Override
		protected byte[] doInBackground(String... params) {
			// Refreshes ossscd from the toggle and radios, so the packet carries what the screen
			// currently shows.
			setSettings();
			String camId = params[0];
			DatagramSocket sock = null;
			try {
				
				sock = new DatagramSocket();
				// Allows 20 seconds for the reply, twice the get task's wait.
				sock.setSoTimeout(20 * 1000);
				{
					byte[] recvBuf = new byte[1514];
					ByteArrayList.list = new ArrayList<Byte>();
					ByteArrayList.list.add((byte) 0xAB);
					ByteArrayList.list.add((byte) 0xCD);
					ByteArrayList.list.add((byte) 0x00);
					ByteArrayList.list.add((byte) 0x00);
					ByteArrayList.list.add((byte) 0x01);
					ByteArrayList.list.add((byte) 0x76);
					ByteArrayList.list.add((byte) 0x01);
					ByteArrayList.list.add((byte) 0x01);
					ByteArrayList.list.add((byte) 0x01);
					Log.i("Eric","ossscd,record:"+ossscd.sd_recording+",fullop:"+ossscd.sd_full_option+",record:"+ossscd.sd_recording);
					ByteArrayList.add(2, camId);
					ByteArrayList.add(14, Admin_data[0]);
					ByteArrayList.add(15, Admin_data[1]);
					// The recording code goes in tag 149 and the full-disk option in tag 150, the
					// tags the get request sends as zero.
					ByteArrayList.add(149, ossscd.sd_recording);
					ByteArrayList.add(150, ossscd.sd_full_option);
					ByteArrayList.add(149, ossscd.sd_recording);
					ByteArrayList.list.add((byte) 0xFE);
					int infoPktLen = ByteArrayList.list.size();
					ByteArrayList.list.set(3, (byte) ((infoPktLen - 4)));

					byte[] infoPktByte = ByteArrayList.getByteArray();
					Log.i(_TAG, "info pkt Len =" + infoPktLen);

					InetAddress bindAddr = InetAddress.getByName("127.0.0.1");
					DatagramPacket infoPkt = new DatagramPacket(infoPktByte,
							infoPktLen, bindAddr, 6037);

						sock.send(infoPkt);

					DatagramPacket replayPkt = new DatagramPacket(recvBuf,
							recvBuf.length);
					
						sock.receive(replayPkt);
						sock.close();
					return recvBuf;
				}

			

			} catch (InterruptedIOException iioe) {
				Log.i(_TAG, "sock.receive timeout!!!");
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				
			} catch (SocketException e) {
				Log.e(_TAG, "SocketException = " + e.toString());
				
			} catch (IOException ie) {
				Log.e(_TAG, "IOException, ie = " + ie.toString());
				
			} finally {
				if (sock != null)
					sock.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			if (cancelled) {
				return;
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
				if (null == result) {
					new MsgDialog(OtherSettingsscheduleSD.this,
							R.string.error,
							R.string.settings_updated_failed, false,
							R.string.ok, (di, which) -> {
								finish();
							}).Show();
				} else {
					int reason = parseReply(result);
					// Success closes the screen, and any failure shows a message whose OK button
					// also closes it, so the activity ends either way.
					if (reason == 0) {
						finish();
					} else {
						int errId = R.string.settings_updated_failed;
						switch(reason)
						{
							case 5:
								errId = R.string.get_settings_failed;
								break;
							case 4:
								errId = R.string.settings_updated_failed;;
								break;
						}
						Log.e(_TAG, "Faield reason = " + reason + ". errId = "
								+ errId);
						new MsgDialog(OtherSettingsscheduleSD.this,
								R.string.error, errId, false, R.string.ok,
								(di, which) -> {
									finish();
								}).Show();
					}
				}
			}
		}

		// return reason
		// 0 success
		// -1 error
		// more
		int parseReply(byte[] recv_buf) {
			if ((byte) 0xAB != recv_buf[0] || (byte) 0xCD != recv_buf[1]) {
				Log.e(_TAG, String.format(
						"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
						recv_buf[0], recv_buf[1]));
				return -1;
			}
			if (1 != recv_buf[4]) {
				Log.e(_TAG, String.format(
						"message format version %d incorrect", recv_buf[4]));
				return -2;
			}
			// Same checks as the get task's parser, except that the reply type must be 119 and
			// unknown tags are logged as they are skipped.
			if (119 != recv_buf[5]) {
				Log.e(_TAG,
						String.format(
								"message type %d isn't GSS_MSG_SET_SDCARD_ALL_INFO_REP(%d)",
								recv_buf[5],
								119));
				return -3;
			}
			int body_len = ((recv_buf[2] & 0xFF) << 8) + (recv_buf[3] & 0xFF);
			byte responseCode = 1;
			byte failedReason = 1;
			int i = 6;
			byte model_id = 0;
			while (i < body_len + 3) {
				switch (recv_buf[i]) {
				case 1:
					break;
				case 9:
					responseCode = recv_buf[i + 2];
					break;
				case 10:
					failedReason = recv_buf[i + 2];
					break;
				case 40:
					model_id = recv_buf[i + 2];
					break;
				default:
					Log.e(_TAG, String.format("unknown variable 0x%x",
							recv_buf[i]));
					break;
				}
				i += (Utility.toUnsigned(recv_buf[i + 1]) + 2);
			}
			Log.d(_TAG, "Parse done!");
			if (0 == responseCode) {
				Log.i(_TAG,
						String.format("Play success! modelID = %d", model_id));
				return 0;
			} else {
				Log.e(_TAG,
						String.format(
								"responseCode = %d, failedReason = %d",
								responseCode, failedReason));
				return failedReason;
			}
		}
	}

	/**
	 * Formats the SD card. It refreshes ossscd and sends a packet with a different layout, built
	 * by add2 and addMsg. On success it waits five seconds, then dismisses formatDialog and
	 * finishes.
	 */
	private class SetOtherSdFormatTask extends AsyncTask<String, Void, byte[]> {
		private final CustomProgressDialog dialog = CustomProgressDialog
				.createDialog(OtherSettingsscheduleSD.this);
		boolean cancelled = false;
		/**
		 * Raw list of Integer and Byte values collected by addMsg; Ints.toArray turns them into
		 * the int array sent under tag 249.
		 */
		ArrayList send_cmd_data_array=new ArrayList();
		@Override
		protected void onPreExecute() {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getRepeatCount() == 0) {
						Log.d("xxxx", "recvd keycode_back, ignore it!");
						cancelled = true;
						dialog.dismiss();
						finish();
						return true;
					} else {
						return false;
					}
				}
			});
			dialog.show();
		}

		@Override
		protected byte[] doInBackground(String... params) {
			int expiration_time_sec = 20;
			setSettings();
			String camId = params[0];
			DatagramSocket sock = null;
			try {

				sock = new DatagramSocket();
				sock.setSoTimeout(expiration_time_sec * 1000);
				{
					byte[] recvBuf = new byte[1514];
					ByteArrayList.list = new ArrayList<Byte>();
					ByteArrayList.list.add((byte) 0xAB);
					ByteArrayList.list.add((byte) 0xCD);
					ByteArrayList.list.add((byte) 0x00);
					ByteArrayList.list.add((byte) 0x00);
					
					// This packet has 2 at index 4 instead of 1, and every field after it is
					// appended with add2.
					ByteArrayList.list.add((byte) 0x02);
					ByteArrayList.add2(253);
					ByteArrayList.add2(1, new int[] { 0, 0 }, 1);
					ByteArrayList.add2(2, camId);
					ByteArrayList.add2(14, Admin_data[0]);
					ByteArrayList.add2(15, Admin_data[1]);
					ByteArrayList
							.add2(248,
									new int[] { 0x01, 0x00, 0x00, 0x00, 0x00 },
									5);

					// A single zero data byte for the command record below.
					byte[] cmd_data
					= new byte[] { 0x00 };
					// Appends one command record to send_cmd_data_array; with this one-byte
					// payload it becomes 0, 0x74, 0, 1, 0.
					addMsg(0x74, cmd_data, false);
					// The record list is converted twice, once for the values and once for their
					// count, here 5.
					ByteArrayList.add2(
					249, Ints.toArray(send_cmd_data_array),
					Ints.toArray(send_cmd_data_array).length);
					
					ByteArrayList.list.add((byte) 0xFE);
					int infoPktLen = ByteArrayList.list.size();
					// Unlike the other tasks, this one writes the length as two bytes, high then
					// low. E.g. a 300-byte packet stores 296 as 0x01 at index 2 and 0x28 at index
					// 3.
					ByteArrayList.list.set(2, (byte) ((infoPktLen - 4) >> 8));
					ByteArrayList.list.set(3, (byte) ((infoPktLen - 4) & 0xff));

					byte[] infoPktByte = ByteArrayList.getByteArray();
					Log.i(_TAG, "info pkt Len =" + infoPktLen);

					InetAddress bindAddr = InetAddress.getByName("127.0.0.1");
					DatagramPacket infoPkt = new DatagramPacket(infoPktByte,
							infoPktLen, bindAddr, 6037);

						sock.send(infoPkt);

					DatagramPacket replayPkt = new DatagramPacket(recvBuf,
							recvBuf.length);

						sock.receive(replayPkt);
						sock.close();
					return recvBuf;
				}

			

			} catch (InterruptedIOException iioe) {
				Log.i(_TAG, "sock.receive timeout!!!");
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				
			} catch (SocketException e) {
				Log.e(_TAG, "SocketException = " + e.toString());
				
			} catch (IOException ie) {
				Log.e(_TAG, "IOException, ie = " + ie.toString());
				
			} finally {
				if (sock != null)
					sock.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {

			if (cancelled) {
				return;
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
				if (null == result) {
					new MsgDialog(OtherSettingsscheduleSD.this,
							R.string.error,
							R.string.settings_updated_failed, false,
							R.string.ok, (di, which) -> {
								finish();
							}).Show();
				} else {
					int reason = parseReply(result);
					if (reason == 0) {
						// Keeps formatDialog up for five seconds after a successful reply before
						// the activity finishes.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								formatDialog.dismiss();
								finish();
							}
						}, 5000);
					} else {
						int errId = R.string.settings_updated_failed;
						switch(reason)
						{
							case 5:
								errId = R.string.get_settings_failed;
								break;
							case 4:
								errId = R.string.settings_updated_failed;;
								break;
						}
						Log.e(_TAG, "Faield reason = " + reason + ". errId = "
								+ errId);
						new MsgDialog(OtherSettingsscheduleSD.this,
								R.string.error, errId, false, R.string.ok,
								(di, which) -> {
									finish();
								}).Show();
					}
				}
			}

		}

		// return reason
		// 0 success
		// -1 error
		// more
		int parseReply(byte[] recv_buf) {
			if ((byte) 0xAB != recv_buf[0] || (byte) 0xCD != recv_buf[1]) {
				Log.e(_TAG, String.format(
						"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
						recv_buf[0], recv_buf[1]));
				return -1;
			}
			if (1 != recv_buf[4]) {
				Log.e(_TAG, String.format(
						"message format version %d incorrect", recv_buf[4]));
				return -2;
			}
			// Unlike the other two parsers, this one accepts any message type byte at index 5; the
			// body walk is the same.
			int body_len = ((recv_buf[2] & 0xFF) << 8) + (recv_buf[3] & 0xFF);
			byte responseCode = 1;
			byte failedReason = 1;
			int i = 6;
			byte model_id = 0;
			while (i < body_len + 3) {
				switch (recv_buf[i]) {
				case 1:
					break;
				case 9:
					responseCode = recv_buf[i + 2];
					break;
				case 10:
					failedReason = recv_buf[i + 2];
					break;
				case 40:
					model_id = recv_buf[i + 2];
					break;
				default:
					Log.e(_TAG, String.format("unknown variable 0x%x",
							recv_buf[i]));
					break;
				}
				i += (Utility.toUnsigned(recv_buf[i + 1]) + 2);
			}
			Log.d(_TAG, "Parse done!");
			if (0 == responseCode) {
				Log.i(_TAG,
						String.format("Play success! modelID = %d", model_id));
				return 0;
			} else {
				Log.e(_TAG,
						String.format(
								"responseCode = %d, failedReason = %d",
								responseCode, failedReason));
				return failedReason;
			}
		}
		
	    /**
	     * Appends one command record: 0, the command id, another 0, a length, then the payload
	     * bytes. An empty payload is sent as length 1 with a single zero byte. With append_null
	     * the length counts one extra trailing zero, e.g. two bytes become length 3, then both
	     * bytes, then 0.
	     */
	    public void addMsg(int cmdID, byte[] byteData, boolean append_null)
	    {
	      this.send_cmd_data_array.add(Integer.valueOf(0));
	      this.send_cmd_data_array.add(Integer.valueOf(cmdID));
	      this.send_cmd_data_array.add(Integer.valueOf(0));
	      if (byteData.length == 0)
	      {
	        this.send_cmd_data_array.add(Integer.valueOf(1));
	        this.send_cmd_data_array.add(Integer.valueOf(0));
	      }
	      else if (append_null)
	      {
	        this.send_cmd_data_array.add(Integer.valueOf(byteData.length + 1));
	        for (int i = 0; i < byteData.length; i++)
	          this.send_cmd_data_array.add(Byte.valueOf(byteData[i]));
	        this.send_cmd_data_array.add(Integer.valueOf(0));
	      }
	      else
	      {
	    	   this.send_cmd_data_array.add(Integer.valueOf(byteData.length));
	        for (int i = 0; i < byteData.length; i++)
	          this.send_cmd_data_array.add(Byte.valueOf(byteData[i]));
	      }
	    }
	}

	/**
	 * Shows the shared dialog if it exists and is not already visible. Exceptions such as
	 * WindowManager.BadTokenException, raised when the activity window is gone, are logged instead
	 * of propagating.
	 */
	private void showDialog()
	  {    
	    try
	    {
	      if ((this.dialog != null) && (!this.dialog.isShowing()))
	        this.dialog.show();
	      return;
	    }
	    catch (NullPointerException e) 
	    {      
	    	Log.i(_TAG, e.toString());
	    }
	    catch (IllegalArgumentException e)
	    {
	    	 Log.i(_TAG, e.toString());
	    }
	    catch (WindowManager.BadTokenException e)
	    {
	    	 Log.i(_TAG, e.toString());
	    }
	  }
	
	  /**
	   * Dismisses the shared dialog only when it exists and is showing, logging rather than
	   * throwing if the window state makes dismissal fail.
	   */
	  private void dimissDialog()
	  {
	    try
	    {


	      if (this.dialog == null)
	      {
	    	  
	        return;
	      }
	      
	      if (!this.dialog.isShowing())
	      {
	        return;
	      }
	    	  this.dialog.dismiss();
	      
	    }
	    catch (NullPointerException e) 
	    {
	    	 Log.i(_TAG, e.toString());
	    }
	    catch (IllegalArgumentException e)
	    {
	    	 Log.i(_TAG, e.toString());
	    }
	    catch (WindowManager.BadTokenException e)
	    {
	    	 Log.i(_TAG, e.toString());
	    }

	  }
	
	 /**
	  * Main-thread handler keyed by msg.what: 10 shows the shared dialog, 20 delivers loaded
	  * settings, 30 reports an error code in arg1 and 40 only hides the dialog; other codes are
	  * ignored.
	  */
	 private Handler msgHandler = new Handler()
			  {
			    public void handleMessage(Message msg)
			    {
			      super.handleMessage(msg);
			      switch (msg.what)
			      {
			   
			      case 10:
			    	 
			    	  showDialog();
			    	  break;
			      case 20:
			    	 
			      {
			    	 
			    	  dimissDialog();
			    	 
			    
			          // The settings arrive as a Serializable under the key ScheduleSD; a missing
			          // value is reported as reason 5, the get-settings failure.
			          Bundle data = msg.getData();
			          OtherSettingsScheduleSdCardData  sd = (OtherSettingsScheduleSdCardData)data.getSerializable("ScheduleSD");
			        if (sd == null)
			        {
			        	getSDInfoError(5); 
			        }
			        else
			        {
			        	// The delivered object replaces ossscd before the views are bound from it.
			        	ossscd=sd;
			        	is_init_finish=true;
			        	showSettings();
			        }
			      }
			      break;
			      case 30:
			        dimissDialog();
			        getSDInfoError(msg.arg1);
			        break;
			      case 40:
			    	  dimissDialog();
			    	  break;
			      default:
			        break;
			      }
			    }
			  };		

  /**
   * Uses the same reason-to-message mapping as the tasks: 5 gives get_settings_failed, 4 gives
   * settings_updated_failed, and anything else gives the generic other-settings failure.
   * Acknowledging the message closes the activity.
   */
  private void getSDInfoError(int reason){
	  int errId;
	  switch(reason)
	  {
	  	case 5:
	  		errId = R.string.get_settings_failed;
	  		break;
	  	case 4:
	  		errId = R.string.settings_updated_failed;
	  		break;
	  	default:
	  		errId = R.string.getsettings_get_Other_settings_failed;
	  		break;
	  }
     
	  Log.e(_TAG, "Faield reason = " + reason + ". errId = "+ errId);
      new MsgDialog(this,   
    		  R.string.error, errId, false, R.string.ok,        
              (di, which) -> {              	
              	finish();
              }).Show();   
	  
  }
  /**
   * Offers only a yes button, which shows formatDialog and starts SetOtherSdFormatTask, the same
   * steps as confirming on the format button.
   */
  public void showRemindDialog() {
	  
	new AlertCustomDialog(OtherSettingsscheduleSD.this)
			.setMessage(R.string.format_sd_remind)
			.setPositiveButton(R.string.yes,(di, which)->{
		     formatDialog.show();
		     new SetOtherSdFormatTask().execute(new String[] { cd.camId });
     }).setCancelable(false).create()
			.show();
 }
}
