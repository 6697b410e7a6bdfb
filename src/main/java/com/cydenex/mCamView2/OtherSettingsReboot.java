package com.cydenex.mCamView2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public class OtherSettingsReboot extends Activity{
	private static final String _TAG = "mCamView-OtherSettings-admin";
    
	Bundle bundle;
	CameraData cd;
	/**
	 * Filled by doInBackground with the admin account at index 0 and the password at index 1,
	 * which the packet builder then encodes.
	 */
	String[] Admin_data = new String[2];
	ZwaveShareData shareData= ZwaveShareData.instance();
	boolean isFromSubcam = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup viewGroup= OtherSettingsReboot.this.findViewById(R.id.relayout);
		shareData.setFont(viewGroup,AppUtils.getTypefaceByCustom(this.getAssets()));	
		if(SplashScreen.disable_chash_handle == false)
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(OtherSettingsReboot.this));
		bundle = getIntent().getExtras();
		if(bundle!=null){
			cd= (CameraData)bundle.getSerializable("CameraData");
			// A missing key yields true, so the generic reboot message is shown unless the caller
			// passes false to get the gateway message.
			isFromSubcam = bundle.getBoolean("isFromSubcam", true);

			if(cd != null){
				AlertCustomDialog builder = new AlertCustomDialog(this);
				if(!isFromSubcam) builder.setMessage(R.string.admin_gateway_reboot_msg);
				else 	builder.setMessage(R.string.admin_reboot_msg);
				builder.setCancelable(false);
				// The activity stays open behind the dialog; only a result dialog from the task or
				// one of the cancel paths below finishes it.
				builder.setPositiveButton(R.string.ok, (dialog, id) -> {
					try{
						if(cd != null){
							new SetOtherSettingsRebootTask().execute(cd.camId);		// execute device task
						}else Log.e(_TAG, "Error - CameraData is NULL");
					}catch(Exception e){
						Log.e(_TAG, e.toString());
					}				});
		        builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
		        	OtherSettingsReboot.this.finish();
		        });
				// The dialog's custom cancel path closes the activity the same way as the Cancel
				// button.
				builder.overrideCustomCancelListener(dialog -> {
					dialog.dismiss();
					OtherSettingsReboot.this.finish();
				});
				builder.create().show();
			}else{
				Log.e(_TAG, "Error - CameraData is NULL");
				OtherSettingsReboot.this.finish();
			}
		}else{
			Log.e(_TAG, "Error - bundle is NULL");
			OtherSettingsReboot.this.finish();
		}
	}
	@Override
    protected void onDestroy(){
		super.onDestroy();
	}
    /**
     * Runs the reboot exchange off the UI thread: doInBackground returns the raw reply buffer, or
     * null on a socket failure or timeout, and onPostExecute maps that result to a dialog.
     */
    private class SetOtherSettingsRebootTask extends AsyncTask<String, Void, byte[]>{

    	boolean cancelled = false;

		@Override
		protected void onPreExecute() {

		}

    	@Override
	    protected byte[] doInBackground(String... strCamIds) {
    		// Credentials come from the activity's intent bundle rather than from the task
    		// arguments; only the camera ID is passed to execute().
    		String admin_account= (String) bundle.getSerializable("admin_account");
        	String admin_pw= (String) bundle.getSerializable("admin_pw");
        	Admin_data[0]= admin_account;
        	Admin_data[1]= admin_pw;
			String strCamId = strCamIds[0];
 
    		// Size of the receive buffer; DatagramPacket truncates a longer reply to this many
    		// bytes.
    		final int PACKET_MAX_LEN = 1514;
    		// send reboot packet
	        DatagramSocket socket = null;
	        try {
	        	socket = new DatagramSocket();	// client doesn't need to bind a port.
				// receive() blocks for at most 20 seconds; on expiry it throws
				// SocketTimeoutException, which is an InterruptedIOException, so the task returns
				// null and the failure dialog appears.
				socket.setSoTimeout(20000);
				byte deviceId[] = EncodingUtils.getAsciiBytes(strCamId);
	
	        	final int MSG_MAGIC_ID_LEN = 2;
	        	final int MSG_MSG_LEN_LEN = 2;
	        	final int MSG_HDR_LEN = MSG_MAGIC_ID_LEN + MSG_MSG_LEN_LEN;
	        	final int PACKET_VERSION_LEN = 1;
	        	final int PACKET_TYPE_LEN = 1;
	        	// The fixed 6-byte header holds the magic ID, the 2-byte length, the version and
	        	// the type.
	        	final int DATA_SECTION_HDR_LEN = MSG_HDR_LEN + PACKET_VERSION_LEN + PACKET_TYPE_LEN;
	        	
	        	final int TAG_LEN = 1;
	        	final int LEN_LEN = 1;
	        	final int STR_END_LEN = 1;

	        	// A one-byte section: tag 1, length 1, value 1.
	        	final int FIRST_SECTION_LEN = TAG_LEN + LEN_LEN + 1;

				// The device ID section carries exactly nine bytes of the camera ID plus a
				// terminator, so the ID must have at least nine ASCII characters, and any
				// characters after the ninth are not sent.
				final int DEV_ID_LEN = 9;
				final int DEV_ID_SECTION_LEN = TAG_LEN + LEN_LEN + DEV_ID_LEN + STR_END_LEN;
	
	        	byte USN[] = EncodingUtils.getAsciiBytes(Admin_data[0]);
	        	byte PW[] = EncodingUtils.getAsciiBytes(Admin_data[1]);

	        	// The account and password sections are sized from the actual byte lengths, each
	        	// with a tag, a length byte and a terminator.
	        	final int LOGIN_USR_LEN = TAG_LEN + LEN_LEN + USN.length + STR_END_LEN;
	        	final int LOGIN_PW_LEN = TAG_LEN + LEN_LEN + PW.length + STR_END_LEN;
				final int LOGIN_SECTION_LEN = LOGIN_USR_LEN + LOGIN_PW_LEN;

				final int BE_ADMIN_SECTION_LEN = TAG_LEN + LEN_LEN + 4;
				final int END_LEN = 1;
	        	
				// Worked example: with a 5-byte account and an 8-byte password the total is 6 + 3
				// + 12 + (8 + 11) + 6 + 1 = 47 bytes, and DATA_SECTION_LENGTH is 47 - 4 = 43.
				final int PAYLOAD_LEN = DATA_SECTION_HDR_LEN + FIRST_SECTION_LEN + DEV_ID_SECTION_LEN + LOGIN_SECTION_LEN + BE_ADMIN_SECTION_LEN + END_LEN;
	        	
				final int DATA_SECTION_LENGTH = PAYLOAD_LEN - MSG_HDR_LEN;
	
	
				byte req[] = new byte[PAYLOAD_LEN];

	        	req[0] = (byte) 0xab;
	        	req[1] = (byte) 0xcd;
	    
	        	//MSG LEN: length of the packet after the header
	        	req[2] = 0;   //0x00
	        	// Only the low length byte is set while req[2] stays 0, so the encoding holds
	        	// while DATA_SECTION_LENGTH is at most 255, that is, while the account and
	        	// password together are at most 223 bytes.
	        	req[3] = (byte) DATA_SECTION_LENGTH;
	        	req[4] = 1;  //message version
	        	req[5] = (byte) 0x84; //reboot device request
	        	// cur advances by one for each byte written and reaches PAYLOAD_LEN after the end
	        	// marker.
	        	int cur = DATA_SECTION_HDR_LEN; // cur = 6

	        	//tag 1, length 1, value 1
	        	req[cur++] = 1;
	        	req[cur++] = 1;
	        	req[cur++] = 1;
	        	
	        	//DEV ID SECTION
	        	req[cur++] = 2;
	        	// The length byte counts the value plus its terminator, here 9 + 1 = 10.
	        	req[cur++] = (byte)(DEV_ID_LEN + STR_END_LEN);
	        	for (int i=0;i < DEV_ID_LEN;i++){   
		        	req[cur++] = deviceId[i];    // copy deviceID into packet
	        	}
	        	req[cur++] = 0x00;    //the terminator of device ID string.
	
	        	//Login Account section
	        	req[cur++] = 0x0e;
	        	// The length counts the account bytes plus the terminator.
	        	req[cur++] = (byte) (USN.length+1);
	        	for (int i = 0; i < USN.length; i++){   
		        	req[cur++] = USN[i];    // copy account name into packet
	        	}
	        	req[cur++] = 0x00;    //the terminator of Access name string.
	        	
	        	
	        	//Login PW
	        	req[cur++] = 0x0f;
	        	req[cur++] = (byte) (PW.length+1);
	        	for (int i = 0; i < PW.length; i++){   
		        	req[cur++] = PW[i];    // copy password into packet
	        	}
	        	req[cur++] = 0x00;    //the terminator of Password string.
	        	
	
	        	//request to be admin
	        	req[cur++] = 0x6f; // 111
	        	req[cur++] = 4;
	        	req[cur++] = 0;
	        	req[cur++] = 0;
	        	req[cur++] = 0;
	        	req[cur++] = 0;
	        	// A single end marker, the last of the PAYLOAD_LEN bytes.
	        	req[cur++] = (byte) 0xfe;
	
	        	// The request goes over loopback to port 6037 on this device.
	        	InetAddress host = InetAddress.getByName("127.0.0.1");
	        	int msg_length = PAYLOAD_LEN;
	        	DatagramPacket msgPkt = new DatagramPacket(req, msg_length, host, 6037);

	        	try {
		    	    socket.send(msgPkt);
		    	    
		    		byte[] buffer = new byte[PACKET_MAX_LEN];
		    	    DatagramPacket response = new DatagramPacket(buffer, buffer.length);

		    		// Blocks until one datagram arrives or the timeout set above fires.
		    		socket.receive(response);
	
		            socket.close();
		            // The whole buffer is returned, not only response.getLength() bytes, so
		            // parseReply relies on the length field in the reply header instead.
		            return buffer;
		    	} catch (InterruptedIOException iioe) {
		    		Log.i(_TAG, "sock.receive timeout!!!");
		    	} catch (IOException ie) {
		    		Log.e(_TAG, "IOException, ie = " + ie.toString());
		    	}
	
	        } catch (UnknownHostException uhe) {
	        	Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
	        }catch (SocketException se){
				Log.e(_TAG, "SocketException = " + se.toString());
	        }finally {
	        	// Runs on every path, including after the close on success, so the socket is also
	        	// released after timeouts and errors.
	        	if(socket != null)
	        		socket.close();
	        }

			return null;

		}
		@Override
		protected void onPostExecute(byte[] reply) {  		
    		// Checked first, so no dialog is shown once the task is marked cancelled.
    		if (cancelled == true) {
    			return;
    		}
    		if(reply == null){
    			(new MsgDialog(OtherSettingsReboot.this, R.string.error, R.string.settings_updated_failed, false, R.string.ok,
				        (dialog, id) -> OtherSettingsReboot.this.finish())).Show();      			
    		} else {
        		// 0 means the device accepted the reboot; negative values are header errors and
        		// positive values are the failed reason the device reported.
        		int parseRet = parseReply(reply);
        		
        		if (parseRet == 0) {
        			(new MsgDialog(OtherSettingsReboot.this, R.string.warning, R.string.admin_date_changingTimezoneWillHaveTheDeviceRestartForApplyingTheChange, false, R.string.ok,
    				        (dialog, id) -> OtherSettingsReboot.this.finish())).Show();
        		} else {
        			int errId = R.string.getsettings_get_Other_settings_failed;

        			// Failed reasons 5 and 4 get their own messages; header errors and every other
        			// reason fall back to the generic failure text.
        			switch (parseRet) {
        				case 5:
        					errId = R.string.get_settings_failed;
        					break;
        					
        				case 4:
        					errId = R.string.settings_updated_failed;
        					break;
        					
        				default:
        					errId = R.string.getsettings_get_Other_settings_failed;     	
        			}
        			Log.e(_TAG, "Faield reason = " + parseRet + ". errId = " + errId);
        			(new MsgDialog(OtherSettingsReboot.this, R.string.error, errId, false, R.string.ok,
    				        (dialog, id) -> OtherSettingsReboot.this.finish())).Show();
        		}

    		}

    	}
    	
    	/**
    	 * Validates the 6-byte header, then walks the tag-length-value entries; returns 0 on
    	 * success, -1, -2 or -3 for a bad magic ID, version or message type, or otherwise the
    	 * reported failed reason, which is 1 when the reply carries none.
    	 */
    	int parseReply(byte[] pkt) {
    		
    		// Check magic ID
    		if ((pkt[0] != (byte) 0xab) || (pkt[1] != (byte) 0xcd)) {
    			Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
    			return -1;
    		}

    		// Check message version
    		if (1 != pkt[4]) {
    			Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
    			return -2;
    		}

    		// Check if packet type is correct
    		if (133 != Utility.toUnsigned(pkt[5])) {
    			Log.e(_TAG, String.format("message type %d isn't GSS_MSG_REBOOT_DEVICE_REP(%d)", pkt[5], 133));
    			return -3;
    		}

    		// The bytes are read unsigned. The 4-byte header is added so that msgLen counts from the
    		// start of the packet, like the buffer index it is compared against.
    		int msgLen = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff) + 4;
    		int idx = 6;	// first tag follows the 6-byte header
    		int responseCode = 1;
    		int modelID = 0;
    		int failedReason = 1;

    		// Example: pkt[2] = 0 and pkt[3] = 12 give msgLen 16, so entries are read from index 6
    		// up to 15; an entry 9, 1, 0 at index 6 sets responseCode to 0 and moves idx to 9.
    		while (idx < msgLen) {
    			int tag = pkt[idx];
    			switch (tag) {
    			case 9:	// response code
    				// Each value is read as one signed byte at the first value position, whatever
    				// the entry's length.
    				responseCode = pkt[idx + 2];
    				break;
    			case 40:	// model ID
    				modelID = pkt[idx + 2];
    				break;
    			case 10:	// failed reason
    				failedReason = pkt[idx + 2];
    			default:
    				break;
    			}

    			// Each entry is a tag, a length, then that many value bytes, so the next tag
    			// starts 2 + length bytes later; unknown tags are skipped the same way.
    			idx += 2 + Utility.toUnsigned(pkt[idx + 1]);	// move idx to the next tag
    		}

    		Log.d(_TAG,"Parse done!");

    		// Check response code
    		if (0 == responseCode) {
    			Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
    			return 0;
    		} else {
    			Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
    			return failedReason;
    		}
    	}    	
    }
}
