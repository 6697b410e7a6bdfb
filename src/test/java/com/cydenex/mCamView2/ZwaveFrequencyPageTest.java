package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.P7Steps.dialogWith;
import static com.cydenex.mCamView2.P7Steps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.viewmodel.ZwaveFrequencyViewModel.FrequencyCode;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * J23, RF frequency: on the gateway that is open, the Z-Wave region is picked, set and read back
 * when the page opens again (no screen of the tree opens ZwaveFrequencyPage: it is started with
 * its Intent once the gateway's main page is open).
 */
@RunWith(AppTestRunner.class)
public class ZwaveFrequencyPageTest {
    @Test
    public void setsTheRegionByItsCodeAndReadsItBack() {
        Activity main = AppStart.openHome(P7Steps.GATEWAY, "Gateway", "admin", "admin1234");

        Activity page = AppStart.startScreen(new Intent(main, ZwaveFrequencyPage.class));
        RadioGroup regions = page.findViewById(R.id.frequency_group);
        waitUntil(() -> regions.getCheckedRadioButtonId() != -1, 10_000);
        regions.<RadioButton>findViewWithTag(FrequencyCode.JP).performClick();
        page.findViewById(R.id.update_btn).performClick();
        P7Steps.ok(dialogWith(page.getString(R.string.success)));
        // the code on the wire is the region's value (JP 32), not its position in the list
        assertEquals(32, ByteBuffer.wrap(P7Steps.gateway().settings.get(ZwaveRequestDataFactory.TAG_ZWAVE_FREQUENCY)).getInt());

        Activity again = AppStart.startScreen(new Intent(main, ZwaveFrequencyPage.class));
        RadioGroup read = again.findViewById(R.id.frequency_group);
        waitUntil(() -> read.getCheckedRadioButtonId() != -1, 10_000);
        assertEquals(FrequencyCode.JP, read.findViewById(read.getCheckedRadioButtonId()).getTag());
    }
}
