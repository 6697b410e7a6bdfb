/*
 * Lets the user pick a camera and fetches that camera's recording index over local UDP before
 * opening the playback calendar. A row tap binds a loopback socket on port 6038, starts a listener
 * thread, checks the native connection state and sends a request to port 6037. When an account is
 * saved, an SD or NAS status query goes first, and on a usable status it schedules the list
 * request 1.5 s later. The listener hands each reply to isSdCardInfo, which gathers timestamps
 * across packets until an end flag, converts them in save_sd_files and starts CalendarSdPlaybackZ.
 * Failures reach the UI through mHandler, which closes the socket and shows a dialog.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.syrerix.CalendarAdapter;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.utility.OtherSettingsScheduleDropBoxAndNasData;
import com.cydenex.utility.OtherSettingsScheduleSdCardData;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.SdCardInfoListViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Also acts as the list's scroll listener. The scroll callbacks only record position and state,
 * and drop a footer once the adapter holds at least total_count rows.
 */
public class SdCardInfoList extends FragmentActivity implements
        AbsListView.OnScrollListener {
    private static final String _TAG = "mCamView-SdCardInfoList";
    private static final String UTF8 = "UTF-8";
    AlertDialog alert;
    ArrayList camList = null;

    ArrayList<CameraData> camDataArrayList;   // 相機資訊

    /**
     * Camera whose row was tapped last. The row click sets it before any request task starts, and
     * every task, the packet parser and the icon cleanup read it.
     */
    CameraData cd = null;

    Bundle bundle;
    Intent intent;

    private NetworkStateReceiver networkStateReceiver;
    ListView list;

    LoadingDialog custom_dialog;
    /**
     * Stop flag for the listener loop on socket_6038. ensure_60038 clears it; the end-of-list
     * path, the failure handler, the no-connection path and onPause set it. The loop tests it only
     * between receives, so a blocked listener exits when a packet arrives, the 30 s timeout fires
     * or the socket is closed.
     */
    boolean end_60038 = false;
    /**
     * Set by the listener when a type-79 reply arrives. The failure handler shows its timeout
     * dialog only while this is false, and reason 29 resets it to false.
     */
    boolean sd_list_parse_success = false;

    SdCardInfoListViewModel viewModel;

    Handler mHandler;
    /**
     * Loopback socket shared by ensure_60038, the listener thread and every teardown path. Whoever
     * closes it also sets it to null, so the next ensure_60038 binds a fresh one.
     */
    DatagramSocket socket_6038 = null;
    ListAdapter listAdapter = new ListAdapter();

    int scrollState;
    int lastItem;
    int visibleItemCount;
    /**
     * Adapter row count at or above which onScroll removes the footer view.
     */
    int total_count = 3;
    /**
     * Resend allowance for type-79 replies that carry a non-zero response code. It is zeroed when
     * a reply reports success or a failed reason, and by the listener whenever a type-79 packet
     * arrives.
     */
    int resend_count = 1;
    ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * Day-group counter for save_sd_files. It persists between calls but is reset to 0 when the
     * first timestamp of a build is processed.
     */
    int g_size = 0;
    /**
     * Stays -1 until save_sd_files copies SDCARDLIST's size into it.
     */
    int sd_card_total_size = -1;
    /**
     * Index within the current day for save_sd_files. It restarts at 0 for each new day and for
     * the first timestamp.
     */
    int s_size = 0;
    int error_count = 0;
    Message msg = null;

    /**
     * Saved account and password, which the settings tasks copy from cd before building their
     * request packets.
     */
    String[] Admin_data = new String[2];
    /**
     * Message type expected at byte 5 of the SD status reply; parseReply rejects every other type
     * with MSG_TYPE_FAILED.
     */
    private static final int GSS_MSG_GET_SDCARD_ALL_INFO_REP = 0x075;
    /**
     * TLV type bytes searched for in replies. Each TLV is a type byte, a length byte and that many
     * value bytes.
     */
    private static final int GSS_TLV_RESPONSE_CODE = 0x09;
    private static final int GSS_TLV_FAILED_REASON_CODE = 0x0a;
    private static final int GSS_TLV_MODEL_ID = 0x28;
    /**
     * Carries a 2-byte big-endian byte count for the following file-list TLV. The parser sizes the
     * list by this count, not by the list TLV's own length byte.
     */
    private static final int GSS_TLV_SDCARD_FILE_LIST_LEN = 0x066;
    private static final int GSS_TLV_SDCARD_FILE_LIST = 0x067;
    private static final int GSS_TLV_END_OF_LIST_FLAG = 0x068;

    /**
     * Return codes of parseReply and parseReplyforNas. When a reply's response code is non-zero,
     * they return its failed-reason value instead, so callers read positive results as reasons.
     */
    private static final int PARSE_SUCCESS = 0;
    private static final int PARSE_FAILED = -1;
    private static final int MSG_FORMAT_FAILED = -2;
    private static final int MSG_TYPE_FAILED = -3;

    /**
     * Response-code values: 0 means the request was processed, and 1 is the default kept until a
     * response-code TLV is read.
     */
    private static final int GSS_PROCESS_SUCCESS = 0;
    private static final int GSS_RESPONSE_FAILED = 1;
    OtherSettingsScheduleSdCardData ossscd_set = new OtherSettingsScheduleSdCardData();
    OtherSettingsScheduleDropBoxAndNasData ossdropnas_set = new OtherSettingsScheduleDropBoxAndNasData();


    int playback_status = 0; // 0: sdcard playback, 1: nas playback 2:time lapse
    /**
     * Failure reason for the next failure dialog, where -1 means none. isSdCardInfo stores a
     * reported reason plus 10, or a raw non-zero response code. The handler resets it to -1 after
     * choosing the message.
     */
    int failedReason = -1;
    /**
     * Playback entries built by save_sd_files. Being static, the field outlives this activity
     * instance. It is emptied at the start of each build and set to null in onDestroy.
     */
    public  static    ArrayList<playbackData> pbDataArray;
    /**
     * Per-file grouping records written by save_sd_files. Message 104 clears them once
     * icon_time_array holds a copy.
     */
    ArrayList<sd_card_time> sd_time_array = new ArrayList<sd_card_time>();
    /**
     * Timestamps gathered from file-list TLVs across packets until the end-of-list flag. They are
     * sorted ascending there and cleared by message 104.
     */
    ArrayList<TimeClass> SDCARDLIST = new ArrayList<TimeClass>();
    /**
     * Listener thread built by onResume and started by a row tap. Failure paths set it to null so
     * the next tap calls onResume for a fresh one, since a Thread object can be started only once.
     */
    Thread thread_6038;
    // The listener thread last started on socket_6038.
    Thread listener_6038;
    /**
     * Last end-of-list flag value, where 1 marks the camera's final packet. isSdCardInfo resets it
     * to 0 for every packet it parses.
     */
    int file_end = -1;
    // Copy of sd_time_array taken before message 104 clears it, read by the icon cleanup thread.
    volatile ArrayList<sd_card_time> icon_time_array = new ArrayList<sd_card_time>();


    void showToast(CharSequence msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Prepares socket_6038 for a new session and reports whether it can be used. The stop flag is
     * cleared first so a listener started afterwards keeps looping. An existing socket is reused
     * as it is. A new one is created unbound (null address) so setReuseAddress applies before
     * bind, then bound to loopback port 6038. A SocketException posts message 0 and returns false,
     * and the row tap then does not start the listener.
     */
    public boolean ensure_60038() {
        end_60038 = false;

        if (socket_6038 == null) {
            try {
                socket_6038 = new DatagramSocket(null);
                socket_6038.setReuseAddress(true);
                socket_6038.setBroadcast(false);

                socket_6038.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 6038));

                // The 30 s timeout makes receive throw an InterruptedIOException, which the
                // listener turns into message 0xF2 instead of blocking indefinitely.
                socket_6038.setSoTimeout(30 * 1000);
                // Requests a 1 MiB receive buffer, the same size as the listener's packet buffer.
                socket_6038.setReceiveBufferSize(1 * 1048576);

                return true;

            } catch (SocketException se) {
                Log.i(_TAG, "SocketException = " + se.toString());
                msg = mHandler.obtainMessage();
                msg.what = 0;

                msg.sendToTarget();
            }

            return false;
        }

        return true;
    }

    /**
     * Builds the view model, the UI handler and the camera rows. playback_status is read from the
     * launching intent's extras (0 SD, 1 NAS, 2 time lapse), so those extras must be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sd_card_info_view);

        this.viewModel = new ViewModelProvider(this).get(SdCardInfoListViewModel.class);

        Typeface customFont = Typeface.createFromAsset(getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup parent = findViewById(R.id.relayout);
        shareData.setFont(parent, AppUtils.getTypefaceByCustom(getAssets()));

        // Loading dialog shared by the tap handler, every task and every failure path. Each of
        // them checks isShowing before calling show or dismiss.
        custom_dialog = new LoadingDialog(SdCardInfoList.this, Gravity.CENTER);
        pbDataArray = new ArrayList<>();
        // Runs on the main thread. The listener thread and save_sd_files post here, so dialogs and
        // list clearing happen on the UI thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                Log.i(_TAG, "msg.what : " + msg.what);

                switch (msg.what) {
                    case 10:   // failed reason reported by the file list reply
                    case 0xF2: // file list receive timeout
                        Log.e(_TAG, String.format("msg.what : 0x%x", msg.what));

                        if (custom_dialog.isShowing()) {
                            custom_dialog.dismiss();
                        }

                        // Ends the listener loop and frees port 6038 so the next ensure_60038
                        // binds a new socket.
                        end_60038 = true;

                        if (socket_6038 != null) {
                            socket_6038.close();
                            socket_6038 = null;
                        }

                        if(networkStateReceiver != null) {
                            unregisterReceiver(networkStateReceiver);
                        }

                        Log.e(_TAG,"failedReason = " + failedReason);
                        int errId = R.string.playback_removed;
                        // failedReason holds the camera's reason plus 10, or -1 after a plain
                        // timeout. Example: reason 1 arrives as 11 and shows only the
                        // password-error text; 19 becomes 29, and 20 or 21 become 30 or 31. Values
                        // that fall to default keep playback_removed for SD, switch NAS to
                        // playback_unavailable, and set any status other than 1 to 0. That turns
                        // time-lapse mode into SD mode for later requests.
                        switch (failedReason){
                            case 11:
                                errId = R.string.lvideo_password_error;
                                break;
                            case 29:
                                if(playback_status == 1){
                                    errId = R.string.playback_unavailable;
                                }
                                sd_list_parse_success = false;
                                break;
                            case 30:
                            case 31:
                                errId = R.string.no_recorded_files;
                                break;
                            default:
                                if(playback_status == 1){
                                    errId = R.string.playback_unavailable;
                                }else{
                                    playback_status = 0;
                                }
                                break;
                        }

                        // Except for the password case, the mode name from getDialogContentString
                        // comes first, as in "SD card " followed by the playback_removed text.
                        String string = "";
                        if(failedReason == 11){
                            string = getResources().getString(errId);
                        }else{
                            string = getDialogContentString(playback_status) + getResources().getString(errId);
                        }
                        // A dialog appears when the list never parsed and the activity is not
                        // finishing, or when a reason was recorded. So a timeout after a type-79
                        // reply with no reason stays silent. Both buttons call onResume, so a
                        // fresh listener thread exists for the next tap.
                        if((!sd_list_parse_success && !isFinishing()) || failedReason != -1) {
                            try {
                                AlertCustomDialog builder = new AlertCustomDialog(SdCardInfoList.this);
                                builder.setMessage(string)
                                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                            onResume();
                                        }).overrideCustomCancelListener(dialogInterface -> {
                                    dialogInterface.dismiss();
                                    onResume();
                                })
                                        .create().show();
                            } catch(Exception e) {

                            }
                        }
                        // Cleared so a later timeout is not reported with this stale reason.
                        failedReason = -1;
                        break;

                    case 104: // new file list saved
                        // save_sd_files sends this only after copying sd_time_array into
                        // icon_time_array. Clearing both lists here therefore leaves the icon
                        // cleanup its data, and the next session starts from empty lists.
                        SDCARDLIST.clear();
                        sd_time_array.clear();
                        break;

                    default:
                        break;
                }
            }
        };

        camList = new ArrayList();

        // Installs the app's crash handler unless SplashScreen turns it off.
        if (!SplashScreen.disable_chash_handle) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Home camera and its sub-cameras. Row positions index this list directly, in the tap
        // handler and in the name and id helpers.
        camDataArrayList = viewModel.getHomeCameraAndSubCamera();

        bundle = this.getIntent().getExtras();
        playback_status = bundle.getInt("playback_status");
        TextView title = findViewById(R.id.title_txt);
        if (1 == playback_status) {//nas
            title.setText(getResources().getString(R.string.nas_playback));
        } else if (2 == playback_status) {
            title.setText(getResources().getString(R.string.time_lapse_title));
            // Iterates a copy so cameras can be removed from camDataArrayList without a
            // ConcurrentModificationException. Only cameras whose function_bits exist and whose
            // byte 2 has index 5 set in Utility.byteToBit's result are kept.
            ArrayList<CameraData> cdArray = new ArrayList<>(camDataArrayList);
            for(CameraData cd : cdArray) {
                if(cd.function_bits == null) {
                    camDataArrayList.remove(cd);
                    continue;
                }

                if(!Utility.byteToBit(cd.function_bits[2]).get(5)) {
                    camDataArrayList.remove(cd);
                }
            }
        }

        Button back_btn = findViewById(R.id.back_btn);
        back_btn.setSelected(true);
        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }

        });
        // The adapter shows exactly this many rows. Setting it after the time-lapse filter means
        // removed cameras get no row.
        listAdapter.count = camDataArrayList.size();
        list = findViewById(R.id.list);
        list.setAdapter(listAdapter);
        list.setOnScrollListener(this);

        listAdapter.notifyDataSetChanged();

    }

    //檢查並儲存sd cA檔案
    public void save_sd_files() {

        // Runs on the listener thread once the end flag arrives, with SDCARDLIST already sorted
        // ascending. Both playback lists are emptied first so entries from an earlier camera or
        // session do not mix in.
        pbDataArray.clear();
        if(CalendarAdapter.playbackDataArray != null) {
            CalendarAdapter.playbackDataArray.clear();
        }
        SimpleDateFormat myFormat;
        sd_card_total_size = SDCARDLIST.size();

        List tmp_sort_List = null;

        String str_date_last = "";

        //先做事件為換另外一個group,必須在先加1後,然後在加上本群組目前之項目數
        for (int i = 0; i < sd_card_total_size; i++) {
            sd_card_time sd_card_time = new sd_card_time();

            String time;
            myFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // Timestamps are seconds since the epoch, formatted in GMT so the text does not depend
            // on the phone's time zone. Example: tLong 1600000000 gives "2020/09/13 12:26:40".
            myFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // tLong is a long, so multiplying by 1000 turns seconds into the milliseconds Date
            // expects without int overflow.
            time = myFormat.format(new Date((SDCARDLIST.get(i).tLong * 1000)));

            // The first 10 characters are the date "yyyy/MM/dd". From index 10 on, the text is "
            // HH:mm:ss" with a leading space.
            sd_card_time.sd_card_get = time.substring(0, 10);
            String[] ymd = sd_card_time.sd_card_get.split("/");


            playbackData pbData = new playbackData();
            // With the example time the fields become date "2020-09-13", file_name " 12:26:40",
            // file_name_for_play "20200913/122640.crf" and save_sd_icon_path cd.path +
            // "/20200913122640.jpg". checkIconFileDelete derives the same jpg name from
            // sd_card_ymd.
            pbData.date = ymd[0] + "-" + ymd[1] + "-" + ymd[2];
            pbData.file_name = time.substring(10, time.length());
            pbData.file_name_for_play = ymd[0] + ymd[1] + ymd[2] + "/" + time.substring(10, time.length()).replace(":","").trim() + "." + "crf";
            pbData.save_sd_icon_path = cd.path + "/" + ymd[0] + ymd[1] + ymd[2] + time.substring(10, time.length()).replace(":","").trim() + ".jpg";
            pbData.file_date_time = SDCARDLIST.get(i).tLong;
            // On a parse error the entry is still added, with year, month and day left at their
            // defaults.
            try {
                pbData.year = Integer.parseInt(ymd[0]);
                pbData.month = Integer.parseInt(ymd[1]);
                pbData.day = Integer.parseInt(ymd[2]);
            } catch (NumberFormatException e) {
                Log.i(_TAG, e.toString());
            }
            pbDataArray.add(pbData);

            sd_card_time.sdCardTime = SDCARDLIST.get(i).tLong;
            // Groups consecutive timestamps by day; the sort at the end flag keeps each day
            // contiguous. g_position becomes the day's group index and c_size the index within
            // that day. Example: files at 09/13 10:00, 09/13 12:00 and 09/14 08:00 get
            // (g_position, c_size) of (0,0), (0,1) and (1,0).
            if (i == 0) {
                tmp_sort_List = new ArrayList();
                sd_card_time.sd_card_ymd = time;
                str_date_last = sd_card_time.sd_card_get;
                g_size = 0;
                s_size = 0;
                tmp_sort_List.add(time);

            } else {
                if (!sd_card_time.sd_card_get.equals(str_date_last)) {
                    str_date_last = sd_card_time.sd_card_get;
                    sd_card_time.g_position = g_size;
                    Log.i(_TAG, "g_size" + g_size);
                    g_size++;
                    sd_card_time.c_size = s_size + 1;
                    s_size = 0;
                    sd_card_time.sd_card_ymd = time;
                    tmp_sort_List = new ArrayList();
                    tmp_sort_List.add(time);
                } else {
                    sd_card_time.sd_card_ymd = time;
                    s_size++;
                    tmp_sort_List.add(time);
                }
            }
            sd_card_time.c_size = s_size;
            sd_card_time.g_position = g_size;
            sd_time_array.add(sd_card_time);
        }
        // The copy must be taken before message 104 goes out, because the handler clears
        // sd_time_array on the UI thread while the icon cleanup thread may still be reading.
        icon_time_array = new ArrayList<sd_card_time>(sd_time_array);
        msg = mHandler.obtainMessage();
        msg.what = 104;
        msg.sendToTarget();
    }


    //檢查封包是否為分身卡SD CARD資訊
    int isSdCardInfo(byte[] pkt, int msg_type) {
        // Parses one reply packet on the listener thread and always returns 0. Its results go into
        // SDCARDLIST, failedReason, file_end and handler messages. Bytes 2-3 hold the payload
        // length, byte 5 the message type the listener already read, and TLVs begin at offset 6.
        int responseCode = 0;
        int dataLen = (Utility.toUnsigned(pkt[2]) << 8)
                + Utility.toUnsigned(pkt[3]);

        Log.i(_TAG, "dataLen" + dataLen);
        Log.i(_TAG, "msg_type : " + msg_type);


        int i = 6;
        int fileListLen = 0;
        file_end = 0;

        // Walks the reply as TLVs from offset 6: byte i is the type, byte i+1 the value length,
        // the value starts at i+2. The loop stops where the declared length (bytes 2-3,
        // big-endian, not counting the 4 header bytes) ends, or at the received buffer's end,
        // whichever comes first.
        while (i < dataLen + 3 && i + 3 < pkt.length) {
            Log.i(_TAG, String.format("pkt[%d] : 0x%x", i, pkt[i]));
            switch (pkt[i]) {
                case GSS_TLV_RESPONSE_CODE:
                    responseCode = pkt[i + 2];

                    // A non-zero code on a type-79 reply with resends left posts 0x99. Otherwise
                    // it posts 9 and records the raw code as the failure reason. A zero code uses
                    // up the resend allowance.
                    if (0 != responseCode) {
                        msg = mHandler.obtainMessage();
                        if ((msg_type == 79) && (resend_count != 0)) {
                            // Resend SD refresh until receiving SD info rep success or resend count zero
                            msg.what = 0x99;

                        } else {
                            msg.what = 9;
                            failedReason = responseCode;
                        }
                        msg.sendToTarget();
                    } else {
                        this.resend_count = 0;
                    }

                    break;
                case GSS_TLV_FAILED_REASON_CODE:
                    // The reason is shifted by 10 into the range the handler's switch expects: 1
                    // becomes 11 (password error), 19 becomes 29, and 20 and 21 become 30 and 31.
                    // The method returns at once, so TLVs after this one in the packet are not
                    // read.
                    failedReason = pkt[i + 2] + 10;

                    msg = mHandler.obtainMessage();
                    msg.what = 10;
                    msg.sendToTarget();
                    this.resend_count = 0;
                    return 0;
                case GSS_TLV_SDCARD_FILE_LIST_LEN:
                    // The list length is big-endian, like the packet length. The time-list walk
                    // below compares it with the number of bytes consumed from the list start.
                    fileListLen = (Utility.toUnsigned(pkt[i + 2]) << 8)
                            + Utility.toUnsigned(pkt[i + 3]);

                    Log.i(_TAG, "fileListLen " + fileListLen);
                    break;
                case GSS_TLV_SDCARD_FILE_LIST:
                    // Each entry is 4 bytes, least significant first, because pkt[j+3] is shifted
                    // in first and ends highest. Example: bytes 00 10 5E 5F give 0x5F5E1000 =
                    // 1600000000. The LEN TLV must come earlier in the same packet; with
                    // fileListLen still 0, no entry is read. Zero entries are skipped.
                    int j = i + 2;
                    long tLong = 0;
                    while (fileListLen > j - (i + 2) && j + 4 <= pkt.length) {
                        tLong = 0;
                        for (int k = j + 4 - 1; k >= j; k--) {
                            tLong <<= 8;
                            tLong += Utility.toUnsigned(pkt[k]);
                        }

                        j = j + 4;
                        if (0 != tLong && SDCARDLIST != null) {
                            TimeClass time = new TimeClass();
                            time.tLong = tLong;
                            SDCARDLIST.add(time);
                        }
                    }

                    // Skips the list by fileListLen rather than the one-byte length, and continue
                    // bypasses the generic advance at the loop's end.
                    i = i + fileListLen + 2;
                    continue;
                case GSS_TLV_END_OF_LIST_FLAG:
                    if(SDCARDLIST != null) {
                        if (SDCARDLIST.size() > 0) {
                            // The list may span several packets. Each end-flag TLV sorts
                            // everything collected so far ascending by time, and only flag value 1
                            // triggers the conversion and the playback start.
                            Collections.sort(SDCARDLIST, new Comparator<TimeClass>() {
                                @Override
                                public int compare(final TimeClass object1, final TimeClass object2) {
                                    try {
                                        if(object1.tLong < object2.tLong)
                                            return -1;
                                        else if(object1.tLong > object2.tLong)
                                            return 1;
                                        else
                                            return 0;
                                    } catch (NullPointerException ex) {}
                                    return 0;
                                }
                            });
                        }

                        file_end = pkt[i + 2];

                        if (1 == file_end) {   //end of file list
                            save_sd_files();
                            if(NetworkStateReceiver.connetced_name.equalsIgnoreCase("")){
                            }
                            NewHomeListPage.last_connection_name = NetworkStateReceiver.connetced_name;//record what is last connected
                        }
                    }

                    // Icon cleanup touches the file system, so it runs on its own thread. It works
                    // from icon_time_array, which save_sd_files has just filled.
                    if (null != cd && 1 == file_end) {
                        if (null != cd.path) {
                            Log.i(_TAG, "cd.path : " + cd.path);
                        }
                        new Thread(){
                            @Override
                            public void run() {
                                checkIconFileDelete(cd);
                            }
                        }.start();
                    }

                    // Checking end_60038 keeps a repeated end flag from starting playback twice.
                    // Setting it also ends the listener loop after this packet.
                    if (1 == file_end && end_60038 == false) {
                        Log.e("Nolan", "ready goto end_60038!!!!");
                        end_60038 = true;

                        if (socket_6038 != null && !socket_6038.isClosed()) {
                            socket_6038.close();
                            socket_6038 = null;
                        }

                        // Playback opens only when at least one file was converted. Otherwise a
                        // "no data" dialog is posted with runOnUiThread, because this code runs on
                        // the listener thread.
                        if (null != cd && pbDataArray.size() != 0) {
                            Intent i_sdcard_play = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CameraData", cd);
                            bundle.putInt("playback_status", playback_status);
                            i_sdcard_play.putExtras(bundle);

                            i_sdcard_play.setClass(SdCardInfoList.this,CalendarSdPlaybackZ.class);
                            SdCardInfoList.this.startActivity(i_sdcard_play);

                            Runtime.getRuntime().gc();
                        } else {
                            Log.v(_TAG, "cd is null or pbDataArray is null !!!");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null thread_6038 makes the next row tap call onResume for
                                    // a fresh listener.
                                    thread_6038 = null;
                                    if (custom_dialog.isShowing()) {
                                        custom_dialog.dismiss();
                                    }
                                    String message = getDialogContentString(playback_status) + getResources().getString(R.string.no_data);
                                    AlertCustomDialog.positiveClick o = (dialog, which) -> {};

                                    MsgDialog dialog = new MsgDialog(SdCardInfoList.this, R.string.null_string, message, false, R.string.ok, o);
                                    dialog.Show();
                                }
                            });
                        }
                    }

                    break;
                default:
                    Log.e(_TAG, String.format("unknown variable 0x%x", pkt[i]));
                    break;
            }
            // Generic advance past this TLV: the type byte, the length byte, then that many value
            // bytes.
            int a = Utility.toUnsigned(pkt[i +1]);
            i = i + 2 + a;
        }

        return 0;
    }

    /**
     * Deletes cached thumbnails in cd.path that no longer match a recording. Each .jpg name is
     * compared, ignoring case, with sd_card_ymd stripped of '/', ':' and spaces plus ".jpg", so
     * "2020/09/13 12:26:40" matches "20200913122640.jpg". camIcon.jpg is always kept. With an
     * empty icon_time_array, every other .jpg is deleted, because the inner loop never runs and
     * need_delete_local stays true.
     */
    public void checkIconFileDelete(CameraData cd) {
        // Reads the snapshot, not the sd_time_array field, which message 104 clears at the same
        // time on the UI thread.
        ArrayList<sd_card_time> sd_time_array = icon_time_array;
        ArrayList<String> listPhoto = new ArrayList<>();
        File home = new File(cd.path);

        // listFiles returns null when cd.path is not a directory or cannot be read; nothing is
        // deleted then.
        File[] listFiles = home.listFiles();
        if (null != listFiles) {
            for (int i = 0; i < listFiles.length; ++i) {
                String hasFile = listFiles[i].getName();

                if (hasFile.endsWith(".jpg")) {
                    listPhoto.add(hasFile);
                }
            }
        }

        for (int j = 0; j < listPhoto.size(); j++) {
            String local_file_name = listPhoto.get(j);
            boolean need_delete_local = true;

            for (int recored = 0; recored < sd_time_array.size(); recored++) {
                if (sd_time_array == null || sd_time_array.size() <= 0) {
                    continue;

                } else if (sd_time_array.get(recored) == null) {
                    // A null record ends the search, and the file counts as unmatched.
                    need_delete_local = true;
                    break;
                }

                if (local_file_name.equalsIgnoreCase(sd_time_array.get(recored).sd_card_ymd.replace("/", "").replace(":", "").replace(" ","") + ".jpg")) {
                    need_delete_local = false;
                    break;
                }
            }

            if (need_delete_local) {
                String file_name = local_file_name;
                File _FileName = new File(cd.path + "/" + file_name);

                if (_FileName.exists()) {
                    if (!file_name.equals("camIcon.jpg")) {
                        if (_FileName.delete()) {
                            Log.i(_TAG, "delete local file_name = " + file_name);
                        } else {
                            Log.i(_TAG, "delete local file fail !!");
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the file-list request for cd but hands no reply back to onPostExecute. The camera's
     * answer is expected on port 6038, where the listener started by the row tap parses it.
     */
    private class GetSdCardInfoTask extends AsyncTask<String, Void, byte[]> {
        boolean isAdmin = true;

        @Override
        protected void onPreExecute() {
            if (custom_dialog.isShowing() == false) {
                custom_dialog.show();
            }

            // isAdmin is false only for a home camera that supports user management while the
            // current user lacks admin authority. A camera whose camId differs from homeId is
            // always sent as admin.
            if (CameraUtils.isSupportUserManagement(cd) && !AuthorityUtils.hasAdminAuthority(viewModel.getCurrentAuthority(cd.camId))) {
                isAdmin = false;
            }

            if (!cd.camId.equals(cd.homeId)) {
                isAdmin = true;
            }
        }

        @Override

        protected byte[] doInBackground(String... param) {
            String camId = param[0];
            byte[] receivePkt = null;
            DatagramSocket sock = null;
            DatagramPacket pktSend = null;

            try {
                sock = new DatagramSocket();
                sock.setSoTimeout(30000);    // 30s
                int boardCmd = 0;
                // boardCmd mirrors playback_status for 0, 1 and 2; any other status sends 0.
                if (playback_status == 0){
                    boardCmd = 0;
                } else if (1 == playback_status){
                    boardCmd = 1;
                } else if (2 == playback_status){
                    boardCmd = 2;
                }
                // Admins send cd.password and others cd.save_password; a null save_account goes
                // out as an empty string.
                byte[] sendBuf = ZwaveRequestDataFactory.setupCameraConnection(camId, (cd.save_account == null? "":cd.save_account), (isAdmin ? cd.password: cd.save_password), isAdmin, boardCmd);

                // The request goes to port 6037 on loopback. Send errors are only logged, so a
                // lost request ends through the listener's 30 s timeout and message 0xF2.
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                pktSend = new DatagramPacket(sendBuf, sendBuf.length, addr, 6037);

                try {
                    sock.send(pktSend);
                } catch (InterruptedIOException iioe) {
                    Log.i(_TAG, "read sock.receive timeout!!!");

                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());

                }
            } catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());

            } catch (SocketException se) {
                Log.e(_TAG, "SocketException = " + se.toString());

            } finally {
                if (sock != null) {
                    sock.close();
                    Log.e("Felix", " sock.close();");
                }
            }

            return receivePkt;
        }
    }

    /**
     * Asks for the camera's NAS or cloud storage status in a version-2 packet and waits up to 10 s
     * for the reply on the same socket. onPostExecute either reports the result or schedules
     * GetSdCardInfoTask.
     */
    private class GetOtherSettingsDropboxAndNasTask extends AsyncTask<String, Void, byte[]> {
        int isSupportUserAccount;

        @Override
        protected void onPreExecute() {
            if (custom_dialog.isShowing() == false) {
                custom_dialog.show();
            }


            // 0 when the camera supports user management and the current user is an admin, 1
            // otherwise. It is sent as TLV 203.
            isSupportUserAccount = (CameraUtils.isSupportUserManagement(cd) && AuthorityUtils.hasAdminAuthority(viewModel.getCurrentAuthority(cd.camId))) ? 0 : 1;
        }

        @Override
        protected byte[] doInBackground(String... param) {
            String camId = param[0];
            byte[] pkt_30038 = null;
            // The account fields go into the shared Admin_data array from the background thread.
            Admin_data[0] = cd.save_account;
            Admin_data[1] = cd.save_password;

            DatagramSocket sock = null;
            DatagramPacket pktSend = null;
            DatagramPacket pktRecv = null;

            try {
                sock = new DatagramSocket();
                sock.setSoTimeout(10 * 1000);

                int[]setting_status={0,0,0,0,0};
                int[] ca ={0,0} ;


                int[] tlv =
                        {ByteArrayList.TlvGss2TlvType(229),
                                ByteArrayList.TlvGss2TlvType(230),
                                ByteArrayList.TlvGss2TlvType(231),
                                ByteArrayList.TlvGss2TlvType(232),
                                ByteArrayList.TlvGss2TlvType(233),
                                ByteArrayList.TlvGss2TlvType(234),
                                ByteArrayList.TlvGss2TlvType(235),
                                ByteArrayList.TlvGss2TlvType(236),
                                ByteArrayList.TlvGss2TlvType(237),
                                ByteArrayList.TlvGss2TlvType(238),
                                ByteArrayList.TlvGss2TlvType(239),
                                ByteArrayList.TlvGss2TlvType(240),
                                ByteArrayList.TlvGss2TlvType(241),114,113};

                int[] tlv_qnc =
                        {ByteArrayList.TlvGss2TlvType(229),
                                ByteArrayList.TlvGss2TlvType(230),
                                ByteArrayList.TlvGss2TlvType(231),
                                ByteArrayList.TlvGss2TlvType(232),
                                ByteArrayList.TlvGss2TlvType(233),
                                ByteArrayList.TlvGss2TlvType(234),
                                ByteArrayList.TlvGss2TlvType(235),
                                ByteArrayList.TlvGss2TlvType(236),
                                ByteArrayList.TlvGss2TlvType(237),
                                ByteArrayList.TlvGss2TlvType(238),
                                ByteArrayList.TlvGss2TlvType(239),
                                ByteArrayList.TlvGss2TlvType(240),
                                ByteArrayList.TlvGss2TlvType(241),114,113};

                int[] data_2 = null;

                // Chooses the TLV list by index 2 of function_bits[3] as split by
                // Utility.byteToBit; without function_bits, tlv_qnc is used.
                if(cd.function_bits != null && Utility.byteToBit(cd.function_bits[3]).get(2)){
                    data_2 =  ByteArrayList.createSendMsg(tlv);
                }
                else {
                    data_2 =  ByteArrayList.createSendMsg(tlv_qnc);
                }

                // ByteArrayList keeps its bytes in a static list, so the list is replaced first to
                // start this packet from an empty buffer.
                ByteArrayList.list = new ArrayList<>();
                ByteArrayList.list.add((byte) 0xAB);
                ByteArrayList.list.add((byte) 0xCD);
                // Placeholder length bytes, filled in once the packet is complete.
                ByteArrayList.list.add((byte) 0);//len
                ByteArrayList.list.add((byte) 0);//len
                ByteArrayList.list.add((byte) 2);// version
                ByteArrayList.add2(253);
                ByteArrayList.add2(1,ca,1);
                ByteArrayList.add2(2,camId);
                ByteArrayList.add2(14,Admin_data[0]);
                ByteArrayList.add2(15,Admin_data[1]);
                ByteArrayList.add2(203,isSupportUserAccount);
                ByteArrayList.add2(248,setting_status,5);
                ByteArrayList.add2(249,data_2,data_2.length);

                ByteArrayList.list.add((byte) 0xFE);
                int byteSum1 = ByteArrayList.list.size();
                // The length excludes the 4 header bytes and is stored big-endian. Example: a
                // 300-byte packet gives 296 = 0x0128, so byte 2 is 0x01 and byte 3 is 0x28.
                int dataLen = byteSum1 - 4;
                ByteArrayList.list.set(2, (byte) (dataLen >> 8));
                ByteArrayList.list.set(3, (byte) (dataLen & 0xFF));

                byte[] sendBuf = ByteArrayList.getByteArray();
                Log.i(_TAG, "info pkt Len =" +  byteSum1);
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                pktSend = new DatagramPacket(sendBuf, byteSum1, addr, 6037);
                sock.send(pktSend);

                // At most 1514 bytes are kept; DatagramPacket truncates a longer datagram.
                pkt_30038 = new byte[1514];
                pktRecv = new DatagramPacket (pkt_30038, pkt_30038.length);
                sock.receive (pktRecv);
            } catch (IOException e) {
                e.printStackTrace();
                pkt_30038 = null;

            } finally {
                if (sock != null) {
                    sock.close();
                }
            }

            return pkt_30038;
        }
        @Override
        protected void onPostExecute(byte[] receivePkt) {
            // Runs on the UI thread. Each branch that ends the attempt clears thread_6038 so the
            // next tap rebuilds the listener.
            if (receivePkt == null) {
                thread_6038 =null;
                if (custom_dialog.isShowing()) {
                    custom_dialog.dismiss();
                }
                AlertCustomDialog builder = new AlertCustomDialog(SdCardInfoList.this);

                builder.setMessage(R.string.get_settings_failed).setPositiveButton(R.string.ok, (dialog1, which) -> {}).create().show();


            } else {
                int resp = parseReplyforNas(receivePkt);
                if (PARSE_SUCCESS == resp) {//取成功
                    ossdropnas_set = new OtherSettingsScheduleDropBoxAndNasData();
                    ossdropnas_set.Parse(receivePkt);
                    int res = ossdropnas_set.cloud_status;
                    Log.e("Tobias", "GetOtherSettingsDropboxAndNasTask  ossdropnas_set.cloud_status : " + ossdropnas_set.cloud_status);

                    // cloud_status 0 or 1 reports playback as unavailable. 2 to 4 request the file
                    // list 1.5 s later, and other values are not acted on here.
                    switch (res){
                        case 0:
                            thread_6038 =null;
                            if(custom_dialog.isShowing()) {
                                custom_dialog.dismiss();
                            }
                            AlertCustomDialog builder=new AlertCustomDialog(SdCardInfoList.this);
                            builder.setMessage(getDialogContentString(playback_status) + getResources().getString(R.string.playback_unavailable)).
                                    setPositiveButton(R.string.ok, (dialog1, which) -> {}).create().show();
                            break;
                        case 1:
                            thread_6038 =null;
                            if(custom_dialog.isShowing()) {
                                custom_dialog.dismiss();
                            }
                            AlertCustomDialog builder1=new AlertCustomDialog(SdCardInfoList.this);
                            builder1.setMessage(getDialogContentString(playback_status) + getResources().getString(R.string.playback_unavailable)).
                                    setPositiveButton(R.string.ok, (dialog1, which) -> {}).create().show();
                            break;
                        case 2:
                        case 3:
                        case 4:
                            // The delayed launch is posted to mHandler, so onPause's
                            // removeCallbacksAndMessages cancels it if the screen is left first.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new GetSdCardInfoTask().execute(cd.camId);
                                }
                            }, 1500);
                            break;
                        default:
                            break;
                    }


                } else { //取失敗
                    int errId = 0;

                    // A non-zero parse result maps to a message. Reason 5 gives
                    // get_settings_failed and 4 gives settings_updated_failed. Anything else,
                    // including -1, -2 and -3 from the header checks, gives the generic text.
                    switch (resp) {
                        case 5:
                            errId = R.string.get_settings_failed;
                            break;

                        case 4:
                            errId = R.string.settings_updated_failed;
                            break;

                        default:
                            errId = R.string.getsettings_get_Other_settings_failed;
                            break;
                    }

                    Log.e(_TAG, "Faield reason = " + resp + ". errId = " + errId);
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                    }
                    thread_6038 =null;
                    AlertCustomDialog builder=new AlertCustomDialog(SdCardInfoList.this);
                    builder.setMessage(errId).
                            setPositiveButton(R.string.ok, (dialog1, which) -> {}).create().show();
                }
            }
        }

        /**
         * Checks the magic bytes 0xAB 0xCD and format version 1 at byte 4, but not the message
         * type, then scans TLVs for response code, model id and failed reason. Returns
         * PARSE_SUCCESS on response code 0, otherwise the failed reason, which stays 1 when the
         * reply carries none.
         */
        int parseReplyforNas(byte[] resp) {
            int responseCode = GSS_RESPONSE_FAILED;
            int failedReason = GSS_RESPONSE_FAILED;
            int modelID = 0;

            if (((byte) 0xAB != resp[0]) || ((byte) 0xCD != resp[1])) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", resp[0], resp[1]));
                return PARSE_FAILED;
            }

            if (1 != Utility.toUnsigned(resp[4])) {
                Log.e(_TAG, String.format("message format version %d incorrect", Utility.toUnsigned(resp[4])));

                return MSG_FORMAT_FAILED;
            }

            int sizeToRead = (Utility.toUnsigned(resp[2]) << 8) + Utility.toUnsigned(resp[3]);

            // Scans from the first TLV at offset 6 to the payload's end at length + 3, stopping
            // early if a TLV would start past the buffer. Example: a length of 20 scans offsets 6
            // through 22.
            for (int i = 6; i < sizeToRead + 3 && i + 2 < resp.length; ) {
                byte attribute_id = resp[i];
                switch (attribute_id) {
                    case GSS_TLV_RESPONSE_CODE:
                        responseCode = resp[i + 2];
                        break;

                    case GSS_TLV_MODEL_ID:
                        modelID = resp[i + 2];
                        break;

                    case GSS_TLV_FAILED_REASON_CODE:
                        failedReason = resp[i + 2];
                        break;
                }

                i = i + Utility.toUnsigned(resp[i + 1]) + 2;
            }

            Log.d(_TAG, "Parse done!");
            if (GSS_PROCESS_SUCCESS == responseCode) {
                Log.i(_TAG, String.format("Play success! modelID = %d", modelID));

                return PARSE_SUCCESS;

            } else {
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
                return (failedReason);
            }
        }
    }


    /**
     * Asks for the SD card status in a version-1 packet of type 0x74 and waits up to 10 s for a
     * GSS_MSG_GET_SDCARD_ALL_INFO_REP reply.
     */
    private class GetOtherSettingsSDTask extends AsyncTask<String, Void, byte[]> {
        int isSupportUserAccount;

        @Override
        protected void onPreExecute() {
            if (custom_dialog.isShowing() == false) {
                custom_dialog.show();
            }

            isSupportUserAccount = (CameraUtils.isSupportUserManagement(cd) && AuthorityUtils.hasAdminAuthority(viewModel.getCurrentAuthority(cd.camId))) ? 0 : 1;
        }

        @Override
        protected byte[] doInBackground(String... param) {
            String camId = param[0];
            byte[] pkt_30038 = null;

            Admin_data[0] = cd.save_account;

            Admin_data[1] = cd.save_password;


            DatagramSocket sock = null;
            DatagramPacket pktSend = null;
            DatagramPacket pktRecv = null;

            try {
                sock = new DatagramSocket();
                sock.setSoTimeout(10 * 1000);

                ByteArrayList.list = new ArrayList<>();
                ByteArrayList.list.add((byte) 0xAB);
                ByteArrayList.list.add((byte) 0xCD);
                ByteArrayList.list.add((byte) 0);//len
                ByteArrayList.list.add((byte) 0);//len
                ByteArrayList.list.add((byte) 0x1);// version
                ByteArrayList.list.add((byte) 0x74);// type
                ByteArrayList.list.add((byte) 1);
                ByteArrayList.list.add((byte) 1);
                ByteArrayList.list.add((byte) 1);
                ByteArrayList.add(2, camId);
                ByteArrayList.add(14, Admin_data[0]);
                ByteArrayList.add(15, Admin_data[1]);
                ByteArrayList.add(149, 0);
                ByteArrayList.add(150, 0);
                ByteArrayList.add(151, 0);
                ByteArrayList.add(152, 0);
                ByteArrayList.add(153, 0);
                // Raw type, length and value bytes: 0xCB with one byte holding
                // isSupportUserAccount, then 0xFE closes the packet as in the NAS request.
                ByteArrayList.list.add((byte) 0xCB);
                ByteArrayList.list.add((byte) 1);
                ByteArrayList.list.add((byte) isSupportUserAccount);
                ByteArrayList.list.add((byte) 0xFE);
                int byteSum1 = ByteArrayList.list.size();
                // Byte 3 receives the size minus the 4 header bytes; byte 2 keeps the 0 written
                // above.
                ByteArrayList.list.set(3, (byte) (byteSum1 - 4));

                byte[] sendBuf = ByteArrayList.getByteArray();

                Log.i(_TAG, "info pkt Len =" + byteSum1);
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                pktSend = new DatagramPacket(sendBuf, byteSum1, addr, 6037);
                try {
                    sock.send(pktSend);
                    pkt_30038 = new byte[1514];
                    pktRecv = new DatagramPacket(pkt_30038, pkt_30038.length);
                    sock.receive(pktRecv);
                    // DatagramSocket.close may be called more than once; the later closes in the
                    // finally blocks have no further effect.
                    sock.close();
                } catch (InterruptedIOException iioe) {
                    Log.i(_TAG, "sock.receive timeout!!!");
                    // A timeout returns null, which onPostExecute reports through the
                    // get_settings_failed dialog.
                    pkt_30038 = null;

                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                    pkt_30038 = null;
                } finally {
                    sock.close();
                }

            } catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
            } catch (SocketException se) {
                Log.e(_TAG, "SocketException = " + se.toString());
            } finally {
                if (sock != null) {
                    sock.close();
                }
            }

            return pkt_30038;
        }

        @Override
        protected void onPostExecute(byte[] receivePkt) {
            if (receivePkt == null) {

                thread_6038 = null;
                if (custom_dialog.isShowing()) {
                    custom_dialog.dismiss();
                }

                AlertCustomDialog.positiveClick o = (dialog1, which) -> {};

                MsgDialog dialog = new MsgDialog(SdCardInfoList.this, R.string.null_string, R.string.get_settings_failed, false, R.string.ok, o);
                dialog.Show();

            } else {
                int resp = parseReply(receivePkt);
                if (PARSE_SUCCESS == resp) {//取成功
                    ossscd_set = new OtherSettingsScheduleSdCardData();
                    ossscd_set.Parse(receivePkt);
                    int res = ossscd_set.sd_status;

                    Log.e("Tobias", "GetOtherSettingsSDTask ossscd_set.sd_status = " + ossscd_set.sd_status);

                    // sd_status 2 requests the list 1.5 s later unless sd_size_avaialble is 0,
                    // which is shown as removed. Status 1 requests the list, status 0 shows the
                    // card as removed, and other values are not acted on.
                    switch (res){
                        case 2:
                            if (ossscd_set.sd_size_avaialble == 0) {
                                thread_6038 = null;
                                if (custom_dialog.isShowing()) {
                                    custom_dialog.dismiss();
                                }

                                String message = getDialogContentString(playback_status) + getResources().getString(R.string.playback_removed);
                                AlertCustomDialog.positiveClick o = (dialog, which) -> {
                                };

                                MsgDialog dialog = new MsgDialog(SdCardInfoList.this, R.string.null_string, message, false, R.string.ok, o);
                                dialog.Show();
                            } else {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new GetSdCardInfoTask().execute(cd.camId);
                                    }
                                }, 1500);
                            }
                            break;
                        case 0:
                            thread_6038 = null;
                            if (custom_dialog.isShowing()) {
                                custom_dialog.dismiss();
                            }
                            AlertCustomDialog builder = new AlertCustomDialog(SdCardInfoList.this);
                            builder.setMessage(getDialogContentString(playback_status) + getResources().getString(R.string.playback_removed)).
                                    setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    }).create().show();
                            break;
                        case 1:
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new GetSdCardInfoTask().execute(cd.camId);
                                }
                            }, 1500);
                            break;
                        default:
                            break;
                    }

                } else { //取失敗
                    int errId = 0;

                    switch (resp) {
                        case 5:
                            errId = R.string.get_settings_failed;
                            break;

                        case 4:
                            errId = R.string.settings_updated_failed;
                            break;

                        default:
                            errId = R.string.getsettings_get_Other_settings_failed;
                            break;
                    }

                    Log.e(_TAG, "Faield reason = " + resp + ". errId = " + errId);
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                    }
                    thread_6038 = null;

                    // Pressing OK clears thread_6038 again, so the next tap rebuilds the listener
                    // even if it was set meanwhile.
                    AlertCustomDialog.positiveClick o = (dialog1, which) -> {
                        thread_6038 = null;
                    };

                    MsgDialog dialog = new MsgDialog(SdCardInfoList.this, R.string.null_string, errId, false, R.string.ok, o);
                    dialog.Show();
                }
            }
        }

        /**
         * Uses the same TLV scan as parseReplyforNas but also requires message type 0x75 at byte
         * 5. Byte 4 is compared as a signed byte, which for version 1 gives the same result as the
         * unsigned test.
         */
        int parseReply(byte[] resp) {
            int responseCode = GSS_RESPONSE_FAILED;

            if (((byte) 0xAB != resp[0]) || ((byte) 0xCD != resp[1])) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", resp[0], resp[1]));
                return PARSE_FAILED;
            }

            if (1 != resp[4]) {
                Log.e(_TAG, String.format("message format version %d incorrect", resp[4]));

                return MSG_FORMAT_FAILED;
            }

            if (GSS_MSG_GET_SDCARD_ALL_INFO_REP != resp[5]) {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_SDCARD_ALL_INFO_REP(%d)",
                        resp[5], GSS_MSG_GET_SDCARD_ALL_INFO_REP));

                return MSG_TYPE_FAILED;
            }

            int failedReason = GSS_RESPONSE_FAILED;
            int sizeToRead = (Utility.toUnsigned(resp[2]) << 8) + Utility.toUnsigned(resp[3]);
            int modelID = 0;

            for (int i = 6; i < sizeToRead + 3 && i + 2 < resp.length; ) {
                byte attribute_id = resp[i];
                switch (attribute_id) {
                    case GSS_TLV_RESPONSE_CODE:
                        responseCode = resp[i + 2];
                        break;

                    case GSS_TLV_FAILED_REASON_CODE:
                        failedReason = resp[i + 2];
                        break;

                    case GSS_TLV_MODEL_ID:
                        modelID = resp[i + 2];
                        break;
                }

                i = i + Utility.toUnsigned(resp[i + 1]) + 2;
            }

            Log.d(_TAG, "Parse done!");

            if (GSS_PROCESS_SUCCESS == responseCode) {
                Log.i(_TAG, String.format("Play success! modelID = %d", modelID));

                return PARSE_SUCCESS;

            } else {
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));

                return failedReason;
            }
        }
    }

    // 取得相機名稱
    public TextView infolist_CamName(int position, TextView CpiB) {
        CpiB.setText(camDataArrayList.get(position).name);

        return CpiB;
    }

    // 取得相機ID
    public TextView infolist_camID(int position, TextView CpiB) {
        String camID = camDataArrayList.get(position).camId;

        // camList records the ids already shown. A repeated id still gets its text, but the method
        // returns null instead of the view.
        if (camList.contains(camID)) {
            CpiB.setText(camID);

            return null;
        }

        camList.add(camID);
        CpiB.setText(camID);

        return CpiB;
    }

    @Override
    public void onScroll(AbsListView view, int start, int visibleItemCount,
                         int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // Records the last visible position. Once the adapter holds total_count or more rows, the
        // view passed in is removed as a footer.
        lastItem = start + visibleItemCount - 1;
        if (listAdapter.count >= total_count) {
            list.removeFooterView(view);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * The row count comes from count, set in onCreate; getItem and getItemId simply return the
     * position.
     */
    class ListAdapter extends BaseAdapter {

        public int count = 0;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(SdCardInfoList.this);
            // A new row is inflated on every call, ignoring convertView, and the custom typeface
            // is then applied to it.
            convertView = inflater.inflate(R.layout.sd_card_info_item_ui, null);

            Typeface customFont = Typeface.createFromAsset(getAssets(),
                    "fonts/HELVETICANEUELTPRO-TH.ttf");
            ViewGroup parent2 = convertView.findViewById(R.id.relayout);
            shareData.setFont(parent2, AppUtils.getTypefaceByCustom(getAssets()));

            TextView camera_name = convertView.findViewById(R.id.camera_name);
            TextView camera_id = convertView.findViewById(R.id.camera_id);
            camera_id = infolist_camID(position, camera_id);
            camera_name = infolist_CamName(position, camera_name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A live listener means a request is in progress, so further taps are ignored.
                    // A null thread_6038, left by a failure path, is rebuilt by onResume before it
                    // is used below.
                    if(thread_6038 != null) {
                        if (thread_6038.isAlive()) {
                            return;
                        }
                    } else {
                        onResume();
                    }

                    if (ensure_60038()) {
                        // A Thread can be started only once. After a session ends, onResume has to
                        // make a new one before another tap can start it.
                        // A listener still running from an earlier session keeps serving the socket.
                        if (!thread_6038.isAlive() && (listener_6038 == null || !listener_6038.isAlive())) {
                            thread_6038.start();
                            listener_6038 = thread_6038;
                        }
                    }

                    // cd must be set before the tasks below run, because their onPreExecute and
                    // the packet parser read it.
                    cd = camDataArrayList.get(position);

                    if (custom_dialog.isShowing() == false) {
                        custom_dialog.show();
                    }

                    // Starting at 0 makes the loop body run at least once; an InterruptedException
                    // leaves it at 0 and retries.
                    int network_connect = 0;
                    // Runs on the UI thread: after 120 ms the native layer's connection state is
                    // read once. With no connection (0) the session just started ends as a failed
                    // one does (listener and socket closed) and the user is told; any value other
                    // than 0 or 1 ends the loop without sending a request.
                    while (0 == network_connect) {
                        try {
                            Thread.sleep(120);
                            network_connect = NativeGSSc.native_get_network_connection();
                            if (0 == network_connect) {
                                end_60038 = true;
                                if (socket_6038 != null) {
                                    socket_6038.close();
                                    socket_6038 = null;
                                }
                                thread_6038 = null;
                                if (custom_dialog.isShowing()) {
                                    custom_dialog.dismiss();
                                }
                                new MsgDialog(SdCardInfoList.this, R.string.null_string, R.string.not_connected_to_internet, false, R.string.ok, (dialog, which) -> {}).Show();
                                return;
                            }

                            if (1 == network_connect) {
                                // With no saved account, the list request goes out directly.
                                // Otherwise a status query runs first and requests the list only
                                // for a usable status. Modes 0 and 2 query the SD card, and mode 1
                                // queries the NAS status.
                                if (0 == playback_status || 2 == playback_status) { //sd card
                                    if (cd.save_account == null || cd.save_account == null) {
                                        new GetSdCardInfoTask().execute(cd.camId);
                                    } else {
                                        new GetOtherSettingsSDTask().execute(cd.camId);
                                    }
                                } else if (1 == playback_status) {//nas
                                    if (cd.save_account == null || cd.save_account == null) {
                                        new GetSdCardInfoTask().execute(cd.camId);
                                    } else {
                                        new GetOtherSettingsDropboxAndNasTask().execute(cd.camId);
                                    }

                                }
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Stops the listener after its current receive and drops every pending handler message and
     * delayed task launch, so no dialog or request fires after the screen is left. The socket
     * stays open until the listener loop ends and closes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        end_60038 = true;
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (custom_dialog.isShowing()) {
            custom_dialog.dismiss();
        }
    }

    /**
     * Only builds the listener thread; a row tap starts it after ensure_60038. One 1 MiB buffer is
     * reused for every receive, and each packet is parsed before the next receive. Message types
     * 54, 81 and 79 are parsed and all others are dropped. The loop keeps running until end_60038
     * is set.
     */
    @Override
    protected void onResume() {
        super.onResume();

        thread_6038 = new Thread(){
            @Override
            public void run() {
                Log.i(_TAG, "Thread listen on 6038 start!");
                byte[] pkt = new byte[1048576];
                DatagramPacket pktRecv = new DatagramPacket (pkt, pkt.length);

                Log.i(_TAG, "buf len" + 1048576);
                while(!end_60038){
                    try {
                        socket_6038.receive(pktRecv);

                        int msg_type = Utility.toUnsigned(pkt[5]);

                        Log.d(_TAG, String.format("thread msg_type = 0x%x", msg_type));
                        switch (msg_type) {
                            case 54:
                            case 81:
                                isSdCardInfo(pkt, msg_type);
                                break;

                            case 79:
                                // A type-79 packet marks the list as parsed and ends the resend
                                // allowance before it is parsed.
                                resend_count = 0;
                                sd_list_parse_success = true;
                                isSdCardInfo(pkt, msg_type);
                                break;
                        }

                    } catch (InterruptedIOException iioe) {
                        // A receive timeout arrives as an InterruptedIOException; the handler's
                        // 0xF2 branch then ends the session and closes the socket.
                        msg = mHandler.obtainMessage(); // failed reason should be checked
                        msg.what = 0xF2;
                        msg.sendToTarget();
                        Log.i(_TAG, "thread_6038 sock.receive timeout!!!");

                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }

                // Frees the port when the loop ended through end_60038 without an earlier close.
                if (socket_6038 != null && !socket_6038.isClosed()) {
                    socket_6038.close();
                    socket_6038 = null;
                }
            }
        };

        Log.d(_TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        // pbDataArray is static, so setting it to null also affects any other code that reads that
        // field afterwards.
        if(sd_time_array != null) {
            sd_time_array = null;
        }

        if(SDCARDLIST != null) {
            SDCARDLIST = null;
        }

        if(pbDataArray != null) {
            pbDataArray = null;
        }

        super.onDestroy();
        Log.d(_TAG, "onDestroy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(_TAG, "onBackPressed");
    }



    /**
     * One converted recording, filled by save_sd_files. sdCardTime holds the raw epoch seconds,
     * sd_card_get the date "yyyy/MM/dd" and sd_card_ymd the full "yyyy/MM/dd HH:mm:ss" text.
     * g_position is the day-group index and c_size the index within that day.
     */
    public class sd_card_time {
        public long sdCardTime = 0;
        public String sd_card_get = "";
        public String sd_card_ymd = "";
        public int g_position = 0;
        public int c_size = 0;

        public sd_card_time() {
            super();
        }

        @Override
        public String toString() {
            String str = "";
            str =  "\nsdCardTime = "
                    + sdCardTime + "\n" + " sd_card_get = "
                    + sd_card_get + "\n" + "sd_card_ymd = "
                    + sd_card_ymd + "\n" +  "g_position = "
                    + g_position + "\n" + "c_size = " + c_size
                    + "\n";
            return str;
        }
    }

    /**
     * One raw timestamp from a file-list TLV, in seconds since the epoch; zero values are never
     * stored.
     */
    public class TimeClass {
        public long tLong = 0;

        public TimeClass() {
            super();
        }
    }

    /**
     * Mode prefix for dialog text: "SD card " for 0 and 2, "Nas " for 1, "Access " otherwise. Each
     * ends with a space so the message text can follow directly.
     */
    private String getDialogContentString(int playback_status){
        if(playback_status == 0){ //sd card
            return "SD card ";
        } else if (playback_status == 1) {//nas
            return "Nas ";
        } else if (playback_status == 2) {
            return "SD card ";
        } else {
            return "Access ";
        }
    }
}
