/*
 * An ImageView that shows its image clipped to a circle. init prepares the ring paint and an
 * anti-aliasing draw filter. onDraw first draws a white ring, then clips the canvas to a cached
 * circular path, lets ImageView draw the image inside it, and restores the canvas.
 */
package com.cydenex.mCamView2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BigCircleImageView extends ImageView {
    /**
     * The filter turns on anti-aliasing and bitmap filtering while drawing, which smooths the
     * clipped circular edge.
     */
    public PaintFlagsDrawFilter mPaintFlagsDrawFilter;
    Paint paint;
    Path path;

    public BigCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BigCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigCircleImageView(Context context) {
        super(context);
        init();
    }

    public void init() {
        mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // onDraw sets the color to opaque white on each draw, so this transparent color is
        // replaced before anything is drawn.
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int intHalfWidth = getWidth() / 2;
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(4);

        float height = getMeasuredHeight();
        float width = getMeasuredWidth();
        // The clip path is built on the first draw and then reused, so it reflects the measured
        // size at that time.
        if (path == null) {
            path = new Path();
            // For a 200×200 view, the clip center is (101, 101) with radius min(100, 95) = 95,
            // while the ring's radius is 97 with a stroke of 4, covering 95 to 99, so the image
            // ends at the ring's inner edge.
            path.addCircle(width / 2 + 1, height / 2 + 1, (float) Math.min(width / 2, height / 2.0 - 5),
                    Path.Direction.CCW);
        }
        canvas.drawCircle(width / 2 + 1, height / 2 + 1, Math.min(width / 2, height / 2) - 3, paint);

        // The count is recorded before save, so restoreToCount removes the clip and filter before
        // anything else draws.
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.clipPath(path, Region.Op.INTERSECT);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawColor(Color.TRANSPARENT);

        // ImageView draws the image inside the circular clip.
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

}
