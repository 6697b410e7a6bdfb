/*
 * Converts a temperature given in Celsius or Fahrenheit to either scale, returning the input
 * unchanged when it is already in the requested unit.
 */
package com.cydenex.utility;

public class TemperatureConverter {
    /* 原始溫度 */
    private double mOriginalTemperature;
    /* 原始溫度單位 */
    private TEMPERATURE_TYPE mType ;
    public int result = 0 ;


    /**
     * 溫度單位
     */
    public enum TEMPERATURE_TYPE{
        Celsius,//攝氏
        Fahrenheit,//華氏
    }

    /**
     * 溫度轉換
     * @param OriginalTemperature 原始溫度資料
     * @param type 原始溫度單位
     *
     * */
    public TemperatureConverter(double OriginalTemperature , TEMPERATURE_TYPE type){

        mOriginalTemperature = OriginalTemperature;
        mType = type;

    }

    /**
     * 轉換為攝氏溫度
     * @return 攝氏溫度
     * */
    public double toCelsius(){

        if(mType == TEMPERATURE_TYPE.Celsius){
            return mOriginalTemperature;
        }else{

            // e.g. 212°F gives (212 - 32) * 5 / 9 = 100.
            return (mOriginalTemperature - 32.0) * 5.0 / 9.0;
        }

    }
    /**
     * 轉換為華氏溫度
     * @return 華氏溫度
     * */
    public double toFahrenheit(){

        if(mType == TEMPERATURE_TYPE.Fahrenheit){
            return mOriginalTemperature;
        }else{
            // e.g. 100°C gives 100 * 9 / 5 + 32 = 212.
            return mOriginalTemperature * 9.0 / 5.0 + 32.0;
        }

    }
}
