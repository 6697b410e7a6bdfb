/*
 * Wraps a progress dialog that starts indeterminate and switches to a percent display once a
 * maximum or a value is given. createDialog must run first: it inflates the layout, captures the
 * bar and label, builds the dialog and returns this, so it can be chained with show. Before that,
 * show and dismiss do nothing, while setMax and setProgress would reach a null bar.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.R;

public class ProgressDialogWithTitle {
    private Context mContext;
    private ProgressBar progressBar;
    private String titleText;
    private TextView progressText;
    private AlertDialog alertDialog;

    public ProgressDialogWithTitle(Context mContext) {
        this.mContext = mContext;
    }

    public ProgressDialogWithTitle createDialog(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.set_speaker_progress, null);
        setTitle(view);
        setProgressMessage(view);
        setProgress(view);
        alertDialog = new AlertDialogiOSLike(mContext)
                .setView(view)
                .setCancelable(false)
                .create();
        return this;
    }

    private void setProgressMessage(View view){
        progressText=view.findViewById(R.id.progress_text);
    }

    private void setProgress(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        // Spins with no known total until setMax or setProgress makes it determinate.
        progressBar.setIndeterminate(true);
    }

    /**
     * Unlike setProgress, this touches the bar directly on the calling thread.
     */
    public void setMax(int max){
        progressBar.setIndeterminate(false);
        progressBar.setMax(max);
    }

    private void setTitle(View view) {
        TextView title_txt = view.findViewById(R.id.title_txt);
    }

    /**
     * Posts to the main looper so callers on background threads can report progress. The label
     * shows the raw value, so 30 gives "30%" even when max is not 100.
     */
    public void setProgress(final int progressValue){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBar.setIndeterminate(false);
                progressBar.setProgress(progressValue);
                progressText.setText(String.valueOf(progressValue)+"%");
            }
        });
    }

    public void show(){
        if(alertDialog!=null){
            alertDialog.show();
        }
    }
    public void dismiss(){
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
    }
}
