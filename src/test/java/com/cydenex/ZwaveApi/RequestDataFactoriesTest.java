package com.cydenex.ZwaveApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.AppTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The fixed layouts of the Z-Wave requests that the gateway reads field by field. */
@RunWith(AppTestRunner.class)
public class RequestDataFactoriesTest {

    /** The reset request carries the value 1 in its reset element. */
    @Test
    public void theResetRequestCarriesOne() {
        byte[] request = ZwaveResetRequestDataFactory.getResetReqData("100000001", "admin", "admin12");
        TLV props = null;
        for (TLV tlv : new GSScMessage(request).getTlvs()) {
            if (tlv.getType() == 0xF9) {
                props = tlv;
            }
        }
        TLV reset = new TLVArray(props.getBuffer(), TLV.VERSION.TWO).get(0);
        assertEquals(0xD0, reset.getType());
        assertArrayEquals(new byte[]{1}, reset.getBuffer());
    }

    /**
     * A Daikin connect holds the device id in 30 bytes at 2 and the password in 20 at 32: a UUID
     * of 20 letters that takes more bytes, or a longer id, is cut to its field.
     */
    @Test
    public void theDaikinConnectKeepsEachValueInItsField() {
        byte[] data = ZwaveDaikinAirConRequestFactory.createConnectTypeCData("192.168.1.50", "ÄBCDEFGHIJKLMNOPQRST");
        assertEquals(52, data.length);
        assertEquals("192.168.1.50", text(data, 2, 32));
        assertEquals("ÄBCDEFGHIJKLMNOPQRS", text(data, 32, 52));

        String id = "0123456789abcdefghijklmnopqrstuvwxyz";
        data = ZwaveDaikinAirConRequestFactory.createConnectTypeCData(id, "UUID1");
        assertEquals(id.substring(0, 30), text(data, 2, 32));
        assertEquals("UUID1", text(data, 32, 52));
    }

    private static String text(byte[] data, int from, int to) {
        return new String(Arrays.copyOfRange(data, from, to), StandardCharsets.UTF_8).replace("\0", "");
    }
}
