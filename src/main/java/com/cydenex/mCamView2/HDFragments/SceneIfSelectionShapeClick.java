/*
 * Click listener that holds six shape buttons and an id array. On any click it hands them,
 * together with the clicked view, to the static SceneIfThenWhenFragment.onSceneShapeButtonClick,
 * so the shape-selection logic lives in that one method.
 */
package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.Button;

public final class SceneIfSelectionShapeClick implements View.OnClickListener {
    /**
     * The array is stored by reference, not copied, so the caller and this listener share it.
     */
    public final int[]  shapeIds;
    public final Button square;
    public final Button circle;
    public final Button cross;
    public final Button triangle;
    public final Button minus;
    public final Button plus;

    public SceneIfSelectionShapeClick(int[] shapeIds, Button square, Button circle, Button cross, Button triangle, Button minus, Button plus) {
        this.shapeIds = shapeIds;
        this.square = square;
        this.circle = circle;
        this.cross = cross;
        this.triangle = triangle;
        this.minus = minus;
        this.plus = plus;
    }

    @Override
    public final void onClick(View view) {
        SceneIfThenWhenFragment.onSceneShapeButtonClick(shapeIds , square , circle , cross , triangle , minus , plus , view);
    }
}
