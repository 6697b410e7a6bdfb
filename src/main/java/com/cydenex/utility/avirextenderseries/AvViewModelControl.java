/*
 * Sends remote-control key codes and channel settings to one node, the one named by
 * z_Data.node_id, and reports the outcome of each request through the status LiveData. The caller
 * must hand over the node data with setZdata first, because every request reads its node_id. Key
 * presses go out as single fire-and-forget commands. A channel change is a chain: set, wait,
 * second set, wait, read the configuration, wait, read node info, each step posted with DELAYTIME.
 * parseReply decodes each reply's result and leaves parameter bytes in fields, which the final
 * node-info step reads to update the stored channel.
 */
package com.cydenex.utility.avirextenderseries;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.ZwaveApi.MultiChannelSetNameRequestDataFactory;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.GetNodeidInfoTask;
import com.cydenex.utility.CameraTask.OldGetZwaveCnfigurationTask;
import com.cydenex.utility.CameraTask.OldSetZwaveCnfigurationTask;
import com.cydenex.utility.CameraTask.SetAirExtenderControlTask;
import com.cydenex.utility.CameraTask.SetMultiChannelAVirExtenderControlTask;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class AvViewModelControl extends ViewModel {

    final String _TAG = "AvViewModelControl";
    /**
     * Observed by the screen. A channel flow sets it to TYPE_LOADING when it starts and to
     * TYPE_NORMAL or TYPE_FAIL when it ends; key commands only ever set TYPE_FAIL.
     */
    private MutableLiveData<AvType> status = new MutableLiveData<>();

    /**
     * Configuration parameter number used both to read and to write the channel. It has the same
     * value as SET_AV_CMD, but the two go into different requests.
     */
    final int GET_SET_CHANNEL_CMD = 0x26;
    /**
     * Must be set through setZdata before any action; while it is null, reading node_id throws
     * NullPointerException.
     */
    ZwaveAllInfoData z_Data;
    /**
     * Key codes are passed unchanged as keyCmd to doActionControl, and actionControl picks exactly
     * one of them for each controlType.
     */
    final int SET_VOL_DOWN_CMD = 0x02;
    final int SET_VOL_UP_CMD = 0x03;
    final int SET_CHANNEL_UP_CMD = 0x04;
    final int SET_CHANNEL_DOWN_CMD = 0x05;
    final int SET_POWER_CMD = 0x27;
    final int SET_MUTE_CMD = 0x01;
    final int SET_REWIND_CMD = 0x17;
    final int SET_STOP_CMD = 0x14;
    final int SET_PAUSE_CMD = 0x15;
    final int SET_PLAY_CMD = 0x13;
    final int SET_FASTFORWARD_CMD = 0x16;

    //KEYIN
    final int SET_KEY0_CMD = 0x06;
    final int SET_KEY1_CMD = 0x07;
    final int SET_KEY2_CMD = 0x08;
    final int SET_KEY3_CMD = 0x09;
    final int SET_KEY4_CMD = 0x0A;
    final int SET_KEY5_CMD = 0x0B;
    final int SET_KEY6_CMD = 0x0C;
    final int SET_KEY7_CMD = 0x0D;
    final int SET_KEY8_CMD = 0x0E;
    final int SET_KEY9_CMD = 0x0F;

    //menu
    final int SET_MENU_CMD = 0x1D;
    final int SET_EXIT_CMD = 0x25;
    final int SET_AV_CMD = 0x26;
    final int SET_RECORD_CMD = 0x19;
    final int SET_NORMAL_UP_CMD = 0x1E;
    final int SET_NORMAL_DOWN_CMD = 0x23;
    final int SET_NORMAL_LEFT_CMD = 0x20;
    final int SET_NORMAL_RIGHT_CMD = 0x21;
    final int SET_OK_CMD = 0x24;



    /**
     * Milliseconds waited before each chained request in the channel flows.
     */
    final int DELAYTIME = 500;
    /**
     * Last channel read back from the node, starting at 1. Only the node-info reply changes it,
     * and actionSetChannel compares against it to skip a write of the same channel.
     */
    private int defultChannel = 1;
    /**
     * -1 selects the single-channel control task; any other value is sent as the channel of a
     * multi-channel control task. It has no link to defultChannel.
     */
    private int channel = -1;
    /**
     * Log tag for actionSetChannelName; parseReply logs under _TAG instead.
     */
    String TAG = "VM-AvViewModelControl";

    /**
     * Holds the socket of the latest name request; each call to actionSetChannelName replaces it.
     */
    DatagramSocket sock;

    /**
     * Returns the value last read back from the node, not the value given to setChannel.
     */
    public int getCurrentChannel() {
        return defultChannel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setZdata(ZwaveAllInfoData Zdata)
    {
        this.z_Data = Zdata;
    }

    /**
     * MutableLiveData.setValue must run on the main thread, so every caller and task callback that
     * reaches this must run there.
     */
    public void setStatus(AvType image) {
        this.status.setValue(image);
    }

    /**
     * Returns the same LiveData instance on every call, so observers attached once see all later
     * updates.
     */
    public MutableLiveData<AvType> getCurrentStatus() {
        return status;
    }

    /**
     * Every controlType constant has a case here, so each call sends exactly one key code through
     * doActionControl.
     */
    public void actionControl(controlType type)
    {
        switch (type)
        {
            case VOL_DOWN:
                doActionControl(SET_VOL_DOWN_CMD);
                break;
            case VOL_UP:
                doActionControl(SET_VOL_UP_CMD);
                break;
            case CHANNEL_UP:
                doActionControl(SET_CHANNEL_UP_CMD);
                break;
            case CHANNEL_DOWN:
                doActionControl(SET_CHANNEL_DOWN_CMD);
                break;
            case POWER:
                doActionControl(SET_POWER_CMD);
                break;
            case MUTE:
                doActionControl(SET_MUTE_CMD);
                break;
            case REWIND:
                doActionControl(SET_REWIND_CMD);
                break;
            case STOP:
                doActionControl(SET_STOP_CMD);
                break;
            case PAUSE:
                doActionControl(SET_PAUSE_CMD);
                break;
            case PLAY:
                doActionControl(SET_PLAY_CMD);
                break;
            case FASTFORWARD:
                doActionControl(SET_FASTFORWARD_CMD);
                break;

            case KEYIN_0:
                doActionControl(SET_KEY0_CMD);
                break;
            case KEYIN_1:
                doActionControl(SET_KEY1_CMD);
                break;
            case KEYIN_2:
                doActionControl(SET_KEY2_CMD);
                break;
            case KEYIN_3:
                doActionControl(SET_KEY3_CMD);
                break;
            case KEYIN_4:
                doActionControl(SET_KEY4_CMD);
                break;
            case KEYIN_5:
                doActionControl(SET_KEY5_CMD);
                break;
            case KEYIN_6:
                doActionControl(SET_KEY6_CMD);
                break;
            case KEYIN_7:
                doActionControl(SET_KEY7_CMD);
                break;
            case KEYIN_8:
                doActionControl(SET_KEY8_CMD);
                break;
            case KEYIN_9:
                doActionControl(SET_KEY9_CMD);
                break;

            case MENU:
                doActionControl(SET_MENU_CMD);
                break;
            case EXIT:
                doActionControl(SET_EXIT_CMD);
                break;
            case AV:
                doActionControl(SET_AV_CMD);
                break;
            case RECORD:
                doActionControl(SET_RECORD_CMD);
                break;
            case NORMAL_UP:
                doActionControl(SET_NORMAL_UP_CMD);
                break;
            case NORMAL_DOWN:
                doActionControl(SET_NORMAL_DOWN_CMD);
                break;
            case NORMAL_LEFT:
                doActionControl(SET_NORMAL_LEFT_CMD);
                break;
            case NORMAL_RIGHT:
                doActionControl(SET_NORMAL_RIGHT_CMD);
                break;
            case OK:
                doActionControl(SET_OK_CMD);
                break;
        }
    }

    /**
     * First step of reading the channel: requests parameter GET_SET_CHANNEL_CMD and, on success,
     * hands over to doGetNodeidInfoTaskForGetChannel, which sets TYPE_NORMAL. Status stays
     * TYPE_LOADING until one of the callbacks sets NORMAL or FAIL.
     */
    public void actionGetChannel(){
        setStatus(AvType.TYPE_LOADING);
        new OldGetZwaveCnfigurationTask(
                NewHomeMainPage.cd,
                z_Data.node_id,
                GET_SET_CHANNEL_CMD,
                new OldGetZwaveCnfigurationTask.Callback() {
                    @Override
                    public void onPostExecute(byte[] rxMsg) {
                        if (rxMsg == null) {
                            Log.e("harlan", "OldGetZwaveCnfigurationTask rxMsg == null");
                            setStatus(AvType.TYPE_FAIL);
                        } else
                        {
                            // parseReply returns 0 only when the reply's response code is 0 or a
                            // timeout record is present. Framing errors give negative values,
                            // which also count as failure here.
                            int failedReason = parseReply(rxMsg);
                            Log.e("harlan", "OldGetZwaveCnfigurationTask failedReason = " + failedReason);
                            if (failedReason == 0)
                            {
                                doGetNodeidInfoTaskForGetChannel();
                            }else {
                                setStatus(AvType.TYPE_FAIL);
                            }
                        }

                    }

                    @Override
                    public void onPreExecute() {

                    }
                }
        ).execute();
    }

    /**
     * The channel number is the chType ordinal plus one: CH3 has ordinal 2, so the value is 3. If
     * defultChannel already equals 3, the method returns without sending a request or changing
     * status.
     */
    public void actionSetChannel(chType type) {

        if ((type.ordinal() + 1) == defultChannel) {
            return;
        }

        setStatus(AvType.TYPE_LOADING);
        // One-element array passed as the value list to both configuration writes below; neither
        // write changes it.
        int[] value = {type.ordinal() + 1};
        Log.e("harlan", "actionSetChannel  = " + value[0]);
        new OldSetZwaveCnfigurationTask(
                NewHomeMainPage.cd,
                z_Data.node_id,
                GET_SET_CHANNEL_CMD,
                value,
                new OldSetZwaveCnfigurationTask.Callback() {
                    @Override
                    public void onPostExecute(byte[] rxMsg) {
                        if (rxMsg == null) {
                            Log.e("harlan", "OldSetZwaveCnfigurationTask rxMsg == null");
                            setStatus(AvType.TYPE_FAIL);
                        } else {
                            int failedReason = parseReply(rxMsg);
                            Log.e("harlan", "OldSetZwaveCnfigurationTask failedReason = " + failedReason);
                            if (failedReason == 0) {
                                // On success, waits DELAYTIME and then writes the same value to
                                // parameter 0x1D. The no-argument Handler posts to the looper of
                                // the thread running this callback.
                                Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            new OldSetZwaveCnfigurationTask(
                                                    NewHomeMainPage.cd,
                                                    z_Data.node_id,
                                                    0x1D,
                                                    value,
                                                    new OldSetZwaveCnfigurationTask.Callback() {
                                                        @Override
                                                        public void onPostExecute(byte[] rxMsg) {
                                                            if (rxMsg == null) {
                                                                Log.e("harlan", "OldSetZwaveCnfigurationTask rxMsg == null");
                                                                setStatus(AvType.TYPE_FAIL);
                                                            } else {
                                                                int failedReason = parseReply(rxMsg);
                                                                Log.e("harlan", "OldSetZwaveCnfigurationTask failedReason = " + failedReason);
                                                                // After the second write succeeds, waits again and
                                                                // rereads the channel, so the final status and
                                                                // defultChannel come from that read.
                                                                if (failedReason == 0) {

                                                                    Handler handler = new Handler();
                                                                    handler.postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            actionGetChannel();
                                                                        }
                                                                    }, DELAYTIME);
                                                                } else {
                                                                    setStatus(AvType.TYPE_FAIL);
                                                                }
                                                            }

                                                        }

                                                        @Override
                                                        public void onPreExecute() {

                                                        }
                                                    }
                                            ).execute();
                                        }
                                    }, DELAYTIME);


                        } else {
                            setStatus(AvType.TYPE_FAIL);
                        }
                    }

                }

                @Override
                public void onPreExecute() {

                }
            }
        ).

    execute();

    }




    /**
     * Success leaves status unchanged; only a null reply or a nonzero responseCode sets TYPE_FAIL.
     * The channel field decides which task carries keyCmd.
     */
    private void doActionControl(int keyCmd)
    {
        if(channel != -1)
        {
            new SetMultiChannelAVirExtenderControlTask(
                    NewHomeMainPage.cd,
                    z_Data.node_id,
                    keyCmd,
                    channel,
                    new SetMultiChannelAVirExtenderControlTask.Callback() {
                        @Override
                        public void onPostExecute(byte[] response) {
                            if(response != null){
                                CameraFailReasonParseData parseData =
                                        new CameraFailReasonParseData(response);
                                if (parseData.responseCode != 0) {
                                    setStatus(AvType.TYPE_FAIL);
                                }

                            }
                            else{
                                setStatus(AvType.TYPE_FAIL);
                            }

                        }

                        @Override
                        public void onPreExecute() {

                        }
                    }
            ).execute();
        }
        else{
            new SetAirExtenderControlTask(
                    NewHomeMainPage.cd,
                    z_Data.node_id,
                    keyCmd,
                    new SetAirExtenderControlTask.Callback() {
                        @Override
                        public void onPostExecute(byte[] response) {
                            if(response != null){
                                CameraFailReasonParseData parseData =
                                        new CameraFailReasonParseData(response);
                                if (parseData.responseCode != 0) {
                                    setStatus(AvType.TYPE_FAIL);
                                }

                            }
                            else{
                                setStatus(AvType.TYPE_FAIL);
                            }

                        }

                        @Override
                        public void onPreExecute() {

                        }
                    }
            ).execute();
        }


    }
    /**
     * After DELAYTIME, requests node info and takes the channel from parametersValue, which
     * parseReply fills while parsing this same reply. It must therefore be read after parseReply
     * returns.
     */
    private void doGetNodeidInfoTaskForGetChannel() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                new GetNodeidInfoTask(
                        NewHomeMainPage.cd,
                        z_Data.node_id,
                        new GetNodeidInfoTask.Callback() {
                            @Override
                            public void onPostExecute(byte[] response) {
                                if (response == null) {
                                    setStatus(AvType.TYPE_FAIL);
                                    return;
                                }
                                int failedReason = parseReply(response);
                                Log.e("harlan", "GetNodeidInfoTask failedReason = " + failedReason);
                                if (failedReason == 0) {
                                    // If this reply had no matching record, parametersValue keeps
                                    // whatever an earlier parse stored; if none ever did,
                                    // defultChannel stays unchanged. Status becomes TYPE_NORMAL in
                                    // both cases.
                                    if (parametersValue != null && parametersValue.length > 0) {
                                        String str = "";
                                        // Bytes are joined as big-endian hex: {0x00, 0x03} gives
                                        // "0003", and Integer.decode("0x0003") gives 3.
                                        for (int i = 0; i < parametersValue.length; i++) {
                                            str += toHex(parametersValue[i]);
                                        }
                                        // More than four bytes, or four bytes with the top bit
                                        // set, exceed int range, and Integer.decode then throws
                                        // NumberFormatException.
                                        defultChannel = Integer.decode("0x" + str);
                                    }
                                    setStatus(AvType.TYPE_NORMAL);

                                } else {
                                    setStatus(AvType.TYPE_FAIL);
                                }
                            }

                            @Override
                            public void onPreExecute() {

                            }
                        }
                ).execute();
            }
        }, DELAYTIME);

    }

    /**
     * Written by parseReply when a nested sub-command with class 0x70 and command 0x06 is found,
     * and read afterwards by the node-info callback. They are never cleared between replies.
     */
    int parametersNum = 0;
    int parametersSize = 0;
    byte[] parametersValue = null;

    /**
     * Checks the framing, then walks the body as type-length-value records from byte 6. Returns 0
     * for success; -1 for a short reply or wrong magic bytes; -2 for a wrong format version; -3
     * for a wrong message type; otherwise the failedReason value.
     */
    int parseReply(byte[] buf) {
        int responseCode = 1;
        int failedReason = 1;
        int timeout = 0;

        // The header fills bytes 0 to 5 and the first record starts at byte 6, so at least seven
        // bytes are required.
        if (buf.length < 7) {
            Log.e(_TAG, String.format("reply too short, length = %d", buf.length));
            return -1;
        }

        if ((byte) 0xab != buf[0] || (byte) 0xcd != buf[1]) {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", buf[0], buf[1]));
            return -1;
        }

        if (1 != buf[4]) {
            Log.e(_TAG, String.format("message format version %d incorrect", buf[4]));
            return -2;
        }

        if (0xfe != Utility.toUnsigned(buf[5])) {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
                    buf[5], 0xfe));
            return -3;
        }

        // Big-endian length from bytes 2 and 3: 0x00, 0x20 gives 32. It is capped at buf.length -
        // 1, so buf[i + 1], read at the end of each loop pass, lies inside the array.
        int len = Utility.toUnsigned(buf[2]);
        len = (len << 8) + Utility.toUnsigned(buf[3]);
        len = Math.min(len, buf.length - 1);

        for (int i=6; i < len; ) {
            // Each record holds its type at i, its length at i + 1 and its value from i + 2. Types
            // 0x09 and 0x0a take their first value byte as signed; type 0x66 holds a big-endian
            // 16-bit timeout. Other types are skipped.
            switch (buf[i]) {
                case 0x09:
                    if (i + 2 < buf.length) {
                        responseCode = buf[i+2];
                    }
                    break;
                case 0x0a:
                    if (i + 2 < buf.length) {
                        failedReason = buf[i+2];
                    }
                    break;
                case 0x66:
                    if (i + 3 < buf.length) {
                        timeout = Utility.toUnsigned(buf[i+2]);
                        timeout = (timeout << 8) + Utility.toUnsigned(buf[i+3]);
                    }
                    break;
                case (byte) 0xf9:
                    // separate read position; the TLV step below still uses the record start
                    int pos = i + 2;
                    if (pos + 1 >= buf.length) {
                        break;
                    }
                    // The value begins with a big-endian 16-bit type at i + 2 and i + 3. After
                    // pos++, pos points at i + 3, and all later offsets are counted from there.
                    int z_wave_type = Utility.toUnsigned(buf[pos]);
                    pos++;
                    z_wave_type = (z_wave_type << 8) + Utility.toUnsigned(buf[pos]);
                    Log.e("harlan", "zwave_type = " + z_wave_type);
                    // Only type 211 carries the nested list, whose count byte lies 34 bytes past
                    // pos. Each sub-command keeps its length, class, command and parameter length
                    // at pos + 35 to pos + 38, and pos moves 28 bytes per sub-command.
                    if (z_wave_type == 211 && pos + 32 + 2 < buf.length) {
                        int multi_cmd_cnt = Utility.toUnsigned(buf[pos + 32 + 2]);
                        int single_cmdLen = 0;
                        int single_cmd_class = 0;
                        int single_cmd = 0;
                        if (multi_cmd_cnt > 0) {
                            for (int k = 0; k < multi_cmd_cnt; k++) {
                                if (pos + 36 + 2 >= buf.length) {
                                    break;
                                }
                                single_cmdLen = Utility.toUnsigned(buf[pos + 33 + 2]);
                                single_cmd_class = Utility.toUnsigned(buf[pos + 34 + 2]);
                                single_cmd = Utility.toUnsigned(buf[pos + 35 + 2]);
                                int singleCmdParamLen = Utility.toUnsigned(buf[pos + 36 + 2]);
                                // Copies a 25-byte window starting at the parameter-length byte;
                                // copyOfRange pads with zeros where the window runs past the end
                                // of buf.
                                byte[] singleCmdParamValue = Arrays.copyOfRange(buf, pos + 36 + 2, pos + 61 + 2);
                                Log.e("harlan", "single_cmd_class = " + single_cmd_class + " single_cmdLen = " + single_cmdLen + " single_cmd = " + single_cmd);
                                if (single_cmd_class == 0x70 && single_cmd == 0x06) {
                                    // Index 0 of the window is the parameter-length byte itself,
                                    // stored as parametersNum; index 1 is the size, and the value
                                    // bytes follow from index 2. A size above 23 runs past the
                                    // window, and the missing bytes are filled with zeros.
                                    parametersNum = Utility.toUnsigned(singleCmdParamValue[0]);
                                    parametersSize = Utility.toUnsigned(singleCmdParamValue[1]);
                                    parametersValue = Arrays.copyOfRange(singleCmdParamValue, 2, 2 + parametersSize);
                                }
                                pos += 27 + 1;
                            }
                        }
                    }
                    break;
            }
            // Moves past the whole record whatever its type, counting from i, not pos: at i = 6
            // with buf[7] = 3, the next record starts at 11. A zero length still moves two bytes,
            // so the loop always advances.
            i += Utility.toUnsigned(buf[i + 1]) + 2;
        }

        // Any nonzero timeout counts as success, overriding both response and failure codes.
        if (timeout != 0) {
            responseCode = 0;
            failedReason = 0;
        }

        Log.d(_TAG, "Parse done!");
        // responseCode 0 wins over any failedReason. Otherwise failedReason is returned as it
        // stands: 1 when no 0x0a record was seen, and 0 when that record held 0, even though
        // responseCode was not 0.
        if (0 == responseCode) {
            Log.i(_TAG, String.format("Play success! modelID = %d", (byte) 0));
            return 0;
        }

        Log.e(_TAG, String.format("responseCode = %d, failedReason = %d",
                responseCode, failedReason));
        return failedReason;
    }

    /**
     * Builds the request and sends it over a new UDP socket to port 6037 with
     * GSScSenderObservable. The send runs on the io scheduler, gives up after 20 seconds and
     * delivers its callbacks on the main thread. The result value is ignored, errors are only
     * logged, the socket is closed in the completion callback, and status is never changed here.
     */
    public void actionSetChannelName(String name){

        try {
            sock = new DatagramSocket();
            GSScSenderObservable.create(
                    sock,
                    6037,
                    MultiChannelSetNameRequestDataFactory.getSetMultiChannelDataInfo(NewHomeMainPage.cd, z_Data.node_id, 0x02, name)
            )
                    .subscribeOn(Schedulers.io())
                    .timeout(20, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {

                            },
                            e -> Log.e(TAG, e.toString()),
                            () -> {
                                sock.close();
                                Log.d(TAG, "harlan onComplete");
                            });
        } catch (SocketException e) {
            // If the socket cannot be created, nothing is sent and only a log line is written.
            Log.i("PercyDebug", "getWakeupInterval: create socket failed");
        }

    }

    /**
     * Returns two uppercase hex digits for one byte. Masking after the shift handles negative
     * bytes: -1 (0xFF) gives "FF", not a sign-extended digit.
     */
    public String toHex(byte data) {
        String strHex = new String();
        strHex+="0123456789ABCDEF".charAt((data>>4) & 0x0F);
        strHex+="0123456789ABCDEF".charAt((data) & 0x0F);
        return strHex;
    }



    /**
     * Ordinal plus one is the channel number sent by actionSetChannel, so CH1 to CH6 map to 1 to
     * 6.
     */
    public enum chType
    {
        CH1,
        CH2,
        CH3,
        CH4,
        CH5,
        CH6
    }

    /**
     * Every constant is handled in actionControl; a new constant needs a case there, or selecting
     * it sends nothing.
     */
    public enum controlType
    {
        VOL_UP,
        VOL_DOWN,
        CHANNEL_UP,
        CHANNEL_DOWN,
        POWER,
        MUTE,
        REWIND,
        STOP,
        PAUSE,
        PLAY,
        FASTFORWARD,

        KEYIN_0,
        KEYIN_1,
        KEYIN_2,
        KEYIN_3,
        KEYIN_4,
        KEYIN_5,
        KEYIN_6,
        KEYIN_7,
        KEYIN_8,
        KEYIN_9,

        MENU,
        EXIT,
        AV,
        RECORD,
        NORMAL_UP,
        NORMAL_DOWN,
        NORMAL_LEFT,
        NORMAL_RIGHT,
        OK
    }

    /**
     * Values of the status LiveData: TYPE_LOADING while a channel flow runs, TYPE_NORMAL after a
     * successful channel read, TYPE_FAIL after any failed request.
     */
    public enum AvType {
        TYPE_NORMAL,
        TYPE_FAIL,
        TYPE_LOADING
    }
}
