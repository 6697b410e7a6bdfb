/*
 * Shows a progress dialog whose bar and percent label are driven by updateProgress, with a finish
 * button that closes the dialog. The finish button is revealed when progress reaches 100. Title
 * and message are read only when show builds the dialog, so they must be set beforehand; later
 * changes don't reach an open dialog.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydenex.mCamView2.R;

public class ProgressDialog {
    private Context mContext;
    private String title;
    private String message;
    private AlertCustomDialog dialog;
    private ProgressBar progressBar;
    private Button finishBtn;
    private TextView progressText;
    public ProgressDialog(Context context){
        mContext=context;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public void setMessage(String message){
        this.message=message;
    }

    /**
     * Requires a prior show, since the bar, label and button are assigned in initDialog. Only
     * exactly 100 reveals the finish button; 99, for example, leaves it as the layout defines it.
     */
    public void updateProgress(int progress){
        progressBar.setProgress(progress);
        progressText.setText(progress+"%");
        if(progress==100){
            finishBtn.setVisibility(View.VISIBLE);
        }
    }

    public void show(){
        dialog=null;
        initDialog();
    }
    public void dismiss(){
        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
    }
    private void initDialog(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.backup_restore_progress_dialog,null);

        progressBar=view.findViewById(R.id.progressBar);
        TextView title_txt=view.findViewById(R.id.titleTxt);
        title_txt.setText(title);
        TextView message_txt=view.findViewById(com.warkiz.widget.R.id.message);
        message_txt.setText(message);
        finishBtn=view.findViewById(R.id.cancelBtn);
        finishBtn.setOnClickListener(v -> {
            if(dialog!=null&&dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        progressText=view.findViewById(R.id.progressText);
        // Title and message go both into the inflated view and to the builder.
        dialog=new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setView(view)
                .setCancelable(false)
                .setCancelButtonGone()
                .create();
        dialog.show();
    }

}
