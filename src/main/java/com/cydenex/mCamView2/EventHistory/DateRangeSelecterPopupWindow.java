/*
 * Shows a popup where the user picks a start and an end date-time with one calendar view and hour
 * and minute pickers, and reports the range in seconds through a callback. The two UTC Calendars
 * in range hold the halves, and isStartMode chooses which one the shared widgets edit. Switching
 * halves first saves the widgets into the half being left (keepShown), then loads the other half
 * (showCurrent). The constructor builds the views and the PopupWindow; show() places it on the
 * view set by setRootLayout, using the values from withGravity.
 */
package com.cydenex.mCamView2.EventHistory;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.PopupDatePickerBinding;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class DateRangeSelecterPopupWindow {
    private View rootView;
    private PopupWindow mPopupWindow;
    private PopupDatePickerBinding dataBinding;
    private Context mContext;
    private DataRangeCallback mCallback;
    /**
     * True while the start half is shown and edited, false for the end half.
     */
    private AtomicBoolean isStartMode = new AtomicBoolean();
    private int mGravity;
    /**
     * Offsets passed with mGravity to showAtLocation in show().
     */
    private int x, y;
    /** The start and the end of the range (UTC, as the event times are shown): today and tomorrow at 00:00. */
    private final Calendar[] range = {Calendar.getInstance(TimeZone.getTimeZone("UTC")), Calendar.getInstance(TimeZone.getTimeZone("UTC"))};

    public DateRangeSelecterPopupWindow(Context context, Boolean isStartMode, DataRangeCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.isStartMode.set(isStartMode);
        initLayout();
    }

    /**
     * keepShown and showCurrent both go through this, so the flag must change only after the
     * leaving half is saved and before the new half is shown.
     */
    private Calendar current() {
        return range[isStartMode.get() ? 0 : 1];
    }

    /** Takes the day and the time shown into the half being edited. */
    private void keepShown() {
        // The calendar view's date is in the device time zone, so its day fields are read through
        // a default-zone Calendar and copied as-is into the UTC half; seconds are set to 0.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dataBinding.calendarView.getDate());
        current().set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                dataBinding.numberPickerHour.getValue(), dataBinding.numberPickerMin.getValue(), 0);
    }

    /** Shows the day and the time of the half being edited. */
    private void showCurrent() {
        Calendar day = Calendar.getInstance();
        // clear() drops the time of day, so the calendar view gets local midnight of the same
        // year, month and day as the UTC half.
        day.clear();
        day.set(current().get(Calendar.YEAR), current().get(Calendar.MONTH), current().get(Calendar.DAY_OF_MONTH));
        dataBinding.calendarView.setDate(day.getTimeInMillis());
        dataBinding.numberPickerHour.setValue(current().get(Calendar.HOUR_OF_DAY));
        dataBinding.numberPickerMin.setValue(current().get(Calendar.MINUTE));
    }

    private void initLayout() {
        View new_view = LayoutInflater.from(mContext).inflate(R.layout.popup_date_picker, null);
        dataBinding = DataBindingUtil.bind(new_view);

        initStartAndEndBtn();
        initCalendar();
        initTimeSelecter();
        initPositiveAndNegativeBtn();

        mPopupWindow = new PopupWindow(new_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.popwindow_for_large);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
    }

    private void initStartAndEndBtn() {
        for (Calendar time : range) {
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
        }
        // add() rolls the month and year over, so the 31st of a month becomes the 1st of the next.
        range[1].add(Calendar.DAY_OF_MONTH, 1);
        if (isStartMode.get())
            changeState2Start();
        else
            changeState2End();
        dataBinding.startBtn.setOnClickListener((view) -> {
            if(!isStartMode.get()) {
                // Saving before flipping the flag keeps the edits in the start half's counterpart;
                // done afterwards, they would be written into the wrong half or lost.
                keepShown();
                isStartMode.set(true);
                changeState2Start();
            }
        });

        dataBinding.endBtn.setOnClickListener((view) -> {
            if(isStartMode.get()) {
                keepShown();
                isStartMode.set(false);
                changeState2End();
            }
        });
    }

    private void changeState2Start() {
        dataBinding.underlineStart.setBackgroundColor(mContext.getResources().getColor(R.color.green_zwave));
        dataBinding.underlineEnd.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        showCurrent();
    }

    private void changeState2End() {
        dataBinding.underlineStart.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        dataBinding.underlineEnd.setBackgroundColor(mContext.getResources().getColor(R.color.green_zwave));
        showCurrent();
    }

    private void initCalendar() {
    }

    private void initTimeSelecter() {
        // showCurrent already ran from initStartAndEndBtn before these ranges existed, so it runs
        // again below once hours are 0 to 23 and minutes 0 to 59.
        dataBinding.numberPickerHour.setMinValue(0);
        dataBinding.numberPickerHour.setMaxValue(23);
        dataBinding.numberPickerMin.setMinValue(0);
        dataBinding.numberPickerMin.setMaxValue(59);
        dataBinding.centerText.setText(":");
        showCurrent();
    }

    private void initPositiveAndNegativeBtn() {
        dataBinding.cancelBtn.setOnClickListener((view)-> {
            dismiss();
        });

        dataBinding.okBtn.setOnClickListener((view)-> {
            // The OK button reports the range in seconds and does not dismiss the popup.
            keepShown();
            // Seconds match the event times that EventHistoryItem multiplies by 1000; the default
            // range gives end minus start of 86400.
            mCallback.onSelected(new DateRangeData(range[0].getTimeInMillis() / 1000, range[1].getTimeInMillis() / 1000));
        });
    }

    public DateRangeSelecterPopupWindow setRootLayout(View rootLayout) {
        rootView = rootLayout;
        return this;
    }

    /**
     * Returns this so it can be chained with setRootLayout before show().
     */
    public DateRangeSelecterPopupWindow withGravity(int gravity, int x,int y) {
        this.mGravity = gravity;
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * rootView must have been set by setRootLayout first.
     */
    public void show() {
        mPopupWindow.showAtLocation(rootView, mGravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface DataRangeCallback {
        void onSelected(DateRangeData dateRangeData);
        void onCancel();
    }
}
