package com.cydenex.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that draws a ripple over its children when touched: a translucent white
 * circle grows from the touch point until it covers the view, then fades. Clicks and long
 * clicks go to the listeners as usual.
 */
public class RippleView extends RelativeLayout {

    private static final long DURATION = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private long startTime = -1;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            centerX = event.getX();
            centerY = event.getY();
            startTime = System.currentTimeMillis();
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (startTime < 0) {
            return;
        }
        float progress = (System.currentTimeMillis() - startTime) / (float) DURATION;
        if (progress >= 1f) {
            startTime = -1;
            return;
        }
        float maxRadius = (float) Math.hypot(Math.max(centerX, getWidth() - centerX), Math.max(centerY, getHeight() - centerY));
        paint.setAlpha((int) (90 * (1f - progress)));
        canvas.drawCircle(centerX, centerY, maxRadius * progress, paint);
        postInvalidateOnAnimation();
    }
}
