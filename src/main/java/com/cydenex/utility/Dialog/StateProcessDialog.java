/*
 * Shows a four-state progress bar (Connect, Download, Save, Confirm) whose confirm button stays
 * disabled until state FOUR is reached. createColorPickerDialog builds the view and must run
 * before show, setCurrentState or enableConfirmBtn, because those use the fields it fills.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.R;

public class StateProcessDialog {
    private Context mContext;
    private StateProgressBar stateProgressBar;
    /**
     * Four labels, one for each state the bar can show.
     */
    private String[] descriptionData ={"Connect","Download","Save","Confirm"};
    private Button confirm;
    private AlertDialog alertDialog;
    public StateProcessDialog(Context context){
        mContext = context;
    }
    public AlertDialog createColorPickerDialog() {
        LayoutInflater li = LayoutInflater.from(mContext);
        View v = li.inflate(R.layout.state_process_dialog, null);
        confirm = v.findViewById(R.id.comfirm);
        // Stays disabled with a waiting label until setCurrentState reaches FOUR.
        confirm.setEnabled(false);
        confirm.setText(R.string.waiting_download);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        stateProgressBar =v.findViewById(R.id.stateProgressBar);
        stateProgressBar.setStateDescriptionData(descriptionData);
        stateProgressBar.enableAnimationToCurrentState(true);
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
        alertDialog = new AlertDialogiOSLike(mContext).setTitle("Download Playback file to local").setView(v)
                .create();
        return alertDialog;
    }
    public void enableConfirmBtn(){
        confirm.setEnabled(true);
        confirm.setText(R.string.done);
    }
    public void show(){
        if(alertDialog!=null)
            alertDialog.show();
    }

    /**
     * Posts to the main looper so that callers on worker threads can advance the bar. Reaching
     * FOUR also enables the confirm button.
     */
    public void setCurrentState(StateProgressBar.StateNumber stateNumber){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(stateNumber==StateProgressBar.StateNumber.FOUR){
                    enableConfirmBtn();
                }
                stateProgressBar.setCurrentStateNumber(stateNumber);
            }
        });
    }
}
