/*
 * Kinds of events an EventHistoryItem can be tagged with.
 */
package com.cydenex.mCamView2.EventHistory;

public enum EventType {
    CAMERA,
    DEVICE,
    ROOM,
    SCENE,
    DOOR_LOCK,
    IP_ADDRESS,
}
