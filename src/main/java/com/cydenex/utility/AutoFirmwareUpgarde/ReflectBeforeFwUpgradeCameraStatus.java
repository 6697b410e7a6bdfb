/*
 * Walks the user, one camera at a time, through restoring the SD and NAS recording settings that
 * were saved for each camera before a firmware upgrade. The constructor loads the saved camera ids
 * into a queue. startCheckReflect takes one id per round and opens a chain of dialogs, and each
 * chain that finishes a camera calls startCheckReflect again, so the queue drains in order until
 * the callback's onReflectDone fires. A camera's saved status is read from AppUtils as an "sd,nas"
 * string and compared with the live status fetched over UDP. Depending on the result, the saved
 * status is cleared, written back to the camera by doReflectREC, or kept in storage. Network work
 * runs on an RxJava io thread, and its results are handled on the main thread, where all dialogs
 * are shown.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import android.content.Context;
import android.util.Log;

import com.cydenex.CameraUpgradeApi.FWUpgradeRequestDataFactory;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class ReflectBeforeFwUpgradeCameraStatus {
  private final String TAG = "ReflectFwCamStatus";
  private Context mContext;

  /**
   * Each status read and each write adds its subscription here.
   */
  private CompositeDisposable mCompositeDisposable;
  /**
   * Told once, through onReflectDone, when the queue is empty; it must be non-null because
   * startCheckReflect calls it without a check.
   */
  public Callback callback;
  /**
   * Camera ids still to be offered. Each call of startCheckReflect removes the head and ids are
   * never put back, so a camera whose chain ends in a failure dialog is not retried in this run.
   */
  private BlockingDeque<String> sendingDataQueue;
  /**
   * Read only on the main thread for the saved account and admin flag. The io-thread code opens
   * its own Realm because Realm objects stay on the thread that created them.
   */
  RealmResults<CameraInfo> cameraInfos;
  ArrayList needRecoverCamIdArray;
  /**
   * Shown while a UDP request is pending. It is dismissed by each request's completion handler and
   * by startCheckReflect once the queue is empty.
   */
  private CustomProgressDialog loadingDialog;
  /**
   * Live SD and NAS recording values from the latest status reply. As fields, they keep the
   * previous camera's value when a reply has no matching entry.
   */
  int remoteSdStatus;
  int remoteNasStatus;
  /**
   * Credentials of the last status check, reused by doReflectREC so the write uses the same login
   * as the read.
   */
  private String reflectAccount;
  private String reflectPassword;

  /**
   * Builds the queue and starts the first round immediately, so the first dialog opens during
   * construction and the context must be able to show dialogs.
   */
  public ReflectBeforeFwUpgradeCameraStatus(
      Context context, RealmResults<CameraInfo> cameraInfos, Callback callback) {
    this.mCompositeDisposable = new CompositeDisposable();
    this.mContext = context;
    this.cameraInfos = cameraInfos;
    this.callback = callback;
    // The saved id list is copied before it seeds the deque, so polling the queue does not change
    // the list AppUtils returned.
    ArrayList normalCameraList = new ArrayList(AppUtils.getBeforeFwUpgradeCameraList(mContext));
    sendingDataQueue = new LinkedBlockingDeque<>(normalCameraList);

    loadingDialog = CustomProgressDialog.createDialog(mContext);

    startCheckReflect();
  }

  /**
   * Re-entry point of the flow: it takes the next id, or, on an empty queue, closes the loading
   * dialog and reports completion.
   */
  private void startCheckReflect() {
    if (sendingDataQueue.size() > 0) {
      Log.d("william", "需要Reflect~~~!!");
      // 每次詢問完要刪掉Queue裡的元素
      String oldCamId = sendingDataQueue.poll();
      showAskReflectDialog(oldCamId);
    } else {
      Log.d("william", "onReflectDone~~~!!!!");
      if (loadingDialog.isShowing()) loadingDialog.dismiss();
      callback.onReflectDone();
    }
  }

  /**
   * Asks whether to restore one camera's saved settings. The saved status string must hold at
   * least two comma-separated fields, and any value other than "0" is shown as On, so "2,0" reads
   * SD On, NAS Off.
   */
  private void showAskReflectDialog(String camId) {
    Log.d("william", "showAskReflectDialog GOGOGO");
    String camStatusStr = AppUtils.getBeforeFwUpgradeCameraStatus(mContext, camId);
    String localSdStatusStr = camStatusStr.split(",")[0];
    String localNasStatusStr = camStatusStr.split(",")[1];
    String statusSD = !localSdStatusStr.equals("0") ? "On" : "Off";
    String statusNAS = localNasStatusStr.equals("0") ? "Off" : "On";

    String message =
        mContext.getString(R.string.recording_settings_view_was_closed)
            + "\n"
            + mContext.getString(R.string.return_settings)
            + "\n"
            + mContext.getString(R.string.cameraid)
            + camId
            + "\n\n"
            + mContext.getString(R.string.settings_before_update)
            + "\n  "
            + mContext.getString(R.string.sd_card_recording_colon)
            + statusSD
            + "\n  "
            + mContext.getString(R.string.nas_recording_colon)
            + statusNAS;
    new AlertCustomDialog(mContext)
        .setMessage(message)
        .setPositiveButton(
            R.string.yes,
            (dialog, which) -> {
              CameraInfo cameraInfo =
                  cameraInfos.where().equalTo("camId", camId).findFirst();
              // If the camera is no longer in cameraInfos, tapping yes moves on to the next
              // camera.
              if (cameraInfo != null) {
                Log.e(
                    "william",
                    "cameraInfo.getSave_account() "
                        + cameraInfo.getSave_account()
                        + " ,  ->  "
                        + cameraInfo.getSave_admin());
                // The saved account is used only when it is non-empty and the admin flag is 1;
                // otherwise the user is asked for admin credentials first.
                if (cameraInfo.getSave_account().equals("") || cameraInfo.getSave_admin() != 1)
                  showInputAdminDialog(camId);
                else
                  checkReflectCameraStatus(
                      camId, cameraInfo.getSave_account(), cameraInfo.getSave_password());
              } else {
                startCheckReflect();
              }
            })
        .setNegativeButton(
            R.string.no,
            (dialog, which) -> {
              // Declining the restore leads to the discard question rather than straight to the
              // next camera.
              showAskDiscardDialog(camId);
            })
        .create()
        .show();
  }

  /**
   * Reads the camera's current recording status. Account and password are stored first so a
   * follow-up doReflectREC for this camera, direct or from the overwrite dialog, writes with the
   * same login.
   */
  private void checkReflectCameraStatus(String camId, String account, String password) {
    Log.d("william", "checkReflectCameraStatus GOGOGO");
    reflectAccount = account;
    reflectPassword = password;
    loadingDialog.show();
    mCompositeDisposable.add(
        Observable.create(
                emitter -> {
                  // Try-with-resources closes the socket on every exit path. Realm is opened on
                  // this io thread because the main-thread results cannot be used here.
                  try (DatagramSocket clientSocket = new DatagramSocket()) {
                    Realm realm = Realm.getDefaultInstance();
                    CameraInfo cameraInfo =
                        realm
                            .where(CameraInfo.class)
                            .equalTo("camId", camId)
                            .findFirst();

                    if (cameraInfo != null) {
                      byte[] getRecStatus =
                          FWUpgradeRequestDataFactory.getRecordingStatus(
                              cameraInfo.getCamId(), account, password);
                      // The request goes to port 6037 on the local host. If the camera is missing
                      // from Realm, nothing is sent, so the receive below waits the full 20000 ms
                      // and its timeout reaches the error handler.
                      clientSocket.send(
                          new DatagramPacket(
                              getRecStatus,
                              getRecStatus.length,
                              InetAddress.getLocalHost(),
                              6037));
                    }

                    // DatagramPacket cuts replies longer than 1024 bytes to the buffer size, and
                    // the whole buffer, not just the received length, is handed to the parser.
                    byte[] getdata = new byte[1024];
                    // 接收Socket API 回傳值
                    DatagramPacket getPack = new DatagramPacket(getdata, 1024);
                    // A SocketTimeoutException is not a SocketException, so a timeout escapes the
                    // catch and RxJava delivers it to the throwable handler.
                    clientSocket.setSoTimeout(20000);
                    clientSocket.receive(getPack);

                    realm.close();
                    // The raw buffer is wrapped in CameraFailReasonParseData, whose failReason
                    // selects the branch below.
                    emitter.onNext(new CameraFailReasonParseData(getdata));
                  } catch (SocketException e) {
                    // Socket errors are passed on as an error; the onComplete after this is then
                    // ignored, because the stream has already ended.
                    emitter.onError(e);
                  }
                  emitter.onComplete();
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                parseDataObject -> {
                  CameraFailReasonParseData parseData = (CameraFailReasonParseData) parseDataObject;
                  if (parseData.failReason == 0) {
                    Log.e(TAG, "getRecordingStatus success ");
                    // only the first 249 TLV is read
                    for (TLV tlv : parseData.GSScMessage.getTlvs()) {
                      if (tlv.getType() != 249) {
                        continue;
                      }
                      for (TLV tlv2ndLayer :
                          new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                        // Nested entries use TLV version TWO. Type 0x33 fills the SD value and
                        // 0x5A the NAS value, each read as a big-endian int from the first four
                        // bytes of its payload.
                        if (tlv2ndLayer.getType() == 0x33) {
                          remoteSdStatus = ByteBuffer.wrap(tlv2ndLayer.getBuffer()).getInt();
                        } else if (tlv2ndLayer.getType() == 0x5A) {
                          remoteNasStatus = ByteBuffer.wrap(tlv2ndLayer.getBuffer()).getInt();
                        }
                      }
                      break;
                    }
                    // 判斷是否要Reflect
                    String camStatusStr = AppUtils.getBeforeFwUpgradeCameraStatus(mContext, camId);
                    // The saved values are parsed as ints here, so both fields of the stored
                    // string must be numeric.
                    int localSdStatus = Integer.valueOf(camStatusStr.split(",")[0]);
                    int localNasStatus = Integer.valueOf(camStatusStr.split(",")[1]);
                    Log.e("william", "remoteSdStatus = " + remoteSdStatus);
                    Log.e("william", "remoteNasStatus = " + remoteNasStatus);
                    Log.e("william", "localSdStatus = " + localSdStatus);
                    Log.e("william", "localNasStatus = " + localNasStatus);
                    // There are three outcomes. Identical values clear the saved status and report
                    // completion. A setting that was non-zero before and is 0 now triggers an
                    // automatic write. Anything else asks the user. For saved "1,1" with live SD 0
                    // and NAS 1, the SD test holds and doReflectREC runs. For saved "0,0" with
                    // live SD 1, neither test holds and the overwrite dialog opens.
                    if (remoteSdStatus == localSdStatus && remoteNasStatus == localNasStatus) {
                      // 1.初始狀態和事前的有壹樣->show Reflect is complete dialog
                      // 2.移除SharedPreference
                      Log.d("william", "狀態一樣 -> showCompleteReflectDialog");
                      AppUtils.removeBeforeFwUpgradeCameraStatus(mContext, camId);
                      showCompleteReflectDialog(camId);
                    } else if ((localSdStatus != 0 && remoteSdStatus == 0)
                        || (localNasStatus != 0 && remoteNasStatus == 0)) {
                      // 3.滿足自動復位條件-> do Reflect
                      Log.d("william", "doReflectREC~~~");
                      // The saved numbers are passed as they are, so the camera is set back to
                      // exactly what was stored, including non-zero values other than 1.
                      doReflectREC(camId, localSdStatus, localNasStatus);
                    } else {
                      Log.d("william", "其他狀態 showOverwriteDialog~~~");
                      // 1.初始狀態和事前的不一樣->show DiffSettings dialog
                      // 2.Overwrite TLV -> show recording is overwrite dialog
                      showOverwriteDialog(camId, remoteSdStatus, remoteNasStatus);
                    }
                  } else {
                    Log.e(TAG, "getRecordingStatus  fail ");
                    // Reason 26 shows a user-name error whose only button reopens the credential
                    // dialog for the same camera, without advancing the queue.
                    if (parseData.failReason == 26) {
                      String title = mContext.getResources().getString(R.string.error);
                      String msg = mContext.getResources().getString(R.string.usernameerror);
                      new AlertCustomDialog(mContext)
                          .setTitle(title)
                          .setMessage(msg)
                          .setPositiveButton(R.string.ok, (dialog, which) -> showInputAdminDialog(camId))
                          .setCancelButtonGone()
                          .create()
                          .show();
                    } else if (parseData.failReason == 3 || parseData.failReason == 23) {
                      // Reasons 3 and 23 go to the offline dialog instead of the generic failure.
                      showGatewayOfflineDialog(camId);
                    } else {
                      // true selects the read-failed message; its OK moves on to the next camera.
                      showFailDialog(true);
                    }
                  }
                  Log.e(TAG, "tlv onNext()");
                },
                throwable -> {
                  Log.e(TAG, "getRecordingStatus  error ");
                  // Any thrown error, including the receive timeout, shows the read-failed dialog.
                  showFailDialog(true);
                },
                () -> {
                  // Runs after onNext on the main thread, so the loading dialog closes after the
                  // next dialog has already opened. On the error path this handler does not run.
                  loadingDialog.dismiss();
                  Log.e(TAG, "getRecordingStatus complete");
                }));
  }

  /**
   * Writes the given SD and NAS values using the credentials stored by the last
   * checkReflectCameraStatus, so it must run only after that check for the same camera. Both
   * callers, the automatic branch and the overwrite dialog, meet this.
   */
  private void doReflectREC(String camId, int localSdStatus, int localNasStatus) {
    Log.d("william", "doReflectREC GOGOGO");
    loadingDialog.show();
    mCompositeDisposable.add(
        Observable.create(
                emitter -> {
                  // Try-with-resources closes the socket however the block ends. After 20000 ms
                  // without a reply the receive throws, and the error path shows the failure
                  // dialog.
                  try (DatagramSocket clientSocket = new DatagramSocket()) {
                    // Unlike the read, this block has no catch, so any exception, socket errors
                    // included, goes straight to the throwable handler.
                    Realm realm = Realm.getDefaultInstance();
                    CameraInfo cameraInfo =
                        realm
                            .where(CameraInfo.class)
                            .equalTo("camId", camId)
                            .findFirst();

                    if (cameraInfo != null) {
                      // The account and password used for the status check are sent.
                      byte[] setRecStatus =
                          FWUpgradeRequestDataFactory.setRecordingStatus(
                              cameraInfo.getCamId(),
                              reflectAccount,
                              reflectPassword,
                              localSdStatus,
                              localNasStatus);
                      clientSocket.send(
                          new DatagramPacket(
                              setRecStatus, setRecStatus.length, InetAddress.getLocalHost(), 6037));
                    }

                    // 接收Socket API 回傳值
                    byte[] getdata = new byte[1024];
                    DatagramPacket getPack = new DatagramPacket(getdata, 1024);
                    clientSocket.setSoTimeout(20000);
                    clientSocket.receive(getPack);

                    realm.close();

                    // Only failReason is inspected afterwards; 0 counts as success and anything
                    // else as failure.
                    emitter.onNext(new CameraFailReasonParseData(getdata));
                  }
                  emitter.onComplete();
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                parseDataObject -> {
                  CameraFailReasonParseData parseData = (CameraFailReasonParseData) parseDataObject;
                  if (parseData.failReason == 0) {
                    Log.e(TAG, "setRecordingStatus success ");
                    // The saved status is cleared only on success; after a failed write it stays
                    // stored.
                    AppUtils.removeBeforeFwUpgradeCameraStatus(mContext, camId);
                    // 6.Show callback completeDialog
                    showCompleteReflectDialog(camId);
                  } else {
                    Log.e(TAG, "setRecordingStatus fail ");
                    // false selects the update-failed message instead of the read-failed one.
                    showFailDialog(false);
                  }
                },
                throwable -> {
                  Log.e(TAG, "tlv error:" + throwable.toString());
                  showFailDialog(false);
                },
                () -> {
                  // Runs after onNext on the main thread; on the error path it does not run.
                  loadingDialog.dismiss();
                  Log.e(TAG, "setRecordingStatus complete");
                }));
  }

  /**
   * Offered when the status read fails with reason 3 or 23. Yes discards the saved status; No
   * keeps it and, after a notice, moves on to the next camera.
   */
  private void showGatewayOfflineDialog(String camId) {
    Log.d("william", "showGatewayOfflineDialog GOGOGO");
    String camStatusStr = AppUtils.getBeforeFwUpgradeCameraStatus(mContext, camId);
    String localSdStatusStr = camStatusStr.split(",")[0];
    String localNasStatusStr = camStatusStr.split(",")[1];
    String statusSD = !localSdStatusStr.equals("0") ? "On" : "Off";
    String statusNAS = localNasStatusStr.equals("0") ? "Off" : "On";
    String message =
        mContext.getString(R.string.camera_offline_return_settings)
            + "\n"
            + mContext.getString(R.string.discard_settings)
            + "\n"
            + mContext.getString(R.string.cameraid)
            + camId
            + "\n\n"
            + mContext.getString(R.string.settings_before_update)
            + "\n  "
            + mContext.getString(R.string.sd_card_recording_colon)
            + statusSD
            + "\n  "
            + mContext.getString(R.string.nas_recording_colon)
            + statusNAS;
    new AlertCustomDialog(mContext)
        .setMessage(message)
        .setPositiveButton(
            R.string.yes,
            (dialog, which) -> {
              AppUtils.removeBeforeFwUpgradeCameraStatus(mContext, camId);
              showDiscardDoneDialog(camId);
            })
        .setNegativeButton(
            R.string.no,
            (dialog, which) -> {
              showReExecutionDialog(camId);
            })
        .create()
        .show();
  }

  /**
   * Informational only: its OK resumes the queue with the saved status still stored.
   */
  private void showReExecutionDialog(String camId) {
    Log.d("william", "showReExecutionDialog GOGOGO");
    String message =
        mContext.getString(R.string.restart_app)
            + "\n"
            + mContext.getString(R.string.cameraid)
            + camId;

    new AlertCustomDialog(mContext)
        .setMessage(message)
        .setPositiveButton(R.string.ok, (dialog, which) -> startCheckReflect())
        .create()
        .show();
  }

  /**
   * Asks for admin credentials and feeds them to checkReflectCameraStatus; the negative button
   * leads to the discard question instead.
   */
  private void showInputAdminDialog(String camId) {
    Log.d("william", "showInputAdminDialog GOGOGO");
    String msg = mContext.getResources().getString(R.string.camera_id) + ": " + camId;
    new AccountDialog(
            mContext,
            msg,
            mContext.getResources().getString(R.string.please_enter_your_administrator_username_and_pw),
            new AccountDialog.Callback() {
              @Override
              public void onPositiveButton(String account, String password) {
                // A non-empty account always goes straight to the status check with the entered
                // values. An empty one is tested further, and when the inner test holds, an error
                // is shown whose close reopens this dialog without advancing the queue.
                if (account.equals("")) {
                  if (!account.equals(AESUtils.encryptDecryptString("admin")) || password.equals("")) {
                    new MessageDialog(
                            mContext,
                            mContext.getResources().getString(R.string.error),
                            mContext.getResources().getString(R.string.authnotnull))
                        .setCallback(dialog -> showInputAdminDialog(camId))
                        .show();
                    return;
                  }
                }
                checkReflectCameraStatus(camId, account, password);
              }

              @Override
              public void onNegativeButton() {
                showAskDiscardDialog(camId);
              }
            })
        .createDialog()
        .show();
  }

  /**
   * Yes removes the saved status and confirms the discard; No keeps it. Both paths end in
   * startCheckReflect, which moves to the next camera.
   */
  private void showAskDiscardDialog(String camId) {
    Log.d("william", "showAskDiscardDialog GOGOGO");
    String camStatusStr = AppUtils.getBeforeFwUpgradeCameraStatus(mContext, camId);
    String localSdStatusStr = camStatusStr.split(",")[0];
    String localNasStatusStr = camStatusStr.split(",")[1];
    String statusSD = !localSdStatusStr.equals("0") ? "On" : "Off";
    String statusNAS = localNasStatusStr.equals("0") ? "Off" : "On";
    String message =
        mContext.getString(R.string.discard_settings)
            + "\n"
            + mContext.getString(R.string.not_discard_will_displayed_next_time)
            + "\n"
            + mContext.getString(R.string.cameraid)
            + camId
            + "\n\n"
            + mContext.getString(R.string.settings_before_update)
            + "\n  "
            + mContext.getString(R.string.sd_card_recording_colon)
            + statusSD
            + "\n  "
            + mContext.getString(R.string.nas_recording_colon)
            + statusNAS;
    new AlertCustomDialog(mContext)
        .setMessage(message)
        .setPositiveButton(
            R.string.yes,
            (dialog, which) -> {
              AppUtils.removeBeforeFwUpgradeCameraStatus(mContext, camId);
              showDiscardDoneDialog(camId);
            })
        .setNegativeButton(R.string.no, (dialog, which) -> startCheckReflect())
        .create()
        .show();
  }

  /**
   * Confirmation after a discard; its OK continues with the next camera.
   */
  private void showDiscardDoneDialog(String camId) {
    Log.d("william", "showDiscardDoneDialog GOGOGO");
    String message =
        mContext.getString(R.string.discard_success)
            + "\n"
            + mContext.getString(R.string.cameraid)
            + camId;
    new AlertCustomDialog(mContext)
        .setMessage(message)
        .setPositiveButton(R.string.ok, (dialog, which) -> startCheckReflect())
        .create()
        .show();
  }

  /**
   * Reached both when the live status already matches and after a successful write; its OK
   * continues with the next camera.
   */
  private void showCompleteReflectDialog(String camId) {
    Log.d("william", "showCompleteReflectDialog GOGOGO");
    String message =
        mContext.getString(R.string.reflection_complete)
            + "\n"
            + mContext.getString(R.string.cameraid)
            + camId;
    new AlertCustomDialog(mContext)
        .setMessage(message)
        .setPositiveButton(R.string.ok, (dialog, which) -> startCheckReflect())
        .create()
        .show();
  }

  /**
   * Lists only the settings whose On/Off state differs, as live → saved. For saved "0,1" with live
   * SD 1 and NAS 1, the list has a single SD line, On → Off. Values that differ but map to the
   * same state, such as saved 1 and live 2, add no line.
   */
  private void showOverwriteDialog(String camId, int newSdStatus, int newNasStatus) {
    Log.d("william", "showOverwriteDialog GOGOGO");
    String camStatusStr = AppUtils.getBeforeFwUpgradeCameraStatus(mContext, camId);
    String localSdStatusStr = camStatusStr.split(",")[0];
    String localNasStatusStr = camStatusStr.split(",")[1];

    // Parsed up front so the Yes handler writes back the saved numbers, not the On/Off labels.
    int localSdStatus = Integer.valueOf(localSdStatusStr);
    int localNasStatus = Integer.valueOf(localNasStatusStr);

    String localStatusSD = !localSdStatusStr.equals("0") ? "On" : "Off";
    String localStatusNAS = !localNasStatusStr.equals("0") ? "On" : "Off";

    String newStatusSD = newSdStatus != 0 ? "On" : "Off";
    String newStatusNAS = newNasStatus != 0 ? "On" : "Off";
    String settingChangeMsg = "";
    if (!newStatusSD.equals(localStatusSD))
      settingChangeMsg +=
          "  "
              + mContext.getString(R.string.sd_card_recording_colon)
              + newStatusSD
              + " → "
              + localStatusSD
              + "\n";
    if (!newStatusNAS.equals(localStatusNAS))
      settingChangeMsg +=
          "  "
              + mContext.getString(R.string.nas_recording_colon)
              + newStatusNAS
              + " → "
              + localStatusNAS
              + "\n";

    String message =
        mContext.getString(R.string.recording_settings_changed)
            + "\n"
            + mContext.getString(R.string.overwrite_settings)
            + "\n"
            + mContext.getString(R.string.cameraid)
            + camId
            + "\n\n"
            + mContext.getString(R.string.the_settings)
            + "\n"
            + settingChangeMsg;
    // Yes writes the saved values through doReflectREC, which reuses the credentials from the
    // check that led here; No goes to the discard question.
    new AlertCustomDialog(mContext)
        .setMessage(message)
        .setPositiveButton(
            R.string.yes,
            (dialog, which) -> doReflectREC(camId, localSdStatus, localNasStatus))
        .setNegativeButton(R.string.no, (dialog, which) -> showAskDiscardDialog(camId))
        .create()
        .show();
  }

  /**
   * Not cancelable, so OK is the only way out, and it skips to the next camera. The failed camera
   * keeps its saved status.
   */
  private void showFailDialog(boolean isGet) {
    new AlertCustomDialog(mContext)
        .setTitle(R.string.warning)
        .setMessage(isGet ? R.string.get_settings_failed : R.string.settings_updated_failed)
        .setPositiveButton(R.string.ok, (dialog, which) -> startCheckReflect())
        .setCancelable(false)
        .create()
        .show();
  }

  /**
   * Single completion signal for the whole queue; it carries no per-camera results.
   */
  public interface Callback {
    void onReflectDone();
  }
}
