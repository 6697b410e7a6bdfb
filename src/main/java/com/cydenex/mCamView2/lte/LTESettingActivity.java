/*
 * Shows a camera's current LTE settings, lets the user edit the PIN and APN details, and sends
 * them back through LTESettingActivityViewModel. A progress dialog covers the first load. The view
 * model's events then either wire up the form or report that the load failed. After an update,
 * success and failure each show a dialog whose OK closes the screen. The update button stays
 * hidden until a field is edited after a good load, and the wizard's byte limits are checked
 * before any update is sent.
 */
package com.cydenex.mCamView2.lte;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityLtesettingBinding;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.qrcode.QRCodeLTEDataSet;
import com.cydenex.viewmodel.LTESettingActivityViewModel;

public class LTESettingActivity extends FragmentActivity{

    private ActivityLtesettingBinding databinding;
    private LTESettingActivityViewModel viewModel;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity and handed to the data binding, so the layout can read its
        // fields.
        viewModel = new ViewModelProvider(this)
                .get(LTESettingActivityViewModel.class);

        databinding = DataBindingUtil.setContentView(this, R.layout.activity_ltesetting);
        databinding.setViewModel(viewModel);
        dialog = CustomProgressDialog.createDialog(this);
        // The load starts and the dialog shows before the observers are attached; the dialog stays
        // up until a get event arrives.
        dialog.show();

        viewModel.getLTEDataFromCamera();

        viewModel.getFinishEvent().observe(this, v -> finish());
        // After a failed load the form is never wired, so the update button stays hidden; the
        // screen stays open behind the error.
        viewModel.getGetFailEvent().observe(this, v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            showErrorMsgDialog(getString(R.string.getsettings_get_video_settings_failed));
        });
        viewModel.getGetSucessEvent().observe(this, v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Watchers and the update button are set up only after the data has arrived.
            initView();
        });
        // The progress dialog shown for the update stays up under this message until OK is
        // pressed, which then closes the screen.
        viewModel.getSetSucessEvent().observe(this, v -> {
            final String content = getString(R.string.editcam_update_camera_success);
            new AlertCustomDialog(LTESettingActivity.this)
                    .setMessage(content)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    })
                    .setCancelButtonGone()
                    .setCancelable(false)
                    .create().show();
        });
        // A failed update also closes the screen once confirmed; there is no retry from here.
        viewModel.getSetFailEvent().observe(this, v -> {
            final String content = getString(R.string.settings_updated_failed);
            new AlertCustomDialog(LTESettingActivity.this)
                    .setMessage(content)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    })
                    .setCancelButtonGone()
                    .setCancelable(false)
                    .create().show();
        });

    }

    /**
     * Watchers are added only after the load, so text placed in the fields before then does not
     * reveal the button; INVISIBLE keeps the button's layout space.
     */
    private void initView(){
        databinding.pinEditText.addTextChangedListener(watcher);
        databinding.apnEditText.addTextChangedListener(watcher);
        databinding.apnUsernameEditText.addTextChangedListener(watcher);
        databinding.apnPasswordEditText.addTextChangedListener(watcher);
        databinding.networkWiredUpdate.setVisibility(View.INVISIBLE);

        databinding.networkWiredUpdate.setOnClickListener(v -> {
            // Checks stop at the first field over its UTF-8 byte limit (PIN 8, APN 31, user 41,
            // password 19). Unlike the wizard there is no minimum PIN length, so an empty PIN
            // passes.
            if(!databinding.pinEditText.getText().toString().isEmpty() && databinding.pinEditText.getText().toString().getBytes().length > 8){
                showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_pin_size_error));
            }else if(!databinding.apnEditText.getText().toString().isEmpty() && databinding.apnEditText.getText().toString().getBytes().length > 31){
                showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_size_error));
            }else if(!databinding.apnUsernameEditText.getText().toString().isEmpty() && databinding.apnUsernameEditText.getText().toString().getBytes().length > 41){
                showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_name_size_error));
            }else if(!databinding.apnPasswordEditText.getText().toString().isEmpty() && databinding.apnPasswordEditText.getText().toString().getBytes().length > 19){
                showErrorMsgDialog(getResources().getString(R.string.lte_easy_setup_apn_pw_size_error));
            }else{
                QRCodeLTEDataSet dataSet = new QRCodeLTEDataSet(
                        databinding.pinEditText.getText().toString(),
                        databinding.apnEditText.getText().toString(),
                        databinding.apnUsernameEditText.getText().toString(),
                        databinding.apnPasswordEditText.getText().toString());
                // The same progress dialog is reused for the update and is dismissed from the
                // set-result dialogs.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                viewModel.updateLTESetting(dataSet);
            }
        });
    }

    private void showErrorMsgDialog(String content){
        new AlertCustomDialog(LTESettingActivity.this)
                .setMessage(content)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                })
                .setCancelButtonGone()
                .setCancelable(false)
                .create().show();
    }


    /**
     * Any edit to any of the four fields shows the update button, and nothing hides it again.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            databinding.networkWiredUpdate.setVisibility(View.VISIBLE);
        }
    };

}
