package gsscstub;

import com.cydenex.utility.AESUtils;

import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Part of the libGSSc stand-in: one command the app sent to port 6037, read leniently.
 *
 * Header: 0xAB 0xCD, length (2 bytes, bytes after the first four), version, then
 * - version 1: the command byte, then elements of a 1-byte type and 1-byte length;
 * - version 2: 0x00 and the command byte, then elements of a 2-byte type and 2-byte length.
 * The elements end at the length, at a lone 0xFE byte or at an element of type 0xFE. In version
 * 1 an element of type 102 gives the 2-byte length of the element after it (whose own length
 * byte is ignored).
 */
public class Request {

    /** One element: its type and value. */
    public static class Tlv {
        public final int type;
        public final byte[] value;

        public Tlv(int type, byte[] value) {
            this.type = type;
            this.value = value;
        }

        /** The value as a big-endian number of up to 4 bytes (1 byte: unsigned). */
        public int asInt() {
            if (value.length == 1) {
                return value[0] & 0xFF;
            }
            int result = 0;
            for (int i = 0; i < value.length && i < 4; i++) {
                result = (result << 8) | (value[i] & 0xFF);
            }
            return result;
        }

        /** The value as text, up to its first zero byte. */
        public String asString() {
            int end = 0;
            while (end < value.length && value[end] != 0) {
                end++;
            }
            return new String(value, 0, end, StandardCharsets.UTF_8);
        }
    }

    public final byte[] data;
    public final SocketAddress from;
    public final GsscEngine engine;
    public final int version;
    public final int type;
    public final List<Tlv> tlvs;

    public Request(byte[] data, SocketAddress from, GsscEngine engine) {
        this.data = data;
        this.from = from;
        this.engine = engine;
        if (data.length < 6 || (data[0] & 0xFF) != 0xAB || (data[1] & 0xFF) != 0xCD) {
            version = 0;
            type = -1;
            tlvs = Collections.emptyList();
            return;
        }
        int end = Math.min(data.length, (((data[2] & 0xFF) << 8) | (data[3] & 0xFF)) + 4);
        version = data[4] & 0xFF;
        if (version == 2 && data.length > 6 && data[5] == 0) {
            type = data[6] & 0xFF;
            tlvs = parse(data, 7, end, 2);
        } else {
            type = data[5] & 0xFF;
            tlvs = parse(data, 6, end, version == 2 ? 2 : 1);
        }
    }

    /** Reads elements of the given width (1: 1-byte type and length, 2: 2-byte ones). */
    public static List<Tlv> parse(byte[] data, int from, int end, int width) {
        List<Tlv> list = new ArrayList<>();
        int pos = from;
        int nextLength = -1;
        end = Math.min(end, data.length);
        while (pos + 2 * width <= end) {
            int type = width == 1 ? data[pos] & 0xFF : ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
            if (type == 0xFE || type == 0) {
                break;
            }
            int length = width == 1 ? data[pos + 1] & 0xFF
                    : ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
            if (nextLength >= 0) {
                length = nextLength;
                nextLength = -1;
            }
            int start = pos + 2 * width;
            int stop = Math.min(start + length, end);
            byte[] value = Arrays.copyOfRange(data, start, stop);
            list.add(new Tlv(type, value));
            if (width == 1 && type == 102 && value.length >= 2) {
                nextLength = ((value[0] & 0xFF) << 8) | (value[1] & 0xFF);
            }
            pos = stop;
        }
        return list;
    }

    /** The first element of the type, or null. */
    public Tlv find(int type) {
        for (Tlv tlv : tlvs) {
            if (tlv.type == type) {
                return tlv;
            }
        }
        return null;
    }

    public byte[] bytes(int type) {
        Tlv tlv = find(type);
        return tlv == null ? null : tlv.value;
    }

    public String string(int type) {
        Tlv tlv = find(type);
        return tlv == null ? null : tlv.asString();
    }

    public int intValue(int type, int otherwise) {
        Tlv tlv = find(type);
        return tlv == null || tlv.value.length == 0 ? otherwise : tlv.asInt();
    }

    /** Element 1: the channel (its first byte), 0 when absent. */
    public int channel() {
        byte[] value = bytes(1);
        return value == null || value.length == 0 ? 0 : value[0] & 0xFF;
    }

    /** Element 2: the camera ID. */
    public String camId() {
        return string(2);
    }

    /** Element 14: the account, in plain text (see plain). */
    public String account() {
        return plain(string(14));
    }

    /** Element 15: the password, in plain text (see plain). */
    public String password() {
        return plain(string(15));
    }

    /**
     * The app keeps accounts and passwords (CameraData.password, save_account, save_password) in
     * the form AESUtils.encryptDecryptString gives and sends them so; the engine undoes it.
     */
    public static String plain(String sent) {
        return sent == null ? null : AESUtils.encryptDecryptString(sent);
    }

    /** A transparent (0xFD) command whose request type (element 248) asks to set. */
    public boolean isSet() {
        byte[] reqType = bytes(248);
        return reqType != null && reqType.length > 0 && reqType[0] == 1;
    }

    /** The properties: the version-two elements inside element 249. */
    public List<Tlv> props() {
        byte[] value = bytes(249);
        return value == null ? Collections.<Tlv>emptyList() : parse(value, 0, value.length, 2);
    }

    /** The first property of the type, or null. */
    public Tlv prop(int type) {
        for (Tlv tlv : props()) {
            if (tlv.type == type) {
                return tlv;
            }
        }
        return null;
    }

    /** The camera named by element 2, or null. */
    public GsscState.Camera camera() {
        return GsscState.get().camera(camId());
    }

    /**
     * For commands that must reach a camera with its login: when the camera is unknown or
     * offline (failed reason 23) or account/password are wrong (26), sends that failure as the
     * reply and returns true.
     */
    public boolean denied() {
        GsscState.Camera camera = camera();
        if (camera == null || !camera.online) {
            reply(Reply.to(this).fail(Reply.REASON_OFFLINE).toBytes());
            return true;
        }
        if (!camera.accepts(account(), password())) {
            reply(Reply.to(this).fail(Reply.REASON_LOGIN).toBytes());
            return true;
        }
        return false;
    }

    /** Sends a datagram back to the socket the command came from. */
    public void reply(byte[] message) {
        engine.send(message, from);
    }

    /** The value as a 4-byte big-endian number, for property values. */
    public static byte[] intBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }
}
