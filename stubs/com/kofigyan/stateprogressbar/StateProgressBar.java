// Stands in for StateProgressBar's com.kofigyan.stateprogressbar.StateProgressBar (library not served by Maven).
package com.kofigyan.stateprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of numbered state circles joined by a line, one per state description (shown below its
 * circle). States up to the current one are filled and the line is filled up to it; with the
 * animation enabled the filling runs to a newly set state.
 */
public class StateProgressBar extends View {
    public enum StateNumber {
        ONE(1),
        FOUR(4);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int DONE_COLOR = 0xFF2196F3;
    private static final int TODO_COLOR = 0xFFD0D0D0;

    private String[] descriptions = new String[0];
    private boolean animate;
    private int currentState = 1;
    /** The state the line is filled up to, fractional while the fill animates. */
    private float filledTo = 1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setStateDescriptionData(String[] stateDescriptionData) {
        descriptions = stateDescriptionData == null ? new String[0] : stateDescriptionData;
        invalidate();
    }

    public void enableAnimationToCurrentState(boolean enable) {
        animate = enable;
    }

    public void setCurrentStateNumber(StateNumber state) {
        currentState = state.getValue();
        if (animator != null) {
            animator.cancel();
        }
        if (animate && filledTo < currentState) {
            animator = ValueAnimator.ofFloat(filledTo, currentState);
            animator.setDuration(400L * (long) Math.ceil(currentState - filledTo));
            animator.addUpdateListener(a -> {
                filledTo = (Float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            filledTo = currentState;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int states = Math.max(descriptions.length, currentState);
        if (states == 0) {
            return;
        }
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) states;
        float cy = getPaddingTop() + 18 * density;
        float radius = 12 * density;
        float firstX = getPaddingLeft() + cellWidth / 2;
        float lastX = firstX + cellWidth * (states - 1);
        float fillX = firstX + cellWidth * (Math.min(filledTo, states) - 1);
        paint.setStrokeWidth(4 * density);
        paint.setColor(TODO_COLOR);
        canvas.drawLine(firstX, cy, lastX, cy, paint);
        paint.setColor(DONE_COLOR);
        canvas.drawLine(firstX, cy, fillX, cy, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < states; i++) {
            float cx = firstX + cellWidth * i;
            boolean done = i + 1 <= filledTo;
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setTextSize(12 * density);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(i + 1), cx, cy + 4 * density, paint);
            if (i < descriptions.length) {
                paint.setColor(i + 1 == currentState ? DONE_COLOR : 0xFF666666);
                canvas.drawText(descriptions[i], cx, cy + radius + 16 * density, paint);
            }
        }
    }
}
