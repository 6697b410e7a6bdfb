/*
 * Lets the user pick an alarm type (alarm, tamper, panic or 24-hour alarm) for a scene command and
 * writes the choice into the given CmdStatus. The starting choice comes from the third parameter
 * byte, and 0 is shown as ALARM. Clicking a button only changes the field mode and recolours the
 * buttons; nothing is written until OK is pressed, after which the callback runs. The dialog
 * cannot be cancelled, so OK is its only way out.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class AbusGatewaySceneAlarmDialog {
    private final String TAG = "AbusGatewaySceneD";

    public interface Callback{
        void onFinish();
    }

    /**
     * The ordinals are the values stored in the third parameter byte; NONE (0) has no button and
     * is replaced by ALARM when the dialog opens.
     */
    public enum Mode{
        NONE, ALARM, TAMPER, PANIC, ALARM_24H,
    }

    private AlertCustomDialog dialog;
    private Context mContext;
    /**
     * The object this dialog edits in place; the caller sees the changes when onFinish is called.
     */
    private ZwaveSceneAllInfoData.CmdStatus cmdStatus;

    private LinearLayout alarmBtn, tamperBtn, panicBtn, h24Btn;
    private TextView alarmText, tamperText, panicText, h24Text;

    /**
     * Holds the current choice from 1 to 4; selectMode ignores other values.
     */
    private int mode;
    private Callback mCallback;

    public AbusGatewaySceneAlarmDialog(Context context, ZwaveSceneAllInfoData.CmdStatus status, Callback callback){
        this.mContext = context;
        this.cmdStatus = status;
        this.mCallback = callback;
        init();
    }

    private void init(){
        View alarmAbusSmartVestSelectView = LayoutInflater.from(mContext).inflate(R.layout.abus_gateway_alarm_control_layout, null);

        alarmBtn = alarmAbusSmartVestSelectView.findViewById(R.id.alarmLayout);
        tamperBtn = alarmAbusSmartVestSelectView.findViewById(R.id.tamperLayout);
        panicBtn = alarmAbusSmartVestSelectView.findViewById(R.id.panicLayout);
        h24Btn = alarmAbusSmartVestSelectView.findViewById(R.id.h24Layout);

        alarmText = alarmAbusSmartVestSelectView.findViewById(R.id.alarmText);
        tamperText = alarmAbusSmartVestSelectView.findViewById(R.id.tamperText);
        panicText = alarmAbusSmartVestSelectView.findViewById(R.id.panicText);
        h24Text = alarmAbusSmartVestSelectView.findViewById(R.id.h24Text);

        alarmBtn.setOnClickListener(clickListener);
        tamperBtn.setOnClickListener(clickListener);
        panicBtn.setOnClickListener(clickListener);
        h24Btn.setOnClickListener(clickListener);


        dialog = new AlertCustomDialog(mContext).setTitle(R.string.abus_alarm_select_title)
                .setView(alarmAbusSmartVestSelectView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The chosen mode is copied into several fields of the command so that all of
                    // them agree.
                    cmdStatus.cmd_on_off_status = mode;

                    byte[] cmdData = cmdStatus.parameters;
                    // cmdData refers to the same array as cmdStatus.parameters, so this write
                    // changes the command itself, e.g. choosing panic stores 3.
                    cmdData[2] = (byte) mode;
                    // Keeps the mode as a decimal string, e.g. "4" for the 24-hour alarm.
                    cmdStatus.live_str = String.valueOf(mode);
                    cmdStatus.compare = 0;
                    cmdStatus.isControllble = 0;

                    // The callback is optional and runs only after every field has been updated.
                    if(mCallback != null) mCallback.onFinish();
                })
                .setCancelable(false)
                .create();

        // Masking reads the byte as 0 to 255 rather than a signed value.
        mode = cmdStatus.parameters[2] & 0xff;
        // A stored 0 is shown as ALARM, so pressing OK without a click turns 0 into 1.
        if(mode == 0) mode = 1;

        dialog.show();
        // Colours are set after show, using the mode prepared above.
        selectMode();
    }

    /**
     * A click only records the choice and recolours; cmdStatus is left alone until OK.
     */
    private View.OnClickListener clickListener = v -> {
        if(v == alarmBtn){
            mode = Mode.ALARM.ordinal();
        }else if(v == tamperBtn){
            mode = Mode.TAMPER.ordinal();
        }else if(v == panicBtn){
            mode = Mode.PANIC.ordinal();
        }else if(v == h24Btn){
            mode = Mode.ALARM_24H.ordinal();
        }
        selectMode();
    };

    /**
     * Highlights the chosen button in grey with white text and sets the other three to white with
     * blue text.
     */
    private void selectMode(){
        switch (mode){
            case 1: {
                alarmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_grey));
                tamperBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                panicBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                h24Btn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                alarmText.setTextColor(mContext.getResources().getColor(R.color.white));
                tamperText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                panicText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                h24Text.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
            case 2: {
                tamperBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_grey));
                alarmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                panicBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                h24Btn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tamperText.setTextColor(mContext.getResources().getColor(R.color.white));
                alarmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                panicText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                h24Text.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
            case 3: {
                panicBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_grey));
                tamperBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                alarmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                h24Btn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                panicText.setTextColor(mContext.getResources().getColor(R.color.white));
                tamperText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                alarmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                h24Text.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
            case 4: {
                h24Btn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_grey));
                tamperBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                panicBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                alarmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                h24Text.setTextColor(mContext.getResources().getColor(R.color.white));
                tamperText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                panicText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                alarmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
        }
    }

}
