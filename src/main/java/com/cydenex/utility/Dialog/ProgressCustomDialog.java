/*
 * Shows a non-cancelable progress dialog built from an inflated layout with a bar, a percent
 * label, title and message texts and a finish button that closes it. Title and message are kept in
 * fields so that show can apply them to each freshly inflated view. The setters also push them to
 * the current view when one exists. show must run before updateProgress, because the bar and label
 * are assigned only in initDialog.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydenex.mCamView2.R;

public class ProgressCustomDialog {
    private Context mContext;
    private String title;
    private String message;
    private AlertCustomDialog dialog;
    private ProgressBar progressBar;
    private Button finishBtn;
    private TextView progressText;
    TextView titleText;
    TextView messageText;
    public ProgressCustomDialog(Context context){
        mContext=context;
    }

    /**
     * Before show, titleText is null, so the value is only stored and initDialog applies it later.
     */
    public void setTitle(String title){
        this.title=title;
        if(titleText!=null){
            titleText.setText(title);
        }
    }

    public void setMessage(String message){
        this.message=message;
        if(messageText!=null){
            messageText.setText(message);
        }
    }

    public String getMessage(){
        return message;
    }

    /**
     * A value of -1 clears the label but leaves the bar where it was. Any other value moves the
     * bar and prints the value with a percent sign, so 42 gives "42%".
     */
    public void updateProgress(int progress){
        if(progress==-1){
            progressText.setText("");
        }else {
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
    }

    public void setFinishButtonVisiable(){
        if(finishBtn!=null){
            finishBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setFinishButtonGone()
    {
        if (finishBtn!= null)
        {
            finishBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Each call inflates a new view and a new dialog; the one already open is closed first.
     */
    public void show(){
        dismiss();
        initDialog();
    }
    public void dismiss(){
        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
    }
    public boolean isShowing(){
        if(dialog==null)
            return false;
        return dialog.isShowing();
    }

    private void initDialog(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.progress_custom_dialog,null);
        progressBar=view.findViewById(R.id.progressBar);
        titleText=view.findViewById(R.id.titleText);
        titleText.setText(title);
        messageText=view.findViewById(R.id.messageText);
        messageText.setText(message);
        // The layout's cancelBtn serves as the finish button: its click closes this dialog, and
        // the setFinishButton methods show or hide it.
        finishBtn=view.findViewById(R.id.cancelBtn);
        finishBtn.setOnClickListener(v -> {
            if(dialog!=null&&dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        progressText=view.findViewById(R.id.progressText);
        // The builder's own cancel button is hidden, which leaves the layout's button as the
        // visible way to close.
        dialog=new AlertCustomDialog(mContext)
                .setView(view)
                .setCancelable(false)
                .setCancelButtonGone()
                .create();
        dialog.show();
    }

}
