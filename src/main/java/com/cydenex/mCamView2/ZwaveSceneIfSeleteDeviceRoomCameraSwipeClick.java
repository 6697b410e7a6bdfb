/*
 * Forwards a click on a swipe button to the static
 * ZwaveSceneIfSeleteDeviceRoomCamera.onSceneSwipeButtonClick with the shared selection array, all
 * six swipe buttons and the clicked view, holding no logic of its own.
 */
package com.cydenex.mCamView2;

import android.view.View;
import android.widget.Button;

public final class ZwaveSceneIfSeleteDeviceRoomCameraSwipeClick implements View.OnClickListener {
    public final int[] selection;
    public final Button up;
    public final Button down;
    public final Button left;
    public final Button right;
    public final Button circleRight;
    public final Button circleLeft;

    public ZwaveSceneIfSeleteDeviceRoomCameraSwipeClick(int[] selection, Button up, Button down, Button left, Button right, Button circleRight, Button circleLeft) {
        this.selection = selection;
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
        this.circleRight = circleRight;
        this.circleLeft = circleLeft;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view lets the handler tell which of the six buttons fired, and because the
        // array is shared by reference its update is visible to the creator.
        ZwaveSceneIfSeleteDeviceRoomCamera.onSceneSwipeButtonClick(this.selection, this.up, this.down, this.left, this.right, this.circleRight, this.circleLeft, view);
    }
}
