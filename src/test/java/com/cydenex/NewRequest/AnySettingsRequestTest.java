package com.cydenex.NewRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.ByteArrayList;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Camera settings through the P2P settings requests: the program's start runs the engine, the
 * requests find the camera through LocateRequest and exchange PacketTool-encrypted packets.
 */
@RunWith(AppTestRunner.class)
public class AnySettingsRequestTest {
    private static final String CAMERA = "100000002";
    /** the camera name setting (device TLV 176) */
    private static final int NAME = ByteArrayList.TlvGss2TlvType(176);
    /** the admin login as the app stores and sends it */
    private static final String ADMIN = AESUtils.encryptDecryptString("admin");
    private static final String PASSWORD = AESUtils.encryptDecryptString("admin1234");
    private static final String WRONG = AESUtils.encryptDecryptString("wrong");

    @Before
    public void startProgram() throws InterruptedException {
        AppStart.launchUntilGsscRuns();
    }

    @Test
    public void settingSetReadsBack() throws InterruptedException {
        assertEquals("Success", call(new SetAnySettingsRequest(CAMERA, ADMIN, PASSWORD).setTLVBuffer(name("Porch"))));
        assertEquals("Porch", readName(PASSWORD));
    }

    @Test
    public void wrongPasswordIsRefusedAndChangesNothing() throws InterruptedException {
        assertEquals("Account incorrect", call(new SetAnySettingsRequest(CAMERA, ADMIN, WRONG).setTLVBuffer(name("Porch"))));
        assertEquals("Account incorrect", call(new GetAnySettingsRequest(CAMERA, ADMIN, WRONG).setTLVBuffer(name(""))));
        assertEquals("", readName(PASSWORD));
    }

    @Test
    public void unknownCameraIsOffline() throws InterruptedException {
        assertEquals("error Offline", call(new GetAnySettingsRequest("123456789", ADMIN, PASSWORD).setTLVBuffer(name(""))));
    }

    /** For every key byte, decrypting the encrypted locate request gives it back (all but the two bytes the cipher keeps). */
    @Test
    public void packetToolPairRestoresTheLocateRequest() throws Exception {
        Field field = LocateRequest.class.getDeclaredField("byteBuffer");
        field.setAccessible(true);
        byte[] plain = ((ByteBuffer) field.get(new LocateRequest(CAMERA))).array().clone();
        for (int key = 0; key < 256; key++) {
            plain[0] = (byte) key;
            byte[] wire = PacketTool.encryptPkt(plain.clone());
            byte sum = 0;
            for (int i = 0; i < wire.length - 1; i++) {
                sum += wire[i];
            }
            assertEquals("checksum, key " + key, sum, wire[wire.length - 1]);
            byte[] kept = Arrays.copyOf(plain, plain.length - 2);
            assertArrayEquals("key " + key, kept, Arrays.copyOf(PacketTool.decryptPkt(wire.clone()), kept.length));
            // a settings reply carries four bytes after its encrypted part
            byte[] reply = Arrays.copyOf(wire, wire.length + 4);
            assertArrayEquals("key " + key, kept, Arrays.copyOf(PacketTool.decryptPkt(reply, wire.length), kept.length));
        }
    }

    private static String readName(String password) throws InterruptedException {
        TLVArray read = (TLVArray) call(new GetAnySettingsRequest(CAMERA, ADMIN, password).setTLVBuffer(name("")));
        assertEquals(NAME, read.get(0).getType());
        return new String(read.get(0).getBuffer(), StandardCharsets.UTF_8).replace("\0", "");
    }

    private static byte[] name(String name) {
        TLVArray tlvs = new TLVArray();
        tlvs.add(name.isEmpty() ? new TLV(NAME, 0, TLV.VERSION.TWO) : new TLV(NAME, name, TLV.VERSION.TWO));
        return tlvs.toByteArray();
    }

    /** Runs the request; its result, or "error " and the message. */
    private static Object call(BaseRequest request) throws InterruptedException {
        BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
        request.execute(new CallbackI() {
            @Override
            public void onFinish(Object obj) {
                result.offer(obj == null ? "null" : obj);
            }

            @Override
            public void onError(String msg) {
                result.offer("error " + msg);
            }
        });
        Object answer = result.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer", answer);
        return answer;
    }
}
