package com.cydenex.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.P7Steps;
import com.cydenex.viewmodel.ZwaveFrequencyViewModel.FrequencyCode;
import com.cydenex.viewmodel.ZwaveFrequencyViewModel.STATE;

import gsscstub.GsscState;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * J23, RF frequency: the Z-Wave region of the gateway that is open, set and read back (no screen
 * of the tree opens ZwaveFrequencyPage, so its view model is driven once the gateway is open).
 */
@RunWith(AppTestRunner.class)
public class ZwaveFrequencyViewModelTest {
    private Activity main;

    @After
    public void close() {
        P7Steps.clearStore(main);
    }

    @Test
    public void setsTheRegionByItsCodeAndReadsItBack() {
        GsscState.reset();
        main = AppStart.openHome(P7Steps.GATEWAY, "Gateway", "admin", "admin1234");

        ZwaveFrequencyViewModel setting = new ZwaveFrequencyViewModel(AppStart.app());
        setting.setSetupCountryCode(FrequencyCode.JP);
        setting.setFrequencySettings();
        P7Steps.waitUntil(() -> setting.stateChangeEvent.getValue() == STATE.SET_SUCCESS, 10_000);
        // the code on the wire is the region's value (JP 32), not its position in the list
        assertEquals(32, ByteBuffer.wrap(P7Steps.gateway().settings.get(ZwaveRequestDataFactory.TAG_ZWAVE_FREQUENCY)).getInt());

        ZwaveFrequencyViewModel reading = new ZwaveFrequencyViewModel(AppStart.app());
        reading.getFrequencySettings();
        P7Steps.waitUntil(() -> reading.stateChangeEvent.getValue() == STATE.GET_SUCCESS, 10_000);
        assertEquals(FrequencyCode.JP, reading.getCountryCode());
    }
}
