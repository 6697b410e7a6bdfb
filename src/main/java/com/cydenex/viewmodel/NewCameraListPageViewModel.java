package com.cydenex.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.Fragments.IntegrationCameraList.CameraInterationType;
import com.cydenex.mCamView2.CamIDOnlineStatusData;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.SVCameraOnlineStatusListener;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.cydenex.viewmodel.models.SelectCameraGroupInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The camera list page: the cameras that are their own home, their groups and the mixed list of
 * both (the integration list), kept in indexPosition order. The online status of the cameras is
 * asked from the engine and read back from the status listener on 6039.
 */
public class NewCameraListPageViewModel extends AndroidViewModel implements SVCameraOnlineStatusListener.UpdateListener {
    private static final String TAG = "NewCameraListPageVM";
    /** How often the online status of every camera is asked for while the refresh runs. */
    private static final int AUTO_REFRESH_PERIOD = 10 * 1000;

    private final Realm mRealm;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<CameraInfo> cameraList = new ArrayList<>();
    private final List<CameraGroupInfo> groupList = new ArrayList<>();
    private final List<CameraIntegrationInfo> integrationCameraList = new ArrayList<>();
    private final List<CameraGroupInfo> groupsForDelete = new ArrayList<>();

    private final ObservableBoolean isDeleteMode = new ObservableBoolean(false);
    private boolean stopRefreshCameraStatus = false;
    private boolean autoRefreshStarted = false;

    private final SingleLiveEvent<Void> refreshCameraListEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> refreshCameraGroupEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> refreshMainGroupEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraInfo> deleteCameraEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraIntegrationInfo> deleteIntegrationEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraInfo> showAdminDialogEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> showPushErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> pushToastEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraGroupInfo> renameGroupEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraGroupInfo> selectCameraToGroupEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraGroupInfo> removeCameraFromGroupEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraInfo> gotoCameraMainPageEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraInfo> gotoPlayLiveVideoEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<CameraGroupInfo> live4ChEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> inputAdminInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> resetNotifyEvent = new SingleLiveEvent<>();

    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!stopRefreshCameraStatus) {
                sendCheckAllCamIDsOnlineStatusRequest();
            }
            mHandler.postDelayed(this, AUTO_REFRESH_PERIOD);
        }
    };

    public NewCameraListPageViewModel(@NonNull Application application) {
        super(application);
        mRealm = Realm.getDefaultInstance();
        loadLists();
    }

    /** Reads the three lists from Realm, each sorted by indexPosition. */
    private void loadLists() {
        Comparator<CameraInfo> cameraOrder = (a, b) -> Integer.compare(a.getIndexPosition(), b.getIndexPosition());
        cameraList.clear();
        for (CameraInfo info : mRealm.where(CameraInfo.class).findAll()) {
            // A camera of this list is its own home; sub-cameras of a gateway stay out.
            if (info.getCamId() != null && info.getCamId().equals(info.getHomeId())) {
                cameraList.add(info);
            }
        }
        Collections.sort(cameraList, cameraOrder);

        groupList.clear();
        groupList.addAll(mRealm.where(CameraGroupInfo.class).findAll());
        Collections.sort(groupList, (a, b) -> Integer.compare(a.getIndexPosition(), b.getIndexPosition()));

        integrationCameraList.clear();
        for (CameraIntegrationInfo info : mRealm.where(CameraIntegrationInfo.class).findAll()) {
            if ((info.getType() == CameraInterationType.CAMERA && info.getCameraInfo() != null)
                    || (info.getType() == CameraInterationType.GROUP && info.getCameraGroupInfo() != null)) {
                integrationCameraList.add(info);
            }
        }
        Collections.sort(integrationCameraList, (a, b) -> Integer.compare(a.getIndexPosition(), b.getIndexPosition()));
    }

    @Override
    protected void onCleared() {
        mHandler.removeCallbacks(autoRefreshRunnable);
        SVCameraOnlineStatusListener.instance().unRegisterReceiveState(this);
        mRealm.close();
        super.onCleared();
    }

    // ---- lists ----

    public List<CameraInfo> getCameraList() {
        return cameraList;
    }

    public List<CameraGroupInfo> getGroupList() {
        return groupList;
    }

    public List<CameraIntegrationInfo> getIntegrationCameraList() {
        return integrationCameraList;
    }

    public ObservableBoolean getIsDeleteMode() {
        return isDeleteMode;
    }

    public CameraInfo getCameraInfoByCamId(String camId) {
        return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }

    public void doRefreshCameraListEvent() {
        loadLists();
        refreshCameraListEvent.setValue(null);
    }

    public void doRefreshGroupListEvent() {
        loadLists();
        refreshCameraGroupEvent.setValue(null);
        refreshMainGroupEvent.setValue(null);
        refreshCameraListEvent.setValue(null);
    }

    public void doResetNotifyEvent() {
        resetNotifyEvent.setValue(null);
        doRefreshCameraListEvent();
    }

    public void swipeToRefreshCameraList() {
        sendCheckAllCamIDsOnlineStatusRequest();
        doRefreshCameraListEvent();
    }

    public void moveCameraList(int fromPosition, int toPosition) {
        moveItem(cameraList, fromPosition, toPosition);
        mRealm.executeTransaction(realm -> {
            for (int i = 0; i < cameraList.size(); i++) {
                cameraList.get(i).setIndexPosition(i);
            }
        });
    }

    public void moveGroupItem(int fromPosition, int toPosition) {
        moveItem(groupList, fromPosition, toPosition);
        mRealm.executeTransaction(realm -> {
            for (int i = 0; i < groupList.size(); i++) {
                groupList.get(i).setIndexPosition(i);
            }
        });
    }

    public void moveIntegrationCameraList(int fromPosition, int toPosition) {
        moveItem(integrationCameraList, fromPosition, toPosition);
        mRealm.executeTransaction(realm -> {
            for (int i = 0; i < integrationCameraList.size(); i++) {
                integrationCameraList.get(i).setIndexPosition(i);
            }
        });
    }

    private static <T> void moveItem(List<T> list, int fromPosition, int toPosition) {
        if (fromPosition == toPosition || fromPosition < 0 || fromPosition >= list.size()
                || toPosition < 0 || toPosition >= list.size()) {
            return;
        }
        list.add(toPosition, list.remove(fromPosition));
    }

    // ---- cameras ----

    /** Stores a new camera at the end of the list; a camId already stored is left as it is. */
    public void addCameraDataIntoRealm(CameraData cd) {
        mRealm.executeTransaction(realm -> {
            if (realm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst() != null) {
                return;
            }
            CameraInfo info = realm.createObject(CameraInfo.class, cd.camId);
            copyCameraData(info, cd);
            info.setIndexPosition(realm.where(CameraInfo.class).findAll().size());
        });
        loadLists();
    }

    /** Adds the camera as its own entry at the end of the integration list, once. */
    public void addCameraDataIntoIntegrationRealm(CameraData cd) {
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
            if (info == null) {
                return;
            }
            for (CameraIntegrationInfo item : realm.where(CameraIntegrationInfo.class).findAll()) {
                if (item.getCameraInfo() != null && cd.camId.equals(item.getCameraInfo().getCamId())) {
                    return;
                }
            }
            realm.copyToRealm(new CameraIntegrationInfo(info, nextIntegrationIndex(realm)));
        });
        loadLists();
    }

    private int nextIntegrationIndex(Realm realm) {
        int max = -1;
        for (CameraIntegrationInfo item : realm.where(CameraIntegrationInfo.class).findAll()) {
            max = Math.max(max, item.getIndexPosition());
        }
        return max + 1;
    }

    /** Copies the camera's fields onto its stored row; an unknown camId changes nothing. */
    public void updateCameraInfo(CameraData cd) {
        if (cd == null) return;
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
            if (info != null) {
                copyCameraData(info, cd);
            }
        });
    }

    static void copyCameraData(CameraInfo info, CameraData cd) {
        info.setHomeId(cd.homeId);
        info.setName(cd.name);
        info.setPassword(cd.password);
        info.setStreamingType(cd.streamingType);
        info.setUpdateIcon(cd.updateIcon);
        info.setSave_admin(cd.save_admin);
        info.setSave_account(cd.save_account);
        info.setSave_password(cd.save_password);
        info.setPath(cd.path);
        info.setRegisterId(cd.registerId);
        info.setPush_event(cd.push_event);
        info.setSupport_sdCard(cd.support_sdCard);
        info.setSupport_speaker(cd.support_speaker);
        info.setSpeaker_volume(cd.speaker_volume);
        info.setFunction_bits(cd.function_bits);
        info.setTemperature_scale_is_Celsius(cd.temperature_scale_is_Celsius);
        info.setMute_status(cd.mute_status);
        info.setLive_on_off_status(cd.live_on_off_status);
        info.setModel_id(cd.model_id);
        info.setIs_use_gallery(cd.is_use_gallery);
        info.setHome_alarm_status(cd.home_alarm_status);
        info.setIsPrivacy(cd.isPrivacy);
        info.setHouseModeType(cd.houseModeType);
        info.setSupport_schedule_v2(cd.support_schedule_v2);
        info.setSupport_sd_card_delete(cd.support_sd_card_delete);
        info.setSupport_zwave(cd.support_zwave);
        info.setSupport_night_mode(cd.support_night_mode);
        info.setSupport_temperature(cd.support_temperature);
        info.setFunction_version(cd.function_version);
        info.setFunction_usage(cd.function_usage);
        info.setCamColor(cd.camColor);
        info.setFirmware_version(cd.firmware_version);
        info.setConfig_version(cd.config_version);
        info.setClientModelID(cd.clientModelID);
        info.setPush_resend_status(cd.push_resend_status);
        info.setSupport_DropBox(cd.support_DropBox);
        info.setAction_auto_upgrade(cd.action_auto_upgrade);
    }

    /** Deletes the camera, its sub-cameras and every list entry that points at it. */
    public void deleteCameraInfoFromRealm(String camId) {
        mRealm.executeTransaction(realm -> deleteCamera(realm, camId));
        doRefreshCameraListEvent();
    }

    private void deleteCamera(Realm realm, String camId) {
        CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (info == null) return;
        for (CameraGroupInfo group : realm.where(CameraGroupInfo.class).findAll()) {
            if (group.getCameraInfos() != null) {
                group.getCameraInfos().remove(info);
            }
        }
        for (CameraIntegrationInfo item : new ArrayList<>(realm.where(CameraIntegrationInfo.class).findAll())) {
            if (item.getCameraInfo() != null && camId.equals(item.getCameraInfo().getCamId())) {
                item.deleteFromRealm();
            }
        }
        realm.where(SelectCameraInfo.class).findAll().deleteAllFromRealm();
        realm.where(CameraInfo.class).equalTo("homeId", camId).notEqualTo("camId", camId).findAll().deleteAllFromRealm();
        info.deleteFromRealm();
    }

    /** A camera entry deletes the camera; a group entry deletes the group, not its cameras. */
    public void deleteIntegrationInfoFromRealm(CameraIntegrationInfo cameraIntegrationInfo) {
        if (cameraIntegrationInfo.getType() == CameraInterationType.CAMERA) {
            String camId = cameraIntegrationInfo.getCameraInfo().getCamId();
            mRealm.executeTransaction(realm -> deleteCamera(realm, camId));
        } else {
            CameraGroupInfo group = cameraIntegrationInfo.getCameraGroupInfo();
            mRealm.executeTransaction(realm -> {
                // The group's cameras go back to the list as entries of their own.
                if (group.getCameraInfos() != null) {
                    for (CameraInfo info : new ArrayList<>(group.getCameraInfos())) {
                        realm.copyToRealm(new CameraIntegrationInfo(info, nextIntegrationIndex(realm)));
                    }
                }
                cameraIntegrationInfo.deleteFromRealm();
                group.deleteFromRealm();
            });
        }
        doRefreshCameraListEvent();
    }

    public void selectCameraInfo(String camId) {
        mRealm.executeTransaction(realm -> {
            realm.delete(SelectCameraInfo.class);
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info != null) {
                realm.createObject(SelectCameraInfo.class).setCameraInfo(info);
            }
        });
    }

    public void deselectCameraInfo() {
        mRealm.executeTransaction(realm -> realm.delete(SelectCameraInfo.class));
    }

    public void deselectCameraGroupInfo() {
        mRealm.executeTransaction(realm -> realm.delete(SelectCameraGroupInfo.class));
    }

    /** Keeps the camera's owner account, so that its settings may be changed. */
    public void updateCameraAdminPW(String camId, String account, String password) {
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info != null) {
                info.setSave_account(account);
                info.setSave_password(password);
            }
        });
        doRefreshCameraListEvent();
    }

    /**
     * Turns the camera's alarm notification over. An offline camera is refused; without an owner
     * account the account is asked first; the camera's answer decides the stored status.
     */
    public void changeCameraPushStatus(CameraInfo cameraInfo) {
        if (cameraInfo == null || !cameraInfo.isValid()) return;
        if (cameraInfo.getCamColor() != 1) {
            showPushErrorEvent.setValue(null);
            return;
        }
        if (cameraInfo.getSave_account() == null || cameraInfo.getSave_password() == null) {
            showAdminDialogEvent.setValue(cameraInfo);
            return;
        }
        final String camId = cameraInfo.getCamId();
        final boolean open = cameraInfo.getHome_alarm_status() != 1;
        final byte[] request = CameraRequestDataFactory.setGatewayPush(camId, cameraInfo.getSave_account(),
                cameraInfo.getSave_password(), cameraInfo.getName(), open ? 1 : 0);
        new Thread(() -> {
            CameraFailReasonParseData reply = null;
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(10 * 1000);
                sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] response = new byte[1024];
                sock.receive(new DatagramPacket(response, response.length));
                reply = new CameraFailReasonParseData(response);
            } catch (Exception e) {
                Log.e(TAG, "changeCameraPushStatus: " + e);
            }
            final boolean success = reply != null && reply.responseCode == 0;
            mHandler.post(() -> {
                if (!success) {
                    showPushErrorEvent.setValue(null);
                    return;
                }
                mRealm.executeTransaction(realm -> {
                    CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                    if (info != null) {
                        info.setHome_alarm_status(open ? 1 : 0);
                    }
                });
                pushToastEvent.setValue(open);
                refreshCameraListEvent.setValue(null);
            });
        }).start();
    }

    // ---- online status ----

    /** Starts the status listener and asks every camera's status now and then periodically. */
    public void startAutoRefreshCameraStatus() {
        SVCameraOnlineStatusListener.instance().registerReceiveState(this);
        SVCameraOnlineStatusListener.instance().startListener();
        if (!autoRefreshStarted) {
            autoRefreshStarted = true;
            mHandler.post(autoRefreshRunnable);
        }
    }

    public void setStopRefreshCameraStatus(boolean stop) {
        stopRefreshCameraStatus = stop;
    }

    public void sendCheckAllCamIDsOnlineStatusRequest() {
        final List<String> camIds = new ArrayList<>();
        for (CameraInfo info : mRealm.where(CameraInfo.class).findAll()) {
            camIds.add(info.getCamId());
        }
        new Thread(() -> {
            for (String camId : camIds) {
                sendStatusRequest(camId);
            }
        }).start();
    }

    public void sendCheckSingleCamIDsOnlineStatusRequest(String camId) {
        new Thread(() -> sendStatusRequest(camId)).start();
    }

    /** One status request for a 9-character camera id; the answer comes to the 6039 listener. */
    private static void sendStatusRequest(String camId) {
        if (camId == null || camId.length() != 9) {
            Log.e(TAG, "sendStatusRequest - camid is either null or len isn't 9");
            return;
        }
        byte[] send = new byte[22];
        send[0] = (byte) 0xab;
        send[1] = (byte) 0xcd;
        send[2] = 0x00;
        send[3] = 0x12;
        send[4] = 0x01;
        send[5] = 0x13;
        send[6] = 0x01;
        send[7] = 0x01;
        send[8] = 0x01;
        send[9] = 0x02;
        send[10] = 0x0a;
        System.arraycopy(camId.getBytes(), 0, send, 11, 9);
        send[20] = 0x00;
        send[21] = (byte) 0xfe;
        try (DatagramSocket sock = new DatagramSocket()) {
            sock.send(new DatagramPacket(send, send.length, InetAddress.getByName("127.0.0.1"), 6037));
        } catch (Exception e) {
            Log.e(TAG, "sendStatusRequest: " + e);
        }
    }

    /** A status answer from the listener thread: stored, then the list is redrawn. */
    @Override
    public void isReceived(byte[] data) {
        CamIDOnlineStatusData status = new CamIDOnlineStatusData();
        if (status.Parse(data) != 0 || status.camID == null) {
            return;
        }
        mHandler.post(() -> {
            CameraInfo info = mRealm.where(CameraInfo.class).equalTo("camId", status.camID).findFirst();
            if (info == null) return;
            mRealm.executeTransaction(realm -> {
                info.setCamColor(status.cam_color);
                if (status.cam_color == 1) {
                    info.setModel_id(status.Online_modelID);
                    info.setFunction_version(status.function_version);
                    info.setFunction_usage(status.function_usage);
                    if (status.function_bits != null) {
                        info.setFunction_bits(status.function_bits);
                    }
                    info.setFirmware_version(status.firmware_version);
                    info.setConfig_version(status.config_version);
                    if (status.clientModelID != null) {
                        info.setClientModelID(status.clientModelID);
                    }
                }
            });
            if (!stopRefreshCameraStatus) {
                refreshCameraListEvent.setValue(null);
            }
        });
    }

    // ---- groups ----

    public boolean checkGroupNameSame(String name) {
        for (CameraGroupInfo group : mRealm.where(CameraGroupInfo.class).findAll()) {
            if (name.equals(group.getName())) {
                return true;
            }
        }
        return false;
    }

    /** A new empty group, as a group and as the last entry of the integration list. */
    public void createCameraGroupIntegration(String name) {
        mRealm.executeTransaction(realm -> {
            int id = 0;
            for (CameraGroupInfo group : realm.where(CameraGroupInfo.class).findAll()) {
                id = Math.max(id, group.getCameraGroupId() + 1);
            }
            CameraGroupInfo group = realm.createObject(CameraGroupInfo.class);
            group.setCameraGroupId(id);
            group.setName(name);
            group.setIndexPosition(realm.where(CameraGroupInfo.class).findAll().size() - 1);
            group.setCameraInfos(new RealmList<>());
            realm.copyToRealm(new CameraIntegrationInfo(group, nextIntegrationIndex(realm)));
        });
        // the new row must not fall in the list's one-second refresh pause
        doResetNotifyEvent();
    }

    public void setGroupName(CameraGroupInfo cameraGroupInfo, String name) {
        mRealm.executeTransaction(realm -> cameraGroupInfo.setName(name));
    }

    public void changeGroupOpenStatus(CameraGroupInfo cameraGroupInfo) {
        mRealm.executeTransaction(realm -> cameraGroupInfo.setGorupOpenStatus(!cameraGroupInfo.getGorupOpenStatus()));
    }

    public void renameGroup(CameraGroupInfo cameraGroupInfo) {
        renameGroupEvent.setValue(cameraGroupInfo);
    }

    public void selectCameraToGroup(CameraGroupInfo cameraGroupInfo) {
        selectCameraToGroupEvent.setValue(cameraGroupInfo);
    }

    public void removeCameraFromGroup(CameraGroupInfo cameraGroupInfo) {
        removeCameraFromGroupEvent.setValue(cameraGroupInfo);
    }

    public void selectGroupForDelete(CameraGroupInfo cameraGroupInfo, boolean isChecked) {
        groupsForDelete.remove(cameraGroupInfo);
        if (isChecked) {
            groupsForDelete.add(cameraGroupInfo);
        }
    }

    /** The cameras of the list that are not in this group yet. */
    public RealmList<CameraInfo> getAvailableCameraList(CameraGroupInfo cameraGroupInfo) {
        RealmList<CameraInfo> result = new RealmList<>();
        for (CameraInfo info : cameraList) {
            if (cameraGroupInfo.getCameraInfos() == null || !cameraGroupInfo.getCameraInfos().contains(info)) {
                result.add(info);
            }
        }
        return result;
    }

    /** The cameras that are entries of their own in the integration list (in no group). */
    public RealmList<CameraInfo> getIntegrationAvailableCameraList() {
        RealmList<CameraInfo> result = new RealmList<>();
        for (CameraIntegrationInfo item : integrationCameraList) {
            if (item.getType() == CameraInterationType.CAMERA) {
                result.add(item.getCameraInfo());
            }
        }
        return result;
    }

    /** indexes: positions in getAvailableCameraList(group). */
    public void setSelectedCameraToGroup(CameraGroupInfo cameraGroupInfo, ArrayList<Integer> indexes) {
        RealmList<CameraInfo> available = getAvailableCameraList(cameraGroupInfo);
        mRealm.executeTransaction(realm -> {
            if (cameraGroupInfo.getCameraInfos() == null) {
                cameraGroupInfo.setCameraInfos(new RealmList<>());
            }
            for (Integer index : indexes) {
                if (index >= 0 && index < available.size()) {
                    cameraGroupInfo.getCameraInfos().add(available.get(index));
                }
            }
        });
        refreshCameraGroupEvent.setValue(null);
        refreshMainGroupEvent.setValue(null);
    }

    /** indexes: positions in the group's own camera list. */
    public void removeSelectedCameraFromGroup(CameraGroupInfo cameraGroupInfo, ArrayList<Integer> indexes) {
        List<CameraInfo> toRemove = camerasAt(cameraGroupInfo.getCameraInfos(), indexes);
        mRealm.executeTransaction(realm -> cameraGroupInfo.getCameraInfos().removeAll(toRemove));
        refreshCameraGroupEvent.setValue(null);
        refreshMainGroupEvent.setValue(null);
    }

    /** indexes: positions in getIntegrationAvailableCameraList(); the cameras leave the list for the group. */
    public void setSelectedCameraToGroupAndIntegration(CameraGroupInfo cameraGroupInfo, ArrayList<Integer> indexes) {
        List<CameraInfo> toAdd = camerasAt(getIntegrationAvailableCameraList(), indexes);
        mRealm.executeTransaction(realm -> {
            if (cameraGroupInfo.getCameraInfos() == null) {
                cameraGroupInfo.setCameraInfos(new RealmList<>());
            }
            for (CameraInfo info : toAdd) {
                cameraGroupInfo.getCameraInfos().add(info);
                for (CameraIntegrationInfo item : new ArrayList<>(realm.where(CameraIntegrationInfo.class).findAll())) {
                    if (item.getType() == CameraInterationType.CAMERA && item.getCameraInfo() != null
                            && info.getCamId().equals(item.getCameraInfo().getCamId())) {
                        item.deleteFromRealm();
                    }
                }
            }
        });
        doRefreshCameraListEvent();
    }

    /** indexes: positions in the group's camera list; the cameras come back as list entries. */
    public void removeSelectedCameraFromGroupAndIntegration(CameraGroupInfo cameraGroupInfo, ArrayList<Integer> indexes) {
        List<CameraInfo> toRemove = camerasAt(cameraGroupInfo.getCameraInfos(), indexes);
        mRealm.executeTransaction(realm -> {
            for (CameraInfo info : toRemove) {
                cameraGroupInfo.getCameraInfos().remove(info);
                realm.copyToRealm(new CameraIntegrationInfo(info, nextIntegrationIndex(realm)));
            }
        });
        doRefreshCameraListEvent();
    }

    private static List<CameraInfo> camerasAt(List<CameraInfo> list, ArrayList<Integer> indexes) {
        List<CameraInfo> result = new ArrayList<>();
        if (list == null) return result;
        for (Integer index : indexes) {
            if (index >= 0 && index < list.size()) {
                result.add(list.get(index));
            }
        }
        return result;
    }

    // ---- events ----

    public void setDeleteCameraEvent(CameraInfo cameraInfo) {
        deleteCameraEvent.setValue(cameraInfo);
    }

    public void setDeleteIntegrationEvent(CameraIntegrationInfo cameraIntegrationInfo) {
        deleteIntegrationEvent.setValue(cameraIntegrationInfo);
    }

    /** The camera's page needs its owner account: without one it is asked for first. */
    public void setGoToCameraMainPage(CameraInfo cameraInfo) {
        if (cameraInfo != null && (cameraInfo.getSave_account() == null || cameraInfo.getSave_password() == null)) {
            inputAdminInfoEvent.setValue(cameraInfo.getCamId());
            return;
        }
        gotoCameraMainPageEvent.setValue(cameraInfo);
    }

    public void setGotoPlayLiveVideoEvent(CameraInfo cameraInfo) {
        gotoPlayLiveVideoEvent.setValue(cameraInfo);
    }

    public void setLive4ChEvent(CameraGroupInfo cameraGroupInfo) {
        live4ChEvent.setValue(cameraGroupInfo);
    }

    public SingleLiveEvent<Void> getRefreshCameraListEvent() {
        return refreshCameraListEvent;
    }

    public SingleLiveEvent<Void> getRefreshCameraGroupEvent() {
        return refreshCameraGroupEvent;
    }

    public SingleLiveEvent<Void> getRefreshMainGroupEvent() {
        return refreshMainGroupEvent;
    }

    public SingleLiveEvent<CameraInfo> getDeleteCameraEvent() {
        return deleteCameraEvent;
    }

    public SingleLiveEvent<CameraIntegrationInfo> getDeleteIntegrationEvent() {
        return deleteIntegrationEvent;
    }

    public SingleLiveEvent<CameraInfo> getShowAdminDialogEvent() {
        return showAdminDialogEvent;
    }

    public SingleLiveEvent<Void> getShowPushErrorEvent() {
        return showPushErrorEvent;
    }

    public SingleLiveEvent<Boolean> getPushToastEvent() {
        return pushToastEvent;
    }

    public SingleLiveEvent<CameraGroupInfo> getRenameGroupEvent() {
        return renameGroupEvent;
    }

    public SingleLiveEvent<CameraGroupInfo> getSelectCameraToGroupEvent() {
        return selectCameraToGroupEvent;
    }

    public SingleLiveEvent<CameraGroupInfo> getRemoveCameraFromGroupEvent() {
        return removeCameraFromGroupEvent;
    }

    public SingleLiveEvent<CameraInfo> getGotoCameraMainPageEvent() {
        return gotoCameraMainPageEvent;
    }

    public SingleLiveEvent<CameraInfo> getGotoPlayLiveVideoEvent() {
        return gotoPlayLiveVideoEvent;
    }

    public SingleLiveEvent<String> getInputAdminInfoEvent() {
        return inputAdminInfoEvent;
    }
}
