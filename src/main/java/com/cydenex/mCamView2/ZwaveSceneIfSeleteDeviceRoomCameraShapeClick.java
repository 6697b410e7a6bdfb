/*
 * Forwards a click on any scene shape button to the static
 * ZwaveSceneIfSeleteDeviceRoomCamera.onSceneShapeButtonClick, passing the shared selection array,
 * the six shape buttons and the clicked view, with no logic of its own.
 */
package com.cydenex.mCamView2;

import android.view.View;
import android.widget.Button;

public final class ZwaveSceneIfSeleteDeviceRoomCameraShapeClick implements View.OnClickListener {
    public final int[] selection;
    public final Button square;
    public final Button circle;
    public final Button cross;
    public final Button triangle;
    public final Button minus;
    public final Button plus;

    public ZwaveSceneIfSeleteDeviceRoomCameraShapeClick(int[] selection, Button square, Button circle, Button cross, Button triangle, Button minus, Button plus) {
        this.selection = selection;
        this.square = square;
        this.circle = circle;
        this.cross = cross;
        this.triangle = triangle;
        this.minus = minus;
        this.plus = plus;
    }

    @Override
    public final void onClick(View view) {
        // The selection array is passed by reference, so a value the handler writes into it is
        // seen by whoever created this listener.
        ZwaveSceneIfSeleteDeviceRoomCamera.onSceneShapeButtonClick(this.selection, this.square, this.circle, this.cross, this.triangle, this.minus, this.plus, view);
    }
}
