/*
 * Backs a brand and model picker and keeps the chosen brand, model and page in SingleLiveEvents.
 * Brand lists, model lists, image names and method names are looked up through a
 * BrandAndModelManager, which must be supplied with setBrandAndModelManager before any of those
 * lookups. The class also sends two kinds of device-removal request to a local UDP service on port
 * 6037 with the credentials of the single selected camera in Realm, and it toggles a ring flag on
 * that record. Pending requests are held in a CompositeDisposable, which onCleared clears before
 * closing Realm.
 */
package com.cydenex.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.ZwaveApi.ZwaveDaikinAirConRequestFactory;
import com.cydenex.ZwaveApi.ZwaveExtGatewayRequestFactory;
import com.cydenex.mCamView2.BrandAndModel.BandModelSelectType;
import com.cydenex.mCamView2.BrandAndModel.BrandAndModelManager;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BrandAndModelViewModel extends ViewModel {

    /**
     * Opened in init and closed in onCleared. It serves the camera queries and the ring-flag
     * transactions.
     */
    private Realm mRealm;

    /**
     * Null until setBrandAndModelManager is called; every lookup that uses it throws a
     * NullPointerException before then.
     */
    private BrandAndModelManager brandAndModelManager;

    private SingleLiveEvent<String> selectBrandEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> selectModelEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<BandModelSelectType> selectPageEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<CameraFailReasonParseData> removeAbusDeviceEvent =
            new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> removeDaikinDeviceEvent =
            new SingleLiveEvent<>();

    private SingleLiveEvent<Void> removeAbusDeviceErrorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> removeDaikinDeviceErrorEvent = new SingleLiveEvent<>();

    /**
     * An empty string means no filter is applied to the brand list.
     */
    private String searchBandName = "";

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BrandAndModelViewModel(){
        init();
    }

    private void init(){
        mRealm = Realm.getDefaultInstance();
        // The selection starts on the brand page.
        selectPageEvent.setValue(BandModelSelectType.BRAND);
    }

    public void setBrandAndModelManager(BrandAndModelManager brandAndModelManager){
        this.brandAndModelManager = brandAndModelManager;
    }


    public SingleLiveEvent<String> getSelectBrandEvent() {
        return selectBrandEvent;
    }

    public SingleLiveEvent<String> getSelectModelEvent() {
        return selectModelEvent;
    }

    public SingleLiveEvent<BandModelSelectType> getSelectPageEvent() {
        return selectPageEvent;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getRemoveAbusDeviceEvent() {
        return removeAbusDeviceEvent;
    }

    public SingleLiveEvent<Void> getRemoveAbusDeviceErrorEvent() {
        return removeAbusDeviceErrorEvent;
    }

    public void setSelectBrandName(String brandName){
        selectBrandEvent.setValue(brandName);
    }

    public void setSelectModelName(String modelName){
        selectModelEvent.setValue(modelName);
    }

    public void setSelectPageEvent(BandModelSelectType currentSelectType){
        selectPageEvent.setValue(currentSelectType);
    }

    public void setSearchName(String searchName){
        searchBandName = searchName;
    }

    public ArrayList<String> getCurrentBrandList(){
        // Both checks test for an empty string; a null search name would throw at length(), so
        // setSearchName must not be passed null.
        if(searchBandName.length() == 0 || searchBandName.equals("")){
            return brandAndModelManager.getAllBrandList();
        }
        return brandAndModelManager.filter(searchBandName);
    }

    public ArrayList<String> getCurrentModelList(){
        // Uses whatever brand was last set, which is null if none has been chosen yet.
        return brandAndModelManager.getModelsByBrand(selectBrandEvent.getValue());
    }

    /**
     * Queries Realm on every call and throws when there is not exactly one selected camera row.
     */
    public CameraInfo getSelectCameraInfo(){
        RealmResults<SelectCameraInfo> realmResult = mRealm.where(SelectCameraInfo.class).findAll();
        if(realmResult.size() > 1)
            throw new RuntimeException("SelectedCameraInfo size > 1");
        if(realmResult.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size = 0");

        return realmResult.first().getCameraInfo();
    }

    public int getModleImageResource(Context ctx, String modelName){
        String selectBrand = selectBrandEvent.getValue();
        String resName = brandAndModelManager.getDeviceListPicName(selectBrand,modelName);
        // getIdentifier returns 0 when no drawable with that name exists in the package.
        return ctx.getResources().getIdentifier(resName, "drawable", ctx.getPackageName());
    }

    /**
     * Credentials are read on the calling thread. The request is then built and sent on the io
     * thread from a new socket to port 6037 on the local host, and a single reply is awaited.
     * Success passes the parsed reply to the remove event; an error or a 20-second timeout fires
     * the error event instead.
     */
    public void setRemoveAbusDevices(){
        CameraInfo mCameraInfo = getSelectCameraInfo();
        String mCameraName = mCameraInfo.getCamId();
        String mAdminAccount = mCameraInfo.getSave_account();
        String mAdminPw = mCameraInfo.getSave_password();

        mCompositeDisposable.add(
                Observable.create(emitter -> {
                    byte[] tx = ZwaveExtGatewayRequestFactory.setAbusRemoveDeviceData(
                            mCameraName, mAdminAccount, mAdminPw
                    );

                    // Each call gets its own socket. The cancellable closes it when the
                    // subscription is disposed, by a timeout or by onCleared.
                    DatagramSocket sock = new DatagramSocket();
                    emitter.setCancellable(sock::close);
                    DatagramPacket msgPacket = new DatagramPacket(tx, tx.length,
                            InetAddress.getLocalHost(), 6037);
                    sock.send(msgPacket);

                    byte []rx = new byte[4096];
                    DatagramPacket rxPacket = new DatagramPacket(rx, rx.length);
                    try {
                        // This blocks without a socket timeout. The 20-second Rx timeout below
                        // ends the stream and closes the socket, which unblocks the thread.
                        sock.receive(rxPacket);
                        // The whole 4096-byte array is emitted, not only the received length;
                        // bytes past the reply stay zero.
                        emitter.onNext(rx);
                    }
                    catch(SocketException se){
                        // tryOnError drops the error when the stream is already disposed, as after
                        // a timeout, instead of sending it to the global handler. Other IO
                        // exceptions escape the lambda and Observable.create turns them into
                        // onError.
                        emitter.tryOnError(se);
                    }
                    finally {
                        sock.close();
                    }
                    // Once an error has ended the stream, this completion is ignored.
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .timeout(20, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bytes -> {
                                    CameraFailReasonParseData parseData =
                                            new CameraFailReasonParseData((byte[]) bytes);
                                    removeAbusDeviceEvent.setValue(parseData);
                                },
                                error -> {
                                    removeAbusDeviceErrorEvent.call();
                                    Log.i("Morgan", "AbusGateway remove error:" + error.toString());
                                },
                                () -> Log.i("Morgan", "AbusGateway remove: complete")
                        )
        );
    }

    /**
     * Same send-and-wait flow as setRemoveAbusDevices, using a different request builder. It
     * reports through the public Daikin remove events.
     */
    public void setRemoveDaikinDevices(){
        CameraInfo mCameraInfo = getSelectCameraInfo();
        String mCameraName = mCameraInfo.getCamId();
        String mAdminAccount = mCameraInfo.getSave_account();
        String mAdminPw = mCameraInfo.getSave_password();

        mCompositeDisposable.add(Observable
                .create(emitter -> {
                    byte[] tx = ZwaveDaikinAirConRequestFactory.getRemoveDeviceData(
                            mCameraName, mAdminAccount, mAdminPw
                    );
                    DatagramSocket sock = new DatagramSocket();
                    emitter.setCancellable(sock::close);
                    DatagramPacket msgPacket = new DatagramPacket(tx, tx.length,
                            InetAddress.getLocalHost(), 6037);
                    sock.send(msgPacket);

                    byte []rx = new byte[4096];
                    DatagramPacket rxPacket = new DatagramPacket(rx, rx.length);
                    try {
                        sock.receive(rxPacket);
                        emitter.onNext(rx);
                    }
                    catch(SocketException se){
                        emitter.tryOnError(se);
                    }
                    finally {
                        sock.close();
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bytes -> {
                            CameraFailReasonParseData parseData =
                                    new CameraFailReasonParseData((byte[]) bytes);
                            removeDaikinDeviceEvent.setValue(parseData);
                        },
                        error -> {
                            removeDaikinDeviceErrorEvent.call();
                            Log.i("Morgan", "Daikin remove error:" + error.toString());
                        },
                        () -> Log.i("Morgan", "Daikin remove: complete")
                )
        );
    }

    public void enableRingFunction(){
        // The camera is queried inside the transaction so that the write to its ring flag is
        // allowed; this one sets it to 1.
        mRealm.executeTransaction(r -> {
            CameraInfo currentCameraInfo = getSelectCameraInfo();
            currentCameraInfo.setIsRingEnable(1);
        });
    }

    public void disableRingFunction(){
        // Identical to enableRingFunction except that it writes 0.
        mRealm.executeTransaction(r -> {
            CameraInfo currentCameraInfo = getSelectCameraInfo();
            currentCameraInfo.setIsRingEnable(0);
        });
    }


    @Override
    protected void onCleared() {
        // Clearing disposes any pending removal, which closes its socket through the cancellable,
        // and this happens before Realm is closed.
        if(mCompositeDisposable != null)
            mCompositeDisposable.clear();
        mRealm.close();
        super.onCleared();
    }

    public String getInstantMethodByName(String name){
        // Looks up the method for the given model name under the currently selected brand.
        return brandAndModelManager.getInstantMethodByName(selectBrandEvent.getValue(), name);
    }
}
