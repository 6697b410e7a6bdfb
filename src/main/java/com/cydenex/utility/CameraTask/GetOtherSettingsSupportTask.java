/*
 * Asks a service on the local UDP port 6037 for a camera's settings reply and reports the outcome
 * to a Handler as the codes PARSE_START, PARSE_DONE or PARSE_FAIL. onPreExecute posts the start
 * code, doInBackground builds the request, sends it and waits for one datagram, and onPostExecute
 * parses the reply with parseReply. It then chooses between success, an error dialog, a retry or a
 * failure message. The Handler, the Context and the retry counter are static, so every instance
 * shares them, including the retry tasks this class launches itself; setHandler must be called
 * before the first execute.
 */
package com.cydenex.utility.CameraTask;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class GetOtherSettingsSupportTask extends AsyncTask<CameraData, Void, byte[]> {
	private final String _TAG = "GetOtherSettingsSupTask";
	/**
	 * Static, so a handler set on one instance is used by every later instance, including the
	 * retry tasks that onPostExecute creates without calling setHandler.
	 */
	private static Handler mHandler = null;
	private static Context mContext = null;
	private CameraData cd;
	/**
	 * Retries left, shared by all instances: starting at 1, the first failed attempt launches one
	 * new task, and the second sends PARSE_FAIL with arg1 8 and sets the count back to 1 for the
	 * next request.
	 */
	private static int resend_count = 1;

	/**
	 * parseReply requires this reply type at byte 5; the request goes out with type 0x58.
	 */
	private static final int GSSC_MSG_GET_ALL_SUPPORTED_TYPES_REP = 0x59;
	/**
	 * TLV type codes that parseReply looks for; only the first value byte of each is kept.
	 */
	private static final int TT_RESPONSE_CODE = 9;
	private static final int TT_FAILED_REASON = 10;
	private static final int TT_CAMERA_MODEL_ID = 40;
  
	@Override
    protected void onPreExecute() {
		startTask();
		Log.e(_TAG, "Start GetOtherSettingsSupportTask");
	}
	  
	@Override
    protected byte[] doInBackground(CameraData... params) {
		byte[] reply_buf = null;
	    String cameraId = params[0].camId;
	    
	    cd = params[0];
	    DatagramSocket sock_6037 = null;
	    try {
			sock_6037 = new DatagramSocket();
			sock_6037.setSoTimeout(10 * 1000);

			// The request is built in the shared static ByteArrayList.list, which is replaced here
			// so bytes from an earlier request are not carried over; the header is the magic 0xAB
			// 0xCD, a two-byte length, version 1 and type 0x58.
			ByteArrayList.list = new ArrayList<Byte>();
	    ByteArrayList.list.add((byte)0xAB);
	    ByteArrayList.list.add((byte)0xCD);
	    
	    ByteArrayList.list.add((byte)0x00);//length high
	    ByteArrayList.list.add((byte)0x00);//length low will change
	    
	    ByteArrayList.list.add((byte)0x01);//version
	    ByteArrayList.list.add((byte)0x58);//type
	    
	    ByteArrayList.list.add((byte)0x01);
	    ByteArrayList.list.add((byte)0x01);
	    ByteArrayList.list.add((byte)0x01);
	    
		// Fields are added under type code 0x02 for the camera id, 0x0e for the saved account and
		// 0x0f for the saved password.
		ByteArrayList.add(0x02, cameraId);

		ByteArrayList.add(0x0e, params[0].save_account);
		ByteArrayList.add(0x0f, params[0].save_password);

		ByteArrayList.list.add((byte)0xFE);// padding
		
		int lenForServer = ByteArrayList.list.size();
		
		// The length counts every byte after the magic and the length field, so a 30-byte packet
		// gets 26; only byte 3 is written, and byte 2 stays zero.
		int tlvLength = lenForServer - 4;
		ByteArrayList.list.set(3, (byte)tlvLength);// set tvl length

		byte[] data = ByteArrayList.getByteArray();
		
		try {
			InetAddress ia = InetAddress.getByName("127.0.0.1");
			
			// Only the first lenForServer bytes of data are sent, to port 6037 on the loopback
			// address.
			DatagramPacket dp = new DatagramPacket(data, lenForServer, ia, 6037);
			try {
				sock_6037.send(dp);
				// The reply is read into 1514 bytes, so a longer datagram is cut to that size; the
				// receive blocks for at most the 10-second timeout set above.
				reply_buf = new byte[1514];
				DatagramPacket dpReply = new DatagramPacket(reply_buf, 1514);
				sock_6037.receive(dpReply);
				sock_6037.close();
			}
			catch (InterruptedIOException iioe) {
				Log.i(_TAG,"sock.receive timeout!!!");
				sock_6037.close();
				reply_buf = null;
				return null;
			}
			catch (IOException ioe) {
				Log.e(_TAG,"IOException, ie = " + ioe.toString());
				sock_6037.close();
				reply_buf = null;
				return null;
			}
			return reply_buf;
		}
		catch (UnknownHostException uhe) {
			Log.e(_TAG,"UnknownHostException, uhe = " + uhe.toString());
			sock_6037.close();
			reply_buf = null;
			return null;
		}
	    }
	    catch (SocketException se) {
	    	Log.e(_TAG,"SocketException = " + se.toString());
	    	if(sock_6037!=null){
	    		sock_6037.close();
	    		sock_6037 = null;
	    	}
	    }
	    return null;
	}
	
	@Override
    protected void onPostExecute(final byte[] reply_buf) {
	    // A null reply means the socket could not be opened, the send or receive failed, or the
	    // wait timed out.
	    if(reply_buf == null)
	    {
	    	if(resend_count == 0)
	    	{
	    		try {
					Message msg = new Message();
					msg.what = PARSE_FAIL;
					msg.arg1 = 8;
					resend_count = 1;
					mHandler.sendMessage(msg);
				} catch (IllegalArgumentException e) {
					Log.i(_TAG,e.toString());
				} catch (NullPointerException e) {
					Log.i(_TAG,e.toString());
				} catch (WindowManager.BadTokenException e) {
					Log.i(_TAG,e.toString());
				}

	    		return;
	    	}
    		// Retries with the same camera data; the new task posts PARSE_START again from its own
    		// onPreExecute.
    		resend_count--;
    		GetOtherSettingsSupportTask settingTask  = new GetOtherSettingsSupportTask();
    		settingTask.execute(cd);
    		return;
	    }
	    else
	    {
	    	// parseReply returns 0 on success, a negative code for a bad header, or the
	    	// failed-reason byte from the reply.
	    	int failedReason = parseReply(reply_buf);
		    	
	    	if(failedReason == 0)
	    	{
	    		Message msg = new Message();
	    		msg.what = PARSE_DONE;
	    		Bundle bundle = new Bundle();
	    		// The handler gets the same CameraData under the key Cam.
	    		bundle.putSerializable("Cam", cd);
	    		msg.setData(bundle);
	    		mHandler.sendMessage(msg);
	    	}
	    	else
	    	{
	    		// errId is only written to the log; the dialog below names its string directly.
	    		int errId = R.string.getsettings_get_Other_settings_failed;
		    	if(failedReason == 4)
		    	{
		    		errId = R.string.settings_updated_failed;
		    	}
		    	else if(failedReason == 5)
		    	{
		    		errId = R.string.get_zwave_info_failed;
		    	}
		    	else if(failedReason == 26)
		    	{
		    		errId = R.string.usernameerror;
		    	}

	    		Log.e(_TAG, "Faield reason = " + failedReason + ". errId = " + errId + ", on GetOtherSettingsSupportTask");
						
				// Reason 26 is shown to the user instead of retried; PARSE_FAIL with arg1 4 is
				// sent only when the dialog's button is pressed, so if Show throws, no failure
				// message is sent.
				if(failedReason == 26)
				{
					MsgDialog dialog = new MsgDialog(GetOtherSettingsSupportTask.mContext, R.string.error, R.string.usernameerror, false, R.string.ok, new AlertCustomDialog.positiveClick() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Message msg = new Message();
				    		msg.what = PARSE_FAIL;
				    		msg.arg1 = 4;
				    		mHandler.sendMessage(msg);
						}
					});
					try {
						dialog.Show();
					} catch (WindowManager.BadTokenException e) {
						Log.i(_TAG,e.toString());
					} catch (IllegalArgumentException e) {
						Log.i(_TAG,e.toString());
					} catch (NullPointerException e) {
						Log.i(_TAG,e.toString());
					}
				} else {
					// Other reasons, including the negative header codes, get the same single
					// retry as a missing reply.
					if(resend_count == 0)
					{
			    		try {
							Message msg = new Message();
				    		msg.what = PARSE_FAIL;
							msg.arg1 = 8;
							resend_count = 1;
				    		mHandler.sendMessage(msg);
						} catch (IllegalArgumentException e) {
							Log.i(_TAG,e.toString());
						} catch (NullPointerException e) {
							Log.i(_TAG,e.toString());
						} catch (WindowManager.BadTokenException e){
				    		Log.i(_TAG,e.toString());
				    	}

			    		return;
			    	}

		    		resend_count--;
		    		if(resend_count < 0)
		    	 	{
		    			try {
							Message msg = new Message();
				    		msg.what = PARSE_FAIL;
							msg.arg1 = 8;
							resend_count = 1;
				    		mHandler.sendMessage(msg);
				    	} catch (WindowManager.BadTokenException e){
				    	}

			    		resend_count = 1;
		    			return;
		    		}
		    		
		    		GetOtherSettingsSupportTask settingTask  = new GetOtherSettingsSupportTask();
		    		settingTask.execute(cd);
				}
	    	}
	    }

	}
	
	/**
	 * Checks the magic, version 1 at byte 4 and the reply type at byte 5. It then walks TLVs made
	 * of a type byte, a length byte and a value, keeping the first value byte of the response
	 * code, failed reason and model id TLVs.
	 */
	int parseReply(byte[] pkt)
	{
	    /* check if message is for us */
	    if (pkt[0] != (byte)0xAB || pkt[1] != (byte)0xCD)
	    {
	        Log.e(_TAG,String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
	        return -1;
	    }

	    if (1 != pkt[4])
	    {
	        Log.e(_TAG,String.format("message format version %d incorrect", pkt[4]));
	        return -2;
	    }

	    if (GSSC_MSG_GET_ALL_SUPPORTED_TYPES_REP != Utility.toUnsigned(pkt[5]))
	    {
	        Log.e(_TAG,String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", pkt[5], GSSC_MSG_GET_ALL_SUPPORTED_TYPES_REP));
	        return -3;
	    }

	    // length counts the bytes after byte 3, so the last packet byte sits at length + 3. The
	    // loop below stops before that byte and before reading past the buffer; with length 20 it
	    // ends before index 23.
	    int length = (Utility.toUnsigned(pkt[2]) << 8) + 
	                  Utility.toUnsigned(pkt[3]);

	    // These defaults make a reply with no response code TLV count as a failure with reason 1.
	    byte response_code = 1; /* fail */
	    byte failed_reason = 1; /*some reason */
	    byte camModleId = 0;
	    
	    // TLVs start after the 6-byte header: type, length, value
	    int index = 6;
	    while (index < length + 3 && index + 2 < pkt.length) {
	        byte type = pkt[index];

	        switch (type) {
	            case TT_RESPONSE_CODE:
	                response_code = pkt[index + 2];
	                break;

	            case TT_FAILED_REASON:
	                failed_reason = pkt[index + 2];
	                break;

	            case TT_CAMERA_MODEL_ID:
	            	camModleId = pkt[index + 2];
	                break;
	            default:
	            		break;
	        	}

	        // Skips the two header bytes plus the value length, so even a zero-length TLV moves
	        // the index on by 2.
	        index += Utility.toUnsigned(pkt[index + 1]) + 2;
	        }

		Log.d(_TAG, "Parse done!");
		if(response_code == 0)//GSGC_SUCCESS
		{
			Log.i(_TAG,String.format("Play success! modelID = %d", camModleId));
			return 0;
		}
		else
		{
			Log.e(_TAG,String.format("zwave responseCode = %d, failedReason = %d", response_code, failed_reason));
			// failed_reason is a signed byte, so a value above 127 comes back negative.
			return failed_reason;
		}
	}

	/**
	 * The NullPointerException catch covers a handler that was never set; the start message is
	 * then dropped.
	 */
	private void startTask(){
		try {
    		Message msg = new Message();
    		msg.what = PARSE_START;
    		mHandler.sendMessage(msg);
		} catch (IllegalArgumentException e) {
			Log.i(_TAG,e.toString());
		} catch (NullPointerException e){
			Log.i(_TAG,e.toString());
		} catch (WindowManager.BadTokenException e) {
			Log.i(_TAG,e.toString());
		}
	}
	
	/**
	 * Sets the static handler for all instances and returns this, so it can be chained before
	 * execute.
	 */
	public GetOtherSettingsSupportTask setHandler(Handler handler) {
		mHandler = handler;
		return this;
	}
	
	public GetOtherSettingsSupportTask setContext(Context context) {
		mContext = context;
		return this;
	}

	/**
	 * The what codes sent to the handler; PARSE_FAIL carries arg1 8 when no usable reply came
	 * after the retry, and 4 after the user-name error dialog.
	 */
	public static final int PARSE_START = 41;
	public static final int PARSE_DONE = 42;
	public static final int PARSE_FAIL = 43;
}
