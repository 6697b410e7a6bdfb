/*
 * Holds a fan command as a nine-byte template patched in place. Index 4 holds name, and index 8
 * holds command at construction and the latest status afterwards. getData returns the live array,
 * so setStatus changes are visible to anyone already holding it. isSend is a flag that callers set
 * and read.
 */
package com.cydenex.ZwaveApi.airCondition;

import com.cydenex.ZwaveApi.ZwavePackage;

public class AirConditionFanCmd extends AirConditionCmd implements ZwavePackage
{
    private byte[] SET_FAN_POWER_DATA = {0x00, (byte)0xCA, 0, 0x05, 0x65, 3, 68, 1, 2};
    private boolean isSend = false;
    public AirConditionFanCmd(int name, int command)
    {
        super(name, command);

        SET_FAN_POWER_DATA[4] = (byte) name;
        SET_FAN_POWER_DATA[8] = (byte) command;
    }

    @Override
    public void setStatus(int status)
    {
        super.setStatus(status);
        // Only the low 8 bits are stored. After setData, the replacement array needs at least nine
        // bytes.
        SET_FAN_POWER_DATA[8] = (byte) status;
    }
    @Override
    public AirConditionCmdType getAirConditionCmdType()
    {
        return AirConditionCmdType.Fan;
    }

    @Override
    public byte[] getData()
    {
        return SET_FAN_POWER_DATA;
    }
    @Override
    public void setData(byte[] data)
    {
        SET_FAN_POWER_DATA = data;
    }

    @Override
    public boolean isSend()
    {
        return isSend;
    }

    @Override
    public void setIsSend(boolean data)
    {
        isSend = data;
    }
}
