// Stands in for DiscreteSeekBar's org.adw.library.widgets.discreteseekbar.DiscreteSeekBar (library not served by Maven).
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar of whole values between min and max; while the user drags, a bubble above the thumb
 * shows the value. Every change of the value goes to the listener.
 */
public class DiscreteSeekBar extends View {
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int min = 0;
    private int max = 100;
    private int value;
    private boolean dragging;
    private OnProgressChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        setValue(value, false);
    }

    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        setValue(value, false);
    }

    public int getProgress() {
        return value;
    }

    public void setProgress(int progress) {
        setValue(progress, false);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener l) {
        listener = l;
    }

    private void setValue(int newValue, boolean fromUser) {
        int clamped = Math.max(min, Math.min(max, newValue));
        if (clamped != value) {
            value = clamped;
            if (listener != null) {
                listener.onProgressChanged(this, value, fromUser);
            }
        }
        invalidate();
    }

    private float barLeft() {
        return getPaddingLeft() + 12 * density;
    }

    private float barWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 24 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - 16 * density;
        float part = max == min ? 0f : (value - min) / (float) (max - min);
        float thumbX = barLeft() + part * barWidth();
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFB0B0B0);
        canvas.drawLine(barLeft(), cy, barLeft() + barWidth(), cy, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawLine(barLeft(), cy, thumbX, cy, paint);
        canvas.drawCircle(thumbX, cy, (dragging ? 10 : 7) * density, paint);
        if (dragging) {
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(value), thumbX, cy - 16 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void seekTo(float x) {
        float part = Math.max(0f, Math.min(1f, (x - barLeft()) / barWidth()));
        setValue(Math.round(min + part * (max - min)), true);
    }
}
