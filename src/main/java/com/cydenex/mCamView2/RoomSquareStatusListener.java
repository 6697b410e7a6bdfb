/*
 * Callbacks for a room tile: tapping it, or flipping its power or alarm toggle, which is passed as
 * the view.
 */
package com.cydenex.mCamView2;

import android.view.View;

import com.cydenex.utility.ZwaveRoomInfoData;

public interface RoomSquareStatusListener {
    void onItemClick(ZwaveRoomInfoData roomInfoData);
    void onPowerChange(ZwaveRoomInfoData roomInfoData, View view);
    void onAlarmChange(ZwaveRoomInfoData roomInfoData, View view);
}
