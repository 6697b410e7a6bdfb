// Stands in for WiFiTool's com.darklycoder.wifitool.lib.info.WiFiScanInfo (library not served by Maven).
package com.darklycoder.wifitool.lib.info;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.darklycoder.wifitool.lib.type.WiFiCipherType;

/**
 * One network found by a scan: the scan result, the saved configuration for its SSID (null when
 * none is saved) and its WiFiConnectType code.
 */
public class WiFiScanInfo {
    public ScanResult scanResult;
    public WifiConfiguration configuration;
    public int connectType;

    /** The security read from the scan result's capabilities. */
    public WiFiCipherType getCipherType() {
        String caps = scanResult == null || scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (caps.contains("WEP")) {
            return WiFiCipherType.WIFI_CIPHER_WEP;
        }
        if (caps.contains("WPA") || caps.contains("PSK") || caps.contains("SAE") || caps.contains("EAP")) {
            return WiFiCipherType.WIFI_CIPHER_WPA;
        }
        return WiFiCipherType.WIFI_CIPHER_NO_PASS;
    }
}
