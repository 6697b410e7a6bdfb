package com.cydenex.svplayer.decorator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;

import com.cydenex.svplayer.CorePlayer.IPlayer;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Remote (SD card / NAS / Dropbox) playback: every frame the camera sends is kept in an SQLite
 * table while it downloads, so the seek bar can go back and forth over what has arrived. A writer
 * thread stores the frames, a reader thread hands them on to the wrapped player from readID on;
 * a seek moves readID to a key frame.
 */
public class RemotePlaybackDecorator extends PlayerDecorator {
	private static final String TAG = "RemotePlaybackDecorator";

	public interface OnSeekBarProgressUpdateListener {
		void onPlayTime(long playDurationMs, long playDurationPtsMs);
	}

	public interface OnDownloadFinishedListener {
		void onDownloadFinished();
	}

	public interface OnPlayToFileEndListener {
		void onPlayToFileEnd();
	}

	private static final String DB_NAME = "remotePlayback.db";
	private static final String TABLE_NAME = "PlaybackTable";
	private static final String ID = "ID";
	private static final String Data = "Data";
	private static final String IsVideo = "IsVideo";
	private static final String IsKeyFrame = "IsKeyFrame";
	private static final String PtsTimeMs = "PtsTimeMs";
	private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ Data + " Blob NOT NULL, "
			+ IsVideo + " INTEGER NOT NULL, "
			+ IsKeyFrame + " INTEGER NOT NULL, "
			+ PtsTimeMs + " INTEGER)";

	private static final long SHORT_TIME_MS = 10;
	/** progress goes out on every this many frames read */
	private static final int PROGRESS_EVERY = 10;

	private final SQLiteDatabase db;
	private final Queue<Frame> writeQueue = new LinkedBlockingQueue<>();
	private volatile boolean running = true;
	private volatile boolean downloadFinished = false;
	private volatile boolean playToEndReported = false;
	private volatile boolean showFileFinish = false;
	private volatile boolean fastForwardMode = false;
	private volatile long writeIndex = 0;
	private volatile long readID = 1;
	private volatile long startPts = -1;
	private volatile long endPts = 0;
	private long readCount = 0;
	private Thread writer;
	private Thread reader;

	private OnSeekBarProgressUpdateListener seekBarProgressUpdateListener;
	private OnDownloadFinishedListener downloadFinishedListener;
	private OnPlayToFileEndListener playToFileEndListener;

	public RemotePlaybackDecorator(Context context, IPlayer iPlayer) {
		super(iPlayer);
		File file = context.getDatabasePath(DB_NAME);
		file.getParentFile().mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(file.getPath(), null);
		db.execSQL(CREATE_TABLE);
		db.delete(TABLE_NAME, null, null);
		db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = ?", new Object[]{TABLE_NAME});
		writer = new Thread(this::writeTask, "RemotePlaybackWriter");
		reader = new Thread(this::readTask, "RemotePlaybackReader");
		writer.start();
		reader.start();
	}

	public void setOnSeekBarProgressUpdateListener(OnSeekBarProgressUpdateListener listener) {
		this.seekBarProgressUpdateListener = listener;
	}

	public void setOnDownloadFinishedListener(OnDownloadFinishedListener listener) {
		this.downloadFinishedListener = listener;
	}

	public void setOnPlayToFileEndListener(OnPlayToFileEndListener listener) {
		this.playToFileEndListener = listener;
	}

	private void writeTask() {
		while (running) {
			Frame frame = writeQueue.poll();
			if (frame == null) {
				SystemClock.sleep(SHORT_TIME_MS);
				continue;
			}
			ContentValues cv = new ContentValues();
			cv.put(Data, frame.data);
			cv.put(IsVideo, frame.isVideo ? 1 : 0);
			cv.put(IsKeyFrame, frame.isKey ? 1 : 0);
			cv.put(PtsTimeMs, frame.pts);
			long rowId;
			try {
				rowId = db.insertOrThrow(TABLE_NAME, null, cv);
			} catch (Exception e) {
				Log.e(TAG, "insert failed at " + writeIndex + ": " + e);
				rowId = -1;
			}
			if (rowId < 0) {
				// the disk is full: the player's owner is told how far the download got
				super.bufferFullException((int) writeIndex);
				continue;
			}
			writeIndex = rowId;
			if (frame.isVideo) {
				if (startPts < 0) {
					startPts = frame.pts;
				}
				endPts = Math.max(endPts, frame.pts);
			}
		}
	}

	private void readTask() {
		while (running) {
			if (readID > writeIndex) {
				if (downloadFinished && writeQueue.isEmpty() && !playToEndReported) {
					playToEndReported = true;
					if (playToFileEndListener != null) {
						playToFileEndListener.onPlayToFileEnd();
					}
					// in fast forward the next file follows, unless this was the last one
					if (!fastForwardMode || showFileFinish) {
						super.finishAddAVFrame();
					}
				}
				SystemClock.sleep(SHORT_TIME_MS);
				continue;
			}
			long id = readID;
			try (Cursor cursor = db.query(TABLE_NAME, new String[]{Data, IsVideo, IsKeyFrame, PtsTimeMs},
					ID + "=?", new String[]{String.valueOf(id)}, null, null, null)) {
				if (cursor.moveToNext()) {
					byte[] data = cursor.getBlob(0);
					long pts = cursor.getLong(3);
					if (cursor.getInt(1) == 1) {
						while (running && readID == id && !super.addVideoFrame(data, pts, cursor.getInt(2) == 1)) {
							SystemClock.sleep(SHORT_TIME_MS);
						}
					} else {
						while (running && readID == id && !super.addAudioFrame(data, pts)) {
							SystemClock.sleep(SHORT_TIME_MS);
						}
					}
				}
			}
			synchronized (this) {
				// a seek during the hand-over has already moved readID elsewhere
				if (readID == id) {
					readID = id + 1;
				}
			}
			if (++readCount % PROGRESS_EVERY == 0) {
				sendOutPlayInfo();
			}
		}
	}

	private void sendOutPlayInfo() {
		long played = super.getVideoReleasePts();
		if (seekBarProgressUpdateListener != null && startPts >= 0 && played > 0) {
			seekBarProgressUpdateListener.onPlayTime(Math.max(0, played - startPts), endPts - startPts);
		}
	}

	/**
	 * Goes to the key frame at or before startPts + percent of the span up to endLimit (the end
	 * pts the caller took when it paused; 0 or null means the end downloaded so far).
	 */
	public void seekTo(float percent, Long endLimit) {
		long end = endLimit == null || endLimit <= 0 ? endPts : endLimit;
		long target = startPts + (long) ((end - startPts) * percent);
		long keyId = findKeyFrameId(IsVideo + "=1 AND " + IsKeyFrame + "=1 AND " + PtsTimeMs + "<=?", String.valueOf(target), PtsTimeMs + " DESC");
		if (keyId < 0) {
			keyId = findKeyFrameId(IsVideo + "=1 AND " + IsKeyFrame + "=1 AND " + PtsTimeMs + ">?", String.valueOf(target), PtsTimeMs + " ASC");
		}
		moveReadTo(keyId);
	}

	/**
	 * Jumps to the newest key frame downloaded, leaving the rest of the buffer unplayed (fast
	 * forward catches up with the download this way); needPause leaves the player paused there.
	 */
	public void seekToLastKeyFrame(boolean needPause) {
		moveReadTo(findKeyFrameId(IsVideo + "=1 AND " + IsKeyFrame + "=1 AND " + ID + ">?", "0", ID + " DESC"));
		if (needPause) {
			super.pause();
		}
	}

	private long findKeyFrameId(String where, String arg, String order) {
		try (Cursor cursor = db.query(TABLE_NAME, new String[]{ID}, where, new String[]{arg}, null, null, order, "1")) {
			return cursor.moveToNext() ? cursor.getLong(0) : -1;
		}
	}

	private void moveReadTo(long id) {
		if (id < 0) {
			return;
		}
		synchronized (this) {
			readID = id;
			playToEndReported = false;
		}
		super.resetFinishAddAVFrame();
		super.reset();
	}

	public void setIsFastForwardMode(boolean fastForward) {
		fastForwardMode = fastForward;
		super.speedUp(fastForward ? 1 : 0);
		if (fastForward) {
			super.setAudioVolume(0f);
		}
	}

	/** The file being fast forwarded is the last one: its end is shown as the end of playback. */
	public void needShowFileFinish() {
		showFileFinish = true;
	}

	public long getStartPts() {
		return Math.max(startPts, 0);
	}

	public long getEndPts() {
		return endPts;
	}

	/** Frames downloaded but not handed to the player yet. */
	public long getWriteAndReadIndexRange() {
		return Math.max(0, writeIndex - readID + 1) + writeQueue.size();
	}

	public long getMediaCodecTimeMs() {
		return super.getVideoReleasePts();
	}

	@Override
	public boolean addVideoFrame(byte[] data, long timestampMS, boolean isKeyFrame) {
		return writeQueue.offer(new Frame(data, true, isKeyFrame, timestampMS));
	}

	@Override
	public boolean addAudioFrame(byte[] data, long timestampMS) {
		return writeQueue.offer(new Frame(data, false, false, timestampMS));
	}

	/** The download has ended; the reader finishes the player once it has played it all. */
	@Override
	public void finishAddAVFrame() {
		if (!downloadFinished) {
			downloadFinished = true;
			if (downloadFinishedListener != null) {
				downloadFinishedListener.onDownloadFinished();
			}
		}
	}

	@Override
	public void stop() {
		running = false;
		try {
			writer.join(1000);
			reader.join(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		super.stop();
		db.close();
	}

	private static class Frame {
		final byte[] data;
		final boolean isVideo;
		final boolean isKey;
		final long pts;

		Frame(byte[] data, boolean isVideo, boolean isKey, long pts) {
			this.data = data;
			this.isVideo = isVideo;
			this.isKey = isKey;
			this.pts = pts;
		}
	}
}
