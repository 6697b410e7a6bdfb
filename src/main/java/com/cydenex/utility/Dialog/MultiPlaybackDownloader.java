/*
 * Downloads a list of recorded playback entries one at a time through RemoteDownloader, either
 * from the camera or, with a token, from Dropbox. While it runs, a non-cancelable progress dialog
 * shows which entry is in flight. startDownload builds the dialog and starts the entry at
 * downloadCount. Each downloader reports its status as a string resource id, which becomes a
 * numbered message for mHandler. The handler updates the dialog, opens a skip/retry dialog on
 * failure, and starts the next entry after each finish. Only one RemoteDownloader is held at a
 * time, and it is unregistered and dropped before the next one is made.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.RemoteDownloader;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MultiPlaybackDownloader {

    /**
     * onComplete is called only when the user presses the progress dialog's cancel/OK button;
     * finishing the last entry on its own does not call it.
     */
    public interface Callback {
        void onComplete();

    }

    private Context mContext;

    private AlertDialog alertDialog;

    private AlertDialog errorDialog;

    private TextView progressText;

    private TextView fileNameText;

    /**
     * Entries to fetch, in order; as the time converters read them, each is a camera path shaped
     * yyyyMMdd/HHmmss with an optional .crf suffix or, for Dropbox, a path whose sixth
     * '/'-separated segment is HHmmss.
     */
    private ArrayList<String> downloadList;

    /**
     * The current downloader; null before the first start and after each finish, failure or stop.
     */
    RemoteDownloader playbackDownloader;

    ProgressBar progressBar;

    Button cancelBtn;

    private CameraData cd;

    private Callback mCallback;

    private String dropboxToken;

    /**
     * 3 selects Dropbox; any other value is passed through to RemoteDownloader as the camera
     * download type.
     */
    private int downloadType = -1;

    /**
     * Index into downloadList of the entry in flight; it advances only on a finished download or a
     * Skip press, so Retry restarts the same entry.
     */
    private int downloadCount = 0;

    /**
     * downloadList must hold at least one entry, because creating the dialog reads
     * downloadList.get(0) for its file label.
     */
    public MultiPlaybackDownloader(Context context, CameraData cd, ArrayList<String> downloadList, int downloadType) {
        this.mContext = context;
        this.downloadList = downloadList;
        this.downloadType = downloadType;
        this.cd = cd;
        downloadCount = 0;
        Log.i("DownloaderDebug", "MultiPlaybackDownloader: size = " + downloadList.size());
    }

    public MultiPlaybackDownloader(Context context, CameraData cd, ArrayList<String> downloadList, String dropboxToken) {
        this.mContext = context;
        this.downloadList = downloadList;
        this.downloadType = 3; // Dropbox
        this.cd = cd;
        this.dropboxToken=dropboxToken;
        downloadCount = 0;
        Log.i("DownloaderDebug", "MultiPlaybackDownloader: size = " + downloadList.size());
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void notifyComplete() {
        if (mCallback == null) return;
        mCallback.onComplete();
    }

    /**
     * The dialog is shown before the first transfer starts, so the handler's updates already have
     * views to write to.
     */
    public void startDownload() {
        createDialog().show();

        if (downloadType!=3)
            startDownloadProcess();
        else
            startDropboxDownload(dropboxToken);
    }

    private AlertDialog createDialog() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.multi_download_dialog, null);

        setProgressBar(view);

        setCancelBtn(view);

        setProgressText(view);

        setFileName(view);

        alertDialog = new AlertDialogiOSLike(mContext)
                .setView(view)
                .setCancelable(false)
                .create();

        return alertDialog;
    }

    /**
     * Builds a fresh skip/retry dialog on each call and replaces errorDialog, which its button
     * listeners dismiss; the failed entry's time is shown only while downloadCount is still inside
     * the list.
     */
    private AlertDialog createErrorDialog() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.multi_download_failed_dialog, null);

        if (downloadCount < downloadList.size()) {
            TextView failedText = view.findViewById(R.id.filename);
            String time = downloadType == 3
                    ? convertDropboxDataToTime(downloadList.get(downloadCount))
                    : convertDateToTime(downloadList.get(downloadCount));
            failedText.setText(mContext.getString(R.string.download_status_failed) + ": " + time);
        }

        // Skip all closes both dialogs and schedules nothing more; the failure message has already
        // released the current downloader.
        view.findViewById(R.id.skipall_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                errorDialog.dismiss();
            }
        });

        // Skip moves past the failed entry: with 5 entries and downloadCount 2, the count becomes
        // 3 and entry 3 starts after 500 ms; at downloadCount 4 it becomes 5, so the finish
        // message 4 is sent instead.
        view.findViewById(R.id.skip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadCount++;
                if (downloadCount < downloadList.size()) {
                    mHandler.sendEmptyMessageDelayed(3, 500);
                } else {
                    mHandler.sendEmptyMessage(4);
                }
                errorDialog.dismiss();
            }
        });

        // Retry leaves downloadCount unchanged, so message 3 restarts the same entry at once.
        view.findViewById(R.id.retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(3);
                errorDialog.dismiss();
            }
        });

        errorDialog = new AlertDialogiOSLike(mContext)
                .setView(view)
                .setCancelable(false)
                .create();

        return errorDialog;
    }

    private void setFileName(View v) {
        fileNameText = v.findViewById(R.id.filename);
        setDownloadingFileMessage();
    }

    /**
     * Uses the Dropbox or camera time format to match downloadType and reads the entry at
     * downloadCount, which must be in range.
     */
    private void setDownloadingFileMessage() {
        if ( downloadType==3)
            fileNameText.setText(convertDropboxDataToTime(downloadList.get(downloadCount)) + " " + mContext.getString(R.string.download_message_jp));
        else
            fileNameText.setText(convertDateToTime(downloadList.get(downloadCount)) + " " + mContext.getString(R.string.download_message_jp));
    }

    private void setProgressText(View v) {
        progressText = v.findViewById(R.id.progress_txt);

        // Starts at 1/N because the first entry is shown while it downloads; later updates use
        // downloadCount + 1.
        progressText.setText(v.getContext().getResources().getString(R.string.progress) + " - " +
                String.format("1/%d", downloadList.size()));
    }

    private void setCancelBtn(View v) {
        cancelBtn = v.findViewById(R.id.cancel_btn);

        // Serves as Cancel during downloads and as OK after message 4 relabels it. Removing queued
        // message 3 keeps a pending next entry from starting once the dialog is gone. The
        // stop-connection task runs only while a downloader is still held, which is not the case
        // after finishing.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                mHandler.removeMessages(3);
                notifyComplete();
                if (playbackDownloader != null) {
                    playbackDownloader.cancelWriteTask();
                    new StopCameraConnecttion().execute(cd);
                }
            }
        });
    }

    /**
     * Maps RemoteDownloader statuses (string resource ids) to handler messages: 1 downloading, 2
     * failed or disconnected, 5 cancelled. On finish it sends either 3 (next entry, 500 ms later)
     * or 4 (all done). downloadCount is advanced inside the callback before the message is sent,
     * so the handler sees the new index.
     */
    private void startDownloadProcess() {
        playbackDownloader = new RemoteDownloader(mContext, cd, downloadList.get(downloadCount), downloadType);
        playbackDownloader.setPlaybackDownloadStatus(new RemoteDownloader.PlaybackDownloadStatus() {
            @Override
            public void DownloadStatus(int Status) {
                switch (Status) {
                    case R.string.download_status_downloading:
                        mHandler.sendEmptyMessage(1);
                        break;

                    case R.string.download_status_cancel:
                        mHandler.sendEmptyMessage(5);
                        break;

                    case R.string.download_status_failed:
                        mHandler.sendEmptyMessage(2);
                        break;

                    case R.string.download_status_disconnect:
                        mHandler.sendEmptyMessage(2);
                        break;

                    case R.string.download_status_finish:
                        // With 3 entries, finishing index 1 makes the count 2 and queues entry 2;
                        // finishing index 2 makes it 3, which equals the size, so message 4 is
                        // sent.
                        downloadCount++;
                        if (downloadCount < downloadList.size()) {
                            mHandler.sendEmptyMessageDelayed(3, 500);
                        } else {
                            mHandler.sendEmptyMessage(4);
                        }
                        break;
                }
                Log.e("DownloaderStatus", ", Status = " + mContext.getString(Status));
            }
        });
        playbackDownloader.execute();
    }

    /**
     * Uses the same status mapping as startDownloadProcess, but the downloader is built with the
     * Dropbox token instead of a download type, and no status is logged.
     */
    private void startDropboxDownload(String token) {
        playbackDownloader = new RemoteDownloader(mContext, cd, downloadList.get(downloadCount), token);
        playbackDownloader.setPlaybackDownloadStatus(new RemoteDownloader.PlaybackDownloadStatus() {
            @Override
            public void DownloadStatus(int Status) {
                switch (Status) {
                    case R.string.download_status_downloading:
                        mHandler.sendEmptyMessage(1);
                        break;

                    case R.string.download_status_cancel:
                        mHandler.sendEmptyMessage(5);
                        break;

                    case R.string.download_status_failed:
                        mHandler.sendEmptyMessage(2);
                        break;

                    case R.string.download_status_disconnect:
                        mHandler.sendEmptyMessage(2);
                        break;

                    case R.string.download_status_finish:
                        downloadCount++;
                        if (downloadCount < downloadList.size()) {
                            mHandler.sendEmptyMessageDelayed(3, 500);
                        } else {
                            mHandler.sendEmptyMessage(4);
                        }
                        break;
                }
            }
        });
        playbackDownloader.execute();
    }

    private void setProgressBar(View v) {
        progressBar = v.findViewById(R.id.progressBar);

        // The bar stays indeterminate for the whole batch; only message 4 switches it to a full
        // determinate bar.
        progressBar.setIndeterminate(true);
    }

    /**
     * Strips .crf, parses yyyyMMdd/HHmmss in the default time zone and keeps the first ten digits
     * of the millisecond value, which for 13-digit values is whole seconds; for example,
     * 1700000000123 becomes 1700000000.
     */
    private String convertDateToEpoch(String inputDate) {
        String onlyDate = inputDate.replace(".crf", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd/HHmmss");


        Date scheduleDate = null;
        try {
            scheduleDate = sdf.parse(onlyDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(scheduleDate.getTime()).substring(0, 10);
    }
    /**
     * Works like convertDateToEpoch, but rebuilds the yyyyMMdd/HHmmss text from the fifth and
     * sixth '/'-separated segments of a Dropbox path.
     */
    private String convertDropboxDateToEpoch(String inputDate) {
        String onlyDate = inputDate.replace(".crf", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd/HHmmss");


        Date scheduleDate = null;
        try {
            scheduleDate = sdf.parse(onlyDate.split("/")[4]+"/"+onlyDate.split("/")[5]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(scheduleDate.getTime()).substring(0, 10);
    }
    /**
     * Takes the sixth '/'-separated segment after removing .crf and splits its first six
     * characters into H:M:S, so a segment 143005 yields 14:30:05.
     */
    private String convertDropboxDataToTime(String input) {
        String onlyDate = input.replace(".crf", "");

        String inputTime = onlyDate.split("/")[5];
        String H = inputTime.substring(0, 2);
        String M = inputTime.substring(2, 4);
        String S = inputTime.substring(4, 6);

        return H + ":" + M + ":" + S;
    }

    /**
     * Reads fixed positions of a yyyyMMdd/HHmmss entry (characters 9–10, 11–12 and 13–14), so a
     * time part 143005 gives 14:30:05.
     */
    private String convertDateToTime(String input) {
        String onlyDate = input.replace(".crf", "");


        String H = onlyDate.substring(9, 11);
        String M = onlyDate.substring(11, 13);
        String S = onlyDate.substring(13, 15);

        return H + ":" + M + ":" + S;
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this object; status callbacks post here so every view change runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //Downloading
                    progressText.setText(progressText.getContext().getResources().getString(R.string.progress) + " - " +
                            String.format("%d/%d", downloadCount + 1, downloadList.size()));

                    if (downloadType == 3 && downloadCount < downloadList.size()) {
                        setDownloadingFileMessage(); //Show file being downloaded.
                    } else if (downloadCount < downloadList.size()) {
                        setDownloadingFileMessage(); //Show file being downloaded.
                    }
                    break;

                case 2: //Failed
                    // A failure keeps the index unchanged, so the label names the entry that
                    // failed, and the downloader is released before the skip/retry dialog offers
                    // its choices.
                    progressText.setText(progressText.getContext().getResources().getString(R.string.progress) + " - " +
                            String.format("%d/%d", downloadCount + 1, downloadList.size()));

                    if (downloadType == 3 && downloadCount < downloadList.size()) {
                        fileNameText.setText(mContext.getString(R.string.download_status_failed) + " " + convertDropboxDataToTime(downloadList.get(downloadCount)));
                    } else if (downloadCount < downloadList.size()) {
                        fileNameText.setText(mContext.getString(R.string.download_status_failed) + " " + convertDateToTime(downloadList.get(downloadCount)));
                    }

                    if (playbackDownloader != null) {
                        playbackDownloader.unregisterRemoteDownloader();
                        playbackDownloader = null;
                    }

                    if (!createErrorDialog().isShowing()) {
                        createErrorDialog().show();
                    }
                    break;

                case 3: //Download next file
                    // Uses a shorter (i/N) form than message 1 until that entry reports that it is
                    // downloading.
                    progressText.setText(String.format("(%d/%d)", downloadCount + 1, downloadList.size()));

                    if (playbackDownloader != null) {
                        playbackDownloader.unregisterRemoteDownloader();
                        playbackDownloader = null;
                    }

                    // Each branch shows the entry's label before creating its downloader;
                    // downloadType decides whether the Dropbox or camera path is used.
                    if (downloadType == 3 && downloadCount < downloadList.size()) {
                        setDownloadingFileMessage();
                        startDropboxDownload(dropboxToken);
                    } else if (downloadCount < downloadList.size()) {
                        setDownloadingFileMessage();
                        startDownloadProcess();
                    }
                    break;

                case 4: //Download Finish
                    if (playbackDownloader != null) {
                        playbackDownloader.unregisterRemoteDownloader();
                        playbackDownloader = null;
                    }

                    // Shows N/N and makes the bar determinate at 100; the dialog stays open until
                    // the relabelled button is pressed.
                    progressText.setText(String.format("(%d/%d)", downloadList.size(), downloadList.size()));
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(100);
                    fileNameText.setText(mContext.getString(R.string.download_status_finish));
                    cancelBtn.setText(mContext.getString(R.string.ok));
                    break;

                case 5: //Cancel
                    // A cancel reported by the downloader closes the progress dialog without
                    // calling the callback.
                    alertDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Releases the current downloader and drops every queued message, including a delayed
     * next-entry step, so nothing further touches the dialog afterward.
     */
    public void stopHandlerCallback() {
        if (playbackDownloader != null) {
            playbackDownloader.unregisterRemoteDownloader();
            playbackDownloader = null;
        }
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

}
