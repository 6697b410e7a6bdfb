/*
 * Lets the user pick disarm, arm or part-arm for a scene command and stores the choice in the
 * given CmdStatus when OK is pressed. The starting choice is the first parameter byte; clicks only
 * update the field mode and the button colours. OK writes the mode into cmd_on_off_status and
 * parameters[0], then calls the optional callback. The dialog cannot be cancelled, so OK is its
 * only way out.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class AbusGatewaySceneDialog {
    private final String TAG = "AbusGatewaySceneD";

    public interface Callback{
        void onFinish();
    }

    /**
     * The ordinals are the values stored in the first parameter byte: DISARM 0, ARM 1, PARTARM 2.
     */
    public enum Mode{
        DISARM, ARM, PARTARM,
    }

    private AlertCustomDialog dialog;
    private Context mContext;
    /**
     * The object edited in place; its first parameter byte holds the mode.
     */
    private ZwaveSceneAllInfoData.CmdStatus cmdStatus;
    private String camId;
    private int nodeId;

    private LinearLayout armBtn, disArmBtn, partArmBtn;
    private TextView armText, disArmText, partArmText;

    /**
     * Holds the current choice from 0 to 2; selectMode ignores other values.
     */
    private int mode;
    private Callback mCallback;

    public AbusGatewaySceneDialog(Context context, ZwaveSceneAllInfoData.CmdStatus status, Callback callback){
        this.mContext = context;
        this.cmdStatus = status;
        this.mCallback = callback;

        init();
    }

    private void init(){
        View abusSmartVestSelectView = LayoutInflater.from(mContext).inflate(R.layout.abus_gateway_control_layout, null);

        armBtn = abusSmartVestSelectView.findViewById(R.id.armLayout);
        disArmBtn = abusSmartVestSelectView.findViewById(R.id.disarmLayout);
        partArmBtn = abusSmartVestSelectView.findViewById(R.id.partArmLayout);
        armText = abusSmartVestSelectView.findViewById(R.id.armText);
        disArmText = abusSmartVestSelectView.findViewById(R.id.disarmText);
        partArmText = abusSmartVestSelectView.findViewById(R.id.partArmText);

        armBtn.setOnClickListener(clickListener);
        disArmBtn.setOnClickListener(clickListener);
        partArmBtn.setOnClickListener(clickListener);

        dialog = new AlertCustomDialog(mContext).setTitle(R.string.abus_smartvest_status_select_title)
                .setView(abusSmartVestSelectView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Both fields get the same value, e.g. part-arm sets them to 2.
                    cmdStatus.cmd_on_off_status = mode;
                    cmdStatus.parameters[0] = (byte) mode;
                    // The callback runs only after both fields are written.
                    if(mCallback != null) mCallback.onFinish();
                })
                .setCancelable(false)
                .create();
        // Unlike the alarm dialog there is no default, so a stored value outside 0 to 2 leaves
        // every button in its layout colours until a click.
        mode = cmdStatus.parameters[0] & 0xff;
        dialog.show();
        selectMode();
    }

    /**
     * A click only records the choice and recolours; cmdStatus stays unchanged until OK.
     */
    private View.OnClickListener clickListener = v -> {
        if(v == armBtn){
            mode = Mode.ARM.ordinal();
        }else if(v == disArmBtn){
            mode = Mode.DISARM.ordinal();
        }else if(v == partArmBtn){
            mode = Mode.PARTARM.ordinal();
        }
        selectMode();
    };

    /**
     * Highlights the chosen button in grey with white text and sets the other two to white with
     * blue text.
     */
    private void selectMode(){
        switch (mode){
            case 0: {
                disArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_grey));
                armBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                partArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                disArmText.setTextColor(mContext.getResources().getColor(R.color.white));
                armText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                partArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
            case 1: {
                disArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                armBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_grey));
                partArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                disArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                armText.setTextColor(mContext.getResources().getColor(R.color.white));
                partArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
            case 2: {
                disArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                armBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                partArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_grey));
                disArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                armText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                partArmText.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            }
        }
    }
}
