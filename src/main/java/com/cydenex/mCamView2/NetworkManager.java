package com.cydenex.mCamView2;

/**
 * Asks, off the caller's thread, whether the phone has a network, and reports the answer to the
 * callback on that background thread (callers post to the main looper themselves).
 * The answer is CheckInternet's record of the last connectivity change.
 */
public class NetworkManager {

    public interface NetworkCallback {
        void onResult(boolean isConnected);
    }

    private final NetworkCallback callback;

    public NetworkManager(NetworkCallback callback) {
        this.callback = callback;
    }

    public void checkNetwork() {
        new Thread(() -> {
            boolean isConnected = CheckInternet.getInstance().getIsNetworkAvailable();
            if (callback != null) {
                callback.onResult(isConnected);
            }
        }, "NetworkManager").start();
    }
}
