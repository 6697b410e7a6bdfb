/*
 * Requests video settings by sending a 25-byte command 0x0B datagram with the camera ID to UDP
 * port 6037 on the loopback address and waiting up to 10 seconds. When a reply arrives,
 * doInBackground parses its fail reason and, when the response code is 0, a VideoSettingsData,
 * storing both in fields. onPostExecute reads those fields and posts PARSE_DONE with the settings,
 * or PARSE_FAIL with a reason code, to the Handler. setHandler must be called before execute,
 * because parseData sends without a null check.
 */
package com.cydenex.utility.CameraTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.VideoSettingsData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public class OtherSettingVideoInfoTask extends AsyncTask<CameraData, Void, byte[]> {

	private final String 	_TAG = "OtherSettingVideoInfoTask-AsycTask";
	public static final int PARSE_START = 77;
	public static final int PARSE_DONE = 88;
	public static final int PARSE_FAIL = 99;
	
	private Context mContext;
	private Handler mHandler;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background writes
	 * visible to the UI thread.
	 */
	private CameraFailReasonParseData failReasonParseData;
	private VideoSettingsData vsd_get;
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		
	}

	@Override
	protected byte[] doInBackground(CameraData... params) {


			String camera_ID = params[0].camId;

			DatagramSocket sock = null;
			try{
				try {
					sock =  new DatagramSocket();
					sock.setSoTimeout(10000);// 10sec
				}catch (SocketException e){
					Log.e(_TAG, "SocketException = " + e.toString());
					return null;
				}
				byte[] camera_ID_buff = EncodingUtils.getAsciiBytes(camera_ID);
									
				// video settings request
				byte[] buff = new byte[25];
				buff[0] = (byte) 0xAB;
				buff[1] = (byte) 0xCD;
					
				buff[2] = (byte) 0x00;//Len1 for pkg_len
				// 25 bytes minus the four header bytes gives a length of 21.
				buff[3] = (byte) (buff.length - 4);//Len2 for pkg_len
					
				buff[4] = (byte) 0x01;//first byte for image resolution;
				buff[5] = (byte) 0x0B;//second byte for commandId;
					
				buff[6] = (byte) 0x01;//first byte for requestID;
				buff[7] = (byte) 0x01;
				buff[8] = (byte) 0x01;
					
				buff[9] = (byte) 0x02;//for camId_type;
				buff[10] = (byte) 0x0A;//for camId_length;		
				buff[11] = camera_ID_buff[0];
				buff[12] = camera_ID_buff[1];
				buff[13] = camera_ID_buff[2];
				buff[14] = camera_ID_buff[3];
				buff[15] = camera_ID_buff[4];
				buff[16] = camera_ID_buff[5];
				buff[17] = camera_ID_buff[6];
				buff[18] = camera_ID_buff[7];
				buff[19] = camera_ID_buff[8];
				// Pads the nine ID bytes to the 10 declared by 0x0A.
				buff[20] = (byte) 0x00;

				// A type 0x03 item with length 1 and a single 0 value, followed by the 0xFE end
				// byte at index 24.
				buff[21] = (byte) 0x03;
				buff[22] = (byte) 0x01;
				buff[23] = (byte) 0x00;
					
				buff[buff.length-1] = (byte) 0xFE;//End block
					
				try {
					InetAddress targetAddr = InetAddress.getByName("127.0.0.1");
					DatagramPacket pack  = new DatagramPacket(buff, buff.length, targetAddr, 6037);
					try {
				     		sock.send(pack);
						
						byte[] replyData = new byte[1514];//packet buffer of receiving packet
				     		DatagramPacket replyPack = new DatagramPacket(replyData, replyData.length);
				     		sock.receive(replyPack);//receiving updating control reply packet
				     		
				     		// The fail reason is parsed from every reply, but the settings are
				     		// parsed only when responseCode is 0.
				     		failReasonParseData = new CameraFailReasonParseData(replyData);
						if (failReasonParseData.responseCode == 0)
						{
							vsd_get = new VideoSettingsData();
							vsd_get.Parse(replyData);
						}
						
				     		sock.close();
				     		return replyData;
				     
					} catch (InterruptedIOException e){
						Log.i(_TAG, "sock.receive timeout!!!");
			        	} catch (IOException e) {
			             		Log.e(_TAG, "IOException, ie = " + e.toString());
				             	return null;
				        }
				} catch (UnknownHostException uhe) {
				     Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				     return null;
				}
			
			}
			finally {
			     	if (sock != null) {
				     sock.close();  
				}
			}
			return null;
	}

	@Override
	protected void onPostExecute(byte[] result) {
		parseData(result);
	}
	
	private void parseData(byte[] data)
	{
		Message msg = new Message();
		
		// Null covers socket creation, host lookup, I/O errors and timeouts, all reported with
		// code 5.
		if(data == null)
		{
			msg.what = PARSE_FAIL;
			msg.arg1 = 5;
		}
		else if (failReasonParseData.failReason == 0)
		{
			Bundle b = new Bundle();
			b.putSerializable("vsd_get", vsd_get);
			msg.what = PARSE_DONE;
			msg.setData(b);
		}
		else
		{
			msg.what = PARSE_FAIL;
			msg.arg1 = failReasonParseData.failReason;
		}
		mHandler.sendMessage(msg);		
	}
	
	/**
	 * Both setters return this, so they can be chained before execute.
	 */
	public OtherSettingVideoInfoTask setContext(Context c)
	{
		this.mContext = c;
		return this;
	}
	public OtherSettingVideoInfoTask setHandler(Handler h)
	{
		this.mHandler = h;
		return this;
	}
}
