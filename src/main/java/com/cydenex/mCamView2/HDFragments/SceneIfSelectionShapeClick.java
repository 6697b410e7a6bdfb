package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.Button;

/**
 * Click listener for the shape choice dialog. It forwards the id array, the six buttons and the
 * clicked view to a static fragment method.
 */
public final class SceneIfSelectionShapeClick implements View.OnClickListener {
    public final int[]  shapeIds;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;

    public SceneIfSelectionShapeClick(int[] shapeIds, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton) {
        this.shapeIds = shapeIds;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
    }

    @Override
    public final void onClick(View view) {
        // The static call keeps no reference to a fragment instance. All state comes in through
        // the captured fields.
        SceneIfThenWhenFragment.onSceneShapeButtonClick(shapeIds , firstButton , secondButton , thirdButton , fourthButton , fifthButton , sixthButton , view);
    }
}
