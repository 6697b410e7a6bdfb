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
import java.util.ArrayList;

public class GetNodeidInfoTask extends AsyncTask<String, Void, byte[]> {
	int[] req_get_type = {0,0,0,0,0};
	int[] req_set_type  = {1,0,0,0,0};
	int[] channel_number = {0, 0};
	DatagramSocket sock_6037 = null;
	String[] Admin_data = new String[2];
	int[] send_data;
	CameraData cd;
	private Callback mCallBack;
	private final String _TAG = "GetNodeidInfoTask";
	public interface Callback {
		void onPreExecute();
		void onPostExecute(byte[] data);
	}
	/**
	 * queryId becomes the last element of send_data, which is later written as field 249.
	 */
	public GetNodeidInfoTask(CameraData cd, int queryId, Callback cb) {
		this.cd = cd;
		mCallBack = cb;
		send_data = new int[]{ 0,0xd3, 0,0x04,0,0, 0,queryId};
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mCallBack.onPreExecute();
	}
	
	@Override
	protected byte[] doInBackground(String... params) {
		int ie_length;
		int pkt_length;

		Admin_data[0] = cd.save_account;
		Admin_data[1] = cd.save_password;
		String camID = cd.camId;
		
		
		ByteArrayList.list = new ArrayList<Byte>();
		try {
			sock_6037 = new DatagramSocket();
			sock_6037.setSoTimeout(43000);
			
			// header: magic id, length placeholder, format version
			ByteArrayList.list.add((byte) 0xab);
			ByteArrayList.list.add((byte) 0xcd);
			ByteArrayList.list.add((byte) 0x0);
			ByteArrayList.list.add((byte) 0x0);
			ByteArrayList.list.add((byte) 0x2);

			// Fields are written in this order with type codes 253, 1, 2, 14, 15, 248 and 249. The
			// camera id and the saved account and password fill codes 2, 14 and 15.
			ByteArrayList.add2(253);
			ByteArrayList.add2(1, channel_number, 1);
			ByteArrayList.add2(2, camID); 
			ByteArrayList.add2(14, Admin_data[0]);
			ByteArrayList.add2(15, Admin_data[1]);
			ByteArrayList.add2(248, req_get_type, req_get_type.length);
			ByteArrayList.add2(249, send_data, send_data.length);
			
			// end marker
			ByteArrayList.list.add((byte) 0xfe);

			pkt_length = ByteArrayList.list.size();
			// The length leaves out the two magic bytes and the two length bytes. A 60-byte packet
			// gives 56, stored as 0x00 and 0x38.
			ie_length = pkt_length - 4;
			
			
			// The length is written big-endian over the placeholder bytes at positions 2 and 3.
			ByteArrayList.list.set(2, (byte) (ie_length >> 8));
			ByteArrayList.list.set(3, (byte) (ie_length & 0xff));
			byte[] send = ByteArrayList.getByteArray();
			Log.i(_TAG, "info camid  =" + camID);
			
			try {
				InetAddress addr = InetAddress.getByName("127.0.0.1");
				DatagramPacket sock_Packet = new DatagramPacket(send, pkt_length, addr, 6037);
				try {
					sock_6037.send(sock_Packet);

					byte[] rxMsg2 = new byte[4096];
					DatagramPacket rxsock_Packet2 = new DatagramPacket(rxMsg2, rxMsg2.length);
					sock_6037.receive(rxsock_Packet2); 

					// The full 4096-byte buffer is returned, not only the received length.
					return rxMsg2;
				} catch (InterruptedIOException e) {
					// This and the other caught errors fall through, so the finally block closes
					// the socket and null is returned at the end.
					Log.i(_TAG, "b sock.receive timeout!!!");
				} catch (IOException ie) {
					Log.e(_TAG, "IOException, ie = " + ie.toString());				

				} catch (NullPointerException N_E) {
				 	   Log.e(_TAG, "NULL_Exception, ie = " + N_E.toString());				
				        

				} catch (ArrayIndexOutOfBoundsException e) {
				    Log.e(_TAG, "ArrayIndexOutOfBoundsException, ie = " + e.toString());				

				} 
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());				

			}

		} catch (SocketException se) {
			Log.e(_TAG, "SocketException = " + se.toString());
			if(sock_6037 == null){
				return null;
			}else{
				sock_6037.close();
				sock_6037 = null;
				return null;
			}
		}finally {
			// Closes the socket and clears the field on every exit path, including a successful
			// return.
			if(sock_6037 != null){
				sock_6037.close();
				sock_6037 = null;
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(byte[] result)
	{
		// result is null whenever sending or receiving failed, so the callback has to handle null.
		mCallBack.onPostExecute(result);
	}
}
