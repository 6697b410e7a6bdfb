/*
 * Shows a dialog where the user picks a channel from 1 up to the count given to setCount, and a
 * short or long send mode, then starts learning. Apply sends the channel and mode in a Message
 * bundle to the handler from setHandler and closes the panel. It then opens a spinner dialog that
 * cannot be cancelled; if that dialog is still showing after 16 seconds, a timer replaces it with
 * a failure message. setHandler must be called before Apply, and setCount before the up button can
 * raise the channel.
 */
package com.cydenex.utility;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.mCamView2.R;

/**
 * Dialog for learning an AV command on a selected channel
 */
public class AvLearnPanel extends Dialog implements View.OnClickListener {
    /**
     * Holds this same dialog so the click handler can dismiss it.
     */
    private AvLearnPanel avLearnPanelDialog = null;

    private Handler mHandler;
    Button air_del_btn, btn_short, btn_long, air_apply, av_thigh, av_tlow;
    TextView selectChannel;

    /**
     * sendStatus is 0 for short and 1 for long; showMultiCount is the upper channel limit and
     * stays 0 until setCount runs.
     */
    int sendChannel, sendStatus, showMultiCount;

    /**
     * Static, so one timer and one wait dialog are shared by all panels; each Apply cancels the
     * previous timer before starting its own.
     */
    public static CountDownTimer avTimeOut ;
    public static AlertDialog alertDialog;

    public AvLearnPanel(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.av_dialog);
        avLearnPanelDialog = this;
        settingLayout();
        //預設為長按
        sendStatus = 1;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AvLearnPanel setHandler(Handler mHandler) {
        this.mHandler = mHandler;
        return this;
    }

    private void settingLayout() {
        air_del_btn = findViewById(R.id.air_del_btn);
        btn_short = findViewById(R.id.btn_short);
        btn_long = findViewById(R.id.btn_long);
        air_apply = findViewById(R.id.air_apply);
        av_thigh = findViewById(R.id.av_thigh);
        av_tlow = findViewById(R.id.av_tlow);

        selectChannel = findViewById(R.id.selectChannel);

        setListener();
    }

    public void setCount(int setCount) {
        showMultiCount = setCount;
    }

    public void setListener() {
        air_del_btn.setOnClickListener(this);
        btn_short.setOnClickListener(this);
        btn_long.setOnClickListener(this);
        air_apply.setOnClickListener(this);
        av_thigh.setOnClickListener(this);
        av_tlow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.air_del_btn:
                avLearnPanelDialog.dismiss();
                break;
            case R.id.btn_short:
                btn_short.setBackgroundResource(R.drawable.airc_s_btn);
                btn_long.setBackgroundResource(R.drawable.airc_n_btn);
                sendStatus = 0;
                break;
            case R.id.btn_long:
                btn_long.setBackgroundResource(R.drawable.airc_s_btn);
                btn_short.setBackgroundResource(R.drawable.airc_n_btn);
                sendStatus = 1;
                break;
            case R.id.air_apply:
                // The channel text must hold an integer, or Integer.valueOf throws
                // NumberFormatException; the arrow buttons only ever write whole numbers into it.
                sendChannel = Integer.valueOf(selectChannel.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putInt("sendChannel", sendChannel);
                bundle.putInt("sendStatus", sendStatus);
                // The Message has no what code; receivers read the sendChannel and sendStatus keys
                // from its data bundle.
                Message myMsg = new Message();
                myMsg.setData(bundle);
                mHandler.sendMessage(myMsg);

                avLearnPanelDialog.dismiss();

                //show learning wait dialog
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.av_learn_wait_dialog, null);

                ImageView imageView = dialogView.findViewById(R.id.imageView);
                imageView.setVisibility(View.VISIBLE);

                //to make circle rotation
                final ObjectAnimator rotate = ObjectAnimator.ofFloat(imageView,"rotation", 0f, 360f);
                // Spins one full turn every 900 ms without end; the dismiss listener below cancels
                // it, so the animation stops with the dialog.
                rotate.setRepeatCount(ValueAnimator.INFINITE);
                rotate.setRepeatMode(ValueAnimator.RESTART);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(900);
                rotate.start();

                builder.setView(dialogView);
                alertDialog = builder.create();
                // It cannot be cancelled by the user, so it stays until code dismisses it or the
                // timeout fires.
                alertDialog.setCancelable(false);
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rotate.cancel();
                    }
                });
                alertDialog.show();

                //如果超過16seconds就停止learning
                if (avTimeOut != null) {
                    avTimeOut.cancel();
                }
                // Runs 16000 ms in total with a tick each second; each tick only logs the seconds
                // left.
                avTimeOut = new CountDownTimer(16 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.e("william", "time out = " + millisUntilFinished / 1000);
                    }
                    @Override
                    public void onFinish() {

                        // If the wait dialog was already dismissed, the timeout does nothing;
                        // otherwise a failure message is shown, and dismissing the wait dialog
                        // also stops the spinner.
                        if (alertDialog.isShowing()) {
                            new MsgDialog(AvLearnPanel.this.getContext(), R.string.null_string, R.string.learn_fail).Show();
                            alertDialog.dismiss();
                            Log.e("william", "time out");
                        }
                    }
                };
                avTimeOut.start();

                break;
            case R.id.av_tlow:
                // Lowers the channel but never below 1: 2 becomes 1, and 1 stays.
                if(Integer.valueOf(selectChannel.getText().toString()) > 1) {
                    selectChannel.setText(String.valueOf(Integer.valueOf(selectChannel.getText().toString()) - 1));
                }
                break;
            case R.id.av_thigh:
                // Raises the channel only while it is below showMultiCount: with a count of 4, 3
                // becomes 4 and 4 stays; with the default 0 it never rises.
                if(Integer.valueOf(selectChannel.getText().toString()) < showMultiCount) {
                    selectChannel.setText(String.valueOf(Integer.valueOf(selectChannel.getText().toString()) + 1));
                }
                break;
        }
    }
}
