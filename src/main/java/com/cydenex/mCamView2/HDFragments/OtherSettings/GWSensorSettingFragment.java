package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.OtherSettingApi.OtherSettingRequestFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.OtherSettingVideoInfoTask;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.VideoSettingsData;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Detection settings of the gateway camera used as a scene trigger: the motion sensitivity, level
 * 1 (high) to 10 (low). The camera's video settings are read, and a chosen level is written back
 * at once; the screen then closes with RESULT_OK.
 */
public class GWSensorSettingFragment extends SVFragment {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CameraData cd;
    private VideoSettingsData vsd;
    private ListView list;

    public static GWSensorSettingFragment newInstance(Bundle args) {
        GWSensorSettingFragment fragment = new GWSensorSettingFragment();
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
                int level = vsd == null ? 0 : vsd.motionSensitivity + 128;
                if (level >= 1 && level <= 10)
                    list.setItemChecked(level - 1, true);
            } else if (msg.what == OtherSettingVideoInfoTask.PARSE_FAIL) {
                new MsgDialog(getActivity(), R.string.error, R.string.getsettings_get_video_settings_failed, false, R.string.ok,
                        (dialog, which) -> leave(Activity.RESULT_CANCELED)).Show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_choice_list, container, false);
        setSVFragmentView(view);
        cd = (CameraData) getArguments().getSerializable("CameraData");
        ((TextView) findViewById(R.id.titleView)).setText(R.string.motion_sensitivity);

        String[] levels = new String[10];
        for (int i = 1; i <= 10; i++)
            levels[i - 1] = String.valueOf(i);
        levels[0] = "1 (" + getString(R.string.high) + ")";
        levels[4] = "5 (" + getString(R.string.medium) + ")";
        levels[9] = "10 (" + getString(R.string.low) + ")";
        list = findViewById(R.id.choice_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, levels));
        list.setOnItemClickListener((parent, v, position, id) -> writeLevel(position + 1));
        findViewById(R.id.cancel_btn).setOnClickListener(v -> leave(Activity.RESULT_CANCELED));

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
        leave(Activity.RESULT_CANCELED);
    }

    private void writeLevel(int level) {
        if (vsd == null)
            return;
        vsd.motionSensitivity = (byte) (level - 128);
        showLoadingDialog();
        byte[] request = OtherSettingRequestFactory.setVideoSettings(cd.camId, cd.save_account, cd.save_password, 1, vsd);
        mCompositeDisposable.add(OtherSettingsFragment.sendRequest(request).subscribe(reply -> {
            dismissLoadingDialog();
            if (new CameraFailReasonParseData(reply).responseCode == 0)
                leave(Activity.RESULT_OK);
            else
                new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
        }, e -> {
            dismissLoadingDialog();
            new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
        }));
    }

    private void leave(int result) {
        setResult(result);
        finish();
    }
}
