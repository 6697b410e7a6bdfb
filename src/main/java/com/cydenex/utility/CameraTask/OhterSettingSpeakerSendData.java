/*
 * Builds one request packet for a local service on UDP port 6037, sends it from a background
 * thread and hands the raw reply to a Callback. The constructor stores the payload bytes.
 * doInBackground fills the shared static ByteArrayList.list with a header, the account fields from
 * CameraData and a 0xF9 field, whose values addMsg first collects into send_cmd_data_array. It
 * then patches the length bytes and waits for one datagram. onPreExecute and onPostExecute forward
 * to the Callback, the latter with null whenever a step fails.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.google.common.primitives.Ints;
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

public class OhterSettingSpeakerSendData extends AsyncTask<String, Void, byte[]> {
	private static final String _TAG = ("SpeakerSendDataTask");

	CameraData cd;
	private Callback mCallBack;

	int fd;
	int offset;
	String[] Admin_data = new String[2];
	byte[] speakerData;
	int finalDataFlag = 0;
	/**
	 * Holds the int values of the 0xF9 field. addMsg appends Integer markers and Byte payload
	 * values, and Ints.toArray widens both to int, so payload bytes above 0x7F become negative
	 * ints.
	 */
	ArrayList send_cmd_data_array = new ArrayList();
	byte[] sendData;

	public OhterSettingSpeakerSendData(CameraData cd, byte[] sData, Callback callBack) {
		this.cd = cd;
		mCallBack = callBack;
		sendData = sData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.e(_TAG, "onPreExecute");
		mCallBack.onPreExecute();
	}

	@Override
	protected byte[] doInBackground(String... params) {
		int[] channel_number = { 0, 0 };
		Admin_data[0] = cd.save_account;
		Admin_data[1] = cd.save_password;
		String camid = cd.camId;
		DatagramSocket sock_6037 = null;
		try {
			sock_6037 = new DatagramSocket();
			sock_6037.setSoTimeout(20000);
			// Replaces the static list that every task using ByteArrayList writes to, so no other
			// task may rebuild it until getByteArray has copied this packet out.
			ByteArrayList.list = new ArrayList<Byte>();
			ByteArrayList.list.add((byte) 0xAB);
			ByteArrayList.list.add((byte) 0xCD);
			// Placeholders, overwritten once the full packet size is known.
			ByteArrayList.list.add((byte) 0); // length info
			ByteArrayList.list.add((byte) 0); // length info
			ByteArrayList.list.add((byte) 0X02);
			ByteArrayList.add2(0xFD);
			ByteArrayList.add2(0x01, channel_number, 1);
			ByteArrayList.add2(0x02, camid);
			ByteArrayList.add2(0x0E, Admin_data[0]);
			ByteArrayList.add2(0x0F, Admin_data[1]);
			int[] spk_data = { 0x01, 0, 0, 0, 0 };
			ByteArrayList.add2(0xF8, spk_data, 5);
			addMsg(0x79, sendData, false);
			ByteArrayList.add2(0xF9, Ints.toArray(send_cmd_data_array),
					Ints.toArray(send_cmd_data_array).length);
			ByteArrayList.list.add((byte) 0xFE);

			// The stored length leaves out the 0xAB 0xCD marker and the two length bytes and is
			// written high byte first: a 300-byte packet stores 296, as 0x01 then 0x28.
			int int_pkt_len1 = ByteArrayList.list.size();

			// store pkt len to packet info
			ByteArrayList.list.set(2, (byte) ((int_pkt_len1 - 4) >> 8));
			ByteArrayList.list.set(3, (byte) ((int_pkt_len1 - 4) & 0xFF));
			byte[] byte_packet = ByteArrayList.getByteArray();
			Log.i(_TAG, "info pkt Len =" + int_pkt_len1);

			try {
				InetAddress local = InetAddress.getByName("127.0.0.1");
				DatagramPacket p = new DatagramPacket(byte_packet,
						int_pkt_len1, local, 6037);
				try {
					sock_6037.send(p);
					// The 1514-byte buffer is returned whole because the received length in q is
					// not used, so bytes after a shorter reply stay zero.
					byte[] rec_buf = new byte[1514];
					DatagramPacket q = new DatagramPacket(rec_buf,
							rec_buf.length);
					sock_6037.receive(q);
					sock_6037.close();
					// Nulling the reference after closing stops the finally block from closing it
					// a second time.
					sock_6037 = null;
					return rec_buf;
				} catch (InterruptedIOException iioe) {
					Log.i(_TAG, "sock.receive timeout!!!");
					return null;
				} catch (IOException ie) {
					Log.e(_TAG, "IOException, ie = " + ie.toString());
					return null;
				}
			} catch (UnknownHostException uhe) {
				/* Communication fails */
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				return null;
			}
		} catch (SocketException s) {
			Log.e(_TAG, "SocketException = " + s.toString());
			return null;
		} finally {
			if (sock_6037 != null) {
				sock_6037.close();
				sock_6037 = null;
			}
		}
	}

	@Override
	protected void onPostExecute(byte[] result) {
		mCallBack.onPostExecute(result);
	}

	/**
	 * Appends one entry: a 0, the type, the length as 256s and remainder, then the payload. A
	 * 300-byte non-final payload of type 0x79 gives 0, 0x79, 1, 44 and the 300 bytes. With
	 * finalMsg a trailing 0 is appended and counted, giving 45. An empty payload becomes length 0,
	 * 1 with a single 0. barray must not be null, since its length is read first.
	 */
	public void addMsg(int type, byte[] barray, boolean finalMsg) {
		Log.e(_TAG, "barray.length = " + barray.length);
		int data_length_common_num = barray.length / 256;
		int data_length_reminder_num = barray.length % 256;

		send_cmd_data_array.add(0);

		send_cmd_data_array.add(type);

		send_cmd_data_array.add(data_length_common_num);

		if (barray.length == 0) {
			send_cmd_data_array.add(1);
			send_cmd_data_array.add(0);
		} else if (finalMsg == true) {
			send_cmd_data_array.add(data_length_reminder_num + 1);

			for (int i = 0; i < barray.length; i++) {
				send_cmd_data_array.add(barray[i]);
			}
			send_cmd_data_array.add(0);
		} else {

			send_cmd_data_array.add(data_length_reminder_num);
			for (int i = 0; i < barray.length; i++) {
				send_cmd_data_array.add(barray[i]);
			}

		}

	}

	public interface Callback {
		public void onPreExecute();

		public void onPostExecute(byte[] result);
	}
}
