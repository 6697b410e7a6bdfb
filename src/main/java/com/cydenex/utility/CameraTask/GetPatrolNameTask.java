/*
 * Fetches the patrol names for one camera channel from the local service on UDP port 6037 and
 * hands the result to a Callback. doInBackground picks the request format from the camera's
 * function bits, sends it and waits up to 43 seconds for one reply. onPostExecute decodes the
 * reply either through CameraFailReasonParseData and parsePTZName or through parseReply and
 * readData, and both routes fill patrolNameArray. Exactly one of the three Callback methods runs
 * per execution, from onPostExecute.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.StringUtils;
import com.cydenex.utility.Utility;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class GetPatrolNameTask extends AsyncTask<String, Void, byte[]> {
	private final String _TAG = "GetPatrolNameTask";

	/**
	 * Held as a field, but opened and closed within a single doInBackground call.
	 */
	private DatagramSocket sock_6037 = null;
	private Callback mCallBack;
	private CameraData cd;
	private int liveingCh;
	/**
	 * Filled by parsePTZName or readData during onPostExecute and then passed to the callback; an
	 * AsyncTask instance runs only once, so the list starts empty each time.
	 */
	private ArrayList<String> patrolNameArray;

	/**
	 * parseReply's failed reason that goes to onAdminError instead of onFail.
	 */
	final int ADMIN_FAIL = 26; 

	private static final int MSG_CAM_UI_MSG_GET_PTZ_NAMES_REPLY = 48;
	private static final int TLV_TYPE_PTZ_CHANNEL_NAME = 77;
	private static final int GSSC_MSG_TRANSPARENT_REP = 254;
	private static final int TT_RESPONSE_CODE = 9;
	private static final int TT_FAILED_REASON = 10;
	private static final int TT_MSG_ERROR_MSG = 102;
	/**
	 * Inner data TLV whose value holds records with two-byte type and length fields; readData
	 * reads them.
	 */
	private static final int TT_DATA = 0xF9;
	private static final int TT_PATROL_INFO = 123;

	public GetPatrolNameTask(CameraData cd, int liveingCh, Callback callback) {
		this.cd = cd;
		this.liveingCh = liveingCh;
		mCallBack = callback;
		patrolNameArray = new ArrayList<String>();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected byte[] doInBackground(String... params) {
		String camId = cd.camId;

		try {
			sock_6037 = new DatagramSocket();
			sock_6037.setSoTimeout(43000);

			// The older request is built first and replaced when the function bits report the new
			// encryption support; only the new request carries the channel.
			byte[] packet = CameraRequestDataFactory.getPatrolNameRequest(camId);

			if(CameraUtils.isSupportNewEncrypt(cd.function_bits)) {
				packet = CameraRequestDataFactory.getNewPatrolNameRequest(camId, liveingCh);
			}

			Log.i(_TAG, "info camid  =" + camId);
			try {
				InetAddress ia = InetAddress.getByName("127.0.0.1");
				DatagramPacket dpPacket = new DatagramPacket(packet, packet.length, ia, 6037);
				try {
					sock_6037.send(dpPacket);
					// The reply is read into 1024 bytes, so anything longer is cut off, and the
					// whole buffer is returned whatever length was received.
					byte[] reply_buf = new byte[1024];
					DatagramPacket dpReply = new DatagramPacket(reply_buf, 1024);
					sock_6037.receive(dpReply);
					sock_6037.close();
					sock_6037 = null;
					return reply_buf;
				}catch (InterruptedIOException iioe) {
					Log.i(_TAG, "b sock.receive timeout!!!");
					sock_6037.close();
					return null;
				}catch (IOException ioe) {
					Log.e(_TAG, "IOException, ie = " + ioe.toString());
					sock_6037.close();
					return null;
				}catch (NullPointerException npE){
					Log.e(_TAG, "NULL_Exception, ie = " + npE.toString());
					return null;
				}catch (ArrayIndexOutOfBoundsException AIOOBE){
					Log.e(_TAG, "ArrayIndexOutOfBoundsException, ie = " + AIOOBE.toString());
					return null;
				}
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
			}
		} catch (SocketException se) {
			Log.e(_TAG, "SocketException = " + se.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(byte[] reply_buf) {
		if (reply_buf == null) {
			mCallBack.onFail();
		} else {
			// The reply is decoded with the same function-bit test that chose the request, so
			// request and reply formats match.
			if(CameraUtils.isSupportNewEncrypt(cd.function_bits)) {
				CameraFailReasonParseData parseData = new CameraFailReasonParseData(reply_buf);
				// In the new format, any nonzero fail reason goes to onFail, including the admin
				// error.
				if(parseData.failReason == 0) {
					GSScMessage gsscMessage = parseData.GSScMessage;
					parsePTZName(gsscMessage);
					mCallBack.onPostExecute(patrolNameArray);
				} else {
					mCallBack.onFail();
				}
			} else {
				int failedReason = parseReply(reply_buf);
				Log.e("PatrolDebug", "GetPatrolNameTask failedReason = " + failedReason);
				// readData already filled patrolNameArray while parseReply walked the TLVs.
				if (failedReason == 0) {
					mCallBack.onPostExecute(patrolNameArray);
				} else if (failedReason == ADMIN_FAIL) {
					mCallBack.onAdminError();
				} else {
					mCallBack.onFail();
				}
			}
		}
	}

	/**
	 * Reads only replies of message type 48, so a reply of any other type leaves the list empty.
	 * Each TLV of type 77 holds one channel byte followed by the name bytes, and the channel is
	 * only logged.
	 */
	private void parsePTZName(GSScMessage gsscMessage) {

		if(gsscMessage.getMsgType() == MSG_CAM_UI_MSG_GET_PTZ_NAMES_REPLY) {
			Iterator<TLV> tlvIt = gsscMessage.getTlvs().iterator();
			while (tlvIt.hasNext()) {
				TLV tlv = tlvIt.next();

				if(tlv.getType() == TLV_TYPE_PTZ_CHANNEL_NAME) {
					ByteBuffer channelNameBuffer = ByteBuffer.wrap(tlv.getBuffer());
					int channel = channelNameBuffer.get() & 0xFF;
					int tmpByteNb = channelNameBuffer.remaining();
					byte[] tmpBytes = new byte[tmpByteNb];
					channelNameBuffer.get(tmpBytes, 0 ,tmpByteNb);
					String tempName = StringUtils.nameFormat(tmpBytes);
					Log.d("ChannelDebug", "parsePTZName channel:" + channel + ", tempName:" + tempName);
					patrolNameArray.add(tempName);
				}
			}
		}
	}

	/**
	 * Requires the magic 0xAB 0xCD, a 1 at offset 6 and reply type 254 at byte 5. It then walks
	 * TLVs from offset 6 up to the two-byte length taken from bytes 2 and 3.
	 */
	int parseReply(byte[] buff) {
		int index = 6;
		if (buff[0] != (byte) 0xAB || buff[1] != (byte) 0xCD) {
			Log.e(_TAG,
					String.format(
							"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
							buff[0], buff[1]));
			return -1;
		}

		if (1 != buff[index]) {
			Log.e(_TAG,
					String.format("message format version %d incorrect",
							buff[index]));
			return -2;
		}

		if (GSSC_MSG_TRANSPARENT_REP != Utility
				.toUnsigned(buff[5])) {
			Log.e(_TAG, String.format(
					"message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
					buff[5], GSSC_MSG_TRANSPARENT_REP));
			return -3;
		}

		int length = (Utility.toUnsigned(buff[2]) << 8)
				+ Utility.toUnsigned(buff[3]);
		int errorCode = 0;
		int failReason = 1;
		int responseCode = 1;

		// each TLV: 1 byte type + 1 byte length + value
		while (index < length + 3 && index + 2 < buff.length) {
			// type is a signed byte, so the 0xF9 data case has to compare against (byte) TT_DATA,
			// which is -7.
			byte type = buff[index];
			switch (type) {
			case (byte) TT_DATA:
				readData(Arrays.copyOfRange(buff, index + 2, index + 2
						+ (buff[index + 1] & 0xFF)));
				break;
			case TT_RESPONSE_CODE:
				responseCode = buff[index + 2];
				break;
			case TT_FAILED_REASON:
				failReason = buff[index + 2];
				break;
			case TT_MSG_ERROR_MSG:
				if (index + 3 < buff.length) {
					// The error-message TLV carries a big-endian two-byte code, read only when
					// both bytes lie inside the buffer.
					errorCode = (Utility.toUnsigned(buff[index + 2]) << 8)
								+ Utility.toUnsigned(buff[index + 3]);
				}
				break;
			default:
				break;
			}

			index += Utility.toUnsigned(buff[index + 1]) + 2;
		}

		// A nonzero error code overrides the response code and the failed reason, so the reply
		// counts as a success.
		if (errorCode != 0) {
			failReason = 0;
			responseCode = 0;
		}

		Log.d(_TAG, "Parse done!");
		if (responseCode == 0)// GSGC_SUCCESS
		{
			Log.i(_TAG,
					String.format("Play success! modelID = %d", (byte) 0));
			return 0;
		} else {
			Log.e(_TAG, String.format(
					"responseCode = %d, failedReason = %d", responseCode,
					failReason));
			return failReason;
		}
	}

	/**
	 * Walks records of a two-byte type, a two-byte length and a value. For type 123 the channel
	 * sits at offset 7 from the record start and the name starts at offset 8, taking the value
	 * length minus 5 bytes; a record of length 12 gives a 7-byte name that ends one byte before
	 * the record does.
	 */
	private void readData(byte[] droped_buf) {
		for (int index = 0; index + 3 < droped_buf.length;) {
			if (((Utility.toUnsigned(droped_buf[index]) << 8) + Utility
					.toUnsigned(droped_buf[index + 1])) == TT_PATROL_INFO) {
				int valueLen = (Utility.toUnsigned(droped_buf[index + 2]) << 8)
						+ Utility.toUnsigned(droped_buf[index + 3]);

				int namestrlen = valueLen - 5;
				Log.e("PatrolDebug","size = " + valueLen);
				// These checks keep copyOfRange's start inside the buffer and its end no earlier
				// than its start; a name that runs past the buffer end is padded with zero bytes.
				if (namestrlen >= 0 && index + 8 <= droped_buf.length) {
					Log.e("PatrolDebug","CH = " + Utility.toUnsigned(droped_buf[index + 7]));
					String tempBuffer = StringUtils.nameFormat(Arrays
							.copyOfRange(droped_buf, index + 8, index + 8
									+ namestrlen));
					patrolNameArray.add(tempBuffer);
					Log.e("PatrolDebug", " channel name = " + tempBuffer);
				}
			}
			// Every record, matching or not, advances by its 4 header bytes plus its value length,
			// so a zero-length record still moves the index on by 4.
			index += 4 + (Utility.toUnsigned(droped_buf[index + 2]) << 8)
					+ Utility.toUnsigned(droped_buf[index + 3]);
		}
	}

	/**
	 * Results reported by onPostExecute: the names on success, onAdminError for failed reason 26
	 * in the older format, and onFail for everything else.
	 */
	public interface Callback {
		void onPostExecute(ArrayList<String> patrolNameArray);

		void onAdminError();

		void onFail();
	}
}
