package com.cydenex.ZwaveApi.airCondition;

import com.cydenex.ZwaveApi.ZwavePackage;

/**
 * Base of the air-condition commands queued by the AC panels: the target node and the value the
 * command carries; each subclass keeps its payload in step with the value in setStatus.
 */
public abstract class AirConditionCmd implements ZwavePackage
{
    protected int name;
    protected int status;

    public AirConditionCmd(int name, int status)
    {
        this.name = name;
        this.status = status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public abstract AirConditionCmdType getAirConditionCmdType();
}
