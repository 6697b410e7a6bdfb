package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.OtherSettingApi.OtherSettingRequestFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.MobileSettings;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SetResolution;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.MobileSettingsData;
import com.cydenex.utility.MsgDialog;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Settings of the camera's mobile (3GPP) stream: resolution, frame rate and microphone. They are
 * read from the camera when the screen opens and written back with Update.
 */
public class MobileSettingsFragment extends SVFragment {

    static final int REQ_RESOLUTION = 1;
    static final int MAX_FRAME_RATE = 15;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CameraData cd;
    private MobileSettingsData msd;
    private Button update_bt;

    public static MobileSettingsFragment newInstance(Bundle args) {
        MobileSettingsFragment fragment = new MobileSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_settings_selection, container, false);
        setSVFragmentView(view);
        setupCustomTextFont((ViewGroup) view.findViewById(R.id.relayout));
        cd = (CameraData) getArguments().getSerializable("CameraData");

        update_bt = findViewById(R.id.update_mobileSettings);
        update_bt.setVisibility(View.INVISIBLE);
        update_bt.setOnClickListener(v -> writeSettings());
        findViewById(R.id.cancel_mobileSettings).setOnClickListener(v -> onBackPressed());
        readSettings();
        return view;
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        if (msd != null && update_bt.getVisibility() == View.VISIBLE) {
            new MsgDialog(getActivity(), R.string.warning, R.string.do_you_want_save, false, R.string.yes,
                    (dialog, which) -> writeSettings(), R.string.no, (dialog, which) -> leave(false)).Show();
        } else {
            leave(false);
        }
    }

    private void readSettings() {
        showLoadingDialog();
        mCompositeDisposable.add(OtherSettingsFragment.sendRequest(CameraRequestDataFactory.getCameraMobileSetting(cd.camId, 0))
                .subscribe(reply -> {
                    dismissLoadingDialog();
                    if (new CameraFailReasonParseData(reply).responseCode != 0) {
                        failedToRead();
                        return;
                    }
                    msd = new MobileSettingsData();
                    msd.Parse(reply);
                    showSettings();
                }, e -> {
                    dismissLoadingDialog();
                    failedToRead();
                }));
    }

    private void failedToRead() {
        new MsgDialog(getActivity(), R.string.error, R.string.get_settings_failed, false, R.string.ok,
                (dialog, which) -> leave(false)).Show();
    }

    private void showSettings() {
        ((TextView) findViewById(R.id.mobile_resolution_value)).setText(msd.resolutionX + " x " + msd.resolutionY);
        ((TextView) findViewById(R.id.mobile_framerate_value)).setText(String.valueOf(msd.frameRate));
        ToggleButton mic = findViewById(R.id.mobile_mic_tb);
        mic.setChecked(msd.micEnabled == 1);
        mic.setOnClickListener(v -> {
            msd.micEnabled = mic.isChecked() ? 1 : 0;
            update_bt.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.mobile_resolution_row).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cd);
            bundle.putSerializable("MobileSettingsData", msd);
            startActivityForResult(new Intent(getActivity(), SetResolution.class).putExtras(bundle), REQ_RESOLUTION);
        });
        findViewById(R.id.mobile_framerate_row).setOnClickListener(v -> {
            String[] rates = new String[MAX_FRAME_RATE];
            for (int i = 0; i < MAX_FRAME_RATE; i++)
                rates[i] = String.valueOf(i + 1);
            new AlertDialog.Builder(getActivity())
                    .setItems(rates, (dialog, which) -> {
                        if (msd.frameRate != which + 1) {
                            msd.frameRate = which + 1;
                            showSettings();
                            update_bt.setVisibility(View.VISIBLE);
                        }
                    })
                    .show();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_RESOLUTION || resultCode != Activity.RESULT_OK || data == null || msd == null)
            return;
        int[] resolution = data.getIntArrayExtra("Resolution");
        if (resolution == null || resolution[0] <= 0 || (resolution[0] == msd.resolutionX && resolution[1] == msd.resolutionY))
            return;
        msd.resolutionX = resolution[0];
        msd.resolutionY = resolution[1];
        showSettings();
        update_bt.setVisibility(View.VISIBLE);
    }

    private void writeSettings() {
        showLoadingDialog();
        byte[] request = OtherSettingRequestFactory.setMobileSettings(cd.camId, cd.save_account, cd.save_password, 1, msd);
        mCompositeDisposable.add(OtherSettingsFragment.sendRequest(request).subscribe(reply -> {
            dismissLoadingDialog();
            if (new CameraFailReasonParseData(reply).responseCode == 0) {
                leave(true);
            } else {
                new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
            }
        }, e -> {
            dismissLoadingDialog();
            new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
        }));
    }

    private void leave(boolean saved) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cd);
        intent.putExtras(bundle);
        int result = saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (getTargetFragment() == null && getActivity() instanceof MobileSettings) {
            getActivity().setResult(result, intent);
            getActivity().finish();
        } else {
            setResult(result, intent);
            finish();
        }
    }
}
