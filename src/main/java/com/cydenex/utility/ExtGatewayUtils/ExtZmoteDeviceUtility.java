/*
 * Runs the dialog-driven flow for finding, connecting and removing Zmote gateways through a
 * camera, with one UDP request and one reply per step. The constructor starts a search, and the
 * reply is parsed into ExtGatewayInfo. The list is shown as clickable rows; a click leads to
 * setConnectChannel in add mode, or to askToRemove and then doDisconnectGateway in remove mode.
 * Each request runs on the io scheduler with a 15-second timeout and reports on the main thread
 * through result, error and retry dialogs. The fields extGatewayInfo and selectInfo carry the
 * parsed list and the clicked gateway between steps, and every request's Disposable goes into one
 * CompositeDisposable that clearAllTask disposes on cancel.
 */
package com.cydenex.utility.ExtGatewayUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveExtGatewayRequestFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

/**
 * Work starts in the constructor, so creating an instance at once shows a dialog and sends the
 * first request.
 */
public class ExtZmoteDeviceUtility {

    private final static String TAG = "ExtZmoteDeviceUtility";

    /**
     * Created on the first startSearch and reused afterwards, so a retry after a timeout shows the
     * same search dialog again.
     */
    private AlertCustomDialog searchDialog;
    /**
     * Rebuilt on every showSelectToConnectDialog call; the row click handlers dismiss whichever
     * instance is current.
     */
    private AlertCustomDialog selectDialog;
    /**
     * Created once in the constructor with no start delay. It is shown for the remove-mode search
     * and for disconnects, and dismissed by result dialogs or by clearAllTask.
     */
    private LoadingDialog loadingDialog;

    private Context mContext;

    /**
     * Collects the Disposable of every UDP request so clearAllTask can cancel them together;
     * cancelling closes each request's socket through its cancellable.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private CallBack callBack;
    /**
     * Fixes the mode for the whole instance: true lists gateways to connect and false lists
     * connected gateways to remove. It is also passed to getZmoteReqData and selects the dialog
     * texts.
     */
    private boolean isAddGateway;
    /**
     * Last parsed gateway list; showSelectToConnectDialog reads it again whenever the list is
     * reopened from a sub-dialog.
     */
    private ExtGatewayInfo extGatewayInfo;

    private CameraInfo cameraInfo;
    /**
     * Gateway of the last clicked row. Success and error dialogs read its id and their retries
     * resend with it, so it must be set before a connect or disconnect reply arrives.
     */
    private GatewayInfo selectInfo;

    /**
     * Add mode goes through startSearch, which shows the search dialog; remove mode shows only the
     * loading spinner and sends the same search request directly.
     */
    public ExtZmoteDeviceUtility(Context context, CameraInfo cameraInfo, boolean isAddGateway, CallBack callBack) {
        this.mContext = context;
        this.isAddGateway = isAddGateway;
        this.callBack = callBack;
        this.cameraInfo = cameraInfo;

        loadingDialog = new LoadingDialog(context, Gravity.CENTER);
        loadingDialog.setAnimatorStartDelay(0);

        if (isAddGateway) {
            startSearch();
        } else {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            startSearchZmote();
        }

    }

    /**
     * Shows the non-cancelable search dialog, whose Cancel button or cancel gesture stops all
     * requests, then sends the search. It is also the retry path from the timeout dialog.
     */
    private void startSearch() {
        Log.w(TAG, "startSearch ABUS SmartVest");

        if (searchDialog == null) {
            searchDialog = new AlertCustomDialog(mContext)
                    .setTitle(R.string.extension_zmote)
                    .setMessage(R.string.searching_zmote)
                    .setCancelable(false)
                    .setPositiveButton(R.string.cancel, (dialogInterface, which) -> {
                        clearAllTask();
                    }).overrideCustomCancelListener(dialog -> {
                        dialog.dismiss();
                        clearAllTask();
                    }).create();
        }
        searchDialog.show();
        startSearchZmote();
    }

    /**
     * Sends the gateway-list request built from the camera id, saved account and saved password,
     * and turns the single reply into dialogs. A non-empty list opens the selection dialog, an
     * empty one opens a mode-specific not-found dialog, and a timeout or other error opens the
     * retry dialog.
     */
    private void startSearchZmote() {
        String socket_id = cameraInfo.getCamId();
        String camera_account = cameraInfo.getSave_account();
        String camera_password = cameraInfo.getSave_password();

        // The 15-second timeout covers the whole exchange; when it fires, the error callback runs
        // and the upstream is disposed, which closes the socket.
        Disposable disposable = Observable.create(emitter -> {
                    byte[] udpPayloads = ZwaveExtGatewayRequestFactory.getZmoteReqData(socket_id, camera_account, camera_password, isAddGateway);
                    DatagramSocket datagramSocket = new DatagramSocket();
                    // Closing the socket on dispose unblocks the blocking receive below with a
                    // SocketException, so a cancel or timeout does not leave the io thread
                    // waiting.
                    emitter.setCancellable(datagramSocket::close);
                    InetAddress host = InetAddress.getLocalHost();
                    // The request goes to port 6037 on the address returned by
                    // InetAddress.getLocalHost.
                    DatagramPacket dp = new DatagramPacket(udpPayloads, udpPayloads.length, host, 6037);
                    datagramSocket.send(dp);

                    // The whole 4096-byte buffer is emitted, not only the received length, so
                    // GSScMessage sees the reply followed by zero bytes.
                    byte[] buffers = new byte[4096];
                    DatagramPacket datagramPacket = new DatagramPacket(buffers, buffers.length);

                    // A SocketException here, as from a socket closed by dispose, skips onNext;
                    // the stream then completes with no value and no result dialog appears.
                    try {
                        datagramSocket.receive(datagramPacket);
                        emitter.onNext(buffers);
                    } catch (SocketException e) {
                    } finally {
                        datagramSocket.close();
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .map(o -> new GSScMessage((byte[]) o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gsScMessage -> {
                    // Other outer types are ignored, and a reply without a matching outer and
                    // inner entry shows no result dialog. Inner entries are parsed as
                    // TLV.VERSION.TWO.
                    for (TLV outer : gsScMessage.getTlvs()) {
                        // 249: user data container, 265: external gateway list
                        if (outer.getType() == 249) {
                            TLVArray nestTlvArray = new TLVArray(outer.getBuffer(), TLV.VERSION.TWO);
                            for (TLV inner : nestTlvArray) {
                                if (inner.getType() == 265) {
                                    extGatewayInfo = new ExtGatewayInfo(inner.getBuffer());
                                    // The branch is decided by the gatewayTotalCount field, while
                                    // the selection dialog builds its rows from gatewayList.
                                    if (extGatewayInfo.gatewayTotalCount > 0) {
                                        for (GatewayInfo info : extGatewayInfo.gatewayList) {
                                            Log.w(TAG, "gatewayId:" + info.gatewayId + ",status:" + info.status);
                                        }
                                        showSelectToConnectDialog();
                                    } else {
                                        if (isAddGateway) {
                                            showSearchNotFoundDialog();
                                        } else {
                                            showSearchNotFoundConnectedDialog();
                                        }
                                    }
                                    // This break leaves only the inner loop, so one 265 entry per
                                    // container is used; a further 249 container would still be
                                    // parsed and shown.
                                    break;
                                }
                            }
                        }
                    }
                }, error -> {
                    // Timeouts arrive here as a TimeoutException from the timeout operator. The
                    // retry dialog also dismisses the loading spinner.
                    showSearchTimeoutDialog();
                    if (searchDialog != null && searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    Log.e(TAG, "startSearchZmote error: " + error.toString());
                }, () -> {
                    // onComplete runs after the onNext handler on the main thread. The search
                    // dialog is therefore dismissed after the result dialog is shown, and also
                    // when receive failed and nothing was emitted.
                    if (searchDialog != null && searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    Log.i(TAG, "startSearchZmote: complete");
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Cancel stops all requests. Retry restarts through startSearch and so shows the search dialog
     * in either mode.
     */
    private void showSearchTimeoutDialog() {
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_zmote_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .setNegativeButton(R.string.download_retry, (dialogInterface, i) -> startSearch())
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                }).create();

        alertCustomDialog.show();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Add-mode result when the reply reports zero gateways; OK and the cancel gesture only stop
     * any remaining work.
     */
    private void showSearchNotFoundDialog() {
        Log.w(TAG, "call showSearchNotFoundDialog");
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.cannot_found_connected_zmote)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();

        alertCustomDialog.show();
    }

    /**
     * Remove-mode counterpart of showSearchNotFoundDialog, shown when the reply reports zero
     * gateways.
     */
    private void showSearchNotFoundConnectedDialog() {
        Log.w(TAG, "call showSearchNotFoundConnectedDialog");
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_connected_zmote_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();

        alertCustomDialog.show();
    }

    /**
     * Builds one row per entry of extGatewayInfo.gatewayList and shows the rows in a new
     * selectDialog. It is called again from askToRemove, showHasConnectedDialog and
     * showConnectLaterDialog, each time inflating a fresh layout from the stored list.
     */
    private void showSelectToConnectDialog() {
        Log.w(TAG, "call showSelectToConnectDialog");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        @SuppressLint("InflateParams")
        View dialogLayout = layoutInflater.inflate(R.layout.add_abus_search_layout, null);

        LinearLayout linearLayout = dialogLayout.findViewById(R.id.linelayout);
        for (GatewayInfo info : extGatewayInfo.gatewayList) {
            @SuppressLint("InflateParams")
            View itemLayout = layoutInflater.inflate(R.layout.select_sv_gateway_item_layout, null);
            TextView gatewayIdText = itemLayout.findViewById(R.id.gatewayId);
            gatewayIdText.setText("ID" + ":" + info.gatewayId);
            // Status 0 has no label in add mode and an offline label in remove mode, and 1 reads
            // as connected or online. Statuses 2 and 3 have fixed labels, and any other value
            // keeps the layout's default text.
            switch (info.status) {
                case 0:
                    if (isAddGateway) {
                        TextView gatewayStatus = itemLayout.findViewById(R.id.gatewayStatus);
                        gatewayStatus.setVisibility(View.GONE);
                    } else {
                        TextView gatewayStatus = itemLayout.findViewById(R.id.gatewayStatus);
                        gatewayStatus.setText(R.string.sv_gateway_offline);
                    }
                    break;
                case 1:
                    if (isAddGateway) {
                        TextView gatewayStatus = itemLayout.findViewById(R.id.gatewayStatus);
                        gatewayStatus.setText(R.string.abus_gateway_connected);
                    } else {
                        TextView gatewayStatus = itemLayout.findViewById(R.id.gatewayStatus);
                        gatewayStatus.setText(R.string.sv_gateway_online);
                    }
                    break;
                case 2:
                    TextView gatewayStatus = itemLayout.findViewById(R.id.gatewayStatus);
                    gatewayStatus.setText(R.string.sv_gateway_login_failed);
                    break;
                case 3:
                    gatewayStatus = itemLayout.findViewById(R.id.gatewayStatus);
                    gatewayStatus.setText(R.string.sv_gateway_rejected);
                    break;
            }

            // selectInfo is set before branching because later success, error and retry dialogs
            // read it. In add mode, status 1 and 3 only show an explanation, while 0, 2 or any
            // other value sends the connect request. In remove mode every status asks for removal,
            // and the list dialog is dismissed after the next step starts.
            itemLayout.setOnClickListener(view -> {
                selectInfo = info;
                if (info.status == 1 || info.status == 3) {
                    if (isAddGateway) {
                        if (info.status == 1) {
                            showHasConnectedDialog(info.gatewayId);
                        } else if (info.status == 3) {
                            showConnectLaterDialog(info.gatewayId);
                        }
                    } else {
                        askToRemove(info);
                    }
                } else {
                    if (isAddGateway) {
                        setConnectChannel(selectInfo);
                    } else {
                        askToRemove(info);
                    }
                }
                selectDialog.dismiss();
            });
            itemLayout.findViewById(R.id.lineView).setVisibility(View.VISIBLE);
            linearLayout.addView(itemLayout);
        }

        // In add mode with two rows the message is the abus_found1 text, " 2 ", the zmote_found3
        // text, a newline and the abus_found4 text. In remove mode with one row it is "1 ", the
        // zmote_found2 text, the lowercased connected label with a period, a newline and the
        // sv_found4 text.
        String tempContent = mContext.getResources().getString(R.string.abus_found1) + " " + extGatewayInfo.gatewayList.size();

        if (!isAddGateway) {
            tempContent = String.valueOf(extGatewayInfo.gatewayList.size());
        }

        if (extGatewayInfo.gatewayList.size() > 1) {
            tempContent = tempContent + " " + mContext.getResources().getString(R.string.zmote_found3);
        } else {
            tempContent = tempContent + " " + mContext.getResources().getString(R.string.zmote_found2);
        }

        if (!isAddGateway) {
            tempContent = tempContent + " " + mContext.getResources().getString(R.string.abus_gateway_connected).toLowerCase() + ".";
        }

        if (!isAddGateway) {
            tempContent += "\n" + mContext.getResources().getString(R.string.sv_found4);
        } else {
            tempContent += "\n" + mContext.getResources().getString(R.string.abus_found4);
        }

        // In remove mode with no rows, the composed message is replaced by the not-found text, and
        // the dialog is still shown.
        if (!isAddGateway && (linearLayout.getChildCount() == 0)) {
            tempContent = mContext.getResources().getString(R.string.cannot_found_connected_zmote);
        }

        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(isAddGateway ? R.string.select_zmote_title : R.string.select_zmote_remove_title)
                .setMessage(tempContent)
                .setView(dialogLayout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                }).overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();

        selectDialog.show();
    }

    /**
     * OK sends the disconnect, Cancel rebuilds the list dialog, and the cancel gesture stops all
     * requests.
     */
    private void askToRemove(GatewayInfo info) {
        String temp = mContext.getResources().getString(R.string.remove_zmote_device1) + " " + info.gatewayId + " " + mContext.getResources().getString(R.string.remove_devices_on_gateway2);

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setMessage(temp)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    doDisconnectGateway(info);
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    showSelectToConnectDialog();
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                }).create();

        alertCustomDialog.show();
    }

    /**
     * Shows the spinner and sends the disconnect request for the given gateway. Response code 0
     * from CameraFailReasonParseData means removed; any other code, a timeout or an error shows
     * the error dialog, whose retry resends for selectInfo.
     */
    private void doDisconnectGateway(GatewayInfo info) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String socket_id = cameraInfo.getCamId();
        String camera_account = cameraInfo.getSave_account();
        String camera_password = cameraInfo.getSave_password();

        Disposable disposable = Observable.create(emitter -> {
                    // Only the part of the id before the first slash is sent: an id like X/1
                    // becomes X, and an id without a slash is sent whole.
                    byte[] udpPayloads = ZwaveExtGatewayRequestFactory.setZmoteDisconnectData(socket_id, camera_account, camera_password, info.gatewayId.split("/")[0]);
                    DatagramSocket datagramSocket = new DatagramSocket();
                    emitter.setCancellable(datagramSocket::close);
                    InetAddress host = InetAddress.getLocalHost();
                    DatagramPacket dp = new DatagramPacket(udpPayloads, udpPayloads.length, host, 6037);
                    datagramSocket.send(dp);

                    // Replies are read into a 400-byte buffer; receive drops any datagram bytes
                    // beyond that length.
                    byte[] buffers = new byte[400];
                    DatagramPacket datagramPacket = new DatagramPacket(buffers, buffers.length);

                    try {
                        datagramSocket.receive(datagramPacket);
                        emitter.onNext(buffers);
                    } catch (SocketException e) {
                    } finally {
                        datagramSocket.close();
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The spinner is dismissed before a result dialog is chosen, so the result is
                    // not left behind it.
                    CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData((byte[]) o);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (cameraFailReasonParseData.responseCode == 0) {
                        showRemoveAbusSmartVestSuccessDialog();
                    } else {
                        showDisconnectSVGatewayErrorDialog();
                    }
                    Log.w(TAG, "doDisconnectGateway response:" + cameraFailReasonParseData.responseCode +
                            ",failReason:" + cameraFailReasonParseData.failReason);
                }, error -> {
                    // The spinner stays up on this path. Cancelling through clearAllTask dismisses
                    // it, and a retry reuses it because doDisconnectGateway shows it only when it
                    // is hidden.
                    showDisconnectSVGatewayErrorDialog();
                    Log.e(TAG, "doDisconnectGateway error: " + error.toString());
                }, () -> {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Log.i(TAG, "doDisconnectGateway: complete");
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Sends the connect request for the given gateway id without showing the spinner. Code 0 shows
     * the success dialog, any other code shows the rejected dialog, and a timeout or error shows
     * the add-timeout dialog. The success and rejected dialogs read selectInfo, not info, so
     * callers are expected to have set it.
     */
    public void setConnectChannel(GatewayInfo info) {
        Log.w(TAG, "setConnectChannel GatewayInfo SV ID:" + info.gatewayId);

        String socket_id = cameraInfo.getCamId();
        String camera_account = cameraInfo.getSave_account();
        String camera_password = cameraInfo.getSave_password();

        Disposable disposable = Observable.create(observableEmitter -> {
                    byte[] udpPayloads = ZwaveExtGatewayRequestFactory.setZmoteConnectData(socket_id, camera_account, camera_password, info.gatewayId);

                    DatagramSocket datagramSocket = new DatagramSocket();
                    observableEmitter.setCancellable(datagramSocket::close);
                    InetAddress host = InetAddress.getLocalHost();
                    DatagramPacket dp = new DatagramPacket(udpPayloads, udpPayloads.length, host, 6037);
                    datagramSocket.send(dp);

                    byte[] buffers = new byte[400];
                    DatagramPacket datagramPacket = new DatagramPacket(buffers, buffers.length);

                    try {
                        datagramSocket.receive(datagramPacket);
                        observableEmitter.onNext(buffers);
                    } catch (SocketException e) {
                    } finally {
                        datagramSocket.close();
                    }
                    observableEmitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData((byte[]) o);

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    if (cameraFailReasonParseData.responseCode == 0) {
                        showAddAbusSmartVestSuccessDialog();
                    } else {
                        showPasswordErrorDialog();
                    }

                    Log.w(TAG, "setConnectChannel response:" + cameraFailReasonParseData.responseCode +
                            ",failReason:" + cameraFailReasonParseData.failReason);
                }, error -> {
                    showAddTimeoutDialog(info);
                    Log.e(TAG, "setConnectChannel error: " + error.toString());
                }, () -> {
                    Log.i(TAG, "setConnectChannel: complete");
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Reports success with selectInfo's id; closing the message dialog calls callBack.addSuccess
     * when a callback was given.
     */
    private void showAddAbusSmartVestSuccessDialog() {
        String title = mContext.getResources().getString(R.string.success);
        StringBuilder content = new StringBuilder();
        content.append(mContext.getResources().getString(R.string.zmote_connect_success)).append(" ").append(selectInfo.gatewayId);
        MessageDialog msgDialog = new MessageDialog(mContext, title, content.toString());
        msgDialog.setCallback(which -> {

            if (callBack != null) {
                callBack.addSuccess();
            }
        });

        msgDialog.show();
    }

    /**
     * Removal success also reports through callBack.addSuccess; the message joins input_zmote_id,
     * the gateway id and playback_removed.
     */
    private void showRemoveAbusSmartVestSuccessDialog() {
        String title = mContext.getResources().getString(R.string.success);
        StringBuilder content = new StringBuilder();
        content.append(mContext.getResources().getString(R.string.input_zmote_id)).append(" ").append(selectInfo.gatewayId).append(" ").append(mContext.getResources().getString(R.string.playback_removed));
        MessageDialog msgDialog = new MessageDialog(mContext, title, content.toString());
        msgDialog.setCallback(which -> {

            if (callBack != null) {
                callBack.addSuccess();
            }
        });

        msgDialog.show();
    }

    /**
     * Retry resends the disconnect for selectInfo, so it relies on the row click having stored
     * that gateway.
     */
    private void showDisconnectSVGatewayErrorDialog() {
        Log.w(TAG, "call showDisconnectSVGatewayErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        StringBuilder content = new StringBuilder();
        content.append(mContext.getResources().getString(R.string.input_zmote_id)).append(" ").append(selectInfo.gatewayId);

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(content.toString())
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialogInterface, i) -> {
                    doDisconnectGateway(selectInfo);
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();

        alertCustomDialog.show();
    }

    /**
     * Shown for a nonzero connect response; retry resends the connect for selectInfo rather than
     * for a passed-in gateway.
     */
    private void showPasswordErrorDialog() {
        Log.w(TAG, "call showPasswordErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        StringBuilder content = new StringBuilder();
        content.append(mContext.getResources().getString(R.string.zmote_rejected_message));

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(content.toString())
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialogInterface, i) -> {
                    setConnectChannel(selectInfo);
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();

        alertCustomDialog.show();
    }

    /**
     * Timeout and error path of setConnectChannel. Unlike showPasswordErrorDialog, it retries with
     * the gateway it was given, and it dismisses the spinner if it is showing.
     */
    private void showAddTimeoutDialog(GatewayInfo info) {
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.zmote_rejected_message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                }).setPositiveButton(R.string.download_retry, (dialog, i) -> {
                    setConnectChannel(info);
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                }).create();

        alertCustomDialog.show();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Explains that the clicked gateway is already connected. OK returns to a rebuilt list, and
     * the dialog has no Cancel button or cancel listener.
     */
    private void showHasConnectedDialog(String id) {
        String title = mContext.getResources().getString(R.string.input_zmote_id);
        StringBuilder content = new StringBuilder();
        content.append(mContext.getResources().getString(R.string.input_zmote_id)).append(" ").append(id).append("\n")
                .append(mContext.getResources().getString(R.string.sv_gateway_has_be_connected2));

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(content.toString())
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    showSelectToConnectDialog();
                })
                .create();

        alertCustomDialog.show();
    }

    /**
     * Shown for status 3 in add mode. OK returns to a rebuilt list, while Cancel or the cancel
     * gesture stops all requests.
     */
    private void showConnectLaterDialog(String id) {
        String title = mContext.getResources().getString(R.string.abus_gateway_already_connected);

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(R.string.zmote_rejected_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    showSelectToConnectDialog();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                }).create();

        alertCustomDialog.show();
    }

    /**
     * Reached from every Cancel path. It dismisses the spinner and disposes all tracked requests,
     * which closes their sockets and stops their callbacks.
     */
    private void clearAllTask() {
        Log.e(TAG, "clearAllTask");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (mCompositeDisposable != null) {
            // dispose runs only when at least one request was added; clear then empties the set in
            // either case.
            if (mCompositeDisposable.size() > 0) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }

    /**
     * Listener passed to the constructor. It may be null, in which case a success is only shown in
     * its dialog.
     */
    public interface CallBack {
        void addSuccess();

        void addFailed();
    }
}
