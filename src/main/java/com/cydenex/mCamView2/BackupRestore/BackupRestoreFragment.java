/*
 * Runs the backup and restore screen inside an SVFragment. It inflates the backup/restore layout,
 * gets a view model scoped to this fragment, and turns the model's status, failure, progress and
 * restore-request events into dialogs, toasts and closing. Observers are bound to the view
 * lifecycle owner, so they stop receiving events once the view is destroyed. Status changes pass
 * through mHandler as numbered messages. A progress event opens a progress dialog and polls the
 * model every 3 seconds on a Timer until progress reaches 100 or a failure arrives. A restore
 * request shows a form, and its confirmed values are passed to doRestore.
 */
package com.cydenex.mCamView2.BackupRestore;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityBackupRestoreBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ProgressDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.viewmodel.BackupRestoreActivityViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.util.Timer;
import java.util.TimerTask;

public class BackupRestoreFragment extends SVFragment{
    ActivityBackupRestoreBinding binding;
    /**
     * Message codes understood by mHandler. Observers send these codes rather than opening or
     * closing dialogs themselves.
     */
    private static final int LOADING_START = 0;
    private static final int LOADING_STOP = 1;
    private static final int ERROR_MEG = 2;
    private static final int FINISH = 3;
    private static final int UPDATE_PROGRESS = 4;
    BackupRestoreActivityViewModel viewModel;
    ProgressDialog progressDialog;
    Timer progressTimer;
    /**
     * Task title shown in the progress dialog and at the start of the completion toast.
     */
    String titleString = "";
    /**
     * Camera id confirmed in the restore form, used in the restore progress message. It is null
     * until a restore is confirmed.
     */
    private String restoreCamId;

    /**
     * The arguments are attached with setArguments before the fragment is returned, so they are
     * kept if the fragment is recreated.
     */
    public static BackupRestoreFragment newInstance(Bundle args) {
        BackupRestoreFragment fragment = new BackupRestoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // finish, inherited from SVFragment, runs before the base back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(BackupRestoreActivityViewModel.class);
        // The layout is inflated without a parent, and its root is returned at the end of this
        // method.
        binding = ActivityBackupRestoreBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        setupCustomTextFont(binding.relayout);
        binding.otherSettingsBack.setOnClickListener((view)->finish());
        // ERROR and UPDATE_SUCESS send LOADING_STOP first, so the loading dialog is dismissed
        // before the error dialog appears or the fragment finishes.
        viewModel.getStatusEvent().observe(getViewLifecycleOwner(), status -> {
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
        // The progress dialog and timer are only set once a progress event has arrived. If none
        // has, the catch takes the exception so the reason is still shown.
        viewModel.getFailedWithReasonEvent().observe(getViewLifecycleOwner(), (cameraFailReasonParseData -> {
            try {
                progressDialog.dismiss();
                progressTimer.cancel();
            }catch (Exception e) {
                e.printStackTrace();
            }
            showErrorDialog(cameraFailReasonParseData.failReason);
        }));


        viewModel.getProgressEvent().observe(getViewLifecycleOwner(),((task -> {
            showProgressDialog(task);
        })));

        // The progress value travels in a Bundle under "progress", the same key the handler reads.
        viewModel.getUpdateProgressEvent().observe(getViewLifecycleOwner(),((progress -> {
            Bundle pgBundle = new Bundle();
            pgBundle.putInt("progress",progress);
            Message progressMsg = new Message();
            progressMsg.what = UPDATE_PROGRESS;
            progressMsg.setData(pgBundle);
            mHandler.sendMessage(progressMsg);
        })));

        viewModel.getShowRestoreEvent().observe(getViewLifecycleOwner(),(v)->showRestoreComfirmDialog());

        return binding.getRoot();
    }


    /**
     * Handler built with no arguments, so it uses the looper of the thread that constructs the
     * fragment. Loading is shown and hidden through SVFragment's loading helpers.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADING_START:
                    showLoadingDialog();
                    break;
                case LOADING_STOP:
                    dismissLoadingDialog();
                    break;
                case ERROR_MEG:
                    showErrorDialog(-1);
                    break;
                case FINISH:
                    finish();
                    break;
                case UPDATE_PROGRESS: {
                    // Without a data bundle the message is ignored, and progressDialog is left
                    // untouched.
                    if (msg.getData() == null)
                        return;
                    int progress = msg.getData().getInt("progress");
                    progressDialog.updateProgress(progress);
                    // Exactly 100 cancels the polling timer and toasts the title plus the finished
                    // string. Any other value only updates the dialog.
                    if (progress == 100) {
                        progressTimer.cancel();
                        Toast.makeText(getActivity(), titleString + " " + getString(R.string.admin_finished), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * BACKUP uses its fixed warning text. Every other task is handled as a restore, and its
     * message names the current camera and restoreCamId.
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


        // getActivity() supplies the dialog context, so this assumes the fragment is attached when
        // a progress event arrives.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(title));
        progressDialog.setMessage(message);
        progressDialog.show();

        //start a timer to poll the progress
        progressTimer = new Timer(false);
        // A non-daemon timer runs immediately and then every 3000 ms. It only asks for progress
        // when the view model says no request is in flight.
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
     * Builds the restore permission form. The real check for the positive button is attached after
     * show, and the dialog is dismissed manually only when the input is valid.
     */
    private void showRestoreComfirmDialog(){
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.restore_permission_dialog_layout, null);
        final EditText id_et = layout.findViewById(R.id.camId);
        final EditText account_et = layout.findViewById(R.id.adminAccount);
        final EditText password_et = layout.findViewById(R.id.adminPw);
        String cameraName = viewModel.getCurrentCameraInfo().getName();
        final AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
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
            // A missing camera id or account shows a hint and keeps the dialog open. An empty
            // password is passed through unchanged.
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
            // restoreCamId is stored first so the progress message for this restore can name the
            // camera id that was entered.
            viewModel.doRestore(camId,account,password);

        });

    }

    /**
     * -1 means no specific reason and shows the generic failure text. Other codes go through
     * FailCodeConverter.
     */
    private void showErrorDialog(int failStringValue){
        String errorString = getResources().getString(R.string.setsettings_set_video_settings_failed);
        String reason = errorString;
        if (failStringValue != -1){
            reason = FailCodeConverter.toString(getResources(),failStringValue);
        }
        new AlertCustomDialog(getActivity()).setMessage(reason)
                .setPositiveButton(R.string.ok,(dialogInterface, i) -> {})
                .setCancelButtonGone()
                .create()
                .show();
    }

    @Override
    public void onDestroy() {
        // The timer thread is non-daemon and would keep calling the view model after destruction,
        // so it is cancelled here when it exists.
        dismissLoadingDialog();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }

}
