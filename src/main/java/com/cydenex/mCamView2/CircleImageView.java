/*
 * Draws the view's image clipped to a circle, with a white ring just outside the clip. onDraw
 * builds the clip path once, paints the ring, then clips the canvas and lets AppCompatImageView
 * draw the image inside it before restoring the canvas.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    Path path;
    public PaintFlagsDrawFilter mPaintFlagsDrawFilter;
    Paint paint;

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    /**
     * The draw filter turns on antialiasing and bitmap filtering for the clipped image; the paint
     * is a stroke whose color onDraw sets to opaque white.
     */
    public void init(){
        mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        int offset = getWidth() / 2;
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(4);
        float CircleHeight= getMeasuredHeight()-2;
        float CircleWidth=getMeasuredWidth()-2;
        // The path is built on the first draw from the size at that moment and then reused, so
        // later size changes do not move the clip. For a 100x100 view, the center is at 49,49 and
        // the clip radius is min(49, 44) = 44.
        if (path == null) {
            path = new Path();
            path.addCircle(CircleWidth / 2, CircleHeight / 2, Math.min(CircleWidth / 2,CircleHeight/2-5), Path.Direction.CCW);
            path.close();
        }

        // For the same 100x100 view, the ring has radius 47 and a 4-pixel stroke, so it lies
        // outside the 44-pixel clip and the image does not cover it.
        canvas.drawCircle(CircleWidth / 2, CircleHeight / 2, Math.min(CircleWidth / 2,CircleHeight/2)-2, paint);

        // Saving before the clip and restoring to the earlier count afterwards keeps the circular
        // clip from affecting later drawing on this canvas.
        int sc = canvas.getSaveCount();
        canvas.save();
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.clipPath(path, Region.Op.INTERSECT);
        canvas.setDrawFilter(mPaintFlagsDrawFilter);
        canvas.drawColor(0x00000000);
        super.onDraw(canvas);


        canvas.restoreToCount(sc);



    }
}
