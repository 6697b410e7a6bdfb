/*
 * Drives a Z-Wave node through two configuration stages: it writes a channel number, then a
 * two-byte edit code, and after each write it reads the node's report back until the reported
 * value matches. Each step runs one asynchronous task and parses the reply with parseReply. On
 * success the step posts the next step to a Handler after a delay, so the steps chain through
 * callbacks and never return values. parseReply also stores the reported configuration bytes in
 * parametersValue, which the node-info steps read afterwards, so that field is shared state
 * between a reply and the check that follows it. The constructor starts an automatic sequence that
 * retries for up to 30 seconds, while the public action methods run a shorter sequence that fails
 * instead of retrying; results reach the caller only through Callback.
 */
package com.cydenex.utility.avirextenderseries;

import android.os.Handler;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.utility.CameraTask.GetNodeidInfoTask;
import com.cydenex.utility.CameraTask.OldGetZwaveCnfigurationTask;
import com.cydenex.utility.CameraTask.OldSetZwaveCnfigurationTask;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;

import java.util.Arrays;
import java.util.Collections;

public class AvModelEditCode {

    final String _TAG = "AvModelEditCode";

    /**
     * Configuration parameter used both to write the channel and to read it back.
     */
    final int GET_SET_CHANNEL_CMD = 0x26;
    /**
     * Configuration parameter used both to write the two-byte edit code and to read it back.
     */
    final int GET_SET_AVIR_LEAEN_EDIT_CMD = 0x1b;

    /**
     * Gap between the steps of the public action sequence.
     */
    final int DELAYTIME = 500;
    final int DELAYTIME_SECOND = 1000;
    /**
     * Gap between the steps of the automatic sequence, including each retry.
     */
    final int DELAYTIME_TWO_SECOND = 2000;

    /**
     * Each branch of a sequence either schedules the next step or ends in one call to onDone or
     * onFail.
     */
    private Callback mCallBack;

    /**
     * Supplies node_id, the target of every task this class starts.
     */
    ZwaveAllInfoData z_Data;
    /**
     * The channel is sent as one value to parameter 0x26 and is expected back in node info;
     * editCode is sent as two bytes to parameter 0x1b.
     */
    int channel, editCode;

    /**
     * Holds the last value decoded from parametersValue, compared with channel or with editCode
     * depending on the stage.
     */
    int learnResultEditCode;

    /**
     * Set only in the constructor, so the 30 second limit covers the whole automatic sequence, not
     * each retry; the public action methods neither reset nor check it.
     */
    private long startTime = -1;

    //Parse
    int parametersNum;
    /**
     * Together with parametersNum, written only by parseReply when a reply holds a configuration
     * report; they are never cleared, so a reply without such a report leaves the earlier values
     * in place.
     */
    int parametersSize;
    byte[] parametersValue;


    public interface Callback {
        void onDone();
        void onFail();
    }

    /**
     * Because the constructor starts the sequence, every new instance sends a channel write to the
     * node at once; mCallBack is assigned first because any reply may call it.
     */
    public AvModelEditCode(ZwaveAllInfoData z_Data, int channel, int editCode, Callback cb)
    {
        this.z_Data = z_Data;
        this.channel = channel;
        this.editCode = editCode;
        mCallBack = cb;


        startTime = System.currentTimeMillis();
        Log.i("ClementDebug", "AvModelEditCode: ");
        Log.i("ClementDebug", "AvModelEditCode: // ------- start --------");
        Log.i("ClementDebug", "AvModelEditCode: Start time = "+startTime);

        startEditCodeProcess();
    }

    /**
     * Stage one writes the channel to parameter 0x26; any nonzero parse result, including the
     * header errors -1 to -3, ends in onFail, and a zero result schedules the status read after 2
     * seconds.
     */
    private void startEditCodeProcess()
    {
        Log.i("ClementDebug", "startEditCodeProcess: go");
        int[] cfg_settings = {channel};
        new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_CHANNEL_CMD, cfg_settings, new OldSetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() {
            }
            @Override
            public void onPostExecute(byte[] response) {
                int failedReason = parseReply(response);
                Log.e("ClementDebug", "startEditCodeProcess failedReason = " + failedReason);
                if(failedReason == 0) {
                    // Handler() with no arguments posts to the Looper of the thread running this
                    // callback.
                    new Handler().postDelayed(() -> getChannelSetupConfigStatus(), DELAYTIME_TWO_SECOND);
                }else{
                    mCallBack.onFail();
                }

            }
        }).execute();
    }

    /**
     * Every retry of stage one re-enters here, so the time check bounds the loop between this
     * method and getNodeInfoAfterChannelSetup.
     */
    private void getChannelSetupConfigStatus()
    {
        if(isTimeOut()){
            Log.i("ClementDebug", "AvModelEditCode: Timeout onFail");
            mCallBack.onFail();
            return;
        }

        Log.i("ClementDebug", "getChannelSetupConfigStatus: go");
        new OldGetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_CHANNEL_CMD, new OldGetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(byte[] response) {
                int failedReason = parseReply(response );
                Log.e("ClementDebug", "getChannelSetupConfigStatus failedReason = " + failedReason);
                if(failedReason == 0) {
                    new Handler().postDelayed(() -> getNodeInfoAfterChannelSetup(), DELAYTIME_TWO_SECOND);
                }
                else{
                    mCallBack.onFail();
                }
            }
        }).execute();
    }
    /**
     * The value bytes are joined as hex, most significant first, and decoded: {0x00, 0x05} gives
     * "0005", then 5. A match with channel starts stage two at once, with no delay; otherwise the
     * status read runs again after 2 seconds.
     */
    private void getNodeInfoAfterChannelSetup()
    {
        Log.i("ClementDebug", "getNodeInfoAfterChannelSetup: go");
        new GetNodeidInfoTask(NewHomeMainPage.cd, z_Data.node_id, new GetNodeidInfoTask.Callback() {
            @Override
            public void onPreExecute() {

            }
            @Override
            public void onPostExecute(byte[] response) {
                int failedReason = parseReply( response );
                Log.e("ClementDebug", "getNodeInfoAfterChannelSetup failedReason = "+failedReason);
                if(failedReason == 0) {
                    // An empty or absent value counts as not yet applied and leads to a retry, not
                    // to a failure.
                    if (parametersValue != null && parametersValue.length > 0) {
                        String result = "";
                        for (int i = 0; i < parametersValue.length; i++) {
                            result += toHex(parametersValue[i]);
                        }
                        learnResultEditCode = (Integer.decode("0x" + result));

                        if(learnResultEditCode == channel){
                            setupBrandCode();
                        }else{
                            Log.i("ClementDebug", "getChannelSetupConfigStatus: try again");
                            new Handler().postDelayed(() -> getChannelSetupConfigStatus(), DELAYTIME_TWO_SECOND);
                        }

                    } else {
                        Log.i("ClementDebug", "getChannelSetupConfigStatus: try again");
                        new Handler().postDelayed(() -> getChannelSetupConfigStatus(), DELAYTIME_TWO_SECOND);
                    }
                }
                else{
                    mCallBack.onFail();
                }
            }
        }).execute();
    }

    /**
     * Splits editCode into its low byte, then its high byte. Ints.asList is a view backed by the
     * array, so Collections.reverse reorders cfg_settings itself, high byte first. For 0x1234:
     * {0x34, 0x12} becomes {0x12, 0x34}; bits above the lowest 16 are dropped.
     */
    private void setupBrandCode()
    {
        int[] cfg_settings = new int[2];
        for (int i = 0; i< cfg_settings.length; i++)
            cfg_settings[i] = (editCode >> (i * 8)) & 0xFF;
        Collections.reverse(Ints.asList(cfg_settings));
        Log.i("ClementDebug", "setupBrandCode: go");
        new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_AVIR_LEAEN_EDIT_CMD, cfg_settings, new OldSetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() {
            }
            @Override
            public void onPostExecute(byte[] response) {
                int failedReason = parseReply( response );
                Log.e("ClementDebug", "setupBrandCode failedReason = "+failedReason);
                if(failedReason == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBrandSetupConfigStatus();
                        }
                    }, DELAYTIME_TWO_SECOND);
                }
                else{
                    mCallBack.onFail();
                }
            }
        }).execute();
    }

    /**
     * Stage two's retry entry point; it shares startTime with stage one, so time spent on the
     * channel counts against this stage.
     */
    private void getBrandSetupConfigStatus()
    {
        if(isTimeOut()){
            Log.i("ClementDebug", "AvModelEditCode: Timeout onFail");
            mCallBack.onFail();
            return;
        }

        Log.i("ClementDebug", "getBrandSetupConfigStatus: go");
        new OldGetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_AVIR_LEAEN_EDIT_CMD, new OldGetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(byte[] response) {
                int failedReason = parseReply(response );
                Log.e("ClementDebug", "getBrandSetupConfigStatus failedReason = " + failedReason);
                if(failedReason == 0) {
                    new Handler().postDelayed(() -> getNodeInfoAfterBrandSetup(), DELAYTIME_TWO_SECOND);
                }
                else{
                    mCallBack.onFail();
                }
            }
        }).execute();
    }

    /**
     * This is the only path in the automatic sequence that calls onDone. For example,
     * parametersValue {0x12, 0x34} gives "1234", which decodes to 4660, equal to editCode 0x1234.
     */
    private void getNodeInfoAfterBrandSetup()
    {
        Log.i("ClementDebug", "getNodeInfoAfterBrandSetup: go");
        new GetNodeidInfoTask(NewHomeMainPage.cd, z_Data.node_id, new GetNodeidInfoTask.Callback() {
            @Override
            public void onPreExecute() {

            }
            @Override
            public void onPostExecute(byte[] response) {
                int failedReason = parseReply( response );
                Log.e("ClementDebug", "getNodeInfoAfterBrandSetup failedReason = "+failedReason);
                if(failedReason == 0) {
                    if (parametersValue != null && parametersValue.length > 0) {
                        String result = "";
                        for (int i = 0; i < parametersValue.length; i++) {
                            result += toHex(parametersValue[i]);
                        }
                        learnResultEditCode = (Integer.decode("0x" + result));

                        if(learnResultEditCode == editCode){
                            Log.i("ClementDebug", "AvModelEditCode: Setup success");
                            mCallBack.onDone();
                        }else{
                            Log.i("ClementDebug", "getBrandSetupConfigStatus: try again");
                            new Handler().postDelayed(() -> getBrandSetupConfigStatus(), DELAYTIME_TWO_SECOND);
                        }

                    } else {
                        Log.i("ClementDebug", "getBrandSetupConfigStatus: try again");
                        new Handler().postDelayed(() -> getBrandSetupConfigStatus(), DELAYTIME_TWO_SECOND);
                    }
                }
                else{
                    mCallBack.onFail();
                }
            }
        }).execute();
    }

    /**
     * True strictly after 30000 ms. It is checked only before status reads, so a node-info task
     * already running still completes; if that task schedules another read, the read then fails on
     * the time check.
     */
    private boolean isTimeOut()
    {
        long time = System.currentTimeMillis() - startTime;
        return time > 30000;
    }

    /**
     * The public sequence runs write channel, write code, read code, then a node-info check, with
     * 500 ms gaps, no retries and no timeout. It uses the same fields as the sequence the
     * constructor started, so running both at once mixes their writes to parametersValue.
     */
    public void actionSetChannel() {
        int[] cfg_settings = {channel};
        Log.e("william", "actionSetChannel  = " + cfg_settings[0]);
        new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_CHANNEL_CMD, cfg_settings, new OldSetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() {
            }
            @Override
            public void onPostExecute(byte[] response) {

                int failedReason = parseReply( response  );
                Log.e("william", "OldSetZwaveCnfigurationTask failedReason = " + failedReason);
                if(failedReason == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionLeaenEditCode();
                        }
                    }, DELAYTIME);
                }
                else{
                    mCallBack.onFail();
                }

            }
        }).execute();
    }

    /**
     * Builds the same high-byte-first pair as setupBrandCode, for example 0x1234 becomes {0x12,
     * 0x34}.
     */
    public void actionLeaenEditCode() {
        int[] cfg_settings = new int[2];

        for (int i = 0; i< cfg_settings.length; i++)
            cfg_settings[i] = (editCode >> (i * 8)) & 0xFF;
        Collections.reverse(Ints.asList(cfg_settings));

        new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_AVIR_LEAEN_EDIT_CMD, cfg_settings, new OldSetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() { }
            @Override
            public void onPostExecute(byte[] response) {

                int failedReason = parseReply( response );
                Log.e("william", "OldSetZwaveCnfigurationTask failedReason = " + failedReason);
                if(failedReason == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionCheckLearnEditStatus();
                        }
                    }, DELAYTIME);
                }
                else{
                    mCallBack.onFail();
                }

            }
        }).execute();
    }

    /**
     * Moves to the node-info check without a delay here; the 500 ms wait happens inside
     * doGetNodeidInfoTaskForCheckLearnStatus.
     */
    public void actionCheckLearnEditStatus() {
        new OldGetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, GET_SET_AVIR_LEAEN_EDIT_CMD, new OldGetZwaveCnfigurationTask.Callback() {
            @Override
            public void onPreExecute() { }
            @Override
            public void onPostExecute(byte[] response) {
                int failedReason = parseReply( response );
                Log.e("william", "OldGetZwaveCnfigurationTask failedReason = " + failedReason);
                if(failedReason == 0) {
                    doGetNodeidInfoTaskForCheckLearnStatus();
                }
                else{
                    mCallBack.onFail();
                }
            }
        }).execute();
    }

    /**
     * Checks once: a mismatch, an empty value or a parse error fails at once instead of retrying.
     */
    private void doGetNodeidInfoTaskForCheckLearnStatus() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new GetNodeidInfoTask(NewHomeMainPage.cd, z_Data.node_id,  new GetNodeidInfoTask.Callback() {
                    @Override
                    public void onPreExecute() {
                    }
                    @Override
                    public void onPostExecute(byte[] response) {

                        int failedReason = parseReply( response );
                        Log.e("william", "GetNodeidInfoTask failedReason = " + failedReason);

                        if(failedReason == 0) {
                            if (parametersValue != null && parametersValue.length > 0) {
                                String result = "";
                                for (int i = 0; i < parametersValue.length; i++) {
                                    result += toHex(parametersValue[i]);
                                }
                                learnResultEditCode = (Integer.decode("0x" + result));

                                if(learnResultEditCode == editCode){
                                    mCallBack.onDone();
                                }else{
                                    mCallBack.onFail();
                                }

                            } else {
                               mCallBack.onFail();
                            }
                        }
                        else{
                            mCallBack.onFail();
                        }
                    }
                }).execute();
            }
        }, DELAYTIME);
    }


    /**
     * Returns 0 on success, -1 for a short packet or wrong magic bytes, -2 for a wrong version and
     * -3 for a wrong message type; otherwise it returns the failure reason byte. As a side effect
     * it may fill the parameters fields.
     */
    int parseReply(byte[] pkt){

        // Seven bytes is the six-byte header plus at least one entry type byte.
        if (pkt == null || pkt.length < 7) {
            Log.e(_TAG, "packet too short");
            return -1;
        }

        if ((pkt[0] != (byte)0xAB) || (pkt[1] != (byte)0xCD)) {
            Log.e(_TAG,
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                            pkt[0], pkt[1]));
            return -1;
        }

        if (1 != pkt[4]) {
            Log.e(_TAG,
                    String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }
        if (254 != Utility.toUnsigned(pkt[5])) {
            Log.e(_TAG,
                    String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
                            pkt[5], 254));
            return -3;
        }

        // Big-endian length from bytes 2 and 3: 0x00, 0x20 gives 32.
        int payload_len = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);

        // These defaults mean failure unless a 0x09 entry carries 0 or a 0x66 entry carries a
        // nonzero result.
        int cmd_class_result = 0;
        byte responseCode = 1;
        byte failedReason = 1;
        int idx = 6;    // skip header
        // Walks type-length entries from index 6: each entry has its type at idx, its length at
        // idx+1 and its value from idx+2, so the step is length+2. Example: entry 0x09,0x01,0x00
        // sets responseCode to 0 and moves idx by 3. The loop stops at payload_len + 3 (payload_len,
        // read big-endian from bytes 2-3, excludes the 4 header bytes), or at the end of the array.
        while (idx < payload_len + 3 && idx + 1 < pkt.length) {
            switch (pkt[idx]) {
                // The reason byte from this entry is returned only when responseCode ends up
                // nonzero.
                case (byte)0x0A:
                    if (idx + 2 < pkt.length)
                        failedReason = pkt[idx + 2];
                    break;
                case (byte)0x09:
                    if (idx + 2 < pkt.length)
                        responseCode = pkt[idx + 2];
                    break;

                // A two-byte big-endian result; a nonzero value forces success below.
                case (byte)0x66:
                    if (idx + 3 < pkt.length)
                        cmd_class_result = (Utility.toUnsigned(pkt[idx + 2]) << 8) + Utility.toUnsigned(pkt[idx + 3]);
                    break;

                // Only type 211 is decoded. Offsets are counted from base = idx + 3: the command
                // count is at base + 34, and each command has its length at +35, class at +36,
                // command at +37 and data from +38, with base advancing 28 per command.
                case (byte)0xF9:
                    if (idx + 3 >= pkt.length)
                        break;
                    int zwave_type = (Utility.toUnsigned(pkt[idx + 2]) << 8) + Utility.toUnsigned(pkt[idx + 3]);
                    Log.e("william", "zwave_type = " + zwave_type);

                    if(zwave_type == 211 && idx + 3 + 34 < pkt.length){
                        int base = idx + 3;
                        int num_cmds = Utility.toUnsigned(pkt[base + 34]);
                        if(num_cmds > 0){
                            for(int cmd_cnt = 0 ; cmd_cnt< num_cmds ; cmd_cnt ++ ){
                                if (base + 38 >= pkt.length)
                                    break;
                                int cmd_len = Utility.toUnsigned(pkt[base + 35]);
                                int single_cmd_class = Utility.toUnsigned(pkt[base + 36]);
                                int single_cmd = Utility.toUnsigned(pkt[base + 37]);
                                int config_value = Utility.toUnsigned(pkt[base + 38]);
                                // copyOfRange pads with zero bytes past the end of pkt, so
                                // cmd_data always has 25 bytes; the check above guarantees only
                                // that its first byte came from the packet.
                                byte[] cmd_data = Arrays.copyOfRange(pkt, base + 38, base + 63);
                                Log.e("william", "single_cmd_class = " + single_cmd_class +" single_cmdLen = " + cmd_len + " single_cmd = " + single_cmd );
                                // Class 0x70, command 0x06 is the Z-Wave Configuration Report:
                                // parameter number, size, then the value bytes. With size 2 the
                                // value is cmd_data[2..4); the value is capped at 23 bytes, and if
                                // several reports match, the last one wins.
                                if(single_cmd_class == 0x70 && single_cmd == 0x06){
                                    parametersNum = Utility.toUnsigned(cmd_data[0]);
                                    parametersSize = Utility.toUnsigned(cmd_data[1]);
                                    parametersValue = Arrays.copyOfRange(cmd_data, 2, Math.min(2 + parametersSize, cmd_data.length));
                                }
                                // next command entry
                                base += 28;
                            }
                        }
                    }
                    break;
            }
            // The length byte at idx + 1 always exists because the loop condition requires idx + 1
            // < pkt.length.
            idx += (Utility.toUnsigned(pkt[idx+1]) + 2);
        }

        // A nonzero 0x66 result overrides whatever 0x09 and 0x0A reported.
        if (cmd_class_result != 0) {
            responseCode = 0;
            failedReason = 0;
        }

        Log.d(_TAG, "Parse done!");
        if (0 == responseCode) {
            Log.i(_TAG, String.format("Play success! modelID = %d", (byte) 0));
            return 0;
        }
        else {
            Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
            // The byte is sign-extended to int; when the reply failed but held no 0x0A entry, this
            // returns the default 1.
            return failedReason;
        }

    }

    /**
     * arg >> 4 sign-extends the byte and the mask keeps one nibble: (byte)0xAB is -85, -85 >> 4 is
     * -6, and -6 & 0xf is 10, giving 'A', then 'B'; the result is always two uppercase digits.
     */
    public String toHex(byte arg) {

        return "" + "0123456789ABCDEF".charAt(0xf & arg >> 4) + "0123456789ABCDEF".charAt(arg & 0xf);

    }


}
