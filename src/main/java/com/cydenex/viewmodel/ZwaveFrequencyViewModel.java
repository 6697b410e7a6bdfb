/*
 * Reads and writes the Z-Wave region code of the camera stored as the single selected camera in
 * Realm. At construction the view model loads that camera's id and saved credentials.
 * getFrequencySettings and setFrequencySettings each build a request and send it as one UDP
 * datagram to port 6037 on the local host, on an I/O thread. Each waits for one reply and reports
 * progress through stateChangeEvent on the main thread. A successful read stores the reported code
 * in both countryCode and setCountryCode; the UI can change setCountryCode through
 * setSetupCountryCode before calling setFrequencySettings, which sends that value.
 */
package com.cydenex.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ZwaveFrequencyViewModel extends AndroidViewModel {
    /**
     * Region codes as carried in the request and reply. The numbers are not contiguous (4 and 9 to
     * 31 are absent), so lookups compare getValue and never rely on ordinal.
     */
    public enum FrequencyCode {
        EU(0), US(1), ANZ(2), HK(3), IN(5), IL(6), RU(7), CN(8), JP(32), KR(33);
        int value;
        FrequencyCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Returns a label suffix with a leading space and parentheses; for example, US gives "
         * (908.4 MHz, 916 MHz)". Every constant's value has a case, so the empty-string default is
         * not reached by any of them.
         */
        public String getFrequency() {
            String frequency = "";
            switch (value) {
                case 0:
                    frequency += " (868.4 MHz, 869.85 MHz)";
                    break;
                case 1:
                    frequency += " (908.4 MHz, 916 MHz)";
                    break;
                case 2:
                    frequency += " (919.8 MHz, 921.4 MHz)";
                    break;
                case 3:
                    frequency += " (919.8 MHz)";
                    break;
                case 5:
                    frequency += " (865.2 MHz)";
                    break;
                case 6:
                    frequency += " (916.0 MHz)";
                    break;
                case 7:
                    frequency += " (869.0 MHz)";
                    break;
                case 8:
                    frequency += " (868.4 MHz)";
                    break;
                case 32:
                    frequency += " (922.5 MHz, 923.9 MHz, 926.3 MHz)";
                    break;
                case 33:
                    frequency += " (920.9 MHz, 921.7 MHz, 923.1 MHz)";
                    break;
            }
            return frequency;
        }
    }

    /**
     * States posted on stateChangeEvent: GETTING or SETTING when a request starts, then the
     * matching success or fail state when it ends.
     */
    public enum STATE {
        NORMAL,
        GETTING,
        SETTING,
        GET_SUCCESS,
        GET_FAIL,
        SET_SUCCESS,
        SET_FAIL
    }
    private static final String TAG = "ZwaveFrequencyVM";
    private STATE currentState = STATE.NORMAL;
    private CameraInfo cameraInfo;
    private Context mContext;
    private Realm mRealm;
    /**
     * countryCode is the region last read from the camera, and setCountryCode is the region the
     * next set will send. Both stay EU until a read succeeds.
     */
    private FrequencyCode countryCode = FrequencyCode.EU;
    private FrequencyCode setCountryCode = FrequencyCode.EU;
    /**
     * Every update goes through setValue, which LiveData allows only on the main thread. So
     * getFrequencySettings and setFrequencySettings must themselves be called there, because each
     * posts a state before any work starts.
     */
    public SingleLiveEvent<STATE> stateChangeEvent = new SingleLiveEvent<STATE>();

    public ZwaveFrequencyViewModel(@NonNull Application application) {
        super(application);
        mContext = application.getApplicationContext();
        // init queries Realm at once, so constructing this view model throws unless exactly one
        // SelectCameraInfo row exists.
        init();
    }

    public void init() {
        mRealm = Realm.getDefaultInstance();
        getCurrentCameraInfo();
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public FrequencyCode getCountryCode () { return  countryCode; }

    public FrequencyCode getSetCountryCode () { return  setCountryCode; }

    public void setSetupCountryCode (FrequencyCode setCountryCode) { this.setCountryCode = setCountryCode; }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    /**
     * Requires exactly one selected-camera row. Zero rows or several rows throw a RuntimeException
     * rather than picking one.
     */
    private void getCurrentCameraInfo() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        } else {
            cameraInfo = results.first().getCameraInfo();
        }
    }


    public void getFrequencySettings() {
        stateChangeEvent.setValue(STATE.GETTING);
        // The id and credentials are read here on the calling thread, so the worker lambda below
        // captures only plain strings.
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        Observable<CameraFailReasonParseData> observable = Observable.create(emitter -> {
            try (DatagramSocket sock = new DatagramSocket()) {
                // The socket gives up after 19 s, just under the 20 s Rx timeout. A missing reply
                // therefore usually surfaces as a SocketTimeoutException, which is caught below
                // and ends as GET_FAIL.
                sock.setSoTimeout(19000);
                byte[] pack = ZwaveRequestDataFactory.getZwaveFrequency(camId, account, password);
                DatagramPacket packet = new DatagramPacket(pack, pack.length, InetAddress.getLocalHost(), 6037);
                sock.send(packet);
                // One reply of up to 1024 bytes is read, and a longer datagram is cut to the
                // buffer size. The whole buffer, not just resPacket.getLength() bytes, goes to the
                // parser.
                byte[] response = new byte[1024];
                DatagramPacket resPacket = new DatagramPacket(response, response.length);
                sock.receive(resPacket);
                emitter.onNext(new CameraFailReasonParseData(response));
            } catch (Exception e) {
                emitter.onError(e);
            }
            emitter.onComplete();
        });
        // Network work runs on the I/O scheduler and results are handled on the main thread, where
        // stateChangeEvent.setValue may be called.
        observable.subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            // A non-zero responseCode goes straight to GET_FAIL. Otherwise the
                            // code finds the first top-level TLV of type 0x00F9, parses its
                            // payload as a version-two TLV list, and searches that list for a
                            // 0x0139 entry holding the region code.
                            if (o.responseCode == 0) {
                                Iterator<TLV> tlvMain = o.GSScMessage.getTlvs().iterator();
                                while (tlvMain.hasNext()) {
                                    TLV tlv = tlvMain.next();
                                    if (tlv.getType() == 0x00F9) {
                                        Iterator<TLV> tlvSub = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO).iterator();
                                        while (tlvSub.hasNext()) {
                                            TLV value = tlvSub.next();
                                            if (value.getType() == 0x0139) {
                                                // The 0x0139 payload is read as a 4-byte big-endian
                                                // int; for example, bytes 00 00 00 20 give 32, which
                                                // matches JP. A value matching no constant leaves
                                                // both fields unchanged, yet GET_SUCCESS is still
                                                // posted.
                                                final int courtrycode = ByteBuffer.wrap(value.getBuffer()).getInt();
                                                for (FrequencyCode code : FrequencyCode.values()) {
                                                    if (code.getValue() == courtrycode) {
                                                        countryCode = code;
                                                        setCountryCode = code;
                                                        Log.d("SamTest", "getFrequencySettings code:" + code.toString());
                                                        break;
                                                    }
                                                }
                                                stateChangeEvent.setValue(STATE.GET_SUCCESS);
                                                return;
                                            }
                                        }
                                        // If the container has no 0x0139 entry, or no 0x00F9
                                        // container exists at all, GET_FAIL is posted.
                                        break;
                                    }
                                }
                                stateChangeEvent.setValue(STATE.GET_FAIL);
                            } else {
                                stateChangeEvent.setValue(STATE.GET_FAIL);
                            }
                        }
                        , e -> {
                            // Socket errors, parser exceptions thrown inside the try block, and
                            // the 20 s Rx timeout all end here as GET_FAIL.
                            stateChangeEvent.setValue(STATE.GET_FAIL);
                        }, () -> {

                        });
    }

    public void setFrequencySettings() {
        stateChangeEvent.setValue(STATE.SETTING);
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        Observable<CameraFailReasonParseData> observable = Observable.create(emitter -> {
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(19000);
                // setCountryCode is read when the worker runs, not when the method is called.
                // After a read it equals countryCode unless setSetupCountryCode has changed it.
                byte[] pack = ZwaveRequestDataFactory.setZwaveFrequency(camId, account, password, setCountryCode.getValue());
                DatagramPacket packet = new DatagramPacket(pack, pack.length, InetAddress.getLocalHost(), 6037);
                sock.send(packet);
                byte[] response = new byte[1024];
                DatagramPacket resPacket = new DatagramPacket(response, response.length);
                sock.receive(resPacket);
                emitter.onNext(new CameraFailReasonParseData(response));
            } catch (Exception e) {
                emitter.onError(e);
            }
            emitter.onComplete();
        });
        observable.subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            // Only the response code is checked. countryCode is not updated after
                            // a successful set, so it keeps the last value read until
                            // getFrequencySettings runs again.
                            if (o.responseCode == 0) {
                                stateChangeEvent.setValue(STATE.SET_SUCCESS);
                            } else {
                                stateChangeEvent.setValue(STATE.SET_FAIL);
                            }
                        }
                        , e -> {
                            stateChangeEvent.setValue(STATE.SET_FAIL);
                        }, () -> {
                        });
    }
}
