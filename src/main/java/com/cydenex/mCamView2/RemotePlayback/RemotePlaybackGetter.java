package com.cydenex.mCamView2.RemotePlayback;

import android.content.Context;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.GSSc.TLV;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingDeque;

import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

/**
 * Process-wide singleton holding the recorded files (SD card, NAS or time lapse) of the last
 * camera asked. sendGetFileDataToGateway opens a file-list connection through GSSc; the list
 * arrives on port 6038 (ZwaveDeviceUpdateListener) as messages 54 (part of the list) and 79
 * (last part): element 9 response code, 10 failed reason, 102 list length, 103 the list (one
 * 4-byte little-endian time in seconds per file), 104 end-of-list flag. Thumbnails are then
 * fetched one by one into the cache folder of the camera.
 */
public class RemotePlaybackGetter implements ZwaveDeviceUpdateListener.LiveUpdateListener {
    private static final String TAG = "RemotePlaybackGetter";

    private static final int GSS_MSG_FILE_LIST = 54;
    private static final int GSS_MSG_FILE_LIST_END = 79;
    private static final int TT_RESPONSE_CODE = 9;
    private static final int TT_FAILED_REASON = 10;
    private static final int TT_FILE_LIST = 103;
    private static final int TT_END_OF_LIST = 104;

    /** failed reasons of the file-list reply */
    private static final int REASON_PASSWORD_ERROR = 1;
    private static final int REASON_NOT_MOUNTED = 19;
    private static final int REASON_NO_FILE = 20;
    private static final int REASON_NO_FILE_IN_RANGE = 21;
    /** reported through onFail when the list does not come within LIST_TIMEOUT_MS */
    private static final int REASON_TIMEOUT = 0xF2;
    private static final long LIST_TIMEOUT_MS = 30 * 1000;
    private static final int ICON_TIMEOUT_MS = 10 * 1000;

    public enum RECORD_TYPE {
        TYPE_SDCARD, TYPE_NAS, TYPE_TIME_LAPSE
    }

    /** PLAYING while GSSc plays a remote file; the next file waits until doNativeEnd has run. */
    public enum NATIVE_CLEAN_STATUS {
        IDLE, PLAYING
    }

    public interface Callback {
        void onComplete();

        void noSDCardOrNasNotMount();

        void noFile();

        void onPasswordError();

        void onFail(int reason);
    }

    /** One recorded file; time is its start in seconds, shown in GMT as the camera wrote it. */
    public static class PlaybackData {
        public long time;
        public DateData recordDateData;
        public String recordFileTitle;

        public PlaybackData(long time) {
            this.time = time;
            SimpleDateFormat title = new SimpleDateFormat("HH:mm:ss");
            title.setTimeZone(TimeZone.getTimeZone("GMT"));
            this.recordFileTitle = title.format(new Date(time * 1000));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setTimeZone(TimeZone.getTimeZone("GMT"));
            String[] ymd = day.format(new Date(time * 1000)).split("-");
            this.recordDateData = new DateData(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        }
    }

    private static RemotePlaybackGetter instance;

    public volatile NATIVE_CLEAN_STATUS nativeClearStatus = NATIVE_CLEAN_STATUS.IDLE;

    private Context mContext;
    private CameraData currentCd;
    private RECORD_TYPE playType = RECORD_TYPE.TYPE_SDCARD;
    private String playbackfilePath = "";
    private final ArrayList<PlaybackData> playbackList = new ArrayList<>();
    private final ArrayList<PlaybackData> currentPlayFileListArray = new ArrayList<>();
    private final ArrayList<Long> receivedTimes = new ArrayList<>();
    private Callback callback;
    private Thread listTimeout;

    private final LinkedBlockingDeque<PlaybackData> getIconsDeque = new LinkedBlockingDeque<>();
    private Thread iconThread;
    private volatile boolean pauseGetIcon = false;
    private volatile boolean hasCallDestroy = false;

    public static synchronized RemotePlaybackGetter getInstance() {
        if (instance == null) {
            instance = new RemotePlaybackGetter();
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public RECORD_TYPE getPlayType() {
        return playType;
    }

    /** Folder of the thumbnails ("<time>.jpg"), ending with a separator. */
    public String getPlaybackfilePath() {
        return playbackfilePath;
    }

    public ArrayList<PlaybackData> getAllPlayFileList() {
        return playbackList;
    }

    public ArrayList<PlaybackData> getCurrentPlayFileListArray() {
        return currentPlayFileListArray;
    }

    /**
     * Asks the camera for its file list of the given type. Exactly one callback method runs, on
     * the 6038 listener's thread (or the timeout thread).
     */
    public synchronized void sendGetFileDataToGateway(CameraData cd, RECORD_TYPE type, Callback callback) {
        stopDownloadIcons();
        hasCallDestroy = false;
        currentCd = cd;
        playType = type;
        this.callback = callback;
        playbackList.clear();
        currentPlayFileListArray.clear();
        receivedTimes.clear();
        if (mContext != null) {
            playbackfilePath = mContext.getCacheDir().getPath() + "/" + cd.camId + "/playback/";
            new File(playbackfilePath).mkdirs();
        }
        ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(this);
        ZwaveDeviceUpdateListener.instance().startAutoUpdate();

        final Callback requestCallback = callback;
        listTimeout = new Thread(() -> {
            try {
                Thread.sleep(LIST_TIMEOUT_MS);
            } catch (InterruptedException e) {
                return;
            }
            Callback pending = takeCallback(requestCallback);
            if (pending != null) {
                pending.onFail(REASON_TIMEOUT);
            }
        });
        listTimeout.start();

        new Thread(() -> {
            try (DatagramSocket sock = new DatagramSocket()) {
                byte[] request = ZwaveRequestDataFactory.setupCameraConnection(cd.camId,
                        cd.save_account == null ? "" : cd.save_account, cd.password, true, type.ordinal());
                sock.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
            } catch (IOException e) {
                Log.e(TAG, "sendGetFileDataToGateway: " + e);
                Callback pending = takeCallback(requestCallback);
                if (pending != null) {
                    pending.onFail(REASON_TIMEOUT);
                }
            }
        }).start();
    }

    /** Returns the pending callback once, if it still belongs to the given request. */
    private synchronized Callback takeCallback(Callback requestCallback) {
        if (callback == null || callback != requestCallback) {
            return null;
        }
        callback = null;
        if (listTimeout != null) {
            listTimeout.interrupt();
            listTimeout = null;
        }
        return requestCallback;
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] status, ZwaveDeviceUpdateListener.DeviceType type) {
        if (status == null || status.length < 6) {
            return;
        }
        int msgType = status[5] & 0xFF;
        if (msgType != GSS_MSG_FILE_LIST && msgType != GSS_MSG_FILE_LIST_END) {
            return;
        }
        Callback requestCallback;
        synchronized (this) {
            requestCallback = callback;
        }
        if (requestCallback == null) {
            return;
        }
        GSScMessage message;
        try {
            message = new GSScMessage(status);
        } catch (RuntimeException e) {
            Log.e(TAG, "file list message unreadable: " + e);
            return;
        }
        CameraFailReasonParseData parsed = new CameraFailReasonParseData(status);
        if (currentCd != null && !parsed.cameraId.isEmpty() && !parsed.cameraId.equals(currentCd.camId)) {
            return;
        }
        boolean end = false;
        int responseCode = 0;
        int failedReason = 0;
        for (TLV tlv : message.getTlvs()) {
            byte[] value = tlv.getBuffer();
            switch (tlv.getType()) {
                case TT_RESPONSE_CODE:
                    responseCode = value.length > 0 ? value[0] : 0;
                    break;
                case TT_FAILED_REASON:
                    failedReason = value.length > 0 ? value[0] : 0;
                    break;
                case TT_FILE_LIST:
                    ByteBuffer list = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
                    while (list.remaining() >= 4) {
                        long time = list.getInt() & 0xFFFFFFFFL;
                        if (time != 0) {
                            synchronized (this) {
                                receivedTimes.add(time);
                            }
                        }
                    }
                    break;
                case TT_END_OF_LIST:
                    end = value.length > 0 && value[0] == 1;
                    break;
                default:
                    break;
            }
        }
        if (responseCode != 0 || failedReason != 0) {
            Callback pending = takeCallback(requestCallback);
            if (pending == null) {
                return;
            }
            switch (failedReason) {
                case REASON_PASSWORD_ERROR:
                    pending.onPasswordError();
                    break;
                case REASON_NOT_MOUNTED:
                    pending.noSDCardOrNasNotMount();
                    break;
                case REASON_NO_FILE:
                case REASON_NO_FILE_IN_RANGE:
                    pending.noFile();
                    break;
                default:
                    pending.onFail(failedReason);
                    break;
            }
            return;
        }
        if (!end) {
            return;
        }
        Callback pending = takeCallback(requestCallback);
        if (pending == null) {
            return;
        }
        synchronized (this) {
            Collections.sort(receivedTimes);
            playbackList.clear();
            for (Long time : receivedTimes) {
                playbackList.add(new PlaybackData(time));
            }
        }
        if (playbackList.isEmpty()) {
            pending.noFile();
            return;
        }
        MarkedDates.getInstance().removeAdd();
        for (PlaybackData data : playbackList) {
            MarkedDates.getInstance().add(data.recordDateData);
        }
        updateCurrentPlayFileListArray(playbackList.get(playbackList.size() - 1).recordDateData);
        startDownloadIcons();
        pending.onComplete();
    }

    /** Keeps the files of the given day. */
    public void updateCurrentPlayFileListArray(DateData dateData) {
        currentPlayFileListArray.clear();
        for (PlaybackData data : playbackList) {
            if (data.recordDateData.equals(dateData)) {
                currentPlayFileListArray.add(data);
            }
        }
    }

    /** Forgets a deleted file and its thumbnail. */
    public void removePlaybackFile(PlaybackData data) {
        playbackList.remove(data);
        currentPlayFileListArray.remove(data);
        getIconsDeque.remove(data);
        new File(playbackfilePath + data.time + ".jpg").delete();
    }

    /** Stops listening for the file list; a pending request gets no callback. */
    public void unRegisterLiveUpdateState() {
        synchronized (this) {
            callback = null;
            if (listTimeout != null) {
                listTimeout.interrupt();
                listTimeout = null;
            }
        }
        ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(this);
    }

    /** Tells GSSc the playback has ended and lets the next file start. */
    public void doNativeEnd() {
        NativeGSSc.native_set_close_op_to_GSSc(0);
        nativeClearStatus = NATIVE_CLEAN_STATUS.IDLE;
    }

    public void pauseGetIconProcess() {
        pauseGetIcon = true;
    }

    public void resumeGetIconProcess() {
        pauseGetIcon = false;
    }

    public boolean isPauseGetIconProcess() {
        return pauseGetIcon;
    }

    public boolean isHasCallDestroy() {
        return hasCallDestroy;
    }

    /** Drops the thumbnails not fetched yet and ends the fetching thread. */
    public void stopDownloadIcons() {
        hasCallDestroy = true;
        getIconsDeque.clear();
        if (iconThread != null) {
            iconThread.interrupt();
            iconThread = null;
        }
    }

    /** Newest files first, as the list opens on the last day; files already cached are skipped. */
    private void startDownloadIcons() {
        getIconsDeque.clear();
        for (int i = playbackList.size() - 1; i >= 0; i--) {
            PlaybackData data = playbackList.get(i);
            if (!new File(playbackfilePath + data.time + ".jpg").exists()) {
                getIconsDeque.offer(data);
            }
        }
        final CameraData cd = currentCd;
        final RECORD_TYPE type = playType;
        final String folder = playbackfilePath;
        iconThread = new Thread(() -> {
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(ICON_TIMEOUT_MS);
                while (!Thread.currentThread().isInterrupted()) {
                    if (pauseGetIcon) {
                        Thread.sleep(200);
                        continue;
                    }
                    PlaybackData data = getIconsDeque.poll();
                    if (data == null) {
                        break;
                    }
                    SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd/HHmmss");
                    name.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String fileName = name.format(new Date(data.time * 1000)) + ".crf";
                    byte[] request = CameraRequestDataFactory.getPlaybackIconRequest(cd.camId, cd.password, fileName,
                            type.ordinal(), folder + data.time + ".jpg");
                    sock.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
                    byte[] reply = new byte[1024];
                    try {
                        sock.receive(new DatagramPacket(reply, reply.length));
                    } catch (IOException e) {
                        Log.i(TAG, "no thumbnail for " + fileName + ": " + e);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "thumbnails: " + e);
            } catch (InterruptedException e) {
                Log.i(TAG, "thumbnails stopped");
            }
        });
        iconThread.start();
    }
}
