// Stands in for WiFiTool's com.darklycoder.wifitool.lib.interfaces.ScanWiFiActionListener (library not served by Maven).
package com.darklycoder.wifitool.lib.interfaces;

import com.darklycoder.wifitool.lib.info.WiFiScanInfo;

import java.util.List;

/** Told when a scan starts and, once, its result code and the networks found (never null). */
public interface ScanWiFiActionListener {
    void onStart();

    void onResult(int result, List<WiFiScanInfo> scanInfos);
}
