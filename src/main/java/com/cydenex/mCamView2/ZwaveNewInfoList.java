package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.BrandAndModel.BrandAndModelFragment;
import com.cydenex.mCamView2.DevicePageUtils.ControlEvent;
import com.cydenex.mCamView2.DevicePageUtils.DeviceItemListAdapter;
import com.cydenex.mCamView2.DevicePageUtils.DeviceSendPackage;
import com.cydenex.mCamView2.HDFragments.ZwaveEventListFragment;
import com.cydenex.mCamView2.databinding.ZwaveNewInfoViewBinding;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.AirControllPanel;
import com.cydenex.utility.AirNewControllPanel;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraTask.CamreaConnecttionTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AbusCFA3010WControlDialog;
import com.cydenex.utility.Dialog.AbusGatewayControlDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ColorBulb.ColorPickerDialog;
import com.cydenex.utility.Dialog.FanControllerDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.Dialog.ReplaceOrRemoveDeviceDialog;
import com.cydenex.utility.Dialog.SoundSwitchDialog;
import com.cydenex.utility.Dialog.SwitchMultiLevel.SwitchMultiLevelDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.FermaxDarkinAirControlPanel;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.MultiChannelPanel;
import com.cydenex.utility.TemperatureConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.NewDevicePageViewModel;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The device page of the home's main page: the gateway's Z-Wave devices (and the ring), each with
 * its state, room and inactive time. A tap on a device's icon controls it (switch, lock, or the
 * control dialog of dimmers, colour bulbs, multichannel devices, fans, sirens, thermostats, air
 * conditioners, ...), a tap on the row opens the device's page; long press and drag reorders the
 * list. Add and remove open the brand and model list; a device inactive for a day can be removed.
 * The list follows the device updates of the gateway.
 */
public class ZwaveNewInfoList extends SVFragment implements ZwaveDeviceUpdateListener.UpdateListener {
    private static final String TAG = "ZwaveNewInfoList";
    private static final int ZWAVE_EVENT_LIST_PAGE = 1;
    private static final int ADD_REMOVE_DEVICE_PAGE = 2;
    /** First visible row of the list, kept while the home's main page lives; -1 is the top. */
    public static int scrollPosision = -1;

    private ZwaveNewInfoViewBinding binding;
    private NewDevicePageViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private String camId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ZwaveNewInfoViewBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(NewDevicePageViewModel.class);
        camId = viewModel.getSelectedCameraInfo(null).getCamId();
        setupCustomTextFont(binding.relayout);
        if (SplashScreen.isTablet) {
            binding.deviceHalfScreenLayout.setVisibility(View.GONE);
            binding.zwaveBack.setVisibility(View.GONE);
        } else {
            binding.titleLayout.setVisibility(View.GONE);
        }
        initClickListeners();
        initRecyclerView();
        subscribeObservers();
        checkDeviceListSize();
        return binding.getRoot();
    }

    private void initClickListeners() {
        binding.zwaveBack.setOnClickListener(v -> finish());
        binding.zwaveAdd.setOnClickListener(v -> gotoBrandAndModel(false));
        binding.addDeviceHalfScreen.setOnClickListener(v -> gotoBrandAndModel(false));
        binding.bigAddDevice.setOnClickListener(v -> gotoBrandAndModel(false));
        binding.zwaveRemove.setOnClickListener(v -> gotoBrandAndModel(true));
        binding.removeDeviceHalfScreen.setOnClickListener(v -> gotoBrandAndModel(true));
        binding.deviceRemoveBt.setOnClickListener(v -> gotoBrandAndModel(true));
        binding.pwErrorWarning.setOnClickListener(v -> showPasswordErrorDialog());
        binding.pwErrorWarningHalfScreen.setOnClickListener(v -> showPasswordErrorDialog());
    }

    private void initRecyclerView() {
        ((DefaultItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        binding.recyclerView.setAdapter(dragMgr.createWrappedAdapter(new DeviceItemListAdapter(viewModel, camId)));
        dragMgr.attachRecyclerView(binding.recyclerView);
        if (scrollPosision > 0) {
            layoutManager.scrollToPosition(scrollPosision);
        }
    }

    private void refreshList() {
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        checkDeviceListSize();
    }

    /** With no device the big add button replaces the list. */
    private void checkDeviceListSize() {
        boolean empty = viewModel.getAllDeviceCount(camId) == 0;
        binding.bigAddLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void gotoBrandAndModel(boolean remove) {
        Bundle bundle = new Bundle();
        bundle.putInt("isRemoveDevice", remove ? 1 : 0);
        startFragmentForResult(R.id.rightFrameLayout, BrandAndModelFragment.newInstance(bundle), ADD_REMOVE_DEVICE_PAGE);
    }

    private CameraData currentCamera() {
        return CameraInfoConverter.convertToCameraData(viewModel.getSelectedCameraInfo(camId));
    }

    private void reloadDevices() {
        showLoadingDialog();
        viewModel.getFirstDevices(currentCamera());
    }

    private void subscribeObservers() {
        viewModel.getGetDevicesDoneEvent().observe(getViewLifecycleOwner(), v -> {
            dismissAllLoadingDialog();
            refreshList();
        });
        viewModel.getOnCallForceDeviceEvent().observe(getViewLifecycleOwner(), deviceInfo ->
                new ReplaceOrRemoveDeviceDialog(getActivity(), deviceInfo.getNode_id(), camId, ReplaceOrRemoveDeviceDialog.CREATE_MODE.REMOVE, new ReplaceOrRemoveDeviceDialog.Callback() {
                    @Override
                    public void onSuccess(ReplaceOrRemoveDeviceDialog.MODE mode) {
                        reloadDevices();
                    }

                    @Override
                    public void onFail() {
                    }
                }));
        viewModel.getOnCallGotoDeviceDetailPage().observe(getViewLifecycleOwner(), deviceInfo -> showLoadingDialog());
        viewModel.onCallReGetDeviceDoneEvent.observe(getViewLifecycleOwner(), v -> {
            dismissAllLoadingDialog();
            CameraData camera = currentCamera();
            AppUtils.getAnotherCommands(camera);
            int nodeId = viewModel.getOnCallGotoDeviceDetailPage().getValue().getNode_id();
            viewModel.selectDeviceInfo(nodeId);
            Bundle b = new Bundle();
            b.putInt("position", 1);
            b.putInt("nodeID", nodeId);
            b.putSerializable("CameraData", camera);
            startFragmentForResult(R.id.rightFrameLayout, ZwaveEventListFragment.newInstance(b), ZWAVE_EVENT_LIST_PAGE);
        });
        viewModel.onCallReGetDeviceFailEvent.observe(getViewLifecycleOwner(), data -> {
            dismissAllLoadingDialog();
            showWarning(data.hasFailCode ? FailCodeConverter.toString(getResources(), data.failReason)
                    : getString(R.string.get_zwave_info_failed));
        });
        viewModel.onCallReGetDeviceTimeOutEvent.observe(getViewLifecycleOwner(), v -> {
            dismissAllLoadingDialog();
            showWarning(getString(R.string.zwave_time_out));
        });
        viewModel.getSendStatus().observe(getViewLifecycleOwner(), status -> {
            if (status == NewDevicePageViewModel.SendCmdStatus.SEND || status == NewDevicePageViewModel.SendCmdStatus.WAITING) {
                showInvisibleLoadingDialog();
            } else if (status == NewDevicePageViewModel.SendCmdStatus.DONE) {
                dismissAllLoadingDialog();
                refreshList();
            }
        });
        viewModel.getOnCallSendPackage().observe(getViewLifecycleOwner(), this::controlDevice);
    }

    /** Opens the control dialog a device needs, or sends the frame that switches it. */
    private void controlDevice(DeviceSendPackage pack) {
        CameraData camera = currentCamera();
        int nodeId = pack.getNodeId();
        ControlEvent event = pack.getControlEvent();
        ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(
                viewModel.getAllDeviceList(camId).where().equalTo("node_id", nodeId).findFirst());
        switch (event) {
            case AIRCON_ON:
                if (data.device_type == AnotherGatewayType.DARKIN_AC) {
                    AirControllPanel panel = new AirControllPanel(getActivity(), camera, R.style.CustomProgressDialog_abus);
                    if (DeviceUtil.isZXT600(data.manufacturerId)) {
                        panel.enableZXT600();
                    }
                    panel.setData(data);
                    panel.setCancelable(false);
                    panel.show();
                } else if (data.device_type == AnotherGatewayType.FERMAX_DARKIN_AC) {
                    FermaxDarkinAirControlPanel panel = new FermaxDarkinAirControlPanel(getActivity(), camera, R.style.CustomProgressDialog_abus);
                    panel.setData(data);
                    panel.setCancelable(false);
                    panel.show();
                } else {
                    AirNewControllPanel panel = new AirNewControllPanel(getActivity(), camera, R.style.CustomProgressDialog_abus);
                    panel.setData(data);
                    panel.setCancelable(false);
                    panel.show();
                }
                break;
            case AVIR_EXTENDER: {
                Bundle b = new Bundle();
                b.putSerializable("z_Data", data);
                startFragment(R.id.rightFrameLayout, AvIrExtenderControl.newInstance(b));
                break;
            }
            case COLOR_ON: {
                ColorPickerDialog dialog = new ColorPickerDialog(getActivity(), camera, nodeId, data, new ColorPickerDialog.CallBack() {
                    @Override
                    public void onReqSuccess() {
                        refreshList();
                    }

                    @Override
                    public void onReqFail(int error) {
                    }

                    @Override
                    public void onReqSend() {
                    }
                });
                dialog.createColorPickerDialogWithSingleDevice();
                dialog.show();
                break;
            }
            case MULTICHANNEL: {
                ZwaveAllInfoData.CmdStatus status = pack.getCmdStatus();
                MultiChannelPanel panel = new MultiChannelPanel(nodeId, status.parameters[2], status.parameters[3], getActivity(), R.style.CustomProgressDialog_abus);
                panel.setZwaveData(data);
                if (data.isMulti >= data.isMultiLevel) {
                    panel.setonoff(data.multi_status, data.isMulti, false, data.multi_channel_name);
                } else {
                    panel.setLevel(data.multi_level_status, data.isMultiLevel, false, data.multi_channel_name);
                }
                panel.setHandler(new android.os.Handler());
                panel.show();
                break;
            }
            case FAN_CONTROLLER:
                new FanControllerDialog(getActivity(), camId, nodeId, this::refreshList);
                break;
            case SEEKBAR_ON: {
                SwitchMultiLevelDialog dialog = new SwitchMultiLevelDialog(getActivity(), data, camera);
                dialog.setUIUpdateCallback(this::refreshList);
                dialog.show();
                break;
            }
            case SIREN_ON:
                showSirenDialog(pack, data);
                break;
            case THERMOSTAT_ON:
                showThermostatDialog(pack, data, camera);
                break;
            case ABUS_GATEWAY_CONTROL:
                if (CameraUtils.isSupportControlSmartVestStatus(viewModel.getSelectedCameraInfo(camId).getFunction_bits())) {
                    new AbusGatewayControlDialog(getActivity(), camId, nodeId, this::refreshList);
                }
                break;
            case SOUND_SWITCH:
                new SoundSwitchDialog(getActivity(), camId, nodeId, () -> {
                });
                break;
            case ABUS_HOMETEC_PRO_LOCK:
                new AbusCFA3010WControlDialog(getActivity(), camId, nodeId);
                break;
            case CONFIO_ZMOTE_CONTROL:
            case WIFI_DEVICE_CONTROL:
            case ZWAVE_IR_REPEATER_CONTROL:
                break;
            default:
                new ZwaveCommandTask(pack).execute(camera);
                break;
        }
    }

    /** Sound 1 to 6 of a siren (switch multilevel level). */
    private void showSirenDialog(DeviceSendPackage pack, ZwaveAllInfoData data) {
        EditText edit = numberEdit("1~6");
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.siren_control)
                .setMessage(R.string.choose_alarm_sound)
                .setView(edit)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int sound = parseInt(edit);
                    if (sound < 1 || sound > 6) {
                        new MsgDialog(getActivity(), R.string.error, R.string.siren_valueRange).Show();
                        viewModel.setSendStatus(NewDevicePageViewModel.SendCmdStatus.DONE);
                        return;
                    }
                    pack.setControlEvent(ControlEvent.NORMAL_ON);
                    pack.setSend_cmd_type(11);
                    pack.setParameters(new int[]{0, 202, 0, 5, data.node_id, 3, 38, 1, sound});
                    new ZwaveCommandTask(pack).execute(currentCamera());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> viewModel.setSendStatus(NewDevicePageViewModel.SendCmdStatus.DONE))
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Set point of a thermostat, entered in the home's temperature scale (6 to 28 °C, 43 to 82
     * °F) and sent in the thermostat's own scale as tenths of a degree (Thermostat Setpoint Set,
     * heating).
     */
    private void showThermostatDialog(DeviceSendPackage pack, ZwaveAllInfoData data, CameraData camera) {
        boolean celsius = camera.temperature_scale_is_Celsius == 1;
        EditText edit = numberEdit(celsius ? "6~28°C" : "43~82°F");
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.zwave_device_thermostat)
                .setView(edit)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int value = parseInt(edit);
                    if (celsius ? (value < 6 || value > 28) : (value < 43 || value > 82)) {
                        new MsgDialog(getActivity(), R.string.error, R.string.zwave_operation_failed).Show();
                        viewModel.setSendStatus(NewDevicePageViewModel.SendCmdStatus.DONE);
                        return;
                    }
                    boolean deviceCelsius = "°C".equals(pack.getCmdStatus().scale_str);
                    double target = value;
                    if (celsius != deviceCelsius) {
                        TemperatureConverter converter = new TemperatureConverter(value, celsius
                                ? TemperatureConverter.TEMPERATURE_TYPE.Celsius : TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit);
                        target = celsius ? converter.toFahrenheit() : converter.toCelsius();
                    }
                    int tenths = (int) Math.round(target * 10);
                    pack.setSend_cmd_type(995);
                    pack.setParameters(new int[]{0, 202, 0, 8, data.node_id, 6, 0x43, 0x01, 0x01,
                            deviceCelsius ? 0x22 : 0x2A, (tenths >> 8) & 0xFF, tenths & 0xFF});
                    new ZwaveCommandTask(pack).execute(camera);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> viewModel.setSendStatus(NewDevicePageViewModel.SendCmdStatus.DONE))
                .setCancelable(false)
                .create()
                .show();
    }

    private EditText numberEdit(String hint) {
        EditText edit = new EditText(getActivity());
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setHint(hint);
        return edit;
    }

    private static int parseInt(EditText edit) {
        try {
            return Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void showWarning(String message) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create()
                .show();
    }

    private void showPasswordErrorDialog() {
        new AlertCustomDialog(getActivity())
                .setMessage(R.string.zwavedevice_connection_fail_with_wrong_password)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(getActivity(), NewHomeControlInfo.class);
                    intent.putExtra("CameraData", currentCamera());
                    startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    private void showPasswordError(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.pwErrorWarning.setVisibility(visibility);
        binding.pwErrorWarningHalfScreen.setVisibility(visibility);
    }

    /**
     * Sends a device's Z-Wave frame to the gateway; on success the new state of a switch or lock
     * is stored, a failure is reported.
     */
    private class ZwaveCommandTask extends AsyncTask<CameraData, Void, CameraFailReasonParseData> {
        private final DeviceSendPackage pack;

        ZwaveCommandTask(DeviceSendPackage pack) {
            this.pack = pack;
        }

        @Override
        protected void onPreExecute() {
            viewModel.isDoingControl.set(true);
            viewModel.setSendStatus(NewDevicePageViewModel.SendCmdStatus.WAITING);
        }

        @Override
        protected CameraFailReasonParseData doInBackground(CameraData... cameras) {
            CameraData camera = cameras[0];
            byte[] msg = ZwaveRequestDataFactory.sendZwaveCmd(camera.camId, camera.save_account, camera.save_password, pack.getParameters());
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(30 * 1000);
                sock.send(new DatagramPacket(msg, msg.length, InetAddress.getByName("127.0.0.1"), 6037));
                byte[] reply = new byte[2048];
                sock.receive(new DatagramPacket(reply, reply.length));
                return new CameraFailReasonParseData(reply);
            } catch (IOException e) {
                Log.e(TAG, "send failed: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(CameraFailReasonParseData result) {
            if (result == null) {
                new MsgDialog(getActivity(), R.string.zwave_operation_failed).Show();
            } else if (result.responseCode == 0) {
                int type = pack.getSend_cmd_type();
                if (type == 4 || (type >= 11 && type <= 14) || (type >= 30 && type <= 33)) {
                    viewModel.setDeviceStatus(pack);
                }
            } else if (result.hasFailCode) {
                new MessageDialog(getActivity(), getString(R.string.failed), FailCodeConverter.toString(getResources(), result.failReason)).show();
            } else if (result.failReason == 0x07) {
                new MsgDialog(getActivity(), R.string.null_string, R.string.thermostat_queueduntil).Show();
            } else {
                new MsgDialog(getActivity(), R.string.zwave_operation_failed).Show();
            }
            viewModel.isDoingControl.set(false);
            viewModel.setSendStatus(NewDevicePageViewModel.SendCmdStatus.DONE);
        }
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] msg, ZwaveDeviceUpdateListener.DeviceType type) {
        if (state == ZwaveDeviceUpdateListener.UpdateState.UPDATE || state == ZwaveDeviceUpdateListener.UpdateState.FORCE_UPDATE_DEVICE) {
            binding.recyclerView.postDelayed(() -> {
                if (isAdded()) {
                    refreshList();
                }
            }, 100);
        } else if (state == ZwaveDeviceUpdateListener.UpdateState.RECONNECT) {
            binding.recyclerView.post(this::connectStart);
        } else if (state == ZwaveDeviceUpdateListener.UpdateState.VIDEO_PW_ERROR) {
            binding.recyclerView.post(() -> showPasswordError(true));
        }
    }

    private void connectStart() {
        showPasswordError(false);
        CamreaConnecttionTask task = new CamreaConnecttionTask();
        task.setAuthority(viewModel.getCurrentAuthority(camId));
        task.execute(currentCamera());
    }

    @Override
    public void onStart() {
        refreshList();
        connectStart();
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        scrollPosision = layoutManager.findFirstVisibleItemPosition();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_REMOVE_DEVICE_PAGE || requestCode == ZWAVE_EVENT_LIST_PAGE) {
            reloadDevices();
        }
    }
}
