/*
 * Holds one row of event history: its type, a time string formatted once at construction, image
 * resource id and three texts that start empty. The view holder relies on doorLockEvent being
 * empty rather than null to choose its layout.
 */
package com.cydenex.mCamView2.EventHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EventHistoryItem {
    private EventType eventType;
    private String time = "";
    private String event = "";
    private String action = "";
    private String doorLockEvent = "";
    private int imgResourcesId;

    public EventHistoryItem(EventType eventType, long time, int imgResourcesId) {
        this.eventType = eventType;
        this.time = parseTime(time);
        this.imgResourcesId = imgResourcesId;
    }

    /**
     * Takes seconds since the epoch and formats them in UTC without the year; for example 90061
     * seconds gives "01/02 01:01:01".
     */
    public String parseTime(long time) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd HH:mm:ss");
        sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf1.format(new Date(time * 1000));
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDoorLockEvent(String doorLockEvent) {
        this.doorLockEvent = doorLockEvent;
    }

    public void setImgResourcesId(int imgResourcesId) {
        this.imgResourcesId = imgResourcesId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getTime() {
        return time;
    }

    public String getEvent() {
        return event;
    }

    public String getAction() {
        return action;
    }

    public String getDoorLockEvent() {
        return doorLockEvent;
    }

    public int getImgResourcesId() {
        return imgResourcesId;
    }
}
