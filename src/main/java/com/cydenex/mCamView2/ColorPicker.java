package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle around the centre picks the hue, the distance from the centre the
 * saturation (white in the middle, full colour at the rim). Touching or dragging picks a colour
 * and tells the listener.
 */
public class ColorPicker extends View {

    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private OnColorChangeListener listener;
    private float radius;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.BLACK);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w, h) / 2f - 8f;
        if (radius <= 0) {
            return;
        }
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(360f * i / 6) % 360f, 1f, 1f});
        }
        Shader sweep = new SweepGradient(w / 2f, h / 2f, hues, null);
        Shader white = new RadialGradient(w / 2f, h / 2f, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        float mx = cx + (float) (Math.cos(angle) * hsv[1] * radius);
        float my = cy + (float) (Math.sin(angle) * hsv[1] * radius);
        canvas.drawCircle(mx, my, 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                hsv[0] = hue < 0 ? hue + 360f : hue;
                hsv[1] = radius <= 0 ? 0f : Math.min(1f, (float) Math.hypot(dx, dy) / radius);
                invalidate();
                if (listener != null) {
                    listener.onColorChange(getColor());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
