package com.cydenex.utility.Dialog.ColorBulb;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.ColorPicker;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

import java.util.ArrayList;

/**
 * Colour bulb dialog: a colour wheel, a brightness slider (level 0-100) and, for bulbs with white
 * channels, a white slider from cool to warm white.
 * <p>
 * For a scene action (SceneCallBack) nothing is sent: OK hands the colour, the warm and cool white
 * levels (0-255), the brightness and the optional duration in seconds to the caller. For one device
 * (CallBack) every change is sent at once through ColorBulbDataModel, which queues the requests;
 * a failed request puts the controls back to the last confirmed state.
 */
public class ColorPickerDialog {

    public interface SceneCallBack {
        void onPositiveBtnClick(int rgb, int warmWhite, int coolWhite, int brightness, int remainSec);
    }

    public interface CallBack {
        void onReqSuccess();

        void onReqFail(int error);

        void onReqSend();
    }

    private final Context mContext;
    private final CameraData mCameraData;
    private ZwaveParseData mDevices;
    private ZwaveAllInfoData mDevice;
    private SceneCallBack mSceneCallBack;
    private CallBack mCallBack;
    private int deviceId = -1;
    private boolean supportWarm;
    private boolean showDuration;
    private boolean isGroup;
    private ZwaveSceneAllInfoData sceneData;
    private AlertCustomDialog dialog;

    private ColorPicker colorPicker;
    private SeekBar brightnessBar;
    private SeekBar whiteBar;
    private CheckBox durationCheck;
    private EditText durationEdit;
    private ColorBulbDataModel dataModel;

    public ColorPickerDialog(Context context, CameraData cameraData, ZwaveParseData devices, ZwaveRoomInfoData rooms, ZwaveAllInfoData device, SceneCallBack callBack) {
        mContext = context;
        mCameraData = cameraData;
        mDevices = devices;
        mDevice = device;
        mSceneCallBack = callBack;
    }

    public ColorPickerDialog(Context context, CameraData cameraData, int nodeId, ZwaveAllInfoData device, CallBack callBack) {
        mContext = context;
        mCameraData = cameraData;
        deviceId = nodeId;
        mDevice = device;
        mCallBack = callBack;
        supportWarm = device.is_WarmWhite >= 0 || device.is_CoolWhite >= 0;
    }

    public void setDeviceId(int nodeId) {
        deviceId = nodeId;
    }

    public void setSupportWarm(boolean supportWarm) {
        this.supportWarm = supportWarm;
    }

    public void showDurationLayout() {
        showDuration = true;
    }

    public void setColorPickerDialogTitleforGroup() {
        isGroup = true;
    }

    public void setZwaveSceneAllInfoData(ZwaveSceneAllInfoData sceneData) {
        this.sceneData = sceneData;
    }

    /** The scene form; OK gives the picked values to the SceneCallBack. */
    public AlertCustomDialog createColorPickerDialog() {
        View content = createContent();
        dialog = new AlertCustomDialog(mContext)
                .setTitle(title())
                .setView(content)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    int remainSec = 0;
                    if (showDuration && durationCheck.isChecked()) {
                        remainSec = parseInt(durationEdit.getText().toString());
                        if (remainSec < 1 || remainSec > 120) {
                            Toast.makeText(mContext, R.string.duration_sec_set_range, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mSceneCallBack.onPositiveBtnClick(colorPicker.getColor(), warmWhite(), coolWhite(), brightnessBar.getProgress(), remainSec);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        return dialog;
    }

    /** The live form for one bulb; every change is sent at once. */
    public void createColorPickerDialogWithSingleDevice() {
        View content = createContent();
        ArrayList<Integer> nodes = new ArrayList<>();
        nodes.add(deviceId);
        dataModel = new ColorBulbDataModel(dataSet(nodes, true), new ColorBulbDataModel.CallBack() {
            @Override
            public void onStatusUpdate(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress) {
                mCallBack.onReqSuccess();
            }

            @Override
            public void onRequestFail(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress) {
                colorPicker.setColor(colorHSV);
                brightnessBar.setProgress(brightnessProgress);
                whiteBar.setProgress(coolWhite * 100 / 255);
                mCallBack.onReqFail(0);
            }

            @Override
            public void onRequestSuccessSomeFailed(int colorHSV, int warmWhite, int coolWhite, int brightnessProgress, ArrayList<Integer> errorNodeIds) {
                mCallBack.onReqSuccess();
            }
        });
        colorPicker.setOnColorChangeListener(color -> push(nodes, true));
        brightnessBar.setOnSeekBarChangeListener(new StopListener(() -> push(nodes, false)));
        whiteBar.setOnSeekBarChangeListener(new StopListener(() -> push(nodes, true)));
        dialog = new AlertCustomDialog(mContext)
                .setTitle(title())
                .setView(content)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create();
    }

    public void show() {
        dialog.show();
    }

    private void push(ArrayList<Integer> nodes, boolean isColor) {
        mCallBack.onReqSend();
        dataModel.pushColorData(dataSet(nodes, isColor));
    }

    private ColorBulbDataSet dataSet(ArrayList<Integer> nodes, boolean isColor) {
        ColorBulbDataSet set = new ColorBulbDataSet(nodes, colorPicker.getColor(), warmWhite(), coolWhite(), brightnessBar.getProgress(), mCameraData, isColor);
        set.setSpecificModel(mDevice != null && DeviceUtil.isSupportSpecialStrip(mDevice.manufacturerId));
        return set;
    }

    private String title() {
        String title = mContext.getString(R.string.colorpicker);
        return isGroup ? mContext.getString(R.string.group) + " " + title : title;
    }

    private View createContent() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        colorPicker = new ColorPicker(mContext);
        layout.addView(colorPicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.convertDpToPixel(240, mContext)));
        brightnessBar = new SeekBar(mContext);
        brightnessBar.setMax(100);
        addRow(layout, R.string.dimmer_control, brightnessBar);
        whiteBar = new SeekBar(mContext);
        whiteBar.setMax(100);
        if (supportWarm) {
            addRow(layout, R.string.zwave_device_color_bulb, whiteBar);
        }
        durationCheck = new CheckBox(mContext);
        durationEdit = new EditText(mContext);
        durationEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (showDuration) {
            LinearLayout row = new LinearLayout(mContext);
            row.addView(durationCheck);
            row.addView(durationEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            TextView unit = new TextView(mContext);
            unit.setText(R.string.admin_date_usecs);
            row.addView(unit);
            layout.addView(row);
        }
        initValues();
        return layout;
    }

    private void addRow(LinearLayout layout, int label, SeekBar bar) {
        TextView text = new TextView(mContext);
        text.setText(label);
        layout.addView(text);
        layout.addView(bar);
    }

    /** Starts from the bulb's reported colour and level, and from the scene's duration. */
    private void initValues() {
        ZwaveAllInfoData device = mDevice;
        if (device == null && mDevices != null && mDevices.ZwaveAllInfoDataArray != null) {
            for (ZwaveAllInfoData data : mDevices.ZwaveAllInfoDataArray) {
                if (data.node_id == deviceId) {
                    device = data;
                    break;
                }
            }
        }
        int level = 99;
        if (device != null) {
            if (device.is_Red >= 0 || device.is_Green >= 0 || device.is_Blue >= 0) {
                colorPicker.setColor(Color.rgb(Math.max(device.is_Red, 0), Math.max(device.is_Green, 0), Math.max(device.is_Blue, 0)));
            }
            if (device.is_CoolWhite >= 0) {
                whiteBar.setProgress(device.is_CoolWhite * 100 / 255);
            }
            for (ZwaveAllInfoData.CmdStatus status : device.cmd_Status_list) {
                if (status.cmd_class == 0x26) {
                    level = status.cmd_on_off_status;
                    break;
                }
            }
        }
        brightnessBar.setProgress(level >= 99 ? 100 : Math.max(level, 0));
        if (sceneData != null) {
            for (ZwaveSceneAllInfoData.CmdStatus action : sceneData.action_cmd_Status_list) {
                if (action.node_id == deviceId && action.cmd_class == 0x8F && action.remain_sec > 0) {
                    durationCheck.setChecked(true);
                    durationEdit.setText(String.valueOf(action.remain_sec));
                }
            }
        }
    }

    /** The white slider goes from warm white (0) to cool white (100). */
    private int coolWhite() {
        return supportWarm ? whiteBar.getProgress() * 255 / 100 : 0;
    }

    private int warmWhite() {
        return supportWarm ? 255 - coolWhite() : 0;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static class StopListener implements SeekBar.OnSeekBarChangeListener {
        private final Runnable onStop;

        StopListener(Runnable onStop) {
            this.onStop = onStop;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onStop.run();
        }
    }
}
