package com.cydenex.mCamView2.DoorbellUtils;

/**
 * One doorbell cloud recording as the playback list endpoint returns it (a JSON array of these,
 * read with fastjson): date ("yyyy-MM-ddTHH-mm-ss.<ext>"), record (the recording's path on the
 * media server, where "/index.m3u8" and "/images/<n>.jpg" live) and type (what triggered it).
 */
public class DoorBellPlaybackData {
    private String date;
    private String record;
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DoorBellPlaybackData{date=" + date + ", record=" + record + ", type=" + type + "}";
    }
}
