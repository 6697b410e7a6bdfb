/*
 * Callback pair marking a room's animation start and stop by id.
 */
package com.cydenex.mCamView2;

public interface RoomItemAnimationListener {
    void onStart(int roomId);
    void onStop(int roomId);
}
