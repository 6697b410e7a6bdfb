package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class CleanCameraPushAsyncTask extends AsyncTask<CameraData, Void, byte[]> {
	private final String _TAG = "CleanCameraPushAsync";
	ZwaveShareData shareData = ZwaveShareData.instance();
	private Callback mCallBack;
	public interface Callback {
		void onFinish(boolean success);
	}
	/**
	 * The callback is optional, and when it is null the outcome is only logged.
	 */
	public void setCallBack(Callback c) {
		mCallBack = c;
	}
	CameraData cd;
	@Override
	protected byte[] doInBackground(CameraData... cd_tmp) {
		this.cd = cd_tmp[0];
		// This camera id is skipped without any network traffic, which leads to onFinish(false).
		if(cd.camId.equals("001001255")) return null;
		DatagramSocket sock = null;

		// The reply goes into a fixed 1024-byte buffer, and a longer datagram is cut to that size.
		byte[] rxMsg = new byte[1024];

		try  {
			sock = new DatagramSocket();
			sock.setSoTimeout(10000);

			byte[] send = CameraRequestDataFactory.cleanCameraPush(cd.camId, cd.save_account,cd.save_password,cd.name);

	
			try {
				InetAddress addr = InetAddress.getByName("127.0.0.1");
				DatagramPacket sock_Packet = new DatagramPacket(send, send.length, addr, 6037);

				try {
					sock.send(sock_Packet);
					Log.e(_TAG, "CleanCameraPushAsync sock has send...");
					DatagramPacket rxPacket = new DatagramPacket(rxMsg, rxMsg.length);
					sock.receive(rxPacket); 
					Log.e(_TAG, "CleanCameraPushAsync sock has received...");
					sock.close();
					// The whole buffer is returned, not just the received length, so parsing
					// relies on the length field in the header.
					return rxMsg;
				} catch (InterruptedIOException e) {
					// A timeout does not return here. The finally block closes the socket and the
					// method ends with null at the last line.
					Log.e(_TAG, "CleanCameraPushAsync sock.receive timeout!!!");
				} catch (IOException ie) {
					Log.e(_TAG, "IOException, ie = " + ie.toString());
					sock.close();
					return null;
				}
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				sock.close();
				return null;
			}

		} catch (SocketException se) {
			Log.e(_TAG, "SocketException = " + se.toString());
			if(sock != null){
				sock.close();
				return null;
			}else{
				return null;
			}	
		} finally{
			if(sock != null){
				sock.close();
			}
		}


		return null;
	}

	@Override
	protected void onPostExecute(byte[] rxMsg) {
		if (rxMsg == null) {
			if(mCallBack != null) mCallBack.onFinish(false);
			return;
		}

		// Parsing runs on the UI thread, and any nonzero result is reported as a failure.
		int ret = parseReply(rxMsg);
		if(mCallBack != null) mCallBack.onFinish(ret == 0);
	}

	int parseReply(byte[] pkt){
		byte msgType;
		byte responceCode = 1;
		byte failureReason=1;
		int modelID = 0;
		int format_version;
		int len;

		//check magic id
		if (((byte) 0xab != pkt[0]) || ((byte) 0xcd != pkt[1])) {
			Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
					pkt[0], pkt[1]));
			return -1;
		}

		//check the format version
		format_version = pkt[4];
		if (1 != format_version) {
			Log.e(_TAG,
					String.format("message format version %d incorrect", pkt[4]));
			return -2;
		}

		//check message type
		msgType = pkt[5];
		// As a signed byte, 136 is -120, so the type byte is passed through Utility.toUnsigned
		// before the comparison.
		if (136 != Utility.toUnsigned(msgType)) {
			Log.e(_TAG,
					String.format("message type %d isn't GSS_MSG_REGISTER_TOKEN_WITH_CAMID(%d)",
							msgType, 136));
			return -3;
		}

		// The length bytes are read unsigned so values above 0x7f are not sign-extended.
		len = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff);
		// Fields are type, length and value. A field at index 6 with length 2 moves idx to 10, and
		// the walk continues while idx is below len plus 3.
		for (int idx = 6; idx < len + 3; idx +=  (Utility.toUnsigned(pkt[idx+1]) + 2)) {
			switch (pkt[idx]) 
			{
			// The 0xe2 field is only logged and does not affect the result.
			case (byte)0xe2: 
				Log.i(_TAG, "push is OK ?"+pkt[idx+2]);
			break;
			case (byte)0x28:
				modelID = pkt[idx+2];
				break;

			case 0x09: 
				responceCode = pkt[idx+2];
				break;

			case 0x0a: 
				failureReason = pkt[idx+2];
				break;

			case 0x01:
				break;
			default:
				Log.e(_TAG, String.format("unknown variable 0x%x", pkt[idx]));
			}
		}

		Log.d(_TAG, "Parse done!");

		// responceCode defaults to 1, so a reply with no 0x09 field falls through to a failure.
		if (responceCode == 0x00) //success
		{
			Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
			return 0; 
		}
		Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responceCode, failureReason));

		return failureReason;		
	}


}
