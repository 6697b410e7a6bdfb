/*
 * Asks a local service on UDP port 6037 for the cameras on the LAN. It then fills the shared
 * firstLocoalCamList with the camera IDs from the reply. A fixed query is sent from a worker
 * thread and one reply is awaited for up to 10 seconds. The reply is parsed with LocalData, and
 * the raw buffer is returned on success or null on any failure. onPostExecute turns that into
 * onFinish or onFail on the optional callback.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.LocalData;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class LocalSearchAsyncTask extends AsyncTask<CameraData, Void, byte[]> 
{
	/**
	 * Shared singleton taken at construction. The camera IDs found by the search are stored in it.
	 */
	private ZwaveShareData shareData;
    private final String _TAG = "LocalSearchAsyncTask";
	
	public LocalSearchAsyncTask() 
	{
		
    	shareData = ZwaveShareData.instance();
    }
	
	private Callback mCallBack;
    
    public interface Callback
    {
        public void onFail();
        public void onFinish();
    }
    
    /**
     * Returns this so the call can be chained with execute.
     */
    public LocalSearchAsyncTask setCallBack(Callback callback)
    {
        this.mCallBack = callback;
        return this;
    }
	
    @Override
    protected byte[] doInBackground(CameraData... params) 
	{
      DatagramSocket sock = null;
      try {
			sock = new DatagramSocket();
			sock.setSoTimeout(10000);
			byte buf[];
			byte sendByte[];

			// Fixed 10-byte query. The 0x06 in byte 3 is the size after the four-byte prefix (10 −
			// 4).
			buf = new byte [] {
					(byte)0xAB, (byte)0xCD, (byte)0, (byte)0x06,
					(byte)0x01,
					(byte)0x0F,(byte)0x01,(byte)1,
 				    (byte)0x09, (byte)0xFE
 			};

			sendByte = new byte[buf.length];

			for (int i = 0; i < buf.length; i++) {
				sendByte[i] = buf[i];
			}

			InetAddress addr;
			DatagramPacket sPacket, rPacket;
			try {
				addr = InetAddress.getByName("127.0.0.1");
				sPacket = new DatagramPacket(sendByte, sendByte.length, addr, 6037);
			  try{
				  sock.send(sPacket);

				  byte  recbuf[] = new byte [3000];

				  // receive fills at most 1514 bytes of the 3000-byte buffer. The rest stays zero,
				  // and the whole buffer is passed to Parse.
				  rPacket = new DatagramPacket(recbuf, 1514);
				  
				  sock.receive(rPacket);
				  sock.close(); 
				  // Setting sock to null keeps the finally block from closing it again.
				  sock = null;
				  
					LocalData localGet = new LocalData();
		    		
					// The list is cleared only after a reply arrives, so a timeout or error leaves
					// the previous list unchanged.
					shareData.firstLocoalCamList.clear();  
					localGet.Parse(recbuf);
					for(int i = 0; i < localGet.l.size(); i++)
					{
							// Each parsed entry's camID is stored as both key and value.
							shareData.firstLocoalCamList.put(localGet.l.get(i).camID, localGet.l.get(i).camID);
						    Log.e(_TAG, "Lan Cam : "+localGet.l.get(i).camID);
					}	 
					// A non-null return is what onPostExecute treats as success.
					return recbuf;

				  }
					catch (InterruptedIOException ioe) {
						Log.i(_TAG, "sock.receive timeout!!!");
					}
						catch (IOException ie) {
						Log.e(_TAG, "IOException, ie = " + ie.toString());
					}
				}
				catch(UnknownHostException uhe) {
					Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				}

			} catch(SocketException se) {
				Log.e(_TAG, "SocketException = "+se.toString());
			} finally{
				if(sock!=null)
					sock.close();
			}

			return null;
    }

    
    @Override
    protected void onPostExecute(byte[] result) 
    {
		// The callback is optional, and each branch checks it for null before use.
		if(result==null){
	        if(mCallBack != null)
	        	mCallBack.onFail();
	    	Log.i(_TAG, "onPostExecute: LocalSearch fail");
		}else{
	        if(mCallBack != null)
	        	mCallBack.onFinish();
    		Log.i(_TAG, "onPostExecute: LocalSearch success");
		} 
    }
}
