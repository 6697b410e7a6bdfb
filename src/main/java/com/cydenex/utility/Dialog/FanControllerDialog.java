/*
 * Shows a live control dialog for one Z-Wave node of a camera: a fan on multi-channel endpoint 1,
 * driven by level values, and a relay on endpoint 2 that is switched on or off. Construction looks
 * up the camera and the node in Realm, and the dialog is built only when both endpoint records are
 * found. Every button press goes through pushData into a small queue that sends one
 * MultiChannelTask at a time and starts the next entry when a task reports success or error. The
 * widgets are redrawn from the stored level bytes once the queue drains, and 150 ms after each
 * device update notification, while the dialog is open.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.FanControllerLayoutBinding;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelData;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelTask;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class FanControllerDialog implements ZwaveDeviceUpdateListener.UpdateListener {
    public enum DISPLAY_TYPE {
        BOTH,FAN_ONLY,RELAY_ONLY
    }

    private Context mContext;
    private DeviceInfo deviceInfo;
    private String camId;
    private int nodeId;
    private FanControllerLayoutBinding binding;
    private AlertCustomDialog dialog;
    private CmdClassInfo multiLevelInfo,switchBinaryInfo;
    private Realm mRealm;
    /**
     * Chooses which widget rows stay visible; the constructor without a type keeps BOTH.
     */
    private DISPLAY_TYPE type = DISPLAY_TYPE.BOTH;
    private CameraData cd;
    private Callback callback;
    /**
     * The head of the deque is the command in flight: it is removed only when its task reports
     * back, so a non-empty queue means a send is outstanding.
     */
    private BlockingDeque<MultiChannelData> sendingDataQueue = new LinkedBlockingDeque<>();
    /**
     * Cap on queued commands, counting the one in flight.
     */
    private static final int MAX_QUEUE_SIZE = 3;
    /**
     * Set while a task is outstanding; checkQueue skips the redraw while it is true.
     */
    private boolean isSendCmd = false;
    /**
     * True from showing the dialog until either closing path runs; refreshUI does nothing
     * otherwise, so update callbacks that arrive after close leave the views alone.
     */
    boolean isDialogAlive;

    public FanControllerDialog(Context context,String camId,int nodeId,Callback callback){
        this.mContext = context;
        this.camId = camId;
        this.nodeId = nodeId;
        this.callback = callback;
        initData();
    }

    public FanControllerDialog(Context context,String camId,int nodeId,DISPLAY_TYPE type,Callback callback){
        this.mContext = context;
        this.camId = camId;
        this.nodeId = nodeId;
        this.type = type;
        this.callback = callback;
        initData();
    }

    /**
     * Every failure path closes the realm and shows no dialog: an unknown camId, an unknown node,
     * or a missing endpoint record.
     */
    private void initData(){
        mRealm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId",camId).findFirst();
        if(cameraInfo != null){
            cd = CameraInfoConverter.convertToCameraData(cameraInfo);
            //find node info
            deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id",nodeId).findFirst();
            if(deviceInfo != null){
                //find multi channel cmd class info of the fan and light endpoints
                RealmResults<CmdClassInfo> cmdClassInfos = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class",0x60).findAll();
                for(CmdClassInfo info : cmdClassInfos){
                    if(multiLevelInfo == null && ((info.getParameters()[2] & 0xFF) == 0x26) && ((info.getParameters()[0] & 0xFF) == 1)){
                        multiLevelInfo = info;
                    }

                    if(switchBinaryInfo == null && ((info.getParameters()[2] & 0xFF) == 0x25) && ((info.getParameters()[0] & 0xFF) == 2)){
                        switchBinaryInfo = info;
                    }
                }
                // Both records are required because the click listeners and refreshUI dereference
                // both of them.
                if(multiLevelInfo == null || switchBinaryInfo == null){
                    mRealm.close();
                    return;
                }
                initUI();
            }else {
                mRealm.close();
            }
        }else {
            mRealm.close();
        }
    }

    private void initUI(){
        binding = FanControllerLayoutBinding.inflate(LayoutInflater.from(mContext));
        DISPLAY_TYPE displayType = DISPLAY_TYPE.BOTH;
        // FAN_ONLY hides only the relay row, and RELAY_ONLY hides the fan power and speed rows;
        // listeners are still attached to the hidden views.
        switch (type){
            case FAN_ONLY:
                binding.lightPowerLayout.setVisibility(View.GONE);
                break;
            case RELAY_ONLY:
                binding.fanPowerLayout.setVisibility(View.GONE);
                binding.speedLayout.setVisibility(View.GONE);
                break;
        }
        // Power on sends level 0x01, the same value as speed one, so the next refresh checks speed
        // one; off sends 0. The last argument is the level currently stored for the endpoint.
        binding.fanPowerButton.setOnClickListener(v ->{
            if(binding.fanPowerButton.isChecked()){
                pushData(new MultiChannelData(nodeId,1,0x26,0x01,1,multiLevelInfo.getParameters()[4] & 0xFF));
            }else {
                pushData(new MultiChannelData(nodeId,1,0x26,0x0,1, multiLevelInfo.getParameters()[4] & 0xFF));
            }
        });

        // The relay on endpoint 2 uses 0xFF for on and 0 for off.
        binding.lightPowerButton.setOnClickListener(v ->{
            if(binding.lightPowerButton.isChecked()){
                pushData(new MultiChannelData(nodeId,2,0x25,0xFF,1, switchBinaryInfo.getParameters()[4] & 0xFF));
            }else {
                pushData(new MultiChannelData(nodeId,2,0x25,0x0,1, switchBinaryInfo.getParameters()[4] & 0xFF));
            }
        });

        // The speed buttons act as a radio group. Their values 0x01, 0x21, 0x41 and 0x63 (1, 33,
        // 65, 99) fall into refreshUI's bands 1–32, 33–64, 65–98 and above 98, so each speed reads
        // back as the button that was pressed.
        binding.speedOne.setOnClickListener(v ->{
            binding.speedOne.setChecked(true);
            binding.speedTwo.setChecked(false);
            binding.speedThree.setChecked(false);
            binding.speedFour.setChecked(false);
            pushData(new MultiChannelData(nodeId,1,0x26,0x01,1, multiLevelInfo.getParameters()[4] & 0xFF));
        });

        binding.speedTwo.setOnClickListener(v ->{
            binding.speedOne.setChecked(false);
            binding.speedTwo.setChecked(true);
            binding.speedThree.setChecked(false);
            binding.speedFour.setChecked(false);
            pushData(new MultiChannelData(nodeId,1,0x26,0x21,1, multiLevelInfo.getParameters()[4] & 0xFF));
        });

        binding.speedThree.setOnClickListener(v ->{
            binding.speedOne.setChecked(false);
            binding.speedTwo.setChecked(false);
            binding.speedThree.setChecked(true);
            binding.speedFour.setChecked(false);
            pushData(new MultiChannelData(nodeId,1,0x26,0x41,1, multiLevelInfo.getParameters()[4] & 0xFF));
        });

        binding.speedFour.setOnClickListener(v ->{
            binding.speedOne.setChecked(false);
            binding.speedTwo.setChecked(false);
            binding.speedThree.setChecked(false);
            binding.speedFour.setChecked(true);
            pushData(new MultiChannelData(nodeId,1,0x26,0x63,1, multiLevelInfo.getParameters()[4] & 0xFF));
        });
        // Both closing paths unregister the update listener before calling back, so no further
        // device updates reach this dialog.
        dialog = new AlertCustomDialog(mContext)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) ->{
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
                    if(callback != null){
                        callback.onFinish();
                    }
                    isDialogAlive = false;
                }).overrideCustomCancelListener(dialog ->{
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
                    dialog.dismiss();
                    if(callback != null){
                        callback.onFinish();
                    }
                    isDialogAlive = false;
                }).setCancelable(false)
                .create();
        dialog.show();
        // The flag is set before refreshUI so the first redraw passes its guard, and the listener
        // is registered only once the views exist.
        isDialogAlive = true;
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        refreshUI();
    }

    /**
     * Maps the stored fan level to the widgets: 0 clears power and all speeds; 50 turns power on
     * and checks speed two because 32 < 50 <= 64; 200 checks speed four.
     */
    private void refreshUI() {
        if(!isDialogAlive){
            return;
        }
        int fanLevel = multiLevelInfo.getParameters()[4] & 0xFF;
        int lightLevel = switchBinaryInfo.getParameters()[4] & 0xFF;
        if(fanLevel > 0){
            binding.fanPowerButton.setChecked(true);
            if(fanLevel <= 32){
                binding.speedOne.setChecked(true);
                binding.speedTwo.setChecked(false);
                binding.speedThree.setChecked(false);
                binding.speedFour.setChecked(false);
            }else if( fanLevel <= 64){
                binding.speedOne.setChecked(false);
                binding.speedTwo.setChecked(true);
                binding.speedThree.setChecked(false);
                binding.speedFour.setChecked(false);
            }else if( fanLevel <= 98){
                binding.speedOne.setChecked(false);
                binding.speedTwo.setChecked(false);
                binding.speedThree.setChecked(true);
                binding.speedFour.setChecked(false);
            }else {
                binding.speedOne.setChecked(false);
                binding.speedTwo.setChecked(false);
                binding.speedThree.setChecked(false);
                binding.speedFour.setChecked(true);
            }
        }else {
            binding.fanPowerButton.setChecked(false);
            binding.speedOne.setChecked(false);
            binding.speedTwo.setChecked(false);
            binding.speedThree.setChecked(false);
            binding.speedFour.setChecked(false);
        }

        if(lightLevel > 0){
            binding.lightPowerButton.setChecked(true);
        }else {
            binding.lightPowerButton.setChecked(false);
        }
    }

    /**
     * Sends the head of the queue without removing it. Both callbacks remove that head, clear
     * isSendCmd and call checkQueue, which chains the next send; an error also shows a toast, and
     * the failed command is dropped rather than retried.
     */
    private void triggerDataChange(){
        synchronized (this) {
            isSendCmd = true;
        }
        MultiChannelTask task = new MultiChannelTask(sendingDataQueue.peekFirst(), new MultiChannelTask.Callback() {
            @Override
            public void onSuccess() {
                Log.i("FanControllerDialog", "onSuccess: ");
                MultiChannelData data = sendingDataQueue.pollFirst();
                synchronized (this) {
                    isSendCmd = false;
                }
                checkQueue();
            }

            @Override
            public void onError(int uuid,int recoverValue) {
                Log.i("FanControllerDialog", "onError: channel = " + uuid + ",recoverValue:" + recoverValue);
                showFailToast();
                sendingDataQueue.pollFirst();
                synchronized (this) {
                    isSendCmd = false;
                }
                checkQueue();
            }
        });
        task.execute(cd);
    }

    /**
     * An empty queue means nothing is in flight, so the command starts at once; otherwise it waits
     * behind the current one.
     */
    private void pushData(MultiChannelData data_0){
        if(sendingDataQueue.size() == 0){
            sendingDataQueue.offer(data_0);
            triggerDataChange();
        }else {
            enqueuePackage(data_0);
        }
    }

    /**
     * At the cap, the newest waiting entry is replaced, never the head that is in flight. Example:
     * with A sending and B and C waiting, pushing D leaves A, B, D.
     */
    private void enqueuePackage(MultiChannelData data_0) {
        if (sendingDataQueue.size() == MAX_QUEUE_SIZE) {
            Log.i("FanControllerDialog", "enqueueColorBulbData: replace index 2");
            sendingDataQueue.removeLast();
        }
        sendingDataQueue.offer(data_0);
    }

    /**
     * Starts the next queued command, or, when nothing is left, redraws from the stored state so
     * the widgets reflect the records rather than only the local clicks.
     */
    private void checkQueue(){
        if(sendingDataQueue.size() > 0){
            triggerDataChange();
        }else {
            if(!isSendCmd){
                refreshUI();
            }
        }
    }

    private void showFailToast(){
        Toast.makeText(mContext, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every update state, payload and device type triggers the same redraw, posted to the main
     * looper so the views are touched on the UI thread after a 150 ms delay.
     */
    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] payload, ZwaveDeviceUpdateListener.DeviceType type) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() ->{
            refreshUI();
        }, 150);
    }

    /**
     * Called when the dialog is closed by either path.
     */
    public interface Callback{
        void onFinish();
    }
}
