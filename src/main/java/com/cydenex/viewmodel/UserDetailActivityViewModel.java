/*
 * Backs a user-account detail screen for the selected camera, either adding a new account or
 * editing the one stored as the selected account in Realm. The constructor opens the default Realm
 * and a UDP socket, caches the single selected camera, and then fills the observable fields from
 * the selected account (EDIT) or picks a default authority (ADD). Setters bound to the input
 * widgets fire setShowUpdateEvent only when a value really changes. addUserAccount and
 * updataUserAccount first validate the fields, then send a request over the shared socket on an IO
 * thread and post the outcome to setUserDataFinishEvent on the main thread. onCleared closes the
 * Realm and the socket.
 */
package com.cydenex.viewmodel;

import android.text.Editable;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.UserAccountApi.UserAccountRequestDataFactory;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Owns a Realm instance and a socket for its whole lifetime, so it must be released through
 * onCleared.
 */
public class UserDetailActivityViewModel extends ViewModel {

    private final static String TAG = "UserDetailViewModel";
    /**
     * Filled lazily by getCurrentCameraInfo, which init calls first. checkSettingParameters and
     * both send methods read this field directly, so they depend on init having run.
     */
    private CameraInfo cameraInfo = null;



    private ObservableField<String> userName = new ObservableField<>("");
    private ObservableField<String> userPassword = new ObservableField<>("");
    private ObservableField<String> userCode = new ObservableField<>("");
    private ObservableField<Integer> userAuthority = new ObservableField<>(0);
    private ObservableField<Integer> totalUserCodeNode = new ObservableField<>(0);
    /**
     * Holds up to ten device node ids as bytes, and unused slots stay 0. Readers mask each byte
     * with 0xff, so an id such as 200, stored as (byte)-56, compares back as 200.
     */
    private ObservableField<byte[]> userCodeNodeId = new ObservableField<>(new byte[10]);
    private ObservableField<Integer> userAccountId = new ObservableField<>(0);
    private ObservableField<Integer> weekdayFlag = new ObservableField<>(127);
    private ObservableField<Integer> scheduleMethod = new ObservableField<>(8);
    private ObservableField<Integer> startTime = new ObservableField<>(0);
    private ObservableField<Integer> endTime = new ObservableField<>(0);
    private ObservableField<String> userCodeIndex = new ObservableField<>("");


    private Realm mRealm;

    /**
     * Set once in checkDetailStatus: EDIT when a selected account exists, ADD otherwise.
     */
    private STATUS detailstatus;
    /**
     * Id of the account being edited, used to leave that account out of the duplicate-name check.
     * It stays -1 in ADD mode.
     */
    private int currentIndex = -1;

    /**
     * One socket shared by the add and update requests. onCleared closes it.
     */
    private DatagramSocket sock;


    /**
     * One-shot events for the view: open the authority picker, show that there are unsaved
     * changes, and report the result of a save attempt.
     */
    public SingleLiveEvent<Void> setAuthorityEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setShowUpdateEvent = new SingleLiveEvent<Void>();
    public SingleLiveEvent<UPDATE> setUserDataFinishEvent= new SingleLiveEvent<>();

    public String getUserCodeIndex() {
        return userCodeIndex.get();
    }
    public String getUserName() {
        return userName.get();
    }

    public String getUserPassword() {
        return userPassword.get();
    }

    public String getUserCode() {
        return userCode.get();
    }

    public int getUserAuthority() {
        return userAuthority.get();
    }

    public int getTotalUserCodeNode() {
        return totalUserCodeNode.get();
    }

    public byte[] getUserCodeNodeId() {
        return userCodeNodeId.get();
    }

    public int getUserAccountId() {
        return userAccountId.get();
    }

    public int getWeekdayFlag() {
        return weekdayFlag.get();
    }

    public int getScheduleMethod() {
        return scheduleMethod.get();
    }

    public int getStartTime() {
        return startTime.get();
    }

    public int getEndTime() {
        return endTime.get();
    }

    public void setWeekdayFlag(int weekdayFlag) {
        this.weekdayFlag.set(weekdayFlag);
    }

    public void setScheduleMethod(int scheduleMethod) {
        this.scheduleMethod.set(scheduleMethod);
    }

    public void setStartTime(int startTime) {
        this.startTime.set(startTime);
    }

    public void setEndTime(int endTime) {
        this.endTime.set(endTime);
    }

    /**
     * Compares before setting so that text written back by the binding does not raise a false
     * update event. The event fires only on a real change. The same pattern is used for the
     * password, user code and authority.
     */
    public void setUserName(Editable userName) {
        if(!this.userName.get().equals(userName.toString())) {
            this.userName.set(userName.toString());
            setShowUpdateEvent.call();
        }
    }

    public void setUserPassword(Editable userPassword) {
        if(!this.userPassword.get().equals(userPassword.toString())) {
            this.userPassword.set(userPassword.toString());
            setShowUpdateEvent.call();
        }
    }

    public void setUserCode(Editable userCode) {
        if(!this.userCode.get().equals(userCode.toString())) {
            this.userCode.set(userCode.toString());
            setShowUpdateEvent.call();
        }
    }

    public void setUserAuthority(int userAuthority) {
        if(this.userAuthority.get() != userAuthority) {
            this.userAuthority.set(userAuthority);
            setShowUpdateEvent.call();
        }
    }

    /**
     * Only the count is stored, and no update event fires, unlike setUserCodeNodeId.
     */
    public void setTotalUserCodeNode(ArrayList<Integer> deviceNodeId) {
        this.totalUserCodeNode.set(deviceNodeId.size());
    }

    /**
     * Builds a fresh 10-byte array and narrows each int to a byte, so 200 becomes (byte)-56. An
     * empty list yields all zeros but still fires the update event, while null leaves the field
     * and event untouched.
     */
    public void setUserCodeNodeId(ArrayList<Integer> deviceNodeId) {
        if(deviceNodeId != null){
            byte[] idarray = new byte[10];
            if(deviceNodeId.size() > 0){
                for(int i = 0; i < deviceNodeId.size(); i++){
                    idarray[i] = (byte) (int)deviceNodeId.get(i);
                }
            }
            this.userCodeNodeId.set(idarray);
            setShowUpdateEvent.call();
        }
    }


    public UserDetailActivityViewModel() {
        init();
    }

    /**
     * Order matters here: the camera must be cached before checkDetailStatus, whose ADD branch
     * reads its model id. getCurrentCameraInfo throws unless exactly one selected camera exists.
     */
    private void init(){
        this.mRealm = Realm.getDefaultInstance();
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            // A socket failure is only logged, and construction continues.
            Log.e(TAG,"create socket failed");
        }
       getCurrentCameraInfo();
       checkDetailStatus();
    }


    @Override
    protected void onCleared() {
        // Closes the Realm held since construction. Realm-backed objects read through it, such as
        // cameraInfo, must not be used afterwards.
        mRealm.close();
        sock.close();
        super.onCleared();
    }

    public STATUS getDetailstatus() {
        return detailstatus;
    }

    public void callAuthorityEvent() {
        setAuthorityEvent.call();
    }

    /**
     * Keeps only the selected camera's devices whose command-class list has an entry with
     * cmd_class 99. Each device is tested with its own Realm query.
     */
    public ArrayList<DeviceInfo> getControlDeviceformDevicInfoRealm(){
        ArrayList<DeviceInfo> mItemList = new ArrayList<>();
        for (DeviceInfo nodeItem : mRealm.where(SelectCameraInfo.class)
                .findFirst()
                .getCameraInfo()
                .realmGet$deviceInfoList()
                .where()
                .findAll()
        ) {
            RealmResults<?> be = nodeItem.realmGet$cmdClassList().where().equalTo("cmd_class", 99).findAll();

            if (be.size() > 0) {
                mItemList.add(nodeItem);
            }
        }
        return mItemList;
    }

    /**
     * Checks the in-memory id list, so it reflects unsaved edits, unlike getDeviceEnableStatus,
     * which reads the stored account.
     */
    public boolean checkSelectDevice(int id){
        byte[] userCodeEnableList = userCodeNodeId.get();

        for(byte item : userCodeEnableList){
            if(id == ((int)item & 0xff)){
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the stored selected account, not the edited fields, and pairs its node-id array with
     * its enable array by index. The first index whose id matches decides the result: a zero
     * enable byte gives DISABLE and any other value gives ENABLE. If no id matches, the result
     * stays NONE.
     */
    public DEVICESTATUS getDeviceEnableStatus(int id){
        DEVICESTATUS status = DEVICESTATUS.NONE;


        byte[] userCodeEnableList = mRealm.where(SelectedUserAccountInfo.class)
                .findAll().first().getUserAccountInfo().getUserCodeNodeId();
        byte[] userCodeEnableListEnable = mRealm.where(SelectedUserAccountInfo.class)
                .findAll().first().getUserAccountInfo().getUserCodeEnable();

        // The loop is bounded by the enable array's length and uses the same index into the
        // node-id array, so both arrays are expected to line up slot for slot.
        for(int i = 0; i < userCodeEnableListEnable.length; i++){
            if(id == ((int)userCodeEnableList[i] & 0xff)){
                status = userCodeEnableListEnable[i] == (byte)0 ? DEVICESTATUS.DISABLE : DEVICESTATUS.ENABLE;
                break;
            }
        }
        return status;
    }

    /**
     * Resolves the name to a node id through the first matching device of the selected camera,
     * then does the same index lookup as getDeviceEnableStatus. An unknown name gives NONE without
     * reading the account.
     */
    public DEVICESTATUS findDeviceStatusByName(String name){
        DEVICESTATUS status = DEVICESTATUS.NONE;

        RealmResults<DeviceInfo> item = mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo()
                .realmGet$deviceInfoList()
                .where()
                .equalTo("node_name", name)
                .findAll();

        if(item.size() > 0){
            int id = item.first().getNode_id();

            byte[] userCodeEnableList = mRealm.where(SelectedUserAccountInfo.class)
                    .findAll().first().getUserAccountInfo().getUserCodeNodeId();
            byte[] userCodeEnableListEnable = mRealm.where(SelectedUserAccountInfo.class)
                    .findAll().first().getUserAccountInfo().getUserCodeEnable();

            for(int i = 0; i < userCodeEnableListEnable.length; i++){
                if(id == ((int)userCodeEnableList[i] & 0xff)){
                    status = userCodeEnableListEnable[i] == (byte)0 ? DEVICESTATUS.DISABLE : DEVICESTATUS.ENABLE;
                    break;
                }
            }
        }
        return status;
    }


    /**
     * Walks the id slots in order and adds the name of every device with that node id. The list
     * therefore follows slot order, and a device appears once for each slot that holds its id.
     */
    public ArrayList<String> getSelectedDeviceName(){
        ArrayList<String> mItemList = new ArrayList<>();

        RealmResults<DeviceInfo> deviceList = mRealm.where(SelectCameraInfo.class).findFirst()
                .getCameraInfo()
                .realmGet$deviceInfoList()
                .where().findAll();

        for(byte id : userCodeNodeId.get()){
            for(DeviceInfo item : deviceList){
                if(item.getNode_id() == ((int) id & 0xff)){
                    mItemList.add(item.getNode_name());
                }
            }
        }

        return mItemList;
    }


    /**
     * Requires exactly one SelectCameraInfo row and throws a RuntimeException for zero or more
     * than one. The result is cached, so later calls skip the query.
     */
    public CameraInfo getCurrentCameraInfo() {
        if (cameraInfo == null) {
            RealmResults<SelectCameraInfo> selectCameraInfoRealmResults = mRealm.where(SelectCameraInfo.class).findAll();
            if (selectCameraInfoRealmResults.size() > 1) {
                throw new RuntimeException("SelectedCameraInfo size > 1");
            } else if (selectCameraInfoRealmResults.isEmpty()) {
                throw new RuntimeException("SelectedCameraInfo size = 0");
            } else {
                cameraInfo = selectCameraInfoRealmResults.first().getCameraInfo();
            }
        }
        return cameraInfo;
    }

    /**
     * Gives false for a null or empty name. In ADD mode it also gives false when any account of
     * the camera already has the name. In EDIT mode the selected account's own id is excluded, so
     * keeping one's current name passes.
     */
    public boolean checkCanUpdateUser(){

        boolean state = true;
        String userNameInstrance = userName.get();

        if( userNameInstrance != null && !userNameInstrance.equals("")){
            if(detailstatus == STATUS.ADD){
                RealmResults<UserAccountInfo> be = mRealm.where(SelectCameraInfo.class)
                        .findFirst().getCameraInfo()
                        .realmGet$userAccountList()
                        .where()
                        .equalTo("userName", userNameInstrance)
                        .findAll();
                if (be.size() > 0) {
                    state = false;
                }
            }else{
                int temp = mRealm.where(SelectedUserAccountInfo.class).findAll()
                        .first().getUserAccountInfo().getUserAccountId();
                RealmResults<UserAccountInfo> be = mRealm.where(SelectCameraInfo.class)
                        .findFirst().getCameraInfo()
                        .realmGet$userAccountList()
                        .where()
                        .equalTo("userName", userNameInstrance)
                        .notEqualTo("userAccountId", temp )
                        .findAll();
                if(be.size() > 0){
                    state = false;
                }
            }
        }else{

            state = false;
        }
        return state;
    }


    /**
     * A SelectedUserAccountInfo row means an existing account was opened, giving EDIT, and its
     * values are copied into the fields. Byte-sized values are masked to 0–255, so a stored
     * (byte)-1 reads as 255, and the user-code index is kept as a decimal string.
     */
    private void checkDetailStatus(){
        RealmResults<SelectedUserAccountInfo> selectedUserAccountInfo = mRealm.where(SelectedUserAccountInfo.class).findAll();

        //不是从add 进来的
        if(selectedUserAccountInfo.size() > 0 && !selectedUserAccountInfo.isEmpty()){
            detailstatus = STATUS.EDIT;
            UserAccountInfo nodeItems =  selectedUserAccountInfo.first().getUserAccountInfo();
            currentIndex = nodeItems.getUserAccountId();


            userName.set(nodeItems.getUserName());
            userPassword.set(nodeItems.getUserPassword());
            userCode.set(nodeItems.getUserCode());
            userAuthority.set(nodeItems.getAuthority());
            totalUserCodeNode.set(0xff & (int)nodeItems.getTotalUserCodeNodes());
            userCodeNodeId.set(nodeItems.getUserCodeNodeId());
            userAccountId.set(nodeItems.getUserAccountId());
            weekdayFlag.set(0xff & (int)nodeItems.getWeekdayFlag());
            scheduleMethod.set(0xff & (int)nodeItems.getScheduleMethod());
            startTime.set(nodeItems.getStartTime());
            endTime.set(nodeItems.getEndTime());
            userCodeIndex.set(String.valueOf(0xff & (int)nodeItems.getUser_code_index()));
        }else{
            detailstatus = STATUS.ADD;
            // With no account to copy, only the authority gets a default, and its value depends on
            // whether the camera model supports a gateway.
            if(CameraUtils.isSupportGateway(getCurrentCameraInfo().getModel_id())){
                userAuthority.set(2);
            }else{
                userAuthority.set(3);
            }
        }
    }

    /**
     * The field checks run in order and the first failure wins. Lengths are counted in bytes of
     * the platform's default charset, so multibyte text reaches the 20-byte limit with fewer
     * characters. The user code may be empty, but a non-empty code under 4 bytes, such as "12",
     * gives LESSUSERCODE.
     */
    private UPDATE checkSettingParameters(){
        UPDATE result = UPDATE.SUCCESS;

        if(userName.get() == null || userName.get().equals("")){
            result =  UPDATE.NULLNAME;
        }else if(userName.get().getBytes().length > 20){
            result =  UPDATE.LONGNAME;
        }else if(userPassword.get() == null || userPassword.get().equals("")){
            result =  UPDATE.NULLPW;
        }else if(userPassword.get().getBytes().length > 20){
            result =  UPDATE.LONGPW;
        }else if(!userCode.get().isEmpty() &&  userCode.get().getBytes().length < 4){
            result = UPDATE.LESSUSERCODE;
        }

        // The duplicate-name check runs only after every field check passes, and it uses the
        // cached camera's account list.
        if(result == UPDATE.SUCCESS){
            if(detailstatus == STATUS.ADD){
                RealmResults<UserAccountInfo> be = cameraInfo.realmGet$userAccountList().where().equalTo("userName", userName.get()).findAll();
                if (be.size() > 0) {
                    result = UPDATE.SAMENAME;
                }
            }else{
                RealmResults<UserAccountInfo> be = cameraInfo.realmGet$userAccountList().where().equalTo("userName", userName.get())
                        .notEqualTo("userAccountId", currentIndex )
                        .findAll();
                if(be.size() > 0){
                    result = UPDATE.SAMENAME;
                }
            }
        }

        // Failures are posted here, so callers only need to stop when the result is not SUCCESS.
        if(result != UPDATE.SUCCESS){
            setUserDataFinishEvent.setValue(result);
        }
        return result;
    }


    /**
     * Builds a new UserAccountInfo object that is not managed by Realm from the current fields.
     * Int fields are narrowed back to bytes, so 255 becomes (byte)-1, matching the 0xff masking
     * done in checkDetailStatus.
     */
    private UserAccountInfo  createUserInfoToUpdate(){
        UserAccountInfo  nodeItem = new UserAccountInfo();
        nodeItem.setUserName(userName.get());
        nodeItem.setUserPassword(userPassword.get());
        nodeItem.setUserCode(userCode.get());
        nodeItem.setAuthority(userAuthority.get());
        nodeItem.setTotalUserCodeNodes((byte)(0xff & totalUserCodeNode.get()));
        nodeItem.setUserCodeNodeId(userCodeNodeId.get());
        nodeItem.setUserAccountId(userAccountId.get());
        nodeItem.setWeekdayFlag((byte)(0xff & weekdayFlag.get()));
        nodeItem.setScheduleMethod((byte)(0xff & scheduleMethod.get()));
        nodeItem.setStartTime(startTime.get());
        nodeItem.setEndTime(endTime.get());
        return nodeItem;
    }



    public void addUserAccount(){
        // On a validation failure the reason has already been posted, so nothing is sent.
        if(checkSettingParameters() != UPDATE.SUCCESS){return;}
        // The request goes to port 6037. The reply is unpacked as TLV 249, then version 2 TLVs,
        // then type 253 holding the new account. An account id of 0 means the camera rejected the
        // add. Timeouts and errors are logged and post FAILED to the finish event.
        GSScSenderObservable.create(sock,
                6037,
                UserAccountRequestDataFactory
                        .AddUserAccount(cameraInfo.getCamId(),
                                cameraInfo.getSave_account(),
                                cameraInfo.getSave_password(),
                                createUserInfoToUpdate()))
                    .subscribeOn(Schedulers.io())
                    .timeout(20, TimeUnit.SECONDS)
                    .map(bytes -> new GSScMessage(bytes))
                    .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                    .filter(msg -> msg.getType() == 249)
                    .map(msg -> new TLVArray(msg.getBuffer(), TLV.VERSION.TWO))
                    .flatMap(msg -> Observable.fromIterable(msg))
                    .filter(msg -> msg.getType() == 253)
                    .map(msg -> new UserAccountInfo(msg.getBuffer()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(nodeItem -> {
                        // Runs once for each type-253 entry in the reply.
                        if(nodeItem.getUserAccountId() != 0){
                            setUserDataFinishEvent.setValue(UPDATE.SUCCESS);
                            Log.d(TAG, "add userInfo success.");
                        }else{
                            setUserDataFinishEvent.setValue(UPDATE.FAILED);
                            Log.d(TAG, "add userInfo failed." );
                        }
                    }, throwable -> {
                        Log.e(TAG, throwable.toString());
                        setUserDataFinishEvent.setValue(UPDATE.FAILED);
                    }, () -> {
                        Log.d(TAG, "addUserAccount onComplete");
                    });
    }


    /**
     * Validates first, then sends the edited account together with its id. The reply's type-0x09
     * TLVs carry a status byte, and each one found posts a result.
     */
    public void updataUserAccount(){
        if(checkSettingParameters() != UPDATE.SUCCESS){return;}
        GSScSenderObservable.create(sock,
                6037,
                UserAccountRequestDataFactory
                        .setUserAccountInfo(cameraInfo.getCamId(),
                                cameraInfo.getSave_account(),
                                cameraInfo.getSave_password(),
                                createUserInfoToUpdate(),
                                getUserAccountId()
                        ))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new GSScMessage(bytes))
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(msg -> msg.getType() == (byte)0x09)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                    ByteBuffer buffer = ByteBuffer.wrap(tlv.getBuffer());
                    // A type-0x09 TLV with an empty buffer posts no result.
                    if(buffer.hasRemaining()){
                        switch (buffer.get()){
                            case (byte) 0x00: // 0 success
                                setUserDataFinishEvent.setValue(UPDATE.SUCCESS);
                                Log.d(TAG, "update userInfo success.");
                                break;
                            default: // non-zero fail
                                setUserDataFinishEvent.setValue(UPDATE.FAILED);
                                Log.e(TAG, "remove userInfo fail.");
                                break;
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    setUserDataFinishEvent.setValue(UPDATE.FAILED);
                }, () -> {
                    Log.d(TAG, "updataUserAccount onComplete");
                });
    }



    /**
     * Answer from the two device-status lookups. NONE means the node id was not found in the
     * stored account's lists, or the device name was unknown.
     */
    public enum DEVICESTATUS {
        ENABLE,
        DISABLE,
        NONE
    }

    /**
     * Results posted on setUserDataFinishEvent, either by checkSettingParameters or by the reply
     * handlers.
     */
    public  enum UPDATE {
        SUCCESS,
        FAILED,
        NULLNAME,
        LONGNAME,
        NULLPW,
        LONGPW,
        NOAUTH,
        NULLUSERCODE,
        LESSUSERCODE,
        SAMENAME
    }

    /**
     * Fixed once at construction by checkDetailStatus.
     */
    public enum STATUS {
        ADD,
        EDIT
    }

}
