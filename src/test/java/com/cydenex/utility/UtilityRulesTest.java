package com.cydenex.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules of the shared utilities, one group per class. */
@RunWith(AppTestRunner.class)
public class UtilityRulesTest {

    @Test
    public void utilityReadsBytesUnsignedAndBitsLowestFirst() {
        assertEquals(255, Utility.toUnsigned((byte) 0xFF));
        assertEquals("0A", Utility.toHex((byte) 10));
        assertEquals(Arrays.asList(true, false, true, false, false, false, false, true), Utility.byteToBit((byte) 0x85));
    }

    @Test
    public void supportModelDataReadsASixByteValueWhole() {
        byte[] value = {(byte) 0x80, (byte) 0xFF, 0x01, (byte) 0x92, 0x03, (byte) 0xA4};
        assertEquals(0x80FF0192_03A4L, new SupportModelData().Get6Int(value, 0));
    }

    @Test
    public void cameraUtilsModelAndFunctionBitRules() {
        assertTrue(CameraUtils.isSupportGateway(152));
        assertFalse(CameraUtils.isSupportGateway(209));
        assertTrue(CameraUtils.isSupportDoorBell(214) && CameraUtils.isDoorBellWithOutCloud(214));
        assertFalse(CameraUtils.isDoorBellWithOutCloud(209));
        assertEquals(CameraUtils.streamType.MOBILE, CameraUtils.getStreamType(24));
        assertEquals(CameraUtils.streamType.NORMAL_AND_MOBILE, CameraUtils.getStreamType(201));
        assertEquals(CameraUtils.streamType.NORMAL, CameraUtils.getStreamType(151));

        byte[] bits = {0, 0x08, 0, 0x20, (byte) 0x80, 0, 0};
        assertTrue(CameraUtils.isSupportZwaveFunction(bits));
        assertTrue(CameraUtils.isSupportUserManagement(bits));
        assertFalse(CameraUtils.isSupportSDCardFormat(bits));
        CameraData cd = new CameraData();
        cd.function_bits = bits;
        assertTrue(CameraUtils.isSupportHotkeyAndGroup(cd));
        assertTrue(CameraUtils.isFunctionBitNull(new byte[7]));
        assertFalse(CameraUtils.isFunctionBitNull(bits));
        assertFalse(CameraUtils.isSupportThermostatSchedule(new byte[2]));

        assertTrue(CameraUtils.checkCameraIdIsVaild("100000001"));
        assertFalse(CameraUtils.checkCameraIdIsVaild("10000000A"));
        assertTrue(CameraUtils.checkCameraIsVaild("151"));
        assertFalse(CameraUtils.checkCameraIsVaild("ABUS"));
        assertArrayEquals(new byte[]{0x01, 0x02, 0x03, 0x04}, CameraUtils.intToByteArray(0x01020304));
        // the fail reason is the last element, inside the 4 bytes the length field does not count
        byte[] failed = {(byte) 0xAB, (byte) 0xCD, 0, 8, 1, 0x55, 9, 1, 1, 10, 1, 5};
        assertEquals(5, CameraUtils.parseGetSettingScheduleSDReply(failed));
        assertEquals(-1, CameraUtils.parseGetSettingScheduleSDReply(new byte[]{1, 2, 3, 4, 5, 6}));
    }

    @Test
    public void failCodeConverterNamesKnownCodesAndNumbersTheRest() {
        assertEquals(AppStart.app().getString(R.string.fail_code_remote_pass_error),
                FailCodeConverter.toString(AppStart.app().getResources(), 20));
        assertEquals(AppStart.app().getString(R.string.fail_code_operation_failed) + " (7)",
                FailCodeConverter.toString(AppStart.app().getResources(), 7));
    }

    @Test
    public void localDataReadsTheCamerasOfASearchReply() {
        byte[] reply = {(byte) 0xAB, (byte) 0xCD, 0, 34, 1, 16,
                1, 9, '1', '0', '0', '0', '0', '0', '0', '0', '2', 2, 4, (byte) 192, (byte) 168, 1, 20,
                1, 9, '1', '0', '0', '0', '0', '0', '0', '0', '3'};
        LocalData data = new LocalData();
        assertEquals(0, data.Parse(reply));
        assertEquals(2, data.count);
        assertEquals("100000002", data.lo1.camID);
        assertEquals("192.168.1.20", data.lo1.ip);
        assertEquals("100000003", data.l.get(1).camID);
        assertEquals("", data.lo2.ip);

        reply[4] = 2;
        assertEquals(-2, new LocalData().Parse(reply));
        reply[4] = 1;
        reply[5] = 17;
        assertEquals(-3, new LocalData().Parse(reply));
        reply[0] = 0;
        assertEquals(-1, new LocalData().Parse(reply));
    }

    @Test
    public void inputFilterMinMaxKeepsOnlyNumbersInRange() {
        EditText field = field(new InputFilterMinMax("1", "60"));
        field.append("0");
        assertEquals("", field.getText().toString());
        field.append("6");
        field.append("0");
        assertEquals("60", field.getText().toString());
        field.append("1");
        assertEquals("60", field.getText().toString());
        field.getText().delete(1, 2);
        assertEquals("6", field.getText().toString());
        field.append("x");
        assertEquals("6", field.getText().toString());
    }

    @Test
    public void encryptStringInputFilterLimitsTheEncryptedLength() {
        EditText field = field(new EncryptStringInputFilter(8, false));
        field.append("12345678");
        field.append("9");
        assertEquals("12345678", field.getText().toString());

        field = field(new EncryptStringInputFilter(8, true));
        field.append("\u00e9\u00e9\u00e9\u00e9");
        field.append("\u00e9");
        assertEquals("\u00e9\u00e9\u00e9\u00e9", field.getText().toString());
    }

    @Test
    public void aesRoundTrips() throws Exception {
        String stored = AESUtils.encryptDecryptString("admin1234");
        assertNotEquals("admin1234", stored);
        assertEquals(9, stored.length());
        assertEquals("admin1234", AESUtils.encryptDecryptString(stored));
        assertEquals("admin1234", AESUtils.encryptDecryptString(stored.getBytes(StandardCharsets.UTF_8)));
        String start = AESUtils.encryptDecryptStringForStart("admin1234".getBytes(StandardCharsets.UTF_8));
        assertNotEquals(stored, start);
        assertEquals("admin1234", AESUtils.encryptDecryptStringForStart(start.getBytes(StandardCharsets.UTF_8)));
        // strings are sent NUL-terminated: no char, at any place, is stored as NUL
        for (char c = 1; c < 128; c++) {
            String plain = String.valueOf(c).repeat(40);
            String same = AESUtils.encryptDecryptString(plain);
            assertEquals(-1, same.indexOf(0));
            assertEquals(plain, AESUtils.encryptDecryptString(same));
        }

        byte[] data = new byte[100];
        Arrays.fill(data, (byte) 'x');
        byte[] encoded = AESUtils.encryptAndBase64Encode(data);
        assertFalse(new String(encoded, StandardCharsets.US_ASCII).contains("\n"));
        assertArrayEquals(data, AESUtils.decryptBase64EncodeData(encoded));
    }

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> got = new ArrayList<>();
        event.setValue("set before anyone observed");
        event.observe(owner, got::add);
        event.observe(owner, got::add);
        event.call();
        assertEquals(Arrays.asList("set before anyone observed", null), got);

        // as after a configuration change: the new observer gets no replay
        event.removeObservers(owner);
        event.observe(owner, got::add);
        assertEquals(2, got.size());
    }

    private static EditText field(InputFilter filter) {
        EditText field = new EditText(AppStart.app());
        field.setFilters(new InputFilter[]{filter});
        return field;
    }
}
