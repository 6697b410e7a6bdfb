package com.cydenex.svplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.PlaybackApi.PlaybackRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.PlaybackFileSQLiteOpenHelper;
import com.cydenex.mCamView2.PlaybackSQLiteOpenHelper;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one recorded file. A camera file ("yyyyMMdd/HHmmss.crf" of the SD card, NAS or time
 * lapse) is played through GSSc on channel 0 and its frames are written as a local recording
 * (<files>/<camId>/<start>_Recording.db, listed in Recording_all_info.db), so it shows among the
 * phone's recordings. A Dropbox file (its full path, with the account's token) is saved as it is
 * in the app's external files folder. Progress goes to PlaybackDownloadStatus as the
 * download_status_* string ids.
 */
public class RemoteDownloader implements VideoObserver, ZwaveDeviceUpdateListener.LiveUpdateListener {
    private static final String TAG = "RemoteDownloader";
    private static final int CHANNEL = 0;
    private static final int GSS_MSG_PLAYBACK_START_REP = 81;
    private static final int GSS_MSG_DISCONNECT = 242;

    private static final String[] PB_TABLES = {"Recording", "ESFrame"};
    private static final String[][] PB_FIELD_NAMES = {{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"},
            {"ID", "Height", "Width"}};
    private static final String[][] PB_FIELD_TYPES = {{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"},
            {"INTEGER PRIMARY KEY", "INTEGER", "INTEGER"}};

    public interface PlaybackDownloadStatus {
        void DownloadStatus(int Status);
    }

    private final Context mContext;
    private final CameraData cd;
    private final String fileName;
    private final int downloadType;
    private final String dropboxToken;
    private PlaybackDownloadStatus mStatus;

    private PlaybackFileSQLiteOpenHelper fileHelper;
    private SQLiteDatabase fileDb;
    private File recordingFile;
    private long startTime;
    private long firstPts = -1, lastPts = -1;
    private int frameNo = 0;
    private long fileLen = 0;
    private int isH264 = 0;
    private boolean codecChecked = false;
    private boolean finished = false;
    private Call dropboxCall;

    public RemoteDownloader(Context context, CameraData cd, String fileName, int downloadType) {
        this.mContext = context;
        this.cd = cd;
        this.fileName = fileName;
        this.downloadType = downloadType;
        this.dropboxToken = null;
    }

    public RemoteDownloader(Context context, CameraData cd, String dropboxPath, String token) {
        this.mContext = context;
        this.cd = cd;
        this.fileName = dropboxPath;
        this.downloadType = 3;
        this.dropboxToken = token;
    }

    public void setPlaybackDownloadStatus(PlaybackDownloadStatus status) {
        mStatus = status;
    }

    private void report(int status) {
        if (mStatus != null) {
            mStatus.DownloadStatus(status);
        }
    }

    public void execute() {
        if (dropboxToken != null) {
            downloadFromDropbox();
        } else {
            downloadFromCamera();
        }
    }

    private void downloadFromCamera() {
        SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd/HHmmss");
        name.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            startTime = name.parse(fileName.replace(".crf", "")).getTime() / 1000;
        } catch (ParseException e) {
            report(R.string.download_status_failed);
            return;
        }
        File dir = mContext.getFileStreamPath(cd.camId);
        dir.mkdirs();
        recordingFile = new File(dir, startTime + "_Recording.db");
        recordingFile.delete();
        fileHelper = new PlaybackFileSQLiteOpenHelper(mContext, recordingFile.getPath(), null, 1, PB_TABLES, PB_FIELD_NAMES, PB_FIELD_TYPES);
        fileDb = fileHelper.getWritableDatabase();

        if (!VideoCenter.getInstance().register(this)) {
            closeAndDelete();
            report(R.string.download_status_failed);
            return;
        }
        ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(this);
        report(R.string.download_status_downloading);
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                NativeGSSc.native_start_callback();
                byte[] request = PlaybackRequestDataFactory.generatePlaybackStartRequest(cd.camId,
                        cd.save_account == null ? "" : cd.save_account, cd.password, true, fileName, downloadType);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
            } catch (IOException e) {
                Log.e(TAG, "start request: " + e);
                fail(R.string.download_status_disconnect);
            }
        }).start();
    }

    private void downloadFromDropbox() {
        String[] parts = fileName.split("/");
        String saveName = parts.length >= 2 ? parts[parts.length - 2] + "_" + parts[parts.length - 1] : fileName;
        File file = new File(mContext.getExternalFilesDir(null), saveName);
        String arg = "{\"path\": \"" + fileName.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + dropboxToken)
                .addHeader("Dropbox-API-Arg", arg)
                .url(System.getProperty("dropbox.content.url", "https://content.dropboxapi.com") + "/2/files/download")
                .build();
        report(R.string.download_status_downloading);
        dropboxCall = new OkHttpClient().newCall(request);
        dropboxCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                file.delete();
                report(call.isCanceled() ? R.string.download_status_cancel : R.string.download_status_disconnect);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    report(R.string.download_status_failed);
                    return;
                }
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    file.delete();
                    report(call.isCanceled() ? R.string.download_status_cancel : R.string.download_status_failed);
                    return;
                }
                report(R.string.download_status_finish);
            }
        });
    }

    @Override
    public void onVideoResolution(int width, int height, int sarWidth, int sarHeight) {
        synchronized (this) {
            if (fileDb == null || finished) return;
            ContentValues values = new ContentValues();
            values.put("ID", 1);
            values.put("Height", height);
            values.put("Width", width);
            fileDb.insertWithOnConflict(PB_TABLES[1], null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** size carries the frame's pts in ms and mediaDataGroupId the key-frame flag (NativeGSSc). */
    @Override
    public void onVideoRawData(byte[] data, int size, int mediaDataGroupId) {
        if (!codecChecked && data.length > 4) {
            codecChecked = true;
            isH264 = (data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1) ? 1 : 0;
        }
        writeFrame(1, data, size, mediaDataGroupId == 1 ? 1 : 0);
    }

    @Override
    public void onAudioRawData(byte[] data, int size) {
        writeFrame(0, data, size, 0);
    }

    private synchronized void writeFrame(int isVideo, byte[] data, long pts, int isKeyFrame) {
        if (fileDb == null || finished) return;
        if (firstPts < 0) firstPts = pts;
        lastPts = Math.max(lastPts, pts);
        ContentValues values = new ContentValues();
        values.put("IsVideo", isVideo);
        values.put("PtsTimeMs", pts);
        values.put("Data", data);
        values.put("isKeyFrame", isKeyFrame);
        values.put("DataLen", data.length);
        values.put("FrameNo", ++frameNo);
        fileDb.insert(PB_TABLES[0], null, values);
        fileLen += data.length;
    }

    /** The whole file has been sent: the recording is closed and listed among the local ones. */
    @Override
    public void onFileFinish(int channel) {
        synchronized (this) {
            if (fileDb == null || finished) return;
            finished = true;
            fileHelper.close();
            fileDb = null;
            if (frameNo == 0) {
                recordingFile.delete();
            } else {
                long endTime = startTime + Math.max(0, lastPts - firstPts) / 1000;
                PlaybackSQLiteOpenHelper infoHelper = new PlaybackSQLiteOpenHelper(mContext, "Recording_all_info.db", null, 3,
                        new String[]{"Recording_info_db"},
                        new String[][]{{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"}},
                        new String[][]{{"INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}});
                infoHelper.delete("Recording_info_db", "CamId = ? AND StartTime = ?", new String[]{cd.camId, String.valueOf(startTime)});
                infoHelper.insert("Recording_info_db", new String[]{"CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"},
                        new String[]{cd.camId, String.valueOf(startTime), String.valueOf(endTime), String.valueOf(fileLen),
                                cd.name, String.valueOf(isH264)});
                infoHelper.close();
            }
        }
        unregisterRemoteDownloader();
        report(frameNo == 0 ? R.string.download_status_failed : R.string.download_status_finish);
    }

    @Override
    public int getChannel() {
        return CHANNEL;
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] status, ZwaveDeviceUpdateListener.DeviceType type) {
        if (status == null || status.length < 6) return;
        int msgType = status[5] & 0xFF;
        if (msgType == GSS_MSG_PLAYBACK_START_REP) {
            CameraFailReasonParseData parsed = new CameraFailReasonParseData(status);
            if (parsed.channel == CHANNEL && (parsed.responseCode != 0 || parsed.failReason != 0)) {
                fail(R.string.download_status_failed);
            }
        } else if (msgType == GSS_MSG_DISCONNECT) {
            fail(R.string.download_status_disconnect);
        }
    }

    private void fail(int status) {
        synchronized (this) {
            if (finished) return;
            finished = true;
            closeAndDelete();
        }
        unregisterRemoteDownloader();
        report(status);
    }

    private void closeAndDelete() {
        if (fileHelper != null) {
            fileHelper.close();
            fileDb = null;
        }
        if (recordingFile != null) {
            recordingFile.delete();
        }
    }

    /** Stops the download where it is and drops the part written; the stream is stopped too. */
    public void cancelWriteTask() {
        if (dropboxCall != null) {
            dropboxCall.cancel();
            return;
        }
        synchronized (this) {
            if (finished) return;
            finished = true;
            closeAndDelete();
        }
        unregisterRemoteDownloader();
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] request = PlaybackRequestDataFactory.stopPlaybackConnection(cd.camId, cd.password, fileName);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
            } catch (IOException e) {
                Log.e(TAG, "stop request: " + e);
            }
        }).start();
        report(R.string.download_status_cancel);
    }

    public void unregisterRemoteDownloader() {
        VideoCenter.getInstance().unregister(this);
        ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(this);
    }
}
