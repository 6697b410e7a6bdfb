package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.OtherSettingApi.OtherSettingRequestFactory;
import com.cydenex.UserAccountApi.UserAccountRequestDataFactory;
import com.cydenex.mCamView2.BackupRestore.BackupRestoreFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.HDFragments.OtherSettings.AutoRebootFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.CitySettingFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.EmailDailySettingFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.EmailSMTPSettingFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.InformationFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.PrivacyModeSettingFragment;
import com.cydenex.mCamView2.OtherSettingsReboot;
import com.cydenex.mCamView2.OtherSettingsTimeLapse;
import com.cydenex.mCamView2.OtherSettingsnetworkWifiAddAP;
import com.cydenex.mCamView2.OtherSettingsscheduleSD;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.RtmpSettings;
import com.cydenex.mCamView2.UserManagement.UserManagementFragment;
import com.cydenex.mCamView2.ZwaveFrequencyPage;
import com.cydenex.mCamView2.ZwaveResetActivity;
import com.cydenex.mCamView2.lte.LTESettingActivity;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeHelperExtension;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsAdminDateTimeData;
import com.cydenex.utility.ZwaveFirmwareUpgrade.ZwaveDeviceFWUpgradeHelper;
import com.cydenex.viewmodel.OtherSettingsViewModel;
import com.cydenex.widget.sendData.DeviceDataTransActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The settings hub of a camera or gateway: one row per settings screen. Each row opens its
 * screen with the camera in "CameraData"; the screens that only return values (e-mail server,
 * Wi-Fi access point) are written to the camera from here. Leaving the hub returns the possibly
 * changed CameraData with RESULT_OK. Rows a model or a non-admin user cannot use are hidden.
 */
public class OtherSettingsFragment extends SVFragment {
    private static final String TAG = "OtherSettingsFragment";

    static final int REQ_INFORMATION = 11;
    static final int REQ_EDIT_ENTRY = 12;
    static final int REQ_PUSH = 13;
    static final int REQ_VIDEO = 14;
    static final int REQ_MOBILE = 15;
    static final int REQ_TIME = 16;
    static final int REQ_SMTP = 17;
    static final int REQ_DAILY = 18;
    static final int REQ_SD_SCHEDULE = 19;
    static final int REQ_TIME_LAPSE = 20;
    static final int REQ_AUTO_REBOOT = 21;
    static final int REQ_REBOOT = 22;
    static final int REQ_PRIVACY = 23;
    static final int REQ_WIFI_AP = 24;
    static final int REQ_RTMP = 25;
    static final int REQ_LTE = 26;
    static final int REQ_USERS = 27;
    static final int REQ_BACKUP = 28;

    private OtherSettingsViewModel viewModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CameraData cd;
    private ToggleButton gatewayPushButton;
    private TextView defaultCameraText;

    public static OtherSettingsFragment newInstance(Bundle args) {
        OtherSettingsFragment fragment = new OtherSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_settings_hub, container, false);
        setSVFragmentView(view);
        setupCustomTextFont((ViewGroup) view.findViewById(R.id.relayout));
        viewModel = new ViewModelProvider(this).get(OtherSettingsViewModel.class);

        Bundle args = getArguments();
        if (args != null)
            cd = (CameraData) args.getSerializable("CameraData");
        if (cd == null)
            cd = viewModel.getCurrentCameraDataFromRealm();

        ((TextView) findViewById(R.id.titleView)).setText(cd.name);
        findViewById(R.id.other_settings_back).setOnClickListener(v -> backEvent());

        boolean isGateway = CameraUtils.isSupportGateway(cd.model_id);
        boolean isAdmin = !CameraUtils.isSupportUserManagement(cd) || AuthorityUtils.hasAdminAuthority(viewModel.getUserAuthority());

        bindFragmentRow(R.id.settings_hub_information, REQ_INFORMATION);
        bindFragmentRow(R.id.settings_hub_push, REQ_PUSH);
        bindFragmentRow(R.id.settings_hub_video, REQ_VIDEO);
        bindFragmentRow(R.id.settings_hub_mobile, REQ_MOBILE);
        bindFragmentRow(R.id.settings_hub_daily, REQ_DAILY);
        bindFragmentRow(R.id.settings_hub_auto_reboot, REQ_AUTO_REBOOT);
        bindFragmentRow(R.id.settings_hub_privacy, REQ_PRIVACY);
        bindActivityRow(R.id.settings_hub_sd_schedule, OtherSettingsscheduleSD.class, cameraBundle(), REQ_SD_SCHEDULE);
        bindActivityRow(R.id.settings_hub_time_lapse, OtherSettingsTimeLapse.class, cameraBundle(), REQ_TIME_LAPSE);
        Bundle rebootBundle = adminBundle();
        rebootBundle.putBoolean("isFromSubcam", false);
        bindActivityRow(R.id.settings_hub_reboot, OtherSettingsReboot.class, rebootBundle, REQ_REBOOT);
        bindActivityRow(R.id.settings_hub_wifi_ap, OtherSettingsnetworkWifiAddAP.class, cameraBundle(), REQ_WIFI_AP);
        bindActivityRow(R.id.settings_hub_rtmp, RtmpSettings.class, cameraBundle(), REQ_RTMP);
        bindActivityRow(R.id.settings_hub_lte, LTESettingActivity.class, cameraBundle(), REQ_LTE);
        bindActivityRow(R.id.settings_hub_data_transfer, DeviceDataTransActivity.class, cameraBundle(), 0);
        bindActivityRow(R.id.settings_hub_zwave_frequency, ZwaveFrequencyPage.class, cameraBundle(), 0);
        bindActivityRow(R.id.settings_hub_zwave_reset, ZwaveResetActivity.class, cameraBundle(), 0);
        findViewById(R.id.settings_hub_smtp).setOnClickListener(v -> getSmtpSettings());
        findViewById(R.id.settings_hub_time).setOnClickListener(v -> getDateTimeSettings());
        findViewById(R.id.settings_hub_firmware).setOnClickListener(v ->
                new FirmwareUpgradeHelperExtension(getActivity(), cd.camId, new FirmwareUpgradeHelperExtension.onCallBack() {
                    @Override
                    public void pressCancel() {
                    }

                    @Override
                    public void upgradeFinish() {
                        Log.i(TAG, "firmware upgrade finished");
                    }

                    @Override
                    public void upgradeFail(String msg) {
                        Log.e(TAG, "firmware upgrade failed: " + msg);
                    }
                }));

        // gateway only rows
        bindFragmentRow(R.id.settings_hub_edit_entry, REQ_EDIT_ENTRY);
        bindFragmentRow(R.id.settings_hub_users, REQ_USERS);
        bindFragmentRow(R.id.settings_hub_backup, REQ_BACKUP);
        findViewById(R.id.settings_hub_zwave_firmware).setOnClickListener(v ->
                new ZwaveDeviceFWUpgradeHelper(getActivity(), cd.camId, () -> Log.i(TAG, "Z-Wave firmware upgrade finished")));
        gatewayPushButton = findViewById(R.id.settings_hub_gateway_push_tb);
        gatewayPushButton.setChecked(cd.push_event == 1);
        gatewayPushButton.setOnClickListener(v -> viewModel.setPushEventToServer(cd, gatewayPushButton.isChecked() ? 1 : 0));
        viewModel.setPushSuccessEvent.observe(getViewLifecycleOwner(), result -> {
            if (result.responseCode == 0) {
                cd.push_event = gatewayPushButton.isChecked() ? 1 : 0;
            } else {
                gatewayPushButton.setChecked(cd.push_event == 1);
                new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
            }
        });
        viewModel.setPushErrorEvent.observe(getViewLifecycleOwner(), o -> {
            gatewayPushButton.setChecked(cd.push_event == 1);
            new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
        });
        defaultCameraText = findViewById(R.id.settings_hub_default_camera_name);
        findViewById(R.id.settings_hub_default_camera).setOnClickListener(v -> chooseDefaultCamera());

        ArrayList<CameraData> subCameras = isGateway ? viewModel.getSubCameraListByHomeId(cd.camId) : new ArrayList<>();
        if (isGateway && !subCameras.isEmpty())
            defaultCameraText.setText(viewModel.getDefaultCameraName());
        else
            findViewById(R.id.settings_hub_default_camera).setVisibility(View.GONE);

        showRows(isAdmin);
        if (CameraUtils.isSupportUserManagement(cd))
            readUserAuthority();
        return view;
    }

    /** Hides the rows the model or the user's authority cannot use, shows the others. */
    private void showRows(boolean isAdmin) {
        boolean isGateway = CameraUtils.isSupportGateway(cd.model_id);
        int[] gatewayRows = {R.id.settings_hub_edit_entry, R.id.settings_hub_gateway_push, R.id.settings_hub_backup, R.id.settings_hub_zwave_firmware,
                R.id.settings_hub_zwave_frequency, R.id.settings_hub_zwave_reset};
        int[] cameraRows = {R.id.settings_hub_mobile, R.id.settings_hub_sd_schedule, R.id.settings_hub_time_lapse, R.id.settings_hub_rtmp, R.id.settings_hub_lte, R.id.settings_hub_wifi_ap};
        int[] adminRows = {R.id.settings_hub_time, R.id.settings_hub_smtp, R.id.settings_hub_daily, R.id.settings_hub_auto_reboot,
                R.id.settings_hub_reboot, R.id.settings_hub_privacy, R.id.settings_hub_firmware, R.id.settings_hub_zwave_firmware,
                R.id.settings_hub_users, R.id.settings_hub_backup, R.id.settings_hub_wifi_ap, R.id.settings_hub_zwave_frequency, R.id.settings_hub_zwave_reset};
        for (int[] rows : new int[][]{gatewayRows, cameraRows, adminRows})
            for (int id : rows) findViewById(id).setVisibility(View.VISIBLE);
        for (int id : gatewayRows)
            if (!isGateway) findViewById(id).setVisibility(View.GONE);
        for (int id : cameraRows)
            if (isGateway) findViewById(id).setVisibility(View.GONE);
        for (int id : adminRows)
            if (!isAdmin) findViewById(id).setVisibility(View.GONE);
        if (!isGateway || !CameraUtils.isSupportUserManagement(cd))
            findViewById(R.id.settings_hub_users).setVisibility(View.GONE);
        if (cd.support_zwave != 1)
            for (int id : new int[]{R.id.settings_hub_zwave_firmware, R.id.settings_hub_zwave_frequency, R.id.settings_hub_zwave_reset})
                findViewById(id).setVisibility(View.GONE);
    }

    /**
     * Asks the gateway for the authority of the account logged in, keeps it with the home
     * (CameraInfo.currentAuthority, which the screens' authority checks read) and shows the rows
     * it allows.
     */
    private void readUserAuthority() {
        byte[] request = UserAccountRequestDataFactory.getUserAuthority(cd.camId, cd.save_account, cd.save_password);
        mCompositeDisposable.add(sendRequest(request).subscribe(reply -> {
            CameraFailReasonParseData result = new CameraFailReasonParseData(reply);
            if (result.responseCode != 0)
                return;
            for (TLV tlv : properties(result.GSScMessage)) {
                if (tlv.getType() == 249 && tlv.getBuffer().length >= 4) {
                    int authority = ByteBuffer.wrap(tlv.getBuffer()).getInt();
                    viewModel.setUserAuthority(authority);
                    showRows(AuthorityUtils.hasAdminAuthority(authority));
                }
            }
        }, e -> Log.e(TAG, "user authority not read: " + e)));
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        backEvent();
    }

    private Bundle cameraBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", cd);
        return bundle;
    }

    private Bundle adminBundle() {
        Bundle bundle = cameraBundle();
        bundle.putSerializable("admin_account", cd.save_account);
        bundle.putSerializable("admin_pw", cd.save_password);
        return bundle;
    }

    /** The fragment is created anew on each click, since a fragment instance can be added once. */
    private void bindFragmentRow(int rowId, int requestCode) {
        findViewById(rowId).setOnClickListener(v -> startFragmentForResult(R.id.rightFrameLayout, createScreen(rowId), requestCode));
    }

    private Fragment createScreen(int rowId) {
        if (rowId == R.id.settings_hub_information) return InformationFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_push) return PushNotificationFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_video) return VideoSettingsSelectionFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_mobile) return MobileSettingsFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_daily) return EmailDailySettingFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_auto_reboot) return AutoRebootFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_privacy) return PrivacyModeSettingFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_edit_entry) return NewHomeControlInfoFragment.newInstance(cameraBundle());
        if (rowId == R.id.settings_hub_users) return UserManagementFragment.newInstance(new Bundle());
        return BackupRestoreFragment.newInstance(new Bundle());
    }

    private void bindActivityRow(int rowId, Class<?> screen, Bundle extras, int requestCode) {
        findViewById(rowId).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), screen);
            intent.putExtras(extras);
            intent.putExtra("CameraData", cd);
            startActivityForResult(intent, requestCode);
        });
    }

    private void chooseDefaultCamera() {
        final ArrayList<CameraData> subCameras = viewModel.getSubCameraListByHomeId(cd.camId);
        String[] names = new String[subCameras.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = subCameras.get(i).name;
        new AlertDialog.Builder(getActivity())
                .setItems(names, (dialog, which) -> {
                    viewModel.setDefaultCameraforLive(subCameras.get(which).camId);
                    defaultCameraText.setText(viewModel.getDefaultCameraName());
                })
                .show();
    }

    /** Reads the e-mail server settings and opens the e-mail server screen with them. */
    private void getSmtpSettings() {
        showLoadingDialog();
        byte[] request = OtherSettingRequestFactory.getSmtpSettings(cd.camId, cd.save_account, cd.save_password);
        mCompositeDisposable.add(sendRequest(request)
                .subscribe(reply -> {
                    dismissLoadingDialog();
                    CameraFailReasonParseData result = new CameraFailReasonParseData(reply);
                    if (result.responseCode != 0) {
                        new MsgDialog(getActivity(), R.string.get_settings_failed).Show();
                        return;
                    }
                    Bundle bundle = cameraBundle();
                    bundle.putSerializable("smtpServer", "");
                    bundle.putSerializable("smtpUser", "");
                    bundle.putSerializable("smtpPw", "");
                    bundle.putSerializable("smtpPort", 25);
                    bundle.putSerializable("smtp_use_user", 0);
                    for (TLV tlv : properties(result.GSScMessage)) {
                        int type = tlv.getType();
                        if (type == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_SMTP_SERVER))
                            bundle.putSerializable("smtpServer", text(tlv));
                        else if (type == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_SMTP_USERNAME))
                            bundle.putSerializable("smtpUser", text(tlv));
                        else if (type == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_SMTP_PASSWORD))
                            bundle.putSerializable("smtpPw", text(tlv));
                        else if (type == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_SMTP_SERVER_PORT) && tlv.getBuffer().length >= 4)
                            bundle.putSerializable("smtpPort", ByteBuffer.wrap(tlv.getBuffer()).getInt());
                        else if (type == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_SMTP_USE_USER_ACCOUNT) && tlv.getBuffer().length >= 4)
                            bundle.putSerializable("smtp_use_user", ByteBuffer.wrap(tlv.getBuffer()).getInt());
                    }
                    startFragmentForResult(R.id.rightFrameLayout, EmailSMTPSettingFragment.newInstance(bundle), REQ_SMTP);
                }, e -> {
                    dismissLoadingDialog();
                    new MsgDialog(getActivity(), R.string.get_settings_failed).Show();
                }));
    }

    /** Reads the time zone and daylight saving settings and opens the time and city screen with them. */
    private void getDateTimeSettings() {
        showLoadingDialog();
        byte[] request = OtherSettingRequestFactory.getDateTimeSettings(cd.camId, cd.save_account, cd.save_password);
        mCompositeDisposable.add(sendRequest(request)
                .subscribe(reply -> {
                    dismissLoadingDialog();
                    OtherSettingsAdminDateTimeData dateTime = new OtherSettingsAdminDateTimeData();
                    if (new CameraFailReasonParseData(reply).responseCode != 0 || dateTime.Parse(reply) != 0) {
                        new MsgDialog(getActivity(), R.string.get_settings_failed).Show();
                        return;
                    }
                    Bundle bundle = adminBundle();
                    bundle.putSerializable("osadtd", dateTime);
                    startFragmentForResult(R.id.rightFrameLayout, CitySettingFragment.newInstance(bundle), REQ_TIME);
                }, e -> {
                    dismissLoadingDialog();
                    new MsgDialog(getActivity(), R.string.get_settings_failed).Show();
                }));
    }

    /** Writes a settings request and tells the user when the camera refuses it. */
    private void sendSettings(byte[] request) {
        showLoadingDialog();
        mCompositeDisposable.add(sendRequest(request)
                .subscribe(reply -> {
                    dismissLoadingDialog();
                    if (new CameraFailReasonParseData(reply).responseCode != 0)
                        new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
                }, e -> {
                    dismissLoadingDialog();
                    new MsgDialog(getActivity(), R.string.settings_updated_failed).Show();
                }));
    }

    /** One request to the local service on port 6037; the reply arrives on the main thread. */
    @SuppressWarnings("unchecked")
    public static Observable<byte[]> sendRequest(byte[] request) {
        Observable<byte[]> observable = GSScSenderObservable.create(6037, request);
        return observable.subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The nested properties of the reply's 0xf9 entry. */
    public static ArrayList<TLV> properties(GSScMessage message) {
        ArrayList<TLV> list = new ArrayList<>();
        for (TLV tlv : message.getTlvs()) {
            if (tlv.getType() == 0xf9) {
                list.addAll(new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO));
                break;
            }
        }
        return list;
    }

    private static String text(TLV tlv) {
        return new String(tlv.getBuffer()).trim();
    }

    private void backEvent() {
        Bundle bundle = cameraBundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        if (getTargetFragment() == null && getActivity() instanceof com.cydenex.mCamView2.OtherSettings) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null)
            return;
        Bundle bundle = data.getExtras();
        switch (requestCode) {
            case REQ_SMTP:
                sendSettings(OtherSettingRequestFactory.setSmtpSettings(cd.camId, cd.save_account, cd.save_password,
                        bundle.getString("smtp_server", ""), bundle.getInt("smtp_port"),
                        bundle.getInt("smtpUseUser_return"), bundle.getString("smtp_user", ""), bundle.getString("smtp_pw", "")));
                break;
            case REQ_WIFI_AP:
                sendSettings(OtherSettingRequestFactory.setWifiAP(cd.camId, cd.save_account, cd.save_password,
                        bundle.getString("wifiaddAP_ssid", ""), bundle.getInt("wifiaddAP_security")));
                break;
            default:
                CameraData returned = (CameraData) bundle.getSerializable("CameraData");
                if (returned != null && returned.camId != null && returned.camId.equals(cd.camId)) {
                    cd = returned;
                    viewModel.updateCameraInfo(cd);
                }
                break;
        }
    }
}
