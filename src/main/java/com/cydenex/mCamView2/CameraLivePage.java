package com.cydenex.mCamView2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.databinding.CameraLivePageBinding;
import com.cydenex.mCamView2.databinding.LiveFunctionControlLayoutBinding;
import com.cydenex.mCamView2.databinding.LiveFunctionFragmentLayoutBinding;
import com.cydenex.mCamView2.databinding.LiveFunctionPartolTemperatureLayoutBinding;
import com.cydenex.mCamView2.databinding.LiveFunctionVideoinfoLayoutBinding;
import com.cydenex.svplayer.AudioRecordingManager;
import com.cydenex.svplayer.PlayChannel;
import com.cydenex.svplayer.SVLivePlayer;
import com.cydenex.svplayer.VideoResolution;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.SetPatrolXYTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ChangeErrorPWDialog;
import com.cydenex.utility.Dialog.FixedPresetSettingDialog;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.PTZSeries.PTZModel;
import com.cydenex.utility.PTZSeries.PTZView;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.CameraLivePageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Live view of one camera (phones): the stream in an SVLivePlayer on channel 0, and below it the
 * function pages (live_function_fragment_layout): recording, snapshot, siren, talk-back and its
 * volume; the PTZ presets with the camera's temperature (PTZ models); the video's resolution and
 * frame rate. Started with the camera under "CameraData"; the result carries it back.
 */
public class CameraLivePage extends SVBaseActivity implements SVLivePlayer.SimpleOnGestureListener,
        SVLivePlayer.ConnectionEventListener, SVLivePlayer.OnStateChangeListener {
    private static final String TAG = "CameraLivePage";
    private static final int RECORD_AUDIO_REQ = 1;
    private static final long FPS_INTERVAL_MS = 1000;

    private CameraLivePageBinding binding;
    private CameraLivePageViewModel viewModel;
    private CameraData cameraData;
    private LiveFunctionControlLayoutBinding controlPage;
    private LiveFunctionPartolTemperatureLayoutBinding patrolPage;
    private LiveFunctionVideoinfoLayoutBinding videoInfoPage;
    private PTZModel ptzModel;
    private boolean originalScale = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fpsUpdater = new Runnable() {
        @Override
        public void run() {
            String fps = String.format(Locale.US, "%.1f fps", NativeGSSc.fpsValue[binding.livePlayer.getPlayChannel()]);
            binding.fpsNumber.setText(fps);
            videoInfoPage.videoinfoFps.setText(fps);
            handler.postDelayed(this, FPS_INTERVAL_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraLivePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CameraLivePageViewModel.class);

        Bundle extras = getIntent().getExtras();
        cameraData = extras != null ? (CameraData) extras.getSerializable("CameraData") : null;
        if (cameraData == null) {
            finish();
            return;
        }
        binding.camname.setText(cameraData.name);
        binding.cameraNameTextLap.setText(cameraData.name);
        binding.disconnect.setOnClickListener(v -> exitPage());
        binding.disconnectLap.setOnClickListener(v -> exitPage());

        binding.livePlayer.setGestureListener(this);
        binding.livePlayer.setConnectionEventListener(this);
        binding.livePlayer.setStateChangeListener(this);
        binding.livePlayer.setPlayGatewayId(cameraData.camId, cameraData.password);
        binding.livePlayer.setPlayChannel(PlayChannel.ZERO);

        initFunctionPages();

        // landscape panel: the same functions as the control page
        binding.recordingNormalLap.setOnClickListener(v -> toggleRecording());
        binding.snapshotLiveVideoLap.setOnClickListener(v -> snapshotPhoto());
        binding.alarmLap.setOnClickListener(v -> binding.livePlayer.triggerCameraSpeakerAlarm());
        binding.micLap.setOnClickListener(v -> toggleTwoWayAudio());
        binding.zoomLap.setOnClickListener(v -> {
            originalScale = !originalScale;
            binding.livePlayer.changeViewScale(originalScale);
        });
        binding.volumeSeekBarLap.setOnSeekBarChangeListener(volumeListener);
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

    private void initFunctionPages() {
        LiveFunctionFragmentLayoutBinding functions = LiveFunctionFragmentLayoutBinding.inflate(getLayoutInflater(), binding.bottomFrameLayout, true);
        List<View> pages = new ArrayList<>();

        controlPage = LiveFunctionControlLayoutBinding.inflate(getLayoutInflater());
        controlPage.recording.setOnClickListener(v -> toggleRecording());
        controlPage.snapshot.setOnClickListener(v -> snapshotPhoto());
        controlPage.alarm.setOnClickListener(v -> binding.livePlayer.triggerCameraSpeakerAlarm());
        controlPage.mic.setOnClickListener(v -> toggleTwoWayAudio());
        controlPage.volumeSeekBar.setOnSeekBarChangeListener(volumeListener);
        controlPage.seekbarLayout.setVisibility(View.GONE);
        pages.add(controlPage.getRoot());

        // PTZ presets on the models that turn (their X/Y ranges are in FixedPresetSettingDialog)
        if (CameraUtils.isIC731Series(cameraData.model_id) || CameraUtils.isIC737Series(cameraData.model_id)
                || CameraUtils.isIC502Series(cameraData.model_id)) {
            patrolPage = LiveFunctionPartolTemperatureLayoutBinding.inflate(getLayoutInflater());
            boolean supportName = !CameraUtils.isFunctionBitNull(cameraData.function_bits)
                    && Utility.byteToBit(cameraData.function_bits[3]).get(4);
            ptzModel = new PTZModel(cameraData);
            ptzModel.setChannel(binding.livePlayer.getPlayChannel());
            PTZView ptzView = new PTZView(patrolPage.getRoot(), ptzModel, supportName);
            ptzModel.SetUpdater(ptzView);
            ptzView.setOnFixedPresetClickListener((id, x, y) -> showFixedPresetDialog(id, x, y));
            pages.add(patrolPage.getRoot());
        }

        videoInfoPage = LiveFunctionVideoinfoLayoutBinding.inflate(getLayoutInflater());
        pages.add(videoInfoPage.getRoot());

        functions.viewpager.setAdapter(new ScreenPagerAdapter(pages));
        showDots(functions.dotLayout, pages.size(), 0);
        functions.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(functions.dotLayout, pages.size(), position);
            }
        });
    }

    private void showDots(LinearLayout dotLayout, int count, int selected) {
        dotLayout.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundColor(ContextCompat.getColor(this, i == selected ? R.color.white : R.color.gray));
            dotLayout.addView(dot);
        }
    }

    private void showFixedPresetDialog(int index, int x, int y) {
        FixedPresetSettingDialog dialog = new FixedPresetSettingDialog(this, cameraData, index);
        dialog.setXY(x, y);
        dialog.setOnFixedSettingListener((presetIndex, newX, newY) -> {
            SetPatrolXYTask task = new SetPatrolXYTask(new SetPatrolXYTask.Callback() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public void onPostExecute() {
                    ptzModel.CallGetPTZXY();
                }
            });
            task.setChannel(binding.livePlayer.getPlayChannel());
            task.execute(presetIndex, newX, newY);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!binding.livePlayer.isPlayingVideo()) {
            binding.maskView.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.VISIBLE);
            binding.livePlayer.startPlay();
        }
        handler.post(fpsUpdater);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(fpsUpdater);
        binding.livePlayer.stopPlay();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /** The camera's picture in the lists is refreshed from the stream, then the page closes. */
    private void exitPage() {
        if (cameraData.updateIcon == 1 && binding.livePlayer.isPlayingVideo()) {
            binding.livePlayer.takeIconPhoto(cameraData.path + "/camIcon.jpg");
        }
        binding.livePlayer.stopPlay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cameraData);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /* ---------------- functions ---------------- */

    private void toggleRecording() {
        if (!binding.livePlayer.isPlayingVideo()) {
            return;
        }
        if (!binding.livePlayer.isLocalRecording()) {
            binding.livePlayer.startLocalRecording();
            controlPage.recording.setImageResource(R.drawable.d1_icon_recording_selected);
            binding.recordingNormalLap.setImageResource(R.drawable.d1_icon_recording_selected);
            Toast.makeText(this, getString(R.string.schedule_disable_record), Toast.LENGTH_SHORT).show();
        } else {
            binding.livePlayer.stopLocalRecording();
            controlPage.recording.setImageResource(R.drawable.d1_ic_recording);
            binding.recordingNormalLap.setImageResource(R.drawable.d1_ic_recording);
            Toast.makeText(this, getString(R.string.schedule_stop_record), Toast.LENGTH_SHORT).show();
        }
    }

    /** A PNG of the frame shown, in DCIM/<app>/<camera name>/, named by the local time. */
    private void snapshotPhoto() {
        if (!Utility.isExternalStorageAvailable()) {
            Toast.makeText(this, getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            return;
        }
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                + AppUtils.getAppLable(this) + "/" + cameraData.name + "/";
        new File(folderPath).mkdirs();
        String snapshotPath = folderPath + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime()) + ".png";
        binding.livePlayer.snapshot(snapshotPath);
        handler.postDelayed(() -> new MediaScannerNotifier(getApplicationContext(), snapshotPath, null), 1500);
    }

    private void toggleTwoWayAudio() {
        if (binding.livePlayer.isTwoWayAudio()) {
            binding.livePlayer.stopTwoWayAudio();
            controlPage.mic.setImageResource(R.drawable.call_mic_off);
            binding.micLap.setImageResource(R.drawable.call_mic_off);
            controlPage.seekbarLayout.setVisibility(View.GONE);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQ);
            return;
        }
        binding.livePlayer.startTwoWayAudio();
        controlPage.mic.setImageResource(R.drawable.call_mic_on);
        binding.micLap.setImageResource(R.drawable.call_mic_on);
        controlPage.seekbarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_REQ && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toggleTwoWayAudio();
        }
    }

    /* ---------------- SVLivePlayer listeners ---------------- */

    @Override
    public void onViewTap(View view, float x, float y) {
        int visibility = binding.titleLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        binding.titleLayout.setVisibility(visibility);
        binding.bottomFrameLayout.setVisibility(visibility);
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
        viewModel.getVideoSettings(cameraData.camId);
    }

    @Override
    public void onConnectFail(int errorCode, CameraFailReasonParseData data) {
        binding.loading.setVisibility(View.GONE);
        new MsgDialog(this, R.string.error, getString(failReasonText(errorCode)), false, R.string.ok, (dialog, which) -> {
            if (errorCode == 1 && !isFinishing()) {
                // a wrong video password: the new one is kept for the next try
                new ChangeErrorPWDialog(this, new ChangeErrorPWDialog.Callback() {
                    @Override
                    public void onPositiveButton(String newPassword) {
                        viewModel.updateVideoPasswordByCamId(cameraData.camId, AESUtils.encryptDecryptString(newPassword.getBytes()));
                        finish();
                    }

                    @Override
                    public void onNegativeButton() {
                        finish();
                    }
                }).createDialog().show();
            } else {
                finish();
            }
        }).Show();
    }

    static int failReasonText(int failReason) {
        switch (failReason) {
            case 1:
                return R.string.lvideo_password_error;
            case 2:
                return R.string.lvideo_user_full;
            case 3:
                return R.string.lvideo_subcamera_offline;
            case 15:
            case 27:
                return R.string.lvideo_access_denied;
            default:
                return R.string.lvideo_connection_failed;
        }
    }

    @Override
    public void onVideoDisconnect(int errorCode) {
        new MsgDialog(this, R.string.error, R.string.lvideo_disconnected, false, R.string.ok, (dialog, which) -> finish()).Show();
    }

    @Override
    public void onTimeOut(int requestCode) {
        binding.loading.setVisibility(View.GONE);
        new MsgDialog(this, R.string.error, R.string.lvideo_connection_failed, false, R.string.ok, (dialog, which) -> finish()).Show();
    }

    @Override
    public void onTemperatureUpdate(int cameraId, boolean cameraCF, int temperature, int humidity, int thermostatStatus) {
        String text = temperature + (cameraCF ? "°C" : "°F");
        binding.TemperatureSupportLiveVideo.setText(text);
        binding.CelsiusFahrenheit.setText(cameraCF ? "°C" : "°F");
        if (patrolPage != null) {
            patrolPage.TemperatureSupportLiveVideo.setText(text);
            patrolPage.CelsiusFahrenheit.setText(cameraCF ? "°C" : "°F");
        }
    }

    @Override
    public void onDrawStart(int requestCode) {
        binding.maskView.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
        VideoResolution resolution = binding.livePlayer.getVideoResolution();
        if (resolution != null) {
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
        new MsgDialog(this, R.string.error, R.string.lvideo_not_supported, false, R.string.ok, (dialog, which) -> finish()).Show();
    }
}
