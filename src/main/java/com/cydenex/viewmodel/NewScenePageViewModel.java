/*
 * Backs a scene list screen for the selected camera. It reads scenes, devices, rooms, push
 * registrations and scene images from Realm, and builds integer command arrays that it hands to
 * the UI through SingleLiveEvent fields. getAllSceneInfo resyncs the scene list over UDP on a
 * worker thread and merges the reply's TLV records into Realm through its own Realm instance.
 * Across one sync, the shared sceneIds list is cleared first, then filled per decoded scene, and
 * finally used to delete stored scenes the reply no longer lists. mRealm and the cached cameraInfo
 * are created in the constructor and are valid only until onCleared closes the Realm.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.PhoneIPInfo;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.ZwavePushInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewScenePageViewModel extends ViewModel {
    public enum SceneStatusType{
        TYPE_SUCCESS,
        TYPE_LOADING,
        TYPE_FAIL
    }

    private final static String TAG = NewScenePageViewModel.class.getSimpleName();

    /**
     * Opened on the thread that constructs the ViewModel and closed in onCleared; Realm instances
     * are confined to their thread, so the background sync opens its own instance rather than
     * using this one.
     */
    private Realm mRealm;
    /**
     * Each event is set with setValue from the main thread; the sync worker instead posts to the
     * main looper through a Handler before touching refreshList or getSceneInfoFailEvent.
     */
    private SingleLiveEvent<Integer> actionSceneEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<int[]> disableSceneEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<SceneInfo> clickSceneSettingEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<SceneInfo> gotoSceneSettingEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<CameraFailReasonParseData> getSceneInfoFailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> clickScenePushEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> refreshList = new SingleLiveEvent<>();
    private ObservableBoolean removeStatus = new ObservableBoolean();

    /**
     * Cached from the single SelectCameraInfo row at construction; getSelectedCameraInfo(String)
     * prefers it while its Realm object stays valid.
     */
    private CameraInfo cameraInfo = null;

    /**
     * Scene ids decoded in the latest sync reply; cleared before the worker starts, appended by
     * saveSceneInfoToRealm and read at the end of the transaction to prune scenes.
     */
    ArrayList<Integer> sceneIds = new ArrayList<>();

    public NewScenePageViewModel() {
        initData();
    }

    /**
     * Requires a SelectCameraInfo row to exist; with none, findFirst returns null and
     * getCameraInfo throws a NullPointerException during construction.
     */
    private void initData(){
        mRealm = Realm.getDefaultInstance();
        if (cameraInfo == null) {
            cameraInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
        }
    }

    /**
     * While the cached camera is valid, camId is not consulted at all; once that object is deleted
     * or its Realm closed, the camera is queried by camId, which may yield null.
     */
    public CameraInfo getSelectedCameraInfo(String camId){

        if (cameraInfo != null && cameraInfo.isValid()){
            return cameraInfo;
        }else{
            return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        }
    }

    /**
     * Reads the SelectCameraInfo row on every call instead of using the cached cameraInfo, so it
     * reflects the current selection.
     */
    public CameraInfo getSelectedCameraInfo(){
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        return selectCameraInfo.getCameraInfo();
    }

    /**
     * Filters the camera's device list by node_id and converts the first match; with no match it
     * returns an empty ZwaveAllInfoData rather than null.
     */
    public ZwaveAllInfoData getDeviceInfo(int nodeId, String camId){
        RealmResults<DeviceInfo> realmResults = getSelectedCameraInfo(camId).realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findAll();
        if(realmResults == null || realmResults.size() <= 0){
            return new ZwaveAllInfoData();
        }

        return DeviceInfoConverter.SingleDeviceInfoConverter(realmResults.first());
    }

    public boolean checkRoomIsExist(int roomId, String camId){
        RealmResults<?> realmResults = getSelectedCameraInfo(camId).realmGet$roomInfoList().where().equalTo("room_id", roomId).findAll();
        return realmResults.size() > 0;
    }

    public boolean getRemoveStatus(){
        return removeStatus.get();
    }

    public void resetRemoveStatus(){
        removeStatus.set(false);
    }

    public void callClickScenePushEvent(){
        clickScenePushEvent.call();
    }

    public void callRefreshList(){
        refreshList.call();
    }

    public SingleLiveEvent<Void> getRefreshList() {
        return refreshList;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getGetSceneInfoFailEvent() {
        return getSceneInfoFailEvent;
    }

    public SingleLiveEvent<Void> getClickScenePushEvent() {
        return clickScenePushEvent;
    }

    public SingleLiveEvent<SceneInfo> getClickSceneSettingEvent() {
        return clickSceneSettingEvent;
    }

    public SingleLiveEvent<SceneInfo> getGotoSceneSettingEvent() {
        return gotoSceneSettingEvent;
    }

    public SingleLiveEvent<int[]> getDisableSceneEvent() {
        return disableSceneEvent;
    }

    public SingleLiveEvent<Integer> getActionSceneEvent() {
        return actionSceneEvent;
    }

    /**
     * Builds a lookup keyed by node id as a decimal string (node 5 gives key "5") over every
     * SceneNodeMap row, without a camera filter. Each value has six fixed slots: name,
     * notification type, binary sensor routing support, generic, specific and other type, with
     * numbers turned into strings by concatenating "". A repeated node id keeps the last row read.
     */
    public Map<String, String[]> getDeviceInfoMap(){
        RealmResults<SceneNodeMap> realmResults = mRealm.where(SceneNodeMap.class).findAll();
        Map<String, String[]> deviceInfoMap = new HashMap<>();
        for (SceneNodeMap map : realmResults) {
            String[] arr = new String[6];
            arr[0] = map.getNode_name();
            arr[1] = map.getSupport_notification_type()+"";
            arr[2] = map.getSupport_routing_sensor_binary()+"";
            arr[3] = map.getGeneric()+"";
            arr[4] = map.getSpecific()+"";
            arr[5] = map.getSupport_other_type()+"";
            deviceInfoMap.put(map.getNode_id()+"", arr);
        }
        return deviceInfoMap;
    }

    /**
     * Same scheme as getDeviceInfoMap, keyed by room id, with four slots: room name, then the
     * temperature, humidity and lux node ids as strings.
     */
    public Map<String, String[]> getRoomInfoMap(){
        RealmResults<SceneRoomMap> realmResults = mRealm.where(SceneRoomMap.class).findAll();
        Map<String, String[]> roomInfoMap = new HashMap<>();
        for (SceneRoomMap map : realmResults) {
            String[] arr = new String[4];
            arr[0] = map.getRoom_name();
            arr[1] = map.getTemperature_nodeId()+"";
            arr[2] = map.getHumi_nodeId()+"";
            arr[3] = map.getLux_nodeId()+"";
            roomInfoMap.put(map.getRoom_id()+"", arr);
        }
        return roomInfoMap;
    }

    /**
     * The scene id is matched against roomId with RoomOrGroup 3, the same key setSceneImagePath
     * writes. The result is an empty string, never null, when there is no row or the stored path
     * is null or empty.
     */
    public String getSceneImagePath(SceneInfo sceneInfo, String camId){
        RoomGroupImagePath roomGroupImagePath = mRealm.where(RoomGroupImagePath.class).
                equalTo("camId", camId).
                equalTo("roomId", sceneInfo.getSceneID()).
                equalTo("RoomOrGroup", 3).findFirst();

        if(roomGroupImagePath != null && roomGroupImagePath.getImagePath() != null && roomGroupImagePath.getImagePath().length() > 0){
            return roomGroupImagePath.getImagePath();
        }else{
            return "";
        }
    }

    /**
     * Replaces rather than adds: in one transaction it deletes every row for this camera, id and
     * RoomOrGroup 3, then creates one new row, so a single image row per scene remains. camId
     * comes from the current selection, not from a parameter.
     */
    public void setSceneImagePath(int roomId, String imagePath){

        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        String camId = selectCameraInfo.getCameraInfo().getCamId();
        mRealm.executeTransaction(r -> {

            RealmResults<RoomGroupImagePath> realmResults1 = r.where(RoomGroupImagePath.class).
                    equalTo("camId", camId).
                    equalTo("roomId", roomId).
                    equalTo("RoomOrGroup", 3).findAll();

            realmResults1.deleteAllFromRealm();

            RoomGroupImagePath roomDetailInfo = r.createObject(RoomGroupImagePath.class);
            roomDetailInfo.setCamId(camId);
            roomDetailInfo.setRoomId(roomId);
            roomDetailInfo.setImagePath(imagePath);
            roomDetailInfo.setRoomOrGroup(3);

        });
    }

    public void removeScenePath(int roomId){

        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        String camId = selectCameraInfo.getCameraInfo().getCamId();
        mRealm.executeTransaction(r -> {

            r.where(RoomGroupImagePath.class).
                    equalTo("camId", camId).
                    equalTo("roomId", roomId).
                    equalTo("RoomOrGroup", 3).findAll().deleteAllFromRealm();
        });
    }

    /**
     * True when the camera's push list holds at least one entry with pushType 1 whose pushId
     * equals the scene id.
     */
    public boolean checkPushStatus(SceneInfo sceneInfo, String camId){
        RealmResults<ZwavePushInfo> realmResults = getSelectedCameraInfo(camId).realmGet$zwavePushInfoList().
                where().
                equalTo("pushType", 1).
                equalTo("pushId", sceneInfo.getSceneID()).findAll();

        if (realmResults.size() > 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Toggles registration. With no matching entry it appends one; otherwise it deletes only the
     * first match, so with duplicates present each call removes a single entry.
     */
    public void setPushStatus(SceneInfo sceneInfo){
        RealmResults<ZwavePushInfo> realmResults = getSelectedCameraInfo().realmGet$zwavePushInfoList().
                where().
                equalTo("pushType", 1).
                equalTo("pushId", sceneInfo.getSceneID()).findAll();

        if (realmResults == null || realmResults.size() <= 0){
            mRealm.executeTransaction(r -> {
                // The unmanaged object is copied into Realm when it is added to the managed list
                // inside the transaction.
                ZwavePushInfo zwavePushInfo = new ZwavePushInfo();
                zwavePushInfo.setPushId(sceneInfo.getSceneID());
                zwavePushInfo.setPushType(1);
                getSelectedCameraInfo().realmGet$zwavePushInfoList().add(zwavePushInfo);
            });
            Log.w("Eric", "register scene id:"+sceneInfo.getSceneID());
        }else{
            mRealm.executeTransaction(r -> {
                realmResults.first().deleteFromRealm();
            });
            Log.e("Eric", "unregister scene id:"+sceneInfo.getSceneID());
        }
    }

    /**
     * The returned RealmResults is live, so its size and contents follow later writes to the push
     * list.
     */
    public RealmResults<ZwavePushInfo> getTotalScenePush(){
        RealmResults<ZwavePushInfo> realmResults = getSelectedCameraInfo().realmGet$zwavePushInfoList().
                where().
                equalTo("pushType", 1).findAll();
        return realmResults;
    }

    /**
     * Removes registrations for scenes that no longer exist first, so the count and ids agree with
     * the scene list. Layout: four values of 153, the registration count, the camera's total scene
     * count, then one pushId per registration. Example: ids 3 and 7 with five scenes give
     * {153,153,153,153,2,5,3,7}, length 6+2 = 8.
     */
    public int[] getScenePushPacket(String camId){

        checkUnExistScenePush(camId);

        // The array size and the count at index 4 both come from the same query after pruning, so
        // the loop fills exactly the slots that remain.
        int[] cmds = new int[6 + getTotalScenePush().size()];
        int index = 0;
        cmds[index++] = 153;
        cmds[index++] = 153;
        cmds[index++] = 153;
        cmds[index++] = 153;

        cmds[index++] = getTotalScenePush().size();
        cmds[index++] = getSceneInfo(camId).size();

        for (ZwavePushInfo push : getTotalScenePush()) {
            cmds[index++] = push.getPushId();
        }
        return cmds;
    }

    /**
     * Deletes each pushType 1 registration whose pushId matches no scene of the camera. It returns
     * without opening a transaction when nothing is registered. The results are copied into an
     * ArrayList so that deletions do not change the collection being iterated.
     */
    private void checkUnExistScenePush(String camId){
        if (getTotalScenePush().size() <= 0){
            return;
        }

        mRealm.executeTransaction(r -> {

            List<ZwavePushInfo> list = new ArrayList<>(getTotalScenePush());
            for (ZwavePushInfo info : list) {
                RealmResults<SceneInfo> realmResults = r.where(CameraInfo.class).equalTo("camId", camId).findFirst().realmGet$sceneInfoList().where().equalTo("sceneID", info.getPushId()).findAll();
                if (realmResults.size() > 0){
                    continue;
                }

                Log.e("Eric", "remove not exist scene id:"+info.getPushId());
                info.deleteFromRealm();
            }
        });
    }

    public void setOnClickSceneSetting(SceneInfo sceneInfo){
        clickSceneSettingEvent.setValue(sceneInfo);
    }

    /**
     * Flips the flag (1 becomes 0, any other value becomes 1) and emits a 12-value command with
     * the scene id at index 7 and the new flag at index 11. Example: scene 4 with disable 1 yields
     * 4 at index 7 and 0 at index 11. The stored SceneInfo is left unchanged here;
     * setChangeDisableScene is what writes it.
     */
    public void setDisableScene(SceneInfo sceneInfo){
        int state = sceneInfo.getDisable();
        if(state == 1){
            state = 0;
        }else{
            state = 1;
        }
        // toggle the disable flag of the scene
        int[] cmds = new int[12];
        cmds[0] = 0x00;
        cmds[1] = 0xE7;
        cmds[2] = 0x00;
        cmds[3] = 0x08;
        cmds[4] = 0x00;
        cmds[5] = 0x00;
        cmds[6] = 0x00;
        cmds[7] = sceneInfo.getSceneID();
        cmds[8] = 0x00;
        cmds[9] = 0x00;
        cmds[10] = 0x00;
        cmds[11] = state;

        disableSceneEvent.setValue(cmds);
    }

    public void setSceneAction(int sceneId){
        actionSceneEvent.setValue(sceneId);
    }

    public void changeRemoveStatus(){
        removeStatus.set( !removeStatus.get());
    }

    public void gotoSceneDetailPage(SceneInfo sceneInfo){
        gotoSceneSettingEvent.setValue(sceneInfo);
    }

    public RealmList<SceneInfo> getSceneInfo(String camId){
        return getSelectedCameraInfo(camId).realmGet$sceneInfoList();
    }

    /**
     * Returns false when the node is absent from the selected camera or has no command class 0x72
     * entry; otherwise the answer comes from DeviceUtil applied to that class's parameters.
     */
    public boolean isSetPointThermostat(int nodeId){
        DeviceInfo deviceInfo = getSelectedCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
        if(deviceInfo == null){
            return false;
        }

        CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x72).findFirst();
        if(cmdClassInfo == null){
            return false;
        }

        return DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(cmdClassInfo.getParameters());
    }

    /**
     * Appends one pushType 1 entry for each non-empty value, ignores the keys, and neither clears
     * nor deduplicates existing entries. A non-numeric value makes Integer.valueOf throw, which
     * cancels the whole transaction.
     */
    public void updateScenePushData(Map<String, String> dataList){
        mRealm.executeTransaction(r -> {
            RealmList<ZwavePushInfo> zwavePushInfos = getSelectedCameraInfo().realmGet$zwavePushInfoList();

            for(String value : dataList.values()){
                final ZwavePushInfo zwavePushInfo = new ZwavePushInfo();
                zwavePushInfo.setPushType(1);
                if(value != null && !value.equals("")){
                    zwavePushInfo.setPushId(Integer.valueOf(value));
                    zwavePushInfos.add(zwavePushInfo);
                }
            }

        });
    }

    /**
     * Rebuilds every RoomOrGroup 3 image row of the selected camera from the map. Each key has
     * every occurrence of camId stripped and the rest is parsed as the id; for example, camId "C1"
     * and key "C112" give roomId 12. A key left empty is skipped. A non-numeric remainder throws,
     * which rolls back the earlier deletion as well.
     */
    public void updateSceneImagePath(Map<String, String> dataList){
        mRealm.executeTransaction(r -> {
            String camId = getSelectedCameraInfo().getCamId();

            RealmResults<RoomGroupImagePath> realmResults1 = r.where(RoomGroupImagePath .class).
                    equalTo("camId", camId).
                    equalTo("RoomOrGroup", 3).findAll();

            if (realmResults1.size() > 0){
                realmResults1.deleteAllFromRealm();
            }

            for (Map.Entry<String, String> entry : dataList.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if (key.contains(camId)){
                    key = key.replace(camId, "");
                }

                if (key.length() > 0){
                    int roomId = Integer.valueOf(key);
                    RoomGroupImagePath roomGroupImagePath = r.createObject(RoomGroupImagePath.class);
                    roomGroupImagePath.setCamId(camId);
                    roomGroupImagePath.setRoomId(roomId);
                    roomGroupImagePath.setImagePath(value);
                    roomGroupImagePath.setRoomOrGroup(3);
                }
            }
        });
    }

    /**
     * Writes the flag into the stored scene; when the id is not in this camera's list, nothing is
     * written.
     */
    public void setChangeDisableScene(int sceneID, int value, String camId){

        SceneInfo sceneInfo = getSceneInfo(camId).where().equalTo("sceneID", sceneID).findFirst();
        if(sceneInfo != null) {
            mRealm.executeTransaction(r -> {
                sceneInfo.setDisable(value);
            });
        }
    }

    /**
     * Removes the scene at fromPosition, then inserts it at toPosition in the shortened list; for
     * example, [A,B,C] moved from 0 to 2 becomes [B,C,A]. An out-of-range index throws and the
     * transaction is cancelled.
     */
    public void moveSceneList(int fromPosition, int toPosition, String camId){
        mRealm.executeTransaction(r -> {
            RealmList<SceneInfo> list = getSceneInfo(camId);
            SceneInfo tmpInfo = list.remove(fromPosition);
            list.add(toPosition, tmpInfo);
        });
    }

    /**
     * A new thread builds one request from the camera id and saved credentials and sends it as a
     * UDP datagram to port 6037 on the local host. It then waits up to 40 seconds for a single
     * reply of at most 65536 bytes. A non-zero response code goes to getSceneInfoFailEvent;
     * success, or any exception including the receive timeout, fires refreshList instead.
     */
    public void getAllSceneInfo(CameraData cameraData){
        // Cleared on the calling thread before the worker starts, so ids from an earlier sync
        // cannot keep stale scenes from being pruned.
        sceneIds.clear();

        new Thread(() -> {

            try(DatagramSocket datagramSocket = new DatagramSocket()){

                byte[] sceneAllInfo = ZwaveRequestDataFactory.getSceneAllInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);

                datagramSocket.setSoTimeout(40000);
                DatagramPacket sendPacket = new DatagramPacket(sceneAllInfo, sceneAllInfo.length, InetAddress.getLocalHost(), 6037);
                datagramSocket.send(sendPacket);

                byte[] buff = new byte[65536];
                DatagramPacket datagramPacket = new DatagramPacket(buff, buff.length);
                datagramSocket.receive(datagramPacket);

                CameraFailReasonParseData data = new CameraFailReasonParseData(buff);
                if(data.responseCode != 0){
                    new Handler(Looper.getMainLooper()).post(() -> {
                        getSceneInfoFailEvent.setValue(data);
                    });
                }else{
                    Iterator<TLV> tlvIterator = data.GSScMessage.getTlvs().iterator();
                    while (tlvIterator.hasNext()) {
                        TLV current = tlvIterator.next();
                        // A type 249 TLV holds a nested version TWO TLV list of scene records. It
                        // is written through a Realm opened on this worker thread and closed right
                        // after its transaction.
                        if (current.getType() == 249) {
                            Realm temp = Realm.getDefaultInstance();
                            temp.executeTransaction(r -> {

                                // The camera is queried again inside the transaction, by camId,
                                // because managed objects from mRealm cannot be used on this
                                // thread.
                                CameraInfo cameraInfo = r.where(CameraInfo.class).equalTo("camId", cameraData.camId).findFirst();
                                if(cameraInfo == null || !cameraInfo.isValid()){
                                    //cameraInfo may delete or something
                                    return ;
                                }

                                for (TLV tlv : new TLVArray(current.getBuffer(), TLV.VERSION.TWO)) {
                                    if (tlv.getType() == 228) {
                                        ByteBuffer buffer = ByteBuffer.wrap(tlv.getBuffer());

                                        // The length check keeps getInt from throwing
                                        // BufferUnderflowException on a payload shorter than four
                                        // bytes.
                                        if (tlv.getLength() >= 0x04) {
                                            buffer.getInt();
                                        }
                                    }

                                    // Each type 227 TLV is one scene record, merged into the
                                    // camera's list and added to sceneIds.
                                    if (tlv.getType() == 227) {
                                        saveSceneInfoToRealm(cameraInfo, tlv.getBuffer(), r);
                                    }
                                }

                                // No ids means the reply carried no scene records. clear() only
                                // unlinks the scenes from the list, whereas checkNotExistScene
                                // deletes them from Realm.
                                if(sceneIds.size() == 0){
                                    cameraInfo.realmGet$sceneInfoList().clear();
                                }else {
                                    checkNotExistScene(cameraInfo);
                                }
                            });
                            temp.close();
                        }else if(current.getType() == 221 && current.getLength() >= 4){
                            PhoneIPInfo.getInstance().setPublicIp(current.getBuffer());
                        }
                    }

                    new Handler(Looper.getMainLooper()).post(() -> {
                        refreshList.call();
                    });
                }
            }catch (Exception e){
                new Handler(Looper.getMainLooper()).post(() -> {
                    refreshList.call();
                });
            }
        }).start();
    }

    /**
     * Decodes one record and adds its id to sceneIds. A new id is appended to the camera's list;
     * for an existing id, each differing scalar field is copied onto the stored scene and both
     * status lists are replaced. It must run inside a write transaction on the camera's Realm.
     */
    private void saveSceneInfoToRealm(CameraInfo cameraInfo, byte[] data, Realm r){

        if (cameraInfo == null){
            return;
        }

        SceneInfo tmp = new SceneInfo(data, true);
        sceneIds.add(tmp.getSceneID());
        SceneInfo tmp1 = cameraInfo.realmGet$sceneInfoList().where().equalTo("sceneID", tmp.getSceneID()).findFirst();

        if (tmp1 == null){
            // The decoded scene is unmanaged, so adding it to the managed list copies it into
            // Realm.
            cameraInfo.realmGet$sceneInfoList().add(tmp);
        }else{
                if (tmp1.getSceneName() == null || !tmp1.getSceneName().equals(tmp.getSceneName())) {
                    tmp1.setSceneName(tmp.getSceneName());
                }

                if (tmp1.getNum_event() != tmp.getNum_event()) {
                    tmp1.setNum_event(tmp.getNum_event());
                }

                if (tmp1.getNum_action() != tmp.getNum_action()) {
                    tmp1.setNum_action(tmp.getNum_action());
                }

                if (tmp1.getDisable() != tmp.getDisable()) {
                    tmp1.setDisable(tmp.getDisable());
                }

                if (tmp1.getScene_status() != tmp.getScene_status()) {
                    tmp1.setScene_status(tmp.getScene_status());
                }

                //time_weekday_flag
                if (tmp1.getTime_weekday_flag() != tmp.getTime_weekday_flag()) {
                    tmp1.setTime_weekday_flag(tmp.getTime_weekday_flag());
                }

                //schedule_method
                if (tmp1.getSchedule_method() != tmp.getSchedule_method()) {
                    tmp1.setSchedule_method(tmp.getSchedule_method());
                }

                //houseMode
                if (tmp1.getHouseMode() != tmp.getHouseMode()) {
                    tmp1.setHouseMode(tmp.getHouseMode());
                }

                //start time
                if (tmp1.getStart_time() != tmp.getStart_time()) {
                    tmp1.setStart_time(tmp.getStart_time());
                }
                //end time
                if (tmp1.getEnd_time() != tmp.getEnd_time()) {
                    tmp1.setEnd_time(tmp.getEnd_time());
                }

                //remove all old elements, then add the new elements.
                if (tmp1.realmGet$event_cmd_Status_list() == null) {
                    tmp1.realmSet$event_cmd_Status_list(new RealmList<>());
                } else {
                    // deleteAllFromRealm removes the old status objects from the database, not
                    // just from the list; clear() then leaves the list empty for the addAll below.
                    tmp1.realmGet$event_cmd_Status_list().deleteAllFromRealm();
                    tmp1.realmGet$event_cmd_Status_list().clear();
                }

                if (tmp1.realmGet$action_cmd_Status_list() == null) {
                    tmp1.realmGet$action_cmd_Status_list().clear();
                } else {
                    tmp1.realmGet$action_cmd_Status_list().deleteAllFromRealm();
                    tmp1.realmGet$action_cmd_Status_list().clear();
                }

                // The freshly decoded entries are copied into Realm as they are added, so the
                // stored scene ends up with exactly the reply's event and action statuses.
                tmp1.realmGet$event_cmd_Status_list().addAll(tmp.realmGet$event_cmd_Status_list());
                tmp1.realmGet$action_cmd_Status_list().addAll(tmp.realmGet$action_cmd_Status_list());
        }
    }

    /**
     * Deletes from Realm every stored scene whose id is missing from sceneIds. It iterates over a
     * copy because each deletion also removes the scene from the live list. Example: stored ids
     * {1,2,3} with sceneIds [1,3] delete scene 2.
     */
    private void checkNotExistScene(CameraInfo cameraInfo){
        try {

            if (sceneIds.size() > 0) {
                List<SceneInfo> sceneInfos = new ArrayList<>(cameraInfo.realmGet$sceneInfoList());
                for (SceneInfo sceneInfo : sceneInfos) {
                    boolean needDelete = true;
                    for (Integer sceneId : sceneIds) {
                        if (sceneId == sceneInfo.getSceneID()) {
                            needDelete = false;
                            break;
                        }
                    }

                    if (needDelete) {
                        sceneInfo.deleteFromRealm();
                    }
                }
            } else {
                cameraInfo.realmGet$sceneInfoList().clear();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * After this, managed objects read through mRealm, including the cached cameraInfo, are no
     * longer valid.
     */
    @Override
    protected void onCleared() {
        mRealm.close();

        super.onCleared();
    }
}
