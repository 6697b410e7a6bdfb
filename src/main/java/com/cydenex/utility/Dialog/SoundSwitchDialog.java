/*
 * Shows a dialog for one device node of a camera, where the user can play tones and set the node's
 * volume and default tone. The node's stored command-class reports are read from Realm into a tone
 * list, a volume, a default tone and the last played tone. Spinners, a volume seekbar and a play
 * button are built from these values. Each user action sends one UDP request to a local port and
 * waits on an IO thread for a single reply. The reply's failReason decides whether the new value
 * is kept or the controls are reset through reflashUI. While the dialog is open, device updates
 * re-read Realm and refresh the controls.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The instance is registered with ZwaveDeviceUpdateListener only while the full tone list is
 * shown, from init until either dialog button unregisters it.
 */
public class SoundSwitchDialog implements ZwaveDeviceUpdateListener.UpdateListener {
    private String TAG = "SoundSwitchDialog";
    private Context mContext;
    private Callback mCallback;
    private AlertCustomDialog dialog;

    private int nodeId;
    /**
     * Holds the 1-based identifier of the default tone shown in d4ToneSpinner. It is set from a
     * cmd 0x07 report, and again after a successful configuration reply.
     */
    private int d4ToneIdentifer;
    /**
     * Holds the 1-based identifier of the last played tone, which the play button replays. It is
     * set from a cmd 0x0A report or after a successful play reply.
     */
    private int LasttoneIdentifier;
    /**
     * Holds the volume percentage shown on the seekbar, whose range init sets to 0 through 100.
     */
    private int volume;

    private Spinner d4ToneSpinner;
    private Spinner toneSpinner;
    private DiscreteSeekBar volumeSeekbar;
    private TextView percentText;

    boolean firstInit_toneSpinner = true;
    boolean firstInit_d4ToneSpinner = true;
    /**
     * Each flag is set when its spinner is touched and cleared after every selection callback.
     * Only a selection the user makes by touch sends a request, so setSelection calls made in code
     * leave the flag false.
     */
    boolean toneSpinnerTouch = false;
    boolean d4ToneSpinnerTouch = false;

    private CameraInfo cameraInfo;
    private DeviceInfo deviceInfo;
    /**
     * Holds the tone count from the cmd 0x02 report. init builds the controls only when the parsed
     * toneArray has exactly this many entries.
     */
    private int totalToneSize;
    /**
     * Stores tones in report order. The tone at list position p appears at spinner position p and
     * is sent as identifier p + 1.
     */
    private ArrayList<ToneData> toneArray = new ArrayList<>();
    private class ToneData {
        int toneChannel;
        int toneDuration;
        String   toneName;
    }

    LoadingDialog load_dialog;

    public SoundSwitchDialog(Context context, String cam_id, int nodeId, Callback callback) {
        mContext = context;
        this.nodeId = nodeId;
        this.mCallback = callback;

        //init data
        Realm mRealm = Realm.getDefaultInstance();
        // The camera is found by camId and the node by node_id inside that camera's device list.
        // If either lookup finds nothing, no dialog is built and the Realm instance is closed.
        cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", cam_id).findFirst();
        if(cameraInfo != null) {
            deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
            if(deviceInfo != null) {
                // Parsing must run before init, because init fills the spinners and sets their
                // selections and the seekbar from the parsed fields.
                parseSoundSwitchData();
                init();
                // The loading dialog is created after init has shown the main dialog. For this
                // reason the request methods check it for null before using it.
                load_dialog = new com.cydenex.utility.LoadingDialog(context, Gravity.CENTER);
                load_dialog.setAnimatorStartDelay(0);
            }
            else {
                mRealm.close();
            }
        }
        else {
            mRealm.close();
        }
    }

    @Override //ZwaveDevice callback:    when one device reports its data
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte payload[], ZwaveDeviceUpdateListener.DeviceType device) {
        Log.e(TAG, "deviceUpdateStatus GOGOGO !!");
        // Other update states are ignored. The payload and device type are not read, because the
        // fresh values are re-read from Realm.
        if(state != ZwaveDeviceUpdateListener.UpdateState.UPDATE) return;
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs the re-read and refresh on the main thread 100 ms later, since reflashUI changes
        // views.
        handler.postDelayed(() -> {
            Log.e(TAG, "deviceUpdateStatus doReparse !!");
            parseSoundSwitchData();
            reflashUI();
        }, 100);

    }

    private void init() {
        View soundSwitchView = LayoutInflater.from(mContext).inflate(R.layout.sound_switch_layout, null);
        List<String> toneName = new ArrayList<>();
        List<String> d4tone = new ArrayList<>();

        volumeSeekbar = soundSwitchView.findViewById(R.id.soundSeekbar);
        // If the parsed tone count differs from the reported total, or no tones were parsed, the
        // dialog shows the bare layout. In that case no listeners, spinner adapters or update
        // registration are set up.
        if(toneArray.size() == totalToneSize && toneArray.size() > 0) {
            //register zwave device callback
            ZwaveDeviceUpdateListener.instance().registerUpdateState(this);

            for(ToneData tone : toneArray) {
                // Each label is the tone name, two spaces, the duration, a space and the
                // R.string.sec text. For a tone named Bell lasting 5, the label starts with "Bell
                // 5 ".
                toneName.add(tone.toneName+ "  "+tone.toneDuration +" "+ mContext.getString(R.string.sec));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, toneName);
            toneSpinner = soundSwitchView.findViewById(R.id.spinner);
            toneSpinner.setAdapter(adapter);

            for(ToneData tone : toneArray) {
                d4tone.add(tone.toneName);
            }
            ArrayAdapter<String> d4adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, d4tone);
            d4ToneSpinner = soundSwitchView.findViewById(R.id.d4ToneSpinner);
            d4ToneSpinner.setAdapter(d4adapter);

            toneSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch to the spinner's own handling, so the
                    // dropdown still opens.
                    toneSpinnerTouch = true;
                    return false;
                }
            });
            toneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(toneSpinnerTouch){
                        // Converts the 0-based spinner position to a 1-based tone identifier, so
                        // position 2 plays tone 3.
                        doSoundSwitchPlay(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeId, (position + 1));
                    }
                    toneSpinnerTouch = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    toneSpinnerTouch = false;
                }
            });
            // Identifiers are 1-based. parseSoundSwitchData keeps them within 1 and the tone count,
            // so the position here is never negative.
            toneSpinner.setSelection(LasttoneIdentifier-1);

            d4ToneSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    d4ToneSpinnerTouch = true;
                    return false;
                }
            });
            d4ToneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(d4ToneSpinnerTouch){
                        // Sends the seekbar's current volume together with the newly chosen
                        // default tone, so the volume is not changed.
                        setSoundSwitchConfiguration(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeId, volumeSeekbar.getProgress(), (position + 1));
                    }
                    d4ToneSpinnerTouch = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    d4ToneSpinnerTouch = false;
                }
            });
            d4ToneSpinner.setSelection(d4ToneIdentifer-1);

            percentText = soundSwitchView.findViewById(R.id.soundValue);
            volumeSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                    // The label is hidden during the drag and only rewritten on release, because
                    // onProgressChanged does nothing.
                    percentText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    percentText.setText(seekBar.getProgress() + "%");
                    percentText.setVisibility(View.VISIBLE);
                    // Sends the new volume with the stored default tone. The stored values are
                    // updated only when the reply reports success.
                    setSoundSwitchConfiguration(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeId, seekBar.getProgress(), d4ToneIdentifer);
                }
            });

            volumeSeekbar.setMin(0);//设置最小值
            volumeSeekbar.setMax(100);//设置最大值
            volumeSeekbar.setProgress(volume);
            percentText.setText(volume +"%");

            View soundPlay = soundSwitchView.findViewById(R.id.soundPlay);
            soundPlay.setOnClickListener(v -> {
                // Replays the last played tone. Choosing a tone from toneSpinner and playing it
                // successfully changes which tone this is.
                doSoundSwitchPlay(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeId, LasttoneIdentifier);
            });
        }

        // Both the positive button and the custom cancel listener unregister the update listener.
        // setCancelable(false) keeps the back key and outside touches from closing the dialog some
        // other way.
        dialog = new AlertCustomDialog(mContext)
                .setView(soundSwitchView)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    //unregister zwave device callback
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
                })
                .overrideCustomCancelListener(dialog -> {
                    //unregister zwave device callback
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);

                    dialog.dismiss();
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }

    private void parseSoundSwitchData() {
        // Clearing first lets a re-parse after a device update rebuild the list without
        // duplicating tones.
        toneArray.clear();
        // Only rows with cmd_class 0x79 are read, and each row's cmd picks the field it fills. A
        // later row with the same cmd overwrites earlier values, each 0x04 row appends one tone,
        // and other cmd values are ignored.
        for (CmdClassInfo data : deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x79).findAll()) {
            switch (data.getCmd()) {
                case 0x02:
                    // Masking with 0xFF reads the byte as unsigned, so a byte of 0xC8 gives 200
                    // rather than -56.
                    totalToneSize = (data.getParameters()[0] & 0xFF);
                    break;
                case 0x04:
                    parseToneDetail(data.getParameters());
                    break;
                case 0x07:
                    volume = (data.getParameters()[0] & 0xFF);
                    d4ToneIdentifer = (data.getParameters()[1] & 0xFF);
                    Log.e(TAG, "volume = "+volume);
                    Log.e(TAG, "d4ToneIdentifer = "+d4ToneIdentifer);
                    break;
                case 0x0A:
                    LasttoneIdentifier = (data.getParameters()[0] & 0xFF);
                    Log.e(TAG, "LasttoneIdentifier = "+LasttoneIdentifier);
                    break;
            }
        }
        //make sure the identifiers are not out of the tone list's range
        if(d4ToneIdentifer < 1 || d4ToneIdentifer > toneArray.size()) d4ToneIdentifer = 1;
        if(LasttoneIdentifier < 1 || LasttoneIdentifier > toneArray.size()) LasttoneIdentifier = 1;

        Log.e(TAG, "toneArray size = "+toneArray.size());
    }

    /**
     * The parameters hold one identifier byte, a two-byte duration, one name-length byte, then
     * that many name bytes. For example, bytes 03 00 05 04 followed by four letters give channel
     * 3, duration 5 and a four-letter name.
     */
    private void parseToneDetail(byte[] parameters) {
        ToneData data = new ToneData();
        byte[] toneName;
        ByteBuffer byteBuffer;
        int nNameLength;
        int nVal;

        byteBuffer = ByteBuffer.wrap(parameters);

        // Read toneIdentifier
        nVal = byteBuffer.get() & 0xFF;
        data.toneChannel = nVal;

        // Read toneDuration
        data.toneDuration = byteBuffer.getShort();

        // Read name length
        nVal = byteBuffer.get() & 0xFF;
        nNameLength = nVal;
        toneName = new byte[nNameLength];

        // Read name
        byteBuffer.get(toneName, 0, nNameLength);
        // The name bytes are decoded with the platform default charset.
        data.toneName = new String(toneName).intern();

        toneArray.add(data);

    }

    private void doSoundSwitchPlay(String cam_id, String save_account, String save_password, int nodeId, int toneIdentifier) {
        // The loading dialog is shown only if it exists and is not already showing. The complete
        // or error callback dismisses it.
        if (load_dialog != null && !load_dialog.isShowing()) load_dialog.show();
        // The socket work runs on the IO scheduler, and results are handled on the main thread. If
        // no reply is emitted within 20 seconds, the timeout disposes the source and delivers an
        // error instead.
        Observable.create(e -> {
            DatagramSocket client = null;
            try {
                client = new DatagramSocket();
                // The cancellable closes the socket when the subscription is disposed, for example
                // by the timeout. Closing it makes the blocking receive below throw.
                e.setCancellable(client::close);
            } catch (SocketException k) {
                k.printStackTrace();
            }

            byte[] sendmsg = ZwaveRequestDataFactory.setSoundSwitchPlay(cam_id, save_account, save_password, nodeId, toneIdentifier);

            // The request bytes come from ZwaveRequestDataFactory and go to port 6037 on the local
            // host.
            DatagramPacket sendpacket = new DatagramPacket(sendmsg, sendmsg.length, InetAddress.getLocalHost(), 6037);
            client.send(sendpacket);
            Log.e(TAG, "doSoundSwitchPlay GOGOGO ~ !!  toneChannel = "+toneIdentifier);

            // Waits for a single reply of up to 1024 bytes. A longer datagram is truncated to the
            // buffer size.
            byte[] recivemsg = new byte[1024];
            DatagramPacket receivePacket = new DatagramPacket(recivemsg, recivemsg.length);
            try {
                client.receive(receivePacket);
                e.onNext(new CameraFailReasonParseData(recivemsg));
            } catch (SocketException k) {
                // After disposal the error is not emitted, since RxJava would otherwise pass an
                // undeliverable error to its global handler.
                if (!e.isDisposed()) e.onError(k);
            } finally {
                if(client != null) client.close();
                // If onError has already run, this onComplete is ignored because the emitter has
                // already terminated.
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cameraData -> {
                    CameraFailReasonParseData camData = (CameraFailReasonParseData) cameraData;
                    Log.e(TAG, "doSoundSwitchPlay failReason -> " + camData.failReason);

                    if (camData.failReason == 0) {
                        // The identifier is kept only when failReason is 0. Any other value leaves
                        // LasttoneIdentifier unchanged.
                        LasttoneIdentifier = toneIdentifier;
                        Toast.makeText(mContext, R.string.success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                        // reflashUI moves the spinners and seekbar back to the stored values. For
                        // example, toneSpinner returns to the last tone that played successfully.
                        reflashUI();
                    }
                }, error -> {
                    Toast.makeText(mContext, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                    if (load_dialog != null && load_dialog.isShowing()) load_dialog.dismiss();
                    reflashUI();
                    Log.e(TAG, "doSoundSwitchPlay "+error.toString());
                }, () -> {
                    // On the success path the loading dialog is closed here, after onNext has
                    // handled the reply.
                    if (load_dialog != null && load_dialog.isShowing()) load_dialog.dismiss();
                    Log.e(TAG, "doSoundSwitchPlay onComplete");
                });
    }



    /**
     * Sends a volume and a default-tone identifier in one request, using the same socket, timeout
     * and reply handling as doSoundSwitchPlay.
     */
    private void setSoundSwitchConfiguration(String cam_id, String save_account, String save_password, int nodeId, int progress, int d4ToneIdentifier) {
        if (load_dialog != null && !load_dialog.isShowing()) load_dialog.show();
        Observable.create(e -> {
            DatagramSocket client = null;
            try {
                client = new DatagramSocket();
                e.setCancellable(client::close);
            } catch (SocketException k) {
                k.printStackTrace();
            }

            byte[] sendmsg = ZwaveRequestDataFactory.setSoundSwitchConfiguration(cam_id, save_account, save_password, nodeId, progress, d4ToneIdentifier);

            DatagramPacket sendpacket = new DatagramPacket(sendmsg, sendmsg.length, InetAddress.getLocalHost(), 6037);
            client.send(sendpacket);
            Log.e(TAG, "setSoundSwitchConfiguration GOGOGO ~ !!  volume = "+progress+"  d4ToneIdentifer = "+d4ToneIdentifier);

            byte[] recivemsg = new byte[1024];
            DatagramPacket receivePacket = new DatagramPacket(recivemsg, recivemsg.length);
            try {
                client.receive(receivePacket);
                e.onNext(new CameraFailReasonParseData(recivemsg));
            } catch (SocketException k) {
                if (!e.isDisposed()) e.onError(k);
            } finally {
                if(client != null) client.close();
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cameraData -> {
                    CameraFailReasonParseData camData = (CameraFailReasonParseData) cameraData;
                    Log.e(TAG, "setSoundSwitchConfiguration failReason -> " + camData.failReason);

                    if (camData.failReason == 0) {
                        // Both values are stored only when the reply reports success. This lets
                        // reflashUI restore them after a later failure.
                        d4ToneIdentifer = d4ToneIdentifier;
                        volume = progress;
                        Toast.makeText(mContext, R.string.success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                        reflashUI();
                    }
                }, error -> {
                    Toast.makeText(mContext, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                    if (load_dialog != null && load_dialog.isShowing()) load_dialog.dismiss();
                    reflashUI();
                    Log.e(TAG, "setSoundSwitchConfiguration "+error.toString());
                }, () -> {
                    if (load_dialog != null && load_dialog.isShowing()) load_dialog.dismiss();
                    Log.e(TAG, "setSoundSwitchConfiguration onComplete");
                });
    }

    public interface Callback {
        void onFinish();
    }

    /**
     * Moves every control to the stored fields without animation. The touch flags stay false, so
     * the selection callbacks this may cause send no request.
     */
    public void reflashUI() {
        volumeSeekbar.setProgress(volume);
        percentText.setText(volume +"%");
        d4ToneSpinner.setSelection(d4ToneIdentifer-1, false);
        toneSpinner.setSelection(LasttoneIdentifier-1, false);
    }
}
