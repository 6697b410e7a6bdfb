/*
 * Plays live video from one camera in a borderless, centred dialog, with buttons to close, enter
 * picture-in-picture and take a snapshot. The camera comes from the "cameraId" argument, looked up
 * through a view model scoped to this fragment; an unknown or invalid camera shows an error whose
 * OK closes the host activity. Playback starts in onResume only when the player is not already
 * playing, and it stops in onStop. The fragment registers itself as the player's gesture,
 * connection and state listener. On destroy it resets the shared picture-in-picture flag and the
 * native manager's widget camera id.
 */
package com.cydenex.Fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.GSSc.GSScNativeManager;
import com.cydenex.mCamView2.MyApplication;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.LiveVideoWidgetLayoutBinding;
import com.cydenex.svplayer.AudioRecordingManager;
import com.cydenex.svplayer.PlayChannel;
import com.cydenex.svplayer.SVLivePlayer;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.LiveVideoActivityViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Calendar;

public class WidgetLiveVideoFragment extends DialogFragment implements SVLivePlayer.SimpleOnGestureListener, SVLivePlayer.ConnectionEventListener, SVLivePlayer.OnStateChangeListener {

    private final String _TAG = "WidgetLiveVideo";
    private CameraInfo playingCameraInfo;
    private LiveVideoActivityViewModel viewModel;
    private LiveVideoWidgetLayoutBinding binding;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean isRecording = false;
    private boolean isInPictureInPictureMode = false;

    /**
     * Arguments must carry "cameraId"; passing them through setArguments keeps them across
     * fragment recreation.
     */
    public static WidgetLiveVideoFragment newInstance(Bundle args) {
        WidgetLiveVideoFragment frag = new WidgetLiveVideoFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LiveVideoWidgetLayoutBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(LiveVideoActivityViewModel.class);
        // A missing key yields an empty id, which is then looked up like any other.
        String Id = getArguments().getString("cameraId", "");
        playingCameraInfo = viewModel.getSelectedCameraInfo(Id);
        // The error dialog does not stop the rest of setup: the view is still returned, and
        // onResume skips playback for this case.
        if (playingCameraInfo == null || !playingCameraInfo.isValid()) {
            new AlertCustomDialog(getActivity()).setTitle("Error").setMessage("Camera information is missing...").setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                stopLivePlayer();
                if (getDialog()!= null)
                    getDialog().cancel();
                getActivity().finish();
            }).create().show();
        }

        binding.backBtn.setBackgroundResource(R.drawable.incoming_call_cancel);
        binding.backBtn.setOnClickListener(v -> {
            // The icon snapshot needs a playing stream, so it is taken before the player is
            // stopped.
            setMainPageIcon();
            stopLivePlayer();
            getActivity().finish();
            if (getDialog()!= null)
                getDialog().cancel();
        });

        // enterPictureInPictureMode needs API 26, so the button is hidden below that level.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            binding.pipModeBtn.setVisibility(View.INVISIBLE);
        }
        binding.pipModeBtn.setOnClickListener(v -> {
            // Sets the app-wide flag that onDestroy resets; the title bar hidden here comes back
            // in onPictureInPictureModeChanged.
            MyApplication.isInPictureInPictureMode = true;
            getActivity().enterPictureInPictureMode();
            binding.titleLayout.setVisibility(View.GONE);
        });

        // The dialog window is made transparent, untitled and full width with 50 px side padding,
        // and centred on screen.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setPadding(50, 0, 50, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
        setCancelable(false);  // when user click screen off fragment
        binding.getRoot().setClickable(true);  // 防止 內建 click event 穿透

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Skips setup when the camera was not found or when the stream is already playing.
        if (playingCameraInfo != null && playingCameraInfo.isValid() && !binding.livePlayer.isPlayingVideo()) {
            registerPlayerCallback();
            initView();
            startPlayLiveVideo();
        }
        super.onResume();
    }

    /**
     * Reads the default display's width in pixels.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void registerPlayerCallback() {
        binding.livePlayer.setGestureListener(this);
        binding.livePlayer.setConnectionEventListener(this);
        binding.livePlayer.setStateChangeListener(this);
    }

    @Override
    public void onWaitData(int requestCode) {

    }

    @Override
    public void onConnectSuccess(int requestCode) {
    }

    @Override
    public void onConnectFail(int errorCode, CameraFailReasonParseData cameraFailReasonParseData) {
        dialogDismissWithConnectResult(errorCode, false);
    }

    @Override
    public void onVideoDisconnect(int errorCode) {
        dialogDismissWithConnectResult(errorCode, false);
    }

    @Override
    public void onTimeOut(int requestCode) {
        dialogDismissWithConnectResult(requestCode, false);
    }

    @Override
    public void onInitCodecError(int requestCode) {
        dialogDismissWithConnectResult(requestCode, false);
    }

    @Override
    public void onDrawStart(int requestCode) {

        // The double-tap lock is applied once frames are being drawn, and only while the dialog is
        // visible.
        if (isVisible()) {
            if (binding.livePlayer.getVideoResolution() != null) {
                if (binding.livePlayer.getVideoResolution().height != 1088) {
                    int height = binding.livePlayer.getVideoResolution().height;
                }
            }
            binding.livePlayer.setLockDoubleClick(true);
        }

        dialogDismissWithConnectResult(requestCode, true);
    }

    @Override
    public void onFileFinish(int requestCode) {
    }

    @Override
    public void onStopFinish(int requestCode) {
    }

    @Override
    public void onTimeout(int errorCode) {
        dialogDismissWithConnectResult(errorCode, false);
    }

    private void dialogDismissWithConnectResult(int errorCode, boolean bShowPlayer) {
    }

    @Override
    public void onViewTap(View v, float x, float y) {
    }

    @Override
    public boolean onDoubleTap(View v, MotionEvent e) {
        return false;
    }

    @Override
    public void onTemperatureUpdate(int cameraId, boolean cameraCF, int temperature, int humidity, int thermostatStatus) {
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        this.isInPictureInPictureMode = isInPictureInPictureMode;
        // Scale is reset on both entering and leaving picture-in-picture; the title bar is
        // restored only on leaving.
        binding.livePlayer.changeViewScale(false);
        if (!isInPictureInPictureMode) {
            binding.titleLayout.setVisibility(View.VISIBLE);
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    private void initView() {
        binding.cameraNameText.setText(playingCameraInfo.getName());
        binding.snapshotBtn.setOnClickListener(v -> snapshotPhoto());
    }

    /**
     * Writes a PNG under external storage at DCIM/<app label>/<camera name>/, named by the current
     * time in yyyyMMdd_HHmmss form, and creates the folders first if they are missing.
     */
    private void snapshotPhoto(){
        if (Utility.isExternalStorageAvailable()) {

            String folderPath = Environment.getExternalStorageDirectory().getPath()
                    + "/DCIM/" + AppUtils.getAppLable(binding.getRoot().getContext()) + "/"
                    + playingCameraInfo.getName() + "/";
            File cameraFolder = new File(folderPath);
            if (!cameraFolder.exists()) {
                cameraFolder.mkdirs();
            }

            String snapshotPath = folderPath + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime()) + ".png";
            binding.livePlayer.snapshot(snapshotPath);

            Context context = binding.getRoot().getContext().getApplicationContext();
            // The media scan runs 1.5 s later, giving the player time to write the file, and uses
            // the application context so it does not hold this fragment.
            new Handler().postDelayed(() -> new MediaScannerNotifier(context, snapshotPath, null), 1500);
        } else {
            Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
        }
    }

    private void change2WayOnOffStatus(){
        int hasRecordPermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.RECORD_AUDIO);
        // Without RECORD_AUDIO, this requests it with request code 1 and returns.
        if (hasRecordPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.RECORD_AUDIO);
            requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
    }

    private void changeAlarmStatus(){
        binding.livePlayer.triggerCameraSpeakerAlarm();
    }

    private void setVideoRecordingStatus(){
        // Toggles local recording on the player and shows a toast for the new state.
        if (!binding.livePlayer.isLocalRecording()) {
            binding.livePlayer.startLocalRecording();
            Toast.makeText(getActivity(), getString(R.string.schedule_disable_record), Toast.LENGTH_LONG).show();
        } else {
            binding.livePlayer.stopLocalRecording();
            Toast.makeText(getActivity(), getString(R.string.schedule_stop_record), Toast.LENGTH_LONG).show();
        }

    }

    private void changeVolumeValue(int volume){
        AudioRecordingManager.getInstance().setVolume(volume);
    }

    private void startPlayLiveVideo() {
        binding.livePlayer.setPlayGatewayId(playingCameraInfo.getCamId(), playingCameraInfo.getPassword());
        binding.livePlayer.setPlayChannel(PlayChannel.THREE);
        // Gateway id, password and channel are set first, and playback starts 500 ms later through
        // the player view's message queue.
        binding.livePlayer.postDelayed(() -> binding.livePlayer.startPlay(), 500);
    }

    public void setMainPageIcon() {
        // camera default icon
        if (playingCameraInfo != null && playingCameraInfo.isValid()) {
            // Only cameras whose getUpdateIcon returns 1, and only while video plays, get a new
            // camIcon.jpg frame written into the camera's path.
            if (1 == playingCameraInfo.getUpdateIcon()) {
                if (binding.livePlayer.isPlayingVideo())
                    binding.livePlayer.takeIconPhoto(playingCameraInfo.getPath() + "/camIcon.jpg");
            }
        }
    }

    private void stopLivePlayer() {
        binding.livePlayer.stopPlay();
    }

	@Override
    public void onStop() {
        // Playback stops whenever the fragment stops; onResume restarts it when the player reports
        // it is not playing.
        stopLivePlayer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.e(_TAG, "onDestroy");

        // Clears the camera id the native manager keeps for the widget and resets the global flag
        // set by the picture-in-picture button, so neither outlives this screen.
        GSScNativeManager.getInstance().clearWidgetLiveCamId();
        MyApplication.isInPictureInPictureMode = false;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        AudioRecordingManager.getInstance().cleanTwoWayStatusListener();
        super.onDestroy();
    }
}
