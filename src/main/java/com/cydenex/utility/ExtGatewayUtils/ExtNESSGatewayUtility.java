/*
 * Runs the dialog flow that finds NESS D8/D16 gateways through a camera and then connects or
 * disconnects one, talking to a service through one UDP datagram per request. Each network step
 * builds a request from the camera's id and saved credentials and sends it on an RxJava io thread
 * to port 6037 on the local host. It handles one reply, a 15-second timeout or an error back on
 * the main thread. A search feeds a selection dialog. Picking an entry leads, in add mode, to a
 * master-code and port form and a connect request, and in remove mode straight to a disconnect
 * request. The steps share the parsed search result, the selected gateway, the chosen model type
 * and one disposable container, and clearAllTask ends the flow by dismissing the spinner and
 * cancelling pending requests.
 */
package com.cydenex.utility.ExtGatewayUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveExtGatewayRequestFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.EditTextLimitWatcher;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves one flow: the constructor starts the search at once, so creating the object
 * is enough to put the first dialog on screen, and the caller hears back only through CallBack.
 */
public class ExtNESSGatewayUtility {

    private static final String TAG = "ExtNESSGatewayUtility";

    private Context mContext;
    /**
     * True for the connect flow, false for the disconnect flow; it selects dialog texts, how
     * status labels read, and which request a clicked gateway leads to.
     */
    private boolean isAddGateway;
    /**
     * Result of the latest search, filled from the reply's nested type-265 TLV; the selection
     * dialog and the master-code form read its gatewayList, so they are opened after a search has
     * set it.
     */
    private ExtGatewayInfo extGatewayInfo;
    /**
     * Gateway picked from the list or typed in by hand; later requests, success and error
     * messages, and the disconnect retry all read it.
     */
    private GatewayInfo selectInfo;
    private AlertCustomDialog searchDialog;
    private AlertCustomDialog selectDialog;
    /**
     * Created once in the constructor and shown or dismissed around each request, so the same
     * spinner instance is reused for the whole flow.
     */
    private CustomProgressDialog loadingDialog;
    private CameraInfo cameraInfo;
    private CallBack callBack;
    /**
     * Model sent with the connect request; it stays D8 unless the D16 radio button is checked in
     * the master-code form.
     */
    private ModelType modelType = ModelType.D8;

    /**
     * Holds every pending request so clearAllTask can cancel them together; disposing a request
     * runs its emitter's cancellable, which closes that request's socket.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * addSuccess is called after a successful connect and after a successful disconnect, once the
     * user closes the success message.
     */
    public interface CallBack {
        void addSuccess();
        void addFailed();
    }

    /**
     * Both modes begin with a search: add mode shows the cancellable search dialog, while remove
     * mode shows only the loading spinner before searching.
     */
    public ExtNESSGatewayUtility(Context mContext, CameraInfo cameraInfo, boolean isAddGateway, CallBack callBack) {
        this.mContext = mContext;
        this.isAddGateway = isAddGateway;
        this.callBack = callBack;
        this.cameraInfo = cameraInfo;
        this.loadingDialog = CustomProgressDialog.createDialog(mContext);
        if (isAddGateway) {
            startSearch();
        } else {
            if (null != loadingDialog && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            startSearchGateway();
        }
    }

    /**
     * The search dialog is built on the first call and reused on later calls, such as the retry in
     * the timeout dialog, so its cancel handlers are set once.
     */
    private void startSearch() {
        Log.w(TAG, "startSearch NESS D8/D16");
        if (null == searchDialog) {
            searchDialog = new AlertCustomDialog(mContext)
                    .setTitle(R.string.extension_ness_gateway)
                    .setMessage(R.string.searching_ness_gateway)
                    .setCancelable(false)
                    .setPositiveButton(R.string.cancel, (dialogInterface, i) -> {
                        // Cancelling the search disposes the pending request, which closes its
                        // socket and stops the blocking receive.
                        clearAllTask();
                    })
                    .overrideCustomCancelListener((dialogInterface) -> {
                        dialogInterface.dismiss();
                        clearAllTask();
                    })
                    .create();
        }
        searchDialog.show();
        startSearchGateway();
    }

    /**
     * Sends one gateway query and turns the reply into the selection dialog or a not-found dialog;
     * a timeout or error shows the timeout dialog instead.
     */
    private void startSearchGateway() {
        // Read on the calling thread so the io-thread lambda captures plain strings rather than
        // reading cameraInfo later.
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            // The mode flag is passed into the request built here, together with the camera's id
            // and saved credentials.
            byte[] sendBuf = ZwaveExtGatewayRequestFactory.getNESSGatewayReqData(camId, account, password, isAddGateway);
            DatagramSocket websocket = new DatagramSocket();
            // Disposal, from clearAllTask or the timeout, closes the socket; that makes the
            // blocking receive throw SocketException, which the empty catch swallows so the
            // emitter goes on to complete.
            emitter.setCancellable(websocket::close);
            // Every request goes to the fixed port 6037 on InetAddress.getLocalHost(), not to a
            // gateway address.
            DatagramPacket packet = new DatagramPacket(sendBuf, sendBuf.length, InetAddress.getLocalHost(), 6037);
            websocket.send(packet);
            // The 4096-byte buffer is emitted as a whole, so bytes past the received length stay
            // zero when GSScMessage parses it.
            byte[] receiveBuf = new byte[4096];
            DatagramPacket receivePacket = new DatagramPacket(receiveBuf, receiveBuf.length);
            try {
                // Blocks until one datagram arrives; only one reply is read per request.
                websocket.receive(receivePacket);
                emitter.onNext(receiveBuf);
            } catch (SocketException e) {
            } finally {
                if (!websocket.isClosed()) {
                    websocket.close();
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .map(bytes -> new GSScMessage(bytes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // Scans the top-level TLVs for type 249, re-parses its payload as version-two
                    // TLVs and looks inside for type 265; a reply lacking either tag opens no
                    // dialog, and only the completion handler runs.
                    java.util.List<TLV> tlvs = message.getTlvs();
                    for (TLV tlv : tlvs) {
                        if (tlv.getType() == 249) {
                            // Reassigning tlvs changes only the local variable; the outer loop
                            // keeps its own iterator over the original list.
                            tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                            for (TLV tlvN : tlvs) {
                                if (tlvN.getType() == 265) {
                                    extGatewayInfo = new ExtGatewayInfo(tlvN.getBuffer());
                                    // A count of zero picks the not-found dialog that matches the
                                    // mode instead of showing an empty list.
                                    if (extGatewayInfo.gatewayTotalCount > 0) {
                                        for (GatewayInfo gatewayInfo : extGatewayInfo.gatewayList) {
                                            Log.w(TAG, "gateway IP:" + gatewayInfo.gatewayId + ",status:" + (int) gatewayInfo.status);
                                        }
                                        showSelectToConnectDialog();
                                    } else {
                                        if (isAddGateway) {
                                            showSearchNotFoundDialog();
                                        } else {
                                            showSearchNotFoundConnectedDialog();
                                        }
                                    }
                                    // Stops the inner scan at the first type-265 entry; the outer
                                    // loop still goes on, so a second type-249 entry would be
                                    // parsed too.
                                    break;
                                }
                            }
                        }
                    }
                }, throwable -> {
                    // Reached on the 15-second timeout or on any parse or socket error that is not
                    // swallowed; the timeout dialog it opens also dismisses the remove-mode
                    // spinner.
                    showSearchTimeoutDialog();
                    if (null != searchDialog && searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    Log.e(TAG, "startSearchGateway error: " + throwable.toString());
                }, () -> {
                    // Runs after the onNext handler, so the search dialog closes only once the
                    // selection or not-found dialog has been opened.
                    if (null != searchDialog && searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    Log.i(TAG, "startSearchGateway: complete");
                }));
    }
    /**
     * Retry goes through startSearch, so in remove mode a retry brings up the search dialog rather
     * than the spinner.
     */
    private void showSearchTimeoutDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.ness_connect_timeout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i1) -> {
                    clearAllTask();
                })
                .setNegativeButton(R.string.download_retry, (dialogInterface, i) -> {
                    startSearch();
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    clearAllTask();
                    dialogInterface.dismiss();
                })
                .create().show();
        // The dialog is shown first and the spinner dismissed after, so some dialog stays on
        // screen throughout.
        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Shown in add mode when the search found no gateways; OK and cancel both end the flow.
     */
    private void showSearchNotFoundDialog() {
        Log.w(TAG, "call showSearchNotFoundDialog");
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_ness_gateway_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    dialogInterface.dismiss();
                    clearAllTask();
                })
                .create().show();
    }

    /**
     * Remove-mode counterpart, shown when the search reported no gateways.
     */
    private void showSearchNotFoundConnectedDialog() {
        Log.w(TAG, "call showSearchNotFoundConnectedDialog");
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_connected_ness_gateway_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    dialogInterface.dismiss();
                    clearAllTask();
                })
                .create().show();
    }

    /**
     * Builds one clickable row per gateway from the stored search result, composes a summary text
     * and shows both in the selection dialog.
     */
    private void showSelectToConnectDialog() {
        Log.w(TAG, "call showSelectToConnectDialog");
        // In remove mode the spinner from the constructor is still up at this point, so it is
        // closed before the list appears.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout linearLayout = contentView.findViewById(R.id.linelayout);
        for (GatewayInfo gatewayInfo : extGatewayInfo.gatewayList) {
            View itemView = inflater.inflate(R.layout.select_sv_gateway_item_layout, null);
            TextView idText = itemView.findViewById(R.id.gatewayId);
            idText.setText("IP:" + gatewayInfo.gatewayId);
            // In add mode the status label appears only for a non-zero status; in remove mode it
            // is always shown and reads online for non-zero and offline for zero.
            if (isAddGateway) {
                if (gatewayInfo.status == 0) {
                    itemView.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
                }
            } else {
                itemView.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
                if (gatewayInfo.status != 0) {
                    TextView statusText = itemView.findViewById(R.id.gatewayStatus);
                    statusText.setText(R.string.sv_gateway_online);
                } else {
                    TextView statusText = itemView.findViewById(R.id.gatewayStatus);
                    statusText.setText(R.string.sv_gateway_offline);
                }
            }
            // A non-zero status counts as connected: add mode refuses it through
            // showHasConnectedDialog, while remove mode sends the disconnect whatever the status.
            itemView.setOnClickListener(view -> {
                selectInfo = gatewayInfo;
                if (gatewayInfo.status != 0) {
                    if (isAddGateway) {
                        showHasConnectedDialog(gatewayInfo.gatewayId);
                    } else {
                        doDisconnectGateway(gatewayInfo);
                    }
                } else {
                    if (isAddGateway) {
                        showInputMasterCodeAndPortDialog();
                    } else {
                        doDisconnectGateway(gatewayInfo);
                    }
                }
                // selectDialog is assigned after this loop, but a row can only be clicked once the
                // dialog is shown, so the field is set by then.
                selectDialog.dismiss();
            });
            linearLayout.addView(itemView);
        }
        // Example: add mode with 2 gateways gives abus_found1 + " 2 " + ness_found3 + "\n" +
        // abus_found4; remove mode with 1 gives "1 " + ness_found2 + " " + lowercased
        // abus_gateway_connected + ".\n" + sv_found4.
        String message = mContext.getResources().getString(R.string.abus_found1) + " " + extGatewayInfo.gatewayList.size();
        if (!isAddGateway) {
            message = String.valueOf(extGatewayInfo.gatewayList.size());
        }
        if (extGatewayInfo.gatewayList.size() > 1) {
            message += " " + mContext.getResources().getString(R.string.ness_found3);
        } else {
            message += " " + mContext.getResources().getString(R.string.ness_found2);
        }
        if (!isAddGateway) {
            message += " " + mContext.getResources().getString(R.string.abus_gateway_connected).toLowerCase() + ".";
        }
        if (isAddGateway) {
            message += "\n" + mContext.getResources().getString(R.string.abus_found4);
        } else {
            message += "\n" + mContext.getResources().getString(R.string.sv_found4);
        }
        // getDisplayLanguage names the language in the default locale, so this branch matches
        // German and rebuilds the text with the count first and no line break before the last
        // string.
        Locale locale = Locale.getDefault();
        String languageCode = locale.getDisplayLanguage();
        if (languageCode.equals("Deutsch")) {
            // Example: 2 gateways give "2 " + " " + ness_found3 + abus_found1 + abus_found4, which
            // replaces the text built above.
            String message2 = String.valueOf(extGatewayInfo.gatewayList.size()) + " ";
            if (extGatewayInfo.gatewayList.size() > 1) {
                message2 += " " + mContext.getResources().getString(R.string.ness_found3);
            } else {
                message2 += " " + mContext.getResources().getString(R.string.ness_found2);
            }
            message2 += mContext.getResources().getString(R.string.abus_found1);
            if (isAddGateway) {
                message = message2 + mContext.getResources().getString(R.string.abus_found4);
            } else {
                message = message2 + mContext.getResources().getString(R.string.sv_found4);
            }
        }
        // In remove mode an empty row list replaces whatever text was built above.
        if (!isAddGateway && linearLayout.getChildCount() == 0) {
            message = mContext.getResources().getString(R.string.cannot_found_connected_gateway);
        }
        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(isAddGateway ? R.string.select_ness_gateway_title : R.string.select_ness_gateway_remove_title)
                .setMessage(message)
                .setView(contentView)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    dialogInterface.dismiss();
                    clearAllTask();
                })
                .create();
        selectDialog.show();
    }

    /**
     * Sends a disconnect for the given gateway, reads the reply through CameraFailReasonParseData,
     * and uses a 400-byte reply buffer.
     */
    private void doDisconnectGateway(GatewayInfo gatewayInfo) {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            byte[] sendBuf = ZwaveExtGatewayRequestFactory.setNESSDisconnectGatewayData(camId, account, password, gatewayInfo.gatewayId);
            DatagramSocket websocket = new DatagramSocket();
            // As in the search, disposal closes the socket and the SocketException from receive is
            // swallowed.
            emitter.setCancellable(websocket::close);
            DatagramPacket packet = new DatagramPacket(sendBuf, sendBuf.length, InetAddress.getLocalHost(), 6037);
            websocket.send(packet);
            byte[] receiveBuf = new byte[400];
            DatagramPacket receivePacket = new DatagramPacket(receiveBuf, receiveBuf.length);
            try {
                websocket.receive(receivePacket);
                emitter.onNext(receiveBuf);
            } catch (SocketException e) {
            } finally {
                if (!websocket.isClosed()) {
                    websocket.close();
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                        // A responseCode of 0 counts as success; any other code opens the
                        // disconnect error dialog, whose retry calls this method again with
                        // selectInfo.
                        CameraFailReasonParseData parseData = new CameraFailReasonParseData(bytes);
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (parseData.responseCode == 0) {
                            showRemoveAbusSmartVestSuccessDialog();
                        } else {
                            showDisconnectSVGatewayErrorDialog();
                        }
                        Log.w(TAG, "doDisconnectGateway response:" + parseData.responseCode + ",failReason:" + parseData.failReason);
                }, throwable -> {
                    // Unlike the success path, this handler does not dismiss the spinner; the
                    // error dialog's cancel reaches clearAllTask, which does.
                    showDisconnectSVGatewayErrorDialog();
                    Log.e(TAG, "doDisconnectGateway error: " + throwable.toString());
                }, () -> {
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Log.i(TAG, "doDisconnectGateway: complete");
                }));
    }

    /**
     * Builds the master-code and port form for selectInfo and starts the connect request once both
     * fields are filled.
     */
    private void showInputMasterCodeAndPortDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.add_sv_gw_manual_input_layout, null);
        // Reuses the manual-input layout with the id row hidden and the admin row shown,
        // relabelled as master code and port.
        contentView.findViewById(R.id.inputIdLayout).setVisibility(View.GONE);
        contentView.findViewById(R.id.inputAdminLayout).setVisibility(View.VISIBLE);
        EditText editText1 = contentView.findViewById(R.id.adminEditText);
        EditText editText2 = contentView.findViewById(R.id.adminPWEditText);
        TextView gatewayIdText = contentView.findViewById(R.id.gatewayIdText);
        gatewayIdText.setText("IP: " + selectInfo.gatewayId);
        editText1.setHint(R.string.master_code);
        // The master-code field gets an EditTextLimitWatcher constructed with 6.
        editText1.addTextChangedListener(new EditTextLimitWatcher(mContext, 6, editText1));
        editText2.setHint(R.string.port);
        // The port is prefilled with 2401 and, as the user types, InputFilterMinMax keeps it
        // within 0 to 65535.
        editText2.setText(String.valueOf(2401));
        editText2.setFilters(new InputFilter[]{new InputFilterMinMax("0", "65535")});
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The D8/D16 chooser appears only in add mode when the search found gateways; reopening
        // the form after an error inflates new buttons, but modelType keeps the last choice.
        if (isAddGateway && extGatewayInfo.gatewayList.size() > 0) {
            View addGatewayView = inflater.inflate(R.layout.select_ness_device_model_layout, null);
            RadioButton d8RadioButton = addGatewayView.findViewById(R.id.d8RadioButton);
            RadioButton d16RadioButton = addGatewayView.findViewById(R.id.d16RadioButton);
            d8RadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) modelType = ModelType.D8;
            });
            d16RadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) modelType = ModelType.D16;
            });
            ((LinearLayout) contentView.findViewById(R.id.linelayout)).addView(addGatewayView);
        }
        AlertCustomDialog dialog = new AlertCustomDialog(mContext)
                .setMessage(R.string.Pleaseenteryourmastercodeandport)
                .setView(contentView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {})
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard opened by showKeyboard before the flow ends.
                    inputMethodManager.hideSoftInputFromWindow(editText2.getWindowToken(), 0);
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialogInterface -> {
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText2.getWindowToken(), 0);
                    clearAllTask();
                    dialogInterface.dismiss();
                })
                .create();
        dialog.show();
        showKeyboard();
        // getButton is used after show() because the button exists only then; only the success
        // branch dismisses the form, so a validation error leaves it open with its input.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            boolean canNext = true;
            String masterCode = editText1.getText().toString();
            String port = editText2.getText().toString();
            // An empty master code is reported first; the port is checked only when a master code
            // is present.
            if (masterCode == null || masterCode.isEmpty() || masterCode.equals("")) {
                canNext = false;
                showKeyInErrorMessage(R.string.ness_master_code_letters_loss).show();
            } else if (port == null || port.isEmpty() || port.equals("")) {
                canNext = false;
                showKeyInErrorMessage(R.string.ness_port_letters_loss).show();
            }
            if (canNext) {
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The request starts before the form is dismissed; selectInfo is the gateway
                // chosen from the list or typed in by hand.
                setConnectChannel(selectInfo, masterCode, port);
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(editText2.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the connect request with master code, port and model value, then handles one reply
     * like the disconnect path.
     */
    public void setConnectChannel(GatewayInfo gatewayInfo, String masterCode, String port) {
        Log.w(TAG, "setConnectChannel GatewayInfo NESS IP:" + gatewayInfo.gatewayId + ",port:" + port + ",modelType:" + modelType.toString());
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        // Parsed on the calling thread: the default "2401" becomes 2401, and text that is not a
        // number would throw NumberFormatException here, before any request is queued.
        int connectPort = Integer.valueOf(port);
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            // modelType is read when the request is built on the io thread: D8 sends 1 and D16
            // sends 2.
            byte[] sendBuf = ZwaveExtGatewayRequestFactory.setNESSConnectGatewayData(camId, account, password, gatewayInfo.gatewayId, masterCode, connectPort, modelType.getValue());
            DatagramSocket websocket = new DatagramSocket();
            emitter.setCancellable(websocket::close);
            DatagramPacket packet = new DatagramPacket(sendBuf, sendBuf.length, InetAddress.getLocalHost(), 6037);
            websocket.send(packet);
            byte[] receiveBuf = new byte[400];
            DatagramPacket receivePacket = new DatagramPacket(receiveBuf, receiveBuf.length);
            try {
                websocket.receive(receivePacket);
                emitter.onNext(receiveBuf);
            } catch (SocketException e) {
            } finally {
                if (!websocket.isClosed()) {
                    websocket.close();
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    CameraFailReasonParseData parseData = new CameraFailReasonParseData(bytes);
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Code 0 shows success; any other code is shown as a wrong master code or
                    // port, with a retry that opens a fresh form.
                    if (parseData.responseCode == 0) {
                        showAddAbusSmartVestSuccessDialog();
                    } else {
                        showPasswordErrorDialog();
                    }
                    Log.w(TAG, "setConnectChannel response:" + parseData.responseCode + ",failReason:" + parseData.failReason);
            }, throwable -> {
                // A timeout or error retries with the same gateway, master code and port, without
                // reopening the form.
                showAddTimeoutDialog(gatewayInfo, masterCode, port);
                Log.e(TAG, "setConnectChannel error: " + throwable.toString());
            }, () -> Log.i(TAG, "setConnectChannel: complete")));
    }

    /**
     * Appends the selected gateway id to the success text; closing the message calls addSuccess if
     * a callback was given.
     */
    private void showAddAbusSmartVestSuccessDialog() {
        String title = mContext.getResources().getString(R.string.success);
        String message = mContext.getResources().getString(R.string.ness_gateway_connect_success) + " " + selectInfo.gatewayId;
        new MessageDialog(mContext, title, message)
                .setCallback((result -> {
                    if (null != callBack) {
                        callBack.addSuccess();
                    }
                }))
                .show();
    }

    /**
     * Removal success text is the disconnect message, the gateway id and the removed word; closing
     * it also reports through addSuccess.
     */
    private void showRemoveAbusSmartVestSuccessDialog() {
        String title = mContext.getResources().getString(R.string.success);
        String message = mContext.getResources().getString(R.string.ness_gateway_disconnect_success) + " " + selectInfo.gatewayId + " " + mContext.getResources().getString(R.string.playback_removed);
        new MessageDialog(mContext, title, message)
                .setCallback((result -> {
                    if (null != callBack) {
                        callBack.addSuccess();
                    }
                }))
                .show();
    }

    /**
     * Retry resends the disconnect for selectInfo, while cancel and the back action end the flow.
     */
    private void showDisconnectSVGatewayErrorDialog() {
        Log.w(TAG, "call showDisconnectSVGatewayErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        String message = mContext.getResources().getString(R.string.ness_gateway_disconnect_error) + " " + selectInfo.gatewayId;
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialogInterface, i) -> {
                    doDisconnectGateway(selectInfo);
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    dialogInterface.dismiss();
                    clearAllTask();
                })
                .create().show();
    }

    /**
     * Retry opens a new form, so the master code is blank again and the port goes back to 2401.
     */
    private void showPasswordErrorDialog() {
        Log.w(TAG, "call showPasswordErrorDialog");
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.master_code_or_port_error)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialogInterface, i) -> {
                    showInputMasterCodeAndPortDialog();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    dialogInterface.dismiss();
                    clearAllTask();
                })
                .create().show();
    }

    /**
     * Keeps the values of the failed attempt so its retry resends exactly the same connect
     * request.
     */
    private void showAddTimeoutDialog(GatewayInfo gatewayInfo, String masterCode, String port) {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.ness_connect_timeout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .setNegativeButton(R.string.download_retry, (dialogInterface, i) -> {
                    setConnectChannel(gatewayInfo, masterCode, port);
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    clearAllTask();
                    dialogInterface.dismiss();
                })
                .create().show();
        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * OK rebuilds the selection dialog from the stored search result, without a new search.
     */
    private void showHasConnectedDialog(String gatewayID) {
        String title = mContext.getResources().getString(R.string.abus_gateway_already_connected);
        String message = mContext.getResources().getString(R.string.ness_gateway_has_be_connected1) + " " + gatewayID + "\n" + mContext.getResources().getString(R.string.ness_gateway_has_be_connected2);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    showSelectToConnectDialog();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener((dialogInterface) -> {
                    clearAllTask();
                    dialogInterface.dismiss();
                })
                .create().show();
    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is up, so calling it
     * while the keyboard is already up would close it.
     */
    private void showKeyboard() {
        InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Lets the user type a gateway id instead of picking one; a valid entry becomes selectInfo and
     * leads to the master-code form.
     */
    private void showManualInputDialog() {
        Log.w(TAG, "call showManualInputDialog");
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.add_sv_gw_manual_input_layout, null);
        EditText editText = contentView.findViewById(R.id.gatewayIdEditText);
        // The id field gets an EditTextLimitWatcher constructed with 5.
        editText.addTextChangedListener(new EditTextLimitWatcher(mContext, 5, editText));
        AlertCustomDialog dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.manual_input)
                .setView(contentView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {})
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener((dialog1) -> {
                    dialog1.dismiss();
                    clearAllTask();
                })
                .create();
        dialog.show();
        showKeyboard();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            boolean canNext = true;
            String gatewayId = editText.getText().toString();
            // Empty input and anything shorter than 9 characters get the same message; for
            // example, an 8-character id is refused and the dialog stays open.
            if (gatewayId == null || gatewayId.isEmpty() || gatewayId.equals("")) {
                canNext = false;
                showKeyInErrorMessage(R.string.sv_numbers_loss).show();
            } else if (gatewayId.length() < 9) {
                canNext = false;
                showKeyInErrorMessage(R.string.sv_numbers_loss).show();
            }
            if (canNext) {
                Log.i(TAG, "showManualInputDialog: " + gatewayId);
                // Built from the typed id alone, so it carries no status from a search.
                selectInfo = new GatewayInfo(gatewayId);
                dialog.dismiss();
                showInputMasterCodeAndPortDialog();
            }
        });
    }

    /**
     * Model codes sent in the connect request, D8 as 1 and D16 as 2, read through getValue.
     */
    public enum ModelType {
        D8(1), D16(2);
        private int value;

        ModelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Returns the dialog unshown so the caller decides when to show it; it has only an OK button
     * with a null listener.
     */
    private AlertCustomDialog showKeyInErrorMessage(int stringRes) {
        return new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(stringRes)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create();
    }

    /**
     * Common exit of every cancel and end-of-flow button: dismisses the spinner and cancels
     * pending requests, which closes their sockets.
     */
    private void clearAllTask() {
        Log.e(TAG, "clearAllTask");
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (null != mCompositeDisposable) {
            // dispose() runs only when at least one request is held; clear() then removes and
            // disposes whatever remains in the container.
            if (mCompositeDisposable.size() > 0) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }
}
