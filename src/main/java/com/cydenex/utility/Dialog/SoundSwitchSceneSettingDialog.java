/*
 * Lets the user set the volume and tone of one sound-switch command inside a scene, and writes the
 * choice back into a ZwaveSceneAllInfoData.CmdStatus. The constructor loads the selected camera
 * from Realm and finds the device whose node_id matches the command. It reads that device's stored
 * tone list and last volume and tone, then lets any parameters already in a 0x8F command override
 * them. Only then does it build and show the dialog. On OK, generateSceneData rewrites the same
 * CmdStatus in place and hands it to the callback; Cancel leaves it untouched.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SoundSwitchSceneSettingDialog {
    private String TAG = "SoundSwitchSceneSettingDialog";
    private Context mContext;
    private AlertCustomDialog dialog;
    private ZwaveSceneAllInfoData.CmdStatus cmdStatus;
    private Callback callback;
    private CameraInfo cameraInfo;
    private DeviceInfo deviceInfo;
    private TextView percentText;
    private DiscreteSeekBar volumeSeekbar;
    private Spinner toneSpinner;
    private Spinner d4ToneSpinner;
    /**
     * Defaults used when neither the device data nor the existing command supplies a value. The
     * volume is a percentage from 0 to 100, and the tone identifier is 1-based.
     */
    private int selectVolume = 50;
    private int selectPlayTone = 1;
    private int d4ToneIdentifer;
    private int nodeId;

    /**
     * Filled in the order the tone-detail records come back from Realm. Spinner position i is
     * taken as tone identifier i + 1, so this order must match identifier order.
     */
    private ArrayList<ToneData> toneArray = new ArrayList<>();

    private class ToneData {
        int toneChannel;
        int toneDuration;
        String toneName;
    }

    public interface Callback {
        void onFinish(ZwaveSceneAllInfoData.CmdStatus cmdStatus);
    }

    public SoundSwitchSceneSettingDialog(Context context, ZwaveSceneAllInfoData.CmdStatus cmdStatus, Callback callback) {
        this.mContext = context;
        this.cmdStatus = cmdStatus;
        this.callback = callback;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SelectCameraInfo> result = realm.where(SelectCameraInfo.class).findAll();
        // Exactly one selected camera is required; zero or several entries abort construction.
        if (result.size() > 1 || result.size() == 0) {
            throw new RuntimeException("MultiChannel: SelectCameraInfo size error");
        }

        cameraInfo = result.first().getCameraInfo();
        if (cameraInfo != null) {
            deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", cmdStatus.node_id).findFirst();
            parseSoundSwitchData();
            // Values decoded from an existing scene command are read after parseSoundSwitchData,
            // so they take precedence over the device's last-known values.
            if (cmdStatus.cmd_class == 0x8F) {
                parseControlTypes(cmdStatus.parameters);
            }
            init();
        } else {
            realm.close();
        }
    }


    /**
     * Reads the layout that generateSceneData writes: one leading byte, then entries each prefixed
     * by their length. For example, 2, 4, 121, 5, 50, 0, 3, 121, 8, 3 followed by zeros gives a
     * volume of 50 and a tone of 3. The loop then stops at the first zero length byte.
     */
    private void parseControlTypes(byte[] parameters) {
        ByteBuffer parametersBuffer  = ByteBuffer.wrap(parameters);
        // skip the leading byte before the length-prefixed entries
        parametersBuffer.get();
        while (parametersBuffer.hasRemaining()){
            int length = (parametersBuffer.get()&0xff);
            if( length <= 0 ) break;
            byte data[] = new byte[length];
            parametersBuffer.get(data);
            // Only entries for command class 121 are used: sub-command 5 carries the volume and 8
            // carries the tone.
            if ((data[0]&0xff) == 121)
            {
                int num = (data[1] & 0xff);
                switch(num)
                {
                    case 5:
                        selectVolume = data[2] & 0xff;
                        Log.e(TAG, "selectVolume = " + selectVolume);
                        break;
                    case 8:
                        selectPlayTone = data[2] & 0xff;
                        Log.e(TAG, "selectPlayTone = " + selectPlayTone);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.sound_switch_layout, null);
        List<String> spinnerArray = new ArrayList<>();
        List<String> d4ToneSpinnerArray = new ArrayList<>();
        volumeSeekbar = v.findViewById(R.id.soundSeekbar);
        // When the device reported no tones, the spinners and seek bar are never configured, and
        // OK writes back whatever values were parsed.
        if(toneArray.size() > 0) {
            for (ToneData toneData:toneArray){
                String name = toneData.toneName + "  " + toneData.toneDuration + " " + mContext.getString(R.string.sec);
                spinnerArray.add(name);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spinnerArray);
            toneSpinner = v.findViewById(R.id.spinner);
            toneSpinner.setAdapter(adapter);
            //d4
            for (ToneData toneData:toneArray){
                d4ToneSpinnerArray.add(toneData.toneName);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, d4ToneSpinnerArray);
            d4ToneSpinner = v.findViewById(R.id.d4ToneSpinner);
            d4ToneSpinner.setAdapter(adapter2);
            toneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                    // Converts the 0-based spinner position to the 1-based tone identifier.
                    selectPlayTone = position + 1;
                }

                @Override
                public void onNothingSelected(AdapterView adapter) {

                }
            });

            percentText = v.findViewById(R.id.soundValue);
            volumeSeekbar.setMin(0);
            volumeSeekbar.setMax(100);
            volumeSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                    percentText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    // The volume is stored only when the drag ends. The percentage label stays
                    // hidden during the drag, so it never shows a value that was not kept.
                    selectVolume = seekBar.getProgress();
                    percentText.setText(seekBar.getProgress() + "%");
                    percentText.setVisibility(View.VISIBLE);
                }
            });

            // Must run after the adapter is set. A tone identifier beyond the list length would
            // select a position the adapter does not have.
            toneSpinner.setSelection(selectPlayTone - 1);
            volumeSeekbar.setProgress(selectVolume);
            percentText.setText(selectVolume + "%");

        }
        v.findViewById(R.id.soundPlay).setVisibility(View.GONE);
        v.findViewById(R.id.d4ToneSpinner_layout).setVisibility(View.GONE);
        // The dialog is not cancelable, so it closes only through OK or Cancel. Only OK mutates
        // cmdStatus.
        dialog = new AlertCustomDialog(mContext)
                .setView(v)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    generateSceneData();
                    if(callback != null){
                        callback.onFinish(cmdStatus);
                    }
                })
                .setNegativeButton(R.string.cancel,(dialogInterface, i) -> { })
                .setCancelable(false)
                .create();
        dialog.show();

    }

    /**
     * Encodes the scene command as 0x8F with cmd 1. The body is the byte 2, then a 4-byte entry
     * (121, 5, volume, 0) and a 3-byte entry (121, 8, tone).
     */
    private void generateSceneData() {
        cmdStatus.cmd_class = 0x8F;
        cmdStatus.cmd = 1;
        ByteBuffer dataBuffer = ByteBuffer.allocate(25);
        dataBuffer.put((byte) 2);
        dataBuffer.put((byte) 4);
        dataBuffer.put((byte) 121);
        dataBuffer.put((byte) 5);
        // Volumes from 0 to 100 fit in one byte without loss.
        dataBuffer.put((byte) selectVolume);
        dataBuffer.put((byte) 0);
        dataBuffer.put((byte) 3);
        dataBuffer.put((byte) 121);
        dataBuffer.put((byte) 8);
        dataBuffer.put((byte) selectPlayTone);

        // Ten bytes are written, so cmdLen becomes 12. The whole 25-byte array is stored, and its
        // zero padding is what ends the parsing loop in parseControlTypes.
        cmdStatus.cmdLen = 2 + dataBuffer.position();
        cmdStatus.parameters = dataBuffer.array();
    }

    /**
     * Scans the device's stored command-class 121 records. Cmd 4 adds one tone description, cmd 10
     * gives the last played tone identifier, and cmd 7 gives the volume followed by a second tone
     * identifier.
     */
    private void parseSoundSwitchData() {
        toneArray.clear();
        RealmResults<CmdClassInfo> cmdClassResults = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 121).findAll();
        for (CmdClassInfo cmdClassInfo : cmdClassResults) {
            switch (cmdClassInfo.getCmd()) {
                case 4:
                    parseToneDetail(cmdClassInfo.getParameters());
                    break;
                case 10:
                    selectPlayTone = cmdClassInfo.getParameters()[0] & 0xff;
                    Log.e(TAG, "LasttoneIdentifier = " + selectPlayTone);
                    break;
                case 7:
                    selectVolume = cmdClassInfo.getParameters()[0] & 0xff;
                    d4ToneIdentifer = cmdClassInfo.getParameters()[1] & 0xff;
                    Log.e(TAG, "d4ToneIdentifer = " + d4ToneIdentifer);
                    break;
            }
        }
        Log.e(TAG, "toneArray size = " + toneArray.size());
    }

    /**
     * Record layout: channel byte, then the duration as a two-byte big-endian short, then a name
     * length byte and that many name bytes. The name is decoded with the platform default charset.
     */
    private void parseToneDetail(byte[] parameters) {
        ToneData toneData = new ToneData();
        ByteBuffer buffer = ByteBuffer.wrap(parameters);
        toneData.toneChannel = buffer.get() & 0xff;
        toneData.toneDuration = buffer.getShort();
        int nameLength = buffer.get() & 0xff;
        byte[] nameArray = new byte[nameLength];
        buffer.get(nameArray, 0, nameLength);
        toneData.toneName = new String(nameArray).intern();
        toneArray.add(toneData);
    }
}
