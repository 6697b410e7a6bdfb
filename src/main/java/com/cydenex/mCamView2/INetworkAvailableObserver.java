package com.cydenex.mCamView2;

/**
 * Observer of the phone's network availability. CheckInternet calls one of the two methods on
 * every registered observer each time the connectivity changes.
 */
public interface INetworkAvailableObserver {
    void onNetworkAvailable();

    void onNetworkUnavailable();
}
