package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.Button;

/**
 * Click listener for the swipe dialog in the if/then/when screen. It forwards the id array, the
 * six buttons and the clicked view unchanged.
 */
public final class SceneIfThenWhenSwipeClick implements View.OnClickListener {
    final public int[]  swipeIds;
    final public Button firstButton;
    final public Button secondButton;
    final public Button thirdButton;
    final public Button fourthButton;
    final public Button fifthButton;
    final public Button sixthButton;

    public SceneIfThenWhenSwipeClick(int[] swipeIds, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton) {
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
        // The arguments are positional and all six buttons share one type, so their order must
        // match the handler's parameter order.
        SceneIfThenWhenFragment.onSceneSwipeButtonClick(swipeIds , firstButton , secondButton , thirdButton , fourthButton , fifthButton , sixthButton , view);
    }
}
