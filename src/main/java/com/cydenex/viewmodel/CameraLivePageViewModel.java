/*
 * Changes a camera's video password and reads its video settings by exchanging UDP request/reply
 * pairs with port 6037 on the local host. It also keeps the matching CameraInfo rows in Realm up
 * to date. Each request runs on an RxJava io thread with its own DatagramSocket and a 10-second
 * timeout. Its reply is then handled on the main thread and reported through the SingleLiveEvent
 * fields. mRealm is opened in the constructor and used from the main thread, while the background
 * work and the two firmware helpers open their own Realm instances. onCleared closes mRealm and
 * disposes the requests held in mCompositeDisposable.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.OtherSettingApi.OtherSettingRequestFactory;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public class CameraLivePageViewModel extends ViewModel {


    String TAG = "CameraLivePageViewModel";
    /**
     * setChangeVideoPWFail carries the parsed reply when its responseCode is nonzero.
     * setChangeVideoPWError fires on any error in the chain, including the 10-second timeout.
     */
    public SingleLiveEvent<CameraFailReasonParseData> setChangeVideoPWFail = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setChangeVideoPWFinish = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setChangeVideoPWError = new SingleLiveEvent<>();
    /**
     * Fires only when getVideoSettings receives a reply whose responseCode is 0.
     */
    public SingleLiveEvent<VideoSettingsData> parseVideoSettingDoneEvent = new SingleLiveEvent<>();

    /**
     * Holds both network subscriptions so onCleared can cancel them. Cancelling runs each
     * request's cancellable, which closes its socket.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Realm mRealm;
    private DatagramSocket socket;

    public CameraLivePageViewModel() {
        mRealm = Realm.getDefaultInstance();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposing mCompositeDisposable makes any pending receive throw, because the cancellables
     * close the per-request sockets.
     */
    @Override
    protected void onCleared() {

        if (socket != null) {
            socket.close();
        }


        // Once mRealm is closed, getCurrentAuthority returns -1 instead of querying.
        mRealm.close();
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
        super.onCleared();
    }

    /**
     * Returns null when no CameraInfo has this camId. Because it uses mRealm, it must run on the
     * thread that created the ViewModel.
     */
    public CameraInfo getCameraInfoByCamId(String camId) {
        return mRealm.where(CameraInfo.class)
                .equalTo("camId", camId)
                .findFirst();
    }

    /**
     * Performs a synchronous write on mRealm. An unknown camId commits an empty transaction and
     * changes nothing.
     */
    public void updateVideoPasswordByCamId(String camId, String newPw) {
        mRealm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findFirst();

            if (cameraInfo != null) {
                cameraInfo.setPassword(newPw);
            }
        });
    }

    public int getCurrentAuthority() {

        if (mRealm.isClosed()) {

            return -1;
        }

        // Reads the camera linked from the first selected-camera row.
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class)
                .findFirst();

        if (selectCameraInfo != null &&
                selectCameraInfo.getCameraInfo() != null) {

            return selectCameraInfo.getCameraInfo().getCurrentAuthority();
        } else {

            // -1 also covers the cases of no selection row, or a selection row with no camera.
            return -1;
        }




    }

    /**
     * Opens and closes its own Realm instance rather than using mRealm. fw must be a decimal
     * integer string: "105" stores 105, while "1.0.5" makes parseInt throw. That exception is
     * logged, the stored version stays unchanged, and the transaction still commits.
     */
    public void updateFwVer(String camId, String fw){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction((realm1) -> {
            RealmResults<CameraInfo> cameraInfoRealmResults = realm1.where(CameraInfo.class).equalTo("camId", camId).findAll();
            if(cameraInfoRealmResults.size() == 0){
                return;
            }
            CameraInfo cameraInfo = cameraInfoRealmResults.first();

            try{
                cameraInfo.setFirmware_version(Integer.parseInt(fw));
            }catch (Exception e){
                Log.e(TAG, "updateFwVer error:" + e.toString());
            }
        });
        realm.close();
    }

    /**
     * Setting the flag to 0 makes getFwRemind return false for this camera afterwards.
     */
    public void disableFwRemind(String camId){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction((realm1) -> {
            RealmResults<CameraInfo> cameraInfoRealmResults = realm1.where(CameraInfo.class).equalTo("camId", camId).findAll();
            if(cameraInfoRealmResults.size() == 0){
                return;
            }
            CameraInfo cameraInfo = cameraInfoRealmResults.first();

            try{
                cameraInfo.setIsNeedToFWUpgrade(0);
            }catch (Exception e){
                Log.e(TAG, "disableFwRemind error:" + e.toString());
            }
        });
        realm.close();
    }

    public boolean getFwRemind(String camId){
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        // Only the value 1 counts as a pending reminder; 0 or any other value gives false.
        return cameraInfo.getIsNeedToFWUpgrade() == 1 ? true : false;
    }

    /**
     * Sends a change-password request and routes the reply to one of the three events. On success
     * it also updates the stored credentials in Realm.
     */
    public void setChangeVideoPassword(String camId, String oldAccount, String oldPw, String newPw) {


        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> emitter) -> {
            // Uses a fresh socket for each request. The cancellable closes it when the
            // subscription is disposed, by the timeout or by onCleared, which makes a blocked
            // receive throw SocketException.
            DatagramSocket localSocket = new DatagramSocket();
            emitter.setCancellable(localSocket::close);
            String sAccount = oldAccount;
            String sPw = oldPw;
            // This lambda runs on an io thread, so it opens its own Realm instance instead of
            // touching mRealm. It closes that instance as soon as the credentials are read.
            Realm realm = Realm.getDefaultInstance();
            // The new password goes through AESUtils.encryptDecryptString before packing, while
            // the success path stores newPw in Realm as given.
            String dear_lord = AESUtils.encryptDecryptString(newPw);
            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findFirst();

            // fall back to the stored admin credentials when no account is given
            if (sAccount.length() <= 0) {

                sAccount = cameraInfo.getSave_account();
                sPw = cameraInfo.getSave_password();
            }
            realm.close();

            byte[] bytes = OtherSettingRequestFactory.getChangePasswordPackage(camId, sAccount, sPw, dear_lord);


            int serverPort = 6037;
            InetAddress inetAddress = InetAddress.getLocalHost();
            DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, inetAddress, serverPort);
            localSocket.send(datagramPacket);

            // The whole 4096-byte buffer is emitted regardless of the received length, and
            // CameraFailReasonParseData reads the reply from its start.
            byte[] buf = new byte[4096];
            DatagramPacket recivePacket = new DatagramPacket(buf, buf.length);
            try {
                localSocket.receive(recivePacket);
                emitter.onNext(buf);
            } catch (SocketException e) {
                emitter.tryOnError(e);
                e.printStackTrace();
            } finally {

                localSocket.close();
            }

            // When tryOnError has already ended the stream, this completion is dropped.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                    // Runs on the main thread, so the mRealm helpers below may be called here.
                    CameraFailReasonParseData result = new CameraFailReasonParseData(s);
                    if (result.responseCode == 0) {

                        Log.e(TAG, "setChangeVideoPassword OK");
                        // Saved credentials are rewritten with the old account and password only
                        // when save_admin is 1 and an account was given, before the new password is stored.
                        if(getCameraInfoByCamId(camId).getSave_admin() == 1 && oldAccount.length() > 0){
                            updateSelectCameraInfoAdmin(camId, oldAccount, oldPw);
                        }
                        updateVideoPasswordByCamId(camId, newPw);
                        setChangeVideoPWFinish.call();
                    } else {

                        Log.e(TAG, "setChangeVideoPassword Fail");
                        setChangeVideoPWFail.setValue(result);

                    }


                }, e -> {

                    Log.e(TAG, "setChangeVideoPassword tlv error:" + e.toString());
                    setChangeVideoPWError.call();
                }, () -> {
                    Log.i(TAG, "setChangeVideoPassword complete");
                })
        );


    }

    /**
     * Overwrites save_account and save_password on the first CameraInfo matching camId. If no row
     * matches, nothing changes.
     */
    public void updateSelectCameraInfoAdmin(String camId, String userName, String password) {
        mRealm.executeTransaction(realm -> {
            RealmResults results = realm.where(CameraInfo.class).equalTo("camId", camId).findAll();
            if (results.size() == 0) {
                return;
            }
            CameraInfo cameraInfo = (CameraInfo) results.first();
            cameraInfo.setSave_account(userName);
            cameraInfo.setSave_password(password);
        });
    }

    /**
     * Requests the camera's video settings and publishes them through parseVideoSettingDoneEvent.
     * A nonzero responseCode emits nothing, and the subscriber's error and completion handlers are
     * empty, so failures and timeouts fire no event.
     */
    public void getVideoSettings(String camId) {
        mCompositeDisposable.add(Observable.create((ObservableEmitter<VideoSettingsData> emitter) -> {
            // try-with-resources closes the socket on every path, and the cancellable closes it
            // earlier if the subscription is disposed.
            try (DatagramSocket socket = new DatagramSocket()) {
                emitter.setCancellable(socket::close);

                byte[] bytes = CameraRequestDataFactory.getVideoSettingsRequest(camId);

                int serverPort = 6037;
                InetAddress inetAddress = InetAddress.getLocalHost();
                DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, inetAddress, serverPort);
                socket.send(datagramPacket);

                byte[] buf;
                // The same 1024 bytes are parsed twice: first for the response code, then in full
                // by VideoSettingsData.Parse.
                buf = new byte[1024];
                DatagramPacket recivePacket = new DatagramPacket(buf, buf.length);
                socket.receive(recivePacket);
                CameraFailReasonParseData result = new CameraFailReasonParseData(buf);

                if (result.responseCode == 0) {
                    VideoSettingsData videoSettingsData = new VideoSettingsData();
                    videoSettingsData.Parse(buf);
                    emitter.onNext(videoSettingsData);
                }

            } catch (Exception e) {
                emitter.tryOnError(e);
            } finally {

                // Runs after both success and error. After tryOnError the emitter is already
                // terminated, so this completion is dropped.
                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(result -> {
                    if (result != null) {
                        parseVideoSettingDoneEvent.setValue(result);
                    }


                }, e -> {
                }, () -> {
                }));

    }


}
