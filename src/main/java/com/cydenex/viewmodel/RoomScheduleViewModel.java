/*
 * Loads the thermostat schedule of the selected room on the selected camera, keeps it in Realm,
 * lets the screen edit it and sends it back over UDP. The constructor reads the single selected
 * camera and room rows, which supply the credentials and room id for every request, and then sends
 * the fetch request. The reply's schedule is stored, normalized and observed, so later edits raise
 * refreshTemperatureValues. The edit methods change the managed scheduleInfo inside transactions
 * on this ViewModel's Realm instance. updateRoomScheduleInfo re-reads the stored schedule on an IO
 * thread and reports the device's status through onSetParametersFinish.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ThermostatScheduleApi.ScheduleRequestFactory;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RoomScheduleViewModel extends ViewModel{

    private final String TAG = "RoomScheduleViewModel";

    private CameraInfo cameraInfo;
    private RoomInfo roomInfo;

    /**
     * Credentials and room id copied from the selected camera and room rows at construction; every
     * fetch and update request is built from these four values.
     */
    private String camId;
    private String admin;
    private String pw;
    private int roomId;

    /**
     * Used only by the fetch request and closed in onCleared; the update path opens its own socket
     * instead.
     */
    private DatagramSocket socket;

    /**
     * Opened in the constructor and closed in onCleared; the fetch callbacks and all edit
     * transactions run on this instance.
     */
    private Realm realm;
    /**
     * Managed Realm object, null until the first schedule arrives from the device; the edit
     * methods dereference it, so they may only be called after onGetThermostatScheduleComplete has
     * fired.
     */
    private ThermostatScheduleInfo scheduleInfo;

    //event
    private SingleLiveEvent<Void> onGetThermostatScheduleComplete = new SingleLiveEvent<>();
    /**
     * Fires on a failed or timed-out fetch, and also when the fetch completes without yielding any
     * schedule.
     */
    private SingleLiveEvent<Void> onGetThermostatScheduleError = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> refreshTemperatureValues = new SingleLiveEvent<>();    //數值只要會有更動就呼叫此event
    /**
     * Carries SUCCESS when the reply's status byte is 0, and FAIL for any other status, any stream
     * error or the 20-second timeout.
     */
    private SingleLiveEvent<UPDATESTATUS> onSetParametersFinish = new SingleLiveEvent<>();


    public SingleLiveEvent<Void> getOnGetThermostatScheduleComplete() {
        return onGetThermostatScheduleComplete;
    }

    public SingleLiveEvent<Void> getOnGetThermostatScheduleError() {
        return onGetThermostatScheduleError;
    }

    public SingleLiveEvent<Void> getRefreshTemperatureValues() {
        return refreshTemperatureValues;
    }

    public SingleLiveEvent<UPDATESTATUS> getOnSetParametersFinish(){
        return onSetParametersFinish;
    }

    public enum UPDATESTATUS{
        SUCCESS,
        FAIL
    }

    /**
     * Order matters: the socket and the camera and room fields must exist before
     * getRoomScheduleInfo builds and sends its request.
     */
    public RoomScheduleViewModel(){
        realm = Realm.getDefaultInstance();

        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Both lookups throw unless exactly one selection row is stored, so construction fails
        // when no camera or room has been selected.
        getSelectedCameraInfo();
        getSelectedRoomInfo();

        getRoomScheduleInfo();
    }

    @Override
    protected void onCleared() {
        // Listener removal is skipped when the fetch never produced a schedule.
        if(scheduleInfo != null){
            scheduleInfo.removeAllChangeListeners();
        }
        // Closed only after the listener is removed, because the listener belongs to an object of
        // this Realm.
        socket.close();
        realm.close();
        super.onCleared();

    }

    /**
     * Requires exactly one SelectCameraInfo row; zero or several rows throw a RuntimeException
     * instead of picking one.
     */
    private void getSelectedCameraInfo(){
        RealmResults<SelectCameraInfo> realmResults = realm.where(SelectCameraInfo.class).findAll();
        if(realmResults.isEmpty()){
            throw new RuntimeException("RoomScheduleViewModel SelectedCameraInfo size = 0");
        }else if(realmResults.size() > 1){
            throw new RuntimeException("RoomScheduleViewModel SelectedCameraInfo size > 1");
        }
        cameraInfo = realmResults.first().getCameraInfo();
        camId = cameraInfo.getCamId();
        admin = cameraInfo.getSave_account();
        pw = cameraInfo.getSave_password();
    }

    /**
     * Same rule for SelectedRoomInfo; roomId is the room the schedule is fetched for and written
     * back to.
     */
    private void getSelectedRoomInfo(){
        RealmResults<SelectedRoomInfo> realmResults = realm.where(SelectedRoomInfo.class).findAll();
        if(realmResults.isEmpty()){
            throw new RuntimeException("RoomScheduleViewModel SelectedRoomInfo size = 0");
        }else if(realmResults.size() > 1){
            throw new RuntimeException("RoomScheduleViewModel SelectedRoomInfo size > 1");
        }
        roomInfo = realmResults.first().getSelectedRoomInfo();
        roomId = roomInfo.getRoom_id();
    }

    public String getSelectedRoomName(){
        return roomInfo.getRoom_name();
    }

    public ThermostatScheduleInfo getScheduleInfo(){
        return scheduleInfo;
    }

    /**
     * Sends the fetch request on port 6037 and parses the reply on an IO thread; results are
     * handled on the main thread, where this ViewModel's Realm is used.
     */
    private void getRoomScheduleInfo(){
        // Each reply is split into TLVs and only type 0xF9 ones are kept. Each kept buffer is
        // parsed as a version-two TLVArray whose inner TLVs are emitted one by one. The 10-second
        // timeout restarts with every item, so the stream fails if no qualifying item arrives in
        // time.
        GSScSenderObservable.create(socket, 6037, ScheduleRequestFactory.getRoomScheduleByRoomId(camId, admin, pw, roomId))
                .subscribeOn(Schedulers.io())
                .map(bytes -> new GSScMessage(bytes))
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(tlv -> tlv.getType() == 0xF9)
                .timeout(10, TimeUnit.SECONDS)
                .map(tlv -> new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(Observable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tlv -> {
                            // Replaces any stored schedule with this one, then re-reads it so
                            // scheduleInfo is the managed copy that later edits change inside
                            // transactions.
                            addToRealm(tlv);
                            scheduleInfo = realm.where(ThermostatScheduleInfo.class).findFirst();

                            //轉換setpoint的HouseMode值並補上空的溫度值
                            checkSetPointsData();

                            // Attached to the newly found managed object; its notifications drive
                            // refreshTemperatureValues for later edits.
                            createChangeListener();

                            onGetThermostatScheduleComplete.call();
                        },
                        t -> {
                            // Covers the timeout as well as parse or network errors.
                            onGetThermostatScheduleError.call();
                            Log.e(TAG, t.toString());
                        },
                        () -> {
                            // A stream that ends with no 0xF9 payload leaves scheduleInfo null,
                            // and that is reported as an error too.
                            if(scheduleInfo == null){
                                onGetThermostatScheduleError.call();
                            }
                            Log.d(TAG, "onComplete");
                        }
                );
    }

    /**
     * Runs in one transaction, so all adjustments to the freshly stored schedule are committed
     * together.
     */
    private void checkSetPointsData(){
        realm.executeTransaction(realm -> {
            byte[] houseModes = scheduleInfo.getHouseMode();
            for(int j = 0; j < houseModes.length; j++){
                // Zero entries in the houseModes array are replaced by 0x18; nonzero entries are
                // kept.
                if(houseModes[j] == 0) houseModes[j] = 0x18;
            }
            scheduleInfo.setHouseMode(houseModes);

            for(DayScheduleInfo dayScheduleInfo : scheduleInfo.getDayScheduleInfos()){
                // Masked with 0xFF so counts above 127 stay positive when compared with the list
                // index.
                int numPoints = dayScheduleInfo.getNumPoints() & 0xFF;

                // A day with no points is given one point whose house mode is 1; get(0) requires
                // that day's set point list to hold at least one entry.
                if(dayScheduleInfo.getNumPoints() == 0){
                    dayScheduleInfo.setNumPoints((byte) 1);
                    dayScheduleInfo.getSetPoints().get(0).setHouseMode((byte) 1);
                    continue;
                }

                // Only the first numPoints entries are remapped and the rest are left as stored.
                // Example: numPoints 2 with modes 0, 1, 2 becomes 1, 2, 2.
                for(int i = 0; i < dayScheduleInfo.getSetPoints().size(); i++){
                    SetPointInfo setPointInfo = dayScheduleInfo.getSetPoints().get(i);
                    if(i < numPoints){
                        // Wire values 0, 1 and 2 map to 1, 2 and 4, 0xFF is kept, and any other
                        // value is left alone.
                        switch (setPointInfo.getHouseMode() & 0xFF){
                            case 0x00: setPointInfo.setHouseMode((byte) 1);     break;
                            case 0x01: setPointInfo.setHouseMode((byte) 2);     break;
                            case 0x02: setPointInfo.setHouseMode((byte) 4);     break;
                            case 0xFF: setPointInfo.setHouseMode((byte) 0xFF);  break;
                            default:    /*DO NOTHING*/
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes every stored ThermostatScheduleInfo before copying the new one in, so one schedule
     * row exists afterwards and findFirst returns it.
     */
    private void addToRealm(TLV tlv){
        realm.executeTransaction(realm -> {
            RealmResults<ThermostatScheduleInfo> results = realm.where(ThermostatScheduleInfo.class).findAll();
            results.deleteAllFromRealm();

            ThermostatScheduleInfo tmp = new ThermostatScheduleInfo(tlv.getBuffer());
            realm.copyToRealm(tmp);

            Log.v(TAG, "enable:" + tmp.getEnabled() + ",size:" + tmp.getDayScheduleInfos().size());
        });
    }

    private void createChangeListener(){
        // Each committed change to the managed object, including those made by the edit methods,
        // triggers a refresh.
        scheduleInfo.addChangeListener(scheduleInfo1 -> refreshTemperatureValues.call());
    }

    /**
     * Overwrites the first five set points of days 0 and 1 with fixed values and then sends the
     * schedule; it needs at least two days with five set points each.
     */
    private void testSet(){
        realm.executeTransaction(realm -> {

            scheduleInfo.getDayScheduleInfos().get(0).setNumPoints((byte) 5);
            RealmList<SetPointInfo> mSetPointInfos = scheduleInfo.getDayScheduleInfos().get(0).getSetPoints();
            mSetPointInfos.get(0).setHour((byte) 0);
            mSetPointInfos.get(0).setMin((byte) 0);
            mSetPointInfos.get(0).setTemperature((byte) 21);
            mSetPointInfos.get(0).setHouseMode((byte) 1);

            mSetPointInfos.get(1).setHour((byte) 3);
            mSetPointInfos.get(1).setMin((byte) 15);
            mSetPointInfos.get(1).setTemperature((byte) 20);
            mSetPointInfos.get(1).setHouseMode((byte) 2);

            mSetPointInfos.get(2).setHour((byte) 5);
            mSetPointInfos.get(2).setMin((byte) 30);
            mSetPointInfos.get(2).setTemperature((byte) 40);
            mSetPointInfos.get(2).setHouseMode((byte) 4);

            mSetPointInfos.get(3).setHour((byte) 10);
            mSetPointInfos.get(3).setMin((byte) 15);
            mSetPointInfos.get(3).setTemperature((byte) 30);
            mSetPointInfos.get(3).setHouseMode((byte) 2);

            mSetPointInfos.get(4).setHour((byte) 20);
            mSetPointInfos.get(4).setMin((byte) 45);
            mSetPointInfos.get(4).setTemperature((byte) 40);
            mSetPointInfos.get(4).setHouseMode((byte) 1);


            scheduleInfo.getDayScheduleInfos().get(1).setNumPoints((byte) 5);
            mSetPointInfos = scheduleInfo.getDayScheduleInfos().get(1).getSetPoints();
            mSetPointInfos.get(0).setHour((byte) 0);
            mSetPointInfos.get(0).setMin((byte) 0);
            mSetPointInfos.get(0).setTemperature((byte) 20);
            mSetPointInfos.get(0).setHouseMode((byte) 1);

            mSetPointInfos.get(1).setHour((byte) 2);
            mSetPointInfos.get(1).setMin((byte) 30);
            mSetPointInfos.get(1).setTemperature((byte) 20);
            mSetPointInfos.get(1).setHouseMode((byte) 2);

            mSetPointInfos.get(2).setHour((byte) 5);
            mSetPointInfos.get(2).setMin((byte) 45);
            mSetPointInfos.get(2).setTemperature((byte) 40);
            mSetPointInfos.get(2).setHouseMode((byte) 4);

            mSetPointInfos.get(3).setHour((byte) 10);
            mSetPointInfos.get(3).setMin((byte) 15);
            mSetPointInfos.get(3).setTemperature((byte) 30);
            mSetPointInfos.get(3).setHouseMode((byte) 0xFF);

            mSetPointInfos.get(4).setHour((byte) 21);
            mSetPointInfos.get(4).setMin((byte) 0);
            mSetPointInfos.get(4).setTemperature((byte) 40);
            mSetPointInfos.get(4).setHouseMode((byte) 2);

        });

        updateRoomScheduleInfo();
    }

    /**
     * Runs on an IO thread with its own socket and Realm instance, because the ViewModel's Realm
     * and scheduleInfo are bound to the thread that opened them; it therefore re-reads the stored
     * schedule instead of using scheduleInfo.
     */
    public void updateRoomScheduleInfo(){
        Observable.create((ObservableEmitter<byte[]> emitter) ->{

                    DatagramSocket dataSocket = new DatagramSocket();
                    // Closing the socket on disposal, as the timeout does, unblocks receive with
                    // an exception.
                    emitter.setCancellable(dataSocket::close);
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        RealmResults<ThermostatScheduleInfo> results = realm.where(ThermostatScheduleInfo.class).findAll();

                        // first() throws when no schedule is stored; that reaches the error
                        // handler, which reports FAIL.
                        byte[] setByte = ScheduleRequestFactory.setRoomScheduleByRoomId(camId, admin, pw, roomId, results.first());

                        // Sent to the local host on port 6037, the same port the fetch uses.
                        DatagramPacket pocket = new DatagramPacket(setByte,setByte.length, InetAddress.getLocalHost(),6037);
                        dataSocket.send(pocket);

                        // The whole 4096-byte buffer is emitted whatever the reply length, so
                        // GSScMessage also receives the trailing zeros after a shorter reply.
                        byte[] byteArray = new byte[4096];
                        pocket = new DatagramPacket(byteArray, byteArray.length);
                        // receive blocks until a reply comes. Only the 20-second timeout
                        // downstream ends the wait if none arrives, by closing the socket.
                        dataSocket.receive(pocket);
                        emitter.onNext(byteArray);

                    } catch (SocketException e) {
                        // A SocketException ends the stream without a value, so no status event is
                        // raised. The onComplete after the finally block is then ignored by
                        // RxJava, because the emitter has already terminated.
                        e.printStackTrace();
                        emitter.onComplete();
                    } finally {
                        dataSocket.close();
                        realm.close();
                    }
                    // Normal completion after the single reply; other IO errors escape the lambda
                    // and reach the error handler.
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new GSScMessage(bytes))
                .flatMap(message -> Observable.fromIterable(message.getTlvs()))
                .filter(tlv -> tlv.getType() == 0x09)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tlv -> {
                            // Only type 0x09 TLVs reach here, and the first byte of the value is
                            // the status. An empty value raises no event. Example: status 0 gives
                            // SUCCESS, status 3 gives FAIL.
                            ByteBuffer responseBuf = ByteBuffer.wrap(tlv.getBuffer());
                            if (responseBuf.hasRemaining()) {
                                byte status = responseBuf.get();
                                if (status == 0) {
                                    onSetParametersFinish.setValue(UPDATESTATUS.SUCCESS);
                                    Log.d(TAG, "update ScheduleInfo success.");
                                } else {
                                    onSetParametersFinish.setValue(UPDATESTATUS.FAIL);
                                    Log.e(TAG, "remove ScheduleInfo fail.");
                                }
                            }
                        },
                        t -> {
                            onSetParametersFinish.setValue(UPDATESTATUS.FAIL);
                            Log.e(TAG, t.toString());
                        },
                        () -> Log.d(TAG, "updata ScheduleInfo onComplete")
                );
    }

    /**
     * The position is cast to a byte and stored as the schedule type; refresh is also called
     * directly after the commit.
     */
    public void setScheduleType(int position){
        realm.executeTransaction(realm -> {
            scheduleInfo.setScheduleType((byte) position);
        });

        refreshTemperatureValues.call();
    }

    /**
     * Stores the position as the setpoint type; no refresh is called here, so only the change
     * listener reports this edit.
     */
    public void setTemperatureHotOrCool(int position){
        realm.executeTransaction(realm -> {
            scheduleInfo.setSetpointType((byte) position);
        });
    }

    /**
     * Toggles between scale 0 and scale 1 and converts every value in place, rounding the result:
     * 9/5·t + 32 from 0 to 1, and 5/9·(t − 32) from 1 to 0. Example: 20 becomes 68 and back to 20;
     * 21 becomes 70 and back to 21.
     */
    public void setTemperatureScale(){
        realm.executeTransaction(realm -> {

            byte[] houseModes = scheduleInfo.getHouseMode();

            if(scheduleInfo.getTemperatureScale() == 0){
                scheduleInfo.setTemperatureScale((byte) 1);
                for(int j = 0; j < houseModes.length; j++){
                    houseModes[j] = (byte)Math.round((9.0 / 5.0 * (double)(houseModes[j] & 0xFF)) + 32.0);
                }

                for(DayScheduleInfo dayScheduleInfo : scheduleInfo.getDayScheduleInfos()){
                    // Every set point is converted, including those past numPoints.
                    for(SetPointInfo setPointInfo : dayScheduleInfo.getSetPoints()){
                        setPointInfo.setTemperature((byte)Math.round((9.0 / 5.0 * (double)(setPointInfo.getTemperature() & 0xFF)) + 32.0));
                    }
                }
            }else{
                scheduleInfo.setTemperatureScale((byte) 0);
                for(int j = 0; j < houseModes.length; j++){
                    houseModes[j] = (byte)Math.round(5.0 / 9.0 * ((houseModes[j] & 0xFF) - 32.0));
                }

                for(DayScheduleInfo dayScheduleInfo : scheduleInfo.getDayScheduleInfos()){
                    for(SetPointInfo setPointInfo : dayScheduleInfo.getSetPoints()){
                        setPointInfo.setTemperature((byte)Math.round(5.0 / 9.0 * ((setPointInfo.getTemperature() & 0xFF) - 32.0)));
                    }
                }
            }
            // The edited array is written back so the converted values are stored.
            scheduleInfo.setHouseMode(houseModes);
        });

        refreshTemperatureValues.call();
    }

    public void setScheduleEnable(boolean isEnable){
        realm.executeTransaction(realm -> {
            if(isEnable){
                scheduleInfo.setEnabled((byte) 1);
            }else{
                scheduleInfo.setEnabled((byte) 0);
            }

        });

        refreshTemperatureValues.call();
    }

    /**
     * Raises houseModes[index] by one, within 10..28 on scale 0 or 50..82 on scale 1. Example on
     * scale 0: 15 becomes 16, 28 stays 28, and 5 and 30 are clamped to 10 and 28.
     */
    public void addTemperature(int index){
        realm.executeTransaction(realm -> {
            byte[] houseModes = scheduleInfo.getHouseMode();
            if(scheduleInfo.getTemperatureScale() == 0){
                // Bytes compare as signed, so stored values above 127 read as negative and are
                // reset to the lower bound.
                if(houseModes[index] >= 10 && houseModes[index] < 28){
                    houseModes[index]++;
                }else if(houseModes[index] < 10 || houseModes[index] == 0){
                    houseModes[index] = 10;
                }else if(houseModes[index] > 28){
                    houseModes[index] = 28;
                }
            }else{
                if(houseModes[index] >= 50 && houseModes[index] < 82){
                    houseModes[index] ++;
                }else if(houseModes[index] < 50 || houseModes[index] == 0){
                    houseModes[index] = 50;
                }else if(houseModes[index] > 82){
                    houseModes[index] = 82;
                }

            }
            scheduleInfo.setHouseMode(houseModes);
        });

        refreshTemperatureValues.call();
    }

    /**
     * Lowers houseModes[index] by one, down to 10 on scale 0 or 50 on scale 1. Example on scale 0:
     * 11 becomes 10, 10 stays 10, 5 is raised to 10, and values above 28 are left unchanged.
     */
    public void lessTemperature(int index){
        realm.executeTransaction(realm -> {
            byte[] houseModes = scheduleInfo.getHouseMode();
            if(scheduleInfo.getTemperatureScale() == 0){
                if(houseModes[index] > 10 && houseModes[index] <= 28){
                    houseModes[index]--;
                }else if(houseModes[index] < 10 || houseModes[index] == 0){
                    houseModes[index] = 10;
                }
            }else{
                if(houseModes[index] > 50 && houseModes[index] <= 82){
                    houseModes[index]--;
                }else if(houseModes[index] < 50 || houseModes[index] == 0){
                    houseModes[index] = 50;
                }
            }
            scheduleInfo.setHouseMode(houseModes);
        });

        refreshTemperatureValues.call();
    }

    /**
     * Copies the set point count and the set points of day fromPosition onto every day index in
     * toPositions; an index outside the day list throws, and the transaction is cancelled.
     */
    public void copySchedule(int fromPosition, ArrayList<Integer> toPositions){
        realm.executeTransaction(realm -> {
            DayScheduleInfo copyScheduleInfo = scheduleInfo.getDayScheduleInfos().get(fromPosition);
            for(Integer p : toPositions){
                // Each target day gets its own copy of the source day's set points, so editing one
                // day later leaves the others as they are.
                scheduleInfo.getDayScheduleInfos().get(p).setNumPoints(copyScheduleInfo.getNumPoints());
                // copyFromRealm detaches the source day, and setting its set points on a managed
                // day stores them as new objects.
                scheduleInfo.getDayScheduleInfos().get(p).setSetPoints(realm.copyFromRealm(copyScheduleInfo).getSetPoints());
            }
        });

        // Called directly after the commit, alongside the change listener.
        refreshTemperatureValues.call();
    }
}
