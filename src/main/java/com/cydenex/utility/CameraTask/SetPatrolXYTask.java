package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.utility.ByteArrayList;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Stores one of the camera's five presets through the local service on UDP port 6037: execute(i)
 * takes the camera's current pan/tilt position, execute(i, x, y) the given pan x and tilt y.
 * Built like GotoPatrolXYTask (same packet, command 0x34 instead of the goto command 0x33); no
 * reply is read, the callback runs once the command is sent.
 */
public class SetPatrolXYTask extends AsyncTask<Integer, Void, Void> {
	private final String _TAG = "SetPatrolXYTask";
	private final Callback mCallBack;
	int liveingCh = 0;

	public interface Callback {
		void onPreExecute();
		void onPostExecute();
	}

	public SetPatrolXYTask(Callback callback) {
		this.mCallBack = callback;
	}

	public void setChannel(int ch) {
		liveingCh = ch;
	}

	@Override
	protected void onPreExecute() {
		mCallBack.onPreExecute();
	}

	@Override
	protected Void doInBackground(Integer... params) {
		byte flag = (byte) 0x01;
		int numberPosition = params[0];

		ByteArrayList.list = new ArrayList<Byte>();
		ByteArrayList.list.add((byte) 0xAB);
		ByteArrayList.list.add((byte) 0xCD);
		ByteArrayList.list.add((byte) 0x00);// Pkg Len
		ByteArrayList.list.add((byte) 0x00);// Pkg Len
		ByteArrayList.list.add((byte) 0x01);//cmd: push
		ByteArrayList.list.add((byte) 0x21);//TLV:0x21
		ByteArrayList.list.add((byte) 0x01);
		ByteArrayList.list.add(flag);
		ByteArrayList.list.add((byte) liveingCh);//ch
		ByteArrayList.list.add((byte) 0x32);//PPVS_message_header
		ByteArrayList.list.add(flag);// VER
		ByteArrayList.list.add((byte) 0x07);
		ByteArrayList.list.add((byte) 0x34);//cmd: set preset
		ByteArrayList.list.add((byte) (params.length >= 3 ? 0x03 : 0x01));//cmd len
		ByteArrayList.list.add((byte) numberPosition);
		if (params.length >= 3) {
			ByteArrayList.list.add((byte) (int) params[1]);// pan x
			ByteArrayList.list.add((byte) (int) params[2]);// tilt y
		}
		ByteArrayList.list.add((byte) 0xFE);//end
		ByteArrayList.list.add(flag);
		ByteArrayList.list.add((byte) 0x00);

		int length = ByteArrayList.list.size();
		ByteArrayList.list.set(3, (byte) (length - 4));
		byte[] sendByte = new byte[length];
		System.arraycopy(ByteArrayList.getByteArray(), 0, sendByte, 0, length);

		try (DatagramSocket sock = new DatagramSocket()) {
			sock.send(new DatagramPacket(sendByte, length, InetAddress.getByName("127.0.0.1"), 6037));
		} catch (IOException e) {
			Log.e(_TAG, "IOException, ie = " + e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		mCallBack.onPostExecute();
	}
}
