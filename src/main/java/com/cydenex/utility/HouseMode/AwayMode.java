package com.cydenex.utility.HouseMode;

import com.cydenex.mCamView2.R;

/**
 * Away mode, built by HouseModeFactory with type 4.
 */
public class AwayMode extends HouseMode {
    private final int modeType;

    public AwayMode(int Type){
        this.modeType = Type;
    }

    public int getType(){
        return modeType;
    }

    @Override
    public int getIconResIDWithState(boolean boStatus) {
        // The true state returns the active icon and false the _n variant; the mode type is fixed
        // by the factory, not checked here.
        return boStatus ? R.drawable.modeaway : R.drawable.modeaway_n;
    }

    @Override
    public int getTextResID() {
        return R.string.show_house_mode_away;
    }

}
