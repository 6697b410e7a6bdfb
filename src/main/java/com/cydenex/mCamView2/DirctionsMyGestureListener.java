package com.cydenex.mCamView2;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detects horizontal scroll gestures and reports the direction to an
 * {@link OnFlingListener}.
 */

public class DirctionsMyGestureListener extends
        GestureDetector.SimpleOnGestureListener {
    static final String _TAG = "mCamView-DirctionsMyGestureListener";
    /**
     * Flag to prevent multiple states at the same time
     */
    private boolean to_right=false;
    /**
     * At most one of these is true between onDown and the next gesture.
     */
    private boolean to_left=false;
    /**
     * Reference to call back if there is a fling (right or left)
     */

    private OnFlingListener mOnFlingListener;

    @Override
    public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
        this.scroll(e1, e2);
        // Returns false so the scroll is not consumed and later events still come through.
        return false;
    }
    @Override
    public boolean onDown (MotionEvent e1) {
        // A new touch clears the direction so the next scroll can report again.
        this.to_right=false;
        this.to_left=false;
        Log.i("MyGesture","ondown");
        return super.onDown(e1);
    }

    /**
     * This method is called on every scroll event of a gesture
     */
    public void scroll(MotionEvent mIntialEvent, MotionEvent mCurrentEvent) {
// To Get the current x & y cordinate Of the event
        float XFrom = mIntialEvent.getX();
        float XTo   = mCurrentEvent.getX();

        mIntialEvent.getY();
        mCurrentEvent.getY();


        Log.i("sibooooo "," Math.abs(XFrom - XTo) = "+ Math.abs(XFrom-XTo));
        // Only the first scroll event after onDown picks a direction
        if (!to_right && !to_left) {
            // The finger moving left, so XTo is less than XFrom, counts as going to the next view.
            if(XFrom > XTo)
            {
                this.to_right=true;
                // Needs a listener set first, or this throws a NullPointerException.
                this.mOnFlingListener.flingToNext();
            }
            else {
                this.to_left=true;
                this.mOnFlingListener.flingToPrevious();
            }

        }
    }

    /**
     * @return Callback to call after a scroll gesture occurred
     */
    public OnFlingListener getOnFlingListener() {
        return mOnFlingListener;
    }

    /**
     * Set callback to call after a scroll gesture occurred
     *
     * @param callBack
     */
    public void setOnFlingListener(OnFlingListener callBack) {
        this.mOnFlingListener = callBack;
    }

    /**
     * Interface for usage of "flingTo(Next/Previous)"
     */
    public interface OnFlingListener {
        public void flingToPrevious();
        public void flingToNext();
    }


}
