/*
 * Drives a Z-Wave firmware upgrade for one camera record. It loads the CameraInfo for camId from
 * Realm, asks the user to confirm, sends an upgrade request to port 6037 on the local host and
 * listens on UDP port 6038 for replies. A listener thread parses each reply's TLV entries into
 * status, percentage and upgrade_failedReason. A Handler polls those fields every 800 ms to drive
 * a progress dialog. The shared end flag stops the listener. After success, acknowledging the
 * reboot notice calls onUpgradeFinishListener.
 */
package com.cydenex.utility.ZwaveFirmwareUpgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.CameraUpgradeApi.FWUpgradeRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ProgressCustomDialog;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class ZwaveDeviceFWUpgradeHelper {
    private final String _TAG = "DeviceFWUpgradeHelper";
    private Context mContext;
    private ProgressCustomDialog progressDialog;


    /**
     * Progress value from the last type 31 entry. It becomes -1 once a later type 30 entry takes
     * the else branch in showupgrade; the handler treats -1 as the cue for the upgrade-tip
     * warning.
     */
    private int percentage;

    /**
     * Read by the handler: 0 when the latest packet had no status entry, 1-3 upgrading, 4
     * finished, and 5-10, 224 and 225 failures that each have their own title.
     */
    private int status;
    /**
     * Starts at -1. Either a type 10 entry or the first type 30 entry changes it, and after that
     * every type 30 entry takes the percentage = -1 branch.
     */
    private int upgrade_failedReason;
    private int upgrade_responseCode;
    /**
     * Loop condition for the port-6038 listener thread. Because that socket times out every 100
     * ms, setting this flag ends the thread within about one timeout.
     */
    private boolean end = false;

    /**
     * Holds the send task so that stopAllTask can dispose of it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private CameraInfo cameraInfo;
    private String camId;

    /**
     * Realm for the constructing thread, used for the lookup in init. The send task opens its own
     * instance because Realm instances are confined to their thread.
     */
    private Realm realm;

    private onUpgradeFinish onUpgradeFinishListener;

    public interface onUpgradeFinish {
        void upgradeFinish();
    }

    /**
     * The constructor starts the whole flow at once: init does the lookup and shows a dialog, so
     * the helper must be built on a thread that can show dialogs.
     */
    public ZwaveDeviceFWUpgradeHelper(Context context, String camId, onUpgradeFinish onUpgradeFinishListener) {
        this.upgrade_failedReason = -1;
        this.mContext = context;
        this.camId = camId;
        this.onUpgradeFinishListener = onUpgradeFinishListener;
        realm = Realm.getDefaultInstance();
        init();
    }

    private void init() {
        cameraInfo = realm.where(CameraInfo.class)
                .equalTo("camId", camId)
                .findFirst();
        if (cameraInfo != null) {
            showAskFWUpgradeDialog();
        } else {
            Log.e(_TAG, "cameraInfo's data error");
            stopAllTask();
        }


    }

    private void showAskFWUpgradeDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.gateway_zwave_firmware_upgrade_needed)
                .setMessage(R.string.gateway_zwave_firmware_upgrade_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The request is sent only when the saved account is non-empty and the
                    // password is non-null; otherwise OK starts nothing.
                    if (cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("")
                            && cameraInfo.getSave_password() != null) {
                        Log.e(_TAG, "call sendUpgradeFWRequest");
                        sendUpgradeFWRequest(cameraInfo.getCamId());
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    stopAllTask();
                })
                .overrideCustomCancelListener((dialog) -> {
                    stopAllTask();
                    dialog.dismiss();
                })
                .create().show();

    }

    private void sendUpgradeFWRequest(final String targetCamId) {
        // The progress dialog and the port-6038 listener are started on the calling thread before
        // the request is queued on the io scheduler.
        run_6038_thread();
        mCompositeDisposable.add(
                Observable.create((ObservableEmitter<Integer> emitter) -> {
                    // Runs on an io thread; any exception from the socket or Realm calls goes to
                    // the error callback below.
                    DatagramSocket socket = new DatagramSocket();
                    Realm threadRealm = Realm.getDefaultInstance();
                    CameraInfo mCameraInfo = threadRealm.where(CameraInfo.class)
                            .equalTo("camId", targetCamId)
                            .findFirst();

                    if (mCameraInfo != null) {
                        byte[] msg = FWUpgradeRequestDataFactory.generateZwaveFirmwareUpgradeRequest(mCameraInfo.getCamId(), mCameraInfo.getSave_account(), mCameraInfo.getSave_password());
                        // The request goes to the host's own address on port 6037, while replies
                        // are read on port 6038.
                        DatagramPacket packet = new DatagramPacket(msg, msg.length, InetAddress.getLocalHost(), 6037);
                        socket.send(packet);
                    }
                    socket.close();
                    threadRealm.close();
                    // Emits 1 even when no record was found and nothing was sent; the value only
                    // signals that the task ran.
                    emitter.onNext(1);
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(second -> {
                            Log.e(_TAG, "tlv onNext()");
                        }, throwable -> {
                            // A failed send sets end so that the port-6038 listener stops.
                            end = true;
                            Log.e(_TAG, "tlv error:" + throwable.toString());
                        }, () -> {
                            Log.e(_TAG, "sendUpgradeFWRequest complete");
                        })
        );
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the helper. It posts itself again every 800 ms until a final state is reached, reading
     * fields written by the listener thread.
     */
    private Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message arg0) {
            super.handleMessage(arg0);

            boolean isJapanese = mContext.getResources().getConfiguration().locale.getLanguage().contains("ja");
            // Status 0 changes nothing here and falls through to the progress update below.
            if (1 == status || 2 == status || 3 == status) {
                progressDialog.setMessage(mContext.getResources().getString(R.string.zwave_firmware_upgrading));
            } else if (4 == status) {
                Log.i(_TAG, "upgrade_syn in upgrade finished");
                progressDialog.updateProgress(100);
                progressDialog.setFinishButtonVisiable();
                progressDialog.dismiss();
                showRebootDialog();
                mProgressHandler.removeCallbacksAndMessages(null);
                return;
            } else if (225 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_timeout_error));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (5 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_failed));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (6 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_fileError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (7 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_modelError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (8 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_flashError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (9 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_downloadError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (10 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_memoryError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (224 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_unknown_error));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            }

            // -1 comes from a repeated type 30 entry in showupgrade; it replaces the progress
            // dialog with a one-button warning.
            if (percentage == -1) {
                end = true;

                if (mProgressHandler != null) {
                    mProgressHandler.removeCallbacksAndMessages(null);
                }

                progressDialog.dismiss();

                new AlertCustomDialog(mContext)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.admin_upgrade_tip)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {

                        })
                        .setCancelButtonGone()
                        .create().show();
            } else if ((5 <= status && status <= 10) || 224 == status || 225 == status) {
                end = true;
            } else {
                // Any other state, including status 0 before any reply, updates the bar and polls
                // again after 800 ms.
                progressDialog.updateProgress(percentage);
                mProgressHandler.sendEmptyMessageDelayed(0, 800);
            }
        }
    };


    private void showProgressDialog() {
        progressDialog = new ProgressCustomDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.gateway_zwave_firmware_upgrade));
        progressDialog.setMessage(mContext.getResources().getString(R.string.zwave_firmware_upgrading));
        progressDialog.show();
        // The first poll is posted at once; later ones are chained from handleMessage.
        mProgressHandler.sendEmptyMessage(0);
    }


    /**
     * Binds a reuse-address UDP socket on port 6038 on all local addresses and reads replies on a
     * new thread until end is set.
     */
    private void run_6038_thread() {
        showProgressDialog();

        Thread _6038_thread = new Thread() {
            @Override
            public void run() {
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket(null);
                    socket.setReuseAddress(true);
                    socket.setBroadcast(false);
                    SocketAddress sockaddr_Listen = new InetSocketAddress(6038);
                    socket.bind(sockaddr_Listen);
                    byte RecvBuf[] = new byte[1514];
                    DatagramPacket recv = new DatagramPacket(RecvBuf, 1514);

                    int msgType = 0;

                    // The 100 ms timeout makes receive throw a timeout exception, which is an
                    // InterruptedIOException, so the loop can check end again.
                    socket.setSoTimeout(100);
                    while (!end) {
                        try {
                            socket.receive(recv);
                            int index = 5;
                            // Byte 5 is the message type. Only 26 and 27 are parsed, both the same
                            // way; other types are ignored.
                            msgType = Utility.toUnsigned(RecvBuf[index]);
                            switch (msgType) {
                                case 26:
                                    showupgrade(RecvBuf);
                                    break;
                                case 27:
                                    showupgrade(RecvBuf);
                                    break;

                            }
                        } catch (InterruptedIOException e) {

                        }
                    }

                } catch (Exception e) {

                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
            }

        };
        _6038_thread.start();
    }

    /**
     * Parses one reply as type-length-value entries starting at offset 6. The type byte is at i,
     * the length at i+1 and the value at i+2, and the next entry starts at i + 2 + length. The
     * loop stops at dataCount + 3, where dataCount is read big-endian from bytes 2 and 3, and the
     * value byte must lie inside the buffer. Example: bytes 2-3 of 0x00 0x09 give dataCount 9 and
     * a bound of 12. Entries of length 1 at 6 and 9 are read, and the next start, 12, ends the
     * loop. Only the first value byte of each entry is used.
     */
    private void showupgrade(byte[] data) {
        // Reset for each packet, so a packet without a type 30 entry leaves status at 0.
        status = 0;

        int dataCount = ((data[2] & 0xff) << 8) + (data[3] & 0xff);
        int i;
        int mediaBlobType;
        for (i = 6; i < dataCount + 3 && i + 2 < data.length; i = i + 2 + Utility.toUnsigned(data[i + 1])) {
            mediaBlobType = Utility.toUnsigned(data[i]);
            switch (mediaBlobType) {
                case 9:
                    upgrade_responseCode = Utility.toUnsigned(data[i + 2]);
                    Log.i(_TAG, "upgrade_responseCode == " + upgrade_responseCode);
                    break;
                case 10:
                    upgrade_failedReason = Utility.toUnsigned(data[i + 2]);
                    Log.i(_TAG, "upgrade_failedReason == " + upgrade_failedReason);
                    break;
                case 30:
                    // A type 30 entry that comes before any type 10 entry maps any nonzero result
                    // to the generic failure 5. It also sets failedReason to 1, so later type 30
                    // entries take the else branch.
                    if (-1 == upgrade_failedReason) {
                        status = Utility.toUnsigned(data[i + 2]);
                        if (status != 0) {    //RETURN_SUCCESS =0X00;
                            status = 5;    //升级失败
                        }
                        upgrade_failedReason = 1;
                    } else {
                        // After a type 10 entry or an earlier type 30 entry, the raw status is
                        // kept, and percentage -1 makes the handler show the upgrade-tip warning.
                        percentage = -1;
                        status = Utility.toUnsigned(data[i + 2]);
                    }
                    Log.i(_TAG, "upgrade_status == " + status);
                    break;
                case 31:
                    percentage = Utility.toUnsigned(data[i + 2]);
                    Log.i(_TAG, "percentage == " + percentage);
                    break;
                default:
                    break;
            }
        }
        Log.i(_TAG, "upgrade status = " + status);
    }


    /**
     * The only path that calls upgradeFinish. Pressing OK closes any progress dialog, stops
     * polling and the listener, then notifies the listener.
     */
    private void showRebootDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.admin_reboot)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (mProgressHandler != null) {
                        mProgressHandler.removeCallbacksAndMessages(null);
                    }
                    end = true;
                    if (onUpgradeFinishListener != null) {
                        onUpgradeFinishListener.upgradeFinish();
                    }
                })
                .setCancelButtonGone()
                .create().show();

    }

    /**
     * Called by init and by both cancel paths, and public for outside callers. It dismisses the
     * progress dialog, drops pending polls, disposes the send task and stops the listener loop.
     */
    public void stopAllTask() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        end = true;
    }


}
