/*
 * Holds one schedule set point and converts it to and from an 8-byte record: hour, minute,
 * temperature, mode, trigger flag and three reserved bytes. DayScheduleInfo builds these points
 * from its day blocks. It writes them back with toByteArray or, for the first point of a day whose
 * count is zero, with toFakeByteArray. checkUsefulMode decides both which points get encoded and
 * how compareTo sorts them.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmObject;

import java.nio.ByteBuffer;

public class SetPointInfo extends RealmObject implements Comparable<SetPointInfo> {
    private byte hour; // 设定时间 - 时
    private byte min; // 设定时间 - 分
    private byte temperature;
    private byte houseMode;
    private byte triggered; //默认为0
    private byte[] reserved; // 保留

    public SetPointInfo() {
        triggered = 0;
        this.reserved = new byte[3];
    }

    public SetPointInfo(byte[] byteArray) {
        triggered = 0;
        this.reserved = new byte[3];
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
        this.hour = byteBuffer.get();
        this.min = byteBuffer.get();
        this.temperature = byteBuffer.get();
        this.houseMode = byteBuffer.get();
        this.triggered = byteBuffer.get();
        byteBuffer.get(this.reserved, 0, this.reserved.length);
    }

    public byte[] toByteArray() { //只进行有效setpoint添加
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        // Points whose mode is not one of the accepted values come out as eight zero bytes.
        if (checkUsefulMode(houseMode)) {
            byteBuffer.put(hour);
            byteBuffer.put(min);
            byteBuffer.put(temperature);
            // Stored mode flags map to wire codes: 0x01 becomes 0, 0x02 becomes 1, 0x04 becomes 2,
            // and 0xff stays 0xff.
            switch (houseMode & 0xff) {
                case 0x1:
                    byteBuffer.put((byte) 0x00);
                    break;
                case 0x2:
                    byteBuffer.put((byte) 0x1);
                    break;
                case 0x4:
                    byteBuffer.put((byte) 0x2);
                    break;
                case 0xff:
                    byteBuffer.put((byte) 0xff);
                    break;
            }
            // The trigger byte is always sent as 0, whatever triggered holds.
            byteBuffer.put((byte)0x0);
            byteBuffer.put(reserved);
        }
        return byteBuffer.array();
    }

    /**
     * Clears hour, minute, mode and trigger but keeps the temperature and reserved bytes, and
     * writes them whatever the mode is.
     */
    public byte[] toFakeByteArray() {//无效的setpoint数据，不添加trigger位
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.put((byte) 0x0);
        byteBuffer.put((byte) 0x0);
        byteBuffer.put(temperature);
        byteBuffer.put((byte)0x0);
        byteBuffer.put((byte)0x0);
        byteBuffer.put(reserved);
        return byteBuffer.array();
    }

    public byte getHour() {
        return hour;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public byte getMin() {
        return min;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    public byte getTemperature() {
        return temperature;
    }

    public void setTemperature(byte temperature) {
        this.temperature = temperature;
    }

    public byte getHouseMode() {
        return houseMode;
    }

    public void setHouseMode(byte houseMode) {
        this.houseMode = houseMode;
    }

    public byte getTriggered() {
        return triggered;
    }

    public void setTriggered(byte triggered) {
        this.triggered = triggered;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    /**
     * Sorts points with an accepted mode ahead of the rest. Among those, a point at 00:00 goes
     * first, then earlier times come first; for example, 08:30 against 09:00 gives -1.
     */
    public int compareTo(SetPointInfo c) {
        if (!checkUsefulMode(getHouseMode()) && !checkUsefulMode(c.getHouseMode()))
            return 0;
        if (!checkUsefulMode(getHouseMode()) && checkUsefulMode(c.getHouseMode()))
            return 1;
        if (checkUsefulMode(getHouseMode()) && !checkUsefulMode(c.getHouseMode()))
            return -1;
        if (c.getHour() == 0 && c.getMin() == 0)
            return 1;
        if (c.getHour() == getHour() && c.getMin() > getMin())
            return -1;
        if (c.getHour() > getHour())
            return -1;
        if (c.getHour() == getHour() && c.getMin() == getMin())
            return 0;
        return 1;
    }

    public boolean checkUsefulMode(byte houseMode) {
        // Masking with 0xff compares the byte unsigned, so a stored -1 matches 0xff.
        if ((houseMode & 0xff) == 0x1 || (houseMode & 0xff) == 0x2 || (houseMode & 0xff) == 0x4 || (houseMode & 0xff) == 0xff) {
            return true;
        }
        return false;
    }
}
