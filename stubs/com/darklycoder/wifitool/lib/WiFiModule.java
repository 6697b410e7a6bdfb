// Stands in for WiFiTool's com.darklycoder.wifitool.lib.WiFiModule (library not served by Maven).
package com.darklycoder.wifitool.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.darklycoder.wifitool.lib.interfaces.ConnectWiFiActionListener;
import com.darklycoder.wifitool.lib.interfaces.ScanWiFiActionListener;
import com.darklycoder.wifitool.lib.type.WiFiCipherType;
import com.darklycoder.wifitool.lib.type.WiFiConnectType;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for Wi-Fi networks and connects to one through the system WifiManager, reporting to the
 * listener when the system broadcasts the outcome or when the configured time runs out.
 */
public class WiFiModule {
    /** Scan results are fresh. */
    private static final int SCAN_SUCCESS = 0;
    /** No fresh results in time (or the scan could not start): the last known results are given. */
    private static final int SCAN_TIMEOUT = 3;
    private static final int CONNECT_SUCCESS = 5;
    private static final int CONNECT_PASSWORD_ERROR = 2;
    private static final int CONNECT_TIMEOUT = 3;
    private static final int CONNECT_FAIL = 4;

    private static final WiFiModule INSTANCE = new WiFiModule();

    private WiFiConfig config = new WiFiConfig.Builder().build();
    private Context context;
    private WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Operation> running = new ArrayList<>();

    public static WiFiModule getInstance() {
        return INSTANCE;
    }

    public void setConfig(WiFiConfig config) {
        this.config = config;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Stops every scan and connection still waiting; their listeners are not told. Safe to call any time. */
    public synchronized void destroy() {
        for (Operation op : new ArrayList<>(running)) {
            op.cancel();
        }
        running.clear();
        context = null;
        wifiManager = null;
    }

    public synchronized void startScan(ScanWiFiActionListener listener) {
        listener.onStart();
        if (wifiManager == null) {
            listener.onResult(SCAN_TIMEOUT, new ArrayList<WiFiScanInfo>());
            return;
        }
        Operation op = new Operation() {
            @Override
            void finish(int code) {
                if (end()) {
                    listener.onResult(code, scanInfos());
                }
            }

            @Override
            void onBroadcast(Intent intent) {
                finish(SCAN_SUCCESS);
            }
        };
        op.start(new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), SCAN_TIMEOUT);
        boolean started;
        try {
            started = wifiManager.startScan();
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            op.finish(SCAN_TIMEOUT);
        }
    }

    /** Connects to a saved (or not yet added) configuration. */
    public synchronized void connectWiFi(WifiConfiguration configuration, ConnectWiFiActionListener listener) {
        listener.onStart();
        if (wifiManager == null) {
            listener.onResult(CONNECT_FAIL);
            return;
        }
        int netId = configuration.networkId;
        if (netId == -1) {
            netId = wifiManager.addNetwork(configuration);
        }
        connect(netId, configuration.SSID, listener);
    }

    /** Makes a configuration for ssid with the cipher and password, adds it and connects to it. */
    public synchronized void connectWiFi(String ssid, WiFiCipherType cipherType, String password, ConnectWiFiActionListener listener) {
        listener.onStart();
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = quoted(ssid);
        switch (cipherType) {
            case WIFI_CIPHER_WEP:
                configuration.wepKeys[0] = quoted(password);
                configuration.wepTxKeyIndex = 0;
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case WIFI_CIPHER_WPA:
                configuration.preSharedKey = quoted(password);
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        listener.onCreateConfig(configuration);
        if (wifiManager == null) {
            listener.onResult(CONNECT_FAIL);
            return;
        }
        connect(wifiManager.addNetwork(configuration), configuration.SSID, listener);
    }

    private void connect(int netId, String ssid, ConnectWiFiActionListener listener) {
        if (netId == -1 || !wifiManager.enableNetwork(netId, true)) {
            listener.onResult(CONNECT_FAIL);
            return;
        }
        Operation op = new Operation() {
            @Override
            void finish(int code) {
                if (end()) {
                    listener.onResult(code);
                }
            }

            @Override
            void onBroadcast(Intent intent) {
                if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())
                        && intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                    finish(CONNECT_PASSWORD_ERROR);
                } else if (isConnectedTo(ssid)) {
                    finish(CONNECT_SUCCESS);
                }
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        op.start(filter, CONNECT_TIMEOUT);
        wifiManager.reconnect();
        if (isConnectedTo(ssid)) {
            op.finish(CONNECT_SUCCESS);
        }
    }

    private boolean isConnectedTo(String ssid) {
        WifiManager manager = wifiManager;
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED
                && unquoted(info.getSSID()).equals(unquoted(ssid));
    }

    private List<WiFiScanInfo> scanInfos() {
        List<WiFiScanInfo> infos = new ArrayList<>();
        WifiManager manager = wifiManager;
        if (manager == null) {
            return infos;
        }
        List<WifiConfiguration> saved = null;
        try {
            saved = manager.getConfiguredNetworks();
        } catch (SecurityException e) {
            // saved networks are not readable here: scan results come without configuration
        }
        WifiInfo connection = manager.getConnectionInfo();
        List<ScanResult> results = manager.getScanResults();
        for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
            WiFiScanInfo info = new WiFiScanInfo();
            info.scanResult = result;
            for (WifiConfiguration c : saved == null ? new ArrayList<WifiConfiguration>() : saved) {
                if (unquoted(c.SSID).equals(result.SSID)) {
                    info.configuration = c;
                }
            }
            boolean connected = connection != null && result.BSSID != null && result.BSSID.equalsIgnoreCase(connection.getBSSID());
            info.connectType = (connected ? WiFiConnectType.CONNECTED : WiFiConnectType.DISCONNECTED).type;
            infos.add(info);
        }
        return infos;
    }

    private static String quoted(String s) {
        return "\"" + (s == null ? "" : s) + "\"";
    }

    private static String unquoted(String s) {
        if (s == null) {
            return "";
        }
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** A scan or connection waiting for a system broadcast or for its time to run out. */
    private abstract class Operation {
        private final Context registeredWith = context;
        private boolean done;
        private int timeoutCode;
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onBroadcast(intent);
            }
        };
        private final Runnable timeout = () -> finish(timeoutCode);

        void start(IntentFilter filter, int timeoutCode) {
            this.timeoutCode = timeoutCode;
            running.add(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registeredWith.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_EXPORTED);
            } else {
                registeredWith.registerReceiver(receiver, filter, null, handler);
            }
            handler.postDelayed(timeout, config.getTimeOut());
        }

        /** Ends the operation once; true for the call that ended it. */
        boolean end() {
            synchronized (WiFiModule.this) {
                if (done) {
                    return false;
                }
                cancel();
                running.remove(this);
                return true;
            }
        }

        void cancel() {
            done = true;
            handler.removeCallbacks(timeout);
            try {
                registeredWith.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // not registered (any more)
            }
        }

        abstract void finish(int code);

        abstract void onBroadcast(Intent intent);
    }
}
