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

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Popup for picking a start or end of a date range; configure with setRootLayout and withGravity
 * before calling show, since show uses rootView, mGravity, x and y as they stand.
 */
public class DateRangeSelecterPopupWindow {
    private View rootView;
    private PopupWindow mPopupWindow;
    private PopupDatePickerBinding dataBinding;
    private Context mContext;
    private DataRangeCallback mCallback;
    /**
     * Holds which half of the range is being edited; true means start, false means end.
     */
    private AtomicBoolean isStartMode = new AtomicBoolean();
    private int mGravity;
    private int x, y;

    public DateRangeSelecterPopupWindow(Context context, Boolean isStartMode, DataRangeCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        // Unboxing a null isStartMode throws NullPointerException here.
        this.isStartMode.set(isStartMode);
        initLayout();
    }

    private void initLayout() {
        // Inflated with no parent, so the popup window sets the size instead of any container.
        View new_view = LayoutInflater.from(mContext).inflate(R.layout.popup_date_picker, null);
        // Bindings must exist before the init steps below, which all reach views through
        // dataBinding.
        dataBinding = DataBindingUtil.bind(new_view);

        initStartAndEndBtn();
        initCalendar();
        initTimeSelecter();
        initPositiveAndNegativeBtn();

        // Full width, content height; the window is built once and reused by each show and
        // dismiss.
        mPopupWindow = new PopupWindow(new_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.popwindow_for_large);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
    }

    private void initStartAndEndBtn() {
        if (isStartMode.get())
            changeState2Start();
        else
            changeState2End();
        dataBinding.startBtn.setOnClickListener((view) -> {
            // The switch happens only when the mode actually changes, so tapping the active tab
            // does not repaint the underlines.
            if(isStartMode.compareAndSet(false, true)) {
                changeState2Start();
            }
        });

        dataBinding.endBtn.setOnClickListener((view) -> {
            if(isStartMode.compareAndSet(true, false)) {
                changeState2End();
            }
        });
    }

    private void changeState2Start() {
        // The selected half gets a green underline and the other a gray one; changeState2End is
        // the mirror image.
        dataBinding.underlineStart.setBackgroundColor(mContext.getResources().getColor(R.color.green_zwave));
        dataBinding.underlineEnd.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
    }

    private void changeState2End() {
        dataBinding.underlineStart.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        dataBinding.underlineEnd.setBackgroundColor(mContext.getResources().getColor(R.color.green_zwave));
    }

    private void initCalendar() {
    }

    private void initTimeSelecter() {
    }

    private void initPositiveAndNegativeBtn() {
        dataBinding.cancelBtn.setOnClickListener((view)-> {
            dismiss();
        });

        dataBinding.okBtn.setOnClickListener((view)-> {
            // The OK button reports a range of 0 to 0 and does not dismiss the popup.
            mCallback.onSelected(new DateRangeData(0L, 0L));
        });
    }

    public DateRangeSelecterPopupWindow setRootLayout(View rootLayout) {
        rootView = rootLayout;
        return this;
    }

    /**
     * Gravity and offsets are passed unchanged to PopupWindow.showAtLocation; x and y are offsets
     * from the gravity anchor.
     */
    public DateRangeSelecterPopupWindow withGravity(int gravity, int x,int y) {
        this.mGravity = gravity;
        this.x = x;
        this.y = y;
        return this;
    }

    public void show() {
        // rootView is only used to find a window token, and it is null until setRootLayout is
        // called.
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
