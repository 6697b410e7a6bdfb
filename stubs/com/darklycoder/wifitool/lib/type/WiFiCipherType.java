// Stands in for WiFiTool's com.darklycoder.wifitool.lib.type.WiFiCipherType (library not served by Maven).
package com.darklycoder.wifitool.lib.type;

/** How a network is secured. */
public enum WiFiCipherType {
    WIFI_CIPHER_WEP,
    WIFI_CIPHER_WPA,
    WIFI_CIPHER_NO_PASS
}
