/*
 * Buffers playback media between a frame producer and a wrapped IPlayer, passing frames through a
 * per-channel SQLite table. addVideoFrame and addAudioFrame only queue AVFrame objects. A writer
 * thread drains that queue into rows, and a reader thread fetches rows by consecutive ID and
 * pushes them into the wrapped player, retrying until each is accepted. Both threads start in the
 * constructor and share lastWriteTime (newest written pts) and firstWriteTime (newest read pts);
 * the difference between them is the buffered span that drives rebuffering and the speed-up flag.
 * stop() must run on another thread, since it waits for both threads to report STOPPED.
 */
package com.cydenex.svplayer.decorator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.svplayer.CorePlayer.IPlayer;
import com.cydenex.svplayer.VideoCenter;
import com.cydenex.utility.AppErrorReporter;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 点播数据缓存到数据库
 */
@SuppressWarnings("unchecked")
public class PlaybackBufferDecorator extends PlayerDecorator implements VideoCenter.JitterValueListener
{
	private static final String TAG = "PlaybackBufferDecorator";
	/**
	 * Selects which SQLCacheDBHelper class supplies the database, and which
	 * NativeGSSc.gitterChangeValue slot is read as jitter.
	 */
	private final int mChannel;

	//数据库
	private SQLiteDatabase cacheDB;
	private static final String TABLE_NAME = "BufferTable";
	private static final String ID = "ID";
	private static final String Data = "Data";
	private static final String IsVideo = "IsVideo";
	private static final String IsKeyFrame = "IsKeyFrame";
	private static final String PtsTimeMs = "PtsTimeMs";

	/**
	 * Column order matters: readTask selects "*" and reads columns by position, 1 for Data, 2 for
	 * IsVideo, 3 for IsKeyFrame and 4 for PtsTimeMs.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
			+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ Data + " Blob NOT NULL, "
			+ IsVideo + " INTEGER NOT NULL, "
			+ IsKeyFrame + " INTEGER NOT NULL, "
			+ PtsTimeMs + " INTEGER)";

	/**
	 * Stream pts in ms that lastWriteTime must reach before the reader thread starts reading; LAN
	 * playback uses 300 ms instead.
	 */
	private static final long PREPARE_BUFF_ON_TIME_MS = 1500;

	/**
	 * Base lag target, added to the jitter value for the speed-up threshold without the database
	 * and for the buffer-full target.
	 */
	private static final long PLAYING_BUFF_ON_TIME_MS = 1700;

	private static final long WAIT_BUFF_FULL_TIME_MS = 800;

	/**
	 * local lan to wait buffer full ,ms
	 */
	private static final long LAN_WAIT_BUFF_FULL_TIME_MS = 300;

	private static final long WAIT_WRITE_TASK_TIME_MS = 800;

	/**
	 * Poll interval for every wait loop in this class.
	 */
	private static final long SHORTER_TIME_MS = 10;//10ms

	private static final long BUFFERING_PLUS_TIME_MS = 300;

	/**
	 * The start methods set RUNNING and the stop methods set STOPPING. Each thread sets STOPPED
	 * itself when its loop exits, and the stop methods wait for that.
	 */
	enum STATUS
	{
		RUNNING, STOPPING, STOPPED
	}
	private STATUS writeTaskStatus = STATUS.STOPPED;
	private STATUS readTaskStatus = STATUS.STOPPED;

	/**
	 * Set by finishAddAVFrame; once the queue is also empty, the reader leaves buffering or passes
	 * the end on to the wrapped player.
	 */
	boolean DownloadFileEnd;

	private Queue<AVFrame> writeDBQueue = new LinkedBlockingQueue();//缓存队列
	boolean isLan = false;//判断是不是播放局域网的视频

	private float frameAvg = 0;

	private int speedUpFlag = 0;

	/**
	 * lastWriteTime and lastGetTime hold the pts of the newest written frame. firstWriteTime
	 * starts at -1, takes the first written pts, then follows the pts of each frame the reader
	 * hands on, so lastWriteTime - firstWriteTime is the span still buffered.
	 */
	private long lastWriteTime = 0, firstWriteTime = -1, lastGetTime = 0;
	private int id = 1, readID = 1;
	private long prepareBuffTimeCount = 0;  //缓冲区变空的时间
	private boolean isBuffEmpty = false;  //缓冲区暂时无数据
	private long videoWritePts = 0;  //发送缓冲区Video时间戳


	private boolean isUseDB = true;

	/**
	 * Nine extra buffer targets from 300 to 2700 ms in 300 ms steps, chosen by jitter band in
	 * getSpeedUpValue.
	 */
	int[] bufferMillis = { 0 + 300, 300 + 300, 600 + 300, 900 + 300, 1200 + 300, 1500 + 300, 1800 + 300, 2100 + 300, 2400 + 300 };

	/**
	 * 调试Log信息
	 */
	private long countTimes = 0;
	private long buffingTime = 0, bufferTotalTime = 0, bufferCounts = 0;
	private long bufferTime = 0;
	private long lastVideoPts = 0, lastAudioPts = 0;
	public PlaybackBufferDecorator(Context context, IPlayer iPlayer)
	{
		super(iPlayer);
		this.mChannel = 0;
		super.setIsPlayLive();
		cacheDB = SQLCacheDBHelper.getDatabase(context, TABLE_NAME, CREATE_TABLE);
		VideoCenter.getInstance().register(this);

		// Both threads start here, before setIsLan can be called; the reader's startup wait
		// re-reads isLan on every pass, so a later setIsLan still shortens that wait.
		startReadTask();
		if (isUseDB)
		{
			startWriteTask();
		}
	}

	public PlaybackBufferDecorator(Context context, IPlayer iPlayer, int mChannel)
	{
		super(iPlayer);
		this.mChannel = mChannel;
		super.setIsPlayLive();

		switch (mChannel)
		{
			case 0://channel 1
				cacheDB = SQLCacheDBHelper.getDatabase(context, TABLE_NAME, CREATE_TABLE);
				break;
			case 1://channel 2
				cacheDB = SQLCacheDBHelper2.getDatabase(context, TABLE_NAME, CREATE_TABLE);
				break;
			case 2://channel 3
				cacheDB = SQLCacheDBHelper3.getDatabase(context, TABLE_NAME, CREATE_TABLE);
				break;
			case 3://channel 4
				cacheDB = SQLCacheDBHelper4.getDatabase(context, TABLE_NAME, CREATE_TABLE);
				break;
			// Any other channel leaves cacheDB null.
			default:
				break;
		}
		VideoCenter.getInstance().register(this);

		startReadTask();
		if (isUseDB)
		{
			startWriteTask();
		}
	}

	@Override
	public int getChannel()
	{
		return this.mChannel;
	}

	public void setIsLan()
	{
		isLan = true;
		Log.i("EricTest", "setIsLan: called.............");
	}

	private void startWriteTask()
	{
		writeTaskStatus = STATUS.RUNNING;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				writeTask();
			}
		}).start();
	}

	private void startReadTask()
	{
		readTaskStatus = STATUS.RUNNING;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				//等待缓冲区的时间
				while (readTaskStatus == STATUS.RUNNING && lastWriteTime < (isLan ? LAN_WAIT_BUFF_FULL_TIME_MS : PREPARE_BUFF_ON_TIME_MS))
				{
					// lastWriteTime is the absolute pts of the newest written frame (or the newest
					// queued frame without the database), so this waits until the stream itself
					// reaches 1500 ms, or 300 ms on LAN, or until stop is requested.
					SystemClock.sleep(SHORTER_TIME_MS);
				}
				Log.i("ClementDebug", "start readTask");
				readTask();
			}
		}).start();
	}

	//线程将数据存数据库
	private void writeTask()
	{
		// Frames still queued when stop is requested are not written, because the status is
		// checked before each poll.
		while (writeTaskStatus == STATUS.RUNNING) {
			//队列拿出数据
			AVFrame frame = writeDBQueue.poll();

			if (null == frame) {
				SystemClock.sleep(SHORTER_TIME_MS);
				continue;
			}

			//数据库插入数据
			ContentValues cv = new ContentValues();
			cv.put(Data, frame.data);
			cv.put(IsVideo, frame.isVideo);
			cv.put(IsKeyFrame, frame.isKey);
			cv.put(PtsTimeMs, frame.pts);

			// readTask fetches rows by consecutive readID starting at 1, so it depends on the IDs
			// assigned here following that sequence.
			cacheDB.insert(TABLE_NAME, null, cv);

			id++;
			// firstWriteTime is only seeded here; after that, the reader moves it forward.
			if (firstWriteTime == -1)
			{
				firstWriteTime = frame.pts;
			}
			lastWriteTime = frame.pts;
			lastGetTime = frame.pts;
		}
		writeTaskStatus = STATUS.STOPPED;
	}

	/**
	 * Maps the native jitter value for this channel to an extra buffer target. For example, jitter
	 * 200 gives bufferMillis[2] = 900 ms. Below 100 on LAN it gives 300 ms, otherwise 600 ms. The
	 * final else is unreachable for any long value.
	 */
	private long getSpeedUpValue() {
		// Jitter is polled from the native array slot for this channel rather than taken from
		// onJitterValueChange.
		long jitterValue = NativeGSSc.gitterChangeValue[mChannel];
		int speedUpValue = 0;


		if (jitterValue < 100) {
			speedUpValue = isLan ? bufferMillis[0] : bufferMillis[1];
		} else if (jitterValue >= 100 && jitterValue < 150) {
			speedUpValue = bufferMillis[1];
		} else if (jitterValue >= 150 && jitterValue < 300) {
			speedUpValue = bufferMillis[2];
		} else if (jitterValue >= 300 && jitterValue < 450) {
			speedUpValue = bufferMillis[3];
		} else if (jitterValue >= 450 && jitterValue < 600) {
			speedUpValue = bufferMillis[4];
		} else if (jitterValue >= 600 && jitterValue < 750) {
			speedUpValue = bufferMillis[5];
		} else if (jitterValue >= 750 && jitterValue < 900) {
			speedUpValue = bufferMillis[6];
		} else if (jitterValue >= 900 && jitterValue < 1050) {
			speedUpValue = bufferMillis[7];
		} else if (jitterValue >= 1050) {
			speedUpValue = bufferMillis[8];
		} else {
			return 0;
		}

		return speedUpValue;
	}


	private void readTask()
	{
		while (readTaskStatus == STATUS.RUNNING) {

			// The reader has caught up with the writer (read pts equals written pts) and the
			// wrapped player holds nothing, so playback enters buffering. prepareBuffTimeCount
			// keeps the time this first happened until it is cleared.
			if ((lastWriteTime - firstWriteTime == 0) && (super.getPlayerBuffSize() == 0) && readTaskStatus == STATUS.RUNNING) {
				if (prepareBuffTimeCount == 0) {
					prepareBuffTimeCount = System.currentTimeMillis();
				}
				isBuffEmpty = true;
				buffingTime = System.currentTimeMillis();
			} else {
				isBuffEmpty = false;
				resetPrepareBuffTimeCount();
			}

			// Waits until enough media is buffered, or until the download has ended with nothing
			// queued; either way the wrapped player is reset before reading resumes.
			while (isBuffEmpty && readTaskStatus == STATUS.RUNNING)
			{
				SystemClock.sleep(SHORTER_TIME_MS);
				if (isBuffFull()) {
					bufferCounts++;
					bufferTotalTime += (System.currentTimeMillis() - buffingTime);
					Log.i("EricTest",
							"readTask isBuffFull finished " +
									"buffingTime:" + (System.currentTimeMillis() - buffingTime) +
									", avg:" + (int)(bufferTotalTime / bufferCounts) +
									", bufferCounts:" + bufferCounts
					);
					buffingTime = 0;

					super.reset();
					resetPrepareBuffTimeCount();
					break;
				} else {
					if (DownloadFileEnd)
					{
						if (writeDBQueue.peek() == null) {
							//	哪里来读取 buffering 空
							super.reset();
							break;
						}
					}
				}
			}
			// Clears the latched target so the next buffering episode recomputes it from the
			// current jitter.
			bufferTime = 0;

			if (!isUseDB) {
				AVFrame frame = writeDBQueue.poll();
				if (null == frame) {
					SystemClock.sleep(SHORTER_TIME_MS);
					continue;
				}

				// Lag of playback behind the newest queued video frame, because AVFrame records
				// lastVideoPts when the frame is built.
				long temp = lastVideoPts - super.getVideoReleasePts();
				// On this path, speed-up is only driven on Android 6.0 (API 23) and later.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					long speedUpValue = PLAYING_BUFF_ON_TIME_MS + getSpeedUpValue();
					if (temp >= speedUpValue) {
						super.speedUp(1);
					} else {
						super.speedUp(0);
					}

					Log.i("EricTest",
							"readTask isVideo:" + frame.isVideo +
									", pts:" + frame.pts +
									", temp:" + temp +
									", speedUpValue:" + speedUpValue
					);
				}


				if (frame.isVideo == 1) {
					videoWritePts = frame.pts;
					// Retries every 10 ms until the wrapped player accepts the frame; super skips
					// this class's queueing override.
					while ((readTaskStatus == STATUS.RUNNING) && !super.addVideoFrame(frame.data, frame.pts, frame.isKey == 1)) {
						SystemClock.sleep(SHORTER_TIME_MS);
					}
				} else {
					while ((readTaskStatus == STATUS.RUNNING) && !super.addAudioFrame(frame.data, frame.pts)) {
						SystemClock.sleep(SHORTER_TIME_MS);
					}
				}

				// Records the read position for the buffered-span check.
				firstWriteTime = frame.pts;

				if (DownloadFileEnd)
				{
					if (writeDBQueue.peek() == null) {
						//	哪里来读取 buffering 空
						super.finishAddAVFrame();
					}
				}
			} else {
				// Fetches exactly one row by ID; readID only advances when a row was found, so a
				// missing row is retried every 10 ms.
				Cursor cursor = cacheDB.query(TABLE_NAME, new String[]{"*"}, ID + "=" + readID, null, null, null, null);

				if (cursor.moveToNext()) {
					byte[] data = cursor.getBlob(1);
					long pts = cursor.getLong(4);
					if (cursor.getInt(2) == 1) {	// isVideo
						while ((readTaskStatus == STATUS.RUNNING) && !super.addVideoFrame(data, pts, cursor.getInt(3) == 1)) {
							SystemClock.sleep(SHORTER_TIME_MS);
						}
						videoWritePts = pts;
					}
					else {
						while ((readTaskStatus == STATUS.RUNNING) && !super.addAudioFrame(data, pts)) {
							SystemClock.sleep(SHORTER_TIME_MS);
						}
					}
					firstWriteTime = pts;
					readID++;
				} else {
					// No row yet. If the producer has finished and the queue is empty, the end of
					// stream is passed on, and this repeats on every such pass.
					if (DownloadFileEnd)
					{
						if (writeDBQueue.peek() == null) {
							//	哪里来读取 buffering 空
							super.finishAddAVFrame();
						}
					}
					SystemClock.sleep(SHORTER_TIME_MS);
				}

				cursor.close();

				long temp = lastVideoPts - super.getVideoReleasePts();
				// Example: jitter 200 gives 900 ms, and a decoder buffer pts of 400 adds 1000, so
				// the flag turns to 1 once playback lags more than 1900 ms.
				long speedUpValue = getSpeedUpValue() + (int) (super.getDecoderBufferPts() * 2.5);
				int cacheSpeedUpFlag = speedUpFlag;
				if (temp > speedUpValue) {
					speedUpFlag = 1;
				} else {
					speedUpFlag = 0;
				}
				if (speedUpFlag < cacheSpeedUpFlag) {
					if (speedUpFlag != 0) {
						speedUpFlag = cacheSpeedUpFlag;
					}
				}
				super.speedUp(speedUpFlag);
				countTimes++;
				// Logs and reports these figures once every 50 passes.
				if (countTimes % 50 == 0) {
					Log.i("EricTest",
							"readTask " +
									"remain:" + temp +
									", speedUpValue:" + speedUpValue +
									", decoderBufferPts:" + super.getDecoderBufferPts() +
									", lastWriteTime:" + lastWriteTime +
									", speedUp:" + (temp > speedUpValue) +
									", jitter:" + NativeGSSc.gitterChangeValue[mChannel] +
									", frameAvg:" + frameAvg
					);
				}

				if (countTimes % 50 == 0) {
					AppErrorReporter.reportLiveTime("readTask remain:" + temp
							+ ", speedUpValue:" + speedUpValue
							+ ", decoderBufferPts:" + super.getDecoderBufferPts()
							+ ", lastWriteTime:" + lastWriteTime
							+ ", speedUp:" + (temp > speedUpValue)
							+ ", jitter:" + NativeGSSc.gitterChangeValue[mChannel]
							+ ", frameAvg:" + frameAvg);
				}
			}
		}

		readTaskStatus = STATUS.STOPPED;
	}

	private void resetPrepareBuffTimeCount()
	{
		prepareBuffTimeCount = 0;
	}

	private boolean isBuffFull()
	{
		// Example: jitter 200 gives 1700 + 900 + 300 = 2900 ms. The value latches in bufferTime on
		// the first call of a buffering episode, so jitter changes during that episode do not move
		// the target.
		long pts = PLAYING_BUFF_ON_TIME_MS + getSpeedUpValue() + BUFFERING_PLUS_TIME_MS;
		if (bufferTime == 0)
			bufferTime = pts;
		Log.e("EricTest", "isBuffFull: isBuffFull pts:" + bufferTime + ", minus:" + (lastGetTime-firstWriteTime));
		// lastGetTime - firstWriteTime is the span the writer has added since the reader stalled.
		return (lastGetTime-firstWriteTime >= bufferTime);
	}

	private void stopWriteTask()
	{
		// Busy-waits until the writer thread leaves its loop; calling this on the writer thread
		// itself would never return.
		if (writeTaskStatus == STATUS.RUNNING)
		{
			writeTaskStatus = STATUS.STOPPING;
			while (writeTaskStatus != STATUS.STOPPED)
			{
				SystemClock.sleep(SHORTER_TIME_MS);
			}
		}
	}

	private void stopReadTask()
	{
		// Busy-waits until the reader thread leaves its loop; calling this on the reader thread
		// itself would never return.
		if (readTaskStatus == STATUS.RUNNING) {
			readTaskStatus = STATUS.STOPPING;
			while (readTaskStatus != STATUS.STOPPED) {
				SystemClock.sleep(SHORTER_TIME_MS);
			}
		}
	}

	@Override
	public boolean addVideoFrame(byte[] data, long timestampMs, boolean isKeyFrame)
	{
		if (timestampMs > 0)
		{
			// Example: with frameAvg 0, timestamp 40 gives 40 with frameCount 1, and a next
			// timestamp of 80 gives (40 + 80) / 2 = 60. Timestamps of 0 or below skip the update.
			super.setFrameAvg(frameAvg = (frameAvg + timestampMs) / (++frameCount));
		}
		AppErrorReporter.reportLiveTime("frameCount = " + frameCount + " timestampMS = " + timestampMs);
		// Only queues the frame. The LinkedBlockingQueue has capacity Integer.MAX_VALUE, so offer
		// refuses a frame only at that limit.
		return writeDBQueue.offer(new AVFrame(data, 1, isKeyFrame, timestampMs));
	}

	private boolean hasSetupKeyFrame = false;
	private int frameCount = 0;

	@Override
	public boolean addAudioFrame(byte[] data, long timestampMs)
	{
		// Audio frames use the same queue as video, so the two stay in arrival order.
		return writeDBQueue.offer(new AVFrame(data, 0, false, timestampMs));
	}

	@Override
	public void stop()
	{
		// The writer is stopped before the reader so no new rows arrive while the reader winds
		// down. The table is then cleared before stop() returns, so a later instance on the same
		// channel starts with an empty table.
		stopWriteTask();
		stopReadTask();
		Log.d("EricTest", "PlaybackBufferDecorator stop: called, channel:" + mChannel);
		cacheDB.delete(TABLE_NAME, null, null);
		Log.d("EricTest", "PlaybackBufferDecorator stop: cacheDB delete done, channel:" + mChannel);
		isBuffEmpty = false;

		super.stop();
	}

	/**
	 * Read from other threads; holds the last flag the database path passed to speedUp.
	 */
	public int getSpeedUpFlag()
	{
		return speedUpFlag;
	}

	public boolean getBuffEmptyFlag()
	{
		return isBuffEmpty;
	}

	@Override
	public void finishAddAVFrame()
	{
		// Only records the end; readTask forwards finishAddAVFrame to the wrapped player once the
		// queue and the table are drained.
		DownloadFileEnd = true;
	}

	private class AVFrame
	{
		public final int isVideo;
		public final int isKey;
		/**
		 * The timestamp is narrowed to int, so the queue and the table carry a 32-bit millisecond
		 * value.
		 */
		public final int pts;  //milliseconds
		public final byte[] data;

		public AVFrame(final byte[] data, final int isVideo, final boolean isKeyFrame, long pts)
		{
			this.isVideo = isVideo;
			this.isKey = isKeyFrame ? 1 : 0;
			this.pts = (int)pts;
			if (isVideo == 1)
			{
				this.data = data;
				// Updates the outer lastVideoPts or lastAudioPts on the producer's thread, at the
				// time the frame is queued.
				lastVideoPts = pts;
			}
			else
			{
				this.data = data;
				lastAudioPts = pts;
			}

			// Without the database no writer thread runs, so the written pts is tracked at queue
			// time instead.
			if (!isUseDB) {
				lastWriteTime = pts;
			}
		}
	}

	/**
	 * Left empty because getSpeedUpValue polls the jitter itself.
	 */
	@Override
	public void onJitterValueChange(int jitterValue) {
	}
}
