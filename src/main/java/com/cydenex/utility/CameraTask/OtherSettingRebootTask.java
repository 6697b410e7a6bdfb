/*
 * Builds a command 0x84 datagram that carries the camera ID, the saved admin account and password,
 * and a four-byte user key field. It sends the datagram over UDP to port 6037 on the loopback
 * address and waits up to 20 seconds for one reply. doInBackground returns the raw reply buffer,
 * or null on a socket, host lookup or I/O failure or a timeout. onPostExecute then hands that
 * result to the Callback, if one was given, on the UI thread. The credentials are copied from the
 * CameraData into Admin_data at the start of each run.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public class OtherSettingRebootTask extends AsyncTask<String, Void, byte[]> {
	private final String	_TAG	= "OtherSettingRebootTask";
	private Callback mCallBack;
	CameraData cd;
	/**
	 * Index 0 holds the account and index 1 the password; both are refilled from cd each time
	 * doInBackground runs.
	 */
	String[] Admin_data = new String[2];
	
	/**
	 * Both methods run on the UI thread, one before and one after the background send;
	 * onPostExecute receives null when no reply arrived.
	 */
	public interface Callback{
		public void onPreExecute();
		public void onPostExecute(byte[] result);
	}
	
	public OtherSettingRebootTask(CameraData cd){
		super();
		this.cd = cd;		
	}
	
	public OtherSettingRebootTask(CameraData cd,Callback cb){
		super();
		this.cd = cd;
		mCallBack = cb;
	}
	
	
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the two-argument constructor sets mCallBack; a task built with the one-argument
        // constructor has no callback.
        if (mCallBack != null) mCallBack.onPreExecute();
    }

	@Override
	protected byte[] doInBackground(String... params) {
		
		Admin_data[0]=cd.save_account;
		Admin_data[1]=cd.save_password;
		DatagramSocket sock = null;
		try{
			try {
				sock =  new DatagramSocket();
				// receive blocks at most 20000 ms; a timeout raises SocketTimeoutException, an
				// InterruptedIOException, which is caught below.
				sock.setSoTimeout(20000);// 20sec
			}catch (SocketException e){
				Log.e(_TAG, "SocketException = " + e.toString());
				return null;
			}
			
			
			// The camera ID needs at least nine ASCII characters, since its first nine bytes are
			// copied one by one into offsets 11 to 19.
			byte[] camera_ID_buff = EncodingUtils.getAsciiBytes(cd.camId);
			
			byte[] Admin_NAME_buff = EncodingUtils.getAsciiBytes(Admin_data[0]);
			byte[] Admin_PSWD_buff = EncodingUtils.getAsciiBytes(Admin_data[1]);
			
			
			// The layout is 23 fixed bytes, then the name, a NUL, a type and a length byte, the
			// password, a NUL, six key-field bytes and the 0xFE end byte. With name "admin" (5)
			// and password "1234" (4) that is 34+5+4 = 43 bytes, with the end byte at index 42.
			byte[] buff = new byte[34 + Admin_NAME_buff.length + Admin_PSWD_buff.length];
			buff[0] = (byte) 0xAB;
			buff[1] = (byte) 0xCD;
			
			buff[2] = (byte) 0x00;//Len1 for pkg_len
			// The length excludes the four header bytes (43 gives 39) and is kept only in the low
			// eight bits, so it holds only while the packet is at most 259 bytes.
			buff[3] = (byte) (buff.length - 4);//Len2 for pkg_len
			
			buff[4] = (byte) 0x01;//first 1 for image resolution;
			buff[5] = (byte) 0x84;//second 1 for commandId;
			
			buff[6] = (byte) 0x01;//first 1 for requestID;
			
			buff[7] = (byte) 0x01;//first 1 for versionTag;
			buff[8] = (byte) 0x01;//Second 1 for versionTag;
			
			buff[9] = (byte) 0x02;//for camId_type;
			buff[10]= (byte) 0x0A;//for camId_length;		
			buff[11]= camera_ID_buff[0];
			buff[12]= camera_ID_buff[1];
			buff[13]= camera_ID_buff[2];
			buff[14]= camera_ID_buff[3];
			buff[15]= camera_ID_buff[4];
			buff[16]= camera_ID_buff[5];
			buff[17]= camera_ID_buff[6];
			buff[18]= camera_ID_buff[7];
			buff[19]= camera_ID_buff[8];

			// This zero follows the nine ID bytes so the item fills the 10 bytes that its length
			// byte 0x0A declares.
			buff[20] = (byte)0;
			
			buff[21] = (byte)0x0e;//for admin nick name
			// The length counts the string plus its trailing NUL, so "admin" gives 6.
			buff[22] = (byte)(Admin_NAME_buff.length + 1);//for admin nick name len;
			for(int i = 0 ;i < Admin_NAME_buff.length;i++)
				buff[23+i] = Admin_NAME_buff[i];
			buff[23+Admin_NAME_buff.length] = (byte)0;

			buff[24+Admin_NAME_buff.length] = (byte)0x0F;//for admin pswd
			buff[25+Admin_NAME_buff.length] = (byte)(Admin_PSWD_buff.length + 1);//for admin pswd len;
			for(int i = 0 ;i < Admin_PSWD_buff.length;i++)
				buff[26+Admin_NAME_buff.length+i] = Admin_PSWD_buff[i];
			buff[26+Admin_NAME_buff.length+Admin_PSWD_buff.length] = (byte)0;
			
			
			
			buff[27+Admin_NAME_buff.length+Admin_PSWD_buff.length] = (byte)0x6f;//user define key
			buff[28+Admin_NAME_buff.length+Admin_PSWD_buff.length] = 4;//user define key length
			buff[29+Admin_NAME_buff.length+Admin_PSWD_buff.length] = 0;//user define key value
			buff[30+Admin_NAME_buff.length+Admin_PSWD_buff.length] = 0;
			buff[31+Admin_NAME_buff.length+Admin_PSWD_buff.length] = 0;
			buff[32+Admin_NAME_buff.length+Admin_PSWD_buff.length] = 0;
			 
			buff[33+Admin_NAME_buff.length+Admin_PSWD_buff.length] = (byte)0xfe;
										
			try {
				InetAddress targetAddr = InetAddress.getByName("127.0.0.1");
				DatagramPacket pack  = new DatagramPacket(buff, buff.length, targetAddr, 6037);
				try {
				     sock.send(pack);
					
					// The whole 1514-byte buffer is returned; how many bytes actually arrived is
					// known only to replyPack, and the unused tail stays zero.
					byte[] replyData = new byte[1514];//packet buffer of receiving packet
				     DatagramPacket replyPack = new DatagramPacket(replyData, replyData.length);
				     sock.receive(replyPack);//receiving updating control reply packet
				     
				     sock.close();
				     return replyData;
				     
				} catch (InterruptedIOException e){
					Log.i(_TAG, "sock.receive timeout!!!");
		        } catch (IOException e) {
		             Log.e(_TAG, "IOException, ie = " + e.toString());
		             return null;
		        }
			} catch (UnknownHostException uhe) {
			     Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
			     return null;
			}
			
			
			
			
		}
		finally {
		     if (sock != null) {
		          sock.close();  
		     }
		}
		
		// Reached only after a receive timeout, so the Callback sees a timeout and a failure alike
		// as null.
		return null;
	}
	@Override
    protected void onPostExecute(byte[] result) {
        if (mCallBack != null) mCallBack.onPostExecute(result);
    }


}
