// Stands in for RealtimeBlurView's com.github.mmin18.widget.RealtimeBlurView (library not served by Maven).
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows what lies behind it blurred: before each draw of the window it draws the window's root
 * view, shrunk to a small bitmap, and stretches that bitmap (smoothed) over its own area, then
 * lays a light veil over it.
 */
public class RealtimeBlurView extends View {
    /** How much the background is shrunk; the larger, the stronger the blur. */
    private static final int DOWNSAMPLE = 8;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private Bitmap blurred;
    private boolean capturing;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private final int[] location = new int[2];
    private final int[] rootLocation = new int[2];

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (capturing) {
            // this view drawn into its own background capture: leave itself out
            return;
        }
        capture();
        if (blurred != null) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, destination, bitmapPaint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }

    /** Draws the part of the root view behind this view into the small bitmap. */
    private void capture() {
        View root = getRootView();
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (root == null || root == this || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        Canvas canvas = new Canvas(blurred);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            capturing = false;
        }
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
