package com.cydenex.mCamView2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.databinding.LiveFunctionPartolTemperatureLayoutBinding;
import com.cydenex.mCamView2.databinding.LiveFunctionVideoinfoLayoutBinding;
import com.cydenex.mCamView2.databinding.LiveVideoFragmentLayoutBinding;
import com.cydenex.svplayer.AudioRecordingManager;
import com.cydenex.svplayer.PlayChannel;
import com.cydenex.svplayer.SVLivePlayer;
import com.cydenex.svplayer.VideoResolution;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.PTZSeries.PTZModel;
import com.cydenex.utility.PTZSeries.PTZView;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.LiveVideoActivityViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Live view of one camera in a frame of the gateway and HD main pages: the camera given under
 * "CameraData", else the one in ZwaveShareData.playingLiveCamId. The controls sit under the
 * video, the PTZ presets and the video information in functionPager; debugText to debugText3 show
 * the frame rate, the resolution and GSSc's jitter buffer. changePlayList switches to the camera
 * then in playingLiveCamId.
 */
public class LiveVideoFragment extends SVFragment implements SVLivePlayer.SimpleOnGestureListener,
        SVLivePlayer.ConnectionEventListener, SVLivePlayer.OnStateChangeListener {
    private static final long DEBUG_INTERVAL_MS = 1000;

    private LiveVideoFragmentLayoutBinding binding;
    private LiveVideoActivityViewModel viewModel;
    private LiveFunctionVideoinfoLayoutBinding videoInfoPage;
    private PTZModel ptzModel;
    private CameraData cameraData;
    private boolean originalScale = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable debugUpdater = new Runnable() {
        @Override
        public void run() {
            int channel = binding.livePlayer.getPlayChannel();
            String fps = String.format(Locale.US, "%.1f fps", NativeGSSc.fpsValue[channel]);
            binding.debugText.setText(fps);
            binding.debugText3.setText("jitter " + NativeGSSc.gitterChangeValue[channel] + " ms");
            if (videoInfoPage != null) {
                videoInfoPage.videoinfoFps.setText(fps);
            }
            handler.postDelayed(this, DEBUG_INTERVAL_MS);
        }
    };

    public static LiveVideoFragment newInstance(Bundle bundle) {
        LiveVideoFragment fragment = new LiveVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LiveVideoFragmentLayoutBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(LiveVideoActivityViewModel.class);
        Bundle bundle = getArguments();
        cameraData = bundle != null ? (CameraData) bundle.getSerializable("CameraData") : null;
        if (cameraData == null) {
            cameraData = cameraByCamId(ZwaveShareData.instance().playingLiveCamId);
        }

        binding.backBtn.setOnClickListener(v -> exitPage());
        binding.backBtnLap.setOnClickListener(v -> exitPage());
        binding.livePlayer.setGestureListener(this);
        binding.livePlayer.setConnectionEventListener(this);
        binding.livePlayer.setStateChangeListener(this);
        binding.livePlayer.setPlayChannel(PlayChannel.ZERO);

        binding.recordingNormal.setOnClickListener(v -> toggleRecording());
        binding.recordingNormalLap.setOnClickListener(v -> toggleRecording());
        binding.snapshotLiveVideo.setOnClickListener(v -> snapshotPhoto());
        binding.snapshotLiveVideoLap.setOnClickListener(v -> snapshotPhoto());
        binding.alarm.setOnClickListener(v -> binding.livePlayer.triggerCameraSpeakerAlarm());
        binding.alarmLap.setOnClickListener(v -> binding.livePlayer.triggerCameraSpeakerAlarm());
        binding.mic.setOnClickListener(v -> toggleTwoWayAudio());
        binding.micLap.setOnClickListener(v -> toggleTwoWayAudio());
        binding.zoomLap.setOnClickListener(v -> {
            originalScale = !originalScale;
            binding.livePlayer.changeViewScale(originalScale);
        });
        binding.volumeSeekBar.setOnSeekBarChangeListener(volumeListener);
        binding.volumeSeekBarLap.setOnSeekBarChangeListener(volumeListener);
        binding.seekbarLayout.setVisibility(View.GONE);
        binding.seekbarLayoutLap.setVisibility(View.GONE);

        if (cameraData != null) {
            showCamera();
        }
        return setSVFragmentView(binding.getRoot());
    }

    private final SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                AudioRecordingManager.getInstance().setVolume(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private CameraData cameraByCamId(String camId) {
        CameraInfo info = viewModel.getSelectedCameraInfo(camId);
        return info != null && info.isValid() ? CameraInfoConverter.convertToCameraData(info) : null;
    }

    /** Names, pages and player for cameraData. */
    private void showCamera() {
        binding.cameraNameText.setText(cameraData.name);
        binding.cameraNameTextLap.setText(cameraData.name);
        binding.livePlayer.setPlayGatewayId(cameraData.camId, cameraData.password);

        List<View> pages = new ArrayList<>();
        ptzModel = null;
        if (CameraUtils.isIC731Series(cameraData.model_id) || CameraUtils.isIC737Series(cameraData.model_id)
                || CameraUtils.isIC502Series(cameraData.model_id)) {
            LiveFunctionPartolTemperatureLayoutBinding patrolPage = LiveFunctionPartolTemperatureLayoutBinding.inflate(getLayoutInflater());
            boolean supportName = !CameraUtils.isFunctionBitNull(cameraData.function_bits)
                    && Utility.byteToBit(cameraData.function_bits[3]).get(4);
            ptzModel = new PTZModel(cameraData);
            ptzModel.setChannel(binding.livePlayer.getPlayChannel());
            ptzModel.SetUpdater(new PTZView(patrolPage.getRoot(), ptzModel, supportName));
            pages.add(patrolPage.getRoot());
        }
        videoInfoPage = LiveFunctionVideoinfoLayoutBinding.inflate(getLayoutInflater());
        pages.add(videoInfoPage.getRoot());
        binding.functionPager.setAdapter(new ScreenPagerAdapter(pages));
    }

    /** Plays the camera now in ZwaveShareData.playingLiveCamId. */
    public void changePlayList() {
        CameraData next = cameraByCamId(ZwaveShareData.instance().playingLiveCamId);
        if (next == null) {
            return;
        }
        binding.livePlayer.stopPlay();
        cameraData = next;
        showCamera();
        binding.livePlayer.startPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (cameraData != null && !binding.livePlayer.isPlayingVideo()) {
            binding.livePlayer.startPlay();
        }
        handler.post(debugUpdater);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(debugUpdater);
        binding.livePlayer.stopPlay();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        if (cameraData != null && cameraData.updateIcon == 1 && binding.livePlayer.isPlayingVideo()) {
            binding.livePlayer.takeIconPhoto(cameraData.path + "/camIcon.jpg");
        }
        binding.livePlayer.stopPlay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cameraData);
        setResult(1, new Intent().putExtras(bundle));
        finish();
    }

    private void toggleRecording() {
        if (!binding.livePlayer.isPlayingVideo()) {
            return;
        }
        boolean start = !binding.livePlayer.isLocalRecording();
        if (start) {
            binding.livePlayer.startLocalRecording();
        } else {
            binding.livePlayer.stopLocalRecording();
        }
        int icon = start ? R.drawable.d1_icon_recording_selected : R.drawable.d1_ic_recording;
        binding.recordingNormal.setImageResource(icon);
        binding.recordingNormalLap.setImageResource(icon);
        Toast.makeText(getActivity(), start ? R.string.schedule_disable_record : R.string.schedule_stop_record, Toast.LENGTH_SHORT).show();
    }

    private void snapshotPhoto() {
        if (cameraData == null) {
            return;
        }
        if (!Utility.isExternalStorageAvailable()) {
            Toast.makeText(getActivity(), R.string.please_insert_an_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                + AppUtils.getAppLable(getActivity()) + "/" + cameraData.name + "/";
        new File(folderPath).mkdirs();
        String snapshotPath = folderPath + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime()) + ".png";
        binding.livePlayer.snapshot(snapshotPath);
        Context context = getActivity().getApplicationContext();
        handler.postDelayed(() -> new MediaScannerNotifier(context, snapshotPath, null), 1500);
    }

    private void toggleTwoWayAudio() {
        boolean start = !binding.livePlayer.isTwoWayAudio();
        if (start && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        if (start) {
            binding.livePlayer.startTwoWayAudio();
        } else {
            binding.livePlayer.stopTwoWayAudio();
        }
        int icon = start ? R.drawable.call_mic_on : R.drawable.call_mic_off;
        binding.mic.setImageResource(icon);
        binding.micLap.setImageResource(icon);
        binding.seekbarLayout.setVisibility(start ? View.VISIBLE : View.GONE);
        binding.seekbarLayoutLap.setVisibility(start ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toggleTwoWayAudio();
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        binding.functionLayout.setVisibility(binding.functionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent e) {
        return false;
    }

    @Override
    public void onConnectSuccess(int requestCode) {
        if (ptzModel != null) {
            ptzModel.CallGetPTZXY();
        }
    }

    @Override
    public void onConnectFail(int errorCode, CameraFailReasonParseData cameraFailReasonParseData) {
        new MsgDialog(getActivity(), R.string.error, getString(CameraLivePage.failReasonText(errorCode)), false, R.string.ok, (dialog, which) -> exitPage()).Show();
    }

    @Override
    public void onVideoDisconnect(int errorCode) {
        new MsgDialog(getActivity(), R.string.error, R.string.lvideo_disconnected, false, R.string.ok, (dialog, which) -> exitPage()).Show();
    }

    @Override
    public void onTimeOut(int requestCode) {
        new MsgDialog(getActivity(), R.string.error, R.string.lvideo_connection_failed, false, R.string.ok, (dialog, which) -> exitPage()).Show();
    }

    @Override
    public void onTemperatureUpdate(int cameraId, boolean cameraCF, int temperature, int humidity, int thermostatStatus) {
        binding.TemperatureSupportLiveVideo.setText(temperature + (cameraCF ? "°C" : "°F"));
        binding.CelsiusFahrenheit.setText(cameraCF ? "°C" : "°F");
    }

    @Override
    public void onDrawStart(int requestCode) {
        VideoResolution resolution = binding.livePlayer.getVideoResolution();
        if (resolution != null) {
            binding.debugText2.setText(resolution.toString());
            videoInfoPage.videoinfoResolution.setText(resolution.toString());
        }
    }

    @Override
    public void onWaitData(int requestCode) {
    }

    @Override
    public void onFileFinish(int requestCode) {
    }

    @Override
    public void onStopFinish(int requestCode) {
    }

    @Override
    public void onTimeout(int errorCode) {
        onTimeOut(errorCode);
    }

    @Override
    public void onInitCodecError(int requestCode) {
        new MsgDialog(getActivity(), R.string.error, R.string.lvideo_not_supported, false, R.string.ok, (dialog, which) -> exitPage()).Show();
    }
}
