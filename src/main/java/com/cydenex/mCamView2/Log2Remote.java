/*
 * Sends log lines over TCP to a fixed remote host. The socket is opened on the first call that
 * connects and reused by later calls. Each message is written as one line. Send returns 0 on
 * success, -1 when the host name cannot be resolved, -2 when connecting fails, and -3 for other
 * errors, including a failed write.
 */
package com.cydenex.mCamView2;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class Log2Remote {

    /**
     * The socket is opened on the first successful call and reused afterwards, until a write
     * fails.
     */
    static int sockfd_init_ok = 0;
    static Socket sockfd;
    public static int Send(String mesg) {
	    String severIpAddress = "203.0.113.10";

	    InetAddress serverAddr;
		try {
			serverAddr = InetAddress.getByName(severIpAddress);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return -1;			
		}
	    Log.d("TCP", "C: Connecting...");

	    try {
			if(sockfd_init_ok == 0){
				try {
				    sockfd = new Socket(serverAddr, 5444);
			    	sockfd_init_ok = 1;
				} catch (IOException e) {
					e.printStackTrace();
					return -2;		
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -3;		
		}

	    try {
	       Log.d("TCP", "C: Sending: '" + mesg + "'");
	       // Autoflush sends the line at once, so checkError can report a failed write on this
	       // call.
	       PrintWriter out = new PrintWriter(new OutputStreamWriter(sockfd.getOutputStream()), true);
	       out.println(mesg);
	       if (out.checkError()) {
	           // The connection is gone, so the next call connects again.
	           sockfd_init_ok = 0;
	           sockfd.close();
	           return -3;
	       }
	    } catch(Exception e) {
	       Log.e("TCP", "S: Error", e);
			return -3;		
	    } 
	    return 0;
  }

}
