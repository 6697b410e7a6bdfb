/*
 * Collects a PAN/TILT (x/y) pair for one channel's fixed preset, checks it against the camera
 * model's range, and hands it to the listener. Callers construct it, may call setXY to prefill the
 * fields and setOnFixedSettingListener, then call show(). The positive button's handler reads the
 * two fields, rejects empty or non-numeric text with a toast, runs the model-specific range check,
 * and only then calls onFixedSet. The dialog is not closed on success, so the caller closes it
 * with dismiss().
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ToastUtil;

/**
 * 用來修改相機固定 preset 的 PAN/TILT (x/y) 值的 dialog
 * IC731、IC737、IC502 的值域不同，需要篩選值並限定範圍
 */
public class FixedPresetSettingDialog {
    private Context mContext;
    private AlertDialog dialog;
    private EditText xEditText;
    private EditText yEditText;
    private CameraData mCameraData;
    /**
     * Passed back unchanged to onFixedSet; the dialog itself does nothing else with it.
     */
    private int       mChannel = 0;
    /**
     * Initial field values written by setXY; they only reach the screen if set before show()
     * builds the view.
     */
    private int       showX = 0;
    private int       showY = 0;
    private static final int IC731_PRESET_X_MAX = 131;
    private static final int IC731_PRESET_X_MIN = 0;
    private static final int IC731_PRESET_Y_MAX = 16;
    private static final int IC731_PRESET_Y_MIN = 0;
    private static final int IC737_PRESET_X_MAX = 35;
    private static final int IC737_PRESET_X_MIN = 0;
    private static final int IC737_PRESET_Y_MAX = 12;
    private static final int IC737_PRESET_Y_MIN = 0;

    public FixedPresetSettingDialog(Context context, CameraData cameraData, int channel) {
        mContext = context;
        mCameraData = cameraData;
        mChannel = channel;
    }

    public void setOnFixedSettingListener(OnFixedSettingListener lis) {
        this.listener = lis;
    }

    public void setXY(int x, int y) {
        showX = x;
        showY = y;
    }

    private void showErrorToast(String errorMsg) {
        ToastUtil.getInstance().showToast(mContext, errorMsg);
    }

    public void show() {
        Log.i("ClementDebug", "FixedPresetSettingDialog initView");
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.preset_fixed_setting_layout, null);

        this.xEditText = view.findViewById(R.id.xEditText);
        this.yEditText = view.findViewById(R.id.yEditText);
        // The ints are turned into text for the fields, e.g. showX 12 becomes "12".
        xEditText.setText(showX + "");
        yEditText.setText(showY + "");

        // The empty button handlers only make the builder create the two buttons; the real
        // positive handler is attached after show(). Not cancelable, so back press or an outside
        // touch does not close it.
        dialog = new AlertDialogiOSLike(mContext)
                .setTitle(mContext.getResources().getString(R.string.preset_update))
                .setMessage(R.string.please_key_in_x_and_y_values)
                .setView(view)
                .setPositiveButton(R.string.set, (dialog, which) -> {

                })
                .setNegativeButton(R.string.close, (dialog, which) -> {

                })
                .setCancelable(false)
                .create();

        if (dialog.isShowing() == false) {
            dialog.show();
            // getButton returns the button only once the dialog is shown, so the listener is set
            // here. Replacing the button's own click listener keeps the dialog open after invalid
            // input so the user can correct it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                String xVal = xEditText.getText().toString();
                String yVal = yEditText.getText().toString();
                if ( (xVal != null && yVal != null) ) {
                    if (xVal.isEmpty()==true || yVal.isEmpty()==true) {
                        showErrorToast(mContext.getResources().getText(R.string.cannot_be_empty).toString());
                        return;
                    }

                    int xNum;
                    int yNum;
                    try {
                        // Text such as "1.5", or a number beyond int range, throws
                        // NumberFormatException. A leading "-" parses, so negative numbers are
                        // left to the range checks below.
                        xNum = Integer.valueOf(xVal);
                        yNum = Integer.valueOf(yVal);
                    } catch (NumberFormatException e) {
                        showErrorToast(mContext.getResources().getText(R.string.please_key_in_x_and_y_values).toString());
                        return;
                    }

                    //檢查是否為 IC731, 值域的範圍不同
                    //值域 x:0-131, y:0-16
                    if ( CameraUtils.isIC731Series(mCameraData.model_id ) ) {
                        // The check returns true only when both x and y are inside the IC731
                        // bounds, so a false result stops here after its toast or toasts.
                        if (isValueOutOfRangeByIC731(xNum, yNum) == false)
                            return;
                    }

                    //檢查是否為 IC737, IC737 和 IC502 使用相同的值域檢查
                    if ( CameraUtils.isIC737Series(mCameraData.model_id) ) {
                        if ( isValueOutOfRangeByIC737(xNum, yNum) == false)
                            return;
                    }

                    // IC502 uses the same rule as IC737. A model matching none of the three checks
                    // reaches the listener with any int value.
                    if ( CameraUtils.isIC502Series(mCameraData.model_id) ) {
                        if ( isValueOutOfRangeByIC737(xNum, yNum) == false)
                            return;
                    }

                    if (listener != null) {
                        // The strings are parsed again here; they give the same numbers as xNum
                        // and yNum.
                        listener.onFixedSet(mChannel,
                                Integer.valueOf(xVal),
                                Integer.valueOf(yVal) );
                    }

                } else {
                    showErrorToast(mContext.getResources().getText(R.string.cannot_be_empty).toString());
                }
            });
        }

    }

    /**
     * Returns true when x is within 0–131 and y within 0–16, both inclusive. Each axis is checked
     * on its own, so input like (140, 20) shows two toasts before returning false.
     */
    private boolean isValueOutOfRangeByIC731(int x, int y) {
        boolean xRangeFlag = false;
        boolean yRangeFlag = false;

        if (x >= IC731_PRESET_X_MIN && x <= IC731_PRESET_X_MAX)
            xRangeFlag = true;
        else {
            showErrorToast(mContext.getResources().getText(R.string.preset_731_x_range).toString());
        }

        if (y >= IC731_PRESET_Y_MIN && y <= IC731_PRESET_Y_MAX)
            yRangeFlag = true;
        else {
            showErrorToast(mContext.getResources().getText(R.string.preset_731_y_range).toString() );
        }

        if (xRangeFlag==false || yRangeFlag==false)
            return false;
        else
            return true;
    }

    /**
     * Accepts x in 0–35, with a y limit that depends on x. For x 0–2 or 31–35, y must be 0–10; for
     * x 3–30, y may be 0–12. For example, (31, 11) fails with the state1 toast, (10, 11) passes,
     * and an x of 36 or a negative x returns false with no toast.
     */
    private boolean isValueOutOfRangeByIC737(int x, int y) {
        boolean rangeCheck1 = false;
        boolean rangeCheck2 = false;
        boolean yRangeFlag = false;

        if ( (x >= 0 && x <= 2) || (x >= 31 && x <= 35) ) {
            rangeCheck1 = true;
            if (y >= 0 && y <= 10) {
                yRangeFlag = true;
            } else {
                showErrorToast(mContext.getResources().getText(R.string.preset_737_502_y_range_state1).toString() );
            }
        }

        if ( x >= 3 && x <= 30 ) {
            rangeCheck2 = true;
            if (y >= 0 && y <= 12) {
                yRangeFlag = true;
            } else {
                showErrorToast(mContext.getResources().getText(R.string.preset_737_502_y_range_state2).toString() );
            }
        }

        // The two x bands never overlap, so yRangeFlag reflects only the y limit of the band that
        // matched.
        if (rangeCheck1 == true || rangeCheck2 == true) {
            return (yRangeFlag == true);
        }

        return false;
    }

    public void dismiss() {
        // dialog is assigned only in show(), so this expects show() to have run first.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Set by setOnFixedSettingListener; while it is null, valid input is accepted with no effect.
     */
    private FixedPresetSettingDialog.OnFixedSettingListener listener;
    public interface OnFixedSettingListener {
        void onFixedSet(int channel, int x, int y );
    }

}
