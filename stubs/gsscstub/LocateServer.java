package gsscstub;

import com.cydenex.NewRequest.PacketTool;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the P2P locate and settings servers (UDP 27540) that LocateRequest and
 * Get/SetAnySettingsRequest reach; bound to 127.0.0.1 by GsscEngine, which points the property
 * gssc.locate.host there. Packets are PacketTool-encrypted both ways. A request names the camera
 * by its hash (bytes 6-8) and its kind by byte 3:
 * - 200 locate: a 60-byte reply with the camera's addresses, NAT type, model, capability bits and
 *   versions (an all-zero camera address when the ID is unknown);
 * - 63 get settings / 60 set settings: login at bytes 13-32 and 33-52, the settings as
 *   version-two elements after a 4-byte length at byte 64. The reply (0x40 get, 61 set) has
 *   status 0 at byte 63 and the elements after their length at 64; a wrong login gets 0x41 / 62.
 *   The settings are the camera's GsscState settings, shared with the transparent requests;
 *   setting 0x6d / 0x6e (sent in the stored form, see Request.plain) changes the admin login.
 */
public class LocateServer implements Runnable {

    public static final int PORT = 27540;
    private static final int LOCATE = 200;
    private static final int LOCATE_REPLY = 201;
    private static final int SET_SETTINGS = 60;
    private static final int SET_REPLY = 61;
    private static final int SET_LOGIN_FAILED = 62;
    private static final int GET_SETTINGS = 63;
    private static final int GET_REPLY = 0x40;
    private static final int GET_LOGIN_FAILED = 0x41;
    private static final int HEADER = 64;
    /** the admin login (OtherSettingsAdminLogData): setting them changes the login the camera accepts */
    private static final int ADMIN_ACCOUNT = 0x6d;
    private static final int ADMIN_PASSWORD = 0x6e;

    private final DatagramSocket socket;

    LocateServer(DatagramSocket socket) {
        this.socket = socket;
    }

    void close() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                break;
            }
            if (packet.getLength() < 12) {
                continue;
            }
            byte[] request = PacketTool.decryptPkt(Arrays.copyOf(packet.getData(), packet.getLength()));
            byte[] reply;
            GsscState state = GsscState.get();
            synchronized (state) {
                reply = answer(state, request);
            }
            if (reply != null) {
                try {
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    GsscEngine.log("locate reply: " + e);
                }
            }
        }
    }

    private byte[] answer(GsscState state, byte[] request) {
        GsscState.Camera camera = state.cameraByHash(request[6] & 0xFF, request[7] & 0xFF, request[8] & 0xFF);
        switch (request[3] & 0xFF) {
            case LOCATE:
                return locate(request, camera);
            case GET_SETTINGS:
            case SET_SETTINGS:
                return settings(request, camera, (request[3] & 0xFF) == SET_SETTINGS);
            default:
                GsscEngine.log("locate server: unknown request " + (request[3] & 0xFF));
                return null;
        }
    }

    private byte[] locate(byte[] request, GsscState.Camera camera) {
        ByteBuffer out = ByteBuffer.allocate(60);
        out.put(PacketTool.getRandomByte()).put((byte) 60).put(request[2]).put((byte) LOCATE_REPLY);
        out.put((byte) 3).put((byte) 136).put(request, 6, 3);
        if (camera != null && camera.online) {
            out.put(camera.lanIp);                      // 9
            out.putShort((short) 0).put((byte) 0);      // 13
            out.order(ByteOrder.LITTLE_ENDIAN).putInt((int) (System.currentTimeMillis() / 1000)); // 16 updated
            out.order(ByteOrder.BIG_ENDIAN).putInt(0);  // 20
            out.put((byte) camera.natType).put((byte) camera.modelId).put((byte) 0)
                    .put((byte) camera.functionVersion);  // 24
            out.put(camera.wanIp).put((byte) 0);        // 28
            out.put(camera.functionBits, 0, 7);         // 33
            out.putInt(0);                              // 40
            out.order(ByteOrder.LITTLE_ENDIAN).putInt(camera.firmwareVersion).putInt(camera.configVersion); // 44
        }
        return PacketTool.encryptPkt(out.array());
    }

    private byte[] settings(byte[] request, GsscState.Camera camera, boolean set) {
        String account = Request.plain(text(request, 13, 33));
        String password = Request.plain(text(request, 33, 53));
        int length = ByteBuffer.wrap(request, HEADER, 4).getInt();
        List<Request.Tlv> asked = Request.parse(request, HEADER + 4, Math.min(request.length, HEADER + 4 + length), 2);
        if (camera == null || !camera.accepts(account, password)) {
            return packet(request, set ? SET_LOGIN_FAILED : GET_LOGIN_FAILED, new byte[0]);
        }
        ByteBuffer elements = ByteBuffer.allocate(60000);
        for (Request.Tlv tlv : asked) {
            byte[] value;
            if (set) {
                camera.settings.put(tlv.type, tlv.value);
                value = tlv.value;
                if (tlv.type == ADMIN_ACCOUNT) {
                    camera.adminAccount = Request.plain(tlv.asString());
                } else if (tlv.type == ADMIN_PASSWORD) {
                    camera.adminPassword = Request.plain(tlv.asString());
                }
            } else {
                value = camera.settings.containsKey(tlv.type) ? camera.settings.get(tlv.type) : tlv.value;
            }
            elements.put(Reply.element(tlv.type, value));
        }
        return packet(request, set ? SET_REPLY : GET_REPLY, Arrays.copyOf(elements.array(), elements.position()));
    }

    /**
     * The header, status 0, the elements' length and the elements; encrypted over that and the
     * two bytes PacketTool leaves for itself, then four more bytes (the client decrypts all but
     * the last four).
     */
    private static byte[] packet(byte[] request, int kind, byte[] elements) {
        ByteBuffer out = ByteBuffer.allocate(HEADER + 4 + elements.length + 2);
        out.put(PacketTool.getRandomByte()).put((byte) 60).put(request[2]).put((byte) kind);
        out.put((byte) 3).put((byte) 136).put(request, 6, 3);
        out.position(HEADER - 1);
        out.put((byte) 0);
        out.putInt(elements.length).put(elements);
        return Arrays.copyOf(PacketTool.encryptPkt(out.array()), out.capacity() + 4);
    }

    private static String text(byte[] data, int from, int to) {
        int end = from;
        while (end < to && end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, from, end - from);
    }
}
