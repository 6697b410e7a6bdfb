/*
 * Holds one room tile's temperature, humidity and luminance strings and its temperature scale, for
 * data binding. checkSensor sets a presence flag for each reading from the room's sensor node ids,
 * and the layout reads the flags through the three getters.
 */
package com.cydenex.mCamView2;

import com.cydenex.utility.ZwaveRoomInfoData;

public class RoomSensorData {
    public String temperatureValue;
    public String humidityValue;
    public String luminanceValue;
    public boolean isCelsius;

    private boolean hasTemperature;
    private boolean hasHumidity;
    private boolean hasLuminance;

    public RoomSensorData(String temperature, String humidity, String luminance, boolean isCelsius) {
        this.temperatureValue = temperature;
        this.humidityValue = humidity;
        this.luminanceValue = luminance;
        this.isCelsius = isCelsius;
    }

    /**
     * A node id of 0 means the room has no such sensor, so that flag stays false.
     */
    public void checkSensor(ZwaveRoomInfoData roomInfo) {
        hasTemperature = roomInfo.temp_node_id != 0;
        hasHumidity = roomInfo.humi_node_id != 0;
        hasLuminance = roomInfo.lux_node_id != 0;
    }

    public boolean isHasTemperature() {
        return hasTemperature;
    }

    public boolean isHasHumidity() {
        return hasHumidity;
    }

    public boolean isHasLuminance() {
        return hasLuminance;
    }
}
