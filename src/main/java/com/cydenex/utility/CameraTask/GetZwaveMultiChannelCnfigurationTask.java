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

public class GetZwaveMultiChannelCnfigurationTask extends AsyncTask<String, Void, byte[]> {

    private final String _TAG = "GetCnfigurationTask";

    private Callback mCallBack;
    int[] channel_number = {0, 0};

    /**
     * Kept in a field so the cleanup after the try blocks can close it on failure.
     */
    DatagramSocket sock_6037 = null;
    String[] Admin_data = new String[2];
    int[] send_data;
    int[] req_get_type = {0x00, 0 , 0, 0, 0};
    int[] req_set_type = {0x01, 0 , 0, 0, 0};
    CameraData cd;

    public GetZwaveMultiChannelCnfigurationTask(CameraData camera,int act_value,int act,int actuator_id,Callback mCallback){
        this.cd = camera;
        this.mCallBack = mCallback;

        // act_value, actuator_id and act go to positions 4, 9 and 12 of the payload sent as item
        // 0xF9. The other entries are fixed.
        send_data = new int[]{0,0xca,0,9,act_value,0x07,0x60,0x0D,0,actuator_id,0x70,0x05,act};
        Log.e("TaskDebug", "parameter = " + act);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mCallBack.onPreExecute();
    }

    @Override
    protected byte[] doInBackground(String... strings) {

        // Sent as items 0x0E and 0x0F, taken from the CameraData passed to the constructor.
        Admin_data[0] = cd.save_account;
        Admin_data[1] = cd.save_password;
        String cam_id = cd.camId;
        ByteArrayList.list = new ArrayList<Byte>();

        try {
            sock_6037 = new DatagramSocket();
            sock_6037.setSoTimeout(43000); // 43 seconds
            ByteArrayList.list.add((byte)0xAB);    //magic ID
            ByteArrayList.list.add((byte)0xCD);    //magic ID
            ByteArrayList.list.add((byte)0);    //Length, temporary assigned 0
            ByteArrayList.list.add((byte)0);
            ByteArrayList.list.add((byte)2); //message format version
            ByteArrayList.add2(0xFD); // transparent command
            ByteArrayList.add2(0x01,channel_number,1);
            ByteArrayList.add2(0x02, cam_id);

            ByteArrayList.add2(0x0E, Admin_data[0]);
            ByteArrayList.add2(0x0F, Admin_data[1]);
            // The set type starts with 0x01, where the history request's get type starts with
            // 0x00.
            ByteArrayList.add2(0xF8,req_set_type,req_set_type.length);

            ByteArrayList.add2(0xF9,send_data,send_data.length);
            ByteArrayList.list.add((byte) 0xFE);    // terminate byte
            int total_size = ByteArrayList.list.size();
            // The length is the total minus the four header bytes, high byte first.
            ByteArrayList.list.set(2, (byte) ((total_size - 4) >> 8)); // length
            ByteArrayList.list.set(3, (byte) ((total_size - 4) & 0xFF));

            byte[] pkt = ByteArrayList.getByteArray();
            Log.i(_TAG,"info camid  =" + cam_id);

            try {
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                DatagramPacket rPkt = new DatagramPacket(pkt, total_size, addr, 6037);
                sock_6037.send(rPkt);

                // receive cuts off replies longer than 4096 bytes. The full buffer is returned, so
                // a reader must take the reply's extent from its header.
                pkt = new byte[4096];
                rPkt = new DatagramPacket(pkt, pkt.length);

                sock_6037.setReceiveBufferSize(4096);
                sock_6037.receive(rPkt);
                pkt = rPkt.getData();
                sock_6037.close();
                // Nulling after close keeps the cleanup below from closing it again.
                sock_6037 = null;
                return pkt;

            } catch (UnknownHostException ex) {
                Log.e(_TAG, "UnknownHostException, uhe = " + ex.toString());
            } catch (InterruptedIOException ex) {
                Log.i(_TAG, "b sock.receive timeout!!!");
            } catch (IOException ex) {
                Log.e(_TAG, "IOException, ie = " + ex.toString());
            }catch (NullPointerException ex) {
                Log.e(_TAG, "NULL_Exception, ie = " + ex.toString());

            }catch (ArrayIndexOutOfBoundsException ex) {
                Log.e(_TAG, "ArrayIndexOutOfBoundsException, ie = " + ex.toString());

            }
        } catch (SocketException ex) {
            Log.e(_TAG, "SocketException = " + ex.toString());
        }

        // Every failure path ends here. The socket is closed if it is still open.
        if (sock_6037 != null) {
            sock_6037.close();
            sock_6037 = null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(byte[] rx) {
        // rx arrives as received: null after any failure, otherwise the unparsed 4096-byte buffer.
        mCallBack.onPostExecute(rx);
    }

    public interface Callback {
        public void onPreExecute();
        public void onPostExecute(byte[] rx);
    }
}
