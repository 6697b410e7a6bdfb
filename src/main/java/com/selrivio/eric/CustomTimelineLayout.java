/*
 * Draws a 24-hour timeline as coloured blocks between 60-pixel side margins. Each block is sized
 * from its ProgressItem's percent value against a maximum, with hour labels above and below the
 * bar and item texts centred inside. inputTimelineData takes its items and maximum from a
 * TimelineDataManager and triggers a redraw. onDraw records each block's left edge in
 * positionList; on finger-up, onTouch reads that list to tell the registered OnSelectItemListener
 * which block was tapped, so taps resolve against the most recent draw. With no items, a grey
 * placeholder block and a configurable string are drawn instead.
 */
package com.selrivio.eric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selrivio.eric.timelinelayout.R;

import java.util.ArrayList;

/**
 * The view registers itself as its own touch listener in init, so touches reach onTouch without
 * extra wiring.
 */
public class CustomTimelineLayout extends View implements View.OnTouchListener {
    private final String TAG = "CustomTimelineLayout";
    /**
     * Shared paint for the hour labels, meaning 00:00, 24:00 and the times at block boundaries;
     * its colour and size follow setTimeColor and setTextSize.
     */
    private Paint mTextPaint;


    /**
     * The list of data.
     */
    private ArrayList<ProgressItem> mProgressItemsList;


    //B2.時間撇角到開始 的距離
    private ArrayList<Integer> positionList = new ArrayList<>();

    // C. 藍色Bar Position 的接口
    public interface OnSelectItemListener {
        /**
         * Receives the tapped block's index in list order, or -1 when the tap arrives while no
         * blocks have been recorded.
         */
        void onItemClick(int position);
    }

    // C. 藍色Bar Position 的監聽器
    private OnSelectItemListener listener;

    /**
     * 預設最大 Bar
     */
    private int barMaxValue = 100;

    //UI 文字大小
    private int textSize = 20;

    //UI 字體顏色
    private int color = Color.WHITE;

    //TimelineDataManager 管理資料
    private TimelineDataManager manager;

    /**
     * 無資料顯示的字串
     */
    private String nullDataString = "Not set";

    public CustomTimelineLayout(Context context) {
        super(context);
        init();

    }


    public CustomTimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CustomTimelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * onMeasure 設置寬高
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass result is replaced with sizes from the helpers below, which take the
        // whole offered size for both exact and at-most specs.
        setMeasuredDimension(measureWidth(widthMeasureSpec),measureHeight(heightMeasureSpec));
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
            // min with Integer.MAX_VALUE always yields specSize, so wrap_content takes all the
            // offered height, just like match_parent.
            case MeasureSpec.AT_MOST:
                //WRAP_CONTENT
                result = Math.min(Integer.MAX_VALUE,specSize);
                break;
            // With no limit offered, the view asks for Integer.MAX_VALUE.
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
            // Same rule as measureHeight: wrap_content takes the whole offered width.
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
     * 1.輸入時間軸資料管理類別
     * @param manager
     */
    public void inputTimelineData(TimelineDataManager manager) {
        // manager must be non-null. The item list and maximum are read from it here, overriding
        // any earlier setBarMaxValue, and invalidate schedules a redraw that uses them.
        this.manager = manager;
        mProgressItemsList = manager.getItemArrayList();
        this.barMaxValue = manager.getPercentMaxValue();
        invalidate();
    }


    /**
     * C. 藍色Bar Position 的監聽器
     * @param listener
     */
    public void setItemClickListener(OnSelectItemListener listener) {
        this.listener = listener;
    }


    /**
     * 2.設定Bar最大值
     * @param barMaxValue
     */
    public void setBarMaxValue(int barMaxValue) {
        // Non-positive values are ignored, keeping the divisor in onDraw positive; unlike
        // inputTimelineData, this does not invalidate.
        if (barMaxValue > 0) {
            this.barMaxValue = barMaxValue;
        }
    }

    /**
     * 2.1設定文字大小
     * @param textSize
     */
    public void setTextSize(int textSize) {
        if (barMaxValue > 0) {
            // The textSize field also sets the space reserved above and below the bar on the next
            // draw, because onDraw derives the bar's top and bottom from it.
            this.textSize = textSize;
            mTextPaint.setTextSize(textSize);
        }
    }

    /**
     * 2.2無資料時需要顯示的Stirng
     * @param string
     */
    public void setNullDataString(String string) {
        if (string != null) {
            nullDataString = string;
        }
    }

    /**
     * 1.設置文字顏色
     * @param timeTextColor
     */
    public void setTimeColor(int timeTextColor) {
        // Only the hour labels are recoloured; block label text always uses the timelinetextColor
        // resource.
        color = timeTextColor;
        if(mTextPaint != null) {
            mTextPaint.setColor(color);
        }
        invalidate();
    }

    /**
     * 接口初始化，基礎設定
     */
    private void init() {

        //設定文字顏色
        mTextPaint = new Paint();
        mTextPaint.setColor(color);
        mTextPaint.setAntiAlias(true);

        mTextPaint.setStyle(Paint.Style.FILL);

        // Centre alignment places each hour label centred on the x passed to drawText, such as a
        // block boundary or a margin.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(textSize);

        // C. Listener
        this.setOnTouchListener(this);

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Blocks run from x 60 to width - 60.
        int mXCenter = getWidth();

        // B1. 時間撇角的高度（ 用 textSize 當做高度)
        int mYCenter = getHeight() - textSize - 10 ;
        // Example with height 200 and textSize 20: mYCenter is 170, the bar spans y 30 to 140, and
        // lower time labels sit on baseline 160.
        int hourThumbHeight = textSize;

        // Timeline width
        float avagWidth = (mXCenter - 60 * 2) / 24.0f;

        // The list is cleared before every draw so that it matches only the blocks drawn now,
        // which onTouch relies on.
        positionList.clear();

        //1.有資料的時候
        if(mProgressItemsList != null && mProgressItemsList.size() > 0) {

            // B3. 00:00
            canvas.drawText("00:00", 60, 25, mTextPaint);

            // Title. 24:00
            canvas.drawText("24:00", mXCenter - 60, 25, mTextPaint);

            Log.v(TAG, "avagWidth:" + avagWidth * 2);


            // The first block starts at the left margin.
            int left = 60;
            int top = 0;
            // True when the previous boundary time went on the top row; narrow blocks use it to
            // alternate their labels between rows.
            boolean isTimeDraw = true;


            for(int i = 0; i < mProgressItemsList.size(); i++) {


                ProgressItem progressItem = mProgressItemsList.get(i);

                // Item color
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(progressItem.getColor()));


                // set rectangle Width
                int barWidth = (int)( progressItem.getProgressPercentValue() * (float)(mXCenter - 60 - 60) / barMaxValue);

                int right = left + barWidth;
                // 最後一個項目延伸到右邊界
                if (i == mProgressItemsList.size() -1) {
                    // The last block is stretched to the right margin so that truncation losses
                    // leave no gap.
                    right = mXCenter - 60;
                }



                // B2. 點
                positionList.add(0,left);



                // Bar Top, bar Bottom
                // draw rectangle
                RectF filledRect = new RectF(left, top + hourThumbHeight + 10, right, top + mYCenter - hourThumbHeight - 10);


                int radius = 0;
                // A radius of 0 makes this a plain rectangle.
                canvas.drawRoundRect(filledRect, radius, radius, paint);

                // Bar, Label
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
                // Baseline offset that centres the text box on the bar's vertical centre, computed
                // the same way as in CustomColorfulBar.
                float y = (fm.bottom - fm.top) / 2 - fm.bottom;
                float height = filledRect.centerY() + y;

                if (i == mProgressItemsList.size() -1) {
                    // For the last block, the space is measured from left to the right margin; if
                    // it is more than two hours' width, the default size 30 is kept.
                    if( avagWidth * 2 < mXCenter - 60 - left) {
                        canvas.drawText(progressItem.getTextString(), filledRect.centerX() + x, height, textPaint);
                    } else {

                        int showTextWidth = mXCenter - 60 - left;
                        // The width is shared out over the label's characters.
                        int textSize = showTextWidth / Math.max(1, progressItem.getTextString().length());
                        // Example: 50 pixels for a 5-character label gives size 10.
                        textPaint.setTextSize(textSize);

                        Paint.FontMetrics _fm = textPaint.getFontMetrics();
                        float _x = 0;
                        float _y = (_fm.bottom - _fm.top) / 2 - _fm.bottom;
                        float _height = filledRect.centerY() + _y;
                        canvas.drawText(progressItem.getTextString(), filledRect.centerX() + _x, _height, textPaint);

                    }

                } else {
                    // Other blocks compare their own computed width with two hours' width.
                    if (barWidth > avagWidth * 2) {
                        canvas.drawText(progressItem.getTextString(), filledRect.centerX() + x, height, textPaint);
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

                // The next iteration starts where this block ended.
                left = right;

                // Timeline, 下一個項目的時間
                if ( i+1 < mProgressItemsList.size()) {
                    ProgressItem nextProgressItem = mProgressItemsList.get(i+1);

                    // The next item's start is formatted as two-digit HH:MM, so hour 7 and minute
                    // 5 become 07:05.
                    String time = nextProgressItem.getHour() < 10 ? "0" + String.valueOf(nextProgressItem.getHour()) : "" + String.valueOf(nextProgressItem.getHour());
                    time = time + ":";
                    time = nextProgressItem.getMin() < 10 ? time + "0" + String.valueOf(nextProgressItem.getMin()) : time + String.valueOf(nextProgressItem.getMin());
                    Log.v(TAG, "showTime:" + time);

                    if (i < mProgressItemsList.size()) {
                        // 窄的色塊交替把時間畫在下方，避免文字重疊
                        if (barWidth < avagWidth * 2  && isTimeDraw) {
                            // The time is drawn at the edge shared with the next block, on the
                            // lower row at mYCenter - 10, and the flag is cleared so the next
                            // narrow block goes on top.
                            canvas.drawText(time, filledRect.right, top + mYCenter - 10, mTextPaint);
                            isTimeDraw = false;
                        } else {
                            // Wide blocks, and a narrow block that follows a lower label, put the
                            // time on the top row. For example, two narrow blocks in a row put
                            // their times below and then on top.
                            canvas.drawText(time, filledRect.right, top + 25, mTextPaint);
                            isTimeDraw = true;
                        }
                    }
                }




            }
        } else {

            // no data
            // draw rectangle
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.timelinegrey));

            // Same vertical bounds as the bar in the data case; only 00:00 is labelled.
            RectF filledRect = new RectF(60, 0 + textSize + 10, mXCenter - 60, 0 + mYCenter - textSize - 10);

            // B3. 00:00
            canvas.drawText("00:00", 60, 25, mTextPaint);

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

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Down, move and up return true so the view keeps receiving the gesture and can act on the
        // up event; any other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //當螢幕檢測到第一個觸點按下之後觸發
                break;
            case MotionEvent.ACTION_MOVE:   //當觸點在螢幕上移動時觸發
                break;
            case MotionEvent.ACTION_UP:     //當觸屏上的所有觸點都提起時觸發
                if (listener != null) {
                    // An empty list means no blocks were recorded in the last draw, which is
                    // reported as -1.
                    if (positionList.size() > 0) {
                        // positionList 由右到左排列，找出第一個起點在點選位置左邊的項目
                        int indexSelected = positionList.size() - 1;
                        for (Integer p : positionList) {

                            if (event.getX() >= p) {
                                listener.onItemClick(indexSelected);
                                break;
                            }
                            indexSelected --;
                        }
                    } else {
                        listener.onItemClick(-1);
                    }

                }
                break;
            default:
                return false;

        }
        return true;
    }


}
