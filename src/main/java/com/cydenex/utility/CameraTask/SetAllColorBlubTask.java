/*
 * Builds one command that sets colour and/or brightness on one or more nodes, sends it over UDP to
 * a service on the local host and reports the outcome through CallBack. The constructor does all
 * the packing: it fills colorRGBArray from the data set's values, prefixes the node list with its
 * count and joins these with fixed headers into multiLevelData. doInBackground frames
 * multiLevelData with the camera's id and login and waits for one reply. onPostExecute sorts that
 * reply into full success, partial success with failing node ids, or an error; on full success for
 * a single node it also writes the new values into the Realm records.
 */
package com.cydenex.utility.CameraTask;

import android.graphics.Color;
import android.os.AsyncTask;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.ColorBulb.ColorBulbDataSet;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class SetAllColorBlubTask extends AsyncTask<CameraData, Void, byte[]> {
    private String TAG = "SetAllColorBlubTask";
    private int [] channelNumber = {0x06, 0};
    private int [] reqSetType = {0x01, 0, 0, 0, 0};
    /**
     * Only colorRGBArray gets the initializer; multiLevelData and mNodeIdArray start null and are
     * filled by the constructor. setColorArray overwrites the odd indices 5, 7, 9, 11 and 13, so
     * the even entries between them stay fixed.
     */
    private int [] multiLevelData, mNodeIdArray, colorRGBArray = {
            0x0d, 0x33, 0x05, 0x05, 0x00, 0x00, 0x01, 0x00, 0x02, 0xff,0x03, 0x37, 0x04, 0x35 };

    private int [] multiLevelHeader = {0x00, 0xdd, 0x00, 0x07};
    /**
     * The last element is the brightness; it stays 0x63 unless the data set's brightnessProgress
     * is something other than 100.
     */
    private int [] multiLevelAction = { 0x03, 0x26, 0x01, 0x63 };

    private final CallBack mCallBack;
    private final ColorBulbDataSet mDataSet;
    private String camID = "";

    private final int mColorValue, mWarmValue, mCoolValue;
    private final boolean isSendColorValue;
    private int colorRedValue, colorGreenValue, colorBlueValue, colorWarmValue, colorCoolValue;

    public SetAllColorBlubTask(ColorBulbDataSet dataSet, CallBack callBack){
        mDataSet = dataSet;
        mCallBack = callBack;
        mColorValue = mDataSet.colorHSV;
        mWarmValue = mDataSet.warmWhite;
        mCoolValue = mDataSet.coolWhite;
        isSendColorValue = mDataSet.isSendColorValue;

        colorRedValue = Color.red(mColorValue);
        colorGreenValue = Color.green(mColorValue);
        colorBlueValue = Color.blue(mColorValue);
        // Color.blue takes the lowest byte, so the warm and cool values keep only their low 8
        // bits.
        colorWarmValue = Color.blue(mWarmValue);
        colorCoolValue = Color.blue(mCoolValue);

        // Order matters: setColorArray and setmNodeIdArray must finish before
        // composeMultiLevelData joins their arrays.
        setColorArray();
        setmNodeIdArray(mDataSet.nodeIdArray);

        if (mDataSet.brightnessProgress != 100)
            multiLevelAction[3] = mDataSet.brightnessProgress;

        composeMultiLevelData();
    }

    /**
     * Stores the node count first, then each id, e.g. [5, 9] becomes [2, 5, 9]. An empty list
     * gives [0].
     */
    private void setmNodeIdArray(ArrayList<Integer> nodeIDList) {
        mNodeIdArray = new int[nodeIDList.size() + 1]; // +1 for count
        mNodeIdArray[0] = nodeIDList.size();
        int i = 1;
        for (int nodeID : nodeIDList) {
            mNodeIdArray[i] = nodeID;
            i++;
        }
    }

    private void setColorArray() {
        colorRGBArray[5] = colorWarmValue;
        colorRGBArray[7] = colorCoolValue;
        colorRGBArray[9] = colorRedValue;
        colorRGBArray[11] = colorGreenValue;
        colorRGBArray[13] = colorBlueValue;
    }

    /**
     * Both blocks start with a copy of multiLevelHeader, and element 3 is rewritten to the block
     * length minus its four header bytes. With two nodes, tempColor is 4 + 3 + 14 = 21 long, so
     * tempColor[3] = 17; temp is 4 + 3 + 4 = 11 long, so temp[3] = 7. Because addAll copies,
     * multiLevelHeader itself is never changed.
     */
    private void composeMultiLevelData(){
        int [] temp;

        int [] tempColor = addAll(multiLevelHeader, mNodeIdArray);
        tempColor = addAll(tempColor, colorRGBArray);
        tempColor[3] = tempColor.length - 4;

        temp = addAll(multiLevelHeader, mNodeIdArray);
        temp = addAll(temp, multiLevelAction);
        temp[3] = temp.length - 4;

        // For a specific model only one block is sent, colour or brightness. Otherwise sending
        // colour means the colour block followed by the brightness block, and not sending colour
        // means the brightness block alone.
        if (mDataSet.isSpecificModel())
            multiLevelData = !isSendColorValue ? temp : tempColor;
        else
            multiLevelData = isSendColorValue ? addAll(tempColor, temp) : temp;
    }

    /**
     * Always returns a new array: if one side is null it returns a copy of the other, and it
     * returns null only when both are null.
     */
    public int [] addAll(final int[] array1, final int[] array2) {
        if (array1 == null) {
            return clone(array2);
        } else if (array2 == null) {
            return clone(array1);
        }
        final int[] joinedArray = new int[array1.length + array2.length];
        System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
        return joinedArray;
    }

    public int[] clone(final int[] array) {
        return array == null ? null : array.clone();
    }

    @Override
    protected byte[] doInBackground(CameraData... cameraData) {
        Byte Byte_0 = 0x0;

        camID = cameraData[0].camId;

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Waits at most 15 seconds for the reply; a timeout falls through to the finally block
            // and returns null.
            socket.setSoTimeout(15000);
            byte[] inBuf;
            ByteArrayList.list = new ArrayList<Byte>();
            ByteArrayList.list.add((byte) 0xAB);
            ByteArrayList.list.add((byte) 0xCD);
            ByteArrayList.list.add(Byte_0);
            ByteArrayList.list.add(Byte_0);
            ByteArrayList.list.add((byte) 0x02);
            ByteArrayList.add2(0xfd);
            ByteArrayList.add2(0x01, channelNumber, 1);
            ByteArrayList.add2(0x02, cameraData[0].camId);
            ByteArrayList.add2(0x0e, cameraData[0].save_account);
            ByteArrayList.add2(0x0f, cameraData[0].save_password);
            ByteArrayList.add2(0xf8, reqSetType, reqSetType.length);
            // multiLevelData must already be built, which the constructor guarantees.
            ByteArrayList.add2(0xf9, multiLevelData, multiLevelData.length);

            ByteArrayList.list.add((byte) 0xfe);
            int messageLen = ByteArrayList.list.size();
            int dataLen = messageLen - 4;
            ByteArrayList.list.set(2, (byte) (dataLen >> 8));
            ByteArrayList.list.set(3, (byte) (dataLen & 0xff));
            byte[] getTaskstatue = ByteArrayList.getByteArray();

            try {
                InetAddress cameraDev = InetAddress.getByName("127.0.0.1");

                DatagramPacket capsRequest = new DatagramPacket(getTaskstatue,
                        messageLen, cameraDev, 6037);
                try {
                    socket.send(capsRequest);
                    LogUtils.w(TAG, "=================Send=================");
                    LogUtils.i(TAG, "sock.send!!!");
                    // A reply longer than 1024 bytes is cut to the buffer size, and the full
                    // buffer is returned whatever the received length.
                    inBuf = new byte[1024];
                    DatagramPacket inPack = new DatagramPacket(inBuf, inBuf.length);
                    socket.receive(inPack);
                    socket.close();
                    return inBuf;
                } catch (InterruptedIOException ne) {
                    LogUtils.i(TAG, "b sock.receive timeout!!!");
                } catch (IOException e) {
                    LogUtils.e(TAG, "IOException, ie = " + e.toString());
                    return null;
                }
            } catch (UnknownHostException uhe) {
                LogUtils.e(TAG, "UnknownHostException, uhe = " + uhe.toString());
            }
        } catch (SocketException e) {
            LogUtils.e(TAG, "SocketException = " + e.toString());
        } finally {
            if (socket != null)
                socket.close();
        }
        return null;
    }

    @Override
    protected void onPostExecute(byte[] result) {
        // Null means no reply arrived or the send failed, and it is reported as reason 0.
        if (result == null) {
            LogUtils.i(TAG, "onPostExecute: null");
            mCallBack.onError(0);
        } else {
            LogUtils.i(TAG, "onPostExecute: get reply");
            CameraFailReasonParseData c = new CameraFailReasonParseData(result);
            if (c.responseCode == 0) {
                // An exception while writing to Realm is only printed, so onComplete is still
                // reported once the device has accepted the command.
                try {
                    updateValuesInDevice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mCallBack.onComplete();
            } else if (mDataSet.nodeIdArray.size() > 1){
                ArrayList<Integer> multiFailNodeIDList = new ArrayList<>();
                GSScMessage gssc = new GSScMessage(result);
                ArrayList<TLV> tlvs = gssc.getTlvs();
                for (TLV x : tlvs) {
                    if (x.getType() == 0xf9) {
                        TLVArray a = new TLVArray(x.getBuffer(), TLV.VERSION.TWO);
                        Iterator<TLV> itr = a.iterator();
                        while (itr.hasNext()) {
                            TLV y = itr.next();
                            if (y.getType() == 0xec) {
                                ByteBuffer buffer = ByteBuffer.wrap(y.getBuffer());
                                while (buffer.hasRemaining()){
                                    int fail_nodeID = (buffer.get() & 0xFF);
                                    multiFailNodeIDList.add(fail_nodeID);
                                    LogUtils.i(TAG, "Multi Fail node ID: "+fail_nodeID);
                                }
                            }
                        }
                    }
                }
                mCallBack.onSomeSuccess(multiFailNodeIDList);
            } else {
                mCallBack.onError(c.failReason);
            }
        }
    }

    private void updateValuesInDevice() {
        // Records are updated only for a single node with a known camera id; multi-node commands
        // leave Realm untouched.
        if (!camID.equals("") && mDataSet.nodeIdArray.size() == 1) {
            // camId != ""
            Realm realm = Realm.getDefaultInstance();

            for (int nodeId : mDataSet.nodeIdArray) {
                CameraInfo item = realm.where(CameraInfo.class)
                        .equalTo("camId", camID).findFirst();
                // requireNonNull throws when no CameraInfo matches camID; onPostExecute catches
                // that exception.
                DeviceInfo deviceInfo = Objects.requireNonNull(item)
                        .realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
                if (deviceInfo != null) {
                    realm.executeTransaction(realm1 -> {

                        RealmList<CmdClassInfo> cmdClassInfoRealmList = deviceInfo.realmGet$cmdClassList();

                        for(CmdClassInfo cmdClassInfo : cmdClassInfoRealmList){

                            // Command class 38 keeps the brightness in parameters[0]; class 51
                            // uses parameters[0] to pick which colour component parameters[1]
                            // holds.
                            if(cmdClassInfo.getCmd_class() == 38){
                                byte [] tempButtonParameter = cmdClassInfo.getParameters();
                                tempButtonParameter[0] = (byte) mDataSet.brightnessProgress;
                                cmdClassInfo.setParameters(tempButtonParameter);
                                LogUtils.i(TAG, "updateValuesInDevice: change COMMAND_CLASS_SWITCH_MULTILEVEL");
                            } else if(cmdClassInfo.getCmd_class() == 51){
                                byte [] tempButtonParameter = cmdClassInfo.getParameters();
                                // Selector 0 is warm, 1 cool, 2 red, 3 green and 4 blue; any other
                                // selector leaves the parameters unchanged apart from being
                                // written back.
                                switch (tempButtonParameter[0]) {
                                    case 0:
                                        tempButtonParameter[1] = (byte) colorWarmValue;
                                        break;
                                    case 1:
                                        tempButtonParameter[1] = (byte) colorCoolValue;
                                        break;
                                    case 2:
                                        tempButtonParameter[1] = (byte) colorRedValue;
                                        break;
                                    case 3:
                                        tempButtonParameter[1] = (byte) colorGreenValue;
                                        break;
                                    case 4:
                                        tempButtonParameter[1] = (byte) colorBlueValue;
                                        break;
                                }
                                cmdClassInfo.setParameters(tempButtonParameter);
                                LogUtils.i(TAG, "updateValuesInDevice: change COMMAND_CLASS_COLOR_CONTROL");
                            }
                        }
                    });
                }
            }

            realm.close();
        }
    }

    /**
     * Checks the header and then walks one-byte-type, one-byte-length fields. It returns 0 on
     * success, -1, -2 or -3 for a bad magic, version or message type, and otherwise the failed
     * reason.
     */
    int parseReply(byte[] buf) {
        if (buf[0] != (byte) 0xAB || buf[1] != (byte) 0xCD) { // magic id
            LogUtils.e(TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", buf[0], buf[1]));
            return -1;
        }
        // Replies must carry version 1, although the requests built here write 0x02 in that
        // position.
        if (1 != buf[4]) {    // message format version
            LogUtils.e(TAG, String.format("message format version %d incorrect", buf[4]));
            return -2;
        }
        if (254 != Utility.toUnsigned(buf[5])) {   // message type GSS_MSG_TRANSPARENT_REP
            LogUtils.e(TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", buf[5], 0xfe));
            return -3;
        }

        // Big-endian: bytes 0x00 and 0x10 give a length of 16.
        int len = (Utility.toUnsigned(buf[2]) << 8) + Utility.toUnsigned(buf[3]);

        // Both start as failure, so a reply with no code field counts as failure with reason 1.
        int responseCode = 1;   // Failed response code
        int failedReason = 1;  // Failed reason
        int errorReason = 0;

        // Each step skips the two header bytes plus the value length. A field at offset 6 with
        // type 9, length 1 and value 0 sets responseCode to 0, and the next field starts at 9.
        for (int offset = 6; offset < len; ) {
            int type = buf[offset];
            switch (type) {
                case 9: // response code
                    responseCode = buf[offset + 2];
                    break;
                case 10: // failed reason
                    failedReason = buf[offset + 2];
                    break;
                case 102: // General error code
                    errorReason = (Utility.toUnsigned(buf[offset + 2]) << 8) + Utility.toUnsigned(buf[offset + 3]);
                    break;
                default:
                    break;
            }
            offset += 2 + Utility.toUnsigned(buf[offset + 1]);
        }

        // Any non-zero general error code turns the result into success (0).
        if (errorReason != 0) {    // special handle, clear response code and reason
            responseCode = 0;
            failedReason = 0;
        }

        LogUtils.d(TAG, "Parse done!");

        if (responseCode == 0) {
            LogUtils.i(TAG, String.format("Play success! modelID = %d", responseCode));
            return 0;
        } else {
            LogUtils.e(TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
            return failedReason;
        }
    }

    public interface CallBack{
        void onComplete();
        void onError(int reason);
        void onSomeSuccess(ArrayList<Integer> nodeIdArrayList);
    }
}
