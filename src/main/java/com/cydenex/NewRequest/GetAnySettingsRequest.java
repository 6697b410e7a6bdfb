/*
 * Fetches settings from a camera over UDP. The constructor fills a 64-byte header with the camera
 * id and credentials, and setTLVBuffer appends the caller's TLV payload. execute first resolves
 * the camera's server address through LocateRequest, then sends the encrypted packet from a worker
 * thread. A reply is either one packet or a run of split packets, which are joined up to a
 * declared total and then decoded as a version-TWO TLVArray. setTLVBuffer must be called once
 * before execute because the send reads resultBuffer, and the callback runs on the worker thread.
 */
package com.cydenex.NewRequest;

import com.google.gson.Gson;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.NewRequest.model.parse.LocateData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

public class GetAnySettingsRequest extends BaseRequest{

    /**
     * The constructor writes the first 64 of these 76 bytes and setTLVBuffer writes the length
     * word at offsets 64-67; the rest stays zero.
     */
    private ByteBuffer byteBuffer = ByteBuffer.allocate(76);
    private ByteBuffer resultBuffer = null;
    private String camId;

    public GetAnySettingsRequest(String CamId, String user, String pass){
        camId = CamId;
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put((byte) 60);
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put((byte) 63);
        byteBuffer.put((byte)3);
        byteBuffer.put((byte)136);

        // Each three-digit group of CamId, minus 1, becomes one byte; for example "001002003"
        // gives 0, 1 and 2. CamId needs nine leading digits or substring/parseInt throws, and
        // groups above 256 wrap when cast.
        int hash_1 = Integer.parseInt(CamId.substring(0, 3)) - 1;
        int hash_2 = Integer.parseInt(CamId.substring(3, 6)) - 1;
        int hash_3 = Integer.parseInt(CamId.substring(6, 9)) - 1;
        byteBuffer.put((byte) hash_1);
        byteBuffer.put((byte) hash_2);
        byteBuffer.put((byte) hash_3);
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put(PacketTool.getRandomByte());
        byteBuffer.put(PacketTool.getRandomByte());

        // user starts at offset 13 and pass at 33, each in a 20-byte zero-filled slot. The
        // position calls jump to the next slot however much was written.
        byteBuffer.put(user.getBytes());
        byteBuffer.position(33);

        byteBuffer.put(pass.getBytes());
        byteBuffer.position(53);

        // These zero fields fill offsets 53 to 63, so byte 63 starts as 0 and the payload length
        // follows at 64.
        byteBuffer.putInt(0);
        byteBuffer.putShort((short)0);
        byteBuffer.putInt(0);
        byteBuffer.put((byte) 0);
    }

    /**
     * Writes the payload length as a big-endian int at 64 and copies header plus payload into a
     * resultBuffer of 70 + length bytes, with the payload at 68. For example, a 10-byte payload
     * gives an 80-byte packet, with 10 at offsets 64-67 and the payload at 68-77. The full 76-byte
     * header array is copied first, so a payload shorter than 6 bytes leaves resultBuffer too
     * small for it.
     */
    public GetAnySettingsRequest setTLVBuffer(byte[] buffer){
        byteBuffer.putInt(buffer.length);
        final int index = byteBuffer.position();
        resultBuffer = ByteBuffer.allocate(byteBuffer.array().length + buffer.length - 6);

        // Offset 1 is overwritten with the packet length cast to a byte before the copy below, so
        // the copy carries it; lengths above 255 wrap.
        byteBuffer.put(1, (byte)resultBuffer.array().length);
        resultBuffer.put(byteBuffer.array());
        resultBuffer.position(index);
        resultBuffer.put(buffer);

        return this;
    }

    @Override
    public void execute(CallbackI callback) {

        // The locate reply's JSON supplies the p2pd address. A null reply ends with
        // onFinish(null), and locate errors are passed through unchanged.
        new LocateRequest(camId).execute(new CallbackI() {
            @Override
            public void onFinish(Object obj) {
                if (obj != null){
                    String jsonStr = obj.toString();
                    Gson gson = new Gson();
                    LocateData locate = gson.fromJson(jsonStr, LocateData.class);
                    // false selects port 27540 instead of 11110.
                    createAnySettingsRequest(locate.getP2pd(), false, callback);
                }else {
                    callback.onFinish(null);
                }
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    private void createAnySettingsRequest(String stunIp, boolean myNetworkInGiga, CallbackI callback){

        // Cloned so that whatever encryptPkt does to its input leaves resultBuffer as built.
        byte[] resultArray = resultBuffer.array().clone();
        byte[] buffer = PacketTool.encryptPkt(resultArray);
        if (buffer == null) { callback.onError("Encrypt failed"); return; }
        Thread thread = new Thread(()->{
            int type_0,Inc_user,Inc_Time;
            TLVArray responTLVArray = null;
            boolean socket_exception = false;
            // set once a reply has arrived; without one the request counts as timed out
            boolean received = false;
            try
            {
                // Waits 500 ms before sending; an interrupt only cuts the wait short.
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            try (DatagramSocket datagramSocket = new DatagramSocket()){
                // Every receive, including each split-packet receive, waits at most 4000 ms.
                datagramSocket.setSoTimeout(4000);
                DatagramPacket datagramPacket = new DatagramPacket(buffer,buffer.length, InetAddress.getByName(stunIp),myNetworkInGiga?11110:27540);
                datagramSocket.send(datagramPacket);

                byte[] result =  new byte[4096];
                DatagramPacket recvPacket = new DatagramPacket(result,result.length);
                datagramSocket.receive(recvPacket);
                received = true;

                // Decryption is given the received length minus 4. Byte 3 then marks the reply
                // kind: 0x40 carries data, 0x41 is reported as an incorrect account, and any other
                // value finishes with null.
                if (recvPacket.getLength() >= 4){
                    result = PacketTool.decryptPkt(result.clone(), recvPacket.getLength()-4);
                    if (result[3] == 0x40){
                        // Byte 63 at 0 means the whole payload is in this packet; 0x99 means a
                        // split reply whose total size is the int at offset 64.
                        if ((result[63] & 0xff) == 0){
                            responTLVArray = parseMessageData(result);
                        }else if ((result[63] & 0xff) == 0x99){
                            int totalSize = parseTotalSize(result);
                            ByteArrayOutputStream ret_msg = new ByteArrayOutputStream();
                            type_0 = (result[1] & 0x80);
                            Inc_user =  (result[1] & 0x7f);
                            // The top bit of byte 1 marks a packet whose low seven bits hold the
                            // packet count. Until such a packet arrives, Inc_Time stays 0 and
                            // never equals num, which starts at 1 for the packet already read.
                            Inc_Time = ((type_0==0x80) ? Inc_user : 0);
                            int num = 1;
                            appendSplitPacket(ret_msg, parseSplitPacket(result, recvPacket.getLength()), totalSize);
                            // Example: packets with byte 1 of 0x00, 0x00 and 0x83. After the
                            // third, num is 3 and Inc_Time becomes 3, so the loop ends; a first
                            // packet of 0x81 skips the loop entirely.
                            while(Inc_Time!= num) {
                                result = new byte[4096];
                                // 每次迴圈重複用的該請求物件需要reset一下
                                recvPacket = new DatagramPacket(result, result.length);
                                datagramSocket.receive(recvPacket);
                                // 拿出來
                                int len = recvPacket.getLength();
                                result = PacketTool.decryptPkt(result.clone(), len - 4);
                                type_0 =  (result[1] & 0x80);
                                Inc_user =  (result[1] & 0x7f);
                                // 循環 命令,直到最後一包
                                appendSplitPacket(ret_msg, parseSplitPacket(result, len), totalSize);
                                num++;
                                if (type_0 == 0x80) {
                                    Inc_Time = Inc_user;
                                }
                            }
                            byte[] result_pkt = ret_msg.toByteArray();
                            responTLVArray = new TLVArray(result_pkt, TLV.VERSION.TWO);
                        }
                    }else if (result[3] == 0x41){
                        socket_exception = true;
                    }
                }
            } catch (IOException | RuntimeException e) {
                // A timeout or decode failure after the first reply lands here with received
                // already true. responTLVArray is still null then, so the callback gets
                // onFinish(null) instead of onError.
                System.out.println("GetAnySetting CameraID:" + camId + ", Error:" + e.toString());
            }finally {
                // onError is used only when no reply arrived at all, which covers a failed send,
                // an unresolvable host or a timeout on the first receive.
                if (!received) {
                    callback.onError("Timeout");
                } else if (socket_exception) {
                    callback.onFinish("Account incorrect");
                } else {
                    if (responTLVArray != null) {
                        int index = responTLVArray.size() - 1;
                        TLV lastTLV =  responTLVArray.get(index);
                        // A trailing four-byte 0xCD TLV whose third byte is non-zero is dropped
                        // before the list is handed on.
                        if (lastTLV.getType() == 0xCD && lastTLV.getLength() == 4 && lastTLV.getBuffer()[2] != 0x00)
                            responTLVArray.remove(index);
                    }

                    callback.onFinish(responTLVArray);
                }
            }
        });
        thread.start();
    }

    /**
     * Reads the big-endian payload length at 64 and decodes that many bytes from offset 68. A zero
     * length, a length beyond the buffer or any exception yields null. Each TLV is printed, with
     * four-byte values shown as ints.
     */
    private TLVArray parseMessageData(byte[] buffer) {
        try{
            if((buffer[63] & 0xFF) == 0 ||  buffer[63] == 0x99) {
                ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
                System.out.println("parse failedNumber2:"+(buffer[63] & 0xFF));
                byteBuffer.position(64);
                int dateLength = byteBuffer.getInt();
                System.out.println("length:"+dateLength);
                if (dateLength == 0 || byteBuffer.remaining() < dateLength) return null;
                byte[] date = new byte[dateLength];
                byteBuffer.get(date);
                TLVArray tlvArray = new TLVArray(date, TLV.VERSION.TWO);
                for (TLV tlv:tlvArray) {
                    System.out.printf("\n type: %d, length: %d", tlv.getType(),tlv.getLength());
                    if (tlv.getLength() == 4){
                        ByteBuffer tempBuffer = ByteBuffer.wrap(tlv.getBuffer());
                        System.out.printf(", value: %d", tempBuffer.getInt());
                    }
                }
                return tlvArray;
            } else {
                System.out.println("parse failedNumber1:"+(buffer[63] & 0xFF));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * One split packet's payload is taken as its received length minus 70 bytes, starting at
     * offset 68; a 1000-byte packet gives 930. A packet under 70 bytes throws, and the caller's
     * catch turns that into a null result.
     */
    private byte[] parseSplitPacket(byte[] buffer, int length){
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        byteBuffer.position(64);
        byteBuffer.getInt(); // data length;
        byte[] res = new byte[length - 70];
        byteBuffer.get(res);
        return res;
    }

    private void appendSplitPacket(ByteArrayOutputStream out, byte[] part, int totalSize){
        // Throws once the joined parts would exceed totalSize. For example, with a total of 2000
        // and 1860 bytes held, a 200-byte part exceeds the 140 left.
        if (part.length > totalSize - out.size()) throw new BufferOverflowException();
        out.write(part, 0, part.length);
    }

    /**
     * The declared total of a split reply, read from the first packet's length word.
     */
    private int parseTotalSize(byte[] buffer){
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        byteBuffer.position(64);
        return byteBuffer.getInt();
    }
}
