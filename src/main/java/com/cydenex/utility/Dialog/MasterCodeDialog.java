/*
 * Shows a numeric dialog for changing a Z-Wave node's master code, sends the new code to a local
 * service over UDP, and stores it in Realm on success. The constructor builds and shows the dialog
 * at once through init(). The positive button either closes the dialog (code unchanged), asks for
 * at least three digits, or starts doChangeMasterCode. That method sends one request and waits for
 * one reply on a background thread, then handles the parsed result on the main thread. There it
 * updates the stored command-class parameters, calls the Callback with the new code, and closes
 * the loading and entry dialogs; failures and timeouts close them too.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * ness 的 master code 的設定 dialog
 */
public class MasterCodeDialog {
    private final String TAG = "MasterCodeDialog";

    public interface Callback {
        /**
         * Called on the main thread with the new code, and only after the service reports
         * failReason 0.
         */
        void onFinish(String nessCode);
    }



    private Context mContext;
    private AlertCustomDialog dialog;
    private Callback mCallback;
    CameraData cd;
    ZwaveAllInfoData zData;
    LoadingDialog load_dialog;
    public MasterCodeDialog(Context context, CameraData cameraData, ZwaveAllInfoData z_data, Callback callback) {
        mContext = context;
        mCallback = callback;
        this.cd = cameraData;
        this.zData = z_data;

        init();
    }

    private void init() {
        // A zero start delay makes the spinner appear as soon as the request starts.
        load_dialog = new LoadingDialog(mContext, Gravity.CENTER );
        load_dialog.setAnimatorStartDelay(0);
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_pw_dialog, null);
        EditText editText = view.findViewById(R.id.password_edit);
        editText.setHint ("");
        // Input is digits only and capped at six characters; with the three-character minimum
        // below, this gives a 3–6 digit code.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editText.setInputType( InputType.TYPE_CLASS_NUMBER );
        // Prefilling the current code lets an unchanged submission be detected.
        editText.setText(zData.nessMasterCode);

        dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.mastercode_change)
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // nothing here
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // nothing here
                })
                .overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create();

        dialog.show();
        // Attached after show() because getButton returns the button only then. Overriding the
        // click keeps the dialog open while the user fixes a short entry or waits for the reply.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener( v -> {

            // Submitting the same code sends nothing and just closes the dialog.
            if (editText.getText().toString().equals(zData.nessMasterCode) ) {
                dialog.dismiss();
                return;
            }

            //先限定最少3個字，最多6個字
            if (editText.getText().toString().length() >= 3)
            {
                load_dialog.show();
                doChangeMasterCode( cd.camId,
                        cd.save_account,
                        cd.save_password,
                        zData.node_id,
                        editText.getText().toString() );
            }
            else
            {
                // Too-short input is cleared so the hint can show the length message; for example
                // "12" is rejected and "123" is sent.
                editText.setText ("");
                editText.setHint ( R.string.ness_master_code_letters_loss );
            }

        });
    }



    private void doChangeMasterCode (final String camid,
                                     final String id,
                                     final String pw,
                                     final int node_id,
                                     final String mastercode
    )
    {


        // Runs on the io scheduler; the reply is parsed there and then delivered to the main
        // thread.
        Observable.create((ObservableEmitter<Object> emitter) -> {
            DatagramSocket  client = null ;
            try {
                client = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }

            // The request carries the camera id, saved account and password, node id and new code,
            // and goes to port 6037 on the local host.
            byte[] outData = ZwaveRequestDataFactory.setMasterCodeWithNodeId(camid, id, pw, node_id, mastercode );
            DatagramPacket packet = new DatagramPacket(outData,
                    outData.length, InetAddress.getLocalHost(), 6037);
            client.send(packet);
            // Registered after send so that disposal, for example by the 20-second timeout, closes
            // the socket and unblocks receive. The SocketException that follows is then dropped
            // because the emitter is disposed.
            emitter.setCancellable(client::close);

            Log.e(TAG, "doChangeMasterCode GOGOGO ~ !!" ) ;

            // One datagram of up to 1024 bytes is read; a longer reply is cut off by
            // DatagramSocket.receive.
            byte[] data = new byte[1024];
            try {
                DatagramPacket recvd = new DatagramPacket(data,data.length);
                client.receive(recvd);
                CameraFailReasonParseData fail_data=new CameraFailReasonParseData(data);
                emitter.onNext (fail_data);

            } catch (SocketException e) {
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
            finally {
                if (client != null)
                {
                    client.close();
                }
                // onComplete comes from finally, after onNext on success.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    CameraFailReasonParseData cf_data=(CameraFailReasonParseData)o;
                    // failReason 0 counts as success; any other value shows the failure alert.
                    if (cf_data.failReason == 0)
                    {
                        Realm r = Realm.getDefaultInstance() ;
                        r.executeTransaction (realm -> {

                            // Finds the camera by camId, then the device with the same node_id in
                            // that camera's device list.
                            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                                    .equalTo("camId", camid)
                                    .findFirst();

                            DeviceInfo deviceInfo=cameraInfo.deviceInfoList.where().equalTo ("node_id",node_id).findFirst() ;
                            // 只檢查第一個 cmd class
                            Iterator<CmdClassInfo> iterator = deviceInfo.getCmdClassList().iterator();
                            if (iterator.hasNext())
                            {
                                CmdClassInfo icc = iterator.next();
                                // The new code is stored only when the first command class has
                                // class 0xFF and command 0xFE. Otherwise the local record stays
                                // unchanged, while the callback still fires.
                                if (icc.getCmd_class() == 0xFF && icc.getCmd() == 0xFE)
                                {
                                    //儲存這個改變的 master code 到本地的 realm 中
                                    ByteBuffer bb=ByteBuffer.allocate(25) ;
                                    bb.put(mastercode.getBytes()) ;
                                    icc.setParameters( bb.array() );
                                }
                            }
                        }) ;
                        // The instance from getDefaultInstance is closed once the synchronous
                        // transaction has finished.
                        r.close();


                        mCallback.onFinish(mastercode);
                        Log.e(TAG, "doChangeMasterCode OKOK ~ !!" ) ;

                        //成功後也要做 dismiss loading dialog 的動作
                        //用 handler post 一個 0.2 s 的 delay
                        new Handler().postDelayed(() -> {
                            if (load_dialog.isShowing())load_dialog.dismiss();
                            dialog.dismiss();
                        }, 200);
                    }
                    else
                    {

                        // A separate alert reports the failure. The entry dialog is closed too, so
                        // the user must reopen it to try again.
                        AlertCustomDialog alert = new AlertCustomDialog (mContext) ;
                        alert.setTitle(R.string.settings_updated_failed)
                                .setPositiveButton (R.string.ok, (di,which) -> {

                                }).create().show() ;

                        Log.e(TAG, "doChangeMasterCode NONO ~ !!" ) ;
                        if (load_dialog.isShowing())load_dialog.dismiss();
                        dialog.dismiss();
                    }

                }, (Throwable e) -> {
                    // Errors, including the timeout, close both dialogs without calling the
                    // Callback.
                    Log.e(TAG, "doChangeMasterCode " + e.toString()) ;
                    if (load_dialog.isShowing())load_dialog.dismiss();

                    dialog.dismiss();
                }, () -> {
                    Log.d(TAG, "doChangeMasterCode onComplete") ;
                } );
    }

}
