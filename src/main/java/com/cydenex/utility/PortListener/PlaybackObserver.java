/*
 * Callback that PortListener calls on each registered observer when a message of type 242 arrives.
 */
package com.cydenex.utility.PortListener;

public interface PlaybackObserver {

    void onDisconnect();
}
