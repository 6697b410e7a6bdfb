/*
 * Runs a dialog-driven flow that links an external gateway to the camera in cameraInfo, and
 * constructing the class starts it by showing a choice between automatic search and manual ID
 * entry. The search path sends a UDP request built from the camera ID and saved credentials, then
 * turns the reply's TLVs into ExtGatewayInfo so the user can pick a listed gateway. The manual
 * path builds the gateway ID from two text fields. Both paths end in the password dialog, which
 * sends a connect request over UDP and reports success through CallBack. The status, selectInfo,
 * password and mCompositeDisposable fields link each asynchronous reply to the dialog shown next,
 * and clearAllTask is the common exit whenever the user cancels.
 */
package com.cydenex.utility.ExtGatewayUtils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AddAbusUtility {

    private static final String TAG = "AddAbusUtility";

    private Context mContext;
    private CallBack callBack;
    /**
     * Holds the first choice dialog so that each choice button can dismiss it before opening the
     * next step.
     */
    private AlertCustomDialog alertDialog;
    /**
     * Built only once and reused on every retry; the error and completion handlers of the search
     * both dismiss it.
     */
    private AlertCustomDialog searchDialog;
    /**
     * Reassigned each time the gateway list is rebuilt; list rows dismiss whichever instance is
     * current when they are clicked.
     */
    private AlertCustomDialog selectDialog;
    /**
     * Created in the constructor, shown while a connect request is in flight, and dismissed by the
     * completion handler or the timeout dialog.
     */
    private CustomProgressDialog loadingDialog;

    /**
     * Used both as the length that moves focus to the last field and as the minimum length
     * required when OK is pressed.
     */
    private final int ABUS_GATEWAY_MIDDLE_ID_LIMIT_SIZE = 6;
    /**
     * Caps the last field through EditTextLimitWatcher and is also the minimum length required
     * when OK is pressed.
     */
    private final int ABUS_GATEWAY_LAST_ID_LIMIT_SIZE = 5;
    /**
     * The completion handlers check only SEARCHDONE and ADDSUCCESS; every other value leads to the
     * failure dialog for that step.
     */
    private enum STATUS {
        NORMAL, SEARCHING, SEARCHDONE, SEARCHNOTFOUND, ADDING, ADDSUCCESS, ADDFAIL, ADDTIMEOUT, SEARCHTIMEOUT
    }
    private STATUS status = STATUS.NORMAL;
    private String backupText;
    /**
     * Keeps the last accepted password so that the connect-timeout retry can resend the request
     * without asking for it again.
     */
    private String password = "";

    private CameraInfo cameraInfo;
    /**
     * The gateway chosen from the list or built from manual input; the password and success
     * dialogs read its gatewayId, so it must be set before showInputPasswordDialog runs.
     */
    private GatewayInfo selectInfo;
    /**
     * The last parsed search reply; showSelectToConnectDialog iterates its gatewayList, so it is
     * only meaningful after status reaches SEARCHDONE.
     */
    private ExtGatewayInfo extGatewayInfo;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * addSuccess is called once the success message dialog reports back, whatever result that
     * dialog passes.
     */
    public interface CallBack {
        void addSuccess();

        void addFailed();
    }

    /**
     * Creating an instance shows the first dialog at once, so the context must be able to host
     * dialogs at that moment.
     */
    public AddAbusUtility(Context context, CameraInfo cameraInfo, CallBack callBack) {
        this.mContext = context;
        this.cameraInfo = cameraInfo;
        this.callBack = callBack;
        loadingDialog = CustomProgressDialog.createDialog(mContext);
        showSwitchAddDialog();
    }

    private void showSwitchAddDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_abus_select_way_layout, null);
        // Each choice button closes the choice dialog first, so that only one step dialog is on
        // screen at a time.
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
                .setTitle(R.string.add_abus_gateway_title)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create();
        alertDialog.show();
    }

    /**
     * Disposing cancels any pending search or connect request; each request registered a
     * cancellable that closes its socket, which unblocks receive on the io thread. dispose runs
     * only when something was added, while clear runs in every case.
     */
    private void clearAllTask() {
        Log.e(TAG, "clearAllTask");
        if (mCompositeDisposable != null) {
            if(mCompositeDisposable.size() > 0){
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }

    private void startSearch() {
        Log.w(TAG, "startSearch ABUS SmartVest");
        // Set before the request starts; the search result handler resets it, and the completion
        // handler then decides between the list and the not-found dialog.
        status = STATUS.SEARCHING;
        if (null == searchDialog) {
            searchDialog = new AlertCustomDialog(mContext)
                    .setTitle(R.string.add_abus_gateway_title)
                    .setMessage(R.string.searching_abus_gateway)
                    .setCancelable(false)
                    .setPositiveButton(R.string.cancel, (dialogInterface, i) -> clearAllTask())
                    .overrideCustomCancelListener(dialog -> {
                        dialog.dismiss();
                        clearAllTask();
                    })
                    .create();

        }
        // The dialog is shown before the request begins, so that whichever terminal callback fires
        // has an open dialog to dismiss.
        searchDialog.show();

        startSearchGateway();
    }

    /**
     * Offers three exits: cancel ends everything, retry runs a full new search, and the neutral
     * button switches to manual ID entry.
     */
    private void showSearchNotFoundDialog() {
        Log.w(TAG, "call showSearchNotFoundDialog");
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_abus_gateway_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> clearAllTask())
                .setNegativeButton(R.string.download_retry, (dialogInterface, i) -> startSearch())
                .setNeutralButton(R.string.abus_input, (dialogInterface, i) -> showManualInputDialog())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create().show();
    }

    private void showManualInputDialog() {
        Log.w(TAG, "call showManualInputDialog");

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.add_abus_gw_manual_input_layout, null);

        EditText midEditText = view.findViewById(R.id.midEditText);
        EditText lastEditText = view.findViewById(R.id.lastEditText);
        EditText pwEditText = view.findViewById(R.id.pwEditText);

        // The last field is limited to five characters by the watcher, while the middle field has
        // no cap and only triggers a focus move.
        lastEditText.addTextChangedListener(new EditTextLimitWatcher(mContext, ABUS_GATEWAY_LAST_ID_LIMIT_SIZE ,lastEditText));

        midEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // When the middle field reaches six characters, focus jumps to the last field;
                // extra characters typed into the middle field are kept.
                if(midEditText.getText().toString().length()>=ABUS_GATEWAY_MIDDLE_ID_LIMIT_SIZE){
                    lastEditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        AlertCustomDialog dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.manual_input)
                .setMessage(R.string.abus_gateway_manual_input_msg)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) ->{})
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> clearAllTask())
                .overrideCustomCancelListener(dialog1 -> {
                    dialog1.dismiss();
                    clearAllTask();
                })
                .create();
        dialog.show();
        showKeyboard();

        // getButton returns the button only after show(); replacing its listener means that
        // invalid input leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view1 -> {
            // ↓↓↓↓↓↓↓↓↓↓ OnClickListener must be here, not in Builder. Or will auto dismiss.

            boolean inputPass = false;
            String midInput = midEditText.getText().toString();
            String lastInput = lastEditText.getText().toString();

            // Checks run in order: middle field missing or short shows the numbers message, then
            // last field missing or short shows the letters message. For example, "12345" fails on
            // numbers, while "123456" with "ABCD" fails on letters.
            if(midInput == null || midInput.isEmpty() || midInput.equals("")){
                showKeyInErrorMessage(R.string.abus_numbers_loss).show();
            }else if(midInput.length()<ABUS_GATEWAY_MIDDLE_ID_LIMIT_SIZE){
                showKeyInErrorMessage(R.string.abus_numbers_loss).show();
            }else if(lastInput == null || lastInput.isEmpty() || lastInput.equals("")){
                showKeyInErrorMessage(R.string.abus_letters_loss).show();
            }else if(lastInput.length()<ABUS_GATEWAY_LAST_ID_LIMIT_SIZE){
                showKeyInErrorMessage(R.string.abus_letters_loss).show();
            }else{
                inputPass = true;
            }

            if (inputPass) {
                Log.i("NilsTest","showManualInputDialog: WGAG-"+midEditText.getText().toString()+"-"+lastEditText.getText().toString());
                // For example, middle "123456" and last "ABCDE" give the ID "WGAG-123456-ABCDE".
                selectInfo = new GatewayInfo("WGAG-"+midEditText.getText().toString()+"-"+lastEditText.getText().toString());
                dialog.dismiss();
                showInputPasswordDialog();
            }
        });
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can type into the newly shown dialog without
        // tapping a field first.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Returns the dialog without showing it; every caller chains show() itself.
     */
    private AlertCustomDialog showKeyInErrorMessage(int text){
        return new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Reached when a connect reply carries a non-zero code, or when the connect stream completes
     * with no reply; retry reopens the password dialog for the same selectInfo.
     */
    private void showPasswordErrorDialog() {
        Log.w(TAG, "call showPasswordErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        String msg = mContext.getResources().getString(R.string.abus_security_code_error);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialog, which) -> showInputPasswordDialog())
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create().show();
    }

    private void showSelectToConnectDialog() {
        Log.w(TAG, "call showSelectToConnectDialog");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View windowView = inflater.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout ll = windowView.findViewById(R.id.linelayout);
        // Builds one row per gateway; a non-zero status makes the marker visible and routes a
        // click to the already-connected notice instead of the password step.
        for (GatewayInfo info : extGatewayInfo.gatewayList) {

            View view = inflater.inflate(R.layout.select_abus_gateway_item_layout, null);
            TextView tv = view.findViewById(R.id.gatewayId);
            tv.setText("DID:"+info.gatewayId);
            if (info.status == 0) {
                view.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(v -> {
                if (info.status != 0) {
                    showHasConnectedDialog(info.gatewayId);
                } else {
                    selectInfo = info;
                    showInputPasswordDialog();
                }
                // selectDialog is assigned after the loop but before any row can be clicked, so
                // the reference is set by the time this runs.
                selectDialog.dismiss();
            });
            ll.addView(view);
        }

        // For three gateways the text is found1 + " 3" + " " + found3 + found4; for one gateway
        // found2 replaces found3.
        String content = mContext.getResources().getString(R.string.abus_found1)+" "+extGatewayInfo.gatewayList.size();
        if(extGatewayInfo.gatewayList.size()>1)
            content+=" "+mContext.getResources().getString(R.string.abus_found3);
        else
            content+=" "+mContext.getResources().getString(R.string.abus_found2);

        content+=mContext.getResources().getString(R.string.abus_found4);

        // When the default display language name is "Deutsch", the count moves to the front: for
        // three gateways, "3 " + " " + found3 + found1 + found4.
        if(Locale.getDefault().getDisplayLanguage().equals("Deutsch")){
            content = String.valueOf(extGatewayInfo.gatewayList.size())+" ";
            if(extGatewayInfo.gatewayList.size()>1)
                content+=" "+mContext.getResources().getString(R.string.abus_found3);
            else
                content+=" "+mContext.getResources().getString(R.string.abus_found2);

            content+=mContext.getResources().getString(R.string.abus_found1);
            content+=mContext.getResources().getString(R.string.abus_found4);
        }

        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.select_abus_gateway_title)
                .setMessage(content)
                .setView(windowView)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    clearAllTask();
                })
                .create();
        selectDialog.show();
    }

    /**
     * Pressing OK rebuilds the list from the same extGatewayInfo without searching again.
     */
    private void showHasConnectedDialog(String gatewayId) {
        String title = mContext.getResources().getString(R.string.abus_gateway_already_connected);
        String msg = mContext.getResources().getString(R.string.abus_gateway_has_be_connected1) +" "+ gatewayId + "\n" + mContext.getResources().getString(R.string.abus_gateway_has_be_connected2);
        new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> showSelectToConnectDialog())
                .setNegativeButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create().show();
    }

    private void showInputPasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.video_pw_dialog, null);
        EditText pwEditText = view.findViewById(R.id.password_edit);

        // The selected gateway ID is appended directly after the prompt text, with no separator
        // added.
        String message = mContext.getResources().getString(R.string.input_abus_gateway_connect_password)
                +selectInfo.gatewayId;

        AlertCustomDialog dialog = new AlertCustomDialog(mContext)
                .setMessage(message)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    // ↓↓↓↓↓↓↓↓↓↓ OnClickListener must be here, not in Builder. Or will auto dismiss.
                })
                .setNegativeButton(R.string.cancel, (dialog12, which) -> {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwEditText.getWindowToken(), 0);
                    clearAllTask();
                })
                .overrideCustomCancelListener(dialog13 -> {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwEditText.getWindowToken(), 0);
                    clearAllTask();
                    dialog13.dismiss();
                })
                .create();
        dialog.show();
        showKeyboard();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view1 -> {
            String pw = pwEditText.getText().toString();
            boolean pass = true;
            // Empty input, or input longer than 18 characters (for example 19), replaces the field
            // hint and keeps the dialog open.
            if (pw == null || pw.isEmpty()) {
                pass = false;
                pwEditText.setHint(R.string.video_password_cant_empty);
            }else if(pw.length()>18){
                pass = false;
                pwEditText.setHint(R.string.Max_password_length_is_18);
            }

            if (pass) {
                // The loading dialog is shown before the request is sent; it stays up until the
                // connect completion handler or the timeout dialog dismisses it.
                if (null != loadingDialog && !loadingDialog.isShowing())
                    loadingDialog.show();
                this.password = pw;
                setConnectChannel(selectInfo, pw);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwEditText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
    }

    private void showAddAbusSmartVestSuccessDialog() {
        Log.w(TAG, "call showAddAbusSmartVestSuccessDialog");
        String success = mContext.getResources().getString(R.string.success);
        String msg = mContext.getResources().getString(R.string.abus_gateway_connect_success)
                +" "+selectInfo.gatewayId;
        // The success callback is tied to the message dialog, so addSuccess fires only after the
        // user closes it, not when the reply arrives.
        new MessageDialog(mContext, success, msg)
                .setCallback(result -> {
                    if (null != callBack) callBack.addSuccess();
                }).show();
    }



    /**
     * Shown for any error from the search stream, including send or parse failures, not only for
     * the 15-second timeout.
     */
    private void showSearchTimeoutDialog() {
        Log.w(TAG, "call showSearchTimeoutDialog:"+status.toString());
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.abus_search_timeout) //search time out
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .setNegativeButton(R.string.download_retry, (dialog, which) -> startSearch())
                .setNeutralButton(R.string.abus_input, (dialog, which) -> showManualInputDialog())
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create()
                .show();
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void startSearchGateway() {
        // The request carries the camera ID and the account and password saved for the camera, as
        // built by ZwaveExtGatewayRequestFactory.
        String devId = cameraInfo.getCamId();
        String username = cameraInfo.getSave_account();
        String userpwd = cameraInfo.getSave_password();

        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> e) -> {
            byte[] data = ZwaveExtGatewayRequestFactory.getAbusGatewayReqData(devId, username, userpwd);
            DatagramSocket searchSocket = null;
            searchSocket = new DatagramSocket();
            // Closing the socket on disposal, whether from clearAllTask or the timeout, ends a
            // blocked receive.
            e.setCancellable(searchSocket::close);

            DatagramPacket sendPacket = new DatagramPacket(data, data.length,
                    InetAddress.getLocalHost(), 6037);
            searchSocket.send(sendPacket);
            // The whole 2048-byte array is emitted, not only the part filled by the received
            // packet, and a single datagram is read per search.
            byte by[] = new byte[2048];
            try {
                DatagramPacket rcvPacket = new DatagramPacket(by, by.length);
                searchSocket.receive(rcvPacket);
                e.onNext(by);
            } catch (SocketException e1) {
            } finally {
                searchSocket.close();
            }
            e.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .timeout(15, TimeUnit.SECONDS)
        .map(GSScMessage::new)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(message -> {
            // Reset for each message: only a type-249 TLV that holds a type-265 entry with a
            // gateway count above zero sets SEARCHDONE.
            status = STATUS.SEARCHNOTFOUND;
            for (TLV tlv : message.getTlvs()) {
                if (tlv.getType() == 249) {
                    // The inner TLVs of the type-249 entry are parsed with TLV.VERSION.TWO before
                    // being searched for type 265.
                    TLVArray array = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                    for (TLV tlv1 : array) {
                        if (tlv1.getType() == 265) {
                            extGatewayInfo = new ExtGatewayInfo(tlv1.getBuffer());
                            if (extGatewayInfo.gatewayTotalCount > 0) {
                                status = STATUS.SEARCHDONE;
                                for(GatewayInfo info: extGatewayInfo.gatewayList){
                                    Log.w(TAG, "gatewayId:"+ info.gatewayId+",status:"+(int) info.status);
                                }
                            } else {
                                status = STATUS.SEARCHNOTFOUND;
                            }

                            // Stops at the first type-265 entry in this array only; a later
                            // type-249 TLV in the same message would be parsed again and could
                            // overwrite extGatewayInfo.
                            break;
                        }
                    }
                }
            }
        }, throwable -> {
            // The error handler sets SEARCHTIMEOUT, shows the timeout dialog and closes the search
            // dialog; completion does not run after an error.
            status = STATUS.SEARCHTIMEOUT;

            showSearchTimeoutDialog();
            searchDialog.dismiss();
            Log.e(TAG, "startSearchGateway error: " + throwable.toString());
        }, () -> {
            // Completion picks the next dialog from the status left by the result handler, and
            // closes the search dialog only afterwards.
            switch (status){
                case SEARCHDONE:
                    showSelectToConnectDialog();
                    break;
                default:
                    showSearchNotFoundDialog();
                    break;
            }
            searchDialog.dismiss();
            Log.i(TAG, "startSearchGateway: complete");
        }));
    }

    /**
     * Public, but it reads cameraInfo for credentials and reports through the dialogs, so it
     * relies on the state that the constructor set.
     */
    public void setConnectChannel(GatewayInfo info, String password) {
        Log.w(TAG, "setConnectChannel ABUS SmartVest ID:"+ info.gatewayId);

        String devId = cameraInfo.getCamId();
        String username = cameraInfo.getSave_account();
        String userpwd = cameraInfo.getSave_password();

        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> e) -> {
            byte[] data = ZwaveExtGatewayRequestFactory.setAbusConnectGatewayData(devId, username, userpwd, info.gatewayId, password);
            DatagramSocket searchSocket = null;
            searchSocket = new DatagramSocket();
            e.setCancellable(searchSocket::close);

            DatagramPacket sendPacket = new DatagramPacket(data, data.length,
                    InetAddress.getLocalHost(), 6037);
            searchSocket.send(sendPacket);
            // A 400-byte buffer receives the single reply, and the whole array is handed to
            // CameraFailReasonParseData.
            byte by[] = new byte[400];
            try {
                DatagramPacket rcvPacket = new DatagramPacket(by, by.length);
                searchSocket.receive(rcvPacket);
                e.onNext(by);
            } catch (SocketException e1) {
            } finally {
                searchSocket.close();
            }
            e.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .timeout(15, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
            CameraFailReasonParseData response = new CameraFailReasonParseData(o);
            // A response code of 0 is the only success; any other code is logged with failReason,
            // and both cases go on to the completion handler.
            if (response.responseCode == 0) {
                status = STATUS.ADDSUCCESS;
            }else {
                status = STATUS.ADDFAIL;
            }
            Log.w(TAG, "setConnectChannel response:" + response.responseCode +",failReason:"+response.failReason);
        }, throwable -> {
            // On timeout or any other error, the completion handler is skipped, so
            // showAddTimeoutDialog also dismisses the loading dialog.
            status = STATUS.ADDTIMEOUT;
            showAddTimeoutDialog();
            Log.e(TAG, "setConnectChannel error: " + throwable.toString());
        }, () -> {
            if (null != loadingDialog && loadingDialog.isShowing())
                loadingDialog.dismiss();
            // Only ADDSUCCESS leads to the success dialog; every other status is reported as a
            // wrong security code.
            switch (status){
                case ADDSUCCESS:
                    showAddAbusSmartVestSuccessDialog();
                    break;
                default:
                    showPasswordErrorDialog();
                    break;
            }
            Log.i(TAG, "setConnectChannel: complete");
        }));
    }

    private void showAddTimeoutDialog() {
        Log.w(TAG, "call showAddTimeoutDialog:"+status.toString());
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.abus_connect_timeout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> clearAllTask())
                .setNegativeButton(R.string.download_retry, (dialog, which) -> setConnectChannel(selectInfo, password))
                .overrideCustomCancelListener(dialog -> {
                    clearAllTask();
                    dialog.dismiss();
                })
                .create()
                .show();
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
