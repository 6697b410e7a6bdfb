/*
 * Runs a blocking TCP server on port 9000 that takes QR code text from clients. It hands the first
 * package that parses to the given Handler. Each pass accepts one connection, makes one read of at
 * most 100 chars, trims the text and builds a QRCodePackage. The first successful parse is sent as
 * message 155 with the package under "qrCodeRead", and later ones are ignored. closeListening,
 * called from another thread, sets the stop flag and closes both sockets.
 */
package com.cydenex.utility;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

/*
* TCP Thread listens for a QR code payload and passes the parsed package to the handler
*/

public class TCPThread extends Thread {

    private final String _TAG = "TCPThread";

    private final int TCP_SERVER_PORT = 9000;

    private final int FUNCTION_BITS_SIZE = 7;

    private boolean end = false;
    private boolean isRead = false;

    private Handler mHandler;

    private ServerSocket serverSocket = null;
    private Socket socket = new Socket();

    private String firstChar = null;

    public TCPThread(Handler handler, String firstc) {
        mHandler = handler;
        firstChar = firstc;
    }

    /**
     * create server socket and read input stream and always listen
     */
    @Override
    public void run() {
        runTcpServer();
        super.run();
    }

    /**
     * Maps one lowercase hex digit to its value, e.g. 'c' gives 12; any other char, uppercase
     * included, gives 0 just like '0'.
     */
    public int stringToHex(char c) {

        if (c >= '0' && c <= '9') {
            return (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            return (c - 'a' + 10);
        }

        return 0;
    }

    private void runTcpServer() {

        char[] buff = new char[100];
        QRCodePackage mqrcp;
        String stringUtf = "";

        Log.i(_TAG, "Thread listen on " + TCP_SERVER_PORT + " start!");
        try {
            while (!end) {
                try {
                    if (serverSocket == null) {
                        // Created once and kept across passes, so each later pass just waits in
                        // accept for the next client.
                        serverSocket = new ServerSocket(TCP_SERVER_PORT);
                        serverSocket.setReuseAddress(true);
                    }
                    socket = serverSocket.accept();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                BufferedReader buffreader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                // One read of at most 100 chars; only the chars read are parsed.
                int len = buffreader.read(buff);

                // read returns -1 at end of stream, which the max turns into an empty string.
                stringUtf = String.copyValueOf(buff, 0, Math.max(len, 0));
                stringUtf.replaceAll(" ", "");
                stringUtf = stringUtf.trim();

                Log.i(_TAG, "QR read : " + stringUtf);

                mqrcp = new QRCodePackage(stringUtf);

                // isRead limits the handler to one message per thread, even if more clients
                // connect.
                if (isRead == false && stringUtf != null && mqrcp.isParseSucess()){

                    Message msg = new Message();
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("qrCodeRead", mqrcp);
                    msg.setData(mbundle);
                    msg.what = 155;
                    mHandler.sendMessage(msg);
                    isRead = true;
                }
            }
        } catch (IOException e) {
            Log.i(_TAG, "QR : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * close server listen stop to recive packet from qr code
     * @throws IOException
     */
    public void closeListening() throws IOException {
        // Closing both sockets wakes a thread blocked in accept or read. The IOException that
        // follows ends run, because end alone is only checked between connections.
        end = true;
        socket.close();
        if (serverSocket!=null){
            serverSocket.close();
        }
        Log.e(_TAG,"socket close");
    };

}
