package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.CameraData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Tells the local GSSc service on port 6037 to close the connection to a camera on one channel
 * (channel 0 unless set); no reply is awaited.
 */
public class StopCameraConnecttion extends AsyncTask<CameraData, Void, Void> {
    private static final String _TAG = "StopCameraConnecttion";
    private int channel = 0;

    public StopCameraConnecttion setStopChannelNum(int channel) {
        this.channel = channel;
        return this;
    }

    @Override
    protected Void doInBackground(CameraData... cd) {
        if (cd == null || cd.length == 0 || cd[0] == null || cd[0].camId == null) {
            return null;
        }
        try (DatagramSocket sock = new DatagramSocket()) {
            byte[] send = CameraRequestDataFactory.stopCameraConnection(cd[0].camId, channel);
            sock.send(new DatagramPacket(send, send.length, InetAddress.getByName("127.0.0.1"), 6037));
            Log.i(_TAG, "stop connection sent, camId:" + cd[0].camId + ", channel:" + channel);
        } catch (IOException e) {
            Log.e(_TAG, "IOException, e = " + e.toString());
        }
        return null;
    }
}
