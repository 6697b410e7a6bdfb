/*
 * Lets the user pick a wakeup interval as whole hours plus steps of zData.stepWakeupTime seconds,
 * and returns the total in seconds through Callback.onSetup. The constructor stores the current
 * interval, create() builds pickers preselected from it, and show() and dismiss() only act once
 * create() has built the dialog. Picker listeners record chosen indices, with -1 meaning
 * untouched, and getResultSec uses the preselected defaults for any picker left untouched.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.shawnlin.numberpicker.NumberPicker;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveAllInfoData;

public class WakeupIntervalDialog {
    /**
     * Seconds per hour; it marks where the current value counts as at least one hour and bounds
     * the number of minute steps.
     */
    private final int secOfMinute = 3600; //60*60
    private String[] minDatas;
    private String[] hourDatas;
    /**
     * Stays -1 until the user moves the hour picker.
     */
    private int hourIndex = -1;
    private int minIndex = -1;
    private int hourDefaultIndex = 0;
    private int minDefaultIndex = 0;
    private Context mContext;
    private ZwaveAllInfoData zData;
    private int currentTimeBySec;
    private Callback mCallback;
    AlertCustomDialog dialog;

    public interface Callback {
        void onSetup(int seconds);
    }

    public WakeupIntervalDialog(Context context, ZwaveAllInfoData zData,int currentTime) {
        this.mContext = context;
        this.zData = zData;
        this.currentTimeBySec = currentTime;
        init();
    }

    public void setCallback(Callback callback){
        this.mCallback = callback;
    }

    public void create(){
        View dialog_ship_address_view = LayoutInflater.from(mContext).inflate(R.layout.wakeup_picker_layout, null);
        initNumPicker(dialog_ship_address_view);
        dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.zwave_detail_wakeup_interval)
                .setView(dialog_ship_address_view)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // Confirming with neither picker moved closes without a callback; setCallback
                    // must be called before confirming, since mCallback is used without a null
                    // check.
                    if(hourIndex == -1 && minIndex == -1) return;
                    mCallback.onSetup(getResultSec());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                })
                .setCancelable(false)
                .create();
    }

    /**
     * For example hour label "2", step 60 and minute index 5 give 7200 + 300 = 7500 seconds.
     */
    private int getResultSec(){
        return 3600 * Integer.valueOf(hourDatas[hourIndex != -1 ? hourIndex : hourDefaultIndex])
                + zData.stepWakeupTime * (minIndex != -1 ? minIndex : minDefaultIndex);
    }

    private void initNumPicker(View v){
        NumberPicker hourPicker = v.findViewById(R.id.number_picker_hour);
        NumberPicker minPicker = v.findViewById(R.id.number_picker_min);

        // A zero step is replaced by 1 so the divisions below cannot divide by zero; this writes
        // into the shared zData.
        if(zData.stepWakeupTime == 0){
            zData.stepWakeupTime = 1;
        }
        int second = currentTimeBySec;
        int hourSelectIndex = 0;
        int minSeletIndex = 0;
        // For example 5400 seconds with step 60 gives hour 1, remainder 1800 and minute index 30;
        // 900 seconds gives hour index 1 and minute index 15.
        if(second >= secOfMinute){
            hourSelectIndex = second/3600;
            int remain = second%3600;
            minSeletIndex  = remain/zData.stepWakeupTime;
        }else {
            hourSelectIndex = 1;
            minSeletIndex  = second/zData.stepWakeupTime;
        }

        hourDatas = getHourDatas();
        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(hourDatas.length);
        hourPicker.setDisplayedValues(hourDatas);
        // Picker values are one-based, so 5400 seconds selects value 2, hour label "1", while
        // anything under 3600 selects value 1, hour label "0".
        hourPicker.setValue((currentTimeBySec >= secOfMinute ? hourSelectIndex+1 : hourSelectIndex));
        hourDefaultIndex = hourPicker.getValue() - 1;
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Turns the one-based picker value into an index into hourDatas.
            hourIndex = (newVal != 0)? newVal -1 : newVal;
            Log.i("WakeupIntervalDialog", String.format("oldVal: %d, newVal: %d", oldVal, newVal));
        });

        minDatas = getMinDatas();
        minPicker.setMinValue(1);
        minPicker.setMaxValue(minDatas.length);
        minPicker.setDisplayedValues(minDatas);
        minPicker.setValue(minSeletIndex+1);
        minDefaultIndex = minPicker.getValue() - 1;
        minPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            minIndex = (newVal != 0)? newVal -1 : newVal;
            Log.i("WakeupIntervalDialog", String.format("oldVal: %d, newVal: %d", oldVal, newVal));
        });

    }

    private String[] getMinDatas(){
        // There are 3600 / step entries: step 60 gives 60 labels "0" to "59", while step 30 gives
        // 120 labels with each minute appearing twice.
        String[] datas = new String[secOfMinute/zData.stepWakeupTime];
        for(int i = 0; i< datas.length; i++){
            // Whole minutes reached after i steps.
            datas[i] = String.valueOf((zData.stepWakeupTime * i) / 60);
        }

        return datas;
    }

    private String[] getHourDatas(){
        // Gives 25 labels, "0" to "24".
        String[] datas = new String[25];
        for(int i = 0; i< datas.length; i++){
            datas[i] = String.valueOf(i);
        }
        return datas;
    }



    public void show(){
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


    private void init(){

    }
}
