// Stands in for CrystalRangeSeekbar's com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar (library not served by Maven).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * A bar with two thumbs selecting a range between a minimum and a maximum (whole numbers, as
 * Long). At first the whole range is selected. Dragging a thumb moves that end (the thumbs do not
 * cross); the change listener hears each new range, the final value listener the range at release.
 */
public class CrystalRangeSeekbar extends View {
    private float minValue = 0;
    private float maxValue = 100;
    /** Thumb positions as parts (0..1) of the bar. */
    private float normalizedMin = 0f;
    private float normalizedMax = 1f;

    private int barColor = 0xFFC6C6C6;
    private int barHighlightColor = 0xFF2196F3;
    private int leftThumbColor = 0xFF1A5276;
    private int rightThumbColor = 0xFF1A5276;
    private int leftThumbHighlightColor = 0xFF2196F3;
    private int rightThumbHighlightColor = 0xFF2196F3;

    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
    /** -1 none, 0 left thumb, 1 right thumb. */
    private int pressedThumb = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void setMinValue(float value) {
        minValue = value;
        invalidate();
    }

    public void setMaxValue(float value) {
        maxValue = value;
        invalidate();
    }

    public Number getSelectedMinValue() {
        return valueOf(normalizedMin);
    }

    public Number getSelectedMaxValue() {
        return valueOf(normalizedMax);
    }

    private Long valueOf(float normalized) {
        return (long) Math.round(minValue + normalized * (maxValue - minValue));
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        if (listener != null) {
            listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    public void setBarHighlightColor(int color) {
        barHighlightColor = color;
        invalidate();
    }

    public void setLeftThumbColor(int color) {
        leftThumbColor = color;
        invalidate();
    }

    public void setRightThumbColor(int color) {
        rightThumbColor = color;
        invalidate();
    }

    public void setLeftThumbHighlightColor(int color) {
        leftThumbHighlightColor = color;
        invalidate();
    }

    public void setRightThumbHighlightColor(int color) {
        rightThumbHighlightColor = color;
        invalidate();
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float barWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius() + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = barLeft() + normalizedMin * barWidth();
        float right = barLeft() + normalizedMax * barWidth();
        paint.setStrokeWidth(4 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(barColor);
        canvas.drawLine(barLeft(), cy, barLeft() + barWidth(), cy, paint);
        paint.setColor(barHighlightColor);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(pressedThumb == 0 ? leftThumbHighlightColor : leftThumbColor);
        canvas.drawCircle(left, cy, thumbRadius(), paint);
        paint.setColor(pressedThumb == 1 ? rightThumbHighlightColor : rightThumbColor);
        canvas.drawCircle(right, cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float position = Math.max(0f, Math.min(1f, (event.getX() - barLeft()) / barWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb; on a tie the one the touch lies outside of
                float toMin = Math.abs(position - normalizedMin);
                float toMax = Math.abs(position - normalizedMax);
                pressedThumb = toMin < toMax || (toMin == toMax && position < normalizedMin) ? 0 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != -1) {
                    pressedThumb = -1;
                    invalidate();
                    if (finalValueListener != null) {
                        finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float position) {
        if (pressedThumb == 0) {
            normalizedMin = Math.min(position, normalizedMax);
        } else if (pressedThumb == 1) {
            normalizedMax = Math.max(position, normalizedMin);
        }
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
