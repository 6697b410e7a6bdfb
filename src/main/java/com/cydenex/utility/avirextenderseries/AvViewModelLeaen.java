/*
 * Runs an AV extender's infrared learn flow and channel selection over Z-Wave configuration
 * requests, and reports progress to observers through a LiveData of AvType. Callers first supply
 * node data with setZdata and, for a multi-channel device, an endpoint with setChannel; leaving
 * channel at -1 selects the single-channel task classes. Learning is a chain of asynchronous
 * tasks: start learn mode with a key code, wait, read parameter 26, then fetch node info and
 * decode the learn status it carries, polling or resending as needed. Every single-channel reply,
 * and the node-info reply on both paths, goes through parseReply, which also fills the parameter
 * fields that the status step reads.
 */
package com.cydenex.utility.avirextenderseries;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.GetNodeidInfoTask;
import com.cydenex.utility.CameraTask.GetZwaveMultiChannelCnfigurationTask;
import com.cydenex.utility.CameraTask.OldGetZwaveCnfigurationTask;
import com.cydenex.utility.CameraTask.OldSetZwaveCnfigurationTask;
import com.cydenex.utility.CameraTask.SetZwaveMultiChannelCnfigurationTask;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;

import java.util.Arrays;

/**
 * learnCmd, retryCounts, learnStatus and the parameter fields outlive each task callback and are
 * shared by the whole chain, so a second learn sequence started mid-chain would overwrite them.
 */
public class AvViewModelLeaen extends ViewModel {
    final String _TAG = "AvViewModelLearn";

    /**
     * Observers see every state change through this object; setValue must run on the main thread.
     */
    private MutableLiveData<AvType> status = new MutableLiveData<>();
    /**
     * Must be set before any action method runs, because every task reads node_id from it.
     */
    ZwaveAllInfoData z_Data;

    /**
     * Configuration parameter numbers: 38 selects the output channel, 25 starts learn mode, and 26
     * is read back once learn mode has started.
     */
    final int GET_SET_CHANNEL_CMD = 38;
    final int SET_LEARN_MODE_CMD = 25;
    final int GET_CHECK_LEAED_MODE_STATUS_CMD = 26;

    /**
     * Key codes sent as the second value of the learn-mode request. The switch in
     * actionStarLeaenMode picks one per controlType, so these numbers reach the device, not the
     * enum order.
     */
    final int SET_VOL_DOWN_CMD = 2;
    final int SET_VOL_UP_CMD = 3;
    final int SET_CHANNEL_UP_CMD = 4;
    final int SET_CHANNEL_DOWN_CMD = 5;
    final int SET_POWER_CMD = 39;
    final int SET_MUTE_CMD = 1;
    final int SET_REWIND_CMD = 23;
    final int SET_STOP_CMD = 20;
    final int SET_PAUSE_CMD = 21;
    final int SET_PLAY_CMD = 19;
    final int SET_FASTFORWARD_CMD = 22;
    final int SET_KEY0_CMD = 6;
    final int SET_KEY1_CMD = 7;
    final int SET_KEY2_CMD = 8;
    final int SET_KEY3_CMD = 9;
    final int SET_KEY4_CMD = 10;
    final int SET_KEY5_CMD = 11;
    final int SET_KEY6_CMD = 12;
    final int SET_KEY7_CMD = 13;
    final int SET_KEY8_CMD = 14;
    final int SET_KEY9_CMD = 15;
    final int SET_MENU_CMD = 29;
    final int SET_EXIT_CMD = 37;
    final int SET_AV_CMD = 38;
    final int SET_RECORD_CMD = 25;
    final int SET_NORMAL_UP_CMD = 30;
    final int SET_NORMAL_DOWN_CMD = 35;
    final int SET_NORMAL_LEFT_CMD = 32;
    final int SET_NORMAL_RIGHT_CMD = 33;
    final int SET_OK_CMD = 36;


    final int DELAYTIME = 500; //控制AvType以及相关动作的delay时间
    final int RETRY_COUNTS = 2; //learn code 失败 重试次数
    private int retryCounts; //learn code 失败 重试 实际计数
    private int learnCmd; //learn code 失败 重试时使用的控制命令
    /**
     * Last channel the device accepted, starting at 1. Only a successful actionSetChannel changes
     * it, and getCurrentChannel reports it.
     */
    private int defultChannel = 1;

    /**
     * Decoded from the parameter bytes of the node-info reply; -1 when they are absent or cannot
     * be decoded.
     */
    private int learnStatus = -1;
    /**
     * Multi-channel endpoint from setChannel; -1 selects the single-channel tasks and also
     * disables resends in the status step.
     */
    private int channel = -1;
    /**
     * Written by parseReply as a side effect when a configuration report is found; only
     * parametersValue is cleared before a status parse.
     */
    int parametersNum;
    int parametersSize;
    byte[] parametersValue;

    /**
     * defultChannel keeps its initializer of 1, so a new instance assumes CH1 is active.
     */
    public AvViewModelLeaen() {
        retryCounts = 0;
        learnCmd = -1;
        channel = -1;
    }

    public int getCurrentChannel(){
        return defultChannel;
    }

    public void setZdata(ZwaveAllInfoData zdata){
        this.z_Data = zdata;
    }

    public void setChannel(int channel){
        this.channel = channel;
    }

    /**
     * Uses setValue, so whatever calls it, task callbacks included, must already be on the main
     * thread.
     */
    public void setStatus(AvType type) {
        status.setValue(type);
    }

    public MutableLiveData<AvType> getCurrentStatus(){return status;}

    /**
     * Channels are 1-based, so CH1 is sent as 1. The early return compares against defultChannel,
     * which is updated once the device accepts a change, so only the current channel is skipped.
     */
    public void actionSetChannel(chType type){
        // Example: CH3 has ordinal 2 and is sent as 3; if defultChannel is already 3 the method
        // returns with no status change and no request.
        int tmpCh = defultChannel;
        if(type.ordinal()+1 == tmpCh)
            return;
        setStatus(AvType.TYPE_LOADING);
        int[] value = new int[1];
        value[0] = type.ordinal()+1;
        Log.e("AvDebug", "actionSetChannel  = " + value[0]);
        // Always uses the single-channel task, whatever channel holds.
        OldSetZwaveCnfigurationTask task = new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_CHANNEL_CMD, value, new OldSetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(byte[] data) {
                int failedReason = parseReply(data);
                Log.e("AvDebug", "OldSetZwaveCnfigurationTask failedReason = " + failedReason);
                if (failedReason == 0) {
                    // Stored only after success, so a failed attempt leaves the old channel
                    // current and the same choice can be tried again.
                    defultChannel = value[0];
                    // Keeps the loading state for DELAYTIME before returning to normal.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            setStatus(AvType.TYPE_NORMAL);
                        }
                    }, DELAYTIME);
                } else {
                    // A distinct failure state, so the UI can tell a channel error from a learn
                    // error; defultChannel is not changed.
                    setStatus(AvType.TYPE_SET_CHANNEL_FAIL);
                }
            }
        });
        task.execute();
    }

    public void actionStarLeaenMode(controlType type){
        // LEARNING is set before dispatch; the default branch sends nothing and leaves the status
        // at LEARNING, though every current controlType has a case.
        setStatus(AvType.TYPE_LEARNING);
        switch (type) {
            case VOL_UP:
                doGetLearnStatusBeforeSetup(SET_VOL_UP_CMD);
                break;
            case VOL_DOWN:
                doGetLearnStatusBeforeSetup(SET_VOL_DOWN_CMD);
                break;
            case CHANNEL_UP:
                doGetLearnStatusBeforeSetup(SET_CHANNEL_UP_CMD);
                break;
            case CHANNEL_DOWN:
                doGetLearnStatusBeforeSetup(SET_CHANNEL_DOWN_CMD);
                break;
            case POWER:
                doGetLearnStatusBeforeSetup(SET_POWER_CMD);
                break;
            case MUTE:
                doGetLearnStatusBeforeSetup(SET_MUTE_CMD);
                break;
            case REWIND:
                doGetLearnStatusBeforeSetup(SET_REWIND_CMD);
                break;
            case STOP:
                doGetLearnStatusBeforeSetup(SET_STOP_CMD);
                break;
            case PAUSE:
                doGetLearnStatusBeforeSetup(SET_PAUSE_CMD);
                break;
            case PLAY:
                doGetLearnStatusBeforeSetup(SET_PLAY_CMD);
                break;
            case FASTFORWARD:
                doGetLearnStatusBeforeSetup(SET_FASTFORWARD_CMD);
                break;
            case KEYIN_0:
                doGetLearnStatusBeforeSetup(SET_KEY0_CMD);
                break;
            case KEYIN_1:
                doGetLearnStatusBeforeSetup(SET_KEY1_CMD);
                break;
            case KEYIN_2:
                doGetLearnStatusBeforeSetup(SET_KEY2_CMD);
                break;
            case KEYIN_3:
                doGetLearnStatusBeforeSetup(SET_KEY3_CMD);
                break;
            case KEYIN_4:
                doGetLearnStatusBeforeSetup(SET_KEY4_CMD);
                break;
            case KEYIN_5:
                doGetLearnStatusBeforeSetup(SET_KEY5_CMD);
                break;
            case KEYIN_6:
                doGetLearnStatusBeforeSetup(SET_KEY6_CMD);
                break;
            case KEYIN_7:
                doGetLearnStatusBeforeSetup(SET_KEY7_CMD);
                break;
            case KEYIN_8:
                doGetLearnStatusBeforeSetup(SET_KEY8_CMD);
                break;
            case KEYIN_9:
                doGetLearnStatusBeforeSetup(SET_KEY9_CMD);
                break;
            case MENU:
                doGetLearnStatusBeforeSetup(SET_MENU_CMD);
                break;
            case EXIT:
                doGetLearnStatusBeforeSetup(SET_EXIT_CMD);
                break;
            case AV:
                doGetLearnStatusBeforeSetup(SET_AV_CMD);
                break;
            case RECORD:
                doGetLearnStatusBeforeSetup(SET_RECORD_CMD);
                break;
            case NORMAL_UP:
                doGetLearnStatusBeforeSetup(SET_NORMAL_UP_CMD);
                break;
            case NORMAL_DOWN:
                doGetLearnStatusBeforeSetup(SET_NORMAL_DOWN_CMD);
                break;
            case NORMAL_LEFT:
                doGetLearnStatusBeforeSetup(SET_NORMAL_LEFT_CMD);
                break;
            case NORMAL_RIGHT:
                doGetLearnStatusBeforeSetup(SET_NORMAL_RIGHT_CMD);
                break;
            case OK:
                doGetLearnStatusBeforeSetup(SET_OK_CMD);
                break;
            default:
                break;
        }
    }

    private void doGetLearnStatusBeforeSetup(int command) {
        final int cmd = command;
        // Kept so the status step can resend the same key code when it retries.
        learnCmd = cmd;
        // The single-channel path first reads the parameter numbered SET_RECORD_CMD and starts
        // learn mode only if that reply parses as success; the multi-channel path starts at once.
        if (channel == -1) {
            OldGetZwaveCnfigurationTask task =
                    new OldGetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id,
                            SET_RECORD_CMD, new OldGetZwaveCnfigurationTask.Callback() {
                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public void onPostExecute(byte[] data) {
                            int failedReason = parseReply(data);
                            Log.e("AvDebug", "OldGetZwaveCnfigurationTask failedReason = " + failedReason);
                            if (failedReason == 0) {
                                doActionStarLeaenMode(cmd);
                            }
                            else{
                                setStatus(AvType.TYPE_FAIL);
                            }
                        }
                    });
            task.execute();
        } else {
            // Multi-channel devices skip the preliminary read.
            doActionStarLeaenMode(cmd);
        }
    }

    /**
     * Reached after learn mode starts and again each time the status is 2, which makes the polling
     * loop; on success both branches go on to the node-info read.
     */
    public void actionCheckLearnModeStatus() {
        if(channel!=-1){
            // The multi-channel branch judges success by CameraFailReasonParseData.responseCode
            // rather than parseReply, and treats a null reply as failure.
            GetZwaveMultiChannelCnfigurationTask task =
                    new GetZwaveMultiChannelCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id,
                            GET_CHECK_LEAED_MODE_STATUS_CMD, channel,
                            new GetZwaveMultiChannelCnfigurationTask.Callback() {
                        @Override
                        public void onPreExecute() {
                        }

                        @Override
                        public void onPostExecute(byte[] data) {
                            if (null == data) {
                                setStatus(AvType.TYPE_FAIL);
                            } else {
                                CameraFailReasonParseData failedReasonData =
                                        new CameraFailReasonParseData(data);
                                Log.e("LearnDebug", "GetZwaveMultiChannelCnfigurationTask failedReason = " + failedReasonData.toString());
                                if (failedReasonData.responseCode == 0) {
                                    doGetNodeidInfoTaskForGetLearnStatus();
                                } else {
                                    setStatus(AvType.TYPE_FAIL);
                                }
                            }
                        }
                    });
            task.execute();
        }else {
            // The single-channel branch reads the same parameter without an endpoint and checks
            // the reply with parseReply.
            OldGetZwaveCnfigurationTask task =
                    new OldGetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id,
                            GET_CHECK_LEAED_MODE_STATUS_CMD,
                            new OldGetZwaveCnfigurationTask.Callback() {
                        @Override
                        public void onPreExecute() {
                        }

                        @Override
                        public void onPostExecute(byte[] data) {
                            int failedReason = parseReply(data);
                            Log.e("AvDebug", "OldGetZwaveCnfigurationTask failedReason = " + failedReason);
                            if (failedReason == 0) {
                                doGetNodeidInfoTaskForGetLearnStatus();
                            }else{
                                setStatus(AvType.TYPE_FAIL);
                            }
                        }
                    });
            task.execute();
        }
    }

    private void doActionStarLeaenMode(int cmd) {
        // The request carries the pair [0, key code]; for example VOL_UP sends {0, 3}.
        final int[] value = new int[2];
        value[0] = 0;
        value[1] = cmd;

        if(channel!=-1) {
            SetZwaveMultiChannelCnfigurationTask task =
                    new SetZwaveMultiChannelCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id,
                            SET_LEARN_MODE_CMD, value, channel,
                            new SetZwaveMultiChannelCnfigurationTask.Callback() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public void onPostExecute(byte[] data) {
                    if (null == data) {
                        setStatus(AvType.TYPE_FAIL);
                    } else {
                        CameraFailReasonParseData failedReasonData =
                                new CameraFailReasonParseData(data);
                        Log.e("LearnDebug", "SetZwaveMultiChannelCnfigurationTask failedReason = " + failedReasonData.toString());
                        if (failedReasonData.responseCode == 0) {
                            // Waits DELAYTIME after the device accepts learn mode before the first
                            // status check.
                            new Handler().postDelayed(() -> actionCheckLearnModeStatus(), DELAYTIME);
                        } else {
                            setStatus(AvType.TYPE_FAIL);
                        }
                    }
                }
            });
            task.execute();
        }else{
            OldSetZwaveCnfigurationTask task =
                    new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id,
                            SET_LEARN_MODE_CMD, value,
                            new OldSetZwaveCnfigurationTask.Callback() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public void onPostExecute(byte[] data) {
                    int failedReason = parseReply(data);
                    Log.e("AvDebug", "OldSetZwaveCnfigurationTask failedReason = " + failedReason);
                    // The same flow as the multi-channel branch, but judged by parseReply, which
                    // also returns non-zero for a null reply.
                    if (failedReason == 0) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                actionCheckLearnModeStatus();
                            }
                        }, DELAYTIME);
                    } else {
                        setStatus(AvType.TYPE_FAIL);
                    }
                }
            });
            task.execute();
        }
    }

    /**
     * The node-info request is itself posted DELAYTIME later, so each status check and the read
     * that follows are at least 500 ms apart.
     */
    private void doGetNodeidInfoTaskForGetLearnStatus(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                GetNodeidInfoTask task2 = new GetNodeidInfoTask(NewHomeMainPage.cd, z_Data.node_id, new GetNodeidInfoTask.Callback() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onPostExecute(byte[] data) {
                        if (data == null) {
                            setStatus(AvType.TYPE_FAIL);
                            return;
                        }
                        // Cleared first so a reply that has no matching report cannot reuse bytes
                        // or a status from an earlier reply.
                        parametersValue = null;
                        learnStatus = -1;
                        int failedReason = parseReply(data);
                        Log.e("AvDebug", "GetNodeidInfoTask failedReason = " + failedReason);
                        if (failedReason == 0) {
                            // Learn status is the parameter bytes read as one hex number
                            if (null != parametersValue && parametersValue.length > 0) {
                                String status = "";
                                // Each byte becomes two hex digits, most significant first: {0x00,
                                // 0x02} gives "0x0002", which decodes to 2.
                                for (int i = 0; i < parametersValue.length; i++) {
                                    status += toHex(parametersValue[i]);
                                }
                                status = "0x" + status;
                                // Four bytes whose first is 0x80 or higher exceed int range, so
                                // decode throws and the status becomes -1.
                                try {
                                    learnStatus = Integer.decode(status);
                                } catch (NumberFormatException e) {
                                    learnStatus = -1;
                                }
                            }
                            Log.e(_TAG, "actionCheckLearnModeStatus learnStatus = " + learnStatus);
                            // 0 and 1 end normally, 2 means learning is still in progress, and any
                            // other value, including -1, is retried or failed.
                            switch (learnStatus) {
                                case 0:
                                case 1:
                                    // With RETRY_COUNTS of 2 and a pre-increment, the first status
                                    // 0 makes the count 1 and resends learnCmd; the next makes it
                                    // 2, resets the count and ends normally, so at most one resend
                                    // happens.
                                    if(channel!=-1 && learnStatus==0 &&
                                            (++retryCounts) < RETRY_COUNTS){
                                        Log.d("LearnDebug", "onPostExecute retryCounts: " + retryCounts);
                                        doActionStarLeaenMode(learnCmd);
                                    } else {
                                        retryCounts = 0;
                                        setStatus(AvType.TYPE_NORMAL);
                                    }
                                    break;
                                case 2://进行中
                                    // No count limits this loop; it repeats while the device
                                    // reports 2, with one DELAYTIME wait per round.
                                    actionCheckLearnModeStatus();
                                    break;
                                default:
                                    // The single-channel path never resends and goes straight to
                                    // FAIL; the multi-channel path shares the same counter as
                                    // status 0.
                                    if (channel != -1 && (++retryCounts) < RETRY_COUNTS) {
                                        Log.d("LearnDebug", "onPostExecute retryCounts: " + retryCounts);
                                        doActionStarLeaenMode(learnCmd);
                                    } else {
                                        retryCounts = 0;
                                        setStatus(AvType.TYPE_FAIL);
                                    }
                                    break;
                            }
                        } else {
                            // A reply that fails to parse ends the sequence at once, without a
                            // resend.
                            retryCounts = 0;
                            setStatus(AvType.TYPE_FAIL);
                        }
                    }
                });
                task2.execute();
            }
        }, DELAYTIME);
    }


    /**
     * Returns 0 on success, -1 for a null, short or wrongly marked packet, -2 for a bad version,
     * -3 for a wrong message type, and otherwise the failure reason, which defaults to 1.
     */
    int parseReply(byte[] pkt)
    {
        int mfr_id=0,modelID=0;
        int responseCode=1, failedReason=1;
        // Seven bytes covers the six header bytes plus at least one body byte.
        if (pkt == null || pkt.length < 7) {
            Log.e(_TAG, "packet too short");
            return -1;
        }
        // The first two bytes must match a fixed marker.
        if((pkt[0] != (byte) 0xAB) || (pkt[1] != (byte) 0xCD)){
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            return -1;
        }

        if(0x1 != pkt[4]){
            Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }
        if(0xFE != Utility.toUnsigned(pkt[5])){
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 0xFE));
            return -3;
        } else {
            int curPos;
            // The body end is the big-endian length in bytes 2 and 3 plus 3, capped at the array
            // size; for example 0x00 0x14 gives 23, or less in a shorter packet.
            int pktLength = Math.min((Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]) + 3, pkt.length);
            // The body is a run of type, length, value records starting at byte 6.
            for(curPos = 6; curPos < pktLength; ) {
                int tlvT, tlvL;
                // Both the type byte and the length byte must be present before a record can be
                // read.
                if (curPos + 1 >= pkt.length) {
                    break;
                }
                // The type is a sign-extended byte and each case is cast to byte so the two match;
                // 0xF9 is read as -7.
                tlvT = pkt[curPos];
                tlvL = Utility.toUnsigned(pkt[curPos+1]);
                switch(tlvT){
                    case (byte)0xF9: {
                        // Z-Wave report: type 211 carries a list of 28-byte command entries
                        int entryPos = curPos + 3;
                        if (entryPos >= pkt.length) {
                            break;
                        }
                        // The 16-bit report type comes from the two bytes after the length byte.
                        int zwaveType = (Utility.toUnsigned(pkt[curPos + 2]) << 8) + Utility.toUnsigned(pkt[entryPos]);
                        Log.e("AvDebug", "zwave_type = " + zwaveType);
                        // For type 211 the entry count sits at entryPos+34; each entry has length,
                        // class and command at +35, +36 and +37 and 25 data bytes from +38, and
                        // the next entry starts 28 bytes further on.
                        if (zwaveType == 211 && entryPos + 34 < pkt.length) {
                            int cmdCount = Utility.toUnsigned(pkt[entryPos + 34]);
                            for (int n = 0; n < cmdCount && entryPos + 38 <= pkt.length; n++) {
                                int cmdLen = Utility.toUnsigned(pkt[entryPos + 35]);
                                int cmdClass = Utility.toUnsigned(pkt[entryPos + 36]);
                                int cmd = Utility.toUnsigned(pkt[entryPos + 37]);
                                // copyOfRange pads with zeros past the end of the packet, so a
                                // short last entry gives zero bytes instead of an exception; the
                                // loop test keeps the start index inside the packet.
                                byte[] cmdData = Arrays.copyOfRange(pkt, entryPos + 38, entryPos + 63);
                                // Multi-channel encapsulated configuration report for the selected channel
                                if (channel != -1 && cmdClass == 96 && cmdData[0] == channel && cmdData[2] == 112) {
                                    if (cmdData[3] == 6) {
                                        parametersNum = Utility.toUnsigned(cmdData[4]);
                                        parametersSize = Utility.toUnsigned(cmdData[5]);
                                        // The value starts at byte 6 for parametersSize bytes; a
                                        // size above 19 runs past the 25-byte cmdData and the tail
                                        // comes back as zeros.
                                        parametersValue = Arrays.copyOfRange(cmdData, 6, parametersSize + 6);
                                        Log.d("LearnDebug",
                                                "COMMAND_CLASS_MULTI_CHANNEL-CONFIGURATION_REPORT parametersNum:"
                                                + parametersNum + ", parametersSize:" + parametersSize + ", parameter:"
                                                + (parametersValue.length > 0 ? (int) parametersValue[0] : ""));
                                        // Leaves the entry loop, so the first matching report
                                        // wins.
                                        break;
                                    }
                                } else {
                                    Log.e("AvDebug", "single_cmd_class = " + cmdClass + " single_cmdLen = " + cmdLen
                                            + " single_cmd = " + cmd);
                                    // A plain configuration report (class 112, command 6) holds
                                    // parameter number, size and value from the start of its data.
                                    if (cmdClass == 112 && cmd == 6) {
                                        parametersNum = Utility.toUnsigned(cmdData[0]);
                                        parametersSize = Utility.toUnsigned(cmdData[1]);
                                        parametersValue = Arrays.copyOfRange(cmdData, 2, parametersSize + 2);
                                    }
                                }
                                // Moves to the next 28-byte entry even when this entry's cmdLen is
                                // different.
                                entryPos += 28;
                            }
                        }
                        break;
                    }
                    case (byte)0x09:
                        if (curPos + 2 < pkt.length) {
                            // The response code is the first value byte, read as signed; 0 means
                            // success.
                            responseCode = pkt[curPos + 2];
                        }
                        break;
                    case (byte)0x66:
                        if (curPos + 3 < pkt.length) {
                            // Two value bytes combine big-endian into a manufacturer id.
                            mfr_id = (Utility.toUnsigned(pkt[curPos + 2]) << 8) + Utility.toUnsigned(pkt[curPos + 3]);
                        }
                        break;
                    case (byte) 0x0A:
                        if (curPos + 2 < pkt.length) {
                            // If this value is 0 it is returned as-is, so callers also treat the
                            // reply as a success.
                            failedReason = pkt[curPos + 2];
                        }
                        break;
                }
                // Every record, known or unknown, is skipped by its own length, so unrecognised
                // types do not break the walk.
                curPos += 2 + tlvL;
            }
        }

        // Any non-zero manufacturer id marks the reply as successful, whatever the response code
        // was.
        if (mfr_id != 0) {
            responseCode = 0;
            failedReason = 0;
        }
        Log.d(_TAG, "Parse done!");
        if (responseCode == 0) {
            Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
            return 0;
        }
        Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
        return failedReason;
    }

    /**
     * The nibbles are masked after the shift, so negative bytes still give two digits: (byte)0xA5
     * becomes "A5".
     */
    public String toHex(byte n) {
        StringBuilder sb = new StringBuilder();
        char[] chars = "0123456789ABCDEF".toCharArray();
        sb.append(chars[(n >> 4) & 0x0F]);
        sb.append(chars[n & 0x0F]);
        return sb.toString();
    }

    /**
     * The states published to observers through status.
     */
    public enum AvType {
        TYPE_NORMAL,
        TYPE_FAIL,
        TYPE_LOADING,
        TYPE_LEARNING,
        TYPE_SET_CHANNEL_FAIL
    }

    /**
     * A channel is sent as ordinal + 1, so reordering these constants changes the values sent to
     * the device.
     */
    public enum chType{
        CH1,
        CH2,
        CH3,
        CH4,
        CH5,
        CH6
    }

    /**
     * Mapped to key codes by a switch, not by ordinal, so reordering these constants does not
     * change what is sent.
     */
    public enum controlType{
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
}
