/*
 * Two connection kinds, MOBILE and NORMAL, with no fields or behavior.
 */
package com.cydenex.mCamView2;

public enum ConnectionType_E {
    MOBILE,
    NORMAL



}
