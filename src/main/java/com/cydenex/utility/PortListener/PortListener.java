/*
 * Background thread that binds a UDP socket on the given port on all local addresses and reads
 * datagrams in a loop. Whenever byte 5 of a datagram equals 242, it calls onDisconnect on every
 * registered PlaybackObserver. Observers are added and removed with the register and unregister
 * methods. start() runs the loop, and stopListening() ends it by setting the end flag and closing
 * the socket.
 */
package com.cydenex.utility.PortListener;

import android.util.Log;

import com.cydenex.utility.Utility;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;

/**
 * Listens on a UDP port and notifies the registered observers when a disconnect message arrives.
 */
public class PortListener extends Thread{

    private final int mPortNum;
    private String _TAG = "PortListener";
    /**
     * Bound inside run; stopListening closes it to unblock a pending receive.
     */
    private DatagramSocket socket = null;

    /**
     * Checked before each receive and set only by stopListening.
     */
    private boolean end = false;

    private ArrayList<PlaybackObserver> playbackObserverArrayList = new ArrayList<>();


    public PortListener(int portNum){
        super();
        this.mPortNum = portNum;
    }

    public void registerPlaybackObserver(PlaybackObserver observer){
        playbackObserverArrayList.add(observer);
    }
    public void unregisterPlaybackObserver(PlaybackObserver observer){
        playbackObserverArrayList.remove(observer);
    }

    /**
     * Observers are called on the listener thread, in registration order.
     */
    private void notifyPlaybackEvent(){
        if(playbackObserverArrayList.size()==0){
            return;
        }
        for(PlaybackObserver observer:playbackObserverArrayList){
            observer.onDisconnect();
        }
    }

    @Override
    public void run() {
        try {
            if(socket==null) {
                Log.e(_TAG,"Thread start!");
                // The socket is created unbound because setReuseAddress has to be set before bind.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(false);
                SocketAddress sockaddr_Listen;
                // Only a port is given, so the socket listens on every local address.
                sockaddr_Listen = new InetSocketAddress(mPortNum);
                socket.bind(sockaddr_Listen);
            }
            // One buffer and packet are reused for every datagram.
            byte[] recv_Buf = new byte[1514];
            DatagramPacket recvPacket = new DatagramPacket(recv_Buf, 1514);

            int msgType = 0;
            while (!end) {
                try{
                    //blocking here
                    socket.receive(recvPacket);

                    // Byte 5 carries the message type; other types are read and ignored.
                    int index = 5;
                    msgType = Utility.toUnsigned(recv_Buf[index]);
                    Log.e(_TAG,"msgType="+msgType);
                    switch (msgType){
                        case 242:
                            notifyPlaybackEvent();
                            break;
                        default:
                            break;
                    }
                }catch(Exception e){
                    Log.e(_TAG, "socket close");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        super.run();
    }

    /**
     * end is set before the socket is closed, so after receive throws the loop exits instead of
     * waiting again.
     */
    public void stopListening(){
        end=true;
        if(socket!=null){
            socket.close();
        }
    }
}
