/*
 * Sends one go-to-position command for a camera channel as a UDP datagram to port 6037 on the
 * local host. The packet is built byte by byte in ByteArrayList's static list, its length byte is
 * filled in, and it is sent from a worker thread without reading any reply. setChannel must be
 * called before execute, and the position number is the first execute argument. The callback's
 * onPostExecute runs after every attempt.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.utility.ByteArrayList;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class GotoPatrolXYTask extends AsyncTask<Integer, Void, byte[]> {
	 private final String _TAG = "GotoPatrolXYTask";
	 private Callback mCallBack;
	 public interface Callback {
		public abstract void onPreExecute();
		public abstract void onPostExecute();
	} 
	 
	 public GotoPatrolXYTask(Callback callback)
	 {
		 this.mCallBack = callback;
	 }
	 
	/**
	 * Channel byte written into the 0x21 field. It stays 0 unless setChannel runs before execute.
	 */
	int liveingCh=0;
	public void setChannel(int ch)
	{
		liveingCh = ch;
	}
    @Override
    protected byte[] doInBackground(Integer... params) {

 		Byte Flag = (byte) 0x01;
		// Only the first argument is read. It is cast to a byte below, so only its low 8 bits
		// reach the packet (258 becomes 2).
		int numberPosition = params[0];
      	Log.e("william", " goto numberPosition = " + numberPosition);
		
		DatagramSocket sock = null;

    try {

			sock = new DatagramSocket();
			sock.setSoTimeout(10000);

			// Replaces the static list with an empty one, so bytes from any earlier packet are not
			// carried into this one.
			ByteArrayList.list = new ArrayList<Byte>();

			//PPPPPP Header		
            ByteArrayList.list.add((byte)0xAB);
            ByteArrayList.list.add((byte)0xCD);
            ByteArrayList.list.add((byte)0x00);// Pkg Len
            ByteArrayList.list.add((byte)0x00);// Pkg Len
            ByteArrayList.list.add((byte)0x01);//cmd: push
            
            ByteArrayList.list.add((byte)0x21);//TLV:0x21
            ByteArrayList.list.add((byte)0x01);
            ByteArrayList.list.add(Flag);
            ByteArrayList.list.add((byte)liveingCh);//ch
            
            
            //PPVS_message_header
            ByteArrayList.list.add((byte)0x32);
            
            ByteArrayList.list.add(Flag);// VER

            ByteArrayList.list.add((byte)0x07);
            ByteArrayList.list.add((byte)0x33);//cmd
            ByteArrayList.list.add((byte) 0x01);//cmd len
            ByteArrayList.list.add((byte) numberPosition);
            ByteArrayList.list.add((byte) 0xFE);//end
            ByteArrayList.list.add(Flag);
            ByteArrayList.list.add((byte) 0x00);
           
            // The bytes added above number 18, so index 3 gets 14, the size after the four-byte
            // prefix. Index 2 keeps its 0.
            int length = ByteArrayList.list.size();
            ByteArrayList.list.set(3, (byte) (length - 4));
			byte buf[] = ByteArrayList.getByteArray();

			byte sendByte[] = new byte[length];

			// Copies exactly length bytes from the list's array into the send buffer.
			for (int i = 0; i < length; i++)
				sendByte[i] = buf[i];
			


				InetAddress addr  = null;
				DatagramPacket sPacket = null;
				try {
					addr = InetAddress.getByName("127.0.0.1");
					sPacket = new DatagramPacket(sendByte, length, addr, 6037);
					try {
						// No reply is read, and doInBackground returns null on every path.
						sock.send(sPacket);
						sock.close();
						}catch (InterruptedIOException ioe) {
							Log.i(_TAG, "sock.receive timeout!!!");
						}catch (IOException ie) {
							Log.e(_TAG, "IOException, ie = " + ie.toString());
							sock.close();
						}
					}catch(UnknownHostException uhe) {
						Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
						sock.close();
					}
			

        } catch(SocketException se) {
      	 Log.e(_TAG, "SocketException = "+se.toString());
      	} finally 
      	{
      		// Closing a socket that is already closed has no effect, so this close is harmless
      		// after the earlier ones.
      		if(sock!=null)
      			sock.close();
      	}

        return null;
    }

    
    @Override
    protected void onPostExecute(byte[] result) {
    	// Runs on the UI thread once the send attempt ends, whether it succeeded or not.
    	mCallBack.onPostExecute();
    }
}
