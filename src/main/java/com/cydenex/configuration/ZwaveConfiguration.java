/*
 * Holds fixed upper limits on rooms, scenes and devices, one set for a gateway and one for a
 * camera; the camera scene and device limits are half the gateway's.
 */
package com.cydenex.configuration;

public class ZwaveConfiguration {
    // Configuration
    public static final int GATEWAY_ROOM_MAXIMUM = 41; // Maximum: 41
    public static final int GATEWAY_SCENE_MAXIMUM = 60; // Maximum: 60
    public static final int GATEWAY_DEVICE_MAXIMUM = 120; // Maximum: 120
    public static final int CAMERA_ROOM_MAXIMUM = 21; // Maximum: 21
    public static final int CAMERA_SCENE_MAXIMUM = 30; // Maximum: 30
    public static final int CAMERA_DEVICE_MAXIMUM = 60; // Maximum: 60
}
