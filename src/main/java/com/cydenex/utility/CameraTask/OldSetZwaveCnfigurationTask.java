/*
 * Writes one configuration parameter of a channel through the local service on UDP port 6037 and
 * passes the raw reply to a Callback. The constructor builds the 0xF9 payload from the parameter
 * number and the target values. doInBackground wraps it with the header, account and 0xF8 fields
 * in the shared static ByteArrayList.list, patches the length and waits up to 43 s for one
 * datagram. A failed step reaches Callback.onPostExecute as null.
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
import java.util.ArrayList;

public class OldSetZwaveCnfigurationTask extends AsyncTask<String, Void, byte[]> {

	private final String _TAG = "OldGetZwaveCnfigurationTask";

	CameraData cd;
	private Callback mCallBack;

	int[] channel_number = { 0, 0 }; // The camera channel number is zero
	DatagramSocket sock_6037 = null;
	String[] Admin_data = new String[2];

	int[] req_get_type = { 0x00, 0, 0, 0, 0 };
	int[] req_set_type = { 0x01, 0, 0, 0, 0 };

	int[] send_data;

	public OldSetZwaveCnfigurationTask(CameraData cd, int channel_num, int parameter_num, int[] target, Callback callBack) {
	    this.cd = cd;
	    mCallBack = callBack;
	    // target must not be null; its length sets both count values and the trailing count.
	    int targetLength = target.length;

	    // Each count equals the number of values after it. For a two-value target this gives 0,
	    // 0xCA, 0, 8, channel_num, 6, 0x70, 4, parameter_num, 2. The 8 covers channel_num through
	    // the two targets, and the 6 covers 0x70 through the targets.
	    int tmpData[] = { 0, 0xCA, 0, 5 + 1 + targetLength, channel_num, 3 + 1 + targetLength, 0x70, 4, parameter_num, targetLength };
	    
	    int[] targetInt = target;
	    // The target values are copied after the ten fixed values, so the counts above include
	    // them.
	    int[] completeData = new int[tmpData.length + targetInt.length];

	    System.arraycopy(tmpData, 0, completeData, 0, tmpData.length);
	    System.arraycopy(targetInt, 0, completeData, tmpData.length, targetInt.length);
	    send_data = completeData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mCallBack.onPreExecute();
	}

	@Override
	protected byte[] doInBackground(String... params) {

		Admin_data[0] = cd.save_account;
		Admin_data[1] = cd.save_password;
		String camid = cd.camId;
		// The static list is replaced for every packet, so this build must not overlap another
		// task that uses ByteArrayList.
		ByteArrayList.list = new ArrayList<Byte>();
		int int_pkt_len;
		byte[] byte_packet;
		try {
			sock_6037 = new DatagramSocket();
			sock_6037.setSoTimeout(43000);
			ByteArrayList.list.add((byte) 0xAB);
			ByteArrayList.list.add((byte) 0xCD);
			ByteArrayList.list.add((byte) 0x00);
			ByteArrayList.list.add((byte) 0x00);
			ByteArrayList.list.add((byte) 0X02);
			ByteArrayList.add2(0xFD);
			ByteArrayList.add2(0x01, channel_number, 1);
			ByteArrayList.add2(0x02, camid);
			ByteArrayList.add2(0x0E, Admin_data[0]);
			ByteArrayList.add2(0x0F, Admin_data[1]);
			ByteArrayList.add2(0xF8, req_set_type, req_set_type.length);

			ByteArrayList.add2(0xF9, send_data, send_data.length);
		      
			ByteArrayList.list.add((byte)0xFE);

			// The length written at indexes 2 and 3 skips the marker and length bytes: a 120-byte
			// packet stores 116, as 0x00 and 0x74.
			int_pkt_len = ByteArrayList.list.size();

			// store pkt len to packet info
			ByteArrayList.list.set(2, (byte) ((int_pkt_len - 4) >> 8));
			ByteArrayList.list.set(3, (byte) ((int_pkt_len - 4) & 0xFF));
			byte_packet = ByteArrayList.getByteArray();
			Log.i(_TAG, "info camid  =" + camid);
			try {
				InetAddress local = InetAddress.getByName("127.0.0.1");

				DatagramPacket p = new DatagramPacket(byte_packet,
						int_pkt_len, local, 6037);
				try {
				    sock_6037.send(p);
					// The whole 1 MiB buffer is returned regardless of how many bytes arrived, so
					// data past the reply is zero.
					byte[] rec_buf = new byte[1048576];
					DatagramPacket q = new DatagramPacket(rec_buf,
							rec_buf.length);
					sock_6037.setReceiveBufferSize(1048576);
					sock_6037.receive(q);
					// The success path closes the socket here; a timeout or I/O error closes it below.
					sock_6037.close();
					sock_6037 = null;
					return rec_buf;
				} catch (InterruptedIOException iioe) {
					// A receive that exceeds the 43 s timeout is reported as null.
					Log.i(_TAG, "b sock.receive timeout!!!");
					sock_6037.close();
					return null;
				} catch (IOException ie) {
					Log.e(_TAG, "IOException, ie = " + ie.toString());
					sock_6037.close();
					return null;
				} catch (NullPointerException ne) {
					Log.e(_TAG, "NULL_Exception, ie = " + ne.toString());
					return null;
				} catch (ArrayIndexOutOfBoundsException ae) {
					Log.e(_TAG, "ArrayIndexOutOfBoundsException, ie = " + ae.toString());
					return null;
				}

			} catch (UnknownHostException uhe) {
				/* Communication fails */
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
			}

		} catch (SocketException s) {
			Log.e(_TAG, "SocketException = " + s.toString());
		}
		// Only UnknownHostException and SocketException fall through to this null.
		return null;
	}

	@Override
	protected void onPostExecute(byte[] result) {
		mCallBack.onPostExecute(result);
	}

	public interface Callback {
		public void onPreExecute();

		public void onPostExecute(byte[] result);
	}
}
