package com.cydenex.mCamView2;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding2.view.RxView;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.IncomingCallRinging;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.databinding.IncomingCallLayoutBinding;
import com.cydenex.svplayer.SVideoPlayer2;
import com.cydenex.svplayer.VideoCenter;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraTask.CamreaConnecttionTask;
import com.cydenex.utility.ChangeErrorPWDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.IncomingCallPageViewModel;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tap gestures come in through SimpleOnGestureListener and start the player through
 * SurfaceTextureListener. Raw gateway messages arrive through
 * LiveUpdateListener.deviceUpdateStatus.
 */
public class IncomingCallFragment extends SVFragment implements SVideoPlayer2.SimpleOnGestureListener, TextureView.SurfaceTextureListener, ZwaveDeviceUpdateListener.LiveUpdateListener {
    private static final String _TAG = "IncomingCallPage";
    private IncomingCallLayoutBinding binding;
    private IncomingCallPageViewModel viewModel;
    private AudioManager audioManager;

    /**
     * liveCd is the camera whose video is shown. gatewayCd is the camera whose camId goes to the
     * update listener and whose Z-Wave devices are queried; it is the same object as liveCd when
     * there is no separate gateway.
     */
    private CameraData liveCd;
    private CameraData gatewayCd;
    private SVideoPlayer2 livePlayer;
    private IncomingCallRinging incomingCallRinging;

    /**
     * Channel passed to every connection, ring, talk-back and recording call, and matched against
     * the channel reported in a disconnect message.
     */
    private final int inComingCallChannel = 3; //0x03
    private final int gatewayChannel = 0;
    private String CamID_message = "";
    private String camName ="";
    private String show_msg = "";

    //TWO-WAY-TALK
    AcousticEchoCanceler mAcousticEchoCanceler;
    /**
     * Created in setVideoPlayer, stopped by stopRecording and released in onStop.
     */
    private AudioRecord recorder = null;
    private int bufferSize = 0;
    private Thread recordingThread = null;

    /**
     * Loop condition of writeAudioData: set on the recording thread before the loop starts and
     * cleared by stopRecording or the mic-off paths.
     */
    private boolean is2wayRecording = false;
    private final int RECORDER_SAMPLERATE = 8000;
    private final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private final int audioSource = 7;
    /**
     * Slider progress divided by 10; it is saved back into liveCd.speaker_volume times 10 when the
     * mic is turned off.
     */
    private double volumeLevel = 5;

    /**
     * Value handed to the encoder on every audio block; it keeps its initial 101000 until
     * changeVolumeValue first runs.
     */
    private int volume = 101000;
    /**
     * Set by the first drawn frame; setMainPageIcon takes no icon photo before that.
     */
    private boolean start_rendering = false;

    /**
     * Talk-back state the user asked for with the mic button; micStatusHandler checks it when the
     * device confirms.
     */
    private boolean twoWayStatus = false;
    private DatagramSocket sock_6037 = null;
    /**
     * True when opened with CameraData or from the current camera, false when opened from a
     * door-input push.
     */
    boolean isFromLive = false;
    /**
     * Set when the call is answered, either automatically in onCreateView or through
     * onMessageEvent; it unmutes the player at first draw and allows the door-lock check.
     */
    boolean isAnswerCall = false;
    boolean isSendConnectDone = false;
    /**
     * Recorder buffer used when the platform minimum is 800 bytes or less.
     */
    private final int aecBuffSize = 1600;
    /**
     * Number of reconnect attempts left after a connection timeout.
     */
    int reconnect = 1;
    boolean external_storage_available = false;
    String snapshotPath = "";
    private Timer recordingTimer;
    private boolean isLocalRecording = false;
    private MusicIntentReceiver myReceiver;
    NoiseSuppressor noiseSuppressor;
    AutomaticGainControl agc;
    /**
     * Becomes true once a headset broadcast has been received, so onDrawStart stops forcing the
     * speakerphone on.
     */
    boolean receiverIntentReceiver = false;
    /**
     * Read from the push extras key "startFrom"; 111 selects the auto-answer branch.
     */
    private int startFromFlag = 0; //Is from normal flow?

    public static IncomingCallFragment newInstance(Bundle bundle) {
        IncomingCallFragment fragment = new IncomingCallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IncomingCallLayoutBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(IncomingCallPageViewModel.class);

        myReceiver = new MusicIntentReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        getActivity().registerReceiver(myReceiver, intentFilter);

        audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        if(audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }

        //get to calling
        Bundle bundle = getArguments();
        // For a push, the extras sit inside an Intent parcelled under "comingCallData"; missing
        // extras leave the fields at their empty-string defaults.
        if (bundle.containsKey("comingCallData")) {
            Intent intent = bundle.getParcelable("comingCallData");
            Bundle intentData = intent.getExtras();

            if(intentData != null){
                CamID_message = intentData.getString("pushCamID");
                camName = intentData.getString("camName");
                show_msg = intentData.getString("msg");
                startFromFlag = intentData.getInt("startFrom", 0);
            }
            Log.i(_TAG, "pushCamID  == " + CamID_message);
            Log.i(_TAG, "camName  == " + camName);
            Log.i(_TAG, "show_msg  == "+ show_msg);
        }

        // A door input alarm shows the ringing child page, unless it was started with flag 111 on
        // API 29 or later: the call notification 999 rang and offered accept, so the call is
        // answered here and the notification cancelled.
        if(show_msg.equals("alarm_triggered_di")) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && startFromFlag == 111) {
                NotificationManager notificationManager =
                        (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(999);
                }
                isAnswerCall = true;
            } else {
                incomingCallRinging = new IncomingCallRinging();
                incomingCallRinging.setCameraName(camName);
                startChildFragment(R.id.fargment_page, incomingCallRinging);
                hideLiveButton();
            }
            // liveCd may be null if the camera id is unknown; the page then closes.
            liveCd = viewModel.getCameraDataByCamId(CamID_message);
            if(liveCd == null) {
                finish();
                return binding.getRoot();
            }
            isFromLive = false;
            // Only the auto-answer branch sets isAnswerCall here, so the ringing stops at once. In
            // the ringing branch the stop is sent later, from onMessageEvent.
            if(isAnswerCall) {
                viewModel.sendStopDoorbellRing(inComingCallChannel, liveCd.camId, liveCd.save_account, liveCd.save_password);
            }
        } else {
            // Otherwise the camera comes from a serialized "CameraData" argument, and when there
            // is none from the current camera stored in Realm.
            if(getArguments() != null && getArguments().getSerializable("CameraData") != null) {
                liveCd = (CameraData)getArguments().getSerializable("CameraData");
            } else {
                liveCd = viewModel.getCurrentCameraDataFromRealm();
            }
            isFromLive = true;
        }
        // A separate gateway is used only when a current camera exists and liveCd.homeId differs
        // from its camId. For example, homeId "A" and camId "B" look up camera "A" and start a
        // connection task to it. Without a current camera, or when homeId equals camId, liveCd
        // serves as its own gateway.
        if(viewModel.getCurrentCameraDataFromRealm() != null) {
            if(liveCd.homeId.equals(liveCd.camId) == false) {
                gatewayCd = viewModel.getCameraDataByCamId(liveCd.homeId);
                connectStart(gatewayCd);
            } else {
                gatewayCd = liveCd;
            }
        } else {
            gatewayCd = liveCd;
        }
        Log.e("william", "gatewayCd camid= " + gatewayCd.camId);
        Log.e("william", "liveCd camid = " + liveCd.camId);
        // The update listener keeps this camId until onStop calls clearCamId.
        ZwaveDeviceUpdateListener.instance().setCamId(gatewayCd.camId);

        // set path
        snapshotPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"  + NewHomeListPage.app_name + "/" + liveCd.name + "/";
        File folder = new File(snapshotPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The socket exists before any talk-back can start; if creation fails it stays null and
        // the send in writeAudioData catches the NullPointerException.
        initSocket6037();

        // Registration is undone in onDestroy, not onStop, so gateway messages can still arrive
        // between the two.
        ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(this);
        ZwaveDeviceUpdateListener.instance().startAutoUpdate();
        // Nothing streams until the surface is available; onSurfaceTextureAvailable builds the
        // player and then starts the connection.
        binding.liveVideoView.setSurfaceTextureListener(this);

        // Press darkens the icon. Release saves the main-page icon, clears the tint after 200 ms
        // and exits. Returning true consumes every event, so no click listener would fire.
        binding.callLeave.setOnTouchListener((v, event) -> {

            if(event.getAction() == MotionEvent.ACTION_DOWN){
                binding.callLeave.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            if(event.getAction() == MotionEvent.ACTION_UP){
                setMainPageIcon();
                binding.callLeave.postDelayed(() -> binding.callLeave.getDrawable().clearColorFilter(), 200);
                doExitEvent();
            }
            return true;
        });

        binding.callSnapshot.setOnClickListener((v -> {
            doSnapshotEvent();
        }));

        // throttleFirst keeps only the first click in each 5 s window, so a quick double tap
        // cannot start and stop recording at once. The flag isLocalRecording picks between start
        // and stop.
        RxView.clicks(binding.callRecording).throttleFirst(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if(!isLocalRecording){
                isLocalRecording = true;

                // Local recordings are stored under the file stream path of liveCd.camId
                viewModel.setLocalRecordingOnOff(liveCd, getActivity().getFileStreamPath(liveCd.camId).toString(), inComingCallChannel, true);

                binding.callRecording.setImageResource(R.drawable.d1_icon_recording_selected);

                Toast.makeText(getActivity(), getString(R.string.schedule_disable_record), Toast.LENGTH_SHORT).show();

                // A thumbnail for the recording is written as loacl_image.png under liveCd.path.
                String local_file = liveCd.path + "/loacl_image.png";
                livePlayer.takeLocalIcon(local_file);
                recordingTimer = new Timer();

                // show recording timer
                binding.showtimer.setVisibility(View.VISIBLE);
                // The timer task runs at once and then every 1000 ms, updating showtimer until the
                // stop branch cancels it.
                recordingTimer.schedule(new ShowRecordingClickTimer(binding.showtimer), 0, 1000);
            } else {
                recordingTimer.cancel();
                binding.showtimer.setVisibility(View.GONE);

                isLocalRecording = false;
                viewModel.setLocalRecordingOnOff(liveCd, getActivity().getFileStreamPath(liveCd.camId).toString(), inComingCallChannel, false);

                binding.callRecording.setImageResource(R.drawable.d1_ic_recording);

                Toast.makeText(getActivity(), getString(R.string.schedule_stop_record), Toast.LENGTH_SHORT).show();
            }
        });

        // The loading view stays until the first frame is drawn, or until a declined call hides
        // it.
        binding.loading.setVisibility(View.VISIBLE);

        return binding.getRoot();
    }

    /**
     * A null camera, such as an unknown homeId in the lookup, simply starts nothing.
     */
    private void connectStart(CameraData cd) {
        if(cd != null) {
            Log.e("william", "deviceUpdateStatus - RECONNECT GOGOGO");
            CamreaConnecttionTask cct = new CamreaConnecttionTask();
            cct.setAuthority(viewModel.getCurrentAuthority());
            cct.execute(cd);
        }
    }

    /**
     * A visible timer is taken as proof that a local recording is running, so that recording is
     * switched off before leaving. The caller receives liveCd with result code 1.
     */
    private void doExitEvent() {
        if (binding.showtimer.getVisibility() == View.VISIBLE) {
            // Stop the local recording that is still running
            viewModel.setLocalRecordingOnOff(liveCd, getActivity().getFileStreamPath(liveCd.camId).toString(), inComingCallChannel, false);
        }

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putSerializable("CameraData", liveCd);
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }

    /**
     * Events are delivered on the main thread and handled only when their receive class matches
     * this class's full name. A null or false callStatus is a decline and closes the page. True
     * answers the call: it stops the ring, unmutes and shows the buttons. The door lock is checked
     * only if device info already loaded; otherwise the device-info observer does it later, now
     * that isAnswerCall is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventMessage event) {
        if(!event.getReciveClass().equalsIgnoreCase(getClass().getName())) {
            return;
        }

        Log.e(_TAG, "call status " + event.getBoolean("callStatus"));
        // commitNowAllowingStateLoss removes the ringing page synchronously, even after state has
        // been saved.
        if(incomingCallRinging != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(incomingCallRinging)
                    .commitNowAllowingStateLoss();
        }
        if(event.getBoolean("callStatus") == null || !event.getBoolean("callStatus")) {
            binding.loading.setVisibility(View.GONE);
            binding.liveVideoView.setVisibility(View.INVISIBLE);
            finish();
        } else {
            viewModel.sendStopDoorbellRing(inComingCallChannel, liveCd.camId, liveCd.save_account, liveCd.save_password);
            isAnswerCall = true;
            if(livePlayer != null) {
                livePlayer.setAudioVolume(1f);
                showLiveButton();
            }

            if(viewModel.getGetDeviceInfoFinishEvent().getValue() == IncomingCallPageViewModel.GetDeviceStatus.SUCCESS) {
                checkHasDoorlock();
            }
        }
    }

    public void showLiveButton() {
        binding.callLeave.setVisibility(View.VISIBLE);
        binding.callMic.setVisibility(View.VISIBLE);
        binding.callRecording.setVisibility(View.VISIBLE);
        binding.callSnapshot.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the buttons' layout space, so showing them again does not shift the layout.
     */
    public void hideLiveButton() {
        binding.callLeave.setVisibility(View.INVISIBLE);
        binding.callMic.setVisibility(View.INVISIBLE);
        binding.callRecording.setVisibility(View.INVISIBLE);
        binding.callSnapshot.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates the socket only once; a repeat call keeps the existing one.
     */
    private void initSocket6037() {
        if (sock_6037 == null) {
            try {
                sock_6037 = new DatagramSocket();
            } catch (SocketException se) {
                Log.e(_TAG, se.toString());
            }
        }
    }

    /**
     * Called from every onStart and bound to this fragment as lifecycle owner. Fail reasons map to
     * messages: 1 password error, 2 user full, 3 sub-camera offline, 15 and 27 access denied, and
     * 7 or any other code connection failed. Pressing OK on reason 1 opens a new-password dialog;
     * any other reason closes the page.
     */
    private void initObserverEvent() {
        viewModel.getCameraFailReasonEvent().observe(this, data -> {
            String info = "";
            switch (data.failReason) {
                case 1:
                    info = getResources().getString(R.string.lvideo_password_error);
                    break;
                case 2:
                    info = getResources().getString(R.string.lvideo_user_full);
                    break;
                case 3:
                    info = getResources().getString(R.string.lvideo_subcamera_offline);
                    break;
                case 7:
                    info = getResources().getString(R.string.lvideo_connection_failed);
                    break;
                case 15:
                    info = getResources().getString(R.string.lvideo_access_denied);
                    break;
                case 27:
                    info = getResources().getString(R.string.lvideo_access_denied);
                    break;
                default:
                    info = getResources().getString(R.string.lvideo_connection_failed);
                    break;
            }
            new MsgDialog(getActivity(), R.string.error, info, false, R.string.ok, ((dialog, which) -> {
                if(data.failReason == 1) {
                    if(!isFinishing()) {
                        //input new pw;
                        ChangeErrorPWDialog cap = new ChangeErrorPWDialog(getActivity(), new ChangeErrorPWDialog.Callback() {
                            @Override
                            public void onPositiveButton(String newPassword) {
                                // The new password is encrypted with AESUtils.encryptDecryptString
                                // and stored for this camId; the page then closes, so the next
                                // opening uses it.
                                viewModel.updateVideoPasswordByCamId(liveCd.camId, AESUtils.encryptDecryptString(newPassword.getBytes()));
                                finish();
                            }

                            @Override
                            public void onNegativeButton() {
                                finish(); // click cancel, then does not show again
                            }
                        });

                        cap.createDialog().show();
                    }
                } else {
                    finish();
                }
            })).Show();
        });

        // On the live path the lock is checked as soon as device info arrives. On a push it waits
        // until the call is answered, and onMessageEvent covers info that arrived before the
        // answer.
        viewModel.getGetDeviceInfoFinishEvent().observe(this, status -> {
            if(status == IncomingCallPageViewModel.GetDeviceStatus.SUCCESS) {
                if(isFromLive) {
                    checkHasDoorlock();
                } else if(isAnswerCall && !isFromLive) {
                    checkHasDoorlock();
                }
            }
            else if(status == IncomingCallPageViewModel.GetDeviceStatus.FAIL) {
                Toast.makeText(getActivity(), R.string.get_settings_failed, Toast.LENGTH_SHORT).show();
            } else if(status == IncomingCallPageViewModel.GetDeviceStatus.WAITING) {
            }
        });

        // reconnect starts at 1, so the first timeout sets up the connection once more and the
        // second shows an error that closes the page.
        viewModel.getOnConnectionTimeoutEvent().observe(this, avoid -> {
            if(reconnect > 0) {
                Log.e(_TAG, "連線失敗~重新連線！");
                reconnect--;
                viewModel.setupSignalCameraConnection(liveCd, getActivity().getFileStreamPath(liveCd.camId).toString(), inComingCallChannel, viewModel.getCurrentAuthority());
            } else {
                new MsgDialog(getActivity(), R.string.error, R.string.lvideo_connection_failed, false, R.string.ok, ((dialog, which) -> {
                    finish();
                })).Show();
            }
        });

        // Only a failed command gives feedback; the other states change nothing here.
        viewModel.getSendCmdStatusEvent().observe(this, status -> {
            if(status == IncomingCallPageViewModel.SendCmdStatus.WAITING){
            }
            else if(status == IncomingCallPageViewModel.SendCmdStatus.IDEL){
            } else if(status == IncomingCallPageViewModel.SendCmdStatus.SUCCESS) {
            } else if(status == IncomingCallPageViewModel.SendCmdStatus.FAIL) {
                    Toast.makeText(getActivity(), R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            }
        });

        // Z-Wave devices are fetched from the gateway only when both its account and password are
        // set; the door lock cannot appear without them.
        viewModel.getOnConnectionFinishEvent().observe(this, avoid -> {
            isSendConnectDone = true;
            if(gatewayCd.save_account != null && gatewayCd.save_password != null) {
                viewModel.getFirstDevices(gatewayCd);
            } else {
                Log.d(_TAG, "setupSignalCameraConnection: admin or password is null so not get Z-Wave devices...");
            }
        });
    }

    /**
     * Finds the first device whose command-class list holds class 98. An unmanaged list, a missing
     * or invalid device, or a missing class hides the button. Parameter 0 equal to 0 shows the
     * lock-on image and any other value shows lock-off.
     */
    private void checkHasDoorlock() {
        // check has Doorlock button or not (command class 98)
        RealmList<DeviceInfo> devices = viewModel.getDevicesInfo(gatewayCd.camId);
        DeviceInfo deviceInfo = devices.isManaged() ? devices.where().equalTo("cmdClassList.cmd_class", 98).findFirst() : null;
        if(deviceInfo != null && deviceInfo.isValid()) {
            binding.doorLockBtn.setVisibility(View.VISIBLE);

            CmdClassInfo cci = deviceInfo.cmdClassList.where().equalTo("cmd_class", 98).findFirst();
            if(cci != null && cci.isValid()) {
                if (cci.getParameters()[0] == 0x0) {
                    binding.doorLockBtn.setImageResource(R.drawable.call_lock_on);
                } else {
                    binding.doorLockBtn.setImageResource(R.drawable.call_lock_off);
                }
            }else {
                binding.doorLockBtn.setVisibility(View.GONE);
            }
        } else {
            binding.doorLockBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Writes camIcon.jpg under liveCd.path only when updateIcon is 1, the player exists, its
     * resolution is known and a frame has been drawn; otherwise nothing is saved.
     */
    private void setMainPageIcon() {
        //Set main page icon
        if (1 == liveCd.updateIcon) {
            if (livePlayer != null) {
                if(livePlayer.getVideoResolution() != null) {
                    if(start_rendering) {
                        String ext = ".jpg";
                        String icon = liveCd.path + "/camIcon" + ext;
                        livePlayer.takeIconPhoto(icon);
                    }
                }
            }
        }
    }

    /**
     * Counterpart of initObserverEvent for the four events listed, called from onStop before
     * onStart adds observers again.
     */
    private void removeObserverEvent() {
        viewModel.getCameraFailReasonEvent().removeObservers(this);
        viewModel.getGetDeviceInfoFinishEvent().removeObservers(this);
        viewModel.getSendCmdStatusEvent().removeObservers(this);
        viewModel.getOnConnectionTimeoutEvent().removeObservers(this);
    }

    @Override
    public void onResume() {
        Log.e(_TAG, "call onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.e(_TAG, "call onStart");
        super.onStart();
        // Observers are added here rather than in onCreateView, so they are re-added after each
        // stop.
        initObserverEvent();
    }

    @Override
    public void onStop() {
        // Recording stops before the recorder is released, so the worker loop ends before its
        // recorder goes away. The player and connection on channel 3 stop, and the audio mode
        // returns to normal with the speaker off. The receiver is unregistered with
        // IllegalArgumentException caught, which covers a receiver that is no longer registered.
        // On the push path the ringing page is removed.
        Log.e(_TAG, "call onStop");
        stopRecording();

        //For release AudioRecord resource
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        ZwaveDeviceUpdateListener.instance().clearCamId();

        if(livePlayer != null) {
            livePlayer.stop();
            VideoCenter.getInstance().unregister(livePlayer);
        }

        if(liveCd != null) {
            viewModel.stopSignalCameraConnection(liveCd.camId, inComingCallChannel);
        }

        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }

        if (myReceiver != null) {
            try {
                getActivity().unregisterReceiver(myReceiver);
            } catch (IllegalArgumentException e) {
                Log.e(_TAG, e.toString());
            }
        }

        removeObserverEvent();

        if(!isFromLive && incomingCallRinging != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(incomingCallRinging)
                    .commitNowAllowingStateLoss();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The socket and the audio effects are released only here; onStop leaves them in place.
        ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(this);
        Log.e(_TAG, "call onDestroy");
        if (sock_6037 != null) {
            sock_6037.close();
        }

        if (mAcousticEchoCanceler != null) {
            mAcousticEchoCanceler.setEnabled(false);
            mAcousticEchoCanceler.release();
        }

        if(noiseSuppressor != null) {
            noiseSuppressor.setEnabled(false);
            noiseSuppressor.release();
        }

        if(agc != null) {
            agc.setEnabled(false);
            agc.release();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setMainPageIcon();
        doExitEvent();
        super.onBackPressed();
    }

    /**
     * Builds the recorder and its effects, then the player that shares the recorder's audio
     * session. For the buffer size, a minimum of 640, or a negative error code, becomes 1600. A
     * minimum of 1000 has remainder 200 and becomes (800 + 800) * 2 = 3200. An exact multiple such
     * as 1600 has no remainder and is kept as it is.
     */
    private void setVideoPlayer() {
        Log.d("EricTest", "setVideoPlayer RECORDER_CHANNELS:" + RECORDER_CHANNELS);

        bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);

        // Round up to a multiple of 800 bytes and double it
        if(bufferSize > 800) {
            if(bufferSize % 800 > 0) {
                bufferSize = ((bufferSize - (bufferSize % 800)) + 800)*2;
            }
        } else {
            bufferSize = aecBuffSize;
        }

        recorder = new AudioRecord(audioSource, RECORDER_SAMPLERATE, RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING, bufferSize);

        // Each effect is attached to the recorder's session; create can return null, hence the
        // checks, and onDestroy releases whichever were made.
        mAcousticEchoCanceler = AcousticEchoCanceler.create(recorder.getAudioSessionId());
        if (mAcousticEchoCanceler != null) {
            mAcousticEchoCanceler.setEnabled(true);
            LogUtils.w("EricTest", "AcousticEchoCanceler enable");
        }

        noiseSuppressor = NoiseSuppressor.create(recorder.getAudioSessionId());
        if(noiseSuppressor != null) {
            noiseSuppressor.setEnabled(true);
            LogUtils.w("EricTest", "NoiseSuppressor enable");
        }

        if(AutomaticGainControl.isAvailable()) {
            agc = AutomaticGainControl.create(recorder.getAudioSessionId());
            if(agc != null) {
                agc.setEnabled(true);
                LogUtils.w("EricTest", "AutomaticGainControl enable");
            }
        }

        // On the push path the player starts muted, so the caller is not heard before answering.
        livePlayer = new SVideoPlayer2(getActivity(), binding.liveVideoView, false);
        if(isFromLive == false) {
            livePlayer.setAudioVolume(0f);
        }
        livePlayer.setAudioSessionId(recorder.getAudioSessionId());
        livePlayer.enablePlaybackBuffer(3);
        livePlayer.setSimpleOnGestureListener(this);
        livePlayer.lockDoubleClick();

        if(SplashScreen.isTablet) {
            livePlayer.setOriginalVideoScale(true);
        }

        VideoCenter.getInstance().register(livePlayer);
        livePlayer.setOnStateChangeListener(new SVideoPlayer2.OnStateChangeListener() {
            @Override
            public void onDrawStart() {
                // Fixes the mute state at the first frame: answered calls are audible and ringing
                // ones stay silent. The live path keeps the default volume.
                start_rendering = true;
                if(livePlayer != null && isFromLive == false) {
                    if(isAnswerCall) {
                        livePlayer.setAudioVolume(1f);
                    } else {
                        livePlayer.setAudioVolume(0f);
                    }
                }

                // UI work is posted to the video view; the mic, slider and door-lock listeners are
                // attached only now, so those buttons do nothing before the first frame.
                binding.liveVideoView.post(() -> {
                    setTwoWayListener();
                    binding.loading.setVisibility(View.GONE);

                    // Once the headset receiver has reported a state, it decides the speakerphone setting
                    if(!receiverIntentReceiver) {
                        audioManager.setSpeakerphoneOn(true);
                    }
                });
            }

            @Override
            public void onFileFinish() {}

            @Override
            public void onTimeout() {}

            @Override
            public void onInitCodecError() {}

            @Override
            public void onWaitData() {}
        });
    }

    @Override
    public boolean onDoubleTap(View e, MotionEvent event) {
        return true;
    }

    @Override
    public void onViewTap(View e, float rawx, float rawy) {
        if(binding.controlPanelLayout.getVisibility() == View.VISIBLE) {
            binding.controlPanelLayout.setVisibility(View.INVISIBLE);
            binding.volumeSeekBar.setVisibility(View.INVISIBLE);
        } else {
            binding.controlPanelLayout.setVisibility(View.VISIBLE);
            if(is2wayRecording) {
                binding.volumeSeekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onFling(View e, MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Debounce flag: while true, mic clicks are ignored; it is cleared 2000 ms after each accepted
     * click.
     */
    boolean callMicEnable = false;
    private void setTwoWayListener() {
        binding.callMic.setOnClickListener((v) -> {
            // 0 is the granted result; without permission the click only requests it, and the user
            // must tap again afterwards.
            if (0 != ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO);
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                if(callMicEnable) {
                    return;
                }
                callMicEnable = true;
                new Handler().postDelayed(()->{
                    callMicEnable = false;
                    return;
                }, 2000);

                // Turning the mic on only changes the icon here; recording starts when the device
                // confirms through a 0x8F message and micStatusHandler. Turning it off stops at
                // once and saves the volume, so level 6.3 is stored as 63. Either way the request
                // is then sent on channel 3.
                twoWayStatus = !twoWayStatus;
                if (twoWayStatus) {
                    //mic on
                    binding.callMic.setImageResource(R.drawable.call_mic_on);
                } else {
                    // mic off
                    binding.volumeSeekBar.setVisibility(View.INVISIBLE);
                    binding.callMic.setImageResource(R.drawable.call_mic_off);
                    liveCd.speaker_volume = (int)(volumeLevel*10);
                    is2wayRecording = false;
                    stopRecording();
                }
                viewModel.ControlTwoWayAudio(inComingCallChannel, twoWayStatus);
            }
        });

        // Each slider move recomputes volume, which the audio loop reads on its next block.
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeVolumeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //For Doorlock
        binding.doorLockBtn.setOnTouchListener((v, event) -> {
            if(viewModel.getSendCmdStatusEvent().getValue() == IncomingCallPageViewModel.SendCmdStatus.IDEL) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.doorLockBtn.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.doorLockBtn.postDelayed(() -> binding.doorLockBtn.getDrawable().clearColorFilter(), 100);
                    IncomingCallPageViewModel.ControlStatus status = viewModel.changeDoorLockStatus(gatewayCd.camId);
                    if (status == IncomingCallPageViewModel.ControlStatus.OPEN) {
                        Toast.makeText(getActivity(), R.string.unlock, Toast.LENGTH_SHORT).show();
                    } else if (status == IncomingCallPageViewModel.ControlStatus.CLOSE) {
                        Toast.makeText(getActivity(), R.string.lock, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            return true;
        });
    }

    /**
     * Reads entries of tag, length byte and value starting at offset 6. Bytes 2 and 3 plus 4 give
     * the end. For example, bytes 2-3 = 00 06 in a 10-byte array give end 10; tag 0xB1 at 6 with
     * length 1 and value 1 at 8 posts message 1, and index moves to 9, ending the loop. Every 0xB1
     * entry posts a message, and the last value is returned, or -1 when there is none.
     */
    private int isMicControl(byte[] data) {
        int result = -1;
        if (data == null || data.length < 4) {
            return result;
        }
        // Declared length is big-endian from bytes 2 and 3, read unsigned; with the 4 header bytes
        // it gives the message end, capped at the array length.
        int length = Math.min(((data[2] & 0xff) << 8) + (data[3] & 0xff) + 4, data.length);
        int index = 6;
        int len;
        int msg_index;

        // index + 1 < length guarantees the length byte is inside the message before it is read.
        while (index + 1 < length) {
            msg_index = index;
            if (data[msg_index] != (byte) 0xB1) {
                Log.e(_TAG, String.format("unknown variable 0x%x", data[index]));
            } else if (index + 2 < length) {
                // The value byte is used as a signed number; only 1 and 0 are handled.
                result = data[index+2];
                Message msg = micStatusHandler.obtainMessage();
                msg.what = result;
                msg.sendToTarget();
            }
            len = Utility.toUnsigned(data[index+1]);
            index += len + 2;
        }
        return result;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * isMicControl hands its UI changes over through messages to it.
     */
    private Handler micStatusHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Mic on is honoured only if the user still wants it. The slider is shown at the
                // saved volume, or 50 when none is saved; setProgress fires onProgressChanged, so
                // 50 sets volume to 71000 before recording starts. If the user has already
                // switched off, only the icon is reset.
                case 1: //mic on
                    if(twoWayStatus) {
                        binding.callMic.setImageResource(R.drawable.call_mic_on);
                        if(!is2wayRecording) {
                            binding.volumeSeekBar.setVisibility(View.VISIBLE);
                            if(liveCd.speaker_volume == -1) {
                                binding.volumeSeekBar.setProgress(50);
                            } else {
                                binding.volumeSeekBar.setProgress(liveCd.speaker_volume);
                            }
                            startRecording();
                        }
                    } else {
                        binding.callMic.setImageResource(R.drawable.call_mic_off);
                    }
                    break;
                // The device turned the mic off, so local recording stops and the request state is
                // cleared to match.
                case 0: //mic off
                    binding.callMic.setImageResource(R.drawable.call_mic_off);
                    if(is2wayRecording) {
                        stopRecording();
                        twoWayStatus = false;
                        binding.volumeSeekBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Same class-98 lookup as checkHasDoorlock, but it only swaps the image and never changes the
     * button's visibility.
     */
    private void refreshIcon() {
        // refresh the Doorlock icon (command class 98)
        RealmList<DeviceInfo> devices = viewModel.getDevicesInfo(gatewayCd.camId);
        DeviceInfo deviceInfo = devices.isManaged() ? devices.where().equalTo("cmdClassList.cmd_class", 98).findFirst() : null;
        if(deviceInfo != null && deviceInfo.isValid()) {
            CmdClassInfo cci = deviceInfo.cmdClassList.where().equalTo("cmd_class", 98).findFirst();
            if(cci != null && cci.isValid()) {
                if (cci.getParameters()[0] == 0x0) {
                    binding.doorLockBtn.setImageResource(R.drawable.call_lock_on);
                } else {
                    binding.doorLockBtn.setImageResource(R.drawable.call_lock_off);
                }
            }
        }
    }

    /**
     * Starting the recorder and the send loop both run on the new thread.
     */
    private void startRecording() {
        try {
            recordingThread = new Thread(() -> {
                recorder.startRecording();
                is2wayRecording = true;
                writeAudioData();
            }, "AudioRecorder Thread");
            recordingThread.start();
        } catch (Exception e) {
            Log.e(_TAG, "Exception, keep trying.", e);
        }
    }

    /**
     * Clearing the flag ends the loop after its current read; the thread is not joined, only
     * dropped.
     */
    private void stopRecording() {
        if (recorder != null) {
            is2wayRecording = false;
            try {
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
                    recorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            recordingThread = null;
        }
    }

    /**
     * Each packet is 814 bytes: fixed bytes at 0-10 set once here, 800 encoded bytes at 11-810,
     * 0xFE at 811 and zeros at 812-813. A 1600-byte read is 800 16-bit samples, which is 100 ms at
     * 8000 Hz mono, and encodes to 800 bytes.
     */
    private void writeAudioData() {
        byte inputBuffer[] = new byte[1600]; // 2 * 800
        byte outputBuffer[] = new byte[800];
        byte two_way[] = new byte[814];

        //For UID 6037
        // start
        two_way[0] = (byte) 0xAB;
        two_way[1] = (byte) 0xCD;
        two_way[2] = (byte) 0x03;
        two_way[3] = (byte) 0x2A;

        //For UID 6038
        // DC V1
        two_way[4] = 0x01;
        two_way[5] = (byte) 0x90;
        two_way[6] = 0x01;  // length H
        two_way[7] = 0x01;  // length L
        two_way[8] = 0x03;  // camera ID

        // DC V2 0xB2
        two_way[9] = (byte) 0xB2;
        two_way[10] = 0x20;  // length H
        // The trailer byte sits right after the 800-byte payload.
        two_way[811] = (byte) 0xFE;

        int two_way_offset = 11;
        // Packets go to the local address and port 6037.
        String _camID = "127.0.0.1";
        int _port = 6037;
        InetAddress addr = null;

        try {
            addr = InetAddress.getByName(_camID);
        } catch (UnknownHostException uhe) {
            Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
        }

        while (is2wayRecording) {
            // gets the voice output from microphone to byte format
            int bufferRead = recorder.read(inputBuffer, 0, inputBuffer.length);
            // A read that returns ERROR_INVALID_OPERATION sends nothing for that round.
            if (bufferRead == AudioRecord.ERROR_INVALID_OPERATION) {
            } else { // Do real action, byte= uint8_t, short=uint16_t
                // Halves 1600 input bytes to 800 output bytes, using the current volume value.
                UlawEncoderInputStream.encode(inputBuffer, 0, outputBuffer, 0, inputBuffer.length, volume);
                System.arraycopy(outputBuffer, 0, two_way, two_way_offset, outputBuffer.length);

                // The length is always the full 814 bytes.
                DatagramPacket p = new DatagramPacket(two_way, 814, addr, _port);
                try {
                    sock_6037.send(p);
                } catch (NullPointerException e) {
                    Log.e(_TAG, "writeAudioData NullPointerException, n = " + e.toString());
                } catch (IOException ie) {
                    Log.e(_TAG, "writeAudioData IOException, ie = " + ie.toString());
                }
            }
        }
    }

    /**
     * Maps slider progress to the encoder value by the whole part of progress / 10. For example,
     * 73 gives 7.3 and case 7, which is 51000. Levels 1 to 9 use case 0: progress 5 gives 0.5 and
     * 400000 + 150000 = 550000. Progress 0 leaves the value unchanged, as does any level above 10.
     */
    private void changeVolumeValue(int i) {
        volumeLevel = (double)i/10;
        switch ((int) volumeLevel) {
            case 10:
                volume = 21000;
                break;
            case 9:
                volume = 31000;
                break;
            case 8:
                volume = 41000;
                break;
            case 7:
                volume = 51000;
                break;
            case 6:
                volume = 61000;
                break;
            case 5:
                volume = 71000;
                break;
            case 4:
                volume = 81000;
                break;
            case 3:
                volume = 91000;
                break;
            case 2:
                volume = 131000;
                break;
            case 1:
                volume = 400000;
                break;

            case 0:
                if (0.0 == volumeLevel) {

                } else {
                    volume = 400000 + (int) (volumeLevel * 300000);
                }
        }
    }

    /**
     * Names the file after the current time, such as 2024_01_31_13_05_09.png, in snapshotPath. The
     * media scan runs 1500 ms after takePhoto, giving the player time to write the file.
     */
    private void doSnapshotEvent() {
        CharSequence date = DateFormat.format("yyyy_MM_dd_kk_mm_ss", Calendar.getInstance().getTime());
        String pictureName = snapshotPath + date + ".png";
        livePlayer.takePhoto(pictureName);
        final String ff = pictureName;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new MediaScannerNotifier(getActivity(), ff, null);
            }
        }, 1500);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        setVideoPlayer();

        Log.e(_TAG, "setupCameraConnecttion GOGOGO!!");

        viewModel.setupSignalCameraConnection(liveCd, getActivity().getFileStreamPath(liveCd.camId).toString(), inComingCallChannel, viewModel.getCurrentAuthority());
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if(audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Same tag-length-value walk as isMicControl, looking for tag 1, whose value is a channel.
     * Returns the last channel found, or 0 for no entry or a short array. For example, entry 01 01
     * 03 at offset 6 returns 3.
     */
    int isDisconnectInformation(byte date[]) {
        int index = 6;
        int len;
        int disconnectChannel = 0;
        if (date == null || date.length < 4) {
            return disconnectChannel;
        }
        // Same unsigned big-endian length as isMicControl, capped at the array length.
        int length = Math.min(((date[2] & 0xff) << 8) + (date[3] & 0xff) + 4, date.length);
        while (index + 1 < length) {
            int msg_index = index;
            if (date[msg_index] != 1) {
                Log.e(_TAG, String.format("unknown variable 0x%x", date[index]));
            } else if (index + 2 < length) {
                disconnectChannel = date[index + 2];
                Log.i(_TAG, "Disconnection camera channel number = " + disconnectChannel);
            }
            len = Utility.toUnsigned(date[index + 1]);
            index += len + 2;
        }
        return disconnectChannel;
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] data, ZwaveDeviceUpdateListener.DeviceType deviceType) {
        if (data == null || data.length < 6) {
            return;
        }
        int msg_type = Utility.toUnsigned(data[5]);
        Log.d(_TAG, String.format("6038 msg_type = 0x%x", msg_type));
        switch (msg_type) {
            case 0xF2: { //Disconnect

                //Disconnect case
                binding.relayout.post(() -> {
                    if(isDisconnectInformation(data) == inComingCallChannel) {
                        new MsgDialog(getActivity(), R.string.error, R.string.lvideo_disconnected, false, R.string.ok, ((dialog, which) -> {
                            finish();
                        })).Show();
                    } else {
                        connectStart(gatewayCd);
                    }
                });

                break;
            }
            case 0xE4: {
                binding.relayout.post(() -> {
                    refreshIcon();
                });
                break;
            }

            case 0x8F:{
                isMicControl(data);
                break;
            }
        }
    }

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so a report can arrive right after registration.
     * Any report marks receiverIntentReceiver, even when a Bluetooth headset makes the handler
     * skip the speaker change. Wired state 1 turns the speaker off; 0 or any other value turns it
     * on.
     */
    private class MusicIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);

                receiverIntentReceiver = true;
                if(AppUtils.isBluetoothHeadsetConnected()) {
                    //do nothing
                    return;
                }

                switch (state) {
                    case 0:
                        audioManager.setSpeakerphoneOn(true);
                        Log.d(_TAG, "Headset is unplugged");
                        break;
                    case 1:
                        audioManager.setSpeakerphoneOn(false);
                        Log.d(_TAG, "Headset is plugged");
                        break;
                    default:
                        audioManager.setSpeakerphoneOn(true);
                        Log.d(_TAG, "I have no idea what the headset state is");
                }
            }
        }
    }
}
