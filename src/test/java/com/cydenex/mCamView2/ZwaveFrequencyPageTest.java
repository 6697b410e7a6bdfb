package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.GatewayDeviceSteps.dialogWith;
import static com.cydenex.mCamView2.GatewayDeviceSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.viewmodel.ZwaveFrequencyViewModel.FrequencyCode;

import gsscstub.GsscState;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * From the gateway's settings hub, the Z-Wave RF region is picked, set and read back when
 * the page opens again; a reset of the Z-Wave network leaves the gateway no device.
 */
@RunWith(AppTestRunner.class)
public class ZwaveFrequencyPageTest {
    @Test
    public void setsTheRegionByItsCodeAndReadsItBack() {
        FragmentActivity main = SettingsScreens.openGatewayHub();

        Activity page = SettingsScreens.openActivityRow(main, R.id.settings_hub_zwave_frequency);
        RadioGroup regions = page.findViewById(R.id.frequency_group);
        waitUntil(() -> regions.getCheckedRadioButtonId() != -1, 10_000);
        regions.<RadioButton>findViewWithTag(FrequencyCode.JP).performClick();
        page.findViewById(R.id.update_btn).performClick();
        GatewayDeviceSteps.ok(dialogWith(page.getString(R.string.success)));
        // the code on the wire is the region's value (JP 32), not its position in the list
        assertEquals(32, ByteBuffer.wrap(GatewayDeviceSteps.gateway().settings.get(ZwaveRequestDataFactory.TAG_ZWAVE_FREQUENCY)).getInt());

        Activity again = SettingsScreens.openActivityRow(main, R.id.settings_hub_zwave_frequency);
        RadioGroup read = again.findViewById(R.id.frequency_group);
        waitUntil(() -> read.getCheckedRadioButtonId() != -1, 10_000);
        assertEquals(FrequencyCode.JP, read.findViewById(read.getCheckedRadioButtonId()).getTag());
    }

    @Test
    public void aResetLeavesTheGatewayNoDevice() {
        FragmentActivity main = SettingsScreens.openGatewayHub();
        synchronized (GsscState.get()) {
            assertFalse(GatewayDeviceSteps.gateway().nodes.isEmpty());
        }

        Activity page = SettingsScreens.openActivityRow(main, R.id.settings_hub_zwave_reset);
        page.findViewById(R.id.update_btn).performClick();
        GatewayDeviceSteps.ok(dialogWith(page.getString(R.string.zwave_reset_ask)));
        GatewayDeviceSteps.ok(dialogWith(page.getString(R.string.zwave_reset_done)));
        synchronized (GsscState.get()) {
            assertTrue(GatewayDeviceSteps.gateway().nodes.isEmpty());
        }
        assertTrue(page.isFinishing());
    }
}
