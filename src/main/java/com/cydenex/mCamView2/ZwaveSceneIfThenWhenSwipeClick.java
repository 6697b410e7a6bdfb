/*
 * Forwards a click on a swipe button to the static ZwaveSceneIfThenWhen.onSceneSwipeButtonClick,
 * passing the shared selection array, all six swipe buttons and the clicked view.
 */
package com.cydenex.mCamView2;

import android.view.View;
import android.widget.Button;

public final class ZwaveSceneIfThenWhenSwipeClick implements View.OnClickListener {
    public final int[] selection;
    public final Button up;
    public final Button down;
    public final Button left;
    public final Button right;
    public final Button circleRight;
    public final Button circleLeft;

    public ZwaveSceneIfThenWhenSwipeClick(int[] selection, Button up, Button down, Button left, Button right, Button circleRight, Button circleLeft) {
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
        // The clicked view tells the handler which button fired, and the selection array being
        // shared by reference carries its result back to the creator.
        ZwaveSceneIfThenWhen.onSceneSwipeButtonClick(this.selection, this.up, this.down, this.left, this.right, this.circleRight, this.circleLeft, view);
    }
}
