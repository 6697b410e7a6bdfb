/*
 * Shows a dialog with four alarm-type buttons (fire, panic, medical, duress) and writes the chosen
 * type into a scene command status when OK is pressed. The dialog is built and shown from the
 * constructor. The starting value comes from byte 2 of cmdStatus.parameters. Each button press
 * stores the matching Mode ordinal in mode and repaints the highlights through selectMode. Cancel
 * leaves cmdStatus untouched.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class NessAlarmStatusDialog {

    public interface Callback {
        void onFinish();
    }

    /**
     * Ordinal order matters, because mode stores ordinals and selectMode switches on 1 to 4;
     * DURESS therefore stands for 4.
     */
    public enum Mode {
        NONE, //0x00
        FIRE, //0x01
        PANIC, //0x02
        MEDICAL, //0x03
        DURESS,
    }

    private final String TAG = "NessAlarmStatusDialog";

    private Context mContext;

    private AlertCustomDialog dialog;

    private ImageView fireBtn;

    private ImageView panicBtn;

    private ImageView medicalBtn;

    private ImageView duressBtn;

    private TextView fireText;

    private TextView panicText;

    private TextView medicalText;

    private TextView duressText;

    private ZwaveSceneAllInfoData.CmdStatus cmdStatus;

    private Callback mCallback;

    /**
     * The selected alarm type as a Mode ordinal; button presses keep it within 1 to 4, but the
     * starting value is taken from the stored byte as is, except that 0 becomes 1.
     */
    private int mode;

    public NessAlarmStatusDialog(Context context, ZwaveSceneAllInfoData.CmdStatus cmdStatus, Callback callback) {
        mContext = context;
        this.cmdStatus = cmdStatus;
        mCallback = callback;
        // Building the dialog shows it at once, so constructing this object is enough to display
        // it.
        init();
    }

    private void init() {
        View nessLayout = LayoutInflater.from(mContext).inflate(R.layout.ness_alarm_status_dialog_layout, null);
        fireBtn = nessLayout.findViewById(R.id.fireBtn);
        panicBtn = nessLayout.findViewById(R.id.panicBtn);
        medicalBtn = nessLayout.findViewById(R.id.medicalBtn);
        duressBtn = nessLayout.findViewById(R.id.duressBtn);

        fireText = nessLayout.findViewById(R.id.fireText);
        panicText = nessLayout.findViewById(R.id.panicText);
        medicalText = nessLayout.findViewById(R.id.medicalText);
        duressText = nessLayout.findViewById(R.id.duressText);

        fireText.setVisibility(View.GONE);
        panicText.setVisibility(View.GONE);
        medicalText.setVisibility(View.GONE);
        duressText.setVisibility(View.GONE);

        fireBtn.setOnClickListener(clickListener);
        panicBtn.setOnClickListener(clickListener);
        medicalBtn.setOnClickListener(clickListener);
        duressBtn.setOnClickListener(clickListener);

        dialog = new AlertCustomDialog(mContext)
                .setTitle("select")
                .setView(nessLayout)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    // On OK the same value goes into the numeric status, byte 2 of the parameters
                    // and its decimal text form, and compare and isControllble are reset to 0
                    // before the callback runs.
                    cmdStatus.cmd_on_off_status = mode;
                    cmdStatus.parameters[2] = (byte) mode;
                    cmdStatus.live_str = String.valueOf(mode);
                    cmdStatus.compare = 0;
                    cmdStatus.isControllble = 0;
                    if (mCallback != null) mCallback.onFinish();
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();

        // Widening the byte keeps its sign. A stored 0 (NONE) is shown as FIRE, so one button is
        // highlighted and pressing OK without a choice writes 1. Values outside 1 to 4 leave the
        // layout's backgrounds unchanged.
        mode = Integer.valueOf(cmdStatus.parameters[2]);
        if (mode == 0) mode = 1;

        dialog.show();

        selectMode();

    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it; clicks on views other than the four buttons keep the current mode.
     */
    private View.OnClickListener clickListener = view -> {
        if (view == panicBtn) mode = Mode.PANIC.ordinal();

        else if (view == duressBtn) mode = Mode.DURESS.ordinal();

        else if (view == medicalBtn) mode = Mode.MEDICAL.ordinal();

        else if (view == fireBtn) mode = Mode.FIRE.ordinal();

        selectMode();
    };

    private void selectMode() {
        switch (mode) { // Highlights the button of the selected mode; values follow Mode ordinals.
            case 1:
                panicBtn.setBackgroundResource(R.drawable.zwave_ness_status_panic);
                duressBtn.setBackgroundResource(R.drawable.zwave_ness_status_duress);
                medicalBtn.setBackgroundResource(R.drawable.zwave_ness_status_medical);
                fireBtn.setBackgroundResource(R.drawable.zwave_ness_status_fire_s);
                break;
            case 2:
                panicBtn.setBackgroundResource(R.drawable.zwave_ness_status_panic_s);
                duressBtn.setBackgroundResource(R.drawable.zwave_ness_status_duress);
                medicalBtn.setBackgroundResource(R.drawable.zwave_ness_status_medical);
                fireBtn.setBackgroundResource(R.drawable.zwave_ness_status_fire);
                break;
            case 3:
                panicBtn.setBackgroundResource(R.drawable.zwave_ness_status_panic);
                duressBtn.setBackgroundResource(R.drawable.zwave_ness_status_duress);
                medicalBtn.setBackgroundResource(R.drawable.zwave_ness_status_medical_s);
                fireBtn.setBackgroundResource(R.drawable.zwave_ness_status_fire);
                break;
            case 4:
                panicBtn.setBackgroundResource(R.drawable.zwave_ness_status_panic);
                duressBtn.setBackgroundResource(R.drawable.zwave_ness_status_duress_s);
                medicalBtn.setBackgroundResource(R.drawable.zwave_ness_status_medical);
                fireBtn.setBackgroundResource(R.drawable.zwave_ness_status_fire);
                break;
        }
    }
}
