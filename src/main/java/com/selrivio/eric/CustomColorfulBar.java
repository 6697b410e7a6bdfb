/*
 * Draws a horizontal strip of coloured blocks, one per ProgressItem, laid edge to edge across the
 * full width and height of the view, each with its label text centred inside it. Callers supply
 * the items, an optional maximum for the percent values and an optional placeholder string, and
 * the next onDraw uses them. None of the setters calls invalidate, so a redraw has to be requested
 * separately. With no items the whole view is filled grey and the placeholder string is centred in
 * it.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrivio.eric.timelinelayout.R;

import java.util.ArrayList;

/**
 * Class: CustomColorfulBar
 *
 * 画出时间轴
 *
 */
public class CustomColorfulBar extends View {

    /**
     * The list of data.
     */
    private ArrayList<ProgressItem> mProgressItemsList;

    /**
     * 無資料顯示的字串
     */
    private String nullDataString = "Not set";

    /**
     * 預設最大 Bar
     */
    private int barMaxValue = 100;



    public CustomColorfulBar(Context context) {
        super(context);
    }

    public CustomColorfulBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomColorfulBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 3.設定Bar最大值
     * @param barMaxValue
     */
    public void setBarMaxValue(int barMaxValue) {
        // Zero and negative values are ignored, which keeps the divisor in onDraw positive and
        // leaves the previous maximum in place.
        if (barMaxValue > 0) {
            this.barMaxValue = barMaxValue;
        }
    }

    /**
     * 1.輸入時間軸資料
     * @param arrayList
     */
    public void inputTimelineData(ArrayList<ProgressItem> arrayList) {
        // The list is stored as given; a null or empty list makes onDraw draw the grey placeholder
        // instead.
        mProgressItemsList = arrayList;
    }

    /**
     * 2.無資料時需要顯示的Stirng
     * @param string
     */
    public void setNullDataString(String string) {
        // A null argument leaves the current placeholder string unchanged.
        if (string != null) {
            nullDataString = string;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mXCenter and mYCenter hold the full width and height, and every block spans the full
        // height.
        int mXCenter = getWidth();
        // With the 60-pixel margins subtracted, avagWidth is one twenty-fourth of the remaining
        // width: a 1080-wide view gives (1080 - 120) / 24 = 40, so a block must be wider than 80
        // to keep the default size-30 label.
        int mYCenter = getHeight();
        // Timeline width
        float avagWidth = (mXCenter - 60 * 2) / 24.0f;

        //1.有資料的時候
        if(mProgressItemsList != null && mProgressItemsList.size() > 0) {


            // left moves to each block's right edge, so blocks abut with no gap; top stays 0.
            int left = 0;
            int top = 0;
            for(int i = 0; i < mProgressItemsList.size(); i++) {
                ProgressItem progressItem = mProgressItemsList.get(i);

                // Item color
                Paint paint = new Paint();
                // getColor returns a colour resource id, which is resolved here through the view's
                // resources.
                paint.setColor(getResources().getColor(progressItem.getColor()));


                // set rectangle Width
                int barWidth = (int)( progressItem.getProgressPercentValue() * (float)mXCenter / barMaxValue);

                // Example: a value of 25 with maximum 100 on a 1080-wide view gives 25 * 1080 /
                // 100 = 270 pixels, and the int cast drops any fraction.
                int right = left + barWidth;
                // 最後一個項目延伸到最右邊
                if (i == mProgressItemsList.size() -1) {
                    // Forcing the last block to the view edge absorbs truncation losses and any
                    // shortfall in the values' sum, so the strip ends at the right side.
                    right = mXCenter;
                }

                // draw rectangle
                RectF filledRect = new RectF(left, top, right, top + mYCenter);


                int radius = 0;
                // A radius of 0 makes this a plain rectangle.
                canvas.drawRoundRect(filledRect, radius, radius, paint);

                // draw text
                Paint textPaint = new Paint();

                textPaint.setColor(getResources().getColor(R.color.timelinetextColor));
                textPaint.setStrokeWidth(8);
                textPaint.setTextSize(30);
                textPaint.setAntiAlias(true);
                textPaint.setTextAlign(Paint.Align.CENTER);

                // Center the text in the available space
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float x = 0;
                // This is the offset from the vertical centre to the baseline that centres the
                // glyph box: with top -28 and bottom 7, (7 + 28) / 2 - 7 = 10.5 below the centre.
                float y = (fm.bottom - fm.top) / 2 - fm.bottom;
                float height = filledRect.centerY() + y;
                if (i == mProgressItemsList.size() -1) {
                    // The last block's space is measured from left to the view edge, because its
                    // right side was forced there; if that is wider than two hours' width, the
                    // default size is kept.
                    if( avagWidth * 2 < mXCenter - left) {
                        canvas.drawText(progressItem.getTextString(), filledRect.centerX() + x, height, textPaint);
                    } else {

                        int showTextWidth = mXCenter - left;
                        // The text is shrunk to about one pixel-width per character. An empty
                        // label counts as one character, and a narrow bar can give size 0.
                        int textSize = showTextWidth / Math.max(1, progressItem.getTextString().length());
                        // Example: a 60-pixel space with a 6-character label gives size 10.
                        textPaint.setTextSize(textSize);

                        Paint.FontMetrics _fm = textPaint.getFontMetrics();
                        float _x = 0;
                        float _y = (_fm.bottom - _fm.top) / 2 - _fm.bottom;
                        float _height = filledRect.centerY() + _y;
                        canvas.drawText(progressItem.getTextString(), filledRect.centerX() + _x, _height, textPaint);

                    }

                } else {
                    // Other blocks test their own computed width against two hours' width.
                    if (barWidth > avagWidth * 2) {
                        canvas.drawText(progressItem.getTextString(), filledRect.centerX() + x , height, textPaint);
                    } else {
                        // font Size
                        int textSize = barWidth / Math.max(1, progressItem.getTextString().length());
                        textPaint.setTextSize(textSize);

                        Paint.FontMetrics _fm = textPaint.getFontMetrics();
                        float _x = 0;
                        float _y = (_fm.bottom - _fm.top) / 2 - _fm.bottom;
                        float _height = filledRect.centerY() + _y;
                        canvas.drawText(progressItem.getTextString(), filledRect.centerX() + _x, _height, textPaint);
                    }

                }

                left = right;
            }
        } else {

            // no data
            // set rectangle Width
            int barWidth = mXCenter;

            int width = barWidth;

            // draw rectangle
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.timelinegrey));

            RectF filledRect = new RectF(0, 0, width, 0 + mYCenter);
            canvas.drawRect(filledRect, paint);


            // draw text
            Paint textPaint = new Paint();

            textPaint.setColor(getResources().getColor(R.color.timelinetextColor));
            textPaint.setStrokeWidth(8);
            textPaint.setTextSize(30);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);

            // Center the text in the available space
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float x = 0;
            float y = (fm.bottom - fm.top) / 2 - fm.bottom;
            float height = filledRect.centerY() + y;
            canvas.drawText(nullDataString, filledRect.centerX() + x, height, textPaint);

        }

        setThumbGone();
        setBarGone();


    }

    private void setThumbGone() {
    }

    private void setBarGone() {
    }

}
