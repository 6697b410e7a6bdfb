package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.P7Steps.gateway;
import static com.cydenex.mCamView2.P7Steps.idle;
import static com.cydenex.mCamView2.P7Steps.node;
import static com.cydenex.mCamView2.P7Steps.row;
import static com.cydenex.mCamView2.P7Steps.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.utility.AirNewControllPanel;
import com.cydenex.utility.CustomProgressDialog;

import gsscstub.GsscState;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * J24: from the device page, an AV/IR extender sends the key pressed on its remote, and an air
 * conditioner (an IR controller of the air conditioner) takes a mode and a set point; the set
 * point's limits.
 */
@RunWith(AppTestRunner.class)
public class AvIrExtenderControlTest {
    private static final int AIRCON = 10;
    private static final int AV_IR = 11;
    private FragmentActivity main;

    @Before
    public void openDevicePage() {
        // a ZXT-120 air conditioner controller: heating to 22.0 °C, fan low, 22.5 °C in the room
        GsscState.Node aircon = node(AIRCON, "Aircon", 0x08, 0x06, 0x40, 0x43, 0x44, 0x31, 0x72);
        aircon.values.put(0x40, new byte[]{3, 1});
        aircon.values.put(0x43, new byte[]{3, 1, 0x22, 0x00, (byte) 0xDC});
        aircon.values.put(0x44, new byte[]{3, 1});
        aircon.values.put(0x31, new byte[]{5, 1, 0x22, 0x00, (byte) 0xE1});
        aircon.values.put(0x72, new byte[]{5, 0x52, 0x54, 0x01, 0x01, (byte) 0x83, 0x77});
        // a ZXT-310 AV/IR extender
        GsscState.Node avIr = node(AV_IR, "TV", 0x10, 0x01, 0x94, 0x70, 0x72);
        avIr.values.put(0x72, new byte[]{5, 0x52, 0x54, 0x01, 0x01, (byte) 0x83, 0x71});
        main = P7Steps.devicePage();
    }

    @Test
    public void sendsAnIrKeyAndSetsTheAirConditionersModeAndTemperature() {
        row(main, "TV").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> main.findViewById(R.id.bt_power) != null, 5_000);
        main.findViewById(R.id.bt_power).performClick();
        // Simple AV Control: the power key (39) as the last byte
        waitUntil(() -> gateway().nodes.get(AV_IR).values.containsKey(0x94), 10_000);
        byte[] sent = gateway().nodes.get(AV_IR).values.get(0x94);
        assertEquals(39, sent[sent.length - 1]);
        main.findViewById(R.id.back_btn).performClick();
        idle(300);

        Dialog panel = openAirconPanel();
        panel.findViewById(R.id.air_cool).performClick();
        panel.findViewById(R.id.air_thigh).performClick();
        panel.findViewById(R.id.air_thigh).performClick();
        assertEquals("24", ((TextView) panel.findViewById(R.id.air_set_temp)).getText().toString());
        panel.findViewById(R.id.air_apply).performClick();
        // cooling, then the cooling set point 24.0 °C (precision 1, two bytes)
        waitUntil(() -> setPoint()[1] == 2, 15_000);
        assertArrayEquals(new byte[]{3, 2}, gateway().nodes.get(AIRCON).values.get(0x40));
        assertArrayEquals(new byte[]{3, 2, 0x22, 0x00, (byte) 0xF0}, setPoint());
        closeWhenSent(panel);
    }

    @Test
    public void theSetPointGoesNoHigherThan28AndNoLowerThan19() {
        Dialog panel = openAirconPanel();
        TextView setPoint = panel.findViewById(R.id.air_set_temp);
        for (int i = 0; i < 10; i++) {
            panel.findViewById(R.id.air_thigh).performClick();
        }
        assertEquals("28", setPoint.getText().toString());
        for (int i = 0; i < 15; i++) {
            panel.findViewById(R.id.air_tlow).performClick();
        }
        assertEquals("19", setPoint.getText().toString());
        panel.findViewById(R.id.air_apply).performClick();
        waitUntil(() -> setPoint()[4] == (byte) 190, 10_000);
        assertEquals(1, setPoint()[1]);
        closeWhenSent(panel);
    }

    /**
     * The panel shows the device's state again (and closes its progress dialog) a second after its
     * last command; then it is closed, which ends its following of device updates.
     */
    private void closeWhenSent(Dialog panel) {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof CustomProgressDialog && dialog.isShowing()), 10_000);
        panel.findViewById(R.id.air_del_btn).performClick();
        idle(100);
    }

    private Dialog openAirconPanel() {
        row(main, "Aircon").findViewById(R.id.zwave_info_icon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AirNewControllPanel
                && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        return ShadowDialog.getLatestDialog();
    }

    private byte[] setPoint() {
        byte[] value = gateway().nodes.get(AIRCON).values.get(0x43);
        return Arrays.copyOf(value, value.length);
    }
}
