// Stands in for WiFiTool's com.darklycoder.wifitool.lib.interfaces.ConnectWiFiActionListener (library not served by Maven).
package com.darklycoder.wifitool.lib.interfaces;

import android.net.wifi.WifiConfiguration;

/**
 * Told when a connection attempt starts, the configuration made for an SSID, and once the result:
 * 5 connected, 2 password refused, 3 timed out, 4 the network could not be added or enabled.
 */
public interface ConnectWiFiActionListener {
    void onStart();

    void onCreateConfig(WifiConfiguration wifiConfiguration);

    void onResult(int result);
}
