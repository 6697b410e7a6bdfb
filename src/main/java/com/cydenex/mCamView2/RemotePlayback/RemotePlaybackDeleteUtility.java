/*
 * Deletes a list of recorded files from a camera one at a time over UDP and reports each result
 * through Callback. The constructor queues the items, registers this object for live gateway
 * updates and starts a worker thread. The worker sends a delete request for the head of the queue,
 * then polls flags that deviceUpdateStatus sets from gateway events. An item leaves the queue only
 * after its success is reported, so a failure or cancel leaves the remaining items undeleted. When
 * the worker ends it unregisters itself and clears the queue, and after cancelAllTask the worker's
 * callback checks skip their callbacks.
 */
package com.cydenex.mCamView2.RemotePlayback;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.PlaybackApi.PlaybackRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter.PlaybackData;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter.RECORD_TYPE;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.utility.ZwaveDeviceUpdateListener.DeviceType;
import com.cydenex.utility.ZwaveDeviceUpdateListener.LiveUpdateListener;
import com.cydenex.utility.ZwaveDeviceUpdateListener.UpdateState;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class RemotePlaybackDeleteUtility implements LiveUpdateListener{
    private String TAG = "RemotePlaybackDeleteUtility";
    private Callback mCallback;
    private RECORD_TYPE type;
    private CameraData cd;
    /**
     * Items still to delete; the worker reads the head with peekFirst and removes it only after
     * that item is reported.
     */
    private BlockingDeque<PlaybackData> deleteItemDeque = new LinkedBlockingDeque<>();
    /**
     * Set by the 10 second timeout or by gateway event 242 and never reset, so one failure ends
     * the whole run.
     */
    private boolean gotoFail = false;
    /**
     * Reset before each request and set by deviceUpdateStatus when a channel-0 confirmation
     * arrives.
     */
    private boolean deleteFileDone = false;
    /**
     * Set only by cancelAllTask; every loop condition and every callback check reads it.
     */
    private boolean cancelDeleteTask = false;

    public RemotePlaybackDeleteUtility(CameraData cd, ArrayList<PlaybackData> deleteList, RECORD_TYPE type, Callback callback) {
        this.cd = cd;
        this.mCallback = callback;
        this.type = type;
        if(deleteList.size() > 0){
            for(PlaybackData data : deleteList){
                deleteItemDeque.offer(data);
            }
        }

        // For an empty list nothing is registered or started, so no callback ever fires.
        if(deleteItemDeque.size() > 0){
            // Registration comes before the worker sends its first request, so a quick gateway
            // reply cannot arrive before this listener is in place.
            ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(this);
            startDeleteFiles();
        }
    }

    /**
     * Send time of the current request; the wait loop measures the 10000 ms timeout from it.
     */
    private long startDeleteTime = 0;
    private void startDeleteFiles() {
        new Thread(()->{
            // One socket serves every request and is closed by try-with-resources when the loop
            // ends.
            try(DatagramSocket ds = new DatagramSocket()) {
                PlaybackData playbackData = deleteItemDeque.peekFirst();
                while (null != playbackData && !cancelDeleteTask){
                    // The camera identifies the file by its time value as a decimal string, e.g.
                    // time 12345 gives "12345".
                    String fileName = String.valueOf(playbackData.time);
                    LogUtils.i(TAG,"startDeleteFiles: getIconsDeque size = "+deleteItemDeque.size());
                    LogUtils.i(TAG,"startDeleteFiles: fileName = "+fileName);
                    deleteFileDone = false;
                    // The record type goes out as its enum ordinal, so reordering the RECORD_TYPE
                    // constants changes the value sent.
                    byte[] deleteFileRequest = PlaybackRequestDataFactory.generateDeleteFileRequest(cd.camId, cd.password, fileName, type.ordinal());
                    // The request goes to port 6037 on the local host, not to the camera's
                    // address.
                    DatagramPacket dp = new DatagramPacket(deleteFileRequest, deleteFileRequest.length, InetAddress.getLocalHost(), 6037);
                    ds.send(dp);
                    startDeleteTime = System.currentTimeMillis();
                    // Polls every 50 ms until a confirmation, a cancel or a failure event, or
                    // until more than 10000 ms have passed, which is about 200 polls.
                    while(!deleteFileDone && !cancelDeleteTask && !gotoFail) {
                        LogUtils.i(TAG,"startDeleteFiles: Wait for response...");
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(System.currentTimeMillis() - startDeleteTime > 10000){
                            gotoFail = true;
                            break;
                        }
                    }
                    // A failure reports onFail(1) and leaves the loop, and the finally block then
                    // also reports onComplete, so the caller sees onFail followed by onComplete.
                    if(gotoFail && !cancelDeleteTask){
                        if (mCallback != null) {
                            mCallback.onFail(1);
                        }
                        break;
                    }
                    if(null != mCallback && !cancelDeleteTask){
                        mCallback.itemDeleteSuccess(playbackData);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If cancelAllTask cleared the queue meanwhile, pollFirst and peekFirst return
                    // null and the loop ends.
                    deleteItemDeque.pollFirst();
                    playbackData = deleteItemDeque.peekFirst();
                }
            } catch (SocketException e) {
                LogUtils.i(TAG,"startDeleteFiles: onError:"+e.getMessage());
                e.printStackTrace();
            } catch (UnknownHostException e) {
                LogUtils.i(TAG,"startDeleteFiles: onError:"+e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                LogUtils.i(TAG,"startDeleteFiles: onError:"+e.getMessage());
                e.printStackTrace();
            } finally {
                LogUtils.i(TAG,"startDeleteFiles: onComplete!!!");
                // Runs whether the loop finished, failed or threw, so the listener is removed and
                // the queue cleared in every case.
                unRegisterLiveUpdateState();
                if (null != mCallback && !cancelDeleteTask) {
                    mCallback.onComplete();
                }
            }
        }).start();
    }

    /**
     * Reads the event code from byte 5 of status and acts only on OTHERS updates. For events 157
     * and 173 it scans the TLVs, and a type-1 TLV whose first byte is channel 0 marks the current
     * delete as done.
     */
    @Override
    public void deviceUpdateStatus(UpdateState state, byte[] status, DeviceType type) {
        int gwEvent = status[5] & 0xff;
        GSScMessage gss = new GSScMessage(status);
        switch (state) {
            case OTHERS:
                switch (gwEvent) {
                    case 157:
                    case 173:
                        tlvLoop:
                        for (TLV tlv : gss.getTlvs()) {
                            switch (tlv.getType()) {
                                case 1:
                                    byte[] value = tlv.getBuffer();
                                    byte currentChannel = value[0];
                                    LogUtils.i(TAG,"startDeleteFiles channel:"+ currentChannel);
                                    // Only channel 0 confirms; any other channel ends the whole
                                    // TLV scan at once, so later TLVs in the same message are
                                    // ignored.
                                    if(currentChannel != 0){
                                        LogUtils.i(TAG,"startDeleteFiles channel is not No.0, current channel is:"+currentChannel+" so break this loop...");
                                        break tlvLoop;
                                    }else{
                                        deleteFileDone = true;
                                        LogUtils.i(TAG,"deviceUpdateStatus: deleteFileDone...");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // Event 242 sets gotoFail, so the worker stops waiting and reports onFail(1)
                    // the same way as a timeout.
                    case 242:
                        gotoFail = true;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Makes the worker stop at its next check and detaches from updates; onComplete, onFail and
     * itemDeleteSuccess are skipped from then on.
     */
    public void cancelAllTask(){
        LogUtils.e(TAG,"cancelAllTask called!!!");
        cancelDeleteTask = true;
        unRegisterLiveUpdateState();
    }

    /**
     * Clearing the queue also makes the worker's loop end after the current item; both
     * cancelAllTask and the worker's finally block call this, so it can run twice.
     */
    public void unRegisterLiveUpdateState(){
        LogUtils.e(TAG,"unRegisterLiveUpdateState called!!!");
        deleteItemDeque.clear();
        ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(this);
    }

    /**
     * itemDeleteSuccess fires once per confirmed item, onFail(1) on timeout or event 242, and
     * onComplete when the worker ends unless cancelled; all run on the worker thread.
     */
    public interface Callback {
        void onComplete();
        void onFail(int reason);
        void itemDeleteSuccess(PlaybackData data);
    }
}
