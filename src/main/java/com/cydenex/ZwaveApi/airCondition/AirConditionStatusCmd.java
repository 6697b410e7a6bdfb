/*
 * Holds a mode command as a nine-byte template with 0x40 at index 6. Index 4 is set from name, and
 * index 8 from command and then from each setStatus call. getData exposes the same array that
 * setStatus mutates, and setData replaces it. isSend is a flag kept for callers.
 */
package com.cydenex.ZwaveApi.airCondition;

import com.cydenex.ZwaveApi.ZwavePackage;

public class AirConditionStatusCmd extends AirConditionCmd implements ZwavePackage
{
    private byte[] sendPackage = {0x00, (byte)0xCA, 0, 0x05, 0x65, 0x3, 0x40, 0x1, 0x1 };
    private boolean isSend = false;
    public AirConditionStatusCmd(int name, int command)
    {
        super(name, command);

        sendPackage[4] = (byte) name;
        sendPackage[8] = (byte) command;
    }

    @Override
    public void setStatus(int status)
    {
        super.setStatus(status);
        // The (byte) cast keeps the low 8 bits. Any array passed to setData must have at least
        // nine bytes, or this line throws.
        sendPackage[8] = (byte) status;
    }
    @Override
    public AirConditionCmdType getAirConditionCmdType()
    {
        return AirConditionCmdType.Mode;
    }

    @Override
    public byte[] getData()
    {
        return sendPackage;
    }

    @Override
    public void setData(byte[] data)
    {
        sendPackage = data;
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
