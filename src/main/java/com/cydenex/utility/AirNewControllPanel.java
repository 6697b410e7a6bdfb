/*
 * Shows an air conditioner's room temperature, setpoint, fan speed and mode, read from stored
 * Z-Wave command-class records, and lets the user queue changes to mode, fan and setpoint. Clicks
 * edit the pending values (newAirStatus, newSetTemperature, newFanPower) and add command packages
 * to a small deque, or edit a queued package of the same type in place. Apply sorts the queue,
 * wraps each package for one endpoint when the device is multi-channel, and sends the packages one
 * by one over UDP, waiting for each reply before the next. After success or failure the device
 * record is reloaded and redrawn; pushed device updates do the same unless a send is running or
 * changes are pending. setData must follow construction, because it loads the records and draws
 * the first state.
 */
package com.cydenex.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.GSSc.TLV;
import com.cydenex.ZwaveApi.ZwavePackage;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.ZwaveApi.airCondition.AirComditionThermostatCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionCmdType;
import com.cydenex.ZwaveApi.airCondition.AirConditionFanCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionStatusCmd;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveRealmRepo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Serves as both the click handler for its own buttons and a device-update callback; it is
 * registered with the update listener in initZwaveUPdate and unregistered in onDetachedFromWindow.
 */
public class AirNewControllPanel extends Dialog implements View.OnClickListener, ZwaveDeviceUpdateListener.UpdateListener {
    private final String TAG = "AirControllPanel";

    Button dismissBtn, apply, tempHigh, tempLow, auto, cool, dry, fan, heat, fan_high, fan_low;
    TextView airSetTemp, airNowTemp, nowCdText;
    ImageView airFanStatus, airOnOff;


    /**
     * Set to this dialog in the constructor; the close paths dismiss through it.
     */
    public AirNewControllPanel airControllPanelDialog = null;

    /**
     * Pending commands, at most MAX_QUEUE_SIZE long. The send loop reads it from an io thread.
     * Each pushData call here runs only after hasSepcificType has found no queued package of the
     * same command type, so a new package is added only for a type not yet present.
     */
    private BlockingDeque<ZwavePackage> sendingDataQueue = new LinkedBlockingDeque<ZwavePackage>();
    /**
     * Keys are compared by reference, so each queued package object maps to its own unwrapped
     * bytes, whatever equals ZwavePackage may define. Entries live only while
     * adjustMultiChannelSendingQue's wrapping is in force, and restorePlainData empties the map.
     */
    private final Map<ZwavePackage, byte[]> plainDataMap = new IdentityHashMap<>();
    /**
     * When the queue already holds three packages, enqueuePackage drops the newest one before
     * adding.
     */
    private int MAX_QUEUE_SIZE = 3;

    ZwaveAllInfoData zwaveData;
    private Context mContext;
    private CameraData mCameraData;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * aircOnOff mirrors the power icon. The one-argument setData sets isPAC03 and isZXT600 from
     * the manufacturer id, and the two-argument setData sets isMultiChannel.
     */
    boolean aircOnOff, isPAC03 = false, isZXT600 = false, isMultiChannel = false;
    /**
     * Loaded by initZwaveUPdate. The parse methods decode their parameter bytes, and a null record
     * makes each parse method return its fallback value.
     */
    private CmdClassInfo fanInfo, modeInfo, setpointInfo, temperatureInfo;
    private ZwaveRealmRepo zwaveRealmRepo;
    /**
     * Endpoint number taken unsigned from the status parameters. It filters records in
     * initZwaveUPdate and is the last byte of the wrapper header in adjustMultiChannelSendingQue.
     */
    private int channel = 0;


    /**
     * After setDataLayout, nowTemperature is in the display scale, while setTemperature stays in
     * Celsius.
     */
    private double nowTemperature, setTemperature = 0;
    private CustomProgressDialog loadingDialog;

    /**
     * True from the start of triggerDataChange until its error or delayed completion handler runs;
     * deviceUpdateStatus skips refreshes while it is set.
     */
    private boolean isSendCmd = false;

    /**
     * Only the layout and views are set up here. Because setCancelable(false) is used, the back
     * key does not close the dialog, so it closes only through the two close buttons.
     */
    public AirNewControllPanel(Context context, CameraData cameraData, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mCameraData = cameraData;
        setContentView(R.layout.air_dialog);
        setCancelable(false);
        loadingDialog = CustomProgressDialog.createDialog(mContext);
        airControllPanelDialog = this;
        settingLayout();
    }

    /**
     * With null data nothing is loaded or drawn, and the views keep their layout defaults. Returns
     * this so calls can be chained.
     */
    public AirNewControllPanel setData(ZwaveAllInfoData zd) {
        zwaveData = zd;
        if (zwaveData != null) {
            isPAC03 = DeviceUtil.isAirconPAC03(zwaveData.manufacturerId);
            isZXT600 = DeviceUtil.isZXT600(zwaveData.manufacturerId);
            initZwaveUPdate();
            setDataLayout();
        }
        return this;
    }

    /**
     * A status whose cmd_class is 0x60 switches on multi-channel handling and takes its endpoint
     * from parameters[0]. This overload does not set isPAC03 or isZXT600. status must be non-null
     * whenever zd is non-null.
     */
    public AirNewControllPanel setData(ZwaveAllInfoData zd, ZwaveAllInfoData.CmdStatus status) {
        zwaveData = zd;
        if (zwaveData != null) {
            if (status.cmd_class == 0x60) {
                isMultiChannel = true;
                channel = status.parameters[0] & 0xFF;
            }
            initZwaveUPdate();
            setDataLayout();
        }
        return this;
    }


    /**
     * Runs once from the constructor, before any device data exists, so the views must be looked
     * up before setListener uses them.
     */
    private void settingLayout() {
        dismissBtn = findViewById(R.id.air_del_btn);
        apply = findViewById(R.id.air_apply);
        tempHigh = findViewById(R.id.air_thigh);
        tempLow = findViewById(R.id.air_tlow);
        auto = findViewById(R.id.air_auto);
        cool = findViewById(R.id.air_cool);
        dry = findViewById(R.id.air_dry);
        fan = findViewById(R.id.air_fan);
        heat = findViewById(R.id.air_heat);
        fan_high = findViewById(R.id.air_fan_up);
        fan_low = findViewById(R.id.air_fan_down);
        airSetTemp = findViewById(R.id.air_set_temp);
        airNowTemp = findViewById(R.id.air_now_temp);
        nowCdText = findViewById(R.id.air_now_degree);
        airFanStatus = findViewById(R.id.air_fan_status);
        airOnOff = findViewById(R.id.air_on_off);

        setListener();

    }

    /**
     * Derives every shown value from the cached records, then seeds the pending and origin values
     * from them. Worked example for the room temperature: a sensor reading of 77 on the F scale
     * becomes (77-32)*5/9 = 25 C; on a Fahrenheit display it is turned back with 9*25/5+32 = 77.
     */
    private void setDataLayout() {

        if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 1) {
            nowCdText.setText("°C");
        } else nowCdText.setText("°F");

        nowTemperature = parseSensorTemperautreValue();

        // A reading of exactly 0 becomes 30. This includes the case of no sensor record, which is
        // always the case for multi-channel devices.
        if (nowTemperature == 0) {
            nowTemperature = 30;
        }
        try {
            if (parseSensorTemperautreScale().contains("F")) {
                // For example, 86 F gives (86-32)*5/9 = 30 C.
                nowTemperature = (nowTemperature - 32) * 5 / 9;
                if (nowTemperature == 0) {
                    // A converted result of exactly 0, that is a reading of 32 F, becomes 86.
                    nowTemperature = 86;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "setData Error = " + ex.toString());
        }
        try {
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                // Math.round returns a long, which is stored back into the double.
                nowTemperature = Math.round(((9 * nowTemperature / 5) + 32));
            }
        } catch (NumberFormatException e) {
            nowTemperature = 25;
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                nowTemperature = Math.round(((9 * nowTemperature / 5) + 32));
            }
        }
        airNowTemp.setText(String.valueOf(Math.round(nowTemperature)));

        // Falls back to 20.0 when there is no setpoint record, and is converted to Celsius when
        // the record's scale bits say F.
        setTemperature = parseSetpointTemperature();
        try {
            if (parseSetpointScale().contains("F")) {
                setTemperature = (setTemperature - 32) * 5 / 9;
            }
        } catch (Exception ex) {
            Log.e(TAG, "setData Error = " + ex.toString());
        }

        try {
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                // For example, a 22 C setpoint shows as round(9*22/5+32) = round(71.6) = 72.
                airSetTemp.setText(String.valueOf(Math.round(((9 * setTemperature / 5) + 32))));
            } else {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }
        } catch (NumberFormatException e) {
            setTemperature = 20;
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round(((9 * setTemperature / 5) + 32))));
            } else airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
        }
        // A non-positive setpoint shows "20" whatever the display scale is.
        if (setTemperature <= 0) {
            airSetTemp.setText("20");
        }
        // For IR controllers the setpoint moves into the larger now-temperature field and the set
        // field is blanked; showSetPointValue follows the same rule.
        if (isUseMultiChannelCommand()) {
            airNowTemp.setText(airSetTemp.getText());
            airSetTemp.setText("");
        }
        Log.i(TAG, "setDataLayout: zwaveData.fanPower = " + zwaveData.fanPower);

        // The fan icon mapping depends on the model. PAC03 uses values 0-3 through
        // showFanPowerValue. DARKIN_AC maps 3, 5 and 7 to icons 3, 2 and 4, and anything else to
        // icon 1. Other devices map 1, 3 and 5 to icons 1, 3 and 2, and anything else, 0 included,
        // to icon 4.
        if (isPAC03) {
            showFanPowerValue(parseFanModeValue());
        } else {
            // The two enum values are compared by ordinal rather than by identity.
            if (zwaveData != null && zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal()) {
                switch (parseFanModeValue()) {
                    case 3:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                    case 5:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    case 7:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                        break;
                    default:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                }
            } else {
                switch (parseFanModeValue()) {
                    case 1:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    case 3:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                    case 5:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    default:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                        break;
                }

            }

        }
        // Mode 0 and any unlisted value count as off and disable the controls. Modes 1, 2, 3, 5, 6
        // and 8 light heat, cool, auto, cool, fan and dry.
        switch (parseModeValue()) {
            case 0:
                airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
            case 1:
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 2:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 3:
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 5:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 6:
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 8:
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            default:
                airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
        }

        // This runs after the switch, so it replaces the off-selector background that the switch
        // may have set.
        if (aircOnOff) {
            airOnOff.setBackgroundResource(R.drawable.airc_on);
        } else airOnOff.setBackgroundResource(R.drawable.airc_off);

        // Pending values start from the device state; the setpoint is rounded to a whole Celsius
        // number, so 22.5 becomes 23. The origin copies let the update*Package methods skip values
        // that did not change.
        if (setTemperature <= 0) {
            newSetTemperature = 20;
        } else {
            newSetTemperature = (int) Math.round(setTemperature);
        }
        newAirStatus = parseModeValue();
        newFanPower = parseFanModeValue();

        originFanVaule = newFanPower;
        originModeVaule = newAirStatus;
        originTemperatureVaule = newSetTemperature;
    }

    /**
     * Returns DeviceUtil.isIRController for the device type. It only decides which text field
     * shows the setpoint; command wrapping depends on isMultiChannel instead. zwaveData must be
     * non-null.
     */
    private boolean isUseMultiChannelCommand() {
        return DeviceUtil.isIRController(zwaveData.device_type);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customCancelBtn:
            case R.id.air_del_btn:
                // Disposing the composite cancels a running send, and the emitter's cancellable
                // closes the socket. The dialog is dismissed right after, so the disposed
                // composite is not reused.
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.dispose();
                    }
                    mCompositeDisposable.clear();
                }
                airControllPanelDialog.dismiss();
                break;
            case R.id.air_apply:
                // Apply does nothing when no change is queued.
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;
            case R.id.air_on_off:
                // Turning the unit on always selects cool (2); turning it off sends mode 0. Either
                // way the package goes through updateModePackage, which skips it if the mode
                // equals originModeVaule.
                claenStatus();
                if (aircOnOff) {
                    setBtnEnabled(false);
                    airOnOff.setBackgroundResource(R.drawable.airc_off);
                    newAirStatus = 0;
                    aircOnOff = false;
                } else if (!aircOnOff) {
                    setBtnEnabled(true);
                    airOnOff.setBackgroundResource(R.drawable.airc_on);
                    newAirStatus = 2;
                    cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                    aircOnOff = true;
                }
                updateModePackage(newAirStatus);
                break;
            case R.id.air_auto:
                claenStatus();
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 3;
                updateModePackage(3);
                break;
            case R.id.air_cool:
                claenStatus();
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 2;
                updateModePackage(2);
                break;
            case R.id.air_dry:
                claenStatus();
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 8;
                updateModePackage(8);
                break;
            case R.id.air_fan:
                claenStatus();
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 6;
                updateModePackage(6);
                break;
            case R.id.air_heat:
                claenStatus();
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 1;
                updateModePackage(1);
                break;
            case R.id.air_fan_up:
                // upFan and downFan change newFanPower and the icon first; updateFanPackage then
                // queues the result only if it differs from originFanVaule.
                upFan();
                updateFanPackage(newFanPower);
                break;
            case R.id.air_fan_down:
                downFan();
                updateFanPackage(newFanPower);
                break;
            case R.id.air_thigh:
                // The setpoint stops at 31 for PAC03 (30 may still step to 31) and at 28 for other
                // devices. The check is on the Celsius integer, whatever the display scale.
                if (isPAC03) {
                    if (newSetTemperature > 30) {
                        return;
                    }
                } else {
                    if (newSetTemperature > 27) {
                        return;
                    }
                }
                newSetTemperature++;
                showSetPointValue();
                updateTemperaturePackage(newSetTemperature);
                break;
            case R.id.air_tlow:
                // Stepping down stops at 16 for PAC03. Other devices stop at 19, and DARKIN_AC may
                // go one lower to 18, because canSetMoreLowerTemperature allows a step only from
                // 19 or above.
                if (isPAC03) {
                    if (newSetTemperature < 17) {
                        return;
                    }
                } else {
                    if (newSetTemperature < 20) {
                        if (!canSetMoreLowerTemperature()) {
                            return;
                        }
                    }
                }
                newSetTemperature--;
                showSetPointValue();
                updateTemperaturePackage(newSetTemperature);
                break;
        }
    }

    /**
     * Uses integer arithmetic, so 23 C shows as 9*23/5+32 = 41+32 = 73, with the fraction of 73.4
     * dropped.
     */
    private void showSetPointValue() {
        if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
            if (isUseMultiChannelCommand()) {
                airNowTemp.setText(String.valueOf(9 * newSetTemperature / 5 + 32));
            } else {
                airSetTemp.setText(String.valueOf(9 * newSetTemperature / 5 + 32));
            }
        } else {
            if (isUseMultiChannelCommand()) {
                airNowTemp.setText(String.valueOf(newSetTemperature));
            } else {
                airSetTemp.setText(String.valueOf(newSetTemperature));
            }
        }
    }

    /**
     * Returns true only for DARKIN_AC at 19 or above; onClick asks only when the value is already
     * below 20.
     */
    private boolean canSetMoreLowerTemperature() {
        if (zwaveData != null && zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal()) {
            return newSetTemperature >= 19;
        }
        return false;
    }

    /**
     * Does the same cleanup and dismissal as the close buttons in onClick.
     */
    private void dismissAirDialog() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
        airControllPanelDialog.dismiss();
    }

    /**
     * An empty queue takes the package directly; otherwise enqueuePackage applies the size cap.
     */
    private void pushData(ZwavePackage zp) {
        if (sendingDataQueue.size() == 0) {
            sendingDataQueue.offer(zp);
        } else {
            enqueuePackage(zp);
        }
    }

    /**
     * Logs each queued package's byte at index 6, the key that sortSendingQue orders by, followed
     * by every byte as an unsigned value.
     */
    private void debugSendingDataQue() {
        Log.i("EricTest", "debugSendingDataQue: =========================");
        Log.i("EricTest", "debugSendingDataQue: ======SendingDataQue=====");
        Log.i("EricTest", "debugSendingDataQue: =========================");
        int index = 0;
        for (ZwavePackage zp : sendingDataQueue) {
            Log.i("EricTest", "sendingDataQueue: No." + index++ + ", cmd = " + zp.getData()[6]);
            for (int j = 0; j < zp.getData().length; j++) {
                Log.i("EricTest", "debugSendingDataQue: data[" + j + "], = " + (zp.getData()[j] & 0xFF));
            }
        }
    }

    /**
     * A full queue loses its most recently added package, the third one, which the new package
     * then replaces.
     */
    private void enqueuePackage(ZwavePackage zp) {
        if (sendingDataQueue.size() == MAX_QUEUE_SIZE) {
            Log.i(TAG, "enqueueColorBulbData: replace index 2");
            sendingDataQueue.removeLast();
        }
        sendingDataQueue.offer(zp);
    }

    private void triggerDataChange() {
        if (sendingDataQueue.size() == 0) {
            return;
        }
        // The flag is set before sending, so device updates that arrive during the send do not
        // redraw over the pending values.
        isSendCmd = true;
        if (loadingDialog != null && (!loadingDialog.isShowing())) {
            loadingDialog.show();
        }
        // Sorting comes before wrapping because the comparator reads byte 6 of the unwrapped data,
        // and wrapping changes the byte layout.
        sortSendingQue();
        if (isMultiChannel) {
            adjustMultiChannelSendingQue();
        }
        debugSendingDataQue();
        // Runs on an io thread. Each package is sent and then one reply is awaited, and the 15 s
        // receive timeout throws a SocketTimeoutException, which is an IOException and so is
        // reported through onError.
        mCompositeDisposable.add(Observable.create((ObservableEmitter<Object> e) -> {
            DatagramSocket socket = new DatagramSocket();
            socket.setSoTimeout(15000);
            // Disposing closes the socket, which ends a blocked send or receive.
            e.setCancellable(socket::close);
            int writeBuf_length;
            byte[] writeBuf;
            DatagramPacket sendPacket;

            try {
                while (sendingDataQueue.size() > 0) {
                    // peekFirst leaves the package queued until its reply reports success, so
                    // after a failure that package and the rest remain for the next Apply.
                    ZwavePackage zp = sendingDataQueue.peekFirst();
                    writeBuf = ZwaveRequestDataFactory.sendZwaveCmd(mCameraData.camId, mCameraData.save_account, mCameraData.save_password, zp.getData());
                    writeBuf_length = writeBuf.length;
                    // Each request goes to port 6037 on InetAddress.getLocalHost().
                    sendPacket = new DatagramPacket(writeBuf, writeBuf_length, InetAddress.getLocalHost(), 6037);
                    socket.send(sendPacket);

                    byte buf[] = new byte[1024];
                    DatagramPacket dp = new DatagramPacket(buf, buf.length);
                    socket.receive(dp);

                    // The reply is read into a 1024-byte buffer, and a responseCode of 0 counts as
                    // success.
                    CameraFailReasonParseData mData = new CameraFailReasonParseData(buf);
                    if (mData.responseCode == 0) {
                        Log.i("EricTest", "triggerDataChange: success = " + sendingDataQueue.pollFirst().getData()[6]);
                        e.onNext(mData);
                    } else {
                        // A non-zero code stops the loop, and the finally block still runs.
                        e.onError(new RuntimeException("Send error!!!"));
                        return;
                    }
                    // Consecutive packages are spaced 1 s apart for PAC03 and 2 s apart for other
                    // devices; there is no wait after the last one.
                    if (sendingDataQueue.size() > 0) {
                        if (isPAC03) {
                            Thread.sleep(1000);
                        } else {
                            Thread.sleep(2000);
                        }
                    }
                }
            } catch (IOException ioe) {
                if (!e.isDisposed()) {
                    e.onError(ioe);
                }
            } finally {
                // Restores the unwrapped bytes of any packages still queued, so a retry can wrap
                // them again. It then closes the socket and calls onComplete, which the emitter
                // ignores once onError has been called.
                restorePlainData();
                socket.close();
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object object) -> {
                }, throwable -> {
                    // On failure the loading dialog is hidden, a toast is shown, and the view is
                    // redrawn from the stored record at once; isSendCmd clears but the unsent
                    // packages stay queued.
                    Log.e(TAG, "triggerDataChange error:", throwable);
                    //dismiss dialog
                    dismissLoadingDialog();
                    showFailToast();
                    isSendCmd = false;
                    refreshDeviceData();
                }, () -> {
                    // onComplete
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        dismissLoadingDialog();
                        isSendCmd = false;
                        refreshDeviceData();
                    }, 1000);
                    Log.i(TAG, "Aircon triggerDataChange: onComplete");
                })
        );
    }

    /**
     * Example with a 3-byte payload (bytes 6 onward): the 9-byte buffer is [node, 7, 0x60, 0x0D,
     * 0x00, channel, p0, p1, p2]. The second byte counts the 4 header bytes plus the payload, and
     * the whole buffer becomes the value of a TLV tagged 0xCA.
     */
    private void adjustMultiChannelSendingQue() {
        for (ZwavePackage zp : sendingDataQueue) {
            // The original bytes are saved before setData replaces them, so restorePlainData can
            // put them back.
            plainDataMap.put(zp, zp.getData());
            byte[] content = Arrays.copyOfRange(zp.getData(), 6, zp.getData().length);
            ByteBuffer bb = ByteBuffer.allocate(content.length + 6);
            bb.put((byte) zwaveData.node_id);
            bb.put((byte) (content.length + 4));//fixed: 4 size
            bb.put(new byte[]{(byte) 0x60, 0x0D, 0x00, (byte) channel});
            bb.put(content);
            TLV data = new TLV(0xCA, bb.array(), TLV.VERSION.TWO);
            zp.setData(data.toByteArray());
        }
    }

    /**
     * Only packages still in the queue are restored, but the map is cleared every time.
     */
    private void restorePlainData() {
        for (ZwavePackage zp : sendingDataQueue) {
            byte[] plain = plainDataMap.get(zp);
            if (plain != null) {
                zp.setData(plain);
            }
        }
        plainDataMap.clear();
    }

    /**
     * Reloads the record for the same node and clears the mode highlights. setDataLayout then
     * redraws and resets every new* and origin* value. The CmdClassInfo fields are not looked up
     * again here.
     */
    private void refreshDeviceData() {
        zwaveData = zwaveRealmRepo.getDeviceDataByNodeId(mCameraData, zwaveData.node_id);
        claenStatus();
        setDataLayout();
    }


    /**
     * Drains the deque into a list, sorts ascending by the signed byte at index 6, and refills it
     * in that order. Collections.sort is stable, so packages with equal keys keep their queue
     * order. For example, keys 0x44, 0x40, 0x43 are sent as 0x40, 0x43, 0x44.
     */
    private void sortSendingQue() {
        ArrayList<ZwavePackage> list = new ArrayList<>();
        while (sendingDataQueue.size() > 0) {
            list.add(sendingDataQueue.pollFirst());
        }
        Collections.sort(list, (o1, o2) -> {
            if (o1.getData()[6] > o2.getData()[6]) {
                return 1;
            } else if (o1.getData()[6] < o2.getData()[6]) {
                return -1;
            }
            return 0;
        });
        for (ZwavePackage zp : list) {
            sendingDataQueue.offer(zp);
        }
        Log.i("ClementDebug", "sortSendingQue");
    }

    /**
     * Any exception thrown while dismissing is only printed.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showFailToast() {
        Toast.makeText(mContext, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * originTemperatureVaule is updated before the null check. When a temperature package is
     * already queued, it is edited in place. Otherwise a new one is built with the mode from
     * parseCurrentMode and a two-byte value when the setpoint record's size field is 2. For
     * non-PAC03 devices the current mode and fan are queued as well, so a setpoint change sends
     * all three.
     */
    private void updateTemperaturePackage(int temp) {
        if (temp == originTemperatureVaule) {
            return;
        }
        originTemperatureVaule = temp;
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Temperature)) {
            changeQueneValueByType(AirConditionCmdType.Temperature, temp);
        } else {
            pushData(new AirComditionThermostatCmd(zwaveData.node_id, parseCurrentMode(), temp, parseSetpointSize() == 2));
        }
        if (isPAC03) {
        } else {
            forceUpdateMode(newAirStatus);
            forceUpdateFanPackage(newFanPower);
        }
    }

    /**
     * The last setpoint loaded or queued, as a whole Celsius number.
     */
    private int originTemperatureVaule;

    /**
     * Maps the pending mode to the mode value placed in thermostat packages. PAC03 always uses 0.
     * Otherwise 1 maps to 1, 3 to 10 and 8 to 8, and every other mode, including 0, 5 and 6, maps
     * to 2.
     */
    private int parseCurrentMode() {
        if (isPAC03) {
            return 0;
        } else {
            switch (newAirStatus) {
                case 1:
                    return 1;
                case 3:
                    return 10;
                case 8:
                    return 8;
                case 2:
                default:
                    return 2;
            }
        }
    }

    /**
     * Queues a mode change unless it equals originModeVaule, editing a queued mode package when
     * there is one. For PAC03, switching from off (0) to cool (2) also resets the setpoint to 21
     * and the fan to 0, queues both, and shows them. For other devices, a setpoint or fan that
     * differs from the record is re-queued, but only when the previous mode was not off.
     * originModeVaule is updated last, because these checks need the old value.
     */
    private void updateModePackage(int mode) {
        if (mode == originModeVaule) {
            return;
        }
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Mode)) {
            changeQueneValueByType(AirConditionCmdType.Mode, mode);
        } else {
            pushData(new AirConditionStatusCmd(zwaveData.node_id, mode));
        }
        if (isPAC03) {
            if (originModeVaule == 0 && mode == 2) {
                newSetTemperature = 21;
                newFanPower = 0;
                forceUpdateSetpoint(newSetTemperature);
                forceUpdateFanPackage(newFanPower);
                showSetPointValue();
                showFanPowerValue(newFanPower);
            }
        } else {
            // The record's setpoint is cast to int, so 22.5 compares as 22.
            if (newSetTemperature != ((int) parseSetpointTemperature()) && originModeVaule != 0) {
                forceUpdateSetpoint(newSetTemperature);
            }
            if (newFanPower != parseFanModeValue() && originModeVaule != 0) {
                forceUpdateFanPackage(newFanPower);
            }
        }
        originModeVaule = mode;
    }

    /**
     * Covers the PAC03 fan values 0-3, which map to icons 1-4; any other value leaves the icon
     * unchanged.
     */
    private void showFanPowerValue(int fanMode) {
        switch (fanMode) {
            case 0:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                break;
            case 1:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
            case 2:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                break;
            case 3:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                break;
        }
    }

    /**
     * Same as updateTemperaturePackage but without the origin check. The two-byte flag here comes
     * from the manufacturer id instead of the record's size field.
     */
    private void forceUpdateSetpoint(int setpoint) {
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Temperature)) {
            changeQueneValueByType(AirConditionCmdType.Temperature, setpoint);
        } else {
            pushData(new AirComditionThermostatCmd(zwaveData.node_id, parseCurrentMode(), setpoint, DeviceUtil.isTwoByteAirCon(zwaveData.manufacturerId)));
        }
    }

    /**
     * Queues or edits a mode package without comparing it with originModeVaule.
     */
    private void forceUpdateMode(int mode) {
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Mode)) {
            changeQueneValueByType(AirConditionCmdType.Mode, mode);
        } else {
            pushData(new AirConditionStatusCmd(zwaveData.node_id, mode));
        }
    }

    /**
     * Queues or edits a fan package without the origin check or the 7-to-3 mapping of
     * updateFanPackage.
     */
    private void forceUpdateFanPackage(int fanPower) {
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Fan)) {
            changeQueneValueByType(AirConditionCmdType.Fan, fanPower);
        } else {
            pushData(new AirConditionFanCmd(zwaveData.node_id, fanPower));
        }
    }

    /**
     * Values the user is editing. newSetTemperature is a whole Celsius number, and newAirStatus
     * and newFanPower hold device-level mode and fan codes.
     */
    private int newAirStatus;
    private int newSetTemperature;
    private int newFanPower;

    /**
     * The last values loaded or queued, used to skip repeats; setDataLayout resets them.
     */
    private int originFanVaule, originModeVaule;

    /**
     * originFanVaule keeps the value before mapping. For devices other than DARKIN_AC, fan value 7
     * is sent as 3.
     */
    private void updateFanPackage(int fanPower) {
        if (fanPower == originFanVaule) {
            return;
        }
        originFanVaule = fanPower;
        if (zwaveData != null) {
            if (zwaveData.device_type.ordinal() != AnotherGatewayType.DARKIN_AC.ordinal()) {
                if (fanPower == 7) {
                    fanPower = 3;
                }
            }
        }
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Fan)) {
            changeQueneValueByType(AirConditionCmdType.Fan, fanPower);
        } else {
            pushData(new AirConditionFanCmd(zwaveData.node_id, fanPower));
        }
    }

    /**
     * Scans the whole queue; an empty queue gives false.
     */
    private boolean hasSepcificType(AirConditionCmdType type) {
        if (sendingDataQueue.size() == 0) {
            return false;
        }
        boolean flag = false;
        for (ZwavePackage zp : sendingDataQueue) {
            if (((AirConditionCmd) zp).getAirConditionCmdType() == type) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Sets the value on every queued package of the given type. Temperature packages also get
     * their mode refreshed, so a queued setpoint follows a mode change made after it.
     */
    private void changeQueneValueByType(AirConditionCmdType type, int value) {
        for (ZwavePackage zp : sendingDataQueue) {
            AirConditionCmd cmd = (AirConditionCmd) zp;

            if (cmd.getAirConditionCmdType() == type) {
                if (type == AirConditionCmdType.Temperature) {
                    ((AirComditionThermostatCmd) zp).setMode(parseCurrentMode());
                }
                cmd.setStatus(value);
            }
        }
    }


    /**
     * The power icon is listened to as well, so the unit can be switched on while
     * setBtnEnabled(false) has disabled the other controls.
     */
    private void setListener() {
        dismissBtn.setOnClickListener(this);
        apply.setOnClickListener(this);
        auto.setOnClickListener(this);
        cool.setOnClickListener(this);
        dry.setOnClickListener(this);
        fan.setOnClickListener(this);
        heat.setOnClickListener(this);
        fan_high.setOnClickListener(this);
        fan_low.setOnClickListener(this);
        airOnOff.setOnClickListener(this);
        tempHigh.setOnClickListener(this);
        tempLow.setOnClickListener(this);
        findViewById(R.id.customCancelBtn).setOnClickListener(this);
    }

    /**
     * Clears only the five mode highlights; the power icon is left unchanged.
     */
    private void claenStatus() {
        auto.setBackgroundResource(R.color.transparent);
        cool.setBackgroundResource(R.color.transparent);
        dry.setBackgroundResource(R.color.transparent);
        fan.setBackgroundResource(R.color.transparent);
        heat.setBackgroundResource(R.color.transparent);
    }

    /**
     * PAC03 steps 0→1→2→3 and stays at 3, and an unknown value becomes 2. Other devices step
     * 1→5→3→0, and 0 or any other value stays unchanged.
     */
    private void upFan() {
        if (isPAC03) {
            switch (newFanPower) {
                case 0:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 1:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 2:
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
                case 3:
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
                default:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
            }
        } else {
            switch (newFanPower) {
                case 1:
                    newFanPower = 5;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 5:
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 3:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
            }
        }
    }

    /**
     * PAC03 steps 3→2→1→0, and any other value goes to 0. Other devices step 3→5→1 and stay at 1,
     * and any other value, 0 included, goes to 3.
     */
    private void downFan() {
        if (isPAC03) {
            switch (newFanPower) {
                case 1:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 2:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 3:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                default:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
            }
        } else {
            switch (newFanPower) {
                case 3:
                    newFanPower = 5;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 5:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 1:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                default:
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
            }
        }

    }

    /**
     * Disabling greys the temperature texts and dims the step and fan controls with a grey
     * MULTIPLY filter and 0.5 alpha; enabling clears both. The power icon is never disabled here.
     */
    private void setBtnEnabled(boolean enabled) {
        auto.setEnabled(enabled);
        cool.setEnabled(enabled);
        dry.setEnabled(enabled);
        fan.setEnabled(enabled);
        heat.setEnabled(enabled);
        fan_high.setEnabled(enabled);
        fan_low.setEnabled(enabled);
        tempHigh.setEnabled(enabled);
        tempLow.setEnabled(enabled);
        if (enabled) {
            airNowTemp.setTextColor(Color.BLACK);
            airSetTemp.setTextColor(mContext.getResources().getColor(R.color.new_livevedio_temp_blue));
            tempHigh.getBackground().clearColorFilter();
            tempLow.getBackground().clearColorFilter();
            tempHigh.setAlpha(1.0F);
            tempLow.setAlpha(1.0F);
            airFanStatus.clearColorFilter();
            airFanStatus.setAlpha(1.0F);
            fan_high.getBackground().clearColorFilter();
            fan_low.getBackground().clearColorFilter();
            fan_high.setAlpha(1.0F);
            fan_low.setAlpha(1.0F);
        } else {
            airNowTemp.setTextColor(Color.GRAY);
            airSetTemp.setTextColor(Color.GRAY);
            tempHigh.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLow.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHigh.setAlpha(0.5F);
            tempLow.setAlpha(0.5F);

            airFanStatus.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            airFanStatus.setAlpha(0.5F);
            fan_high.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_low.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_high.setAlpha(0.5F);
            fan_low.setAlpha(0.5F);
        }
    }

    /**
     * zwaveRealmRepo is created only when setData ran with non-null data, so this relies on that
     * call having happened.
     */
    @Override
    public void onDetachedFromWindow() {
        zwaveRealmRepo.close();
        ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        super.onDetachedFromWindow();
    }

    /**
     * Registers for updates and opens the repository before the null check. For multi-channel
     * devices it scans class 96 (0x60) records whose parameters[0] equals channel, and uses
     * parameters[2] (0x40, 0x43, 0x44) to pick the mode, setpoint and fan records; temperatureInfo
     * stays null in that case. Otherwise it takes the first record of classes 68, 64, 67 and 49
     * (0x44, 0x40, 0x43, 0x31).
     */
    private void initZwaveUPdate() {
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        zwaveRealmRepo = new ZwaveRealmRepo();
        if (zwaveData == null) {
            return;
        }
        DeviceInfo dInfo = zwaveRealmRepo.getDeviceInfoByNodeId(mCameraData.camId, zwaveData.node_id);
        if (dInfo != null) {
            if (isMultiChannel) {
                RealmResults<CmdClassInfo> realmResults = dInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 96).findAll();
                for (CmdClassInfo c : realmResults) {
                    if (c.getParameters()[0] == channel) {
                        switch (c.getParameters()[2] & 0xFF) {
                            case 0x40:
                                modeInfo = c;
                                break;
                            case 0x43:
                                setpointInfo = c;
                                break;
                            case 0x44:
                                fanInfo = c;
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                fanInfo = dInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 68).findFirst();
                modeInfo = dInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 64).findFirst();
                setpointInfo = dInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 67).findFirst();
                temperatureInfo = dInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 49).findFirst();
            }
        }

    }

    /**
     * Reads bits 3-4 of parameters[1]: 0 gives C and anything else F. For example, 0x22 gives
     * (0x22>>3)&3 = 0, which is C, and 0x2A gives 1, which is F.
     */
    private String parseSensorTemperautreScale() {
        if (temperatureInfo != null) {
            int scale = (temperatureInfo.getParameters()[1] >> 3) & 0x3;
            if (scale == 0) {
                return "C";
            } else {
                return "F";
            }
        }
        return "C";
    }

    /**
     * Returns 0 unless parameters[0] is 1. Bits 5-7 of parameters[1] give the decimal places and
     * bits 0-2 the value width. The value bytes run from index 2 up to, but not including, the
     * last byte, read big-endian and signed. Example: {1, 0x22, 0x00, 0xFA, x} has 1 place and
     * width 2, so it reads 250 and returns 25.0. A width other than 4 or 2 reads one byte.
     */
    private double parseSensorTemperautreValue() {
        double val = 0;
        if (temperatureInfo != null) {
            byte[] dat = temperatureInfo.getParameters();
            if (dat[0] != 1) {
                return val;
            }
            int preci = (dat[1] >> 5) & 0xFF;
            int datSize = dat[1] & 0x7;
            byte[] data = Arrays.copyOfRange(dat, 2, dat.length - 1);
            ByteBuffer buf = ByteBuffer.wrap(data);
            int val_int = datSize == 4 ? buf.getInt() : datSize == 2 ? buf.getShort() : buf.get();
            if (preci != 0) {
                val = val_int / Math.pow(10, (double) preci);
            } else {
                val = val_int;
            }
            Log.i("EricTest", "parseSensorTemperautreValue: " + val);
        }
        return val;
    }

    /**
     * The setpoint type is the low 4 bits of the first byte. For multi-channel records the first
     * four parameter bytes are skipped, as in every setpoint, fan and mode parser below.
     */
    private int parseSetpointType() {
        if (setpointInfo != null) {
            byte[] dat = setpointInfo.getParameters();
            int type;
            if (isMultiChannel) {
                dat = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }
            type = dat[0] & 0xF;

            return type;
        }
        return 0;
    }

    /**
     * Bits 0-2 of byte 1; gives 1 when there is no record. updateTemperaturePackage sends a
     * two-byte value only when this is 2.
     */
    private int parseSetpointSize() {
        if (setpointInfo != null) {
            byte[] dat = setpointInfo.getParameters();
            int size;
            if (isMultiChannel) {
                dat = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }
            size = dat[1] & 0x7;
            Log.i("EricTest", "parseSetpointSize: " + size);
            return size;
        }
        return 1;
    }

    /**
     * Bits 3-4 of byte 1 of the (multi-channel-trimmed) data: 0 gives C and anything else F.
     */
    private String parseSetpointScale() {
        if (setpointInfo != null) {
            byte[] dat = setpointInfo.getParameters();
            if (isMultiChannel) {
                dat = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }
            Log.i("EricTest", "parseSetpointScale: " + (((setpointInfo.getParameters()[1] >> 3) & 0x3) == 0 ? "C" : "F"));
            return ((dat[1] >> 3) & 0x3) == 0 ? "C" : "F";

        }
        return "C";
    }

    /**
     * Bits 5-7 of byte 1, the number of decimal places.
     */
    private int parseSetpointPrecision() {
        if (setpointInfo != null) {
            byte[] dat = setpointInfo.getParameters();
            int prevc;
            if (isMultiChannel) {
                dat = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }
            prevc = (dat[1] >> 5) & 0xFF;
            return prevc;
        }
        return 0;
    }


    /**
     * Decodes the same layout as the sensor value, starting at byte 1, but with no check on byte
     * 0. Gives 20.0 when there is no record.
     */
    private double parseSetpointTemperature() {
        double val = 20.0;
        if (setpointInfo != null) {
            byte[] dat = setpointInfo.getParameters();
            if (isMultiChannel) {
                dat = Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length);
            }
            int preci = ((dat[1] >> 5) & 0xFF);
            int datSize = dat[1] & 0x7;
            byte[] data = Arrays.copyOfRange(dat, 2, dat.length - 1);
            ByteBuffer buf = ByteBuffer.wrap(data);
            int val_int = datSize == 4 ? buf.getInt() : datSize == 2 ? buf.getShort() : buf.get();
            if (preci != 0) {
                val = val_int / Math.pow(10, (double) preci);
            } else {
                val = val_int;
            }
            Log.i("EricTest", "parseSetpointTemperature: " + val);
        }
        return val;
    }

    /**
     * The low 4 bits of the first byte; gives 0 when there is no record.
     */
    private int parseFanModeValue() {
        if (fanInfo != null) {
            byte[] dat = fanInfo.getParameters();
            if (isMultiChannel) {
                dat = Arrays.copyOfRange(fanInfo.getParameters(), 4, fanInfo.getParameters().length);
            }
            Log.i("EricTest", "parseFanModeValue: " + (dat[0] & 0xF));
            return dat[0] & 0xF;
        }
        return 0;
    }

    /**
     * The low 5 bits of the first byte. The 0 given when there is no record is drawn as off.
     */
    private int parseModeValue() {
        if (modeInfo != null) {
            byte[] dat = modeInfo.getParameters();
            if (isMultiChannel) {
                dat = Arrays.copyOfRange(modeInfo.getParameters(), 4, modeInfo.getParameters().length);
            }
            Log.i("EricTest", "parseModeValue: " + (dat[0] & 0x1F));
            return dat[0] & 0x1F;
        }
        return 0;
    }


    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState stateType, byte[] updateDevice, ZwaveDeviceUpdateListener.DeviceType deviceType) {
        switch (stateType) {
            case UPDATE:
                // Updates are ignored while a send is running or changes are queued, so stored
                // data does not overwrite the user's pending edits.
                if (isSendCmd || sendingDataQueue.size() > 0) {
                    break;
                } else {
                    if (updateDevice == null || zwaveData == null) {
                        return;
                    }

                    ZwaveParseDataForLiveVideo zp = new ZwaveParseDataForLiveVideo();
                    zp.Parse(updateDevice);


                    // Only updates for this dialog's node cause a refresh, posted to the main
                    // looper after 200 ms because refreshDeviceData touches views.
                    if (zp.zd_live.node_id == zwaveData.node_id) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            refreshDeviceData();
                        }, 200);
                    }
                }

                break;
        }
    }
}
