/*
 * Sends a command to a local service on UDP port 6037 that carries a recording size and a file
 * path on the device. It then waits up to 20 seconds for one reply and hands that reply to the
 * callback. The camera's ID, account and password come from the CameraData given to the
 * constructor. setSizeData must be called before execute. The packet is assembled in
 * ByteArrayList's static list with a header, coded fields passed to add2, and a 0x78 message that
 * addMsg queues in send_cmd_data_array and that is emitted as field 0xF9. The header's 16-bit
 * length is filled in last.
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

import org.apache.http.util.EncodingUtils;

public class OhterSettingSpeakerFileName extends AsyncTask<String, Void, byte[]> {

    private static final String _TAG = "SpeakerFileNameTask";

    /**
     * Written as the first four bytes of the 0x78 data. It is 0 unless setSizeData runs before
     * execute.
     */
    int recodeSize;
    public void setSizeData(int recodeSize)
    {
    	this.recodeSize=recodeSize;
    }
    
	private Callback mCallBack;
	String[] Admin_data = new String [2];
	/**
	 * Raw list of Integer and Byte entries filled by addMsg. An AsyncTask instance can be executed
	 * only once, so the list holds only this run's message.
	 */
	ArrayList send_cmd_data_array = new ArrayList();
	CameraData cd;
    public interface Callback {
        public abstract void onPostExecute(byte[] b);
		public abstract void onPreExecute();
    }

    public OhterSettingSpeakerFileName(CameraData cd,Callback callback)
	{
		this.cd = cd;
        this.mCallBack = callback;
    }

    @Override
    protected void onPreExecute() 
    {
    	super.onPreExecute();
        // Notifies the callback on the UI thread before the background work starts.
        mCallBack.onPreExecute();
    }
    
    @Override
    protected byte[] doInBackground(String... params) {

		int[] numberPosition = {0,0}; 

		// Account and password are read from the CameraData at run time, not at construction.
		Admin_data[0] = cd.save_account;
		
		Admin_data[1] = cd.save_password;
		
		String camID=cd.camId;
		DatagramSocket sock = null;
		try {

			sock = new DatagramSocket();
			sock.setSoTimeout(20000);
			int i = 0;

			ByteArrayList.list = new ArrayList<Byte>();
			ByteArrayList.list.add((byte) 0xAB);//0
			ByteArrayList.list.add((byte) 0xCD);//1
			ByteArrayList.list.add((byte) 0x00);// Pkg Len(MSB)2
			ByteArrayList.list.add((byte) 0x00);// Pkg Len(LSB)3
			ByteArrayList.list.add((byte) 0x02);// cmd 4

			ByteArrayList.add2(0xFD);
			ByteArrayList.add2(0x01, numberPosition, 1);
			ByteArrayList.add2(0x02,camID);
			ByteArrayList.add2(0x0E,Admin_data[0]);
			ByteArrayList.add2(0x0F,Admin_data[1]);
			ByteArrayList.add2(0xF8, new int[] { 1, 0, 0, 0, 0 }, 5);
			//--------------------------------------------------------------------
			// size followed by file path
			byte[] f = toByteArray(recodeSize);	
			byte[] boot= EncodingUtils.getAsciiBytes("/mnt/mtd/record.mu");
			

			// Puts the size bytes first and the path bytes after them. With recodeSize 1000 and
			// the 18-byte path, the data is 00 00 03 E8 followed by the path, 22 bytes in all.
			byte result3[] = new byte[f.length+boot.length];

			for(int j=0;j < result3.length;j++)
			{
				if(j<f.length)
				{
					result3[j]=f[j];
				}
				else
				{
					result3[j]=boot[j-f.length];	
				}
				
			}
			
			// With sendZero false, no trailing 0 is appended after the data.
			addMsg(0x78, result3, false);
			
			// Ints.toArray converts each Integer or Byte entry into an int through intValue.
			ByteArrayList.add2( 	0xf9,
									Ints.toArray(send_cmd_data_array), 
									Ints.toArray(send_cmd_data_array).length);
			//-----------------------------------------------
			
			ByteArrayList.list.add((byte)0xFE);//结束
	        int length = ByteArrayList.list.size();
	        // The length field counts everything after the first four bytes. For example, a
	        // 300-byte packet gives 296 = 0x0128, stored as 0x01 at index 2 and 0x28 at index 3.
	        length -= 4;
			ByteArrayList.list.set(2, (byte) (length >> 8 ));
			ByteArrayList.list.set(3, (byte) (length & 0xFF));
			byte buf[] = ByteArrayList.getByteArray();//将list转成数组
			byte sendByte[] = new byte[length + 4];
			// length is restored to the full packet size, which the copy loop and the
			// DatagramPacket both use.
			length += 4;
			Log.i(_TAG, "info pkt Len =" + length);
			for (i = 0; i < length; i++)
				    sendByte[i] = buf[i];

				InetAddress addr  = null;
				DatagramPacket sPacket = null, rPacket = null;
				try {
					addr = InetAddress.getByName("127.0.0.1");
					sPacket = new DatagramPacket(sendByte, length, addr, 6037);
					try {
						sock.send(sPacket);

						byte recbuf[] = new byte [1514];
						rPacket = new DatagramPacket(recbuf, 1514);

						// Blocks for up to 20 s. A timeout lands in the InterruptedIOException
						// handler, and the method then returns null.
						sock.receive(rPacket);
						sock.close();
						return recbuf;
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
			} finally{
				if(sock!=null)
					sock.close();
			}
        return null;
    }

    
    @Override
    protected void onPostExecute(byte[] result) 
    {
    	
    	// Logs each reply byte in hex. The callback is called even when the result is null.
    	if (result != null)
    	for(int i=0;i<result.length;i++)
	    Log.e(_TAG, i+"  "+String.format("0x%x", result[i]));
    	
        mCallBack.onPostExecute(result);
    }
    /**
     * Appends the entries 0, cmd, 0, len, then the data. Empty data gives len 1 and a single 0.
     * With sendZero true, len is n+1 and a 0 follows the data, so 3 bytes become 0, cmd, 0, 4, b0,
     * b1, b2, 0.
     */
    public void addMsg( int cmd, byte data[], boolean sendZero ) {

		Integer tem = new Integer( 0 );
		send_cmd_data_array.add( tem );
		tem = new Integer( cmd );
		send_cmd_data_array.add( tem );
		tem = new Integer( 0 );
		send_cmd_data_array.add( tem );

		if( data.length == 0 ) {
			tem = new Integer( 0x01 );  //len -------------
			send_cmd_data_array.add( tem );
			tem = new Integer( 0 );
			send_cmd_data_array.add( tem );
			return;
		}
	
		if( sendZero ) {
			tem = new Integer( data.length+1 ); //len -------------
			send_cmd_data_array.add( tem );
			for ( int i = 0; i < data.length; i++ ) {
				send_cmd_data_array.add( Byte.valueOf( data[i] ) );
			}
			tem = new Integer( 0 );
			send_cmd_data_array.add( tem );
		} else {
			tem = new Integer( data.length ); //len -------------
			send_cmd_data_array.add( tem );
			for ( int i = 0; i < data.length; i++ ) {
				send_cmd_data_array.add( Byte.valueOf( data[i] ) );
			}
		}
	}
    /**
     * Big-endian: each pass stores the low byte at index 3 down to 0 and then shifts right by 8.
     * 1000 gives {0x00, 0x00, 0x03, 0xE8}.
     */
    public byte[] toByteArray(int iSource) { 
		  byte[] bLocalArr = new byte[4]; 
		   for( int i = 3; i >-1 ; i-- ) { 
		    bLocalArr[i] = (new Integer(iSource & 0xFF)).byteValue(); 
		    iSource = iSource>>8; 
		   } 
		   return bLocalArr; 
	 } 
}
