package com.cydenex.GSSc;

import static org.junit.Assert.assertEquals;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraFailReasonParseData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The message and element formats as the request builders write them and the reply parsers read them. */
@RunWith(AppTestRunner.class)
public class GSScMessageTest {

    /** A request built with ByteArrayList, as the CameraTask classes do, reads back element by element. */
    @Test
    public void byteArrayListPacketsReadBack() {
        ByteArrayList.list = new ArrayList<>();
        for (int b : new int[]{0xAB, 0xCD, 0, 0, 1, 0x58, 1, 1, 1}) {
            ByteArrayList.list.add((byte) b);
        }
        ByteArrayList.add(0x02, "100000002");
        ByteArrayList.add(0x0e, "admin");
        ByteArrayList.add(0x0f, "admin12"); // eight bytes with its zero: read up to the zero
        ByteArrayList.add(0x28, 133);
        ByteArrayList.list.set(3, (byte) (ByteArrayList.list.size() - 4));
        byte[] packet = ByteArrayList.getByteArray();

        GSScMessage message = new GSScMessage(packet);
        assertEquals(1, message.getVersion());
        assertEquals(0x58, message.getMsgType());
        List<TLV> tlvs = message.getTlvs();
        assertEquals(5, tlvs.size());
        assertEquals("admin", text(tlvs.get(2)));
        assertEquals(0x0f, tlvs.get(3).getType());
        assertEquals("admin12", text(tlvs.get(3)));
        assertEquals(133, ByteBuffer.wrap(tlvs.get(4).getBuffer()).getInt());
        CameraFailReasonParseData parsed = new CameraFailReasonParseData(packet);
        assertEquals("100000002", parsed.cameraId);
        assertEquals(1, parsed.channel);

        // the two-byte elements of a settings list
        ByteArrayList.list = new ArrayList<>();
        ByteArrayList.add2(0x6d, "admin");
        ByteArrayList.add2(0x0141, 7);
        TLVArray settings = new TLVArray(ByteArrayList.getByteArray(), TLV.VERSION.TWO);
        assertEquals(0x6d, settings.get(0).getType());
        assertEquals("admin", text(settings.get(0)));
        assertEquals(0x0141, settings.get(1).getType());
        assertEquals(7, ByteBuffer.wrap(settings.get(1).getBuffer()).getInt());
    }

    /**
     * A reply whose property list is longer than a length byte holds: element 102 gives the
     * length of the 0xF9 element after it, which is read whole; the receive buffer's unused rest
     * is not read.
     */
    @Test
    public void payloadAfterLengthElementIsReadWhole() {
        TLVArray props = new TLVArray();
        for (int i = 1; i <= 40; i++) {
            props.add(new TLV(0x100 + i, i, TLV.VERSION.TWO));
        }
        byte[] payload = props.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0xAB, (byte) 0xCD, 0, 0, 1, (byte) 0xFE, 1, 1, 0, 9, 1, 0, 102, 2,
                (byte) (payload.length >> 8), (byte) payload.length, (byte) 0xF9, (byte) payload.length}, 0, 18);
        out.write(payload, 0, payload.length);
        byte[] reply = out.toByteArray();
        reply[2] = (byte) ((reply.length - 4) >> 8);
        reply[3] = (byte) (reply.length - 4);

        CameraFailReasonParseData parsed = new CameraFailReasonParseData(Arrays.copyOf(reply, 1514));
        assertEquals(0xFE, parsed.messageType);
        assertEquals(0, parsed.responseCode);
        TLV data = parsed.GSScMessage.getTlvs().get(3);
        assertEquals(0xF9, data.getType());
        assertEquals(320, data.getBuffer().length);
        TLVArray inner = new TLVArray(data.getBuffer(), TLV.VERSION.TWO);
        assertEquals(40, inner.size());
        assertEquals(0x128, inner.get(39).getType());
        assertEquals(40, ByteBuffer.wrap(inner.get(39).getBuffer()).getInt());
    }

    /** The char element with a flag is written as the others are: type, length 1, then the char's low byte. */
    @Test
    public void charWithFlagIsWrittenAfterItsLength() {
        ByteArrayList.list = new ArrayList<>();
        ByteArrayList.add(0x20, (char) 7, true);
        ByteArrayList.add(0x28, 133);
        TLVArray elements = new TLVArray(ByteArrayList.getByteArray(), TLV.VERSION.ONE);
        assertEquals(2, elements.size());
        assertEquals(0x20, elements.get(0).getType());
        assertEquals(1, elements.get(0).getBuffer().length);
        assertEquals(7, elements.get(0).getBuffer()[0]);
        assertEquals(133, ByteBuffer.wrap(elements.get(1).getBuffer()).getInt());
    }

    private static String text(TLV tlv) {
        return new String(tlv.getBuffer(), StandardCharsets.UTF_8).replace("\0", "");
    }
}
