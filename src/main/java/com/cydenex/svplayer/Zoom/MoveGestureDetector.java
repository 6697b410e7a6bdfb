package com.cydenex.svplayer.Zoom;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus of the fingers on the view (the mean of the pointers) moved since the
 * last event, so a zoomed picture can be panned. A change in the number of pointers starts a new
 * move, so lifting or adding a finger does not make the focus jump.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }

    private final OnMoveGestureListener listener;
    private final PointF focusDelta = new PointF();
    private PointF lastFocus;
    private boolean inProgress = false;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastFocus = focus(event, -1);
                inProgress = listener.onMoveBegin(this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastFocus = focus(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger going up is left out, so the focus stays where the others are.
                lastFocus = focus(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inProgress || lastFocus == null) {
                    break;
                }
                PointF current = focus(event, -1);
                focusDelta.set(current.x - lastFocus.x, current.y - lastFocus.y);
                lastFocus = current;
                listener.onMove(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    listener.onMoveEnd(this);
                }
                inProgress = false;
                lastFocus = null;
                focusDelta.set(0f, 0f);
                break;
        }
        return true;
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }

    private static PointF focus(MotionEvent event, int skipIndex) {
        float x = 0f;
        float y = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
            count++;
        }
        return count == 0 ? new PointF() : new PointF(x / count, y / count);
    }
}
