/*
 * Runs a dialog-driven flow that finds external gateways through a UDP service on this same
 * device, then connects one of them to the camera or removes one from it. The constructor picks
 * the mode from isAddGateway and starts a search. The reply is parsed into an ExtGatewayInfo whose
 * entries fill a selection dialog. Tapping an entry sends setConnectChannel in add mode or, after
 * confirmation, doDisconnectGateway in remove mode, and a success is reported through
 * CallBack.addSuccess. selectInfo holds the tapped entry for the result and retry dialogs, and
 * every network request is kept in mCompositeDisposable so clearAllTask can cancel them.
 */
package com.cydenex.utility.ExtGatewayUtils;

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
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public class ExtFermaxDaikinDeviceUtility {

    private static final String TAG = "ExtFermaxDaikinDevice";
    /**
     * Used to build every dialog and layout in the flow and to read its string resources.
     */
    private Context mContext;
    /**
     * Mode switch read throughout: true adds a gateway, false removes one. It changes the search
     * request, the status labels, the dialog texts and what a tap on a gateway row does.
     */
    private boolean isAddGateway;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();     // container of RxJava2 disposable
    /**
     * Source of the camera id, saved account and saved password sent with every request.
     */
    private CameraInfo cameraInfo;
    /**
     * Last parsed gateway list; set by the search reply and read each time the selection dialog is
     * rebuilt.
     */
    private ExtGatewayInfo extGatewayInfo;
    /**
     * Gateway the user last tapped; set before any connect or remove request is sent from the
     * list, and read by the success, error and retry dialogs.
     */
    private GatewayInfo selectInfo;
    private CallBack callBack;
    /**
     * searchDialog is built on the first search and reused on later ones; selectDialog is replaced
     * each time the selection list is shown and is dismissed by a tap on a row.
     */
    private AlertCustomDialog searchDialog, selectDialog;
    /**
     * Spinner with no start delay; shown during a remove-mode search and a disconnect request, and
     * hidden by the result handlers and clearAllTask.
     */
    private LoadingDialog loadingDialog;

    /************************************ CallBack ************************************/
    public interface CallBack{
        /**
         * Called once the user closes the success message, both after a gateway is connected and
         * after one is removed.
         */
        void addSuccess();
        void addFailed();
    }
    /**********************************************************************************/


    /************************************ Constructor ************************************/
    public ExtFermaxDaikinDeviceUtility(Context context, CameraInfo cameraInfo, boolean isAddGateway, CallBack callBack) {
        this.mContext = context;
        this.isAddGateway = isAddGateway;
        this.callBack = callBack;
        this.cameraInfo = cameraInfo;

        loadingDialog = new LoadingDialog(mContext, Gravity.CENTER);
        loadingDialog.setAnimatorStartDelay(0);

        // The search starts straight from the constructor: add mode shows the searching dialog
        // with a cancel button, while remove mode only shows the spinner.
        if(isAddGateway) {
            startSearch();
        } else {
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
            startSearchFermaxDaikin();
        }
    }
    /*************************************************************************************/




    /************************* Search Gateway ****************************/

    private void startSearch() {
        Log.w(TAG, "startSearch ABUS SmartVest");
        // Built only on the first search, so a retry reuses it; both its button and its cancel
        // path stop the pending request through clearAllTask.
        if(searchDialog == null){
            searchDialog = new AlertCustomDialog(mContext)
                    .setTitle(R.string.extension_daikin)
                    .setMessage(R.string.searching_daikin)
                    .setCancelable(false)
                    .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                    .overrideCustomCancelListener(dialog -> {
                        dialog.dismiss();
                        clearAllTask();
                    })
                    .create();
        }
        searchDialog.show();

        startSearchFermaxDaikin();
    }


    /**
     * Sends one search request and waits for a single reply on an io thread, then on the main
     * thread walks the reply for the gateway list and opens either the selection dialog or a
     * not-found dialog.
     */
    private void startSearchFermaxDaikin() {

        // get camera id, user name, and password
        final String camId = cameraInfo.getCamId();
        final String userName = cameraInfo.getSave_account();
        final String userPassword = cameraInfo.getSave_password();

        // timeout fails the chain with a TimeoutException if no reply arrives within 15 seconds.
        // The map to GSScMessage sits before observeOn, so parsing runs on the io thread and only
        // the three handlers run on the main thread.
        mCompositeDisposable.add(
                Observable.create((ObservableEmitter<byte[]> emitter) -> {

                    int serverPort = 6037;   // Z-Wave service port

                    // The mode flag is part of the request, so add and remove searches send
                    // different requests.
                    byte[] reqBuf = ZwaveExtGatewayRequestFactory.getFermaxDaikinReqData(camId, userName, userPassword, isAddGateway);

                    DatagramSocket socket = new DatagramSocket();
                    // Closing the socket on dispose makes a blocked receive throw a
                    // SocketException, which is how the 15-second timeout or clearAllTask stop a
                    // request that got no reply.
                    emitter.setCancellable(socket::close);
                    // The request goes to port 6037 on this device's own host address rather than
                    // to a remote server.
                    DatagramPacket reqPacket = new DatagramPacket(reqBuf, reqBuf.length, InetAddress.getLocalHost(), serverPort);

                    // Step1 : send request
                    socket.send(reqPacket);

                    // Step2 : wait rsp.
                    byte[] rspBuf = new byte[4096];
                    // 我怕server沒收到. 會沒有 rsp
                    try {
                        DatagramPacket rspPacket = new DatagramPacket(rspBuf, rspBuf.length);
                        socket.receive(rspPacket);
                        // getData returns the whole 4096-byte array, not only the received bytes,
                        // so the parser gets the reply followed by the unused part of the buffer.
                        emitter.onNext(rspPacket.getData());

                    } catch (SocketException socketTimeOutException) {
                    }
                    finally {
                        socket.close();
                    }

                    // At most one reply is emitted per request; if the wait ended because the
                    // stream was disposed, this completion is ignored.
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .map(rawData -> new GSScMessage(rawData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devMsg -> {

                    // 把資料丟到解析的物件去.
                    for (TLV tlv : devMsg.getTlvs()) {
                        // container TLV holding nested TLVs
                        if (tlv.getType() == 249) {

                            // The container's payload is parsed again as a TLV list in the version
                            // TWO layout to reach the gateway-list entry.
                            for (TLV tlvG : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                // gateway list TLV
                                if(tlvG.getType() == 265){
                                    extGatewayInfo = new ExtGatewayInfo(tlvG.getBuffer());
                                    // Both checks matter: a payload of 4 bytes or fewer gives a
                                    // positive count with an empty list, and that case falls
                                    // through to the not-found dialogs.
                                    if(extGatewayInfo.gatewayTotalCount > 0 && extGatewayInfo.gatewayList.size() > 0){

                                        for(GatewayInfo info : extGatewayInfo.gatewayList){
                                            Log.w(TAG, "gatewayId:" + info.gatewayId + ",status:"+info.status);
                                        }

                                        // The selection dialog reads extGatewayInfo, so it has to
                                        // be assigned above before this call.
                                        showSelectToConnectDialog();
                                    } else {
                                        // Add mode and remove mode show different not-found
                                        // messages.
                                        if(isAddGateway)
                                            showSearchNotFoundDialog();
                                        else
                                            showSearchNotFoundConnectedDialog();
                                    }
                                    // Only the first gateway-list entry in a container is used;
                                    // the outer loop still visits the remaining TLVs of the
                                    // message.
                                    break;
                                }
                            }

                        }
                    }
                }, throwable -> {
                    // Reached on timeout or on a network or parse error. The retry button of that
                    // dialog calls startSearch, so a retry shows the searching dialog in either
                    // mode.
                    showSearchTimeoutDialog();
                    if (searchDialog != null && searchDialog.isShowing())
                        searchDialog.dismiss();
                    Log.e(TAG, "startSearchZmote error: " + throwable.toString());
                }, () -> {
                    // Runs after the reply was handled, so the searching dialog closes while the
                    // selection or not-found dialog stays open.
                    if (searchDialog != null && searchDialog.isShowing())
                        searchDialog.dismiss();
                    Log.i(TAG, "startSearchZmote: complete");
                })
        );
    }

    /**
     * Error dialog for a failed search, offering retry or cancel; it also hides the remove-mode
     * spinner.
     */
    private void showSearchTimeoutDialog() {
        AlertCustomDialog replayDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_daikin_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .setNegativeButton(R.string.download_retry, (dialog, which) -> startSearch())
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create();

        replayDialog.show();

        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }


    /**
     * Add-mode result when the reply lists no gateways; OK ends the flow through clearAllTask.
     */
    private void showSearchNotFoundDialog(){
        Log.w(TAG, "call showSearchNotFoundDialog");
        AlertCustomDialog replayDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.cannot_found_connected_daikin)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create();
        replayDialog.show();
    }

    /**
     * Remove-mode counterpart of showSearchNotFoundDialog, with its own message.
     */
    private void showSearchNotFoundConnectedDialog(){
        Log.w(TAG, "call showSearchNotFoundConnectedDialog");
        AlertCustomDialog replayDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_connected_daikin_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create();
        replayDialog.show();
    }


    /*********************************************************************/



    /********************* Gateway Select ****************************/

    /**
     * Show the found gateways and let the user pick one
     */
    private void showSelectToConnectDialog() {
        // Builds one row per gateway in extGatewayInfo plus a count message, then replaces
        // selectDialog with a new dialog. Called after a search and again whenever the user backs
        // out of a confirm or info dialog.
        Log.w(TAG, "call showSelectToConnectDialog");

        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View textEntryView = factory.inflate(R.layout.add_abus_search_layout, null);
        final LinearLayout linLayout = textEntryView.findViewById(R.id.linelayout);

        for(GatewayInfo info : extGatewayInfo.gatewayList){
            final View itemView = factory.inflate(R.layout.select_sv_gateway_item_layout, null);
            TextView gatewayID = itemView.findViewById(R.id.gatewayId);
            gatewayID.setText(info.gatewayId);

            // Status values 0 to 3 pick the label; any other value leaves the row's status view as
            // the layout defines it. Status 0 in add mode hides the label entirely.
            switch (info.status){
                case 3:
                    TextView gatewayStatus = itemView.findViewById(R.id.gatewayStatus);
                    gatewayStatus.setText(R.string.sv_gateway_rejected);
                    break;
                case 2:
                    TextView gatewayStatus2 = itemView.findViewById(R.id.gatewayStatus);
                    gatewayStatus2.setText(R.string.sv_gateway_login_failed);
                    break;
                case 1:
                    if(isAddGateway) {
                        TextView gatewayStatus1 = itemView.findViewById(R.id.gatewayStatus);
                        gatewayStatus1.setText(R.string.abus_gateway_connected);
                    } else{
                        TextView gatewayStatus1 = itemView.findViewById(R.id.gatewayStatus);
                        gatewayStatus1.setText(R.string.sv_gateway_online);
                    }
                    break;
                case 0:
                    if(isAddGateway)
                        itemView.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
                    else{
                        TextView gatewayStatus3 = itemView.findViewById(R.id.gatewayStatus);
                        gatewayStatus3.setText(R.string.sv_gateway_offline);
                    }
                    break;
            }

            // selectDialog is assigned further down before the dialog is shown, so it is set by
            // the time a row can be tapped.
            itemView.setOnClickListener(v -> {
                selectInfo = info;

                // In remove mode every status leads to askToRemove. In add mode status 1 and 3
                // only open an info dialog, and any other status, 0 and 2 included, sends the
                // connect request.
                if(info.status == 1 || info.status == 3) {
                    if(isAddGateway) {
                        if (info.status == 1)
                            showHasConnectedDialog(info.gatewayId);
                        else if(info.status == 3)
                            showConnectLaterDialog(info.gatewayId);
                    } else{
                        askToRemove(info);
                    }
                } else{
                    if(isAddGateway)
                        setConnectChannel(selectInfo);
                    else{
                        askToRemove(info);
                    }
                }
                // The list closes after every tap; the info and confirm dialogs rebuild it through
                // showSelectToConnectDialog when the user goes back.
                selectDialog.dismiss();
            });

            itemView.findViewById(R.id.lineView).setVisibility(View.VISIBLE);
            linLayout.addView(itemView);
        }

        // Example: add mode with 2 gateways gives abus_found1 + " 2 " + daikin_found3 + newline +
        // abus_found4; remove mode with 1 gives "1 " + daikin_found2 + " " + the lowercased
        // abus_gateway_connected + "." + newline + sv_found4.
        String message = mContext.getResources().getString(R.string.abus_found1) + " " + extGatewayInfo.gatewayList.size();
        if(!isAddGateway)
            message = String.valueOf(extGatewayInfo.gatewayList.size());
        // A count above 1 picks daikin_found3; a count of 0 or 1 picks daikin_found2.
        if(extGatewayInfo.gatewayList.size() > 1){
            message += " "+mContext.getResources().getString(R.string.daikin_found3);
        } else{
            message += " "+mContext.getResources().getString(R.string.daikin_found2);
        }
        if(!isAddGateway)
            message += " "+mContext.getResources().getString(R.string.abus_gateway_connected).toLowerCase()+".";

        if(isAddGateway)
            message += "\n"+mContext.getResources().getString(R.string.abus_found4);
        else
            message += "\n"+mContext.getResources().getString(R.string.sv_found4);

        // no gateway listed when removing, show hint instead
        if(!isAddGateway && linLayout.getChildCount() == 0){
            message = mContext.getResources().getString(R.string.cannot_found_connected_daikin);
        }

        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(isAddGateway ? R.string.select_daikin_title : R.string.select_daikin_remove_title)
                .setMessage(message)
                .setView(textEntryView)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create();
        selectDialog.show();
    }

    /**
     * Confirmation before a disconnect: OK sends the request, Cancel returns to the selection
     * list, and dismissing the dialog ends the flow through clearAllTask.
     */
    private void askToRemove(GatewayInfo info){
        String message = mContext.getResources().getString(R.string.remove_daikin_device1) + " "+info.gatewayId
                    +" "+mContext.getResources().getString(R.string.remove_devices_on_gateway2);

        new AlertCustomDialog(mContext)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> doDisconnectGateway(info))
                .setNegativeButton(R.string.cancel, (dialog, which) -> showSelectToConnectDialog())
                .overrideCustomCancelListener(dialog -> clearAllTask())
                .create()
                .show();
    }


    /**
     * Sends the disconnect request for one gateway with the spinner shown, and reports the result
     * through the success message or the retry dialog.
     */
    private void doDisconnectGateway(GatewayInfo info) {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();

        // get camera id, user name, and password
        final String camId = cameraInfo.getCamId();
        final String userName = cameraInfo.getSave_account();
        final String userPassword = cameraInfo.getSave_password();

        mCompositeDisposable.add(
                Observable.create((ObservableEmitter<byte[]> emitter) -> {

                    int serverPort = 6037;   // Z-Wave service port

                    // Only the part before the first "/" is sent: an id of "AB12/3" sends "AB12",
                    // and an id without "/" is sent whole.
                    String sendGatewayID = info.gatewayId.split("/")[0];
                    byte[] reqBuf = ZwaveExtGatewayRequestFactory.setFermaxDaikinDisconnectData(camId, userName, userPassword, sendGatewayID);

                    DatagramSocket socket = new DatagramSocket();
                    emitter.setCancellable(socket::close);
                    DatagramPacket reqPacket = new DatagramPacket(reqBuf, reqBuf.length, InetAddress.getLocalHost(), serverPort);

                    // Step1 : send request
                    socket.send(reqPacket);

                    // Step2 : wait rsp.
                    byte[] rspBuf = new byte[400];
                    // 我怕server沒收到. 會沒有 rsp
                    try {
                        // The reply buffer here is 400 bytes, and its whole array is handed on to
                        // CameraFailReasonParseData.
                        DatagramPacket rspPacket = new DatagramPacket(rspBuf, rspBuf.length);
                        socket.receive(rspPacket);
                        emitter.onNext(rspPacket.getData());

                    } catch (SocketException socketTimeOutException) {
                    }
                    finally {
                        socket.close();
                    }

                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devMsg -> {
                    // Runs on the main thread; responseCode 0 means the gateway was removed, and
                    // any other code opens the retry dialog.
                    CameraFailReasonParseData data = new CameraFailReasonParseData(devMsg);

                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    if(data.responseCode == 0){
                        showRemoveAbusSmartVestSuccessDialog();
                    } else{
                        showDisconnectSVGatewayErrorDialog();
                    }

                    Log.w(TAG, "doDisconnectGateway response:"+data.responseCode+",failReason:"+data.failReason);

                }, throwable -> {
                    // On timeout or error the retry dialog re-sends the disconnect for selectInfo.
                    showDisconnectSVGatewayErrorDialog();
                    Log.e(TAG, "doDisconnectGateway error: " + throwable.toString());
                }, () -> {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    Log.i(TAG, "doDisconnectGateway: complete");
                })
        );
    }



    /***********************************************************************/



    /*********************** Gateway Connect *************************/
    /**
     * connect GatewayInfo sgId
     * @param info is select Gateway List item
     */
    public void setConnectChannel(GatewayInfo info){
        // Sends the connect request with the full gateway id, unlike the disconnect request, which
        // sends only the part before "/". No spinner is shown for this request.
        Log.w(TAG, "setConnectChannel GatewayInfo SV ID:" + info.gatewayId);

        // get camera id, user name, and password
        final String camId = cameraInfo.getCamId();
        final String userName = cameraInfo.getSave_account();
        final String userPassword = cameraInfo.getSave_password();

        mCompositeDisposable.add(
                Observable.create((ObservableEmitter<byte[]> emitter) -> {

                    int serverPort = 6037;   // Z-Wave service port
                    byte[] reqBuf = ZwaveExtGatewayRequestFactory.setFermaxDaikinConnectData(camId, userName, userPassword, info.gatewayId);

                    DatagramSocket socket = new DatagramSocket();
                    emitter.setCancellable(socket::close);
                    DatagramPacket reqPacket = new DatagramPacket(reqBuf, reqBuf.length, InetAddress.getLocalHost(), serverPort);

                    // Step1 : send request
                    socket.send(reqPacket);

                    // Step2 : wait rsp.
                    byte[] rspBuf = new byte[400];
                    // 我怕server沒收到. 會沒有 rsp
                    try {
                        DatagramPacket rspPacket = new DatagramPacket(rspBuf, rspBuf.length);
                        socket.receive(rspPacket);
                        emitter.onNext(rspPacket.getData());

                    } catch (SocketException socketTimeOutException) {
                    }
                    finally {
                        socket.close();
                    }

                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .timeout(15, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(devMsg -> {
                            CameraFailReasonParseData data = new CameraFailReasonParseData(devMsg);

                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();

                            // responseCode 0 opens the success message; any other code opens the
                            // rejection dialog, whose retry re-sends for selectInfo.
                            if(data.responseCode == 0){
                                showAddAbusSmartVestSuccessDialog();
                            } else{
                                showPasswordErrorDialog();
                            }

                            Log.w(TAG, "setConnectChannel response:"+data.responseCode+",failReason:"+data.failReason);

                        }, throwable -> {
                            // Timeout or error shows the same rejection text, but its retry
                            // re-sends for the info passed in rather than for selectInfo.
                            showAddTimeoutDialog(info);
                            Log.e(TAG, "setConnectChannel error: " + throwable.toString());
                        }, () -> {
                            // Completion only logs; every dialog is opened from the reply and
                            // error handlers.
                            Log.i(TAG, "setConnectChannel: complete");
                        })
        );
    }


    /**
     * Names the connected gateway from selectInfo and calls addSuccess when the message is closed.
     */
    private void showAddAbusSmartVestSuccessDialog(){
        String title = mContext.getResources().getString(R.string.success);
        String message = mContext.getResources().getString(R.string.daikin_connect_success) +" "+selectInfo.gatewayId;

        new MessageDialog(mContext, title, message)
                .setCallback(result -> {
                    if (callBack != null)
                        callBack.addSuccess();
                }).show();
    }


    /**
     * Same flow as the connect success message, also ending in addSuccess, but with a removal
     * text.
     */
    private void showRemoveAbusSmartVestSuccessDialog(){
        String title = mContext.getResources().getString(R.string.success);
        String message = mContext.getResources().getString(R.string.input_daikin_id) +" "+selectInfo.gatewayId+" "+mContext.getResources().getString(R.string.playback_removed);

        new MessageDialog(mContext, title, message)
                .setCallback(result -> {
                    if (callBack != null)
                        callBack.addSuccess();
                }).show();
    }

    /**
     * Retry re-sends the disconnect for selectInfo; Cancel or dismissing the dialog ends the flow.
     */
    private void showDisconnectSVGatewayErrorDialog(){
        Log.w(TAG, "call showDisconnectSVGatewayErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        String message = mContext.getResources().getString(R.string.input_daikin_id) +" "+selectInfo.gatewayId;
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialog, which) -> doDisconnectGateway(selectInfo))
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create()
                .show();
    }


    /**
     * Shown when the connect reply has a non-zero responseCode; retry re-sends the connect for
     * selectInfo.
     */
    private void showPasswordErrorDialog(){
        Log.w(TAG, "call showPasswordErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        String message = mContext.getResources().getString(R.string.daikin_rejected_message);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialog, which) -> setConnectChannel(selectInfo))
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create()
                .show();
    }

    /**
     * Error for a connect request that timed out or failed; it also hides the spinner if it is
     * showing.
     */
    private void showAddTimeoutDialog(final GatewayInfo info) {
        AlertCustomDialog replayDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.daikin_rejected_message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .setPositiveButton(R.string.download_retry, (dialog, which) -> setConnectChannel(info))
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create();

        replayDialog.show();

        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Add-mode info for a status 1 gateway: no request is sent, and OK returns to a rebuilt
     * selection list.
     */
    private void showHasConnectedDialog(String id) {

        final String  message = mContext.getResources().getString(R.string.input_daikin_id) + " " + id
                + "\n" + mContext.getResources().getString(R.string.sv_gateway_has_be_connected2);

        AlertCustomDialog replayDialog = new AlertCustomDialog(mContext)
                .setTitle(mContext.getResources().getString(R.string.input_daikin_id))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> showSelectToConnectDialog())
                .create();

        replayDialog.show();
    }

    /**
     * Add-mode info for a status 3 gateway: OK returns to the selection list, while Cancel or
     * dismissing ends the flow.
     */
    private void showConnectLaterDialog(String id) {


        final String  message = mContext.getResources().getString(R.string.daikin_rejected_message);

        AlertCustomDialog replayDialog = new AlertCustomDialog(mContext)
                .setTitle(mContext.getResources().getString(R.string.abus_gateway_already_connected))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> showSelectToConnectDialog())
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create();

        replayDialog.show();
    }
    /*******************************************************************************************************/

    private void clearAllTask() {
        // Ends the flow: hides the spinner and cancels every pending request, which closes its
        // socket through the cancellable set in each request. dispose runs only when a
        // subscription is held; once it has run, the composite stays disposed, so any request
        // added to it later is disposed at once.
        Log.e(TAG, "clearAllTask");
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (mCompositeDisposable != null) {
            if (mCompositeDisposable.size() > 0)
                mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }
}
