/*
 * Immutable holder for one room entry: its id, display name, sub-camera id and a checked flag, all
 * set by the constructor and read through getters.
 */
package com.cydenex.mCamView2;

public class RoomEvent {


    private int roomId;
    private String name;
    private String subCamId;
    private boolean isChecked;

    public RoomEvent(int roomId, String name,String subCamId, boolean isChecked){
        this.roomId = roomId;
        this.name = name;
        this.subCamId = subCamId;
        this.isChecked = isChecked;
    }

    public int getRoomId(){
        return roomId;
    }

    public String getName(){
        return name;
    }

    public String getSubCamId(){
        return subCamId;
    }

    public boolean isChecked(){
        return isChecked;
    }
}
