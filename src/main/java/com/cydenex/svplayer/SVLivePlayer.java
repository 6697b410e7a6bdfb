package com.cydenex.svplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

/**
 * The live video of one camera on one GSSc channel, as a view (svplayer_layout): startPlay asks
 * GSSc (UDP 127.0.0.1:6037) for the camera's stream on the channel and plays what arrives through
 * an SVideoPlayer2; stopPlay closes it. It also drives what the live pages do with the stream:
 * snapshot, local recording, talk-back (AudioRecordingManager) and the camera's siren. Connection
 * results come to a ConnectionEventListener, player states to an OnStateChangeListener, both on
 * the main thread, with the play channel as the request code.
 */
public class SVLivePlayer extends RelativeLayout implements ZwaveDeviceUpdateListener.LiveUpdateListener {

    public interface SimpleOnGestureListener {
        void onViewTap(View view, float x, float y);

        boolean onDoubleTap(View view, MotionEvent e);
    }

    public interface ConnectionEventListener {
        void onConnectSuccess(int requestCode);

        void onConnectFail(int errorCode, CameraFailReasonParseData cameraFailReasonParseData);

        void onVideoDisconnect(int errorCode);

        void onTimeOut(int requestCode);

        void onTemperatureUpdate(int cameraId, boolean cameraCF, int temperature, int humidity, int thermostatStatus);
    }

    public interface OnStateChangeListener {
        void onDrawStart(int requestCode);

        void onWaitData(int requestCode);

        void onFileFinish(int requestCode);

        void onStopFinish(int requestCode);

        void onTimeout(int errorCode);

        void onInitCodecError(int requestCode);
    }

    private static final String TAG = "SVLivePlayer";
    private static final int CONNECT_TIMEOUT_MS = 30000;
    private static final int MSG_DISCONNECT = 0xF2;
    private static final int TT_CHANNEL = 0x01;
    private static final int TT_CURRENT_TEMPERATURE = 170;
    private static final int TT_TEMPERATURE_TYPE = 173;
    private static final int TT_SPK_ALARM_PLAY = 183;
    private static final byte[] REQ_SET_TYPE = {0x01, 0x00, 0x00, 0x00, 0x00};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    private SVideoPlayer2 player;
    private String camId = "";
    private String password = "";
    private PlayChannel playChannel = PlayChannel.ZERO;
    private boolean isPlayingVideo = false;
    private boolean isLocalRecording = false;
    private boolean isTwoWayAudio = false;
    private boolean lockDoubleClick = false;
    private boolean originalScale = false;

    private SimpleOnGestureListener gestureListener;
    private ConnectionEventListener connectionEventListener;
    private OnStateChangeListener stateChangeListener;

    public SVLivePlayer(Context context) {
        super(context);
        initPlayerLayout();
    }

    public SVLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerLayout();
    }

    public SVLivePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayerLayout();
    }

    private void initPlayerLayout() {
        View playerView = LayoutInflater.from(getContext()).inflate(R.layout.svplayer_layout, this, true);
        textureView = playerView.findViewById(R.id.svTextureView);
    }

    public void setPlayGatewayId(String camId, String password) {
        this.camId = camId == null ? "" : camId;
        this.password = password == null ? "" : password;
    }

    public void setPlayChannel(PlayChannel playChannel) {
        this.playChannel = playChannel;
    }

    public int getPlayChannel() {
        return playChannel.ordinal();
    }

    public void setGestureListener(SimpleOnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setConnectionEventListener(ConnectionEventListener connectionEventListener) {
        this.connectionEventListener = connectionEventListener;
    }

    public void setStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    public VideoResolution getVideoResolution() {
        return player != null ? player.getVideoResolution() : null;
    }

    /**
     * Starts the stream of the camera set by setPlayGatewayId on the play channel.
     * @throws RuntimeException without a camera, or when another player holds the channel.
     */
    public void startPlay() throws RuntimeException {
        if (isPlayingVideo) {
            LogUtils.e(TAG, "startPlay: video is playing, need call stopPlay first...");
            return;
        }
        if (camId.isEmpty()) {
            throw new RuntimeException("camId cannot be null.");
        }
        final int channel = getPlayChannel();
        player = new SVideoPlayer2(getContext(), textureView, true);
        player.enablePlaybackBuffer(channel);
        if (!VideoCenter.getInstance().register(player)) {
            player.stop();
            player = null;
            throw new RuntimeException("your channel: " + channel + " has been used, please check the channel!!!");
        }
        isPlayingVideo = true;
        player.setStatus(SVideoPlayer2.Status.CONNECTING);
        player.setOriginalVideoScale(originalScale);
        player.setSimpleOnGestureListener(new SVideoPlayer2.SimpleOnGestureListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (gestureListener != null) {
                    gestureListener.onViewTap(SVLivePlayer.this, x, y);
                }
            }

            @Override
            public boolean onDoubleTap(View view, MotionEvent e) {
                return gestureListener != null && gestureListener.onDoubleTap(SVLivePlayer.this, e);
            }

            @Override
            public boolean onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        player.setOnStateChangeListener(new SVideoPlayer2.OnStateChangeListener() {
            @Override
            public void onDrawStart() {
                if (player == null) {
                    return;
                }
                if (lockDoubleClick) {
                    player.lockDoubleClick();
                } else {
                    player.unlockDoubleClick();
                }
                player.resetFrameWhenDeviceRotated();
                if (stateChangeListener != null) {
                    stateChangeListener.onDrawStart(channel);
                }
            }

            @Override
            public void onWaitData() {
                if (stateChangeListener != null) {
                    stateChangeListener.onWaitData(channel);
                }
            }

            @Override
            public void onFileFinish() {
                if (stateChangeListener != null && isPlayingVideo) {
                    stateChangeListener.onFileFinish(channel);
                }
            }

            @Override
            public void onTimeout() {
                if (stateChangeListener != null) {
                    stateChangeListener.onTimeout(channel);
                }
            }

            @Override
            public void onInitCodecError() {
                if (stateChangeListener != null) {
                    stateChangeListener.onInitCodecError(channel);
                }
            }
        });
        AudioRecordingManager.getInstance().registerPlayer(this);
        ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(this);
        ZwaveDeviceUpdateListener.instance().startAutoUpdate();
        textureView.setVisibility(View.VISIBLE);
        sendConnectRequest(channel);
    }

    private void sendConnectRequest(final int channel) {
        final CameraData cd = new CameraData();
        cd.camId = camId;
        cd.password = password;
        final String filePath = getContext().getFileStreamPath(camId).toString();
        final SVideoPlayer2 connecting = player;
        new Thread(() -> {
            NativeGSSc.native_start_callback();
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(CONNECT_TIMEOUT_MS);
                byte[] request = CameraRequestDataFactory.SetupLiveConnection(cd, filePath, channel, true);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] reply = new byte[1024];
                socket.receive(new DatagramPacket(reply, reply.length));
                CameraFailReasonParseData result = new CameraFailReasonParseData(reply);
                mainHandler.post(() -> {
                    if (player != connecting) {
                        return;
                    }
                    if (result.responseCode == 0) {
                        if (connectionEventListener != null) {
                            connectionEventListener.onConnectSuccess(channel);
                        }
                    } else {
                        player.setStatus(SVideoPlayer2.Status.FAIL);
                        if (connectionEventListener != null) {
                            connectionEventListener.onConnectFail(result.failReason, result);
                        }
                    }
                });
            } catch (SocketTimeoutException e) {
                mainHandler.post(() -> {
                    if (player != connecting) {
                        return;
                    }
                    player.setStatus(SVideoPlayer2.Status.FAIL);
                    if (connectionEventListener != null) {
                        connectionEventListener.onTimeOut(channel);
                    }
                });
            } catch (IOException e) {
                Log.e(TAG, "sendConnectRequest: " + e);
            }
        }, "SVLivePlayerConnect").start();
    }

    /** Closes the stream (and a recording or talk-back still running). */
    public void stopPlay() {
        if (!isPlayingVideo) {
            return;
        }
        final int channel = getPlayChannel();
        if (isLocalRecording) {
            stopLocalRecording();
        }
        if (isTwoWayAudio) {
            stopTwoWayAudio();
        }
        isPlayingVideo = false;
        if (player != null) {
            player.stop();
            VideoCenter.getInstance().unregister(player);
            player = null;
        }
        AudioRecordingManager.getInstance().unRegisterPlayer(this);
        ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(this);
        sendToGSSc(CameraRequestDataFactory.stopCameraConnection(camId, channel));
        textureView.setVisibility(View.INVISIBLE);
        if (stateChangeListener != null) {
            stateChangeListener.onStopFinish(channel);
        }
    }

    /**
     * Before the first frame this is kept and applied when drawing starts.
     */
    public void setLockDoubleClick(boolean lockDoubleClick) {
        this.lockDoubleClick = lockDoubleClick;
        if (player != null && isPlayingVideo) {
            if (lockDoubleClick) {
                player.lockDoubleClick();
            } else {
                player.unlockDoubleClick();
            }
        }
    }

    public void changeViewScale(boolean originalScale) {
        this.originalScale = originalScale;
        if (player != null) {
            player.changeViewScale(originalScale);
        }
    }

    public void setAudioVolume(float volume) {
        if (player != null) {
            player.setAudioVolume(volume);
        }
    }

    public void snapshot(String photoPath) {
        if (player == null || !isPlayingVideo) {
            LogUtils.e(TAG, "snapshot: video is not playing, need call startPlay first...");
            return;
        }
        player.takePhoto(photoPath);
    }

    public void takeIconPhoto(String iconPath) {
        if (player != null && isPlayingVideo) {
            player.takeIconPhoto(iconPath);
        }
    }

    /* ---------------- local recording (GSSc writes the file) ---------------- */

    public boolean isLocalRecording() {
        return isLocalRecording;
    }

    public void startLocalRecording() {
        setLocalRecording(true);
    }

    public void stopLocalRecording() {
        setLocalRecording(false);
    }

    private void setLocalRecording(boolean on) {
        if (!isPlayingVideo) {
            return;
        }
        isLocalRecording = on;
        String recordPath = getContext().getFileStreamPath(camId).toString();
        if (on && player != null) {
            player.takeLocalIcon(recordPath + "/loacl_image.png");
        }
        sendToGSSc(CameraRequestDataFactory.setLocalRecording(camId, camId, recordPath, getPlayChannel(), on));
    }

    /* ---------------- talk-back ---------------- */

    public boolean isTwoWayAudio() {
        return isTwoWayAudio;
    }

    /** The camera's speaker on, then the microphone is sent to it (needs RECORD_AUDIO). */
    public void startTwoWayAudio() {
        if (!isPlayingVideo) {
            return;
        }
        isTwoWayAudio = true;
        sendToGSSc(CameraRequestDataFactory.setTwoWayStatus(getPlayChannel(), true));
        AudioRecordingManager.getInstance().startRecording(this);
    }

    public void stopTwoWayAudio() {
        isTwoWayAudio = false;
        AudioRecordingManager.getInstance().stopRecording(this);
        sendToGSSc(CameraRequestDataFactory.setTwoWayStatus(getPlayChannel(), false));
    }

    /** Sounds the camera's siren (speaker alarm play, device TLV 183). */
    public void triggerCameraSpeakerAlarm() {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TT_SPK_ALARM_PLAY, 1, TLV.VERSION.TWO));
        TLVArray sts = new TLVArray();
        sts.add(new TLV(TT_CHANNEL, getPlayChannel(), TLV.VERSION.TWO));
        sts.add(new TLV(2, camId, TLV.VERSION.TWO));
        sts.add(new TLV(14, "", TLV.VERSION.TWO));
        sts.add(new TLV(15, password, TLV.VERSION.TWO));
        sts.add(new TLV(248, REQ_SET_TYPE, TLV.VERSION.TWO));
        sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));
        sendToGSSc(new GSScMessage((byte) 0xFD, sts).toByteArray());
    }

    private static void sendToGSSc(final byte[] data) {
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037));
            } catch (IOException e) {
                Log.e(TAG, "sendToGSSc: " + e);
            }
        }).start();
    }

    /* ---------------- updates from GSSc (6038) ---------------- */

    /**
     * A disconnect of this channel ends the stream; a version-one update of this channel carrying
     * the camera's temperature (TLV 170, scale in TLV 173, 1 = Celsius) is passed on.
     */
    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] data, ZwaveDeviceUpdateListener.DeviceType deviceType) {
        if (data == null || data.length < 7 || data[0] != (byte) 0xAB || data[1] != (byte) 0xCD || data[4] != 1) {
            return;
        }
        int msgType = Utility.toUnsigned(data[5]);
        int end = Math.min((Utility.toUnsigned(data[2]) << 8) + Utility.toUnsigned(data[3]) + 4, data.length);
        int channel = -1;
        Integer temperature = null;
        boolean celsius = false;
        for (int i = 6; i + 2 < end; i += Utility.toUnsigned(data[i + 1]) + 2) {
            int type = Utility.toUnsigned(data[i]);
            if (type == TT_CHANNEL) {
                channel = data[i + 2];
            } else if (type == TT_CURRENT_TEMPERATURE) {
                temperature = (int) data[i + 2];
            } else if (type == TT_TEMPERATURE_TYPE) {
                celsius = data[i + 2] == 1;
            }
        }
        if (channel != getPlayChannel()) {
            return;
        }
        if (msgType == MSG_DISCONNECT) {
            mainHandler.post(() -> {
                if (!isPlayingVideo) {
                    return;
                }
                if (connectionEventListener != null) {
                    connectionEventListener.onVideoDisconnect(getPlayChannel());
                }
                stopPlay();
            });
        } else if (temperature != null) {
            final int value = temperature;
            final boolean cameraCF = celsius;
            mainHandler.post(() -> {
                if (connectionEventListener != null) {
                    connectionEventListener.onTemperatureUpdate(getPlayChannel(), cameraCF, value, 0, 0);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }
}
