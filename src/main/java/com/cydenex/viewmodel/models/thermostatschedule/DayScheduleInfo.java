/*
 * Holds one day of a thermostat schedule as a Realm object and converts it to and from its byte
 * form. That form is a count byte, three reserved bytes, then 8-byte set points handled by
 * SetPointInfo. ThermostatScheduleInfo parses and writes each day through this class's byte
 * constructor and toByteArray, with each day taking 68 bytes.
 */
package com.cydenex.viewmodel.models.thermostatschedule;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.nio.ByteBuffer;

/**
 * THERMOSTAT_SCHEDULE_INFO_GET 单天时控时间
 */


public class DayScheduleInfo extends RealmObject {
    private byte numPoints; // 时控点数目
    private byte[] reserved; // 保留
    private RealmList<SetPointInfo> setPoints;

    // 单天时控时间
    public DayScheduleInfo() {
        this.reserved = new byte[3];
    }

    /**
     * Reads the count and reserved bytes, then cuts every remaining 8 bytes into a SetPointInfo,
     * so a 68-byte block yields eight points whatever the count byte says.
     */
    public DayScheduleInfo(byte[] byteArray) {
        this.reserved = new byte[3];
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
        this.numPoints = byteBuffer.get();
        byteBuffer.get(this.reserved, 0, this.reserved.length);
        this.setPoints = new RealmList<>();
        while (byteBuffer.hasRemaining()) {
            byte[] bytes = new byte[8];
            byteBuffer.get(bytes, 0, bytes.length);
            this.setPoints.add(new SetPointInfo(bytes));
        }
    }

    public byte[] toByteArray() {
        // 68 = 1 + 3 + 8 × 8, so at most eight set points fit and unused slots stay zero;
        // setPoints must be set beforehand, since the default constructor leaves it null.
        ByteBuffer byteBuffer = ByteBuffer.allocate(68);
        // A zero count goes out as 1, paired with the first point written in the blank form below.
        if(numPoints == 0) byteBuffer.put((byte) 1);
        else byteBuffer.put(numPoints);
        byteBuffer.put(reserved);
        if(numPoints == 0) {
            //numPoints为0时，第一个时控点以无效数据写入
            boolean isFirstPoint = false;
            for (SetPointInfo setPointInfo : setPoints) {
                if (!isFirstPoint) {
                    byteBuffer.put(setPointInfo.toFakeByteArray());
                    isFirstPoint = true;
                } else byteBuffer.put(setPointInfo.toByteArray());
            }
        } else {
            for (SetPointInfo setPointInfo : setPoints) {
                byteBuffer.put(setPointInfo.toByteArray());
            }
        }
        return byteBuffer.array();
    }

    public byte getNumPoints() {
        return numPoints;
    }

    public void setNumPoints(byte numPoints) {
        this.numPoints = numPoints;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public RealmList<SetPointInfo> getSetPoints() {
        return setPoints;
    }

    public void setSetPoints(RealmList<SetPointInfo> setPoints) {
        this.setPoints = setPoints;
    }
}
