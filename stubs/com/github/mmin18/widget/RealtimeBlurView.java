// Stands in for RealtimeBlurView's com.github.mmin18.widget.RealtimeBlurView (library not served by Maven).
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows what lies behind it blurred: on each draw it draws what is behind its area (the
 * backgrounds of the groups that hold it and the views they draw before it), shrunk to a small
 * bitmap, and stretches that bitmap (smoothed) over its own area, then lays a light veil over it.
 * Neither itself nor anything drawn after it is drawn again.
 */
public class RealtimeBlurView extends View {
    /** How much the background is shrunk; the larger, the stronger the blur. */
    private static final int DOWNSAMPLE = 8;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private Bitmap blurred;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private final int[] location = new int[2];
    private final int[] other = new int[2];

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        capture();
        if (blurred != null) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, destination, bitmapPaint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }

    /** Draws what is behind this view, from the root down, into the small bitmap. */
    private void capture() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        blurred.eraseColor(0);
        List<View> branch = new ArrayList<>();
        for (ViewParent p = getParent(); p instanceof ViewGroup; p = p.getParent()) {
            branch.add(0, (View) p);
        }
        branch.add(this);
        getLocationInWindow(location);
        Canvas canvas = new Canvas(blurred);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        for (int i = 0; i < branch.size() - 1; i++) {
            ViewGroup group = (ViewGroup) branch.get(i);
            Drawable background = group.getBackground();
            if (background != null) {
                drawAt(canvas, group, background::draw);
            }
            // the group's children drawn before the one that holds this view
            for (int c = 0; c < group.getChildCount() && group.getChildAt(c) != branch.get(i + 1); c++) {
                View child = group.getChildAt(c);
                if (child.getVisibility() == VISIBLE) {
                    drawAt(canvas, child, child::draw);
                }
            }
        }
    }

    private interface Drawing {
        void draw(Canvas canvas);
    }

    /** Draws with the canvas moved to where view lies relative to this view. */
    private void drawAt(Canvas canvas, View view, Drawing drawing) {
        view.getLocationInWindow(other);
        int saved = canvas.save();
        canvas.translate(other[0] - location[0], other[1] - location[1]);
        drawing.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurred != null) {
            blurred.recycle();
            blurred = null;
        }
    }
}
