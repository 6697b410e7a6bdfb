package com.cydenex.utility.CameraTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.OtherSettingsScheduleSdCardData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Sends the schedule/SD-card settings packet (command 0x74 to read, 0x76 to write the settings
 * given to setData) and reports PARSE_START, then PARSE_DONE, PARSE_SET or PARSE_FAIL to the Handler.
 */
public class OtherSettingscheduleSDTask extends AsyncTask<CameraData, Void, byte[]> {

	private final String 	_TAG = "OtherSettingscheduleSD-AsycTask";
	public static final int PARSE_START = 10;
	public static final int PARSE_DONE = 20;
	public static final int PARSE_FAIL = 30;
	public static final int PARSE_SET = 40;
	public static final int REQ_GET = 0;
	public static final int REQ_SET = 1;
	private Context mContext;
	private Handler mHandler;
	private int reqType;
	private OtherSettingsScheduleSdCardData setData;
	
	@Override
	protected void onPreExecute() {
	        super.onPreExecute();

	      	       // Runs on the UI thread, so the Handler gets PARSE_START before any network
	      	       // work; mHandler must already be set.
	      	       startTask();
	}

	@Override
	protected byte[] doInBackground(CameraData... params) {

		String[] Admin_data = new String[2];
		Admin_data[0]=params[0].save_account;
		Admin_data[1]=params[0].save_password;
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
			
			// ByteArrayList.list is shared static state, so two tasks building packets at the same
			// time would interleave bytes.
			ByteArrayList.list = new ArrayList<Byte>();
			
			/*add the header of protocol*/
			ByteArrayList.list.add((byte) 0xAB);
			ByteArrayList.list.add((byte) 0xCD);
			ByteArrayList.list.add((byte) 0x00);//Len1 for pkg_len;
			ByteArrayList.list.add((byte) 0x00);//Len2 for pkg_len; 
			ByteArrayList.list.add((byte) 0x01);//first byte for image resolution;
			ByteArrayList.list.add((byte) (reqType == REQ_SET ? 0x76 : 0x74));//second byte for commandId;
			ByteArrayList.list.add((byte) 0x01);//first byte for requestID;
			ByteArrayList.list.add((byte) 0x01);//second byte for requestID;
			ByteArrayList.list.add((byte) 0x01);//for versionTag;
			
			ByteArrayList.add(0x02,  camera_ID);//for camId_type + camId_length + camId;
			
			ByteArrayList.add(0x0e,  Admin_data[0]);//for admin name
			ByteArrayList.add(0x0f,  Admin_data[1]);//for admin pswd	
			
			// A set sends the recording mode and the full-card option; a get asks for all five fields with 0.
			if (reqType == REQ_SET) {
				ByteArrayList.add(0x95, setData.sd_recording);
				ByteArrayList.add(0x96, setData.sd_full_option);
			} else {
				ByteArrayList.add(0x95, 0);// schedule_to_recordedSD;
				ByteArrayList.add(0x96, 0);// PIR trigger uploads alarm;
				ByteArrayList.add(0x97, 0);// motion trigger uploads alarm;
				ByteArrayList.add(0x98, 0);// sound trigger uploads alarm;
				ByteArrayList.add(0x99, 0);// recorded to SDcard;
			}
			
			
		
			ByteArrayList.list.add((byte) 0xFE);//End block ;



			//set pkg len:
			int size = ByteArrayList.list.size();
			// Only the low length byte is written, so packets over 259 bytes would report a wrong
			// length.
			ByteArrayList.list.set(3, (byte)(size - 4));//Len2 for pkg_len

			byte[] buff = ByteArrayList.getByteArray();

			Log.i(_TAG, "info pkt Len =" + size);

			int port = 6037;

			try {
				InetAddress targetAddr = InetAddress.getByName("127.0.0.1");
				// size equals buff.length, because buff comes from the same list.
				DatagramPacket pack  = new DatagramPacket(buff, size, targetAddr, port);
				try {
					sock.send(pack);
					
					byte[] replyData = new byte[1514];//packet buffer of receiving packet
					DatagramPacket replyPack = new DatagramPacket(replyData, replyData.length);
					sock.receive(replyPack);//receiving updating control reply packet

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
	protected void onPostExecute(byte[] status) {
		parseData(status);
	}
	
	private void startTask()
	{
		Message msg = new Message();
		msg.what = PARSE_START;
		mHandler.sendMessage(msg);
	}
	
	private void parseData(byte[] data)
	{
		Message msg = new Message();

		if(data == null)
		{
			msg.what = PARSE_FAIL;
			// Null data is reported as fail reason 4.
			msg.arg1 = 4;
		}
		else
		{
			int fail_reason = CameraUtils.parseGetSettingScheduleSDReply(data);

			if (fail_reason == 0)
			{
				// A reqType other than REQ_GET or REQ_SET sends a message with what equal to 0.
				switch (reqType)
				{
				case REQ_GET:
					OtherSettingsScheduleSdCardData rtdata = new OtherSettingsScheduleSdCardData();
					rtdata.Parse(data);
					Bundle b = new Bundle();
					b.putSerializable("ScheduleSD", rtdata);

					msg.what = PARSE_DONE;
					msg.setData(b);

					break;

				case REQ_SET:
					msg.what = PARSE_SET;
					break;
				}
			}
			else
			{
				msg.what = PARSE_FAIL;
				msg.arg1 = fail_reason;
			}
		}
		mHandler.sendMessage(msg);
	}

	public OtherSettingscheduleSDTask setContext(Context c)
	{
		this.mContext = c;
		return this;
	}
	public OtherSettingscheduleSDTask setHandler(Handler h)
	{
		this.mHandler = h;
		return this;
	}

	/** The recording mode and full-card option a set request writes. */
	public OtherSettingscheduleSDTask setData(OtherSettingsScheduleSdCardData data)
	{
		this.setData = data;
		return this;
	}

	public OtherSettingscheduleSDTask setReqType(int type)
	{
		this.reqType = type;
		return this;
	}
}
