package com.cydenex.utility.HouseMode;

import com.cydenex.mCamView2.R;

/**
 * Sleep mode, built by HouseModeFactory with type 2.
 */
public class SleepMode extends HouseMode {
    private final int modeType;

    public SleepMode(int Type){
        this.modeType = Type;
    }

    @Override
    public int getType(){
        return modeType;
    }

    @Override
    public int getIconResIDWithState(boolean boStatus) {
        // The true state returns the active icon and false the _n variant.
        return boStatus ? R.drawable.modesleep : R.drawable.modesleep_n;
    }

    @Override
    public int getTextResID() {
        return R.string.show_house_mode_sleep;
    }
}
