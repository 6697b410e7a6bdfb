package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.OtherSettingApi.OtherSettingRequestFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.PushNotification;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.PushSettingsInfo;
import com.cydenex.viewmodel.PushNotificationViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Push notification settings of a camera: whether this phone gets its pushes (push_event, a mask
 * of them), which alarms the camera pushes (motion, sound, PIR and temperature where the camera
 * has them) and, for doorbells, the doorbell push. The alarm settings are read from the camera and written back
 * with Update; the camera goes back in "CameraData" for the opener to save.
 */
public class PushNotificationFragment extends SVFragment {

    /** bits of push_event: the alarms of this screen */
    private static final int PUSH_MOTION = 1, PUSH_SOUND = 4, PUSH_PIR = 8, ALARMS = PUSH_MOTION | PUSH_SOUND | PUSH_PIR;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private PushNotificationViewModel viewModel;
    private CameraData cd;
    private PushSettingsInfo info;
    private Button update_bt;
    private ToggleButton pushTb, motionTb, soundTb, pirTb, temperatureTb, doorbellTb;

    public static PushNotificationFragment newInstance(Bundle args) {
        PushNotificationFragment fragment = new PushNotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_notification_settings, container, false);
        setSVFragmentView(view);
        setupCustomTextFont((ViewGroup) view.findViewById(R.id.relayout));
        viewModel = new ViewModelProvider(this).get(PushNotificationViewModel.class);
        cd = (CameraData) getArguments().getSerializable("CameraData");

        update_bt = findViewById(R.id.update_push);
        update_bt.setVisibility(View.INVISIBLE);
        update_bt.setOnClickListener(v -> writeSettings());
        findViewById(R.id.cancel_push).setOnClickListener(v -> onBackPressed());

        pushTb = findViewById(R.id.push_enable_tb);
        motionTb = findViewById(R.id.push_motion_tb);
        soundTb = findViewById(R.id.push_sound_tb);
        pirTb = findViewById(R.id.push_pir_tb);
        temperatureTb = findViewById(R.id.push_temperature_tb);
        doorbellTb = findViewById(R.id.push_doorbell_tb);
        for (ToggleButton tb : new ToggleButton[]{pushTb, motionTb, soundTb, pirTb, temperatureTb, doorbellTb})
            tb.setOnClickListener(v -> update_bt.setVisibility(View.VISIBLE));

        pushTb.setChecked(cd.push_event != 0);
        if (CameraUtils.isSupportDoorBell(cd.model_id))
            doorbellTb.setChecked(viewModel.getCameraInfoDoorbellPushEvent(cd.camId) == 1);
        else
            findViewById(R.id.push_doorbell_layout).setVisibility(View.GONE);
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
        if (update_bt.getVisibility() == View.VISIBLE) {
            new MsgDialog(getActivity(), R.string.warning, R.string.do_you_want_save, false, R.string.yes,
                    (dialog, which) -> writeSettings(), R.string.no, (dialog, which) -> leave(false)).Show();
        } else {
            leave(false);
        }
    }

    private void readSettings() {
        showLoadingDialog();
        byte[] request = OtherSettingRequestFactory.getPushAlarmSettings(cd.camId, cd.save_account, cd.save_password);
        mCompositeDisposable.add(OtherSettingsFragment.sendRequest(request).subscribe(reply -> {
            dismissLoadingDialog();
            PushSettingsInfo parsed = new PushSettingsInfo();
            if (new CameraFailReasonParseData(reply).responseCode != 0 || parsed.Parse(reply) != 0) {
                new MsgDialog(getActivity(), R.string.get_settings_failed).Show();
                return;
            }
            info = parsed;
            motionTb.setChecked(info.motion_alarm == 1);
            soundTb.setChecked(info.sound_alarm == 1);
            pirTb.setChecked(info.pir_startus == 1);
            temperatureTb.setChecked(info.temperature_alarm == 1);
            findViewById(R.id.push_pir_layout).setVisibility(info.pir_startus == -1 ? View.GONE : View.VISIBLE);
            findViewById(R.id.push_temperature_layout).setVisibility(info.temperature_alarm == -1 ? View.GONE : View.VISIBLE);
        }, e -> {
            dismissLoadingDialog();
            new MsgDialog(getActivity(), R.string.get_settings_failed).Show();
        }));
    }

    private void writeSettings() {
        // push_event is the mask of the pushes this phone takes (C2DMMessageReceiver): the push
        // switch clears it, the alarms read from the camera set their bits, the others stay
        int alarms = info == null ? (cd.push_event != 0 ? cd.push_event & ALARMS : ALARMS) : (motionTb.isChecked() ? PUSH_MOTION : 0)
                | (soundTb.isChecked() ? PUSH_SOUND : 0) | (pirTb.isChecked() ? PUSH_PIR : 0);
        cd.push_event = pushTb.isChecked() ? cd.push_event & ~ALARMS | alarms : 0;
        if (CameraUtils.isSupportDoorBell(cd.model_id))
            viewModel.setCameraInfoDoorbellPushEvent(cd.camId, doorbellTb.isChecked() ? 1 : 0);
        if (info == null) {
            // the camera's alarm settings could not be read, so only the phone side is kept
            leave(true);
            return;
        }
        info.motion_alarm = motionTb.isChecked() ? 1 : 0;
        info.sound_alarm = soundTb.isChecked() ? 1 : 0;
        if (info.pir_startus != -1)
            info.pir_startus = pirTb.isChecked() ? 1 : 0;
        if (info.temperature_alarm != -1)
            info.temperature_alarm = temperatureTb.isChecked() ? 1 : 0;
        showLoadingDialog();
        byte[] request = OtherSettingRequestFactory.setPushAlarmSettings(cd.camId, cd.save_account, cd.save_password, info);
        mCompositeDisposable.add(OtherSettingsFragment.sendRequest(request).subscribe(reply -> {
            dismissLoadingDialog();
            if (new CameraFailReasonParseData(reply).responseCode == 0)
                leave(true);
            else
                new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
        }, e -> {
            dismissLoadingDialog();
            new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
        }));
    }

    private void leave(boolean saved) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cd);
        bundle.putInt("set_gmail_account", 0);
        intent.putExtras(bundle);
        int result = saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (getTargetFragment() == null && getActivity() instanceof PushNotification) {
            getActivity().setResult(result, intent);
            getActivity().finish();
        } else {
            setResult(result, intent);
            finish();
        }
    }
}
