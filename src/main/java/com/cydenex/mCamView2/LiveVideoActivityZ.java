package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.databinding.LiveVideo2Binding;
import com.cydenex.svplayer.SVideoPlayer2;
import com.cydenex.svplayer.VideoCenter;
import com.cydenex.svplayer.VideoResolution;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.MediaScannerNotifier;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.viewmodel.LiveVideoActivityZViewModel;
import com.triggertrap.seekarc.SeekArc;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Live view of a camera of a home (live_video2), with the Z-Wave rooms of the home under it: the
 * stream of the camera given under "CameraData" (else the selected one) plays on channel 0 in
 * liveVideoView through an SVideoPlayer2; viewpager shows one page per room (up to six), where a
 * room opens to its devices, switched on and off with a tap and dimmed with a long press.
 */
public class LiveVideoActivityZ extends SVBaseActivity implements SVideoPlayer2.SimpleOnGestureListener,
        ZwaveDeviceUpdateListener.LiveUpdateListener {
    private static final String TAG = "LiveVideoActivityZ";
    private static final int CHANNEL = 0;
    private static final int MAX_ROOM_PAGES = 6;
    private static final int CONNECT_TIMEOUT_MS = 30000;
    private static final long FPS_INTERVAL_MS = 1000;

    private LiveVideo2Binding binding;
    private LiveVideoActivityZViewModel viewModel;
    private CameraData cameraData;
    private SVideoPlayer2 livePlayer;
    private boolean isLocalRecording = false;
    private Timer recordingTimer;
    private boolean isMute = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fpsUpdater = new Runnable() {
        @Override
        public void run() {
            VideoResolution resolution = livePlayer != null ? livePlayer.getVideoResolution() : null;
            binding.fpsNumber.setText(String.format(Locale.US, "%s %.1f fps",
                    resolution != null ? resolution.toString() : "", NativeGSSc.fpsValue[CHANNEL]));
            handler.postDelayed(this, FPS_INTERVAL_MS);
        }
    };

    /* The room pages; ZwaveRoomPageClickListener1 to 6 close an open room through these. */
    View[] Zwave_room_page = new View[MAX_ROOM_PAGES + 1];
    View zwave_room_rl_up_1, zwave_room_rl_up_2, zwave_room_rl_up_3, zwave_room_rl_up_4, zwave_room_rl_up_5, zwave_room_rl_up_6;
    View zwave_room_rl_down_1, zwave_room_rl_down_2, zwave_room_rl_down_3, zwave_room_rl_down_4, zwave_room_rl_down_5, zwave_room_rl_down_6;
    ViewPagerListen mViewPager;
    LinearLayout dotLayout;
    /** the devices of the open room, and the buttons of commands still waiting for the gateway */
    LinearLayout zwave_x1;
    ConcurrentHashMap<Button, Long> btn_waittime_map = new ConcurrentHashMap<>();
    ObjectAnimator scaleXDevice;
    boolean is_wait_progress_btn = false;
    private ZwaveAllInfoData levelDevice;
    private Dialog levelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveVideo2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(LiveVideoActivityZViewModel.class);

        Bundle extras = getIntent().getExtras();
        cameraData = extras != null ? (CameraData) extras.getSerializable("CameraData") : null;
        if (cameraData == null) {
            cameraData = viewModel.getCurrentCameraDataFromRealm();
        }
        binding.camname.setText(cameraData.name);
        binding.camnameLandspace.setText(cameraData.name);
        binding.camera1Name.setText(cameraData.name);
        // one camera plays here: the other three views stay hidden
        binding.camera2Select.setVisibility(View.GONE);
        binding.camera3Select.setVisibility(View.GONE);
        binding.camera4Select.setVisibility(View.GONE);
        binding.rightLayout.setVisibility(View.GONE);

        binding.disconnect.setOnClickListener(v -> exitPage());
        binding.disconnectLandspace.setOnClickListener(v -> exitPage());
        binding.recordingNormal.setOnClickListener(v -> toggleRecording());
        binding.recordingNormalLandspace.setOnClickListener(v -> toggleRecording());
        binding.snapshotLiveVideo.setOnClickListener(v -> snapshotPhoto());
        binding.snapshotLiveVideoLandspace.setOnClickListener(v -> snapshotPhoto());
        binding.mute.setOnClickListener(v -> toggleMute());
        binding.muteLandspace.setOnClickListener(v -> toggleMute());
        for (View unused : new View[]{binding.gotoSdPlayback, binding.gotoSdPlaybackLandspace, binding.alarm,
                binding.alarmLandspace, binding.mic, binding.micLandspace, binding.seekbarLayout, binding.seekbarLayoutLandspace}) {
            unused.setVisibility(View.GONE);
        }

        mViewPager = binding.viewpager;
        dotLayout = binding.dotLayout;
        zwave_x1 = new LinearLayout(this);
        zwave_x1.setOrientation(LinearLayout.VERTICAL);
        viewModel.getGetZwaveInfoDoneEvent().observe(this, aVoid -> buildRoomPages());
        if (!CameraUtils.isFunctionBitNull(cameraData.function_bits) && CameraUtils.isSupportZwaveFunction(cameraData.function_bits)) {
            viewModel.getAllZwaveAndRoomInfo();
        } else {
            binding.viewpagerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (livePlayer == null) {
            startPlay();
        }
        handler.post(fpsUpdater);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(fpsUpdater);
        stopPlay();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        if (cameraData.updateIcon == 1 && livePlayer != null && livePlayer.getVideoResolution() != null) {
            livePlayer.takeIconPhoto(cameraData.path + "/camIcon.jpg");
        }
        stopPlay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cameraData);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /* ---------------- video ---------------- */

    private void startPlay() {
        binding.maskView.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.VISIBLE);
        livePlayer = new SVideoPlayer2(this, binding.liveVideoView, true);
        livePlayer.enablePlaybackBuffer(CHANNEL);
        if (!VideoCenter.getInstance().register(livePlayer)) {
            Log.e(TAG, "startPlay: channel " + CHANNEL + " is in use");
            livePlayer.stop();
            livePlayer = null;
            return;
        }
        livePlayer.setStatus(SVideoPlayer2.Status.CONNECTING);
        livePlayer.setSimpleOnGestureListener(this);
        livePlayer.setOnStateChangeListener(new SVideoPlayer2.OnStateChangeListener() {
            @Override
            public void onDrawStart() {
                binding.maskView.setVisibility(View.GONE);
                binding.loading.setVisibility(View.GONE);
                binding.live1disconnect.setVisibility(View.GONE);
            }

            @Override
            public void onWaitData() {
            }

            @Override
            public void onFileFinish() {
            }

            @Override
            public void onTimeout() {
                showErrorAndFinish(R.string.lvideo_connection_failed);
            }

            @Override
            public void onInitCodecError() {
                showErrorAndFinish(R.string.lvideo_not_supported);
            }
        });
        ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(this);
        ZwaveDeviceUpdateListener.instance().startAutoUpdate();

        final SVideoPlayer2 connecting = livePlayer;
        final CameraData cd = cameraData;
        final String filePath = getFileStreamPath(cd.camId).toString();
        final int authority = viewModel.getCurrentAuthority();
        new Thread(() -> {
            NativeGSSc.native_start_callback();
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(CONNECT_TIMEOUT_MS);
                byte[] request = CameraRequestDataFactory.SetupLiveConnection(cd, filePath, CHANNEL, authority == -1 || authority == 255);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] reply = new byte[1024];
                socket.receive(new DatagramPacket(reply, reply.length));
                CameraFailReasonParseData result = new CameraFailReasonParseData(reply);
                handler.post(() -> {
                    if (livePlayer == connecting && result.responseCode != 0) {
                        livePlayer.setStatus(SVideoPlayer2.Status.FAIL);
                        showErrorAndFinish(CameraLivePage.failReasonText(result.failReason));
                    }
                });
            } catch (SocketTimeoutException e) {
                handler.post(() -> {
                    if (livePlayer == connecting) {
                        showErrorAndFinish(R.string.lvideo_connection_failed);
                    }
                });
            } catch (IOException e) {
                Log.e(TAG, "startPlay: " + e);
            }
        }).start();
    }

    private void stopPlay() {
        if (livePlayer == null) {
            return;
        }
        if (isLocalRecording) {
            toggleRecording();
        }
        livePlayer.stop();
        VideoCenter.getInstance().unregister(livePlayer);
        livePlayer = null;
        ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(this);
        sendToGSSc(CameraRequestDataFactory.stopCameraConnection(cameraData.camId, CHANNEL), null);
    }

    private void showErrorAndFinish(int message) {
        if (!isFinishing()) {
            new MsgDialog(this, R.string.error, message, false, R.string.ok, (dialog, which) -> exitPage()).Show();
        }
    }

    private void toggleRecording() {
        if (livePlayer == null) {
            return;
        }
        isLocalRecording = !isLocalRecording;
        String recordPath = getFileStreamPath(cameraData.camId).toString();
        if (isLocalRecording) {
            livePlayer.takeLocalIcon(recordPath + "/loacl_image.png");
        }
        sendToGSSc(CameraRequestDataFactory.setLocalRecording(cameraData.camId, cameraData.name, recordPath, CHANNEL, isLocalRecording), null);
        int icon = isLocalRecording ? R.drawable.d1_icon_recording_selected : R.drawable.d1_ic_recording;
        binding.recordingNormal.setImageResource(icon);
        binding.recordingNormalLandspace.setImageResource(icon);
        binding.showtimer.setVisibility(isLocalRecording ? View.VISIBLE : View.GONE);
        if (isLocalRecording) {
            recordingTimer = new Timer();
            recordingTimer.schedule(new ShowRecordingClickTimer(binding.showtimer), 0, 1000);
        } else if (recordingTimer != null) {
            recordingTimer.cancel();
        }
        Toast.makeText(this, isLocalRecording ? R.string.schedule_disable_record : R.string.schedule_stop_record, Toast.LENGTH_SHORT).show();
    }

    private void snapshotPhoto() {
        if (livePlayer == null) {
            return;
        }
        if (!Utility.isExternalStorageAvailable()) {
            Toast.makeText(this, R.string.please_insert_an_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                + AppUtils.getAppLable(this) + "/" + cameraData.name + "/";
        new File(folderPath).mkdirs();
        String snapshotPath = folderPath + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance().getTime()) + ".png";
        livePlayer.takePhoto(snapshotPath);
        handler.postDelayed(() -> new MediaScannerNotifier(getApplicationContext(), snapshotPath, null), 1500);
    }

    private void toggleMute() {
        if (livePlayer == null) {
            return;
        }
        isMute = !isMute;
        livePlayer.setAudioVolume(isMute ? 0f : 1f);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        binding.iconAndSeekbarLayout.setVisibility(binding.iconAndSeekbarLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean onDoubleTap(View view, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /** A disconnect of the live channel ends the page. */
    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] data, ZwaveDeviceUpdateListener.DeviceType deviceType) {
        if (data == null || data.length < 9 || Utility.toUnsigned(data[5]) != 0xF2 || data[6] != 1 || data[8] != CHANNEL) {
            return;
        }
        handler.post(() -> {
            binding.live1disconnect.setVisibility(View.VISIBLE);
            showErrorAndFinish(R.string.lvideo_disconnected);
        });
    }

    /* ---------------- Z-Wave rooms ---------------- */

    /** Page 0 lists the rooms, pages 1 to 6 are one room each. */
    private void buildRoomPages() {
        ArrayList<ZwaveRoomInfoData> rooms = viewModel.getZwaveRoomInfoDatas() != null
                ? viewModel.getZwaveRoomInfoDatas().ZwaveRoomAllInfoDataArray : new ArrayList<>();
        List<View> pages = new ArrayList<>();
        LinearLayout overview = new LinearLayout(this);
        overview.setOrientation(LinearLayout.VERTICAL);
        Zwave_room_page[0] = overview;
        pages.add(overview);
        for (int i = 0; i < rooms.size() && i < MAX_ROOM_PAGES; i++) {
            final int page = i + 1;
            ZwaveRoomInfoData room = rooms.get(i);
            Button roomButton = new Button(this);
            roomButton.setText(room.room_name);
            roomButton.setOnClickListener(v -> mViewPager.setCurrentItem(page));
            overview.addView(roomButton);
            pages.add(buildRoomPage(page, room));
        }
        mViewPager.setAdapter(new ScreenPagerAdapter(pages));
        showDots(pages.size(), 0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(pages.size(), position);
            }
        });
    }

    private View buildRoomPage(int page, ZwaveRoomInfoData room) {
        FrameLayout frame = new FrameLayout(this);
        LinearLayout summary = new LinearLayout(this);
        summary.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(room.room_name);
        summary.addView(name);
        TextView sensors = new TextView(this);
        sensors.setText(viewModel.getTemperatureByDeviceId(room.temp_node_id) + (viewModel.isCelsiusScale() ? "°C" : "°F")
                + "  " + viewModel.getHumidityByDeviceId(room.humi_node_id) + "%"
                + "  " + viewModel.getLuminanceByDeviceId(room.lux_node_id) + " lux");
        summary.addView(sensors);
        Button open = new Button(this);
        open.setText(R.string.ok);
        summary.addView(open);

        LinearLayout up = new LinearLayout(this);
        up.setOrientation(LinearLayout.VERTICAL);
        up.setVisibility(View.GONE);
        LinearLayout down = new LinearLayout(this);
        down.setVisibility(View.GONE);
        Button close = new Button(this);
        close.setText(R.string.close);
        down.addView(close);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(up);
        column.addView(down);
        frame.addView(summary);
        frame.addView(column);

        Zwave_room_page[page] = summary;
        setRoomPanels(page, up, down);
        RoomButtonClickListener listener = new RoomButtonClickListener(this, page, room);
        open.setOnClickListener(listener);
        close.setOnClickListener(listener.closeListener());
        return frame;
    }

    private void setRoomPanels(int page, View up, View down) {
        switch (page) {
            case 1: zwave_room_rl_up_1 = up; zwave_room_rl_down_1 = down; break;
            case 2: zwave_room_rl_up_2 = up; zwave_room_rl_down_2 = down; break;
            case 3: zwave_room_rl_up_3 = up; zwave_room_rl_down_3 = down; break;
            case 4: zwave_room_rl_up_4 = up; zwave_room_rl_down_4 = down; break;
            case 5: zwave_room_rl_up_5 = up; zwave_room_rl_down_5 = down; break;
            case 6: zwave_room_rl_up_6 = up; zwave_room_rl_down_6 = down; break;
        }
    }

    private View roomPanel(int page, boolean upper) {
        switch (page) {
            case 1: return upper ? zwave_room_rl_up_1 : zwave_room_rl_down_1;
            case 2: return upper ? zwave_room_rl_up_2 : zwave_room_rl_down_2;
            case 3: return upper ? zwave_room_rl_up_3 : zwave_room_rl_down_3;
            case 4: return upper ? zwave_room_rl_up_4 : zwave_room_rl_down_4;
            case 5: return upper ? zwave_room_rl_up_5 : zwave_room_rl_down_5;
            default: return upper ? zwave_room_rl_up_6 : zwave_room_rl_down_6;
        }
    }

    private void showDots(int count, int selected) {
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

    /** Opens a room over its page: its devices in zwave_x1, the pager held still. */
    private void openRoom(int page, ZwaveRoomInfoData room) {
        Zwave_room_page[page].setVisibility(View.GONE);
        LinearLayout up = (LinearLayout) roomPanel(page, true);
        up.setVisibility(View.VISIBLE);
        roomPanel(page, false).setVisibility(View.VISIBLE);
        mViewPager.setScrollble(false);
        dotLayout.setVisibility(View.GONE);

        if (zwave_x1.getParent() != null) {
            ((LinearLayout) zwave_x1.getParent()).removeView(zwave_x1);
        }
        zwave_x1.removeAllViews();
        btn_waittime_map.clear();
        up.addView(zwave_x1);
        for (int nodeId : room.room_node_id) {
            ZwaveAllInfoData device = viewModel.getDeviceDataById(nodeId);
            if (device == null) {
                continue;
            }
            Button deviceButton = new Button(this);
            showDeviceState(deviceButton, device);
            deviceButton.setOnClickListener(v -> sendDeviceValue(deviceButton, device, device.basic != 0 ? 0x00 : 0xFF));
            deviceButton.setOnLongClickListener(v -> {
                if (device.isMultiLevel == 0) {
                    return false;
                }
                levelDialog = onCreateDialog(deviceButton, device);
                levelDialog.show();
                return true;
            });
            zwave_x1.addView(deviceButton);
        }
    }

    private void showDeviceState(Button button, ZwaveAllInfoData device) {
        button.setText(device.node_name + (device.basic != 0 ? " ●" : " ○"));
    }

    /** Basic set (0x20) to the device; a waiting button stands in zwave_x1 until the reply. */
    private void sendDeviceValue(Button deviceButton, ZwaveAllInfoData device, int value) {
        if (is_wait_progress_btn) {
            return;
        }
        Button waiting = new Button(this);
        waiting.setText("…");
        zwave_x1.addView(waiting);
        btn_waittime_map.put(waiting, System.currentTimeMillis());
        is_wait_progress_btn = true;
        scaleXDevice = ObjectAnimator.ofFloat(waiting, "scaleX", 1f, 0.6f);
        scaleXDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleXDevice.setRepeatMode(ValueAnimator.REVERSE);
        scaleXDevice.start();

        byte[] cmd = new byte[]{0x00, (byte) 0xCA, 0x00, 0x05, (byte) device.node_id, 0x03, 0x20, 0x01, (byte) value};
        byte[] request = ZwaveRequestDataFactory.sendZwaveCmd(cameraData.camId, cameraData.save_account, cameraData.save_password, cmd);
        sendToGSSc(request, result -> {
            if (scaleXDevice != null && scaleXDevice.isRunning()) {
                scaleXDevice.cancel();
            }
            if (zwave_x1 == waiting.getParent()) {
                zwave_x1.removeView(waiting);
            }
            btn_waittime_map.remove(waiting);
            is_wait_progress_btn = false;
            if (result != null && result.responseCode == 0) {
                device.basic = value;
                showDeviceState(deviceButton, device);
            } else {
                Toast.makeText(this, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The dimming dialog: the level on a SeekArc (0 to 99), its value, the device and the range. */
    private Dialog onCreateDialog(Button deviceButton, ZwaveAllInfoData device) {
        levelDevice = device;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView levelText = new TextView(this);
        TextView nameText = new TextView(this);
        TextView minText = new TextView(this);
        TextView maxText = new TextView(this);
        SeekArc seekArc = new SeekArc(this);
        int level = device.multi_level_status[0];
        seekArc.setProgress(level);
        levelText.setText(String.valueOf(level));
        nameText.setText(device.node_name);
        minText.setText("0");
        maxText.setText("99");
        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc arc, int progress, boolean fromUser) {
                levelText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekArc arc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc arc) {
            }
        });
        Button set = new Button(this);
        set.setText(R.string.set);
        set.setTag(deviceButton);
        set.setOnClickListener(new LiveVideoActivityZDialogClickListener(this, seekArc, levelText, nameText, minText, maxText));
        layout.addView(nameText);
        layout.addView(seekArc);
        layout.addView(levelText);
        layout.addView(minText);
        layout.addView(maxText);
        layout.addView(set);
        return new AlertDialog.Builder(this).setView(layout).create();
    }

    /** The dimming dialog's set button: multilevel set (0x26) of the level on the arc. */
    public final void onLevelSetClick(SeekArc seekArc, TextView levelText,
            TextView nameText, TextView minText, TextView maxText, View view) {
        ZwaveAllInfoData device = levelDevice;
        int level = Math.max(0, Math.min(99, seekArc.getProgress()));
        levelText.setText(String.valueOf(level));
        if (levelDialog != null) {
            levelDialog.dismiss();
        }
        byte[] cmd = new byte[]{0x00, (byte) 0xCA, 0x00, 0x05, (byte) device.node_id, 0x03, 0x26, 0x01, (byte) level};
        byte[] request = ZwaveRequestDataFactory.sendZwaveCmd(cameraData.camId, cameraData.save_account, cameraData.save_password, cmd);
        Button deviceButton = (Button) view.getTag();
        sendToGSSc(request, result -> {
            if (result != null && result.responseCode == 0) {
                device.multi_level_status[0] = level;
                device.basic = level;
                showDeviceState(deviceButton, device);
            } else {
                Toast.makeText(this, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private interface ReplyCallback {
        void onReply(CameraFailReasonParseData result);
    }

    /** Sends to GSSc; with a callback, the reply (null after 10 s without one) comes on the main thread. */
    private void sendToGSSc(byte[] data, ReplyCallback callback) {
        new Thread(() -> {
            CameraFailReasonParseData result = null;
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(10000);
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037));
                if (callback != null) {
                    byte[] reply = new byte[1024];
                    socket.receive(new DatagramPacket(reply, reply.length));
                    result = new CameraFailReasonParseData(reply);
                }
            } catch (IOException e) {
                Log.e(TAG, "sendToGSSc: " + e);
            }
            if (callback != null) {
                final CameraFailReasonParseData reply = result;
                handler.post(() -> callback.onReply(reply));
            }
        }).start();
    }

    /** Opens room page `page`; its close listener is ZwaveRoomPageClickListener1 to 6. */
    static class RoomButtonClickListener implements View.OnClickListener {
        final LiveVideoActivityZ activity;
        private final int page;
        private final ZwaveRoomInfoData room;

        RoomButtonClickListener(LiveVideoActivityZ activity, int page, ZwaveRoomInfoData room) {
            this.activity = activity;
            this.page = page;
            this.room = room;
        }

        @Override
        public void onClick(View v) {
            activity.openRoom(page, room);
        }

        View.OnClickListener closeListener() {
            switch (page) {
                case 1: return new ZwaveRoomPageClickListener1(this);
                case 2: return new ZwaveRoomPageClickListener2(this);
                case 3: return new ZwaveRoomPageClickListener3(this);
                case 4: return new ZwaveRoomPageClickListener4(this);
                case 5: return new ZwaveRoomPageClickListener5(this);
                default: return new ZwaveRoomPageClickListener6(this);
            }
        }
    }
}
