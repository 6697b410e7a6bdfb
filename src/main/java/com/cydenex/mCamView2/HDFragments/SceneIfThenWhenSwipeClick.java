/*
 * Click listener that holds six direction buttons and an id array. On any click it forwards them
 * with the clicked view to SceneIfThenWhenFragment.onSceneSwipeButtonClick, the same static
 * handler that SceneIfSelectionSwipeClick calls.
 */
package com.cydenex.mCamView2.HDFragments;

import android.view.View;
import android.widget.Button;

public final class SceneIfThenWhenSwipeClick implements View.OnClickListener {
    /**
     * The array is stored by reference, not copied, so the caller and this listener share it.
     */
    final public int[]  swipeIds;
    final public Button up;
    final public Button down;
    final public Button left;
    final public Button right;
    final public Button circleRight;
    final public Button circleLeft;

    public SceneIfThenWhenSwipeClick(int[] swipeIds, Button up, Button down, Button left, Button right, Button circleRight, Button circleLeft) {
        this.swipeIds = swipeIds;
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
        this.circleRight = circleRight;
        this.circleLeft = circleLeft;
    }

    @Override
    public final void onClick(View view) {
        SceneIfThenWhenFragment.onSceneSwipeButtonClick(swipeIds , up , down , left , right , circleRight , circleLeft , view);
    }
}
