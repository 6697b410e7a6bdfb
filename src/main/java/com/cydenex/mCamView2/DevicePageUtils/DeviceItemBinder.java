/*
 * Fills a room label for one device by searching the selected camera's room list for the room that
 * holds the device's node id. If no valid room matches, or the stored name is "unassigned", the
 * label shows the localized unassigned text.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;

public class DeviceItemBinder {
    public static void getDeviceAssignRoom(TextView roomName, DeviceInfo deviceInfo){
        String room_name = "";
        SelectCameraInfo selectCameraInfo = deviceInfo.getRealm().where(SelectCameraInfo.class).findFirst();
        RoomInfo roomInfo = selectCameraInfo.getCameraInfo().realmGet$roomInfoList().where().equalTo("room_node_id.node_id",deviceInfo.getNode_id()).findFirst();
        if(roomInfo != null && roomInfo.isValid()){
            room_name = roomInfo.getRoom_name();
        }
        // An empty name covers both a missing or invalid room, since room_name starts empty; the
        // "unassigned" check is case-sensitive.
        if(room_name.equals("") || room_name.equals("unassigned")){
            roomName.setText(R.string.unassigned);
        }else {
            roomName.setText(room_name);
        }
    }
}
