package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.OtherSettingApi.OtherSettingRequestFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SetPlace;
import com.cydenex.mCamView2.SetPreference;
import com.cydenex.mCamView2.SetResolution;
import com.cydenex.mCamView2.VideoSettings;
import com.cydenex.mCamView2.VideoSettingsControl;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.OtherSettingVideoInfoTask;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.VideoSettingsData;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Video settings of a camera: resolution, place (indoor/outdoor and light frequency), preference,
 * low light sensitivity, the microphone and the controls screen (pan/tilt, status LED, motion
 * sensitivity). The settings are read with OtherSettingVideoInfoTask; each row opens its editor
 * with the current VideoSettingsData and takes back the value it returns; Update writes them all
 * to the camera. In the VideoSettings activity the editors are the activity variants.
 */
public class VideoSettingsSelectionFragment extends SVFragment {

    static final int REQ_RESOLUTION = 1;
    static final int REQ_PLACE = 2;
    static final int REQ_PREFERENCE = 3;
    static final int REQ_LOW_LIGHT = 4;
    static final int REQ_CONTROL = 5;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CameraData cd;
    private VideoSettingsData vsd;
    private Button update_bt;

    public static VideoSettingsSelectionFragment newInstance(Bundle args) {
        VideoSettingsSelectionFragment fragment = new VideoSettingsSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private final Handler msgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded())
                return;
            dismissLoadingDialog();
            if (msg.what == OtherSettingVideoInfoTask.PARSE_DONE) {
                vsd = (VideoSettingsData) msg.getData().getSerializable("vsd_get");
                showSettings();
            } else if (msg.what == OtherSettingVideoInfoTask.PARSE_FAIL) {
                new MsgDialog(getActivity(), R.string.error, R.string.getsettings_get_video_settings_failed, false, R.string.ok,
                        (dialog, which) -> leave(false)).Show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_settings_selection, container, false);
        setSVFragmentView(view);
        setupCustomTextFont((ViewGroup) view.findViewById(R.id.relayout));
        cd = (CameraData) getArguments().getSerializable("CameraData");

        update_bt = findViewById(R.id.update_videoSettings);
        update_bt.setVisibility(View.INVISIBLE);
        update_bt.setOnClickListener(v -> writeSettings());
        findViewById(R.id.cancel_videoSettings).setOnClickListener(v -> onBackPressed());

        showLoadingDialog();
        new OtherSettingVideoInfoTask().setContext(getActivity()).setHandler(msgHandler).execute(cd);
        return view;
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        msgHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        if (vsd != null && update_bt.getVisibility() == View.VISIBLE) {
            new MsgDialog(getActivity(), R.string.warning, R.string.do_you_want_save, false, R.string.yes,
                    (dialog, which) -> writeSettings(), R.string.no, (dialog, which) -> leave(false)).Show();
        } else {
            leave(false);
        }
    }

    private boolean inActivity() {
        return getTargetFragment() == null && getActivity() instanceof VideoSettings;
    }

    private void showSettings() {
        if (vsd == null)
            return;
        ((TextView) findViewById(R.id.video_resolution_value)).setText(vsd.resolutionX + " x " + vsd.resolutionY);
        ((TextView) findViewById(R.id.video_place_value)).setText(vsd.indoorMode == 0 ? R.string.settings_place_outdoor
                : vsd.lightFrequency == 0 ? R.string.settings_place_indoor_60hz : R.string.settings_place_indoor_50hz);
        String[] preferences = getResources().getStringArray(R.array.settings_video_preferences);
        ((TextView) findViewById(R.id.video_preference_value)).setText(
                vsd.preference >= 0 && vsd.preference < preferences.length ? preferences[vsd.preference] : "");
        String[] lowLight = getResources().getStringArray(R.array.settings_low_light_levels);
        ((TextView) findViewById(R.id.video_lowlight_value)).setText(
                vsd.lowLightSensitivity >= 0 && vsd.lowLightSensitivity < lowLight.length ? lowLight[vsd.lowLightSensitivity] : "");
        ToggleButton mic = findViewById(R.id.video_mic_tb);
        mic.setChecked(vsd.micEnabled == 1);
        mic.setOnClickListener(v -> {
            vsd.micEnabled = mic.isChecked() ? 1 : 0;
            update_bt.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.video_resolution_row).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SetResolution.class);
            intent.putExtras(settingsBundle());
            startActivityForResult(intent, REQ_RESOLUTION);
        });
        findViewById(R.id.video_place_row).setOnClickListener(v -> {
            if (inActivity())
                startActivityForResult(new Intent(getActivity(), SetPlace.class).putExtras(settingsBundle()), REQ_PLACE);
            else
                startFragmentForResult(R.id.rightFrameLayout, SetPlaceFragment.newInstance(settingsBundle()), REQ_PLACE);
        });
        findViewById(R.id.video_preference_row).setOnClickListener(v -> {
            if (inActivity())
                startActivityForResult(new Intent(getActivity(), SetPreference.class).putExtras(settingsBundle()), REQ_PREFERENCE);
            else
                startFragmentForResult(R.id.rightFrameLayout, SetPreferenceFragment.newInstance(settingsBundle()), REQ_PREFERENCE);
        });
        findViewById(R.id.video_lowlight_row).setOnClickListener(v ->
                startFragmentForResult(R.id.rightFrameLayout, SetLowLightSensitivityFragment.newInstance(settingsBundle()), REQ_LOW_LIGHT));
        findViewById(R.id.video_control_row).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), VideoSettingsControl.class);
            intent.putExtras(settingsBundle());
            startActivityForResult(intent, REQ_CONTROL);
        });
    }

    private Bundle settingsBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cd);
        bundle.putSerializable("VideoSettingsData", vsd);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null || vsd == null)
            return;
        Bundle bundle = data.getExtras();
        switch (requestCode) {
            case REQ_RESOLUTION: {
                int[] resolution = bundle.getIntArray("Resolution");
                if (resolution == null || resolution[0] <= 0 || (resolution[0] == vsd.resolutionX && resolution[1] == vsd.resolutionY))
                    return;
                vsd.resolutionX = resolution[0];
                vsd.resolutionY = resolution[1];
                break;
            }
            case REQ_PLACE: {
                int[] place = bundle.getIntArray("Place");
                if (place == null || (place[0] == vsd.indoorMode && place[1] == vsd.lightFrequency))
                    return;
                vsd.indoorMode = place[0];
                vsd.lightFrequency = place[1];
                break;
            }
            case REQ_PREFERENCE: {
                int preference = bundle.getInt("PreferenceIndex", -1);
                if (preference < 0 || preference == vsd.preference)
                    return;
                vsd.preference = preference;
                break;
            }
            case REQ_LOW_LIGHT: {
                int lowLight = bundle.getInt("LowLightSensitivity", -1);
                if (lowLight < 0 || lowLight == vsd.lowLightSensitivity)
                    return;
                vsd.lowLightSensitivity = lowLight;
                break;
            }
            case REQ_CONTROL: {
                VideoSettingsData control = (VideoSettingsData) bundle.getSerializable("VideoSettingsControl");
                if (control == null || (control.ledMode == vsd.ledMode && control.motionSensitivity == vsd.motionSensitivity
                        && control.remoteMotorControllable == vsd.remoteMotorControllable))
                    return;
                vsd.ledMode = control.ledMode;
                vsd.motionSensitivity = control.motionSensitivity;
                vsd.remoteMotorControllable = control.remoteMotorControllable;
                break;
            }
            default:
                return;
        }
        showSettings();
        update_bt.setVisibility(View.VISIBLE);
    }

    private void writeSettings() {
        showLoadingDialog();
        byte[] request = OtherSettingRequestFactory.setVideoSettings(cd.camId, cd.save_account, cd.save_password, 1, vsd);
        mCompositeDisposable.add(OtherSettingsFragment.sendRequest(request).subscribe(reply -> {
            dismissLoadingDialog();
            if (new CameraFailReasonParseData(reply).responseCode == 0) {
                leave(true);
            } else {
                new MsgDialog(getActivity(), R.string.setsettings_set_video_settings_failed).Show();
            }
        }, e -> {
            dismissLoadingDialog();
            new MsgDialog(getActivity(), R.string.setsettings_set_video_settings_failed).Show();
        }));
    }

    /** Returns the camera to the opener; RESULT_OK only after the settings were written. */
    private void leave(boolean saved) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cd);
        intent.putExtras(bundle);
        int result = saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (inActivity()) {
            getActivity().setResult(result, intent);
            getActivity().finish();
        } else {
            setResult(result, intent);
            finish();
        }
    }
}
