/*
 * Builds and runs a dialog that controls a Z-Wave multilevel switch (a dimmer, or a curtain when
 * any status entry reports curtain support) on one node, and sends the chosen levels to the
 * device. The constructor must run in a fixed order. It sets the type first, then loads the Realm
 * entry for command class 38, then builds the views from both, then registers for device updates.
 * The current level comes from that Realm entry when it exists, or else from the node's status
 * list, and curtains show it inverted (100 minus the level). Sends go through a deque whose head
 * is the request in flight, and device updates are ignored while it is non-empty. The OK and
 * cancel handlers unregister the listener and clear isDialogViewAlive, which stops updateUI from
 * touching the views.
 */
package com.cydenex.utility.Dialog.SwitchMultiLevel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveRealmRepo;
import com.cydenex.utility.CameraTask.SwitchMultiLevelTask;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

import java.util.Locale;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class SwitchMultiLevelDialog {
    /**
     * Caps the deque at the in-flight head plus one waiting value, so a burst of pushes keeps only
     * the newest.
     */
    private static final int MAX_QUEUE_SIZE = 2;
    /**
     * Highest level that is sent: a UI value of 100 goes out as 99, and a read value of 99 is
     * shown as 100.
     */
    private static final int ON_VALUE = 99;
    private static final int OFF_VALUE = 0;
    ZwaveRealmRepo zwaveRealmRepo;
    private Context mContext;
    private AlertCustomDialog dialog;
    private ZwaveAllInfoData zData;
    private int nodeId = 0;
    private SeekBar seekBar;
    private TextView progressText;
    private CameraData mCameraData;
    /**
     * Set by checkSupporCurtain in the constructor before init runs, because init reads it for
     * button labels, the title and the inverted scale.
     */
    private Type currentType = Type.NORMAL;
    private Realm realm;
    /**
     * A non-empty deque means a send is pending, and both the update listener and checkQueue
     * branch on its size.
     */
    private BlockingDeque<SwitchMultiLevelData> sendingDataQueue = new LinkedBlockingDeque<>();
    private CallBack mCallBack;
    private DeviceInfo deviceInfo;
    private CmdClassInfo cmdClassInfo;
    private CheckBox durationCheckBox;
    private EditText durationEditText;
    private RelativeLayout durationLayout;
    private boolean isWithDuration;
    /**
     * Set by show and cleared by the OK and cancel handlers; updateUI returns at once while it is
     * false.
     */
    private boolean isDialogViewAlive;
    /**
     * Only UPDATE events for the multilevel switch refresh the UI. They are skipped while sends
     * are pending, so a stored older level cannot move the seek bar back under a newer user
     * choice.
     */
    private ZwaveDeviceUpdateListener.UpdateListener updateListener = (state, updateData, type) -> {
        if (state != ZwaveDeviceUpdateListener.UpdateState.UPDATE) {
            return;
        }

        if (sendingDataQueue.size() > 0) {
            Log.i("DevTest", "update return queue size:" + sendingDataQueue.size());
            return;
        }

        switch (type) {
            case SWITCH_MULTILEVEL:
                updateUI();
                break;
        }
    };

    public SwitchMultiLevelDialog(Context context, ZwaveAllInfoData zwaveAllInfoData, CameraData cameraData) {
        this.mContext = context;
        this.zData = zwaveAllInfoData;
        this.mCameraData = cameraData;
        this.nodeId = zwaveAllInfoData.node_id;

        checkSupporCurtain();
        getRealmData();
        init();
        initZwaveUPdate();
    }

    public void setUIUpdateCallback(CallBack callBack) {
        this.mCallBack = callBack;
    }

    private void getRealmData() {
        try {
            realm = Realm.getDefaultInstance();
            // Takes the first SelectCameraInfo and its device with this node_id. Any exception,
            // such as a null from findFirst, is caught and leaves deviceInfo and cmdClassInfo
            // null, so the code falls back to zData's status list.
            DeviceInfo deviceInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
            this.deviceInfo = deviceInfo;

            if (deviceInfo != null) {
                // Stays null when the device has no command class 38 entry.
                cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 38).findFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkSupporCurtain() {
        // One status entry with support_curtain == 1 is enough; otherwise the type stays NORMAL.
        for (ZwaveAllInfoData.CmdStatus cmdStatus : zData.cmd_Status_list) {
            if (cmdStatus.support_curtain == 1) {
                currentType = Type.CURTAIN;
                break;
            }
        }
    }

    private void initZwaveUPdate() {
        ZwaveDeviceUpdateListener.instance().registerUpdateState(updateListener);
        // updateUI uses this repo to reread the node's data when no Realm entry was found.
        zwaveRealmRepo = new ZwaveRealmRepo();
    }

    private void updateUI() {
        if (!isDialogViewAlive) {
            return;
        }

        //run on UI thread after 100ms
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // -1 marks "not found": a missing level ends the refresh, and a missing dimming time
            // leaves the field unchanged.
            int dimmingTime = -1;
            int updateValue = -1;

            //get current value
            if (cmdClassInfo == null) {
                // The first status entry with multilevel or curtain support supplies the level,
                // and parameters[2] is the dimming time only when cmdLen is at least 5.
                ZwaveAllInfoData newAllData = zwaveRealmRepo.getDeviceDataByNodeId(mCameraData, zData.node_id);

                if (newAllData == null) {
                    return;
                }

                for (ZwaveAllInfoData.CmdStatus cmdStatus : newAllData.cmd_Status_list) {
                    boolean isCurtainOrMultiType = cmdStatus.support_multilevel_switch == 1 || cmdStatus.support_curtain == 1;

                    if (isCurtainOrMultiType) {
                        updateValue = cmdStatus.cmd_on_off_status;

                        if (cmdStatus.cmdLen >= 5) {
                            dimmingTime = cmdStatus.parameters[2] & 0xFF;
                        }

                        break;
                    }
                }
            } else {
                // With a Realm entry, parameters[0] is the level, read as an unsigned byte.
                updateValue = cmdClassInfo.getParameters()[0] & 0xFF;

                if (cmdClassInfo.getCmdLen() >= 5) {
                    dimmingTime = cmdClassInfo.getParameters()[2] & 0xFF;
                }

                Log.i("DevTest", "updateUI: run cmdClassInfo, updateValue:" + updateValue + ", dimmingTime:" + dimmingTime);
            }

            //update UI
            if (updateValue < 0) {
                return;
            }

            // Worked example: a read 99 becomes 100, and anything above 100 is clamped to 100. A
            // curtain then inverts it, so a stored 30 is shown as 70.
            if (updateValue == ON_VALUE) {
                updateValue += 1;
            }

            if (updateValue > 100) {
                updateValue = 100;
            }

            if (currentType == Type.CURTAIN) {
                updateValue = 100 - updateValue;
            }

            seekBar.setProgress(updateValue);
            progressText.setText(updateValue + "%");

            // durationEditText is only assigned by initDuration under this same condition, so the
            // check also keeps it from being null here.
            if (hasDimmingFunc()) {
                if (dimmingTime >= 0) {
                    durationEditText.setText(String.valueOf(dimmingTime));
                }
            }

        }, 100);
    }

    private void setSwitchType(Type type) {
        currentType = type;
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The seek bar has to exist before initProgressText, which calls setProgress. That call
        // fires onProgressChanged, which writes progressText, and progressText is assigned before
        // the call.
        View dialogView = layoutInflater.inflate(R.layout.zwave_switch_muti_level_dialog, null);

        RelativeLayout afterTriggerLayout = dialogView.findViewById(R.id.trigger_after_layout);
        afterTriggerLayout.setVisibility(View.GONE);

        initSeekbar(dialogView);
        initProgressText(dialogView);
        initOnOffBtn(dialogView);
        initDuration(dialogView);

        TextView title = dialogView.findViewById(R.id.title_txt);
        String titleString = mContext.getResources().getString(R.string.dimmer_control);

        if (isCurtain()) {
            titleString = mContext.getResources().getString(R.string.zwave_device_curtain) + " " + mContext.getResources().getString(R.string.vsettings_control);

            // French display locales get a fixed title string instead of the concatenated one. For
            // curtains the in-layout title is hidden and the text goes only to the dialog's title.
            if (Locale.getDefault().getDisplayLanguage().contains("français")) {
                titleString = "Contrôle du volet";
            }

            title.setVisibility(View.GONE);
        }

        // Both closing paths unregister the listener and clear isDialogViewAlive; the cancel path
        // also dismisses the dialog itself.
        dialog = new AlertCustomDialog(mContext)
                .setTitle(titleString)
                .setView(dialogView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(updateListener);
                    isDialogViewAlive = false;
                })
                .overrideCustomCancelListener(dialog -> {
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(updateListener);
                    dialog.dismiss();
                    isDialogViewAlive = false;
                })
                .setCancelable(false)
                .create();
    }

    private void initDuration(View dialogView) {
        //dimming time check
        if (!hasDimmingFunc()) {
            return;
        }

        durationLayout = dialogView.findViewById(R.id.dimming_time_layout);
        durationEditText = dialogView.findViewById(R.id.dimming_time_edit_text);
        durationLayout.setVisibility(View.VISIBLE);

        int dimmingTime = getDimmingTimeValue();
        durationEditText.setText(String.valueOf(dimmingTime));
    }

    /**
     * Returns the unsigned third parameter byte, preferring the Realm entry when its cmdLen is at
     * least 5. Otherwise it uses the first status entry for class 38 with cmdLen at least 5, and
     * returns 0 when neither exists.
     */
    private int getDimmingTimeValue() {
        int dimmingTime = 0;

        if (cmdClassInfo != null && cmdClassInfo.getCmdLen() >= 5) {
            dimmingTime = cmdClassInfo.getParameters()[2] & 0xFF;
        } else {
            for (ZwaveAllInfoData.CmdStatus cmdStatus : zData.cmd_Status_list) {
                if (cmdStatus.cmd_class == 38 && cmdStatus.cmdLen >= 5) {
                    dimmingTime = cmdStatus.parameters[2] & 0xFF;
                    break;
                }
            }
        }

        return dimmingTime;
    }

    /**
     * Uses the same conditions as getDimmingTimeValue, so it is true exactly when that method
     * found a stored value rather than its default 0.
     */
    private boolean hasDimmingFunc() {
        boolean hasDimming = false;

        if (cmdClassInfo != null && cmdClassInfo.getCmdLen() >= 5) {
            hasDimming = true;
        } else {
            for (ZwaveAllInfoData.CmdStatus cmdStatus : zData.cmd_Status_list) {
                if (cmdStatus.cmd_class == 38 && cmdStatus.cmdLen >= 5) {
                    hasDimming = true;
                    break;
                }
            }
        }

        return hasDimming;
    }

    private void initOnOffBtn(View v) {
        Button onBtn = v.findViewById(R.id.open_button);
        Button offBtn = v.findViewById(R.id.close_button);
        Button stopBtn = v.findViewById(R.id.stopBtn);

        // For curtains the labels swap and so do the sent values: the button that shows 100 sends
        // OFF_VALUE, matching the inverted display.
        if (isCurtain()) {
            onBtn.setText(R.string.schedule_close_circuit);
            offBtn.setText(R.string.schedule_open_circuit);
        } else {
            onBtn.setText(R.string.on);
            offBtn.setText(R.string.off);
        }

        onBtn.setOnClickListener(view -> {
            changeProgressValue(100);
            seekBar.setProgress(100);
            SwitchMultiLevelData data = new SwitchMultiLevelData(zData.node_id, 38, isCurtain() ? OFF_VALUE : ON_VALUE);
            checkDuration(data);
            pushData(data);
        });

        offBtn.setOnClickListener(view -> {
            changeProgressValue(0);
            seekBar.setProgress(0);
            SwitchMultiLevelData data = new SwitchMultiLevelData(zData.node_id, 38, isCurtain() ? ON_VALUE : OFF_VALUE);
            checkDuration(data);
            pushData(data);
        });

        stopBtn.setOnClickListener(view -> {
            // Stop sends level 0 with the STOP type and no duration. Its layout is only made
            // visible for curtains.
            SwitchMultiLevelData data = new SwitchMultiLevelData(zData.node_id, 38, 0);
            data.setCommandType(SwitchMultiLevelData.CommandType.STOP);
            pushData(data);
        });

        if (currentType == Type.CURTAIN) {
            RelativeLayout curtainStopLayout = v.findViewById(R.id.curtainStopLayout);
            curtainStopLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the dimming field was never created (null) or its text is not an integer, the exception
     * is caught and data keeps its default command type with no duration.
     */
    private void checkDuration(SwitchMultiLevelData data) {
        int dimmingTime = 0;

        try {
            dimmingTime = Integer.valueOf(durationEditText.getEditableText().toString());
        } catch (Exception e) {
            Log.i("SwitchMultiLevelDialog", "checkDuration: dimming time error");
            return;
        }

        data.setCommandType(SwitchMultiLevelData.CommandType.DURATION);
        data.setDuration(dimmingTime);

    }

    private void initProgressText(View dialogView) {
        progressText = dialogView.findViewById(R.id.muti_switch_value_txt);
        int progressValue = 0;

        if (cmdClassInfo == null) {
            for (ZwaveAllInfoData.CmdStatus cmdStatus : zData.cmd_Status_list) {
                boolean isCurtainOrMultiType = cmdStatus.support_multilevel_switch == 1 || cmdStatus.support_curtain == 1;

                if (isCurtainOrMultiType) {
                    progressValue = cmdStatus.cmd_on_off_status;
                    break;
                }
            }
        } else {
            progressValue = cmdClassInfo.getParameters()[0] & 0xFF;
        }

        // At startup any value of 99 or more shows as 100, then curtains invert it.
        if (progressValue >= ON_VALUE) {
            progressValue = 100;
        }

        if (currentType == Type.CURTAIN) {
            progressValue = 100 - progressValue;
        }

        seekBar.setProgress(progressValue);
        progressText.setText(progressValue + "%");
    }

    /**
     * Updates only the label; callers set the seek bar themselves when needed.
     */
    private void changeProgressValue(int value) {
        progressText.setText(value + "%");
    }

    private void initSeekbar(View dialogView) {
        seekBar = dialogView.findViewById(R.id.switch_muti_level_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isCurtain()) {
                    // Curtains snap to the nearest 10 while dragging. Setting the snapped value
                    // re-enters this listener with a value that snaps to itself, so the change
                    // settles.
                    changeProgressValue(adjustSeekbarScaleForCurtains(progress));
                    seekBar.setProgress(adjustSeekbarScaleForCurtains(progress));
                } else {
                    changeProgressValue(seekBar.getProgress());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the value is sent. For a curtain the snapped display value is
                // inverted: 70 is sent as 30, and 0 becomes 100, which is sent as 99. A normal
                // switch sends 100 as 99.
                int value = seekBar.getProgress();

                if (isCurtain()) {
                    value = adjustSeekbarScaleForCurtains(value);
                    seekBar.setProgress((value / 10) * 10);
                }

                if (isCurtain()) {
                    value = 100 - value;

                    if (value == 100) {
                        value = 99;
                    }
                } else if (value == 100) {
                    value = value - 1;
                }

                // Every send uses command class 38 for this node.
                SwitchMultiLevelData data = new SwitchMultiLevelData(zData.node_id, 38, value);

                checkDuration(data);

                pushData(data);
            }
        });
    }

    /**
     * The head of the queue is the request in flight. Only an empty queue starts a send directly.
     * Anything pushed while a send is pending waits for checkQueue after that send finishes.
     */
    private void pushData(SwitchMultiLevelData data) {
        if (sendingDataQueue.size() == 0) {
            sendingDataQueue.offer(data);
            triggerDataChange();
        } else {
            enqueuePackage(data);
        }
    }

    /**
     * At the cap, removeLast drops the waiting entry, never the in-flight head. Example: with A in
     * flight and B waiting, pushing C leaves A then C.
     */
    private void enqueuePackage(SwitchMultiLevelData data) {
        if (sendingDataQueue.size() == MAX_QUEUE_SIZE) {
            Log.i("SwitchMultiLevelDialog", "enqueueColorBulbData: replace index " + MAX_QUEUE_SIZE);
            sendingDataQueue.removeLast();
        }

        sendingDataQueue.offer(data);
    }

    /**
     * Runs after the head has been polled: the next waiting value is sent, or the UI is refreshed
     * from stored data once nothing is left.
     */
    private void checkQueue() {
        if (sendingDataQueue.size() > 0) {
            triggerDataChange();
        } else {
            updateUI();
        }
    }

    private void triggerDataChange() {
        // The task gets the head without removing it. It must stay queued until a callback runs,
        // so that pushData and the update listener see a send pending.
        new SwitchMultiLevelTask(mCameraData, sendingDataQueue.peekFirst(), new SwitchMultiLevelTask.Callback() {
            @Override
            public void onSuccess() {
                Log.i("SwitchMultiLevelDialog", "onSuccess: ");
                // The head is removed once the request finishes. The next queued value is then sent, or
                // the UI refreshes from stored data once the queue is empty.
                sendingDataQueue.pollFirst();
                checkQueue();

                if (mCallBack != null) {
                    // The external callback is notified only after a successful send.
                    mCallBack.onUpdateUI();
                }
            }

            @Override
            public void onError() {
                Log.i("SwitchMultiLevelDialog", "onError: ");
                // A failed send still drops the head, so the values behind it keep flowing.
                showFailToast();
                sendingDataQueue.pollFirst();
                checkQueue();
            }
        }).execute(mCameraData);
    }

    private void showFailToast() {
        Toast.makeText(mContext, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
    }

    public void show() {
        // Set before showing so that updates arriving right away can refresh the views; show is
        // skipped when the dialog is already visible.
        isDialogViewAlive = true;

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public enum Type {
        NORMAL,
        CURTAIN
    }

    public interface CallBack {
        void onUpdateUI();
    }

    private boolean isCurtain() {
        return currentType == Type.CURTAIN;
    }

    private int adjustSeekbarScaleForCurtains(int progress) {
        // Rounds half up to a multiple of 10: 34 gives 3.4 + 0.5 = 3.9, truncated to 3, so 30.
        // Likewise 35 gives 40 and 95 gives 100, while 4 gives 0.
        return progress == 0 ? 0 : (int) (progress / 10f + 0.5) * 10;
    }
}
