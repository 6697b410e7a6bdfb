/*
 * Labels the four air-conditioner command kinds that the command classes report through
 * getAirConditionCmdType.
 */
package com.cydenex.ZwaveApi.airCondition;

public enum AirConditionCmdType
{
    Temperature,
    Mode,
    Fan,
    WindDirection;

    private AirConditionCmdType() {}
}
