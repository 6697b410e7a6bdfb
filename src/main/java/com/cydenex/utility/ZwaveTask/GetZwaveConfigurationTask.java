/*
 * Fills the current value of each ConfigurationData in a list for one Z-Wave node, either from
 * command-class entries already stored on a DeviceInfo (isQuery true) or by querying a local
 * service over UDP port 6037 on a background thread. In the UDP path each parameter takes two
 * request/reply rounds: a configuration get whose reply only has to report success, then, after a
 * two-second pause, a device-info request whose reply carries the value. Results are written into
 * the caller's ConfigurationData objects. The callback then reports completion or the first
 * failure, after which the remaining parameters are skipped.
 */
package com.cydenex.utility.ZwaveTask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ConfigurationSeries.ConfigurationData;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * All work starts in the constructor and there are no other methods, so creating an instance runs
 * the task.
 */
public class GetZwaveConfigurationTask {

    /**
     * In the UDP path a run delivers at most one of these: onFinish once every parameter has a
     * value, or one failure method for the first error.
     */
    public interface Callback {
        void onFinish();
        void onDataFail();
        void onSocketFail();
        void onParseFail(final CameraFailReasonParseData failReasonParseData);
    }

    private final String _TAG = "GetCnfigurationTask";

    /**
     * The query path runs synchronously and calls onFinish on the caller's thread. The UDP path
     * returns at once and posts its callbacks to the main looper through the Handler created here.
     * The list's elements are changed from the worker thread while it runs.
     */
    public GetZwaveConfigurationTask(final CameraData cameraData, final int zwaveNodeId, DeviceInfo deviceInfo, final ArrayList<ConfigurationData> configurationDataList, boolean isQuery, final Callback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());

        if (isQuery) {
            // read the values from the cached configuration command class entries
            if(deviceInfo != null){
                // Only stored entries with command class 112 are considered; with a null
                // deviceInfo no callback is made.
                RealmResults<CmdClassInfo> cmdClasses = deviceInfo.getCmdClassList().where().equalTo("cmd_class", 112).findAll();
                if(cmdClasses != null){

                    for(CmdClassInfo cmdClassInfo : cmdClasses){
                        for(ConfigurationData configurationData : configurationDataList){
                            // The first stored byte is the parameter number, read unsigned so
                            // numbers above 127 still match; every matching entry overwrites the
                            // value, so the last one wins.
                            if((cmdClassInfo.getParameters()[0] & 0xFF) == configurationData.getParameter()){
                                ByteBuffer bb = ByteBuffer.wrap(cmdClassInfo.getParameters());
                                bb.get();
                                // The second byte is the value width in bytes, followed by the
                                // value in big-endian order, ByteBuffer's default. For {5, 2,
                                // 0x01, 0x2C}, parameter 5 becomes 300. Only width 1 is read
                                // unsigned: 0xFF gives 255, while width 2 with 0xFF 0xFF gives -1.
                                // Any other width leaves the current value untouched.
                                int size = bb.get() & 0xFF;
                                switch (size) {
                                    case 1:
                                        configurationData.setCurrentValue(bb.get() & 0xFF);
                                        break;
                                    case 2:
                                        configurationData.setCurrentValue(bb.getShort());
                                        break;
                                    case 4:
                                        configurationData.setCurrentValue(bb.getInt());
                                        break;
                                }
                            }
                        }
                    }
                    // Reached even if no entry matched, so parameters not found keep their
                    // previous values.
                    callback.onFinish();
                }
            }

        } else {
            Thread thread = new Thread(() -> {
                Log.i(_TAG, "GetZwaveConfigurationTask  GOGOGO!!!");
                Log.e(_TAG, "GetZwaveConfigurationTask  configurationDataArray size = " + configurationDataList.size());

                try {
                    DatagramSocket socket = new DatagramSocket();
                    // The 43-second timeout bounds each receive below; one socket serves both
                    // requests of every parameter in turn.
                    socket.setSoTimeout(43000);
                    // Counts parameters whose value was filled; onFinish fires only when it equals
                    // the list size, so an empty list produces no callback.
                    int setReadyCount = 0;

                    for (ConfigurationData configurationData : configurationDataList) {
                        try {
                            byte [] getConfigurationData = ZwaveRequestDataFactory.getZwaveCnfiguration(cameraData.camId, cameraData.save_account, cameraData.save_password, zwaveNodeId, configurationData.getParameter());

                            Log.i(_TAG, "GetZwaveConfiguration nodeid = " + zwaveNodeId + " parameter = " + configurationData.getParameter());
                            socket.send(new DatagramPacket(getConfigurationData, getConfigurationData.length, InetAddress.getLocalHost(), 6037));
                            byte[] receiveData = new byte[4096];

                            // A reply slower than 43 seconds raises SocketTimeoutException, which
                            // ends the loop with onSocketFail.
                            socket.receive(new DatagramPacket(receiveData, receiveData.length));

                            CameraFailReasonParseData parseResult = new CameraFailReasonParseData(receiveData);
                            // A zero response code means the get request was accepted; the value
                            // is read from the reply to the device-info request that follows.
                            if (parseResult.responseCode == 0) {
                                // Waits two seconds before asking for device info; an interrupt
                                // here ends the loop through the InterruptedException handler with
                                // onSocketFail.
                                Thread.sleep(2000);
                                byte [] deviceInformation = ZwaveRequestDataFactory.getDeviceInfoById(cameraData.camId, cameraData.save_account, cameraData.save_password, zwaveNodeId);
                                Log.i(_TAG, "getDeviceInfoById  nodeid = " + zwaveNodeId);
                                socket.send(new DatagramPacket(deviceInformation, deviceInformation.length, InetAddress.getLocalHost(), 6037));

                                byte[] receiveData1 = new byte[4096];
                                try {
                                    socket.receive(new DatagramPacket(receiveData1, receiveData1.length));

                                    CameraFailReasonParseData deviceinfoparse = new CameraFailReasonParseData(receiveData1);
                                    if (deviceinfoparse.responseCode == 0) {
                                        byte[] parameters = null;

                                        // Takes the first TLV of type 249 and parses its payload
                                        // as a version-two TLV array. It then takes the first
                                        // inner TLV of type 211 as a node DeviceInfo and keeps the
                                        // parameters of its first entry with command class 112 and
                                        // command 6. Each break stops at the first match, so later
                                        // TLVs of the same type are ignored.
                                        for(TLV tlv : deviceinfoparse.GSScMessage.getTlvs()){
                                            if(tlv.getType() == 249){
                                                TLVArray tlvArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);

                                                for(TLV tlv1 : tlvArray){
                                                    if(tlv1.getType() == 211){
                                                        DeviceInfo nodeDeviceInfo = new DeviceInfo();
                                                        nodeDeviceInfo.parseData(tlv1.getBuffer());

                                                        for(CmdClassInfo cmdClassInfo : nodeDeviceInfo.getCmdClassList()){
                                                            if(cmdClassInfo.getCmd_class() == 112 && cmdClassInfo.getCmd() == 6) {
                                                                parameters = cmdClassInfo.getParameters();
                                                                break;
                                                            }
                                                        }

                                                        break;
                                                    }
                                                }

                                                break;
                                            }
                                        }

                                        // The layout is the same as in the cached path: number,
                                        // width, then a big-endian value. The number decoded here
                                        // is only logged, and the value goes into the current
                                        // configurationData.
                                        if(parameters != null){
                                            ByteBuffer bb = ByteBuffer.wrap(parameters);

                                            int parameter = bb.get() & 0xFF;
                                            int size = bb.get() & 0xFF;
                                            switch (size) {
                                                case 1:
                                                    configurationData.setCurrentValue(bb.get() & 0xFF);
                                                    break;
                                                case 2:
                                                    configurationData.setCurrentValue(bb.getShort());
                                                    break;
                                                case 4:
                                                    configurationData.setCurrentValue(bb.getInt());
                                                    break;
                                            }

                                            setReadyCount++;

                                            Log.d(_TAG, "configurationData.parameter: " + parameter);
                                            Log.d(_TAG, "configurationData.size: " + size);
                                            Log.d(_TAG, "configurationData.value: " + configurationData.getCurrentValue());
                                            Log.d(_TAG, "==============================");

                                            Log.e(_TAG, "configurationData count --> " + setReadyCount);
                                            // Since every failure breaks the loop, the count
                                            // reaches the list size only when every parameter
                                            // succeeded.
                                            if(setReadyCount == configurationDataList.size()) {
                                                handler.post(() -> callback.onFinish());
                                            }

                                        } else {
                                            Log.e(_TAG, "GetZwaveConfiguration configurationParameters == null");
                                            // A reply without a matching command class counts as a
                                            // data failure, and the break skips the rest of the
                                            // list.
                                            handler.post(() -> callback.onDataFail());
                                            break;
                                        }

                                    } else {
                                        Log.e(_TAG, "getDeviceInfoById responseCode != 0 -> " + deviceinfoparse.failReason);
                                        handler.post(() -> callback.onParseFail(deviceinfoparse));
                                        break;
                                    }

                                } catch (SocketException se) {
                                    Log.e(_TAG, "GetZwaveConfiguration SocketException ex");
                                    handler.post(() -> callback.onSocketFail());
                                    break;
                                }

                            } else {
                                Log.e(_TAG, "GetZwaveConfiguration responseCode != 0 -> " + parseResult.failReason);
                                handler.post(() -> callback.onParseFail(parseResult));
                                break;
                            }

                        } catch (InterruptedException e) {
                            Log.e(_TAG, "GetZwaveConfiguration InterruptedException");
                            e.printStackTrace();
                            handler.post(() -> callback.onSocketFail());
                            break;

                        } catch (UnknownHostException e) {
                            Log.e(_TAG, "GetZwaveConfiguration UnknownHostException");
                            e.printStackTrace();
                            handler.post(() -> callback.onSocketFail());
                            break;

                        } catch (IOException e) {
                            Log.e(_TAG, "GetZwaveConfiguration IOException");
                            e.printStackTrace();
                            handler.post(() -> callback.onSocketFail());
                            break;
                        }
                    }

                    // Runs after the loop ends normally or through any break, so the socket is
                    // closed in every handled case inside the loop.
                    socket.close();

                } catch (SocketException e) {
                    Log.e(_TAG, "GetZwaveConfiguration SocketException e");
                    e.printStackTrace();
                    handler.post(() -> callback.onSocketFail());
                }
            });
            thread.start();
        }


    }
}
