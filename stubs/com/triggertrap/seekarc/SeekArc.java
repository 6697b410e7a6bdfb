// Stands in for SeekArc's com.triggertrap.seekarc.SeekArc (library not served by Maven).
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek bar: an arc of 300 degrees open at the bottom, progress 0 to 100 running
 * clockwise from its lower left end, drawn with a thumb. Dragging the thumb (or touching the arc)
 * sets the progress; setProgress sets it from code. Each change goes to the listener.
 */
public class SeekArc extends View {
    private static final int MAX = 100;
    private static final float START_ANGLE = 120f;
    private static final float SWEEP_ANGLE = 300f;

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private int progress;
    private OnSeekArcChangeListener listener;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(0xFFCCCCCC);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.set(arcPaint);
        progressPaint.setColor(0xFF2196F3);
        thumbPaint.setColor(0xFF2196F3);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener l) {
        listener = l;
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the progress (kept within 0 to 100) and reports it as not from the user. */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(MAX, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = 12 * density;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcRect.width() <= 0) {
            return;
        }
        float sweep = SWEEP_ANGLE * progress / MAX;
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        double angle = Math.toRadians(START_ANGLE + sweep);
        float r = arcRect.width() / 2;
        canvas.drawCircle(arcRect.centerX() + (float) (r * Math.cos(angle)),
                arcRect.centerY() + (float) (r * Math.sin(angle)), 8 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** Progress for a touch: its angle around the centre, measured along the arc. */
    private void seekTo(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        double along = ((degrees - START_ANGLE) % 360 + 360) % 360;
        if (along > SWEEP_ANGLE) {
            // in the gap at the bottom: to the nearer end
            along = along - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        int value = (int) Math.round(along / SWEEP_ANGLE * MAX);
        if (value != progress) {
            updateProgress(value, true);
        }
    }
}
