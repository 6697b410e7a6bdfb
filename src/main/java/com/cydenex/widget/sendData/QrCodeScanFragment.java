/*
 * Takes a payload from the fragment arguments, scans a QR code holding "host:port" with the back
 * camera, and sends the payload as one UDP datagram to that address. It then waits for a reply,
 * shows a success or failure dialog and calls finish(). sendData is filled in onCreateView before
 * any scan can happen. isReaded is reset in onResume and set by the first decoded value, so each
 * resume triggers at most one send.
 */
package com.cydenex.widget.sendData;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.FragmentTransInfoBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QrCodeScanFragment extends SVFragment {

    /**
     * Holds the inflated layout; its s2QrCode view is the scanner and also supplies the context
     * and UI-thread posting for every dialog.
     */
    private FragmentTransInfoBinding binding;

    /**
     * Payload bytes set once in onCreateView and read later by the background send thread.
     */
    private byte[] sendData;
    /**
     * Latch that drops every QR read after the first until onResume clears it again.
     */
    private boolean isReaded = false;

    /**
     * The bundle is expected to carry either a "sendStringData" string or a "sendData" byte array,
     * as read in onCreateView.
     */
    public static QrCodeScanFragment newInstance(Bundle bundle) {
        QrCodeScanFragment fragment = new QrCodeScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =FragmentTransInfoBinding.inflate(inflater);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The string key wins when it is present and non-empty; String.getBytes() encodes it
            // with the platform default charset.
            String dataStr = bundle.getString("sendStringData", "");
            sendData = dataStr.getBytes();

            // An absent or empty string gives zero bytes, so the raw "sendData" byte array is used
            // instead.
            if (sendData.length == 0) {
                sendData = bundle.getByteArray("sendData");
            }
        }

        return binding.getRoot();
    }

    /**
     * Configured again on every onResume: decodes QR codes only as UTF-8, sets autofocus to every
     * 2000 ms and selects the back camera.
     */
    private void initQrCodeScanner() {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER,BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS,formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        binding.s2QrCode.setDecodeHints(hints);


        binding.s2QrCode.setQRDecodingEnabled(true);
        binding.s2QrCode.setAutofocusInterval(2000L);
        binding.s2QrCode.setBackCamera();

        binding.s2QrCode.setOnQRCodeReadListener((s, fs) -> {
            // Reads arriving after the first one return here, so one scan cannot start several
            // sends.
            if (isReaded) {
                return;
            }
            isReaded = true;
            sendDataProcess(s);
        });
    }

    private void sendDataProcess(String strValue) {
        String [] address = strValue.split(":");
        if(address.length != 2) {
            new AlertCustomDialog(binding.s2QrCode.getContext()).setMessage("Information Error")
                    .setPositiveButton(R.string.ok, null).create().show();
            finish();
        } else {
            // Send the data over UDP to the host:port read from the QR code and wait for a reply
            new Thread(() -> {
                // Becomes true only when a non-empty reply arrives, so the finally block shows the
                // failure dialog on every other path.
                boolean finishResult = false;
                try (DatagramSocket datagramSocket = new DatagramSocket()) {
                    // receive() below blocks for at most 5000 ms and then throws
                    // SocketTimeoutException, an IOException, which is reported as failure.
                    datagramSocket.setSoTimeout(5000);
                    // A non-numeric port makes parseInt throw NumberFormatException and an
                    // out-of-range port makes the constructor throw IllegalArgumentException; an
                    // unknown host throws UnknownHostException. All three are caught below.
                    DatagramPacket packet = new DatagramPacket(sendData, sendData.length, InetAddress.getByName(address[0]), Integer.parseInt(address[1]));
                    datagramSocket.send(packet);
                    // A reply longer than 1024 bytes is cut to the buffer size by the socket.
                    int bufLength = 1024;
                    byte[] buf = new byte[bufLength];
                    packet = new DatagramPacket(buf, bufLength);
                    datagramSocket.receive(packet);
                    int packetLen = packet.getLength();
                    if (packetLen > 0) {
                        // Only the received length is decoded; the text is logged and not checked,
                        // so any non-empty reply counts as success.
                        String value = new String(Arrays.copyOf(buf, packet.getLength()));
                        Log.d("PatTest", "sendDataProcess value:" + value);
                        finishResult = true;
                        // This runs on a worker thread, so the dialog and finish() are posted to
                        // the view's UI thread after 500 ms.
                        binding.s2QrCode.postDelayed(() -> {
                            new AlertCustomDialog(binding.s2QrCode.getContext()).setMessage("Send data success!!!")
                                    .setPositiveButton(R.string.ok, null).create().show();
                            finish();
                        }, 500);
                    }

                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    if (!finishResult) {
                        binding.s2QrCode.postDelayed(() -> {
                            new AlertCustomDialog(binding.s2QrCode.getContext()).setMessage("Send data failed!!!")
                                    .setPositiveButton(R.string.ok, null).create().show();
                            finish();
                        }, 500);
                    }
                }
            }).start();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanner settings and the camera start again here because onPause stopped the camera.
        initQrCodeScanner();
        binding.s2QrCode.startCamera();
        // Re-arms the latch so a new scan can trigger a send after the fragment returns to the
        // foreground.
        isReaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the fragment is not visible.
        binding.s2QrCode.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
