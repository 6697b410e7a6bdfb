// Stands in for IndicatorSeekBar's com.warkiz.widget.IndicatorSeekBar (library not served by Maven).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with progress 0 to 100 and evenly spread ticks, each with its text below. The thumb
 * snaps to the nearest tick; while the user drags, an indicator above the thumb shows the
 * indicator text format with ${TICK_TEXT} and ${PROGRESS} filled in, and the listener is told the
 * tick the thumb is on.
 */
public class IndicatorSeekBar extends View {
    private static final int MAX = 100;

    private float progress;
    private int tickCount;
    private String[] tickTexts;
    private String indicatorTextFormat = "${PROGRESS}";
    private OnSeekChangeListener listener;
    private boolean touching;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void customTickTexts(String[] texts) {
        tickTexts = texts;
        requestLayout();
        invalidate();
    }

    public void setTickCount(int count) {
        tickCount = count;
        setProgress(progress);
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener l) {
        listener = l;
    }

    /** Sets the progress (kept within 0 to 100, on a tick when there are ticks). */
    public void setProgress(float value) {
        progress = snap(Math.max(0f, Math.min(MAX, value)));
        invalidate();
    }

    private int getProgress() {
        return Math.round(progress);
    }

    private float snap(float value) {
        if (tickCount < 2) {
            return value;
        }
        return thumbPosition(value) * (float) MAX / (tickCount - 1);
    }

    private int thumbPosition(float value) {
        return tickCount < 2 ? 0 : Math.round(value * (tickCount - 1) / MAX);
    }

    private String tickText(int index) {
        return tickTexts != null && index >= 0 && index < tickTexts.length ? tickTexts[index] : "";
    }

    private float barLeft() {
        return getPaddingLeft() + 12 * density;
    }

    private float barWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 24 * density);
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
        float cy = getPaddingTop() + 30 * density;
        float thumbX = barLeft() + progress / MAX * barWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(barLeft(), cy, barLeft() + barWidth(), cy, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawLine(barLeft(), cy, thumbX, cy, paint);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < tickCount; i++) {
            float x = tickCount < 2 ? barLeft() : barLeft() + barWidth() * i / (tickCount - 1);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(x, cy, 3 * density, paint);
            paint.setColor(0xFF666666);
            canvas.drawText(tickText(i), x, cy + 24 * density, paint);
        }
        paint.setColor(0xFF2196F3);
        canvas.drawCircle(thumbX, cy, 9 * density, paint);
        if (touching) {
            String text = indicatorTextFormat
                    .replace("${TICK_TEXT}", tickText(thumbPosition(progress)))
                    .replace("${PROGRESS}", String.valueOf(getProgress()));
            canvas.drawText(text, thumbX, cy - 16 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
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
                touching = false;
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
        float old = progress;
        setProgress((x - barLeft()) / barWidth() * MAX);
        if (progress != old && listener != null) {
            listener.onSeeking(new SeekParams(thumbPosition(progress)));
        }
    }
}
