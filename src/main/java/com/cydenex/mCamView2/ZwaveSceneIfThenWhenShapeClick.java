/*
 * Forwards a click on a scene shape button to the static
 * ZwaveSceneIfThenWhen.onSceneShapeButtonClick, passing the shared selection array, the six shape
 * buttons and the clicked view.
 */
package com.cydenex.mCamView2;

import android.view.View;
import android.widget.Button;

public final class ZwaveSceneIfThenWhenShapeClick implements View.OnClickListener {
    public final int[] selection;
    public final Button square;
    public final Button circle;
    public final Button cross;
    public final Button triangle;
    public final Button minus;
    public final Button plus;

    public ZwaveSceneIfThenWhenShapeClick(int[] selection, Button square, Button circle, Button cross, Button triangle, Button minus, Button plus) {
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
        // The selection array is shared by reference, so whatever the handler writes into it is
        // visible to the code that created this listener.
        ZwaveSceneIfThenWhen.onSceneShapeButtonClick(this.selection, this.square, this.circle, this.cross, this.triangle, this.minus, this.plus, view);
    }
}
