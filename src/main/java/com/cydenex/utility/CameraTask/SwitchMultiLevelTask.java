package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.SwitchMultiLevel.SwitchMultiLevelData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends one switch multilevel command (a level, a level with dimming duration, or a stop) to a
 * node through the local service on port 6037. On success the new level is written to the stored
 * device, so the dialog redraws from stored data.
 */
public class SwitchMultiLevelTask extends AsyncTask<CameraData, Void, byte[]> {
    private static final String _TAG = "SwitchMultiLevelTask";
    private static final int SWITCH_MULTILEVEL_SET = 0x01;
    private static final int SWITCH_MULTILEVEL_STOP_LEVEL_CHANGE = 0x05;

    private final SwitchMultiLevelData mData;
    private final Callback mCallback;
    private final int[] sendData;
    private final String camId;

    public SwitchMultiLevelTask(CameraData cameraData, SwitchMultiLevelData data, Callback callback) {
        mData = data;
        mCallback = callback;
        camId = cameraData.camId;
        switch (data.getCommandType()) {
            case STOP:
                sendData = new int[]{0, 0xCA, 0, 4, data.getNodeId(), 2, data.getCmdClass(), SWITCH_MULTILEVEL_STOP_LEVEL_CHANGE};
                break;
            case DURATION:
                sendData = new int[]{0, 0xCA, 0, 6, data.getNodeId(), 4, data.getCmdClass(), SWITCH_MULTILEVEL_SET, data.getMultiLevelValue(), data.getDuration()};
                break;
            default:
                sendData = new int[]{0, 0xCA, 0, 5, data.getNodeId(), 3, data.getCmdClass(), SWITCH_MULTILEVEL_SET, data.getMultiLevelValue()};
                break;
        }
    }

    @Override
    protected byte[] doInBackground(CameraData... params) {
        CameraData data = params[0];
        byte[] pkt = ZwaveRequestDataFactory.sendZwaveCmd(data.camId, data.save_account, data.save_password, sendData);
        try (DatagramSocket sock = new DatagramSocket()) {
            sock.setSoTimeout(30 * 1000);
            sock.send(new DatagramPacket(pkt, pkt.length, InetAddress.getByName("127.0.0.1"), 6037));
            byte[] recvPkt = new byte[1024];
            sock.receive(new DatagramPacket(recvPkt, recvPkt.length));
            return recvPkt;
        } catch (IOException e) {
            Log.e(_TAG, "send failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] pkt) {
        if (pkt != null && new CameraFailReasonParseData(pkt).responseCode == 0) {
            updateValueInDevice();
            mCallback.onSuccess();
        } else {
            mCallback.onError();
        }
    }

    private void updateValueInDevice() {
        if (mData.getCommandType() == SwitchMultiLevelData.CommandType.STOP) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        DeviceInfo deviceInfo = cameraInfo == null ? null
                : cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", mData.getNodeId()).findFirst();
        if (deviceInfo != null) {
            realm.executeTransaction(r -> {
                for (CmdClassInfo cmdInfo : deviceInfo.realmGet$cmdClassList()) {
                    if (cmdInfo.getCmd_class() == mData.getCmdClass()) {
                        byte[] paras = cmdInfo.getParameters();
                        paras[0] = (byte) mData.getMultiLevelValue();
                        cmdInfo.setParameters(paras);
                    }
                }
            });
        }
        realm.close();
        ZwaveDeviceUpdateListener.instance().triggerRefreshData();
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
