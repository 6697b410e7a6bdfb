/*
 * Sends one device command as a UDP request to a service on the local host and applies the reply.
 * The constructor picks one of three byte templates (master, stop or per-channel) from the
 * MultiChannelData and fills in node, channel, class and value. doInBackground wraps that template
 * with the camera id and credentials in a framed message, sends it and waits for one reply.
 * onPostExecute parses the reply on the main thread, writes the new level into the stored Realm
 * device record on success, and reports through Callback either way.
 */
package com.cydenex.utility.Dialog.MultiChannel;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class MultiChannelTask extends AsyncTask<CameraData, Void, byte[]> {
    private static final String _TAG = "SwitchMultiLevelTask";
    private int[] reqType;
    int[] channel_number = {8, 0};
    /**
     * Per-channel template, also the default payload; init writes node at index 4, channel at 9,
     * class at 10 and value at 12. Each template is an instance field, so every task edits its own
     * copy and no filled-in value carries over to the next task.
     */
    private int[] sendData = {0, 0xCA, 0, 9, 23, 7, 96, 13, 0, 1, 37, 1, 255};
    private int[] sendSwitchBinaryData = {0, 0xCA, 0, 5, 99, 3, 37, 1, 255};
    private int[] sendSwitchMultilevelData = {0, 0xCA, 0, 5, 99, 3, 38, 1, 255};
    /**
     * Stop template: initStopTask fills node, channel and class at indexes 4, 9 and 10 and keeps
     * the trailing 0x05 sub command.
     */
    private int[] sendStopMultilevelData = {0, 0xCA, 0, 8, 23, 6, 96, 13, 0, 1, 0x26, 0x05};
    private int mChannelNum;
    /**
     * currentValue is the requested level, returned as recoverValue when no reply arrives;
     * backupValue is the previously stored level, returned when the device rejects the command.
     */
    private int currentValue;
    private int backupValue;
    private Callback mCallback;
    private MultiChannelData mData;

    private CameraData mCameraData;

    /**
     * Set from the camera data in doInBackground; an empty id makes updateValuesInDevice skip the
     * database write.
     */
    private String camID = "";

    public MultiChannelTask(MultiChannelData data, Callback callback) {
        int[] _reqType = {1, 0, 0, 0, 0};
        reqType = _reqType;
        mChannelNum = data.getChannel();
        mData = data;
        mCallback = callback;
        currentValue = mData.getValue();
        backupValue = mData.getCurrentValue();

        // The cases are exclusive: isMaster is set only by the short constructors and isStop only
        // by the six-argument one, so the order of these checks does not change the result.
        if (data.isMaster()) {
            initMasterTask();
        } else if(data.isStop()){
            initStopTask();
        }else {
            init();
        }
    }

    private void initStopTask(){
        sendStopMultilevelData[4] = mData.getNodeId();
        sendStopMultilevelData[9] = mData.getChannel();
        sendStopMultilevelData[10] = mData.getCmdClass();
        // Replaces the payload reference, so the per-channel template is not sent.
        sendData = sendStopMultilevelData;
    }

    private void initMasterTask() {
        sendSwitchBinaryData[4] = mData.getNodeId();
        sendSwitchBinaryData[6] = mData.getCmdClass();
        sendSwitchBinaryData[8] = mData.getValue();
        // Master commands carry no channel; the value byte is 0xFF or 0x00 when built from the
        // boolean constructor.
        sendData = sendSwitchBinaryData;
    }

    private void init() {
        sendData[4] = mData.getNodeId();
        sendData[9] = mData.getChannel();
        sendData[10] = mData.getCmdClass();
        sendData[12] = mData.getValue();
    }

    @Override
    protected byte[] doInBackground(CameraData... params) {
        DatagramSocket sock = null;
        CameraData data = params[0];
        camID = data.camId;
        try {
                sock = new DatagramSocket();
                // Bounds sock.receive to 30 seconds; on timeout the InterruptedIOException branch
                // logs and the method falls through to return null.
                sock.setSoTimeout(30 * 1000);

                // ByteArrayList.list is a static list, so a fresh one is assigned here and no
                // bytes from an earlier message remain.
                ByteArrayList.list = new ArrayList<Byte>();

                // header: magic id, body length (filled in below), message type
                ByteArrayList.list.add((byte) 0xAB);
                ByteArrayList.list.add((byte) 0xCD);
                ByteArrayList.list.add((byte) 0x00);
                ByteArrayList.list.add((byte) 0x00);
                ByteArrayList.list.add((byte) 0x02);

                // The remaining fields are appended through ByteArrayList.add2 after the five
                // header bytes, ending with the template as the 0xF9 field and a closing 0xFE
                // byte.
                ByteArrayList.add2(0xFD);

                ByteArrayList.add2(0x01, channel_number, 1);

                ByteArrayList.add2(0x02, data.camId);

                ByteArrayList.add2(14, data.save_account);

                ByteArrayList.add2(15, data.save_password);

                ByteArrayList.add2(0xF8, reqType, reqType.length);

                ByteArrayList.add2(0xF9, sendData, sendData.length);

                ByteArrayList.list.add((byte) 0xFE);

                // The length excludes the magic id and the two length bytes themselves and is
                // stored big-endian in bytes 2 and 3; for example, a 60-byte message stores 56 as
                // 0x00, 0x38.
                int len = ByteArrayList.list.size();
                int message_body_length = len - 4;
                ByteArrayList.list.set(2, (byte) (message_body_length >> 8));
                ByteArrayList.list.set(3, (byte) (message_body_length & 0xFF));

                byte[] pkt = ByteArrayList.getByteArray();

                InetAddress udp_addr = null;
                try {
                    udp_addr = InetAddress.getByName("127.0.0.1");
                } catch (UnknownHostException uhe) {
                    Log.e(_TAG, "UnknownHostException, uhe = " +
                            uhe.toString());
                    return null;
                }
                DatagramPacket datagramPacket = new DatagramPacket(pkt, len, udp_addr, 6037);
                try {
                    sock.send(datagramPacket);

                    // Only one reply is read, up to 1024 bytes; the whole buffer is returned, so
                    // bytes past the end of the reply stay zero.
                    byte[] recvPkt = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(recvPkt, recvPkt.length);
                    sock.setReceiveBufferSize(1024);
                    sock.receive(packet);

                    return recvPkt;
                } catch (InterruptedIOException ste) {
                    Log.i(_TAG, "b sock.receive timeout!!!");
                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                    return null;
                }

        } catch (SocketException se) {
            Log.e(_TAG, "SocketException = " + se.toString());
            return null;

        } finally {
            // Runs on every exit path, including the early returns, so the socket is closed
            // whenever it was created.
            if (sock != null)
                sock.close();
        }

        return null;
    }

    @Override
    protected void onPostExecute(byte[] pkt) {
        // A null result means the request could not be sent or no reply came back; the requested
        // level is passed as the recovery value.
        if (pkt == null) {
            mCallback.onError(mChannelNum, currentValue);

        }else{
            if(parseReply(pkt) == 0){
                // The record is updated before onSuccess, so it already holds the new level when
                // the callback runs.
                updateValuesInDevice();
                mCallback.onSuccess();
            }else{
                // A rejected command reports the level stored before the change.
                mCallback.onError(mChannelNum, backupValue);
            }
        }
    }

    private void updateValuesInDevice() {
        // Stop commands carry no level to store, so they leave the record unchanged.
        if(camID.equals("") || mData.isStop()){
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        CameraInfo cameraInfo =
                realm.where(CameraInfo.class)
                        .equalTo("camId", camID)
                        .findFirst();
        DeviceInfo deviceInfo =
                cameraInfo.realmGet$deviceInfoList()
                        .where()
                        .equalTo("node_id", mData.getNodeId())
                        .findFirst();
        if (deviceInfo != null) {
            // Runs as one write transaction, so every matching parameter change is committed
            // together.
            realm.executeTransaction(r -> {
                for (CmdClassInfo cmdInfo : deviceInfo.realmGet$cmdClassList()) {
                    // A master command writes its value into byte 0 of the node's own entry for
                    // the same class, but only for classes 0x25 and 0x26; other classes are only
                    // logged.
                    if (cmdInfo.getCmd_class() == mData.getCmdClass() && mData.isMaster()) {
                        byte[] paras = cmdInfo.getParameters();
                        if(cmdInfo.getCmd_class() == 0x25) {
                            paras[0] = (byte) mData.getValue();
                            cmdInfo.setParameters(paras);
                        }else if(cmdInfo.getCmd_class() == 0x26){
                            paras[0] = (byte) mData.getValue();
                            cmdInfo.setParameters(paras);
                        }
                        Log.i("EricTest", "updateValuesInDevice Command Class: "+ mData.getCmdClass());
                    }else
                    if (cmdInfo.getCmd_class() == 0x60) {
                        byte[] paras = cmdInfo.getParameters();
                        if (paras[0] == mData.getChannel() && paras[2] == mData.getCmdClass()) {
                            paras[4] = (byte) mData.getValue();
                            cmdInfo.setParameters(paras);
                            Log.i("EricTest", "updateValuesInDevice: COMMAND_CLASS_MULTI_CHANNEL:" + mData.getCmdClass() + ", channel:" + mData.getChannel() + " ,value:" + mData.getValue());
                        }
                    }
                }
            });
        }
        // The realm is closed before the refresh is triggered, and the refresh happens even when
        // no device matched.
        realm.close();
        ZwaveDeviceUpdateListener.instance().triggerRefreshData();
    }

    /**
     * Returns 0 on success, -1, -2 or -3 for a bad magic id, version or message type, and
     * otherwise the signed byte of tag 10; the caller treats only 0 as success.
     */
    int parseReply(byte[] pkt) {
        if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            return -1;
        }

        // The version byte sits at index 4; the TLV scan below starts at index 6.
        if (1 != pkt[4]) {
            Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }

        if (254 != Utility.toUnsigned(pkt[5])) {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254));
            return -3;
        }

        // Read big-endian from bytes 2 and 3, the same way the request stores it.
        int message_body_length = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);
        byte modelID = 0;
        // Both codes start at 1, so a reply with no tag 9 counts as failure.
        int ret1 = 1;
        byte ret2 = 1;
        int errorStatus = 0;

        // payload: tag, length, value
        int i = 6;
        // Each field is tag, length, value. The body ends at offset body length + 4 (the length
        // excludes the 4 header bytes), and the bound is not the array length, so a bad length
        // field can read past the received data.
        while (i < message_body_length + 3) {
            switch (pkt[i]) {
                case 9:
                    // Tags 9 and 10 take the first value byte as a signed byte; tag 102 takes two
                    // value bytes big-endian.
                    ret1 = pkt[i + 2];
                    break;
                case 10:
                    ret2 = pkt[i + 2];
                    break;
                case 102:
                    errorStatus = (Utility.toUnsigned(pkt[i + 2]) << 8) + Utility.toUnsigned(pkt[i + 3]);
                    break;
                default:
                    break;
            }  // switch (pkt[i])

            // Skips the tag and length bytes plus the value; for example, tag 9 with length 1 at
            // offset 6 moves i to 9.
            i = i + 2 + Utility.toUnsigned(pkt[i + 1]);
        }  // while


        // A nonzero tag-102 status sets both codes to 0, so the method then returns 0.
        if (errorStatus != 0) { // check error tag
            ret1 = 0;
            ret2 = 0;
        }

        Log.d(_TAG, "Parse done!");
        if (0 == ret1) {
            Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
            return 0;
        } else {
            Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", ret1, ret2));
            // When tag 9 is nonzero but tag 10 is 0, this also returns 0.
            return ret2;
        }
    }


    public interface Callback {
        void onSuccess();

        /**
         * recoverValue is the requested level when nothing came back and the previously stored
         * level when the reply reports failure.
         */
        void onError(int channel, int recoverValue);
    }
}
