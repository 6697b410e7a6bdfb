// Stands in for WiFiTool's com.darklycoder.wifitool.lib.type.WiFiConnectType (library not served by Maven).
package com.darklycoder.wifitool.lib.type;

/** Whether a scanned network is the one the device is connected to; type is the code kept in WiFiScanInfo. */
public enum WiFiConnectType {
    DISCONNECTED(0),
    CONNECTED(1);

    public final int type;

    WiFiConnectType(int type) {
        this.type = type;
    }
}
