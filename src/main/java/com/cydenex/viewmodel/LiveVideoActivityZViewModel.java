/*
 * Keeps the Z-Wave rooms and devices of the selected camera in Realm and refreshes them with one
 * UDP request, for a live-video screen. getAllZwaveAndRoomInfo sends the request on an IO thread
 * and parses the TLV reply. It merges device and room records into the selected CameraInfo inside
 * Realm transactions, deletes stored records whose ids were absent from the reply, and reloads
 * both lists into zwaveRoomInfoDatas and zwaveParseData. It then fires getZwaveInfoDoneEvent on
 * the main thread. The temperature, humidity and luminance getters read only those in-memory
 * lists. Room taps and switch changes become single-shot RoomEvents.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.RoomEvent;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.PhoneIPInfo;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.TemperatureConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LiveVideoActivityZViewModel extends ViewModel {
    /**
     * FAHRENHEIT and CELSIUS are matched against the camera's temperature_scale_is_Celsius value;
     * DEFAULT is the reading returned when no device can be found.
     */
    private static final int FAHRENHEIT = 0;
    private static final int CELSIUS = 1;
    private static final int DEFAULT = 25;

    private String _TAG = "LiveVideoActivityZViewModel";

    /**
     * Rooms exposed to data binding; filled only by getRoomDatas.
     */
    private ObservableArrayList<RoomInfo> item = new ObservableArrayList<>();
    private SingleLiveEvent<RoomEvent> roomInsideEvent = new SingleLiveEvent<RoomEvent>();
    private SingleLiveEvent<RoomEvent> roomPowerChangeEvent = new SingleLiveEvent<RoomEvent>();
    private SingleLiveEvent<RoomEvent> roomAlarmChangeEvent = new SingleLiveEvent<RoomEvent>();
    private SingleLiveEvent<Void> getZwaveInfoDoneEvent = new SingleLiveEvent<Void>();

    /**
     * Both holders are replaced with new, empty objects at the start of every refresh and filled
     * again once a reply has been merged.
     */
    private ZwaveRoomInfoData zwaveRoomInfoDatas;               //all room's info
    private ZwaveParseData zwaveParseData;                      //all device's info

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Cleared at the start of each refresh and appended to by saveDeviceInfoToRealm once per
     * device entry in the reply.
     */
    ArrayList<Integer> deviceNodeIds = new ArrayList<>();       //node ids received in the last response; stored devices not in it are deleted
    /**
     * Cleared at the start of each refresh and appended to by saveRoomInfoToRealm once per room
     * entry.
     */
    ArrayList<Integer> roomIds = new ArrayList<>();             //room ids received in the last response; stored rooms not in it are deleted
    /**
     * Opened on the thread that constructs the view model and used for reads on that thread; Realm
     * instances are thread-confined, so background code opens its own instance instead.
     */
    private Realm mRealm;

    @Override
    protected void onCleared() {
        // Disposing the pending request runs its cancellable, which closes the UDP socket and
        // unblocks a waiting receive.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        mRealm.close();
        super.onCleared();
    }

    public LiveVideoActivityZViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    public SingleLiveEvent<RoomEvent> getRoomInsideEvent() {
        return roomInsideEvent;
    }

    public SingleLiveEvent<RoomEvent> getRoomPowerChangeEvent(){
        return roomPowerChangeEvent;
    }

    public SingleLiveEvent<RoomEvent> getRoomAlarmChangeEvent() {
        return roomAlarmChangeEvent;
    }

    public SingleLiveEvent<Void> getGetZwaveInfoDoneEvent(){
        return getZwaveInfoDoneEvent;
    }

    /**
     * Appends every RoomInfo of the selected camera to item without clearing it first, so item
     * grows by the full room list on each call; requires a SelectCameraInfo row.
     */
    public ObservableArrayList<RoomInfo> getRoomDatas(){
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();

        RealmResults<RoomInfo> rm = selectCameraInfo.getCameraInfo().realmGet$roomInfoList().where().findAll();
        item.addAll(rm);

        return item;
    }

    /**
     * A tap always produces an event whose flag is false; only the power and alarm callbacks pass
     * the switch state.
     */
    public void onItemClick(ZwaveRoomInfoData data){
        roomInsideEvent.setValue(new RoomEvent(data.room_id,
                data.room_name,
                data.cam_id, false));
    }

    public void onPowerChange(ZwaveRoomInfoData data, boolean isChecked){
        roomPowerChangeEvent.setValue(new RoomEvent(data.room_id,
                data.room_name,
                data.cam_id, isChecked));
    }

    public void onAlarmChange(ZwaveRoomInfoData data, boolean isChecked){
        roomAlarmChangeEvent.setValue(new RoomEvent(data.room_id,
                data.room_name,
                data.cam_id, isChecked));
    }

    /**
     * Throws when there are zero SelectCameraInfo rows as well as when there are several, so
     * callers may assume exactly one selected camera.
     */
    public CameraData getCurrentCameraDataFromRealm(){
        RealmResults<SelectCameraInfo> result = mRealm.where(SelectCameraInfo.class).findAll();
        if(result.size() > 1 || result.isEmpty()){
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        return CameraInfoConverter.convertToCameraData(result.first().getCameraInfo());
    }

    /**
     * Same single-row check, but converts the default camera info linked from the selected camera
     * rather than the selected camera itself.
     */
    public CameraData getDefaultCameraDataFromRealm(){
        RealmResults<SelectCameraInfo> result = mRealm.where(SelectCameraInfo.class).findAll();
        if(result.size() > 1 || result.isEmpty()){
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        return CameraInfoConverter.convertToCameraData(result.first().getCameraInfo().getDefaultCameraInfo());
    }

    /**
     * Runs synchronously on mRealm's thread; an unknown camId leaves Realm unchanged.
     */
    public void updateVideoPasswordByCamId(String camId, String password){
        mRealm.executeTransaction(r -> {
            CameraInfo cameraInfo = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (cameraInfo != null) {
                cameraInfo.setPassword(password);
            }
        });
    }

    public ZwaveParseData getZwaveParseData() {
        return zwaveParseData;
    }

    public ZwaveRoomInfoData getZwaveRoomInfoDatas() {
        return zwaveRoomInfoDatas;
    }

    /**
     * A device id of 0 means no sensor is assigned and yields "25". The scale comes from the
     * default camera info for gateway-capable models, otherwise from the selected camera, the same
     * choice isCelsiusScale makes.
     */
    public String getTemperatureByDeviceId(int deviceId){
        if(deviceId == 0){
            return String.valueOf(DEFAULT);
        }
        ZwaveAllInfoData data = getDeviceDataById(deviceId);
        if(data == null){
            return String.valueOf(DEFAULT);
        }

        CameraData camData = CameraUtils.isSupportGateway(getCurrentCameraDataFromRealm().model_id) ? getDefaultCameraDataFromRealm() : getCurrentCameraDataFromRealm();

        return handleTemperatureValeByScale(data, camData.temperature_scale_is_Celsius);
    }

    /**
     * Linear scan returning the first device with a matching node id, or null; requires a
     * completed refresh, since zwaveParseData is null until getAllZwaveAndRoomInfo has run.
     */
    public ZwaveAllInfoData getDeviceDataById(int deviceId){
        for(ZwaveAllInfoData data : zwaveParseData.ZwaveAllInfoDataArray){
            if (data.node_id == deviceId){
                return data;
            }
        }
        return null;
    }

    /**
     * Converts only when the device's scale letter differs from the wanted scale, then rounds to a
     * whole degree. For example, with scale CELSIUS and a device in C reporting 21.6, Math.round
     * gives 22 and the result is "22". A scale value other than 0 or 1 matches no case and returns
     * "25".
     */
    private String handleTemperatureValeByScale(ZwaveAllInfoData data, int temperatureScale){
        long temperature = DEFAULT;
        switch (temperatureScale){
            case CELSIUS:
                if(data.temperature_scale.contains("F")) {
                    //Transfer to Degree Celsius
                    TemperatureConverter converterCel = new TemperatureConverter(data.temperature_str, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit);
                    temperature = Math.round(converterCel.toCelsius());
                }else {
                    temperature = Math.round(data.temperature_str);
                }
                break;
            case FAHRENHEIT:
                if(data.temperature_scale.contains("C")) {
                    //Transfer to Degree Fahrenheit
                    TemperatureConverter converterFah = new TemperatureConverter(data.temperature_str, TemperatureConverter.TEMPERATURE_TYPE.Celsius);
                    temperature = Math.round(converterFah.toFahrenheit());
                }else {
                    temperature = Math.round(data.temperature_str);
                }
                break;
        }

        // The rounded long is narrowed to int so the string has no decimal part.
        return String.valueOf((int) temperature);
    }

    public boolean isCelsiusScale(){
        // Same source choice as getTemperatureByDeviceId: default camera info for gateway-capable
        // models, selected camera otherwise.
        int temperatureScale = (CameraUtils.isSupportGateway(getCurrentCameraDataFromRealm().model_id) ? getDefaultCameraDataFromRealm() : getCurrentCameraDataFromRealm()).temperature_scale_is_Celsius;
        return temperatureScale == CELSIUS;
    }

    /**
     * Returns "0" for device id 0, an unknown device or a zero reading. Otherwise the value is
     * truncated by the int cast, not rounded: 45.8 becomes "45".
     */
    public String getHumidityByDeviceId(int deviceId){
        if(deviceId == 0){
            return String.valueOf(0);
        }
        ZwaveAllInfoData data = getDeviceDataById(deviceId);
        if(data == null || data.humidity_str == 0) {
            return String.valueOf(0);
        }else {
            return String.valueOf((int)data.humidity_str);
        }
    }

    /**
     * Same rules as humidity: zero, missing or unknown gives "0", and 120.9 is truncated to "120".
     */
    public String getLuminanceByDeviceId(int deviceId){
        if(deviceId == 0){
            return String.valueOf(0);
        }
        ZwaveAllInfoData data = getDeviceDataById(deviceId);
        if(data == null || data.luminance_str == 0) {
            return String.valueOf(0);
        }else {
            return String.valueOf((int)data.luminance_str);
        }
    }

    /**
     * Writes the scale on the selected camera's own CameraInfo, never on its default camera info,
     * and needs a SelectCameraInfo row to exist.
     */
    public void updateCameraTemperatureScale(final int isCelsius){
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                SelectCameraInfo selectedCameraInfo = r.where(SelectCameraInfo.class).findFirst();
                selectedCameraInfo.getCameraInfo().setTemperature_scale_is_Celsius(isCelsius);
            }
        });
    }

    /**
     * Writes to the default camera info when the passed CameraData's model supports a gateway, and
     * to the selected camera otherwise. This mirrors where isCelsiusScale reads the value for that
     * model. Throws inside the transaction unless exactly one selected row exists.
     */
    public void updeateTemperature(CameraData data, final int isCelsius){
        mRealm.executeTransaction(r -> {
            RealmResults<SelectCameraInfo> result = mRealm.where(SelectCameraInfo.class).findAll();
            if(result.size() > 1 || result.isEmpty()){
                throw new RuntimeException("SelectedCameraInfo size > 1");
            }
            SelectCameraInfo selectCameraInfo = result.first();
            boolean isGateway = CameraUtils.isSupportGateway(data.model_id);
            CameraInfo cameraInfo = isGateway ? selectCameraInfo.getCameraInfo().getDefaultCameraInfo() : selectCameraInfo.getCameraInfo();
            cameraInfo.setTemperature_scale_is_Celsius(isCelsius);
        });
    }

    public int getCurrentAuthority(){
        return mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCurrentAuthority();
    }

    /**
     * Opens and closes its own Realm instance, which lets the refresh call it from its background
     * thread; the local mRealm shadows the field.
     */
    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm(){
        Realm mRealm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        ArrayList<ZwaveAllInfoData> data = DeviceInfoConverter.deviceInfoConverter(cameraInfo.realmGet$deviceInfoList().where().findAll());
        mRealm.close();
        return data;
    }

    /**
     * Uses its own Realm instance for the same threading reason and turns each stored RoomInfo
     * into a ZwaveRoomInfoData, keeping list order. Throws when the selected camera has no room
     * list at all.
     */
    public ArrayList<ZwaveRoomInfoData> getCurrentRoomInfoFromRealm(){
        Realm realm = Realm.getDefaultInstance();
        ArrayList<ZwaveRoomInfoData> data = new ArrayList<>();
        SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
        RealmList<RoomInfo> roomInfoList = cameraInfo.realmGet$roomInfoList();
        if(roomInfoList == null){
            throw new RuntimeException("RoomInfo data isn't exist");
        }
        for (RoomInfo realmData: roomInfoList) {
            data.add(convertToRoomData(realmData));
        }
        realm.close();
        return data;
    }

    /**
     * Copies each field across; the Realm list of node ids is flattened to an int array by the
     * helper below.
     */
    private ZwaveRoomInfoData convertToRoomData(RoomInfo data){
        ZwaveRoomInfoData roomInfoData = new ZwaveRoomInfoData();
        roomInfoData.room_id = data.getRoom_id();
        roomInfoData.room_name = data.getRoom_name();
        roomInfoData.cam_id = data.getCam_id();
        roomInfoData.temp_node_id = data.getTemp_node_id();
        roomInfoData.humi_node_id = data.getHumi_node_id();
        roomInfoData.lux_node_id = data.getLux_node_id();
        roomInfoData.reserved = data.getReserved();
        roomInfoData.num_nodes = data.getNum_nodes();
        roomInfoData.room_node_id = realmRoomNodeIdConvertToRoomData(data.getRoom_node_id());
        roomInfoData.room_count = data.getRoom_count();
        return roomInfoData;
    }

    /**
     * The result has one slot per list entry in list order, so an empty list gives an empty array.
     */
    private int[] realmRoomNodeIdConvertToRoomData(RealmList<RoomNodeIdArray> data){
        int[] roomNodeIds = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            roomNodeIds[i] = data.get(i).getNode_id();
        }
        return roomNodeIds;
    }

    /**
     * Must be called on mRealm's thread, since it reads the selected camera before subscribing.
     * The id lists and in-memory holders are reset first, so until the reply is merged the sensor
     * getters see an empty device list.
     */
    public void getAllZwaveAndRoomInfo(){
        deviceNodeIds.clear();
        roomIds.clear();
        CameraData cameraData = getCurrentCameraDataFromRealm();
        String camId = cameraData.camId;
        zwaveRoomInfoDatas = new ZwaveRoomInfoData();
        zwaveParseData = new ZwaveParseData();
        zwaveParseData.ZwaveAllInfoDataArray = new ArrayList<>();

        // Sends one datagram built from the camera id and saved credentials to the local host on a
        // fixed port, then blocks for a single reply. The whole 1 MiB receive buffer is emitted,
        // with the reply at its start. The chain runs on the IO scheduler, and timeout turns 40
        // seconds of silence into an error.
        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> emitter) -> {
            byte[] cmd = ZwaveRequestDataFactory.getDeviceAndRoomInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
            DatagramSocket socket = new DatagramSocket();
            DatagramPacket packet = new DatagramPacket(cmd, cmd.length, InetAddress.getLocalHost(), 6037);
            socket.send(packet);
            // Disposal, from onCleared or the timeout, closes the socket; the blocked receive then
            // throws SocketException, and the isDisposed check keeps that from being reported as
            // an error.
            emitter.setCancellable(socket::close);
            byte[] recv = new byte[1024 * 1024];
            try {
                packet = new DatagramPacket(recv, recv.length);
                socket.receive(packet);
                emitter.onNext(recv);
            } catch (SocketException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            } finally {
                socket.close();
            }
            Log.e("DevTest", "getFirstDevices camId:" + camId);
            // When onError has already been signalled, this onComplete is ignored under the Rx
            // contract.
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)
                .subscribe((Timed<byte[]> recv) -> {
                            // Runs on the IO thread. Only a response code of 0 is parsed further;
                            // any other code skips straight to the done event.
                            CameraFailReasonParseData ZwaveCameraFailReasonParseData = new CameraFailReasonParseData(recv.value());
                            if (ZwaveCameraFailReasonParseData.responseCode == 0) {
                                GSScMessage mGsScMessage = new GSScMessage(recv.value());
                                int i;
                                // Walks the top-level TLVs; a reply without a 249 TLV leaves
                                // deviceNodeIds and roomIds empty.
                                for (i = 0; i < mGsScMessage.getTlvs().size(); ++i) {
                                    TLV mTLV = mGsScMessage.getTlvs().get(i);
                                    if (mTLV.getType() == 249) {   //device and room info
                                        // A fresh Realm instance is needed here because this code
                                        // runs off mRealm's thread.
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(r -> {
                                            SelectCameraInfo selectCameraInfo = r.where(SelectCameraInfo.class).findFirst();
                                            CameraInfo tmp = selectCameraInfo.getCameraInfo();
                                            // Computed before any merging, so it reflects whether
                                            // rooms were stored before this reply arrived.
                                            final boolean isFirstInitRoom;
                                            if (tmp.realmGet$roomInfoList() == null || tmp.realmGet$roomInfoList().size() == 0) {
                                                //no room info stored yet
                                                isFirstInitRoom = true;
                                            } else {
                                                isFirstInitRoom = false;
                                            }
                                            if (tmp != null && tmp.isValid()) {
                                                // The 249 payload is parsed as nested version-two
                                                // TLVs; types 207 and 240 both feed the device
                                                // merge, and type 218 feeds the room merge.
                                                TLVArray tlvs = new TLVArray(mTLV.getBuffer(), TLV.VERSION.TWO);
                                                for (TLV tlv : tlvs) {
                                                    if (tlv.getType() == 207) {
                                                        saveDeviceInfoToRealm(tmp, tlv.getBuffer(), r);
                                                    } else if (tlv.getType() == 240) {
                                                        saveDeviceInfoToRealm(tmp, tlv.getBuffer(), r);
                                                    } else if (tlv.getType() == 218){
                                                        saveRoomInfoToRealm(tmp, tlv.getBuffer(), r);
                                                    }
                                                }
                                                try{
                                                    //move the first room to the end of the list
                                                    if (isFirstInitRoom && tmp.realmGet$roomInfoList().size() > 1) {
                                                        RoomInfo info = tmp.realmGet$roomInfoList().remove(0);
                                                        tmp.realmGet$roomInfoList().add(info);
                                                    }
                                                }catch (NullPointerException mNullPointerException){
                                                    Log.e("DevTest", "isFirstInitRoom NullPointerException:" + mNullPointerException.getMessage());
                                                }
                                                // Runs in the same transaction after all merges, so
                                                // roomIds then holds every room id of this reply.
                                                checkNotExistRoom(r);
                                            }
                                        });
                                        realm.close();
                                    }
                                    // The length check keeps payloads shorter than 4 bytes away
                                    // from PhoneIPInfo.
                                    if(mTLV.getType() == 221 && mTLV.getLength() >= 4){   //client public ip
                                        PhoneIPInfo.getInstance().setPublicIp(mTLV.getBuffer());
                                    }
                                }
                                // Runs in its own transaction after the loop. If the reply held no
                                // device entries, deviceNodeIds is empty and the stored device
                                // list is cleared.
                                checkNotExistDevice();
                                // Both in-memory holders are filled before the done event is
                                // posted, so observers reading them after the event see the merged
                                // data.
                                zwaveRoomInfoDatas.ZwaveRoomAllInfoDataArray = getCurrentRoomInfoFromRealm();
                                zwaveParseData.ZwaveAllInfoDataArray = getCurrentDeviceInfoFromRealm();
                            }
                            // Posted to the main looper so observers run on the main thread; the
                            // event also fires when the response code was non-zero.
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.post(() -> {
                                getZwaveInfoDoneEvent.call();
                            });
                        },
                        (Throwable throwable) -> {
                            // Reached on timeout, socket failure or an exception thrown while
                            // handling the reply; the done event still fires so the screen can
                            // stop waiting, and the in-memory holders stay as reset at the start.
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.post(() -> {
                                getZwaveInfoDoneEvent.call();
                            });
                            Log.e("DevTest", "getFirstDevices:" + throwable.toString());
                        },
                        () -> Log.d("DevTest", "getFirstDevices complete")));
    }

    /**
     * Must run inside a Realm transaction. It parses the bytes into an unmanaged DeviceInfo and
     * records its node id. A stored device with the same node id is updated field by field;
     * otherwise the new object is added to the camera's list. A node id repeated within one reply
     * updates the entry added for its first occurrence.
     */
    private void saveDeviceInfoToRealm(CameraInfo tmp, byte[] data, Realm r){
        if(tmp != null) {
            DeviceInfo gd = new DeviceInfo();
            gd.parseData(data);

            deviceNodeIds.add(gd.getNode_id());

            DeviceInfo find = tmp.realmGet$deviceInfoList().where().equalTo("node_id", gd.getNode_id()).findFirst();
            if (find != null) {
                //update
                if (find.getNode_name() == null || !find.getNode_name().equals(gd.getNode_name())) {
                    find.setNode_name(gd.getNode_name());
                }
                if (find.getInactive_hours() != gd.getInactive_hours()) {
                    find.setInactive_hours(gd.getInactive_hours());
                }
                if (find.getBasic() != gd.getBasic()) {
                    find.setBasic(gd.getBasic());
                }
                if (find.getCapability() != gd.getCapability()) {
                    find.setCapability(gd.getCapability());
                }
                if (find.getGeneric() != gd.getGeneric()) {
                    find.setGeneric(gd.getGeneric());
                }
                if (find.getSpecific() != gd.getSpecific()) {
                    find.setSpecific(gd.getSpecific());
                }
                if (find.getNum_cmds() != gd.getNum_cmds()) {
                    find.setNum_cmds(gd.getNum_cmds());
                }
                if (find.getNumber_of_end_point() != gd.getNumber_of_end_point()) {
                    find.setNumber_of_end_point(gd.getNumber_of_end_point());
                }
                if (find.getSupport_switch_type() != gd.getSupport_switch_type()) {
                    find.setSupport_switch_type(gd.getSupport_switch_type());
                }
                if (find.getSupport_sensor_type() != gd.getSupport_sensor_type()) {
                    find.setSupport_sensor_type(gd.getSupport_sensor_type());
                }
                if (find.getSupport_notification_type() != gd.getSupport_notification_type()) {
                    find.setSupport_notification_type(gd.getSupport_notification_type());
                }
                if (find.getSupport_routing_sensor_binary() != gd.getSupport_routing_sensor_binary()) {
                    find.setSupport_routing_sensor_binary(gd.getSupport_routing_sensor_binary());
                }
                if (find.getSupport_other_type() != gd.getSupport_other_type()) {
                    find.setSupport_other_type(gd.getSupport_other_type());
                }
                // Old command-class objects are deleted from Realm, not just unlinked, before the
                // fresh ones are attached; a null list is first replaced by an empty one so addAll
                // has a target.
                if (find.realmGet$cmdClassList() == null) {
                    find.realmSet$cmdClassList(new RealmList<>());
                } else {
                    find.realmGet$cmdClassList().deleteAllFromRealm();
                    find.realmGet$cmdClassList().clear();
                }

                find.realmGet$cmdClassList().addAll(gd.realmGet$cmdClassList());
            } else {
                //new
                tmp.realmGet$deviceInfoList().add(gd);
            }
        }
    }
    /**
     * Same merge as for devices, keyed by room_id: record the id, update a matching stored room in
     * place, or append the new room to the camera's list.
     */
    private void saveRoomInfoToRealm(CameraInfo tmp, byte[] data, Realm realm){
        if(tmp != null) {
            RoomInfo gd = new RoomInfo(data);

            roomIds.add(gd.getRoom_id());

            //is find the room id by the tlv data
            RoomInfo find = tmp.realmGet$roomInfoList().where().equalTo("room_id",
                    gd.getRoom_id()).findFirst();
            if (find != null) {
                //update
                if (find.getCam_id() == null ||
                        !find.getCam_id().equals(gd.getCam_id())) {
                    find.setCam_id(gd.getCam_id());
                }
                if (find.getTemp_node_id() != gd.getTemp_node_id()) {
                    find.setTemp_node_id(gd.getTemp_node_id());
                }
                if (find.getHumi_node_id() != gd.getHumi_node_id()) {
                    find.setHumi_node_id(gd.getHumi_node_id());
                }
                if (find.getLux_node_id() != gd.getLux_node_id()) {
                    find.setLux_node_id(gd.getLux_node_id());
                }
                if (find.getNum_nodes() != gd.getNum_nodes()) {
                    find.setNum_nodes(gd.getNum_nodes());
                }
                if (find.getReserved() != gd.getReserved()) {
                    find.setReserved(gd.getReserved());
                }
                if (find.getRoom_name() == null ||
                        !find.getRoom_name().equals(gd.getRoom_name())){
                    find.setRoom_name(gd.getRoom_name());
                }
                if (find.getRoom_count() != gd.getRoom_count()) {
                    find.setRoom_count(gd.getRoom_count());
                }
                // The stored node-id entries are deleted from Realm and the list is emptied before
                // the parsed ones are added, so no old entries stay attached to the room.
                if (find.realmGet$room_node_id() == null) {
                    find.realmSet$room_node_id(new RealmList<RoomNodeIdArray>());
                } else {
                    find.realmGet$room_node_id().deleteAllFromRealm();
                    find.realmGet$room_node_id().clear();
                }

                find.realmGet$room_node_id().addAll(gd.realmGet$room_node_id());
            } else {
                //new
                tmp.realmGet$roomInfoList().add(gd);
            }
        }
    }

    /**
     * Uses the caller's transaction through r. Stored rooms whose id is not in roomIds are
     * deleted: with rooms 1, 2 and 3 stored and a reply of 1 and 3, room 2 is removed. An empty
     * roomIds clears the list, which unlinks the rooms without deleting the objects.
     */
    private void checkNotExistRoom(Realm r) {
        try {
            if (roomIds.size() > 0) {
                CameraInfo cameraInfo = r.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                // Iterates over a copy because deleteFromRealm also removes the room from the
                // managed list being read.
                ArrayList<RoomInfo> roomList = new ArrayList<>(cameraInfo.realmGet$roomInfoList());

                for (RoomInfo gd : roomList) {
                    boolean isDeleted = true;
                    for (Integer id : roomIds) {
                        if (id == gd.getRoom_id()) {
                            isDeleted = false;
                            break;
                        }
                    }

                    if (isDeleted) {
                        gd.deleteFromRealm();
                    }
                }

            } else {
                CameraInfo cameraInfo = r.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                cameraInfo.realmGet$roomInfoList().clear();
            }
        } catch (NullPointerException mNullPointerException){
            Log.e("DevTest", "checkNotExistRoom NullPointerException:" + mNullPointerException.toString());
            mNullPointerException.printStackTrace();
        }
    }

    /**
     * Opens its own Realm and transaction because it is called from the background thread; the
     * delete-or-clear rules are the same as for rooms, keyed by node_id.
     */
    private void checkNotExistDevice() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            try {
                if (deviceNodeIds.size() > 0) {
                    CameraInfo cameraInfo = r.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                    // Copied for the same reason as the room list: deleting a device removes it
                    // from the managed list.
                    ArrayList<DeviceInfo> deviceInfos = new ArrayList<>(cameraInfo.realmGet$deviceInfoList());

                    for (DeviceInfo gd : deviceInfos) {
                        boolean isDeleted = true;
                        for (Integer id : deviceNodeIds) {
                            if (id == gd.getNode_id()) {
                                isDeleted = false;
                                break;
                            }
                        }

                        if (isDeleted) {
                            gd.deleteFromRealm();
                        }
                    }
                } else {
                    CameraInfo cameraInfo = r.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                    cameraInfo.realmGet$deviceInfoList().clear();
                }
            } catch (NullPointerException mNullPointerException){
                mNullPointerException.printStackTrace();
            }
        });
        realm.close();
    }

    /**
     * Returns a managed object bound to mRealm, usable only on its thread, or null when no camera
     * has this id.
     */
    public CameraInfo getSelectedCameraInfo(String id){
        return mRealm.where(CameraInfo.class).equalTo("camId", id).findFirst();
    }

    /**
     * Uses its own Realm instance. An unknown camId ends the transaction with no change. A version
     * that is not a plain integer, such as "1.2", is logged and leaves the stored firmware version
     * unchanged.
     */
    public void updateFwVer(String camId, String ver){
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(r -> {
            RealmResults<CameraInfo> cameraInfoRealmResults = r.where(CameraInfo.class).equalTo("camId", camId).findAll();
            if(cameraInfoRealmResults.size() == 0){
                return;
            }
            CameraInfo cameraInfo = cameraInfoRealmResults.first();
            try{
                int mVer = Integer.parseInt(ver);
                cameraInfo.setFirmware_version(mVer);
            }catch (Exception e){
                Log.e(_TAG, "updateFwVer error:" + e.toString());
            }
        });
        mRealm.close();
    }

    /**
     * Sets the upgrade flag to 0, which getFwRemind reports as false; an unknown camId changes
     * nothing.
     */
    public void disableFwRemind(String camId){
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(r -> {
            RealmResults<CameraInfo> cameraInfoRealmResults = r.where(CameraInfo.class).equalTo("camId", camId).findAll();
            if(cameraInfoRealmResults.size() == 0){
                return;
            }
            CameraInfo cameraInfo = cameraInfoRealmResults.first();
            try{
                cameraInfo.setIsNeedToFWUpgrade(0);
            }catch (Exception e){
                Log.e(_TAG, "disableFwRemind error:" + e.toString());
            }
        });
        mRealm.close();
    }

    /**
     * True only when the flag is exactly 1, so any other value reads as false; the camId must
     * exist, since the lookup result is dereferenced directly.
     */
    public boolean getFwRemind(String camId){
        CameraInfo mCameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return mCameraInfo.getIsNeedToFWUpgrade() == 1 ? true : false;
    }
}
