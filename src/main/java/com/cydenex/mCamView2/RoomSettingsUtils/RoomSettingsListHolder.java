/*
 * Binds one device row in a room or group settings list. bind looks up the device by node id
 * through the view model and fills in its name, icon, room or group label, inactivity text and
 * delete-button visibility. It then wires taps to detail navigation, forced removal and device
 * control. A tap on the icon asks DeviceCreater for a DeviceSendPackage, starts a pulsing progress
 * animation chosen from its ControlEvent, and hands the package to the view model. The pulse
 * repeats in 900 ms cycles until a shared listener sees the view model's send status at DONE and
 * cancels it.
 */
package com.cydenex.mCamView2.RoomSettingsUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.mCamView2.DevicePageUtils.ControlEvent;
import com.cydenex.mCamView2.DevicePageUtils.DeviceCreater;
import com.cydenex.mCamView2.DevicePageUtils.DeviceSendPackage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZwaveNewInfoItemUiBinding;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import com.cydenex.viewmodel.models.device.DeviceInfo;

/**
 * Holders are recycled, so bind runs once per shown position, while the fields below keep
 * animation state from earlier binds.
 */
public class RoomSettingsListHolder extends AbstractDraggableItemViewHolder {

    Context context;
    ZwaveNewInfoItemUiBinding binding;
    /**
     * Read once at construction from the current camera and reused for the permission and
     * room-name lookups on every bind.
     */
    String camId;
    ZwaveRoomSettingsPageViewModel viewModel;

    private ObjectAnimator fadeInOutDevice;
    private ObjectAnimator scaleXDevice;
    private ObjectAnimator scaleYDevice;
    private Animator.AnimatorListener animatorListener;
    /**
     * Replaced by a new set on each control tap; the repeat listener reads this field when it
     * fires, so it acts on whichever set is current.
     */
    private AnimatorSet setAnim = new AnimatorSet();
    public  SingleLiveEvent<DeviceSendPackage> onCallSendPackage = new SingleLiveEvent<>();

    private SingleLiveEvent<ZwaveRoomSettingsPageViewModel.SendCmdStatus> sendStatus = new SingleLiveEvent<>();

    public RoomSettingsListHolder( ZwaveNewInfoItemUiBinding binding, ZwaveRoomSettingsPageViewModel viewModel) {
        super(binding.getRoot());
        context = binding.getRoot().getContext();
        this.viewModel = viewModel;
        this.binding = binding;
        camId = viewModel.getCurrentCameraInfo().getCamId();
        // Fonts are applied once per holder here rather than in bind, since the child views are
        // reused across rebinds.
        setTextFont(binding.relayout, AppUtils.getTypefaceByCustom(binding.getRoot().getResources().getAssets()));
    }


    /**
     * Walks the view tree depth first. EditText and Button both extend TextView, so the single
     * cast covers all three checks. Any other ViewGroup is recursed into, and plain views are
     * skipped.
     */
    private void setTextFont(ViewGroup viewGroup, Typeface typeface) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof TextView || v instanceof EditText || v instanceof Button) {
                ((TextView) v).setTypeface(typeface);
            } else if (v instanceof ViewGroup)
                setTextFont((ViewGroup) v, typeface);
        }
    }

    public void bind(int nodeId, boolean groupMode) {

        // Only builds the repeat listener on the first bind; later binds reuse it.
        setupAnim(viewModel);

        // Every listener below captures this record, so a tap acts on the device as of the latest
        // bind.
        DeviceInfo deviceInfo = viewModel.getDeviceInfoByNodeId(nodeId);
        binding.zwaveName.setText(deviceInfo.getNode_name());

        //1. set parse Icon path
        DeviceCreater.parseZwaveIconForList(
                binding.zwaveInfoIcon, binding.zwaveColorImage, binding.thermostatTempValue,
                binding.zwaveIconMask, DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo),
                viewModel.getCurrentCameraDataFromRealm().temperature_scale_is_Celsius
        );
        //2. set ROOM text
        if (groupMode) {
            // Group mode labels the row with the selected group's name, upper-casing only the word
            // before the colon.
            binding.zwaveRoomName.setText(binding.zwaveRoomName.getContext().getResources()
                    .getString(R.string.group).toUpperCase() + ": " + findDeviceAssignedGroupName(viewModel));
        } else {
            // getText returns a CharSequence, and joining it with + yields a plain string.
            binding.zwaveRoomName.setText(binding.zwaveRoomName.getContext().getResources()
                    .getText(R.string.room) + ": " + findDeviceAssignRoomName(deviceInfo, viewModel, camId));
        }



        //3. set Inactive Status
        parseInactiveTimes(deviceInfo);

        //4. set Delete button
        //4-1. first check authority, 4-2. then check offline status
        if (CameraUtils.isSupportUserManagement(viewModel.getSelectedCameraInfo(camId).getFunction_bits())
                && !AuthorityUtils.isUserCanModify(viewModel.getCurrentAuthority())) { // 非站長, read only
            // INVISIBLE keeps the button's space in the layout for read-only users. The offline
            // case below shows the button, and the remaining case removes it with GONE. For
            // example, stored inactive hours of 30 show the button and 5 hide it.
            binding.zwaveRemoveDeviceBt.setVisibility(View.INVISIBLE);
        } else if (deviceInfo.getInactive_hours() >= 24) { // status is offline
            binding.zwaveRemoveDeviceBt.setVisibility(View.VISIBLE);// enable
        } else {
            binding.zwaveRemoveDeviceBt.setVisibility(View.GONE); //disable
        }
        binding.zwaveRemoveDeviceBt.setOnClickListener(v -> {
            // The listener is attached in every case, but a hidden button takes no taps.
            viewModel.forceRemoveDevice(deviceInfo);
        });

        //set click event go to the detail page
        binding.getRoot().setOnClickListener(v -> {
            viewModel.gotoDeviceDetail(deviceInfo);
        });


        // icon click sends the control command and starts the progress animation
        binding.zwaveInfoIcon.setOnClickListener((v) -> {

            // Taps are ignored while a control is in progress; this holder only ever sets the flag
            // to true and never clears it.
            if (viewModel.isDoingControl.get() == false) {
                DeviceSendPackage dsp = DeviceCreater.praseDeviceControlEvent(deviceInfo, viewModel);
                ControlEvent controlEvent = dsp.getControlEvent();
                // NORMAL_OFF, CHANNEL_OFF and REVERSE_ON use the shrink-and-fade pulse, while
                // NORMAL_ON, CHANNEL_ON and REVERSE_OFF use the grow-and-fade pulse.
                switch (controlEvent) {
                    case NORMAL_OFF:
                    case CHANNEL_OFF:
                        setFadeInAnim();
                        setAnim.start();
                        viewModel.isDoingControl.set(true);
                        break;
                    case NORMAL_ON:
                    case CHANNEL_ON:
                        setFadeOutAnim();
                        setAnim.start();
                        viewModel.isDoingControl.set(true);
                        break;
                    case REVERSE_OFF:
                        setFadeOutAnim();
                        setAnim.start();
                        viewModel.isDoingControl.set(true);
                        break;
                    case REVERSE_ON:
                        setFadeInAnim();
                        setAnim.start();
                        viewModel.isDoingControl.set(true);
                        break;
                    // THERMOSTAT_ON pulses without setting isDoingControl, so further taps are
                    // still accepted while it runs.
                    case THERMOSTAT_ON:
                        setFadeOutAnim();
                        setAnim.start();
                        break;
                    // These events show no animation but, unlike IDEL and FAILED, are still sent
                    // below.
                    case CONFIO_ZMOTE_CONTROL:
                    case WIFI_DEVICE_CONTROL:
                    case ZWAVE_IR_REPEATER_CONTROL:
                    case IDEL:
                        //nothing
                        break;
                    case FAILED:
                        // nothing for this
                        break;
                    default:
                        break;
                }
                Log.e("tester","ControlEvent:" + controlEvent.toString() + ",pack:" + dsp.getControlEvent().toString());
                // IDEL and FAILED are never sent; every other event, including those with no
                // animation, goes to the view model.
                if (dsp != null && controlEvent != ControlEvent.IDEL && controlEvent != ControlEvent.FAILED) {
                    dsp.setControlEvent(controlEvent);
                    viewModel.sendPackage(dsp);
                   }
            }
        });
    }

    /**
     * Grow-and-fade pulse: alpha rises from 0 to 0.5 while both scales go from 0.5 to 1.4,
     * restarting each cycle.
     */
    private void setFadeOutAnim() {
        binding.zwaveButtonProgress.setVisibility(View.VISIBLE);
        fadeInOutDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "alpha", 0f, 0.5f);
        fadeInOutDevice.setInterpolator(new LinearInterpolator());
        fadeInOutDevice.setRepeatCount(ValueAnimator.INFINITE);
        fadeInOutDevice.setRepeatMode(ValueAnimator.RESTART);
        scaleYDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleY", 0.5f, 1.4f);
        scaleYDevice.setInterpolator(new LinearInterpolator());
        scaleYDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleYDevice.setRepeatMode(ValueAnimator.RESTART);
        scaleXDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleX", 0.5f, 1.4f);
        scaleXDevice.setInterpolator(new LinearInterpolator());
        scaleXDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleXDevice.setRepeatMode(ValueAnimator.RESTART);
        // Cancelling the previous set first stops a pulse still running from an earlier tap on
        // this row before the field is replaced.
        setAnim.cancel();
        setAnim = new AnimatorSet();
        // The set's duration overrides each child's, so all three animators run 900 ms cycles in
        // lockstep.
        setAnim.setDuration(900);
        // Each click rebuilds the three animators and adds them to a fresh AnimatorSet.
        setAnim.play(fadeInOutDevice).with(scaleYDevice).with(scaleXDevice);
        // The listener sits only on scaleX so its repeat callback fires once per cycle instead of
        // three times; removing listeners first keeps it from being added twice.
        scaleXDevice.removeAllListeners();
        scaleXDevice.addListener(animatorListener);
    }

    /**
     * Shrink-and-fade pulse, the reverse of setFadeOutAnim: alpha falls from 0.8 to 0 while both
     * scales go from 1.4 to 0.5.
     */
    private void setFadeInAnim() {
        binding.zwaveButtonProgress.setVisibility(View.VISIBLE);
        fadeInOutDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "alpha", 0.8f, 0f);
        fadeInOutDevice.setInterpolator(new LinearInterpolator());
        fadeInOutDevice.setRepeatCount(ValueAnimator.INFINITE);
        fadeInOutDevice.setRepeatMode(ValueAnimator.RESTART);
        scaleYDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleY", 1.4f, 0.5f);
        scaleYDevice.setInterpolator(new LinearInterpolator());
        scaleYDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleYDevice.setRepeatMode(ValueAnimator.RESTART);
        scaleXDevice = ObjectAnimator.ofFloat(binding.zwaveButtonProgress, "scaleX", 1.4f, 0.5f);
        scaleXDevice.setInterpolator(new LinearInterpolator());
        scaleXDevice.setRepeatCount(ValueAnimator.INFINITE);
        scaleXDevice.setRepeatMode(ValueAnimator.RESTART);
        setAnim.cancel();
        setAnim = new AnimatorSet();
        setAnim.setDuration(900);
        setAnim.play(fadeInOutDevice).with(scaleYDevice).with(scaleXDevice);
        scaleXDevice.removeAllListeners();
        scaleXDevice.addListener(animatorListener);
    }

    private void setupAnim(ZwaveRoomSettingsPageViewModel viewModel) {
        // The listener captures the viewModel passed on the first bind. It reads scaleXDevice and
        // setAnim from the fields when it fires, not when it is built.
        if (animatorListener == null) {
            animatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling the set ends its infinitely repeating children, so this runs
                    // after the posted cancel below and detaches the listener until the next tap
                    // re-adds it.
                    scaleXDevice.removeListener(this);
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Checked once per 900 ms cycle, so a command that finishes mid-cycle still
                    // shows the rest of that cycle before the progress view is hidden.
                    if (viewModel.sendStatus.getValue() == ZwaveRoomSettingsPageViewModel.SendCmdStatus.DONE &&
                            setAnim.isRunning()) {
                        binding.zwaveButtonProgress.setVisibility(View.GONE);
                        // cancel outside of the listener callback
                        Handler handler = new Handler();
                        // new Handler() binds to this thread's Looper. Posting defers the cancel
                        // until after this callback returns, so the set is not cancelled from
                        // inside its own child's listener.
                        handler.post(() -> {
                            setAnim.cancel();
                        });
                    }
                    super.onAnimationRepeat(animation);
                }
            };

        }
    }

    private String findDeviceAssignedGroupName(ZwaveRoomSettingsPageViewModel viewModel) {
        // The label comes from the view model's selected group, not from the device, so it reads
        // the same on every row.
        return viewModel.getSelectGroup().getRoom_name();
    }

    private String findDeviceAssignRoomName(DeviceInfo deviceInfo, ZwaveRoomSettingsPageViewModel viewModel, String camId) {
        String name = viewModel.getDeviceAssignedRoomName(deviceInfo.getNode_id(), camId);

        // A null, empty or case-insensitive "unassigned" name falls back to the localized
        // unassigned label; for example, "UNASSIGNED" and "" both show that label.
        return name == null || name.equals("") || name.equalsIgnoreCase("unassigned") ?
                binding.getRoot().getContext().getResources().getString(R.string.unassigned) : name;
    }

    private void parseInactiveTimes(DeviceInfo deviceInfo) {
        // The displayed count is one less than the stored hours; for example, 10 stored hours
        // become 9.
        int inactiveTime = deviceInfo.getInactive_hours() - 1;
        binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive)
                + " " + String.valueOf(inactiveTime) + " " +
                binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive_hr));
        // inactive time < 2 h is normal
        if (2 > inactiveTime) {
            // Counts below 2 read as normal; for example, stored hours of 2 give 1 and show the
            // normal text.
            binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.normal));
            // inactive time < 24 h is idle, >= 249 h has its own text
        } else if (24 > inactiveTime || 249 <= inactiveTime) {
            // Counts from 2 to 23 show the idle text with the count, and 249 and up use a fixed
            // text. Counts from 24 to 248 keep the inactive text set above. For example, stored 30
            // gives 29 and keeps the inactive text, while stored 250 gives 249 and gets the fixed
            // text.
            if (inactiveTime >= 249) {
                binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive_254hr));
            } else {
                binding.zwaveInactive.setText(binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_idle)
                        + " " + String.valueOf(inactiveTime) + " " +
                        binding.zwaveInactive.getContext().getResources().getString(R.string.zwave_inactive_hr));
            }
        }
    }

    /**
     * Returns NORMAL for null input or for bytes matching neither prefix. A non-null array needs
     * at least six bytes, since indexes 0 to 5 are read.
     */
    public AnotherGatewayType parseDeviceType(byte[] deviceTypeData) {
        if (deviceTypeData != null) {
            // Both branches share the first four bytes. Byte 4 then separates the two branches,
            // and the first branch also requires byte 5 to be 0x00.
            if (deviceTypeData[0] == (byte) 0x02 &&
                    deviceTypeData[1] == (byte) 0x65 &&
                    deviceTypeData[2] == (byte) 0xaa &&
                    deviceTypeData[3] == (byte) 0x03 &&
                    deviceTypeData[4] == (byte) 0x01 &&
                    deviceTypeData[5] == (byte) 0x00) { // abus gateway
                return AnotherGatewayType.ABUS_GATEWAY;
            } else if (deviceTypeData[0] == (byte) 0x02 &&
                    deviceTypeData[1] == (byte) 0x65 &&
                    deviceTypeData[2] == (byte) 0xaa &&
                    deviceTypeData[3] == (byte) 0x03 &&
                    deviceTypeData[4] == (byte) 0x02) { // abus zwave device
                // 0x12 is chime, 0x21 is darkin AC
                if (deviceTypeData[5] == (byte) 0x12) {
                    return AnotherGatewayType.ABUS_CHIME;
                } else if (deviceTypeData[5] == (byte) 0x21) {
                    return AnotherGatewayType.DARKIN_AC;
                } else {
                    // Any other byte 5 value under this prefix falls back to ABUS_DEVICE.
                    return AnotherGatewayType.ABUS_DEVICE;
                }
            }
        }
        return AnotherGatewayType.NORMAL;
    }
}
