/*
 * Runs the dialog flow that attaches an external gateway to a camera or detaches one from it; the
 * isAdd flag chosen at construction picks which. Each network step builds a request with
 * ZwaveExtGatewayRequestFactory and sends it as one UDP datagram to port 6037 on the local host
 * from an io thread. It then waits up to 15 seconds for one reply and handles that reply on the
 * main thread by opening the next dialog. A search reply fills extGatewayInfo, and a click in the
 * list dialog copies the chosen entry into selectInfo. The password, connect, disconnect and retry
 * dialogs all read selectInfo, so the search or the manual ID entry must come first. Cancelling
 * from most dialogs ends in clearAllTask, which hides the spinner and disposes pending requests.
 */
package com.cydenex.utility.ExtGatewayUtils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
 * 該程式的功能:ABUS智能背心閘道邏輯
 */
public class ExtSVGatewayUtility {

    private final static String TAG = "ExtSVGatewayUtility";
    private Context mContext;
    private CameraInfo cameraInfo;
    /**
     * Shared spinner, shown for the remove-mode search, for disconnect and for password
     * submission. The dialog that reports the outcome hides it, or clearAllTask does.
     */
    private CustomProgressDialog loadingDialog;
    /**
     * Holds every in-flight request so clearAllTask can cancel them. Disposing a subscription runs
     * its setCancellable hook, which closes the socket and releases a blocked receive().
     */
    private CompositeDisposable mCompositeDisposable;
    private boolean isAddGateway; //是否是新增閘道，false為移除閘道
    /**
     * alertDialog backs the search-or-manual chooser. searchDialog is built once and reused across
     * retries. selectDialog is the gateway list, which its own row clicks dismiss.
     */
    private AlertCustomDialog alertDialog,searchDialog,selectDialog;
    /**
     * Latest parsed search reply. The list dialog rebuilds its rows from it each time it opens, so
     * going back to the list from a confirmation dialog does not search again.
     */
    private ExtGatewayInfo extGatewayInfo;
    /**
     * Gateway the user acted on, set by a list click or by manual ID entry. The password, result
     * and retry dialogs all read its gatewayId, so it must be set before any of them opens.
     */
    private GatewayInfo selectInfo;
    /**
     * Gateway admin password last submitted in the password dialog. The request methods shadow it
     * with a local of the same name that holds the camera's saved password.
     */
    private String password = "";
    /**
     * Outcome listener; may be null, and the success dialogs check for that before calling it.
     */
    private CallBack callBack;

    /**
     * Outcome listener for the caller. A successful connect and a successful disconnect both
     * report through addSuccess.
     */
    public interface CallBack {

        /**
         * 新增或移除閘道成功時呼叫
         */
        void addSuccess();

        /**
         * 新增Abus SmartVest 失敗時呼叫
         */
        void addFailed();
    }

    /**
     * Starts the flow at once. Add mode opens the search dialog, which sends the search; remove
     * mode sends the same search behind the spinner instead. cameraInfo supplies the camera ID and
     * the saved account and password that every request carries.
     */
    public ExtSVGatewayUtility(Context context, CameraInfo cameraInfo, boolean isAdd, CallBack callBack) {
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        isAddGateway = isAdd;
        this.callBack = callBack;
        this.cameraInfo = cameraInfo;
        // Created before the branch because the remove path shows it right away, and every later
        // step reuses this one instance.
        loadingDialog = CustomProgressDialog.createDialog(context);
        if (isAddGateway) {
            startSearch();
        } else {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            startSearchGateway();
        }
    }

    /**
     * 選擇要使用搜尋還是手動輸入的dialog
     */
    private void showSwitchAddDialog() {
        // Offers automatic search or typed ID entry. Each button closes this chooser first, so
        // only the next step's dialog remains on screen.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_svgateway_select_way_layout, null);
        view.findViewById(R.id.autoSearchBtn).setOnClickListener(v -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            startSearch();
        });
        view.findViewById(R.id.manualInputBtn).setOnClickListener(v -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            showManualInputDialog();
        });
        alertDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.extension_gateway)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create();
        alertDialog.show();
    }

    /**
     * 開啟搜尋的dialog，同時在後方進行搜尋閘道
     */
    private void startSearch() {
        Log.w(TAG, "startSearch ABUS SmartVest");
        // Built only on the first call, so retries from the timeout dialog show the same dialog
        // again instead of stacking new ones.
        if (searchDialog == null) {
            searchDialog = new AlertCustomDialog(mContext)
                    .setTitle(R.string.extension_gateway)
                    .setMessage(R.string.searching_sv_gateway)
                    .setCancelable(false)
                    .setPositiveButton(R.string.cancel, (dialog, which) -> {
                        clearAllTask();
                    })
                    .overrideCustomCancelListener(dialog -> {
                        dialog.dismiss();
                        clearAllTask();
                    })
                    .create();
        }
        // The search starts as soon as the dialog shows. The reply, error or completion handler
        // closes the dialog.
        searchDialog.show();
        startSearchGateway();
    }

    /**
     * 用以搜尋閘道的邏輯，若有找到則開啟跳轉至選取是否要連接的dialog，
     * 未找到則開啟未找到或是已連接至閘道異常的dialog
     */
    private void startSearchGateway() {
        // Copied into locals because the io-thread lambda needs effectively final values. This
        // password is the camera's saved one and shadows the field.
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        // Sends one request and waits for one reply. setCancellable closes the socket when the
        // subscription is disposed, whether by clearAllTask or by the 15-second timeout, and that
        // releases a blocked receive() with a SocketException. The empty catch swallows that
        // exception, and the source then completes without an item. The whole 4096-byte buffer is
        // emitted, whatever length was actually received.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<byte[]>) e -> {
            byte[] bytes = ZwaveExtGatewayRequestFactory.getSVGatewayReqData(camId, account, password,isAddGateway);
            DatagramSocket datagramSocket = new DatagramSocket();
            e.setCancellable(datagramSocket::close);
            // InetAddress.getLocalHost() is this device's own address, so the request goes to a
            // service listening on port 6037 locally rather than straight to any gateway.
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getLocalHost(), 6037);
            datagramSocket.send(packet);
            byte[] buf = new byte[4096];
            try {
                DatagramPacket recv = new DatagramPacket(buf, buf.length);
                datagramSocket.receive(recv);
                e.onNext(buf);
            } catch (SocketException ex) {
            } finally {
                datagramSocket.close();
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .map(obt -> new GSScMessage(obt))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(gsScMessage -> {
                    // Handles the reply on the main thread. Only top-level TLVs of type 249 are
                    // opened; each holds a nested version-TWO TLV array, and its first type 265
                    // entry is decoded as the gateway list. A reply with neither type opens no
                    // dialog, and the completion handler then closes the search dialog.
                    for (TLV tlv : gsScMessage.getTlvs()) {
                        if (tlv.getType() != 249) {
                            continue;
                        }
                        TLVArray tlvArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                        for (TLV tlv2 : tlvArray) {
                            if (tlv2.getType() == 265) {
                                extGatewayInfo = new ExtGatewayInfo(tlv2.getBuffer());
                                // The branch uses the count field decoded from the reply. Zero
                                // leads to a not-found dialog that matches the current mode.
                                if (extGatewayInfo.gatewayTotalCount > 0) {
                                    for (GatewayInfo g : extGatewayInfo.gatewayList) {
                                        Log.w(TAG,"gatewayId:"+g.gatewayId+",status:"+g.status);
                                    }
                                    showSelectToConnectDialog();
                                } else {
                                    // 未找到閘道
                                    if (isAddGateway) {
                                        showSearchNotFoundDialog();
                                    } else {
                                        showSearchNotFoundConnectedDialog();
                                    }
                                }
                                // This break leaves only the inner loop, so a second type-249 TLV
                                // in the same message would be decoded too and could open another
                                // dialog.
                                break;
                            }
                        }
                    }
                }, throwable -> {
                    // Every error lands here: the 15-second timeout, a socket failure while
                    // sending, or an exception thrown by GSScMessage during map. All of them get
                    // the same timeout dialog, whose retry restarts the search.
                    showSearchTimeoutDialog();
                    if (searchDialog != null && searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    Log.e(TAG, "startSearchGateway error: " + throwable.toString());
                }, () -> {
                    // Runs after the reply has been handled. In remove mode searchDialog was never
                    // built, so this does nothing and the spinner is left to the dialog the reply
                    // opened.
                    if (searchDialog != null && searchDialog.isShowing()) {
                        searchDialog.dismiss();
                    }
                    Log.i(TAG, "startSearchGateway: complete");
                }));
    }

    /**
     * 開啟搜尋逾時的dialog
     */
    private void showSearchTimeoutDialog() {
        // Offers cancel or retry. Retry goes through startSearch, so even a remove-mode search is
        // retried behind the search dialog rather than the spinner.
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.sv_connect_timeout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .setNegativeButton(R.string.download_retry, (dialog, which) -> {
                    startSearch();
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create()
                .show();
        // Hides the spinner from the remove-mode constructor path, which would otherwise stay over
        // this dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 開啟搜尋未找到閘道的dialog
     */
    private void showSearchNotFoundDialog() {
        Log.w(TAG, "call showSearchNotFoundDialog");
        // Shown in add mode when the reply lists zero gateways. OK and the cancel listener both
        // end the flow through clearAllTask.
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_sv_gateway_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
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
     * 開啟搜尋不到已連接閘道的dialog
     */
    private void showSearchNotFoundConnectedDialog() {
        Log.w(TAG, "call showSearchNotFoundConnectedDialog");
        // Remove-mode counterpart of the not-found dialog. The spinner from the constructor is
        // hidden only when clearAllTask runs from this dialog's buttons.
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_connected_sv_gateway_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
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
     * 選取要連接的dialog
     */
    private void showSelectToConnectDialog() {
        Log.w(TAG, "call showSelectToConnectDialog");
        // Hides the spinner left by the remove-mode search before the list appears.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout layout = view.findViewById(R.id.linelayout);
        // Inflates one row per entry in gatewayList each time the dialog opens, so reopening shows
        // a fresh copy of the same stored list.
        for (GatewayInfo gatewayInfo : extGatewayInfo.gatewayList) {
            View itemView = inflater.inflate(R.layout.select_sv_gateway_item_layout, null);
            TextView title = itemView.findViewById(R.id.gatewayId);
            title.setText("ID:" + gatewayInfo.gatewayId);
            // Status picks the row label. 0 hides the label in add mode and shows offline in
            // remove mode; 1 shows connected or online depending on the mode; 2 and 3 show
            // login-failed and rejected in both modes. Any other value leaves the label as the
            // layout defines it.
            switch (gatewayInfo.status) {
                case 0: // 離線
                    if (isAddGateway) {
                        itemView.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
                    } else {
                        TextView text = itemView.findViewById(R.id.gatewayStatus);
                        text.setText(R.string.sv_gateway_offline);
                    }
                    break;
                case 1: // 已連接
                    if (isAddGateway) {
                        TextView text = itemView.findViewById(R.id.gatewayStatus);
                        text.setText(R.string.abus_gateway_connected);
                    } else {
                        TextView text = itemView.findViewById(R.id.gatewayStatus);
                        text.setText(R.string.sv_gateway_online);
                    }
                    break;
                case 3: // 被拒絕
                    TextView text = itemView.findViewById(R.id.gatewayStatus);
                    text.setText(R.string.sv_gateway_rejected);
                    break;
                case 2: // 登入失敗
                    TextView text2 = itemView.findViewById(R.id.gatewayStatus);
                    text2.setText(R.string.sv_gateway_login_failed);
                    break;
            }
            // Click routing in add mode: status 1 opens the already-connected notice, 3 the
            // connect-later notice, and any other status the admin password prompt. In remove mode
            // every status asks to confirm removal. selectInfo is set first because those dialogs
            // read it.
            itemView.setOnClickListener(v -> {
                selectInfo = gatewayInfo;
                if (gatewayInfo.status == 1 || gatewayInfo.status == 3) {
                    if (isAddGateway) {
                        if (gatewayInfo.status == 1) {
                            // 提示已連接
                            showHasConnectedDialog(gatewayInfo.gatewayId);
                        } else if (gatewayInfo.status == 3) {
                            // 稍後再連接
                            showConnectLaterDialog(gatewayInfo.gatewayId);
                        }
                    } else {
                        askToRemove(gatewayInfo);
                    }
                } else {
                    if (isAddGateway) {
                        showInputPasswordDialog();
                    } else {
                        askToRemove(gatewayInfo);
                    }
                }
                // selectDialog is assigned after the loop but before the dialog is shown, so it is
                // set whenever a row can be clicked. The list closes because each branch above has
                // opened its own dialog.
                selectDialog.dismiss();
            });
            layout.addView(itemView);
        }

        // Builds the message from string pieces. For example, add mode with 2 gateways gives
        // abus_found1, space, 2, space, sv_found3, newline, abus_found4. Remove mode with 1
        // gateway gives 1, space, sv_found2, space, lower-cased abus_gateway_connected, a period,
        // newline, sv_found4.
        String title = mContext.getResources().getString(R.string.abus_found1) + " " + extGatewayInfo.gatewayList.size();
        if (!isAddGateway) {
            title = String.valueOf(extGatewayInfo.gatewayList.size());
        }
        if (extGatewayInfo.gatewayList.size() > 1) {
            title = title + " " + mContext.getResources().getString(R.string.sv_found3);
        } else {
            title = title + " " + mContext.getResources().getString(R.string.sv_found2);
        }
        if (!isAddGateway) {
            title = title + " " + mContext.getResources().getString(R.string.abus_gateway_connected).toLowerCase() + ".";
        }
        if (isAddGateway) {
            title = title + "\n" + mContext.getResources().getString(R.string.abus_found4);
        } else {
            title = title + "\n" + mContext.getResources().getString(R.string.sv_found4);
        }
        // getDisplayLanguage() names the language in its own locale, so this matches a German
        // default locale. The message is then rebuilt count first. For example, 2 gateways in add
        // mode gives 2, two spaces, sv_found3, abus_found1, abus_found4, with no newline.
        boolean isDeutsch = Locale.getDefault().getDisplayLanguage().equals("Deutsch");
        if (isDeutsch){
            if (extGatewayInfo.gatewayList.size() > 1) {
                title = "" + extGatewayInfo.gatewayList.size() + " ";
            } else {
                title = "" + extGatewayInfo.gatewayList.size() + " ";
            }
            if (extGatewayInfo.gatewayList.size() > 1) {
                title = title + " " + mContext.getResources().getString(R.string.sv_found3);
            } else {
                title = title + " " + mContext.getResources().getString(R.string.sv_found2);
            }
            title = title + mContext.getResources().getString(R.string.abus_found1);
            if (isAddGateway) {
                title = title + mContext.getResources().getString(R.string.abus_found4);
            } else {
                title = title + mContext.getResources().getString(R.string.sv_found4);
            }
        }
        // Every gateway adds exactly one row, so zero rows means gatewayList is empty. In remove
        // mode that replaces the whole message with the no-connected-gateway text.
        if (!isAddGateway && layout.getChildCount() == 0){
            title = mContext.getResources().getString(R.string.cannot_found_connected_gateway);
        }
        // The two modes differ only in title and message. The cancel button and the cancel
        // listener both end the flow through clearAllTask.
        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(isAddGateway ? R.string.select_sv_gateway_title : R.string.select_sv_gateway_remove_title)
                .setMessage(title)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create();
        selectDialog.show();
    }

    /**
     * 詢問是否要解除此閘道的dialog
     *
     * @param gatewayInfo 欲解除的閘道資訊
     */
    private void askToRemove(GatewayInfo gatewayInfo) {
        // The gateway ID sits between the two remove_devices_on_gateway strings.
        String message = mContext.getResources().getString(R.string.remove_devices_on_gateway1) + " " +
                gatewayInfo.gatewayId + " " + mContext.getResources().getString(R.string.remove_devices_on_gateway2);
        new AlertCustomDialog(mContext)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    doDisconnectGateway(gatewayInfo);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Cancel goes back to the list rebuilt from extGatewayInfo instead of ending
                    // the flow. Only the custom cancel listener ends it.
                    showSelectToConnectDialog();
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                })
                .create()
                .show();
    }

    /**
     * 進行解除閘道的連接
     *
     * @param gatewayInfo 欲解除的閘道資訊
     */
    private void doDisconnectGateway(GatewayInfo gatewayInfo) {
        // The reply handler or the completion handler hides this spinner.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        // Same single-datagram exchange as the search, but with the gateway ID in the request and
        // a 400-byte reply buffer. There is no map step, so raw bytes reach the handler.
        mCompositeDisposable.add(
            Observable.create((ObservableOnSubscribe<byte[]>) e -> {
                        byte[] bytes = ZwaveExtGatewayRequestFactory.setSVDisconnectGatewayData(camId, account, password,
                                gatewayInfo.gatewayId);
                        DatagramSocket datagramSocket = new DatagramSocket();
                        e.setCancellable(datagramSocket::close);
                        DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getLocalHost(), 6037);
                        datagramSocket.send(packet);
                        byte[] buf = new byte[400];
                        try {
                            DatagramPacket recv = new DatagramPacket(buf, buf.length);
                            datagramSocket.receive(recv);
                            e.onNext(buf);
                        } catch (SocketException ex) {
                        } finally {
                            datagramSocket.close();
                        }
                        e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .timeout(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(bytes -> {
                        // Decodes the buffer into a response code and a fail reason. Code 0 means
                        // the disconnect succeeded; any other code opens the disconnect error
                        // dialog, which offers a retry.
                        CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(bytes);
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
                    }, throwable -> {
                        // Timeouts and send failures get the same retry dialog as a nonzero
                        // response code.
                        showDisconnectSVGatewayErrorDialog();
                        Log.e(TAG, "doDisconnectGateway error: " + throwable.toString());
                    }, () -> {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Log.i(TAG, "doDisconnectGateway: complete");
                    }));
    }

    /**
     * 開啟輸入此閘道的用戶名跟密碼的dialog
     */
    private void showInputPasswordDialog() {
        // Reuses the manual-input layout, hiding the ID row and showing the admin name and
        // password fields. The selected gateway's ID appears as a label, so selectInfo must
        // already be set.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_sv_gw_manual_input_layout, null);
        view.findViewById(R.id.inputIdLayout).setVisibility(View.GONE);
        view.findViewById(R.id.inputAdminLayout).setVisibility(View.VISIBLE);
        EditText admin = view.findViewById(R.id.adminEditText);
        EditText pw = view.findViewById(R.id.adminPWEditText);
        TextView textView = view.findViewById(R.id.gatewayIdText);
        textView.setText("ID: " + selectInfo.gatewayId);
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setMessage(R.string.Pleaseenteryouradministratorusernameandpassword)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pw.getWindowToken(), 0);
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pw.getWindowToken(), 0);
                    clearAllTask();
                    dialog.dismiss();
                })
                .create();
        alertCustomDialog.show();
        showKeyboard();
        // Replacing the positive button's listener after show() means a press runs only this code.
        // The dialog therefore closes only through the explicit dismiss below and stays open when
        // validation fails.
        alertCustomDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String adminString = admin.getText().toString();
            String pwString = pw.getText().toString();
            boolean verification = true;
            // Only the admin name is required; an empty password is accepted and sent as is. A
            // blank name opens an error dialog on top and keeps this prompt open.
            if (adminString == null || adminString.isEmpty() || adminString.equals("")) {
                verification = false;
                showKeyInErrorMessage(R.string.sv_letters_loss).show();
            }
            if (verification) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The connect reply or the timeout dialog hides the spinner shown above.
                password = pwString;
                setConnectChannel(selectInfo,adminString,pwString);
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pw.getWindowToken(), 0);
                alertCustomDialog.dismiss();
            }
        });
    }

    /**
     * Sends the connect request with the gateway ID, admin name and password, using the same
     * single-datagram exchange as the search. Response code 0 opens the success dialog, and any
     * other code opens the credential error dialog. Any error, including the 15-second timeout,
     * opens a dialog that can resend the same arguments. The result dialogs read selectInfo, so it
     * must already point at this gateway when the method is called directly.
     */
    public void setConnectChannel(GatewayInfo gatewayInfo, String user, String pw) {
        Log.w(TAG,"setConnectChannel GatewayInfo SV ID:"+gatewayInfo.gatewayId+",admin:"+user);
        String camId = cameraInfo.getCamId();
        String account = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        mCompositeDisposable.add(
        Observable.create((ObservableOnSubscribe<byte[]>) e -> {
                    byte[] bytes = ZwaveExtGatewayRequestFactory.setSVConnectGatewayData(camId, account, password,
                            gatewayInfo.gatewayId, user, pw);
                    DatagramSocket datagramSocket = new DatagramSocket();
                    e.setCancellable(datagramSocket::close);
                    DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getLocalHost(), 6037);
                    datagramSocket.send(packet);
                    byte[] buf = new byte[400];
                    try {
                        DatagramPacket recv = new DatagramPacket(buf, buf.length);
                        datagramSocket.receive(recv);
                        e.onNext(buf);
                    } catch (SocketException ex) {
                    } finally {
                        datagramSocket.close();
                    }
                    e.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bytes -> {
                    // Every nonzero code is handled as bad credentials, whatever the fail reason
                    // says.
                    CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(bytes);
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
                }, throwable -> {
                    // Hands the same arguments on so the timeout dialog's retry can resend them
                    // without asking again.
                    showAddTimeoutDialog(gatewayInfo, user, pw);
                    Log.e(TAG, "setConnectChannel error: " + throwable.toString());
                }, () -> Log.i(TAG, "setConnectChannel: complete")));
    }

    /**
     * 開啟連接成功的dialog
     */
    private void showAddAbusSmartVestSuccessDialog() {
        // The message ends with the ID from selectInfo. The dialog's callback reports addSuccess
        // to the caller.
        String title = mContext.getResources().getString(R.string.success);
        String content = mContext.getResources().getString(R.string.sv_gateway_connect_success) + " " + selectInfo.gatewayId;
        MessageDialog dialog = new MessageDialog(mContext, title, content);
        dialog.setCallback(position -> {
            if (callBack != null)
                callBack.addSuccess();
        });
        dialog.show();
    }

    /**
     * 開啟解除連接成功的dialog
     */
    private void showRemoveAbusSmartVestSuccessDialog() {
        // Removal success reports through the same addSuccess callback as a connect.
        String title = mContext.getResources().getString(R.string.success);
        String content = mContext.getResources().getString(R.string.sv_gateway_disconnect_success) + " " + selectInfo.gatewayId + " " +
                mContext.getResources().getString(R.string.playback_removed);
        MessageDialog dialog = new MessageDialog(mContext, title, content);
        dialog.setCallback(position -> {
            if (callBack != null)
                callBack.addSuccess();
        });
        dialog.show();
    }

    /**
     * 開啟解除此閘道連接失敗的dialog
     */
    private void showDisconnectSVGatewayErrorDialog() {
        Log.w(TAG, "call showDisconnectSVGatewayErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        String content = mContext.getResources().getString(R.string.sv_gateway_disconnect_error) + " " + selectInfo.gatewayId;
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialog, which) -> {
                    // Retry resends the disconnect for selectInfo, the gateway chosen in the list.
                    doDisconnectGateway(selectInfo);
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
     * 開啟輸入密碼錯誤的dialog
     */
    private void showPasswordErrorDialog() {
        // Shown for any nonzero connect response. Retry reopens the password prompt for the same
        // selectInfo.
        Log.w(TAG, "call showPasswordErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        String content = mContext.getResources().getString(R.string.usernameerror);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(content)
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
     * 開啟連接逾時的dialog
     *
     * @param gatewayInfo 此閘道資訊
     * @param admin 用戶名
     * @param pw 密碼
     */
    private void showAddTimeoutDialog(GatewayInfo gatewayInfo, String admin, String pw) {
        // Retry resends the exact name and password passed in, without reopening the prompt.
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.sv_connect_timeout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .setNegativeButton(R.string.download_retry, (dialog, which) -> {
                    setConnectChannel(gatewayInfo, admin, pw);
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create()
                .show();
        // Hides the spinner shown when the password was submitted.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 開啟該閘道已連接的dialog
     *
     * @param gatewayId 此閘道id
     */
    private void showHasConnectedDialog(String gatewayId) {
        // Reached in add mode for a status-1 gateway. OK goes back to the list, and cancel ends
        // the flow.
        String title = mContext.getResources().getString(R.string.abus_gateway_already_connected);
        String message = mContext.getResources().getString(R.string.sv_gateway_has_be_connected1) + " " + gatewayId + "\n" +
                mContext.getResources().getString(R.string.sv_gateway_has_be_connected2);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    showSelectToConnectDialog();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * 開啟該閘道稍後進行連接的dialog
     *
     * @param gatewayId 此閘道id
     */
    private void showConnectLaterDialog(String gatewayId) {
        // Reached in add mode for a status-3 gateway. It uses the already-connected title with the
        // rejected-gateway message, and OK goes back to the list.
        String title = mContext.getResources().getString(R.string.abus_gateway_already_connected);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(R.string.sv_gateway_rejected_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    showSelectToConnectDialog();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * 開啟鍵盤
     */
    private void showKeyboard() {
        // Forces the soft keyboard open for the field just shown. The password dialog hides it
        // again with hideSoftInputFromWindow when it closes.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 開啟手動輸入gatewayId的dialog
     */
    private void showManualInputDialog() {
        // Lets the user type a gateway ID instead of searching. A valid ID becomes selectInfo and
        // leads straight to the admin password prompt, skipping the list.
        Log.w(TAG, "call showManualInputDialog");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_sv_gw_manual_input_layout, null);
        EditText editText = view.findViewById(R.id.gatewayIdEditText);
        editText.addTextChangedListener(new EditTextLimitWatcher(mContext, 5, editText));
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.manual_input)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create();
        alertCustomDialog.show();
        showKeyboard();
        // Same after-show listener replacement as the password dialog, so an invalid ID keeps this
        // dialog open.
        alertCustomDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String s = editText.getText().toString();
            boolean verification = true;
            // IDs shorter than 9 characters are rejected with the same message as an empty field.
            // For example, an 8-character entry fails, while a 9-character one goes on to the
            // password prompt.
            if (s == null || s.isEmpty() || s.equals("")) {
                verification = false;
                showKeyInErrorMessage(R.string.sv_numbers_loss).show();
            } else {
                if (s.length() < 9) {
                    showKeyInErrorMessage(R.string.sv_numbers_loss).show();
                    verification = false;
                }
            }
            if (verification) {
                Log.i(TAG, "showManualInputDialog: " + s);
                // A GatewayInfo built from the typed text alone, so the connect request carries
                // that ID.
                selectInfo = new GatewayInfo(s);
                alertCustomDialog.dismiss();
                showInputPasswordDialog();
            }
        });
    }

    /**
     * 開啟自定義的輸入錯誤提醒訊息dialog
     *
     * @param message 訊息
     * @return dialog
     */
    private AlertCustomDialog showKeyInErrorMessage(int message) {
        // Returns the dialog without showing it, with only an OK button and the cancel button
        // hidden. Callers call show() themselves, and it appears over the input dialog, which
        // stays open.
        return new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create();
    }

    /**
     * 清除所有執行緒任務，同時隱藏加載中的dialog
     */
    private void clearAllTask() {
        Log.e(TAG, "clearAllTask");
        // Hides the spinner, whichever step left it showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // dispose() runs only when something is held, and it cancels every pending request and
        // closes its socket. RxJava's CompositeDisposable stays disposed after that and disposes
        // anything added later, so this instance then cannot start new requests. With nothing
        // held, only clear() runs and the composite stays usable.
        if (mCompositeDisposable != null) {
            if (mCompositeDisposable.size() > 0)
                mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }
}
