package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.groupApi.GroupRequestDataFactory;
import com.cydenex.mCamView2.HDFragments.RoomSensorChartFragment;
import com.cydenex.mCamView2.HDFragments.ZwaveRoomSettingsFragment2;
import com.cydenex.mCamView2.RoomPageUtils.GroupItemListAdapter;
import com.cydenex.mCamView2.RoomPageUtils.RoomItemListAdapter;
import com.cydenex.mCamView2.databinding.ZwaveNewRoomViewBinding;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.GetZwaveHistoryRecordTask;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ColorBulb.ColorPickerDialog;
import com.cydenex.utility.StringUtils;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveHistoryRecordsData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The room page of a gateway: its rooms and its groups, one list shown at a time as the main page
 * (or the page's own tabs) selects through the activity's NewRoomPageViewModel. A room or group
 * opens its detail page; its row switches all its switches, opens the colour picker of its bulbs,
 * the sensor charts and the icon choice; the add and remove buttons create and delete rooms and
 * groups on the gateway.
 */
public class ZwaveNewRoomPage extends SVFragment {
    private static final String TAG = "ZwaveNewRoomPage";

    /** First visible row of the room and group lists, kept while the home stays the same; -1: top. */
    public static int scrollPosision = -1;
    public static int groupScrollPosision = -1;

    private static final int ROOM_DETAIL_PAGE = 1;
    private static final int PICK_ICON = 2;
    /** Names must encode to fewer bytes than this, as on the room detail page. */
    private static final int ROOM_NAME_MAX_LENGTH = 24;
    /** Room ids 1..40 can be given to new rooms (0 is the unassigned room). */
    private static final int MAX_ROOM_ID = 40;
    private static final int ROOM = 0;
    private static final int GROUP = 1;

    private ZwaveNewRoomViewBinding binding;
    private NewRoomPageViewModel viewModel;
    private ZwaveRoomSettingsPageViewModel roomSettingsViewModel;
    private CameraData cameraData;
    private String camId;
    private NewRoomPageViewModel.SelectPage currentPage = NewRoomPageViewModel.SelectPage.ROOMPAGE;
    private RecyclerViewDragDropManager roomDragManager;
    private RecyclerViewDragDropManager groupDragManager;
    private RecyclerView.Adapter roomAdapter;
    private RecyclerView.Adapter groupAdapter;
    private int iconId;
    private int iconRoomOrGroup;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Observable.OnPropertyChangedCallback removeStatusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refreshLists();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ZwaveNewRoomViewBinding.inflate(inflater, container, false);
        setSVFragmentView(binding.getRoot());
        setupCustomTextFont(binding.relayout);

        viewModel = new ViewModelProvider(requireActivity()).get(NewRoomPageViewModel.class);
        roomSettingsViewModel = new ViewModelProvider(this).get(ZwaveRoomSettingsPageViewModel.class);
        cameraData = roomSettingsViewModel.getCurrentCameraDataFromRealm();
        camId = cameraData.camId;

        // A tablet shows the page beside the main menu, with its own room and group tabs.
        binding.buttonlayoutRoom.setVisibility(SplashScreen.isTablet ? View.GONE : View.VISIBLE);
        binding.roomHalfScreenLayout.setVisibility(SplashScreen.isTablet ? View.VISIBLE : View.GONE);
        binding.pwErrorWarning.setVisibility(View.GONE);
        binding.pwErrorWarningHalfScreen.setVisibility(View.GONE);
        boolean canModify = AuthorityUtils.hasAdminAuthority(viewModel.getCurrentAuthority());
        binding.zwaveAddRoom.setVisibility(canModify ? View.VISIBLE : View.INVISIBLE);
        binding.zwaveRemoveRoom.setVisibility(canModify ? View.VISIBLE : View.INVISIBLE);
        binding.addRoomHalfScreen.setVisibility(canModify ? View.VISIBLE : View.INVISIBLE);
        binding.removeRoomHalfScreen.setVisibility(canModify ? View.VISIBLE : View.INVISIBLE);
        binding.bigAddGroup.setEnabled(canModify);

        initLists();
        initClickListeners();
        subscribeObservers();

        if (viewModel.getSelectPageEvent().getValue() != null) {
            showPage(viewModel.getSelectPageEvent().getValue());
        } else {
            showPage(NewRoomPageViewModel.SelectPage.ROOMPAGE);
        }
        viewModel.getAllGroupInfoIntoRealm(camId);
        return binding.getRoot();
    }

    private void initLists() {
        roomDragManager = new RecyclerViewDragDropManager();
        roomDragManager.setInitiateOnLongPress(true);
        roomDragManager.setInitiateOnMove(false);
        roomAdapter = roomDragManager.createWrappedAdapter(new RoomItemListAdapter(viewModel, camId));
        LinearLayoutManager roomLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerRoomView.setLayoutManager(roomLayoutManager);
        binding.recyclerRoomView.setAdapter(roomAdapter);
        roomDragManager.attachRecyclerView(binding.recyclerRoomView);
        if (scrollPosision >= 0) {
            roomLayoutManager.scrollToPosition(scrollPosision);
        }

        groupDragManager = new RecyclerViewDragDropManager();
        groupDragManager.setInitiateOnLongPress(true);
        groupDragManager.setInitiateOnMove(false);
        groupAdapter = groupDragManager.createWrappedAdapter(new GroupItemListAdapter(viewModel, camId));
        LinearLayoutManager groupLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerGroupView.setLayoutManager(groupLayoutManager);
        binding.recyclerGroupView.setAdapter(groupAdapter);
        groupDragManager.attachRecyclerView(binding.recyclerGroupView);
        if (groupScrollPosision >= 0) {
            groupLayoutManager.scrollToPosition(groupScrollPosision);
        }
    }

    private void initClickListeners() {
        binding.zwaveBack.setOnClickListener(v -> finish());
        binding.zwaveAddRoom.setOnClickListener(v -> showAddDialog());
        binding.addRoomHalfScreen.setOnClickListener(v -> showAddDialog());
        binding.bigAddGroup.setOnClickListener(v -> showAddDialog());
        binding.zwaveRemoveRoom.setOnClickListener(v -> viewModel.changeRemoveStauts());
        binding.removeRoomHalfScreen.setOnClickListener(v -> viewModel.changeRemoveStauts());
        binding.gotoroom.setOnClickListener(v -> viewModel.changePageStatus(NewRoomPageViewModel.SelectPage.ROOMPAGE));
        binding.gotogroup.setOnClickListener(v -> viewModel.changePageStatus(NewRoomPageViewModel.SelectPage.GROUPPAGE));
    }

    private void subscribeObservers() {
        viewModel.getRemoveStatus().addOnPropertyChangedCallback(removeStatusCallback);
        viewModel.getSelectPageEvent().observe(getViewLifecycleOwner(), this::showPage);
        viewModel.getRefreshListEvent().observe(getViewLifecycleOwner(), unused -> refreshLists());
        viewModel.getGroupFinishEvent().observe(getViewLifecycleOwner(), unused -> refreshLists());
        viewModel.getGroupFailEventEvent().observe(getViewLifecycleOwner(), unused -> {
            dismissLoadingDialog();
            showGetSettingFailDialog(null);
            refreshLists();
        });
        // A group or room was added or removed on the gateway: read rooms and groups again.
        viewModel.getAddGroupFinishEvent().observe(getViewLifecycleOwner(), unused -> roomSettingsViewModel.getAllRoomData());

        viewModel.getGotoRoomDetailEvent().observe(getViewLifecycleOwner(), roomInfo -> {
            roomSettingsViewModel.deSelectRoomOrGroup();
            roomSettingsViewModel.selectRoomInfo(roomInfo.getRoom_id());
            startFragmentForResult(R.id.rightFrameLayout, ZwaveRoomSettingsFragment2.newInstance(new Bundle()), ROOM_DETAIL_PAGE);
        });
        viewModel.getGotoGroupDetailEvent().observe(getViewLifecycleOwner(), groupInfo ->
                startFragmentForResult(R.id.rightFrameLayout, ZwaveRoomSettingsFragment2.newInstance(new Bundle()), ROOM_DETAIL_PAGE));

        viewModel.getDeleteRoomEvent().observe(getViewLifecycleOwner(), roomInfo -> showDeleteDialog(roomInfo.getRoom_id(), ROOM));
        viewModel.getDeleteGroupEvent().observe(getViewLifecycleOwner(), groupInfo -> showDeleteDialog(groupInfo.getGroup_id(), GROUP));

        viewModel.getAllDevicePowerOnEvent().observe(getViewLifecycleOwner(), roomInfo -> controlPower(viewModel.getAllZwaveDeviceInRoom(roomInfo, camId), true));
        viewModel.getAllDevicePowerOffEvent().observe(getViewLifecycleOwner(), roomInfo -> controlPower(viewModel.getAllZwaveDeviceInRoom(roomInfo, camId), false));
        viewModel.getAllGroupDevicePowerOnEvent().observe(getViewLifecycleOwner(), groupInfo -> controlPower(viewModel.getAllZwaveDeviceInGroup(groupInfo, camId), true));
        viewModel.getAllGroupDevicePowerOffEvent().observe(getViewLifecycleOwner(), groupInfo -> controlPower(viewModel.getAllZwaveDeviceInGroup(groupInfo, camId), false));

        viewModel.getEditRoomIconEvent().observe(getViewLifecycleOwner(), roomInfo -> showIconDialog(roomInfo.getRoom_id(), ROOM));
        viewModel.getEditGroupIconEvent().observe(getViewLifecycleOwner(), groupInfo -> showIconDialog(groupInfo.getGroup_id(), GROUP));

        viewModel.getShowColorBulbEvent().observe(getViewLifecycleOwner(), roomInfo -> showColorPicker(viewModel.getColorBulbDevicesByRoomId(roomInfo, camId)));
        viewModel.getShowGroupColorBulbEvent().observe(getViewLifecycleOwner(), groupInfo -> {
            ArrayList<ZwaveAllInfoData> bulbs = new ArrayList<>();
            for (int nodeId : viewModel.getColorBulbNodeIds(groupInfo.getGroup_id(), camId)) {
                DeviceInfo deviceInfo = roomSettingsViewModel.getDeviceInfo(camId, nodeId);
                if (deviceInfo != null) {
                    bulbs.add(DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo));
                }
            }
            showColorPicker(bulbs);
        });

        viewModel.getShowTemperatureChart().observe(getViewLifecycleOwner(), roomInfo -> getChartData(roomInfo, GetZwaveHistoryRecordTask.SensorType.TEMPERATURE));
        viewModel.getShowHumidityChart().observe(getViewLifecycleOwner(), roomInfo -> getChartData(roomInfo, GetZwaveHistoryRecordTask.SensorType.HUMIDITY));
        viewModel.getShowLuminanceChart().observe(getViewLifecycleOwner(), roomInfo -> getChartData(roomInfo, GetZwaveHistoryRecordTask.SensorType.LUMINANCE));

        roomSettingsViewModel.doUpdateRoomDoneEvent.observe(getViewLifecycleOwner(), unused -> roomSettingsViewModel.getAllRoomData());
        roomSettingsViewModel.doUpdateRoomFailEvent.observe(getViewLifecycleOwner(), failReason -> {
            dismissLoadingDialog();
            showGetSettingFailDialog(null);
        });
        roomSettingsViewModel.getZwaveInfoDoneEvent.observe(getViewLifecycleOwner(), unused -> {
            dismissLoadingDialog();
            refreshLists();
        });
        roomSettingsViewModel.getZwaveInfoFailEvent.observe(getViewLifecycleOwner(), failReason -> {
            dismissLoadingDialog();
            showGetZwaveSettingFailDialog(null);
        });
        roomSettingsViewModel.getZwaveInfoOnErrorEvent.observe(getViewLifecycleOwner(), throwable -> {
            dismissLoadingDialog();
            showGetTimeOutDialog(null);
        });
    }

    private void showPage(NewRoomPageViewModel.SelectPage page) {
        currentPage = page;
        boolean roomPage = page == NewRoomPageViewModel.SelectPage.ROOMPAGE;
        binding.textView1.setText(roomPage ? R.string.room : R.string.group);
        binding.gotoroom.setSelected(roomPage);
        binding.gotogroup.setSelected(!roomPage);
        refreshLists();
    }

    private void refreshLists() {
        if (binding == null) {
            return;
        }
        roomAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
        boolean roomPage = currentPage == NewRoomPageViewModel.SelectPage.ROOMPAGE;
        boolean noGroup = viewModel.getGroupInfo(camId) == null || viewModel.getGroupInfo(camId).isEmpty();
        binding.recyclerRoomView.setVisibility(roomPage ? View.VISIBLE : View.GONE);
        binding.recyclerGroupView.setVisibility(!roomPage && !noGroup ? View.VISIBLE : View.GONE);
        binding.bigAddLayout.setVisibility(!roomPage && noGroup ? View.VISIBLE : View.GONE);
    }

    /** Names a new room (room page) or group (group page); the gateway keeps 41 of them at most. */
    private void showAddDialog() {
        if (viewModel.checkRoomAndGroupSizeIsMax(camId)) {
            showDialogByString(R.string.room_page_room_and_group_max, null);
            return;
        }
        boolean roomPage = currentPage == NewRoomPageViewModel.SelectPage.ROOMPAGE;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.video_pw_dialog, null);
        EditText nameEdit = view.findViewById(R.id.password_edit);
        nameEdit.setHint("");
        nameEdit.setTransformationMethod(null);
        new AlertCustomDialog(getActivity())
                .setTitle(roomPage ? R.string.zwave_room_for_name : R.string.room_page_name_the_group)
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = nameEdit.getText().toString();
                    int len = StringUtils.encodeNamebyGSSc(name).length;
                    if (name.trim().isEmpty() || len == 1) {
                        showDialogByString(R.string.setting_sensor_value_not_null_for_zwave_name, null);
                    } else if (len >= ROOM_NAME_MAX_LENGTH) {
                        showDialogByString(roomPage ? R.string.name_exceeds_max_length : R.string.group_name_exceeds_max_length, null);
                    } else if (!viewModel.checkRoomName(name) || !viewModel.checkGroupName(name)) {
                        showDialogByString(roomPage ? R.string.room_name_can_not_be_the_same : R.string.group_name_can_not_be_the_same, null);
                    } else if (roomPage) {
                        addRoom(name);
                    } else {
                        showLoadingDialog();
                        viewModel.AddGroupInfoWithName(name, camId);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * A room comes into being when the gateway is given a room record under an id no room or group
     * has: the lowest free one, with no sensors and on no sub camera.
     */
    private void addRoom(String name) {
        int newRoomId = -1;
        for (int id = 1; id <= MAX_ROOM_ID && newRoomId < 0; id++) {
            boolean used = false;
            if (viewModel.getRoomInfo(camId) != null) {
                for (RoomInfo roomInfo : viewModel.getRoomInfo(camId)) {
                    used |= roomInfo.getRoom_id() == id;
                }
            }
            if (viewModel.getGroupInfo(camId) != null) {
                for (GroupInfo groupInfo : viewModel.getGroupInfo(camId)) {
                    used |= groupInfo.getGroup_id() == id;
                }
            }
            if (!used) {
                newRoomId = id;
            }
        }
        if (newRoomId < 0) {
            showDialogByString(R.string.room_page_room_and_group_max, null);
            return;
        }
        roomSettingsViewModel.roomName = name;
        roomSettingsViewModel.subCamId = "000000000";
        roomSettingsViewModel.tempNode = 0;
        roomSettingsViewModel.humiNode = 0;
        roomSettingsViewModel.limiNode = 0;
        showLoadingDialog();
        roomSettingsViewModel.updateRoomData(newRoomId);
    }

    private void showDeleteDialog(int id, int roomOrGroup) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.remove)
                .setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    showLoadingDialog();
                    // Rooms and groups share one id space on the gateway and are removed alike.
                    if (roomOrGroup == ROOM) {
                        viewModel.deleteCustomImage(camId, id, ROOM);
                    }
                    viewModel.removeGroupByGroupId(id, camId);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Switches every switch of a room or group with one command per kind: binary switches to 0xFF
     * or 0, multilevel ones to 99 or 0. The rows show the new state once the gateway accepts it.
     */
    private void controlPower(ArrayList<ZwaveAllInfoData> devices, boolean on) {
        ArrayList<Integer> binaryIds = new ArrayList<>();
        ArrayList<Integer> multiIds = new ArrayList<>();
        for (ZwaveAllInfoData device : devices) {
            boolean binary = false;
            for (ZwaveAllInfoData.CmdStatus status : device.cmd_Status_list) {
                binary |= status.cmd_class == 37;
            }
            (binary ? binaryIds : multiIds).add(device.node_id);
        }
        if (devices.isEmpty()) {
            viewModel.setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus.DONE);
            return;
        }
        viewModel.setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus.SEND);
        ArrayList<byte[]> requests = new ArrayList<>();
        if (!binaryIds.isEmpty()) {
            requests.add(GroupRequestDataFactory.controlBinaryOnOff(camId, cameraData.save_account, cameraData.save_password, toArray(binaryIds), on));
        }
        if (!multiIds.isEmpty()) {
            requests.add(GroupRequestDataFactory.controlMultiOnOff(camId, cameraData.save_account, cameraData.save_password, toArray(multiIds), on));
        }
        viewModel.setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus.WAITING);
        disposables.add(io.reactivex.Observable.fromIterable(requests)
                .concatMap(request -> GSScSenderObservable.create(6037, request))
                .map(CameraFailReasonParseData::new)
                .toList()
                .subscribeOn(Schedulers.io())
                .timeout(45, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(replies -> {
                    boolean success = !replies.isEmpty();
                    for (CameraFailReasonParseData reply : replies) {
                        success &= reply.responseCode == 0;
                    }
                    if (success) {
                        viewModel.setSuccessDevicesStatus(devices, camId);
                    }
                    viewModel.setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus.DONE);
                    refreshLists();
                }, throwable -> {
                    Log.e(TAG, "controlPower: " + throwable);
                    viewModel.setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus.DONE);
                    refreshLists();
                }));
    }

    private static int[] toArray(ArrayList<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /** The picture of a room or group: a photo chosen by the user, or the default icon again. */
    private void showIconDialog(int id, int roomOrGroup) {
        iconId = id;
        iconRoomOrGroup = roomOrGroup;
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
                .setTitle(R.string.change_picture)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_ICON);
                })
                .setNegativeButton(R.string.cancel, null);
        if (!viewModel.getCustomImage(camId, id, roomOrGroup).equals("")) {
            dialog.setNeutralButton(R.string.default_icon, (d, which) -> {
                viewModel.deleteCustomImage(camId, id, roomOrGroup);
                refreshLists();
            });
        }
        dialog.create().show();
    }

    /** Copies the chosen picture into the app's files, where the rows load it from. */
    private void saveIcon(Uri uri) {
        File file = new File(getActivity().getFilesDir(), "room_icon_" + camId + "_" + iconRoomOrGroup + "_" + iconId);
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e(TAG, "saveIcon: " + e);
            return;
        }
        viewModel.setCustomImage(camId, file.getAbsolutePath(), iconId, iconRoomOrGroup);
        refreshLists();
    }

    /** The colour picker of the first colour bulb of a room or group. */
    private void showColorPicker(ArrayList<ZwaveAllInfoData> bulbs) {
        if (bulbs.isEmpty()) {
            return;
        }
        ZwaveAllInfoData bulb = bulbs.get(0);
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(getActivity(), cameraData, bulb.node_id, bulb, new ColorPickerDialog.CallBack() {
            @Override
            public void onReqSuccess() {
                refreshLists();
            }

            @Override
            public void onReqFail(int error) {
            }

            @Override
            public void onReqSend() {
            }
        });
        colorPickerDialog.createColorPickerDialogWithSingleDevice();
        colorPickerDialog.show();
    }

    /**
     * Reads the room's sensor history from the gateway and shows it as a chart: beside the menu on
     * a tablet, as its own screen on a phone.
     */
    private void getChartData(RoomInfo roomInfo, GetZwaveHistoryRecordTask.SensorType sensorType) {
        ZwaveRoomInfoData roomData = viewModel.convertToRoomData(roomInfo);
        showLoadingDialog();
        new GetZwaveHistoryRecordTask(sensorType, roomData.room_id, new GetZwaveHistoryRecordTask.Callback() {
            @Override
            public void onComplete(ZwaveHistoryRecordsData historyRecordsData) {
                dismissLoadingDialog();
                if (historyRecordsData.dataArrayList.size() == 0) {
                    showDialogByString(R.string.no_data, null);
                    return;
                }
                ZwaveShareData.instance().setHistoryRecordData(historyRecordsData);
                Bundle b = new Bundle();
                b.putInt("temp_node_id", roomData.temp_node_id);
                b.putInt("humi_node_id", roomData.humi_node_id);
                b.putInt("lux_node_id", roomData.lux_node_id);
                b.putIntArray("room_node_id", roomData.room_node_id);
                b.putInt("RoomID", roomData.room_id);
                b.putString("RoomName", roomData.room_name);
                b.putSerializable("CameraData", cameraData);
                if (SplashScreen.isTablet) {
                    startFragment(R.id.rightFrameLayout, RoomSensorChartFragment.newInstance(b));
                } else {
                    Intent intent = new Intent(getActivity(), RoomSensorChart.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
                showDialogByString(R.string.no_data, null);
            }
        }).execute(cameraData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_ICON) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                saveIcon(data.getData());
            }
        } else {
            // Back from a room or group page, whose devices or name may have changed.
            refreshLists();
        }
    }

    @Override
    public void onPause() {
        scrollPosision = ((LinearLayoutManager) binding.recyclerRoomView.getLayoutManager()).findFirstVisibleItemPosition();
        groupScrollPosision = ((LinearLayoutManager) binding.recyclerGroupView.getLayoutManager()).findFirstVisibleItemPosition();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        viewModel.getRemoveStatus().removeOnPropertyChangedCallback(removeStatusCallback);
        disposables.clear();
        roomDragManager.release();
        groupDragManager.release();
        binding = null;
        super.onDestroyView();
    }
}
