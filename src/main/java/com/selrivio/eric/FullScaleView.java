/*
 * Draws an hour scale with 25 vertical lines spaced width / 24 apart, each running from y 40 to
 * the bottom, and a two-digit hour label along the top every three hours. After each line the
 * canvas is translated one hour step to the right, so each line is drawn at local x 0 and each
 * label at 0 or a small negative offset. One colour field feeds both paints, and setLineColor
 * changes it and rebuilds them.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 完整高度的刻度線，每三個小時一個Label
 */
public class FullScaleView extends View {



    private final int max = 25;
    private final int min = 0;

    /**
     * Both paints read this colour in init, so it has to be set before init runs.
     */
    private int color = Color.WHITE;

    private Paint mLinePaint;

    private Paint mTextPaint;

    public FullScaleView(Context context) {
        super(context);
        init();

    }


    public FullScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public FullScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(color);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2);


        //設定UI
        mTextPaint = new Paint();
        mTextPaint.setColor(color);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(20);

    }

    /**
     * 修改顏色
     * @param c
     */
    public void setLineColor(int c) {
        this.color = c;
        // Re-running init rebuilds both paints so they pick up the new colour, and invalidate
        // redraws with them.
        init();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 獲取wrap_content 和 match_parent的高度
     * @param measureSpec
     * @return
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        //只要对模式进行判断即可，任何模式最终都是要得到一个大小值
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode){
            case MeasureSpec.EXACTLY:
                //MATCH_PARENT或者精确值
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                //WRAP_CONTENT
                result = Math.min(Integer.MAX_VALUE,specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                //UNSPECIFIED为未知模式
                result = Integer.MAX_VALUE;
                break;
        }
        return result;
    }

    /**
     * 获取wrap_content 和 match_parent的宽度
     * @param measureSpec
     * @return
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        //只要对模式进行判断即可，任何模式最终都是要得到一个大小值
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode){
            case MeasureSpec.EXACTLY:
                //MATCH_PARENT或者精确值
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                //WRAP_CONTENT
                result = Math.min(Integer.MAX_VALUE,specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                //UNSPECIFIED为未知模式
                result = Integer.MAX_VALUE;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int mXCenter = getWidth();
        final int mYCenter = getHeight();

        // Step per hour: a 960-wide view gives 40 pixels, so the line for hour 24 lands at x 960,
        // the right edge.
        float width = mXCenter / 24.0f;
        int lineCenter = mYCenter / 2;

        // Each pass draws at the current origin and then shifts it right, so hour i ends up at i *
        // width.
        for(int i = 0; i < 25; i++) {
            canvas.drawLine(0, 40, 0, mYCenter, mLinePaint);

            // 每三個小時標上時間
            if (i == 0 || i== 24 || i % 3 ==0) {
                String string= String.valueOf(i);
                if (i < 10) {
                    string = "0" + String.valueOf(i);
                }


                if (i == 0) {
                    // Hour 0 is drawn at the origin so it stays inside the left edge; middle hours
                    // shift 12 pixels left, and hour 24 shifts 21 pixels left so its two digits
                    // fit before the right edge.
                    canvas.drawText(string, 0, 25, mTextPaint);
                } else if (i > 1 && i < 23) {
                    canvas.drawText(string, -12, 25, mTextPaint);
                } else if (i == 24) {
                    canvas.drawText(string, -21, 25, mTextPaint);
                }

            }

            // Translations accumulate across the loop rather than being undone after each hour.
            canvas.translate(width,0);
        }
    }

}
