/*
 * Holds a mutable byte command that sets an air conditioner's temperature. Each instance picks an
 * 11-byte or a 12-byte template, chosen by isTwoByte, and patches it in place. Index 4 gets name,
 * index 8 gets command or mode, and the temperature goes into the tail. setStatus rewrites that
 * tail, and getData hands out the same array that later setters keep changing. Callers use isSend
 * to record whether the data has been sent.
 */
package com.cydenex.ZwaveApi.airCondition;

import com.cydenex.ZwaveApi.ZwavePackage;

import java.nio.ByteBuffer;

public class AirComditionThermostatCmd extends AirConditionCmd implements ZwavePackage
{
    /**
     * Instance fields, so each object gets its own template arrays to patch.
     */
    private byte[] SET_THERMOSTAT_DATA_ONE = {0x00, (byte)0xCA, 0, 0x07, 0x65, 5, 67, 1, 2, 1, 21 };
    private byte[] SET_THERMOSTAT_DATA_TWO = {0x00, (byte)0xCA, 0, 0x08, 0x65, 6, 67, 1, 2, 1, 0x0, 21 };
    boolean isTwoByte = false;
    private byte[] SEND_DATA;
    private boolean isSend = false;

    public AirComditionThermostatCmd(int name, int command, int status, boolean isTwoByte)

    {
        super(name, status);
        this.isTwoByte = isTwoByte;
        if(isTwoByte)
        {
            SEND_DATA = SET_THERMOSTAT_DATA_TWO;
        }
        else {
            SEND_DATA = SET_THERMOSTAT_DATA_ONE;
        }
        // The (byte) casts keep only the low 8 bits; name 300 stores 0x2C.
        SEND_DATA[4] = (byte) name;
        SEND_DATA[8] = (byte) command;
        if(isTwoByte)
        {
            // In the two-byte form, index 9 becomes 0x22 and the value is status*10 as a 16-bit
            // big-endian number. For example, status 23 gives 230 = 0x00E6, so index 10 = 0x00 and
            // index 11 = 0xE6. The array named littleEndian actually holds big-endian bytes, so
            // indexes 2 and 3 are the low 16 bits, and values above 65535 are truncated.
            SEND_DATA[9] = 0x22;
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.putInt(status*10);

            byte [] littleEndian = byteBuffer.array();

            SEND_DATA[10] = littleEndian[2];
            SEND_DATA[11] = littleEndian[3];
        }
        else
        {
            SEND_DATA[10] = (byte) status;
        }
    }

    /**
     * This constructor leaves index 8 at the template's value of 2 until setMode is called.
     */
    public AirComditionThermostatCmd(int name, int status, boolean isTwoByte)
    {
        super(name, status);
        this.isTwoByte = isTwoByte;
        if(isTwoByte)
        {
            SEND_DATA = SET_THERMOSTAT_DATA_TWO;
        }
        else {
            SEND_DATA = SET_THERMOSTAT_DATA_ONE;
        }
        SEND_DATA[4] = (byte) name;
        if(isTwoByte)
        {
            SEND_DATA[9] = 0x22;
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.putInt(status*10);

            byte [] littleEndian = byteBuffer.array();

            SEND_DATA[10] = littleEndian[2];
            SEND_DATA[11] = littleEndian[3];
        }
        else
        {
            SEND_DATA[10] = (byte) status;
        }
    }


    public void setMode(int mode)
    {
        SEND_DATA[8] = (byte) mode;
    }

    @Override
    public void setStatus(int status)
    {
        super.setStatus (status);
        // Only the value bytes are rewritten; index 9 keeps what the constructor set. After
        // setData, the new array must be long enough for index 10 or 11.
        if(isTwoByte)
        {
            ByteBuffer byteBuffer = ByteBuffer.allocate(4);
            byteBuffer.putInt(status*10);

            byte [] littleEndian = byteBuffer.array();

            SEND_DATA[10] = littleEndian[2];
            SEND_DATA[11] = littleEndian[3];
        }
        else
        {
            SEND_DATA[10] = (byte) status;
        }
    }

    @Override
    public AirConditionCmdType getAirConditionCmdType()
    {
        return AirConditionCmdType.Temperature;
    }

    @Override
    public byte[] getData()
    {
        return SEND_DATA;
    }

    @Override
    public void setData(byte[] data)
    {
        SEND_DATA = data;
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
