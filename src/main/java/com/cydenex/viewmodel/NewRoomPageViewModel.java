/*
 * Keeps the camera's rooms and groups in Realm in step with the gateway, and answers the room and
 * group list screens' questions about their devices. The view reports taps through the setters,
 * and this class hands them back as single-shot events for the view to act on. Rooms come in as
 * parsed data through initRoomInfosForRealm. Groups are fetched, added and removed by RxJava
 * requests over one shared DatagramSocket, and the results are written into Realm. Most queries
 * resolve node ids against the selected camera's deviceInfoList and decide by command class
 * numbers. The shared state is the cached camera, the list of group ids from the last fetch, and
 * the last power on/off choice.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.groupApi.GroupRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NewRoomPageViewModel extends ViewModel {

    private static final String TAG = "NewRoomPageViewModel";

    /**
     * Which list tab is shown. It is held in selectPageEvent, starts as ROOMPAGE in initData, and
     * is switched through changePageStatus.
     */
    public enum SelectPage {
        ROOMPAGE,
        GROUPPAGE
    }

    /**
     * State of an outgoing device command, stored in sendStatus. This class itself only ever
     * writes DONE, at start and on a tab change; SEND and WAITING arrive through setSendCmdStatus.
     */
    public enum SendCmdStatus {
        SEND,
        WAITING,
        DONE
    }

    //RemoveStatus----------
    private ObservableField<Boolean> removeStatus = new ObservableField<>(false);
    //----------------------


    //SingleLiveEvent (view觸發更新UI)----------
    private SingleLiveEvent<Void> refreshListEvent = new SingleLiveEvent<>();
    /**
     * Raised when an add-group request completes, and also when a remove-group request completes;
     * both paths request a list refresh first.
     */
    private SingleLiveEvent<Void> addGroupFinishEvent = new SingleLiveEvent<>();
    /**
     * Raised on the main looper after a group fetch with response code 0, once the groups are
     * written and the stale ones pruned.
     */
    private SingleLiveEvent<Void> getGroupFinishEvent = new SingleLiveEvent<>();
    /**
     * Raised when the group fetch gets a non-zero response code, fails or times out, and when an
     * add-group request fails.
     */
    private SingleLiveEvent<Void> getGroupFailEvent = new SingleLiveEvent<>();

    //---------room
    private SingleLiveEvent<RoomInfo> editRoomIconEvent = new SingleLiveEvent<>();
    /**
     * Each room event carries the RoomInfo the view acted on, so the observer knows which room the
     * tap belongs to.
     */
    private SingleLiveEvent<RoomInfo> gotoRoomDetailEvent = new SingleLiveEvent<>();
    /**
     * The power on/off setters also record controlPowerOn, which setSuccessDevicesStatus reads
     * later to decide which values to write.
     */
    private SingleLiveEvent<RoomInfo> allDevicePowerOnEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<RoomInfo> allDevicePowerOffEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<RoomInfo> deleteRoomEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<RoomInfo> showColorBulbEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<RoomInfo> showTemperatureChart = new SingleLiveEvent<>();
    private SingleLiveEvent<RoomInfo> showHumidityChart = new SingleLiveEvent<>();
    private SingleLiveEvent<RoomInfo> showLuminanceChart = new SingleLiveEvent<>();

    //---------group
    private SingleLiveEvent<GroupInfo> gotoGroupDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<GroupInfo> deleteGroupEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<GroupInfo> editGroupIconEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<GroupInfo> showGroupColorBulbEvent = new SingleLiveEvent<>();
    /**
     * Group power events carry the GroupInfo and, like the room ones, set controlPowerOn before
     * firing.
     */
    private SingleLiveEvent<GroupInfo> allGroupDevicePowerOnEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<GroupInfo> allGroupDevicePowerOffEvent = new SingleLiveEvent<>();

    //---------SendCmd Status
    private SingleLiveEvent<SendCmdStatus> sendStatus = new SingleLiveEvent<>();

    /**
     * Current tab. changePageStatus compares against its value to skip a repeated selection.
     */
    private SingleLiveEvent<SelectPage> selectPageEvent = new SingleLiveEvent<>();
    //---------

    //---------EventVALUE----------
    private boolean controlPowerOn = false;  //if want to power on, press true //如果要開啟power,選true
    //----------------------

    private Realm mRealm;

    /**
     * One UDP socket shared by the fetch, add and remove group requests; it is closed in
     * onCleared.
     */
    private DatagramSocket socket;

    //CameraInfo
    private CameraInfo cameraInfo = null;

    //group ids received from the gateway
    private ArrayList<Integer> groupId;

    /**
     * Holds every request subscription so onCleared can dispose of them all and stop callbacks
     * from running after the ViewModel is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * All setup runs here, so the Realm instance, the socket and the cached camera exist as soon
     * as the ViewModel is built.
     */
    public NewRoomPageViewModel() {
        groupId = new ArrayList<>();
        initData();
    }

    private void initData() {

        // A Realm instance is tied to the thread that opened it, so every method that uses mRealm
        // must run on the thread that built this ViewModel; the background group fetch opens its
        // own instances for that reason.
        mRealm = Realm.getDefaultInstance();

        try {
            // Opening a DatagramSocket with no arguments binds it to any free local port.
            socket = new DatagramSocket();
        } catch (SocketException e) {
            // If the socket cannot be opened, the trace is printed and socket stays null;
            // onCleared checks for null before closing it.
            e.printStackTrace();
        }

        // data is got by getCameraInfo
        if (cameraInfo == null) {
            // The result of findFirst is used right away, so a SelectCameraInfo row must already
            // exist when this ViewModel is created.
            SelectCameraInfo object = mRealm.where(SelectCameraInfo.class).findFirst();
            cameraInfo = object.getCameraInfo();
        }

        // Starts in DONE so the view begins with no command in progress.
        sendStatus.setValue(SendCmdStatus.DONE);

        //預設加入RoomPage
        selectPageEvent.setValue(SelectPage.ROOMPAGE);
    }

    //更新列表
    public SingleLiveEvent<Void> getRefreshListEvent() {
        return refreshListEvent;
    }

    //獲取Group
    public SingleLiveEvent<Void> getGroupFinishEvent() {
        return getGroupFinishEvent;
    }

    public SingleLiveEvent<Void> getGroupFailEventEvent() {
        return getGroupFailEvent;
    }

    public SingleLiveEvent<RoomInfo> getAllDevicePowerOnEvent() {
        return allDevicePowerOnEvent;
    }

    public SingleLiveEvent<RoomInfo> getAllDevicePowerOffEvent() {
        return allDevicePowerOffEvent;
    }

    public SingleLiveEvent<RoomInfo> getDeleteRoomEvent() {
        return deleteRoomEvent;
    }

    public SingleLiveEvent<RoomInfo> getGotoRoomDetailEvent() {
        return gotoRoomDetailEvent;
    }

    public SingleLiveEvent<RoomInfo> getEditRoomIconEvent() {
        return editRoomIconEvent;
    }

    public SingleLiveEvent<RoomInfo> getShowColorBulbEvent() {
        return showColorBulbEvent;
    }

    public SingleLiveEvent<RoomInfo> getShowTemperatureChart() {
        return showTemperatureChart;
    }

    public SingleLiveEvent<RoomInfo> getShowHumidityChart() {
        return showHumidityChart;
    }

    public SingleLiveEvent<RoomInfo> getShowLuminanceChart() {
        return showLuminanceChart;
    }

    public SingleLiveEvent<SendCmdStatus> getSendStatus() {
        return sendStatus;
    }

    public SingleLiveEvent<SelectPage> getSelectPageEvent() {
        return selectPageEvent;
    }

    public SingleLiveEvent<GroupInfo> getGotoGroupDetailEvent() {
        return gotoGroupDetailEvent;
    }

    public SingleLiveEvent<GroupInfo> getAllGroupDevicePowerOnEvent() {
        return allGroupDevicePowerOnEvent;
    }

    public SingleLiveEvent<GroupInfo> getAllGroupDevicePowerOffEvent() {
        return allGroupDevicePowerOffEvent;
    }

    public SingleLiveEvent<GroupInfo> getDeleteGroupEvent() {
        return deleteGroupEvent;
    }

    public SingleLiveEvent<GroupInfo> getEditGroupIconEvent() {
        return editGroupIconEvent;
    }

    public SingleLiveEvent<GroupInfo> getShowGroupColorBulbEvent() {
        return showGroupColorBulbEvent;
    }

    public SingleLiveEvent<Void> getAddGroupFinishEvent() {
        return addGroupFinishEvent;
    }

    /**
     * The camId is only used when the cached camera is null or no longer valid, for example after
     * its Realm object was deleted. In every other case the cached camera is returned, whatever
     * camId is passed.
     */
    public CameraInfo getSelectedCameraInfo(String camId) {
        if (cameraInfo == null || !cameraInfo.isValid())
            return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return cameraInfo;
    }

    /**
     * Reads the selected camera fresh from Realm rather than from the cache, and returns -1 when
     * no camera is linked to the selection.
     */
    public int getCurrentAuthority() {
        SelectCameraInfo object_ = mRealm.where(SelectCameraInfo.class).findFirst();
        if (object_.getCameraInfo() == null)
            return -1;
        return object_.getCameraInfo().getCurrentAuthority();
    }

    public void setSendCmdStatus(NewRoomPageViewModel.SendCmdStatus status) {
        // Callers outside this class move the status to SEND or WAITING here.
        sendStatus.setValue(status);
    }

    public void setAllDevicePowerOnEvent(RoomInfo roomInfo) {
        // Remembered for setSuccessDevicesStatus, which writes on values into Realm while this is
        // true.
        controlPowerOn = true;
        allDevicePowerOnEvent.setValue(roomInfo);
    }

    public void setAllDevicePowerOffEvent(RoomInfo roomInfo) {
        // Sets the choice to off, so a following setSuccessDevicesStatus writes 0x00 into each
        // switch class.
        controlPowerOn = false;
        allDevicePowerOffEvent.setValue(roomInfo);
    }

    public void setGotoRoomDetailPage(RoomInfo roomInfo) {

        gotoRoomDetailEvent.setValue(roomInfo);
    }

    public void setDeleteRoomEvent(RoomInfo roomInfo) {

        deleteRoomEvent.setValue(roomInfo);
    }

    public void setGetTemperatureChart(RoomInfo roomInfo) {
        showTemperatureChart.setValue(roomInfo);
    }

    public void setGetLuminanceChart(RoomInfo roomInfo) {
        showLuminanceChart.setValue(roomInfo);
    }

    public void setGetHumidityChart(RoomInfo roomInfo) {
        showHumidityChart.setValue(roomInfo);
    }

    //通知ViewModel事件----------

    public void changeRemoveStauts() {
        // Flips the flag; it starts false, so the first call turns remove mode on and the next
        // turns it off.
        if (!removeStatus.get())
            removeStatus.set(true);
        else
            removeStatus.set(false);
    }

    public void callRefreshListEvent() {
        refreshListEvent.call();
    }

    public void setEditRoomIconEvent(RoomInfo roomInfo) {
        editRoomIconEvent.setValue(roomInfo);
    }

    public void setShowColorBulbEvent(RoomInfo roomInfo) {
        showColorBulbEvent.setValue(roomInfo);
    }

    public void changePageStatus(SelectPage page) {
        // Does nothing when the same tab is chosen again. On a real change it resets sendStatus to
        // DONE first, so a pending command state from the old tab is not carried over.
        if (selectPageEvent.getValue() != page) {
            sendStatus.setValue(SendCmdStatus.DONE);
            selectPageEvent.setValue(page);
        }
    }

    public void setGroupAllDevicePowerOffEvent(GroupInfo groupInfo) {
        // Same power choice as the room setters, shared by rooms and groups through the one
        // controlPowerOn field.
        controlPowerOn = false;
        allGroupDevicePowerOffEvent.setValue(groupInfo);
    }

    public void setGroupAllDevicePowerOnEvent(GroupInfo groupInfo) {
        controlPowerOn = true;
        allGroupDevicePowerOnEvent.setValue(groupInfo);
    }

    public void setDeleteGroupEvent(GroupInfo groupInfo) {

        deleteGroupEvent.setValue(groupInfo);
    }

    //==========RoomInfo==========

    //RoomInfo方法
    public void initRoomInfosForRealm(ArrayList<ZwaveRoomInfoData> dataList) {

        // Brings the stored rooms in line with dataList in one transaction. It wipes every
        // SceneRoomMap, upserts each incoming room by room_id, then deletes stored rooms whose id
        // did not arrive. Example: stored rooms 1, 2 and 3 with incoming 2 and 4 leave 2 updated,
        // 4 created, and 1 and 3 deleted. If any step throws, the transaction is cancelled and
        // nothing is written.
        mRealm.executeTransaction(realm -> {
            // remove previous created object
            realm.delete(SceneRoomMap.class);

            // Collects the incoming ids for the prune step that follows the loop.
            ArrayList<Integer> roomIds = new ArrayList<>();
            for (ZwaveRoomInfoData data : dataList) {
                addRoomInfo(realm, data);
                roomIds.add(data.room_id);
            }

            // With an empty dataList every stored room object is deleted, and the list is then
            // cleared of any links that remain.
            if (roomIds.size() == 0) {
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().deleteAllFromRealm();
                realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().clear();
            } else {
                // Iterates over a plain copy of the list, because deleteFromRealm also removes the
                // object from the live RealmList that would otherwise shift under the loop.
                for (RoomInfo obj : new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList())) {
                    // Stays true until a matching incoming id is found; a room with no match is
                    // deleted.
                    boolean notGot = true;
                    for (int roomId : roomIds) {
                        if (obj.getRoom_id() == roomId) {
                            notGot = false;
                            break;
                        }
                    }
                    if (notGot)
                        obj.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Looks the room up by room_id inside the selected camera's room list, so rooms of other
     * cameras are not touched. Must be called inside a write transaction, because it creates
     * objects and sets fields.
     */
    private void addRoomInfo(Realm realm, ZwaveRoomInfoData data) {
        RoomInfo roomInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList()
                .where()
                .equalTo("room_id", data.room_id)
                .findFirst();

        // A new room is created, given its id and appended to the end of the camera's list, so new
        // rooms show after the existing ones.
        if (roomInfo == null) {
            roomInfo = realm.createObject(RoomInfo.class);
            realm.copyToRealm(roomInfo);
            roomInfo.setRoom_id(data.room_id);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList()
                    .add(roomInfo);
        }
        // clear previous data
        else {
            // Existing room: its node id links are cleared so the loop below rebuilds them from
            // scratch instead of appending duplicates.
            roomInfo.realmGet$room_node_id().clear();
        }

        // The scalar fields are overwritten on both new and existing rooms.
        roomInfo.setRoom_name(data.room_name);
        roomInfo.setCam_id(data.cam_id);
        roomInfo.setTemp_node_id(data.temp_node_id);
        roomInfo.setHumi_node_id(data.humi_node_id);
        roomInfo.setLux_node_id(data.lux_node_id);
        roomInfo.setNum_nodes(data.num_nodes);
        roomInfo.setReserved(data.reserved);
        roomInfo.setRoom_count(data.room_count);
        // Node ids are added in the order they came in; num_nodes is copied as sent and is not
        // recalculated from this array.
        for (int i = 0; i < data.room_node_id.length; i++) {
            roomInfo.realmGet$room_node_id().add(generateRoomNodeId(realm, data.room_node_id[i]));
        }
    }

    /**
     * Creates a managed RoomNodeIdArray holding one node id; it needs an open write transaction on
     * the given realm.
     */
    private RoomNodeIdArray generateRoomNodeId(Realm realm, int node_id) {
        RoomNodeIdArray roomNode = realm.createObject(RoomNodeIdArray.class);
        roomNode.setNode_id(node_id);
        return roomNode;
    }

    /**
     * Stores the chosen group as the single SelectedGroupInfo row, which the detail page can read,
     * and then raises the navigation event.
     */
    public void setGotoGroupDetailPage(GroupInfo groupInfo, String camId) {
        mRealm.executeTransaction(realm -> {
            // Deletes every earlier selection first, so at most one SelectedGroupInfo row exists
            // after this transaction.
            realm.delete(SelectedGroupInfo.class);
            GroupInfo realmGroupInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where()
                    .equalTo("group_id", groupInfo.getGroup_id())
                    .findFirst();
            // A group id that is not in the camera's group list throws. executeTransaction cancels
            // the write and rethrows, so the event below is not raised.
            if (realmGroupInfo == null)
                throw new RuntimeException("CamID:"
                        + getSelectedCameraInfo(camId).getCamId()
                        + " ,GroupId:"
                        + groupInfo.getGroup_id()
                        + " Not in list!");
            SelectedGroupInfo selectedGroupInfo = realm.createObject(SelectedGroupInfo.class);
            selectedGroupInfo.setSelectedGroupInfo(realmGroupInfo);
        });

        // Raised after the transaction has committed, so the selection is already stored when the
        // observer reacts.
        gotoGroupDetailEvent.setValue(groupInfo);
    }

    //get Info
    public String[] getSensorArrayString(RoomInfo roomInfo, String camId) {
        // Fills four value and status pairs: slots 0 and 1 hold temperature and its scale, 2 and 3
        // humidity, 4 and 5 luminance, and 6 and 7 total power. A status slot is "OK" when the
        // sensor exists, while the temperature status slot holds the scale string itself.
        String str[] = new String[8];

        if (checkRoomHasTemperature(roomInfo, camId)) {
            str[0] = getRoomOriginTempValue(roomInfo, camId);
            str[1] = getRoomTempScaleValue(roomInfo, camId);
        } else {
            // The literal string "null", not a Java null, marks a missing sensor, so callers
            // compare text rather than test for null.
            str[0] = "0.0";
            str[1] = "null";
        }

        if (checkRoomHasHumidity(roomInfo, camId)) {
            str[2] = getRoomHumValue(roomInfo, camId);
            str[3] = "OK";
        } else {
            str[2] = "0";
            str[3] = "null";
        }

        if (checkRoomHasLuminance(roomInfo, camId)) {
            str[4] = getRoomLumValue(roomInfo, camId);
            str[5] = "OK";
        } else {
            str[4] = "0";
            str[5] = "null";
        }

        if (checkRoomHasPower(roomInfo, camId)) {
            str[6] = getRoomPowerValue(roomInfo, camId);
            str[7] = "OK";
        } else {
            str[6] = "0";
            str[7] = "null";
        }

        return str;
    }

    //---------Room/Group 共用----------
    //--------ZwaveAllInfoData----------
    public boolean checkRoomHasTemperature(RoomInfo roomInfo, String camId) {
        // True when the room's temperature node id matches a device known to the selected camera;
        // the device's readings are not checked.
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getTemp_node_id())
                .findFirst();

        return deviceInfo != null;
    }

    /**
     * Picks the Celsius drawable when the camera flag is 1, and the Fahrenheit drawable for any
     * other value.
     */
    public int getTemperatureScale(String camId) {
        int resID;
        if (getSelectedCameraInfo(camId).getTemperature_scale_is_Celsius() == 1) {
            resID = R.drawable.new_home_room_c;
        } else {
            resID = R.drawable.new_home_room_f;
        }

        return resID;
    }

    /**
     * Returns the device's own scale string, or "" when the temperature node is not found.
     */
    private String getRoomTempScaleValue(RoomInfo roomInfo, String camId) {
        String str = "";
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getTemp_node_id())
                .findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            str = data.temperature_scale;
        }

        return str;
    }

    /**
     * Rounds the device's raw reading with no unit conversion, for example 23.6 gives "24". The
     * string is "" when the node is not found.
     */
    private String getRoomOriginTempValue(RoomInfo roomInfo, String camId) {
        double getTemp;
        String str = "";
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getTemp_node_id())
                .findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            getTemp = data.temperature_str;

            // 原始溫度字串
            str = String.valueOf((int) Math.round(getTemp));
        }

        return str;
    }

    /**
     * Converts between the device's scale and the camera's display mode, then rounds. If the
     * device has no scale string the result stays "", even when the device exists.
     */
    public String getRoomTempValue(RoomInfo roomInfo, String camId) {
        double getTemp;
        String str = "";
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getTemp_node_id())
                .findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            getTemp = data.temperature_str;

            if (data.temperature_scale != null) {
                //temperature_scale是華氏-->MODE是攝氏
                if (data.temperature_scale.equals("°F") && getSelectedCameraInfo(camId).getTemperature_scale_is_Celsius() == 1) {
                    // Example: 77 °F shown in Celsius mode gives (77 - 32) * 5 / 9 = 25.
                    getTemp = Math.round((getTemp - 32) * 5 / 9);

                    //temperature_scale是攝氏-->MODE是華氏
                } else if (data.temperature_scale.equals("°C") && getSelectedCameraInfo(camId).getTemperature_scale_is_Celsius() == 0) {
                    // Example: 20 °C shown in Fahrenheit mode gives 20 * 9 / 5 + 32 = 68. When
                    // scale and mode already agree, the reading is only rounded.
                    getTemp = Math.round(getTemp * 9 / 5 + 32);
                }

                str = String.valueOf((int) Math.round(getTemp));
            }
        }

        return str;
    }

    public boolean checkRoomHasHumidity(RoomInfo roomInfo, String camId) {
        // Same check as the temperature one, but against the room's humidity node id.
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getHumi_node_id())
                .findFirst();

        return deviceInfo != null;
    }

    /**
     * Rounds the humidity reading to a whole number, for example 55.5 gives "56"; "" when the node
     * is not found.
     */
    public String getRoomHumValue(RoomInfo roomInfo, String camId) {
        double getHum;
        String str = "";
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getHumi_node_id())
                .findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            getHum = data.humidity_str;
            str = String.valueOf((int) Math.round(getHum));
        }

        return str;
    }

    public boolean checkRoomHasLuminance(RoomInfo roomInfo, String camId) {
        // Same check, but against the room's luminance node id.
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getLux_node_id())
                .findFirst();

        return deviceInfo != null;
    }

    /**
     * Rounds the luminance reading to a whole number; "" when the node is not found.
     */
    public String getRoomLumValue(RoomInfo roomInfo, String camId) {
        double getLum;
        String str = "";
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getLux_node_id())
                .findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            getLum = data.luminance_str;
            str = String.valueOf((int) Math.round(getLum));
        }

        return str;
    }

    /**
     * The drawable depends on whether the luminance scale contains "%". A missing device leaves
     * the string "", so it falls to the non-percent drawable.
     */
    public int getRoomLumScale(RoomInfo roomInfo, String camId) {
        String str = "";
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", roomInfo.getLux_node_id())
                .findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            str = data.luminance_scale;
        }

        int reID;
        if (str != null && str.contains("%")) {
            reID = R.drawable.new_home_room_lux;
        } else {
            reID = R.drawable.new_home_room_lux_lux;
        }

        return reID;
    }

    /**
     * Sums the watt readings of every device in the room and rounds the total. Example: two
     * channels at 12.4 W and 7.8 W give 20.2, which is returned as "20". A room with no matching
     * devices gives "0".
     */
    public String getRoomPowerValue(RoomInfo roomInfo, String camId) {
        double getPow = 0;
        RealmList<DeviceInfo> deviceInfoList = getDeviceInosByRoom(roomInfo, getSelectedCameraInfo(camId).realmGet$deviceInfoList());
        RealmList<RoomNodeIdArray> roomInfoes = roomInfo.getRoom_node_id();

        for (DeviceInfo deviceInfo : deviceInfoList) {
            getPow += getMeterValue(deviceInfo);
        }


        return String.valueOf(Math.round(getPow));
    }

    /**
     * Adds live_str from every status whose command class is the meter class (50) and whose scale
     * string is "W", so readings in other units are left out. Returns 0 for a null device.
     */
    private double getMeterValue(DeviceInfo deviceInfo) {
        double getMet = 0;
        if (deviceInfo != null) {
            ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            ArrayList<ZwaveAllInfoData.CmdStatus> cmdStatuses = data.cmd_Status_list;
            for (ZwaveAllInfoData.CmdStatus status : cmdStatuses) {
                // 50: meter command class
                if (status.cmd_class == 50 && status.scale_str.equals("W")) {
                    getMet = getMet + status.live_str;
                }
            }
        }

        return getMet;
    }


    /**
     * True when at least one device in the room lists the meter class (50). The break only ends
     * the inner loop, but once device is true it stays true.
     */
    public boolean checkRoomHasPower(RoomInfo roomInfo, String camId) {
        RealmList<DeviceInfo> deviceInfoList = getDeviceInosByRoom(roomInfo, getSelectedCameraInfo(camId).realmGet$deviceInfoList());
        if (deviceInfoList.isEmpty()) {
            return false;
        } else {
            //只要有找到一個回傳true--> 如果全部的都要一樣意思要改(回傳有回傳...etc的List)
            boolean device = false;
            for (DeviceInfo deviceInfo1 : deviceInfoList) {
                RealmList<CmdClassInfo> cmdClassInfo = deviceInfo1.realmGet$cmdClassList();
                for (CmdClassInfo info : cmdClassInfo) {
                    if (info.getCmd_class() == 50) {
                        device = true;
                        break;
                    }
                }
            }

            return device;
        }
    }

    /**
     * Keeps the devices whose node_id appears among the room's node ids, in the order of
     * deviceInfos. The result is a new unmanaged RealmList that holds the managed objects, so
     * changing it does not change the room or the camera.
     */
    public RealmList<DeviceInfo> getDeviceInosByRoom(RoomInfo roomInfo, RealmList<DeviceInfo> deviceInfos) {
        RealmList<DeviceInfo> matchDeviceInfoes = new RealmList<>();
        RealmList<RoomNodeIdArray> roomInfoes = roomInfo.getRoom_node_id();
        for (DeviceInfo deviceInfo : deviceInfos) {
            boolean match = false;
            for (RoomNodeIdArray roomNodeId : roomInfoes) {
                if (deviceInfo.getNode_id() == roomNodeId.getNode_id()) {
                    match = true;
                    break;
                }
            }
            if (match) {
                matchDeviceInfoes.add(deviceInfo);
            }
        }
        return matchDeviceInfoes;
    }

    /**
     * True when the selected camera already holds a device with this node id.
     */
    public boolean isAddToList(String camId, ZwaveAllInfoData deviceData) {
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", deviceData.node_id)
                .findFirst();
        boolean isExist = false;
        if (deviceInfo != null)
            isExist = true;

        return isExist;
    }

    /**
     * True when the device with this node id lists the binary switch class (37).
     */
    public boolean isBinaryTypeOfMutliChannel(String camId, ZwaveAllInfoData deviceData) {
        DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                .equalTo("node_id", deviceData.node_id)
                .equalTo("cmdClassList.cmd_class", 37)
                .findFirst();
        boolean isExist = false;
        if (deviceInfo != null)
            isExist = true;

        return isExist;
    }

    //--------here deviceInfoList is for  AllRoomList-----
    public boolean checkCanControlDevices(RoomInfo roomInfo, String camId) {
        // True as soon as one node in the room can be switched. A node qualifies through a binary
        // or multilevel switch status that is not flagged as a curtain, alarm, buzzer, wall switch
        // or gateway entry, provided its device type passes checkCanControlDeviceType. It also
        // qualifies when the device has multi-channel endpoints. A room with num_nodes of 0
        // returns false without a lookup.
        boolean getDevice = false;
        if (roomInfo.getNum_nodes() > 0) {
            // The loop runs over the stored node id links; num_nodes only decides whether the loop
            // runs at all.
            for (RoomNodeIdArray id : roomInfo.getRoom_node_id()) {

                // 37: binary switch, 38: multilevel switch, 96: multi channel
                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 38)
                        .or()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 96)
                        .findFirst();

                // No device with that node id and one of those classes: this node is skipped and
                // the search goes on.
                if (deviceInfo != null) {

                    ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);

                    // The device type gate applies only to the status scan; the multi-channel
                    // check below runs for any device type.
                    if (checkCanControlDeviceType(data)) {
                        for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {

                            // Statuses of other classes are ignored here; one qualifying status is
                            // enough, and break ends the status scan.
                            if (status.cmd_class == 37
                                    || status.cmd_class == 38) {

                                if (status.support_curtain != 1
                                        && status.support_alarm != 1
                                        && status.support_buzzer != 1
                                        && status.support_wall_switch != 1
                                        && status.support_abus_gateway != 1) {
                                    getDevice = true;
                                    break;
                                }
                            }
                        }
                    }

                    // In this room overload, multi-channel devices count whatever their device
                    // type.
                    if (DeviceUtil.hasMultiChannel(data)) {
                        getDevice = true;
                    }

                }

                // Stops at the first controllable node, since one is enough for the answer.
                if (getDevice) {
                    break;
                }

            }
        }

        return getDevice;

    }

    //--------here deviceInfoList is for GroupList---------
    public boolean checkCanControlDevices(GroupInfo groupInfo, String camId) {
        // Same rules as the room overload, except that node ids come from the group's byte array,
        // and the multi-channel check sits inside the device type gate, so a multi-channel device
        // of another type does not count here.
        boolean getDevice = false;
        if (groupInfo.getNum_nodes() > 0) {

            // 有device nodeId list
            for (byte byte_id : groupInfo.getNode_id()) {

                // Masks the signed byte, so a stored byte -56 becomes node 200 instead of a
                // negative id.
                int node_id = 0xff & byte_id;

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .or()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 96)
                        .findFirst();

                if (deviceInfo != null) {

                    // Converts the Realm device into the plain data form whose statuses carry the
                    // support flags tested below.
                    ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);

                    if (checkCanControlDeviceType(data)) {
                        for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {

                            if (status.cmd_class == 37
                                    || status.cmd_class == 38) {

                                if (status.support_curtain != 1
                                        && status.support_alarm != 1
                                        && status.support_buzzer != 1
                                        && status.support_wall_switch != 1
                                        && status.support_abus_gateway != 1) {
                                    getDevice = true;
                                    break;
                                }
                            }
                        }

                        // Checked even when the status scan already found a match; either way
                        // getDevice ends true.
                        if (DeviceUtil.hasMultiChannel(data)) {
                            getDevice = true;
                        }

                    }
                }

                if (getDevice) {
                    break;
                }


            }
        }

        return getDevice;

    }

    //---------get AllRoomList
    public ArrayList<ZwaveAllInfoData> getAllZwaveDeviceInRoom(RoomInfo roomInfo, String camId) {
        // Lists the room's switchable devices, one entry per node at most. Unlike
        // checkCanControlDevices, the lookup only accepts the binary (37) and multilevel (38)
        // switch classes and there is no device type gate.
        ArrayList<ZwaveAllInfoData> controlDeviceList = new ArrayList<>();

        if (roomInfo.getNum_nodes() > 0) {

            for (RoomNodeIdArray id : roomInfo.getRoom_node_id()) {

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 38)
                        .findFirst();

                // Each node adds at most one entry, because both add paths break out of the status
                // loop at once.
                if (deviceInfo != null) {
                    ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                    //----------------
                    for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {

                        // A qualifying switch status adds the device; the exclusion flags keep
                        // curtains, alarms, buzzers, wall switches and gateway entries out of the
                        // list.
                        if (status.cmd_class == 37
                                || status.cmd_class == 38) {

                            if (status.support_curtain != 1
                                    && status.support_alarm != 1
                                    && status.support_buzzer != 1
                                    && status.support_wall_switch != 1
                                    && status.support_abus_gateway != 1) {
                                controlDeviceList.add(data);
                                break;
                            }
                        }

                        // Runs for each status that did not already add the device, so a
                        // multi-channel device is added on its first such status.
                        if (DeviceUtil.hasMultiChannel(data)) {
                            controlDeviceList.add(data);
                            break;
                        }
                    }

                }

            }
        }

        return controlDeviceList;
    }

    //---------get AllGroupList
    public ArrayList<ZwaveAllInfoData> getAllZwaveDeviceInGroup(GroupInfo groupInfo, String camId) {
        // Group counterpart of getAllZwaveDeviceInRoom with the same filters; node ids come from
        // the group's byte array and are masked to 0 to 255.
        ArrayList<ZwaveAllInfoData> controlDeviceList = new ArrayList<>();

        if (groupInfo.getNum_nodes() > 0) {

            // The label lets the add paths jump to the next node, so each node contributes at most
            // one entry.
            outerloop:
            // 裡面有id
            for (byte byte_id : groupInfo.getNode_id()) {

                int node_id = 0xff & byte_id;

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .findFirst();

                if (deviceInfo != null) {
                    ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                    //----------------
                    // 裡面有一個status
                    for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {

                        if (status.cmd_class == 37
                                || status.cmd_class == 38) {

                            if (status.support_curtain != 1
                                    && status.support_alarm != 1
                                    && status.support_buzzer != 1
                                    && status.support_wall_switch != 1
                                    && status.support_abus_gateway != 1) {

                                controlDeviceList.add(data);
                                // Skips the rest of this node's statuses so the device is not
                                // added a second time by the multi-channel check.
                                continue outerloop;

                            }
                        }

                        // Adds multi-channel devices even when their statuses are not switch
                        // classes.
                        if (DeviceUtil.hasMultiChannel(data)) {
                            controlDeviceList.add(data);
                            continue outerloop;
                        }
                    }

                }

            }
        }

        return controlDeviceList;
    }

    //---------

    //先抓RoomInfo的 node_id(List) 再拿機器去判斷，即使是關閉跟使用log都有
    public boolean checkPowerOn(RoomInfo roomInfo, String camId) {
        // True when any node in the room looks powered on. The first test is a base switch status
        // with cmd_on_off_status above 0 whose device reported within the last 24 inactive hours.
        // The second, for devices listing the multi-channel class (96), is any endpoint entry of
        // the binary or multilevel switch class whose on/off byte is above 0.
        boolean isPowerOn = false;
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray id : roomInfo.getRoom_node_id()) {

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 38)
                        .or()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 96)
                        .findFirst();

                if (deviceInfo != null) {
                    ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);

                    if (checkCanControlDeviceType(data)) {
                        for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {

                            if (status.cmd_class == 37
                                    || status.cmd_class == 38) {

                                if (status.support_curtain != 1
                                        && status.support_alarm != 1
                                        && status.support_buzzer != 1
                                        && status.support_wall_switch != 1
                                        && status.support_abus_gateway != 1) {

                                    if (DeviceUtil.isConfio4Channel(data)) {
                                        if (status.cmd_class == 37) {
                                        }
                                    }

                                    // Example: a status with cmd_on_off_status 255 on a device
                                    // inactive for 30 hours does not count, because the 24-hour
                                    // limit fails.
                                    if (status.cmd_on_off_status > 0 && deviceInfo.getInactive_hours() <= 24) {
                                        isPowerOn = true;
                                        break;
                                    }

                                }
                            }
                        }

                        //-----------------------------------

                        //找到一個cmdClassInfo有MULTI_CHANNEL的話 --> 表示使用電器
                        RealmResults<CmdClassInfo> cmdClassInfos = deviceInfo.realmGet$cmdClassList().where()
                                .equalTo("cmd_class", 96)
                                .findAll();
                        // A label on the if statement; break outerloop leaves this whole block,
                        // and the isPowerOn check below then ends the node loop.
                        outerloop:
                        if (cmdClassInfos.size() > 0) {
                            // Once the device lists class 96, every entry of its cmdClassList is
                            // scanned, and each one is read through the parameter positions tested
                            // below.
                            for (CmdClassInfo cmdClassInfo : deviceInfo.realmGet$cmdClassList()) {

                                // Parameter 0 holds the channel; entries with channel 0 are
                                // skipped.
                                if (cmdClassInfo.getParameters()[0] == 0x00) {
                                    continue;
                                }

                                // Masked to 0 to 255 before being passed to the filter hook.
                                int channel = cmdClassInfo.getParameters()[0] & 0xFF;
                                //回傳false表示被動需要處理
                                //中斷--> 不需要顯示
                                if (checkIsNeedFilterMultiChannel(channel, data))
                                    continue;

                                // Entries whose parameter 3 is not 0x03 are skipped.
                                if (cmdClassInfo.getParameters()[3] != 0x03)
                                    continue;

                                // DeviceUtil decides whether this channel entry is valid for the
                                // device; invalid ones are skipped.
                                if (!DeviceUtil.checkChannelIsValid(data, cmdClassInfo))
                                    continue;

                                //保留 COMMAND_CLASS_SWITCH_BINARY & COMMAND_CLASS_SWITCH_MULTILEVEL 只有這2個才是 切換power_on的功能
                                if (cmdClassInfo.getParameters()[2] != 37
                                        && cmdClassInfo.getParameters()[2] != 38)
                                    continue;

                                // For devices DeviceUtil recognises by manufacturer id, multilevel
                                // channels with a channel byte below 4 are left out of the power
                                // check.
                                if (DeviceUtil.isABUSZuno(data.manufacturerId) &&
                                        cmdClassInfo.getParameters()[2] == 38 &&
                                        cmdClassInfo.getParameters()[0] < 4)
                                    continue;

                                // ON/OFF 0x00 = off, > 0 = on
                                if ((cmdClassInfo.getParameters()[4] & 0xFF) > 0) {
                                    // One powered channel is enough; the block is left and the
                                    // node loop then stops.
                                    isPowerOn = true;
                                    break outerloop;
                                }
                            }
                        }

                    }

                }

                // Ends the room scan at the first node found on.
                if (isPowerOn) {
                    break;
                }

            }
        }

        return isPowerOn;

    }


    /**
     * Returns false for every channel and device, so the callers' filter step lets each channel
     * through.
     */
    private boolean checkIsNeedFilterMultiChannel(int channel, ZwaveAllInfoData multiData) {

        return false;
    }


    //---------check Icon DeviceType is Support
    private boolean checkCanControlDeviceType(ZwaveAllInfoData data) {

        // Compares enum positions and accepts only the NORMAL and ABUS_DEVICE types.
        return data.device_type.ordinal() == AnotherGatewayType.NORMAL.ordinal() || data.device_type.ordinal() == AnotherGatewayType.ABUS_DEVICE.ordinal();
    }

    //---------GroupInfo
    public boolean checkPowerOn(GroupInfo groupInfo, String camId) {
        // Group counterpart of the room checkPowerOn with identical base and multi-channel rules;
        // only the source of node ids differs.
        boolean isPowerOn = false;
        if (groupInfo.getNum_nodes() > 0) {
            // 裡面有id
            for (byte byte_id : groupInfo.getNode_id()) {

                // Masked so node ids above 127, stored as negative bytes, match the device list.
                int node_id = 0xff & byte_id;

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 37)
                        .or()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .or()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 96)
                        .findFirst();

                if (deviceInfo != null) {
                    ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                    //-----------------------------------
                    //first find Binary and Multilevel - Base mode 第一層判斷
                    if (checkCanControlDeviceType(data)) {
                        for (ZwaveAllInfoData.CmdStatus status : data.cmd_Status_list) {

                            if (status.cmd_class == 37
                                    || status.cmd_class == 38) {

                                if (status.support_curtain != 1
                                        && status.support_alarm != 1
                                        && status.support_buzzer != 1
                                        && status.support_wall_switch != 1
                                        && status.support_abus_gateway != 1) {

                                    if (DeviceUtil.isConfio4Channel(data)) {
                                        if (status.cmd_class == 37) {
                                        }
                                    }

                                    // Same 24-hour limit as the room version: a switch that
                                    // reports on counts only for a device that reported recently.
                                    if (status.cmd_on_off_status > 0 && deviceInfo.getInactive_hours() <= 24) {
                                        isPowerOn = true;
                                        break;
                                    }

                                }
                            }
                        }

                        //-----------------------------------

                        //找到一個cmdClassInfo有MULTI_CHANNEL的話 --> 表示使用電器
                        RealmResults<CmdClassInfo> cmdClassInfos = deviceInfo.realmGet$cmdClassList().where()
                                .equalTo("cmd_class", 96)
                                .findAll();
                        outerloop:
                        if (cmdClassInfos.size() > 0) {

                            for (CmdClassInfo cmdClassInfo : deviceInfo.realmGet$cmdClassList()) {

                                if (cmdClassInfo.getParameters()[0] == 0x00) {
                                    continue;
                                }

                                int channel = cmdClassInfo.getParameters()[0] & 0xFF;
                                //回傳false表示被動需要處理
                                //中斷--> 不需要顯示
                                if (checkIsNeedFilterMultiChannel(channel, data))
                                    continue;

                                if (cmdClassInfo.getParameters()[3] != 0x03)
                                    continue;

                                if (!DeviceUtil.checkChannelIsValid(data, cmdClassInfo))
                                    continue;

                                //保留 COMMAND_CLASS_SWITCH_BINARY & COMMAND_CLASS_SWITCH_MULTILEVEL 只有這2個才是 切換power_on的功能
                                if (cmdClassInfo.getParameters()[2] != 37
                                        && cmdClassInfo.getParameters()[2] != 38)
                                    continue;

                                if (DeviceUtil.isABUSZuno(data.manufacturerId) &&
                                        cmdClassInfo.getParameters()[2] == 38 &&
                                        cmdClassInfo.getParameters()[0] < 4)
                                    continue;

                                // ON/OFF 0x00 = off, > 0 = on
                                if ((cmdClassInfo.getParameters()[4] & 0xFF) > 0) {
                                    isPowerOn = true;
                                    // Leaves the labelled block after the first powered channel;
                                    // the node loop stops on the check that follows.
                                    break outerloop;
                                }

                            }
                        }

                    }

                }

                if (isPowerOn) {
                    break;
                }

            }
        }

        return isPowerOn;

    }


    /**
     * True when any node in the room matches the lookup for devices listing both the multilevel
     * switch (38) and color switch (51) classes. A room with num_nodes of 0 returns false.
     */
    public boolean checkHasColorBulb(RoomInfo roomInfo, String camId) {
        boolean hascolor = false;
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray id : roomInfo.getRoom_node_id()) {

                // 38: multilevel switch, 51: color switch
                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findFirst();

                // A match on any one node settles the answer, and the loop breaks right after.
                if (deviceInfo != null) {
                    hascolor = true;
                }

                if (hascolor) {
                    break;
                }

            }
        }

        return hascolor;

    }

    /**
     * Group version of checkHasColorBulb, with node ids masked from the group's byte array.
     */
    public boolean checkHasColorBulb(GroupInfo groupInfo, String camId) {
        boolean hascolor = false;
        if (groupInfo.getNum_nodes() > 0) {
            // 裡面有id
            for (byte byte_id : groupInfo.getNode_id()) {

                int node_id = 0xff & byte_id;

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findFirst();

                if (deviceInfo != null) {
                    hascolor = true;
                }

                if (hascolor) {
                    break;
                }

            }
        }

        return hascolor;

    }

    /**
     * True when a color bulb node in the room has a multilevel level byte above 0 and reported
     * within 24 hours. A bulb with no class 38 entry leaves isPowerOn unchanged.
     */
    public boolean checkColorBulbPowerOn(RoomInfo roomInfo, String camId) {
        boolean isPowerOn = false;
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray id : roomInfo.getRoom_node_id()) {

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findFirst();


                if (deviceInfo != null) {

                    // Reads the first class 38 entry of the device; its parameter 0 is taken as
                    // the level.
                    CmdClassInfo info = deviceInfo.realmGet$cmdClassList().where()
                            .equalTo("cmd_class", 38)
                            .findFirst();

                    if (info != null) {
                        // Parameter 0 is a signed byte, so this test holds only for raw values 1
                        // to 127.
                        if (info.getParameters()[0] > 0 && deviceInfo.getInactive_hours() <= 24) {
                            isPowerOn = true;
                        } else {
                            // An off bulb resets the flag, but this cannot undo an earlier on
                            // bulb, because the loop breaks as soon as the flag is true.
                            isPowerOn = false;
                        }
                    }

                }

                if (isPowerOn) {
                    break;
                }

            }
        }

        return isPowerOn;

    }

    /**
     * Group version of checkColorBulbPowerOn, with the same level and 24-hour tests.
     */
    public boolean checkColorBulbPowerOn(GroupInfo groupInfo, String camId) {
        boolean isPowerOn = false;
        if (groupInfo.getNum_nodes() > 0) {

            // 裡面有id
            for (byte byte_id : groupInfo.getNode_id()) {

                int node_id = 0xff & byte_id;

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findFirst();


                if (deviceInfo != null) {

                    CmdClassInfo info = deviceInfo.realmGet$cmdClassList().where()
                            .equalTo("cmd_class", 38)
                            .findFirst();

                    if (info != null) {
                        if (info.getParameters()[0] > 0 && deviceInfo.getInactive_hours() <= 24) {
                            isPowerOn = true;
                        } else {
                            isPowerOn = false;
                        }
                    }

                }

                if (isPowerOn) {
                    break;
                }

            }
        }

        return isPowerOn;

    }

    /**
     * Collects converted data for each room node that matches the color bulb lookup, in the room's
     * node order. A node id listed twice yields two entries.
     */
    public ArrayList<ZwaveAllInfoData> getColorBulbDevicesByRoomId(RoomInfo roomInfo, String camId) {
        ArrayList<ZwaveAllInfoData> devices = new ArrayList<>();
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray id : roomInfo.getRoom_node_id()) {


                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findFirst();

                if (deviceInfo != null) {
                    ZwaveAllInfoData data = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                    devices.add(data);
                }


            }
        }

        return devices;

    }

    /**
     * True when any color bulb in the room has a color switch entry (51) whose first parameter is
     * 0x00 or 0x01. The scan does not stop early, but the flag never goes back to false.
     */
    public boolean hasSupportWarm(RoomInfo roomInfo, String camId) {
        boolean hasSupport = false;
        if (roomInfo.getNum_nodes() > 0) {
            for (RoomNodeIdArray id : roomInfo.getRoom_node_id()) {


                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", id.getNode_id())
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findFirst();


                if (deviceInfo != null) {
                    RealmList<CmdClassInfo> cmdClassInfoes = deviceInfo.realmGet$cmdClassList();
                    for (CmdClassInfo cmdClassInfo : cmdClassInfoes) {
                        if (cmdClassInfo.getCmd_class() == 51) {
                            // Parameter 0 is masked before the comparison, so only the raw values
                            // 0 and 1 qualify.
                            if ((cmdClassInfo.getParameters()[0] & 0xFF) == 0x00 ||
                                    (cmdClassInfo.getParameters()[0] & 0xFF) == 0x01)
                                hasSupport = true;
                        }
                    }
                }
            }
        }
        return hasSupport;
    }

    /**
     * Group version of hasSupportWarm, with node ids masked from the group's byte array.
     */
    public boolean hasSupportWarm(GroupInfo groupInfo, String camId) {
        boolean hasSupport = false;
        if (groupInfo.getNum_nodes() > 0) {


            for (byte byte_id : groupInfo.getNode_id()) {

                int node_id = 0xff & byte_id;

                DeviceInfo deviceInfo = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", node_id)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findFirst();


                if (deviceInfo != null) {
                    RealmList<CmdClassInfo> cmdClassInfoes = deviceInfo.realmGet$cmdClassList();
                    for (CmdClassInfo cmdClassInfo : cmdClassInfoes) {
                        if (cmdClassInfo.getCmd_class() == 51) {
                            if ((cmdClassInfo.getParameters()[0] & 0xFF) == 0x00 ||
                                    (cmdClassInfo.getParameters()[0] & 0xFF) == 0x01)
                                hasSupport = true;
                        }
                    }
                }
            }
        }
        return hasSupport;
    }


    //-----------------RoomInfo用------------------------------------------
    public boolean checkGroupName(String groupName) {
        // True when no group of the selected camera already has this exact name; groups keep their
        // name in the room_name field.
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where()
                .equalTo("room_name", groupName).findAll().size() <= 0;
    }

    public boolean checkRoomName(String roomName) {
        // True when no room of the selected camera already has this exact name, so the name is
        // free to use.
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where()
                .equalTo("room_name", roomName).findAll().size() <= 0;
    }

    public ObservableField<Boolean> getRemoveStatus() {
        return removeStatus;
    }

    //較有彈性的customImage
    public void setCustomImage(String camId, String imageFileName, int roomId, int RoomOrGroup) {
        // Keys each image by camera, id and RoomOrGroup and deletes any earlier rows under that
        // key before writing, so one path per key is stored through this method. Group images use
        // RoomOrGroup 1, as removeGroupByGroupId shows.
        mRealm.executeTransaction(realm -> {
            RealmResults<RoomGroupImagePath> realmResults = realm.where(RoomGroupImagePath.class)
                    .equalTo("camId", camId)
                    .equalTo("roomId", roomId)
                    .equalTo("RoomOrGroup", RoomOrGroup)
                    .findAll();

            // Deleting before inserting means a second call replaces the path instead of adding a
            // second row.
            if (realmResults.size() > 0)
                realmResults.deleteAllFromRealm();

            RoomGroupImagePath object = realm.createObject(RoomGroupImagePath.class);
            object.setCamId(camId);
            object.setRoomId(roomId);
            object.setImagePath(imageFileName);
            object.setRoomOrGroup(RoomOrGroup);
        });
    }

    public void deleteCustomImage(String camId, int roomId, int RoomOrGroup) {
        // Removes every image row under the key; a key with no rows is a no-op.
        mRealm.executeTransaction(realm -> {
            RealmResults<RoomGroupImagePath> realmResults = realm.where(RoomGroupImagePath.class)
                    .equalTo("camId", camId)
                    .equalTo("roomId", roomId)
                    .equalTo("RoomOrGroup", RoomOrGroup)
                    .findAll();

            if (realmResults.size() > 0)
                realmResults.deleteAllFromRealm();

        });
    }

    //較有彈性的customImage
    public String getCustomImage(String camId, int roomId, int RoomOrGroup) {
        // Returns the first stored path for the key, or "" when none exists, so callers test for
        // an empty string rather than null.
        RealmResults<RoomGroupImagePath> realmResults = mRealm.where(RoomGroupImagePath.class)
                .equalTo("camId", camId)
                .equalTo("roomId", roomId)
                .equalTo("RoomOrGroup", RoomOrGroup)
                .findAll();

        if (realmResults.size() > 0) {
            return realmResults.first().getImagePath();
        }

        return "";
    }

    public RealmList<RoomInfo> getRoomInfo(String camId) {
        // Returns the live managed list; changes to it must be made inside a transaction, as
        // moveRoomList does.
        return getSelectedCameraInfo(camId).realmGet$roomInfoList();
    }

    public void moveRoomList(int fromPosition, int toPosition, String camId) {
        // Removes at fromPosition and inserts at toPosition in the list that remains, inside one
        // transaction. Example: [A, B, C] moved from 0 to 2 becomes [B, C, A]. A position outside
        // the list throws, and the transaction is cancelled.
        mRealm.executeTransaction(realm -> {
            RealmList<RoomInfo> roomInfoRealmList = getRoomInfo(camId);
            RoomInfo roomInfo = roomInfoRealmList.remove(fromPosition);
            roomInfoRealmList.add(toPosition, roomInfo);
        });
    }

//---------------GroupInfo(New Group List) ---------------

    //-----------發一次就回傳全部Group
    public void getAllGroupInfoIntoRealm(String camId) {

        // Reads the stored account and password of the camera, because the request is built from
        // them. The response is parsed on an io thread, where group TLVs are written through a
        // separate Realm instance. Groups missing from the reply are then pruned, and the finish
        // or fail event is posted to the main looper.
        CameraInfo cameraInfo = getSelectedCameraInfo(camId);
        final String account = cameraInfo.getSave_account();
        final String password = cameraInfo.getSave_password();

        // Emptied before sending, because addGroupToRealm fills it during parsing and the prune
        // step reads it afterwards.
        groupId.clear();
        // Goes out over the shared socket; subscribeOn puts the network work and the whole
        // subscriber on the io scheduler, since there is no observeOn.
        Disposable disposable = GSScSenderObservable.create(socket, 6037,
                GroupRequestDataFactory.getGroupAllInfo(
                        camId,
                        account,
                        password))
                .subscribeOn(Schedulers.io())
                .timeout(30L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    byte[] data_byte = o;

                    CameraFailReasonParseData responseCode = new CameraFailReasonParseData(data_byte);
                    // CameraFailReasonParseData reads the response code from the raw bytes; only 0
                    // leads to parsing, and any other code raises the fail event.
                    if (responseCode.responseCode == 0) {

                        GSScMessage getMsg = new GSScMessage(data_byte);
                        // Get TLVs
                        for (TLV tlv : getMsg.getTlvs()) {
                            if (tlv.getType() == 249) {

                                // Opened on the io thread, because mRealm belongs to the
                                // constructing thread; it is closed right after the transaction.
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realm1 -> {

                                    CameraInfo camera = realm1.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                    // The camera is looked up again in this thread's Realm and
                                    // must still be valid before groups are written.
                                    if (camera != null && camera.isValid()) {
                                        TLVArray objTLVArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                        for (TLV aObjTLVArray : objTLVArray) {
                                            if (aObjTLVArray.getType() == 244) {
                                                // data type is group info

                                                addGroupToRealm(aObjTLVArray.getBuffer(), camera, realm1);
                                            }
                                        }
                                    }
                                });
                                realm.close();
                                // Only the first TLV of type 249 is handled; later ones are
                                // ignored.
                                break;
                            }
                        }

                        // Runs even when no type 249 TLV arrived. groupId is then empty, and the
                        // prune step clears the whole group list.
                        checkThanDelectNotExistGroup();
                        // Posted to the main looper so observers of the event are notified on the
                        // UI thread, not on the io thread that runs this subscriber.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            getGroupFinishEvent.call();
                        });

                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            getGroupFailEvent.call();
                        });
                        Log.e("devuser", "get group fial");
                    }


                }, throwable -> {
                    // Errors include the 30-second timeout, so a gateway that never answers also
                    // ends in the fail event.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        getGroupFailEvent.call();
                    });
                    Log.e(TAG, throwable.toString());
                }, () -> {
                    Log.d(TAG, "onComplete");
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Must run inside the caller's transaction on the same realm as camera. Groups are matched by
     * group_id: unknown ones are appended, and known ones have their fields overwritten in place,
     * so their list position is kept.
     */
    private void addGroupToRealm(byte[] data, CameraInfo camera, Realm realm) {
        if (camera != null) {

            GroupInfo group = new GroupInfo(data);
            // The parsed group starts with an empty device list, so the new group is appended
            // without any devices.
            group.realmSet$devices(new RealmList<>());

            // Recorded before the lookup, so every group in the reply is kept by the prune step,
            // whether new or updated.
            groupId.add(group.getGroup_id());
            GroupInfo obj = camera.realmGet$groupInfoList().where()
                    .equalTo("group_id", group.getGroup_id()).findFirst();

            // first time
            if (obj == null) {
                // Appending the unmanaged object to the managed list copies it into Realm.
                camera.realmGet$groupInfoList().add(group);
            }
            // else update
            else {
                // The update path copies the parsed fields but leaves the existing devices list
                // and group_id as they are.
                obj.setHumi_node_id(group.getHumi_node_id());
                obj.setIndex(group.getIndex());
                obj.setLux_node_id(group.getLux_node_id());
                obj.setTemp_node_id(group.getTemp_node_id());
                obj.setNode_id(group.getNode_id());
                obj.setNum_nodes(group.getNum_nodes());
                obj.setReserved(group.getReserved());
                obj.setRoom_count(group.getRoom_count());
                obj.setRoom_name(group.getRoom_name());
                obj.setCam_id(group.getCam_id());
            }
        }
    }


    //----------新增群組
    public void AddGroupInfoWithName(String groupName, String camId) {
        // Sends an add-group request and unpacks the reply: it keeps TLVs of type 249, expands
        // each into a version two TLVArray, and passes the inner TLVs of type 217 to the main
        // thread. Each of those is stored as a new group.
        CameraInfo cameraInfo = getSelectedCameraInfo(camId);
        final String account = cameraInfo.getSave_account();
        final String password = cameraInfo.getSave_password();

        Disposable disposable = GSScSenderObservable.create(socket, 6037,
                GroupRequestDataFactory.addGroup(
                        camId,
                        account,
                        password,
                        groupName))
                .subscribeOn(Schedulers.io())
                .map(o -> {
                    // The raw reply bytes are parsed into a GSScMessage so its TLVs can be
                    // streamed one by one.
                    return new GSScMessage(o);
                })
                .flatMap(o -> {
                    return Observable.fromIterable(o.getTlvs());
                })
                .filter(o -> {
                    return o.getType() == 249;
                })
                .map(o -> {
                    return new TLVArray(o.getBuffer(), TLV.VERSION.TWO);
                })
                .flatMap(o -> {
                    // Each inner TLV of the array becomes its own item, so one reply can carry
                    // more than one new group.
                    return Observable.fromIterable(o);
                })
                .filter(o -> {
                    return o.getType() == 217;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // update Realm
                    addNewGroupToRealm(o.getBuffer());
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    // Runs on the main thread because of observeOn, so the event is raised
                    // directly without a Handler.
                    getGroupFailEvent.call();
                }, () -> {
                    // On completion the list is refreshed first and the finish event raised
                    // second, so observers of the finish event see the refreshed list.
                    callRefreshListEvent();
                    addGroupFinishEvent.call();
                    Log.d(TAG, "onComplete");
                });

        mCompositeDisposable.add(disposable);
    }

    private void addNewGroupToRealm(byte[] data) {
        // Appends a new group parsed from the bytes without checking for an existing group_id, so
        // a later full fetch is what merges or prunes duplicates.
        mRealm.executeTransaction(realm -> {

            GroupInfo groupInfo = new GroupInfo(data);
            groupInfo.realmSet$devices(new RealmList<>());
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().add(groupInfo);

        });
    }


    private void checkThanDelectNotExistGroup() {
        // Uses its own Realm instance because it is called from the io thread of the group fetch.
        // It is closed once the transaction ends.
        Realm realmDelete = Realm.getDefaultInstance();
        realmDelete.executeTransaction(realm -> {
            try {
                // An empty groupId means the last fetch reported no groups; the else branch clears
                // every group link of the camera.
                if (groupId.size() > 0) {

                    // Iterates over a copy, since deleteFromRealm removes items from the live list
                    // being walked.
                    for (GroupInfo groupInfo : new ArrayList<>(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList())) {

                        boolean isDeleted = true;
                        for (Integer id : groupId) {
                            // id is unboxed to int here, so values are compared rather than object
                            // identity.
                            if (id == groupInfo.getGroup_id()) {
                                isDeleted = false;
                                break;
                            }
                        }

                        if (isDeleted)
                            groupInfo.deleteFromRealm();

                    }
                } else
                    realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().clear();

            } catch (NullPointerException n) {
                // A missing SelectCameraInfo or camera throws inside the transaction. The
                // exception is caught there, so the transaction still commits with whatever was
                // done before it.
                n.printStackTrace();
            }
        });

        realmDelete.close();
    }

    public RealmList<GroupInfo> getGroupInfo(String camId) {
        // Returns the live managed group list of the selected camera.
        return getSelectedCameraInfo(camId).realmGet$groupInfoList();
    }

    public void moveGroupInfoList(int fromPosition, int toPosition, String camId) {
        // Same remove-then-insert reordering as moveRoomList, applied to the group list.
        mRealm.executeTransaction(realm -> {
            RealmList<GroupInfo> groupInfoRealmList = getGroupInfo(camId);
            GroupInfo groupInfo = groupInfoRealmList.remove(fromPosition);
            groupInfoRealmList.add(toPosition, groupInfo);
        });
    }

    /**
     * Builds the plain room data back from a stored RoomInfo, field by field, mirroring what
     * addRoomInfo copies in.
     */
    public ZwaveRoomInfoData convertToRoomData(RoomInfo roomInfo) {

        ZwaveRoomInfoData zwaveRoomInfoData = new ZwaveRoomInfoData();
        zwaveRoomInfoData.room_id = roomInfo.getRoom_id();
        zwaveRoomInfoData.room_name = roomInfo.getRoom_name();
        zwaveRoomInfoData.cam_id = roomInfo.getCam_id();
        zwaveRoomInfoData.temp_node_id = roomInfo.getTemp_node_id();
        zwaveRoomInfoData.humi_node_id = roomInfo.getHumi_node_id();
        zwaveRoomInfoData.lux_node_id = roomInfo.getLux_node_id();
        zwaveRoomInfoData.reserved = roomInfo.getReserved();
        zwaveRoomInfoData.num_nodes = roomInfo.getNum_nodes();
        zwaveRoomInfoData.room_node_id = realmRoomNodeIdConvertToRoomData(roomInfo.getRoom_node_id());
        zwaveRoomInfoData.room_count = roomInfo.getRoom_count();

        return zwaveRoomInfoData;
    }

    /**
     * Copies node ids into an int array in list order; an empty list gives an empty array.
     */
    private int[] realmRoomNodeIdConvertToRoomData(RealmList<RoomNodeIdArray> roomNodeId) {

        int[] room_node_id = new int[roomNodeId.size()];

        for (int i = 0; i < roomNodeId.size(); i++) {
            room_node_id[i] = roomNodeId.get(i).getNode_id();
        }

        return room_node_id;
    }


    /**
     * Finds the group by id in the selected camera's list and returns the node ids of its members
     * that match the color bulb lookup. A missing group yields an empty list.
     */
    public ArrayList<Integer> getColorBulbNodeIds(int GroupId, String camId) {


        ArrayList<Integer> bulbIds = new ArrayList<>();

        RealmResults<GroupInfo> result = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList()
                .where()
                .equalTo("group_id", GroupId)
                .findAll();

        if (result.size() > 0) {
            GroupInfo groupInfo = result.first();
            byte devices[] = groupInfo.getNode_id();

            for (byte node_id : devices) {

                // Masked so byte ids above 127 match the positive node_id values stored in Realm.
                int node = 0xff & node_id;

                RealmResults<DeviceInfo> deviceList = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where()
                        .equalTo("node_id", node)
                        .equalTo("cmdClassList.cmd_class", 38)
                        .equalTo("cmdClassList.cmd_class", 51)
                        .findAll();

                // Adds one id per matching device; a node listed twice in the group is added
                // twice.
                for (DeviceInfo bulb : deviceList)
                    bulbIds.add(bulb.getNode_id());

            }
        }

        return bulbIds;
    }

    //----------刪除群組
    public void removeGroupByGroupId(int groupId, String camId) {
        // Sends a remove request; a TLV of type 9 whose first byte is 0 counts as success. Only
        // then are the group and its custom image deleted locally.
        CameraInfo cameraInfo = getSelectedCameraInfo(camId);
        final String account = cameraInfo.getSave_account();
        final String password = cameraInfo.getSave_password();

        Disposable disposable = GSScSenderObservable.create(socket, 6037,
                GroupRequestDataFactory.removeGroup(
                        camId,
                        account,
                        password,
                        groupId))
                .subscribeOn(Schedulers.io())
                .map(o -> {
                    return new GSScMessage(o);
                })
                .flatMap(o -> {
                    return Observable.fromIterable(o.getTlvs());
                })
                .filter(o -> {
                    return o.getType() == 9;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Wrapped so the first byte can be read; an empty buffer is skipped without
                    // logging.
                    ByteBuffer buf = ByteBuffer.wrap(o.getBuffer());

                    if (buf.hasRemaining()) {

                        boolean remove = buf.get() == 0;

                        if (remove) {
                            deleteGroupFromRealm(groupId);
                            // RoomOrGroup 1 is the key under which group images are stored.
                            deleteCustomImage(camId, groupId, 1);
                            Log.d(TAG, "remove group success.");
                        } else
                            Log.e(TAG, "remove group fail.");


                    }

                }, throwable -> {
                    // Errors are only logged; no fail event is raised, and the completion callback
                    // does not run.
                    Log.e(TAG, throwable.toString());
                }, () -> {
                    // Raises the same finish event as adding a group, so one observer handles
                    // both.
                    callRefreshListEvent();
                    addGroupFinishEvent.call();
                    Log.d(TAG, "onComplete");
                });

        mCompositeDisposable.add(disposable);
    }

    private void deleteGroupFromRealm(int groupId) {
        // Deletes the group with this id from the selected camera, if present; a missing id is a
        // no-op.
        mRealm.executeTransaction(realm -> {
            GroupInfo groupInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList()
                    .where()
                    .equalTo("group_id", groupId)
                    .findFirst();

            if (groupInfo != null)
                groupInfo.deleteFromRealm();
        });
    }

    public boolean checkRoomAndGroupSizeIsMax(String camId) {
        RealmResults<GroupInfo> groupInfoRealmList = getSelectedCameraInfo(camId).realmGet$groupInfoList()
                .where()
                .findAll();

        RealmResults<RoomInfo> roomInfoRealmList = getSelectedCameraInfo(camId).realmGet$roomInfoList()
                .where()
                .findAll();

        // True when rooms and groups together number 41 or more; for example 30 groups and 11
        // rooms give 41, so it returns true.
        return groupInfoRealmList.size() + roomInfoRealmList.size() >= 41;
    }

    public void setEditGroupIconEvent(GroupInfo groupInfo) {
        editGroupIconEvent.setValue(groupInfo);
    }

    public void setShowGroupColorBulbEvent(GroupInfo groupInfo) {
        showGroupColorBulbEvent.setValue(groupInfo);
    }

    public void setSuccessDevicesStatus(ArrayList<ZwaveAllInfoData> successDevices, String camId) {
        // Writes the expected switch state into Realm for each device that took the last power
        // command, using controlPowerOn, so the power on/off event must have been set before this
        // call. It looks the camera up by camId directly, not through the cached camera.
        mRealm.executeTransaction(realm1 -> {

            CameraInfo cameraObj = realm1.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (cameraObj != null && cameraObj.isValid()) {
                for (ZwaveAllInfoData successDeviceNodeInfo : successDevices) {

                    DeviceInfo device = cameraObj.realmGet$deviceInfoList().where()
                            .equalTo("node_id", successDeviceNodeInfo.node_id)
                            .findFirst();

                    // Devices the camera does not know are skipped.
                    if (device == null)
                        continue;

                    // Only binary (37) and multilevel (38) switch entries are changed; other
                    // classes keep their parameters.
                    RealmResults<CmdClassInfo> realmResultsCmdClassInfo = device.realmGet$cmdClassList()
                            .where()
                            .equalTo("cmd_class", 37)
                            .or()
                            .equalTo("cmd_class", 38)
                            .findAll();

                    for (CmdClassInfo info : realmResultsCmdClassInfo) {
                        if (info.getCmd_class() == 37) {
                            // A binary switch gets 0xFF for on and 0x00 for off in parameter 0,
                            // and the array is written back through setParameters.
                            if (controlPowerOn) {
                                byte[] newValue = info.getParameters();
                                newValue[0] = (byte) 0xFF;
                                info.setParameters(newValue);
                            } else {
                                byte[] newValue = info.getParameters();
                                newValue[0] = 0x00;
                                info.setParameters(newValue);
                            }
                        } else if (info.getCmd_class() == 38) {
                            if (controlPowerOn) {
                                byte[] newValue = info.getParameters();
                                // A multilevel switch gets 0x63 for on in parameter 0, instead of
                                // the 0xFF used for the binary class.
                                newValue[0] = 0x63;
                                info.setParameters(newValue);
                            } else {
                                byte[] newValue = info.getParameters();
                                newValue[0] = 0x00;
                                info.setParameters(newValue);
                            }
                        }
                    }
                }
            }
        });
    }

    //------------------------------------------------------------------------------------------------------
    @Override
    protected void onCleared() {

        // Disposing first stops pending request callbacks before the Realm and socket they use are
        // closed.
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();

        // Closes the Realm instance opened in initData; other instances are opened and closed by
        // their own methods.
        mRealm.close();

        // The socket can be null if it failed to open in initData, and it is closed only while
        // still open.
        if (socket != null && !socket.isClosed())
            socket.close();

        super.onCleared();

    }

}
