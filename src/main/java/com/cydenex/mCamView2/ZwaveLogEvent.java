/*
 * Shows the event log of a camera and of its Z-Wave devices, rooms and scenes as a scrolling list.
 * Every request is a binary packet sent over UDP to port 6037 on the loopback address, and every
 * reply is checked by a parseReply that walks its tag-length-value fields. When the camera
 * supports Z-Wave, send_zwave_cmd and mHandler first fetch and publish the device, room and scene
 * tables. Then SendGetLogEventRequest fetches a log segment, and each successful log reply starts
 * SendGetLogMaskRequest, whose filter mask decides which entries stay. Entries collect in
 * dataArrayList, which ListAdapter draws back to front, using parseIconAndInfo, checkEventNumber
 * and checkActionNumber for titles, icons and action text. Admin_data, the segment indexes,
 * sock_6037 and the static ByteArrayList.list are shared by the tasks, so each request rebuilds
 * its packet from a fresh list.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveEventMaskData;
import com.cydenex.utility.ZwaveLogEventData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveSceneParseData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Implements the scroll listener only to record scroll state and drop the footer; paging itself is
 * driven by the touch listener that onCreate sets on the list.
 */
public class ZwaveLogEvent extends Activity implements AbsListView.OnScrollListener {

    private static final String _TAG = "mCamView-ZwaveLogEvent";

    /**
     * Parse result of the latest type 59 reply; a type 51 reply appends its nodes to this object,
     * so a 59 reply must have set it first, which holds because only the 59 path posts the message
     * that asks for 51.
     */
    ZwaveParseData zData_get = null;
    /**
     * Room and scene tables built from the 59 reply; mHandler message 2 reads zRoomData_get to
     * localize, reorder and share the rooms.
     */
    ZwaveRoomInfoData zRoomData_get = null;
    ZwaveSceneParseData zSceneData_get = null;
    /**
     * Null until a mask reply has been parsed; while it is null isFilter hides nothing and every
     * loaded entry is drawn.
     */
    ZwaveEventMaskData eventMaskFilter;
    /**
     * Singleton shared with other screens: it supplies the selected camera, the font helper and
     * the device, room and scene data, and it receives the room and node maps built in mHandler.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();

    /**
     * Ids accepted by onCreateDialog, which this class calls directly, so each call builds and
     * shows a new dialog.
     */
    private static final int Authentication_dialog = 0;
    private static final int Time_Out = 1;
    private static final int GETTING_FAILED_DIALOG = 8;

    /**
     * Remembers which command, 59 or 51, the running zwave_binery_on_off task sent, so that its
     * onPostExecute knows how to parse the reply and which error dialog to choose.
     */
    int send_zwave_type = 0x00;
    /**
     * Five zeros sent under tag 248 by the log and mask requests; send_zwave_cmd also points
     * req_type at this same array.
     */
    int[] req_get_type = {0, 0, 0, 0, 0};
    int[] req_type;
    /**
     * Only the first element goes into the packets, under tag 1 with a count of 1.
     */
    int[] channel_number = {0, 0};
    /**
     * send_cmd_data is the command table the next zwave_binery_on_off task places under tag 249;
     * send_zwave_cmd points it at one of the two fixed tables.
     */
    int[] send_cmd_data, GET_SECOND_NODE_ALL_INFO = {0x00, 0xF0,
            0x00, 0x04, 0x00, 0x00, 0x00, 0x00};
    /**
     * Command table sent for type 59; its reply carries nodes, rooms and scenes together, and
     * ZwaveParseData splits them for the listener in onPostExecute.
     */
    int[] GET_ALL_NODES_DEVICE_ROOOM_SCENE = {0x00, 0xCF, 0x00, 0x04,
            0x00, 0x00, 0x00, 0x00, 0x00,
            0xCD, 0x00, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00,
            0xDA, 0x00, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00,
            0xE3, 0x00, 0x04, 0x00, 0x00, 0x00, 0x00};

    /**
     * Socket used by both log tasks; each of them assigns a fresh socket here before sending.
     */
    DatagramSocket sock_6037 = null;
    ListView list;

    /**
     * Progress spinner shown while the log loads; the log reply dismisses it on failure and the
     * mask reply dismisses it on completion.
     */
    CustomProgressDialog custom_dialog;
    /**
     * Highest segment a bottom overscroll may request, derived from the total log size in the last
     * log reply at 1000 entries per segment.
     */
    int maxSegmentIndex = 0; //最大不可超過8
    /**
     * Segment last requested by an overscroll and read by SendGetLogEventRequest when it builds
     * its packet; a top overscroll or a return from the mask screen resets it to 0.
     */
    int setSegmentIndex = 0;
    /**
     * Segment counter of the startup chain: after each successful log reply a non-zero value is
     * decremented and the next request made, until it reaches 0.
     */
    int currentSegmentIndex = 0;
    /**
     * Account and password sent under tags 14 and 15; they are reloaded from cd before each log
     * and Z-Wave request, or filled from the authentication dialog.
     */
    String Admin_data[] = new String[2];
    /**
     * Selected camera taken from shareData in onCreate; it carries camId and the saved credentials
     * and is handed to the mask screen.
     */
    CameraData cd;
    /**
     * total_count mirrors listAdapter.count and is set together with it when the mask reply is
     * handled.
     */
    int total_count, count_list;
    int visibleItemCount, lastItem, scrollState;
    View view;
    ListAdapter listAdapter = new ListAdapter();
    Typeface font;
    /**
     * Set by a top overscroll so that the next log reply replaces the whole list instead of being
     * inserted in front of it.
     */
    boolean gotoGetTopEvent = false;
    boolean needUpdateDataBase = true;

    /**
     * Length of each value array that mHandler message 2 puts into shareData.node_info_map;
     * indices 0 to 5 are filled there.
     */
    int zwave_share_node_data_lengeth = 6;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewHomeListPage.skip_check_network = true;
        setContentView(R.layout.log_event_list_view);

        if (!SplashScreen.disable_chash_handle) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(this));
        }

        Typeface.createFromAsset(getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup relayout = findViewById(R.id.relayout);
        shareData.setFont(relayout,
                AppUtils.getTypefaceByCustom(getAssets()));
        // Created non-cancelable so a back press cannot remove the spinner while the first request
        // chain runs; leaving early goes through the cancel button of the authentication dialog.
        custom_dialog = CustomProgressDialog.createDialog(this, true);
        custom_dialog.setCancelable(false);
        // Showing can throw when the window is gone or not yet usable; each failure is only
        // logged, so loading carries on without a spinner.
        try {
            if (!custom_dialog.isShowing())
                custom_dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.i(_TAG, e.toString());
        } catch (IllegalArgumentException e) {
            Log.i(_TAG, e.toString());
        } catch (NullPointerException e) {
            Log.i(_TAG, e.toString());
        }

        // cd must already have been set by the screen that opens this one, since it is
        // dereferenced right below.
        cd = shareData.cd_for_camList_item;
        currentSegmentIndex = setSegmentIndex;
        // When credentials are not to be kept they are blanked, so getZwaveLogEvent finds an empty
        // account and asks for it.
        if (cd.save_admin == 0) {
            cd.save_account = "";
            cd.save_password = "";
        }
        // Cameras without Z-Wave go straight to the log; otherwise command 59 fetches the device,
        // room and scene tables first, and mHandler starts the log request only after they are
        // parsed, because parseIconAndInfo names device, room and scene entries from those tables.
        if (cd.support_zwave != 0x01) {
            Log.e("debug_trace", "不需要Zwave");
            getZwaveLogEvent(currentSegmentIndex);
        } else {
            Log.e("debug_trace", "需要Zwave");
            send_zwave_cmd(59);
        }

        // The adapter starts with count 0, so the list stays empty until SendGetLogMaskRequest
        // sets the count.
        list = findViewById(android.R.id.list);
        list.setAdapter(listAdapter);
        list.setOnScrollListener(this);
        // Turns a drag past either end of the list into paging: pulling down at the top reloads
        // segment 0, and pulling up at the bottom requests the next segment while one exists.
        list.setOnTouchListener(new View.OnTouchListener() {
            // Y of the last handled event while the list sat at an end; ACTION_MOVE measures the
            // drag distance from it.
            private float downY;
            private final float OVERSCROLL_THRESHOLD_IN_PIXELS = 100;
            // Set during a move once the drag passes the threshold, and consumed and cleared on
            // ACTION_UP.
            boolean isOnBottom, isOnTop;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // check top and bottom status
                int firstVisiblePos = list.getFirstVisiblePosition();
                int totalItemCount = list.getCount();
                // Visible children map to adapter positions from firstVisiblePos onward, so the
                // last visible position is the first plus the child count minus one.
                int lastVisiblePos = firstVisiblePos
                        + list.getChildCount() - 1;
                // At the top only when position 0 is shown and its top edge is flush with the
                // list.
                boolean onTop = (firstVisiblePos == 0)
                        && (list.getChildAt(0) != null)
                        && (list.getChildAt(0).getTop() == 0);
                // At the bottom only when the last item is shown and its bottom edge meets the
                // list height; for an empty list both sides of the first test are -1, so the null
                // check on the first child is what makes onBottom false.
                boolean onBottom = (lastVisiblePos == totalItemCount - 1)
                        && (list.getChildAt(0) != null)
                        && (list.getChildAt(lastVisiblePos - firstVisiblePos)
                        .getBottom() == list.getHeight());

                // Away from both ends nothing is recorded and downY is not updated, so a drag that
                // starts mid-list is measured from the last point seen at an end.
                if (onTop || onBottom) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Worked example: a press at y=200 and a move to y=320 give dy=120,
                            // above the 100 px threshold, so at the top isOnTop is set; at the
                            // bottom a move from 500 to 380 gives -dy=120 and sets isOnBottom.
                            float dy = event.getY() - downY;
                            if (onTop && (dy > OVERSCROLL_THRESHOLD_IN_PIXELS)) {
                                isOnTop = true;
                            }

                            if (onBottom && (-dy > OVERSCROLL_THRESHOLD_IN_PIXELS)) {
                                isOnBottom = true;
                            }
                            // keep the start point of the drag
                            return false;
                        case MotionEvent.ACTION_UP:
                            // Top pull: the next log reply is marked as a replacement, the spinner
                            // is shown and segment 0 is requested again.
                            if (isOnTop) {
                                gotoGetTopEvent = true;
                                isOnTop = false;
                                try {
                                    if (!custom_dialog.isShowing())
                                        custom_dialog.show();
                                } catch (WindowManager.BadTokenException e) {
                                    Log.i(_TAG, e.toString());
                                } catch (IllegalArgumentException e) {
                                    Log.i(_TAG, e.toString());
                                } catch (NullPointerException e) {
                                    Log.i(_TAG, e.toString());
                                }
                                // The packet reads the setSegmentIndex field, so it is reset
                                // before the request is started.
                                setSegmentIndex = 0;
                                getZwaveLogEvent(setSegmentIndex);
                                Log.i(_TAG, "Top overscroll get SegmentIndex" + setSegmentIndex);
                            }
                            if (isOnBottom) {
                                isOnBottom = false;
                                // Further segments load only while one exists: with
                                // maxSegmentIndex 2, pulls request segments 1 and 2, and later
                                // pulls only log.
                                if (maxSegmentIndex > setSegmentIndex) {
                                    try {
                                        if (!custom_dialog.isShowing())
                                            custom_dialog.show();
                                    } catch (WindowManager.BadTokenException e) {
                                        Log.i(_TAG, e.toString());
                                    } catch (IllegalArgumentException e) {
                                        Log.i(_TAG, e.toString());
                                    } catch (NullPointerException e) {
                                        Log.i(_TAG, e.toString());
                                    }
                                    setSegmentIndex++;
                                    getZwaveLogEvent(setSegmentIndex);
                                }
                                Log.i(_TAG, "Bottom overscroll get SegmentIndex" + setSegmentIndex);
                            }
                            break;
                        default:
                            return false;
                    }
                    // Stores the y of ACTION_DOWN and ACTION_UP so that the next move is measured
                    // from there; ACTION_MOVE returned above without updating it.
                    downY = event.getY();
                }

                // Every path returns false, so the ListView still receives the touch and scrolls
                // normally.
                return false;
            }
        });

        Button back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button andy_menu_btn;

        // Opens ZwaveLogMask with the camera under request code 23; onActivityResult reloads the
        // log when that screen returns.
        andy_menu_btn = findViewById(R.id.menu_btn);
        andy_menu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent mIntent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putSerializable("CameraData", cd);

                mIntent.putExtras(bundle);
                mIntent.setClass(ZwaveLogEvent.this, ZwaveLogMask.class);
                ZwaveLogEvent.this.startActivityForResult(mIntent, 23);
            }
        });

    }


    /**
     * Starts the log request, or asks for credentials first. The packet takes its segment from the
     * setSegmentIndex field, read when the background task runs, so callers set that field before
     * calling.
     */
    public void getZwaveLogEvent(int setSegmentIndex) {
        // Credentials are reloaded from cd on each call, so values typed into the authentication
        // dialog reach the request only after being copied into cd.
        Admin_data[0] = cd.save_account;
        Admin_data[1] = cd.save_password;

        if (NewHomeListPage.Debug_only)
            Log.i(_TAG, "save admin account === " + Admin_data[0]);
        // A null or empty account shows the authentication dialog instead; its OK button stores
        // the credentials in cd and restarts the chain from the device request.
        if (Admin_data[0] != null && !Admin_data[0].equals("")) {
            needUpdateDataBase = false;
            new SendGetLogEventRequest().execute(cd.camId);
            Log.i(_TAG, "Admin_data[0] not null ");
        } else {
            // The keyboard is forced open so the user can type into the dialog at once; the
            // dialog's buttons hide it again.
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
            onCreateDialog(Authentication_dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialogiOSLike alert;

        switch (id) {
            case Authentication_dialog:
                LayoutInflater factory = LayoutInflater.from(ZwaveLogEvent.this);
                final View auth_dialog_view = factory.inflate(
                        R.layout.authentication_dialog, null);
                final EditText admin_account = auth_dialog_view
                        .findViewById(R.id.username_edit);
                final EditText admin_pw = auth_dialog_view
                        .findViewById(R.id.password_edit);

                alert = new AlertDialogiOSLike(ZwaveLogEvent.this);

                alert.setTitle(R.string.authentication).setView(auth_dialog_view)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                        // The typed account and password are each converted to
                                        // bytes and passed through AESUtils.encryptDecryptString,
                                        // so Admin_data and cd hold that method's result.
                                        Admin_data[0] = AESUtils.encryptDecryptString((admin_account.getText().toString()).getBytes());
                                        Admin_data[1] = AESUtils.encryptDecryptString((admin_pw.getText().toString()).getBytes());

                                        // With NewHomeListPage.super_open set, the empty-account
                                        // check is skipped; on both paths the chain restarts at
                                        // command 59, so the device tables are fetched again with
                                        // the new credentials before the log.
                                        if (NewHomeListPage.super_open == true) {
                                            cd.save_account = Admin_data[0];
                                            cd.save_password = Admin_data[1];
                                            send_zwave_cmd(59);
                                        } else if (cd != null) {
                                            if (Admin_data[0] != null && !Admin_data[0].equals("")) {
                                                cd.save_account = Admin_data[0];
                                                cd.save_password = Admin_data[1];
                                                send_zwave_cmd(59);
                                            } else {
                                                // An empty account shows an error whose OK button
                                                // reopens this authentication dialog.
                                                new MsgDialog(ZwaveLogEvent.this, R.string.error, R.string.authnotnull,
                                                        false, R.string.ok,
                                                        (dialog1, whichButton1) -> onCreateDialog(Authentication_dialog)).Show();
                                            }
                                        } else {
                                            Log.e(_TAG, "Error - CameraData is NULL");

                                        }
                                        // Hides the keyboard that getZwaveLogEvent forced open.
                                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                                Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(
                                                admin_account.getWindowToken(), 0);
                                    }
                                })
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                                Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(
                                                admin_account.getWindowToken(), 0);
                                        // Cancel leaves without credentials: the spinner is
                                        // dismissed, with the same logged exceptions as elsewhere,
                                        // and the screen closes.
                                        if (custom_dialog != null) {
                                            try {
                                                if (custom_dialog.isShowing())
                                                    custom_dialog.dismiss();
                                            } catch (IllegalArgumentException e) {
                                                Log.i(_TAG, e.toString());
                                            } catch (NullPointerException e) {
                                                Log.i(_TAG, e.toString());
                                            } catch (WindowManager.BadTokenException e) {
                                                Log.i(_TAG, e.toString());
                                            }
                                        }
                                        finish();
                                    }
                                });
                dialog = alert.show();
                break;

            // Shown when a Z-Wave reply is null or fails with a reason that
            // selete_show_dialog_type sends here; its OK button closes the screen.
            case Time_Out:

                alert = new AlertDialogiOSLike(ZwaveLogEvent.this);
                alert.setTitle(R.string.zwave_time_out).setPositiveButton(
                        R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                finish();
                            }
                        });
                dialog = alert.show();
                break;
            // camColor 0 selects the offline text and any other value the generic failure text; OK
            // closes the screen either way.
            case GETTING_FAILED_DIALOG:

                String dialogMsg = "";
                if (cd.camColor == 0) {
                    dialogMsg = getResources().getString(
                            R.string.lvideo_camera_offline);
                } else {
                    dialogMsg = getResources().getString(
                            R.string.get_zwave_info_failed);
                }
                Log.e("asaCatchLog", "cd.camColor" + cd.camColor);
                alert = new AlertDialogiOSLike(ZwaveLogEvent.this);
                alert.setTitle(dialogMsg).setPositiveButton(
                        R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        });
                dialog = alert.show();
                break;
        }
        return dialog;
    }


    /**
     * Fetches one log segment and, on success, stores its entries and chains the mask request.
     * doInBackground returns the raw 1 MiB receive buffer, or null on a time-out or socket error;
     * onPostExecute runs on the UI thread and does all list and dialog work.
     */
    private class SendGetLogEventRequest extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... args) {
            Byte ZERO_BYTE = (byte) 0x00;
            String camId = args[0];
            try {
                sock_6037 = new DatagramSocket();
                // Waits up to 43 seconds for the reply; a time-out arrives as an
                // InterruptedIOException and the task ends with null.
                sock_6037.setSoTimeout(43000);

                // request log segment number setSegmentIndex
                int[] getLogCmd = {0, 106, 0, 4, 0, 0, 0, setSegmentIndex};
                byte[] result = null;
                // Packet layout: magic bytes AB CD, two length bytes filled in below, a 2, then
                // tagged fields and a closing FE. ByteArrayList.list is static, so a new list is
                // assigned before each build.
                ByteArrayList.list = new ArrayList<Byte>();
                ByteArrayList.list.add((byte) 0xAB);
                ByteArrayList.list.add((byte) 0xCD);
                ByteArrayList.list.add(ZERO_BYTE);
                ByteArrayList.list.add(ZERO_BYTE);
                ByteArrayList.list.add((byte) 2);
                ByteArrayList.add2(253);
                ByteArrayList.add2(1, channel_number, 1);
                ByteArrayList.add2(2, camId);
                // Account and password go under tags 14 and 15; the command under tag 249 carries
                // the segment index in its last element.
                ByteArrayList.add2(14, Admin_data[0]);
                ByteArrayList.add2(15, Admin_data[1]);
                ByteArrayList.add2(248, req_get_type, req_get_type.length);
                ByteArrayList.add2(249, getLogCmd, getLogCmd.length);
                ByteArrayList.list.add((byte) 0xFE);

                // The length field counts everything after the two magic and two length bytes: for
                // a 300-byte packet body_length is 296 = 0x0128, so byte 2 becomes 0x01 and byte 3
                // becomes 0x28.
                int msgLength = ByteArrayList.list.size();
                int body_length = msgLength - 4;
                ByteArrayList.list.set(2, (byte) (body_length >> 8 & 0xFF));
                ByteArrayList.list.set(3, (byte) (body_length & 0xFF));
                result = ByteArrayList.getByteArray();

                // The request goes to port 6037 on the loopback address, not to the camera's own
                // address.
                InetAddress serverAddr = InetAddress
                        .getByName("127.0.0.1");

                DatagramPacket outPacket = new DatagramPacket(result,
                        msgLength, serverAddr,
                        6037);
                try {
                    sock_6037.send(outPacket);

                    // The whole buffer is returned whatever the datagram length was; parseReply
                    // relies on the length field inside the packet rather than on
                    // inPacket.getLength().
                    byte[] data = new byte[1048576];
                    DatagramPacket inPacket = new DatagramPacket(data,
                            data.length);
                    sock_6037.setReceiveBufferSize(1048576);
                    sock_6037.receive(inPacket);
                    return data;
                } catch (InterruptedIOException e) {
                    Log.i(_TAG, "b sock.receive timeout!!!");
                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                }
            } catch (SocketException e) {
                Log.e(_TAG, "SocketException = " + e.toString());
            } catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
            }
            return null;
        }

        protected void onPostExecute(byte[] rxMsg) {
            // A null reply only dismisses the spinner; the list keeps what it had and no dialog is
            // shown.
            if (rxMsg == null) {
                if (custom_dialog != null) {
                    try {
                        if (custom_dialog.isShowing())
                            custom_dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.i(_TAG, e.toString());
                    } catch (NullPointerException e) {
                        Log.i(_TAG, e.toString());
                    } catch (WindowManager.BadTokenException e) {
                        Log.i(_TAG, e.toString());
                    }
                }
                Log.e("debug_trace", "rxmsg=null");

            } else {
                Log.e("debug_trace", "rxmsg");

                // el is 0 on success, negative for a bad header, and otherwise the failed reason
                // reported in the reply.
                int el = parseReply(rxMsg);
                if (el == 0) {

                    // With save_admin 1, credentials that just worked are written back to cd and
                    // to the CameraInfo row with the same camId in the default Realm;
                    // executeTransaction runs synchronously, so the instance can be closed right
                    // after.
                    if (cd.save_admin == 1)
                    {
                        cd.save_account = Admin_data[0];
                        cd.save_password = Admin_data[1];

                        Realm mRealm = Realm.getDefaultInstance();
                        mRealm.executeTransaction(realm -> {
                            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                                    .equalTo("camId", cd.camId)
                                    .findFirst();
                            if (cameraInfo != null) {
                                cameraInfo.setSave_account(cd.save_account);
                                cameraInfo.setSave_password(cd.save_password);
                                needUpdateDataBase = false;
                            }
                        });
                        mRealm.close();
                    }

                    // The mask request starts before the entries are parsed, but its onPostExecute
                    // is delivered later on this same UI thread, so dataArrayList is already
                    // updated when the mask is applied.
                    new SendGetLogMaskRequest().execute(cd.camId);
                    // ZwaveLogEventData parses rxMsg into entry objects and reports the total log
                    // size used for paging.
                    ZwaveLogEventData data = new ZwaveLogEventData(rxMsg);
                    ArrayList<ZwaveLogEventData.ZwaveLogEventObject> dataArrayList_get = data.logEventObjectArrayList;
                    int length = dataArrayList_get.size();
                    Log.e("debug_trace", "length = " + length);
                    Log.e(_TAG, "length = " + length);
                    if (length > 0) {

                        // A top refresh replaces the list; otherwise the new segment goes in front
                        // of the loaded entries, which the reversed adapter shows at the bottom of
                        // the screen.
                        if (gotoGetTopEvent) {
                            gotoGetTopEvent = false;
                            dataArrayList.clear();
                            dataArrayList.addAll(dataArrayList_get);
                        } else {
                            dataArrayList.addAll(0, dataArrayList_get);
                        }

                        //1000筆log/Segment
                        maxSegmentIndex = data.logEventTotalSize / 1000;
                        // cap the segment index at 7
                        if (8 == maxSegmentIndex) maxSegmentIndex = 7;

                        // The total size over 1000 entries per segment sets maxSegmentIndex above:
                        // 2500 entries give 2, and 8000 give 8, which is lowered to 7. A non-zero
                        // currentSegmentIndex then steps down by one and requests again, returning
                        // before the final logging.
                        if (currentSegmentIndex != 0) {
                            currentSegmentIndex--;
                            getZwaveLogEvent(currentSegmentIndex);
                            return;
                        }
                    } else {
                        // An empty segment dismisses the spinner and shows an error whose OK
                        // button closes the screen.
                        if (custom_dialog != null) {
                            try {
                                if (custom_dialog.isShowing())
                                    custom_dialog.dismiss();
                            } catch (IllegalArgumentException e) {
                                Log.i(_TAG, e.toString());
                            } catch (NullPointerException e) {
                                Log.i(_TAG, e.toString());
                            } catch (WindowManager.BadTokenException e) {
                                Log.i(_TAG, e.toString());
                            }
                        }
                        AlertCustomDialog.positiveClick click = (dialog, which) -> finish();

                        new MsgDialog(ZwaveLogEvent.this, R.string.error, R.string.get_settings_failed,
                                false, R.string.ok, click).Show();
                    }
                } else {

                    Log.e("debug_trace", "el" + el);
                    if (custom_dialog != null) {
                        try {
                            if (custom_dialog.isShowing())
                                custom_dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.i(_TAG, e.toString());
                        } catch (NullPointerException e) {
                            Log.i(_TAG, e.toString());
                        } catch (WindowManager.BadTokenException e) {
                            Log.i(_TAG, e.toString());
                        }
                    }
                    // Failed reasons 5, 4 and 26 get their own messages; any other value,
                    // including the negative header results, gets the generic one.
                    int errId = R.string.getsettings_get_Other_settings_failed;
                    switch (el) {
                        case 5:
                            errId = R.string.get_settings_failed;
                            break;
                        case 4:
                            errId = R.string.settings_updated_failed;
                            break;
                        case 26:
                            errId = R.string.usernameerror;
                            break;
                    }

                    Log.e(_TAG, "Faield reason = " + el + ". errId = " + errId);

                    // For reason 26 the OK button reopens the authentication dialog; every other
                    // failure closes the screen.
                    if (el == 26) {
                        //密碼錯誤
                        AlertCustomDialog.positiveClick click = (dialog, which) -> onCreateDialog(
                                Authentication_dialog);

                        new MsgDialog(ZwaveLogEvent.this, R.string.error, errId, false, R.string.ok,
                                click).Show();

                    } else {
                        AlertCustomDialog.positiveClick click = (dialog, which) -> finish();

                        new MsgDialog(ZwaveLogEvent.this, R.string.error, errId, false, R.string.ok,
                                click).Show();
                    }

                }
            }
            Log.i(_TAG, "list size = " + total_count);

            Log.e("debug_trace", "total_count = " + total_count);
        }

        /**
         * Checks the reply header and walks its fields. Returns -1, -2 or -3 when the magic bytes,
         * version byte 1 or type byte 254 do not match, 0 when the response code is 0, and
         * otherwise the failed reason byte.
         */
        int parseReply(byte[] pkt) {
            int tx_length;
            int msg_type, msg_ver;
            if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
                return -1;
            }

            //c block
            msg_ver = pkt[4];
            if (1 != msg_ver) {
                Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
                return -2;
            }

            //d block
            msg_type = Utility.toUnsigned(pkt[5]);
            if (msg_type != 254) {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254));
                return -3;
            }

            //e block
            tx_length = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);

            for (int i = 0; i < 200; i++)
                Log.i(_TAG, String.format("data [%d] = 0x%x", i, pkt[i]));

            // Both start at 1, so a reply without a tag 9 field counts as a failure, with reason 1
            // unless a tag 10 field sets another.
            byte responseCode = (byte) 0x01;
            byte error_reason = (byte) 0x01;
            int eerrCode = 0;

            // walk the TLV list: tag, length, value
            int x = 6;
            // The packet is tx_length + 4 bytes and its last byte, at index tx_length + 3, is the
            // FE end mark, so the walk stops before it. With tx_length 20 the walk covers indices
            // 6 to 22, and a tag 9 field of length 1 at index 6 moves x to 9.
            while (x < tx_length + 3) {
                switch (pkt[x]) {
                    case 9:  // response code
                        responseCode = pkt[x + 2];
                        break;
                    case 102:  // error code
                        eerrCode = (Utility.toUnsigned(pkt[x + 2]) << 8) + Utility.toUnsigned(pkt[x + 3]);
                        break;
                    case 10:  // failed reason
                        error_reason = pkt[x + 2];
                        break;

                }
                // Each field is a tag, one length byte and the value; the length is read unsigned,
                // so lengths from 128 to 255 advance x instead of moving it backwards.
                x += (2 + Utility.toUnsigned(pkt[x + 1]));
            }
            // A non-zero error code from tag 102, read as two bytes big-endian, sets both values
            // to 0, so in that case the method returns 0.
            if (eerrCode != 0) {
                responseCode = (byte) 0x00;
                error_reason = (byte) 0x00;
            }

            Log.d(_TAG, "Parse done!");
            if (responseCode == 0) {
                Log.i(_TAG, String.format("Play success! modelID = %d", responseCode));
                return 0;
            } else {
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, error_reason));
                return error_reason;
            }

        }
    }

    /**
     * Records the last visible position and removes the footer held in view once the adapter shows
     * every loaded entry.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        lastItem = firstVisibleItem + visibleItemCount - 1;
        if (listAdapter.count >= total_count) {
            list.removeFooterView(view);
        }
    }

    /**
     * Row views looked up once per inflated row and stored in its tag, so recycled rows skip the
     * findViewById calls.
     */
    public static class ViewHolder {
        public ImageView event_image_view;
        public TextView event_status_txt;
        public TextView event_time_txt;
        public TextView event_trigger_txt;
        public TextView event_year_time_txt;
        public View time_bar;
    }

    /**
     * Holder of the row being bound; getView reassigns it on every call, so it is only meaningful
     * during that call and the parseIconAndInfo it makes.
     */
    ViewHolder eventHolder = null;

    /**
     * Returns true when the current mask hides the entry. Camera events are grouped by event
     * number. Device, room and scene entries each follow their own flag. Uses eventMaskFilter, and
     * hides nothing until a mask reply has been parsed.
     */
    private boolean isFilter(ZwaveLogEventData.ZwaveLogEventObject zLogEventObj) {
        // Before the first mask reply every entry is shown.
        if (eventMaskFilter == null) {
            return false;
        }
        if (zLogEventObj.isCamera) {
            Log.e(".", "zLogEventObj.event=" + zLogEventObj.event);
            // Camera events fall into four flag groups; online user (4) is grouped with playback,
            // and any camera event number without a case also follows the playback flag.
            switch (zLogEventObj.event) {
                case 1:  // system start
                case 2:  // normal reboot
                case 3:  // abnormal reboot
                case 50: // SD card format
                case 51: // camera preset change
                    return !eventMaskFilter.systemLog;

                case 5:  // recording to SD card
                case 6:  // recording to NAS
                case 7:  // recording to Dropbox
                    return !eventMaskFilter.recordingLog;

                case 8:  // SD card playback
                case 9:  // NAS playback
                case 4:  // online user
                    return !eventMaskFilter.playbackLog;

                case 10: // speaker alarm
                case 11: // temperature sensor
                case 12: // PIR sensor
                case 13: // motion detector
                case 14: // sound detector
                case 15: // send e-mail
                case 16: // firmware upgrade
                    return !eventMaskFilter.cameraEventLog;

                default:
                    return !eventMaskFilter.playbackLog;
            }
        } else if (zLogEventObj.isDevice && !eventMaskFilter.deviceLog) {
            return true;
        } else if (zLogEventObj.isRoom && !eventMaskFilter.roomLog) {
            return true;
        } else if (zLogEventObj.isScene && !eventMaskFilter.sceneLog) {
            return true;
        }
        return false;
    }

    /**
     * Only records the state; paging is handled by the touch listener set in onCreate.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;

    }

    /**
     * Adapter over dataArrayList in reverse order. Its count is set from outside when the mask
     * reply is handled rather than read from the list, so between a log reply and its mask reply
     * it can differ from dataArrayList.size().
     */
    class ListAdapter extends BaseAdapter {

        int count = 0;
        private LayoutInflater mInflater2;

        public int getCount() {
            return count;
        }

        /**
         * Returns the position itself; rows are built from dataArrayList directly rather than
         * through this method.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates or reuses a row, fills it through parseIconAndInfo, and collapses it when the
         * current mask hides its entry.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View v;

            if (convertView == null) {
                // eventHolder is a shared field, set to a new holder for each inflated row and to
                // the row's tag for a recycled one.
                eventHolder = new ViewHolder();
                mInflater2 = LayoutInflater.from(ZwaveLogEvent.this);
                v = mInflater2.inflate(R.layout.log_event_list_item, null);
                Typeface.createFromAsset(getAssets(),
                        "fonts/HELVETICANEUELTPRO-TH.ttf");
                ViewGroup relayout = v.findViewById(R.id.relayout);
                shareData.setFont(relayout,
                        AppUtils.getTypefaceByCustom(getAssets()));
                eventHolder.event_image_view = v.findViewById(R.id.event_image_view);
                eventHolder.event_time_txt = v.findViewById(R.id.event_time_txt);
                eventHolder.event_status_txt = v.findViewById(R.id.event_status_txt);
                eventHolder.event_trigger_txt = v.findViewById(R.id.event_trigger_txt);
                eventHolder.event_year_time_txt = v.findViewById(R.id.event_year_time_txt);
                eventHolder.time_bar = v.findViewById((R.id.time_bar));

                v.setTag(eventHolder);
            } else {
                v = convertView;
                eventHolder = (ViewHolder) v.getTag();
            }
            parseIconAndInfo(eventHolder, position, v);

            eventHolder.event_trigger_txt.setTextColor(getResources().getColor(R.color.event_log_text));

            // Setting a listener makes the row clickable, so taps are taken by the row itself and
            // do nothing.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // A ListView cannot skip a position, so a hidden entry becomes a 1-pixel row marked
            // GONE; visible rows get WRAP_CONTENT back because a recycled view may carry the
            // collapsed params.
            if (isHidden(position)) {
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return v;
        }

        /**
         * Maps the position to the same reversed index that parseIconAndInfo uses: with 3 entries,
         * position 0 reads index 2 and position 2 reads index 0.
         */
        private boolean isHidden(int position) {
            int length = dataArrayList.size();
            int newIndex = length - 1 - position;
            ZwaveLogEventData.ZwaveLogEventObject zLogEventObj =
                    dataArrayList.get(newIndex);

            return isFilter(zLogEventObj);
        }
    }

    /**
     * Loaded log entries; each new segment is inserted at the front, and the adapter draws the
     * list back to front, so the last element is the top row.
     */
    ArrayList<ZwaveLogEventData.ZwaveLogEventObject> dataArrayList = new ArrayList<ZwaveLogEventData.ZwaveLogEventObject>();

    /**
     * Fills one row for the entry at the reversed position: icon and title from the entry kind and
     * event number, then the time and action text. Device, room and scene names are looked up in
     * zData, zRoomData and zSceneData, so those must hold the parsed tables before rows are bound.
     */
    public void parseIconAndInfo(ViewHolder holder, int position, View v) {
        String _st = "";
        int length = dataArrayList.size();
        int listIndex = 0;
        int newlistindex = length - 1 - position;

        ZwaveLogEventData.ZwaveLogEventObject d = dataArrayList.get(newlistindex);

        // Camera entries start with the camera icon; checkEventNumber may replace it and supplies
        // the text.
        if (d.isCamera) {
            holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
            _st = checkEventNumber(d.event, holder.event_image_view, d, _st);

            // online user: prefix the number of viewers
            if (4 == d.event) {
                // For event 4 the entry id goes before the text, for example 3 followed by the
                // plural viewers string.
                _st = d.id + " " + _st;
            }
            // camera preset change
            if (51 == d.event) {
                // Event 51 shows the preset as NO. id + 1, so id 0 appears as NO.1, in front of
                // the changed text.
                String s = getString(R.string.pan_tilt_preset_point) + " NO." + (d.id + 1);

                _st = s + " " + _st;
            }
            holder.event_status_txt.setText(_st);
        } else if (d.isDevice) {
            holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_scene_list));
            _st = checkEventNumber(d.event, holder.event_image_view, d, _st);
            holder.event_status_txt.setText(_st);

            ArrayList<ZwaveAllInfoData> array = zData.ZwaveAllInfoDataArray;

            int z = array.size();
            for (; listIndex < z; listIndex++) {
                ZwaveAllInfoData nd = array.get(listIndex);
                if (d.id == nd.node_id) {
                    _st = nd.node_name;
                    holder.event_status_txt.setText(_st);
                    if (10 == d.action) {
                        iconSelect(nd, holder.event_image_view);
                    }
                    // remote controller: pick the icon by its scene control type
                    if (46 == d.event) {

                        // Takes the first status with command class 91 and picks the remote icon
                        // from its support_scene_control; 1 and any value without a case share the
                        // default icon.
                        int listItemSize = nd.cmd_Status_list.size();
                        for (int j = 0; j < listItemSize; j++) {
                            if (91 == nd.cmd_Status_list.get(j).cmd_class) {
                                switch (nd.cmd_Status_list.get(j).support_scene_control) {
                                    case 1:
                                    default:
                                        holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.sceneremote_scene));
                                        break;
                                    case 2:
                                        holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.sceneremote_scene_button));
                                        break;
                                    case 3:
                                        holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.sceneremote_scene_swipe_d4));
                                        break;
                                    case 4:
                                        holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.sceneremote_scene_keypad));
                                        break;
                                }
                                break;
                            }
                        }

                    }
                    // Only the first node with a matching id is used.
                    break;
                }
            }
        } else if (d.isRoom) {

            // The room title is set only when a room with the entry id exists; the room icon is
            // set either way.
            ArrayList<ZwaveRoomInfoData> array = zRoomData.ZwaveRoomAllInfoDataArray;

            int z = array.size();
            for (; listIndex < z; listIndex++) {
                if (d.id == array.get(listIndex).room_id) {
                    _st = array.get(listIndex).room_name;
                    holder.event_status_txt.setText(_st);
                    break;
                }
            }
            holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_room));
        } else if (d.isScene) {

            ArrayList<ZwaveSceneAllInfoData> array = zSceneData.ZwaveSceneAllInfoData;

            int z = array.size();
            // An empty scene table collapses the row and returns before the time and action text
            // are filled.
            if (z == 0) {
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                v.setVisibility(View.GONE);
                return;
            }
            for (; listIndex < z; listIndex++) {
                if (d.id == array.get(listIndex).sceneID) {
                    _st = array.get(listIndex).sceneName;
                    holder.event_status_txt.setText(_st);
                    break;
                }
            }
            holder.event_image_view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_if));
        }
        holder.event_status_txt.setSelected(true);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        sdf.setTimeZone(TimeZone.getDefault());
        String currentDateandTime = sdf.format(new Date());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // d.time holds seconds, formatted in GMT as yyyy/MM/dd HH:mm:ss; the long factor makes the
        // product a long, where an int product would wrap past 2,147,483 seconds.
        currentDateandTime = sdf.format(new Date(d.time * (long) 1000));

        // Drops the year and its slash: characters 5 to 9 are MM/dd and from 10 on come the space
        // and HH:mm:ss, leaving MM/dd HH:mm:ss.
        currentDateandTime = currentDateandTime.substring(5, 10) + currentDateandTime.substring(10, currentDateandTime.length());
        holder.event_time_txt.setText(currentDateandTime);

        String _st2 = "";
        // The action text comes from checkActionNumber for every kind of entry, camera entries
        // included.
        _st2 = checkActionNumber(d);
        holder.event_trigger_txt.setText(_st2);
    }

    /**
     * Maps an event number to its label and, for many numbers, sets the row icon. The _st argument
     * is returned unchanged for numbers with no case, and for 39, which only sets an icon; callers
     * pass an empty string. Some icons also depend on d.action or on the node's status list in
     * zData.
     */
    public String checkEventNumber(int event_id, ImageView view, ZwaveLogEventData.ZwaveLogEventObject d, String _st) {

        switch (event_id) {
            case 1:
                _st = getString(R.string.system_start);
                break;
            case 2:
                _st = getString(R.string.normal_reboot);
                break;
            case 3:
                _st = getString(R.string.abnormal_reboot);
                break;
            case 4:
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_online_user));
                // More than one viewer, that is d.id above 1, takes the plural label.
                if (1 < d.id) {
                    _st = getString(R.string.viewers_online);
                } else {
                    _st = getString(R.string.viewer_online);
                }
                break;
            case 8:
                view.setImageDrawable(getResources().getDrawable(R.drawable.new_home_sd_icon_dropbox));

                _st = getString(R.string.conmenu_get_sd_card_playback);
                break;

            case 9:
                view.setImageDrawable(getResources().getDrawable(R.drawable.new_home_nas_icon_dropbox));

                _st = getString(R.string.nas_playback);
                break;

            case 5:
                view.setImageDrawable(getResources().getDrawable(R.drawable.new_home_sd_icon_dropbox));

                _st = getString(R.string.info_sdCard_record);
                break;
            case 6:
                view.setImageDrawable(getResources().getDrawable(R.drawable.new_home_nas_icon_dropbox));

                _st = getString(R.string.info_nas_record);
                break;
            case 7:
                view.setImageDrawable(getResources().getDrawable(R.drawable.new_home_playback_icon_dropbox));

                _st = getString(R.string.dropbox_record);
                break;
            case 10:
                _st = getString(R.string.schedule_schedule_speaker_alarm);
                break;
            case 11:
                _st = getString(R.string.temperature_sensor);
                break;

            case 14:
                _st = getString(R.string.sound_detector);
                break;
            case 13:
                _st = getString(R.string.motion_detector);
                break;
            case 12:
                _st = getString(R.string.pir_sensor);
                break;
            case 15:

                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_email));

                _st = getString(R.string.schedule_sendemail);
                break;
            case 50:

                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_formatsd));

                _st = getString(R.string.sd_card_format);
                break;
            case 51:

                view.setImageResource(R.drawable.camera_partol_eventlog);

                _st = getString(R.string.has_been_changed);
                break;
            case 16://system
                _st = getString(R.string.firmware_upgrade);
                break;
            case 17:
                _st = getString(R.string.zwave_device_color_bulb);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful));
                break;
            case 18:
                _st = getString(R.string.zwave_device_door_lock);
                // Action 6 shows the closed-door icon and any other action the open one, matching
                // the lock text that checkActionNumber gives door locks for action 6.
                if (6 == d.action) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_close));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_open));
                }
                break;
            case 19:
                _st = getString(R.string.zwave_device_switch);
                // Looks up the node by id and lets iconSelectForSwitch pick the icon, on for
                // action 6; with no matching node the icon set by the caller stays.
                ArrayList<ZwaveAllInfoData> array = zData.ZwaveAllInfoDataArray;

                int z = array.size();
                for (int j = 0; j < z; j++) {
                    ZwaveAllInfoData nd = array.get(j);
                    if (d.id == nd.node_id) {
                        iconSelectForSwitch(nd, view, (6 == d.action) ? true : false);
                        break;
                    }
                }
                break;
            case 20:
                _st = getString(R.string.dimmer_control);

                // Only the first node with this id is checked. Within each status the tests run
                // colorful, curtain, then buzzer, and the first hit sets one flag and leaves both
                // loops through the labelled break.
                boolean isColor = false;
                boolean isCurtain = false;
                boolean isSpeaker = false;
                array = zData.ZwaveAllInfoDataArray;
                int listIndex = 0;

                z = array.size();
                loop:
                for (; listIndex < z; listIndex++) {
                    if (d.id == array.get(listIndex).node_id) {
                        int size = array.get(listIndex).cmd_Status_list.size();

                        for (int j = 0; j < size; j++) {
                            if (1 == array.get(listIndex).cmd_Status_list.get(j).support_colorful) {
                                isColor = true;
                                break loop;
                            }
                            if (1 == array.get(listIndex).cmd_Status_list.get(j).support_curtain) {
                                isCurtain = true;
                                break loop;
                            }
                            if (1 == array.get(listIndex).cmd_Status_list.get(j).support_buzzer) {
                                isSpeaker = true;
                                break loop;
                            }
                        }
                        // only the first matching node is checked
                        break;
                    }
                }
                // Action 6 uses the on or open icons and any other action the off or closed ones;
                // with no flag set the dimmer icons are used.
                if (6 == d.action) {
                    if (isColor) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful));
                    } else if (isCurtain) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_open));
                    } else if (isSpeaker) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_sensor_alarm_on));
                    } else {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_dimmer_on));
                    }
                } else {
                    if (isColor) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful_off));
                    } else if (isCurtain) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_close));
                    } else if (isSpeaker) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.scene_buzzer_d));
                    } else {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_dimmer_off));
                    }
                }
                break;
            case 21:
                _st = getString(R.string.zwave_device_general_purpose);
                view.setImageDrawable(getResources().getDrawable(R.drawable.sensorc_on));
                break;
            case 22:
                _st = getString(R.string.zwave_device_smoke);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_smoke_on));
                break;
            case 23:
                _st = getString(R.string.zwave_device_co);
                view.setImageDrawable(getResources().getDrawable(R.drawable.scene_co_on));
                break;
            case 24:
                _st = getString(R.string.zwave_device_co2);
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
                break;
            case 25:
                _st = getString(R.string.zwave_device_heat);
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
                break;
            case 26:
                _st = getString(R.string.zwave_device_water);
                if (6 == d.action) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_flooded));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.housenoflooding_scene));
                }
                break;
            case 27:
                _st = getString(R.string.zwave_device_freeze);
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
                break;
            case 28:
                _st = getString(R.string.zwave_device_tamper);
                view.setImageDrawable(getResources().getDrawable(R.drawable.tamper_on_scene));
                checkActionNumber(d);
                break;
            case 29:
                _st = getString(R.string.zwave_device_aux);
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
                break;
            case 30:
                _st = getString(R.string.zwave_device_door_window);
                if (6 == d.action) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_window_open));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_window_close));
                }
                checkActionNumber(d);
                break;
            case 31:
                _st = getString(R.string.zwave_device_tilt);
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
                break;
            case 32:
                _st = getString(R.string.zwave_device_motion);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
                checkActionNumber(d);
                break;
            case 33:
                _st = getString(R.string.zwave_device_glass_break);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_glass_trigger));
                break;
            case 34:
                _st = getString(R.string.zwave_device_intrusion);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
                checkActionNumber(d);
                break;
            case 35:
                _st = getString(R.string.zwave_device_temperature);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
                checkActionNumber(d);
                break;
            case 36:
                _st = getString(R.string.zwave_device_luminance);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
                checkActionNumber(d);
                break;
            case 37:
                _st = getString(R.string.zwave_device_power);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
                checkActionNumber(d);
                break;
            case 38:
                _st = getString(R.string.zwave_device_humidity);
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
                checkActionNumber(d);
                break;
            case 39:
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
                break;
            case 40:
                _st = getString(R.string.zwave_device_gas_meter);
                view.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
                break;
            case 41:
                _st = getString(R.string.zwave_device_water_meter);
                if (6 == d.action) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_flooded));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.housenoflooding_scene));
                }
                break;
            case 42:
                _st = getString(R.string.zwave_device_thermostat);
                view.setImageDrawable(getResources().getDrawable(R.drawable.airconditioner_scene));
                break;
            case 43:
                _st = getString(R.string.zwave_device_thermostat);
                view.setImageDrawable(getResources().getDrawable(R.drawable.airconditioner_scene));
                break;
            case 44:
                _st = getString(R.string.zwave_device_thermostat);
                view.setImageDrawable(getResources().getDrawable(R.drawable.thermostat_c_scene));
                break;
            case 45:
                _st = getString(R.string.zwave_device_barrier);
                if (6 == d.action) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.garage_door_open_scene));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.garage_door_close_scene));
                }
                break;
            case 46:
                _st = getString(R.string.zwave_specific_remote_control);
                view.setImageDrawable(getResources().getDrawable(R.drawable.remote_scene));
                break;
            case 47:
                _st = getString(R.string.zwave_device_panic);
                view.setImageDrawable(getResources().getDrawable(R.drawable.panic_on_scene));
                break;
            // The house-mode icon follows d.action: 1 home, 2 sleep, 4 away; other actions keep
            // the icon set by the caller.
            case 49:
                _st = getString(R.string.show_house_mode_history);
                if (d.action == 1) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.modehome));
                } else if (d.action == 2) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.modesleep));
                } else if (d.action == 4) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.modeaway));
                }
                break;

        }

        return _st;

    }

    /**
     * Returns the action text for an entry, or an empty string for an action with no case. Event
     * 49 reads d.action as a house mode; all other events read it as an action code, whose on and
     * off values 6 and 7 are worded for door locks, then curtains, then everything else.
     */
    public String checkActionNumber(ZwaveLogEventData.ZwaveLogEventObject d) {
        int action_id = d.action;
        String _st = "";
        // house mode history
        if (d.event == 49) {
            if (action_id == 1) {
                _st = getString(R.string.show_house_mode_history_home);
            } else if (action_id == 2) {
                _st = getString(R.string.show_house_mode_history_sleep);
            } else if (action_id == 4) {
                _st = getString(R.string.show_house_mode_history_away);
            }
        } else {
            switch (action_id) {
                case 1:
                    _st = getString(R.string.armed);
                    break;
                case 2:
                    _st = getString(R.string.disarmed);
                    break;
                case 3:
                    _st = getString(R.string.scene_triggered);
                    break;
                case 4:
                    _st = getString(R.string.started);
                    break;
                case 5:
                    _st = getString(R.string.stopped);
                    break;
                case 6:

                    // The door-lock test runs first, so a node supporting both lock and curtain
                    // reads lock or unlock.
                    if (isDoorLock(d)) {
                        _st = getString(R.string.lock);
                    } else if (isCurtainByID(d)) {
                        _st = getString(R.string.open);
                    } else {
                        _st = getString(R.string.on);
                    }
                    break;
                case 7:

                    if (isDoorLock(d)) {
                        _st = getString(R.string.unlock);
                    } else if (isCurtainByID(d)) {
                        _st = getString(R.string.close);
                    } else {
                        _st = getString(R.string.off);
                    }
                    break;
                case 9:
                    _st = getString(R.string.excuted);
                    break;
                case 8:
                    _st = getString(R.string.failed);
                    break;
                case 10:
                    _st = getString(R.string.push_alarmed);
                    break;
                case 11:
                    _st = getString(R.string.user_on);
                    break;
                case 12:
                    _st = getString(R.string.user_off);
                    break;
                case 13:
                    _st = getString(R.string.user_remove);
                    break;
                case 14:
                    _st = getString(R.string.system_remove);
                    break;
            }
        }
        return _st;
    }

    /**
     * True when the first node with the entry id has a status with support_door_lock 1; an id with
     * no node gives false.
     */
    private boolean isDoorLock(ZwaveLogEventData.ZwaveLogEventObject d) {

        ArrayList<ZwaveAllInfoData.CmdStatus> list = null;
        ArrayList<ZwaveAllInfoData> array = zData.ZwaveAllInfoDataArray;

        int z = array.size();
        for (int j = 0; j < z; j++) {
            ZwaveAllInfoData nd = array.get(j);
            if (d.id == nd.node_id) {
                list = nd.cmd_Status_list;
                break;
            }
        }
        if (list == null) {
            return false;
        }
        for (ZwaveAllInfoData.CmdStatus cd : list) {
            if (cd.support_door_lock == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the node found by getDeviceDataByID has a status with support_curtain 1; false
     * when the id has no node.
     */
    private boolean isCurtainByID(ZwaveLogEventData.ZwaveLogEventObject d) {
        ArrayList<ZwaveAllInfoData.CmdStatus> list;
        list = getDeviceDataByID(d.id);
        if (list == null) {
            return false;
        }
        for (ZwaveAllInfoData.CmdStatus cd : list) {
            if (cd.support_curtain == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the status list of the node with this id, or null if there is none. The loop does
     * not stop at a match, so with repeated ids the last node wins, whereas isDoorLock takes the
     * first.
     */
    private ArrayList<ZwaveAllInfoData.CmdStatus> getDeviceDataByID(int id) {
        ArrayList<ZwaveAllInfoData.CmdStatus> list = null;
        ArrayList<ZwaveAllInfoData> array = zData.ZwaveAllInfoDataArray;
        for (ZwaveAllInfoData nd : array) {
            if (id == nd.node_id) {
                list = nd.cmd_Status_list;
            }
        }
        return list;
    }

    /**
     * Tables used to name and style rows. They take shareData's values when the activity is
     * constructed, which works because shareData is declared, and so initialized, earlier in the
     * class; mHandler message 3 reloads them after new tables are parsed.
     */
    ZwaveParseData zData = shareData.deviceData;
    ZwaveRoomInfoData zRoomData = shareData.roomData;
    ZwaveSceneParseData zSceneData = shareData.sceneData;

    @Override
    public void onDestroy() {
        // Clears the footer reference before the activity is torn down.
        view = null;
        super.onDestroy();
    }

    /**
     * Sets a switch icon from the node's statuses, on or off by isOpen. Every status with a
     * supported flag overwrites the icon, so the last such status in the list decides; within one
     * status the order is multichannel, wall switch, plain switch, colorful, curtain, door lock,
     * buzzer.
     */
    public void iconSelectForSwitch(ZwaveAllInfoData nd, ImageView view, boolean isOpen) {
        int size = nd.cmd_Status_list.size();

        for (int j = 0; j < size; j++) {
            ZwaveAllInfoData.CmdStatus cd = nd.cmd_Status_list.get(j);
            if (cd.support_multichannal_switch > 0) {
                if (isOpen) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_wall_on));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_wall_off));
                }
            } else if (cd.support_wall_switch > 0) {
                if (isOpen) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.water_valve_on_scene));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.water_valve_off_scene));
                }
            } else if (cd.support_switch > 0) {
                // A plain switch on a node with garage support gets the basic-set icons, otherwise
                // the plug icons.
                if (isGarage(nd)) {
                    if (isOpen) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.basicset_on_scene));
                    } else {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.basicset_off_scene));
                    }
                } else {
                    if (isOpen) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_power_plug_on));
                    } else {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_power_plug_off));
                    }
                }

            } else if (cd.support_colorful > 0) {
                if (isOpen) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful_off));
                }
            } else if (cd.support_curtain > 0) {
                if (isOpen) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_open));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_close));
                }
            } else if (cd.support_door_lock > 0) {
                if (isOpen) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_open));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_close));
                }
            } else if (cd.support_buzzer > 0) {
                if (isOpen) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_sensor_alarm_on));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.scene_buzzer_d));
                }
            }
        }
    }

    /**
     * True when any status of the node has support_garage 1.
     */
    private boolean isGarage(ZwaveAllInfoData nd) {
        int size = nd.cmd_Status_list.size();

        for (int j = 0; j < size; j++) {
            ZwaveAllInfoData.CmdStatus cd = nd.cmd_Status_list.get(j);
            if (cd.support_garage == 1) return true;
        }
        return false;
    }

    /**
     * Picks the device-info icon for a node, used for device entries with action 10. Nodes with
     * support_switch_type above 0 are classified by the switch-like flags seen across all
     * statuses, with on or off from cmd_on_off_status; other nodes are treated as sensors and
     * checked for smoke, then humidity.
     */
    public void iconSelect(ZwaveAllInfoData nd, ImageView view) {
        int size = nd.cmd_Status_list.size();
        if (nd.support_switch_type > 0) {
            // -1 means the flag was never seen; 1 means at least one status had it.
            int cd_support_switch = -1;
            int cd_support_colorful = -1;
            int cd_support_multilevel_switch = -1;
            int cd_cmd_on_off_status = -1;
            int cd_support_curtain = -1;
            int cd_support_door_lock = -1;
            int cd_support_buzzer = -1;

            for (int j = 0; j < size; j++) {
                ZwaveAllInfoData.CmdStatus cd = nd.cmd_Status_list.get(j);
                // index of this status if it matched one of the supported types
                int cd_index = -1;
                // Within one status only the first matching flag counts, in the order switch,
                // colorful, curtain, door lock, buzzer; multilevel is noted only alongside switch.
                if (cd.support_switch > 0) {
                    cd_index = j;
                    cd_support_switch = 1;
                    if (cd.support_multilevel_switch > 0) {
                        cd_support_multilevel_switch = 1;
                    }
                } else if (cd.support_colorful > 0) {
                    cd_index = j;
                    cd_support_colorful = 1;
                } else if (cd.support_curtain > 0) {
                    cd_index = j;
                    cd_support_curtain = 1;
                } else if (cd.support_door_lock > 0) {
                    cd_index = j;
                    cd_support_door_lock = 1;
                } else if (cd.support_buzzer > 0) {
                    cd_index = j;
                    cd_support_buzzer = 1;
                }

                // Any status reporting on marks the node on, unless the colorful lookup below
                // replaces the value.
                if (cd.cmd_on_off_status > 0) {
                    cd_cmd_on_off_status = 1;
                }

                // From the status where colorful support is first seen, every status with a
                // supported flag re-reads the on/off state from the first status of command class
                // 38, using 0 when it reports nothing.
                if ((-1 != cd_index) && (1 == cd_support_colorful)) {
                    int s = nd.cmd_Status_list.size();
                    for (int i = 0; i < s; i++) {
                        ZwaveAllInfoData.CmdStatus subcd = nd.cmd_Status_list.get(i);
                        if (38 == subcd.cmd_class) {
                            if (subcd.cmd_on_off_status > 0) {
                                cd_cmd_on_off_status = subcd.cmd_on_off_status;
                            } else {
                                cd_cmd_on_off_status = 0;
                            }

                            break;
                        }
                    }
                }
            }


            // Precedence: switch with colorful, switch with multilevel, plain switch (wall icons
            // when support_other_type is 1), curtain, door lock, buzzer, then a generic switch
            // icon.
            if (cd_support_switch > 0 && cd_support_colorful > 0) {
                if (cd_cmd_on_off_status > 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_colorful_info));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
                }
            } else if (cd_support_switch > 0 && cd_support_multilevel_switch > 0) {
                if (cd_cmd_on_off_status > 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_dimmer_info_on));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_dimmer_info_off));
                }
            } else if (cd_support_switch > 0) {
                if (1 == nd.support_other_type) {
                    if (cd_cmd_on_off_status > 0) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_wall_on_scene_list));
                    } else {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_wall_off_scene_list));
                    }
                } else {
                    if (cd_cmd_on_off_status > 0) {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_switch_power_plug_on));
                    } else {
                        view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_switch_power_plug_off));
                    }
                }
            } else if (cd_support_curtain > 0) {
                if (cd_cmd_on_off_status > 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_curtain_on_info));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_curtain_off_info));
                }
            } else if (cd_support_door_lock > 0) {
                if (cd_cmd_on_off_status > 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_door_close_scene_list));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_door_open_scene_list));
                }
            } else if (1 == cd_support_buzzer) {
                // For the buzzer the open icon is used only while no status has reported on, so
                // the value is still -1.
                if (cd_cmd_on_off_status < 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_buzzer_open));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_buzzer_idle));
                }
            } else {

                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_switch));
            }
        } else {
            // Sensor nodes keep the cmd_on_off_status of the last smoke or humidity status; -1
            // means none was found, and smoke is checked before humidity.
            int cd_support_smoke = -1;
            int cd_support_humidity = -1;


            for (int j = 0; j < size; j++) {
                ZwaveAllInfoData.CmdStatus cd = nd.cmd_Status_list.get(j);
                if (cd.support_smoke > 0) {
                    cd_support_smoke = cd.cmd_on_off_status;
                } else if (cd.support_humidity > 0) {
                    cd_support_humidity = cd.cmd_on_off_status;
                }
            }
            if (-1 < cd_support_smoke) {
                if (cd_support_smoke > 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_smoke_off_info));
                }
            } else if (-1 < cd_support_humidity) {
                if (cd_support_humidity > 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_flooded_info));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_unflooded_info));
                }
            } else {
                view.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_sensor));
            }
        }
    }

    /**
     * Request 23 is the mask screen; whatever its result code, the list is cleared and segment 0
     * is fetched again, and the mask reply that follows reapplies the filter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 23) {
            if (!custom_dialog.isShowing())
                custom_dialog.show();
            dataArrayList.clear();
            setSegmentIndex = 0;
            getZwaveLogEvent(setSegmentIndex);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Starts a Z-Wave request of the given type with the credentials in cd: 59 fetches nodes,
     * rooms and scenes, and 51 the further node info that mHandler asks for after a 59 reply
     * reporting more than 30 nodes. The type is stored in send_zwave_type for onPostExecute.
     */
    public void send_zwave_cmd(int type_) {

        Admin_data[0] = cd.save_account;
        Admin_data[1] = cd.save_password;

        switch (type_) {
            case 59: // all nodes, devices, rooms and scenes
                send_cmd_data = GET_ALL_NODES_DEVICE_ROOOM_SCENE;
                req_type = req_get_type;
                break;
            case 51: // remaining node info
                send_cmd_data = GET_SECOND_NODE_ALL_INFO;
                req_type = req_get_type;
                break;
        }

        send_zwave_type = type_;
        new zwave_binery_on_off().execute(cd.camId);

    }

    /**
     * Sends the command prepared by send_zwave_cmd, parses the reply into the shared device, room
     * and scene data, and posts the follow-up steps to mHandler.
     */
    private class zwave_binery_on_off extends AsyncTask<String, Void, byte[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            android.os.Process
                    .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            byte[] recv_pkt = null;
            Byte ZERO_BYTE = 0x00;
            String camId = params[0];
            DatagramSocket sock_send = null;
            try {
                // Closed in the finally block whatever the outcome of the send and receive.
                sock_send = new DatagramSocket();
                sock_send.setSoTimeout(43000);

                byte[] result = null;

                ByteArrayList.list = new ArrayList<Byte>();
                ByteArrayList.list.add((byte) 0xAB);
                ByteArrayList.list.add((byte) 0xCD);
                ByteArrayList.list.add(ZERO_BYTE);
                ByteArrayList.list.add(ZERO_BYTE);
                ByteArrayList.list.add((byte) 2);
                ByteArrayList.add2(253);
                ByteArrayList.add2(1, channel_number, 1);
                ByteArrayList.add2(2, camId);
                ByteArrayList.add2(14, Admin_data[0]);
                ByteArrayList.add2(15, Admin_data[1]);
                // Same packet layout as the log request; tag 248 carries req_type and tag 249 the
                // command table chosen by send_zwave_cmd.
                ByteArrayList.add2(248, req_type, req_type.length);
                ByteArrayList.add2(249, send_cmd_data, send_cmd_data.length);
                ByteArrayList.list.add((byte) 0xFE);

                int msg_length = ByteArrayList.list.size();
                int e = msg_length - 4;
                ByteArrayList.list.set(2, (byte) (e >> 8 & 0xFF));
                ByteArrayList.list.set(3, (byte) (e & 0xFF));

                result = ByteArrayList.getByteArray();

                InetAddress serverAddr = InetAddress.getByName("127.0.0.1");

                DatagramPacket outPacket = new DatagramPacket(result,
                        msg_length, serverAddr, 6037);
                try {
                    sock_send.send(outPacket);

                    byte[] data = new byte[1048576];
                    DatagramPacket inPacket = new DatagramPacket(data,
                            data.length);
                    sock_send.setReceiveBufferSize(1048576);

                    sock_send.receive(inPacket);

                    recv_pkt = data;
                } catch (InterruptedIOException e1) {
                    Log.i(_TAG, "b sock.receive timeout!!!");
                    recv_pkt = null;
                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                    recv_pkt = null;
                }
            } catch (SocketException e2) {
                Log.e(_TAG, "SocketException = " + e2.toString());
                recv_pkt = null;
            } catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                recv_pkt = null;
            } finally {
                if (sock_send != null)
                    sock_send.close();
            }
            return recv_pkt;
        }

        @Override
        protected void onPostExecute(byte[] p) {
            int el;


            // A null reply shows the time-out dialog, which closes the screen.
            if (p != null) {
                // A header failure or non-zero failed reason goes to selete_show_dialog_type;
                // success branches on the stored command type.
                el = parseReply(p);

                if (el == 0) {
                    switch (send_zwave_type) {
                        case 51:
                            // Type 51: the extra nodes are appended to zData_get from the earlier
                            // 59 reply and node_count is updated; message 2 follows even when
                            // nothing was added.
                            ZwaveParseData zData_second_node_get = new ZwaveParseData();
                            zData_second_node_get.setRxMsg(p);
                            zData_second_node_get.setDeviceParseListener(new ZwaveParseData.DeviceParseListener() {
                                @Override
                                public void onParseFinish(ArrayList<ZwaveAllInfoData> zwave_data, ArrayList<ZwaveRoomInfoData> zwave_room_data, ArrayList<ZwaveSceneAllInfoData> zwave_scene_data) {
                                    if (zwave_data.size() > 0) {
                                        zData_get.ZwaveAllInfoDataArray.addAll(zwave_data);
                                        zData_get.node_count = zData_get.ZwaveAllInfoDataArray.size();
                                        shareData.deviceData = zData_get;
                                    }

                                    mHandler.sendEmptyMessage(2);
                                }
                            });

                            // ZwaveParseData is run as a Runnable on a new thread and reports back
                            // through the listener.
                            new Thread(zData_second_node_get).start();
                            break;


                        case 59:

                            // Type 59: a fresh zData_get replaces the previous one, and only when
                            // its failedReason is 0 are the device, room and scene tables
                            // published to shareData.
                            zData_get = new ZwaveParseData();
                            zData_get.setRxMsg(p);
                            zData_get.setDeviceParseListener(new ZwaveParseData.DeviceParseListener() {
                                @Override
                                public void onParseFinish(ArrayList<ZwaveAllInfoData> zwave_data, ArrayList<ZwaveRoomInfoData> zwave_room_data, ArrayList<ZwaveSceneAllInfoData> zwave_scene_data) {
                                    if (zData_get.failedReason == 0) {
                                        zData_get.ZwaveAllInfoDataArray = zwave_data;
                                        zData_get.node_count = zwave_data.size();
                                        shareData.deviceData = zData_get;

                                        zRoomData_get = new ZwaveRoomInfoData();
                                        zRoomData_get.ZwaveRoomAllInfoDataArray = zwave_room_data;
                                        zRoomData_get.room_count = zwave_room_data.size();
                                        shareData.roomData = zRoomData_get;

                                        zSceneData_get = new ZwaveSceneParseData();
                                        zSceneData_get.ZwaveSceneAllInfoData = zwave_scene_data;
                                        zSceneData_get.sceneCount = zwave_scene_data.size();
                                        shareData.sceneData = zSceneData_get;

                                        // more than 30 nodes: fetch the remaining node info first
                                        if(zData_get.totalNodeCount>30)
                                            mHandler.sendEmptyMessage(1);
                                        else
                                            mHandler.sendEmptyMessage(2);
                                    }
                                }
                            });

                            new Thread(zData_get).start();
                            break;
                    }

                } else {
                    selete_show_dialog_type(send_zwave_type, el);
                }
            } else if (!isFinishing()) {
                onCreateDialog(Time_Out);
            }
        }

        /**
         * Same header checks and field walk as SendGetLogEventRequest.parseReply.
         */
        int parseReply(byte[] pkt) {
            int tx_length;
            int msg_type, msg_ver;

            if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
                return -1;
            }

            //c block
            msg_ver = pkt[4];
            if (1 != msg_ver) {
                Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
                return -2;
            }

            //d block
            msg_type = Utility.toUnsigned(pkt[5]);
            if (msg_type != 254) {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254));
                return -3;
            }

            //e block
            tx_length = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);


            // The byte dump runs only with NewHomeListPage.Debug_only set and stops at tx_length.
            if (NewHomeListPage.Debug_only) {
                for (int i = 0; i < tx_length; i++)
                    Log.i(_TAG, String.format("data [%d] = 0x%x", i, pkt[i]));
            }

            byte responseCode = (byte) 0x01;
            byte error_reason = (byte) 0x01;
            int eerrCode = 0;

            // walk the TLV list: tag, length, value
            int x = 6;
            while (x < tx_length + 3) {
                switch (pkt[x]) {
                    case 9:  // response code
                        responseCode = pkt[x + 2];
                        break;
                    case 102:  // error code
                        eerrCode = (Utility.toUnsigned(pkt[x + 2]) << 8) + Utility.toUnsigned(pkt[x + 3]);
                        break;
                    case 10:  // failed reason
                        error_reason = pkt[x + 2];
                        break;

                }
                x += (2 + Utility.toUnsigned(pkt[x + 1]));

            }
            if (eerrCode != 0) {
                responseCode = (byte) 0x00;
                error_reason = (byte) 0x00;
            }

            Log.d(_TAG, "Parse done!");
            if (responseCode == 0) {
                Log.i(_TAG, String.format("Play success! modelID = %d", responseCode));
                return 0;
            } else {
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, error_reason));
                return error_reason;
            }

        }
    }

    /**
     * Chooses the error dialog for a failed Z-Wave request. Reason 26 reopens the authentication
     * dialog; otherwise SEND_CMD decides, and since the caller passes send_zwave_type, which is 59
     * or 51, those failures get the time-out dialog. Nothing is shown once the activity is
     * finishing.
     */
    public void selete_show_dialog_type(int SEND_CMD, int el) {
        if (el == 0) {
            return;
        }
        Log.i(_TAG, String.format("show error msg -> cmd = %d, fail code = %d", SEND_CMD, el));
        if (isFinishing() == false) {
            if (el == 26) {
                //密碼錯誤
                onCreateDialog(Authentication_dialog);
            } else {

                switch (SEND_CMD) {
                    case 5:
                    case 19:
                    case 25:
                        onCreateDialog(GETTING_FAILED_DIALOG);
                        break;
                    case 26:
                        onCreateDialog(Authentication_dialog);
                        break;
                    default:
                        onCreateDialog(Time_Out);
                }


            }
        }
    }

    /**
     * Runs the steps after device parsing on the looper of the thread that constructed the
     * activity: 1 asks for the further nodes, 2 localizes and reorders rooms and fills the shared
     * room and node maps, 3 reloads the tables and starts the log request.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    send_zwave_cmd(51);
                    break;
                case 2:
                    // replace the "unassigned" room name with the localized one
                    for (int i = 0; i < zRoomData_get.ZwaveRoomAllInfoDataArray.size(); i++) {
                        // Only the first room named unassigned, in any letter case, gets the
                        // localized name.
                        if (zRoomData_get.ZwaveRoomAllInfoDataArray.get(i).room_name != null) {
                            if (zRoomData_get.ZwaveRoomAllInfoDataArray.get(i).room_name.equalsIgnoreCase("unassigned")) {
                                zRoomData_get.ZwaveRoomAllInfoDataArray.get(i).room_name = getResources().getString(R.string.unassigned);
                                break;
                            }
                        }
                    }

                    // move the first room to the end of the list
                    if (zRoomData_get.ZwaveRoomAllInfoDataArray.size() > 0) {
                        // For example rooms A, B, C become B, C, A.
                        ZwaveRoomInfoData unassiged_data = zRoomData_get.ZwaveRoomAllInfoDataArray.get(0);
                        zRoomData_get.ZwaveRoomAllInfoDataArray.remove(0);
                        zRoomData_get.ZwaveRoomAllInfoDataArray.add(unassiged_data);
                        int count = zData_get.ZwaveAllInfoDataArray.size();
                        int room_count = zRoomData_get.ZwaveRoomAllInfoDataArray.size();    //ROOM總數
                        int room_list_lengeth = 0;
                        int node_id = 0;
                        String shae_room_info_id_data;
                        String shae_room_info_name_data[];
                        // room_info_map is keyed by the room id as text and holds room_name,
                        // temp_node_id, humi_node_id and lux_node_id, in that order.
                        for (int h = 0; h < room_count; h++) {
                            shae_room_info_id_data = zRoomData_get.ZwaveRoomAllInfoDataArray.get(h).room_id + "";        //收集ROOM分享的key
                            shae_room_info_name_data = new String[4];
                            shae_room_info_name_data[0] = zRoomData_get.ZwaveRoomAllInfoDataArray.get(h).room_name;
                            shae_room_info_name_data[1] = zRoomData_get.ZwaveRoomAllInfoDataArray.get(h).temp_node_id + "";
                            shae_room_info_name_data[2] = zRoomData_get.ZwaveRoomAllInfoDataArray.get(h).humi_node_id + "";
                            shae_room_info_name_data[3] = zRoomData_get.ZwaveRoomAllInfoDataArray.get(h).lux_node_id + "";
                            shareData.room_info_map.put(shae_room_info_id_data, shae_room_info_name_data);        //匯集room資料
                        }
                        // node_info_map gets an entry only for nodes listed in some room's
                        // room_node_id, keyed by node id as text; a node listed in several rooms
                        // is written again with the same values.
                        for (int i = 0; i < count; i++) {
                            node_id = zData_get.ZwaveAllInfoDataArray.get(i).node_id;        //DEVICE ID
                            for (int w = 0; w < room_count; w++) {
                                room_list_lengeth = zRoomData_get.ZwaveRoomAllInfoDataArray.get(w).room_node_id.length;
                                if (room_list_lengeth > 0)
                                {
                                    for (int j = 0; j < room_list_lengeth; j++) {
                                        if ((zRoomData_get.ZwaveRoomAllInfoDataArray.get(w).room_node_id[j] == node_id))        //設備ID顯示在目前該ROOM下
                                        {        //device value
                                            String shae_node_info_id_data = "" + node_id;        //收集DEVICE分享的key
                                            String shae_node_info_name_data[] = new String[zwave_share_node_data_lengeth];
                                            shae_node_info_name_data[0] = zData_get.ZwaveAllInfoDataArray.get(i).node_name;
                                            shae_node_info_name_data[1] = zData_get.ZwaveAllInfoDataArray.get(i).support_notification_type + "";
                                            shae_node_info_name_data[2] = zData_get.ZwaveAllInfoDataArray.get(i).support_routing_sensor_binary + "";
                                            shae_node_info_name_data[3] = zData_get.ZwaveAllInfoDataArray.get(i).generic + "";
                                            shae_node_info_name_data[4] = zData_get.ZwaveAllInfoDataArray.get(i).specific + "";
                                            shae_node_info_name_data[5] = zData_get.ZwaveAllInfoDataArray.get(i).support_other_type + "";

                                            shareData.node_info_map.put(shae_node_info_id_data, shae_node_info_name_data);        //匯集DEVICE各種屬性

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The 100 ms delay posts message 3 to run after this message has returned.
                    mHandler.sendEmptyMessageDelayed(3, 100);
                    break;

                case 3:

                    // Picks up the tables just published so parseIconAndInfo and the icon helpers
                    // name and style rows from them.
                    zData = shareData.deviceData;
                    zRoomData = shareData.roomData;
                    zSceneData = shareData.sceneData;

                    getZwaveLogEvent(currentSegmentIndex);
                    break;

            }
        }
    };

    /**
     * Fetches the log filter mask, removes the entries it hides from dataArrayList and publishes
     * the list size to the adapter. It is started from each successful log reply, so the list on
     * screen is refreshed only through this task.
     */
    private class SendGetLogMaskRequest extends AsyncTask<String, Void, byte[]> {
        @Override
        protected byte[] doInBackground(String... params) {

            byte[] rxmsg;
            Byte ZERO_BYTE = 0x00;
            String camId = params[0];
            try {

                // Replaces sock_6037 with a fresh socket before sending.
                sock_6037 = new DatagramSocket();
                sock_6037.setSoTimeout(43000);

                // request the log event filter mask
                int[] getMaskCmd = {0, 108, 0, 0};

                byte [] outPacketAry;

                    ByteArrayList.list = new ArrayList<Byte>();
                    ByteArrayList.list.add((byte) 0xAB);
                    ByteArrayList.list.add((byte) 0xCD);
                    ByteArrayList.list.add(ZERO_BYTE);
                    ByteArrayList.list.add(ZERO_BYTE);
                    ByteArrayList.list.add((byte) 2);
                    ByteArrayList.add2(253);
                    ByteArrayList.add2(1, channel_number, 1);
                    ByteArrayList.add2(2, camId);
                    // Uses cd's saved credentials directly; getZwaveLogEvent copied these same
                    // values into Admin_data for the log request.
                    ByteArrayList.add2(14, cd.save_account);
                    ByteArrayList.add2(15, cd.save_password);
                    ByteArrayList.add2(248, req_get_type, req_get_type.length);
                    ByteArrayList.add2(249, getMaskCmd, getMaskCmd.length);
                    ByteArrayList.list.add((byte) 0xFE);

                    int msgLength = ByteArrayList.list.size();
                    int body_length = msgLength - 4;
                    ByteArrayList.list.set(2, (byte) (body_length >> 8 & 0xFF));
                    ByteArrayList.list.set(3, (byte) (body_length & 0xFF));
                    outPacketAry = ByteArrayList.getByteArray();

                InetAddress serverAddr = InetAddress
                        .getByName("127.0.0.1");
                DatagramPacket outPacket = new DatagramPacket(outPacketAry,
                        msgLength, serverAddr,
                        6037);
                try {

                    sock_6037.send(outPacket);

                    byte[] data = new byte[1048576];
                    DatagramPacket inPacket = new DatagramPacket(data,
                            data.length);

                    sock_6037.setReceiveBufferSize(1048576);
                    sock_6037.receive(inPacket);
                    rxmsg = data;
                    return rxmsg;

                } catch (InterruptedIOException e) {
                    Log.i(_TAG, "b sock.receive timeout!!!");
                    rxmsg = null;
                } catch (IOException ie) {
                    Log.e(_TAG, "IOException, ie = " + ie.toString());
                    rxmsg = null;
                }
            } catch (SocketException e) {
                Log.e(_TAG, "SocketException = " + e.toString());
                rxmsg = null;

            } catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                rxmsg = null;

            }
            return rxmsg;
        }

        protected void onPostExecute(byte[] rxMsg) {

            if (rxMsg != null) {

                // Same header checks and field walk as the other two tasks.
                int el = parseReply(rxMsg);

                if (el == 0) {
                    // the mask value sits 6 bytes after the filter tag (108)
                    int size = rxMsg.length, index = -1;
                    // Finds the first byte 108 from index 6 on and reads the mask byte six bytes
                    // later: 108 at index 40 gives the mask at index 46. When no such byte exists
                    // index stays -1, the previous filter is kept and nothing is removed.
                    for (int i = 6; i < size; i++) {
                        if (108 == Utility.toUnsigned(rxMsg[i])) {
                            index = i + 6;
                            break;
                        }
                    }

                    if (-1 != index) {
                        int maskValue = Utility.toUnsigned(rxMsg[index]);
                        Log.i(_TAG, "Mask value = " + maskValue);
                        eventMaskFilter = new ZwaveEventMaskData(maskValue);
                        // Iterates over a copy because removing from dataArrayList while iterating
                        // it would throw ConcurrentModificationException; getView hides any
                        // remaining entries through isFilter.
                        ArrayList<ZwaveLogEventData.ZwaveLogEventObject> tempList =
                                new ArrayList<ZwaveLogEventData.ZwaveLogEventObject>(dataArrayList);
                        for (ZwaveLogEventData.ZwaveLogEventObject zLogEventObj : tempList) {
                            if (isFilter(zLogEventObj)) {
                                dataArrayList.remove(zLogEventObj);
                            }
                        }
                    }
                    if (custom_dialog != null) {
                        try {
                            if (custom_dialog.isShowing())
                                custom_dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.i(_TAG, e.toString());
                        } catch (NullPointerException e) {
                            Log.i(_TAG, e.toString());
                        } catch (WindowManager.BadTokenException e) {
                            Log.i(_TAG, e.toString());
                        }
                    }
                } else {
                    if (custom_dialog != null) {
                        try {
                            if (custom_dialog.isShowing())
                                custom_dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            Log.i(_TAG, e.toString());
                        } catch (NullPointerException e) {
                            Log.i(_TAG, e.toString());
                        } catch (WindowManager.BadTokenException e) {
                            Log.i(_TAG, e.toString());
                        }
                    }

                }
                // The adapter count is set only here, so rows appear once the mask reply is
                // handled; a null mask reply leaves the adapter as it was.
                listAdapter.count = total_count = dataArrayList.size();
                listAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Same header checks and field walk as SendGetLogEventRequest.parseReply.
         */
        int parseReply(byte[] pkt) {
            int tx_length;
            int msg_type, msg_ver;

            if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
                return -1;
            }

            //c block
            msg_ver = pkt[4];
            if (1 != msg_ver) {
                Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
                return -2;
            }

            //d block
            msg_type = Utility.toUnsigned(pkt[5]);
            if (msg_type != 254) {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254));
                return -3;
            }

            //e block
            tx_length = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);
            {

                for (int i = 0; i < 200; i++)
                    Log.i(_TAG, String.format("data [%d] = 0x%x", i, pkt[i]));
            }


            byte responseCode = (byte) 0x01;
            byte error_reason = (byte) 0x01;
            int eerrCode = 0;
            // walk the TLV list: tag, length, value
            int x = 6;
            while (x < tx_length + 3) {
                switch (pkt[x]) {
                    case 9:  // response code
                        responseCode = pkt[x + 2];
                        break;
                    case 102:  // error code
                        eerrCode = (Utility.toUnsigned(pkt[x + 2]) << 8) + Utility.toUnsigned(pkt[x + 3]);
                        break;
                    case 10:  // failed reason
                        error_reason = pkt[x + 2];
                        break;

                }
                x += (2 + Utility.toUnsigned(pkt[x + 1]));

            }
            if (eerrCode != 0) {
                responseCode = (byte) 0x00;
                error_reason = (byte) 0x00;
            }

            Log.d(_TAG, "Parse done!");
            if (responseCode == 0) {
                Log.i(_TAG, String.format("Play success! modelID = %d", responseCode));
                return 0;
            } else {
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, error_reason));
                return error_reason;
            }

        }
    }

}
