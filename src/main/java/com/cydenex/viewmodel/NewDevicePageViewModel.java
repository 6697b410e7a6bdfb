/*
 * Android ViewModel for the device page of the camera that Realm marks as selected through its
 * SelectCameraInfo row. UI-thread methods read, reorder and delete that camera's devices, and
 * patch stored switch parameters after a control command, using one Realm instance opened in the
 * constructor and closed in onCleared. getFirstDevices and reGetDeviceByNodeId each send a UDP
 * request to port 6037 on the local host from a worker thread, walk the TLV reply, and merge the
 * records into Realm inside a transaction on that thread's own Realm. While merging they collect
 * node ids and account ids into deviceNodeIds and mangermentIds, and afterwards drop stored rows
 * whose ids did not arrive. Results reach observers as SingleLiveEvents posted to the main looper.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DevicePageUtils.ControlEvent;
import com.cydenex.mCamView2.DevicePageUtils.DeviceSendPackage;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NewDevicePageViewModel extends ViewModel {
    private static final String TAG = "NewDevicePageViewModel";
    // Realm 預設為單執行緒所以要每次實例化Realm
    private Realm mRealm;
    // 建立可以送出動作的Event
    private SingleLiveEvent<DeviceInfo> onCallForceDeviceEvent = new SingleLiveEvent<>();

    /**
     * gotoDeviceDetail emits the tapped device here before the background refresh of that device
     * starts.
     */
    private SingleLiveEvent<DeviceInfo> onCallGotoDeviceDetailPage = new SingleLiveEvent<>();

    /**
     * Posted after a reply with responseCode 0, whether or not it held a 249 TLV.
     */
    public SingleLiveEvent<Void> onCallReGetDeviceDoneEvent = new SingleLiveEvent<>();

    /**
     * Posted for any exception in the refresh thread, including the SocketTimeoutException raised
     * after the 30 second receive timeout.
     */
    public SingleLiveEvent<Void> onCallReGetDeviceTimeOutEvent = new SingleLiveEvent<>();

    /**
     * Carries the parsed reply whenever its responseCode is not 0.
     */
    public SingleLiveEvent<CameraFailReasonParseData> onCallReGetDeviceFailEvent = new SingleLiveEvent<>();

    /**
     * sendPackage emits every package here, whatever its control event.
     */
    private SingleLiveEvent<DeviceSendPackage> onCallSendPackage = new SingleLiveEvent<>();

    /**
     * Starts as DONE in initData. sendPackage moves it to SEND for seven control events, and
     * setSendStatus lets callers set any other value.
     */
    private SingleLiveEvent<SendCmdStatus> sendStatus = new SingleLiveEvent<>();

    /**
     * Posted from a finally block, so it fires after getFirstDevices on success, on a non-zero
     * response and on an IOException alike.
     */
    private SingleLiveEvent<Void> getDevicesDoneEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<Void> clickRingEvent = new SingleLiveEvent<>();

    /**
     * Filled once in initData from SelectCameraInfo. getSelectedCameraInfo returns it while it is
     * valid, and selectDeviceInfo and reGetDeviceByNodeId read their camera id from it.
     */
    private CameraInfo cameraInfo = null;

    public ObservableField<Boolean> isDoingControl = new ObservableField<>(false);

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public enum SendCmdStatus{
        SEND,
        WAITING,
        DONE,
        IDEL,
    }
    /**
     * Account ids gathered by addUserDataToRealm during one reGetDeviceByNodeId call; it is
     * cleared at the start of each call. checkNotExistMangerment keeps only the stored accounts
     * whose id is in this list.
     */
    private ArrayList<Integer> mangermentIds = new ArrayList<>();

    /**
     * Node ids gathered by saveDeviceInfoToRealm. getFirstDevices clears it before fetching, and
     * checkNotExistDevice deletes stored devices whose node id is absent. reGetDeviceByNodeId also
     * appends to it without clearing it first.
     */
    ArrayList<Integer> deviceNodeIds = new ArrayList<>();

    public NewDevicePageViewModel() {
        initData();
    }

    private void initData() {
        // The instance belongs to the thread that builds the ViewModel. Worker threads below open
        // their own instance instead of using this one.
        mRealm = Realm.getDefaultInstance();

        sendStatus.setValue(SendCmdStatus.DONE);

        if (cameraInfo == null){
            // Precondition: a SelectCameraInfo row must exist, because findFirst returns null when
            // the table is empty.
            cameraInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        }
    }

    public SingleLiveEvent<Void> getGetDevicesDoneEvent() {
        return getDevicesDoneEvent;
    }

    public SingleLiveEvent<DeviceInfo> getOnCallForceDeviceEvent() {
        return onCallForceDeviceEvent;
    }
    public SingleLiveEvent<DeviceInfo> getOnCallGotoDeviceDetailPage() {
        return onCallGotoDeviceDetailPage;
    }
    public SingleLiveEvent<DeviceSendPackage> getOnCallSendPackage() {
        return onCallSendPackage;
    }
    public SingleLiveEvent<Void> getClickRingEvent() {
        return clickRingEvent;
    }

    public void callClickRingEvent() {
        this.clickRingEvent.call();
    }

    public SingleLiveEvent<SendCmdStatus> getSendStatus() {
        return sendStatus;
    }

    /**
     * The uid is checked only when the cached camera is null or no longer valid, for example after
     * its row was deleted. Otherwise the cache is returned even for a different uid. The fallback
     * query may return null.
     */
    public CameraInfo getSelectedCameraInfo(String uid){
        if(cameraInfo!=null && cameraInfo.isValid()){
            return cameraInfo;
        }
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class)
                .equalTo("camId", uid)
                .findFirst();
        return cameraInfo;
    }

    /**
     * Copies only the Celsius flag from the CameraData into the stored camera with the same camId.
     * If no camera matches, the transaction changes nothing.
     */
    public void changeCameraInfoTemperatureScale(CameraData cacheObject){
        mRealm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", cacheObject.camId)
                    .findFirst();
            if(cameraInfo != null){
                cameraInfo.setTemperature_scale_is_Celsius(cacheObject.temperature_scale_is_Celsius);
            }
        });
    }

    /**
     * Returns -1 when no camera has this id. reGetDeviceByNodeId passes the value to
     * AuthorityUtils.hasAdminAuthority.
     */
    public int getCurrentAuthority(String cameraId){
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class)
                .equalTo("camId", cameraId)
                .findFirst();
        if (cameraInfo == null){
            return -1;
        }else {
            return cameraInfo.getCurrentAuthority();
        }
    }

    /**
     * Returns the managed list itself, so edits made to it inside a transaction, as in
     * moveDeviceList, are persisted.
     */
    public RealmList<DeviceInfo> getAllDeviceList(String uid){
        return getSelectedCameraInfo(uid).realmGet$deviceInfoList();
    }
    public int getAllDeviceCount(String uid){
        // Adds the int from getIsRingEnable to the device count. For example, 3 devices and a ring
        // value of 1 give 4.
        return getSelectedCameraInfo(uid).realmGet$deviceInfoList().size()+getSelectedCameraInfo(uid).getIsRingEnable();
    }

    /**
     * Reorders the persisted list in place. toPos indexes the list after the removal: [A,B,C] with
     * fromPos 0 and toPos 2 becomes [B,C] and then [B,C,A]. An index out of range throws, and
     * executeTransaction cancels the transaction.
     */
    public void moveDeviceList(int fromPos, int toPos, String uid){
        mRealm.executeTransaction(realm ->{
            RealmList<DeviceInfo> deviceInfos= getAllDeviceList(uid);
            DeviceInfo infoFrom = deviceInfos.remove(fromPos);
            deviceInfos.add(toPos,infoFrom);
        });
    }

    @Override
    protected void onCleared() {
        if(mCompositeDisposable!=null)
            mCompositeDisposable.clear();

        // Closing this instance invalidates the managed objects read through it, including the
        // cached cameraInfo.
        mRealm.close();
        super.onCleared();
    }

    /**
     * 取得當前node所在的Room
     * @param nodeId
     */
    public String getDeviceAssignedRoomName(int nodeId,String uid){
        // Matches rooms whose room_node_id link list holds an entry with this node_id, and takes
        // the first one.
        RoomInfo roomInfo=getSelectedCameraInfo(uid).realmGet$roomInfoList().where()
                .equalTo("room_node_id.node_id", nodeId)
                .findFirst(); // 找到後停止
        if(roomInfo==null)
            return "";
        if(!roomInfo.isValid())
            return "";
        // Room id 0 is the unassigned room. Its stored name is used only when renaming it is
        // supported; otherwise the literal "unassigned" is returned. Any other room returns its
        // own name.
        return roomInfo.getRoom_id()==0? (CameraUtils.isSupportRenameUnassigned()? roomInfo.getRoom_name():"unassigned"): roomInfo.getRoom_name();
    }
    /**
     * Makes nodeId the selected device (SelectedDeviceInfo) that the device detail page reads.
     */
    public void selectDeviceInfo(int nodeId) {
        mRealm.executeTransaction(realm -> {
            // Deleting every SelectedDeviceInfo first leaves at most one row afterwards. If the
            // node is not found, the table ends up empty.
            realm.delete(SelectedDeviceInfo.class);
            // Passes the cached camera's id, so getSelectedCameraInfo returns the cached camera
            // here.
            DeviceInfo deviceInfo = getAllDeviceList(cameraInfo.getCamId()).where().equalTo("node_id", nodeId).findFirst();
            if (deviceInfo != null) {
                realm.createObject(SelectedDeviceInfo.class).setDeviceInfo(deviceInfo);
            }
        });
    }

    public void gotoDeviceDetail(DeviceInfo deviceInfo) {
        // Navigation is emitted first. The refresh result comes back later through the
        // onCallReGetDevice events.
        onCallGotoDeviceDetailPage.setValue(deviceInfo);
        reGetDeviceByNodeId(deviceInfo);
    }

    private boolean checkHasDoorLock(DeviceInfo deviceInfo){
        // Counts the device's entries with cmd_class 98.
        RealmResults<CmdClassInfo> cmdClassInfoList = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 98).findAll();
        // 如果長度大於0代表有有DOOR LOCK
        return cmdClassInfoList.size() > 0;
    }

    private void reGetDeviceByNodeId(DeviceInfo deviceInfo) {
        mangermentIds.clear();
        // The camera data, authority, node id and door-lock flag are read on the calling thread,
        // before the worker starts. The thread lambda captures only these plain values, because
        // managed Realm objects cannot be used from another thread.
        CameraData cacheObject = CameraInfoConverter.convertToCameraData(cameraInfo);
        int currentAuthority = getCurrentAuthority(cacheObject.camId);
        final int nodeId = deviceInfo.getNode_id();

        /**
         * 確認要不要取的USER MANGERMENT
         * 1. 只有P2P有支援才要拿
         * 2. 必須是Admin
         * 3. 必須是DOOR LOCK
         */
        final boolean hasDoorLock = checkHasDoorLock(deviceInfo);

        // The blocking UDP exchange runs on a new thread. Everything it changes in Realm goes
        // through a Realm instance opened on that thread.
        new Thread(() ->{
            // try-with-resources closes the socket on every path. The 30 second timeout makes
            // receive throw, which the catch turns into the timeout event.
            try (DatagramSocket clientSocket = new DatagramSocket()) {
                clientSocket.setSoTimeout(30000);
                byte[] sendData = ZwaveRequestDataFactory.getDeviceInfoById(cacheObject.camId, cacheObject.save_account, cacheObject.save_password, nodeId);
                Log.i(TAG, "reGetDeviceByNodeId nodeId:"+nodeId+", hasDoorLock:"+hasDoorLock);

                // 確認要不要取的USER MANGERMENT
                if(CameraUtils.isSupportUserCodeIndex(cacheObject.function_bits) && AuthorityUtils.hasAdminAuthority(currentAuthority) && hasDoorLock){
                    // The request that also asks for user accounts replaces the plain one only
                    // when P2P support, admin authority and a door lock all hold.
                    sendData = ZwaveRequestDataFactory.getDeviceInfoAndUserMangermentById(cacheObject.camId, cacheObject.save_account, cacheObject.save_password, nodeId);
                }

                clientSocket.send(new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037));
                // Holds at most 4096 bytes. A longer datagram is cut to the buffer length by
                // DatagramSocket.
                byte[] receiveData = new byte[4096];
                DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                clientSocket.receive(receivePacket);
                CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(receiveData);
                // Only a reply with responseCode 0 is parsed. Any other code goes straight to the
                // fail event.
                if (cameraFailReasonParseData.responseCode == 0) {
                    for (TLV tlv : cameraFailReasonParseData.GSScMessage.getTlvs()) {
                        // Only the first TLV of type 249 is processed; the break after the
                        // transaction skips any later one.
                        if (tlv.getType() == 249) {
                            // Inside the lambda, the parameter named mRealm hides the field, so
                            // every query and write in this block uses this worker thread's
                            // instance.
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(mRealm -> {
                                // The selected camera is looked up again in this thread's Realm
                                // rather than taken from the field, which belongs to the UI
                                // thread.
                                CameraInfo cameraInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                if(cameraInfo == null || !cameraInfo.isValid()){
                                    // Returning here ends the transaction without any change.
                                    return;
                                }

                                TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                boolean hasUserCodeSearch = false;
                                for (TLV tlvChannel : tlvs) {
                                    if(tlvChannel.getType() == 211){
                                        // Type 211 holds a device record, merged as in
                                        // getFirstDevices. This also appends its node id to
                                        // deviceNodeIds.
                                        saveDeviceInfoToRealm(cameraInfo, tlvChannel.getBuffer(), mRealm);
                                        continue;
                                    }else if(tlvChannel.getType() == 254){
                                        addUserDataToRealm(cameraInfo, tlvChannel.getBuffer(), mRealm);
                                        // Records that at least one account arrived, which makes
                                        // the stale-account pruning below run.
                                        hasUserCodeSearch = true;
                                        continue;
                                    }else if(tlvChannel.getType() == 261) {
                                        // 第一個int略過, 第二個int為wakeup時間
                                        final ByteBuffer buf = ByteBuffer.wrap(tlvChannel.getBuffer());
                                        // Buffers are big-endian by default. For the bytes 00 00
                                        // 00 01 00 00 01 2C, the skipped int is 1 and the wakeup
                                        // time passed on is 300.
                                        buf.getInt();
                                        updateWakeupTimeToDeviceInfo(cameraInfo, nodeId, buf.getInt());
                                    }

                                }
                                // A reply with no 254 entry leaves the stored accounts untouched.
                                if(hasUserCodeSearch){
                                    checkNotExistMangerment(mRealm, cameraInfo);
                                }
                            });
                            realm.close();
                            break;
                        }
                    }
                    cameraFailReasonParseData.cleanData();
                    // Events are posted to the main looper so observers receive them on the UI
                    // thread.
                    new Handler(Looper.getMainLooper()).post(() -> onCallReGetDeviceDoneEvent.call());
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> onCallReGetDeviceFailEvent.setValue(cameraFailReasonParseData));
                }
            } catch (Exception exception) {
                // Catches every failure: timeout, I/O, parsing and Realm errors all end as the
                // same timeout event.
                new Handler(Looper.getMainLooper()).post(() -> onCallReGetDeviceTimeOutEvent.call());
            }
        }).start();

    }

    /**
     * Must run inside a write transaction, because it calls a setter on a managed object. If no
     * device has this node id, nothing happens.
     */
    private void updateWakeupTimeToDeviceInfo(CameraInfo cameraInfo, int nodeId,int time){
        DeviceInfo curDeviceInfo =  cameraInfo.realmGet$deviceInfoList().where()
                .equalTo("node_id", nodeId)
                .findFirst();
        if(curDeviceInfo != null){
            // 更新資料
            Log.i("WakeupTest", "updateWakeupTimeToDeviceInfo: nodeId:"+nodeId+", wakeupTime:"+time);
            curDeviceInfo.setWakeupTime(time);
        }
    }

    /**
     * Runs inside the caller's transaction. The account id is recorded before the authority check,
     * so an account reported with authority 0xFF is not written, but a stored account with that id
     * still survives pruning.
     */
    private void addUserDataToRealm(CameraInfo cameraInfo, byte[] data, Realm mRealm){
        if(cameraInfo != null){
            UserAccountInfo usrAccountInfo = new UserAccountInfo(data);

            mangermentIds.add(usrAccountInfo.getUserAccountId());
            if(usrAccountInfo.getAuthority()!=0xFF){
                // An existing account is updated field by field, so the managed object keeps its
                // place in the list. Only the first match by userAccountId is updated.
                RealmResults<UserAccountInfo> userList =
                        cameraInfo.realmGet$userAccountList().where()
                                .equalTo("userAccountId", usrAccountInfo.getUserAccountId())
                                .findAll();
                if(userList.size() > 0){
                    UserAccountInfo existUserAccount = userList.first();
                    existUserAccount.setIndex(usrAccountInfo.getIndex());
                    existUserAccount.setUserName(usrAccountInfo.getUserName());
                    existUserAccount.setUserPassword(usrAccountInfo.getUserPassword());
                    existUserAccount.setUserCode(usrAccountInfo.getUserCode());
                    existUserAccount.setAuthority(usrAccountInfo.getAuthority());
                    existUserAccount.setTotalUserCodeNodes(usrAccountInfo.getTotalUserCodeNodes());
                    existUserAccount.setUserCodeNodeId(usrAccountInfo.getUserCodeNodeId());
                    existUserAccount.setUserAccountId(usrAccountInfo.getUserAccountId());
                    existUserAccount.setWeekdayFlag(usrAccountInfo.getWeekdayFlag());
                    existUserAccount.setScheduleMethod(usrAccountInfo.getScheduleMethod());
                    existUserAccount.setStartTime(usrAccountInfo.getStartTime());
                    existUserAccount.setEndTime(usrAccountInfo.getEndTime());
                    existUserAccount.setUserCodeEnable(usrAccountInfo.getUserCodeEnable());
                    existUserAccount.setUser_code_index(usrAccountInfo.getUser_code_index());
                    existUserAccount.setReserved4(usrAccountInfo.getReserved4());
                }else {
                    // Adding an unmanaged object to a managed RealmList inside a transaction
                    // copies it into Realm.
                    cameraInfo.realmGet$userAccountList().add(usrAccountInfo);
                }
            }else {
                usrAccountInfo.setUserName("");
                usrAccountInfo.setUserPassword("");
            }
        }
    }

    /**
     * 如果本地沒有更新的清單則刪去
     */
    private void checkNotExistMangerment(Realm realm, CameraInfo cameraInfo) {
        // A NullPointerException, such as a missing SelectCameraInfo, is printed and swallowed, so
        // the caller's transaction still commits.
        try {
            if (mangermentIds.size() > 0) {
                    // Iterates over a snapshot copy, because deleteFromRealm also removes the
                    // object from the live RealmList.
                    List<UserAccountInfo> userAccountList = new ArrayList<>(cameraInfo.realmGet$userAccountList());
                    for (UserAccountInfo userAccount : userAccountList) {
                        Boolean delete = true;
                        for (Integer usrID : mangermentIds) {
                            if (usrID == userAccount.getUserAccountId()) {
                                delete = false;
                                break;
                            }
                        }
                        if(delete){
                            // deleteFromRealm removes the account object itself, not just its link
                            // in the list.
                            userAccount.deleteFromRealm();
                        }
                    }
            } else {
                    SelectCameraInfo info = realm.where(SelectCameraInfo.class).findFirst();
                    CameraInfo cam = info.getCameraInfo();
                    // RealmList.clear only unlinks the accounts; the account objects stay in
                    // Realm.
                    cam.realmGet$userAccountList().clear();
            }
        }catch (NullPointerException exception){
            exception.printStackTrace();
        }
    }

    public void forceRemoveDevice(DeviceInfo deviceInfo) {
        // Only emits the event. Deleting the stored device is done separately by removeDeviceById.
        onCallForceDeviceEvent.setValue(deviceInfo);
    }

    public void removeDeviceById(int nodeId) {

        // The lambda parameter hides the mRealm field, but both refer to the same instance here.
        mRealm.executeTransaction(mRealm -> {
            SelectCameraInfo info = mRealm.where(SelectCameraInfo.class).findFirst();

            DeviceInfo deviceInfo = info.getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", nodeId)
                    .findFirst();
            // Deletes the device object itself. Nothing happens if the node id is not stored.
            if (deviceInfo != null && deviceInfo.isValid())
                deviceInfo.deleteFromRealm();
        });
    }

    public void sendPackage(DeviceSendPackage deviceSendPackage){
        // Only these seven events mark the status as SEND. Any other event is still emitted below,
        // but the status stays as it was.
        if (deviceSendPackage.getControlEvent() == ControlEvent.NORMAL_ON
                || deviceSendPackage.getControlEvent() == ControlEvent.NORMAL_OFF
                || deviceSendPackage.getControlEvent() == ControlEvent.CHANNEL_ON
                || deviceSendPackage.getControlEvent() == ControlEvent.CHANNEL_OFF
                || deviceSendPackage.getControlEvent() == ControlEvent.REVERSE_ON
                || deviceSendPackage.getControlEvent() == ControlEvent.REVERSE_OFF
                || deviceSendPackage.getControlEvent() == ControlEvent.THERMOSTAT_ON) {
            setSendStatus(SendCmdStatus.SEND);
        }
        onCallSendPackage.setValue(deviceSendPackage);
    }

    public void setSendStatus(SendCmdStatus status){
        sendStatus.setValue(status);
    }

    /**
     * Mirrors a sent command into stored state so the page reflects it at once. A null package is
     * ignored.
     */
    public void setDeviceStatus(DeviceSendPackage deviceSendPackage){
        if(deviceSendPackage != null){
            mRealm.executeTransaction(mRealm -> {
                int send_cmd_type = deviceSendPackage.getSend_cmd_type();

                // 從SelectCameraInfo找到CAM
                SelectCameraInfo info = mRealm.where(SelectCameraInfo.class).findFirst();
                DeviceInfo selectedDevice = info.getCameraInfo().realmGet$deviceInfoList().where()
                        .equalTo("node_id", deviceSendPackage.getNodeId())
                        .findFirst();
                if(selectedDevice != null) {
                    // 取得所有同一cmd_class的值
                    RealmResults<CmdClassInfo> cmdClassInfoList = selectedDevice.realmGet$cmdClassList().where().equalTo("cmd_class", deviceSendPackage.getCmdClass()).findAll();
                    // NORMAL_ON and NORMAL_OFF write the first parameter byte, 0xff or 0x00, only
                    // when the command class is 37. REVERSE_ON and REVERSE_OFF write it whatever
                    // the class.
                    if(deviceSendPackage.getControlEvent() == ControlEvent.NORMAL_ON){

                        for (CmdClassInfo cmdClassInfo: cmdClassInfoList){
                            if(deviceSendPackage.getCmdClass() == 37){
                                // The changed array is written back through setParameters. Each
                                // entry needs at least one parameter byte.
                                byte[] mParameters = cmdClassInfo.getParameters();
                                mParameters[0] = (byte) 0xff;
                                cmdClassInfo.setParameters(mParameters);
                            }
                        }
                    }else if(deviceSendPackage.getControlEvent() == ControlEvent.NORMAL_OFF){

                        for (CmdClassInfo cmdClassInfo: cmdClassInfoList){
                            if(deviceSendPackage.getCmdClass() == 37){
                                byte[] mParameters = cmdClassInfo.getParameters();
                                mParameters[0] = 0x00;
                                cmdClassInfo.setParameters(mParameters);
                            }
                        }
                    }else if(deviceSendPackage.getControlEvent() == ControlEvent.REVERSE_ON){
                        for (CmdClassInfo cmdClassInfo: cmdClassInfoList){
                            byte[] mParameters = cmdClassInfo.getParameters();
                            mParameters[0] = (byte) 0xff;
                            cmdClassInfo.setParameters(mParameters);
                        }
                    }else if(deviceSendPackage.getControlEvent() == ControlEvent.REVERSE_OFF){
                        for (CmdClassInfo cmdClassInfo: cmdClassInfoList){
                            byte[] mParameters = cmdClassInfo.getParameters();
                            mParameters[0] = 0x00;
                            cmdClassInfo.setParameters(mParameters);
                        }
                    }
                    else{
                        // Every other event changes stored state only for send_cmd_type 14. Then
                        // class 38 entries get 0x63 (99) and class 37 entries get 0xff as their
                        // first byte. For example, CHANNEL_ON with any other send_cmd_type changes
                        // nothing.
                        if(send_cmd_type == 14){
                            // 從cmd_class SW_Level找到switch
                            RealmResults<CmdClassInfo> cmdClassInfoSwL = selectedDevice.realmGet$cmdClassList().where().equalTo("cmd_class", 38).findAll();
                            for (CmdClassInfo cmdClassInfo: cmdClassInfoSwL){
                                byte[] mParameters = cmdClassInfo.getParameters();
                                mParameters[0] = (byte) 0x63;
                                cmdClassInfo.setParameters(mParameters);
                            }
                            // 從cmd_class switch找到switch
                            RealmResults<CmdClassInfo> cmdClassInfoSw = selectedDevice.realmGet$cmdClassList().where().equalTo("cmd_class", 37).findAll();
                            for (CmdClassInfo cmdClassInfo: cmdClassInfoSw){
                                byte[] mParameters = cmdClassInfo.getParameters();
                                // 取巧微 取 ff
                                mParameters[0] = (byte) 0xff;
                                cmdClassInfo.setParameters(mParameters);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 取得首次所有設定
     */
    public void getFirstDevices(CameraData data){
        // Cleared before the fetch, so the later pruning compares against this reply only.
        deviceNodeIds.clear();
        new Thread(() -> {
            try (DatagramSocket clientSocket = new DatagramSocket()) {
                clientSocket.setSoTimeout(30000);
                byte[] sendData = ZwaveRequestDataFactory.getDeviceAndRoomInfo(data.camId, data.save_account, data.save_password);
                clientSocket.send(new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037));
                // 65536 bytes is more than the largest UDP payload, so a reply datagram is never
                // cut here.
                byte[] receiveData = new byte[65536];
                DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                clientSocket.receive(receivePacket);
                CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(receiveData);
                // On a non-zero response nothing is parsed or pruned, but the finally block still
                // posts the done event.
                if (cameraFailReasonParseData.responseCode == 0) {
                    for (TLV tlv : cameraFailReasonParseData.GSScMessage.getTlvs()) {
                        if (tlv.getType() == 249) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(r -> {
                                CameraInfo cameraInfo = r.where(SelectCameraInfo.class).findFirst().getCameraInfo();
                                if(cameraInfo == null || !cameraInfo.isValid()){
                                    return;
                                }

                                TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                for (TLV tlvChannel : tlvs) {
                                    // Types 207 and 240 both hold device records and go through
                                    // the same merge.
                                    if(tlvChannel.getType() == 207){
                                        saveDeviceInfoToRealm(cameraInfo, tlvChannel.getBuffer(), r);
                                    }else if(tlvChannel.getType() == 240){
                                        saveDeviceInfoToRealm(cameraInfo, tlvChannel.getBuffer(), r);
                                    }else if(tlvChannel.getType() == 218){
                                        // 遇到 218 即停止處理剩餘項目
                                        return;
                                    }
                                }
                            });
                            realm.close();
                            break;
                        }
                    }
                    // Runs after the worker's own Realm is closed and opens another instance. If
                    // no 249 TLV arrived, or the camera was invalid, deviceNodeIds is empty and
                    // the whole device list is unlinked.
                    checkNotExistDevice();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                new Handler(Looper.getMainLooper()).post(() -> getDevicesDoneEvent.call());
            }
        }).start();
    }


    /**
     * 如果本地沒有更新的清單則刪去
     */
    private void checkNotExistDevice() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            try {
                if (deviceNodeIds.size() > 0) {
                    // Deletes from a snapshot copy, so removals do not disturb the iteration of
                    // the live list.
                    List<DeviceInfo> deviceList = new ArrayList<>(r.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList());
                    for (DeviceInfo deviceInfo : deviceList) {
                        Boolean delete = true;
                        for (Integer id : deviceNodeIds) {
                            if (id == deviceInfo.getNode_id()) {
                                delete = false;
                                break;
                            }
                        }
                        if(delete){
                            // Deletes the device object itself, which also drops it from the
                            // camera's list.
                            deviceInfo.deleteFromRealm();
                        }
                    }
                } else {
                    SelectCameraInfo info = r.where(SelectCameraInfo.class).findFirst();
                    CameraInfo cam = info.getCameraInfo();
                    // RealmList.clear only unlinks the devices; the device objects remain in
                    // Realm.
                    cam.realmGet$deviceInfoList().clear();
                }
            }catch (NullPointerException exception){
                exception.printStackTrace();
            }
        });
        realm.close();
    }

    /**
     * Runs inside the caller's write transaction. The node id is recorded before the lookup, so an
     * updated device is never pruned afterwards.
     */
    private void saveDeviceInfoToRealm(CameraInfo cameraInfo, byte[] data, Realm mRealm){
        if(cameraInfo != null){
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.parseData(data);
            deviceNodeIds.add(deviceInfo.getNode_id());

            DeviceInfo curDeviceInfo =  cameraInfo.realmGet$deviceInfoList().where()
                    .equalTo("node_id", deviceInfo.getNode_id())
                    .findFirst();

            if(curDeviceInfo != null){
                // 更新資料
                if(curDeviceInfo.getNode_name() == null || !curDeviceInfo.getNode_name().equals(deviceInfo.getNode_name())){
                    curDeviceInfo.setNode_name(deviceInfo.getNode_name());
                }
                // Each scalar field is written only when the parsed value differs from the stored
                // one.
                if(curDeviceInfo.getInactive_hours() != deviceInfo.getInactive_hours()){
                    curDeviceInfo.setInactive_hours(deviceInfo.getInactive_hours());
                }
                if(curDeviceInfo.getBasic() != deviceInfo.getBasic()){
                    curDeviceInfo.setBasic(deviceInfo.getBasic());
                }
                if(curDeviceInfo.getCapability() != deviceInfo.getCapability()){
                    curDeviceInfo.setCapability(deviceInfo.getCapability());
                }

                if(curDeviceInfo.getGeneric() != deviceInfo.getGeneric()){
                    curDeviceInfo.setGeneric(deviceInfo.getGeneric());
                }
                if(curDeviceInfo.getSpecific() != deviceInfo.getSpecific()){
                    curDeviceInfo.setSpecific(deviceInfo.getSpecific());
                }
                if(curDeviceInfo.getNum_cmds() != deviceInfo.getNum_cmds()){
                    curDeviceInfo.setNum_cmds(deviceInfo.getNum_cmds());
                }
                if(curDeviceInfo.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point()){
                    curDeviceInfo.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
                }
                if(curDeviceInfo.getSupport_switch_type() != deviceInfo.getSupport_switch_type()){
                    curDeviceInfo.setSupport_switch_type(deviceInfo.getSupport_switch_type());
                }
                if(curDeviceInfo.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type()){
                    curDeviceInfo.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
                }
                if(curDeviceInfo.getSupport_notification_type() != deviceInfo.getSupport_notification_type()){
                    curDeviceInfo.setSupport_notification_type(deviceInfo.getSupport_notification_type());
                }
                if(curDeviceInfo.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary()){
                    curDeviceInfo.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
                }
                if(curDeviceInfo.getSupport_other_type() != deviceInfo.getSupport_other_type()){
                    curDeviceInfo.setSupport_other_type(deviceInfo.getSupport_other_type());
                }

                // A missing list gets a fresh one. Otherwise the old CmdClassInfo objects are
                // deleted from Realm, not just unlinked, before the parsed entries are appended.
                if(curDeviceInfo.realmGet$cmdClassList() == null){
                    curDeviceInfo.realmSet$cmdClassList(new RealmList<>());
                }else
                {
                    curDeviceInfo.realmGet$cmdClassList().deleteAllFromRealm();
                    curDeviceInfo.realmGet$cmdClassList().clear();
                }
                curDeviceInfo.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
            }else {
                // A node id not yet stored is appended with its whole parsed record, including its
                // command classes.
                cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
            }
        }
    }
}
