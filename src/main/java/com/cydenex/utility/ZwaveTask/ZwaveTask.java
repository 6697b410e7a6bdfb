package com.cydenex.utility.ZwaveTask;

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

public class ZwaveTask extends AsyncTask<String, Void, byte[]> {
    private final String _TAG="ZwaveTask";

    /**
     * Sent with tag 1 in every request.
     */
    public int settings_channel_number = 13;
    String[] Admin_data = new String[2];
    int[] req_type;
    int[] set_node_data;
    CameraData cd;

    DatagramSocket sock_6037 = null;
    private Callback mCallBack;

    public interface Callback {

        void onPreExecute();

        void onPostExecute(byte[] data);

    }

    enum REQTYPE{
        ;

    }

    public ZwaveTask(CameraData ccd, Callback callBack){
        cd = ccd;
        mCallBack = callBack;
    }

    public void setData(int[] ev_data, int[] t_ype){
        set_node_data = ev_data;
        req_type = t_ype;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mCallBack.onPreExecute();
    }

    @Override
    protected byte[] doInBackground(String... params) {
        Admin_data[0] = cd.save_account;
        Admin_data[1] = cd.save_password;
        String camID = cd.camId;
        ByteArrayList.list = new ArrayList<>();
        DatagramPacket rec_packet = null;
        DatagramPacket snd_packet = null;
        InetAddress address = null;
        byte[] buf = null;
        int cmd_send=0;


        try {
            sock_6037 = new DatagramSocket();
            sock_6037.setSoTimeout(43000);

            // header: magic bytes followed by the two length bytes filled in below
            ByteArrayList.list.add(Byte.valueOf((byte)0xAB));
            ByteArrayList.list.add(Byte.valueOf((byte)0xCD));
            ByteArrayList.list.add(Byte.valueOf((byte)0x00));
            ByteArrayList.list.add(Byte.valueOf((byte)0x00));

            ByteArrayList.list.add(Byte.valueOf((byte)0x02));
            ByteArrayList.add2(253);
            ByteArrayList.add2(1,settings_channel_number);
            ByteArrayList.add2(2,camID);
            // credentials are only sent for request type 1
            if(1 == req_type[0])
            {
                ByteArrayList.add2(14,Admin_data[0]);
                ByteArrayList.add2(15, Admin_data[1]);
            }
            else
            {
                ByteArrayList.add2(14,"");
                ByteArrayList.add2(15,"");

            }

            // After the credentials, the request-type array and the node-data array are each
            // appended in full, with tags 248 and 249.
            ByteArrayList.add2(248,req_type,req_type.length);
            ByteArrayList.add2(249,set_node_data,set_node_data.length);

            // The trailing 0xFE is added before the size is measured, so it counts toward the
            // length.
            ByteArrayList.list.add(Byte.valueOf((byte)0xFE));

            cmd_send = (ByteArrayList.list.size());
            // The length excludes the four header bytes and is written big-endian into bytes 2 and
            // 3. For example, a 60-byte frame stores 56 as 0x00, 0x38.
            int packet_len = cmd_send-4;

            ByteArrayList.list.set(2,Byte.valueOf((byte)(packet_len>>8)));
            ByteArrayList.list.set(3, Byte.valueOf((byte)(packet_len&0xFF)));

            buf = ByteArrayList.getByteArray();

            Log.i(_TAG, "info camid  =" +camID );
            address = InetAddress.getByName("127.0.0.1");

            snd_packet = new DatagramPacket(buf, cmd_send, address, 6037);


            try{
                sock_6037.send(snd_packet);
                // The 1 MiB reply buffer is returned whole, so bytes past rec_packet.getLength()
                // stay zero and the caller has to find the reply's end from its own contents.
                buf = new byte[0x100000];
                rec_packet = new DatagramPacket(buf, buf.length);
                sock_6037.setReceiveBufferSize(0x100000);
                sock_6037.receive(rec_packet);
                sock_6037.close();
                sock_6037 = null;
                return buf;
            }
            catch (InterruptedIOException e) {
                Log.i(_TAG, "b sock.receive timeout!!!");
                return null;
            }
            catch (IOException ie) {
                Log.e(_TAG, "IOException, ie = " + ie.toString() );
                return null;
            } catch (NullPointerException ie) {
                Log.e(_TAG, "NULL_Exception, ie = " + ie.toString());
                return null;
            } catch (ArrayIndexOutOfBoundsException ie) {
                Log.e(_TAG, "ArrayIndexOutOfBoundsException, ie = " + ie.toString());
                return null;
            }

        }
        catch (UnknownHostException uhe) {
            Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
        }
        catch (SocketException se) {
            Log.e(_TAG, "SocketException = " + se.toString());
        }
        return null;
    }

    /**
     * Runs on the main thread and receives null whenever doInBackground failed.
     */
    @Override
    protected void onPostExecute(byte[] result) {

        mCallBack.onPostExecute(result);
    }
}
