package com.cydenex.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.LiveVideoWidgetLayoutBinding;
import com.cydenex.svplayer.PlayChannel;
import com.cydenex.svplayer.SVLivePlayer;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.LiveVideoActivityViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.util.Calendar;

/**
 * Tablets: the live video of the camera a push was about, as a dialog over the gateway page
 * (started with the camera under "CameraData"). A later push for another camera
 * (ZwaveShareData.pushPlayLiveCamId) switches it with changePlayList.
 */
public class PushLiveVideoFragment extends DialogFragment implements SVLivePlayer.SimpleOnGestureListener,
        SVLivePlayer.ConnectionEventListener, SVLivePlayer.OnStateChangeListener {

    private LiveVideoWidgetLayoutBinding binding;
    private LiveVideoActivityViewModel viewModel;
    private CameraData playingCamera;

    public static PushLiveVideoFragment newInstance(Bundle args) {
        PushLiveVideoFragment frag = new PushLiveVideoFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LiveVideoWidgetLayoutBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(LiveVideoActivityViewModel.class);
        playingCamera = getArguments() != null ? (CameraData) getArguments().getSerializable("CameraData") : null;

        binding.backBtn.setBackgroundResource(R.drawable.incoming_call_cancel);
        binding.backBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.pipModeBtn.setVisibility(View.INVISIBLE);
        binding.snapshotBtn.setOnClickListener(v -> snapshotPhoto());
        binding.livePlayer.setGestureListener(this);
        binding.livePlayer.setConnectionEventListener(this);
        binding.livePlayer.setStateChangeListener(this);

        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playingCamera != null && !binding.livePlayer.isPlayingVideo()) {
            startPlayLiveVideo();
        }
    }

    @Override
    public void onStop() {
        binding.livePlayer.stopPlay();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ZwaveShareData.instance().pushPlayLiveCamId = "";
        super.onDestroy();
    }

    /** Plays the camera of the last push instead, when it is another one. */
    public void changePlayList() {
        String camId = ZwaveShareData.instance().pushPlayLiveCamId;
        if (playingCamera != null && playingCamera.camId.equalsIgnoreCase(camId)) {
            return;
        }
        CameraInfo info = viewModel.getSelectedCameraInfo(camId);
        if (info == null || !info.isValid()) {
            return;
        }
        binding.livePlayer.stopPlay();
        playingCamera = CameraInfoConverter.convertToCameraData(info);
        startPlayLiveVideo();
    }

    private void startPlayLiveVideo() {
        binding.cameraNameText.setText(playingCamera.name);
        binding.livePlayer.setPlayGatewayId(playingCamera.camId, playingCamera.password);
        binding.livePlayer.setPlayChannel(PlayChannel.ZERO);
        binding.livePlayer.startPlay();
    }

    private void snapshotPhoto() {
        if (!Utility.isExternalStorageAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.please_insert_an_sd_card), Toast.LENGTH_SHORT).show();
            return;
        }
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                + AppUtils.getAppLable(getActivity()) + "/" + playingCamera.name + "/";
        new File(folderPath).mkdirs();
        String snapshotPath = folderPath + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime()) + ".png";
        binding.livePlayer.snapshot(snapshotPath);
        Context context = getActivity().getApplicationContext();
        new Handler().postDelayed(() -> new MediaScannerNotifier(context, snapshotPath, null), 1500);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        binding.titleLayout.setVisibility(binding.titleLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent e) {
        return false;
    }

    @Override
    public void onConnectSuccess(int requestCode) {
    }

    @Override
    public void onConnectFail(int errorCode, CameraFailReasonParseData cameraFailReasonParseData) {
        Toast.makeText(getActivity(), R.string.lvideo_connection_failed, Toast.LENGTH_SHORT).show();
        dismissAllowingStateLoss();
    }

    @Override
    public void onVideoDisconnect(int errorCode) {
        Toast.makeText(getActivity(), R.string.lvideo_disconnected, Toast.LENGTH_SHORT).show();
        dismissAllowingStateLoss();
    }

    @Override
    public void onTimeOut(int requestCode) {
        onConnectFail(requestCode, null);
    }

    @Override
    public void onTemperatureUpdate(int cameraId, boolean cameraCF, int temperature, int humidity, int thermostatStatus) {
    }

    @Override
    public void onDrawStart(int requestCode) {
        binding.livePlayer.setLockDoubleClick(true);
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
        onConnectFail(errorCode, null);
    }

    @Override
    public void onInitCodecError(int requestCode) {
        onConnectFail(requestCode, null);
    }
}
