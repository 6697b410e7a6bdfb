package com.cydenex.utility.HouseMode;

import com.cydenex.mCamView2.R;

/**
 * Home mode, built by HouseModeFactory with type 1.
 */
public class HomeMode extends HouseMode {
    private final int modeType;

    public HomeMode(int Type){
        this.modeType = Type;
    }

    @Override
    public int getType(){
        return modeType;
    }

    public int getIconResIDWithState(boolean boStatus) {
        // The true state returns the active icon and false the _n variant.
        return boStatus ? R.drawable.modehome : R.drawable.modehome_n;
    }

    public int getTextResID() {
        return R.string.show_house_mode_home;
    }
}
