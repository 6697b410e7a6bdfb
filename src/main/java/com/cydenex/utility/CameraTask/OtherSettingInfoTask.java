/*
 * Fetches the camera's other settings from the local service on UDP port 6037 and reports the
 * outcome to a Handler as Messages. setHandler must be called before execute: onPreExecute sends
 * PARSE_START, and doInBackground sends the request built by CameraRequestDataFactory and parses
 * the reply. onPostExecute then turns the result into PARSE_DONE, carrying the parsed
 * OtherSettingsData, or PARSE_FAIL with a reason in arg1. doInBackground writes
 * failReasonParseData and osd_get, and parseData reads them on the main thread afterwards.
 */
package com.cydenex.utility.CameraTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.OtherSettingsData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class OtherSettingInfoTask extends AsyncTask<CameraData, Void, byte[]> {
    
    private final String _TAG = "OtherSettingInfoTask-AsycTask";

    /**
     * Message.what codes: PARSE_START comes from onPreExecute, and PARSE_DONE or PARSE_FAIL comes
     * from onPostExecute.
     */
    public static final int PARSE_START = 0x002C;
    public static final int PARSE_DONE = 0x0037;
    public static final int PARSE_FAIL = 0x0042;
    
    private Context mContext;
    private Handler mHandler;
    
    /**
     * Set only after a reply arrives; parseData reads it only when the result is not null.
     */
    private CameraFailReasonParseData failReasonParseData;
    
    private OtherSettingsData osd_get;
    
    /**
     * Runs on the main thread before doInBackground, so mHandler must already be set or startTask
     * fails.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        /**
         * 1. send message to tell hander start run doInBackground
         */
        startTask();
    }
    
    @Override
    protected byte[] doInBackground(CameraData... cd) {
        String[] Admin_data = new String[2];
        Admin_data[0] = cd[0].save_account;
        Admin_data[1] = cd[0].save_password;

        String camid = cd[0].camId;
        DatagramSocket sock_6037 = null;

        try {
            sock_6037 = new DatagramSocket();
            // receive gives up after 10 s.
            sock_6037.setSoTimeout(10000);
            
            // The factory builds the whole request packet from the camera id and account, so the
            // packet length comes from the returned array.
            byte[] byte_packet = CameraRequestDataFactory.getCameraAnySetgins(
            		camid, Admin_data[0], Admin_data[1]);
            
            try {
                InetAddress local = InetAddress.getByName("127.0.0.1");
                DatagramPacket p = new DatagramPacket(byte_packet, byte_packet.length, local, 6037);
                try {
                    sock_6037.send(p);
                    byte[] rec_buf = new byte[1514];
                    DatagramPacket q = new DatagramPacket(rec_buf, rec_buf.length);
                    sock_6037.receive(q);
                    failReasonParseData = new CameraFailReasonParseData(rec_buf);
                    // osd_get is filled only when responseCode is 0; otherwise it stays null and
                    // the failure path depends on failReason.
                    if (failReasonParseData.responseCode == 0x0000) {
                        osd_get = new OtherSettingsData();
                        osd_get.v2Parse(rec_buf);
                    }
                    sock_6037.close();
                    return rec_buf;
                } catch (InterruptedIOException iioe) {
                    // A timeout is only logged and reaches the null return at the end after
                    // finally closes the socket.
                    Log.i(_TAG, "sock.receive timeout!!!");
                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                    return null;
                }
            } catch (UnknownHostException uhe) {
                /* Communication fails */
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                return null;
            }

        } catch (SocketException s) {
            Log.e(_TAG, "SocketException = " + s.toString());
        } finally {
            if (sock_6037 != null) {
                sock_6037.close();
                sock_6037 = null;
            }
        }
        return null;
    }
    
    @Override
    protected void onPostExecute(byte[] result) {
        /**
         * Send a done or fail message to the handler with the result.
         */
        parseData(result);
        
    }

    private void startTask() {
        Message message = new Message();
        message.what = PARSE_START;
        mHandler.sendMessage(message);
    }
    
    /**
     * A null result sends PARSE_FAIL with arg1 5. A failReason of 0 sends PARSE_DONE with osd_get
     * under the key "osd_get". Any other failReason is sent as arg1 of PARSE_FAIL.
     */
    private void parseData(byte[] finalData) {
        Message message = new Message();
        if (finalData == null) {
            message.what = PARSE_FAIL;
            message.arg1 = 5;
        } else if (failReasonParseData.failReason == 0) {
            Bundle b = new Bundle();
            b.putSerializable("osd_get", osd_get);
            message.what = PARSE_DONE;
            message.setData(b);
        } else {
            message.what = PARSE_FAIL;
            message.arg1  = failReasonParseData.failReason;
        }
        mHandler.sendMessage(message);
    }
    
    /**
     * Both setters return this so they can be chained before execute.
     */
    public OtherSettingInfoTask setContext(Context context) {
        mContext = context;
        return this;
    }
    
    public OtherSettingInfoTask setHandler(Handler mHandler) {
        this.mHandler = mHandler;
        return this;
    }
    
}
