package com.cydenex.mCamView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Keeps at most two children: the shown view at index 0 and the previous one at index 1, dropped
 * on the next flip.
 */
public class DirctionsMyViewFlipper extends ViewFlipper implements DirctionsMyGestureListener.OnFlingListener {
    /**
     * Is used to detect the gesture
     */
    private GestureDetector mGestureDetector = null;

    /**
     * Is used as a callback to get the views
     */
    private OnViewFlipperListener mOnViewFlipperListener = null;

    public DirctionsMyViewFlipper(Context context) {
        super(context);
    }

    public DirctionsMyViewFlipper(Context context, AttributeSet arg1) {
        super(context, arg1);
    }

    /**
     * Set callback to get view Previous and Next
     *
     * @param onViewFlipperListener
     */
    public void setOnViewFlipperListener(OnViewFlipperListener onViewFlipperListener) {
        this.mOnViewFlipperListener = onViewFlipperListener;
        DirctionsMyGestureListener flingListener = new DirctionsMyGestureListener();
        flingListener.setOnFlingListener(this);
        // The detector exists only once a listener is set; until then touches go to the default
        // handling.
        this.mGestureDetector = new GestureDetector(flingListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mGestureDetector != null) {
            // Returns the detector's result, which makes the flipper take over the touch events.
            return mGestureDetector.onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Call back if fling occurred and display next view
     */
    @Override
    public void flingToNext() {
        if (mOnViewFlipperListener != null) {
            // This is the child count, not the shown index. With 2 children the older one is
            // removed before the new view goes in at 0.
            int displayedChild = this.getChildCount();
            if (displayedChild == 2) {
                this.removeViewAt(1);
            }
            this.addView(mOnViewFlipperListener.getNextView(), 0);
            // When there were no children before, the new view is already shown.
            if (displayedChild != 0) {
                this.setDisplayedChild(0);
            }
        }
    }

    /**
     * Call back if fling occurred and display previous view
     */
    @Override
    public void flingToPrevious() {
        if (mOnViewFlipperListener != null) {
            int displayedChild = this.getChildCount();
            if (displayedChild == 2) {
                this.removeViewAt(1);
            }
            this.addView(mOnViewFlipperListener.getPreviousView(), 0);
            if (displayedChild != 0) {
                this.setDisplayedChild(0);
            }
        }
    }

    @Override
    public void showNext() {
        if (mOnViewFlipperListener != null) {
            int displayedChild = this.getChildCount();
            if (displayedChild == 2) {
                this.removeViewAt(1);
            }
            // This inserts at index 1 (or 0 when empty), and then lets the superclass move to the
            // next child.
            this.addView(mOnViewFlipperListener.getNextView(), displayedChild == 0 ? 0 : 1);

            if (displayedChild != 0) {
                this.setDisplayedChild(0);
            }
        }
        super.showNext();
    }

    /**
     * Is used to get the Previous and the Next View
     */
    public interface OnViewFlipperListener {
        public View getPreviousView();

        public View getNextView();
    }
}
