package com.cydenex.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.HouseModeApi.HouseModeRequestDataFactory;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraTask.PushRegisterTask;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The home's main page: the selected home (SelectCameraInfo), its sub-cameras, its house mode and
 * alarm push, and the counts of its Z-Wave devices, rooms and scenes, which getFirstDevices loads
 * from the gateway before a device, room, scene or house-mode page opens.
 */
public class NewHomeMainPageViewModel extends AndroidViewModel {
    private static final String TAG = "NewHomeMainPageVM";

    /** The pages of the main page; a page shown full screen goes back to half by its type. */
    public enum PageType {CAMERA, DEVICE, ROOM, SCENE, HOUSE_MODE}

    private final Realm mRealm;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ObservableField<String> camName = new ObservableField<>("");
    public ObservableArrayList<CameraData> subCameraArrayList = new ObservableArrayList<>();
    public ObservableField<Integer> deviceSize = new ObservableField<>(0);
    public ObservableField<Integer> roomSize = new ObservableField<>(0);
    public ObservableField<Integer> sceneSize = new ObservableField<>(0);

    public SingleLiveEvent<Void> getZwaveInfoDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Throwable> getZwaveInfoOnErrorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> getZwaveInfoFailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> setPushStatusEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setPushStatusFail = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> notifySubCameraList = new SingleLiveEvent<>();
    public SingleLiveEvent<PageType> changeToHalfEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> houseModeEvent = new SingleLiveEvent<>();

    private final androidx.lifecycle.Observer<Void> subCameraListObserver = v -> refreshSubCameraArrayList();

    public NewHomeMainPageViewModel(@NonNull Application application) {
        super(application);
        mRealm = Realm.getDefaultInstance();
        CameraInfo home = getSelectedCameraInfo();
        if (home != null) {
            camName.set(home.getName());
            countZwaveInfo(home);
        }
        refreshSubCameraArrayList();
        // The camera count on the page follows the list whenever a page asks for it.
        notifySubCameraList.observeForever(subCameraListObserver);
    }

    @Override
    protected void onCleared() {
        notifySubCameraList.removeObserver(subCameraListObserver);
        mRealm.close();
        super.onCleared();
    }

    // ---- the home ----

    /** The selected home; null when no home is selected. */
    public CameraInfo getSelectedCameraInfo() {
        SelectCameraInfo select = mRealm.where(SelectCameraInfo.class).findFirst();
        return select == null ? null : select.getCameraInfo();
    }

    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.size() != 1) {
            throw new RuntimeException("SelectedCameraInfo size != 1");
        }
        return CameraInfoConverter.convertToCameraData(results.first().getCameraInfo());
    }

    public CameraData getCameraDataFromRealm(String camId) {
        CameraInfo info = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return info == null ? null : CameraInfoConverter.convertToCameraData(info);
    }

    /** The house mode of the home: 1 home, 2 sleep, 4 away. */
    public int getCurrentHouseMode() {
        CameraInfo home = getSelectedCameraInfo();
        return home == null ? 0 : home.getHouseModeType();
    }

    /** Stores the home's house mode (1, 2 or 4) and tells the page; other values are left. */
    public void setCurrentHouseMode(int mode) {
        CameraInfo home = getSelectedCameraInfo();
        if (home == null || (mode != 1 && mode != 2 && mode != 4)) return;
        mRealm.executeTransaction(r -> home.setHouseModeType(mode));
        houseModeEvent.setValue(mode);
    }

    /** Asks the gateway for its house mode; setCurrentHouseMode takes the answer. */
    public void getHouseMode(CameraData cd) {
        new Thread(() -> {
            try {
                CameraFailReasonParseData reply = request(HouseModeRequestDataFactory.getHouseMode(cd.camId, cd.save_account, cd.save_password));
                if (reply.responseCode != 0) return;
                for (TLV tlv : reply.GSScMessage.getTlvs()) {
                    if (tlv.getType() != 0xF9) continue;
                    for (TLV item : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                        if (item.getType() == 0xF1 && item.getLength() == 4) {
                            int mode = ByteBuffer.wrap(item.getBuffer()).getInt();
                            mHandler.post(() -> {
                                if (!mRealm.isClosed()) setCurrentHouseMode(mode);
                            });
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getHouseMode: " + e);
            }
        }).start();
    }

    public int getUserAuthority() {
        CameraInfo home = getSelectedCameraInfo();
        return home == null ? 0 : home.getCurrentAuthority();
    }

    /** Copies the fields onto the stored camera; false when the camera is not stored. */
    public boolean updateCameraInfo(CameraData cd) {
        if (cd == null || mRealm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst() == null) {
            return false;
        }
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
            if (info != null) {
                NewCameraListPageViewModel.copyCameraData(info, cd);
            }
        });
        camName.set(getSelectedCameraInfo() == null ? "" : getSelectedCameraInfo().getName());
        refreshSubCameraArrayList();
        return true;
    }

    public void updateVideoPasswordByCamId(String camId, String password) {
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info != null) {
                info.setPassword(password);
            }
        });
    }

    /** Keeps the owner account of the camera. */
    public void updateSelectCameraInfo(String camId, String account, String password) {
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info != null) {
                info.setSave_account(account);
                info.setSave_password(password);
            }
        });
    }

    public void updateFwVer(String camId, String fwVer) {
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info == null) return;
            try {
                info.setFirmware_version(Integer.parseInt(fwVer));
            } catch (Exception e) {
                Log.e(TAG, "updateFwVer error:" + e);
            }
        });
    }

    public void disableFwRemind(String camId) {
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info != null) {
                info.setIsNeedToFWUpgrade(0);
            }
        });
    }

    /** Asks the engine for the camera's online status; the answer comes as a status update. */
    public void sendCheckSingleCamIDsOnlineStatusRequst(String camId) {
        NewHomeListPage.sendCheckOneCamIDsOnlineStatusRequst(camId);
    }

    /** Tells the scene page whether it was opened from the house-mode (hotkey) page. */
    public void setSceneThenPageSouse2Hotkey(boolean isHotkey) {
        mRealm.executeTransaction(realm -> {
            PageSetting pageSetting = realm.where(PageSetting.class).findFirst();
            if (pageSetting == null) {
                pageSetting = realm.createObject(PageSetting.class);
            }
            pageSetting.setSceneThenPageSouse(isHotkey ? PageSetting.SceneThenPageSource.FROM_HOTKEY
                    : PageSetting.SceneThenPageSource.FROM_SCENE);
        });
    }

    public void changeToHalfByPage(PageType pageType) {
        changeToHalfEvent.setValue(pageType);
    }

    // ---- push ----

    /** Offers the app's notification settings when the phone does not show its notifications. */
    public void checkPushNotificationStatus(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new AlertCustomDialog(activity)
                .setMessage(R.string.alarm_notification_disabled)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /** Registers this phone for the home's push messages and keeps the registration id. */
    public void setPushEventToServer(CameraData cd) {
        if (SplashScreen.registrationId == null || SplashScreen.registrationId.equals(cd.registerId)) {
            return;
        }
        new PushRegisterTask().execute(cd);
        cd.registerId = SplashScreen.registrationId;
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
            if (info != null) {
                info.setRegisterId(cd.registerId);
            }
        });
    }

    /** Turns the home's alarm notification on or off on the gateway; its answer is stored. */
    public void setSetPushNotificationOnOff(boolean on) {
        CameraData cd = getCurrentCameraDataFromRealm();
        final byte[] request = CameraRequestDataFactory.setGatewayPush(cd.camId, cd.save_account, cd.save_password, cd.name, on ? 1 : 0);
        new Thread(() -> {
            CameraFailReasonParseData reply = null;
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(10 * 1000);
                sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] response = new byte[1024];
                sock.receive(new DatagramPacket(response, response.length));
                reply = new CameraFailReasonParseData(response);
            } catch (Exception e) {
                Log.e(TAG, "setSetPushNotificationOnOff: " + e);
            }
            final CameraFailReasonParseData result = reply;
            mHandler.post(() -> {
                if (mRealm.isClosed()) return;
                if (result == null) {
                    setPushStatusFail.call();
                    return;
                }
                if (result.responseCode == 0) {
                    mRealm.executeTransaction(realm -> {
                        CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
                        if (info != null) {
                            info.setHome_alarm_status(on ? 1 : 0);
                        }
                    });
                }
                setPushStatusEvent.setValue(result);
            });
        }).start();
    }

    // ---- sub-cameras ----

    private void refreshSubCameraArrayList() {
        CameraInfo home = getSelectedCameraInfo();
        subCameraArrayList.clear();
        if (home != null) {
            subCameraArrayList.addAll(getSubCameraListByHomeId(home.getCamId()));
        }
    }

    /** The cameras of the home, the home itself left out. */
    public ArrayList<CameraData> getSubCameraListByHomeId(String homeId) {
        ArrayList<CameraData> result = new ArrayList<>();
        for (CameraInfo info : mRealm.where(CameraInfo.class).equalTo("homeId", homeId).findAll()) {
            if (!homeId.equals(info.getCamId())) {
                result.add(CameraInfoConverter.convertToCameraData(info));
            }
        }
        return result;
    }

    public RealmResults<CameraInfo> getSubCamerasFromHome() {
        CameraInfo home = getSelectedCameraInfo();
        String homeId = home == null ? "" : home.getCamId();
        return mRealm.where(CameraInfo.class).equalTo("homeId", homeId).notEqualTo("camId", homeId).findAll();
    }

    /** The cameras shown by the camera list: the sub-cameras, and a camera home itself. */
    public RealmResults<CameraInfo> getLiveVideoCameraInfoList() {
        CameraInfo home = getSelectedCameraInfo();
        String homeId = home == null ? "" : home.getCamId();
        return mRealm.where(CameraInfo.class).equalTo("homeId", homeId).findAll();
    }

    public boolean checkHasSubCamera() {
        return getSubCamerasFromHome().size() > 0;
    }

    public boolean hasDefaultCamera() {
        CameraInfo home = getSelectedCameraInfo();
        return home != null && home.getDefaultCameraInfo() != null && home.getDefaultCameraInfo().isValid();
    }

    public void setDefaultCameraforLive(String camId) {
        mRealm.executeTransaction(realm -> {
            CameraInfo home = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
            home.setDefaultCameraInfo(realm.where(CameraInfo.class).equalTo("camId", camId).findFirst());
        });
    }

    /** The camera the live button plays: the default camera, else the first sub-camera. */
    public CameraData getSelectToPlayCameraInfo() {
        if (hasDefaultCamera()) {
            return CameraInfoConverter.convertToCameraData(getSelectedCameraInfo().getDefaultCameraInfo());
        }
        RealmResults<CameraInfo> subCameras = getSubCamerasFromHome();
        return subCameras.isEmpty() ? null : CameraInfoConverter.convertToCameraData(subCameras.first());
    }

    /** Adds a camera to the home; false when the camId is stored already. */
    public boolean addSubCameraInfoInRealm(CameraData cd) {
        if (mRealm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst() != null) {
            return false;
        }
        mRealm.executeTransaction(realm -> {
            CameraInfo home = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
            CameraInfo info = realm.createObject(CameraInfo.class, cd.camId);
            NewCameraListPageViewModel.copyCameraData(info, cd);
            info.setHomeId(home.getCamId());
            info.setIndexPosition(realm.where(CameraInfo.class).findAll().size() + 1000);
            // The first camera of the home is the one its live button plays.
            if (home.getDefaultCameraInfo() == null) {
                home.setDefaultCameraInfo(info);
            }
        });
        refreshSubCameraArrayList();
        return true;
    }

    public void deleteSubCameraInfoFromRealm(String camId) {
        mRealm.executeTransaction(realm -> realm.where(CameraInfo.class).equalTo("camId", camId).findAll().deleteAllFromRealm());
        refreshSubCameraArrayList();
    }

    public void selectSubCameraInfo(String camId) {
        mRealm.executeTransaction(realm -> {
            realm.delete(SelectSubCameraInfo.class);
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info != null) {
                realm.createObject(SelectSubCameraInfo.class).setCameraInfo(info);
            }
        });
    }

    public void deselectSubCameraInfo() {
        mRealm.executeTransaction(realm -> realm.delete(SelectSubCameraInfo.class));
    }

    /** Copies the fields onto the selected sub-camera; a changed camId moves it to the new id. */
    public void updateCameraInfoForSubCamera(CameraData cd) {
        mRealm.executeTransaction(realm -> {
            SelectSubCameraInfo select = realm.where(SelectSubCameraInfo.class).findFirst();
            if (select == null || select.getCameraInfo() == null) return;
            CameraInfo info = select.getCameraInfo();
            if (!info.getCamId().equals(cd.camId)) {
                SelectCameraInfo selectHome = realm.where(SelectCameraInfo.class).findFirst();
                CameraInfo home = selectHome == null ? null : selectHome.getCameraInfo();
                boolean wasDefault = home != null && home.getDefaultCameraInfo() != null
                        && info.getCamId().equals(home.getDefaultCameraInfo().getCamId());
                info.deleteFromRealm();
                info = realm.createObject(CameraInfo.class, cd.camId);
                select.setCameraInfo(info);
                if (wasDefault) home.setDefaultCameraInfo(info);
            }
            NewCameraListPageViewModel.copyCameraData(info, cd);
        });
        refreshSubCameraArrayList();
    }

    // ---- Z-Wave information ----

    /**
     * Loads the home's devices, and its scenes, rooms and groups as asked, from the gateway into
     * Realm. The done event follows a stored answer; a refused request gives the fail event, a
     * lost one the error event.
     */
    public void getFirstDevices(CameraData cd, boolean getScene, boolean getRoom, boolean getGroup) {
        new Thread(() -> {
            try {
                CameraFailReasonParseData reply = request(ZwaveRequestDataFactory.getDeviceRoomGroupAllInfoForMainPage(cd.camId, cd.save_account, cd.save_password));
                if (reply.responseCode != 0) {
                    mHandler.post(() -> getZwaveInfoFailEvent.setValue(reply));
                    return;
                }
                storeZwaveInfo(cd.camId, reply, true, getRoom, getGroup, false);
                if (getScene) {
                    CameraFailReasonParseData sceneReply = request(ZwaveRequestDataFactory.getSceneAllInfo(cd.camId, cd.save_account, cd.save_password));
                    if (sceneReply.responseCode != 0) {
                        mHandler.post(() -> getZwaveInfoFailEvent.setValue(sceneReply));
                        return;
                    }
                    storeZwaveInfo(cd.camId, sceneReply, false, false, false, true);
                }
                mHandler.post(() -> {
                    if (mRealm.isClosed()) return;
                    CameraInfo home = mRealm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
                    if (home != null) {
                        countZwaveInfo(home);
                    }
                    getZwaveInfoDoneEvent.call();
                });
            } catch (Exception e) {
                Log.e(TAG, "getFirstDevices: " + e);
                mHandler.post(() -> getZwaveInfoOnErrorEvent.setValue(e));
            }
        }).start();
    }

    private static CameraFailReasonParseData request(byte[] request) throws Exception {
        try (DatagramSocket sock = new DatagramSocket()) {
            sock.setSoTimeout(40 * 1000);
            sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] response = new byte[1024 * 1024];
            sock.receive(new DatagramPacket(response, response.length));
            return new CameraFailReasonParseData(response);
        }
    }

    /** Stores the answer's records; of each kind asked for, what the answer left out is removed. */
    private void storeZwaveInfo(String camId, CameraFailReasonParseData reply, boolean devices, boolean rooms, boolean groups, boolean scenes) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                CameraInfo home = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                if (home == null) return;
                Set<Integer> deviceIds = new HashSet<>(), roomIds = new HashSet<>(), groupIds = new HashSet<>(), sceneIds = new HashSet<>();
                if (home.deviceInfoList == null) home.deviceInfoList = new RealmList<>();
                if (home.roomInfoList == null) home.roomInfoList = new RealmList<>();
                if (home.groupInfoList == null) home.groupInfoList = new RealmList<>();
                if (home.sceneInfoList == null) home.sceneInfoList = new RealmList<>();
                for (TLV tlv : reply.GSScMessage.getTlvs()) {
                    if (tlv.getType() != 0xF9) continue;
                    for (TLV item : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                        if (devices && (item.getType() == 0xCF || item.getType() == 0xF0)) {
                            DeviceInfo device = new DeviceInfo();
                            device.parseData(item.getBuffer());
                            deviceIds.add(device.getNode_id());
                            replace(home.realmGet$deviceInfoList(), "node_id", device.getNode_id(), device);
                        } else if (rooms && item.getType() == 0xDA) {
                            RoomInfo room = new RoomInfo(item.getBuffer());
                            roomIds.add(room.getRoom_id());
                            replace(home.realmGet$roomInfoList(), "room_id", room.getRoom_id(), room);
                        } else if (groups && item.getType() == 0xF4) {
                            GroupInfo group = new GroupInfo(item.getBuffer());
                            group.realmSet$devices(new RealmList<>());
                            groupIds.add(group.getGroup_id());
                            replace(home.realmGet$groupInfoList(), "group_id", group.getGroup_id(), group);
                        } else if (scenes && item.getType() == 0xE3) {
                            SceneInfo scene = new SceneInfo(item.getBuffer(), true);
                            sceneIds.add(scene.getSceneID());
                            replace(home.realmGet$sceneInfoList(), "sceneID", scene.getSceneID(), scene);
                        }
                    }
                }
                if (devices) prune(home.realmGet$deviceInfoList(), "node_id", deviceIds);
                if (rooms) prune(home.realmGet$roomInfoList(), "room_id", roomIds);
                if (groups) prune(home.realmGet$groupInfoList(), "group_id", groupIds);
                if (scenes) prune(home.realmGet$sceneInfoList(), "sceneID", sceneIds);
                // The scene pages read the names and sensors of the devices and rooms from these maps.
                if (devices) {
                    r.delete(SceneNodeMap.class);
                    for (DeviceInfo device : home.realmGet$deviceInfoList()) initSceneNodeMap(r, device);
                }
                if (rooms) {
                    r.delete(SceneRoomMap.class);
                    for (RoomInfo room : home.realmGet$roomInfoList()) initSceneRoomMap(r, room);
                }
            });
        } finally {
            realm.close();
        }
    }

    private static void initSceneNodeMap(Realm realm, DeviceInfo device) {
        SceneNodeMap sceneNodeMap = realm.createObject(SceneNodeMap.class, device.getNode_id());
        sceneNodeMap.setNode_name(device.getNode_name());
        sceneNodeMap.setSupport_notification_type(device.getSupport_notification_type());
        sceneNodeMap.setSupport_routing_sensor_binary(device.getSupport_routing_sensor_binary());
        sceneNodeMap.setSupport_other_type(device.getSupport_other_type());
        sceneNodeMap.setGeneric(device.getGeneric());
        sceneNodeMap.setSpecific(device.getSpecific());
    }

    private static void initSceneRoomMap(Realm realm, RoomInfo room) {
        SceneRoomMap sceneRoomMap = realm.createObject(SceneRoomMap.class, room.getRoom_id());
        sceneRoomMap.setRoom_name(room.getRoom_name());
        sceneRoomMap.setTemperature_nodeId(room.getTemp_node_id());
        sceneRoomMap.setHumi_nodeId(room.getHumi_node_id());
        sceneRoomMap.setLux_nodeId(room.getLux_node_id());
    }

    /** Puts the record in the place of the stored one with the same key, else at the end. */
    private static <E extends RealmObject> void replace(RealmList<E> list, String key, int id, E record) {
        E old = list.where().equalTo(key, id).findFirst();
        if (old == null) {
            list.add(record);
            return;
        }
        int index = list.indexOf(old);
        list.remove(index);
        list.add(index, record);
        old.deleteFromRealm();
    }

    private static <E extends RealmObject> void prune(RealmList<E> list, String key, Set<Integer> keep) {
        List<E> gone = new ArrayList<>();
        for (E item : list.where().findAll()) {
            Integer id = null;
            if (item instanceof DeviceInfo) id = ((DeviceInfo) item).getNode_id();
            else if (item instanceof RoomInfo) id = ((RoomInfo) item).getRoom_id();
            else if (item instanceof GroupInfo) id = ((GroupInfo) item).getGroup_id();
            else if (item instanceof SceneInfo) id = ((SceneInfo) item).getSceneID();
            if (id != null && !keep.contains(id)) gone.add(item);
        }
        for (E item : gone) {
            list.remove(item);
            item.deleteFromRealm();
        }
    }

    private void countZwaveInfo(CameraInfo home) {
        deviceSize.set(home.realmGet$deviceInfoList() == null ? 0 : home.realmGet$deviceInfoList().size());
        roomSize.set(home.realmGet$roomInfoList() == null ? 0 : home.realmGet$roomInfoList().size());
        sceneSize.set(home.realmGet$sceneInfoList() == null ? 0 : home.realmGet$sceneInfoList().size());
    }
}
