/*
 * Sends a house mode push registration for each non-empty pending camera ID over UDP to a local
 * port and drops each ID that succeeds from the pending list. The constructor loads the pending
 * IDs from SharedPreferences into the shared ZwaveShareData object. doLanCameraRegisterHouseMode
 * shows a loading dialog and starts an RxJava stream that does the Realm lookup, request and reply
 * on an I/O thread and handles each reply on the main thread. When the stream completes, the IDs
 * still pending are saved for a later run; on error the saved list is cleared instead.
 */
package com.cydenex.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;

public class RegisterHouseModeClass {

    ZwaveShareData shareData = ZwaveShareData.instance();
    String TAG = "registerHouseModeClass";

    Context mContext;
    int needSendCamCount;
    LoadingDialog load_dialog;
    public RegisterHouseModeClass(Context context)
    {
        mContext = context;

        shareData.needToRegisterCamIdList =
                loadArrayListToSharedPreferences(mContext);
        // The count is taken once here, so it reflects the list as loaded and not any later
        // removals.
        needSendCamCount = shareData.needToRegisterCamIdList.size();
        load_dialog = new LoadingDialog(mContext,17);
    }

    public int getNeedSendCamCount() {
        return needSendCamCount;
    }

    public void doLanCameraRegisterHouseMode() {
        if (load_dialog != null && !load_dialog.isShowing()) {
            load_dialog.show();
        }

        for(String item : shareData.needToRegisterCamIdList) {
            Log.e(TAG, "cameraId = " +item);
        }

        sendRegisterHoumeModeTask(shareData.needToRegisterCamIdList);

    }


    private void sendRegisterHoumeModeTask(ArrayList<String> camidList) {
        // The filter drops empty IDs before any lookup or send.
        Observable.fromIterable(new ArrayList<>(camidList))
                .subscribeOn(Schedulers.io())
                .filter(cameraId -> !cameraId.equals("")) //略過空的 cameraId
                .map(cameraId -> {

                    Log.e(TAG, "要送的CameraID =" + cameraId);
                    CameraInfo cd;
                    Realm realm = Realm.getDefaultInstance();
                    cd = realm.where(CameraInfo.class).equalTo("camId", cameraId).findFirst();
                    // Falls back to SplashScreen.registrationId when the camera has no stored
                    // registration ID of its own.
                    String pushRegisterId = cd.getRegisterId();
                    if (pushRegisterId == null || pushRegisterId.equals("")) {
                        pushRegisterId = SplashScreen.registrationId;
                    }
                    byte[] requestData = CameraRequestDataFactory.setHouseModePushData(cd.getCamId(),
                            cd.getName(),
                            cd.getSave_account(),
                            cd.getSave_password(),
                            pushRegisterId,
                            cd.getPush_event());

                    //UDP 環節
                    DatagramSocket datagramSocket;
                    datagramSocket = new DatagramSocket();
                    // The request goes to port 6037 on the local host address, not to an address
                    // taken from the camera record.
                    DatagramPacket sendPacket = new DatagramPacket(requestData, requestData.length, InetAddress.getLocalHost(), 6037);

                    datagramSocket.send(sendPacket);
                    // The timeout is set after the send and before receive, the only call it
                    // affects. When it expires, receive throws SocketTimeoutException, which is
                    // not a SocketException, so once finally has closed the socket and Realm the
                    // stream ends in the error handler.
                    datagramSocket.setSoTimeout(10000);//設置接收超時時間

                    // retrieve camera response
                    byte[] serverResponsePacket = new byte[1024];
                    DatagramPacket receivePacket = new DatagramPacket(serverResponsePacket, serverResponsePacket.length);
                    try {
                        datagramSocket.receive(receivePacket);
                    } catch (SocketException e) {
                        // A caught SocketException leaves the buffer all zeros, and that zeroed
                        // buffer is still parsed below.
                        e.printStackTrace();
                    } finally {
                        datagramSocket.close();
                        realm.close();
                    }

                    // All 1024 bytes of the buffer are parsed, however many arrived. The ID is
                    // attached so the main thread knows which camera the reply is for.
                    final CameraFailReasonParseData parseData = new CameraFailReasonParseData(serverResponsePacket);
                    parseData.cameraId = cameraId;
                    return parseData;
                }).observeOn(AndroidSchedulers.mainThread())//下面對數據的操作回到主線程
                .doFinally(() -> {
                    Log.e(TAG, "doFinally");
                    Log.e(TAG,"homeMode 流程結束 , 殘留Cam 還有" + shareData.needToRegisterCamIdList.size() + "台");

                    if (load_dialog != null && load_dialog.isShowing()) {
                        load_dialog.dismiss();
                    }
                })
                .subscribe(data -> {
                    // A responseCode of 0 counts as success; any other code leaves the ID pending.
                    if (data.responseCode == 0) {
                        // Removes from the shared pending list on the main thread; the stream
                        // iterates over its own copy of the list.
                        shareData.needToRegisterCamIdList.remove(data.cameraId);
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(realmTransaction -> {
                            CameraInfo camerainfo = realmTransaction
                                    .where(CameraInfo.class)
                                    .equalTo("camId", data.cameraId)
                                    .findFirst();

                            if (camerainfo != null)
                            {
                                // OR-ing 256 sets bit 8 of push_event and keeps the other bits, so
                                // 3 becomes 259.
                                camerainfo.setPush_event(camerainfo.getPush_event() | 256);
                                Log.e(TAG, "設置 house mode push 成功 cd.push_event : " + camerainfo.getPush_event() + " came id  =" + camerainfo.getCamId());
                            }

                        });
                        realm.close();

                        Log.e(TAG, "設定成功 從shareData.needToRegisterCamIdList 移除 " + data.cameraId);

                    } else {
                        Log.e(TAG, "設定失敗 沒有從shareData.needToRegisterCamIdList 移除 " + data.cameraId);
                    }

                }, throwable -> {
                    // On any error the stored list is replaced by an empty one, while the
                    // in-memory shared list is left as it was.
                    saveArrayListToSharedPreferences(mContext, new ArrayList<>()); //本地端紀錄清除
                    Log.e(TAG, "發生異常 狀態回歸", throwable);
                }, () ->
                {
                    // Only the IDs that were not removed are saved, so the next constructor loads
                    // them as the pending list.
                    saveArrayListToSharedPreferences(mContext, shareData.needToRegisterCamIdList);
                    Log.e(TAG, "onComplete");
                });
    }




    //這是儲存ArrayList到缓存的方法
    public static void saveArrayListToSharedPreferences(Context mContext, ArrayList<String> list) {
        // Items are stored as item_0, item_1 and so on, with their count under EnvironNums; commit
        // writes synchronously.
        SharedPreferences preferences = mContext.getSharedPreferences("EnvironDataList", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEdit1 = preferences.edit();

        mEdit1.putInt("EnvironNums", list.size());

        for (int i = 0; i < list.size(); i++) {
            mEdit1.putString("item_" + i, list.get(i));
            Log.e("registerHouseModeClass", "saveArrayListToSharedPreferences = " + list.get(i));
        }

        // Keys left over from a longer earlier list stay stored but are never read, because
        // loading stops at the saved count; saving two IDs after three leaves item_2 unused.
        mEdit1.commit();
    }

    //這是從缓存中獲取ArrayList的方法
    public static ArrayList<String> loadArrayListToSharedPreferences(Context mContext) {
        ArrayList<String> list = new ArrayList<>();
        SharedPreferences mSharedPreferences1 = mContext.getSharedPreferences("EnvironDataList", Context.MODE_PRIVATE);
        int size = mSharedPreferences1.getInt("EnvironNums", 0);
        for (int i = 0; i < size; i++) {
            // A missing key adds null to the list instead of being skipped.
            String item = mSharedPreferences1.getString("item_" + i, null);
            list.add(item);
            Log.e("registerHouseModeClass", "loadArrayListToSharedPreferences = " + item);
        }
        return list;
    }


}
