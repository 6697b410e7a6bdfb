/*
 * Manages a camera's user accounts by fetching them from a local service over UDP port 6037,
 * merging them into Realm and dropping stored accounts the reply no longer lists. A completed user
 * fetch can go on to fetch device info, which has the same merge-and-prune cycle. It also keeps a
 * custom image path per user and records which account is selected. Replies are read as TLV
 * messages: type 0xF9 holds a version-two TLV array whose entries carry user or device records.
 * Work runs on RxJava io threads or a plain thread, and results go back to the UI as
 * SingleLiveEvents posted to the main looper. The isRefreshing flag is set when a fetch starts and
 * cleared on whichever path ends the chain.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.UserAccountApi.UserAccountRequestDataFactory;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class UserManagementActivityViewModel extends ViewModel {

    private static final String TAG = "UserManagementViewModel";
    /**
     * Ids of the user accounts kept from the latest fetch. It is cleared when each fetch starts,
     * filled by addUserDataToRealm, and then read by checkThanDelectNotExistUserAccount to decide
     * which stored accounts to delete.
     */
    private ArrayList<Integer> userIdList = new ArrayList<>();

    // Data
    private Realm mRealm;

    private SingleLiveEvent<Void> initUserListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> initUserDataListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> refrashUserDataListEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> addUserEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<UserAccountInfo> removeUserEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> notifyOnDataChangedEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<UserAccountInfo> gotoUserDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<UserAccountInfo> setUserImage = new SingleLiveEvent<>();
    private ObservableField<Integer> userInfoSize = new ObservableField<>(0);
    private ObservableBoolean isRefreshing = new ObservableBoolean(false);
    /**
     * Live managed list of the selected camera's accounts, taken from cameraInfo. Writes made
     * through any Realm instance show up here once this thread's Realm refreshes.
     */
    private RealmList<UserAccountInfo> userAccountInfoList;
    /**
     * Shared socket passed to GSScSenderObservable by the Rx-based requests. firstGetUserInfo and
     * getSecoundDeviceInfo open their own sockets instead.
     */
    private DatagramSocket sock;
    private CameraInfo cameraInfo;

    public UserManagementActivityViewModel() {
        init();
    }

    public SingleLiveEvent<Void> getInitUserListEvent() {
        return initUserListEvent;
    }

    public SingleLiveEvent<Void> getInitUserDataListEvent() {
        return initUserDataListEvent;
    }

    public SingleLiveEvent<Void> getRefrashUserDataListEvent() {
        return refrashUserDataListEvent;
    }

    public SingleLiveEvent<Void> getAddUserEvent() {
        return addUserEvent;
    }

    public SingleLiveEvent<UserAccountInfo> getRemoveUserEvent() {
        return removeUserEvent;
    }

    public SingleLiveEvent<Void> getNotifyOnDataChangedEvent() {
        return notifyOnDataChangedEvent;
    }

    public SingleLiveEvent<UserAccountInfo> getGotoUserDetailEvent() {
        return gotoUserDetailEvent;
    }

    public SingleLiveEvent<UserAccountInfo> getSetUserImage() {
        return setUserImage;
    }

    public RealmList<UserAccountInfo> getUserAccountInfoList() {
        return userAccountInfoList;
    }

    public ObservableField<Integer> getUserInfoSize() {
        return userInfoSize;
    }

    public ObservableBoolean getIsRefreshing() {
        return isRefreshing;
    }

    private ObservableBoolean isDeleteMode = new ObservableBoolean(false);

    public ObservableBoolean getIsDeleteMode() {
        return isDeleteMode;
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        sock.close();
        super.onCleared();
    }

    /**
     * Called from the constructor. It loads the selected camera before creating the socket, so a
     * missing or duplicated selection throws before any socket exists.
     */
    public void init(){
        mRealm = Realm.getDefaultInstance();
        getCurrentCameraInfo();
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            // If socket creation fails, sock stays null and only a log line records it.
            Log.e(TAG, "create socket failed");
        }
    }

    public void changeDeleteMode() {
        isDeleteMode.set(!isDeleteMode.get());
    }

    public void editUserDetail(UserAccountInfo userAccountInfo) {
        gotoUserDetailEvent.setValue(userAccountInfo);
    }

    public void editUserImage(UserAccountInfo userAccountInfo) {
        setUserImage.setValue(userAccountInfo);
    }

    /**
     * Returns the image path of the first row that matches camera, id and type. It returns an
     * empty string when there is no match, so callers must treat "" as "no custom image".
     */
    public String getCustomImage(int userAccountNodeId, int RoomOrGroup) {

        RealmResults<RoomGroupImagePath> roomGroupImagePaths =
                mRealm.where(RoomGroupImagePath.class)
                        .equalTo("camId", cameraInfo.getCamId())
                        .equalTo("roomId", userAccountNodeId)
                        .equalTo("RoomOrGroup", RoomOrGroup)
                        .findAll();

        if (roomGroupImagePaths.size() > 0) {
            return roomGroupImagePaths.first().getImagePath();
        } else {
            return "";
        }
    }

    /**
     * Values derived from cameraInfo by CameraInfoConverter. The background lambdas in
     * firstGetUserInfo and getDeviceAndRoomInfo read camId and credentials from here instead of
     * calling getters on the managed cameraInfo object.
     */
    private CameraData cameraData;

    /**
     * Requires exactly one SelectCameraInfo row. Zero rows or two or more rows throw a
     * RuntimeException, and since init calls this, constructing the view model then fails.
     */
    private void getCurrentCameraInfo() {
        RealmResults<SelectCameraInfo> selectCameraInfos = mRealm.where(SelectCameraInfo.class).findAll();

        if(selectCameraInfos.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else if(selectCameraInfos.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }

        cameraInfo = selectCameraInfos.first().getCameraInfo();
        userAccountInfoList = cameraInfo.realmGet$userAccountList();
        cameraData = CameraInfoConverter.convertToCameraData(cameraInfo);
    }

    /**
     * One-shot version of the user fetch with its own socket, used for the first load. On success
     * it posts initUserListEvent and then chains into getDeviceAndRoomInfo. On failure it posts
     * initUserDataListEvent and clears isRefreshing.
     */
    public void firstGetUserInfo() {
        userIdList.clear();
        isRefreshing.set(true);
        io.reactivex.Observable.create(emitter -> {
            byte[] data = UserAccountRequestDataFactory.getAllUserAccountData(cameraData.camId, cameraData.save_account, cameraData.save_password);
            try (DatagramSocket sock = new DatagramSocket()) {
                // The socket waits up to 40 seconds, but the 20-second Rx timeout below ends the
                // stream first. In practice a silent service is therefore reported as a
                // TimeoutException after 20 seconds.
                sock.setSoTimeout(40 * 1000);
                sock.send(new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037));

                // The reply must fit in 4096 bytes, because DatagramSocket drops whatever part of
                // a datagram does not fit the packet buffer.
                byte[] receiveData = new byte[4096];
                DatagramPacket pp = new DatagramPacket(receiveData, receiveData.length);
                sock.receive(pp);
                receiveData = pp.getData();
                CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(receiveData);
                int code = cameraFailReasonParseData.responseCode;
                // Response code 0 means the message can be parsed. Only the first 0xF9 TLV is
                // read, and within it only entries of type 0xFE become user records.
                if (code == 0) {
                    for (TLV tlv : cameraFailReasonParseData.GSScMessage.getTlvs()) {
                        if (tlv.getType() == 0xf9) {
                            for (TLV t : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                if (t.getType() == 0xfe) {
                                    addUserDataToRealm(t.getBuffer());
                                }
                            }
                            break;
                        }
                    }
                    cameraFailReasonParseData.cleanData();
                } else {
                    cameraFailReasonParseData.cleanData();
                    // After this error the finally block still calls onComplete. A created emitter
                    // ignores signals after it has terminated, so only the error callback runs.
                    emitter.onError(new RuntimeException("Get failed"));
                }
            } catch (SocketException | SocketTimeoutException e) {
                emitter.tryOnError(e);
            } finally {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
          .timeout(20, TimeUnit.SECONDS)
          .subscribe(o -> {}, o -> {
            Runtime.getRuntime().gc();
            new Handler(Looper.getMainLooper()).post(() -> {
                initUserDataListEvent.call();
                isRefreshing.set(false);
            });
            Log.e(TAG, o.toString());
        }, () -> {
            Runtime.getRuntime().gc();
            // Runs on the io thread, so the pruning opens its own Realm instance. Only the event
            // dispatch is posted to the main looper.
            checkThanDelectNotExistUserAccount();
            new Handler(Looper.getMainLooper()).post(() -> {
                initUserListEvent.call();
                Log.e(TAG, "size:" + userAccountInfoList.size());
            });
            // Starts the device fetch, which leaves isRefreshing true until it ends. The refresh
            // indicator therefore covers both the user fetch and the device fetch.
            getDeviceAndRoomInfo();
            Log.d(TAG, "onComplete");
        });
    }

    /**
     * Same request as firstGetUserInfo, but sent through the shared socket as a reactive pipeline.
     * Each 0xF9 TLV is flattened into its array entries, and every entry is passed to
     * addUserDataToRealm on the io thread. Unlike firstGetUserInfo, entries are not filtered by
     * type, and completion posts no user-list event. It prunes accounts and then hands
     * isRefreshing over to getDeviceAndRoomInfo.
     */
    public void getAllUserInfo() {
        userIdList.clear();
        isRefreshing.set(true);
        GSScSenderObservable.create(sock, 6037, UserAccountRequestDataFactory.getAllUserAccountData(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
        .subscribeOn(Schedulers.io())
        .timeout(20, TimeUnit.SECONDS)
        .map(o -> new GSScMessage(o))
        .flatMap(o -> Observable.fromIterable(o.getTlvs()))
        .filter(o -> o.getType() == 0xF9)
        .map(o -> new TLVArray(o.getBuffer(), TLV.VERSION.TWO))
        .flatMap(o -> Observable.fromIterable(o))
        .subscribe(o -> {
            addUserDataToRealm(o.getBuffer());
        }, o -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                initUserDataListEvent.call();
                isRefreshing.set(false);
            });
            Log.e(TAG, o.toString());
        }, () -> {
            checkThanDelectNotExistUserAccount();
            getDeviceAndRoomInfo();
            Log.d(TAG, "onComplete");
        });
    }

    /**
     * Pull-to-refresh variant. observeOn moves the per-entry Realm writes and both terminal
     * callbacks to the main thread, so the events are called directly without a Handler.
     * Completion clears isRefreshing itself and does not fetch devices.
     */
    public void RefreshAllUserInfo() {
        userIdList.clear();
        isRefreshing.set(true);
        GSScSenderObservable.create(sock, 6037, UserAccountRequestDataFactory.getAllUserAccountData(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password()))
        .subscribeOn(Schedulers.io())
        .timeout(20, TimeUnit.SECONDS)
        .map(o -> new GSScMessage(o))
        .flatMap(o -> Observable.fromIterable(o.getTlvs()))
        .filter(o -> o.getType() == 0xF9)
        .map(o -> new TLVArray(o.getBuffer(), TLV.VERSION.TWO))
        .flatMap(o -> Observable.fromIterable(o))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
            addUserDataToRealm(o.getBuffer());
        }, o -> {
            initUserDataListEvent.call();
            isRefreshing.set(false);
            Runtime.getRuntime().gc();
            Log.e(TAG, o.toString());
        }, () -> {
            checkThanDelectNotExistUserAccount();
            Log.e(TAG, "size:" + userAccountInfoList.size());
            refrashUserDataListEvent.call();
            isRefreshing.set(false);
            Runtime.getRuntime().gc();
            Log.d(TAG, "onComplete");
        });
    }

    /**
     * Node ids seen in the current device fetch, collected across both reply packets.
     * checkNotExistDevice keeps only devices whose id is in this list.
     */
    private ArrayList<Integer> deviceNodeIds = new ArrayList<>();
    /**
     * Set while the first device reply is parsed, and read right after the parse to choose between
     * requesting the second packet and finishing.
     */
    private boolean needGetSecond = false;
    /**
     * Get Device and all room's info.
     */
    public void getDeviceAndRoomInfo() {
        // Both shared fields are reset here, so a new call discards ids from any earlier fetch.
        // Two overlapping calls would share these fields.
        needGetSecond = false;
        deviceNodeIds.clear();
        GSScSenderObservable.create(sock, 6037, ZwaveRequestDataFactory.getFirstDeviceInfo(cameraData.camId, cameraData.save_account, cameraData.save_password))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .subscribe(o -> {
                    CameraFailReasonParseData error = new CameraFailReasonParseData(o);
                    if(error.responseCode == 0) {
                        for(TLV tlv : error.GSScMessage.getTlvs()) {
                            if(tlv.getType() == 0xF9) {
                                Realm realm = Realm.getDefaultInstance();
                                // All records of one 0xF9 TLV are written in a single transaction.
                                // The selected camera is looked up again inside it because this
                                // runs on an io thread.
                                realm.executeTransaction(re -> {
                                    CameraInfo selectCamera = re.where(SelectCameraInfo.class).findFirst().getCameraInfo();

                                    if (selectCamera != null && selectCamera.isValid()) {
                                        for (TLV t : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                            // Entries of type 0xCF and of type 0xF0 are stored the
                                            // same way. A 4-byte 0xCD entry is read as a
                                            // big-endian int. For example, a value of 45 is above
                                            // 30 and asks for the second packet, while 30 or less
                                            // does not.
                                            if(t.getType() == 0xCF) {
                                                saveDeviceInfoToRealm(selectCamera, t.getBuffer(), re);
                                            } else if(t.getType() == 0xF0) {
                                                saveDeviceInfoToRealm(selectCamera, t.getBuffer(), re);
                                            } else if(t.getType() == 0xCD && t.getLength() == 4) {
                                                if(ByteBuffer.wrap(t.getBuffer()).getInt() > 30) { // request second packet.
                                                    needGetSecond =  true;
                                                }
                                            }
                                        }
                                    }
                                });
                                realm.close();
                            }
                        }

                        // When the second packet is needed, pruning and the scene map rebuild wait
                        // until getSecoundDeviceInfo finishes. This lets ids from both packets
                        // count before any device is deleted.
                        if(needGetSecond) { // get second device info.
                            getSecoundDeviceInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);
                        } else {
                            checkNotExistDevice();
                            initSceneDeviceInfoMap(cameraData.camId);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                initUserDataListEvent.call();
                                isRefreshing.set(false);
                            });
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            initUserDataListEvent.call();
                            isRefreshing.set(false);
                        });
                    }
                }, o -> {
                    Log.e(TAG,o.toString());
                    new Handler(Looper.getMainLooper()).post(() -> {
                        initUserDataListEvent.call();
                        isRefreshing.set(false);
                    });
                }, () -> {});
    }

    /**
     * Fetches the second device packet on a new thread with its own socket. No Rx timeout applies
     * here, so only the 40-second socket timeout limits the wait. The receive buffer is 1 MiB.
     * Every path, including any exception, posts initUserDataListEvent and clears isRefreshing.
     * The socket is closed in finally.
     */
    public void getSecoundDeviceInfo(String camId, String save_account, String save_passwd) {
        new Thread(() -> {
            DatagramSocket sock = null;
            try {
                sock = new DatagramSocket();
                byte[] data = CameraRequestDataFactory.getSecondPackageDeviceAllInfo(camId, save_account, save_passwd);
                sock.setSoTimeout(40 * 1000);
                sock.send(new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037));

                byte[] receiveData = new byte[1048576];

                DatagramPacket pp = new DatagramPacket(receiveData, receiveData.length);
                sock.receive(pp);
                receiveData = pp.getData();

                CameraFailReasonParseData error = new CameraFailReasonParseData(receiveData);

                if (error.responseCode == 0) {
                    for(TLV tlv : error.GSScMessage.getTlvs()) {
                        if(tlv.getType() == 0xF9) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(re -> {
                                CameraInfo selectCamera = re.where(SelectCameraInfo.class).findFirst().getCameraInfo();

                                if (selectCamera != null && selectCamera.isValid()) {
                                    Log.i("DevTest", "getSecondDevices: ready to parse second...");
                                    for (TLV t : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                        // Only 0xF0 entries are read from this packet. Their node
                                        // ids are added to the deviceNodeIds filled by the first
                                        // packet.
                                        if(t.getType() == 0xF0) {
                                            saveDeviceInfoToRealm(selectCamera, t.getBuffer(), re);
                                        }
                                    }
                                }
                            });
                            realm.close();
                            // Only the first 0xF9 TLV of the second reply is parsed.
                            break;
                        }
                    }
                    checkNotExistDevice();
                    initSceneDeviceInfoMap(camId);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        initUserDataListEvent.call();
                        isRefreshing.set(false);
                    });
                    Log.d(TAG, "getSecondDevices success." );
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        initUserDataListEvent.call();
                        isRefreshing.set(false);
                    });
                }
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    initUserDataListEvent.call();
                    isRefreshing.set(false);
                });
                e.printStackTrace();
            } finally {
                if (sock != null) {
                    sock.close();
                }
            }
        }).start();
    }

    /**
     * Deletes stored devices of the selected camera whose node id was not in the latest reply. The
     * list is copied into an ArrayList first, so deleteFromRealm does not change the collection
     * being iterated. When no ids were collected, the camera's device list is only cleared, which
     * unlinks the objects without deleting them from Realm. A NullPointerException from a missing
     * selection is caught, so the transaction then commits with no changes.
     */
    private void checkNotExistDevice(){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(re -> {
            try {
                Log.i("DevTest", "checkNotExistDevice: size = " + deviceNodeIds.size());
                if(deviceNodeIds.size() > 0) {
                    ArrayList<DeviceInfo> deviceNodes = new ArrayList<>(re.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList());
                    for(DeviceInfo deviceNode : deviceNodes){
                        boolean shouldDelete = true;
                        for(Integer id : deviceNodeIds){
                            if(id == deviceNode.getNode_id()){
                                shouldDelete = false;
                                break;
                            }
                        }
                        if(shouldDelete){
                            deviceNode.deleteFromRealm();
                        }
                    }
                } else {
                    re.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().clear();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        realm.close();
    }

    /**
     * Must be called inside a transaction on the given Realm. It parses the buffer into a new
     * unmanaged DeviceInfo and records its node id. The stored device with the same node_id, if
     * any, is then updated field by field; otherwise the new record is appended to the camera's
     * list.
     */
    private void saveDeviceInfoToRealm(CameraInfo selectCamera, byte[] buffer, Realm realm) {
        if( selectCamera == null) return;

        DeviceInfo newDeviceInfo = new DeviceInfo();
        newDeviceInfo.parseData(buffer);
        deviceNodeIds.add(newDeviceInfo.getNode_id());
        DeviceInfo deviceInfo = selectCamera.realmGet$deviceInfoList().where()
                .equalTo("node_id", newDeviceInfo.getNode_id())
                .findFirst();

        if (deviceInfo != null) {
            // A stored null name counts as different, so it is always replaced by the parsed name.
            if (deviceInfo.getNode_name() == null || !deviceInfo.getNode_name().equals(newDeviceInfo.getNode_name())) {
                deviceInfo.setNode_name(newDeviceInfo.getNode_name());
            }


            if (deviceInfo.getInactive_hours() != newDeviceInfo.getInactive_hours()) {
                deviceInfo.setInactive_hours(newDeviceInfo.getInactive_hours());
            }

            if (deviceInfo.getBasic() != newDeviceInfo.getBasic()) {
                deviceInfo.setBasic(newDeviceInfo.getBasic());
            }

            if (deviceInfo.getCapability() != newDeviceInfo.getCapability()) {
                deviceInfo.setCapability(newDeviceInfo.getCapability());
            }

            if (deviceInfo.getGeneric() != newDeviceInfo.getGeneric()) {
                deviceInfo.setGeneric(newDeviceInfo.getGeneric());
            }

            if (deviceInfo.getSpecific() != newDeviceInfo.getSpecific()) {
                deviceInfo.setSpecific(newDeviceInfo.getSpecific());
            }

            if (deviceInfo.getNum_cmds() != newDeviceInfo.getNum_cmds()) {
                deviceInfo.setNum_cmds(newDeviceInfo.getNum_cmds());
            }

            if (deviceInfo.getNumber_of_end_point() != newDeviceInfo.getNumber_of_end_point()) {
                deviceInfo.setNumber_of_end_point(newDeviceInfo.getNumber_of_end_point());
            }

            if (deviceInfo.getSupport_switch_type() != newDeviceInfo.getSupport_switch_type()) {
                deviceInfo.setSupport_switch_type(newDeviceInfo.getSupport_switch_type());
            }

            if (deviceInfo.getSupport_sensor_type() != newDeviceInfo.getSupport_sensor_type()) {
                deviceInfo.setSupport_sensor_type(newDeviceInfo.getSupport_sensor_type());
            }

            if (deviceInfo.getSupport_notification_type() != newDeviceInfo.getSupport_notification_type()) {
                deviceInfo.setSupport_notification_type(newDeviceInfo.getSupport_notification_type());
            }

            if (deviceInfo.getSupport_routing_sensor_binary() != newDeviceInfo.getSupport_routing_sensor_binary()) {
                deviceInfo.setSupport_routing_sensor_binary(newDeviceInfo.getSupport_routing_sensor_binary());
            }

            if (deviceInfo.getSupport_other_type() != newDeviceInfo.getSupport_other_type()) {
                deviceInfo.setSupport_other_type(newDeviceInfo.getSupport_other_type());
            }

            // The command class list is replaced as a whole. Old entries are deleted from Realm
            // and not just unlinked, so replaced command classes leave no orphan rows behind.
            if (deviceInfo.realmGet$cmdClassList() == null) {
                deviceInfo.realmSet$cmdClassList(new RealmList<>());
            } else {
                deviceInfo.realmGet$cmdClassList().deleteAllFromRealm();
                deviceInfo.realmGet$cmdClassList().clear();
            }

            deviceInfo.realmGet$cmdClassList().addAll(newDeviceInfo.realmGet$cmdClassList());
        } else {
            // Adding an unmanaged object to a managed RealmList stores it in Realm as part of this
            // transaction.
            selectCamera.realmGet$deviceInfoList().add(newDeviceInfo);
        }
    }

    /**
     * Rebuilds the SceneNodeMap table from the camera's current devices. Every SceneNodeMap row is
     * deleted first, whatever camera it came from, and one row is then created per device with the
     * node id as primary key. If no camera matches camId, the table is left as it was.
     */
    private void initSceneDeviceInfoMap(String camId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(re -> {
            CameraInfo cameraInfo = re.where(CameraInfo.class).equalTo("camId", camId).findFirst();

            if(cameraInfo != null && cameraInfo.isValid()) {
                re.delete(SceneNodeMap.class);
                for(DeviceInfo deviceInfo : cameraInfo.realmGet$deviceInfoList()) {
                    SceneNodeMap node = re.createObject(SceneNodeMap.class, deviceInfo.getNode_id());
                    node.setNode_name(deviceInfo.getNode_name());
                    node.setSupport_notification_type(deviceInfo.getSupport_notification_type());
                    node.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
                    node.setSupport_other_type(deviceInfo.getSupport_other_type());
                    node.setGeneric(deviceInfo.getGeneric());
                    node.setSpecific(deviceInfo.getSpecific());
                }
            }
        });
        realm.close();
    }

    private void addUserDataToRealm(byte[] buffer) {
        Log.e("Dev", "User data buffer size:"+ buffer.length);
        // The constructor parses the raw record. An authority of 0xFF only blanks the name and
        // password of this temporary object. Such a record is not stored and its id is not added
        // to userIdList, so a stored account with that id is removed by the next prune.
        UserAccountInfo newUserAccountInfo = new UserAccountInfo(buffer);

        if (newUserAccountInfo.getAuthority() == 0xFF) {
            newUserAccountInfo.setUserName("");
            newUserAccountInfo.setUserPassword("");
        } else {
            userIdList.add(newUserAccountInfo.getUserAccountId());

            Realm realm = Realm.getDefaultInstance();
            // Each record uses its own transaction on a Realm opened by the current thread, so
            // this works both from io threads and from the main thread in RefreshAllUserInfo.
            realm.executeTransaction(re -> {
                CameraInfo selectCamera = re.where(SelectCameraInfo.class).findFirst().getCameraInfo();

                RealmResults<UserAccountInfo> userAccountInfoList = selectCamera.realmGet$userAccountList().where().equalTo("userAccountId", newUserAccountInfo.getUserAccountId()).findAll();

                // An existing account with the same userAccountId is updated in place. This keeps
                // its position in the list, which moveUserAccountList may have set.
                if (userAccountInfoList.size() > 0) {
                    UserAccountInfo userAccountInfo = userAccountInfoList.first();
                    userAccountInfo.setIndex(newUserAccountInfo.getIndex());
                    userAccountInfo.setUserName(newUserAccountInfo.getUserName());
                    userAccountInfo.setUserPassword(newUserAccountInfo.getUserPassword());
                    userAccountInfo.setUserCode(newUserAccountInfo.getUserCode());
                    userAccountInfo.setAuthority(newUserAccountInfo.getAuthority());
                    userAccountInfo.setTotalUserCodeNodes(newUserAccountInfo.getTotalUserCodeNodes());
                    userAccountInfo.setUserCodeNodeId(newUserAccountInfo.getUserCodeNodeId());
                    userAccountInfo.setUserAccountId(newUserAccountInfo.getUserAccountId());
                    userAccountInfo.setWeekdayFlag(newUserAccountInfo.getWeekdayFlag());
                    userAccountInfo.setScheduleMethod(newUserAccountInfo.getScheduleMethod());
                    userAccountInfo.setStartTime(newUserAccountInfo.getStartTime());
                    userAccountInfo.setEndTime(newUserAccountInfo.getEndTime());
                    userAccountInfo.setUserCodeEnable(newUserAccountInfo.getUserCodeEnable());
                    userAccountInfo.setUser_code_index(newUserAccountInfo.getUser_code_index());
                    userAccountInfo.setReserved4(newUserAccountInfo.getReserved4());
                } else {
                    selectCamera.realmGet$userAccountList().add(newUserAccountInfo);
                }
            });
            realm.close();
        }
    }

    /**
     * Nothing is deleted when userIdList is empty, so a reply with no usable accounts leaves
     * stored accounts unchanged. Otherwise, for example, stored ids 1, 2 and 5 with a latest list
     * of 1 and 5 delete account 2. The list is copied first so deleteFromRealm does not change
     * what is being iterated.
     */
    private void checkThanDelectNotExistUserAccount() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(re -> {
            // Delete stored user accounts that were not in the latest list from the camera
            if (userIdList.size() > 0) {
                RealmList<UserAccountInfo> userAccountInfoList = re.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$userAccountList();

                ArrayList<UserAccountInfo> userAccount = new ArrayList<>(userAccountInfoList);
                for (UserAccountInfo userAccountInfo : userAccount) {
                    boolean isExist = true;
                    for (Integer id : userIdList) {
                        if (id == userAccountInfo.getUserAccountId()) {
                            isExist = false;
                            break;
                        }
                    }
                    if (isExist == true) {
                        userAccountInfo.deleteFromRealm();
                    }
                }

            }
        });
        realm.close();
    }

    public void doRemoveEvent(UserAccountInfo userAccountInfo) {
        removeUserEvent.setValue(userAccountInfo);
    }

    /**
     * Asks the service to remove one account, and looks in the reply for the TLV of type 0x09. If
     * the first byte of its buffer is 0, the account is deleted from Realm and its custom image
     * with type 2 is removed as well. Any other value only logs, and an empty buffer does nothing.
     * Both error and completion fire notifyOnDataChangedEvent and clear isRefreshing.
     */
    public void removeUserInfo(UserAccountInfo userAccountInfo) {
        isRefreshing.set(true);

        GSScSenderObservable.create(sock, 6037, UserAccountRequestDataFactory.removeUserAccountById(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), userAccountInfo.getUserAccountId()))
        .subscribeOn(Schedulers.io())
        .timeout(20,TimeUnit.SECONDS)
        .map(o -> new GSScMessage(o))
        .flatMap(o -> Observable.fromIterable(o.getTlvs()))
        .filter(o -> o.getType() == 0x09)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
            ByteBuffer byteBuffer = ByteBuffer.wrap(o.getBuffer());
            if(byteBuffer.hasRemaining())
            {
                byte result = byteBuffer.get();
                if(result == 0)
                {
                    int userAccountId = userAccountInfo.getUserAccountId();
                    deleteUserInfoFromRealm(userAccountId);
                    deleteCustomImage(userAccountId,2);
                    Log.d(TAG,"remove userInfo success.");
                }
                else
                {
                    Log.e(TAG,"remove userInfo fail.");
                }
            }
        }, o -> {
            Log.e(TAG,o.toString());
            notifyOnDataChangedEvent.call();
            isRefreshing.set(false);
        }, () -> {
            Log.d(TAG,"onComplete");
            notifyOnDataChangedEvent.call();
            isRefreshing.set(false);
        });
    }

    /**
     * Runs on the main thread through observeOn in removeUserInfo, which matches the thread of
     * mRealm and of userAccountInfoList. It deletes every account with that id, not only the
     * first.
     */
    private  void deleteUserInfoFromRealm(int userAccountId) {
        mRealm.executeTransaction(re -> {
            RealmResults<UserAccountInfo> userAccountList  = userAccountInfoList.where().equalTo("userAccountId", userAccountId).findAll();

            userAccountList.deleteAllFromRealm();
        });
    }

    /**
     * RealmList changes need a write transaction. The entry is taken out at newPosition and put
     * back at oldPosition, and this order is what fixes the stored order of the accounts.
     */
    public void moveUserAccountList(int newPosition,int oldPosition ){
        mRealm.executeTransaction(re -> {
            UserAccountInfo userAccountInfo = userAccountInfoList.remove(newPosition);
            userAccountInfoList.add(oldPosition,userAccountInfo);
        });
    }

    /**
     * Removes any existing rows that match the query before creating the new row, so only one path
     * remains for each combination of camera, roomId and RoomOrGroup.
     */
    public void setCustomImage(String image, int RoomOrGroup, int NodeId) {
        mRealm.executeTransaction(re -> {
            RealmResults<RoomGroupImagePath> roomGroupImagePaths =
                    re.where(RoomGroupImagePath.class)
                            .equalTo("camId", cameraInfo.getCamId())
                            .equalTo("roomId", RoomOrGroup)
                            .equalTo("RoomOrGroup", NodeId)
                            .findAll();

            if(roomGroupImagePaths.size() > 0) {
                roomGroupImagePaths.deleteAllFromRealm();
            }

            RoomGroupImagePath tempRoomGroupImagePath = re.createObject(RoomGroupImagePath.class);
            tempRoomGroupImagePath.setCamId(cameraInfo.getCamId());
            tempRoomGroupImagePath.setRoomId(RoomOrGroup);
            tempRoomGroupImagePath.setImagePath(image);
            tempRoomGroupImagePath.setRoomOrGroup(NodeId);
        });
    }

    /**
     * Deletes all image rows that match camera, roomId and RoomOrGroup. It does nothing if none
     * exist.
     */
    public void deleteCustomImage(int RoomId,int NodeId) {
        mRealm.executeTransaction( re -> {
            RealmResults<RoomGroupImagePath> roomGroupImagePaths =
                    re.where(RoomGroupImagePath.class)
                            .equalTo("camId", cameraInfo.getCamId())
                            .equalTo("roomId", RoomId)
                            .equalTo("RoomOrGroup", NodeId)
                            .findAll();
            if(roomGroupImagePaths.size() > 0) {
                roomGroupImagePaths.deleteAllFromRealm();
            }
        });
    }

    /**
     * Deletes every SelectedUserAccountInfo row before creating one, so at most one selection
     * exists afterwards.
     */
    public void selectUserAccountInfo(UserAccountInfo userAccountInfo) {
        mRealm.executeTransaction(re -> {
            re.delete(SelectedUserAccountInfo.class);

            SelectedUserAccountInfo selectedUserAccountInfo = re.createObject(SelectedUserAccountInfo.class);

            selectedUserAccountInfo.setUserAccountInfo(userAccountInfo);
        });
    }

    /**
     * Deletes every SelectedUserAccountInfo row. Inside executeTransaction, re is mRealm itself,
     * so calling delete on mRealm works within the same transaction.
     */
    public void deselectUserAccountInfo() {
        mRealm.executeTransaction((re ->{
            mRealm.delete(SelectedUserAccountInfo.class);
        }));
    }
}
