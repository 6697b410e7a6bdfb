/*
 * Shows and changes one Z-wave air conditioner's mode, fan level, airflow direction and setpoint
 * from a dialog tied to a camera gateway. The constructor finds the views, wires the listeners and
 * starts a background sender thread. setData then loads cached command-class parameters through
 * ZwaveRealmRepo and paints the controls. Each click updates a working field and queues a command
 * package, and an unsent package of the same type is edited in place instead of duplicated. The
 * sender thread sends the head package over UDP to local port 6037, waits for a reply and removes
 * it; once the queue is empty it posts a repaint from stored device data to the main thread.
 * Device update notifications trigger the same repaint only while nothing is queued or being sent.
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

import com.cydenex.ZwaveApi.ZwavePackage;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.ZwaveApi.airCondition.AirComditionThermostatCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionCmdType;
import com.cydenex.ZwaveApi.airCondition.AirConditionFanCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionStatusCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionWindCmd;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.ZwaveRealmRepo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Acts as the click handler for every control and as an update listener, registered in
 * initZwaveUPdate and unregistered in onDetachedFromWindow.
 */
public class FermaxDarkinAirControlPanel extends Dialog implements View.OnClickListener, ZwaveDeviceUpdateListener.UpdateListener{
    private final String TAG = "FermaxDarkinAirConPanel";
    private Context mContext;
    private CameraData mCameraData;
    /**
     * Set to this instance in the constructor, and used by onClick and dismissAirDialog to dismiss
     * the dialog.
     */
    public FermaxDarkinAirControlPanel airControllPanelDialog=null;
    private Button dismissBtn,apply,tempHigh,tempLow,dry,cool,auto,fan,heat,fan_high,fan_low;
    private ImageView airOnOff, airFanStatus;
    private ImageView closeWind, upDownWind, rightLeftWind, fullDirectionWind;
    private TextView airSetTemp,airNowTemp,nowCdText;
    // Queue
    private BlockingDeque<ZwavePackage> sendingDataQueue = new LinkedBlockingDeque<>();
    /**
     * When enqueuePackage finds this many entries, it drops the newest one before offering, so
     * that path keeps the queue at four.
     */
    private int MAX_QUEUE_SIZE = 4;
    /**
     * Created and finally closed by the sender thread. onClick can close it earlier. It stays null
     * if creation fails.
     */
    private DatagramSocket socket;
    private ZwaveRealmRepo zwaveRealmRepo;
    private ZwaveAllInfoData zwaveData;
    /**
     * Working values chosen in the dialog: a mode code, a fan level and a setpoint in whole
     * Celsius degrees (showSetPointValue converts it for display).
     */
    private int newAirStatus,newFanPower,newSetTemperature;
    /**
     * originTemperatureVaule is compared in updateTemperaturePackage so that an unchanged setpoint
     * is not sent again; setDataLayout resets these from the loaded state.
     */
    private int originTemperatureVaule, originModeVaule, originFanVaule, originWindVaule;
    /**
     * After setDataLayout, nowTemperature is in the app's display scale, while setTemperature is
     * kept in Celsius.
     */
    private double nowTemperature,setTemperature;
    boolean isPowerOn=false;
    /**
     * Set before the socket is closed so that a failure toast posted by the sender thread during
     * shutdown is not shown.
     */
    boolean isDialogClosed=false;
    /**
     * Stops the sender thread's outer loop; the inner draining loop does not check it.
     */
    private boolean end=false;
    /**
     * Guarded by this dialog's monitor, the same lock deviceUpdateStatus takes, and true while the
     * sender thread is working through the queue.
     */
    private boolean isSendCmd = false;
    /**
     * Records for command classes 68, 64, 67 and 49 looked up in initZwaveUPdate; each is null
     * when the device info or class is absent, and the parse methods then return defaults.
     */
    private CmdClassInfo fanInfo, modeInfo, setpointInfo, temperatureInfo;
    public FermaxDarkinAirControlPanel(Context context, CameraData cameraData, int themeResId) {
        // Tablets get a dedicated dialog theme; other devices use the theme passed in.
        super(context, SplashScreen.isTablet ? R.style.TabletAlertDialogForAirconTheme : themeResId);
        mContext = context;
        mCameraData = cameraData;
        setContentView(R.layout.fermax_air_dialog);
        // The back key cannot close the dialog, so closing goes through the onClick close branch,
        // which also stops the sender and closes the socket.
        setCancelable(false);
        airControllPanelDialog=this;
        // The thread starts before any data is set and idles, polling every 500 ms, until packages
        // arrive.
        createSendThread();
        settingLayout();
    }
    /**
     * Must follow construction, because setDataLayout uses the views found in settingLayout. A
     * null argument leaves the panel unpopulated and unregistered. Otherwise it registers for
     * updates, opens the repository and paints the controls. It returns this for chaining.
     */
    public FermaxDarkinAirControlPanel setData(ZwaveAllInfoData alInfoData){
        zwaveData = alInfoData;
        if(zwaveData==null){
            return this;
        }else {
            initZwaveUPdate();
            setDataLayout();
            return this;
        }
    }
    private void settingLayout(){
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
        closeWind = findViewById(R.id.closeWindDirection);
        upDownWind = findViewById(R.id.upDownWindDirection);
        rightLeftWind = findViewById(R.id.rightLeftWindDirection);
        fullDirectionWind = findViewById(R.id.fullWindDirection);
        // The apply button is relabelled as cancel and the delete button is hidden, but both still
        // reach the close branch of onClick.
        apply.setText(R.string.cancel);
        dismissBtn.setVisibility(View.INVISIBLE);
        setListener();
    }
    /**
     * Paints every control from the parsed command-class parameters, then resets the working and
     * origin fields. It is called from setData and from refreshDeviceData, the second time after
     * claenStatus has cleared the mode highlights.
     */
    private void setDataLayout(){
        // A value of 1 means the app shows Celsius, and any other value shows Fahrenheit.
        if(NewHomeMainPage.cd.temperature_scale_is_Celsius == 1)
        {
            nowCdText.setText("°C");
        }
        else
        {
            nowCdText.setText("°F");
        }
        // A reading of 0, which is also the result when sensor info is missing, is replaced with
        // 30.
        nowTemperature = parseSensorTemperautreValue();
        if (nowTemperature == 0){
            nowTemperature = 30;
        }
        try{
            // A device reporting Fahrenheit is converted to Celsius first, for example 77 becomes
            // (77-32)*5/9 = 25.
            if (parseSensorTemperautreScale().contains("F")){
                nowTemperature = (nowTemperature-32)*5/9;
                if(nowTemperature==0){
                    nowTemperature = 86;
                }
            }
        }catch(Exception e){
            Log.e(TAG,"setData Error = "+e.toString());
        }

        try
        {
            // When the app shows Fahrenheit, the Celsius value is converted back and rounded, for
            // example 25 becomes 77.
            if(NewHomeMainPage.cd.temperature_scale_is_Celsius == 0)
            {
                nowTemperature = (nowTemperature*9/5) + 32;
                nowTemperature = Math.round(nowTemperature);
            }
        }
        catch (NumberFormatException e)
        {
            // The fallback is 25 Celsius, which shows as 77 when the app uses Fahrenheit.
            nowTemperature = 25;
            if(NewHomeMainPage.cd.temperature_scale_is_Celsius == 0)
            {
                nowTemperature = (nowTemperature*9/5) + 32;
                nowTemperature = Math.round(nowTemperature);
            }


        }


        airNowTemp.setText(String.valueOf(Math.round(nowTemperature)));
        // Without setpoint info, parseSetpointTemperature returns 20.
        setTemperature = parseSetpointTemperature();
        try{
            // A Fahrenheit setpoint is stored as Celsius, for example 72 becomes about 22.22.
            if (parseSetpointScale().contains("F")){
                setTemperature = (setTemperature-32)*5/9;
            }
        }catch(Exception e){
            Log.e(TAG,"setData Error = "+e.toString());
        }
        try
        {
            if(NewHomeMainPage.cd.temperature_scale_is_Celsius == 0)
            {
                // Display conversion rounds the result, so 22.22 Celsius shows as 72.
                airSetTemp.setText(String.valueOf(Math.round((setTemperature*9/5) + 32)));
            }
            else
            {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }

        }
        catch (NumberFormatException e)
        {
            setTemperature = 20;

            if(NewHomeMainPage.cd.temperature_scale_is_Celsius == 0)
            {
                airSetTemp.setText(String.valueOf(Math.round((setTemperature*9/5) + 32)));
            }
            else
            {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }



        }

        // A setpoint at or below zero shows as blank text.
        if(setTemperature<=0)
        {
            airSetTemp.setText("");
        }



        // Icons map to fan codes as follows: 1 to _1, 5 to _2, 3 to _3, 7 to _4, and 9 or any
        // other code to _5. upFan and downFan step through the codes in that order, not in numeric
        // order.
        int fanMode = parseFanModeValue();
        switch (fanMode){
            case 1:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_1);
                break;
            case 3:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_3);
                break;
            case 5:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_2);
                break;
            case 7:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_4);
                break;
            case 9:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_5);
                break;
            default:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_5);
                break;
        }



        // Mode values follow the list on parseModeValue; off clears isPowerOn, and heat,
        // cool/resume, auto, fan and dry set it.
        switch (parseModeValue()){
            // off
            case 0:
                // Off greys out every control except power and close, through
                // setBtnEnabled(false).
                isPowerOn=false;
                airOnOff.setBackgroundResource(R.drawable.airc_off);
                setBtnEnabled(false);
                break;
            // heat
            case 1:
                isPowerOn=true;
                airOnOff.setBackgroundResource(R.drawable.airc_on);
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                break;
            // cool
            case 2:
            // Code 5 (resume) is shown the same as cool.
            case 5:
                isPowerOn=true;
                airOnOff.setBackgroundResource(R.drawable.airc_on);
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                // Heat and auto rely on setBtnEnabled(true), which has already re-enabled the
                // setpoint buttons.
                setCanSetupTemperature(true);
                break;
            // auto turnOnly
            case 3:
                isPowerOn=true;
                airOnOff.setBackgroundResource(R.drawable.airc_on);
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                break;
            // fan turnOnly
            case 6:
                isPowerOn=true;
                airOnOff.setBackgroundResource(R.drawable.airc_on);
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                // This must come after setBtnEnabled(true), which would otherwise leave the
                // setpoint buttons enabled for fan only and dry.
                setCanSetupTemperature(false);
                break;
            // dry turnOnly
            case 8:
                isPowerOn=true;
                airOnOff.setBackgroundResource(R.drawable.airc_on);
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setBtnEnabled(true);
                setCanSetupTemperature(false);
                break;
            // Other codes, such as 4 or 7, leave isPowerOn and the power icon as they were.
            default:
                break;
        }
        // The high nibble gives 0 to 3, and updateWindMode accepts these as well as the shifted
        // values 16, 32 and 48.
        updateWindMode(parseWindDirection());
        // A missing or non-positive setpoint gives a working value of 20; otherwise the Celsius
        // value is rounded, so 22.22 becomes 22.
        newSetTemperature = setTemperature <= 0 ? 20 : (int)Math.round(setTemperature);
        newAirStatus = parseModeValue();
        newFanPower = parseFanModeValue();
        // Capturing the loaded state here means the next setpoint click is compared against what
        // the device reported.
        originFanVaule = newFanPower;
        originModeVaule = newAirStatus;
        originTemperatureVaule = newSetTemperature;
    }

    /**
     * Dispatches on view id. Mode buttons clear the highlights, mark one button and send a mode;
     * fan, setpoint and direction buttons change their own value and queue a package.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.air_del_btn:
            case R.id.air_apply:
            case R.id.customCancelBtn:
                // Order matters: isDialogClosed is set before the socket closes, because closing
                // can make a pending receive throw, and the thread's catch posts a failure toast.
                isDialogClosed = true;
                end = true;
                if (socket != null && !socket.isClosed()){
                    socket.close();
                    Log.d(TAG, "onClick: close socket.");
                }
                // Pending commands are discarded, so nothing further is sent after closing.
                sendingDataQueue.clear();
                airControllPanelDialog.dismiss();
                break;
            case R.id.air_auto:
                // Clearing all mode highlights first leaves only the chosen button marked.
                claenStatus();
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 3; // 0x03 auto cmd value
                updateModePackage(newAirStatus);
                break;
            case R.id.air_cool:
                claenStatus();
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 2; // 0x02 cool cmd value
                setCanSetupTemperature(true);
                updateModePackage(newAirStatus);

                break;
            case R.id.air_dry:
                claenStatus();
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 8; // 0x08 dry cmd value
                setCanSetupTemperature(false);
                updateModePackage(newAirStatus);
                break;
            case R.id.air_fan:
                claenStatus();
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 6; // 0x06 fan only cmd value
                setCanSetupTemperature(false);
                updateModePackage(newAirStatus);
                break;
            case R.id.air_fan_down:
                // The fan level changes first, so the package carries the new level; at the lowest
                // level (1) the same value is sent again.
                downFan();
                updateFanPackage(newFanPower);
                break;
            case R.id.air_fan_up:
                upFan();
                updateFanPackage(newFanPower);
                break;
            case R.id.air_heat:
                claenStatus();
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 1; // 0x01 heat cmd value
                updateModePackage(newAirStatus);
                break;
            case R.id.air_on_off:
                claenStatus();

                // Toggles isPowerOn and tests the new value in one step: false goes to the off
                // branch and true goes to power-on.
                if(!(isPowerOn = !isPowerOn)){
                    // power off
                    newAirStatus = 0; // 0x00 off cmd value
                    setBtnEnabled(false);
                    airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
                }
                else{
                    // power on
                    newAirStatus = 2; // 0x02 cool cmd value
                    // Power-on always selects cool (2), whatever mode was active before power-off.
                    setBtnEnabled(true);
                    setCanSetupTemperature(true);
                    cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                    airOnOff.setBackgroundResource(R.drawable.aircon_power_selector);
                }
                updateModePackage(newAirStatus);
                break;
            case R.id.air_thigh:
                // The upper limit is 28 Celsius: at 28 the click returns without change, while at
                // 27 it still steps to 28.
                if(newSetTemperature > 27)
                    return;
                ++newSetTemperature;

                showSetPointValue();
                updateTemperaturePackage(newSetTemperature);
                break;
            case R.id.air_tlow:
                // Stepping below 20 needs canSetMoreLowerTemperature. At 19 that allows 18 only
                // for the FERMAX_DARKIN_AC type, so the floor is 18 for that type and 19 for
                // others.
                if(newSetTemperature < 20){
                    if (!canSetMoreLowerTemperature())
                        return;
                }

                // newSetTemperature stays in Celsius, so a step is one Celsius degree even when
                // the display shows Fahrenheit.
                --newSetTemperature;

                showSetPointValue();
                updateTemperaturePackage(newSetTemperature);
                break;
            case R.id.closeWindDirection:
                // The direction values are the nibble codes 0 to 3 shifted left by four (16, 32,
                // 48), matching the high-nibble layout that parseWindDirection reads.
                updateWindDirectionPackage(0);
                break;
            case R.id.fullWindDirection:
                updateWindDirectionPackage(48);
                break;
            case R.id.rightLeftWindDirection:
                updateWindDirectionPackage(32);
                break;
            case R.id.upDownWindDirection:
                updateWindDirectionPackage(16);
                break;
        }
    }

    /**
     * Integer math truncates in Fahrenheit mode: 22 gives 22*9/5 = 39, plus 32, which shows 71.
     */
    private void showSetPointValue() {
        if(NewHomeMainPage.cd.temperature_scale_is_Celsius == 0)
        {
            airSetTemp.setText(String.valueOf((newSetTemperature * 9 / 5) + 32));
        }
        else
        {
            airSetTemp.setText(String.valueOf(newSetTemperature));
        }
    }

    /**
     * Compares enum ordinals of the device type, and requires the current setpoint to be at least
     * 19, so a single step can reach 18 at most.
     */
    private boolean canSetMoreLowerTemperature() {
        return zwaveData != null &&
                zwaveData.device_type.ordinal() == AnotherGatewayType.FERMAX_DARKIN_AC.ordinal()
                && newSetTemperature >= 19;
    }

    /**
     * Unlike the onClick close branch, this leaves the socket open, and the sender thread sees end
     * only after the queue is empty and its loop returns to the top.
     */
    private void dismissAirDialog(){
        end = true;
        airControllPanelDialog.dismiss();
    }

    /**-----------------------------------Send data to ZwaveDevice-----------------------------------**/

    private void pushData(ZwavePackage zp){
        // An empty queue takes the package directly; otherwise it goes through enqueuePackage,
        // which enforces the size cap.
        if (sendingDataQueue.size() == 0)
            sendingDataQueue.offer(zp);
        else
            enqueuePackage(zp);
    }

    private void enqueuePackage(ZwavePackage zp){
        if (sendingDataQueue.size() == MAX_QUEUE_SIZE){
            // removeLast drops the newest queued entry, so the head, which may be in flight, is
            // kept.
            Log.i(TAG, "enqueueColorBulbData: replace index 2");
            sendingDataQueue.removeLast();
        }
        sendingDataQueue.offer(zp);
    }
    /**
     * Runs for the dialog's lifetime: an outer loop polls every 500 ms until end is set, and an
     * inner loop drains the queue one package at a time.
     */
    private void createSendThread(){
        Thread thread = new Thread(() -> {
            socket = null;
            // Create an Socket instance
            try {
                // The 15000 ms timeout bounds each receive, so an unanswered send fails after 15
                // seconds instead of blocking the thread.
                socket = new DatagramSocket();
                // set timeout
                socket.setSoTimeout(15000);
            } catch (SocketException e) {
                e.printStackTrace();
            }
            while (!end) {
                ZwavePackage p;
                // Loops while anything is queued and never checks end, so shutdown waits until the
                // queue is empty or cleared.
                while ((sendingDataQueue.size() > 0)){
                    synchronized (FermaxDarkinAirControlPanel.this) {
                        isSendCmd = true;
                    }
                    // The package is peeked, not polled, so it stays at the head while in flight.
                    // Marking it sent makes hasSepcificType skip it, so later clicks of that type
                    // queue a new package.
                    p = sendingDataQueue.peekFirst();
                    if (p != null){
                        p.setIsSend(true);
                        // Wraps the package payload with the camera id and the stored account
                        // credentials before sending.
                        byte[] sendBytes = ZwaveRequestDataFactory.sendZwaveCmd( mCameraData.camId, mCameraData.save_account, mCameraData.save_password, p.getData());
                        byte[] receiveBuffer = new byte[1024];
                        try {
                            // Each send waits for one reply datagram of up to 1024 bytes on the
                            // same socket.
                            socket.send(new DatagramPacket(sendBytes, sendBytes.length, InetAddress.getLocalHost(), 6037));
                            DatagramPacket dpReceive = new DatagramPacket(receiveBuffer, 1024);
                            socket.receive(dpReceive);
                            CameraFailReasonParseData response = new CameraFailReasonParseData(receiveBuffer);
                            // The package is removed only after a reply arrives. On a timeout or
                            // other exception it stays at the head, and the inner loop sends it
                            // again at once.
                            p = sendingDataQueue.pollFirst();
                            if(p!=null){
                                // A response code of 0 counts as success; any other code posts the
                                // failure toast to the main thread.
                                if (response.responseCode == 0) {
                                    Log.i(TAG, "createSendThread: success = " + p.getData()[6] );
                                } else {
                                    Log.i(TAG, "createSendThread: failed = " + p.getData()[6] );
                                    new Handler(Looper.getMainLooper()).post(this::showFailToast);
                                }
                            }
                            // A 500 ms pause separates consecutive packages; there is no pause
                            // after the last one.
                            if (sendingDataQueue.size() > 0){
                                Thread.sleep(500);
                            }
                        } catch (IOException | InterruptedException e) {
                            new Handler(Looper.getMainLooper()).post(this::showFailToast);
                            e.printStackTrace();
                        }

                    }
                    // Once the queue is empty, isSendCmd is cleared under the same lock
                    // deviceUpdateStatus uses, and a repaint from stored data is posted to the
                    // main thread.
                    if (sendingDataQueue.size() == 0){
                        synchronized (FermaxDarkinAirControlPanel.this) {
                            isSendCmd = false;
                        }
                        new Handler(Looper.getMainLooper()).post(this::refreshDeviceData);
                    }
                }
                try {
                    // The idle poll interval while the queue is empty.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // close socket
            if (socket != null){
                // Reached only after end is set, so that an open socket is closed when the thread
                // exits.
                socket.close();
            }
        });
        thread.start();
    }
    /**
     * Reloads this node's data from the repository, then repaints. claenStatus runs first because
     * setDataLayout only sets highlights and never clears them.
     */
    private void refreshDeviceData(){
        zwaveData = zwaveRealmRepo.getDeviceDataByNodeId(mCameraData, zwaveData.node_id);
        claenStatus();
        setDataLayout();
    }

    /**
     * Shows the toast only while the dialog is open, since the sender thread can post this after
     * closing.
     */
    private void showFailToast(){
        if (!isDialogClosed){
            Toast.makeText(mContext, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the value equals the last one sent or loaded. The origin value updates
     * before the null check, so a send skipped for null data is not retried for the same value.
     */
    private void updateTemperaturePackage(int temperature){
        if (temperature == originTemperatureVaule)
            return;
        else
            originTemperatureVaule = temperature;
        if (zwaveData == null)
            return;
        // An unsent temperature package in the queue is edited in place. Otherwise a new
        // thermostat command is pushed, with the mode from parseCurrentMode and a flag that is
        // true when the setpoint size is 2.
        if (hasSepcificType(AirConditionCmdType.Temperature)) {
            changeQueneValueByType(AirConditionCmdType.Temperature, temperature);
        } else {
            int mode = parseCurrentMode();
            pushData(new AirComditionThermostatCmd(zwaveData.node_id, mode, temperature, parseSetpointSize() == 2));
        }
    }

    /**
     * Maps the working mode to the setpoint type the command carries: heat 1 to 1, auto 3 to 10,
     * dry 8 to 8, and all other modes to 2. For example, fan only (6) gives 2.
     */
    private int parseCurrentMode(){
        int mode = 2;
        switch (newAirStatus){
            case 1: mode = 1; break;
            case 3: mode = 10; break;
            case 8: mode = 8; break;
        }
        return mode;
    }

    /**
     * Edits an unsent queued mode package when there is one, so that rapid mode clicks send only
     * the latest choice.
     */
    private void updateModePackage(int mode){
        if (zwaveData == null)
            return;
        if (hasSepcificType(AirConditionCmdType.Mode)){
            changeQueneValueByType(AirConditionCmdType.Mode, mode);
        }else{
            pushData(new AirConditionStatusCmd(zwaveData.node_id, mode));
        }
        originModeVaule = mode;
    }
    /**
     * The icons update before the null check, so the display changes even with no device data.
     */
    private void updateWindDirectionPackage(int windMode){
        updateWindMode(windMode);
        originWindVaule = windMode;
        if (zwaveData == null)
            return;
        if (hasSepcificType(AirConditionCmdType.WindDirection)){
            changeQueneValueByType(AirConditionCmdType.WindDirection, windMode);
        }else{
            pushData(new AirConditionWindCmd(zwaveData.node_id, windMode));
        }
    }
    /**
     * Resets all four icons to unselected, then highlights one. It accepts both the nibble codes 1
     * to 3 and the shifted values 16, 32 and 48; 0 or any other value highlights close.
     */
    private void updateWindMode(int windMode){
        closeWind.setImageResource(R.drawable.close_wind);
        upDownWind.setImageResource(R.drawable.up_down_wind);
        rightLeftWind.setImageResource(R.drawable.right_left_wind);
        fullDirectionWind.setImageResource(R.drawable.full_direction_wind);
        switch (windMode) {
            case 1:
            case 16:
                upDownWind.setImageResource(R.drawable.up_down_wind_s);
                break;
            case 2:
            case 32:
                rightLeftWind.setImageResource(R.drawable.right_left_wind_s);
                break;
            case 3:
            case 48:
                fullDirectionWind.setImageResource(R.drawable.full_direction_wind_s);
                break;
            default:
                closeWind.setImageResource(R.drawable.close_wind_s);
                break;
        }
    }
    /**
     * Queues a fan command with the current level, or edits an unsent fan package that is already
     * waiting.
     */
    private void updateFanPackage(int fan){
        originFanVaule = fan;
        if (zwaveData == null)
            return;
        if (hasSepcificType(AirConditionCmdType.Fan)){
            changeQueneValueByType(AirConditionCmdType.Fan, fan);
        }else{
            pushData(new AirConditionFanCmd(zwaveData.node_id, fan));
        }
    }

    /**
     * Sets the value on each queued package whose type matches, casting every entry to
     * AirConditionCmd. Callers reach this only after hasSepcificType has found an unsent one.
     */
    private void changeQueneValueByType(AirConditionCmdType type, int value){
        for (ZwavePackage p : sendingDataQueue){
            AirConditionCmd ac = (AirConditionCmd) p;
            if (ac.getAirConditionCmdType() == type){
                // A temperature package also takes the currently selected mode, so the setpoint
                // goes to the mode now chosen.
                if (type == AirConditionCmdType.Temperature){
                    ((AirComditionThermostatCmd) p).setMode(parseCurrentMode());
                }
                // Every matching entry gets the new value, so duplicates of a type stay
                // consistent.
                ac.setStatus(value);
            }
        }
    }
    /**
     * True only when an unsent package of this type is queued; the head that is being sent is
     * ignored.
     */
    private boolean hasSepcificType(AirConditionCmdType type) {
        if (sendingDataQueue.size() == 0)
            return false;
        boolean hasSpecificitType = false;
        for (ZwavePackage pk : sendingDataQueue) {
            if (((AirConditionCmd) pk).getAirConditionCmdType() == type && !pk.isSend())
                hasSpecificitType = true;
        }
        return hasSpecificitType;
    }
/**--------------------------------------------------------------------------------------------**/
    private void setListener(){
        // Each control routes to onClick. The custom cancel button has no field and is found here
        // directly.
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
        closeWind.setOnClickListener(this);
        upDownWind.setOnClickListener(this);
        rightLeftWind.setOnClickListener(this);
        fullDirectionWind.setOnClickListener(this);
        findViewById(R.id.customCancelBtn).setOnClickListener(this);
    }

    /**
     * Clears the highlight on all five mode buttons, leaving the caller to mark one.
     */
    private void claenStatus(){
        auto.setBackgroundResource(R.color.transparent);
        cool.setBackgroundResource(R.color.transparent);
        dry.setBackgroundResource(R.color.transparent);
        fan.setBackgroundResource(R.color.transparent);
        heat.setBackgroundResource(R.color.transparent);
    }

    /**
     * Steps up through the fan codes 1, 5, 3, 7, 9 and stays at 9. An unknown code, including the
     * default 0, jumps to 5.
     */
    private void upFan(){
        switch(newFanPower){
            case 1:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_2);
                break;
            case 3:
                newFanPower = 7;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_4);
                break;
            case 5:
                newFanPower = 3;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_3);
                break;
            case 7:
                newFanPower = 9;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_5);
                break;
            case 9:
                newFanPower = 9;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_5);
                break;
            default:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_2);
                break;
        }
    }

    /**
     * Steps down through 9, 7, 3, 5, 1 and stays at 1. An unknown code, including 0, jumps to 7.
     */
    private void downFan(){
        switch(newFanPower){
            case 1:
                newFanPower = 1;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_1);
                break;
            case 3:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_2);
                break;
            case 5:
                newFanPower = 1;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_1);
                break;
            case 7:
                newFanPower = 3;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_3);
                break;
            case 9:
                newFanPower = 7;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_4);
                break;
            default:
                newFanPower = 7;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_4);
                break;
        }
    }

    /**
     * Enables or disables only the setpoint controls: a gray multiply filter and half alpha when
     * disabled, and the filter cleared and full alpha when enabled.
     */
    private void setCanSetupTemperature(boolean isCan){
        tempHigh.setEnabled(isCan);
        tempLow.setEnabled(isCan);
        if (isCan){
            airSetTemp.setTextColor(mContext.getResources().getColor(R.color.new_livevedio_temp_blue));
            // recovery
            tempHigh.getBackground().clearColorFilter();
            tempLow.getBackground().clearColorFilter();
            tempHigh.setAlpha(1f);
            tempLow.setAlpha(1f);
        }else {
            airSetTemp.setTextColor(Color.GRAY);
            tempHigh.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLow.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHigh.setAlpha(0.5f);
            tempLow.setAlpha(0.5f);
        }

    }

    /**
     * Applies to every mode, fan, setpoint and direction control, but not to the power or close
     * buttons, so the unit can still be turned on or the dialog closed while off.
     */
    private void setBtnEnabled(boolean isCan){
        auto.setEnabled(isCan);
        cool.setEnabled(isCan);
        dry.setEnabled(isCan);
        fan.setEnabled(isCan);
        heat.setEnabled(isCan);
        fan_high.setEnabled(isCan);
        fan_low.setEnabled(isCan);
        tempHigh.setEnabled(isCan);
        tempLow.setEnabled(isCan);
        closeWind.setEnabled(isCan);
        upDownWind.setEnabled(isCan);
        rightLeftWind.setEnabled(isCan);
        fullDirectionWind.setEnabled(isCan);
        if (isCan){
            airNowTemp.setTextColor(Color.BLACK);
            airSetTemp.setTextColor(mContext.getResources().getColor(R.color.new_livevedio_temp_blue));
            // recovery
            // temperture
            tempHigh.getBackground().clearColorFilter();
            tempLow.getBackground().clearColorFilter();
            tempHigh.setAlpha(1f);
            tempLow.setAlpha(1f);
            // fan
            airFanStatus.clearColorFilter();
            airFanStatus.setAlpha(1f);
            fan_high.getBackground().clearColorFilter();
            fan_low.getBackground().clearColorFilter();
            fan_high.setAlpha(1f);
            fan_low.setAlpha(1f);
            // direction
            closeWind.getDrawable().clearColorFilter();
            upDownWind.getDrawable().clearColorFilter();
            rightLeftWind.getDrawable().clearColorFilter();
            fullDirectionWind.getDrawable().clearColorFilter();
            closeWind.setAlpha(1f);
            upDownWind.setAlpha(1f);
            rightLeftWind.setAlpha(1f);
            fullDirectionWind.setAlpha(1f);

        }else {
            airNowTemp.setTextColor(Color.GRAY);
            airSetTemp.setTextColor(Color.GRAY);
            // temperture
            tempHigh.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLow.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHigh.setAlpha(0.5f);
            tempLow.setAlpha(0.5f);
            // fan
            airFanStatus.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            airFanStatus.setAlpha(0.5f);
            fan_high.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_low.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_high.setAlpha(0.5f);
            fan_low.setAlpha(0.5f);
            // direction
            closeWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            upDownWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            rightLeftWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fullDirectionWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            closeWind.setAlpha(0.5f);
            upDownWind.setAlpha(0.5f);
            rightLeftWind.setAlpha(0.5f);
            fullDirectionWind.setAlpha(0.5f);
        }
    }

    /**
     * Closes the repository opened in initZwaveUPdate and stops update callbacks once the dialog
     * leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (zwaveRealmRepo != null)
            zwaveRealmRepo.close();
        ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        super.onDetachedFromWindow();
    }

    /**
     * Registers for updates before loading, and creates a new repository on each call; the lookups
     * use the camera id and the node id.
     */
    private void initZwaveUPdate(){
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        zwaveRealmRepo = new ZwaveRealmRepo();
        if (zwaveData != null){
            DeviceInfo info = zwaveRealmRepo.getDeviceInfoByNodeId( mCameraData.camId, zwaveData.node_id);
            if (info != null){
                // command classes: 68 fan mode, 64 mode, 67 setpoint, 49 multilevel sensor
                fanInfo = info.realmGet$cmdClassList().where().equalTo("cmd_class", Integer.valueOf(68)).findFirst();
                modeInfo = info.realmGet$cmdClassList().where().equalTo("cmd_class", Integer.valueOf(64)).findFirst();
                setpointInfo = info.realmGet$cmdClassList().where().equalTo("cmd_class", Integer.valueOf(67)).findFirst();
                temperatureInfo = info.realmGet$cmdClassList().where().equalTo("cmd_class", Integer.valueOf(49)).findFirst();
            }
        }
    }

    /**
     * Byte 1 bits 3 to 4 hold the scale, where 0 means C and anything else means F. For example
     * 0x22 gives (0x22>>3)&3 = 0, so C.
     */
    private String parseSensorTemperautreScale(){
        if (temperatureInfo != null){
            return ((temperatureInfo.getParameters()[1] >> 3) & 3) == 0 ? "C" : "F";
        }
        return "C";
    }

    /**
     * Needs byte 0 to equal 1, and otherwise returns 0. For a byte 1 below 0x80, bits 5 to 7 hold
     * the precision and bits 0 to 2 hold the size. For example, [1, 0x22, 0x00, 0xFA, x] gives
     * precision 1, size 2 and raw value 250, which is 25.0.
     */
    private double parseSensorTemperautreValue(){
        if (temperatureInfo != null) {
            byte[] paramters = temperatureInfo.getParameters();
            if (paramters[0] == 1) {
                int p = ((paramters[1] >> 5) & 0xFF);
                int speedByte = paramters[1];
                int size = paramters[1] & 0x07;
                // The value bytes run from index 2 up to, but not including, the final byte.
                // ByteBuffer reads them big-endian, and getShort or get are signed.
                ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(paramters, 2, paramters.length-1));
                int value = 0;
                if (size == 4) {
                    value = bb.getInt();
                } else if (size == 2) {
                    value = bb.getShort();
                } else {
                    value = bb.get();
                }
                // Divides by 10 to the power of the precision, so 250 with precision 1 becomes
                // 25.0.
                double temperature = p != 0 ? value / Math.pow(10, p) : value;
                Log.i(TAG, "parseSensorTemperautreValue: " + temperature);
                return temperature;
            }
        }
        return 0;
    }

    /**
     * The setpoint type is the low nibble of byte 0, and is 0 when setpoint info is missing.
     */
    private int parseSetpointType(){
        if (setpointInfo != null){
            byte[] paramters = setpointInfo.getParameters();
            return paramters[0] & 0x0F;
        }
        return 0;
    }

    /**
     * The value width in bytes is taken from byte 1 bits 0 to 2. Without info it is 1, which makes
     * the size-2 flag in updateTemperaturePackage false.
     */
    private int parseSetpointSize() {
        if (setpointInfo != null){
            byte[] paramters = setpointInfo.getParameters();
            Log.i(TAG, "parseSetpointSize: " + (paramters[1] & 0x07));
            return paramters[1] & 0x07;
        }else
            return 1;
    }

    /**
     * Uses the same byte 1 scale bits as the sensor, and defaults to C.
     */
    private String parseSetpointScale(){
        if (setpointInfo != null){
            byte[] paramters = setpointInfo.getParameters();
            Log.i(TAG, "parseSetpointScale: " + (((setpointInfo.getParameters()[1] >> 3) & 3) == 0 ? "C" : "F"));
            return ((paramters[1] >> 3) & 3) == 0 ? "C" : "F";
        }
        return "C";
    }

    /**
     * Same precision extraction as parseSetpointTemperature, and 0 without info.
     */
    private int parseSetpointPrecision() {
        if (setpointInfo != null){
            return (setpointInfo.getParameters()[1] >> 5) & 0xFF;
        }
        return 0;
    }

    /**
     * Same byte layout as the sensor reading, but with no check on byte 0. It returns 20 when
     * setpoint info is missing.
     */
    private double parseSetpointTemperature(){
        if (setpointInfo != null){
            byte[] paramters = setpointInfo.getParameters();
            int p = ((paramters[1] >> 5) & 0xFF);
            int speedByte = paramters[1];
            int size = paramters[1] & 0x07;
            ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(paramters, 2, paramters.length-1));
            int value = 0;
            if (size == 4) {
                value = bb.getInt();
            } else if (size == 2) {
                value = bb.getShort();
            } else {
                value = bb.get();
            }
            double temperature = p != 0 ? value / Math.pow(10, p) : value;
            Log.i(TAG, "parseSetpointTemperature: " + temperature);
            return temperature;
        }
        return 20;
    }

    // fan levels in the low nibble: 0x01, 0x03, 0x05, 0x07, 0x09
    private int parseFanModeValue(){
        // The low nibble of byte 0; the default of 0 falls to the _5 icon in setDataLayout.
        if (fanInfo != null){
            byte[] value = fanInfo.getParameters();
            Log.i(TAG, "parseFanModeValue: " + (value[0] & 0x0F));
            return value[0] & 0x0F;
        }
        return 0;
    }

    // high nibble: 0 (close), 1 (up and down), 2 (right and left), 3 (full direction)
    private int parseWindDirection(){
        // Shares byte 0 with the fan level. For example 0x25 gives direction 2 (right and left)
        // and fan level 5.
        if (fanInfo != null){
            byte[] value = fanInfo.getParameters();
            Log.i(TAG, "parseWindDirection: " + ((value[0] & 0xF0) >> 4));
            return (value[0] & 0xF0) >> 4;
        }
        return 0;
    }

    /**
     * 0x00 (OFF), 0x01 (heat), 0x02 (cool), 0x03 (auto), 0x04 (auxiliary),
     * 0x05 (resume), 0x06 (fan only), 0x07 (furnace), 0x08 (dry air),
     * 0x09 (moist Aair), 0x0a (auto changeover), 0x0b (energy heat),
     * 0x0c (energy cool), 0x0d (away), 0x0e (full power), 0x0f (manual)
     * @return parseModeValue
     */
    private int parseModeValue(){
        // The low five bits of byte 0. The default of 0 means off, so a device without mode info
        // opens as powered off.
        if (modeInfo != null){
            byte[] value = modeInfo.getParameters();
            Log.i(TAG, "parseModeValue: " + (value[0] & 0x1F));
            return value[0] & 0x1F;
        }
        return 0;
    }

    /**
     * Ignores anything but UPDATE, and skips while a command is queued or being sent so that a
     * report arriving mid-send does not repaint over the user's choices. A report for this node
     * schedules a repaint 200 ms later on the main thread.
     */
    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState updateState, byte[] data, ZwaveDeviceUpdateListener.DeviceType type) {
        if (updateState != ZwaveDeviceUpdateListener.UpdateState.UPDATE)
            return;
        synchronized (this) {
            if (isSendCmd || sendingDataQueue.size() > 0)
                return;
        }
        if (data != null && zwaveData != null){
            ZwaveParseDataForLiveVideo parseObject = new ZwaveParseDataForLiveVideo();
            parseObject.Parse(data);
            if (parseObject.zd_live.node_id == zwaveData.node_id){
                new Handler(Looper.getMainLooper()).postDelayed(this::refreshDeviceData, 200);
            }
        }
    }
}
