/*
 * Sends a camera's name and push settings as a command 0xA6 datagram to UDP port 6037 on the
 * loopback address and waits up to 35 seconds for one reply. The packet is assembled in the static
 * ByteArrayList.list, which the schedule/SD task also resets and fills. Push identity values come
 * from statics in SplashScreen and NewHomeListPage. When support_igetui is set, the app key,
 * client ID and master secret fields are sent; otherwise the registration ID is sent.
 * doInBackground returns the raw 1514-byte reply buffer, or null on failure or timeout, and
 * nothing here overrides onPostExecute.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.ByteArrayList;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class SendChangeCameraNameToPushServer extends AsyncTask<CameraData, Void, byte[]> {

	private String _TAG = "SendChangeCameraNameToPushServer";

	@Override
	protected byte[] doInBackground(CameraData... params) {

		String push_register = SplashScreen.registrationId;
		String deviced_ID = SplashScreen.deviceId;

		final String app_key = NewHomeListPage.app_key;
		final String master_secret = NewHomeListPage.master_secret;
		String client_id = NewHomeListPage.client_id;

		final boolean support_igetui = NewHomeListPage.support_igetui;

		if (support_igetui )
		{
			// With support_igetui set and no stored client ID, the camera's own registerId is sent
			// instead.
			if (client_id == null)
				client_id = params[0].registerId;
		}

		String camera_ID  = params[0].camId;

		DatagramSocket sock = null;
		try{
			try {
				sock =  new DatagramSocket();
				sock.setSoTimeout(35000);// 35sec
			}
			catch (SocketException e) {
				Log.e(_TAG, "SocketException = " + e.toString());
				return null;
			}
			// A fresh list keeps bytes from an earlier packet out of this one.
			ByteArrayList.list = new ArrayList<Byte>();

			/*add the header of protocol*/
			ByteArrayList.list.add((byte) 0xAB);
			ByteArrayList.list.add((byte) 0xCD);
			ByteArrayList.list.add((byte) 0x00);//Len1 for pkg_len;
			// These two length bytes are placeholders, overwritten once the final size is known.
			ByteArrayList.list.add((byte) 0x00);//Len2 for pkg_len; 
			ByteArrayList.list.add((byte) 0x02);//first byte for image resolution;
			ByteArrayList.add2(0xA6);//second byte for commandId;
			ByteArrayList.add2(0x02,camera_ID);//for camId_type + camId_length + camId;
			ByteArrayList.add2(0x0e,params[0].save_account);//for save_account	
			ByteArrayList.add2(0x0f,params[0].save_password);//for save_password	

			// Exactly one of the two forms is sent: the three fields 0xd3 to 0xd5, or the single
			// 0xa5 registration field.
			if (NewHomeListPage.support_igetui)
			{
				ByteArrayList.add(0xd3,  app_key);//for app_key        
				ByteArrayList.add(0xd4,  client_id);//for client_id       
				ByteArrayList.add(0xd5,  master_secret);//for master_secret
			}
			else
				ByteArrayList.add2(0xa5,push_register);//for push_register

			ByteArrayList.add2(0xd2,deviced_ID);//for deviced_ID      

			ByteArrayList.add2(0xa6,params[0].push_event);//for push_event
			ByteArrayList.add2(0xb0,params[0].name);//for push cameraName
			ByteArrayList.add2(0xd6,'\0', 1);//remote push support

			ByteArrayList.list.add((byte) 0xFE);//End block ;

			//set pkg len:
			int pkg_len = ByteArrayList.list.size() - 4;
			// The length excludes the four header bytes and is stored big-endian. For example, 300
			// bytes total gives 296 = 0x0128, so byte 2 is 0x01 and byte 3 is 0x28.
			ByteArrayList.list.set(2,(byte)(pkg_len >> 8));
			ByteArrayList.list.set(3,(byte)(pkg_len & 0x0FF));

			byte[] buff = ByteArrayList.getByteArray();


			int port = 6037;

			try {
				InetAddress targetAddr = InetAddress.getByName("127.0.0.1");


				DatagramPacket pack  = new DatagramPacket(buff, buff.length, targetAddr, port);
				try {
					sock.send(pack);
					//receiving reply:
					byte[] replyData = new byte[1514];//packet buffer of receiving packet
					DatagramPacket replyPack = new DatagramPacket(replyData, replyData.length);
					sock.receive(replyPack);//receiving updating control reply packet

					sock.close();
					// The full buffer is returned; the number of bytes received stays in
					// replyPack.
					return replyData;

				}
				catch (InterruptedIOException e){
					// receive timed out

				}
				catch (IOException e) {
					Log.e(_TAG, "IOException, ie = " + e.toString());
					return null;
				}
			}catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				return null;
			}
		}
		finally {
			if (sock != null) {
				sock.close();  
			}
		}
		// Reached only after a receive timeout, which the empty catch lets fall through to here.
		return null;
	}







}
