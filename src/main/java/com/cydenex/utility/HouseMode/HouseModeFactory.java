package com.cydenex.utility.HouseMode;

public class HouseModeFactory {
    /**
     * Only types 1, 2 and 4 are accepted; any other value, including 3, throws.
     */
    public static HouseMode createHouseMode(int Type) throws Exception{
        switch (Type){
            case 1:
                return new HomeMode(1);
            case 2:
                return new SleepMode(2);
            case 4:
                return new AwayMode(4);
            default:
                throw new Exception("Mode isn't exit.");
        }
    }
}
