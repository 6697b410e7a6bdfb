package com.cydenex.mCamView2.hotkey;

/**
 * House mode choices, in declaration order.
 */
public enum HouseMode {
    NORMAL,    // normal mode selected
    HOME,      // home mode select
    AWAY,      //away mode select
    SLEEP,     //night mode select
}
