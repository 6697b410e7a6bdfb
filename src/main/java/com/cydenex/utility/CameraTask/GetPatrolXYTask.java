package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.Utility;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class GetPatrolXYTask extends AsyncTask<String, Void, byte[]> {

    private final String _TAG = "GetPatrolXYTask";
    private Callback mCallBack;
    /**
     * Sent as one byte, so only the low 8 bits count: 258 goes out as 2.
     */
    int liveingCh = 0;
    /**
     * parseReply fills one slot per item 0x2d to 0x31. A slot with no matching item keeps its
     * earlier value, 0 at first. The callback gets these arrays themselves.
     */
    int[] coordinate_x = new int[5];
    int[] coordinate_y = new int[5];

    public GetPatrolXYTask(Callback callback) {
        mCallBack = callback;
    }

    public void setChannel(int channel) {
        liveingCh = channel;
    }

    @Override
    protected byte[] doInBackground(String... strings) {
        byte[] rx = null;

        DatagramSocket sock_6037 = null;
        try {
            sock_6037 = new DatagramSocket();

            sock_6037.setSoTimeout(10000); // set timeout to 10 seconds
            // The list is a static field that other packet-building tasks also fill, so it is
            // replaced with an empty one before this request is built.
            ByteArrayList.list = new ArrayList<Byte>();
            ByteArrayList.list.add((byte)0xAB);    //magic ID
            ByteArrayList.list.add((byte)0xCD);    //magic ID
            ByteArrayList.list.add((byte)0);    //Length, temporary assigned 0

            ByteArrayList.list.add((byte)0);

            ByteArrayList.list.add((byte)1);    //message format version


            ByteArrayList.list.add((byte)0x23);    //msg_id
            ByteArrayList.list.add((byte)1);

            ByteArrayList.list.add((byte)0x01);    //value

            ByteArrayList.list.add((byte)liveingCh);    //channel
            ByteArrayList.list.add((byte)0x32);

            ByteArrayList.list.add((byte)1);
            ByteArrayList.list.add((byte)0xA2);
            ByteArrayList.list.add((byte)0xFE);
            ByteArrayList.list.add((byte)1);
            ByteArrayList.list.add((byte)0);

            int totallen = ByteArrayList.list.size();
            // Byte 3 holds the count of bytes after the four-byte header, so 15 bytes in all give
            // 11. Byte 2 stays 0, which holds because this request is always 15 bytes.
            ByteArrayList.list.set(3, (byte)(totallen-4));
            byte[] pkt = ByteArrayList.getByteArray();

            try {
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                DatagramPacket rPkt_to_D, rPkt_from_D;
                rPkt_to_D = new DatagramPacket(pkt, totallen, addr, 6037);

                sock_6037.send(rPkt_to_D);
                // receive cuts off any reply longer than 1514 bytes. The whole buffer is returned,
                // so parseReply goes by the header's length field, not the datagram size.
                byte[] bData = new byte[1514];
                rPkt_from_D = new DatagramPacket(bData, 1514);
                sock_6037.receive(rPkt_from_D);
                rx = bData;
                sock_6037.close();
                sock_6037 = null;
            } catch (UnknownHostException ex) {
                Log.e(_TAG, "UnknownHostException, uhe = " + ex.toString());
            } catch (InterruptedIOException ex) {
                // A receive timeout after 10 seconds lands here and leaves rx null, which
                // onPostExecute reports through onFail.
                Log.i(_TAG, "sock.receive timeout!!!");
            } catch (IOException ex) {
                Log.e(_TAG, "IOException, ie = " + ex.toString());
            }
        } catch (SocketException ex) {
            Log.e(_TAG, "SocketException = " + ex.toString());
        }finally {
            if (sock_6037 != null) {
                sock_6037.close();
                sock_6037 = null;
            }
        }

        return rx;
    }

    @Override
    protected void onPostExecute(byte[] rx) {
        // A null reply from a timeout or socket error is logged and reported through onFail.
        if (rx == null) {
            Log.e("TaskDebug", " get xy rx = null ");
            mCallBack.onFail();
        }
        else {
            // 0 means the coordinate arrays hold a parsed reply. Any other value is a header error
            // (-1 to -3) or a fail code from the reply.
            int f = parseReply(rx);

            if (f == 0) {
                Log.e("TaskDebug", "get xy f = 0 ");
                mCallBack.onPostExecute(coordinate_x, coordinate_y);
            } else {
                Log.e("TaskDebug", "get xy f = " + f);
                mCallBack.onFail();
            }
        }
    }

    /** Parse the received data
     * @param pkt received data
     * @return fail reason
     */
    int parseReply(byte[] pkt){
        int errorCode;

        // check msgid
        if ((pkt[0] != (byte)0xAB) || (pkt[1] != (byte)0xCD)) {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            errorCode = -1;
            return errorCode;
        }

        // check version
        if (1 != pkt[4]) {
            Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
            errorCode = -2;
            return  errorCode;
        }

        // check msg type
        if (36 != pkt[5]) {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_MOTOR_GET_PATROL_SETTINGS_REP(%d)",
                    pkt[5], 0x5f));
            errorCode = -3;
            return  errorCode;
        }

        // pkt[2] and pkt[3] are read unsigned, so a value of 0x80 or above keeps its full value.
        int length = ((pkt[2] & 0xff)<<8)+(pkt[3] & 0xff);
        // Items start at offset 6, after the magic ID, length, version and message type. Each item
        // is a type byte, a size byte and then size value bytes. The length field counts from
        // offset 4, so the packet ends at index length + 3.
        int index = 6;
        // Starts at -1, so a reply with no 0x09 item counts as failed and returns fail_code, which
        // is 1 unless a 0x0a item set it.
        byte replay_code = -1;
        byte fail_code = 1;
        byte model_id = 0;
        while (index < length + 3) {
            switch (pkt[index]) {
                case 0x01:
                    break;
                case 0x09:
                    replay_code = pkt[index + 2];
                    break;
                case 0x28: // MODEL_ID
                    model_id = pkt[index+2];
                    break;
                case 0x2a:
                    Log.e("TaskDebug", String.format("MOVING_SPEED = 0x%x", pkt[index+2]));
                    break;
                case 0x2c:
                    Log.e("TaskDebug", String.format("PATROL_STAY_TIME = 0x%x", pkt[index+2]));

                    break;
                case 0x33:
                    Log.e("TaskDebug", String.format("PATROL_PONITS = 0x%x", pkt[index+2]));

                    break;
                case 0x0a:
                    fail_code = pkt[index+2];
                    break;
                case 0x2d:
                    // The value bytes are joined least significant first. For value bytes 0x10
                    // 0x20 0 0 the total is 0x2010, so y is the first value byte (0x10) and x is
                    // the second (0x20).
                    coordinate_y[0] = getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2]) & 0xFF;
                    coordinate_x[0] = (getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2])>>8) & 0xFF;
                    break;
                case 0x2e:
                    coordinate_y[1] = getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2]) & 0xFF;
                    coordinate_x[1] = (getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2])>>8) & 0xFF;
                    break;

                case 0x2f:
                    coordinate_y[2] = getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2]) & 0xFF;
                    coordinate_x[2] = (getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2])>>8) & 0xFF;
                    break;

                case 0x30:
                    coordinate_y[3] = getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2]) & 0xFF;
                    coordinate_x[3] = (getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2])>>8) & 0xFF;
                    break;

                case 0x31:
                    coordinate_y[4] = getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2]) & 0xFF;
                    coordinate_x[4] = (getTotalValue(pkt[index + 5], pkt[index + 4], pkt[index + 3], pkt[index + 2])>>8) & 0xFF;
                    // The fifth point returns 0 at once, so later items and the reply code are not
                    // checked.
                    errorCode = 0;
                    return errorCode;
                default:
                    Log.e("TaskDebug", String.format("msg_value ?? = 0x%x", pkt[index]));
                    break;
            }

            // Every item, including unknown types, is stepped over by its size byte: 2 bytes of
            // type and size, then the value.
            int size = Utility.toUnsigned(pkt[index + 1]);
            index += 2;
            index += size;
        }

        Log.d(_TAG, "Parse done!");
        // Reached only when no 0x31 item was seen.
        if (replay_code == 0) {
            Log.i(_TAG, String.format("Play success! modelID = %d", model_id));
            errorCode = 0;
        }else {
            Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", replay_code, fail_code));
            errorCode = fail_code;
        }
        return errorCode;
    }

    public int getTotalValue(byte a, byte b, byte c, byte d){
        int value;
        // a becomes the most significant byte, so 0x01, 0x02, 0x03, 0x04 give 0x01020304. Masking
        // with 0xFF stops negative bytes from sign-extending over the higher bits.
        value = (a & 0xFF) << 24 | (b & 0xFF) << 16 |
                (c & 0xFF) << 8   | (d & 0xFF);
        return value;
    }

    /**
     * onFail covers both a null reply and a nonzero parse result.
     */
    public interface Callback {
        public void onPostExecute(int[] x, int []y);
        public void onFail();
    }
}
