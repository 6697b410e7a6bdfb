/*
 * Sends one set request over UDP to a service on the local host and hands the raw reply to a
 * Callback. The constructor packs the node id, the data value and a random byte into sendData.
 * doInBackground wraps that with the camera's id, account and password in a framed message, sends
 * it to port 6037 and waits for one datagram. The Callback's onPreExecute runs before the work,
 * and its onPostExecute receives the reply buffer or null on any failure.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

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

public class SetAirExtenderControlTask extends AsyncTask<String, Void, byte[]> {
    private Callback mCallBack;
    private final String TAG = "SetAirExtenderControlTask";
    /**
     * Field value for tag 0x01; only its first element is sent, since add2 is given a count of 1.
     */
    int [] channelNumber = {0x08, 0};
    DatagramSocket socket = null;
    String [] adminData = new String[2];
    CameraData cameraData;
    int [] reqGetType = {0x00, 0, 0, 0, 0};
    int [] reqSetType = {0x01, 0, 0, 0, 0};
    int [] sendData;

    public SetAirExtenderControlTask(CameraData cameraData, int nodeId, int data, Callback callBack){
        this.cameraData = cameraData;
        this.mCallBack = callBack;

        // The random element is (int)(Math.random()*256), so it falls in 0..255 and fits in one
        // byte; nodeId and data are placed as given.
        sendData = new int[]{0x00, 202, 0x00, 0x0a, nodeId, 0x08, 0x94, 0x01, (int) (Math.random()*256),
                0x00, 0x00, 0x00, 0x00, data };
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts, so the callback can prepare its
        // view.
        mCallBack.onPreExecute();
    }

    @Override
    protected byte[] doInBackground(String... strings) {
        adminData[0] = cameraData.save_account;
        adminData[1] = cameraData.save_password;

        String camid = cameraData.camId;

        try {
            socket = new DatagramSocket();
            // A receive that waits 43 seconds with no datagram throws InterruptedIOException,
            // which is caught below and gives a null result.
            socket.setSoTimeout(43000);

            // ByteArrayList.list is a static field, so the whole message is started, filled and
            // read out with getByteArray inside this one method. Bytes 2 and 3 are zero
            // placeholders for the length.
            ByteArrayList.list = new ArrayList<Byte>();
            ByteArrayList.list.add((byte) 0xAB);
            ByteArrayList.list.add((byte) 0xCD);
            ByteArrayList.list.add((byte) 0x00);
            ByteArrayList.list.add((byte) 0x00);
            ByteArrayList.list.add((byte) 0x02);
            ByteArrayList.add2(0xfd);
            ByteArrayList.add2(0x01, channelNumber, 1);
            ByteArrayList.add2(0x02, camid);
            ByteArrayList.add2(0x0e, adminData[0]);
            ByteArrayList.add2(0x0f, adminData[1]);
            ByteArrayList.add2(0xf8, reqSetType, reqSetType.length);
            ByteArrayList.add2(0xf9, sendData,sendData.length);
            ByteArrayList.list.add((byte) 0xfe);
            // The length field counts every byte after the first four. For a 300-byte message
            // dataLen is 296 (0x0128), so byte 2 becomes 0x01 and byte 3 becomes 0x28.
            int messageLen = ByteArrayList.list.size();
            int dataLen = messageLen - 4;
            ByteArrayList.list.set(2, (byte) (dataLen >> 8));
            ByteArrayList.list.set(3, (byte) (dataLen & 0xff));
            byte[] getTaskstatue = ByteArrayList.getByteArray();
            Log.i(TAG, "info camid  =" + camid);
            try {
                InetAddress cameraDev = InetAddress.getByName("127.0.0.1");

                DatagramPacket capsRequest = new DatagramPacket(getTaskstatue,
                        messageLen, cameraDev, 6037);
                try {
                    socket.send(capsRequest);
                    byte[] inBuf;
                    inBuf = new byte[1048576];
                    DatagramPacket inPack = new DatagramPacket(inBuf, inBuf.length);
                    // This setting is applied after send and before receive, so it is in place
                    // while the reply is awaited.
                    socket.setReceiveBufferSize(1048576);
                    socket.receive(inPack);
                    socket.close();
                    // Cleared so nothing closes it twice; a timeout or I/O error closes it below.
                    socket=null;
                    // The whole 1 MiB buffer is returned, not just the received length; bytes past
                    // the datagram stay zero.
                    return inBuf;
                } catch (InterruptedIOException ne) {
                    Log.i(TAG, "b sock.receive timeout!!!");
                    socket.close();
                    return null;
                } catch (IOException e) {
                    Log.e(TAG, "IOException, ie = " + e.toString());
                    socket.close();
                    return null;
                } catch (NullPointerException e) {
                    Log.e(TAG, "NULL_Exception, ie = " + e.toString());
                    return null;
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.e(TAG, "ArrayIndexOutOfBoundsException, ie = " + e.toString());
                    return null;
                }
            } catch (UnknownHostException uhe) {
                Log.e(TAG, "UnknownHostException, uhe = " + uhe.toString());
            }
        } catch (SocketException e) {
            Log.e(TAG, "SocketException = " + e.toString());
        }
        // Reached only when the socket cannot be created or the host cannot be resolved; the
        // callback then gets null.
        return null;
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        mCallBack.onPostExecute(bytes);
    }


    public interface Callback {
        void onPreExecute();
        void onPostExecute(byte[] bytes);
    }

}
