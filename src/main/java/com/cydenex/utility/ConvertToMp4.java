package com.cydenex.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.widget.Toast;

import com.cydenex.mCamView2.R;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Converts one recording database (table Recording: ID, IsVideo, PtsTimeMs, Data, isKeyFrame,
 * DataLen, FrameNo) into an MP4 file in the app's external files folder, named
 * <camId>_<date>_<time label>.mp4. The video frames (H.264 with start codes, or MPEG-4) are
 * muxed as they are; the G.711 audio has no MP4 track type and is left out. Runs on its own
 * thread; when done the progress dialog is closed, the file is handed to the media scanner and
 * the result is shown as a toast.
 */
public class ConvertToMp4 {
    private static final String TAG = "ConvertToMp4";

    private final Activity mActivity;
    private final ProgressDialog mProgressDialog;

    public ConvertToMp4(Activity activity, ProgressDialog progressDialog, String dbPath, String camId, String date, String timeLabel) {
        mActivity = activity;
        mProgressDialog = progressDialog;
        final File outFile = new File(activity.getExternalFilesDir(null),
                camId + "_" + date + "_" + timeLabel.replace(":", "") + ".mp4");
        new Thread(() -> finish(convert(dbPath, outFile), outFile)).start();
    }

    private boolean convert(String dbPath, File outFile) {
        SQLiteDatabase db = null;
        MediaMuxer muxer = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.query("Recording", new String[]{"PtsTimeMs", "Data", "isKeyFrame"},
                    "IsVideo=1", null, null, null, "ID");
            muxer = new MediaMuxer(outFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int track = -1;
            long firstPts = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(1);
                boolean keyFrame = cursor.getInt(2) == 1;
                if (data == null || data.length < 5) {
                    continue;
                }
                if (track < 0) {
                    // The stream starts at its first key frame, which carries the codec headers.
                    if (!keyFrame) {
                        continue;
                    }
                    track = muxer.addTrack(videoFormat(data));
                    muxer.start();
                    firstPts = cursor.getLong(0);
                }
                info.set(0, data.length, (cursor.getLong(0) - firstPts) * 1000,
                        keyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(track, ByteBuffer.wrap(data), info);
            }
            if (track < 0) {
                return false;
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "convert " + dbPath + ": " + e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * A frame starting with 00 00 00 01 is H.264: its SPS and PPS NAL units become csd-0 and
     * csd-1. Otherwise it is MPEG-4, whose headers before the first VOP (00 00 01 B6) are csd-0.
     */
    private static MediaFormat videoFormat(byte[] keyFrame) {
        boolean avc = keyFrame[0] == 0 && keyFrame[1] == 0 && keyFrame[2] == 0 && keyFrame[3] == 1;
        MediaFormat format = MediaFormat.createVideoFormat(
                avc ? MediaFormat.MIMETYPE_VIDEO_AVC : MediaFormat.MIMETYPE_VIDEO_MPEG4, 1280, 720);
        if (avc) {
            int start = 0;
            while (start >= 0) {
                int next = findStartCode(keyFrame, start + 4);
                int type = keyFrame[start + 4] & 0x1F;
                int end = next < 0 ? keyFrame.length : next;
                if (type == 7 || type == 8) {
                    byte[] nal = new byte[end - start];
                    System.arraycopy(keyFrame, start, nal, 0, nal.length);
                    format.setByteBuffer(type == 7 ? "csd-0" : "csd-1", ByteBuffer.wrap(nal));
                }
                start = next;
            }
        } else {
            for (int i = 0; i + 3 < keyFrame.length; i++) {
                if (keyFrame[i] == 0 && keyFrame[i + 1] == 0 && keyFrame[i + 2] == 1 && (keyFrame[i + 3] & 0xFF) == 0xB6) {
                    byte[] csd = new byte[i];
                    System.arraycopy(keyFrame, 0, csd, 0, i);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
                    break;
                }
            }
        }
        return format;
    }

    /** Index of the next 00 00 00 01 at or after from, or -1. */
    private static int findStartCode(byte[] data, int from) {
        for (int i = from; i + 4 < data.length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 0 && data[i + 3] == 1) {
                return i;
            }
        }
        return -1;
    }

    private void finish(boolean success, File outFile) {
        if (!success) {
            outFile.delete();
        }
        mActivity.runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (success) {
                new MediaScannerNotifier(mActivity, outFile.getPath(), "video/mp4");
            }
            Toast.makeText(mActivity, success ? R.string.download_status_finish : R.string.download_status_failed,
                    Toast.LENGTH_SHORT).show();
        });
    }
}
