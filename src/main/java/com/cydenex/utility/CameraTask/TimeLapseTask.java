package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.OtherSettingsTimeLapseData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Reads (request type 0) or writes (request type 1) the time-lapse recording settings of a camera
 * with a transparent request (0xfd) to the local service on port 6037. Properties 109 recording
 * status, 110 interval in seconds and 111 playback frames per second, as OtherSettingsTimeLapseData
 * reads them. The Handler gets 44 when the request starts, 55 with "timeLapseData" after a read,
 * 77 after a write and 66 with the fail reason in arg1 (5 when no reply came).
 */
public class TimeLapseTask extends AsyncTask<CameraData, Void, byte[]> {

    private static final String _TAG = "TimeLapseTask";
    public static final int REQUEST_START = 44;
    public static final int GET_DONE = 55;
    public static final int REQUEST_FAIL = 66;
    public static final int SET_DONE = 77;

    private static final int TAG_RECORDING_STATUS = 109;
    private static final int TAG_INTERVAL_TIME = 110;
    private static final int TAG_FPS = 111;

    private static final byte[] req_get_type = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00};
    private static final byte[] req_set_type = new byte[] {0x01, 0x00, 0x00, 0x00, 0x00};

    private Handler mHandler;
    private int reqType = 0;
    private OtherSettingsTimeLapseData setData;
    private byte[] intervalBytes;

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /** The settings to write; interval holds data.intervalTime as four bytes, most significant first. */
    public void getSetdata(OtherSettingsTimeLapseData data, byte[] interval) {
        this.setData = data;
        this.intervalBytes = interval;
    }

    @Override
    protected void onPreExecute() {
        if (mHandler != null)
            mHandler.sendEmptyMessage(REQUEST_START);
    }

    @Override
    protected byte[] doInBackground(CameraData... params) {
        CameraData cd = params[0];
        byte[] request = buildRequest(cd);
        try (DatagramSocket sock = new DatagramSocket()) {
            sock.setSoTimeout(10000);
            sock.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
            byte[] reply = new byte[1514];
            sock.receive(new DatagramPacket(reply, reply.length));
            return reply;
        } catch (IOException e) {
            Log.e(_TAG, "time lapse request failed: " + e);
            return null;
        }
    }

    private byte[] buildRequest(CameraData cd) {
        TLVArray sts = new TLVArray();
        sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
        sts.add(new TLV(2, cd.camId, TLV.VERSION.TWO));
        sts.add(new TLV(14, cd.save_account == null ? "" : cd.save_account, TLV.VERSION.TWO));
        sts.add(new TLV(15, cd.save_password == null ? "" : cd.save_password, TLV.VERSION.TWO));
        TLVArray prop = new TLVArray();
        if (reqType == 1 && setData != null) {
            sts.add(new TLV(248, req_set_type, TLV.VERSION.TWO));
            byte[] interval = intervalBytes != null && intervalBytes.length == 4
                    ? intervalBytes : ByteBuffer.allocate(4).putInt(setData.intervalTime).array();
            prop.add(new TLV(TAG_RECORDING_STATUS, setData.recordingStatus, TLV.VERSION.TWO));
            prop.add(new TLV(TAG_INTERVAL_TIME, interval, TLV.VERSION.TWO));
            prop.add(new TLV(TAG_FPS, setData.fps, TLV.VERSION.TWO));
        } else {
            sts.add(new TLV(248, req_get_type, TLV.VERSION.TWO));
            prop.add(new TLV(TAG_RECORDING_STATUS, 0, TLV.VERSION.TWO));
            prop.add(new TLV(TAG_INTERVAL_TIME, 0, TLV.VERSION.TWO));
            prop.add(new TLV(TAG_FPS, 0, TLV.VERSION.TWO));
        }
        sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) 0xfd, sts).toByteArray();
    }

    @Override
    protected void onPostExecute(byte[] reply) {
        if (mHandler == null)
            return;
        Message msg = new Message();
        if (reply == null) {
            msg.what = REQUEST_FAIL;
            msg.arg1 = 5;
            mHandler.sendMessage(msg);
            return;
        }
        CameraFailReasonParseData result = new CameraFailReasonParseData(reply);
        if (result.responseCode != 0) {
            msg.what = REQUEST_FAIL;
            msg.arg1 = result.failReason;
        } else if (reqType == 1) {
            msg.what = SET_DONE;
        } else {
            OtherSettingsTimeLapseData data = new OtherSettingsTimeLapseData();
            Bundle bundle = new Bundle();
            bundle.putSerializable("timeLapseData", data.Parse(reply) == 0 ? data : null);
            msg.what = GET_DONE;
            msg.setData(bundle);
        }
        mHandler.sendMessage(msg);
    }
}
