/*
 * Wraps a playback video player in a layout view and runs a remote SD card, NAS or time-lapse
 * playback session by sending UDP request packets to port 6037 on the local host, then reacting to
 * the reply messages that arrive through deviceUpdateStatus. startPlay builds and registers an
 * SVideoPlayer2, and sendPlaybackRequest waits on an io thread for the native layer before sending
 * the start request; the start reply makes the texture visible, or stops playback when it reports
 * a failure. stopPlay tears down as soon as its packets are sent, while stopForPlayNextFile and
 * stopPlayforLeave only set a flag and finish when a stop or fast-forward reply comes back.
 * Fast-forward changes work the same way: the sending methods store the wanted value in shared
 * fields, and the fast-forward reply applies it to the player. Gateway information and play time
 * must be set before startPlay, and detaching the view marks it destroyed, stops playback and
 * deletes the temporary database files.
 */
package com.cydenex.svplayer;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydenex.GSSc.GSScNativeManager;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.PlaybackApi.PlaybackRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.svplayer.decorator.RemotePlaybackDecorator;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own player gesture listener, live update listener and seek bar listener, and passes
 * those events on to the listeners the caller has set.
 */
public class SVRemotePlaybackPlayer extends RelativeLayout implements SVideoPlayer2.SimpleOnGestureListener, ZwaveDeviceUpdateListener.LiveUpdateListener, RemotePlaybackDecorator.OnSeekBarProgressUpdateListener {
	public interface DisconnectListener {
		void onDisconnect();
	}
	
	public interface StartPlayListener {
		void onStartPlay();
	}

	public interface FileFinishListener {
		void onFileFinish();
	}

	public interface FinishStopListener {
		void onFinishStop();
	}

	public interface StopForLeaveListener {
		void onLeave();
	}

	public interface FastForwardStatusListener {
		void onDone();
	}

	public interface PlaybackFileEndListener {
		void onPlayToEnd();

		/**
		 * Called with the writeIndex the player reports when its SQLite write fails.
		 */
		void onDiskFull(int writeIndex);
	}

	/**
	 * callback when download done.
	 */
	public interface DownloadFinishListener {
		/**
		 * recordTime is the session's playTime, formatted by parseRecordingTimeForTitle as
		 * "yyyy-MM-dd HH:mm:ss" in GMT.
		 */
		void onDownloadFinished(String recordTime);
	}

	public interface OnSeekBarProgressUpdateListener {
		/**
		 * Called only when playDurationPtsMs is positive; see onPlayTime.
		 */
		void onPlayTime(long playDurationMs, long playDurationPtsMs);
	}

	/**
	 * sd card playback and nas playback type
	 */
	public enum PlayType {
		/**
		 * The ordinal of each constant goes into the start request (0, 1, 2 in this order), so
		 * reordering or inserting constants changes what is sent.
		 */
		SD_CARD,
		NAS,
		TIME_LAPSE
	}

	/**
	 * common gesture event, such as tap, double tap
	 */
	public interface SimpleOnGestureListener {
		void onViewTap(View view, float rawX, float rawY);
		boolean onDoubleTap(View view, MotionEvent event);
	}

	private final String TAG = "SVRemotePlaybackPlayer";

	/**
	 * Shared singleton; its nativeClearStatus is read and written by sendPlaybackRequest and is
	 * reset through doNativeEnd on teardown.
	 */
	private RemotePlaybackGetter remotePlaybackGetter;

	private DisconnectListener disconnectListener;
	private StartPlayListener startPlayListener;
	private FileFinishListener fileFinishListener;
	private FinishStopListener finishStopListener;
	private OnSeekBarProgressUpdateListener seekBarProgressUpdateListener;
	private DownloadFinishListener downloadFinishListener;
	private SimpleOnGestureListener gestureListener;
	private PlaybackFileEndListener playbackFileEndListener;
	private FastForwardStatusListener fastforwardStatusListener;
	private StopForLeaveListener stopforLeaveListener;

	private View playerView;
	private LayoutInflater inflater;
	private PlayType playType = PlayType.SD_CARD;
	private boolean isPlayingVideo = false;
	private boolean isDestory = false;
	private boolean isAdmin = false;
    /**
     * True after the first drawn frame of a session; it guards the one-time work in onDrawStart.
     */
    private boolean startReceivedData = false;
    private boolean isOriginalScale = false;
	/**
	 * When true, the texture view stays visible after playback stops.
	 */
	private boolean doNotBlackWhenFileFinish = false;
	/**
	 * Stored so that onDrawStart can apply it at the first frame, even when it was set before
	 * playback began.
	 */
	private boolean lockDoubleClick = false;
    /**
     * An empty gatewayId makes startPlay throw and makes the stop methods skip sending any packet.
     */
    private String gatewayId = "";
    private String gatewayVideoPW = "";
    private String gatewayAdmin = "";
    /**
     * Seconds since the epoch, read as GMT; every request builds its record path from this value.
     */
    private long playTime = 0;
	/**
	 * Fast-forward value last confirmed by a fast-forward reply; 0 means normal speed.
	 */
	private int fastForwardValue = 0;
	/**
	 * Start and disconnect replies for any other channel are ignored.
	 */
	private final int playChannel = 0x0;
	private TextureView textureView;
	private String path;
	/**
	 * File names under external storage; both files are deleted in onDetachedFromWindow.
	 */
	private String sd_db_path = "sd_temp.db";
	private String sd_db_journal_path = "sd_temp.db-journal";
	/**
	 * Null until startPlay and again after teardown, so every method that uses it checks for null
	 * first.
	 */
	private SVideoPlayer2 livePlayer;
	/**
	 * Holds only the start request subscription, so clearing it cancels a start that is still
	 * waiting.
	 */
	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
	private long playPts;
	private long durationPts;


	/**
	 * All three constructors fetch the shared getter and build the layout the same way.
	 */
	public SVRemotePlaybackPlayer(Context context) {
		super(context);
		remotePlaybackGetter = RemotePlaybackGetter.getInstance();
		initPlayerLayout();
	}

	public SVRemotePlaybackPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		remotePlaybackGetter = RemotePlaybackGetter.getInstance();
		initPlayerLayout();
	}

	public SVRemotePlaybackPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		remotePlaybackGetter = RemotePlaybackGetter.getInstance();
		initPlayerLayout();
	}

	private void initPlayerLayout() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the layout is added as a child of this view, and the following
		// lookup searches it.
		playerView = inflater.inflate(R.layout.svplayer_layout, this, true);

		textureView = playerView.findViewById(R.id.svTextureView);

		path = Environment.getExternalStorageDirectory().getPath() + "/" + sd_db_path;
		NativeGSSc.native_start_callback();

		// Each instance registers itself here to receive reply messages; the registration is
		// removed in onDetachedFromWindow.
		ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(this);
		ZwaveDeviceUpdateListener.instance().startAutoUpdate();
	}

	/**
	 * setup gateway information.
	 * @param gatewayId gatewayId
	 * @param gatewayAdmin admin value.
	 * @param gatewayVideoPW video password
	 * @param isAdmin is admin login
	 */
	public void setPlayGatewayInformation(String gatewayId, String gatewayAdmin, String gatewayVideoPW, boolean isAdmin) throws RuntimeException {
		// Only a lower bound is checked here, and startPlay rejects anything longer than 9, so a
		// session needs exactly 9 characters; a null gatewayId throws NullPointerException.
		if (gatewayId.length() < 9) {
			throw new RuntimeException("gatewayId must be 9 digit numbers...");
		}
        this.gatewayId = gatewayId;
        this.gatewayAdmin = gatewayAdmin;
        this.gatewayVideoPW = gatewayVideoPW;
        this.isAdmin = isAdmin;
	}

	public void setPlaybackType(PlayType playType) {
		this.playType = playType;
	}

	/**
	 * Should be set before startPlay and the stop methods, because each of them formats this value
	 * into its request.
	 */
	public void setPlayTime(long playTime) {
		this.playTime = playTime;
	}

	/**
	 * when video is active, it will receive more touch event,
	 * like double tap event and for to avoid conflict, you can call this method to lock out double tap event.
	 * @param lockDoubleClick true to lock out double tap event
	 */
	public void setLockDoubleClick(boolean lockDoubleClick) {
		this.lockDoubleClick = lockDoubleClick;
		// While not playing, only the stored flag changes, and onDrawStart applies it when the
		// first frame is drawn.
		if (livePlayer != null && isPlayingVideo) {
			Log.d(TAG, "setLockDoubleClick: "+ lockDoubleClick);
			if (lockDoubleClick) {
				livePlayer.lockDoubleClick();
			} else {
				livePlayer.unlockDoubleClick();
			}
		}
	}

	public void setGestureListener(SimpleOnGestureListener gestureListener) {
		this.gestureListener = gestureListener;
	}

	public void setStartPlayListener(StartPlayListener listener) {
		this.startPlayListener = listener;
	}

	public void setFileFinishListener(FileFinishListener fileFinishListener) {
		this.fileFinishListener = fileFinishListener;
	}

	public void setFinishStopListener(FinishStopListener finishStopListener) {
		this.finishStopListener = finishStopListener;
	}

	public void setDisconnectListener(DisconnectListener listener) {
		this.disconnectListener = listener;
	}

	public void setSeekBarProgressUpdateListener(OnSeekBarProgressUpdateListener seekBarProgressUpdateListener) {
		this.seekBarProgressUpdateListener = seekBarProgressUpdateListener;
	}

	public void setDoNotBlackWhenFileFinish(boolean doNotBlackWhenFileFinish) {
		this.doNotBlackWhenFileFinish = doNotBlackWhenFileFinish;
	}

	public void setDownloadFinishListener(DownloadFinishListener downloadFinishListener) {
		this.downloadFinishListener = downloadFinishListener;
	}

	public void setPlaybackFileEndListener(PlaybackFileEndListener playbackFileEndListener) {
		this.playbackFileEndListener = playbackFileEndListener;
	}

	public void setFastforwardStatusListener(FastForwardStatusListener fastforwardStatusListener) {
		this.fastforwardStatusListener = fastforwardStatusListener;
	}

	public void setStopforLeaveListener(StopForLeaveListener stopforLeaveListener) {
		this.stopforLeaveListener = stopforLeaveListener;
	}

	/**
	 * some interface support check
	 * @return return video is playing status
	 */
	public boolean isPlayingVideo() {
		return isPlayingVideo;
	}

    public boolean isStartReceivedData() {
        return startReceivedData;
    }

	public long getPlayTime() {
		return playTime;
	}

	public void resetVideoView() {
		if (livePlayer == null || !isPlayingVideo) {
			LogUtils.e(TAG, "resetVideoView: player is not ready or is not playing video.");
			return;
		}
		livePlayer.resetFrameWhenDeviceRotated();
	}

	public void changeViewScale(boolean originalScale) {
		// Stored even when nothing is playing; it is passed to the player only while a session is
		// active.
		this.isOriginalScale = originalScale;
		if (livePlayer == null || !isPlayingVideo) {
			return;
		}
		livePlayer.changeViewScale(originalScale);
	}

	/**
	 * percentProgress and time are passed to the player unchanged; the call is ignored outside a
	 * session.
	 */
	public void seekTo(float percentProgress, Long time) {
		if (!isPlayingVideo || livePlayer == null) {
			LogUtils.e(TAG, "seekTo: player is not ready or is not playing video.");
			return;
		}
		livePlayer.remoteSeekTo(percentProgress, time);
	}

	/**
	 * start play nas or sd card playback video
	 * @throws RuntimeException when same channel is registered in VideoCenter.
	 */
	public void startPlay() throws RuntimeException {
        // A second call during a session only logs, so the caller must stop before starting again.
        if (isPlayingVideo) {
            LogUtils.e(TAG, "startPlay: video is playing, need call disconnect first...");
            return;
        }
        // The per-start state is reset so that onDrawStart applies the stored double tap lock and
        // fires onStartPlay once for this session.
        startReceivedData = false;
        //check gatewayId has been set.
		if (gatewayId.equals("")) {
        	throw new RuntimeException("gatewayId cannot be null.");
		}

		if (gatewayId.length() > 9) {
        	throw new RuntimeException("gatewayId must be 9 numbers.");
		}
        // Creates a directory named after the gateway in the app's private files area if it is
        // missing; the mkdir result is ignored.
        File file = getContext().getFileStreamPath(gatewayId);
        if (!file.exists()) {
            file.mkdir();
        }

		//init SVideoPlayer2
        livePlayer = new SVideoPlayer2(getContext(), textureView, false);
        livePlayer.enablePlaybackSeekBar();
        livePlayer.setIsPlayRemotePlayback();
        // If the channel is already registered, the exception leaves isPlayingVideo false and no
        // listeners or request are set up.
        if (!VideoCenter.getInstance().register(livePlayer)) {
			throw new RuntimeException("your channel: " + playChannel + " has been used, please check the channel!!!");
		} else {
			isPlayingVideo = true;
			//listen for player gesture event, mainly is double tap event.
			livePlayer.setSimpleOnGestureListener(this);
			livePlayer.setRemotePlaybackSeekbarUpdateListrner(this);
			// Time-lapse sessions skip fast-forward setup; the others start in FAST_FORWARD mode
			// with the flag taken from fastForwardValue, which every teardown path resets to 0.
			if (playType != PlayType.TIME_LAPSE) {
				livePlayer.setPlaybackMode(PlaybackMode.FAST_FORWARD);
				livePlayer.setIsFastForwardMode(fastForwardValue != 0);
			}
			// The title uses playTime as it is when the download finishes, not as it was at start.
			livePlayer.setDownloadFinishedListener(() -> {
				if (downloadFinishListener != null) {
					downloadFinishListener.onDownloadFinished(parseRecordingTimeForTitle(playTime));
				}
			});
			livePlayer.setOnPlayToFileEndListener(() -> {
				if (playbackFileEndListener != null) {
					playbackFileEndListener.onPlayToEnd();
				}
			});
			livePlayer.setOnWriteSQLiteFailListener((writeIndex) -> {
				if (playbackFileEndListener != null) {
					playbackFileEndListener.onDiskFull(writeIndex);
				}
			});

			//listen for player state changes.
			livePlayer.setOnStateChangeListener(new SVideoPlayer2.OnStateChangeListener() {
				@Override
				public void onDrawStart() {
					Log.d(TAG, "onDrawStart: called..."+lockDoubleClick);
                    // Runs once per session, because startPlay cleared the flag and it is set on
                    // the first frame.
                    if (!startReceivedData) {
						startReceivedData = true;
                        if (lockDoubleClick) {
                            livePlayer.lockDoubleClick();
                        } else {
                            livePlayer.unlockDoubleClick();
                        }
                        // The reset runs on the main looper; the null check covers a teardown that
                        // clears livePlayer before it runs.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (null != livePlayer) {
                                livePlayer.resetFrameWhenDeviceRotated();
                            }
                        });
                        if (startPlayListener != null) {
                            startPlayListener.onStartPlay();
                        }
                    }
				}

				@Override
				public void onWaitData() {
				}

				@Override
				public void onFileFinish() {
					// Reported only while the session is marked playing, so a finish that arrives
					// after a stop is dropped.
					if (null != fileFinishListener && isPlayingVideo) {
						fileFinishListener.onFileFinish();
					}
				}

				@Override
				public void onTimeout() {
				}

				@Override
				public void onInitCodecError() {

				}
			});


			//init and send request to camera connect
			sendPlaybackRequest();
		}
	}

	public void sendPlaybackRequest() {
		//send the playback request on an io thread, to avoid the video function freeze.
		mCompositeDisposable.add(Observable.create(observableEmitter -> {
			// Polls every 100 ms while the native thread status is 0, and stops waiting once the
			// view is destroyed.
			while (NativeGSSc.native_get_thread_status() == 0 && !Thread.interrupted()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isDestory) {
					break;
				}
			}
			// Then polls every 200 ms while the native manager is waiting to close.
			while (GSScNativeManager.getInstance().isWaitClose() && !Thread.interrupted()) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (isDestory) {
					break;
				}
			}
			// Then waits while the shared status is still PLAYING from an earlier request, which
			// this request's completion sets again.
			while (remotePlaybackGetter.nativeClearStatus == RemotePlaybackGetter.NATIVE_CLEAN_STATUS.PLAYING && !Thread.interrupted()) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (isDestory) {
					break;
				}
			}
			// A destroyed view ends in the error path, where it is only logged; no packet is sent.
			if (isDestory) {
				observableEmitter.onError(new RuntimeException("view is destroy"));
			} else {
				NativeGSSc.native_start_callback();
				DatagramSocket socket = new DatagramSocket();
				// Carries the gateway credentials, the record path built from playTime, and the
				// PlayType ordinal.
				byte[] startRequest = PlaybackRequestDataFactory.generatePlaybackStartRequest(gatewayId, gatewayAdmin, gatewayVideoPW, isAdmin, parseRecordingTime(playTime), playType.ordinal());
				DatagramPacket packet = new DatagramPacket(startRequest, startRequest.length, InetAddress.getLocalHost(), 6037);
				socket.send(packet);
				observableEmitter.onComplete();
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.timeout(60, TimeUnit.SECONDS)
				.subscribe(o -> {
				}, throwable -> {
					// Besides the destroy error, this receives a timeout when waiting and sending
					// take longer than 60 seconds; both are only logged.
					LogUtils.e(TAG, "sendPlaybackRequest error:" + throwable.toString());
				}, () -> {
					// The status is set on the main thread and only for a live view, so a
					// destroyed view never marks the native side as playing.
					if (!isDestory) {
						//start play video set playing status is true
						remotePlaybackGetter.nativeClearStatus = RemotePlaybackGetter.NATIVE_CLEAN_STATUS.PLAYING;
					}
					LogUtils.i(TAG, "sendPlaybackRequest: onComplete...");
				}));
	}

	/**
	 * stop play video.
	 */

	public void stopForPlayNextFile() {
		// The native close flags are set right away, before the stop packet goes out on the io
		// thread.
		NativeGSSc.native_set_close_op_to_GSSc(1);
		NativeGSSc.native_set_local_finish_status(1);
		Observable.create(emitter -> {
			//check gatewayId has been set.
			if (!gatewayId.equals("") && gatewayId.length() == 9) {
				//GSSc stop, close stream
				DatagramSocket socket = new DatagramSocket();
				// The stop request needs only the password and record path, not the admin fields.
				byte[] stopRequest = PlaybackRequestDataFactory.stopPlaybackConnection(gatewayId, gatewayVideoPW, parseRecordingTime(playTime));
				DatagramPacket packet = new DatagramPacket(stopRequest, stopRequest.length, InetAddress.getLocalHost(), 6037);
				socket.send(packet);
				socket.close();

				//set status for video is finish
				isPlayingVideo = false;
				// The stop reply (case 83) reads this flag and finishes the teardown. If gatewayId
				// is not exactly 9 characters, nothing is sent, neither field changes and no
				// teardown follows.
				stopForPlayNextFile = true;
			}
			emitter.onComplete();
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> {

				}, throwable -> {
				}, () -> {

				});
	}

	public void stopPlay() {
		NativeGSSc.native_set_close_op_to_GSSc(1);
		NativeGSSc.native_set_local_finish_status(1);
		Observable.create(emitter -> {
			//check gatewayId has been set.
			if (!gatewayId.equals("") && gatewayId.length() == 9) {
				//GSSc stop, close stream
				DatagramSocket socket = new DatagramSocket();
				byte[] stopRequest = PlaybackRequestDataFactory.generatePlaybackFastForwardRequest(gatewayId, gatewayAdmin, gatewayVideoPW, parseRecordingTime(playTime), isAdmin, 0);
				DatagramPacket packet;
				// While fast-forwarding, a request with value 0 goes out first on the same socket,
				// then the stop request.
				if (fastForwardValue != 0) {
					packet = new DatagramPacket(stopRequest, stopRequest.length, InetAddress.getLocalHost(), 6037);
					socket.send(packet);
                }

				stopRequest = PlaybackRequestDataFactory.stopPlaybackConnection(gatewayId, gatewayVideoPW, parseRecordingTime(playTime));
				packet = new DatagramPacket(stopRequest, stopRequest.length, InetAddress.getLocalHost(), 6037);
				socket.send(packet);
				socket.close();
			}
			emitter.onComplete();
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> {

				}, throwable -> {
				}, () -> {
					// Runs on the main thread even when no packet was sent because of an invalid
					// gatewayId; an exception while sending goes to the empty error handler, so
					// this teardown is skipped.
					if (livePlayer != null) {
						livePlayer.stop();
						VideoCenter.getInstance().unregister(livePlayer);
						livePlayer = null;
					}
					remotePlaybackGetter.doNativeEnd();
					// The texture is hidden only for a live view whose caller has not asked to
					// keep it visible.
					if (!isDestory && !doNotBlackWhenFileFinish) {
						//hide texture view when stop playing video.
						textureView.setVisibility(View.INVISIBLE);
					}
					//set status for video is finish
					isPlayingVideo = false;
					// Reset so that the next startPlay begins at normal speed.
					fastForwardValue = 0;
					if (finishStopListener != null) {
						finishStopListener.onFinishStop();
					}
					LogUtils.i(TAG, "stopPlay complete!!!");
				});
	}

	boolean stopForPlayNextFile = false;
	boolean stopPlayforLeave = false;

	/**
	 * Finishes in two passes while fast-forwarding. Example: with fastForwardValue 4, the first
	 * pass sends value 0 and its completion does nothing; the fast-forward reply sets
	 * fastForwardValue to 0 and calls this again, and the second pass sends the stop request and
	 * tears down.
	 */
	public void stopPlayforLeave() {
		NativeGSSc.native_set_close_op_to_GSSc(1);
		NativeGSSc.native_set_local_finish_status(1);
		Observable.create(emitter -> {
			//check gatewayId has been set.
			if (!gatewayId.equals("") && gatewayId.length() == 9) {
				//GSSc stop, close stream
				DatagramSocket socket = new DatagramSocket();
				byte[] stopRequest = PlaybackRequestDataFactory.stopPlaybackConnection(gatewayId, gatewayVideoPW, parseRecordingTime(playTime));

				// While fast-forwarding, the value-0 request replaces the stop request in this
				// pass; the stop request is sent on the second pass.
				if (fastForwardValue != 0) {
					stopRequest = PlaybackRequestDataFactory.generatePlaybackFastForwardRequest(gatewayId, gatewayAdmin, gatewayVideoPW, parseRecordingTime(playTime), isAdmin, 0);
				}
				DatagramPacket packet = new DatagramPacket(stopRequest, stopRequest.length, InetAddress.getLocalHost(), 6037);
				socket.send(packet);
				socket.close();

				stopPlayforLeave = true;
			}
			emitter.onComplete();
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> {

				}, throwable -> {
				}, () -> {
					// Skipped on a fast-forwarding first pass, because fastForwardValue is still
					// nonzero until the fast-forward reply resets it.
					if (stopPlayforLeave && fastForwardValue == 0) {
						stopPlayforLeave = false;
						if (livePlayer != null) {
							livePlayer.stop();
							VideoCenter.getInstance().unregister(livePlayer);
							livePlayer = null;
						}
						remotePlaybackGetter.doNativeEnd();
						if (!isDestory && !doNotBlackWhenFileFinish) {
							//hide texture view when stop playing video.
							textureView.setVisibility(View.INVISIBLE);
						}
						//set status for video is finish
						isPlayingVideo = false;
						fastForwardValue = 0;
						LogUtils.i(TAG, "stopPlayforLeave stopPlay complete!!!");
						// The listener runs in a later main looper message, after the teardown
						// above has finished.
						new Handler(Looper.getMainLooper()).post(() -> {
							if (stopforLeaveListener != null) {
								stopforLeaveListener.onLeave();
							}
						});
					}
				});
	}

	/**
	 * pause play video
	 */
	public void pausePlay() {
		if (!isPlayingVideo || livePlayer == null) {
			LogUtils.e(TAG, "pausePlay: video is not playing, need call startPlay() first...");
			return;
		}
		livePlayer.pause();
	}

	/**
	 * resume play video
	 */
	public void resumePlay() {
		if (!isPlayingVideo || livePlayer == null) {
			LogUtils.e(TAG, "resumePlay: video is not playing, need call startPlay() first...");
			return;
		}
		livePlayer.resume();
	}

	/**
	 * Multiplies seconds by 1000 and formats the result in GMT. For example, 3661 seconds gives a
	 * time part of 010101, so the path ends in "/010101.crf". A new formatter is built on each
	 * call, so no two threads share one.
	 */
	private String parseRecordingTime(long time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd/HHmmss");
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		String sTime = df.format(new Date(time * 1000));
		return sTime + ".crf";
	}

	/**
	 * Converts the time the same way, but in a human-readable layout for titles.
	 */
	private String parseRecordingTimeForTitle(long time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		return df.format(new Date(time * 1000));
	}

	/**
	 * Returns 0 outside a session, the same as getEndPts below.
	 */
	public Long getStartPts() {
		if (!isPlayingVideo || livePlayer == null) {
			return 0L;
		}
		return livePlayer.getStartPts();
	}

	public Long getEndPts() {
		if (!isPlayingVideo || livePlayer == null) {
			return 0L;
		}
		return livePlayer.getEndPts();
	}

	/**
	 * Checks only for null, so it still answers after stopForPlayNextFile cleared isPlayingVideo
	 * and before the stop reply arrives.
	 */
	public Long getWriteAndReadIndexRange() {
		if (livePlayer == null) {
			return 0L;
		}
		return livePlayer.getWriteAndReadIndexRange();
	}

	public long getMediaCodecTimeMs() {
		if (livePlayer == null) {
			return 0L;
		}
		return livePlayer.getMediaCodecTimeMs();
	}

	/**
	 * Sends on a new thread with the session's record path and always asks to jump to the last key
	 * frame. The stored values take effect only when the fast-forward reply arrives; if sending
	 * throws, they are left unchanged.
	 */
	public void sendFastForward(int value) {
		new Thread(() -> {
			try (DatagramSocket socket = new DatagramSocket()) {
				byte[] data = PlaybackRequestDataFactory.generatePlaybackFastForwardRequest(gatewayId, gatewayAdmin, gatewayVideoPW, parseRecordingTime(playTime), isAdmin, value);
				DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
				socket.send(packet);
				sendLastFastForward = true;
				gobleValue = value;
				gobleGotoLast = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
	}

	public void sendLastFastForward(int value, boolean gotoLast) {
		new Thread(() -> {
			try (DatagramSocket socket = new DatagramSocket()) {
				// Sends an empty record path; gotoLast comes from the caller rather than always
				// being true.
				byte[] data = PlaybackRequestDataFactory.generatePlaybackFastForwardRequest(gatewayId, gatewayAdmin, gatewayVideoPW, "", isAdmin, value);
				DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
				socket.send(packet);
				sendLastFastForward = true;
				gobleValue = value;
				gobleGotoLast = gotoLast;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
	}

	public void fastForwardIsPlayLastFile() {
		if (livePlayer != null) {
			livePlayer.needShowFileFinish();
		}
	}

	/**
	 * Sends value 0 and turns off fast-forward mode on the player at once; the seek and pause
	 * happen when the fast-forward reply arrives.
	 */
	public void resetFastForwardToNormal(final boolean needPause) {
		new Thread(() -> {
			try (DatagramSocket socket = new DatagramSocket()) {
				byte[] data = PlaybackRequestDataFactory.generatePlaybackFastForwardRequest(gatewayId, gatewayAdmin, gatewayVideoPW, "", isAdmin, 0);
				DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
				socket.send(packet);
				resetFastForwardToNormal = true;
				gobleNeedPause = needPause;
				// A local copy, because the main thread may set livePlayer to null between the
				// check and the call.
				SVideoPlayer2 player = livePlayer;
				if (player != null) {
					player.setIsFastForwardMode(false);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
	}

	/**
	 * set audio value, when set zero for mute the audio.
	 * @param audioValue audio value.
	 */
	public void setAudioValue(float audioValue) {
		if (livePlayer != null) {
			livePlayer.setAudioVolume(audioValue);
		}
	}

	/**
	 * take photo from current playing video.
	 * @param photoPath save photo path.
	 */
	public void snapshot(String photoPath) {
		if (livePlayer == null || !isPlayingVideo) {
			LogUtils.e(TAG, "playVideo: video is not playing, need call play live first...");
			return;
		}
		livePlayer.takePhoto(photoPath);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Written by the sender threads and read by the fast-forward reply; one reply handles every
	 * flag that is pending.
	 */
	boolean sendLastFastForward = false;
	boolean resetFastForwardToNormal = false;
	boolean gobleGotoLast;
	boolean gobleNeedPause;
	int gobleValue;

	@Override
	protected void onDetachedFromWindow() {
		// Set first, so the waits in sendPlaybackRequest break and later callbacks skip changes to
		// the view.
		isDestory = true;
		stopPlay();
		ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(this);
		// Cancels a start request that is still pending; stopPlay's own observable is not in this
		// composite, so it still runs to completion.
		mCompositeDisposable.clear();
		// Deletes the temporary database and journal; the results are ignored, so missing files do
		// no harm.
		new File(Environment.getExternalStorageDirectory(), sd_db_path).delete();
		new File(Environment.getExternalStorageDirectory(), sd_db_journal_path).delete();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * when player surface is single tap event, it will callback this method.
	 */
	@Override
	public void onViewTap(View view, float x, float y) {
		// Passes this view rather than the inner player view, with the coordinates unchanged.
		if (gestureListener != null) {
			gestureListener.onViewTap(SVRemotePlaybackPlayer.this, x, y);
		}
	}

	/**
	 * when player surface is double tap event, it will callback this method.
	 * @param e the MotionEvent of the double tap.
	 * @return true if the event is consumed, else false.
	 */
	@Override
	public boolean onDoubleTap(View view, MotionEvent e) {
		if (gestureListener != null) {
			return gestureListener.onDoubleTap(SVRemotePlaybackPlayer.this, e);
		}
		// Without a listener the double tap is not consumed.
		return false;
	}

	@Override
	public boolean onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings are never consumed.
		return false;
	}

	@Override
	public void onPlayTime(long playDurationMs, long playDurationPtsMs) {
		// Updates whose pts duration is zero or negative are dropped before the listener sees
		// them.
		if (playDurationPtsMs <= 0) {
			LogUtils.e(TAG, "playDurationMs <= 0 so filter it");
			return;
		}

		if (playPts != playDurationMs || durationPts != playDurationPtsMs) {
			playPts = playDurationPtsMs;
			durationPts = playDurationPtsMs;
			if (seekBarProgressUpdateListener != null) {
				seekBarProgressUpdateListener.onPlayTime(playDurationMs, playDurationPtsMs);
			}
		}
	}

	@Override
	public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState status, byte[] dataBytes, ZwaveDeviceUpdateListener.DeviceType deviceType) {
		// Parses the raw bytes and dispatches on the message type; types not listed fall through
		// to the default and are ignored.
		CameraFailReasonParseData cfrpd = new CameraFailReasonParseData(dataBytes);
		switch (cfrpd.messageType) {
			// GSS_MSG_PLAYBACK_START_REP
			case 81:
				// Replies for other channels are ignored.
				if (cfrpd.channel != playChannel) {
					break;
				}
				// 0 when the response code is 0, otherwise the fail reason from the message.
				int ss = parseFailReason(cfrpd);
				Log.d("DevTest", "SVRemote GSS_MSG_PLAYBACK_START_REP parse_status === " + ss);
				// The texture is shown even on failure. Both posts go through the main looper in
				// order, so stopPlay, which later hides the texture, is queued after this.
				new Handler(Looper.getMainLooper()).post(() -> {
					if (!isDestory) {
						//show video surface view.
						textureView.setVisibility(View.VISIBLE);
					}
				});
				if (ss != 0) {
					new Handler(Looper.getMainLooper()).post(() -> {
						stopPlay();
					});
				}
				break;
			// Messages of this type are received but ignored.
			case 84:

				break;
			// GSS_MSG_PLAYBACK_STOP_REP
			case 83: {
				Log.e(TAG, "GSS_MSG_PLAYBACK_STOP_REP");
				// Acts only for a pending stopForPlayNextFile; any other stop reply is ignored.
				// The teardown runs on whichever thread delivers the update, and only the listener
				// call is posted to the main looper.
				if (stopForPlayNextFile) {
					stopForPlayNextFile = false;
					if (livePlayer != null) {
						livePlayer.stop();
						VideoCenter.getInstance().unregister(livePlayer);
						livePlayer = null;
					}

					remotePlaybackGetter.doNativeEnd();
					if (!isDestory && !doNotBlackWhenFileFinish) {
						//hide texture view when stop playing video.
						textureView.setVisibility(View.INVISIBLE);
					}
					LogUtils.i(TAG, "stopForPlayNextFile stopPlay complete!!!");
					new Handler(Looper.getMainLooper()).post(() -> {
						if (finishStopListener != null) {
							finishStopListener.onFinishStop();
						}
					});
				}
			}
			break;
			// GSS_MSG_FAST_FORWARD_REP
			case 234:
				Log.e(TAG, "GSS_MSG_FAST_FORWARD_REP: " + sendLastFastForward);
				// Example: sendFastForward(2) while at 0 turns the mode on, seeks to the last key
				// frame because 0 differs from 2, and stores 2. A later sendLastFastForward(0,
				// false) turns the mode off, does not seek, restores the volume to 1 and stores 0.
				if (sendLastFastForward) {
					sendLastFastForward = false;
					if (livePlayer != null && isPlayingVideo && !isDestory) {
						livePlayer.setIsFastForwardMode(gobleValue != 0);
						// No seek happens when the value is unchanged or when gotoLast is false.
						if (gobleGotoLast && fastForwardValue != gobleValue) {
							livePlayer.seekToLastKeyFrame(false);
						}
						if (gobleValue == 0) {
							livePlayer.setAudioVolume(1);
						}
					}
					// Updated even when the player is gone or the view is destroyed.
					fastForwardValue = gobleValue;
					new Handler(Looper.getMainLooper()).postDelayed((() -> {
						if (fastforwardStatusListener != null) {
							fastforwardStatusListener.onDone();
						}
					}), 0);
				}

				// Consumes a pending resetFastForwardToNormal, using the needPause value stored
				// with it.
				if (resetFastForwardToNormal) {
					resetFastForwardToNormal = false;
					if (livePlayer != null && isPlayingVideo && !isDestory) {
						// Seeks only if fast-forward was active, before fastForwardValue is
						// cleared below.
						if (fastForwardValue != 0) {
							livePlayer.seekToLastKeyFrame(gobleNeedPause);
						}
						livePlayer.setIsFastForwardMode(false);
						livePlayer.setAudioVolume(1);
						if (gobleNeedPause) {
							livePlayer.pause();
						}
					}
					fastForwardValue = 0;
					new Handler(Looper.getMainLooper()).postDelayed((() -> {
						if (fastforwardStatusListener != null) {
							fastforwardStatusListener.onDone();
						}
					}), 0);
				}

				// The second pass of stopPlayforLeave; clearing fastForwardValue first lets that
				// pass send the stop request and tear down.
				if (stopPlayforLeave) {
					stopPlayforLeave = false;
					fastForwardValue = 0;
					stopPlayforLeave();
				}
				break;

			// disconnect
			case 242:
				// Disconnects for other channels are ignored; for this one, the listener runs
				// first and then stopPlay, both on the main thread.
				if (cfrpd.channel != playChannel) {
					break;
				}
				final int channel = cfrpd.channel;
				new Handler(Looper.getMainLooper()).post(() -> {
					LogUtils.d(TAG, "disconnect channel:" + channel);
					if (disconnectListener != null) {
						disconnectListener.onDisconnect();
					}
					stopPlay();
				});
				break;
			default:
				break;
		}
	}

	private int parseFailReason(CameraFailReasonParseData cfrpd) {
		int rc = cfrpd.responseCode;
		int status;
		if (rc == 0) {
			status = 0;
		} else {
			status = cfrpd.failReason;
		}
		return status;
	}

	private int toUnsigned(byte data) {
		int unsignedData = data & 0x7f;
		unsignedData += data & 0x80;
		return unsignedData;
	}
}
