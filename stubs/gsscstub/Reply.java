package gsscstub;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the libGSSc stand-in: builds a message as the app reads replies and updates
 * (GSScMessage, CameraFailReasonParseData and the hand-written parsers): 0xAB 0xCD, length
 * (bytes after the first four), version 1, the message type, then elements of a 1-byte type and
 * 1-byte length, element 1 (channel) first. A payload of version-two elements goes last, as
 * element 102 (its 2-byte length) followed by element 0xF9.
 * Avoid one-byte-length elements of exactly 8 bytes (other than 0xF9): GSScMessage reads those as
 * zero-terminated text.
 */
public class Reply {

    public static final int TT_CHANNEL = 1;
    public static final int TT_CAMERA_ID = 2;
    public static final int TT_RESPONSE_CODE = 9;
    public static final int TT_FAILED_REASON = 10;
    public static final int TT_FAIL_CODE = 204;
    public static final int TT_MODEL_ID = 0x28;
    public static final int TT_NEXT_LENGTH = 102;
    public static final int TT_DATA = 0xF9;

    /** failed reasons the app checks */
    public static final int REASON_PASSWORD = 1;
    public static final int REASON_OFFLINE = 23;
    public static final int REASON_LOGIN = 26;

    private final int type;
    private final ByteArrayOutputStream elements = new ByteArrayOutputStream();

    public Reply(int type) {
        this.type = type;
    }

    /**
     * The reply to req: type 0xFE for a transparent command (0xFD), the command itself for a push
     * registration (0x88), otherwise the command + 1; starts with the channel and camera ID of req.
     */
    public static Reply to(Request req) {
        int replyType = req.type == 0xFD ? 0xFE : req.type == 0x88 ? 0x88 : req.type + 1;
        Reply reply = new Reply(replyType).channel(req.channel());
        String camId = req.camId();
        if (camId != null && !camId.isEmpty()) {
            reply.camId(camId);
        }
        return reply;
    }

    public Reply channel(int channel) {
        return add(TT_CHANNEL, new byte[]{(byte) channel});
    }

    public Reply camId(String camId) {
        return add(TT_CAMERA_ID, camId);
    }

    /** Response code 0 (no failed reason: some parsers take any reason as a failure). */
    public Reply ok() {
        return add(TT_RESPONSE_CODE, new byte[]{0});
    }

    /** Response code 1, the failed reason, and the fail code (204) that tells readers a reason came. */
    public Reply fail(int reason) {
        add(TT_RESPONSE_CODE, new byte[]{1});
        add(TT_FAIL_CODE, new byte[]{(byte) reason});
        return add(TT_FAILED_REASON, new byte[]{(byte) reason});
    }

    public Reply add(int elementType, byte[] value) {
        elements.write(elementType);
        elements.write(value.length);
        elements.write(value, 0, value.length);
        return this;
    }

    public Reply add(int elementType, int value) {
        return add(elementType, Request.intBytes(value));
    }

    /** Text with its terminating zero byte. */
    public Reply add(int elementType, String value) {
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        byte[] withZero = new byte[text.length + 1];
        System.arraycopy(text, 0, withZero, 0, text.length);
        return add(elementType, withZero);
    }

    /** The version-two elements (already serialized) as the last part: 102, then 0xF9. */
    public Reply payload(byte[] v2Elements) {
        return addLong(TT_DATA, v2Elements);
    }

    /**
     * An element longer than a length byte holds: element 102 with the 2-byte length, then the
     * element (its own length byte is not read).
     */
    public Reply addLong(int elementType, byte[] value) {
        add(TT_NEXT_LENGTH, new byte[]{(byte) (value.length >> 8), (byte) value.length});
        elements.write(elementType);
        elements.write(Math.min(value.length, 255));
        elements.write(value, 0, value.length);
        return this;
    }

    public Reply payload(TLVArray v2Elements) {
        return payload(v2Elements.toByteArray());
    }

    /** One version-two element of a payload. */
    public static byte[] element(int type, byte[] value) {
        return new TLV(type, value, TLV.VERSION.TWO).toByteArray();
    }

    public byte[] toBytes() {
        byte[] body = elements.toByteArray();
        byte[] message = new byte[6 + body.length];
        message[0] = (byte) 0xAB;
        message[1] = (byte) 0xCD;
        message[2] = (byte) ((message.length - 4) >> 8);
        message[3] = (byte) (message.length - 4);
        message[4] = 1;
        message[5] = (byte) type;
        System.arraycopy(body, 0, message, 6, body.length);
        return message;
    }
}
