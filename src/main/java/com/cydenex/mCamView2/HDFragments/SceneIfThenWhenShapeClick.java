package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.Button;

/**
 * Click listener for the shape dialog in the if/then/when screen. It forwards the id array, the
 * six buttons and the clicked view unchanged.
 */
public final class SceneIfThenWhenShapeClick implements View.OnClickListener {
    public final int[]  shapeIds;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;

    public SceneIfThenWhenShapeClick(int[] shapeIds, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton) {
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
        // The arguments are positional and all six buttons share one type, so their order must
        // match the handler's parameter order.
        SceneIfThenWhenFragment.onSceneShapeButtonClick(shapeIds , firstButton , secondButton , thirdButton , fourthButton , fifthButton , sixthButton , view);
    }
}
