package com.cydenex.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A round button (its background is a circle drawable) that answers only touches inside that
 * circle, whose radius is half the button's smaller side; a touch in the corners of the square
 * goes to the views behind it.
 */
public class HalfAreaCircleButton extends AppCompatButton {

    public HalfAreaCircleButton(Context context) {
        super(context);
    }

    public HalfAreaCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfAreaCircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isInCircle(event.getX(), event.getY())) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isInCircle(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        return dx * dx + dy * dy <= radius * radius;
    }
}
