/*
 * Screen for backing up and restoring a camera's settings. It observes the
 * BackupRestoreActivityViewModel's events and turns them into dialogs, toasts and closing the
 * screen. Status changes go to mHandler as numbered messages, so the loading spinner, the generic
 * error and finish run in the order they were sent, on the looper of the thread that built the
 * activity. A progress event opens a progress dialog and starts a timer that asks the view model
 * for progress every 3 seconds. Updates come back as handler messages, and a value of 100 stops
 * the timer. A restore request first shows a form for camera id, account and password, and only
 * then calls doRestore.
 */
package com.cydenex.mCamView2.BackupRestore;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityBackupRestoreBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ProgressDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.BackupRestoreActivityViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.util.Timer;
import java.util.TimerTask;

public class BackupRestoreActivity extends FragmentActivity {
    ActivityBackupRestoreBinding binding;
    ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * Message codes read by mHandler. The observers send these codes instead of touching the
     * dialogs directly.
     */
    private static final int LOADING_START = 0;
    private static final int LOADING_STOP = 1;
    private static final int ERROR_MEG = 2;
    private static final int FINISH = 3;
    private static final int UPDATE_PROGRESS = 4;
    BackupRestoreActivityViewModel viewModel;
    LoadingDialog loadingDialog;
    ProgressDialog progressDialog;
    Timer progressTimer;
    /**
     * Title of the task that is running. It is reused as the first word of the completion toast.
     */
    String titleString = "";
    /**
     * Camera id typed into the restore form, kept so the restore progress message can name it. It
     * stays null until a restore has been confirmed.
     */
    private String restoreCamId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BackupRestoreActivityViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_backup_restore);
        binding.setViewModel(viewModel);
        shareData.setFont(binding.relayout, AppUtils.getTypefaceByCustom(getAssets()));
        binding.otherSettingsBack.setOnClickListener((view)->finish());
        loadingDialog = new LoadingDialog(this, Gravity.CENTER);
        // ERROR and UPDATE_SUCESS queue LOADING_STOP first, so the spinner closes before the error
        // dialog opens or the screen finishes.
        viewModel.getStatusEvent().observe(this, status -> {
            switch (status) {
                case NORMAL: {
                    mHandler.sendEmptyMessage(LOADING_STOP);
                    break;
                }
                case LOADING: {
                    mHandler.sendEmptyMessage(LOADING_START);
                    break;
                }
                case ERROR: {
                    mHandler.sendEmptyMessage(LOADING_STOP);
                    mHandler.sendEmptyMessage(ERROR_MEG);
                    break;
                }
                case UPDATE_SUCESS: {
                    mHandler.sendEmptyMessage(LOADING_STOP);
                    mHandler.sendEmptyMessage(FINISH);
                    break;
                }
                default:
            }
        });
        // A failure with a reason stops both the progress dialog and the polling timer. Both are
        // null when no task has started, and the catch absorbs the resulting exception so the
        // error dialog is still shown.
        viewModel.getFailedWithReasonEvent().observe(this, (cameraFailReasonParseData -> {
            try {
                progressDialog.dismiss();
                progressTimer.cancel();
            }catch (Exception e) {
                e.printStackTrace();
            }
            showErrorDialog(cameraFailReasonParseData.failReason);
        }));


        viewModel.getProgressEvent().observe(this,((task -> {
            showProgressDialog(task);
        })));

        // The value is packed into a Bundle under the key "progress", which is the key the handler
        // reads back.
        viewModel.getUpdateProgressEvent().observe(this,((progress -> {
            Bundle pgBundle = new Bundle();
            pgBundle.putInt("progress",progress);
            Message progressMsg = new Message();
            progressMsg.what = UPDATE_PROGRESS;
            progressMsg.setData(pgBundle);
            mHandler.sendMessage(progressMsg);
        })));

        viewModel.getShowRestoreEvent().observe(this,(v)->showRestoreComfirmDialog());

    }

    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADING_START:
                    loadingDialog.show();
                    break;
                case LOADING_STOP:
                    loadingDialog.dismiss();
                    break;
                case ERROR_MEG:
                    showErrorDialog(-1);
                    break;
                case FINISH:
                    finish();
                    break;
                case UPDATE_PROGRESS: {
                    // UPDATE_PROGRESS expects a data bundle. Without one, the message is dropped
                    // before progressDialog is touched.
                    if (msg.getData() == null)
                        return;
                    int progress = msg.getData().getInt("progress");
                    progressDialog.updateProgress(progress);
                    // Only an exact value of 100 stops polling and shows a toast made of the task
                    // title, a space and the finished string.
                    if (progress == 100) {
                        progressTimer.cancel();
                        Toast.makeText(BackupRestoreActivity.this, titleString + " " + getString(R.string.admin_finished), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Any task other than BACKUP is treated as a restore. The restore message is formatted with
     * the current camera's name and restoreCamId, so that id comes from the confirm form, or is
     * null if the form was never confirmed.
     */
    private void showProgressDialog(BackupRestoreActivityViewModel.TASK task){
        String message;
        int title;
        CameraInfo info = viewModel.getCurrentCameraInfo();
        if (task == BackupRestoreActivityViewModel.TASK.BACKUP) {
            titleString = getString(R.string.othersetting_backup);
            message = getString(R.string.othersetting_backup_warning);
            title = R.string.othersetting_backup;
        } else {
            titleString = getString(R.string.othersetting_restore);
            message = String.format(getString(R.string.othersetting_restore_warning), info.getName(),restoreCamId);
            title = R.string.othersetting_restore;
        }


        // Each call builds a new dialog and a new timer, replacing the references kept in
        // progressDialog and progressTimer.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(title));
        progressDialog.setMessage(message);
        progressDialog.show();

        //start a timer to poll the progress
        progressTimer = new Timer(false);
        // Timer(false) runs on a non-daemon background thread, first at once and then every 3000
        // ms. A tick is skipped while the view model reports that a progress request is still
        // running.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!viewModel.isGettingProgress()) {
                    viewModel.getProgressValue();
                }
            }
        },0,3000);//every 3s

    }

    /**
     * Asks for the camera id, admin account and password before a restore. Validation runs in a
     * listener attached to the positive button of the dialog once it is shown, and that listener
     * closes the dialog only after the checks pass.
     */
    private void showRestoreComfirmDialog(){
        View layout = LayoutInflater.from(this).inflate(R.layout.restore_permission_dialog_layout, null);
        final EditText id_et = layout.findViewById(R.id.camId);
        final EditText account_et = layout.findViewById(R.id.adminAccount);
        final EditText password_et = layout.findViewById(R.id.adminPw);
        String cameraName = viewModel.getCurrentCameraInfo().getName();
        final AlertCustomDialog dialog = new AlertCustomDialog(this)
                .setTitle(R.string.othersetting_restore)
                .setMessage(String.format(getString(R.string.othersetting_restore_permission_msg),cameraName))
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> {})
                .setNegativeButton(R.string.cancel,null)
                .create();

        dialog.show();
        //shows dialog , needs add click listener after
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener((view)->{
            //binding the click
            String camId = id_et.getText().toString();
            String account = account_et.getText().toString();
            String password = password_et.getText().toString();
            // An empty id or account puts a hint into that field and returns with the dialog still
            // open. The password is allowed to be empty.
            if (camId.isEmpty()) {
                id_et.setHint(R.string.video_password_cant_empty);
                return;
            }
            if (account.isEmpty()) {
                account_et.setHint(R.string.video_password_cant_empty);
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            //do Restore action
            restoreCamId = camId;
            // restoreCamId is set before doRestore, so a restore progress event that follows can
            // include it in its message.
            viewModel.doRestore(camId,account,password);

        });

    }

    /**
     * A code of -1 selects the generic failure string. Any other code is turned into text by
     * FailCodeConverter.
     */
    private void showErrorDialog(int failStringValue){
        String errorString = getResources().getString(R.string.setsettings_set_video_settings_failed);
        String reason = errorString;
        if (failStringValue != -1){
            reason = FailCodeConverter.toString(getResources(),failStringValue);
        }
        new AlertCustomDialog(BackupRestoreActivity.this).setMessage(reason)
                .setPositiveButton(R.string.ok,(dialogInterface, i) -> {})
                .setCancelButtonGone()
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        // loadingDialog is created in onCreate, so it exists here. The timer is cancelled because
        // its non-daemon thread would otherwise keep polling after the activity is gone.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }
}
