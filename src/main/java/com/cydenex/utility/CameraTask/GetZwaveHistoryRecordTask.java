package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveHistoryRecordsData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class GetZwaveHistoryRecordTask extends AsyncTask<CameraData, Void, byte[]> {

    /**
     * composeData writes the chosen constant's id into byte 11 of historyRecodData.
     */
    public enum SensorType{
        TEMPERATURE(0x11),
        HUMIDITY(0x22),
        LUMINANCE(0x33),
        POWER(0x44);
        private final int id;
        SensorType(int id) {
            this.id = id;
        }
        public int getValue() { return id; }
    }

    public interface Callback {
        public void onComplete(ZwaveHistoryRecordsData data);
        public void onError(int error_code);
    }

    private final Callback mCallback;

    /**
     * Bytes 4 to 7 are overwritten with the record index and byte 11 with the sensor type in
     * composeData. Each one holds a single byte, so idx is split across four entries.
     */
    private int[] historyRecodData = {0, 232, 0, 8,     // Sensor Alarm History Record Data (249)
            0, 0, 0 ,1,                                     // record index (ms-byte first),
            0, 0, 0, 0x01};                                 // sensor type (ms-byte first)
    private int[] channel_number = {0, 0};                  // channel number (1)
    private int[] reqGetType = {0x00, 0 , 0, 0, 0};         // GET TYPE (248)
    private String _TAG = "HistoryRecordTask";
    /**
     * Assigned before composeData runs in the constructor, because composeData copies it. Calling
     * composeData first would send 0 as the sensor type.
     */
    private final int sensorType;

    public GetZwaveHistoryRecordTask(SensorType stype, int idx, Callback callback){
        sensorType = stype.getValue();
        mCallback = callback;
        composeData(idx);
    }

    private void composeData(int idx) {
        // idx is stored most significant byte first, so 300 (0x12C) becomes 0, 0, 1, 44.
        historyRecodData[4] = (idx >> 24) & 0xFF;
        historyRecodData[5] = (idx >> 16) & 0xFF;
        historyRecodData[6] = (idx >> 8) & 0xFF;
        historyRecodData[7] = idx & 0xFF;
        historyRecodData[11] = sensorType;
    }

    /**
     * Only cds[0] is read, so execute needs at least one CameraData.
     */
    protected byte[] doInBackground(CameraData... cds) {

        byte[] pkt;

        DatagramSocket sock_6037 = null;
        try{
            sock_6037 = new DatagramSocket();
            sock_6037.setSoTimeout(43000); // 43 seconds

            // compose request
            int total_size = composePacket(cds[0]);
            pkt = ByteArrayList.getByteArray();
            InetAddress addr = InetAddress.getByName("127.0.0.1");
            DatagramPacket rPkt = new DatagramPacket(pkt, total_size, addr, 6037);
            sock_6037.send(rPkt);
            // The whole 1 MB buffer is returned. parseReply takes the reply's extent from its
            // header and dumps the first 200 bytes, which this size always covers.
            pkt = new byte[1024*1024]; // 1 MB buffer
            rPkt = new DatagramPacket(pkt, pkt.length);
            sock_6037.receive(rPkt);
            pkt = rPkt.getData();
            sock_6037.close();

            return pkt;
        } catch (SocketException e) {
            // onPostExecute reports the failure once.
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an exception, since the success path returns earlier. The null result
        // makes onPostExecute call onError(0).
        if (sock_6037 != null) sock_6037.close();
        pkt = null;
        return pkt;
    }

    protected void onPostExecute(byte[] rx) {
        int rslt = -1;
        if (rx == null) {
            // 0 marks a missing reply. Parse failures pass -1 to -3 for header errors, or else the
            // fail code.
            mCallback.onError(0);
        }
        else {
            rslt = parseReply(rx);
            if (rslt == 0) {
                // The record data gets the whole raw buffer, header included.
                ZwaveHistoryRecordsData data = new ZwaveHistoryRecordsData(rx);
                mCallback.onComplete(data);
            } else {
                mCallback.onError(rslt);
            }
        }
    }

    private int composePacket(CameraData cds) {
        ByteArrayList.list = new ArrayList<Byte>();
        ByteArrayList.list.add((byte)0xAB);    //magic ID
        ByteArrayList.list.add((byte)0xCD);    //magic ID
        ByteArrayList.list.add((byte)0);    //Length, temporary assigned 0
        ByteArrayList.list.add((byte)0);
        ByteArrayList.list.add((byte)0x02); //message format version
        ByteArrayList.add2(0xFD); // transparent command
        ByteArrayList.add2(0x01,channel_number,1);
        ByteArrayList.add2(0x02, cds.camId);

        ByteArrayList.add2(0x0E, cds.save_account);
        ByteArrayList.add2(0x0F, cds.save_password);
        ByteArrayList.add2(0xF8, reqGetType, reqGetType.length);

        ByteArrayList.add2(0xF9, historyRecodData, historyRecodData.length);

        ByteArrayList.list.add((byte) 0xFE);    // terminate byte
        int total_size = ByteArrayList.list.size();
        // Bytes 2 and 3 hold the count of bytes after the four-byte header, high byte first. A
        // 300-byte packet stores 296 as 0x01, 0x28.
        ByteArrayList.list.set(2, (byte) ((total_size - 4) >> 8)); // length
        ByteArrayList.list.set(3, (byte) ((total_size - 4) & 0xFF));
        // doInBackground uses this as the send length.
        return total_size;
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
        if (254 != Utility.toUnsigned(pkt[5])) {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
                    pkt[5], 0xfe));
            errorCode = -3;
            return  errorCode;
        }

        // Items run from offset 6 up to index length + 3, because the length counts bytes after
        // the first four.
        int length = (Utility.toUnsigned(pkt[2])<<8)+Utility.toUnsigned(pkt[3]);
        int index = 6;
        int number_of_records = 0;
        // Both codes start at 1, so a reply with no 0x09 item and no records ends as error 1.
        byte replay_code = 1;
        byte fail_code = 1;

        for (int i = 0; i < 200; i++) {
            Log.i(_TAG, String.format("data [%d] = 0x%x", i, pkt[i]));
        }

        while (index < length + 3) {
            switch (pkt[index]) {
                case 0x0A:
                    fail_code = pkt[index + 2];
                    break;
                case 0x09:
                    replay_code = pkt[index + 2];
                    break;
                case 0x66:
                    // Two-byte record count, high byte first: 0x01 0x02 gives 258.
                    number_of_records = (Utility.toUnsigned(pkt[index + 2])<<8)+Utility.toUnsigned(pkt[index + 3]);
                    break;
            }

            // Types not handled above are skipped by their size byte like any other item.
            int size = Utility.toUnsigned(pkt[index + 1]);
            index += 2;
            index += size;
        }

        // Any nonzero record count forces success, whatever the reply and fail codes say.
        if (number_of_records != 0) {
            replay_code = 0;
            fail_code = 0;
        }

        Log.d(_TAG, "Parse done!");
        if (replay_code == 0) {
            Log.i(_TAG, String.format("Play success! modelID = %d", (byte) 0));
            errorCode = 0;
        }else {
            Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", replay_code, fail_code));
            errorCode = fail_code;
        }
        return errorCode;
    }
}
