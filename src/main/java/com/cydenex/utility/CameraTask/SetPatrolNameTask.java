package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.StringUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Names one of the camera's presets: a transparent set (0xFD) of the patrol record (type 123,
 * the one GetPatrolNameTask reads) holding the preset index and the GSSc-encoded name, sent to the
 * local service on UDP port 6037 with the camera's admin login; the reply decides the callback.
 */
public class SetPatrolNameTask extends AsyncTask<Void, Void, byte[]> {
	private final String _TAG = "SetPatrolNameTask";

	private static final int TT_PATROL_INFO = 123;
	private static final int ADMIN_FAIL = 26;
	/** Longest encoded name a patrol record holds. */
	private static final int MAX_NAME_BYTES = 31;
	private static final byte[] REQ_SET_TYPE = {0x01, 0x00, 0x00, 0x00, 0x00};

	private final CameraData cd;
	private final int presetIndex;
	private final String name;
	private final Callback mCallBack;
	private boolean nameTooLong = false;

	public interface Callback {
		void onPostExecute(byte[] packet);

		void onAdminError();

		void onNameFail();

		void onFail();
	}

	public SetPatrolNameTask(CameraData cd, int presetIndex, String name, Callback callback) {
		this.cd = cd;
		this.presetIndex = presetIndex;
		this.name = name;
		this.mCallBack = callback;
	}

	@Override
	protected byte[] doInBackground(Void... voids) {
		byte[] encodedName = StringUtils.encodeNamebyGSSc(name);
		if (encodedName.length > MAX_NAME_BYTES) {
			nameTooLong = true;
			return null;
		}
		byte[] record = ByteBuffer.allocate(1 + encodedName.length).put((byte) presetIndex).put(encodedName).array();
		TLVArray prop = new TLVArray();
		prop.add(new TLV(TT_PATROL_INFO, record, TLV.VERSION.TWO));

		TLVArray sts = new TLVArray();
		sts.add(new TLV(1, 0, TLV.VERSION.TWO));
		sts.add(new TLV(2, cd.camId, TLV.VERSION.TWO));
		sts.add(new TLV(14, cd.save_account == null ? "" : cd.save_account, TLV.VERSION.TWO));
		sts.add(new TLV(15, cd.save_password == null ? "" : cd.save_password, TLV.VERSION.TWO));
		sts.add(new TLV(248, REQ_SET_TYPE, TLV.VERSION.TWO));
		sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
		sts.add(new TLV(254, 0, TLV.VERSION.TWO));
		byte[] packet = new GSScMessage((byte) 0xFD, sts).toByteArray();

		try (DatagramSocket sock = new DatagramSocket()) {
			sock.setSoTimeout(10000);
			sock.send(new DatagramPacket(packet, packet.length, InetAddress.getByName("127.0.0.1"), 6037));
			byte[] reply = new byte[1024];
			sock.receive(new DatagramPacket(reply, reply.length));
			return reply;
		} catch (InterruptedIOException e) {
			Log.i(_TAG, "sock.receive timeout!!!");
		} catch (IOException e) {
			Log.e(_TAG, "IOException, ie = " + e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(byte[] reply) {
		if (nameTooLong) {
			mCallBack.onNameFail();
			return;
		}
		if (reply == null) {
			mCallBack.onFail();
			return;
		}
		CameraFailReasonParseData parseData = new CameraFailReasonParseData(reply);
		if (parseData.responseCode == 0) {
			mCallBack.onPostExecute(reply);
		} else if (parseData.failReason == ADMIN_FAIL) {
			mCallBack.onAdminError();
		} else {
			mCallBack.onFail();
		}
	}
}
