package com.cydenex.models;

import java.util.ArrayList;

/**
 * One room of a gateway: its name and id, the camera it belongs to, its temperature, humidity and
 * illumination sensor nodes, and the nodes in it.
 */
public class Room {
    public String roomName;
    public int roomId;
    public String cameraId;
    public int temperatureNodeId;
    public int humidityNodeId;
    public int illuminationNodeId;
    public int reserved;
    public final ArrayList<Integer> roomNodeId = new ArrayList<>();
}
