/*
 * Runs a background UDP listener that turns incoming packets into Handler messages and keeps the
 * scene on/off states stored in Realm in step with them. run binds the socket, loads the scenes
 * already stored as on into a timestamp list, starts a two-second timer, then loops on receive and
 * routes each packet by its type byte. Scene reports are parsed, written to Realm and may mark a
 * scene as triggered, and the timer later writes such scenes back to off. The receive thread and
 * the timer thread share sceneTriggerTimeRecorderSet and mHandler, and closeListening stops both.
 */
package com.cydenex.utility;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Must be started with start(), because the constructor only stores the handler and nothing is
 * bound until run executes.
 */
public class ZWaveNewSceneUpdateListener extends Thread{
    private final String _TAG = "NewSceneUpdateListener";

    private DatagramSocket socket = null;
    /**
     * Stop flag for the receive loop, set by closeListening and checked only between receives, so
     * the loop exits once a blocked receive is broken by closing the socket.
     */
    private boolean end = false;

    /**
     * Values for Message.what sent to mHandler: UPDATE after a scene status write, RECONNECT on a
     * connection-close packet, VIDEO_PW_ERROR when a reply reports failure code 1.
     */
    public static final int UPDATE = 5566;
    public static final int RECONNECT = 1234;
    public static final int VIDEO_PW_ERROR = 5678;
    private Handler mHandler;
    /**
     * Holds one entry per scene counted as triggered; copy-on-write lets the timer thread remove
     * entries while the receive thread iterates or adds, with each loop walking its own snapshot.
     */
    CopyOnWriteArrayList<SceneTriggerTimeRecorder> sceneTriggerTimeRecorderSet = new CopyOnWriteArrayList<>();
    Timer recoverTimer;
    /**
     * Parsed scene reports waiting for isUpdateStatus; it is touched only on the receive thread.
     */
    private ArrayList<ZwaveParseDataForLiveVideo> updateZDataSet = new ArrayList<>();

    private class SceneTriggerTimeRecorder {
        public final int sceneId;
        public long triggeredTime;

        public SceneTriggerTimeRecorder(int id, long time) {
            sceneId = id;
            triggeredTime = time;
        }
    }

    /**
     * Ticks every 2000 ms from time zero on a non-daemon timer thread, and since the loop breaks
     * after one reset, at most one scene returns to off per tick. Example: a scene triggered at
     * 1000 ms is 3000 ms old at the 4000 tick and 5000 ms old at the 6000 tick, where it is reset.
     */
    private void initRecoverTimer() {
        recoverTimer = new Timer(false);
        recoverTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                for (SceneTriggerTimeRecorder sceneTriggerTimeRecorder : sceneTriggerTimeRecorderSet) {
                    // Reset a scene that has stayed triggered for at least 5 seconds; one per tick.
                    if(currentTime - sceneTriggerTimeRecorder.triggeredTime >= 5000) {
                        Log.i("ClementDebug", "run: toRecover = " + sceneTriggerTimeRecorder.sceneId);
                        recoverSceneStatusById(sceneTriggerTimeRecorder.sceneId);
                        sceneTriggerTimeRecorderSet.remove(sceneTriggerTimeRecorder);
                        break;
                    }
                }
            }
        }, 0, 2000);
    }

    /**
     * Runs on the timer thread, so it opens and closes its own Realm instance; each stored scene
     * with this ID is set to 0 in its own transaction and sends one UPDATE, and nothing is sent
     * when no SelectCameraInfo row exists.
     */
    private void recoverSceneStatusById(int sceneId) {
        Realm realm = Realm.getDefaultInstance();
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        if (selectCameraInfo != null) {
            ArrayList<SceneInfo> sceneInfoArrayList = new ArrayList<>(selectCameraInfo.getCameraInfo().realmGet$sceneInfoList().where().equalTo("sceneID", sceneId).findAll());
            for (SceneInfo sceneInfo : sceneInfoArrayList) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        sceneInfo.setScene_status(0);
                    }
                });
                Message msg = new Message();
                msg.what = UPDATE;
                mHandler.sendMessage(msg);
            }
        }
        realm.close();
    }

    /**
     * Seeds the recorder list with scenes already stored as on, stamped with the start time, so
     * they too are switched off about five seconds after listening begins.
     */
    private void initTriggerTimeSet() {
        Realm realm = Realm.getDefaultInstance();
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        if (selectCameraInfo != null) {
            ArrayList<SceneInfo> sceneInfoArrayList = new ArrayList<>(selectCameraInfo.getCameraInfo().realmGet$sceneInfoList().where().equalTo("scene_status", 1).findAll());
            for (SceneInfo sceneInfo : sceneInfoArrayList) {
                SceneTriggerTimeRecorder sceneTriggerTimeRecorder = new SceneTriggerTimeRecorder(sceneInfo.getSceneID(), System.currentTimeMillis());
                sceneTriggerTimeRecorderSet.add(sceneTriggerTimeRecorder);
            }
        }
        realm.close();
    }

    /**
     * Port for the UDP socket, which binds on the wildcard address.
     */
    private final int LISTEN_ADDRESS = 6038;
    public ZWaveNewSceneUpdateListener(Handler handler){
        this.mHandler = handler;
    }

    @Override
    public void run() {
        try {
            if(socket == null){
                Log.e(_TAG,"Thread listen on "+ LISTEN_ADDRESS +  " start!");
                // Created unbound so that address reuse can be set before bind, where it takes
                // effect.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(false);
                socket.bind(new InetSocketAddress(LISTEN_ADDRESS));
            }

            // One 32 KB buffer serves every receive, so each case below reads the latest packet
            // straight from pkt.
            byte[] pkt = new byte[32768];
            DatagramPacket dp = new DatagramPacket(pkt, pkt.length);

            // Both run only after a successful bind; if bind throws, the outer catch skips them
            // and no timer thread starts.
            initTriggerTimeSet();
            initRecoverTimer();
            while(!end){
                try {
                    socket.receive(dp);
                    // The message type is the unsigned value of byte 5.
                    int msgType = Utility.toUnsigned(pkt[5]);
                    Log.e(_TAG,"msgType=" + msgType);
                    switch(msgType){
                        case 254:
                        case 228:
                            // Scene reports are parsed and applied at once, and UPDATE goes out
                            // only if some stored scene matched.
                            parseUpdateData(pkt);
                            if(isUpdateStatus()){
                                Log.e(_TAG,"UPDATE GO");
                                Message msg = new Message();
                                msg.what = UPDATE;
                                mHandler.sendMessage(msg);
                            }
                            break;
                        case 242:
                            Log.e(_TAG,"Connection close, recover");
                            Message msg = new Message();
                            msg.what = RECONNECT;
                            mHandler.sendMessage(msg);
                            break;
                        case 79:
                            // Only result 1 is reported; the negative header-error codes and other
                            // values are ignored.
                            int failedResult = parsePlayReply(pkt);
                            if (failedResult == 1) {
                                Log.e(_TAG,"Connection close, recover");
                                Message msg2 = new Message();
                                msg2.what = VIDEO_PW_ERROR;
                                mHandler.sendMessage(msg2);

                            }
                            break;
                        case 81:
                            if (isVideoPasswordErrorWith4G(pkt)) {
                                Message msg2 = new Message();
                                msg2.what = VIDEO_PW_ERROR;
                                mHandler.sendMessage(msg2);
                            }
                            break;
                    }
                }
                catch (Exception e){
                    // Any failure, including the one from a socket closed by closeListening, is
                    // logged and the loop re-checks end, so one bad packet does not stop
                    // listening.
                    Log.e(_TAG,"socket close");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.run();
    }

    /**
     * Applies every queued report, then empties the queue. Only reports with cmd_class 0x99,
     * node_id 0 and cmdLen 3 are used: cmd picks the sceneID and cmd_on_off_status becomes the new
     * scene_status. The one-element array lets the anonymous transaction set the result, since
     * captured locals must be effectively final.
     */
    private boolean isUpdateStatus(){
        final boolean[] isUpdateStatus = {false};
        if(updateZDataSet.size() > 0 ){
            ArrayList<ZwaveParseDataForLiveVideo> tmpZData = new ArrayList<>(updateZDataSet);
            for (final ZwaveParseDataForLiveVideo z:tmpZData) {
                if (z.cmd_class == 0x99 && z.node_id == 0x00 && z.cmdLen == 3){
                    final Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                            ArrayList<SceneInfo> sceneInfoArrayList = new ArrayList<>(selectCameraInfo.getCameraInfo().realmGet$sceneInfoList().where().equalTo("sceneID", z.cmd).findAll());
                            for (SceneInfo sceneInfo : sceneInfoArrayList) {
                                // A scene switched on gets a fresh timestamp, so the timer turns
                                // it off about five seconds later unless another on report
                                // refreshes it first.
                                if (z.cmd_on_off_status == 1) {
                                    updateToRecoverSet(sceneInfo.getSceneID());
                                }
                                sceneInfo.setScene_status(z.cmd_on_off_status);
                                isUpdateStatus[0] = true;
                            }
                        }
                    });
                    realm.close();
                }
            }
            updateZDataSet.clear();
        }
        return isUpdateStatus[0];
    }

    /**
     * Refreshes the timestamp of every entry with this ID, or appends one if none exists, so
     * repeated triggers add no duplicates through this method.
     */
    private void updateToRecoverSet(int sceneId) {
        boolean found = false;
        for (SceneTriggerTimeRecorder sceneTriggerTimeRecorder : sceneTriggerTimeRecorderSet) {
            if (sceneTriggerTimeRecorder.sceneId == sceneId) {
                found = true;
                sceneTriggerTimeRecorder.triggeredTime = System.currentTimeMillis();
            }
        }
        if (!found) {
            sceneTriggerTimeRecorderSet.add(new SceneTriggerTimeRecorder(sceneId, System.currentTimeMillis()));
        }
    }

    private boolean isVideoPasswordErrorWith4G(byte[] pkt) {
        boolean vpwError = false;
        // The length is big-endian in bytes 2 and 3; entries from byte 6 are type, length, value,
        // and the walk advances by length plus 2 while the start stays below pktLen + 3.
        int pktLen = (Utility.toUnsigned(pkt[2])<<8)+Utility.toUnsigned(pkt[3]);
        for(int i=6;i<pktLen+3;){
            if(pkt[i] == 0x0a){
                // Adding 10 to the signed value byte gives 11 only for a value of 1: value 1 gives
                // 11 and flags the error, value 0 gives 10 and does not.
                int failedReason = pkt[i+2] + 10;
                Log.i("ClementDebug", "isVideoPasswordErrorWith4G: failedReason = " + failedReason);
                if (failedReason == 11) {
                    vpwError = true;
                }
                break;  // 先不解析成功信息
            }
            i+= Utility.toUnsigned(pkt[i+1])+2;
        }
        return vpwError;
    }

    private void parseUpdateData(byte[] pkt){
        ZwaveParseDataForLiveVideo temp = new ZwaveParseDataForLiveVideo();
        temp.Parse(pkt);
        updateZDataSet.add(temp.zd_live);
    }

    /**
     * Sets the stop flag before closing the socket, so the receive that the close interrupts finds
     * end set and the loop exits; cancelling the timer stops further resets.
     */
    public void closeListening(){
        this.end = true;
        if(this.socket != null)
            this.socket.close();
        if(recoverTimer != null) {
            recoverTimer.cancel();
        }
    }

    /**
     * Returns -1 when bytes 0 and 1 are not 0xab 0xcd, -2 when byte 4 is not 1, else the value
     * byte of the last 0x0a entry, or 0 if there is none. Example: pktLen 10 with entries at 6
     * (type 0x0a, length 1, value 1) and 9 (type 0x28, length 2) stops at 13 and returns 1.
     */
    int parsePlayReply(byte[] pkt){


        if(pkt[0]!=(byte)0xab || pkt[1]!=(byte)0xcd){
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            return -1;
        }
        if(1!=pkt[4]){
            Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }

        byte failedResult = 0;
        int j;
        int pktLen = ((pkt[2] & 0xff)<<8)+(pkt[3] & 0xff);
        for(j=6;j<pktLen+3;){
            switch(pkt[j]){
                case 0x01: {
                    break;
                }
                case 0x09: {
                    byte state = pkt[j+2];
                    break;
                }
                case 0x0a:{
                    // Kept as a signed byte, so a value above 0x7f is returned as a negative
                    // number.
                    failedResult = pkt[j+2];
                    break;
                }
                case 0x28:{
                    byte vpwSupport = pkt[j+2];
                    break;
                }
                default:
                    Log.e(_TAG, String.format("unknown variable 0x%x", pkt[j]));
            }
            j += Utility.toUnsigned(pkt[j+1])+2;
        }

        return failedResult;
    }
}
