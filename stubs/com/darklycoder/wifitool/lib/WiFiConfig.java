// Stands in for WiFiTool's com.darklycoder.wifitool.lib.WiFiConfig (library not served by Maven).
package com.darklycoder.wifitool.lib;

/** Settings of WiFiModule: how long a scan or a connection may take. */
public class WiFiConfig {
    private final long timeOut;

    private WiFiConfig(long timeOut) {
        this.timeOut = timeOut;
    }

    /** Milliseconds. */
    public long getTimeOut() {
        return timeOut;
    }

    public static class Builder {
        private long timeOut = 20000;

        /** Milliseconds a scan or a connection may take before it is reported as timed out. */
        public Builder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public WiFiConfig build() {
            return new WiFiConfig(timeOut);
        }
    }
}
