package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.RoomScreens.find;
import static com.cydenex.mCamView2.SceneScreens.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.ZwaveEventListFragment;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.handlers.ZwaveDeviceHandler;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device page of the gateway's main page (ZwaveNewInfoList), reached from the start, with
 * the gateway's devices from the engine stand-in, their controls and a configuration parameter.
 */
@RunWith(AppTestRunner.class)
public class ZwaveNewInfoListTest {
    public static final String GATEWAY = "100000001";

    FragmentActivity main;

    @Before
    public void openDevicePage() {
        main = (FragmentActivity) AppStart.openHome(GATEWAY, "Gateway", "admin", "admin1234");
        main.findViewById(R.id.device_btn).performClick();
        waitUntil(() -> AppStart.visibleTexts(main).contains("Dimmer"), 15_000);
    }


    @Test
    public void listsTheGatewaysDevicesAndSwitchesAndDimsThem() {
        for (String name : List.of("Switch", "Dimmer", "Color Bulb", "Sensor")) {
            row(main, name);
        }

        row(main, "Switch").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> iconOf("Switch") == R.drawable.zwave_info_icon_switch_power_plug_on, 10_000);
        assertEquals(0xFF, value(2, 0x25)[1] & 0xFF);

        row(main, "Dimmer").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        SeekBar level = ShadowDialog.getLatestDialog().findViewById(R.id.switch_muti_level_seekbar);
        level.setProgress(50);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        waitUntil(() -> "50%".contentEquals(((Button) row(main, "Dimmer").findViewById(R.id.zwave_info_icon)).getText()), 10_000);
        assertEquals(50, value(3, 0x26)[1]);
    }

    @Test
    public void setsTheColourOfABulb() {
        row(main, "Color Bulb").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPicker wheel = find(dialog.getWindow().getDecorView(), ColorPicker.class);
        touch(wheel, wheel.getWidth() - 2, wheel.getHeight() / 2f);
        int red = android.graphics.Color.red(wheel.getColor());
        waitUntil(() -> (value(4, (2 << 8) | 0x33)[2] & 0xFF) == red, 10_000);
        waitUntil(() -> storedColour(4, 2) == red, 5_000);
    }

    @Test
    public void readsAndWritesAConfigurationParameter() {
        AlertDialog panel = openConfigurationPanel(main, "Switch");
        EditText parameter = panel.findViewById(R.id.parameter_keyin);
        EditText value = panel.findViewById(R.id.value_keyin);
        TextView error = panel.findViewById(R.id.errir_msg);
        parameter.setText("2");
        panel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> "30".contentEquals(value.getText()), 15_000);

        value.setText("200");
        panel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(main.getString(R.string.configuration_value_is_out_of_range), error.getText().toString());

        value.setText("45");
        panel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "45".contentEquals(value.getText()) && node(2).configuration.get(2) == 45, 15_000);
        assertEquals(View.INVISIBLE, error.getVisibility());
    }

    /** A 4-byte value above 0x7FFFFFFF at the device reads back unsigned, in decimal and in hex. */
    @Test
    public void readsAFourByteConfigurationValue() {
        AlertDialog panel = openConfigurationPanel(main, "Switch");
        EditText parameter = panel.findViewById(R.id.parameter_keyin);
        EditText value = panel.findViewById(R.id.value_keyin);
        parameter.setText("3");
        ((Spinner) panel.findViewById(R.id.spinner_size)).setSelection(3);
        ShadowLooper.idleMainLooper();
        value.setText("5");
        panel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> Integer.valueOf(5).equals(node(2).configuration.get(3)), 15_000);

        synchronized (GsscState.get()) {
            node(2).configuration.put(3, 0xFFFFFFFF);
        }
        panel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> "4294967295".contentEquals(value.getText()), 15_000);
        ((RadioButton) panel.findViewById(R.id.hexadecimal)).performClick();
        assertEquals("0xffffffff", value.getText().toString());
    }

    /** A switch the gateway can no longer reach: the failure is shown and the stored state kept. */
    @Test
    public void aFailedSwitchKeepsItsState() {
        synchronized (GsscState.get()) {
            GsscState.get().camera(GATEWAY).nodes.remove(2);
        }
        row(main, "Switch").findViewById(R.id.zwave_info_icon).performClick();
        String failure = FailCodeConverter.toString(main.getResources(), ZwaveDeviceHandler.REASON_NODE_FAILED);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), failure) != null, 10_000);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.zwave_info_icon_switch_power_plug_off, iconOf("Switch"));
    }

    /** A switch turned on at the device: its report (port 6038) shows on the page. */
    @Test
    public void followsTheReportsOfTheDevices() {
        synchronized (GsscState.get()) {
            GsscState.Camera gateway = GsscState.get().camera(GATEWAY);
            ZwaveDeviceHandler.deviceChanged(GsscEngine.current(), gateway, gateway.nodes.get(2), 0x25, new byte[]{3, (byte) 0xFF});
        }
        waitUntil(() -> iconOf("Switch") == R.drawable.zwave_info_icon_switch_power_plug_on, 10_000);
    }

    /** A sensor reporting 23.0 °F, shown in Celsius: its row shows -5, not 0. */
    @Test
    public void showsAConvertedTemperatureBelowZero() {
        synchronized (GsscState.get()) {
            GsscState.Camera gateway = GsscState.get().camera(GATEWAY);
            ZwaveDeviceHandler.deviceChanged(GsscEngine.current(), gateway, gateway.nodes.get(5), 0x31,
                    new byte[]{0x05, 0x01, 0x2A, 0x00, (byte) 0xE6});
        }
        waitUntil(() -> findText(row(main, "Sensor"), "-5") != null, 10_000);
    }

    /** The wake-up interval dialog closed with OK, no picker moved: the sensor keeps its hour. */
    @Test
    public void okWithoutChangeKeepsTheWakeUpInterval() {
        Fragment page = openDevice(main, "Sensor");
        click(page.getView(), main.getString(R.string.zwave_detail_wakeup_interval));
        waitUntil(() -> wakeUpDialog() != null, 10_000);
        wakeUpDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsScreens.idle(3_000);
        assertEquals(3600, wakeUpSeconds(5));
    }

    private static AlertDialog wakeUpDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.number_picker_hour) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static int wakeUpSeconds(int nodeId) {
        byte[] report = value(nodeId, 0x84);
        return ((report[1] & 0xFF) << 16) | ((report[2] & 0xFF) << 8) | (report[3] & 0xFF);
    }

    /** Taps the device's row, then "Configuration" on its page and the page's configuration button. */
    public static AlertDialog openConfigurationPanel(FragmentActivity main, String device) {
        Fragment page = openDevice(main, device);
        click(page.getView(), main.getString(R.string.configuration));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(
                com.cydenex.utility.ConfigurationSeries.ConfigurationSettingListPage.class.getName()) != null, 5_000);
        main.getSupportFragmentManager().findFragmentByTag(
                com.cydenex.utility.ConfigurationSeries.ConfigurationSettingListPage.class.getName())
                .getView().findViewById(R.id.configurationBtn).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the device's row; returns the device's page once it is shown. */
    public static Fragment openDevice(FragmentActivity main, String device) {
        row(main, device).performClick();
        String tag = ZwaveEventListFragment.class.getName();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null, 10_000);
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The device's row, scrolled into view. */
    public static View row(FragmentActivity main, String name) {
        View row = GatewayDeviceSteps.row(main, name);
        if (row == null) {
            throw new AssertionError("no row " + name);
        }
        return row;
    }

    private int iconOf(String name) {
        return shadowOf(row(main, name).findViewById(R.id.zwave_info_icon).getBackground()).getCreatedFromResId();
    }

    public static void click(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static GsscState.Node node(int id) {
        synchronized (GsscState.get()) {
            return GsscState.get().camera(GATEWAY).nodes.get(id);
        }
    }

    /** The stand-in's record of a node (command, parameters). */
    public static byte[] value(int nodeId, int key) {
        synchronized (GsscState.get()) {
            return node(nodeId).values.get(key);
        }
    }

    private static int storedColour(int nodeId, int component) {
        try (Realm realm = Realm.getDefaultInstance()) {
            DeviceInfo device = realm.where(CameraInfo.class).equalTo("camId", GATEWAY).findFirst()
                    .realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
            for (CmdClassInfo info : device.realmGet$cmdClassList()) {
                if (info.getCmd_class() == 0x33 && info.getParameters()[0] == component) {
                    return info.getParameters()[1] & 0xFF;
                }
            }
            return -1;
        }
    }

    public static void waitUntil(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
