/*
 * Shows a dialog listing the user codes read for one Z-Wave node over UDP to the local host on
 * port 6037, with a progress count and a spinning image while polling runs. The constructor builds
 * and shows the list dialog, starts the background search, then shows a loading dialog that the
 * first result, an error or completion dismisses. The background task sends one search request and
 * stores the expected code count, then queries repeatedly until parseDone is set, sending each
 * parsed list to the main thread, which refills dataArray, the list the adapter also holds.
 * Cancelling before parseDone sets that flag and sends a separate stop request, so the polling
 * loop ends at its next check.
 */
package com.cydenex.utility.Dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class UserCodeSearchDialog {

    /**
     * Width in bytes of each user code field in the 0x0119 payload.
     */
    private static final int USER_CODE_LENGTH = 12;

    private final String TAG = UserCodeSearchDialog.class.getSimpleName();
    private Context mContext;
    private Callback mCallback;
    private AlertCustomDialog dialog;
    TextView serchProgress;
    ListView listView;
    ImageView loadImage;
    ObjectAnimator ImageRotate;
    /**
     * Expected number of codes, read from TLV 0x0118 of the search reply on the io thread and read
     * again for the progress text and the completion test.
     */
    int userCodeCount = 0;
    /**
     * The same list object is handed to serchAdapter, so it must be changed in place and only on
     * the main thread, followed by notifyDataSetChanged.
     */
    ArrayList<String> dataArray = new ArrayList<>();
    SerchAdapter serchAdapter;
    private String camId, admin, password;
    private int nodeId;
    LoadingDialog load_dialog;
    /**
     * Set either when the full count has been parsed or when the user cancels; the polling loop
     * tests it before each query.
     */
    boolean parseDone;

    public interface Callback {
        void onFinish();
    }

    public UserCodeSearchDialog(Context context, String id, String admin, String pass, int nodeId, Callback callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.camId = id;
        this.admin = admin;
        this.password = pass;
        this.nodeId = nodeId;
        init();

        // The search starts before load_dialog is assigned, which is why the subscriber callbacks
        // check load_dialog for null before dismissing it.
        doSearchAndQueryUserCode(camId,admin,password,nodeId);
        load_dialog = new LoadingDialog(context, Gravity.CENTER);
        load_dialog.setAnimatorStartDelay(0);
        load_dialog.show();
    }

    private void init(){
            View dialog_ship_address_view = LayoutInflater.from(mContext).inflate(R.layout.usercode_search_layout, null);
            serchAdapter = new SerchAdapter(mContext, dataArray);
            listView = dialog_ship_address_view.findViewById(R.id.serchList);

            loadImage = dialog_ship_address_view.findViewById(R.id.loadingImage);
            // One full turn per second, repeating until the completion callback cancels it; it is
            // first started on the first emitted list.
            ImageRotate = ObjectAnimator.ofFloat(loadImage, "rotation", 0, 360);
            ImageRotate.setRepeatCount(ValueAnimator.INFINITE);  //表示一致执行
            ImageRotate.setRepeatMode(ValueAnimator.RESTART);
            ImageRotate.setInterpolator(new LinearInterpolator());
            ImageRotate.setDuration(1000);

            listView.setAdapter(serchAdapter);
            serchProgress = dialog_ship_address_view.findViewById(R.id.serchProgress);
            dialog = new AlertCustomDialog(mContext)
                    .setTitle("")
                    .setView(dialog_ship_address_view)
                    .setPositiveButton(R.string.cancel, (dialog, which) -> {
                        // A stop request is only sent while polling is still running; once
                        // parseDone is set, cancel just closes the dialog.
                        if(!parseDone) {
                            doStopSerchAndQueryUserCode(camId,admin,password,nodeId);
                        }
                    })
                    .overrideCustomCancelListener(dX -> {
                        // This cancel path dismisses the dialog itself before applying the same
                        // stop rule as the cancel button.
                        dX.dismiss();
                        if(!parseDone) {
                            doStopSerchAndQueryUserCode(camId,admin,password,nodeId);
                        }
                    })
                    .setCancelable(false)
                    .create();
            dialog.show();
    }


    /**
     * Sends one search request, reads the expected count, then polls every 5 seconds for the code
     * list. Each emission is the current list of parsed codes.
     */
    private void doSearchAndQueryUserCode(String CameraId, String UserName, String Password, int nodeId) {

        // Runs on an io thread; one socket carries both the search request and every later query.
        Observable.create(emitter -> {
            DatagramSocket client = null;
            byte[] buffer = ZwaveRequestDataFactory.getSerchUserCodeByNodeId(CameraId,UserName,Password,nodeId);
            Log.d(TAG, "do Serch UserCode ");
            byte[] recBuffer = new byte[1024];
            try {
                client = new DatagramSocket();
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length, InetAddress.getLocalHost(), 6037);
                client.send(packet);
                packet = new DatagramPacket(recBuffer, recBuffer.length);
                client.receive(packet);
                CameraFailReasonParseData cData = new CameraFailReasonParseData(recBuffer);
                // A non-zero response code ends the stream with an error; the finally block still
                // closes the socket, and its onComplete has no effect after the error.
                if (cData.responseCode != 0) {
                    emitter.onError(new RuntimeException("Operation fail!!!"));
                    return;
                }

                    // Only the first 0xF9 TLV is read; its 0x0118 entry is a big-endian int, so
                    // bytes 00 00 00 05 give a count of 5.
                    for (TLV tlv : cData.GSScMessage.getTlvs()) {
                        if (tlv.getType() != 0xF9) {
                            continue;
                        }
                        for (TLV tlv1 : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                            switch (tlv1.getType()) {
                                case 0x0118:
                                    userCodeCount =  ByteBuffer.wrap(tlv1.getBuffer()).getInt();
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }


                // Each cycle sends a query, parses the reply, then sleeps 5 seconds; a non-zero
                // response code leaves the loop and the stream completes normally.
                while(!parseDone) {
                        buffer = ZwaveRequestDataFactory.getUserCodeByNodeId(CameraId,UserName,Password,nodeId);
                        packet = new DatagramPacket(buffer, buffer.length, InetAddress.getLocalHost(), 6037);
                        client.send(packet);

                        Log.d(TAG, "do Query UserCode ");
                        packet = new DatagramPacket(recBuffer, recBuffer.length);

                        client.receive(packet);
                        client.setSoTimeout(180000);
                        cData = new CameraFailReasonParseData(recBuffer);
                        if (cData.responseCode != 0) {
                            break;
                        }
                            for (TLV tlv : cData.GSScMessage.getTlvs()) {
                                if (tlv.getType() != 0xF9) {
                                    continue;
                                }

                                // A 0xF9 TLV of 4 bytes or fewer carries no codes this cycle, so
                                // nothing is emitted and the loop sleeps and queries again.
                                if(tlv.getLength() > 4) {
                                    for (TLV tlv1 : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                        switch (tlv1.getType()) {
                                            case 0x0119:
                                                ByteBuffer userCode = ByteBuffer.wrap(tlv1.getBuffer());
                                                byte[] data;
                                                ArrayList<String> codes = new ArrayList<>();
                                                // each user code is a fixed-size field, zero-padded at the end
                                                while (userCode.hasRemaining()) {
                                                    byte[] codeBytes = new byte[USER_CODE_LENGTH];
                                                    int index = 0;
                                                    userCode.get(codeBytes, 0, USER_CODE_LENGTH);

                                                    for (int i = 0; i < USER_CODE_LENGTH; i++) {
                                                        if (codeBytes[i] == 0x0) {
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                    data = Arrays.copyOfRange(codeBytes, 0, index);
                                                    codes.add(new String(data).intern());
                                                }

                                                // Each emission is the whole list parsed this cycle,
                                                // not just new codes, so the subscriber replaces the
                                                // displayed list rather than appending.
                                                emitter.onNext(codes);

                                                // Parsing counts as done when the number of 12-byte
                                                // fields equals the expected count, for example a
                                                // 60-byte payload with a count of 5; the loop then
                                                // exits after its sleep.
                                                if(tlv1.getLength()/USER_CODE_LENGTH == userCodeCount){
                                                    parseDone = true;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                break;
                            }

                        try {
                            Thread.sleep(5000);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                }
            } catch (Exception e) {
                // tryOnError drops the error instead of sending it to the global handler when the
                // stream is already disposed, for example after the timeout has fired.
                emitter.tryOnError(e);
            } finally {
                if (client != null) {
                    client.close();
                }
                // Runs on every path, which is how a cancel or a non-zero response code reaches
                // the completion callback.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    // Cleared and refilled rather than reassigned, because the adapter holds this
                    // same list.
                    dataArray.clear();
                    dataArray.addAll((ArrayList<String>) o);
                    serchAdapter.notifyDataSetChanged();
                    // Shows parsed versus expected codes zero-padded, for example 3 of 5 gives
                    // "03/05".
                    serchProgress.setText(String.format("%02d/%02d",dataArray.size(),userCodeCount));
                    if(load_dialog!= null && load_dialog.isShowing())
                        load_dialog.dismiss();

                    if(loadImage.getVisibility() != View.VISIBLE){
                        loadImage.setVisibility(View.VISIBLE);
                    }

                    if(!ImageRotate.isRunning()){
                        ImageRotate.start();
                    }
                    Log.d(TAG, "onNext TYPE_ZWAVE_GET_USER_CODES = " + dataArray.size());
        }, e -> {
            if(load_dialog!= null && load_dialog.isShowing())
                load_dialog.dismiss();
            Log.e(TAG, "doSearchAndQueryUserCode " + e.toString());
            // On error only the message changes: the spinner keeps its current state and onFinish
            // is not called.
            serchProgress.setText(R.string.fail_code_operation_failed);
        }, () ->{
            if(load_dialog!= null && load_dialog.isShowing())
                load_dialog.dismiss();
            // Completion stops and hides the spinner and calls onFinish, whether all codes arrived
            // or the loop ended early.
            if(ImageRotate.isRunning()){
                ImageRotate.cancel();
            }

            loadImage.setVisibility(View.GONE);
            if(mCallback != null)
                mCallback.onFinish();
            Log.d(TAG, "onComplete doSearchAndQueryUserCode = done ");
        });
    }


    private void doStopSerchAndQueryUserCode(String mCamId, String mUserName, String mPassword,int nodeId) {
        // Set before the stop request is sent so the polling loop exits at its next check.
        parseDone = true;
        // Uses its own socket for one request and one reply; the outcome is only logged and never
        // shown to the user.
        Observable.create(emitter -> {
            DatagramSocket client = null;
            try {
                client = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            byte[] buffer = ZwaveRequestDataFactory.getStopSerchUserCodeByNodeId(mCamId,mUserName,mPassword,nodeId);
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length, InetAddress.getLocalHost(), 6037);
            client.send(packet);

            byte[] recBuffer = new byte[1024];
            try {
                client.receive(new DatagramPacket(recBuffer, recBuffer.length));
                emitter.onNext(recBuffer);
            } catch (SocketException e) {
                emitter.onError(e);
            } finally {
                if (client != null) {
                    client.close();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Log.d(TAG, "doStopSerchAndQueryUserCode onNext");
                    CameraFailReasonParseData cData = new CameraFailReasonParseData((byte[]) o);
                    if (cData.responseCode == 0) {
                        Log.d(TAG, "doStopSerchAndQueryUserCode OKOK ~ !!");
                    }
                }, e -> {
                    Log.e(TAG, "doStopSerchAndQueryUserCode " + e.toString());
                }, () -> {
                    Log.d(TAG, "doStopSerchAndQueryUserCode onComplete");
                });
    }


    /**
     * Renders the shared code list as numbered rows, each showing N/A for an empty code.
     */
    public class SerchAdapter extends BaseAdapter{
        private LayoutInflater myInflater;
        ArrayList<String> dataArray;

        public SerchAdapter(Context context, ArrayList<String> data) {
            myInflater = LayoutInflater.from(context);
            dataArray = data;
        }

        @Override
        public int getCount() {
            return dataArray.size();
        }

        @Override
        public Object getItem(int position) {
            return dataArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View dataView = myInflater.inflate(R.layout.usercode_serch_item, null);
            TextView userName = dataView.findViewById(R.id.name);
            TextView position_numb = dataView.findViewById(R.id.positionText);
            // Row numbers are one-based, so position 0 shows "1.".
            position_numb.setText(String.valueOf(position+1)+".");
            userName.setText((dataArray.get(position).equals("") ? "N/A" : dataArray.get(position)));
            return dataView;
        }
    }
}
