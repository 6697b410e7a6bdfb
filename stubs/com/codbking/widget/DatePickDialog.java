// Stands in for PickTime's com.codbking.widget.DatePickDialog (library not served by Maven).
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog that picks the fields of its DateType (hour and minute for TYPE_HM) starting from the
 * start date; a line shows the date as the message format gives it. The sure button hands the
 * picked date to the sure listener and closes, the cancel button just closes.
 */
public class DatePickDialog extends Dialog {
    private final Calendar picked = Calendar.getInstance();
    private DateType type = DateType.TYPE_HM;
    private String title;
    private String sureText;
    private String cancelText;
    private String messageFormat = "HH:mm";
    private OnChangeLisener changeListener;
    private OnSureLisener sureListener;
    private TextView messageView;

    public DatePickDialog(Context context) {
        super(context);
    }

    /** The second argument is the library's style switch; this dialog has one look. */
    public DatePickDialog(Context context, int themeResId) {
        super(context);
    }

    public void setStartDate(Date startDate) {
        picked.setTime(startDate);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    /** SimpleDateFormat pattern of the line showing the picked date. */
    public void setMessageFormat(String format) {
        this.messageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        this.changeListener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        this.sureListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);

        LinearLayout fields = new LinearLayout(context);
        fields.setGravity(Gravity.CENTER);
        if (type == DateType.TYPE_HM) {
            fields.addView(picker(Calendar.HOUR_OF_DAY, 0, 23));
            fields.addView(picker(Calendar.MINUTE, 0, 59));
        }
        root.addView(fields);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(cancelText != null ? cancelText : context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(context);
        sure.setText(sureText != null ? sureText : context.getString(android.R.string.ok));
        sure.setOnClickListener(v -> {
            if (sureListener != null) {
                sureListener.onSure(picked.getTime());
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons);

        setContentView(root);
        showMessage();
    }

    private NumberPicker picker(int field, int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(picked.get(field));
        picker.setFormatter(value -> String.format(Locale.US, "%02d", value));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            picked.set(field, newVal);
            showMessage();
            if (changeListener != null) {
                changeListener.onChanged(picked.getTime());
            }
        });
        return picker;
    }

    private void showMessage() {
        messageView.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(picked.getTime()));
    }
}
