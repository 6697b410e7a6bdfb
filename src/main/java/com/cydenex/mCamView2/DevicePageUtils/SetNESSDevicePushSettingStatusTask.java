/*
 * Registers a camera's Z-Wave push-event settings by sending one UDP request to a service on the
 * local loopback address. The constructor runs first and prepares the shared state: it loads the
 * saved camera-to-node-to-event map into the ZwaveShareData singleton if needed, adds a default
 * command-class 0xfe event for each matching node that lacks one, persists the map, and snapshots
 * the camera's device list. doInBackground then reads that map and snapshot, builds a
 * length-prefixed packet in the static ByteArrayList.list, sends it, and returns the reply buffer
 * or null. Because ByteArrayList.list is static and reset here, two tasks building packets at once
 * would share one buffer.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.ObjectSerializer;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.ZwaveEventObject;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmResults;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Constructing the task does the preparation and persistence on the calling thread; only the
 * packet send and receive run in doInBackground.
 */
public class SetNESSDevicePushSettingStatusTask extends AsyncTask {
    private final String _TAG = "SetZwavePushSettingTask";

    private CameraData cameraData;
    /**
     * Per-camera map from node ID string to that node's push events; it is the same object stored
     * under the camera ID in shareData.nodeID_map.
     */
    private Map<String, LinkedList<ZwaveEventObject>> cmd_map;
    private LinkedList<ZwaveEventObject> push_event_list;
    private String push_register;
    private String deviced_ID;
    private ZwaveParseData zData_get;
    private ZwaveShareData shareData;
    LinkedList<ZwaveEventObject> event_list;

    public SetNESSDevicePushSettingStatusTask(CameraInfo camera,Context ctx){
        super();
        push_register = SplashScreen.registrationId;
        deviced_ID =  SplashScreen.deviceId;
        shareData = ZwaveShareData.instance();
        zData_get = new ZwaveParseData();

        cameraData = CameraInfoConverter.convertToCameraData(camera);
        String camID = ""+ cameraData.camId;

        // The map is loaded from preferences only once per process; later tasks reuse the
        // in-memory singleton. The default value is an empty serialized map, so a first run yields
        // an empty map rather than null.
        if(shareData.nodeID_map == null)
        {
            SharedPreferences prefPush = ctx.getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
            try {
                shareData.nodeID_map = (Map) ObjectSerializer.deserialize(prefPush.getString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize(new HashMap<String,LinkedList<ZwaveEventObject>>())));
            } catch (IOException e) {
                e.printStackTrace();
                shareData.nodeID_map = new HashMap();
            }
        }
        // If deserialization threw, nodeID_map is an empty map here, so this get returns null.
        cmd_map =shareData.nodeID_map.get(camID);
        if(cmd_map == null)
            cmd_map = new HashMap<String,LinkedList<ZwaveEventObject>>();

        if(camera.realmGet$deviceInfoList().size()>0) {
            // Keeps only devices whose command-class list contains 0xfe; the & 0xff leaves the
            // value at 0xfe.
            RealmResults<DeviceInfo> deviceResult = camera.realmGet$deviceInfoList().where().equalTo("cmdClassList.cmd_class", 0xfe & 0xff).findAll();   // filter result
            if(deviceResult.size()>0) {
                for (DeviceInfo node : deviceResult) {
                    String nodeID = ""+ node.getNode_id();
                    event_list = cmd_map.get(nodeID);
                    if (event_list == null)
                        event_list = new LinkedList<ZwaveEventObject>();
                    // A node gets the default event only when none of its existing events uses
                    // class 0xfe, so repeated runs do not add duplicates.
                    boolean notify_lost = true;
                    for (ZwaveEventObject event : event_list) {
                        if (event.cmd_class == (0xfe & 0xff)) {
                            notify_lost = false;
                            break;
                        }
                    }
                    if (notify_lost) {
                        ZwaveEventObject new_push_even = new ZwaveEventObject();
                        new_push_even.node_id = node.getNode_id();
                        new_push_even.compare = 0;
                        new_push_even.cmdLen = 0x03;
                        new_push_even.cmd_class = 0xfe;
                        new_push_even.cmd = 0x03;
                        // The parameter array is sized 25 with only the first byte set; the rest
                        // stay zero.
                        new_push_even.parameters = new byte[25];
                        new_push_even.parameters[0] = (byte) 0xff;
                        new_push_even.parse_str = "\nInactive_Notification";
                        event_list.add(new_push_even);
                    }
                    // Put back even when the list already existed, so a newly created list is
                    // stored under the node ID.
                    cmd_map.put(nodeID, event_list);
                }
            }
        }

        String camID2 = ""+ cameraData.camId;
        // The whole map for every camera is serialized and written back, not only this camera's
        // entry. commit() writes synchronously, so the data is saved before the constructor
        // returns.
        shareData.nodeID_map.put(camID2,cmd_map);
        SharedPreferences pref = ctx.getSharedPreferences("ZWAVE_PUSH_SETTING_INFO",Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPush = pref.edit();
        try {
            editorPush.putString("ZWAVE_PUSH_SETTING_INFO", ObjectSerializer.serialize((Serializable) shareData.nodeID_map));
        } catch (IOException e) {
            Log.i("Qoo", e.getMessage());
        }
        editorPush.commit();
        // Snapshot of all devices for this camera; doInBackground walks it to decide which nodes'
        // events go into the packet and whether each node supports notification type 1.
        zData_get.ZwaveAllInfoDataArray = DeviceInfoConverter.deviceInfoConverter(camera.realmGet$deviceInfoList().where().findAll());

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        String camId = cameraData.camId;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(35000);
            ByteArrayList.list = new ArrayList<>();
            // 0 cmd 0xab
            ByteArrayList.list.add((byte) 0xab);
            // 1 cmd 0xcd
            ByteArrayList.list.add((byte) 0xcd);
            // 2 Length hi
            ByteArrayList.list.add((byte) 0);
            // 3 Length lo
            ByteArrayList.list.add((byte) 0);

            // 4 cmd 0x02
            ByteArrayList.list.add((byte) 0x02);

            // 5 cmd 0xa4
            ByteArrayList.add2(0xA4);
            // Each add2 call appends one tagged field; the tag values are taken as given by the
            // receiving service.
            ByteArrayList.add2(0x02, camId);    //Camera ID:
            ByteArrayList.add2(0x0E, cameraData.save_account);    //Camera acc
            ByteArrayList.add2(0x0F, cameraData.save_password);    //Camera pw
            ByteArrayList.add2(0xA5, push_register);
            ByteArrayList.add2(0xD2, deviced_ID);
            ByteArrayList.add2(0xA6, cameraData.push_event);
            ByteArrayList.add2(0xB0, cameraData.name);

            // Counts events across every node, not per node. A char is used, so the count wraps
            // past 65535.
            char push_event_size = 0;
            cmd_map = shareData.nodeID_map.get(""+  cameraData.camId);
            if (cmd_map != null) {
                ArrayList alist = new ArrayList();
                String nodeID ="";
                int nodeinfo_size = zData_get.ZwaveAllInfoDataArray.size();
                // Only nodes present in the device snapshot are sent, so stored events for nodes
                // no longer listed are skipped.
                for (int j = 0; j < nodeinfo_size; j++) {
                    nodeID = ""+ zData_get.ZwaveAllInfoDataArray.get(j).node_id;
                    push_event_list = cmd_map.get(nodeID);

                    if (push_event_list != null) {
                        int cmd_class_size = push_event_list.size();
                        for (int i = 0; i < cmd_class_size; i++) {
                            push_event_size++;
                            // For nodes with notification type 1, events of class 48 or 0x71 are
                            // encoded with getEventArray(1); every other event, and every event of
                            // other nodes, uses getEventArray(0).
                            if (1 == zData_get.ZwaveAllInfoDataArray.get(j).support_notification_type) {
                                if (push_event_list.get(i).cmd_class == (48 & 0xff) || push_event_list.get(i).cmd_class == (0x71 & 0xff))
                                    alist.add(push_event_list.get(i).getEventArray(1));
                                else
                                    alist.add(push_event_list.get(i).getEventArray(0));
                            } else {
                                alist.add(push_event_list.get(i).getEventArray(0));
                            }
                        }
                    }
                }

                // The 0xD7 block is written only when at least one event was collected. The 0xD6
                // count field below is always written, with 0 if there were none.
                if(push_event_size>0) {
                    ByteArrayList.add2(0xD7, alist);
                }
            }

            ByteArrayList.add2(0xD6, push_event_size, 1);
            ByteArrayList.add2(0xD9, (char) 0x00, 1);

            // Add tail 0xfe
            ByteArrayList.list.add((byte) 0xfe);
            // The length field counts every byte after the four header bytes, tail included. For
            // example, a 30-byte list gives len2 = 26, stored as hi 0 and lo 26.
            int len = ByteArrayList.list.size();
            int len2= len - 4;
            ByteArrayList.list.set(2, (byte) (len2 >> 8));
            ByteArrayList.list.set(3, (byte) (len2 & 0xff));
            byte[] buf1 = ByteArrayList.getByteArray();

            InetAddress servServer;
            DatagramPacket dp_send, dp_recv;

            try {
                servServer = InetAddress.getByName("127.0.0.1");
                // The packet length is the list size, so buf1 must hold at least that many bytes.
                dp_send = new DatagramPacket(buf1, len, servServer, 6037);
            } catch (UnknownHostException uhe) {
                Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                return null;
            }
            try {
                socket.send(dp_send);
                byte[] recvBytes = new byte[1514];
                dp_recv = new DatagramPacket(recvBytes, 1514);
                // Blocks up to the 35-second timeout set above. A timeout surfaces as
                // InterruptedIOException, which returns null without logging.
                socket.receive(dp_recv);

                socket.close();
                // The whole 1514-byte buffer is returned; the number of bytes actually received is
                // not passed back.
                return recvBytes;
            } catch (InterruptedIOException iioe) {
                return null;
            } catch (IOException ie) {
                Log.e(_TAG, "IOException, ie = " + ie.toString());
                return null;
            }
        } catch (SocketException e1) {
            Log.e(_TAG, "SocketException = " + e1.toString());
            return null;
        } finally {
            // Runs on every exit path, including the early null returns.
            if (socket != null)
                socket.close();
        }

    }
}
