/*
 * Draws the same 25-step hour scale as FullScaleView. Here the ticks are short and fill only the
 * lower quarter of the view, and labels every three hours sit on a baseline at half the height.
 * Red lines and white text are fixed in init. The canvas is translated width / 24 after each tick,
 * which places hour i at i * width / 24.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只有每三個小時一個Label
 */
public class ScaleView extends View{



    private final int max = 25;
    private final int min = 0;

    private Paint mLinePaint;

    private Paint mTextPaint;

    public ScaleView(Context context) {
        super(context);
        init();

    }


    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        mLinePaint = new Paint();
        // The line colour is fixed here and has no setter.
        mLinePaint.setColor(Color.RED);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2);


        //設定UI
        mTextPaint = new Paint();

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);

        mTextPaint.setStyle(Paint.Style.FILL);

        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(20);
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


        // Example: a 480-wide view gives 20 pixels per hour.
        float width = mXCenter / 24.0f;
        // mYCenter / 2 is integer division done before the float conversion, so an odd height of
        // 101 gives 50.
        float lineCenter = mYCenter / 2;

        for(int i = 0; i < 25; i++) {
            // Each tick runs from lineCenter * 1.5 down to the bottom: for height 100, that is
            // from 75 to 100.
            canvas.drawLine(0, lineCenter + lineCenter/2, 0, mYCenter, mLinePaint);

            // 每三個小時標上時間
            if (i == 0 || i== 24 || i % 3 ==0) {
                String string= String.valueOf(i);
                if (i < 10) {
                    string = "0" + String.valueOf(i);
                }

                if (i == 0) {
                    // Labels use the same offsets as FullScaleView: hour 0 at the tick, middle
                    // hours 12 pixels left, and hour 24 21 pixels left so it stays inside the
                    // right edge.
                    canvas.drawText(string, 0, lineCenter, mTextPaint);
                } else if (i > 1 && i < 23) {
                    canvas.drawText(string, -12, lineCenter, mTextPaint);
                } else if (i == 24) {
                    canvas.drawText(string, -21, lineCenter, mTextPaint);
                }

            }

            // Translations accumulate, so each tick and label is drawn relative to the current
            // hour's position.
            canvas.translate(width,0);
        }
    }

}
