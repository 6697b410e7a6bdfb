/*
 * Realm record for one room, keyed by room_id, holding its name and three node ids named for
 * temperature, humidity and lux.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SceneRoomMap extends RealmObject {

    /**
     * As the primary key, room_id identifies at most one stored room record.
     */
    @PrimaryKey
    int room_id;
    String room_name;
    /**
     * These are plain int node ids, not Realm links, so nothing ties them to stored SceneNodeMap
     * records.
     */
    int temperature_nodeId;
    int humi_nodeId;
    int lux_nodeId;

    public SceneRoomMap() {
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getTemperature_nodeId() {
        return temperature_nodeId;
    }

    public void setTemperature_nodeId(int temperature_nodeId) {
        this.temperature_nodeId = temperature_nodeId;
    }

    public int getHumi_nodeId() {
        return humi_nodeId;
    }

    public void setHumi_nodeId(int humi_nodeId) {
        this.humi_nodeId = humi_nodeId;
    }

    public int getLux_nodeId() {
        return lux_nodeId;
    }

    public void setLux_nodeId(int lux_nodeId) {
        this.lux_nodeId = lux_nodeId;
    }
}
