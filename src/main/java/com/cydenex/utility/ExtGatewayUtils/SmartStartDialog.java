/*
 * Manages a gateway's Z-Wave smart start list through a chain of dialogs, in either add mode or
 * remove mode fixed at construction. The constructor immediately calls getZwaveSSList, which sends
 * a UDP request to port 6037 on the local host from a worker thread, parses the reply into
 * smartStarArray and posts the matching list dialog to the main thread. In add mode, the list
 * leads to QR scanning, naming and an add request, and tapping a row renames that entry; in remove
 * mode, tapping a row confirms and sends a remove request. Successful changes lead back to a fresh
 * fetch, and failures go through showFailDialog, which reports to the CallBack once the user
 * acknowledges it.
 */
package com.cydenex.utility.ExtGatewayUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.EditTextLimitWatcher;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.StringUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SmartStartDialog {
    private static final String TAG = "SmartStartDialog";

    /**
     * List dialog shown in add mode, kept so that a successful add or rename can dismiss it before
     * the refreshed list is shown.
     */
    AlertCustomDialog addDialog;
    /**
     * List dialog shown in remove mode, kept so that showRemoveSuccessDialog can dismiss it.
     */
    AlertCustomDialog removeDialog;
    private Context mContext;
    private boolean isAddDevice;
    /**
     * Set by the first QR decode and reset whenever scanning starts, so that only one decoded code
     * opens the naming dialog.
     */
    boolean isReaded = false;
    /**
     * Shown before each network request and dismissed from a main-thread post in that request's
     * finally block.
     */
    private LoadingDialog loadingDialog;
    private CameraInfo cameraInfo;
    /**
     * Filled by parseToneDetail on a worker thread and read by SmartListAdapter; each parse clears
     * it first, so a re-fetch replaces the whole list rather than appending to it.
     */
    private ArrayList<SmartStartData> smartStarArray = new ArrayList<SmartStartData>();

    /**
     * One list entry: dskOriginal holds the raw bytes that rename and remove requests send back,
     * and dsk is the display text built from those bytes.
     */
    private class SmartStartData {
        String name;
        byte[] dskOriginal;
        String dsk;
    }

    /**
     * onFailed is invoked only after the user taps OK on a failure dialog, and it receives the
     * same parse data the dialog used, which is null for socket errors.
     */
    private CallBack callBack;

    public interface CallBack {
        void onSuccess();

        void onFailed(CameraFailReasonParseData data);
    }

    /**
     * add or remove zwave smartStart. Notification message when case success or
     * failure.
     *
     * @param mContext    the context.
     * @param callBack    the call back which is notified when a request fails.
     * @param isAddDevice if is true, means that zwave add smart start sdk. if is false then remove smart start sdk.
     */
    public SmartStartDialog(Context mContext, CameraInfo cameraInfo, boolean isAddDevice, CallBack callBack) {
        this.mContext = mContext;
        this.isAddDevice = isAddDevice;
        this.callBack = callBack;
        this.cameraInfo = cameraInfo;
        loadingDialog = new LoadingDialog(mContext, Gravity.CENTER);
        // The fetch starts inside the constructor, so creating the object is enough to begin the
        // flow; the fields above must already be set because the request is built from cameraInfo
        // and the result dialogs depend on isAddDevice.
        getZwaveSSList();
    }

    /**
     * Opens a dialog with a camera QR reader and hands the first decoded text to doAddSmartstart
     * as the key for the new entry.
     */
    private void starScanQRcode() {
        isReaded = false;
        AlertCustomDialog dialog = new AlertCustomDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_s2_qr_code, null);
        SVQRCodeReaderView s2QrCode = view.findViewById(R.id.s2QrCode);

        // The format list and hints restrict decoding to QR codes and read the payload as UTF-8.
        List<BarcodeFormat> formats = new ArrayList();
        formats.add(BarcodeFormat.QR_CODE);

        Map hints = new EnumMap(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        s2QrCode.setDecodeHints(hints);
        s2QrCode.setQRDecodingEnabled(true);
        // Refocuses the camera every 2000 ms while the reader is open.
        s2QrCode.setAutofocusInterval(2000L);
        s2QrCode.setBackCamera();
        // The reader can report the same code on many frames, so the isReaded check drops every
        // read after the first one.
        s2QrCode.setOnQRCodeReadListener((text, points) -> {
            if (isReaded) {
                return;
            }
            isReaded = true;
            Log.e("jdoe", " qrCode read");
            // Closes the scanner before the naming dialog opens, so the two are never stacked.
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            doAddSmartstart(text);
        });

        dialog.setMessage(mContext.getResources().getString(R.string.please_scan_the_device_qrcode) + "\n");
        dialog.setView(view);
        dialog.setCancelable(false);

        // The cancel button goes back to the add list, which is rebuilt from the entries already
        // in smartStarArray without a new fetch.
        dialog.setPositiveButton(R.string.cancel, (dialog1, which) -> {
            showSmartListDialogWithAdd();
        });
        dialog.create().show();
    }


    /**
     * Asks for a new name for the entry identified by dskOriginal, validates it, and sends a
     * rename request whose success dismisses the add list and re-fetches it.
     */
    private void doReNameSmartStart(byte[] dskOriginal) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zwave_change_node_name, null);
        EditText editText = view.findViewById(R.id.node_name);
        View note = view.findViewById(R.id.support_type_name_txt);
        note.setVisibility(View.GONE);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Limits typing to 20 units in the field; the byte-length check below is applied
        // separately on OK.
        editText.addTextChangedListener(new EditTextLimitWatcher(mContext, 20, editText));
        new AlertCustomDialog(mContext)
                .setMessage(mContext.getResources().getString(R.string.rename_the_smartstart_list_device))
                .setView(view).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String newName = editText.getText().toString();
                    // Validation uses the GSSc-encoded byte length rather than the character
                    // count: 0 or 1 bytes gets the empty-name message, more than 20 gets the
                    // too-long message, and 2 to 20 bytes passes, so an encoding of 21 bytes is
                    // rejected.
                    byte[] nodeName = StringUtils.encodeNamebyGSSc(newName);
                    int length = nodeName.length;
                    // The duplicate-name check against node_name in the camera's device list runs
                    // before the length checks. Unlike the add flow, these error dialogs just
                    // close without reopening the rename prompt.
                    if (cameraInfo.realmGet$deviceInfoList().where().equalTo("node_name", newName).findAll().size() > 0) {
                        new AlertCustomDialog(mContext).setCancelable(false)
                                .setTitle(R.string.device_name_can_not_be_the_same)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {

                                }).create().show();
                    } else if (length <= 1) {
                        new AlertCustomDialog(mContext).setCancelable(false)
                                .setTitle(R.string.setting_sensor_value_not_null_for_zwave_name)
                                .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                }).create().show();
                    } else if (20 < length) {
                        new AlertCustomDialog(mContext).setCancelable(false)
                                .setTitle(R.string.nodeNameExceedsMaxLength)
                                .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                }).create().show();
                    } else {
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The request bytes are built on the main thread, before the worker
                        // starts.
                        byte[] reName = ZwaveRequestDataFactory.setRenameZwaveSS(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), newName, dskOriginal);
                        new Thread(() -> {
                            byte[] buffer;
                            DatagramSocket socket = null;

                            try {
                                socket = new DatagramSocket();
                                // A 10000 ms receive timeout turns a missing reply into a
                                // SocketTimeoutException, which is an IOException and ends in the
                                // IOException handler below.
                                socket.setSoTimeout(10000);
                                DatagramPacket packet = new DatagramPacket(reName, reName.length, InetAddress.getLocalHost(), 6037);
                                socket.send(packet);
                                // One 1024-byte reply is read; a longer datagram is truncated to
                                // the buffer size by DatagramPacket.
                                buffer = new byte[1024];
                                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                                socket.receive(response);
                                // Only the response code decides the outcome of a rename; the rest
                                // of the reply is not read.
                                CameraFailReasonParseData data = new CameraFailReasonParseData(buffer);
                                Log.e(TAG, "startReName responseCode = " + data.responseCode);
                                if (data.responseCode == 0) {
                                    // The dismissal and the re-fetch run on the main thread, and
                                    // getZwaveSSList then shows a new list dialog for the
                                    // refreshed entries.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (addDialog != null && addDialog.isShowing()) {
                                            addDialog.dismiss();
                                        }
                                        getZwaveSSList();
                                    });
                                } else {
                                    // showFailDialog posts to the main thread itself, so it can be
                                    // called directly from this worker.
                                    showFailDialog(data);
                                }
                            } catch (SocketException e) {
                                e.printStackTrace();
                                showFailDialog(null);
                            } catch (UnknownHostException e) {
                                e.printStackTrace();
                                showFailDialog(null);
                            } catch (IOException e) {
                                e.printStackTrace();
                                showFailDialog(null);
                            } finally {
                                if (socket != null) {
                                    socket.close();
                                }
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        }).start();
                    }
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {

                }).create().show();
    }

    /**
     * Asks the user to name the device whose scanned QR text is in keys, validates the name, and
     * sends an add request carrying the name and keys.
     */
    private void doAddSmartstart(String keys) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zwave_change_node_name, null);
        EditText editText = view.findViewById(R.id.node_name);
        View note = view.findViewById(R.id.support_type_name_txt);
        note.setVisibility(View.GONE);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Same 20-unit typing limit as the rename prompt.
        editText.addTextChangedListener(new EditTextLimitWatcher(mContext, 20, editText));

        new AlertCustomDialog(mContext).setMessage(mContext.getResources().getString(R.string.please_name_the_device))
                .setView(view).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String nodeName = editText.getText().toString();
                    byte[] nodeNameGSSC = StringUtils.encodeNamebyGSSc(nodeName);
                    int length = nodeNameGSSC.length;
                    // Each validation failure reopens this naming dialog with the same keys after
                    // OK, so the user can retry without scanning again. The limits match the
                    // rename flow: encoded lengths from 2 to 20 bytes pass.
                    if (cameraInfo.realmGet$deviceInfoList().where().equalTo("node_name", nodeName).findAll().size() > 0) {
                        new AlertCustomDialog(mContext).setCancelable(false)
                                .setTitle(R.string.device_name_can_not_be_the_same)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                    doAddSmartstart(keys);
                                }).create().show();
                    } else if (length <= 1) {
                        new AlertCustomDialog(mContext).setCancelable(false)
                                .setTitle(R.string.setting_sensor_value_not_null_for_zwave_name)
                                .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                    doAddSmartstart(keys);
                                }).create().show();
                    } else if (20 < length) {
                        new AlertCustomDialog(mContext).setCancelable(false)
                                .setTitle(R.string.nodeNameExceedsMaxLength)
                                .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                    doAddSmartstart(keys);
                                }).create().show();
                    } else {
                        // Guarded so that a loading dialog that is already open is not shown
                        // twice.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The scanned text is passed unchanged into the add request, together with
                        // the camera id and the saved credentials.
                        byte[] addZwaveSS = ZwaveRequestDataFactory.setAddZwaveSSList(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeName, keys);

                        new Thread(() -> {
                            byte[] buffer;
                            DatagramSocket socket = null;
                            try {
                                socket = new DatagramSocket();
                                socket.setSoTimeout(10000);
                                DatagramPacket packet = new DatagramPacket(addZwaveSS, addZwaveSS.length, InetAddress.getLocalHost(), 6037);
                                socket.send(packet);
                                buffer = new byte[1024];
                                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                                socket.receive(response);
                                CameraFailReasonParseData data = new CameraFailReasonParseData(buffer);
                                Log.e(TAG, "setAddZwaveSSList responseCode = " + data.responseCode);
                                // On code 0, showAddSuccessDialog closes the list and offers a
                                // re-fetch; any other code is reported through showFailDialog with
                                // its fail reason.
                                if (data.responseCode == 0) {
                                    showAddSuccessDialog();
                                } else {
                                    showFailDialog(data);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                showFailDialog(null);
                            } finally {
                                if (socket != null) {
                                    socket.close();
                                }
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        }).start();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Cancelling the name prompt returns to the current add list without adding
                    // anything.
                    showSmartListDialogWithAdd();
                })
                .create().show();
    }


    /**
     * Sends a remove request for one entry, identified by its raw dskOriginal bytes; the
     * confirmation is asked earlier by the adapter's row click.
     */
    private void doDeleteSmartStart(SmartStartData smartStartData) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        byte[] removeZwaveSS = ZwaveRequestDataFactory.setRemoveZwaveSSList(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), smartStartData.dskOriginal);
        new Thread(() -> {
            byte[] buffer;
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(10000);
                DatagramPacket packet = new DatagramPacket(removeZwaveSS, removeZwaveSS.length, InetAddress.getLocalHost(), 6037);
                socket.send(packet);
                buffer = new byte[1024];
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                socket.receive(response);
                CameraFailReasonParseData data = new CameraFailReasonParseData(buffer);
                Log.e(TAG, "doDeleteSmartStart responseCode = " + data.responseCode);
                // On code 0, the success dialog names the removed entry and dismisses the remove
                // list.
                if (data.responseCode == 0) {
                    showRemoveSuccessDialog(smartStartData);
                }
            } catch (SocketException e) {
                e.printStackTrace();
                showFailDialog(null);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                showFailDialog(null);
            } catch (IOException e) {
                e.printStackTrace();
                showFailDialog(null);
            } finally {
                if (socket != null) {
                    socket.close();
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                });
            }
        }).start();
    }


    /**
     * Fetches the smart start list, rebuilds smartStarArray from the reply, and decides on the
     * main thread which dialog to show for the current mode.
     */
    private void getZwaveSSList() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        byte[] getZwaveSSList = ZwaveRequestDataFactory.getZwaveSSList(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password());
        new Thread(() -> {
            byte[] buffer;
            DatagramSocket socket = null;

            try {
                // Each request opens a fresh UDP socket to port 6037 on the local host and waits
                // for exactly one reply. A receive timeout is set, so a missing reply ends in the
                // IOException handler.
                socket = new DatagramSocket();
                socket.setSoTimeout(10000);
                DatagramPacket packet = new DatagramPacket(getZwaveSSList, getZwaveSSList.length, InetAddress.getLocalHost(), 6037);
                socket.send(packet);
                buffer = new byte[1024];
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                socket.receive(response);

                // The response code is checked first; the full reply is parsed as a GSScMessage
                // only when the code is 0.
                CameraFailReasonParseData data = new CameraFailReasonParseData(buffer);
                Log.e(TAG, "getZwaveSSList responseCode = " + data.responseCode);
                if (data.responseCode == 0) {
                    GSScMessage gsScMessage = new GSScMessage(buffer);
                    for (TLV tlv : gsScMessage.getTlvs()) {
                        // The list sits in a nested TLV array inside the type-249 TLV; the inner
                        // type-285 TLV starts with a 4-byte big-endian count followed by the entry
                        // bytes.
                        if (tlv.getType() == 249) {
                            TLVArray tlvArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                            for (TLV inTLV : tlvArray) {
                                int type = inTLV.getType();
                                if (type == 285) {
                                    ByteBuffer byteBuffer = ByteBuffer.wrap(inTLV.getBuffer());
                                    int count = byteBuffer.getInt();
                                    byte[] temp = new byte[byteBuffer.remaining()];
                                    byteBuffer.get(temp, 0, temp.length);
                                    // parseToneDetail reads entries until the bytes run out, so
                                    // the count read above does not limit the loop.
                                    parseToneDetail(count, temp);
                                    // The dialog is posted only when a type-285 TLV is found. A
                                    // non-empty list opens the dialog for the current mode; an
                                    // empty list still opens the add list in add mode, so the user
                                    // can add the first entry, but in remove mode it only shows
                                    // the no-devices message.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (smartStarArray.size() > 0) {
                                            if (isAddDevice) {
                                                showSmartListDialogWithAdd();
                                            } else {
                                                showSmartListDialogWithRemove();
                                            }
                                        } else {
                                            if (isAddDevice) {
                                                showSmartListDialogWithAdd();
                                            }else {
                                                new AlertCustomDialog(mContext)
                                                        .setCancelable(false)
                                                        .setMessage(R.string.there_is_no_smartstart_devices)
                                                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                                                        })
                                                        .create()
                                                        .show();
                                            }

                                        }
                                    });
                                }
                            }
                            // only the first list TLV is read
                            break;
                        }
                    }

                } else {
                    showFailDialog(data);
                }
            } catch (SocketException e) {
                e.printStackTrace();
                showFailDialog(null);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                showFailDialog(null);
            } catch (IOException e) {
                e.printStackTrace();
                showFailDialog(null);
            } catch (RuntimeException e){
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAddDevice) {
                        showSmartListDialogWithAdd();
                    }else {
                        new AlertCustomDialog(mContext)
                                .setCancelable(false)
                                .setMessage(R.string.there_is_no_smartstart_devices)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                })
                                .create()
                                .show();
                    }

                });
            } finally {
                if (socket != null) {
                    socket.close();
                }
                // Posted last, so the list or error dialog posted earlier appears before the
                // loading dialog closes.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                });
            }
        }).start();
    }


    // Each entry: name length, name bytes, dsk length, dsk bytes.
    private void parseToneDetail(int count, byte[] data) {
        // Clearing first makes each fetch replace the previous entries.
        smartStarArray.clear();
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);

        while (byteBuffer.hasRemaining()) {
            SmartStartData smartStartData = new SmartStartData();

            // Lengths are 4-byte big-endian ints. For example, bytes 00 00 00 02 'A' 'B' 00 00 00
            // 01 7F yield one entry named "AB" with dskOriginal {0x7F}. Trailing bytes too short
            // for a declared length throw a BufferUnderflowException, which getZwaveSSList
            // catches.
            int nameLength = byteBuffer.getInt();
            byte[] nameByte = new byte[nameLength];
            byteBuffer.get(nameByte, 0, nameByte.length);
            // Names are decoded with the platform default charset.
            smartStartData.name = new String(nameByte);

            int keysLength = byteBuffer.getInt();
            byte[] toneKend = new byte[keysLength];
            byteBuffer.get(toneKend, 0, toneKend.length);

            smartStartData.dskOriginal = toneKend;

            // dsk is built by appending AppUtils.toHex of each byte followed by a space, so a
            // two-byte key gives two hex groups, each followed by a space.
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < keysLength; j++) {
                byte b = Byte.valueOf(toneKend[j]);
                sb.append(AppUtils.toHex(b));
                sb.append(" ");
            }
            smartStartData.dsk = sb.toString();

            smartStarArray.add(smartStartData);
        }
    }


    /**
     * Shows the entries with a button that starts QR scanning; rows open the rename prompt because
     * isAddDevice is true. The dialog is kept in addDialog so that later successes can dismiss it.
     */
    private void showSmartListDialogWithAdd() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.smart_start_sdk_list, null);
        ListView listView = view.findViewById(R.id.dskList);
        SmartListAdapter adapter = new SmartListAdapter(mContext);
        // A new adapter reads smartStarArray directly, so the rows reflect the list at the moment
        // they are drawn.
        listView.setAdapter(adapter);

        addDialog = new AlertCustomDialog(mContext);
        addDialog.setMessage(R.string.smartStart_included_list_title);
        addDialog.setView(view);
        addDialog.setCancelable(false);
        addDialog.setPositiveButton(R.string.network_add_wifi_ap, (dialog1, which) -> {
            starScanQRcode();
        });
        // Exit just closes the list and ends the add flow.
        addDialog.setNegativeButton(R.string.exit, (dialog1, which) -> {
        });
        addDialog.create().show();
    }

    /**
     * Shows the entries for removal; a row tap asks for confirmation and then calls
     * doDeleteSmartStart. The dialog is kept in removeDialog so that the remove success can
     * dismiss it.
     */
    private void showSmartListDialogWithRemove() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.smart_start_sdk_list, null);
        ListView listView = view.findViewById(R.id.dskList);
        SmartListAdapter adapter = new SmartListAdapter(mContext);
        listView.setAdapter(adapter);

        removeDialog = new AlertCustomDialog(mContext);
        removeDialog.setMessage(R.string.please_select_an_item_to_remove);
        removeDialog.setView(view);
        removeDialog.setCancelable(false);

        removeDialog.setPositiveButton(R.string.exit, (dialog1, which) -> {

        });
        removeDialog.create().show();
    }

    /**
     * Called from a worker thread, so all dialog work is posted to the main thread. Only OK
     * re-fetches the list; closing the dialog any other way ends the flow.
     */
    private void showAddSuccessDialog() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (addDialog != null && addDialog.isShowing()) {
                addDialog.dismiss();
            }
            new AlertCustomDialog(mContext)
                    .setTitle(R.string.success)
                    .setMessage(R.string.smartStart_included_success)
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> {
                        getZwaveSSList();
                    }).create().show();
        });

    }

    /**
     * Like the add success dialog, but the message names the removed entry, and OK re-fetches the
     * list for the remove view.
     */
    private void showRemoveSuccessDialog(SmartStartData smartStartData) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (removeDialog != null && removeDialog.isShowing()) {
                removeDialog.dismiss();
            }
            String message = mContext.getResources().getString(R.string.the_device) + " " + smartStartData.name + " " + mContext.getResources().getString(R.string.is_removed_from_the_smartstart_list);

            new AlertCustomDialog(mContext)
                    .setTitle(R.string.success)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> {
                        getZwaveSSList();
                    }).create().show();
        });

    }

    /**
     * Shows a warning on the main thread. With data, the message is FailCodeConverter's text for
     * its failReason; with null, which the socket error paths pass, it is the generic failure
     * message. OK forwards the same value to callBack.onFailed.
     */
    private void showFailDialog(CameraFailReasonParseData data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String title = mContext.getResources().getText(R.string.warning).toString();
            String message = data != null ? FailCodeConverter.toString(mContext.getResources(), data.failReason) : mContext.getResources().getString(R.string.settings_updated_failed);
            new AlertCustomDialog(mContext)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog1, which) -> {
                        if (callBack != null) {
                            callBack.onFailed(data);
                        }
                    }).create().show();

        });
    }

    /**
     * Adapter over the outer smartStarArray; it stores no copy of the list, so getCount always
     * reports the list's current size.
     */
    private class SmartListAdapter extends BaseAdapter {
        private Context mContext;

        public SmartListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return smartStarArray.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.smart_start_sdk_item, parent, false);
            TextView textName = v.findViewById(R.id.name);
            textName.setText(smartStarArray.get(position).name);
            TextView textDsk = v.findViewById(R.id.dsk);
            textDsk.setText(smartStarArray.get(position).dsk);
            TextView number = v.findViewById(R.id.numText);
            number.setText(position + 1 + ".");

            View smartStart = v.findViewById(R.id.smartLayout);
            // In remove mode a row tap asks for confirmation before deleting; in add mode it opens
            // the rename prompt for that row's raw key.
            smartStart.setOnClickListener(view -> {
                if (!isAddDevice) {
                    String Text = mContext.getResources().getString(R.string.are_you_sure_to_remove_smartstart_list);
                    String message = Text + "\n\n  " + mContext.getResources().getString(R.string.name) + ": " + smartStarArray.get(position).name;
                    new AlertCustomDialog(mContext)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, (dialog, which) -> {
                                // The entry is looked up by position when OK is tapped, not when
                                // the row was drawn.
                                doDeleteSmartStart(smartStarArray.get(position));
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {

                            }).create().show();
                } else {
                    doReNameSmartStart(smartStarArray.get(position).dskOriginal);
                }
            });

            return v;
        }
    }

}
