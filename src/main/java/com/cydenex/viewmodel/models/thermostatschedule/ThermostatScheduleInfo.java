/*
 * Holds a whole thermostat schedule as a Realm object: four setting bytes, four house-mode bytes,
 * four reserved bytes and a list of day schedules. The byte constructor parses a byte array into
 * this tree and hands each 68-byte day to DayScheduleInfo. createSetParametersByRoomId flattens
 * the tree back into bytes, with the room id in front.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.ByteBuffer;

public class ThermostatScheduleInfo extends RealmObject {
    private byte enabled;
    private byte setpointType;
    private byte temperatureScale;
    private byte scheduleType;
    private byte[] houseMode;
    private byte[] reserved;
    private RealmList<DayScheduleInfo> dayScheduleInfos;

    public ThermostatScheduleInfo() {
        this.houseMode = new byte[4];
        this.reserved = new byte[4];
    }

    /**
     * After the 12 header bytes, every further 68 bytes becomes one DayScheduleInfo; a trailing
     * partial block makes the read throw BufferUnderflowException.
     */
    public ThermostatScheduleInfo(byte[] byteArray) {
        this.houseMode = new byte[4];
        this.reserved = new byte[4];
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
        this.enabled = byteBuffer.get();
        this.setpointType = byteBuffer.get();
        this.temperatureScale = byteBuffer.get();
        this.scheduleType = byteBuffer.get();
        byteBuffer.get(this.houseMode, 0, this.houseMode.length);
        byteBuffer.get(this.reserved, 0, this.reserved.length);
        this.dayScheduleInfos = new RealmList<>();
        while (byteBuffer.hasRemaining()) {
            byte[] bytes = new byte[68];
            byteBuffer.get(bytes, 0, bytes.length);
            dayScheduleInfos.add(new DayScheduleInfo(bytes));
        }
    }

    public byte[] createSetParametersByRoomId(int id) {
        // 492 = 4 + 12 + 68 × 7, so seven days fit; fewer days leave zero padding, and an eighth
        // would throw BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(492); //房间Id(4) + 参数(4 + 4 + 4) + 68 * 7天
        // putInt writes the id big-endian, the ByteBuffer default.
        byteBuffer.putInt(id); //添加房间Id
        byteBuffer.put(enabled);
        byteBuffer.put(setpointType);
        byteBuffer.put(temperatureScale);
        byteBuffer.put(scheduleType);
        // houseMode and reserved are written at their current lengths, four bytes each unless a
        // setter replaced them.
        byteBuffer.put(houseMode);
        byteBuffer.put(reserved);
        // Days go out in list order, and dayScheduleInfos must be set first, since the default
        // constructor leaves it null.
        for (DayScheduleInfo dayScheduleInfo : dayScheduleInfos) {
            byteBuffer.put(dayScheduleInfo.toByteArray());
        }
        return byteBuffer.array();
    }

    public byte getEnabled() {
        return enabled;
    }

    public void setEnabled(byte enabled) {
        this.enabled = enabled;
    }

    public byte getSetpointType() {
        return setpointType;
    }

    public void setSetpointType(byte setpointType) {
        this.setpointType = setpointType;
    }

    public byte getTemperatureScale() {
        return temperatureScale;
    }

    public void setTemperatureScale(byte temperatureScale) {
        this.temperatureScale = temperatureScale;
    }

    public byte getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(byte scheduleType) {
        this.scheduleType = scheduleType;
    }

    public byte[] getHouseMode() {
        return houseMode;
    }

    public void setHouseMode(byte[] houseMode) {
        this.houseMode = houseMode;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public RealmList<DayScheduleInfo> getDayScheduleInfos() {
        return dayScheduleInfos;
    }

    public void setDayScheduleInfos(RealmList<DayScheduleInfo> dayScheduleInfos) {
        this.dayScheduleInfos = dayScheduleInfos;
    }
}
