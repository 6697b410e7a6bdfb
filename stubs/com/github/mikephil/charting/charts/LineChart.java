// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (library not served by Maven).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws its LineData's sets as lines (filled and with point circles as each set asks) between a
 * left and a right y axis and an x axis below, with labels from the axes' formatters, a legend
 * and the highlighted point. A tap or drag selects the nearest point and tells the listener;
 * pinching or double-tapping zooms the x axis (up to the view port's maximum) and dragging then
 * pans; the y axis zooms only when scale-y is enabled.
 */
public class LineChart extends ViewGroup {
    private static final int Y_LABELS = 6;
    private static final int X_LABELS = 5;

    private LineData data;
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener selectedListener;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleYEnabled = true;
    private int borderColor = 0xFF000000;
    private float phaseX = 1f;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectAt(e.getX());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (viewPortHandler.getScaleX() > 1f && content.width() > 0) {
                    viewPortHandler.setTransX(viewPortHandler.getTransX() + dx / content.width() / viewPortHandler.getScaleX());
                    invalidate();
                } else {
                    selectAt(e2.getX());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapToZoomEnabled) {
                    zoomAround(1.4f, 1.4f, e.getX());
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    public void setData(LineData lineData) {
        data = lineData;
        highlight = null;
        viewPortHandler.reset();
        invalidate();
    }

    public LineData getLineData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
        if (!enabled) {
            viewPortHandler.setScaleY(1f);
        }
    }

    /** Colour of the frame drawn around the drawing area. */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /** Draws the lines from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /** Highlights the point of h's data set nearest h's x; with callListener the listener is told. */
    public void highlightValue(Highlight h, boolean callListener) {
        highlight = h;
        invalidate();
        if (!callListener || selectedListener == null) {
            return;
        }
        Entry entry = h == null || data == null ? null : nearest(data.getDataSetByIndex(h.getDataSetIndex()), h.getX());
        if (entry == null) {
            selectedListener.onNothingSelected();
        } else {
            selectedListener.onValueSelected(entry, h);
        }
    }

    private static Entry nearest(ILineDataSet set, float x) {
        Entry best = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    private void selectAt(float px) {
        if (data == null || data.getDataSetByIndex(0) == null || content.width() <= 0) {
            return;
        }
        float[] x = visibleX();
        float value = x[0] + (px - content.left) / content.width() * (x[1] - x[0]);
        Entry e = nearest(data.getDataSetByIndex(0), value);
        if (e != null) {
            highlightValue(new Highlight(e.getX(), e.getY(), 0), true);
        }
    }

    private void zoomAround(float factorX, float factorY, float focusPx) {
        if (content.width() <= 0) {
            return;
        }
        float oldScale = viewPortHandler.getScaleX();
        float focus = viewPortHandler.getTransX() + (focusPx - content.left) / content.width() / oldScale;
        viewPortHandler.setScaleX(oldScale * factorX);
        viewPortHandler.setTransX(focus - (focusPx - content.left) / content.width() / viewPortHandler.getScaleX());
        if (scaleYEnabled) {
            viewPortHandler.setScaleY(viewPortHandler.getScaleY() * factorY);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /** The full x range of the data, {min, max}. */
    private float[] dataX() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        if (min > max) {
            return new float[]{0f, 1f};
        }
        return min == max ? new float[]{min - 1f, max + 1f} : new float[]{min, max};
    }

    /** The x range in the zoomed window, {min, max}. */
    private float[] visibleX() {
        float[] x = dataX();
        float span = x[1] - x[0];
        float from = x[0] + viewPortHandler.getTransX() * span;
        return new float[]{from, from + span / viewPortHandler.getScaleX()};
    }

    /** The y range drawn, {min, max}: the data with room above and below, or from the axis minimum. */
    private float[] visibleY() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        float room = max == min ? 1f : (max - min) * 0.1f;
        Float fixed = axisLeft.getAxisMinimum();
        min = fixed != null ? fixed : min - room;
        max = Math.max(max + room, min + 1e-3f);
        return new float[]{min, min + (max - min) / viewPortHandler.getScaleY()};
    }

    private void textPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 6 * density;
        float[] y = visibleY();
        float[] x = visibleX();
        String[] yLabels = new String[Y_LABELS];
        String[] yRight = new String[Y_LABELS];
        float leftWidth = 0;
        float rightWidth = 0;
        for (int i = 0; i < Y_LABELS; i++) {
            float v = y[0] + (y[1] - y[0]) * i / (Y_LABELS - 1);
            yLabels[i] = axisLeft.getValueFormatter().getAxisLabel(v, axisLeft);
            yRight[i] = axisRight.getValueFormatter().getAxisLabel(v, axisRight);
            textPaint(axisLeft);
            leftWidth = Math.max(leftWidth, paint.measureText(yLabels[i]));
            textPaint(axisRight);
            rightWidth = Math.max(rightWidth, paint.measureText(yRight[i]));
        }
        float xTextHeight = xAxis.getTextSize() * density;
        float legendHeight = data == null ? 0 : 12 * density + pad;
        content.set(leftWidth + 2 * pad, pad, getWidth() - rightWidth - 2 * pad,
                getHeight() - xTextHeight - 2 * pad - legendHeight);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        for (int i = 0; i < Y_LABELS; i++) {
            float py = content.bottom - content.height() * i / (Y_LABELS - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                line(canvas, content.left, py, content.right, py, axisLeft.getGridColor());
            }
            textPaint(axisLeft);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(yLabels[i], content.left - pad, py + paint.getTextSize() / 3, paint);
            textPaint(axisRight);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(yRight[i], content.right + pad, py + paint.getTextSize() / 3, paint);
        }
        for (int i = 0; i < X_LABELS; i++) {
            float v = x[0] + (x[1] - x[0]) * i / (X_LABELS - 1);
            float px = content.left + content.width() * i / (X_LABELS - 1);
            if (xAxis.isDrawGridLinesEnabled()) {
                line(canvas, px, content.top, px, content.bottom, xAxis.getGridColor());
            }
            textPaint(xAxis);
            paint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == X_LABELS - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(v, xAxis), px, content.bottom + pad + xTextHeight, paint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            line(canvas, content.left, content.top, content.left, content.bottom, axisLeft.getTextColor());
        }
        if (axisRight.isDrawAxisLineEnabled()) {
            line(canvas, content.right, content.top, content.right, content.bottom, axisRight.getTextColor());
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            line(canvas, content.left, content.bottom, content.right, content.bottom, xAxis.getTextColor());
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(borderColor);
        canvas.drawRect(content, paint);

        canvas.save();
        canvas.clipRect(content);
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            drawDataSet(canvas, data.getDataSetByIndex(s), x, y);
        }
        if (highlight != null) {
            float hx = content.left + (highlight.getX() - x[0]) / (x[1] - x[0]) * content.width();
            float hy = content.bottom - (highlight.getY() - y[0]) / (y[1] - y[0]) * content.height();
            ILineDataSet set = data == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
            int color = set == null ? 0xFF000000 : set.getColor();
            line(canvas, hx, content.top, hx, content.bottom, color);
            line(canvas, content.left, hy, content.right, hy, color);
        }
        canvas.restore();

        float lx = content.left;
        float ly = getHeight() - pad - 4 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            line(canvas, lx, ly - 4 * density, lx + 16 * density, ly - 4 * density, set.getColor());
            lx += 20 * density;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, lx, ly, paint);
            lx += paint.measureText(label) + 12 * density;
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - pad, ly, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float[] x, float[] y) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] all = dataX();
        // while animateX runs, points right of this x are not drawn yet
        float lastX = all[0] + (all[1] - all[0]) * phaseX;
        Path line = new Path();
        float firstPx = 0;
        float px = 0;
        int drawn = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() > lastX) {
                break;
            }
            px = content.left + (e.getX() - x[0]) / (x[1] - x[0]) * content.width();
            float py = content.bottom - (e.getY() - y[0]) / (y[1] - y[0]) * content.height();
            if (drawn++ == 0) {
                line.moveTo(px, py);
                firstPx = px;
            } else {
                line.lineTo(px, py);
            }
        }
        if (drawn == 0) {
            return;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px, content.bottom);
            fill.lineTo(firstPx, content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            canvas.save();
            canvas.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
            } else {
                canvas.drawColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        for (int i = 0; i < drawn && (set.isDrawCirclesEnabled() || data.isDrawValuesEnabled()); i++) {
            Entry e = set.getEntryForIndex(i);
            float cx = content.left + (e.getX() - x[0]) / (x[1] - x[0]) * content.width();
            float cy = content.bottom - (e.getY() - y[0]) / (y[1] - y[0]) * content.height();
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getColor());
                canvas.drawCircle(cx, cy, 3 * density, paint);
            }
            if (data.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(9 * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(e.getY()), cx, cy - 5 * density, paint);
            }
        }
    }

    private void line(Canvas canvas, float x0, float y0, float x1, float y1, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(color);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }
}
