/*
 * Shows a dialog for choosing which channels of one device take part in a scene action and what
 * value each channel gets, then writes those choices into the selected CmdStatus. The constructor
 * runs a fixed order of steps. It loads the one selected camera, filters the device's
 * command-class-0x60 entries into commandClassList and sizes the per-channel arrays. It then
 * pre-fills those arrays from the action's existing parameters, builds the alert dialogs, and
 * finally inflates and shows the main dialog. checkStatus and channelValue are shared state,
 * indexed by channel number minus one; the list adapter rows write them and checkCanSetIntoScene
 * reads them when OK is pressed. The callback fires only after the choices pass validation and
 * have been encoded.
 */
package com.cydenex.utility.Dialog.MultiChannel;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * All of its work starts from the constructor. No public method is exposed besides the Callback
 * interface.
 */
public class MultiChannelSceneSetting {

    private String TAG = "MultiChannelSceneSetting";

    private Context mContext;
    /**
     * The default Realm instance opened in initCameraInfo and kept for the dialog's lifetime.
     */
    private Realm realm;
    private int node_id;
    /**
     * The one camera marked as selected in Realm, whose device list is searched by node_id.
     */
    private CameraInfo cameraInfo;
    private ZwaveAllInfoData zwaveAllInfoData;
    /**
     * The scene action being created or edited. Its parameters, cmd, cmdLen and remain_sec are
     * overwritten in place when OK passes validation.
     */
    private ZwaveSceneAllInfoData.CmdStatus selectCmdStatus;
    private ZwaveSceneAllInfoData sceneAllInfoData;
    private AlertCustomDialog dialog, durationAlert, secAlert, noChoiceAlert, hrAlert, minhrAlert;
    private SeekBar masterSeekBar;
    private View setContentView;
    /**
     * In add mode the action starts empty and is appended to the scene list on OK. In edit mode
     * the existing parameters pre-fill the dialog.
     */
    private boolean isAddMode = false;

    private boolean[] forConfioShowChannel = new boolean[1];
    /**
     * Per-channel value at index channel - 1: 0 or 0xFF for switch rows, 0 to 100 for level rows.
     * It keeps its one-element default until getSelectDeviceInfo sizes it.
     */
    private int[] channelValue = new int[1];
    /**
     * Whether channel (index + 1) is included in the action. It always has the same length as
     * channelValue, and that length is also the adapter's row count.
     */
    private boolean[] checkStatus = new boolean[1];
    /**
     * True when rows are level sliders and the action is encoded as 0x26; false for on/off buttons
     * encoded as 0x25.
     */
    private boolean isLevel = false;
    /**
     * The endpoints shown as rows, sorted by channel number ascending; row position p shows entry
     * p.
     */
    private ArrayList<CmdClassInfo> commandClassList = new ArrayList<CmdClassInfo>();

    private ListView multiList;
    private TextView masterSeekBarValueText;
    TextView duration_select_time;
    CheckBox check_duration;
    /**
     * remain_sec as it was when the dialog opened; initViews decodes it into the duration unit and
     * number.
     */
    private int durationTime = 0;
    EditText trigger_duration_edit_text;
    /**
     * Duration unit: 0 seconds, 1 minutes, 2 hours. It selects the range check and the offset used
     * when encoding remain_sec.
     */
    private int selectTime = 0;
    private int subCommandClass;

    /**
     * When true, OK is accepted even with no channel checked.
     */
    private boolean isConfio4R = false;
    CheckBox toggleStatusCheckBox;
    private Callback callback;

    public interface Callback {
        void onFinish();
    }

    /**
     * Each step depends on the fields set by the one before it, so the order of the five calls
     * matters. A RuntimeException from initCameraInfo leaves the constructor unfinished.
     */
    public MultiChannelSceneSetting(Context context, int node_id,
                                    ZwaveSceneAllInfoData.CmdStatus selectCmdStatus, ZwaveSceneAllInfoData sceneAllInfoData, boolean isAddMode, Callback callback) {
        mContext = context;
        this.node_id = node_id;
        this.selectCmdStatus = selectCmdStatus;
        this.sceneAllInfoData = sceneAllInfoData;
        this.isAddMode = isAddMode;
        this.callback = callback;

        initCameraInfo();
        getSelectDeviceInfo();
        checkSelectedChannel();
        createAlermDialog();
        initMainDialog();
    }

    /**
     * Needs exactly one SelectCameraInfo row; zero or more than one throws before any dialog is
     * built.
     */
    private void initCameraInfo() {
        realm = Realm.getDefaultInstance();
        RealmResults<SelectCameraInfo> selectCameraList = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraList.size() > 1 || selectCameraList.size() == 0)
            throw new RuntimeException("MultiChannel: SelectCameraInfo size error");
        else
            cameraInfo = selectCameraList.first().getCameraInfo();
    }

    /**
     * Fills commandClassList and sizes the per-channel arrays for switch or level use. The arrays
     * are indexed by channel number minus one, so their length comes from the device's isMulti or
     * isMultiLevel count, not from the number of rows kept.
     */
    private void getSelectDeviceInfo() {
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).findFirst();

        // Only a device found by node_id that has at least one cmd_class 0x60 entry is processed;
        // otherwise only an error is logged and the arrays keep their one-element defaults.
        if (deviceInfo != null && deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x60).findAll().size() > 0) {
            zwaveAllInfoData = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            isConfio4R = DeviceUtil.isConfio4Channel(zwaveAllInfoData);

            //using for scene command class
            boolean isSceneOn = false;
            // For a 0x8F action, SceneUtil decides from the parameters whether it holds switch
            // values; edit mode then keeps switch rows if so and level rows if not.
            if (selectCmdStatus.cmd_class == 0x8F) {
                isSceneOn = SceneUtil.checkIsSwitchBinary(selectCmdStatus.parameters);
            }

            RealmResults<CmdClassInfo> classList = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x60).findAll();
            if (classList.size() > 0) {
                for (CmdClassInfo classInfo : classList) {
                    //排除沒有子裝置的
                    //0x25: 開關
                    //0x26: multi Level
                    //skip switch / multi level endpoints whose fourth byte is not 0x3, and invalid channels
                    if (classInfo.getParameters()[0] == 0
                            || (classInfo.getParameters()[3] != 3
                            && (classInfo.getParameters()[2] == 0x25 || classInfo.getParameters()[2] == 0x26))
                            || !DeviceUtil.checkChannelIsValid(zwaveAllInfoData, classInfo)) {
                        continue;
                    }

                    Log.d(TAG, "getSelectDeviceInfo add classInfo:" + classInfo.getParameters()[0]);

                    // In add mode, rows whose type byte (parameters[2]) matches the type byte of
                    // the new action are kept.
                    if (isAddMode == true) {
                        if (classInfo.getParameters()[2] == selectCmdStatus.parameters[2]) {
                            commandClassList.add(classInfo);
                        }
                    } else {
                        if (selectCmdStatus.cmd_class == 0x8F) {
                            if (isSceneOn) {
                                if (classInfo.getParameters()[2] == 0x25) {
                                    commandClassList.add(classInfo);
                                }
                            } else {
                                if (classInfo.getParameters()[2] == 0x26) {
                                    commandClassList.add(classInfo);
                                }
                            }
                        } else {
                            // For an edited command-153 action, parameters[0] holds the sub
                            // command class that checkCanSetIntoScene wrote, so rows of that same
                            // class are kept.
                            if (classInfo.getParameters()[2] == selectCmdStatus.parameters[0]) {
                                commandClassList.add(classInfo);
                            }
                        }
                    }
                }

                //-----Sort commandClassList-------
                Collections.sort(commandClassList, (first, second) -> {
                    // Compares raw parameter bytes so that rows, and therefore encoded pairs, come
                    // out in ascending channel order.
                    if (first.getParameters()[0] > second.getParameters()[0]) {
                        return 1; // first has the greater channel number
                    } else if (first.getParameters()[0] < second.getParameters()[0]) {
                        return -1; // second has the greater channel number
                    } else {
                        return 0; // same channel number
                    }
                });
                //----------------------------------------
                Log.i(TAG, "initCameraInfo total count:" + commandClassList.size());
            }

            // On this manufacturer's level devices only channels 4 and above are listed.
            // checkSelectedChannel indexes them by channel - 1 to match.
            if (DeviceUtil.isABUSZuno((zwaveAllInfoData.manufacturerId))) {
                if ((isAddMode && selectCmdStatus.parameters[2] == 0x26) ||
                        ((selectCmdStatus.cmd == 153 && selectCmdStatus.parameters[0] == 0x26))) {
                    checkNumberOfSwitch();
                }
            }

            // Switch sizing applies to a new non-level action, a command-153 action whose class
            // byte is not 0x26, or a 0x8F action holding switch values. Every other case,
            // including an edited action that is neither command 153 nor class 0x8F, takes the
            // level branch.
            if ((isAddMode && selectCmdStatus.parameters[2] != 0x26)
                    || ((selectCmdStatus.cmd == 153 && selectCmdStatus.parameters[0] != 0x26))
                    || ((selectCmdStatus.cmd_class == 0x8F) && SceneUtil.checkIsSwitchBinary(selectCmdStatus.parameters))
            ) {
                isLevel = false;
                int totalChannelCount = zwaveAllInfoData.isMulti;
                forConfioShowChannel = new boolean[totalChannelCount];
                channelValue = new int[totalChannelCount];
                subCommandClass = 0x25;
            } else {
                isLevel = true;
                channelValue = new int[zwaveAllInfoData.isMultiLevel];
                forConfioShowChannel = new boolean[zwaveAllInfoData.isMultiLevel];
                subCommandClass = 0x26;
            }
            // checkStatus is resized here so that it always matches channelValue, which both the
            // adapter and the encoding rely on.
            checkStatus = new boolean[channelValue.length];
            Log.i(TAG, "getSelectDeviceInfo: isLevel:" + isLevel + ", channelValue length:" + channelValue.length);
        } else {
            Log.e(TAG, "getSelectDeviceInfo: error");
        }
    }

    /**
     * Iterates over a copy because entries are removed from commandClassList during the loop; for
     * example, channels 1, 2, 4 and 5 leave 4 and 5.
     */
    private void checkNumberOfSwitch() {
        ArrayList<CmdClassInfo> newlist = new ArrayList<CmdClassInfo>(commandClassList);
        for (CmdClassInfo classInfo : newlist) {
            if (classInfo.getParameters()[0] < 4) {
                commandClassList.remove(classInfo);
            }
        }
        Log.i(TAG, "checkNumberOfSwitch size:" + commandClassList.size());
    }

    /**
     * Pre-fills checkStatus and channelValue from one of three stored layouts. A channel n is
     * stored at index n - 1, and a channel outside 1 to the array length is skipped. This runs
     * after getSelectDeviceInfo because it needs the sized arrays and zwaveAllInfoData.
     */
    private void checkSelectedChannel() {
        if (isAddMode) {
            Arrays.fill(channelValue, 0);
            Arrays.fill(checkStatus, false);
        } else if (selectCmdStatus.cmd_class == 0x8F &&
                DeviceUtil.isConfioMultiChannel(zwaveAllInfoData)) {

            // The layout is one leading byte, then groups each made of a length byte and that many
            // bytes; a length of zero ends the scan. Only groups starting with 0x60 are read:
            // class, command, sub class, a pair count, then (channel, value) pairs. For example,
            // pairs (1, 0xFF) and (3, 0) check channels 1 and 3 with values 255 and 0.
            ByteBuffer bb = ByteBuffer.wrap(selectCmdStatus.parameters);
            int reserved = bb.get();
            while (bb.hasRemaining()) {

                int value_len = bb.get() & 0xff;
                if (value_len <= 0) {
                    break;
                } else {
                    byte[] next_group = new byte[value_len];
                    bb.get(next_group);
                    if ((next_group[0] & 0xff) == 0x60) {
                        ByteBuffer nextBB = ByteBuffer.wrap(next_group);
                        int cmdClass = nextBB.get();
                        int cmd = nextBB.get();
                        int subCmdClass = nextBB.get();
                        int reportNum = nextBB.get() & 0xff;

                        for (int i = 0; i < reportNum; i++) {

                            int channelNumber = nextBB.get() & 0xff;
                            int channelStatus = nextBB.get() & 0xff;

                            if ((channelNumber - 1 >= 0) &&
                                    channelNumber <= checkStatus.length) {
                                checkStatus[channelNumber - 1] = true;
                                channelValue[channelNumber - 1] = channelStatus;
                            } else {
                                Log.i(TAG, "checkSelectedChannel: setChannelNumber error:" + channelNumber + ",total channel:" + checkStatus.length);
                            }
                        }

                    }
                }
            }

        } else if (selectCmdStatus.cmd == 153) {

            // Command-153 layout, the one checkCanSetIntoScene writes: sub command class, pair
            // count, then (channel, value) pairs.
            ByteBuffer bb = ByteBuffer.wrap(selectCmdStatus.parameters);
            subCommandClass = bb.get() & 0xff;
            int reportNum = bb.get() & 0xff;

            if (DeviceUtil.isABUSZuno((zwaveAllInfoData.manufacturerId))
                    && selectCmdStatus.parameters[0] == 0x26) {
                for (int i = 0; i < reportNum; i++) {

                    int channelNumber = bb.get() & 0xff;
                    int channelStatus = bb.get() & 0xff;

                    if (channelNumber - 1 >= 0) {
                        // Channels here start at 4, and channel n maps to index n - 1 as in the
                        // rows. Results below 0 or past the array are dropped.
                        channelNumber = channelNumber - 1;
                        if ((channelNumber < checkStatus.length) &&
                                channelNumber >= 0) {
                            checkStatus[channelNumber] = true;
                            channelValue[channelNumber] = channelStatus;
                        }
                    }
                }
            } else {
                // For example, parameters [0x25, 2, 1, 0xFF, 2, 0] check channels 1 and 2 with
                // values 255 and 0.
                for (int i = 0; i < reportNum; i++) {

                    int channelNumber = bb.get() & 0xff;
                    int channelStatus = bb.get() & 0xff;

                    if ((channelNumber - 1 >= 0) &&
                            channelNumber <= checkStatus.length) {
                        checkStatus[channelNumber - 1] = true;
                        channelValue[channelNumber - 1] = channelStatus;
                    } else {
                        Log.i(TAG, "checkSelectedChannel: setChannelNumber error:" + channelNumber + ",total channel:" + checkStatus.length);
                    }
                }
            }
        } else {
            // Fallback for older per-channel actions. Every scene action for this node is read. A
            // parameters[1] below 128 is a single channel number and is checked directly; a value
            // of 128 or more is summed into off as a bit mask. multiTrue keeps parameters[1] of
            // the last action whose parameters[4] is nonzero.
            int off = 0, multiTrue = 0;

            for (int i = 0; i < sceneAllInfoData.action_cmd_Status_list.size(); i++) {
                if (sceneAllInfoData.action_cmd_Status_list.get(i).node_id == selectCmdStatus.node_id) {
                    if (sceneAllInfoData.action_cmd_Status_list.get(i).parameters[4] == 0) {
                        if ((sceneAllInfoData.action_cmd_Status_list.get(i).parameters[1] & 0xff) < 128) {
                            checkStatus[(sceneAllInfoData.action_cmd_Status_list.get(i).parameters[1] & 0xff) - 1] = true;
                        } else {
                            off += sceneAllInfoData.action_cmd_Status_list.get(i).parameters[1] & 0xff;
                        }
                        Log.e("Eric", "Multi off:" + off);

                    } else {
                        if ((sceneAllInfoData.action_cmd_Status_list.get(i).parameters[1] & 0xff) < 128) {
                            checkStatus[(sceneAllInfoData.action_cmd_Status_list.get(i).parameters[1] & 0xff) - 1] = true;
                        } else {
                            off += sceneAllInfoData.action_cmd_Status_list.get(i).parameters[1] & 0xff;
                        }
                        multiTrue = sceneAllInfoData.action_cmd_Status_list.get(i).parameters[1] & 0xff;
                        Log.e("Eric", "Multi on:" + off + ",multiTrue:" + multiTrue);

                    }
                }
            }
            if (off > 0) {
                // Bit k of off modulo 128 checks channel k + 1; for example, off 133 gives 5
                // (binary 101), which checks channels 1 and 3.
                if (off >= 8) {
                    off = off % 128;
                    for (int k = 0; k < checkStatus.length; k++) {
                        int a = off >> k;
                        if (a > 0) {
                            if (a % 2 == 1) {
                                checkStatus[k] = true;
                            }
                        }
                        Log.e("Eric", "a >> " + k + " =" + a);
                    }
                } else {
                    checkStatus[off - 1] = true;
                }
            }

            // Above 128, multiTrue is read as bits from channel 1 upward: a set bit gives 99 for
            // level or 0xFF for switch, a clear bit gives 0. For example, 131 over three channels
            // turns on channels 1 and 2 and sets channel 3 to 0.
            if (multiTrue > 128) {
                for (int j = 0; j < channelValue.length; j++) {
                    if (multiTrue % 2 == 1) {

                        if (selectCmdStatus.parameters[2] == 0x26) {
                            channelValue[j] = 99;
                        } else {
                            channelValue[j] = 0xFF;
                        }
                    } else if (multiTrue % 2 == 0) {
                        channelValue[j] = 0;
                    }

                    multiTrue /= 2;
                }
            } else if (multiTrue > 0) {
                if (selectCmdStatus.parameters[2] == 0x26) {
                    channelValue[multiTrue - 1] = 99;
                } else {
                    channelValue[multiTrue - 1] = 0xFF;
                }
            }
        }
    }

    /**
     * Builds the validation messages once so that checkCanSetIntoScene only has to show them.
     * Their OK buttons do nothing beyond closing.
     */
    private void createAlermDialog() {
        secAlert = new AlertCustomDialog(mContext).setMessage(R.string.duration_sec_set_range)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, (dialog, which) -> {
                })
                .create();

        minhrAlert = new AlertCustomDialog(mContext).setMessage(R.string.duration_min_set_range)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, (dialog, which) -> {
                })
                .create();

        hrAlert = new AlertCustomDialog(mContext).setMessage(R.string.duration_hour_set_range)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, (dialog, which) -> {
                })
                .create();

        durationAlert = new AlertCustomDialog(mContext).setMessage(R.string.duration_cannot_be_empty)
                .setCancelable(false)
                .setNegativeButton(R.string.ok, (dialog, which) -> {
                })
                .create();

        noChoiceAlert = new AlertCustomDialog(mContext).setTitle(R.string.set_scene_error)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * initViews runs before the dialog is created so the rows and listeners are ready when it
     * shows.
     */
    private void initMainDialog() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        setContentView = mInflater.inflate(R.layout.multi_channel_layout, null);
        initViews(setContentView);

        dialog = new AlertCustomDialog(mContext);
        dialog.setTitle(R.string.zwave_device_multichannel);
        dialog.setView(setContentView);
        dialog.setPositiveButton(R.string.ok, (positiveDialog, which) -> {
        });
        dialog.setNegativeButton(R.string.cancel, (negativeDialog, which) -> {
        });
        dialog.create();
        dialog.show();

        // Set after show() and replacing the listener given to setPositiveButton, so the dialog is
        // dismissed and onFinish called only when checkCanSetIntoScene returns true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (checkCanSetIntoScene()) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Validates the duration and the channel choice, encodes remain_sec, then rewrites
     * selectCmdStatus as a command-153 action. Returning false leaves all scene data untouched
     * except remain_sec, which may already have been set.
     */
    private boolean checkCanSetIntoScene() {
        String time = trigger_duration_edit_text.getText().toString();
        if (check_duration.isChecked()) {
            if (time.equals("")) {
                durationAlert.show();
                return false;
            } else {
                // The text must parse as an int. A value of zero or less passes without changing
                // remain_sec.
                int timer = Integer.valueOf(time);
                if (timer > 0) {
                    switch (selectTime) {
                        case 0:
                            if (timer > 120) {
                                secAlert.show();
                                return false;
                            } else {
                                selectCmdStatus.remain_sec = timer;
                            }
                            break;
                        case 1:
                            if (timer > 60) {
                                minhrAlert.show();
                                return false;
                            } else {
                                // Minutes are stored as 128 + n and hours as 192 + n; for example,
                                // 5 minutes gives 133 and 60 hours gives 252. initViews decodes
                                // these by the top bits.
                                selectCmdStatus.remain_sec = timer + 128;
                            }
                            break;
                        case 2:
                            if (timer > 60) {
                                hrAlert.show();
                                return false;
                            } else {
                                selectCmdStatus.remain_sec = timer + 192;
                            }
                            break;
                    }
                }
            }
        } else {
            if (CameraUtils.isSupportSceneToggleFunction(cameraInfo.getFunction_bits())) {
                if (toggleStatusCheckBox.isChecked()) {
                    // 255 marks toggle status and 0 means no duration; duration values never reach
                    // 255 because hours stop at 252.
                    selectCmdStatus.remain_sec = 255;
                } else {
                    selectCmdStatus.remain_sec = 0;
                }
            } else {
                selectCmdStatus.remain_sec = 0;
            }
        }

        int status = 0;
        for (int j = 0; j < checkStatus.length; j++) {
            if (checkStatus[j])
                status++;
        }
        // At least one channel must be checked unless isConfio4R is set.
        if (status == 0 && !isConfio4R) {
            noChoiceAlert.show();
            return false;
        } else {

            int subCommandIndex = 0;
            if (isAddMode) {

                // The parameters array is cleared and refilled in place, so it must already hold 2
                // + 2 × (checked rows) bytes. Channels are written in row order.
                Arrays.fill(selectCmdStatus.parameters, (byte) 0);

                for (CmdClassInfo classInfo : commandClassList) {
                    int channelNumber = (classInfo.getParameters()[0] & 0xff) - 1;
                    if (channelNumber < checkStatus.length) {
                        if (checkStatus[channelNumber]) {

                            selectCmdStatus.parameters[subCommandIndex * 2 + 2] = classInfo.getParameters()[0];

                            // The slider's 100 is stored as 0x63, and the adapter shows any value
                            // of 0x63 or more as 100 again.
                            if (channelValue[channelNumber] == 100) {
                                selectCmdStatus.parameters[subCommandIndex * 2 + 3] = (byte) 0x63;
                            } else {
                                selectCmdStatus.parameters[subCommandIndex * 2 + 3] = (byte) channelValue[channelNumber];
                            }
                            subCommandIndex++;
                        }
                    }
                }

                selectCmdStatus.cmd = 153;
                // Layout: class byte, pair count, then pairs from parameters[2]. For example,
                // checked level channels 2 and 5 with values 50 and 100 give [0x26, 2, 2, 50, 5,
                // 0x63], and cmdLen = 2 × 2 + 4 = 8.
                selectCmdStatus.parameters[0] = !isLevel ? (byte) 0x25 : (byte) 0x26;
                selectCmdStatus.parameters[1] = (byte) subCommandIndex;
                selectCmdStatus.cmdLen = subCommandIndex * 2 + 4;

                // Only add mode appends the action; num_action is kept equal to the list size.
                sceneAllInfoData.action_cmd_Status_list.add(selectCmdStatus);
                sceneAllInfoData.num_action = sceneAllInfoData.action_cmd_Status_list.size();
            } else if (selectCmdStatus.cmd == 153) {

                // An edited command-153 action is rewritten in place and not added to the list
                // again.
                Arrays.fill(selectCmdStatus.parameters, (byte) 0);
                for (CmdClassInfo classInfo : commandClassList) {
                    int channelNumber = (classInfo.getParameters()[0] & 0xff) - 1;
                    if (channelNumber < checkStatus.length) {
                        if (checkStatus[channelNumber]) {

                            selectCmdStatus.parameters[subCommandIndex * 2 + 2] = classInfo.getParameters()[0];

                            if (channelValue[channelNumber] == 100) {
                                selectCmdStatus.parameters[subCommandIndex * 2 + 3] = (byte) 0x63;
                            } else {
                                selectCmdStatus.parameters[subCommandIndex * 2 + 3] = (byte) channelValue[channelNumber];
                            }
                            subCommandIndex++;
                        }
                    }
                }

                selectCmdStatus.cmd = 153;
                selectCmdStatus.parameters[0] = !isLevel ? (byte) 0x25 : (byte) 0x26;
                selectCmdStatus.parameters[1] = (byte) subCommandIndex;
                selectCmdStatus.cmdLen = subCommandIndex * 2 + 4;
            } else {
                // Removes every non-153 action for this node, which can include selectCmdStatus
                // itself, before the rewritten action is appended once. It iterates a copy so that
                // removal does not disturb the loop.
                List<ZwaveSceneAllInfoData.CmdStatus> newlist = new ArrayList<>(sceneAllInfoData.action_cmd_Status_list);
                for (ZwaveSceneAllInfoData.CmdStatus cmdStatus : newlist) {
                    if (cmdStatus.cmd != 153 && cmdStatus.node_id == node_id) {
                        sceneAllInfoData.action_cmd_Status_list.remove(cmdStatus);
                    }
                }

                Arrays.fill(selectCmdStatus.parameters, (byte) 0);
                for (CmdClassInfo classInfo : commandClassList) {
                    int channelNumber = (classInfo.getParameters()[0] & 0xff) - 1;
                    if (channelNumber < checkStatus.length) {
                        if (checkStatus[channelNumber]) {

                            selectCmdStatus.parameters[subCommandIndex * 2 + 2] = classInfo.getParameters()[0];

                            if (channelValue[channelNumber] == 100) {
                                selectCmdStatus.parameters[subCommandIndex * 2 + 3] = (byte) 0x63;
                            } else {
                                selectCmdStatus.parameters[subCommandIndex * 2 + 3] = (byte) channelValue[channelNumber];
                            }
                            subCommandIndex++;
                        }
                    }
                }

                selectCmdStatus.cmd = 153;
                selectCmdStatus.parameters[0] = !isLevel ? (byte) 0x25 : (byte) 0x26;
                selectCmdStatus.parameters[1] = (byte) subCommandIndex;
                selectCmdStatus.cmdLen = subCommandIndex * 2 + 4;

                sceneAllInfoData.action_cmd_Status_list.add(selectCmdStatus);
                sceneAllInfoData.num_action = sceneAllInfoData.action_cmd_Status_list.size();
            }
            return true;
        }
    }

    /**
     * Binds the views, restores the duration or toggle state from remain_sec, and attaches the
     * adapter.
     */
    private void initViews(View view) {
        durationTime = selectCmdStatus.remain_sec;
        view.findViewById(R.id.duration_layout).setVisibility(View.VISIBLE);
        check_duration = view.findViewById(R.id.duration_checkbox);
        trigger_duration_edit_text = view.findViewById(R.id.trigger_duration_edit_text);
        duration_select_time = view.findViewById(R.id.duration_textview_time);
        multiList = view.findViewById(R.id.multisw_list);
        masterSeekBar = view.findViewById(R.id.masterSeekBar);
        masterSeekBarValueText = view.findViewById(R.id.masterMultilevelValue);

        toggleStatusCheckBox = view.findViewById(R.id.toggleStatusCheckBox);

        // The toggle option appears only when the camera's function bits support it and the
        // schedule method passes checkWhenTriggerTime. Checking the toggle clears and disables the
        // duration input, so the two exclusive options cannot both be set.
        if (CameraUtils.isSupportSceneToggleFunction(cameraInfo.getFunction_bits())) {
            if (checkWhenTriggerTime()) {
                view.findViewById(R.id.toggleFunctionLayout).setVisibility(View.VISIBLE);
                toggleStatusCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        check_duration.setChecked(false);
                        trigger_duration_edit_text.setEnabled(false);
                        trigger_duration_edit_text.setText("");
                    }
                });
            }
        }

        // Pre-filling happens before check_duration gets its listener, so the input has to be
        // enabled here by hand.
        if (durationTime > 0) {

            // 255 marks the toggle status
            if (durationTime == 255) {
                toggleStatusCheckBox.setChecked(true);
                check_duration.setChecked(false);
            } else {
                check_duration.setChecked(true);
                trigger_duration_edit_text.setEnabled(true);

                // 0 to 127 means seconds, 128 to 191 minutes (minus 128), and 192 to 254 hours
                // (minus 192); for example, 133 restores as 5 minutes.
                if (durationTime >> 7 == 0) {
                    selectTime = 0;
                    duration_select_time.setText(R.string.admin_date_usecs);
                    trigger_duration_edit_text.setText(String.valueOf(durationTime));
                } else if (durationTime >> 6 == 2) {
                    selectTime = 1;
                    duration_select_time.setText(R.string.admin_date_umins);
                    trigger_duration_edit_text.setText(String.valueOf(durationTime - 128));
                } else if (durationTime >> 6 == 3) {
                    selectTime = 2;
                    duration_select_time.setText(R.string.admin_date_uhours);
                    trigger_duration_edit_text.setText(String.valueOf(durationTime - 192));
                }
            }
        }

        // Tapping the unit cycles seconds, minutes, hours, then back to seconds. The number is
        // cleared because each unit has its own range.
        duration_select_time.setOnClickListener(v -> {
            if (check_duration.isChecked() == true) {
                switch (selectTime) {
                    case 0:
                        selectTime = 1;
                        duration_select_time.setText(R.string.admin_date_umins);
                        break;
                    case 1:
                        selectTime = 2;
                        duration_select_time.setText(R.string.admin_date_uhours);
                        break;
                    case 2:
                        selectTime = 0;
                        duration_select_time.setText(R.string.admin_date_usecs);
                        break;
                }
                trigger_duration_edit_text.setText("");
            }
        });

        check_duration.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                trigger_duration_edit_text.setEnabled(true);
                toggleStatusCheckBox.setChecked(false);
            } else {
                trigger_duration_edit_text.setEnabled(false);
            }
        });
        multiList.setAdapter(new multichannelAdapter(mContext));
    }

    /**
     * True for schedule methods 0, 1, 2 and 4, the only ones that offer the toggle option.
     */
    private boolean checkWhenTriggerTime() {
        int schedule_method = sceneAllInfoData.schedule_method;
        return schedule_method == 0 || schedule_method == 1 || schedule_method == 2 || schedule_method == 4;
    }

    /**
     * Shows one row per array slot. Slots beyond commandClassList are rendered as hidden one-pixel
     * rows. Row p edits the arrays at (channel of commandClassList entry p) - 1.
     */
    private class multichannelAdapter extends BaseAdapter {

        private Context mContext;

        public multichannelAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return checkStatus.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView, so each row's state is
         * always read back from checkStatus and channelValue.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root;

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (isLevel) {
                root = inflater.inflate(R.layout.multi_seekbar, parent, false);

                TextView seekValueText = root.findViewById(R.id.textView12);

                if (position < commandClassList.size()) {

                    SeekBar mulitSeek = root.findViewById(R.id.seekBar);
                    mulitSeek.setMax(100);
                    // The progress is set before the listener is attached, so the stored value is
                    // shown without being snapped to tens.
                    mulitSeek.setProgress(channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1]);

                    mulitSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            seekValueText.setText((progress / 10) * 10 + " %");
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // On release the value snaps down to a multiple of ten; for example,
                            // 47 becomes 40, which is what gets encoded.
                            seekBar.setProgress((seekBar.getProgress() / 10) * 10);
                            channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] =
                                    (seekBar.getProgress() / 10) * 10;
                            seekValueText.setText((channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] / 10) * 10 + " %");
                        }
                    });

                    // Stored values of 0x63 or more are raised to 100 so the slider and text show
                    // a full 100 %.
                    if (channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] >= 0x63) {
                        channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] = 100;
                    }
                    seekValueText.setText("" + channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] + " %");

                }
            } else {
                root = inflater.inflate(R.layout.multi_swbtn, parent, false);

                if (position < commandClassList.size()) {

                    ToggleButton swButton = root.findViewById(R.id.enable_toggleButton);

                    // Any nonzero value shows as on; toggling stores 0xFF or 0.
                    if (channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] > 0) {
                        swButton.setChecked(true);
                    } else {
                        swButton.setChecked(false);
                    }

                    swButton.setOnCheckedChangeListener((buttonView, isChecked) -> channelValue[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] = isChecked ? 0xFF : 0);
                }
            }

            TextView textView = root.findViewById(R.id.textView1);
            CheckBox checkBox = root.findViewById(R.id.checkBox1);

            if (position < commandClassList.size()) {

                // The row label shows the channel name only when it is non-null, non-empty and not
                // just the channel number. The numeral is the row position + 1, not the channel
                // number.
                if (zwaveAllInfoData.multi_channel_name.get((int) commandClassList.get(position).getParameters()[0]) != null
                        && !zwaveAllInfoData.multi_channel_name.get((int) commandClassList.get(position).getParameters()[0]).equals("")
                        && !zwaveAllInfoData.multi_channel_name.get((int) commandClassList.get(position).getParameters()[0]).equals(String.valueOf(commandClassList.get(position).getParameters()[0] & 0xff))) {
                    textView.setText((position + 1) + "." + zwaveAllInfoData.multi_channel_name.get((int) commandClassList.get(position).getParameters()[0]));
                } else {
                    textView.setText((position + 1) + ".");
                }
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(checkStatus[(commandClassList.get(position).getParameters()[0] & 0xff) - 1]);
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkStatus[(commandClassList.get(position).getParameters()[0] & 0xff) - 1] = isChecked);
            } else {
                root.setVisibility(View.GONE);
                ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.height = 1;
                layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                root.setLayoutParams(layout);
            }

            // Every row except the last shows a divider.
            if (position < getCount() - 1) {
                root.findViewById(R.id.bottomLine).setVisibility(View.VISIBLE);
            } else {
                root.findViewById(R.id.bottomLine).setVisibility(View.INVISIBLE);
            }
            return root;
        }
    }
}
