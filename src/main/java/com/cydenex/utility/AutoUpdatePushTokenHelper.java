/*
 * Keeps the push token stored on cameras in Realm in step with this phone's current Firebase
 * messaging token. Either constructor asks Firebase for the token; when it arrives, the helper
 * opens a Realm instance and then either scans all cameras holding a different non-empty token or
 * unregisters one given camera. Each unregister is an asynchronous JSON POST built from
 * CamIdWithTokenSet. A response containing "success" writes the current token into the matching
 * cameras' registerId in a separate Realm transaction, then calls the CallBack. finishTask closes
 * the Realm opened when the token arrived.
 */
package com.cydenex.utility;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AutoUpdatePushTokenHelper {

    private final String TAG = "AutoUpdatePushToken";

    /**
     * Stays null until the token arrives, which is why finishTask checks it before closing.
     */
    private Realm mRealm;
    private Context mContext;
    /**
     * Empty until Firebase delivers the token; every request body and token rewrite reads it, and
     * all of them run only after it is set.
     */
    private String FCMToken = "";

    /**
     * refreshTokenDone runs on the HTTP client's background thread, not the thread that built this
     * helper.
     */
    public interface CallBack {
        public void refreshTokenDone();
    }

    private CallBack callBack = null;

    public AutoUpdatePushTokenHelper(Context mContext, CallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        // The token arrives asynchronously, so the constructor returns before any checking starts.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        FCMToken = token;
                        mRealm = Realm.getDefaultInstance();
                        // A null or empty token leaves nothing to compare against, so the helper
                        // only closes Realm and stops.
                        if (FCMToken == null || FCMToken.equals("")) {
                            finishTask();
                        } else {
                            startCheckTokens();
                        }
                    }
                });
    }

    //for camera unregister start
    public AutoUpdatePushTokenHelper(Context mContext, String camId, String registerId, CallBack callBack) {
        // registerId here is the camera's stored token to unregister; it reaches
        // startUnregisterToken as its token argument.
        this.mContext = mContext;
        this.callBack = callBack;
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String token) {
                        FCMToken = token;
                        mRealm = Realm.getDefaultInstance();
                        if (FCMToken == null || FCMToken.equals("")) {
                            finishTask();
                        } else {
                            startUnregisterToken(camId, registerId);
                        }
                    }
                });
    }

    /**
     * Sends one unregister request for the given camera and old token; on success, cameras are
     * matched by camId rather than by the old token.
     */
    private void startUnregisterToken(String camId, String token) {

        Log.w(TAG, "startUnregisterToken camId:" + camId + ", token:" + token);

        try {

            OkHttpClient client_okhttp = new OkHttpClient();
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Gson gson = new Gson();
            // The body carries the old token as gcm_token, the current token as fcm_token, and the
            // device id from AppUtils.
            String jsonInString = gson.toJson(new CamIdWithTokenSet(camId, token, FCMToken, AppUtils.getAppMixDeviceUdid(mContext)));
            RequestBody body = RequestBody.create(JSON, jsonInString);

            Request request = new Request.Builder().header(
                    "Content-Type",
                    "application/json")
                    .post(body)
                    .url(System.getProperty("push.unregister.url", "https://www.push-service.example/unregister"))
                    .build();

            // enqueue returns at once; the callbacks run later on OkHttp's own thread, which is
            // why token rewrites open their own Realm instance.
            client_okhttp.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "getResponse onFailure = " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Success is a substring match on the raw body, so any response text
                    // containing success counts.
                    String myResponse = response.body().string();
                    if(myResponse.contains("success")){
                        updateCameraToken("camId", camId);
                        if(callBack!=null) {
                            callBack.refreshTokenDone();
                        }
                    }
                    Log.e(TAG, "getResponse is = " + myResponse);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getResponse Exception = " + e.toString());
        }
    }
    //for camera unregister end

    private void startCheckTokens() {
        // Selects cameras whose registerId is set, non-empty and different from the current token,
        // that is, cameras still registered under an older token.
        RealmResults<CameraInfo> cameraInfoList = mRealm.where(CameraInfo.class).isNotNull("registerId")
                .notEqualTo("registerId", FCMToken).and().notEqualTo("registerId", "").findAll();
        if (cameraInfoList != null && cameraInfoList.size() > 0) {

            String frontCamTokenInfo = "";
            ArrayList cameraInfoArrayList = new ArrayList(cameraInfoList);
            for (Object aCameraInfoArrayList : cameraInfoArrayList) {
                CameraInfo cameraInfo = (CameraInfo) aCameraInfoArrayList;

                if (cameraInfo.isValid()) {
                    // Compares only with the previous camera's token, so just consecutive repeats
                    // are skipped: tokens A, A, B, A send three requests, for A, B and A.
                    if (frontCamTokenInfo.equals("") || !frontCamTokenInfo.equals(cameraInfo.getRegisterId())) {
                        frontCamTokenInfo = cameraInfo.getRegisterId();
                        postUnregisterPush(cameraInfo.getCamId(), frontCamTokenInfo);
                    }
                    Log.e(TAG, "find diff token camID:" + cameraInfo.getCamId() + ",token:" + cameraInfo.getRegisterId());
                }
            }
        } else {
            Log.e(TAG, "Not find diff token");
        }

        // Closes mRealm as soon as the requests are queued; the responses arrive later and do not
        // use it.
        finishTask();
    }

    private void postUnregisterPush(String camID, String token) {

        Log.w(TAG, "postUnregisterPush camID:" + camID + ",token:" + token);

        try {

            OkHttpClient client_okhttp = new OkHttpClient();

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Gson gson = new Gson();
            String jsonInString = gson.toJson(new CamIdWithTokenSet(camID, token, FCMToken, AppUtils.getAppMixDeviceUdid(mContext)));
            RequestBody body = RequestBody.create(JSON, jsonInString);


            Request request = new Request.Builder().header(
                    "Content-Type",
                    "application/json")
                    .post(body)
                    .url(System.getProperty("push.unregister.url", "https://www.push-service.example/unregister"))
                    .build();

            client_okhttp.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "getResponse onFailure = " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String myResponse = response.body().string();
                    if(myResponse.contains("success")){
                        // A success rewrites the token only on cameras that held the token just
                        // unregistered; the callback can fire once per request sent.
                        updateCameraToken("registerId", token);
                        if(callBack!=null) {
                            callBack.refreshTokenDone();
                        }
                    }
                    Log.e(TAG, "getResponse is = " + myResponse);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getResponse Exception = " + e.toString());
        }
    }

    /** Sets this phone's token on the cameras whose field holds value. */
    private void updateCameraToken(String field, String value) {
        // A fresh default instance is opened and closed here because this runs on the HTTP
        // callback thread, and a Realm instance belongs to the thread that opened it.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm mRealm) {

                // field is the query column, camId or registerId, as passed by the two callers.
                RealmResults<CameraInfo> cameraInfoList = mRealm.where(CameraInfo.class).equalTo(field, value).findAll();
                if (cameraInfoList != null && cameraInfoList.size() > 0) {
                    // Copying into an ArrayList fixes which objects are visited before their
                    // registerId changes; setting registerId can make an object stop matching a
                    // registerId query.
                    ArrayList cameraInfoArrayList = new ArrayList(cameraInfoList);
                    for (Object aCameraInfoArrayList : cameraInfoArrayList) {
                        CameraInfo cameraInfo = (CameraInfo) aCameraInfoArrayList;
                        if (cameraInfo.isValid()) {
                            Log.e(TAG, "find diff token to change camID:" + cameraInfo.getCamId());
                            cameraInfo.setRegisterId(FCMToken);
                        }
                    }
                } else {
                    Log.e(TAG, "Not find diff token to change.");
                }
            }
        });
        realm.close();
    }

    /**
     * Closes only the instance opened in the token listener; requests already queued are
     * unaffected.
     */
    private void finishTask() {
        Log.w(TAG, "finishTask");
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
