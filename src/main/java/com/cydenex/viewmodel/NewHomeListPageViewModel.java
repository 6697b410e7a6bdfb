package com.cydenex.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.NewRequest.CallbackI;
import com.cydenex.NewRequest.SetAnySettingsRequest;
import com.cydenex.mCamView2.CamIDOnlineStatusData;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.SVCameraOnlineStatusListener;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The home list: the homes (cameras and gateways whose camId is their homeId) stored in Realm,
 * the selected home, logging in to it and the homes' online status.
 */
public class NewHomeListPageViewModel extends AndroidViewModel implements SVCameraOnlineStatusListener.UpdateListener {
    private static final String TAG = "NewHomeListPageVM";
    /** How often the online status of every home is asked for while the refresh runs. */
    private static final int AUTO_REFRESH_PERIOD = 10 * 1000;
    /** How long the gateway may take to answer the login. */
    private static final int LOGIN_TIMEOUT = 40 * 1000;

    private final Realm mRealm;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean showSettingStatus = false;
    private boolean autoRefreshStarted = false;

    public final SingleLiveEvent<Void> refreshCameraListEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<CameraInfo> doClickHomeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<CameraInfo> doLogoutEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<CameraInfo> doRemoveEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<CameraInfo> autoLoginEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> getSuccessEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> getTimeOutEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<CameraFailReasonParseData> getFailEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> getHotkeyDataSuccessEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> setChangeAdminFinish = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> setChangeAdminFail = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> getUserAuthoritySuccessEvent = new SingleLiveEvent<>();

    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            sendCheckAllCamIDsOnlineStatusRequst();
            mHandler.postDelayed(this, AUTO_REFRESH_PERIOD);
        }
    };

    public NewHomeListPageViewModel(@NonNull Application application) {
        super(application);
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mHandler.removeCallbacks(autoRefreshRunnable);
        SVCameraOnlineStatusListener.instance().unRegisterReceiveState(this);
        mRealm.close();
        super.onCleared();
    }

    // ---- the homes ----

    private List<CameraInfo> homes() {
        List<CameraInfo> homes = new ArrayList<>();
        for (CameraInfo info : mRealm.where(CameraInfo.class).findAll()) {
            if (info.getCamId() != null && info.getCamId().equals(info.getHomeId())) {
                homes.add(info);
            }
        }
        return homes;
    }

    /** The homes, in the order they are stored. */
    public RealmResults<CameraInfo> getCameraList() {
        RealmQuery<CameraInfo> query = mRealm.where(CameraInfo.class);
        List<CameraInfo> homes = homes();
        if (homes.isEmpty()) {
            // no home: a camId that no camera has
            return query.equalTo("camId", "").findAll();
        }
        for (int i = 0; i < homes.size(); i++) {
            if (i > 0) query.or();
            query.equalTo("camId", homes.get(i).getCamId());
        }
        return query.sort("indexPosition").findAll();
    }

    /** The homes in the order they were stored. */
    public List<CameraInfo> getUnSortCameraList() {
        return homes();
    }

    public void moveCameraList(int fromPosition, int toPosition) {
        List<CameraInfo> list = new ArrayList<>(getCameraList());
        if (fromPosition == toPosition || fromPosition < 0 || fromPosition >= list.size()
                || toPosition < 0 || toPosition >= list.size()) {
            return;
        }
        list.add(toPosition, list.remove(fromPosition));
        mRealm.executeTransaction(realm -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIndexPosition(i);
            }
        });
    }

    /** Whether the rows show their log-out and remove buttons. */
    public boolean getShowSettingStatus() {
        return showSettingStatus;
    }

    public void setShowSettingStatus(boolean show) {
        showSettingStatus = show;
        refreshCameraListEvent.call();
    }

    private CameraInfo findCamera(String camId) {
        return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }

    public CameraData getCameraDataByCamId(String camId) {
        CameraInfo info = findCamera(camId);
        return info == null ? null : CameraInfoConverter.convertToCameraData(info);
    }

    /** Stores a new home at the end of the list; a camId already stored is left as it is. */
    public void addCameraInfo(CameraData cd) {
        if (cd.homeId == null) {
            cd.homeId = cd.camId;
        }
        mRealm.executeTransaction(realm -> {
            if (realm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst() != null) {
                return;
            }
            int index = homes().size();
            CameraInfo info = realm.createObject(CameraInfo.class, cd.camId);
            NewCameraListPageViewModel.copyCameraData(info, cd);
            info.setIndexPosition(index);
        });
    }

    /** Deletes the home, its sub-cameras and its selection. */
    public void deleteCameraInfo(String camId) {
        mRealm.executeTransaction(realm -> {
            SelectCameraInfo select = realm.where(SelectCameraInfo.class).findFirst();
            if (select != null && select.getCameraInfo() != null && camId.equals(select.getCameraInfo().getCamId())) {
                realm.delete(SelectCameraInfo.class);
            }
            realm.where(CameraInfo.class).equalTo("homeId", camId).findAll().deleteAllFromRealm();
            realm.where(CameraInfo.class).equalTo("camId", camId).findAll().deleteAllFromRealm();
        });
    }

    // ---- sub-cameras of a gateway ----

    private List<CameraInfo> subCameras(String camId) {
        List<CameraInfo> list = new ArrayList<>();
        for (CameraInfo info : mRealm.where(CameraInfo.class).equalTo("homeId", camId).findAll()) {
            if (!camId.equals(info.getCamId())) {
                list.add(info);
            }
        }
        return list;
    }

    /** The gateway's default camera, else its first one, else null. */
    private CameraInfo defaultSubCamera(String camId) {
        CameraInfo home = findCamera(camId);
        if (home != null && home.getDefaultCameraInfo() != null && home.getDefaultCameraInfo().isValid()) {
            return home.getDefaultCameraInfo();
        }
        List<CameraInfo> subs = subCameras(camId);
        return subs.isEmpty() ? null : subs.get(0);
    }

    public boolean checkHasSubCamera(String camId) {
        return !subCameras(camId).isEmpty();
    }

    public String getSelectSubCameraId(String camId) {
        CameraInfo sub = defaultSubCamera(camId);
        return sub == null ? "" : sub.getCamId();
    }

    public String getSelectSubCameraPath(String camId) {
        CameraInfo sub = defaultSubCamera(camId);
        return sub == null ? "" : sub.getPath();
    }

    public String getDefaultCameraPathFromInputCamId(String camId) {
        CameraInfo sub = defaultSubCamera(camId);
        return sub == null || sub.getPath() == null ? "" : sub.getPath();
    }

    // ---- the selected home ----

    public SelectCameraInfo getSelectCameraInfo() {
        return mRealm.where(SelectCameraInfo.class).findFirst();
    }

    public void selectCameraInfo(CameraInfo cameraInfo) {
        mRealm.executeTransaction(realm -> {
            realm.delete(SelectCameraInfo.class);
            realm.createObject(SelectCameraInfo.class).setCameraInfo(cameraInfo);
        });
    }

    public void deselectCameraInfo() {
        mRealm.executeTransaction(realm -> realm.delete(SelectCameraInfo.class));
    }

    /** Keeps the owner account the user gave for the home. */
    public void updateSelectCameraInfo(String camId, String account, String password) {
        mRealm.executeTransaction(realm -> {
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (info != null) {
                info.setSave_account(account);
                info.setSave_password(password);
            }
        });
    }

    /** Logs out of the home: its owner account is forgotten. */
    public void delectControllorManagement(String camId) {
        updateSelectCameraInfo(camId, null, null);
    }

    public SingleLiveEvent<Integer> getGetUserAuthoritySuccessEvent() {
        return getUserAuthoritySuccessEvent;
    }

    /**
     * Logs in to the selected home with its owner account by asking for its devices. The answer
     * gives getSuccessEvent, or getFailEvent with the home's fail reason; no answer gives
     * getTimeOutEvent.
     */
    public void getGatewayDeviceInfo() {
        SelectCameraInfo select = getSelectCameraInfo();
        if (select == null || select.getCameraInfo() == null) {
            return;
        }
        CameraInfo info = select.getCameraInfo();
        final byte[] request = CameraRequestDataFactory.getSecondPackageDeviceAllInfo(info.getCamId(),
                info.getSave_account(), info.getSave_password());
        new Thread(() -> {
            CameraFailReasonParseData reply = null;
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(LOGIN_TIMEOUT);
                sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] response = new byte[1048576];
                sock.receive(new DatagramPacket(response, response.length));
                reply = new CameraFailReasonParseData(response);
            } catch (Exception e) {
                Log.e(TAG, "getGatewayDeviceInfo: " + e);
            }
            final CameraFailReasonParseData result = reply;
            mHandler.post(() -> {
                if (result == null) {
                    getTimeOutEvent.call();
                } else if (result.responseCode == 0) {
                    getSuccessEvent.call();
                } else {
                    getFailEvent.setValue(result);
                }
            });
        }).start();
    }

    /**
     * Changes the home's owner account (TLV 0x6d account, 0x6e password) with the account it has
     * now; on success the new one is kept.
     */
    public void setOtherSettingsAdminlogTask(String camId, String account, String password) {
        CameraInfo info = findCamera(camId);
        if (info == null) {
            return;
        }
        TLVArray tlvs = new TLVArray();
        tlvs.add(new TLV(0x6d, account, TLV.VERSION.TWO));
        tlvs.add(new TLV(0x6e, password, TLV.VERSION.TWO));
        new SetAnySettingsRequest(camId, info.getSave_account(), info.getSave_password())
                .setTLVBuffer(tlvs.toByteArray())
                .execute(new CallbackI() {
                    @Override
                    public void onFinish(Object obj) {
                        mHandler.post(() -> {
                            if ("Success".equals(obj)) {
                                updateSelectCameraInfo(camId, account, password);
                                setChangeAdminFinish.call();
                            } else {
                                setChangeAdminFail.setValue(4);
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        mHandler.post(() -> setChangeAdminFail.setValue(4));
                    }
                });
    }

    // ---- online status ----

    /** Starts the status listener and asks every home's status now and then periodically. */
    public void startAutoRefreshCameraStatus() {
        SVCameraOnlineStatusListener.instance().registerReceiveState(this);
        SVCameraOnlineStatusListener.instance().startListener();
        if (!autoRefreshStarted) {
            autoRefreshStarted = true;
            mHandler.post(autoRefreshRunnable);
        }
    }

    public void sendCheckAllCamIDsOnlineStatusRequst() {
        final List<String> camIds = new ArrayList<>();
        for (CameraInfo info : homes()) {
            camIds.add(info.getCamId());
        }
        new Thread(() -> {
            for (String camId : camIds) {
                NewHomeListPage.sendCheckOneCamIDsOnlineStatusRequst(camId);
            }
        }).start();
    }

    /** A status answer from the listener thread: stored, then the list is redrawn. */
    @Override
    public void isReceived(byte[] data) {
        CamIDOnlineStatusData status = new CamIDOnlineStatusData();
        if (status.Parse(data) != 0 || status.camID == null) {
            return;
        }
        mHandler.post(() -> {
            if (mRealm.isClosed()) return;
            CameraInfo info = findCamera(status.camID);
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
            refreshCameraListEvent.call();
        });
    }
}
