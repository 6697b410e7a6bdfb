package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.AbusUtils.AbusSceneIfVIewHolder;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ScenePageUtils.SceneIconViewCreater;
import com.cydenex.mCamView2.ZwaveSceneIfSeleteDeviceRoomCamera;
import com.cydenex.mCamView2.ZwaveSceneIfThenWhen;
import com.cydenex.mCamView2.ZwaveSceneThenSeleteDeviceRoomCamera;
import com.cydenex.mCamView2.ZwaveSceneWhenSeletetime;
import com.cydenex.mCamView2.databinding.AbusSceneItemUiBinding;
import com.cydenex.mCamView2.databinding.AbusZwaveSceneIfThanWhenBinding;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.EditTextGSScMaxLengthFiliter;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.StringUtils;
import com.cydenex.utility.TemperatureConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneIfThenWhenViewModel;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.triggertrap.seekarc.SeekArc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The scene editor: the scene's name, its "if" events, "then" actions and "when" schedule. The
 * scene being edited is the one SelectedSceneInfo points to; the selection screens it opens read
 * and write that same record, so every change made here is written back to it at once. The
 * update button sends the whole scene to the gateway as one scene record (element 0xE3, the
 * layout the scene list arrives in) and closes the editor with RESULT_OK once the gateway
 * accepts it. In ZwaveSceneIfThenWhen (phones) the selection screens open as activities, in the
 * main pages as fragments of the right frame.
 */
public class SceneIfThenWhenFragment extends SVFragment {
    private static final String _TAG = "SceneIfThenWhen";

    private static final int REQUEST_IF = 41;
    private static final int REQUEST_THEN = 42;
    private static final int REQUEST_WHEN = 43;

    private static final int TAG_SCENE_INFO = 0xE3;
    private static final int NAME_LENGTH = 24;
    private static final int HEADER_LENGTH = 48;
    private static final int EVENT_LENGTH = 40;
    private static final int ACTION_LENGTH = 32;

    private AbusZwaveSceneIfThanWhenBinding binding;
    private ZwaveSceneIfThenWhenViewModel viewModel;
    private CameraData cd;
    private ZwaveSceneAllInfoData scene_single_data;
    private final ZwaveShareData shareData = ZwaveShareData.instance();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Something was changed since the editor opened or last saved. */
    private boolean changed = false;

    public static SceneIfThenWhenFragment newInstance(Bundle args) {
        SceneIfThenWhenFragment fragment = new SceneIfThenWhenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AbusZwaveSceneIfThanWhenBinding.inflate(inflater, container, false);
        setSVFragmentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ZwaveSceneIfThenWhenViewModel.class);
        cd = viewModel.getCurrentCameraDataFromRealm();
        // CmdStatus names its entries from these maps, and drops entries of unknown nodes
        if (shareData.node_info_map.size() == 0) shareData.node_info_map = viewModel.getDeviceInfoMap();
        if (shareData.room_info_map.size() == 0) shareData.room_info_map = viewModel.getRoomInfoMap();
        scene_single_data = viewModel.getSelectSceneInfoFromRealm();
        setupCustomTextFont(binding.relayout);

        binding.recyclerViewIf.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewThen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewWhen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        binding.zwaveBack.setOnClickListener(v -> onBackPressed());
        binding.zwaveUpdate.setOnClickListener(v -> saveScene());
        binding.sceneName.setOnClickListener(v -> showRenameDialog());
        binding.sceneAddIf.setOnClickListener(v -> openIfSelection());
        binding.sceneAddThen.setOnClickListener(v -> openThenSelection());
        binding.sceneAddWhen.setOnClickListener(v -> openWhenSelection());

        // a new scene starts with its name
        if (scene_single_data.sceneID == 0 && (scene_single_data.sceneName == null || scene_single_data.sceneName.isEmpty())) {
            showRenameDialog();
        }
        showScene();
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            new AlertCustomDialog(getActivity())
                    .setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, (dialog, which) -> saveScene())
                    .setNegativeButton(R.string.no, (dialog, which) -> finish())
                    .create().show();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** The phone editor opens the selection screens as activities, the main pages as fragments. */
    private boolean isActivityMode() {
        return getActivity() instanceof ZwaveSceneIfThenWhen;
    }

    private void openIfSelection() {
        if (isActivityMode()) {
            startActivityForResult(new Intent(getActivity(), ZwaveSceneIfSeleteDeviceRoomCamera.class), REQUEST_IF);
        } else {
            startFragmentForResult(R.id.rightFrameLayout, SceneIfSelectionFragment.newInstance(new Bundle()), REQUEST_IF);
        }
    }

    private void openThenSelection() {
        if (isActivityMode()) {
            startActivityForResult(new Intent(getActivity(), ZwaveSceneThenSeleteDeviceRoomCamera.class), REQUEST_THEN);
        } else {
            startFragmentForResult(R.id.rightFrameLayout, new SceneThenSelectionFragment(), REQUEST_THEN);
        }
    }

    private void openWhenSelection() {
        Bundle bundle = new Bundle();
        bundle.putInt("selectHouseMode", scene_single_data.schedule_method == 16 ? scene_single_data.houseMode : 0);
        if (isActivityMode()) {
            Intent intent = new Intent(getActivity(), ZwaveSceneWhenSeletetime.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_WHEN);
        } else {
            startFragmentForResult(R.id.rightFrameLayout, SceneWhenSelectionFragment.newInstance(bundle), REQUEST_WHEN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binding == null) return;
        if (requestCode == REQUEST_IF || requestCode == REQUEST_THEN) {
            // the selection screens wrote the chosen entry into the selected scene
            int events = scene_single_data.event_cmd_Status_list.size();
            int actions = scene_single_data.action_cmd_Status_list.size();
            scene_single_data = viewModel.getSelectSceneInfoFromRealm();
            if (events != scene_single_data.event_cmd_Status_list.size() || actions != scene_single_data.action_cmd_Status_list.size()) {
                changed = true;
            }
            showScene();
        } else if (requestCode == REQUEST_WHEN && resultCode == Activity.RESULT_OK && data != null) {
            applySchedule(data);
            updateScene();
        }
    }

    /**
     * Takes the schedule chosen in the "when" screen: the house modes and "always" carry no time;
     * every day and every week carry "HH:MM-HH:MM" (the week also its day bits, Sunday 1 to
     * Saturday 64); fixed time carries "yyyy/MM/dd HH:MM-yyyy/MM/dd HH:MM". Times are kept as UTC
     * epoch seconds, daily ones on the date 2008/02/01, as the schedule screens read them back.
     */
    private void applySchedule(Intent data) {
        int method = data.getIntExtra("schedule_method_value", 0);
        scene_single_data.schedule_method = method;
        scene_single_data.time_weekday_flag = 0;
        scene_single_data.start_time = 0;
        scene_single_data.end_time = 0;
        String range = null;
        if (method == 16) {
            scene_single_data.houseMode = data.getIntExtra("houseMode", 0);
        } else if (method == 1) {
            range = data.getStringExtra("every_day_time_show");
        } else if (method == 2) {
            range = data.getStringExtra("every_week_time_show");
            scene_single_data.time_weekday_flag = Math.max(data.getIntExtra("weekday_flag_return_v", 0), 0);
        } else if (method == 4) {
            range = data.getStringExtra("fixed_time_show");
        }
        if (range != null && range.contains("-")) {
            String[] parts = range.split("-");
            String prefix = method == 4 ? "" : "2008/02/01 ";
            scene_single_data.start_time = toEpoch(prefix + parts[0].trim());
            scene_single_data.end_time = toEpoch(prefix + parts[1].trim());
        }
    }

    private static long toEpoch(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd kk:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    private String scheduleText() {
        String pattern;
        switch (scene_single_data.schedule_method) {
            case 1:
            case 2:
                pattern = "HH:mm";
                break;
            case 4:
                pattern = "yyyy/MM/dd HH:mm";
                break;
            case 8:
                return getString(R.string.scene_when_always);
            default:
                return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(scene_single_data.start_time * 1000L)) + "-"
                + format.format(new Date(scene_single_data.end_time * 1000L));
    }

    /** Writes the edited scene back to the selected record and redraws. */
    private void updateScene() {
        scene_single_data.num_event = scene_single_data.event_cmd_Status_list.size();
        scene_single_data.num_action = scene_single_data.action_cmd_Status_list.size();
        viewModel.updateSceneInfo(scene_single_data);
        changed = true;
        showScene();
    }

    private void showScene() {
        binding.sceneName.setText(scene_single_data.sceneName);

        List<Entry> ifEntries = new ArrayList<>();
        for (ZwaveSceneAllInfoData.CmdStatus event : scene_single_data.event_cmd_Status_list) {
            int icon = SceneIconViewCreater.getEventIconRes(event.node_id, event.room_id, event.camera_value, event.cmd_class, event.parameters);
            ifEntries.add(new Entry(icon, entryName(event), v -> onEventClick(event)));
        }
        binding.recyclerViewIf.setAdapter(new EntryAdapter(ifEntries));

        List<Entry> thenEntries = new ArrayList<>();
        for (ZwaveSceneAllInfoData.CmdStatus action : scene_single_data.action_cmd_Status_list) {
            int icon = SceneIconViewCreater.getActionIconRes(action.node_id, action.room_id, action.camera_value, action.cmd_class, action.cmd, action.parameters);
            thenEntries.add(new Entry(icon, SceneUtil.isSequencer(action) ? "" : entryName(action), v -> onActionClick(action)));
        }
        binding.recyclerViewThen.setAdapter(new EntryAdapter(thenEntries));

        List<Entry> whenEntries = new ArrayList<>();
        int scheduleIcon = SceneIconViewCreater.getScheduleIconRes(scene_single_data.schedule_method, scene_single_data.houseMode);
        if (scheduleIcon != 0) {
            whenEntries.add(new Entry(scheduleIcon, scheduleText(), v -> openWhenSelection()));
        }
        binding.recyclerViewWhen.setAdapter(new EntryAdapter(whenEntries));
    }

    private String entryName(ZwaveSceneAllInfoData.CmdStatus cmd) {
        if (cmd.camera_value > 0) {
            return cd.name;
        } else if (cmd.node_id == 0 && cmd.room_id > 0) {
            String[] room = shareData.room_info_map.get(String.valueOf(cmd.room_id));
            return room != null ? room[0] : viewModel.getGroupNameByGroupId(cmd.room_id);
        }
        return cmd.node_name;
    }

    private void onEventClick(ZwaveSceneAllInfoData.CmdStatus event) {
        if (event.cmd_class == 0x5B) {
            ZwaveAllInfoData device = viewModel.getDeviceInfo(event.node_id);
            if (device != null && DeviceUtil.isGraphicSceneCOntrol(device.manufacturerId)) {
                showRemoteEventDialog(event, false);
                return;
            }
            if (device != null) {
                for (ZwaveAllInfoData.CmdStatus status : device.cmd_Status_list) {
                    if (status.cmd_class == 0x5B && status.support_scene_control == 3) {
                        showRemoteEventDialog(event, true);
                        return;
                    }
                }
            }
        }
        showRemoveDialog(scene_single_data.event_cmd_Status_list, event);
    }

    private void onActionClick(ZwaveSceneAllInfoData.CmdStatus action) {
        if (action.support_setpoint_thermostat == 1 && action.cmd_class != 0x40) {
            showThermostatDialog(action);
        } else {
            showRemoveDialog(scene_single_data.action_cmd_Status_list, action);
        }
    }

    private void showRemoveDialog(List<ZwaveSceneAllInfoData.CmdStatus> list, ZwaveSceneAllInfoData.CmdStatus entry) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.remove)
                .setMessage(R.string.remove_action)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    list.remove(entry);
                    updateScene();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create().show();
    }

    private void showRenameDialog() {
        EditText nameEdit = new EditText(getActivity());
        nameEdit.setSingleLine(true);
        nameEdit.setFilters(new InputFilter[]{new EditTextGSScMaxLengthFiliter(NAME_LENGTH, getActivity())});
        nameEdit.setText(scene_single_data.sceneName);
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.name)
                .setView(nameEdit)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = nameEdit.getText().toString().trim();
                    if (!name.equals(scene_single_data.sceneName)) {
                        scene_single_data.sceneName = name;
                        updateScene();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create().show();
    }

    /**
     * The shape (graphic controllers) or swipe choice of a remote's "if" entry, kept in its third
     * parameter byte, with the delay before it counts. Codes 1 to 6: square, circle, cross,
     * triangle, minus, plus; or up, down, left, right, circle right, circle left.
     */
    private void showRemoteEventDialog(ZwaveSceneAllInfoData.CmdStatus event, boolean swipe) {
        View view = LayoutInflater.from(getActivity()).inflate(swipe ? R.layout.scene_swipe_layout : R.layout.scene_shape_layout, null);
        RelativeLayout triggerAfterLayout = view.findViewById(R.id.trigger_after_layout);
        triggerAfterLayout.setVisibility(View.VISIBLE);
        EditText triggerAfterEdit = view.findViewById(R.id.trigger_after_edit_text);
        triggerAfterEdit.setText(String.valueOf(event.remain_sec));
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setChecked(event.remain_sec > 0);
        triggerAfterEdit.setEnabled(event.remain_sec > 0);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            triggerAfterEdit.setEnabled(checked);
            if (!checked) triggerAfterEdit.setText("0");
        });

        int[] selection = new int[]{event.parameters[2] & 0xff};
        Button[] buttons;
        View.OnClickListener listener;
        if (swipe) {
            buttons = new Button[]{view.findViewById(R.id.swipe_up), view.findViewById(R.id.swipe_down),
                    view.findViewById(R.id.swipe_l), view.findViewById(R.id.swipe_r),
                    view.findViewById(R.id.swipe_cr), view.findViewById(R.id.swipe_cl)};
            listener = new SceneIfThenWhenSwipeClick(selection, buttons[0], buttons[1], buttons[2], buttons[3], buttons[4], buttons[5]);
        } else {
            buttons = new Button[]{view.findViewById(R.id.square), view.findViewById(R.id.circle),
                    view.findViewById(R.id.cross), view.findViewById(R.id.triangle),
                    view.findViewById(R.id.minus), view.findViewById(R.id.plus)};
            listener = new SceneIfThenWhenShapeClick(selection, buttons[0], buttons[1], buttons[2], buttons[3], buttons[4], buttons[5]);
        }
        for (Button button : buttons) {
            button.setOnClickListener(listener);
        }
        // shows the stored choice as if its button had been pressed
        if (selection[0] >= 1 && selection[0] <= 6) {
            listener.onClick(buttons[selection[0] - 1]);
        }

        new AlertCustomDialog(getActivity())
                .setTitle(R.string.zwave_specific_remote_control)
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String delay = triggerAfterEdit.getText().toString();
                    if (delay.isEmpty()) {
                        showMessage(R.string.trigger_after_value_can_not_be_empty);
                    } else if (Integer.parseInt(delay) > 3600) {
                        showMessage(R.string.trigger_after_value_over_than_limit_value);
                    } else {
                        event.parameters[2] = (byte) selection[0];
                        event.live_str = String.valueOf(selection[0]);
                        event.remain_sec = Integer.parseInt(delay);
                        updateScene();
                    }
                })
                .setNeutralButton(R.string.remove, (dialog, which) -> {
                    scene_single_data.event_cmd_Status_list.remove(event);
                    updateScene();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setCancelable(false)
                .create().show();
    }

    /** Six buttons, one chosen: the clicked one (code = its place, 1 to 6) gets the selected look. */
    public static void onSceneShapeButtonClick(int[] selection, Button square, Button circle, Button cross,
                                                            Button triangle, Button minus, Button plus, View clicked) {
        Button[] buttons = {square, circle, cross, triangle, minus, plus};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == clicked) {
                selection[0] = i + 1;
            }
            buttons[i].setBackgroundResource(buttons[i] == clicked ? R.drawable.circle_selected : R.drawable.circle_not_select);
        }
    }

    public static void onSceneSwipeButtonClick(int[] selection, Button up, Button down, Button left,
                                                            Button right, Button circleRight, Button circleLeft, View clicked) {
        Button[] buttons = {up, down, left, right, circleRight, circleLeft};
        int[] selected = {R.drawable.sceneremote_swipe_up_s_select, R.drawable.sceneremote_swipe_down_s_select,
                R.drawable.sceneremote_swipe_l_s_select, R.drawable.sceneremote_swipe_r_s_select,
                R.drawable.sceneremote_swipe_circle_r_s_select, R.drawable.sceneremote_swipe_circle_l_s_select};
        int[] unselected = {R.drawable.sceneremote_swipe_up_noselect, R.drawable.sceneremote_swipe_down_noselect,
                R.drawable.sceneremote_swipe_l_noselect, R.drawable.sceneremote_swipe_r_noselect,
                R.drawable.sceneremote_swipe_circle_r_noselect, R.drawable.sceneremote_swipe_circle_l_noselect};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == clicked) {
                selection[0] = i + 1;
            }
            buttons[i].setBackgroundResource(buttons[i] == clicked ? selected[i] : unselected[i]);
        }
    }

    /** The set point of a thermostat "then" entry, chosen on the dial (43-82 °F or 6-28 °C). */
    private void showThermostatDialog(ZwaveSceneAllInfoData.CmdStatus action) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_thermostat_dialog, null);
        EditText temperatureEdit = layout.findViewById(R.id.temperature_edit);
        temperatureEdit.setVisibility(View.GONE);
        RelativeLayout seekArcLayout = layout.findViewById(R.id.seekArcLayout);
        seekArcLayout.setVisibility(View.VISIBLE);
        SeekArc seekArc = layout.findViewById(R.id.seekArc);
        TextView progressText = layout.findViewById(R.id.progressText);
        TextView leftDegree = layout.findViewById(R.id.leftDegree);
        TextView rightDegree = layout.findViewById(R.id.rightDegree);
        TextView switchDegree = layout.findViewById(R.id.switchDegree);
        ImageView thermostatOn = layout.findViewById(R.id.thermostat_on);
        thermostatOn.setVisibility(View.GONE);

        showDegreeTexts(progressText, leftDegree, rightDegree, switchDegree, -1);
        switchDegree.setOnClickListener(new SceneIfThenWhenTemperatureClick(this, seekArc, progressText, leftDegree, rightDegree, switchDegree));
        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc arc, int progress, boolean fromUser) {
                showDegreeTexts(progressText, leftDegree, rightDegree, switchDegree, convertProgressToTemperature(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekArc arc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc arc) {
            }
        });
        int temperature = initialTemperature(action);
        setThermostatProgress(seekArc, temperature);
        showDegreeTexts(progressText, leftDegree, rightDegree, switchDegree, convertProgressToTemperature(seekArc.getProgress()));

        new AlertCustomDialog(getActivity())
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int value = convertProgressToTemperature(seekArc.getProgress());
                    action.dialog_setting_input_value = value;
                    action.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
                    action.parse_str = "";
                    action.parse_Parameters(action.generic, action.specific, action.device_support_type, action.routing_sensor_binary, true, true);
                    action.scale_str = cd.temperature_scale_is_Celsius == 1 ? "°C" : "°F";
                    action.live_str = String.valueOf(value);
                    updateScene();
                })
                .setNeutralButton(R.string.remove, (dialog, which) -> {
                    scene_single_data.action_cmd_Status_list.remove(action);
                    updateScene();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .setCancelable(false)
                .create().show();
    }

    /** Switches the dial between °F and °C, keeping the temperature it points at. */
    public void onTemperatureScaleClick(
            SeekArc seekArc, TextView progressText, TextView leftDegree, TextView rightDegree, TextView switchDegree, View clicked) {
        int temperature = convertProgressToTemperature(seekArc.getProgress());
        boolean wasCelsius = cd.temperature_scale_is_Celsius == 1;
        cd.temperature_scale_is_Celsius = wasCelsius ? 0 : 1;
        long converted = Math.round(wasCelsius
                ? new TemperatureConverter(temperature, TemperatureConverter.TEMPERATURE_TYPE.Celsius).toFahrenheit()
                : new TemperatureConverter(temperature, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit).toCelsius());
        setThermostatProgress(seekArc, (int) converted);
        showDegreeTexts(progressText, leftDegree, rightDegree, switchDegree, convertProgressToTemperature(seekArc.getProgress()));
    }

    private void showDegreeTexts(TextView progressText, TextView leftDegree, TextView rightDegree, TextView switchDegree, int temperature) {
        boolean celsius = cd.temperature_scale_is_Celsius == 1;
        if (temperature >= 0) progressText.setText(temperature + (celsius ? "°C" : "°F"));
        leftDegree.setText(celsius ? "6°C" : "43°F");
        rightDegree.setText(celsius ? "28" : "82");
        switchDegree.setText(celsius ? "°C" : "°F");
    }

    /** The set point stored in the entry, in the camera's scale. */
    private int initialTemperature(ZwaveSceneAllInfoData.CmdStatus action) {
        double value;
        try {
            value = Double.parseDouble(action.live_str);
        } catch (NumberFormatException | NullPointerException e) {
            return cd.temperature_scale_is_Celsius == 1 ? 20 : 68;
        }
        String scale = action.scale_str == null ? "" : action.scale_str;
        if (cd.temperature_scale_is_Celsius == 1 && scale.contains("F")) {
            value = new TemperatureConverter(value, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit).toCelsius();
        } else if (cd.temperature_scale_is_Celsius == 0 && scale.contains("C")) {
            value = new TemperatureConverter(value, TemperatureConverter.TEMPERATURE_TYPE.Celsius).toFahrenheit();
        }
        return (int) Math.round(value);
    }

    /** The dial runs 0..100 over 43-82 °F or 6-28 °C. */
    private int convertProgressToTemperature(int progress) {
        int min = cd.temperature_scale_is_Celsius == 1 ? 6 : 43;
        int max = cd.temperature_scale_is_Celsius == 1 ? 28 : 82;
        return Math.round((max - min) * (progress / 100f)) + min;
    }

    private void setThermostatProgress(SeekArc seekArc, int temperature) {
        int min = cd.temperature_scale_is_Celsius == 1 ? 6 : 43;
        int max = cd.temperature_scale_is_Celsius == 1 ? 28 : 82;
        temperature = Math.max(min, Math.min(max, temperature));
        int progress = 0;
        while (progress < 100 && convertProgressToTemperature(progress) < temperature) {
            progress++;
        }
        seekArc.setProgress(progress);
    }

    /**
     * Checks the scene (a name, unique among the gateway's scenes; an event or a schedule; an
     * action) and sends it to the gateway.
     */
    private void saveScene() {
        String name = scene_single_data.sceneName == null ? "" : scene_single_data.sceneName.trim();
        if (name.isEmpty()) {
            showMessage(R.string.scene_name_cannot_be_empty);
            return;
        }
        if (isNameUsed(name)) {
            showMessage(R.string.scenenamecannotbethesame);
            return;
        }
        if (scene_single_data.event_cmd_Status_list.isEmpty() && scene_single_data.schedule_method == 0) {
            showMessage(R.string.scene_condition);
            return;
        }
        if (scene_single_data.action_cmd_Status_list.isEmpty()) {
            showMessage(R.string.please_choose_an_action);
            return;
        }

        byte[] command = new TLV(TAG_SCENE_INFO, buildSceneRecord(scene_single_data), TLV.VERSION.TWO).toByteArray();
        byte[] request = ZwaveRequestDataFactory.sendZwaveCmd(cd.camId, cd.save_account, cd.save_password, command);
        showLoadingDialog();
        disposables.add(GSScSenderObservable.create(6037, request)
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(CameraFailReasonParseData::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    dismissLoadingDialog();
                    if (reply.responseCode == 0) {
                        changed = false;
                        setResult(Activity.RESULT_OK);
                        if (getTargetFragment() == null && getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                        finish();
                    } else {
                        showMessage(R.string.set_scene_error);
                    }
                }, t -> {
                    dismissLoadingDialog();
                    showGetTimeOutDialog(null);
                }));
    }

    private boolean isNameUsed(String name) {
        try (Realm realm = Realm.getDefaultInstance()) {
            SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
            if (selectCameraInfo == null || selectCameraInfo.getCameraInfo() == null) return false;
            for (SceneInfo sceneInfo : selectCameraInfo.getCameraInfo().realmGet$sceneInfoList()) {
                if (sceneInfo.getSceneID() != scene_single_data.sceneID && name.equals(sceneInfo.getSceneName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showMessage(int message) {
        new AlertCustomDialog(getActivity())
                .setTitle(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * One scene record as the gateway keeps it and lists it (read back by SceneInfo): 4 reserved
     * bytes, the name in 24 bytes, scene ID, event and action counts, disable, status, 3 reserved
     * bytes, weekday bits, schedule method, house mode, a reserved byte, start and end time
     * (little-endian), then 40 bytes per event and 32 per action. A scene ID of 0 asks for a new
     * scene. An entry with no room (room -1) is sent with room 0.
     */
    static byte[] buildSceneRecord(ZwaveSceneAllInfoData scene) {
        List<ZwaveSceneAllInfoData.CmdStatus> events = scene.event_cmd_Status_list;
        List<ZwaveSceneAllInfoData.CmdStatus> actions = scene.action_cmd_Status_list;
        ByteBuffer buf = ByteBuffer.allocate(HEADER_LENGTH + EVENT_LENGTH * events.size() + ACTION_LENGTH * actions.size());
        byte[] name = StringUtils.encodeNamebyGSSc(scene.sceneName == null ? "" : scene.sceneName);
        buf.position(4);
        buf.put(name, 0, Math.min(name.length, NAME_LENGTH));
        buf.position(28);
        buf.put((byte) scene.sceneID);
        buf.put((byte) events.size());
        buf.put((byte) actions.size());
        buf.put((byte) scene.disable);
        buf.put((byte) scene.scene_status);
        buf.position(36);
        buf.put((byte) scene.time_weekday_flag);
        buf.put((byte) scene.schedule_method);
        buf.put((byte) (scene.schedule_method == 0x10 ? scene.houseMode : 0));
        buf.put((byte) 0);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt((int) scene.start_time);
        buf.putInt((int) scene.end_time);
        buf.order(ByteOrder.BIG_ENDIAN);

        for (ZwaveSceneAllInfoData.CmdStatus event : events) {
            int start = buf.position();
            buf.put((byte) event.node_id);
            buf.put((byte) Math.max(event.room_id, 0));
            buf.put((byte) event.and_or);
            buf.put((byte) event.camera_value);
            buf.put((byte) event.remain_sec);
            buf.put((byte) (event.remain_sec >> 8));
            buf.put((byte) event.compare);
            buf.put((byte) 0);
            buf.putInt(event.trigger_sec);
            buf.put((byte) event.cmdLen);
            buf.put((byte) event.cmd_class);
            buf.put((byte) event.cmd);
            putParameters(buf, event.parameters, start + EVENT_LENGTH);
        }
        for (ZwaveSceneAllInfoData.CmdStatus action : actions) {
            int start = buf.position();
            buf.put((byte) action.node_id);
            buf.put((byte) Math.max(action.room_id, 0));
            buf.put((byte) action.camera_value);
            buf.put((byte) action.remain_sec);
            buf.put((byte) action.cmdLen);
            buf.put((byte) action.cmd_class);
            buf.put((byte) action.cmd);
            putParameters(buf, action.parameters, start + ACTION_LENGTH);
        }
        return buf.array();
    }

    /** The parameters up to the end of the record, cut or zero-padded. */
    private static void putParameters(ByteBuffer buf, byte[] parameters, int end) {
        if (parameters != null) {
            buf.put(parameters, 0, Math.min(parameters.length, end - buf.position()));
        }
        buf.position(end);
    }

    /** One icon with its name in the if, then or when list. */
    private static class Entry {
        final int icon;
        final String name;
        final View.OnClickListener listener;

        Entry(int icon, String name, View.OnClickListener listener) {
            this.icon = icon;
            this.name = name;
            this.listener = listener;
        }
    }

    private static class EntryAdapter extends RecyclerView.Adapter<AbusSceneIfVIewHolder> {
        private final List<Entry> entries;

        EntryAdapter(List<Entry> entries) {
            this.entries = entries;
        }

        @NonNull
        @Override
        public AbusSceneIfVIewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AbusSceneIfVIewHolder(AbusSceneItemUiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AbusSceneIfVIewHolder holder, int position) {
            Entry entry = entries.get(position);
            holder.bind(entry.icon, entry.name, entry.listener);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
