/*
 * Runs a dialog that shows and changes an air conditioner's mode, fan speed and target temperature
 * through Z-Wave, reading the node's stored command-class records to draw the current state. The
 * constructor builds the views and starts a background sender thread, and setData must then supply
 * the device before the panel shows anything meaningful. Button clicks change the pending values
 * and put command packages on a bounded deque. The sender thread drains that deque over UDP, one
 * framed request at a time. Device update notifications redraw the panel from storage, but only
 * while no command is queued or being sent; the isSendCmd flag shared between the threads keeps
 * that rule.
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

import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class ZmoteAirControlPanel extends Dialog implements View.OnClickListener, ZwaveDeviceUpdateListener.UpdateListener {
    private final String TAG = "ZmoteAirControlPanel";
    /**
     * Points back to this dialog so the close paths can dismiss it from inside the click handler.
     */
    public ZmoteAirControlPanel airControllPanelDialog = null;
    ZwaveAllInfoData zwaveData;
    /**
     * Shared by the UI thread, which adds and edits packages, and the sender thread, which peeks
     * at the head, sends it and removes it only after the reply or an I/O failure.
     */
    private BlockingDeque<ZwavePackage> sendingDataQueue = new LinkedBlockingDeque<>();
    /**
     * Cap used by enqueuePackage; once the deque holds this many packages, a new one replaces the
     * last entry instead of growing the deque.
     */
    private int MAX_QUEUE_SIZE = 4;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    boolean isPAC03 = false;
    boolean isZXT600 = false;
    boolean isMultiChannel = false;
    boolean isPowerOn = false;
    /**
     * Set when the panel closes so that failure toasts posted late by the sender thread are not
     * shown over other screens.
     */
    boolean isDialogClosed = false;
    /**
     * Opened and finally closed by the sender thread; the close buttons also close it so that a
     * blocked receive ends at once.
     */
    private DatagramSocket socket;
    /**
     * Multi-channel endpoint number, taken unsigned from the first command parameter in the
     * two-argument setData; it is written into every outgoing frame header, and it stays 0
     * otherwise.
     */
    private int channel = 0;
    /**
     * Loop condition of the sender thread; once true, the thread leaves after its current pass and
     * closes the socket.
     */
    private boolean end = false;
    /**
     * True while the sender thread is draining the deque. It is read and written only inside
     * blocks synchronized on this dialog, so deviceUpdateStatus can skip refreshes during a send.
     */
    private boolean isSendCmd = false;
    Button dismissBtn,
            apply,
            tempHigh,
            tempLow,
            auto,
            cool,
            dry,
            fan,
            heat,
            fan_high,
            fan_low;

    ImageView airOnOff;
    ImageView airFanStatus;

    int newFanPower;

    private ZwaveRealmRepo zwaveRealmRepo;
    private CmdClassInfo fanInfo;
    private CmdClassInfo modeInfo;
    private CmdClassInfo setpointInfo;
    private CmdClassInfo temperatureInfo;

    /**
     * Pending values chosen on the panel: the mode code, the target temperature kept in whole
     * Celsius degrees, and the fan code in newFanPower.
     */
    int newAirStatus;
    int newSetTemperature;
    private double nowTemperature;
    private double setTemperature;

    /**
     * Last values queued or loaded; the temperature and fan updates compare against these to skip
     * a package when the value has not changed.
     */
    private int originFanVaule;
    private int originModeVaule;
    private int originTemperatureVaule;


    TextView nowCdText, airSetTemp, airNowTemp;

    private Context mContext;
    private CameraData mCameraData;

    private CustomProgressDialog loadingDialog;

    /**
     * Binds the device, sets the model flags from its manufacturer id, loads its command-class
     * records and draws the panel. A null argument leaves the panel unchanged and still returns
     * this dialog for chaining.
     */
    public ZmoteAirControlPanel setData(ZwaveAllInfoData data) {
        zwaveData = data;
        if (zwaveData != null) {
            isPAC03 = DeviceUtil.isAirconPAC03(zwaveData.manufacturerId);
            isZXT600 = DeviceUtil.isZXT600(zwaveData.manufacturerId);
            initZwaveUPdate();
            setDataLayout();
        }
        return ZmoteAirControlPanel.this;
    }

    /**
     * Variant for a multi-channel endpoint: when the given command class is 0x60, later parsing
     * strips the 4-byte encapsulation prefix from each parameter array and frames use this
     * channel. It does not set isPAC03 or isZXT600, so those keep their earlier values.
     */
    public ZmoteAirControlPanel setData(ZwaveAllInfoData data, ZwaveAllInfoData.CmdStatus cmd) {
        zwaveData = data;
        if (zwaveData != null) {
            if (cmd.cmd_class == 0x60) {
                isMultiChannel = true;
                channel = cmd.parameters[0] & 0xFF;
            }
            initZwaveUPdate();
            setDataLayout();
        }
        return ZmoteAirControlPanel.this;
    }

    /**
     * The sender thread starts here, before setData has run. It only reads zwaveData once a
     * package is queued, and packages are queued only from clicks made after setData.
     */
    public ZmoteAirControlPanel(Context context, CameraData cameraData, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mCameraData = cameraData;
        setContentView(R.layout.air_dialog);
        setCancelable(false);
        loadingDialog = CustomProgressDialog.createDialog(context);
        airControllPanelDialog = this;
        createSendThread();
        settingLayout();
    }

    /**
     * Starts in a view-only state: the apply button is relabelled as cancel and the delete button
     * is hidden, but both still close the panel through onClick.
     */
    private void settingLayout() {
        dismissBtn = ZmoteAirControlPanel.this.findViewById(R.id.air_del_btn);
        apply = ZmoteAirControlPanel.this.findViewById(R.id.air_apply);
        tempHigh = ZmoteAirControlPanel.this.findViewById(R.id.air_thigh);
        tempLow = ZmoteAirControlPanel.this.findViewById(R.id.air_tlow);
        auto = ZmoteAirControlPanel.this.findViewById(R.id.air_auto);
        cool = ZmoteAirControlPanel.this.findViewById(R.id.air_cool);
        dry = ZmoteAirControlPanel.this.findViewById(R.id.air_dry);
        fan = ZmoteAirControlPanel.this.findViewById(R.id.air_fan);
        heat = ZmoteAirControlPanel.this.findViewById(R.id.air_heat);
        fan_high = ZmoteAirControlPanel.this.findViewById(R.id.air_fan_up);
        fan_low = ZmoteAirControlPanel.this.findViewById(R.id.air_fan_down);
        nowCdText = findViewById(R.id.air_now_degree);

        airFanStatus = ZmoteAirControlPanel.this.findViewById(R.id.air_fan_status);
        airOnOff = ZmoteAirControlPanel.this.findViewById(R.id.air_on_off);
        airSetTemp = ZmoteAirControlPanel.this.findViewById(R.id.air_set_temp);
        airNowTemp = ZmoteAirControlPanel.this.findViewById(R.id.air_now_temp);

        apply.setText(R.string.cancel);
        dismissBtn.setVisibility(View.INVISIBLE);
        setListener();
    }

    /**
     * Fills every view from the stored records, then snapshots the pending and original values. It
     * runs again on each refreshDeviceData, so it must be idempotent apart from mode highlights,
     * which the caller clears first.
     */
    private void setDataLayout() {
        // set temperature text
        if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 1) {
            nowCdText.setText("°C");
        } else {
            nowCdText.setText("°F");
        }

        nowTemperature = parseSensorTemperautreValue();
        // A reading of exactly 0, which also results when there is no sensor record, shows as 30.
        if (nowTemperature == 0) { // init default value = 30
            nowTemperature = 30;
        }
        try {
            String scale = parseSensorTemperautreScale();
            // A sensor reporting Fahrenheit is first converted to Celsius; for example 77 gives
            // (77 - 32) * 5 / 9 = 25. Only an input of exactly 32 yields 0, which is then replaced
            // by 86.
            if (scale.contains("F")) {
                nowTemperature = ((nowTemperature - 32) * 5) / 9;

                if (nowTemperature == 0) { // init default value = 86
                    nowTemperature = 86;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "setData Error = " + ex.toString());
        }

        try {
            // Converts back for a panel set to Fahrenheit and rounds; 25 C becomes round(45 + 32)
            // = 77.
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                nowTemperature = Math.round((nowTemperature * 9 / 5) + 32);
            }
        } catch (NumberFormatException e) {
            nowTemperature = 25;
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                nowTemperature = Math.round((nowTemperature * 9 / 5) + 32);
            }
        }
        airNowTemp.setText(String.valueOf(Math.round(nowTemperature)));


        // The setpoint defaults to 20 C without a record; a Fahrenheit setpoint is converted to
        // Celsius the same way as the sensor reading.
        setTemperature = parseSetpointTemperature();
        try {
            String scale = parseSetpointScale();
            if (scale.contains("F")) {
                setTemperature = ((setTemperature - 32) * 5) / 9;
            }

        } catch (Exception ex) {
            Log.e(TAG, "setData Error = " + ex.toString());
        }

        try {
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round((setTemperature * 9 / 5) + 32)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round((setTemperature))));
            }
        } catch (NumberFormatException e) {
            setTemperature = 20;
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round((setTemperature * 9 / 5) + 32)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round((setTemperature))));
            }
        }
        // A zero or negative setpoint shows the literal "20" whatever the display scale, which
        // matches the fallback used for newSetTemperature below.
        if (setTemperature <= 0) {
            airSetTemp.setText("20");
        }

        // For IR-controller devices the target temperature moves into the large
        // current-temperature view and the setpoint view is left blank; showSetPointValue keeps
        // writing to the same view.
        if (isUseMultiChannelCommand()) {
            airNowTemp.setText(airSetTemp.getText());
            airSetTemp.setText("");
        }

        Log.i(TAG, "setDataLayout: zwaveData.fanPower = " + zwaveData.fanPower);
        // PAC03 fan codes run 0 to 3 and map straight to the four images. Other models use 1, 5
        // and 3 for the first three images, and any other code, 7 included, shows the fourth.
        if (isPAC03) {
            showFanPowerValue(parseFanModeValue());
        } else {
            switch (parseFanModeValue()) {
                case 1:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 5:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 3:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                default:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
            }
        }

        // Mode 0, also returned when there is no mode record, marks the unit as on; mode 5 marks
        // it off; 1, 2, 3, 8 and 6 highlight heat, cool, auto, dry and fan. Any other code leaves
        // isPowerOn as it was. The click handlers send the same codes.
        switch (parseModeValue()) {
            case 0:
                isPowerOn = true;
                airOnOff.setBackgroundResource(R.drawable.aircon_power_selector);
                setBtnEnabled(true);
                break;
            case 1:
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                break;
            case 2:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                break;
            case 3:
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                break;
            case 8:
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                break;
            case 6:
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                break;
            case 5:
                isPowerOn = false;
                break;
            default:
                break;

        }
        // Rounds the Celsius setpoint to whole degrees, with 20 as the fallback; 24.6 becomes 25.
        // Temperature clicks step this value and showSetPointValue converts it for display.
        newSetTemperature = setTemperature <= 0 ? 20 : (int) Math.round(setTemperature);
        newAirStatus = parseModeValue();
        newFanPower = parseFanModeValue();

        // Snapshot of the loaded state, so that the first temperature or fan click queues a
        // package only if it differs from what the device reported.
        originFanVaule = newFanPower;
        originModeVaule = newAirStatus;
        originTemperatureVaule = newSetTemperature;

    }

    /**
     * Chooses where the target temperature is drawn, based only on the device type.
     */
    private boolean isUseMultiChannelCommand() {
        return DeviceUtil.isIRController(zwaveData.device_type);
    }

    /**
     * Every change follows the same steps: update the pending value and the views, queue or merge
     * a package, and leave sending to the sender thread; triggerDataChange does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.air_del_btn:
            case R.id.air_apply:
            case R.id.customCancelBtn:
                // Closing marks the panel closed before closing the socket. A receive that is
                // blocked then throws, and the toast the sender thread posts for that failure is
                // suppressed by isDialogClosed.
                isDialogClosed = true;
                end = true;
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                    Log.d("AirTest", "onClick: close socket.");
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.dispose();
                    }
                    mCompositeDisposable.clear();
                }
                sendingDataQueue.clear();
                airControllPanelDialog.dismiss();
                break;

            case R.id.air_on_off:
                claenStatus();
                // Power toggles between mode 0 (on) and mode 5 (off) and is sent as a mode
                // package; the mode highlights are cleared in both directions.
                isPowerOn = !isPowerOn;
                newAirStatus = isPowerOn ? 0 : 5;
                updateModePackage(newAirStatus);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;

            case R.id.air_thigh:
                // Upper bound: the step happens only while the value is at most 30 on a PAC03 or
                // 27 on other models, so the highest reachable setpoints are 31 and 28 C.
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
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;
            case R.id.air_tlow:
                // Lower bound: a PAC03 steps down to 16 C. Other models stop at 19, except the
                // type accepted by canSetMoreLowerTemperature, which may go from 19 to 18 and no
                // further.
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
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;

            case R.id.air_auto:
                // Each mode button clears all highlights, lights itself and queues its mode code;
                // modes are sent on every click, even when unchanged.
                claenStatus();
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 3;
                updateModePackage(newAirStatus);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;

            case R.id.air_cool:
                claenStatus();
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 2;
                updateModePackage(newAirStatus);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;

            case R.id.air_dry:
                claenStatus();
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 8;
                updateModePackage(newAirStatus);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;

            case R.id.air_fan:
                claenStatus();
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 6;
                updateModePackage(newAirStatus);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;

            case R.id.air_heat:
                claenStatus();
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 1;
                updateModePackage(newAirStatus);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;
            case R.id.air_fan_up:
                // upFan and downFan change newFanPower and the image first; updateFanPackage then
                // queues the new code only if it differs from the last one queued.
                upFan();
                updateFanPackage(newFanPower);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;
            case R.id.air_fan_down:
                downFan();
                updateFanPackage(newFanPower);
                if (sendingDataQueue.size() > 0) {
                    triggerDataChange();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Integer arithmetic truncates the Fahrenheit value: 25 C shows 77, but 26 C shows 46 + 32 =
     * 78 rather than 78.8.
     */
    private void showSetPointValue() {
        if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
            if (isUseMultiChannelCommand()) {
                airNowTemp.setText(String.valueOf((newSetTemperature * 9 / 5) + 32));
            } else {
                airSetTemp.setText(String.valueOf((newSetTemperature * 9 / 5) + 32));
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
     * Allows a step below 19 C only for the device type whose ordinal equals
     * AnotherGatewayType.DARKIN_AC, and only while the value is still at least 19.
     */
    private boolean canSetMoreLowerTemperature() {
        return (zwaveData != null) && (zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal()) && (newSetTemperature >= 19);
    }

    /**
     * Stops the sender loop and dismisses the panel, but unlike the close buttons it neither
     * closes the socket nor clears the deque, so a blocked receive runs until its 15 s timeout.
     */
    private void dismissAirDialog() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
        end = true;
        airControllPanelDialog.dismiss();
    }

    // currently does nothing; queued packages are sent by the send thread
    private void triggerDataChange() {
    }

    /**
     * Adds directly to an empty deque; otherwise enqueuePackage applies the size cap.
     */
    private void pushData(ZwavePackage zwavePackage) {
        if (sendingDataQueue.size() == 0) {
            sendingDataQueue.offer(zwavePackage);
        } else {
            enqueuePackage(zwavePackage);
        }
    }

    private void debugSendingDataQue() {
        Log.i("AirTest", "debugSendingDataQue: =========================");
        Log.i("AirTest", "debugSendingDataQue: ======SendingDataQue=====");
        Log.i("AirTest", "debugSendingDataQue: =========================");
        int i = 0;
        for (ZwavePackage item : sendingDataQueue) {
            Log.i("AirTest", "sendingDataQueue: No." + i++ + ", cmd = " + item.getData()[6]);
            for (int io = 0; io < item.getData().length; io++) {
                Log.i("AirTest", "debugSendingDataQue: data[" + io + "], = " + (item.getData()[io] & 0xFF));
            }
        }
    }

    /**
     * At the cap the newest entry is dropped, never the head, which may be in flight: [A, B, C, D]
     * plus E becomes [A, B, C, E].
     */
    private void enqueuePackage(ZwavePackage zwavePackage) {
        if (sendingDataQueue.size() == MAX_QUEUE_SIZE) {
            Log.i(TAG, "enqueueColorBulbData: replace index 2");
            sendingDataQueue.removeLast();
        }
        sendingDataQueue.offer(zwavePackage);
    }

    /**
     * Each pass drains the deque in order, one request and one reply per package. The head is
     * removed only after its reply arrives or its send fails, so while a request waits it still
     * counts toward the queue size that deviceUpdateStatus checks.
     */
    private void createSendThread() {
        new Thread(() -> {
            socket = null;
            try {
                // Receives time out after 15 s and then take the IOException path below.
                socket = new DatagramSocket();
                socket.setSoTimeout(15000);
            } catch (SocketException e) {
                e.printStackTrace();
            }

            while (!end) {
                while (sendingDataQueue.size() > 0) {
                    // In a lambda, this is the enclosing dialog, so this is the same monitor that
                    // deviceUpdateStatus locks.
                    synchronized (this) {
                        isSendCmd = true;
                    }
                    ZwavePackage item = sendingDataQueue.peekFirst();
                    if (item != null) {
                        // Marking the head as sent stops hasSepcificType from merging later values
                        // of the same kind into it, so a new package is queued instead.
                        item.setIsSend(true);
                        // The payload starts at byte 6 of the package data. It is prefixed with
                        // the node id, a length byte equal to the payload length plus 4, and four
                        // fixed header bytes ending in the channel. A 3-byte payload gives a
                        // 9-byte frame: [node, 7, 0x60, 13, 0, channel, p0, p1, p2].
                        byte[] data = Arrays.copyOfRange(item.getData(), 6, item.getData().length);

                        ByteBuffer packet = ByteBuffer.allocate(data.length + 6);
                        packet.put((byte) zwaveData.node_id);
                        packet.put((byte) (data.length + 4));
                        packet.put(new byte[]{(byte) 0x60, (byte) 13, 0, (byte) channel});
                        packet.put(data);
                        // The frame travels as TLV tag 202 (version TWO), which sendZwaveCmd then
                        // wraps with the camera id and saved credentials.
                        data = ZwaveRequestDataFactory.sendZwaveCmd(mCameraData.camId, mCameraData.save_account, mCameraData.save_password, new TLV(202, packet.array(), TLV.VERSION.TWO).toByteArray());
                        byte[] responseByte = new byte[1024];
                        try {
                            // Sent by UDP to port 6037 on the local host; the reply is read into a
                            // 1024-byte buffer and its response code decides success.
                            DatagramPacket request = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
                            DatagramPacket response = new DatagramPacket(responseByte, responseByte.length);
                            socket.send(request);
                            socket.receive(response);
                            CameraFailReasonParseData mData = new CameraFailReasonParseData(responseByte);
                            // Removes the package that has just been answered; a non-zero response
                            // code only shows a toast and does not retry.
                            ZwavePackage zp = sendingDataQueue.pollFirst();  // to remvoe sending data
                            if (zp != null) {
                                if (mData.responseCode == 0) {
                                    Log.i("AirTest", "createSendThread: success = " + zp.getData()[6]);
                                } else {
                                    Log.i("AirTest", "createSendThread: failed = " + zp.getData()[6]);
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        showFailToast();
                                    });

                                }
                            }
                            // Waits 500 ms between consecutive packages, but not after the last
                            // one.
                            if (sendingDataQueue.size() > 0) {
                                Thread.sleep(500);
                            }
                        } catch (IOException e) {
                            // On any send or receive failure, timeout included, the package is
                            // dropped and not retried.
                            sendingDataQueue.remove(item);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                showFailToast();
                            });
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                showFailToast();
                            });
                            e.printStackTrace();
                        }
                    }
                }
                // Idle polling interval; isSendCmd stays true through this pause, so update
                // refreshes resume up to 500 ms after the deque empties.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (this) {
                    isSendCmd = false;
                }
            }
            if (socket != null)

            {
                socket.close();
            }
        }).

                start();

    }

    /**
     * Rewrites each queued package in place into the same framed TLV form the sender thread
     * builds; the new data no longer has the original layout that byte 6 refers to.
     */
    private void adjustMultiChannelSendingQue() {
        for (ZwavePackage item : sendingDataQueue) {
            byte[] data = Arrays.copyOfRange(item.getData(), 6, item.getData().length);
            ByteBuffer packet = ByteBuffer.allocate(data.length + 6);
            packet.put((byte) zwaveData.node_id);
            packet.put((byte) (data.length + 4));
            packet.put(new byte[]{(byte) 0x60, (byte) 13, 0, (byte) channel});
            packet.put(data);
            item.setData(new TLV(202, packet.array(), TLV.VERSION.TWO).toByteArray());
        }
    }

    /**
     * Reloads the device row by node id, but setDataLayout reads the command-class records already
     * held in fanInfo, modeInfo, setpointInfo and temperatureInfo, which are not reloaded here.
     */
    private void refreshDeviceData() {
        zwaveData = zwaveRealmRepo.getDeviceDataByNodeId(mCameraData, zwaveData.node_id);
        claenStatus();
        setDataLayout();
    }

    /**
     * Drains the deque, sorts by byte 6 and puts the entries back. The comparison uses signed
     * bytes, so 0x84 (-124) sorts before 0x20.
     */
    private void sortSendingQue() {
        ArrayList<ZwavePackage> list = new ArrayList<>();
        for (; sendingDataQueue.size() > 0; ) {
            ZwavePackage item = sendingDataQueue.pollFirst();
            list.add(item);
        }

        Collections.sort(list, (ZwavePackage a, ZwavePackage b) -> {
            if (a.getData()[6] > b.getData()[6]) {
                return 1;
            } else if (a.getData()[6] < b.getData()[6]) {
                return -1;
            } else {
                return 0;
            }
        });

        for (ZwavePackage item : list) {
            sendingDataQueue.offer(item);
        }
        Log.i("AirDebug", "sortSendingQue");
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void showFailToast() {
        // Called on the main thread through a Handler; it does nothing once the panel has been
        // closed.
        if (isDialogClosed) return;

        Toast.makeText(mContext, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * The last value is recorded before the null check. A pending, unsent temperature package
     * takes the new value and the current mode in place; otherwise a new thermostat package is
     * queued, flagged by whether the stored setpoint uses 2 bytes.
     */
    private void updateTemperaturePackage(int newInt) {
        if (newInt == originTemperatureVaule) { //value equal then return
            return;
        }
        originTemperatureVaule = newInt;
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Temperature)) {
            changeQueneValueByType(AirConditionCmdType.Temperature, newInt);
        } else {
            pushData(new AirComditionThermostatCmd(zwaveData.node_id, parseCurrentMode(), newInt, parseSetpointSize() == 2));
        }
    }

    /**
     * Maps the pending mode to the mode sent with a temperature: heat 1 stays 1, auto 3 becomes
     * 10, dry 8 stays 8, and cool, fan, on and off all become 2. A PAC03 always uses 0.
     */
    private int parseCurrentMode() {
        if (isPAC03) {
            return 0;
        }
        switch (newAirStatus) {
            case 1:
                return 1;
            case 3:
                return 10;
            case 8:
                return 8;
            default:
                return 2;
        }
    }

    /**
     * Unlike the temperature and fan paths, this has no equality check, so repeated clicks on the
     * same mode still queue or merge a package.
     */
    private void updateModePackage(int newInt) {
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Mode)) {
            changeQueneValueByType(AirConditionCmdType.Mode, newInt);
        } else {
            pushData(new AirConditionStatusCmd(zwaveData.node_id, newInt));
        }
        originModeVaule = newInt;
    }

    /**
     * Codes outside 0 to 3 leave the current image unchanged.
     */
    private void showFanPowerValue(int fanValue) {
        switch (fanValue) {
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
     * Same change check and merging rule as updateTemperaturePackage, with a fan package as the
     * new entry.
     */
    private void updateFanPackage(int newInt) {
        if (newInt == originFanVaule) { //value equal then return
            return;
        }
        originFanVaule = newInt;
        if (zwaveData == null) {
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Fan)) {
            changeQueneValueByType(AirConditionCmdType.Fan, newInt);
        } else {
            pushData(new AirConditionFanCmd(zwaveData.node_id, newInt));
        }
    }

    /**
     * Assumes every queued package is an AirConditionCmd, which holds for the three kinds this
     * class queues. It updates every entry of the type without checking isSend.
     */
    private void changeQueneValueByType(AirConditionCmdType type, int value) {
        for (ZwavePackage item : sendingDataQueue) {
            AirConditionCmd temp = (AirConditionCmd) item;
            if (temp.getAirConditionCmdType() == type) {
                if (type == AirConditionCmdType.Temperature) {
                    AirComditionThermostatCmd cmdTmp = (AirComditionThermostatCmd) item;
                    cmdTmp.setMode(parseCurrentMode());
                }
                temp.setStatus(value);
            }

        }
    }

    //check result ifure it is send or not
    private boolean hasSepcificType(AirConditionCmdType type) {
        // Returns true only when an entry of the given type has not yet been marked sent, so the
        // one already in flight is never the merge target.
        if (sendingDataQueue.size() == 0) {
            return false;
        }
        boolean result = false;
        for (ZwavePackage item : sendingDataQueue) {
            AirConditionCmd temp = (AirConditionCmd) item;
            if (temp.getAirConditionCmdType() == type) {
                if (!temp.isSend()) {
                    result = true;
                }
            }
        }
        return result;
    }


    /**
     * customCancelBtn is looked up here rather than kept in a field; it closes the panel like the
     * other two close buttons.
     */
    private void setListener() {
        dismissBtn.setOnClickListener(ZmoteAirControlPanel.this);
        apply.setOnClickListener(ZmoteAirControlPanel.this);
        auto.setOnClickListener(ZmoteAirControlPanel.this);
        cool.setOnClickListener(ZmoteAirControlPanel.this);
        dry.setOnClickListener(ZmoteAirControlPanel.this);
        fan.setOnClickListener(ZmoteAirControlPanel.this);
        heat.setOnClickListener(ZmoteAirControlPanel.this);
        fan_high.setOnClickListener(ZmoteAirControlPanel.this);
        fan_low.setOnClickListener(ZmoteAirControlPanel.this);
        airOnOff.setOnClickListener(ZmoteAirControlPanel.this);
        tempHigh.setOnClickListener(ZmoteAirControlPanel.this);
        tempLow.setOnClickListener(ZmoteAirControlPanel.this);

        findViewById(R.id.customCancelBtn).setOnClickListener(ZmoteAirControlPanel.this);
    }


    /**
     * Clears only the five mode highlights; the power icon is left as it is.
     */
    private void claenStatus() {
        auto.setBackgroundResource(R.color.transparent);
        cool.setBackgroundResource(R.color.transparent);
        dry.setBackgroundResource(R.color.transparent);
        fan.setBackgroundResource(R.color.transparent);
        heat.setBackgroundResource(R.color.transparent);
    }

    /**
     * PAC03 steps 0, 1, 2, 3 and stays at 3. An unknown code jumps to 2 but shows the second
     * image. Other models step 1, 5, 3, 7; at 7 or an unknown code nothing changes.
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
                    newFanPower = 7;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * PAC03 steps down to 0, and an unknown code drops to 0. Other models step 3, 5, 1 and stay at
     * 1, while 7 or any unknown code becomes 3.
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
                case 1:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 5:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 3:
                    newFanPower = 5;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                default:
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
            }
        }
    }

    /**
     * Besides enabling the controls, this switches the temperature texts, arrows and fan views
     * between full colour and a grey, half-transparent look.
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
            tempHigh.setAlpha(1.0f);
            tempLow.setAlpha(1.0f);
            airFanStatus.clearColorFilter();
            airFanStatus.setAlpha(1.0f);
            fan_high.getBackground().clearColorFilter();
            fan_low.getBackground().clearColorFilter();
            fan_high.setAlpha(1.0f);
            fan_low.setAlpha(1.0f);
        } else {
            airNowTemp.setTextColor(Color.GRAY);
            airSetTemp.setTextColor(Color.GRAY);
            tempHigh.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLow.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHigh.setAlpha(0.5f);
            tempLow.setAlpha(0.5f);
            airFanStatus.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            airFanStatus.setAlpha(0.5f);
            fan_high.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_low.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_high.setAlpha(0.5f);
            fan_low.setAlpha(0.5f);
        }
    }

    /**
     * Requires a repository created by initZwaveUPdate, which runs only after setData has received
     * non-null data.
     */
    @Override
    public void onDetachedFromWindow() {
        zwaveRealmRepo.close();
        ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        super.onDetachedFromWindow();
    }

    /**
     * Registers for updates and opens a new repository on each call. Multi-channel mode keeps the
     * encapsulated records whose first byte equals the channel and sorts them by their third byte
     * into mode (0x40), setpoint (0x43) and fan (0x44). It never sets temperatureInfo, so the
     * sensor reading falls back to 30.
     */
    private void initZwaveUPdate() {
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        zwaveRealmRepo = new ZwaveRealmRepo();
        if (zwaveData != null) {
            DeviceInfo deviceInfo = zwaveRealmRepo.getDeviceInfoByNodeId(mCameraData.camId, zwaveData.node_id);
            if (deviceInfo != null) {
                if (isMultiChannel) {
                    RealmResults<CmdClassInfo> cmdList = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x60).findAll();
                    for (CmdClassInfo item : cmdList) {
                        if (item.getParameters()[0] == channel) { // multi channel ID
                            switch (item.getParameters()[2] & 0xFF) { //TODO need to confirm
                                case 0x40:
                                    modeInfo = item;
                                    break;
                                case 0x43:
                                    setpointInfo = item;
                                    break;
                                case 0x44:
                                    fanInfo = item;
                                    break;
                            }
                        }
                    }
                } else {
                    fanInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x44).findFirst();
                    modeInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x40).findFirst();
                    setpointInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x43).findFirst();
                    temperatureInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x31).findFirst();
                }
            }
        }
    }

    /**
     * Bits 3 and 4 of the second parameter byte decide the scale: 0x22 gives 0, so C, and 0x2A
     * gives 1, so F.
     */
    private String parseSensorTemperautreScale() {  //default C
        String scale = "C";
        if (temperatureInfo != null) {
            if (((temperatureInfo.getParameters()[1] >> 3) & 0x3) != 0) {
                scale = "F";
            }
        }
        return scale;
    }

    /**
     * Only records whose first byte is 1 are decoded. For a second byte below 0x80, precision is
     * its top three bits and size its low three bits. With [1, 0x22, 0x00, 0xFA, x], precision is
     * 1 and size 2, the big-endian short 250 gives 25.0, and the final byte is excluded from the
     * value.
     */
    private double parseSensorTemperautreValue() {
        double temperatureValue = 0;
        if (temperatureInfo != null) {
            byte[] pars = temperatureInfo.getParameters();
            if (pars[0] == 1) {//TypeTemperature
                int precision = 0xFF & (pars[1] >> 5) & 0xFF;
                int scale = pars[1];
                int size = (pars[1] & 0x7);
                ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(pars, 2, pars.length - 1));
                // Sizes other than 4 or 2 read a single signed byte.
                int temperature = (size == 4 ? bb.getInt() : size == 2 ? (int) bb.getShort() : (int) bb.get());
                temperatureValue = (precision == 0) ? temperature : ((double) temperature / Math.pow(10, precision));
                Log.i("AirTest", "parseSensorTemperautreValue: " + temperatureValue);
            }
        }
        return temperatureValue;
    }

    /**
     * In multi-channel mode these parsers skip the 4-byte encapsulation prefix before reading the
     * setpoint fields.
     */
    private int parseSetpointType() {
        int setpointType = 0;
        if (setpointInfo != null) {
            byte[] pars = setpointInfo.getParameters();
            pars = isMultiChannel ? Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length) : pars;
            setpointType = pars[0] & 0xf;
        }
        return setpointType;
    }

    /**
     * Returns 1 without a record; updateTemperaturePackage checks whether this equals 2.
     */
    private int parseSetpointSize() {
        int size = 1;
        if (setpointInfo != null) {
            byte[] pars = setpointInfo.getParameters();
            pars = isMultiChannel ? Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length) : pars;
            size = pars[1] & 0x7;
            Log.i("AirTest", "parseSetpointSize: " + size);
        }
        return size;
    }

    /**
     * The scale is decided from the stripped bytes; the log line reads the unstripped parameters.
     */
    private String parseSetpointScale() {
        String scale = "C";
        if (setpointInfo != null) {
            byte[] pars = setpointInfo.getParameters();
            pars = isMultiChannel ? Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length) : pars;
            Log.i("AirTest", "parseSetpointScale: " + (((setpointInfo.getParameters()[1] >> 3) & 0x3) == 0 ? "C" : "F"));
            if (((pars[1] >> 3) & 0x3) != 0) {
                scale = "F";
            }
        }
        return scale;
    }

    private int parseSetpointPrecision() {
        int size = 0;
        if (setpointInfo != null) {
            byte[] pars = setpointInfo.getParameters();
            pars = isMultiChannel ? Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length) : pars;
            size = 0xFF & (pars[1] >> 5) & 0xFF;
        }
        return size;
    }

    /**
     * Decodes the value the same way as the sensor reading, but without the type check and with 20
     * as the default when there is no record.
     */
    private double parseSetpointTemperature() {
        double temperatureValue = 20;
        if (setpointInfo != null) {
            byte[] pars = setpointInfo.getParameters();
            pars = isMultiChannel ? Arrays.copyOfRange(setpointInfo.getParameters(), 4, setpointInfo.getParameters().length) : pars;
            int precision = 0xFF & (pars[1] >> 5) & 0xFF;
            int scale = pars[1];
            int size = (pars[1] & 0x7);
            ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(pars, 2, pars.length - 1));
            int temperature = (size == 4 ? bb.getInt() : size == 2 ? (int) bb.getShort() : (int) bb.get());
            temperatureValue = (precision == 0) ? temperature : ((double) temperature / Math.pow(10, precision));
            Log.i("AirTest", "parseSetpointTemperature: " + temperatureValue);
        }
        return temperatureValue;
    }

    /**
     * Low four bits of the first byte; 0 without a record.
     */
    private int parseFanModeValue() {
        int fanMode = 0;
        if (fanInfo != null) {
            byte[] pars = fanInfo.getParameters();
            pars = isMultiChannel ? Arrays.copyOfRange(fanInfo.getParameters(), 4, fanInfo.getParameters().length) : pars;
            fanMode = pars[0] & 0xF;
            Log.i("AirTest", "parseFanModeValue: " + fanMode);
        }
        return fanMode;
    }

    /**
     * Low five bits of the first byte. Without a record it returns 0, which setDataLayout shows as
     * powered on.
     */
    private int parseModeValue() {
        int mode = 0;
        if (modeInfo != null) {
            byte[] pars = modeInfo.getParameters();
            pars = isMultiChannel ? Arrays.copyOfRange(modeInfo.getParameters(), 4, modeInfo.getParameters().length) : pars;
            mode = pars[0] & 0x1F;
            Log.i("AirTest", "parseModeValue: " + mode);
        }

        return mode;
    }

    /**
     * Only UPDATE events for this node trigger a refresh, and none while a package is queued or
     * being sent, so that stored state does not overwrite choices not yet sent.
     */
    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] bytes, ZwaveDeviceUpdateListener.DeviceType type) {
        if (state != ZwaveDeviceUpdateListener.UpdateState.UPDATE) {
            return;
        }
        synchronized (this) {
            if (isSendCmd || sendingDataQueue.size() > 0) {
                return;
            }
        }
        if (bytes == null || zwaveData == null) {
            return;
        }
        ZwaveParseDataForLiveVideo mZwaveParser = new ZwaveParseDataForLiveVideo();
        mZwaveParser.Parse(bytes);
        if (mZwaveParser.zd_live.node_id == zwaveData.node_id) {
            // The redraw runs on the main thread 200 ms later, because it touches views.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshDeviceData();
            }, 200);
        }
    }
}
