package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Writes a configuration parameter value of any byte length to one end point (channel) of a node,
 * as a Configuration Set inside a Multi Channel encapsulation, through the local service on port
 * 6037. The raw reply, or null, goes to the callback.
 */
public class SetZwaveMultiChannelCnfigurationTask extends AsyncTask<String, Void, byte[]> {
    private final String _TAG = "SetMultiChannelCnfigurationTask";

    private final CameraData cd;
    private final Callback mCallBack;
    private final int[] send_data;

    public SetZwaveMultiChannelCnfigurationTask(CameraData cd, int node_id, int parameter_num, int[] target, int channel, Callback callBack) {
        this.cd = cd;
        this.mCallBack = callBack;
        // node, frame length, 0x60 0x0D (from end point 0 to channel), 0x70 0x04 (set), parameter,
        // size, value bytes
        int[] head = {0, 0xCA, 0, 10 + target.length, node_id, 8 + target.length, 0x60, 0x0D, 0, channel, 0x70, 0x04, parameter_num, target.length};
        send_data = new int[head.length + target.length];
        System.arraycopy(head, 0, send_data, 0, head.length);
        System.arraycopy(target, 0, send_data, head.length, target.length);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mCallBack.onPreExecute();
    }

    @Override
    protected byte[] doInBackground(String... params) {
        byte[] pkt = ZwaveRequestDataFactory.sendZwaveCmd(cd.camId, cd.save_account, cd.save_password, send_data);
        try (DatagramSocket sock = new DatagramSocket()) {
            sock.setSoTimeout(43000);
            sock.send(new DatagramPacket(pkt, pkt.length, InetAddress.getByName("127.0.0.1"), 6037));
            byte[] rec_buf = new byte[4096];
            sock.receive(new DatagramPacket(rec_buf, rec_buf.length));
            return rec_buf;
        } catch (IOException e) {
            Log.e(_TAG, "send failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] result) {
        mCallBack.onPostExecute(result);
    }

    public interface Callback {
        void onPreExecute();

        void onPostExecute(byte[] result);
    }
}
