package com.cydenex.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives CONNECTIVITY_ACTION and tells its listeners whether a network is up.
 * connetced_name names the current connection: "internet" on mobile data, the Wi-Fi network's
 * name (or "wifi") on Wi-Fi, "ethernet" on Ethernet, and "" with no connection.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }

    public static String connetced_name = "";

    private final List<NetworkStateReceiverListener> listeners = new ArrayList<>();
    private Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            connected = true;
            connetced_name = connectionName(info);
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) || info == null) {
            connected = false;
            connetced_name = "";
        }
        notifyStateToAll();
    }

    private static String connectionName(NetworkInfo info) {
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return "internet";
            case ConnectivityManager.TYPE_WIFI:
                String ssid = info.getExtraInfo();
                return (ssid == null || ssid.isEmpty()) ? "wifi" : ssid.replace("\"", "");
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return info.getTypeName();
        }
    }

    private void notifyStateToAll() {
        for (NetworkStateReceiverListener listener : new ArrayList<>(listeners)) {
            notifyState(listener);
        }
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        if (connected == null || listener == null) {
            return;
        }
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        notifyState(listener);
    }
}
