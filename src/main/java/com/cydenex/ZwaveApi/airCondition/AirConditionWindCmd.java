/*
 * Holds a wind-direction command using the same nine-byte template layout as the fan command.
 * Index 4 holds name, and index 8 holds command and then each new status. getData returns the live
 * array, which setStatus mutates and setData replaces. isSend is a flag for callers to track
 * sending.
 */
package com.cydenex.ZwaveApi.airCondition;

import com.cydenex.ZwaveApi.ZwavePackage;

public class AirConditionWindCmd extends AirConditionCmd implements ZwavePackage
{
    private byte[] SET_FAN_POWER_DATA = {0x00, (byte)0xCA, 0, 0x05, 0x65, 3, 68, 1, 2};
    private boolean isSend = false;
    public AirConditionWindCmd(int name, int command)
    {
        super(name, command);

        SET_FAN_POWER_DATA[4] = (byte) name;
        SET_FAN_POWER_DATA[8] = (byte) command;
    }

    @Override
    public void setStatus(int status)
    {
        super.setStatus(status);
        // Stores only the low 8 bits; a replacement array from setData must have at least nine
        // bytes.
        SET_FAN_POWER_DATA[8] = (byte) status;
    }
    @Override
    public AirConditionCmdType getAirConditionCmdType()
    {
        return AirConditionCmdType.WindDirection;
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
