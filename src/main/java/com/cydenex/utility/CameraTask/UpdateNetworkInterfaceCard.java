/*
 * Sends a fixed 10-byte UDP command to a service on the local host at port 6037 without waiting
 * for a reply. The camera argument is not read, and doInBackground always returns null. The socket
 * is closed and set to null as soon as the send succeeds or fails, so the finally block only
 * closes it if an earlier path left it open.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UpdateNetworkInterfaceCard extends AsyncTask<CameraData, Void, byte[]>{
    private static String _TAG = "UpdateNetworkInterfaceCard";
    public UpdateNetworkInterfaceCard() {
    }
    @Override
    protected  void onPreExecute() {
        // This log runs on the UI thread before any packet is built or sent.
        Log.e(_TAG, "Update Network Interface Card Finish");
    }
    @Override
    protected byte[] doInBackground(CameraData... camera) {
        DatagramSocket sock = null;
        String mIP = "127.0.0.1";
        int port = 6037;
        byte[] pack = new byte[10];
        int index = 0;

        pack[index++] = (byte) 0xAB; // Header1
        pack[index++] = (byte) 0xCD; // Header2
        pack[index++] = (byte) 0x00; // DataLen_H
        // The length byte is 6: the ten packet bytes minus the four header bytes.
        pack[index++] = (byte) (10 - 4); // DataLen_L(6 bytes)

        //====== Tlev ======
        pack[index++] = (byte) 0x01;
        pack[index++] = (byte) 0x25;
        pack[index++] = (byte) 0x01;
        pack[index++] = (byte) 0x01;
        pack[index++] = (byte) 0x07;
        // index is 9 here, the last slot, so no increment is needed.
        pack[index] = (byte) 0xFE;

        try {
            sock = new DatagramSocket();
            InetAddress ip = null;
            try {
                ip = InetAddress.getByName(mIP);
                DatagramPacket app_sever = new DatagramPacket(pack, pack.length, ip, port);
                try {
                    sock.send(app_sever);
                    sock.close();
                    // Clearing the reference stops the finally block from closing the socket a
                    // second time.
                    sock = null;

                    Log.i(_TAG, "Update NIC request sent!");
                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                    if (sock != null) {
                        sock.close();
                        sock = null;
                    }
                }
            } catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                if (sock != null) {
                    sock.close();
                    sock = null;
                }
            }
        } catch (SocketException se) {
            Log.e(_TAG, "SocketException = " + se.toString());
            if (sock != null) {
                sock.close();
                sock = null;
            }
        } finally {
            if (sock != null) {
                sock.close();
            }
        }
        return null;
    }
}
