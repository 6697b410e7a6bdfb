/*
 * Builds a 60-byte locate query for one camera id and sends it over UDP to up to three servers in
 * turn, stopping at the first server that reports an address for the camera. The constructor fills
 * the plain packet once. execute encrypts a copy with PacketTool, then sends and receives on a
 * background thread and decrypts each reply. parseData turns a reply into a LocateData JSON string
 * that also records which server answered, and results reach the caller through CallbackI on that
 * thread.
 */
package com.cydenex.NewRequest;

import com.google.gson.Gson;
import com.cydenex.NewRequest.model.parse.LocateData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LocateRequest extends BaseRequest {

    private String camId;
    // The system property gssc.locate.host, when set, points the three locate servers at that host
    private final String locateHost = System.getProperty("gssc.locate.host");
    /**
     * Servers are tried in this array order; when the property is set the same host is asked three
     * times, so one unreachable host produces three errors.
     */
    private final String[] IPs = locateHost != null ? new String[]{locateHost, locateHost, locateHost} : new String[]{"203.0.113.1", "203.0.113.2", "203.0.113.3"};
    /**
     * Only bytes 0 to 8 are written, so the rest of the 60 bytes stay zero in the query.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(60);

    public LocateRequest(String camId) {
        this.camId = camId;

        // PacketTool.encryptPkt leaves byte 0 unencrypted and takes its low three bits as the bit
        // shift, so a random value varies the encoding per request.
        byteBuffer.put(PacketTool.getRandomByte());
        // Byte 1 holds the total packet length, matching the 60-byte allocation.
        byteBuffer.put((byte) (60));
        byteBuffer.put(PacketTool.createSeqNo());

        byteBuffer.put((byte) 200);
        byteBuffer.put((byte) 3);
        byteBuffer.put((byte) 136);

        // The camera id is sent as three 3-digit groups, each stored minus one
        int cameraA = Integer.parseInt(camId.substring(0, 3)) - 1;
        int cameraB = Integer.parseInt(camId.substring(3, 6)) - 1;
        int cameraC = Integer.parseInt(camId.substring(6, 9)) - 1;

        // The cast keeps the low 8 bits, so each group from 001 to 256 maps to a distinct byte 0
        // to 255.
        byteBuffer.put((byte) cameraA);
        byteBuffer.put((byte) cameraB);
        byteBuffer.put((byte) cameraC);
    }

    @Override
    public void execute(final CallbackI callbackI) {
        // A copy is encrypted because encryptPkt works in place; the plain buffer stays intact so
        // execute can run again. encryptPkt returns null only for packets shorter than 4 bytes, so
        // this 60-byte packet always encrypts.
        final byte[] encryptedPkt = PacketTool.encryptPkt(byteBuffer.array().clone());
        System.out.println("Locate process camId:" + this.camId);
        if (encryptedPkt == null) return;
        new Thread(() -> {
            boolean success = false;
            int errCount = 0;
            for (String IP : IPs) {
                // Each server gets its own socket, closed by try-with-resources, with a 3-second
                // receive timeout; a timeout arrives as an IOException and counts as an error.
                try (DatagramSocket datagramSocket = new DatagramSocket()) {
                    datagramSocket.setSoTimeout(3000);
                    datagramSocket.send(new DatagramPacket(encryptedPkt, encryptedPkt.length, InetAddress.getByName(IP), 27540));
                    byte[] packet = new byte[60];
                    // The reply is read into a fixed 60-byte array; a shorter datagram leaves the
                    // tail zero, and decryption still runs over all 60 bytes.
                    datagramSocket.receive(new DatagramPacket(packet, packet.length));
                    String data = parseData(PacketTool.decryptPkt(packet.clone()), IP);
                    // An empty string means the server answered but had no address for the camera,
                    // so the next server is tried.
                    if (data.length() > 0) {
                        callbackI.onFinish(data);
                        success = true;
                        break;
                    }
                } catch (IOException e) {
                    errCount++;
                    System.out.println("Locate CameraId:" + camId + ", Error:" + e.toString());
                }
            }

            // Three IO errors mean no server replied, which is reported as onFinish(null); if at
            // least one server replied but none knew the camera, the result is onError with
            // Offline.
            if (errCount == 3) {
                callbackI.onFinish(null);
            } else if (!success) {
                callbackI.onError("Offline");
            }
        }).start();
    }

    /**
     * Reads the decrypted reply at fixed offsets: camera LAN address at 9 to 12, update time at 16
     * to 19, NAT type at 24, model at 25, function version at 27, WAN address at 28 to 31, seven
     * function bytes at 33 to 39, and firmware and config versions at 44 to 51. The discarded
     * reads only move past bytes that are not kept.
     */
    private String parseData(byte[] packet, String serverIp) {
        LocateData locateData = new LocateData();
        byte reserved = packet[25];
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        buffer.position(9);
        LocateData.CamIpBean camIpBean = new LocateData.CamIpBean();
        camIpBean.set_$0(buffer.get() & 255);
        camIpBean.set_$1(buffer.get() & 255);
        camIpBean.set_$2(buffer.get() & 255);
        camIpBean.set_$3(buffer.get() & 255);
        locateData.setCam_ip(camIpBean);
        // An all-zero camera address means this server does not know the camera
        if (camIpBean.get_$0() == 0 && camIpBean.get_$1() == 0 && camIpBean.get_$2() == 0 && camIpBean.get_$3() == 0) {
            return "";
        }
        // Skips bytes 13 to 15.
        buffer.getShort();
        buffer.get();
        // The buffer starts big-endian; only the update time and the two version fields are read
        // little-endian, and the order is switched back after each.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        locateData.setUpdated_time(buffer.getInt());
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.getInt();
        locateData.setNat_type(buffer.get() & 255);
        locateData.setModel_id(buffer.get() & 255);
        buffer.get();
        locateData.setFunction_version(buffer.get() & 255);
        LocateData.CamWanIpBean camWanIpBean = new LocateData.CamWanIpBean();
        camWanIpBean.set_$0(buffer.get() & 255);
        camWanIpBean.set_$1(buffer.get() & 255);
        camWanIpBean.set_$2(buffer.get() & 255);
        camWanIpBean.set_$3(buffer.get() & 255);
        locateData.setCam_wan_ip(camWanIpBean);
        buffer.get();
        LocateData.FunctionBitsBean functionBitsBean = new LocateData.FunctionBitsBean();
        // Function bytes are stored signed, without the & 255 mask used for the other fields.
        functionBitsBean.set_$0(buffer.get());
        functionBitsBean.set_$1(buffer.get());
        functionBitsBean.set_$2(buffer.get());
        functionBitsBean.set_$3(buffer.get());
        functionBitsBean.set_$4(buffer.get());
        functionBitsBean.set_$5(buffer.get());
        functionBitsBean.set_$6(buffer.get());
        locateData.setFunction_bits(functionBitsBean);
        buffer.getInt();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        locateData.setFirmware_version(buffer.getInt());
        locateData.setConfig_version(buffer.getInt());
        buffer.order(ByteOrder.BIG_ENDIAN);
        // Records which server answered, so callers such as SetAnySettingsRequest can send
        // follow-up packets to it.
        locateData.setP2pd(serverIp);
        return new Gson().toJson(locateData);
    }
}
