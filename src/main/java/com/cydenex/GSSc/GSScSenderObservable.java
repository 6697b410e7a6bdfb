/*
 * Wraps UDP exchanges with a process on the local host into RxJava Observables. Observable.create
 * runs the lambda once per subscriber, so each subscription performs its own send. The two
 * replying variants block on receive and emit one 1 MiB buffer holding the reply; the other two
 * only send and complete without emitting. A SocketException ends the stream with onComplete,
 * while any other exception thrown inside the lambda reaches the subscriber as onError.
 */
package com.cydenex.GSSc;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class GSScSenderObservable {
    private final static String TAG = "GSScSenderObservable";

    //发送消息并等待回应
    public static Observable<byte[]> create(DatagramSocket zonePortSocket, int port, byte[] msg){
        return Observable.create(emitter -> {
            DatagramPacket sendPacket = new DatagramPacket(msg, msg.length,
                    InetAddress.getLocalHost(), port);

            zonePortSocket.send(sendPacket);
            // The whole 1 MiB array is emitted, not just the received length. Bytes past the
            // datagram stay zero, so the reader must find the end from the message's own length
            // field.
            byte[] receivedData = new byte[1024 * 1024];
            DatagramPacket receivedPacket = new DatagramPacket(receivedData,
                    receivedData.length);
            try {
                // Blocks until a datagram arrives. A socket timeout throws SocketTimeoutException,
                // which is not a SocketException and so becomes onError, whereas closing the
                // socket from another thread completes the stream without an item.
                zonePortSocket.receive(receivedPacket);
                emitter.onNext(receivedData);
                emitter.onComplete();
            } catch (SocketException e) {
                e.printStackTrace();
                emitter.onComplete();
            }
        });
    }

    //用新建的socket发送消息并等待回应
    public static Observable<byte[]> create(int port, byte[] msg){
        return Observable.create(emitter -> {
            try {
                // A fresh socket bound to an ephemeral port, so the peer must reply to the port it
                // received from.
                DatagramSocket zonePortSocket = new DatagramSocket();
                DatagramPacket sendPacket = new DatagramPacket(msg, msg.length,
                        InetAddress.getLocalHost(), port);

                zonePortSocket.send(sendPacket);
                byte[] receivedData = new byte[1024 * 1024];
                DatagramPacket receivedPacket = new DatagramPacket(receivedData,
                        receivedData.length);
                zonePortSocket.receive(receivedPacket);

                emitter.onNext(receivedData);
                emitter.onComplete();
                zonePortSocket.close();
            } catch (SocketException e) {
                e.printStackTrace();
                emitter.onComplete();
            }
        });
    }

    //发送完之后不去监听回应的消息
    public static Observable<byte[]> create(DatagramSocket socket, int port, byte[] msg, boolean needClose){
        return Observable.create(emitter -> {
            try {
                DatagramPacket sendPacket = new DatagramPacket(msg, msg.length,
                        InetAddress.getLocalHost(), port);

                socket.send(sendPacket);
                // Completes with no item, so subscribers learn only that the send returned.
                emitter.onComplete();
            } catch (IOException e) {
                e.printStackTrace();
                emitter.onComplete();
            }
        });
    }
    //只发送不需要等待回应的消息
    public static Observable<byte[]> createNotWaitReplay(DatagramSocket zonePortSocket, int port, byte[] msg){
        return Observable.create(emitter -> {
            try {
                DatagramPacket sendPacket = new DatagramPacket(msg, msg.length,
                        InetAddress.getLocalHost(), port);
                zonePortSocket.send(sendPacket);
                emitter.onComplete();
            } catch (IOException e) {
                e.printStackTrace();
                emitter.onComplete();
            }
        });
    }
}
