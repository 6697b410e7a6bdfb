/*
 * Stores a Realm record that links an image path to a camera id and a room id, with an int
 * RoomOrGroup value kept alongside. It has only plain accessors and no checks, so any int value
 * and any null string are accepted.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

public class RoomGroupImagePath extends RealmObject {
    private String camId;
    private int roomId;
    private int RoomOrGroup;
    private String imagePath;

    public int getRoomOrGroup() {
        return RoomOrGroup;
    }

    public void setRoomOrGroup(int roomOrGroup) {
        this.RoomOrGroup = roomOrGroup;
    }

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
