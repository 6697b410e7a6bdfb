/*
 * Edits one fan-controller step of a Z-Wave scene, either as an event condition (IF_TRIGGER) or as
 * an action (THEN_TRIGGER), for a node looked up in Realm by camera and node id. The dialog opens
 * preset from the passed CmdStatus and lets the user pick fan power and one of four speeds without
 * sending anything to the device. On OK it rewrites that CmdStatus in place, as a multi-channel
 * report or as a multi-command frame. In add mode the CmdStatus is also appended to the scene's
 * event or action list, and the callback runs after that; Cancel leaves everything unchanged.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.FanControllerLayoutBinding;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

import java.nio.ByteBuffer;

public class FanControllerSceneSettingDialog {

    public enum CREATE_TYPE{
        IF_TRIGGER,THEN_TRIGGER
    }
    private Context mContext;
    private String camId;
    private DeviceInfo deviceInfo;
    private int nodeId;
    private FanControllerLayoutBinding binding;
    private ZwaveSceneAllInfoData sceneAllInfoData;
    /**
     * The constructor without a type keeps this THEN_TRIGGER default.
     */
    private CREATE_TYPE createType = CREATE_TYPE.THEN_TRIGGER;
    /**
     * Supplied by the caller: it is read to preset the widgets and overwritten when OK is pressed.
     */
    private ZwaveSceneAllInfoData.CmdStatus selectCmdStatus;
    private AlertCustomDialog dialog;
    /**
     * When true, OK also appends selectCmdStatus to the matching list of sceneAllInfoData.
     */
    private boolean isAddMode;
    private Realm mRealm;
    private Callback callback;

    public FanControllerSceneSettingDialog(Context context, String camId, int nodeId, CREATE_TYPE createType, ZwaveSceneAllInfoData.CmdStatus selectCmdStatus, ZwaveSceneAllInfoData sceneAllInfoData, boolean isAddMode, Callback callback){
        this.mContext = context;
        this.camId = camId;
        this.nodeId = nodeId;
        this.createType = createType;
        this.selectCmdStatus = selectCmdStatus;
        this.sceneAllInfoData = sceneAllInfoData;
        this.isAddMode = isAddMode;
        this.callback = callback;
        initDatas();
    }

    public FanControllerSceneSettingDialog(Context context, String camId, int nodeId, ZwaveSceneAllInfoData.CmdStatus selectCmdStatus, ZwaveSceneAllInfoData sceneAllInfoData, boolean isAddMode, Callback callback){
        this.mContext = context;
        this.camId = camId;
        this.nodeId = nodeId;
        this.selectCmdStatus = selectCmdStatus;
        this.sceneAllInfoData = sceneAllInfoData;
        this.isAddMode = isAddMode;
        this.callback = callback;
        initDatas();
    }

    /**
     * The dialog is built only when both the camera and the node are found; otherwise the realm is
     * closed and nothing is shown. The node record is not read any further.
     */
    private void initDatas(){
        mRealm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId",camId).findFirst();
        if(cameraInfo != null){
            //find node info
            deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id",nodeId).findFirst();
            if(deviceInfo != null){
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
        // Runs before the listeners are attached, presetting the widgets from selectCmdStatus.
        refreshUI();
        // Keeps power and speed consistent locally: power on picks speed one, power off clears
        // every speed, and any speed press turns power on.
        binding.fanPowerButton.setOnClickListener(v ->{
            if(binding.fanPowerButton.isChecked()){
                binding.speedOne.setChecked(true);
                binding.speedTwo.setChecked(false);
                binding.speedThree.setChecked(false);
                binding.speedFour.setChecked(false);
            }else {
                binding.speedOne.setChecked(false);
                binding.speedTwo.setChecked(false);
                binding.speedThree.setChecked(false);
                binding.speedFour.setChecked(false);
            }
        });

        binding.speedOne.setOnClickListener(v ->{
            binding.fanPowerButton.setChecked(true);
            binding.speedOne.setChecked(true);
            binding.speedTwo.setChecked(false);
            binding.speedThree.setChecked(false);
            binding.speedFour.setChecked(false);
        });

        binding.speedTwo.setOnClickListener(v ->{
            binding.fanPowerButton.setChecked(true);
            binding.speedOne.setChecked(false);
            binding.speedTwo.setChecked(true);
            binding.speedThree.setChecked(false);
            binding.speedFour.setChecked(false);
        });

        binding.speedThree.setOnClickListener(v ->{
            binding.fanPowerButton.setChecked(true);
            binding.speedOne.setChecked(false);
            binding.speedTwo.setChecked(false);
            binding.speedThree.setChecked(true);
            binding.speedFour.setChecked(false);
        });

        binding.speedFour.setOnClickListener(v ->{
            binding.fanPowerButton.setChecked(true);
            binding.speedOne.setChecked(false);
            binding.speedTwo.setChecked(false);
            binding.speedThree.setChecked(false);
            binding.speedFour.setChecked(true);
        });

        // The builder that runs depends only on createType. Both builders change selectCmdStatus
        // before the callback, so the callback sees the updated data; the negative button has no
        // listener and closes the dialog without changes.
        dialog = new AlertCustomDialog(mContext)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) ->{
                    if(createType == CREATE_TYPE.IF_TRIGGER){
                        setupEventData();
                    }else {
                        setupActionData();
                    }
                    if(callback != null){
                        callback.onFinish();
                    }
                })
                .setNegativeButton(R.string.cancel,null)
                .setCancelable(false)
                .create();
        dialog.show();
    }

    /**
     * Writes the parameters as endpoint 0x01, 0, class 0x26, 0x03 and the level. refreshUI reads
     * index 2 back as the class and index 4 as the level. cmdLen 7 is the class and command bytes
     * plus these five parameter bytes.
     */
    private void setupEventData() {
        //multi channel encapsulated switch multilevel report
        selectCmdStatus.cmd_class = 0x60;
        selectCmdStatus.cmd = 0x0D;

        // The array is always 25 bytes and unwritten bytes stay zero, so if power is checked with
        // no speed checked, the level byte reads as 0.
        ByteBuffer buffer = ByteBuffer.allocate(25);
        buffer.put((byte) 0x01);
        buffer.put((byte)0);
        buffer.put((byte) 0x26);
        buffer.put((byte)0x03);
        // The levels 0x01, 0x21, 0x41 and 0x63 are the same values the live dialog sends, and they
        // fall into refreshUI's four bands.
        if(binding.fanPowerButton.isChecked()){
            if(binding.speedOne.isChecked()){
                buffer.put((byte)0x01);
            }else if(binding.speedTwo.isChecked()){
                buffer.put((byte)0x21);
            }else if(binding.speedThree.isChecked()){
                buffer.put((byte)0x41);
            }else if(binding.speedFour.isChecked()){
                buffer.put((byte)0x63);
            }
        }else {
            buffer.put((byte)0x0);
        }
        selectCmdStatus.parameters = buffer.array();
        selectCmdStatus.cmdLen = 7;
        // Set to 0 on every event written here, whatever the previous value was.
        selectCmdStatus.compare = 0;

        if(isAddMode){
            // In edit mode only the passed object is changed.
            sceneAllInfoData.event_cmd_Status_list.add(selectCmdStatus);
        }
    }

    /**
     * Writes the parameters as group count 1, group length 6, then the six bytes 0x60, 0x99, 0x26,
     * 0x01, 0x01 and the level. cmdLen 10 is the class and command bytes plus these eight bytes.
     * refreshUI's THEN_TRIGGER parser skips the first two group bytes, reads 0x26 as the class and
     * 0x01 as the pair count, then reads the pair channel 1 with the level.
     */
    private void setupActionData() {
        //multi command holding one multi channel switch multilevel set
        selectCmdStatus.cmd_class = 0x8F;
        selectCmdStatus.cmd = 0x01;
        ByteBuffer buffer = ByteBuffer.allocate(25);
        buffer.put((byte) 0x01);
        buffer.put((byte)0x06);

        buffer.put((byte)0x60);
        buffer.put((byte)0x99);

        buffer.put((byte) 0x26);
        buffer.put((byte)0x01);
        buffer.put((byte)0x01);

        if(binding.fanPowerButton.isChecked()){
            if(binding.speedOne.isChecked()){
                buffer.put((byte)0x01);
            }else if(binding.speedTwo.isChecked()){
                buffer.put((byte)0x21);
            }else if(binding.speedThree.isChecked()){
                buffer.put((byte)0x41);
            }else if(binding.speedFour.isChecked()){
                buffer.put((byte)0x63);
            }
        }else {
            buffer.put((byte)0x0);
        }
        selectCmdStatus.parameters = buffer.array();
        selectCmdStatus.cmdLen = 10;

        if(isAddMode){
            sceneAllInfoData.action_cmd_Status_list.add(selectCmdStatus);
        }
    }


    /**
     * Both cases hide the relay row, so scenes built here set only the fan. A record that fails a
     * case's class and command check leaves the widgets as they were inflated.
     */
    private void refreshUI() {
        switch (createType){
            case IF_TRIGGER:
                binding.lightPowerLayout.setVisibility(View.GONE);
                // Only a record shaped like the one setupEventData writes is accepted: class 0x60,
                // command 0x0D and parameters[2] equal to 0x26, with the level at index 4.
                if(selectCmdStatus.cmd_class == 0x60 && selectCmdStatus.cmd == 0x0D && ((selectCmdStatus.parameters[2] & 0xFF) == 0x26)){

                    int fanLevel = selectCmdStatus.parameters[4] & 0xFF;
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
                }
                break;
            case THEN_TRIGGER:
                binding.lightPowerLayout.setVisibility(View.GONE);
                if(selectCmdStatus.cmd_class == 0x8F && selectCmdStatus.cmd == 0x01){
                    ByteBuffer buffer = ByteBuffer.wrap(selectCmdStatus.parameters);
                    // The group count only gates entry; the loop itself does not count groups.
                    int groupCount = buffer.get() & 0xFF;
                    int fanSpeed = 0,lightSpeed = 0;
                    if(groupCount > 0){
                        // Reads length-prefixed groups until the buffer ends or a length of zero
                        // appears. With the 25-byte array from setupActionData, the byte after the
                        // six-byte group is 0, so the loop stops after one group. A length larger
                        // than the bytes remaining makes get throw BufferUnderflowException.
                        while (buffer.hasRemaining()){
                            int cmdLen = buffer.get() & 0xFF;
                            if(cmdLen > 0){
                                byte[] cmdData = new byte[cmdLen];
                                buffer.get(cmdData);
                                // Groups whose first byte is not 0x60 are skipped. Inside a
                                // matching group, two bytes are skipped, then the class byte and a
                                // count of channel/value pairs are read; a later pair for the same
                                // channel overwrites an earlier one.
                                if((cmdData[0] & 0xFF) == 0x60){
                                    ByteBuffer multiBuffer = ByteBuffer.wrap(cmdData);
                                    multiBuffer.get();
                                    multiBuffer.get();
                                    byte cmd = multiBuffer.get();
                                    int channelDataCount = multiBuffer.get() & 0xFF;
                                    for(int i = 0;i < channelDataCount;i++){
                                        byte channelId = multiBuffer.get();
                                        byte channelValue = multiBuffer.get();
                                        // Channel 1 under class 0x26 holds the fan level, and
                                        // channel 2 under class 0x25 holds the relay state.
                                        if(cmd == 0x26 && (channelId & 0xFF) == 0x01){
                                            fanSpeed = channelValue & 0xFF;
                                        }else if(cmd == 0x25 && (channelId & 0xFF) == 0x02){
                                            lightSpeed = channelValue & 0xFF;
                                        }
                                    }
                                }
                            }else {
                                break;
                            }
                        }

                        // Uses the same banding as the live dialog: a stored 0x41 (65) checks
                        // speed three, and 0 clears power and every speed.
                        if(fanSpeed > 0){
                            binding.fanPowerButton.setChecked(true);
                            if(fanSpeed <= 32){
                                binding.speedOne.setChecked(true);
                                binding.speedTwo.setChecked(false);
                                binding.speedThree.setChecked(false);
                                binding.speedFour.setChecked(false);
                            }else if( fanSpeed <= 64){
                                binding.speedOne.setChecked(false);
                                binding.speedTwo.setChecked(true);
                                binding.speedThree.setChecked(false);
                                binding.speedFour.setChecked(false);
                            }else if( fanSpeed <= 98){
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

                        // The relay button is still set even though its row is hidden.
                        if(lightSpeed > 0){
                            binding.lightPowerButton.setChecked(true);
                        }else {
                            binding.lightPowerButton.setChecked(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Invoked only from the OK button, after the data has been written.
     */
    public interface Callback{
        void onFinish();
    }
}
