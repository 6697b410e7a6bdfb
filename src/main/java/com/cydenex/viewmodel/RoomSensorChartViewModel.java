/*
 * Builds the room sensor readings for a chart from the Realm record of the selected camera.
 * Callers first set the temperature, humidity and luminance node ids and the array of node ids
 * that make up the room. Each lookup then searches the selected camera's device list by those ids.
 * getSensorArrayString collects the results into eight strings, a value and a scale or status for
 * each of temperature, humidity, luminance and power, with placeholders when a sensor is missing.
 * The Realm instance is opened in the constructor and closed in onCleared, so queries must run on
 * the creating thread and before clearing.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmList;

public class RoomSensorChartViewModel extends ViewModel {

    private Realm mRealm;
    /**
     * Node ids default to 0 until their setters are called, so a lookup before setup searches for
     * node 0.
     */
    private int temp_node_id;
    private int humi_node_id;
    private int lux_node_id;
    /**
     * Must be set before any power call, because getDeviceInosByRoom iterates it directly.
     */
    private int[] room_node_id;

    public RoomSensorChartViewModel(){
        super();
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    public void setRoom_node_id(int[] room_node_id){this.room_node_id = room_node_id;}
    public void setTemp_node_id(int temp_node_id){this.temp_node_id = temp_node_id;}
    public void setHumi_node_id(int humi_node_id){this.humi_node_id = humi_node_id;}
    public void setLux_node_id(int lux_node_id){this.lux_node_id = lux_node_id;}

    public int getTemp_node_id() {
        return temp_node_id;
    }

    public int getHumi_node_id() {
        return humi_node_id;
    }

    public int getLux_node_id() {
        return lux_node_id;
    }

    public int[] getRoom_node_id(){
        return this.room_node_id;
    }

    /**
     * Index layout: 0 temperature, 1 temperature scale, 2 humidity, 3 "OK", 4 luminance, 5
     * luminance scale, 6 power in watts, 7 "OK". A missing sensor gives "0.0" or "0" with the
     * literal text "null" in its status slot.
     */
    public String[] getSensorArrayString(String camId){
        String[] result = new String[8];

        if( checkRoomHasTemperature(camId) == true){
            result[0] = getRoomOriginTempValue(camId);
            result[1] = getRoomTempScaleValue(camId);
        }
        else{
            result[0] = "0.0";
            result[1] = "null";
        }

        if( checkRoomHasHumidity(camId) == true){
            result[2] = getRoomHumValue(camId);
            result[3] = "OK";
        }
        else{
            result[2] = "0";
            result[3] = "null";
        }

        if( checkRoomHasLuminance(camId) == true){
            result[4] = getRoomLumValue(camId);
            result[5] = getRoomLumScaleValue(camId);
        }
        else{
            result[4] = "0";
            result[5] = "null";
        }

        if( checkRoomHasPower(camId) == true){
            result[6] = getRoomPowerValue(camId);
            result[7] = "OK";
        }
        else{
            result[6] = "0";
            result[7] = "null";
        }

        return result;
    }

    /**
     * The device list is queried by node_id on each call, so the check and the later value read
     * each run their own Realm query.
     */
    public boolean checkRoomHasTemperature(String camId){
        DeviceInfo temp_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getTemp_node_id()).findFirst();

        return (temp_info==null? false: true);
    }

    private String getRoomTempScaleValue(String camId) {
        DeviceInfo temp_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getTemp_node_id()).findFirst();

        return (temp_info!=null? DeviceInfoConverter.SingleDeviceInfoConverter(temp_info).temperature_scale: "");
    }

    private String getRoomOriginTempValue(String camId) {
        DeviceInfo temp_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getTemp_node_id()).findFirst();

        // Math.round rounds half up, then the int cast drops the long, so 23.5 gives "24" and -0.5
        // gives "0".
        return (temp_info!=null? String. valueOf(String.valueOf((int) Math.round(DeviceInfoConverter.SingleDeviceInfoConverter(temp_info).temperature_str))): "");
    }

    public boolean checkRoomHasHumidity(String camId){
        DeviceInfo hum_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getHumi_node_id()).findFirst();

        return (hum_info==null? false: true);
    }

    public String getRoomHumValue(String camId){
        DeviceInfo hum_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getHumi_node_id()).findFirst();

        return (hum_info!=null? String. valueOf((int) Math.round(DeviceInfoConverter.SingleDeviceInfoConverter(hum_info).humidity_str)): "");
    }

    public boolean checkRoomHasLuminance(String camId){
        DeviceInfo lum_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getLux_node_id()).findFirst();

        return (lum_info==null? false: true);
    }

    public String getRoomLumValue(String camId){
        DeviceInfo lum_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getLux_node_id()).findFirst();

        // Unlike temperature and humidity, the int cast truncates without rounding, so 123.9 gives
        // "123".
        return (lum_info!=null? String. valueOf((int) DeviceInfoConverter.SingleDeviceInfoConverter(lum_info).luminance_str): "");
    }

    public String getRoomLumScaleValue(String camId){
        DeviceInfo lum_info = getSelectedCameraInfo(camId).realmGet$deviceInfoList()
                .where().equalTo("node_id", getLux_node_id()).findFirst();

        if(lum_info != null){
            ZwaveAllInfoData resultdata = DeviceInfoConverter.SingleDeviceInfoConverter(lum_info);
            return (resultdata.luminance_scale!=null? resultdata.luminance_scale: "");
        }
        else
            return ( "");
    }

    // get power by list of node_id
    public String getRoomPowerValue(String camId) {  // get the sum of power
        double totalPower = 0;

        final RealmList<DeviceInfo> devices = getDeviceInosByRoom(getSelectedCameraInfo(camId).realmGet$deviceInfoList());
        for (DeviceInfo device : devices) {

            totalPower += getMeterValue(device);
        }

        return String.valueOf(Math.round(totalPower));
    }

    /**
     * Adds live_str over every status entry with command class 50 and scale exactly "W". Entries
     * in other units are skipped, and a null device yields 0.
     */
    private double getMeterValue(DeviceInfo deviceInfo) {
        int Cmd_class_meter = 50;  // usefully only for cmd_class=meter
        String Scale_W = "W";    // usefully only for scale = W
        double MeterValue = 0;

        if (deviceInfo != null) {

                ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {
                    if (status.cmd_class == Cmd_class_meter) {
                        if (status.scale_str.equals(Scale_W))
                            MeterValue = MeterValue + status.live_str;
                    }

                }

        }

        return MeterValue;
    }


    /**
     * A device counts as soon as its command class list contains class 50, whatever its scale. So
     * this can return true while getRoomPowerValue sums to "0".
     */
    public boolean checkRoomHasPower(String camId){
        final RealmList<DeviceInfo> devices = getDeviceInosByRoom(getSelectedCameraInfo(camId).realmGet$deviceInfoList());

        if(devices.isEmpty()==true)
            return false;

        for (DeviceInfo device : devices) {
            boolean hasPowerInDevice = false;
            for (CmdClassInfo cmd : device.realmGet$cmdClassList()) {
                if (cmd.getCmd_class() == 50) {  // 50 is the meter command class
                    hasPowerInDevice = true;
                    break;
                }
            }
            if (hasPowerInDevice)
                return true;
        }
        return false;
    }
    /**
     * Returns the camera of the first SelectCameraInfo row found.
     */
    public CameraInfo getSelectedCameraInfo(String camId) {
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        return selectCameraInfo.getCameraInfo();
    }

    /**
     * Builds an unmanaged list in the order of deviceInfos. The break stops repeated room ids from
     * adding a device twice, and an empty id array gives an empty list.
     */
    public RealmList<DeviceInfo> getDeviceInosByRoom(RealmList<DeviceInfo> deviceInfos) {
        RealmList<DeviceInfo> result = new RealmList<>();
        int nodes[] = getRoom_node_id();

        for(DeviceInfo info: deviceInfos){
            boolean have_node = false;
            for(int i: nodes){
                if(info.getNode_id() == i){
                    have_node = true;
                    break;
                }
            }
            if(have_node==true)
                result.add(info);
        }
        return result;
    }
}
