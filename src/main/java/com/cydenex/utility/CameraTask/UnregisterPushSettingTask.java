/*
 * Builds one UDP request that unregisters push settings for a camera, sends it to a service on the
 * local host at port 6037, and waits up to 20 seconds for a single reply. The camera id, the
 * registration id and the device id are written into a fixed TLV layout. The result is the raw
 * 1514-byte receive buffer, or null after a timeout, an I/O error or a socket failure. Only the
 * first camera passed to execute is used.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.SplashScreen;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public class UnregisterPushSettingTask extends AsyncTask<CameraData, Void, byte[]> {
    private String _TAG = "UnregisterPushSettingTask";

    @Override
    protected byte[] doInBackground(CameraData... camera) {

        DatagramSocket sock = null;
        String mIP = "127.0.0.1";
        int port = 6037;
        String id = camera[0].camId;
        String registrationId = camera[0].registerId;
        // A null or empty registration id on the camera falls back to the app-wide value in
        // SplashScreen, so the packet always carries some registration id.
        if (registrationId == null || registrationId.equalsIgnoreCase("")) {
            registrationId = SplashScreen.registrationId;
        }
        String deviceId = SplashScreen.deviceId;

        try {
            sock = new DatagramSocket();
            // The timeout applies to receive only; when it expires, receive throws an
            // InterruptedIOException subclass, which the inner catch logs.
            sock.setSoTimeout(20 * 1000);

            int i;
            int b2;

            byte[] idBytes = EncodingUtils.getAsciiBytes(id);
            byte[] registrationIdBytes = EncodingUtils.getAsciiBytes(registrationId);
            byte[] deviceIdBytes = EncodingUtils.getAsciiBytes(deviceId);

            // The 25 fixed bytes after the 4-byte header are: three command bytes, one length
            // byte, nine id bytes, three bytes opening the registration field, its null byte, the
            // four-byte A6 field, two bytes opening the device field, its null byte, and the
            // closing FE. With a 20-byte registration id and a 16-byte device id, the total is
            // 4+25+20+16 = 65.
            int totalLoginPacketLen = 4 + 25 +
                    registrationIdBytes.length +
                    deviceIdBytes.length;
            byte[] pack = new byte[totalLoginPacketLen];
            int index = 0;

            pack[index++] = (byte) 0xAB; // Header1
            pack[index++] = (byte) 0xCD; // Header2
            pack[index++] = (byte) 0x00; // DataLen_H
            // The low byte holds the length minus the header, which is 61 in the 65-byte example,
            // while the high byte stays zero.
            pack[index++] = (byte) (totalLoginPacketLen - 4); // DataLen_L

            //====== Tlev1.1        ======
            pack[index++] = (byte) 0x01; // PROTOCOL_VERSION
            pack[index++] = (byte) 0x89; // APP_Setting_Server_push
            pack[index++] = (byte) 0x02; // CG_Push_register_server

            //====== Tlev1.2        ======
            pack[index++] = (byte) 0x0A; // TLV1.2.Length
            // Exactly the first nine id bytes are copied, so the camera id must be at least nine
            // ASCII characters long; a shorter id throws ArrayIndexOutOfBoundsException.
            pack[index++] = idBytes[0];
            pack[index++] = idBytes[1];
            pack[index++] = idBytes[2];
            pack[index++] = idBytes[3];
            pack[index++] = idBytes[4];
            pack[index++] = idBytes[5];
            pack[index++] = idBytes[6];
            pack[index++] = idBytes[7];
            pack[index++] = idBytes[8];

            //====== Tlev1.2.1      ======
            pack[index++] = (byte) 0x00; // UCBinary
            pack[index++] = (byte) 0xA5; // PL_ID
            // The field length counts the trailing null byte written after the loop, hence the +1.
            pack[index++] = (byte) (registrationIdBytes.length + 1); // DataLen
            for (b2 = 0; b2 < registrationIdBytes.length; b2++) {
                pack[index++] = registrationIdBytes[b2];// PL
            }
            pack[index++] = (byte) 0x00; // Null

            //===== Tlev1.2.2       ======
            pack[index++] = (byte) 0xA6; // PL_ID
            pack[index++] = (byte) 0x02; // DataLen
            pack[index++] = (byte) 0x00; // PL
            pack[index++] = (byte) 0x00; // PL

            //===== Tlev1.2.3       ======
            pack[index++] = (byte) 0xD2; // PL_ID
            // As with the registration field, the +1 covers the null terminator written after the
            // loop.
            pack[index++] = (byte) (deviceIdBytes.length + 1); // DataLen
            for (i = 0; i < deviceIdBytes.length; i++) {
                pack[index++] = deviceIdBytes[i];// PL
            }
            pack[index++] = (byte) 0x00; // Null

            pack[index++] = (byte)0xFE; // TLV1.3

            InetAddress ip = InetAddress.getByName(mIP);
            DatagramPacket app_sever = new DatagramPacket(pack, pack.length, ip, port);
            byte[] buffer = new byte[1514];
            DatagramPacket recPack = new DatagramPacket(buffer, buffer.length);

            try {
                sock.send(app_sever);
                sock.receive(recPack);
                sock.close();
                // The whole buffer is returned rather than just the received bytes, so any bytes
                // after the reply stay zero; callers cannot tell the reply length from the array
                // alone.
                return buffer;

            } catch (InterruptedIOException iioe) {
                Log.i(_TAG, "sock.receive timeout!!!");

            } catch (IOException ie) {
                Log.e(_TAG, "IOException, ie = " + ie.toString());
            }
            sock.close();
            return null;
        } catch (UnknownHostException uhe) {
            Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
            if (sock != null) {
                sock.close();
            }
            return null;
        } catch (SocketException se) {
            Log.e(_TAG, "SocketException = " + se.toString());
            if (sock != null) {
                sock.close();
            }
            return null;
        } finally {
            if (sock != null) {
                sock.close();
            }
        }
    }
}
