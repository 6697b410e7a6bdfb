/*
 * Listens for UDP datagrams on port 6039 on a background thread. Each received buffer first
 * updates the matching entries in the shared camera list, and is then handed to every registered
 * UpdateListener. startListener and stopListener switch a volatile flag, and the thread exits when
 * that flag is set or when the shared socket field no longer points to the socket it owns.
 * stopListener closes the socket so a blocked receive returns. A single lazily created instance
 * comes from instance().
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.mCamView2.CamIDOnlineStatusData;
import com.cydenex.mCamView2.CameraData;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;

public class SVCameraOnlineStatusListener {
    private final String _TAG = "SVCameraListener";
    private static SVCameraOnlineStatusListener listener;
    /**
     * True means stopped; it starts as true so the first startListener launches the thread.
     */
    private volatile boolean endAutoUpdate = true;
    /**
     * The socket in use; each thread compares its own socket with this field to learn whether it
     * is still the active listener.
     */
    private volatile DatagramSocket socket = null;
    private ArrayList<UpdateListener> updateStateArrayList = new ArrayList<>();

    public interface UpdateListener {
        void isReceived(byte[] data);
    }

    public static SVCameraOnlineStatusListener instance() {
        if (listener == null) {
            listener = new SVCameraOnlineStatusListener();
        }
        return listener;
    }

    public void startListener() {
        Log.i(_TAG, "startListener: ");
        // A thread is launched only from the stopped state, so repeated start calls do not create
        // further listeners.
        if(endAutoUpdate) {
            Log.i(_TAG, "startListener: start");
            endAutoUpdate = false;
            create6039Thread();
        }
    }

    public void stopListener() {
        Log.i(_TAG, "stopListener: ");
        endAutoUpdate = true;
        if(socket != null) {
            // Closing makes the pending receive throw; the loop swallows that exception and then
            // exits on the flag.
            socket.close();
        }
        socket = null;
    }

    private void create6039Thread() {
        new Thread() {
            @Override
            public void run() {
                DatagramSocket ownSocket = socket;
                try {
                    if(ownSocket == null) {
                        // Created unbound so that reuse-address can be set before bind, which is
                        // the only time the setting takes effect.
                        ownSocket = new DatagramSocket(null);
                        socket = ownSocket;
                        ownSocket.setReuseAddress(true);
                        ownSocket.setBroadcast(false);
                        ownSocket.bind(new InetSocketAddress(6039));
                    }

                    Log.i(_TAG, "Thread listen on 6039 start!");
                    // One buffer is reused for every packet and the same array is passed on, so a
                    // listener that keeps it will see it overwritten by the next datagram.
                    byte[] buffer = new byte[32768];
                    DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                    // The loop exits on stop, or when a newer start has replaced the socket field,
                    // so an older thread does not keep delivering.
                    while(!endAutoUpdate && socket == ownSocket) {
                        try {
                            ownSocket.receive(datagramPacket);
                            callReceived(buffer);
                        } catch (Exception exception) {

                        }
                    }
                } catch (Exception exception) {
                    Log.e(_TAG, "Thread listen on 6039 failed", exception);
                    // Only the thread that still owns the socket marks the listener stopped, so a
                    // failing old thread cannot stop a newer one.
                    if(socket == ownSocket) {
                        endAutoUpdate = true;
                    }
                } finally {
                    if(ownSocket != null) {
                        ownSocket.close();
                        // The field is cleared only if it still points to this thread's socket,
                        // which leaves a newer thread's socket in place.
                        if(socket == ownSocket) {
                            socket = null;
                        }
                    }

                    Log.i(_TAG, "Thread listen on 6039 ended!");
                }
            }
        }.start();
    }

    private void callReceived(byte[] data) {
        // The shared list is updated before the listeners run, so a listener reading
        // ZwaveShareData sees the new values. The listeners are iterated over a copy, so one can
        // unregister during its callback.
        updateSharedCameraList(data);
        for (UpdateListener listener : new ArrayList<>(updateStateArrayList)) {
            listener.isReceived(data);
        }
    }

    /**
     * A camera being added waits in ZwaveShareData.camDataArrayList until its status shows what it
     * is (model and function bits): the status of an online camera goes into its entry there.
     */
    private void updateSharedCameraList(byte[] data) {
        CamIDOnlineStatusData status = new CamIDOnlineStatusData();
        // Goes on only when Parse returns 0 and cam_color is 1; every other status leaves the list
        // as it is.
        if (status.Parse(data) != 0 || status.cam_color != 1) {
            return;
        }
        // Iterates over a copy and updates every entry whose camId matches, so duplicate entries
        // all receive the values.
        for (CameraData cd : new ArrayList<>(ZwaveShareData.instance().camDataArrayList)) {
            if (cd != null && cd.camId != null && cd.camId.equals(status.camID)) {
                cd.camColor = status.cam_color;
                cd.model_id = status.Online_modelID;
                cd.function_version = status.function_version;
                cd.function_usage = status.function_usage;
                // A status without function bits keeps the bits the entry already has.
                if (status.function_bits != null) {
                    cd.function_bits = status.function_bits;
                }
                cd.firmware_version = status.firmware_version;
                cd.config_version = status.config_version;
                cd.clientModelID = status.clientModelID;
            }
        }
    }

    /**
     * A listener that is already registered is not added again, so each packet reaches it once.
     */
    public void registerReceiveState(UpdateListener listener) {
        if(!updateStateArrayList.contains(listener)) {
            updateStateArrayList.add(listener);
        } else {
            Log.i(_TAG, "registerUpdateState: this activity or fragment has registered...");
        }
    }

    public void unRegisterReceiveState(UpdateListener listener) {
        updateStateArrayList.remove(listener);
    }

    public boolean isRunning() {
        return !endAutoUpdate;
    }
}
