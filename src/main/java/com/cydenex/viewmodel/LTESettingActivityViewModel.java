/*
 * Reads and writes the LTE settings of the currently selected camera and exposes them to a
 * data-bound screen. The constructor loads the selected camera from Realm into cd, which both
 * requests use for the camera id and saved credentials, and opens a UDP socket.
 * getLTEDataFromCamera sends a request through GSScSenderObservable, unpacks the TLV reply into
 * the PIN, APN, user, password, signal and SIM-status fields, and then fires the get success or
 * fail event. updateLTESetting sends new values and fires the set success or fail event based on
 * the camera's return and error tags. onCleared clears both requests along with the Realm and
 * socket.
 */
package com.cydenex.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.qrcode.QRCodeLTEDataSet;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class LTESettingActivityViewModel extends AndroidViewModel
{
    private final String TAG = "LTESettingViewModel";
    /**
     * These bindable text fields are filled from the camera reply, and the subscriber sets them on
     * the main thread.
     */
    private ObservableField<String> pinText;
    private ObservableField<String> apnText;
    private ObservableField<String> usernameText;
    private ObservableField<String> passwordText;
    private ObservableField<String> signalStatusText;
    private ObservableField<String> simStatusText;
    /**
     * These one-shot events signal the view to finish, and report the success or failure of the
     * get and set requests.
     */
    private SingleLiveEvent<Void> finishEvent;
    private SingleLiveEvent<Void> getSucessEvent;
    private SingleLiveEvent<Void> getFailEvent;
    private SingleLiveEvent<Void> setSucessEvent;
    private SingleLiveEvent<Void> setFailEvent;
    /**
     * Both request subscriptions are held here so that onCleared can dispose of them together.
     */
    private CompositeDisposable compositeDisposable;
    private DatagramSocket socket;
    private Context mContext;
    private Realm mRealm;
    /**
     * This snapshot of the selected camera is taken once in the constructor, so later changes to
     * the selection are not seen by either request.
     */
    private CameraData cd;

    public LTESettingActivityViewModel(Application application)
    {
        super(application);

        pinText = new ObservableField<>();
        apnText = new ObservableField<>();
        usernameText = new ObservableField<>();
        passwordText = new ObservableField<>();
        signalStatusText = new ObservableField<>();
        simStatusText = new ObservableField<>();
        finishEvent = new SingleLiveEvent<>();
        getSucessEvent = new SingleLiveEvent<>();
        getFailEvent = new SingleLiveEvent<>();
        setSucessEvent = new SingleLiveEvent<>();
        setFailEvent = new SingleLiveEvent<>();
        compositeDisposable = new CompositeDisposable();
        mContext = application.getApplicationContext();
        mRealm = Realm.getDefaultInstance();
        // This throws when zero or several cameras are selected, so the ViewModel cannot be built
        // without exactly one selection.
        cd = getCurrentCameraDataFromRealm();

        try
        {
            // A failed socket open is only logged and leaves socket null, which is why onCleared
            // checks for null before closing it.
            socket = new DatagramSocket();
        }
        catch (SocketException e)
        {
            Log.e(TAG, "init socket fail");
        }
    }

    public SingleLiveEvent<Void> getGetSucessEvent() {
        return getSucessEvent;
    }

    public SingleLiveEvent<Void> getGetFailEvent() {
        return getFailEvent;
    }
    public SingleLiveEvent<Void> getSetSucessEvent() {
        return setSucessEvent;
    }

    public SingleLiveEvent<Void> getSetFailEvent() {
        return setFailEvent;
    }

    public ObservableField<String> getPinText()
    {
        return pinText;
    }

    public ObservableField<String> getApnText()
    {
        return apnText;
    }

    public ObservableField<String> getUsernameText()
    {
        return usernameText;
    }

    public ObservableField<String> getPasswordText()
    {
        return passwordText;
    }

    public ObservableField<String> getSignalStatusText()
    {
        return signalStatusText;
    }

    public ObservableField<String> getSimStatusText()
    {
        return simStatusText;
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    public void callFinishEvent()
    {
        // Fires the one-shot finish event so that an observing view can close.
        finishEvent.call();
    }

    public CameraData getCurrentCameraDataFromRealm()
    {
        // The single-selection rule matches the other ViewModels: zero or several SelectCameraInfo
        // rows throw a RuntimeException.
        RealmResults<SelectCameraInfo> result = mRealm.where(SelectCameraInfo.class).findAll();
        if (result.isEmpty())
        {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        else if (result.size() > 1)
        {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        else
        {
            return CameraInfoConverter.convertToCameraData(result.first()
                    .getCameraInfo());
        }
    }

    @Override
    protected void onCleared() {
        // Clearing the disposables disposes both requests, so their callbacks cannot reach this
        // ViewModel or its closed Realm afterwards.
        super.onCleared();
        mRealm.close();
        if(socket!=null) socket.close();
        if(compositeDisposable!=null) compositeDisposable.clear();
    }

    public void getLTEDataFromCamera()
    {
        // The request runs on the io scheduler, and the reply is parsed as a GSScMessage. Only
        // TLVs of type 0xF9 are kept, and their buffers are re-parsed as a nested version-TWO
        // TLVArray whose items are delivered one at a time on the main thread. The timeout raises
        // an error if no item or completion arrives within 20 seconds of subscribing or of the
        // previous item.
        compositeDisposable.add(
                GSScSenderObservable.create(6037,
                        CameraRequestDataFactory.getLTERequestData(
                                cd.camId,
                                cd.save_account,
                                cd.save_password))
                        .subscribeOn(Schedulers.io())
                        .timeout(20L, TimeUnit.SECONDS)
                        .map(raw -> new GSScMessage(raw))

                        .flatMap(message -> Observable
                                .fromIterable(message.getTlvs()))

                        .filter((item) -> item.getType() == 0xF9)  //TLV_C_MAIN_OPT
                        .map((item) -> new TLVArray(item.getBuffer(), TLV.VERSION.TWO))
                        .flatMap(tlvArray -> Observable.fromIterable(tlvArray))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((item) ->
                                {
                                    byte[] raw;
                                    // Tags not listed here are ignored. String tags are decoded
                                    // with the platform default charset and then trimmed, which
                                    // strips spaces and NUL bytes at both ends.
                                    switch (item.getType())
                                    {
                                        case 0x126:   //TAG_CAMERA_WIRELESS_PIN
                                            raw = item.getBuffer();
                                            pinText.set((new String(raw)).trim());
                                            break;
                                        case 0x127:   //TAG_CAMERA_WIRELESS_APN
                                            raw = item.getBuffer();
                                            apnText.set((new String(raw)).trim());
                                            break;
                                        case 0x128:   //TAG_CAMERA_WIRELESS_USER
                                            raw = item.getBuffer();
                                            usernameText.set((new String(raw)).trim());
                                            break;
                                        case 0x129:   //TAG_CAMERA_WIRELESS_PASSWORD
                                            raw = item.getBuffer();
                                            passwordText.set((new String(raw)).trim());
                                            break;
                                        case 0x12F:   //TAG_CAMERA_WIRELESS_LTE_SIGNAL
                                            raw = item.getBuffer();
                                            // The signal is read as a big-endian four-byte int,
                                            // the ByteBuffer default. For example, bytes 00 00 00
                                            // 1F give 31. A buffer shorter than four bytes throws
                                            // BufferUnderflowException, and RxJava routes that to
                                            // the error callback.
                                            int signal = ByteBuffer.wrap(raw).getInt();
                                            signalStatusText.set(String.valueOf(signal));
                                            break;
                                        case 0x130:   //TAG_CAMERA_WIRELESS_LTE_STATUS
                                            raw = item.getBuffer();
                                            ByteBuffer byteBuffer = ByteBuffer.wrap(raw);
                                            int info = byteBuffer.getInt();
                                            // The four-byte status code is converted to a
                                            // localized message by getSIMStatusText.
                                            simStatusText.set(getSIMStatusText(info));
                                            break;
                                        default:
                                            break;
                                    }
                                    Log.i("ClementDebug", "getLTEDataFromCamera: tlv type = " + item.getType());
                                },
                                (error) ->
                                {
                                    // Any error fires the get fail event, including the timeout or
                                    // an exception thrown while handling an item. Fields already
                                    // set before the error keep their values.
                                    getGetFailEvent().call();
                                    Log.e(TAG, error.toString());
                                },
                                () ->
                                {
                                    // Success is signalled only once the stream completes, after
                                    // every delivered field has been set.
                                    getGetSucessEvent().call();
                                    Log.d(TAG, "onComplete");
                                }));
    }


    /**
     * Maps SIM status codes 0 through 6 to localized strings. Any other code gives an empty
     * string, which blanks the status field.
     */
    private String getSIMStatusText(int state)
    {
        switch (state)
        {
            case 0:     //error
                return mContext.getResources().getString(R.string.error);
            case 1:     // lte_secure_error
                return mContext.getResources().getString(R.string.network_wifi_encrypt_error);
            case 2:     // success
                return mContext.getResources().getString(R.string.lte_ready);
            case 3:     // lte_no_sim
                return mContext.getResources().getString(R.string.lte_sim_not_inserted);
            case 4:     //lte_sim_puk
                return mContext.getResources().getString(R.string.lte_sim_puk);
            case 5:     //lte_sim_failure
                return mContext.getResources().getString(R.string.lte_sim_failure);
            case 6:     // lte_sim_pin: 還未輸入
                return mContext.getResources().getString(R.string.lte_sim_pin);
        }
        return "";
    }

    public void updateLTESetting(QRCodeLTEDataSet dataSet)
    {
        // Unlike the get request, the raw reply is parsed in the subscriber on the main thread.
        // Each reply that arrives fires exactly one success or fail event.
        compositeDisposable.add(
                GSScSenderObservable.create(6037,
                        CameraRequestDataFactory.getLTESettingData(
                                cd.camId,
                                cd.save_account,
                                cd.save_password,
                                dataSet))
                        .subscribeOn(Schedulers.io())
                        .timeout(20L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((item) ->
                        {
                            final byte TAG_CAMERA_RETURN = 0x09;
                            final byte TAG_CAMERA_ERROR = 0x0A;

                            // A value of -1 marks a tag that was not received. For example, a
                            // return code of 0 with no error tag gives success, while a return
                            // code of 0 together with an error byte of 5 gives failure, and so
                            // does a reply with no return tag.
                            byte responseCode = -1;
                            byte responseReason = -1;

                            GSScMessage message = new GSScMessage(item);
                            // If the same tag appears more than once, the later TLV overwrites the
                            // value read from the earlier one.
                            for (TLV tlv : message.getTlvs())
                            {
                                ByteBuffer byteBuffer = ByteBuffer
                                        .wrap(tlv.getBuffer());

                                switch (tlv.getType())
                                {
                                    case TAG_CAMERA_RETURN:
                                    {
                                        // An empty buffer is skipped and leaves the marker at -1.
                                        if (byteBuffer.hasRemaining())
                                        {
                                            responseCode = byteBuffer.get();
                                            Log.i("ClementDebug", "doRestore: responseCode = " + responseCode);
                                        }
                                    }
                                    break;
                                    case TAG_CAMERA_ERROR:
                                    {
                                        if (byteBuffer.hasRemaining())
                                        {
                                            responseReason = byteBuffer.get();
                                            Log.i("ClementDebug", "doRestore: failReason = " + responseReason);
                                        }
                                    }
                                    break;
                                    default:
                                    {
                                        Log.e(TAG, "unknow type:" + tlv.getType());
                                    }
                                    break;
                                }
                            }

                            if (responseCode == 0x00 && responseReason == -1)
                            {
                                setSucessEvent.call();
                            }
                            else
                            {
                                setFailEvent.call();
                            }
                        },
                        (error) ->
                        {
                            // Transport errors and the timeout fire the same fail event as a
                            // failure reported by the camera.
                            setFailEvent.call();
                            Log.e(TAG, error.toString());
                        },
                        () -> Log.d(TAG, "onComplete")));
    }
}
