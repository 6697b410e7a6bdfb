/*
 * Writes one configuration value to a Z-Wave node through a local service on UDP port 6037, using
 * a thread the constructor starts. It sends a single set request and waits up to 43 seconds for
 * one reply. On response code 0 it copies setValue into the ConfigurationData, so the object
 * mirrors the accepted value. Every callback runs on that worker thread, not the main thread, so
 * the caller has to post any UI work itself.
 */
package com.cydenex.utility.ZwaveTask;

import android.util.Log;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ConfigurationSeries.ConfigurationData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SetZwaveConfigurationTask {

    private final String _TAG = "SetCnfigurationTask";

    public interface Callback {
        void onFinish();
        void onSocketFail();
        void onParseFail(final CameraFailReasonParseData failReasonParseData);
    }

    public SetZwaveConfigurationTask(final CameraData cameraData, final int zwaveNodeId, final ConfigurationData configurationData, final int setValue, final Callback callback) {
        Thread thread = new Thread(()->{
            Log.i(_TAG, "SetZwaveConfigurationTask  GOGOGO!!!");
            Log.i(_TAG, "SetZwaveConfigurationTask nodeid = " + zwaveNodeId + " parameter = " + configurationData.getParameter() + " byteSize = " + configurationData.getByteSize() + " setValue = " + setValue);

            // Try-with-resources closes the socket on every path, including the failure paths.
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(43000);

                byte[] setCnfigurationData = ZwaveRequestDataFactory.setZwaveCnfiguration(cameraData.camId, cameraData.save_account, cameraData.save_password, zwaveNodeId,
                        configurationData.getParameter(), configurationData.getByteSize(), setValue);
                socket.send(new DatagramPacket(setCnfigurationData, setCnfigurationData.length, InetAddress.getLocalHost(), 6037));
                byte[] receiveData = new byte[4096];

                try {
                    // A reply slower than 43 seconds raises SocketTimeoutException, an IOException
                    // that ends in onSocketFail below.
                    socket.receive(new DatagramPacket(receiveData, receiveData.length));

                    CameraFailReasonParseData parseResult = new CameraFailReasonParseData(receiveData);
                    // Only a zero response code updates the local value; otherwise the object
                    // keeps its previous value and the parse data goes to onParseFail.
                    if(parseResult.responseCode == 0){

                        configurationData.setCurrentValue(setValue);
                        Log.d(_TAG, "configurationData now value: " + configurationData.getCurrentValue());

                        callback.onFinish();

                    } else {
                        Log.e(_TAG, "SetZwaveConfiguration responseCode != 0 -> " + parseResult.failReason);
                        callback.onParseFail(parseResult);
                    }

                } catch (SocketException e) {
                    Log.e(_TAG, "SetZwaveConfiguration SocketException ex");
                    e.printStackTrace();
                    callback.onSocketFail();
                }

            } catch (UnknownHostException e) {
                Log.e(_TAG, "SetZwaveConfiguration UnknownHostException e");
                e.printStackTrace();
                callback.onSocketFail();

            } catch (IOException e) {
                Log.e(_TAG, "SetZwaveConfiguration IOException e");
                e.printStackTrace();
                callback.onSocketFail();
            }
        });
        thread.start();
    }
}
