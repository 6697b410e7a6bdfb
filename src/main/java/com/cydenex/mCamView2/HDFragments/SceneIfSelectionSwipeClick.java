package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.Button;

/**
 * Click listener for the swipe choice dialog. It forwards the id array, the six buttons and the
 * clicked view to a static fragment method.
 */
public final class SceneIfSelectionSwipeClick implements View.OnClickListener {
    final public int[]  swipeIds;
    final public Button firstButton;
    final public Button secondButton;
    final public Button thirdButton;
    final public Button fourthButton;
    final public Button fifthButton;
    final public Button sixthButton;

    public SceneIfSelectionSwipeClick(int[] swipeIds, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton) {
        this.swipeIds = swipeIds;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
    }

    @Override
    public final void onClick(View view) {
        // The six buttons are passed in constructor order, so the caller must build this with the
        // same button order the handler expects.
        SceneIfThenWhenFragment.onSceneSwipeButtonClick(swipeIds , firstButton , secondButton , thirdButton , fourthButton , fifthButton , sixthButton , view);
    }
}
