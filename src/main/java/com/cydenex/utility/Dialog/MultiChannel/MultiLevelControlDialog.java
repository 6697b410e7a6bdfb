/*
 * Shows a non-cancelable dialog with a slider that sets the level of one channel of a device node
 * and keeps the slider in step with stored data. The constructor reads the channel's multi channel
 * entry from Realm, builds the views, then registers for device update events. Releasing the
 * slider queues a MultiChannelData command. The head of sendingDataQueue stays queued while its
 * MultiChannelTask runs, so a non-empty queue means a send is in progress, with at most one newer
 * level waiting behind it.
 */
package com.cydenex.utility.Dialog.MultiChannel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveRealmRepo;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class MultiLevelControlDialog {

    public interface CallBack {
        void onUpdateUI();
    }

    private CallBack mCallBack;
    /**
     * The head in flight plus one pending level; a newer level replaces the pending one.
     */
    private static final int MAX_QUEUE_SIZE = 2;
    private Context mContext;
    private TextView progressText;
    private AlertCustomDialog dialog;
    private SeekBar seekBar;
    private int nodeId = 0;
    /**
     * The multi channel entry for this channel and class 0x26, whose parameter byte 4 holds the
     * stored level; stays null if no entry matched or the lookup failed.
     */
    private CmdClassInfo cmdClassInfo;
    private DeviceInfo deviceInfo;
    /**
     * cmdClassInfo is read from this instance, which is not closed after the lookup.
     */
    private Realm realm;
    private int channel;
    private CameraData mCameraData;
    ZwaveRealmRepo zwaveRealmRepo;
    private BlockingDeque<MultiChannelData> sendingDataQueue = new LinkedBlockingDeque<>();

    public MultiLevelControlDialog(Context context, int nodeId, int channel, CameraData data) {
        this.mContext = context;
        this.mCameraData = data;
        this.nodeId = nodeId;
        this.channel = channel;
        LogUtils.v("EricTest","Channel:"+channel);
        // Order matters: the lookup must fill cmdClassInfo before init sets the starting slider
        // value, and the listener is registered only after the views it updates exist.
        getRealmData();
        init();
        initZwaveUPdate();
    }

    public void setUIUpdateCallback(CallBack callBack){
        mCallBack = callBack;
    }

    private void getRealmData() {
        try {
            realm = Realm.getDefaultInstance();
            // Uses the first selected camera record; a missing record throws, and the catch below
            // swallows it, leaving cmdClassInfo null.
            SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
            CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
            if (cameraInfo != null) {
                deviceInfo = cameraInfo.realmGet$deviceInfoList()
                        .where()
                        .equalTo("node_id", nodeId)
                        .findFirst();
                if (deviceInfo != null) {
                    // multi channel (0x60) entries; pick the switch multilevel (0x26) one of this channel
                    RealmResults<CmdClassInfo> cmdClassList = deviceInfo.realmGet$cmdClassList()
                            .where()
                            .equalTo("cmd_class", 0x60)
                            .findAll();
                    for (CmdClassInfo info : cmdClassList) {
                        // Byte 0 of the parameters is the channel and byte 2 the command class,
                        // the same layout MultiChannelTask updates.
                        if (info.getParameters()[0] == channel && info.getParameters()[2] == 0x26) {
                            cmdClassInfo = info;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ZwaveDeviceUpdateListener.UpdateListener updateListener = (state, value, type) -> {
        switch (state) {
            case UPDATE:
                // Skips refreshes while a command is queued or in flight, so the stored value does
                // not move the slider during sending; checkQueue refreshes once the queue empties.
                if (sendingDataQueue.size() > 0) {
                    Log.i("EricTest", "update return queue size:" + sendingDataQueue.size());
                    return;
                }
                updateUI();
                break;
        }
    };

    private void initZwaveUPdate() {
        ZwaveDeviceUpdateListener.instance().registerUpdateState(updateListener);
        zwaveRealmRepo = new ZwaveRealmRepo();
    }

    private void updateUI() {
        // Posts to the main looper after 100 ms, so the views are set on the main thread whichever
        // thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(()-> {
            int updateValue = -1;
            int dimmingTime = -1;
            if (cmdClassInfo != null) {
                // Read as unsigned 0 to 255; -1 remains only when no entry was found, which leaves
                // the UI unchanged.
                updateValue = cmdClassInfo.getParameters()[4];
                updateValue &= 0xff;
                Log.i("EricTest", "updateUI: run cmdClassInfo, updateValue:" + updateValue+", dimmingTime:"+dimmingTime);
            }
            if(updateValue < 0){
                return;
            }
            // 99, the highest level sent, shows as 100, and anything above 100 is capped; for
            // example 99 and 255 both show 100, while 50 shows 50.
            updateValue = updateValue == 0x63 ? updateValue + 1 : updateValue;
            updateValue = updateValue > 100 ? 100 : updateValue;
            seekBar.setProgress(updateValue);
            progressText.setText(updateValue+"%");
        },100);

    }

    private void init() {
        View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.zwave_switch_muti_level_dialog, null);
        // Two sections of the layout are hidden; only the slider and its label are used.
        dialog_view.findViewById(R.id.trigger_after_layout).setVisibility(View.GONE);
        initSeekbar(dialog_view);
        initProgressText(dialog_view);
        dialog_view.findViewById(R.id.controlLayout).setVisibility(View.GONE);
        String deviceName = mContext.getResources().getString(R.string.zwave_device_multichannel);
        dialog = new AlertCustomDialog(mContext)
                .setTitle(deviceName)
                .setView(dialog_view)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Both the OK button and the custom cancel path unregister the listener, so
                    // update events stop reaching a closed dialog.
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(updateListener);
                })
                .overrideCustomCancelListener(dialog -> {
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(updateListener);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create();

    }

    /**
     * Must run after initSeekbar, since it sets the slider's starting position.
     */
    private void initProgressText(View dialog_view) {
        progressText = dialog_view.findViewById(R.id.muti_switch_value_txt);
        int updateValue = 0;
        if(cmdClassInfo != null) {
            updateValue = cmdClassInfo.getParameters()[4];
            updateValue &= 0xff;
        }

        // Any stored level of 99 or more shows as 100.
        updateValue = updateValue >= 0x63 ? 100 : updateValue;
        seekBar.setProgress(updateValue);
        progressText.setText(updateValue+"%");
    }

    private void changeProgressValue(int level) {
        progressText.setText(level + "%");
    }

    private void initSeekbar(View dialog_view) {
        seekBar = dialog_view.findViewById(R.id.switch_muti_level_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rounds down to a multiple of 10 for the label only, e.g. 47 becomes 40; the
                // command is built on release.
                int value = seekBar.getProgress() /10 * 10;
                changeProgressValue(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int value = seekBar.getProgress() /10 * 10;
                // Snaps the slider to the rounded value that is sent.
                seekBar.setProgress(value);
                progressText.setText(value + "%");
                // the device's maximum level is 99
                value = value == 0x64 ? value - 1 : value;
                // The stored level, unsigned, becomes the value the task reports back when the
                // device rejects the command.
                int currentValue = cmdClassInfo != null ? cmdClassInfo.getParameters()[4] & 0xff : 0;
                // Sub command 1 keeps this a level command rather than a stop.
                MultiChannelData data = new MultiChannelData(nodeId, channel, 0x26, value,1,currentValue);
                pushData(data);
            }
        });
    }

    private void pushData(MultiChannelData data) {
        // An empty queue means nothing is in flight, so the command is sent at once and stays as
        // the head until it succeeds.
        if (sendingDataQueue.size() == 0) {
            sendingDataQueue.offer(data);
            triggerDataChange();
        } else {
            enqueuePackage(data);
        }
    }

    private void enqueuePackage(MultiChannelData data) {
        // keep at most one pending value behind the one being sent
        if (sendingDataQueue.size() == MAX_QUEUE_SIZE) {
            Log.i("SwitchMultiLevelDialog", "enqueueColorBulbData: replace index 2");
            // Drops the older pending level, never the head being sent; for example [30 in flight,
            // 50] plus 70 becomes [30, 70].
            sendingDataQueue.removeLast();
        }
        sendingDataQueue.offer(data);
    }

    private void checkQueue() {
        // Called after the head succeeded: sends the next pending level, or rereads the stored
        // level once nothing is left.
        if (sendingDataQueue.size() > 0) {
            triggerDataChange();
        } else {
            updateUI();
        }
    }

    private void triggerDataChange() {
        // Sends the head without removing it, so pushData sees a non-empty queue while the task
        // runs; AsyncTask delivers these callbacks on the main thread.
        new MultiChannelTask(sendingDataQueue.peekFirst(), new MultiChannelTask.Callback() {
            @Override
            public void onSuccess() {
                Log.i("MultiLevelControlDialog", "onSuccess: ");
                // Removes the finished head before checkQueue looks for the next one.
                sendingDataQueue.pollFirst();
                checkQueue();
                if(mCallBack != null){
                    mCallBack.onUpdateUI();
                }
            }

            @Override
            public void onError(int channel, int recoverValue) {
                Log.i("MultiLevelControlDialog", "onError: channel = " + channel +",recoverValue:"+recoverValue);
                showFailToast();
                // Drops the pending level along with the failed one; recoverValue is only logged,
                // so the slider is not moved back here.
                sendingDataQueue.clear();
            }
        }).execute(mCameraData);
    }

    private void showFailToast() {
        Toast.makeText(mContext, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
    }

    public void show(){
        // Guards against showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
