/*
 * Sends a settings packet that carries a camera id, a username, a password and caller-supplied TLV
 * data, after first locating the camera. The constructor writes the 64-byte header, and
 * setTLVBuffer must then be called to build resultBuffer with the TLV block appended. execute runs
 * LocateRequest to find which server knows the camera, then sends the encrypted packet to that
 * server over UDP on a background thread. Replies are handled by their type byte and reported
 * through CallbackI as a status string or an error.
 */
package com.cydenex.NewRequest;

import com.google.gson.Gson;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.NewRequest.model.parse.LocateData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Iterator;

public class SetAnySettingsRequest extends BaseRequest {

    private String camId;
    /**
     * 76 bytes: the 64-byte header, the 4-byte TLV length at 64, and spare room; setTLVBuffer
     * builds the sized packet from this buffer.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(76);
    /**
     * Stays null until setTLVBuffer runs; execute needs it set.
     */
    private ByteBuffer resultBuffer = null;

    public SetAnySettingsRequest(String camId, String strUsername, String strPassword) {
        this.camId = camId;

        byteBuffer.put(PacketTool.getRandomByte());

        // setTLVBuffer overwrites byte 1 with the size of the final packet.
        byteBuffer.put((byte) (60));

        byteBuffer.put(PacketTool.createSeqNo());
        // Byte 3 is the packet type; replies are told apart by 61, 62 or 66 at the same offset.
        byteBuffer.put((byte) 60);
        byteBuffer.put((byte) 3);
        byteBuffer.put((byte) 136);
        int cameraA = Integer.parseInt(camId.substring(0, 3)) - 1;
        int cameraB = Integer.parseInt(camId.substring(3, 6)) - 1;
        int cameraC = Integer.parseInt(camId.substring(6, 9)) - 1;
        byteBuffer.put((byte) cameraA);
        byteBuffer.put((byte) cameraB);
        byteBuffer.put((byte) cameraC);

        // Bytes 9 to 12 are random.
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put(PacketTool.getRandomByte());

        // The username starts at 13 and the password at 33, each in a 20-byte slot that the fresh
        // buffer pads with zeros; each value is expected to fit its slot, and text is encoded with
        // the platform default charset.
        byteBuffer.put(strUsername.getBytes());
        byteBuffer.position(33);
        byteBuffer.put(strPassword.getBytes());
        byteBuffer.position(53);
        // These zero writes only advance the position to 64, where setTLVBuffer writes the TLV
        // length; byte 63 is the slot where replies carry a status code.
        byteBuffer.putInt(0);
        byteBuffer.putShort((short) 0);
        byteBuffer.putInt(0);

        byteBuffer.put((byte) 0);
    }

    /**
     * Call once, before execute, with a TLV block of at least 6 bytes. The result holds the
     * 68-byte header, the TLV bytes, and two trailing bytes that encryptPkt uses for padding and
     * the checksum. E.g. 10 TLV bytes give an 80-byte packet with 80 in byte 1, the length 10 at
     * 64 to 67 and the TLV data at 68 to 77.
     */
    public SetAnySettingsRequest setTLVBuffer(byte[] tlv_buffer) {
        byteBuffer.putInt(tlv_buffer.length);
        int position = byteBuffer.position();

        resultBuffer = ByteBuffer.allocate(byteBuffer.array().length + tlv_buffer.length - 6);

        // Written at an absolute index, so the position stays at 68; sizes above 255 keep only
        // their low 8 bits.
        byteBuffer.put(1, (byte) resultBuffer.array().length);

        // Copies the whole 76-byte header buffer; the TLV put below overwrites its zero tail from
        // 68 onwards.
        resultBuffer.put(byteBuffer.array());
        resultBuffer.position(position);
        resultBuffer.put(tlv_buffer);

        return this;
    }

    @Override
    public void execute(final CallbackI callbackI) {
        // The settings packet goes to the server named in the p2pd field of the locate reply, on
        // port 27540. A null locate result, meaning no server replied, is passed on as
        // onFinish(null), and Offline errors pass straight through.
        new LocateRequest(this.camId).execute(new CallbackI() {
            @Override
            public void onFinish(Object result) {
                if (result != null) {
                    LocateData locateData = new Gson().fromJson(result.toString(), LocateData.class);
                    createAnySettingsRequest(locateData.getP2pd(), false, callbackI);
                } else {
                    callbackI.onFinish(null);
                }
            }

            @Override
            public void onError(String error) {
                callbackI.onError(error);
            }
        });
    }

    private void createAnySettingsRequest(final String p2pIp, final boolean usePort11110, final CallbackI callbackI) {

        // A copy is encrypted, so resultBuffer stays plain.
        final byte[] encryptedPkt = PacketTool.encryptPkt(resultBuffer.array().clone());
        if (encryptedPkt == null) { callbackI.onError("Encrypt failed"); return; }

        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            boolean success = false;
            boolean isAccountWrong = false;
            boolean isModifySuccess = false;
            TLVArray tlvArray = null;

            try (DatagramSocket socket = new DatagramSocket()) {
                // Every receive on this socket, including each one in the type 66 loop, waits at
                // most 4 seconds; a timeout ends in the catch block and is reported as Timeout.
                socket.setSoTimeout(4000);
                socket.send(new DatagramPacket(encryptedPkt, encryptedPkt.length, InetAddress.getByName(p2pIp), usePort11110 ? 11110 : 27540));

                byte[] received = new byte[1024];
                DatagramPacket datagramPacket = new DatagramPacket(received, received.length);
                socket.receive(datagramPacket);

                int realLength = datagramPacket.getLength();

                // Returning here still runs the finally block, which reports Timeout because
                // success is false.
                if (realLength < 4) return;

                // The last four received bytes are left out of decoding; a reply of 4 to 7 bytes
                // yields null, the access below then throws, and the result is reported as
                // Timeout.
                byte[] result = PacketTool.decryptPkt(received.clone(), realLength - 4);

                // Type 61 with status 0 at byte 63 counts as success; a non-zero status leaves
                // success false and reports Timeout.
                if (result[3] == 61) {
                    if (result[63] == 0) {
                        tlvArray = parseMessageData(result);
                        success = true;
                        isModifySuccess = true;
                    }
                } else if (result[3] == 66) {
                    // Type 66 is an interim reply; keep receiving until a different type arrives
                    boolean isUpdateSuccess = false;
                    do {
                        byte[] bytes = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
                        socket.receive(packet);

                        int len = packet.getLength();

                        result = PacketTool.decryptPkt(bytes.clone(), len - 4);

                        // continue jumps to the loop condition, which is true for null, so another
                        // datagram is read; null comes from replies shorter than 8 bytes.
                        if (result == null) continue;

                        if (result[3] != 66) {
                            if ((result[63] & 255) == 0) {
                                tlvArray = parseMessageData(result);
                                isUpdateSuccess = true;
                            }
                        }
                    } while (result == null || result[3] == 66);

                    if (isUpdateSuccess) {
                        success = true;
                        isModifySuccess = true;
                    }

                } else if (result[3] == 62) {
                    // Type 62 is reported as Account incorrect; any other type leaves success
                    // false and yields Timeout.
                    success = true;
                    isAccountWrong = true;
                }
            } catch (IOException | RuntimeException e) {
                System.out.println("SetAnySetting CameraID:" + camId + ", Error" + e.toString());
            } finally {
                // A modify success gives onFinish with Success, type 62 gives onFinish with
                // Account incorrect, and every other path, including exceptions, gives onError
                // with Timeout.
                if (success) {
                    if (!isAccountWrong) {
                        if (isModifySuccess) {
                            callbackI.onFinish("Success");
                        } else {
                            callbackI.onFinish(tlvArray);
                        }
                    } else {
                        callbackI.onFinish("Account incorrect");
                    }

                } else {
                    callbackI.onError("Timeout");
                }
            }


        }).start();

    }

    /**
     * Reads the status byte at 63, then a big-endian 4-byte TLV length at 64 and that many bytes
     * from 68, and parses them as version-two TLVs. Each type and length is logged, along with the
     * big-endian integer for 4-byte values. Returns null for a non-zero status, a zero length, or
     * a length past the end of the array (not the received length), and for any exception, such as
     * a negative length.
     */
    private TLVArray parseMessageData(byte[] data) {
        try {
            if ((data[63] & 255) != 0) {
                System.out.println("parse failedNumber:" + (data[63] & 255));
                return null;
            }
            ByteBuffer buffer = ByteBuffer.wrap(data);
            System.out.println("parse failedNumber:" + (data[63] & 255));
            buffer.position(64);
            int length = buffer.getInt();
            System.out.println("length:" + length);
            if (length == 0 || buffer.remaining() < length) {
                return null;
            }
            byte[] tlvBytes = new byte[length];
            buffer.get(tlvBytes);
            TLVArray tlvArray = new TLVArray(tlvBytes, TLV.VERSION.TWO);
            Iterator<TLV> it = tlvArray.iterator();

            while (it.hasNext()) {
                TLV tlv = it.next();
                System.out.printf("\n type: %d, length: %d", tlv.getType(), tlv.getLength());
                if (tlv.getLength() == 4) {
                    System.out.printf(", value: %d\n", ByteBuffer.wrap(tlv.getBuffer()).getInt());
                }

            }
            return tlvArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
