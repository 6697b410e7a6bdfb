/*
 * Sends one AIR multi-channel extender control request (message type 253) for a camera through the
 * UDP service on loopback port 6037, and hands the raw reply to a callback. The constructor packs
 * the sensor id, type and value into an int payload. doInBackground wraps that payload with the
 * camera id, saved account and password and a set-request marker in the static ByteArrayList.list.
 * It then waits up to five seconds for one reply and returns it, or null when a caught error
 * occurs. Nothing here parses the reply; the callback's onPostExecute receives it, null included,
 * on the main thread.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.ByteArrayList;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.IntBuffer;
import java.util.ArrayList;

public class SetMultiChannelAVirExtenderControlTask extends AsyncTask<String, Void, byte[]> {

	private final String _TAG = "SetAirExtenderControlTask";

	CameraData cd;

	int[] channel_number = {8,0};
	DatagramSocket sock_6037 = null;
	int[] send_data;
	String[] Admin_data = new String[2];

	int[] req_get_type = {0,0,0,0,0};
	int[] req_set_type = {1,0,0,0,0};

	/**
	 * Both methods are called without a null check, so the constructor's cb must not be null.
	 */
	public interface Callback {
		public void onPreExecute();
		public void onPostExecute(byte[] rxMsg);
	}

	private Callback mCallBack;

	public SetMultiChannelAVirExtenderControlTask(CameraData cd, int airSenserID, int airSenserType, int airSenserValue, Callback cb) {

		this.cd = cd;
		mCallBack = cb;

		// The puts add 4+1+1+4+8 = 18 ints, filling the buffer exactly, so array() holds just the
		// payload; one more put would throw BufferOverflowException.
		IntBuffer intBuffer = IntBuffer.allocate(18);
		intBuffer.put(0);
		intBuffer.put(202);
		intBuffer.put(0);
		intBuffer.put(14); //MESSAGE_Length

		intBuffer.put(airSenserID); //SENSOR_ACCOUNT_ID

		intBuffer.put(12);
		intBuffer.put(new int[]{96,13,0,airSenserValue}); //SensorValue
		// Simple AV Control set (0x94 0x01): sequence number, key attributes, item id (2 bytes), key
		// (2 bytes). The sequence number is random, as SetAirExtenderControlTask and
		// ZXT310SceneSettingDialog fill it; no setting is taken from it.
		intBuffer.put(new int[]{148,1,(int)(Math.random() * 256),0,0,0,0,airSenserType}); //key
		send_data = intBuffer.array();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mCallBack.onPreExecute();
	}

	@Override
	protected byte[] doInBackground(String... urls) {

		Admin_data[0] = cd.save_account;
		Admin_data[1] = cd.save_password;
		String Account = cd.camId;



		// Reset before the try, so the list is emptied even if the socket cannot be created.
		ByteArrayList.list = new ArrayList<>();
		try
		{
			sock_6037 = new DatagramSocket();
			// A reply later than 5 seconds throws SocketTimeoutException, caught below as
			// InterruptedIOException.
			sock_6037.setSoTimeout(5 * 1000);

			ByteArrayList.list.add((byte)171);//magic Data
			ByteArrayList.list.add((byte)205);//magic Data
			ByteArrayList.list.add((byte)0);//Message Total Length
			ByteArrayList.list.add((byte)0);//Message Total Length
			ByteArrayList.list.add( (byte)2);//Message Format
			ByteArrayList.add2(253);//Messgage Type = 253 Camera_AIR_MULTI_CHANNEL-control 0xFD

			// The destination entry is built from channel_number, which holds {8,0}.
			ByteArrayList.add2(1,channel_number,1); //MESSAGE_DESTINATION

			//Add DTLV Data
			ByteArrayList.add2(2,Account);
			ByteArrayList.add2(14,Admin_data[0]);
			ByteArrayList.add2(15,Admin_data[1]);
			// req_set_type starts with 1 and is sent whole, all five values.
			ByteArrayList.add2(248,req_set_type,req_set_type.length); //AIR-Extender_AVirMulti_ChannelControl_REQ_GET/SET

			// Carries the 18-int payload built in the constructor.
			ByteArrayList.add2(249,send_data,send_data.length);


			// The closing byte 254 is appended directly, not through add2.
			ByteArrayList.list.add((byte)254);

			int size = ByteArrayList.list.size();
			// The length is every byte after the first four, big-endian, e.g. 300 bytes gives 296,
			// written as 0x01 and 0x28.
			ByteArrayList.list.set(2,(byte)((size-4)>>8));
			ByteArrayList.list.set(3,(byte)((size-4)&0XFF));
			byte[] sendData = ByteArrayList.getByteArray();

			Log.i(_TAG, "info camid  ="+Account);
			try
			{
				InetAddress IP = InetAddress.getByName("127.0.0.1");


				DatagramPacket clientPacket = new DatagramPacket(sendData, size, IP, 6037);
			try
			{
				sock_6037.send(clientPacket);

				byte[] pkt = new byte[1024];
				DatagramPacket svrPacket = new DatagramPacket(pkt, 1024);
				sock_6037.receive( svrPacket );

				// The socket is closed here on a successful receive; a timeout or I/O error closes
				// it below.
				sock_6037.close();
				sock_6037 = null;

				return pkt;
			}
			catch (InterruptedIOException ste)
			{
				Log.i(_TAG, "b sock.receive timeout!!!");
				sock_6037.close();
			}
			catch (IOException ie)
			{
			Log.e(_TAG, "IOException, ie = " + ie.toString());
			sock_6037.close();
			}
			catch (NullPointerException npe)
			{
					Log.e(_TAG, "NULL_Exception, ie = " + npe.toString());
			}
			catch (ArrayIndexOutOfBoundsException aioobe)
			{
				Log.e(_TAG, "ArrayIndexOutOfBoundsException, ie = " + aioobe.toString());
			}

			} catch (UnknownHostException uhe)
			{
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
			}

		}
		catch (SocketException se)
		{
			Log.e(_TAG, "SocketException = " + se.toString());
		}
		// Returned after any caught failure and passed unchanged to the callback, which must
		// handle null.
		return null;
	}

	@Override
	protected void onPostExecute(byte[] rxMsg)
	{
		// Runs on the main thread after doInBackground, with the raw 1024-byte buffer or null.
		mCallBack.onPostExecute(rxMsg);
	}

}
