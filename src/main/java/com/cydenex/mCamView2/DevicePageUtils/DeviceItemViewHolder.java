/*
 * Binds one row of the device list, showing name, room, inactivity text and icon plus a
 * conditional remove button, or fills a fixed ring row through bindRing. Tapping the icon asks
 * DeviceCreater for a control package and picks a growing or shrinking pulse from its event. For
 * most events the tap also sets the view model's isDoingControl flag, then sends the package. One
 * animator listener per holder checks the view model's send status on each pulse repeat and
 * cancels the pulse once it is DONE. Tapping the row opens the device detail; showDeviceDetail
 * formats a node's command classes as hex in a dialog.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZwaveNewInfoItemUiBinding;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.viewmodel.NewDevicePageViewModel;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

public class DeviceItemViewHolder extends AbstractDraggableItemViewHolder {
    private String TAG = "DeviceItemViewHolder";
    private ZwaveNewInfoItemUiBinding binding;
    /**
     * Rebuilt on each control tap by setFadeOutAnim or setFadeInAnim; only scaleXDevice carries
     * the shared listener.
     */
    private ObjectAnimator fadeInOutDevice, scaleYDevice, scaleXDevice;
    /**
     * Created by setupAnim on the first bind and reused for every later bind of this holder.
     */
    private Animator.AnimatorListener animatorListener;
    /**
     * Replaced on each animation setup, after the previous set is cancelled.
     */
    private AnimatorSet setAnim = new AnimatorSet();

    public DeviceItemViewHolder(ZwaveNewInfoItemUiBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        //text Font set
        Typeface myTypeface = AppUtils.getTypefaceByCustom(binding.getRoot().getResources().getAssets());
        setTextFont(binding.relayout,myTypeface);
    }

    /**
     * Walks the view tree depth-first and sets the typeface on each TextView; EditText and Button
     * extend TextView, so the cast holds, and other view groups are searched recursively.
     */
    private void setTextFont(ViewGroup parent,Typeface typeface){
        int number = parent.getChildCount();
        for(int i = 0;i < number;i++) {
            View viewItem=parent.getChildAt(i);
            if( (viewItem instanceof TextView) || (viewItem instanceof EditText) || (viewItem instanceof Button)){
                ((TextView) viewItem).setTypeface(typeface);
            }else if(viewItem instanceof ViewGroup){
                setTextFont((ViewGroup) viewItem, typeface);
            }

        }
    }

    //public method
    public void bind(DeviceInfo data,NewDevicePageViewModel devicePageViewModel,String camID){

        setupAnim(devicePageViewModel);

        final int dragState = getDragStateFlags();

        // drag state flags: 0x80000000 = updated, 2 = active
        if (((dragState & 0x80000000) != 0)) {
            // Only an updated drag state repaints: gray while the active bit is set, transparent
            // otherwise; bgResId holds a color value, not a resource id.
            int bgResId;

            if ((dragState & 2) != 0) {
                bgResId = Color.GRAY;
            } else  {
                bgResId = Color.TRANSPARENT;
            }
            binding.relayout.setBackgroundColor(bgResId);
        }

        binding.zwaveName.setText(data.getNode_name());
        // The label is the localized room word, a colon, and the assigned name or the localized
        // unassigned text.
        binding.zwaveRoomName.setText(binding.zwaveRoomName.getContext().getResources().getText(R.string.room) + ": " +findDeviceAssignRoomName(data,devicePageViewModel,camID));
        parseInactiveTimes(data);
        DeviceCreater.parseDeviceIcon(binding.zwaveInfoIcon,binding.zwaveColorImage,binding.thermostatTempValue,binding.zwaveIconMask,data,devicePageViewModel,camID);

        // On cameras with user management, users without modify rights never see the remove
        // button, and INVISIBLE keeps its space; otherwise it shows from 24 inactive hours, so 30
        // shows it and 23 hides it with GONE.
        if(CameraUtils.isSupportUserManagement(devicePageViewModel.getSelectedCameraInfo(camID).getFunction_bits()) && !AuthorityUtils.isUserCanModify(devicePageViewModel.getCurrentAuthority(camID))){
            setViewVisibility(binding.zwaveRemoveDeviceBt,View.INVISIBLE);
        }else {
            if(data.getInactive_hours() >= 24){
                setViewVisibility(binding.zwaveRemoveDeviceBt,View.VISIBLE);
            }else {
                setViewVisibility(binding.zwaveRemoveDeviceBt,View.GONE);
            }
        }

        binding.zwaveRemoveDeviceBt.setOnClickListener(v -> {
            devicePageViewModel.forceRemoveDevice(data);
        });

        binding.getRoot().setOnClickListener(v -> {
            devicePageViewModel.gotoDeviceDetail(data);
        });

        binding.zwaveInfoIcon.setOnClickListener(v -> {
            // Taps are ignored while isDoingControl is true; this handler only ever sets it to
            // true.
            if (devicePageViewModel.isDoingControl.get() == Boolean.FALSE) {
                DeviceSendPackage pack = DeviceCreater.praseDeviceControlEvent(data,devicePageViewModel);
                ControlEvent state = pack.getControlEvent();
                // setFadeOutAnim grows the pulse and setFadeInAnim shrinks it: NORMAL_ON,
                // CHANNEL_ON, REVERSE_OFF and THERMOSTAT_ON grow, while NORMAL_OFF, CHANNEL_OFF
                // and REVERSE_ON shrink.
                if (state == ControlEvent.NORMAL_ON || state == ControlEvent.CHANNEL_ON) {
                    setFadeOutAnim();
                    setAnim.start();
                    devicePageViewModel.isDoingControl.set(true);
                } else if (state == ControlEvent.NORMAL_OFF || state == ControlEvent.CHANNEL_OFF) {
                    setFadeInAnim();
                    setAnim.start();
                    devicePageViewModel.isDoingControl.set(true);
                } else if (state == ControlEvent.REVERSE_OFF) {
                    setFadeOutAnim();
                    setAnim.start();
                    devicePageViewModel.isDoingControl.set(true);
                } else if (state == ControlEvent.REVERSE_ON) {
                    setFadeInAnim();
                    setAnim.start();
                    devicePageViewModel.isDoingControl.set(true);
                }else if(state == ControlEvent.THERMOSTAT_ON){
                    setFadeOutAnim();
                    setAnim.start();
                } else if(state == ControlEvent.CONFIO_ZMOTE_CONTROL || state == ControlEvent.WIFI_DEVICE_CONTROL || state == ControlEvent.ZWAVE_IR_REPEATER_CONTROL){
                    devicePageViewModel.gotoDeviceDetail(data);
                }
                Log.e("Dev","ControlEvent:"+state.toString() + ",pack:" + pack.getControlEvent().toString());
                // IDEL, the package default, and FAILED mean there is nothing to send.
                if (pack != null && state != ControlEvent.IDEL && state != ControlEvent.FAILED) {
                    pack.setControlEvent(state);
                    devicePageViewModel.sendPackage(pack);
                }


            }
        });

        Log.d(TAG,"call bind:" + data.getNode_name());
    }

    //private method
    private boolean onDetailLongClick(DeviceInfo data,View v){
        showDeviceDetail(data,v);
        return false;
    }

    /**
     * Fills the row with fixed ring texts and icon and hides the remove button, color image and
     * temperature. It clears the row click handler a device bind may have left, so only the icon
     * tap reaches the view model.
     */
    public void bindRing(NewDevicePageViewModel devicePageViewModel,String camID){

        binding.zwaveName.setText(R.string.mation_ring);
        binding.zwaveRoomName.setText(R.string.room);
        binding.zwaveInactive.setText(R.string.normal);
        binding.zwaveInfoIcon.setBackgroundResource(R.drawable.ring_device_icon);
        binding.zwaveRemoveDeviceBt.setVisibility(View.GONE);
        binding.zwaveColorImage.setVisibility(View.GONE);
        binding.thermostatTempValue.setVisibility(View.GONE);

        binding.zwaveInfoIcon.setOnClickListener(v -> {
            devicePageViewModel.callClickRingEvent();
        });
        binding.getRoot().setOnClickListener(null);

    }

    /**
     * Shows an inactivity band for the stored hours minus one: below 2 shows normal, below 24 an
     * idle count, 249 or more a fixed long-inactivity text, and 24 to 248 keeps the inactive count
     * set first. E.g. 30 stored hours show inactive 29, and 10 show idle 9.
     */
    private void parseInactiveTimes(DeviceInfo data) {
        //extra 1 hour
        int inactive = data.getInactive_hours() - 1;
        binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive) + " " + String.valueOf(inactive) + " " + binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive_hr));
        if (2 > inactive) binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.normal));
        else if (24 > inactive) {
            binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_idle) + " " + String.valueOf(inactive) + " " + binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive_hr));
        }else if(inactive >= 249){
            binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive_254hr));
        }
    }

    /**
     * Classifies parameters by their first six bytes. With bytes 0 to 3 equal to 02 65 AA 03, byte
     * 4 = 01 and byte 5 = 00 give ABUS_GATEWAY; byte 4 = 02 gives ABUS_CHIME for 0x12, DARKIN_AC
     * for 0x21, else ABUS_DEVICE. Null and anything else give NORMAL. Because && short-circuits, a
     * short array throws only when its leading bytes match.
     */
    public AnotherGatewayType parseDeviceType(byte[] paramter) {
        if (paramter != null) {
            //ABUS Gateway
            if (paramter[0] == 0x02 && paramter[1] == 0x65 && paramter[2] == (byte)0xAA && paramter[3] == 0x03 && paramter[4] == 0x01 && paramter[5] == 0x00) {
                return AnotherGatewayType.ABUS_GATEWAY;
            }
            //ABUS Zwave Device
            if (paramter[0] == 0x02 && paramter[1] == 0x65 && paramter[2] == (byte)0xAA && paramter[3] == 0x03 && paramter[4] == 0x02) {
                if(paramter[5] == 0x12){
                    return AnotherGatewayType.ABUS_CHIME;
                }else if(paramter[5] == 0x21){
                    return AnotherGatewayType.DARKIN_AC; //air conditioner
                }
                return AnotherGatewayType.ABUS_DEVICE;
            }
        }

        return AnotherGatewayType.NORMAL; //no support other gateway
    }

    /**
     * Null, empty, or "unassigned" in any letter case map to the localized unassigned text.
     */
    private String findDeviceAssignRoomName(DeviceInfo data,NewDevicePageViewModel devicePageViewModel,String camID){
        String RoomName = devicePageViewModel.getDeviceAssignedRoomName(data.getNode_id() ,camID);
        if(RoomName == null || RoomName.equals("") || RoomName.equalsIgnoreCase("unassigned")){
            return binding.getRoot().getContext().getResources().getString(R.string.unassigned);
        }
        return RoomName;
    }

    // animation
    private void setFadeOutAnim() {
        binding.zwaveButtonProgress.setVisibility(View.VISIBLE);
        fadeInOutDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "alpha", 0.0F, 0.5F);
        fadeInOutDevice.setInterpolator(new LinearInterpolator());
        fadeInOutDevice.setRepeatCount(ValueAnimator.INFINITE);
        fadeInOutDevice.setRepeatMode(ValueAnimator.RESTART);

        scaleYDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleY", 0.5F, 1.4F);
        scaleYDevice.setInterpolator(new LinearInterpolator());
        scaleYDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleYDevice.setRepeatMode(ValueAnimator.RESTART);

        scaleXDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleX", 0.5F, 1.4F);
        scaleXDevice.setInterpolator(new LinearInterpolator());
        scaleXDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleXDevice.setRepeatMode(ValueAnimator.RESTART);

        // Cancelling the old set first keeps two pulses from running on the same view.
        setAnim.cancel();
        setAnim = new AnimatorSet();
        // A 900 ms duration makes each repeat check in the listener run once every 900 ms.
        setAnim.setDuration(900L);
        setAnim.play(fadeInOutDevice).with(scaleYDevice).with(scaleXDevice);
        // Only scaleX carries the listener, so the send-status check runs once per cycle rather
        // than three times.
        scaleXDevice.removeAllListeners();
        scaleXDevice.addListener(animatorListener);
    }

    // animation
    private void setFadeInAnim() {
        binding.zwaveButtonProgress.setVisibility(View.VISIBLE);
        fadeInOutDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "alpha", 0.8F, 0F);
        fadeInOutDevice.setInterpolator(new LinearInterpolator());
        fadeInOutDevice.setRepeatCount(ValueAnimator.INFINITE);
        fadeInOutDevice.setRepeatMode(ValueAnimator.RESTART);

        scaleYDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleY", 1.4F, 0.5F);
        scaleYDevice.setInterpolator(new LinearInterpolator());
        scaleYDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleYDevice.setRepeatMode(ValueAnimator.RESTART);

        scaleXDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleX", 1.4F, 0.5F);
        scaleXDevice.setInterpolator(new LinearInterpolator());
        scaleXDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleXDevice.setRepeatMode(ValueAnimator.RESTART);

        setAnim.cancel();
        setAnim = new AnimatorSet();
        setAnim.setDuration(900L);
        setAnim.play(fadeInOutDevice).with(scaleYDevice).with(scaleXDevice);
        scaleXDevice.removeAllListeners();
        scaleXDevice.addListener(animatorListener);
    }

    // animation
    private void setupAnim(NewDevicePageViewModel devicePageViewModel) {
        if (this.animatorListener == null) {
            this.animatorListener = new AnimatorListenerAdapter() {

                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                // A cancel also reaches onAnimationEnd, so cancelling the pulse detaches the
                // listener from the current scaleXDevice.
                public void onAnimationEnd(Animator animation) {
                    scaleXDevice.removeListener(this);
                    super.onAnimationEnd(animation);
                }

                public void onAnimationRepeat(Animator animation) {
                    // Once the send status is DONE, the progress view is hidden and the cancel is
                    // posted to run after this callback returns, not inside the animator's own
                    // repeat.
                    if (devicePageViewModel.getSendStatus().getValue() == NewDevicePageViewModel.SendCmdStatus.DONE) {
                        if(setAnim.isRunning()){
                            binding.zwaveButtonProgress.setVisibility(View.GONE);
                            new Handler().post(() -> {
                                setAnim.cancel();
                            });
                        }
                    }
                    super.onAnimationRepeat(animation);
                }


            };
        }
    }

    // view visibility
    private void setViewVisibility(View v, int visibility) {
        if (v.getVisibility() != visibility)
            v.setVisibility(visibility);
    }

    /**
     * Builds a text dump of the node fields and each command class's parameter bytes, then shows
     * it in a dialog with an OK button. Each class prints cmdLen minus 2 parameters; e.g. cmdLen 6
     * prints [0] to [3], with a comma after all but the last and a line break after every fourth.
     * Parameters must hold at least that many bytes.
     */
    private void showDeviceDetail(DeviceInfo input,View v){
        StringBuilder deviceInfoText = new StringBuilder();
        deviceInfoText.append("nodeID:").append(input.getNode_id()).append("\n");
        deviceInfoText.append("node name:").append(input.getNode_name()).append("\n");
        deviceInfoText.append("generic:").append(input.getGeneric()).append("\n");
        deviceInfoText.append("specific:").append(input.getSpecific()).append("\n");
        deviceInfoText.append("basic:").append(input.getBasic()).append("\n");
        deviceInfoText.append("Capability:").append(input.getCapability()).append("\n");
        deviceInfoText.append("number_of_end_point:").append(input.getNumber_of_end_point()).append("\n");
        deviceInfoText.append("inactive_hours:").append(input.getInactive_hours()).append("\n");
        deviceInfoText.append("cmd size:").append(input.getNum_cmds()).append("\n");
        //cmd start
        for (CmdClassInfo item : input.realmGet$cmdClassList()) {
            deviceInfoText.append("============\n");
            deviceInfoText.append("Command Lens:").append(item.getCmdLen()).append("\n");
            deviceInfoText.append("Command Class:").append(item.getCmd_class()).append("\n");
            deviceInfoText.append("Cmd:").append(item.getCmd()).append("\n");
            deviceInfoText.append("Parameters:\n");
            int i = 0;
            for(i = 0;i < item.getCmdLen()-2;i ++){
                deviceInfoText.append( "[").append(i).append("] = 0x").append(toHex(item.getParameters()[i]));
                if(i != item.getCmdLen()-3) { //not last
                    deviceInfoText.append( ", ");
                }
                //換行
                if((i+1)%4 == 0) deviceInfoText.append("\n");
            }
            deviceInfoText.append("\n");
        }
        //cmd end

        String deviceInfo = deviceInfoText.toString();
        LayoutInflater factory = LayoutInflater.from(v.getContext());
        final View textEntryView = factory.inflate(R.layout.device_detail_layout, null);
        TextView showDetail = textEntryView.findViewById(R.id.detailText);
        showDetail.setText(deviceInfo);
        AlertCustomDialog adb = new AlertCustomDialog(v.getContext())
            .setTitle("Device detail")
            .setView(textEntryView)
            .setPositiveButton("OK", null);
        adb.create().show();
    }

    /**
     * Masking with 0x0F after the shift drops sign extension, so byte -1 gives FF and 0x0A gives
     * 0A.
     */
    private String toHex(byte d) {
        char num1;
        char num2;
        char[] values = "0123456789ABCDEF".toCharArray();
        int v = (d >> 4) & 0x0F;
        num1 = values[v];


        v = d & 0x0F;
        num2 = values[v];

        String ret = "" + num1 + num2;

        return ret;
    }
}
