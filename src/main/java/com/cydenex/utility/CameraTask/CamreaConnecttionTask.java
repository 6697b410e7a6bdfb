package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Utility;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class CamreaConnecttionTask extends AsyncTask<CameraData, Void, byte[]> 
{
	private final String _TAG = "CamreaConnecttionTask";
	/**
	 * -1 means no authority was set, and with -1 the login password is always used.
	 */
	private int authority = -1; 

	public CamreaConnecttionTask()
	{
	}
	/**
	 * Must be called before execute, since doInBackground reads the value when it picks
	 * credentials.
	 */
	public void setAuthority(int authority){
		this.authority = authority;
	}
	
	@Override
	protected void onPreExecute() 
	{
		Log.e(_TAG, "Start connect");
	}

	@Override
	protected byte[] doInBackground(CameraData... cd) 
	{
	


		DatagramSocket sock = null;

		try 
		{
			String camIDString = cd[0].camId;
			
			sock = new DatagramSocket();		
			sock.setSoTimeout(10000);
			
			
			boolean isSupportUserManagement = CameraUtils.isSupportUserManagement(cd[0]);
			boolean useLoginAccount = true;
			// The saved password is chosen only when the camera supports user management and an
			// authority other than -1 lacks admin rights. For example, a non-admin authority on
			// such a camera gives useLoginAccount false.
			if ( isSupportUserManagement ) {
				if ( !AuthorityUtils.hasAdminAuthority(authority) && authority != -1 ) useLoginAccount  = false;
			}
			
			// The account is always save_account. The password is cd.password for the login
			// account, otherwise save_password, and the chosen mode is passed along as well.
			byte[] send =  ZwaveRequestDataFactory.setupCameraConnection(cd[0].camId, cd[0].save_account, useLoginAccount ? cd[0].password  : cd[0].save_password, useLoginAccount, 9);
			
			/* send to the local service */
			try 
			{
				InetAddress IPServiceAddress = InetAddress.getByName("127.0.0.1");
				DatagramPacket sock_Packet = new DatagramPacket(send, send.length, IPServiceAddress, 6037);

				try {
					sock.send(sock_Packet);
					// No reply is read, so the socket is closed as soon as the packet is out.
					sock.close();
				} 
				catch (InterruptedIOException e) 
				{
					Log.i(_TAG, "read sock.receive timeout!!!");
					sock.close();
					return null;
				} 
				catch (IOException ie) 
				{
					Log.e(_TAG, "IOException, ie = " + ie.toString());
					sock.close();
					return null;
				}
			} 
			catch (UnknownHostException uhe) 
			{
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				sock.close();
				return null;
			}

		} 
		catch (SocketException se) 
		{
			Log.e(_TAG, "SocketException = " + se.toString());
			if(sock != null)
			{
				sock.close();
				return null;
			}
			else
			{
				return null;
			}
		}
		finally
		{
			if(sock != null)
			{
				sock.close();
			}
		}

		// We don't need response,
		return null;
	}

	@Override
	protected void onPostExecute(byte[] rxMsg) 
	{
		if ((rxMsg != null)) 
		{
			Log.e(_TAG, "Connect Success.");
		} 
		else 
		{
			Log.i(_TAG, "onPostExecute: rxMsg is null.");
		}
	}
	
	/**
	 * Returns -1 for bad magic bytes, -2 when the version is not 1, and 0 when the message type is
	 * not 0x04 or the response code is 0. Otherwise it returns the failure reason. The packet must
	 * hold at least 6 bytes.
	 */
	int parsePlayReply(byte[] pkt)
	{     
		int idx;
		byte msgType;
		byte responceCode = 1;
		byte failureReason=1;
		int modelID = 0;
		int format_version;
		int len;

		//check magic id
		if ( (byte) 0xab != pkt[0] || (byte) 0xcd != pkt[1] ) 
		{
			Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
			return -1;
		}

		format_version = pkt[4];

		if ( 1 != format_version )
		{
			Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
			return -2;
		}

		msgType = pkt[5];
		if ( 0x04 != msgType )
		{
			return 0;
		}

		// The length bytes are read unsigned, so 0x01,0x90 gives 400.
		len = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff);
		// Each field is a type byte, a length byte, then the value, so the step is length plus 2.
		// A field at index 6 with length 1 moves idx to 9. Walking stops once idx reaches the
		// header length.
		for (idx = 6; idx < len; idx += (Utility.toUnsigned(pkt[idx+1]) + 2)) {
			switch (pkt[idx]) {
			case 0x28: //Model ID
				// Only the first value byte of each known field is kept.
				modelID = pkt[idx+2];
				break;

			case 0x09: //Response Code
				responceCode = pkt[idx+2];
				break;

			case 0x0a: //Failure reason
				failureReason = pkt[idx+2];
				break;

			case 0x01:
				break;
			default:
				Log.e(_TAG, String.format("unknown variable 0x%x", pkt[idx]));
			}
		}
		Log.d(_TAG, "Parse done!");


		// responceCode starts at 1, so a reply without a 0x09 field counts as a failure and
		// returns failureReason, which also defaults to 1.
		if (responceCode == 0x00 ) //success
		{
			return 0; 
		} else 
		{
			Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responceCode, failureReason));
			return failureReason;
		} 

	}

}
