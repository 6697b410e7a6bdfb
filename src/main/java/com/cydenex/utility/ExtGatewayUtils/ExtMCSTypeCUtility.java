/*
 * Runs a dialog-led flow that finds gateways through a UDP request and links one of them using a
 * UUID the user types. Construction starts it at once: a search request goes to port 6037 on the
 * local host, and the reply is unpacked from nested TLVs into ExtGatewayInfo. The found gateways
 * are then listed for the user to pick from. Picking one either shows a notice or asks for the
 * UUID, which setConnectChannel sends in a second request whose reply leads to a success, error or
 * retry dialog. Both requests run on the io scheduler with a 15 second timeout, are held in one
 * CompositeDisposable, and are disposed by clearAllTask whenever the user cancels.
 */
package com.cydenex.utility.ExtGatewayUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveDaikinAirConRequestFactory;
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

/**
 * Each instance runs one flow and keeps the state that its dialogs share between steps, such as
 * the parsed search reply and the gateway the user picked.
 */
public class ExtMCSTypeCUtility {
    private static final String TAG = "ExtMCSTypeCUtility";



    private Context mContext;
    /**
     * Holds both UDP subscriptions. Once clearAllTask disposes it, any later add is disposed at
     * once, so no further request can run on this instance.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Built on the first search and reused when the timeout dialog's Retry calls startSearch
     * again.
     */
    private AlertCustomDialog searchDialog;
    /**
     * Rebuilt each time the gateway list is shown; row click handlers dismiss it, and they can
     * only fire after it has been assigned and shown.
     */
    private AlertCustomDialog selectDialog;

    /**
     * Shown while the connect request runs and dismissed by the connect result, by the timeout
     * dialogs, by the list dialog and by clearAllTask.
     */
    private LoadingDialog loadingDialog;

    private CameraInfo cameraInfo;
    private CallBack callBack;

    /**
     * Set from the 0x0109 record of the search reply; the list dialog reads its gateway list again
     * each time it is rebuilt.
     */
    private ExtGatewayInfo extGatewayInfo;
    /**
     * Gateway the user last clicked; the UUID dialog and the success message both read it, so a
     * row must have been clicked before either runs.
     */
    private GatewayInfo selectInfo;

    /**
     * addSuccess is invoked from the success dialog's callback once the user closes that dialog.
     */
    public interface CallBack {
        void addSuccess();
        void addFailed();
    }


    /**
     * The search starts inside the constructor, so the context must already be able to show
     * dialogs when this object is created.
     */
    public ExtMCSTypeCUtility(Context context, CameraInfo cameraInfo, CallBack callBack) {
        this.mCompositeDisposable = new CompositeDisposable();

        this.mContext = context;
        this.callBack = callBack;
        this.cameraInfo = cameraInfo;
        this.loadingDialog = new LoadingDialog(context, Gravity.CENTER);

        this.startSearch();
    }



    /**
     * Shows the search dialog and fires the search request; Retry on the timeout dialog calls this
     * again and shows the cached dialog.
     */
    private void startSearch() {
        Log.w(TAG, "startSearch MCS SmartVest");
        //搜尋中 Dialog
        if (searchDialog == null) {
            AlertCustomDialog searchDialogBuilder = new AlertCustomDialog(mContext)
                    .setTitle(R.string.add_daikin_air_conditioner)
                    .setMessage(R.string.search_daikin_air_conditioner)
                    .setCancelable(false)
                    .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                    .overrideCustomCancelListener(d -> {
                        // Disposing pending work closes the socket, which ends the blocked receive
                        // in the search request.
                        d.dismiss();
                        clearAllTask();
                    });

            searchDialog = searchDialogBuilder.create();
        }

        searchDialog.show();
        // start search
        startSearchGateway();
    }

    /**
     * Sends one search datagram and waits for one reply. The result path picks the list dialog or
     * the not-found dialog, and the error path shows the timeout dialog.
     */
    private void startSearchGateway() {
        String cameraId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();

        this.mCompositeDisposable.add(
                Observable.create((ObservableEmitter<byte[]> emitter) -> {
                            // Request is built from the camera ID plus the saved account and
                            // password of the camera.
                            byte[] requestData = ZwaveDaikinAirConRequestFactory.getSearchDaikinTypeCReqData(cameraId, account, password);
                            DatagramSocket sendSocket = new DatagramSocket();
                            // Closing the socket on dispose or timeout interrupts the blocking
                            // receive below; the SocketException it raises is swallowed.
                            emitter.setCancellable(sendSocket::close);
                            // The destination is the local host address on port 6037, not the
                            // camera's own address.
                            DatagramPacket dp_request = new DatagramPacket(requestData, requestData.length, InetAddress.getLocalHost(), 6037);
                            sendSocket.send(dp_request);

                            byte[] response = new byte[4096];
                            try {
                                DatagramPacket dp_response = new DatagramPacket(response, 4096);
                                sendSocket.receive(dp_response);
                                // The whole 4096-byte buffer is emitted rather than the received
                                // length, so GSScMessage gets the reply followed by zero bytes.
                                emitter.onNext(response);
                            } catch (SocketException e) {
                            } finally {
                                // Only one datagram is read per search; the socket is closed after
                                // it.
                                sendSocket.close();
                            }
                            // onComplete follows onNext, so on the main thread the search dialog
                            // is dismissed just after the list or not-found dialog opens.
                            emitter.onComplete();
                        })
                        .subscribeOn(Schedulers.io())
                        .timeout(15, TimeUnit.SECONDS)
                        .map(result -> new GSScMessage(result))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // Looks through the outer TLVs for type 0xF9, whose buffer is
                                    // parsed as a version-two TLV array that carries the 0x0109
                                    // gateway record.
                                    for (TLV tlv : result.getTlvs()) {
                                        if (tlv.getType() == 0xF9) {
                                            TLVArray mTlvArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                            for (TLV tlv2 : mTlvArray) {
                                                if (tlv2.getType() == 0x0109) {
                                                    extGatewayInfo = new ExtGatewayInfo(tlv2.getBuffer());

                                                    // A total count of zero leads to the not-found
                                                    // dialog; otherwise every entry is listed whatever
                                                    // its status.
                                                    if(extGatewayInfo.gatewayTotalCount>0){
                                                        for(GatewayInfo info: extGatewayInfo.gatewayList){
                                                            Log.w(TAG, "gatewayId:"+info.gatewayId+",status:"+info.status);
                                                        }

                                                        //選擇可連接的Gateway
                                                        showSelectToConnectDialog();
                                                    }
                                                    else {
                                                        showSearchNotFoundDialog();
                                                    }
                                                    // Leaves only the inner loop at the first 0x0109
                                                    // record; the outer loop still goes on over any
                                                    // remaining TLVs.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }, error -> {
                                    // Reached on the 15 second timeout, on a send failure or when
                                    // GSScMessage parsing throws; the search dialog is closed
                                    // behind the retry prompt.
                                    showSearchTimeoutDialog();
                                    if (searchDialog != null && searchDialog.isShowing())
                                        searchDialog.dismiss();
                                    Log.e(TAG, "startSearchGateway error: " + error.toString());

                                }, () -> {
                                    // Runs after onNext on the main thread, so the search dialog
                                    // closes behind whichever dialog the result opened.
                                    if (searchDialog != null && searchDialog.isShowing())
                                        searchDialog.dismiss();
                                    Log.i(TAG, "startSearchGateway: complete");
                                }
                        )
        );
    }

    /**
     * Retry reruns the search with the cached search dialog; Cancel or dismissing ends the flow
     * through clearAllTask.
     */
    private void showSearchTimeoutDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.daikin_search_timeout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .setNegativeButton(R.string.download_retry, (dialog, which) -> startSearch())
                .overrideCustomCancelListener(d -> {
                    clearAllTask();
                    d.dismiss();
                })
                .create()
                .show();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showSearchNotFoundDialog() {
        Log.w(TAG, "call showSearchNotFoundDialog");

        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.search_daikin_gateway_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Ending here disposes the finished search subscription, which leaves the
                    // composite disposed.
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create()
                .show();
    }


    /**
     * Builds one clickable row per gateway in a fresh dialog; the already-connected and
     * connect-later dialogs call this again to return to the list.
     */
    private  void showSelectToConnectDialog() {
        Log.w(TAG, "call showSelectToConnectDialog");

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout containers = v.findViewById(R.id.linelayout);
        for(GatewayInfo info : extGatewayInfo.gatewayList){
            View view = inflater.inflate(R.layout.select_sv_gateway_item_layout, null);
            ((TextView)view.findViewById(R.id.gatewayId)).setText("ID:"+info.gatewayId);
            // Status 0 hides the status text and 1 to 3 set a label; any other value leaves the
            // layout's default text in place.
            switch (info.status){
                case 0: {
                    view.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    ((TextView)view.findViewById(R.id.gatewayStatus)).setText(R.string.abus_gateway_connected);
                    break;
                }
                case 2: {
                    ((TextView)view.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_login_failed);
                    break;
                }
                case 3: {
                    ((TextView)view.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_rejected);
                    break;
                }
            }
            view.setOnClickListener((view_)->{
                selectInfo = info;
                // Status 1 and 3 only show a notice that leads back to the list, while 0, 2 or any
                // other value asks for the UUID. For example a row with status 2, login failed,
                // opens the UUID input.
                if(info.status==1 || info.status==3){
                    if(info.status==1){
                        showHasConnectedDialog(info.gatewayId);
                    }
                    else {
                        showConnectLaterDialog();
                    }
                }
                else {
                    showInputPasswordDialog();
                }
                // Dismissed after the next dialog has been shown; selectDialog is set by then
                // because rows cannot be clicked before the dialog is shown.
                selectDialog.dismiss();
            });

            containers.addView(view);
        }

        // The count comes from the list size, not from gatewayTotalCount; three entries format the
        // found message with 3.
        String msg = String.format(mContext.getResources().getString(R.string.found_x_aircons), extGatewayInfo != null?extGatewayInfo.gatewayList.size():0)
                +"\n"
                +mContext.getResources().getString(R.string.abus_found4);

        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.select_one_daikin_title)
                .setMessage(msg)
                .setView(v)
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
     * Reuses the manual-input layout with its ID and password parts hidden, leaving one field for
     * the UUID.
     */
    private void showInputPasswordDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.add_sv_gw_manual_input_layout, null);
        v.findViewById(R.id.inputIdLayout).setVisibility(View.GONE);
        v.findViewById(R.id.adminPWEditText).setVisibility(View.GONE);
        v.findViewById(R.id.gatewayIdText).setVisibility(View.GONE);
        (v.findViewById(R.id.inputAdminLayout)).setVisibility(View.VISIBLE);
        EditText editText = v.findViewById(R.id.adminEditText);
        editText.setHint("UUID");
        // Forces capital letters and turns off suggestions; the length filter caps the UUID at 20
        // characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});

        AlertCustomDialog dialog = new AlertCustomDialog(mContext)
                .setMessage(R.string.key_in_daikin_uuid)
                .setView(v)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {})
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    clearAllTask();
                })
                .overrideCustomCancelListener(d -> {
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    clearAllTask();
                    d.dismiss();
                })
                .create();

        dialog.show();
        // showKeyboard toggles the keyboard, so this relies on it being hidden when the dialog
        // opens.
        showKeyboard();
        editText.requestFocus();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            boolean isReturn = true;
            String uuid = editText.getText().toString();

            // Empty text is the only rejected input; any other text of up to 20 characters is sent
            // as it is.
            if(uuid.isEmpty()) {
                showKeyInErrorMessage(R.string.mcs_letters_loss).show();
                isReturn = false;
            }

            if (isReturn) {
                if(loadingDialog!=null && !loadingDialog.isShowing())
                    loadingDialog.show();

               // selectInfo is the row clicked in the list; the loading dialog stays up until the
               // connect reply or an error arrives.
               setConnectChannel(selectInfo,uuid);

                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // Dismissed only on the valid path, so after an empty entry this dialog stays
                // behind the error message.
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the chosen gateway ID and the UUID in one UDP request and maps the reply to a dialog.
     * Though public, the success dialog reads selectInfo, so that field should name the same
     * gateway as info.
     */
    public void setConnectChannel(GatewayInfo info, String uuid) {
        Log.w(TAG, "setConnectChannel GatewayInfo ID:"+info.gatewayId);

        String cameraId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();

        this.mCompositeDisposable.add(Observable.create((ObservableEmitter<CameraFailReasonParseData> emitter) -> {
            // Try-with-resources closes the socket on every exit; a SocketException, as when
            // dispose closes the socket during receive, is printed and the stream still completes.
            try (DatagramSocket sendSocket = new DatagramSocket()) {
                emitter.setCancellable(sendSocket::close);
                byte[] requestData = ZwaveDaikinAirConRequestFactory.setConnectTypeCData(cameraId, account, password, info.gatewayId, uuid);
                DatagramPacket dp_request = new DatagramPacket(requestData, requestData.length, InetAddress.getLocalHost(), 6037);

                sendSocket.send(dp_request);

                // The reply is read into a 512-byte buffer; a longer datagram is cut off at that
                // size.
                byte[] response = new byte[512];
                DatagramPacket dp_response = new DatagramPacket(response, 512);
                sendSocket.receive(dp_response);
                emitter.onNext(new CameraFailReasonParseData(response));
            } catch (SocketException e) {
                e.printStackTrace();
            } finally {
                // In finally, so onComplete runs on every exit from the try, after onNext on the
                // normal path.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    CameraFailReasonParseData data = result;

                    // A responseCode of 0 means success. Because this runs on the main thread, the
                    // Handler posts to the main looper and the success dialog opens 2000 ms later.
                    if (data.responseCode == 0) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();

                            showAddMCSSuccessDialog();
                        }, 2000);

                    }
                    else {
                        if(loadingDialog!=null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }

                        // Fail reason 2 leads to the connect-later dialog, while any other reason
                        // or a reply with no fail code counts as a wrong UUID. For example
                        // failReason 2 shows connect-later and failReason 1 shows the UUID error.
                        if(data.hasFailCode) {
                            if(data.failReason!=2) {
                                showPasswordErrorDialog();
                            }
                            else {
                                showConnectLaterDialog();
                            }
                        }
                        else  {
                            showPasswordErrorDialog();
                        }


                    }

                    Log.w(TAG, "setConnectChannel result:"+data.toString());

                }, error -> {
                    // The same gateway and UUID are passed on so that Retry resends them
                    // unchanged.
                    showAddTimeoutDialog(info,uuid);

                    Log.e(TAG, "setConnectChannel error: " + error.toString());
                }, () -> {
                    Log.i(TAG, "setConnectChannel: complete");
                })
        );
    }

    /**
     * The message names selectInfo's gateway; addSuccess fires from the message dialog's callback
     * whatever result it passes.
     */
    private void showAddMCSSuccessDialog() {
        final String title = mContext.getResources().getString(R.string.success);
        final String message = mContext.getResources().getString(R.string.mcs_connect_success)+" "+selectInfo.gatewayId;
        MessageDialog messageDialog = new MessageDialog(mContext, title, message);
        messageDialog.setCallback(result -> {
            if(callBack!=null)
                callBack.addSuccess();
        });
        messageDialog.show();
    }

    /**
     * Retry reopens the UUID dialog; selectInfo still holds the same gateway, so the new entry
     * goes to it.
     */
    private void showPasswordErrorDialog() {
        Log.w(TAG, "call showPasswordErrorDialog");
        final String title = mContext.getResources().getString(R.string.error);
        final String message = mContext.getResources().getString(R.string.mcs_uuid_error);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialog, which) -> {
                    showInputPasswordDialog();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create()
                .show();
    }

    /**
     * Retry calls setConnectChannel directly and does not show the loading dialog again; this
     * dialog dismisses it.
     */
    private void showAddTimeoutDialog(GatewayInfo info, String uuid) {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.mcs_connect_timeout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .setNegativeButton(R.string.download_retry, (dialog, which) -> setConnectChannel(info,uuid))
                .overrideCustomCancelListener(d -> {
                    clearAllTask();
                    d.dismiss();
                })
                .create()
                .show();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * OK rebuilds the gateway list so another gateway can be chosen.
     */
    private void showHasConnectedDialog(String gatewayId) {
        final String title = mContext.getResources().getString(R.string.abus_gateway_already_connected);
        final String message = mContext.getResources().getString(R.string.mcs_has_be_connected1)
                +" "+gatewayId+"\n"
                +mContext.getResources().getString(R.string.mcs_has_be_connected2);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    showSelectToConnectDialog();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(d -> {
                    clearAllTask();
                    d.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Used for rows with status 3 and for fail reason 2; OK returns to a rebuilt gateway list.
     */
    private void showConnectLaterDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.mcs_connect_fail_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    showSelectToConnectDialog();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(d -> {
                    clearAllTask();
                    d.dismiss();
                })
                .create()
                .show();
    }

    /**
     * toggleSoftInput flips the current keyboard state rather than forcing the keyboard open.
     */
    private void showKeyboard() {
        InputMethodManager imm =  (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returns the created dialog without showing it, so the caller must call show.
     */
    private AlertCustomDialog showKeyInErrorMessage(int errorMessage) {
        AlertCustomDialog builder = new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok,null)
                .setCancelButtonGone();

        return builder.create();
    }

    /**
     * Dismisses the loading dialog and disposes every subscription, which closes any open socket
     * through its cancellable. Dispose is skipped when the composite is empty, which keeps it
     * usable; once disposed it stays disposed, and clear then has nothing to remove.
     */
    private void clearAllTask() {
        Log.e(TAG, "clearAllTask");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (mCompositeDisposable != null) {
            if(mCompositeDisposable.size()>0)
                mCompositeDisposable.dispose();

            mCompositeDisposable.clear();
        }
    }
}
